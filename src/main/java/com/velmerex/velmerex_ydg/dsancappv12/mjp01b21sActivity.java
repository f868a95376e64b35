/*
 * Looks up stock rows for one product, either by a scanned barcode or by document number and
 * position, lets the user adjust the per-row quantities, and posts a save request. onCreate reads
 * credentials from shared preferences and the document and product values from the launching
 * intent, shows the header row and clears the row pool. A scan (Enter key) or a result from the
 * position screen requests XML from the server; get_xml_data1 fills v_data1 and viewlist_data1
 * redraws the detail list from it. Tapping a detail row opens a keypad whose number replaces that
 * row's quantity, after which the running totals are recomputed. Save posts JSON built from the
 * date, document number, last scanned barcode and warehouse code, and closes the screen with
 * RESULT_OK when no web error is reported.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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

public class mjp01b21sActivity extends AppCompatActivity {

    /**
     * Request codes matched in onActivityResult: 1 returns a keypad number for the selected detail
     * row, and 2 returns a value from the position screen that rebuilds the search position.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private Button       b_ampm;
    private double       ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    /**
     * Backing lists for the two SimpleAdapters: data_head holds the single label row and data
     * holds one map per loaded v_data1 slot. Both are cleared before each rebuild.
     */
    public  ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public  ArrayList<HashMap<String, String>> data      = new ArrayList<HashMap<String, String>>();

    //M 권한 체크용 리스트
    private static final int MULTIPLE_PERMISSIONS         = 101; //Permission request code
    private String[] permissions                          = {Manifest.permission.READ_PHONE_NUMBERS,  Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION    = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION  = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES= 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS      = 1003;
    private boolean isAccessFineLocation                  = false;
    private boolean isAccessCoarseLocation                = false;
    private boolean isPermission                          = false;
    //M 데이터 저장 변수
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    // 화면
    int v_data1_arry = 5000;
    /**
     * Fixed pool of 5000 row records. init_data1 refills every slot with a fresh data1, and the
     * loops below treat the first slot whose wk_su (or mk_su) is still null as the end of the
     * loaded rows.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;

    public String is_longname  = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm     = null;
    public String gs_date   = null;

    /**
     * ls_get_posi takes the wh_posi of the first row of the latest lookup. ls_first_posi is built
     * from it in onActivityResult and sent as arg_num_003 of the CR42 lookup.
     */
    private String ls_first_posi = "";
    private String ls_get_posi   = "";
    /**
     * Document number, product code and name from the launching intent; la_seq goes into both
     * lookups and the save JSON.
     */
    private String la_seq  = "";
    private String ls_pcode  = "";
    private String ls_pname  = "";
    /**
     * Last scanned text, sent as AG_DOCSEQ when saving.
     */
    private String ls_pbarcode  = "";
    private String ls_work_type  = "";
    private String ls_ampm  = "";
    /**
     * Set to 1 while a save is under way, so the Save button ignores further presses until
     * save_data1 clears it on failure.
     */
    private int    li_save_sw = 0;
    /**
     * Sum of mk_su over rows with a nonzero to_su, recomputed on each save and read by
     * json_mk_data2 as arg005.
     */
    private int    li_mksu = 0;
    private String is_booking_sl_cont2 = "";
    private int   li_input  = 0;
    private String is_booking    = "";
    private String is_wh_su      = "";
    private String is_return02   = "";
    private String is_return01   = "";

    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_url = null;
    public String gs_pass = null;

    public String ls_whcd = null;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b022s);
        setTitle("판매반품관리프로그램");

        /* 공유변수에서 읽어오기 Start ==============================================================*/
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user       = mPreference.getString("gs_user", null);        // 사용자명
        ds_en_userid  = mPreference.getString("ds_en_userid", null);
        ds_en_pass    = mPreference.getString("ds_en_pass", null);
        gs_url        = mPreference.getString("gs_url", null);
        gs_pass       = mPreference.getString("ds_en_ckey", null);

        // Both values must already be stored, because replace is called on them without a null
        // check. Newlines are stripped because the values are placed into the save URL's query
        // string.
        ds_en_userid  = ds_en_userid.replace("\n", "");
        gs_pass       = gs_pass.replace("\n", "");

        Intent intent =  getIntent();
        // nvl turns a missing extra into an empty, trimmed string, so the equals calls below
        // always get a non-null value.
        la_seq      = nvl((String)intent.getSerializableExtra("la_seq"));
        ls_pcode    = nvl((String)intent.getSerializableExtra("la_pcode"));
        ls_pname    = nvl((String)intent.getSerializableExtra("la_pname"));
        is_booking  = nvl((String)intent.getSerializableExtra("la_booking"));
        is_booking_sl_cont2  = nvl((String)intent.getSerializableExtra("la_booking_sl_cont2"));
        is_return02 = nvl((String)intent.getSerializableExtra("la_cd_return02"));
        is_return01 = nvl((String)intent.getSerializableExtra("la_cd_return01"));
        is_wh_su    = nvl((String)intent.getSerializableExtra("la_wh_su"));
        // A booking of "0" or an empty sl_cont2 falls back to the seven-zero default and clears
        // return02, so the MJJ8 lookup always sends a non-empty arg_num_003.
        if (is_booking.equals("0"))  {is_booking_sl_cont2 = "0000000"; is_return02 = "";  }
        if (is_booking_sl_cont2 == null) { is_booking_sl_cont2 = "0000000"; is_return02 = ""; }
        if (is_booking_sl_cont2.equals("")) { is_booking_sl_cont2 = "0000000"; is_return02 = ""; }
        if (is_return02 == null)   { is_return02 = ""; }

        // The literal is replaced at once by whatever get_value returns for "DS06" and the key "2"
        // followed by gs_dept.
        ls_whcd = "M41";
        dsappclass ds = new dsappclass();
        ls_whcd = ds.get_value("DS06", "2"+dsancappv12.gs_dept);

        /* 공유변수에서 읽어오기 End =================================================================*/
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        // Header list clicks go to mItemClickListener, which resets the confirmed quantities.
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        final Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm   = mtimeFormat.format(date);
        // Removing the pattern's one space joins the date and time into an 18-character stamp,
        // which json_mk_data2 sends as arg011.
        gs_tm   = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        // The header is drawn first. init_data1 then makes every v_data1 slot a non-null object
        // before any list loop reads wk_su.
        viewlist_head1();
        init_data1();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                // The tapped position is stored so that onActivityResult knows which row gets the
                // keypad value. List positions match v_data1 indices because viewlist_data1 adds
                // rows in array order from slot 0.
                ii_select = position;
                // 1. 계산기 화면 - 정상적으로 수정접수
                Intent inf2_barcode = new Intent(mjp01b21sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM); // 전표번호 가져오기
            }
        });

        //  각종 버튼 활성화 및 속성설정 Start
        //  ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        Button b_posi    = (Button) findViewById(R.id.b_posi);  //Resarce 연결
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(mjp01b21sActivity.this, croxpposipActivity.class);
                // The position screen receives the product code and a stock type of 1. Its IN_NUM
                // result is handled under REQUEST_POSI_NUM.
                inf2_barcode.putExtra("la_pcode",      ls_pcode);
                inf2_barcode.putExtra("la_stock_type", 1);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM); // 위치검수
            }
        });

        Button b_save    = (Button) findViewById(R.id.b_save);  //Resarce 연결
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // li_save_sw blocks repeated presses while save_data1 runs. It is cleared again
                // when the upload fails.
                if (li_save_sw == 0)  {
                    li_save_sw = 1;
                    save_data1();
                }
            }
        });
        //  각종 버튼 활성화 및 속성설정 End
        //  ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard closed, so text arrives only through key events, and
        // the Enter key-down below starts the lookup.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is consumed; returning false lets every other key
                // reach the field.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                    action_key();
                    return true;
                }
                return false;
            }
        });
    }
    //M 공용 메소드 시작 =======================================================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches ignore cancelled results; the returned data is read only when resultCode
        // is RESULT_OK.
        if (requestCode == REQUEST_ACT_NUM) {    // 전표번호 가져오기
            if (resultCode == RESULT_OK) {       // 저장버튼을 눌렀을때
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // The keypad number replaces the selected row's mk_su. It must parse as an int,
                // because data1_recalc runs Integer.parseInt on every mk_su.
                v_data1[ii_select].mk_su = ls_num;
                data1_recalc();
                viewlist_data1();
            }
        } else if (requestCode == REQUEST_POSI_NUM) {       // 위치검수
            if (resultCode == RESULT_OK) {       // 저장버튼을 눌렀을때
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // The returned number overwrites the tail of the first row's position. With
                // ls_get_posi "000000" and IN_NUM "12", the first 6-2=4 characters are kept and
                // ls_first_posi becomes "000012". Before any lookup ls_get_posi is empty, so the
                // position is cleared.
                if (ls_get_posi.length() > 0) {
                    ls_first_posi = ls_get_posi.substring(0,ls_get_posi.length()-ls_num.length());
                    ls_first_posi = ls_first_posi + ls_num ;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                } else {
                    ls_first_posi = "";
                }
                // Reloads the rows through the CR42 query using the new position.
                retrieve_data1_seq();
            }
        }
    }

    /**
     * Turns mk_su into a running total in to_su and stops at the first slot whose mk_su is null:
     * mk_su values 3, 2 and 4 give to_su 3, 5 and 9.
     */
    private void data1_recalc() {
        int   li_mk_su   = 0;
        for (int im = 0; v_data1[im].mk_su != null; im++)    {
            li_mk_su  = li_mk_su  + Integer.parseInt(v_data1[im].mk_su);
            v_data1[im].to_su = String.valueOf(li_mk_su);
        }
    }

    /**
     * Every loaded row with a nonzero to_su gets its mk_su reset to wh_prodsu. Rows whose running
     * total is 0 keep their current mk_su.
     */
    private void data1_set_mksu() {
        for (int im = 0; v_data1[im].wk_su != null; im++)    { // 확정수량 초기화
            if (Integer.parseInt(v_data1[im].to_su) != 0)   {
                int li_mk_su  = Integer.parseInt(v_data1[im].wh_prodsu);
                v_data1[im].mk_su  =  String.valueOf(li_mk_su);
            }
        }
    }

    /**
     * Handles one scan: the trimmed field text is kept in ls_pbarcode for the save JSON and is
     * also sent as arg_num_001 of the MJJ8 lookup.
     */
    private void action_key()   {
        TextView t_cbar   = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        ls_pbarcode = ls_barcode;

        retrieve_data1(ls_barcode);
        // li_input counts scans. The product labels are refreshed from the intent values after
        // each lookup.
        li_input++;
        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }
    }

    // 자료 저장
    private String save_data1()   {
        // The loop totals mk_su over loaded rows, stopping at the first null wk_su. Rows whose
        // to_su is 0 are skipped even if their mk_su was edited.
        int   li_su   = 0;
        li_mksu = 0;
        for (int im = 0; v_data1[im].wk_su != null; im++)    {
            if (Integer.parseInt(v_data1[im].to_su) != 0)   {
                li_su     = Integer.parseInt(v_data1[im].mk_su);
                li_mksu  = li_mksu + li_su;
            }
        }
        gs_database = "YUHAN";
        gs_database = "astro";

        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        // Credentials go in the query string and pm_key is sent empty; the payload itself is
        // passed separately to web_upload_json.
        String l_url =  gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

        // json_mk carries the date, document number, scanned text and warehouse code, not the
        // per-row quantities.
        String lXml = json_mk();
        dsappclass ds = new dsappclass();
        String  ls_seq = ds.web_upload_json(l_url, lXml); // 전표 저장
        // Success is judged only by dsancappv12.ds_web_err being empty after the upload; the
        // returned ls_seq is not checked.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(mjp01b21sActivity.this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            // Clearing the flag lets the user press Save again after a failed upload.
            li_save_sw = 0;
            return "";
        } else  {
            ds.play_2();
            Intent intent = new Intent();
            // On success the caller receives RESULT_OK with an empty intent and this screen
            // closes.
            setResult(RESULT_OK, intent);
            finish();
            return ls_seq;
        }
    }

    // 자료 저장
    private String json_mk()   {
        // Payload shape: a single row object in Argment with its keys listed in Column, the server
        // query named by QueryCD MJJ9, and the user name as Sabun.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        //M 사용자 직접 입력 파라미터
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AG_DATE",           gs_date);
            jsonObject.put("AG_ORG_DOCSEQ",     la_seq );
            jsonObject.put("AG_DOCSEQ",         ls_pbarcode);
            jsonObject.put("AG_WH_CODE",        ls_whcd);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //M Setter 설정 파라미터
        try {
            json.put("QueryCD", "MJJ9");
            json.put("Sabun", gw_user);
            json.put("Column", "AG_DATE, AG_ORG_DOCSEQ, AG_DOCSEQ, AG_WH_CODE");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    // 자료 조회
    public void retrieve_data1(String la_docseq) {
        // get_data1 clears and refills v_data1 before the detail list is rebuilt from it.
        get_data1(la_docseq);
        viewlist_data1();
    }

    public void retrieve_data1_seq()   {
        get_data1_seq();
        viewlist_data1();
    }

    // DS 자료 조회
    private int get_data1(String la_docseq)   {
        // Clearing first matters because the loops stop at the first slot with a null wk_su.
        // Without it, rows from an earlier, longer result would still show after a shorter one.
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        // This request uses the static address and credentials on dsancappv12, not the preference
        // values used by save_data1.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        // Arguments are the scanned text, product code, sl_cont2 (defaulted in onCreate), return02
        // and return01.
        l_url += "&at_type=MJJ8" + "&arg_num_001=" + la_docseq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + is_booking_sl_cont2 + "&arg_num_004=" + is_return02 + "&arg_num_005=" + is_return01;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The method returns 1 on both paths. get_xml_data1 returns 0 when the server result
        // is "fail" or the reply cannot be parsed, and that case calls play_1 instead of play_2.
        if (get_xml_data1(retr) == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }
    }

    // DS 자료 조회
    private int get_data1_seq()   {
        // Same flow as get_data1, but with query CR42 keyed by document number, product code and
        // the position built in onActivityResult.
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        l_url += "&at_type=CR42" + "&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + ls_first_posi;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        if (get_xml_data1(retr) == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }
    }

    // 자료 변수 초기화
    private void init_data1()   {
        // Replaces all 5000 slots, so every field returns to null and each loop's end marker sits
        // at slot 0 until new rows are parsed.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    // SimpleAdapter

    /* Head 정보 View 설정 */
    public void viewlist_head1() {
        // Header row: a single map of column labels, bound through the same row layout, keys and
        // view ids as viewlist_data1.
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode" , "적재위치");
        map_head.put("sv_psu"   , "계획수량");
        map_head.put("sv_asu"   , "적재수량");
        map_head.put("sv_csu"   , "누적수량");

        map_head.put("sv_mkdate", "유효일자");
        map_head.put("sv_ssu", "재고수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu", "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu, R.id.t_mkdate, R.id.t_ssu});
        ListView lst_sv = (ListView) findViewById(R.id.ycl_sv_head);
        lst_sv.setAdapter(sa_head);
    }

    /* 각 테이블의 정보를 viewList 에 설정한다. */
    public void viewlist_data1() {
        int i = 0;
        data.clear();
        // Stops at the first slot whose wk_su is null, so only rows written by get_xml_data1 are
        // shown; a new adapter is set on each call.
        for (i = 0; v_data1[i].wk_su != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode" , v_data1[i].wh_posi);
            map.put("sv_psu"   , v_data1[i].wh_prodsu);
            map.put("sv_asu"   , v_data1[i].mk_su);
            map.put("sv_csu"   , v_data1[i].to_su);
            map.put("sv_mkdate", v_data1[i].wh_mkdate);
            map.put("sv_ssu", v_data1[i].wh_ssu);

            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this,
                data, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu", "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu, R.id.t_mkdate, R.id.t_ssu});
        ListView lst_sv = (ListView) findViewById(R.id.ycl_sv_det);
        lst_sv.setAdapter(sa);
    }

    //M Json 개체에 데이터 추가(Parameter : 마스터 저장, 헤드 저장, 디테일 저장)
    private String json_mk_data1(String la_type)   {
        // Builds one object per row from slot 0 and stops at the first row whose mk_su is null or
        // 0, with a cap of 800 rows. For mk_su 4, 0, 6 only the first row is sent.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        //M 사용자 직접 입력 파라미터
        JSONObject jsonObject;
        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            jsonObject = new JSONObject();
            try {
                if (v_data1[ii].mk_su == null) {
                    break;
                } else {
                    if (Integer.parseInt(v_data1[ii].mk_su) == 0) {
                        break;
                    } else {
                        // AG_SET, cd_comp, wh_type and wh_tposi are fixed values; the source
                        // position, make date and quantity come from the row.
                        jsonObject.put("AG_SET", "1");
                        jsonObject.put("cd_comp", "0001");
                        jsonObject.put("wh_type", "SA01");
                        jsonObject.put("cd_prod", ls_pcode);
                        jsonObject.put("wh_date", gs_date);
                        jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                        jsonObject.put("wh_fposi", v_data1[ii].wh_posi);
                        jsonObject.put("wh_tposi", "00000000");
                        jsonObject.put("wh_su", v_data1[ii].mk_su);
                        jsonObject.put("wh_user", gw_user);
                        // wh_tm and doc_seq both carry the document number la_seq.
                        jsonObject.put("wh_tm", la_seq);
                        jsonObject.put("doc_seq", la_seq);
                        jsonObject.put("cd_return01", is_return01);
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //M Setter 설정 파라미터
        try {
            // QueryCD comes from the caller, while Sabun uses the static user on dsancappv12
            // instead of gw_user.
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "AG_SET, cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode, cd_return01 ");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Builds a single-row payload for query CR03 from the product, work date, user, the total
     * li_mksu from the last save_data1 run, department and the space-free timestamp.
     */
    private String json_mk_data2(String la_type)   {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        //M 사용자 직접 입력 파라미터
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001",     ls_pcode);
            jsonObject.put("arg002",     gs_date);
            jsonObject.put("arg003",     "1111");
            jsonObject.put("arg004",     gw_user);
            jsonObject.put("arg005",     li_mksu);
            jsonObject.put("arg006",     dsancappv12.gs_dept);
            jsonObject.put("arg007",     "");
            jsonObject.put("arg008",     "");
            jsonObject.put("arg009",     "");
            jsonObject.put("arg010",     "0001");
            jsonObject.put("arg011",     gs_tm);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //M Setter 설정 파라미터
        try {
            json.put("QueryCD",  "CR03");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String   loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Parses the lookup reply into v_data1 from slot 0 and returns 1 on success. Each items
     * element gives one row; wk_su, wh_prodsu, wh_ssu and to_su all start from the same wh_su tag,
     * and the position is fixed to "000000".
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass dsAPPClass = new dsappclass();

        int order_i = 0;

        NodeList t_nodes;
        Element  t_reselement;
        Element  t_element;

        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        int li_out_su = 0;
        int li_char   = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                NodeList nodeList = t_doc.getElementsByTagName("result");
                // The first result element holds the status. Only the literal text "fail" counts
                // as failure; any other text lets the items be read.
                t_reselement = (Element) nodeList.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A literal "fail" result stops here. Parse errors are printed, and the
                // method then returns 0.
                if (t_value_result.equals("fail")) {
                    return 0;
                } else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; i++) {
                        t_element = (Element) t_nodes.item(i);
                        v_data1[order_i].wk_su    = dsAPPClass.get_xml_data(t_element, "wh_su");
                        v_data1[order_i].wh_posi  = "000000";
                        v_data1[order_i].wh_prodsu = dsAPPClass.get_xml_data(t_element, "wh_su");
                        v_data1[order_i].wh_mkdate  = dsAPPClass.get_xml_data(t_element, "wh_mkdate");
                        v_data1[order_i].wh_ssu     = dsAPPClass.get_xml_data(t_element, "wh_su");
                        v_data1[order_i].rownum     = "0";
                        v_data1[order_i].booking    = dsAPPClass.get_xml_data(t_element, "sl_scont01");
                        v_data1[order_i].booking_sl_cont2 = dsAPPClass.get_xml_data(t_element, "sl_scont02");
                        v_data1[order_i].mk_su      = "0";
                        v_data1[order_i].to_su      = dsAPPClass.get_xml_data(t_element, "wh_su");

                        // li_out_su carries the running total of wh_su across rows, and li_char
                        // equals the row's own wh_su because wh_ssu came from the same tag. A row
                        // gets a quantity only when its wh_su exceeds the total, and then it gets
                        // the difference. For wh_su 5, 8, 3: row 1 gets 5 (total 5), row 2 gets
                        // 8-5=3 (total 8), and row 3 is not above 8, so it keeps wh_prodsu 0 and
                        // mk_su 0.
                        if (Integer.parseInt(v_data1[order_i].wk_su) > li_out_su) {
                            li_char = Integer.parseInt(v_data1[order_i].wh_ssu);
                            if (Integer.parseInt(v_data1[order_i].wk_su)-li_out_su > li_char) {
                                v_data1[order_i].wh_prodsu = v_data1[order_i].wh_ssu;
                                v_data1[order_i].mk_su = String.valueOf(li_char);
                                li_out_su = li_out_su + li_char;
                            } else {
                                v_data1[order_i].wh_prodsu = String.valueOf(Integer.parseInt(v_data1[order_i].wk_su) - li_out_su);
                                v_data1[order_i].mk_su     = String.valueOf(Integer.parseInt(v_data1[order_i].wk_su) - li_out_su);
                                li_out_su = Integer.parseInt(v_data1[order_i].wk_su );
                            }
                        } else {
                            v_data1[order_i].wh_prodsu = "0";
                        }
                        // to_su is overwritten with the running total, so row 3 in the example
                        // above shows 8.
                        v_data1[order_i].to_su      = String.valueOf(li_out_su);
                        // The first row's position, always "000000" here, seeds ls_get_posi for
                        // the position screen result.
                        if (order_i == 0) {
                            ls_get_posi = v_data1[order_i].wh_posi;
                        }
                        order_i = order_i + 1;
                    }
                }
            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    /**
     * Maps null to an empty string and trims surrounding whitespace, so "  " also becomes "".
     */
    private String nvl(String s)   {
        if(s == null) s = "";
        return s.trim();
    }

    /**
     * One row of the detail list. Every field starts null, and a null wk_su or mk_su marks the end
     * of the loaded rows for the loops above.
     */
    class data1  {
        String wk_su   = null;    String wh_posi  = null;    String wh_prodsu = null;    String mk_su = null;
        String rownum  = null;    String to_su    = null;    String wh_mkdate = null;    String wh_ssu = null;
        String booking_sl_cont2 = null;  String booking = null;   String wh_dept = null;
    }

    /**
     * Header clicks show the tapped position as a toast, then reset mk_su from wh_prodsu and
     * redraw. The position is not used to pick a row.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> l, View clickedView, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu(); // 입고검수 수량 초기화
            viewlist_data1();
        }
    };
}
