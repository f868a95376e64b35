/*
 * Turns a barcode typed or scanned into the cbar field into an order number, fetches that order's
 * items from a web service as XML, and lists them. The Enter key calls action_key, which calls
 * retrieve_data1; that runs get_data1 (init_data1, then ds.web, then get_xml_data1) and then
 * viewlist_data1. Every step shares the v_data1 row array and ls_orderno, so the array must be
 * reset and filled before the list is redrawn. Tapping a detail row opens mjp01b21sActivity for
 * that row, and when it returns the same order is fetched again.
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

/**
 * Holds the most recently fetched order in v_data1 and the rows currently shown in data, both
 * rebuilt on every fetch.
 */
public class mjp01b21Activity extends AppCompatActivity {

    /**
     * Request code for the detail screen; onActivityResult refreshes for this code only when the
     * result is RESULT_OK.
     */
    private static final int REQUEST_ACT_NUM  = 1;

    private static final int REQUEST_POSI_NUM  =2;

    private double ld_gps_rtn;
    /**
     * Holds exactly one map, the column titles, rebuilt by viewlist_head1.
     */
    public ArrayList<HashMap<String,String>> data_head  = new ArrayList<HashMap<String, String>>();
    /**
     * Rebuilt from v_data1 by viewlist_data1; its map keys must match the adapter's from-array.
     */
    public ArrayList<HashMap<String,String>> data       = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_croxp01b022);

        setTitle("판매반품관리프로그램");

        // Both values are null if nothing was ever saved under "gs_user" or "gs_dept".
        mPreference  = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference  = mPreference.edit();
        gw_user   = mPreference.getString("gs_user",null);
        gs_dept   = mPreference.getString("gs_dept",null);


        final ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // A tap on the header row redraws the detail list.
        listView_hd.setOnItemClickListener(mItemClickListener);

        // One Date feeds all three formats, so date, time and am/pm marker describe the same
        // instant.
        Date now = new Date();
        gs_date = mdateFormat.format(now);
        gs_tm = mtimeFormat.format(now);
        // Drops the space between date and time, so the value has the shape yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","") ;
        ls_ampm = mHHFormat.format(now);


        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);


        edit_cbar.requestFocus();
        viewlist_head1();

        // TYPE_NULL keeps the soft keyboard away, so input arrives as hardware key events, such as
        // a scanner that ends each code with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    action_key();
                    return true;
                }
                return false;
            }
        });

        final ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Position indexes v_data1 directly, because viewlist_data1 adds rows in array
                // order starting at index 0.
                ii_select = position;


                // Rows without an item code do not open the detail screen.
                if ( v_data1[ii_select].wh_code == null ) return;

                // Passes the order number and the tapped row's fields as string extras.
                Intent ba = new Intent(mjp01b21Activity.this, mjp01b21sActivity.class);
                ba.putExtra("la_seq",ls_orderno);
                ba.putExtra("la_pcode",v_data1[ii_select].wh_code);
                ba.putExtra("la_pname",v_data1[ii_select].wh_name);
                ba.putExtra("la_booking",v_data1[ii_select].booking);
                ba.putExtra("la_booking_sl_cont2",v_data1[ii_select].booking_sl_cont2);
                ba.putExtra("la_cd_return02",v_data1[ii_select].cd_return02);
                ba.putExtra("la_cd_return01",v_data1[ii_select].cd_return01);

                ba.putExtra("la_wh_su",v_data1[ii_select].wh_su);

                startActivityForResult(ba, REQUEST_ACT_NUM);


            }

        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Any other request code refreshes whatever the result is.
        if ( requestCode == REQUEST_ACT_NUM ) {
            if ( resultCode == RESULT_OK ) {

                retrieve_data1();
            }
        } else
        {
            retrieve_data1();

        }
    }

    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions= {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
             };

    /**
     * Reads the trimmed barcode; empty input shows a toast and clears the field. Otherwise the
     * field is cleared, the code becomes the order number, and the order is fetched before the
     * header labels are filled.
     */
    private void action_key() {
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        if ( ls_barcode.equals("")) {
            Toast.makeText(mjp01b21Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");


        Toast.makeText( mjp01b21Activity.this, ls_barcode , Toast.LENGTH_LONG).show();

        ls_orderno = ls_barcode;
        retrieve_data1();

        // Index 0 is always an object after init_data1, so this check cannot fail on an empty
        // result; wh_sang is set only when at least one item was parsed.
        if ( v_data1[0].wh_sang != null ) {
            TextView t_sang = (TextView)findViewById(R.id.at_sang) ;
            t_sang.setText( v_data1[0].wh_sang );
        }


        // A length above 7 guarantees at least eight characters, so substring(6,8) stays in range;
        // "12345678" is shown as "1234-56-78".
        if ( ls_orderno.length() > 7 ) {
            TextView t_date = (TextView)findViewById(R.id.at_date) ;
            t_date.setText( ls_orderno.substring(0,4) + "-" + ls_orderno.substring(4,6) + "-" + ls_orderno.substring(6,8) );
        }

        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

    }

    /**
     * The fetch must finish before the redraw, because viewlist_data1 reads v_data1.
     */
    public void retrieve_data1(){

        get_data1();
        viewlist_data1();
    }

    /**
     * Clears every slot first so rows from a previous order cannot show. It calls play_2 when
     * parsing returns 1 and play_1 otherwise, but returns 1 in both cases.
     */
    private int get_data1() {
        init_data1();
        gs_database = "yuhan" ;
        String lS_aurl ;

        String Url = "anda/anda_xml.asp";
        // Sends the encoded user and key held in dsancappv12, request type MJJ7 and the order
        // number as query parameters.
        lS_aurl = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJJ7" + "&arg_num_001=" + ls_orderno ;


        dsappclass ds = new dsappclass();
        String retr = ds.web(lS_aurl);
        int gi_value = get_xml_data1(retr);
        if  (gi_value == 1 ) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }

    }

    private static final int PERMISSIONS_ACCESS_FINE_LOCATION           = 1000;
    private static final int PERMISSIONS_ACCESS_COARSE_LOCATION         = 1001;
    private static final int PERMISSIONS_CONTROL_LOCATION_UPDATES     = 1002;
    private static final int PERMISSIONS_READ_PHONE_NUMBERS                 = 1003;

    private boolean isAccessFineLocation        = false;
    private boolean isAccessCoarseLocation      = false;
    private boolean isPermission                = false;

    // Preference manager
    private SharedPreferences.Editor mEditPreference     = null;
    private SharedPreferences        mPreference         = null;


    private Button b_ampm;


    /**
     * Fixed capacity of the row array; get_xml_data1 writes one slot per items element.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1     = new data1[v_data1_arry];


    /**
     * Replaces every slot with a new data1 object, so every field starts null.
     */
    private void init_data1() {
        int im;
        for (im = 0; im < v_data1_arry; ++im ) {
            v_data1[im] = new data1();

        }

    }

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0 ;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;



    private View.OnClickListener m_ampm_listener;


    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private String ls_orderno = "";
    private int li_mksu = 0;
    private String ls_pcode = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields the locale's am/pm marker.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    /**
     * The header uses the same row layout and keys as the detail list, so its titles line up with
     * the data columns.
     */
    public void viewlist_head1() {


        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put( "sv_fcode",     "품번");
        map_head.put( "sv_acode",     "A code");
        map_head.put( "sv_fname",     "품명");
        map_head.put( "sv_fsu",          "수량");


        data_head.add(map_head);




        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhcrox_p01b0202_row,
                new String[] { "sv_fcode", "sv_acode", "sv_fname", "sv_fsu"},
                new int[] { R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu } );

        final ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
        //리스트뷰, 어댑터

    }



    /**
     * Walks v_data1 from index 0 and stops at the first slot whose wh_su is null. An item with a
     * null quantity therefore ends the list and hides every item after it.
     */
    public void viewlist_data1() {


        data.clear();
        int i = 0 ;
        while ( v_data1[i].wh_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put( "sv_fcode",     v_data1[i].wh_code);
            map.put( "sv_acode",     v_data1[i].wh_acode);
            map.put( "sv_fname",     v_data1[i].wh_name);
            map.put( "sv_fsu",          v_data1[i].wh_su);


            data.add(map);
            i++;
        }


        SimpleAdapter sa = new SimpleAdapter(this,data,
                R.layout.yhcrox_p01b0202_row,
                new String[] { "sv_fcode", "sv_acode", "sv_fname", "sv_fsu"},
                new int[] { R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu} );

        final ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
        //리스트뷰, 어댑터



    }
    /**
     * Shows the tapped position as a toast. Slots stay null until the first fetch runs init_data1,
     * so the null check skips the redraw before then.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long position_li) {

            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(mjp01b21Activity.this.getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            if (v_data1[0] != null) {
                viewlist_data1();
            }
        }
    };



    /**
     * Returns 0 when the result element reads "fail". Parse and configuration errors also return
     * 0, and leave the freshly cleared array unchanged.
     */
    public int get_xml_data1(String ys_msg) {
        NodeList t_nodes;

        dsappclass ds = new dsappclass();


        InputSource t_is = new InputSource();
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(ys_msg));

            try {
                Document t_doc = t_db.parse(t_is);
                // Each items element becomes one row, in document order.
                t_nodes = t_doc.getElementsByTagName("items");

                // Takes the text of the first result element; only the exact text "fail" is
                // treated as failure.
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                } else {


                    Element t_elements;

                    int t_len = t_nodes.getLength();
                    // order_i starts at 0 and rises once per item, so rows fill the array with no
                    // gaps, which viewlist_data1 relies on.
                    for (int i = 0; i < t_len; i++) {

                        t_elements = (Element) t_nodes.item(i);

                        v_data1[order_i].wh_code = ds.get_xml_data(t_elements, "sl_cont1");
                        v_data1[order_i].wh_name = ds.get_xml_data(t_elements, "cd_longname");
                        v_data1[order_i].wh_su = ds.get_xml_data(t_elements, "cd_amnt1");
                        v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_elements, "sl_cont2");
                        v_data1[order_i].wh_sang = ds.get_xml_data(t_elements, "sang");
                        v_data1[order_i].wh_acode = ds.get_xml_data(t_elements, "sl_acode");
                        v_data1[order_i].booking = ds.get_xml_data(t_elements, "booking");
                        v_data1[order_i].booking_sl_cont2 = ds.get_xml_data(t_elements, "booking_sl_cont2");
                        v_data1[order_i].cd_return02 = ds.get_xml_data(t_elements, "cd_return02");
                        v_data1[order_i].cd_return01 = ds.get_xml_data(t_elements, "cd_return01");


                        order_i++;

                    }


                }
            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        }
        // Reached on any non-fail result, including one with zero items.
        return 1;
    }

    /**
     * One parsed item; every field is a string that stays null until get_xml_data1 fills it.
     */
    class data1 {


        /**
         * A null code blocks the detail screen for that row.
         */
        String wh_code = null;


        String wh_name = null;


        /**
         * A null quantity marks the end of the list for viewlist_data1.
         */
        String wh_su = null;


        String wh_sl_cont2 = null;


        /**
         * Only the first row's value is shown, in the at_sang label.
         */
        String wh_sang = null;


        String wh_acode = null;


        String booking = null;


        String booking_sl_cont2 = null;


        String cd_return02 = null;


        String cd_return01 = null;


    }
}
