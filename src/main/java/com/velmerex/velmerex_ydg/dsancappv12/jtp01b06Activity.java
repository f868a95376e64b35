/*
 * Runs a box-barcode screen that collects scanned barcodes into a batch, looks each one up on the
 * server, lists them and uploads the batch as JSON. A scan ends with Enter in a field with no soft
 * keypad. The Enter handler resets the batch if the last one was already saved, fills the first
 * free slot of v_data1 from an XML lookup and redraws the list. The verify button flips ls_stat
 * between "2" and "3", and that value is stamped on each row when it is scanned or scanned again.
 * Save posts all rows, loads what the server recorded for the returned sequence into v_data2, and
 * marks each row Ok or Error by matching barcodes. Both arrays treat the first slot with a null
 * barcode as the end of their data.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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

public class jtp01b06Activity extends AppCompatActivity {

    /**
     * Holds the single header row shown in the head list.
     */
    public ArrayList<HashMap<String,String>> data_head = new  ArrayList<HashMap<String,String>>();
    /**
     * One map per scanned row for the detail list, cleared and rebuilt on every redraw.
     */
    public ArrayList<HashMap<String,String>> data = new  ArrayList<HashMap<String,String>>();

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private double ld_gps_rtn;
    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of both slot arrays; every loop over them stops at this bound or earlier, at the
     * first slot whose barcode is null. Once all 5000 slots hold different barcodes, set_data
     * finds no free slot and a new scan adds nothing.
     */
    int v_data1_arry = 5000;
    /**
     * Stays 0 until onCreate first allocates the slots; init_data1 checks it so that v_data1[0] is
     * never read before it exists.
     */
    public int v_data_init = 0;
    /**
     * Scanned rows in scan order, kept contiguous from index 0.
     */
    public  data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Rows the server reports for a saved sequence, written from index 0 by get_xml_data2 and read
     * by verify_save.
     */
    public  data2[] v_data2 = new data2[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    public int    ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    private String ls_first_posi = "";
    private String ls_get_posi = "";
    /**
     * Status stamped on scanned rows: "2" is listed as pass and any other value as fail; the
     * verify button switches it between "2" and "3".
     */
    private String ls_stat = "2";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private int li_mksu = 0;
    private String ls_pcode = "";

    /**
     * Gives gs_date in yyyyMMdd form.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The "a" pattern yields only the AM/PM marker of the current time, which is kept in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jtp01b06);

        setTitle("상품출하검사입고(BOX바코드))");

        // 1. Preference에서 user정보 가져오기
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        // nvl turns a missing preference into "" and trims a stored one, so the fallback below
        // only needs to test for "".
        gw_user = nvl(mPreference.getString("gs_user", null));
        if(gw_user.equals("")) gw_user = nvl(dsancappv12.gS_user);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // Taps on the header list go to mItemClickListener.
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the space joins the date and time parts, so gs_tm has the form
        // yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        if (v_data_init == 0) {
            // 빈배열로 생성.
            init_data1();

            // Set only after init_data1 has filled the slots, so that later calls may safely read
            // v_data1[0] in their Read check.
            v_data_init = 1;
        }

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // ListView에 첫 row 생성.
        viewlist_head1();

        // 소프트키패드 없애기
        edit_cbar.setInputType(InputType.TYPE_NULL);

        // 바코드 읽은 후 처리부분
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter reacts, so one scan runs action_key once rather than
                // again on key-up; returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    try {
                        // 바코드 처리...
                        action_key();
                    } catch (NullPointerException e) {
                        // Any NullPointerException raised while a scan is handled closes every
                        // activity of the task and then ends the process.
                        ActivityCompat.finishAffinity(jtp01b06Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

        Button b_verify = (Button)findViewById(R.id.b_verify);
        b_verify.setFocusable(false);
        b_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t_verify = (TextView)findViewById(R.id.b_verify);
                // The new value applies only to rows scanned, or scanned again, after the toggle;
                // rows already listed keep their status.
                if(ls_stat.equals("2")) {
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

    // barcode read...
    private void action_key() {
        // Handles one finished scan. A blank field gives the error sound and stops. Otherwise the
        // field is cleared, the batch is reset if needed, the barcode is recorded and the list
        // redrawn. play_2 runs even when set_data has already rejected the scan with play_1.
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        dsappclass ds = new dsappclass();

        if(ls_barcode.equals("")) {
            Toast.makeText(jtp01b06Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            ds.play_1();
            return;
        }

        t_cbar.setText("");

        // Keeps the current batch while row 0 is still "Read", and starts a new, empty one once a
        // save has marked it Ok or Error.
        init_data1();
        set_data(ls_barcode);
        retrieve_data1();


        // barcode text 커서위치 모두 clear...
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        ds.play_2();
    }

    // 바코드 채번...
    private void set_data(String arg_barcode) {
        // Records one barcode. It stops at the first free slot or at the first slot holding the
        // same barcode, so each barcode is stored at most once.
        dsappclass ds = new dsappclass();

        // Only the text before the first "@" counts: "B123@7" becomes "B123", and a barcode with
        // no "@" is kept whole.
        String[] wk_barcode = arg_barcode.split("@");
        String ls_barcode = wk_barcode[0];

        for(int im=0;im < v_data1_arry;im++) {
            if(v_data1[im].wk_barcode == null) {
                // A -1 means the reply could not be parsed; nothing has been written, so the slot
                // stays free.
                if(get_data1(ls_barcode,im) < 0) {
                    ds.play_1();
                    Toast.makeText(jtp01b06Activity.this, "조회 중 오류가 발생하였습니다.", Toast.LENGTH_LONG).show();
                    break;
                }

                // A "fail" reply leaves wk_pcode null, and nvl turns that into
                // "". The slot's barcode stays null, so the slot is reused by the next scan and
                // nothing is listed.
                if(nvl(v_data1[im].wk_pcode).equals("")) {
                    ds.play_1();
                    Toast.makeText(jtp01b06Activity.this, "이미 처리된 자료이거나 불합격 처리된 자료입니다...(pname).", Toast.LENGTH_LONG).show();
                    break;
                }

                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_stat = ls_stat;
                v_data1[im].wk_save = "Read";
                break;
            } else {
                if(ls_barcode.equals(v_data1[im].wk_barcode)) {
                    // Scanning a duplicate again stamps it with the current ls_stat, so toggling
                    // verify and rescanning changes that row's status.
                    v_data1[im].wk_stat = ls_stat;
                    ds.play_1();
                    Toast.makeText(jtp01b06Activity.this, "이미 처리된 자료입니다.", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Joins the barcodes in slot order with commas: rows "A" and "B" give "A,B", and no rows give
     * "". json_mk_data1 uses it only to detect an empty batch.
     */
    private String make_barcode_data() {
        String ls_barcode = "";

        for(int im=0;im < v_data1_arry;im++) {
            // 최종행...
            if(v_data1[im].wk_barcode == null) {
                break;
            }
            if(im == 0)
                ls_barcode = v_data1[im].wk_barcode;
            else
                ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode;
        }

        return ls_barcode;
    }

    /**
     * Uploads the batch and returns the server's sequence, or "" when the guard stops it. Row 0
     * stands for the whole batch because rows are scanned and marked together, and the next scan
     * after a save starts a new batch.
     */
    private String save_data1() {
        // Rows no longer "Read" are saved already; a second press must not upload them again.
        if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
            Toast.makeText(jtp01b06Activity.this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return "";
        }

        gs_database = "astro";
        String ls_sql_type = "JT21";
        String Url = "anda/Anda_json_send.asp";
        String l_url = "";

        // The encoded user and key from the app-wide globals go in the query string; the rows
        // travel in the JSON body.
        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        // The reply is the sequence of the saved batch. Both "" and "0000000000" count as failure
        // and leave the rows "Read", so pressing save again retries the upload.
        String ls_seq = ds.web_upload_json(l_url ,lXml );

        if(ls_seq.equals("")) {
            Toast.makeText(jtp01b06Activity.this, "저장 중 오류가 발생하였습니다.1"+lXml, Toast.LENGTH_SHORT).show();
        } else if(ls_seq.equals("0000000000")) {
            Toast.makeText(jtp01b06Activity.this, "저장 중 오류가 발생하였습니다.2"+ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(jtp01b06Activity.this, "자료가 저장 되었습니다."+ls_seq, Toast.LENGTH_SHORT).show();
            // The order matters: the server's rows must be in v_data2 before verify_save compares
            // against them, and the redraw then shows the Ok and Error marks.
            get_data2(ls_seq);
            verify_save();
            retrieve_data1();
        }
        return ls_seq;
    }

    /**
     * For each scanned row, searches v_data2 from index 0 until it finds the same barcode (Ok) or
     * reaches the first empty slot (Error). For example, if A and B were scanned and the server
     * returns only A, then A is marked Ok and B is marked Error.
     */
    private void verify_save() {
        for(int im=0;im < v_data1_arry;im++) {
            // 최종행...
            if (v_data1[im].wk_barcode == null) {
                return;
            }

            String ls_barcode = v_data1[im].wk_barcode;

            for(int ii =0; ii < v_data1_arry; ii++) {
                // 최종행...
                if(v_data2[ii].wk_barcode == null) {
                    v_data1[im].wk_save = "Error";
                    break;
                } else {
                    if(v_data2[ii].wk_barcode.equals(ls_barcode)) {
                        // Rows confirmed by the server keep the stat they were scanned with.
                        v_data1[im].wk_save = "Ok";
                        break;
                    }
                }
            }
        }
    }

    public void retrieve_data1() {
        viewlist_data1();
    }

    /**
     * Looks up one barcode with query type JT22 and writes the result into row arg_row. It returns
     * get_xml_data1's code: -1 for an unreadable reply, 0 for a "fail" result, and 1 otherwise.
     * The barcode is appended to the URL as given.
     */
    private int get_data1(String arg_barcode, int arg_row) {
        gs_database = "yuhan";

        String Url = "anda/anda_xml.asp";
        String l_url = "";

        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT22&" + "arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);
        return get_xml_data1(retr,arg_row);
    }

    /**
     * Fetches the rows recorded under a saved sequence with query type JT23 into v_data2. It
     * returns 1 whatever the outcome; a failed fetch shows up later as Error marks.
     */
    private int get_data2(String arg_seq) {
        gs_database = "yuhan";

        String Url = "anda/anda_xml.asp";
        String l_url = "";

        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT23&" + "arg_num_001=" + arg_seq;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);
        get_xml_data2(retr);

        return 1;
    }

    private void init_data1() {
        // v_data_init is tested first so the short circuit never reads v_data1[0] before the slots
        // exist; a null wk_save also falls through to a reset.
        if(v_data_init == 1 && v_data1[0].wk_save != null && v_data1[0].wk_save.equals("Read")) {
            return;
        }

        // Replaces every slot of both arrays with empty objects, which drops the old batch and any
        // earlier server rows.
        for(int im = 0;im < v_data1_arry;im++) {
            v_data1[im] = new data1();
        }
        init_data2();
    }

    private void init_data2() {
        for(int im = 0;im < v_data1_arry;im++) {
            v_data2[im] = new data2();
        }
    }

    // Head No.
    public void viewlist_head1() {
        // Builds one header row with the same row layout as the detail list, so the columns line
        // up; it has no save column.
        data_head.clear();

        HashMap<String,String> map_head = new HashMap<String, String>();

        map_head.put("sv_wk_barcode","바코드");
        map_head.put("sv_wk_pcode","품번");
        map_head.put("sv_wk_pname","품명");
        map_head.put("sv_wk_stat","상태");
        map_head.put("sv_wk_su","수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head,
                R.layout.jt_p01b06_row,
                new String[]{"sv_wk_barcode","sv_wk_pcode","sv_wk_pname","sv_wk_stat","sv_wk_su"},
                new int[]{R.id.t_barcode,R.id.t_pcode,R.id.t_pname,R.id.st_stat,R.id.t_su}
        );

        ListView lv = (ListView) findViewById(R.id.ycl_sv_head);

        lv.setAdapter(sa_head);
    }

    // ListView contents show...
    public void viewlist_data1() {
        // Rebuilds the detail list from the slots up to the first empty one and sets a new adapter
        // each time.
        data.clear();

        for(int im =0;im < v_data1_arry;im++) {
            // 최종행...
            if(v_data1[im].wk_barcode == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_wk_barcode",v_data1[im].wk_barcode);
            map.put("sv_wk_pcode",v_data1[im].wk_pcode);
            map.put("sv_wk_pname",v_data1[im].wk_pname);
            // Safe to call equals here because set_data always sets wk_stat when it fills a
            // barcode.
            if(v_data1[im].wk_stat.equals("2")) {
                map.put("sv_wk_stat", "합격");
            } else {
                map.put("sv_wk_stat", "불합격");
            }
            map.put("sv_wk_su",v_data1[im].wk_su);
            // Shows the row's save state: Read after scanning, Ok or Error after a save.
            map.put("sv_wk_save", v_data1[im].wk_save);

            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this,
                data,
                R.layout.jt_p01b06_row,
                new String[] {"sv_wk_barcode","sv_wk_pcode","sv_wk_pname","sv_wk_stat","sv_wk_su","sv_wk_save"},
                new int[] {R.id.t_barcode,R.id.t_pcode,R.id.t_pname,R.id.st_stat,R.id.t_su,R.id.t_save}
        );

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);

        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    private String json_mk_data1(String la_type){
        String ls_barcode = make_barcode_data();

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Every scanned row is sent.
        int li_loop = v_data1_arry;
        // An empty batch returns "" before any JSON is built.
        if(ls_barcode.equals("")) return "";

        // One object per row. DEPT_CD comes from the global, WH_CD is the fixed "0000" and RGSTID
        // is the user read in onCreate. A row whose put throws is logged and left out.
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // 최종행...
                if(v_data1[ii].wk_barcode == null) {
                    break;
                }
                jsonObject.put("BARCODE",v_data1[ii].wk_barcode); // 바코드
                jsonObject.put("BARCODE_SUB",v_data1[ii].wk_stat); // 구분
                jsonObject.put("P_CODE", v_data1[ii].wk_pcode); // 품번
                jsonObject.put("DEPT_CD", dsancappv12.gs_dept); // DepartCode
                jsonObject.put("WH_CD", "0000"); // WHCode
                jsonObject.put("RGSTID", gw_user); // 사번

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
         }

        try {
            // The result has this shape:
            // {"QueryCD":"JT21","Sabun":…,"Column":"BARCODE,…","Argment":[{"BARCODE":"B123","BARCODE_SUB":"2",…}]}.
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "BARCODE,BARCODE_SUB,P_CODE,DEPT_CD,WH_CD,RGSTID");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String json_mk_data2(String la_type){
        String data = "";
        return data;
    }

    /**
     * Parses the lookup reply and reads the text of its first result element. "fail" returns 0.
     * Otherwise values are copied from each items element into the same row, so when there are
     * several items the last one wins.
     */
    public int  get_xml_data1(String xmlStr, int arg_row)
    {
        dsappclass ds = new dsappclass();
        InputSource t_is;
        NodeList t_nodes;
        Document t_doc;
        Element t_reselement;

        int order_i = 0;
        String t_value_result;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references stay as nodes instead of being replaced by their text.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // 검색 결과가 없으면 0 반환

                if(t_value_result.equals("fail")) {
                    // order_i is still 0 at this point, so a "fail" result always returns 0.
                    if(order_i == 0) {
                        return 0;
                    }
                }
                else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; ++i) {
                        final Element t_element = (Element) t_nodes.item(i);

                        v_data1[arg_row].wk_pcode = ds.get_xml_data(t_element,"sl_cont1");
                        v_data1[arg_row].wk_pname = ds.get_xml_data(t_element,"cd_name");
                        v_data1[arg_row].wk_su = ds.get_xml_data(t_element,"prodr_normal_cnt");

                        order_i++;
                    }
                }

            } catch (SAXException e) {
                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        } catch (ParserConfigurationException e) {
            // A parser setup failure is only logged. The method then returns 1 with the row
            // untouched, and set_data reports the empty part number as already processed.
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Parses the reply for a saved sequence and copies each items element into consecutive v_data2
     * slots from index 0. The barcode is read from b_barcode, and the status is fixed at "2".
     */
    public int  get_xml_data2(String xmlStr)
    {
        dsappclass ds = new dsappclass();
        InputSource t_is;
        NodeList t_nodes;
        Document t_doc;
        Element t_reselement;

        int order_i = 0;
        String t_value_result;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // 검색 결과가 없으면 0 반환

                if(t_value_result.equals("fail")) {
                    if(order_i == 0) {
                        return 0;
                    }
                }
                else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; ++i) {
                        final Element t_element = (Element) t_nodes.item(i);

                        v_data2[order_i].wk_pcode = ds.get_xml_data(t_element,"sl_cont1");
                        v_data2[order_i].wk_pname = ds.get_xml_data(t_element,"cd_name");
                        v_data2[order_i].wk_barcode = ds.get_xml_data(t_element,"b_barcode");
                        v_data2[order_i].wk_stat = "2";  // 합격

                        order_i++;
                    }
                }

            } catch (SAXException e) {
                // Parse failures are only logged and the method still returns 1; v_data2 keeps
                // whatever it held, so unmatched rows are marked Error.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Turns null into "" and trims anything else: " A1 " gives "A1".
     */
    private String nvl(String str) {
        if(str == null) return "";

        return str.trim();
    }

    /**
     * Parses a count leniently. "12" gives 12. "1,234.7" fails parseInt, has its comma removed,
     * parses as 1234.7 and is truncated to 1234. null, blank or "abc" give 0.
     */
    private int toInt(String str) {
        String wk_str = nvl(str);
        if(wk_str.equals("")) return 0;

        int retNumber = 0;

        try {
            retNumber = Integer.parseInt(wk_str);
        } catch(NumberFormatException nfe){
            try {
                retNumber = (int) Double.parseDouble(wk_str.replace(",",""));
            } catch(NumberFormatException nfe2) {
                return 0;
            }
        }
        return retNumber;
    }

    // contents click action
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // Shows the tapped position of the header list and redraws the detail list; the
            // position is not stored anywhere.
            String ls_row = "";
            int li_select = position;

            ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            viewlist_data1();
        }
    };

    // barcode data1가 저장되어 있는 class..
    class data1 {
        /**
         * A null barcode marks a free slot and the end of the scanned rows.
         */
        String wk_barcode;
        String wk_pcode;
        String wk_pname;
        String wk_su;
        String wk_stat;
        /**
         * Holds "Read" after a scan, then "Ok" or "Error" after a save.
         */
        String wk_save;

        data1() {
            this.wk_barcode = null;
            this.wk_pcode = null;
            this.wk_pname = null;
            this.wk_su = null;
            this.wk_stat = null;
            this.wk_save = null;
        }
    }

    // barcode data2가 저장되어 있는 class..
    class data2 {
        /**
         * One row the server recorded for a saved sequence; verify_save compares only its barcode.
         */
        String wk_barcode;
        String wk_pcode;
        String wk_pname;
        String wk_stat;
        String wk_su;

        data2() {
            this.wk_barcode = null;
            this.wk_pcode = null;
            this.wk_pname = null;
            this.wk_stat = null;
            this.wk_su = null;
        }
    }
}
