/*
 * Shows the records fetched as XML for one chosen date and lets the user open a record, or start a
 * new one, in a child activity. onCreate builds a fixed header row and wires the lists, the date
 * label and the add button. It then calls retrieve_data1, which resets the v_data1 slots, requests
 * the XML for ls_date, fills the slots in order and redraws the list from them. Picking a date in
 * the dialog rewrites the label, converts it back to yyyyMMdd in action_key and reloads. The
 * li_popup flag lets only one child screen open at a time, and onActivityResult clears it before
 * reloading.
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

public class croxp01b11Activity extends AppCompatActivity {
    private double ld_gps_rtn;
    // 시간 관련
    private String ls_fdate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private View.OnClickListener m_ampm_listener;
    /**
     * Backing list for the one-row header ListView; viewlist_head1 clears and refills it.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt from v_data1 by viewlist_data1 on each redraw.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_NUMBERS // 전화 번호
            , Manifest.permission.ACCESS_FINE_LOCATION // 위치정보
    };
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Fixed capacity of v_data1; after init_data1 runs every slot holds a data1, and a slot whose
     * sl_date is null marks the end of the loaded rows.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    private TextView msDatedisplay;
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Position of the last tapped detail row, used to index v_data1.
     */
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String ls_date = null;
    /**
     * Dialog id passed to showDialog; the date label sets it to 1, the only id that
     * onPrepareDialog and updateDisplay_2 act on.
     */
    private int mgetDate;
    private String ls_ampm = "";
    private String ls_orderno = "";
    private int mid = 0;
    private int sl_key = 0;
    /**
     * 0 while no child screen is open and 1 once one is started; it is checked before each
     * startActivityForResult here and reset in onActivityResult.
     */
    public int li_popup = 0;
    /**
     * Replaced in onCreate by the la_menu extra; 1 enables the add button and 2 makes a row tap
     * open the edit screen.
     */
    private String is_menu = "1";
    /**
     * yyyyMMdd is the form sent to the server and the form dateToStr produces.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern a yields only the locale's AM/PM marker.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    /**
     * Selected date with a 1-based month; the date picker works with a 0-based month, so
     * onCreateDialog subtracts one and onDateSet adds one back.
     */
    private int msYear;
    private int msMonth;
    private int msDay;
    /**
     * Request codes for startActivityForResult; this class starts children only with
     * REQUEST_ACT_ADD, and onActivityResult treats REQUEST_ACT_NUM specially.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;

    /**
     * One fetched record, filled field by field from the matching child tags of one items element.
     */
    class data1 {
        String sl_date = null;
        String sl_seq = null;
        String sl_cust = null;
        String cp_sang = null;
        String sl_rem = null;
        String sl_stat = null;
        String sl_docseq = null;
    }

    /**
     * A tap on the header list redraws the data list; it starts no activity.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // No child screen is opened here, so li_popup is left as it is.
            if (li_popup == 0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
                // The toast shows the tapped row index, and the redraw reuses the current v_data1
                // without fetching again.
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                viewlist_data1();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp11b01);
        setTitle("선출고등록");

        // Reads the stored user id from the private preferences file; getString returns null when
        // it was never saved.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setFocusable(false);
        ycl_sv_head.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        // Both fields get today's date as yyyyMMdd; ls_date is the date the query uses.
        ls_date = gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Dropping the space gives yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);
        ls_fdate = mfdateFormat.format(date);
        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);
        // The parts are cut from the yyyyMMdd string by position, so msMonth is 1-based; for a
        // string ending in 0305, substring 4 to 6 gives 03, which parses to 3.
        msYear = Integer.parseInt(ls_date.substring(0, 4));
        msMonth = Integer.parseInt(ls_date.substring(4, 6));
        msDay = Integer.parseInt(ls_date.substring(6, 8));
        Intent intent = getIntent();
        is_menu = (String) intent.getSerializableExtra("la_menu");
        // Overwrites the zero-padded label set above with the unpadded year-month-day form built
        // from msYear, msMonth and msDay.
        updateDisplay_2(1);
        viewlist_head1();
        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setFocusable(false);
        ycl_sv_det.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ii_select = position;
                // Taps on rows without a loaded record are ignored.
                if (v_data1[ii_select].sl_date == null) {
                    return;
                }
                if (li_popup == 0) {
                    li_popup = 1;
                    // Menu 2 passes the whole record to the edit screen; any other menu passes
                    // only its date and sequence plus the fixed type codes A and F.
                    if (is_menu.equals("2")) {
                        Intent ba = new Intent(croxp01b11Activity.this, croxp01b11sActivity.class);
                        ba.putExtra("sl_date", v_data1[ii_select].sl_date);
                        ba.putExtra("sl_seq", v_data1[ii_select].sl_seq);
                        ba.putExtra("cp_sang", v_data1[ii_select].cp_sang);
                        ba.putExtra("sl_cust", v_data1[ii_select].sl_cust);
                        ba.putExtra("sl_rem", v_data1[ii_select].sl_rem);
                        ba.putExtra("sl_stat", v_data1[ii_select].sl_stat);
                        ba.putExtra("sl_docseq", v_data1[ii_select].sl_docseq);
                        startActivityForResult(ba, REQUEST_ACT_ADD);
                    } else {
                        Intent intent = new Intent(croxp01b11Activity.this, croxp01b04preActivity.class);
                        intent.putExtra("sl_date", v_data1[ii_select].sl_date);
                        intent.putExtra("sl_seq", v_data1[ii_select].sl_seq);
                        intent.putExtra("la_ftype", "A");
                        intent.putExtra("la_ttype", "F");
                        startActivityForResult(intent, REQUEST_ACT_ADD);
                    }
                }
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 selects the date picker in onCreateDialog and the refresh in
                // onPrepareDialog.
                mgetDate = 1;
                mid = 1;
                showDialog(mgetDate);
            }
        });

        Button b_add = (Button) findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    TextView tv = (TextView) findViewById(R.id.at_date);
                    // The label text is year-month-day and may be unpadded, so dateToStr turns it
                    // back into yyyyMMdd before it is sent.
                    ls_date = tv.getText().toString();
                    ls_date = dateToStr(ls_date);
                    // Only menu 1 can add; the new record carries the label's date, empty keys and
                    // status 1, which viewlist_data1 shows as 대기.
                    if (is_menu.equals("1")) {
                        Intent ba = new Intent(croxp01b11Activity.this, croxp01b11sActivity.class);
                        ba.putExtra("sl_date", ls_date);
                        ba.putExtra("sl_seq", "");
                        ba.putExtra("sl_cust", "");
                        ba.putExtra("cp_sang", "");
                        ba.putExtra("sl_rem", "");
                        ba.putExtra("sl_stat", "1");
                        ba.putExtra("sl_docseq", "");
                        startActivityForResult(ba, REQUEST_ACT_ADD);
                    } else {
                        // Clears the flag set above so the guard does not stay closed when nothing
                        // was opened.
                        li_popup = 0;
                    }
                }
            }
        });

        // If loading throws NullPointerException, every activity in the task is finished and the
        // process exits.
        try {
            retrieve_data1();
        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the open-screen guard for whichever child returned.
        li_popup = 0;
        // Results for REQUEST_ACT_NUM reload only on RESULT_OK; every other request code reloads
        // regardless of the result.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        } else {
            retrieve_data1();
        }
    }

    /**
     * Reads the date label after a pick, shows the converted yyyyMMdd in a toast and reloads the
     * list for that date.
     */
    private void action_key() {
        TextView tv = (TextView) findViewById(R.id.at_date);
        ls_date = tv.getText().toString();
        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();
        retrieve_data1();
    }

    /**
     * Fetches and then redraws; get_data1 must refill v_data1 before viewlist_data1 reads it.
     */
    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    private int get_data1() {
        String Url;
        String l_url;
        // Resetting all slots first drops the previous query's rows, so a shorter or failed result
        // leaves no old rows ahead of the null sl_date end marker.
        init_data1();
        gs_database = "astro";
        Url = "anda/anda_xml.asp";
        // The query date goes out as arg_num_001 in yyyyMMdd form alongside the stored user and
        // key values, and arg_num_002 is sent empty.
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR31&arg_num_001=" + ls_date + "&arg_num_002=";
        dsappclass ds = new dsappclass();
        // The string returned for this URL is parsed as XML by get_xml_data1.
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        return 1;
    }

    /**
     * Gives each of the v_data1_arry slots a fresh data1 whose fields are all null.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds the fixed column-title row with the same keys and row layout as viewlist_data1, so
     * the titles line up with the data columns.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("t_fcode", "상호");
        map_head.put("t_acode", "거래처코드");
        map_head.put("t_fname", "비고");
        map_head.put("t_fsu", "상태");
        data_head.add(map_head);
        //상단라인 고정
        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head,
                R.layout.yhcrox_p01b0202_row,
                new String[]{"t_fcode", "t_acode", "t_fname", "t_fsu"},
                new int[]{R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu}
        );
        ListView head_list = (ListView) findViewById(R.id.ycl_sv_head);
        head_list.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        int i = 0;
        data.clear();
        // Walks the slots from 0 and stops at the first whose sl_date is still null, the value
        // init_data1 set and get_xml_data1 did not overwrite.
        while (true) {
            if (v_data1[i].sl_date == null) break;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("t_fcode", v_data1[i].cp_sang);
            map.put("t_acode", v_data1[i].sl_cust);
            map.put("t_fname", v_data1[i].sl_rem);
            // Status 2 is shown as 출하 and any other value as 대기.
            if (v_data1[i].sl_stat.equals("2")) {
                map.put("t_fsu", "출하");
            } else {
                map.put("t_fsu", "대기");
            }

            data.add(map);
            i++;
        }
        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yhcrox_p01b0202_row,
                new String[]{"t_fcode", "t_acode", "t_fname", "t_fsu"},
                new int[]{R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu}
        );
        ListView main_list = (ListView) findViewById(R.id.ycl_sv_det);
        main_list.setAdapter(sa);
    }

    /**
     * Parses the response into v_data1 starting at slot 0. It returns 0 only when the result
     * element's text is fail; a parse error is printed and still returns 1, leaving the slots as
     * init_data1 set them.
     */
    public int get_xml_data1(String xmlStr) {
        Document doc;
        dsappclass ds = new dsappclass();
        InputSource is = new InputSource();
        String t_value_result = "";
        String l_tagname0;
        String l_tagname1;
        String l_tagname2;
        String l_tagname3;
        String l_tagname4;
        String l_tagname5;
        String l_tagname6;
        String l_tagname7;
        l_tagname0 = "items";  //반복되는 부분 Tag명칭
        l_tagname1 = "sl_date";
        l_tagname2 = "sl_seq";
        l_tagname3 = "sl_cust";
        l_tagname4 = "cp_sang";
        l_tagname5 = "sl_rem";
        l_tagname6 = "sl_stat";
        l_tagname7 = "sl_docseq";
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));
            doc = t_db.parse(is);
            NodeList t_nodes = doc.getElementsByTagName(l_tagname0);
            // Only the first result element is read, and a fail value returns before any items are
            // copied.
            Element t_reselement = (Element) doc.getElementsByTagName("result").item(0);
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if (t_value_result.equals("fail")) {
                return 0;
            }
            int t_len = t_nodes.getLength();
            // Each items element fills the next slot in document order, so order_i always equals i
            // here.
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                v_data1[order_i].sl_date = ds.get_xml_data(t_element, l_tagname1);
                v_data1[order_i].sl_seq = ds.get_xml_data(t_element, l_tagname2);
                v_data1[order_i].sl_cust = ds.get_xml_data(t_element, l_tagname3);
                v_data1[order_i].cp_sang = ds.get_xml_data(t_element, l_tagname4);
                v_data1[order_i].sl_rem = ds.get_xml_data(t_element, l_tagname5);
                v_data1[order_i].sl_stat = ds.get_xml_data(t_element, l_tagname6);
                v_data1[order_i].sl_docseq = ds.get_xml_data(t_element, l_tagname7);
                order_i++;
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Writes the label as year-month-day without zero padding; year 123, month 4 and day 5 give
     * 123-4-5. Only id 1 does anything.
     */
    private void updateDisplay_2(int id) {
        switch (id) {
            case 1:
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
                break;
        }
    }
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // DatePicker months are 0-based, so one is added to keep msMonth 1-based.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
            // Reloads the list for the date just picked.
            action_key();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
            default:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
        }
    }

    /**
     * Turns a hyphen-separated year-month-day into eight digits. A 3-digit year gets one leading
     * zero, and a 1-digit month or day gets one, so 123-4-5 becomes 0123, 04 and 05, joined as
     * 01230405. Parts of any other length pass through unchanged.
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
}
