/*
 * Shows a date-filtered list of production records and opens a detail screen to edit one row or
 * add a new one. The chosen date is kept in msYear, msMonth and msDay and in ls_date as yyyyMMdd.
 * Picking a date in the dialog updates the display, converts the date with dateToStr and reloads
 * the list. Each load clears the fixed v_data1 array, fetches XML from the server for ls_date,
 * fills the array in order and rebuilds the detail ListView up to the first empty entry. The
 * li_popup flag blocks a second launch of the detail screen until onActivityResult clears it and
 * reloads.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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

public class dparm01b02Activity extends AppCompatActivity {

    /**
     * Backing lists for the two SimpleAdapters: data_head holds the single header row, and data
     * holds the rows rebuilt from v_data1 on every reload.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn;
    private static final int REQUEST_POSI_NUM = 2;

    /**
     * The only request code whose reload depends on RESULT_OK in onActivityResult.
     */
    private static final int REQUEST_ACT_NUM = 1;
    /**
     * Used for both the edit launch and the add launch; onActivityResult reloads for it whatever
     * the result code.
     */
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;

    private static final int MULTIPLE_PERMISSIONS = 101; //권한 설정 변수 선언, 사용자권한 id
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS ,Manifest.permission.ACCESS_FINE_LOCATION}; //권한설정 선언

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000; //권한 설정 변수 선언
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001; //권한 설정 변수 선언
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002; //권한 설정 변수 선언
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003; //권한 설정 변수 선언
    private boolean isAccessFineLocation = false; //권한 설정 변수 선언

    private boolean isAccessCoarseLocation = false; //권한 설정 변수 선언
    private boolean isPermission = false; //권한 설정 변수 선언

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    int v_data1_arry = 5000;

    /**
     * Fixed buffer of result rows that gets fresh empty entries before each fetch. Filled rows
     * come first, and the first entry whose cd_type is null marks the end; viewlist_data1 and the
     * row click rely on this.
     */
    public data1 v_data1[] = new data1[ v_data1_arry ];

    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the last clicked detail row, used to copy that row's values into the intent.
     */
    public int    ii_select = 0;

    public String gw_user = null;

    public String gs_tm   = null;
    public String gs_date = null;

    private TextView msDatedisplay;
    private int     msDay, msMonth, msYear, mgetDate;

    private View.OnClickListener m_ampm_listener;

    /**
     * Selected date as yyyyMMdd, sent as arg_num_001 in the query and as sDate to the detail
     * screen.
     */
    public String ls_date = null;
    private String ls_fdate;
    private String ls_ampm = "";
    private String ls_orderno = "";

    private int mid = 0;
    private int sl_key = 0;
    /**
     * 0 while no detail screen is open and 1 after one is launched; onActivityResult sets it back
     * to 0.
     */
    public int li_popup = 0;


    SimpleDateFormat mdateFormat 	= new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mfdateFormat 	= new SimpleDateFormat ("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat 	= new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    /**
     * The pattern "a" yields only the locale's AM/PM marker.
     */
    SimpleDateFormat mHHFormat 	= new SimpleDateFormat ("a");

    /**
     * One result row, with each field kept as the string read from the XML child element of the
     * same name.
     */
    class data1 {
        String cd_type = null;
        String sl_date = null;
        String sl_su = null;
        String sl_box = null;
        String sl_tsu = null;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_dparmp01b015s1);

        setTitle ("생산등록프로그램");

        mPreference = getSharedPreferences ("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit ();

        // Null when no user was saved under this key.
        gw_user 	= mPreference.getString ("gs_user", null);

        TextView T_mdat = (TextView) findViewById (R.id.att_mdat);
        T_mdat.setText ("제조일자 ");

        ListView lv_h = (ListView) findViewById (R.id.ycl_sv_head);
        lv_h.setFocusable (false);
        lv_h.setOnItemClickListener (mItemClickListener);

        Date nowDate = new Date();

        // Today's date seeds both the query date and the date fields.
        ls_date = gs_date = mdateFormat.format (nowDate);
        gs_tm   = mtimeFormat.format (nowDate);

        // Removing the space turns, for example, 2020-03-05 14:30:00 into 2020-03-0514:30:00.
        gs_tm   = gs_tm.replace(" ", "");

        ls_ampm = mHHFormat.format (nowDate);

        ls_fdate = mfdateFormat.format (nowDate);


        msDatedisplay 	= (TextView)  findViewById (R.id.at_date);
        msDatedisplay.setText (ls_fdate);
        // The numeric parts come from the yyyyMMdd string, so 20200305 yields 2020, 3 and 5;
        // msMonth is 1-based here.
        msYear 	= Integer.parseInt (ls_date.substring (0, 4));
        msMonth = Integer.parseInt (ls_date.substring (4, 6));
        msDay   = Integer.parseInt (ls_date.substring (6, 8));

        // Replaces the padded ls_fdate text with an unpadded form such as 2020-3-5; dateToStr
        // later turns either form into yyyyMMdd.
        this.updateDisplay_2 (1);

        viewlist_head1();

        msDatedisplay.setFocusable (false);

        ListView lv_d = (ListView) findViewById (R.id.ycl_sv_det);
        lv_d.setFocusable (false);

        lv_d.setOnItemClickListener (new AdapterView.OnItemClickListener () {
             @Override
             public void onItemClick (AdapterView<?> parent,
                                      android.view.View v, int position, long id) {

                 ii_select = position;

                 // The position indexes v_data1 directly, which lines up because viewlist_data1
                 // adds rows in array order; an entry without cd_type is ignored.
                 if( v_data1[ii_select].cd_type == null ) {
                     return;
                 }
                 else if (li_popup == 0) {
                     li_popup = 1;
                     Intent ba = new Intent (dparm01b02Activity.this, dparm01b02s1Activity.class);

                     ba.putExtra ("sDate", ls_date);
                     // wh_add is "1" here with the row's values, while the add button sends "0"
                     // with default values.
                     ba.putExtra ("wh_add","1");

                     ba.putExtra ("cd_type", v_data1[ii_select].cd_type);
                     ba.putExtra ("sl_date", v_data1[ii_select].sl_date);
                     ba.putExtra ("sl_su"  , v_data1[ii_select].sl_su);
                     ba.putExtra ("sl_tsu" , v_data1[ii_select].sl_tsu);
                     ba.putExtra ("sl_box" , v_data1[ii_select].sl_box);

                     startActivityForResult (ba, REQUEST_ACT_ADD);
                 }
             }
        });


        msDatedisplay.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // mgetDate selects the case that updateDisplay_2 uses after a date is set.
                mgetDate = 1;
                mid = 1;

                // Dialog id 1 is built by onCreateDialog and reset to the current fields by
                // onPrepareDialog on later shows.
                showDialog (1);
            }
        });

        Button b_add = (Button) findViewById(R.id.b_add);
        b_add.setFocusable (false);

        b_add.setOnClickListener (new View.OnClickListener () {
             @Override
             public void onClick (View v) {
                 if (li_popup == 0) {
                     li_popup = 1;

                     TextView mdat = (TextView) findViewById(R.id.at_date);

                     // The displayed date is converted to yyyyMMdd, and dateToStr also stores it
                     // and reloads the list before the screen opens.
                     ls_date = mdat.getText().toString();
                     ls_date = dateToStr(ls_date);

                     Intent ba = new Intent(dparm01b02Activity.this, dparm01b02s1Activity.class);

                     ba.putExtra("wh_add", "0");

                     ba.putExtra("cd_type", "0001");
                     ba.putExtra("sl_date", ls_date);
                     ba.putExtra("sl_su", "0");
                     ba.putExtra("sl_tsu", "0");
                     ba.putExtra("sl_box", "0");

                     startActivityForResult(ba, REQUEST_ACT_ADD);
                 }
             }
        });


        // A NullPointerException from the first load closes every activity in the task and ends
        // the process.
        try {
            retrieve_data1();
        }
        catch( NullPointerException e ) {
            ActivityCompat.finishAffinity(  this);
            System.exit( 0 );
        }

    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Cleared on every return so that a new detail screen can open.
        li_popup = 0;
        if (requestCode == REQUEST_ACT_NUM) {
            if( resultCode == Activity.RESULT_OK ) {
                retrieve_data1();
            }
        }
        else {
            retrieve_data1();
        }
    }


    private void action_key() {
        TextView mdat = (TextView) findViewById( R.id.at_date );

        // dateToStr already stores the result and reloads, so the call below loads a second time
        // for the same date.
        ls_date = mdat.getText().toString();
        ls_date = dateToStr(ls_date);

        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();

        retrieve_data1();
    }


    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }


    /**
     * Always returns 1; a fail or empty response leaves v_data1 as the empty entries set by
     * init_data1.
     */
    private int get_data1() {
        String Url;
        String l_url;

        // Clearing first keeps rows from an earlier, longer result from showing after a shorter
        // one.
        init_data1();

        gs_database = "astro";

        Url = "anda/anda_xml.asp";
        // The query carries the stored encoded user and key, the at_type DJ11 and ls_date as the
        // first argument, with the second argument left empty.
        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user +
                "&" + "utest3=" + dsancappv12.gS_en_ckey +
                "&" + "at_type=" + "DJ11" +
                "&" + "arg_num_001=" + ls_date + "&arg_num_002=";


        dsappclass ds = new dsappclass();
        // The response text is parsed on the same thread right after the call returns.
        String retr = ds.web( l_url );

        get_xml_data1( retr );

        return 1;
    }


    private void init_data1() {
        // Creates fresh objects for all 5000 slots, so every cd_type starts as null.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }


    public void viewlist_head1() {
        data_head.clear();

        // The header is one fixed row that uses the same keys and row layout as the detail rows,
        // so the columns line up.
        HashMap<String, String> map_h = new HashMap<String, String>();
        map_h.put("f_sangho", "일자");
        map_h.put("f_kg", "박스당중량");
        map_h.put("f_pack", "박스");
        map_h.put("f_real_fkg", "총중량");
        data_head.add(map_h);

        SimpleAdapter sa_h = new SimpleAdapter(this, data_head, R.layout.dparm_p01b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg});

        ListView listView_h = (ListView) findViewById(R.id.ycl_sv_head);
        listView_h.setAdapter(sa_h);
    }



    public void viewlist_data1() {

        data.clear();

        // The loop stops at the first entry without cd_type and has no other exit condition.
        for( int i = 0 ; 1==1 ; i++ ) {
            if( v_data1[i].cd_type == null ) {
                break;
            }

            HashMap<String, String> map = new HashMap<String, String>();
            // Column keys map to fields: f_sangho shows sl_date, f_kg shows sl_su, f_pack shows
            // sl_box and f_real_fkg shows sl_tsu.
            map.put ("f_sangho", v_data1[i].sl_date);
            map.put ("f_kg", v_data1[i].sl_su);
            map.put ("f_pack", v_data1[i].sl_box);
            map.put ("f_real_fkg", v_data1[i].sl_tsu);
            data.add (map);
        }

        // Each call sets a new adapter instead of notifying the old one.
        SimpleAdapter sa =  new SimpleAdapter(this, data, R.layout.dparm_p01b01_row,
                new String[]{"f_sangho","f_kg","f_pack", "f_real_fkg"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }



    /**
     * Returns 0 when the result element reads fail, and 1 otherwise, including after a parse or
     * read error that is only printed.
     */
    public int get_xml_data1 (String xmlStr) {
        NodeList t_nodes = null;

        int order_i = 0;

        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource ();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance ();
            // Do not expand entity references from the server response
            t_dbf.setExpandEntityReferences (false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder ();
            t_is.setCharacterStream (new StringReader (xmlStr));

            try {
                Document t_doc = t_db.parse (t_is);
                // Each items element is one row; its child values are read in document order into
                // consecutive v_data1 slots starting at 0.
                t_nodes = t_doc.getElementsByTagName ("items");
                Element t_reselement = (Element) t_doc.getElementsByTagName ("result").item (0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement (t_reselement);

                // On fail the method returns before touching v_data1, which stays empty from
                // init_data1.
                if (t_value_result.equals ("fail")) {
                    return 0;
                } else {
                    int t_len = t_nodes.getLength ();

                    for (int i = 0; i < t_len ; i++) {

                        Element t_element = (Element) t_nodes.item (i);
                        v_data1[order_i].cd_type = ds.get_xml_data (t_element, "cd_type");
                        v_data1[order_i].sl_date = ds.get_xml_data (t_element, "sl_date");
                        v_data1[order_i].sl_su   = ds.get_xml_data (t_element, "sl_su");
                        v_data1[order_i].sl_box  = ds.get_xml_data (t_element, "sl_box");
                        v_data1[order_i].sl_tsu  = ds.get_xml_data (t_element, "sl_tsu");

                        order_i++;
                    } // end for
                }


            } catch (SAXException e) {
                e.printStackTrace ();
            } catch (IOException e) {
                e.printStackTrace ();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace ();
        }
        return 1;
    }


    /**
     * Only id 1 writes the date, and the parts are appended unpadded, so year 2020, month 3 and
     * day 5 show as 2020-3-5.
     */
    private void updateDisplay_2 (int id) {
        switch (id) {
            case 1:
                msDatedisplay.setText (new StringBuilder ().append (msYear).append ("-").append ( msMonth )
                                .append ("-").append (msDay));
                break;
            default:
                break;
        }

    }

    /**
     * Every id gets a DatePickerDialog, with the month lowered by one because DatePicker months
     * start at 0.
     */
    protected Dialog onCreateDialog (int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog (this, mDateSetListner, msYear, msMonth-1, msDay);
            default:
                return new DatePickerDialog (this, mDateSetListner, msYear, msMonth-1, msDay);
        }
    }



    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener () {
                public void onDateSet (DatePicker view, int year,
                                       int monthOfYear, int dayOfMonth) {

                    msYear 	= year;
                    // Converts the picker's 0-based month back to the 1-based msMonth, so 2
                    // becomes 3.
                    msMonth = monthOfYear+1;
                    msDay 	= dayOfMonth;

                    updateDisplay_2 (mgetDate);

                    // Reads the updated display back, converts it and reloads the list for the new
                    // date.
                    action_key();

                }
            };



    /**
     * showDialog reuses a dialog once it is created, so this pushes the current fields into it
     * before each show.
     */
    protected void onPrepareDialog (int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate (msYear, msMonth-1, msDay);
                break;
        }
    }


    /**
     * Turns a y-m-d string into yyyyMMdd by padding a three-digit year and a one-digit month or
     * day with a leading zero, so 2020-3-5 becomes 20200305. The input needs at least two dashes,
     * or indexing the split parts throws.
     */
    public String dateToStr (String la_date) {
        String[] ls_arr = la_date.split ("-");

        String ls_yyyy = "";
        String ls_mm   = "";
        String ls_dd   = "";
        String ls_date = "";

        if( ls_arr[0].length() == 3 ) {
            ls_yyyy = "0" + ls_arr[0];
        }
        else {
            ls_yyyy = ls_arr[0];
        }

        if( ls_arr[1].length() == 1 ) {
            ls_mm = "0" + ls_arr[1];
        }
        else {
            ls_mm =ls_arr[1];
        }

        if( ls_arr[2].length() == 1 ) {
            ls_dd = "0" + ls_arr[2];
        }
        else {
            ls_dd = ls_arr[2];
        }

        ls_date = ls_yyyy + ls_mm + ls_dd;

        // Side effect: this reloads the list before returning. The field ls_date is set to the
        // converted value first, so the reload uses the padded yyyyMMdd date.
        this.ls_date = ls_date;
        retrieve_data1();

        return ls_date;
    }

    /**
     * Click handler for the header list: while no popup is open, it shows the clicked position and
     * redraws the detail list from the data already held, without a new fetch.
     */
    private AdapterView.OnItemClickListener mItemClickListener  = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if (li_popup == 0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);

                Toast.makeText (getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                dparm01b02Activity.this.viewlist_data1();
            }
        }
    };

}
