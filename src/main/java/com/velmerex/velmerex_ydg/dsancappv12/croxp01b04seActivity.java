/*
 * Registers stock for one product from barcode scans and shows the server's stock rows for it. A
 * scan, or Enter in the cbar field, goes to action_key. That method stores the text as the product
 * code, the from-position or the to-position, depending on the mode that t_stat cycles through. It
 * then asks the server how many codes match and either opens a code picker or loads rows.
 * get_data2 and get_xml_data1 fill the shared v_data2 array from an XML reply, and viewlist_data2
 * binds that array to the detail ListView. Row quantities are edited through a calculator
 * activity, the manufacturing date through a date dialog, and save_data1 posts the rows with a
 * nonzero quantity as JSON.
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

public class croxp01b04seActivity extends AppCompatActivity {


    /**
     * These lists feed the SimpleAdapters: data_head_ss holds the single header row and data_ss
     * the detail rows. Each is cleared and rebuilt before a new adapter is set, so entries from
     * earlier loads never pile up.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>();

    private static final int MULTIPLE_PERMISSIONS = 0x65; // 101

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS
            , Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Each child activity is started with one of these codes, and onActivityResult branches on it
     * to decide what the returned IN_NUM or code means, so the values must stay distinct.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION  = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION  = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES  = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of each row array. init_data1 fills every slot with an empty data1, and the readers
     * treat the first slot whose wh_su is null as the end of the loaded rows.
     */
    int v_data1_arry = 5000; //-- 제품내역

    /**
     * v_data2 is the working set shown in the detail list, loaded by get_data2, edited per row and
     * serialized by json_mk_data1.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;

    /**
     * Position of the detail row last tapped. It is kept across the calculator round trip so that
     * the REQUEST_ACT_NUM result overwrites the wh_su of that same row.
     */
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * ls_first_posi_to is sent to the server as arg_num_002 when rows are loaded, and is set
     * either by a scan in mode 3 or by the position picker. ls_get_posi and ls_get_posi_to receive
     * the position of the first loaded row.
     */
    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";

    /**
     * Sent to the server as arg_num_003. It is set from the calculator, becomes 100 when the
     * calculator returns an empty string, and is reset to 1 after each save.
     */
    public  int ii_lot_su = 1;
    private  String ls_work_type = "";
    private int li_mksu = 0;
    private double ld_gps_rtn;

    private String ls_pcode = "";
    /**
     * Input mode. 1 means product code, 2 means from-position and 3 means to-position. It cycles
     * 1, 2, 3, 1 on taps of t_stat, and action_key uses it to choose which field a scan fills.
     */
    private int li_input_stat = 1;
    private int mhh = 0;
     private int mmm = 0;
    private int mid = 0;
    private TextView msDatedisplay;
    /**
     * msMonth is kept 1-based (Calendar.MONTH plus 1). It is turned back to 0-based with minus 1
     * whenever it is handed to DatePickerDialog.
     */
    private int msYear, msMonth, msDay, mgetDate;
    /**
     * Manufacturing date as yyyyMMdd. It starts as today, fills rows whose XML has no wh_mkdate,
     * and set_mk_data stamps it onto every loaded row.
     */
    private String ls_mk_date = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * After the single space is stripped, gs_tm holds date and time run together, 18 characters in
     * the form yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            String ls_row = String.valueOf(position);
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
        // Both values are null when the preference key is absent. gw_user goes into every saved
        // row as wh_user.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        msDatedisplay = (TextView) findViewById(R.id.b_mk_date);
        msDatedisplay.setFocusable(false);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removes the one space between the date and the time, so the value can be sent as a
        // single token.
        gs_tm = gs_tm.replace(" ","");
        ls_mk_date = gs_date;

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);

        display_text();
        edit_cbar.requestFocus();
        // The header list is built once here. Only the detail list below is rebound when data
        // changes.
        viewlist_head2();
        // TYPE_NULL keeps the soft keyboard from opening. Input therefore arrives as key events,
        // and the Enter that a scanner sends after the code triggers action_key. Returning true
        // consumes that Enter so the field does not handle it.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        action_key();
                        return true;
                    }
                }
                return false;
            }
        });

        ListView listView_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_det.setFocusable(false);
        // Records which row was tapped and opens the calculator. The number it returns replaces
        // that row's quantity in onActivityResult.
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ii_select = position;
                Intent inf2_barcode = new Intent(croxp01b04seActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });
        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(croxp01b04seActivity.this, croxpposiActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_data1 uploads and reloads the rows. The two lines after it then reset the
                // lot count and blank every slot, so once the save finishes the detail list is
                // shown empty.
                save_data1();
                ii_lot_su = 1;
                init_data1(v_data2);
                viewlist_data2();
            }
        });

        Button b_lot_su = (Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);
        b_lot_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(croxp01b04seActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_LOT_NUM);
            }
        });

        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances the mode, wrapping 3 back to 1, and relabels t_stat to match.
                li_input_stat = li_input_stat + 1;
                if (li_input_stat > 3) {
                    li_input_stat = 1;
                }
                display_text();
            }
        });

        msDatedisplay.setFocusable(false);
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog(1) shows a managed dialog. onCreateDialog builds it the first time,
                // and onPrepareDialog resets its date before every showing.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });

        // Seeds the picker fields with today. updateDisplay_2 then sets the label and rewrites
        // ls_mk_date through dateToStr, which gives the same yyyyMMdd form as mdateFormat.
        Calendar c = Calendar.getInstance();
        msYear = c.get(Calendar.YEAR);
        msMonth = c.get(Calendar.MONTH) + 1;
        msDay = c.get(Calendar.DAY_OF_MONTH);
        updateDisplay_2(1);

    } //-- end onCreate

    /**
     * Sets the t_stat label that names what the next scan will be taken as. A mode outside 1 to 3
     * leaves the label unchanged.
     */
    private void display_text(){
    TextView t_stat = (TextView) findViewById(R.id.t_stat);
        if(li_input_stat == 1){
            t_stat.setText("제품코드");
        }
        if(li_input_stat == 2){
            t_stat.setText("위치정보(From)");
        }
        if(li_input_stat == 3){
            t_stat.setText("위치정보(To)");
        }
        
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each branch returns after handling its request code. The result intent is read only when
        // resultCode is RESULT_OK, so a cancelled child leaves all state unchanged.
        if (requestCode == REQUEST_ACT_NUM)
        {
            if (resultCode == RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // Writes the calculator string into the row chosen earlier through ii_select, then
                // redraws the list so the edited quantity shows.
                v_data2[ii_select].wh_su = ls_num;
                data1_recalc();
                viewlist_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }
        if (requestCode == REQUEST_POSI_NUM)
        {
            if (resultCode == RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                ls_first_posi_to = ls_num;
                retrieve_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }
        if (requestCode == REQUEST_LOT_NUM)
        {
            if (resultCode == RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // An empty calculator result sets the lot count to 100. Otherwise the string is
                // converted by dsappclass.pad_int, and the rows are reloaded with the new count.
                if(ls_num.length() > 0) {
                    ii_lot_su = dsappclass.pad_int(ls_num);
                }else{
                    ii_lot_su = 100;
                }
                retrieve_data2();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }
        if (requestCode == REQUEST_ACT_RESULT) { // 결과 처리

            if (resultCode == RESULT_OK) {

                // The picker returns an exact code and its long name. The code is put back into
                // cbar, and action_key runs again, so the count check and the row load use the
                // chosen code.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");
                TextView t_cbar = (TextView) findViewById(R.id.cbar);
                t_cbar.setText(ls_pcode);

                action_key();

            }

        }

    }
    private void data1_recalc(){

    }
    private void data1_set_mksu(){
        int li_i = 0;
        while(v_data1[li_i].wh_su != null){

            if(Integer.parseInt(v_data1[li_i].wh_su) != 0 ){
                v_data2[li_i].wh_mkdate = v_data1[li_i].wh_mkdate;
                v_data2[li_i].wh_fposi = v_data1[li_i].wh_posi;
                v_data2[li_i].wh_su = v_data1[li_i].wh_su;
            }
            li_i++;
        }
    }
    /**
     * Reads and trims cbar and ignores blank input. It stores the text according to the mode and
     * clears the field, then asks the server, through w_count with code type 0985, how many codes
     * match.
     */
    private void action_key(){
        String 	ls_barcode;
        String 	ls_count;
        dscunt dscunt1;

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        ls_barcode = t_cbar.getText().toString().trim();
        if (ls_barcode.equals("")) {
            Toast.makeText(croxp01b04seActivity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // Only one of these three assignments runs, chosen by li_input_stat. The other two fields
        // keep their earlier values for the next query.
        if(li_input_stat == 1) {
            ls_pcode = ls_barcode;
        }
        if(li_input_stat == 2) {
            ls_first_posi = ls_barcode;
        }
        if(li_input_stat == 3) {
            ls_first_posi_to = ls_barcode;
        }
        t_cbar.setText("");
        Toast.makeText(croxp01b04seActivity.this, ls_barcode, Toast.LENGTH_LONG).show();

        if (ls_barcode.equals("")) {
            Toast.makeText(croxp01b04seActivity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        t_cbar.setText("");
        ls_count = "0";

        if (!ls_barcode.equals("")) {
            dscunt1 = new dscunt();
            ls_count = dscunt1.w_count(dsancappv12.gS_en_user, dsancappv12.gS_en_ckey, "0985", ls_barcode);
            Toast.makeText(croxp01b04seActivity.this, ls_count, Toast.LENGTH_LONG).show();
        }
        // The count string goes through Integer.parseInt, which throws on non-numeric text. A
        // count of 2 or more opens the picker with the scanned text as cd_lname and returns
        // without loading, because the picker's result calls action_key again. A count of 0 or 1
        // goes straight to retrieve_data2.
        if (Integer.parseInt(ls_count) > 1) { //-- 제품코드 선택
            Intent inf2_barcode = new Intent(croxp01b04seActivity.this, codef2pActivity.class);

            inf2_barcode.putExtra("cd_type", "0985");
            inf2_barcode.putExtra("cd_lname", ls_barcode);

            startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT); //-- 다음 창 띄우고 결과값이 돌아 올 때까지 대기

            return;

        }
        retrieve_data2(); //-- 실시간 조회
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        return;
    }
    /**
     * Refreshes gs_date and gs_tm first so the uploaded rows carry the time of the save. It then
     * posts the CR02 JSON built from v_data2 and reports success or failure from upload_failed. It
     * returns the server's reply string.
     */
    private String save_data1(){
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        li_mksu = 0;
        gs_database = "YUHAN";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        // The URL is the base address plus the script path, with the encoded user and key appended
        // as the utest1 and utest3 query parameters.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;

        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist" + ls_seq,Toast.LENGTH_SHORT).show();
        }
        // Reloads the rows from the server after the upload, whatever its result.
        retrieve_data2();
        return ls_seq;
    }
    private String save_data2(){
        gs_database = "YUHAN";
        String ls_sql_type = "CR03";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;

        String lXml = json_mk_data2(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-mksu" + ls_seq,Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }
    /**
     * Reloads v_data2 from the server, then redraws the detail list.
     */
    public void retrieve_data2(){
        get_data2(v_data2);
        data1_recalc();
        viewlist_data2();
    }
    /**
     * Clears v_data2 before the request so that no row from an earlier load survives past the new
     * row count. It sends query type CR05 with the product code, the to-position and the lot count
     * as arg_num_001 to arg_num_003. The return value is always 1.
     */
    private  int get_data2(data1[] v_data){
        String ls_lot_su= String.valueOf(ii_lot_su);
        String	Url;
        init_data1(v_data);
        gs_database = "yuhan";
        Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey
                + "&at_type=CR05&arg_num_001="+ls_pcode+"&arg_num_002="+ls_first_posi_to+"&arg_num_003="+ls_lot_su;

        Toast.makeText(getApplicationContext(),ls_first_posi_to,Toast.LENGTH_SHORT).show();

        dsappclass ds = new dsappclass();

        String retr  = ds.web(l_url);
        get_xml_data1(retr, v_data);
        return 1;
    }
    /**
     * Replaces all v_data1_arry slots with fresh objects whose fields are all null. This is what
     * ends the loops in viewlist_data2, set_mk_data and json_mk_data1 at the loaded rows.
     */
    private void init_data1(data1[] v_data){
        for(int im = 0; im < v_data1_arry; im ++){
            v_data[im] = new data1();
        }
    }
    public void viewlist_head1(){
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu", "sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}

        );
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }
    /**
     * Builds a one-row header that uses the same row layout and the same four keys as
     * viewlist_data2, so the header lines up with the detail columns.
     */
    public void viewlist_head2(){
        data_head_ss.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "재고등록수량");
        map_head.put("sv_csu", "팔렛트수");
        data_head_ss.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head_ss,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu", "sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}

        );
        ListView lv_head = (ListView) findViewById(R.id.ycl_ss_head);
        lv_head.setFocusable(false);
        lv_head.setAdapter(sa_head);
    }
    /**
     * Copies each loaded row into a map, stopping at the array end or at the first null wh_su. The
     * four keys map in order onto t_fcode, t_psu, t_asu and t_tosu, so the last column shows
     * wh_tsu, the row's 1-based position.
     */
    public void viewlist_data2(){
        data_ss.clear();
        int li_i = 0;
        while(li_i < v_data2.length && v_data2[li_i].wh_su != null){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data2[li_i].wh_posi);
            map.put("sv_psu", v_data2[li_i].wh_mkdate);
            map.put("sv_asu", v_data2[li_i].wh_su);
            map.put("sv_csu", v_data2[li_i].wh_tsu);
            data_ss.add(map);
            li_i++;
        }
        SimpleAdapter sa = new SimpleAdapter(
                this,
                data_ss,
                R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode","sv_psu","sv_asu", "sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );

        ListView lv = (ListView) findViewById(R.id.ycl_ss_det);
        lv.setAdapter(sa);

        // The code and name labels change only when a value is non-null, so otherwise the previous
        // product stays on screen.
        if(ls_pcode != null){
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if(is_longname != null){
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }
    /**
     * One stock row. All fields are strings, with null meaning not loaded, and wh_su being null
     * marks the end of the filled slots.
     */
    class data1{
        String wh_mkdate = null;
        String wh_posi = null;
        String wh_su = null;
        String wh_tsu = null;
        String wh_plt_su = null;
        String wh_fposi = null;
        String wh_user = null;

    }
    /**
     * Walks v_data2 from the start and stops at the first empty slot. Rows whose quantity parses
     * to 0 are skipped, so quantities 5, 0 and 3 produce two JSON entries. A non-numeric wh_su
     * makes parseInt throw a NumberFormatException, which the JSONException handler does not
     * catch.
     */
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject(); //-- 전체 json
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        for( int ii = 0; ii < li_loop ; ii++) {
            
            JSONObject jsonObject = new JSONObject();
            try {
                if (v_data2[ii] == null || v_data2[ii].wh_su == null){
                   break;
                }
                if (Integer.parseInt(v_data2[ii].wh_su) == 0){
                    continue;
                }
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", "ST01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate", v_data2[ii].wh_mkdate);
                // The from-position is a fixed value of zeros, and the row's own position is sent
                // as the to-position.
                jsonObject.put("wh_fposi", "00000000");
                jsonObject.put("wh_tposi", v_data2[ii].wh_posi);
                jsonObject.put("wh_su", v_data2[ii].wh_su);
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", gs_tm);
                jsonObject.put("doc_seq", "000000000000000000");
                jsonArray.put(jsonObject); // 배열jsonArray 에 jsonObject 붙임
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD",la_type);
            json.put("Sabun",dsancappv12.gS_user);
            // Lists the field names in the same order as the keys put on each row object.
            json.put("Column","cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            json.put("Argment", jsonArray); // 제이슨 형태의 타입 추가
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    private String json_mk_data2(String la_type){
        JSONObject json = new JSONObject(); //-- 전체 json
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

            jsonArray.put(jsonObject); // 배열jsonArray 에 jsonObject 붙임
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD","CR03");
            json.put("Sabun",gw_user);
            json.put("Column","arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010");
            json.put("Argment", jsonArray); // 제이슨 형태의 타입 추가
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }
    /**
     * Parses the XML reply and returns 0 when the result element reads fail, leaving the slots as
     * cleared. Otherwise each items element fills the next slot, up to the array's length, and any
     * items beyond that are ignored.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data){
        int  t_len;
        int  order_i = 0;

        dsappclass ds = new dsappclass();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if(t_value_result.equals("fail")){
                    return 0;
                }

                t_len = t_nodes.getLength();

                int 	li_box;
                int i = 0;
                while ( i < t_len && order_i < v_data.length){
                    Element t_element = (Element) t_nodes.item(i);

                    String ls_mkdate = ds.get_xml_data(t_element,"wh_mkdate");
                    // An item with an empty wh_mkdate takes the date currently picked, ls_mk_date.
                    if(ls_mkdate.equals("")){
                        v_data[order_i].wh_mkdate = ls_mk_date;
                    }else {
                        v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    }
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element,"wh_posi");
                    // The row quantity comes from the wh_prodsu tag, not from wh_su.
                    v_data[order_i].wh_su = ds.get_xml_data(t_element,"wh_prodsu");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element,"wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element,"wh_user");
                    li_box = i + 1;
                    // Stores the 1-based position of the item, so the third item gets "3".
                    v_data[order_i].wh_tsu = String.valueOf(li_box);
                    // These two fields are overwritten by every item, so after the loop they hold
                    // the values from the last item.
                    ls_pcode = ds.get_xml_data(t_element,"cd_prod");
                    is_longname = ds.get_xml_data(t_element,"cd_name");
                    // In modes 1 and 2 the first row's position goes to ls_get_posi, and in mode 3
                    // it goes to ls_get_posi_to.
                    if(order_i == 0){
                        if(li_input_stat == 1 || li_input_stat == 2){
                            ls_get_posi = v_data[order_i].wh_posi;
                        }else{
                            ls_get_posi_to  = v_data[order_i].wh_posi;
                        }
                    }
                    order_i ++;
                    i++;
                }
            } catch (SAXException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "자료 조회 중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
                return 0;
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } catch (ParserConfigurationException e){
            e.printStackTrace();
        }
        return 1;
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog id is ignored, and the stored 1-based month is turned back to 0-based for
        // DatePickerDialog.
        return new DatePickerDialog(this,
                mDateSetListner,
                msYear, msMonth-1, msDay);
    }
    /**
     * Runs before each showing of the managed dialog, so a reopened picker starts on the last
     * chosen date rather than the date it was first built with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);

    }
    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // Turns the month back to 1-based and refreshes the label and ls_mk_date.
                    // set_mk_data then stamps the new date onto every loaded row.
                    msYear = year;
                    msMonth = monthOfYear + 1;
                    msDay = dayOfMonth;
                    updateDisplay_2(mgetDate);
                    set_mk_data();
                }
            };

    /**
     * The label shows the date without padding, for example a month of 3 as "3". ls_mk_date is
     * produced by joining the parts with dashes and passing them to dateToStr, which pads them to
     * yyyyMMdd.
     */
    private void updateDisplay_2(int id) {
        msDatedisplay.setText(
                new StringBuilder()
                        .append("제조일자:")
                        .append(msYear).append("-")
                        .append(msMonth).append("-")
                        .append(msDay));
        String ls_fmt_date = String.valueOf(msYear) + "-" + String.valueOf(msMonth) + "-" + String.valueOf(msDay);

        ls_mk_date = dateToStr(ls_fmt_date);
    }
    /**
     * Overwrites wh_mkdate on every loaded row, stopping at the first empty slot, then redraws the
     * list.
     */
    public void set_mk_data(){
        int li_i = 0;
        while(li_i < v_data2.length && v_data2[li_i] != null && v_data2[li_i].wh_su != null){
            v_data2[li_i].wh_mkdate =  ls_mk_date;
            li_i++;
        }
        viewlist_data2();
    }
    /**
     * Splits on "-" and expects exactly three parts, so fewer parts raise an
     * ArrayIndexOutOfBoundsException. A 3-digit year gets one leading zero, and a 1-digit month or
     * day gets one, so a month of "3" becomes "03" and a day of "12" stays "12". The parts are
     * joined with no separators.
     */
    public String dateToStr(String la_date) {
        String ls_mm = null;
        String ls_dd = null;
        String ls_yyyy = null;

        String[]	ls_arr;
        ls_arr = la_date.split("-");
        if(ls_arr[0].length() == 3){
            ls_yyyy = "0" + ls_arr[0];
        }else{
            ls_yyyy = ls_arr[0];
        }
        if(ls_arr[1].length() == 1){
            ls_mm = "0" + ls_arr[1];
        }else{
            ls_mm = ls_arr[1];
        }
        if(ls_arr[2].length() == 1){
            ls_dd = "0" + ls_arr[2];
        }else{
            ls_dd = ls_arr[2];
        }
        return ls_yyyy + ls_mm + ls_dd;
    }

}
