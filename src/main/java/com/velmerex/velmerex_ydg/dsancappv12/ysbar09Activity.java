/*
 * Runs a stock-count screen: a hardware scanner types a barcode into a keyboardless field, and
 * Enter starts the lookup. The code may first rewrite a slash-separated code into a fixed-width
 * form, then asks the server for the item code behind that barcode. If an item code comes back, it
 * fetches that item's stock per warehouse and shows it in a 20-row list. The rows live in the
 * shared myOrder array, which init_order must refill before get_order parses into it and viewlist
 * reads it. Barcodes returned by another screen skip the rewrite and go straight to the lookup.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ysbar09Activity extends AppCompatActivity {

    /**
     * Holds 21 slots, but init_order fills only slots 0 to 19, and viewlist shows only those. Slot
     * 20 stays null, and get_xml_order relies on that null to stop writing.
     */
    public c_order[] myOrder = new c_order[21];

    private static final int CAMERA_CAPTURE = 0;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;
    public String gs_barcode_type = "";
    public String gs_kec_barcode = "";
    public String gs_barcode = "";
    public String gs_barcode_lot = "";
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_date = null;
    public String gs_tm = null;
    public String gs_dept = null;
    public String gs_pcode = null;
    public String gs_lname = null;
    public int REQUEST_ACT_B21 = 1;
    public int REQUEST_ACT_KEC = 3;
    public int REQUEST_ACT_PRODTYPE2 = 4;
    public int REQUEST_PROCESS = 23;
    public String gs_prodtype2 = null;
    public String gs_barcode_su = "0";
    public String gs_code = null;
    public String gs_wh_cd = null;
    public String gs_sl_cont1 = null;
    public String gs_sl_cont2 = null;
    public String gs_wh_cd_nm = null;
    public String gs_kec_lot = "";
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddhhmmss");


    /**
     * Backs the SimpleAdapter built in viewlist. It is cleared and refilled on every lookup.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//세로화면
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar09);
        // The server URL, user id and password are read from the shared "velmerex" preferences.
        // The user id and password must be stored before this screen opens, because replace is
        // called on them just below.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        setTitle("가온BARCODE 재고실사 프로그램(" + gw_user + ")");
        // Stored values may end in a newline. Removing it keeps the value from breaking the
        // request URLs built later.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");
        Date date = new Date();
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");
        //Edit Text 설정
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        ListView listview = (ListView) findViewById(R.id.barcode);
        // TYPE_NULL keeps the soft keyboard from opening, so text arrives only from the scanner or
        // a hardware keyboard.
        edit_cbar.setInputType(InputType.TYPE_NULL); //softkeyboard를 대체함
        listview.setFocusable(false);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN means one Enter press runs one lookup rather than
                // two. Returning true consumes the key so no newline is added to the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // 엔터 이벤트 처리
                    action_key();
                    return true;
                } else
                    return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // The department code and name come back from the screen started with REQUEST_ACT_B21.
        // Only the name is shown.
        if ((requestCode == REQUEST_ACT_B21) && (resultcode == Activity.RESULT_OK)) {
            gs_dept = data.getStringExtra("cd_code");
            gs_lname = data.getStringExtra("cd_lname");
            TextView t_dept = (TextView) findViewById(R.id.dept);
            t_dept.setText(gs_lname);
            t_dept.setFocusable(false);
        }
        // A barcode returned under REQUEST_ACT_KEC goes straight to action_key_bar, without
        // passing through make_samsung_barcode. A cancelled result, or any other request code,
        // leaves gs_barcode empty.
        if ((requestCode == REQUEST_ACT_KEC)) {
            if (resultcode == Activity.RESULT_OK) {
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            } else {
                gs_barcode = "";
            }
        } else {
            gs_barcode = "";
        }
        // A successful REQUEST_ACT_PRODTYPE2 result sets the code, date, warehouse and two sl_cont
        // values. Any other request code clears gs_prodtype2 and gs_date, so a later department
        // pick also clears the date.
        if (requestCode == REQUEST_ACT_PRODTYPE2) {
            if (resultcode == Activity.RESULT_OK) {
                gs_code = data.getStringExtra("cd_code");
                gs_date = data.getStringExtra("Date");
                gs_wh_cd = data.getStringExtra("wh_cd");
                gs_wh_cd_nm = data.getStringExtra("wh_cd_nm"); //창고콤보 명 저장
                gs_sl_cont1 = data.getStringExtra("sl_cont1");
                gs_sl_cont2 = data.getStringExtra("sl_cont2");
            } else {
                gs_code = null;
                gs_date = null;
                gs_wh_cd = null;
                gs_sl_cont1 = null;
                gs_sl_cont2 = null;
            }
        } else {
            gs_prodtype2 = null;
            gs_date = null;
        }

        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == Activity.RESULT_OK) {
                if (data.getStringExtra("PROCESS").equals("OK")) {
                } else {
                }
            }
        }
    }

    /**
     * Reads the scanned text from the cbar field and converts a four-part slash code first. It
     * returns true whatever the lookup outcome.
     */
    private boolean action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString();
        ls_barcode = make_samsung_barcode(ls_barcode);
        action_key_bar(ls_barcode);
        return true;
    }


    private boolean action_key_bar(String ls_barcode) {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        // The lookup counts as failed when the server gives null, "?", or the barcode itself
        // unchanged. Any of these clears the field and gs_pcode, so no stock list is loaded.
        String ls_rbarcode = get_barcodetoprod(ls_barcode); //바코드에서 품목코드 조회

        if ((ls_rbarcode == null) || (ls_rbarcode.equals(ls_barcode)) || (ls_rbarcode.equals("?"))) {
            Toast.makeText(getApplicationContext(),
                    "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT)
                    .show();

            t_cbar.setText("");
            gs_pcode = null;
            return false;//end
        } else {//올바른 barcode (품목코드)
            gs_pcode = ls_rbarcode;
            // The order matters here. init_order recreates the row objects, get_order fills them
            // from the server, and viewlist renders them.
            init_order(); //record clear
            get_order(gs_pcode); //재고검색
            viewlist();
            t_cbar.setText("");
            return true;
        }
    }

    private String get_barcodetoprod(String arg_barcode) {
        //조회URL
        gs_database = "yjelec";
        String ls_sql_type = "0014";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        // Request type "0014" asks for the item code. The barcode is appended as given, so the
        // padded form from make_samsung_barcode is sent with its spaces.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // The response string from dsappclass.web is parsed for SL_BARCODE.
        return get_xml_barcode(retr);
    }


    private String get_xml_barcode(String xmlStr) {
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is;
        Document t_doc;
        // Stays null when the parser cannot be built or no items element exists.
        String ls_barcode = null;
        try {
            // XML 문서 빌더 팩토리 생성
            t_dbf = DocumentBuilderFactory.newInstance();
            // XML 문서 빌더 생성
            t_db = t_dbf.newDocumentBuilder();
            // Xml 변환할 문서 설정
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // This early return happens only if no parser could be configured.
            return ls_barcode;
        }
        try {
            // XML 파일을 파싱하여 Document 객체 생성
            t_doc = t_db.parse(t_is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");

            // 하위 태그 가져오기
            String t_value_SLBARCODE;

            int t_len = t_nodes.getLength();
            // Each items element overwrites ls_barcode, so with several items the last one's
            // SL_BARCODE wins. A SAX or IO error keeps whatever was read before it.
            for (int i = 0; i < t_len; i++) {
                // <items> 태그의 child중 i번째를 Element 타입으로 가져오기
                Element t_element = (Element) t_nodes.item(i);
                // <items> 태그의 자손중 "SL_BARCODE" 태그를 가져오기
                NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                // <items> 태그의  자손중 "SL_BARCODE" 태그의 첫번째 태그를 Element 타임으로 가져오기
                Element SLBARCODE = (Element) SL_BARCODE.item(0);
                t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                ls_barcode = t_value_SLBARCODE;
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ls_barcode;
    }

    private void viewlist() {
        data.clear();

        // All 20 slots are always listed. Slots the server did not fill show up as blank rows.
        for (int i = 0; i < 20; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont6);
            map.put("nm", myOrder[i].wh_nm);
            // The divi and zan columns are always empty strings.
            map.put("divi", "");
            map.put("order", myOrder[i].sl_su);
            map.put("zan", "");
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yjbarcodef2row,
                //String로 적은놈은 Map에 put 해둔 거 비교명시~
                new String[]{"code", "nm", "divi", "order", "zan"},
                new int[]{R.id.t_fcode, R.id.t_tosu, R.id.textView_divi, R.id.textView_order, R.id.textView_zan});

        ListView listview = (ListView) findViewById(R.id.barcode);
        listview.setAdapter(sa);
    }

    public void init_order() {
        // Fresh objects discard the previous item's rows. Slot 20 is deliberately left unset.
        for (int im = 0; im < 20; im++) {
            myOrder[im] = new c_order();
        }
        //records initialise
    }

    /**
     * Holds one list row: sl_cont6 goes to the code column, wh_nm to the name column, and sl_su to
     * the quantity column.
     */
    class c_order {
        String sl_cont6 = null;
        String wh_nm = null;
        String sl_su = null;
    }

    private int get_xml_order(String xmlStr) {
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is;
        Document t_doc;
        // order_i is the next row to write, and li_order_sum is the running quantity total.
        int order_i = 0;
        int li_order_sum = 0;
        String t_value_sl_cont6;
        try {
            // XML 문서 빌더 팩토리 생성
            t_dbf = DocumentBuilderFactory.newInstance();
            // XML 문서 빌더 생성
            t_db = t_dbf.newDocumentBuilder();
            // Xml 변환할 문서 설정
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // Returns 1 here as on success. get_order ignores the return value either way.
            return 1;
        }
        try {
            // XML 파일을 파싱하여 Document 객체 생성
            t_doc = t_db.parse(t_is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            // A "fail" result returns before any row is touched, so the list shows the freshly
            // cleared rows.
            if (t_value_sl_cont6.equals("fail")) {
                return 0;
            }
            // 하위 태그 가져오기
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                // The loop stops once the row after order_i is missing. With slot 20 null, at most
                // 19 items are written (rows 0 to 18), and the total lands in row 19.
                if (order_i + 1 >= myOrder.length || myOrder[order_i] == null || myOrder[order_i + 1] == null) {
                    break;
                }
                // <items> 태그의 child중 i번째를 Element 타입으로 가져오기

                Element t_element = (Element) t_nodes.item(i);
                // <items> 태그의 자손중 "sl_cont6" 태그를 가져오기
                NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                // <items> 태그의  자손중 "sl_cont6" 태그의 첫번째 태그를 Element 타임으로 가져오기
                Element slcont6 = (Element) sl_cont6.item(0);
                t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                myOrder[order_i].sl_cont6 = t_value_sl_cont6;

                NodeList wh_nm = t_element.getElementsByTagName("wh_nm");
                // <items> 태그의  자손중 "wh_nm" 태그의 첫번째 태그를 Element 타임으로 가져오기
                Element whnm = (Element) wh_nm.item(0);
                String t_value_wh_nm = MenuActivity.getCharacterDataFromEmlement(whnm);
                myOrder[order_i].wh_nm = t_value_wh_nm;

                NodeList sl_su = t_element.getElementsByTagName("sl_su");
                // <items> 태그의  자손중 "sl_su" 태그의 첫번째 태그를 Element 타임으로 가져오기
                Element slsu = (Element) sl_su.item(0);
                String t_value_sl_su = MenuActivity.getCharacterDataFromEmlement(slsu);
                myOrder[order_i].sl_su = t_value_sl_su;
                // A non-numeric sl_su raises NumberFormatException, which neither catch below
                // handles.
                li_order_sum += Integer.parseInt(t_value_sl_su);

                // The total is written one row below the current item, and the next item
                // overwrites it. Example: quantities 3 and 5 give row0=3, row1=5, and row2 "총재고:"
                // 8.
                myOrder[order_i + 1].sl_cont6 = "총재고:";//누계잔량
                myOrder[order_i + 1].sl_su = String.valueOf(li_order_sum);
                order_i++;
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 1;
    }

    public int get_order(String aPcode) {

        //조회URL
        String ls_sql_type = "0051";
        String Url = "anda/anda_xml.asp";
        // Request type "0051" asks for the item's stock by warehouse, using the item code from
        // get_barcodetoprod.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + aPcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_order(retr);
        return 0;
    }

    private String make_samsung_barcode(String arg_barcode) {
        //매핑데이터: 코드번호/lot/수량/비트/ xx/yy/xxxxxxxxx/XXXXXXXXXXXXXXXXXXXX/xxxxxxxx/x
        //SAMSUNGxx 2 xxxxxxxxxxxxxxxxxxxx xxxxxxxx x
        String ls_smcode;
        String[] ls_num = arg_barcode.split("/");
        // Only a code with exactly four slash parts is rewritten; any other input is returned
        // unchanged. Each part is padded on the left and cut to its last N characters, so longer
        // parts lose leading characters. Example: "A/B/5/1" gives "SAMSUNG", then nine spaces and
        // "A", nineteen spaces and "B", then "00000005" and "1".
        if (ls_num.length == 4) {
            ls_num[0] = "          " + ls_num[0]; // Lot 제조번호 10자리
            ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10);
            ls_num[1] = "                    " + ls_num[1]; //phone Lot 20자리 (STR)
            ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20);
            // Seven zeros are enough because even a one-digit quantity reaches the 8-character
            // width.
            ls_num[2] = "0000000" + ls_num[2]; //수량  8자리 ("00000000")
            ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8);
            ls_smcode = "SAMSUNG" + ls_num[0] + ls_num[1] + ls_num[2] + ls_num[3];
        } else {
            ls_smcode = arg_barcode;
        }

        return ls_smcode;
    }

}
