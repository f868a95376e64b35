/*
 * Shows and edits the environment setpoints for one machine, named by the mc_no and mc_posi extras
 * of the launching intent. At start it fetches an XML reply from the server (query EP16 for that
 * machine), copies each <items> element into the v_data1 array, and paints row 0's current
 * readings and its editable setpoint copies into TextViews. Tapping a setpoint opens
 * calcpadActivity for a number, and onActivityResult writes the returned IN_NUM into the matching
 * row-0 field and repaints. Save builds a JSON request (query EP17) from row 0, uploads it,
 * reports the outcome in a toast and closes the activity.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class eparmp01b07sActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Codes 1 and 2 are handled in onActivityResult: 1 renames the machine of the selected row, 2
     * rebuilds a position and fetches again.
     */
    private static final int REQUEST_ACT_NUM = 1 ;
    private static final int REQUEST_POSI_NUM = 2 ;

    /**
     * Codes 3 to 8 belong to the six setpoint editors: 3 temp high, 4 temp low, 5 humidity high, 6
     * humidity low, 7 the set_o_h view (stored in st_atmon_low_set) and 8 the set_o_l view (stored
     * in st_atmon_hi_set).
     */
    private static final int REQUEST_POSI_NUM_1 = 3 ;
    private static final int REQUEST_POSI_NUM_2 = 4 ;
    private static final int REQUEST_POSI_NUM_3 = 5 ;
    private static final int REQUEST_POSI_NUM_4 = 6 ;
    private static final int REQUEST_POSI_NUM_5 = 7 ;
    private static final int REQUEST_POSI_NUM_6 = 8 ;

    private double ld_gps_rtn;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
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
     * Capacity of v_data1; get_xml_data1 writes one slot per <items> element, so a reply with more
     * items than this runs past the end of the array.
     */
    int v_data1_arry = 5000;
    /**
     * Row buffer shared by fetch, display, edit and save. Slots stay null until init_data1 fills
     * every one with an empty data1, so a fetch must run before any result handler or redraw
     * touches v_data1[0].
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * ls_first_posi and ls_get_posi are only read and written in the REQUEST_POSI_NUM branch of
     * onActivityResult.
     */
    private String ls_first_posi = "";
    private String ls_get_posi = "";
    private String ls_mc_posi = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;
    private int li_mksu = 0;
    private String ls_pcode = "";
    private String ls_mc_no = "";

    /**
     * mtimeFormat's single space is stripped in get_tm; mHHFormat's pattern "a" yields only the
     * AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    /**
     * Shows the tapped position as a toast and repaints row 0; the position does not change
     * ii_select or which row is displayed.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b07s);
        setTitle("사육환경프로그램");

        // Private preferences file holding the user and department; the editor is kept for later
        // writes.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept",null);

        Intent intent = getIntent();

        // The extras are cast to String, so a missing extra gives null and the header reads "null
        // - null". ls_mc_no is also sent as arg_num_001 in the fetch query.
        ls_mc_no = (String) intent.getSerializableExtra("mc_no");
        ls_mc_posi = (String) intent.getSerializableExtra("mc_posi");

        TextView t_sv_mc_posi = (TextView)findViewById(R.id.sv_mc_posi);
        t_sv_mc_posi.setText(ls_mc_no + " - " + ls_mc_posi);


        // Stamps gs_date and gs_tm once per creation; later fetches and saves do not refresh them.
        get_tm();

        // Each setpoint view is made non-focusable so a tap fires its click listener at once
        // instead of taking focus; the listener opens the number pad, and the reply comes back to
        // onActivityResult under that view's own request code.
        TextView t_set_t_h = (TextView)findViewById(R.id.set_t_h);
        t_set_t_h.setFocusable(false);
        t_set_t_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_1);
            }
        });

        TextView t_set_t_l = (TextView)findViewById(R.id.set_t_l);
        t_set_t_l.setFocusable(false);
        t_set_t_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_2);
            }
        });

        TextView t_set_h_h = (TextView)findViewById(R.id.set_h_h);
        t_set_h_h.setFocusable(false);
        t_set_h_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_3);
            }
        });

        TextView t_set_h_l = (TextView)findViewById(R.id.set_h_l);
        t_set_h_l.setFocusable(false);
        t_set_h_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_4);
            }
        });

        TextView t_set_o_h = (TextView)findViewById(R.id.set_o_h);
        t_set_o_h.setFocusable(false);
        t_set_o_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_5);
            }
        });

        TextView t_set_o_l = (TextView)findViewById(R.id.set_o_l);
        t_set_o_l.setFocusable(false);
        t_set_o_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(eparmp01b07sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_6);
            }
        });

        // Saving uploads row 0 and then finishes the activity whether or not the upload succeeded.
        TextView t_sv_save = (TextView)findViewById(R.id.sv_save);
        t_sv_save.setFocusable(false);
        t_sv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

        // Fetch and paint run last, after every listener exists; the fetch also fills v_data1 with
        // empty rows, which the result handlers rely on.
        action_key();

    }
    /**
     * Dispatches on request code. Only RESULT_OK replies are applied, so backing out of the pad
     * leaves the field unchanged. Each branch reads the IN_NUM extra, shows it in a toast, stores
     * it and repaints.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        String ls_num = "";
        if (requestCode == REQUEST_ACT_NUM)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // ii_select picks the row; it starts at 0 and nothing in this class changes it.
                v_data1[ii_select].mc_no = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if (ls_get_posi.length() >0)
                {
                    // Replaces the tail of ls_get_posi with the entered digits: with ls_get_posi
                    // "A0123" and ls_num "45", substring(0, 5 - 2) gives "A01" and the result is
                    // "A0145". ls_num must not be longer than ls_get_posi, or the end index goes
                    // negative and substring throws.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                }
                else
                {
                    ls_first_posi = "";
                }

                // Fetching again reinitialises v_data1, so any setpoint edits not yet saved are
                // discarded.
                retrieve_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_6)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // If no row was loaded, the value is stored but viewlist_data1 returns early
                // because st_temp_hi is still null, so the screen does not change and save_data1
                // still sends an empty Argment.
                v_data1[0].st_atmon_hi_set = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_5)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Code 7 comes from set_o_h, which is paired with the low field both here and in
                // viewlist_data1.
                v_data1[0].st_atmon_low_set = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_4)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[0].st_humi_low_set = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_3)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[0].st_humi_hi_set = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_2)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[0].st_temp_low_set = ls_num;
                viewlist_data1();
            }
        }
        else if (requestCode == REQUEST_POSI_NUM_1)
        {
            if (resultCode == RESULT_OK)
            {
                ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[0].st_temp_hi_set = ls_num;
                viewlist_data1();
            }

            return;

        }

    }

    /**
     * gs_date gets the compact day format. gs_tm becomes gS_user followed by the timestamp with
     * its space removed, so date and time run together: a user "u1" gives "u1" then the
     * yyyy-MM-ddHH:mm:ss text.
     */
    private void get_tm()
    {
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");

        gs_tm = dsancappv12.gS_user + gs_tm;
    }

    private void action_key()
    {
        retrieve_data1();
    }

    /**
     * Sends the JSON from json_mk_data1 to the upload endpoint, with the encoded user and key as
     * the utest1 and utest3 query parameters. ds.upload_failed decides which toast shows, and the
     * reply is appended to either message. The activity then finishes in both cases, and the raw
     * reply is returned.
     */
    private String save_data1()
    {

        gs_database = "EPARM";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String ls_seq = "";
        String lXml = json_mk_data1();

        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" + ls_seq, Toast.LENGTH_SHORT).show();
        }

        this.finish();

        return ls_seq;
    }

    /**
     * get_data1 must run first: it rebuilds v_data1, and viewlist_data1 paints nothing until row 0
     * has st_temp_hi.
     */
    public void retrieve_data1()
    {
        get_data1();
        viewlist_data1();
    }

    /**
     * Clears all rows before the request, so a failed or empty reply leaves only empty rows and
     * the screen keeps what it showed before. Always returns 1; the parse result is not passed on.
     */
    private int get_data1()
    {
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=EP16" + "&arg_num_001=" + ls_mc_no;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);

        return 1;
    }
    /**
     * Allocates a fresh data1 for every one of the v_data1_arry slots on each fetch.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1()
    {

    }

    /**
     * Paints row 0 only. A null st_temp_hi marks "no row loaded", since init_data1 leaves it null
     * and a parsed row sets it. The sv_ views show current readings and the set_ views the
     * editable copies.
     */
    public void viewlist_data1()
    {
        if (v_data1[0].st_temp_hi == null) return;

        TextView t_sv_t_h = (TextView)findViewById(R.id.sv_t_h);
        t_sv_t_h.setText(v_data1[0].st_temp_hi);

        TextView t_sv_t_l = (TextView)findViewById(R.id.sv_t_l);
        t_sv_t_l.setText(v_data1[0].st_temp_low);

        TextView t_sv_h_h = (TextView)findViewById(R.id.sv_h_h);
        t_sv_h_h.setText(v_data1[0].st_humi_hi);

        TextView t_sv_h_l = (TextView)findViewById(R.id.sv_h_l);
        t_sv_h_l.setText(v_data1[0].st_humi_low);

        // sv_o_h and set_o_h show the low fields and sv_o_l and set_o_l the high ones, matching
        // request codes 7 and 8.
        TextView t_sv_o_h = (TextView)findViewById(R.id.sv_o_h);
        t_sv_o_h.setText(v_data1[0].st_atmon_low);

        TextView t_sv_o_l = (TextView)findViewById(R.id.sv_o_l);
        t_sv_o_l.setText(v_data1[0].st_atmon_hi);


        TextView t_set_t_h = (TextView)findViewById(R.id.set_t_h);
        t_set_t_h.setText(v_data1[0].st_temp_hi_set);

        TextView t_set_t_l = (TextView)findViewById(R.id.set_t_l);
        t_set_t_l.setText(v_data1[0].st_temp_low_set);

        TextView t_set_h_h = (TextView)findViewById(R.id.set_h_h);
        t_set_h_h.setText(v_data1[0].st_humi_hi_set);

        TextView t_set_h_l = (TextView)findViewById(R.id.set_h_l);
        t_set_h_l.setText(v_data1[0].st_humi_low_set);

        TextView t_set_o_h = (TextView)findViewById(R.id.set_o_h);
        t_set_o_h.setText(v_data1[0].st_atmon_low_set);

        TextView t_set_o_l = (TextView)findViewById(R.id.set_o_l);
        t_set_o_l.setText(v_data1[0].st_atmon_hi_set);

    }

    /**
     * Wraps the setpoint entry in an envelope with query code EP17, the user as Sabun and a Column
     * list naming the entry's keys. ls_no comes from row 0's mc_no as parsed from the reply, not
     * from the intent extra. A JSONException is only printed; one raised while building the entry
     * drops that entry.
     */
    private String json_mk_data1()
    {

        JSONObject json = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        // Once the server has sent a row, the set fields are filled and one entry is built from
        // row 0. Rows 1 and up never reach the upload. When no row was loaded, st_temp_hi_set is
        // still null and "Argment" is sent as an empty array.
        if (v_data1[0].st_temp_hi_set != null)
        {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ld_temp_hi", v_data1[0].st_temp_hi_set);
                jsonObject.put("ld_temp_low", v_data1[0].st_temp_low_set);
                jsonObject.put("ld_humi_hi", v_data1[0].st_humi_hi_set);
                jsonObject.put("ld_humi_low", v_data1[0].st_humi_low_set);
                jsonObject.put("ld_atmon_hi", v_data1[0].st_atmon_hi_set);
                jsonObject.put("ld_atmon_low", v_data1[0].st_atmon_low_set);
                jsonObject.put("ls_no", v_data1[0].mc_no);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", "EP17");
            json.put("Sabun",dsancappv12.gS_user);
            json.put("Column"," ls_no, ld_temp_hi, ld_temp_low, ld_humi_hi, ld_humi_low, ld_atmon_hi, ld_atmon_low");

            json.put("Argment", jsonArray);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }


        return json.toString();
    }

    /**
     * Returns 0 only when the <result> element reads "fail". Success and every parse error return
     * 1, and on a parse error the rows stay as init_data1 left them.
     */
    public int get_xml_data1(String xmlStr)
    {
        dsappclass ds = new dsappclass();

        Document t_doc;
        int order_i = 0;

        NodeList t_nodes;
        Element t_element;

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations (external entities) where the parser supports it
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                t_dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);


            // Rows come from <items> elements in document order; the status check below runs
            // before any row is copied.
            t_nodes = t_doc.getElementsByTagName("items");

            Element t_reselement;
            String t_value_result;

            t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            // On "fail" nothing is copied, so row 0 keeps a null st_temp_hi and the display step
            // paints nothing.
            if (t_value_result.equals("fail")) {
                return 0;
            }

            int t_len = t_nodes.getLength();

            for (int i = 0; i < t_len; i++)
            {
                t_element = (Element) t_nodes.item(i);							//  태그<items>

                v_data1[order_i].mc_no	            = ds.get_xml_data(t_element, "mc_no");
                v_data1[order_i].mc_posi	        = ds.get_xml_data(t_element, "mc_posi");
                v_data1[order_i].st_temp_hi         = ds.get_xml_data(t_element, "st_temp_hi");
                v_data1[order_i].st_temp_low        = ds.get_xml_data(t_element, "st_temp_low");
                v_data1[order_i].st_humi_hi         = ds.get_xml_data(t_element, "st_humi_hi");
                v_data1[order_i].st_humi_low        = ds.get_xml_data(t_element, "st_humi_low");
                v_data1[order_i].st_atmon_hi        = ds.get_xml_data(t_element, "st_atmon_hi");
                v_data1[order_i].st_atmon_low       = ds.get_xml_data(t_element, "st_atmon_low");
                // The set fields are seeded from the same tags as the current values, so each
                // editor starts at the current reading and an unedited field is sent back
                // unchanged.
                v_data1[order_i].st_temp_hi_set     = ds.get_xml_data(t_element, "st_temp_hi");
                v_data1[order_i].st_temp_low_set    = ds.get_xml_data(t_element, "st_temp_low");
                v_data1[order_i].st_humi_hi_set     = ds.get_xml_data(t_element, "st_humi_hi");
                v_data1[order_i].st_humi_low_set    = ds.get_xml_data(t_element, "st_humi_low");
                v_data1[order_i].st_atmon_hi_set    = ds.get_xml_data(t_element, "st_atmon_hi");
                v_data1[order_i].st_atmon_low_set   = ds.get_xml_data(t_element, "st_atmon_low");
                v_data1[order_i].ds_temper          = ds.get_xml_data(t_element, "ds_temper");
                v_data1[order_i].ds_humi            = ds.get_xml_data(t_element, "ds_humi");
                v_data1[order_i].ds_time            = ds.get_xml_data(t_element, "ds_time");
                // These three fields read tags without the ds_ prefix.
                v_data1[order_i].ds_temp_set        = ds.get_xml_data(t_element, "temp_set");
                v_data1[order_i].ds_humi_set        = ds.get_xml_data(t_element, "humi_set");
                v_data1[order_i].ds_atmon_set       = ds.get_xml_data(t_element, "atmon_set");

                order_i++;
            }

            return 1;

        } catch (SAXException e) {
            e.printStackTrace();
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }
    }


    /**
     * One machine row. Every field is a String taken from an XML tag and stays null until parsed.
     * The _set fields are the only ones the pad edits, and they are uploaded together with mc_no.
     */
    class data1
    {
        String mc_no = null;
        String mc_posi = null;
        String st_temp_hi = null;
        String st_temp_low = null;
        String st_humi_hi = null;
        String st_humi_low = null;
        String st_atmon_hi = null;
        String st_atmon_low = null;
        String st_temp_hi_set = null;
        String st_temp_low_set = null;
        String st_humi_hi_set = null;
        String st_humi_low_set = null;
        String st_atmon_hi_set = null;
        String st_atmon_low_set = null;
        String ds_temper = null;
        String ds_humi = null;
        String ds_time = null;
        String ds_temp_set = null;
        String ds_humi_set = null;
        String ds_atmon_set = null;
    }
}
