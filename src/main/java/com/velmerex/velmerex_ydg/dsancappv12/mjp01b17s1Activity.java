/*
 * Shows one record handed over by the calling screen, lets the user change some of its fields
 * through picker screens, and sends it to the server as JSON on save. onCreate reads connection
 * settings from shared preferences and the record from Intent extras into data_ocodelist[0], then
 * set_key and viewlist fill a set of read-only fields. Each click listener starts a sub-activity
 * for result, and onActivityResult writes the returned choices into the views, the record, or
 * both. On save, update calls get_data to copy the views back into the record, then json_mk to
 * build the body, then a dsappclass upload whose returned string decides whether the screen
 * closes. The li_popup flag is shared by every listener so that only one sub-screen opens at a
 * time.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mjp01b17s1Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;

    private SharedPreferences.Editor mEditPreference=null;
    /**
     * Preferences named "velmerex", opened in onCreate; they supply the server address and the
     * encoded credentials used by update.
     */
    private SharedPreferences mPreference=null;

    public SimpleAdapter sa;
    public String gs_runurl = null;

    /**
     * init_var fills both slots, but only slot 0 is read or written in this class; it holds the
     * record being edited.
     */
    public o_codelist[] data_ocodelist = new o_codelist[2];

    /**
     * Loaded from preferences in onCreate; update puts gs_url at the front of the upload address,
     * and ds_en_userid and gs_pass into its query string.
     */
    public String gs_url =null;
    public String gs_pass =null;
    public String gs_ckey =null;
    public String gw_user =null;
    public String gs_database =null;
    public String ds_en_userid =null;
    public String ds_en_pass = null;
    public String gs_sl_cont6= null;

    public String ls_date = null;
    public String gs_type = null;
    public String gs_code = null;
    public String gs_lname= null;
    public String gs_custcode= null;
    public String gs_tel = null;
    public String gs_damdang = null;
    public String gs_sang = null;
    public String gs_addr = null;
    public String gs_sabun = null;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them, so each value
     * must stay distinct for each branch to run only for its own screen.
     */
    public  int  REQUEST_PROCESS = 1;
    public  int  REQUEST_SL_BOX = 2;
    public  int  REQUEST_SL_JAHO = 3;
    public  int  REQUEST_SL_DEST_DEPT = 4;
    public  int  REQUEST_USER = 5;
    public  int  REQUEST_SL_REM = 6;
    public  int  REQUEST_SELECT = 7;

    /**
     * Looked up in onCreate and written to sl_dest_wh both at start and after every
     * REQUEST_SL_JAHO result; it is also sent to the area picker as "area".
     */
    public String ls_tcd =null;
    public String ls_jaho_det ="";
    public String is_rgst_dt = null;
    public  int skey = 0;
    public String ls_key =null;
    /**
     * 0 means no sub-screen is pending and 1 means one is open; every listener checks and sets it,
     * onActivityResult clears it, and the save button clears it only when the upload returns an
     * empty string.
     */
    public  int li_popup   = 0;
    public String ls_org_jh_code =  "";
    public String is_cust = "";
    public String is_po_cust = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Used by get_data for is_rgst_dt; "hh" is the 12-hour field, so 14:05:00 formats with hour
     * "02".
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b03s1);
        // The title appends the user and department names held in static fields of dsancappv12.
        setTitle("마른김생산소모("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");

        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Preference keys differ from the field names: gs_pass comes from "ds_en_ckey", gw_user
        // from "gs_user" and gs_database from "gw_database".
        gs_url = mPreference.getString("gs_url",null);  //getting a String
        gs_pass = mPreference.getString("ds_en_ckey",null);  //getting a String
        gs_ckey = mPreference.getString("gs_ckey",null);  //getting a String
        gw_user = mPreference.getString("gs_user",null);  //getting a String
        gs_database = mPreference.getString("gw_database",null);  //getting a String

        ds_en_userid = mPreference.getString("ds_en_userid",null);  //getting a String
        ds_en_pass = mPreference.getString("ds_en_pass",null);  //getting a String
        // Both "ds_en_userid" and "ds_en_ckey" must exist in preferences, since getString returns
        // the null default otherwise and replace would throw; newlines are stripped because both
        // values are pasted into the upload URL.
        ds_en_userid = ds_en_userid.replace("\n", "" );
        gs_pass = gs_pass.replace("\n", "" );


        // 호출한 Activity 로 부터 전달된 Data 를 수신할 Intent
        Intent intent = getIntent();
        // Each extra goes through nvl, so a missing extra becomes "" and a present one is trimmed;
        // the casts require the caller to have put String values.
        ls_date = nvl((String)intent.getSerializableExtra("sl_date"));
        is_cust = nvl((String)intent.getSerializableExtra("sl_cust"));
        is_po_cust = nvl((String)intent.getSerializableExtra("sl_po_cust"));

        dsappclass ds = new dsappclass();

        // The lookup key is "6" followed by the po customer, so po customer "A1" gives key "6A1"
        // under query id "DS04".
        ls_tcd =ds.get_value("DS04", "6"+is_po_cust);


        // 변수 초기화 ///////////////////////////////////////
        init_var();

        // Because every field here passes through nvl, none is null afterwards, so the sl_jaho ==
        // null tests in viewlist and json_mk take their non-null branch for a record opened this
        // way.
        data_ocodelist[0].sl_key = nvl((String)intent.getSerializableExtra("sl_key"));
        data_ocodelist[0].sl_jaho = nvl((String)intent.getSerializableExtra("sl_jaho"));
        data_ocodelist[0].sl_date = nvl((String)intent.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_jaho_det = nvl((String)intent.getSerializableExtra("sl_jaho_det"));
        data_ocodelist[0].sl_dest_dept = nvl((String)intent.getSerializableExtra("sl_dest_dept"));
        data_ocodelist[0].dest_nm= nvl((String)intent.getSerializableExtra("dest_nm"));

        data_ocodelist[0].sl_depart_dept = nvl((String)intent.getSerializableExtra("sl_depart_dept"));
        data_ocodelist[0].depart_nm= nvl((String)intent.getSerializableExtra("depart_nm"));
        data_ocodelist[0].sl_box = nvl((String)intent.getSerializableExtra("sl_box"));
        data_ocodelist[0].sl_depart_user = nvl((String)intent.getSerializableExtra("sl_depart_user"));
        data_ocodelist[0].depart_user_nm= nvl((String)intent.getSerializableExtra("depart_user_nm"));
        data_ocodelist[0].sl_dest_user= nvl((String)intent.getSerializableExtra("sl_dest_user"));
        data_ocodelist[0].dest_user_nm= nvl((String)intent.getSerializableExtra("dest_user_nm"));
        data_ocodelist[0].sl_doc= nvl((String)intent.getSerializableExtra("sl_doc"));
        data_ocodelist[0].sl_rem= nvl((String)intent.getSerializableExtra("sl_rem"));
        data_ocodelist[0].sl_tm= nvl((String)intent.getSerializableExtra("sl_tm"));
        data_ocodelist[0].sl_cbox= nvl((String)intent.getSerializableExtra("sl_cbox"));
        data_ocodelist[0].sl_depart_wh= nvl((String)intent.getSerializableExtra("sl_depart_wh"));
        // The arrival warehouse comes from the lookup above, not from the caller's extras.
        data_ocodelist[0].sl_dest_wh= ls_tcd;
        data_ocodelist[0].jaho_box= nvl((String)intent.getSerializableExtra("jaho_box"));
        data_ocodelist[0].jaho_box_su= nvl((String)intent.getSerializableExtra("jaho_box_su"));

        // Fields are made non-editable first, then filled from the record.
        set_key();

        viewlist();

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The "0" prefix lets an empty value parse: "" becomes "0" and gives 0, "3"
                // becomes "03" and gives 3. A nonzero count closes the screen without uploading
                // and without setResult, so the caller receives RESULT_CANCELED.
                if(Integer.parseInt("0"+data_ocodelist[0].sl_cbox) != 0) {
                    finish();
                    return;
                }

                // The flag is set before the upload so a second tap does nothing; an empty return
                // from update unlocks the button for a retry, and any other value closes the
                // screen with RESULT_OK.
                if(li_popup == 0) {
                    li_popup = 1;
                    String ls_rtncd = update();
                    if(ls_rtncd.equals("")) {
                        li_popup = 0;
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });

        TextView t_at_sl_box = (TextView)findViewById(R.id.at_sl_box);
        t_at_sl_box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0) {
                    li_popup = 1;
                    // Fields loaded through nvl are never null, so these checks pass for them.
                    if(data_ocodelist[0].sl_jaho_det == null) { return; }
                    ls_jaho_det  = data_ocodelist[0].sl_jaho_det;
                    if(data_ocodelist[0].sl_depart_wh == null) { return; }
                    // Null values are replaced with "" so the picker receives an empty string
                    // instead of no value.
                    if(data_ocodelist[0].jaho_box == null) {	  data_ocodelist[0].jaho_box = ""; }
                    if(data_ocodelist[0].jaho_box_su == null) {	  data_ocodelist[0].jaho_box_su = ""; }

                    dsappclass ds = new dsappclass();

                    // Built from "4" followed by the customer code under query id "DS04"; the
                    // returned value is not kept.
                    ds.get_value("DS04", "4"+is_cust);

                    Intent ba = new Intent(mjp01b17s1Activity.this, mjjahof2mselectActivity.class);
                    ba.putExtra("depart_dept", ls_jaho_det);
                    ba.putExtra("whcd", data_ocodelist[0].sl_depart_wh);
                    ba.putExtra("jaho_box",data_ocodelist[0].jaho_box);
                    ba.putExtra("jaho_box_su",data_ocodelist[0].jaho_box_su);
                    ba.putExtra("qtype",  "9");

                    TextView tv_sl_cbox = (TextView)findViewById(R.id.at_sl_cbox);

                    // Same "0"-prefix parse as the save button: a positive count shown in
                    // at_sl_cbox sends "edit" as "0", otherwise "1".
                    if(Integer.parseInt("0"+tv_sl_cbox.getText().toString()) > 0) {
                        ba.putExtra("edit",  "0");
                    } else {
                        ba.putExtra("edit",  "1");
                    }

                    startActivityForResult(ba, REQUEST_SELECT);
                }
            }
        });

        TextView t_at_sl_jaho = (TextView)findViewById(R.id.at_sl_jaho);
        // The result is handled by the REQUEST_SL_JAHO branch, which updates the jaho, detail, box
        // and departure warehouse together.
        t_at_sl_jaho.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0) {
                    li_popup = 1;
                    //도착공장 선택
                    Intent inf2_barcode = new Intent(mjp01b17s1Activity.this, mjjahof2areainActivity.class);
                    inf2_barcode.putExtra("depart_dept", "9");
                    inf2_barcode.putExtra("qtype", "9");
                    inf2_barcode.putExtra("area", ls_tcd);

                    startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
                }
            }
        });

        TextView t_sl_dest_dept = (TextView)findViewById(R.id.at_sl_dest_dept);
        // Clearing focusability lets the first tap reach the click listener instead of being taken
        // to focus the field.
        t_sl_dest_dept.setFocusable(false);
        t_sl_dest_dept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0) {
                    li_popup = 1;
                    //forward code select
                    Intent inf2_barcode = new Intent(mjp01b17s1Activity.this, codef2sqlActivity.class);
                    // The picker is given query code "DS12"; its chosen code and name come back
                    // through REQUEST_SL_DEST_DEPT.
                    inf2_barcode.putExtra("sql_code", "DS12");
                    inf2_barcode.putExtra("cd_type", "");
                    inf2_barcode.putExtra("cd_lname", "%");

                    startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
                }
            }
        });

        TextView t_user = (TextView)findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0) {
                    li_popup = 1;
                    //forward code select
                    Intent inf2_barcode = new Intent(mjp01b17s1Activity.this, codef2Activity.class);
                    // The picker is given code type "0001"; the result is handled by the
                    // REQUEST_USER branch.
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");

                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });

        TextView t_sl_rem = (TextView)findViewById(R.id.at_sl_rem);
        t_sl_rem.setFocusable(false);
        t_sl_rem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0) {
                    li_popup = 1;
                    // The text screen starts empty; the returned text goes only to the at_sl_rem
                    // view and reaches the record through get_data on save.
                    Intent ba = new Intent(mjp01b17s1Activity.this, getTextActivity.class);
                    ba.putExtra("DATA","");
                    startActivityForResult(ba, REQUEST_SL_REM);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        li_popup = 0;

        // A positive count in at_sl_cbox makes the returned selection be ignored. Otherwise the
        // '%'-separated list and its quantities are stored, and at_sl_box shows the element count:
        // "A%B%C" splits into 3, and an empty string still splits into one element, so "" shows 1.
        if(requestCode == REQUEST_SELECT && resultcode == Activity.RESULT_OK) {
            TextView tv_sl_cbox = (TextView)findViewById(R.id.at_sl_cbox);

            int li_csu = Integer.parseInt("0"+tv_sl_cbox.getText().toString());

            if(li_csu > 0) {
                return ;
            }

            data_ocodelist[0].jaho_box =  nvl(data.getStringExtra("sl_jaho_det"));
            data_ocodelist[0].jaho_box_su =  nvl(data.getStringExtra("sl_su"));

            String[] ls_jcode = nvl(data.getStringExtra("sl_jaho_det")).split("%");
            int li_num = ls_jcode.length;

            TextView tv_sl_box = (TextView)findViewById(R.id.at_sl_box);
            tv_sl_box.setText(String.valueOf(li_num));
        }

        // The view shows the name while the record keeps the code, which json_mk sends as
        // SL_DEST_USER.
        if(requestCode == REQUEST_USER && resultcode == Activity.RESULT_OK) {
            TextView tv_user = (TextView)findViewById(R.id.at_user);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));

            tv_user.setText(ls_name);
            data_ocodelist[0].sl_dest_user = ls_code;
        }

        // IN_NUM must be integer text for parseInt; a negative value is shown as "0". Only the
        // view changes here, and the record picks it up through get_data on save.
        if(requestCode == REQUEST_SL_BOX && resultcode == Activity.RESULT_OK) {
            TextView tv_sl_box = (TextView)findViewById(R.id.at_sl_box);

            int li_su = Integer.parseInt("0"+tv_sl_box.getText().toString());

            String ls_no =  nvl(data.getStringExtra("IN_NUM"));
            int li_num = Integer.parseInt(ls_no);

            if(li_num >= 0) {
                tv_sl_box.setText(String.valueOf(li_num));
            } else {
                tv_sl_box.setText("0");
            }
        }

        // Updates view and record together for the jaho, detail and box count, so get_data reads
        // back the same values. The departure warehouse goes to the record and at_fwh, and
        // sl_dest_wh is set again from ls_tcd.
        if(requestCode == REQUEST_SL_JAHO && resultcode == Activity.RESULT_OK) {
            String ls_jcode = nvl(data.getStringExtra("sl_jaho"));
            String ls_jcode_det = nvl(data.getStringExtra("sl_jaho_det"));
            String ls_su = nvl(data.getStringExtra("sl_box"));
            String ls_depart = nvl(data.getStringExtra("sl_depart"));

            TextView tv_at_sl_jaho = (TextView)findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(ls_jcode);
            data_ocodelist[0].sl_jaho = ls_jcode;

            TextView tv_at_sl_jaho_det = (TextView)findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(ls_jcode_det);
            data_ocodelist[0].sl_jaho_det = ls_jcode_det;

            TextView tv_at_sl_box = (TextView)findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(ls_su);
            data_ocodelist[0].sl_box = ls_su;

            data_ocodelist[0].sl_depart_wh = ls_depart;

            TextView tv_at_fwh = (TextView)findViewById(R.id.at_fwh);
            tv_at_fwh.setText(ls_depart);
            data_ocodelist[0].sl_dest_wh = ls_tcd;
        }

        // The name is displayed and the code kept in the record, since get_data does not read this
        // view back.
        if(requestCode == REQUEST_SL_DEST_DEPT && resultcode == Activity.RESULT_OK) {
            TextView tv_dest_dept = (TextView)findViewById(R.id.at_sl_dest_dept);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));

            tv_dest_dept.setText(ls_name);
            data_ocodelist[0].sl_dest_dept = ls_code;
        }

        if(requestCode == REQUEST_SL_REM && resultcode == Activity.RESULT_OK) {
            String ls_txt = nvl(data.getStringExtra("DATA"));
            TextView tv_sl_rem = (TextView)findViewById(R.id.at_sl_rem);
            tv_sl_rem.setText(ls_txt);
        }

    }

    private boolean action_key(String arg)
    {
        TextView view = (TextView)findViewById( R.id.ccode );
        EditText text = (EditText)findViewById( R.id.ccode );

        viewlist();

        return true;
    }
    private void set_key()
    {
        EditText tv_at_sl_key = (EditText)findViewById(R.id.at_sl_key);
        tv_at_sl_key.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_date = (EditText)findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_jaho = (EditText)findViewById(R.id.at_sl_jaho);
        tv_at_sl_jaho.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_jaho_det = (EditText)findViewById(R.id.at_sl_jaho_det);
        tv_at_sl_jaho_det.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_dest_dept = (EditText)findViewById(R.id.at_sl_dest_dept);
        tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_depart_dept = (EditText)findViewById(R.id.at_sl_depart_dept);
        tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_box = (EditText)findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_cbox = (EditText)findViewById(R.id.at_sl_cbox);
        tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);

        EditText tv_at_user = (EditText)findViewById(R.id.at_user);
        tv_at_user.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_rem = (EditText)findViewById(R.id.at_sl_rem);
        tv_at_sl_rem.setInputType(InputType.TYPE_NULL);

        EditText tv_at_fwh = (EditText)findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType(InputType.TYPE_NULL);

        EditText tv_at_twh = (EditText)findViewById(R.id.at_twh);
        tv_at_twh.setInputType(InputType.TYPE_NULL);

        EditText tv_at_kg_su = (EditText)findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType(InputType.TYPE_NULL);

        EditText tv_at_amnt = (EditText)findViewById(R.id.at_amnt);
        tv_at_amnt.setInputType(InputType.TYPE_NULL);

    }

    private void viewlist()
    {

        if(data_ocodelist[0].sl_jaho == null) {

            TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText("");

            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText("");

            TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText("");

            TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText("");

            TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            tv_at_sl_dest_dept.setText("");

            TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText("");

            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText("");

            TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText("");

            TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText("");

            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText("");

            TextView tv_at_fwh = (TextView)findViewById(R.id.at_fwh);
            tv_at_fwh.setText("");
            TextView tv_at_twh = (TextView)findViewById(R.id.at_twh);
            tv_at_twh.setText("");
        } else {
            TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText(data_ocodelist[0].sl_key);

            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText(data_ocodelist[0].sl_date);

            TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(data_ocodelist[0].sl_jaho);

            TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(data_ocodelist[0].sl_jaho_det);

            TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            tv_at_sl_dest_dept.setText(data_ocodelist[0].dest_nm);

            TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText(data_ocodelist[0].depart_nm);

            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(data_ocodelist[0].sl_box);

            TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText(data_ocodelist[0].sl_rem);

            TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText(data_ocodelist[0].sl_cbox);

            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText(data_ocodelist[0].dest_user_nm);

            TextView tv_at_fwh = (TextView)findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);

            TextView tv_at_twh = (TextView)findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }
    }

    private void init_var()
    {
        for(int im=0; im < 2; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * One record as strings, all null until filled. The _nm fields hold the display names shown
     * for the matching code fields, and only the codes go into the JSON.
     */
    class o_codelist {
        String sl_key = null;
        String sl_date = null;
        String sl_jaho = null;
        String sl_jaho_det = null;
        String sl_dest_dept = null;
        String dest_nm = null;
        String sl_depart_dept = null;
        String depart_nm = null;
        String sl_box = null;
        String sl_depart_user = null;
        String depart_user_nm = null;
        String sl_depart_wh = null;
        String sl_dest_wh = null;
        String sl_dest_user = null;
        String dest_user_nm = null;
        String sl_doc = null;
        String sl_rem = null;
        String sl_tm = null;
        String sl_cbox = null;
        String jaho_box = null;
        String jaho_box_su = null;
    }
    /**
     * Returns the upload's result string, which the save button treats as failure when empty. The
     * URL has the form
     * <gs_url>/anda/Anda_json_send.asp?utest1=<ds_en_userid>&utest3=<gs_pass>&pm_key= with an
     * empty pm_key, and get_data must run before json_mk so the body holds the current view
     * values.
     */
    private String update() {
        String ls_seq = "";

        get_data();

        gs_database = "astro";


        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?" + "utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

        final String lXml = json_mk();

        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);

        return ls_seq;
    }
    /**
     * Builds {"QueryCD":"MJA5","Sabun":gw_user,"Column":...,"Argment":[row]} with one row. A null
     * sl_jaho returns "" with no wrapper.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {
            if (data_ocodelist[0].sl_jaho == null) {
                return "";
            }
            // AG_SET, SL_TYPE and SL_RET_CUNT are fixed values. A null field makes org.json's put
            // drop that key rather than write a null.
            jsonObject.put("AG_SET", "1");

            jsonObject.put("SL_KEY",         data_ocodelist[0].sl_key);
            jsonObject.put("SL_DATE",        data_ocodelist[0].sl_date);
            jsonObject.put("SL_JAHO",        data_ocodelist[0].sl_jaho);
            jsonObject.put("SL_JAHO_DET",    data_ocodelist[0].sl_jaho_det);
            jsonObject.put("SL_DEST_DEPT",   data_ocodelist[0].sl_dest_dept);
            jsonObject.put("SL_DEST_USER",   data_ocodelist[0].sl_dest_user);
            jsonObject.put("SL_DEST_WH",     data_ocodelist[0].sl_dest_wh);
            jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
            jsonObject.put("SL_DEPART_USER", data_ocodelist[0].sl_depart_user);
            jsonObject.put("SL_DEPART_WH",   data_ocodelist[0].sl_depart_wh);
            jsonObject.put("SL_BOX",         data_ocodelist[0].sl_box);
            jsonObject.put("SL_DOC",         data_ocodelist[0].sl_doc);
            jsonObject.put("SL_REM",         data_ocodelist[0].sl_rem);
            jsonObject.put("SL_CBOX",        data_ocodelist[0].sl_cbox);
            jsonObject.put("JAHO_BOX",       data_ocodelist[0].jaho_box);
            jsonObject.put("JAHO_BOX_SU",    data_ocodelist[0].jaho_box_su);
            jsonObject.put("SL_TYPE","OI01");
            jsonObject.put("SL_CUST",      is_cust);
            jsonObject.put("SL_RET_CUNT",  "0");

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "MJA5");
            json.put("Sabun",  gw_user);
            // The Column list names the row keys in the same order as the puts above; adding or
            // renaming a key means changing both.
            json.put("Column", "AG_SET, SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX,  JAHO_BOX, JAHO_BOX_SU, SL_TYPE, SL_CUST, SL_RET_CUNT");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
    public void get_data()  {

        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);

        TextView tv_at_sl_key = (TextView)findViewById(R.id.at_sl_key);
        data_ocodelist[0].sl_key = tv_at_sl_key.getText().toString();

        TextView tv_at_sl_date = (TextView)findViewById(R.id.at_sl_date);
        data_ocodelist[0].sl_date = tv_at_sl_date.getText().toString();

        TextView tv_at_sl_jaho = (TextView)findViewById(R.id.at_sl_jaho);
        data_ocodelist[0].sl_jaho = tv_at_sl_jaho.getText().toString();

        TextView tv_at_sl_jaho_det = (TextView)findViewById(R.id.at_sl_jaho_det);
        data_ocodelist[0].sl_jaho_det = tv_at_sl_jaho_det.getText().toString();

        TextView tv_at_sl_box = (TextView)findViewById(R.id.at_sl_box);
        data_ocodelist[0].sl_box = tv_at_sl_box.getText().toString();

        TextView tv_at_sl_rem = (TextView)findViewById(R.id.at_sl_rem);
        data_ocodelist[0].sl_rem = tv_at_sl_rem.getText().toString();

        TextView tv_at_sl_cbox = (TextView)findViewById(R.id.at_sl_cbox);
        data_ocodelist[0].sl_cbox = tv_at_sl_cbox.getText().toString();
    }

    /**
     * Null becomes "" and anything else is trimmed; for example " 12 " gives "12".
     */
    private  String nvl(String s) {
        if(s == null) {
            return "";
        } else {
            return s.trim();
        }
    }
}
