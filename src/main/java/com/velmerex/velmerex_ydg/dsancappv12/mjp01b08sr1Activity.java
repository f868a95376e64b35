/*
 * Edits one outbound record and saves it to a server as JSON. onCreate loads connection values
 * from shared preferences, copies the launching Intent's extras into data_ocodelist[0], fills in a
 * default destination when none was passed, makes every field read-only and shows the record.
 * Field taps open picker screens with startActivityForResult, and onActivityResult writes each
 * choice back into the views and the record. The save button runs update, which calls get_data,
 * then json_mk, then dsappclass.web_upload_json, and checks success through the shared static
 * dsancappv12.ds_web_err. The li_popup flag is shared by all handlers, so only one picker or save
 * can be open at a time.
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

public class mjp01b08sr1Activity extends AppCompatActivity {
    /**
     * Editor taken from mPreference in onCreate. No shown method writes through it.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String          gs_runurl=null;
    /**
     * Both slots are filled by init_var, so nothing may touch an element before init_var runs. The
     * shown methods read and write only index 0.
     */
    public o_codelist[]    data_ocodelist=new o_codelist[2];
    public SimpleAdapter sa;
    /**
     * gs_url, gs_pass and ds_en_userid come from preferences in onCreate and are joined into the
     * upload URL in update. gw_user is sent as "Sabun" in json_mk.
     */
    public  String			gs_url=null;
    public String			gs_pass=null;
    public String			gs_ckey=null;
    public String           gw_user=null;
    public String			gs_database=null;
    public String      ds_en_userid=null;
    public String ds_en_pass=null;

    public String gs_sl_cont6=null;
    public String ls_date=null;
    public String gs_type=null;
    public String gs_code=null;
    public String  gs_lname=null;
    public String gs_custcode=null;
    public String  gs_tel=null;
    public String gs_damdang=null;
    public String gs_sang=null;
    public String gs_addr=null;
    public String gs_sabun=null;
    /**
     * Request codes passed to startActivityForResult. onActivityResult picks its branch by
     * comparing against these.
     */
    public int REQUEST_PROCESS=1;
    public int REQUEST_SL_BOX=2;
    public int REQUEST_SL_JAHO=3;
    public int REQUEST_SL_DEST_DEPT=4;
    public int REQUEST_USER=5;
    public int REQUEST_SL_REM=6;
    public int REQUEST_SELECT=7;
    public int REQUEST_TWH=8;
    /**
     * Set in onCreate from the "DS06" lookup. It is sent as the picker's "area", and it is the
     * departure warehouse written on load and again after every REQUEST_SL_JAHO result.
     */
    public  String  ls_fcd=null;
    public  String ls_jaho_det="";
    public  String is_cust="";
    /**
     * Lookup key for the "DS05" entry in set_to_dept. It also becomes the destination warehouse
     * when set_to_dept applies its default.
     */
    public  String ls_tcd="";
    public  String is_rgst_dt=null;
    public  int skey=0;
    public  String ls_key=null;
    public  int li_popup=0;
    public  String ls_org_jh_code="";
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Used only by get_data to stamp is_rgst_dt. "hh" is the 12-hour clock, so 14:05 is written as
     * "02:05".
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd hh:mm:ss" );
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private static final int CAMERA_CAPTURE = 0;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is locked to portrait before super.onCreate, so the activity is not recreated
        // in another orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b03s1);
        setTitle("마른김생산반출등록("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");
        // Both the connection values and the login values come from this one private preferences
        // file.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE); //pref 0값은 mode
        mEditPreference = mPreference.edit();
        gs_url=mPreference.getString("gs_url",null);
        gs_pass=mPreference.getString("ds_en_ckey",null);
        gs_ckey=mPreference.getString("gs_ckey",null);
        gw_user=mPreference.getString("gs_user",null);
        gs_database=mPreference.getString("gw_database",null);
        ds_en_userid=mPreference.getString("ds_en_userid",null);
        ds_en_pass=mPreference.getString("ds_en_pass",null);
        // Precondition: "ds_en_userid" and "ds_en_ckey" must already be stored. replace is called
        // on the returned values, and a missing key yields null. Newlines are stripped because
        // both values go straight into the URL query string.
        ds_en_userid=ds_en_userid.replace("\n","");
        gs_pass=gs_pass.replace("\n","");
        dsappclass ds          = new dsappclass();
        // The two lookup keys differ only in their first character. For gs_dept "A10" the keys are
        // "4A10" for ls_fcd and "1A10" for ls_tcd.
        ls_fcd=ds.get_value("DS06","4"+dsancappv12.gs_dept);
        ls_tcd=ds.get_value("DS06","1"+dsancappv12.gs_dept);
        // This must run before the extras below are assigned, because until then both array slots
        // are null.
        init_var();
        Intent intent01 = getIntent();
        // nvl turns every missing extra into "" and trims the rest. So after this block the copied
        // fields hold strings, never null, and viewlist takes its record branch.
        ls_date= nvl((String) intent01.getSerializableExtra("sl_date"));

        is_cust= nvl((String) intent01.getSerializableExtra("cd_cust"));
        data_ocodelist[0].sl_key= nvl((String) intent01.getSerializableExtra("sl_key"));
        data_ocodelist[0].sl_jaho= nvl((String) intent01.getSerializableExtra("sl_jaho"));
        data_ocodelist[0].sl_date= nvl((String) intent01.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_jaho_det= nvl((String) intent01.getSerializableExtra("sl_jaho_det"));
        data_ocodelist[0].sl_dest_dept= nvl((String) intent01.getSerializableExtra("sl_dest_dept"));
        data_ocodelist[0].dest_nm= nvl((String) intent01.getSerializableExtra("dest_nm"));
        data_ocodelist[0].sl_depart_dept= nvl((String) intent01.getSerializableExtra("sl_depart_dept"));
        data_ocodelist[0].depart_nm= nvl((String) intent01.getSerializableExtra("depart_nm"));
        data_ocodelist[0].sl_box= nvl((String) intent01.getSerializableExtra("sl_box"));
        data_ocodelist[0].sl_depart_user= nvl((String) intent01.getSerializableExtra("sl_depart_user"));
        data_ocodelist[0].depart_user_nm= nvl((String) intent01.getSerializableExtra("depart_user_nm"));
        data_ocodelist[0].sl_dest_user= nvl((String) intent01.getSerializableExtra("sl_dest_user"));
        data_ocodelist[0].dest_user_nm= nvl((String) intent01.getSerializableExtra("dest_user_nm"));
        data_ocodelist[0].sl_doc= nvl((String) intent01.getSerializableExtra("sl_doc"));
        data_ocodelist[0].sl_rem= nvl((String) intent01.getSerializableExtra("sl_rem"));
        data_ocodelist[0].sl_tm= nvl((String) intent01.getSerializableExtra("sl_tm"));
        data_ocodelist[0].sl_cbox= nvl((String) intent01.getSerializableExtra("sl_cbox"));
        // The departure warehouse does not come from the Intent. It always starts as the ls_fcd
        // lookup value.
        data_ocodelist[0].sl_depart_wh= ls_fcd;
        data_ocodelist[0].sl_dest_wh= nvl((String) intent01.getSerializableExtra("sl_dest_wh"));
        data_ocodelist[0].jaho_box= nvl((String) intent01.getSerializableExtra("jaho_box"));
        data_ocodelist[0].jaho_box_su= nvl((String) intent01.getSerializableExtra("jaho_box_su"));
        // Because nvl already turned a missing extra into "", the equals("") test is what triggers
        // the default destination here.
        if (data_ocodelist[0].sl_dest_dept == null || data_ocodelist[0].sl_dest_dept.equals("")){
            set_to_dept();
        }
        // set_key must run before viewlist only in the sense that both need the layout. viewlist
        // then overwrites any text set_to_dept put in the destination field with dest_nm.
        set_key();           /* key field edit */
        viewlist();
        Button b_save =(Button)findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "0" makes an empty count parse as 0 ("" becomes "0", "3" becomes "03",
                // which is 3). Non-digit text would throw NumberFormatException. This reads the
                // record's sl_cbox, which still holds the Intent value, because get_data only runs
                // inside update.
                int li_box=Integer.parseInt("0"+data_ocodelist[0].sl_cbox);

                // A count above zero closes the screen without saving.
                if(li_box!=0){ finish(); return;}
                // li_popup works as a one-shot guard. It is set to 1 before any save or picker
                // launch and cleared in onActivityResult or after a failed save, so a second tap
                // made before the first screen returns does nothing.
                if(li_popup==0){
                    li_popup=1;
                    // update reports failure only through the static dsancappv12.ds_web_err. That
                    // is why the flag is tested here rather than the returned string. On failure
                    // li_popup is reset so the user can tap save again. On success the caller gets
                    // RESULT_OK with an empty Intent.
                    update();
                    if (!dsancappv12.ds_web_err.equals("")) {
                        li_popup=0;
                        return;
                    }
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
        });
        // Tapping the box field opens the selection screen. It is seeded with the current jaho
        // detail, the departure warehouse and the previously chosen box list and count. The result
        // is handled in the REQUEST_SELECT branch.
        TextView t_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
        t_at_sl_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;
                    if(data_ocodelist[0].sl_jaho_det==null){
                        return; }
                    Intent inf1_barcode;
                    ls_jaho_det=data_ocodelist[0].sl_jaho_det;
                    if(data_ocodelist[0].sl_depart_wh==null){
                        return; }
                    // The empty default guarantees the "jaho_box" extra is a string even when no
                    // earlier selection exists.
                    if(data_ocodelist[0].jaho_box==null){
                        data_ocodelist[0].jaho_box="";
                    }
                    dsappclass ds          = new dsappclass();
                    ds.get_value("DS06","4"+dsancappv12.gs_dept);
                    inf1_barcode = new Intent(mjp01b08sr1Activity.this, mjjahof2mselectActivity.class);

                    inf1_barcode.putExtra("depart_dept", ls_jaho_det);
                    inf1_barcode.putExtra("whcd",        data_ocodelist[0].sl_depart_wh);
                    inf1_barcode.putExtra("jaho_box",    data_ocodelist[0].jaho_box);
                    inf1_barcode.putExtra("jaho_box_su", data_ocodelist[0].jaho_box_su);
                    inf1_barcode.putExtra("qtype",       "9");
                    final TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
                    // The "edit" extra is decided from the visible count field. Text "2" parses to
                    // 2 and sends "0". Empty text parses to 0 and sends "1". REQUEST_SELECT
                    // applies the same test on return.
                    int li_csu=Integer.parseInt("0"+tv_sl_cbox.getText().toString());
                    if(li_csu>0){
                        inf1_barcode.putExtra("edit",       "0");
                    }else{
                        inf1_barcode.putExtra("edit",       "1");
                    }
                    startActivityForResult(inf1_barcode, REQUEST_SELECT);
                }
            }
        });
        // Opens the area picker with qtype "4", restricted to area ls_fcd. Its result sets jaho,
        // jaho detail, box count and the departure name in one step.
        TextView t_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
        t_at_sl_jaho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;
                    Intent inf2_barcode;
                    inf2_barcode = new Intent(mjp01b08sr1Activity.this, mjjahof2areainActivity.class);
                    inf2_barcode.putExtra("depart_dept", dsancappv12.gs_dept);
                    inf2_barcode.putExtra("qtype", "4");
                    inf2_barcode.putExtra("area", ls_fcd);
                    startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
                }
            }
        });
        final TextView t_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
        // Turning focus off lets the first tap fire the click listener instead of only moving
        // focus to the field. The other picker fields below do the same.
        t_sl_dest_dept.setFocusable(false);
        t_sl_dest_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;
                    Intent inf2_barcode;
                    inf2_barcode = new Intent(mjp01b08sr1Activity.this, codef2Activity.class);
                    // Destination department picker. The returned code is stored in sl_dest_dept,
                    // and the returned name is shown in the field.
                    inf2_barcode.putExtra("cd_type", "0002");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
                }
            }
        });
        final TextView t_user = (TextView) findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;
                    Intent inf2_barcode;
                    inf2_barcode = new Intent(mjp01b08sr1Activity.this, codef2Activity.class);
                    // User picker, using code type "0001". Only the chosen code reaches the
                    // record, as sl_dest_user.
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });
        final TextView t_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
        t_sl_rem.setFocusable(false);
        t_sl_rem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;

                    Intent i = new Intent(mjp01b08sr1Activity.this, getTextActivity.class);
                    // The text editor always opens empty, not with the current remark. Its result
                    // replaces the remark text in the view.
                    i.putExtra("DATA","");
                    startActivityForResult(i, REQUEST_SL_REM);
                }
            }
        });
        final TextView t_twh = (TextView) findViewById(R.id.at_twh);
        t_twh.setFocusable(false);
        t_twh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0){
                    li_popup=1;
                    Intent inf2_barcode;
                    inf2_barcode = new Intent(mjp01b08sr1Activity.this, codef2ptypeActivity.class);
                    // Warehouse picker filtered by cd_utype "MJ58" and the user's department. The
                    // chosen code replaces sl_dest_wh.
                    inf2_barcode.putExtra("cd_utype", "MJ58");
                    inf2_barcode.putExtra("cd_type", dsancappv12.gs_dept);
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_TWH);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // li_popup is cleared before any branch test. So a cancelled or failed picker also unlocks
        // the screen, and every branch below also requires RESULT_OK before it reads the Intent.
        li_popup=0;
        String ls_code=null;
        String ls_name=null;
        // Picker results follow one pattern: the display name goes to the view and the code goes
        // to the record. json_mk sends the record value, not the text shown.
        if(requestCode==REQUEST_TWH&& resultcode == RESULT_OK) {
            final TextView tv_twh        = (TextView) findViewById(R.id.at_twh);
            ls_code=nvl(data.getStringExtra("cd_code"));
            ls_name=nvl(data.getStringExtra("cd_lname"));
            tv_twh.setText(ls_name);
            data_ocodelist[0].sl_dest_wh=ls_code;
        }
        if(requestCode==REQUEST_SELECT&& resultcode == RESULT_OK) {
            final TextView tv_sl_cbox        = (TextView) findViewById(R.id.at_sl_cbox);
            int li_csu=Integer.parseInt("0"+tv_sl_cbox.getText().toString());
            // When the screen already holds a count above zero, the result is dropped. The stored
            // box list, its count and the box field stay as they were.
            if(li_csu>0){
                return;
            }else{
                data_ocodelist[0].jaho_box=nvl(data.getStringExtra("sl_jaho_det"));
                data_ocodelist[0].jaho_box_su=nvl(data.getStringExtra("sl_su"));
            }
            String ls_jcode=nvl(data.getStringExtra("sl_jaho_det"));
            // The box field shows the number of '%'-separated entries. "A%B%C" gives 3 and "A%B%"
            // gives 2, because split drops trailing empty parts. An empty result is counted as 0.
            String[] ls_jcode_ar = ls_jcode.split("%");
            int    li_num=ls_jcode.equals("") ? 0 : ls_jcode_ar.length;
            final TextView tv_sl_box        = (TextView) findViewById(R.id.at_sl_box);
            tv_sl_box.setText(String.valueOf(li_num));
        }
        if(requestCode==REQUEST_USER&& resultcode == RESULT_OK){
            final TextView tv_user        = (TextView) findViewById(R.id.at_user);
            ls_code=nvl(data.getStringExtra("cd_code"));
            ls_name=nvl(data.getStringExtra("cd_lname"));
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_dest_user=ls_code;
        }
        // A returned count below zero is shown as 0. For example, IN_NUM "-2" displays "0".
        if(requestCode==REQUEST_SL_BOX && resultcode==RESULT_OK){
            final TextView tv_sl_box        = (TextView) findViewById(R.id.at_sl_box);
            String ls_tmp=tv_sl_box.getText().toString();
            int li_ld_su=Integer.parseInt("0"+ls_tmp);
            String ls_no=nvl(data.getStringExtra("IN_NUM"));
            int li_num=Integer.parseInt(ls_no);
            if(li_num<0){li_num=0;}
            tv_sl_box.setText(String.valueOf(li_num));
        }
        // This branch updates jaho, jaho detail and box count in both the view and the record. It
        // also resets the departure warehouse to ls_fcd, while the departure field only shows the
        // returned name. Its return skips the branches below.
        if(requestCode == REQUEST_SL_JAHO && resultcode == RESULT_OK) {
            String ls_jcode = nvl(data.getStringExtra("sl_jaho"));
            String ls_jcode_det = nvl(data.getStringExtra("sl_jaho_det"));
            String ls_su = nvl(data.getStringExtra("sl_box"));
            String ls_depart = nvl(data.getStringExtra("sl_depart"));
            final TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(ls_jcode);
            data_ocodelist[0].sl_jaho = ls_jcode;

            final TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(ls_jcode_det);
            data_ocodelist[0].sl_jaho_det = ls_jcode_det;

            final TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(ls_su);
            data_ocodelist[0].sl_box = ls_su;

            data_ocodelist[0].sl_depart_wh = ls_fcd;
            final TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(ls_depart);
            return;
        }
        if(requestCode==REQUEST_SL_DEST_DEPT&& resultcode == RESULT_OK) {
            final TextView tv_dest_dept        = (TextView) findViewById(R.id.at_sl_dest_dept);
            ls_code=nvl(data.getStringExtra("cd_code"));
            ls_name=nvl(data.getStringExtra("cd_lname"));
            tv_dest_dept.setText(ls_name);
            data_ocodelist[0].sl_dest_dept=ls_code;
        }
        // The remark is written only to the view. It reaches the record when get_data copies
        // at_sl_rem during save.
        if(requestCode==REQUEST_SL_REM&& resultcode == RESULT_OK) {
            String ls_txt=null;
            ls_txt=nvl(data.getStringExtra("DATA"));
            final TextView tv_sl_rem     = (TextView) findViewById(R.id.at_sl_rem);
            tv_sl_rem.setText(ls_txt);
        }
    }
    /**
     * Looks up the "DS05" entry for ls_tcd and splits it at the first "@" only. "D01@Main" gives
     * code "D01" and name "Main", and "D01@A@B" gives name "A@B". An entry with no "@" yields one
     * part and leaves the record unchanged.
     */
    private void set_to_dept(){
        dsappclass ds          = new dsappclass();
        String ls_buff= ds.get_value("DS05",ls_tcd);
        String[] ls_buff_ar     = ls_buff.split("@",2);
        if (ls_buff_ar.length>1 && ls_buff_ar[1]!=null){
            data_ocodelist[0].sl_dest_dept=ls_buff_ar[0];
            data_ocodelist[0].dest_nm=ls_buff_ar[1];
            data_ocodelist[0].sl_dest_wh=ls_tcd;
            final TextView tv_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            // The field briefly shows the department code here. In onCreate, viewlist runs
            // afterwards and replaces it with dest_nm.
            tv_dest_dept.setText(data_ocodelist[0].sl_dest_dept);
            final TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }
    }
    private boolean action_key(String arg){
        final TextView t_ccode   = (TextView) findViewById(R.id.ccode);
        final EditText et_ccode   = (EditText) findViewById(R.id.ccode);
        viewlist();
        return true;
    }
    /**
     * TYPE_NULL keeps the soft keyboard from opening, so these fields change only through pickers
     * or code. Each id must be an EditText in the layout, or the cast throws ClassCastException.
     */
    private void set_key(){
        final EditText tv_at_sl_key        = (EditText) findViewById(R.id.at_sl_key);
        tv_at_sl_key.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_date        = (EditText) findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_jaho        = (EditText) findViewById(R.id.at_sl_jaho);
        tv_at_sl_jaho.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_jaho_det        = (EditText) findViewById(R.id.at_sl_jaho_det);
        tv_at_sl_jaho_det.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_dest_dept        = (EditText) findViewById(R.id.at_sl_dest_dept);
        tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_depart_dept        = (EditText) findViewById(R.id.at_sl_depart_dept);
        tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_box        = (EditText) findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_cbox        = (EditText) findViewById(R.id.at_sl_cbox);
        tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_user        = (EditText) findViewById(R.id.at_user);
        tv_at_user.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_sl_rem        = (EditText) findViewById(R.id.at_sl_rem);
        tv_at_sl_rem.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_fwh        = (EditText) findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_twh        = (EditText) findViewById(R.id.at_twh);
        tv_at_twh.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_kg_su        = (EditText) findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType(InputType.TYPE_NULL);
        final EditText tv_at_amnt        = (EditText) findViewById(R.id.at_amnt);
        tv_at_amnt.setInputType(InputType.TYPE_NULL);
    }
    /**
     * sl_jaho decides between clearing every field and showing the record. In the record branch,
     * the destination and user fields show names (dest_nm, dest_user_nm), while both warehouse
     * fields show codes.
     */
    private void viewlist(){
        if (data_ocodelist[0].sl_jaho==null){
            final TextView tv_at_sl_key        = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText("");
            final TextView tv_at_sl_date        = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText("");
            final TextView tv_at_sl_jaho        = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText("");
            final TextView tv_at_sl_jaho_det        = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText("");
            final TextView tv_at_sl_dest_dept        = (TextView) findViewById(R.id.at_sl_dest_dept);
            tv_at_sl_dest_dept.setText("");
            final TextView tv_at_sl_depart_dept        = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText("");
            final TextView tv_at_sl_box        = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText("");
            final TextView tv_at_sl_rem        = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText("");
            final TextView tv_at_sl_cbox        = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText("");
            final TextView tv_at_user        = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText("");
            final TextView tv_at_fwh        = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText("");
            final TextView tv_at_twh        = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText("");
        }else{
            final TextView tv_at_sl_key        = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText(data_ocodelist[0].sl_key);
            final TextView tv_at_sl_date        = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText(data_ocodelist[0].sl_date);
            final TextView tv_at_sl_jaho        = (TextView) findViewById(R.id.at_sl_jaho);
            tv_at_sl_jaho.setText(data_ocodelist[0].sl_jaho);
            final TextView tv_at_sl_jaho_det        = (TextView) findViewById(R.id.at_sl_jaho_det);
            tv_at_sl_jaho_det.setText(data_ocodelist[0].sl_jaho_det);
            final TextView tv_at_sl_dest_dept        = (TextView) findViewById(R.id.at_sl_dest_dept);
            tv_at_sl_dest_dept.setText(data_ocodelist[0].dest_nm);
            final TextView tv_at_sl_depart_dept        = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText(data_ocodelist[0].depart_nm);
            final TextView tv_at_sl_box        = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText(data_ocodelist[0].sl_box);
            final TextView tv_at_sl_rem        = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText(data_ocodelist[0].sl_rem);
            final TextView tv_at_sl_cbox        = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText(data_ocodelist[0].sl_cbox);
            final TextView tv_at_user        = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText(data_ocodelist[0].dest_user_nm);
            final TextView tv_at_fwh        = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);
            final TextView tv_at_twh        = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }
    }
    private void init_var(){
        // The bound 2 matches the array length set at the field declaration. Both must change
        // together.
        for(int im=0;im<2;im++){
            data_ocodelist[im]=new o_codelist();
        }
    }

    /**
     * get_data must run first so that the JSON reflects what the fields currently show. The return
     * value is the server's answer on success, or "" after an error. The save handler ignores it
     * and relies on dsancappv12.ds_web_err instead.
     */
    private String update(){
        get_data();
        gs_database="astro";
        String Url="anda/Anda_json_send.asp";
        String ls_Parm="";
        // pm_key is always sent empty, because ls_Parm is never assigned. The user id and pass
        // values are appended exactly as stored, apart from the removed newlines.
        String l_url=gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&pm_key="+ls_Parm;
// 1.JSON 데이터 생성 및 데이터 삽입
        String lXml=json_mk();
// 2.DB 업데이트
        dsappclass ds          = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url,lXml);
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_2();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }else{
            ds.play_1();
        }
        return ls_seq;
    }
    /**
     * Builds {"QueryCD":"MJB5","Sabun":gw_user,"Column":...,"Argment":[row]}, where row holds one
     * object. The record's fields go into row with the fixed values AG_SET "1", SL_TYPE "MAR1" and
     * SL_RET_CUNT "0", plus the customer passed in as cd_cust.
     */
    private String json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try{
            // A null sl_jaho sends nothing. After get_data the field holds view text, which is a
            // string, so at save time the row is built.
            if (data_ocodelist[0].sl_jaho==null){
                return "";

            }else{
                jsonObject.put("AG_SET",       "1");
                jsonObject.put("SL_KEY",       data_ocodelist[0].sl_key);
                jsonObject.put("SL_DATE",      data_ocodelist[0].sl_date);
                jsonObject.put("SL_JAHO",      data_ocodelist[0].sl_jaho);
                jsonObject.put("SL_JAHO_DET",  data_ocodelist[0].sl_jaho_det);
                jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept);
                jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user);
                jsonObject.put("SL_DEST_WH",   data_ocodelist[0].sl_dest_wh);
                jsonObject.put("SL_DEPART_DEPT",data_ocodelist[0].sl_depart_dept);
                jsonObject.put("SL_DEPART_USER",data_ocodelist[0].sl_depart_user);
                jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);
                jsonObject.put("SL_BOX",       data_ocodelist[0].sl_box );
                jsonObject.put("SL_DOC",       data_ocodelist[0].sl_doc);
                jsonObject.put("SL_REM",       data_ocodelist[0].sl_rem);
                jsonObject.put("SL_CBOX",      data_ocodelist[0].sl_cbox);
                jsonObject.put("JAHO_BOX",     data_ocodelist[0].jaho_box);
                jsonObject.put("JAHO_BOX_SU",  data_ocodelist[0].jaho_box_su);
                jsonObject.put("SL_CUST",      is_cust);
                jsonObject.put("SL_TYPE",       "MAR1");
                jsonObject.put("SL_RET_CUNT",  "0");
                jsonArray.put(jsonObject);

            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD","MJB5" );
            json.put("Sabun",gw_user);
            // Each name here has a matching key in the row object, though not in the same order
            // (SL_TYPE and SL_CUST are swapped).
            json.put("Column","AG_SET, SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX,  JAHO_BOX, JAHO_BOX_SU, SL_TYPE, SL_CUST,   SL_RET_CUNT");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }
    /**
     * Only these seven views are read back into the record. Destination department, user, both
     * warehouses and the box list were written into the record directly, by onCreate or
     * onActivityResult. is_rgst_dt is stamped with the current time.
     */
    public void get_data(){
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);
        final TextView tv_at_sl_key        = (TextView) findViewById(R.id.at_sl_key);
        data_ocodelist[0].sl_key=tv_at_sl_key.getText().toString();
        final TextView tv_at_sl_date        = (TextView) findViewById(R.id.at_sl_date);
        data_ocodelist[0].sl_date=tv_at_sl_date.getText().toString();
        final TextView tv_at_sl_jaho        = (TextView) findViewById(R.id.at_sl_jaho);
        data_ocodelist[0].sl_jaho=tv_at_sl_jaho.getText().toString();
        final TextView tv_at_sl_jaho_det        = (TextView) findViewById(R.id.at_sl_jaho_det);
        data_ocodelist[0].sl_jaho_det=tv_at_sl_jaho_det.getText().toString();
        final TextView tv_at_sl_box        = (TextView) findViewById(R.id.at_sl_box);
        data_ocodelist[0].sl_box=tv_at_sl_box.getText().toString();
        final TextView tv_at_sl_rem        = (TextView) findViewById(R.id.at_sl_rem);
        data_ocodelist[0].sl_rem=tv_at_sl_rem.getText().toString();
        final TextView tv_at_sl_cbox        = (TextView) findViewById(R.id.at_sl_cbox);
        data_ocodelist[0].sl_cbox=tv_at_sl_cbox.getText().toString();
    }
    /**
     * Null becomes "" and other values are trimmed, so " 12 " returns "12". Callers can call
     * equals and split on the result without a null check.
     */
    private String nvl(String arg){
        if(arg==null){arg="";}
        return arg.trim();
    }
    /**
     * Holds one record's values as strings. Several codes travel with a display name: sl_dest_dept
     * with dest_nm, sl_depart_dept with depart_nm, sl_depart_user with depart_user_nm, and
     * sl_dest_user with dest_user_nm. jaho_box stores the '%'-joined list from the selection
     * screen, and jaho_box_su stores its count.
     */
    class  o_codelist        {
        String sl_key=null;
        String sl_date=null;
        String sl_jaho=null;
        String sl_jaho_det=null;
        String sl_dest_dept=null;
        String dest_nm=null;
        String sl_depart_dept=null;
        String depart_nm=null;
        String sl_box=null;
        String sl_depart_user=null;
        String depart_user_nm=null;
        String sl_depart_wh=null;
        String sl_dest_wh=null;
        String sl_dest_user=null;
        String dest_user_nm=null;
        String sl_doc=null;
        String sl_rem=null;
        String sl_tm=null;
        String sl_cbox=null;
        String jaho_box=null;
        String jaho_box_su=null;
    }
}
