/*
 * Loads one day's records from a web service as XML and shows them in a two-part list, and lets
 * the user change the day, add a record, or open a chosen record in one of two other screens. Each
 * load runs get_data1 then viewlist_data1: the pool of data1 slots is reset, get_xml_data1 fills
 * it from the response, and rows are built from it up to the first empty slot. The flag li_popup
 * is set before any child screen starts and is cleared in onActivityResult, which then reloads. A
 * changed day goes from the date picker to the shown text, then back into ls_date as yyyyMMdd
 * before the reload.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class mjp01b01Activity extends AppCompatActivity {

    /**
     * data_head holds the single caption row for the upper list; data holds the rows built from
     * v_data1 for the lower list.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Request codes for child screens; only add and put are started here, and onActivityResult
     * reloads for any code other than REQUEST_ACT_NUM.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private double ld_gps_rtn;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    /*shared preference*/
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Fixed pool of record slots reused on every load; the list loop stops at the first slot whose
     * kg value is null.
     */
    int v_data1_arry = 5000;
    public data1 v_data1[] = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname;
    /**
     * Position of the last tapped detail row, used as the index into v_data1.
     */
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    /**
     * Day sent to the server, kept as eight digits yyyyMMdd.
     */
    public String ls_date = null; //날짜변수 초기화
    private String ls_fdate;
    private String ls_ampm = "";
    private String ls_orderno = "";
    private int mid = 0;
    private int sl_key = 0;
    /**
     * Set to 1 while a child screen is open, so repeated taps cannot start a second one;
     * onActivityResult sets it back to 0.
     */
    public int li_popup = 0;

    SimpleDateFormat mdateFormat  = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker.
     */
    SimpleDateFormat mHHFormat    = new SimpleDateFormat("a");

    private TextView msDatedisplay;
    private int mYear, mMonth, mDay;
    private int msYear, msMonth, msDay;
    /**
     * Chooses which display the picked date is written to; updateDisplay_2 acts only on 1.
     */
    private int mgetDate;

    private View.OnClickListener m_ampm_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b01);
        setTitle("물김등록프로그램");

        // Private preference file; the saved user id goes into gw_user, or null if none was
        // stored.
        mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);


        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        ls_date = gs_date; //날짜변수 초기화

        // Timestamp with the space between date and time removed, so the time follows the day
        // directly.
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        ls_ampm = mHHFormat.format(date); //현재시간체크
        ls_fdate = mfdateFormat.format(date); //변경형식 날짜문자형식 (yyyy-MM-dd)

        msDatedisplay = (TextView)findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);

        /* DateDisplay*/
        msYear    = Integer.parseInt(ls_date.substring(0,4));
        msMonth   = Integer.parseInt(ls_date.substring(4,6));
        msDay     = Integer.parseInt(ls_date.substring(6,8));
        // Rewrites the yyyy-MM-dd text from the parsed numbers without zero padding, so month 3
        // day 5 shows as ...-3-5; dateToStr restores the padding later.
        updateDisplay_2(1);

        // The caption row is drawn once; reloads rebuild only the detail list.
        viewlist_head1();

        // 화면분할
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView adapterView,
                                    View view, int position, long l_position) {
                ii_select = position;
                CheckBox cb_mod= (CheckBox) findViewById(R.id.cb_mod);

                // With the modify box checked, the full record goes to the edit screen under
                // REQUEST_ACT_ADD, and rows with no kg value are ignored. Otherwise only the key,
                // counts and name go to the other screen under REQUEST_ACT_PUT.
                if (cb_mod.isChecked() == true) {
                    if (v_data1[ii_select].wh_wp_kg_su == null) return;
                    if (li_popup==0) {
                        li_popup=1;
                        Intent ba = new Intent(mjp01b01Activity.this, mjp01b0101Activity.class);
                        ba.putExtra("sDate",     ls_date);
                        // Key of the existing record; the add button sends "0" in its place.
                        ba.putExtra("skey",      v_data1[ii_select].wh_key);
                        ba.putExtra("wh_wp_cust",           v_data1[ii_select].wh_wp_cust);
                        ba.putExtra("wh_wp_prodcd",         v_data1[ii_select].wh_wp_prodcd);
                        ba.putExtra("wh_wp_pack_su",        v_data1[ii_select].wh_wp_pack_su);
                        ba.putExtra("wh_wp_kg_su",          v_data1[ii_select].wh_wp_kg_su);
                        ba.putExtra("wh_wp_unit_price",     v_data1[ii_select].wh_wp_unit_price);
                        ba.putExtra("wh_wp_amnt",           v_data1[ii_select].wh_wp_amnt);
                        ba.putExtra("wh_wp_fee",            v_data1[ii_select].wh_wp_fee);
                        ba.putExtra("wh_cust_nm",           v_data1[ii_select].wh_cust_nm);
                        startActivityForResult(ba, REQUEST_ACT_ADD);
                        return;
                    }
                }
                else {
                    if (li_popup==0) {
                        li_popup=1;
                        Intent ba = new Intent(mjp01b01Activity.this, mjp01b0102Activity.class);
                        ba.putExtra("sDate",     ls_date);
                        ba.putExtra("skey",      v_data1[ii_select].wh_key);
                        ba.putExtra("wh_wp_pack_su",        v_data1[ii_select].wh_wp_pack_su);
                        ba.putExtra("wh_wp_kg_su",          v_data1[ii_select].wh_wp_kg_su);
                        ba.putExtra("wh_cust_nm",           v_data1[ii_select].wh_cust_nm);
                        startActivityForResult(ba, REQUEST_ACT_PUT);
                        return;
                    }
                }
                return;

            }
        });

        //날짜선택
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked date to display 1 and opens dialog 1; showDialog builds it once
                // through onCreateDialog and refreshes it through onPrepareDialog on later shows.
                mgetDate = 1;
                mid = 1;
                showDialog(1); //DatepickerDialog 보여주기
            }
        });


        Button b_add = (Button)findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new record uses the same screen as editing, but with key "0", blank codes and
                // zero amounts.
                if (li_popup==0) {
                    li_popup=1;
                    Intent ba = new Intent(mjp01b01Activity.this, mjp01b0101Activity.class);
                    ba.putExtra("sDate",                ls_date);
                    ba.putExtra("skey",                 "0");
                    ba.putExtra("wh_wp_cust",           "");
                    ba.putExtra("wh_wp_prodcd",         "");
                    ba.putExtra("wh_wp_pack_su",        "0");
                    ba.putExtra("wh_wp_kg_su",          "0");
                    ba.putExtra("wh_wp_unit_price",     "0");
                    ba.putExtra("wh_wp_amnt",           "0");
                    ba.putExtra("wh_wp_fee",            "0");
                    ba.putExtra("wh_cust_nm",           "");
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                    return;
                }
            }
        });

        // First load; a NullPointerException anywhere in it closes every activity of this task and
        // ends the process.
        try {
            retrieve_data1();
        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(mjp01b01Activity.this);
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a new child screen can open whatever the result was.
        li_popup = 0;

        // For REQUEST_ACT_NUM the list reloads only on RESULT_OK. The codes started here (3 and 4)
        // fall to the else branch and reload even when the child returns a cancel.
        if (requestCode==REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                //success
                retrieve_data1();
            }
            return;
        } else {
            retrieve_data1();

        }
    }

    private void action_key() {
        // Reads the day back from the shown text, not from msYear and the other fields, so the
        // text must keep the dash form that dateToStr splits.
        TextView t_date= (TextView)findViewById(R.id.at_date);
        ls_date = t_date.getText().toString();
        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();

        retrieve_data1();
    }

    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    private int get_data1() {

        // Every slot is replaced first, so rows from the previous day cannot remain past the end
        // of the new data.
        init_data1();
        gs_database = "yuhan";

        String Url = "anda/anda_xml.asp";
        // The URL carries the encoded user and key from app-wide fields, then report type MJ01 and
        // the day as arg_num_001, e.g. ...&at_type=MJ01&arg_num_001= followed by the eight digits.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=MJ01&arg_num_001=" + ls_date;

        String retr;
        dsappclass ds = new dsappclass();

        retr = ds.web(l_url);

        // get_xml_data1 gives 1 on success and 0 on a "fail" result or a parse error, which picks
        // ds.play_2 or ds.play_1; this method returns 1 either way.
        if (get_xml_data1(retr) == 1) {
            ds.play_2();
        } else {
            ds.play_1();
        }


        return 1;
    }

    private void init_data1() {
        for (int im=0; im<v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1() {

        data_head.clear();
        // Captions use the same row layout and keys as the detail rows, so headers line up with
        // the columns.
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho"     ,"거래처");
        map_head.put("f_kg"         ,"kg");
        map_head.put("f_pack"       ,"망수");
        map_head.put("f_real_fkg"   ,"계측kg");
        map_head.put("f_real_pack"  ,"실망수");
        map_head.put("f_uint_price" ,"단가");
        map_head.put("f_amnt"       ,"금액");


        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        ListView listView = (ListView) findViewById(R.id.ycl_sv_head);
        listView.setAdapter(sa_head);

    }

    public void viewlist_data1() {
        data.clear();

        // Because init_data1 cleared the pool before the fill, the first slot without a kg value
        // is the first one get_xml_data1 did not write.
        for (int im=0; v_data1[im].wh_wp_kg_su != null; im++) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("f_sangho"      ,v_data1[im].wh_cust_nm);
            map.put("f_kg"          ,v_data1[im].wh_wp_kg_su);
            map.put("f_pack"        ,v_data1[im].wh_wp_pack_su);
            map.put("f_real_fkg"    ,v_data1[im].wh_real_kg);
            map.put("f_real_pack"   ,v_data1[im].wh_real_pack);
            map.put("f_uint_price"  ,v_data1[im].wh_wp_unit_price);
            map.put("f_amnt"        ,v_data1[im].wh_wp_amnt);

            data.add(map);

        }
        // A fresh adapter replaces the list's whole contents on each call.
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

            ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
            listView.setAdapter(sa);

    }

    /**
     * One record from the response; each field holds the text of the matching XML child tag, e.g.
     * wh_key from sl_key. All fields start null, which marks unused slots.
     */
    class data1 {
        String wh_wp_date = null;
        String wh_wp_cust = null;
        String wh_wp_prodcd = null;
        String wh_wp_pack_su = null;
        String wh_wp_kg_su = null;
        String wh_wp_unit_price = null;
        String wh_wp_amnt = null;
        String wh_wp_fee = null;
        String wh_wp_user = null;
        String wh_user_nm = null;
        String wh_wp_tm = null;
        String wh_sl_date = null;
        String wh_sl_seq = null;
        String wh_real_kg = null;
        String wh_real_pack = null;
        String wh_cust_nm = null;
        String wh_key = null;
    }

    public int get_xml_data1(String xmlStr) {

        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = null;
            NodeList t_nodes;
            Element t_reselement = null;
            String t_value_result;

            try {
                t_doc = t_db.parse(t_is);
                // Each items element is one record; the first result element carries the status.
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // Returns 0 when the result element reads "fail". Parse and read errors are
                // printed and also return 0.
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int t_len = t_nodes.getLength();

                // Records fill slots 0, 1, 2 and on in document order, with order_i counting them.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].wh_wp_date = ds.get_xml_data(t_element, "wp_date");
                    v_data1[order_i].wh_wp_cust = ds.get_xml_data(t_element, "wp_cust");
                    v_data1[order_i].wh_wp_prodcd = ds.get_xml_data(t_element, "wp_prodcd");
                    v_data1[order_i].wh_wp_pack_su = ds.get_xml_data(t_element, "wp_pack_su");
                    v_data1[order_i].wh_wp_kg_su = ds.get_xml_data(t_element, "wp_kg_su");
                    v_data1[order_i].wh_wp_unit_price = ds.get_xml_data(t_element, "wp_unit_price");
                    v_data1[order_i].wh_wp_amnt = ds.get_xml_data(t_element, "wp_amnt");
                    v_data1[order_i].wh_wp_fee = ds.get_xml_data(t_element, "wp_fee");
                    v_data1[order_i].wh_wp_user = ds.get_xml_data(t_element, "wp_user");
                    v_data1[order_i].wh_user_nm = ds.get_xml_data(t_element, "user_nm");
                    v_data1[order_i].wh_wp_tm = ds.get_xml_data(t_element, "wp_tm");
                    v_data1[order_i].wh_sl_date = ds.get_xml_data(t_element, "sl_date");
                    v_data1[order_i].wh_sl_seq = ds.get_xml_data(t_element, "sl_seq");
                    v_data1[order_i].wh_real_kg = ds.get_xml_data(t_element, "real_kg");
                    v_data1[order_i].wh_real_pack = ds.get_xml_data(t_element, "real_pack");
                    v_data1[order_i].wh_cust_nm = ds.get_xml_data(t_element, "cust_nm");
                    v_data1[order_i].wh_key = ds.get_xml_data(t_element, "sl_key");

                    order_i++;

                }


            } catch (SAXException saxe) {
                saxe.printStackTrace();
                return 0;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return 0;
            }

        }

        catch (ParserConfigurationException pce) {
            // A parser configuration error is printed but falls through to return 1, leaving the
            // pool as init_data1 left it.
            pce.printStackTrace();
        }

        return 1;
    }

    private void updateDisplay_2(int id){
        switch (id) {
            case 1:
                // Unpadded numbers joined by dashes.
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // DatePicker months run 0 to 11, so one is added here and taken off again when the
            // dialog is built.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);

            // Reloads the list for the newly picked day.
            action_key();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id){
        switch (id) {
            case 1:
                // Only id 1 is used; any other id gets the same picker.
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs on every show, so the reused dialog opens on the current date and not on the one it
        // was built with.
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
                break;
        }
    }

    /**
     * Turns Y-M-D dash text into yyyyMMdd: a three-digit year gets one leading zero, and a
     * one-digit month or day gets one, so parts "3" and "5" become "03" and "05". The input needs
     * at least two dashes, or indexing ls_arr throws.
     */
    public String dateToStr(String la_date) {
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";

        String[] ls_arr = la_date.split("-");

        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0" + ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0" + ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0" + ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }

        return ls_yyyy + ls_mm + ls_dd;
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // Taps on the caption row only toast the position and redraw the detail list, and are
            // ignored while a child screen is open.
            if (li_popup == 0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                viewlist_data1();

            }
        }
    };

}
