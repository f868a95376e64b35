/*
 * Runs a barcode stock-count screen: the user picks a department and a count document, and each
 * scanned code is then checked against the server and posted as a count record. A scan arrives
 * through the Enter key on the cbar field and passes through action_key, then find_barcode, which
 * can hold the first half of a two-part code, then action_key_bar. action_key_bar looks up the
 * product code, quantity and stock row over HTTP, checks them against the chosen document's
 * filters and posts a JSON payload through dswebActivity. Child screens are opened with
 * startActivityForResult, and their answers arrive in onActivityResult, which either fills the
 * selection fields or, after a successful post, checks the barcode again and pushes it onto the
 * on-screen list. Server replies are XML read with DOM, and the instance fields carry the
 * selection and any pending half-scan between calls.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

/**
 * Holds the state of one counting session in instance fields: login values read once in onCreate,
 * the department and document chosen on child screens, and the scan in progress. Every server call
 * builds its URL from gs_url, ds_en_userid and gs_pass.
 */
public class ysbar06Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE =0 ;

    /**
     * Rows of the result list, newest first. init_barsum creates slots 0 to 19, viewlistmk shifts
     * them down, and viewlist displays slots 0 to 18.
     */
    public c_order[] myOrder = new c_order[21];
    /**
     * Slot 0 holds the stock row that get_barsum fetches for the current scan. get_barsum
     * recreates that slot on each call, so values from an earlier scan never carry over.
     */
    public c_barsum[] data_barsum = new c_barsum[2];
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public	String gs_runurl=null;
    public c_bardata[] c_bardata = new c_bardata[201];
    /**
     * State of the two-part code reader: "" when idle, "KEC" after a first half is stored, and
     * "KECEND" once the second half has arrived (see find_barcode).
     */
    public	String gs_barcode_type  = "";
    /**
     * First half of a two-part code, padded to 24 characters with "K" appended. It is empty when
     * no half is pending.
     */
    public  String gs_kec_barcode = "";
    /**
     * Barcode last sent for posting. onActivityResult reads it when the post screen returns, so it
     * must be set before dswebActivity starts.
     */
    public  String gs_barcode = "";
    public  String gs_barcode_lot = "";
    public	String gs_url=null;
    public	String gs_pass=null;
    public	String gs_ckey=null;
    public	String gw_user=null;
    public  String gs_database=null;
    public  String ds_en_userid=null;
    public  String ds_en_pass=null;
    public  String gs_date=null;
    public  String gs_tm=null;
    public  String gs_dept=null;
    public  String gs_pcode=null;
    public  String gs_lname=null;
    /**
     * The request codes have distinct values (1, 3, 4 and 23), so onActivityResult can tell which
     * child screen answered.
     */
    public  int REQUEST_ACT_B21=1;
    public  int REQUEST_ACT_KEC = 3;
    public  int REQUEST_ACT_PRODTYPE2=4;
    public	String gs_prodtype2=null;
    /**
     * Scanned quantity as text, sent as sl_su in the payload. It is reset to "0" whenever a scan
     * is rejected after the quantity step.
     */
    public	String gs_barcode_su="0";
    /**
     * gs_code through gs_sl_cont3 come from the document chosen on yjverifylstf2Activity.
     * action_key refuses scans until the ones it checks are non-null.
     */
    public  String gs_code=null;
    public  String gs_wh_cd=null;
    public  String gs_sl_cont1=null;
    public  String gs_sl_cont2=null;
    public  String gs_sl_cont3=null;
    public	String gs_wh_cd_nm=null;
    /**
     * A 17-character code scanned just before the main barcode. It is sent as cd_kec and cleared
     * after each payload is built.
     */
    public  String gs_kec_lot="";
    public  int REQUEST_PROCESS=23;
    /**
     * Raw text from the scan field before make_samsung_barcode rewrites it. action_key_bar
     * compares against it to spot a repeat scan of an unchanged code.
     */
    public  String ls_samsungcode = "";
    SimpleDateFormat mdateFormat=new SimpleDateFormat("yyyyMMdd");
    /**
     * Produces a 14-digit stamp running from year to seconds, used as sl_tm.
     */
    SimpleDateFormat mtimeFormat=new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Backing list for the ListView adapter. Each map carries the keys code, nm, divi, order and
     * zan.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks this activity to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar06);
        // Login values come from the "velmerex" preferences. gs_pass is read from the key
        // ds_en_ckey, and gw_user from gs_user.
        mPreference=getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url=mPreference.getString("gs_url",null);
        gs_pass=mPreference.getString("ds_en_ckey",null);
        gs_ckey=mPreference.getString("gs_ckey",null);
        gw_user=mPreference.getString("gs_user",null);
        gs_database=mPreference.getString("gw_database",null);
        ds_en_userid=mPreference.getString("ds_en_userid",null);
        ds_en_pass=mPreference.getString("ds_en_pass",null);
        this.setTitle("샘플BARCODE 재고실사 프로그램("+gw_user+")");
        // Both values go into every request URL, so newline characters are stripped from them
        // here.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");
        Date mdate=new Date();
        // Session timestamp in the 14-digit form. action_key_bar takes a fresh one before each
        // post.
        gs_tm=mtimeFormat.format(mdate) ;
        gs_tm=gs_tm.replace(" ","");
        TextView 	t_cbar;
        EditText e_cbar;
        // t_cbar and e_cbar are the same view (R.id.cbar): one reference reads the text, the other
        // sets input options and clears the field.
        t_cbar=(TextView)findViewById(R.id.cbar);
        e_cbar=(EditText)findViewById(R.id.cbar);
        final ListView barcode_list=(ListView)findViewById(R.id.barcode);
        final TextView dept1=(TextView)findViewById(R.id.dept);
        dept1.setFocusable(false);
        // With TYPE_NULL the field has no soft-keyboard text type, so scans come in as key events
        // that end with Enter.
        e_cbar.setInputType(InputType.TYPE_NULL);
        barcode_list.setFocusable(false);
        init_barsum();
        // Only an Enter key-down starts processing, and returning true consumes it. Every other
        // key returns false and gets normal handling.
        e_cbar.setOnKeyListener(new EditText.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });
        // Department picker: codef2Activity is asked for codes of type "WH01" with the wildcard
        // name "%", and its answer comes back under REQUEST_ACT_B21.
        Button b21=(Button)findViewById(R.id.button21);
        b21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode=new Intent(ysbar06Activity.this,codef2Activity.class);
                inf2_barcode.putExtra("cd_type","WH01");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode,REQUEST_ACT_B21);
            }
        });
        // Count-document picker: the current department is passed along, and the chosen document
        // returns under REQUEST_ACT_PRODTYPE2.
        Button doc_view=(Button)findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_doc_view=new Intent(ysbar06Activity.this,yjverifylstf2Activity.class);
                inf2_doc_view.putExtra("gs_dept",gs_dept);
                startActivityForResult(inf2_doc_view,REQUEST_ACT_PRODTYPE2);
            }
        });
    }
    /**
     * Dispatches on the request code. The branches are separate ifs, but the codes differ, so at
     * most one branch runs per call.
     */
    @Override
    protected  void onActivityResult( int requestCode, int resultcode, Intent data){
        super.onActivityResult(requestCode,resultcode,data);
        TextView 	t_cbar;
        t_cbar=(TextView)findViewById(R.id.cbar);
        // Only a confirmed pick changes the department; after a cancelled pick, gs_dept keeps its
        // previous value.
        if(requestCode==REQUEST_ACT_B21 && resultcode==RESULT_OK){
            gs_dept=data.getStringExtra("cd_code");
            gs_lname=data.getStringExtra("cd_lname");
            TextView dept1=(TextView)findViewById(R.id.dept);
            dept1.setText(gs_lname);
            dept1.setFocusable(false);
        }
        // The two-part code screen returns the final barcode, which rejoins the normal path at
        // action_key_bar. A cancel only clears gs_barcode.
        if(requestCode==REQUEST_ACT_KEC ){
            if(resultcode==RESULT_OK){
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);

            }else{
                gs_barcode = "";
            }
        }
        // A cancelled document pick clears the selection fields, so action_key rejects scans until
        // a document is chosen again.
        if( requestCode==REQUEST_ACT_PRODTYPE2){
            if(resultcode==RESULT_OK) {
                gs_code=data.getStringExtra("cd_code");
                gs_date=data.getStringExtra("Date");
                gs_wh_cd=data.getStringExtra("wh_cd");
                gs_wh_cd_nm=data.getStringExtra("wh_cd_nm");
                gs_sl_cont1=data.getStringExtra("sl_cont1");
                gs_sl_cont2=data.getStringExtra("sl_cont2");
                gs_sl_cont3=data.getStringExtra("sl_cont3");
            }else{
                gs_code=null;
                gs_date=null;
                gs_wh_cd=null;
                gs_sl_cont1=null;
                gs_sl_cont2=null;
                gs_sl_cont3=null;
            }
        }
        // After dswebActivity reports "OK", the server is asked again about this barcode. A result
        // of 900 means no matching record, so the field is cleared and the list is left unchanged.
        if(requestCode==REQUEST_PROCESS && resultcode==RESULT_OK ){
            t_cbar=(TextView)findViewById(R.id.cbar);
            if(data.getStringExtra("PROCESS").equals("OK")) {
                int li_rtn = get_barcode_chk(gs_barcode,gs_date,gs_barcode,gs_tm,gs_dept);
                if(li_rtn == 900 ) {
                    t_cbar.setText("");
                    return;
                }

                // On a match, the scan is pushed onto the top of the list and the adapter is
                // rebuilt. The counted total for gs_pcode is then fetched into the message line.
                viewlistmk(gs_barcode);
                viewlist();
                t_cbar.setText("");
                get_tcount(gs_pcode);
            }
        }
    }

    /**
     * Entry point for each scan. It reads the field and normalises the text, stores a 17-character
     * code, and rejects the scan while selections are missing. It then runs the two-part state
     * machine and hands a complete barcode to action_key_bar.
     */
    private boolean action_key(){
        TextView 	t_cbar;
        TextView t_msg;
        t_msg = (TextView) findViewById(R.id.textView_msg);
        EditText e_cbar;
        t_cbar=(TextView)findViewById(R.id.cbar);
        e_cbar=(EditText)findViewById(R.id.cbar);
        String ls_barcode=t_cbar.getText().toString();
        ls_samsungcode = ls_barcode;
        // A four-part slash code becomes the long prefixed form; any other input passes through
        // unchanged.
        ls_barcode = make_samsung_barcode(ls_barcode);
        // A 17-character result is kept as gs_kec_lot and is not counted. The rebuilt four-part
        // form is always longer than 17 characters, so only an unsplit 17-character scan lands
        // here.
        if(ls_barcode.length()==17){
            t_msg.setText("kec code :"+ls_barcode);
            e_cbar.setText("");
            gs_kec_lot = ls_barcode;
            return  true;
        }
        // The checks run in this order, so the toast reflects the first one that fails: warehouse
        // from the document, document code, date, then the two product filters. The department
        // mismatch is checked last.
        if(gs_wh_cd == null){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "조회를 누른 후 재고실사 대상부서을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false;
        }else if(gs_code == null){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "문서조회를 누른 후 재고실사 대상을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false;
        }else if(gs_date == null){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "문서조회를 누른 후 재고실사 대상을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false;
        }else if(gs_sl_cont1 ==  null){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "문서조회를 누른 후 재고실사 대상을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false;
        }else if(gs_sl_cont2 ==  null){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "문서조회를 누른 후 재고실사 대상을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false;
        }else if(!gs_wh_cd.equals(gs_dept)){
            e_cbar.setText("");
            Toast.makeText(getApplicationContext(), "재고실사 대상의 부서와  선택한 부서가 다릅니다.("+gs_dept+")("+gs_wh_cd+")", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A result of 1000 means find_barcode stored a first half and is waiting for the next
        // scan.
        int li_rtn = find_barcode(ls_barcode);
        if (li_rtn == 1000) {
            e_cbar.setText("");
            return false;
        }

        if (gs_barcode_type.equals("KEC")) {
            e_cbar.setText("");
            return true;
        } else if (gs_barcode_type.equals("KECEND")) {
            ls_barcode = gs_kec_barcode + ls_barcode + "KEC";
            gs_barcode_type = "";
            gs_kec_barcode = "";
            Toast.makeText(ysbar06Activity.this, ls_barcode,
                    Toast.LENGTH_SHORT).show();
            Intent inf2_barcode = new Intent(ysbar06Activity.this,
                    yjbarcodef2Activity.class);
            inf2_barcode.putExtra("Barcode", ls_barcode);
            inf2_barcode.putExtra("Deptcode", gs_dept);
            startActivityForResult(inf2_barcode, REQUEST_ACT_KEC);
            return false;
        }

        // Ordinary one-part barcode.
        action_key_bar(ls_barcode);
        return true;
    }

    /**
     * Checks one complete barcode against the server and, if it passes every check, starts the
     * post. It returns false only when no product code is found or no payload can be built; the
     * other rejections return true.
     */
    private boolean action_key_bar(String ls_barcode){
        TextView 	t_cbar;
        TextView t_msg;
        t_cbar=(TextView)findViewById(R.id.cbar);
        t_msg=(TextView)findViewById(R.id.textView_msg);
        // Codes containing "KEC" skip the product lookup, so they keep the gs_pcode left by an
        // earlier scan.
        if(!ls_barcode.contains("KEC")) {
            String ls_rbarcode = get_barcodetoprod(ls_barcode);
            // A lookup that returns nothing, echoes the barcode back, or returns "?", means no
            // product was found.
            if (ls_rbarcode == null || ls_rbarcode.equals(ls_barcode) || ls_rbarcode.equals("?")) {
                Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                gs_pcode = null;
                return false;
            } else {
                gs_pcode = ls_rbarcode;
            }
        }
        // Query 0015 returns the quantity encoded in the barcode. A result of 0, which is also
        // what an unreadable reply gives, stops processing here.
        int li_barcode_su = get_barcodetosu(ls_barcode);
        if(li_barcode_su==0){
            Toast.makeText(getApplicationContext(), "BARCODE에서 수량을 인식할 수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            gs_barcode_su="0";
            return true;
        }else{
            gs_barcode_su=String.valueOf(li_barcode_su);
        }
        // get_barsum returns 0 when the server has a stock row for this barcode, department and
        // product, and 900 when it does not.
        int li_rtn = get_barsum(ls_barcode,gs_pcode);
        // li_yes is the smaller of the quantity and get_barsum's result, so for a positive
        // quantity it is 0 exactly when a row was found. For example, quantity 5 with a row found
        // gives min(5, 0) = 0, while quantity 5 with no row gives min(5, 900) = 5, which is
        // rejected below.
        int li_yes = 0;
        if(li_barcode_su <= li_rtn){
            li_yes = li_barcode_su;
        }else{
            li_yes = li_rtn;
        }
        if(li_yes ==0) {
            // The row's remaining amount is replaced by the scanned quantity, which viewlistmk
            // later shows in the list's zan column.
            data_barsum[0].cd_zan = gs_barcode_su;
            // An empty filter on the document accepts any product class; a non-empty filter must
            // equal the row's class exactly.
            if (!gs_sl_cont1.equals("")) {
                if (!data_barsum[0].cd_prodtype1.equals(gs_sl_cont1)) {
                    Toast.makeText(getApplicationContext(), "품목분류(1)가 작업대상이 아닙니다.", Toast.LENGTH_SHORT).show();
                    t_cbar.setText("");
                    gs_barcode_su = "0";
                    gs_pcode = null;
                    return true;
                }
            }
            if (!gs_sl_cont2.equals("")) {
                if (!data_barsum[0].cd_prodtype2.equals(gs_sl_cont2)) {
                    Toast.makeText(getApplicationContext(), "품목분류(2)가 작업대상이 아닙니다.", Toast.LENGTH_SHORT).show();
                    t_cbar.setText("");
                    gs_barcode_su = "0";
                    gs_pcode = null;
                    return true;
                }
            }
            // A fresh timestamp is taken for each post, so each record gets its own sl_tm.
            Date mdate = new Date();
            gs_tm = mtimeFormat.format(mdate);
            gs_tm = gs_tm.replace(" ", "");
            // Duplicate pre-check: any result other than 900 counts as already stored. The scan is
            // refused only when its text was not rewritten by make_samsung_barcode.
            li_rtn = get_barcode_chk(ls_barcode,gs_date,ls_barcode,gs_tm,gs_dept);
            if(li_rtn != 900 ){
                if(ls_barcode.equals(ls_samsungcode) ) {
                    Toast.makeText(getApplicationContext(), "이미 처리된 자료입니다.", Toast.LENGTH_SHORT).show();
                    t_cbar.setText("");
                    return true;
                }
            }

            // "0" means no lot part could be cut from the barcode, so nothing is posted.
            String rtn = json_mk(ls_barcode);
            // The pending 17-character code is already in the payload, so it is cleared for the
            // next scan.
            gs_kec_lot="";
            t_msg.setText("");
            if (rtn == "0") return false;

            gs_database = "sampledb";
            String Url = "anda/Anda_json_send.asp";
            String ls_Parm = "";
            // pm_key is sent empty. The JSON is passed in the static fields gs_Xml_Cul and gs_Xml
            // on dsancappv12 rather than in the query string.
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
            // gs_barcode must hold this code when the post returns under REQUEST_PROCESS.
            gs_barcode = ls_barcode;
            dsancappv12.gs_Xml_Cul = l_url;
            dsancappv12.gs_Xml = rtn;
            Intent k = new Intent(this, dswebActivity.class);
            startActivityForResult(k, REQUEST_PROCESS);
        }  else {
                // Reached when li_yes is not 0, that is, when no stock row matched.
                Toast.makeText(getApplicationContext(), "품목코드를 확인 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                gs_barcode_su="0";
                gs_pcode=null;
                return true;
       }
        return true;
    }

    /**
     * Sends query 0015 with the URL-encoded barcode and reads SL_SU from the XML reply.
     */
    private int get_barcodetosu(String arg_barcode){
        gs_database="sampledb";
        String ls_sql_type="0015";
        String Url="anda/anda_xml.asp";
        String ls_Parm="";
        ls_Parm=arg_barcode;
        String l_url=gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        int li_su=get_xml_barcode_su(retr);
        return li_su;
    }
    /**
     * Walks every items element, so the SL_SU of the last one wins. Parse errors are printed and
     * leave the value null, which maps to 0.
     */
    private int get_xml_barcode_su(String xmlStr){
        String ls_barcode_su = null;
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc  = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                for (int i=0, t_len = t_nodes.getLength(); i< t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element)SL_BARCODE_SU.item(0);
                    String  t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su = t_value_SLBARCODE_SU;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // A missing value gives 0, which action_key_bar treats as an unreadable quantity.
        int li_su = ls_barcode_su == null ? 0 : Integer.parseInt(ls_barcode_su);
        return li_su;
    }
    /**
     * Query 0014 maps a barcode to its product code, read from SL_BARCODE in the reply.
     */
    private String get_barcodetoprod(String arg_barcode){
        gs_database="sampledb";
        String ls_sql_type="0014";
        String Url="anda/anda_xml.asp";
        String ls_Parm="";
        ls_Parm=arg_barcode;
        String l_url=gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        String rtn=get_xml_barcode(retr);
        return rtn;
    }
    /**
     * Works like get_xml_barcode_su: the last items element wins, and the result is null for a
     * reply without items or on a parse error.
     */
    private String get_xml_barcode(String xmlStr){
        String ls_barcode=null;
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc  = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                for (int i=0, t_len = t_nodes.getLength(); i< t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element)SL_BARCODE.item(0);
                    String  t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode=t_value_SLBARCODE;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_barcode;
    }
    // 1000: first half of a KEC barcode stored, waiting for the second scan
    public int find_barcode(String aBarcode) {
        // A "YJ" prefix drops any pending KEC first half.
        if (aBarcode.startsWith("YJ")) {
            // Clearing both fields means any first half still pending is discarded.
            gs_barcode_type = "";
            gs_kec_barcode = "";
            return find_barcode_yj(aBarcode);
        }
        // A code whose second-to-last character is "/" is a first half, for example "AB12/1". It
        // is padded with spaces, cut to 24 characters, and given a trailing "K", so the stored
        // half is always 25 characters long.
        if (aBarcode.length() > 1 && aBarcode.substring(aBarcode.length()-2, aBarcode.length()-1).equals("/")) {
            gs_barcode_type = "KEC";
            gs_kec_barcode = aBarcode+ "                    ";
            gs_kec_barcode = gs_kec_barcode.substring(0, 24) + "K";
            return 1000;

        } else if (gs_barcode_type.equals("KEC")) {
            gs_barcode_type = "KECEND";
        } else {

            // Idle state with an ordinary scan: the state fields are reset and the code goes
            // through the one-part path.
            gs_barcode_type = "";
            gs_kec_barcode = "";
            return find_barcode_yj(aBarcode);

        }
        return 900;
    }

    /**
     * Returns 900 for every code, so a one-part scan always continues in action_key.
     */
    public int find_barcode_yj(String aBarcode) {
        return 900;
    }
    /**
     * Pushes a new row onto the top of the 20-slot list. Slots 0 to 18 each move down one place,
     * copying from the bottom upward so each slot is read before it is overwritten, and the row in
     * slot 19 is dropped. Only the five displayed fields move.
     */
    private void viewlistmk(String aBarcode){
        for(int i=19;i>0;i--){
            myOrder[i].sl_cont1=myOrder[i-1].sl_cont1;
            myOrder[i].prod_nm=myOrder[i-1].prod_nm;
            myOrder[i].prod_divi=myOrder[i-1].prod_divi;
            myOrder[i].cd_amnt3=myOrder[i-1].cd_amnt3;
            myOrder[i].cd_zan=myOrder[i-1].cd_zan;
        }
            // Row 0 takes its display values from the stock row in data_barsum[0]. The sl_cont1
            // copied first is then replaced by the scanned barcode, which fills the list's code
            // column.
            myOrder[0].sl_cont1=data_barsum[0].sl_cont1;
            myOrder[0].prod_nm=data_barsum[0].cd_name;
            myOrder[0].prod_divi=data_barsum[0].cd_divi;
            myOrder[0].cd_amnt3=data_barsum[0].cd_unitprice;
            myOrder[0].cd_zan=data_barsum[0].cd_zan;
            myOrder[0].sl_cont1=aBarcode;
    }
    /**
     * Cuts the lot part out of a barcode, or returns "" when no rule applies, which makes json_mk
     * skip the post.
     */
    private String get_barcode_lot(String aBarcode){
        String ls_barcode_lot;
        String ls_barcode;
        ls_barcode = aBarcode;
        // Joined two-part codes (those containing "KEC") use their first 30 characters, trimmed.
        // The 25-character padded half plus the start of the second scan make up those 30.
        if(ls_barcode.contains("KEC")){
            if(ls_barcode.length() > 28){
                ls_barcode_lot=ls_barcode.substring(0,30).trim();
            }else{
                return "";
            }
        }else{
            // "YJ" codes are their own lot. Other codes longer than 25 characters, such as the
            // rebuilt prefixed form, use their first 25 characters; shorter ones have no lot.
            if(ls_barcode.substring(0,2).equals("YJ") ){
                ls_barcode_lot=ls_barcode;
            }else{
                if(ls_barcode.length()>25){
                    ls_barcode_lot=ls_barcode.substring(0,25);
                }else{
                    return "";
                }
            }
        }
        return ls_barcode_lot;
    }
    /**
     * Builds the post body: one record in the Argment array, described by the Column list and
     * tagged with query code 0018 and the user. A result of "0" tells action_key_bar not to post.
     */
    private String json_mk(String aBarcode){
        JSONObject json;
        JSONArray jsonArray;
        JSONObject jsonObject;
        json = new JSONObject();
        jsonArray = new JSONArray(); 			//array
        jsonObject = new JSONObject(); 		//object
        String ls_barcode_lot;
        if(aBarcode==null) return "0";
        try {
            ls_barcode_lot=get_barcode_lot(aBarcode);
            if(ls_barcode_lot==null) return "0";
            if(ls_barcode_lot.equals(""))  return "0";
            // The values come from the chosen document (real_cd, sl_date), the scan (barcode, lot,
            // quantity, pending 17-character code) and the session (product, time, user,
            // department).
            jsonObject.put("real_cd",gs_code);
            jsonObject.put("cd_barcode",aBarcode);
            jsonObject.put("cd_barcode_lot",ls_barcode_lot);
            jsonObject.put("sl_date",gs_date);
            jsonObject.put("cd_code",gs_pcode);
            jsonObject.put("sl_tm",gs_tm);
            jsonObject.put("sl_user",gw_user);
            jsonObject.put("sl_su",gs_barcode_su);
            jsonObject.put("sl_dept",gs_dept);
            jsonObject.put("cd_kec",gs_kec_lot);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "0018");
            json.put("Sabun",gw_user);
            // The Column string names the same ten keys that were put into the record, in the same
            // order.
            json.put("Column","real_cd,cd_barcode,cd_barcode_lot,sl_date,cd_code,sl_tm,sl_user,sl_su,sl_dept,cd_kec");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * Rebinds a new adapter to the list. When row is within the adapter's count, it replaces that
     * row's map with current values from myOrder and notifies the adapter.
     */
    private void update_list(int row,int amnt){
        final ListView barcode_list=(ListView)findViewById(R.id.barcode);
        SimpleAdapter sa;
        sa=new SimpleAdapter(this,data,R.layout.yjbarcodef2row,new String[]{"code","nm","divi","order","zan"},new int[]
                {R.id.t_fcode,R.id.t_tosu,R.id.textView_divi,R.id.textView_order,R.id.textView_zan});

        barcode_list.setAdapter(sa);
        int count=sa.getCount();
        if(row > -1 && row < count) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", myOrder[row].prod_nm);
            map.put("divi", myOrder[row].prod_divi);
            map.put("order", myOrder[row].cd_amnt3);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row, map);
            sa.notifyDataSetChanged();
        }

    }
    /**
     * Rebuilds the backing list from myOrder slots 0 to 18 and binds a new SimpleAdapter. The two
     * arrays pair keys with row views by position; for example, "nm" fills R.id.t_tosu.
     */
    private void viewlist(){
        data.clear();
        for(int i=0;i <19; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);
            map.put("divi", myOrder[i].prod_divi);
            map.put("order", myOrder[i].cd_amnt3);
            map.put("zan", myOrder[i].cd_zan);
            data.add(map);
        }
        SimpleAdapter sa;
        final ListView barcode_list=(ListView)findViewById(R.id.barcode);
        sa=new SimpleAdapter(this,data,R.layout.yjbarcodef2row,new String[]{"code","nm","divi","order","zan"},new int[]
                {R.id.t_fcode,R.id.t_tosu,R.id.textView_divi,R.id.textView_order,R.id.textView_zan});

        barcode_list.setAdapter(sa);
    }
    /**
     * Query 0019 looks for a stored count record matching the barcode, date and department. It
     * returns 1 when the server echoes this barcode, 900 on "fail" or a different barcode, and 0
     * when the reply cannot be parsed.
     */
    public int get_barcode_chk(String la_barcode,String la_date,String la_code,String la_tm,String la_dept){
        String ls_sql_type = "0019";
        String Url="anda/anda_xml.asp";
        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(la_barcode)+"&arg_num_002="+encode_param(la_date)+"&arg_num_003="+encode_param(la_dept);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int il_rtn=get_xml_barsum(retr,la_barcode);
        return  il_rtn;
    }
    /**
     * The result element is read first, and "fail" returns before items is touched. Otherwise only
     * the first items element is compared with the barcode.
     */
    private int get_xml_barsum(String xmlStr,String aBarcode){

        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc  = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = null;
                t_element = (Element) t_nodes.item(0);
                NodeList t_res=t_doc.getElementsByTagName("result");
                Element t_reselement=(Element)t_res.item(0);
                String  t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_cd_barcode.equals("fail")){
                    return 900;
                }

                NodeList cd_barcode=t_element.getElementsByTagName("cd_barcode");
                Element cdbarcode=(Element)cd_barcode.item(0);
                t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    if(aBarcode.equals(t_value_cd_barcode)){
                        return 1;
                    }else{
                        return 900;
                    }

            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // Reached only when no parser can be created.
        return 0;
    }
    /**
     * Creates the 20 row objects that viewlistmk and viewlist read. onCreate runs this before
     * attaching any listener, so rows exist before the first scan.
     */
    public void init_barsum(){
        for (int im = 0; im < 20; im++) {
            myOrder[im] = new c_order();
        }

    }
    /**
     * Query 0027 asks for the barcode's stock row in the current department and product. It fills
     * data_barsum[0] and returns 900 when the reply gave no cd_barcode, otherwise 0.
     */
    public int get_barsum(String aBarcode,String aPcode){
        // A fresh object is created on each call, so a reply without a row leaves cd_barcode null
        // rather than keeping the previous scan's value.
        data_barsum[0] = new c_barsum();
        String ls_sql_type = "0027";
        String Url="anda/anda_xml.asp";
        String ls_Parm = aBarcode;
        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm)+"&arg_num_002="+encode_param(gs_dept)+"&arg_num_003="+encode_param(aPcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_barsum(retr);
        if(data_barsum[0].cd_barcode==null){
            return 900;
        }
        return 0;
    }
    /**
     * Copies each items element into data_barsum at successive slots. get_barsum judges the
     * outcome by cd_barcode rather than by this return value.
     */
    private int get_xml_barsum(String xmlStr){



        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        int order_i=0;
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc  = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res=t_doc.getElementsByTagName("result");
                Element t_reselement=(Element)t_res.item(0);
                String  t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" reply leaves data_barsum[0] empty, so get_barsum answers 900.
                if(t_value_cd_barcode.equals("fail")) return 0;
                for (int i=0, t_len = t_nodes.getLength(); i< t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList cd_barcode=t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode=(Element)cd_barcode.item(0);
                    t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode=t_value_cd_barcode;

                    NodeList sl_cont6=t_element.getElementsByTagName("sl_cont6");
                    Element slcont6=(Element)sl_cont6.item(0);
                    String  t_value_sl_cont6=MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6=t_value_sl_cont6;

                    NodeList sl_cont1=t_element.getElementsByTagName("sl_cont1");
                    Element slcont1=(Element)sl_cont1.item(0);
                    String  t_value_sl_cont1=MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1=t_value_sl_cont1;

                    NodeList cd_zan=t_element.getElementsByTagName("cd_zan");
                    Element cdzan=(Element)cd_zan.item(0);
                    String  t_value_cd_zan=MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan=t_value_cd_zan;

                    NodeList cd_unitprice=t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice=(Element)cd_unitprice.item(0);
                    String  t_value_cd_unitprice=MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice=t_value_cd_unitprice;

                    NodeList cd_prodtype1=t_element.getElementsByTagName("cd_prodtype1");
                    Element cdprodtype1=(Element)cd_prodtype1.item(0);
                    String  t_value_cd_prodtype1=MenuActivity.getCharacterDataFromEmlement(cdprodtype1);
                    data_barsum[order_i].cd_prodtype1=t_value_cd_prodtype1;

                    NodeList cd_prodtype2=t_element.getElementsByTagName("cd_prodtype2");
                    Element cdprodtype2=(Element)cd_prodtype2.item(0);
                    String  t_value_cd_prodtype2=MenuActivity.getCharacterDataFromEmlement(cdprodtype2);
                    data_barsum[order_i].cd_prodtype2=t_value_cd_prodtype2;

                    NodeList cd_name=t_element.getElementsByTagName("cd_name");
                    Element cdname=(Element)cd_name.item(0);
                    String  t_value_cd_name=MenuActivity.getCharacterDataFromEmlement(cdname);
                    data_barsum[order_i].cd_name=t_value_cd_name;

                    NodeList cd_divi=t_element.getElementsByTagName("cd_divi");
                    Element cddivi=(Element)cd_divi.item(0);
                    String  t_value_cd_divi=MenuActivity.getCharacterDataFromEmlement(cddivi);
                    data_barsum[order_i].cd_divi=t_value_cd_divi;

                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }
    /**
     * Query 0050 asks for a count by document, user and product, and shows the answer with
     * gs_pcode in the message line. It always returns 0.
     */
    public int get_tcount(String aPcode){
        String ls_sql_type = "0050";
        String Url="anda/anda_xml.asp";
        String  l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(gs_code)+"&arg_num_002="+encode_param(gw_user)+"&arg_num_003="+encode_param(aPcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_tcount=get_xml_tcount(retr);
        TextView t_msg = (TextView) findViewById(R.id.textView_msg);
        t_msg.setText("확인 :(품번:"+gs_pcode+") "+ls_tcount);
        return 0;
    }
    /**
     * A "fail" reply gives "0" and a parse error gives ""; otherwise the result is the tcount text
     * of the first items element.
     */
    private String get_xml_tcount(String xmlStr){
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc  = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = null;
                t_element = (Element) t_nodes.item(0);
                NodeList t_res=t_doc.getElementsByTagName("result");
                Element t_reselement=(Element)t_res.item(0);
                String  t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_cd_barcode.equals("fail")){
                    return "0";
                }
                NodeList cd_barcode=t_element.getElementsByTagName("tcount");
                Element cdbarcode=(Element)cd_barcode.item(0);
                t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                return t_value_cd_barcode;
            } catch (SAXException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * URL-encodes a query value as UTF-8. A null value becomes the text "null", so the parameter
     * still appears in the URL.
     */
    private static String encode_param(String value){
        if(value == null) return "null";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
    // a four-part "/"-separated code is rebuilt into the SAMSUNG barcode form
    private String make_samsung_barcode(String arg_barcode){
        String ls_smcode;
        // split drops trailing empty strings, so "A/B/C/" yields three parts and is returned
        // unchanged.
        String[] ls_sp = arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so each assignment below also rewrites ls_sp, and the
        // final concatenation therefore uses the padded parts.
        String[] ls_num = ls_sp;
        if(ls_sp.length == 4 ){
            // Part 0 is right-aligned in 10 characters (a longer part keeps its last 10), part 1
            // in 20, and part 2 is zero-padded to 8. For example, "AB/C/12/X" becomes the
            // seven-letter prefix, 8 spaces and "AB", 19 spaces and "C", "00000012", then "X": 46
            // characters in all.
            ls_num[0] = "          "+ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length()-10);
            ls_num[1] = "                    "+ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length()-20);
            ls_num[2]  = "0000000"+ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length()-8);
            ls_num[3]  =  ls_sp[3];
            ls_smcode = "SAMSUNG"+   ls_sp[0]+ls_sp[1]+ls_num[2]+  ls_sp[3];
        }else{
            ls_smcode = arg_barcode;
        }
        return ls_smcode;

    }
         /**
          * A barcode paired with a date; both fields start as null.
          */
         class c_bardata {
            String cd_barcode, sl_date;
            c_bardata() {
                cd_barcode = null;
                sl_date = null;
            }
        }
         /**
          * One display row. viewlistmk and viewlist use sl_cont1 (the barcode), prod_nm,
          * prod_divi, cd_amnt3 and cd_zan; the other fields start as null.
          */
         class c_order {
            String sl_date, sl_seq, sl_slno, sl_cont2, sl_cont6, cp_sang, sl_cont1, prod_nm, prod_divi, cd_amnt2, cd_amnt3,
                    sl_cramnt, cd_amnt9, cd_outsu, cd_zan, cd_barzan;
            c_order(){
                sl_date=null;
                sl_seq=null;
                sl_slno=null;
                sl_cont2=null;
                sl_cont6=null;
                cp_sang=null;
                sl_cont1=null;
                prod_nm=null;
                prod_divi=null;
                cd_amnt2=null;
                cd_amnt3=null;
                sl_cramnt=null;
                cd_amnt9=null;
                cd_outsu=null;
                cd_zan=null;
                cd_barzan=null;
            }
        }
        /**
         * Stock row parsed by get_xml_barsum. action_key_bar checks cd_prodtype1 and cd_prodtype2
         * against the document filters, and viewlistmk copies cd_name, cd_divi, cd_unitprice and
         * cd_zan into the list.
         */
        class c_barsum {
            String cd_barcode, cd_barcode_lot, sl_cont6, sl_cont1, cd_zan, cd_unitprice,cd_prodtype1,cd_prodtype2,cd_divi,cd_name;
            c_barsum() {
                cd_barcode = null;
                cd_barcode_lot = null;
                sl_cont6 = null;
                sl_cont1 = null;
                cd_zan = null;
                cd_unitprice = null;
                cd_prodtype1 = null;
                cd_prodtype2 = null;
                cd_divi = null;
                cd_name = null;
            }
        }

}
