/*
 * Shows one production order, received as intent extras, and lets the user send it back to the
 * server. onCreate copies the extras into the ls_wh_* fields, records the date, time and AM/PM
 * marker, fills the display views, and connects the save button. Saving builds a JSON body from
 * four of those fields, uploads it, shows a toast that includes the server's reply, and then
 * closes the screen whatever the outcome.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
 * Detail of one production order, received through intent extras. Save sends CR72 for it and
 * returns RESULT_OK to the list screen when the server took it.
 */
public class croxp01b07sActivity extends AppCompatActivity {
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn ;
    private static final int REQUEST_ACT_NUM = 1; // New Activity
    private static final int REQUEST_POSI_NUM = 2;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION              = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION            = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES          = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS                = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    // 전화번호권한 이름을 생성한다.
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101;
    //shared
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    int v_data1_arry = 5000;
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    private String ls_first_posi="" ;
    private String ls_get_posi="" ;
    private String la_seq ="";
    private String ls_pcode = "";
    private String ls_pname ="";
    private String ls_work_type ="";
    private String ls_ampm ="";

    /**
     * Filled from the extras in onCreate. A field is null when the list screen passed no value for
     * its key.
     */
    private String ls_wh_mkps_dt ="";
    private String ls_wh_mkps_seq ="";
    private String ls_wh_prod_cd ="";
    private String ls_wh_prod_nm ="";
    private String ls_wh_pline_cd ="";
    private String ls_wh_pline_nm ="";
    private String ls_wh_mkpsb_cnt ="";
    private String ls_wh_qrm_cd ="";
    private String ls_wh_prg_st ="";
    private String ls_wh_tran_yn ="";
    private String ls_wh_remark ="";
    private int li_mksu = 0;

    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats only the AM/PM marker, in the default locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 세로
        setContentView(R.layout.activity_croxp01b07s);

        setTitle("생산지시");
        mPreference = getSharedPreferences("velmerex",Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

// 아이디, 부서
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        //전달받은 자료
        Intent intent = getIntent();
        // The extras are read with getSerializableExtra and then cast, which works because the
        // list screen put them in as String values.
        ls_wh_mkps_dt = (String) intent.getSerializableExtra("la_wh_mkps_dt");
        ls_wh_mkps_seq = (String) intent.getSerializableExtra("la_wh_mkps_seq");
        ls_wh_prod_cd = (String) intent.getSerializableExtra("la_wh_prod_cd");
        ls_wh_prod_nm = (String) intent.getSerializableExtra("la_wh_prod_nm");
        ls_wh_pline_cd = (String) intent.getSerializableExtra("la_wh_pline_cd");
        ls_wh_pline_nm = (String) intent.getSerializableExtra("la_wh_pline_nm");
        // mkpsb_cnt is shown as the quantity, matching the list's quantity column.
        ls_wh_mkpsb_cnt = (String) intent.getSerializableExtra("la_wh_mkpsb_cnt");
        ls_wh_qrm_cd = (String) intent.getSerializableExtra("la_wh_qrm_cd");
        ls_wh_prg_st = (String) intent.getSerializableExtra("la_wh_prg_st");
        ls_wh_tran_yn = (String) intent.getSerializableExtra("la_wh_tran_yn");
        //remark
        ls_wh_remark = (String) intent.getSerializableExtra("la_wh_remark");
        //날짜
        Date date = new Date();
        gs_date = mdateFormat.format(date) ;
        gs_tm = mtimeFormat.format(date) ;
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

//실행
        viewlist_head1();

        //갱신
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        // The returned reply text is ignored here, since save_data1 shows the toast and closes the
        // screen itself.
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

    }
    /**
     * Left empty, because this screen starts no activity for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 인텐트
    }
    /**
     * Uploads CR72 and then finishes; RESULT_OK, on which the list screen refetches, is returned
     * only when ls_seq is not "", "0000000000" or a dserr.
     */
    private String save_data1() {
        li_mksu = 0;
        gs_database = "YUHAN";
        String ls_sql_type = "CR72";
        String Url = "anda/Anda_json_send.asp";
        // Unlike the list fetch, this URL carries only the encoded user and key. The query type
        // travels inside the JSON body.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        // lXml receives the JSON text built by json_mk_data1, shaped as
        // {"QueryCD":"CR72","Sabun":...,"Column":...,"Argment":[{...}]}.
        String lXml = json_mk_data1(ls_sql_type);
        //send to Anda web
        dsappclass ds = new dsappclass();
        // ls_seq picks the toast and the result, and is returned. The click handler ignores it.
        String ls_seq =ds.web_upload_json(l_url, lXml);
        // dsappclass decides whether the upload failed. Both toasts append the reply text, so the
        // user sees what the server sent back.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist"+ls_seq, Toast.LENGTH_SHORT).show();

//저장 후 이전 화면으로 되돌아간다.
            Intent intent = new Intent();
            // The empty intent carries no data; only the result code matters to the list screen.
            setResult(RESULT_OK, intent);
        }
        // finish runs on both branches. On failure no result is set, so the list screen receives
        // RESULT_CANCELED and keeps its rows.
        finish();
        return ls_seq;
    }

    /**
     * Writes each received field into its own display view: at_display01 to at_display07 take the
     * fields in order, and at_display08 gets a status label.
     */
    public void viewlist_head1() {
        // list 위의 컬럼 타입
        TextView lt_wh_mkps_dt = (TextView) findViewById(R.id.at_display01); lt_wh_mkps_dt.setText(ls_wh_mkps_dt);
        TextView lt_wh_mkps_seq = (TextView) findViewById(R.id.at_display02); lt_wh_mkps_seq.setText(ls_wh_mkps_seq);
        TextView lt_wh_prod_cd = (TextView) findViewById(R.id.at_display03); lt_wh_prod_cd.setText(ls_wh_prod_cd);
        TextView lt_wh_prod_nm = (TextView) findViewById(R.id.at_display04); lt_wh_prod_nm.setText(ls_wh_prod_nm);
        TextView lt_wh_pline_cd = (TextView) findViewById(R.id.at_display05); lt_wh_pline_cd.setText(ls_wh_pline_cd);
        TextView lt_wh_pline_nm = (TextView) findViewById(R.id.at_display06); lt_wh_pline_nm.setText(ls_wh_pline_nm);
        TextView lt_wh_mkpsb_cnt = (TextView) findViewById(R.id.at_display07); lt_wh_mkpsb_cnt.setText(ls_wh_mkpsb_cnt);
        TextView lt_wh_prg_st = (TextView) findViewById(R.id.at_display08);
        // Status "1" gets one label and any other value, including "2", gets the other. This
        // screen therefore has two states, where the list tells "1", "2" and other values apart.
        if (ls_wh_prg_st.equals("1")){
            lt_wh_prg_st.setText("진행"); }else{lt_wh_prg_st.setText("미진행");}

    }//viewlist_head1

    /**
     * Builds the upload body. It is an object holding QueryCD, the user from dsancappv12.gS_user,
     * a Column string naming the argument keys, and Argment, a one-element array with the order's
     * date, sequence, line code and product code.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json2 = new JSONObject();
        JSONArray jsonArray2 = new JSONArray();
        JSONObject jsonObject2 = new JSONObject();
        try {
            // JSONObject.put removes a key whose value is null, so a missing extra leaves that key
            // out instead of sending null.
            jsonObject2.put("sdate", ls_wh_mkps_dt);
            jsonObject2.put("sseq", ls_wh_mkps_seq);
            jsonObject2.put("sline", ls_wh_pline_cd);
            jsonObject2.put("sprod", ls_wh_prod_cd);
            jsonArray2.put(jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json2.put("QueryCD",la_type);
            json2.put("Sabun",dsancappv12.gS_user);
            // Names the same four keys, in the same order, as the array element above, with the
            // spacing sent exactly as written.
            json2.put("Column","sdate ,sseq,sline,sprod");
            json2.put("Argment",jsonArray2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException in either block is only logged, so the returned text may lack every key
        // after the put that failed.
        return json2.toString();
    }
}
