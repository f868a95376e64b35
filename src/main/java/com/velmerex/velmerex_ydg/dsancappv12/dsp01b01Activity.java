/*
 * Shows a list of records for a date the user picks, and starts the Gpsdatabase service. The
 * picked date is turned into yyyyMMdd and sent as a query to a web endpoint. The XML reply is
 * parsed into a fixed pool of data1 objects, which feed a SimpleAdapter list. The flow runs
 * onDateSet → updateDisplay_2 → action_key → retrieve_data1 → get_data1 (init_data1, ds.web,
 * get_xml_data1) → viewlist_data1. A one-row header list is set up once in onCreate. The pool
 * v_data1 is shared state: each fetch wipes it, and the list reads it up to the first slot whose
 * td_date is null.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class dsp01b01Activity extends AppCompatActivity {
    /////////////////////////////////////////////////////////////////////////////
    private static final int REQUEST_ACT_NUM    = 1;
    private static final int REQUEST_POSI_NUM   = 2;
    private static final int REQUEST_LOT_NUM    = 3;

    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * Backing lists for the two SimpleAdapters: data_head holds the single column-title row and
     * data holds one map per fetched record, both keyed by td_date and td_rem.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data      = new ArrayList<HashMap<String, String>>();

    private String[]  permissions  = { Manifest.permission.READ_PHONE_NUMBERS,   Manifest.permission.ACCESS_FINE_LOCATION       };

    //퍼미션 변수 설정
    private final int PERMISSIONS_ACCESS_FINE_LOCATION   = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES  = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS  = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private double ld_gps_rtn;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    ////////////////////// //////////////////////////////////////////////////////
    // Data
    int v_data1_arry = 5000;
    /**
     * Fixed pool of v_data1_arry (5000) record slots; init_data1 refills every slot before each
     * fetch, and the parser writes rows from index 0 upward.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    // Variables
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user   = null;
    public String gs_tm     = null;
    public String gs_date   = null;
    public String gs_dept   = null;
    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    public int ii_lot_su    = 1;
    /**
     * Selected date as yyyyMMdd, produced by dateToStr from the date field's text and sent as
     * arg_num_003.
     */
    public String ls_tdate    = "";
    private String ls_work_type = "";
    private int li_mksu = 0;
    private String ls_pcode = "";


    private int li_input_stat = 1;

    //////////////////////////////////////////// Defind
    // Activity
    private TextView msDatedisplay;
    /**
     * mYear/mMonth/mDay and msYear/msMonth/msDay hold two dates with a 1-based month; only the ms
     * set is shown in the date field and drives a fetch.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    private int mid     = 0;
    /**
     * Chooses which date set onDateSet writes: 1 means the ms set and anything else the m set; it
     * stays 0 until the date field is first tapped.
     */
    private int mgetDate;
    private int msYear;
    private int msMonth;
    private int msDay;
    //////////////////////////////////////////// date making module
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Reads the user and department from the velmerex preferences, stamps today's date and starts
     * the Gpsdatabase service. It then fills the date field with today, which through
     * updateDisplay_2(1) already runs the first fetch before the header row is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsp01b01);
        setTitle("이체관리프로그램");

        // 1. 내부 데이터 읽기
        mPreference = getSharedPreferences("velmerex" , MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        //// 내부데이터 읽기
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        // 3. 현재 날자 변수 입력(msDatedisplay;)
        msDatedisplay = (TextView) findViewById(R.id.s_date);
        // TYPE_NULL keeps the soft keyboard from opening, so a tap only reaches the click listener
        // that shows the date picker.
        msDatedisplay.setInputType(InputType.TYPE_NULL);   // 편집 금지

        // 5. 주화면
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        ////////////////// 시스템로그 //////////////////
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm   = mtimeFormat.format(date);
        // Removing the space joins date and time, giving a value shaped like yyyy-MM-ddHH:mm:ss.
        gs_tm   = gs_tm.replace(" ", "");

        // 6. Service 동작 연결
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForegroundService(new Intent(this, Gpsdatabase.class));
        }
        else{
            startService(new Intent(this, Gpsdatabase.class));
        }

        // 7. 날자 리스너 기능
        msDatedisplay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Setting mgetDate to 1 before showDialog makes onDateSet store the pick in the ms
                // date set.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });

        // 날자 설정 (menu no = 1)
        Calendar c = Calendar.getInstance();

        // 1st
        if ( mgetDate == 0 || mgetDate == 1 ) {
            msYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based; the +1 stores a 1-based month, which onCreateDialog and
            // onPrepareDialog undo with -1.
            msMonth = c.get(Calendar.MONTH) + 1;
            msDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(1);
        }
        // 2nd
        if ( mgetDate == 0 || mgetDate == 2 ) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            // Id 2 falls to the default branch of updateDisplay_2, so this only sets the fields
            // and triggers no fetch.
            updateDisplay_2(2);
        }

        ////// Data retrieve ////////
        viewlist_head1();
    }

    // 날자 &시간 리스너
    protected Dialog onCreateDialog(int id){
        // Id 1 opens the picker on the ms date set and any other id uses the m set; the month is
        // handed back 0-based.
        switch (id){
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
            default:
                return new DatePickerDialog(this, mDateSetListner, mYear, mMonth - 1, mDay);
        }
    }

    /**
     * The activity keeps a dialog once it is created and reuses it, so this resets the picker to
     * the current ms date each time dialog 1 is shown again; without it the picker would show
     * whatever was last selected on it.
     */
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        switch (id) {
            case 1:
                DatePickerDialog dialog_1 = (DatePickerDialog) dialog;
                dialog_1.updateDate(msYear, msMonth -1, msDay);
                break;
            default:
                break;
        }
    }

    // 날자 리스너 기능
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Picker months are 0-based, hence the +1 before storing.
            if ( mgetDate == 1 ) {
                msYear = year;
                msMonth = monthOfYear + 1;
                msDay = dayOfMonth;
            } else {
                mYear = year;
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
            }
            // Only id 1 rewrites the field and refetches; a pick for the m set just changes the
            // fields.
            updateDisplay_2(mgetDate);
        }
    };

    private void updateDisplay_2(int id){

        // 1st
        switch ( id ) {
            case 1:
                // Writes year-month-day without zero padding, so month 3 and day 7 appear as 3 and
                // 7; dateToStr pads them later.
                msDatedisplay.setText( new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
                action_key();
                break;
            // 2nd
            default:
                break;
        }
    }

    ////////////////// 날자 변경시 //////////////////////////////////////////////////////////
    private void action_key() {

        // 1. 날자 ///////////////////////////////////////////////////////////////////////////////////////////
        TextView t_tdate = (TextView) findViewById(R.id.s_date);
        // Reads back the text set by updateDisplay_2 rather than the date fields, so the query
        // uses exactly what the field shows.
        ls_tdate = t_tdate.getText().toString();
        ls_tdate = dateToStr(ls_tdate);

        Toast.makeText(getApplicationContext(), ls_tdate, Toast.LENGTH_LONG).show();

        // Called directly here, so the fetch and list refresh happen inside the date-set callback.
        retrieve_data1();
    }

    // 데이터 가져오기
    public void retrieve_data1() {

        // 1. Retrive Data
        get_data1(v_data1);

        // 2. Processing Data
        viewlist_data1();
    }

    /**
     * Clears the pool and builds the request URL from the static session values in dsancappv12,
     * plus today (arg_num_002) and ls_tdate (arg_num_003). It hands the string returned by ds.web
     * to the XML parser and returns 1 whatever the outcome.
     */
    private int get_data1(dsp01b01Activity.data1[] v_data) {

        // 2. Data Inti
        init_data1(v_data);

        // 3. 데이터 읽기
        String Url, l_url;
        gs_database = "customer_db";
        Url = "anda/anda_xml.asp";

        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=DS04" + "&arg_num_001=" + dsancappv12.gS_user + "&arg_num_002=" + gs_date + "&arg_num_003=" + ls_tdate;

        // 4. WEB 연결 주소를 처리
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // 5. XML Parsing
        get_xml_data1(retr, v_data);

        return 1;
    }

    /* Class Area */
    class data1
    {
        /**
         * One record from an items element; every field stays null until the parser fills it, and
         * a null td_date marks an unused slot for viewlist_data1.
         */
        String td_sl_date     = null;
        String td_sl_seq      = null;
        String td_rem         = null;
        String td_date        = null;
        String td_sabun       = null;

    }

    /* Data 초기화 */
    private void init_data1(dsp01b01Activity.data1[] v_data)
    {

        // Declare
        int im;

        // Puts a fresh data1 in every slot instead of clearing only the used ones, so rows from an
        // earlier, longer result cannot reappear after a shorter one.
        for( im = 0; im < v_data1_arry; im++) {
            v_data[im] = new dsp01b01Activity.data1();
        }
    }

    // 날자 변환
    public String dateToStr(String la_date){
        // Splits on '-' and pads to yyyyMMdd: a three-digit year gets one leading zero, and a
        // one-digit month or day gets a leading zero, so parts 3 and 7 become 03 and 07. At least
        // three parts are expected, and longer parts pass unchanged.
        String[] ls_arr = la_date.split("-");
        String ls_yyyy = "", ls_mm = "", ls_dd = "";
        if( ls_arr[0].length() == 3){
            ls_yyyy = "0" + ls_arr[0];
        }
        else{
            ls_yyyy = ls_arr[0];
        }

        if( ls_arr[1].length() == 1){
            ls_mm = "0" + ls_arr[1];
        }
        else{
            ls_mm = ls_arr[1];
        }

        if( ls_arr[2].length() == 1){
            ls_dd = "0" + ls_arr[2];
        }
        else{
            ls_dd = ls_arr[2];
        }

        return ls_yyyy + ls_mm + ls_dd;
    }

    // head 부분 리스트 보이기
    public void viewlist_head1(){

        ////////// 리스트뷰 호출 및 데이터 주입 ///////////
        data_head.clear();
        HashMap<String, String> map_head;

        map_head = new HashMap<String, String>();
        map_head.put("td_date", "일자");
        map_head.put("td_rem", "내용");
        data_head.add(map_head);

        ListView listview_head;
        // Maps td_date and td_rem to the row layout's t_date and t_rem views; viewlist_data1 uses
        // the same layout and keys, so header and detail columns line up.
        ListAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.dsp01b01_row,
                new String[]{"td_date", "td_rem"},
                new int[]{R.id.t_date, R.id.t_rem});

        listview_head = (ListView) findViewById(R.id.ycl_sv_head);

        listview_head.setAdapter(sa_head);
    }

    // 디테일 화면 보이기
    public void viewlist_data1(){

        ////////////////////////// 2. 리스트뷰 호출 및 데이터 주입 ///////////////////////////
        data.clear();
        HashMap<String, String> map;
        // Stops at the first slot whose td_date is null; because init_data1 resets every slot and
        // the parser fills slots from 0 without gaps, this shows the rows just parsed, and none
        // after a fail reply.
        for (int i = 0; v_data1[i].td_date != null; i++) {

            map = new HashMap<String, String>();
            map.put("td_date", v_data1[i].td_date);
            map.put("td_rem", v_data1[i].td_rem);

            data.add(map);
        }

        ListView listview;
        ListAdapter sa = new SimpleAdapter(this, data, R.layout.dsp01b01_row,
                new String[]{"td_date", "td_rem"},
                new int[]{R.id.t_date, R.id.t_rem});

        listview = (ListView) findViewById(R.id.ycl_sv_det);      // 리스트뷰 아이디가 ycl_sv_det

        listview.setAdapter(sa);
    }

    /**
     * Parses xmlStr as a DOM document. If the text of the first result element is fail, it returns
     * 0 and leaves the pool as init_data1 left it. Otherwise it copies five child values of each
     * items element into consecutive slots from index 0 and returns 1. Parse errors are printed
     * and also return 1.
     */
    public int get_xml_data1(String xmlStr, dsp01b01Activity.data1[] v_data) {

        // 1. Local Variant
        String t_value_result;
        int order_i = 0, t_len;

        // 2. Class Call
        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try {

            // 3. Declare Variant
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            // 4. XML 입력
            t_is.setCharacterStream(new StringReader(xmlStr));

            // 5. nodes
            Document t_doc = t_db.parse(t_is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");

            //Node 이름이 result인 항목 가져오기
            Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            // The result element is checked before any items are copied, so a fail reply leaves
            // every slot untouched.
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            ////////////////////////////////// 실패 시
            if (t_value_result.equals("fail")) {

                return 0;

            }
            ////////////////////////////////// 자료 처리
            else {

                t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    // td_sl_date
                    v_data[order_i].td_sl_date = ds.get_xml_data(t_element, "td_sl_date");
                    // td_sl_seq
                    v_data[order_i].td_sl_seq = ds.get_xml_data(t_element, "td_sl_seq");
                    // td_rem
                    v_data[order_i].td_rem = ds.get_xml_data(t_element, "td_rem");
                    // td_date
                    v_data[order_i].td_date = ds.get_xml_data(t_element, "td_date");
                    // td_sabun
                    v_data[order_i].td_sabun = ds.get_xml_data(t_element, "td_sabun");

                    // order_i advances once per items element, which keeps the filled slots
                    // contiguous for viewlist_data1.
                    order_i++;
                }
            }

        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }

}
