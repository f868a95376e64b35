/*
 * Shows the day's production list for closing. On creation it reads the user and department from
 * preferences, stamps the current date, builds a fixed header row and then loads the detail rows.
 * A load runs get_data1, which resets the shared v_data1 array, requests an XML reply for that
 * date from the configured web address and parses its items elements into the array.
 * viewlist_data1 then turns the filled slots into list rows. Tapping a row opens
 * croxp01b09sActivity with that slot's values, and a RESULT_OK return from it runs the whole load
 * again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b09Activity extends AppCompatActivity {

    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int MULTIPLE_PERMISSIONS = 101;

    public ArrayList<HashMap<String,String>> data_head = new ArrayList<HashMap<String,String>>();
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

    // 권한 permission_gps_rtn
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private double ld_gps_rtn;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of v_data1. init_data1 fills exactly this many slots, so any array passed to it
     * must be at least this long.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public String  gs_database = null;
    public String  is_longname = null;
    /**
     * Holds the tapped list position. It doubles as the v_data1 index because rows are built from
     * slot 0 upward in the same order.
     */
    public int ii_select = 0; // 한번 선택했던 목록을 저장해 놓는다
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    private String ls_first_posi   = ""; // No Use
    private String ls_first_posi_to  = ""; // No Use
    private String ls_get_posi_to  = ""; // No Use
    private String ls_get_posi  = ""; // No Use
    public int ii_lot_su = 500; // No Use
    private String ls_work_type  = ""; // No Use
    private int li_mksu = 0; // No Use
    private String ls_pcode = ""; // No Use
    private int li_input_stat = 1; // No Use

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_RESULT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so a rotation does not recreate the activity and start a new load.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_croxp01b07);
        setTitle("생산마감");

        // User NM => UserSheredPreferences read    // Search User NM
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Key "gs_user" is read into gw_user. Either value is null when the key was never stored.
        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        Date date = new Date();
        // Eight-digit yyyyMMdd stamp. This is the date sent to the server as arg_num_001.
        this.gs_date = mdateFormat.format(date);

        this.gs_tm = mtimeFormat.format(date);
        // The pattern yields 19 characters with a space between date and time. Removing the space
        // leaves 18 characters shaped like yyyy-MM-ddHH:mm:ss.
        this.gs_tm = gs_tm.replace(" ","");

        // The header goes on its own ListView before the first load, so the column titles show
        // even if the fetch returns nothing.
        viewlist_head1(); // List 전용

        /////////////////////////////////   Key event controller  ready ///////////////////////
        action_key();  // Display List
        //////////////////////////////////////////////////////////////////////////////////////

        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before building the intent so every extra below reads the same slot.
                ii_select = position;

                Intent ba = new Intent(croxp01b09Activity.this, croxp01b09sActivity.class);

                // Thirteen of the slot's fields are passed under "la_" keys. mk_dt, proda_cd and
                // scr_su are not sent.
                ba.putExtra("la_wh_mkps_dt",  v_data1[ii_select].wh_mkps_dt);
                ba.putExtra("la_wh_mkps_seq", v_data1[ii_select].wh_mkps_seq);
                ba.putExtra("la_wh_prod_cd",  v_data1[ii_select].wh_prod_cd);
                ba.putExtra("la_wh_prod_nm",  v_data1[ii_select].wh_prod_nm);
                ba.putExtra("la_wh_pline_cd", v_data1[ii_select].wh_pline_cd);
                ba.putExtra("la_wh_pline_nm", v_data1[ii_select].wh_pline_nm);
                ba.putExtra("la_wh_mkps_cnt", v_data1[ii_select].wh_mkps_cnt);
                ba.putExtra("la_wh_mkpsb_cnt",v_data1[ii_select].wh_mkpsb_cnt);
                ba.putExtra("la_wh_qrm_cd",   v_data1[ii_select].wh_qrm_cd);
                ba.putExtra("la_wh_prg_st",   v_data1[ii_select].wh_prg_st);
                ba.putExtra("la_wh_tran_yn",  v_data1[ii_select].wh_tran_yn);          // 전송여부
                ba.putExtra("la_wh_remark",   v_data1[ii_select].wh_remark);
                ba.putExtra("la_c_su",        v_data1[ii_select].c_su);
                startActivityForResult(ba,REQUEST_ACT_NUM);

                // Shown right after launching the detail screen, without waiting for it to finish.
                Toast.makeText(getApplicationContext(),"확잉",Toast.LENGTH_LONG).show();
            }
        });


    }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQUEST_ACT_NUM:
                // A cancel or any other result code leaves the current rows untouched.
                if (resultCode == RESULT_OK) {
                    retrieve_data1();
                }
                break;
        }
    }

    private void action_key(){retrieve_data1();} // retrieve 액션
    /**
     * Order matters: the array must be refilled before viewlist_data1 walks it. Both steps run on
     * the caller's thread, including the network request inside get_data1.
     */
    public void  retrieve_data1(){
        get_data1(v_data1);
        viewlist_data1();
    }

    private int get_data1(data1[] v_data) {
        // Clearing first ensures rows from a previous load cannot remain past the end of a shorter
        // new reply.
        init_data1(v_data);

        this.gs_database = "yuhan" ;
        String Url = "anda/anda_xml.asp";
        String at_type    = "CR71";    // Parameter 총 4개
        String arg_num_001 = gs_date;

        // The address is built as gs_aurl/anda/anda_xml.asp with utest1, utest3, at_type=CR71 and
        // the date appended as plain concatenation. For a date stamp of 20240105 the query ends
        // with &at_type=CR71&arg_num_001=20240105.
        String l_url = dsancappv12.gs_aurl + "/" + Url +"?utest1=" + dsancappv12.gS_en_user + "&utest3=" +dsancappv12.gS_en_ckey+ "&at_type="+ at_type  + "&arg_num_001=" + arg_num_001;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // The parse result is ignored, and this method returns 1 in every case.
        get_xml_data1(retr, v_data);
        return 1 ;
    }

    private void init_data1(data1[] v_data) {
        // Replaces every slot with a new object whose fields are all null. viewlist_data1 relies
        // on a null product name to find the end of the data.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }

    // viewlist_head => View children Data
    public void  viewlist_head1(){
        // Clearing keeps the header at exactly one row if this method is called again.
        data_head.clear();
        HashMap<String,String> map_head = new HashMap<String,String>();
        map_head.put("sv_fcode","LINE");
        map_head.put("sv_psu", "제품명");
        map_head.put("sv_asu", "지시수량");
        map_head.put("sv_csu", "작업수량(생산마감수량)");
        data_head.add(map_head);


        // Uses the same row layout, keys and view ids as the detail list, so header titles line up
        // with the data columns.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b07_row,
                new String[]{"sv_fcode","sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode,R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        final ListView lv_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_sv_head.setAdapter(sa_head);
    }


    // viewlist => data => children Data
    public void  viewlist_data1(){

        int i = 0;
        data.clear();
        // Walks from slot 0 and stops at the first slot with a null product name. After init_data1
        // that is the first slot past the parsed items, unless a parsed item itself yields a null
        // name.
        while(1==1) {
            if(v_data1[i].wh_prod_nm == null) { break; }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_pline_nm);
            map.put("sv_psu", v_data1[i].wh_prod_nm );
            map.put("sv_asu", v_data1[i].wh_mkps_cnt);
            // Shows the work count with the scr_su value in brackets. For example, c_su "120" and
            // scr_su "5" display as "120(5)". A null value appears as the text "null" through
            // string concatenation.
            map.put("sv_csu", v_data1[i].c_su + "("+v_data1[i].scr_su+")");
            data.add(map);
            i++;
        }

        // viewlist
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b07_row,
                new String[]{"sv_fcode","sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode,R.id.t_psu, R.id.t_asu, R.id.t_tosu});

        final ListView lv_sv_det = (ListView) findViewById(R.id.ycl_sv_det);

        // A new adapter is set on each reload instead of notifying the old one.
        lv_sv_det.setAdapter(sa);
    }

    /**
     * One row of the reply. Each field mirrors the XML child tag of the same name without the wh_
     * prefix. Every field stays null until get_xml_data1 fills it.
     */
    class data1 {
        String wh_mkps_dt = null;
        String wh_mkps_seq = null;
        String wh_mk_dt = null;
        String wh_prod_cd = null;
        String wh_prod_nm = null;
        String wh_proda_cd = null;
        String wh_pline_cd = null;
        String wh_pline_nm = null;
        String wh_mkps_cnt = null;
        String wh_mkpsb_cnt = null;
        String wh_qrm_cd = null;
        String wh_prg_st = null;
        String wh_tran_yn = null;
        String wh_remark = null;
        String c_su = null;
        String scr_su = null;
    }
    /**
     * Parses the server reply into v_data in document order, starting at slot 0. It returns 0 only
     * when the result element reads "fail" or the reply cannot be parsed; a parse error also shows
     * a message. In both cases the slots stay as init_data1 left them, so the list shows empty.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();
        InputSource t_is= new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            // external entities are never resolved
            t_db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            t_is = new InputSource();
            // The reply string is parsed from memory through a reader, so the parser ignores any
            // byte encoding of the original reply.
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                // All items elements are collected in document order, at any depth. Only the first
                // result element is checked.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // The comparison is exact and case-sensitive, so any other text, for example
                // "Fail", counts as success.
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int v_len1 = t_nodes.getLength();
                Element t_element;
                int order_i = 0;

                for (int i = 0; i < v_len1; i++) {

                    // order_i advances together with i, so item n always lands in slot n and the
                    // list keeps the server's order.
                    t_element = (Element) t_nodes.item(i);
                    v_data[order_i].wh_mkps_dt = ds.get_xml_data(t_element, "mkps_dt");
                    v_data[order_i].wh_mkps_seq = ds.get_xml_data(t_element, "mkps_seq");
                    v_data[order_i].wh_mk_dt = ds.get_xml_data(t_element, "mk_dt");
                    v_data[order_i].wh_prod_cd = ds.get_xml_data(t_element, "prod_cd");
                    // prod_nm is the field viewlist_data1 uses to detect the end of the data. An
                    // item without a name would cut the displayed list short at that point.
                    v_data[order_i].wh_prod_nm = ds.get_xml_data(t_element, "prod_nm");
                    v_data[order_i].wh_proda_cd = ds.get_xml_data(t_element, "proda_cd");
                    v_data[order_i].wh_pline_cd = ds.get_xml_data(t_element, "pline_cd");

                    v_data[order_i].wh_pline_nm = ds.get_xml_data(t_element, "pline_nm");
                    v_data[order_i].wh_mkps_cnt = ds.get_xml_data(t_element, "mkps_cnt");
                    v_data[order_i].wh_mkpsb_cnt = ds.get_xml_data(t_element, "mkpsb_cnt");
                    v_data[order_i].wh_qrm_cd = ds.get_xml_data(t_element, "qrm_cd");
                    v_data[order_i].wh_prg_st = ds.get_xml_data(t_element, "prg_st");
                    v_data[order_i].wh_tran_yn = ds.get_xml_data(t_element, "tran_yn");
                    v_data[order_i].wh_remark = ds.get_xml_data(t_element, "remark");
                    v_data[order_i].c_su = ds.get_xml_data(t_element, "c_su");
                    v_data[order_i].scr_su = ds.get_xml_data(t_element, "scr_su");
                    order_i++;
                }
                return 1;
            } catch (SAXException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"데이터 수신 오류",Toast.LENGTH_LONG).show();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
