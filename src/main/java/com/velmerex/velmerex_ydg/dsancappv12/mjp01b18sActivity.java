/*
 * Runs a purchase-receiving screen for one order line. Intent extras supply the order, product and
 * running quantity, dsappclass lookups pick the target (ls_tcd) and source (ls_fcd) warehouse
 * codes, and get_data1 loads the order's rows from an XML web call into the fixed v_data1 array.
 * Barcode scans, a number pad and a position picker change the pending quantities (mk_su) or the
 * warehouse, and each change is redrawn by viewlist_data1. Save packs the rows into an MJ96 JSON
 * request, uploads it, and on success finishes with RESULT_OK. Every handler shares the array and
 * the counters ii_arg_su and ii_su, so rows must be loaded first; action_key does this at the end
 * of onCreate.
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
import android.widget.ListAdapter;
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

public class mjp01b18sActivity extends AppCompatActivity {

    private static Toast stoast;
    private Button b_ampm;
    /**
     * Holds a double value, but the shown code never reads or writes it.
     */
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    /**
     * Backing list for the one-row header ListView, rebuilt by viewlist_head1.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt by viewlist_data1 from v_data1 in array order,
     * so list position equals array index.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: number pad,
     * position picker, and a message screen whose result is ignored.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_OK = 3;
    private SharedPreferences.Editor mEditPreference = null;    // 상태값 저장 및 변경
    private SharedPreferences mPreference = null;       // 값 읽기
    /**
     * Capacity of v_data1; init_data1 fills all 5000 slots with empty rows, and a row whose wk_su
     * is null marks the end of loaded data.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Detail row last tapped, stored before the number pad opens so its result goes to the right
     * row.
     */
    public int ii_select = 0;
    /**
     * Timestamp with the space removed, for example "yyyy-MM-ddHH:mm:ss"; the shown code does not
     * read it after onCreate.
     */
    public String gs_tm = null;
    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_pcode = "";
    private String ls_pname = "";
    /**
     * Fields of the last scanned barcode, split on "@"; chk_barcode overwrites it on every scan.
     */
    private String[] ls_bcode = null;
    private String ls_dev_selldt = "";
    private String ls_wh_sl_cont7 = "";
    private String ls_orderno = "";
    /**
     * Save guard: 1 while a save is in progress or has succeeded, reset to 0 only when the save
     * fails.
     */
    private int li_save_sw = 0;
    /**
     * Target warehouse code used in the row query and shown in the header; the position picker can
     * replace it.
     */
    private String ls_tcd = "";
    private String gs_date = "";
    private String ls_work_type = "";
    private String ls_sales_cust = "";
    /**
     * Source warehouse code copied into each row's wh_fposi and sent as wh_fcd.
     */
    private String ls_fcd = "";
    private int li_mksu = 0;
    /**
     * Quantity from the fourth barcode field of the most recent scan, kept so an over-limit scan
     * can be subtracted again.
     */
    private int ii_su = 0;
    /**
     * Running received quantity: it starts from the la_su extra, each accepted scan adds to it,
     * and it seeds row 0's mk_su whenever rows are reloaded.
     */
    private int ii_arg_su = 0;
    private String ls_manu_num = "";
    private String is_po_cust = "";
    private String ls_date = "";
    private String ls_cont6 = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b021s);
        setTitle("구매입고관리프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        Intent intent = getIntent();
        ls_orderno = nvl((String) intent.getSerializableExtra("la_orderno"));
        ls_pcode = nvl((String) intent.getSerializableExtra("la_pcode"));
        ls_pname = nvl((String) intent.getSerializableExtra("la_pname"));
        ls_dev_selldt = nvl((String) intent.getSerializableExtra("la_dev_selldt"));
        ls_wh_sl_cont7 = nvl((String) intent.getSerializableExtra("la_wh_sl_cont7"));
        ls_sales_cust = nvl((String) intent.getSerializableExtra("la_scont03"));
        is_po_cust = nvl((String) intent.getSerializableExtra("la_scont02"));
        ls_manu_num = nvl((String) intent.getSerializableExtra("la_manu_num"));
        ls_date   = nvl((String) intent.getSerializableExtra("la_sdate"));
        ls_cont6  = nvl((String) intent.getSerializableExtra("la_sl_cont6"));
        // The la_su extra must be present, because unboxing a null Integer here throws.
        ii_arg_su = (Integer) intent.getSerializableExtra("la_su");

        // The warehouse code is looked up in a table chosen by the product code's first letter:
        // products starting with "P" use DS09 and all others use DS08. If that lookup is empty,
        // DS10 is tried next.
        dsappclass ds = new dsappclass();

        if ( ls_cont6 !=null) {
            // ls_pcode must have at least one character or substring throws.
            if( ls_pcode.substring(0,1).equals("P")) {
                ls_tcd = ds.get_value("DS09", ls_cont6);
            } else {
                ls_tcd = ds.get_value("DS08", ls_cont6);
            }

            if ( ls_tcd.equals("") ) {
                ls_tcd = ds.get_value("DS10", ls_cont6 );
            }
            Toast.makeText(this, ls_tcd, Toast.LENGTH_LONG).show();

        } else {
            // A DS03 key is built from a digit prefix plus the department code in
            // dsancappv12.gs_dept; the prefix is 2 when ls_wh_sl_cont7 is "113" and 3 otherwise.
            if (ls_wh_sl_cont7.equals("113")) {
                ls_tcd = ds.get_value("DS03", "2"+dsancappv12.gs_dept );
            } else {
                ls_tcd = ds.get_value("DS03", "3"+dsancappv12.gs_dept );
            }
        }

        // The source code is looked up in DS04 with "6" prefixed to the purchase customer code.
        if (ls_wh_sl_cont7.equals("113")) {
            ls_fcd = ds.get_value("DS04", "6"+is_po_cust);
        } else {
            ls_fcd = ds.get_value("DS04", "6"+is_po_cust);
        }

        ListView listView = findViewById(R.id.ycl_sv_head);
        listView.setFocusable(false);
        listView.setOnItemClickListener(mItemClickListener);

        // Falls back to "999" when the DS04 lookup finds nothing, so wh_fcd is never sent empty.
        if ( ls_fcd.equals("") ) {
            ls_fcd = "999";
        }

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm   = mtimeFormat.format(date);
        // Removing the space turns the timestamp into one token, such as "yyyy-MM-ddHH:mm:ss".
        gs_tm = gs_tm.replace(" ", "");

        // Barcode event
        final EditText edit = findViewById(R.id.cbar);
        edit.requestFocus();
        // Draws the header before any rows are loaded, so the current ls_tcd and its name appear
        // at once.
        viewlist_head1();
        // TYPE_NULL keeps the soft keyboard from opening, but key events from a hardware scanner
        // still reach the listener below, and a scan ends with Enter.
        edit.setInputType(InputType.TYPE_NULL);
        edit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
                    // Perform action on key press
                    TextView t_cbar = (TextView) findViewById(R.id.cbar);
                    String ls_barcode  = t_cbar.getText().toString().trim();
                    // chk_barcode has already added the scanned quantity to ii_arg_su when it
                    // returns 1, so the total is checked against row 0's wk_su after the addition.
                    if ( chk_barcode(ls_barcode) == 1 ) { // 앞 관리번호 확인
                        if ( v_data1[0] != null && v_data1[0].wk_su != null ) {  // 실적넣어주고 시작
                            // Example: wk_su "10" and ii_arg_su 7. A scan of 5 makes 12, which is
                            // over 10, so 5 is subtracted back to 7 and an error is shown. A scan
                            // of 3 makes 10, which is allowed, and row 0's mk_su becomes "10".
                            if ( ii_arg_su > Integer.parseInt(v_data1[0].wk_su) ) {
                                ds.play_1();
                                Intent inf2_barcode = new Intent(mjp01b18sActivity.this, getReturnActivity.class);
                                inf2_barcode.putExtra("MSG", "입고수량이 거래명세서를 초과하였습니다.");
                                ii_arg_su = ii_arg_su - ii_su;
                                startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
                                t_cbar.setText("");
                                return true;
                            }
                            v_data1[0].mk_su = String.valueOf(ii_arg_su);
                            viewlist_data1();
                        }
                    } else {
                        ds.play_1();
                        Intent inf2_barcode = new Intent(mjp01b18sActivity.this, getReturnActivity.class);
                        inf2_barcode.putExtra("MSG", "품목을 바르게 입력 하세요.");
                        startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
                        t_cbar.setText("");
                        return true;
                    }
                    // The field is cleared on every Enter, so the next scan starts with empty
                    // text.
                    t_cbar.setText("");
                    return true;
                }
                // Keys other than Enter are not consumed and reach the view as normal.
                return false;
            }
        });

        ListView listView1 = findViewById(R.id.ycl_sv_det);
        listView1.setFocusable(false);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Remembers the tapped row; onActivityResult writes the number pad's value
                    // into v_data1 at this same index.
                    ii_select = position;
                    Intent inf2_barcode = new Intent(mjp01b18sActivity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
                }
            });

        final Button b_posi = findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(mjp01b18sActivity.this, croxpposiActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });

        final Button b_save = findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // The flag blocks further taps until a save fails, so repeated taps cannot send
                // the same data again.
                if (li_save_sw == 0) {
                    li_save_sw = 1;
                    save_data();
                    return;
                }
            }
        });

        // Runs last, after all listeners are set, to load the rows and fill the product code and
        // name fields.
        action_key();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for REQUEST_ACT_OK, or with any code other than RESULT_OK, are ignored, so the
        // Intent data is only read when a value came back.
        if ( requestCode == REQUEST_ACT_NUM) {
            if(resultCode == RESULT_OK){
                //데이터 받기
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Overwrites the chosen row's pending quantity with the typed number as text,
                // without checking it against wk_su.
                v_data1[ii_select].mk_su = ls_num;
                viewlist_data1();
            }
            return;
        }

        if ( requestCode == REQUEST_POSI_NUM) {
            if(resultCode == RESULT_OK){
                //데이터 받기
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if (ls_num.length() > 0) {
                    // substring(0, 0) is always empty, so ls_first_posi ends up equal to the
                    // trimmed value returned.
                    ls_first_posi = ("" + ls_num.substring(0, ls_num.length() - ls_num.length()) + ls_num);
                } else {
                    ls_first_posi = "";
                }

                if ( ls_first_posi.length() >= 3 ) {
                    // Only positions of three or more characters change the warehouse; for example
                    // "ABCDE" sets ls_tcd to "ABC", while a shorter value keeps the previous code.
                    ls_tcd = ls_first_posi.substring(0,3);  //앞에 3자리는 창고이다.
                }

                Toast.makeText(getApplicationContext(), ls_tcd, Toast.LENGTH_LONG).show();
                // Reloading for the new warehouse resets every row's mk_su: row 0 takes ii_arg_su
                // and the rest take "0". The header is then redrawn to show the new code.
                retrieve_data1();
                viewlist_head1();
            }
            return;
        }
    }

    /**
     * Returns 1 when the scan belongs to the current product and 0 otherwise. As a side effect, an
     * accepted scan updates ii_su and adds it to ii_arg_su.
     */
    public  int chk_barcode(String arg_barcode) {

        ls_bcode = null;
        // split drops trailing empty fields: "P1@a@b@5@c@d" gives 6 fields, "P1@@@@@" gives only
        // ["P1"], and "P1@a@b@5@@" gives 4 fields.
        ls_bcode = arg_barcode.split("\\@");
        if( ls_bcode.length != 6 ) {
            // A value with the wrong field count is still accepted if it contains "@@@@@". So
            // "P1@@@@@" passes with ii_su 0, while "P1@a@b@5@@" is rejected.
            if (arg_barcode.indexOf("@@@@@") == -1 ) {
                return 0;
            }
        }

        if( !ls_bcode[0].equals(ls_pcode)) {                         //제품코드 확인
            return 0;
        } else {
            // The quantity is read from the fourth field only when at least four fields exist;
            // otherwise the scan adds nothing.
            if ( ls_bcode.length > 3 ) {
                // A fourth field that is not an integer counts as 0.
                try {
                    ii_su = Integer.parseInt(ls_bcode[3]);
                } catch (NumberFormatException e) {
                    ii_su = 0;
                }
                ii_arg_su = ii_arg_su + ii_su;
            } else {
                ii_su = 0;
            }
        }
        return 1;
    }

    /**
     * Copies each loaded row's expected quantity into its pending quantity. It stops at the first
     * slot with a null wk_su, so rows must already be loaded.
     */
    private void data1_set_mksu() {
        for (int i = 0; v_data1[i].wk_su != null; i++) {
            v_data1[i].mk_su = v_data1[i].wk_su;
        }
    }

    /**
     * A tap on the header row fills every detail row's pending quantity with its expected quantity
     * and redraws the list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data1();
        }
    };

    private void action_key() {
        // Replaces today's date with the first eight characters of the order number, so ls_orderno
        // must be at least eight characters long or substring throws.
        gs_date = ls_orderno.substring(0,8);
        Toast.makeText(this, ls_tcd, Toast.LENGTH_LONG).show();
        retrieve_data1();

        if ( ls_pcode != null )  {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }

        if ( ls_pname != null )  {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }
    }

    /**
     * Uploads the rows and checks three failure signals in turn: a non-empty
     * dsancappv12.ds_web_err, an empty returned sequence, and a sequence of ten zeros. Each
     * failure clears li_save_sw so the user can press Save again.
     */
    private void save_data() {
        dsappclass ds = new dsappclass();

        gs_database = "ASTRO";
        String ls_sql_type = "MJ96";
        String Url="anda/Anda_json_send.asp";

        // The server address and the utest1 and utest3 query values come from static fields on
        // dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey ;
        String lXml = json_mk_data1 (ls_sql_type);
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if ( !dsancappv12.ds_web_err.equals("") ) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" +dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            li_save_sw = 0;
            return;
        }

        if ( ls_seq.equals("")  ) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+lXml, Toast.LENGTH_SHORT).show();
            li_save_sw = 0;
            return;
        }

        if ( ls_seq.equals("0000000000")  ) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2"+ls_seq, Toast.LENGTH_SHORT).show();
            li_save_sw = 0;
            return ;
        }

        // After a successful save the rows are reloaded, and the activity then returns RESULT_OK
        // to its caller and closes.
        ds.play_2();
        Toast.makeText(this, "자료가 저장 되었습니다." , Toast.LENGTH_SHORT).show();
        retrieve_data1();

        Intent intent = new Intent();
        // resultCode를 OK 코드로 준다.
        setResult(RESULT_OK, intent);
        // 필요 없는 Activity를 종료
        finish();
    }

    /**
     * Loads rows for the current order and warehouse, then redraws the detail list from them.
     */
    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    /**
     * Always returns 1. Whether the XML parse succeeded shows only in which v_data1 rows have
     * data.
     */
    private int get_data1(  ) {
        // All slots are replaced with empty rows first, so leftover rows from an earlier warehouse
        // cannot remain after the reload.
        init_data1();

        gs_database = "yuhan";
        String Url="anda/anda_xml.asp";

        // Sends the order number and target warehouse as arg_num_001 and arg_num_002 with query
        // type MJ99.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&" + "at_type=MJ99" +
                                                            "&" + "arg_num_001=" + ls_orderno +
                                                            "&" + "arg_num_002=" + ls_tcd;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);

        return 1;
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds a one-row header with Korean column titles and a warehouse label like " code-name",
     * where the name comes from the WH14 lookup of ls_tcd.
     */
    public void viewlist_head1() {
        dsappclass ds = new dsappclass();
        String ls_whnm = ds.get_lname("WH14", ls_tcd);
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "소비기간");
        map_head.put("sv_psu", "입고수량");
        map_head.put("sv_asu", "처리수량");
        map_head.put("sv_csu", "기처리수량");
        map_head.put("sv_whcd", " " + ls_tcd + "-" + ls_whnm );
        data_head.add(map_head);
        ListAdapter ca;
        ca = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b03_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu", "sv_whcd"}, new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu, R.id.t_whcd});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_head);
        listView.setAdapter(ca);
    }

    public void viewlist_data1() {
        int i = 0;
        data.clear();
        // The loop ends at the first slot whose wk_su is null; init_data1 must have run, or
        // v_data1[0] is null and this line throws.
        while (v_data1[i].wk_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Every detail row shows the same date from the la_dev_selldt extra in the first
            // column.
            map.put("sv_fcode",  ls_dev_selldt );
            map.put("sv_psu", v_data1[i].wk_su);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            data.add(map);
            i++;
        }
        ListAdapter ca;
        ca = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"}, new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(ca);
    }

    //MJ96
    private String json_mk_data1(String la_type)
    {
        //최상위 JSON 객체 생성
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        //부가적인 정보 저장 Array
        JSONArray jsonETC = new JSONArray();
        // At most 800 rows are sent, and the loop ends earlier at the first row with no position.
        int li_loop = 800;
        int ii = 0;

        for (ii = 0; ii < li_loop; ii++) {

            JSONObject jsonObject = new JSONObject();

            try {
                // Sending stops at the first row without a position. Rows with both quantities
                // "0" are skipped.
                if ( v_data1[ii].wh_posi == null ) {
                    break;
                }
                // Rows whose pending and sample quantities are both "0" are left out; that is the
                // default for every row except row 0.
                if ( v_data1[ii].mk_su.equals("0") && v_data1[ii].to_su_sample.equals("0")) {
                    continue;
                }
                // If any put throws, the exception is printed and that row is not added to
                // jsonArray, because jsonArray.put comes after all the field puts.
                jsonObject.put("AG_SET",      "1");
                jsonObject.put("doc_seq",     ls_orderno);
                jsonObject.put("dev_seq",     v_data1[ii].dev_seq );
                jsonObject.put("cd_code",     ls_pcode );
                jsonObject.put("cd_amnt1",    v_data1[ii].mk_su );
                jsonObject.put("cd_amnt1_sample", v_data1[ii].to_su_sample );
                jsonObject.put("wh_fcd",      v_data1[ii].wh_fposi);
                jsonObject.put("wh_tcd",      v_data1[ii].wh_posi);

                jsonObject.put("sales_cust",  ls_sales_cust);
                jsonObject.put("po_cust",     is_po_cust);
                jsonObject.put("mkdate",      ls_dev_selldt );

                jsonObject.put("manu_num",    ls_manu_num);

                jsonObject.put("rgst_user",  dsancappv12.gS_user);
                jsonObject.put("sl_date",     ls_date );
                jsonObject.put("sl_scont07",  v_data1[ii].sl_scont07 );

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            json.put("QueryCD",    la_type );
            json.put("Sabun",      dsancappv12.gS_user);
            // Names the fields in the same order the row loop puts them, so the two lists must
            // change together.
            json.put("Column",     "AG_SET, doc_seq,dev_seq,cd_code,cd_amnt1,cd_amnt1_sample,wh_fcd,wh_tcd,sales_cust,po_cust,mkdate,manu_num,rgst_user,sl_date,sl_scont07");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Fills v_data1 from consecutive "items" elements. It returns 0 if the "result" element reads
     * "fail", and 1 otherwise, including when parsing throws. After a parse error, the rows read
     * so far remain.
     */
    public int get_xml_data1(String xmlStr) {
        DocumentBuilderFactory t_dbf = null;
        NodeList t_nodes=null;
        Document t_doc=null;
        Element t_reselement=null;
        Element t_element=null;
        String t_value_result="";
        int t_len=0;

        dsappclass ds = new dsappclass();

        DocumentBuilder t_db = null;
        InputSource t_is = new InputSource();

        t_dbf = DocumentBuilderFactory.newInstance();
        int i=0;
        int order_i=0;
        try {
            t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);
            t_nodes=t_doc.getElementsByTagName("items");

            t_reselement=(Element) t_doc.getElementsByTagName("result").item(0);
            t_value_result= MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if ( t_value_result.equals("fail")) {
                return 0;
            }

            t_len=t_nodes.getLength();
            for(i=0; i<t_len; i++) {
                t_element=(Element) t_nodes.item(i);

                v_data1[order_i].wk_su = ds.get_xml_data(t_element,"wk_su");
                v_data1[order_i].wh_posi = ds.get_xml_data(t_element,"wh_posi");
                v_data1[order_i].dev_seq = ds.get_xml_data(t_element,"dev_seq");
                // Every loaded row gets the same source code ls_fcd, set in onCreate.
                v_data1[order_i].wh_fposi = ls_fcd;
                // Only the first row takes the running scanned total; all other rows start at "0"
                // until changed from the number pad or the header tap.
                if ( order_i == 0 )  {
                    v_data1[order_i].mk_su = String.valueOf( ii_arg_su);
                } else {
                    v_data1[order_i].mk_su = "0";
                }

                v_data1[order_i].to_su = ds.get_xml_data(t_element,"make_su");

                // 기존 값을 check 필요
                v_data1[order_i].to_su_sample = ds.get_xml_data(t_element,"to_su_sample");

                v_data1[order_i].sl_scont01   = ds.get_xml_data(t_element,"sl_scont01");
                v_data1[order_i].sl_scont07   = ds.get_xml_data(t_element,"sl_scont07");
                v_data1[order_i].ma02_sl_scont02 = ds.get_xml_data(t_element,"ma02_sl_scont02");

                                     // These overwrite ls_pcode and is_longname for each item, so
                                     // the last item's values remain. Later scans then compare
                                     // against that code.
                                     ls_pcode = ds.get_xml_data(t_element,"cd_code");
                                   is_longname = ds.get_xml_data(t_element,"cd_longname");

                // ls_get_posi records the first row's position from the server.
                if ( order_i == 0 ) {
                    ls_get_posi = v_data1[order_i].wh_posi;
                }
                order_i++;
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Turns null into "" and trims other values, so the fields set from extras are never null.
     */
    private String nvl( String arg_str ) {
        String ls_str = arg_str;
        if ( ls_str == null ) {
            ls_str = "" ;
        }
        return ls_str.trim();
    }

    /**
     * One order row from the server. wk_su is the expected quantity, mk_su the pending quantity
     * being entered, to_su the make_su value shown as already processed, and wh_posi and wh_fposi
     * the target and source positions.
     */
    class data1 {
        String wk_su  = null ;
        String wh_posi = null ;
        String wh_prodsu = null ;
        String mk_su = null;
        String to_su_sample = null;
        String dev_seq = null ;
        String to_su = null;
        String sl_scont01 = null ;
        String sl_scont07 = null ;
        String ma02_sl_scont02 = null ;
        String wh_fposi = null;
    }
}
