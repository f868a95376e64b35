/*
 * Shows the production input records for one document and opens a detail screen to add or edit
 * them. The list comes from a server query whose URL is built from static session fields. The XML
 * reply is parsed into the fixed array v_data1 and shown in a ListView through a SimpleAdapter.
 * Scanning a barcode into the cbar field looks up the code (MJ26) and then opens
 * mjp01b08s1Activity to add a record; tapping a row opens the same screen with that row's values.
 * Each return from that screen reloads the list. The li_popup flag keeps a second screen from
 * opening before onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class mjp01b08Activity extends AppCompatActivity {

    /**
     * data_head holds the single header row; data holds the detail rows, which viewlist_data1
     * clears and rebuilds on every load.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    // 필요한 권한 정의
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {"android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION"};

    // 권한별 번호 정의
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

    private final static int REQUEST_ACT_NUM = 1;
    private final static int REQUEST_POSI_NUM = 2;
    private final static int REQUEST_ACT_ADD = 3;
    private final static int REQUEST_ACT_PUT = 4;

    /**
     * Capacity of v_data1. After init_data1 every slot holds an empty data1, and viewlist_data1
     * stops at the first slot whose sl_jaho is null, so the filled rows must sit at the front of
     * the array.
     */
    int v_data1_arry = 5000 ;
    public data1[] v_data1 = new data1[v_data1_arry] ;

    public String gs_database = null;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mgetDate;
    private int msYear;
    private int msMonth;
    private int msDay;

    /**
     * Position of the last tapped detail row. It is used directly as an index into v_data1,
     * because viewlist_data1 adds rows to data in array order.
     */
    public int ii_select = 0;

    private TextView msDatedisplay;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String is_date = null;
    public String is_cust = "";
    private String is_doc = "";

    private String ls_jcode = "";
    private String ls_jcode_det = "";
    private String ls_su = "";
    private String ls_box = "";
    private String ls_depart = "";
    private String ls_depart_nm = "";

    private int mid           = 0 ;
    private int sl_key        = 0 ;

    /**
     * Set to 1 just before a child screen is started and reset to 0 in onActivityResult. While it
     * is 1, row taps, the add button and header taps are ignored, so a double tap cannot open two
     * screens.
     */
    public  int li_popup = 0;

    /**
     * mtimeFormat output has its space removed into gs_tm, giving the form yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mdateFormat  = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat    = new SimpleDateFormat("a");

    private View.OnClickListener m_ampm_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b015);
        setTitle("마른김생산투입등록");

        Intent intent = getIntent();

        is_date = nvl((String)intent.getSerializableExtra("adate"));
        is_doc = nvl((String)intent.getSerializableExtra("doc_no"));
        is_cust = nvl((String)intent.getSerializableExtra("cd_cust"));

        // The same preferences file "velmerex" is read for gs_user. gw_user stays null if no user was
        // saved.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user", null);

        TextView cl_mdat = (TextView) findViewById(R.id.att_mdat);

        String str_mdat = "생산일자 ";

        cl_mdat.setText(str_mdat);

        ListView ycl_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_head.setFocusable(false);

        ycl_head.setOnItemClickListener(mItemClickListener);

        Date da = new Date();

        gs_date = is_date ;
        gs_tm   = mtimeFormat.format(da);
        gs_tm   = gs_tm.replace(" ","");

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        // This first padded text is replaced right away by updateDisplay_2(1), which writes the
        // parsed integers without zero padding. A month of 03 becomes msMonth 3 and is shown as
        // "-3-".
        msDatedisplay.setText(gs_date.substring(0,4) +"-" +gs_date.substring(4,6) + "-" + gs_date.substring(6,8));

        msYear  = Integer.parseInt(is_date.substring(0,4));
        msMonth = Integer.parseInt(is_date.substring(4,6));
        msDay   = Integer.parseInt(is_date.substring(6,8));
        updateDisplay_2(1);

        // The header row is built once here; later loads only replace the detail list's adapter.
        viewlist_head1();

        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        msDatedisplay.setFocusable(false);

        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening, while the focused field still receives
        // key events that end with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press is processed once and not again
                // on key up.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false ;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    TextView tedit_cbar = (TextView)findViewById(R.id.cbar);
                    String ls_barcode = tedit_cbar.getText().toString();
                    get_barcode(ls_barcode) ;
                    // The field is cleared after each lookup so the next scan does not add to the
                    // previous text.
                    tedit_cbar.setText("");
                    return true;
                }
                return false;
            }
        });

        final ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det) ;

        ycl_sv_det.setFocusable(false);
        ycl_sv_det.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick( AdapterView<?> arg0, View arg1, int position, long arg3) {
                ii_select = position;

                // A null sl_jaho marks an unused slot, so a tap beyond the loaded rows does
                // nothing.
                if ( v_data1[ii_select].sl_jaho == null ) { return ; }
                if ( li_popup == 0 ) {
                    li_popup = 1 ;
                    Intent ba = new Intent(mjp01b08Activity.this, mjp01b08s1Activity.class);
                    // Every field of the tapped row is forwarded. The server's sl_key identifies
                    // an existing record, whereas add_barcode sends "0".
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
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mgetDate = 1 makes the date listener update the display through case 1 of
                // updateDisplay_2. showDialog(1) builds the picker with onCreateDialog the first
                // time and refreshes it with onPrepareDialog each time it opens.
                mgetDate = 1;
                mid      = 1 ;
                showDialog(1);
            }
        });

        Button b_add = (Button) findViewById(R.id.b_add);

        b_add.setFocusable(false);
        b_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( li_popup == 0 ) {
                    li_popup = 1 ;
                    TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
                    // A manual add sends the values left by the last get_barcode call, which are
                    // empty strings before any scan.
                    add_barcode() ;
                    tedit_cbar.setText("");
                }
            }
        });

        // If the first load throws a NullPointerException, every activity in this task is finished
        // and the process exits.
        try{
            retrieve_data1() ;
        }catch( NullPointerException e ){
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // li_popup is cleared on every result, whatever the request code, so the screen accepts
        // the next tap or add.
        li_popup = 0 ;
        // For REQUEST_ACT_NUM the list reloads only on RESULT_OK. Every other request code,
        // including REQUEST_ACT_ADD used by this class, reloads whatever result the child
        // returned.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1() ;
            }
        } else {
            retrieve_data1() ;
        }
    }

    /**
     * Runs after a date is picked. It reads the displayed text back, normalises it to yyyyMMdd
     * with dateToStr and stores it in is_date, which add_barcode later sends as sl_date.
     */
    private void action_key() {
        TextView t_date = (TextView) findViewById(R.id.at_date);

        is_date = t_date.getText().toString() ;

        is_date = dateToStr(is_date);

        Toast.makeText(getApplicationContext(), is_date, Toast.LENGTH_SHORT).show();

        retrieve_data1() ;
    }

    private void add_barcode() {
        // Builds the extras for a new record. sl_key is "0", the departure fields come from the
        // static session values and the scanned ls_depart, and the destination fields are left
        // empty for the detail screen to fill.
        Intent ba = new Intent(mjp01b08Activity.this, mjp01b08s1Activity.class);
        ba.putExtra("sl_key","0");
        ba.putExtra("sl_jaho", ls_jcode );
        ba.putExtra("sl_date", is_date);
        ba.putExtra("sl_jaho_det",ls_jcode_det);
        ba.putExtra("sl_dest_dept", "");
        ba.putExtra("sl_dest_wh", "");
        ba.putExtra("dest_nm","");
        ba.putExtra("sl_depart_dept", dsancappv12.gs_dept);
        ba.putExtra("sl_depart_wh", ls_depart );
        ba.putExtra("depart_nm", dsancappv12.gs_dep_nm);
        ba.putExtra("sl_box", ls_box );

        ba.putExtra("sl_depart_user", dsancappv12.gS_user);
        ba.putExtra("depart_user_nm", dsancappv12.gs_usr_nm);
        ba.putExtra("sl_dest_user","");
        ba.putExtra("dest_user_nm","");
        ba.putExtra("sl_doc",is_doc);
        ba.putExtra("sl_rem","");
        ba.putExtra("sl_tm","");
        ba.putExtra("sl_cbox","0");
        ba.putExtra("sl_dest_wh","");
        ba.putExtra("jaho_box","");
        ba.putExtra("jaho_box_su","");
        ba.putExtra("cd_cust",is_cust);

        startActivityForResult(ba, REQUEST_ACT_ADD);

    }

    private void get_barcode(String arg_str){

        // A scan is accepted only when it splits into exactly four "@" parts. Spaces are removed
        // from the first part, and the first three parts are rejoined while the fourth is dropped:
        // "A B@C@D@E" gives "AB@C@D". Any other part count clears the lookup fields and opens
        // nothing.
        String[] ls_bcode = arg_str.split("@");

        if ( ls_bcode.length == 4) {
            ls_jcode_det = ls_bcode[0].replace(" ","") + "@" + ls_bcode[1] + "@" + ls_bcode[2] ;
            // The add screen opens only when the server lookup succeeds and get_data2 has filled
            // ls_jcode, ls_depart and ls_box.
            if ( get_data2() == 1 ) {
                add_barcode() ;
            }
        } else {
            ls_jcode = "" ;
            ls_jcode_det = "" ;
            ls_su = "" ;
            ls_depart = "" ;
        }
    }

    /**
     * Fetching must finish before the adapter is rebuilt, because viewlist_data1 reads v_data1 as
     * get_data1 left it. get_data1's return value is not checked.
     */
    public void retrieve_data1() {
        get_data1();
        viewlist_data1() ;
    }

    /**
     * Clears all slots first, so rows from a previous load cannot remain past the end of a shorter
     * reply. The query asks for the records of the user's department (gs_dept) and the current
     * document (is_doc).
     */
    private int get_data1() {
        init_data1();
        String Url = null;
        String l_url = null;

        gs_database = "astro";
        Url = "anda/anda_xml.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJA4" //마른김 생산투입 리스트 조회
                + "&arg_num_001=" + dsancappv12.gs_dept
                + "&arg_num_002=" + is_doc;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // get_xml_data1 returns 0 when the server's result element is "fail" or the response
        // cannot be parsed. Configuration errors return 1, so they reach play_2 the same way a
        // success does.
        if(get_xml_data1(retr) == 1){
            ds.play_2();
        } else {
            ds.play_1();
        }

        return 1 ;
    }

    private int get_data2() {

        // Because this also resets v_data1, the array is empty when the add screen opens after a
        // scan. The array is filled again when onActivityResult calls retrieve_data1.
        init_data1();
        String Url = null;
        String l_url = null;

        gs_database = "astro";
        Url = "anda/anda_xml.asp";

        l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJ26"
                + "&arg_num_001=" + Uri.encode(ls_jcode_det)
                + "&arg_num_002=" + dsancappv12.gs_dept ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if(get_xml_data2(retr) == 1){
            ds.play_2();
        } else {
            ds.play_1();
            // Returning 0 here is what stops get_barcode from opening the add screen.
            return 0 ;
        }

        return 1 ;
    }

    private void init_data1(){

        // Replaces all 5000 slots with fresh objects on each call, which leaves every field null.
        for ( int im = 0 ; im < v_data1_arry ; im++ ) {
            v_data1[im] = new data1() ;
        }
    }

    public void viewlist_head1() {

        // The header is a one-row list that uses the same row layout and the same key-to-id
        // mapping as the detail list, so labels line up with the columns below.
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "출고부서");
        map_head.put("f_real_fkg", "출고담당");
        map_head.put("f_uint_price", "출고Box수");
        map_head.put("f_pack", "입고부서");
        map_head.put("f_real_pack", "입고담당자");
        map_head.put("f_amnt", "입고Box수");
        data_head.add(map_head);

        // The key and id arrays are matched by position: the n-th key fills the view with the n-th
        // id.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});
        ListView ycl_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_head.setAdapter(sa_head);

    }

    public void viewlist_data1() {

        int i=0 ;
        data.clear();
        // Rows are copied until the first slot with a null sl_jaho; a reply with no items leaves
        // slot 0 empty and shows an empty list.
        while ( v_data1[i].sl_jaho != null) {
            HashMap<String, String> map = new HashMap<>();

            // Keys reuse the row layout's generic ids. Each pair's Korean comment names the
            // column, and these match the header labels set in viewlist_head1.
            map.put("f_sangho", v_data1[i].sl_jaho);        //자호
            map.put("f_kg", v_data1[i].sl_depart_dept);                //출고부서
            map.put("f_real_fkg", v_data1[i].depart_user_nm);          //출고담당
            map.put("f_uint_price", v_data1[i].sl_box);                //출고Box수
            map.put("f_pack", v_data1[i].dest_nm);                        //입고부서
            map.put("f_real_pack", v_data1[i].dest_user_nm);           //입고담당자
            map.put("f_amnt", v_data1[i].sl_cbox);                     //입고Box수
            data.add(map);
            i++ ;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setAdapter(sa);
    }

    /**
     * Parses the MJA4 reply. The text of the first "result" element decides failure: "fail", a SAX
     * error or an I/O error returns 0. Otherwise each "items" element is copied into consecutive
     * v_data1 slots starting at 0, and 1 is returned.
     */
    public int get_xml_data1(String xmlStr) {

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = null;
        Document t_doc = null;
        NodeList t_nodes = null;
        NodeList t_res = null;

        Element t_element = null ;
        Element t_reselement = null;

        String t_value_result = null;
        int t_len = 0 ;

        dsappclass ds = new dsappclass();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }

        try {
            t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");
            t_res  = t_doc.getElementsByTagName("result");

            t_reselement = (Element) t_res.item(0);

            t_value_result =  MenuActivity.getCharacterDataFromEmlement(t_reselement);

            //실패인경우...
            if (t_value_result.equals("fail"))
            {
                return 0 ;
            }
        } catch (SAXException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        int order_i = 0 ;

        // When there are no "items" elements the loop does nothing and 1 is still returned, so an
        // empty result counts as success.
        t_len = t_nodes.getLength();
        for(int i=0 ;i < t_len ;i++)
        {
            t_element = (Element) t_nodes.item(i);

            v_data1[order_i].sl_key        = ds.get_xml_data(t_element, "sl_key");
            v_data1[order_i].sl_jaho       = ds.get_xml_data(t_element, "sl_jaho");
            v_data1[order_i].sl_date       = ds.get_xml_data(t_element, "sl_date");
            v_data1[order_i].sl_jaho_det   = ds.get_xml_data(t_element, "sl_jaho_det");
            v_data1[order_i].sl_dest_dept  = ds.get_xml_data(t_element, "sl_dest_dept");
            v_data1[order_i].dest_nm       = ds.get_xml_data(t_element, "dest_nm");
            v_data1[order_i].sl_depart_dept= ds.get_xml_data(t_element, "sl_depart_dept");
            // The warehouse fields are read from the tags "sl_depart" and "sl_dest", not from tags
            // with the field names.
            v_data1[order_i].sl_depart_wh  = ds.get_xml_data(t_element, "sl_depart");
            v_data1[order_i].sl_dest_wh    = ds.get_xml_data(t_element, "sl_dest");
            v_data1[order_i].depart_nm     = ds.get_xml_data(t_element, "depart_nm");
            v_data1[order_i].sl_box        = ds.get_xml_data(t_element, "sl_box");
            v_data1[order_i].sl_depart_user= ds.get_xml_data(t_element, "sl_depart_user");
            v_data1[order_i].depart_user_nm= ds.get_xml_data(t_element, "depart_user_nm");
            v_data1[order_i].sl_dest_user  = ds.get_xml_data(t_element, "sl_dest_user");
            v_data1[order_i].dest_user_nm  = ds.get_xml_data(t_element, "dest_user_nm");
            v_data1[order_i].sl_doc        = ds.get_xml_data(t_element, "sl_doc");
            v_data1[order_i].sl_rem        = ds.get_xml_data(t_element, "sl_rem");
            v_data1[order_i].sl_tm         = ds.get_xml_data(t_element, "sl_tm");
            v_data1[order_i].sl_cbox       = ds.get_xml_data(t_element, "sl_cbox");
            v_data1[order_i].jaho_box      = ds.get_xml_data(t_element, "jaho_box");
            v_data1[order_i].jaho_box_su   = ds.get_xml_data(t_element, "jaho_box_su");
            order_i++ ;
        }
        return 1;
    }


    /**
     * Parses the MJ26 barcode lookup with the same result check as get_xml_data1. Instead of
     * filling v_data1, it stores the first item's values in the lookup fields that add_barcode
     * sends.
     */
    public int get_xml_data2(String xmlStr) {

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = null;
        Document t_doc = null;
        NodeList t_nodes = null;
        NodeList t_res = null;

        Element t_element = null ;
        Element t_reselement = null;

        String t_value_result = null;
        int t_len = 0 ;

        dsappclass ds = new dsappclass();
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }

        try {
            t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");
            t_res  = t_doc.getElementsByTagName("result");

            t_reselement = (Element) t_res.item(0);

            t_value_result =  MenuActivity.getCharacterDataFromEmlement(t_reselement);

            //실패인경우...
            if (t_value_result.equals("fail"))
            {
                return 0 ;
            }
        } catch (SAXException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        // 첫 번째 항목만 읽는다
        t_len = 1;

        for(int i=0 ;i < t_len ;i++)
        {
            t_element = (Element) t_nodes.item(i);

            // jh_jcode replaces the code that get_barcode rebuilt from the scan with the server's
            // value. cd_code becomes ls_depart, which add_barcode sends as sl_depart_wh.
            ls_jcode       = ds.get_xml_data(t_element, "jh_code");
            ls_jcode_det   = ds.get_xml_data(t_element, "jh_jcode");
            ls_depart      = ds.get_xml_data(t_element, "cd_code");
            ls_depart_nm   = ds.get_xml_data(t_element, "cd_lname");
            // ls_su and ls_box are reset to "0" on every successful lookup, so a new record starts
            // with a zero box count.
            ls_su          = "0";
            ls_box         = "0";
        }
        return 1;
    }

    /**
     * Only id 1 writes the display. The parts are plain integers joined by "-", so month 3 and day
     * 7 appear as "-3-7"; dateToStr pads them again.
     */
    private void updateDisplay_2(int id) {

            switch(id)
            {
                case 1 :
                    msDatedisplay.setText(
                            new StringBuilder().append(msYear).append("-")
                                    .append(msMonth).append("-")
                                    .append(msDay));
                    break;
                default:
                    break ;
            }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
            case 1:
                // DatePickerDialog months are zero-based while msMonth is 1-based, so msMonth 3
                // opens the picker on index 2. Both branches build the same dialog.
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
            default:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog){
        switch(id) {
            case 1:
                ((DatePickerDialog)dialog).updateDate(msYear, msMonth-1, msDay);
                break;
            default:
                break ;
        }
    }
    // DatePicker 의 정보가 변경되면 실행될 Listener DatePickerDialog.OnDateSetListener
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            msMonth = monthOfYear+1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
            action_key() ;
        }
    };

    /**
     * The header list has only one row, so a tap shows its position as a toast and redraws the
     * detail list from the rows already in v_data1, without querying the server.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if ( li_popup == 0 ) {
                int li_select = position ;

                String ls_row = String.valueOf(li_select) ;
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                viewlist_data1() ;
            }
        }
    };

    /**
     * Turns the displayed "Y-M-D" text back into yyyyMMdd by splitting on "-". A 3-digit year gets
     * one leading zero, and a 1-digit month or day gets one leading zero: "999-3-7" gives
     * "09990307". The text must contain at least two "-" separators.
     */
    public String dateToStr(String la_date){
        String[] ls_arr     = la_date.split("-");
        String ls_yyyy = "";
        String ls_mm   = "";
        String ls_dd   = "";

        if ( ls_arr[0].length() == 3 ) {
            ls_yyyy = "0" + ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }

        if ( ls_arr[1].length() == 1 ) {
            ls_mm = "0" + ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }

        if ( ls_arr[2].length() == 1 ) {
            ls_dd = "0" + ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }

        return  ls_yyyy+ls_mm+ls_dd;
    }

    /**
     * Maps null to "" and trims any other value, so callers can use substring and concatenation
     * without null checks.
     */
    private String nvl(String arg){
        if(arg == null) return "";
        else return arg.trim();
    }

    /**
     * One record from the MJA4 reply. All fields stay null until get_xml_data1 fills them, and a
     * null sl_jaho marks a slot as unused for viewlist_data1 and the row tap handler.
     */
    class data1
    {
        String sl_key         = null ;
        String sl_jaho     = null ; //자호
        String sl_date     = null ; //등록일자
        String sl_jaho_det = null ;
        String sl_dest_dept= null ; //입고부서
        String dest_nm     = null ; //입고부서명
        String sl_dest_wh  = null ; //입고창고
        String sl_depart_dept = null ; //등록부서
        String depart_nm      = null ; //등록부서명
        String sl_depart_wh   = null ; //등록창고
        String sl_box      = null ; //box수
        String sl_depart_user = null ; //등록자
        String depart_user_nm = null ; //등록자명
        String sl_dest_user   = null ; //입고담당자
        String dest_user_nm   = null ; //입고담당자명
        String sl_doc         = null ; //문서번호
        String sl_rem         = null ; //비고
        String sl_tm          = null ; //등록시간
        String sl_cbox        = null ; //입고Box수
        String jaho_box       = null ;
        String jaho_box_su    = null ;
    }
}
