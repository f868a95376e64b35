/*
 * Lets a user pick stock of one product from its storage positions and upload the picks. On start
 * it loads the product's positions over HTTP as XML (EP13) into the fixed array v_data1 and lists
 * them under a one-row header. A number typed on calcpadActivity is spread over the rows in order
 * by data1_recalc. Saving posts the picked rows as JSON (CR02), then a summary record (EP19), and
 * closes the screen. v_data1 is the shared state: init_data1 puts an empty row in every slot, and
 * every scan of the array stops at the first row whose checked field is null.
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

public class eparmp01b02sActivity extends AppCompatActivity {

    /**
     * Request code for the quantity keypad; its IN_NUM result is spread over the rows by
     * data1_recalc.
     */
    private static final int REQUEST_ACT_NUM   = 1;
    private static final int REQUEST_POSI_NUM   = 2;

    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private Button b_ampm;
    private double ld_gps_rtn;

    private View.OnClickListener m_ampm_listener;


    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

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
     * Capacity of v_data1. Slots past the loaded rows keep null fields, and those nulls end each
     * scan of the array.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;

    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * ls_get_posi holds the first loaded row's position; ls_first_posi is that position with its
     * tail replaced by a keypad number.
     */
    private String ls_first_posi = "";
    private String ls_get_posi = "";

    private String la_seq = "";
    private String ls_pcode = "";
    private String ls_pname = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private int li_mksu = 0;
    private String ls_custcode = "";

    SimpleDateFormat mdateFormat =  new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat   = new SimpleDateFormat("a");

    /**
     * One storage row, every field a string from the server. wh_prodsu is the stock at wh_posi.
     * After data1_recalc, mk_su is the quantity picked from this row and to_su is the running
     * total of picks up to and including it.
     */
    class data1 {
        String wk_su      = null;
        String wh_posi    = null;
        String wh_prodsu  = null;
        String wh_plt_su  = null;
        String mk_su      = null;
        String rownum     = null;
        String to_su      = null;
        String wh_mkdate  = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b021s);

        setTitle("판매관리프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Both values are null when the preference was never stored.
        this.gw_user         = mPreference.getString("gs_user", null);
        this.gs_dept         = mPreference.getString("gs_dept", null);

        Intent intent = this.getIntent();
        // The extra named la_seq is kept as ls_custcode and sent as doc_seq with each picked row.
        ls_custcode  = (String)intent.getSerializableExtra("la_seq");
        gs_date      = (String)intent.getSerializableExtra("la_date");
        ls_pcode     = (String)intent.getSerializableExtra("la_pcode");
        ls_pname     = (String)intent.getSerializableExtra("la_pname");

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);


        Date date = new Date();
        // With the space removed the value reads yyyy-MM-ddHH:mm:ss; it is appended to the user id
        // to form wh_tm and arg005.
        this.gs_tm = mtimeFormat.format(date);
        this.gs_tm = this.gs_tm.replace(" ", "");

        // Pattern "a" yields only the default locale's AM/PM marker.
        this.ls_ampm = mHHFormat.format(date);

        // The header list is built once here; action_key then loads and shows the detail rows.
        viewlist_head1();


        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inf2_barcode   = new Intent(eparmp01b02sActivity.this, calcpadActivity.class);

                // The keypad's answer comes back through onActivityResult under REQUEST_ACT_NUM.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 저장하기
                save_data1();
            }
        });



        action_key();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_ACT_NUM){
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // The rows are redrawn after the recalculation so the new mk_su and to_su values
                // appear.
                this.data1_recalc(ls_num);
                this.viewlist_data1();

            }
        }else if(requestCode == REQUEST_POSI_NUM){
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                //뒷번호만 바꿔치기
                if (ls_get_posi.length() > 0) {
                    // Replaces as many trailing characters of the first row's position as the
                    // number has. For example, position A0102 with number 7 gives A0107. The rows
                    // are then reloaded.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                }else{
                    ls_first_posi = "";
                }

                retrieve_data1();

            }
        }
    }

    /**
     * Spreads la_num over the loaded rows in array order, taking each row's whole stock until the
     * number runs out. la_num must parse as a decimal integer.
     */
    private void data1_recalc(String la_num){
        int li_mk_su = 0;
        int li_row_num = 0;

        int li_num = Integer.parseInt(la_num);

        int i = 0;

        // The first pass clears earlier picks so a new number starts from zero. It ends at the
        // first row with no stock value.
        while (v_data1[i].wh_prodsu != null) {        // 데이타 셋팅

            v_data1[i].mk_su = "0";
            v_data1[i].to_su = "0";

            i += 1;
        }

        i = 0;

        while (v_data1[i].wh_prodsu != null) {        // 데이타 셋팅

            li_row_num = Integer.parseInt(v_data1[i].wh_prodsu);

            // Example: la_num 30 with stocks 10, 15 and 20. Row 0 gets mk_su 10 and to_su 10. Row
            // 1 gets 15 and 25. Row 2 fails the test because 45 > 30.
            if ( li_num >= li_mk_su + li_row_num){        // 전부 다 만들수 있는 경우

                li_mk_su = li_mk_su + li_row_num;

                v_data1[i].mk_su   = v_data1[i].wh_prodsu ;
                v_data1[i].to_su   = String.valueOf(li_mk_su);

                i += 1;
            }else{
                // Row 2 in that example gets 30 - 25 = 5 and to_su 30, and the loop stops. With
                // la_num 0, the first row gets 0, so json_mk_data1 sends no rows.
                li_row_num = li_num - li_mk_su;                           // 만들수 있는 수량만 가져오기
                li_mk_su   = li_mk_su + li_row_num;

                v_data1[i].mk_su   = String.valueOf(li_row_num);          // 만들수 있는 수량만 가져오기
                v_data1[i].to_su   = String.valueOf(li_mk_su);

                break;
            }

        }

    }

    /**
     * Called from the header click. Every loaded row whose to_su is not zero gets mk_su equal to
     * its whole stock, so a row cut short by data1_recalc goes back to its full wh_prodsu.
     */
    private void data1_set_mksu() {                           // 만들 수량이 없는 수량 셋팅하기

        int i = 0;

        while (v_data1[i].wk_su != null) {
            if (Integer.parseInt(v_data1[i].to_su) != 0) {

                int li_mk_su = Integer.parseInt(v_data1[i].wh_prodsu);
                v_data1[i].mk_su = String.valueOf(li_mk_su);

            }
            i += 1;
        }
    }

    /**
     * retrieve_data1 runs before the text views are filled, so ls_pcode shown here may already
     * hold the cd_code read from the response.
     */
    private void action_key(){

        retrieve_data1();

        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }

        if (ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }

    }

    /**
     * Uploads the picked rows (CR02), then the summary record (EP19), then returns RESULT_OK when the
     * CR02 upload was saved, and closes. Both uploads finish before the screen closes.
     */
    private String save_data1() {

        // Adds up mk_su over the rows whose running total is not zero; rows never reached by
        // data1_recalc are left out.
        li_mksu = 0;

        int i = 0;
        while (v_data1[i].wk_su != null) {

            if (Integer.parseInt(v_data1[i].to_su) != 0) {

                int li_su = Integer.parseInt(v_data1[i].mk_su);
                li_mksu   = li_mksu + li_su;

            }

            i += 1;
        }

        gs_database = "YUHAN";
        String  ls_sql_type = "CR02";
        String  web_url2   = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl+ "/" + web_url2 + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;
        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);


        // save_data2 runs whatever the CR02 outcome and shows its own toast.
        this.save_data2();

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" +  ls_seq, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent();

            // Only a successful CR02 upload sets RESULT_OK. Otherwise the calling activity gets
            // the default RESULT_CANCELED, since finish still runs.
            setResult(RESULT_OK, intent);
        }

        // 닫기
        finish();

        return ls_seq;
    }

    public void retrieve_data1() {                  // 자료를 가져온다.

        get_data1();

        this.viewlist_data1();
    }

    /**
     * Empties the store, requests the EP13 list for ls_pcode and parses the reply into v_data1.
     * Returns 1 whatever the parse result.
     */
    private int get_data1() {

        this.init_data1();

        gs_database = "yuhan";

        String  web_url1   = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + web_url1 + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=EP13&arg_num_001=" + ls_pcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        this.get_xml_data1(retr);                                      // 전송 후 돌아온 문장

        return 1;
    }

    /**
     * Puts a new empty row in every slot, so stale rows from an earlier load can't remain past the
     * new ones.
     */
    private void init_data1() {

        int im = 0;

        while (im < v_data1_arry ) {
            v_data1[im] = new data1();
            im += 1;
        }
    }

    /**
     * Builds the single column-title row with the same row layout and keys as the detail list, so
     * the titles line up with the data columns.
     */
    public void viewlist_head1() {

        this.data_head.clear();                // 데이타 초기화

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "재고수량");
        map_head.put("sv_asu", "판매수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);


        SimpleAdapter sa_head;

        sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[]  {"sv_fcode","sv_psu","sv_asu","sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});

        ListView list_head = (ListView) findViewById(R.id.ycl_sv_head);
        list_head.setAdapter(sa_head);

    }

    /**
     * Rebuilds the detail list from every loaded row, up to the first slot with a null wk_su, and
     * replaces the adapter each time.
     */
    public void viewlist_data1() {            // 뿌리기

        HashMap<String, String> map;

        data.clear();

        int i = 0;
        while (v_data1[i].wk_su != null) {

            map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            data.add(map);

            i += 1;
        }

        SimpleAdapter sa;

        sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[]  {"sv_fcode","sv_psu","sv_asu","sv_csu"},
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});

        ListView list_det = (ListView) findViewById(R.id.ycl_sv_det);
        list_det.setAdapter(sa);

    }

    /**
     * Sends every row the store holds and stops at the first row with no quantity. Because data1_recalc
     * fills rows in order, the picked rows come first.
     */
    private String json_mk_data1(String la_type){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Capacity is only an upper bound. The break below ends the loop at the first row whose
        // mk_su is null or 0, which includes the empty slots past the loaded rows.
        int li_loop = v_data1_arry;

        int ii = 0;

        while (ii  < li_loop ) {

            JSONObject jsonObject = new JSONObject();

            try {
                if (v_data1[ii].mk_su == null || Integer.parseInt( v_data1[ii].mk_su ) == 0) {
                    break;
                }

                jsonObject.put("cd_comp" , "0001");
                jsonObject.put("wh_type" , "SA01");
                jsonObject.put("cd_prod" , this.ls_pcode);
                jsonObject.put("wh_date", this.gs_date);
                jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                jsonObject.put("wh_fposi" , v_data1[ii].wh_posi);
                jsonObject.put("wh_tposi", "00000000");                                             // 도착위치
                jsonObject.put("wh_su" , v_data1[ii].mk_su);
                jsonObject.put("wh_user" , this.gw_user);
                // wh_tm joins the user id and the timestamp with no separator.
                jsonObject.put("wh_tm" , this.gw_user + this.gs_tm);
                jsonObject.put("doc_seq" , this.ls_custcode);


                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                // A JSONException on one row is printed, and that row is left out of the array.
                e.printStackTrace();
            }

            ii += 1;
        }
        try {

            // Envelope read by the upload endpoint: query code, user, the column list in the same
            // order as the row keys, and the row array.
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column" , "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;

    }

    private String json_mk_data2(String la_type){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("arg001" , this.ls_pcode);
            jsonObject.put("arg002" , this.gs_date);
            jsonObject.put("arg003" , "1111");
            jsonObject.put("arg004" , this.gw_user);
            jsonObject.put("arg005" , this.li_mksu);
            jsonObject.put("arg006" , this.gs_dept);
            jsonObject.put("arg007" , "");
            jsonObject.put("arg008" , "");
            jsonObject.put("arg009" , "");
            jsonObject.put("arg010" , "0001");
            jsonObject.put("arg011" , this.gs_tm);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            json.put("QueryCD" , "CR03");
            json.put("Sabun" , this.gw_user);
            json.put("Column" , "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;

    }

    /**
     * Parses the EP13 reply into consecutive v_data1 slots starting at 0. It returns 0 when the
     * result element reads "fail", and 1 otherwise, including after a parse error.
     */
    @SuppressWarnings("deprecation")
    public int get_xml_data1(String xmlStr) {

        dsappclass ds = new dsappclass();

        InputSource            is = new InputSource();

        int      order_i = 0;

        DocumentBuilderFactory t_dbf;
        DocumentBuilder        t_db;
        InputSource            t_is;
        Document               t_doc;
        Element                t_element;
        Element                t_reselement;

        NodeList               t_nodes;

        String t_value_result;

        try {

            t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티 처리 차단 (지원하지 않는 파서는 무시)
            try {
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc         = t_db.parse(t_is);
                // Each items element becomes one row; the result element carries the status.
                t_nodes       = t_doc.getElementsByTagName("items");
                t_reselement  = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail"))
                {
                    // The store was already emptied by init_data1, so a failed reply leaves the
                    // list empty.
                    return  0;						//수신 데이타 오류
                }

                for ( int i = 0 , t_len = t_nodes.getLength() ; i < t_len ; i++ ) {
                    t_element = (Element)t_nodes.item(i);

                    v_data1[order_i].wk_su    = ds.get_xml_data(t_element, "wk_su");
                    v_data1[order_i].wh_posi  = ds.get_xml_data(t_element, "wh_posi" );         // 위치

                    v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu" );       // 재고수량

                    v_data1[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su" );
                    v_data1[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate" );

                    v_data1[order_i].rownum    = ds.get_xml_data(t_element, "rownum" );
                    // Picks start at zero; to_su still comes from the reply until data1_recalc
                    // overwrites it.
                    v_data1[order_i].mk_su     = "0";
                    v_data1[order_i].to_su     = ds.get_xml_data(t_element, "to_su" );


                    // Each item overwrites ls_pcode, so the last item's cd_code becomes the
                    // product code used in later requests and uploads.
                    ls_pcode      = ds.get_xml_data(t_element, "cd_code" );
                    is_longname   = ds.get_xml_data(t_element, "cd_longname" );

                    if (order_i == 0) {

                        // Only the first row's position is kept, as the base for the tail
                        // replacement in onActivityResult.
                        ls_get_posi = v_data1[order_i].wh_posi;   // 최초 데이타 위치 저장
                    }

                    order_i += 1;

                }

            } catch (SAXException e) {
                // On a parse or read error, the rows filled so far stay in place and the method
                // still returns 1.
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
     * Posts the EP19 summary record built by json_mk_data2() to the same JSON endpoint as CR02,
     * shows a toast for the outcome and returns the endpoint's reply.
     */
    private String save_data2() {

        gs_database= "EPARM";

        String  web_url2   = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl+ "/" + web_url2 + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;
        String lXml = json_mk_data2();


        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu" +  ls_seq, Toast.LENGTH_SHORT).show();
        }

        return ls_seq;

    }

    /**
     * Builds one summary row with fixed type SA01 and company 0001, the sale date, the user, and
     * the user id joined to the timestamp.
     */
    private String json_mk_data2(){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        String ls_type = "SA01";
        String ls_comp = "0001";

        try {
            jsonObject.put("arg001" , ls_type);
            jsonObject.put("arg002" , this.gs_date);
            jsonObject.put("arg003" , ls_comp);
            jsonObject.put("arg004" , this.gw_user);
            jsonObject.put("arg005" , this.gw_user + this.gs_tm);

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            json.put("QueryCD" , "EP19");
            json.put("Sabun" , this.gw_user);
            json.put("Column" , "arg001, arg002, arg003, arg004, arg005 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;

    }

    /**
     * Attached to the header list, whose only row is at position 0. A click shows the position,
     * applies data1_set_mksu and redraws the detail rows.
     */
    private ListView.OnItemClickListener mItemClickListener = new ListView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            String ls_row = String.valueOf(position);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            // 자료 뿌리기
            data1_set_mksu();

            viewlist_data1();

        }
    };

}
