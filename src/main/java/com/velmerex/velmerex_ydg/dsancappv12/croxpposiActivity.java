/*
 * Lets the user pick a storage position and hands it back to the calling screen. On creation it
 * draws fixed header rows for two lists, then loads zone codes from the server into the zone list.
 * Tapping a zone fetches that zone's positions into the second list, and tapping a position copies
 * it into the scan field. A scanned barcode followed by Enter becomes the current position and
 * reloads both lists. Both taps and scans write to `ls_posi`, and the save button returns it as
 * the `IN_NUM` extra with `RESULT_OK`.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxpposiActivity extends AppCompatActivity {

    //app 권한 설정
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * Holds exactly one map, the column titles, so the zone header list shows a single title row.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private double ld_gps_rtn;

    /**
     * Backs the zone list. Rows are rebuilt from `data_ocodelist` in array order, so a list
     * position equals the array index.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * `data_head_ss` holds the one-row position header, and `data_ss` backs the position list in
     * the same order as `v_data2`.
     */
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>();

    //permission
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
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
     * Fixed 1500 slots filled from index 0 by `get_xml_codelist`. The first slot with a null
     * `cd_code` marks the end of the loaded zones.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];
    int v_data1_arry = 50000;
    /**
     * Each of the 50000 slots is replaced by a fresh empty object before every fetch. The first
     * slot with a null `wh_su` marks the end of the loaded positions.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    private String ls_first_posi = "";       // PDA에서 스캔으로 가저온 값
    private String ls_first_posi_to = "";    // PDA에서 스캔으로 가저온 값
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    public int ii_lot_su = 1;
    /**
     * Set by a zone tap and sent as `arg_num_001` of the position query. It stays empty until the
     * first tap.
     */
    private String ls_zone = "";
    private String ls_work_type = "";
    private int li_mksu = 0;
    private String ls_pcode = "";     // 바코드 스캔번호
    /**
     * Chooses which field `action_key` copies the scan into: 1 is `ls_pcode`, 2 is
     * `ls_first_posi`, 3 is `ls_first_posi_to`. Only the initial value 1 is ever assigned here.
     */
    private int li_input_stat = 1;
    /**
     * The value returned by the save button. It is overwritten by a zone tap, a position tap or a
     * non-empty scan, whichever happened last.
     */
    private String ls_posi = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxpposi);
        this.setTitle("위치정보");

        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // User and department come from values stored under "velmerex" and are null if never
        // saved.
        this.gw_user = mPreference.getString("gs_user", null);
        this.gs_dept = mPreference.getString("gs_dept", null);

        //구역리스트
        ListView ycl_sv_head = (ListView)findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setFocusable(false);
        // Tapping the header row runs a listener whose body is empty, so it has no effect.
        ycl_sv_head.setOnItemClickListener(mItemClickListener);


        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the single space joins the date and time parts, so the 19-character formatted
        // value becomes 18 characters.
        gs_tm = gs_tm.replace(" ", "");

        EditText edit_cbar = null;
        edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();


        // 구역코드 헤더 생성
        viewlist_head1();
        // 구역별 적재위치 헤더 생성
        viewlist_head2();



        // `TYPE_NULL` marks the field as non-text, so input arrives as raw key events such as a
        // scanner's characters followed by Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter is handled, so one press runs `action_key` once
                // rather than on both down and up. Returning true consumes the event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });


        //구역별 디테일
        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setFocusable(false);
        ycl_sv_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                int li_select = position;
                // The position indexes the array directly, which holds because `viewlist_data1`
                // adds rows from index 0 in array order.
                ls_zone = data_ocodelist[li_select].cd_code;

                Context pContext = null;
                pContext = getApplicationContext();
                Toast.makeText(pContext, ls_zone, Toast.LENGTH_SHORT).show();

                // The zone code becomes the pending result, so saving before picking a position
                // returns the zone itself.
                ls_posi = ls_zone;

                // 구역별 적재위치 가저오기
                retrieve_data2();

            }
        });

        // 구역별 적재 위치 디테일
        ListView ycl_ss_det = (ListView) findViewById(R.id.ycl_ss_det);
        ycl_ss_det.setFocusable(false);
        ycl_ss_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                int li_select = position;
                // Valid because `viewlist_data2` builds rows from `v_data2` index 0 upward in the
                // same order.
                ls_posi = v_data2[li_select].wh_posi;

                TextView t_cbar = (TextView) findViewById(R.id.cbar);
                t_cbar.setText(ls_posi);

                Context pContext = null;
                pContext = getApplicationContext();
                Toast.makeText(pContext, ls_posi, Toast.LENGTH_SHORT).show();


            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data_1 = new Intent();
                // Whatever `ls_posi` holds is returned, including an empty string if nothing was
                // chosen yet.
                data_1.putExtra("IN_NUM", ls_posi);
                setResult(RESULT_OK, data_1);
                finish();
            }
        });

        // Runs after both headers exist, so the zone rows appear under their titles on first
        // display.
        retrieve_data1();
    }


    // 외부입력에 의한 확인키 눌렸을 때
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);

        // Trimming means a scan of only spaces counts as empty.
        String ls_barcode = t_cbar.getText().toString().trim();


        // The scan is stored before the empty check, so an empty scan still clears the chosen
        // field.
        if (li_input_stat == 1) {
            ls_pcode = ls_barcode;
        }

        if (li_input_stat == 2) {
            ls_first_posi = ls_barcode;
        }
        if (li_input_stat == 3) {
            ls_first_posi_to = ls_barcode;
        }

        // On an empty scan the field is cleared and `ls_posi` and the lists stay unchanged.
        if (ls_barcode.equals("")) {
            Toast toast = Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG);
            toast.show();
            t_cbar.setText("");
            return;
        }

        // Clearing the field readies it for the next scan, since the scanner appends to the
        // existing text.
        t_cbar.setText("");
        ls_posi = ls_barcode;
        Toast toast = Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG);
        toast.show();

        retrieve_data1();
        // Reloads positions for the current `ls_zone`, not for the scanned value. Before any zone
        // tap that means an empty zone argument.
        retrieve_data2();

        EditText edit_cbar = null;
        edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    public void retrieve_data1() {

        // Resetting all 1500 slots first ensures the end marker falls right after the new entries.
        // Leftover codes from a previous load past that point would otherwise be shown.
        this.init_var();
        // 구역 코드
        get_codelist("WH14", "");

        viewlist_data1();
    }

    public void retrieve_data2() {
        get_data2(v_data2);
        viewlist_data2();
    }

    /**
     * Clears `v_data`, queries type CR15 for `ls_zone` and parses the reply into `v_data` from
     * index 0. It returns 1 whatever the parse result.
     */
    private int get_data2(data1[] v_data) {

        String l_url = null;

        // 초기화 function
        init_data1(v_data);

        gs_database = "yuhan";

        String Url = "anda/anda_xml.asp";
        // For zone "A" the query ends in `at_type=CR15&arg_num_001=A`, and the zone is appended as
        // it stands.
        l_url = dsancappv12.gs_aurl + "/" + Url
                + "?" + "utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&"
                + "at_type=CR15&arg_num_001=" + ls_zone;

        dsappclass ds = new dsappclass();
        String retr = null;
        retr = ds.web(l_url);    // 1. retrieve
        get_xml_data1(retr, v_data);    // 2. 자료 추출

        return 1;
    }

    //구역코드 받아오기
    private void get_codelist(String la_type, String la_lname) {
        String l_url = null;

        String Url = "anda/anda_xml.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url
                + "?" + "utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&"
                + "at_type=0000&arg_num_001=" + la_type + "&arg_num_002=" + la_lname;
        dsappclass ds = new dsappclass();
        String retr = null;
        retr = ds.web(l_url); // 1. retrieve
        get_xml_codelist(retr); // 2. 자료 추출

    }

    private void init_data1(data1[] v_data) {

        for (int im = 0; im < v_data1_arry; im++) {

            v_data[im] = new data1();
        }

    }

    private void init_var() {
        for (int im = 0; im < 1500; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    // 구역코드 헤더
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "구역코드");
        map_head.put("sv_fname", "구역명칭");
        map_head.put("sv_fsu", "순번");



        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head,
                R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setAdapter(sa_head);
    }

    // 구역별 적재위치 헤더
    public void viewlist_head2() {
        data_head_ss.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_posi", "적재위치");
        map_head.put("sv_su", "적재재고");
        map_head.put("sv_plt_su", "팔렛트수");



        data_head_ss.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head_ss,
                R.layout.yhcrox_posi_row,
                new String[]{"sv_posi", "sv_su", "sv_plt_su"},
                new int[]{R.id.t_posi, R.id.t_su, R.id.t_plt_su});

        ListView ycl_ss_head = (ListView) findViewById(R.id.ycl_ss_head);
        ycl_ss_head.setAdapter(sa_head);
    }

    // 구역코드 data
    public void viewlist_data1() {

        data.clear();
        HashMap<String, String> map = null;
        // Stops at the first empty slot or after all 1500.
        for (int i = 0; i < data_ocodelist.length && data_ocodelist[i].cd_code != null; i++) {
            map = new HashMap<String, String>();
            map.put("l_code", data_ocodelist[i].cd_code);
            map.put("l_name", data_ocodelist[i].cd_lname);
            // The count column is filled with "0" for every zone.
            map.put("l_su", "0");

            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yhcrox_p01b0201_row,
                new String[]{"l_code", "l_name", "l_su"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setAdapter(sa);
    }

    // 구역별 적재위치 data
    public void viewlist_data2() {

        data_ss.clear();
        HashMap<String, String> map = null;
        // Relies on the end marker: the loop stops at the first slot whose `wh_su` was not set by
        // the last parse.
        for (int i = 0; v_data2[i].wh_su != null; i++) {
            map = new HashMap<String, String>();
            map.put("sv_posi", v_data2[i].wh_posi);
            map.put("sv_su", v_data2[i].wh_su);
            map.put("sv_plt_su", v_data2[i].wh_plt_su);

            data_ss.add(map);

        }

        SimpleAdapter sa = new SimpleAdapter(this,
                data_ss,
                R.layout.yhcrox_posi_row,
                new String[]{"sv_posi", "sv_su", "sv_plt_su"},
                new int[]{R.id.t_posi, R.id.t_su, R.id.t_plt_su});

        ListView ycl_ss_det = (ListView) findViewById(R.id.ycl_ss_det);
        ycl_ss_det.setAdapter(sa);
    }

    // 구역별 적재위치 data
    public int get_xml_data1(String xmlStr, data1[] v_data) {

        NodeList t_nodes;
        dsappclass ds = new dsappclass();
        Document t_doc;
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(is);
                t_nodes = t_doc.getElementsByTagName("items");
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // On "fail" nothing is stored, so the freshly reset array yields an empty list.
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    // wh_posi data 추출
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");

                    // wh_su data 추출
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");

                    // wh_plt_su data 추출
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");


                    order_i++;

                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }


    private void get_xml_codelist(String xmlStr) {

        // Parses each `items` element's `cd_code` and `cd_lname` into `data_ocodelist` from index
        // 0. It has no result check, and parse exceptions are printed, leaving whatever was stored
        // so far.
        NodeList t_nodes, cd_code, cd_lname;
    /*---------------------------- xml 구문 분석 ---------------------------*/
        Document t_doc;
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(is);
                t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    cd_code = t_element.getElementsByTagName("cd_code");
                    Element cdcode = (Element) cd_code.item(0);
                    String t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                    data_ocodelist[order_i].cd_code = t_value_cd_code;

                    cd_lname = t_element.getElementsByTagName("cd_lname");
                    Element cdlname = (Element) cd_lname.item(0);
                    String t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
                    data_ocodelist[order_i].cd_lname = t_value_cd_lname;

                    order_i++;

                    // 코드 목록 배열 크기(1500)를 넘지 않도록 중단
                    if (order_i >= 1500) {
                        return;
                    }
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {

            e.printStackTrace();
        }
    }

    /**
     * One zone entry. A null `cd_code` is the end marker that `viewlist_data1` stops on.
     */
    class o_codelist {
        String cd_code = null;
        String cd_lname = null;
    }


    // 구역별 적재위치 data
    class data1 {

        /**
         * All three fields start as null, since object fields default to null without an
         * initializer.
         */
        String wh_posi, wh_su, wh_plt_su = null;

    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };
}
