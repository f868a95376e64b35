/*
 * Runs a screen where barcodes are entered one at a time into a field; each is checked against a
 * server before it joins an in-memory batch, and a save button uploads the batch as JSON and then
 * checks it against the server's records. The Enter key on the field drives action_key, which
 * looks up the barcode through get_data1 and get_xml_data1, appends it to the fixed-size v_data1
 * array with set_data and redraws the list with viewlist_data1. save_data1 builds the payload with
 * json_mk_data1 and uploads it. It then reloads the day's records for the user into v_data2
 * through get_data2 and get_xml_data2, and verify_save marks each row Ok or Error. Both arrays are
 * filled contiguously from index 0, and the wk_save value of row 0 decides whether init_data1
 * keeps the batch or clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class jtp01b02Activity extends AppCompatActivity {
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private double ld_gps_rtn;
    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    // 1. Use the editor to store any changes
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Fixed capacity of v_data1 and v_data2; set_data, make_barcode_data, verify_save and
     * viewlist_data1 walk up to this bound but stop at the first row whose wk_barcode is null.
     */
    int v_data1_arry = 5000;
    /**
     * Stays 0 until onCreate first creates the row objects; init_data1 inspects row 0 only once
     * this is 1, because before that the array slots are still null.
     */
    public int v_data_init = 0;
    /**
     * Scanned batch; wk_save holds each row's status: null for an empty slot, Read after a scan,
     * then Ok or Error after verify_save.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Rows reported back by the server after a save, used by verify_save to check which scanned
     * barcodes arrived.
     */
    public data2[] v_data2 = new data2[v_data1_arry];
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
    private int li_mksu = 0;
    private String ls_pcode = "";
    /**
     * gs_date gets the compact day form, sent as arg_num_001 in the JT05 query; gs_tm gets the
     * full timestamp with its space removed, giving the pattern yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern a yields only the AM/PM marker of the default locale, which is stored in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b02);
        setTitle("선적프로그램(팔레트바코드)");
        // Retrieve the values
        mPreference = getSharedPreferences("velmerex", Context.MODE_PRIVATE);
        // 1. Use the editor to store any changes
        mEditPreference = mPreference.edit();
        // A stored user takes priority; nvl turns a missing key into an empty string, so the
        // equals test below never sees null.
        gw_user = nvl(mPreference.getString("gs_user", null));
        // 2.입력정보가 없으면 Global 정보를 가져와서 입력한다.
        if(gw_user.equals("")) {
            gw_user = nvl(dsancappv12.gS_user);
        }
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        // The lists and the save button are made non-focusable so that focus, and with it the
        // incoming key events, stays on the barcode field.
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);
        // Creates the row objects before anything reads them; the flag is set only afterwards, so
        // init_data1 skips its row-0 check on this first call.
        if(v_data_init == 0) {
            init_data1();
            v_data_init = 1;
        }
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1();
        // TYPE_NULL keeps the soft keyboard closed; text reaches the field as key events, and
        // Enter ends each entry.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
                               public boolean onKey(View v, int keyCode, KeyEvent event) {
                                   // If the event is a key-down event on the "enter" button
                                   if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                           (keyCode == KeyEvent.KEYCODE_ENTER)) {
                                       // Perform action on key press
                                       try {
                                       action_key();
                                       } catch(NullPointerException le) {
                                           // Any NullPointerException from the scan handling
                                           // finishes every activity in this task and then
                                           // terminates the process.
                                           ActivityCompat.finishAffinity(jtp01b02Activity.this);
                                           System.exit(0);
                                       }
                                       // Consuming Enter keeps it from reaching the field's
                                       // default handling.
                                       return true;
                                   }
                                   // Other keys return false, so default handling still types them
                                   // into the field and the barcode builds up there.
                                   return false;
                               }
                           });
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The returned sequence is ignored here; the toasts and the redrawn list show the
                // outcome.
                save_data1();
            }
        });

    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
    }

    /**
     * Runs one scan: it rejects empty input, network errors and barcodes the server does not
     * return, and otherwise adds the barcode to the batch with a success sound.
     */
    private void action_key() {
        dsappclass ds = new dsappclass();
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(jtp01b02Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // The result is #NET_ERR# only when the reply cannot be parsed; it is empty when the
        // server reports fail or sends no p_barcode, and that case is shown as already processed.
        String ls_rbarcode = get_data1(ls_barcode);
        if(ls_rbarcode.equals("#NET_ERR#")) {
            t_cbar.setText("");
            ds.play_1();
            Toast.makeText(jtp01b02Activity.this, "통신 오류로 확인하지 못했습니다. 다시 스캔하세요.", Toast.LENGTH_LONG).show();
            return;
        }
        if(ls_rbarcode.equals("")) {
            t_cbar.setText(""); //텍스트를 지운다.
            ds.play_1();
            Toast.makeText(jtp01b02Activity.this, "이미 처리된 자료입니다(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
            return;
        }
        // Order matters: init_data1 runs before set_data so that a batch whose row 0 is no longer
        // Read is cleared. For example, after rows were saved as Ok, the next scan starts a fresh
        // list at row 0 instead of appending.
        t_cbar.setText(""); //텍스트를 지운다.
        init_data1();
        set_data(ls_barcode);
        retrieve_data1();
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        ds.play_2();
    }

    /**
     * Appends to the first empty slot: with rows A and B filled, C goes to index 2 with status
     * Read. A barcode equal to an earlier row is rejected with a toast before any empty slot is
     * reached, and when all slots are filled with no match nothing is stored and no message
     * appears.
     */
    private void set_data(String arg_barcode) {
        String ls_barcode = arg_barcode;
        for(int im = 0; im < (v_data1_arry); im++) {
            if (v_data1[im].wk_barcode == null) {
                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_save = "Read";
                return;
            } else if (ls_barcode.equals(v_data1[im].wk_barcode)) {
                Toast.makeText(jtp01b02Activity.this, "이미 처리된 자료입니다." + ls_barcode, Toast.LENGTH_LONG).show();
                return;
            }
        }
        return;
    }

    /**
     * Joins the filled rows in order with commas, so rows A and B give "A,B"; an empty batch gives
     * an empty string.
     */
    private String make_barcode_data() {
        String ls_barcode = "";
        for(int im = 0; im < (v_data1_arry); im++) {
            if (v_data1[im].wk_barcode == null) {
                return ls_barcode;
            } else {
                if(im == 0) {
                    ls_barcode = ls_barcode + v_data1[im].wk_barcode;
                } else {
                    ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode;
                }
            }
        }
        return ls_barcode;
    }

    /**
     * Uploads the batch and returns the server's sequence string. An empty string or ten zeros
     * count as failure; any other value triggers a reload of the day's records and verification.
     */
    private String save_data1() {
        // Rows no longer "Read" are saved already; a second press must not upload them again.
        if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
            Toast.makeText(jtp01b02Activity.this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return "";
        }
        String ls_seq = null;
        gs_database = "astro";
        String ls_sql_type = "JT04";
        String Url = "anda/Anda_json_send.asp";
        // The user and key query parameters come from static fields of dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);
        if(ls_seq.equals("")) {
            Toast.makeText(jtp01b02Activity.this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
        } else if(ls_seq.equals("0000000000")) {
            Toast.makeText(jtp01b02Activity.this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(jtp01b02Activity.this, "자료가 저장 되었습니다." + ls_seq , Toast.LENGTH_SHORT).show();
            // get_data2 must run before verify_save so the comparison uses the freshly fetched
            // server rows; retrieve_data1 then redraws the new statuses.
            get_data2(ls_seq);
            verify_save();
            retrieve_data1();
        }
        return ls_seq;
    }

    /**
     * For each scanned row, searches v_data2 from the start: a matching barcode sets Ok, and
     * reaching an empty v_data2 slot first sets Error. For example, with batch A,B and server rows
     * A only, A becomes Ok and B hits the empty slot at index 1 and becomes Error. If every
     * v_data2 slot is filled and none matches, the status is left unchanged.
     */
    private void verify_save() {
        for(int im = 0; im < (v_data1_arry); im++) {
            if (v_data1[im].wk_barcode == null) {
                return;
            }
            String ls_barcode = v_data1[im].wk_barcode;
            for(int ii = 0; ii < (v_data1_arry); ii++) {
                if(v_data2[ii].wk_barcode == null) {
                    v_data1[im].wk_save = "Error";
                    break;
                }
                if(v_data2[ii].wk_barcode.equals(ls_barcode) ) {
                    v_data1[im].wk_save = "Ok";
                    break;
                }
            }
        }
    }

    public void retrieve_data1 () {
        viewlist_data1();
    }

    /**
     * Asks the server (at_type JT06) about one barcode, which is appended to the URL as is, and
     * returns what get_xml_data1 extracts from the reply.
     */
    private String get_data1(String arg_barcode) {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT06&arg_num_001=" + arg_barcode;
        dsappclass ds = new dsappclass();
        String retr = "";
        retr = ds.web(l_url);
        String ls_barcode = get_xml_data1(retr);
        return ls_barcode;
    }

    /**
     * Fetches the JT05 rows for gs_date and gw_user into v_data2 through get_xml_data2, and
     * returns 1 whatever the outcome.
     */
    private int get_data2(String arg_barcode) {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT05&arg_num_001=" + gs_date + "&arg_num_002=" + gw_user;
        dsappclass ds = new dsappclass();
        String retr = "";
        retr = ds.web(l_url);
        get_xml_data2(retr);
        return 1;
    }

    /**
     * Keeps the current batch while row 0 is still Read, so scans accumulate until they are saved.
     * Otherwise, and on the first call, it replaces every row with a fresh object and resets
     * v_data2 too.
     */
    private void init_data1() {
        if(v_data_init == 1) {
            if (v_data1[0].wk_save != null) {
                if (v_data1[0].wk_save.equals("Read")) {
                    return;
                }
            }
        }
        for(int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
        init_data2();
        return;
    }

    private void init_data2() {
        for(int im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
        return;
    }

    /**
     * Shows a single-row header in the ycl_sv_head list, using the same row layout as the detail
     * list but only its barcode column.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode", "바코드");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.jt_p01b02_row, new String[] {"sv_wk_barcode"}, new int[] {R.id.t_barcode});
        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
        return;
    }

    /**
     * Rebuilds the detail list from the rows up to the first empty one, binding each barcode and
     * its status to the row layout; it is called after every change to v_data1.
     */
    public void viewlist_data1() {
        data.clear();
        for(int i = 0; i < (v_data1_arry); i++) {
            if(v_data1[i].wk_barcode == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            map.put("sv_wk_save", v_data1[i].wk_save);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.jt_p01b02_row, new String[] {"sv_wk_barcode","sv_wk_save"}, new int[] {R.id.t_barcode, R.id.t_save});
        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    /**
     * Builds an object with QueryCD, Sabun, Column and Argment, where Argment holds one object per
     * filled row with BARCODE, DEPT_CD and RGSTID, so two scanned rows give a two-element array.
     * Sabun takes the global user from dsancappv12, which can differ from gw_user when a stored
     * preference exists.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray  jsonArray = new JSONArray();
        int li_loop = v_data1_arry;
        // Unlike the other loops, this one visits every slot and skips rows with a null barcode
        // rather than stopping at them.
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (v_data1[ii].wk_barcode != null) {
                    jsonObject.put("BARCODE",     v_data1[ii].wk_barcode);
                    jsonObject.put("DEPT_CD"    , dsancappv12.gs_dept);
                    jsonObject.put("RGSTID"     , gw_user);
                    jsonArray.put(jsonObject);
                }

            } catch(JSONException e) {
                // A failed put is only logged, and that row is left out of the array.
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type); //기본
            json.put("Sabun",   dsancappv12.gS_user); //기본
            json.put("Column",  "BARCODE,DEPT_CD,RGSTID");
            json.put("Argment", jsonArray);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String json_mk_data2(String la_type) {
        return "";
    }

    /**
     * Returns the p_barcode value of the first items element. It returns an empty string when the
     * result element reads fail, and #NET_ERR# when the XML cannot be parsed.
     */
    public String get_xml_data1(String xmlStr) {
        String ls_barcode = "";
        dsappclass ds = new dsappclass();
        InputSource t_is  = new InputSource();
        DocumentBuilder t_db  = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db  = t_dbf.newDocumentBuilder();
            Document t_doc      = null;
            NodeList t_nodes    = null;
            Element  t_element  = null;
            Element  t_reselement  = null;
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    return "";
                }
                t_element  = (Element) t_nodes.item(0);
                // With no items element, an empty one is created so that ds.get_xml_data is handed
                // an element rather than null.
                if (t_element == null) {
                    t_element = t_doc.createElement("items");
                }
                ls_barcode = ds.get_xml_data(t_element, "p_barcode");
            } catch (SAXException e) {
                e.printStackTrace();
                // This marker is the one action_key checks to tell a communication error apart
                // from an already processed barcode.
                return "#NET_ERR#";
            } catch (IOException ioe) {
                // An IOException falls through and returns the empty string, which action_key
                // reports as already processed.
                ioe.printStackTrace();
            }
        }catch(ParserConfigurationException e) {
            e.printStackTrace();
        }
        return  ls_barcode;
    }

    /**
     * Copies each items element into v_data2 starting at index 0: sl_scont14 fills both wk_pcode
     * and wk_barcode, and cnt fills wk_su. It returns 0 when the result is fail and 1 otherwise,
     * including after a parse error.
     */
    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is  = new InputSource();
       DocumentBuilder t_db  = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db  = t_dbf.newDocumentBuilder();
            Document t_doc      = null;
            NodeList t_nodes    = null;
            Element  t_element  = null;
            Element  t_reselement  = null;
            NodeList t_res = null;
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_res   = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    return 0;
                }

                int order_i = 0;
                int t_len = t_nodes.getLength();
                for(int i = 0; i < t_len; i++) {
                    t_element  = (Element) t_nodes.item(i);
                    v_data2[order_i].wk_pcode     = ds.get_xml_data(t_element, "sl_scont14");
                    v_data2[order_i].wk_su        = ds.get_xml_data(t_element, "cnt");
                    v_data2[order_i].wk_barcode   = ds.get_xml_data(t_element, "sl_scont14");
                    order_i++;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }catch(ParserConfigurationException e) {
            e.printStackTrace();
        }
        return  1;
    }

    /**
     * Attached to the header list in onCreate; a tap shows the tapped position and redraws the
     * detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select  = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(jtp01b02Activity.this.getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };

    /**
     * Maps null to an empty string and trims anything else, so callers can compare with equals
     * without a null check.
     */
    private String nvl(String arg_value) {
        if(arg_value == null) {
            return "";
        } else {
            return arg_value.trim();
        }
    }
    /**
     * Returns 0 for null or blank input. "12" gives 12; "1,234.5" fails parseInt, then has its
     * comma removed and parses as a double, giving 1234; "abc" gives 0.
     */
    private int toInt(String arg_value) {
        String ls = nvl(arg_value);
        if(ls.equals("")) return 0;
        try {
            return Integer.parseInt(ls);
        } catch(NumberFormatException nfe) {
            try {
                return (int) Double.parseDouble(ls.replace(",",""));
            } catch(NumberFormatException nferr) {
                return 0;
            }
        }
    }
    /**
     * One row of the scanned batch; only wk_barcode and wk_save are assigned in this class.
     */
    class data1 {
        String wk_barcode = null;
        String wk_pcode   = null;
        String wk_pname   = null;
        String wk_su      = null;
        String wk_save    = null;
    }

    /**
     * One row of the server's JT05 reply; verify_save compares only wk_barcode.
     */
    class data2 {
        String wk_barcode = null;
        String wk_pcode   = null;
        String wk_pname   = null;
        String wk_su      = null;
    }
}
