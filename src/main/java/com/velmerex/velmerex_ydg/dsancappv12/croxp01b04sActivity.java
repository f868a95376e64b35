/*
 * Runs a stock-registration screen. A scanner types into a text field with no soft keyboard, and
 * each Enter runs action_key. That method sorts the scan, by the current input mode, into a
 * product code or a position. It then loads matching stock rows from a server XML query into
 * v_data2 and shows them in a list. The save button posts the rows with a nonzero quantity as one
 * JSON batch and reloads them. Helper activities for quantity, position and code choice answer
 * through onActivityResult, and no scan is handled until a destination position is chosen.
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
 * The screen's state lives in instance fields shared by the handlers, so the order of scans, picks
 * and saves decides what each request sends.
 */
public class croxp01b04sActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Header and detail rows for the list views. Each redraw clears these lists and builds them
     * again before setting a new SimpleAdapter.
     */
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<>();
    /**
     * Rebuilt from v_data2 on every viewlist_data2 call, so it never holds rows from an earlier
     * load.
     */
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>();

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to tell
     * which helper answered.
     */
    private static final int REQUEST_ACT_NUM  = 1;
    private static final int REQUEST_POSI_NUM  = 2;
    private static final int REQUEST_LOT_NUM  = 3;
    private static final int REQUEST_ACT_RESULT  = 4;

    private double ld_gps_rtn;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS ,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final int MULTIPLE_PERMISSIONS = 101;
    // 퍼미션 변수
    private final int PERMISSIONS_ACCESS_FINE_LOCATION                  = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION                = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES              = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS                    = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference= null;
    private SharedPreferences mPreference= null;


    /**
     * Fixed capacity of each row array; init_data1 fills every slot up to this count.
     */
    int v_data1_arry=5000;
    public data1[] v_data1 = new data1[v_data1_arry];

    /**
     * Working rows shown in the detail list. Loops read them in order and stop at the first row
     * whose wh_su is null, so a freshly initialized array reads as empty.
     */
    public data1[] v_data2 = new data1[v_data1_arry];

    public String gs_database = null;

    private int mgetDate;          // 사용자가 버튼을 클릭하여 생성되어 지는 날짜 다이얼로그 구분
    /**
     * msMonth is kept 1-based: the picker calls subtract 1 and onDateSet adds it back.
     */
    private int msYear, msMonth, msDay;  // 현재 년, 월, 일
    private TextView msDatedisplay;

    public String is_longname=null;

    /**
     * Index of the tapped detail row; the quantity returned by the calculator is written into
     * v_data2 at this index.
     */
    public int ii_select=0;

    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;
    public String gs_dept=null;
    private String ls_first_posi="";
    /**
     * Destination position. action_key turns down every scan while this is empty, and get_data2
     * sends it as the second query argument.
     */
    private String ls_first_posi_to="";
    /**
     * Filled from the first row of each load, into one field or the other depending on the input
     * mode.
     */
    private String ls_get_posi_to="";
    private String ls_get_posi="";

    /**
     * Lot count. A save resets it to 1, and an empty lot-entry result sets it to 100.
     */
    public int ii_lot_su=1;
    private String ls_work_type="";
    private int li_mksu=0;
    private String ls_pcode="";
    /**
     * Full text of the last six-part scan. It is sent with every saved row and stays set until
     * another six-part scan replaces it.
     */
    private String ls_qrcode="";

    /**
     * Input mode, 1 to 3. It chooses whether a plain scan sets the product code, the source
     * position or the destination position.
     */
    private int li_input_stat=1;

    private int mhh=0;
    private int mmm=0;
    private int mid=0;
    /**
     * Manufacture date as yyyyMMdd. It starts as today, the picker replaces it, and it fills any
     * row that comes back without a date.
     */
    private String ls_mk_date="";

    private int li_barcode=0;
    private int li_input=0;
    /**
     * 0 when no helper is open, 1 while one is. onActivityResult clears it for any request and
     * result, so cancelling a helper also unlocks the screen.
     */
    private int li_popup=0;
    /**
     * gs_date uses the first pattern. gs_tm uses the second with its space removed, so it reads as
     * yyyy-MM-ddHH:mm:ss, 18 characters.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");     //날짜 , 시간 정보 실시간으로 가져오기
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data2();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_croxp01b04s);


        setTitle("재고등록프로그램");


        // User and department come from the private velmerex preferences, and getString gives null
        // for a key that was never stored.
        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);

        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        msDatedisplay = (TextView) findViewById(R.id.b_mk_date);
        msDatedisplay.setFocusable(false);

        Date date = new Date();

        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);

        gs_tm = gs_tm.replace(" ","");

        // Rows loaded before any date is picked take today's date.
        ls_mk_date = gs_date;

        // b_lot_su starts empty and later shows the chosen destination position.
        final TextView t_lot_su = (TextView) findViewById(R.id.b_lot_su);
        t_lot_su.setText("");



        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text();
        edit_cbar.requestFocus();

        viewlist_head2();

        // TYPE_NULL keeps the soft keyboard from opening, so the field takes text from key events
        // such as a scanner's, and the Enter key ends each scan.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down Enter runs action_key, so the matching key-up does not run it
                // a second time; returning true consumes the event so no newline is added.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // 엔터키를 눌렀을 때 입력된 텍스트를 확인하는 코드 작성

                    action_key();

                    return true;
                }
                return false;
            }
        });

        // The list, buttons and labels are made non-focusable so they do not take focus from the
        // scan field, which receives the key events.
        final ListView listView_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The flag blocks a second helper until onActivityResult clears it; the tapped
                // index is kept for the quantity result.
                if (li_popup==0) {
                    li_popup=1;
                    ii_select = position;

                    Intent inf2_barcode = new Intent(croxp01b04sActivity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
                }
            }
        });


        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the position picker; its answer becomes the destination position.
                if (li_popup==0) {
                    li_popup=1;
                    Intent inf2_barcode = new Intent(croxp01b04sActivity.this, croxpposiActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
                }
            }
        });
        Button b_save = (Button) findViewById(R.id.b_save);

        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_data1 posts the rows and reloads them, then the rows are cleared again, so
                // the list shows empty after a save. The lock is released here because no helper
                // activity is opened.
                if (li_popup==0) {
                    li_popup=1;

                    save_data1();
                    ii_lot_su =1 ;
                    init_data1(v_data2);


                    viewlist_data2();
                    final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                    edit_cbar.requestFocus();
                    li_popup=0;
                }
            }

        });
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);

        t_stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through 1 to 3; display_text sets a label for each.
                li_input_stat++;
                if (li_input_stat > 3 ) { li_input_stat = 1; }
                display_text();

            }
        });

        msDatedisplay.setFocusable(false);

        msDatedisplay.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                //mgetDate = 1 : 제조일자 클릭 시 DatePicker Dialog 표시
                mgetDate = 1;
                mid=1;
                // showDialog builds the dialog once through onCreateDialog and calls
                // onPrepareDialog before each showing, which moves the picker to the stored date.
                showDialog(1);

            }

        });





        Calendar c = Calendar.getInstance();

        msYear = c.get(Calendar.YEAR);

        // Calendar months start at 0, so 1 is added to keep msMonth 1-based.
        msMonth = c.get(Calendar.MONTH)+1;

        msDay = c.get(Calendar.DAY_OF_MONTH);

        // Sets the date label and ls_mk_date to today, with ls_mk_date padded to yyyyMMdd.
        updateDisplay_2(1);
    }

    /**
     * Labels the mode field for li_input_stat; a value outside 1 to 3 leaves the label unchanged.
     */
    private void display_text(){
        final TextView t_stat = (TextView) findViewById(R.id.t_stat);

        if (li_input_stat ==1 ){   t_stat.setText("제품코드"); }
        if (li_input_stat ==2 ){   t_stat.setText("위치정보(From)"); }
        if (li_input_stat ==3 ){   t_stat.setText("위치정보(To)"); }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        li_popup=0;
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                // The calculator's text is stored as the row's quantity without parsing.
                // json_mk_data1 later parses it, so it must be integer text by the time of a save.
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data2[ii_select].wh_su =ls_num;


                data1_recalc();
                viewlist_data2();
                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // The chosen position becomes the destination and is shown in b_lot_su, which is
                // made non-editable.
                ls_first_posi_to = ls_num;
                final TextView t_lot_su = (TextView) findViewById(R.id.b_lot_su);
                t_lot_su.setText(ls_first_posi_to);
                t_lot_su.setInputType(InputType.TYPE_NULL);
                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();

            }
        }
        if (requestCode == REQUEST_LOT_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // An empty entry gives 100 lots. Any other text must parse as an int; for example
                // "12" gives 12.
                if (ls_num.length() > 0 ) {
                    ii_lot_su = Integer.parseInt(ls_num);
                }else  {
                    ii_lot_su = 100;
                }

                retrieve_data2();
                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }

        if (requestCode == REQUEST_ACT_RESULT) {
            if (resultCode == RESULT_OK) {
                // The chosen code and name replace the current ones. The code is written back into
                // the scan field and action_key runs on it as if it had been scanned.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");
                final TextView t_cbar = (TextView)findViewById(R.id.cbar);
                t_cbar.setText(ls_pcode);
                action_key();


            }
        }
    }

    private void data1_recalc() {

    }


    private void data1_set_mksu() {

        for (int i=0; v_data1[i].wh_su != null ;i++) {
            if (Integer.parseInt(v_data1[i].wh_su) != 0 ) {
                v_data2[i].wh_mkdate = v_data1[i].wh_mkdate;
                v_data2[i].wh_fposi = v_data1[i].wh_posi;
                v_data2[i].wh_su = v_data1[i].wh_su;
            }
        }

    }


    /**
     * Handles one scan. The text is trimmed, cleared from the field and split on @, and nothing
     * more happens while no destination is set. A six-part scan is taken as a label whose third
     * part is the product code: a@b@P7@c@d@e gives ls_pcode P7, and rows load at once. Any other
     * nonempty text is stored by input mode and then counted with dscunt.w_count; more than one
     * match opens the code picker, otherwise the rows load.
     */
    private void action_key() {
        final TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString();
        ls_barcode = ls_barcode.trim();

        // String.split drops trailing empty parts, so a@b@c@d@e@ yields five parts and is not read
        // as a six-part label.
        String[] ls_bcode = ls_barcode.split("@");
        li_barcode = 0;
        t_cbar.setText("");

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();


        // This check runs before the empty-text check, so an empty scan with no destination shows
        // only this message.
        if (ls_first_posi_to.equals("")) {
            Toast.makeText(this, "적재위치정보를 선택해 주세요.", Toast.LENGTH_LONG).show();
            return;
        }

        if (ls_bcode.length == 6  ) {
            // Rejoining the six parts rebuilds the scan without any trailing @ separators, and
            // that text is kept as ls_qrcode.
            ls_barcode = ls_bcode[0] + "@" + ls_bcode[1] + "@" + ls_bcode[2] + "@" + ls_bcode[3] + "@" + ls_bcode[4] + "@" + ls_bcode[5];
            ls_qrcode = ls_barcode;
            ls_pcode = ls_bcode[2];
            li_barcode = 1;
            retrieve_data2();
            li_input++;
            return;
        }
        if (ls_barcode.equals("") ){
            Toast.makeText (this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // Exactly one assignment applies, chosen by the mode. The text is still counted below in
        // every mode.
        if (li_input_stat == 1 ){  ls_pcode = ls_barcode; }
        if (li_input_stat == 2 ){  ls_first_posi = ls_barcode; }
        if (li_input_stat == 3 ){  ls_first_posi_to = ls_barcode;    }


        t_cbar.setText("");

        Toast.makeText (this, ls_barcode, Toast.LENGTH_LONG).show();

        if (ls_barcode.equals("") ){
            Toast.makeText (this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        t_cbar.setText("");
        String ret="0";

        if (!ls_barcode.equals("") ) {

            dscunt dscunt1 = new dscunt();
            // w_count gets the encoded user and key from dsancappv12, the code type 0985 and the
            // text, and its reply is parsed as an int below, so it must be numeric text.
            ret = dscunt1.w_count(dsancappv12.gS_en_user, dsancappv12.gS_en_ckey, "0985" , ls_barcode);

            Toast.makeText (this, ret, Toast.LENGTH_LONG).show();
        }

        // A count of 0 or 1 loads rows with the current codes. A count of 2 or more hands the text
        // to codef2pActivity, whose choice comes back through REQUEST_ACT_RESULT and runs this
        // method again.
        if (Integer.parseInt(ret) > 1 ) {
            Intent inf2_barcode = new Intent(this, codef2pActivity.class);
            inf2_barcode.putExtra("cd_type", "0985");
            inf2_barcode.putExtra("cd_lname", ls_barcode);
            startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
            return;
        }

        retrieve_data2();
        edit_cbar.requestFocus();
    }

    /**
     * Posts the current rows as a CR02 JSON batch to the send endpoint and returns the server's
     * reply. Date and time are taken fresh here, so every row in the batch shares one wh_date and
     * one wh_tm.
     */
    private String save_data1() {
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        li_mksu=0;
        gs_database = "YUHAN";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        // The encoded user and key from dsancappv12 are added to the URL as they are; nothing here
        // encodes them further.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;

        String lXml= json_mk_data1( ls_sql_type);

        dsappclass ds = new dsappclass();

        // The returned sequence is shown in the toast (the error toast for "", 0000000000 or a dserr
        // reply) and returned. The saved rows are then reloaded from the server.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" +ls_seq , Toast.LENGTH_SHORT).show();
        }

        retrieve_data2();

        return ls_seq;
    }


    private String save_data2() {

        gs_database = "YUHAN";
        String ls_sql_type = "CR03";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;

        String lXml= json_mk_data2( ls_sql_type);

        dsappclass ds = new dsappclass();

        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu" +ls_seq , Toast.LENGTH_SHORT).show();
        }

        return ls_seq;
    }





    /**
     * Reloads v_data2 from the server for the current product code and destination, then redraws
     * the list. Quantities edited in the list are replaced by the server's values.
     */
    public void retrieve_data2() {

        get_data2(v_data2);
        data1_recalc();
        viewlist_data2();
    }


    /**
     * Clears the given array, queries the XML endpoint with at_type CRA5, the product code and the
     * destination position, and fills the array from the reply. It returns 1 even when
     * get_xml_data1 reports a failure.
     */
    private int get_data2(data1[] v_data ) {
        init_data1(v_data);

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=CRA5&arg_num_001=" + ls_pcode + "&arg_num_002="+ ls_first_posi_to;

        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_SHORT).show();

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data1(retr, v_data);
        return 1;

    }

    /**
     * Puts a fresh data1 with all fields null in every slot, so every loop that stops at a null
     * wh_su sees an empty list until rows are filled.
     */
    private void init_data1(data1[] v_data){
        for (int im=0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }



    public void viewlist_head1() {

        data_head.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu",   "제조일자");
        map_head.put("sv_asu",   "적재수량");
        map_head.put("sv_csu",   "누적수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter( this,
                data_head,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu","sv_csu"},
                new int[] { R.id.t_fcode,R.id.t_psu,R.id.t_asu,R.id.t_tosu });

        final ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);

    }
    /**
     * Shows the one-row header above the detail list. It uses the same row layout and keys as
     * viewlist_data2, so the four titles line up with the data columns.
     */
    public void viewlist_head2() {

        data_head_ss.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu",   "제조일자");
        map_head.put("sv_asu",   "재고등록수량");
        map_head.put("sv_csu",   "팔렛트수");

        data_head_ss.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter( this,
                data_head_ss,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu","sv_csu"},
                new int[] { R.id.t_fcode,R.id.t_psu,R.id.t_asu,R.id.t_tosu });

        final ListView lv_head = (ListView) findViewById(R.id.ycl_ss_head);
        lv_head.setFocusable(false);
        lv_head.setAdapter(sa_head);

    }

    /**
     * Rebuilds the detail list from v_data2 up to the first row with a null wh_su. Position,
     * manufacture date, quantity and pallet count go to the four row views. A new adapter is set
     * each time.
     */
    public void viewlist_data2() {

        data_ss.clear();

        for (int i=0; v_data2[i].wh_su != null ;i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_fcode", v_data2[i].wh_posi);
            map.put("sv_psu", v_data2[i].wh_mkdate);
            map.put("sv_asu", v_data2[i].wh_su);
            map.put("sv_csu", v_data2[i].wh_plt_su);


            data_ss.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this,
                data_ss,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu","sv_csu"},
                new int[] { R.id.t_fcode,R.id.t_psu,R.id.t_asu,R.id.t_tosu });
        final ListView lv = (ListView) findViewById(R.id.ycl_ss_det);
        lv.setAdapter(sa);

        // The product code and name come from the last loaded row or from the code picker; a null
        // value leaves the text shown before.
        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (is_longname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }

    /**
     * Builds the upload payload: an object with QueryCD, Sabun, a Column list naming the row keys
     * in order, and Argment holding one object per sent row.
     */
    private String json_mk_data1(String la_type) {


        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop=800;

        // Sends at most 800 rows and stops at the first null row. Rows with zero quantity are
        // skipped, and the rows after them are still sent. wh_su must parse as an int,
        // because only JSONException is caught here.
        for (int ii = 0; ii < li_loop; ii++) {


            JSONObject jsonObject = new JSONObject();
            try {

                if (v_data2[ii] == null || v_data2[ii].wh_su == null) {
                    break;
                }
                if (Integer.parseInt(v_data2[ii].wh_su) ==0 ){
                    continue;
                }
                // Each row is sent as a movement into the row's own position, with a fixed source
                // position and fixed company and type codes. Product code, date, time, user and
                // label text are the same for all rows.
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", "ST01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate", v_data2[ii].wh_mkdate);
                jsonObject.put("wh_fposi", "00000000");   // 입고처리
                jsonObject.put("wh_tposi", v_data2[ii].wh_posi);
                jsonObject.put("wh_su",     v_data2[ii].wh_su);
                jsonObject.put("wh_user",   gw_user);
                jsonObject.put("wh_tm",     gs_tm);
                jsonObject.put("doc_seq",   "");
                jsonObject.put("wh_qrcode", ls_qrcode);


                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // Sabun comes from dsancappv12.gS_user, while each row's wh_user comes from the
            // preferences value read in onCreate.
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq,wh_qrcode" );
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private String json_mk_data2(String la_type) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", ls_pcode);
            jsonObject.put("arg002", gs_date);
            jsonObject.put("arg003", "1111");
            jsonObject.put("arg004", gw_user);
            jsonObject.put("arg005", li_mksu);
            jsonObject.put("arg006", gs_dept);
            jsonObject.put("arg007", "");
            jsonObject.put("arg008", "");
            jsonObject.put("arg009", "");
            jsonObject.put("arg010", "0001");


            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "CR03");
            json.put("Sabun",   gw_user);
            json.put("Column",  "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010" );
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;
    }

    /**
     * Parses the server's XML into v_data. If the result element's text is fail, it returns 0 and
     * leaves v_data as it was. Otherwise each items element fills the next slot and it returns 1.
     * Parse errors are printed and also return 1, with the array left unchanged because parsing
     * fails before the loop.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data ) {

        NodeList t_nodes;
        int t_len;

        Document t_doc;
        Element t_reselement;
        Element t_element;
        String t_value_result;

        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                // Only the first result element is read, and its text alone decides failure.
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);


                if (t_value_result.equals("fail")) {

                    return 0;
                }

                t_len = t_nodes.getLength();

                int order_i = 0;
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    String ls_mkdate = ds.get_xml_data(t_element, "wh_mkdate");

                    // A row with no manufacture date takes ls_mk_date, which is the date last
                    // picked or today.
                    if (ls_mkdate.equals("")) {
                        v_data[order_i].wh_mkdate   = ls_mk_date;
                    }else{
                        v_data[order_i].wh_mkdate   = ds.get_xml_data(t_element, "wh_mkdate");
                    }

                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    // The row quantity is read from the wh_prodsu element.
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_prodsu");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    v_data[order_i].wh_user =ds.get_xml_data(t_element, "wh_user");

                    // 순번 (1부터)
                    v_data[order_i].wh_tsu = String.valueOf(i + 1);

                    // The product code and name are overwritten by every item, so the last item
                    // decides what the header fields show.
                    ls_pcode =ds.get_xml_data(t_element, "cd_prod");
                    is_longname =ds.get_xml_data(t_element, "cd_name");

                    // Only the first item's position is kept: in ls_get_posi for modes 1 and 2,
                    // and in ls_get_posi_to for mode 3.
                    if (order_i == 0) {
                        if (li_input_stat == 1 || li_input_stat == 2 ) {
                            ls_get_posi = v_data[order_i].wh_posi;
                        }else{
                            ls_get_posi_to = v_data[order_i].wh_posi;
                        }

                    }

                    order_i++;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is not checked; every dialog is a date picker that opens at the stored date, with
        // the month shifted back to 0-based.
        return new DatePickerDialog( this,

                mDateSetListner,

                msYear, msMonth-1, msDay);
    }
    /**
     * Stores the picked date with a 1-based month, refreshes the label and ls_mk_date, and then
     * applies the date to the rows.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner =

            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,

                                      int monthOfYear, int dayOfMonth) {

                    msYear = year;

                    msMonth = monthOfYear+1;

                    msDay = dayOfMonth;



                    updateDisplay_2(mgetDate);
                    set_mk_data();
                }
            };

    // prepare the date picker dialog

    @Override

    protected void onPrepareDialog(int id, Dialog dialog) {
        ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
    }

    /**
     * The label shows the date unpadded, while ls_mk_date gets the padded form. With month 7 and
     * day 4, the label ends in -7-4 and ls_mk_date ends in 0704.
     */
    private void updateDisplay_2(int id) {

        msDatedisplay.setText(
                "제조일자:" + new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
        String ls_fmt_date = String.valueOf(msYear) + "-" + String.valueOf(msMonth) + "-" +  String.valueOf(msDay);
        ls_mk_date = dateToStr(ls_fmt_date);
    }

    /**
     * Writes ls_mk_date into each loaded row, then reloads from the server. The reload rebuilds
     * every row, so the new date stays only in rows whose wh_mkdate comes back empty from the
     * server, through get_xml_data1.
     */
    public void set_mk_data() {

        for (int i = 0; v_data2[i] != null && v_data2[i].wh_su != null; i++) {
            v_data2[i].wh_mkdate = ls_mk_date;

        }
        retrieve_data2();
    }

    /**
     * Turns a year-month-day string joined by - into eight digits. A three-digit year is padded to
     * four, and a one-digit month or day to two, so parts 7 and 4 become 07 and 04. The string
     * needs at least three parts; longer parts pass through unchanged.
     */
    public String dateToStr(String la_date) {

        String[] ls_arr = la_date.split("-");
        String ls_yyyy;
        String ls_mm;
        String ls_dd;

        if (ls_arr[0].length() == 3 ) {
            ls_yyyy = "0" + ls_arr[0];
        }else{
            ls_yyyy = ls_arr[0];
        }
        if (ls_arr[1].length() == 1 ) {
            ls_mm = "0" + ls_arr[1];
        }else{
            ls_mm = ls_arr[1];
        }
        if (ls_arr[2].length() == 1 ) {
            ls_dd = "0" + ls_arr[2];
        }else{
            ls_dd = ls_arr[2];
        }


        return ls_yyyy + ls_mm + ls_dd;
    }



    /**
     * One stock row with every field held as a string. A null wh_su marks the end of the used rows
     * in an array.
     */
    class data1 {
        String wh_mkdate = null;
        String wh_posi = null;
        String wh_su = null;
        String wh_tsu = null;
        String wh_plt_su = null;
        String wh_fposi = null;
        String wh_user = null;

    }

}
