/*
 * Loads one product's storage positions and stock from a server as XML, shows them in a list, lets
 * the user set purchase quantities and posts them back as JSON. onCreate reads the product, date
 * and document number from the starting intent and the user from preferences, then draws a fixed
 * header. action_key then runs retrieve_data1: get_data1 resets the v_data1 pool, fetches EP14
 * data, lets get_xml_data1 fill rows, and viewlist_data1 redraws. A calculator-pad number goes
 * into the first row, and a header tap copies stock into rows with nonzero to_su. The save button
 * posts a CR02 upload, then an EP19 upload, and finishes.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class eparmp01b03sActivity extends AppCompatActivity {

    private static final int MULTIPLE_PERMISSIONS = 101;
    private Button b_ampm;

    /**
     * Backs the header ListView: viewlist_head1 clears it and adds one map of column titles under
     * the same keys as the data rows, so both lists share one row layout.
     */
    public ArrayList<HashMap<String,String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backs the detail ListView; viewlist_data1 clears and rebuilds it from v_data1 on every
     * redraw.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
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

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    int v_data1_arry = 5000;
    /**
     * Fixed pool of v_data1_arry rows; init_data1 puts an empty data1 in every slot, the XML
     * parser overwrites the first ones in order, and scans stop at the first slot whose checked
     * field is still null.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select=0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    /**
     * Set in onActivityResult for REQUEST_POSI_NUM from ls_get_posi with its tail replaced by the
     * entered digits.
     */
    private String ls_first_posi = "";
    /**
     * Position of the first row of the latest XML reply, set in get_xml_data1.
     */
    private String ls_get_posi = "";
    private String la_seq = "";
    private String ls_pcode ="";
    private String ls_pname ="";
    private String ls_work_type ="";
    private String ls_ampm ="";
    /**
     * Total of mk_su over rows with nonzero to_su, reset and recomputed at the start of every
     * save_data1.
     */
    private int li_mksu = 0;
    private double ld_gps_rtn;
    private String ls_custcode = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Pattern "a" yields only the locale's AM/PM marker, stored in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    private View.OnClickListener m_ampm_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b021s);
        setTitle("구매관리프로그램");//서브메뉴명
        // User and department come from the private "velmerex" preferences and are null if never
        // stored; gw_user goes into every upload body.
        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        Intent intent = getIntent();
        // The la_seq extra is kept as the document number and sent as doc_seq in each CR02 row;
        // la_date becomes gs_date, the date used by both uploads.
        ls_custcode = (String) intent.getSerializableExtra("la_seq");
        gs_date = (String) intent.getSerializableExtra("la_date");
        ls_pcode = (String) intent.getSerializableExtra("la_pcode");
        ls_pname = (String) intent.getSerializableExtra("la_pname");
        //list
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);
        //----------------------------------------------------
        //----------------------------------------------------
        Date date = new Date();
        gs_tm = mtimeFormat.format(date);
        // Removing the single space joins date and time into one token, which the JSON builders
        // append to gw_user for wh_tm and arg005.
        gs_tm = gs_tm.replace(" ","");

        ls_ampm = mHHFormat.format(date);

        //헤더
        viewlist_head1();
        //------------------------------------------------------
        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //receive the requested activity Calcpadactivity......
                Intent inf2_barcode = new Intent(eparmp01b03sActivity.this, calcpadActivity.class);
                // The pad's answer comes back in onActivityResult under REQUEST_ACT_NUM as the
                // IN_NUM extra.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });
        //----------------------------------------------------
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends both uploads and then closes this screen whatever their outcome.
                save_data1();
            }
        });
        //-----------------------------------------------------
        action_key();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only after RESULT_OK, so a cancelled pad leaves every row unchanged.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                //get string from intent
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num,Toast.LENGTH_SHORT).show();
                // The number goes into the first row only; every other row is reset to zero before
                // the list is redrawn.
                data1_recalc(ls_num);
                viewlist_data1();//display
            }
            return;
        } else if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                //get string from intent
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num,Toast.LENGTH_SHORT).show();
                if(ls_get_posi.length() > 0 ){
                    // Worked: ls_get_posi "A0102003" with input "15" keeps "A01020" and appends
                    // "15", giving "A0102015". The reload below queries by ls_pcode alone.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    // replace the tail of getposi with the entered number
                    Toast.makeText(getApplicationContext(),ls_first_posi,Toast.LENGTH_LONG).show();
                } else{
                    ls_first_posi = "";//init
                }
                retrieve_data1();//display
            }
            return;
        }
    }
    //======================================================
    private void data1_recalc(String la_num){
        // The parsed value is discarded; the call makes a non-numeric pad value throw
        // NumberFormatException before any row is touched.
        Integer.parseInt(la_num);
        int i = 0;
        // Stops at the first slot whose wh_prodsu is null; slots left by init_data1 have it null.
        while(v_data1[i].wh_prodsu != null) {
            v_data1[i].mk_su = "0";
            v_data1[i].to_su = "0";
            i++;}
        // Row 0 gets the number as both purchase (mk_su) and accumulated (to_su) quantity, e.g.
        // input 12 leaves row 0 at 12/12 and every other scanned row at 0/0.
        i=0;v_data1[i].mk_su = la_num;
            v_data1[i].to_su = la_num;//acc
    }
    //======================================================
    private void data1_set_mksu(){
        // Copies stock wh_prodsu into mk_su for each row whose to_su is nonzero; right after a pad
        // entry only row 0 qualifies, so stock 40 makes its purchase quantity 40.
        int i = 0;
        int li_prodsu = 0;
        while(v_data1[i].wk_su != null) {
            if(Integer.parseInt(v_data1[i].to_su) !=0) {
                li_prodsu = Integer.parseInt(v_data1[i].wh_prodsu);
                v_data1[i].mk_su = String.valueOf(li_prodsu);
            }
            i++;
        }
    }
    //=============================================================
    private void action_key(){
        retrieve_data1();
        //body
        if(ls_pcode !=null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if(ls_pname !=null){
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }
    }

    //=============================================================
    private String save_data1() { //태블릿 -> 물류
        // First pass totals purchase quantities of rows with nonzero to_su, e.g. mk_su 12 and 0
        // with to_su 12 and 0 give li_mksu 12.
        int i = 0;
        li_mksu = 0;
        while(v_data1[i].wk_su != null) {
            if(Integer.parseInt(v_data1[i].to_su) !=0) {
                int li_su = Integer.parseInt(v_data1[i].mk_su);
                li_mksu = li_mksu + li_su;
            }
            i++;
        }
            //host data save
//            *************************************************************
        gs_database = "YUHAN";//---
        String ls_sql_type = "CR02";//---입출고 등록 prcd_cr02
//        *************************************************************
        String Url = "anda/Anda_json_send.asp";
        // Encoded user and key from dsancappv12 travel in the query string; the JSON body carries
        // the rows.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type); //loading
        dsappclass ds = new dsappclass();
        // The returned string is what upload_failed inspects and what this method returns.
        String ls_seq = ds.web_upload_json(l_url, lXml);//submit
        // The EP19 upload is sent right after CR02 whatever CR02's outcome; its result shows only
        // as its own toast.
        save_data2();
        //----------------------------------------------------
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" + ls_seq, Toast.LENGTH_SHORT).show();
            // The caller gets RESULT_OK with an empty intent once both uploads have been sent, and only
            // when the CR02 upload (ls_seq) was saved.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        // finish runs on both paths, so after a failed save the caller sees the default result
        // code instead of RESULT_OK.
        finish();
        return ls_seq;
    }
    //******load data from server and display***********************************
    public void retrieve_data1() {
        //fill out from sql server
        get_data1();
        viewlist_data1();//display
    }

    //******get data from sql server***********************************
    //SERVER RECEIVED DATA ITEMS FOR SCREEN DISPLAYING
    //------------------------------------------------------------
    private int get_data1() {
        // Every slot is replaced first so rows from an earlier, longer reply cannot appear past
        // the new end of data.
        init_data1();
        gs_database = "yuhan";//code
        String Url = "anda/anda_xml.asp";
        // at_type EP14 selects the server query and arg_num_001 carries the product code.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=EP14&arg_num_001=" + ls_pcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // get_xml_data1's return value is ignored; on a fail reply the freshly emptied rows simply
        // show an empty list.
        get_xml_data1(retr);

        //--------------------------------------------
        return 1;
    }

    private void init_data1(){
        int im = 0;
        // Runs over all v_data1_arry slots, leaving each with every field null.
        for (im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();}
    }


    //****DISPLAY ITEMS*********************************************
            public void viewlist_head1(){
            data_head.clear();
            HashMap<String,String> map_head = new HashMap<String, String>();
            // body-----------------------------------
            map_head.put("sv_fcode", "적재위치");
            map_head.put("sv_psu", "재고수량");
            map_head.put("sv_asu", "구매수량");
            map_head.put("sv_csu", "누적수량");
            //------------------------------------------------------------
            data_head.add(map_head);
            //-------------------------------------------------------------
            SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                    new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                    new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});

            ListView lst = (ListView) findViewById(R.id.ycl_sv_head);
            lst.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        data.clear();
        int i = 0;
        // Rows appear in array order up to the first null wk_su; a new adapter is set on every
        // call.
        while(v_data1[i].wk_su != null) {
            HashMap<String,String> map = new HashMap<String, String>();
            //------------------------------------------------------------

            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            //-------------------------------------------------------------
            data.add(map);
            i++;
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}); ListView lst = (ListView) findViewById(R.id.ycl_sv_det); lst.setAdapter(sa);
    }

    //---------------------------------------------------------------
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int ii = 0;
        int li_loop = v_data1_arry;
        for(ii=0;ii < li_loop;ii++){
            JSONObject jsonObject = new JSONObject();
            try {
                // Sending stops at the first row whose mk_su is null, and rows with a zero mk_su
                // are skipped, so with mk_su "5", "3", "0", "7" three rows are posted.
                if (v_data1[ii].mk_su == null) {break;}
                if(Integer.parseInt(v_data1[ii].mk_su) == 0){continue;}
                // Company, warehouse and source position are fixed; per row only the destination
                // position and quantity vary.
                jsonObject.put("cd_comp", "0001");//회사코드
                jsonObject.put("wh_type", "PO01");//창고
                jsonObject.put("cd_prod", ls_pcode);//품목
                jsonObject.put("wh_date", gs_date);//입력일
                jsonObject.put("wh_mkdate", gs_date);//제조일자
                jsonObject.put("wh_fposi", "00000000");//입고위치
                jsonObject.put("wh_tposi", v_data1[ii].wh_posi);//출고위치
                jsonObject.put("wh_su", v_data1[ii].mk_su);//수량
                jsonObject.put("wh_user", gw_user);//
                // wh_tm joins gw_user and gs_tm with no separator; json_mk_data2 sends the same
                // joined value as arg005.
                jsonObject.put("wh_tm", gw_user + gs_tm);//user + gs_tm
                jsonObject.put("doc_seq", ls_custcode);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            // Sabun here is dsancappv12.gS_user, while the EP19 and CR03 bodies use gw_user from
            // preferences.
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq");
            json.put("Argment", jsonArray);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return json.toString();
    }
    private String json_mk_data2(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
            try {
                // Builds a single-row CR03 body whose arg005 is the li_mksu total from save_data1;
                // QueryCD is fixed at CR03.
                jsonObject.put("arg001", ls_pcode);//품목
                jsonObject.put("arg002", gs_date);//일자
                jsonObject.put("arg003", "1111");
                jsonObject.put("arg004", gw_user);//입력자
                jsonObject.put("arg005", li_mksu);//생산지시 수량
                jsonObject.put("arg006", gs_dept);
                jsonObject.put("arg007", ""); //
                jsonObject.put("arg008", ""); //
                jsonObject.put("arg009", ""); //
                jsonObject.put("arg010", "0001"); //
                jsonObject.put("arg011", gs_tm); //
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();}
        try {
            json.put("QueryCD", "CR03");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment", jsonArray);
        } catch(JSONException e){
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }
    //******get my data - XML***********************************
    //SERVER RECEIVED DATA ITEMS FOR SCREEN DISPL'
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        Element t_element;
        Element t_reselement;
        NodeList t_nodes;

        try {
        //get xml string...
            InputSource t_is = new InputSource();//parsing...
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references stay as nodes in the tree instead of being replaced by their text.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                t_nodes = t_doc.getElementsByTagName("items");
                // A "fail" reply returns 0 before any row is written, so the slots from init_data1
                // stay empty.
                if (t_value_result.equals("fail")) {
                    return 0;
                }
            } catch (SAXException e) {
                e.printStackTrace();
                // Parse and read errors return 1, the same as success, with no rows filled.
                return 1;
            } catch (IOException e) {
                e.printStackTrace();
                return 1;
            }
            // gridlist
            int order_i = 0;
            // Each items element fills the next slot, so row i matches the i-th items element.
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);
//            -------------------------------------------------------------
                v_data1[order_i].wk_su = ds.get_xml_data(t_element, "wk_su");
                v_data1[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu");
                v_data1[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
            v_data1[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                v_data1[order_i].rownum = ds.get_xml_data(t_element, "rownum");
            // Purchase quantity starts at "0" for every loaded row, so json_mk_data1 skips rows
            // the user never set.
            v_data1[order_i].mk_su = "0";
            v_data1[order_i].to_su = ds.get_xml_data(t_element, "to_su");
                // ls_pcode and is_longname are overwritten by each item, so the last item's values
                // remain for later queries and uploads.
                ls_pcode = ds.get_xml_data(t_element, "cd_code");
                is_longname = ds.get_xml_data(t_element, "cd_longname");
                if(order_i == 0){
                    // Only the first row's position is kept, as the base for the REQUEST_POSI_NUM
                    // tail replacement.
                    ls_get_posi = v_data1[order_i].wh_posi;
                }
                order_i += 1;
            }//grid1
            }
        catch (ParserConfigurationException e) {
            e.printStackTrace(); return 1;
        }
        // Returns 1 on success and on parse errors; only a fail result returns 0.
        return 1;
    }
    //**********************************************

    class data1 {
        /**
         * One storage row held as text; quantities are parsed with Integer.parseInt when used, and
         * a null wk_su marks an unused slot that ends the display, set and save scans.
         */
        String wk_su = null;
        String wh_posi = null;
        String wh_prodsu = null;
        String wh_plt_su = null;
        String mk_su = null;
        String rownum = null;
        String to_su = null;
        String wh_mkdate = null;

    }
    //**********************************************
    private String save_data2() {
        gs_database = "EPARM";//---
//        *************************************************************
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        // Uses the no-argument json_mk_data2, which builds the EP19 record, not the CR03 overload.
        String lXml = json_mk_data2(); //loading
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);//submit
        //----------------------------------------------------
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu" + ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }
    //---------------------------------------------------------------
    private String json_mk_data2(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // One fixed-shape row: location PO01, date, company 0001, user, and user plus
            // timestamp matching the wh_tm of the CR02 rows.
            jsonObject.put("arg001", "PO01");//적재장소
            jsonObject.put("arg002", gs_date);//일자
            jsonObject.put("arg003", "0001");//업체
            jsonObject.put("arg004", gw_user);//인화자
            jsonObject.put("arg005", gw_user+gs_tm);//user + gs_tm
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();}
        try {
            json.put("QueryCD", "EP19");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005 ");
            json.put("Argment", jsonArray);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Attached to the header list, which holds one row, so a tap toasts position 0, fills mk_su
     * from stock for rows with nonzero to_su and redraws the detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position)
        {
            String position_s = String.valueOf(position);
            Toast.makeText(getApplicationContext(), position_s,Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data1();//display
        }

    };

}
