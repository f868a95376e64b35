/*
 * Runs a scan-and-register screen: a hardware scanner types a barcode into an input field, and
 * ENTER starts processing it. action_key rewrites the scan to 30 characters and checks it against
 * the server in a fixed order: H006 for an earlier processing date, H019 for quantity and outgoing
 * department, 0046 for the product name, and H007 for an existing registration. It then builds two
 * JSON payloads, HR37 and HS37. Two AsyncTasks upload these through dsappclass and confirm each
 * one by querying H006 again. The first confirmation appends a line to a log file and pushes the
 * barcode onto a 20-slot recent list shown in the ListView. The gs_ fields carry state between
 * these steps, and ii_work blocks new scans while one is in progress.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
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

public class hlbar06Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    /**
     * Single shared Toast reused by showToast; being static, it outlives this activity instance,
     * and each new message replaces the text on screen instead of queuing another toast.
     */
    private static Toast stoast;
    /**
     * Recent-scan list of 20 slots with the newest at index 0; the array starts with null entries,
     * so init_barsum must fill it before viewlistmk or viewlist touch it.
     */
    public c_order[] myOrder = new c_order[20];

    // url,ds_en_ckey,ds_en_userid,ds_en_pass
    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Opened in onCreate from the private preferences file "velmerex"; the login fields below are
     * read from it.
     */
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    public c_bardata[] c_bardata = new c_bardata[201];

    public String gs_url = null;
    /**
     * Holds the preference stored under ds_en_ckey, not one named gs_pass; it is sent as utest3 on
     * every request URL.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    /**
     * Company code shown at the top of the screen; action_key refuses to work unless it contains
     * "HG", and both payloads derive sl_indept from it.
     */
    public String gs_database = null;
    /**
     * Sent as utest1 on every request URL, after onCreate strips its newlines.
     */
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;

    public String gs_date = null;
    public String gs_tm = null;
    public String gs_indept = null;
    /**
     * Starts as "00000001" in onCreate, then get_xml_barmake overwrites it with SL_INDEPT from
     * each H019 reply, so the payloads and the H012 query send the value from the latest lookup.
     */
    public String gs_outdept = null;
    public String gs_mitpdp = null;
    /**
     * Quantity as text: the SL_SU number from the H019 reply, set by action_key, sent as sl_su in
     * both payloads and as arg_num_005 of H012, and shown by viewlistmk as the row quantity.
     */
    public String gs_moq = null;
    /**
     * Product name from CD_NAME of the 0046 reply; viewlistmk stores it per row and falls back to
     * an empty string when no lookup has set it.
     */
    public String gs_name = null;
    /**
     * Raw scan as typed, before action_key rewrites it; H019 is queried with this form, and both
     * payloads send it as cd_rbarcode.
     */
    public String gs_obarcode = null;
    /**
     * Rewritten 30-character barcode of the scan in progress; action_key clears it first and sets
     * it only after json_mk succeeds, so it stays empty whenever a check fails, and the onKey
     * listener then starts no upload.
     */
    public String gs_barcode = null;
    /**
     * Last barcode whose upload was confirmed; it is reset to empty before each pair of tasks
     * starts, so whichever task confirms first records the scan, and the other returns early
     * instead of logging and listing it a second time.
     */
    public String gs_done_barcode = "";
    public String gs_rbarcode = null;
    public int REQUEST_ACT_Bindpet = 21;
    public int REQUEST_ACT_Boutdpet = 22;
    public int REQUEST_PROCESS = 23;
    public int REQUEST_ACT_DO = 24;
    /**
     * Set to 1 while a scan is being processed and to 0 when the scanner may send the next one.
     */
    private int ii_work = 0;

    /**
     * The compact date is sent as sl_date and as arg_num_002 of H007, and the time format below is
     * sent as sl_tm; both are filled from one Date object, so they describe the same moment.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * HH is the 24-hour clock, so the hour runs 00..23, as in save_file.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private EditText edit_cbar;

    private TextView t_cbar;

    /**
     * HS37 payload built by json_mk and uploaded by MyAsyncTask.
     */
    private String lXml;
    /**
     * HR37 payload built by json_mk_rtn and uploaded by MyAsyncTask_rtn.
     */
    private String lXml_rtn;
    /**
     * Row maps behind the ListView; viewlist rebuilds it from myOrder, and update_list replaces
     * single rows in place.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (gs_url == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_hlbar04);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setTitle("한일이체입고(FROM 부천) 프로그램");

            mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
            mEditPreference = mPreference.edit();
            gs_url = mPreference.getString("gs_url", null);
            gs_pass = mPreference.getString("ds_en_ckey", null);
            gs_ckey = mPreference.getString("gs_ckey", null);
            gw_user = mPreference.getString("gs_user", null);
            gs_database = mPreference.getString("gs_database", null);
            ds_en_userid = mPreference.getString("ds_en_userid", null);
            ds_en_pass = mPreference.getString("ds_en_pass", null);

            // Newlines are stripped because both values are concatenated into every request URL;
            // each must exist in the preferences, since replace is called on them directly.
            ds_en_userid = ds_en_userid.replace("\n", "");
            gs_pass = gs_pass.replace("\n", "");

        }
        // Dates are set at screen start so the b_do button has an sdate before the first scan;
        // action_key refreshes them for each scan.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        TextView t_out = (TextView) findViewById(R.id.textView_outdept);
        edit_cbar = (EditText) findViewById(R.id.cbar);
        ListView listView = (ListView) findViewById(R.id.barcode);
        t_cbar = (TextView) findViewById(R.id.st_result);

        // TYPE_NULL keeps the soft keyboard closed; the scanner's key events still fill the field
        // and end with ENTER.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // Keeping the list unfocusable leaves focus on the scan field, where the key listener is
        // attached.
        listView.setFocusable(false);

        t_out.setText(gs_database);

        // gs_indept keeps this value and is sent as sl_dept, while gs_outdept is replaced by each
        // H019 lookup.
        gs_indept = "00000001";
        gs_outdept = "00000001";
        // Must run before any scan, since viewlistmk and viewlist dereference every myOrder slot.
        init_barsum();
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an ENTER key-down finishes a scan; other keys return false, so the field
                // handles them as normal text input.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // ii_work stays 1 from here until a check in action_key fails or the HS37
                    // task's onPostExecute resets it; scans arriving meanwhile are cleared and ignored.
                    if (ii_work == 1) {
                        edit_cbar.setText("");
                        return true;
                    }
                    ii_work = 1;

                    String ls_barcode = edit_cbar.getText().toString().trim();

                    // Shorter codes are cleared and ignored; the flag goes back to 0 so the next
                    // ENTER is handled.
                    if (ls_barcode.length() < 20) {
                        edit_cbar.setText("");
                        ii_work = 0;
                        return true;
                    }

                    // action_key runs its server checks synchronously on this thread; its boolean
                    // is not used here, and the outcome is read from gs_barcode instead.
                    action_key(ls_barcode);
                    edit_cbar.setText("");

                    // gs_barcode is non-empty only when every check passed and both payloads were
                    // built; every failing path has already set ii_work back to 0. The HR37 task
                    // is started before the HS37 task.
                    if (!gs_barcode.equals("")) {
                        gs_done_barcode = "";
                        new MyAsyncTask_rtn().execute();
                        new MyAsyncTask().execute();
                    }
                    return true;
                }
                return false;
            }

        });
        Button b_do = (Button) findViewById(R.id.b_do);
        b_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens hlbarrtnActivity with type "HR11", the current gs_date and the user, under
                // request code REQUEST_ACT_DO.
                Intent inf2_barcode = new Intent(hlbar06Activity.this, hlbarrtnActivity.class);
                inf2_barcode.putExtra("stype", "HR11");
                inf2_barcode.putExtra("sdate", gs_date);
                inf2_barcode.putExtra("suser", gw_user);
                startActivityForResult(inf2_barcode, REQUEST_ACT_DO);

            }
        });


    }


    /**
     * Results from hlbarrtnActivity arrive here; the body is empty, so nothing on this screen
     * changes when it returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
    }


    /**
     * Validates one scan and prepares its uploads. Each failing check shows a message (except the
     * H007 one), sets ii_work to 0 and returns, leaving gs_barcode empty. The order is: length,
     * company code, earlier processing date, H019 quantity (0 stops), then H007, which must answer
     * 900.
     */
    private boolean action_key(String aBarcode) {
        // A fresh timestamp for each scan, so sl_date, sl_tm and the H007 date all belong to this
        // scan.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_barcode = "";
        String ls_barcode = "";
        int li_rtn = 0;
        String rtn = null;
        ls_barcode = aBarcode;
        gs_obarcode = ls_barcode;
        // characters 6..11 of the scanned barcode are replaced by the fixed code "000003"; a
        // label has 30 characters, so a shorter scan is refused
        if (ls_barcode.length() < 30) {
            alter_msg("BARCODE 오류입니다.");
            ii_work = 0;
            return true;
        }
        // Example: the scan ABCDEFGHIJKLMNOPQRSTUVWXYZ0123 becomes ABCDEF000003MNOPQRSTUVWXYZ0123;
        // any characters after the 30th are dropped, so the result is always 30 characters long.
        ls_barcode = ls_barcode.substring(0, 6) + "000003" + ls_barcode.substring(12, 30);
        if (ls_barcode.equals("")) {
            ii_work = 0;
            return true;
        }

        if (!gs_database.contains("HG")) {
            alter_msg("로그인을다시 하여 사업장정보를 바르게 입력하세요.");
            ii_work = 0;
            return false;
        }


        // H006 returns the date under which this barcode was already processed; any non-empty
        // answer marks the scan as a repeat, and it is refused with that date in the message.
        String ls_date = get_barcode_date(ls_barcode);
        if (!ls_date.equals("")) {
            Toast.makeText(getApplicationContext(), ls_date + "의 날자로 이미 처리된 Data입니다.", Toast.LENGTH_SHORT).show();
            ii_work = 0;
            return false;
        }
        // Returns the SL_SU quantity from H019, or 0 when the reply says fail, has no items or
        // holds a non-number; on the way it sets gs_outdept and, when the result is non-zero,
        // gs_name and gs_mitpdp.
        li_rtn = get_barcode_make(ls_barcode);
        if (li_rtn == 0) {
            alter_msg("바코드 생산정보나 구매정보가 없습니다.");
            ii_work = 0;
            return true;
        }
        gs_moq = String.valueOf(li_rtn);
        // 900 means no row or a different barcode, 1 means the same barcode is already registered,
        // and 0 means a parse error; only 900 lets the scan continue, and the other answers stop
        // it without a message.
        li_rtn = get_barcode_chk(ls_barcode, gs_date);
        if (li_rtn != 900) {
            ii_work = 0;
            return true;
        }

        // json_mk and json_mk_rtn return "0" only for a null barcode; otherwise they return the
        // JSON text.
        rtn = json_mk(ls_barcode);
        if (rtn == "0") {
            ii_work = 0;
            return false;
        }
        lXml = rtn;
        gs_barcode = ls_barcode;


        rtn = json_mk_rtn(ls_barcode);
        if (rtn == "0") {
            ii_work = 0;
            return false;
        }
        lXml_rtn = rtn;

        return true;

    }

    /**
     * Pushes a barcode onto the top of myOrder. The loop runs from the bottom so each slot is
     * copied onward before it is overwritten. It copies only sl_cont1, prod_nm and cd_zan, and
     * only from slots that hold a barcode, so slot 19's entry is lost. Example: after scans A, B
     * and C, slot 0 holds C, slot 1 holds B and slot 2 holds A.
     */
    private void viewlistmk(String aBarcode) {
        int j;
        for (j = 19; j > 0; j--) {

            if (myOrder[j - 1].sl_cont1 != null) {
                myOrder[j].sl_cont1 = myOrder[j - 1].sl_cont1;
                myOrder[j].prod_nm = myOrder[j - 1].prod_nm;
                myOrder[j].cd_zan = myOrder[j - 1].cd_zan;
            }
        }

        if (aBarcode == null) {
            alter_msg("BARCODE 오류입니다.");
            return;
        }

        if (gs_name == null) gs_name = "";
        // A missing quantity is shown as 0 after a warning toast.
        if (gs_moq == null) {
            alter_msg("GS_MOQ 오류입니다.");
            gs_moq = "0";
        }

        myOrder[0].sl_cont1 = aBarcode;
        myOrder[0].prod_nm = gs_name;
        myOrder[0].cd_zan = gs_moq;

    }


    /**
     * Builds the HS37 request: an object with QueryCD, Sabun (the user), Column and Argment, where
     * Argment is a one-element array holding the row, and Column names the row's eleven keys. A
     * JSONException is printed, and whatever was built so far is still returned. With org.json,
     * putting a null value removes the key, so a null user or quantity leaves that field out.
     */
    private String json_mk(String aBarcode) {
        JSONObject json = new JSONObject();
        JSONArray jar = new JSONArray();
        JSONObject jo = new JSONObject();

        try {
            if (aBarcode == null) return "0";
            jo.put("cd_barcode", aBarcode);
            jo.put("cd_comp", gs_database);
            jo.put("sl_date", gs_date);
            jo.put("sl_tm", gs_tm);
            jo.put("sl_user", gw_user);
            jo.put("sl_su", gs_moq);
            jo.put("sl_dept", gs_indept);
            // Derived from the company code: for gs_database "HG01" this would send "HG01-100017".
            jo.put("sl_indept", gs_database + "-100017");
            jo.put("sl_outdept", gs_outdept);
            jo.put("sl_line", "line");
            jo.put("cd_rbarcode", gs_obarcode);
            jar.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "HS37");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");
            json.put("Argment", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    /**
     * Builds the same row as json_mk, field for field; only QueryCD differs (HR37 instead of
     * HS37), so a change to one row layout must be copied to the other.
     */
    private String json_mk_rtn(String aBarcode) {
        JSONObject json = new JSONObject();
        JSONArray jar = new JSONArray();
        JSONObject jo = new JSONObject();

        try {
            if (aBarcode == null) return "0";
            jo.put("cd_barcode", aBarcode);
            jo.put("cd_comp", gs_database);
            jo.put("sl_date", gs_date);
            jo.put("sl_tm", gs_tm);
            jo.put("sl_user", gw_user);
            jo.put("sl_su", gs_moq);
            jo.put("sl_dept", gs_indept);
            jo.put("sl_indept", gs_database + "-100017");
            jo.put("sl_outdept", gs_outdept);
            jo.put("sl_line", "line");
            jo.put("cd_rbarcode", gs_obarcode);
            jar.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "HR37");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");
            json.put("Argment", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    /**
     * Rebinds the ListView to a fresh adapter over data, then replaces one row with a map from
     * myOrder[row], where order, read and zan all show its cd_zan and nm shows the current
     * gs_name. A row outside 0..count-1 leaves data unchanged, and count comes from data, so rows
     * exist only after viewlist has filled it.
     */
    private void update_list(int row, int amnt) {
        int count;

        SimpleAdapter sa = null;

        sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[]{
                        "code",
                        "nm",
                        "order",
                        "read",
                        "zan"
                },
                new int[]{
                        R.id.t_fcode,
                        R.id.t_tosu,
                        R.id.textView_order,
                        R.id.textView_read,
                        R.id.textView_zan
                });
        ListView list = (ListView) findViewById(R.id.barcode);
        list.setAdapter(sa);

        count = sa.getCount();

        if ((row > -1) && (row < count)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", gs_name);
            map.put("order", myOrder[row].cd_zan);
            map.put("read", myOrder[row].cd_zan);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row, map);
            sa.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds data from slots 0 to 18 of myOrder, so 19 rows appear and slot 19 is kept but never
     * shown; read and zan are always "0". A new adapter is set on every call.
     */
    private void viewlist() {
        int i;
        data.clear();
        for (i = 0; i < 19; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);
            map.put("order", myOrder[i].cd_zan);
            map.put("read", "0");
            map.put("zan", "0");
            data.add(map);
        }
        SimpleAdapter sa = null;

        sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[]{
                        "code",
                        "nm",
                        "order",
                        "read",
                        "zan"
                },
                new int[]{
                        R.id.t_fcode,
                        R.id.t_tosu,
                        R.id.textView_order,
                        R.id.textView_read,
                        R.id.textView_zan
                });
        ListView list = (ListView) findViewById(R.id.barcode);
        list.setAdapter(sa);
    }

    /**
     * Sends H007 with the rewritten barcode and the scan date, with all values concatenated into
     * the query string as they stand, and lets get_xml_barsum turn the XML reply into 900, 1 or 0.
     */
    public int get_barcode_chk(String aBarcode, String aSldate) {
        String retr;
        String ls_sql_type;
        String Url;
        String ls_Parm = "";
        String l_url = null;
        int il_rtn = 0;

        ls_sql_type = "H007";
        Url = "anda/anda_xml.asp";
        ls_Parm = aBarcode;
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm +"&arg_num_002=" + aSldate;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        il_rtn = get_xml_barsum(retr, aBarcode);
        return il_rtn;
    } 
    /**
     * Queries H019 with the raw scan in gs_obarcode, not the rewritten aBarcode, and returns its
     * SL_SU quantity. Only when that is non-zero does it also run the 0046 lookup; that lookup's
     * return value is dropped, and its effect is to set gs_name and gs_mitpdp.
     */
    public int get_barcode_make(String aBarcode) {
        String retr;
        String ls_sql_type;
        String Url;
        String ls_Parm = "";
        String l_url = null;
        int il_rtn = 0;

        ls_sql_type = "H019";
        Url = "anda/anda_xml.asp";
        ls_Parm = gs_obarcode;

        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;


        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        il_rtn = get_xml_barmake(retr);
        if (il_rtn == 0) {
            return 0;
        }

        get_barcode_moq(aBarcode);
        return il_rtn;
    }

    /**
     * Reads the first result and items elements of the reply. A fail result or a missing items
     * element gives 0. Otherwise SL_INDEPT goes into gs_outdept before SL_SU is parsed, so a
     * non-numeric SL_SU still changes gs_outdept while returning 0. An SL_SU of 0 cannot be told
     * apart from a failure.
     */
    private int get_xml_barmake(String xmlStr) {

        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        Document t_doc = null;
        NodeList t_nodes, t_res;
        Element t_element, t_reselement;
        String t_value_reselement = null;
        String t_value_sl_su = null;
        int li_rtn = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new org.xml.sax.InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_nodes.item(0);

                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_reselement.equals("fail")) return 0;

                if (t_element == null) return 0;
                NodeList sl_indept = t_element.getElementsByTagName("SL_INDEPT");
                Element e_sl_indept = (Element) sl_indept.item(0);
                gs_outdept = MenuActivity.getCharacterDataFromEmlement(e_sl_indept);

                NodeList sl_su = t_element.getElementsByTagName("SL_SU");
                Element e_sl_su = (Element) sl_su.item(0);
                t_value_sl_su = MenuActivity.getCharacterDataFromEmlement(e_sl_su);


                li_rtn = Integer.parseInt(t_value_sl_su);
                return li_rtn;
            } catch (org.xml.sax.SAXException | java.io.IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Looks up the product by the first six characters of the barcode, which the rewrite in
     * action_key leaves unchanged; aBarcode needs at least six characters, or substring throws.
     */
    public int get_barcode_moq(String aBarcode) {
        String retr;
        String ls_sql_type;
        String Url;
        String ls_Parm = "";
        String l_url = null;
        int il_rtn = 0;
        String ls_pcode = null;

        ls_pcode = aBarcode.substring(0, 6);
        ls_sql_type = "0046";
        Url = "anda/anda_xml.asp";
        ls_Parm = ls_pcode;
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        il_rtn = get_xml_barmoq(retr);
        return il_rtn;
    }

    /**
     * Uses the same reply layout as get_xml_barmake: a fail result gives 0. Otherwise MITPDP and
     * CD_NAME are stored in gs_mitpdp and gs_name, and DLV_LOT is parsed as the return value. Both
     * fields are written before that parse, so they keep their new values even when DLV_LOT is not
     * a number and 0 comes back.
     */
    private int get_xml_barmoq(String xmlStr) {

        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        Document t_doc = null;
        NodeList t_nodes, t_res;
        Element t_element, t_reselement;
        String t_value_reselement = null;
        String t_value_dlv_lot = null;
        int li_rtn = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new org.xml.sax.InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_nodes.item(0);

                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_reselement.equals("fail")) return 0;

                NodeList mitpdp = t_element.getElementsByTagName("MITPDP");
                Element e_mitpdp = (Element) mitpdp.item(0);
                gs_mitpdp = MenuActivity.getCharacterDataFromEmlement(e_mitpdp);

                NodeList dlv_lot = t_element.getElementsByTagName("DLV_LOT");
                Element e_dlv_lot = (Element) dlv_lot.item(0);
                t_value_dlv_lot = MenuActivity.getCharacterDataFromEmlement(e_dlv_lot);

                NodeList cd_name = t_element.getElementsByTagName("CD_NAME");
                Element e_cd_name = (Element) cd_name.item(0);
                gs_name = MenuActivity.getCharacterDataFromEmlement(e_cd_name);


                li_rtn = Integer.parseInt(t_value_dlv_lot);
                return li_rtn;
            } catch (org.xml.sax.SAXException | java.io.IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 900: barcode not yet registered, 1: already registered, 0: parse error
    private int get_xml_barsum(String xmlStr, String aBarcode) {

        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        Document t_doc = null;
        NodeList t_nodes, t_res, cd_barcode;
        Element t_element, t_reselement, cdbarcode;
        String t_value_cd_barcode = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new org.xml.sax.InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_nodes.item(0);

                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A fail result is treated like a different barcode: both give 900 and let the
                // scan continue.
                if (t_value_cd_barcode.equals("fail")) return 900;

                cd_barcode = t_element.getElementsByTagName("CD_BARCODE");
                cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                // Only the first CD_BARCODE element is compared, exactly and case-sensitively,
                // with the rewritten barcode.
                if ( aBarcode.equals(t_value_cd_barcode) ) {
                    return 1;
                } else {
                    return 900;
                }

            } catch (org.xml.sax.SAXException | java.io.IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Puts an empty c_order in each of the 20 slots, which also clears the recent list.
     */
    public void init_barsum() {

        for (int im = 0; im < 20; im++) {
            myOrder[im] = new c_order();
        }
    }
    /**
     * Asks H006 whether this barcode already has a processing date; action_key calls it before
     * upload to refuse repeats, and both tasks call it after upload to confirm the server now has
     * a date.
     */
    public String get_barcode_date(String aBarcode) {
        String retr;
        String ls_sql_type;
        String Url;
        String ls_Parm = "";
        String l_url = null;
        String ls_date = null;

        ls_sql_type = "H006";
        Url = "anda/anda_xml.asp";
        ls_Parm = aBarcode;
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        ls_date = get_xml_bar_date(retr, aBarcode);
        return ls_date;
    }

    /**
     * Returns the first SL_DATE text, or "" for a fail result, an empty date or a parse error;
     * callers treat any non-empty text as processed.
     */
    private String get_xml_bar_date(String xmlStr, String aBarcode) {

        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        Document t_doc = null;
        NodeList t_nodes, t_res, cd_barcode;
        Element t_element, t_reselement, cdbarcode;
        String t_value_cd_barcode = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new org.xml.sax.InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_nodes.item(0);

                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")) return "";

                cd_barcode = t_element.getElementsByTagName("SL_DATE");
                cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                if ( t_value_cd_barcode.equals("")) {
                    return "";
                } else {
                    return t_value_cd_barcode;
                }

            } catch (org.xml.sax.SAXException | java.io.IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows err through the shared toast; the 0 it returns is ignored by every caller here.
     */
    public int alter_msg(String err) {
        showToast(getApplicationContext(), err);
        return 0;
    }

    /**
     * Runs after a failed HS37 confirmation. It sends H012 with the scan date, barcode, company,
     * outgoing department and quantity, shows the ST text of the reply as a toast and returns it.
     * A fail result or an empty ST gives "", which still shows an empty toast.
     */
    public String get_prodmanu_err(String aBarcode) {
        String retr;
        String ls_sql_type;
        String Url;
        String l_url = null;
        String ls_err = null;

        ls_sql_type = "H012";
        Url = "anda/anda_xml.asp";
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + gs_date+"&arg_num_002=" + aBarcode
                +"&arg_num_003=" + gs_database+"&arg_num_004=" + gs_outdept+"&arg_num_005=" + gs_moq;
        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        ls_err = get_xml_prodmanu_err(retr);
        alter_msg(ls_err);

        return ls_err;
    }
    /**
     * Follows the same pattern as get_xml_bar_date but reads the first ST element.
     */
    private String get_xml_prodmanu_err(String xmlStr) {

        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        Document t_doc = null;
        NodeList t_nodes, t_res, cd_barcode;
        Element t_element, t_reselement, cdbarcode;
        String t_value_cd_barcode = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new org.xml.sax.InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_nodes.item(0);

                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")) return "";

                cd_barcode = t_element.getElementsByTagName("ST");
                cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                if ( t_value_cd_barcode.equals("")) {
                    return "";
                } else {
                    return t_value_cd_barcode;
                }

            } catch (org.xml.sax.SAXException | java.io.IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Creates the toast once with the first context and message, and afterwards only swaps its
     * text, so a burst of messages shows the latest one at once instead of a queue of toasts.
     */
    public static void showToast(Context context, String message) {
        if (stoast == null) {
            stoast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            stoast.setText(message);
        }
        stoast.show();
    }

    /**
     * Appends one line (the current time, a space, then str) to p6.txt in the dserp folder under
     * the app's private files directory, creating the folder if needed. The writer opens in append
     * mode, so the file grows by one line per confirmed scan; an IO error is printed and that line
     * is lost.
     */
    public void save_file(String str){
        File saveFile = new File(getApplicationContext().getFilesDir() + "/dserp");
        if(!saveFile.exists()){
            saveFile.mkdir();
        }
        try {
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime = sdf.format(date);
            BufferedWriter buf = new BufferedWriter
                    (new FileWriter(saveFile+ "/p6.txt", true));
            buf.append(nowTime+" "+str );
            buf.newLine();
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class c_bardata {
        String cd_barcode = null;
        String sl_date = null;
    }
    /**
     * One row of the recent list; viewlistmk and viewlist use only sl_cont1 for the barcode,
     * prod_nm for the name and cd_zan for the quantity.
     */
    class c_order {
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_cont2 = null;
        String sl_cont6 = null;
        String cp_sang = null;
        String sl_cont1 = null;
        String prod_nm = null;
        String cd_amnt2 = null;
        String cd_amnt3 = null;
        String sl_cramnt = null;
        String cd_amnt9 = null;
        String cd_outsu = null;
        String cd_zan = null;
        String cd_barzan = null;
    }
    /**
     * Uploads the HR37 payload in lXml_rtn in the background, then asks H006 for the barcode's
     * date; it returns the barcode when a date exists and "" otherwise.
     */
    class MyAsyncTask_rtn extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... params) {

            // Returns "" for an empty or short barcode, and onPostExecute then ignores the result.
            if ( gs_barcode.length() < 20) return "";

            String Url;
            String ls_Parm = "";
            String l_url;


            Url = "anda/Anda_json_send.asp";
            ls_Parm = "";
            // pm_key is sent empty and at_type selects HR37; the payload itself is passed
            // separately to web_upload_json.
            l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm + "&at_type=HR37";

            dsappclass ds = new dsappclass();

            // Success is judged by the H006 query that follows, not by any value from
            // web_upload_json.
            ds.web_upload_json(l_url, lXml_rtn);

            String ls_date = get_barcode_date(gs_barcode);
            if ( !ls_date.equals("") ) {
                return gs_barcode;
            } else {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Scanning is re-enabled by MyAsyncTask, which runs after this one.
            if ( !s.equals("")) {
                // The date is fetched a second time, here on the UI thread, before anything is
                // recorded.
                String ls_date = get_barcode_date(gs_barcode);
                if (!ls_date.equals("")) {
                    // Stops when the other task has already recorded this scan.
                    if (gs_barcode.equals(gs_done_barcode)) return;
                    gs_done_barcode = gs_barcode;
                    // The log line and the slot shift happen before viewlist reads myOrder to
                    // redraw the list.
                    save_file(gs_barcode+" "+ls_date);
                    viewlistmk(gs_barcode);
                    viewlist();

                    alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
                } else {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                }


            }
        }
    }


    /**
     * Performs the same upload and confirmation as MyAsyncTask_rtn, but for the HS37 payload in
     * lXml; it is the task that re-enables scanning, and the only one that asks H012 for an error
     * text when confirmation fails.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... params) {

            if ( gs_barcode.length() < 20) return "";

            String Url;
            String ls_Parm = "";
            String l_url;



            Url = "anda/Anda_json_send.asp";
            ls_Parm = "";
            l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm + "&at_type=HS37";

            dsappclass ds = new dsappclass();

            ds.web_upload_json(l_url, lXml);

            String ls_date = get_barcode_date(gs_barcode);
            if ( !ls_date.equals("") ) {
                return gs_barcode;
            } else {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Clearing ii_work first re-enables the scanner on every path, including the early
            // return below.
            ii_work = 0;
            if ( !s.equals("")) {
                String ls_date = get_barcode_date(gs_barcode);
                if (!ls_date.equals("")) {
                    if (gs_barcode.equals(gs_done_barcode)) return;
                    gs_done_barcode = gs_barcode;
                    save_file(gs_barcode+" "+ls_date);
                    viewlistmk(gs_barcode);
                    viewlist();

                    alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
                } else {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                }


            } else {
                // No date after the upload, so the H012 reply is fetched and shown as a toast to
                // explain why.
                get_prodmanu_err(gs_barcode);
            }
        }
    }
}
