/*
 * Drives a barcode-scan screen. Scanning a code and pressing Enter stores it as the order number,
 * requests an XML item list from the server, copies each item into the fixed v_data1 slot array
 * and shows those rows in the detail list. The header and the detail rows share one row layout and
 * one set of map keys, so the header labels line up over the columns. Tapping a detail row opens
 * mjp01b09sActivity with that row's fields. li_popup blocks a second launch until onActivityResult
 * resets it, and an OK result reloads the same order number.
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

public class mjp01b09Activity extends AppCompatActivity {
    /**
     * data_head holds the single label row and data holds the detail rows rebuilt by
     * viewlist_data1; each list is handed to a SimpleAdapter.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; only this
     * code can trigger a reload.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101; // 권한 코드
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private double ld_gps_rtn;




    /**
     * Capacity of v_data1. init_data1 fills every slot with an empty data1, so one fetch can hold
     * at most this many items.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Position of the last tapped detail row. It indexes v_data1 directly because rows are listed
     * in array order from slot 0.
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
    /**
     * Order number from the last scan. It is sent as arg_num_001 and passed on as la_seq, so a
     * reload after the child screen reuses it.
     */
    private String ls_orderno = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    /**
     * 0 while no child screen is open. It is set to 1 on launch and reset in onActivityResult, so
     * repeated taps open only one child.
     */
    public int li_popup = 0;


    /**
     * These formatters use the default locale; the pattern "a" in mHHFormat yields only the AM/PM
     * marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat ( "a");

    /**
     * One parsed item. Every field stays null until get_xml_data1 fills it, and viewlist_data1
     * treats a null wh_su as the end of the data.
     */
    class data1 {
        String wh_code = null;
        String wh_name = null;
        String wh_su = null;
        String wh_sl_cont2 = null;
        String wh_sang = null;
        String dev_selldt = null;
        String dev_orderno = null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_croxp01b022);
        setTitle("원부자재입고관리프로그램");
        // The preference file is opened once, and both the reader and the editor are kept in
        // fields.
        mEditPreference = (mPreference = getSharedPreferences("velmerex",MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the space gives a compact stamp: the pattern "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-ddHH:mm:ss".
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // The header is drawn before any data exists, so the column titles show even with an empty
        // detail list.
        viewlist_head1();

        // TYPE_NULL keeps the soft keyboard closed, so text arrives as key events, for example
        // from a hardware scanner. Enter then triggers the lookup.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        action_key();
                    } catch (NullPointerException ne) {
                        ActivityCompat.finishAffinity(mjp01b09Activity.this);
                        System.exit(0);
                    }
                    // Returning true consumes Enter so the field does not also handle it; other
                    // keys return false and are typed normally.
                    return true;
                }
                return false;
            }
        });


        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                ii_select = position;
                // Slots past the parsed rows, and items without sl_cont1, have a null code, so
                // tapping them opens nothing.
                if (v_data1[ii_select].wh_code == null) return;

                if (li_popup == 0) {
                    li_popup = 1;

                    // An empty expiry date only shows a warning; the child screen still opens and
                    // receives the empty value.
                    if (v_data1[ii_select].dev_selldt.equals("")) {
                        Toast.makeText(getApplicationContext(), "거래처WEB에서 유효기간을 바르게 입력 하세요", Toast.LENGTH_LONG).show();
                    }

                    Intent ba = new Intent(mjp01b09Activity.this, mjp01b09sActivity.class);
                    ba.putExtra("la_seq", ls_orderno);
                    ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
                    ba.putExtra("la_pname", v_data1[ii_select].wh_name);
                    ba.putExtra("la_dev_selldt", v_data1[ii_select].dev_selldt);
                    ba.putExtra("la_dev_orderno", v_data1[ii_select].dev_orderno);
                    startActivityForResult(ba, REQUEST_ACT_NUM);

                } //if

            } // public void onItemClick
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {

        // The flag is cleared for every result, including a cancel, so rows can be tapped again.
        li_popup = 0;

        if (requestCode == REQUEST_ACT_NUM) {

            // Only RESULT_OK refetches, so the list then reflects any change made in the child
            // screen.
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
            return;
        }
    }

    /**
     * Called on Enter in the barcode field; the scanned text becomes the order number for the
     * fetch.
     */
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // A whitespace-only scan trims to empty, is rejected with a toast, and the field is
        // cleared for the next scan.
        if (ls_barcode.equals("")) {
            Toast.makeText(this,"HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        t_cbar.setText("");
        Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();
        ls_orderno = ls_barcode;
        retrieve_data1();
        // The wh_sang of the first item is shown as a heading. When nothing was parsed, slot 0 is
        // the empty object from init_data1, so the label keeps its old text.
        if ( v_data1[0].wh_sang != null ) {
            TextView t_sang = (TextView) findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }
        // The first eight characters are read as year, month and day, so "12345678X" shows
        // "1234-56-78". A code of seven or fewer characters leaves the label unchanged.
        if ( ls_orderno.length() > 7 ) {
            TextView t_date = (TextView)findViewById(R.id.at_date);
            t_date.setText(ls_orderno.substring(0,4)+"-"+ls_orderno.substring(4,6)+"-"+ls_orderno.substring(6,8));
        }
        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();


    }
    /**
     * Fetches, then redraws. viewlist_data1 relies on get_data1 having rebuilt v_data1 first.
     */
    public void retrieve_data1()
    {
        get_data1();
        viewlist_data1();
    }

    /**
     * Resets the slots, asks the server for the items of ls_orderno and parses the reply. It calls
     * play_2 when parsing returned 1 and play_1 otherwise, and returns 1 in both cases.
     */
    private int get_data1() {
        String Url = "anda/anda_xml.asp";
        init_data1();
        gs_database = "ASTRO";

        // anda_xml.asp
        String l_url = dsancappv12.gs_aurl+"/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=CR08" +
                "&arg_num_001=" + ls_orderno;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_rtn = get_xml_data1(retr);
        if (li_rtn == 1) {ds.play_2();return 1;}
        else {ds.play_1(); return 1;}
    }

    /**
     * 데이터 초기화 - 데이터 생성
     */
    private void init_data1() {
        // Each slot gets a fresh object, so rows from the previous scan cannot carry over into the
        // new list.
        for(int im=0; im < v_data1_arry; im++) v_data1[im] = new data1();
    }


    /**
     * Builds one row whose cells hold the column titles and places it in the separate head list.
     */
    public void viewlist_head1() {
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "품번");
        map_head.put("sv_acode", "유효일자");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_fsu", "수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhcrox_p01b0202_row,
                new String[]{"sv_fcode", "sv_acode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu});

        ListView lhead = (ListView) findViewById(R.id.ycl_sv_head);
        lhead.setAdapter(sa_head);

    }
    public void viewlist_data1() {
        data.clear();
        // The loop stops at the first slot whose wh_su is null. After init_data1 that is the slot
        // just past the last parsed item, so three items give rows 0 to 2. Before any scan the
        // slots are still null, and the list comes out empty.
        for (int i = 0; v_data1[i] != null && v_data1[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_code);
            map.put("sv_acode", v_data1[i].dev_selldt);
            map.put("sv_fname", v_data1[i].wh_name);
            map.put("sv_fsu", v_data1[i].wh_su);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhcrox_p01b0202_row,
                new String[]{"sv_fcode", "sv_acode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu});

        ListView l = (ListView) findViewById(R.id.ycl_sv_det);
        l.setAdapter(sa);

    }

    /**
     * Returns 1 when the XML parsed and its items were copied. Returns 0 when the result text is
     * "fail" or parsing throws.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        Document t_doc;
        Element t_reselement;
        Element t_element;
        NodeList t_nodes;
        String t_value_result;
        int t_len;
        int order_i = 0;

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));

            t_doc = t_db.parse(t_is);
            // Every "items" element, in document order, fills the next slot starting at 0.
            t_nodes = t_doc.getElementsByTagName("items");

            t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            // A "fail" result returns before any item is copied, leaving all slots as init_data1
            // made them.
            if (t_value_result.equals("fail")) return 0;
            t_len = t_nodes.getLength();

            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);

                v_data1[order_i].wh_code = ds.get_xml_data(t_element, "sl_cont1");
                v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_longname");
                v_data1[order_i].wh_su = ds.get_xml_data(t_element, "cd_amnt1");
                v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");
                v_data1[order_i].wh_sang = ds.get_xml_data(t_element, "sang");
                v_data1[order_i].dev_selldt = ds.get_xml_data(t_element, "dev_selldt");
                v_data1[order_i].dev_orderno = ds.get_xml_data(t_element, "dev_orderno");
                order_i++;

            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        } catch (SAXException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        return 1;
    }


    /**
     * A tap on the header list shows the tapped position and redraws the detail list from the
     * current slots without fetching again.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show(); // 토스트 메시지 띄우기
            viewlist_data1();
        }
    };

}
