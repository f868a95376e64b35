/*
 * Screen for entering a tank number, a pack count and a kg count for one record, which it then
 * sends to a server as JSON. The record is identified by keys passed in the launching intent.
 * onCreate loads server and login settings from shared preferences, copies the intent extras into
 * data_ocodelist[0] and shows them. The three fields take no keyboard input; tapping one opens
 * calcpadActivity, and the number comes back through onActivityResult. Saving runs update, which
 * reads the fields back through get_data, builds the payload in json_mk and posts it, and a
 * non-empty reply finishes the screen with RESULT_OK. The li_popup flag is shared by every click
 * handler so only one pad or save runs at a time.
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

public class mjp01b01020201Activity extends AppCompatActivity {

    public SimpleAdapter sa;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    /**
     * Two slots are allocated but only index 0 carries the form values; init_var must fill the
     * slots before any field of them is touched.
     */
    public o_codelist[] data_ocodelist = new o_codelist[2];          //메모리에 정의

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
    public int REQUEST_PROCESS = 1;
    public int REQUEST_PACK_SU = 2;
    public int REQUEST_KG_SU = 3;
    public int REQUEST_TANK = 4;

    public String is_rgst_dt = null; // 등록일자

    public int skey = 0;

    public String ls_key = null;
    public String ls_rkey = null;
    public String ls_sr_sub_key = null;
    public String ls_wh_real_kg = null;
    public String ls_wh_real_pack = null;
    public String ls_stank = null;


    /**
     * Set to 1 before opening the number pad or saving, and cleared in onActivityResult or after a
     * failed save, so repeated taps cannot open a second pad or start a duplicate upload.
     */
    public int li_popup = 0;                  // 팝업 창이 나오면 1로 바뀌고 리턴 되면 0으로 바뀐다.

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");                    // 일자 생성
    /**
     * Produces the registration timestamp sent as arg009, in the 19-character year-month-day
     * hour:minute:second form.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");         // 생성 일시 포맷

    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();  //메모리에 정의

    private static final int CAMERA_CAPTURE = 0;

    protected void onCreate(Bundle savedInstanceState)             //최초 Activity 실행
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b01020201);
        setTitle("물김투입");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);          // Preferences에 dsanc라는 이름으로 설정값 저장테이블 정의
        mEditPreference = mPreference.edit();                                 // Preferences값 추가할 변수정의

        // Preference keys do not all match the field names: the service key comes from ds_en_ckey
        // into gs_pass, gs_user goes into gw_user, and gw_database goes into gs_database.
        gs_url = mPreference.getString("gs_url", null);                   // 셋팅에 입력된 서버IP주소 읽는다.(메모리처리)
        gs_pass = mPreference.getString("ds_en_ckey", null);              // 셋팅에 입력된 서비스키 읽는다.(메모리처리)
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);                 // 셋팅에 입력된 사용자 읽는다.
        gs_database = mPreference.getString("gw_database", null);         // 셋팅에 입력된 database 읽는다..
        ds_en_userid = mPreference.getString("ds_en_userid", null);       // 셋팅에 입력된 userid 읽는다.(메모리처리)
        ds_en_pass = mPreference.getString("ds_en_pass", null);           // 셋팅에 입력된 password 읽는다.

        // Both ds_en_userid and ds_en_ckey must already be stored, since replace is called
        // directly on the value read; the stripped strings are placed in request URLs as utest1
        // and utest3.
        ds_en_userid = ds_en_userid.replace("\n", "");	 // 줄바꿈 제거
        gs_pass = gs_pass.replace("\n", "");

        // Must run before the extras are copied into data_ocodelist[0], whose slots start out as
        // null references.
        init_var();

        Intent	intent = getIntent();                                                            // 입력받는 변수를 읽는다.(메모리처리)
        // nvl turns a missing extra into "" and trims the others, so every ls_ value is non-null
        // and wp_pack_su is set to a non-null string below; viewlist therefore shows the passed
        // values instead of blanking the fields.
        ls_date = nvl((String) intent.getSerializableExtra("sDate"));
        ls_key = nvl((String) intent.getSerializableExtra("skey"));
        ls_rkey = nvl((String) intent.getSerializableExtra("srkey"));
        ls_sr_sub_key = nvl((String) intent.getSerializableExtra("sr_sub_key"));
        ls_stank = nvl((String) intent.getSerializableExtra("stank"));
        ls_wh_real_kg = nvl((String) intent.getSerializableExtra("swh_real_kg"));
        ls_wh_real_pack = nvl((String) intent.getSerializableExtra("swh_real_pack"));

        // These three values only seed the form; get_data later overwrites them with whatever the
        // fields hold at save time.
        data_ocodelist[0].wp_tank = ls_stank;
        data_ocodelist[0].wp_pack_su = ls_wh_real_pack;
        data_ocodelist[0].wp_kg_su = ls_wh_real_kg;




        // Shows the record key and rkey joined by a semicolon as a brief on-screen check.
        Toast.makeText(this.getApplicationContext(),ls_key+";"+ls_rkey, Toast.LENGTH_SHORT).show();

        // Runs after setContentView so the three EditText views exist, and before any user input
        // so the soft keyboard does not open for them.
        set_key();

        viewlist();

        final Button b_save = (Button) findViewById(R.id.b_save);             // 저장 Button입력시
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // update returns "" both on a server error and when the server reply itself is
                    // empty; either way the flag is reset so the user can try again, while any
                    // other reply closes the screen and reports success to the caller.
                    if (!update().equals("")) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        li_popup = 0;
                    }
                }
            }

        });

        final TextView t_at_pack_su = (TextView) findViewById(R.id.at_pack_su);
        t_at_pack_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Each field uses its own request code so onActivityResult knows which field
                    // the pad's number belongs to.
                    Intent inf2_barcode = new Intent(mjp01b01020201Activity.this, calcpadActivity.class);               // 숫자 받아오기
                    startActivityForResult(inf2_barcode, REQUEST_PACK_SU);
                }
            }

        });

        final TextView t_at_kg_su = (TextView) findViewById(R.id.at_kg_su);
        t_at_kg_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b01020201Activity.this, calcpadActivity.class);               // 숫자 받아오기
                    startActivityForResult(inf2_barcode, REQUEST_KG_SU);
                }
            }

        });

        final TextView t_at_tank = (TextView) findViewById(R.id.at_tank);
        t_at_tank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b01020201Activity.this, calcpadActivity.class);               // 숫자 받아오기
                    startActivityForResult(inf2_barcode, REQUEST_TANK);
                }
            }

        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data){
        super.onActivityResult(requestCode, resultcode, data);

        // Cleared for every result, including a cancelled pad, so the fields become tappable again
        // even when nothing is written.
        li_popup = 0;

        if (requestCode == REQUEST_PACK_SU) {
            if (resultcode == RESULT_OK) {
                TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
                // The pad returns its number as the IN_NUM string; nvl guards against a missing
                // extra, and a negative value from pad_int is shown as 0, so the field ends up
                // holding non-negative integer text.
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);

                if (li_num >= 0) {
                    tv_wp_pack_su.setText(String.valueOf(li_num));
                } else {
                    tv_wp_pack_su.setText("0");
                }
            }
        }

        if (requestCode == REQUEST_KG_SU) {
            if (resultcode == RESULT_OK) {
                TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);

                if (li_num >= 0) {
                    tv_wp_kg_su.setText(String.valueOf(li_num));
                } else {
                    tv_wp_kg_su.setText("0");
                }
            }
        }

        if (requestCode == REQUEST_TANK) {
            if (resultcode == RESULT_OK) {
                TextView tv_wp_tank = (TextView) findViewById(R.id.at_tank);
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);

                if (li_num >= 0) {
                    tv_wp_tank.setText(String.valueOf(li_num));
                } else {
                    tv_wp_tank.setText("0");
                }
            }
        }


    }

    /**
     * Uses neither its argument nor the two views it looks up; it only refreshes the fields
     * through viewlist and reports true.
     */
    private boolean action_key(String arg) {                           //코드로 리스트 만들기
        final TextView v_ccode = (TextView) findViewById(R.id.ccode);
        EditText inputccode = (EditText) findViewById(R.id.ccode);      //거래처 코드입력

        arg.equals("");

        viewlist();                                     //새로만들어진 반영된다.
        return true;
    }

    /**
     * Asks the server's anda_xml.asp for query type UC04 with la_code as arg_num_001,
     * authenticating with the stored user id and service key, and hands the raw reply to
     * get_xml_codelist.
     */
    private void get_codelist(String la_code) {                //값에 따라 리스트 만들기

        String ls_name = la_code;
        String ls_sql_type = "UC04";


        String Url, l_url, retr;

        Url = "anda/anda_xml.asp";
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" +gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +ls_name;
        dsappclass ds = new dsappclass();                             // 변환 클래스 추가
        retr = ds.web(l_url);                   // 서버에 등록되있는 고객리스트 가져오는 함수 호출

        get_xml_codelist(retr);                // XML 받아온 데이타중 data부분 read
        
    }

    /**
     * TYPE_NULL suppresses the soft keyboard, so values only arrive through the calcpad results;
     * the views are cast to EditText here but read as TextView elsewhere.
     */
    private void set_key() {                                         // 키보드 입력을 막고 계산기 화면으로 입력받는다.

        EditText tv_wp_tank = (EditText) findViewById(R.id.at_tank);
        tv_wp_tank.setInputType(InputType.TYPE_NULL);

        EditText tv_wp_pack_su = (EditText) findViewById(R.id.at_pack_su);              // 박스수량
        tv_wp_pack_su.setInputType(InputType.TYPE_NULL);

        EditText tv_wp_kg_su = (EditText) findViewById(R.id.at_kg_su);                  // kg수량
        tv_wp_kg_su.setInputType(InputType.TYPE_NULL);

    }

    private void viewlist() {

            // A null pack count marks an empty form and blanks all three fields; otherwise all
            // three values from slot 0 are shown as they are.
            if (data_ocodelist[0].wp_pack_su == null) {

                TextView tv_wp_tank = (TextView) findViewById(R.id.at_tank);
                tv_wp_tank.setText("");

                TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
                tv_wp_pack_su.setText("");

                TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
                tv_wp_kg_su.setText("");

            } else {

                TextView tv_wp_tank = (TextView) findViewById(R.id.at_tank);
                tv_wp_tank.setText(data_ocodelist[0].wp_tank);                        //개별 컨트롤에 값 넣기

                TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
                tv_wp_pack_su.setText(data_ocodelist[0].wp_pack_su);

                TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
                tv_wp_kg_su.setText(data_ocodelist[0].wp_kg_su);


            }

    }

    /**
     * Parses the reply as XML with entity reference expansion turned off, then for each items
     * element stores its clientname text in cp_sang of consecutive slots starting at index 0.
     */
    private void get_xml_codelist(String xmlStr) {                                             //코드리스트 XML을 읽어 data_ocodelist에 넣는다.

        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        DocumentBuilder t_db = null;
        DocumentBuilderFactory t_dbf;

        int order_i = 0;

        try {
               t_dbf = DocumentBuilderFactory.newInstance();
                t_dbf.setExpandEntityReferences(false);
                t_db = t_dbf.newDocumentBuilder();

                t_is = new InputSource();

                t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);


            Element t_element;

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();


                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "clientname");

                    order_i++;
                    if (order_i > 150) { break;}

                }


        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void init_var() {

        for(int im=0; im <2; ++im)        {
            data_ocodelist[im] = new o_codelist();
        }

    }

    /**
     * Returns the server's reply to the upload, or "" when dsancappv12.ds_web_err is non-empty
     * after the call, in which case a sound plays and the error text is shown.
     */
    private String update() {                                   //업데이트시 json으로 전송처리

        String ls_seq;

            // Must run first, because it refreshes slot 0 and is_rgst_dt from the screen and
            // json_mk reads both.
            get_data();

            gs_database = "yjelec";

            String Url, l_url, ls_Parm;

            Url = "anda/Anda_json_send.asp";
            ls_Parm = "";
            // pm_key is sent empty; the record data travels in the JSON body instead.
            l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

            String lXml = json_mk();                  // json 만드는 함수 호출

            dsappclass ds = new dsappclass();                             // 변환 클래스 추가
            ls_seq = ds.web_upload_json(l_url, lXml);
            // Errors are reported through the shared static dsancappv12.ds_web_err rather than
            // through the return value, so this check has to follow the upload call directly.
            if (!dsancappv12.ds_web_err.equals("")) {
                ds.play_1();
                Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
                return "";
            }

        return ls_seq;

    }

    /**
     * Builds an object with QueryCD MJ06, the user in Sabun, a Column list naming arg001 to
     * arg009, and an Argment array holding one row of those nine values.
     */
    private String json_mk() {                                // JSON 객체 생성하는 함수

        JSONObject json = new JSONObject();                   // 바깥쪽 JSON 객체
        JSONArray jsonArray = new JSONArray();                // JSON 배열 선언
        JSONObject jsonObject = new JSONObject();             // 하나씩 안쪽 JSON 객체

        try {

            // A null pack count makes the whole method return an empty payload instead of a JSON
            // object.
            if (data_ocodelist[0].wp_pack_su ==null) {
                return "";
            }else{

                jsonObject.put("arg001", ls_date);
                jsonObject.put("arg002", ls_key);
                jsonObject.put("arg003", ls_rkey);
                jsonObject.put("arg004", ls_sr_sub_key);
                // The leading "0" keeps numeric fields from being sent empty: a blank tank becomes
                // "0" and a tank of 7 becomes "07".
                jsonObject.put("arg005", "0"+data_ocodelist[0].wp_tank);
                jsonObject.put("arg006", "0"+data_ocodelist[0].wp_pack_su);
                jsonObject.put("arg007", "0"+data_ocodelist[0].wp_kg_su);
                // arg008 takes the user from the static dsancappv12.gS_user, while the outer Sabun
                // uses gw_user read from preferences.
                jsonObject.put("arg008", dsancappv12.gS_user);
                jsonObject.put("arg009", is_rgst_dt);

                jsonArray.put(jsonObject);

            }

        } catch (JSONException e) {
            // If building the row fails, the array may stay empty, yet the outer object is still
            // built and returned.
            e.printStackTrace();
        }
        try {

            // 맨 바깥쪽 객체에 이름/값 쌍 추가
            json.put("QueryCD", "MJ06");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();              // JSON 객체를 문자열로 변환

    }

    /**
     * Stamps the current time into is_rgst_dt and copies the three field texts into slot 0,
     * replacing the values that came from the intent.
     */
    public void get_data(){

        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date); // 등록일자

        TextView tv_wp_tank = (TextView) findViewById(R.id.at_tank);
        data_ocodelist[0].wp_tank = tv_wp_tank.getText().toString();

        TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
        data_ocodelist[0].wp_pack_su = tv_wp_pack_su.getText().toString();

        TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
        data_ocodelist[0].wp_kg_su = tv_wp_kg_su.getText().toString();

    }

    /**
     * Maps null to "" and trims surrounding whitespace, so " 12 " becomes "12".
     */
    private String nvl(String arg) {
        if (arg == null) {
            return "";
        } else {
            return arg.trim();
        }
    }

    /**
     * Only wp_tank, wp_pack_su, wp_kg_su and cp_sang are written in this class; the other fields
     * stay null.
     */
    class o_codelist {
        String wp_cust = null;
        String wp_prodcd = null;
        String wp_pack_su = null;
        String wp_kg_su = null;
        String wp_unit_price = null;
        String wp_amnt = null;
        String wp_fee = null;
        String cp_sang = null;
        String sl_key = null;
        String sl_rkey = null;
        String sl_sub_rkey = null;
        String wp_tank = null;


    }

}
