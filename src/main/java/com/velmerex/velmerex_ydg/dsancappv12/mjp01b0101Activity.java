/*
 * Shows one record in read-only fields, lets the user change it through picker screens, and
 * uploads it as JSON. onCreate reads the server address and credentials from the shared
 * preferences, creates the record holders, copies the launching intent's extras into
 * data_ocodelist[0] and draws them with viewlist. Each tappable field opens calcpadActivity or
 * codef2Activity for a result, and onActivityResult writes the answer back and recomputes
 * kilograms and amount. On save, get_data copies the fields back into the record, json_mk wraps
 * it, and update posts it; success closes the screen with RESULT_OK. The li_popup flag lets only
 * one of these actions run at a time.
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

public class mjp01b0101Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public SimpleAdapter sa;
    public String gs_runurl = null;
    /**
     * Holds two record entries, created by init_var; the edited record is entry 0, and
     * get_xml_codelist writes parsed client names into successive entries starting at 0.
     */
    public o_codelist data_ocodelist[] = new o_codelist[2] ;
    public String gs_url = null;
    /**
     * Read in onCreate from the preference key ds_en_ckey and sent as utest3 on each server
     * request, after its line breaks are removed.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    /**
     * Sent as utest1 on each server request, with line breaks removed in onCreate.
     */
    public String ds_en_userid = null;
    public String ds_en_pass= null;
    public String gs_sl_cont6= null;
    //받아온데이타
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
     * Request codes passed to startActivityForResult; onActivityResult picks its branch by
     * matching them.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_PACK_SU = 2;
    public int REQUEST_UNIT_PRICE = 3;
    public int REQUEST_FEE = 4;
    public int REQUEST_CUST = 5;

    /**
     * Registration time text, set by get_data just before each upload and sent as arg011.
     */
    public String is_rgst_dt = null;

    public int skey = 0;
    /**
     * Filled from the intent extra named skey and sent as arg002. The extra named ls_key goes to
     * sl_key instead.
     */
    public String ls_key = null;

    /**
     * Guard shared by the tap handlers: 0 means free and 1 means a picker or save is in progress.
     * It is set before a picker starts and cleared by onActivityResult for any result code, so a
     * cancelled picker also frees it.
     */
    public int li_popup = 0;

    private static final int CAMERA_CAPTURE  = 0;
    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd" );
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" );

    // array list for list view
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b0101);

        this.setTitle("물김등록프로그램"+
                "("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm +
                ")");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Keys and fields don't pair by name: gw_user reads gs_user and gs_database reads
        // gw_database.
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey",null);

        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);

        // Line breaks are stripped because both values are pasted into request URLs. replace is
        // called directly, so both keys must be present in the preferences.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        // Must run before the extras below are copied, since the array entries are null until
        // init_var creates them.
        init_var();

        Intent intent_processand = getIntent();
        // nvl turns each absent extra into "" and trims present ones, so every record field set
        // here is non-null.
        ls_date = nvl((String) intent_processand.getSerializableExtra("sDate"));
        ls_key = nvl((String) intent_processand.getSerializableExtra("skey"));
        data_ocodelist[0].sl_key = nvl((String) intent_processand.getSerializableExtra("ls_key"));
        data_ocodelist[0].wp_cust = nvl((String) intent_processand.getSerializableExtra("wh_wp_cust"));
        data_ocodelist[0].wp_prodcd = nvl((String) intent_processand.getSerializableExtra("wh_wp_prodcd"));
        data_ocodelist[0].wp_pack_su = nvl((String) intent_processand.getSerializableExtra("wh_wp_pack_su"));
        data_ocodelist[0].wp_kg_su = nvl((String) intent_processand.getSerializableExtra("wh_wp_kg_su"));
        data_ocodelist[0].wp_unit_price = nvl((String) intent_processand.getSerializableExtra("wh_wp_unit_price"));
        data_ocodelist[0].wp_amnt = nvl((String) intent_processand.getSerializableExtra("wh_wp_amnt"));
        data_ocodelist[0].wp_fee = nvl((String) intent_processand.getSerializableExtra("wh_wp_fee"));
        data_ocodelist[0].cp_sang = nvl((String) intent_processand.getSerializableExtra("wh_cust_nm"));

        // Turns off typing on the fields, so their values change only through the pickers wired
        // below.
        set_key();
        viewlist();

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before saving so a second tap cannot upload twice while the
                // activity is finishing. Without a customer nothing is sent, and a refused upload
                // saves nothing: update() then gives "", so it is cleared and the screen stays open.
                if(li_popup ==0) {
                    li_popup = 1;
                    if (update().equals("")) {
                        li_popup = 0;
                        return;
                    }
                    // The caller gets RESULT_OK with an empty intent; the value update() returned
                    // is not put into it.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });// 리스너 연결

        TextView t_at_pack_su = (TextView) findViewById(R.id.at_pack_su);
        t_at_pack_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup ==0) {
                    li_popup = 1;
                    // The number comes back in onActivityResult under IN_NUM. REQUEST_PACK_SU
                    // selects the branch that also sets kilograms and amount.
                    Intent inf2_barcode = new Intent(mjp01b0101Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_PACK_SU);
                }
            }
        });

        TextView t_at_unit_price = (TextView) findViewById(R.id.at_unit_price);
        t_at_unit_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup ==0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b0101Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_UNIT_PRICE);
                }
            }
        });

        TextView t_fee = (TextView) findViewById(R.id.at_fee);
        t_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup ==0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b0101Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_FEE);
                }
            }
        });

        // The name and code fields open the same code picker with type 0020 and the wildcard name
        // %. Both use REQUEST_CUST, so either tap fills both fields.
        TextView t_sang = (TextView) findViewById(R.id.at_sang);
        t_sang.setFocusable(false);
        t_sang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup ==0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b0101Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0020");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_CUST);
                }
            }
        });

        // Same picker and request code as the name field above.
        TextView t_cust = (TextView) findViewById(R.id.at_cust);
        t_cust.setFocusable(false);
        t_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup ==0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b0101Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0020");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_CUST);
                }
            }
        });
    }
    @Override
    protected void onActivityResult ( int requestCode, int resultcode, Intent data ) {
        super . onActivityResult ( requestCode, resultcode, data );
        // Cleared for every request and result code, including a cancel, so the next tap works
        // again.
        li_popup = 0;
        if(requestCode == REQUEST_CUST) {
            if (resultcode == RESULT_OK) {
                TextView tv_cust = (TextView) findViewById(R.id.at_cust);
                TextView tv_sang = (TextView) findViewById(R.id.at_sang);
                // A missing cd_code becomes "", and an empty customer code makes json_mk return
                // "", so nothing is uploaded.
                String ls_code = nvl(data.getStringExtra("cd_code"));
                String ls_name = nvl(data.getStringExtra("cd_lname"));
                tv_cust.setText(ls_code);
                tv_sang.setText(ls_name);
            }
        }
        if(requestCode == REQUEST_UNIT_PRICE) {
            if (resultcode == RESULT_OK) {
                TextView tv_wp_unit_price = (TextView) findViewById(R.id.at_unit_price);

                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                // An entry that is not a whole number, such as the "" nvl gives for an absent
                // IN_NUM or a decimal, counts as 0.
                int li_num = dsappclass.pad_int(ls_no);

                TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
                TextView tv_amnt = (TextView) findViewById(R.id.at_amnt);

                // The "0" prefix lets an empty field parse as 0; "12" becomes "012", which is
                // still 12.
                int ld_pack_su = Integer.parseInt("0"+tv_wp_pack_su.getText().toString());


                // A negative entry resets both price and amount to 0. Example: with 3 in the pack
                // field, an entry of 5000 gives price 5000 and amount 15000.
                if(li_num>=0){
                    tv_wp_unit_price.setText(String.valueOf(li_num));
                    tv_amnt.setText(String.valueOf(li_num*ld_pack_su));

                }else{
                    tv_amnt.setText("0");
                    tv_wp_unit_price.setText("0");
                }

            }
        }

        if(requestCode == REQUEST_PACK_SU) {
            if (resultcode == RESULT_OK) {
                TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
                TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
                TextView tv_unit_price = (TextView) findViewById(R.id.at_unit_price);
                TextView tv_amnt = (TextView) findViewById(R.id.at_amnt);
                // Same "0" prefix for the current unit price, read before the pack count changes.
                int ld_unit_amnt = Integer.parseInt("0"+tv_unit_price.getText().toString());

                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);
                // Example: an entry of 4 with unit price 5000 gives 480 kg, 4 packs and amount
                // 20000. A negative entry zeroes these three fields but leaves the unit price.
                if(li_num>=0){
                    // each pack is counted as 120 kg
                    tv_wp_kg_su.setText(String.valueOf(120*li_num));
                    tv_wp_pack_su.setText(String.valueOf(li_num));
                    tv_amnt.setText(String.valueOf(li_num*ld_unit_amnt));
                }else{
                    tv_wp_kg_su.setText("0");
                    tv_wp_pack_su.setText("0");
                    tv_amnt.setText("0");
                }

            }
        }

        if(requestCode == REQUEST_FEE) {
            if (resultcode == RESULT_OK) {
                TextView tv_fee = (TextView) findViewById(R.id.at_fee);
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                // The fee text is stored as returned, without pad_int, so it is not reduced to a
                // whole number.
                tv_fee.setText(ls_no);
            }
        }
    }

    /**
     * Redraws the form from data_ocodelist[0] and always returns true.
     */
    private boolean action_key(String arg){
        TextView akey1 = (TextView) findViewById(R.id.ccode);
        EditText ccode  = (EditText) findViewById(R.id.ccode);
        arg.equals("");
        viewlist();
        return true;
    }

    /**
     * Requests query UC02 from the XML endpoint with la_code as arg_num_001 and the same
     * utest1/utest3 credentials that update uses. It then hands the reply to get_xml_codelist,
     * which stores the client names in data_ocodelist.
     */
    private void get_codelist(String la_code){

        String ls_name = la_code;
        String ls_sql_type = "UC02";
        String Url = "anda/anda_xml.asp";

        String l_url =
                this.gs_url
                        + "/" + Url + "?utest1=" + this.ds_en_userid + "&utest3=" + this.gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="+ls_name;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_codelist(retr);
    }

    private void set_key() {
       // TYPE_NULL keeps the soft keyboard from opening, so values change only through the
       // pickers. These views must be EditText in the layout for the casts to succeed.
       EditText tv_cust = (EditText) findViewById(R.id.at_cust);
        tv_cust.setInputType(InputType.TYPE_NULL);

        EditText tv_wp_pack_su = (EditText) findViewById(R.id.at_pack_su);
        tv_wp_pack_su.setInputType(InputType.TYPE_NULL);

        EditText tv_wp_kg_su = (EditText) findViewById(R.id.at_kg_su);
        tv_wp_kg_su.setInputType(InputType.TYPE_NULL);

        EditText tv_wp_unit_price = (EditText) findViewById(R.id.at_unit_price);
        tv_wp_unit_price.setInputType(InputType.TYPE_NULL);

        EditText tv_amnt = (EditText) findViewById(R.id.at_amnt);
        tv_amnt.setInputType(InputType.TYPE_NULL);

        EditText tv_fee = (EditText) findViewById(R.id.at_fee);
        tv_fee.setInputType(InputType.TYPE_NULL);

        EditText tv_sang = (EditText) findViewById(R.id.at_sang);
        tv_sang.setInputType(InputType.TYPE_NULL);

    }
    private void viewlist() {
        // A null pack count clears the customer, name, pack, kilogram and price fields; otherwise
        // all seven fields are drawn from entry 0.
        if(data_ocodelist[0].wp_pack_su == null){
            TextView tv_cust = (TextView) findViewById(R.id.at_cust);
            tv_cust.setText("");
            TextView tv_sang = (TextView) findViewById(R.id.at_sang);
            tv_sang.setText("");
            TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
            tv_wp_pack_su.setText("");
            TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_wp_kg_su.setText("");
            TextView tv_wp_unit_price = (TextView) findViewById(R.id.at_unit_price);
            tv_wp_unit_price.setText("");

        }else {
            TextView tv_wp_cust = (TextView) findViewById(R.id.at_cust);
            tv_wp_cust.setText(data_ocodelist[0].wp_cust);
            TextView tv_sang = (TextView) findViewById(R.id.at_sang);
            tv_sang.setText(data_ocodelist[0].cp_sang);
            TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
            tv_wp_pack_su.setText(data_ocodelist[0].wp_pack_su);
            TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_wp_kg_su.setText(data_ocodelist[0].wp_kg_su);
            TextView tv_wp_unit_price = (TextView) findViewById(R.id.at_unit_price);
            tv_wp_unit_price.setText(data_ocodelist[0].wp_unit_price);
            TextView tv_wp_amnt = (TextView) findViewById(R.id.at_amnt);
            tv_wp_amnt.setText(data_ocodelist[0].wp_amnt);
            TextView tv_wp_fee = (TextView) findViewById(R.id.at_fee);
            tv_wp_fee.setText(data_ocodelist[0].wp_fee);

        }
    }

    private void  get_xml_codelist(String xmlStr){

        DocumentBuilderFactory t_dbf ;
        DocumentBuilder t_db ;
        NodeList t_nodes ;
        Element t_element ;
        Document t_doc ;
        InputSource t_is = new InputSource();

        int order_i = 0 ;

        dsappclass ds= new dsappclass();

        try{
            t_dbf = DocumentBuilderFactory.newInstance();
            t_dbf.setExpandEntityReferences(false);
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader( xmlStr ));
            t_doc = t_db.parse(t_is);
            // Each items element gives one client name, stored in entry order_i. If parsing fails,
            // the error is printed and the entries are left unchanged.
            t_nodes = t_doc.getElementsByTagName("items");

            for (int i=0;i<t_nodes.getLength();i++) {
                t_element = (Element) t_nodes.item(i);

                data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "clientname");

                order_i++;
                if(order_i>150){ break; }
            }

        }catch(SAXException err)        {err.printStackTrace();}
        catch(IOException err)          {err.printStackTrace();}
        catch(ParserConfigurationException err)    {err.printStackTrace();}

    }

    private void init_var(){
        // Creates both entries with all fields null, which viewlist treats as no record.
        for(int im=0; im<2; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    private String update() {
        // get_data must run first, because json_mk reads the record and the is_rgst_dt value that
        // get_data fills.
        get_data();
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";

        // pm_key is sent empty; the record itself goes to web_upload_json as the lXml text.
        String l_url =
                this.gs_url
                        + "/" + Url + "?utest1=" + this.ds_en_userid + "&utest3=" + this.gs_pass + "&pm_key=" + ls_Parm;

        String lXml = json_mk();
        dsappclass ds = new dsappclass();
        // json_mk gives "" when no customer is set; then nothing is sent.
        if (lXml.equals("")) { ds.play_1(); return ""; }
        String ls_seq = ds.web_upload_json(l_url, lXml);
        // Upload errors come through the static ds_web_err text, not the return value. Any
        // non-empty text shows a toast with it and returns "", so the screen stays open.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }

        // On success the upload's returned text is passed back. If that text is itself "", the
        // save handler treats the save as failed as well.
        return ls_seq;

    }

    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            // Returning here skips the body entirely, so update() sends nothing.
            if (data_ocodelist[0].wp_cust == null || data_ocodelist[0].wp_cust.isEmpty()) return "";

            // The keys arg001 to arg011 are filled in the same order as the Column list below.
            jsonObject.put("arg001", ls_date);
            jsonObject.put("arg002", ls_key);
            jsonObject.put("arg003", data_ocodelist[0].wp_cust);
            jsonObject.put("arg004", data_ocodelist[0].wp_prodcd);
            // The "0" prefix turns an empty field into "0"; a pack count of 3 is sent as the text
            // "03".
            jsonObject.put("arg005", "0"+data_ocodelist[0].wp_pack_su);
            jsonObject.put("arg006", "0"+data_ocodelist[0].wp_kg_su);
            jsonObject.put("arg007", "0"+data_ocodelist[0].wp_unit_price);
            jsonObject.put("arg008", "0"+data_ocodelist[0].wp_amnt);
            jsonObject.put("arg009", "0"+data_ocodelist[0].wp_fee);
            // arg010 is the static user value, separate from gw_user, which is sent as Sabun.
            jsonObject.put("arg010", dsancappv12.gS_user);
            jsonObject.put("arg011", is_rgst_dt);

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Result shape: {"QueryCD":"MJ02","Sabun":...,"Column":"arg001,
            // ...","Argment":[{...}]}, with one object in the array.
            json.put("QueryCD", "MJ02");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    public void get_data() {
        Date date = new Date ( );
        // The timestamp is taken at save time in yyyy-MM-dd HH:mm:ss form.
        is_rgst_dt = mtimeFormat.format(date);

        TextView tv_wp_cust = (TextView) findViewById(R.id.at_cust);
        // An empty customer field gives "", which json_mk rejects.
        data_ocodelist[0].wp_cust =  tv_wp_cust.getText().toString();
        // The product code is the same on every save. The name field at_sang is not copied back,
        // so cp_sang keeps its earlier value.
        data_ocodelist[0].wp_prodcd =  "WP000001";
        TextView tv_wp_pack_su = (TextView) findViewById(R.id.at_pack_su);
        data_ocodelist[0].wp_pack_su =  tv_wp_pack_su.getText().toString();
        TextView tv_wp_kg_su = (TextView) findViewById(R.id.at_kg_su);
        data_ocodelist[0].wp_kg_su =  tv_wp_kg_su.getText().toString();
        TextView tv_wp_unit_price = (TextView) findViewById(R.id.at_unit_price);
        data_ocodelist[0].wp_unit_price = tv_wp_unit_price.getText().toString();
        TextView tv_wp_amnt = (TextView) findViewById(R.id.at_amnt);
        data_ocodelist[0].wp_amnt =  tv_wp_amnt.getText().toString();
        TextView tv_wp_fee = (TextView) findViewById(R.id.at_fee);
        data_ocodelist[0].wp_fee =  tv_wp_fee.getText().toString();

    }
    /**
     * Maps null to "" and trims other text, so " 12 " becomes "12". Callers can then compare and
     * concatenate without null checks.
     */
    private String nvl(String arg){
        if(arg==null){ return ""; } else { return arg.trim(); }
    }

    /**
     * Holds one record as text fields. As an inner class, each instance is tied to this activity.
     * sl_key comes from the extra named ls_key.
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
    }

}
