/*
 * Runs a box-barcode shipping inspection screen. Each Enter on the scan field looks the barcode up
 * on the server, and a match is appended to a 5000-slot working table with the current pass/fail
 * status and the product fields from that lookup. The save button posts every row still marked
 * "Read" as JSON. It then re-queries the rows saved today for this user into a second table and
 * matches them by the barcode_all key to mark rows "Ok" or "Error". Both tables fill from index 0
 * with no gaps, so every walk over them stops at the first empty slot. get_xml_data1 hands product
 * data to set_data through the fields ls_pname, ls_cnt and ls_pcode, so the lookup must run before
 * set_data.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class jtp01b04Activity extends AppCompatActivity {

    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    private View.OnClickListener m_ampm_listener;

    /**
     * Holds the single title row for the header ListView; viewlist_head1 clears and rebuilds it.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();           // 검색된자료
    /**
     * Rows for the detail ListView; viewlist_data1 clears and refills it from v_data1 on every
     * redraw.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();           // 검색된자료;
    private double ld_gps_rtn;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences mPreference = null;
    private SharedPreferences.Editor mEditPreference = null;

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;


    /**
     * Capacity of both v_data1 and v_data2. If every slot holds another barcode, set_data's loop
     * ends without storing the scan.
     */
    int v_data1_arry = 5000;
    /**
     * Stays 0 until onCreate first builds the tables. Once it is 1, init_data1 keeps the tables
     * while any row is still unsaved.
     */
    public int v_data_init = 0;
    /**
     * Working table of scanned rows, filled in order from index 0; the first slot with a null
     * wk_barcode marks the end.
     */
    public data1[] v_data1 = new data1[v_data1_arry];         // 작업데이타
    /**
     * Rows the server reports as saved today, written from index 0 by get_xml_data2 and compared
     * against v_data1 by wk_barcode_all.
     */
    public data2[] v_data2 = new data2[v_data1_arry];         // 작업데이타
    public String is_longname, gw_user, gs_tm, gs_date;
    public String gs_database = null;
    public int ii_select = 0;
    private Button b_ampm;
    /**
     * ls_stat is "2" for pass and "3" for fail, toggled by the verify button and stamped on each
     * new scan. ls_pname, ls_cnt and ls_pcode hold the results of the last lookup.
     */
    private String ls_first_posi = "", ls_get_posi = "", ls_stat = "2", ls_pname = "", ls_cnt = "0";

    /**
     * is_save is "0" while the save button accepts clicks and "1" during a save and its 1.5 second
     * cooldown.
     */
    private String is_save = "0", ls_work_type = "", ls_ampm = "";
    private int li_mksu = 0;
    /**
     * The yyyyMMdd day key is sent as the date argument of the JT11 query in get_data2.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker, in the device locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    private String ls_pcode = "";

    /**
     * One scanned row. wk_barcode_all is the barcode plus "0000" and is the match key. wk_save
     * moves from "Read" to "Ok" or "Error".
     */
    class data1 {
        String wk_barcode;
        String wk_barcode_sub;
        String wk_pcode;
        String wk_pname;
        String wk_su;
        String wk_save;
        String wk_barcode_all;
        String wk_stat;

        public data1() {
            this.wk_barcode_sub = null;
            this.wk_barcode = null;
            this.wk_barcode_all = null;
            this.wk_pcode = null;
            this.wk_pname = null;
            this.wk_su = null;
            this.wk_stat = null;
            this.wk_save = null;
        }
    }

    /**
     * One row returned by the JT11 query; get_xml_data2 always sets wk_stat to "2" and
     * wk_barcode_sub to "0000".
     */
    class data2 {
        String wk_barcode;
        String wk_barcode_sub;
        String wk_pcode;
        String wk_pname;
        String wk_su;
        String wk_stat;
        String wk_barcode_all;

        public data2() {
            this.wk_barcode_sub = null;
            this.wk_barcode = null;
            this.wk_barcode_all = null;
            this.wk_pcode = null;
            this.wk_pname = null;
            this.wk_stat = null;
            this.wk_su = null;
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // Shows the tapped position as a toast, then redraws the detail list from memory
            // without calling the server.
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b06);

        setTitle("출하검사프로그램(BOX바코드)");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // 로그인사용자(사번)
        gw_user = nvl(mPreference.getString("gs_user", null));
        // nvl turns a missing preference into "", so equals never sees null; an empty value falls
        // back to the static user field.
        if (gw_user.equals("")) {gw_user = nvl(dsancappv12.gS_user);} // 사번

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        gs_date = mdateFormat.format(date); // 당일일자
        gs_tm = mtimeFormat.format(date); // 현재일시
        // Removing the space leaves the form yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ", ""); // 현재일시
        ls_ampm = mHHFormat.format(date); // 오전,오후

        // Fills all slots of both arrays with empty rows on first creation; every loop here
        // dereferences v_data1[i] and v_data2[i], so they must not be null.
        if (v_data_init == 0) {
            init_data1();
            v_data_init = 1;
        }

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        viewlist_head1();
        // TYPE_NULL keeps the soft keyboard closed; text still arrives as key events and the Enter
        // key below triggers processing.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, and returning true consumes it so the key-up
                // is not handled again.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    try {
                        action_key();
                    } catch (NullPointerException e) {
                        ActivityCompat.finishAffinity(jtp01b04Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

        final Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while a save or its cooldown is running, so one press sends the
                // Read rows once.
                if (!is_save.equals("0")) {
                    return;
                }
                is_save = "1";
                b_save.setEnabled(false);
                try {
                    save_data1();}
                finally{
                // 1.5초 후에 다시 저장 가능
                b_save.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        is_save = "0";
                        b_save.setEnabled(true);
                    }
                }, 1500);}

            }
        });


        Button b_verify = (Button) findViewById(R.id.b_verify);
        b_verify.setFocusable(false);
        b_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView t_verify = (TextView) findViewById(R.id.b_verify);;
                // Only changes the status for later scans; a stored row takes the new status only
                // when its barcode is scanned again (see set_data).
                if (ls_stat.equals("2")) {
                    ls_stat = "3";
                    t_verify.setText("(V)불합격");
                } else {
                    ls_stat = "2";
                    t_verify.setText("(V)합격");
                }
            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Handles one scan: an empty field, a parse error or an empty lookup result each beep, toast,
     * clear the field and stop. Otherwise the row is stored and the list redrawn.
     */
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        dsappclass ds = new dsappclass();
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        String ls_rbarcode = get_data1(ls_barcode);
        // get_xml_data1 returns "#NET_ERR#" when the server reply cannot be parsed as XML.
        if (ls_rbarcode.equals("#NET_ERR#")){
            t_cbar.setText("");
            ds.play_1();
            Toast.makeText(this, "통신 오류로 확인하지 못했습니다. 다시 스캔하세요.", Toast.LENGTH_LONG).show();
            return;
        }
        // Empty when the server's result element reads "fail" or parsing produced no barcode.
        if (ls_rbarcode.equals("")){
            t_cbar.setText("");
            ds.play_1();
            Toast.makeText(this, "이미 처리된 자료이거나 불합격자료입니다." + ls_barcode + ").", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "자료를 처리합니다.(ls_barcode).", Toast.LENGTH_LONG).show();
        t_cbar.setText("");
        // Because v_data_init is already 1, this clears the tables only when no row is still
        // "Read". After a successful save, the next scan therefore starts again at slot 0.
        init_data1();
        // Stores the raw scanned text, not the barcode returned by the lookup; set_data splits it
        // again at "@".
        set_data(ls_barcode); // 읽은자료
        retrieve_data1();
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        ds.play_1();
    }

    /**
     * Keys a row by the part before "@" plus "0000", e.g. "AB12@7" becomes "AB12" and "AB120000".
     * A new key fills the first empty slot as "Read" with the current status and lookup fields. A
     * key already in the table only gets its status updated; its save state is left unchanged.
     */
    private void set_data(String arg_barcode) {
        String[] ls_sp_code = arg_barcode.split("@");
        String ls_barcode = ls_sp_code[0];
        String ls_barcode_all = ls_sp_code[0] + "0000";
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_barcode_sub = "0000";
                v_data1[im].wk_barcode_all = ls_barcode_all;
                v_data1[im].wk_pname = ls_pname;
                v_data1[im].wk_pcode = ls_pcode;
                v_data1[im].wk_su = ls_cnt;
                v_data1[im].wk_stat = ls_stat;
                v_data1[im].wk_save = "Read";
                break;
            } else if (ls_barcode_all.equals(v_data1[im].wk_barcode_all)) {
                v_data1[im].wk_stat = ls_stat;
                Toast.makeText(this, "이미 처리된 자료이거나 불합격 처리된 것입니다.." + ls_barcode, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    /**
     * Joins the barcodes of the filled slots with commas, e.g. "A,B,C"; it returns "" when slot 0
     * is empty.
     */
    private String make_barcode_data() {
        String ls_barcode = "";
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                break;
            }
            if (im == 0)
                ls_barcode = v_data1[im].wk_barcode;
            else
                ls_barcode = ls_barcode + ',' + v_data1[im].wk_barcode;
        }
        return ls_barcode;
    }


    /**
     * Uploads the Read rows in a JSONArray built by json_mk_data1 (query code JT10). The upload
     * result decides the follow-up: on failure, only rows the server already holds are marked; on
     * success, every Read row is checked against the server's list.
     */
    private String save_data1() {
        gs_database = "astro";
        String ls_sql_type = "JT10", Url = "anda/Anda_json_send.asp";

        String l_url  = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        // Returns before any network call when no row is "Read".
        if(count_unsaved() ==0){
            Toast.makeText(this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return"";
        }
        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        // An empty reply or ten zeros counts as failure. mark_saved_only then marks rows already
        // on the server as "Ok" so a retry does not resend them.
        if(ls_seq.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            mark_saved_only();
        } else if(ls_seq.equals("0000000000")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
            mark_saved_only();
        } else {
           Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
            // Refreshes v_data2 from the server before verify_save, which matches against it.
            get_data2(ls_seq);
            verify_save();
            retrieve_data1();
        }
        return ls_seq;
    }

    /**
     * Counts rows marked "Read" up to the first empty slot. "Ok" and "Error" rows are not counted,
     * so they neither block a table reset nor get resent.
     */
    private int count_unsaved() {
        int li_cnt = 0;
        for (int im = 0; im < v_data1_arry; im++)
        {
            if (v_data1[im].wk_barcode == null) { break; }
            if("Read".equals(v_data1[im].wk_save) ) { li_cnt = li_cnt + 1; }
        }
        return li_cnt;
    }

    /**
     * After a failed upload, loads today's server rows and marks each "Read" row whose key appears
     * there as "Ok". The rest stay "Read" for the next save. Any exception is only logged, and the
     * list is redrawn either way.
     */
    private void mark_saved_only() {
        try
        {
            get_data2("");
            int li_ok = 0;
            for (int im = 0; im < v_data1_arry; im++) {
                if (v_data1[im].wk_barcode_all == null) break;
                String v_wk_barcode_all = v_data1[im].wk_barcode_all;
                if (!"Read".equals(v_data1[im].wk_save) ) continue;
                for (int ii = 0; ii < v_data1_arry; ii++) {
                    if (v_data2[ii].wk_barcode_all == null) break;
                    if( v_data2[ii].wk_barcode_all.equals(v_wk_barcode_all) ){
                        v_data1[im].wk_save = "Ok"; // 성공
                        li_ok = li_ok + 1;
                        break;
                    }
                }
            }
            if (li_ok > 0) {
                Toast.makeText(this, "이미 저장된 자료 " + li_ok + "건은 다시 보내지 않습니다.", Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
        }
        retrieve_data1();
    }

    /**
     * For each "Read" row, walks v_data2 up to its first empty slot. A matching key copies the
     * server status and sets "Ok"; reaching the empty slot sets "Error". E.g. rows K1 and K2 with
     * only K1 returned leaves K1 "Ok" and K2 "Error".
     */
    private void verify_save() {
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode_all == null) break;
            String v_wk_barcode_all = v_data1[im].wk_barcode_all;
            if (!"Read".equals(v_data1[im].wk_save) ) continue;
            for (int ii = 0; ii < v_data1_arry; ii++) {
                if (v_data2[ii].wk_barcode_all == null) {
                        v_data1[im].wk_save = "Error";//Error
                    break;
                }
                if( v_data2[ii].wk_barcode_all.equals(v_wk_barcode_all) ){
                    v_data1[im].wk_stat = v_data2[ii].wk_stat;
                    v_data1[im].wk_save = "Ok"; // 성공
                    break;
                }
            }
        }
    }

    /**
     * Redraws from the in-memory table only; no server query happens here.
     */
    public void retrieve_data1() {
        viewlist_data1();
    }

    /**
     * Sends query JT12 with the barcode part before "@". get_xml_data1 both returns the found
     * barcode and overwrites ls_pname, ls_cnt and ls_pcode.
     */
    private String get_data1(String arg_barcode) {
        String[] ls_sp_code = arg_barcode.split("@");
        String ls_barcode   = ls_sp_code[0];
        gs_database = "yuhan";
        String l_url="", Url =  "";

        Url = "anda/anda_xml.asp";
        l_url  = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="
                +dsancappv12.gS_en_ckey+"&at_type=JT12&arg_num_001="+ls_barcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_rbarcode = get_xml_data1(retr);
        return ls_rbarcode;

    }

    /**
     * Sends query JT11 for today's date and the logged-in user, then loads the reply into v_data2;
     * it returns 1 in every case.
     */
    private int get_data2(String arg_barcode) { // 당일 저장된 자료 조회
        gs_database = "yuhan";
        String l_url="", Url =  "anda/anda_xml.asp";
        l_url  = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="
                +dsancappv12.gS_en_ckey+"&at_type=JT11&arg_num_001="+gs_date+"&arg_num_002="+gw_user;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data2(retr);
        return 1;
    }

    /**
     * After the first build, refuses to clear while unsaved rows exist, so scans accumulate until
     * they are saved. A reset rebuilds both tables.
     */
    private void init_data1() {
        if (v_data_init == 1) {
            if(count_unsaved() > 0){
                return;
            }
        }
        for (int im = 0; im < v_data1_arry; im++)
            v_data1[im] = new data1();
        init_data2();
    }

    private void init_data2() {
        for (int im = 0; im < v_data1_arry; im++)
            v_data2[im] = new data2();
    }

    /**
     * Uses the same row layout and view ids as the detail list so the title cells line up with the
     * data columns.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode", "바코드");
        map_head.put("sv_wk_pcode", "품번");
        map_head.put("sv_wk_pname", "품명");
        map_head.put("sv_wk_stat", "상태");
        map_head.put("sv_wk_su", "BOX");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(jtp01b04Activity.this, data_head, R.layout.jt_p01b06_row,
                new String[]{"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname", "sv_wk_stat", "sv_wk_su"},
                new int[]{R.id.t_barcode, R.id.t_pcode, R.id.t_pname, R.id.st_stat, R.id.t_su});
        ((ListView) findViewById(R.id.ycl_sv_head)).setAdapter(sa_head);
    }

    /**
     * Builds one map per filled row up to the first empty slot. Status "2" is shown as 합격 and any
     * other value as 불합격, and the save column shows Read, Ok or Error.
     */
    public void viewlist_data1() {
        data.clear();
        for (int i = 0; i < v_data1_arry; i++) {
            if (v_data1[i].wk_barcode == null) break;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            map.put("sv_wk_pcode", v_data1[i].wk_pcode);
            map.put("sv_wk_pname", v_data1[i].wk_pname);
            map.put("sv_wk_su", v_data1[i].wk_su);
            if (v_data1[i].wk_stat.equals("2"))
                map.put("sv_wk_stat", "합격");
            else
                map.put("sv_wk_stat", "불합격");
            map.put("sv_wk_save", v_data1[i].wk_save);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.jt_p01b06_row,
                new String[]{"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname", "sv_wk_stat", "sv_wk_su", "sv_wk_save"},
                new int[]{R.id.t_barcode, R.id.t_pcode, R.id.t_pname, R.id.st_stat, R.id.t_su, R.id.t_save});
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    /**
     * Produces an object with QueryCD, Sabun, Column and an Argment array holding one object per
     * "Read" row. BARCODE_SUB carries the row's pass/fail status, not wk_barcode_sub. A
     * JSONException on a row is logged, and that row is left out of the array.
     */
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = v_data1_arry;
        for(int ii=0;ii<li_loop;ii=ii+1){
            JSONObject jsonObject = new JSONObject();
            try {
                // 아직 저장되지 않은(Read) 자료만 전송
                if(v_data1[ii].wk_barcode!=null && "Read".equals(v_data1[ii].wk_save)) {
                    jsonObject.put("BARCODE", v_data1[ii].wk_barcode                           );
                    jsonObject.put("BARCODE_SUB", v_data1[ii].wk_stat                          );
                    jsonObject.put("DEPT_CD", dsancappv12.gs_dept                            );
                    jsonObject.put("WH_CD", "0000"                            );
                    jsonObject.put("RGSTID", gw_user                            );
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD",la_type);
            // Sabun takes the static user field, while RGSTID above uses gw_user, which may have
            // come from preferences.
            json.put("Sabun",  dsancappv12.gS_user   ); // 사번
            json.put("Column", "BARCODE,BARCODE_SUB,DEPT_CD,WH_CD,RGSTID");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Always returns an empty string.
     */
    private String json_mk_data2(String la_type){
        return "";
    }

    /**
     * Returns "" when the result element reads "fail" and "#NET_ERR#" on a SAX parse error. IO or
     * parser-configuration errors are logged and fall through to return "". Only the first items
     * element is read, and it also sets the product fields.
     */
    public String get_xml_data1(String xmlStr) {
        String ls_barcode = "";
        dsappclass ds = new dsappclass();
        Document t_doc;
        Element t_element, t_reselement;
        NodeList t_nodes;

        int i;
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {//xml 문자열로부터 document 객체를 얻어낸다.
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource(); //inputsource 객체생성
            is.setCharacterStream(new StringReader(xmlStr));//엑세스 함수가 리턴한 xml문자열을 inputsource 객체에 할당한다.

            try {
                t_doc = t_db.parse(is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "";
                }

                i = 0;
                    t_element = (Element) t_nodes.item(i);
                    // With no items element, an empty one is created so the field reads below run
                    // against an element with no children instead of null.
                    if (t_element == null) {
                        t_element = t_doc.createElement("items");
                    }
                    ls_barcode = ds.get_xml_data(t_element,"b_barcode");
                    ls_pname   = ds.get_xml_data(t_element,"prod_cd_nm");
                    ls_cnt     = ds.get_xml_data(t_element,"cnt");
                    ls_pcode   = ds.get_xml_data(t_element,"prod_cd");
            } catch (SAXException e) {/// SAX 파싱 예외처리 실패 !
                e.printStackTrace();
                return "#NET_ERR#";
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) { // 파서 예외 처리 실패!
            e.printStackTrace();
        }
        return ls_barcode;

    }

    /**
     * Copies each items element into v_data2 from index 0. The key is the barcode plus "0000", the
     * same form set_data uses, so verify_save can match them. It returns 0 when the result is
     * "fail" and 1 otherwise, including after logged parse errors.
     */
    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();
        int order_i =0;
        Document t_doc;
        Element t_element, t_reselement;
        NodeList t_nodes;

        int i;

        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        try {//xml 문자열로부터 document 객체를 얻어낸다.
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource(); //inputsource 객체생성
            is.setCharacterStream(new StringReader(xmlStr));//엑세스 함수가 리턴한 xml문자열을 inputsource 객체에 할당한다.

            try {
                t_doc = t_db.parse(is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int t_len = t_nodes.getLength();
                for(i=0;i<t_len;i++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data2[order_i].wk_su = ds.get_xml_data(t_element, "cd_amnt2");
                    v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "b_barcode");
                    v_data2[order_i].wk_barcode_sub= "0000";
                    v_data2[order_i].wk_barcode_all= ds.get_xml_data(t_element, "b_barcode")+"0000";
                    v_data2[order_i].wk_stat= "2";
                    order_i = order_i+1;
                }

            } catch (SAXException e) {/// SAX 파싱 예외처리 실패 !
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) { // 파서 예외 처리 실패!
            e.printStackTrace();
        }
        return 1;

    }

    /**
     * Maps null to "" and trims anything else.
     */
    private String nvl(String as_value) {
        if (as_value == null) {
            return "";
        } else {
            return as_value.trim();
        }
    }

    /**
     * Tries an int first, then a double with commas removed, truncated toward zero. E.g. "1,234.7"
     * gives 1234, while "" or "abc" gives 0.
     */
    private int toInt(String as_float)
    {
        String ls_float = nvl(as_float);
        int li_float = 0;

        if (ls_float.equals(""))	{ return 0;	}

        try
        {
            li_float  = Integer.parseInt (ls_float);
        }
        catch (NumberFormatException nfe)
        {
            try
            { li_float = (int) Double.parseDouble(ls_float.replace(",",""));// 구분자(,) 제거 후 변환
            }
            catch (NumberFormatException etc) { return 0; }
        }
        return li_float;
    }
}
