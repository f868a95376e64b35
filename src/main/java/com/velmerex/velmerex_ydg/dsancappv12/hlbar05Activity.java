/*
 * Takes barcode scans from a key-driven input field, checks each one against the server through a
 * chain of blocking XML lookups, then uploads two JSON records and logs the result. The Enter
 * listener set up in onCreate calls action_key on the main thread. action_key normalizes the scan,
 * runs the lookups and, on acceptance, leaves the barcode in gs_barcode and the two payloads in
 * lXml and lXml_rtn. The two AsyncTasks then read those shared fields to upload and confirm. The
 * ii_work flag keeps new scans out from the moment Enter is handled until the HS37 task finishes
 * or a check fails. Each confirmed barcode is appended to a text file in app storage and pushed
 * onto the top of the 20-row myOrder history shown in the list.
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

/**
 * The fields are shared state. The key listener, action_key and the server lookups fill them in
 * order on the main thread, and the two AsyncTasks read them afterwards, so a lookup must finish
 * before the tasks start.
 */
public class hlbar05Activity extends AppCompatActivity {

    /**
     * Receives the scanner's characters; it is emptied after every Enter so the next scan starts
     * from an empty field.
     */
    private EditText edit_cbar;
    private TextView t_cbar;

    /**
     * History of confirmed scans, newest at index 0. init_barsum must fill all 20 slots before
     * viewlistmk or viewlist dereference them.
     */
    public c_order[] myOrder = new c_order[20];

    //Preference
    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Preferences file named velmerex, which supplies the server base URL, credentials, user and
     * company code read in onCreate.
     */
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    public c_bardata[] c_bardata = new c_bardata[201];

    /**
     * Base URL that every request path is appended to. It also starts null in each new instance,
     * which makes onCreate load the preferences.
     */
    public String gs_url = null;
    /**
     * Read from the preference key ds_en_ckey and sent as utest3 on every request.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    /**
     * Sent as cd_comp and used as the prefix of sl_indept. action_key refuses scans unless it
     * contains "HG".
     */
    public String gs_database=null;
    /**
     * Sent as utest1 on every request, after onCreate strips its newline characters.
     */
    public String ds_en_userid = null;
    public String ds_en_pass = null;

    public String gs_sl_cont6=null;

    /**
     * Eight-digit date (year, month, day). It is refreshed on each scan so the payload and the
     * H007 check use the scan's day.
     */
    public String gs_date=null;
    public String gs_tm=null;

    /**
     * Fixed to "00000001" in onCreate and sent as sl_dept.
     */
    public String gs_indept=null;
    /**
     * Starts as "00000001" and is then replaced by the SL_INDEPT value from the H019 response. It
     * is sent as sl_outdept and to the H012 error query.
     */
    public String gs_outdept=null;
    public String gs_mitpdp=null;
    /**
     * Quantity from the H019 SL_SU field, held as a decimal string. It is sent as sl_su and shown
     * in the list's order column.
     */
    public String gs_moq=null;

    private static final int CAMERA_CAPTURE = 0;

    /**
     * Name from the 0046 response's CD_NAME. It is overwritten only when that response parses that
     * far, so otherwise it keeps the previous scan's value.
     */
    public String gs_name=null;
    /**
     * Raw trimmed scan before normalization. It is queried by H019 and sent as cd_rbarcode.
     */
    public String gs_obarcode=null;
    /**
     * Normalized 30-character barcode of the scan in progress. action_key sets it to "" at the
     * start and fills it only after the checks pass, so the listener starts the tasks only for
     * accepted scans.
     */
    public String gs_barcode=null;
    /**
     * Barcode last logged. Both tasks compare against it so a scan is saved and listed once even
     * though both confirm it.
     */
    public String gs_done_barcode = "";
    public String gs_rbarcode=null;

    public int REQUEST_ACT_Bindpet  = 21;
    public int REQUEST_ACT_Boutdpet = 22;
    public int REQUEST_PROCESS = 23;
    /**
     * Request code used when the button opens the return screen.
     */
    public int REQUEST_ACT_DO  = 24;

    /**
     * Row maps bound to the list; viewlist clears and rebuilds it from myOrder.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Busy flag: 1 while a scan is being checked or uploaded, 0 when the next Enter may be
     * handled.
     */
    private int ii_work=0;

    /**
     * Eight-digit day format; mtimeFormat below gives the full timestamp used as sl_tm.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * HH is the 24-hour hour field, so 13:05 is written as 13:05.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * HS37 payload built by action_key and uploaded by MyAsyncTask.
     */
    private String lXml=null;
    /**
     * HR37 payload built by action_key and uploaded by MyAsyncTask_rtn.
     */
    private String lXml_rtn=null;

    /**
     * Loads settings, wires the scan field and the button, and prepares the empty history.
     * Scanning does nothing until the Enter listener is attached at the end of the setup.
     */
    protected void onCreate(Bundle savedInstanceState) {

        // gs_url is null in every freshly created instance, so layout, title and preferences are
        // set up here on creation.
        if (gs_url==null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_hlbar04);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setTitle("한일이체입고(FROM 원주) 프로그램");

            //-----------------------------------
            //preference 가져오기..
            mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
            mEditPreference = mPreference.edit();

            gs_url = mPreference.getString("gs_url", null);
            gs_pass = mPreference.getString("ds_en_ckey", null);
            gs_ckey   = mPreference.getString("gs_ckey", null);
            gw_user= mPreference.getString("gs_user", null);
            gs_database = mPreference.getString("gs_database",null);
            ds_en_userid = mPreference.getString("ds_en_userid",null);
            ds_en_pass = mPreference.getString("ds_en_pass",null);

            // Newline characters are removed from the user id and password because both are pasted
            // into request URLs.
            ds_en_userid = ds_en_userid.replace("\n","");
            gs_pass      = gs_pass.replace("\n","");
        }

        // Initial date values; action_key recomputes them on every scan.
        Date mToday = new Date();
        gs_date = mdateFormat.format(mToday);
        gs_tm   = mtimeFormat.format(mToday);


        TextView t_out = (TextView) findViewById(R.id.textView_outdept);

        edit_cbar = (EditText)findViewById(R.id.cbar);
        ListView listView= (ListView)findViewById(R.id.barcode);
        t_cbar = (TextView) findViewById(R.id.st_result);

        // TYPE_NULL keeps the soft keyboard from handling this field, so text arrives as key
        // events, as from a hardware scanner.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        // Keeps the list from taking focus, so key events keep going to the barcode field.
        listView.setFocusable(false);


        // Shows the company code from preferences in the out-department label.
        t_out.setText(gs_database);

        gs_indept="00000001";
        gs_outdept="00000001";

        // Must run before any scan, because viewlistmk and viewlist read fields of every myOrder
        // slot.
        init_barsum();

        // Only ACTION_DOWN of Enter is handled, so one Enter press is processed once. Other keys
        // return false so their characters still reach the field.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction()==KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // A scan arriving while ii_work is 1 is discarded, not queued.
                    if (ii_work==1) {
                        edit_cbar.setText("");
                        return true;
                    }

                    ii_work=1;

                    // Trimming drops surrounding whitespace and line breaks the scanner may add
                    // before the length checks.
                    String ls_barcode = edit_cbar.getText().toString().trim();

                    // Scans under 20 characters are cleared and ignored, and the lock is released
                    // so the next Enter is handled.
                    if (ls_barcode.length()<20) {
                        edit_cbar.setText("");
                        ii_work=0;
                        return true;
                    }

                    // Runs the server lookups synchronously. On rejection it resets ii_work itself
                    // and leaves gs_barcode empty.
                    action_key(ls_barcode);

                    // Clearing after action_key means the field is empty again for the next scan
                    // whatever the outcome.
                    edit_cbar.setText("");

                    // gs_barcode is non-empty only when action_key passed every check and built
                    // both payloads.
                    if (!gs_barcode.equals("")) {
                        // The HR37 task is started before the HS37 task. With the default serial
                        // executor of AsyncTask, its upload runs first. Only the HS37 task, which
                        // finishes last, resets ii_work.
                        gs_done_barcode = "";
                        new MyAsyncTask_rtn().execute();
                        new MyAsyncTask().execute();
                    }

                    return true;
                }

                return false;

            }
        });

        // The button opens hlbarrtnActivity with type HR11, today's date and the user, using
        // REQUEST_ACT_DO.
        Button b_do = (Button) findViewById(R.id.b_do);

        b_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                Intent inf2_barcode = new Intent(hlbar05Activity.this,hlbarrtnActivity.class);
                inf2_barcode.putExtra("stype","HR11");
                inf2_barcode.putExtra("sdate",gs_date);
                inf2_barcode.putExtra("suser",gw_user);

                startActivityForResult(inf2_barcode, REQUEST_ACT_DO);

            }
        });

    }

    /**
     * Uploads the HS37 payload, then asks the server (H006) for the barcode's processing date to
     * confirm it. It returns the barcode on confirmation and "" otherwise.
     */
    class MyAsyncTask extends AsyncTask<Void,Void,String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the busy message with the barcode
            // shows at once.
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Guards against a rejected or cleared barcode. Accepted barcodes are 30 characters,
            // so this passes for them.
            if (gs_barcode.length()<20) return "";

            String Url = "anda/Anda_json_send.asp";
            String ls_sql_type  = "HS37";
            String ls_Parm = "";

            // Query string: user id as utest1, password as utest3, an empty pm_key and the query
            // type as at_type. The JSON payload is passed separately to the upload call.
            String l_url =  gs_url+"/"+Url+"?utest1="                +ds_en_userid+
                    "&utest3="+gs_pass+
                    "&pm_key="+ls_Parm+
                    "&at_type="+ls_sql_type;

            dsappclass ds = new dsappclass();

            // The upload's return value is not inspected. Success is judged only by the date
            // lookup that follows.
            ds.web_upload_json(l_url,lXml);

            // A non-empty SL_DATE from H006 means the server now holds a record for this barcode.
            String ls_date = get_barcode_date(gs_barcode);

            if(!ls_date.equals("")) {
                return gs_barcode;
            }


            return "";
        }

        @Override
        protected void onPostExecute(String barcode) {
            // Cleared first, so the scan lock is released on every path below, including the early
            // returns.
            ii_work=0;

            if (!barcode.equals("")) {
                // The date is fetched again to build the log line, and an empty answer aborts with
                // an error message.
                String ls_date = get_barcode_date(gs_barcode);
                if (ls_date.equals("")) {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                    return;
                }
                // If the HR37 task already confirmed and logged this barcode, nothing more is
                // done, which avoids a second file line and list row.
                if (gs_barcode.equals(gs_done_barcode)) return;
                gs_done_barcode = gs_barcode;
                // The file line holds the barcode, a space and the server's date, after
                // save_file's own timestamp.
                save_file(gs_barcode+" "+ls_date);

                // Shifts history down, puts this scan at row 0, then rebuilds the visible list.
                viewlistmk(gs_barcode);
                viewlist();

                alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
            } else {
                // When confirmation fails, the H012 query fetches an error text from the server
                // and shows it.
                get_prodmanu_err(gs_barcode);
            }
        }
    }

    /**
     * Same upload-and-confirm cycle as MyAsyncTask but for the HR37 payload. It leaves ii_work
     * alone and shows no server error text when confirmation fails.
     */
    class MyAsyncTask_rtn extends AsyncTask<Void,Void,String> {
        @Override
        protected void onPreExecute() {
            alter_msg("작업중입니다.....("+gs_barcode+")");
        }

        @Override
        protected String doInBackground(Void... voids) {

            if (gs_barcode.length()<20) return "";

            String Url = "anda/Anda_json_send.asp";
            String ls_sql_type  = "HR37";
            String ls_Parm = "";

            String l_url =  gs_url+"/"+Url+"?utest1="                +ds_en_userid+
                    "&utest3="+gs_pass+
                    "&pm_key="+ls_Parm+
                    "&at_type="+ls_sql_type;

            dsappclass ds = new dsappclass();

            ds.web_upload_json(l_url,lXml_rtn);

            String ls_date = get_barcode_date(gs_barcode);

            if(!ls_date.equals("")) {
                return gs_barcode;
            }


            return "";
        }

        @Override
        protected void onPostExecute(String barcode) {
            // An unconfirmed HR37 upload produces no message; the HS37 task reports failures.
            if (!barcode.equals("")) {
                String ls_date = get_barcode_date(gs_barcode);
                if (ls_date.equals("")) {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                    return;
                }
                if (gs_barcode.equals(gs_done_barcode)) return;
                gs_done_barcode = gs_barcode;
                save_file(gs_barcode+" "+ls_date);

                viewlistmk(gs_barcode);
                viewlist();

                alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
            }

        }
    }


    protected void onActivityResult(int requestCode, int resultcode, Intent data){
    }

    /**
     * Validates a scan in a fixed order and, on success, sets gs_barcode, gs_moq, gs_name,
     * gs_outdept, lXml and lXml_rtn. Each rejection resets ii_work so the next scan is accepted.
     * The boolean result is not used by the listener, which tests gs_barcode instead.
     */
    private boolean action_key(String aBarcode) { // BARCODE 처리 루틴

        Date mToday = new Date();
        gs_date = mdateFormat.format(mToday);
        gs_tm   = mtimeFormat.format(mToday);

        // Cleared first so any early return leaves no barcode for the tasks to upload.
        gs_barcode="";

        String ls_barcode = aBarcode;

        // The raw scan is kept for the H019 lookup and the cd_rbarcode field.
        gs_obarcode = ls_barcode;

        // Scans of 20 to 29 characters pass the listener's check but are rejected here with a
        // message, while shorter ones were dropped silently.
        if (ls_barcode.length()<30) {
            alter_msg("BARCODE 오류입니다.");
            ii_work=0;
            return true;
        }
        // Replaces characters 6 to 11 with "000021" and cuts the result to 30 characters. For
        // example, a 32-character scan "AAAAAABBBBBB" followed by 18 C and "DD" becomes
        // "AAAAAA000021" followed by the 18 C.
        ls_barcode = ls_barcode.substring(0,6)+"000021"+ls_barcode.substring(12,30);


        if (ls_barcode.equals(""))   {
            ii_work=0;
            return true;
        }

        // Scans are refused until the login has stored a company code containing "HG".
        if (gs_database.contains("HG")==false) {
            alter_msg("로그인을다시 하여 사업장정보를 바르게 입력하세요.");
            ii_work=0;
            return false;
        }

        // A non-empty date means the normalized barcode was already processed, so the scan stops
        // with a toast showing that date.
        String ls_date = get_barcode_date(ls_barcode);

        if(!ls_date.equals("")) {
            Toast.makeText(getApplicationContext(), ls_date+"의 날자로 이미 처리된 Data입니다.",Toast.LENGTH_SHORT).show();
            ii_work=0;
            return false;
        }

        //----------------------------------------
        // 원 품목을 찾기..
        //----------------------------------------

        int li_rtn = 0;

        // Returns the SL_SU quantity for the raw scan, or 0 when the server has no record or the
        // answer cannot be parsed. It also fills gs_outdept and, through get_barcode_moq, gs_name.
        li_rtn= get_barcode_make(ls_barcode);

        if (li_rtn==0) {
            alter_msg("바코드 생산정보나 구매정보가 없습니다.");
            ii_work=0;
            return true;
        }

        //-----------------------------------------
        // 정보를 가져오기...
        //-----------------------------------------

        gs_moq = String.valueOf(li_rtn);

        // Only 900 lets the scan continue. 1 (server returned the same barcode) and 0 (parse
        // failure) both stop it.
        li_rtn = get_barcode_chk(ls_barcode,gs_date);

        if (li_rtn!=900) {
            ii_work=0;
            return true;
        }

        // The HS37 payload is stored before gs_barcode is set, so the tasks never see an accepted
        // barcode without its payload.
        String rtn = json_mk(ls_barcode);
        if (rtn=="0") {
            ii_work=0;
            return false;
        }
        lXml = rtn;
        gs_barcode = ls_barcode;

        // The HR37 payload uses the same field values; only the QueryCD differs.
        String rtn_rtn = json_mk_rtn(ls_barcode);
        if (rtn_rtn=="0") {
            ii_work=0;
            return false;
        }
        lXml_rtn = rtn_rtn;

        return true;

    }

    /**
     * Pushes the history down one slot and writes the new scan to slot 0. Walking from 19 down to
     * 1 copies each row before it is overwritten. For example, with rows 0 and 1 filled, row 1
     * moves to 2, row 0 moves to 1, and the scan takes row 0. Row 19's old content is lost.
     */
    private void viewlistmk(String aBarcode) {
        for (int i=19; i>0; i--) {
            // Empty source slots are not copied, so the shift stops moving data past the last
            // filled row.
            if (myOrder[i-1].sl_cont1!=null) {
                myOrder[i].sl_cont1 = myOrder[i-1].sl_cont1;
                myOrder[i].prod_nm = myOrder[i-1].prod_nm;
                myOrder[i].cd_zan  = myOrder[i-1].cd_zan;
            }
        }

        if (aBarcode == null) {
            alter_msg("BARCODE 오류입니다.");
            return;
        }

        // A missing name is stored as an empty string so the list shows blank text.
        if (gs_name==null) {
            gs_name="";
        }

        // A missing quantity is reported and stored as "0" so the row still gets a value.
        if (gs_moq == null) {
            alter_msg("GS_MOQ 오류입니다.");
            gs_moq="0";
        }

        //-- 새로운 데이터 넣기
        myOrder[0].sl_cont1 = aBarcode;
        // The new row takes the product name and quantity left by the lookups in action_key.
        myOrder[0].prod_nm = gs_name;
        myOrder[0].cd_zan  = gs_moq;

    }


    /**
     * Builds the HS37 request: an object with QueryCD, Sabun (user), Column (the field list) and
     * Argment, a one-element array holding the record. It returns "0" only for a null barcode. A
     * JSONException is printed, and the partly filled JSON is still returned.
     */
    private String json_mk(String aBarcode) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();


        try {

            if (aBarcode==null) {
                return "0";
            }

            jsonObject.put("cd_barcode",aBarcode);
            jsonObject.put("cd_comp",gs_database);
            jsonObject.put("sl_date",gs_date);
            jsonObject.put("sl_tm",gs_tm);
            jsonObject.put("sl_user",gw_user);
            jsonObject.put("sl_su",gs_moq);
            jsonObject.put("sl_dept",gs_indept);
            // The in-department is the company code with "-100017" appended, e.g. "HG01" gives
            // "HG01-100017".
            jsonObject.put("sl_indept",gs_database+"-100017");
            jsonObject.put("sl_outdept",gs_outdept);
            jsonObject.put("sl_line", "line");
            // The record carries both forms of the scan: cd_barcode is normalized and cd_rbarcode
            // is the raw scan.
            jsonObject.put("cd_rbarcode",gs_obarcode);

            jsonArray.put(jsonObject);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            json.put("QueryCD", "HS37");
            json.put("Sabun", gw_user);
            // Column names every key put into the record above, as one comma-separated string.
            json.put("Column","cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");

            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  json.toString();

    }

    /**
     * Same record and layout as json_mk, with QueryCD set to HR37.
     */
    private String json_mk_rtn(String aBarcode) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();


        try {

            if (aBarcode==null) {
                return "0";
            }

            jsonObject.put("cd_barcode",aBarcode);
            jsonObject.put("cd_comp",gs_database);
            jsonObject.put("sl_date",gs_date);
            jsonObject.put("sl_tm",gs_tm);
            jsonObject.put("sl_user",gw_user);
            jsonObject.put("sl_su",gs_moq);
            jsonObject.put("sl_dept",gs_indept);
            jsonObject.put("sl_indept",gs_database+"-100017");
            jsonObject.put("sl_outdept",gs_outdept);
            jsonObject.put("sl_line", "line");
            jsonObject.put("cd_rbarcode",gs_obarcode);

            jsonArray.put(jsonObject);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            json.put("QueryCD", "HR37");
            json.put("Sabun", gw_user);
            json.put("Column","cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp,cd_rbarcode");

            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  json.toString();

    }

    //---------------------------------------
    // View
    //---------------------------------------

    private void update_list(int row,int amnt) {

        SimpleAdapter sa = new SimpleAdapter(this,data, R.layout.hlbarcode02row,
                new String[] {"code","nm","order","read","zan"},
                new int[] {R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan	});

        ListView lv = (ListView)findViewById(R.id.barcode);
        lv.setAdapter(sa);

        int count=sa.getCount(); // adpter를 통한 데이터의 크기

        if (row > -1 && row < count) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("code",myOrder[row].sl_cont1);
            map.put("nm",gs_name);
            map.put("order",myOrder[row].cd_zan);
            map.put("read",myOrder[row].cd_zan);
            map.put("zan",myOrder[row].cd_zan);

            data.set(row,map);

            sa.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds the list from the first 19 history slots, so slot 19 is kept for shifting but never
     * shown. A new adapter is set on each call instead of notifying the old one.
     */
    private void viewlist() {

        data.clear();

        for (int i=0; i<19; i++) {

            HashMap<String, String> map = new HashMap<>();

            map.put("code",myOrder[i].sl_cont1);
            map.put("nm",myOrder[i].prod_nm);
            map.put("order",myOrder[i].cd_zan);
            // The read and remaining columns are shown as "0" for every row.
            map.put("read","0");
            map.put("zan", "0");
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this,data, R.layout.hlbarcode02row,
                new String[] {"code","nm","order","read","zan"},
                new int[] {R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan	});

        ListView lv = (ListView)findViewById(R.id.barcode);
        lv.setAdapter(sa);
    }


    //---------------------------------------
    // BAR CODE SUM
    //---------------------------------------

    public int get_barcode_chk(String aBarcode,String aSldate) {

        // H007 query with the normalized barcode and the scan date. get_xml_barsum turns the
        // answer into 900, 1 or 0.
        String ls_sql_type  = "H007";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = aBarcode;

        String l_url =  gs_url+"/"+Url+"?utest1="                +ds_en_userid+
                "&utest3="+gs_pass+
                "&at_type="+ls_sql_type+
                "&arg_num_001="+ls_Parm+
                "&arg_num_002="+aSldate;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        int il_rtn = get_xml_barsum(retr,aBarcode); // xml parsing

        return il_rtn;
    }

    /**
     * H019 lookup of the raw scan. It returns the SL_SU quantity, or 0 when there is no usable
     * record. Only a non-zero quantity triggers the follow-up 0046 product lookup.
     */
    public int get_barcode_make(String aBarcode) {

        String ls_sql_type  = "H019";

        String Url = "anda/anda_xml.asp";
        // The raw scan is sent here, not the normalized barcode passed in as aBarcode.
        String ls_Parm=gs_obarcode;

        String l_url =  gs_url+"/"+Url+"?utest1="                +ds_en_userid+
                "&utest3="+gs_pass+
                "&at_type="+ls_sql_type+
                "&arg_num_001="+ls_Parm;
        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        int il_rtn = get_xml_barmake(retr); // xml parsing

        if (il_rtn==0) {
            return 0;
        }

        // Called for its side effects on gs_name and gs_mitpdp. Its DLV_LOT result is discarded,
        // so the caller still gets SL_SU.
        get_barcode_moq(aBarcode);

        return il_rtn;
    }


    /**
     * Parses the H019 answer. A result element reading "fail" or a missing items element gives 0.
     * Otherwise SL_INDEPT replaces gs_outdept and SL_SU is parsed as the return value.
     */
    private int get_xml_barmake(String xmlStr) {

        InputSource t_is = new InputSource();

        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element)t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_reselement.equals("fail")) {
                    return 0;
                }
                if (t_element==null) return 0;

                NodeList sl_indept = t_element.getElementsByTagName("SL_INDEPT");
                Element e_sl_indept = (Element)sl_indept.item(0);
                // gs_outdept changes even when SL_SU then fails to parse and 0 is returned.
                gs_outdept = MenuActivity.getCharacterDataFromEmlement(e_sl_indept);

                NodeList sl_su = t_element.getElementsByTagName("SL_SU");
                Element e_sl_su = (Element)sl_su.item(0);
                String t_value_sl_su = MenuActivity.getCharacterDataFromEmlement(e_sl_su);

                // The SL_SU quantity is the value action_key stores as gs_moq. A non-numeric value
                // gives 0, as a "fail" result does.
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

    /**
     * 0046 query keyed on the first six characters of the barcode, the part left unchanged by
     * normalization.
     */
    public int get_barcode_moq(String aBarcode)  {

        String ls_pcode = aBarcode.substring(0,6);
        String ls_sql_type  = "0046";

        String Url = "anda/anda_xml.asp";
        String l_url =  gs_url+"/"+Url+"?utest1="+ds_en_userid+
                "&utest3="+gs_pass+
                "&at_type="+ls_sql_type+
                "&arg_num_001="+ls_pcode;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        int il_rtn = get_xml_barmoq(retr); // xml parsing

        return il_rtn;

    }

    /**
     * Parses the 0046 answer. A "fail" result returns 0 before any field is touched. Otherwise it
     * reads MITPDP, DLV_LOT and CD_NAME from the first items element.
     */
    private int get_xml_barmoq(String xmlStr) {

        InputSource t_is = new InputSource();

        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element)t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_reselement.equals("fail")) {
                    return 0;
                }

                NodeList mitpdp = t_element.getElementsByTagName("MITPDP");
                Element e_mitpdp = (Element)mitpdp.item(0);
                // This sets gs_mitpdp and gs_name as side effects. The DLV_LOT value is parsed and
                // returned; a non-numeric value gives 0.
                gs_mitpdp = MenuActivity.getCharacterDataFromEmlement(e_mitpdp);

                NodeList dlv_lot = t_element.getElementsByTagName("DLV_LOT");
                Element e_dlv_lot = (Element)dlv_lot.item(0);
                String t_value_dlv_lot = MenuActivity.getCharacterDataFromEmlement(e_dlv_lot);

                NodeList cd_name = t_element.getElementsByTagName("CD_NAME");
                Element e_cd_name = (Element)cd_name.item(0);
                gs_name  = MenuActivity.getCharacterDataFromEmlement(e_cd_name);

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
     * Maps the H007 answer to a code: 900 for a "fail" result or a CD_BARCODE different from
     * aBarcode, 1 when they match, and 0 when parsing throws.
     */
    private int get_xml_barsum(String xmlStr,String aBarcode) {

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element)t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // A "fail" result returns 900, the same code as a non-matching barcode, so
                // action_key lets both continue.
                if (t_value_cd_barcode.equals("fail")) {
                    return 900;
                }

                NodeList cd_barcode = t_element.getElementsByTagName("CD_BARCODE");
                Element cdbarcode = (Element)cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if (aBarcode.equals(t_value_cd_barcode)==true) { // 기존 등록된 bar 값으로 처리완료
                    return 1;
                } else {
                    return 900;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // Reached only after a parse or configuration exception. 0 is not 900, so action_key stops
        // the scan.
        return 0;
    }

    /**
     * Fills all 20 history slots with empty rows, whose fields start null.
     */
    public void init_barsum()  {

        for (int im=0; im<20; im++) {
            myOrder[im] = new c_order();
        }
    }

    /**
     * H006 lookup. It returns the SL_DATE recorded for the barcode, or "" when there is none or
     * the answer cannot be parsed. action_key uses it to reject repeats, and the tasks use it to
     * confirm uploads.
     */
    public String get_barcode_date(String aBarcode) {

        String ls_sql_type="H006";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = aBarcode;

        String l_url =  gs_url+"/"+Url+"?utest1="                +ds_en_userid+
                "&utest3="+gs_pass+
                "&at_type="+ls_sql_type+
                "&arg_num_001="+ls_Parm;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        String ls_date = get_xml_bar_date(retr,aBarcode); // xml parsing

        return ls_date;
    }

    /**
     * Returns "" for a "fail" result, an empty SL_DATE or a parse exception, and otherwise the
     * SL_DATE text.
     */
    private String get_xml_bar_date(String xmlStr,String aBarcode) {

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element)t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_cd_barcode.equals("fail")) {
                    return "";
                }

                NodeList cd_barcode = t_element.getElementsByTagName("SL_DATE");
                Element cdbarcode   = (Element)cd_barcode.item(0);
                t_value_cd_barcode  = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if (t_value_cd_barcode.equals("")) {
                    return "";
                }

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
     * Shows the message as a short toast and returns 0 every time.
     */
    public int alter_msg(String err) {

        showToast(getApplicationContext(), err);

        return 0;
    }


    /**
     * H012 query sent with the scan date, barcode, company code, out-department and quantity. It
     * shows the returned ST text as a toast and returns it; "" when the server gives none.
     */
    public String get_prodmanu_err(String aBarcode) {

        String ls_sql_type="H012";
        String Url = "anda/anda_xml.asp";

        String l_url =  gs_url+"/"+Url+"?utest1="+ds_en_userid+
                "&utest3="+gs_pass+
                "&at_type="+ls_sql_type+
                "&arg_num_001="+gs_date+
                "&arg_num_002="+aBarcode+
                "&arg_num_003="+gs_database+
                "&arg_num_004="+gs_outdept+
                "&arg_num_005="+gs_moq;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        String ls_err = get_xml_prodmanu_err(retr); // xml parsing

        alter_msg(ls_err);

        return ls_err;
    }

    /**
     * Same parsing pattern as get_xml_bar_date, but it reads the ST element.
     */
    private String get_xml_prodmanu_err(String xmlStr) {

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = (Element)t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_cd_barcode.equals("fail")) {
                    return "";
                }

                NodeList cd_barcode = t_element.getElementsByTagName("ST");
                Element cdbarcode   = (Element)cd_barcode.item(0);
                t_value_cd_barcode  = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if (t_value_cd_barcode.equals("")) {
                    return "";
                }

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
     * One toast is shared by every message on this screen, so a new message replaces the one
     * showing instead of queuing behind it.
     */
    private static Toast stoast;

    /**
     * The first call creates the toast with the given context. Later calls only change its text
     * and show it again, so the context of later calls is not used.
     */
    public static void showToast(Context context, String message) {

        if (stoast == null) {
            stoast=Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            stoast.setText(message);
        }
        stoast.show();
    }


    /**
     * Appends one line per confirmed scan to dserp/p5.txt under the app's private files directory.
     * The line is the current time in yyyy-MM-dd HH:mm:ss, a space, then content.
     */
    public void save_file(String content) {
        // 현재 날짜를 읽고...
        File saveFile = new File( getApplicationContext().getFilesDir()+"/dserp");
        // The folder is created on first use. Without it the FileWriter below would fail and the
        // line would be lost, with only a printed stack trace.
        if(!saveFile.exists()){	// 폴더 없을경우
            saveFile.mkdir(); // 폴더 생성
        }

        try {
            long now = System.currentTimeMillis();

            Date date = new Date(now);
            //출력될 포맷 설정
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // nowTime 변수에 값을 저장한다.
            String nowTime= sdf.format(date);

            // The true argument opens the file in append mode, so earlier lines are kept.
            BufferedWriter buf = new BufferedWriter(new FileWriter( saveFile+"/p5.txt",true));
            buf.append(nowTime+" "+content); // 파일 쓰기
            // newLine ends each record, so every scan occupies its own line.
            buf.newLine();	// 개행
            buf.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //-----------------------------------------------------
    // class 선언
    //-----------------------------------------------------

    class c_bardata {

        String cd_barcode=null;
        String sl_date=null;

    }

    /**
     * One history row. viewlistmk and viewlist read and write sl_cont1, prod_nm and cd_zan.
     */
    class c_order {

        String sl_date=null;
        String sl_seq=null;
        String sl_slno=null;
        String sl_cont2=null;
        String sl_cont6=null;
        String cp_sang=null;
        /**
         * Normalized barcode; null marks an empty slot that viewlistmk does not shift.
         */
        String sl_cont1=null;
        /**
         * Product name shown in the list's name column.
         */
        String prod_nm=null;
        String cd_amnt2=null;
        String cd_amnt3=null;
        String sl_cramnt=null;
        String cd_amnt9=null;
        String cd_outsu=null;
        /**
         * Quantity string shown in the order column.
         */
        String cd_zan=null;

        String cd_barzan=null; // bar 잔량계산..

    }


}
