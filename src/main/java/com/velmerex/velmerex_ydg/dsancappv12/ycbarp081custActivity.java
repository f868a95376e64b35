/*
 * Shows and saves one customer record. onCreate reads the server address and encoded credentials
 * from the "velmerex" preferences and takes a customer code from the starting Intent. If that code
 * is non-empty, it fetches the record as XML with query type UC02 into slot 0 of data_ocodelist,
 * which viewlist copies into the screen's text fields. On save, get_data copies the fields back
 * into slot 0 with a timestamp, json_mk wraps them in a UC03 request and update posts it. The
 * returned string goes back to the caller with name, contact and phone before the activity
 * finishes; init_var must run before anything touches data_ocodelist, since every slot starts out
 * null.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class ycbarp081custActivity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = "";
    private static final int CAMERA_CAPTURE = 0;
    /**
     * Holds up to 401 records; init_var fills every slot with an empty o_codelist, the XML loader
     * writes at most 151 of them, and the rest of the class reads and writes only slot 0.
     */
    public o_codelist[] data_ocodelist = new o_codelist[401];
    public String gs_url = "";
    public String gs_pass = "";
    public String gs_ckey = "";
    public String gw_user = null;
    public String gs_database = "";
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = "";
    public String gs_type = "";

    public String gs_code = "";
    public String gs_lname = "";
    /**
     * Customer code from the starting Intent, passed through nvl so it is never null; an empty
     * value skips the lookup and makes json_mk send the record as a new registration.
     */
    public String gs_custcode = "";
    public String gs_tel = "";
    public String gs_damdang = "";
    public String gs_sang = "";
    public String gs_addr = "";
    public String gs_sabun = "";

    public int REQUEST_PROCESS = 1;
    /**
     * Save time set by get_data just before json_mk reads it; it stays null until the first save.
     */
    public String is_rgst_dt = null;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Pattern that get_data uses to format the save time placed into rgst_dt or chg_dt.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //세로고정
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp081cust);
        // The title is built from the user and department names held in static fields of
        // dsancappv12.
        setTitle("프로그램(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        // gs_pass is read from the ds_en_ckey preference, and it is sent as utest3 in both request
        // URLs.
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Line breaks are stripped from the encoded user id and key because both are concatenated
        // into request query strings.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        final TextView t_at_sawonname = (TextView) findViewById(R.id.at_sawonname);
        final TextView t_at_code = (TextView) findViewById(R.id.ccode);
        final EditText ed_at_code = (EditText) findViewById(R.id.ccode);
        final ListView t_codelist = (ListView) findViewById(R.id.codelist);

        // TYPE_NULL keeps the soft keyboard from opening for the employee name field, which is
        // filled from data.
        t_at_sawonname.setInputType(InputType.TYPE_NULL);
        gs_custcode = nvl((String) getIntent().getSerializableExtra("Custcode"));
        //------------------------------------------
        //변수 초기화
        //------------------------------------------
        init_var();
        // Slot 0 is seeded with the signed-in user's number and the name returned by ds.get_lname
        // for "0001"; a successful lookup in action_key overwrites both with the record's own
        // cd_emplno and cd_emplname.
        data_ocodelist[0].cd_emplno = dsancappv12.gS_user;
        dsappclass ds = new dsappclass();
        data_ocodelist[0].cd_emplname = ds.get_lname("0001", dsancappv12.gS_user);
        //------------------------------------------
        //초기 초기화
        //------------------------------------------
        action_key(gs_custcode);
        //------------------------------------------
        //버튼 이벤트
        //------------------------------------------
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update returns the string given back by the upload call; it is sent to the
                // caller as cd_custcode after nvl, so null becomes an empty string.
                String ls_seq = update();
                Intent intent = new Intent(); //데이터 전달하기 위해 Intent 객체 생성

                intent.putExtra("cd_custcode", nvl(ls_seq));
                // These values are what get_data read from the screen during update, so the caller
                // receives the edited text rather than the originally loaded record.
                intent.putExtra("cp_sang", nvl(data_ocodelist[0].cp_sang));
                intent.putExtra("cd_damdang", nvl(data_ocodelist[0].cd_damdang));
                intent.putExtra("cd_tel", nvl(data_ocodelist[0].cd_tel));
                // The result must be set before finish so that the calling activity receives it.
                setResult(RESULT_OK, intent); //결과를 저장하고 이동
                finish();//화면 종료
            }
        });
    }

    //------------------------------------------
    //값조회  CODE
    //------------------------------------------
    private boolean action_key(String arg) {
        //------------------------------------------
        //입력변수 정의
        //------------------------------------------
        final TextView t_at_code = (TextView) findViewById(R.id.ccode);
        final EditText ed_at_code = (EditText) findViewById(R.id.ccode);
        // With an empty code no request is made, so slot 0 keeps cd_code null and viewlist blanks
        // the customer fields for a new entry.
        if (!arg.equals("")) {
            //------------------------------------------
            //서버에서 가져온다.
            //------------------------------------------
            get_codelist(arg);
        }
        //------------------------------------------
        //화면에 보여준다.
        //------------------------------------------
        viewlist();
        return true;
    }

    //------------------------------------------
    //xml로 codelist 읽어옴
    //------------------------------------------
    private void get_codelist(String la_code) {
        //------------------------------------------
        //입력변수 정의
        //------------------------------------------
        String ls_name = la_code;
        //------------------------------------------
        //xml 요청 url
        //------------------------------------------
        String l_url = "";
        // at_type carries the query type UC02 and the code is appended unencoded; for code C01 the
        // query ends in at_type=UC02&arg_num_001=C01.
        String ls_sql_type = "UC02";
        String Url = "anda/anda_xml.asp";
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + ls_name;
        //------------------------------------------
        //DB에서 가져온다.
        //------------------------------------------
        dsappclass ds = new dsappclass();
        // The response text goes straight to the XML parser; no status or emptiness check happens
        // here.
        String retr = ds.web(l_url);
        //------------------------------------------
        //데이터를 xml로 set
        //------------------------------------------
        get_xml_codelist(retr);
    }

    //------------------------------------------
    //조회 결과를 화면에 보여준다.
    //------------------------------------------
    private void viewlist() {
        // cd_code stays null unless the XML loader wrote slot 0, so it decides between showing a
        // record and blanking the form.
        if (data_ocodelist[0].cd_code != null) {
            //------------------------------------------
            //화면에 보여쥐는 부분
            //------------------------------------------
            TextView t = (TextView) findViewById(R.id.at_custcode);
            // The customer name goes into at_custcode and the contact person into at_custname;
            // get_data reads them back with the same mapping.
            String ls_sang = data_ocodelist[0].cp_sang;
            t.setText(ls_sang);
            TextView t_custname = (TextView) findViewById(R.id.at_custname);
            String ls_damdang = data_ocodelist[0].cd_damdang;
            t_custname.setText(ls_damdang);
            TextView t_tel = (TextView) findViewById(R.id.at_tel);
            String ls_tel = data_ocodelist[0].cd_tel;
            t_tel.setText(ls_tel);
            TextView t_addr = (TextView) findViewById(R.id.at_addr);
            String ls_addr = data_ocodelist[0].cd_addr;
            t_addr.setText(ls_addr);
            TextView t_remk = (TextView) findViewById(R.id.at_remk);
            String ls_remk = data_ocodelist[0].cd_remk;
            t_remk.setText(ls_remk);
            // The employee name shown is whatever slot 0 holds: the seeded signed-in user, or the
            // one from the loaded record.
            final TextView t_at_sawonname = (TextView) findViewById(R.id.at_sawonname);
            String ls_emplname = data_ocodelist[0].cd_emplname;
            t_at_sawonname.setText(ls_emplname);

        } else {
            //------------------------------------------
            //화면에 보여쥐는 부분
            //------------------------------------------
            TextView t_custcode = (TextView) findViewById(R.id.at_custcode);
            // Blank fields here are read back by get_data as empty strings, not nulls.
            t_custcode.setText("");
            TextView t_custname = (TextView) findViewById(R.id.at_custname);
            t_custname.setText("");
            TextView t_tel = (TextView) findViewById(R.id.at_tel);
            t_tel.setText("");
            TextView t_addr = (TextView) findViewById(R.id.at_addr);
            t_addr.setText("");
            TextView t_remk = (TextView) findViewById(R.id.at_remk);
            t_remk.setText("");
            final TextView t_at_sawonname = (TextView) findViewById(R.id.at_sawonname);
            t_remk.setText("");
        }
    }

    //------------------------------------------
    //xml loading
    //------------------------------------------
    private void get_xml_codelist(String xmlStr) {
        //------------------------------------------
        //파싱한다.
        //------------------------------------------
        dsappclass ds = new dsappclass();
        //------------------------------------------
        //변수 정의
        //------------------------------------------
        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        int i, order_i, t_len;
        // order_i counts the records written, so the i-th items element lands in slot i.
        order_i = 0;
        //------------------------------------------
        //파싱한다.
        //------------------------------------------
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티 처리 차단 (지원하지 않는 파서는 무시)
            try {
                // These features turn off external general and parameter entity loading; a parser
                // that rejects them throws ParserConfigurationException, which is swallowed so
                // parsing goes on with defaults.
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            // The string is wrapped in a StringReader so the parser reads characters directly,
            // with no byte-encoding step.
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(t_is);
            //------------------------------------------
            //읽어온 xml 을 list한다.
            //------------------------------------------
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            // Each element named items, at any depth in the document, is treated as one record.
            t_len = t_nodes.getLength();

            for (i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                // Child tags are mapped by name through ds.get_xml_data; clientname becomes
                // cp_sang, zipaddr1 becomes cd_addr and ct_rem becomes cd_remk.
                data_ocodelist[order_i].cd_code = ds.get_xml_data(t_element, "clientcode");
                data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "clientname");
                data_ocodelist[order_i].cd_tel = ds.get_xml_data(t_element, "telno");
                data_ocodelist[order_i].cd_addr = ds.get_xml_data(t_element, "zipaddr1");
                data_ocodelist[order_i].cd_damdang = ds.get_xml_data(t_element, "damdang");
                data_ocodelist[order_i].cd_remk = ds.get_xml_data(t_element, "ct_rem");
                data_ocodelist[order_i].cd_emplno = ds.get_xml_data(t_element, "cd_emplno");
                data_ocodelist[order_i].cd_emplname = ds.get_xml_data(t_element, "cd_emplname");
                order_i++;
                // The break fires once order_i reaches 151, so at most slots 0 to 150 are filled,
                // well inside the 401-slot array.
                if (order_i > 150) break;
            }
        } catch (SAXException e) {
            // A response that fails to parse is only logged and the slots keep their values, so on
            // first load viewlist shows an empty form.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------
    //변수 초기화
    //------------------------------------------
    private void init_var() {
        //------------------------------------------
        //변수 초기화
        //------------------------------------------
        for (int im = 0; im < 401; im++) {
            // Allocating every slot up front lets the other methods assign fields without null
            // checks.
            data_ocodelist[im] = new o_codelist();
        }
    }

    //------------------------------------------
    //DB 에 추가한다.
    //------------------------------------------
    private String update() {
        //------------------------------------------
        //입력변수 정의
        //------------------------------------------
        final TextView t_at_code = (TextView) findViewById(R.id.jno);
        //------------------------------------------
        //화면에서 가져온다.
        //------------------------------------------
        get_data();
        //------------------------------------------
        //DB명 하드코딩
        //------------------------------------------
        gs_database = "sampledb";
        //------------------------------------------
        //json 요청 url
        //------------------------------------------
        String l_url = "";
        String lXml = "";
        String ls_Parm = "";
        String Url = "anda/Anda_json_send_exec.asp";
        // pm_key carries the empty ls_Parm, so the URL ends in &pm_key=; the record itself is
        // passed separately as lXml.
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
        //------------------------------------------
        //json 생성함.
        //------------------------------------------
        lXml = json_mk();
        //------------------------------------------
        //서버에 전송한다.
        //------------------------------------------
        dsappclass ds = new dsappclass();
        // ls_seq is returned as given, including null, which the save handler later turns into an
        // empty string.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        return ls_seq;
    }

    //------------------------------------------
    //json 생성함,
    //------------------------------------------
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        //------------------------------------------
        //사용자가 등록한 부분을 jsonArray로 만든다.
        //------------------------------------------
        try {
            // Without a customer code, an empty string is returned instead of JSON; after get_data
            // the code is at worst empty, never null, because gs_custcode comes from nvl.
            if (data_ocodelist[0].cd_custcode == null) {
                return "";
            }
            jsonObject.put("CT_CUST_CD", data_ocodelist[0].cd_custcode);
            jsonObject.put("CT_CUST_NM", data_ocodelist[0].cp_sang);
            jsonObject.put("CT_DAMDANG", data_ocodelist[0].cd_damdang);
            jsonObject.put("CT_ADD", data_ocodelist[0].cd_addr);
            jsonObject.put("CT_TEL", data_ocodelist[0].cd_tel);
            jsonObject.put("CT_REM", data_ocodelist[0].cd_remk);
            jsonObject.put("CD_EMPLNO", data_ocodelist[0].cd_emplno);
            // An empty code marks a new customer, so the registration user and time are filled and
            // the change fields left blank; otherwise only the change fields carry the user and
            // time.
            if (data_ocodelist[0].cd_custcode.equals("")) {
                jsonObject.put("rgst_userid", dsancappv12.gS_user);
                jsonObject.put("rgst_dt", is_rgst_dt);
                jsonObject.put("chg_userid", "");
                jsonObject.put("chg_dt", "");
            } else {
                jsonObject.put("rgst_userid", "");
                jsonObject.put("rgst_dt", "");
                jsonObject.put("chg_userid", dsancappv12.gS_user);
                jsonObject.put("chg_dt", is_rgst_dt);
            }
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //------------------------------------------
        //json으로 등록
        //------------------------------------------
        try {
            // Column lists the same eleven keys that are put into each element of Argment.
            json.put("QueryCD", "UC03");
            // Sabun is gw_user, read from the gs_user preference in onCreate.
            json.put("Sabun", gw_user);
            json.put("Column", "CT_CUST_CD,CT_CUST_NM,CT_DAMDANG,CT_ADD,CT_TEL,CT_REM,CD_EMPLNO,rgst_userid,rgst_dt,chg_userid,chg_dt");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException in either block is only logged, so the returned string may lack keys but
        // is still sent.
        return json.toString();
    }

    //------------------------------------------
    //화면에서 가져온다.
    //------------------------------------------
    public void get_data() {
        //----------------------------------------
        //저장시간
        //----------------------------------------
        Date date = new Date();
        // One timestamp per save, used by json_mk as either rgst_dt or chg_dt.
        is_rgst_dt = mtimeFormat.format(date);
        //------------------------------------------
        //화면에서 가져온다.
        //------------------------------------------
        data_ocodelist[0].cd_custcode = gs_custcode;
        // Fields are read back with the same view-to-field mapping that viewlist used, so
        // at_custcode supplies the customer name.
        TextView tv_name = (TextView) findViewById(R.id.at_custcode);
        data_ocodelist[0].cp_sang = tv_name.getText().toString();
        TextView tv_damdang = (TextView) findViewById(R.id.at_custname);
        data_ocodelist[0].cd_damdang = tv_damdang.getText().toString();
        TextView tv_add = (TextView) findViewById(R.id.at_addr);
        data_ocodelist[0].cd_addr = tv_add.getText().toString();
        TextView tv_tel = (TextView) findViewById(R.id.at_tel);
        data_ocodelist[0].cd_tel = tv_tel.getText().toString();
        TextView tv_rem = (TextView) findViewById(R.id.at_remk);
        data_ocodelist[0].cd_remk = tv_rem.getText().toString();
        TextView tv_atsawonname = (TextView) findViewById(R.id.at_sawonname);
        // json_mk sends cd_emplno, not this name, and cd_emplno keeps the value set in onCreate or
        // by the loader.
        data_ocodelist[0].cd_emplname = tv_atsawonname.getText().toString();
    }

    //------------------------------------------
    //nvl
    //------------------------------------------
    private String nvl(String s_data) {
        //------------------------------------------
        //변수 정의
        //------------------------------------------
        String s_rst = "";

        // Null becomes an empty string and anything else is trimmed, so " C01 " gives "C01".
        if (s_data == null)
            s_rst = "";
        else
            s_rst = s_data.trim();

        return s_rst;
    }

    //------------------------------------------
    //자료형을 정의한다.
    //------------------------------------------
    class o_codelist {
        /**
         * Holds one customer's fields; each starts null, which viewlist and json_mk use to tell a
         * missing record or code.
         */
        String cd_code = null;
        String cd_lname = null;
        String cd_tel = null;
        String cd_addr = null;
        String cd_damdang = null;
        String cd_custcode = null;
        String cp_sang = null;
        String cd_emplno = null;
        String cd_emplname = null;
        String cd_remk = null;
    }

    public SimpleAdapter sa;
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
}
