/*
 * Shows and edits one record kept in data_ocodelist[0], and posts it to a web endpoint as JSON.
 * onCreate reads connection values from shared preferences, fills the record from the launching
 * Intent's extras, renders it with viewlist and wires click handlers on the form fields. Each
 * handler opens a picker activity for result, and onActivityResult copies the returned extras back
 * into the record. The save button sends the record through update and json_mk. The li_popup flag
 * is shared by every handler so that only one picker or save runs at a time.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mjp01b05s1Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Two record slots; the code here reads and writes only index 0. Both slots are null until
     * init_var runs, so init_var must come before any field access.
     */
    public o_codelist[] data_ocodelist = new o_codelist[2];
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
    /**
     * Request codes that tell picker results apart in onActivityResult; the values must stay
     * distinct.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_SL_BOX = 2;
    public int REQUEST_SL_JAHO = 3;
    public int REQUEST_CUST = 4;
    public int REQUEST_USER = 5;
    public int REQUEST_SL_REM = 6;
    public int REQUEST_ACT_TXT = 7;
    public int REQUEST_SELECT = 8;
    public String is_rgst_dt = null;
    public int skey = 0;
    public String ls_key = null;
    /**
     * Holds the B_ADD extra; "1" selects new-entry mode, where user, user name, date and status
     * are reset to the current user and today.
     */
    public String ls_add = "0";
    /**
     * Re-entry guard: 0 means idle, 1 means a picker or save is in progress. Click handlers set it
     * and onActivityResult clears it.
     */
    public int li_popup = 0;
    public String ls_org_jh_code = "";
    public String ls_jaho_det = "";

    public SimpleAdapter sa;
    /**
     * Yields an eight-digit year-month-day string; json_mk sends this as SL_FIRE_DATE through
     * ls_date.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Format for is_rgst_dt, which get_data fills.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b05s1);
        // The title combines a fixed label with the user and department names held in static
        // dsancappv12 fields.
        setTitle("화입출고등록" + "(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Several preference keys differ from the field names: gs_pass comes from "ds_en_ckey",
        // gw_user from "gs_user" and gs_database from "gw_database".
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Precondition: both preferences must exist; calling replace on a null value would throw.
        // Newlines are removed because both values go straight into the upload URL built in
        // update.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");
        // Must run before the record fields below are assigned.
        init_var();
        Intent intent = getIntent();
        Date date = new Date();
        ls_date = mdateFormat.format(date);
        // Each extra is cast to String and passed through nvl, so a missing extra becomes "" and
        // present values are trimmed.
        data_ocodelist[0].c_jh_box_su = nvl((String) intent.getSerializableExtra("c_jh_box_su"));
        data_ocodelist[0].jh_usage = nvl((String) intent.getSerializableExtra("jh_usage"));
        data_ocodelist[0].jh_ipsu = nvl((String) intent.getSerializableExtra("jh_ipsu"));
        data_ocodelist[0].jh_kg = nvl((String) intent.getSerializableExtra("jh_kg"));
        data_ocodelist[0].jh_su = nvl((String) intent.getSerializableExtra("jh_su"));
        data_ocodelist[0].jh_box_su = nvl((String) intent.getSerializableExtra("jh_box_su"));
        data_ocodelist[0].jh_jcode = nvl((String) intent.getSerializableExtra("jh_jcode"));
        data_ocodelist[0].jh_code = nvl((String) intent.getSerializableExtra("jh_code"));
        data_ocodelist[0].mng_tp1 = nvl((String) intent.getSerializableExtra("mng_tp1"));
        data_ocodelist[0].wh_code = nvl((String) intent.getSerializableExtra("wh_code"));
        data_ocodelist[0].sl_fire_cust = nvl((String) intent.getSerializableExtra("sl_fire_cust"));
        data_ocodelist[0].sl_fire_cust_nm = nvl((String) intent.getSerializableExtra("sl_fire_cust_nm"));
        data_ocodelist[0].sl_fire_date = nvl((String) intent.getSerializableExtra("sl_fire_date"));
        data_ocodelist[0].sl_fire_indate = nvl((String) intent.getSerializableExtra("sl_fire_indate"));
        data_ocodelist[0].sl_fire_stat = nvl((String) intent.getSerializableExtra("sl_fire_stat"));
        data_ocodelist[0].sl_fire_new_jaho = nvl((String) intent.getSerializableExtra("sl_fire_new_jaho"));
        data_ocodelist[0].sl_fire_user = nvl((String) intent.getSerializableExtra("sl_fire_user"));
        data_ocodelist[0].sl_fire_user_nm = nvl((String) intent.getSerializableExtra("sl_fire_user_nm"));
        data_ocodelist[0].sl_fire_degree = nvl((String) intent.getSerializableExtra("sl_fire_degree"));
        data_ocodelist[0].sl_fire_box = nvl((String) intent.getSerializableExtra("sl_fire_box"));
        data_ocodelist[0].fire_jaho_box = nvl((String) intent.getSerializableExtra("fire_jaho_box"));
        data_ocodelist[0].fire_jaho_box_su = nvl((String) intent.getSerializableExtra("fire_jaho_box_su"));

        // The assignment inside the condition also stores B_ADD in ls_add for later use in
        // onActivityResult. In new-entry mode the passed user, date and status are overridden.
        if ((ls_add = nvl((String) intent.getSerializableExtra("B_ADD"))).equals("1")) {
            data_ocodelist[0].sl_fire_user = dsancappv12.gS_user;
            data_ocodelist[0].sl_fire_user_nm = dsancappv12.gs_usr_nm;
            data_ocodelist[0].sl_fire_date = ls_date;
            data_ocodelist[0].sl_fire_stat = "1";
        }
        // set_key 하나씩지정
        set_key();
        viewlist();
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The leading "0" lets an empty jh_su parse as 0: "" becomes "0" and gives 0,
                // while "12" becomes "012" and gives 12. A non-numeric value throws
                // NumberFormatException.
                if (Integer.parseInt("0" + data_ocodelist[0].jh_su) != 0) {
                    finish();
                }
                // update returns "" on failure. In that case the guard is reset so the user can
                // press save again; otherwise RESULT_OK is returned to the caller.
                if (li_popup == 0) {
                    li_popup = 1;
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
        // Opens the lookup with the current department and qtype "1". Its result, under
        // REQUEST_SL_JAHO, replaces most of the record at once.
        TextView t_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
        t_at_sl_jaho.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjp01b05s1Activity.this, mjfiref2Activity.class);
                    inf2_barcode.putExtra("depart_dept", dsancappv12.gs_dept);
                    inf2_barcode.putExtra("qtype", "1");
                    startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
                }
            }
        });
        TextView t_user = (TextView) findViewById(R.id.at_user);
        // With focus disabled, a single tap goes to the click listener instead of first moving
        // focus to the field.
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Code picker for type "0001" with "%" as the name filter. It returns cd_code
                    // and cd_lname, which are handled under REQUEST_USER.
                    Intent inf2_barcode = new Intent(mjp01b05s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });
        TextView t_at_cust = (TextView) findViewById(R.id.at_sl_cust);
        t_at_cust.setFocusable(false);
        t_at_cust.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Same picker with type "0020". Its cd_code and cd_lname become the record's
                    // customer code and name.
                    Intent inf2_barcode = new Intent(mjp01b05s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0020");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_CUST);
                }
            }
        });
        TextView t_at_sl_fire_degree = (TextView) findViewById(R.id.at_sl_fire_degree);
        t_at_sl_fire_degree.setFocusable(false);
        t_at_sl_fire_degree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Free-text entry that starts empty; the returned DATA extra becomes
                    // sl_fire_degree.
                    Intent ba = new Intent(mjp01b05s1Activity.this, getTextActivity.class);
                    ba.putExtra("DATA", "");
                    startActivityForResult(ba, REQUEST_ACT_TXT);
                }
            }
        });
        TextView t_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
        t_at_sl_box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Returns without launching the picker when jh_jcode or wh_code is null.
                    if (data_ocodelist[0].jh_jcode == null) return;
                    ls_jaho_det = data_ocodelist[0].jh_jcode;
                    if (data_ocodelist[0].wh_code == null) return;
                    // Null box fields are replaced with "" so the picker always gets string
                    // extras.
                    if (data_ocodelist[0].fire_jaho_box_su == null)
                        data_ocodelist[0].fire_jaho_box_su = "";
                    if (data_ocodelist[0].fire_jaho_box == null)
                        data_ocodelist[0].fire_jaho_box = "";

                    dsappclass ds = new dsappclass();
                    ds.get_value("DS03", "4" + dsancappv12.gs_dept);
                    Intent ba = new Intent(mjp01b05s1Activity.this, mjjahof2mselectActivity.class);
                    // jh_jcode is sent under the key "depart_dept". The current box list and
                    // counts are sent along with warehouse code and qtype "9".
                    ba.putExtra("depart_dept", ls_jaho_det);
                    ba.putExtra("whcd", data_ocodelist[0].wh_code);
                    ba.putExtra("jaho_box", data_ocodelist[0].fire_jaho_box);
                    ba.putExtra("jaho_box_su", data_ocodelist[0].fire_jaho_box_su);
                    ba.putExtra("qtype", "9");
                    int ml = Integer.parseInt("0" + data_ocodelist[0].jh_box_su);
                    ba.putExtra("edit", "1");
                    startActivityForResult(ba, REQUEST_SELECT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        li_popup = 0;
        if (requestCode == REQUEST_SELECT && resultcode == RESULT_OK) {
            int ml = Integer.parseInt("0" + data_ocodelist[0].jh_box_su);
            // sl_jaho_det holds a %-separated list, and its part count becomes the box count.
            // "A%B%C" gives 3 and "A%B%" gives 2, because split drops trailing empty parts. "" is
            // checked explicitly because split("") returns one empty element, which would
            // otherwise count as 1.
            data_ocodelist[0].fire_jaho_box = nvl(data.getStringExtra("sl_jaho_det"));
            data_ocodelist[0].fire_jaho_box_su = nvl(data.getStringExtra("sl_su"));
            String ls_jcode = nvl(data.getStringExtra("sl_jaho_det"));
            String[] ls_jcode_ar = ls_jcode.split("%");
            int li_num = ls_jcode.equals("") ? 0 : ls_jcode_ar.length;
            data_ocodelist[0].sl_fire_box = String.valueOf(li_num);
            TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_sl_box.setText(String.valueOf(li_num));
        }
        // The text is stored in the record and shown in the field at the same time, so no viewlist
        // call is needed.
        if (requestCode == REQUEST_ACT_TXT && resultcode == RESULT_OK) {
            String ls_txt = nvl(data.getStringExtra("DATA"));
            TextView tv_sl_fire_degree = (TextView) findViewById(R.id.at_sl_fire_degree);
            tv_sl_fire_degree.setText(ls_txt);
            data_ocodelist[0].sl_fire_degree = ls_txt;
        }
        // Only the user code is stored in the record; the returned name is shown in the field but
        // does not replace sl_fire_user_nm.
        if (requestCode == REQUEST_USER && resultcode == RESULT_OK) {
            TextView tv_user = (TextView) findViewById(R.id.at_user);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_fire_user = ls_code;
        }
        // Both the customer code and name are stored, and json_mk sends the code as SL_FIRE_CUST.
        if (requestCode == REQUEST_CUST && resultcode == RESULT_OK) {
            TextView tv_at_sl_cust = (TextView) findViewById(R.id.at_sl_cust);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_at_sl_cust.setText(ls_name);
            data_ocodelist[0].sl_fire_cust = ls_code;
            data_ocodelist[0].sl_fire_cust_nm = ls_name;
        }
        // Copies every returned field into the record through nvl. The box fields (fire_jaho_box,
        // fire_jaho_box_su, sl_fire_box) are left as they were.
        if (requestCode == REQUEST_SL_JAHO && resultcode == RESULT_OK) {
            data_ocodelist[0].jh_code = nvl(data.getStringExtra("jh_code"));
            data_ocodelist[0].jh_jcode = nvl(data.getStringExtra("jh_jcode"));
            data_ocodelist[0].jh_usage = nvl(data.getStringExtra("jh_usage"));
            data_ocodelist[0].jh_ipsu = nvl(data.getStringExtra("jh_ipsu"));
            data_ocodelist[0].jh_kg = nvl(data.getStringExtra("jh_kg"));
            data_ocodelist[0].jh_su = nvl(data.getStringExtra("jh_su"));
            data_ocodelist[0].jh_box_su = nvl(data.getStringExtra("jh_box_su"));
            data_ocodelist[0].wh_code = nvl(data.getStringExtra("wh_code"));
            data_ocodelist[0].sl_fire_cust = nvl(data.getStringExtra("sl_fire_cust"));
            data_ocodelist[0].sl_fire_cust_nm = nvl(data.getStringExtra("sl_fire_cust_nm"));
            data_ocodelist[0].sl_fire_date = nvl(data.getStringExtra("sl_fire_date"));
            data_ocodelist[0].sl_fire_indate = nvl(data.getStringExtra("sl_fire_indate"));
            data_ocodelist[0].sl_fire_stat = nvl(data.getStringExtra("sl_fire_stat"));
            data_ocodelist[0].sl_fire_new_jaho = nvl(data.getStringExtra("sl_fire_new_jaho"));
            data_ocodelist[0].sl_fire_user = nvl(data.getStringExtra("sl_fire_user"));
            data_ocodelist[0].sl_fire_user_nm = nvl(data.getStringExtra("sl_fire_user_nm"));
            data_ocodelist[0].sl_fire_degree = nvl(data.getStringExtra("sl_fire_degree"));
            // The result extras above overwrite the user, date and status, so new-entry mode
            // applies its defaults again afterwards.
            if (ls_add.equals("1")) {
                data_ocodelist[0].sl_fire_user = dsancappv12.gS_user;
                data_ocodelist[0].sl_fire_user_nm = dsancappv12.gs_usr_nm;
                data_ocodelist[0].sl_fire_date = ls_date;
                data_ocodelist[0].sl_fire_stat = "1";
            }
            // Redraws the whole form, since many fields changed at once.
            viewlist();
            return;
        }
    }

    /**
     * Redraws the form through viewlist and always returns true; arg and the two looked-up views
     * are not read.
     */
    private boolean action_key(String arg) {
        TextView view = (TextView) findViewById(R.id.ccode);
        EditText text = (EditText) findViewById(R.id.ccode);
        viewlist();
        return true;
    }

    /**
     * TYPE_NULL keeps the soft keyboard from editing these fields; their text is set only by
     * viewlist and the result handlers.
     */
    private void set_key() {
        EditText tv_at_sl_date = (EditText) findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_jaho = (EditText) findViewById(R.id.at_sl_jaho);
        tv_at_sl_jaho.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_jaho_det = (EditText) findViewById(R.id.at_sl_jaho_det);
        tv_at_sl_jaho_det.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_cust = (EditText) findViewById(R.id.at_sl_cust);
        tv_at_sl_cust.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_box = (EditText) findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType(InputType.TYPE_NULL);
        EditText tv_at_kg_su = (EditText) findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType(InputType.TYPE_NULL);
        EditText tv_at_ipsu = (EditText) findViewById(R.id.at_ipsu);
        tv_at_ipsu.setInputType(InputType.TYPE_NULL);
        EditText tv_at_su = (EditText) findViewById(R.id.at_sl_su);
        tv_at_su.setInputType(InputType.TYPE_NULL);

        EditText tv_at_user = (EditText) findViewById(R.id.at_user);
        tv_at_user.setInputType(InputType.TYPE_NULL);
        EditText tv_at_fwh = (EditText) findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType(InputType.TYPE_NULL);
        EditText tv_at_sl_fire_degree = (EditText) findViewById(R.id.at_sl_fire_degree);
        tv_at_sl_fire_degree.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Copies record fields into the form. A null jh_code shows blanks for text fields and "0" for
     * the count fields. at_sl_jaho shows jh_code, at_sl_jaho_det shows jh_jcode and at_fwh shows
     * wh_code.
     */
    private void viewlist() {
        if (data_ocodelist[0].jh_code == null) {
            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText("");
            TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText("");
            TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText("");
            TextView tv_at_sl_cust = (TextView) findViewById(R.id.at_sl_cust);
            tv_at_sl_cust.setText("");
            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText("0");
            TextView tv_at_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_at_kg_su.setText("0");
            TextView tv_at_ipsu = (TextView) findViewById(R.id.at_ipsu);
            tv_at_ipsu.setText("0");
            TextView tv_at_su = (TextView) findViewById(R.id.at_sl_su);
            tv_at_su.setText("0");
            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText("");
            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText("");
            TextView tv_at_sl_fire_degree = (TextView) findViewById(R.id.at_sl_fire_degree);
            tv_at_sl_fire_degree.setText("");


        } else {

            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText(data_ocodelist[0].sl_fire_date);
            TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(data_ocodelist[0].jh_code);
            TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(data_ocodelist[0].jh_jcode);
            TextView tv_at_sl_cust = (TextView) findViewById(R.id.at_sl_cust);
            tv_at_sl_cust.setText(data_ocodelist[0].sl_fire_cust_nm);
            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(data_ocodelist[0].sl_fire_box);
            TextView tv_at_kg_su = (TextView) findViewById(R.id.at_kg_su);
            tv_at_kg_su.setText(data_ocodelist[0].jh_kg);
            TextView tv_at_ipsu = (TextView) findViewById(R.id.at_ipsu);
            tv_at_ipsu.setText(data_ocodelist[0].jh_ipsu);
            TextView tv_at_su = (TextView) findViewById(R.id.at_sl_su);
            tv_at_su.setText(data_ocodelist[0].jh_su);
            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText(data_ocodelist[0].sl_fire_user_nm);
            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].wh_code);
            TextView tv_at_sl_fire_degree = (TextView) findViewById(R.id.at_sl_fire_degree);
            tv_at_sl_fire_degree.setText(data_ocodelist[0].sl_fire_degree);
        }
        return;
    }

    /**
     * Allocates both record slots; every field of a new o_codelist starts null.
     */
    private void init_var() {
        for (int im = 0; im < 2; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Uploads the JSON from json_mk to gs_url plus a fixed path. The user id and gs_pass are
     * passed as query parameters, and pm_key is empty. Success is judged by dsancappv12.ds_web_err
     * being empty, not by the returned value. On error it calls play_1, shows a toast and returns
     * "". Otherwise it calls play_2 and returns the upload's result. If a successful upload
     * returns "", the save click still treats it as a failure.
     */
    private String update() {
        get_data();
        gs_database = "astro";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
        String lXml = this.json_mk();
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        } else {
            ds.play_2();
            return ls_seq;
        }
    }

    /**
     * Builds an object with QueryCD, Sabun (gw_user), Column and Argment, where Argment is a
     * one-element array holding the record. It returns "" when jh_code is null. A JSONException is
     * only printed, and whatever was built so far is still returned.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (data_ocodelist[0].jh_code == null) return "";
            jsonObject.put("SL_JCODE", data_ocodelist[0].jh_jcode);
            jsonObject.put("SL_FIRE_CUST", data_ocodelist[0].sl_fire_cust);
            // Sends today's date from ls_date, not the record's sl_fire_date.
            jsonObject.put("SL_FIRE_DATE", ls_date);
            jsonObject.put("SL_STAT", data_ocodelist[0].sl_fire_stat);
            // An empty record user falls back to the logged-in user from dsancappv12.gS_user.
            jsonObject.put("SL_USER", data_ocodelist[0].sl_fire_user.equals("") ? dsancappv12.gS_user : data_ocodelist[0].sl_fire_user);
            jsonObject.put("SL_FIRE_DEGREE", data_ocodelist[0].sl_fire_degree);
            // SL_FIRE_BOX carries the %-separated box list, while FIRE_BOX carries its part count
            // computed in onActivityResult.
            jsonObject.put("SL_FIRE_BOX", data_ocodelist[0].fire_jaho_box);
            jsonObject.put("SL_FIRE_BOX_SU", data_ocodelist[0].fire_jaho_box_su);
            jsonObject.put("FIRE_BOX", data_ocodelist[0].sl_fire_box);
            jsonObject.put("SL_RET_CUNT", "0");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "MJ22");
            json.put("Sabun", gw_user);
            // Names the argument keys in the same order they are put into the object above; keep
            // both in step when adding a column.
            json.put("Column", "SL_JCODE,SL_FIRE_CUST, SL_FIRE_DATE, SL_STAT, SL_USER, SL_FIRE_DEGREE, SL_FIRE_BOX, SL_FIRE_BOX_SU,FIRE_BOX,SL_RET_CUNT");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Stamps is_rgst_dt with the current time; update calls this before building the request.
     */
    public void get_data() {
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);
    }

    /**
     * Turns null into "" and trims anything else, so " 12 " becomes "12"; callers can then use
     * equals and string concatenation without null checks.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            s = s.trim();
            return s;
        }
    }

    /**
     * One record's values as strings, all starting null. onCreate and onActivityResult fill them
     * through nvl, viewlist displays them and json_mk sends them.
     */
    class o_codelist {
        String c_jh_box_su = null;
        String jh_usage = null;
        String jh_ipsu = null;
        String jh_kg = null;
        String jh_su = null;
        String jh_box_su = null;
        String jh_jcode = null;
        String jh_code = null;
        String mng_tp1 = null;
        String wh_code = null;
        String sl_fire_cust = null;
        String sl_fire_cust_nm = null;
        String sl_fire_date = null;
        String sl_fire_indate = null;
        String sl_fire_stat = null;
        String sl_fire_new_jaho = null;
        String sl_fire_user = null;
        String sl_fire_user_nm = null;
        String sl_fire_degree = null;
        String sl_fire_box = null;
        String fire_jaho_box = null;
        String fire_jaho_box_su = null;
    }
}
