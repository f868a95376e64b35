/*
 * Drives a receiving screen from barcode scans. A scan ends with Enter in a field that opens no
 * soft keyboard, and the scanned code becomes ls_orderno. get_data1 then fetches that order's
 * lines from the server as XML, get_xml_data1 parses them into the fixed-size v_data1 array, and
 * viewlist_data1 copies the filled slots into the detail ListView. Tapping a detail row opens
 * croxp01b021sActivity for that item; when it returns RESULT_OK, the same order is fetched and
 * shown again. v_data1 and ls_orderno are the state shared by these steps, so a row can only be
 * opened after a retrieval has filled the array.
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

public class croxp01b021Activity extends AppCompatActivity {
    // 요청 코드임, 아무거나 정해서--------------------------------------------------------------------
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * data_head holds the single column-title row. data holds the detail rows and is rebuilt on
     * every viewlist_data1 call.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn;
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
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Capacity of v_data1, 5000 slots, which is the most rows one server reply can be parsed into.
     */
    int v_data1_arry = 5000;
    /**
     * The slots are null until init_data1 fills each one with an empty data1. get_data1 does this
     * before every fetch.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the last tapped detail row, used to read that row back from v_data1.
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
    private String ls_orderno = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd"); // 날짜, ~월~일
    /**
     * HH is the 24-hour field, so an afternoon time gives 13 rather than 01.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker, worded for the default locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b021);
        this.setTitle("외주입고관리프로그램");
        // Create an instance of Preferences xml file and reading the login information
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        // Creating an instance of Editor interface
        mEditPreference = mPreference.edit();
        // Login values saved under these preference keys. Either one is null when its key is
        // absent.
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // One Date feeds all three formats, so the date, time and AM/PM marker describe the same
        // instant.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Drops the space between date and time, so yyyy-MM-dd HH:mm:ss becomes
        // yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        //  retrieve header list
        viewlist_head1();
        //----------------------------------------------------------------------
        // 1. barcode edittext without soft keyboard
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // 2. when enter key is pressed
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a lookup, so the matching key-up does not run
                // it a second time. Returning true consumes the event; false lets every other key
                // be handled normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        action_key();
                        return true;
                    }
                }
                return false;
            }
        });

        final ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                ii_select = position;
                // Slots without a code are ignored. Otherwise the extras carry the current order
                // number and the tapped item's code and name.
                if (null == v_data1[ii_select].wh_code) return;
                Intent ba = new Intent(croxp01b021Activity.this, croxp01b021sActivity.class);
                ba.putExtra("la_seq", ls_orderno);
                ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
                ba.putExtra("la_pname", v_data1[ii_select].wh_name);
                startActivityForResult(ba, REQUEST_ACT_NUM); // including result back to the caller to bring back
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_ACT_NUM is handled. Any result other than RESULT_OK leaves the list as it
        // is.
        switch (requestCode) {
            case REQUEST_ACT_NUM: {  // my activity initiated return
                if (resultCode == RESULT_OK) {
                    retrieve_data1();
                }
                break;
            }
        }
    }

    /**
     * Handles one scan. An empty or all-space value only shows a toast and clears the field.
     * Otherwise the field is cleared for the next scan and the code becomes the order number to
     * look up.
     */
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        if (ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");
        Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();
        ls_orderno = ls_barcode;
        retrieve_data1();
        // Slot 0 always exists after init_data1 runs. A reply with no rows leaves wh_sang null, so
        // the label keeps its previous text.
        if (null != v_data1[0].wh_sang) {
            TextView t_sang = (TextView) findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }
        // Needs at least eight characters and splits them 4-2-2 as year, month and day, so
        // ABCDEFGH... shows as ABCD-EF-GH.
        if (ls_orderno.length() > 7) {
            TextView t_date = (TextView) findViewById(R.id.at_date);
            t_date.setText(ls_orderno.substring(0, 4) + "-" + ls_orderno.substring(4, 6) + "-" + ls_orderno.substring(6, 8));
        }
        // Focus goes back to the barcode field so the next scan lands there.
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    /**
     * Fetch first, then display. Both action_key and onActivityResult call this to refresh the
     * detail list.
     */
    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }
    //---------------------------------get xml data working ---------------------------------

    private int get_data1() {
        // Resetting every slot first removes rows left from the previous order, so a shorter reply
        // leaves no stale rows behind.
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        // The query string carries the encoded user and key from dsancappv12, at_type CR08 and the
        // order number as arg_num_001. The order number is appended exactly as scanned.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR08&arg_num_001=" + ls_orderno;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        // Returns 1 whatever get_xml_data1 reported.
        return 1;
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    //---------------------------------get xml data working end---------------------------------

    // ListView 아이템 터치 시 이벤트 처리 리스너
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // A tap on the header list shows the tapped index as a toast and redraws the detail
            // list from v_data1 without fetching again.
            final int li_select = position;
            final String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };
    /**
     * Builds the one-row header with the same keys, row layout and view ids as the detail rows, so
     * each title sits over its column.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "품번");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_fsu", "수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b0201_row,new String[]{"sv_fcode", "sv_fname","sv_fsu"}, new int[]{R.id.t_fcode, R.id.t_fname,R.id.t_fsu});
        final ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        // Copies slots from index 0 up to the first null slot or the first slot without a quantity
        // (wh_su). With three parsed rows, the loop stops at i = 3.
        data.clear();
        // 아직 조회 전이면 배열 항목이 비어 있음
        for (int i = 0; null != v_data1[i] && null != v_data1[i].wh_su; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_code);
            map.put("sv_fname", v_data1[i].wh_name);
            map.put("sv_fsu", v_data1[i].wh_su);
            data.add(map);
        }
        // A new adapter is set on each call and replaces the list's previous contents.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b0201_row,new String[]{"sv_fcode", "sv_fname", "sv_fsu"}, new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});
        final ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }
    //--------------------------------------------xml process routine execution ------------------------------------------------
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(is);
            // Each items element is one row. The text of the first result element is a status that
            // is checked before any row is read.
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            // A fail status returns 0 and leaves v_data1 as init_data1 left it, so the list shows
            // nothing.
            if (t_value_result.equals("fail")) {
                return 0;
            }
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; ++i) {
                Element t_element = (Element) t_nodes.item(i);
                // Rows fill v_data1 in document order starting at index 0, using the element names
                // mapped in data1.
                v_data1[order_i].wh_code = ds.get_xml_data(t_element, "sl_cont1");
                v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_longname");
                v_data1[order_i].wh_su = ds.get_xml_data(t_element, "cd_amnt1");
                v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");
                v_data1[order_i].wh_sang = ds.get_xml_data(t_element, "sang");
                order_i++;
            }
        } catch (SAXException e) {
            // Parse errors are printed and shown to the user, and the method returns 0.
            e.printStackTrace();
            Toast.makeText(this, "조회 데이터 오류", Toast.LENGTH_LONG).show();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }
    //--------------------------------------------xml process routine end----------------------------------
    //---------------------------------------------data structure declaration ---------------------------------
    class data1 {
        /**
         * One parsed row: wh_code comes from sl_cont1, wh_name from cd_longname, wh_su from
         * cd_amnt1, wh_sl_cont2 from sl_cont2 and wh_sang from sang. A null wh_su marks a slot
         * that holds no row.
         */
        String wh_code = null;
        String wh_name = null;
        String wh_su = null;
        String wh_sl_cont2 = null;
        String wh_sang = null;
    }

}
