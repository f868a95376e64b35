/*
 * Shows a list of records for one chosen date, fetched as XML from the server, and opens a detail
 * screen for a tapped row. onCreate builds a fixed header row, sets today's date, wires the date
 * picker and list clicks, then calls retrieve_data1. That clears the v_data1 array, requests the
 * XML for ls_date and the department, parses each items element into the array and redraws the
 * list from it. A new date goes through onDateSet, action_key and dateToStr, which turn the
 * displayed text back into yyyyMMdd before reloading. The li_popup flag blocks list taps while the
 * detail screen is open; onActivityResult clears it and reloads.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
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

public class mjp01b04Activity extends AppCompatActivity {
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private final static int REQUEST_ACT_NUM = 1;
    private final static int REQUEST_POSI_NUM = 2;
    private final static int REQUEST_ACT_ADD = 3;
    private final static int REQUEST_ACT_PUT = 4;
    private final static int MULTIPLE_PERMISSIONS = 101;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    //변수 선언
    int v_data1_arry = 5000; //배열개수
    /**
     * Fixed pool of v_data1_arry records, refilled on every load; the first entry whose sl_jaho is
     * null marks the end of the rows received.
     */
    public data1 v_data1[] = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0; //현재 선택 명령어
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String ls_date = null;
    private String ls_ampm = "";
    private String ls_orderno = "";
    private int mid = 0;
    private int sl_key = 0;
    /**
     * 0 means no detail screen is open; set to 1 just before starting it and reset to 0 in
     * onActivityResult, so taps are ignored in between.
     */
    public int li_popup = 0;
    /**
     * mdateFormat gives the yyyyMMdd form sent to the server, mfdateFormat the dashed display
     * form, and mHHFormat only the locale's AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    private TextView msDatedisplay;
    /**
     * msYear, msMonth and msDay hold the selected date with a 1-based month; the dialog code
     * subtracts 1 because DatePickerDialog counts months from 0.
     */
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String ls_fdate;
    /**
     * Selects which display updateDisplay_2 refreshes after a date is picked; only 1 is handled
     * there.
     */
    private int mgetDate;
    private String[] permissions = new String[]{
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    private double ld_gps_rtn;

    // ArrayList 선언하고 변수 선언 하기
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Rows bound to the detail list; rebuilt from v_data1 by viewlist_data1 on every redraw.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    //Override Listener help me View data detaill when click item....
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // Taps on the header list only show the tapped position and redraw the detail list,
            // and only while no detail screen is open.
            if (li_popup == 0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                viewlist_data1();
            }
        }
    };

    //날자 리스너 호출 처리하기..
    //----creating our Listener -----
    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    msYear = year;
                    // DatePicker reports months from 0, so 1 is added to keep msMonth 1-based,
                    // e.g. March arrives as 2 and is stored as 3.
                    msMonth = monthOfYear + 1;
                    msDay = dayOfMonth;

                    // The text must be updated before action_key, because action_key reads the new
                    // date back from this same TextView.
                    updateDisplay_2(mgetDate);
                    action_key();

                }
            };


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b016);
        this.setTitle("마른김입고등록프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);

        TextView hd_item = (TextView) findViewById(R.id.att_mdat);
        hd_item.setText("출고일자 ");

        // listview Listener select matched list....
        ListView listViewHelp_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listViewHelp_hd.setFocusable(false);
        listViewHelp_hd.setOnItemClickListener(mItemClickListener);

        // 1. 시작하자마자 첫 일자 선책 처리 하기
        //날자 보여주기.
        Date date = new Date();
        // ls_date is the yyyyMMdd string sent to the server; the year, month and day are then cut
        // from its fixed positions 0-4, 4-6 and 6-8.
        ls_date = mdateFormat.format(date);
        gs_date = ls_date;

        gs_tm = mtimeFormat.format(date);
        // Removing the space gives "yyyy-MM-ddHH:mm:ss", with date and time joined.
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date);
        ls_fdate = mfdateFormat.format(date);

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);

        msYear = Integer.parseInt(ls_date.substring(0, 4));
        msMonth = Integer.parseInt(ls_date.substring(4, 6));
        msDay = Integer.parseInt(ls_date.substring(6, 8));
        // This replaces the zero-padded text set above with the unpadded form, e.g. month 3 and
        // day 5 show as "Y-3-5"; dateToStr pads it again later.
        updateDisplay_2(1);

        // 2.  제목부분 내용 나타내기.
        viewlist_head1();

        //4.  data1  내용 나타내기.
        ListView listViewItem = (ListView) findViewById(R.id.ycl_sv_det);
        listViewItem.setFocusable(false);
        listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // The position indexes v_data1 directly, since viewlist_data1 builds the rows in
                // the same order as the array.
                ii_select = position; //몇번째 detail 을 클릭했느냐
                // 빈 행이면 무시
                if (v_data1[ii_select].sl_jaho == null) return;

                if (li_popup == 0) {

                    // The flag is set before the screen starts so a second quick tap cannot open
                    // another detail screen.
                    li_popup = 1; //0->1 로변경
                    Intent ba = new Intent(mjp01b04Activity.this, mjp01b04s1Activity.class);
                    ba.putExtra("sl_key", v_data1[ii_select].sl_key);
                    ba.putExtra("sl_jaho", v_data1[ii_select].sl_jaho);
                    ba.putExtra("sl_date", v_data1[ii_select].sl_date);
                    ba.putExtra("sl_jaho_det", v_data1[ii_select].sl_jaho_det);
                    ba.putExtra("sl_dest_dept", v_data1[ii_select].sl_dest_dept);
                    ba.putExtra("dest_nm", v_data1[ii_select].dest_nm);
                    ba.putExtra("sl_depart_dept", v_data1[ii_select].sl_depart_dept);
                    ba.putExtra("depart_nm", v_data1[ii_select].depart_nm);
                    ba.putExtra("sl_box", v_data1[ii_select].sl_box);
                    ba.putExtra("sl_depart_user", v_data1[ii_select].sl_depart_user);
                    ba.putExtra("depart_user_nm", v_data1[ii_select].depart_user_nm);
                    ba.putExtra("sl_dest_user", v_data1[ii_select].sl_dest_user);
                    ba.putExtra("dest_user_nm", v_data1[ii_select].dest_user_nm);
                    ba.putExtra("sl_doc", v_data1[ii_select].sl_doc);
                    ba.putExtra("sl_rem", v_data1[ii_select].sl_rem);
                    ba.putExtra("sl_tm", v_data1[ii_select].sl_tm);
                    ba.putExtra("sl_cbox", v_data1[ii_select].sl_cbox);
                    ba.putExtra("sl_depart_wh", v_data1[ii_select].sl_depart_wh);
                    ba.putExtra("sl_dest_wh", v_data1[ii_select].sl_dest_wh);
                    ba.putExtra("jaho_box", v_data1[ii_select].jaho_box);
                    ba.putExtra("jaho_box_su", v_data1[ii_select].jaho_box_su);

                    //새로운 액티비티 호출해서 종료설정하기.
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });

        //날자 변환 누르면 보여지게 하기.

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog calls onCreateDialog only the first time for id 1; later calls reuse
                // that dialog after onPrepareDialog.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });

        //7. 자료를 서버로부터 가지고 오자
        try {
            retrieve_data1();
        } catch (NullPointerException ex) {
            // A NullPointerException during the first load closes every activity in this task and
            // then ends the whole process.
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every returning screen, whatever the result, so list taps work again.
        li_popup = 0; //정상회복
        // Check which request we're responding to
        if (requestCode == REQUEST_ACT_NUM) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Under REQUEST_ACT_NUM the list reloads only on RESULT_OK; any other request code
                // reloads unconditionally.
                retrieve_data1();
            }
        } else { //data1 인경우
            retrieve_data1();
        }
    }

    private void action_key() {
        //날자 보이기.
        TextView t_date = (TextView) findViewById(R.id.at_date);
        // The picker has just written "year-month-day" with unpadded parts here; dateToStr turns
        // it into the yyyyMMdd form the query needs.
        ls_date = t_date.getText().toString();

        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();

        //7. 자료를 서버로부터 가지고 오자
        retrieve_data1();
    }

    /**
     * Loading and drawing must run in this order: get_data1 refills v_data1, and viewlist_data1
     * then reads it up to the first empty row.
     */
    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    /**
     * Returns 1 on both paths; success or a "fail" result is signalled only through ds.play_2 or
     * ds.play_1.
     */
    private int get_data1() {
        // 4. detail 부분의 자료를 xml 형태로 가져오고 현재의 목록을 지워야 하도록 한다.
        init_data1();

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";
        // The query carries the selected date as arg_num_001 and the department as arg_num_002,
        // alongside the encoded user and key values from dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ16"
                + "&arg_num_001=" + ls_date
                + "&arg_num_002=" + dsancappv12.gs_dept;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // xml 분석하기.
        if (get_xml_data1(retr) == 1) {
            // 6. 서버 결과가 fail 이 아닌 경우
            ds.play_2();
            return (1);
        } else {
            // 6. 서버 결과가 fail 인 경우
            ds.play_1();
            return (1);
        }
    }


    private void init_data1() {
        // Fresh objects leave every field null, so sl_jaho == null marks an unused slot.
        for (int im = 0; im < v_data1_arry; im++) {
            /**초기화**/
            v_data1[im] = new data1();
        }
    }

    /**
     * Builds a one-row list of column titles using the same row layout and key-to-view mapping as
     * the detail list, so titles sit over their columns.
     */
    public void viewlist_head1() {
        // 4. head 부분 보여주기.
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "출고부서");
        map_head.put("f_real_fkg", "출고담당");
        map_head.put("f_uint_price", "출고Box수");
        map_head.put("f_pack", "입고부서");
        map_head.put("f_real_pack", "입고담당자");
        map_head.put("f_amnt", "입고Box수");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack",
                        "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack,
                        R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});
        ListView listViewItem_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listViewItem_hd.setAdapter(sa_head);

    }

    public void viewlist_data1() {/*자료를 뷰리스트 해주는 프로그램*/

        data.clear();

        // Stops at the first record with no sl_jaho; after init_data1 and parsing, that is the
        // entry just past the last items element read.
        for (int li_cnt = 0; v_data1[li_cnt].sl_jaho != null; li_cnt++) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("f_sangho", v_data1[li_cnt].sl_jaho); //자호
            map.put("f_kg", v_data1[li_cnt].sl_depart_dept); //출고부서
            map.put("f_real_fkg", v_data1[li_cnt].depart_user_nm); //출고담당
            map.put("f_uint_price", v_data1[li_cnt].sl_box); //출고BOX수
            map.put("f_pack", v_data1[li_cnt].dest_nm); //입고부서
            map.put("f_real_pack", v_data1[li_cnt].dest_user_nm); //입고담당자
            map.put("f_amnt", v_data1[li_cnt].sl_cbox); //입고BOX수
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack",
                        "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack,
                        R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        ListView listViewItem = (ListView) findViewById(R.id.ycl_sv_det);
        listViewItem.setAdapter(sa);
    }


    /**
     * Returns 1 after filling v_data1 from the items elements in order, starting at index 0; the
     * result element is read before any items are copied.
     */
    public int get_xml_data1(String xmlStr) { //xml 문자열을 parsing 하는 처리

        NodeList t_nodes; // items 들이 들어가게 됨,
        Element t_element; //i 번째 data	//이것을 다시 아래의 data1 로 분리(read)해 넣을 것이다.
        Element t_reselement; //시스템 자체의 결과 즉 final result
        String t_value_result; //시스템에서 retrieve 값이 다시 xml 에서 가져오는 것
        int order_i = 0; //order 번째
        InputSource t_is = new InputSource(); //문자열에서 char 값 형태로 바꾸어 줌

        dsappclass ds = new dsappclass();
        try {
            //step1, 처리할 표의 객체를 확보 (table)
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded when the server text is parsed.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder(); // t_dbf 로부터...

            //step2, SAX, xml 값을 char 변환하는 역할.
            t_is.setCharacterStream(new StringReader(xmlStr)); //xml 값 이미 받음

            //step3,
            try {
                Document t_doc = t_db.parse(t_is);

                //step4
                t_nodes = t_doc.getElementsByTagName("items"); //모든 items tag
                //final result 값을 가져올 것이다.
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // An explicit "fail" in the result element returns 0, as do the parse and read
                // errors below. Configuration errors still return 1, and any items read before the
                // error stay in the array.
                if (t_value_result.equals("fail")) {
                    return (0); //fail 인 경우
                }

                //step5
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    //t_nodes (XML structure  tag / value) 를 i 개 만큼의 배열 객체 순서로 보게 되는 것이다. 배열/cursor
                    t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].sl_key = ds.get_xml_data(t_element, "sl_key");
                    v_data1[order_i].sl_jaho = ds.get_xml_data(t_element, "sl_jaho");
                    v_data1[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                    v_data1[order_i].sl_jaho_det = ds.get_xml_data(t_element, "sl_jaho_det");
                    v_data1[order_i].sl_dest_dept = ds.get_xml_data(t_element, "sl_dest_dept");
                    v_data1[order_i].dest_nm = ds.get_xml_data(t_element, "dest_nm");
                    v_data1[order_i].sl_depart_dept = ds.get_xml_data(t_element, "sl_depart_dept");
                    // The warehouse fields come from the tags "sl_depart" and "sl_dest", which
                    // differ from the field names.
                    v_data1[order_i].sl_depart_wh = ds.get_xml_data(t_element, "sl_depart");
                    v_data1[order_i].sl_dest_wh = ds.get_xml_data(t_element, "sl_dest");
                    v_data1[order_i].depart_nm = ds.get_xml_data(t_element, "depart_nm");
                    v_data1[order_i].sl_box = ds.get_xml_data(t_element, "sl_box");
                    v_data1[order_i].sl_depart_user = ds.get_xml_data(t_element, "sl_depart_user");
                    v_data1[order_i].depart_user_nm = ds.get_xml_data(t_element, "depart_user_nm");
                    v_data1[order_i].sl_dest_user = ds.get_xml_data(t_element, "sl_dest_user");
                    v_data1[order_i].dest_user_nm = ds.get_xml_data(t_element, "dest_user_nm");
                    v_data1[order_i].sl_doc = ds.get_xml_data(t_element, "sl_doc");
                    v_data1[order_i].sl_rem = ds.get_xml_data(t_element, "sl_rem");
                    v_data1[order_i].sl_tm = ds.get_xml_data(t_element, "sl_tm");
                    v_data1[order_i].sl_cbox = ds.get_xml_data(t_element, "sl_cbox");
                    v_data1[order_i].jaho_box = ds.get_xml_data(t_element, "jaho_box");
                    v_data1[order_i].jaho_box_su = ds.get_xml_data(t_element, "jaho_box_su");
                    order_i++;
                }

                return (1);
            } catch (SAXException se) {
                se.printStackTrace();
                return (0);
            } catch (IOException ie) {
                ie.printStackTrace();
                return (0);
            }
        } catch (ParserConfigurationException pe) {
            pe.printStackTrace();
            return (1);
        }

    }

    /**
     * 날자값 세팅해 주기.
     **/

    private void updateDisplay_2(int a_date) {
        // Only case 1 writes the text, as year-month-day with no zero padding.
        switch (a_date) {
            case 1:
                msDatedisplay.setText(
                        new StringBuilder()
                                .append(msYear).append("-").append(msMonth)
                                .append("-").append(msDay));
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // Month is passed as msMonth - 1 because DatePickerDialog expects a 0-based month.
                return new DatePickerDialog(this, mDateSetListner,
                        msYear, msMonth - 1, msDay);

            default:
                break;
        }
        return new DatePickerDialog(this, mDateSetListner,
                msYear, msMonth - 1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
            default:
                break;
        }
    }

    /**
     * Pads each dashed part back to fixed width: "Y-3-5" splits into three parts, month becomes
     * "03" and day "05", giving "Y0305"; a 3-digit year gets one leading zero.
     */
    public String dateToStr(String la_date) {

        String[] ls_arr = new String[3];
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";

        ls_arr = la_date.split("-");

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

    // inner class data1
    class data1 {
        String sl_key = null;
        String sl_jaho = null;
        String sl_date = null;
        String sl_jaho_det = null;
        String sl_dest_dept = null;
        String dest_nm = null;
        String sl_dest_wh = null;
        String sl_depart_dept = null;
        String depart_nm = null;
        String sl_depart_wh = null;
        String sl_box = null;
        String sl_depart_user = null;
        String depart_user_nm = null;
        String sl_dest_user = null;
        String dest_user_nm = null;
        String sl_doc = null;
        String sl_rem = null;
        String sl_tm = null;
        String sl_cbox = null;
        String jaho_box = null;
        String jaho_box_su = null;
    }
}
