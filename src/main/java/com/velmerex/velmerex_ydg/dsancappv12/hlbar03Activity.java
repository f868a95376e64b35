/*
 * Handles one scan at a time. The Enter key in the input field passes the text to action_key,
 * which checks it with several server lookups and, when the scan is new, builds two JSON payloads
 * that two AsyncTasks then upload in parallel. Each lookup passes a URL built from the stored
 * server address and login values to dsappclass.web, then parses the returned XML: first the
 * result element, then fields under the first items element. action_key must finish before the
 * tasks start, because they read gs_barcode, lXml and lXml_rtn from the activity instead of taking
 * arguments. Each task afterwards checks that the barcode now has a booking date, and the first
 * one to confirm it appends a line to a file and pushes the barcode onto the twenty-slot myOrder
 * history shown in the list.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class hlbar03Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;

    /**
     * One row of the scan history. Of its fields, only sl_cont1 (the barcode), prod_nm (the item
     * name) and cd_zan (the MOQ text) are read or written in this activity; the others stay null.
     */
    class c_order
    {
        String sl_date = null ;
        String sl_seq = null ;
        String sl_slno = null  ;
        String sl_cont2 = null ;
        String sl_cont6 = null ;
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
     * Scan history, newest first. init_barsum fills all 20 slots in onCreate, viewlistmk pushes
     * each recorded scan onto index 0, and viewlist shows the non-empty slots from 0 to 18.
     */
    public c_order[] myOrder = new c_order[20] ;
    public int ii_loop = 0;
    private SharedPreferences.Editor mEditPreference = null ;
    /**
     * Opened in onCreate on the private "velmerex" preferences, which supply the server address,
     * login values and company code below.
     */
    private SharedPreferences mPreference = null ;
    public String gs_runurl = null ;

    class c_bardata
    {
        String cd_barcode = null ;
        String sl_date = null ;
    }
    public c_bardata[] c_bardata = new c_bardata[201] ;

    /**
     * Base server address; every lookup and upload URL is this value, a slash and an anda/ path.
     */
    public String gs_url = null  ;
    /**
     * Read from the preference key "ds_en_ckey", with newlines removed in onCreate; sent as utest3
     * in every URL.
     */
    public String gs_pass = null  ;
    public String gs_ckey = null  ;
    /**
     * Read from the "gs_user" key; sent as Sabun and sl_user in both payloads and as suser to
     * hlbarrtnActivity.
     */
    public String gw_user = null  ;
    /**
     * Company code. It is shown in textView_outdept and must contain "HG" for action_key to go on.
     * With "-100017" appended it forms sl_indept, so HG01 gives HG01-100017.
     */
    public String gs_database = null  ;
    /**
     * Sent as utest1 in every URL, after onCreate strips its newlines.
     */
    public String ds_en_userid = null  ;
    public String ds_en_pass = null  ;
    public String gs_sl_cont6 = null  ;
    /**
     * Set together with gs_tm from one Date in onCreate and again at the start of each action_key
     * call, so both payloads and the H002 and H011 lookups share one day and one timestamp per
     * scan.
     */
    public String gs_date = null  ;
    public String gs_tm = null  ;
    /**
     * Both are fixed to "00000001" in onCreate and go out as sl_dept and sl_outdept.
     */
    public String gs_indept = null  ;
    public String gs_outdept = null  ;
    public String gs_mitpdp = null  ;

    /**
     * MOQ as decimal text parsed from the barcode in action_key, so leading zeros are dropped. It
     * is sent as sl_su and arg_num_004 and stored as cd_zan in the history.
     */
    public String gs_moq = null  ;
    /**
     * Item name, written by get_xml_barmoq from CD_NAME; viewlistmk turns null into an empty
     * string before storing it.
     */
    public String gs_name = null  ;
    /**
     * Barcode of the scan in progress. action_key empties it on entry and sets it only after both
     * payloads are built, so an empty value tells onKey, and the tasks through their length check,
     * that there is nothing to send.
     */
    public String gs_barcode = null  ;
    /**
     * Barcode most recently recorded. Each task's onPostExecute and onActivityResult set it, and
     * the tasks record a confirmed barcode only when it differs.
     */
    public String gs_old_barcode = "" ;
    /**
     * Request codes compared in onActivityResult, which acts only on REQUEST_PROCESS with a
     * PROCESS extra of OK.
     */
    public int REQUEST_ACT_Bindpet = 21 ;
    public int REQUEST_ACT_Boutdpet = 22 ;
    public int REQUEST_PROCESS = 23 ;
    public int REQUEST_ACT_DO = 24 ;
    /**
     * t_cbar and edit_cbar refer to the same R.id.cbar view: t_cbar is read for the scanned text
     * and edit_cbar is cleared after each Enter.
     */
    private TextView t_cbar ;
    private EditText edit_cbar;
    /**
     * Busy flag: non-zero from the moment Enter is accepted until both tasks' onPostExecute have
     * run (2 while both are pending). Every early return in action_key sets it back to 0, or the
     * next scan would be swallowed.
     */
    private int ii_work = 0 ;
    /**
     * HS27 payload from json_mk, uploaded by MyAsyncTask.
     */
    private String lXml ;
    /**
     * HR27 payload from json_mk_rtn, uploaded by MyAsyncTask_rtn.
     */
    private String lXml_rtn ;
    private static Toast stoast ;
    /**
     * Eight-digit day form stored in gs_date and sent as sl_date and as the date argument of the
     * H002 and H011 lookups.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * HH is the 24-hour clock, as in save_file, so 14:05:09 is formatted as 14:05:09.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Backing list of the ListView; each row maps the keys code, nm, order, read and zan to the
     * five text views of hlbarcode02row.
     */
    public ArrayList<HashMap<String , String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("한일구매자동화 프로그램") ;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlbar03);
        this.mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE);
        this.mEditPreference = this.mPreference.edit();
        this.gs_url  = this.mPreference.getString("gs_url", null);
        this.gs_pass  = this.mPreference.getString("ds_en_ckey", null);
        this.gs_ckey  = this.mPreference.getString("gs_ckey", null);
        this.gw_user  = this.mPreference.getString("gs_user", null);
        this.gs_database  = this.mPreference.getString("gs_database", null);
        this.ds_en_userid  = this.mPreference.getString("ds_en_userid", null);
        this.ds_en_pass  = this.mPreference.getString("ds_en_pass", null);
        // Newlines are removed because both values are pasted into every query URL.
        ds_en_userid = ds_en_userid.replace("\n","") ;
        gs_pass = gs_pass.replace("\n","") ;

        //date time system set
        Date date = new Date() ;
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        //find component
        TextView t_out        = (TextView) findViewById(R.id.textView_outdept);
        t_cbar          = (TextView) findViewById(R.id.cbar);
        edit_cbar       = (EditText) findViewById(R.id.cbar);
        ListView listView = (ListView) findViewById(R.id.barcode);
        // TYPE_NULL keeps the soft keyboard from opening; text still arrives as key events, and
        // Enter is caught by the key listener below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // The list takes no focus, so key events keep going to the input field.
        listView.setFocusable(false);
        //setdepts
        t_out.setText(gs_database);
        gs_indept = "00000001" ;
        gs_outdept = "00000001" ;
        // The history slots must exist before viewlistmk and viewlist dereference them.
        init_barsum() ;
        //button setting
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter on key down triggers a scan; other keys return false so the field
                // keeps receiving text.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    // While a scan is still being uploaded, the new input is discarded and the key
                    // consumed.
                    if (ii_work != 0)
                    {
                        edit_cbar.setText("");
                        return true;
                    }
                    ii_work = 1 ;
                    String ls_barcode = t_cbar.getText().toString().trim() ;
                    // Short input is cleared and ignored.
                    if(ls_barcode.length() < 20)
                    {
                        edit_cbar.setText("");
                        ii_work = 0 ;
                        return true;
                    }

                    // On false, action_key has already shown its message and cleared ii_work.
                    if(action_key(ls_barcode) == false)
                    {
                        edit_cbar.setText("");
                        return true ;
                    }
                    edit_cbar.setText("") ;

                    // An empty gs_barcode means action_key stopped early without an error: either
                    // the barcode had 20 to 29 characters, or the H002 check did not return 900.
                    // ii_work is already 0 in that case.
                    if(!gs_barcode.equals(""))
                    {
                        ii_work = 2 ;
                        // Only the first task that finds this scan booked logs and lists it.
                        gs_old_barcode = "" ;
                        // HR27 전송
                        new MyAsyncTask_rtn().execute();
                        // 바코드처리
                        new MyAsyncTask().execute();
                    }
                    return true;
                }
                return false;
            }
        });

        // 후처리관리
        final Button b_do = (Button)findViewById(R.id.b_do) ;
        // Opens hlbarrtnActivity with type HR12 and the current day and user.
        b_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent inf2_barcode = new Intent(hlbar03Activity.this, hlbarrtnActivity.class);
                inf2_barcode.putExtra("stype","HR12") ;
                inf2_barcode.putExtra("sdate",gs_date) ;
                inf2_barcode.putExtra("suser",gw_user) ;
                startActivityForResult(inf2_barcode, hlbar03Activity.this.REQUEST_ACT_DO);
            }
        });
        return;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data)
    {
        super.onActivityResult(requestCode, resultcode, data);
        // 동작 프로세서 처리 도착...
        if(requestCode == this.REQUEST_PROCESS && resultcode == RESULT_OK && data.getStringExtra("PROCESS").equals("OK"))
        {
            // The barcode is checked again with H002. A result of 900 fetches and shows the
            // server's error text. Any other result records the barcode in the history, shows a
            // saved message and sets gs_old_barcode.
            int rtn = get_barcode_chk(gs_barcode,gs_date);
            if(rtn == 900)
            {
                // 오류정보 메시지 처리
                get_prodmanu_err(gs_barcode);
            }
            else
            {
                viewlistmk(gs_barcode);
                viewlist();
                alter_msg("자료가 저장되었습니다.");
                gs_old_barcode = gs_barcode;
            }
        }
    }
    /**
     * Validates one scan and, when it passes, prepares the upload. It returns false after showing
     * a message for a rejected scan. Otherwise it returns true, and gs_barcode is set only if both
     * payloads were built.
     */
    private boolean action_key(String aBarcode)
    {
        //get and send trnasaction data
        gs_barcode = "" ;

        // 현재의 시간출력
        Date date = new Date() ;
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        ii_loop = 0 ;
        String ls_barcode = aBarcode ;
        if(ls_barcode.equals(""))
        {
            ii_work = 0 ;
            return true  ;
        }
        // 회사조건 비교
        if(gs_database.contains("HG") == false)
        {
            alter_msg("로그인을다시 하여 사업장정보를 바르게 입력하세요.") ;
            ii_work = 0 ;
            return false  ;
        }

        // 알림화면 처리
        Toast.makeText(this, "작업중입니다.......", Toast.LENGTH_LONG).show();
        // db전송데이터검색
        String ls_date = get_barcode_date(ls_barcode) ;
        if(!ls_date.equals(""))
        {
            alter_msg(ls_date + "의 날자로 이미 처리된 Data입니다.") ;
            ii_work = 0 ;
            return false  ;
        }
        // Barcodes of 20 to 29 characters end here with no upload and no message, because the MOQ
        // slice at indices 25 to 29 needs at least 30 characters.
        if(ls_barcode.length() < 30)
        {
            ii_work = 0 ;
            return true  ;
        }
        // The MOQ is read from the five characters at indices 25 to 29 of the barcode. For
        // example, "00120" gives 120. Zero is rejected. A slice that is not a number is rejected
        // with the same message.
        int li_rtn ;
        try
        {
            li_rtn = Integer.parseInt(ls_barcode.substring(25,30)) ;
        }
        catch (NumberFormatException e)
        {
            alter_msg("품목정보의 MOQ를 확인하세요.") ;
            ii_work = 0 ;
            return false  ;
        }
        if( li_rtn == 0    )
        {
            alter_msg("품목정보의 MOQ를 확인하세요.") ;
            ii_work = 0 ;
            return false  ;
        }
        gs_moq = String.valueOf(li_rtn);


        // Only a result of 900 goes on to build and upload payloads; 1 and 0 end the scan quietly.
        li_rtn = get_barcode_chk(ls_barcode,gs_date) ;
        if(li_rtn != 900)
        {
            ii_work = 0 ;
            return true  ;
        }
        // json생성
        String rtn = json_mk(ls_barcode);
        if(rtn == "0")
        {
            ii_work = 0 ;
            return false  ;
        }
        this.lXml = rtn;
        String rtn_rtn = json_mk_rtn(ls_barcode);
        if(rtn_rtn == "0")
        {
            ii_work = 0 ;
            return false  ;
        }
        this.lXml_rtn = rtn_rtn;
        // Set last, so a non-empty gs_barcode always comes with fresh payloads.
        gs_barcode = ls_barcode ;
        return true  ;
    }

    //
    private void viewlistmk(String aBarcode)
    {
        // Shifts the history down one slot from the bottom up, so each entry moves before its old
        // slot is overwritten, and the entry at 19 is dropped. Empty slots are not copied. For
        // example, with A at 0 and B at 1, adding C gives C, A, B.
        for(int i=19;i>0;i--)
        {
            if(myOrder[i-1].sl_cont1 != null)
            {
                myOrder[i].sl_cont1 = myOrder[i-1].sl_cont1 ;
                myOrder[i].prod_nm = myOrder[i-1].prod_nm ;
                myOrder[i].cd_zan = myOrder[i-1].cd_zan ;
            }
        }
        if(aBarcode == null)
        {
            alter_msg("BARCODE 오류입니다.");
            return ;
        }
        if(gs_name == null)
            gs_name = "";
        // A missing MOQ is shown as an error, but the row is still stored with "0".
        if(gs_moq == null)
        {
            alter_msg("GS_MOQ 오류입니다.");
            gs_moq = "0";
        }
        myOrder[0].sl_cont1 = aBarcode ;
        myOrder[0].prod_nm = gs_name ;
        myOrder[0].cd_zan = gs_moq ;
    }

    /////////////////////////////json data making
    private String json_mk(String aBarcode)
    {
        // Builds the HS27 request: one argument object holding the barcode, company, day, time,
        // user, MOQ as sl_su, the departments and a fixed sl_line of "line", wrapped with QueryCD,
        // Sabun and the Column list. A JSONException is only printed, and whatever was built so
        // far is still returned.
        JSONObject json_query = new JSONObject();
        JSONArray json_array = new JSONArray() ;
        JSONObject json_obj = new JSONObject() ;
        String ls_barcode = aBarcode ;
        //json array 생성
        try
        {
            if(ls_barcode == null)
            {
                return "0" ;
            }
            json_obj.put("cd_barcode",ls_barcode);
            json_obj.put("cd_comp",gs_database) ;
            json_obj.put("sl_date",gs_date) ;
            json_obj.put("sl_tm",gs_tm) ;
            json_obj.put("sl_user",gw_user) ;
            json_obj.put("sl_su",gs_moq) ;
            json_obj.put("sl_dept",gs_indept) ;
            json_obj.put("sl_indept",gs_database + "-100017") ;
            json_obj.put("sl_outdept",gs_outdept) ;
            json_obj.put("sl_line","line") ;
            json_array.put(json_obj);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        //json 생성
        try
        {
            json_query.put("QueryCD","HS27");
            json_query.put("Sabun",gw_user);
            json_query.put("Column","cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp");
            json_query.put("Argment",json_array) ;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json_query.toString();
    }

    /**
     * Same request as json_mk but with QueryCD HR27; its result becomes lXml_rtn and is uploaded
     * by MyAsyncTask_rtn.
     */
    private String json_mk_rtn(String aBarcode)
    {
        JSONObject json_query = new JSONObject();
        JSONArray json_array = new JSONArray() ;
        JSONObject json_obj = new JSONObject() ;
        String ls_barcode = aBarcode ;
        //json array 생성
        try
        {
            if(ls_barcode == null)
            {
                return "0" ;
            }
            json_obj.put("cd_barcode",ls_barcode);
            json_obj.put("cd_comp",gs_database) ;
            json_obj.put("sl_date",gs_date) ;
            json_obj.put("sl_tm",gs_tm) ;
            json_obj.put("sl_user",gw_user) ;
            json_obj.put("sl_su",gs_moq) ;
            json_obj.put("sl_dept",gs_indept) ;
            json_obj.put("sl_indept",gs_database + "-100017") ;
            json_obj.put("sl_outdept",gs_outdept) ;
            json_obj.put("sl_line","line") ;
            json_array.put(json_obj);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        //json 생성
        try
        {
            json_query.put("QueryCD","HR27");
            json_query.put("Sabun",gw_user);
            json_query.put("Column","cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp");
            json_query.put("Argment",json_array) ;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json_query.toString();
    }

    /**
     * Sets a fresh adapter on the list, then replaces the given row of data with the barcode from
     * myOrder[row], the current gs_name, and its cd_zan as order, read and zan. A row outside 0 to
     * count minus 1, such as -1 on an empty list, changes nothing.
     */
    private void update_list(int row,int amnt)
    {
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[]{"code","nm","order","read","zan"},
                new int[]{R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});

        ListView listview = (ListView) findViewById(R.id.barcode);
        listview.setAdapter(sa);
        int count = sa.getCount();
        if(row > -1 && row < count)
        {
            HashMap<String ,String> map = new HashMap<String,String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", gs_name);
            map.put("order", myOrder[row].cd_zan);
            map.put("read", myOrder[row].cd_zan);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row,map);
        }
    }

    /**
     * Rebuilds the list from the history. Each slot 0 to 18 that holds a barcode becomes a row
     * showing its MOQ as order, with read and zan both "0". A new adapter is set each time.
     */
    private void viewlist()
    {
        // Cleared first so rows are not duplicated across rebuilds.
        data.clear();
        for(int i=0;i<19;i++)
        {
            if(myOrder[i].sl_cont1 != null)
            {
                HashMap<String ,String> map = new HashMap<String,String>();
                map.put("code",myOrder[i].sl_cont1);
                map.put("nm",myOrder[i].prod_nm);
                map.put("order",myOrder[i].cd_zan);
                map.put("read","0");
                map.put("zan","0");
                data.add(map);
            }
        }

        final SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row,
                new String[]{"code","nm","order","read","zan"},
                new int[]{R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});

        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);
        sa.notifyDataSetChanged();
    }

    // 바코드 체크 모듈
    public int get_barcode_chk(String aBarcode,String aSldate)
    {
        // Builds the H002 query with the barcode as arg_num_001 and the day as arg_num_002, passes
        // it to dsappclass.web, and lets get_xml_barsum turn the reply into 1, 900 or 0.
        String ls_sql_type = null ;
        String Url = null  ;
        String ls_Parm = null  ;
        ls_sql_type = "H002" ;
        Url = "anda/anda_xml.asp" ;
        ls_Parm = aBarcode;

        String l_url = this.gs_url+"/"+Url+"?utest1="+this.ds_en_userid+"&utest3="+this.gs_pass+"&at_type="+ls_sql_type+
                "&arg_num_001="+ls_Parm+
                "&arg_num_002="+aSldate ;

        dsappclass ds = new dsappclass() ;
        String retr = ds.web(l_url) ;
        int il_rtn = get_xml_barsum(retr,aBarcode);
         return il_rtn ;
    }
    // 소요단계 검색(moq)
    public int get_barcode_moq(String aBarcode)
    {
        // Looks up the MOQ by the first six characters of the barcode with query 0046; aBarcode
        // needs at least six characters or substring throws. The result is DLV_LOT as an int, and
        // gs_name is set as a side effect.
        String ls_sql_type = null ;
        String Url = null  ;
        // 소요단계
        String ls_pcode = aBarcode.substring(0,6) ;


////////////////////////////////////////////////////////////////
        // moq정보 읽어오기.
        /////////////////////////////////////////////////////////////
        ls_sql_type = "0046" ;
        Url = "anda/anda_xml.asp" ;

        String l_url = this.gs_url+"/"+Url+"?utest1="+this.ds_en_userid+"&utest3="+this.gs_pass+"&at_type="+ls_sql_type+
                "&arg_num_001="+ls_pcode ;

        dsappclass ds = new dsappclass() ;
        String retr = ds.web(l_url) ;
        int il_rtn = get_xml_barmoq(retr);
        return il_rtn ;
    }
    //xml 파일처리
    // url을 받아와서
    private int get_xml_barmoq(String xmlStr)
    {
        // Parses the 0046 reply. It returns 0 when result is "fail" or the XML cannot be parsed;
        // otherwise it returns the first DLV_LOT as an int and stores CD_NAME in gs_name. A
        // DLV_LOT that is not a number throws NumberFormatException, which is not caught here.
        DocumentBuilderFactory t_dbf = null ;
        DocumentBuilder t_db = null ;
        InputSource t_is = null ;
        Document t_doc = null ;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_element = (Element) t_nodes.item(0);

            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_reselement =
                    MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if(t_value_reselement.equals("fail"))
            {
                return 0 ;
            }

            // DLV_LOT
            NodeList dlv_lot = t_element.getElementsByTagName("DLV_LOT");
            Element e_dlv_lot = (Element) dlv_lot.item(0);
            String t_value_dlv_lot =
                    MenuActivity.getCharacterDataFromEmlement(e_dlv_lot);
            // CD_NAME
            NodeList cd_name = t_element.getElementsByTagName("CD_NAME");
            Element e_cd_name = (Element) cd_name.item(0);
            this.gs_name =
                    MenuActivity.getCharacterDataFromEmlement(e_cd_name);
            int li_rtn =  Integer.parseInt(t_value_dlv_lot) ;
            return li_rtn ;




        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0 ;
    }

    //xml 파일처리
    // url을 받아와서
    private int get_xml_barsum(String xmlStr,String aBarcode)
    {
        // Maps the H002 reply to a code: 900 when result is "fail" or the first CD_BARCODE differs
        // from aBarcode, 1 when it matches, and 0 when the text cannot be parsed as XML.
        DocumentBuilderFactory t_dbf = null ;
        DocumentBuilder t_db = null ;
        InputSource t_is = null ;
        Document t_doc = null ;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_element = (Element) t_nodes.item(0);

            Element t_res = (Element) t_doc.getElementsByTagName("result").item(0);
            String t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(t_res);
            if(t_value_cd_barcode.equals("fail"))
            {
                return 900 ;
            }
            // cd_barcode
            NodeList cd_barcode = t_element.getElementsByTagName("CD_BARCODE");
            Element cdbarcode = (Element) cd_barcode.item(0);
            t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(cdbarcode);
            if (aBarcode.equals(t_value_cd_barcode)) {
                return 1 ;
            }
            return 900 ;

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 0 ;
    }

    // 초기화
    public void init_barsum()
    {
        // Creates all 20 history slots with null fields; calling it again discards the history.
        for(int im = 0 ; im<20;im++)
        {
            myOrder[im] = new c_order() ;
        }
    }

    // 바코드 받은 날자 검색
    public String get_barcode_date(String aBarcode)
    {
        // Queries H004 with only the barcode and returns the SL_DATE text from get_xml_bar_date,
        // where an empty string means no booking was found. action_key uses it to refuse repeats,
        // and both tasks use it to confirm their upload.
        String ls_sql_type = null ;
        String Url = null  ;
        String ls_Parm = null  ;
        ////////////////////////////////////////////////////////////////
        // 기등록유무 검색.
        /////////////////////////////////////////////////////////////
        ls_sql_type = "H004" ;
        Url = "anda/anda_xml.asp" ;
        ls_Parm = aBarcode;
        String l_url = this.gs_url+"/"+Url+"?utest1="+this.ds_en_userid+"&utest3="+this.gs_pass+"&at_type="+ls_sql_type+
                "&arg_num_001="+ls_Parm ;
        dsappclass ds = new dsappclass() ;
        String retr = ds.web(l_url) ;
        String ls_date = get_xml_bar_date(retr,aBarcode);
        return ls_date ;
    }

    // 바코드 날자처리
    private String get_xml_bar_date(String xmlStr,String aBarcode)
    {
        // Returns the first SL_DATE under items; a "fail" result, an empty date or an XML parse
        // error all give an empty string.
        DocumentBuilderFactory t_dbf = null ;
        DocumentBuilder t_db = null ;
        InputSource t_is = null ;
        Document t_doc = null ;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_element = (Element) t_nodes.item(0);

            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if(t_value_cd_barcode.equals("fail"))
            {
                return "" ;
            }
            // SL_DATE
            NodeList cd_barcode = t_element.getElementsByTagName("SL_DATE");
            Element cdbarcode = (Element) cd_barcode.item(0);
            t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(cdbarcode);
            if (t_value_cd_barcode.equals("")) {
                return "" ;
            }
                return t_value_cd_barcode;

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return "" ;
    }

    // 메시지처리
    public int alter_msg(String err)
    {
        // Shows err as a long toast; the return value is always 0 and no caller uses it.
        Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
        return 0 ;
    }
    // 오류정보 조회 후 메시지 표시
    public String get_prodmanu_err(String aBarcode)
    {
        // Queries H011 with the day, barcode, company code and MOQ and shows the ST text returned.
        // When the reply is "fail" or empty, an empty toast is shown.
        String ls_sql_type = null ;
        String Url = null  ;
        ls_sql_type = "H011" ;
        Url = "anda/anda_xml.asp" ;
        String l_url = this.gs_url+"/"+Url+"?utest1="+this.ds_en_userid+"&utest3="+this.gs_pass+"&at_type="+ls_sql_type+
                "&arg_num_001="+gs_date +
                "&arg_num_002="+ aBarcode  +
                "&arg_num_003="+ this.gs_database +
                "&arg_num_004="+gs_moq ;
        dsappclass ds = new dsappclass() ;
        String retr = ds.web(l_url) ;
        String ls_err = get_xml_prodmanu_err(retr);
        alter_msg(ls_err);
        return ls_err ;
    }

    // 오류 메시지 처리
    private String get_xml_prodmanu_err(String xmlStr)
    {
        // Returns the first ST element under items, or an empty string for a "fail" result, an
        // empty ST or an XML parse error.
        DocumentBuilderFactory t_dbf = null ;
        DocumentBuilder t_db = null ;
        InputSource t_is = null ;
        Document t_doc = null ;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_element = (Element) t_nodes.item(0);

            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if(t_value_cd_barcode.equals("fail"))
            {
                return "" ;
            }
            // ST
            NodeList cd_barcode = t_element.getElementsByTagName("ST");
            Element cdbarcode = (Element) cd_barcode.item(0);
            t_value_cd_barcode =
                    MenuActivity.getCharacterDataFromEmlement(cdbarcode);
            if (t_value_cd_barcode.equals("")) {
                return "" ;
            }
            return t_value_cd_barcode;

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return "" ;
    }

    /**
     * Appends one line to dserp/p3.txt under the app's files directory, creating the folder first
     * if needed: the current time in yyyy-MM-dd HH:mm:ss, a space, then text. The tasks pass the
     * barcode and booking date, so a line reads time, barcode, date. I/O errors are only printed.
     */
    public void save_file(String text)
    {
        File saveFile = new File(getApplicationContext().getFilesDir() + "/dserp");
        if (!saveFile.exists())
        { // 폴더 없을 경우
            saveFile.mkdir(); // 폴더 생성
        }

        try
        {
            long now = System.currentTimeMillis();
            //24 시간으로 세팅  HH:mm:ss 를 hh:mm:ss aa 로 하면 AM/PM
            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(now);
            String nowTime = sdfNow.format(date);

            // The true flag opens the file in append mode, so earlier lines are kept.
            BufferedWriter buf = new BufferedWriter(new FileWriter(saveFile + "/p3.txt", true));
            buf.append(nowTime + " " + text);
            buf.newLine(); // 파일에서의 개행
            buf.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    ///////////////////////////// json send
    class MyAsyncTask_rtn extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
        }

        /**
         * Runs off the UI thread: sends lXml_rtn with at_type HR27 to Anda_json_send.asp, then
         * asks H004 whether the barcode now has a date. It returns the barcode if it does,
         * otherwise an empty string.
         */
        protected String doInBackground(Void... unused) {
            // An empty or short gs_barcode means action_key prepared no payload, so nothing is
            // sent.
            if(gs_barcode.length() <20)
            {
                return "" ;
            }
            String Url  ;
            String ls_Parm  ;
            Url = "anda/Anda_json_send.asp" ;
            ls_Parm = "" ;
            String l_url = gs_url +"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&pm_key="+ls_Parm+"&at_type=HR27";
            dsappclass ds = new dsappclass();
            ds.web_upload_json(l_url, lXml_rtn);
            // The upload's own reply is not examined; success is judged only by the barcode now
            // having a date.
            String ls_date = get_barcode_date(gs_barcode) ;
            if(!ls_date.equals(""))
            {
                return gs_barcode ;
            }
            return "" ;
        }

        /**
         * Runs on the UI thread. It looks the date up again before logging and listing the scan.
         * An empty result only releases this task's share of the busy flag.
         */
        protected void onPostExecute(String result) {
            ii_work-- ;
            if(!result.equals(""))
            {
                String ls_date = get_barcode_date(gs_barcode) ;
                if(ls_date.equals(""))
                {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                }
                else if(!gs_barcode.equals(gs_old_barcode))
                {
                    gs_old_barcode = gs_barcode ;
                    // The log line holds the barcode and the date the lookup just above returned.
                    save_file(gs_barcode+" "+ls_date) ;
                    viewlistmk(gs_barcode);
                    viewlist();
                    alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
                }
            }
        }
    }
    //////////////////////////////
    class MyAsyncTask extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
        }

        /**
         * Same steps as MyAsyncTask_rtn but sends lXml with at_type HS27.
         */
        protected String doInBackground(Void... unused) {
            if(gs_barcode.length() <20)
            {
                return "" ;
            }
            String Url  ;
            String ls_Parm  ;
            Url = "anda/Anda_json_send.asp" ;
            ls_Parm = "" ;
            String l_url = gs_url +"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&pm_key="+ls_Parm+"&at_type=HS27";
            dsappclass ds = new dsappclass();
            ds.web_upload_json(l_url, lXml);
            String ls_date = get_barcode_date(gs_barcode) ;
            if(!ls_date.equals(""))
            {
                return gs_barcode ;
            }
            return "" ;
        }

        protected void onPostExecute(String result) {
            ii_work-- ;
            // Unlike the HR27 task, an empty result here also fetches and shows the H011 error
            // text for the barcode.
            if(!result.equals(""))
            {
                String ls_date = get_barcode_date(gs_barcode) ;
                if(ls_date.equals(""))
                {
                    alter_msg("자료 처리에 오류가 있습니다..("+gs_barcode+")");
                }
                else if(!gs_barcode.equals(gs_old_barcode))
                {
                    gs_old_barcode = gs_barcode ;
                    save_file(gs_barcode+" "+ls_date) ;
                    viewlistmk(gs_barcode);
                    viewlist();
                    alter_msg("자료 정상처리 되었습니다.("+gs_barcode+")");
                }
            }
            else
            {
                // 오류여부..
                get_prodmanu_err(gs_barcode) ;
            }
        }
    }
}
