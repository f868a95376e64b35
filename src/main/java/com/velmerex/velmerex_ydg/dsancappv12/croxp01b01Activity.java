/*
 * Runs a barcode-driven production entry screen: a scanned or picked product code loads
 * per-position rows from the server, the user sets quantities per row, and the save button uploads
 * the non-zero quantities. Scans reach action_key through the Enter key on the cbar field; it
 * either opens a code chooser or sets ls_pcode and calls retrieve_data1 and get_data2. Those two
 * fetch XML for the shared state (gs_date, ls_pcode, ls_first_posi, ls_work_type) and fill v_data1
 * and ls_pre. Picker and keypad screens return through onActivityResult, which edits v_data1 or
 * the filters and redraws the list.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class croxp01b01Activity extends AppCompatActivity {

    private Button b_ampm;

    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Each request code here is distinct, so onActivityResult can tell which launched screen is
     * answering and route its extras to the right handler branch.
     */
    private static final int REQUEST_ACT_NUM=1;
    private static final int REQUEST_POSI_NUM=2;
    private static final int REQUEST_MANU_NUM=5;
    private static final int REQUEST_ACT_RESULT =4;
    private static final int REQUEST_ACT1_RESULT =6;

    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * The next six fields (the permission array, the four permission request codes and the three
     * flags) are not read anywhere in this class.
     */
    private String[] permissions= {
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION          = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION        = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES      = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS            = 1003;

    private boolean isAccessFineLocation                        = false;
    private boolean isAccessCoarseLocation                      = false;
    private boolean isPermission                                = false;
    /**
     * The editor and the preferences object are both bound in onCreate, before any handler can
     * run.
     */
    private SharedPreferences.Editor mEditPreference    = null;
    private SharedPreferences mPreference               = null;

    int v_data1_arry=5000;
    /**
     * Fixed pool of row slots. init_data1 fills every slot with an empty data1, and every row loop
     * stops at the first slot whose wk_su or mk_su is still null, so that null marks the end of
     * the loaded rows.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    public String gs_database=null;
    public String is_longname=null;
    public int ii_select=0;
    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;
    public String gs_dept=null;
    public String ls_pre = "0/0";
    private String ls_first_posi="";
    private String ls_get_posi="";
    private String ls_work_type="";
    private String ls_ampm="";
    private int li_mksu = 0;
    private String ls_pcode = "";

    /**
     * One server row. All quantities are kept as decimal strings and parsed with Integer.parseInt
     * whenever arithmetic or a zero test is needed. mk_su is the quantity the user enters, and
     * to_su is the running or adjusted total.
     */
    class data1{
        String wk_su = null;
        String wh_posi = null;
        String wh_prodsu = null;
        String wh_plt_su = null;
        String mk_su = null;
        String rownum = null;
        String to_su = null;
    }

    private double ld_gps_rtn;
    SimpleDateFormat mdateFormat;
    SimpleDateFormat mtimeFormat;
    SimpleDateFormat mHHFormat;

    /**
     * The formatters are built once per activity. mHHFormat uses pattern "a", so it yields only
     * the AM/PM marker of the default locale, which onCreate compares to pick the initial work
     * type.
     */
    public croxp01b01Activity(){
        mdateFormat = new SimpleDateFormat ( "yyyyMMdd");
        mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
        mHHFormat = new SimpleDateFormat("a");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b01);
        this.setTitle("생산등록프로그램");

        // Both preference fields come from the same private "velmerex" store; the user and dept
        // read here are later sent in the save payloads.
        mEditPreference 	= (mPreference 			= getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user	= mPreference.getString("gs_user", null);
        gs_dept 	= mPreference.getString("gs_dept", null);
        ListView listview_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listview_hd.setFocusable(false);
        listview_hd.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        // gs_date (yyyyMMdd) is the day used as arg_num_001 in every query and as wh_date in
        // saves. It is fixed here once, and save_data1 refreshes only gs_tm.
        gs_date    = mdateFormat.format(date);
        gs_tm 		=   mtimeFormat.format(date);
        // Removing the space turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-ddHH:mm:ss", the form sent
        // as wh_tm and arg011.
        gs_tm=gs_tm.replace(" ","");
        ls_ampm =  mHHFormat.format(date);

        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1(); // View 관련 호출
        // TYPE_NULL keeps the soft keyboard from opening while the field still takes hardware key
        // input, so a scanner typing into the focused field ends its code with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down Enter is consumed. Every other key returns false, so the
                // EditText still receives the scanned characters. Acting on down alone also avoids
                // running action_key twice per Enter.
                if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                    // press enter
                    action_key();

                    return true;
                } else {
                    return false;
                }
            }
        });

        ListView listview_det = (ListView) findViewById(R.id.ycl_sv_det);
        // Lists and buttons are made non-focusable so focus stays on the cbar field and scanner
        // keystrokes keep landing there.
        listview_det.setFocusable(false);
        listview_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // The tapped row index is kept in a field because the keypad result arrives later
                // in onActivityResult, which writes the entered number into v_data1[ii_select].
                ii_select = position;

                Intent inf2_barcode = new Intent(croxp01b01Activity.this, calcpadActivity.class);//프로젝트명, 실행 엑티비티
                startActivityForResult(inf2_barcode,REQUEST_ACT_NUM);
            }
        });

        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(croxp01b01Activity.this, croxpposiActivity.class);//프로젝트명, 실행 엑티비티
                startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
            }
        });

        Button b_manu = (Button) findViewById(R.id.b_manu);
        b_manu.setFocusable(false);
        b_manu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(croxp01b01Activity.this, calcpadActivity.class);//프로젝트명, 실행 엑티비티
                startActivityForResult(inf2_barcode,REQUEST_MANU_NUM);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

        b_ampm = (Button) findViewById(R.id.b_ampm);
        b_ampm.setFocusable(false);
        // Toggles the work type between "1111" and "9999" and then reloads both the row list and
        // the ls_pre summary, because both server queries take ls_work_type as a parameter.
        m_ampm_listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(ls_work_type.equals("1111")){
                    ls_work_type = "9999" ;
                    b_ampm.setText("야간");
                }else{
                    ls_work_type = "1111" ;
                    b_ampm.setText("주간");
                }
                retrieve_data1();
                get_data2();
                TextView t_presu = (TextView)findViewById(R.id.at_presu);

                // get_data2 has just rewritten ls_pre as "pre/mk" from the server, so the summary
                // label shows that fresh value.
                t_presu.setText(ls_pre);

                t_presu.setFocusable(false);

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        };

        TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false);
        t_pcodename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(croxp01b01Activity.this, codef2pActivity.class);//프로젝트명, 실행 엑티비티
                // cd_type "0985" is the same code type that action_key counts against. The
                // picker's result comes back under REQUEST_ACT_RESULT and is fed through
                // action_key like a scan.
                inf2_barcode.putExtra("cd_type", "0985");
                inf2_barcode.putExtra("cd_lname","P%");
                startActivityForResult(inf2_barcode,REQUEST_ACT_RESULT);
            }
        });

        // The listener field was assigned above, so it is non-null when it is attached here.
        b_ampm.setOnClickListener(m_ampm_listener);

        // Picks the starting work type from the AM/PM marker and matches it against three
        // spellings; any other marker falls to "1111". No data is loaded here, so the lists stay
        // empty until the first scan or selection.
        if(ls_ampm.equals("야간") || ls_ampm.equals("pm") || ls_ampm.equals("PM") ){
            ls_work_type = "9999" ;
            b_ampm = (Button) findViewById(R.id.b_ampm);
            b_ampm.setText("야간");
        }else{
            ls_work_type = "1111" ;
            b_ampm = (Button) findViewById(R.id.b_ampm);
            b_ampm.setText("주간");
        }

    }

    private View.OnClickListener m_ampm_listener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_ACT_NUM ){
            if(resultCode==RESULT_OK){
                // The keypad's IN_NUM string is stored as is in the row tapped earlier;
                // data1_recalc then parses it while rebuilding the running totals.
                String ls_num=data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                v_data1[ii_select].mk_su = ls_num;

                data1_recalc();

                viewlist_data1(); // View 관련 호출

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }

        if(requestCode==REQUEST_POSI_NUM ){
            if(resultCode==RESULT_OK){
                String ls_num=data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // The returned digits replace the tail of the first loaded row's position. For
                // example, ls_get_posi "A0102030" with ls_num "45" gives "A01020" + "45" =
                // "A0102045". If ls_num is longer than ls_get_posi, the max(0, …) keeps the
                // substring index at 0 and the result is ls_num alone.
                if(ls_get_posi.length()>0){
                    ls_first_posi = ls_get_posi.substring(0,Math.max(0,ls_get_posi.length()-ls_num.length()))  + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                }else{
                    // Without a loaded first position there is nothing to splice into, so the
                    // start-position filter is cleared and get_data1 sends an empty arg_num_003.
                    ls_first_posi = "";
                }
                retrieve_data1();

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }
        if(requestCode==REQUEST_MANU_NUM ){
            if(resultCode==RESULT_OK){
                String ls_num=data.getStringExtra("IN_NUM");
                // A missing or empty keypad value becomes "0" before dsappclass.pad_int converts
                // it, and that number is passed to data1_manu_mksu as the row count to fill.
                if(ls_num==null){
                    ls_num="0";
                }
                if(ls_num.equals("")){
                    ls_num="0";
                }
                int li_num=dsappclass.pad_int(ls_num);

                data1_manu_mksu(li_num);

                viewlist_data1(); // View 관련 호출

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
            return;
        }
        // A code chosen here is written into the scan field and sent through action_key, so it
        // follows the same count-and-load path as a scanned barcode.
        if(requestCode==REQUEST_ACT_RESULT){
            if(resultCode==RESULT_OK){
                ls_pcode=data.getStringExtra("cd_code");
                is_longname=data.getStringExtra("cd_lname");
                TextView t_code1 = (TextView)findViewById(R.id.cbar);

                t_code1.setText(ls_pcode);
                TextView t_sang1 = (TextView)findViewById(R.id.at_pcodename);

                t_sang1.setText(is_longname);
                action_key();
            }
        }

        // This result answers the chooser that action_key opens when a barcode matches more than
        // one code. The picked code is loaded directly, without a second count. retrieve_data1 may
        // then overwrite ls_pcode and is_longname with the values in the returned rows.
        if(requestCode==REQUEST_ACT1_RESULT){
            if(resultCode==RESULT_OK){
                ls_pcode=data.getStringExtra("cd_code");
                is_longname=data.getStringExtra("cd_lname");
                TextView t_code1 = (TextView)findViewById(R.id.at_pcode);

                t_code1.setText(ls_pcode);

                TextView t_sang1 = (TextView)findViewById(R.id.at_pcodename);
                t_sang1.setText(is_longname);

                retrieve_data1();

                get_data2();
                TextView t_presu = (TextView)findViewById(R.id.at_presu);
                t_presu.setText(ls_pre);
                t_presu.setFocusable(false);

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }


    }

    /**
     * Rewrites each row's to_su as the running sum of mk_su from the first row down. For example,
     * mk_su 3, 0, 4 gives to_su 3, 3, 7. data1_set_mksu, data1_manu_mksu and save_data1 later test
     * to_su for non-zero, so they see these totals rather than the server values.
     */
    private void data1_recalc(){

        int li_mk_su = 0;
        int li_char = 0;

        for(int i=0;v_data1[i].mk_su!=null;i++) {
            li_char = Integer.parseInt(v_data1[i].mk_su);
            li_mk_su = li_mk_su+li_char;

            v_data1[i].to_su= String.valueOf(li_mk_su);

        }
    }

    /**
     * Copies wh_prodsu into mk_su for rows whose to_su is non-zero, and stops after the first such
     * row at index ≥ la_num-1. Rows with zero to_su are passed over without the stop test. For
     * la_num 3 with rows 0–2 all non-zero, rows 0, 1 and 2 are filled. If la_num is 0, iis is -1,
     * so the first non-zero row is filled and the loop then stops.
     */
    private void data1_manu_mksu(int la_num){
        int li_char = 0;
        int iis=la_num-1;

        for(int i=0;v_data1[i].wk_su!=null;i++) {

            if(Integer.parseInt(v_data1[i].to_su) !=0 ){
                li_char = Integer.parseInt(v_data1[i].wh_prodsu);
                v_data1[i].mk_su= String.valueOf(li_char);

                if(iis > i) {
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Fills mk_su from wh_prodsu for every row with a non-zero to_su. It is run when a header row
     * is tapped.
     */
    private void data1_set_mksu(){
        int li_char = 0;
        for(int i=0;v_data1[i].wk_su!=null;i++) {

            if(Integer.parseInt(v_data1[i].to_su) !=0 ){
                li_char = Integer.parseInt(v_data1[i].wh_prodsu);
                v_data1[i].mk_su= String.valueOf(li_char);
            }
        }
    }

    private void action_key(){
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // An empty scan only shows a toast and clears the field; no lookup or reload happens.
        if(ls_barcode.equals("")){
            Toast.makeText(croxp01b01Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
        }else{
            // The field is cleared first, so the next scan starts from empty whichever branch runs
            // below.
            t_cbar.setText("");
            Toast.makeText(croxp01b01Activity.this, ls_barcode, Toast.LENGTH_LONG).show();

            String ret="0";
            if(!ls_barcode.equals(""))
            {
                dscunt dscunt1 = new dscunt();
                // w_count returns the number of codes of type "0985" matching the barcode as a
                // string, and that string is parsed just below.
                ret=dscunt1.w_count(dsancappv12.gS_en_user,dsancappv12.gS_en_ckey,"0985",ls_barcode);
                Toast.makeText(croxp01b01Activity.this, ret, Toast.LENGTH_LONG).show();
            }
            // More than one match opens a chooser. A count of 0 or 1 takes the barcode itself as
            // the product code.
            if(Integer.parseInt(ret)>1)
            {
                Intent inf2_barcode = new Intent(croxp01b01Activity.this, codef2ptypeActivity.class);
                inf2_barcode.putExtra("cd_utype","U002");
                inf2_barcode.putExtra("cd_type", "0985");
                inf2_barcode.putExtra("cd_lname", ls_barcode);
                startActivityForResult(inf2_barcode,REQUEST_ACT1_RESULT);
            }
            else
            {
                ls_pcode = ls_barcode;
                retrieve_data1();

                get_data2();

                TextView t_presu = (TextView)findViewById(R.id.at_presu);
                t_presu.setText(ls_pre);

                t_presu.setFocusable(false);

                final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
    }

    private String save_data1(){
        // gs_date stays the production day of the shift chosen at opening; only the time is the save's.
        gs_tm = mtimeFormat.format(new Date()).replace(" ","");
        // li_mksu is recomputed on each save as the sum of mk_su over rows with non-zero to_su,
        // and json_mk_data2 sends it as arg005. The CR02 payload from json_mk_data1 uses its own
        // filter on non-zero mk_su.
        li_mksu = 0;
        int li_su = 0;
        for(int i=0;v_data1[i].wk_su!=null;i++) {
            if(Integer.parseInt(v_data1[i].to_su) !=0 ) {
                li_su = Integer.parseInt(v_data1[i].mk_su);

                li_mksu = li_mksu + li_su;
            }
        }
        String ls_sql_type="CR02";
        String Url                     = "anda/Anda_json_send.asp";
        gs_database="YUHAN";

        // Every request URL carries the same shared user and key values from dsancappv12 as query
        // parameters utest1 and utest3.
        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1=" + dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey;

        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds 	= new dsappclass();


        String ls_seq = ds.web_upload_json(l_url,lXml);
        // Success or failure of the upload is decided by dsappclass.upload_failed on the returned
        // string, and both toasts append that string.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist"+ls_seq, Toast.LENGTH_SHORT).show();
        }

        // Reloading after the save resets every row's mk_su to "0" (get_xml_data1 sets it), so the
        // entered quantities are cleared from the list.
        retrieve_data1();

        return ls_seq;
    }

    private String save_data2(){

        String ls_sql_type="CR03";
        String Url                     = "anda/Anda_json_send.asp";
        gs_database="YUHAN";

        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1=" + dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey;

        String lXml = json_mk_data2(ls_sql_type);

        dsappclass ds 	= new dsappclass();

        String ls_seq = ds.web_upload_json(l_url,lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu"+ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    /**
     * Fetches the rows and redraws the detail list; get_data1 replaces v_data1 entirely before
     * parsing.
     */
    public void retrieve_data1(){
        get_data1();

        viewlist_data1(); // View 관련 호출
    }

    /**
     * Always returns 1; the status from get_xml_data1 is not passed on. The CR61 query is filtered
     * by date, product, start position and work type.
     */
    private int get_data1(){
        init_data1();

        String  Url                     = "anda/anda_xml.asp";
        gs_database="yuhan";

        // Query values are joined into the URL as plain strings; an empty ls_first_posi yields an
        // empty arg_num_003.
        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1=" + dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey +"&at_type=CR61&arg_num_001=" + gs_date+"&arg_num_002=" + ls_pcode+"&arg_num_003=" + ls_first_posi+"&arg_num_004=" + ls_work_type;
        dsappclass ds 	= new dsappclass();

        String retr = ds.web(l_url);

        get_xml_data1(retr);

        return 1;
    }

    private int get_data2(){

        String  Url                     = "anda/anda_xml.asp";
        gs_database="yuhan";

        // The CR66 query uses the same date, product and work type as CR61 but no position, and
        // get_xml_data2 turns its reply into ls_pre.
        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1=" + dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey +"&at_type=CR66&arg_num_001=" + gs_date+"&arg_num_002=" + ls_pcode+"&arg_num_003=" + ls_work_type;
        dsappclass ds 	= new dsappclass();

        String retr = ds.web(l_url);
        get_xml_data2(retr);

        return 1;
    }

    /**
     * Replaces all 5000 slots with new data1 objects whose fields are null. This makes wk_su null
     * the end marker again, so stale rows from an earlier load stop being shown.
     */
    private void init_data1(){
        for(int im=0;im< v_data1_arry;im++)
        {
            v_data1[im] = new data1();
        }

    }

    /**
     * Tapping the header row ignores which position was tapped apart from the toast. It fills
     * quantities for all non-zero rows and redraws.
     */
    private AdapterView.OnItemClickListener mItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long l_position) {

                    int li_select = position;
                    String ls_row = String.valueOf(li_select);

                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                    data1_set_mksu();
                    viewlist_data1();
                }
            };

    public void viewlist_head1(){
        data_head.clear();
        // The header reuses the detail row layout and keys, so its four labels line up with the
        // detail columns.
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "계획수량");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,  R.layout.yhcrox_p01b01_row, new String[] {"sv_fcode", "sv_psu" , "sv_asu","sv_csu"  },
                new int[] { R.id.t_fcode, R.id.t_psu,R.id.t_asu,R.id.t_tosu});
        ListView yh_listview_head1 = (ListView) findViewById(R.id.ycl_sv_head);
        yh_listview_head1.setAdapter(sa_head);
    }

    public void viewlist_data1(){
        data.clear();
        // Stops at the first slot with a null wk_su. After a failed or empty load, slot 0 is empty
        // and the list shows no rows.
        for(int i=0;v_data1[i].wk_su!=null;i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data,  R.layout.yhcrox_p01b01_row, new String[] {"sv_fcode", "sv_psu" , "sv_asu","sv_csu"  },
                new int[] { R.id.t_fcode, R.id.t_psu,R.id.t_asu,R.id.t_tosu});
        ListView yh_listview = (ListView) findViewById(R.id.ycl_sv_det);

        yh_listview.setAdapter(sa);

        // The product code and name labels are refreshed only when set, so a null keeps whatever
        // the labels already show.
        if(ls_pcode != null){
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode) ;

            t_at_pcode.setText(ls_pcode);
        }

        if(is_longname != null){
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename) ;

            t_at_pcodename.setText(is_longname);
        }


    }

    private String json_mk_data1(String la_type){
        JSONObject loc_json=new JSONObject();
        JSONArray jArray = new JSONArray();//배열이 필요할때
        // Up to 800 rows are considered. The loop ends at the first row with a null mk_su, and
        // rows whose mk_su parses to 0 are left out. Each item is sent with the fixed values
        // cd_comp "0001", wh_type "MA01" and from-position "00000000".
        int li_loop=800;
        for (int ii = 0; ii  < li_loop; ii++)
        {
            JSONObject sObject = new JSONObject();//배열 내에 들어갈 json

            try {
                if(v_data1[ii].mk_su != null){
                    if(Integer.parseInt(v_data1[ii].mk_su)==0){
                        continue;
                    }
                }else{
                    break;
                }

                sObject.put( "cd_comp", "0001");
                sObject.put( "wh_type", "MA01");
                sObject.put( "cd_prod", ls_pcode);
                sObject.put( "wh_date", gs_date);
                sObject.put( "wh_mkdate", gs_date);
                sObject.put( "wh_fposi", "00000000");
                sObject.put( "wh_tposi", v_data1[ii].wh_posi);
                sObject.put( "wh_su", v_data1[ii].mk_su);
                sObject.put( "wh_user", gw_user);
                sObject.put( "wh_tm", gs_tm);
                // doc_seq carries the work type ("1111" or "9999"), so the server can tell the two
                // work types apart for the same day.
                sObject.put( "doc_seq", ls_work_type);

                jArray.put(sObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        try {
            loc_json.put( "QueryCD", la_type);
            loc_json.put( "Sabun", dsancappv12.gS_user);
            // The Column string lists the item keys in the order the rows are built above.
            loc_json.put( "Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            loc_json.put( "Argment", jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = loc_json.toString();

        return loc_Ret;
    }

    private String json_mk_data2(String la_type){
        JSONObject loc_json=new JSONObject();
        JSONArray jArray = new JSONArray();//배열이 필요할때
        JSONObject jObject = new JSONObject();//배열 내에 들어갈 json

        try {

            jObject.put("arg001", ls_pcode);
            jObject.put("arg002", gs_date);
            jObject.put("arg003", ls_work_type );
            jObject.put("arg004", gw_user);
            // li_mksu holds the total from the last save_data1, or 0 before any save.
            jObject.put("arg005", li_mksu);
            jObject.put("arg006", gs_dept);
            jObject.put("arg007", "");
            jObject.put("arg008", "");
            jObject.put("arg009", "");
            jObject.put("arg010", "0001");
            jObject.put("arg011", gs_tm);


            jArray.put(jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The query code "CR03" is set here directly, not from la_type, and Sabun uses gw_user
            // from preferences, unlike json_mk_data1, which uses dsancappv12.gS_user.
            loc_json.put("QueryCD", "CR03");
            loc_json.put("Sabun", gw_user);
            loc_json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            loc_json.put("Argment", jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = loc_json.toString();


        return loc_Ret;
    }

    /**
     * Returns 0 only when the result element reads "fail", leaving v_data1 empty. Parse or
     * configuration errors print and return 1, and every other outcome also returns 1. Rows are
     * written from slot 0 in document order.
     */
    public int get_xml_data1(String xmlStr){

        dsappclass ds 	= new dsappclass();

        InputSource t_is      = new InputSource();
        String t_value_result;
        int order_i=0;
        try {
            DocumentBuilderFactory t_dbf 	= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db 			= t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc	        = t_db.parse(t_is);
                NodeList t_nodes        = t_doc.getElementsByTagName("items");
                Element  t_reselement	= (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result	        = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if(t_value_result.equals("fail"))
                {
                    return 0;
                }
                else
                {
                    int t_len	= t_nodes.getLength();
                    for (int i = 0; i < t_len; i++)
                    {
                        Element t_element		= (Element)t_nodes.item(i);

                        v_data1[order_i].wk_su			= ds.get_xml_data(t_element,"wk_su");
                        v_data1[order_i].wh_posi		= ds.get_xml_data(t_element,"wh_posi");
                        v_data1[order_i].wh_prodsu		= ds.get_xml_data(t_element,"wh_prodsu");

                        v_data1[order_i].wh_plt_su		= ds.get_xml_data(t_element,"wh_plt_su");
                        v_data1[order_i].rownum		= ds.get_xml_data(t_element,"rownum");

                        // A fresh load always starts the entered quantity at "0", whatever the
                        // server holds.
                        v_data1[order_i].mk_su		= "0";

                        v_data1[order_i].to_su		= ds.get_xml_data(t_element,"to_su");


                        // When wk_su ≤ to_su, wh_prodsu becomes prodsu + wk_su − to_su, floored at
                        // 0, and to_su becomes wk_su. For example, prodsu 10, wk_su 5, to_su 8
                        // gives 7, while to_su 20 gives 0. Otherwise wh_prodsu is multiplied by
                        // wh_plt_su: prodsu 3 with plt 2 gives 6.
                        if(Integer.parseInt(v_data1[order_i].wk_su) <= Integer.parseInt(v_data1[order_i].to_su)) {
                            int li_char = 0;
                            li_char = Integer.parseInt(v_data1[order_i].wh_prodsu) + Integer.parseInt(v_data1[order_i].wk_su) - Integer.parseInt(v_data1[order_i].to_su);

                            if(li_char > 0) {
                                v_data1[order_i].to_su      = ds.get_xml_data(t_element, "wk_su");

                                v_data1[order_i].wh_prodsu  = String.valueOf(li_char);
                            }else{
                                v_data1[order_i].to_su      = ds.get_xml_data(t_element, "wk_su");
                                v_data1[order_i].wh_prodsu  = "0";
                            }
                        }else{
                            v_data1[order_i].wh_prodsu = String.valueOf(Integer.parseInt(v_data1[order_i].wh_prodsu)*Integer.parseInt(v_data1[order_i].wh_plt_su));
                        }

                        // These are reassigned for every item, so after the loop the product code
                        // and name come from the last row.
                        ls_pcode		= ds.get_xml_data(t_element,"cd_code");
                        is_longname		= ds.get_xml_data(t_element,"cd_longname");

                        // ls_get_posi
                        if(order_i==0){
                            // Only the first row's position is kept; the position picker result is
                            // spliced into it to form ls_first_posi.
                            ls_get_posi = v_data1[order_i].wh_posi;
                        }
                        order_i++;
                    }
                }
            }
            catch  (SAXException Saxe)
            {
                Saxe.printStackTrace();
                return 1;
            }
            catch (IOException Ioe)
            {
                Ioe.printStackTrace();
                return 1;
            }
        }
        catch(ParserConfigurationException Pce)
        {
            Pce.printStackTrace();
            return 1;
        }
        return 1;
    }

    /**
     * A "fail" result returns 0 and leaves ls_pre at its previous value (initially "0/0"). Parse
     * errors print and return 1. order_i is counted but not used.
     */
    public int get_xml_data2(String xmlStr){

        dsappclass ds 	= new dsappclass();

        InputSource t_is      = new InputSource();
        String t_value_result;
        int order_i=0;
        try {
            DocumentBuilderFactory t_dbf 	= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db 			= t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc	        = t_db.parse(t_is);
                NodeList t_nodes        = t_doc.getElementsByTagName("items");
                Element  t_reselement	= (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result	        = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if(t_value_result.equals("fail"))
                {
                    return 0;
                }
                else
                {
                    // only the first item is read
                    for (int i = 0; i < 1; i++)
                    {
                        // Only item 0 is read, in the form "pre_su/mk_su".
                        Element t_element		= (Element)t_nodes.item(i);

                        ls_pre			= ds.get_xml_data(t_element,"pre_su");

                        // ls_pre becomes pre_su, a slash and then mk_su; action_key and the other
                        // callers copy it into the at_presu label.
                        ls_pre=ls_pre+"/"+ds.get_xml_data(t_element,"mk_su");
                        order_i++;
                    }
                }
            }
            catch  (SAXException Saxe)
            {
                Saxe.printStackTrace();
                return 1;
            }
            catch (IOException Ioe)
            {
                Ioe.printStackTrace();
                return 1;
            }
        }
        catch(ParserConfigurationException Pce)
        {
            Pce.printStackTrace();
            return 1;
        }
        return 1;
    }

}
