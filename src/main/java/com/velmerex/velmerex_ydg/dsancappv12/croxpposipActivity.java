/*
 * Lets the user pick a warehouse stock position and hands it back to the calling activity. At
 * start it loads zone codes of type WH14 from the server into the upper list. Tapping a zone
 * queries stock by position for that zone and the product passed in as "la_pcode", using request
 * CR22 when "la_stock_type" is 3 and CR17 otherwise. Tapping a position row puts it in the barcode
 * field, and the save button returns the chosen position as the "IN_NUM" extra with RESULT_OK.
 * Enter in the barcode field replaces the product code with the scanned text and reloads both
 * lists; the XML replies fill fixed arrays whose first empty slot marks the end.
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

public class croxpposipActivity extends AppCompatActivity {
    /**
     * Single header row and the zone rows shown by the two upper lists; the maps are rebuilt on
     * every load.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Single header row and the position rows of the lower lists; row index in data_ss equals the
     * index into v_data2.
     */
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};
    
    
    private static final int REQUEST_ACT_NUM = 1; // 클라이언트가 요청을 보낼때 보내는 요청코드, 액티비티가 하나 일때는 중요하지 않음

    private static final int REQUEST_POSI_NUM = 2; // 클라이언트가 요청을 보낼때 보내는 요청코드
    private static final int REQUEST_LOT_NUM = 3; // 클라이언트가 요청을 보낼때 보내는 요청코드

    private static final int MULTIPLE_PERMISSIONS = 101;    // 요청 코드, 마음대로 정해도 됨
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    private double ld_gps_rtn;

    /**
     * Zone codes from the server, filled from index 0; the first slot whose cd_code is null ends
     * the list, and at most 1500 entries are kept.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];

    class o_codelist {
        String cd_code = null;
        String cd_lname = null;
    }

    int v_data1_arry = 20000;
    /**
     * Position rows from the stock query; slots are reset to empty objects before each query, so a
     * null wh_su marks the end of the current result.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];

    class data1 {
        String wh_posi = null;
        String wh_su = null;
        String wh_plt_su = null;
    }

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    /**
     * Chooses which field a scan fills: 1 is the product code, 2 and 3 the two position fields.
     */
    public int ii_lot_su = 1;
    private String ls_zone = "";
    private String ls_work_type = "";
    private int li_mksu = 0;
    private String ls_pcode = "";

    private int li_input_stat = 1;
    /**
     * Position returned on save; it stays "" until a zone or position row is tapped.
     */
    private String ls_posi = "";
    /**
     * Read from the "la_stock_type" extra; 3 selects request CR22 in get_data2, any other value
     * CR17.
     */
    private int li_stock_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxpposi);
        setTitle("위치정보");

        // Preferences file "velmerex" in private mode; gs_user and gs_dept stay null if they were
        // never stored.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();

        // Date -> yyyyMMdd 전환
        gs_date = mdateFormat.format(date);

        // The space between date and time is removed, so the value has the shape
        // yyyy-MM-ddHH:mm:ss. Both formats are instance fields set at construction, so they exist
        // here even though they are declared further down.
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        Intent intent = getIntent();/* 전달된 Intent 받기 */
        ls_pcode = (String) intent.getSerializableExtra("la_pcode");
        // nvl turns a missing product code into "" and trims spaces, so the request URL never
        // contains "null".
        ls_pcode = nvl(ls_pcode);
        li_stock_type = (Integer) intent.getSerializableExtra("la_stock_type");

        EditText edit_cbar= (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        viewlist_head1();
        viewlist_head2();
        // TYPE_NULL keeps the soft keyboard away, so the field takes its text from hardware key
        // events; the Enter listener below still receives them.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Returning true consumes the Enter key, so no newline is added to the field
                    // and the key is not passed on.
                    action_key();
                    return true;
                }
                return false;
            }
        });

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                int li_select = position;
                // Position indexes data_ocodelist directly; this works because viewlist_data1 adds
                // one row per slot in array order with none skipped.
                ls_zone = data_ocodelist[li_select].cd_code;
                TextView t_cbar = (TextView) findViewById(R.id.cbar);
                // Choosing a zone also makes the zone code itself the returned position until a
                // position row is tapped.
                ls_posi = ls_zone;
                t_cbar.setText(ls_zone);

                Toast.makeText(getApplicationContext(), ls_zone, Toast.LENGTH_SHORT).show();

                retrieve_data2();
            }
        });

        ListView listView_ss_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_ss_det.setFocusable(false);
        listView_ss_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                int li_select = position;
                // Same index match as the zone list: viewlist_data2 adds rows in v_data2 order.
                ls_posi = v_data2[li_select].wh_posi;
                TextView t_cbar = (TextView) findViewById(R.id.cbar);
                t_cbar.setText(ls_posi);

                Toast.makeText(getApplicationContext(), ls_posi, Toast.LENGTH_SHORT).show();
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If nothing was tapped, ls_posi is still "" and that empty string is returned
                // with RESULT_OK.
                intent.putExtra("IN_NUM", ls_posi);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs after all listeners are set, so the zone list is filled before the first tap can
        // arrive.
        retrieve_data1();
    }

    private void action_key() {
        TextView t_cbar= (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // The empty check comes before the scanned text is stored, so an empty scan keeps ls_pcode
        // (the "la_pcode" product) and returns without reloading.
        if(ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");

            return;
        }
        // Only the field selected by li_input_stat gets the scan; with its starting value of 1 the
        // scan replaces the product code used in the CR17/CR22 request.
        if(li_input_stat == 1) { ls_pcode = ls_barcode; }
        if(li_input_stat == 2) { ls_first_posi = ls_barcode; }
        if(li_input_stat == 3) { ls_first_posi_to = ls_barcode; }

        t_cbar.setText("");
        Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();

        // Reloads the zone list, then the position list for the zone already chosen; if no zone
        // was tapped yet, ls_zone is "" and is sent as an empty argument.
        retrieve_data1();

        retrieve_data2();

        EditText edit_cbar= (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    public void retrieve_data1() {
        // Reset must come first: get_codelist writes into existing slots, and fresh empty slots
        // let viewlist_data1 stop right after the new entries.
        init_var();
        get_codelist("WH14", "");
        viewlist_data1();
    }

    public void retrieve_data2() {
        get_data2(v_data2);
        viewlist_data2();
    }

    /**
     * Always returns 1; a "fail" reply or a parse error only shows up as an empty position list.
     * Example: zone A1 and product P100 give a URL ending in
     * "&at_type=CR17&arg_num_001=A1&arg_num_002=P100".
     */
    private int get_data2(data1 v_data[]) {
        // Clears all 20000 slots so rows from a previous, longer result do not stay behind the new
        // ones.
        init_data1(v_data);

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";

        String l_url = "";

        if(li_stock_type == 3) {
            l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR22";
            l_url = l_url + "&arg_num_001=" + ls_zone;
            l_url = l_url + "&arg_num_002=" + ls_pcode;
        } else {
            l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR17";
            l_url = l_url + "&arg_num_001=" + ls_zone;
            l_url = l_url + "&arg_num_002=" + ls_pcode;
        }

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data1(retr, v_data);
        return 1;
    }

    private void get_codelist(String la_type, String la_lname) {
        String Url = "anda/anda_xml.asp";
        // Request 0000 returns a code list; argument 001 is the code type, such as WH14, and 002
        // is the name passed in.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&" + "utest3=" + dsancappv12.gS_en_ckey + "&at_type=0000";
        l_url = l_url + "&arg_num_001=" + la_type;
        l_url = l_url + "&arg_num_002=" + la_lname;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_codelist(retr);
    }

    private void init_data1(data1 v_data[]) {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }

    private void init_var() {
        for (int im = 0; im < 1500; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Header rows are a one-element list using the same row layout and view ids as their detail
     * list, so titles line up with the columns below.
     */
    public void viewlist_head1() {
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "구역코드");
        map_head.put("sv_fname", "구역명칭");
        map_head.put("sv_fsu", "순번");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView av_head = (ListView) this.findViewById(R.id.ycl_sv_head);
        av_head.setAdapter(sa_head);
    }

    public void viewlist_head2() {
        data_head_ss.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_posi", "적재위치");
        map_head.put("sv_su", "적재재고");
        map_head.put("sv_plt_su", "팔렛트수");


        data_head_ss.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head_ss, R.layout.yhcrox_posi_row,
                new String[]{"sv_posi", "sv_su", "sv_plt_su"},
                new int[]{R.id.t_posi, R.id.t_su, R.id.t_plt_su});

        ListView av_head = (ListView) this.findViewById(R.id.ycl_ss_head);
        av_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        int i = 0;
        data.clear();

        while (true) {
            // Stops at the array end or the first empty slot, so the list shows exactly the zones
            // parsed by get_xml_codelist.
            if (i >= data_ocodelist.length || data_ocodelist[i].cd_code == null) {
                break;
            }

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("l_code", data_ocodelist[i].cd_code);
            map.put("l_name", data_ocodelist[i].cd_lname);
            // The third column of a zone row always shows 0.
            map.put("l_su", "0");

            data.add(map);
            i = i + 1;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b0201_row,
                new String[]{"l_code", "l_name", "l_su"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView av = (ListView) this.findViewById(R.id.ycl_sv_det);
        av.setAdapter(sa);
    }

    public void viewlist_data2() {
        data_ss.clear();

        int i = 0;

        while (true) {
            // The end is the first slot with no quantity; slots left by init_data1 have wh_su
            // null.
            if (v_data2[i].wh_su == null) {
                break;
            }

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_posi", v_data2[i].wh_posi);
            map.put("sv_su", v_data2[i].wh_su);
            map.put("sv_plt_su", v_data2[i].wh_plt_su);

            data_ss.add(map);
            i = i + 1;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data_ss, R.layout.yhcrox_posi_row,
                new String[]{"sv_posi", "sv_su", "sv_plt_su"},
                new int[]{R.id.t_posi, R.id.t_su, R.id.t_plt_su});

        ListView av = (ListView) this.findViewById(R.id.ycl_ss_det);
        av.setAdapter(sa);
    }

    /**
     * Copies each "items" element, in document order, into consecutive slots starting at 0.
     * Returns 0 only when the "result" element reads "fail"; parse and read errors are printed and
     * still return 1, with whatever slots were filled before the error.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();
        int order_i = 0;

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);   // t_nodes중 순번이 index인 항목을 반환
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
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
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                int order_i = 0;

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);   // t_nodes중 순번이 index인 항목을 반환

                    NodeList cd_code = t_element.getElementsByTagName("cd_code");
                    Element cdcode = (Element) cd_code.item(0);
                    String t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                    data_ocodelist[order_i].cd_code = t_value_cd_code;

                    NodeList cd_lname = t_element.getElementsByTagName("cd_lname");
                    Element cdlname = (Element) cd_lname.item(0);
                    String t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
                    data_ocodelist[order_i].cd_lname = t_value_cd_lname;

                    order_i = order_i + 1;

                    // Stops at 1500 entries, the size of data_ocodelist, so later items in the
                    // reply are dropped.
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
     * Returns "" for null, otherwise the string with leading and trailing spaces removed.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Attached to the header list; its empty body means taps on the title row do nothing.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long l_position) {
        }
    };
}
