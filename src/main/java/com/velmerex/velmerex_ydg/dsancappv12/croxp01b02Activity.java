/*
 * Runs a barcode-driven order screen: scanning an 18-character code loads that order's line items
 * from a web service into a fixed array and lists them, and scanning a product barcode while an
 * order is loaded posts a JSON record and reloads the order. The array v_data1 is the shared
 * state: get_data1 refills it, viewlist_data1 and get_su read it, and action_key decides from its
 * first slot whether an order is loaded. Tapping a detail row opens a second screen, and its
 * result triggers a reload through onActivityResult.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b02Activity extends AppCompatActivity {
    private static final int MULTIPLE_PERMISSIONS = 101;
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    public  ArrayList<HashMap<String,String>> data_head =
            new ArrayList<HashMap<String,String>>();
    public  ArrayList<HashMap<String,String>>  data =
            new ArrayList<HashMap<String,String>>();
    private Button b_ampm;
    private double ld_gps_rtn;

    private View.OnClickListener m_ampm_listener;


    private  String[] permissions = {android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    // back data
    private SharedPreferences.Editor mEditPreference= null;
    private SharedPreferences mPreference =null;

    // array data
    int  v_data1_arry = 5000;
    /**
     * Fixed pool of row slots. Loaded rows fill slots from index 0 upward, and the first slot
     * whose wh_su is null marks the end of the data.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    //info
    public String gs_database = null;
    public  String  is_longname  = null;
    public int ii_select = 0;
    public String   gw_user = null;
    public String   gs_tm = null;
    public String   gs_date = null;
    public String   gs_dept = null;

    // save temp variable
    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private String ls_orderno = "";
    private int    li_mksu = 0;
    /**
     * Quantity set by get_su and sent as arg007 by json_mk_data2, so get_su must run before
     * save_data2 for a product scan.
     */
    private String ls_mksu = "0";
    private String ls_pcode = "";
    private String ls_prodcode = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");;
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" gives only the AM/PM marker, so its text depends on the default locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b022);
        setTitle("판매관리프로그램");

        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        ListView  listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);


        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // With the space removed the stamp looks like "yyyy-MM-ddHH:mm:ss".
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        // bar code read
        EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // head list print
        viewlist_head1();

        // disable virtual keyboard
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // The keyboard is disabled above, so input is expected from a scanner that ends each code
        // with Enter; only the key-down event is handled, so each scan runs action_key once.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // if enter key down
                    action_key();
                    return true;
                } else {
                    return false;
                }
            }
        });

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ii_select = position;
                // A row index maps straight to the same v_data1 slot because viewlist_data1 builds
                // its list from slot 0 in order.
                if (v_data1[ii_select].wh_code == null) return ;
                Intent ba = new Intent(croxp01b02Activity.this, croxp01b02sActivity.class);
                ba.putExtra("la_seq", ls_orderno);
                ba.putExtra("la_pcode",v_data1[ii_select].wh_code);
                ba.putExtra("la_pname",v_data1[ii_select].wh_name);

                // The child screen's result comes back to onActivityResult under REQUEST_ACT_NUM.
                startActivityForResult(ba, REQUEST_ACT_NUM);
            }
        });


    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(),ls_row,Toast.LENGTH_SHORT).show();
            // Shows the tapped header position, then redraws the detail list from the current
            // array without fetching.
            viewlist_data1();
        }
    };

    /**
     * A result from the detail screen reloads only on RESULT_OK, while any other request code
     * reloads whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACT_NUM ) {
            if (resultCode == RESULT_OK){
                retrieve_data1();
            }
        } else {
            retrieve_data1();
        }
    }

    /**
     * Scans the loaded rows for a matching wh_code and returns its quantity, or "0" when there is
     * no match. For example, with rows {A1, "3"} then an empty slot, "A1" gives "3" and "B2" stops
     * at the empty slot and gives "0".
     */
    private String get_su(String la_pcode) {
        ls_mksu = "0";
        int t_len = v_data1.length;
        for (int i = 0; i < t_len; i++) {
            // An empty slot ends the loaded rows, so the search stops there.
            if (v_data1[i].wh_su == null) return "0";
            if (v_data1[i].wh_code.equals(la_pcode)) {
                ls_mksu = v_data1[i].wh_su;
                return ls_mksu;
            }

        }
        return ls_mksu;
    }

    /**
     * Sorts one scan into three cases: empty input, an 18-character order number, or any other
     * product code, which is saved only while an order is loaded.
     */
    private void action_key() {
        TextView t_cbar = findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        // Slot 0 is null until init_data1 first runs, so this test means an order has been fetched
        // at least once.
        if (v_data1[0] !=null) {
            t_cbar.setText("");
            // wh_sang is set only when the service returned rows, so a non-null value marks a
            // loaded order.
            if (v_data1[0].wh_sang != null) {
                ls_pcode = ls_barcode;
                // For "X@Y@P100" the parts are X, Y and P100, so ls_prodcode becomes "P100" while
                // ls_pcode keeps the whole scan.
                String[] ls_sp_code = ls_barcode.split("@");
                // product code is the third '@'-separated part
                if (ls_sp_code.length > 2 && ls_sp_code[2] != null) {
                    ls_prodcode = ls_sp_code[2];
                    // A product that is not on the loaded order is dropped without saving or any
                    // message.
                    if (get_su(ls_prodcode).equals("0")) {
                        return ;
                    }
                } else if (ls_barcode.length() != 18 && !ls_barcode.equals("")) {
                    return ;
                }
            }
        }


        // Any non-empty length other than 18 is a product scan. It is saved only when an order is
        // loaded, otherwise it is ignored.
        if (ls_barcode.length()!= 18 && !ls_barcode.equals("")) {
           // barcode scand
           if (v_data1[0] == null || v_data1[0].wh_sang == null) return; ;
           action_key_save(ls_barcode);
           return ;
        }

        // The length test above has already sent every non-empty code of another length away, so
        // only empty and 18-character input reach this point.
        if (ls_barcode.equals("")) {
            Toast.makeText(this,"HDHDHDHDH",Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return ;
        }

        t_cbar.setText("");
        Toast.makeText(this,ls_barcode,Toast.LENGTH_LONG).show();
        // A new order number replaces the current one, and the fetch below uses it.
        ls_orderno = ls_barcode;
        retrieve_data1();
        if (v_data1[0].wh_sang != null) {
            TextView t_sang = findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }
        // The first eight characters are shown split 4-2-2, so "12345678..." displays as
        // "1234-56-78".
        if (ls_orderno.length()>7) {
            TextView t_date = findViewById(R.id.at_date);
            t_date.setText(ls_orderno.substring(0,4)+"-"+ls_orderno.substring(4,6)+"-"+ls_orderno.substring(6,8));
        }
        EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    /**
     * Uploads first, then refetches so the list shows the quantities after the save.
     */
    public void action_key_save(String la_barcode) {
        save_data2();
        retrieve_data1();

    }

    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    /**
     * Clears every slot, then requests order ls_orderno (type CR11) with the encoded user and key
     * taken from dsancappv12, and parses the reply into the slots. The return value is always 1.
     */
    private int get_data1() {
        init_data1();
        gs_database="yuhan";
        // web data get section with xml
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url+ "?utest1="+dsancappv12.gS_en_user + "&utest3="+dsancappv12.gS_en_ckey + "&at_type=CR11"+ "&arg_num_001="+ls_orderno;

        dsappclass ds = new dsappclass();
        // The response text goes to the XML parser as is.
        String retr = ds.web(l_url);

        get_xml_data1(retr);
        return 1;
    }

    /**
     * Every slot gets a fresh object whose fields are all null, so rows left over from an earlier
     * order end at slot 0 and the list ends after the new rows.
     */
    private void init_data1() {
        for ( int im = 0; im < v_data1_arry ; im ++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds the one-row column header with the same row layout and keys as the detail list, so
     * the columns line up.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String,String> map_head = new HashMap<String,String>();
        map_head.put("sv_fcode","품번");
        map_head.put("sv_acode","A code");
        map_head.put("sv_fname","품명");
        map_head.put("sv_fsu","수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this,data_head,R.layout.yhcrox_p01b0202_row, new String[] {"sv_fcode","sv_acode","sv_fname","sv_fsu"},new int[] {R.id.t_fcode,R.id.t_acode, R.id.t_fname,R.id.t_fsu});
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }


    /**
     * Copies consecutive filled slots into list maps and sets a new adapter, stopping at the first
     * null slot or null quantity.
     */
    public void viewlist_data1() {
        int i = 0;
        data.clear();
        while (v_data1[i] != null && v_data1[i].wh_su != null) {
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("sv_fcode",v_data1[i].wh_code);
            map.put("sv_acode",v_data1[i].wh_acode);
            map.put("sv_fname",v_data1[i].wh_name);
            map.put("sv_fsu",v_data1[i].wh_su);
            data.add(map);
            i++;
        }
        SimpleAdapter sa = new SimpleAdapter(this,data,R.layout.yhcrox_p01b0202_row, new String[] {"sv_fcode","sv_acode","sv_fname","sv_fsu"},new int[] {R.id.t_fcode,R.id.t_acode, R.id.t_fname,R.id.t_fsu});
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setAdapter(sa);
    }


    /**
     * Parses the reply into v_data1, one slot per "items" element starting at index 0. It returns
     * 0 only when the "result" element says "fail", which leaves the slots empty, and returns 1
     * otherwise, parse errors included.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        // get data from xml
        int order_i = 0;
        try {

            // get data from xml
            InputSource t_is;
            Element t_element;
            NodeList t_nodes;
            Element t_reselement;
            String t_value_result;

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // do not expand entity references from the server response
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result  = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // Returning here keeps the slots as init_data1 left them, so the list shows no
                // rows.
                if (t_value_result.equals("fail") ) return 0;

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i ++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].wh_code = ds.get_xml_data(t_element,"sl_cont1");
                    v_data1[order_i].wh_name = ds.get_xml_data(t_element,"cd_longname");
                    v_data1[order_i].wh_su = ds.get_xml_data(t_element,"cd_amnt1");
                    v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element,"sl_cont2");
                    v_data1[order_i].wh_sang = ds.get_xml_data(t_element,"sang");
                    v_data1[order_i].wh_acode = ds.get_xml_data(t_element,"sl_acode");
                    order_i ++;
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


    /**
     * Posts the current scan as JSON and returns the server reply, which action_key_save does not
     * read.
     */
    private String save_data2() {
        // Refreshes the date so a screen left open past midnight sends the current day as arg004.
        gs_date = mdateFormat.format(new Date());
        // web data save section with json
        gs_database="YUHAN";
        String ls_sql_type = "CR13";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl +"/"+ Url + "?utest1="+dsancappv12.gS_en_user + "&utest3="+dsancappv12.gS_en_ckey;

        String lXml = json_mk_data2(ls_sql_type);

        dsappclass ds = new dsappclass();
        String retr =  ds.web_upload_json(l_url, lXml);

        return retr;
    }

    /**
     * Builds a body with one row in "Argment", whose thirteen keys match the names listed under
     * "Column" in order.
     */
    private String json_mk_data2(String la_type) {
        String loc_Ret = "";
        // Create Json Muliti Data
        JSONObject json = new JSONObject();     //  안드로이드에서 제공하는 객체
        JSONArray jsonArray = new JSONArray();      //  배열이 필요할때


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001","SA01");
            jsonObject.put("arg002", ls_prodcode);
            // arg002 holds the product part of the scan, and arg003 holds the full scanned text.
            jsonObject.put("arg003", ls_pcode);
            jsonObject.put("arg004", gs_date);
            jsonObject.put("arg005", "1111");
            jsonObject.put("arg006", gw_user);
            jsonObject.put("arg007", ls_mksu);
            jsonObject.put("arg008", gs_dept);
            jsonObject.put("arg009", "");
            jsonObject.put("arg010", "");
            jsonObject.put("arg011", "");
            jsonObject.put("arg012", "0001");
            jsonObject.put("arg013", ls_orderno);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The query code sent to the server is fixed here.
            json.put("QueryCD", "CR83");   //json 에 value 추가
            json.put("Sabun", gw_user);
            json.put("Column",  "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011, arg012 , arg013 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // json객체 인스턴스를 수정안됨 String값으로 반환하여 결과 저장
        loc_Ret = json.toString();

        return loc_Ret;
    }

    /**
     * One order line: wh_code is matched by get_su, wh_su is the quantity that ends the loaded
     * rows when null, and wh_sang is the header text whose presence marks a loaded order.
     */
    class data1 {
        String wh_code = null;
        String wh_name = null;
        String wh_su = null;
        String wh_sl_cont2 = null;
        String wh_sang = null;
        String wh_acode = null;
    }
}
