/*
 * Shows one record received through Intent extras, lets the user change the box count, per-box
 * quantity, weight and user, and uploads the new values as one JSON row to a web endpoint.
 * onCreate reads connection settings from SharedPreferences, allocates the record slots, copies
 * the extras into slot 0, blocks keyboard input on the fields and renders them. Taps on the
 * editable fields open picker or calc-pad activities; onActivityResult writes their answers back
 * and recomputes the derived total and the new number. Save runs update, which builds the payload
 * through json_mk and get_n_value and posts it, then finishes with RESULT_OK when the static
 * dsancappv12.ds_web_err is empty.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in the public fields below and in data_ocodelist[0]; the click handlers,
 * onActivityResult and the save path read and write them directly.
 */
public class mjp01b06s1Activity extends AppCompatActivity {

    /**
     * Both point at the private "velmerex" preference file; only mPreference is read in the code
     * below.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference            = null;

    public SimpleAdapter    sa;

    public String  gs_runurl = null;
    /**
     * onCreate and every handler use only slot 0. Both slots stay null until init_var fills them.
     */
    public o_codelist data_ocodelist[] = new o_codelist[2];
    public String  gs_url = null;
    public String  gs_pass = null;
    public String  gs_ckey = null;
    public String  gw_user  = null;
    public String  gs_database  = null;
    public String ds_en_userid = null;
    public String ds_en_pass   = null;

    public String  gs_sl_cont6 = null;

    public String  ls_date = null;


    public String  gs_type  = null;
    public String  gs_code  = null;
    public String  gs_lname  = null;
    public String  gs_custcode = null;
    public String  gs_tel     = null;
    public String  gs_damdang = null;
    public String  gs_sang = null;
    public String  gs_addr  = null;
    public String  gs_sabun = null;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the handlers
     * there cover REQUEST_USER, REQUEST_IP_SU, REQUEST_KG and REQUEST_BOX_SU.
     */
    public int REQUEST_PROCESS  = 1;
    public int REQUEST_SL_BOX  = 2;
    public int REQUEST_SL_JAHO = 3;
    public int REQUEST_CUST    = 4;
    public int REQUEST_USER    = 5;
    public int REQUEST_SL_REM  = 6;
    public int REQUEST_IP_SU  = 7;
    public int REQUEST_KG   = 8;
    public int REQUEST_BOX_SU  = 9;

    public String  is_rgst_dt     = null;
    public       int skey=0;
    public String ls_key=null;
    public  String ls_add = "0";
    /**
     * Set to 1 when a picker or the save starts and back to 0 in onActivityResult or after a
     * failed save, so a second tap while one is open does nothing.
     */
    public int li_popup = 0;

    /**
     * Holds one record: the jh_ and sl_fire_ fields come from the Intent, and the n_ fields are
     * read from the screen by get_n_value just before upload.
     */
    class o_codelist {
        String  c_jh_box_su           = null;
        String  jh_usage            = null;
        String  jh_ipsu      = null;
        String  jh_kg     = null;
        String  jh_su   = null;
        String  jh_box_su   = null;
        String  jh_jcode      = null;
        String  jh_code      = null;
        String  mng_tp1   = null;
        String  wh_code     = null;
        String  sl_fire_cust    = null;
        String  sl_fire_cust_nm      = null;
        String  sl_fire_date      = null;
        String  sl_fire_indate      = null;
        String  sl_fire_stat      = null;
        String  sl_fire_new_jaho      = null;
        String  sl_fire_user   = null;
        String  sl_fire_user_nm   = null;

        String   n_sl_box      = null;
        String   n_sl_kg_su      = null;
        String   n_sl_ipsu   = null;
        String   n_sl_sl_su   = null;
        String   n_sl_jaho   = null;
        String   n_sl_jaho_det   = null;
        String    sl_fire_degree = null;
    }

    /**
     * Starts empty, and while empty it does not stop the box-count pad from opening; any value in
     * it blocks that pad.
     */
    public String   ls_org_jh_code   = "";


    /**
     * mdateFormat gives the day, e.g. "20240105", sent as SL_FIRE_DATE; mtimeFormat uses "hh", a
     * 12-hour clock with no AM/PM mark, so 14:05 is written as 02:05.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat  mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private static final int CAMERA_CAPTURE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The orientation is locked to portrait before the layout is inflated.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b06s1);
        setTitle("화입입고등록(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // Shared Data   -------------------------------------------------------------
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // The URL base and credentials are read here and later joined into the upload URL in
        // update; gs_pass comes from the "ds_en_ckey" key.
        gs_url   =  mPreference.getString("gs_url",null);
        gs_pass  =  mPreference.getString("ds_en_ckey",null);
        gs_ckey  =  mPreference.getString("gs_ckey", null);
        gw_user  =  mPreference.getString("gs_user", null);
        gs_database  =  mPreference.getString("gw_database", null);

        ds_en_userid =  mPreference.getString("ds_en_userid", null);
        ds_en_pass   =  mPreference.getString("ds_en_pass", null);
        //----------------------------------------------------------------------------
        ds_en_userid = ds_en_userid.replace("\n", "");
        // Newlines are stripped from gs_pass and ds_en_userid because both go into the query
        // string of the upload URL; a missing preference leaves the value null and this replace
        // throws.
        gs_pass = gs_pass.replace("\n", "");
        // ----------------------------------------------------------------------------

        init_var();

        Intent getintent = getIntent();

        Date mCurrentTime = new Date();

        // Today's date in yyyyMMdd form; json_mk sends this as SL_FIRE_DATE, not the sl_fire_date
        // received.
        ls_date = mdateFormat.format(mCurrentTime);

        // init_var must already have run, or slot 0 is null here. nvl turns each missing extra
        // into "" and trims the rest, so after this block no copied field is null.
        data_ocodelist[0].c_jh_box_su       = nvl( (String) getintent.getSerializableExtra("c_jh_box_su")   );
        data_ocodelist[0].jh_usage          = nvl( (String) getintent.getSerializableExtra("jh_usage")      );
        data_ocodelist[0].jh_ipsu           = nvl( (String) getintent.getSerializableExtra("jh_ipsu")       );
        data_ocodelist[0].jh_kg             = nvl( (String) getintent.getSerializableExtra("jh_kg")         );
        data_ocodelist[0].jh_su             = nvl( (String) getintent.getSerializableExtra("jh_su")         );
        data_ocodelist[0].jh_box_su         = nvl( (String) getintent.getSerializableExtra("jh_box_su")     );
        data_ocodelist[0].jh_jcode          = nvl( (String) getintent.getSerializableExtra("jh_jcode")      );
        data_ocodelist[0].jh_code           = nvl( (String) getintent.getSerializableExtra("jh_code")       );
        data_ocodelist[0].mng_tp1           = nvl( (String) getintent.getSerializableExtra("mng_tp1")       );
        data_ocodelist[0].wh_code         = nvl( (String) getintent.getSerializableExtra("wh_code")     );
        data_ocodelist[0].sl_fire_cust          = nvl( (String) getintent.getSerializableExtra("sl_fire_cust")      );
        data_ocodelist[0].sl_fire_cust_nm       = nvl( (String) getintent.getSerializableExtra("sl_fire_cust_nm")   );
        data_ocodelist[0].sl_fire_date          = nvl( (String) getintent.getSerializableExtra("sl_fire_date")      );
        data_ocodelist[0].sl_fire_indate          = nvl( (String) getintent.getSerializableExtra("sl_fire_indate")      );
        data_ocodelist[0].sl_fire_stat          = nvl( (String) getintent.getSerializableExtra("sl_fire_stat")    );

        data_ocodelist[0].sl_fire_new_jaho      = nvl( (String) getintent.getSerializableExtra("sl_fire_new_jaho") );
        data_ocodelist[0].sl_fire_user          = nvl( (String) getintent.getSerializableExtra("sl_fire_user")     );
        data_ocodelist[0].sl_fire_user_nm       = nvl( (String) getintent.getSerializableExtra("sl_fire_user_nm")  );

        data_ocodelist[0].sl_fire_degree       = nvl( (String) getintent.getSerializableExtra("sl_fire_degree")   );

        // ls_add is read from the "B_ADD" extra but not used again in the code below.
        ls_add                              = nvl( (String) getintent.getSerializableExtra("B_ADD") );

        // Keyboard input is blocked before the values are shown, so fields change only through the
        // pickers and calc pads.
        set_key();

        viewlist();
        //-------------------------------------------------------------------------------------------
        Button b_save = (Button) findViewById(R.id.b_save);
        // A save needs the popup guard free; a record whose jh_su is not zero only triggers
        // finish.
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefixing "0" lets an empty value parse: "" becomes "0" and gives 0, "12"
                // becomes "012" and gives 12. finish() does not return, so the li_popup check
                // below still runs.
                if ( Integer.parseInt("0"+data_ocodelist[0].jh_su )!=0 ) {
                    mjp01b06s1Activity.this.finish();
                }

                if (li_popup==0) {

                    li_popup=1;
                    // RESULT_OK is returned to the caller only when update() reported no error.
                    update();
                    // update reports failure only through the static ds_web_err, not its return
                    // value; li_popup is cleared so the user can press save again.
                    if (!dsancappv12.ds_web_err.equals("")) {
                        li_popup=0;
                        return;
                    }

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    mjp01b06s1Activity.this.finish();

                }
            }
        });




        TextView  t_user = (TextView) findViewById(R.id.at_user);
        // With focus off, the first tap goes straight to the click listener instead of only
        // focusing the field.
        t_user.setFocusable(false);

        t_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup=1;
                    Intent inf2_barcode = new Intent(mjp01b06s1Activity.this, codef2Activity.class);
                    // The picker is asked for code type "0001" with "%" as the name filter; its
                    // result comes back under REQUEST_USER.
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });
        TextView  t_at_kg = (TextView) findViewById(R.id.at_n_kg_su);
        // Each calc pad returns its number in the "IN_NUM" extra, handled in onActivityResult by
        // request code.
        t_at_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (li_popup==0) {
                        li_popup=1;
                        Intent inf2_barcode = new Intent(mjp01b06s1Activity.this, calcpadActivity.class);
                        startActivityForResult(inf2_barcode, REQUEST_KG);
                    }
                }
            });

        TextView  t_at_box_su = (TextView) findViewById(R.id.at_n_sl_box);
        t_at_box_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty ls_org_jh_code locks the box count, and then also the number built
                // from it.
                if (!ls_org_jh_code.equals("")) {
                    return;
                }
                if (li_popup==0) {
                    li_popup=1;
                    Intent inf2_barcode = new Intent(mjp01b06s1Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_BOX_SU);
                }
            }
        });
        TextView  t_at_ipsu = (TextView) findViewById(R.id.at_n_ipsu);
        t_at_ipsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup=1;
                    Intent inf2_barcode = new Intent(mjp01b06s1Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_IP_SU);
                }
            }
        });

    }

    //------------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {

        super.onActivityResult(requestCode, resultcode, data);
        // The guard is released for any request and any result code, including a cancelled picker.
        li_popup=0;

        // The picked name is shown, while its code goes into sl_fire_user, which json_mk sends as
        // SL_USER.
        if (requestCode == REQUEST_USER && resultcode == RESULT_OK) {
            TextView tv_user = (TextView) findViewById(R.id.at_user);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_fire_user = ls_code;
        }

        if (requestCode == REQUEST_IP_SU && resultcode == RESULT_OK) {
            String ls_no;
            int li_num;
            TextView tv_ipsu = (TextView) findViewById(R.id.at_n_ipsu);
            TextView tv_box_su = (TextView) findViewById(R.id.at_n_sl_box);
            TextView tv_su = (TextView) findViewById(R.id.at_n_sl_su);

            // The box count already on screen; an empty field counts as 0.
            int ld_su = Integer.parseInt("0"+tv_box_su.getText().toString());

            ls_no = nvl(data.getStringExtra("IN_NUM"));
            // An IN_NUM that is not a whole number, such as the empty value nvl gives for a missing
            // extra or a decimal, counts as 0.
            li_num = dsappclass.pad_int(ls_no);
            // Total = boxes times per-box quantity, e.g. 5 boxes and 20 per box show 100 in
            // at_n_sl_su. A negative number resets both fields to "0".
            if (li_num>=0) {
                ld_su = ld_su * li_num ;
                tv_ipsu.setText ( String.valueOf(li_num) );
                tv_su.setText(String.valueOf(ld_su));

            } else {
                tv_ipsu.setText ( "0" );
                tv_su.setText ( "0" );
            }

        }

        if (requestCode == REQUEST_KG && resultcode == RESULT_OK) {
            String ls_no;
            int li_num;
            TextView tv_kg = (TextView) findViewById(R.id.at_n_kg_su);
            ls_no = nvl(data.getStringExtra("IN_NUM"));
            li_num = dsappclass.pad_int(ls_no);
            // Weights from 0 to 999 are kept; anything outside that range, e.g. 1500, is shown as
            // "0".
            if (li_num>=0 && li_num<1000) {
                tv_kg.setText ( String.valueOf(li_num) );
            } else {
                tv_kg.setText ( "0" );
            }
        }

        if (requestCode == REQUEST_BOX_SU && resultcode == RESULT_OK) {
            String ls_no;
            int li_num;
            TextView tv_ipsu = (TextView) findViewById(R.id.at_n_ipsu);
            TextView tv_jaho = (TextView) findViewById(R.id.at_n_jaho);
            TextView tv_su = (TextView) findViewById(R.id.at_n_sl_su);
            TextView tv_box_su = (TextView) findViewById(R.id.at_n_sl_box);

            // The mirror of REQUEST_IP_SU: the current per-box quantity times the new box count
            // gives the total.
            int ld_su = Integer.parseInt("0"+tv_ipsu.getText().toString());

            ls_no = nvl(data.getStringExtra("IN_NUM"));
            li_num = dsappclass.pad_int(ls_no);
            if (li_num>=0) {
                ld_su = ld_su * li_num ;
                tv_box_su.setText ( String.valueOf(li_num) );
                tv_su.setText(String.valueOf(ld_su));
            } else {
                tv_box_su.setText ( "0" );
                tv_su.setText ( "0" );
            }

            // The new number is jh_code, a dash and the box count, e.g. "A1" with 3 boxes gives
            // "A1-3"; a rejected count gives "A1-0".
            tv_jaho.setText(data_ocodelist[0].jh_code+"-"+tv_box_su.getText().toString());
        }


    }
    //-------------------------------------------------------------------------------------------
    private boolean action_key(String lst_barcode){

        // Both lookups resolve the same view id; the method redraws the form from slot 0 and
        // returns true.
        TextView ltv_code = (TextView) findViewById(R.id.ccode);
        EditText let_code = (EditText) findViewById(R.id.ccode);


        viewlist();

        return true ;
    }

    /**
     * TYPE_NULL stops the soft keyboard from opening on each field. Each id must be an EditText in
     * the layout, or the cast throws.
     */
    private void set_key () {
        EditText tv;

        tv = (EditText) findViewById(R.id.at_sl_date);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_jaho);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_jaho_det);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_fire_degree);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_cust);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_box);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_kg_su);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_ipsu);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_sl_su);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_user);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_fwh);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_n_sl_box);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_n_kg_su);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_n_ipsu);
        tv.setInputType ( InputType.TYPE_NULL );


        tv = (EditText) findViewById(R.id.at_n_sl_su);
        tv.setInputType ( InputType.TYPE_NULL );

        tv = (EditText) findViewById(R.id.at_n_jaho);
        tv.setInputType ( InputType.TYPE_NULL );



    }

    /**
     * Reads the current screen values into the n_ fields so json_mk sends what the user sees, not
     * what the Intent carried.
     */
    private void get_n_value () {

        TextView tv;
        tv = (TextView) findViewById(R.id.at_n_sl_box);
        data_ocodelist[0].n_sl_box = tv.getText().toString();

        tv = (TextView) findViewById(R.id.at_n_kg_su);
        data_ocodelist[0].n_sl_kg_su = tv.getText().toString();

        tv = (TextView) findViewById(R.id.at_n_ipsu);
        data_ocodelist[0].n_sl_ipsu = tv.getText().toString();

        tv = (TextView) findViewById(R.id.at_n_sl_su);
        data_ocodelist[0].n_sl_sl_su = tv.getText().toString();

        tv = (TextView) findViewById(R.id.at_n_jaho);
        data_ocodelist[0].n_sl_jaho = tv.getText().toString();
        // The detail number is the new number plus "@", e.g. "A1-3" gives "A1-3@".
        data_ocodelist[0].n_sl_jaho_det = data_ocodelist[0].n_sl_jaho+ "@";

        tv = (TextView) findViewById(R.id.at_sl_fire_degree);
        // sl_fire_degree is overwritten with the degree field's text, which viewlist filled from
        // the same field.
        data_ocodelist[0].sl_fire_degree = tv.getText().toString();

    }

    /**
     * Fills the read-only fields from slot 0; a null jh_code clears them, with the quantity fields
     * set to "0".
     */
    private void viewlist() {

        TextView tv;

        if (data_ocodelist[0].jh_code==null) {
            tv = (TextView) findViewById(R.id.at_sl_date);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_sl_jaho);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_sl_cust);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_sl_box);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.at_kg_su);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.at_ipsu);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.at_sl_su);
            tv.setText("0");
            tv = (TextView) findViewById(R.id.at_user);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_fwh);
            tv.setText("");
            tv = (TextView) findViewById(R.id.at_sl_fire_degree);
            tv.setText("");
        } else {
            tv = (TextView) findViewById(R.id.at_sl_date);
            tv.setText(data_ocodelist[0].sl_fire_date);
            tv = (TextView) findViewById(R.id.at_sl_jaho);
            tv.setText(data_ocodelist[0].jh_code);
            tv = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv.setText(data_ocodelist[0].jh_jcode);
            tv = (TextView) findViewById(R.id.at_sl_cust);
            tv.setText(data_ocodelist[0].sl_fire_cust_nm);
            tv = (TextView) findViewById(R.id.at_sl_box);
            tv.setText(data_ocodelist[0].jh_box_su);
            tv = (TextView) findViewById(R.id.at_kg_su);
            tv.setText(data_ocodelist[0].jh_kg);
            tv = (TextView) findViewById(R.id.at_ipsu);
            tv.setText(data_ocodelist[0].jh_ipsu);
            tv = (TextView) findViewById(R.id.at_sl_su);
            tv.setText(data_ocodelist[0].jh_su);
            tv = (TextView) findViewById(R.id.at_user);
            tv.setText(data_ocodelist[0].sl_fire_user_nm);
            tv = (TextView) findViewById(R.id.at_fwh);
            tv.setText(data_ocodelist[0].wh_code);
            tv = (TextView) findViewById(R.id.at_sl_fire_degree);
            tv.setText(data_ocodelist[0].sl_fire_degree);

        }


    }


    /**
     * Must run before anything touches data_ocodelist, since new array slots start null.
     */
    private void init_var () {
        int im;

        for (im=0;im<2;im++) {
            data_ocodelist[im]       = new o_codelist();

        }

    }

    /**
     * Maps null to "" and trims anything else, e.g. " 12 " gives "12".
     */
    private String nvl(String value) {

        if (value==null) {
            return "";
        }
        return value.trim();
    }
    //------------------------------------------------------------
    private String update() {
        // ls_Parm stays empty, so the URL ends in "pm_key=".
        String  ls_Parm = "";
        String  Url = "anda/Anda_json_send.asp";

        // Stamps is_rgst_dt with the current time; the payload below does not include it.
        get_data();

        // gs_database is overwritten here and not used again in this method.
        gs_database = "astro";

        // The result is gs_url + "/anda/Anda_json_send.asp?utest1=" + user id + "&utest3=" + pass
        // + "&pm_key=".
        String  l_url     = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="
                +gs_pass+"&pm_key="+ls_Parm;

        String lXml = json_mk();
        dsappclass ds = new dsappclass();

        // The JSON payload is sent to the URL; success or failure is reported by the static
        // dsancappv12.ds_web_err, with ls_seq as the returned value.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        // On failure, play_1 runs and a toast shows the error text; "" is returned.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1 ();
            Toast.makeText(mjp01b06s1Activity.this,"저장 중 오류가 발생하였습니다.1"+dsancappv12
                    .ds_web_err, Toast.LENGTH_SHORT).show();
           return "";

        }
        // play_2 marks success, and the sequence from the upload is passed back to the caller.
        ds.play_2 ();
        return ls_seq;
    }
    //------------------------------------------------------------
    private String json_mk () {
        // The payload is an object with the query code, the sender and a column list, wrapping an
        // array that holds the single row built from slot 0.
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();

        // Must run first, because the n_ fields it fills are only set here.
        get_n_value ();

        JSONObject jsonObject = new JSONObject();

        try {

            // With no jh_code the method returns "" at once and nothing else is built.
            if (data_ocodelist[0].jh_code == null) {
                return "";

            }

            jsonObject.put("SL_JCODE", data_ocodelist[0].jh_code);
            jsonObject.put("SL_JCODE_DET", data_ocodelist[0].jh_jcode);
            jsonObject.put("SL_FIRE_CUST", data_ocodelist[0].sl_fire_cust);
            // ls_date was fixed in onCreate, so a screen left open past midnight still sends the
            // earlier day.
            jsonObject.put("SL_FIRE_DATE", ls_date);
            jsonObject.put("SL_STAT", data_ocodelist[0].sl_fire_stat);
            // The user sent is the sl_fire_user that the user field shows (the one picked on this
            // screen, else the one the list passed), or the logged-in user when it is empty.
            jsonObject.put("SL_USER", data_ocodelist[0].sl_fire_user.equals("") ? dsancappv12.gS_user : data_ocodelist[0].sl_fire_user);

            // The new values from get_n_value: number, per-box quantity, total, box count and
            // weight.
            jsonObject.put("SL_N_JAHO", data_ocodelist[0].n_sl_jaho);
            jsonObject.put("SL_N_IPSU", data_ocodelist[0].n_sl_ipsu);
            jsonObject.put("SL_N_SOCK_SU", data_ocodelist[0].n_sl_sl_su);
            jsonObject.put("SL_N_BOX_SU", data_ocodelist[0].n_sl_box);
            jsonObject.put("SL_N_KG", data_ocodelist[0].n_sl_kg_su);
            jsonObject.put("SL_WHCD", data_ocodelist[0].wh_code);
            jsonObject.put("SL_FIRE_DEGREE", data_ocodelist[0].sl_fire_degree);
            // Sent as the fixed value "0" on every save.
            jsonObject.put("SL_RET_CUNT", "0");

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // "MJ23" selects the request on the server side; Sabun carries gw_user, read from the
            // "gs_user" preference.
            json.put("QueryCD", "MJ23");
            json.put("Sabun", gw_user);
            // The names listed here are the same keys the row object was given above.
            json.put("Column", "SL_JCODE,SL_JCODE_DET,SL_FIRE_CUST, SL_FIRE_DATE, SL_STAT, SL_USER, SL_N_JAHO, SL_N_IPSU,SL_N_SOCK_SU, SL_N_BOX_SU,SL_N_KG, SL_WHCD, SL_FIRE_DEGREE, SL_RET_CUNT");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
    //------------------------------------------------------------
    public void get_data () {
        // Sets is_rgst_dt to the current time in mtimeFormat form, e.g. "2024-01-05 02:05:09".
        Date mCurrentTime = new Date();
        is_rgst_dt = mtimeFormat.format(mCurrentTime);

    }
    //------------------------------------------------------------



}
