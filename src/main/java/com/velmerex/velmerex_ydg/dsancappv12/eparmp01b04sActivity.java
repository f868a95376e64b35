/*
 * Runs a stock-registration screen. A key-driven entry field fills the product code or a position,
 * depending on an input mode the user cycles. Each entry, pad or picker result, lot-count change
 * or date change reloads stock rows from the server's XML endpoint into the fixed-size array
 * v_data2 and redraws the list. Tapping a row lets the user overwrite its quantity in memory.
 * Saving posts the non-zero rows as a CR02 JSON batch, sends a second EP19 JSON request, then
 * reloads. Because init_data1 wipes v_data2 before every load, local edits last only until the
 * next retrieve_data2.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Keeps all screen state in fields shared by its listeners and helpers; most handlers end in
 * retrieve_data2, so the list reflects the latest lookup arguments.
 */
public class eparmp01b04sActivity extends AppCompatActivity {

    /**
     * Adapter backing lists: data_head and data_head_ss each get a single header row, and data_ss
     * is rebuilt from v_data2 by viewlist_data2.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>(); //재고등록 디테일 영역

    private int mgetDate;
    private TextView msDatedisplay ;
    private int 	msYear;			// 년도
    private int		msMonth;		// 월
    private int		msDay;

    private String[] permissions = new String[]{Manifest.permission.READ_PHONE_NUMBERS,Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

	private double ld_gps_rtn ;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Fixed capacity of both row arrays; init_data1 fills every one of these slots and
     * json_mk_data1 scans at most this many rows.
     */
    int	v_data1_arry = 5000 ;
    /**
     * Slots hold null until init_data1 runs. After a load, filled rows come first, and the first
     * slot with a null wh_su ends every reader loop. v_data1 is read only by data1_set_mksu.
     */
    public data1[]	v_data1= new data1[ v_data1_arry ];
    public data1[]	v_data2= new data1[ v_data1_arry ];

    public String 	gs_database = null	;
    public String	 is_longname = null;
    public int		ii_select = 0;

    public String 	gw_user = null;
    public String	gs_tm = null;
    public String	gs_date = null;
    public String 	gs_dept = null ;

    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";

    /**
     * Lot count sent as arg_num_003 on every lookup; it is reset to 1 after a save and replaced by
     * the pad result.
     */
    public int 		ii_lot_su = 1;
    private String 	ls_work_type = "";
    private int 	li_mksu = 0;

    private String ls_pcode = "";

    /**
     * Input mode, cycled 1..4 by tapping t_stat: 1 routes a scanned value to ls_pcode, 2 to
     * ls_first_posi, 3 to ls_first_posi_to. Mode 4 matches no branch in display_text or
     * action_key, so the label keeps its previous text and a scan sets no field but still reloads.
     */
    private int li_input_stat = 1;


    private int mhh = 0 ;
    private int mmm = 0 ;
    private int mid = 0 ;

    /**
     * Manufacturing date as yyyyMMdd; it starts as today, is replaced each time updateDisplay_2
     * runs, and fills rows whose server date is empty in get_xml_data1.
     */
    private String ls_mk_date = "";
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * onCreate removes the space from this format's output, so gs_tm has the shape
     * yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Codes that onActivityResult uses to tell results apart; REQUEST_ACT_NUM and REQUEST_LOT_NUM
     * both open calcpadActivity and differ only by this code.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4 ;

    /**
     * Shows the tapped position, copies the non-zero rows of v_data1 into v_data2, and redraws
     * without a server reload.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu( );
            viewlist_data2() ;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b04s);

        setTitle( "재고등록프로그램" );
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        msDatedisplay = (TextView) findViewById( R.id.b_mk_date );

        Date date = new Date();
        // Both stamps come from the same Date, so gs_date (sent as wh_date and arg002) and gs_tm
        // agree.
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");

        ls_mk_date = gs_date;

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text();

        edit_cbar.requestFocus();
        viewlist_head2();

        // TYPE_NULL keeps the soft keyboard off, so text arrives only as key events. Enter is
        // consumed on ACTION_DOWN to run action_key; every other event returns false and is
        // handled normally.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key() ;
                    return true;
                }
                return false;
            }
        });

        // A tap stores the row index in ii_select and opens the number pad; onActivityResult
        // writes the typed value into that row. The list is non-focusable so focus stays on the
        // entry field.
        ListView listView_det = (ListView) this.findViewById(R.id.ycl_ss_det) ;
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ii_select  = position ;
                Intent inf2_barcode = new Intent(eparmp01b04sActivity.this , calcpadActivity.class);
                startActivityForResult(inf2_barcode ,REQUEST_ACT_NUM);
            }
        });

        final Button b_posi = (Button) this.findViewById(R.id.b_posi) ;
        // Controls are made non-focusable so the entry field keeps focus and its key listener
        // keeps receiving Enter.
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b04sActivity.this , croxpposiActivity.class);
                startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
            }
        });

        final Button b_save = (Button) this.findViewById(R.id.b_save) ;
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // save_data1 uploads the current rows and reloads them. The lot count is then
                // reset and the arrays cleared, so the list is empty after a save until the next
                // lookup.
                save_data1();
                ii_lot_su = 1;
                init_data1(v_data2);
                viewlist_data2();
            }
        });

        final Button b_lot_su = (Button) this.findViewById(R.id.b_lot_su) ;
        b_lot_su.setFocusable(false);
        b_lot_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b04sActivity.this , calcpadActivity.class);
                startActivityForResult(inf2_barcode ,REQUEST_LOT_NUM);
            }
        });

        final TextView t_stat = (TextView) this.findViewById(R.id.t_stat) ;
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Wraps after 4, e.g. from 4 the value 5 exceeds 4 and becomes 1.
                li_input_stat = li_input_stat + 1 ;
                if ( li_input_stat > 4) {
                    li_input_stat = 1 ;
                }
                display_text() ;
            }
        });

        final TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename) ;
        t_pcodename.setFocusable(false);
        t_pcodename.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b04sActivity.this , codef2pActivity.class);
                // Extras for the code picker; its choice returns under REQUEST_ACT_RESULT as
                // cd_code and cd_lname.
                inf2_barcode.putExtra("cd_type", "0985");
                inf2_barcode.putExtra("cd_lname", "P%");
                startActivityForResult(inf2_barcode ,REQUEST_ACT_RESULT);
            }
        });

        msDatedisplay.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){
                        // showDialog with id 1 makes onCreateDialog build the picker on first use;
                        // later showings reuse it after onPrepareDialog resets its date.
                        mgetDate = 1 ;
                        mid = 1 ;
                        showDialog(mgetDate);
                    }
                });

        Calendar c = Calendar.getInstance();
        msYear	= c.get(Calendar.YEAR);
        // msMonth is kept 1-based; Calendar and DatePicker count months from 0, so the dialog
        // methods subtract 1 (month 12 is passed as 11) and onDateSet adds it back.
        msMonth	= c.get(Calendar.MONTH)+1;
        msDay	= c.get(Calendar.DAY_OF_MONTH);

        // Shows today's date in the label and sets ls_mk_date in the padded form.
        updateDisplay_2(1);
    }

    /**
     * Sets the mode label; only modes 1 to 3 have text, so in mode 4 the label is left unchanged.
     */
    private void  display_text() {
        TextView t_stat = (TextView) findViewById(R.id.t_stat) ;
        if ( li_input_stat == 1) {
            t_stat.setText("제품코드");
        }
        if ( li_input_stat == 2) {
            t_stat.setText("위치정보(From)");
        }
        if ( li_input_stat == 3) {
            t_stat.setText("위치정보(To)");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch acts only on RESULT_OK, so a cancelled pad or picker leaves all state
        // unchanged.
        if( requestCode == REQUEST_ACT_NUM){
            if (resultCode == RESULT_OK) {
                String ls_num =  data.getStringExtra("IN_NUM");

                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Changes only the tapped row's quantity in memory and redraws without reloading,
                // so a save sends the edit, but any later retrieve_data2 discards it.
                v_data2[ii_select].wh_su = ls_num;
                data1_recalc();
                viewlist_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        else if( requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num =  data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // A position from croxpposiActivity replaces the destination position, the same
                // field a scan sets in mode 3, and reloads.
                ls_first_posi_to  = ls_num ;
                retrieve_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        else if( requestCode == REQUEST_LOT_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num =  data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // An empty pad entry means a lot count of 100. Other text that is not a whole number,
                // such as a decimal, counts as 0.
                if ( ls_num.length() > 0 ) {
                    ii_lot_su = dsappclass.pad_int(ls_num);
                } else {
                    ii_lot_su = 100;
                }
                retrieve_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        else if( requestCode == REQUEST_ACT_RESULT) {
            if (resultCode == RESULT_OK) {
                // The picked code and name are shown at once and the lookup reruns with the new
                // code; get_xml_data1 may then replace both with the server's cd_prod and cd_name.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");

                TextView t_code = (TextView) findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);
                TextView t_sang = (TextView) this.findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);

                retrieve_data2() ;
            }
        }
    }

    private void  data1_recalc() {

    }

    /**
     * Walks v_data1 up to the first null quantity. For each non-zero row it copies date, position
     * (into wh_fposi) and quantity into the same index of v_data2. Both arrays must already hold
     * objects from init_data1, and quantities must be whole-number text for parseInt.
     */
    private void data1_set_mksu( ) {
        for (int i = 0 ; v_data1[i].wh_su != null; i++) {

            if ( Integer.parseInt(v_data1[i].wh_su) != 0) {
                v_data2[i].wh_mkdate = v_data1[i].wh_mkdate ;
                v_data2[i].wh_fposi = v_data1[i].wh_posi ;
                v_data2[i].wh_su = v_data1[i].wh_su ;
            }
        }
    }

    /**
     * Reads the entry field and ignores blank input. Otherwise it stores the trimmed text in the
     * field chosen by li_input_stat, clears the entry, and reloads.
     */
    private void action_key() {

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim() ;

        // Text is trimmed first, so input of only spaces counts as blank; blank input just clears
        // the field and runs no lookup.
        if (ls_barcode.equals("")) {
            Toast.makeText( this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return ;
        }

        if ( li_input_stat == 1) {
            ls_pcode = ls_barcode;
        }
        if ( li_input_stat == 2) {
            ls_first_posi = ls_barcode;
        }
        if ( li_input_stat == 3) {
            ls_first_posi_to = ls_barcode;
        }

        t_cbar.setText("");
        Toast.makeText( this, ls_barcode , Toast.LENGTH_LONG).show();

        retrieve_data2() ;
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    /**
     * Sends the current rows as a CR02 batch, then runs save_data2 before checking this first
     * reply, so the EP19 request goes out even when the first upload failed, and its toast shows
     * first. Returns the first upload's reply.
     */
    private String save_data1() {
        li_mksu = 0 ;
        gs_database = "YUHAN";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        // Both upload URLs carry the user and key values from dsancappv12 as utest1 and utest3.
        String l_url = dsancappv12.gs_aurl  + "/" + Url + "?utest1=" + dsancappv12.gS_en_user	+ "&utest3=" + dsancappv12.gS_en_ckey ;

        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass() ;
        String ls_seq = ds.web_upload_json(l_url, lXml );

        save_data2() ;

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist"+ls_seq, Toast.LENGTH_SHORT).show();
        }
        // The reload after saving refills v_data2 from the server; the save button's handler
        // clears it again right after.
        retrieve_data2();

        return ls_seq;
    }

    /**
     * Single refresh path: get_data2 wipes and refills v_data2 from the server, then the list is
     * rebuilt, so edits not yet saved are lost.
     */
    public void retrieve_data2() {
        get_data2(v_data2);

        data1_recalc();
        viewlist_data2();
    }


    /**
     * Builds a CR05 lookup from the product code, destination position and lot count, appended to
     * the URL as-is, fetches the reply and parses it into v_data. Always returns 1, whatever the
     * parse result.
     */
    private int get_data2(data1[] v_data) {

        String ls_lot_su = String.valueOf(ii_lot_su);

        // Clearing first means a failed or empty reply leaves an empty list rather than the
        // previous rows.
        init_data1(v_data);

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl  + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;
        l_url += "&at_type=CR05"  + "&arg_num_001=" + ls_pcode + "&arg_num_002=" + ls_first_posi_to + "&arg_num_003=" + ls_lot_su;
        Toast.makeText(getApplicationContext(), ls_first_posi_to , Toast.LENGTH_SHORT).show();
        dsappclass ds = new dsappclass() ;
        String retr = ds.web(l_url);
        get_xml_data1(retr,v_data);

        return 1;
    }


    /**
     * Puts a fresh all-null row in every slot, which both drops old data and gives the reader
     * loops their null-quantity end marker.
     */
    private void init_data1( data1[] v_data) {

        for (int im = 0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }


    /**
     * Builds a single header row for ycl_sv_head, using the same keys and row layout as the detail
     * rows so labels line up with columns.
     */
    public void viewlist_head1( ) {

        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView_head = (ListView) this.findViewById(R.id.ycl_sv_head);
        listView_head.setAdapter(sa_head);
    }

    /**
     * Builds the header row for ycl_ss_head the same way; onCreate calls it once.
     */
    public void viewlist_head2( ) {

        data_head_ss.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "재고등록수량");
        map_head.put("sv_csu", "팔렛트수");
        data_head_ss.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head_ss, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView_head = (ListView) this.findViewById(R.id.ycl_ss_head);
        listView_head.setAdapter(sa_head);

    }

    /**
     * Rebuilds data_ss and sets a new adapter on each call. sv_fcode gets the position, sv_psu the
     * date, sv_asu the quantity, and sv_csu wh_tsu, the 1-based sequence, so three loaded items
     * show 1, 2 and 3 in the last column.
     */
    public void viewlist_data2( ) {

        data_ss.clear();
        for (int i=0 ; v_data2[i].wh_su != null; i++ ) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_fcode", v_data2[i].wh_posi);
            map.put("sv_psu", v_data2[i].wh_mkdate);
            map.put("sv_asu", v_data2[i].wh_su);
            map.put("sv_csu", v_data2[i].wh_tsu);
            data_ss.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data_ss, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView = (ListView) this.findViewById(R.id.ycl_ss_det);
        listView.setAdapter(sa);

        /*제품명 처리*/
        if (ls_pcode != null) {
            final TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }

        if (is_longname != null) {
            final TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }

    }

    /**
     * Builds the CR02 body with keys QueryCD, Sabun, Column and Argment; Argment holds one object
     * per sent row, with keys matching the Column list.
     */
    private String json_mk_data1( String la_type ) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = v_data1_arry ;

        for (int ii = 0 ; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Rows are sent up to the first empty slot (not yet filled by a lookup, or with a
                // null quantity); rows with a zero quantity are skipped.
                if ( v_data2[ii] == null || v_data2[ii].wh_su == null) {
                    break;
                }
                // For example, quantities 5, 0 and 3 followed by a null slot yield two objects,
                // for the first and third rows.
                if (Integer.parseInt(v_data2[ii].wh_su) == 0) {
                    continue;
                }
                // Company, type, source position and sequence are fixed values; the row's position
                // goes out as destination wh_tposi, and every row shares ls_pcode.
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", "ST01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date );
                jsonObject.put("wh_mkdate", v_data2[ii].wh_mkdate);
                jsonObject.put("wh_fposi", "00000000");
                jsonObject.put("wh_tposi", v_data2[ii].wh_posi);
                jsonObject.put("wh_su", v_data2[ii].wh_su );
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", gs_tm);
                jsonObject.put("doc_seq", "000000000000000000");
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            json.put("QueryCD", la_type);
            json.put("Sabun",  dsancappv12.gS_user);
            json.put("Column","cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Builds a CR03 body with one argument object carrying product code, date, user, li_mksu (set
     * to 0 by save_data1), department and fixed values.
     */
    private String json_mk_data2( String la_type ) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", ls_pcode);
            jsonObject.put("arg002", gs_date );
            jsonObject.put("arg003", "1111");
            jsonObject.put("arg004", gw_user );
            jsonObject.put("arg005", li_mksu);
            jsonObject.put("arg006", gs_dept);
            jsonObject.put("arg007", "");
            jsonObject.put("arg008", "" );
            jsonObject.put("arg009", "" );
            jsonObject.put("arg010", "0001" );

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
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
     * Reads the first result element and returns 0 if its text is "fail". Otherwise it fills
     * v_data from index 0 with one row per items element. Parse errors are printed and still
     * return 1, leaving the slots as they were. The slots must already hold objects from
     * init_data1.
     */
    public int  get_xml_data1( final String xmlStr, data1[] v_data) {
        int iRtn = 1 ;

        dsappclass ds = new dsappclass() ;

        InputSource t_is = new InputSource();

        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf =  DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    iRtn = 0 ;
                    return iRtn ;
                }

                int t_len = t_nodes.getLength();
                for(int i = 0; i < t_len; i++) {
                    Element t_element = (Element)t_nodes.item(i);

                    String ls_mkdate = ds.get_xml_data(t_element,"wh_mkdate") ;
                    // An empty server date falls back to the chosen manufacturing date.
                    if (ls_mkdate.equals("")) {
                        v_data[order_i].wh_mkdate = ls_mk_date;
                    }
                    else {
                        v_data[order_i].wh_mkdate = ds.get_xml_data(t_element,"wh_mkdate");
                    }
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element,"wh_posi");

                    // The quantity comes from the wh_prodsu tag but is stored as wh_su, the field
                    // that every loop treats as the end marker.
                    v_data[order_i].wh_su = ds.get_xml_data(t_element,"wh_prodsu");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element,"wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element,"wh_user");

                    // order_i and i advance together, so the third item (i = 2) gets wh_tsu "3".
                    int li_box = i + 1 ;
                    v_data[order_i].wh_tsu = String.valueOf(li_box) ;
                    // Overwritten for every item, so the last item's code and name are the ones
                    // kept.
                    ls_pcode = ds.get_xml_data(t_element,"cd_prod");
                    is_longname = ds.get_xml_data(t_element,"cd_name");

                    // The first row's position is kept as ls_get_posi in modes 1 and 2, and as
                    // ls_get_posi_to in modes 3 and 4.
                    if (order_i == 0) {
                        if (li_input_stat == 1 || li_input_stat == 2) {
                            ls_get_posi = v_data[order_i].wh_posi;
                        } else {
                            ls_get_posi_to = v_data[order_i].wh_posi;
                        }
                    }

                    order_i = order_i + 1;

                }
            }
            catch(SAXException ex) {
                ex.printStackTrace();
            }
            catch(IOException ex) {
                ex.printStackTrace();
            }
        }
        catch(ParserConfigurationException ex) {
            ex.printStackTrace();
        }

        return iRtn ;
    }

    /**
     * monthOfYear counts from 0 and is shifted to 1-based msMonth. The label and ls_mk_date are
     * then updated, and the loaded rows are restamped and reloaded.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new  DatePickerDialog.OnDateSetListener(){
                public void onDateSet(	DatePicker view, int year,int monthOfYear, int dayOfMonth) {

                    msYear = year;
                    msMonth = monthOfYear + 1 ;
                    msDay = dayOfMonth ;

                    updateDisplay_2(mgetDate);
                    set_mk_data();
                }
            };

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id){
        // Months are shifted back to 0-based for the picker; the id is not checked, so any id
        // yields this date picker.
        return new DatePickerDialog(this,
                mDateSetListner,
                msYear, msMonth-1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
    }

    /*날자 처리 함수 1*/
    private void updateDisplay_2( int id) {
        // The label shows the unpadded parts, e.g. a one-digit month stays one digit; ls_mk_date
        // gets the padded yyyyMMdd form from dateToStr.
        msDatedisplay.setText("제조일자:" + new StringBuilder()
                .append(msYear).append("-")
                .append(msMonth).append("-")
                .append(msDay));

        String ls_fmt_date = String.valueOf(msYear) + "-" + String.valueOf(msMonth) + "-" + String.valueOf(msDay);
        ls_mk_date = dateToStr(ls_fmt_date);
    }

    /**
     * Stamps ls_mk_date onto each filled row, then reloads. The reload replaces these rows, so the
     * new date survives only on rows whose server date is empty, through the fallback in
     * get_xml_data1.
     */
    public void set_mk_data( ) {
        int i ;

        for (i = 0 ; v_data2[i] != null && v_data2[i].wh_su != null; i++) {
            v_data2[i].wh_mkdate = ls_mk_date;
        }
        retrieve_data2() ;
    }

    /**
     * Turns "Y-M-D" with unpadded parts into eight digits. A three-digit year gains one leading
     * zero and a one-digit month or day gains one, so parts of 3, 1 and 2 digits become 4, 2 and
     * 2. Expects exactly three dash-separated parts.
     */
    public String dateToStr( String la_date) {
        String[] ls_arr;
        ls_arr = la_date.split("-");

        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";

        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0" + ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0" + ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0" + ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }
        return ls_yyyy + ls_mm + ls_dd;
    }


    /**
     * Sends the EP19 body from json_mk_data2() to the same endpoint as save_data1 and shows its
     * own result toast; it runs between the CR02 upload and that upload's result check.
     */
    private String save_data2() {
        gs_database = "EPARM";
        String Url = "anda/Anda_json_send.asp";

        String l_url = dsancappv12.gs_aurl  + "/" + Url + "?utest1=" + dsancappv12.gS_en_user	+ "&utest3=" + dsancappv12.gS_en_ckey ;
        String lXml = json_mk_data2();
        dsappclass ds = new dsappclass() ;
        String ls_seq = ds.web_upload_json(l_url, lXml );

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu"+ls_seq, Toast.LENGTH_SHORT).show();
        }

        return ls_seq;
    }

    private String json_mk_data2( ) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", "ST01");
            jsonObject.put("arg002", gs_date );
            jsonObject.put("arg003", "0001");
            jsonObject.put("arg004", gw_user );
            // User and gs_tm are joined with no separator, so a user "u1" gives "u1" followed by
            // the yyyy-MM-ddHH:mm:ss stamp.
            jsonObject.put("arg005", gw_user + gs_tm);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "EP19");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * One stock row, with every field held as text and starting null; a null wh_su marks a slot as
     * unused. As a non-static inner class, each instance keeps a reference to the activity.
     */
    class data1 {
        String wh_mkdate = null  ; //제조일자
        String wh_posi = null  ;// 적재위치
        String wh_su = null ; // 수량
        String wh_tsu = null ; //순번
        String wh_plt_su = null ; // 팔렛트수

        String wh_fposi = null  ; //From위치
        String wh_user = null ; //입력자
    }
}
