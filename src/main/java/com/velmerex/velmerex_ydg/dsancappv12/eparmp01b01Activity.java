/*
 * Production-entry screen that loads the day's planned items from a server, lets the user enter a
 * produced quantity per item and posts the results back. On start it reads the user and department
 * from preferences, sets the date and timestamp in get_tm, draws a one-row column header and
 * retrieves rows. retrieve_data1 clears the fixed v_data1 array, fills its front from the server's
 * XML reply and rebuilds the detail list from it. Tapping a detail row stores its index in
 * ii_select and opens a calculator whose result is written into that row. Saving posts every
 * nonzero row as JSON, then posts a one-row summary with the same timestamp, then reloads, which
 * resets all entered quantities to "0".
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

public class eparmp01b01Activity extends AppCompatActivity {
    /**
     * data_head holds the single map of column labels for the header list, and data holds one map
     * per filled v_data1 row; viewlist_data1 rebuilds data from scratch each time.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private View.OnClickListener m_ampm_listener;
    private Button b_ampm;
    private double ld_gps_rtn;
    /**
     * Request code for the quantity calculator opened by a detail-row tap; its result goes into
     * v_data1[ii_select].wh_mk_su.
     */
    private final static int REQUEST_ACT_NUM = 1;
    /**
     * Request code whose result replaces the tail of ls_get_posi to form ls_first_posi before a
     * reload.
     */
    private final static int REQUEST_POSI_NUM = 2;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final static int MULTIPLE_PERMISSIONS = 101;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    /**
     * Both refer to the private "velmerex" preferences; onCreate only reads gs_user and gs_dept
     * from them.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;


    /**
     * Capacity of v_data1, also the loop bound in init_data1 and json_mk_data1.
     */
    int v_data1_arry = 5000;
    /**
     * Filled rows sit contiguously from index 0, and the first record whose wh_mk_su is null marks
     * the end for every loop that walks the array.
     */
    public data1 v_data1[] = new data1[v_data1_arry];

    public String gs_database = null;                       /* 자료창구분 */
    public String is_longname = null;    // 거래처명 전역변수
    /**
     * Set on a detail-row tap before the calculator starts, so the returned number lands on the
     * row that was tapped.
     */
    public int ii_select = 0;     // 선택된 행 순번
    public String gw_user = null;    // USER_ID
    /**
     * User prefix plus the timestamp with its space removed, rebuilt by each get_tm call.
     */
    public String gs_tm = null;    // TM
    /**
     * Eight-digit day string used both as the retrieval argument and as the date on saved rows.
     */
    public String gs_date = null; // 기준일자
    public String gs_dept = null; // 부서명

    private String ls_first_posi = "";    // 기본창고
    private String ls_get_posi = "";    // 바코드스캔 기본창고 전체
    private String ls_work_type = "";    //작업구분
    private String ls_ampm = "";

    /**
     * Running total of entered quantities, reset and summed on each save.
     */
    private int li_mksu = 0;                  /* 생산완료 수량(합계) */
    private String ls_pcode = "";

    /**
     * mdateFormat gives yyyyMMdd for gs_date, and mtimeFormat gives the timestamp that get_tm
     * strips of its single space to yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat     mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat     mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    SimpleDateFormat     mHHFormat = new SimpleDateFormat("a");          // 오전/오후 구분

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b01);

        setTitle("생산등록프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();


        // Either value is null if the key was never stored.
        gw_user= mPreference.getString("gs_user", null);
        gs_dept= mPreference.getString("gs_dept", null);

        // The header list shows only the label row, and a tap on it just redraws the detail list.
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // Must run before action_key, because get_data1 puts gs_date into the retrieval URL.
        get_tm();        //시간 정보 가져오기

        viewlist_head1();
        // 조회 자료
        // DATA_LISTVIEW - 자료 조회
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                /* wh_mk_su 포커스주고 계산기 */
                ii_select = position;
                // The calculator's answer comes back through onActivityResult with
                // REQUEST_ACT_NUM.
                Intent inf2_barcode = new Intent(eparmp01b01Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_data1();
            }
        });

        // Loads the day's rows immediately, so the screen opens already filled.
        action_key(); // 자동 조회

    }

    /**
     * The request code selects which input came back; a result other than RESULT_OK leaves all
     * state unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                // The number arrives as the string extra "IN_NUM" and is stored unparsed; it is
                // parsed only when saving.
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[ii_select].wh_mk_su = ls_num;
                viewlist_data1();      // 리스트 뷰 조회
            }
            // Returning here keeps the position branch from being checked for a quantity result.
            return;
        }
        if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");   // 계산기에서 받아온 숫자(하위창고)
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                if (ls_get_posi.length() > 0) {
                    // Keeps the head of ls_get_posi and swaps its last ls_num.length() characters
                    // for ls_num: "A1B2C3" with "77" keeps "A1B2" and yields "A1B277". This needs
                    // ls_num to be no longer than ls_get_posi.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;    // 상위창고코드 붙이기
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                } else {
                    ls_first_posi = "";
                }

                // Reloading rebuilds v_data1, so any quantities entered earlier are reset to "0".
                retrieve_data1();
            }
        }
    }

    private void get_tm() {

        // One Date feeds both formats, so gs_date and gs_tm always describe the same instant.
        final Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");
        // The user prefix ties the timestamp to who saved; both upload bodies carry this value in
        // their timestamp field.
        gs_tm = dsancappv12.gS_user + gs_tm;
    }

    private void action_key() {
        retrieve_data1();
    }

    /**
     * Recomputes the time, posts the nonzero rows as query CR02, posts the EP18 summary and
     * reloads; it returns the first upload's reply.
     */
    private String save_data1() {

        li_mksu = 0;


        int i = 0;
        // Refreshing here stamps saved rows with the save time rather than the time the screen
        // opened.
        get_tm();

        // Walks filled rows up to the null end marker, adding only nonzero quantities; rows
        // showing "0" contribute nothing.
        while (v_data1[i].wh_mk_su != null) {
            if (Integer.parseInt(v_data1[i].wh_mk_su) != 0) {

                int li_su = Integer.parseInt(v_data1[i].wh_mk_su);
                li_mksu += li_su;

            }
            i++;
        }
        gs_database = "YUHAN";  // DB명
        String ls_sql_type = "CR02"; // 쿼리 구분
        String Url = "anda/Anda_json_send.asp";

        // The base address and the encoded user and key are shared statics, and every request in
        // this class builds its URL this way.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);         // json 생성

        /* 서버 전송 */
        dsappclass ds = new dsappclass();
        // The reply string is both shown to the user and tested by upload_failed to choose which
        // message to show.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다." + "-hist" + ls_seq, Toast.LENGTH_SHORT).show();
        }

        // Runs whatever the first upload's outcome, with the same gs_tm, because get_tm is not
        // called again in between.
        this.save_data2();

        // Reload replaces the array contents, so the list shows the server's registered quantities
        // afterwards.
        retrieve_data1();
        return ls_seq;
    }

    /**
     * Posts one summary row holding the date, company code, user and timestamp; the message suffix
     * "-mksu" tells its reply apart from the "-hist" reply of save_data1.
     */
    private String save_data2() {

        gs_database = "EPARM";  // DB명
        String ls_sql_type = "EP18"; // 쿼리 구분
        String Url = "anda/Anda_json_send.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data2(ls_sql_type);         // json 생성

        /* 서버 전송 */
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다." + "-mksu" + ls_seq, Toast.LENGTH_SHORT).show();
        }

        return ls_seq;
    }


    // 조회 버튼 처리
    public void retrieve_data1() {
        get_data1();   // 자료 가져오기
        viewlist_data1();       // 리스트 뷰 조회
    }

    /**
     * Always returns 1; success or failure of the request and parse is not reflected in the
     * result.
     */
    private int get_data1() {
        int li_rtn = 1;
        String l_url;
        // Clearing first ensures that a shorter reply leaves no stale rows past the new end
        // marker.
        init_data1();   // v_data1 clear

        gs_database = "yuhan";  // DB명
        String Url = "anda/anda_xml.asp";

        // Requests query EP01 with gs_date as its single argument.
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=EP01&arg_num_001=" + gs_date;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);             /* 서버연결 */

        /*Xml 에서 자료 추출 */
        get_xml_data1(retr);

        return li_rtn;
    }

    // Data 초기화
    private void init_data1(){
        // A fresh record has every field null, so each slot reads as past the end until the parser
        // fills it.
        for(int im=0; im<v_data1_arry; im++){
            v_data1[im] = new data1();
        }
    }

    // DrawList
    // head 인쇄 - 항목
    public void viewlist_head1() {
        // Clearing keeps repeated calls from stacking label rows.
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_cd_code", "품번");
        map_head.put("sv_cd_name", "품명");
        map_head.put("sv_cd_unit", "단위");
        map_head.put("sv_wh_posi", "위치정보");
        map_head.put("sv_mk_ssu", "계획수량");
        map_head.put("sv_mk_bsu", "등록수량");
        map_head.put("sv_mk_su", "생산수량");
        data_head.add(map_head);
        // Uses the same row layout and key-to-view mapping as the detail list, so the labels line
        // up over the data columns.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.eparm_p01b01_row,
                new String[]{"sv_cd_code", "sv_cd_name", "sv_cd_unit", "sv_wh_posi", "sv_mk_ssu", "sv_mk_bsu", "sv_mk_su"},
                new int[]{R.id.t_code, R.id.t_name, R.id.t_unit, R.id.t_posi, R.id.t_ssu, R.id.t_bsu, R.id.t_su});

        ((ListView) findViewById(R.id.ycl_sv_head)).setAdapter(sa_head);
    }

    // data DrawList - 데이터
    public void viewlist_data1() {
        int i = 0;  // load 순번

        data.clear();
        // Each filled row becomes one map keyed as the adapter expects; the null end marker stops
        // the loop.
        while (v_data1[i].wh_mk_su!= null) {


            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_cd_code", v_data1[i].wh_cd_code);
            map.put("sv_cd_name", v_data1[i].wh_cd_name);
            map.put("sv_cd_unit", v_data1[i].wh_cd_unit);
            map.put("sv_wh_posi", v_data1[i].wh_wh_posi);
            map.put("sv_mk_ssu", v_data1[i].wh_mk_ssu);
            map.put("sv_mk_bsu", v_data1[i].wh_mk_bsu);
            map.put("sv_mk_su", v_data1[i].wh_mk_su);
            data.add(map);
            i++;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.eparm_p01b01_row,
                new String[]{"sv_cd_code", "sv_cd_name", "sv_cd_unit", "sv_wh_posi", "sv_mk_ssu", "sv_mk_bsu", "sv_mk_su"},
                new int[]{R.id.t_code, R.id.t_name, R.id.t_unit, R.id.t_posi, R.id.t_ssu, R.id.t_bsu, R.id.t_su});

        ((ListView) findViewById(R.id.ycl_sv_det)).setAdapter(sa);

    }

    // 리스트 클릭 이벤트
    private AdapterView.OnItemClickListener mItemClickListener =
            new AdapterView.OnItemClickListener() {
                // Shows the tapped index as a toast and redraws the detail list from the array
                // without contacting the server.
                public void onItemClick(AdapterView<?> parent, View v, int position, long l_position) {
                    int li_select = position;
                    String ls_row = String.valueOf(li_select);
                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                    viewlist_data1();      // 리스트 뷰 조회
                }
            };


    // json 데이터 만들기
    private String json_mk_data1(String la_type) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Upper bound only; the loop normally leaves earlier at the null end marker.
        int li_loop = v_data1_arry;

        // Every row that v_data1 can hold, up to v_data1_arry rows, is considered.
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The null quantity marks the end of the loaded rows.
                if (v_data1[ii].wh_mk_su == null) { break;  }  // 자료 없으면 빠져 나 감.

                // Zero rows are skipped: quantities "0", "5", "0", "3" give an Argment array of
                // two objects.
                if (Integer.parseInt(v_data1[ii].wh_mk_su) != 0) {
                    jsonObject.put("cd_comp", "0001");
                    jsonObject.put("wh_type", "MA01");
                    jsonObject.put("cd_prod", v_data1[ii].wh_cd_code);
                    jsonObject.put("wh_date", gs_date);
                    jsonObject.put("wh_mkdate", gs_date);
                    // The from-position is a fixed code and the to-position is the row's own
                    // warehouse position.
                    jsonObject.put("wh_fposi", "00000000");
                    jsonObject.put("wh_tposi", v_data1[ii].wh_wh_posi);
                    jsonObject.put("wh_su", v_data1[ii].wh_mk_su);
                    jsonObject.put("wh_user", gw_user);
                    jsonObject.put("wh_tm", gs_tm);
                    // Each saved row carries this fixed document sequence.
                    jsonObject.put("doc_seq", "000000000000000000");
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            // Lists the same keys each row object carries, in the order the objects are filled.
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Builds a single-row Argment array; QueryCD is written as "EP18" and Sabun is gw_user, unlike
     * json_mk_data1, which uses the shared static user.
     */
    private String json_mk_data2(String la_type) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("arg001", gs_date);
            jsonObject.put("arg002", "0001");
            jsonObject.put("arg003", gw_user);
            jsonObject.put("arg004", gs_tm);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "EP18");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /*  xml 추출*/
    public int get_xml_data1(String xmlStr) {
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        Element t_element;
        NodeList t_nodes;
        Element t_reselement;
        // t_is is replaced inside the try before it is used.
        InputSource t_is = new InputSource();

        int order_i = 0;

        dsappclass ds = new dsappclass();
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                // 서버 결과 읽기
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);

                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // On "fail" no rows are written, so the array stays as init_data1 left it and the
                // list comes up empty.
                if (t_value_result.equals("fail")) {
                    return 0;
                } else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; i++) {
                        t_element = (Element) t_nodes.item(i);

                        // v_data1
                        v_data1[order_i].wh_cd_code = ds.get_xml_data(t_element, "cd_code");
                        v_data1[order_i].wh_cd_name = ds.get_xml_data(t_element, "cd_name");
                        v_data1[order_i].wh_wh_posi = ds.get_xml_data(t_element, "wh_posi");
                        v_data1[order_i].wh_cd_unit = ds.get_xml_data(t_element, "cd_unit");
                        v_data1[order_i].wh_mk_bsu = ds.get_xml_data(t_element, "mk_su");
                        v_data1[order_i].wh_mk_ssu = ds.get_xml_data(t_element, "mk_ssu");
                        // Setting the quantity to "0" both marks the row as filled for the list
                        // loops and starts the entry at zero.
                        v_data1[order_i].wh_mk_su = "0";

                        // order_i counts filled rows, so the next items element lands in the next
                        // slot.
                        order_i += 1;
                    }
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

    /**
     * One production row: all fields are strings and start null, and a null wh_mk_su marks the end
     * of the filled rows.
     */
    class data1 {
        String wh_cd_code = null;       /* 자재code */
        String wh_cd_name = null;       /* 자재명 */
        String wh_wh_posi = null;        /* 창고위치 */
        String wh_mk_ssu = null;        /* 계획수량 */
        String wh_mk_bsu = null;        /* 등록수량 */
        String wh_mk_su = null;        /* 생산수량(전표수량) */
        String wh_cd_unit = null;       /* 계량단위 */

    }

}
