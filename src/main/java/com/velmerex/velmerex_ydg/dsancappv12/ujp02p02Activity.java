/*
 * Lists one worker's saved material records over a chosen date range, one row per returned record,
 * and opens a detail screen for a tapped row. A date change or the retrieve button turns the two
 * date boxes into yyyyMMdd strings and sends them to the server with the worker number and the
 * type. The XML reply is parsed into the fixed array v_data1, and ii_cnt marks how many leading
 * slots are valid. viewlist_data1 then turns those slots into list rows and a grand total. When
 * the detail screen returns, li_popup is cleared and the list is queried again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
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

public class ujp02p02Activity extends AppCompatActivity {

    /**
     * Fixed capacity of the record array; the parser stops filling once this many rows are stored.
     */
    int v_data1_arry = 1000;
    /**
     * Every slot is filled with an empty record by init_data1, so reads at any index below the
     * capacity never meet a null element.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of leading slots in v_data1 that hold rows from the last query; the list, the total
     * and click handling read only indices below it.
     */
    public int ii_cnt = 0;
    public int ii_select = 0;
    /**
     * Row maps handed to the SimpleAdapter, rebuilt from scratch on each display.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public String gs_database = null;
    public String is_fdate = null;
    public String is_tdate = null;
    public String is_sabun = null;
    public String is_sabun_nm = null;
    /**
     * Replaced in onCreate by the "sv_type" extra, and falls back to TYPE_UJP02 when that extra is
     * missing or blank.
     */
    public String is_type = "0002";
    /**
     * Set to 1 while a detail screen is being opened or is open, so further taps are ignored until
     * onActivityResult or a failed launch puts it back to 0.
     */
    public int li_popup = 0;

    // 구분: 자재소모, 자재사용
    private static final String TYPE_SOMO = "0001";
    private static final String TYPE_UJP02 = "0002";

    private TextView mtFdate, mtTdate, mtTot;
    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;
    /**
     * Months here are 1-based (1 to 12); Calendar and DatePicker use 0-based months, so each
     * conversion adds or subtracts one.
     */
    private int fYear, fMonth, fDay, tYear, tMonth, tDay;
    private int mid = 0;

    // 목록 조회 코드
    private static final String QUERY_LIST = "U031";

    private static final int REQUEST_DETAIL = 1;

    /**
     * Produces the eight-digit form that the server arguments and sv_date use, so dates compare as
     * plain strings.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp02p02);

        try
        {
            // Locks the screen to portrait; a failure is only logged and the screen still builds.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // 구분(자재소모,자재사용) : putExtra("sv_type", ???) 으로 넘어온다.
        Intent in_type = getIntent();
        if (in_type != null) {
            // nvl turns a missing extra into "" so the blank check below can apply the default.
            is_type = nvl(in_type.getStringExtra("sv_type"));
        }
        // 값이 없으면 자재사용이 디폴트
        if (is_type.equals("")) is_type = TYPE_UJP02;
        setTitle(type_name() + " 자재소모등록(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm
                + ")");

        // 배열 초기화
        init_data1();

        // 작업자 정보 셋
        is_sabun = nvl(dsancappv12.gS_user);
        is_sabun_nm = nvl(dsancappv12.gs_usr_nm);

        // 조회시작일은 이달 1일, 조회종료일은 오늘
        final Calendar c = Calendar.getInstance();
        // The range starts on the first day of the current month and ends today; Calendar.MONTH is
        // 0-based, hence the +1.
        tYear = c.get(Calendar.YEAR);
        tMonth = c.get(Calendar.MONTH) + 1;
        tDay = c.get(Calendar.DAY_OF_MONTH);
        fYear = tYear;
        fMonth = tMonth;
        fDay = 1;

        // 조회기간 date editbox
        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        mtTot = (TextView) findViewById(R.id.t_tot);
        // With no input type, a tap does not raise the keyboard and only the click listener's date
        // picker can change the text.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        // Writes both dates so retrieve_data1 can read them back from the text boxes before the
        // first query.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);

        // 작업자 textview
        TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
        t_sabun.setText("사원 : " + is_sabun_nm + " (" + is_sabun + ")");

        mtFdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid = DLG_FDATE;
                showDialog(DLG_FDATE);
            }
        });
        mtTdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid = DLG_TDATE;
                showDialog(DLG_TDATE);
            }
        });

        // 조회 button
        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 조회
                retrieve_data1();
            }
        });

        // 닫기 button
        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // list item click callback
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setOnItemClickListener(mItemClickListener);

        // 처음시작시 리스트 조회
        retrieve_data1();

    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position)
        {
            // Guards against opening a second detail screen while one launch is still pending.
            if (li_popup != 0) return;

            // The adapter shows exactly ii_cnt rows, so this bound keeps the index inside the
            // filled part of v_data1.
            if (position >= 0 && position < ii_cnt) {
                ii_select = position;
                // 팝업화면 명령
                li_popup = 1;
                // Passes "1" as the round, so the detail screen opens the tapped record rather
                // than a new one.
                go_detail(nvl(v_data1[ii_select].sv_date), nvl(v_data1[ii_select].sv_sabun), nvl(v_data1[ii_select].empl_name), "1");
            }
        }
    };

    /**
     * Starts an entry for today: it looks for the first row dated today whose sv_cfm is not "1"
     * and offers to continue that round; if there is none, it opens a new round ("N") directly.
     */
    private void action_new()
    {
        // 오늘날짜
        final String ls_today = mdateFormat.format(new Date());
        String ls_open = "";

        // 오늘 날짜 차수
        for (int i = 0; i < ii_cnt; i++)
        {
            // 확정상태가 1이 아닌 오늘날짜 차수
            if (nvl(v_data1[i].sv_date).equals(ls_today) && !nvl(v_data1[i].sv_cfm).equals("1"))
            {
                // Only the first unconfirmed row for today is used; later ones are not considered.
                ls_open = nvl(v_data1[i].sv_cha);
                break;
            }
        }

        // 오픈되지 않은 상태(차수가 빈값)
        if (ls_open.equals(""))
        {
            // Sets the popup flag before launching so a list tap cannot start a second detail
            // screen.
            li_popup = 1;
            go_detail(ls_today, is_sabun, is_sabun_nm, "N");
            return;
        }

        // 차수상태에 따라 이어쓰기 or 신규 작성
        final String ls_cha = ls_open;
        // Continue opens the open round, new round passes "N", and cancel has no listener, so
        // li_popup stays 0 and nothing opens.
        new AlertDialog.Builder(this)
                .setTitle("신규 신청").setMessage("오늘 " + ls_cha + "차가 아직 확정되지 않았습니다.\n어떻게 할까요?")
                .setPositiveButton(ls_cha + "차 이어쓰기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        li_popup = 1;
                        go_detail(ls_today, is_sabun, is_sabun_nm, ls_cha);
                    }
                })
                .setNegativeButton("새 차수", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        li_popup = 1;
                        go_detail(ls_today, is_sabun, is_sabun_nm, "N");
                    }
                })
                .setNeutralButton("취소", null)
                .show()
        ;
    }

    /**
     * Packs the date, worker, round and current type into an intent and starts the detail screen
     * under REQUEST_DETAIL so its return triggers a reload.
     */
    private void go_detail(String la_date, String la_sabun, String la_sabun_nm, String la_cha)
    {
        // 작업자 데이터 없으면 메인의 데이터를 셋해서 넘긴다
        if (nvl(la_sabun).equals("")) {
            // The worker name is replaced together with the number so the pair stays consistent.
            la_sabun = is_sabun;
            la_sabun_nm = is_sabun_nm;
        }

        try
        {
            Intent ba = new Intent(this, ujp02p02s1Activity.class);

            // ujp02p02s1Activity class 로 넘길 데이터
            ba.putExtra("sv_date", nvl(la_date));
            ba.putExtra("sv_sabun", nvl(la_sabun));
            ba.putExtra("sv_sabun_nm", nvl(la_sabun_nm));
            ba.putExtra("sv_cha", nvl(la_cha));
            ba.putExtra("sv_type", nvl(is_type));

            // ujp02p02s1 실행
            startActivityForResult(ba, REQUEST_DETAIL);
        }
        catch (Throwable e)
        {
            // Clears the flag on failure; otherwise every later tap would be ignored because no
            // result would ever reset it.
            li_popup = 0;
            e.printStackTrace();
            Toast.makeText(this, "등록화면 호출 실패 : " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    // 다른 activity (ujp02p02s1Activity 로 부터 반환받았을 때)
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data)
    {
        super.onActivityResult(requestCode, resultcode, data);
        // Reset for any request code and result code, including a cancelled detail screen.
        li_popup = 0;

        switch( requestCode )
        {
            case REQUEST_DETAIL :

                // Reloads so that records saved or confirmed in the detail screen show up in the
                // list.
                retrieve_data1();
                break;
        }
    }

    /////////////////////// XML /////////////////////

    public void retrieve_data1()
    {
        // The boxes hold unpadded "yyyy-M-d" text, and dateToStr pads it to eight digits, which
        // makes the string comparison below match date order.
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());

        // 조회기간이 바르지 않으면 조회하지 않는다
        if (is_fdate.compareTo(is_tdate) > 0) {
            // A start date later than the end date stops the query and leaves the current list as
            // it is.
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        get_data1();
    }

    /**
     * Builds the list query URL from the shared base address and session values, with query code
     * U031 and the range, worker and type as the four arguments, then parses the returned text in
     * the callback.
     */
    private void get_data1()
    {
        gs_database = "unic";
        String Url = "anda/anda_xml.asp";
        // The argument order is from date, to date, employee number, type.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3="
                + dsancappv12.gS_en_ckey + "&at_type=" + QUERY_LIST + "&arg_num_001=" + nvl(is_fdate)
                + "&arg_num_002=" + nvl(is_tdate) + "&arg_num_003=" + nvl(is_sabun) + "&arg_num_004=" + nvl(is_type);

        dsbg.web(this, "조회중...", l_url, new dsbg.OnResult() {
            @Override
            public void done(String retr) {
                // Clears every slot before parsing, so rows from an earlier, longer result cannot
                // reappear.
                init_data1(); // 초기화
                ii_cnt = 0;
                dsappclass ds = new dsappclass();
                // The parse result picks which of the two dsappclass calls runs; the list is
                // redrawn in both cases, and after a failure it shows no rows.
                if (get_xml_data1(retr) == 1)
                    ds.play_2();
                else
                    ds.play_1();
                viewlist_data1(); // 리스트 출력
            }
        });
    }

    // 배열 초기화
    private void init_data1()
    {
        for (int im = 0; im < v_data1_arry; im++)
            v_data1[im] = new data1();
    }

    // xml 파싱
    public int get_xml_data1(String xmlStr)
    {
        String t_value_result = "";
        dsappclass ds = new dsappclass();
        if ((xmlStr == null) || (xmlStr.equals("")))
            return 0;
        NodeList t_nodes = null;
        NodeList t_res = null;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);

            // Each items element is one list row; result carries an optional status text.
            t_nodes = t_doc.getElementsByTagName("items");
            t_res = t_doc.getElementsByTagName("result");

            Element t_element = null;
            Element t_reselement = null;

            // Only the first result element is checked, and any text other than "fail" lets
            // parsing go on.
            if (t_res != null) {
                if (t_res.getLength() > 0) {
                    t_reselement = (Element)t_res.item(0);
                    t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null) {
                        if (t_value_result.equals("fail"))
                            return 0;
                    }
                }
            }
            // getElementsByTagName returns an empty list rather than null when there are no
            // matches, so the length is 0 and no rows are stored.
            int t_len = t_nodes.getLength();
            int order_i = 0;

            for (int i = 0; i < t_len; i++) {
                // Extra items beyond the array capacity are dropped without notice.
                if (order_i >= v_data1_arry) break;

                t_element = (Element) t_nodes.item(i);
                v_data1[order_i].sv_date    = getXmlValue(ds, t_element, "sv_date");      // 날짜
                v_data1[order_i].sv_sabun   = getXmlValue(ds, t_element, "sv_sabun");     // 사번
                v_data1[order_i].empl_name  = getXmlValue(ds, t_element, "empl_name");    // 작업자이름
                v_data1[order_i].sv_cha     = getXmlValue(ds, t_element, "sv_cha");       // 차수
                v_data1[order_i].sv_cfm     = getXmlValue(ds, t_element, "sv_cfm");       // 확정유무  1: 확정
                v_data1[order_i].sv_cnt     = getXmlValue(ds, t_element, "sv_cnt");       // 건수
                v_data1[order_i].sv_tot     = getXmlValue(ds, t_element, "sv_tot");       // 합계수량
                v_data1[order_i].sv_last_dt = getXmlValue(ds, t_element, "sv_last_dt");   // 최종시간

                // A row with a blank date is not counted, so its slot is overwritten by the next
                // item, and stale values never shift the stored rows.
                if (v_data1[order_i].sv_date.equals("")) continue;
                order_i++;
            }

            // Set only after a full parse; with 3 items where one has a blank date, ii_cnt becomes
            // 2.
            ii_cnt = order_i;

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;

        } catch (SAXException e) {
            e.printStackTrace();
            return 0;

        } catch (IOException e) {

            e.printStackTrace();
            return 0;

        }

        return 1;

    }

    /**
     * Any exception while reading a tag yields "", and nvl trims the value and turns a null into
     * "".
     */
    private String getXmlValue(dsappclass ds, Element el, String tag)
    {
        try
        {
            String ls_val = ds.get_xml_data(el, tag);
            return nvl(ls_val);
        }
        catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Rebuilds the adapter from the first ii_cnt records and shows the record count and the summed
     * quantity in the header.
     */
    public void viewlist_data1()
    {
        data.clear();

        // Adds each row's quantity as it is formatted, so the header total matches the rows shown.
        float lf_tot = 0;
        for (int i = 0; i < ii_cnt; i++)
        {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("f_date", fmtDate(v_data1[i].sv_date));
            item.put("f_cha", nvl(v_data1[i].sv_cfm).equals("1") ? "확정" : "");
            // A blank count is shown as "0" instead of an empty cell.
            item.put("f_cnt", nvl(v_data1[i].sv_cnt).equals("") ? "0" : v_data1[i].sv_cnt);
            float lf_qty = toFloat(v_data1[i].sv_tot);
            lf_tot += lf_qty;
            item.put("f_tot", fmt(lf_qty));
            item.put("f_last", fmtTm(v_data1[i].sv_last_dt));
            data.add(item);
        }
        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.ujp02p02_row,
                new String[] { "f_date", "f_cha", "f_cnt", "f_tot", "f_last" },
                new int[] { R.id.f_date, R.id.f_cha, R.id.f_cnt, R.id.f_tot, R.id.f_last });

        ListView yourlist = (ListView) findViewById(R.id.ycl_sv_det);
        yourlist.setAdapter(sa);
        // For example, two rows with totals 3 and 2.5 show "2 일 / 합계 5.5".
        mtTot.setText(ii_cnt + " 일 / 합계 " + fmt(lf_tot));

        // 조회 결과 없을 시
        if (ii_cnt == 0) Toast.makeText(getApplicationContext(), "해당 기간의 저장내역이 없습니다.", Toast.LENGTH_SHORT).show();
    }

    // 조회기간 날짜 표시
    private void updateDisplay_2(int id_button)
    {
        // Months and days are written without padding, so a March date appears as "-3-" and relies
        // on dateToStr for padding.
        switch (id_button)
        {
            case DLG_FDATE:
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
                break;
            case DLG_TDATE:
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
                break;
        }
    }

    /**
     * Stores the picked start date with the month changed to 1-based, redraws the box and queries
     * again right away.
     */
    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            fYear = year;
            fMonth = monthOfYear + 1;
            fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);

            // 조회
            retrieve_data1();
        }
    };

    /**
     * Handles the end date the same way as the start listener; a bad range is stopped by
     * retrieve_data1's check.
     */
    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            tYear = year;
            tMonth = monthOfYear + 1;
            tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);

            // 조회
            retrieve_data1();
        }
    };

    /**
     * Builds each picker with the current field values, turning the months back to 0-based; an
     * unknown id falls back to the start-date picker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth-1, tDay);
        }
        return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Managed dialogs are created once per id and reused, so this resets the picker to the
        // current fields each time it is shown.
        switch (id) {
            case DLG_FDATE:
                ((DatePickerDialog) dialog).updateDate(fYear, fMonth-1, fDay);
                break;
            case DLG_TDATE:
                ((DatePickerDialog) dialog).updateDate(tYear, tMonth-1, tDay);
                break;
        }
    }

    // yyyy-MM-dd --> yyyyMMdd
    public String dateToStr(String la_date)
    {
        // Text without three dash-separated parts only loses its dashes, for example
        // "20240305"-style text comes back unchanged.
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) {
            return la_date.replaceAll("-", "");
        }

        String ls_yyyy = ls_arr[0];
        // Only a three-digit year gets a leading zero; months and days of one digit become two
        // digits, so "3" and "5" become "03" and "05".
        if (ls_arr[0].length() == 3) ls_yyyy = "0" + ls_arr[0];

        String ls_mm = ls_arr[1];
        if (ls_arr[1].length() == 1) ls_mm = "0" + ls_arr[1];

        String ls_dd = ls_arr[2];
        if (ls_arr[2].length() == 1) ls_dd = "0" + ls_arr[2];

        // The result is eight characters only when the parts have the expected widths; longer
        // parts are joined as they are.
        return ls_yyyy + ls_mm + ls_dd;
    }

    /**
     * Turns an eight-character yyyyMMdd string into yyyy-MM-dd and returns any other length
     * unchanged after trimming.
     */
    private String fmtDate(String s) {
        String ls = nvl(s);
        if (ls.length() == 8) {
            return ls.substring(0, 4) + "-" + ls.substring(4, 6) + "-" + ls.substring(6, 8);
        } else {
            return ls;
        }
    }

    private String fmtTm(String s)
    {
        String ls = nvl(s);
        // For text of 16 or more characters laid out as yyyy-MM-dd HH:mm..., characters 5 to 15
        // keep "MM-dd HH:mm" and drop the year and seconds.
        if (ls.length() >= 16) {
            return ls.substring(5, 16);
        } else if (ls.length() == 14) {
            // A 14-digit yyyyMMddHHmmss value is rebuilt as "MM-dd HH:mm"; other lengths are shown
            // as they are.
            return ls.substring(4, 6) + "-" + ls.substring(6, 8)
                    + " " + ls.substring(8, 10) + ":" + ls.substring(10, 12);
        } else {
            return ls;
        }
    }

    /**
     * Any type other than "0001", including the default "0002", is labelled 자재사용.
     */
    private String type_name()
    {
        if (nvl(is_type).equals(TYPE_SOMO)) return "자재소모";
        else return "자재사용";
    }

    /**
     * Turns null into "" and trims whitespace; callers compare its result with "" to test for
     * blanks.
     */
    private String nvl(String s)
    {
        if (s == null) return "";
        return s.trim();
    }

    /**
     * Returns 0 for null, blank, a lone "." or "-", or unparsable text, so one bad row cannot
     * break the total.
     */
    private float toFloat(String s) {
        if (s == null) return 0;
        // Thousands separators are removed first, so "1,234.5" parses as 1234.5.
        String ls_num = s.trim().replaceAll(",", "");
        if (ls_num.equals("") || ls_num.equals(".") || ls_num.equals("-")) return 0;
        try {
            return Float.parseFloat(ls_num);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Shows whole numbers without a decimal part: 12.0 becomes "12", while 12.5 stays "12.5".
     */
    private String fmt(float f) {
        long l = (long) f;
        // The cast to long truncates toward zero, so only values with no fraction pass this test.
        if (f == l) return String.valueOf(l);
        else return String.valueOf(f);
    }

    /**
     * One list row as read from an items element; every field starts as null, and getXmlValue
     * stores "" when a tag is missing.
     */
    class data1 {
        String sv_date  = null;   // 날짜
        String sv_sabun = null;   // 사번
        String empl_name = null;  //작업자이름
        String sv_cha = null;     //차수
        String sv_cfm = null;     //확정유무  1: 확정
        String sv_cnt = null;
        String sv_tot = null;
        String sv_last_dt = null;
    }

}
