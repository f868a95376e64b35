/*
 * Runs an edit screen for one record. onCreate loads connection settings from the "velmerex"
 * shared preferences, copies the record's fields from the launching Intent's extras into
 * data_ocodelist[0], blocks typing in the fields and renders them. After that, fields change only
 * through picker activities started for a result, and onActivityResult writes each picked code
 * into data_ocodelist[0] and its display name into the matching view. All handlers share the
 * li_popup flag, so only one picker or save runs at a time. Saving runs get_data, then json_mk,
 * then an HTTP upload through dsappclass, and a non-empty returned sequence closes the screen with
 * RESULT_OK.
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

/**
 * Holds the record being edited in data_ocodelist[0] and the connection settings in the public
 * String fields. The REQUEST_* ints are the request codes that onActivityResult matches against.
 */
public class mjp01b04s1Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;
    // 기존 변수 선언

    //환경변수
    private SharedPreferences.Editor mEditPreference = null; // 환경변수 설정
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Two slots are allocated and init_var fills both, but every read and write in this class uses
     * slot 0. Both slots are null until init_var runs, so no field may be touched before that
     * call.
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
     * These request codes are passed to startActivityForResult and compared in onActivityResult.
     * Each must stay distinct, because two equal values would run two result branches for one
     * picker.
     */
    public int REQUEST_PROCESS = 1;
    public int REQUEST_SL_BOX = 2;
    public int REQUEST_SL_JAHO = 3;
    public int REQUEST_SL_DEST_DEPT = 4;
    public int REQUEST_USER = 5;
    public int REQUEST_SL_REM = 6;
    public int REQUEST_TWH = 7;
    public int REQUEST_SELECT = 8;
    public String is_rgst_dt = null;
    public int skey = 0;
    public String ls_key = null;
    /**
     * Re-entry guard: 0 means idle and 1 means a picker or save is in progress. Click handlers act
     * only at 0 and then set 1. onActivityResult and a failed save put it back to 0, and update()
     * does nothing while it is 0.
     */
    public int li_popup = 0;
    public String ls_org_jh_code = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        super.onCreate(savedInstanceState);
        // Every findViewById id used in this class must exist in this layout, or the casts and
        // calls on the found views fail.
        setContentView(R.layout.activity_mjp01b03s1);
        this.setTitle("마른김입고(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");
        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE );
        mEditPreference = mPreference.edit();
        // The preference keys differ from the fields they fill: gs_pass comes from ds_en_ckey and
        // gs_database from gw_database. The user id and gs_pass are later placed in the upload URL
        // in update().
        gs_url =        mPreference.getString("gs_url",null); // 실행 IP
        gs_pass =       mPreference.getString("ds_en_ckey",null);
        gs_ckey =       mPreference.getString("gs_ckey",null);
        gw_user =       mPreference.getString("gs_user",null); // 사원코드
        gs_database =   mPreference.getString("gw_database",null);    // DB명
        ds_en_userid =  mPreference.getString("ds_en_userid",null);
        ds_en_pass =    mPreference.getString("ds_en_pass",null);
        // Newlines are stripped because both values go into the query string built in update().
        // Both stored preferences must exist, since a missing key yields null here.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");
        // Must run before the Intent reads below, which write into data_ocodelist[0].
        init_var();

        Intent intent = getIntent();
        // Each extra must be a String, and each goes through nvl, so a missing extra becomes ""
        // and values are trimmed. This block sets all 21 fields of o_codelist, so after it none is
        // null and viewlist takes its non-null branch.
        ls_date = nvl((String) intent.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_key = nvl((String) intent.getSerializableExtra("sl_key"));
        data_ocodelist[0].sl_jaho = nvl((String) intent.getSerializableExtra("sl_jaho"));
        data_ocodelist[0].sl_date = nvl((String) intent.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_jaho_det = nvl((String) intent.getSerializableExtra("sl_jaho_det"));
        data_ocodelist[0].sl_dest_dept = nvl((String) intent.getSerializableExtra("sl_dest_dept"));
        data_ocodelist[0].dest_nm = nvl((String) intent.getSerializableExtra("dest_nm"));
        data_ocodelist[0].sl_depart_dept = nvl((String) intent.getSerializableExtra("sl_depart_dept"));
        data_ocodelist[0].depart_nm = nvl((String) intent.getSerializableExtra("depart_nm"));
        data_ocodelist[0].sl_box = nvl((String) intent.getSerializableExtra("sl_box"));
        data_ocodelist[0].sl_depart_user = nvl((String) intent.getSerializableExtra("sl_depart_user"));
        data_ocodelist[0].depart_user_nm = nvl((String) intent.getSerializableExtra("depart_user_nm"));
        data_ocodelist[0].sl_dest_user = nvl((String) intent.getSerializableExtra("sl_dest_user"));
        data_ocodelist[0].dest_user_nm = nvl((String) intent.getSerializableExtra("dest_user_nm"));
        data_ocodelist[0].sl_doc = nvl((String) intent.getSerializableExtra("sl_doc"));
        data_ocodelist[0].sl_rem = nvl((String) intent.getSerializableExtra("sl_rem"));
        data_ocodelist[0].sl_tm = nvl((String) intent.getSerializableExtra("sl_tm"));
        data_ocodelist[0].sl_cbox = nvl((String) intent.getSerializableExtra("sl_cbox"));
        data_ocodelist[0].sl_depart_wh = nvl((String) intent.getSerializableExtra("sl_depart_wh"));
        data_ocodelist[0].sl_dest_wh = nvl((String) intent.getSerializableExtra("sl_dest_wh"));
        data_ocodelist[0].jaho_box      = nvl((String) intent.getSerializableExtra("jaho_box"));
        data_ocodelist[0].jaho_box_su   = nvl((String) intent.getSerializableExtra("jaho_box_su"));

        set_key();		// 입력 항목 inputtype=0 설정
        // get_data later reads seven of these views back, so whatever is displayed here for those
        // fields is what gets saved.
        viewlist();

///////////////////////////////////////////////// 버튼 및 화면 이벤트 선언 /////////////
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // li_popup is set to 1 before update(), which returns "" while it is 0. A
                // non-empty sequence ends the screen with RESULT_OK. A result of "" (an upload
                // error or an empty reply) clears the flag so the button can be pressed again.
                if (li_popup == 0) {
                    li_popup = 1;
                    String ls_str = update();
                    if (!ls_str.equals("")) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        li_popup = 0;
                    }
                }
            }
        });
        TextView t_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
        t_at_sl_cbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Passes the current jaho detail as depart_dept, the departure warehouse as
                    // whcd, and the last box selection with its counts. The reply is handled in
                    // the REQUEST_SELECT branch of onActivityResult.
                    Intent ba = new Intent(mjp01b04s1Activity.this, mjjahof2mselectboxActivity.class);
                    // 파라메터 설정
                    ba.putExtra("depart_dept", data_ocodelist[0].sl_jaho_det );
                    ba.putExtra("whcd",        data_ocodelist[0].sl_depart_wh );
                    ba.putExtra("jaho_box",    data_ocodelist[0].jaho_box );
                    ba.putExtra("jaho_box_su", data_ocodelist[0].jaho_box_su );
                    ba.putExtra("qtype", "9");
                    ba.putExtra("edit", "9");

                    startActivityForResult(ba, REQUEST_SELECT);
                }
            }
        });

        TextView t_twh = (TextView) findViewById(R.id.at_twh);
        // Made non-focusable so a single tap fires the click listener instead of first moving
        // focus into the field.
        t_twh.setFocusable(false);
        t_twh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Opens the code picker with cd_utype MJ18, scoped to the logged-in department
                    // from dsancappv12.gs_dept. The returned cd_code and cd_lname are handled in
                    // the REQUEST_TWH branch.
                    Intent inf2_barcode = new Intent(mjp01b04s1Activity.this, codef2ptypeActivity.class);
                    inf2_barcode.putExtra("cd_utype", "MJ18");
                    inf2_barcode.putExtra("cd_type", dsancappv12.gs_dept);
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_TWH);
                }
            }
        });

        TextView t_user = (TextView) findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Same picker pattern with code type 0001. The chosen code becomes
                    // sl_dest_user in onActivityResult.
                    Intent inf2_barcode = new Intent(mjp01b04s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }
            }
        });

        TextView t_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
        t_sl_rem.setFocusable(false);
        t_sl_rem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    // Opens the text screen with an empty DATA extra, so entry starts blank rather
                    // than from the current at_sl_rem text. The result replaces that text.
                    Intent ba = new Intent(mjp01b04s1Activity.this, getTextActivity.class);

                    // 파라메터 설정
                    ba.putExtra("DATA", "");
                    startActivityForResult(ba, REQUEST_SL_REM);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every result, including RESULT_CANCELED, so backing out of any picker
        // re-enables all handlers.
        li_popup = 0;
        // The view shows the warehouse name while sl_dest_wh keeps the code, and json_mk sends the
        // code.
        if (requestCode == REQUEST_TWH && resultcode == RESULT_OK) {
            TextView tv_twh = (TextView) findViewById(R.id.at_twh);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_twh.setText(ls_name);
            data_ocodelist[0].sl_dest_wh = ls_code;
        }
        // The chosen code goes to sl_dest_user. If it stays "", json_mk sends dsancappv12.gS_user
        // instead.
        if (requestCode == REQUEST_USER && resultcode == RESULT_OK) {
            TextView tv_user = (TextView) findViewById(R.id.at_user);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_dest_user = ls_code;
        }

        if (requestCode == REQUEST_SELECT && resultcode == RESULT_OK) {
            TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            // Prefixing "0" lets an empty field parse as 0: "" gives "0", which is 0, and "3"
            // gives "03", which is 3. A count above 0 returns early, so a new selection is ignored
            // once a positive count is shown, including one loaded from the Intent.
            int li_csu = Integer.parseInt("0" + tv_sl_cbox.getText().toString());
            if (li_csu > 0) {
                return;
            }
            // jaho_box and jaho_box_su live only in data_ocodelist[0], not in a view. get_data
            // does not overwrite them, so they reach json_mk exactly as set here.
            data_ocodelist[0].jaho_box = nvl(data.getStringExtra("sl_jaho_det"));
            data_ocodelist[0].jaho_box_su = nvl(data.getStringExtra("sl_su"));
            // The picker returns codes joined by "%", and the count shown is the number of parts:
            // "A%B%C" gives 3. Java's split drops trailing empty parts, so "A%B%" gives 2, and an
            // empty result is counted as 0.
            String[] ls_jcode = nvl(data.getStringExtra("sl_jaho_det")).split("%");
            int li_num = data_ocodelist[0].jaho_box.equals("") ? 0 : ls_jcode.length;
            tv_sl_cbox.setText(String.valueOf(li_num));
          }
        if (requestCode == REQUEST_SL_BOX && resultcode == RESULT_OK) {
            TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            int li_csu = Integer.parseInt("0" + tv_sl_cbox.getText().toString());
            // IN_NUM must be an integer string for parseInt. Negative values display as 0, so -2
            // shows "0" while 5 shows "5".
            String ls_no = nvl(data.getStringExtra("IN_NUM"));
            int li_num = Integer.parseInt(ls_no);
            if (li_num >= 0) {
                tv_sl_cbox.setText(String.valueOf(li_num));
            } else {
                tv_sl_cbox.setText("0");
            }
         }
        // The remark only lands in at_sl_rem, and get_data copies it into sl_rem on save.
        if (requestCode == REQUEST_SL_REM && resultcode == RESULT_OK) {
            String ls_txt = nvl(data.getStringExtra("DATA"));
            TextView tv_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_sl_rem.setText(ls_txt);
        }
    }

////////////////////////////////  함수  정의

    private boolean action_key(String arg) {
        TextView t = (TextView) findViewById(R.id.ccode);
        EditText edt = (EditText) findViewById(R.id.ccode);
        viewlist();

        return true;
    }

    /**
     * Sets TYPE_NULL on each listed field so no soft keyboard opens and nothing can be typed.
     * Values come only from the Intent and from picker results. Each id must name an EditText,
     * since the views are cast to EditText.
     */
    private void set_key() {
        EditText tv_at_sl_key = (EditText)  findViewById(R.id.at_sl_key);
        tv_at_sl_key.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_date = (EditText)  findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_jaho = (EditText)  findViewById(R.id.at_sl_jaho);
        tv_at_sl_jaho.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_jaho_det = (EditText)  findViewById(R.id.at_sl_jaho_det);
        tv_at_sl_jaho_det.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_dest_dept = (EditText)  findViewById(R.id.at_sl_dest_dept);
        tv_at_sl_dest_dept.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_depart_dept = (EditText)  findViewById(R.id.at_sl_depart_dept);
        tv_at_sl_depart_dept.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_box = (EditText)  findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_cbox = (EditText)  findViewById(R.id.at_sl_cbox);
        tv_at_sl_cbox.setInputType( InputType.TYPE_NULL );

        EditText tv_at_user = (EditText)  findViewById(R.id.at_user);
        tv_at_user.setInputType( InputType.TYPE_NULL );
        EditText tv_at_sl_rem = (EditText)  findViewById(R.id.at_sl_rem);
        tv_at_sl_rem.setInputType( InputType.TYPE_NULL );
        EditText tv_at_fwh = (EditText)  findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType( InputType.TYPE_NULL );
        EditText tv_at_twh = (EditText)  findViewById(R.id.at_twh);
        tv_at_twh.setInputType( InputType.TYPE_NULL );
        EditText tv_at_kg_su = (EditText)  findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType( InputType.TYPE_NULL );
        EditText tv_at_amnt = (EditText)  findViewById(R.id.at_amnt);
        tv_at_amnt.setInputType( InputType.TYPE_NULL );
    }
    /**
     * Copies data_ocodelist[0] into the views, or blanks them when sl_jaho is null. Department
     * views show the names (dest_nm, depart_nm) rather than the codes, and the user view shows
     * dest_user_nm.
     */
    private void viewlist() {

            if ( data_ocodelist[0].sl_jaho == null ) {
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
            // The user field shows the destination user's name, as a pick from REQUEST_USER does.
            tv_at_user.setText(data_ocodelist[0].dest_user_nm);
            // Both warehouse views show raw codes here, while a REQUEST_TWH pick later replaces
            // at_twh with a name.
            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);
            TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }
    }
    /**
     * Replaces both slots with new o_codelist objects whose fields are all null. Calling it again
     * discards any values already loaded.
     */
    private void init_var() {
        for ( int im=0; im < 2; im++ ) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Holder for one record's fields, all starting as null. Several code fields have a paired
     * display-name field (dest_nm, depart_nm, depart_user_nm, dest_user_nm) that is shown but not
     * put into json_mk's payload. sl_tm is not sent either.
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
        String sl_box = null ;
        String sl_depart_user  = null;
        String depart_user_nm  = null;
        String sl_depart_wh    = null;
        String sl_dest_wh      = null;
        String sl_dest_user    = null;
        String dest_user_nm     = null;
        String sl_doc = null;
        String sl_rem = null;
        String sl_tm = null;
        String sl_cbox = null;
        String jaho_box    = null;
        String jaho_box_su = null;
    }

    /**
     * Returns the sequence string from the server, or "" on failure. It needs li_popup to be 1, as
     * set by the save handler; otherwise it returns "" without any network call.
     */
    private String update() {

        if (li_popup == 0) {
            return "";
        }

        // Reads the views back first, so json_mk serializes what is on screen.
        get_data();		// 자료를 가져온다.
        gs_database = "astro";    // DB명
        String  Url = "anda/Anda_json_send.asp";
        String ls_Parm     = "";
        // The URL is gs_url, a slash and the script path, followed by query parameters utest1
        // (user id), utest3 (gs_pass) and pm_key, which is empty. The values are appended as they
        // are.
        String l_url = gs_url + "/" + Url +  "?utest1=" + ds_en_userid + "&utest3=" + gs_pass   + "&pm_key=" + ls_Parm ;
        String lXml = json_mk();	// 전송할 JSON 생성
        dsappclass	   ds = new dsappclass();
        // dsappclass signals errors through the shared static dsancappv12.ds_web_err rather than
        // the return value, so that field is checked right after the call.
        String ls_seq  = ds.web_upload_json( l_url, lXml );
        // On error, play_1 runs, a toast shows the error text, and "" is returned so the save
        // handler re-enables the button.
        if (!dsancappv12.ds_web_err.equals("") ) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다." + "1"+ dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }
        // The success path runs play_2 and hands the server's sequence back to the save handler.
        ds.play_2();
        return ls_seq;
    }

    /**
     * Builds the payload: an outer object with QueryCD MJ17, Sabun (gw_user), a Column string
     * naming the 18 keys in the order they are put, and Argment, a one-element array holding the
     * record. AG_SET is always "1" and SL_RET_CUNT is always "0".
     */
    private String json_mk() {
        JSONObject          json        = new JSONObject();
        JSONArray jsonArray     = new JSONArray();
        JSONObject jsonObject   = new JSONObject();

        try  {
            // Returns "" before any object is built when sl_jaho is null. After get_data it holds
            // the at_sl_jaho text, so on the save path it is not null.
            if ( data_ocodelist[0].sl_jaho == null ) {
                return "";
            }
            jsonObject.put("AG_SET",        "1");
            jsonObject.put("SL_KEY",        data_ocodelist[0].sl_key);
            jsonObject.put("SL_DATE",       data_ocodelist[0].sl_date);
            jsonObject.put("SL_JAHO",       data_ocodelist[0].sl_jaho);		// 자호
            jsonObject.put("SL_JAHO_DET",   data_ocodelist[0].sl_jaho_det);
            jsonObject.put("SL_DEST_DEPT",  data_ocodelist[0].sl_dest_dept);
            // sl_dest_user must be non-null here. An empty code falls back to dsancappv12.gS_user.
            jsonObject.put("SL_DEST_USER",  data_ocodelist[0].sl_dest_user.equals("") ? dsancappv12.gS_user : data_ocodelist[0].sl_dest_user);
            jsonObject.put("SL_DEST_WH",    data_ocodelist[0].sl_dest_wh);
            jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
            jsonObject.put("SL_DEPART_USER", data_ocodelist[0].sl_depart_user);
            jsonObject.put("SL_DEPART_WH",   data_ocodelist[0].sl_depart_wh);
            jsonObject.put("SL_BOX",    data_ocodelist[0].sl_box);
            jsonObject.put("SL_DOC",    data_ocodelist[0].sl_doc);
            jsonObject.put("SL_REM",    data_ocodelist[0].sl_rem);
            jsonObject.put("SL_CBOX",   data_ocodelist[0].sl_cbox);
            jsonObject.put("JAHO_BOX",    data_ocodelist[0].jaho_box);
            jsonObject.put("JAHO_BOX_SU", data_ocodelist[0].jaho_box_su);

            jsonObject.put("SL_RET_CUNT",   "0");
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "MJ17");
            json.put("Sabun",   gw_user);
            // Lists the same keys in the same order as the record object above, so adding a field
            // means changing both places.
            json.put("Column",  "AG_SET, SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, " +
                    "SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, " +
                    "SL_BOX, SL_DOC, SL_REM,  " +
                    "SL_CBOX, JAHO_BOX, JAHO_BOX_SU,  SL_RET_CUNT");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }
    /**
     * Copies the text of seven views back into data_ocodelist[0] and stamps is_rgst_dt with the
     * current time. Warehouse, user and box codes set by pickers, along with the remaining Intent
     * values, are not read from views, so they keep what onCreate or onActivityResult stored.
     */
    public void get_data() {
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);

        TextView tv_at_sl_key = (TextView)  findViewById(R.id.at_sl_key);
        data_ocodelist[0].sl_key = tv_at_sl_key.getText().toString();
        TextView tv_at_sl_date = (TextView)  findViewById(R.id.at_sl_date);
        data_ocodelist[0].sl_date = tv_at_sl_date.getText().toString();
        TextView tv_at_sl_jaho = (TextView)  findViewById(R.id.at_sl_jaho);
        data_ocodelist[0].sl_jaho = tv_at_sl_jaho.getText().toString();
        TextView tv_at_sl_jaho_det = (TextView)  findViewById(R.id.at_sl_jaho_det);
        data_ocodelist[0].sl_jaho_det = tv_at_sl_jaho_det.getText().toString();
        TextView tv_at_sl_box = (TextView)  findViewById(R.id.at_sl_box);
        data_ocodelist[0].sl_box = tv_at_sl_box.getText().toString();
        TextView tv_at_sl_rem = (TextView)  findViewById(R.id.at_sl_rem);
        data_ocodelist[0].sl_rem = tv_at_sl_rem.getText().toString();
        TextView tv_at_sl_cbox = (TextView)  findViewById(R.id.at_sl_cbox);
        data_ocodelist[0].sl_cbox = tv_at_sl_cbox.getText().toString();
    }

    /**
     * Maps null to "" and trims any other value, so "  A01 " becomes "A01". Every Intent extra and
     * picker result in this class passes through it.
     */
    private String nvl(String str) {
        if (str == null) {
            return "";
        } else {
            str = str.trim();
            return str;
        }
    }


}
