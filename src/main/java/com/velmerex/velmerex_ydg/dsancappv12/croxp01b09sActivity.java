/*
 * Shows one production record received through intent extras in read-only fields, lets the user
 * enter three counts through a calculator pad screen, and uploads them as a JSON payload. onCreate
 * reads the extras, stamps the current time, blocks the soft keyboard and fills the fields.
 * Tapping field 09, 10 or 11 opens calcpadActivity with its own request code, and onActivityResult
 * writes the returned number back to that field and its count string. The save button sends the
 * record and counts through save_data1 and json_mk_data1, then closes the screen.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class croxp01b09sActivity extends AppCompatActivity {
    private static final int REQUEST_ACT_NUM   = 1;
    private static final int REQUEST_POSI_NUM  = 2;
    /**
     * Request codes 3 to 5 tell onActivityResult which count field opened the calculator pad, so
     * the number goes back to field 09, 10 or 11.
     */
    private static final int REQUEST_G_SU   = 3;
    private static final int REQUEST_B_SU  = 4;
    private static final int REQUEST_L_SU  = 5;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;

    private String[] permissions = new String[] {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final int MULTIPLE_PERMISSIONS = 101;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION    = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION  = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;


    private boolean isAccessFineLocation    = false;
    private boolean isAccessCoarseLocation  = false;
    private boolean isPermission            = false;

    private SharedPreferences.Editor mEditPreference    = null;  // 값 저장을 위한 에디터
    private SharedPreferences mPreference    = null;
    int	v_data1_arry = 5000;

    public String gs_database = null;
    public String is_longname = null;
    public int    ii_select   = 0;

    public String  gw_user = null;
    public String  gs_tm = null;
    public String  gs_date = null;
    private String ls_first_posi = "";
    private String ls_get_posi   = "";

    private String la_seq   = "";
    private String ls_pcode   = "";
    private String ls_pname   = "";
    private String ls_work_type= "";
    private String ls_ampm    = "";

    private String  ls_wh_mkps_dt   = "";
    private String  ls_wh_mkps_seq  = "";
    private String  ls_wh_prod_cd   = "";
    private String  ls_wh_prod_nm   = "";
    private String  ls_wh_pline_cd  = "";
    private String  ls_wh_pline_nm  = "";
    private String  ls_wh_mkpsb_cnt = "";
    private String  ls_c_su         = "";
    private String  ls_wh_qrm_cd    = "";
    private String  ls_wh_prg_st    = "";
    private String  ls_wh_tran_yn   = "";
    private String  ls_wh_remark    = "";

    /**
     * Counts start at "0", so the payload sends "0" for any count the user never entered.
     */
    private String ls_g_su = "0";
    private String ls_b_su = "0";
    private String ls_l_su = "0";
    private double ld_gps_rtn;

    /**
     * Set to 1 when a pad is opened and back to 0 on any result, so a second tap while a pad is
     * still open starts nothing.
     */
    private int li_popup = 0;

    private int li_mksu = 0;

    /**
     * The day pattern gives an eight-digit stamp, the time pattern a date and time joined by a
     * space, and "a" the default locale's AM/PM marker.
     */
    SimpleDateFormat mdateFormat =  new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat =  new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 세로 고정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_croxp01b09s);
        setTitle("생산마감등록");

        // Preferences file "velmerex" is private to the app; gw_user stays null when "gs_user" was
        // never stored.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user",null);

        Intent intent = getIntent();
        // Each extra is cast to String, so an extra stored under another type throws
        // ClassCastException; a missing extra gives null.
        ls_wh_mkps_dt = (String) intent.getSerializableExtra("la_wh_mkps_dt");
        ls_wh_mkps_seq = (String) intent.getSerializableExtra("la_wh_mkps_seq");
        ls_wh_prod_cd = (String) intent.getSerializableExtra("la_wh_prod_cd");
        ls_wh_prod_nm = (String) intent.getSerializableExtra("la_wh_prod_nm");
        ls_wh_pline_cd = (String) intent.getSerializableExtra("la_wh_pline_cd");

        ls_wh_pline_nm = (String) intent.getSerializableExtra("la_wh_pline_nm");
        // The key read here is "la_wh_mkps_cnt", so the sending screen must use that exact key for
        // field 07 to be filled.
        ls_wh_mkpsb_cnt = (String) intent.getSerializableExtra("la_wh_mkps_cnt");
        ls_wh_qrm_cd = (String) intent.getSerializableExtra("la_wh_qrm_cd");
        ls_wh_prg_st = (String) intent.getSerializableExtra("la_wh_prg_st");
        ls_wh_tran_yn = (String) intent.getSerializableExtra("la_wh_tran_yn");

        ls_wh_remark =  (String) intent.getSerializableExtra("la_wh_remark");
        ls_c_su =  (String) intent.getSerializableExtra("la_c_su");

        // One Date feeds all three formats, so the day, the time and the AM/PM marker all describe
        // the same moment.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Dropping the space leaves the date and time joined directly, 18 characters in place of
        // 19.
        gs_tm = gs_tm.replace(" ","");

        ls_ampm = mHHFormat.format(date);

        // The keyboard is switched off for all eleven fields before the listeners are attached,
        // and the eight record fields are then filled from the extras.
        set_key();
        viewlist_head1();

        Button b_save = (Button) findViewById(R.id.b_save);
        // Not focusable, so the first tap runs the save and is not spent on taking focus.
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

        TextView t_at_display09 = (TextView) findViewById(R.id.at_display09);
        t_at_display09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one pad may be open at a time.
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b09sActivity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_G_SU);
                }
            }
        });

        TextView t_at_display10 = (TextView) findViewById(R.id.at_display10);
        t_at_display10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b09sActivity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_B_SU);
                }
            }
        });

        TextView t_at_display11 = (TextView) findViewById(R.id.at_display11);
        t_at_display11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b09sActivity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_L_SU);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset before the result code is checked, so a cancelled pad also unlocks the fields
        // again.
        li_popup = 0;
        // A result other than RESULT_OK leaves the field and its count as they were, and data is
        // read only when the result is RESULT_OK.
        if (requestCode == REQUEST_G_SU && resultCode == RESULT_OK) {
            TextView tv_at_display09 = (TextView) findViewById(R.id.at_display09);
            // Prefixing "0" turns an empty entry into 0 and leaves digits unchanged, e.g. ""
            // becomes "0" and then 0, "007" becomes "0007" and then 7. An entry that is still not
            // a whole number, such as a decimal, "0null" from a null extra or input beyond the int
            // range, counts as 0.
            String ls_no = "0" + data.getStringExtra("IN_NUM");
            int li_num = dsappclass.pad_int(ls_no);
            // The field and ls_g_su get the same parsed number, so the upload sends exactly what
            // the screen shows.
            tv_at_display09.setText(String.valueOf(li_num));
            ls_g_su = String.valueOf(li_num);
        }

        // Same handling as above, for field 10 and ls_b_su.
        if (requestCode == REQUEST_B_SU && resultCode == RESULT_OK) {
            TextView tv_at_display10 = (TextView) findViewById(R.id.at_display10);
            String ls_no = "0" + data.getStringExtra("IN_NUM");
            int li_num = dsappclass.pad_int(ls_no);

            tv_at_display10.setText(String.valueOf(li_num));
            ls_b_su = String.valueOf(li_num);
        }

        // Same handling as above, for field 11 and ls_l_su.
        if (requestCode == REQUEST_L_SU && resultCode == RESULT_OK) {
            TextView tv_at_display11 = (TextView) findViewById(R.id.at_display11);
            String ls_no = "0" + data.getStringExtra("IN_NUM");
            int li_num = dsappclass.pad_int(ls_no);

            tv_at_display11.setText(String.valueOf(li_num));
            ls_l_su = String.valueOf(li_num);
        }
    }

    /**
     * Builds the URL and payload, uploads them, and closes the screen whatever the outcome. Only
     * success calls setResult, so after a failure the caller gets the default RESULT_CANCELED.
     */
    private String save_data1() {
        li_mksu = 0;
        gs_database = "YUHAN";
        // This code goes into the payload's QueryCD field.
        String ls_sql_type = "CR75";
        String Url = "anda/Anda_json_send.asp";
        // The address is the base URL plus the script path, with two values from dsancappv12 added
        // as the utest1 and utest3 parameters.
        String l_url = dsancappv12.gs_aurl + "/" + Url +"?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml  = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        // ls_seq picks the toast; the result sent back is RESULT_OK only when it is not an error.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다." + "-hist" + ls_seq, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        // Runs on both branches, so after a failed save the entered counts are gone and must be
        // typed again.
        finish();

        // The save button's listener ignores this return value.
        return ls_seq;
    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening, so fields 09 to 11 change only through the
     * calculator pad. Each view must be an EditText in the layout, or the cast throws.
     */
    public void set_key() {
        EditText tv_at_display01 = (EditText) findViewById(R.id.at_display01);
        tv_at_display01.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display02 = (EditText) findViewById(R.id.at_display02);
        tv_at_display02.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display03 = (EditText) findViewById(R.id.at_display03);
        tv_at_display03.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display04 = (EditText) findViewById(R.id.at_display04);
        tv_at_display04.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display05 = (EditText) findViewById(R.id.at_display05);
        tv_at_display05.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display06 = (EditText) findViewById(R.id.at_display06);
        tv_at_display06.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display07 = (EditText) findViewById(R.id.at_display07);
        tv_at_display07.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display08 = (EditText) findViewById(R.id.at_display08);
        tv_at_display08.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display09 = (EditText) findViewById(R.id.at_display09);
        tv_at_display09.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display10 = (EditText) findViewById(R.id.at_display10);
        tv_at_display10.setInputType(InputType.TYPE_NULL);

        EditText tv_at_display11 = (EditText) findViewById(R.id.at_display11);
        tv_at_display11.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Copies the eight record values into fields 01 to 08. Fields 09 to 11 keep their layout text
     * until a pad result arrives.
     */
    public void viewlist_head1() {
        TextView lt_wh_mkps_dt = (TextView) findViewById(R.id.at_display01);
        lt_wh_mkps_dt.setText(ls_wh_mkps_dt);

        TextView lt_wh_mkps_seq = (TextView) findViewById(R.id.at_display02);
        lt_wh_mkps_seq.setText(ls_wh_mkps_seq);

        TextView lt_wh_prod_cd = (TextView) findViewById(R.id.at_display03);
        lt_wh_prod_cd.setText(ls_wh_prod_cd);

        TextView lt_wh_prod_nm = (TextView) findViewById(R.id.at_display04);
        lt_wh_prod_nm.setText(ls_wh_prod_nm);

        TextView lt_wh_pline_cd = (TextView) findViewById(R.id.at_display05);
        lt_wh_pline_cd.setText(ls_wh_pline_cd);

        TextView lt_wh_pline_nm = (TextView) findViewById(R.id.at_display06);
        lt_wh_pline_nm.setText(ls_wh_pline_nm);

        TextView lt_wh_mkpsb_cnt = (TextView) findViewById(R.id.at_display07);
        lt_wh_mkpsb_cnt.setText(ls_wh_mkpsb_cnt);

        TextView lt_c_su = (TextView) findViewById(R.id.at_display08);
        lt_c_su.setText(ls_c_su);
    }

    /**
     * Returns {"QueryCD", "Sabun", "Column", "Argment"}, where Argment is an array holding one
     * object with the record keys and the three counts. la_type is stored as QueryCD.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject =  new JSONObject();
        try {
            // org.json removes a key when put gets null, so a missing extra such as la_wh_mkps_dt
            // leaves "sdate" out of the object entirely.
            jsonObject.put("sdate",ls_wh_mkps_dt);
            jsonObject.put("sseq",ls_wh_mkps_seq);
            jsonObject.put("sline",ls_wh_pline_cd);
            jsonObject.put("sprod",ls_wh_prod_cd);

            jsonObject.put("C_G_SU",ls_g_su);
            jsonObject.put("C_B_SU",ls_b_su);
            jsonObject.put("C_L_SU",ls_l_su);
            // When "gs_user" was never saved, gw_user is null and "suser" is left out of the
            // payload.
            jsonObject.put("suser",gw_user);
            jsonObject.put("sdept",dsancappv12.gs_dept);

            // The array always holds exactly this one row.
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //전송 JSONObject
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun",dsancappv12.gS_user);
            // Names the row's keys in the same order they were put above, so a key added to the
            // row must also be added here.
            json.put("Column","sdate ,sseq,sline,sprod,C_G_SU,C_B_SU,C_L_SU,suser,sdept");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
