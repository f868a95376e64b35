/*
 * Handles a box-barcode stock lookup screen: a barcode arrives as key events in a field with no
 * soft keyboard, and pressing Enter starts the whole lookup. action_key queries a web endpoint
 * twice through dsappclass.web, once with at_type JT61 and once with JT62, and parses each XML
 * reply with the DOM parser. The first reply fills the ls_* summary fields that set_data shows.
 * The second fills the v_data2 rows and the li_tot_* totals, which viewlist_data1 and action_key
 * then display. These fields are shared between methods, so the order set in action_key matters:
 * first lookup, then init_data2, then the stock lookup, then the list.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class jtp01b12Activity extends AppCompatActivity {
    /**
     * Holds exactly one map of column titles, rebuilt by viewlist_head1 and bound to the header
     * list.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * One map per stock row, cleared and refilled by viewlist_data1 on every redraw.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int MULTIPLE_PERMISSIONS = 101;
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;


    private Button b_ampm;
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    /**
     * Capacity of both row arrays; every loop over v_data1 or v_data2 in this class uses it as its
     * upper bound.
     */
    int v_data1_arry = 5000;
    public int v_data_init = 0;
    /**
     * Elements start out null; v_data2 entries are created only by init_data2, and no code here
     * creates v_data1 entries.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data2[] v_data2 = new data2[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null, gs_tm = null, gs_date = null, gs_dept = null;
    private String ls_first_posi = "";  //고정위치
    private String ls_get_posi = "";  //GPS위치
    private String ls_stat = "2"; //재고조회상태
    private String ls_pname = "", ls_erp_prod_cnt = "0", ls_erp_semi_cnt = "0", ls_pda_cnt = "0";
    private String ls_pcode = "", ls_read_barcode = "";
    private String ls_work_type = ""; //작업유형
    private String ls_ampm = "";
    /**
     * li_tot_su and li_tot_box are reset and summed inside get_xml_data2, and action_key reads
     * them afterwards.
     */
    private int li_mksu = 0, li_tot_su = 0, li_tot_box = 0;
    /**
     * Gives eight digits of year, month and day; mtimeFormat adds the time, and mHHFormat ("a")
     * gives the locale's AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat ( "a");

    /**
     * Row type read only by make_barcode_data, which joins the wk_barcode values.
     */
    class data1 {
        String wk_barcode = null;
        String wk_barcode_sub = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_su = null;

        String wk_save = null;
        String wk_barcode_all = null;
        String wk_stat = null;
    }

    /**
     * One stock row per "items" element in the JT62 reply; wk_stat is "**" on the row whose
     * barcode equals the scanned box.
     */
    class data2 {
        String wk_barcode = null;
        String wk_lot_no = null;
        String wk_wh_cd = null;
        String wk_wh_cd_nm = null;
        String wk_stat = null;
        String wk_su = null;
        String mark_no = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b12);
        setTitle("재고조회(BOX바코드)");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // nvl turns a missing preference into "", so the equals check below cannot throw; an empty
        // value falls back to the static dsancappv12.gS_user.
        gw_user = nvl(mPreference.getString("gs_user", null)); //로그인한 user 가져오기.
        if(gw_user.equals("")) {
            gw_user = nvl(dsancappv12.gS_user);
        }
        dsappclass ds = new dsappclass();
        // The department is looked up with the static dsancappv12.gS_user, not with the gw_user
        // resolved above.
        gs_dept = ds.get_value("DS02", dsancappv12.gS_user);

        // head
        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // 날짜 시간
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the space turns "yyyy-MM-dd HH:mm:ss" output into the form
        // "yyyy-MM-ddHH:mm:ss".
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);

        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        viewlist_head1();

        // TYPE_NULL keeps the soft keyboard closed, so text reaches the field only as key events,
        // for example from a scanner that sends Enter at the end.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        action_key();
                    }catch (NullPointerException e) {
                        // A NullPointerException anywhere in the lookup closes every activity in
                        // this task and then ends the process.
                        ActivityCompat.finishAffinity(jtp01b12Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reads and trims the field; empty input plays play_1, shows a toast and stops, and a
     * successful lookup ends with play_2.
     */
    private void action_key() {
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        dsappclass ds = new dsappclass();
        if(ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // get_data1 returns the b_barcode from the reply, or "" on a "fail" result or a parse
        // error, and that "" is treated as an unregistered box.
        String ls_rbarcode = get_data1(ls_barcode);  //BOX  바코드 조회. 기존 바코드 값 가져오기.
        if(ls_rbarcode.equals("")) {
            ds.play_1();
            t_cbar.setText("");
            Toast.makeText(this, "미등록 자료입니다.." + ls_barcode + ").", Toast.LENGTH_LONG).show();
            return;
        }
        // Must be stored before get_data2, because get_xml_data2 compares every row against it to
        // set the "**" mark.
        ls_read_barcode = ls_rbarcode;
        t_cbar.setText("");

        // Shows ls_pname and the count fields, which get_xml_data1 filled as a side effect of
        // get_data1.
        set_data(ls_rbarcode);

        // Fresh data2 objects have a null wk_barcode, so the list stops where the new reply ends
        // instead of showing rows from an earlier scan.
        init_data2();
        // Receives the raw scanned text, not ls_rbarcode, and strips anything after '@' itself.
        get_data2(ls_barcode);
        retrieve_data1();

        TextView t_pda_box = (TextView)findViewById(R.id.at_pda_box);
        t_pda_box.setText(String.valueOf(li_tot_box));
        TextView t_pda_su = (TextView)findViewById(R.id.at_pda_su);
        t_pda_su.setText(String.valueOf(li_tot_su));

        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        ds.play_2();
    }

    /**
     * The at_pcode view is given the product name, not the code.
     */
    private void set_data(String arg_barcode) {
        TextView t_pcode = (TextView)findViewById(R.id.at_pcode);
        t_pcode.setText(ls_pname);
        TextView t_barcode = (TextView)findViewById(R.id.at_barcode);
        t_barcode.setText(arg_barcode);
        TextView t_pda_cnt = (TextView)findViewById(R.id.at_pda_cnt);
        t_pda_cnt.setText(ls_pda_cnt);

        TextView t_erp_prod_cnt = (TextView)findViewById(R.id.at_erp_prod_cnt);
        t_erp_prod_cnt.setText(ls_erp_prod_cnt);
        TextView t_erp_semi_cnt = (TextView)findViewById(R.id.at_erp_semi_cnt);
        t_erp_semi_cnt.setText(ls_erp_semi_cnt);

        
    }


    /**
     * Joins wk_barcode values with commas up to the first null; for example "A", "B" and then null
     * give "A,B".
     */
    private String make_barcode_data() {
        String ls_barcode = "";
        for(int im = 0; im < v_data1_arry; im++) {
            if(v_data1[im].wk_barcode == null) {
                break;
            }else{
                if(im == 0) {
                    ls_barcode = v_data1[im].wk_barcode;
                }else{
                    ls_barcode += "," + v_data1[im].wk_barcode;
                }
            }
        }
        return ls_barcode;
    }

    public void retrieve_data1() {
        viewlist_data1();
    }

    // BOX바코드 조회
    private String get_data1(String arg_barcode) {
        // "12345@7" becomes "12345"; text with no '@' is used whole.
        String ls_barcode = arg_barcode.split("@")[0];    //'@' 앞부분으로 조회
        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url;
        // The request type is at_type JT61 here and JT62 in get_data2; the other query values come
        // from static fields of dsancappv12.
        l_url = l_url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT61&arg_num_001=" + ls_barcode ;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        String ls_rbarcode = "";
        ls_rbarcode = get_xml_data1(retr);

        return ls_rbarcode;
    }
    //BOX재고 조회
    private int get_data2(String arg_barcode) {
        String ls_barcode = arg_barcode.split("@")[0];     //'@' 앞부분으로 조회
        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url;
        l_url = l_url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT62&arg_num_001=" + ls_barcode ;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data2(retr);

        // Always returns 1, and action_key ignores the value.
        return 1;
    }

    private void init_data2() {
        for(int im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
    }

    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode", "바코드");
        map_head.put("sv_wk_pcode", "마킹");
        map_head.put("sv_wk_su", "BOX");
        data_head.add(map_head);
        // The header uses the same row layout as the detail list, and the three keys map in order
        // onto t_barcode, t_save and t_err.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.jt_p01b10_row,
                new String[] {"sv_wk_barcode", "sv_wk_pcode", "sv_wk_su"},
                new int[]{R.id.t_barcode, R.id.t_save, R.id.t_err});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_head);
        listView.setAdapter(sa_head);
    }

    /**
     * Rebuilds the detail list from v_data2 up to the first null entry or null barcode; before the
     * first scan every entry is null.
     */
    public void viewlist_data1() {
        int i = 0;
        data.clear();
        for(i = 0; i < v_data1_arry; i++) {
            // before the first lookup the rows are not created yet
            if(v_data2[i] == null || v_data2[i].wk_barcode == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data2[i].wk_barcode);
            // The middle column shows mark_no, under the "마킹" header title.
            map.put("sv_wk_cd_nm", v_data2[i].mark_no);
            map.put("sv_wk_su", v_data2[i].wk_su);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.jt_p01b10_row,
                new String[] {"sv_wk_barcode", "sv_wk_cd_nm", "sv_wk_su"},
                new int[]{R.id.t_barcode, R.id.t_save, R.id.t_err});
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    ////////////////////////////////////////이벤트정의
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;

            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };

    /**
     * Both json_mk methods return "" whatever la_type is.
     */
    private String json_mk_data1(String la_type) {
        String ls_rbarcode = "";

        return ls_rbarcode;
    }

    private String json_mk_data2(String la_type) {
        String ls_rbarcode = "";

        return ls_rbarcode;
    }


    public String get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        // The defaults are set before parsing, so a "fail" result or a parse error leaves "" and
        // "0" for set_data to display.
        ls_pcode = "";
        ls_pname = "";
        ls_pda_cnt = "0";
        ls_erp_prod_cnt = "0";
        ls_erp_semi_cnt = "0";

        try{
            // XML파싱을 위한 클래스 생성
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Entity references are kept as nodes and not replaced with their text while parsing.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                // 파싱시작
                Document doc = db.parse(t_is);
                // 파싱할 element 검색
                NodeList nodes = doc.getElementsByTagName("items");
                Element result_elem = (Element) doc.getElementsByTagName("result").item(0);
                // The text of the first "result" element is read through the MenuActivity helper;
                // "fail" ends the lookup with "".
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(result_elem);
                if(t_value_result.equals("fail")) {
                    ls_pcode = "";
                    return "";
                }

                int i=0;
                // Only the first "items" element is read. When there is none, an empty element is
                // created, so ds.get_xml_data is read against an element with no children.
                Element element = (Element) nodes.item(i);
                if(element == null) {
                    element = doc.createElement("items");
                }


                ls_pcode = ds.get_xml_data(element, "b_barcode");
                ls_pname = ds.get_xml_data(element, "prod_nm");
                ls_pda_cnt = ds.get_xml_data(element, "pda_cnt");
                ls_erp_prod_cnt = ds.get_xml_data(element, "erp_prod_cnt");
                ls_erp_semi_cnt = ds.get_xml_data(element, "rep_semi_cnt");


            } catch (SAXException e1) {
                // Parse errors are only printed, and the method still returns ls_pcode, which is
                // "" unless it was set before the error.
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }catch(ParserConfigurationException e){
            e.printStackTrace();
        }
        return ls_pcode;

    }

    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();

        try{
            // XML파싱을 위한 클래스 생성
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                // 파싱시작
                Document doc = db.parse(t_is);
                // 파싱할 element 검색
                NodeList nodes = doc.getElementsByTagName("items");
                Element result_elem = (Element) doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(result_elem);
                // The totals are reset only after this check, so on "fail" li_tot_box and
                // li_tot_su keep their values from the previous scan.
                if(t_value_result.equals("fail")) {
                    return 0;
                }

                // order_i is incremented with i, so row i of the reply is written into v_data2[i],
                // which init_data2 must already have created.
                int order_i = 0;
                li_tot_box = 0;
                li_tot_su = 0;
                int t_len = nodes.getLength();
                for(int i=0; i<t_len; i++){
                    Element element = (Element) nodes.item(i);

                    v_data2[order_i].wk_barcode = ds.get_xml_data(element, "b_barcode");
                    v_data2[order_i].wk_lot_no = ds.get_xml_data(element, "lot_no");

                    v_data2[order_i].wk_wh_cd = ds.get_xml_data(element, "wh_cd");
                    v_data2[order_i].wk_wh_cd_nm = ds.get_xml_data(element, "wh_cd_nm");
                    v_data2[order_i].wk_su = ds.get_xml_data(element, "cd_zan");
                    v_data2[order_i].mark_no = ds.get_xml_data(element, "mark_no");
                    // Marks the row whose barcode equals ls_read_barcode, the b_barcode returned
                    // by the first lookup.
                    if(v_data2[order_i].wk_barcode.equals(ls_read_barcode)) {
                        v_data2[order_i].wk_stat = "**";
                    }else {
                        v_data2[order_i].wk_stat = "";
                    }

                    li_tot_box++;
                    // The count goes through toInt, so "1,200" adds 1200, "12.7" adds 12 and an
                    // empty value adds 0.
                    li_tot_su += toInt(v_data2[order_i].wk_su);

                    order_i += 1;
                }   //for end

            } catch (SAXException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }catch(ParserConfigurationException e){
            e.printStackTrace();
        }
        return 1;

    }



    /**
     * Maps null to "" and otherwise trims, so " A " becomes "A".
     */
    private String nvl(String arg_str) {
        if(arg_str == null) {
            return "";
        }
        return arg_str.trim();
    }

    /**
     * Tries an integer parse first, then a decimal parse with commas removed and truncated toward
     * zero; anything still unparsable gives 0. For example, "3" gives 3, "1,200.5" gives 1200 and
     * "x" gives 0.
     */
    private int toInt(String arg_str) {
        int li_rtn = 0;
        String ls_str = nvl(arg_str);
        if(ls_str.equals("")) { return 0; }
        try {
            li_rtn = Integer.parseInt(ls_str);
        }catch (NumberFormatException ex) {
            try {
                li_rtn = (int)Double.parseDouble(ls_str.replace(",", ""));
            }catch (NumberFormatException ex1) {
                li_rtn = 0;
            }
        }
        return li_rtn;
    }


}
