/*
 * Shows and edits one record that arrives in the launching Intent, fills some of its fields
 * through popup activities, and uploads it as JSON to a web endpoint. onCreate reads connection
 * settings from shared preferences, copies the Intent extras into data_ocodelist[0], fills in a
 * default destination department, makes every field non-typeable and draws the screen with
 * viewlist. Each field's click handler opens a popup, and onActivityResult writes the chosen
 * values back into both the screen and the record. The li_popup flag keeps only one popup or save
 * running at a time. Saving runs update, which calls get_data to copy the screen into the record,
 * json_mk to build the body, and then posts it.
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

public class mjp01b08s1Activity extends AppCompatActivity {

    private SharedPreferences.Editor mEditPreference = null ;
    private SharedPreferences mPreference = null ;
    private static final int CAMERA_CAPTURE = 0;
    public  String gs_runurl = null;
    public SimpleAdapter sa;
    /**
     * Two record slots are created by init_var, and every access in this class uses index 0, which
     * holds the record being edited.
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
     * Request codes tell onActivityResult which popup is returning. Each launch passes one of them
     * to startActivityForResult.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_SL_BOX = 2;
    public int REQUEST_SL_JAHO = 3;
    public int REQUEST_SL_DEST_DEPT = 4;
    public int REQUEST_USER = 5;
    public int REQUEST_SL_REM = 6;
    public int REQUEST_SELECT = 7;
    /**
     * Warehouse or area code looked up from the user's department in onCreate. It is used as the
     * destination warehouse, as the area passed to the jaho popup and as the lookup key in
     * set_to_dept.
     */
    public String ls_tcd = null;
    public String ls_jaho_det = "";
    /**
     * Customer code from the "cd_cust" extra, sent unchanged as SL_CUST in the upload.
     */
    public String is_cust = "";
    public String is_rgst_dt = null;
    public int skey = 0;
    public String ls_key = null;
    /**
     * 0 means nothing is pending. Click handlers set it to 1 before launching a popup or saving,
     * so further taps are ignored until onActivityResult or a failed save puts it back to 0.
     */
    public int li_popup = 0;
    public String ls_org_jh_code = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Used only by get_data to stamp is_rgst_dt with the current time.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b03s1);
        this.setTitle("마른김생산투입등록("+ dsancappv12.gs_usr_nm+","+ dsancappv12.gs_dep_nm+")");

        // Settings come from the private "velmerex" preferences file. gs_pass is read from the key
        // "ds_en_ckey" and is later sent as utest3.
        mEditPreference = (mPreference = getSharedPreferences("velmerex",MODE_PRIVATE)).edit();
        this.gs_url = this.mPreference.getString("gs_url", null);
        this.gs_pass = this.mPreference.getString("ds_en_ckey", null);
        this.gs_ckey = this.mPreference.getString("gs_ckey", null);
        this.gw_user = this.mPreference.getString("gs_user", null);
        this.gs_database = this.mPreference.getString("gw_database", null);
        this.ds_en_userid = this.mPreference.getString("ds_en_userid", null);
        this.ds_en_pass = this.mPreference.getString("ds_en_pass", null);
        // Both ds_en_userid and ds_en_ckey must be present in the preferences, because replace is
        // called on them directly. Removing newlines keeps them intact when they are placed into
        // the upload URL query string.
        this.ds_en_userid = ds_en_userid.replace("\n","");
        this.gs_pass = this.gs_pass.replace("\n","");

        dsappclass ds = new dsappclass();
        // The lookup key is "4" followed by the department code, for example "4" + "D12" gives
        // "4D12".
        ls_tcd = ds.get_value("DS06","4" + dsancappv12.gs_dept);
        // The record slots must exist before the extras below are written into data_ocodelist[0].
        init_var();

        Intent intent = getIntent();
        // Every extra goes through nvl, so a missing extra becomes "" rather than null.
        this.ls_date = nvl((String) intent.getSerializableExtra("sl_date"));
        this.is_cust = nvl((String) intent.getSerializableExtra("cd_cust"));

        this.data_ocodelist[0].sl_key = nvl((String) intent.getSerializableExtra("sl_key"));
        this.data_ocodelist[0].sl_jaho = nvl((String) intent.getSerializableExtra("sl_jaho"));
        this.data_ocodelist[0].sl_date = nvl((String) intent.getSerializableExtra("sl_date"));
        this.data_ocodelist[0].sl_jaho_det = nvl((String) intent.getSerializableExtra("sl_jaho_det"));
        this.data_ocodelist[0].sl_dest_dept = nvl((String) intent.getSerializableExtra("sl_dest_dept"));
        this.data_ocodelist[0].dest_nm = nvl((String) intent.getSerializableExtra("dest_nm"));
        this.data_ocodelist[0].sl_depart_dept = nvl((String) intent.getSerializableExtra("sl_depart_dept"));
        this.data_ocodelist[0].depart_nm = nvl((String) intent.getSerializableExtra("depart_nm"));
        this.data_ocodelist[0].sl_box = nvl((String) intent.getSerializableExtra("sl_box"));
        this.data_ocodelist[0].sl_depart_user = nvl((String) intent.getSerializableExtra("sl_depart_user"));
        this.data_ocodelist[0].depart_user_nm = nvl((String) intent.getSerializableExtra("depart_user_nm"));
        this.data_ocodelist[0].sl_dest_user = nvl((String) intent.getSerializableExtra("sl_dest_user"));
        this.data_ocodelist[0].dest_user_nm = nvl((String) intent.getSerializableExtra("dest_user_nm"));
        this.data_ocodelist[0].sl_doc = nvl((String) intent.getSerializableExtra("sl_doc"));
        this.data_ocodelist[0].sl_rem = nvl((String) intent.getSerializableExtra("sl_rem"));
        this.data_ocodelist[0].sl_tm = nvl((String) intent.getSerializableExtra("sl_tm"));
        this.data_ocodelist[0].sl_cbox = nvl((String) intent.getSerializableExtra("sl_cbox"));
        this.data_ocodelist[0].sl_depart_wh = nvl((String) intent.getSerializableExtra("sl_depart_wh"));
        // The destination warehouse always starts as the department's ls_tcd and is not taken from
        // an extra.
        this.data_ocodelist[0].sl_dest_wh = ls_tcd;
        this.data_ocodelist[0].jaho_box = nvl((String) intent.getSerializableExtra("jaho_box"));
        this.data_ocodelist[0].jaho_box_su = nvl((String) intent.getSerializableExtra("jaho_box_su"));

        // Only when the caller passed no destination department is the default from set_to_dept
        // used.
        if (data_ocodelist[0].sl_dest_dept == null || data_ocodelist[0].sl_dest_dept.equals("")) {
            set_to_dept();
        }
        set_key();
        // Because nvl never returns null, sl_jaho is non-null here and viewlist takes its branch
        // that fills the fields from the record. That branch shows dest_nm in the department
        // field, replacing the code that set_to_dept wrote.
        viewlist();

        Button b_save = findViewById(R.id.b_save);
        b_save.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "0" prefix lets an empty field parse as 0, so "" becomes "0" and gives 0,
                // while "3" becomes "03" and gives 3. A nonzero count closes the screen without
                // saving.
                if (Integer.parseInt("0"+data_ocodelist[0].sl_cbox) != 0) {
                    finish();
                    return;
                }
                if (li_popup==0) {
                    li_popup = 1;
                    // An empty string from update means the save did not succeed. li_popup is
                    // cleared so the user can retry; otherwise RESULT_OK is returned to the
                    // caller.
                    if(update().equals("")) {
                        li_popup = 0;
                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        TextView t_at_sl_box = findViewById(R.id.at_sl_box);
        t_at_sl_box.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                // Opens the item-selection popup, which needs both the jaho detail and the
                // departure warehouse. It passes the current jaho_box selection and its count so
                // the popup can show them.
                if (li_popup == 0) {
                    li_popup = 1;
                    if (data_ocodelist[0].sl_jaho_det == null) {
                        return;
                    }
                    ls_jaho_det = data_ocodelist[0].sl_jaho_det;
                    if (data_ocodelist[0].sl_depart_wh == null) {
                        return;
                    }
                    // A null jaho_box is replaced with "" so the extra sent to the popup is never
                    // null.
                    if (data_ocodelist[0].jaho_box == null) data_ocodelist[0].jaho_box = "";
                    dsappclass ds = new dsappclass();
                    ds.get_value("DS03", "4" + dsancappv12.gs_dept);
                    Intent ba = new Intent(mjp01b08s1Activity.this, mjjahof2mselectActivity.class);
                    ba.putExtra("depart_dept", ls_jaho_det);
                    ba.putExtra("whcd", data_ocodelist[0].sl_depart_wh);
                    ba.putExtra("jaho_box", data_ocodelist[0].jaho_box);
                    ba.putExtra("jaho_box_su", data_ocodelist[0].jaho_box_su);
                    ba.putExtra("qtype", "9");
                    TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
                    // Same "0"-prefix parse as in the save handler. A positive count sends edit
                    // "0" and zero sends edit "1". The result is ignored in onActivityResult when
                    // the count is positive.
                    int li_cbox = Integer.parseInt("0"+tv_sl_cbox.getText().toString());
                    if (li_cbox > 0) {
                        ba.putExtra("edit","0");
                    } else {
                        ba.putExtra("edit","1");
                    }
                    startActivityForResult(ba, REQUEST_SELECT);
                }
            }
        });

        TextView t_at_sl_jaho = findViewById(R.id.at_sl_jaho);
        t_at_sl_jaho.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup = 1;
                    // Opens the jaho popup for the user's department, limited to area ls_tcd. Its
                    // result sets jaho, detail, box count and departure warehouse together.
                    Intent inf2_barcode = new Intent(mjp01b08s1Activity.this, mjjahof2areaActivity.class);
                    inf2_barcode.putExtra("depart_dept", dsancappv12.gs_dept);
                    inf2_barcode.putExtra("qtype", "1");
                    inf2_barcode.putExtra("area", ls_tcd);
                    startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
                }
            }
        });

        TextView t_sl_dest_dept = findViewById(R.id.at_sl_dest_dept);
        t_sl_dest_dept.setFocusable(false);
        t_sl_dest_dept.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup = 1;
                    // Department picker via codef2Activity with code type "0002". The returned
                    // code goes into sl_dest_dept and the name is shown on screen.
                    Intent inf2_barcode = new Intent(mjp01b08s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0002");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
                }
            }
        });

        TextView t_user = findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup = 1;
                    // Same picker with code type "0001". The result is stored as sl_dest_user, and
                    // the name is shown in at_user.
                    Intent inf2_barcode = new Intent(mjp01b08s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });

        TextView t_sl_rem = findViewById(R.id.at_sl_rem);
        t_sl_rem.setFocusable(false);
        t_sl_rem.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                if (li_popup==0) {
                    li_popup = 1;
                    // Text-entry popup that starts empty. The returned text is shown in at_sl_rem,
                    // and get_data copies it into sl_rem at save time.
                    Intent ba = new Intent(mjp01b08s1Activity.this, getTextActivity.class);
                    ba.putExtra("DATA","");
                    startActivityForResult(ba, REQUEST_SL_REM);
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every result, including cancellations, so the next tap can open a popup
        // again.
        li_popup = 0;

        if (requestCode == REQUEST_SELECT && resultcode == RESULT_OK) {
            TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            int li_csu = Integer.parseInt("0"+tv_sl_cbox.getText().toString());
            // A positive count in at_sl_cbox leaves the current selection unchanged.
            if (li_csu>0) return;

            data_ocodelist[0].jaho_box = nvl(data.getStringExtra("sl_jaho_det"));
            data_ocodelist[0].jaho_box_su = nvl(data.getStringExtra("sl_su"));
            // The box count is the number of '%'-separated codes; "A%B%C" gives 3. Splitting an
            // empty string yields one element, so an empty result is counted as 0 instead.
            String[] ls_jcode = nvl(data.getStringExtra("sl_jaho_det")).split("%");
            int li_num = data_ocodelist[0].jaho_box.equals("") ? 0 : ls_jcode.length;
            TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_sl_box.setText(String.valueOf(li_num));
        }

        if (requestCode == REQUEST_USER && resultcode == RESULT_OK) {
            TextView tv_user = (TextView) findViewById(R.id.at_user);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_dest_user = ls_code;
        }

        // A negative count is shown as 0, so IN_NUM "-2" displays "0" and "5" displays "5".
        if (requestCode == REQUEST_SL_BOX && resultcode == RESULT_OK) {
            TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
            int li_csu = Integer.parseInt("0"+tv_sl_box.getText().toString());
            String ls_no = nvl(data.getStringExtra("IN_NUM"));
            int li_num = Integer.parseInt(ls_no);
            if (li_num >= 0) {
                tv_sl_box.setText(String.valueOf(li_num));
            } else {
                tv_sl_box.setText("0");
            }
        }

        // The jaho popup sets jaho, detail, box count and departure warehouse in both the screen
        // and the record in one step. The return skips the checks that follow.
        if (requestCode==REQUEST_SL_JAHO && resultcode==RESULT_OK) {
            String ls_jcode = nvl(data.getStringExtra("sl_jaho"));
            String ls_jcode_det = nvl(data.getStringExtra("sl_jaho_det"));
            String ls_su = nvl(data.getStringExtra("sl_box"));
            String ls_depart = nvl(data.getStringExtra("sl_depart"));

            TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(ls_jcode);
            data_ocodelist[0].sl_jaho = ls_jcode;

            TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(ls_jcode_det);
            data_ocodelist[0].sl_jaho_det = ls_jcode_det;

            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(ls_su);
            data_ocodelist[0].sl_box = ls_su;

            data_ocodelist[0].sl_depart_wh = ls_depart;
            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(ls_depart);
            // The destination warehouse is set back to ls_tcd so it stays tied to the user's
            // department whatever the popup returns.
            data_ocodelist[0].sl_dest_wh = ls_tcd;
            return;
        }

        if (requestCode == REQUEST_SL_DEST_DEPT && resultcode == RESULT_OK) {
            TextView tv_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_dest_dept.setText(ls_name);
            data_ocodelist[0].sl_dest_dept = ls_code;
        }

        // Only the screen is updated here. sl_rem is filled from this field by get_data when
        // saving.
        if(requestCode==REQUEST_SL_REM && resultcode ==RESULT_OK) {
            String ls_txt = nvl(data.getStringExtra("DATA"));
            TextView tv_sl_rem  = (TextView) findViewById(R.id.at_sl_rem);
            tv_sl_rem.setText(ls_txt);
        }
    }

    private void set_to_dept() {
        dsappclass ds = new dsappclass();
        // The limit of 2 keeps any later '@' inside the name. "D01@Main@B" splits into "D01" and
        // "Main@B", while "D01" alone gives one element and is ignored.
        String[] ls_buff_ar = ds.get_value("DS05", ls_tcd).split("@", 2);
        // the value holds "code@name"; only use it when both parts are there
        if (ls_buff_ar.length > 1 && ls_buff_ar[1] != null) {
            data_ocodelist[0].sl_dest_dept = ls_buff_ar[0];
            data_ocodelist[0].dest_nm = ls_buff_ar[1];
            TextView tv_dest_dept  = (TextView) findViewById(R.id.at_sl_dest_dept);
            // The code, not dest_nm, is written to the field here. In onCreate, viewlist runs
            // afterwards and shows dest_nm instead.
            tv_dest_dept.setText(data_ocodelist[0].sl_dest_dept);
        }
    }

    /**
     * Redraws the form through viewlist and always returns true. The argument does not affect the
     * result.
     */
    private boolean action_key(String arg) {
        TextView view = (TextView) findViewById(R.id.ccode);
        EditText text = (EditText) findViewById(R.id.ccode);
        viewlist();
        return true;
    }

    /**
     * TYPE_NULL stops the soft keyboard, so these fields change only through popups and code. Each
     * id must be an EditText in the layout, or the cast throws ClassCastException.
     */
    private void set_key(){
        EditText tv_at_sl_key = (EditText) findViewById(R.id.at_sl_key);
        tv_at_sl_key.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_date = (EditText) findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_jaho = (EditText) findViewById(R.id.at_sl_jaho);
        tv_at_sl_jaho.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_jaho_det = (EditText ) findViewById(R.id.at_sl_jaho_det);
        tv_at_sl_jaho_det.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_dest_dept = (EditText ) findViewById(R.id.at_sl_dest_dept);
        tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_depart_dept = (EditText ) findViewById(R.id.at_sl_depart_dept);
        tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_box = (EditText ) findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_cbox = (EditText ) findViewById(R.id.at_sl_cbox);
        tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_user = (EditText ) findViewById(R.id.at_user);
        tv_at_user.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_sl_rem = (EditText ) findViewById(R.id.at_sl_rem);
        tv_at_sl_rem.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_fwh = (EditText ) findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_twh = (EditText ) findViewById(R.id.at_twh);
        tv_at_twh.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_kg_su = (EditText ) findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType(InputType.TYPE_NULL);

        EditText  tv_at_amnt = (EditText ) findViewById(R.id.at_amnt);
        tv_at_amnt.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Draws the record onto the screen. A null sl_jaho clears every field; otherwise each field
     * shows the record value, using names rather than codes for the department and user fields.
     */
    private void viewlist(){
        if (data_ocodelist[0].sl_jaho == null) {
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

            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText("");

            TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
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

            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);

            TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }

    }

    /**
     * Must run before anything touches data_ocodelist, since the array starts with null slots.
     */
    private void init_var(){
        for(int im = 0;im<2;im++){
            data_ocodelist[im]= new o_codelist();
        }
    }

    /**
     * Returns the sequence string from the upload, or "" after a reported error. The save handler
     * treats any empty return as a failure, including an empty successful reply.
     */
    private String update() {
        get_data();

        gs_database = "astro";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        // The query carries ds_en_userid as utest1 and gs_pass as utest3, with an empty pm_key.
        // The record itself goes in the JSON body, not the URL.
        String l_url = this.gs_url + "/" + Url+"?"+"utest1="+this.ds_en_userid+"&utest3="+this.gs_pass+ "&pm_key=" + ls_Parm;
        String lXml = json_mk();

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url,lXml);

        // Failure is detected through the shared dsancappv12.ds_web_err value, not the return
        // value. A non-empty value shows a toast with that text and returns "".
        if(!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast toast = Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT);
            toast.show();
            return "";
        }
        ds.play_2();
        return ls_seq;
    }

    /**
     * Builds a body with QueryCD "MJA5", Sabun from the "gs_user" preference, a Column list naming
     * the keys in the same order as the row, and Argment holding one row object. Name fields and
     * sl_tm are not sent.
     */
    private String json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            // get_data runs first in update and stores toString() results, so sl_jaho is not null
            // at this point and the row is built.
            if (data_ocodelist[0].sl_jaho == null) return "";
            jsonObject.put("AG_SET", "1");
            jsonObject.put("SL_KEY", data_ocodelist[0].sl_key);
            jsonObject.put("SL_DATE", data_ocodelist[0].sl_date);
            jsonObject.put("SL_JAHO", data_ocodelist[0].sl_jaho);
            jsonObject.put("SL_JAHO_DET", data_ocodelist[0].sl_jaho_det);
            jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept);
            jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user);
            jsonObject.put("SL_DEST_WH", data_ocodelist[0].sl_dest_wh);
            jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
            jsonObject.put("SL_DEPART_USER", data_ocodelist[0].sl_depart_user);
            jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);
            jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);
            jsonObject.put("SL_DOC", data_ocodelist[0].sl_doc);
            jsonObject.put("SL_REM", data_ocodelist[0].sl_rem);
            jsonObject.put("SL_CBOX", data_ocodelist[0].sl_cbox);
            jsonObject.put("JAHO_BOX", data_ocodelist[0].jaho_box);
            jsonObject.put("JAHO_BOX_SU", data_ocodelist[0].jaho_box_su);
            // SL_TYPE and SL_RET_CUNT are fixed values, not taken from the record.
            jsonObject.put("SL_TYPE", "MANU");
            jsonObject.put("SL_CUST", is_cust);
            jsonObject.put("SL_RET_CUNT", "0");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put fails, the exception is printed and whatever JSON was built so far is still
        // returned.
        try {
            json.put("QueryCD", "MJA5");
            json.put("Sabun", this.gw_user);
            json.put("Column", "AG_SET,SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX,  JAHO_BOX, JAHO_BOX_SU, SL_TYPE, SL_CUST,  SL_RET_CUNT");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Refreshes only the fields the user can change on screen, and also records the save time in
     * is_rgst_dt. Department, user, warehouse and jaho_box values stay as the popups and extras
     * set them.
     */
    public void get_data(){
        Date date = new Date() ;
        this.is_rgst_dt = mtimeFormat.format(date) ;
        TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
        this.data_ocodelist[0].sl_key = tv_at_sl_key.getText().toString();
        TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
        this.data_ocodelist[0].sl_date = tv_at_sl_date.getText().toString();
        TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
        this.data_ocodelist[0].sl_jaho = tv_at_sl_jaho.getText().toString();
        TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
        this.data_ocodelist[0].sl_jaho_det = tv_at_sl_jaho_det.getText().toString();
        TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
        this.data_ocodelist[0].sl_box = tv_at_sl_box.getText().toString();
        TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
        this.data_ocodelist[0].sl_rem = tv_at_sl_rem.getText().toString();
        TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
        this.data_ocodelist[0].sl_cbox = tv_at_sl_cbox.getText().toString();
    }

    /**
     * Null becomes "" and other strings are trimmed, so "  A1 " gives "A1". Callers can then use
     * equals without null checks.
     */
    private String nvl(String arg) {
        return arg==null ? "":arg.trim();
    }

    /**
     * One record's values as strings. Code fields map to the upload keys in json_mk, while
     * dest_nm, depart_nm, depart_user_nm and dest_user_nm are only displayed.
     */
    class o_codelist{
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
}
