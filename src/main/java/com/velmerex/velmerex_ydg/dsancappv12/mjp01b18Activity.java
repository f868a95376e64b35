/*
 * Looks up the rows of a scanned order number on a web server and lets the user open one row in
 * mjp01b18sActivity, either by tapping it or by scanning a product barcode that matches it. A scan
 * entered into the barcode field ends in action_key. That method first tries chk_barcode against
 * the rows already loaded, and otherwise treats the text as an order number for retrieve_data1.
 * retrieve_data1 resets the shared v_data1 array, fills it from the server's XML through
 * get_xml_data1 and redraws the detail list. Row data, the selected index, the scanned quantity
 * and the date shown in the date field are held in fields shared by these methods. When the opened
 * screen returns RESULT_OK, the same order number is fetched again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjp01b18Activity extends AppCompatActivity {

    /**
     * Backing list for the header ListView; it holds the one row of column labels built by
     * viewlist_head1.
     */
    public ArrayList<HashMap<String, String>>  data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt from v_data1 on each viewlist_data1 call; keys
     * f_01 to f_05 map to the row layout's views.
     */
    public ArrayList<HashMap<String, String>>  data = new ArrayList<HashMap<String, String>>();
    private String[] permissions = { Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;

    private SharedPreferences.Editor mEditPreference = null;    // 폰내의 preference 편집용
    private SharedPreferences mPreference = null;               // 폰내의 preference 읽기용

    int v_data1_arry = 5000;
    /**
     * Row store for the current lookup. Slots are null until the first init_data1, so v_data1[0]
     * != null means a lookup has run. After that every slot holds an object, and the loaded rows
     * are the leading slots whose wh_code or wh_su is set, ending at the first one still null.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    private String ls_first_posi = "";
    private String ls_get_posi = "";

    private static final int REQUEST_ACT_NUM = 1;  // activity 값 리턴받기
    private static final int REQUEST_POSI_NUM = 2;
    private String ls_date;
    private String ls_fdate;

    private String[] ls_bcode = null ;
    private String ls_work_type = "";

    private String ls_ampm = "";

    private double ld_gps_rtn;
    /**
     * Last order number looked up; it is kept so onActivityResult can fetch the same order again.
     */
    private String ls_orderno = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    private int mid = 0;
    /**
     * Quantity read from the fourth @-separated part of a matched product barcode, sent once as
     * la_su.
     */
    private int ii_su = 0;
    private String is_date ="";

    private TextView msDatedisplay;
    private int msYear;
    private int msMonth;
    private int msDay;
    /**
     * Case selector passed to updateDisplay_2 when a date is picked; the date field's click sets
     * it to 1.
     */
    private int mgetDate;

    // 날짜 포멧
    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
    /**
     * Formats only the locale's AM/PM marker of a time.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat ( "a");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat ( "yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b021);

        setTitle("구매입고관리프로그램");

        // Private preferences file; gs_user and gs_dept read below are null when they were never
        // stored.
        mPreference = getSharedPreferences ( "velmerex" , MODE_PRIVATE);
        mEditPreference = mPreference.edit ();

        gw_user = mPreference.getString ( "gs_user" , null );
        gs_dept = mPreference.getString ( "gs_dept" , null );

        // 상단 listview
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        listView_hd.setOnItemClickListener(mItemClickListener);

        // 일자,시분초 현시
        Date currDate = new Date();
        // gs_date is yyyyMMdd, e.g. 20240305, and the fixed-offset parsing of the date below
        // relies on this fixed-width form.
        gs_date = mdateFormat.format(currDate);

        ls_date = gs_date ;

        gs_tm = mtimeFormat.format(currDate);
        // Dropping the space turns e.g. 2024-03-05 14:07:09 into 2024-03-0514:07:09.
        gs_tm = gs_tm.replace ( " " , "" );

        ls_ampm = mHHFormat.format (currDate);
        ls_fdate = mfdateFormat.format(currDate);

        // 날짜 default
        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);
        msDatedisplay.setFocusable(false);

        // Fixed offsets of yyyyMMdd: 20240305 gives year 2024, month 3, day 5, with the month kept
        // 1-based here.
        msYear = Integer.parseInt(ls_date.substring(0,4));              // 년
        msMonth = Integer.parseInt(ls_date.substring(4,6));             // 월
        msDay = Integer.parseInt(ls_date.substring(6,8));               // 일
        // Overwrites the padded ls_fdate text with the unpadded form, e.g. 2024-3-5; dateToStr
        // later accepts both forms.
        updateDisplay_2(1);

        // 바코드 값 받기(포커스)
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // The header row is drawn once; the detail list stays empty until the first lookup.
        viewlist_head1();

        // TYPE_NULL gives the field no soft-keyboard input type; scanned text and the closing
        // Enter reach it as key events.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // 엔터 버튼 입력 처리
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press runs action_key once;
                // returning true consumes the key so the field does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });

        // 하단 listview
        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setFocusable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                clicked_list (position);

            }
        } );
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mgetDate 1 makes onDateSet redraw the field through case 1 of updateDisplay_2;
                // dialog id 1 is built by onCreateDialog and reset by onPrepareDialog.
                mgetDate = 1;
                mid = 1;

                showDialog(1);
            }
        });
    }

    // 화면 분기되었다가 복귀시 처리
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only REQUEST_ACT_NUM, started by clicked_list, is handled; a detail screen closed
        // without RESULT_OK leaves the list as it was.
        switch(requestCode) {
            case REQUEST_ACT_NUM:
                if (resultCode == RESULT_OK) {
                    ii_su = 0;
                    // Reloads with the unchanged ls_orderno so the list shows the server state
                    // after the detail screen has finished.
                    retrieve_data1();
                }
                break;
        }
    }
    /**
     * Opens the detail screen for row arg_select of v_data1 and passes that row's fields plus the
     * shown date and the scanned quantity. Slots past the loaded rows have a null wh_code and are
     * ignored.
     */
    private void clicked_list(int arg_select){
        ii_select = arg_select;
        if (v_data1[arg_select].wh_code == null) {
            return;
        }

        TextView vdate     = (TextView) findViewById(R.id.at_date);
        is_date  = vdate.getText().toString();
        // The field holds yyyy-M-d or yyyy-MM-dd; dateToStr makes it yyyyMMdd, e.g. 2024-3-5
        // becomes 20240305.
        is_date  = dateToStr(is_date );

        Intent ba = new Intent(this, mjp01b18sActivity.class);
        // 데이터를 전달해야 할 경우
        ba.putExtra("la_orderno", v_data1[ii_select].dev_orderno);
        ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
        ba.putExtra("la_pname", v_data1[ii_select].wh_name);
        ba.putExtra("la_dev_selldt", v_data1[ii_select].dev_selldt);
        ba.putExtra("la_wh_sl_cont7", v_data1[ii_select].wh_sl_cont7);
        ba.putExtra("la_scont03", v_data1[ii_select].sl_scont03);
        ba.putExtra("la_scont02", v_data1[ii_select].wh_sl_cont2);
        ba.putExtra("la_manu_num", v_data1[ii_select].cd_returnas);
        ba.putExtra("la_sdate", is_date);
        // ii_su holds the last scanned quantity and is cleared once sent, so a later tap on a row
        // sends 0.
        ba.putExtra("la_su", ii_su);
        ii_su = 0;
        ba.putExtra("la_sl_cont6", v_data1[ii_select].sl_cont6);
        // The result comes back in onActivityResult under REQUEST_ACT_NUM.
        startActivityForResult(ba, REQUEST_ACT_NUM );

        return;
    }

    /**
     * Handles one Enter from the barcode field. An empty entry only shows a message; otherwise the
     * text is either matched as a product barcode against the loaded rows or used as the order
     * number for a new lookup.
     */
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar );
        // edittext
        String ls_barcode = t_cbar.getText().toString().trim();
        if (ls_barcode.equals ( "" )) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // Clearing before the lookup leaves the field ready for the next scan.
        t_cbar.setText ( "" );

        Toast.makeText ( this, ls_barcode, Toast.LENGTH_LONG ).show ();

        int rtn_int ;

        // Before the first lookup v_data1 holds only nulls, so the first scan is always treated as
        // an order number.
        if ( v_data1[0] != null ) {
            rtn_int = chk_barcode(ls_barcode);
            // 1 means the text had product-barcode shape; the scan is consumed even when no loaded
            // row matched.
            if (rtn_int == 1) {
                return;
            }
        }
        // 사용자, qr 값으로 data 조회
        ls_orderno = ls_barcode;
        retrieve_data1();

        // After retrieve_data1 slot 0 is always an object, so this only checks whether the first
        // row carries a sang value.
        if ( v_data1[0].wh_sang != null ) {
            TextView t_sang = (TextView) findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }

        // An order number longer than 7 characters is read as starting with yyyyMMdd; e.g.
        // 20240305001 sets the date field to 2024-03-05.
        if ( ls_orderno.length() > 7 ){
            TextView t_date = (TextView) findViewById(R.id.at_date);
            t_date.setText( ls_orderno.substring(0,4) + "-" +  ls_orderno.substring(4,6) + "-" + ls_orderno.substring(6,8) );
        }

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    // barcode check
    public int chk_barcode(String arg_barcode) {
        ls_bcode = null ;

        ls_bcode = arg_barcode.split ( "\\@" );

        if ( ls_bcode.length != 6 ) {
            if ( arg_barcode.indexOf ( "@@@@@") == -1 ) {
                return 0;
            }
        }

        int i = 0;
        // Walks the loaded rows up to the first slot with a null wh_code and opens the first row
        // whose code equals the barcode's first part.
        while ( v_data1[i].wh_code != null ) {
            if (ls_bcode[0].equals ( v_data1[i].wh_code )) {
                if (ls_bcode.length > 3) {
                    // A fourth part that is not numeric gives 0. For "P1@x@y@12@z@w" the
                    // code P1 is matched and ii_su is 12, which is passed on as la_su.
                    try {
                        ii_su = Integer.parseInt ( ls_bcode[3] );
                    } catch (NumberFormatException e) {
                        ii_su = 0;
                    }
                } else {
                    ii_su = 0;
                }
                clicked_list(i);
                break;
            }
            i = i + 1;
        }

        return 1;
    }

    //바코드 조회 화면
    public void retrieve_data1() {
        // get_data1 replaces the array contents before viewlist_data1 redraws, so the list never
        // mixes rows of two lookups.
        get_data1();

        viewlist_data1();

        return;
    }
    // 상단 listview click
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long l_position) {

            int li_select = position;
            String ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(),
                    ls_row, Toast.LENGTH_SHORT).show();

            // A tap on the single header row only shows its position and redraws the detail list
            // from the rows already loaded, if a lookup has run.
            if (v_data1[0] != null) {
                viewlist_data1();
            }

        }
    };
    // 서버에서 data 조회
    private int get_data1() {
        int i_rtn ;
        // Clearing first means a shorter result does not leave rows of an earlier, longer one
        // after it.
        init_data1();

        String url, ls_url, t_raw ;
        gs_database = "yuhan";

        url = "anda/anda_xml.asp";

        // The query carries the user and key values held in dsancappv12, request type MJ95 and the
        // order number as arg_num_001.
        ls_url = dsancappv12.gs_aurl + "/" + url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ95&arg_num_001=" + ls_orderno  ;

        dsappclass ds = new dsappclass();
        t_raw =  ds.web(ls_url);
        // xml parsing
        i_rtn = get_xml_data1(t_raw);

        if (i_rtn == 1 ) {
            ds.play_2();
        }else {
            ds.play_1();
        }
        return 1;
    }
    // array 초기화
    private void init_data1() {
        int im;

        im = 0;
        while (im < v_data1_arry ) {
            v_data1[im] = new data1 ();
            im = im + 1;
        }
    }
    /**
     * Builds the one-row header whose labels line up with f_01 to f_03 of the detail row layout.
     */
    public void viewlist_head1() {
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("f_01", "품번/소비");
        map_head.put("f_02", "품명");
        map_head.put("f_03", "수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head,
                R.layout.yhmj_p01b0204h_row,
                new String[] {"f_01","f_02","f_03"},
                new int[] {R.id.f_01,R.id.f_02,R.id.f_03} );

        ListView listView_head = (ListView)findViewById(R.id.ycl_sv_head);

        listView_head.setAdapter(sa_head);

    }
    /**
     * Rebuilds the detail list from the leading v_data1 slots with a non-null wh_su. It must run
     * after init_data1 has filled the array, because the slots are dereferenced.
     */
    public void viewlist_data1() {
        int i;
        i = 0;

        data.clear();


        while ( v_data1[i].wh_su != null ) {
            HashMap<String,String>  map = new HashMap<String, String>();

            map.put("f_01", v_data1[i].wh_code);
            map.put("f_02", v_data1[i].wh_name);
            map.put("f_03", v_data1[i].wh_su );
            map.put("f_04", v_data1[i].dev_selldt );

            // wh_sl_cont7 equal to "113" shows OEM in the fifth column; any other value shows
            // nothing there.
            if (v_data1[i].wh_sl_cont7.equals("113")) {
                map.put("f_05", "OEM");
            } else {
                map.put("f_05", "");
            }

            data.add(map);
            i = i + 1;
        }

        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yhmj_p01b0204d_row,
                new String[] {"f_01","f_02","f_03","f_04","f_05"},
                new int[] {R.id.f_01,R.id.f_02,R.id.f_03,R.id.f_04,R.id.f_05} );

        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);

        listView.setAdapter(sa);

    }
    // xml parsing
    public int get_xml_data1(String xmlStr) {
        Document t_doc = null;
        NodeList t_nodes = null;
        Element t_element = null;
        int t_len = 0;
        Element t_reselement = null;
        String t_value_result = null;
        dsappclass ds = new dsappclass();

        InputSource t_is = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE(외부 엔티티) 처리 금지, 지원하지 않는 파서는 그대로 진행
            try {
                // If the parser rejects this feature, turning off entity expansion is used
                // instead.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                t_dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder t_db = null;

            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                // The first result element holds the status, and its text decides success before
                // any items are read.
                t_reselement = (Element) (t_doc.getElementsByTagName("result").item(0));
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if ( t_value_result.equals ("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();

                int order_i = 0;
                // Each items element fills the next slot in document order.
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].wh_code = ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_longname");
                    v_data1[order_i].wh_su = ds.get_xml_data(t_element, "cd_amnt1");
                    v_data1[order_i].wh_sample_su = ds.get_xml_data(t_element, "cd_amnt1_sample");
                    v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");
                    v_data1[order_i].wh_sang = ds.get_xml_data(t_element, "sang");
                    v_data1[order_i].wh_sl_cont7 = ds.get_xml_data(t_element, "sl_cont7");

                    v_data1[order_i].dev_selldt = ds.get_xml_data(t_element, "dev_selldt");

                    v_data1[order_i].dev_orderno = ds.get_xml_data(t_element, "dev_orderno");
                    v_data1[order_i].sl_scont03 = ds.get_xml_data(t_element, "sl_scont03");
                    v_data1[order_i].cd_returnas = ds.get_xml_data(t_element, "cd_returnas");
                    v_data1[order_i].sl_cont6 = ds.get_xml_data(t_element, "sl_cont6");

                    order_i = order_i + 1;
                }
            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        }
        // A parse or parser-setup error returns 0 above, like a "fail" result.
        return 1;
    }

    // 현시화면
    private void updateDisplay_2(int id) {
        // Writes the date without zero padding, e.g. 2024-3-5; ids other than 1 leave the field
        // unchanged.
        switch (id) {
            case 1:
                msDatedisplay.setText(
                        new StringBuilder()
                                .append(msYear).append("-")
                                .append(msMonth).append("-")
                                .append(msDay));
                break;
        }
    }
    // datepicker
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // DatePicker months are 0-based, so March arrives as 2 and is stored as 3.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
        }
    };
    /**
     * Id 1 and every other id build the same date picker from the current date fields; the -1
     * turns the stored 1-based month back to 0-based.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth -1, msDay);
            default :
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth -1, msDay);
        }
    }
    // datepicker
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth -1, msDay);
                break;
        }
    }
    // 날짜 형식 하이픈 없애기
    public String dateToStr( String la_date) {
        String ls_yyyy ;
        String ls_mm ;
        String ls_dd ;

        String[] ls_arr;

        ls_arr= la_date.split("-");

        if ( ls_arr[0].length() == 3) {
            ls_yyyy = "0" + ls_arr[0] ;
        } else {
            ls_yyyy = ls_arr[0] ;
        }

        if ( ls_arr[1].length() == 1 ) {
            ls_mm = "0" + ls_arr[1] ;
        } else {
            ls_mm = ls_arr[1] ;
        }

        if ( ls_arr[2].length() == 1 ) {
            ls_dd = "0" + ls_arr[2] ;
        } else {
            ls_dd = ls_arr[2] ;
        }

        return ls_yyyy + ls_mm + ls_dd;
    }
    /**
     * One row of a lookup. Its fields stay null until get_xml_data1 fills them, and a null wh_code
     * or wh_su marks the end of the loaded rows.
     */
    class data1 {
        String wh_code=null;
        String wh_name=null;
        String  wh_su= null;
        String  wh_sample_su= null;
        String wh_sl_cont2=null;
        String wh_sl_cont7=null;
        String wh_sang=null;
        String dev_selldt=null;
        String dev_orderno=null;
        String sl_scont03=null;
        String cd_returnas=null;
        String sl_cont6=null;

    }

}
