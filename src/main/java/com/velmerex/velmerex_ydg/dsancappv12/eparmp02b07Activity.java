/*
 * A screen that fetches device measurement records as XML from a web endpoint, stores them in the
 * fixed array v_data1, and shows them under a one-row header in a second ListView. On creation it
 * stamps the time, draws the header, then runs action_key → retrieve_data1 → get_data1, which
 * calls init_data1, then ds.web, then get_xml_data1, and finally viewlist_data1. Tapping a detail
 * row opens eparmp02b07sActivity for a result, and the returned IN_NUM replaces that row's mc_no
 * before the list is redrawn. The end of the valid records in v_data1 is marked by the first slot
 * whose mc_no is null, so init_data1 must run before each parse.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class eparmp02b07Activity extends AppCompatActivity {

    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private double ld_gps_rtn;

    //위치정보 접근 권한 확인을 위한 변수값
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private View.OnClickListener m_ampm_listener;
    private Button b_ampm;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Number of slots in v_data1. get_xml_data1 writes one slot per items element, starting at
     * slot 0. viewlist_data1 needs a slot with a null mc_no after the last record, so a reply
     * should hold fewer items elements than this.
     */
    int v_data1_arry = 5000; // 최대 x 개의 리스트를 받겠음
    /**
     * Every slot is null until init_data1 first fills the array.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    /**
     * Holds exactly one map, the header row, which viewlist_head1 rebuilds.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * One map per record, rebuilt by viewlist_data1. Inside onActivityResult this name refers to
     * the returned Intent parameter, not to this field.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    public String gs_database = null;
    public String is_longname = null;
    /**
     * Position of the last tapped detail row. onActivityResult writes the returned value into this
     * slot.
     */
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";

    private int li_mksu = 0;
    private String ls_pcode = "";

    //공통 변수..
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * HH gives a 24-hour clock. get_tm uses this format to build gs_tm.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b07);
        setTitle("사육환경프로그램");

        // gs_user and gs_dept are null if they were never stored under the "velmerex" preferences.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // Header first, then the fetch, so the column labels appear above the data.
        get_tm();
        viewlist_head1();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Saved so the result handler can find the same record after the child screen
                // closes.
                ii_select = position;

                // Passes the tapped record's mc_no and mc_posi as extras under those same key
                // names.
                Intent inf2_barcode = new Intent(eparmp02b07Activity.this, eparmp02b07sActivity.class);
                inf2_barcode.putExtra("mc_no", v_data1[ii_select].mc_no);
                inf2_barcode.putExtra("mc_posi", v_data1[ii_select].mc_posi);

                // The answer comes back to onActivityResult under REQUEST_ACT_NUM. Any result code
                // other than RESULT_OK is ignored there.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);

            }
        });

        action_key();


    } //oncreate

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {

                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Changes only the in-memory record. The next retrieve_data1 runs init_data1
                // first, which replaces it with server data.
                v_data1[ii_select].mc_no = ls_num;

                // Redraws from the array without fetching again.
                viewlist_data1();

            } // end if

        } else if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {

                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                if (ls_get_posi.length() > 0) {
                    // Keeps the start of ls_get_posi and swaps its last ls_num.length() characters
                    // for ls_num. For example, "A0100" with "25" gives "A01" + "25" = "A0125". If
                    // ls_num is longer than ls_get_posi, the substring end is negative and
                    // substring throws StringIndexOutOfBoundsException.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                } else {
                    ls_first_posi = "";
                }

                //리스트 가져와서 붙이고..
                retrieve_data1();

            } // end if

        } // end if else requestcode

    }


    /**
     * gs_date becomes yyyyMMdd. gs_tm becomes dsancappv12.gS_user followed by the timestamp with
     * its space removed, in the shape yyyy-MM-ddHH:mm:ss. It uses the static gS_user, not the
     * gw_user read from preferences.
     */
    private void get_tm() {

        Date date = new Date();

        //필요한 datetime format 생성 data+time
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        gs_tm = dsancappv12.gS_user + gs_tm;
    }

    /**
     * The header list always holds one row, so a tap toasts "0" and then redraws the details from
     * the current array without fetching.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            viewlist_data1();
        }
    };

    private void action_key() {

        retrieve_data1();

    }

    /**
     * The order matters: get_data1 must refill v_data1 before viewlist_data1 reads it.
     */
    public void retrieve_data1() {
        get_data1();

        viewlist_data1();

    }

    /**
     * Clears every slot, fetches the XML reply for the EP25 request built from the static base URL
     * and encoded user and key, and parses it into v_data1. It returns 1 whatever get_xml_data1
     * reports.
     */
    private int get_data1() {
        init_data1();

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=EP25";

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data1(retr);

        return 1;
    }

    /**
     * Replaces all 5000 slots with new records whose fields are null. This resets the null mc_no
     * end marker and drops stale rows from the previous fetch.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    class data1 {
        String mc_no = null;
        String mc_posi = null;

        String st_temp_hi = null;
        String st_temp_low = null;
        String st_humi_hi = null;
        String st_humi_low = null;
        String st_atmon_hi = null;
        String st_atmon_low = null;

        String ds_temper = null;
        String ds_cont1 = null;
        String ds_cont2 = null;
        String ds_cont3 = null;
        String ds_cont4 = null;
        String ds_cont5 = null;
        String ds_cont6 = null;
        String ds_humi = null;
        String ds_time = null;

    }

    /**
     * Builds the single header row and binds it with the same row layout as the details, so the
     * columns line up.
     */
    public void viewlist_head1() {
        //리스트 헤더 추가
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_cd_code", "품번");
        map_head.put("sv_mc_no", "장비번호");
        map_head.put("sv_mc_posi", "설치장소");
        map_head.put("sv_st_cont1", "스위치2");
        map_head.put("sv_st_cont2", "스위치1");
        map_head.put("sv_st_cont3", "스위치4");
        map_head.put("sv_st_cont4", "스위치3");
        map_head.put("sv_st_cont5", "스위치6");
        map_head.put("sv_st_cont6", "스위치5");
        map_head.put("sv_ds_temper", "측정온도");
        map_head.put("sv_ds_humi", "측정습도");
        map_head.put("sv_ds_time", "측정시간");

        data_head.add(map_head);

        // SimpleAdapter puts the i-th key into the i-th view id. The key sv_st_cont1 lands in the
        // sv_st_temp_hi view, which viewlist_data1 fills from ds_cont2. That is why this label
        // names switch 2.
        SimpleAdapter sa_head = new SimpleAdapter(eparmp02b07Activity.this,
                data_head,
                R.layout.eparm_p01b07_row,
                //key
                new String[]{"sv_mc_no", "sv_mc_posi",
                        "sv_st_cont1", "sv_st_cont2", "sv_st_cont3", "sv_st_cont4", "sv_st_cont5", "sv_st_cont6",
                        "sv_ds_temper", "sv_ds_humi", "sv_ds_time"},
                //id 값
                new int[]{R.id.sv_mc_no, R.id.sv_mc_posi, R.id.sv_st_temp_hi, R.id.sv_st_temp_low,
                        R.id.sv_st_humi_hi, R.id.sv_st_humi_low,
                        R.id.sv_st_atmon_hi, R.id.sv_st_atmon_low,
                        R.id.sv_ds_temper, R.id.sv_ds_humi, R.id.sv_ds_time});

        ListView list_w = (ListView) findViewById(R.id.ycl_sv_head);
        list_w.setAdapter(sa_head);

    }

    /**
     * Rebuilds data from v_data1 in slot order and binds it to the detail list. It relies on
     * init_data1 having filled every slot, because an empty slot would throw here.
     */
    public void viewlist_data1() {
        data.clear();
        
        int i = 0;
        // Stops at the first slot whose mc_no is null, which is the marker left by init_data1.
        for (i = 0;v_data1[i].mc_no != null; i ++){

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_mc_no", v_data1[i].mc_no);
            map.put("sv_mc_posi", v_data1[i].mc_posi);

            // A switch shows ON only for the exact string "1". Any other value, such as "0" or "",
            // shows OFF. The six views take the switches in the order 2, 1, 4, 3, 6, 5, matching
            // the header labels.
            if (v_data1[i].ds_cont2.equals("1")) {
                map.put("sv_st_temp_hi", "ON"); //2
            } else {
                map.put("sv_st_temp_hi", "OFF");
            }
            if (v_data1[i].ds_cont1.equals("1")) {
                map.put("sv_st_temp_low", "ON");   // 1
            } else {
                map.put("sv_st_temp_low", "OFF");
            }
            if (v_data1[i].ds_cont4.equals("1")) {
                map.put("sv_st_humi_hi", "ON"); // 4
            } else {
                map.put("sv_st_humi_hi", "OFF");
            }

            if (v_data1[i].ds_cont3.equals("1")) {
                map.put("sv_st_humi_low", "ON"); // 3
            } else {
                map.put("sv_st_humi_low", "OFF");
            }
            if (v_data1[i].ds_cont6.equals("1")) {
                map.put("sv_st_atmon_hi", "ON"); // 6
            } else {
                map.put("sv_st_atmon_hi", "OFF");
            }
            if (v_data1[i].ds_cont5.equals("1")) {
                map.put("sv_st_atmon_low", "ON");   // 5
            } else {
                map.put("sv_st_atmon_low", "OFF");
            }
            map.put("sv_ds_temper", v_data1[i].ds_temper);
            map.put("sv_ds_humi", v_data1[i].ds_humi);
            map.put("sv_ds_time", v_data1[i].ds_time);
            
            data.add(map);

        }

        // Uses the same keys and view ids as the header, so each value sits under its label.
        SimpleAdapter sa = new SimpleAdapter(eparmp02b07Activity.this,
                data, R.layout.eparm_p01b07_row,
                //key
                new String[]{"sv_mc_no", "sv_mc_posi",
                        "sv_st_temp_hi", "sv_st_temp_low", "sv_st_humi_hi", "sv_st_humi_low", "sv_st_atmon_hi", "sv_st_atmon_low",
                        "sv_ds_temper", "sv_ds_humi", "sv_ds_time"},
                //id 값
                new int[]{R.id.sv_mc_no, R.id.sv_mc_posi, R.id.sv_st_temp_hi, R.id.sv_st_temp_low,
                        R.id.sv_st_humi_hi, R.id.sv_st_humi_low, R.id.sv_st_atmon_hi, R.id.sv_st_atmon_low,
                        R.id.sv_ds_temper, R.id.sv_ds_humi, R.id.sv_ds_time});

        ListView list_w = (ListView) findViewById(R.id.ycl_sv_det);
        list_w.setAdapter(sa);
    }

    /**
     * Parses xmlStr and fills v_data1 from slot 0 in document order. It returns 0 only when the
     * result element's text is "fail". Otherwise it returns 1, even when parsing threw, because
     * those exceptions are printed and swallowed, and any records written before the error are
     * kept.
     */
    public int get_xml_data1(String xmlStr) {

        String t_value_result = "";
        int order_i = 0;

        dsappclass ds = new dsappclass();

        //xmlparser
        try {

            //처리에 필요한 변수 선언....
            int t_len = 0;
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            Document t_doc = null;

            InputSource inputsource = new InputSource();
            // A null xmlStr throws NullPointerException here, and none of the catch clauses below
            // handle it.
            inputsource.setCharacterStream(new StringReader(xmlStr));

            NodeList t_nodes = null;

            try {

                t_doc = t_db.parse(inputsource);
                // Collects every items element at any depth, in document order.
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                //여기에 있는 값은 t_reselement 폭 이하의 text 를 추출할때
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                
                // Returns before any slot is written, so the list stays empty after init_data1.
                if (t_value_result.equals("fail")) {return 0;}
                
                t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].mc_no = ds.get_xml_data(t_element, "mc_no");
                    v_data1[order_i].mc_posi = ds.get_xml_data(t_element, "mc_posi");

                    v_data1[order_i].st_temp_hi = ds.get_xml_data(t_element, "st_temp_hi");
                    v_data1[order_i].st_temp_low = ds.get_xml_data(t_element, "st_temp_low");
                    v_data1[order_i].st_humi_hi = ds.get_xml_data(t_element, "st_humi_hi");
                    v_data1[order_i].st_humi_low = ds.get_xml_data(t_element, "st_humi_low");
                    v_data1[order_i].st_atmon_hi = ds.get_xml_data(t_element, "st_atmon_hi");
                    v_data1[order_i].st_atmon_low = ds.get_xml_data(t_element, "st_atmon_low");

                    v_data1[order_i].ds_temper = ds.get_xml_data(t_element, "ds_temper");
                    v_data1[order_i].ds_humi = ds.get_xml_data(t_element, "ds_humi");
                    v_data1[order_i].ds_time = ds.get_xml_data(t_element, "ds_time");

                    // The XML tags cont1 to cont6 fill the ds_cont fields, and viewlist_data1
                    // turns them into ON/OFF values.
                    v_data1[order_i].ds_cont1 = ds.get_xml_data(t_element, "cont1");
                    v_data1[order_i].ds_cont2 = ds.get_xml_data(t_element, "cont2");
                    v_data1[order_i].ds_cont3 = ds.get_xml_data(t_element, "cont3");
                    v_data1[order_i].ds_cont4 = ds.get_xml_data(t_element, "cont4");
                    v_data1[order_i].ds_cont5 = ds.get_xml_data(t_element, "cont5");
                    v_data1[order_i].ds_cont6 = ds.get_xml_data(t_element, "cont6");

                    // Tracks the next free slot and always equals i.
                    order_i++;

                } // end iteration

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

} //end ac
