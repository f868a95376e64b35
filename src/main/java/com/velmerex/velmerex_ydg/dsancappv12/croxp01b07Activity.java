/*
 * Shows the production orders for the current day in a list and opens one of them in a detail
 * screen. On creation it records today's date, draws a fixed header row, and then fetches the CR71
 * query for that date. It parses the XML reply into the v_data1 slot array and turns the filled
 * slots into rows of the detail ListView. Tapping a row copies that slot's fields into extras for
 * croxp01b07sActivity. When that screen returns RESULT_OK, the fetch and the redraw run again.
 * Every slot gets a fresh object before each fetch, so the first slot with a null product name
 * marks the end of the rows.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

public class croxp01b07Activity extends AppCompatActivity {
    // 생산지시
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Row maps for the detail list, rebuilt from v_data1 on each redraw. They use the same keys as
     * the header row, so both lists can share one row layout.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn ;
    private static final int REQUEST_ACT_NUM = 1; // New Activity
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;  // LOT창
    private static final int REQUEST_ACT_RESULT = 4; // New Activity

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
    /**
     * Fixed capacity of the slot array. init_data1 fills exactly this many slots, and the parser
     * writes one slot for each items element, starting at index 0.
     */
    int v_data1_arry = 5000;
    public data1 v_data1[] = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the last tapped row. Rows are built from v_data1 in order with no filtering, so a
     * list position is also a slot index.
     */
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    private String ls_first_posi="" ;
    private String ls_first_posi_to="" ;
    private String ls_get_posi_to="" ;
    private String ls_get_posi="" ;
    public int ii_lot_su= 500;
    private String ls_work_type ="";
    private int li_mksu = 0;
    private String ls_pcode = "";
    private int li_input_stat = 1;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 세로
        setContentView(R.layout.activity_croxp01b07);

        setTitle("생산지시");
        // gs_user and gs_dept come from the shared preference store and are null if nothing was
        // saved under those keys.
        mPreference = getSharedPreferences("velmerex",Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

// 아이디, 부서
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        //날짜
        Date date = new Date();
        // gs_date holds eight digits: year, month and day. It is the only argument the query
        // sends, so the list covers orders for the device's current day.
        gs_date = mdateFormat.format(date) ;
        gs_tm = mtimeFormat.format(date) ;
        // Removes the single space between the date part and the time part of the stamp.
        gs_tm = gs_tm.replace(" ","");
//실행
        viewlist_head1();
        action_key();

        //list
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position indexes v_data1 directly. Of the fourteen parsed fields, all
                // except wh_mk_dt and wh_proda_cd are passed on as extras.
                ii_select = position ;
                Intent ba = new Intent(croxp01b07Activity.this, croxp01b07sActivity.class);
                ba.putExtra("la_wh_mkps_dt",v_data1[ii_select].wh_mkps_dt);
                ba.putExtra("la_wh_mkps_seq",v_data1[ii_select].wh_mkps_seq);
                ba.putExtra("la_wh_prod_cd",v_data1[ii_select].wh_prod_cd);
                ba.putExtra("la_wh_prod_nm",v_data1[ii_select].wh_prod_nm);
                ba.putExtra("la_wh_pline_cd",v_data1[ii_select].wh_pline_cd);
                ba.putExtra("la_wh_pline_nm",v_data1[ii_select].wh_pline_nm);
                ba.putExtra("la_wh_mkps_cnt",v_data1[ii_select].wh_mkps_cnt);
                ba.putExtra("la_wh_mkpsb_cnt",v_data1[ii_select].wh_mkpsb_cnt);
                ba.putExtra("la_wh_qrm_cd",v_data1[ii_select].wh_qrm_cd);
                ba.putExtra("la_wh_prg_st",v_data1[ii_select].wh_prg_st);
                ba.putExtra("la_wh_tran_yn",v_data1[ii_select].wh_tran_yn);
                ba.putExtra("la_wh_remark",v_data1[ii_select].wh_remark);

                // REQUEST_ACT_NUM lets onActivityResult recognise the detail screen's reply. That
                // method refetches only for this code.
                startActivityForResult(ba, REQUEST_ACT_NUM);
                Toast.makeText(getApplicationContext(), "확잉", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 인텐트
        // Any other request code, or a detail screen that closes without RESULT_OK, leaves the
        // current list unchanged.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        }
    }
    private void action_key() {
        retrieve_data1();
    } // action_key
    /**
     * The fetch must finish before drawing, because viewlist_data1 reads the slots that get_data1
     * fills. Both run one after the other on the calling thread.
     */
    public void retrieve_data1() {
        get_data1(v_data1);
        viewlist_data1();
    }
    /**
     * Always returns 1, whatever the parse outcome, and the caller ignores the value.
     */
    private int get_data1(data1[] v_data) {
        // Replacing every slot first clears the rows of an earlier fetch. Without this, a shorter
        // reply would leave old rows after the new ones.
        init_data1(v_data);
        gs_database = "yuhan";
        String ls_sql_type = "CR71";
        String Url = "anda/anda_xml.asp";
        // The URL query string carries the stored encoded user and key, the CR71 query type, and
        // today's date as arg_num_001.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + gs_date;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The raw reply text goes straight to the XML parser, and the parse result is not checked
        // here.
        get_xml_data1(retr, v_data); // data1

        return 1;
    }
    private void init_data1(data1[] v_data) {
        for (int im= 0; im<v_data1_arry; im++) {
            v_data[im]= new data1();
        }
    }

    /**
     * Builds a one-row adapter whose values are the column titles. It uses the same row layout and
     * key-to-view mapping as the detail list, so each title sits above its data column.
     */
    public void viewlist_head1() {
        // list 위의 컬럼 타입
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "LINE");
        map_head.put("sv_psu", "제품명");
        map_head.put("sv_asu", "지시수량");
        map_head.put("sv_csu", "작업");

        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b07_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_head);
        listView.setAdapter(sa_head);

    }//viewlist_head1
    public void viewlist_data1() {
        data.clear();
        int i=0;
        // Stops at the first slot that has no product name. For example, a reply with 3 items
        // fills slots 0 to 2, and slot 3, still fresh from init_data1, ends the loop.
        while (v_data1[i].wh_prod_nm != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_pline_nm);
            map.put("sv_psu", v_data1[i].wh_prod_nm);
            // The quantity column shows mkpsb_cnt, not mkps_cnt.
            map.put("sv_asu", v_data1[i].wh_mkpsb_cnt);
            // Status codes "2" and "1" each map to their own label, and any other value shows a
            // blank.
            if (v_data1[i].wh_prg_st.equals("2")) {
                map.put("sv_csu", "기작업");
            }else if (v_data1[i].wh_prg_st.equals("1")) {
                map.put("sv_csu", "진행중");
            }else { map.put("sv_csu", " ");}
            data.add(map);
            i++;
        }
        // Each redraw sets a new adapter instead of updating the old one.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b07_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }
    /**
     * Returns 0 when the result element reads "fail" or the reply cannot be parsed, and 1 otherwise.
     * The callers ignore the value.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();
        int order_i=0;

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = db.parse(t_is);
                Element t_element;
                // Each items element is one order row, and its child values fill one slot in
                // document order.
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // The first result element is checked before any slot is written, so a "fail"
                // reply leaves every slot empty and the list blank.
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) {
                    return 0;
                }
                // order_i goes up once for each items element, so the slots fill from 0 with no
                // gaps and stay aligned with list positions.
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
//mkps_dt,mkps_seq,mk_dt,prod_cd,prod_nm,proda_cd,pline_cd,pline_nm,mkps_cnt,mkpsb_cnt,qrm_cd,prg_st,tran_yn,remark
                    v_data[order_i].wh_mkps_dt = ds.get_xml_data(t_element,"mkps_dt");
                    v_data[order_i].wh_mkps_seq = ds.get_xml_data(t_element,"mkps_seq");
                    v_data[order_i].wh_mk_dt = ds.get_xml_data(t_element,"mk_dt");
                    v_data[order_i].wh_prod_cd = ds.get_xml_data(t_element,"prod_cd");
                    v_data[order_i].wh_prod_nm = ds.get_xml_data(t_element,"prod_nm");
                    v_data[order_i].wh_proda_cd = ds.get_xml_data(t_element,"proda_cd");
                    v_data[order_i].wh_pline_cd = ds.get_xml_data(t_element,"pline_cd");
                    v_data[order_i].wh_pline_nm = ds.get_xml_data(t_element,"pline_nm");
                    v_data[order_i].wh_mkps_cnt = ds.get_xml_data(t_element,"mkps_cnt");
                    v_data[order_i].wh_mkpsb_cnt = ds.get_xml_data(t_element,"mkpsb_cnt");
                    v_data[order_i].wh_qrm_cd = ds.get_xml_data(t_element,"qrm_cd");
                    v_data[order_i].wh_prg_st = ds.get_xml_data(t_element,"prg_st");
                    v_data[order_i].wh_tran_yn = ds.get_xml_data(t_element,"tran_yn");
                    v_data[order_i].wh_remark = ds.get_xml_data(t_element,"remark");
                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
                // Parse and read errors show the same toast as the parser-setup error below.
                Toast.makeText(getApplicationContext(), "데이터 수신 오류", Toast.LENGTH_LONG).show();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "데이터 수신 오류", Toast.LENGTH_LONG).show();
                return 0;
            }

        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
            Toast.makeText(getApplicationContext(), "데이터 수신 오류", Toast.LENGTH_LONG).show();
            return 0;
        }
        return 1;
    }
    /**
     * One order row, kept as the raw strings from the reply. Every field starts null, and a null
     * wh_prod_nm is what ends the list.
     */
    class data1 {
        String wh_mkps_dt = null;
        String wh_mkps_seq= null;
        String wh_mk_dt= null;
        String wh_prod_cd= null;
        String wh_prod_nm= null;
        String wh_proda_cd= null;
        String wh_pline_cd= null;
        String wh_pline_nm= null;
        String wh_mkps_cnt= null;
        String wh_mkpsb_cnt= null;
        String wh_qrm_cd= null;
        String wh_prg_st= null;
        String wh_tran_yn= null;
        String wh_remark= null;
    }
}
