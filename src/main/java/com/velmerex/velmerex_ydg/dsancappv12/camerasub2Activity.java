/*
 * Loads the coded rows for one job by URL, lets the user change each row's quantity and remark,
 * and posts the whole list back as JSON. onCreate reads connection settings from shared
 * preferences and the job keys from the launching intent, then action_key runs get_data. get_data
 * looks up product type codes, picks a query type and list mode from them, and fills the fixed
 * data_ocodelist array from the XML reply. viewlist_sch shows that array in the ListView up to the
 * first slot whose MT_QTY is null, and the same null marker bounds json_mk. Edits come back
 * through onActivityResult or a tap toggle, and a save runs update, either on the UI thread after
 * a toggle or in MyAsyncTask from the save button; both paths end with RESULT_OK and finish.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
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

public class camerasub2Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Fixed pool of 401 row slots. init_var fills every slot with an empty o_codelist, and the
     * first slot whose MT_QTY is still null marks the end of the loaded rows for viewlist_sch,
     * json_mk and action_key.
     */
    public o_codelist[] data_ocodelist = new o_codelist[401];

    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String ls_sv_pj_cd = "";
    public String ls_sv_yyyy = "";
    public String ls_sv_mm = "";
    public String ls_sv_lc_no = "";
    public String ls_sv_sl_no = "";
    public String ls_sv_type = "";
    public String ls_sv_ori_mach = "";
    public String ls_sv_ori_mach_name = "";
    public String ls_sv_ori_prod = "";
    public String ls_sv_ori_prod_name = "";
    public String ls_sv_ori_qty = "";
    public String ls_sv_ori_unit = "";
    public String ls_sv_ori_amnt = "";
    public String ls_sv_set_mach = "";
    public String ls_sv_set_mach_name = "";
    public String ls_sv_set_prod = "";
    public String ls_sv_set_prod_name = "";
    public String ls_sv_set_qty = "";
    public String ls_sv_set_amnt = "";
    public String ls_sv_content = "";
    public String ls_sv_date = "";
    /**
     * Set by get_data. In mode 1, json_mk sends each row's CD_CODE as MT_MCODE; in mode 2 it sends
     * the code as MT_BCODE and fixes MT_MCODE to "0000".
     */
    public int li_mon_type = 0;

    public String gs_type = null;
    public String gs_code = null;
    public String gs_lname = null;
    public String gs_custcode = null;
    public String gs_tel = null;
    public String gs_damdang = null;
    public String gs_sang = null;
    public String gs_addr = null;
    public String gs_sabun = null;
    /**
     * Request codes for startActivityForResult, which onActivityResult dispatches on;
     * REQUEST_ACT_TXT is the only one started in this class.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_SV_PROD_NAME = 2;
    public int REQUEST_SV_MACH_NAME = 3;
    public int REQUEST_SV_QTY = 4;
    public int REQUEST_SV_CONT = 5;
    public int REQUEST_ACT_TXT = 6;
    /**
     * Array index of the last tapped row. A list position equals an array index because
     * viewlist_sch adds rows from slot 0 in order.
     */
    public int ii_select = 0;
    public String is_sv_cha = "";
    public String is_rgst_dt = null;
    public SimpleAdapter sa;
    /**
     * yyyyMMdd gives an eight-digit date with no separators, which json_mk writes into SV_DATE and
     * RGST_DT.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * Backing rows for the list adapter, rebuilt from data_ocodelist on each viewlist_sch call.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            ii_select = position;
            Toast.makeText(getApplicationContext(),String.valueOf(ii_select), Toast.LENGTH_SHORT).show();
            // A row whose CD_CODE is empty or does not begin with "A" opens the number-and-text
            // pad, prefilled with the row's remark and quantity; the reply arrives in
            // onActivityResult under REQUEST_ACT_TXT.
            if (data_ocodelist[ii_select].CD_CODE.equals("") || !data_ocodelist[ii_select].CD_CODE.substring(0,1).equals("A") ) {
                Intent ba = new Intent(camerasub2Activity.this, calcpadtextActivity.class);
                ba.putExtra("IN_TXT",data_ocodelist[ii_select].MT_BIGO);
                ba.putExtra("IN_NUM",data_ocodelist[ii_select].MT_QTY);
                startActivityForResult(ba, REQUEST_ACT_TXT);
            }
            else {
                // Codes starting with "A" act as on/off switches: "1" becomes "0", and any other
                // value, such as "" or "3", becomes "1".
                if ( data_ocodelist[ii_select].MT_QTY.equals("1")) {
                    data_ocodelist[ii_select].MT_QTY = "0";
                }
                else {
                    data_ocodelist[ii_select].MT_QTY = "1";
                }
                 // The toggle is redrawn and uploaded at once with update, here on the UI thread,
                 // and the screen then closes with RESULT_OK without waiting for the save button.
                 viewlist_sch();
                 update();
                Intent data1 = new Intent();
                setResult(RESULT_OK, data1);
                finish();

            }
        }
    };

    public AdapterView.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerasub2);
        ListView lstView  = (ListView) findViewById(R.id.l_mon);
        lstView.setOnItemClickListener(mItemClickListener);
        setTitle("모바일 프로그램");
        // gs_pass is read from the ds_en_ckey key, gw_user from gs_user and gs_database from
        // gw_database, so the preference keys differ from the field names.
        mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Line breaks are removed so these values stay on one line when they are pasted into the
        // request URLs.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");


        Intent intent = getIntent();
        // sv_pj_cd, sv_type, sv_yyyy, sv_mm and sv_lc_no become query arguments in get_data.
        // Together with sv_sl_no they also become header fields of every JSON row. sv_ori_prod and
        // sv_ori_mach drive the type lookups.
        ls_sv_pj_cd = (String) intent.getSerializableExtra("sv_pj_cd");
        ls_sv_yyyy = (String) intent.getSerializableExtra("sv_yyyy");
        ls_sv_mm = (String) intent.getSerializableExtra("sv_mm");
        ls_sv_type = (String) intent.getSerializableExtra("sv_type");
        ls_sv_lc_no = (String) intent.getSerializableExtra("sv_lc_no");
        ls_sv_sl_no = (String) intent.getSerializableExtra("sv_sl_no");
        ls_sv_ori_mach = (String) intent.getSerializableExtra("sv_ori_mach");
        ls_sv_ori_mach_name = (String) intent.getSerializableExtra("sv_ori_mach_name");
        ls_sv_ori_prod = (String) intent.getSerializableExtra("sv_ori_prod");
        ls_sv_ori_prod_name = (String) intent.getSerializableExtra("sv_ori_prod_name");

        ls_sv_ori_qty = (String) intent.getSerializableExtra("sv_ori_qty");
        ls_sv_ori_unit = (String) intent.getSerializableExtra("sv_ori_unit");
        ls_sv_ori_amnt = (String) intent.getSerializableExtra("sv_ori_amnt");
        ls_sv_set_mach = (String) intent.getSerializableExtra("sv_set_mach");
        ls_sv_set_mach_name = (String) intent.getSerializableExtra("sv_set_mach_name");
        ls_sv_set_prod = (String) intent.getSerializableExtra("sv_set_prod");
        ls_sv_set_prod_name = (String) intent.getSerializableExtra("sv_set_prod_name");
        ls_sv_set_qty = (String) intent.getSerializableExtra("sv_set_qty");
        ls_sv_set_amnt = (String) intent.getSerializableExtra("sv_set_amnt");

        ls_sv_content = (String) intent.getSerializableExtra("sv_content");
        // sv_cha is sent as arg_num_006 and as SV_CHA on every saved row.
        is_sv_cha = (String) intent.getSerializableExtra("sv_cha");
        // The slots must exist before action_key runs, because action_key reads data_ocodelist[0]
        // even when get_data returns early without loading anything.
        init_var();
        // If no rows were loaded, action_key closes the activity.
        action_key();

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save runs update inside MyAsyncTask, so the upload happens off the UI
                // thread.
                new MyAsyncTask().execute();
            }
        });

    }  // create end


    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // request 값 별로 구분해서 결과 처리 함
        String ls_code;
        String ls_name ="";
        int li_num;
        long ll_unit, ll_amnt;

        // The pad returns IN_NUM and IN_TXT. An empty number leaves the tapped row unchanged;
        // otherwise quantity and remark are both replaced and the list is redrawn. Nothing is
        // uploaded until the user saves.
        if (requestCode == REQUEST_ACT_TXT ) {
            if (resultcode == RESULT_OK) {
                ls_code = data.getStringExtra("IN_NUM");
                ls_name = data.getStringExtra("IN_TXT");
                if (!ls_code.equals("")) {
                    data_ocodelist[ii_select].MT_QTY = ls_code;
                    data_ocodelist[ii_select].MT_BIGO = ls_name;
                    viewlist_sch();
                }
            }
        }
        // The two picker results only change the set_* code and name fields, and only when the
        // returned code is non-empty; json_mk does not include these fields.
        if (requestCode == REQUEST_SV_MACH_NAME ) {
            if (resultcode == RESULT_OK) {
                ls_code = data.getStringExtra("cd_code");
                ls_name = data.getStringExtra("cd_lname");
                if (!ls_code.equals("")) {
                    ls_sv_set_mach = ls_code;
                    ls_sv_set_mach_name = ls_name;
                }
            }
        }
        if (requestCode == REQUEST_SV_PROD_NAME) {
            if (resultcode == RESULT_OK) {
                ls_code = data.getStringExtra("cd_code");
                ls_name = data.getStringExtra("cd_lname");
                if (!ls_code.equals("")) {
                    ls_sv_set_prod = ls_code;
                    ls_sv_set_prod_name = ls_name;
                }
            }
        }
        // The amount is the quantity times the original unit price, computed in long arithmetic.
        // For example, IN_NUM "3" with sv_ori_unit "1500" gives set_qty "3" and set_amnt "4500".
        // Zero or negative quantities are ignored, and non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        if (requestCode == REQUEST_SV_QTY ) {
            if (resultcode == RESULT_OK) {
                ls_name = data.getStringExtra("IN_NUM");
                li_num = Integer.parseInt(ls_name);
                if (  li_num > 0 ) {
                    ll_unit = Integer.parseInt(ls_sv_ori_unit);
                    ll_amnt = li_num * ll_unit;
                    ls_sv_set_qty = String.valueOf(li_num);
                    ls_sv_set_amnt = String.valueOf(ll_amnt);
                }
             }
        }
        // Replaces the content text with the DATA extra as it arrives.
        if (requestCode == REQUEST_SV_CONT) {
            if (resultcode == RESULT_OK) {
                String ls_content = data.getStringExtra("DATA");
                ls_sv_content = ls_content;
            }
        }
    }


    private  boolean action_key () {
        // Returns false without loading when no project code was passed.
        if (ls_sv_pj_cd.equals("") ){
            return false;
        }
        get_data();
        viewlist_sch();  // 조회
        // A null MT_QTY in slot 0 means the query returned no rows or was skipped, so the screen
        // closes; true is still returned.
        if (data_ocodelist[0].MT_QTY == null ) {
              finish();
        }
        return true;
    }

    // 1.조회
    private void get_data( ) {
        // The DS05 lookup of the project code yields a company string, and null falls back to a
        // built-in default.
        dsappclass ds1 = new dsappclass();
        String ls_comp = ds1.get_value("DS05", ls_sv_pj_cd);
        if (ls_comp == null) {
                ls_comp = "UCARLIX";
         }
       String ls_comp_upper = ls_comp.toUpperCase();
       // There are three type lookups by URL: UG01 on the original product and on the original
       // machine, and UG02 on the original product. A missing value comes back as "".
       String ls_ptype3 = get_prodtype3(ls_sv_ori_prod);
       String ls_mtype3 = get_prodtype3(ls_sv_ori_mach);
       String ls_ptype5 = get_prodtype5(ls_sv_ori_prod);
       if ( ls_mtype3 == null ) {ls_mtype3 ="";}
        if ( ls_ptype5 == null ) {ls_ptype5 ="";}
       // When the uppercased company contains the default's text, the product structure type is
       // forced to "99", and the last test below then forces UM01 in mode 1.
       if ( ls_comp_upper.contains("UCARLIX") ) {  // 거제는
           ls_ptype3 = "99"; // 제품별  구분
       }
       if (ls_ptype3 == null ) {ls_ptype3 ="";}
        Toast.makeText(getApplicationContext(),ls_sv_ori_prod, Toast.LENGTH_LONG).show();
       // 제품구조구분이 없으면 조회하지 않음
        if (ls_ptype3.equals("")) {
             return;
        }
        // Later tests override earlier ones, so their order decides the result. Machine 10 or 15
        // with product 12 gives UM02; machine 20 with 22 gives UM05; 20 with 24 gives UM01. Any
        // UG02 value then forces UM08 unless ptype3 is 99, "BO" switches back to UM01, and 99 wins
        // last. For example, mtype3 "20", ptype3 "22" and ptype5 "" end at UM05 in mode 2.
        li_mon_type  = 1; // uro, ul
        String ls_sql_type = "UM01";
       if ( ( ls_mtype3.equals("10")  || ls_mtype3.equals("15") ) && ls_ptype3.equals("12")) {  // 콜럼
           li_mon_type  = 2; // bcode, mcode
           ls_sql_type = "UM02";
       }
       if ( ls_mtype3.equals("20")  && ls_ptype3.equals("22") ) {  // 플라이트
           li_mon_type  = 2; // bcode, mcode
           ls_sql_type = "UM05";
       }
       if ( ls_mtype3.equals("20")  && ls_ptype3.equals("24") ) {  // 폼
            li_mon_type  = 1; // ori
            ls_sql_type = "UM01";

        }
       if (!ls_ptype5.equals("") && !ls_ptype3.equals("99")) {     // CD 라면
           li_mon_type = 2; // bcode, mcode
           ls_sql_type = "UM08";
       }
       if (ls_ptype5.equals("BO")) {
           li_mon_type  = 1; // ori
           ls_sql_type = "UM01";
       }
        if (ls_ptype3.equals("99")) {  // 거제는
            li_mon_type  = 1; // ori
            ls_sql_type = "UM01";
        }
        // For a company containing the second fixed marker, the UM prefix becomes UN and the two
        // digits are kept, so UM05 becomes UN05; UM08 keeps its name.
        if (ls_comp_upper.contains("UINC") &&  (ls_sql_type.equals("UM01")  || ls_sql_type.equals("UM02")  || ls_sql_type.equals("UM05")) ){
            ls_sql_type = "UN" + ls_sql_type.substring(2,4);
        }
        Toast.makeText(getApplicationContext(), ls_sql_type, Toast.LENGTH_LONG).show();

        String Url =  "anda/anda_xml.asp";
       // The query type goes out as at_type and the job keys as arg_num_001 to arg_num_007;
       // ls_ptype5 is sent even when it is empty.
       String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +ls_sv_pj_cd
               + "&arg_num_002=" +ls_sv_type + "&arg_num_003=" +ls_sv_yyyy+ "&arg_num_004=" +ls_sv_mm + "&arg_num_005=" +ls_sv_lc_no
                + "&arg_num_006=" +is_sv_cha  + "&arg_num_007=" +ls_ptype5;

        dsappclass ds = new dsappclass();
        String retr  = ds.web(l_url);
        // The parsed reply replaces whatever data_ocodelist held before.
        get_xml_codelist(retr);

    }

    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        // Resetting all 401 slots first means rows from an earlier load never survive, and every
        // unfilled slot keeps MT_QTY null as the end marker.
        init_var();
        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        Document t_doc;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            int order_i = 0;

            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                // Each items element fills the next slot in document order.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    data_ocodelist[order_i].SV_YYYY = ds.get_xml_data(t_element, "SV_YYYY");
                    data_ocodelist[order_i].SV_MM = ds.get_xml_data(t_element, "SV_MM");
                    data_ocodelist[order_i].SV_DATE = ds.get_xml_data(t_element, "SV_DATE");
                    data_ocodelist[order_i].SV_PJ_CD = ds.get_xml_data(t_element, "SV_PJ_CD");
                    data_ocodelist[order_i].SV_LC_NO = ds.get_xml_data(t_element, "SV_LC_NO");
                    data_ocodelist[order_i].SV_SL_NO = ds.get_xml_data(t_element, "SV_SL_NO");
                    data_ocodelist[order_i].MT_MCODE = ds.get_xml_data(t_element, "MT_MCODE");
                    data_ocodelist[order_i].MT_BCODE = ds.get_xml_data(t_element, "MT_BCODE");
                    data_ocodelist[order_i].MT_QTY = ds.get_xml_data(t_element, "MT_QTY");
                    data_ocodelist[order_i].MT_BIGO = ds.get_xml_data(t_element, "MT_BIGO");
                    data_ocodelist[order_i].RGST_USERID = ds.get_xml_data(t_element, "RGST_USERID");
                    data_ocodelist[order_i].RGST_DT = ds.get_xml_data(t_element, "RGST_DT");
                    data_ocodelist[order_i].CHG_USERID = ds.get_xml_data(t_element, "CHG_USERID");
                    data_ocodelist[order_i].CHG_DT = ds.get_xml_data(t_element, "CHG_DT");
                    data_ocodelist[order_i].CD_CODE = ds.get_xml_data(t_element, "CD_CODE");
                    data_ocodelist[order_i].CD_LNAME = ds.get_xml_data(t_element, "CD_LNAME");
                    order_i++;
                    // Loading stops once order_i reaches 151. The remaining slots of the 401 stay
                    // empty, so a null marker always follows the last row.
                    if (order_i > 150) {
                        return ;
                    }
                }

            } catch (SAXException e) {
                // Parse errors are only logged, and slots filled before the error stay in place
                // and are shown.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }



    private void init_var () {
        // Every field of a fresh object is null, and the bound of 401 matches the array length.
        for (int im = 0; im < 401; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Builds the body with json_mk, sends it to Anda_json_send.asp with an empty pm_key, and
     * returns the reply text from web_upload_json, which MyAsyncTask shows in a toast.
     */
    private String update() {
        // Action 지정
        gs_database = "yjelec";
        String Url;
        Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?utest1="+ ds_en_userid + "&utest3="+ gs_pass + "&pm_key="+ ls_Parm;
        String lXml = json_mk();   //보낼값 문서작성
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        return ls_seq;
    }

    private String json_mk() {
        JSONObject json = new JSONObject();
        Date date = new Date();
        // One date stamp is taken per call and reused for SV_DATE and RGST_DT on every row.
        is_rgst_dt = mdateFormat.format(date);
        is_rgst_dt = is_rgst_dt.replace(" ","");

        JSONArray jsonArray = new JSONArray();
        // The bound of 800 exceeds the array length. The loop ends at the first null MT_QTY, and
        // get_xml_codelist leaves at most 151 filled slots, so index 401 is not reached.
        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (data_ocodelist[ii].MT_QTY == null ) {
                    break;
                }
                jsonObject.put("SV_DATE", is_rgst_dt);
                jsonObject.put("SV_YYYY", ls_sv_yyyy);
                jsonObject.put("SV_MM", ls_sv_mm);
                jsonObject.put("SV_PJ_CD", ls_sv_pj_cd);
                jsonObject.put("SV_LC_NO", ls_sv_lc_no);
                jsonObject.put("SV_SL_NO", ls_sv_sl_no);
                jsonObject.put("SV_TYPE", ls_sv_type);
                // Uses the mode chosen in get_data. With mode 2, a CD_CODE of "B12" is sent as
                // MT_MCODE "0000" and MT_BCODE "B12"; with mode 1 it is sent as MT_MCODE "B12"
                // with an empty MT_BCODE. An empty quantity is sent as "0".
                if ( li_mon_type == 1) {
                    jsonObject.put("MT_MCODE", data_ocodelist[ii].CD_CODE);
                    jsonObject.put("MT_BCODE", "");
                }
                else {
                    jsonObject.put("MT_MCODE", "0000");
                    jsonObject.put("MT_BCODE", data_ocodelist[ii].CD_CODE);
                }
                if (!data_ocodelist[ii].MT_QTY.equals("")) {
                    jsonObject.put("MT_QTY", data_ocodelist[ii].MT_QTY);
                } else {
                    jsonObject.put("MT_QTY", "0");
                }
                // In org.json, putting a null value removes the key, so a row with a null remark
                // carries no MT_BIGO.
                jsonObject.put("MT_BIGO", data_ocodelist[ii].MT_BIGO);
                jsonObject.put("RGST_USERID", dsancappv12.gS_user);
                jsonObject.put("RGST_DT", is_rgst_dt);
                jsonObject.put("SV_CHA", is_sv_cha);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // The envelope names query UN03 and carries the user read from the gs_user preference.
            // Its Column list uses the same order as the keys written for each row.
            json.put("QueryCD", "UN03"); ;
            json.put("Sabun", gw_user);;
            json.put("Column", "SV_DATE,SV_YYYY,SV_MM,SV_PJ_CD,SV_LC_NO,SV_SL_NO,SV_TYPE,MT_MCODE,MT_BCODE,MT_QTY,MT_BIGO,RGST_USERID,RGST_DT,SV_CHA");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();

    }



    /**
     * Runs update off the UI thread, then sets RESULT_OK and closes the screen whatever text the
     * upload returned.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... unused) {
            String ls_seq;
            ls_seq = update();
            return ls_seq;
        }

        @Override
        protected void onPostExecute(String result) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);

            Toast.makeText(getApplicationContext(),result, Toast.LENGTH_SHORT).show();

            finish();
        }

    }


    public void viewlist_sch () { // 검색조건으로 검색 표시
        int i = 0;
        // Rows are rebuilt from slot 0 up to the first null MT_QTY, so list position i is array
        // index i, which the click listener relies on.
        data.clear();
        for ( i = 0; data_ocodelist[i].MT_QTY != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_prodnm",  data_ocodelist[i].CD_LNAME);
            map.put("sv_prodsu", data_ocodelist[i].MT_QTY);
            map.put("sv_text",  data_ocodelist[i].MT_BIGO);
            data.add(map);
        }
        Toast.makeText(camerasub2Activity.this, String.valueOf(i), Toast.LENGTH_SHORT).show();
        // A new adapter is built on each call and binds the three map keys to the row layout's
        // three text views.
        SimpleAdapter sa = new SimpleAdapter(this, data,R.layout.uc_sv_mon_row ,
                new String[] {"sv_prodnm", "sv_prodsu", "sv_text"},
                new int[] {R.id.at_sv_prodnm, R.id.at_sv_prodsu, R.id.at_sv_text});
        ListView listview = (ListView)findViewById(R.id.l_mon);
        listview.setAdapter(sa);
    }

    /**
     * Looks up a type code for the given product or machine code with query UG01.
     * get_xml_prodtype3 reduces the XML reply to one value.
     */
    String get_prodtype3(String la_data) {
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + "UG01"+ "&arg_num_001=" +la_data;
        dsappclass ds = new dsappclass();
        String retr  = ds.web(l_url);
        return get_xml_prodtype3(retr);
    }
    /**
     * Sends the same request with query UG02 and reads the reply with the same parser.
     */
    String get_prodtype5(String la_data) {
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + "UG02" + "&arg_num_001=" +la_data;
        dsappclass ds = new dsappclass();
        String retr  = ds.web(l_url);
        return get_xml_prodtype3(retr);
    }
    /**
     * Returns "" when the result element reads "fail", when parsing throws, or when the data value
     * is null. Otherwise it returns the data field of the first items element.
     */
    private String get_xml_prodtype3(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        Document t_doc;
        String t_value_result = "";
        String ls_code = "";
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "";
                }
                Element t_element = (Element) t_nodes.item(0);

                ls_code = ds.get_xml_data(t_element, "data");

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        if (ls_code == null ) {
            ls_code ="";
        }
        return ls_code;
    }

    /**
     * One row of the loaded list; a slot whose MT_QTY is null holds no row.
     */
    class o_codelist {
        String SV_YYYY= null;
        String SV_MM;
        String SV_DATE;
        String SV_PJ_CD;
        String SV_LC_NO;
        String SV_SL_NO;
        String SV_TYPE;
        String MT_MCODE;
        String MT_BCODE;
        String MT_QTY;
        String MT_BIGO;
        String RGST_USERID;
        String RGST_DT;
        String CHG_USERID;
        String CHG_DT;
        String CD_CODE;
        String CD_LNAME;
    }



}
