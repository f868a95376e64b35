/*
 * Runs a scan-and-save screen for production barcodes. A barcode entered in the input field and
 * confirmed with Enter is first looked up on the server. If it passes, it is added to an in-memory
 * table and the table is posted as JSON. The same server query is then read back to mark each row
 * Ok or Error, and the detail list is redrawn. Two fixed arrays are shared by every method:
 * v_data1 holds scanned rows and v_data2 holds rows returned by the server. Both are packed from
 * index 0, and init_data1 must fill them with objects before any slot is read.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b08Activity extends AppCompatActivity {

    /**
     * Backing lists for the two ListViews; each redraw clears its list and rebuilds it, so rows
     * never accumulate across redraws.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int MULTIPLE_PERMISSIONS = 101;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS =1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;


    private boolean isPermission = false;
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of both row arrays. Rows sit contiguously from index 0, so the first slot whose
     * wk_barcode is null marks the end of the table.
     */
    int v_data1_arry = 5000;
    /**
     * Slots stay null until init_data1 replaces each one with an empty object; code that reads
     * wk_barcode before that would dereference null.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data2[] v_data2 = new data2[v_data1_arry];
    /**
     * Stays 0 until onCreate runs init_data1 once, then 1, which lets later init_data1 calls keep
     * rows that are still unsaved.
     */
    public int v_data_init = 0;
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm=null;
    public String gs_date=null;
    public String gs_dept=null;
    private String ls_first_posi = "";
    private String ls_get_posi   = "";
    private String ls_work_type  ="";
    private String ls_ampm=  "";
    private int    li_mksu = 0;
    private String ls_pcode  = "";
    private View.OnClickListener m_ampm_listener;
    private Button b_ampm;
    private double ld_gps_rtn;

    /**
     * mdateFormat gives an eight-digit day stamp. mtimeFormat output is 19 characters, and
     * onCreate strips its one space to leave 18. mHHFormat's pattern "a" yields only the AM/PM
     * marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b02);

        setTitle("수동BARCODE 생산등록");

        // Opens the private "velmerex" preferences; only gs_user is read from them here.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);

        dsappclass ds = new dsappclass();
        String ls_dept = ds.get_value("DS02", dsancappv12.gS_user);
        gs_dept = ls_dept;

        ListView listView_hd = (ListView) this.findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // A tap on the header list only toasts the tapped position and redraws the detail list.
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        // Date and time stamps are taken once, when the screen is created, and are not refreshed
        // per scan.
        gs_date = mdateFormat.format(date);

        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);

        // On a fresh instance the flag is 0, so both arrays are filled before the key listener can
        // reach set_data or viewlist_data1.
        if (v_data_init == 0) {
            init_data1();
            v_data_init = 1;
        }

        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1();
        // TYPE_NULL suppresses the soft keyboard; key events, such as those from a scanner acting
        // as a keyboard, still reach the field and its key listener.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter triggers a scan, so one key press runs action_key
                // once. Returning true consumes that event, so the field does not receive the
                // Enter.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });



        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setFocusable( false );
        b_save.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v)  {
                // Posts the current table with an empty barcode, so the follow-up lookup in
                // save_data1 queries the server with an empty argument.
                save_data1("");
            }} );

    }



    /**
     * Empty override, so any result delivered to this screen is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString();
        ls_barcode = ls_barcode.trim();

        // Blank or whitespace-only input is rejected before any network call and the field is
        // cleared for the next scan.
        if(ls_barcode.equals("")) {
            Toast.makeText(croxp01b08Activity.this,"HDHDHDHDH",Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // The server lookup returns the first item's p_barcode, or "" on a fail result or parse
        // error; only the exact text "1" is treated as already processed.
        String ls_get_data = get_data1(ls_barcode);
        if (ls_get_data.equals("1")) {
            t_cbar.setText("");
            Toast.makeText(this, "이미 처리된 자료입니다(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
            return;
        }

        t_cbar.setText("");

        // If the last save succeeded, row 0 is Ok or Error and the table is wiped, so the new
        // barcode is sent alone. If the save failed, row 0 is still Read and the table is kept. In
        // that case scanning A1 and then B2 resends both A1 and B2.
        init_data1();
        set_data(ls_barcode);
        save_data1(ls_barcode);
        retrieve_data1();


        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }



    /**
     * Stores the barcode in the first empty slot with status Read. If an earlier row already holds
     * the same barcode, it only shows a toast and stores nothing. If every slot is full and none
     * matches, it also stores nothing.
     */
    private void set_data(String arg_barcode) {
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                v_data1[im].wk_barcode = arg_barcode;
                v_data1[im].wk_save = "Read";
                break;
            } else if( arg_barcode.equals(v_data1[im].wk_barcode) ) {
                Toast.makeText(croxp01b08Activity.this, "이미 처리된 자료입니다." + arg_barcode, Toast.LENGTH_LONG).show();
                return;
            } else {
                continue;
            }
        }
    }

    /**
     * Joins the table's barcodes in row order with commas, stopping at the first empty slot; rows
     * A1 and B2 give "A1,B2", and an empty table gives "".
     */
    private String make_barcode_data() {
        String ls_barcode = "";
        updatable_loop:
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                break updatable_loop;
            } else {
                if( im == 0 ) ls_barcode = v_data1[im].wk_barcode;
                else          ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode;
            }
        }
        return ls_barcode;
    }

    /**
     * Posts the whole table as JSON to the upload URL, which carries the encoded user and key as
     * query parameters. The upload returns a sequence string, and both "" and ten zeros count as
     * failure. On failure no verification runs, so rows keep their Read status.
     */
    private String save_data1(String arg_barcode) {
        gs_database = "astro";
        String ls_sql_type = "CR73";
        String Url = "anda/Anda_json_send.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if( ls_seq.equals("") ) {
            Toast.makeText(croxp01b08Activity.this,"저장 중 오류가 발생하였습니다.1"+lXml,Toast.LENGTH_SHORT).show();
        } else {
            if ( ls_seq.equals("0000000000") ) {
                Toast.makeText(croxp01b08Activity.this,"저장 중 오류가 발생하였습니다.2"+ls_seq,Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(croxp01b08Activity.this,"자료가 저장 되었습니다."+ls_seq,Toast.LENGTH_SHORT).show();
                // Re-queries the server for the barcode so that verify_save can compare the table
                // with what the server returns.
                get_data2(arg_barcode);
                verify_save();
                retrieve_data1();
            }
        }
        return ls_seq;
    }


    /**
     * For each row, v_data2 is searched up to its first empty slot. A match sets the row to Ok,
     * and reaching the end without one sets it to Error. For example, table A1,B2 against reply A1
     * gives A1 Ok and B2 Error. If v_data2 has no empty slot and holds no match, the row's status
     * is left unchanged.
     */
    private void verify_save() {
        updatabler_loop:
        for (int im = 0; im < v_data1_arry; im++) {
            if (v_data1[im].wk_barcode == null) {
                break updatabler_loop;
            } else {
                String ls_barcode = v_data1[im].wk_barcode;
                updatablev_loop:
                for (int ii = 0; ii < v_data1_arry; ii++) {
                    if (v_data2[ii].wk_barcode == null) {
                        v_data1[im].wk_save = "Error";
                        break updatablev_loop;
                    } else {
                        if (v_data2[ii].wk_barcode.equals(ls_barcode)) {
                            v_data1[im].wk_save = "Ok";
                            break updatablev_loop;
                        }
                    }
                }
            }
        }
        return;
    }




    /**
     * Only redraws the detail list from v_data1; no server call is made.
     */
    public void retrieve_data1() {
        viewlist_data1();
        return ;
    }

    /**
     * Sends query type CR74 with the barcode as arg_num_001 and reduces the XML reply to a single
     * barcode string.
     */
    private String get_data1(String arg_barcode) {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=CR74"
                + "&arg_num_001="+ arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        String ls_barcode = get_xml_data1(retr);
        return ls_barcode;
            }

    /**
     * Uses the same CR74 query as get_data1 but keeps every returned item in v_data2; it returns 1
     * whatever the reply holds.
     */
    private int get_data2(String arg_barcode) {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=CR74"
                + "&arg_num_001="+ arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data2(retr);
        return 1;
    }

    private void init_data1() {
        // Keep the current rows while the first one is still only read, not yet saved
        if( v_data_init == 1 ) {
            if( v_data1[0].wk_save != null &&
                    v_data1[0].wk_save.equals("Read")
                ) return;
        }

        // Every slot gets a fresh object, and v_data2 is reset as well, so both tables restart
        // together.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
        init_data2();
    }

    private void init_data2() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
    }

    /**
     * Builds a one-row header list whose only column title is shown in the t_barcode view of the
     * row layout.
     */
    public void viewlist_head1(){

        data_head.clear();

        HashMap<String, String> map = new HashMap<String, String>();


        map.put( "sv_wk_barcode", "바코드" );

        data_head.add(map);

        SimpleAdapter sa = new SimpleAdapter(this, data_head, R.layout.jt_p01b02_row,

                new String[] { "sv_wk_barcode" },

                new int[] { R.id.t_barcode} );

        ListView lv = (ListView) findViewById( R.id.ycl_sv_head );
        lv.setAdapter(sa);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(),ls_row,Toast.LENGTH_SHORT).show();

            viewlist_data1();
        }
    };

    /**
     * Walks v_data1 from index 0 until the first null barcode and maps each row's barcode and
     * status into the row layout's two text views.
     */
    public void viewlist_data1(){

        data.clear();
        int iis = 0;
        for( iis = 0; v_data1[iis].wk_barcode != null; iis++ ) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data1[iis].wk_barcode);
            map.put("sv_wk_save", v_data1[iis].wk_save);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.jt_p01b02_row,

                new String[] { "sv_wk_barcode","sv_wk_save" },

                new int[] { R.id.t_barcode , R.id.t_save } );

        ListView lv = (ListView) findViewById( R.id.ycl_sv_det );
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }




    /**
     * Only the first 800 slots are examined, so rows beyond index 799 are not sent. Each barcode
     * becomes an object {"sqr_cd": barcode}. For example, rows A1 and B2 give QueryCD CR73, the
     * user in Sabun, Column "sqr_cd" and Argment [{"sqr_cd":"A1"},{"sqr_cd":"B2"}].
     */
    private String json_mk_data1(String la_type) {

        JSONObject    json        = new JSONObject();
        JSONArray     jsonArray   = new JSONArray();

        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if ( v_data1[ii].wk_barcode != null ){
                    jsonObject.put("sqr_cd", v_data1[ii].wk_barcode );
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD"      , la_type );
            json.put("Sabun"        , dsancappv12.gS_user );
            json.put("Column"       , "sqr_cd" );
            json.put("Argment"      , jsonArray );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();


    }

    /**
     * Returns an empty string whatever type is passed.
     */
    private String json_mk_data2(String la_type) {


        String s_datainfo = "";


        return s_datainfo;
    }



    /**
     * Parses the reply and checks the text of the first result element. On "fail" it returns "",
     * otherwise it reads p_barcode from the first items element. Parser errors are only logged,
     * leaving the initial "".
     */
    public String get_xml_data1(String xmlStr) {

        String ls_barcode = "";
        dsappclass ds = new dsappclass();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            // A fail result stops here, before any items element is read.
            if( t_value_result.equals("fail"))
                return "";

            Element t_element = (Element) t_nodes.item(0);
            ls_barcode = ds.get_xml_data(t_element, "p_barcode");

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch(SAXException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return ls_barcode;
    }

    /**
     * Parses the reply the same way as get_xml_data1 but copies every items element into v_data2
     * from index 0. It returns 0 only on a fail result.
     */
    public int get_xml_data2(String xmlStr) {

        dsappclass ds = new dsappclass();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if( t_value_result.equals("fail"))
                return 0;
            int order_i = 0;
            int t_len = t_nodes.getLength();
            // Entries are written from index 0 without clearing first, so slots beyond the new
            // count keep values from an earlier reply until init_data2 runs.
            for (int i = 0; i < t_len; i++,order_i++) {
                Element t_element = (Element) t_nodes.item(i);
                v_data2[order_i].wk_pcode   = ds.get_xml_data(t_element, "p_barcode");
                v_data2[order_i].wk_su      = ds.get_xml_data(t_element, "cnt");
                // The same p_barcode text is stored both as product code and as barcode;
                // verify_save matches on wk_barcode.
                v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "p_barcode");
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch(SAXException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return 1;

    }


    /**
     * Row of the scanned table. Of its fields, only wk_barcode and wk_save (Read, Ok or Error) are
     * set in this screen.
     */
    class data1 {
        String wk_barcode = null;
        String wk_pcode   = null;
        String wk_pname   = null;
        String wk_su      = null;
        String wk_save    = null;
    }

    /**
     * Row of the server reply filled by get_xml_data2; wk_pname is never set here.
     */
    class data2 {
        String wk_barcode = null;
        String wk_pcode   = null;
        String wk_pname   = null;
        String wk_su      = null;
    }

}
