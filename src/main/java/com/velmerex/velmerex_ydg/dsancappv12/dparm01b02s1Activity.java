/*
 * Runs a production-entry form that loads one record from the launching intent, lets the user
 * change its total quantity and per-box quantity through a calculator pad, and posts the record as
 * JSON to a web endpoint. onCreate reads connection settings from shared preferences, allocates
 * the record slots, copies the intent extras into slot 0, locks the fields against typing and
 * displays them. Calculator results arrive in onActivityResult, which recomputes the box count
 * from total and per-box quantity and writes it to both screen and record. Saving builds the JSON
 * from slot 0 and, on a non-empty result, returns RESULT_OK and closes.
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

public class dparm01b02s1Activity extends AppCompatActivity {

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Request codes passed to startActivityForResult; of these, only REQUEST_IP_SU and
     * REQUEST_BOX_SU are started and handled in this class.
     */
    public String gs_runurl = null;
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


    public int REQUEST_PROCESS = 1;
    public int REQUEST_LINE = 2;
    public int REQUEST_KG = 3;
    public int REQUEST_BOX_SU = 4;
    public int REQUEST_CUST = 5;
    public int REQUEST_IP_SU = 6;
    public int REQUEST_JAHO = 7;
    public int REQUEST_PROD = 8;
    public int REQUEST_USER = 9;
    public int REQUEST_ACT_TXT = 10;
    public int REQUEST_AMNT = 11;
    public int REQUEST_TWH = 12;

    public String is_rgst_dt = null;

    public String ls_whcd_nm = null;
    public int skey = 0;

    public String ls_key = null;

    /**
     * Reentrancy flag: 1 while a save is running or the calculator pad is open, 0 when idle, so
     * repeated taps cannot start a second save or pad.
     */
    public int li_popup = 0;

    public String ls_whcd = "A01";
    public String ls_org_jh_code = "";

    public SimpleAdapter sa;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    private static final int CAMERA_CAPTURE = 0;

    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();


    // 각 폼별로 다른 부분
    // ---------------------------------------------------------------------------------------------//
    class o_codelist {
        /**
         * Each value is kept as a string as received from the intent or produced by
         * onActivityResult, and null means not set.
         */
        String wh_add = null;
        String cd_type = null;
        String sl_date = null;
        String sl_su = null;
        String sl_box = null;
        String sl_tsu = null;
    }

// ---------------------------------------------------------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsp01b02s1);

        setTitle("생산등록("+ dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        /* Preferences 정보 가져오기  */
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Each value falls back to null when its key is absent.
        gs_url = this.mPreference.getString("gs_url", null);
        gs_pass = this.mPreference.getString("ds_en_ckey", null);
        gs_ckey = this.mPreference.getString("gs_ckey", null);
        gw_user = this.mPreference.getString("gs_user", null);
        gs_database = this.mPreference.getString("gw_database", null);
        ds_en_userid = this.mPreference.getString("ds_en_userid", null);
        ds_en_pass = this.mPreference.getString("ds_en_pass", null);
        // Newlines are stripped because both values are later placed directly into the save URL
        // query string.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        // Must run before the intent extras are copied, because the array slots start out null.
        init_var();

        // 각 폼별로 다른 부분
        // ---------------------------------------------------------------------------------------------//
        Intent intent = getIntent();
        ls_date = (String)intent.getSerializableExtra("wh_jh_mkdate");

        data_ocodelist[0].wh_add = (String)intent.getSerializableExtra("wh_add");
        data_ocodelist[0].cd_type = (String)intent.getSerializableExtra("cd_type");
        data_ocodelist[0].sl_date = (String)intent.getSerializableExtra("sl_date");

        data_ocodelist[0].sl_su   = (String)intent.getSerializableExtra("sl_su");
        data_ocodelist[0].sl_tsu  = (String)intent.getSerializableExtra("sl_tsu");
        data_ocodelist[0].sl_box  = (String)intent.getSerializableExtra("sl_box");

        // ---------------------------------------------------------------------------------------------//

        set_key();

        viewlist();

        /* 저장 버튼 click 시 */
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The flag is reset after update() returns; when the save succeeds, finish() has
                // already been called.
                if (li_popup == 0) {
                    li_popup = 1;

                    // update() returns an empty string on failure or when there is nothing to
                    // send, so only a non-empty result closes the form.
                    if (!update().equals("")) {

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);

                        finish();
                    }

                    li_popup = 0;
                }
            }
        });

        /* 총수량 변경 클릭시 */
        TextView t_at_tsu = (TextView) findViewById(R.id.at_tsu);
        t_at_tsu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (li_popup == 0) {
                    // The flag stays 1 until onActivityResult clears it, blocking other pads and
                    // the save meanwhile.
                    li_popup = 1;

                    Intent inf2_barcode = new Intent(dparm01b02s1Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_IP_SU);
                }
            }
        });


        /* BOX당 수량 변경 클릭시 */
        TextView t_at_box = (TextView) findViewById(R.id.at_box);
        t_at_box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (li_popup == 0) {
                    li_popup = 1;

                    Intent inf2_barcode = new Intent(dparm01b02s1Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_BOX_SU);
                }
            }
        });


    }

    @Override
    protected  void onActivityResult(int requestcode, int resultcode, Intent data) {

        super.onActivityResult(requestcode, resultcode, data);

        String ls_no = "";
        int  li_num = 0;
        int ld_tsu = 0;
        int ld_box = 0;
        int ld_su = 0;

        // Cleared whatever the request or result code, so a cancelled pad also unlocks the form.
        li_popup = 0;

        /*총수량 변경 처리 */
        if (requestcode == REQUEST_IP_SU && resultcode == RESULT_OK) {
            TextView tv_tsu = (TextView) findViewById(R.id.at_tsu);
            TextView tv_box_su = (TextView) findViewById(R.id.at_box);
            TextView tv_su = (TextView) findViewById(R.id.at_su);

            // Prefixing "0" makes an empty field parse as 0 instead of throwing.
            ld_box = Integer.parseInt("0" + tv_box_su.getText().toString());

            ls_no = data.getStringExtra("IN_NUM");
            li_num = Integer.parseInt("0" + ls_no);
            data_ocodelist[0].sl_tsu = String.valueOf(li_num);
            // Integer division drops the remainder: a total of 25 with 12 per box gives 2 boxes. A
            // zero in either value sets the box count to 0 rather than dividing by zero.
            if (li_num > 0 && ld_box > 0) {
                ld_su = li_num / ld_box;

                tv_su.setText(String.valueOf(ld_su));
                tv_tsu.setText(String.valueOf(li_num));
                data_ocodelist[0].sl_su = String.valueOf(ld_su);
                data_ocodelist[0].sl_tsu = String.valueOf(li_num);
            } else {
                tv_su.setText("0");
                data_ocodelist[0].sl_su = String.valueOf(0);
                tv_tsu.setText(String.valueOf(li_num));
            }
        }

        /* 박스수량 변경 */
        if (requestcode == REQUEST_BOX_SU && resultcode == RESULT_OK) {
            TextView tv_box = (TextView) findViewById(R.id.at_box);
            TextView tv_tsu = (TextView) findViewById(R.id.at_tsu);
            TextView tv_su = (TextView) findViewById(R.id.at_su);

            // The total is read from the screen field, which holds the last displayed total.
            ld_tsu = Integer.parseInt("0"+ tv_tsu.getText().toString());
            ls_no = data.getStringExtra("IN_NUM");
            li_num = Integer.parseInt("0" + ls_no);
            data_ocodelist[0].sl_box = String.valueOf(li_num);
            // Same rule with the per-box value as divisor: total 30 and new per-box 7 gives 30 / 7
            // = 4.
            if (li_num > 0 && ld_tsu > 0) {
                ld_su = ld_tsu / li_num;

                tv_su.setText(String.valueOf(ld_su));
                tv_box.setText(String.valueOf(li_num));
                data_ocodelist[0].sl_su = String.valueOf(ld_su);
                data_ocodelist[0].sl_box = String.valueOf(li_num);
            } else {
                tv_box.setText(String.valueOf(li_num));
                tv_su.setText("0");
                data_ocodelist[0].sl_su = String.valueOf(0);
            }
        }


    }

    /* action_key 처리  */
    private boolean action_key(String arg) {
        // Only redraws the fields from the record; the argument and return value do not affect
        // anything.
        viewlist();
        return true;
    }

    // key 설정
    private void set_key() {

        /* 날자 설정 */
        EditText tv_at_date = (EditText) findViewById(R.id.at_date);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // calculator pad or code.
        tv_at_date.setInputType(InputType.TYPE_NULL);

        /* SU 설정 */
        EditText tv_at_su = (EditText) findViewById(R.id.at_su);
        tv_at_su.setInputType(InputType.TYPE_NULL);

        /* 총수량 설정 */
        EditText tv_at_tsu = (EditText) findViewById(R.id.at_tsu);
        tv_at_tsu.setInputType(InputType.TYPE_NULL);

        /* 박스수량 설정 */
        EditText tv_at_box = (EditText) findViewById(R.id.at_box);
        tv_at_box.setInputType(InputType.TYPE_NULL);



    }

    /* 생산 등록 조회 */
    private void viewlist() {

        // A null sl_su is taken to mean no record was supplied, so all four fields are blanked;
        // otherwise each field shows its record value.
        if(data_ocodelist[0].sl_su == null) {
            TextView tv_at_type = (TextView) findViewById(R.id.at_date);
            tv_at_type.setText("");
            TextView tv_at_su = (TextView) findViewById(R.id.at_su);
            tv_at_su.setText("");
            TextView tv_at_tsu = (TextView) findViewById(R.id.at_tsu);
            tv_at_tsu.setText("");
            TextView tv_at_box = (TextView) findViewById(R.id.at_box);
            tv_at_box.setText("");
        }
        else {
            TextView tv_at_type = (TextView) findViewById(R.id.at_date);
            tv_at_type.setText(data_ocodelist[0].sl_date);
            TextView tv_at_su = (TextView) findViewById(R.id.at_su);
            tv_at_su.setText(data_ocodelist[0].sl_su);
            TextView tv_at_box = (TextView) findViewById(R.id.at_box);
            tv_at_box.setText(data_ocodelist[0].sl_box);
            TextView tv_at_tsu = (TextView) findViewById(R.id.at_tsu);
            tv_at_tsu.setText(data_ocodelist[0].sl_tsu);
        }

    }

    // 배열 초기화
    private void init_var() {
        // Both slots are allocated, though this class reads and writes slot 0 only.
        for (int im = 0; im < 2; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /*  저장 처리  */
    private String update() {

        dsappclass ds = new dsappclass();
        String l_url = null;
        String Url = null;
        String lXml = null;
        String ls_seq = null;

        // Cleared before the upload so that an error left by an earlier call is not mistaken for
        // one from this save.
        dsancappv12.ds_web_err = "";

        get_data();

        // Overwrites the value loaded from preferences in onCreate.
        gs_database = "astro";
        Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";

        // The user id and password go into the query string, with pm_key left empty, while the
        // record itself travels in the JSON body.
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

        lXml = json_mk();

        ls_seq = ds.web_upload_json(l_url, lXml);

        // Failure is detected through the shared static error string, not through the returned
        // value; on error the user sees a toast and an empty string goes back to the save handler.
        if (!dsancappv12.ds_web_err.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }

        return ls_seq;
    }

    // 전송용 json_mk 생성
    private String json_mk() {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();


        try {
            // Without a box count there is nothing to send, and the empty string flows through
            // update() so the form stays open.
            if(data_ocodelist[0].sl_su == null) {
                return "";
            }
            // Builds a one-element argument array for the record; wh_add is not included.
            jsonObject.put("AG_SET", "1");
            jsonObject.put("CD_TYPE", data_ocodelist[0].cd_type);
            jsonObject.put("SL_DATE", data_ocodelist[0].sl_date);
            jsonObject.put("SL_SU", data_ocodelist[0].sl_su);
            jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);
            jsonObject.put("SL_TSU", data_ocodelist[0].sl_tsu);

            jsonArray.put(jsonObject);
        } catch ( JSONException e) {
            e.printStackTrace();
        }



        // The envelope names the query code and user, and the Column string lists the argument
        // keys in the order they were put.
        try {
            json.put("QueryCD", "DJ12");
            json.put("Sabun", gw_user);
            json.put("Column", "AG_SET, CD_TYPE, SL_DATE, SL_SU, SL_BOX, SL_TSU");
            json.put("Argment", jsonArray);
        } catch ( JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 기본 읽는 정보
    public void get_data() {
        Date date = new Date();

        // Timestamp of the save attempt, set on every update() call.
        is_rgst_dt = mtimeFormat.format(date);

    }
}
