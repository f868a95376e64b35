/*
 * Shows a list of records for one document number and department, fetched from a web service as
 * XML, and opens mjp01b08sr1Activity to add or edit a record. onCreate reads the date, document
 * and customer from the launching intent, builds a fixed header row, wires the listeners and loads
 * the body through retrieve_data1. Inside retrieve_data1, get_data1 and get_xml_data1 fill the
 * shared v_data1 table, and viewlist_data1 renders it. A scanned code goes get_barcode, get_data2,
 * get_xml_data2, add_barcode. The li_popup flag blocks a second editor from tap or button until
 * onActivityResult clears it and reloads.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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
 * Holds its state in instance fields shared by all methods. v_data1 is the row table, and the ls_
 * fields carry the last barcode lookup into add_barcode.
 */
public class mjp01b08rsActivity  extends AppCompatActivity {
    private static final int REQUEST_ACT_NUM=1;
    private static final int REQUEST_POSI_NUM=2;
    private static final int REQUEST_ACT_ADD=3;
    private static final int REQUEST_ACT_PUT=4;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    // listview for head
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    // listview for list
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private  final int PERMISSIONS_CONTROL_LOCATION_UPDATES=1002;
    private  final int PERMISSIONS_READ_PHONE_NUMBERS=1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null; //입력 지원 객체

    private SharedPreferences mPreference = null;

    private TextView msDatedisplay;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mgetDate;


    /**
     * Fixed capacity of v_data1. get_xml_data1 has no bound check, so a reply with more items than
     * this throws ArrayIndexOutOfBoundsException.
     */
    int v_data1_arry = 5000;

    /**
     * Slots are filled from index 0 upward. The first slot whose sl_jaho is null marks the end of
     * the rows, and viewlist_data1 and the row click handler both rely on this.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    public String gs_database = null;
    public int ii_select = 0;

    public String gw_user = null;
    public  String gs_tm = null;
    public  String gs_date = null;
    public String is_date = null;
    public String is_cust = "";
    private String is_doc = "";
    private int mid = 0;
    private int sl_key = 0;
    /**
     * Set to 1 when the add button or a body row opens the editor, and reset to 0 in
     * onActivityResult. While it is 1, those two paths and the header tap do nothing.
     */
    public int li_popup = 0;

    /**
     * Written by get_barcode and get_xml_data2 and forwarded by add_barcode. Before any scan they
     * are empty strings, so the add button sends empty sl_jaho and sl_jaho_det.
     */
    private String ls_jcode = "";
    private String ls_jcode_det = "";
    private String ls_su = "";
    private String ls_box = "";

    private String ls_depart = "";
    private String ls_depart_nm = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b015);
        setTitle("마른김생산반출등록");
        Intent intent = getIntent(); //intent 객체얻기

        is_date = nvl((String) intent.getSerializableExtra("adate"));
        is_doc = nvl((String) intent.getSerializableExtra("doc_no"));
        is_cust = nvl((String) intent.getSerializableExtra("cd_cust"));


        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit(); // 입력 지원 객체
        // Null when the key has never been stored.
        gw_user = mPreference.getString("gs_user", null);

        final TextView sldate = (TextView)findViewById(R.id.att_mdat);
        sldate.setText("생산일자 ");

        ListView yhconn_listview_head = (ListView) findViewById(R.id.ycl_sv_head);
        yhconn_listview_head.setFocusable(false);
        // mItemClickListener is a field initializer, so it already exists when onCreate attaches
        // it here.
        yhconn_listview_head.setOnItemClickListener(mItemClickListener);

        final Date mdate = new Date();
        gs_date = is_date;

        gs_tm = mtimeFormat.format(mdate);
        // Removes the single space, so the date and time parts are joined with no separator.
        gs_tm = gs_tm.replace(" ","");

        msDatedisplay =     (TextView) this.findViewById(R.id.at_date);
        msDatedisplay.setText(gs_date.substring(0,4)+'-'+gs_date.substring(4,6)+'-'+gs_date.substring(6,8));

        msYear     = Integer.parseInt(is_date.substring(0,4));
        msMonth    = Integer.parseInt(is_date.substring(4,6));
        msDay      = Integer.parseInt(is_date.substring(6,8));

        // Case 1 is the only case that writes the display, which is why mgetDate is also set to 1
        // before the date dialog opens.
        updateDisplay_2(1);

        // The header is a separate one-row ListView that uses the same row layout and map keys as
        // the body, so its columns line up with the body's.
        viewlist_head1();

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        msDatedisplay.setFocusable(false);
// Listen for the "enter" key
        edit_cbar.requestFocus();                //포커스를 준다.
        // TYPE_NULL keeps the on-screen keyboard from being offered. Hardware key events still
        // reach the field and the key listener below.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
                    // Takes the whole field content as one code. The field is cleared afterwards,
                    // so the next entry starts empty.
                    String ls_barcode = tedit_cbar.getText().toString();
                    get_barcode(ls_barcode);
                    tedit_cbar.setText("");

                    // Consuming Enter keeps it from being inserted into the field or moving focus.
                    return true;
                }
                return false;
            }
        });

        ListView yh_listview = (ListView) findViewById(R.id.ycl_sv_det);
        yh_listview.setFocusable(false);
        yh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as the v_data1 index. This works because
                // viewlist_data1 adds rows in the same order as the table.
                ii_select = position;
                // After get_data2 resets the table, the shown rows point at empty slots, and this
                // check ignores taps on them.
                if ( v_data1[ii_select].sl_jaho == null) {return;}
                if ( li_popup == 0 ) {
                    li_popup = 1;
                    Intent ba = new Intent(mjp01b08rsActivity.this, mjp01b08sr1Activity.class);
                    ba.putExtra("sl_key", v_data1[ii_select].sl_key);
                    ba.putExtra("sl_jaho", v_data1[ii_select].sl_jaho);
                    ba.putExtra("sl_date", v_data1[ii_select].sl_date);
                    ba.putExtra("sl_jaho_det", v_data1[ii_select].sl_jaho_det);
                    ba.putExtra("sl_dest_dept", v_data1[ii_select].sl_dest_dept);
                    ba.putExtra("dest_nm", v_data1[ii_select].dest_nm);
                    ba.putExtra("sl_depart_dept", v_data1[ii_select].sl_depart_dept);
                    ba.putExtra("depart_nm", v_data1[ii_select].depart_nm);
                    ba.putExtra("sl_box", v_data1[ii_select].sl_box);
                    ba.putExtra("sl_depart_user", v_data1[ii_select].sl_depart_user);
                    ba.putExtra("depart_user_nm", v_data1[ii_select].depart_user_nm);
                    ba.putExtra("sl_dest_user", v_data1[ii_select].sl_dest_user);
                    ba.putExtra("dest_user_nm", v_data1[ii_select].dest_user_nm);
                    ba.putExtra("sl_doc", v_data1[ii_select].sl_doc);
                    ba.putExtra("sl_rem", v_data1[ii_select].sl_rem);
                    ba.putExtra("sl_tm", v_data1[ii_select].sl_tm);
                    ba.putExtra("sl_cbox", v_data1[ii_select].sl_cbox);
                    ba.putExtra("sl_depart_wh", v_data1[ii_select].sl_depart_wh);
                    ba.putExtra("sl_dest_wh", v_data1[ii_select].sl_dest_wh);
                    ba.putExtra("jaho_box", v_data1[ii_select].jaho_box);
                    ba.putExtra("jaho_box_su", v_data1[ii_select].jaho_box_su);
                    ba.putExtra("cd_cust", is_cust);
                    // Every current field of the chosen row is forwarded, plus the screen's
                    // customer code. The result comes back to onActivityResult.
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });


        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selects case 1 in updateDisplay_2 when the picked date is applied.
                mgetDate = 1;
                mid = 1;
                // The framework calls onCreateDialog only the first time for id 1 and calls
                // onPrepareDialog on every show. That lets the picker reopen on the latest msYear,
                // msMonth and msDay.
                showDialog(1);
            }
        });
        Button mbutton_add = (Button) findViewById(R.id.b_add);
        mbutton_add.setFocusable(false);
        mbutton_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ( li_popup == 0 ) {
                    li_popup = 1;
                    TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
                    // Opens a new record with whatever the last successful lookup left in the ls_
                    // fields.
                    add_barcode();
                    tedit_cbar.setText("");
                }
            }
        });

        try {
            // Only the first load is guarded. A NullPointerException here closes every activity in
            // the task and ends the process.
            retrieve_data1();
        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }//onCreate method end

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // Cleared before any reload so that taps work again once the editor has closed.
        li_popup = 0;
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        }
        else {retrieve_data1();}
    }

    private void action_key( ) {
        TextView tdate = (TextView) findViewById(R.id.at_date);
        // Reads the date back from the display text, which updateDisplay_2 wrote unpadded, and
        // dateToStr pads it again into yyyyMMdd.
        is_date = tdate.getText().toString();
        is_date = dateToStr(is_date);
        Toast.makeText(getApplicationContext(), is_date, Toast.LENGTH_SHORT).show();
        // The query in get_data1 sends department and document number but not is_date, so a new
        // date changes only the sl_date that add_barcode sends.
        retrieve_data1();
    }

    private void add_barcode( ) {
        Intent ba = new Intent(mjp01b08rsActivity.this, mjp01b08sr1Activity.class);
        // Key "0" and zero box counts describe a record that is not yet stored. Departure
        // department and user come from static fields of dsancappv12, and destination fields start
        // blank.
        ba.putExtra("sl_key", "0");
        ba.putExtra("sl_jaho", ls_jcode);
        ba.putExtra("sl_date", is_date);
        ba.putExtra("sl_jaho_det", ls_jcode_det);
        ba.putExtra("sl_dest_dept", "");
        ba.putExtra("sl_dest_wh", "");
        ba.putExtra("dest_nm", "");
        ba.putExtra("sl_depart_dept", dsancappv12.gs_dept);
        ba.putExtra("sl_depart_wh", "");
        ba.putExtra("depart_nm", dsancappv12.gs_dep_nm);
        ba.putExtra("sl_box", "0");
        ba.putExtra("sl_depart_user", dsancappv12.gS_user);
        ba.putExtra("depart_user_nm", dsancappv12.gs_usr_nm);
        ba.putExtra("sl_dest_user", "");
        ba.putExtra("dest_user_nm", "");
        ba.putExtra("sl_doc", is_doc);
        ba.putExtra("sl_rem", "");
        ba.putExtra("sl_tm", "");
        ba.putExtra("sl_cbox", "0");
        ba.putExtra("jaho_box", "");
        ba.putExtra("jaho_box_su", "");
        ba.putExtra("cd_cust", is_cust);
        startActivityForResult(ba, REQUEST_ACT_ADD);
    }

    private void get_barcode(String arg_str) {

        // Needs exactly four "@"-separated parts. Only the first three are kept, and spaces are
        // removed from the first only. For example, "A 1@B@C@D" becomes "A1@B@C".
        String[] ls_bcode = arg_str.split("@");
        if (ls_bcode.length == 4 ) {
            ls_jcode_det = ls_bcode[0].replace(" ","") + '@' + ls_bcode[1] + '@' + ls_bcode[2] ;
            // A found code goes straight to the editor without touching li_popup. A failed lookup
            // reloads the table, which get_data2 had emptied.
            if (get_data2() == 1) {
                add_barcode();
            } else {
                retrieve_data1();
            }
        }  else {
            // A code with any other part count clears the lookup fields, so a later add button tap
            // sends empty codes. ls_box and ls_depart_nm are left as they were.
            ls_jcode = "";
            ls_jcode_det = "";
            ls_su = "";
            ls_depart = "";
        }
    }
    public void retrieve_data1() {

        // Runs the fetch before the render, because viewlist_data1 only reads v_data1 and never
        // fetches.
        get_data1();
        viewlist_data1();

    }

    private int get_data1(){
        dsappclass ds = new dsappclass();
        // Empties the table first so no rows from an earlier load remain after a shorter reply.
        init_data1();
        gs_database = "astro";

        String Url = "anda/anda_xml.asp";

        // The arguments are appended as they are, with no encoding. at_type MJA6 selects this list
        // query, keyed by department and document number.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJA6" + "&arg_num_001="+dsancappv12.gs_dept+ "&arg_num_002="+is_doc ;

        String retr = ds.web(l_url);
        // The reply from ds.web is passed straight to the parser. Both branches return 1, so the
        // parse result shows only in which of play_1 or play_2 runs.
        if ( get_xml_data1(retr) == 1) { ds.play_2(); return 1;}
        else {ds.play_1(); return 1;}
    }
    private int get_data2(){
        dsappclass ds = new dsappclass();
        // This also resets v_data1, so after a barcode lookup the table no longer matches the
        // displayed list. They match again only when retrieve_data1 runs, which onActivityResult
        // does when the popup returns, and get_barcode at once on a "fail". Until then, taps on
        // the shown rows hit the null check in the row click handler and are ignored.
        init_data1();
        gs_database = "astro";

        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJ26" + "&arg_num_001="+Uri.encode(ls_jcode_det)+ "&arg_num_002="+dsancappv12.gs_dept ;
        String retr = ds.web(l_url);
        // Returns 1 only when get_xml_data2 found a result other than "fail". get_barcode uses
        // this to choose between opening the editor and reloading.
        if ( get_xml_data2(retr) == 1) { ds.play_2(); return 1;}
        else {ds.play_1(); return 0;}
    }
    private void init_data1( ) {
        // Gives every slot a fresh data1 whose fields are all null, which restores the end marker
        // at index 0.
        for ( int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        // The header row reuses the body's map keys. The Korean labels set what each body column
        // is read as.
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "출고부서");
        map_head.put("f_real_fkg", "출고담당");
        map_head.put("f_uint_price", "출고Box수");
        map_head.put("f_pack", "입고부서");
        map_head.put("f_real_pack", "입고담당자");
        map_head.put("f_amnt", "입고Box수");
        data_head.add(map_head);

        // The key array and the view id array are paired by position, so they must stay in the
        // same order, and in the same order as the body adapter.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b01_row, new String[]{"f_sangho",  "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"}, new int[]{
                R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        // listview for body
        data.clear();
        int i = 0;
        // Stops at the first empty slot. If all v_data1_arry slots held rows, the index would run
        // past the array.
        while (v_data1[i].sl_jaho != null ) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_sangho", v_data1[i].sl_jaho);
            map.put("f_kg", v_data1[i].sl_depart_dept);
            map.put("f_real_fkg", v_data1[i].depart_user_nm);
            map.put("f_uint_price", v_data1[i].sl_box);
            map.put("f_pack", v_data1[i].dest_nm);
            map.put("f_real_pack", v_data1[i].dest_user_nm);
            map.put("f_amnt", v_data1[i].sl_cbox);
            data.add(map);
            i++;
        }

        // A new adapter is built on every call, so each reload replaces the whole body list.
        SimpleAdapter sa = new SimpleAdapter(this, data,

                R.layout.yhmj_p01b01_row, new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price,R.id.f_amnt });

        final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
    }


    /**
     * Bound to the header list. Tapping its single row shows its position as a toast and
     * re-renders the body from v_data1 without fetching.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            if ( li_popup == 0 ) {
                int li_select = position;

                String ls_row = String.valueOf(li_select);
                Toast toast = Toast.makeText(getApplicationContext(),
                        ls_row, Toast.LENGTH_SHORT);
                toast.show();
                viewlist_data1();
            }

        }
    };

    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory
                    .newInstance();
            // Entity references stay as nodes in the tree instead of being replaced by their text.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = null;
            String t_value_result;

            try {
                t_doc = t_db.parse(t_is);
                // tree root name
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // message section
                Element t_reselement = (Element) t_doc
                        .getElementsByTagName("result").item(0);
                // Reads the text of the first result element. Any value other than "fail" counts
                // as success.
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // A "fail" result returns 0 and leaves v_data1 empty. Parse and I/O errors are
                // printed and also return 0, keeping whatever rows were stored before the
                // error.
                if (t_value_result.equals("fail")) {
                    return 0;
                }
//			messages body
                int t_len = (t_nodes).getLength();
                int order_i = 0;

                // order_i always equals i here, so items map one to one onto slots starting at 0.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].sl_key = ds.get_xml_data(t_element, "sl_key");
                    v_data1[order_i].sl_jaho = ds.get_xml_data(t_element, "sl_jaho");
                    v_data1[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                    v_data1[order_i].sl_jaho_det = ds.get_xml_data(t_element, "sl_jaho_det");
                    v_data1[order_i].sl_dest_dept = ds.get_xml_data(t_element, "sl_dest_dept");
                    v_data1[order_i].dest_nm = ds.get_xml_data(t_element, "dest_nm");
                    v_data1[order_i].sl_depart_dept = ds.get_xml_data(t_element, "sl_depart_dept");
                    // These two fields come from tags named "sl_depart" and "sl_dest". The other
                    // fields use tags with the same name as the field.
                    v_data1[order_i].sl_depart_wh = ds.get_xml_data(t_element, "sl_depart");
                    v_data1[order_i].sl_dest_wh = ds.get_xml_data(t_element, "sl_dest");
                    v_data1[order_i].depart_nm = ds.get_xml_data(t_element, "depart_nm");
                    v_data1[order_i].sl_box = ds.get_xml_data(t_element, "sl_box");
                    v_data1[order_i].sl_depart_user = ds.get_xml_data(t_element, "sl_depart_user");
                    v_data1[order_i].depart_user_nm = ds.get_xml_data(t_element, "depart_user_nm");
                    v_data1[order_i].sl_dest_user = ds.get_xml_data(t_element, "sl_dest_user");
                    v_data1[order_i].dest_user_nm = ds.get_xml_data(t_element, "dest_user_nm");
                    v_data1[order_i].sl_doc = ds.get_xml_data(t_element, "sl_doc");
                    v_data1[order_i].sl_rem = ds.get_xml_data(t_element, "sl_rem");
                    v_data1[order_i].sl_tm = ds.get_xml_data(t_element, "sl_tm");
                    v_data1[order_i].sl_cbox = ds.get_xml_data(t_element, "sl_cbox");
                    v_data1[order_i].jaho_box = ds.get_xml_data(t_element, "jaho_box");
                    v_data1[order_i].jaho_box_su = ds.get_xml_data(t_element, "jaho_box_su");
                    order_i++;
                }

            } catch (SAXException e) {
                // handle SAXException
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                // handle IOException
                e.printStackTrace();
                return 0;
            }


        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
        // Also reached after a ParserConfigurationException, because that catch only prints the
        // error.
        return 1;
    }
    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory
                    .newInstance();
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = null;

            try {
                t_doc = t_db.parse(t_is);
                // tree root name
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // message section
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // On "fail" the ls_ fields keep the values from get_barcode or the earlier lookup.
                if (t_value_result.equals("fail")) {
                    return 0;
                }
//			messages body
                int t_len = 1;

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    ls_jcode = ds.get_xml_data(t_element, "jh_code");
                    // Replaces the locally built code with the server's jh_jcode value, and that
                    // value is what add_barcode forwards as sl_jaho_det.
                    ls_jcode_det = ds.get_xml_data(t_element, "jh_jcode");
                    ls_depart = ds.get_xml_data(t_element, "cd_code");
                    ls_depart_nm = ds.get_xml_data(t_element, "cd_lname");

                    // A successful lookup always resets the count and box values to "0".
                    ls_su = "0";
                    ls_box = "0";

                }

            } catch (SAXException e) {
                // handle SAXException
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                // handle IOException
                e.printStackTrace();
                return 0;
            }

        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
        return 1;
    }


    private void updateDisplay_2(int id) {

        switch(id) {
            case 1:
                // Writes the numbers without padding, so month 3 gives "3", not "03". dateToStr
                // restores the padding when the date is read back.
                msDatedisplay.setText(
                        new StringBuilder()
                                .append(msYear).append("-")
                                .append(msMonth).append("-")
                                .append(msDay));
                break;
            default:
        }

    }

    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // picker months are 0 based
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
            // Applying a picked date immediately reloads the list through action_key.
            action_key();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {

        switch(id)  {
            case 1:
                // Both cases build the same picker. Because onPrepareDialog resets the date on
                // each show, the initial values here matter only on first use.
                return new DatePickerDialog(this,
                        mDateSetListner,
                        msYear, msMonth-1, msDay);
            default:
                return new DatePickerDialog(this,
                        mDateSetListner,
                        msYear, msMonth-1, msDay);
        }

    }
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
            default:
        }
    }

    /**
     * One row from an items element. Every field starts null, and a null sl_jaho marks a slot as
     * unused.
     */
    class data1 {
        String sl_key = null;
        String sl_jaho = null;
        String sl_date = null;
        String sl_jaho_det = null;
        String sl_dest_dept = null;
        String dest_nm = null;
        String sl_dest_wh = null;
        String sl_depart_dept = null;
        String depart_nm = null;
        String sl_depart_wh = null;
        String sl_box = null;
        String sl_depart_user = null;
        String depart_user_nm = null;
        String sl_dest_user = null;
        String dest_user_nm = null;
        String sl_doc = null;
        String sl_rem = null;
        String sl_tm = null;
        String sl_cbox = null;
        String jaho_box = null;
        String jaho_box_su = null;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    public String dateToStr (String la_date) {
        String ls_yyyy;
        String ls_mm;
        String ls_dd;

        // Expects three "-"-separated parts, or indexing throws. A three-digit year gets one
        // leading zero, and a one-digit month or day gets one. For example, "999", "7" and "4"
        // become "0999", "07" and "04", which join to "09990704".
        String[] ls_arr = la_date.split("-");

        if (ls_arr[0].length() == 3) {
            ls_yyyy = '0'+ls_arr[0];
        }else {
            ls_yyyy = ls_arr[0];
        }
        if (ls_arr[1].length() == 1) {
            ls_mm = '0'+ls_arr[1];
        }else {
            ls_mm = ls_arr[1];
        }
        if (ls_arr[2].length() == 1) {
            ls_dd = '0'+ls_arr[2];
        }else {
            ls_dd = ls_arr[2];
        }
        return ls_yyyy + ls_mm + ls_dd;
    }
    /**
     * Maps null to "" and trims any other value, so callers never receive null.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }
}
