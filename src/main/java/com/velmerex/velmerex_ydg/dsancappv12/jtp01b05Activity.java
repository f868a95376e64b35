/*
 * Runs a shipping-order screen where a hardware scanner enters an order barcode into a
 * keyboardless field. On Enter, the code builds a request URL from the order number, fetches an
 * XML reply and parses each items element into the next slot of the fixed v_data1 array. It then
 * rebuilds the detail list from those slots under a static header row. Tapping a detail row opens
 * jtp01b05sActivity for that line, and a RESULT_OK return refetches the same order. ls_orderno and
 * v_data1 are shared state: action_key sets the order number, and every fetch resets all slots
 * before refilling them.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Context;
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

public class jtp01b05Activity extends AppCompatActivity {
    /**
     * Request code passed to startActivityForResult for the line screen and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private Button b_ampm;

    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;

    /**
     * Both lists are cleared and rebuilt before each new SimpleAdapter is set, so no rows pile up
     * across redraws.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,

            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final int MULTIPLE_PERMISSIONS = 101; //Set Permission Number


    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;


    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of v_data1 and the bound of every slot loop. get_xml_data1 writes one slot per
     * items element from index 0, so a reply must hold no more than this many items.
     */
    int v_data1_arry = 5000;
    public data1 v_data1[]= new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;

    /**
     * A list position maps directly to a slot index, because viewlist_data1 adds rows in slot
     * order starting at 0.
     */
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;


    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    /**
     * The last scanned barcode. get_data1 sends it as the order number, and the row click passes
     * it to the line screen.
     */
    private String ls_orderno = "";
    private int li_mksu = 0;
    private String ls_pcode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b021);

        setTitle("출하지시(출하지시서바코드)");

        mPreference = getSharedPreferences("velmerex", Context.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // A missing preference becomes "", and a stored name is trimmed.
        gw_user = nvl(mPreference.getString("gs_user", null));

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // The yyyy-MM-dd HH:mm:ss text with its one space removed, so date and time run together.
        gs_tm = gs_tm.replace(" ", "");

        // Pattern "a" yields only the AM/PM marker of the default locale.
        ls_ampm = mHHFormat.format(date);

        EditText  edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();


        viewlist_head1();

        // Fills every slot before any scan, so the row click and viewlist_data1 never dereference
        // a null slot.
        init_data1();

        // barcode scanner input only, no soft keyboard
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so the key-up of the same press does not start
                // a second lookup. Returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        action_key();
                    } catch (NullPointerException e) {
                        // A NullPointerException from the lookup closes every activity in the task
                        // and then ends the process.
                        ActivityCompat.finishAffinity(jtp01b05Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }

        });



        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                ii_select = position;
                // A slot without a code opens nothing.
                if (v_data1[ii_select].wh_code == null) return;

                Intent ba = new Intent(jtp01b05Activity.this, jtp01b05sActivity.class);
                ba.putExtra("la_seq", ls_orderno);
                ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
                ba.putExtra("la_pname", v_data1[ii_select].wh_name);
                ba.putExtra("la_doc_no", v_data1[ii_select].wh_doc_no);
                // The quantity is normalised through toInt. For example, "1,200.0" fails
                // Integer.parseInt, loses its comma and parses as 1200.0, so "1200" is sent.
                ba.putExtra("la_su", String.valueOf(toInt(v_data1[ii_select].wh_su)));

                startActivityForResult(ba, REQUEST_ACT_NUM);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the line screen refetches, using the unchanged ls_orderno. Any
        // other result leaves the list as it is.
        switch (requestCode) {
            case REQUEST_ACT_NUM:
                if (resultCode == RESULT_OK)
                {
                    retrieve_data1();
                }
        }
    }

    private void action_key() {
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        dsappclass ds = new dsappclass();
        // On an empty scan, the code calls play_1, shows a toast, clears the field and makes no
        // request.
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(jtp01b05Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // Cleared before the lookup, so the next scan starts in an empty field.
        t_cbar.setText("");
        Toast.makeText(jtp01b05Activity.this, ls_barcode,Toast.LENGTH_LONG).show();

        // Must be set before retrieve_data1, because get_data1 reads it to build the URL.
        ls_orderno = ls_barcode;

        // The list has already been redrawn by now. After a fail reply or a parse error, all slots
        // are empty, so it shows no rows.
        if (retrieve_data1() == 0) {
            ds.play_1();
            return;
        }


        // The header value is taken from the first item only.
        if(v_data1[0].wh_sang != null) {
            TextView t_sang = (TextView) findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }

        // order number starts with yyyyMMdd
        if(ls_orderno.length() > 7) {
            TextView t_date = (TextView) findViewById(R.id.at_date);
            // The length check guarantees the eight characters that substring(6,8) needs. For
            // example, "12345678AB" shows as "1234-56-78".
            t_date.setText(ls_orderno.substring(0,4) + "-" + ls_orderno.substring(4,6) + "-" + ls_orderno.substring(6,8));
        }

        EditText  edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        ds.play_2();
    }

    public int retrieve_data1() {

        // The list is redrawn whatever the result, so a failed fetch also clears the rows of the
        // previous order.
        int li_rc = get_data1();
        viewlist_data1();
        return li_rc;
    }

    private int get_data1() {

        // Every slot is reset first, so lines from a longer earlier order cannot remain past the
        // new item count.
        init_data1();

        gs_database = "yuhan";

        String Url = "anda/anda_xml.asp";

        // The base address, user and key come from dsancappv12 fields, with at_type JT13.
        // Uri.encode keeps characters such as & or spaces in the barcode from splitting the query.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3="
                + dsancappv12.gS_en_ckey + "&at_type=JT13&arg_num_001=" + Uri.encode(ls_orderno);

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // Returns 0 when the server reports fail or the reply cannot be parsed, else 1.
        return get_xml_data1(retr);
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            // Each slot gets a fresh record with all fields null.
            v_data1[im] = new data1();
        }
    }

    /**
     * Uses the same row layout and keys as the detail list, so the captions line up with the data
     * columns.
     */
    public void viewlist_head1() {

        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "품번");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_fsu", "수량");

        data_head.add(map_head);


        SimpleAdapter sa_head =new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode",  "sv_fname", "sv_fsu"},
                new int[]{ R.id.t_fcode, R.id.t_fname, R.id.t_fsu });

        ListView tlv = (ListView)findViewById(R.id.ycl_sv_head);
        tlv.setAdapter(sa_head);

    }


    public void viewlist_data1() {

        data.clear();

        for( int i = 0; i < v_data1_arry; i++) {
            // Filled slots form a prefix. The first slot still holding a null quantity marks the
            // end of the parsed items.
            if (v_data1[i].wh_su == null) break;

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode",  v_data1[i].wh_code);
            map.put("sv_fname",  v_data1[i].wh_name);
            map.put("sv_fsu",    v_data1[i].wh_su);

            data.add(map);

        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b0201_row,
                new String[]{"sv_fcode",  "sv_fname", "sv_fsu"},
                new int[]{ R.id.t_fcode, R.id.t_fname, R.id.t_fsu });

        ListView tlv = (ListView)findViewById(R.id.ycl_sv_det);
        tlv.setAdapter(sa);

    }



    /**
     * Fills v_data1 from the reply XML. It returns 0 when the result element reads "fail" or a
     * SAXException occurs. Any other path returns 1, including the IOException and
     * ParserConfigurationException paths, which keep whatever slots were already filled.
     */
    public int get_xml_data1(String xmlStr) {

        dsappclass  ds = new dsappclass();

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db  = null;
        InputSource t_is = null;
        Document t_doc = null;
        Element t_element, t_reselement;
        NodeList t_nodes;

        int		t_len;


        String		t_value_result = "";

        int order_i = 0;

        try {

            t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // Rejecting any DOCTYPE stops the parser from expanding external entities. A
                // parser that lacks this feature throws, and parsing then continues without it.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            // new StringReader throws NullPointerException for a null reply. When the lookup came
            // from a scan, the key handler then closes the app.
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);

                t_nodes = t_doc.getElementsByTagName("items");
                // Only the first result element is read.
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // A result of "fail" or a malformed reply returns 0, leaving every slot empty.
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();
                // Each items element fills the next slot, so here order_i always equals i.
                for( int i = 0; i < t_len; i++ ) {

                    t_element = (Element) t_nodes.item(i);
                    // Reply tags map onto slot fields: sl_cont1 to code, cd_longname to name,
                    // cd_amnt1 to quantity, plus sl_cont2, sang and doc_no.
                    v_data1[order_i].wh_code     = ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_longname");
                    v_data1[order_i].wh_su = ds.get_xml_data(t_element, "cd_amnt1");
                    v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");
                    v_data1[order_i].wh_sang     = ds.get_xml_data(t_element, "sang");
                    v_data1[order_i].wh_doc_no = ds.get_xml_data(t_element, "doc_no");

                    order_i++;

                }

            } catch (final SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (final IOException e) {
                // An IOException is only logged, and execution falls through to return 1.
                e.printStackTrace();
            }

        } catch (final ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }


    /**
     * One order line. Every field stays null until get_xml_data1 fills it.
     */
    class data1 {
        String			wh_code        = null;
        String			wh_name    		= null;
        String			wh_su          = null;
        String			wh_sl_cont2      = null;
        String			wh_sang          = null;
        String			wh_doc_no      = null;
    }

    /**
     * Turns null into "" and trims any other value.
     */
    private String nvl(String s) {
        if (s == null) return "";
        s = s.trim();
        return s;
    }


    /**
     * Parses an integer and falls back to a decimal with commas removed, truncated toward zero.
     * For example, "12.7" gives 12, while "" and "abc" give 0.
     */
    private int toInt(String s) {
        String ls = nvl(s);
        if (ls.equals("")) return 0;

        try {
            return Integer.parseInt(ls);
        } catch (NumberFormatException e) {
            // not an integer, try as a decimal number below
        }

        double ld = 0;
        try {
            ls = ls.replace(",", "");
            ld = Double.parseDouble(ls);
        } catch (NumberFormatException e) {
            return 0;
        }

        return (int)ld;
    }


    /**
     * These formatters are instance fields and use the default locale. They are built when the
     * activity object is constructed, before onCreate runs.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat( "yyyyMMdd" );
    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

    SimpleDateFormat mHHFormat = new SimpleDateFormat( "a" );


    /**
     * Tapping the header row shows its position in a toast and redraws the detail list from the
     * current slots, without fetching.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            int li_select = position;

            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row,Toast.LENGTH_SHORT).show();



            viewlist_data1();

        }
    };


}
