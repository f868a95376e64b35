/*
 * Runs a barcode scanning screen. It looks each scanned code up on a web service and collects the
 * matches in a fixed table of 5000 rows. It then uploads them as JSON and queries the service
 * again to mark each row as confirmed or not. Scans arrive as Enter key events on the input field:
 * action_key clears the field, set_data fetches one row through get_data1 and get_xml_data1, and
 * viewlist_data1 redraws the list from v_data1. Saving builds JSON with json_mk_data1 and uploads
 * it, then get_data2 and get_xml_data2 fill v_data2, which verify_save compares against v_data1.
 * Both arrays are shared activity state, and init_data1 must run before any row is read because
 * their elements start out null.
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class jtp01b07Activity extends AppCompatActivity {

    /**
     * Backs the header list and holds exactly one map of column labels, rebuilt by viewlist_head1.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>(); // listview data_head
    /**
     * Rebuilt from v_data1 on every viewlist_data1 call, with one map per filled row in row order.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>(); // listview data

    private static final int REQUEST_ACT_NUM     = 1;
    private static final int REQUEST_POSI_NUM    = 2;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION         = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION       = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES     = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS           = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;


    private double ld_gps_rtn;


    // SharedPreferences -----------------------------------------------------------------------------------
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference            = null;

    // e_data DECLEAR SECTION -------------------------------------------------------------------------------
    int v_data1_arry = 5000;
    /**
     * Set to 1 after the first init_data1 call; from then on init_data1 keeps the rows while row 0
     * is still unsaved.
     */
    public int v_data_init = 0;

    /**
     * One scanned row: the barcode, the product, quantity and warehouse fields from the lookup,
     * and wk_save, which moves from Read to Ok or Error after a save.
     */
    class data1 {
        String wk_barcode = null, wk_pcode = null, wk_pname = null, wk_su = null, wk_whcd = null, wk_whcd_nm = null, wk_save = null;
    }
    /**
     * Rows fill from index 0 with no gaps, and the first element whose wk_barcode is null marks
     * the end; every loop over the array relies on this. Elements stay null until init_data1
     * allocates them.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    class data2 {
        String wk_barcode = null, wk_pcode = null, wk_pname = null, wk_whcd = null, wk_su = null;
    }
    /**
     * Holds the results of the post-save lookup, filled from index 0 by get_xml_data2 and read by
     * verify_save up to the first null barcode.
     */
    public data2[] v_data2 = new data2[v_data1_arry];

    public String gs_database = null;
    // e_data DECLEAR SECTION -------------------------------------------------------------------------------
    public String is_longname = null;

    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;

    // INPUT SECTION ----------------------------------------------------------------------------------------------------------------------
    private String ls_first_posi = "";
    private String ls_get_posi   = "";
    private String ls_work_type  = "";
    private String ls_ampm       = ""; // 오전, 오후
    private int li_mksu = 0;
    private String ls_pcode = "";

    private Button b_ampm; //오전오후
    private View.OnClickListener m_ampm_listener;


    /**
     * Gives the eight-digit date sent as B_DATE in the upload.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The pattern "a" yields only the AM/PM marker, in the default locale.
     */
    SimpleDateFormat mHHFormat   = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 화면 설정 및 Shared 설정
        setContentView(R.layout.activity_jtp01b01);
        setTitle("폐기처리프로그램(BOX바코드");
        // The preferences and their editor are both kept for later use.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user = nvl(mPreference.getString("gs_user",null));  // default 이름

        // A missing or empty stored name falls back to the shared gS_user value; because nvl
        // trims, a name of only spaces also falls back.
        if (gw_user.equals("")) {
            gw_user = nvl(dsancappv12.gS_user);
        }

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // 변수 초기화
        Date date = new Date();
        gs_date = mdateFormat.format(date);                                // 현재날자
        gs_tm   = mtimeFormat.format(date);
        // Removing the space leaves a value shaped like yyyy-MM-ddHH:mm:ss.
        gs_tm   = gs_tm.replace(" ",""); // 시간날자

         ls_ampm        = mHHFormat.format(date);             // 오전오후

        // 초기에 한번만 초기화 하는 문제
        if (v_data_init == 0) {
            // This first call allocates both row arrays; without it the first scan would hit a
            // null element.
            init_data1();
            v_data_init = 1;
        }

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1();
        edit_cbar.setInputType(InputType.TYPE_NULL); // onKey()는 InputType.TYPE_NULL --> onKey() 호출 됨
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down completes a scan; every other key returns false and gets
                // the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 바코드에서 Enter 가 오면
                    try { action_key(); }
                    catch (NullPointerException e) {
                        // Any NullPointerException while a scan is handled closes every activity
                        // in this task and then ends the process.
                        ActivityCompat.finishAffinity(jtp01b07Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener((new View.OnClickListener() {
            // The click runs the whole save, and its returned string is ignored.
            public void onClick(View v) { save_data1(); }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Handles one scan. A blank field plays play_1, shows a message and stops. Otherwise it clears
     * the field, adds the new row, redraws the list and plays play_2.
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

        t_cbar.setText("");
        // While row 0 is still Read, init_data1 returns early, so scans accumulate until a save.
        // After a save, the next scan wipes the Ok/Error list.
        init_data1();
        set_data(ls_barcode);
        retrieve_data1();
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        ds.play_2();
    }

    /**
     * Adds one barcode at the first free row, keeping only the text before the first @, so
     * test@abcd becomes test. A duplicate is caught only because filled rows come before the free
     * slot. When all 5000 rows are filled, the loop ends without any message.
     */
    private void set_data(String arg_barcode) {
        int im;
        String ls_barcode = arg_barcode.split("@")[0];  // test@abcd
        for (im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                // 읽기
                if (get_data1(ls_barcode, im) < 0) {
                    Toast.makeText(this, "조회 중 오류가 발생하였습니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                // A reply of fail, or a success with no items, leaves wk_pcode empty, so such a
                // code is refused here.
                if (nvl(v_data1[im].wk_pcode).equals("")) {
                    // pname 가 매칭이 되지 않으면
                    Toast.makeText(this, "이미 처리된 자료입니다(pname).", Toast.LENGTH_LONG).show();
                    return;
                }
                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_save = "Read";
                return;
            }
            if (ls_barcode.equals(v_data1[im].wk_barcode)) {
                // 이미 있을때
                Toast.makeText(this, "이미 처리된 자료입니다.", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Builds a quoted, comma-separated list from the filled rows, with any quote inside doubled,
     * e.g. A and O'B give "'A','O''B'". It returns "" when nothing has been scanned.
     */
    private String make_barcode_data() {
        int im;
        String ls_barcode = "";
        for (im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) break;
            if (im == 0) ls_barcode =       "'" + v_data1[im].wk_barcode.replace("'", "''") +"'";
            else         ls_barcode += ",'" + v_data1[im].wk_barcode.replace("'", "''") +"'";
        }
        return ls_barcode;
    }

    /**
     * Uploads every row, then re-queries the service with their barcodes and marks each row. It
     * returns the upload reply when the upload fails and the quoted barcode list when it succeeds.
     */
    private String save_data1() {
        // Rows no longer "Read" are saved already; a second press must not upload them again.
        if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
            Toast.makeText(this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return "";
        }
        gs_database = "astro";

        String ls_sql_type = "JT64";

        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        // lXml = 전송할 json
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        // An empty reply counts as failure, and so does the reply 0000000000; any other reply is
        // appended to the success message.
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ls_seq.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return ls_seq;
        }
        else {
            if (ls_seq.equals("0000000000")) {
                Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
                return ls_seq;
            }
            Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        }

        // ls_seq is reused to hold the barcode list, e.g. 'A','B', which is sent as the JT33
        // argument.
        ls_seq = make_barcode_data();
        get_data2(ls_seq);

        // verify_save must follow get_data2 so v_data2 is filled, and the redraw must follow
        // verify_save so the list shows the new status.
        verify_save();
        retrieve_data1();

        return ls_seq;
    }
    /**
     * Marks each filled row Ok when its barcode appears in v_data2, and Error when the search
     * reaches the first empty v_data2 slot first. For example, rows A and B with v_data2 holding
     * only A give A Ok and B Error. A row keeps Read only if all 5000 slots are filled without a
     * match.
     */
    private void verify_save() {
        int im, ii;
        String ls_barcode;
        for (im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) return;
            ls_barcode = v_data1[im].wk_barcode;
            for (ii = 0; ii < v_data1_arry; ii++) {
                if (v_data2[ii].wk_barcode == null) {
                    v_data1[im].wk_save = "Error";
                    break;
                }

                if (v_data2[ii].wk_barcode.equals(ls_barcode)) {
                    v_data1[im].wk_save = "Ok";
                    break;
                }
            }
        }
    }

    public void retrieve_data1() {
        viewlist_data1();
    }

    /**
     * Looks one barcode up with query type JT31 and stores the fields into row arg_row. It passes
     * on the code from get_xml_data1: 0 when the service reports fail, -1 when the reply cannot be
     * parsed or read, otherwise 1.
     */
    private int get_data1(String arg_barcode, int arg_row) {
        gs_database = "yuhan";

        String ls_sql_type = "JT31";

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_data1(retr, arg_row);
    }

    /**
     * Queries JT33 with the quoted, comma-separated list and fills v_data2; it returns 1 whatever
     * the reply.
     */
    private int get_data2(String arg_barcode) {
        gs_database = "yuhan";

        String ls_sql_type = "JT33";

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data2(retr);
        return 1;
    }


    /**
     * Replaces every element of v_data1 and v_data2 with a fresh object. The exception is after
     * the first run: if row 0 is still Read, nothing is reset at all.
     */
    private void init_data1() {
        int im;
        if (v_data_init == 1) {
            if (v_data1[0].wk_save != null && v_data1[0].wk_save.equals("Read")) return;
        }
        for (im = 0; im < v_data1_arry; im++) v_data1[im] = new data1();
        init_data2();
    }

    private void init_data2() {
        int im;
        for (im = 0; im < v_data1_arry; im++) v_data2[im] = new data2();
    }

    /**
     * Draws one row of column labels into the header list using the same row layout as the data
     * list, so the labels line up with the columns below.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode",   "바코드");
        map_head.put("sv_wk_pcode",     "창고");
        map_head.put("sv_wk_pname",     "품명");
        map_head.put("sv_wk_su",        "수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this, data_head,
                R.layout.jt_p01b01_row,
                new String[]{
                            "sv_wk_barcode",
                            "sv_wk_pcode",
                            "sv_wk_pname",
                            "sv_wk_su",
                },
                new int[] {
                        R.id.t_barcode,
                        R.id.t_pcode,
                        R.id.t_pname,
                        R.id.t_su
                }
        );
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }


    /**
     * Attached to the header list, so a tap only shows the tapped position and redraws the data
     * list.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };

    /**
     * Rebuilds the detail list from v_data1 up to the first empty row, setting a new adapter on
     * each call. The column keyed sv_wk_pcode shows the warehouse name wk_whcd_nm, and sv_wk_save
     * shows Read, Ok or Error.
     */
    public void viewlist_data1() {
        int i = 0;
        HashMap<String, String> map;

        data.clear();
        for (i = 0;i < v_data1_arry; i++) {
            if (v_data1[i].wk_barcode == null) break;
            map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            map.put("sv_wk_pcode",   v_data1[i].wk_whcd_nm);
            map.put("sv_wk_pname",   v_data1[i].wk_pname);
            map.put("sv_wk_su",      v_data1[i].wk_su);
            map.put("sv_wk_save",    v_data1[i].wk_save);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(
                this, data,
                R.layout.jt_p01b01_row,
                new String[]{"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname", "sv_wk_su", "sv_wk_save"},
                new int[] {R.id.t_barcode,R.id.t_pcode,R.id.t_pname,R.id.t_su, R.id.t_save}
                );

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);

        lv.setFocusable(false);
    }

    // 전송할 json 생성
    private String json_mk_data1(String la_type) {
        // The result takes the form {QueryCD, Sabun, Column, Argment:[row objects]}, where Column
        // names the per-row keys in order.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        // Every scanned row goes into the upload.
        int li_loop = v_data1_arry;
        int ii = 0;

        for (ii = 0; ii < li_loop; ii++) {
            jsonObject = new JSONObject();
            try {
                if (v_data1[ii].wk_barcode == null) break;

                jsonObject.put("B_TYPE",    "RD");
                // BARCODE and RBARCODE both carry the same scanned code.
                jsonObject.put("BARCODE",   v_data1[ii].wk_barcode);
                jsonObject.put("RBARCODE",  v_data1[ii].wk_barcode);
                jsonObject.put("B_DATE",    gs_date);
                jsonObject.put("RGSTID",    gw_user);

                jsonObject.put("P_PRODCODE",v_data1[ii].wk_pcode);
                jsonObject.put("CD_AMNT1",  "0");
                // toInt normalises the quantity, so 1,200 is sent as 1200 and an empty or
                // unreadable value as 0.
                jsonObject.put("CD_AMNT2",  String.valueOf(toInt(v_data1[ii].wk_su)));
                jsonObject.put("WH_CD",     v_data1[ii].wk_whcd);

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            // Sabun comes straight from dsancappv12.gS_user, while RGSTID above uses gw_user,
            // which may be the stored preference name instead.
            json.put("Sabun",   dsancappv12.gS_user);

            String ls_col = "B_TYPE,BARCODE,RBARCODE,B_DATE,RGSTID," +
                    "P_PRODCODE,CD_AMNT1,CD_AMNT2,WH_CD" ;
            json.put("Column", ls_col);
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String json_mk_data2(String la_type) {
        return "";
    }


    /**
     * Parses the lookup reply and copies fields from each items element into row arg_row. It
     * returns 0 when the result element says fail, -1 on a parse or read error, and otherwise 1.
     * With several items elements, each one overwrites the same row, so the last one wins.
     */
    public int get_xml_data1(String xmlStr, int arg_row) {
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = null;
        Document t_doc = null;
        NodeList t_nodes = null;
        Element t_element = null;
        Element t_reselement = null; // 결과 element
        int t_len = 0;
        int i = 0;
        String t_value_result = "";
        int order_i = 0;

        dsappclass ds = new dsappclass();

        try {
            t_is = new InputSource();
            t_dbf = DocumentBuilderFactory.newInstance();

            t_db = t_dbf.newDocumentBuilder();
            // 외부 엔티티는 읽지 않는다
            t_db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);//fail success 값

                if (t_value_result.equals("fail")) { // 자료가 없을때
                    return 0;
                }

                t_len = t_nodes.getLength();
                for (i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data1[arg_row].wk_pcode 	   = ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[arg_row].wk_pname 	   = ds.get_xml_data(t_element, "cd_name");
                    v_data1[arg_row].wk_su 		   = ds.get_xml_data(t_element, "prodr_normal_cnt");
                    v_data1[arg_row].wk_whcd 	   = ds.get_xml_data(t_element, "wh_cd");
                    v_data1[arg_row].wk_whcd_nm    = ds.get_xml_data(t_element, "wh_cd_nm");
                    order_i++;
                }
            } catch (SAXException sae) {
                sae.printStackTrace();
                return -1;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return -1;
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }

    /**
     * Parses the post-save reply into v_data2 from index 0, one entry per items element in
     * document order. It returns 0 when the result is fail and 1 in every other case, including
     * parse errors, which keep whatever entries were already filled.
     */
    public int get_xml_data2(String xmlStr) {
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = null;
        Document t_doc = null;
        NodeList t_nodes = null;
        Element t_element = null;
        Element t_reselement = null; // 결과 element
        int t_len = 0;
        int i = 0;
        String t_value_result = "";
        int order_i = 0;

        dsappclass ds = new dsappclass();

        try {
            t_is = new InputSource();
            t_dbf = DocumentBuilderFactory.newInstance();

            t_db = t_dbf.newDocumentBuilder();
            // 외부 엔티티는 읽지 않는다
            t_db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);//fail success 값

                if (t_value_result.equals("fail")) { // 자료가 없을때
                    return 0;
                }

                t_len = t_nodes.getLength();
                for (i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data2[order_i].wk_pcode 	   = ds.get_xml_data(t_element, "sl_cont1");
                    v_data2[order_i].wk_pname 	   = ds.get_xml_data(t_element, "cd_name");
                    v_data2[order_i].wk_barcode    = ds.get_xml_data(t_element, "b_barcode");
                    order_i++;
                }
            } catch (SAXException sae) {
                sae.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }

    // String null --> ""
    private String nvl(String s) { if (s == null) return ""; else return(s.trim()); }
    // String --> int number
    private int  toInt(String s) {
        int x = 0;
        double d = 0.0;           // double 컬럼이 ,가 있을때 에러 처리
        String ls = nvl(s);
        if (ls.equals("")) return x;
        // 정수일때
        try { x = Integer.parseInt(ls); }
        catch (NumberFormatException e) {
            // , 때문에 에러가 발생
            try { d = Double.parseDouble(ls.replace(",", "")); }
            catch (NumberFormatException e1) { return x; }
            // 소수일때
            x = (int) d;
            return x;
        }
        return x;
    }

}
