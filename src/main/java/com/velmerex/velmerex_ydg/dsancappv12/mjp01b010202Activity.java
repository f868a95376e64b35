/*
 * Lists the tank inputs recorded against one receipt key and lets the user add or edit them.
 * onCreate reads the date, keys and measured kg and pack from the launching intent. retrieve_data1
 * then fetches XML over HTTP (get_data1), parses it into the shared v_data1 array (get_xml_data1),
 * and renders the rows plus a totals and yield row (viewlist_data1). The add button and clicks on
 * rows while the edit box is checked open mjp01b01020201Activity, and onActivityResult fetches
 * again when it returns. li_popup keeps at most one such launch outstanding. Picking a date stores
 * it in ls_date as yyyyMMdd and fetches again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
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

public class mjp01b010202Activity extends AppCompatActivity {
    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * Request codes for startActivityForResult. Only REQUEST_ACT_ADD is used to launch here, and
     * onActivityResult reloads for it through its default branch.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private double ld_gps_rtn ;
    private int mYear,mMonth,mDay ;
    /**
     * Tells updateDisplay_2 which display to write after a date is picked. It is set to 1 just
     * before the picker is shown.
     */
    private int mgetDate ;
    private View.OnClickListener m_ampm_listener ;
    private TextView msDatedisplay ;
    /**
     * Date shown in at_date and used as the picker's start value. The month here is 1-based,
     * unlike DatePicker's.
     */
    private int msYear,msMonth, msDay ;
    /**
     * Backing rows for the header list and the detail list. Each is cleared and refilled before a
     * new adapter is set.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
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
     * Fixed pool of up to 5000 rows, refilled by init_data1 before every fetch. A fresh data1 has
     * null fields, and viewlist_data1 treats the first null wh_real_kg as the end of the data.
     */
    public data1 []v_data1 = new data1[v_data1_arry];

    public String gs_database = null ;
    public String is_longname = null;
    /**
     * Position of the last clicked detail row, used as an index into v_data1.
     */
    public int ii_select = 0;

    public String gw_user = null ;
    public String gs_tm = null ;
    public String gs_date = null ;
    public String ls_date = null ;
    private String ls_ampm = "" ;
    private String ls_orderno = "" ;
    private int mid = 0 ;
    private int sl_key = 0 ;
    private String ls_fdate = "" ;

    /**
     * Set to 1 while a child activity is open and reset to 0 in onActivityResult, so a second tap
     * cannot launch another.
     */
    public int li_popup = 0 ;
    public String ls_key = "";
    public String ls_swh_real_pack = "";
    public String ls_swh_real_kg = "";
    public String ls_rkey = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat ("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    /**
     * The pattern "a" yields only the AM/PM marker.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat ("a");

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_mjp01b010202);

        // Reads the "velmerex" preference file. gw_user is null if "gs_user" was never stored.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user", null);

        ListView listView_hd = (ListView) findViewById (R.id.ycl_sv_head);
        listView_hd.setFocusable (false);
        listView_hd.setOnItemClickListener (mItemClickListener);

        // getIntent
        Intent intent = getIntent();
        // Missing extras become "" through nvl instead of null.
        ls_date = nvl((String) intent.getSerializableExtra("sDate") );
        ls_key = nvl((String) intent.getSerializableExtra("skey") );
        ls_rkey = nvl((String) intent.getSerializableExtra("srkey") );
        ls_swh_real_kg = nvl((String) intent.getSerializableExtra("swh_real_kg") );
        ls_swh_real_pack = nvl((String) intent.getSerializableExtra("swh_real_pack") );

        setTitle ("물김탱크투입");

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // After the space is removed, gs_tm has the form yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format (date) ;

        ls_fdate = mfdateFormat.format (date) ;
        msDatedisplay = (TextView) findViewById (R.id.at_date);
        // Today's date is shown first, then updateDisplay_2(1) below replaces it with the caller's
        // date.
        msDatedisplay.setText(ls_fdate) ;

        // ls_date must hold at least eight digits in yyyyMMdd form. Otherwise substring or
        // parseInt throws, and a missing sDate extra, turned into "" by nvl, fails here.
        msYear = Integer.parseInt(ls_date.substring(0,4));
        msMonth = Integer.parseInt(ls_date.substring(4,6));
        msDay = Integer.parseInt(ls_date.substring(6,8));

        // display the date passed in by the caller
        updateDisplay_2(1);

        // header
        viewlist_head1 () ;

        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable (false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            public void onItemClick(AdapterView parent, View v, int position, long id)  {
                ii_select = position ;

               CheckBox cb_mod = (CheckBox)findViewById(R.id.cb_mod);

                // Editing works only while the mod box is checked. The row also needs a wh_rkey,
                // so clicks on the trailing summary row stop here: its index is the fetched count,
                // and that pool entry is still empty.
                if (cb_mod.isChecked()) {
                    if (v_data1[ii_select].wh_rkey == null) return ;
                }else {  return; }

                if (li_popup == 0) {
                    li_popup = 1 ;

                    Intent ba = new Intent(mjp01b010202Activity.this, mjp01b01020201Activity.class);
                    ba.putExtra("sDate", ls_date);
                    ba.putExtra("skey", ls_key);
                    ba.putExtra("srkey", ls_rkey);
                    // Passes the clicked row's values to the edit screen. The add button sends
                    // "0", "0", "" and "0" for these same extras.
                    ba.putExtra("sr_sub_key", v_data1[ii_select].wh_key);
                    ba.putExtra("stank", v_data1[ii_select].wp_tank);
                    ba.putExtra("swh_real_kg", v_data1[ii_select].wh_real_kg);
                    ba.putExtra("swh_real_pack", v_data1[ii_select].wh_real_pack);

                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });

        // datepicker
        msDatedisplay.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                mgetDate = 1 ;
                mid = 1 ;
                // showDialog(1) creates the picker once through onCreateDialog, and
                // onPrepareDialog resets its date on every later show.
                showDialog(1);
            }
        });



        Button b_add = (Button)findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1 ;

                    Intent ba = new Intent(mjp01b010202Activity.this, mjp01b01020201Activity.class);
                    ba.putExtra("sDate", ls_date);
                    ba.putExtra("skey", ls_key);
                    ba.putExtra("srkey", ls_rkey);
                    ba.putExtra("sr_sub_key", "0");
                    ba.putExtra("swh_real_kg", "0");
                    ba.putExtra("stank", "");
                    ba.putExtra("swh_real_pack", "0");
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        }) ;


        // retrieve data1
        retrieve_data1 ();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing the guard first lets a new child launch whatever the result code.
        li_popup = 0 ;
        // REQUEST_ACT_NUM reloads only on RESULT_OK. Every other code, including REQUEST_ACT_ADD,
        // reloads even after a cancel.
        switch (requestCode) {
            case REQUEST_ACT_NUM:
                if (resultCode == RESULT_OK) {
                    retrieve_data1();
                }
                break;
            default:
                retrieve_data1() ;
                break;
        }
    }


    private android.widget.AdapterView.OnItemClickListener mItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l_position)    {

            // No popup is opened here, so li_popup is left as it is.
            if  ( li_popup == 0 ) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                // Redraws the detail list from the rows already in v_data1, without fetching
                // again.
                viewlist_data1();
            }

        }
    };


    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    msYear = year ;
                    // DatePicker months are 0-based, so 1 is added to match msMonth.
                    msMonth = monthOfYear+1 ;
                    msDay = dayOfMonth ;
                    updateDisplay_2(mgetDate) ;

                    // updateDisplay_2 must run first, because action_key reads the new date back
                    // from at_date.
                    action_key () ;
                }
            }
    ;

    private void action_key () {
        TextView t_date = (TextView) findViewById(R.id.at_date);
        ls_date = t_date.getText().toString();

        // at_date holds unpadded yyyy-M-d text, which dateToStr turns into yyyyMMdd.
        ls_date = dateToStr(ls_date) ;
        Toast.makeText(getApplicationContext(),ls_date,Toast.LENGTH_SHORT).show ();

        retrieve_data1();
    }

    public void retrieve_data1(){
        // The fetch must finish before the view is built, because viewlist_data1 reads the array
        // get_data1 fills.
        get_data1() ;
        viewlist_data1 () ;
    }

    private int get_data1() {

        // Resetting the pool keeps rows from a longer earlier result from staying visible after a
        // shorter one.
        init_data1();

        gs_database = "manjun";

        String Url = "anda/anda_xml.asp";
        // Builds the query from the encoded user and key held in dsancappv12's static fields, plus
        // at_type MJ05. Of this screen's fields, only ls_rkey is sent.
        Url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;
        Url = Url + "&at_type=MJ05&arg_num_001=" + ls_rkey;

        Toast.makeText(getApplicationContext(),ls_key,Toast.LENGTH_SHORT).show ();

        dsappclass ds = new dsappclass();
        String retr;
        retr = ds.web(Url);
        get_xml_data1(retr);

        // Always returns 1, whatever get_xml_data1 returned.
        return 1;
    }

    private void init_data1() {
        int im;

        for (im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1 () {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("f_sangho", "투입탱크");
        map_head.put("f_kg", "계측kg");
        map_head.put("f_pack", "실망수");
        map_head.put("f_real_fkg", "투입kg");
        map_head.put("f_real_pack", "투입망수");
        // The header is a single fixed row of column titles. It is bound through the same row
        // layout and keys as the detail list, so the columns line up.
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b02_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack}
        );

        ListView aListV = (ListView)findViewById(R.id.ycl_sv_head);
        aListV.setAdapter(sa_head);
    }

    public void
    viewlist_data1 () {

        int li_wh_real_kg = 0, li_wh_real_pack = 0 ;
        int li_wh_kg = 0 ;
        data.clear();
        int i = 0;

        // The loop ends at the first entry whose wh_real_kg is null, which init_data1 leaves just
        // after the last parsed row.
        while (v_data1[i].wh_real_kg != null) {
            // HashMap 생성
            HashMap<String, String> map = new HashMap<String, String>();
            // Only the first row shows the caller's measured kg and pack. Its kg also becomes the
            // yield divisor.
            if (i == 0) {
                // 에프 계측 수량
                map.put("f_kg", ls_swh_real_kg);
                map.put("f_pack", ls_swh_real_pack);

                li_wh_kg = Integer.parseInt(ls_swh_real_kg) ;
            }

            // Key, value 쌍으로 저장
            map.put("f_sangho", v_data1[i].wp_tank);
            map.put("f_real_fkg", v_data1[i].wh_real_kg);
            map.put("f_real_pack", v_data1[i].wh_real_pack);

            // parseInt means every fetched real_kg and real_pack must be plain integer text. For
            // example, rows of 200 and 250 kg give a total of 450.
            li_wh_real_kg += Integer.parseInt(v_data1[i].wh_real_kg) ;
            li_wh_real_pack += Integer.parseInt(v_data1[i].wh_real_pack) ;

            data.add(map);

            i++;
        }


        // The trailing summary row holds the kg and pack totals in the input columns and the yield
        // in the tank column.
        HashMap<String, String> map1 = new HashMap<String, String>();

        map1.put("f_real_fkg",String.valueOf(li_wh_real_kg)) ;
        map1.put("f_real_pack",String.valueOf(li_wh_real_pack)) ;
        // Fetched input kg divided by the caller's measured kg, as a percentage. For example,
        // 450 / 500 gives 90, shown as "수율 : 90.0%". With no rows the divisor stays 0, and the
        // ratio shows 0.
        float fl = (li_wh_kg == 0) ? 0f : Float.parseFloat(String.valueOf(li_wh_real_kg)) * 100f /
                Float.parseFloat(String.valueOf(li_wh_kg)) ;
        map1.put("f_sangho","수율 : " + String.valueOf(fl)+"%") ;
        data.add(map1);


        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b02_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack}
        );
        ListView aListV = (ListView)findViewById(R.id.ycl_sv_det);
        aListV.setAdapter(sa);
    }

    public int get_xml_data1 (String xmlStr){

        dsappclass ds = new dsappclass();

        InputSource t_is;
        Document t_doc;
        NodeList t_nodes;
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // keep external entities out of the server response
            try {
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // parser does not support these features
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element)
                        t_doc.getElementsByTagName("result").item(0);
                // Reads the result flag's text. When it equals "fail", 0 is returned and the pool
                // stays as init_data1 left it, so only the summary row is drawn.
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) { return 0; }

                int t_len = t_nodes.getLength();

                // Items fill the pool from index 0 in document order, one data1 per items element,
                // with each field read by its tag name.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].wh_wp_date = ds.get_xml_data(t_element, "wp_date");
                    v_data1[order_i].wh_wp_user = ds.get_xml_data(t_element, "wp_user");
                    v_data1[order_i].wh_user_nm = ds.get_xml_data(t_element, "user_nm");
                    v_data1[order_i].wh_wp_tm = ds.get_xml_data(t_element, "wp_tm");
                    v_data1[order_i].wh_real_kg = ds.get_xml_data(t_element, "real_kg");
                    v_data1[order_i].wh_real_pack = ds.get_xml_data(t_element, "real_pack");
                    v_data1[order_i].wh_key = ds.get_xml_data(t_element, "sl_key");
                    v_data1[order_i].wh_rkey = ds.get_xml_data(t_element, "sl_rkey");
                    v_data1[order_i].wp_sub_rkey = ds.get_xml_data(t_element, "wp_sub_rkey");
                    v_data1[order_i].wp_tank = ds.get_xml_data(t_element, "wp_tank");

                    order_i = order_i + 1;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }


    /**
     * Writes yyyy-M-d without zero padding, so a month of 3 shows as "3". Only id 1 writes
     * anything.
     */
    private void updateDisplay_2(int id) {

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

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case 1:

                return new DatePickerDialog (this, // 현재화면의제어권자
                        mDateSetListner, // 값을 설정/설정 떄 호출될 리스너 등록
                        msYear, msMonth - 1, msDay// 기본값으로 보여줄 값 등록
                );
        }

        return new DatePickerDialog (this, // 현재화면의제어권자
                mDateSetListner, // 값을 설정/설정 떄 호출될 리스너 등록
                msYear, msMonth - 1, msDay// 기본값으로 보여줄 값 등록
        );
    }

    @Override
    protected void onPrepareDialog (int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate (msYear, msMonth-1,msDay);

                break ;
        }
    }


    /**
     * Splits on "-" and pads each part. A three-character year gains one leading zero, and a
     * one-character month or day gains one, so parts "3" and "7" become "03" and "07". The input
     * needs at least three parts, otherwise indexing the array throws.
     */
    public String dateToStr(String la_date){

        String ls_yyyy = "" ;
        String ls_mm = "" ;
        String ls_dd = "" ;

        String[] ls_arr;
        ls_arr = la_date.split("-");

        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0"+ls_arr[0];
        }else{
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0"+ls_arr[1];
        }else{
            ls_mm = ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0"+ls_arr[2];
        }else{
            ls_dd = ls_arr[2];
        }

        return ls_yyyy+ls_mm+ls_dd ;
    }

    /**
     * Returns "" for null and otherwise the trimmed text, so callers can use the result without a
     * null check.
     */
    private String nvl (String la_value) {
        if (la_value== null) {
            return "";
        } else {
            return la_value.trim() ;
        }
    }

    /**
     * One fetched row. Each field is filled from the XML tag of a similar name, and a field stays
     * null until it is filled.
     */
    class data1 {

        String wh_wp_date = null;
        String wh_wp_user = null;
        String wh_user_nm = null;
        String wh_wp_tm = null;
        String wh_real_kg = null;
        String wh_real_pack = null;
        String wh_cust_nm = null;

        String wh_key = null ;
        String wh_rkey =null ;
        String wp_sub_rkey =null ;
        String wp_tank = null ;
    }
}
