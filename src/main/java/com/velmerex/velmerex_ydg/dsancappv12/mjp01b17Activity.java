/*
 * Shows the rows of one document number, fetched from a server as XML, and opens a popup activity
 * to add a row or to edit one. onCreate reads the date, document number and customer codes from
 * the launching intent. get_data1 then builds a query URL, get_xml_data1 fills the fixed v_data1
 * array, and viewlist_data1 turns its filled slots into list rows. A scanned barcode goes through
 * get_barcode and get_data2, whose lookup sets the ls_* fields that add_barcode sends to the
 * popup. The li_popup flag keeps a second popup from opening, and onActivityResult clears it and
 * reloads the list.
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

public class mjp01b17Activity extends AppCompatActivity {

    /**
     * Backing list for the one-row header adapter; viewlist_head1 clears it and refills it.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail adapter; viewlist_data1 clears it and adds one map for each
     * filled v_data1 slot.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    /**
     * Request codes for startActivityForResult. Both popup launches shown use REQUEST_ACT_ADD.
     * onActivityResult reloads for any other code, but for REQUEST_ACT_NUM it reloads only on
     * RESULT_OK.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;


    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions =
            {
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };


    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    //위치 서비스가 가동중인지 확인
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Private preferences, read once in onCreate for the stored user id.
     */
    private SharedPreferences mPreference = null;


    /**
     * Capacity of v_data1. Every reload makes this many fresh data1 objects, and the server rows
     * fill them in order from index 0.
     */
    int v_data1_arry = 5000;
    /**
     * Row store shared by parsing, display and the detail click handler; the first slot whose
     * sl_jaho is null marks the end of the filled rows.
     */
    public data1 v_data1[] = new data1[v_data1_arry];

    public String gs_database = null;

    /**
     * Index of the last tapped detail row, used at once to read that row's fields for the popup.
     */
    public int ii_select = 0;

    public String gw_user = null;

    /**
     * Current time at onCreate in yyyy-MM-dd HH:mm:ss form, with the space removed so that date
     * and time run together.
     */
    public String gs_tm = null;
    public String gs_date = null;
    /**
     * Working date as yyyyMMdd. It is set from the intent, set again by action_key after a date is
     * picked, and sent as sl_date when a row is added.
     */
    public String is_date = null;
    /**
     * Document number from the intent; it keys the list query, and new rows send it to the popup
     * as sl_doc.
     */
    private String is_doc = "";
    /**
     * Lookup results for the last scanned barcode. get_barcode and get_xml_data2 set them and
     * add_barcode reads them, so the add button reuses the values of the last scan.
     */
    private String ls_jcode = "";
    private String ls_jcode_det = "";
    private String ls_su = "";
    private String ls_box = "";
    private String ls_depart = "";
    private String ls_depart_nm = "";

    private TextView msDatedisplay;

    /**
     * The picker date fields below keep msMonth 1-based (1 to 12); the dialog code subtracts 1
     * because DatePicker counts months from 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mgetDate;
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mid = 0;

    private int sl_key = 0;

    private double ld_gps_rtn;
    /**
     * 0 while no popup is open. The click handlers set it to 1 before they launch, so repeated
     * taps do not stack popups, and onActivityResult sets it back to 0.
     */
    public int li_popup = 0;

    public String is_cust = "";
    /**
     * Sent to the popup under both sl_cust and sl_po_cust.
     */
    public String is_po_cust = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b015);
        setTitle("마른김생산소모등록");

        Intent intent = this.getIntent();

        // nvl turns a missing extra into "" and trims the others, so these fields are never null.
        // The date must still be at least eight characters in yyyyMMdd form, or the substring
        // calls below throw.
        is_date = nvl((String) intent.getSerializableExtra("adate"));
        is_doc = nvl((String) intent.getSerializableExtra("doc_no"));
        is_cust = nvl((String) intent.getSerializableExtra("sl_cust"));
        is_po_cust = nvl((String) intent.getSerializableExtra("sl_po_cust"));

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);

        TextView mdat = (TextView) findViewById(R.id.att_mdat);
        mdat.setText("생산일자 ");

        // Taps on the header list go to mItemClickListener.
        ListView lv_sl_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_sl_head.setFocusable(false);
        lv_sl_head.setOnItemClickListener(mItemClickListener);

        final Date date = new Date();
        gs_date = is_date;

        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        msDatedisplay = (TextView) this.findViewById(R.id.at_date);

        // Shows the date as yyyy-MM-dd; updateDisplay_2 below replaces it at once with the
        // unpadded form built from the parsed fields.
        msDatedisplay.setText(gs_date.substring(0, 4) + "-" + gs_date.substring(4, 6) + "-" + gs_date.substring(6, 8));

        // Splits the intent date into the picker fields; the month stays 1-based here.
        msYear = Integer.parseInt(is_date.substring(0, 4));
        msMonth = Integer.parseInt(is_date.substring(4, 6));
        msDay = Integer.parseInt(is_date.substring(6, 8));

        updateDisplay_2(1);

        // The header is drawn once; reloads replace only the detail adapter.
        viewlist_head1();

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);

        msDatedisplay.setFocusable(false);

        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening, while a hardware scanner still types
        // into the focused field and ends each code with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new EditText.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled, so each scan runs once. Clearing the field
                // afterwards lets the next scan start empty, and returning true consumes the
                // Enter.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) { // barcode data is enter key
                        TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
                        String ls_barcode = tedit_cbar.getText().toString();
                        get_barcode(ls_barcode);
                        tedit_cbar.setText("");
                        return true;
                    }
                }
                return false;
            }
        });


        ListView lv_sl_det = (ListView) findViewById(R.id.ycl_sv_det);
        // The lists do not take focus, so the barcode field keeps the focus that the scanner types
        // into.
        lv_sl_det.setFocusable(false);


        lv_sl_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ii_select = position;

                // Taps on rows past the loaded data end here, and so do taps made while a scan has
                // just emptied v_data1.
                if (v_data1[ii_select].sl_jaho == null) return;

                if (li_popup == 0) {
                    li_popup = 1;
                    Intent ba = new Intent(mjp01b17Activity.this, mjp01b17s1Activity.class);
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


                    // Both customer extras take is_po_cust; the popup does not receive is_cust
                    // from the intent.
                    ba.putExtra("sl_cust", is_po_cust);
                    ba.putExtra("sl_po_cust", is_po_cust);

                    startActivityForResult(ba, REQUEST_ACT_ADD);

                }

            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mgetDate selects the display case that updateDisplay_2 uses after the pick.
                // showDialog(1) builds the dialog through onCreateDialog once and refreshes it
                // through onPrepareDialog on each later show.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });

        Button b_add = (Button) this.findViewById(R.id.b_add);
        b_add.setFocusable(false);

        b_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button starts a popup from the values of the last lookup. If nothing has
                // been scanned since load, those fields are still the empty strings they started
                // as.
                if (li_popup == 0) {
                    li_popup = 1;
                    TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
                    add_barcode();
                    tedit_cbar.setText("");
                }

            }
        });

        // A NullPointerException from the first load closes every activity of this task and ends
        // the process, instead of showing an error.
        try {
            retrieve_data1();
        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(mjp01b17Activity.this);
            System.exit(0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing the guard first lets the next tap or add open a popup, whatever the result was.
        li_popup = 0;

        // Every launch in this class uses REQUEST_ACT_ADD, so the else branch runs and the list
        // reloads even when the popup was cancelled.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        } else {
            retrieve_data1();
        }


    }



    /**
     * Reads back the date that updateDisplay_2 has just written, converts it to yyyyMMdd, shows it
     * in a toast and reloads. The list query uses only the department and the document number, so
     * the new date reaches the server only through is_date when a row is later added.
     */
    private void action_key() {


        TextView t_date = null;

        t_date = (TextView) findViewById(R.id.at_date);
        is_date = t_date.getText().toString();
        is_date = dateToStr(is_date);

        Toast.makeText(getApplicationContext(), is_date, Toast.LENGTH_SHORT).show();

        retrieve_data1();

    }


    /**
     * Opens the popup for a new row: sl_key "0", empty destination fields, the departing
     * department, name and user from the dsancappv12 statics, and the ls_* values of the last
     * lookup. sl_cust is put twice, and putExtra keeps the later value, so the popup receives
     * is_po_cust.
     */
    private void add_barcode() {

        Intent ba = new Intent(mjp01b17Activity.this, mjp01b17s1Activity.class);
        ba.putExtra("sl_key", "0");
        ba.putExtra("sl_jaho", ls_jcode);
        ba.putExtra("sl_date", is_date);
        ba.putExtra("sl_jaho_det", ls_jcode_det);
        ba.putExtra("sl_dest_dept", "");
        ba.putExtra("sl_dest_wh", "");
        ba.putExtra("dest_nm", "");
        ba.putExtra("sl_depart_dept", dsancappv12.gs_dept);
        ba.putExtra("sl_depart_wh", ls_depart);
        ba.putExtra("depart_nm", dsancappv12.gs_dep_nm);
        ba.putExtra("sl_box", ls_box);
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
        ba.putExtra("sl_cust", "");
        ba.putExtra("cust_nm", "");
        ba.putExtra("sl_cust", is_po_cust);
        ba.putExtra("sl_po_cust", is_po_cust);

        startActivityForResult(ba, REQUEST_ACT_ADD);

    }


    private void get_barcode(String arg_str) {

        // Accepts only a code with exactly four "@"-separated parts. For "A B@C@D@E" the key
        // becomes "AB@C@D": spaces are dropped from the first part and the fourth part is
        // discarded. String.split drops trailing empty parts, so "A@B@C@" yields three parts and
        // is rejected.
        String[] ls_bcode = arg_str.split("@");


        if (ls_bcode.length == 4) {
            ls_jcode_det = ls_bcode[0].replace(" ", "") + "@" + ls_bcode[1] + "@" + ls_bcode[2];
            // get_data2 also runs init_data1, which empties v_data1. Row clicks then return early
            // until retrieve_data1 refills it after the popup comes back, or at once on a "fail".
            if (get_data2() == 1) {
                // add_barcode reads the fields get_data2 just set. On a "fail" result those fields
                // keep their earlier values, apart from ls_jcode_det set above, so it is skipped.
                add_barcode();
            } else {
                retrieve_data1();
            }
        } else {
            // A rejected code clears these lookup fields; ls_box and ls_depart_nm keep their
            // values.
            ls_jcode = "";
            ls_jcode_det = "";
            ls_su = "";
            ls_depart = "";
        }

    }


    /**
     * Reload sequence: get_data1 empties v_data1 and refills it from the server, then
     * viewlist_data1 rebuilds the adapter from it. The return value of get_data1 is ignored, so a
     * failed load shows an empty list.
     */
    public void retrieve_data1() {

        get_data1();
        viewlist_data1();

    }

    /**
     * Builds the MJ84 query from the encoded user and key in dsancappv12, with the department as
     * arg_num_001 and is_doc as arg_num_002. It fetches the query with dsappclass.web and parses
     * the reply into v_data1. play_2 runs when parsing returns 1 and play_1 runs otherwise, but
     * both branches return 1.
     */
    private int get_data1() {

        init_data1();

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user + "&" +
                "utest3=" + dsancappv12.gS_en_ckey + "&" +
                "at_type=MJ84&arg_num_001=" + dsancappv12.gs_dept + "&arg_num_002=" + is_doc;

        //------------------------------------------------------------------------------------------
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        int Rtn = -1;
        Rtn = get_xml_data1(retr);

        if (Rtn == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }
        //------------------------------------------------------------------------------------------
    }

    /**
     * Looks up the scanned key with query MJ26. ls_jcode_det goes through Uri.encode, so its "@"
     * signs reach the server as %40 inside the value, and the department is the second argument.
     * The method returns 1 only when get_xml_data2 returns 1, and only then does get_barcode open
     * the popup.
     */
    private int get_data2() {

        init_data1();

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user + "&" +
                "utest3=" + dsancappv12.gS_en_ckey + "&" +
                "at_type=MJ26&arg_num_001=" + Uri.encode(ls_jcode_det) + "&arg_num_002=" + dsancappv12.gs_dept;

        //------------------------------------------------------------------------------------------
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        int Rtn = -1;
        Rtn = get_xml_data2(retr);

        if (Rtn == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 0;
        }
        //------------------------------------------------------------------------------------------
    }

    /**
     * Replaces all 5000 slots with new data1 objects whose fields are null. Stale rows from an
     * earlier load therefore cannot show through past the end of a shorter result.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds a one-row adapter of fixed column titles that uses the same row layout and keys as
     * the detail list, so the titles line up over the data columns. The from and to arrays pair by
     * position, each key with the view id of the same name. Their order differs from the put
     * calls, which does no harm because SimpleAdapter looks values up by key.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "출고부서");
        map_head.put("f_real_fkg", "출고담당");
        map_head.put("f_uint_price", "출고Box수");
        map_head.put("f_pack", "입고부서");
        map_head.put("f_real_pack", "입고담당자");
        map_head.put("f_amnt", "입고Box수");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b01_row,
                new String[]{
                        "f_sangho",
                        "f_kg",
                        "f_pack",
                        "f_real_fkg",
                        "f_real_pack",
                        "f_uint_price",
                        "f_amnt"
                },

                new int[]{
                        R.id.f_sangho,
                        R.id.f_kg,
                        R.id.f_pack,
                        R.id.f_real_fkg,
                        R.id.f_real_pack,
                        R.id.f_uint_price,
                        R.id.f_amnt
                }
        );

        ListView lv_sl_head = (ListView) this.findViewById(R.id.ycl_sv_head);
        lv_sl_head.setAdapter(sa_head);
    }


    /**
     * Copies the filled slots from index 0 up to the first slot with a null sl_jaho. f_kg holds
     * the departing department code, while f_pack holds the destination name. A list position
     * equals its v_data1 index, and the detail click handler relies on that.
     */
    public void viewlist_data1() {
        HashMap<String, String> map = new HashMap<String, String>();
        int i = 0;

        data.clear();

        while (v_data1[i].sl_jaho != null) {

            map = new HashMap<String, String>();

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


        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b01_row,
                new String[]{
                        "f_sangho",
                        "f_kg",
                        "f_pack",
                        "f_real_fkg",
                        "f_real_pack",
                        "f_uint_price",
                        "f_amnt"

                },

                new int[]{
                        R.id.f_sangho,
                        R.id.f_kg,
                        R.id.f_pack,
                        R.id.f_real_fkg,
                        R.id.f_real_pack,
                        R.id.f_uint_price,
                        R.id.f_amnt
                }
        );

        ListView lv_sl_det = (ListView) this.findViewById(R.id.ycl_sv_det);
        lv_sl_det.setAdapter(sa);

    }


    /**
     * Parses the list reply into v_data1, one items element per slot from index 0 in document
     * order, and returns 1 when the items are copied. The XML tags sl_depart and sl_dest fill the
     * fields sl_depart_wh and sl_dest_wh; every other tag matches its field name.
     */
    public int get_xml_data1(String xmlStr) {

        int order_i = 0;
        String t_value_result = null;

        dsappclass ds = new dsappclass();
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        Document t_doc = null;
        NodeList t_nodes = null;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations so no external entities are resolved
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the parser does not support this feature
            }
            t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // A "fail" result yields 0, and then no rows are read. Parser errors below also
                // return 0, with v_data1 left as init_data1 made it.
                if (t_value_result.equals("fail")) {
                    return 0;
                }


                // order_i advances with i, so slot n holds the nth items element.
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].sl_key = ds.get_xml_data(t_element, "sl_key");
                    v_data1[order_i].sl_jaho = ds.get_xml_data(t_element, "sl_jaho");
                    v_data1[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                    v_data1[order_i].sl_jaho_det = ds.get_xml_data(t_element, "sl_jaho_det");
                    v_data1[order_i].sl_dest_dept = ds.get_xml_data(t_element, "sl_dest_dept");
                    v_data1[order_i].dest_nm = ds.get_xml_data(t_element, "dest_nm");
                    v_data1[order_i].sl_depart_dept = ds.get_xml_data(t_element, "sl_depart_dept");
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
                    v_data1[order_i].sl_cust = ds.get_xml_data(t_element, "sl_cust");
                    v_data1[order_i].cust_nm = ds.get_xml_data(t_element, "cust_nm");


                    order_i++;
                }
                return 1;

            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Reads the barcode lookup reply into the ls_* fields instead of v_data1. jh_jcode replaces
     * the key that get_barcode built, so add_barcode sends the server's form of it. The box count
     * and the quantity restart at "0". A "fail" result or a parser error returns 0 and leaves the
     * fields as they were.
     */
    public int get_xml_data2(String xmlStr) {

        dsappclass ds = new dsappclass();
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        Document t_doc = null;
        NodeList t_nodes = null;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations so no external entities are resolved
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the parser does not support this feature
            }
            t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                NodeList utdetail1 = t_doc.getElementsByTagName("result");
                Element elem0 = (Element) utdetail1.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(elem0);

                if (t_value_result.equals("fail")) {
                    return 0;
                }

                // only the first item is read
                int t_len = 1;

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    ls_jcode = ds.get_xml_data(t_element, "jh_code");
                    ls_jcode_det = ds.get_xml_data(t_element, "jh_jcode");
                    ls_depart = ds.get_xml_data(t_element, "cd_code");
                    ls_depart_nm = ds.get_xml_data(t_element, "cd_lname");
                    ls_su = "0";
                    ls_box = "0";
                }
                return 1;

            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }
    }



    //===================================================================
    //  날자선택 시작
    //===================================================================
    private void updateDisplay_2(int id) {
        // Writes the picker fields as year-month-day without zero padding, so month 3 and day 5
        // show as "3" and "5"; dateToStr pads them again when the date is read back. Only id 1 is
        // handled; any other id leaves the display as it is.
        switch (id) {
            case 1:
                msDatedisplay.setText(
                        new StringBuilder()
                                .append(msYear).append("-")
                                .append(msMonth).append("-")
                                .append(msDay));
                return;
        }
    }

    /**
     * DatePicker reports months from 0, so 1 is added to keep msMonth 1-based. The display must be
     * updated before action_key runs, because action_key reads the new date back from that view.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;

            updateDisplay_2(mgetDate);
            action_key();
        }
    };

    /**
     * Builds the picker from the current fields, with 1 subtracted from the month; every id yields
     * the same dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
    }

    /**
     * showDialog reuses the dialog it built once, so this resets the dialog to the stored date
     * before each show. A later show then opens on that date and not on values left in the picker
     * by a cancelled pick.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                return;
        }
    }

    //===================================================================
    //  날자선택 종료
    //===================================================================


    private View.OnClickListener m_ampm_listener;


    //===================================================================
    //  데이터 변경 시작
    //===================================================================
    public String dateToStr(String la_date) {

        // Splits a year-month-day string on "-" and zero-pads it: a three-digit year gains one
        // leading 0, and a one-digit month or day gains one, so "3" and "5" become "03" and "05".
        // Parts of any other length pass through unchanged. The input needs at least three parts,
        // or the indexing throws ArrayIndexOutOfBoundsException.
        String[] ls_arr;
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";

        ls_arr = la_date.split("-");

        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0" + ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0" + ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0" + ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }

        return ls_yyyy + ls_mm + ls_dd;
    }

    /**
     * Maps null to "" and trims any other value, so callers can call string methods on the result.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        }
        return s.trim();
    }

    /**
     * A tap on the header list shows the tapped position in a toast and redraws the detail list
     * from v_data1 without a network call.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            String information = null;

            // The header tap starts no activity, so li_popup is left as it is.
            if (li_popup == 0) {
                int li_select = position;

                information = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), information, Toast.LENGTH_SHORT).show();

                viewlist_data1();

            }
        }
    };


    /**
     * One row of the list reply, with every field null until get_xml_data1 fills it; the popup
     * receives these values as extras under the same names.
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
        String sl_cust = null;
        String cust_nm = null;
    }



}
