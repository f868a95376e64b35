/*
 * Scans box barcodes, looks each one up on a web service and collects the boxes of one warehouse
 * into a list that is uploaded and then printed as labels. An Enter key on the scan field runs
 * action_key, which calls get_data1 and get_xml_data1 to append a row to v_data1 and then redraws
 * the list and the detail fields. The save button runs save_data1, which sends make_xml wrapped by
 * json_mk_data1, confirms the upload with get_data2 and get_xml_data2, then opens a confirmation
 * dialog whose REQUEST_ACT_PRT result loads v_data2 through get_data3 and get_xml_data3 and prints
 * each entry. The two row arrays hold null elements until init_data1 or init_data2 fills them, and
 * a list ends at the first row whose key field is null.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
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

public class jtp01b15Activity extends AppCompatActivity {

    /**
     * Holds the single header row that viewlist_head1 shows above the data list.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Rebuilt from v_data1 on every call to viewlist_data1 and bound to the detail ListView.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private static final int MULTIPLE_PERMISSIONS = 101;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private Button b_ampm;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_PRT = 3;
    /**
     * Capacity of both v_data1 and v_data2; the loops over either array stop here or at the first
     * empty row, whichever comes first.
     */
    int v_data1_arry = 5000;
    public int v_data_init = 0;
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;

    private String ls_first_posi = "";
    private String ls_get_posi = "";

    private String ls_work_type = "";

    private String ls_ampm = "";

    private String ls_num1 = "0";
    private String ls_num2 = "0";

    private double ld_gps_rtn;

    /**
     * Scanned rows in scan order; a row with a null wk_su ends the list, so rows must be filled
     * without gaps.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data2[] v_data2 = new data2[v_data1_arry];

    private int li_mksu = 0;

    private String ls_dbarcode = "";
    private String ls_wh_cd = "";
    private String ls_cd_zan = "";
    /**
     * Written into the status column of every displayed row, so it reflects the state of the whole
     * list rather than of single rows.
     */
    private String ls_stat = "read";

    private View.OnClickListener m_ampm_listener;
    /**
     * 0 lets the save button run save_data1 and 1 blocks it.
     */
    public int li_popup = 0;
    public int li_in = 0;
    private String ls_bef_wh_cd = "";
    /**
     * Box barcode that the print step looks up; it is set after a confirmed save and then outlives
     * the cleared rows.
     */
    private String prt_barcode = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b10);

        setTitle("BOX  BARCODE");

        // The editor is kept but nothing below writes through it.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // The stored user wins; the shared value in dsancappv12 is used only when the preference
        // is missing or blank.
        gw_user = nvl(mPreference.getString("gs_user", null));
        if (gw_user.equals("")){
            gw_user = nvl(dsancappv12.gS_user);
        }

        // Must run before any code reads v_data1, because the array starts with null elements.
        init_data1();
        viewlist_head1();

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening, so text arrives as key events, and the
        // Enter key below ends each scan.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter starts a lookup; returning true consumes it so the
                // field does not insert a line break.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        action_key();
                    } catch (java.lang.NullPointerException e) {
                        ActivityCompat.finishAffinity(jtp01b15Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });


        Button b_verify = (Button) findViewById(R.id.b_verify);
        b_verify.setVisibility(View.GONE);
        Button b_barprt = (Button) findViewById(R.id.b_barprt);
        b_barprt.setFocusable(false);
        b_barprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation screen; its answer comes back through onActivityResult under
                // REQUEST_ACT_PRT.
                Intent inf2_barcode = new Intent(jtp01b15Activity.this,
                        getReturnActivity.class);
                inf2_barcode.putExtra("MSG", "바코드를 출력 하시겠습니까?.");
                startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // li_popup blocks a second save until the next scan resets it in
                        // action_key, or a save whose read-back finds no box resets it.
                        if (li_popup == 0){
                            li_popup = 1;
                            save_data1();
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Splits the quantity of the last row: the entered amount stays in one row and the
        // remainder moves to the next slot.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Prefixing "0" turns an empty entry into "0" and still parses a digit entry, for
                // example "4" becomes "04" and toInt gives 4; the stored text keeps the leading
                // zero.
                ls_num = "0" + ls_num;
                int li_num = toInt(ls_num);
                int li_addsu = 0;
                int li_zansu = toInt(ls_cd_zan);
                int i = 0;

                int li_lastsu = li_zansu;
                // Walks to the end of the list so li_lastsu holds the quantity of the last filled
                // row and i the first free slot.
                while (i < v_data1_arry) {
                    if (v_data1[i].wk_su == null) {
                        break;
                    }
                    li_lastsu = toInt(v_data1[i].wk_su);
                    li_addsu = li_addsu + li_lastsu;
                    i++;
                }
                // Nothing changes when the entered amount is equal to or larger than that
                // quantity, since no remainder would be left.
                if (li_lastsu <= li_num) {
                    return;
                }
                // split the last row's quantity into the entered amount and the remainder
                if (li_lastsu == li_zansu) {
                    i = 0;
                } else {
                    i--;
                }
                int li_di_su = li_lastsu - li_num;
                v_data1[i].wk_su = ls_num;
                i++;
                v_data1[i].wk_su = String.valueOf(li_di_su);
                viewlist_data1(ls_num);
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        } else if (requestCode == REQUEST_ACT_PRT) {
            if (resultCode == RESULT_OK) {
                // "1" is the positive answer of the confirmation screen; any other answer prints
                // nothing.
                String ls_answer = nvl(data.getStringExtra("DATA"));
                if (ls_answer.equals("1")) {
                    if (nvl(prt_barcode).equals("")){
                        Toast.makeText(getApplicationContext(),"출력할 바코드가 없습니다.",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // get_xml_data3 writes into existing v_data2 elements, so they must be
                    // recreated first; this also drops entries from an earlier print.
                    init_data2();
                    String ls_rxml = get_data3(prt_barcode);
                    get_xml_data3(ls_rxml);
                    // Prints one label per returned barcode, in the order the service listed them,
                    // until the first empty entry.
                    for (int i = 0; i < v_data1_arry; i++) {
                        if (v_data2[i].b_barcode == null) {
                            break;
                        }
                        String zpl = dsbarcode.dsparcode(v_data2[i].b_barcode);
                        dsprint.dsprint(this, zpl);
                    }
                }
            }
        }
    }

    private void action_key() {
        // A new scan always unlocks the save button again.
        li_popup = 0;
        ls_stat = "READ";
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        li_in += 1;
        dsappclass ds = new dsappclass();
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // Only the text before the first "@" is looked up, for example "B100@7" sends "B100"; the
        // full scanned text is kept for the message below.
        String[] ls_sp_code = ls_barcode.split("@");
        String ls_barcode1 = ls_sp_code[0];
        String retr = get_data1(ls_barcode1);
        get_xml_data1(retr);
        // get_xml_data1 leaves ls_dbarcode empty on a failed lookup or when a box from another
        // warehouse is refused while the list is still empty.
        if (ls_dbarcode.equals("")){
            t_cbar.setText("");
            ds.play_1();
            Toast.makeText(this,"Box barcode 번호가 없는 자료입니다(" + ls_barcode + ").",Toast.LENGTH_LONG).show();
            return;
        }
        // Redraws every row from v_data1 and then shows the fields of the last accepted box, which
        // after a refused box is the earlier one.
        viewlist_data1("0");
        display();
        if (ls_barcode1.equals("")){
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");
    }

    /**
     * Shows the warehouse, box barcode and remaining quantity left by the last call to
     * get_xml_data1.
     */
    private void display() {
        TextView t_pcode = (TextView) findViewById(R.id.at_pcode);
        TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename);
        TextView t_su = (TextView) findViewById(R.id.at_su);
        t_pcode.setText(ls_wh_cd);
        t_pcodename.setText(ls_dbarcode);
        t_su.setText(ls_cd_zan);
    }

    /**
     * The header uses the same row layout as the data list but lives in its own ListView, so it
     * stays in place while the data list is replaced.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode", "바코드");
        map_head.put("sv_wk_su", "수량");
        map_head.put("sv_st", "상태");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.jt_p01b10_row, new String[]{"sv_wk_barcode", "sv_wk_su", "sv_st"}, new int[]{
                R.id.t_barcode, R.id.t_save, R.id.t_err});
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
        lv_head.setFocusable(false);
    }

    /**
     * Builds one map per filled row until the first null wk_su, then replaces the adapter; the
     * argument is not read.
     */
    public void viewlist_data1(String la_num) {

        data.clear();
        int i = 0;
        while (i < v_data1_arry) {
            if (v_data1[i].wk_su == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            // The key "sv_wk_save" feeds the quantity column R.id.t_save, the same column the
            // header labels with "sv_wk_su".
            map.put("sv_wk_save", v_data1[i].wk_su);
            map.put("sv_st", ls_stat);

            data.add(map);
            i++;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.jt_p01b10_row, new String[]{"sv_wk_barcode", "sv_wk_save",
                "sv_st"}, new int[]{R.id.t_barcode,
                R.id.t_save, R.id.t_err});

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    /**
     * Returns the sequence text from the upload. On either upload error the rows stay and li_popup
     * stays 1, so the button is blocked until the next scan.
     */
    private String save_data1() {
        gs_database = "astro";
        String ls_sql_type = "JT54";
        String Url = "anda/Anda_json_MANU.asp";
        // The user and key in the query string come from static fields of dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        // The row XML travels as a string value inside the JSON body built by json_mk_data1.
        String lXml = make_xml();
        lXml = json_mk_data1(ls_sql_type, lXml);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url,lXml);
        if (ls_seq.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return ls_seq;
        }
        // An all-zero sequence is handled as a failed save, just like an empty reply.
        if (ls_seq.equals("0000000000")){
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
            return ls_seq;
        }
        // The upload is confirmed by looking the box barcode up again. An empty result marks the
        // rows as error and keeps them, so the same list can be saved again.
        String ls_rxml = get_data2(ls_dbarcode);
        String ls_d_barcode = get_xml_data2(ls_rxml);
        if (ls_d_barcode.equals("")) {
            ls_stat = "error";
            li_popup = 0;
            viewlist_data1(ls_num1);
            Toast.makeText(this, "자료가 를 다시저장 하여 주세요." + ls_seq, Toast.LENGTH_SHORT).show();
            return ls_seq;
        } else {
            ls_stat = "ok";
            viewlist_data1(ls_num1);
            Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
            Intent inf2_barcode = new Intent(this,
                    getReturnActivity.class);
            inf2_barcode.putExtra("MSG", "바코드를 출력 하시겠습니까?.");
            startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);
        }
        // This is read before init_data1, which replaces every row. The print dialog opened above
        // uses this value when it returns.
        prt_barcode = nvl(v_data1[0].wk_barcode);
        // Clearing the rows also clears ls_bef_wh_cd, so the next scan may start a list in any
        // warehouse.
        init_data1();
        return ls_seq;
    }

    /**
     * Builds {"QueryCD": type, "Sabun": user, "Column": "DATA", "Argment": [{"DATA": data}]}; the
     * JSON library escapes the quotes of the XML inside the string value.
     */
    private String json_mk_data1(String la_type, String la_data) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("DATA", la_data);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "DATA");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Looks up one box with query type JT52 and returns the raw reply text that get_xml_data1
     * parses.
     */
    private String get_data1(String arg_barcode) {
        gs_database = "james";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT52&arg_num_001=" + arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return retr;
    }

    /**
     * Looks up the box with query type BA02; save_data1 uses the first barcode of the reply to
     * confirm the upload.
     */
    private String get_data2(String arg_barcode) {
        gs_database = "james";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=BA02&arg_num_001=" + arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return retr;
    }

    /**
     * Sends the same BA02 request as get_data2; here the reply is read in full by get_xml_data3 to
     * list the labels to print.
     */
    private String get_data3(String arg_barcode) {
        gs_database = "james";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=BA02&arg_num_001=" + arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return retr;
    }

    /**
     * Parses a JT52 reply, appends the box as a new row when it matches the list's warehouse and
     * returns the box barcode. action_key ignores the return value and reads the fields instead.
     */
    public String get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();

        // Cleared first so that a "fail" result or a parse error leaves all three fields empty.
        ls_dbarcode = "";
        ls_wh_cd = "";
        ls_cd_zan = "";

        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        Document t_doc;
        NodeList t_nodes;

        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return "";
                }

                Element t_element = (Element) t_nodes.item(order_i);
                if (t_element == null) {
                    t_element = t_doc.createElement("items");
                }
                ls_dbarcode = ds.get_xml_data(t_element,"b_barcode");
                ls_wh_cd = ds.get_xml_data(t_element,"wh_cd");
                ls_cd_zan = ds.get_xml_data(t_element,"cd_zan");
                if (ls_dbarcode.equals("")){
                    return "";
                }
                // An empty remainder is stored as "0" so the row and the detail field show a
                // number.
                if (ls_cd_zan.equals("")){
                    ls_cd_zan = "0";
                }
                // Finds the first free slot, for example i = 2 when two rows are already filled.
                int i = 0;
                while (i < v_data1_arry) {
                    if (v_data1[i].wk_su == null) {
                        break;
                    }
                    i++;
                }
                // The first accepted box fixes the warehouse for the whole list until init_data1
                // clears it.
                if (ls_bef_wh_cd.equals("")){
                    ls_bef_wh_cd = ls_wh_cd;
                }
                // all scanned boxes must come from the same warehouse
                if (!ls_bef_wh_cd.equals(ls_wh_cd) || ls_wh_cd.equals("")) {
                    Toast.makeText(this, ls_wh_cd + "(" + ls_bef_wh_cd + ")재고의 창고가 다릅니다.", Toast.LENGTH_LONG).show();
                    // the refused box is not kept: the last accepted one stays for the save
                    if (i > 0) {
                        ls_dbarcode = v_data1[i - 1].wk_barcode;
                        ls_wh_cd = ls_bef_wh_cd;
                        ls_cd_zan = v_data1[i - 1].wk_su;
                    }
                    return "";
                }
                // The new row is written only after the warehouse check has passed.
                v_data1[i].wk_barcode = ls_dbarcode;
                v_data1[i].wk_wh_cd = ls_wh_cd;
                v_data1[i].wk_su = ls_cd_zan;


            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // Empty after a parse error, because the fields were cleared at the start.
        return ls_dbarcode;
    }

    /**
     * Returns the b_barcode of the first items element, or "" for a "fail" result, a reply without
     * items or a parse error.
     */
    public String get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();
        String ls_cbarcode = "";
        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        Document t_doc;
        NodeList t_nodes;

        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "";
                }

                Element t_element = (Element) t_nodes.item(order_i);
                if (t_element == null) {
                    t_element = t_doc.createElement("items");
                }
                ls_cbarcode = ds.get_xml_data(t_element,"b_barcode");


            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return ls_cbarcode;
    }

    /**
     * Copies every items element into v_data2 from index 0 in reply order; the return value is
     * always "".
     */
    public String get_xml_data3(String xmlStr) {
        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        Document t_doc;
        NodeList t_nodes;
        NodeList t_res;

        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "";
                }

                // Each element takes the next slot, so a reply with three items fills slots 0 to 2
                // and leaves slot 3 empty as the end marker.
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data2[order_i].b_barcode = ds.get_xml_data(t_element, "b_barcode");
                    v_data2[order_i].cnt = ds.get_xml_data(t_element, "cnt");
                    order_i++;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Puts a fresh empty row in every slot, which leaves a list of length zero, and forgets the
     * warehouse of the previous list.
     */
    private void init_data1() {
        int im = 0;
        while (im < v_data1_arry) {
            v_data1[im] = new data1();
            im++;
        }
        ls_bef_wh_cd = "";
    }

    /**
     * One scanned box: its barcode, warehouse and quantity as text; a null wk_su marks the slot as
     * unused.
     */
    class data1 {
        String wk_su = null;
        String wk_barcode = null;
        String wk_wh_cd = null;

    }

    /**
     * This writes one Barcode element per filled row. The Barcode attribute is always the last
     * accepted box barcode, and D_seq numbers the rows from 1.
     */
    private String make_xml() {
        StringBuilder sb = new StringBuilder();
        // An empty list still produces the wrapper "<Barcodes></Barcodes>" with no Barcode
        // elements.
        sb.append("<Barcodes>");
        int i = 0;
        while (i < v_data1_arry) {
            if (v_data1[i].wk_su == null) {
                break;
            }
            sb.append("<Barcode Barcode=\"");
            sb.append(ls_dbarcode);
            sb.append("\">");
            sb.append("<Barcode>");
            sb.append(v_data1[i].wk_barcode);
            sb.append("</Barcode>");
            sb.append("<D_num>");
            // D_num carries the row quantity, including any split made in onActivityResult, and
            // RGSDIT carries the shared user value.
            sb.append(v_data1[i].wk_su);
            sb.append("</D_num>");
            sb.append("<D_seq>");
            sb.append(i+1);
            sb.append("</D_seq>");
            sb.append("<RGSDIT>");
            sb.append(dsancappv12.gS_user);
            sb.append("</RGSDIT>");
            sb.append("</Barcode>");
            i++;
        }
        sb.append("</Barcodes>");
        String xml = sb.toString();
        return xml;
    }

    /**
     * One entry to print: a barcode and its count; a null b_barcode ends the list for the print
     * loop.
     */
    class data2 {
        String b_barcode = null;
        String cnt = null;


    }

    /**
     * Needed before each parse of a print list, because get_xml_data3 writes fields of existing
     * elements.
     */
    private void init_data2() {
        int im = 0;
        while (im < v_data1_arry) {
            v_data2[im] = new data2();
            im++;
        }
    }

    /**
     * Maps null to "" and trims everything else, for example " B100 " becomes "B100".
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        }
        String ls = s.trim();
        return ls;
    }

    /**
     * Tries a plain integer first, then a decimal with commas removed, truncated toward zero:
     * "1,234" gives 1234, "12.7" gives 12, and null, blank or "abc" give 0.
     */
    private int toInt(String s) {
        int li_rtn = 0;
        String ls = nvl(s);
        if (ls.equals("")) {
            return li_rtn;
        }

        try {
            li_rtn = Integer.parseInt(ls);
        } catch (NumberFormatException e) {
            try {
                li_rtn = (int) Double.parseDouble(ls.replace(",", ""));
            } catch (NumberFormatException e1) {
                li_rtn = 0;
            }
        }
        return li_rtn;
    }
}
