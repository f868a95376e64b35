/*
 * Looks up a scanned pallet or box barcode on a remote server and shows the value the server
 * returns. Key presses on the barcode field go to action_key. It keeps only the part before the
 * first "@" and passes it to get_data1. get_data1 builds a query URL from the static session
 * values in dsancappv12 and fetches the reply through dsappclass.web. A non-empty reply is shown
 * in t_pno with a sound; an empty one gives a toast and a different sound. get_xml_data1 is a
 * separate helper that reads "p_barcode" from an XML reply whose "result" is not "fail".
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class jtp01b09Activity extends AppCompatActivity {
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    int v_data1_arry = 5000;
    public int v_data_init = 0;
    public String gs_database = null, is_longname = null;
    public int ii_select = 0;
    public String gw_user = null, gs_tm = null, gs_date = null;
    private String ls_first_posi = "", ls_get_posi = "", ls_work_type = "", ls_ampm = "";
    private int li_mksu = 0;
    private String ls_pcode="";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker of a time.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    private Button b_ampm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b09);

        setTitle("PALLET NO(BOX  BARCODE )");

        // Private preferences file "velmerex" is the first source of the logged-in user name.
        mPreference = this.getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // nvl turns a missing key into "", so equals() cannot throw here; an empty stored name
        // falls back to the static dsancappv12.gS_user.
        gw_user = nvl(mPreference.getString("gs_user", null));
        if (gw_user.equals(""))
            gw_user = nvl(dsancappv12.gS_user);
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        edit_cbar.setInputType(InputType.TYPE_NULL);         //키보드 안나오도록 입력타입 설정
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs a lookup, so a scanner that ends each code with
                // Enter triggers one lookup per scan; returning true consumes that key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {

                    try {
                        action_key();
                    } catch (NullPointerException e) {
                        ActivityCompat.finishAffinity(jtp01b09Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Runs one lookup for whatever is in the cbar field and always leaves the field empty for the
     * next scan.
     */
    private void action_key() {
        TextView vt_pno = (TextView) findViewById(R.id.t_pno);
        // Clears the previous result first, so a failed scan never shows an older pallet number.
        vt_pno.setText("");
        String ls_barcode = "";
        String ls_rbarcode = "";
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        ls_barcode = t_cbar.getText().toString().trim();
        dsappclass ds = new dsappclass();
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
        } else {
            // Only text before the first "@" is sent: "P123@7" becomes "P123", and a code without
            // "@" is kept whole.
            String[] ls_sp_code = ls_barcode.split("@");
            ls_barcode = ls_sp_code[0];
            ls_rbarcode = get_data1(ls_barcode);
            // An empty reply from the server counts as no pallet number for this barcode.
            if (ls_rbarcode.equals("")) {
                t_cbar.setText("");
                ds.play_1();
                Toast.makeText(this, "팔레트 번호가 없는 자료입니다(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
                return;
            } else {
                t_cbar.setText("");

                vt_pno.setText(ls_rbarcode);
                ds.play_2();
            }
        }
    }


    /**
     * Sends a request with request type JT41 and the barcode as arg_num_001 (arg_num_002 fixed at
     * 11) and returns the raw reply text. It also sets gs_database as a side effect.
     */
    private String get_data1(String arg_barcode) {
        gs_database = "james";

        String Url = "anda/anda_count.asp";
        //현재 접속을 시도하고 있는 리스트의 URL을 생성한다.
        dsappclass ds = new dsappclass();
        // Encoded user and key come from static fields in dsancappv12, so they must be set before
        // any scan.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + "JT41" + "&arg_num_001=" + arg_barcode + "&arg_num_002=11";
        String retr = ds.web(l_url);
        return retr;
    }

    /**
     * Returns "" when the "result" element reads "fail". It also returns "" when parsing fails,
     * because those exceptions are only printed. Otherwise it returns "p_barcode" read from the
     * first "items" element.
     */
    public String get_xml_data1(String xmlStr) {
        String ls_barcode = "";
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티를 확장하지 않음
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = null;
            Element t_element = null;


            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail"))
                    return "";

                int t_nd = 0;
                t_element = (Element) t_nodes.item(t_nd);

                if (t_element == null) {
                    // With no "items" element, an empty one is created so get_xml_data still gets
                    // a non-null element.
                    t_element = t_doc.createElement("items");
                }

                ls_barcode = ds.get_xml_data(t_element, "p_barcode");

            } catch (SAXException e2) {
                e2.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (ParserConfigurationException e) {

            e.printStackTrace();
        }

        return ls_barcode;
    }

    /**
     * Null becomes "" and any other value is trimmed, e.g. " A1 " gives "A1".
     */
    private String nvl(String ls_value) {
        if (null == ls_value) ls_value = "";
        return ls_value.trim();
    } // end of nvl

    /**
     * Returns 0 for null, blank or non-numeric text. Text that is not a whole int is read as a
     * double with commas removed, e.g. "1,234.9" fails parseInt, parses as 1234.9 and returns
     * 1234.
     */
    private int toInt(String ls_value) {
        int i = 0;
        double v_result = 0;

        String firstValue = nvl(ls_value);
        if (firstValue.equals("")) {
            return i;
        }

        try {
            i = Integer.parseInt(firstValue);
        } catch (NumberFormatException nfe) {
            try {
                v_result = Double.parseDouble(firstValue.replace(",", ""));
            } catch (NumberFormatException nfee) {

                return 0;
            }
            // The cast drops the fraction toward zero and caps values outside the int range at
            // Integer.MIN_VALUE or MAX_VALUE.
            i = (int) v_result;
        }
        return i;

    }


}
