/*
 * Screen for entering a pack count and a kg quantity for one record, then sending them to a
 * server. onCreate reads the server address and credentials from shared preferences and the record
 * keys and current quantities from the launching Intent, then shows the quantities in two fields
 * that open calcpadActivity instead of the soft keyboard. onActivityResult writes the number
 * returned by the pad into the field that asked for it. The save button calls update, which runs
 * get_data, then json_mk, then uploads the JSON; on a non-empty reply the activity returns
 * RESULT_OK and finishes. The li_popup flag is shared by all three click handlers so only one pad
 * or save runs at a time.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class mjp01b010201Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    /**
     * Two reusable value holders filled by init_var; slot 0 carries the quantities between the
     * screen fields, viewlist and json_mk.
     */
    public o_codelist[] data_ocodelist = new o_codelist[2];

    public String gs_url = null;
    public String gs_pass = null;

    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;

    public String ds_en_userid = null;
    public String ds_en_pass = null;

    public String gs_sl_cont6 = null;

    public String ls_date = null;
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
     * Request codes for startActivityForResult; onActivityResult compares against REQUEST_PACK_SU
     * and REQUEST_KG_SU to know which field the pad result belongs to.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_PACK_SU = 2;
    public int REQUEST_KG_SU = 3;
    public String is_rgst_dt = null;
    public int skey = 0;

    public String ls_key  = null;
    public String ls_rkey = null;
    public String ls_wh_real_kg = null;
    public String ls_wh_real_pack = null;

    /**
     * Busy flag: 0 means idle, 1 means a pad or a save is in progress; clicks are ignored while it
     * is 1.
     */
    public int li_popup = 0;

    // 카메라
    private static final int CAMERA_CAPTURE = 0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>(); //리스트뷰 data


    public SimpleAdapter sa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Orientation is locked before super.onCreate so the activity starts directly in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_mjp01b010201);

        //제목줄 이름 설정하기
        setTitle("물김투입");

        //데이터 가져오기......!!!
        // Restore preferences
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);

        // The value stored under ds_en_ckey becomes gs_pass and is sent as the utest3 query
        // parameter in each request URL.
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);

        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);

        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        //데이터 들어올 때 엔터가 들어오는 것 제거
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        // Must run before the Intent values are copied into data_ocodelist[0] below, otherwise
        // slot 0 is still null.
        init_var();


        Intent intent = getIntent();
        //넘어온 값 받기
        ls_date = nvl((String)intent.getSerializableExtra("sDate"));
        // nvl turns a missing extra into "" and trims the rest, so every ls_ value here is
        // non-null.
        ls_key = nvl((String)intent.getSerializableExtra("skey"));
        ls_rkey = nvl((String)intent.getSerializableExtra("srkey"));

        ls_wh_real_kg = nvl((String)intent.getSerializableExtra("swh_real_kg"));
        ls_wh_real_pack = nvl((String)intent.getSerializableExtra("swh_real_pack"));

        // Because nvl never returns null, wp_pack_su is at least "" here, so viewlist takes its
        // display branch rather than blanking the fields.
        data_ocodelist[0].wp_pack_su = ls_wh_real_pack;
        data_ocodelist[0].wp_kg_su = ls_wh_real_kg;

        // Shows the received key and rkey joined by a semicolon, e.g. "A1;B2".
        Toast.makeText(getApplicationContext(), ls_key + ";" + ls_rkey, Toast.LENGTH_SHORT).show();


        // Disables keyboard input first, so the fields can only be filled through the calculator
        // pad.
        set_key();

        viewlist();

        //저장 버튼
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(li_popup == 0) {
                    li_popup = 1;

                    //update()함수 호출
                    if (!update().equals("")) {
                        // A non-empty reply from update counts as success and is handed back to
                        // the caller with RESULT_OK; an empty reply, error or not, keeps the
                        // screen open and clears li_popup so the user can press save again.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        li_popup = 0;
                    }
                }
            }
        });

        //포장수량 클릭 레이아웃
        TextView t_at_pack_su = (TextView) findViewById(R.id.at_pack_su);
        t_at_pack_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b010201Activity.this, calcpadActivity.class);

                    startActivityForResult(inf2_barcode, REQUEST_PACK_SU);
                }

            }
        });

        //kg수량 클릭 레이아웃
        TextView t_at_kg_su = (TextView) findViewById(R.id.at_kg_su);
        t_at_kg_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b010201Activity.this, calcpadActivity.class);

                    startActivityForResult(inf2_barcode, REQUEST_KG_SU);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        String ls_no = "";
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared on every return, including cancel, so the fields and save button become usable
        // again.
        li_popup = 0;
        //포장수량 클릭시
        if (requestCode == REQUEST_PACK_SU && resultcode == Activity.RESULT_OK) {
            TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);

            ls_no = nvl(data.getStringExtra("IN_NUM"));

            // The pad returns its number as a string in IN_NUM; a negative result from pad_int is
            // shown as "0".
            int li_num = dsappclass.pad_int(ls_no);

            if(li_num >= 0) {
                tv_wp_pack_su.setText(String.valueOf(li_num));
            } else {
                tv_wp_pack_su.setText("0");
            }
        }

        //kg수량 클릭시
        if(requestCode == REQUEST_KG_SU && resultcode == Activity.RESULT_OK) {
            TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);

            ls_no = nvl(data.getStringExtra("IN_NUM"));

            int li_num = dsappclass.pad_int(ls_no);

            if(li_num >= 0) {
                tv_wp_kg_su.setText(String.valueOf(li_num));
            } else {
                tv_wp_kg_su.setText("0");
            }

        }

    }

    /**
     * Redraws the quantity fields from data_ocodelist[0] via viewlist and always reports true.
     */
    private boolean action_key(String arg) {
        TextView t_ccode = (TextView) findViewById(R.id.ccode);
        EditText et_ccode = (EditText) findViewById(R.id.ccode);

        arg.equals("");

        viewlist();

        return true;
    }

    //조회 Open
    private void get_codelist(String la_code){

        // Builds a GET URL with the stored credentials, query type UC04 and the given code as
        // arg_num_001, then hands the response body to get_xml_codelist for parsing.
        String ls_name = la_code;
        String ls_sql_type = "UC04";

        String Url;
        Url = "anda/anda_xml.asp";

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + ls_name;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }

    //텍스트뷰 소프트키보드 안 나오게 함
    private void set_key() {
        //Input 수정 - 0:키보드 안나옴
        EditText tv_wp_pack_su = (EditText) findViewById(R.id.at_pack_su);
        // TYPE_NULL keeps the soft keyboard from opening; the click listeners set in onCreate
        // supply the values instead.
        tv_wp_pack_su.setInputType(InputType.TYPE_NULL);

        //Input 수정 - 0:키보드 안나옴
        EditText tv_wp_kg_su = (EditText) findViewById(R.id.at_kg_su);
        tv_wp_kg_su.setInputType(InputType.TYPE_NULL);
    }

    //화면 값 세팅
    private void viewlist() {

        // A null pack count blanks both fields; otherwise both fields show the stored pack and kg
        // values.
        if(data_ocodelist[0].wp_pack_su == null) {
            TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
            tv_wp_pack_su.setText("");
            TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_wp_kg_su.setText("");
        } else {
            TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
            tv_wp_pack_su.setText(data_ocodelist[0].wp_pack_su);
            TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_wp_kg_su.setText(data_ocodelist[0].wp_kg_su);


        }

    }

    //리스트 뽑아오기
    private void get_xml_codelist(String xmlStr) {
        // Parses the XML response and copies each items element's clientname into cp_sang of
        // consecutive data_ocodelist slots starting at 0; parse and IO errors are printed and
        // leave earlier slots as they were.
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        Document t_doc;
        DocumentBuilder t_db;

        int order_i;

        order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // 엔티티 참조를 펼치지 않음
            t_dbf.setExpandEntityReferences(false);
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "clientname");

                    order_i++;

                    if (order_i > 150) {
                        return;
                    }
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

            return;
        }

    }


    //자주 쓰는 오브젝트를 초기화 한다.
    private void init_var() {
        // Creates fresh holders for both slots, discarding any previous values.
        for(int im = 0; im < 2 ; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Plain field bag for one record; only wp_pack_su, wp_kg_su and cp_sang are read or written in
     * this activity.
     */
    class o_codelist {
        String wp_cust = null;
        String wp_prodcd = null;
        String wp_pack_su = null;
        String wp_kg_su = null;
        String wp_unit_price = null;
        String wp_amnt = null;
        String wp_fee =null;
        String cp_sang = null;
        String sl_key = null;
    }


    //업  데  이  트
    private String update() {

        // Returns the server's reply to the upload, or "" when the shared web error message is
        // non-empty; the save handler depends on that empty string to detect failure.
        String ls_seq = "";
        //버튼을 누르기 전에 data값 현재 값을 받는다.

        get_data();

        gs_database = "yjelec";
        String Url;

        // pm_key is sent empty; the record itself travels in the JSON body built by json_mk.
        Url = "anda/Anda_json_send.asp";

        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&pm_key=" + ls_Parm;

        //전송할 JSON 만들기
        String lXml = json_mk();

        dsappclass ds = new dsappclass();

        ls_seq = ds.web_upload_json(l_url, lXml);
        // web_upload_json reports failure through the static ds_web_err rather than its return
        // value, so this check decides the outcome; on failure a sound plays and the error text is
        // toasted.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }

        return ls_seq;
    }

    //JSON 만드는 곳.....
    private String json_mk() {

        JSONObject json=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject= new JSONObject();

        try {
            //사용자가 데이터를 넣음
            if (data_ocodelist[0].wp_pack_su == null) {
                // Sending "" makes an empty upload body; json_mk only reaches this when slot 0 has
                // no pack count.
                return "";
            }

            /*
            arg001 = 날짜
            arg002 = key
            arg003 = rkey
            arg004 = 물김투입 포장수량
            arg005 = 물김투입 kg수량
             */

            jsonObject.put("arg001",ls_date);
            jsonObject.put("arg002",ls_key);
            jsonObject.put("arg003",ls_rkey);
            // Prefixing "0" keeps a blank field numeric: "" becomes "0" and "12" becomes "012".
            jsonObject.put("arg004","0" + data_ocodelist[0].wp_pack_su);
            jsonObject.put("arg005","0" + data_ocodelist[0].wp_kg_su);
            // arg006 is the user id held in the static dsancappv12.gS_user, and arg007 is the
            // timestamp set by get_data.
            jsonObject.put("arg006",dsancappv12.gS_user);
            jsonObject.put("arg007",is_rgst_dt);

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Envelope read by the server: query code MJ04, the user from preferences as Sabun,
            // the column list matching the keys above, and a one-element array holding the record.
            json.put("QueryCD","MJ04");
            json.put("Sabun",gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007");
            json.put("Argment",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    //editText에 있는 data받기
    public void get_data() {
        //사용자가 입력한 저장할 데이터 값 받기
        //입고일자
        Date date = new Date();
        // Save time formatted as yyyy-MM-dd HH:mm:ss, e.g. 2024-03-05 14:07:09, and sent as
        // arg007.
        is_rgst_dt = mtimeFormat.format(date);

        //포장수량
        TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
        // Reads what is currently shown, so values returned by the pad after launch are the ones
        // saved.
        data_ocodelist[0].wp_pack_su = tv_wp_pack_su.getText().toString();

        //kg수량
        TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
        data_ocodelist[0].wp_kg_su = tv_wp_kg_su.getText().toString();
    }

    /**
     * Null-safe trim: null gives "", anything else loses leading and trailing whitespace.
     */
    private String nvl(String s) {
        if(s == null) {
            return "";
        } else {
            return s.trim();
        }
    }

}
