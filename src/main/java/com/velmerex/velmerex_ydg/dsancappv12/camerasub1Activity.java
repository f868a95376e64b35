/*
 * Edits one service record (set machine, set product, quantity and content), starting from values
 * passed in the launching Intent, and uploads the result as JSON. onCreate reads connection
 * credentials from shared preferences and copies the Intent extras into the ls_sv_* fields. It
 * then draws them through viewlist. Tapping a field opens a picker or entry activity, and
 * onActivityResult writes the returned value back into those fields and redraws. Save runs
 * MyAsyncTask, which calls update and json_mk off the main thread, then sets RESULT_OK, shows the
 * server reply and finishes.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;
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

public class camerasub1Activity extends AppCompatActivity {
    private SharedPreferences mPreference = null;
    private SharedPreferences.Editor mEditPreference = null;
    public SimpleAdapter sa;
    public String gs_runurl = null;
    /**
     * Slots for code-list rows filled by get_xml_codelist. Elements start null, so init_var must
     * run before any row is written.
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
    /**
     * Record being edited: the ori_* fields keep the values as passed in, and the set_* fields
     * hold the edited values that json_mk uploads.
     */
    public String ls_sv_pj_cd = "" ;
    public String ls_sv_yyyy = "" ;
    public String ls_sv_mm = "" ;
    public String ls_sv_lc_no = "" ;
    public String ls_sv_sl_no = "" ;
    public String ls_sv_type = "" ;
    public String ls_sv_ori_mach = "" ;
    public String ls_sv_ori_mach_name = "" ;
    public String ls_sv_ori_prod = "" ;
    public String ls_sv_ori_prod_name = "" ;
    public String ls_sv_ori_qty = "" ;
    public String ls_sv_ori_unit = "" ;
    public String ls_sv_ori_amnt = "" ;
    public String ls_sv_set_mach = "" ;
    public String ls_sv_set_mach_name = "" ;
    public String ls_sv_set_prod = "" ;
    public String ls_sv_set_prod_name = "" ;
    public String ls_sv_set_qty = "" ;
    public String ls_sv_set_amnt = "" ;
    public String ls_sv_content = "" ;
    private static final int CAMERA_CAPTURE = 0 ;
    public String gs_type = null ;
    public String gs_code = null ;
    public String gs_lname = null ;
    public String gs_custcode = null ;
    public String gs_tel = null ;
    public String gs_damdang = null ;
    public String gs_sang = null ;
    public String gs_addr = null ;
    public String gs_sabun = null ;
    /**
     * Request codes passed to startActivityForResult; each one selects a branch in
     * onActivityResult.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_SV_PROD_NAME = 2;
    public int REQUEST_SV_MACH_NAME = 3;
    public int REQUEST_SV_QTY = 4;
    public int REQUEST_SV_CONT = 5;
    public String is_prj_name = "" ;
    public String is_sv_cha = "" ;
    /**
     * Starts null and no method here assigns it. org.json's put with a null value drops the key,
     * so chg_dt is absent from the upload while this stays null.
     */
    public String is_rgst_dt = null ;
    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SET SCREEN ORIENTATION : LANDSCAPE OR PORTRAIT
        // 화면 방향을 가로나 또는 세로로 정한다..
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The orientation is requested before super.onCreate, so the layout is first built in
        // portrait.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camerasub1);
        setTitle ("모바일 프로그램");

        // Private preference file shared by key with the rest of the app. The editor is obtained
        // once here.
        mPreference =  getSharedPreferences ("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit ();

        // Field names and keys differ: gs_pass comes from the ds_en_ckey key, gw_user from
        // gs_user, and gs_database from gw_database.
        gs_url = mPreference.getString ("gs_url", null);
        gs_pass = mPreference.getString ("ds_en_ckey", null);
        gs_ckey = mPreference.getString ("gs_ckey", null);
        gw_user = mPreference.getString ("gs_user", null);
        gs_database = mPreference.getString ("gw_database", null);
        ds_en_userid = mPreference.getString ("ds_en_userid", null);
        ds_en_pass = mPreference.getString ("ds_en_pass", null);
        // Newlines are stripped because these values are pasted straight into query strings. This
        // requires both preference keys to exist, since replace is called on the value returned.
        ds_en_userid = ds_en_userid.replace ("\n", "");  //개행 문자제거
        gs_pass = gs_pass.replace ("\n", "");  //개행 문자제거

        Intent intent = getIntent ();
        // nvl turns each missing extra into "" and trims present ones, so the equals checks that
        // follow never meet null.
        ls_sv_pj_cd = nvl((String) intent.getSerializableExtra("sv_pj_cd"));
        ls_sv_yyyy = nvl((String) intent.getSerializableExtra("sv_yyyy"));
        ls_sv_mm = nvl((String) intent.getSerializableExtra("sv_mm"));
        ls_sv_type = nvl((String) intent.getSerializableExtra("sv_type"));
        ls_sv_lc_no = nvl((String) intent.getSerializableExtra("sv_lc_no"));
        ls_sv_sl_no = nvl((String) intent.getSerializableExtra("sv_sl_no"));
        ls_sv_ori_mach = nvl((String) intent.getSerializableExtra("sv_ori_mach"));
        ls_sv_ori_mach_name = nvl((String) intent.getSerializableExtra("sv_ori_mach_name"));
        ls_sv_ori_prod = nvl((String) intent.getSerializableExtra("sv_ori_prod"));
        ls_sv_ori_prod_name = nvl((String) intent.getSerializableExtra("sv_ori_prod_name"));
        ls_sv_ori_qty = nvl((String) intent.getSerializableExtra("sv_ori_qty"));
        ls_sv_ori_unit = nvl((String) intent.getSerializableExtra("sv_ori_unit"));
        ls_sv_ori_amnt = nvl((String) intent.getSerializableExtra("sv_ori_amnt"));
        ls_sv_set_mach = nvl((String) intent.getSerializableExtra("sv_set_mach"));
        ls_sv_set_mach_name = nvl((String) intent.getSerializableExtra("sv_set_mach_name"));
        ls_sv_set_prod = nvl((String) intent.getSerializableExtra("sv_set_prod"));
        ls_sv_set_prod_name = nvl((String) intent.getSerializableExtra("sv_set_prod_name"));
        ls_sv_set_qty = nvl((String) intent.getSerializableExtra("sv_set_qty"));
        ls_sv_set_amnt = nvl((String) intent.getSerializableExtra("sv_set_amnt"));
        ls_sv_content = nvl((String) intent.getSerializableExtra("sv_content"));
        is_prj_name = nvl((String) intent.getSerializableExtra("us_prj_name"));
        is_sv_cha = nvl((String) intent.getSerializableExtra("sv_cha"));

        if (ls_sv_set_mach == null) { ls_sv_set_mach = ls_sv_ori_mach ; ls_sv_set_prod = ls_sv_ori_prod ;  }
        // nvl never returns null, so the empty check is what triggers the fallback. When it does,
        // the product is reset to the original only if no set product was passed in.
        if (ls_sv_set_mach.equals("")) { ls_sv_set_mach = ls_sv_ori_mach ; if (ls_sv_set_prod.equals("")) { ls_sv_set_prod = ls_sv_ori_prod ; }  }

        // The screen is drawn only when a project code was passed; otherwise the fields keep their
        // layout defaults until a picker result arrives.
        action_key() ;

        TextView t_mach_name = (TextView) findViewById (R.id.at_set_mach_name) ;
        t_mach_name.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The picker gets a code type and the wildcard "%" as name filter. The selection
                // returns as cd_code/cd_lname under REQUEST_SV_MACH_NAME.
                Intent inf2_barcode = new Intent (camerasub1Activity.this, codef2Activity.class);
                inf2_barcode.putExtra ("cd_type", "0985");
                inf2_barcode.putExtra ("cd_lname", "%");
                startActivityForResult (inf2_barcode, REQUEST_SV_MACH_NAME);
            }
        });

        TextView t_prod_name = (TextView) findViewById (R.id.at_sv_set_prod_name) ;
        t_prod_name.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Same picker and arguments as the machine field. Only the request code decides
                // that the result updates the product instead.
                Intent inf2_barcode = new Intent (camerasub1Activity.this, codef2Activity.class);
                inf2_barcode.putExtra ("cd_type", "0985");
                inf2_barcode.putExtra ("cd_lname", "%");
                startActivityForResult (inf2_barcode, REQUEST_SV_PROD_NAME);
            }
        });

        TextView t_set_qty = (TextView) findViewById (R.id.at_sv_set_qty) ;
        t_set_qty.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The calculator pad returns the entered number as IN_NUM, which onActivityResult
                // turns into quantity and amount.
                Intent inf2_barcode = new Intent (camerasub1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_SV_QTY);
            }
        });

        TextView t_sv_content = (TextView) findViewById (R.id.at_sv_content) ;
        t_sv_content.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent (camerasub1Activity.this, getTextActivity.class);
                // The current content is passed in so the text screen edits the existing text
                // rather than starting blank.
                inf2_barcode.putExtra ("DATA", ls_sv_content);
                startActivityForResult (inf2_barcode, REQUEST_SV_CONT);
            }
        });

        Button b_save = (Button) findViewById (R.id.b_save) ;
        b_save.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The upload is a network call, which Android forbids on the main thread. It
                // therefore runs in MyAsyncTask, and the activity finishes in onPostExecute.
                new MyAsyncTask ().execute ();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data)    {
        super.onActivityResult(requestCode, resultcode, data);

        // An empty returned code keeps the previous machine, so an empty pick changes nothing.
        if (requestCode == REQUEST_SV_MACH_NAME)    {
            if (resultcode == RESULT_OK) {
                // With RESULT_OK the returned Intent is assumed non-null.
                String ls_code = nvl(data.getStringExtra("cd_code"));
                String ls_name = nvl(data.getStringExtra("cd_lname"));
                if (!ls_code.equals ("")) { ls_sv_set_mach = ls_code ;   ls_sv_set_mach_name = ls_name ;   }

            }
        }

        if (requestCode == REQUEST_SV_PROD_NAME)    {
            if (resultcode == RESULT_OK) {
                String ls_code = nvl(data.getStringExtra("cd_code"));
                String ls_name = nvl(data.getStringExtra("cd_lname"));
                if (!ls_code.equals ("")) { ls_sv_set_prod = ls_code ;   ls_sv_set_prod_name = ls_name ;   }
            }
        }

        if (requestCode == REQUEST_SV_QTY)    {
            if (resultcode == RESULT_OK) {
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                // IN_NUM that is not plain integer text, such as an empty string or a decimal,
                // counts as 0. Negative results are ignored and keep the previous quantity.
                int li_num = dsappclass.pad_int(ls_no) ;
                if (li_num >= 0 ) {
                    // A missing or empty unit counts as 0, which makes the amount 0.
                    if (ls_sv_ori_unit == null) {ls_sv_ori_unit = "0" ;}
                    if (ls_sv_ori_unit.equals ("")) {ls_sv_ori_unit = "0" ; }
                    // The unit must be integer text. For example, quantity 3 with unit 1500 gives
                    // amount 4500. li_num is widened to long before multiplying, so the product is
                    // computed in long.
                    long ll_unit = Integer.parseInt (ls_sv_ori_unit) ;
                    long ll_amnt = li_num * ll_unit ;

                    ls_sv_set_qty = String.valueOf (li_num);
                    ls_sv_set_amnt = String.valueOf(ll_amnt) ;
                }
            }
        }

        if (requestCode == REQUEST_SV_CONT)    {
            if (resultcode == RESULT_OK) {
                // Unlike the code pickers, an empty result is accepted here, so the user can clear
                // the content.
                String ls_content = nvl(data.getStringExtra("DATA"));
                ls_sv_content = ls_content ;
            }
        }

        // The screen is redrawn after every result, including cancelled ones, so viewlist's
        // fallbacks are applied again each time.
        viewlist() ;

    }

    /**
     * Returns false without drawing when no project code was passed; onCreate ignores the return
     * value.
     */
    private boolean action_key () {
        if (ls_sv_pj_cd.equals ("")) { return false ;  }
        viewlist() ;
        return true ;
    }

    private void get_codelist (String la_code) {
        String ls_name = la_code ;
        String ls_sql_type = "UC02" ;
        String Url = "anda/anda_xml.asp";
        // Credentials and the lookup argument go into the query string. The response text is
        // handed to get_xml_codelist, which fills data_ocodelist.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_name ;
        dsappclass ds = new dsappclass () ;
        String retr  =  ds.web (l_url) ;
        get_xml_codelist (retr) ;
    }


    /**
     * Each set field that is empty falls back to its original value. The fallback is also stored
     * back into the field, so json_mk later uploads the original value instead of an empty one.
     */
    private void viewlist () {
        TextView t_text = (TextView) findViewById (R.id.at_sv_lc_no);
        t_text.setText(ls_sv_lc_no) ;

        t_text = (TextView) findViewById (R.id.at_set_mach_name) ;
        if (ls_sv_set_mach_name.equals ("")) { t_text.setText (ls_sv_ori_mach_name) ;  ls_sv_set_mach_name = ls_sv_ori_mach_name ;  }
        else { t_text.setText(ls_sv_set_mach_name) ; }

        t_text = (TextView) findViewById (R.id.at_sv_set_prod_name) ;
        if (ls_sv_set_prod_name.equals ("")) { t_text.setText (ls_sv_ori_prod_name) ; ls_sv_set_prod_name = ls_sv_ori_prod_name ; }
        else {  t_text.setText (ls_sv_set_prod_name) ;    }


        t_text = (TextView) findViewById (R.id.at_sv_set_qty);
        // The quantity fallback also copies the amount so the pair stays consistent. For example,
        // set qty "" with ori qty "5" and ori amnt "7500" leaves set qty "5" and set amnt "7500".
        if (ls_sv_set_qty.equals ("")) { t_text.setText (ls_sv_ori_qty) ;   ls_sv_set_qty = ls_sv_ori_qty ; ls_sv_set_amnt = ls_sv_ori_amnt ; }
        else { t_text.setText ( ls_sv_set_qty) ;    }

        t_text = (TextView) findViewById (R.id.at_sv_content);
        t_text.setText(ls_sv_content) ;

        t_text = (TextView) findViewById (R.id.at_sv_prj_name);
        t_text.setText(is_prj_name) ;

    }

    /**
     * Parses each "items" element of the response into consecutive data_ocodelist slots from index
     * 0, using dsappclass.get_xml_data for each child value.
     */
    private void   get_xml_codelist (String xmlStr)   {
        dsappclass ds = new dsappclass ();

        DocumentBuilderFactory t_dbf = null ;
        DocumentBuilder t_db = null ;
        Document t_doc = null ;
        NodeList t_nodes = null ;
        Element t_element ;
        int t_len = 0;
        InputSource t_is = new InputSource();

        int order_i = 0 ;
        try  {
            t_dbf = DocumentBuilderFactory.newInstance ();
            // do not expand entity references coming from the server response
            t_dbf.setExpandEntityReferences (false);
            t_db = t_dbf.newDocumentBuilder ();
            t_is = new InputSource ();
            t_is.setCharacterStream (new StringReader (xmlStr));

            try {
                // A parse or read failure is only printed. Rows stored before the failure stay,
                // and later slots keep their old contents.
                t_doc = t_db.parse (t_is);
                t_nodes = t_doc.getElementsByTagName ("items");
                t_len = t_nodes.getLength ();

                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item (i);
                    data_ocodelist[order_i].cd_code = ds.get_xml_data (t_element, "clientcode");
                    data_ocodelist[order_i].cp_sang = ds.get_xml_data (t_element, "clientname");
                    data_ocodelist[order_i].cd_tel = ds.get_xml_data (t_element, "telno");
                    data_ocodelist[order_i].cd_addr = ds.get_xml_data (t_element, "zipaddr1");
                    data_ocodelist[order_i].cd_damdang = ds.get_xml_data (t_element, "damdang");

                    data_ocodelist[order_i].cd_remk = ds.get_xml_data (t_element, "ct_rem");
                    data_ocodelist[order_i].cd_emplno = ds.get_xml_data (t_element, "cd_emplno");
                    data_ocodelist[order_i].cd_emplname = ds.get_xml_data (t_element, "cd_emplname");

                    order_i++ ;
                    // order_i exceeds 150 right after the 151st row is stored, so at most 151 of
                    // the 401 slots are ever filled.
                    if (order_i > 150) { break ;}
                }
            }
            catch (SAXException e) { e.printStackTrace ();  }
            catch (IOException e) { e.printStackTrace ();   }

        }
        catch (ParserConfigurationException e)
        {       e.printStackTrace ();   }

    }

    /**
     * Replaces every slot with a fresh empty row, discarding rows from earlier parses.
     */
    private void init_var ()  {
        for (int im = 0; im < 401; im++)  {
            data_ocodelist[im] = new o_codelist ();
        }
    }

    public void get_data () {

    }

    /**
     * Builds the upload URL with the stored credentials and an empty pm_key. It posts json_mk's
     * text through dsappclass.web_upload_json and returns the server reply, which becomes the
     * toast text.
     */
    private String update() {
        String ls_Parm = "";
        String Url;
        // Overwrites the value read from preferences in onCreate with a fixed name.
        gs_database = "yjelec";
        Url = "anda/Anda_json_send.asp";
        ls_Parm = "";

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key="
                + ls_Parm;
        String lXml = "";
        lXml = json_mk();

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        return ls_seq ;
    }

    /**
     * doInBackground runs update on a worker thread, and onPostExecute runs on the UI thread. That
     * order makes the toast and finish happen only after the upload call has returned.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute () { }

        @Override
        protected String doInBackground (Void... params)  {
            String ls_seq = update ();
            return ls_seq ;
        }

        @Override
        protected void onPostExecute (String ls_seq) {
            Intent intent = new Intent ();
            // RESULT_OK is set whatever the reply says, so the caller cannot tell from the result
            // code whether the upload was accepted.
            setResult(RESULT_OK, intent);
            Toast.makeText(getApplicationContext(), ls_seq, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Wraps the record as the single element of the Argment array, next to QueryCD, Sabun and a
     * Column list naming the same fields. A JSONException is only printed, so a failed put leaves
     * the remaining keys out of the text.
     */
    private String json_mk()   {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sv_pj_cd", ls_sv_pj_cd);
            jsonObject.put("sv_type", ls_sv_type);
            jsonObject.put("sv_yyyy", ls_sv_yyyy);
            jsonObject.put("sv_mm", ls_sv_mm);
            jsonObject.put("sv_lc_no", ls_sv_lc_no);
            jsonObject.put("sv_sl_no", ls_sv_sl_no);
            jsonObject.put("sv_set_mach", ls_sv_set_mach);
            jsonObject.put("sv_set_prod", ls_sv_set_prod);
            jsonObject.put("sv_set_qty", ls_sv_set_qty);
            // The unit is not editable on this screen, so the original unit is sent as the set
            // unit.
            jsonObject.put("sv_set_unit", ls_sv_ori_unit);
            jsonObject.put("sv_set_amnt", ls_sv_set_amnt);
            jsonObject.put("sv_content", ls_sv_content);
            jsonObject.put("chg_userid", dsancappv12.gS_user);
            jsonObject.put("chg_dt", is_rgst_dt);
            // The Column list names sv_CHA before chg_userid and chg_dt, while the record object
            // adds them in the reverse order.
            jsonObject.put("sv_CHA", is_sv_cha);
            jsonArray.put(jsonObject);
        } catch (JSONException e)  { e.printStackTrace();
        }
        try  {
            json.put("QueryCD", "U118");
            json.put("Sabun", gw_user);
            json.put("Column", "sv_pj_cd ,sv_type,sv_yyyy,sv_mm,sv_lc_no,sv_sl_no,sv_set_mach,sv_set_prod,sv_set_qty,sv_set_unit,sv_set_amnt,sv_content,sv_CHA,chg_userid,chg_dt");
            json.put("Argment", jsonArray);
        } catch (JSONException e)   { e.printStackTrace();    }
        String ll_str = json.toString();
        return ll_str ;
    }

    /**
     * Row holder for get_xml_codelist. That method assigns every field except cd_lname and
     * cd_custcode, so those two stay null.
     */
    class o_codelist {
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

    /**
     * Maps null to "" and trims anything else, for example " 12 " becomes "12", so callers can
     * compare with equals("") directly.
     */
    private String nvl (String s) {
        if (s == null)  {   return "";  }
        else {  return s.trim() ;  }
    }

}
