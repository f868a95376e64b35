/*
 * Runs a stock-transfer screen that scans box barcodes against a transfer order, looks up each box
 * on the server, uploads the scanned list as JSON and then re-queries the server to mark each row
 * as saved or failed. An Enter key on the barcode field drives action_key, which calls init_data1,
 * then set_data (which calls get_data1 and get_xml_data1), then viewlist_data1. The save button
 * drives save_data1, which calls json_mk_data1, uploads, then calls make_barcode_data, get_data2,
 * get_xml_data2 and verify_save, and redraws. All steps share the fixed arrays v_data1 and
 * v_data2, which are filled from index 0 upward, with the first null wk_barcode marking the end.
 * Each row's wk_save moves from "Read" after a scan to "Error", "Ok1" or "Ok2" after a save.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class jtp01b08Activity extends AppCompatActivity {

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    /**
     * This is the only request code that onActivityResult checks.
     */
    private static final int REQUEST_ACT_Bindpet = 3;

    /**
     * data_head holds the single header row and data holds the detail rows that viewlist_data1
     * rebuilds from v_data1.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();



    private Button b_ampm;

    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of both v_data1 and v_data2. Every loop runs up to this bound but stops early at
     * the first row whose wk_barcode is null.
     */
    int v_data1_arry = 5000;
    /**
     * Set to 1 after the first fill in onCreate. From then on, init_data1 may keep a list that has
     * not been saved yet.
     */
    public int v_data_init = 0;

    /**
     * Scanned rows, kept contiguous from index 0. set_data only ever writes the first free slot,
     * so the scanning loops can stop at the first null barcode.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Rows returned by the JT34 query after a save, in server order. verify_save matches them back
     * to v_data1 by barcode.
     */
    public data2[] v_data2 = new data2[v_data1_arry];

    public String gs_database = null;

    public String is_longname = null;
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;


    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_doc = ""; // 이체출고지시번호
    private String ls_work_type = "";
    private String ls_ampm = "";
    private String ls_amnt2 = "";
    private String ls_wh_cd = "";
    private String ls_wh_cd_nm = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    private String ls_pname = "";
    private double ld_gps_rtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jtp01b01);

        setTitle("재고이동프로그램(BOX바코드");

        // Both the reader and the editor come from the private "velmerex" preference file.
        mEditPreference = (mPreference = this.getSharedPreferences("velmerex", Activity.MODE_PRIVATE)).edit();
        // nvl turns a missing preference into "", so the equals check below cannot meet a null. A
        // blank stored user falls back to dsancappv12.gS_user.
        gw_user = nvl(mPreference.getString("gs_user", null));
        if(gw_user.equals("")){
            gw_user = nvl(dsancappv12.gS_user);
        }

        TextView tv_dept_cd = (TextView)findViewById(R.id.st_dept_cd);
        tv_dept_cd.setText("제품코드");

        TextView tv_dept = (TextView)findViewById(R.id.st_dept_nm);
        tv_dept.setText("제품명");

        Intent intent = getIntent();

        // The extras are read as Serializable and cast to String. A missing extra becomes ""
        // through nvl, and save_data1 later refuses to upload while ls_doc is "".
        ls_doc = nvl((String) intent.getSerializableExtra("la_doc")); // 이체출고지시번호
        ls_amnt2 = nvl((String) intent.getSerializableExtra("la_amnt2"));
        ls_pcode = nvl((String) intent.getSerializableExtra("la_pcode"));
        ls_pname = nvl((String) intent.getSerializableExtra("la_pname"));

        tv_dept = (TextView)findViewById(R.id.at_pcodename);
        tv_dept.setText(ls_pname);

        tv_dept_cd = (TextView)findViewById(R.id.at_pcode);
        tv_dept_cd.setText(ls_pcode);

        tv_dept_cd = (TextView)findViewById(R.id.at_pcount);
        tv_dept_cd.setText(ls_amnt2);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // 리스트뷰를 선택 가능하도록 설정
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);

        gs_tm = mtimeFormat.format(date);
        // Removes only the single space of the pattern, so the 19-character "yyyy-MM-dd HH:mm:ss"
        // result becomes 18 characters.
        gs_tm = gs_tm.replace(" ","");

        // The "a" pattern yields only the AM/PM marker of the default locale.
        ls_ampm = mHHFormat.format(date);

        // On a fresh instance v_data_init is 0, so the arrays are always filled here. Switching it
        // to 1 afterwards turns on the keep-pending-list check in init_data1.
        if(v_data_init == 0){
            init_data1();
            v_data_init = 1;
        }


        EditText tv_cbar = (EditText)findViewById(R.id.cbar);
        tv_cbar.requestFocus();


        viewlist_head1();

        // TYPE_NULL stops the soft keyboard from opening. Scanner input still arrives as key
        // events that end with Enter.
        tv_cbar.setInputType(InputType.TYPE_NULL);
        tv_cbar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    try {
                        action_key();
                    }
                    catch(NullPointerException e) {
                        // A NullPointerException anywhere in the scan path closes every activity
                        // in this task and ends the process.
                        ActivityCompat.finishAffinity(jtp01b08Activity.this);
                        System.exit(0);
                    }

                    // Returning true consumes the Enter key, so the field does not also handle it.
                    return true;
                }
                return false;
            }
        });

        Button b_save = (Button)findViewById(R.id.b_save);
        // Not focusable, so focus stays on the barcode field between scans.
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                save_data1();
            }
        });

    }

    protected void onActivityResult(int requestCode, int resultcode, Intent data) {

        super.onActivityResult(requestCode, resultcode, data);

        if ( requestCode == REQUEST_ACT_Bindpet) {
            if ( resultcode == RESULT_OK) {

                // 반입받을 창고
                ls_wh_cd = data.getStringExtra("cd_code");
                ls_wh_cd_nm = data.getStringExtra("cd_lname");
                TextView tv_dept = (TextView) findViewById(R.id.at_pcodename);
                tv_dept.setText(ls_wh_cd_nm);

                TextView tv_dept_cd = (TextView) findViewById(R.id.at_pcode);
                tv_dept_cd.setText(ls_wh_cd);

            } else {
                // Any result other than RESULT_OK clears both the fields and the two views.
                ls_wh_cd = "";
                ls_wh_cd_nm = "";
                TextView tv_dept = (TextView) findViewById(R.id.at_pcodename);
                tv_dept.setText(ls_wh_cd_nm);

                TextView tv_dept_cd = (TextView) findViewById(R.id.at_pcode);
                tv_dept_cd.setText(ls_wh_cd);
            }

        }
    }

    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat ("a");


    /**
     * Handles one scanned barcode. Blank input plays play_1 and shows a message. Otherwise the
     * field is cleared, the row is added through set_data, and the list is redrawn. play_2 then
     * plays whether or not set_data accepted the scan.
     */
    private void action_key(){
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        dsappclass ds = new dsappclass();

        if(ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        t_cbar.setText("");
        // If rows from a finished save are still shown, this starts a new list. If row 0 is still
        // "Read", the pending list is kept and the new barcode is appended to it.
        init_data1();
        set_data(ls_barcode);
        retrieve_data1();

        EditText tv_cbar = (EditText)findViewById(R.id.cbar);
        tv_cbar.requestFocus();

        ds.play_2();
    }

    // 수신된 하나의 RFID/바코드 데이터를 1개의 사용자 구조체 배열에 쌓고 바로 조회한다.
    private void set_data(String arg_barcode){

        // Only the part before the first "@" is kept: "B100@3" becomes "B100", and a value with no
        // "@" is kept whole.
        String ls_barcode = arg_barcode.split("@")[0];

        // 빈 칸이면 서버에서 조회해 넣고, 이미 있는 바코드면 중복으로 알린다.
        for(int im = 0; im < v_data1_arry; im++){
            // The first null slot is the end of the list, so every earlier row has already been
            // compared for duplicates.
            if(v_data1[im].wk_barcode == null){
                // get_data1 writes product fields straight into slot im before the barcode is set.
                // A "fail" result returns 0, which passes this check but leaves wk_pcode empty.
                if(get_data1(ls_barcode, im) < 0){
                    Toast.makeText(this,"조회 중 오류가 발생하였습니다.",Toast.LENGTH_LONG).show();
                    return;
                }

                // wk_barcode stays null in this case, so the slot counts as free and the next scan
                // overwrites it.
                if(nvl(v_data1[im].wk_pcode).equals("")){
                    Toast.makeText(this,"이미 처리된 자료입니다(pname).",Toast.LENGTH_LONG).show();
                    return;
                }

                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_save = "Read";

                return;

            } else {
                if(ls_barcode.equals(v_data1[im].wk_barcode)){
                    Toast.makeText(this,"이미 처리된 자료입니다.",Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

    }

    /**
     * Joins every scanned barcode into a quoted, comma-separated list for the JT34 query. For
     * example, rows ab'c and d give 'ab''c','d'. An empty list gives "".
     */
    private String make_barcode_data(){

        String ls_barcode = "";

        for(int im = 0; im < v_data1_arry; im++){
            if(v_data1[im].wk_barcode == null){
                break;
            } else {
                // Doubling each single quote keeps a barcode containing a quote inside its own
                // quoted item.
                String ls_item = v_data1[im].wk_barcode.replace("'", "''");
                if(im == 0){
                    ls_barcode = "'" + ls_item + "'";
                } else {
                    ls_barcode = ls_barcode + "," + "'" + ls_item + "'";
                }
            }
        }

        return ls_barcode;

    }


    /**
     * Uploads the scanned rows against ls_doc and then checks what the server stored. It returns
     * "" when a guard stops it, the upload result when the upload fails, and the barcode list on
     * success.
     */
    private String save_data1(){
        // Rows no longer "Read" are saved already; a second press must not upload them again.
        if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
            Toast.makeText(this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return "";
        }
        gs_database = "astro";
        String ls_sql_type = "JT82";
        if(ls_doc.equals("")){
            Toast.makeText(this,"이체출고지시서 번호가 없습니다. 지시서 화면에서 다시 선택하세요.",Toast.LENGTH_LONG).show();
            return "";
        }

        String Url = "anda/Anda_json_send.asp"; // 업로드
        // Both server calls build their URL the same way, passing the encoded user and key from
        // dsancappv12 as utest1 and utest3.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;


        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        // The returned sequence string signals failure as either "" or "0000000000". Any other
        // value is taken as success.
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ls_seq.equals("")){
            Toast.makeText(this,"저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return ls_seq;

        } else if(ls_seq.equals("0000000000")) {
            Toast.makeText(this,"저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
            return ls_seq;

        } else {
            Toast.makeText(this,"자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        }

        // Runs only after a successful upload. The quoted list asks JT34 which of these barcodes
        // the server now holds.
        String ls_barcode = make_barcode_data();
        get_data2(ls_barcode);

        // verify_save reads v_data2, which get_data2 has just filled, so this order must be kept.
        verify_save();

        // Redraws the list so the status column shows each row's new wk_save.
        retrieve_data1();


        return ls_barcode;

    }

    // 서버에 등록된 자료가 지시된 수량만큼 완료 되었는지 조사한다 바코드 기준으로
    private void verify_save(){

        // 모든 자료를 저장 Error 처리
        for (int im = 0; im < v_data1_arry; im++) {
            // Every scanned row is first set to "Error", so any barcode the server did not return
            // stays "Error".
            if(v_data1[im].wk_barcode == null){
                break;
            } else {
                v_data1[im].wk_save = "Error";
            }
        }

        // 등록된, 혹은 등록 시도한 데이터로 부터 다시 조회
        String ls_barcode = "";
        int ii = 0;
        for (int im = 0; im < v_data1_arry; im++) {
            if(v_data2[im].wk_barcode == null){
                break;
            } else {
                ls_barcode = v_data2[im].wk_barcode;

                // 등록된 자료 바코드를 원본과 매치한다.
                for (ii = 0; ii < v_data1_arry; ii++) {
                    if(v_data1[ii].wk_barcode == null){
                        break;
                    } else {
                        if(v_data1[ii].wk_barcode.equals(ls_barcode)){
                            // A barcode returned once ends as "Ok1" and one returned twice ends as
                            // "Ok2". A third return flips it back to "Ok1".
                            if(v_data1[ii].wk_save.equals("Ok1")){
                                v_data1[ii].wk_save = "Ok2";
                            } else {
                                v_data1[ii].wk_save = "Ok1";
                            }
                            // Only the first matching row is updated. set_data rejects duplicate
                            // barcodes, so there is at most one match.
                            break;
                        }
                    }
                }

            }
        }

    }


    /**
     * Only redraws from v_data1 and makes no server call.
     */
    public void retrieve_data1(){
        viewlist_data1();
    }


    // 서버로 부터 데이터를 받아와서 배열에 넣는다
    private int get_data1(String arg_barcode, int arg_row){

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        l_url += "&at_type=JT31"; // 조건 조회
        // The barcode is appended to the query string as it is, without URL encoding.
        l_url += "&arg_num_001=" + arg_barcode; // 바코드

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // Passes on get_xml_data1's code: -1 on a parse error, 0 on a "fail" result and 1
        // otherwise. set_data treats only a negative code as an error.
        return get_xml_data1(retr, arg_row);
    }

    // 서버로 부터 데이터를 받아와서 배열에 넣는다
    private int get_data2(String arg_barcode){

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        l_url += "&at_type=JT34"; // 조건 조회
        // The argument is the quoted list from make_barcode_data, such as 'A','B'.
        l_url += "&arg_num_001=" + arg_barcode; // 바코드 목록

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data2(retr);

        // Returns 1 whatever get_xml_data2 reported.
        return 1;
    }


    /**
     * One scanned box. Every field is a string taken from the lookup XML, and wk_save holds
     * "Read", "Error", "Ok1" or "Ok2".
     */
    class data1
    {

        String wk_barcode = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_su = null;
        String wk_whcd = null; // 창고 코드
        String wk_whcd_nm = null; // 창고 코드명
        String wk_save = null;

    }

    /**
     * One barcode row returned by the JT34 check. Only wk_barcode is used for matching.
     */
    class data2
    {

        String wk_barcode = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_whcd = null; // 창고 코드
        String wk_su = null;

    }




    /**
     * Replaces all 5000 rows with empty objects and also clears v_data2 through init_data2. The
     * one exception is when the list is pending, meaning row 0 is "Read" after the first init;
     * then nothing is reset.
     */
    private void init_data1(){

        int im = 0;
        // The v_data_init test comes first, so the very first call, when v_data1[0] is still null,
        // never dereferences it.
        if(v_data_init == 1 && v_data1[im].wk_save != null && v_data1[im].wk_save.equals("Read")){
            return;
        }
        for (im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }

        init_data2();

        return;
    }

    private void init_data2(){

        for (int im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }

        return;
    }

    /**
     * The header uses the same row layout and view ids as the detail list, so its labels sit above
     * the matching columns.
     */
    public void viewlist_head1()
    {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_wk_barcode", "바코드");
        map_head.put("sv_wk_pcode", "창고");
        map_head.put("sv_wk_pname", "품명");
        map_head.put("sv_wk_su", "수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.jt_p01b01_row, new String[] { "sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname", "sv_wk_su"}, new int[] {R.id.t_barcode, R.id.t_pcode, R.id.t_pname, R.id.t_su});
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    /**
     * Rebuilds the detail list from v_data1 up to the first null barcode, and binds a new adapter
     * on each call.
     */
    public void viewlist_data1()
    {
        data.clear();
        for(int i = 0; i < v_data1_arry; i++)
        {
            if(v_data1[i].wk_barcode == null){
                break;
            }

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            // The column keyed sv_wk_pcode shows the warehouse name wk_whcd_nm, not the product
            // code.
            map.put("sv_wk_pcode", v_data1[i].wk_whcd_nm);
            map.put("sv_wk_pname", v_data1[i].wk_pname);
            map.put("sv_wk_su", v_data1[i].wk_su);
            // The wk_save status goes into t_save, a view the header row does not fill.
            map.put("sv_wk_save", v_data1[i].wk_save);

            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.jt_p01b01_row, new String[] {"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname", "sv_wk_su", "sv_wk_save"}, new int[] {R.id.t_barcode, R.id.t_pcode, R.id.t_pname, R.id.t_su, R.id.t_save });
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);


        //모든 리스트뷰 포커스 없도록 하기 위해서(*중요!!!)
        lv.setFocusable(false);
    }


    /**
     * Builds {"QueryCD": type, "Sabun": user, "Column": names, "Argment": [rows]}. There is one
     * row object per scanned barcode, in list order.
     */
    private String json_mk_data1(String la_type){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        String str = "";

        int li_loop = v_data1_arry;

        int ii = 0;
        // Every scanned row goes into the upload. A row whose put throws is dropped and the loop
        // goes on.
        for (ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();

            try {
                if(v_data1[ii].wk_barcode == null){
                    break;
                } else {
                    jsonObject.put("B_TYPE", "MV");
                    jsonObject.put("BARCODE", v_data1[ii].wk_barcode);
                    jsonObject.put("RBARCODE", v_data1[ii].wk_barcode);
                    jsonObject.put("RGSTID", gw_user);
                    jsonObject.put("P_PRODCODE", v_data1[ii].wk_pcode);
                    // toInt normalises the quantity, so "1,200.0" is sent as "1200" and a blank or
                    // non-numeric value is sent as "0".
                    jsonObject.put("CD_AMNT2", String.valueOf(toInt(v_data1[ii].wk_su)));
                    jsonObject.put("DEPT", "0000");
                    jsonObject.put("DOC_NO", nvl(ls_doc));

                    jsonArray.put(jsonObject);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } // for ii


        try {
            json.put("QueryCD", la_type);
            // Sabun always uses dsancappv12.gS_user. RGSTID uses gw_user, which prefers the stored
            // preference, so the two can differ.
            json.put("Sabun", dsancappv12.gS_user);
            // The column list names the row keys in the order they are put above.
            json.put("Column", "B_TYPE,BARCODE,RBARCODE,RGSTID,P_PRODCODE,CD_AMNT2,DEPT,DOC_NO");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        str = json.toString();

        return str;

    }


    /**
     * Returns an empty string for any type.
     */
    private String json_mk_data2(String la_type){

        String str = "";


        return str;

    }




    // 자료 조회 시 xml로 받아서 파싱하여 배열에 넣는다.
    public int get_xml_data1(String xmlStr, int arg_row){
        dsappclass ds = new dsappclass();

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        Document t_doc = null;

        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티를 읽지 않도록 한다(지원하지 않는 파서면 그대로 사용)
            try {
                // Stops the parser from loading external entities. A parser that does not support
                // these features throws, and parsing then goes on with its defaults.
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // 무시
            }
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            NodeList t_nodes = null;
            String t_value_result = "";
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                // The text of the first result element decides the outcome. The items elements
                // carry the data.
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            } catch (SAXException e) {
                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }

            // Returns 0 only when the result says "fail", -1 on a parse error and 1 on a normal
            // read.
            if(t_value_result.equals("fail")){
                return 0;
            }

            int t_len = t_nodes.getLength();
            Element t_element = null;
            int order_i = 0;

            // Every items element writes into the same row arg_row, so with several elements the
            // last one wins. With none, the row keeps its previous fields.
            for(int i = 0; i < t_len; i++){
                t_element = (Element)t_nodes.item(i);

                v_data1[arg_row].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                v_data1[arg_row].wk_pname = ds.get_xml_data(t_element, "cd_name");
                v_data1[arg_row].wk_su = ds.get_xml_data(t_element, "prodr_normal_cnt");

                v_data1[arg_row].wk_whcd = ds.get_xml_data(t_element, "wh_cd");
                v_data1[arg_row].wk_whcd_nm = ds.get_xml_data(t_element, "wh_cd_nm");

                order_i++;

            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // Also reached after a ParserConfigurationException, which is printed and otherwise
        // ignored.
        return 1;
    }


    // 자료 조회 시 xml로 받아서 파싱하여 배열에 넣는다.
    public int get_xml_data2(String xmlStr){
        dsappclass ds = new dsappclass();

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        Document t_doc = null;

        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티를 읽지 않도록 한다(지원하지 않는 파서면 그대로 사용)
            try {
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // 무시
            }
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            NodeList t_nodes = null;
            String t_value_result = "";
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            } catch (SAXException e) {
                e.printStackTrace();
                // Unlike get_xml_data1, a parse error here returns 1, so callers see the same code
                // as a normal read.
                return 1;
            } catch (IOException e) {
                e.printStackTrace();
                return 1;
            }

            if(t_value_result.equals("fail")){
                return 0;
            }

            int t_len = t_nodes.getLength();
            Element t_element = null;
            int order_i = 0;

            // Rows are stored from index 0 in document order. The JT34 check only works on the
            // entries written by this call.
            for(int i = 0; i < t_len; i++){
                t_element = (Element)t_nodes.item(i);

                v_data2[order_i].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                v_data2[order_i].wk_pname = ds.get_xml_data(t_element, "cd_name");
                v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "b_barcode");

                order_i++;

            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }





    /**
     * Maps null to "" and trims: " A1 " becomes "A1".
     */
    private String nvl(String str){
        String str_return = str;
        if(str_return == null) str_return = "";

        str_return = str_return.trim();

        return str_return;
    }

    /**
     * Returns 0 for blank or unparsable input. "12" gives 12. "1,234.9" fails the integer parse,
     * loses its comma and is truncated to 1234.
     */
    private int toInt(String arg_str){

        arg_str = nvl(arg_str);

        if(arg_str.equals("")){
            return 0;
        } else {
            try {
                return Integer.parseInt(arg_str);
            } catch (NumberFormatException e) {
                try {
                    Double dval = Double.parseDouble(arg_str.replace(",", ""));
                    return dval.intValue();
                } catch (NumberFormatException e1) {
                    return 0;
                }
            }
        }
    }

    // 각 항목을 클릭했을 때의 이벤트 처리
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long l_position) {
            // Shows the clicked row's index and redraws the detail list. The scan data itself is
            // not changed.
            String ls_row = String.valueOf(position);

            Toast.makeText(getApplicationContext(), ls_row,   Toast.LENGTH_SHORT).show();
            viewlist_data1();

        }
    };


    private View.OnClickListener m_ampm_listener;
}
