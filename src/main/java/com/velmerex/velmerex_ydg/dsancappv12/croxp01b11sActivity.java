/*
 * Shows one record passed in by the launching intent (date, sequence, customer code and name,
 * remark), lets the user change the customer and remark through picker screens, and posts the
 * record to a server as JSON. onCreate reads connection settings from shared preferences, creates
 * the record slots, copies the intent extras into slot 0, makes the fields non-typing and fills
 * them through viewlist. Picker results arrive in onActivityResult, which updates both the screen
 * and slot 0. The save button sends a CR32 request and the confirm button sends a CR33 request;
 * each copies the screen back into slot 0 through get_data first, and a non-empty server reply
 * finishes the activity with RESULT_OK. The li_popup flag is shared by the click handlers and
 * onActivityResult so that only one action or picker runs at a time.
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

public class croxp01b11sActivity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    /**
     * Editor and preferences are both taken from the private "velmerex" file in onCreate; the
     * editor is created but the shown code writes nothing through it.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public SimpleAdapter  sa;
    public String gs_runurl = null;
    /**
     * Holds two record slots whose elements start out null, so init_var must run before any field
     * is touched; onCreate, viewlist, get_data and both JSON builders use index 0, and
     * get_xml_codelist fills slots upward from index 0.
     */
    public o_codelist[] data_ocodelist = new o_codelist[2];


    public String gs_url = null;
    public  String gs_pass = null ;
    public  String gs_ckey = null ;
    public  String gw_user = null ;
    public String gs_database = null;
    public  String ds_en_userid = null ;
    public  String ds_en_pass = null ;

    public String gs_sl_cont6 = null;
    public String ls_date = null ;
    public String gs_type  = null ;
    public String gs_code = null ;
    public String gs_lname = null ;
    public String gs_custcode = null;
    public String gs_tel = null ;
    public String gs_damdang = null ;
    public String gs_sang = null ;
    public String gs_addr = null ;
    public String gs_sabun = null ;
     /**
      * Request codes that let onActivityResult tell the picker results apart; the shown code
      * starts activities only with REQUEST_ACT_TXT and REQUEST_CUST.
      */
     public int  REQUEST_PROCESS  = 1 ;
    public int  REQUEST_LINE  = 2 ;
    public int  REQUEST_KG  = 3 ;
    public int  REQUEST_BOX_SU  = 4 ;
    public int  REQUEST_CUST  = 5 ;
    public int  REQUEST_IP_SU  = 6 ;
    public int  REQUEST_JAHO  = 7 ;
    public int  REQUEST_PROD  = 8 ;
    public int  REQUEST_USER  = 9 ;
    public int  REQUEST_ACT_TXT  = 10 ;
    public String is_rgst_dt = null;
    public int skey = 0;
    public String ls_key = null;
    /**
     * Busy flag: 0 means idle and 1 means a save, confirm or customer pick is in progress; taps
     * that arrive while it is 1 are ignored.
     */
    public  int li_popup  = 0 ;
    public String ls_org_jh_code = "";
    /**
     * Eight-digit year-month-day pattern; mtimeFormat below supplies the registration stamp that
     * get_data writes to is_rgst_dt.
     */
    SimpleDateFormat mdateFormat= new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );        // 세로화면 고정

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b11s1);
        // 업무구분 표시
        setTitle("프로그램("+dsancappv12.gs_usr_nm +","+dsancappv12.gs_dep_nm +")");

        // 전역변수 정의..
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Preference keys do not all match the field names: gs_pass is read from ds_en_ckey,
        // gw_user from gs_user and gs_database from gw_database, and each one is null when its key
        // is absent.
        gs_url = mPreference.getString("gs_url",null);
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user  = mPreference.getString("gs_user",null);
        gs_database  = mPreference.getString("gw_database",null);;
        ds_en_userid  = mPreference.getString("ds_en_userid",null);
        ds_en_pass  = mPreference.getString("ds_en_pass",null);
        // Newlines are stripped because both values are concatenated straight into the upload URL
        // query in update and update_conf; these two preferences must exist, since replace is
        // called on whatever getString returned.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        // 변수 초기화..
        init_var();


        // intent 가져오기..
        Intent intent = getIntent();
        // ls_date keeps its own copy of the same sl_date extra that slot 0 receives below.
        ls_date = (String) intent.getSerializableExtra("sl_date");

        // Every extra is read through getSerializableExtra and cast to String, and a missing extra
        // leaves null; a null sl_date makes viewlist blank every field and makes json_mk and
        // json_mk_conf return an empty string.
        data_ocodelist[0].sl_date  = (String) intent.getSerializableExtra("sl_date");
        data_ocodelist[0].sl_seq  = (String) intent.getSerializableExtra("sl_seq");
        data_ocodelist[0].sl_cust  = (String) intent.getSerializableExtra("sl_cust");
        data_ocodelist[0].cp_sang  = (String) intent.getSerializableExtra("cp_sang");
        data_ocodelist[0].sl_rem  = (String) intent.getSerializableExtra("sl_rem");
        data_ocodelist[0].sl_stat  = (String) intent.getSerializableExtra("sl_stat");
        data_ocodelist[0].sl_docseq  = (String) intent.getSerializableExtra("sl_docseq");


        // Blocks keyboard entry, so the customer and remark change only through the pickers and
        // the date and sequence keep the values shown by viewlist.
        set_key();

        viewlist();

        Button b_save = (Button)findViewById(R.id.b_save);
        // 등록..
        b_save.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                // The flag goes back to 0 right after update returns, whether the upload succeeded
                // or not, so a failed save can be retried with another tap.
                if (li_popup == 0) {
                    li_popup = 1;
                    // update 시작..
                    if (!update().equals("")){

                        Intent intent = new Intent();
                        // Hands RESULT_OK back to the starting activity with an intent that
                        // carries no extras.
                        croxp01b11sActivity.this.setResult(RESULT_OK, intent);
                        croxp01b11sActivity.this.finish();

                    }

                    li_popup = 0;
                }
            }
        });


        Button b_conf = (Button)findViewById(R.id.b_conf);
        // 등록..
        b_conf.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                if (li_popup == 0) {
                    li_popup = 1;
                    // update 시작..
                    if (!update_conf().equals("")){

                        Intent intent = new Intent();
                        croxp01b11sActivity.this.setResult(RESULT_OK, intent);
                        croxp01b11sActivity.this.finish();

                    }
                    li_popup = 0;
                }
            }
        });

        TextView t_rem = (TextView) findViewById(R.id.at_rem);
        t_rem.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View view) {
				/* 행사내용 popup */
                Intent ba = new Intent(croxp01b11sActivity.this, getTextActivity.class);
                ba.putExtra("DATA", "");
                startActivityForResult ( ba, REQUEST_ACT_TXT);
            }

        });

        // 계정코드
        TextView t_cust = (TextView) findViewById(R.id.at_cust);
        // With focus disabled, a tap goes straight to the click listener, which opens the code
        // picker.
        t_cust.setFocusable(false);
        t_cust.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b11sActivity.this, codef2Activity.class);
                    // Code type 0020 and name pattern % are sent to codef2Activity; its cd_code
                    // and cd_lname extras come back under REQUEST_CUST.
                    inf2_barcode.putExtra("cd_type", "0020");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_CUST);

                }
            }

        });

    }



    /** activity  선택 후.... */
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every result, including a cancelled one, so the customer picker and the
        // buttons can be used again.
        li_popup = 0;

        // 행사내용..
        if ((requestCode == REQUEST_ACT_TXT)  &&
                (resultcode == RESULT_OK)) {
            String ls_txt = data.getStringExtra("DATA");
            TextView tv_rem = (TextView) findViewById(R.id.at_rem);
            tv_rem.setText(ls_txt);

            // Kept in slot 0 as well as on screen, although get_data reads the screen again before
            // any upload.
            data_ocodelist[0].sl_rem = ls_txt;

        }

        // 계정코드...
        if ((requestCode == REQUEST_CUST)  &&
                (resultcode == RESULT_OK)) {
            String ls_code, ls_name ;
            TextView tv_cust = (TextView) findViewById(R.id.at_cust);
            TextView tv_sang = (TextView) findViewById(R.id.at_sang);
            ls_code = data.getStringExtra("cd_code");
            ls_name = data.getStringExtra("cd_lname");
            // set the text view...
            tv_cust.setText(ls_code);
            tv_sang.setText(ls_name);

            // The picked code and name replace both customer fields in slot 0, which keeps the
            // on-screen pair consistent.
            data_ocodelist[0].sl_cust = ls_code ;
            data_ocodelist[0].cp_sang  = ls_name  ;
        }
    }

    /**
     * Looks up the ccode view twice and ignores key, then redraws slot 0 through viewlist and
     * always reports true.
     */
    private boolean action_key(String key){
        TextView sv = (TextView)findViewById(R.id.ccode);
        EditText as =(EditText) findViewById(R.id.ccode);

        viewlist();
        return true;
    }




    private void set_key(){
        // 키보드 입력 차단

        /* 날짜 */
        EditText tv_at_date = (EditText) findViewById(R.id.at_date);
        // TYPE_NULL stops the soft keyboard from editing the field, but setText still changes it.
        tv_at_date.setInputType(InputType.TYPE_NULL);

        /* sl_seq*/
        EditText tv_at_seq = (EditText) findViewById(R.id.at_seq);
        tv_at_seq.setInputType(InputType.TYPE_NULL);

        /* cp_cust*/
        EditText tv_at_cust = (EditText) findViewById(R.id.at_cust);
        tv_at_cust.setInputType(InputType.TYPE_NULL);

        /* cp_sang*/
        EditText tv_at_sang = (EditText) findViewById(R.id.at_sang);
        tv_at_sang.setInputType(InputType.TYPE_NULL);

        /* 행사 설문 */
        EditText tv_at_rem = (EditText) findViewById(R.id.at_rem);
        tv_at_rem.setInputType(InputType.TYPE_NULL);

    }

    /**
     * A null sl_date is treated as "no record" and clears all five fields; otherwise each field
     * shows its slot-0 value.
     */
    private void viewlist(){

        if (data_ocodelist[0].sl_date ==  null)  {
            /* 날짜 */
            TextView tv_at_date = (TextView) findViewById(R.id.at_date);
            tv_at_date.setText("");

            /* sl_seq*/
            TextView tv_at_seq = (TextView) findViewById(R.id.at_seq);
            tv_at_seq.setText("");

            /* cp_cust*/
            TextView tv_at_cust = (TextView) findViewById(R.id.at_cust);
            tv_at_cust.setText("");

            /* cp_sang*/
            TextView tv_at_sang = (TextView) findViewById(R.id.at_sang);
            tv_at_sang.setText("");

            /* rem */
            TextView tv_at_rem = (TextView) findViewById(R.id.at_rem);
            tv_at_rem.setText("");
        } else {
            /* 날짜 */
            TextView tv_at_date = (TextView) findViewById(R.id.at_date);
            tv_at_date.setText(data_ocodelist[0].sl_date);

            /* sl_seq*/
            TextView tv_at_seq = (TextView) findViewById(R.id.at_seq);
            tv_at_seq.setText(data_ocodelist[0].sl_seq);

            /* cp_cust*/
            TextView tv_at_cust = (TextView) findViewById(R.id.at_cust);
            tv_at_cust.setText(data_ocodelist[0].sl_cust);

            /* cp_sang*/
            TextView tv_at_sang = (TextView) findViewById(R.id.at_sang);
            tv_at_sang.setText(data_ocodelist[0].cp_sang);

            /* rem */
            TextView tv_at_rem = (TextView) findViewById(R.id.at_rem);
            tv_at_rem.setText(data_ocodelist[0].sl_rem);

        }


    }



    /**
     * Parses xmlStr as DOM and copies each "items" element's clientname value into the sl_cust of
     * successive slots, starting at slot 0.
     */
    private void get_xml_codelist(String xmlStr){
        Document doc = null;
        Element t_element = null;
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();

        int order_i = 0;

        // Parse and read errors are printed and swallowed, so slots filled before the failure keep
        // their values.
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance(); //  DOM의 핵심 클래스. Document 객체(DOM tree)를 생성한다.
            DocumentBuilder t_db = t_dbf.newDocumentBuilder(); // DocumentBuilderFactory 로부터 newDocumentBuilder 메소드를 통해서 생성함.
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            doc = t_db.parse(t_is);  // 문자열 데이타를 Document 객체로 생성

            NodeList t_nodes = doc.getElementsByTagName("items");
            int t_len = t_nodes.getLength();
            for ( int i =0 ; i< t_len ; i++ ) {
                t_element = (Element) t_nodes.item(i);
                data_ocodelist[order_i].sl_cust = ds.get_xml_data(t_element, "clientname");

                order_i = order_i + 1;
                // 최대 150건까지만 처리
                if (order_i > 150) { break; }

            }

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }


    private void init_var() {
        // The bound 2 matches the array length set where data_ocodelist is declared.
        for ( int im = 0 ; im < 2 ; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Returns the value from web_upload_json, or "" after showing a toast when the global
     * ds_web_err was set during the call.
     */
    private String update(){
        String ls_seq ="";
        // The global error is cleared first because success is judged afterwards only by whether
        // ds_web_err is still empty.
        dsancappv12.ds_web_err = "";
        get_data();

        /////
        gs_database = "astro";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        // With gs_url G, the request goes to
        // G/anda/Anda_json_send.asp?utest1=<ds_en_userid>&utest3=<gs_pass>&pm_key= with an empty
        // pm_key, and the values are concatenated as they are.
        String l_url = gs_url + "/"  + Url + "?utest1="+ ds_en_userid  +"&utest3="+ gs_pass  + "&pm_key=" + ls_Parm ;
        ////
        //1. 서버 호출  jsonArray 로  넘김
        String lXml = json_mk();
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url,lXml);

        if (!dsancappv12.ds_web_err.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err ,Toast.LENGTH_SHORT).show();
            return "";
        }
        return  ls_seq;
    }


    /**
     * Same request flow as update, but it posts the CR33 payload built by json_mk_conf.
     */
    private String update_conf(){
        String ls_seq = "";
        dsancappv12.ds_web_err = "";
        get_data();

        /////
        gs_database = "astro";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/"  + Url + "?utest1="+ ds_en_userid  +"&utest3="+ gs_pass  + "&pm_key=" + ls_Parm ;
        ////
        //1. 서버 호출  jsonArray 로  넘김
        String lXml = json_mk_conf();
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url,lXml);

        if (!dsancappv12.ds_web_err.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err ,Toast.LENGTH_SHORT).show();
            return "";
        }
        return  ls_seq;
    }


    /* cr32 */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (data_ocodelist[0].sl_date ==  null)  { return ""; }
            jsonObject.put("sl_date", data_ocodelist[0].sl_date);
            jsonObject.put("sl_seq",  data_ocodelist[0].sl_seq);
            jsonObject.put("sl_cust", data_ocodelist[0].sl_cust);
            jsonObject.put("sl_rem",  data_ocodelist[0].sl_rem);
            jsonObject.put("sl_stat",  data_ocodelist[0].sl_stat);
            jsonObject.put("sl_docseq",  data_ocodelist[0].sl_docseq);
            // sl_user comes from the static dsancappv12.gS_user, while Sabun at the envelope level
            // comes from the gw_user preference.
            jsonObject.put("sl_user",  dsancappv12.gS_user);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "CR32");
            // org.json's put with a null value removes the key, so a missing gs_user preference
            // leaves Sabun out of the payload.
            json.put("Sabun", gw_user);
            json.put("Column", "sl_date, sl_seq, sl_cust, sl_rem, sl_stat, sl_docseq, sl_user");
            json.put("Argment", jsonArray);
           	} catch ( JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /* cr33 */
    private String json_mk_conf() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (data_ocodelist[0].sl_date ==  null)  { return ""; }
            jsonObject.put("sl_date", data_ocodelist[0].sl_date);
            jsonObject.put("sl_seq",  data_ocodelist[0].sl_seq);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "CR33");
            json.put("Sabun", gw_user);
            json.put("Column", "sl_date, sl_seq");
            json.put("Argment", jsonArray);
           	} catch ( JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }



    /**
     * Copies the five on-screen values back into slot 0 and stamps is_rgst_dt with the current
     * time; sl_stat and sl_docseq are not touched, so they keep the values from the intent.
     */
    public void get_data(){
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);

        /* sl_date */
        TextView tv_at_date = (TextView) findViewById(R.id.at_date);
        data_ocodelist[0].sl_date = tv_at_date.getText().toString();

        /* sl_seq */
        TextView tv_at_seq = (TextView) findViewById(R.id.at_seq);
        data_ocodelist[0].sl_seq = tv_at_seq.getText().toString();

        /* cp_cust */
        TextView tv_at_cust = (TextView) findViewById(R.id.at_cust);
        data_ocodelist[0].sl_cust = tv_at_cust.getText().toString();

        /* cp_sang */
        TextView tv_at_sang = (TextView) findViewById(R.id.at_sang);
        data_ocodelist[0].cp_sang = tv_at_sang.getText().toString();

        /* 행사 설문 */
        TextView tv_at_rem = (TextView) findViewById(R.id.at_rem);
        data_ocodelist[0].sl_rem  = tv_at_rem.getText().toString();

    }

       /**
        * Inner class holding one record as strings, all null until set; sl_stat and sl_docseq are
        * filled only from intent extras.
        */
       class o_codelist {
        String sl_date = null;
        String sl_seq = null;
        String cp_sang = null;

        String sl_cust = null;
        String sl_rem = null;
        String sl_stat = null;
        String sl_docseq = null;

    }


}
