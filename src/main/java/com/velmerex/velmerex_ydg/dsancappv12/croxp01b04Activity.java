/*
 * Runs a stock-transfer screen that loads product lots at a source position into a top list and
 * lots at a target position into a bottom list, lets the user copy source lots down, edit
 * quantities, and upload the moves. Scans or picks set the product code and positions
 * (li_input_stat chooses which one a scan fills). Each scan or pick then reloads both lists
 * through retrieve_data1 and retrieve_data2: a query URL is fetched, the XML is parsed into a
 * fixed data1 array, running totals are computed and the ListView is rebuilt. Saving serializes
 * the bottom array to JSON, posts it and reloads both lists. The li_popup flag blocks a second
 * child activity from starting before onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b04Activity extends AppCompatActivity {
    /**
     * Backing lists for the four SimpleAdapters: data_head and data_head_ss each hold one header
     * row, and data and data_ss are rebuilt from v_data1 and v_data2 on each display.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to route each
     * child's returned IN_NUM or cd_code value.
     */
    private static final int REQUEST_ACT_NUM = 1 ;
    private static final int REQUEST_POSI_NUM = 2 ;
    private static final int REQUEST_LOT_NUM = 3  ;

    private static final int REQUEST_ACT_RESULT = 4 ;
    private static final int REQUEST_POSI_TO_NUM = 5 ;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private double ld_gps_rtn;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null  ;
    private SharedPreferences mPreference  = null  ;
    /**
     * Capacity of both row arrays. Rows are read until the first slot whose wh_su is null, so the
     * arrays rely on at least one empty slot after the last loaded row.
     */
    int v_data1_arry = 5000 ;
    /**
     * Both arrays hold null references until init_data1 fills them, which is what
     * mItemClickListener checks to detect that nothing has been loaded yet.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];

    /**
     * One lot row: wh_posi is the position returned by the server, wh_fposi is the source position
     * set only when a row is copied down, and wh_tsu is the running total filled by data1_recalc.
     */
    class data1 {
        String wh_mkdate = null ;
        String wh_posi = null ;
        String wh_su = null ;
        String wh_tsu = null ;
        String wh_plt_su = null ;
        String wh_fposi = null ;
        String wh_user = null ;
        String wh_qrcode = null ;
    }
    public String gs_database = null ;

    public String is_longname = null ;

    public int ii_select = 0 ;
    public String gw_user = null  ; // 사용자 사번
    public String gs_tm = null  ;
    public String gs_date = null  ;
    public String gs_dept = null  ;

    /**
     * Source-position filter sent as arg_num_002 in the CR20 query, preset from the la_ftype extra
     * or set by a scan in mode 2.
     */
    private String ls_first_posi="";
    /**
     * Target-position filter sent as arg_num_002 in the CR05 query, preset from la_ttype or set by
     * a scan in mode 3.
     */
    private String ls_first_posi_to="";
    private String ls_get_posi_to="";
    private String ls_get_posi ="";
    /**
     * Lot count sent as arg_num_003 in the CR05 query. It starts at 100, is set from the calcpad
     * result, and is reset to 1 after a save.
     */
    public int ii_lot_su = 100  ; // 랏수량
    private String ls_work_type="";
    private int li_mksu=0 ;  // 생성할 갯수
    private String ls_pcode ="" ;
    /**
     * Input mode for the barcode field: 1 fills the product code, 2 the source position and 3 the
     * target position. The status label cycles through these three values.
     */
    private  int li_input_stat = 1 ;
    private String ls_fwh = "" , ls_twh="" ;

    /**
     * Product key for the CR05 query: the third field of a six-field "@"-separated scan, otherwise
     * the whole product code.
     */
    private String ls_pbcode = "" ;
    /**
     * Set to 1 before a child activity starts and back to 0 in onActivityResult, so repeated taps
     * cannot stack popups.
     */
    private  int li_popup = 0 ;

    SimpleDateFormat mdateFormat = new SimpleDateFormat( "yyyyMMdd");
    /**
     * The space between date and time is removed after formatting, so gs_tm ends up as
     * yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b04);
        setTitle("재고이동프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        Intent intent = getIntent();
        // An extra value of "0" means no preset position. Any other value becomes the initial
        // source or target filter used by the first retrieval.
        ls_fwh = (String) intent.getSerializableExtra("la_ftype");
        ls_twh = (String) intent.getSerializableExtra("la_ttype");
        if ( !ls_fwh.equals("0")) ls_first_posi = ls_fwh;
        if ( !ls_twh.equals("0")) ls_first_posi_to = ls_twh;
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Only the initial header rows are shown here. No data is fetched until a scan, a pick or
        // a position choice calls retrieve_data1 and retrieve_data2.
        gs_tm = gs_tm.replace(" ","") ;

        // textbox
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text() ;
        edit_cbar.requestFocus();
        viewlist_head1();
        viewlist_head2();

        // barcode data process
        edit_cbar.setInputType(InputType.TYPE_NULL); // 0으로 밭꾸면 키보드 출력X/ 값사라지지안음;

        // TYPE_NULL keeps the soft keyboard hidden, so input comes from a hardware scanner that
        // ends each code with Enter. The listener consumes Enter on key-down only, which prevents
        // action_key from running twice per key press.
        edit_cbar.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_ENTER:
                            action_key();   // 엔터키 처리 Add this method
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // 조회 클릭시
        ListView listView_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3)
            {
                // A tap on a bottom row opens the number pad only if that row has a manufacture
                // date. Otherwise the lock is released and a message tells the user to pick a lot
                // from the top list first. The row index is kept in ii_select so the result can be
                // written back to the same row.
                if ( li_popup == 0 )
                {
                    li_popup = 1;  // popup
                    String ls_mkdt ;
                    if (v_data2[position].wh_mkdate == null) ls_mkdt = "";
                    else ls_mkdt = v_data2[position].wh_mkdate ;
                    if (ls_mkdt.equals("")) {
                        li_popup = 0;
                        Toast.makeText(getApplicationContext(), "이체롯트를 위에서 선택 한 후에 만 수정가능 합니다, ", Toast.LENGTH_LONG).show();
                    } else {
                        ii_select = position;
                        Intent inf2_barcode = new Intent(croxp01b04Activity.this, calcpadActivity.class);
                        startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
                    }
                }
            }

        });

        // 출고위치
        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        // Opens the position picker with the current product code and stock type 3. Whether the
        // chosen position becomes the source or the target is decided by li_input_stat when the
        // result arrives.
        b_posi.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {     // 버튼클릭 event
                if ( li_popup == 0 )
                {
                    li_popup = 1;  // popup
                    Intent inf2_barcode = new Intent(croxp01b04Activity.this, croxpposipActivity.class);
                    inf2_barcode.putExtra("la_pcode", ls_pcode);
                    inf2_barcode.putExtra("la_stock_type",  3);
                    startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
                }
            }
        });

        // 저장
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        // On a tap while no popup is open, the save runs (it already reloads both lists), then the
        // lot count is reset to 1 and both lists are reloaded again with that count. A tap while
        // the lock is held only releases the lock.
        b_save.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {     // 버튼클릭 event
                if ( li_popup == 0 )
                {
                    li_popup = 1;  // popup
                    save_data1() ;
                    ii_lot_su =1  ;
                    retrieve_data1() ;
                    retrieve_data2() ;
                    li_popup = 0;                }
                else
                {
                    li_popup = 0;  // popup
                }
            }
        });

        //Lot수량
        Button b_lot_su = (Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);
        b_lot_su.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {     // 버튼클릭 event
                if ( li_popup == 0 )
                {
                    li_popup = 1;  // popup
                    Intent inf2_barcode = new Intent(croxp01b04Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_LOT_NUM);
                }
            }
        });

        // 상태변경
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the mode 1, 2, 3, 1 so the next scan fills the next field, then updates
                // the label.
                li_input_stat = li_input_stat + 1 ;
                if ( li_input_stat > 3) li_input_stat=1 ;
                display_text() ;
            }
        });

        // 제품명
        TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false);
        // Opens the code picker with fixed type arguments and a "%" name pattern. The chosen code
        // comes back under REQUEST_ACT_RESULT.
        t_pcodename.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( li_popup == 0 )
                {
                    li_popup = 1;  // popup
                    Intent inf2_barcode = new Intent(croxp01b04Activity.this, codef2ptypeActivity.class);
                    inf2_barcode.putExtra("cd_utype", "U002"); // 공장코드
                    inf2_barcode.putExtra("cd_type",  "0985");  // 구분
                    inf2_barcode.putExtra("cd_lname", "%");       // 제품명
                    startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
                }
            }
        });
    }
    /**
     * Sets the status label to match li_input_stat. Values outside 1 to 3 leave the previous text.
     */
    private void display_text() {
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        if ( li_input_stat ==1 ) t_stat.setText("제품코드");
        if ( li_input_stat ==2 ) t_stat.setText("위치정보(From)");
        if ( li_input_stat ==3 ) t_stat.setText("위치정보(To)");
    }

    // call back
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The lock is released before any request code or result code is checked, so a cancelled
        // child activity also unlocks the screen.
        li_popup = 0 ;  // popup
        if ( requestCode == REQUEST_ACT_NUM )
        {
            if (resultCode == RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // The edited quantity replaces the selected bottom row's value, and only the
                // totals and the view are refreshed. The change stays in memory until it is saved,
                // and any reload overwrites it.
                v_data2[ii_select].wh_su = ls_num ;

                data1_recalc(v_data2) ;
                viewlist_data2();      // data reload
                final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        else if ( requestCode == REQUEST_POSI_TO_NUM ) // lot To
        {
            // 1. 위치
            String ls_num = data.getStringExtra("IN_NUM");
            Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
            if ( ls_num.length() > 0  )
            {
                // In mode 2 only the first character of the returned position is kept, so "A03"
                // filters the source list by "A". In mode 3 the whole value is kept.
                if ( li_input_stat == 2 ) ls_first_posi = ls_num.substring(0,1);
                if ( li_input_stat == 3 ) ls_first_posi_to = ls_num ;
            }

            retrieve_data1() ;
            retrieve_data2() ;
            final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();
        }
        // Handles the position picker. In mode 1 the returned value is only toasted, but both
        // lists are still reloaded.
        if ( requestCode == REQUEST_POSI_NUM )
        {
            if (resultCode == RESULT_OK)
            {
                // 1. 위치
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                if ( ls_num.length() > 0  )
                {
                    if ( li_input_stat == 2 ) ls_first_posi = ls_num.substring(0,1);
                    if ( li_input_stat == 3 )
                    {
                        if (ls_num.length() > 0)
                        {
                            ls_first_posi_to = ls_num;
                            Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            ls_first_posi_to = "";
                        }

                    }
                }

                retrieve_data1() ;
                retrieve_data2() ;
                final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        if ( requestCode == REQUEST_LOT_NUM )
        {
            if (resultCode == RESULT_OK)
            {
                // 3. lot수량
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // An empty result sets the lot count to 1 instead of leaving the previous count.
                if ( ls_num.length() > 0 ) ii_lot_su = dsappclass.pad_int(ls_num);
                else ii_lot_su = 1  ;
                retrieve_data1() ;
                retrieve_data2() ;
                final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }

        }
        // The picked code is written into the barcode field and sent through action_key like a
        // scan. In modes 2 and 3, action_key stores that text as a position, while ls_pcode keeps
        // the picked code set here.
        if ( requestCode == REQUEST_ACT_RESULT)
        {
        if (resultCode == RESULT_OK)
        {
            // 제품코드
            ls_pcode = data.getStringExtra("cd_code");
            is_longname = data.getStringExtra("cd_lname");
            TextView t_code = (TextView)  findViewById(R.id.at_pcode);
            t_code.setFocusable(false);
            t_code.setText( ls_pcode);
            TextView t_cbar = (TextView) findViewById(R.id.cbar);
            t_cbar.setText(ls_pcode);
            action_key();
          }
        }
    }

    /**
     * Fills wh_tsu with a running sum of wh_su up to the first row whose wh_su is null. For
     * example, quantities 10, 20 and 5 give totals 10, 30 and 35. Each wh_su must parse as an int.
     */
    private void data1_recalc(data1[] v_data) {
        int i,li_wh_su ;
        for ( li_wh_su=0, i=0 ;     v_data[i].wh_su  != null ;  i++ )
        {
            li_wh_su += Integer.parseInt(v_data[i].wh_su )  ;
            v_data[i].wh_tsu = String.valueOf(li_wh_su) ;
        }
    }

    /**
     * Copies every top row with a nonzero quantity into the bottom row at the same index, setting
     * wh_fposi from the top row's position. The bottom row keeps its own wh_posi as the target,
     * and bottom rows whose top row is zero keep their existing values.
     */
    private void data1_set_mksu() {
        int i ;
        for ( i=0 ;     v_data1[i].wh_su  != null ;  i++ )
        {
            if ( Integer.parseInt(v_data1[i].wh_su ) != 0 )
            {
                v_data2[i].wh_mkdate = v_data1[i].wh_mkdate ;
                v_data2[i].wh_fposi = v_data1[i].wh_posi ;
                v_data2[i].wh_su = v_data1[i].wh_su ;
                v_data2[i].wh_qrcode = v_data1[i].wh_qrcode ;
            }
        }
    }

    /**
     * Handles Enter in the barcode field. An empty field only shows a toast. Otherwise the text
     * goes into the field selected by the mode and the field is cleared.
     */
    private void action_key(){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim() ;

        if ( ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
        }
        else {
            if (li_input_stat == 1 ){
                ls_pcode = ls_barcode ;
            }
            if (li_input_stat == 2 ){
                ls_first_posi = ls_barcode ;
            }
            if (li_input_stat == 3 ){
                ls_first_posi_to = ls_barcode ;
            }
            t_cbar.setText("");
            // 1. 코드분리
            String[] ls_bcode = ls_pcode.split("@") ;
            if (ls_bcode.length == 6) {
                // 코드분리 함
                ls_pbcode = ls_bcode[2];
            } else {
                ls_pbcode = ls_pcode ;
            }
            retrieve_data1() ;
            retrieve_data2() ;
            final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();
        }
    }

    // save
    private String save_data1() {
        // Refreshes the date and timestamp so each upload carries the save time.
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        li_mksu = 0 ;

        gs_database =  "YUHAN" ;
        String SQL_TYPE = "CR02" ;
        String Url = "anda/Anda_json_send.asp";
        // The user and key parameters come from static fields on dsancappv12. The JSON body built
        // from the bottom array is posted with query code CR02.
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey  ;
        String lXml =  json_mk_data1(SQL_TYPE)  ;
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml );

        // dsappclass.upload_failed decides which message is shown. The returned sequence string is
        // appended to either message and returned to the caller.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist" + ls_seq ,Toast.LENGTH_SHORT).show();
        }
        retrieve_data1();
        retrieve_data2();
      return ls_seq ;
    }
    /**
     * Reloads the top list: clear the array, fetch and parse, compute running totals, then rebuild
     * the adapter. The totals must be computed before display because viewlist_data1 shows wh_tsu.
     */
    public void retrieve_data1() // 데이터 retrieve
    {
        get_data1(v_data1);
        data1_recalc(v_data1) ;
        viewlist_data1(); 				            // data reload
    }

    /**
     * Same reload sequence for the bottom list using the CR05 query.
     */
    public void retrieve_data2() // 데이터 retrieve
    {
        get_data2(v_data2);
        data1_recalc(v_data2) ;
        viewlist_data2();                 // data reload
    }

    // 데이타 읽기'
    private int get_data1(data1[] v_data)
    {
        // Each fetch starts from freshly cleared rows, so rows from a previous result cannot
        // remain past the end of a shorter one.
        init_data1(v_data) ;
        // 자료 읽어오기
        gs_database =  "yuhan" ;
        String SQL_TYPE = "CR20" ;
        String Url = "anda/anda_xml.asp";
        // CR20 query keyed by the full product code and the source position. The values are
        // concatenated into the URL as they are.
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey     +  "&at_type=" + SQL_TYPE + "&arg_num_001=" + ls_pcode+ "&arg_num_002=" +  ls_first_posi   ;
        // xml get
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url );
        get_xml_data1(retr, v_data )  ;
        return 1 ;
    }
    private int get_data2(data1[] v_data)
    {

        String ls_lot_su = String.valueOf(ii_lot_su);
        init_data1(v_data) ;
        gs_database =  "yuhan" ;
        String SQL_TYPE = "CR05" ;
        String Url = "anda/anda_xml.asp";
        // CR05 query keyed by ls_pbcode, the target position and the lot count.
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey     +  "&at_type=" + SQL_TYPE + "&arg_num_001=" + ls_pbcode+ "&arg_num_002=" +  ls_first_posi_to + "&arg_num_003=" + ls_lot_su   ;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url );
        get_xml_data1(retr, v_data )  ;
        return 1 ;
    }


    /**
     * Replaces every slot with an empty data1, so a null wh_su marks the end of the loaded rows.
     */
    private void init_data1(data1[] v_data){
        int im;
        for (im = 0; im <  v_data1_arry; im++ ) v_data[im] = new data1() ;
    }

    /**
     * Builds a one-row header list for the source side with the same row layout and the same four
     * keys as the data rows, so the columns line up.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head
                , R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );

        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
        lv_head.setFocusable(false);

    }

    /**
     * Same one-row header for the target list, differing only in the first column label.
     */
    public void viewlist_head2() {
    data_head_ss.clear();
    HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치(TO)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
    data_head_ss.add(map_head);

    SimpleAdapter sa_head = new SimpleAdapter(
    this,
    data_head_ss
    , R.layout.yhcrox_p01b01_row
    , new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"}
    , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
    );

    ListView lv_head = (ListView) findViewById(R.id.ycl_ss_head);
    lv_head.setAdapter(sa_head);
    lv_head.setFocusable(false);

    }

   /**
    * Turns loaded top rows into adapter maps in order until the first empty slot. Non-null product
    * code and name are also shown, and these may have just been replaced by the XML parse.
    */
   public void viewlist_data1() // 데이터 보여주는 부분
    {
        int i;
        data.clear();

        for (i = 0; v_data1[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            map.put("sv_csu", v_data1[i].wh_tsu);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this,
                data
                , R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu",  "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );

        ListView lv_from = (ListView) findViewById(R.id.ycl_sv_det);
        lv_from.setAdapter(sa);
        if ( ls_pcode != null )
        {
        TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
        t_at_pcode.setText(  ls_pcode);
        }
        if ( is_longname != null )
        {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(  is_longname);
        }

    }

    /**
     * Same display for the bottom rows. It is also called after local edits and copies, without a
     * server fetch.
     */
    public void viewlist_data2() // 데이터 보여주는 부분
    {
        int i;
        data_ss.clear();

        for (i = 0; v_data2[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sv_fcode", v_data2[i].wh_posi);
            map.put("sv_psu", v_data2[i].wh_mkdate);
            map.put("sv_asu", v_data2[i].wh_su);
            map.put("sv_csu", v_data2[i].wh_tsu);
            data_ss.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this,
                data_ss
                , R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu",  "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );

        ListView lv_from = (ListView) findViewById(R.id.ycl_ss_det);
        lv_from.setAdapter(sa);

    }


    private String json_mk_data1(String la_type )
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        // Walks at most 800 bottom rows and stops at the first empty slot. Rows with no wh_fposi
        // are skipped because that field is set only by data1_set_mksu, so only rows copied from
        // the top list are sent. Rows with a zero quantity are skipped too. Each sent row moves
        // the quantity from wh_fposi to wh_posi.
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // 수량이 없으면 종료, 옮길 롯트가 없거나 0 이면 건너뜀
                if ( v_data2[ii].wh_su == null ) break ;
                else if ( v_data2[ii].wh_fposi == null || Integer.parseInt(v_data2[ii].wh_su) == 0  ) continue ;
                else
                {
                    jsonObject.put("cd_comp", "0001");   // 회사코드
                    jsonObject.put("wh_type", "MV01");
                    jsonObject.put("cd_prod", ls_pcode);
                    jsonObject.put("wh_date", gs_date);
                    jsonObject.put("wh_mkdate", v_data2[ii].wh_mkdate);
                    jsonObject.put("wh_fposi", v_data2[ii].wh_fposi);
                    jsonObject.put("wh_tposi", v_data2[ii].wh_posi);
                    jsonObject.put("wh_su", v_data2[ii].wh_su);
                    jsonObject.put("wh_user", gw_user);
                    jsonObject.put("wh_tm", gs_tm);
                    // Order of the keys in the Column string matches the keys put on each row
                    // object.
                    jsonObject.put("doc_seq",   "0000000000");
                    jsonObject.put("wh_qrcode",   v_data2[ii].wh_qrcode);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The envelope carries the query code, the user from dsancappv12, a comma-separated column
        // list and the rows array under "Argment".
        try {
            // 필요한 json object를 json에 넣는다.
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq,wh_qrcode");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Builds a single-row CR03 request of ten positional arguments: product, date, a fixed value,
     * worker, li_mksu, department, three empty strings and a fixed company code.
     */
    private String json_mk_data2(String la_type )
    {
        JSONObject json = new JSONObject() ;
        JSONArray jsonArray = new JSONArray() ;

        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("arg001", ls_pcode) ;
            jsonObject.put("arg002", gs_date) ;
            jsonObject.put("arg003", "1111") ;
            jsonObject.put("arg004", gw_user) ;    // 작업자
            jsonObject.put("arg005", li_mksu) ;
            jsonObject.put("arg006", gs_dept) ;
            jsonObject.put("arg007", "") ;
            jsonObject.put("arg008", "") ;
            jsonObject.put("arg009", "") ;
            jsonObject.put("arg010", "0001") ;
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 필요한 json object를 json에 넣는다.
            json.put("QueryCD", "CR03");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Parses the XML reply into v_data in document order. It returns 0 when the result element's
     * text is "fail", which leaves the cleared rows empty, and 1 otherwise. get_data1 and
     * get_data2 discard this value.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data )
    {
        Element t_element = null;
        NodeList t_nodes = null;
        dsappclass ds = new dsappclass();
        InputSource t_is ;

        int order_i = 0 ;
        String t_value_result = "" ;
        try {
                final DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
                final DocumentBuilder t_db = t_dbf.newDocumentBuilder();
                 t_is = new InputSource();
                t_is.setCharacterStream(new StringReader(xmlStr));
                try {
                    // ready Element info
                    Document t_doc = t_db.parse(t_is);
                    // Each "items" element becomes one row. The first "result" element carries the
                    // status text checked below.
                    t_nodes = t_doc.getElementsByTagName("items");
                    Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                    t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);


                    if (t_value_result.equals("fail")) {
                        return 0;
                    }
                for (int i = 0, t_len = t_nodes.getLength(); i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element, "wh_user");
                    // The row's QR code comes from the doc_seq tag, and it is sent back as
                    // wh_qrcode when the row is saved.
                    v_data[order_i].wh_qrcode = ds.get_xml_data(t_element, "doc_seq");
                    // Product code and name are overwritten for every item, so after parsing they
                    // hold the values from the last item in the reply.
                    ls_pcode = ds.get_xml_data(t_element, "cd_prod");
                    is_longname = ds.get_xml_data(t_element, "cd_name");

                    // The first row's position is stored as the source position in mode 1 and as
                    // the target position otherwise.
                    if ( order_i == 0 ) {
                        // 위치정보 표기 (이용안함)
                        if ( li_input_stat == 1 ) ls_get_posi = v_data[order_i].wh_posi;
                        else ls_get_posi_to = v_data[order_i].wh_posi;
                    }
                                        order_i = order_i + 1;
                }
                } catch (SAXException e) {
                    // A parse failure returns 1 like success, and the rows stay as cleared.
                    e.printStackTrace();
                    return 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    return 1;
                }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }


    // 위 목록 선택시 선택된 롯트를 아래 목록으로 복사
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        // A tap on a top row toasts the tapped index, then copies every nonzero top row down, not
        // only the tapped one, recomputes bottom totals and redraws. It does nothing before the
        // first retrieval, because the arrays still hold nulls then.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select;
            li_select = position;

            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            if ( v_data1[0] == null || v_data2[0] == null ) return ;   // 조회 전

            data1_set_mksu();
            data1_recalc(v_data2);
            viewlist_data2();
        }
    };

}
