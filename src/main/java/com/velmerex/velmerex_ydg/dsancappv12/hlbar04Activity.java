/*
 * Runs a barcode booking screen. Each Enter in the barcode field takes a scan of at least 30
 * characters and rewrites characters 6 to 11. The scan then passes a chain of server XML queries:
 * H006 for an existing booking date, H009 for quantity and source department, 0046 for the item
 * name, and H007 for a same-day check. When every check passes, two JSON payloads, HR37 and HS37,
 * are built and uploaded by two AsyncTasks, the HR37 one first, and each task then asks the server
 * again whether the barcode now has a booking date. The first task to see the booking appends a
 * line to a local log file and pushes the barcode onto the top of a 20-slot history shown in the
 * list. The key handler, the query helpers and both tasks share the scan lock ii_work and fields
 * such as gs_barcode, gs_moq, gs_name and gs_outdept, so one scan must finish before the next
 * starts.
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class hlbar04Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    private TextView t_cbar;
    private EditText edit_cbar;
    private static Toast stoast;
    private String lXml;
    private String lXml_rtn;

    /**
     * History of booked scans, newest at index 0. Each slot must hold a c_order created by
     * init_barsum before viewlistmk or viewlist reads it.
     */
    public c_order[] myOrder = new c_order[20];

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    public c_bardata[] c_bardata = new c_bardata[201];
    //################### 프리퍼런스에서 가져와야 하는거
    public String gs_url = null;
    /**
     * Read from the ds_en_ckey preference and sent as utest3 in every query URL.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String gs_date = null;
    public String gs_tm = null;
    /**
     * Fixed to 00000001 in onCreate and sent as sl_dept in both payloads.
     */
    public String gs_indept = null;

    /**
     * Starts as 00000001 and is overwritten by the SL_INDEPT value of each successful H009 reply.
     * It is then sent as sl_outdept and as arg_num_004 of H012.
     */
    public String gs_outdept = null;
    public String gs_mitpdp = null;
    /**
     * Quantity from the H009 SL_SU field, as text. It is sent as sl_su and stored as the cd_zan of
     * the history row.
     */
    public String gs_moq = null;
    public String gs_name = null;
    /**
     * The scan as read, before the rewrite. H009 is queried with it, and both payloads carry it as
     * cd_rbarcode.
     */
    public String gs_obarcode = null;
    /**
     * The rewritten 30-character barcode. It stays empty until action_key passes every check, so
     * the key handler starts the uploads only when it is non-empty.
     */
    public String gs_barcode = null;
    /**
     * Last barcode logged and listed. It is cleared before each pair of tasks so that exactly one
     * of them logs the scan.
     */
    public String gs_done_barcode = "";
    public String gs_rbarcode = null;


    /**
     * Of these codes, only REQUEST_ACT_DO is passed to startActivityForResult in this class.
     */
    public int REQUEST_ACT_Bindpet = 21;
    public int REQUEST_ACT_Boutdpet = 22;
    public int REQUEST_PROCESS =23;
    public int REQUEST_ACT_DO=24;

    private int ii_work=0;

    /**
     * mdateFormat gives an eight-digit day. In mtimeFormat, "HH" is a 24-hour clock, so 13:05
     * stays 13:05 in gs_tm.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Row maps behind the list. The keys code, nm, order, read and zan match the column mapping
     * given to SimpleAdapter in viewlist and update_list.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // gs_url is null on a fresh instance, so this branch runs on each creation and loads the
        // connection settings from the velmerex preferences.
        if(gs_url==null) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_hlbar04);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setTitle("가온이체입고(FROM 누리 ) 프로그램");
            //프리퍼런스 호출
            mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
            mEditPreference = mPreference.edit();

            gs_url = mPreference.getString("gs_url", null);
            gs_pass = mPreference.getString("ds_en_ckey", null);
            gs_ckey = mPreference.getString("gs_ckey", null);
            gw_user = mPreference.getString("gs_user", null);
            gs_database = mPreference.getString("gs_database", null);
            ds_en_userid = mPreference.getString("ds_en_userid", null);
            ds_en_pass = mPreference.getString("ds_en_pass", null);

            // Newlines are stripped because both values are pasted straight into query URLs. This
            // line and the next need the ds_en_userid and ds_en_ckey preferences to exist, since
            // replace on a null string throws NullPointerException.
            ds_en_userid=ds_en_userid.replace("\n","");
            gs_pass=gs_pass.replace("\n","");
        }

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);


        TextView t_out = (TextView) findViewById(R.id.textView_outdept);

        edit_cbar = (EditText) findViewById(R.id.cbar);
        ListView listView = (ListView) findViewById(R.id.barcode);
        t_cbar = (TextView) findViewById(R.id.st_result);

        // TYPE_NULL stops the soft keyboard from opening, so the field receives only key events.
        // The list is made unfocusable so that focus stays on the field.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        listView.setFocusable(false);

        t_out.setText(gs_database);

        // Both departments start as 00000001, and the next H009 reply replaces gs_outdept.
        gs_indept = "00000001";
        gs_outdept = "00000001";

        // Must run before any scan, because viewlistmk and viewlist dereference every myOrder
        // slot.
        init_barsum();

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // ii_work is 1 while a scan is being handled. An Enter pressed during that
                    // time only clears the field. Every early exit in action_key and the HS37
                    // task's onPostExecute set it back to 0, so any new exit path must do the
                    // same or scanning stays locked.
                    if(ii_work==1) {
                        edit_cbar.setText("");
                        return true;
                    }
                    ii_work = 1;
                    String ls_barcode =edit_cbar.getText().toString().trim();
                    // Input shorter than 30 characters is cleared and ignored, and the lock is
                    // released.
                    if(ls_barcode.length()<30) {
                        edit_cbar.setText("");
                        ii_work = 0;
                        return true;
                    }

                    // action_key runs its server checks on the main thread and leaves gs_barcode
                    // empty unless every check passed.
                    action_key(ls_barcode);

                    edit_cbar.setText("");

                    // Resetting gs_done_barcode lets this scan be logged. Both tasks go to
                    // AsyncTask's default serial executor, so the HR37 background work runs before
                    // the HS37 work.
                    if(!gs_barcode.equals("")) {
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
                // Opens the HR11 screen with the current day and user. Its result is not read,
                // since onActivityResult does nothing.
                Intent inf2_barcode = new Intent(hlbar04Activity.this, hlbarrtnActivity.class);
                inf2_barcode.putExtra("stype", "HR11");
                inf2_barcode.putExtra("sdate", gs_date);
                inf2_barcode.putExtra("suser", gw_user);
                startActivityForResult(inf2_barcode, REQUEST_ACT_DO);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent Data) {
    }

    /**
     * Checks one scan and prepares its two uploads. The return value does not separate success
     * from failure, because several drops also return true, so the caller reads gs_barcode
     * instead.
     */
    private boolean action_key(String aBarcode) {
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);

        String ls_date;

        // Cleared first so that any early return leaves the key handler nothing to upload.
        gs_barcode = "";

        String ls_barcode = aBarcode;
        gs_obarcode = ls_barcode;

        // Keeps characters 0-5 and 12-29 and puts 113111 in positions 6-11, giving exactly 30
        // characters. A 34-character scan, for example, loses its last 4 characters. substring
        // would throw on input shorter than 30, which the key handler rules out.
        ls_barcode = ls_barcode.substring(0,6)+"113111"+ls_barcode.substring(12,30);

        if (ls_barcode.equals("")) {
            ii_work = 0;
            return true;
        }

        // The company code must contain HG; otherwise the user is told to log in again.
        if(!gs_database.contains("HG")) {
            alter_msg("로그인을다시 하여 사업장정보를 바르게 입력하세요.");
            ii_work = 0;
            return false;
        }

        // H006 gives the date the barcode was booked. Any non-empty date means it was already
        // processed, and the scan is rejected with that date.
        ls_date = get_barcode_date(ls_barcode);
        if (!ls_date.equals("")) {
            Toast.makeText(getApplicationContext(), ls_date+"의 날자로 이미 처리된 Data입니다.", Toast.LENGTH_SHORT).show();
            ii_work = 0;
            return false;
        }

        // H009 is queried with the raw scan and returns the quantity. A result of 0 covers a fail
        // reply, a missing items block and a non-numeric value. The call also sets gs_outdept, and
        // on success it sets gs_name through the 0046 lookup.
        int li_rtn = get_barcode_make(ls_barcode);
        if (li_rtn == 0) {
            alter_msg("바코드 생산정보나 구매정보가 없습니다.");
            ii_work = 0;
            return true;
        }

        gs_moq = String.valueOf(li_rtn);
        // Only 900 lets the scan through: either H007 answered fail, or the barcode it returned
        // differs from this one. 1 (this barcode found for the day) and 0 (unparsable reply) stop
        // the scan without a message.
        li_rtn = get_barcode_chk(ls_barcode,gs_date);
        if(li_rtn!=900) {
            ii_work = 0;
            return true;
        }

        // lXml holds the HS37 payload for MyAsyncTask, and lXml_rtn below holds the HR37 payload
        // for MyAsyncTask_rtn.
        String rtn = json_mk(ls_barcode);
        if(rtn=="0") {
            ii_work = 0;
            return false;
        }
        lXml=rtn;

        // Set only after the HS37 payload exists, so a non-empty gs_barcode means lXml is ready.
        gs_barcode = ls_barcode;

        rtn = json_mk_rtn(ls_barcode);
        if(rtn=="0") {
            ii_work = 0;
            return false;
        }
        lXml_rtn=rtn;

        return true;
    }

    /**
     * Pushes a scan onto the top of myOrder. Slots move down by one, from 18→19 back to 0→1, and a
     * slot is copied only if it holds a barcode. Example: with barcodes in slots 0 and 1, the loop
     * copies 1→2 and then 0→1, and slot 0 receives the new scan; the old content of slot 19 is
     * overwritten.
     */
    private void viewlistmk(String aBarcode) {

        for(int i=19;i>0;i--) {
            if(myOrder[i-1].sl_cont1!=null) {
                myOrder[i].sl_cont1 = myOrder[i-1].sl_cont1;
                myOrder[i].prod_nm = myOrder[i-1].prod_nm;
                myOrder[i].cd_zan = myOrder[i-1].cd_zan;
            }
        }

        if (aBarcode == null) {
            alter_msg("BARCODE 오류입니다.");
            return;
        }
        // A missing name becomes empty text. A missing quantity is reported and stored as 0.
        if(gs_name==null) gs_name="";
        if(gs_moq==null) {
            alter_msg("GS_MOQ 오류입니다.");
            gs_moq="0";
        }

        myOrder[0].sl_cont1 = aBarcode;
        myOrder[0].prod_nm = gs_name;
        myOrder[0].cd_zan = gs_moq;

    }

    /**
     * Builds the HS37 request, with one record in Argment whose keys are the same eleven names as
     * the Column list. Date, time, user, quantity and departments come from the fields action_key
     * just set, and sl_indept is the company code plus -100017. Returns "0" only for a null
     * barcode.
     */
    private String json_mk(String aBarcode) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (aBarcode == null) return "0";

            jsonObject.put("cd_barcode", aBarcode);
            jsonObject.put("cd_comp", gs_database);
            jsonObject.put("sl_date", gs_date);
            jsonObject.put("sl_tm", gs_tm);
            jsonObject.put("sl_user", gw_user);
            jsonObject.put("sl_su", gs_moq);
            jsonObject.put("sl_dept", gs_indept);
            jsonObject.put("sl_indept", gs_database+"-100017");
            jsonObject.put("sl_outdept", gs_outdept);
            jsonObject.put("sl_line", "line");
            jsonObject.put("cd_rbarcode", gs_obarcode);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "HS37");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Builds the same record as json_mk, but sends it under QueryCD HR37 instead of HS37.
     */
    private String json_mk_rtn(String aBarcode) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (aBarcode == null) return "0";

            jsonObject.put("cd_barcode", aBarcode);
            jsonObject.put("cd_comp", gs_database);
            jsonObject.put("sl_date", gs_date);
            jsonObject.put("sl_tm", gs_tm);
            jsonObject.put("sl_user", gw_user);
            jsonObject.put("sl_su", gs_moq);
            jsonObject.put("sl_dept", gs_indept);
            jsonObject.put("sl_indept", gs_database+"-100017");
            jsonObject.put("sl_outdept", gs_outdept);
            jsonObject.put("sl_line", "line");
            jsonObject.put("cd_rbarcode", gs_obarcode);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "HR37");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Puts a fresh adapter on the list. If row is within the adapter's count, it replaces that row
     * with the barcode from myOrder[row], the current gs_name, and that slot's cd_zan in all three
     * number columns, then refreshes the view.
     */
    private void update_list(int row,int amnt) {
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[] {"code", "nm", "order","read","zan"},
                new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});

        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);

        int count = sa.getCount();
        if(row>-1&&row<count){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", gs_name);
            map.put("order", myOrder[row].cd_zan);
            map.put("read", myOrder[row].cd_zan);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row,map);
            sa.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from myOrder slots 0-18, giving 19 rows, with read and zan fixed at "0",
     * and sets a new adapter each time. Slot 19 is filled by viewlistmk but is not shown.
     */
    private void viewlist() {
        data.clear();
        for(int i=0;i<19;i++){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);
            map.put("order", myOrder[i].cd_zan);
            map.put("read", "0");
            map.put("zan", "0");
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[] {"code", "nm", "order","read","zan"},
                new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});

        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);
    }


    /**
     * Sends H007 with the barcode and a yyyyMMdd day. The reply text from ds.web is parsed by
     * get_xml_barsum into the codes 1, 900 or 0.
     */
    public int get_barcode_chk(String aBarcode,String aSldate) {

        String ls_sql_type = "H007";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = encodeParam(aBarcode);
        int il_rtn;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm+ "&arg_num_002=" + aSldate;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        il_rtn = get_xml_barsum(retr,aBarcode);

        return il_rtn;
    }

    /**
     * Unlike the other queries, H009 gets gs_obarcode, the scan as read, not aBarcode. aBarcode is
     * used only for the 0046 lookup, whose return value is dropped; only its effect on gs_name and
     * gs_mitpdp is kept.
     */
    public int get_barcode_make(String aBarcode) {

        String ls_sql_type = "H009";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = encodeParam(gs_obarcode);
        int il_rtn;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        il_rtn = get_xml_barmake(retr);

        if(il_rtn==0) return 0;

        get_barcode_moq(aBarcode);

        return il_rtn;
    }

    /**
     * Reads the first SL_SU under the first items element. A fail result or a missing items block
     * returns 0 before any field changes. Otherwise gs_outdept is set from SL_INDEPT before SL_SU
     * is parsed, so it changes even when the quantity is not a number.
     */
    private int get_xml_barmake(String xmlStr) {
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_reselement.equals("fail")) {
                    return 0;
                }
                if(t_element == null) return 0;

                NodeList sl_indept = t_element.getElementsByTagName("SL_INDEPT");
                Element e_sl_indept = (Element) sl_indept.item(0);
                gs_outdept = MenuActivity.getCharacterDataFromEmlement(e_sl_indept);

                NodeList sl_su = t_element.getElementsByTagName("SL_SU");
                Element e_sl_su = (Element) sl_su.item(0);
                String t_value_sl_su = MenuActivity.getCharacterDataFromEmlement(e_sl_su);

                // A non-numeric SL_SU gives 0, as a "fail" status does.
                int li_rtn = Integer.parseInt(t_value_sl_su);

                return li_rtn;

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int get_barcode_moq(String aBarcode) {
        // The item code is the first 6 characters of the barcode, which the rewrite keeps
        // unchanged from the scan.
        String ls_pcode = encodeParam(aBarcode.substring(0,6));
        String ls_sql_type = "0046";
        String Url = "anda/anda_xml.asp";
        int il_rtn;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_pcode;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        il_rtn = get_xml_barmoq(retr);

        return il_rtn;
    }

    /**
     * Sets gs_mitpdp and gs_name from MITPDP and CD_NAME, then returns DLV_LOT as an int. It
     * returns 0 when the result is fail or DLV_LOT is not numeric. The name is stored before
     * DLV_LOT is parsed, so it survives a bad lot value.
     */
    private int get_xml_barmoq(String xmlStr) {
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_reselement.equals("fail")) {
                    return 0;
                }

                NodeList mitpdp = t_element.getElementsByTagName("MITPDP");
                Element e_mitpdp = (Element) mitpdp.item(0);
                gs_mitpdp = MenuActivity.getCharacterDataFromEmlement(e_mitpdp);

                NodeList dlv_lot = t_element.getElementsByTagName("DLV_LOT");
                Element e_dlv_lot = (Element) dlv_lot.item(0);
                String t_value_dlv_lot = MenuActivity.getCharacterDataFromEmlement(e_dlv_lot);

                NodeList cd_name= t_element.getElementsByTagName("CD_NAME");
                Element e_cd_name = (Element) cd_name.item(0);
                gs_name = MenuActivity.getCharacterDataFromEmlement(e_cd_name);

                int li_rtn = Integer.parseInt(t_value_dlv_lot);

                return li_rtn;

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Example for a scan X: the method returns 1 when the reply's first CD_BARCODE equals X, 900
     * when it is another value or the result is fail, and 0 when the reply cannot be parsed. Here
     * 900 is the code that lets a scan continue.
     */
    private int get_xml_barsum(String xmlStr,String aBarcode) {
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        InputSource t_is = new InputSource();

        String t_value_cd_barcode;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);

                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_cd_barcode.equals("fail")) return 900;

                NodeList cd_barcode = t_element.getElementsByTagName("CD_BARCODE");
                Element cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);


                if(aBarcode.equals(t_value_cd_barcode)) return 1;
                else return 900;

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Fills all 20 myOrder slots with empty c_order objects, which discards any history.
     */
    public void init_barsum() {
        int im=0;
        for(im=0;im<20;im++) {
            myOrder[im] = new c_order();
        }
    }

    /**
     * Returns the booking date the server holds for the barcode, or empty text when there is none.
     * It is used before upload to reject repeats and after upload to confirm the booking.
     */
    public String get_barcode_date(String aBarcode) {
        String ls_sql_type = "H006";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = encodeParam(aBarcode);
        String ls_date;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        ls_date = get_xml_bar_date(retr,aBarcode);

        return ls_date;
    }

    private String get_xml_bar_date(String xmlStr,String aBarcode) {
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        InputSource t_is;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            String t_value_cd_barcode;
            try {
                Document t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);

                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_cd_barcode.equals("fail")) return "";

                // The date is the first SL_DATE under the first items element. A fail result, an
                // empty date or a parse error all give empty text.
                NodeList cd_barcode = t_element.getElementsByTagName("SL_DATE");
                Element cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if(t_value_cd_barcode.equals(""))  return "";

                return t_value_cd_barcode;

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
     * Shows err through the shared toast and always returns 0.
     */
    public int alter_msg(String err) {
        showToast(getApplicationContext(), err);
        return 0;
    }

    /**
     * Applies UTF-8 form encoding, so a space becomes + and & becomes %26. UTF-8 is always
     * supported in Java, so the catch exists only to satisfy the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Called when no booking date appears after the HS37 upload. It sends H012 the day, barcode,
     * company, source department and quantity, then shows the ST text of the reply; that text is
     * empty if the reply failed.
     */
    public String get_prodmanu_err(String aBarcode) {
        String ls_sql_type = "H012";
        String Url = "anda/anda_xml.asp";
        String ls_err;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                                            "&utest3=" + gs_pass +
                                            "&at_type=" + ls_sql_type +
                                            "&arg_num_001=" + gs_date +
                                            "&arg_num_002=" + encodeParam(aBarcode) +
                                            "&arg_num_003=" + gs_database +
                                            "&arg_num_004=" + gs_outdept +
                                             "&arg_num_005=" + gs_moq;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        ls_err = get_xml_prodmanu_err(retr);

        alter_msg(ls_err);//생산의 오류 알림 메세지

        return ls_err;
    }

    private String get_xml_prodmanu_err(String xmlStr) {
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        InputSource t_is;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            String t_value_cd_barcode;
            try {
                Document t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);

                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")) return "";

                NodeList cd_barcode = t_element.getElementsByTagName("ST");
                Element cdbarcode = (Element) cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if (t_value_cd_barcode.equals("")) return "";

                return t_value_cd_barcode;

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
     * Reuses one static Toast, so a new message replaces the one on screen instead of queuing
     * behind it. The context from the first call is kept for later messages.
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
     * Uploads the HR37 payload, then checks whether the barcode now has a booking date. gs_barcode
     * and lXml_rtn are read when the task runs, not when it is created. The scan lock is held
     * until MyAsyncTask finishes, which keeps a new scan from replacing these values in the
     * meantime.
     */
    class MyAsyncTask_rtn extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... params) {
            if(gs_barcode.length()<20) return "";

            String Url = "anda/Anda_json_send.asp";
            String ls_Parm = "";
            // pm_key is sent empty. at_type names the same query code, HR37, as the QueryCD inside
            // the payload.
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm + "&at_type=HR37";
            dsappclass ds = new dsappclass();
            ds.web_upload_json(l_url, lXml_rtn);

            // A booking date confirms that the server took the upload. The barcode is returned so
            // that onPostExecute knows to log it.
            String ls_date = get_barcode_date(gs_barcode);
            if(!ls_date.equals("")) return gs_barcode;

            return "";
        }

        @Override
        protected void onPostExecute(String output) {
            // The scan lock stays held here. The HS37 task, which runs after this one, releases
            // it whatever the outcome.

            if (!output.equals("")) {
                // The date is fetched again for the log line. If it has disappeared since
                // doInBackground, an error is shown instead.
                String ls_date = get_barcode_date(gs_barcode);
                if(ls_date.equals("")) {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                    return;
                }
                // Only the first task that finds the scan booked logs and lists it.
                if (gs_barcode.equals(gs_done_barcode)) return;
                gs_done_barcode = gs_barcode;
                save_file(gs_barcode+" "+ls_date);
                viewlistmk(gs_barcode);
                viewlist();
                alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
            }
        }
    }

    /**
     * Follows the same flow as MyAsyncTask_rtn for the HS37 payload. It also releases the scan
     * lock and, when no booking date appears, asks H012 for the reason.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... params) {
            if(gs_barcode.length()<20) return "";

            String Url = "anda/Anda_json_send.asp";
            String ls_Parm = "";
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm + "&at_type=HS37";
            dsappclass ds = new dsappclass();
            ds.web_upload_json(l_url, lXml);

            String ls_date = get_barcode_date(gs_barcode);
            if(!ls_date.equals("")) return gs_barcode;

            return "";
        }

        @Override
        protected void onPostExecute(String output) {
            // Released before any early return below, so the next scan is accepted whatever the
            // outcome.
            ii_work = 0;

            if (!output.equals("")) {
                String ls_date = get_barcode_date(gs_barcode);
                if(ls_date.equals("")) {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                    return;
                }
                if (gs_barcode.equals(gs_done_barcode)) return;
                gs_done_barcode = gs_barcode;
                save_file(gs_barcode+" "+ls_date);
                viewlistmk(gs_barcode);
                viewlist();
                alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
            } else{
                    // No booking date after HS37, so the server's explanation from H012 is shown.
                    get_prodmanu_err(gs_barcode);
                }
            }
    }

    /**
     * Row record for the history. This class reads or writes only sl_cont1 (the barcode), prod_nm
     * (the name) and cd_zan (the quantity).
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

    class c_bardata {
        String cd_barcode=null;
        String sl_date=null;
    }

    /**
     * Appends one line to dserp/p4.txt in the app's internal files directory, creating the folder
     * if needed. The line is the current yyyy-MM-dd HH:mm:ss time, a space, then text; for text "B
     * D" it reads "<time> B D". Write errors are only printed.
     */
    public void save_file(String text) {
        File saveFile = new File(getApplicationContext().getFilesDir()+"/dserp");
        if(!saveFile.exists()) { // 폴더 없을 경우
            saveFile.mkdir(); // 폴더 생성
        }

        try{
            long now = System.currentTimeMillis(); // 현재시간 받아오기
            Date date = new Date(now); // Date 객체 생성
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime = sdf.format(date);

            // FileWriter in append mode keeps earlier lines, and each call opens and closes the
            // file.
            BufferedWriter buf = new BufferedWriter(new FileWriter(saveFile+"/p4.txt", true));

            buf.append(nowTime+" "+text);
            buf.newLine();

            buf.close();
        }catch(FileNotFoundException e) {
            e.printStackTrace();
        }catch(IOException e) {
            e.printStackTrace();
        }
    }


}
