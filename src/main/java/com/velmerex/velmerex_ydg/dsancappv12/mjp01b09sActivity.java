/*
 * Loads, edits and uploads per-position quantities for one document and product. onCreate reads
 * the user from preferences and the document fields from the intent, sets up a header list and a
 * detail list, then action_key loads rows. get_data1 and get_xml_data1 fill the fixed v_data1
 * array from the server XML, and viewlist_data1 shows it. Taps on the detail list open a number
 * pad whose result sets that row's mk_su. The position button opens another screen whose result
 * changes the position filter and reloads. Save uploads the rows (CR02) and a summary (CR10),
 * reloads and finishes.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class mjp01b09sActivity extends AppCompatActivity {

    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * Request codes that onActivityResult uses to tell a number pad result from a position result.
     */
    private static final int REQUEST_ACT_NUM = 1 ;   // 요청번호 입력
    private static final int REQUEST_POSI_NUM = 2 ;   // 요청번호 입력

    // 상단 리스트...
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    // 하단 리스트...
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;


    //전화번호 권한 요구
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private Button b_ampm;
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Capacity of v_data1. init_data1 fills every slot with a row whose fields are all null, so
     * loops that stop at the first null wk_su or mk_su end right after the loaded rows.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database= null;
    public String is_longname = null;
    /**
     * Index of the detail row tapped last. onActivityResult writes the number pad result into this
     * row.
     */
    public int ii_select = 0;

    public String gw_user = null;
    // 작업 시각
    public String gs_tm  = null;
    public String gs_date = null;

    /**
     * ls_get_posi is the position of the first loaded row, set by get_xml_data1. ls_first_posi is
     * that position after the user's edit.
     */
    private String ls_first_posi = "";
    private String ls_get_posi = "";

    // 전달 변수
    private String la_seq = "";
    private String ls_pcode = "";
    private String ls_pname = "";
    private String ls_dev_selldt = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private String ls_dev_orderno = "";

    private int li_mksu = 0;
    /**
     * Set to 1 when a number pad or position screen is launched, and reset to 0 in
     * onActivityResult. While it is 1, both click handlers return at once, so only one popup runs
     * at a time.
     */
    public int li_popup =0;


    //  업무 사용 로케이션
    public String ls_wh_cd = "";

    /**
     * gs_date gets an eight-digit year-month-day, but action_key later replaces it with the first
     * eight characters of la_seq.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * After onCreate removes the space, gs_tm has no blank between date and time. It is sent as
     * arg011 by json_mk_data2.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker, which is stored in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b021s);
        setTitle("원부자재입고관리프로그램");

        //자동저장된 preference에서 회원 ID 읽어오기
        mEditPreference =
                (mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE))
                        .edit();
        // Null if the preference was never saved. The value is sent as wh_user, as arg004 and as
        // Sabun for CR10.
        gw_user = mPreference.getString("gs_user", null);



        // 데이터 전달 받음...
        Intent intent = getIntent();
        // Each extra is cast to String, and a missing extra leaves the field null. action_key
        // needs la_seq to be non-null with at least eight characters.
        la_seq = (String) intent.getSerializableExtra("la_seq");
        ls_pcode = (String) intent.getSerializableExtra("la_pcode");
        ls_pname = (String) intent.getSerializableExtra("la_pname");
        ls_dev_selldt = (String) intent.getSerializableExtra("la_dev_selldt");
        ls_dev_orderno = (String) intent.getSerializableExtra("la_dev_orderno");



        // 리스트 뷰 설정...
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head); //lv 명칭 설정
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);


        // 작업 로케이션
        dsappclass ds = new dsappclass();
        // The key is "3" followed by the department code. The result is the initial position
        // filter for loading.
        this.ls_wh_cd = ds.get_value("DS03" ,"3"+dsancappv12.gs_dept);

        Date date = new Date();
        // The date and the time come from the same Date, so they always agree.
        this.gs_date = mdateFormat.format(date);
        this.gs_tm   = mtimeFormat.format(date);
        this.gs_tm = gs_tm.replace(" " , "");

        this.ls_ampm = mHHFormat.format(date);

        // view list setting
        viewlist_head1() ;


        //listview setting2
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det); //lv 명칭 설정
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // Ignores the tap while another popup is open.
                if (li_popup == 0) {
                    li_popup = 1;
                }
                else
                {
                    return;
                }


                ii_select = position;

                Intent inf2_barcode = new Intent(mjp01b09sActivity.this, calcpadActivity.class);
                // The entered number comes back through onActivityResult under REQUEST_ACT_NUM and
                // is applied to row ii_select.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);

            }
        });


        final Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                }
                else
                {
                    return;
                }

                Intent inf2_barcode = new Intent(mjp01b09sActivity.this, croxpposiActivity.class);
                // The result arrives under REQUEST_POSI_NUM, where it rewrites the position filter
                // and reloads.
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });



        final Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving has no li_popup guard, so it can run while a popup is open.
                save_data1();
            }
        });
        // Runs last because it fills the detail list found above and uses ls_wh_cd, which was set
        // earlier.
        action_key();
    }


    // 반환값 확인
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reset on every result, cancelled ones too, so the next tap can open a popup again.
        li_popup = 0 ;

        if (requestCode == REQUEST_ACT_NUM ) {
            if(resultCode == RESULT_OK) {
                // The intent is read only on RESULT_OK, because a cancelled screen may return no
                // data.
                String ls_num = data.getStringExtra("IN_NUM") ;
                Toast.makeText(getApplicationContext(), ls_num , Toast.LENGTH_SHORT).show();
                // Writes the entered number into the row tapped last, then recomputes the running
                // totals. An entry that is not a whole number, such as "" or 2.5, counts as 0.
                v_data1[ii_select].mk_su = String.valueOf(dsappclass.pad_int(ls_num));
                data1_recalc();
                viewlist_data1();
            }
        }

        else if (requestCode == REQUEST_POSI_NUM ) {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if ( ls_get_posi.length() >0)
                {
                    // Replaces as many trailing characters of the first row's position as the
                    // entered number has. For example, "A0010203" with "99" entered gives
                    // "A0010299". An entry as long as ls_get_posi or longer replaces it whole.
                    ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length() -ls_num.length())) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    // The reload below lists the positions from this one on, as get_data1 sends
                    // ls_wh_cd as arg_num_003.
                    ls_wh_cd = ls_first_posi;
                }
                else
                {
                    // ls_wh_cd keeps its previous value here, so the reload uses the same filter
                    // as before.
                    ls_first_posi = "";
                }


                retrieve_data1();
            }
        }
    }

    /**
     * Sets each row's to_su to the sum of mk_su from row 0 through that row. For example, mk_su 3,
     * 0, 5 gives to_su 3, 3, 8. The loop stops at the first null mk_su, which is the first slot
     * past the loaded rows because get_xml_data1 sets loaded rows to "0".
     */
    private void data1_recalc()
    {
        int li_mk_su = 0;
        for (int i =0 ; v_data1[i].mk_su != null;  i++ )
        {
            li_mk_su = li_mk_su + Integer.parseInt(v_data1[i].mk_su);
            v_data1[i].to_su = String.valueOf(li_mk_su);
        }
    }

    /**
     * For each loaded row whose to_su is not zero, copies the planned quantity wh_prodsu into
     * mk_su. Rows with a zero to_su keep their mk_su. The value is parsed first, so "007" is
     * stored as "7".
     */
    private  void data1_set_mksu()
    {
       int li_mk_su = 0;
        for (int i =0 ; v_data1[i].wk_su != null;  i++ )
        {
            if (Integer.parseInt(v_data1[i].to_su) != 0) {
               li_mk_su = Integer.parseInt(v_data1[i].wh_prodsu);
               v_data1[i].mk_su = String.valueOf(li_mk_su);
            }
        }
    }





    // 작업지시 선택 (작업지시 코드 구하기 , 제품명 구하기 )
    private void action_key() {
        // Replaces today's date with the first eight characters of la_seq. A shorter la_seq throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        gs_date = la_seq.substring(0, 8);
        Toast.makeText(this, gs_date,
                Toast.LENGTH_LONG).show();
        retrieve_data1();

        // This runs after the load, and get_xml_data1 overwrites ls_pcode with each row's cd_code.
        // So when rows came back, the label shows the last row's code, not the intent value.
        if ( ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }


        if ( ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }





    }


    //입고 저장

    private String  save_data1(){

        // Sums mk_su over the loaded rows whose to_su is not zero. For example, rows with (to_su,
        // mk_su) of (5, 5), (0, 3), (8, 3) give 8. json_mk_data2 sends this total as arg005, so it
        // must be computed before save_data2.
        li_mksu = 0;
        // 입고 갯수 구하기
        for (int i = 0; v_data1[i].wk_su != null; i++) {
           if (Integer.parseInt(v_data1[i].to_su) != 0) {
                int li_su = Integer.parseInt(v_data1[i].mk_su);
                li_mksu = li_mksu + li_su;
            }
        }
        gs_database= "YUHAN";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        String l_url =  dsancappv12.gs_aurl +"/" + Url+"?utest1=" +dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey;
        String lXml =  json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();

        // Sends the JSON body to the URL, which carries the encoded user and key as query
        // parameters. ds.upload_failed judges the returned string.
        String ls_seq =  ds.web_upload_json(l_url, lXml);

        // Runs after the detail upload, sending the total in li_mksu. The data is then reloaded
        // and the activity closes, with RESULT_OK unless the save error was shown.
        save_data2()  ;
        retrieve_data1()  ;


        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
           Toast.makeText(getApplicationContext(),
                   "자료가 저장되었습니다.-hist" + ls_seq , Toast.LENGTH_SHORT).show();
            //result 그리고 finish

            Intent intent = new Intent() ;
            setResult(RESULT_OK, intent);
        }
        // Finishes even on failure. In that case setResult is not called here.
        finish() ;
        return ls_seq ;
    }



    /**
     * Uploads the single summary record. Its result is only shown as a toast, and save_data1
     * ignores the return value.
     */
    private String  save_data2(){
        gs_database= "YUHAN";
        String ls_sql_type = "CR10";
        String Url = "anda/Anda_json_send.asp";
        String l_url =  dsancappv12.gs_aurl +"/" + Url+"?utest1=" +dsancappv12.gS_en_user +"&utest3="+dsancappv12.gS_en_ckey;
        String lXml =  json_mk_data2(ls_sql_type);
        dsappclass ds = new dsappclass();

        String ls_seq =  ds.web_upload_json(l_url, lXml);


        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),
                    "자료가 저장되었습니다.-mksu" + ls_seq , Toast.LENGTH_SHORT).show();
        }

        return ls_seq ;
    }

    // 자료 가져오기
    public void retrieve_data1(){
        // Clears and refills v_data1, then rebuilds the detail list from it.
        get_data1() ;
        viewlist_data1() ;
    }

    private int get_data1(){
        // Clears the whole array first, so a reload that returns fewer rows leaves no stale rows
        // behind.
        init_data1() ;
        gs_database= "yuhan" ;
        String Url = "anda/anda_xml.asp";
        // Query arguments are the document sequence, the product code and the position filter
        // ls_wh_cd.
        String l_url =  dsancappv12.gs_aurl +"/" + Url+"?utest1=" +dsancappv12.gS_en_user +"&utest3="+ dsancappv12.gS_en_ckey+
                "&at_type=CR09" +"&arg_num_001="+ la_seq +"&arg_num_002=" +ls_pcode
                +      "&arg_num_003=" + ls_wh_cd;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        // Calls ds.play_2 when get_xml_data1 returns 1 and ds.play_1 otherwise. get_data1 itself
        // always returns 1.
        if (get_xml_data1(retr) == 1) {
            ds.play_2() ;

        }
        else{
            ds.play_1() ;
        }
        return 1 ;
    }


    /**
     * Allocates a new empty row for every one of the v_data1_arry slots on each load.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new mjp01b09sActivity.data1();


        }
    }

    public void viewlist_head1() {
        // head 클리어
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String,String>();

        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "계획수량");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        // The header row uses the same keys and row layout as the detail list, so the columns line
        // up.
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[]{ "sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu });
        ((ListView)findViewById(R.id.ycl_sv_head)).setAdapter(sa_head);
    }



        public void viewlist_data1() {
        // 스캔 내역 화면 보이기...
        data.clear();
        int i = 0;

        // One map per loaded row. The loop ends at the first slot whose wk_su is null.
        while(v_data1[i].wk_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            data.add(map);
            i = i +1;
        }

        // A new adapter is built on every call, replacing the previous one.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[]{ "sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[] { R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu });
        ((ListView)findViewById(R.id.ycl_sv_det)).setAdapter(sa);

     }


    private String  json_mk_data1( String la_type ) {


        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = 800;

        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();

            try {
                // Sending stops at the first row whose mk_su is null, and rows with a zero mk_su
                // are skipped. At most 800 rows are sent. A non-numeric
                // mk_su throws NumberFormatException, which the JSONException handler does not
                // catch.
                if (v_data1[ii].mk_su ==null) break;
                if (Integer.parseInt(v_data1[ii].mk_su) == 0) continue;

                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type","PO01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate",ls_dev_selldt);
                // The from-position is always the fixed "00000000", and the to-position is the
                // row's own wh_posi.
                jsonObject.put("wh_fposi", "00000000");
                jsonObject.put("wh_tposi",  v_data1[ii].wh_posi);
                jsonObject.put("wh_su",v_data1[ii].mk_su);
                jsonObject.put("wh_user",gw_user);
                // The wh_tm key carries ls_dev_orderno.
                jsonObject.put("wh_tm", ls_dev_orderno );
                jsonObject.put("doc_seq", la_seq);

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", la_type);
            // Sabun here comes from dsancappv12.gS_user, while json_mk_data2 uses gw_user.
            json.put("Sabun", dsancappv12.gS_user);
            // Lists the same eleven keys that each row object carries.
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();
        return loc_Ret;

    }




    /**
     * Builds a one-element Argment array holding the summary: product, date, user, the total
     * li_mksu, the department and the time.
     */
    private String  json_mk_data2( String la_type ) {


        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("arg001",  ls_pcode );
            jsonObject.put("arg002", gs_date);
            jsonObject.put("arg003","1111");
            jsonObject.put("arg004",gw_user);
            // li_mksu is the total that save_data1 computes just before calling save_data2.
            jsonObject.put("arg005", li_mksu);
            jsonObject.put("arg006",  dsancappv12.gs_dept);     // 작업장
            jsonObject.put("arg007", "");
            jsonObject.put("arg008",  "" );
            jsonObject.put("arg009",  "" );
            jsonObject.put("arg010","0001");
            jsonObject.put("arg011",gs_tm);


            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // QueryCD is the literal "CR10", whatever la_type is passed.
            json.put("QueryCD", "CR10");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();
        return loc_Ret;

    }



    /**
     * Parses the server XML into v_data1 starting at slot 0, one slot per "items" element in
     * document order. It returns 1 on success and 0 otherwise.
     */
    public int  get_xml_data1( String xmlStr){

        dsappclass ds = new dsappclass();

        InputSource t_is ;
        t_is = new InputSource();

        int t_len = 0;

        int order_i = 0;

        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE 선언은 받지 않음 (지원하지 않는 파서에서는 무시)
            try {
                // Rejects DOCTYPE declarations. If the parser does not support this feature, the
                // exception is printed and parsing goes on without it.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException featureError) {
                featureError.printStackTrace();
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream( new StringReader(xmlStr));


            try {

                Document t_doc = t_db.parse(t_is);

                // item을 parsing하기 위해
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // result 값을 추출하기 위해..
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // Returns 0 when the server reports "fail". Parse and IO errors also return 0,
                // so get_data1 does not treat them as a successful load.
                if ( t_value_result.equals("fail"))
                {
                    return 0 ;
                }

                t_len = t_nodes.getLength();

                for (int i = 0; i < t_len ; i++) {

                    // items 의 갯수만큼을 놀면서
                    Element t_element = (Element)t_nodes.item(i);

                    // 각각의 요소 값을 추출한다
                    v_data1[order_i].wk_su =  ds.get_xml_data(t_element, "wk_su") ;
                    v_data1[order_i].wh_posi =  ds.get_xml_data(t_element, "wh_posi") ;
                    v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu") ;
                    v_data1[order_i].wh_plt_su =  ds.get_xml_data(t_element, "wh_plt_su") ;
                    v_data1[order_i].rownum =  ds.get_xml_data(t_element, "rownum") ;
                    // Every loaded row starts with mk_su "0". This keeps data1_recalc and
                    // json_mk_data1 inside the loaded rows and means nothing is entered yet.
                    v_data1[order_i].mk_su = "0" ;
                    v_data1[order_i].to_su = ds.get_xml_data(t_element, "to_su") ;

                    // Caps to_su and wh_prodsu at wk_su. For example, wk_su 40 with to_su 55 sets
                    // both to 40. A non-numeric value throws NumberFormatException, which the
                    // handlers below do not catch.
                    if (Integer.parseInt(v_data1[order_i].wk_su)
                            <Integer.parseInt(v_data1[order_i].to_su) ) {
                        v_data1[order_i].to_su = v_data1[order_i].wk_su;
                        v_data1[order_i].wh_prodsu = v_data1[order_i].wk_su ;
                    }

                    // Overwritten for each row, so after the loop ls_pcode and is_longname hold
                    // the last row's values.
                    ls_pcode = ds.get_xml_data(t_element, "cd_code") ;
                    is_longname = ds.get_xml_data(t_element, "cd_longname") ;


                    // Only the first row's position is kept, as the base that a position edit
                    // rewrites.
                    if (order_i == 0)
                    {
                        ls_get_posi = v_data1[order_i].wh_posi ;
                    }
                    order_i = order_i +1 ;



                }

            } catch (SAXException saxError) {
                saxError.printStackTrace();  return 0 ;
            } catch (IOException ioError) {
                ioError.printStackTrace();  return 0 ;
            }
        } catch (ParserConfigurationException parserError) {
            parserError.printStackTrace();  return 0 ;
        }
        // Also returns 1 when the result is not "fail" but no items came back.
        return  1 ;

    }

    // init data
    class data1 {
        /**
         * Every field is held as text. A null wk_su or mk_su marks a slot past the loaded rows.
         */
        String  wk_su =null ;
        String  wh_posi = null ;
        String  wh_prodsu = null ;
        String  wh_plt_su = null ;
        String  mk_su = null ;
        String  rownum = null ;
        String  to_su = null ;
    }

    private AdapterView.OnItemClickListener mItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int li_select, long l_position) {
                    // Shows the tapped index. The header list has one row, so any tap on it
                    // applies the planned quantities.
                    String ls_row = String.valueOf(li_select);
                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT ).show();
                   // Fills mk_su from wh_prodsu and redraws, but does not run data1_recalc, so
                   // to_su keeps its earlier values.
                   data1_set_mksu() ;
                   viewlist_data1();
                }
            };


}
