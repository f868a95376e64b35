/*
 * Loads a transfer shipment order from a scanned barcode, lists its item lines, and lets the user
 * open one line in jtp01b08Activity. The scanner's Enter key on the cbar field runs action_key. It
 * checks for an 18-character barcode, splits it into ls_order_date and ls_order_seq, then calls
 * retrieve_data1. That fetches XML through get_data1, fills the shared v_data1 array in
 * get_xml_data1, and redraws the detail list from it in viewlist_data1. Detail list positions
 * match v_data1 indexes, so a tap reads that slot and passes it on with ls_orderno; a RESULT_OK
 * from the opened screen refetches the same order.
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

/**
 * Screen state lives in instance fields: the last accepted order number and its two parts, the
 * rows from the latest fetch, and the last tapped row index.
 */
public class jtp01b14Activity extends AppCompatActivity {

    private Button b_ampm;
    private double ld_gps_rtn;

    private View.OnClickListener m_ampm_listener;

    /**
     * Backing lists for the two SimpleAdapters: data_head holds one row of column titles, and data
     * is rebuilt from v_data1 on every redraw.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Request code given to startActivityForResult for the line screen and matched in
     * onActivityResult.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    private static final int MULTIPLE_PERMISSIONS = 101;

    final private int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    final private int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    final private int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;

    final private int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;

    //저장용변수
    private SharedPreferences.Editor mEditPreference = null;

    //저장용변수
    private SharedPreferences mPreference = null;

    //데이터변수
    int v_data1_arry = 5000;
    /**
     * Fixed pool of 5000 row holders. init_data1 puts a fresh data1 in every slot, so once
     * onCreate has run no slot is null and rows from an earlier order are wiped before each fetch.
     */
    public data1 v_data1[] = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the last tapped row in either list; the detail click handler uses it as the v_data1
     * index.
     */
    public int ii_select = 0;

    public String gw_user = null;               //등록된 사용자 저장
    public String gs_tm = null;
    public String gs_date = null;

    private boolean isPermission = false;


    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    /**
     * Full barcode of the last accepted scan. A rejected scan leaves it unchanged, so row taps
     * keep using the earlier order.
     */
    private String ls_orderno = "";

    /**
     * The first 8 and last 10 characters of ls_orderno. They are sent as arg_num_001 and
     * arg_num_002 and reused when onActivityResult reloads.
     */
    private String ls_order_date = "";
    private String ls_order_seq = "";

    private int li_mksu = 0;

    private String ls_pcode = "";

    /**
     * These formats use the device's default locale; pattern "a" in mHHFormat yields only the
     * AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b021);

        setTitle("재고이동(이체출고지시서)");

        //저장용객체 생성
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        //사용자 정보 읽기 ---------------------
        gw_user = nvl(mPreference.getString("gs_user", null));

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false); //리스트의 포커스 막음
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the single space joins date and time, so the ten date characters run straight
        // into the time.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // The header gets its fixed title row, and init_data1 fills the pool so the detail click
        // handler can read slots before any scan.
        viewlist_head1();
        init_data1();


        // TYPE_NULL keeps the soft keyboard closed; text arrives through key events, and the
        // scanner's Enter triggers the lookup.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Any NullPointerException from action_key finishes this activity and
                        // those below it with the same affinity, then terminates the process.
                        try {
                            action_key();
                        }catch(NullPointerException e){
                            ActivityCompat.finishAffinity(jtp01b14Activity.this);
                            System.exit(0);
                        }

                        // Returning true consumes Enter; other keys return false and get default
                        // handling.
                        return true;
                    }
                }
                return false;
            }
        });
        //-------------------------------------

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false); //리스트의 포커스 막음
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The detail list is built from v_data1 in order from index 0, so position equals
                // the array index.
                ii_select = position;

                if (v_data1[ii_select] == null) return;
                // Rows without an item code, such as slots no fetch filled, are ignored without a
                // message.
                if (nvl(v_data1[ii_select].wh_code).equals("")) return;

                if (nvl(v_data1[ii_select].wh_slno).equals("")) {
                    Toast.makeText(jtp01b14Activity.this, "지시서 순번(slno)이 없는 행입니다.", Toast.LENGTH_LONG).show();
                    return;
                }else{

                    // The document key is the order number followed by slno, e.g.
                    // "123456780000000042" with slno "3" gives "1234567800000000423".
                    String ls_orderseqslno=ls_orderno+v_data1[ii_select].wh_slno;

                    Intent ba = new Intent(jtp01b14Activity.this, jtp01b08Activity.class);
                    ba.putExtra("la_doc", ls_orderseqslno);
                    ba.putExtra("la_amnt2", v_data1[ii_select].wh_su); //이체출고지시수량
                    ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
                    ba.putExtra("la_pname", v_data1[ii_select].wh_name);
                    startActivityForResult(ba,REQUEST_ACT_NUM);
                    return;

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results from the line screen are handled. RESULT_OK reloads from ls_order_date and
        // ls_order_seq; any other result leaves the list as it is.
        if(requestCode==REQUEST_ACT_NUM){

            if(resultCode == RESULT_OK){
               retrieve_data1();
            }
            return ;
        }


    }

    private void action_key() {

        TextView t_cbar = (TextView) findViewById(R.id.cbar);

        String ls_barcode = t_cbar.getText().toString().trim();

        dsappclass ds = new dsappclass();

        // An empty scan calls play_1, shows a toast and stops without touching the current order.
        if (ls_barcode.equals("")) {
            ds.play_1();                    // dsappclass 의 play_1() function 을 수행한다.
            Toast.makeText(this,"HDHDHDHDH",Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        } else {
            // The field is cleared before validation, so the next scan starts empty even when this
            // one is rejected.
            t_cbar.setText("");
        }

        Toast.makeText(this,ls_barcode,Toast.LENGTH_LONG).show();


        // Only exactly 18 characters are accepted; any other length keeps the previous ls_orderno.
        if (ls_barcode.length()==18){
            ls_orderno = ls_barcode;
        } else {
            ds.play_1();                    // dsappclass 의 play_1() function 을 수행한다.
            Toast.makeText(this, "이체출고지시서 바코드(18자리)가 아닙니다.", Toast.LENGTH_LONG).show();
            return;
        }

        // Example: "123456780000000042" gives order date "12345678" and sequence "0000000042".
        ls_order_date = ls_orderno.substring(0, 8);
        ls_order_seq = ls_orderno.substring(8, 18);

        //이체출고지시서 Data Retrieve ******
        if (retrieve_data1() < 0) {
            ds.play_1();
            return;
        }

        // The customer name comes from the first row. With no rows it is still null, so the label
        // keeps the previous order's name.
        if (v_data1[0].wh_sang != null) {
            TextView t_sang = (TextView) findViewById(R.id.at_sang);     //거래처명
            t_sang.setText(v_data1[0].wh_sang);
        }

        // This is always true after the length check; for the example above the label shows
        // "1234-56-78".
        if (ls_orderno.length() > 7) {
            TextView t_date = (TextView) findViewById(R.id.at_date);
            t_date.setText(ls_orderno.substring(0, 4) + "-" + ls_orderno.substring(4, 6) + "-" + ls_orderno.substring(6, 8));
        }

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        ds.play_2();                   // dsappclass 의 play_2() function 을 수행한다.

    }

    /**
     * Fetches, then always redraws, so a failed fetch still clears the detail list. Returns
     * get_xml_data1's code: 1 parsed, 0 server reported fail, -1 unreadable response.
     */
    public int retrieve_data1(){

        // 1. 데이터 가져오기

        int li_rc = get_data1();

        // 2.데이터 보여주기
        viewlist_data1();

        return li_rc;

    }

    private int get_data1(){

        // Resets every slot before the request so the previous order's rows cannot mix with the
        // new ones.
        init_data1();


        gs_database="yuhan";

        String Url = "anda/anda_xml.asp";
        String at_type= "JT81";

        // Values are concatenated as they are, without URL encoding. The user and key come from
        // static fields of dsancappv12, and at_type JT81 is sent with the order's date and
        // sequence.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + at_type
                + "&arg_num_001=" + ls_order_date
                + "&arg_num_002=" + ls_order_seq;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_data1(retr);

    }

    private void init_data1() {

        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1(){
        // Clears first so repeated calls keep exactly one title row.
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "품번");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_fsu", "수량");

        data_head.add(map_head);

        // data_head에 넣은 목록을 yhcrox_p01b0201_row 형식으로 보여준다.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView objListView = (ListView) findViewById(R.id.ycl_sv_head);
        objListView.setAdapter(sa_head);
    }

    public void viewlist_data1(){

        int il_num;
        data.clear();

        // Rows are added until the first slot whose quantity is still null, which marks the end of
        // what get_xml_data1 stored.
        for (il_num = 0; il_num < v_data1_arry; il_num++) {

            if (v_data1[il_num].wh_su == null) break;

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[il_num].wh_code);
            map.put("sv_fname", v_data1[il_num].wh_name);
            map.put("sv_fsu", v_data1[il_num].wh_su);

            data.add(map);


        }

        // data에 넣은 목록을 yhcrox_p01b0201_row 형식으로 보여준다.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode", "sv_fname", "sv_fsu"},
                new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_fsu});

        ListView obj = (ListView) findViewById(R.id.ycl_sv_det);
        obj.setAdapter(sa);


    }

    //XML파서 수행
    public int get_xml_data1(String xmlStr) {

        NodeList t_nodes;
        Element t_reselement;
        String t_value_result;

        dsappclass ds = new dsappclass();

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        InputSource t_is = new InputSource();
        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);
            // Each "items" element is one order line; "result" is read from the first matching
            // element only.
            t_nodes = t_doc.getElementsByTagName("items");
            t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);

            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            // On "fail" the array stays as init_data1 left it, so the detail list shows empty.
            // 0 is not a parse failure: action_key goes on as for an empty order.
            if (t_value_result.equals("fail")) {
                return 0;
            } else {

                int t_len = t_nodes.getLength();

                // Rows are stored from index 0 in element order, so order_i always equals i here.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].wh_code = ds.get_xml_data(t_element, "cd_code");

                    v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_longname");       //품명

                    // The quantity doubles as the end marker for viewlist_data1, so a line stored
                    // with a null quantity would hide it and every line after it.
                    v_data1[order_i].wh_su = ds.get_xml_data(t_element, "cd_amnt2");           //이체출고지시수량

                    v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");

                    v_data1[order_i].wh_slno = ds.get_xml_data(t_element, "sl_slno");

                    v_data1[order_i].wh_sang = ds.get_xml_data(t_element, "cust_nm");

                    order_i = order_i + 1;

                }
            }
        } catch (SAXException e) {
            e.printStackTrace();
            return parse_failed();
        } catch (IOException e) {
            e.printStackTrace();
            return parse_failed();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return parse_failed();
        }
        // Reached after any successful parse, even with no items, so 1 does not mean rows exist.
        return 1;
    }

    // Parse errors occur before any row is stored, so the array stays as init_data1 (called by
    // get_data1) left it and the detail list shows empty. They show a warning and return -1, on
    // which action_key stops.
    private int parse_failed() {
        Toast.makeText(this, "서버 응답 데이터를 읽을 수 없습니다.", Toast.LENGTH_LONG).show();
        return -1;
    }

    /**
     * Null becomes "", and other values lose leading and trailing whitespace, so "  " also
     * compares equal to "".
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }

    /**
     * Tries an int first, then a number with commas removed, truncated toward zero: "1,234.7"
     * gives 1234. Blank or unparseable text gives 0.
     */
    private int toInt(String s) {
        String ls = nvl(s);

        if (ls.equals("")) {
            return 0;
        } else {
            try {
                return Integer.parseInt(ls);
            } catch (NumberFormatException e1) {
                try {
                    double ld_ret = Double.parseDouble(ls.replace(",", ""));
                    return (int) ld_ret;
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }
    }

    /**
     * Listener for the header list; it only records the position, which for the single title row
     * is 0.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        // 모든 view 항목중 하나를 클릭할 때
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            ii_select = position;

        }
    };

    /**
     * One order line from the server. Every field stays null until get_xml_data1 fills it, and a
     * null wh_su marks an unused slot.
     */
    class data1 {
        String wh_code = null;
        String wh_name = null;
        String wh_su = null;
        String wh_sl_cont2 = null;
        String wh_sang = null;
        String wh_doc_no = null;
        String wh_slno = null;

    }

}
