/*
 * Fetches device measurement records as an XML string from a server address, copies them into the
 * fixed array v_data1 and shows them in a detail ListView under a one-row header list of column
 * labels. onCreate reads the user and department from shared preferences, builds the timestamp and
 * the header, wires both lists' click listeners, then calls action_key, which runs retrieve_data1:
 * get_data1 resets the array, builds the URL, passes it to dsappclass.web and parses the reply,
 * then viewlist_data1 redraws the detail list from the array. Tapping a detail row opens
 * eparmp01b07sActivity for that row. When it returns OK, its IN_NUM value replaces that row's
 * mc_no. v_data1 and ii_select are the state these steps share.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class eparmp01b07Activity extends AppCompatActivity {
    /**
     * onActivityResult uses these request codes to choose its branch: with REQUEST_ACT_NUM it
     * edits the selected row, and with REQUEST_POSI_NUM it rebuilds ls_first_posi and fetches
     * again.
     */
    private final static int REQUEST_ACT_NUM = 1;
    private final static int REQUEST_POSI_NUM = 2;

    private Button b_ampm;

    private View.OnClickListener m_ampm_listener;

    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ACCESS_FINE_LOCATION };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    //-- 공유변수
    private SharedPreferences mPreference = null;

    /**
     * Capacity of v_data1: get_xml_data1 stops copying items at this count, and viewlist_data1
     * never reads past it.
     */
    int v_data1_arry = 5000;

    /**
     * Slots stay null until init_data1 gives each one an empty data1. viewlist_data1 treats the
     * first slot whose mc_no is null as the end of the data, so rows must be packed from index 0.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * One measurement row, holding every field as the raw string read from its XML element.
     */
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
        String ds_humi = null;
        String ds_time = null;
    }

    private double ld_gps_rtn;

    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the last tapped detail row, set before the child activity starts so that
     * onActivityResult writes back to the same slot.
     */
    public int    ii_select = 0;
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

    /**
     * mdateFormat gives an 8-digit date for gs_date, mtimeFormat gives a full timestamp for gs_tm,
     * and mHHFormat's pattern "a" gives only the AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b07);

        setTitle("사육환경프로그램");

        //-- Preferenc Load
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Both values default to null when the preference keys are absent.
        gw_user = mPreference.getString("gs_user", null);
        //-- 이전 선택한 부서 가져오기
        gs_dept = mPreference.getString("gs_dept", null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        // The header list has a single row, so this listener in practice only fires for position
        // 0.
        listView_hd.setOnItemClickListener(mItemClickListener);

        // Runs before anything else reads gs_date or gs_tm.
        get_tm();

        viewlist_head1();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                ii_select = position;
                Intent inf2_barcode = new Intent(eparmp01b07Activity.this, eparmp01b07sActivity.class);
                // ii_select indexes v_data1 directly, so detail list positions must match array
                // indices, as viewlist_data1 keeps them.
                inf2_barcode.putExtra("mc_no", v_data1[ii_select].mc_no);
                inf2_barcode.putExtra("mc_posi", v_data1[ii_select].mc_posi);
                // The reply is handled in onActivityResult under REQUEST_ACT_NUM.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });

        action_key();
    }

    private AdapterView.OnItemClickListener mItemClickListener =
            new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                    int li_select = position;
                    String ls_row = String.valueOf(li_select);
                    // Shows the tapped row index as text, then redraws the details from the
                    // current array without fetching again.
                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                    viewlist_data1();
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_ACT_NUM)
        {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // Only mc_no is replaced. The row's other fields keep their fetched values until
                // the next fetch.
                v_data1[ii_select].mc_no = ls_num;

                viewlist_data1();
            }
        }
        else if( requestCode == REQUEST_POSI_NUM){
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if(ls_get_posi.length() > 0){
                    // Keeps the head of ls_get_posi and swaps its tail for ls_num, which must be
                    // no longer than ls_get_posi. For example, "A-0102" with "5" gives "A-010" +
                    // "5" = "A-0105".
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG ).show();
                }
                else ls_first_posi = "";

                // Fetches from the server again and redraws, unlike the REQUEST_ACT_NUM branch,
                // which only redraws.
                retrieve_data1();
            }
        }
    }


    private void get_tm(){
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the single space turns a "yyyy-MM-dd HH:mm:ss" value into "yyyy-MM-ddHH:mm:ss"
        // before the user prefix is added.
        gs_tm = gs_tm.replace(" ","");
        gs_tm = dsancappv12.gS_user + gs_tm;
    }

    private void action_key(){
        retrieve_data1();
    }

    public void retrieve_data1(){
        // The array must be filled before viewlist_data1 reads it, so these two calls stay in this
        // order.
        get_data1();

        viewlist_data1();
    }

    //) 장비 측정 데이타 가져오기
    private int get_data1() {

        // Clearing first makes every slot non-null for viewlist_data1 and leaves no stale rows
        // when a reply is shorter than the previous one.
        init_data1();

        String l_url;
        String Url;

        gs_database = "yuhan";
        Url = "anda/anda_xml.asp";

        // Query string carries the encoded user, the key and the record type EP15, and is appended
        // to the shared base address gs_aurl.
        l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey+"&at_type=EP15";


        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // The parse result is not checked: get_data1 returns 1 whether parsing succeeds or not.
        get_xml_data1(retr);

        return 1;
    }

    // 데이타 배열 초기화
    private void init_data1(){
        // Replaces all 5000 slots on every fetch, including ones the previous reply never used.
        for(int im = 0; im < v_data1_arry; im++){
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds the header as one row of labels, using the same row layout and key-to-view mapping as
     * the details so the columns line up. sv_cd_code is put into the map, but it is not in the key
     * array, so it is not shown.
     */
    public void viewlist_head1() {

        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_cd_code", "품번");
        map_head.put("sv_mc_no", "장비번호");
        map_head.put("sv_mc_posi", "설치장소");
        map_head.put("sv_st_temp_hi", "설정온도(상)");
        map_head.put("sv_st_temp_low", "설정온도(하)");
        map_head.put("sv_st_humi_hi", "설정습도(상)");
        map_head.put("sv_st_humi_low", "설정습도(하)");
        map_head.put("sv_st_atmon_hi", "설정기압(상)");
        map_head.put("sv_st_atmon_low", "설정기압(하)");
        map_head.put("sv_ds_temper", "측정온도");
        map_head.put("sv_ds_humi", "측정습도");
        map_head.put("sv_ds_time", "측정시간");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter( this,
                data_head,
                R.layout.eparm_p01b07_row,
                new String[] {"sv_mc_no", "sv_mc_posi", "sv_st_temp_hi", "sv_st_temp_low", "sv_st_humi_hi",
                        "sv_st_humi_low", "sv_st_atmon_hi", "sv_st_atmon_low",
                        "sv_ds_temper", "sv_ds_humi", "sv_ds_time" },

                new int[] {R.id.sv_mc_no, R.id.sv_mc_posi, R.id.sv_st_temp_hi,
                        R.id.sv_st_temp_low, R.id.sv_st_humi_hi, R.id.sv_st_humi_low, R.id.sv_st_atmon_hi, R.id.sv_st_atmon_low,
                        R.id.sv_ds_temper, R.id.sv_ds_humi, R.id.sv_ds_time
                });


        ListView ycl_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_head.setAdapter(sa_head);

    }

    public void viewlist_data1(){

        int i = 0;

        data.clear();

        HashMap<String, String> map = null;

        while (true){

            // The capacity check comes first so that v_data1[i] is never read at index 5000.
            if(i >= v_data1_arry || v_data1[i].mc_no == null) break;

            map = new HashMap<String, String>();

            map.put("sv_mc_no", v_data1[i].mc_no);
            map.put("sv_mc_posi", v_data1[i].mc_posi);
            map.put("sv_st_temp_hi", v_data1[i].st_temp_hi);
            map.put("sv_st_temp_low", v_data1[i].st_temp_low);
            map.put("sv_st_humi_hi", v_data1[i].st_humi_hi);
            map.put("sv_st_humi_low", v_data1[i].st_humi_low);
            map.put("sv_st_atmon_hi", v_data1[i].st_atmon_hi);
            map.put("sv_st_atmon_low", v_data1[i].st_atmon_low);
            map.put("sv_ds_temper", v_data1[i].ds_temper);
            map.put("sv_ds_humi", v_data1[i].ds_humi);
            map.put("sv_ds_time", v_data1[i].ds_time);

            data.add(map);

            i++;
        }

        // A new adapter is built on each call, so the list always reflects the current contents of
        // data.
        SimpleAdapter sa = new SimpleAdapter( this,
                data,
                R.layout.eparm_p01b07_row,
                new String[] {"sv_mc_no", "sv_mc_posi", "sv_st_temp_hi", "sv_st_temp_low", "sv_st_humi_hi",
                        "sv_st_humi_low", "sv_st_atmon_hi", "sv_st_atmon_low",
                        "sv_ds_temper", "sv_ds_humi", "sv_ds_time" },

                new int[] {R.id.sv_mc_no, R.id.sv_mc_posi, R.id.sv_st_temp_hi,
                        R.id.sv_st_temp_low, R.id.sv_st_humi_hi, R.id.sv_st_humi_low, R.id.sv_st_atmon_hi, R.id.sv_st_atmon_low,
                        R.id.sv_ds_temper, R.id.sv_ds_humi, R.id.sv_ds_time
                });

        ListView ycl = (ListView) findViewById(R.id.ycl_sv_det);
        ycl.setAdapter(sa);


    }

    //) XML 데이타 배열에 담기
    public int get_xml_data1(String xmlStr) {

        int order_i = 0;

        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try
        {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = null;
            NodeList t_nodes = null;

            try
            {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if(t_value_result.equals("fail")){
                    return 0;
                }

                int t_len = t_nodes.getLength();
                // Stops at the XML item count or at array capacity, whichever comes first. Items
                // beyond 5000 are dropped.
                for(int i = 0 ; i < t_len && order_i < v_data1_arry ; i ++)
                {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].mc_no       = ds.get_xml_data(t_element, "mc_no");
                    v_data1[order_i].mc_posi       = ds.get_xml_data(t_element, "mc_posi");
                    v_data1[order_i].st_temp_hi       = ds.get_xml_data(t_element, "st_temp_hi");
                    v_data1[order_i].st_temp_low       = ds.get_xml_data(t_element, "st_temp_low");
                    v_data1[order_i].st_humi_hi       = ds.get_xml_data(t_element, "st_humi_hi");
                    v_data1[order_i].st_humi_low       = ds.get_xml_data(t_element, "st_humi_low");
                    v_data1[order_i].st_atmon_hi       = ds.get_xml_data(t_element, "st_atmon_hi");
                    v_data1[order_i].st_atmon_low       = ds.get_xml_data(t_element, "st_atmon_low");
                    v_data1[order_i].ds_temper       = ds.get_xml_data(t_element, "ds_temper");
                    v_data1[order_i].ds_humi       = ds.get_xml_data(t_element, "ds_humi");
                    v_data1[order_i].ds_time       = ds.get_xml_data(t_element, "ds_time");

                    // order_i counts only the rows written, so slot order follows document order
                    // with no gaps.
                    order_i++;
                }
            }
            catch(SAXException e1) { e1.printStackTrace();
                Toast.makeText(getApplicationContext(), "자료를 읽을 수 없습니다.", Toast.LENGTH_SHORT).show(); return 0; }
            catch(IOException e2) { e2.printStackTrace();
                Toast.makeText(getApplicationContext(), "자료를 읽을 수 없습니다.", Toast.LENGTH_SHORT).show(); return 0; }

        }
        catch(ParserConfigurationException e3) { e3.printStackTrace(); }

        return 1;
    }

}
