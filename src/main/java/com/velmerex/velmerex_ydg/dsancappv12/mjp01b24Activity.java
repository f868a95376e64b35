/*
 * Looks up a product from a scanned barcode and shows it on screen. The barcode field takes input
 * only as key events, and the Enter key starts action_key. ret_barcode splits the text on "@",
 * fills the pd_col fields and returns the first part as ls_pcode. retrieve_data1 then runs
 * get_data1, which sends ls_pcode to the server, lets get_xml_data1 overwrite ls_pcode and
 * is_longname from the XML reply, and has viewlist_data1 show the two fields. ls_pcode and
 * is_longname are the state shared along this path, so the steps must run in this order.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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

public class mjp01b24Activity extends AppCompatActivity {

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM =  3;
    private static final int REQUEST_ACT_RESULT =   4;

    private double ld_gps_rtn;


    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    // 퍼미션 관련 변수
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101;

    // 퍼미션 관련 상수
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    // SharedPreferences 관련 변수
    private SharedPreferences.Editor  mEditPreference = null;
    private SharedPreferences mPreference = null;
    // 사내 데이터베이스 정보
    public String gs_database = null;
    /**
     * Set from cd_lname in the reply, and reset to "" at the start of each parse, so after a
     * failed or empty lookup the name field shows blank rather than the earlier result.
     */
    public String is_longname = null;
    public int   ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    public int   ii_lot_su = 500;     // LOT의 최대 갯수
    /**
     * Holds the first "@" field of the scan until get_xml_data1 replaces it with cd_code from the
     * reply; it is both the query argument and the code shown in at_pcode.
     */
    private String ls_pcode = "";
    public int   li_popup = 0;

    // 날짜 포맷
    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss") ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b33);
        this.setTitle("BARCODE 조회프로그램");

        // 시스템변수 검색
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Both getString calls return null when the "velmerex" preferences have no such key.
        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);


        // 날짜/시간 초기화
        Date aL_date = new Date();
        gs_date = mdateFormat.format(aL_date);
        gs_tm = mtimeFormat.format (aL_date) ;
        // The only space in the time pattern is removed, so gs_tm has the form yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ", "");

        EditText  t_cbar = (EditText)findViewById(R.id.cbar);
        t_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard away, so text reaches the field only as key events,
        // and Enter finishes one read.
        t_cbar.setInputType(InputType.TYPE_NULL);
        t_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so each Enter press runs action_key once and
                // not again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            try {
                                action_key();
                            } catch (NullPointerException ex) {
                                ActivityCompat.finishAffinity(mjp01b24Activity.this);
                                System.exit(0);
                            }
                            // Returning true consumes Enter so the EditText does not also act on
                            // it.
                            return true;
                        default:
                            break;
                    };
                };
                return false;
            };
        });
    }

    private void action_key() {

        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // ret_barcode reads the field again, so the value read above is replaced before it is
        // used.
        ls_barcode = ret_barcode();
        ls_pcode = ls_barcode;


        dsappclass ds = new dsappclass();

        // An empty scan, or one whose first "@" part is empty, calls play_1, shows the toast and
        // stops before any network call.
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(mjp01b24Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // The field is cleared so that the next scan does not append to the old text.
        t_cbar.setText("");
        Toast.makeText(mjp01b24Activity.this, ls_barcode, Toast.LENGTH_LONG).show();

        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(mjp01b24Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        t_cbar.setText("");
        ds.play_2();

        retrieve_data1();

        // Focus returns to the barcode field so the next scan lands there.
        EditText  et = (EditText)findViewById(R.id.cbar);
        et.requestFocus();

    }

    private String ret_barcode() {

        // 바코드 해독하기
        String[] ls_sp_code;

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        if (ls_barcode.equals("")) {
            Toast.makeText(mjp01b24Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return "";
        }

        // For example, "A1@B2@C3" gives pd_col01 "A1", pd_col02 "B2" and pd_col03 "C3". Parts
        // after the sixth are not shown on their own, and split drops trailing empty parts.
        ls_sp_code = ls_barcode.split("@");

        if (ls_sp_code.length >= 1) {
            t_cbar = (TextView) findViewById(R.id.pd_col01);
            t_cbar.setText(ls_sp_code[0]);
        }
        if (ls_sp_code.length >= 2) {
            t_cbar = (TextView) findViewById(R.id.pd_col02);
            t_cbar.setText(ls_sp_code[1]);
        }
        if (ls_sp_code.length >= 3) {
            t_cbar = (TextView) findViewById(R.id.pd_col03);
            t_cbar.setText(ls_sp_code[2]);
        }
        if (ls_sp_code.length >= 4) {
            t_cbar = (TextView) findViewById(R.id.pd_col04);
            t_cbar.setText(ls_sp_code[3]);
        }
        if (ls_sp_code.length >= 5) {
            t_cbar = (TextView) findViewById(R.id.pd_col05);
            t_cbar.setText(ls_sp_code[4]);
        }
        if (ls_sp_code.length >= 6) {
            t_cbar = (TextView) findViewById(R.id.pd_col06);
            t_cbar.setText(ls_sp_code[5]);
        }

        // pd_col07 always receives the whole trimmed scan, whatever number of parts it has.
        t_cbar = (TextView) findViewById(R.id.pd_col07);
        t_cbar.setText(ls_barcode);



        // Only the first part is returned; for "@X" the first part is "", so action_key treats
        // that scan as empty.
        if (ls_sp_code.length >= 1) {
            return ls_sp_code[0];
        } else {
            return "";
        }
    }
    public void retrieve_data1() {

        get_data1();
        viewlist_data1();

    }


    private int get_data1(){

        int li_rtn = 1;

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        // The request has type MJ68 and carries the barcode code in arg_num_001. Uri.encode
        // escapes characters such as spaces or "&" in the scanned text so they cannot break the
        // query string.
        String l_url = dsancappv12.gs_aurl  + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ68&arg_num_001=" + Uri.encode(ls_pcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);


        li_rtn = get_xml_data1(retr);


        // A parse result of 1 calls play_2 and anything else calls play_1; retrieve_data1 does not
        // look at the value returned here.
        if ( 1 == li_rtn ) {
            ds.play_2();
            return (1) ;
        } else {
            ds.play_1();
            return (1);
        }

    }


    public void viewlist_data1(){

        // Fields stay null until a scan or a parse sets them, and a null value leaves the matching
        // TextView unchanged.
        if ( this.ls_pcode != null ) {
            TextView t_at_pcode = (TextView)findViewById(R.id.at_pcode);
            t_at_pcode.setText(this.ls_pcode);
        };

        if ( this.is_longname != null ) {
            TextView t_at_pcodename = (TextView)findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(this.is_longname);
        };
    }


    public int get_xml_data1(String xmlStr) {
        int order_i = 0;

        dsappclass ds = new dsappclass();
        InputSource  t_is = new InputSource() ;

        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {


                // The name is cleared before parsing, so a "fail" result or a parse error leaves
                // it empty.
                this.is_longname = "";
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");


                // The text of the first "result" element decides failure, and only the exact value
                // "fail" returns 0.
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    return(0);
                } ;

                // 첫 번째 항목만 사용
                for(order_i = 0; order_i < 1; order_i++) {
                    Element t_element = (Element)t_nodes.item(order_i);

                    // The code sent to the server is replaced here by the cd_code from the reply,
                    // and that value is what viewlist_data1 displays.
                    this.ls_pcode = ds.get_xml_data(t_element, "cd_code");
                    this.is_longname = ds.get_xml_data(t_element, "cd_lname");

                }

            }  catch (SAXException e) {
                e.printStackTrace();
                return(0);
            }  catch (IOException e) {
                e.printStackTrace();
                return(0);
            }
        } catch (ParserConfigurationException e) {
            // A parser setup error is only logged, and control then reaches the return of 1 below.
            e.printStackTrace();
        }
        return(1);
    }
}
