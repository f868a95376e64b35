/*
 * Lists one employee's saved entries over a chosen date range and opens a detail screen to add to
 * or continue an entry. The two picker dates become yyyyMMdd strings and are sent with the
 * employee number and the type code as query parameters of a web request. The XML reply is parsed
 * into a fixed array of row objects, and ii_cnt holds how many are valid. That array feeds the
 * list adapter, the running total and the check for an unconfirmed sequence dated today. The
 * li_popup flag blocks a second detail launch until onActivityResult clears it and reloads the
 * list.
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
import android.util.Log;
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
import java.math.BigDecimal;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp07Activity extends AppCompatActivity {

    /* ===== 목록 데이터 ===== */
    int v_data1_arry = 1000;
    /**
     * Fixed capacity of 1000 rows: parsing stops when it is full, and init_data1 refills every
     * slot so indexing below ii_cnt never meets a null element.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of valid leading rows in v_data1. Every loop uses this count rather than the array
     * length, so leftover slots are ignored.
     */
    public int     ii_cnt = 0;
    public int     ii_select = 0;
    /**
     * Backing list for the SimpleAdapter, cleared and rebuilt by each viewlist_data1 call, in the
     * same order as v_data1.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /* ===== 화면 컨트롤 ===== */
    private TextView mtFdate, mtTdate, mtTot;

    /* ===== 조회조건 ===== */
    public String  gs_database = null;
    /**
     * From and to dates as yyyyMMdd strings from dateToStr, so string comparison orders them by
     * date.
     */
    public String  is_fdate = null;
    public String  is_tdate = null;
    public String  is_sabun = null;
    public String  is_sabun_nm = null;

    /* ===== 분기 타입 =====
     * 목록 조회(arg_num_004)와 등록화면(sv_type)에 같이 전달된다.
     */
    public String  is_type = TYPE_SOMO;
    private static final String TYPE_SOMO  = "0001";
    private static final String TYPE_UJP02 = "0002";

    // 분기 검증용 로그 태그.
    private static final String DBG_TAG = "YCB07TYPE";

    /* ===== 팝업 잠금 ===== */
    public  int    li_popup = 0;

    /* ===== 요청코드 ===== */
    private static final int REQUEST_DETAIL  = 1;
    /**
     * Dialog ids for showDialog, and also the selectors that updateDisplay_2 and the dialog
     * callbacks switch on.
     */
    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;
    private int mid = 0;
    /**
     * Month fields are kept 1-based for display, and 1 is subtracted whenever a DatePickerDialog
     * is built or updated.
     */
    private int fYear, fMonth, fDay;
    private int tYear, tMonth, tDay;

    // 목록 조회 쿼리 코드
    private static final String QUERY_LIST = "U031";

    /* ===== 날짜 포맷 ===== */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp07);
        try {
            // Locks the screen to portrait. Any failure is only printed, so setup continues.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /* ===== 인텐트로 넘어온 분기 타입(sv_type) ===== */
        Intent in_type = getIntent();
        if (in_type != null) {
            // nvl trims the extra, so " 0002 " becomes "0002", and a missing extra becomes "".
            is_type = nvl(in_type.getStringExtra("sv_type"));
        }
        // An empty or missing type falls back to TYPE_SOMO, so is_type is never empty when it
        // reaches the query or the detail screen.
        if (is_type.equals("")) {
            is_type = TYPE_SOMO;   // 안전 기본값
        }
        // 넘어온 값(raw)과 적용된 값을 토스트와 로그로 표시
        dbg_type("onCreate", (in_type == null) ? null : in_type.getStringExtra("sv_type"));

        setTitle("[" + nvl(is_type) + "]  소모자재청구("
                + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        /* ===== 기본 초기화 ===== */
        init_data1();
        is_sabun = nvl(dsancappv12.gS_user);
        is_sabun_nm = nvl(dsancappv12.gs_usr_nm);

        /* ===== DatePicker 초기값(이번 달 1일 ~ 오늘) ===== */
        Calendar c = Calendar.getInstance();
        tYear  = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based fields.
        tMonth = c.get(Calendar.MONTH) + 1;
        tDay   = c.get(Calendar.DAY_OF_MONTH);
        fYear  = tYear;
        fMonth = tMonth;
        // The range starts on day 1 of the current month. For example, on day 17 of month 3 it
        // runs from day 1 to day 17 of month 3.
        fDay   = 1;

        mtFdate = (TextView)findViewById(R.id.at_fdate);
        mtTdate = (TextView)findViewById(R.id.at_tdate);
        mtTot   = (TextView)findViewById(R.id.t_tot);
        // With no input type, no keyboard opens. A tap only launches the picker through the click
        // listener below.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);

        // Shows dates unpadded, as year-month-day with single-digit months. dateToStr pads them
        // when the query is built.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);

        TextView t_sabun = (TextView)findViewById(R.id.at_sabun_nm);
        t_sabun.setText("사원 : " + is_sabun_nm + " (" + is_sabun + ")");

        mtFdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                mid = DLG_FDATE;
                showDialog(DLG_FDATE);
            }
        });

        mtTdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                mid = DLG_TDATE;
                showDialog(DLG_TDATE);
            }
        });

        /* ===== 버튼: retrieve ===== */
        Button b_retrieve = (Button)findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                retrieve_data1();
            }
        });

        /* ===== 버튼: 신규 ===== */
        Button b_new = (Button)findViewById(R.id.b_new);
        b_new.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Ignores the tap while a detail launch is pending, so a double tap cannot open
                // two detail screens.
                if (li_popup == 0) {
                    action_new();
                }
            }
        });

        /* ===== 버튼: 닫기 ===== */
        Button b_close = (Button)findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                finish();
            }
        });

        /* ===== listview click ===== */
        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setOnItemClickListener(mItemClickListener);

        /* ===== init ===== */
        retrieve_data1();
    }

    private void action_new() {
        // Same yyyyMMdd form as sv_date, so the two can be compared with equals.
        final String ls_today = mdateFormat.format(new Date());

        // 당일 미확정 차수가 이미 있으면 이어쓰기 안내 후 등록화면
        String ls_open = "";
        // Checks only the rows currently loaded. If the chosen range excludes today, no open
        // sequence is found and a new one is requested.
        for (int i = 0; i < ii_cnt; i++) {
            if (nvl(v_data1[i].sv_date).equals(ls_today) &&
                    !nvl(v_data1[i].sv_cfm).equals("1")) {
                // The first row dated today whose sv_cfm is not "1" wins, and its sequence number
                // is offered for continuing.
                ls_open = nvl(v_data1[i].sv_cha);
                break;
            }
        }

        if (ls_open.equals("")) {
            // The lock is set before launching. go_detail clears it again if the launch throws.
            li_popup = 1;
            go_detail(ls_today, is_sabun, is_sabun_nm, "N");
            return;
        }

        final String ls_cha = ls_open;
        AlertDialog.Builder db = new AlertDialog.Builder(this);
        db.setTitle("신규 신청");
        db.setMessage("오늘 " + ls_cha + "차가 아직 확정되지 않았습니다.\n어떻게 할까요?");
        db.setPositiveButton(ls_cha + "차 이어쓰기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                li_popup = 1;
                go_detail(ls_today, is_sabun, is_sabun_nm, ls_cha);
            }
        });
        db.setNegativeButton("새 차수", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                li_popup = 1;
                go_detail(ls_today, is_sabun, is_sabun_nm, "N");
            }
        });
        // Cancel has no listener, so the dialog just closes, li_popup stays 0 and nothing is
        // launched.
        db.setNeutralButton("취소", null);
        db.show();
    }

    /**
     * "N" in la_cha is the value every new-entry path passes. A row click passes the row's own
     * sequence number instead.
     */
    private void go_detail(String la_date, String la_sabun, String la_sabun_nm, String la_cha) {
        // An empty employee number, including a blank one after trimming, falls back to the
        // logged-in employee and name.
        if (nvl(la_sabun).equals("")) {
            la_sabun = is_sabun;
            la_sabun_nm = is_sabun_nm;
        }

        try {
            // 분기 타입을 등록 화면으로 전달
            Intent ba = new Intent(this, ycbarp07s1Activity.class);
            ba.putExtra("sv_date"    , nvl(la_date));
            ba.putExtra("sv_sabun"   , nvl(la_sabun));
            ba.putExtra("sv_sabun_nm", nvl(la_sabun_nm));
            ba.putExtra("sv_cha"     , nvl(la_cha));
            ba.putExtra("sv_type"    , nvl(is_type));
            // 등록화면으로 보낸 값을 토스트와 로그로 표시
            dbg_type("go_detail -> ycbarp07s1", nvl(is_type));
            // The result comes back through onActivityResult, which clears the lock and reloads
            // the list.
            startActivityForResult(ba, REQUEST_DETAIL);

        } catch (Throwable th) {
            li_popup = 0;
            th.printStackTrace();
            Toast.makeText(this, "등록화면 호출 실패 : " + th.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every returning request, whatever the result code. Only REQUEST_DETAIL
        // triggers a reload.
        li_popup = 0;
        if (requestCode == REQUEST_DETAIL) {
            retrieve_data1();
        }
    }

    /* ===== 조회 ===== */
    public void retrieve_data1() {
        // Reads the displayed picker text rather than the int fields, and converts it, for example
        // a month of "3" to "03".
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());

        // Compares yyyyMMdd strings as text. If the start is later than the end, the user is
        // warned and the current list stays unchanged.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        get_data1();
        viewlist_data1();
    }

    private int get_data1(){
        // The array and count are reset before the request, so a failed fetch or parse leaves an
        // empty list and the no-data toast.
        init_data1();
        ii_cnt = 0;

        gs_database = "unic";

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + QUERY_LIST
                + "&arg_num_001=" + nvl(is_fdate)
                + "&arg_num_002=" + nvl(is_tdate)
                + "&arg_num_003=" + nvl(is_sabun)
                + "&arg_num_004=" + nvl(is_type);

        // 호출 URL 로그(사용자/키 값은 가림)
        Log.d(DBG_TAG, "U031 url = " + l_url.replaceAll("(utest[13]=)[^&]*", "$1***"));

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // get_xml_data1 returns 1 when the reply parsed, and play_2 runs then. Otherwise it
        // returns 0 and play_1 runs.
        int ret = get_xml_data1(retr);
        if (ret == 1) {
            ds.play_2();
        } else {
            ds.play_1();
        }
        return ret;
    }

    /**
     * Replaces every slot with a new object whose fields are all null, so no row from an earlier
     * query is left behind.
     */
    private void init_data1(){
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Any exception from the tag lookup becomes "", and every result is trimmed, so callers never
     * get null.
     */
    private String getXmlValue(dsappclass ds, Element el, String tag) {
        try {
            return nvl(ds.get_xml_data(el, tag));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 for a null or empty reply, for a result element whose text is exactly "fail", and
     * for parser errors. ii_cnt is set only on the success path.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        if (xmlStr == null || xmlStr.equals("")) return 0;

        try {
            int order_i = 0;

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            // 외부 엔티티는 읽지 않음
            t_db.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList  t_nodes = t_doc.getElementsByTagName("items");

                NodeList  t_res = t_doc.getElementsByTagName("result");
                // Only the first result element is checked. A reply without one is treated as
                // data.
                if (t_res != null && t_res.getLength() > 0) {
                    Element  t_reselement = (Element)t_res.item(0);
                    String   t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) {
                        return 0;
                    }
                }

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    // Items beyond the 1000-row capacity are dropped silently.
                    if (order_i >= v_data1_arry) break;
                    Element t_element = (Element)t_nodes.item(i);

                    v_data1[order_i].sv_date    = getXmlValue(ds, t_element, "sv_date");
                    v_data1[order_i].sv_sabun   = getXmlValue(ds, t_element, "sv_sabun");
                    v_data1[order_i].empl_name  = getXmlValue(ds, t_element, "empl_name");
                    v_data1[order_i].sv_cha     = getXmlValue(ds, t_element, "sv_cha");
                    v_data1[order_i].sv_cfm     = getXmlValue(ds, t_element, "sv_cfm");
                    v_data1[order_i].sv_cnt     = getXmlValue(ds, t_element, "sv_cnt");
                    v_data1[order_i].sv_tot     = getXmlValue(ds, t_element, "sv_tot");
                    v_data1[order_i].sv_last_dt = getXmlValue(ds, t_element, "sv_last_dt");

                    // A row with an empty sv_date does not advance order_i, so the next item
                    // overwrites that slot. For example, items with dates A, "" and B end up in
                    // slots 0 and 1.
                    if (!v_data1[order_i].sv_date.equals("")) order_i++;
                }
                ii_cnt = order_i;
                return 1;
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

    public void viewlist_data1() {
        data.clear();

        BigDecimal lbig_tot = BigDecimal.ZERO;
        for (int i = 0; i < ii_cnt; i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("f_date", fmtDate(v_data1[i].sv_date));
            String ls_cha = nvl(v_data1[i].sv_cha);
            // An empty sequence number is shown as sequence 1.
            if (ls_cha.equals("")) ls_cha = "1";
            ls_cha = ls_cha + "차";
            if (nvl(v_data1[i].sv_cfm).equals("1")) {
                ls_cha = ls_cha + "\n확정";
            }
            map.put("f_cha", ls_cha);
            map.put("f_cnt", nvl(v_data1[i].sv_cnt).equals("") ? "0" : v_data1[i].sv_cnt);
            // toDecimal strips commas, and fmtDec drops trailing zeros. For example, "1,250.50"
            // becomes 1250.50 and is shown as 1250.5.
            map.put("f_tot", fmtDec(toDecimal(v_data1[i].sv_tot)));
            map.put("f_last", fmtTm(v_data1[i].sv_last_dt));

            data.add(map);
            // The total is summed exactly in BigDecimal. Unparseable amounts add 0.
            lbig_tot = lbig_tot.add(toDecimal(v_data1[i].sv_tot));
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ycbarp07_row,
                new String[] {"f_date", "f_cha", "f_cnt", "f_tot", "f_last"},
                new int[] {R.id.f_date, R.id.f_cha, R.id.f_cnt, R.id.f_tot, R.id.f_last});

        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);

        // Shows the row count and the summed total.
        mtTot.setText(ii_cnt + " 일 / 합계 " + fmtDec(lbig_tot));

        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(),
                    "해당 기간의 저장내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /* ===== item click (목록 -> 등록화면) ===== */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if (li_popup != 0) return;
            // Ignores positions outside the loaded rows. A valid position indexes v_data1 directly
            // because data was built in the same order.
            if (position < 0 || position >= ii_cnt) return;

            ii_select = position;
            li_popup = 1;
            go_detail(
                    nvl(v_data1[ii_select].sv_date),
                    nvl(v_data1[ii_select].sv_sabun),
                    nvl(v_data1[ii_select].empl_name),
                    nvl(v_data1[ii_select].sv_cha));
        }
    };

    /* ===== DatePicker ===== */
    private void updateDisplay_2(int id) {
        // Ids other than the two picker ids are ignored.
        switch (id) {
            case DLG_FDATE:
                mtFdate.setText(fYear + "-" + fMonth + "-" + fDay);
                break;
            case DLG_TDATE:
                mtTdate.setText(tYear + "-" + tMonth + "-" + tDay);
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year;
            // The picker month is 0-based, so 1 is added. The same applies to the to-date listener
            // below.
            fMonth = monthOfYear + 1;
            fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);
            // Choosing a date reloads the list at once. If the range is reversed, a warning is
            // shown and no fetch happens.
            retrieve_data1();
        }
    };

    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year;
            tMonth = monthOfYear + 1;
            tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);
            retrieve_data1();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth - 1, tDay);
            default:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DLG_FDATE:
                ((DatePickerDialog)dialog).updateDate(fYear, fMonth - 1, fDay);
                break;
            case DLG_TDATE:
                ((DatePickerDialog)dialog).updateDate(tYear, tMonth - 1, tDay);
                break;
        }
    }

    /**
     * Splits on "-", pads a 3-digit year with one zero and 1-digit month and day parts with one
     * zero each, then joins the parts without separators. Text with fewer than three parts only
     * has its hyphens removed, and null gives "".
     */
    public String dateToStr(String la_date) {
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");

        String ls_yyyy = ls_arr[0];
        if (ls_yyyy.length() == 3) ls_yyyy = "0" + ls_yyyy;

        String ls_mm = ls_arr[1];
        if (ls_mm.length() == 1) ls_mm = "0" + ls_mm;

        String ls_dd = ls_arr[2];
        if (ls_dd.length() == 1) ls_dd = "0" + ls_dd;

        return ls_yyyy + ls_mm + ls_dd;
    }

    /**
     * Only an 8-character value is split into year, month and day with hyphens. Anything else is
     * returned trimmed.
     */
    private String fmtDate(String s) {
        String ls = nvl(s);
        if (ls.length() == 8) {
            return ls.substring(0,4) + "-" + ls.substring(4,6) + "-" + ls.substring(6,8);
        }
        return ls;
    }

    /**
     * Text of 16 or more characters keeps characters 5 to 15, which for a value laid out as
     * yyyy-MM-dd HH:mm gives MM-dd HH:mm. A 14-character compact value is rebuilt in the same
     * shape, and other values are returned trimmed.
     */
    private String fmtTm(String s) {
        String ls = nvl(s);
        if (ls.length() >= 16) return ls.substring(5,16);
        if (ls.length() == 14) {
            // YYYYMMDDHHMMSS -> MM-DD HH:MM 수준
            return ls.substring(4,6) + "-" + ls.substring(6,8) + " "
                    + ls.substring(8,10) + ":" + ls.substring(10,12);
        }
        return ls;
    }

    /* ===== 분기 타입 디버그 =====
     * 적용된 is_type 과 원본값(raw), 호출 위치를 토스트와 로그로 표시.
     */
    private void dbg_type(String la_where, String la_raw) {
        // Combines the applied type, the raw value and the call site into one message.
        String ls_msg = "SV_TYPE="
                + "[" + nvl(is_type) + "] raw=[" + nvl(la_raw) + "] @" + nvl(la_where);
        Log.d(DBG_TAG, ls_msg);
        try {
            // The toast is wrapped so that a display failure only prints the error after the log
            // line is written.
            Toast.makeText(this, ls_msg, Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns one label when the type equals TYPE_UJP02 and the other label for any other value,
     * including an empty one.
     */
    private String type_name() {
        if (nvl(is_type).equals(TYPE_UJP02)) return "ujp02p02";
        return "자재소모";
    }

    /**
     * Null becomes "", and anything else is trimmed, so whitespace-only text also becomes "".
     */
    private String nvl(String la) {
        if (la == null) return "";
        return la.trim();
    }

    /**
     * Exact decimal form of an amount; separators are removed and unparseable text gives 0.
     */
    private BigDecimal toDecimal(String la) {
        // Null gives zero. After trimming and removing commas, empty or non-numeric text throws
        // NumberFormatException and also gives zero.
        if (la == null) return BigDecimal.ZERO;
        String ls = la.trim().replaceAll(",", "");
        try {
            return new BigDecimal(ls);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Whole values are printed without a fraction; no exponent notation is used.
     */
    private String fmtDec(BigDecimal la) {
        // Zero is handled first, so a zero with any scale, such as 0.00, prints as "0". Other
        // values, such as 1.2E+3, print in plain form, here "1200".
        if (la.signum() == 0) return "0";
        return la.stripTrailingZeros().toPlainString();
    }

    /**
     * One list row as the raw trimmed strings read from an items element.
     */
    class data1 {
        String sv_date;
        String sv_sabun;
        String empl_name;
        String sv_cha;
        String sv_cfm;
        String sv_cnt;
        String sv_tot;
        String sv_last_dt;

        /**
         * All fields start as null, so readers wrap them in nvl.
         */
        data1() {
            sv_date = null;
            sv_sabun = null;
            empl_name = null;
            sv_cha = null;
            sv_cfm = null;
            sv_cnt = null;
            sv_tot = null;
            sv_last_dt = null;
        }
    }
}
