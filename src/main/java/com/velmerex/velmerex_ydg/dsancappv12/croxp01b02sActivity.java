/*
 * Runs a stock-loading screen for one document. Pressing Enter in the barcode field fetches
 * position rows from a web service as XML. get_xml_data1 fills the fixed v_data1 array, spreading
 * the work quantity over the positions, and viewlist_data1 shows the rows under a header row.
 * Tapping a row opens a number pad whose value replaces that row's loaded quantity and recomputes
 * running totals; the position button reloads the rows from an edited start position. Saving posts
 * the nonzero rows and then their total as JSON, and reloads. All methods share v_data1 and fields
 * such as la_seq, ls_pcode and gs_date, so each request sends whatever earlier steps left there.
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

public class croxp01b02sActivity extends AppCompatActivity  {
    public croxp01b02sActivity() {
    }

    private View.OnClickListener m_ampm_listener;
    private Button b_ampm;

    /**
     * Backing lists for the two SimpleAdapters; each viewlist method clears its list and refills
     * it before binding a new adapter.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private double ld_gps_rtn;

        //  Permission 부분
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;


    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    int v_data1_arry = 5000;
    /**
     * Fixed pool of row slots. The first slot whose wk_su is null ends the data, so the loops scan
     * from index 0 up to that slot. init_data1 refills every slot with an empty object.
     */
    public data1 v_data1[] = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int    ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * ls_get_posi holds the first row's position from the last parse. ls_first_posi is built from
     * it in onActivityResult and sent by get_data1_seq.
     */
    private String ls_first_posi = "";
    private String ls_get_posi = "";

    private String la_seq = "";
    private String ls_pcode = "";
    private String ls_pname = "";

    private String ls_pbarcode = "";
    private String ls_work_type = "";
    private String ls_ampm = "";


    /**
     * li_save_sw lets b_save run only once. li_mksu is summed in save_data1 and read by
     * json_mk_data2, so it is only valid after save_data1 has begun.
     */
    private int li_save_sw = 0;
    private int li_mksu = 0;
    private int li_input = 0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * onCreate strips the space from this format, so gs_tm takes the form yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b022s);
        setTitle("판매관리프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // User and department are read once from the "velmerex" preferences. They end up in the
        // saved JSON as wh_user, Sabun, arg004 and arg006.
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        final Intent intent = getIntent();
        // la_seq and ls_pcode come from the caller and go into every query URL.
        la_seq = (String)intent.getSerializableExtra("la_seq");
        ls_pcode = (String)intent.getSerializableExtra("la_pcode");
        ls_pname = (String)intent.getSerializableExtra("la_pname");

        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // mItemClickListener is a field initialized when the object is constructed, so it is
        // already set when onCreate runs.
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();

        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);
        // Fills every slot before anything reads v_data1. Otherwise the null-checking loops would
        // dereference empty array slots.
        init_data1();
        viewlist_head1();

        final ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Remembers which row to update when the number pad returns. Rows are added in
                // array order, so the list position is also the v_data1 index.
                ii_select = position;
                Intent inf2_barcode = new Intent(croxp01b02sActivity.this, calcpadActivity.class);
               startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });

        final Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inf2_barcode = new Intent(croxp01b02sActivity.this, croxpposipActivity.class);
                inf2_barcode.putExtra("la_pcode", ls_pcode);
                inf2_barcode.putExtra("la_stock_type", 1);
                // The entered number comes back in onActivityResult under REQUEST_POSI_NUM.
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });

        final Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save only once per screen
                if (li_save_sw == 0) {
                    // The flag is set before saving, so a second tap is ignored even when the
                    // upload fails; nothing in this class clears it.
                    li_save_sw = 1;
                    save_data1();
                }
            }
        });

        final EditText  edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard closed; the barcode arrives through hardware key
        // events.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press starts one lookup. Returning
                // true consumes the event.
                if ( event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode ==  KeyEvent.KEYCODE_ENTER)) {
                        action_key();
                        return true;
                    }
                }
                return false;
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                // data1_recalc parses this value with Integer.parseInt, so it must be a whole
                // number.
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Overwrites the tapped row's loaded quantity, then rebuilds the running totals
                // before redisplay.
                v_data1[ii_select].mk_su = ls_num;
                data1_recalc();
                viewlist_data1();
            }
        } else
        if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Example: a first position of "A0103005" and an entered "12" give "A0103012". The
                // entered number longer than ls_get_posi replaces it whole.
                if (ls_get_posi.length() > 0) {
                    // replace the tail of the first position with the entered number
                    ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length()-ls_num.length())) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                } else ls_first_posi = "";
                // Reloads the rows with the CR42 query, which sends ls_first_posi in place of the
                // barcode.
                retrieve_data1_seq();
            }
        }
    }

    /**
     * Rebuilds each row's cumulative to_su as a running sum of mk_su from row 0, stopping at the
     * first null mk_su. Example: mk_su 60, 40, 0 gives to_su 60, 100, 100; entering 50 in the
     * first row gives 50, 90, 90.
     */
    private void data1_recalc() {
        int li_to_su = 0;
        for (int i=0; true; i++) {
            if (v_data1[i].mk_su == null) break;
            li_to_su = li_to_su + Integer.parseInt(v_data1[i].mk_su);
            v_data1[i].to_su = String.valueOf(li_to_su);
        }
    }
    /**
     * Sets mk_su back to the planned wh_prodsu for every row whose to_su is nonzero, which undoes
     * number pad edits. Rows with to_su "0" keep their mk_su. The to_su values are left as they
     * are.
     */
    private void data1_set_mksu() {
        for (int i=0; true; i++) {
            if (v_data1[i].wk_su == null) break;
            if (Integer.parseInt(v_data1[i].to_su) !=0 ) {
                int li_mk_su = Integer.parseInt(v_data1[i].wh_prodsu);
                v_data1[i].mk_su = String.valueOf(li_mk_su);
            }
        }
    }

    /**
     * Handles Enter in the barcode field: stores the trimmed barcode for the CR12 query, reloads
     * the rows, and shows the product code and name.
     */
    private void action_key() {
        String ls_barcode = "";
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        ls_barcode = t_cbar.getText().toString().trim();
        ls_pbarcode = ls_barcode;
        // The work date becomes the first eight characters of la_seq, so la_seq must be at least
        // that long or substring throws. gs_date is later sent as wh_date and arg002.
        gs_date = la_seq.substring(0,8);
        Toast.makeText(this, gs_date, Toast.LENGTH_LONG).show();
        retrieve_data1();
        li_input = li_input + 1;
        // This runs after the reload. When rows came back, ls_pcode holds the cd_code of the last
        // parsed item; otherwise it still holds the value from the intent.
        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView)findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }
    }

    /**
     * Posts the loaded rows, then posts their total through save_data2, then reloads from the
     * server. Only the first post's reply decides the message and whether RESULT_OK is set.
     * Returns that reply.
     */
    private String save_data1() {

        // Sums mk_su over the rows whose to_su is nonzero, up to the first null wk_su. Example:
        // mk_su 60, 40, 0 with to_su 60, 100, 100 gives 100.
        li_mksu = 0;
        int li_su;
        for (int i=0; true; i++) {
            if (v_data1[i].wk_su == null) break;
            if (Integer.parseInt(v_data1[i].to_su) != 0) {
                li_su = Integer.parseInt(v_data1[i].mk_su);
                li_mksu = li_mksu + li_su;
            }
        }
        gs_database = "YUHAN";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        String l_url;
        // The URL carries dsancappv12.gS_en_user as utest1 and dsancappv12.gS_en_ckey as utest3;
        // the JSON goes in the upload body.
        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url,lXml);
        // Runs whatever the first reply was, and before the reload, while ls_pcode and li_mksu
        // still hold the values that were just saved.
        save_data2();
        // The reload clears v_data1 and redoes the allocation from the server's current data, so
        // the number pad edits are gone afterwards.
        retrieve_data1();

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다."+"-hist"+ls_seq, Toast.LENGTH_SHORT).show();
            final Intent intent = new Intent();
            // Only the result is set; the caller receives RESULT_OK when this screen finishes.
            setResult(RESULT_OK, intent);
        }

        return ls_seq;
    }

    /**
     * Posts one summary record with the product code, date, user, total li_mksu, department and
     * timestamp. json_mk_data2 sets the QueryCD to CR03 itself.
     */
    private String save_data2() {

        gs_database = "YUHAN";
        String ls_sql_type = "CR13";
        String Url = "anda/Anda_json_send.asp";
        String l_url;
        l_url = dsancappv12.gs_aurl + "/" + Url + "?" + "utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey;

        String lXml = json_mk_data2(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url,lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다."+"-mksu"+ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    public void retrieve_data1() {
                get_data1();
                viewlist_data1();
    }
    public void retrieve_data1_seq() {
        get_data1_seq();
        viewlist_data1();
    }
    /**
     * Clears every slot, then requests CR12 rows for the document sequence, product code and
     * scanned barcode, and parses them into v_data1. A "fail" result leaves the slots empty.
     * Always returns 1.
     */
    private int get_data1() {
        init_data1();

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url;
        l_url = dsancappv12.gs_aurl + "/" + Url  + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=CR12" + "&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode
                   +"&arg_num_003=" + ls_pbarcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data1(retr);

        return 1;
    }

    /**
     * Same as get_data1, but with at_type CR42 and the edited start position as the third
     * argument.
     */
    private int get_data1_seq() {
        init_data1();

        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url;
        l_url = dsancappv12.gs_aurl + "/" + Url  + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=CR42" + "&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode
                +"&arg_num_003=" + ls_first_posi;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data1(retr);

        return 1;
    }
    /**
     * Replaces every slot with a new empty object, so rows from an earlier load cannot show
     * through a shorter reply.
     */
    private void init_data1() {
        for (int im=0; im<v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Binds a single title row that uses the same row layout, keys and view ids as the detail
     * list, so the titles line up with the columns.
     */
    public void viewlist_head1() {
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "계획수량");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        map_head.put("sv_mkdate", "재조일자");
        map_head.put("sv_ssu", "재고수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu",
                        "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu,
                        R.id.t_mkdate, R.id.t_ssu});

        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }
    /**
     * Maps each filled slot to one list row: position, planned, loaded and cumulative quantities,
     * manufacturing date and stock. A new adapter is built on each call.
     */
    public void viewlist_data1() {
        int i = 0;
        data.clear();
        for (; true; i++) {
            if (v_data1[i].wk_su == null) break;
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            map.put("sv_mkdate", v_data1[i].wh_mkdate);
            map.put("sv_ssu", v_data1[i].wh_ssu);
            data.add(map);

        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu",
                        "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu,
                        R.id.t_mkdate, R.id.t_ssu});

        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    /**
     * One position row. All values are kept as strings from the XML and are parsed with
     * Integer.parseInt where used. Empty slots have every field null.
     */
    class data1 {
        String wk_su = null,
                wh_posi = null,
                wh_prodsu = null,
                wh_plt_su = null,
                mk_su = null,
                rownum = null,
                to_su = null,
                wh_mkdate = null,
                wh_ssu = null,
                wh_qrcode = null;
    }
    /**
     * Builds the upload body: QueryCD, Sabun from dsancappv12.gS_user, a Column list naming the
     * row keys, and an Argment array. It scans at most 800 slots. Example: mk_su 60, 0, 40 sends
     * two row objects.
     */
    private String json_mk_data1 (String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        int ii = 0;
        JSONObject jsonObject;
        for (ii = 0; ii < li_loop; ii++) {
            jsonObject = new JSONObject();
            try {
                // stop at the first row without a loaded quantity
                if  (v_data1[ii].mk_su == null) break;
                // Rows with a zero quantity are skipped; later rows with nonzero values are still
                // sent.
                if  (Integer.parseInt(v_data1[ii].mk_su) == 0) continue;
                // Company, type and target position are fixed. wh_tm and doc_seq both carry
                // la_seq.
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", "SA01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);

                jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                jsonObject.put("wh_fposi", v_data1[ii].wh_posi);
                jsonObject.put("wh_tposi", "00000000");

                jsonObject.put("wh_su", v_data1[ii].mk_su);
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", la_seq);
                jsonObject.put("doc_seq", la_seq);
                jsonObject.put("wh_qrcode", v_data1[ii].wh_qrcode);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD",la_type);
            json.put("Sabun",dsancappv12.gS_user);
            json.put("Column","cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, " +
                    "wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode" );


            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();

    }
    /**
     * Builds a one-element Argment array of positional arguments. arg005 is the number li_mksu,
     * and Sabun is gw_user rather than dsancappv12.gS_user.
     */
    private String json_mk_data2 (String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", ls_pcode);
            jsonObject.put("arg002", gs_date);
            jsonObject.put("arg003", "1111");
            jsonObject.put("arg004", gw_user);
            jsonObject.put("arg005", li_mksu);
            jsonObject.put("arg006", gs_dept);
            jsonObject.put("arg007", "");
            jsonObject.put("arg008", "");
            jsonObject.put("arg009", "");
            jsonObject.put("arg010", "0001");
            jsonObject.put("arg011", gs_tm);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD","CR03");
            json.put("Sabun",gw_user);
            json.put("Column","arg001, arg002, arg003, arg004, arg005, arg006," +
                    " arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = "";
        loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Parses the server XML. Each "items" element fills the next slot from index 0, and the work
     * quantity is spread over the rows in order. Returns 0 on a "fail" result, otherwise 1.
     */
    public int get_xml_data1(String xmlStr) {

        dsappclass ds = new dsappclass();
        int order_i = 0;
        int li_out_su =0, li_char = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // Reads the first "result" element's text; a value of "fail" returns before any
                // slot is written.
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) return 0;
                int  t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element)t_nodes.item(i);

                    v_data1[order_i].wk_su = ds.get_xml_data(t_element, "wk_su");
                    v_data1[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu");
                    v_data1[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    v_data1[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    v_data1[order_i].wh_ssu = ds.get_xml_data(t_element, "wh_ssu");
                    v_data1[order_i].rownum = ds.get_xml_data(t_element, "rownum");
                    v_data1[order_i].wh_qrcode = ds.get_xml_data(t_element, "wh_qrcode");
                    // The loaded quantity starts at "0" and is raised below only while work
                    // quantity is still unassigned.
                    v_data1[order_i].mk_su = "0";
                    v_data1[order_i].to_su = ds.get_xml_data(t_element, "to_su");
                    // spread the work quantity over the positions up to each stock quantity
                    if (Integer.parseInt(v_data1[order_i].wk_su) > li_out_su) {
                        // Example: wk_su 100 over stocks 60, 50, 30. The first row takes 60 (total
                        // 60), the second takes the remaining 40 (total 100), and the third gets
                        // plan 0 and mk_su 0; to_su becomes 60, 100, 100.
                        li_char = Integer.parseInt(v_data1[order_i].wh_ssu);
                        if ((Integer.parseInt(v_data1[order_i].wk_su) - li_out_su) > li_char) {
                            v_data1[order_i].wh_prodsu = v_data1[order_i].wh_ssu;
                            v_data1[order_i].mk_su = String.valueOf(li_char);
                            li_out_su = li_out_su+li_char;
                        } else {
                            v_data1[order_i].wh_prodsu = String.valueOf(Integer.parseInt(v_data1[order_i].wk_su) - li_out_su);
                            v_data1[order_i].mk_su = String.valueOf(Integer.parseInt(v_data1[order_i].wk_su) - li_out_su);
                            // The total now equals wk_su, so every later row takes the else
                            // branch.
                            li_out_su =Integer.parseInt(v_data1[order_i].wk_su) ;
                        }
                    } else {
                        v_data1[order_i].wh_prodsu = "0";
                    }
                    // Replaces the server's to_su with the running allocated total.
                    v_data1[order_i].to_su = String.valueOf(li_out_su);
                    // Overwritten for every item. After the loop ls_pcode holds the last item's
                    // code, and later queries and saves use it.
                    ls_pcode = ds.get_xml_data(t_element, "cd_code");
                    is_longname = ds.get_xml_data(t_element, "cd_longname");
                    // The first row's position is the base that the position button's entered
                    // number edits.
                    if (order_i == 0) ls_get_posi = v_data1[order_i].wh_posi;
                    order_i = order_i + 1;
                }
            } catch (SAXException e2) {
                e2.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }

    /**
     * Handles taps on the header row: shows the tapped index, sets mk_su back to the planned
     * quantity, and redisplays the detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener =
        new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String ls_row = "";
                int li_select = position;
                ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                data1_set_mksu();
                viewlist_data1();
                }
        };



}
