/*
 * Runs a screen where a scanned box barcode is looked up on a web service and a quantity of its
 * products is then marked as passed. An Enter key from the scanner drives action_key, which calls
 * get_data1, and get_data1 fills the shared fields ls_PRODC_CNT, ls_PRODC_BCNT and ls_PRODC_MK
 * from the XML reply. If nothing has been processed yet, a number pad activity is opened, and
 * onActivityResult checks the entered amount against those same fields. It then either asks for
 * confirmation or saves straight away through save_data1. After each save, get_data1 reloads the
 * fields so the message reflects what the server now holds.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class jtp01b13Activity extends AppCompatActivity {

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
    private static final int MULTIPLE_PERMISSIONS = 101;

    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    int v_data1_arry = 5000;
    public int v_data_init = 0;
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    /**
     * Request codes that onActivityResult uses to tell the number pad result (ACT_NUM) apart from
     * the confirmation dialog result (ACT_OK) and a PROCESS result.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_PROCESS = 3;
    private static final int REQUEST_ACT_OK = 4;
    public ArrayList<HashMap<String, String>> data_head  = new ArrayList();
    public ArrayList<HashMap<String, String>> data = new ArrayList();

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";

    /**
     * Box state shared between the scan handler and the activity results: total products,
     * processed count and mark as returned by the server, plus the barcode being worked on. The
     * counts are kept as strings and read through toInt.
     */
    private String ls_PRODC_BCNT =  "0";
    private String ls_PRODC_CNT =  "0";
    private String ls_uBarcode = "";
    private String ls_PRODC_MK = "";
    String ls_num = "0";
    private int li_mksu = 0;
    private String ls_pcode = "";

    private double ld_gps_rtn;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b09);
        setTitle("PALLET NO(BOX  BARCODE )");

//       Preferance 에 Value 읽기
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = nvl(mPreference.getString("gs_user", null));
        if (gw_user.equals("")) {
            gw_user = nvl(dsancappv12.gS_user);
        }
        dsappclass ds = new dsappclass();
        String ls_dept = ds.get_value("DS02", dsancappv12.gS_user);
        gs_dept = ls_dept;

        // With the input type set to null, no soft keyboard appears, so text only arrives from a
        // hardware scanner that ends each code with Enter.
        final EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        edit_cbar.setInputType(InputType.TYPE_NULL);    //키패드 안보이게 하기.
        edit_cbar.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs action_key once rather than
                // again on key up; returning true consumes the key.
                if ((event.getAction()== KeyEvent.ACTION_DOWN)&&(keyCode== KeyEvent.KEYCODE_ENTER)) {
                    try{
                        action_key();
                    }catch (NullPointerException e){
                        // A NullPointerException from action_key closes every activity in this
                        // task and ends the process.
                        ActivityCompat.finishAffinity(jtp01b13Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode==REQUEST_ACT_NUM){
            if(resultCode==RESULT_OK){
                ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                int li_PRODC_BCNT = toInt(ls_PRODC_BCNT);
                int li_PRODC_CNT = toInt(ls_PRODC_CNT);

                // The mark check comes first, so a box marked "2" is refused even when its product
                // count is nonzero.
                if(ls_PRODC_MK.equals("2")){
                    Toast.makeText(getApplicationContext(), "이미 처리된 박스입니다.  " + ls_PRODC_BCNT, Toast.LENGTH_SHORT).show();
                    return;

                }else if(li_PRODC_CNT == 0){
                    Toast.makeText(getApplicationContext(), "존재하지 않는 박스입니다.  " + ls_PRODC_BCNT, Toast.LENGTH_SHORT).show();
                    return;

                }else{
                    // Replaces the server's processed count with the entered amount; an empty
                    // entry becomes "0" ("0" + "").
                    int li_num = toInt(ls_num);
                    if(ls_num.equals("")){
                        ls_PRODC_BCNT = "0" + ls_num;
                    }else{
                        ls_PRODC_BCNT = ls_num;
                    }

                    // Example: the box holds 10 and the user entered 8, so a confirmation screen
                    // opens; entering 10 skips it and saves directly.
                    if(li_PRODC_CNT != li_num){
                        Intent inf2_barcode = new Intent(this,getReturnActivity.class);
                        inf2_barcode.putExtra("MSG",ls_PRODC_CNT+"개의 제품 중 " + ls_num + "개를 합격처리 하겠습니까?.");
                        startActivityForResult(inf2_barcode,REQUEST_ACT_OK);

                    }else{
                        TextView vt_pno = findViewById(R.id.t_pno);
                        vt_pno.setText(ls_PRODC_CNT+"개의 제품 중 "+ ls_num + "개의 제품을 합격처리 합니다.");

                        save_data1();
                        // Reloads the box after the upload so ls_PRODC_BCNT reflects the server; a
                        // nonzero value is taken as proof the save took effect.
                        get_data1(ls_uBarcode);

                        if(toInt(ls_PRODC_BCNT) != 0) {
                            vt_pno.setText(ls_PRODC_CNT+"개의 제품 중 "+ ls_num + "개의 제품을 합격처리 하였습니다.");
                        }
                    }
                }
            }

        }else if(requestCode == REQUEST_ACT_OK){
            if(resultCode==RESULT_OK) {
                String ls_data = nvl(data.getStringExtra("DATA"));
                // A DATA value of "1" from the confirmation screen means the user agreed; any
                // other value leaves the box unsaved.
                if(ls_data.equals("1")) {
                    TextView vt_pno = findViewById(R.id.t_pno);
                    save_data1();
                    get_data1(ls_uBarcode);

                    if(toInt(ls_PRODC_BCNT) != 0) {
                        vt_pno.setText(ls_PRODC_CNT+"개의 제품 중 "+ ls_num + "개의 제품을 합격처리 하였습니다.");
                    }
                }
            }

        }else if(requestCode == REQUEST_PROCESS){
            if(resultCode==RESULT_OK) {
                String ls_data = nvl(data.getStringExtra("PROCESS"));
                if(ls_data.equals("OK")) {
                    Toast.makeText(this,"자료가 저장되었습니다.\n저장된 결과를 확인합니다.",Toast.LENGTH_SHORT).show();

                }

            }

        }
    }

    /**
     * Uploads the current box state as query JT66 and shows a success or error toast depending on
     * ds.upload_failed. Returns the raw upload reply.
     */
    private String save_data1(){
        li_mksu = 0;
        gs_database = "astro";
        String ls_sql_type = "JT66";
        String Url = "anda/Anda_json_send.asp";
        // The server address takes the encoded user and key as the utest1 and utest3 query
        // parameters; the JSON body is sent separately.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;

        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" + ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    /**
     * Builds {QueryCD, Sabun, Column, Argment}, where Argment holds one row with barcode, total
     * count, processed count and user under arg_num_001..004. Column lists those keys in that
     * order. A JSONException is only printed, so the string is still returned, possibly without
     * some keys.
     */
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("arg_num_001", ls_uBarcode);
            jsonObject.put("arg_num_002",  ls_PRODC_CNT);
            jsonObject.put("arg_num_003", ls_PRODC_BCNT);
            jsonObject.put("arg_num_004", dsancappv12.gS_user);

            jsonArray.put(jsonObject);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        try {
            json.put("QueryCD",la_type );
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "arg_num_001,arg_num_002,arg_num_003,arg_num_004");
            json.put("Argment", jsonArray);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Handles one scan. An empty scan beeps and clears; otherwise the box is looked up. A box with
     * no products beeps and is rejected, a box with a nonzero processed count is reported as
     * already done, and only a box with zero processed opens the number pad.
     */
    private void action_key(){
        final TextView t_cbar = findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        TextView vt_pno = findViewById(R.id.t_pno);
        vt_pno.setText("");

        dsappclass ds = new dsappclass();
        if (ls_barcode.equals("")){
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return ;
        }else{
            // Keeps only the part before the first '@', e.g. "B1234@77" gives "B1234".
            ls_barcode = ls_barcode.split("@")[0];

            String ls_rbarcode = get_data1(ls_barcode);
            int li_PRODC_CNT = toInt(ls_PRODC_CNT);

            if(li_PRODC_CNT == 0){
                t_cbar.setText("");
                ds.play_1();
                Toast.makeText(this,"BARCODE 번호가 없는 자료입니다.("+ls_barcode+")."+ls_PRODC_CNT,Toast.LENGTH_LONG).show();

            }else{
                int li_PRODC_BCNT = toInt(ls_PRODC_BCNT);
                if(li_PRODC_BCNT == 0){
                    // The barcode is kept in a field because the number pad answers later in
                    // onActivityResult, where save_data1 and get_data1 need it.
                    ls_uBarcode = ls_barcode;
                    Intent inf2_barcode = new Intent(this,calcpadAActivity.class);
                    // The pad is given the current processed count, which is always 0 on this
                    // path.
                    inf2_barcode.putExtra("sNum",ls_PRODC_BCNT );       // 이전 데이터
                    startActivityForResult(inf2_barcode,REQUEST_ACT_NUM);
                    t_cbar.setText("");
                    vt_pno.setText(ls_rbarcode );
                    ds.play_2();

                }else{
                    t_cbar.setText("");
                    ds.play_1();
                    Toast.makeText(this, "이미 처리된 자료입니다.(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    /**
     * Fetches box data for query JT65 by barcode with a GET request and parses it into the shared
     * fields. The return value is always "1", whatever the lookup found.
     */
    private String get_data1(String arg_barcode) {
        gs_database = "james";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey+"&at_type="+"JT65&arg_num_001="+arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        return "1";
    }

    /**
     * Parses the XML reply into the count fields. Returns "" when the result element reads "fail"
     * and "1" otherwise, including after a parse error.
     */
    public String get_xml_data1(String xmlStr)
    {
        NodeList t_nodes;
        Element t_reselement ;
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        String t_value_result ;
        Document t_doc;
        dsappclass ds = new dsappclass();

        // The fields are reset before parsing, so a failed or "fail" reply leaves the count at 0,
        // and callers treat that as a missing box.
        ls_PRODC_CNT = "0";
        ls_PRODC_BCNT = "0";
        ls_PRODC_MK="";
        InputSource t_is = new InputSource();
        int t_ind = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_ind = 0;
                t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) return "";

                Element t_element = (Element) t_nodes.item(t_ind);

                // With no items element, an empty placeholder element is used so that the field
                // lookups below run against an element rather than null.
                if (t_element == null) t_element = t_doc.createElement("items");
                // Prefixing "0" turns an empty value into "0" and leaves numbers intact once
                // parsed, e.g. "12" becomes "012" and toInt gives 12.
                ls_PRODC_CNT = "0"+ds.get_xml_data(t_element, "PRODC_CNT");
                ls_PRODC_BCNT = "0"+ds.get_xml_data(t_element, "PRODC_BCNT");
                ls_PRODC_MK = ds.get_xml_data(t_element, "PRODC_MK");

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return "1";
    }

    /**
     * Maps null to "" and trims other strings, so callers can compare with equals("") safely.
     */
    private String nvl(String As) {
        if (As == null){
            return "";
        } else{
            return As.trim();
        }
    }

    /**
     * Parses a count leniently: blank gives 0, and an integer string parses directly. Otherwise
     * commas are removed and the value is read as a double and truncated, e.g. "1,234.7" gives
     * 1234. Anything else gives 0.
     */
    private int toInt(String As){
        String sput = nvl(As);
        int _result = 0;
        if(sput.equals("")){
            return 0;

        } else{
            try {
                _result = Integer.parseInt(sput);
            } catch (NumberFormatException e) {
                try{
                    Double dd = Double.parseDouble(sput.replace(",",""));
                    _result = dd.intValue();
                }catch (NumberFormatException ee) {
                    _result = 0;
                }
            }
        }
        return _result;
    }

}
