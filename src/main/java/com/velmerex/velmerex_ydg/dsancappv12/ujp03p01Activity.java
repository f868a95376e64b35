/*
 * Lists the current user's saved entries per date and round (차수) for a from/to date range, and
 * opens ujp03p01s1Activity to add to or edit them. retrieve_data1 reads the two date fields,
 * get_data1 sends the range, user and is_type to the server, get_xml_data1 parses the XML reply
 * into the fixed v_data1 array, and viewlist_data1 fills the ListView and the total line. v_data1
 * and ii_cnt are shared: only the first ii_cnt slots hold rows, and the row tap and action_new
 * both read them. li_popup blocks a second launch until onActivityResult resets it and reloads the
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

public class ujp03p01Activity extends AppCompatActivity{
    // 소모품 목록
    // SV_TYPE: 0011=소모품(기본), 0012=ujp02p02
    //       - SV_TYPE을 String extra로 받아 소모품 등록(ujp03p01s1)까지 전달, 출력제목 분기
    private static final String DBG_TAG = "YCB07TYPE"; //진단용

    /**
     * Capacity of v_data1; get_xml_data1 stops reading reply rows once this many are stored, so
     * extra rows are dropped.
     */
    int v_data1_arry = 1000;
    /**
     * Slots are filled with empty data1 objects by init_data1 before any read; only indexes below
     * ii_cnt hold parsed rows.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of valid rows in v_data1. It is reset to 0 before each parse and set only after a
     * successful parse.
     */
    public int ii_cnt = 0;
    public int ii_select = 0;

    /**
     * Backing list for the SimpleAdapter; viewlist_data1 clears and rebuilds it on each load.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    public String gs_database = null;
    public String is_fdate = null;
    public String is_tdate = null;
    public String is_sabun = null, is_sabun_nm = null;

    /**
     * Sent to the server as arg_num_004 and passed to the detail screen as the sv_type extra, so
     * both screens work on the same type.
     */
    public String is_type = "0011";   // 기본 0011
    /**
     * 1 while the detail screen is being opened or is open. It is reset on launch failure and in
     * onActivityResult, and while it is 1 row taps and the new button do nothing.
     */
    public int li_popup = 0;

    private TextView mtFdate, mtTdate, mtTot;
    private int mid = 0;
    /**
     * Months are kept 1-based here and shifted back to 0-based whenever a DatePickerDialog is
     * built or updated.
     */
    private int fYear, fMonth, fDay;
    private int tYear, tMonth, tDay;
    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;

    private static final String TYPE_SOMO = "0011"; //소모품 전용
    private static final String TYPE_UJP02 = "0012"; //겸용 ujp02p02
    private static final String QUERY_LIST = "UJ20";
    private static final int REQUEST_DETAIL = 1;

    /**
     * Gives today as yyyyMMdd so it can be compared with the sv_date strings from the server in
     * action_new.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if (li_popup != 0) return;
            // 상세화면 호출중이면 중복터치로 detail이 두번 뜨는 것 방지
            if (position < 0 || position >= ii_cnt) return;
            // The range check above rejects taps past the parsed rows. The flag is set before
            // go_detail so a second tap during the launch is ignored.
            ii_select = position;
            li_popup = 1;
            go_detail(nvl(v_data1[ii_select].sv_date),
                    nvl(v_data1[ii_select].sv_sabun),
                    nvl(v_data1[ii_select].empl_name),
                    nvl(v_data1[ii_select].sv_cha));
        }
    };

    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year;
            // DatePicker months are 0-based, so a picked March arrives as 2 and is stored as 3.
            fMonth = monthOfYear + 1;
            fDay = dayOfMonth;
            // The label is updated first because retrieve_data1 reads the dates back from the
            // TextViews, not from these fields.
            updateDisplay_2(DLG_FDATE);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp03p01);
        // Locks the screen to portrait; a failure here is only logged and the screen still loads.
        try {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
        catch (Exception e) {e.printStackTrace();}

        // SV_TYPE 수신: String extra로 수신, 없으면 소모품 전용
        Intent in_type = getIntent();
        // nvl trims, so " 0012 " becomes "0012". A missing extra gives "", which the next line
        // turns into the default type.
        if (in_type != null) is_type = nvl(in_type.getStringExtra("sv_type"));
        if (is_type.equals("")) is_type = TYPE_SOMO;
        dbg_type("onCreate", in_type == null ? null : in_type.getStringExtra("sv_type"));
        setTitle("[" + nvl(is_type) + "] " + type_name() + " 목록(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // Fills every array slot before anything reads v_data1, since the slots start as null.
        init_data1();

        is_sabun = nvl(dsancappv12.gS_user);
        is_sabun_nm = nvl(dsancappv12.gs_usr_nm);

        // The default range runs from day 1 of the current month to today; on the 17th it is day 1
        // through day 17.
        Calendar c = Calendar.getInstance();
        tYear = c.get(Calendar.YEAR);
        tMonth = c.get(Calendar.MONTH) + 1;
        tDay = c.get(Calendar.DAY_OF_MONTH);
        fYear = tYear;
        fMonth = tMonth;
        fDay = 1;

        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        mtTot = (TextView) findViewById(R.id.t_tot);
        // TYPE_NULL keeps the soft keyboard away, so the date text only changes through the date
        // dialogs.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        // Both labels must hold text before the first retrieve_data1 at the end of onCreate parses
        // them.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);

        TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
        t_sabun.setText("사원 : " + is_sabun_nm + " (" + is_sabun + ")");

        mtFdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mid = DLG_FDATE;
                // With the Activity-managed dialog API, onCreateDialog builds this dialog the
                // first time and onPrepareDialog resets its date on every show.
                showDialog(DLG_FDATE);
            }
        });
        mtTdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mid = DLG_TDATE;
                showDialog(DLG_TDATE);
            }
        });

        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                retrieve_data1();
            }
        });

        Button b_new = (Button) findViewById(R.id.b_new);
        b_new.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignores the tap while a detail screen is already being opened.
                if (li_popup != 0) return;
                action_new();
            }
        });

        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setOnItemClickListener(mItemClickListener);

        // Loads the default range as soon as the screen opens.
        retrieve_data1();
    }

    // 신규: 오늘 미확정 차수가 있으면 선택지 제공
    private void action_new() {
        // Finds the first row dated today whose sv_cfm is not "1" and takes its round. With no
        // such row, the detail screen opens with round "N" right away.
        final String ls_today = mdateFormat.format(new java.util.Date());
        String ls_open = "";
        for (int i = 0; i < ii_cnt; i++) {
            if (nvl(v_data1[i].sv_date).equals(ls_today) && !nvl(v_data1[i].sv_cfm).equals("1")) {
                ls_open = nvl(v_data1[i].sv_cha); break;
            }
        }
        if (ls_open.equals("")) { li_popup = 1; go_detail(ls_today, is_sabun, is_sabun_nm, "N"); return; }

        // A final copy is needed because the dialog's click listeners read it.
        final String ls_cha = ls_open;
        // Cancel passes a null listener and leaves li_popup at 0, so the list stays usable after
        // the dialog closes.
        new AlertDialog.Builder(this)
                .setTitle("신규 청구")
                .setMessage("오늘 " + ls_cha + "차가 아직 확정되지 않았습니다.\n어떻게 할까요?")
                .setPositiveButton(ls_cha + "차 이어쓰기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int w) { li_popup = 1; go_detail(ls_today, is_sabun, is_sabun_nm, ls_cha); }
                })
                .setNegativeButton("새 차수", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int w) { li_popup = 1; go_detail(ls_today, is_sabun, is_sabun_nm, "N"); }
                })
                .setNeutralButton("취소", null)
                .show();
    }

    // 소모품 등록(ujp03p01s1)로 Intent 전환
    private void go_detail(String la_date, String la_sabun, String la_sabun_nm, String la_cha) {
        // A blank employee number falls back to the logged-in user, together with that user's
        // name.
        if (nvl(la_sabun).equals("")) { la_sabun = is_sabun; la_sabun_nm = is_sabun_nm; }
        try {
            Intent ba = new Intent(this, ujp03p01s1Activity.class);
            ba.putExtra("sv_date", nvl(la_date));
            ba.putExtra("sv_sabun", nvl(la_sabun));
            ba.putExtra("sv_sabun_nm", nvl(la_sabun_nm));
            ba.putExtra("sv_cha", nvl(la_cha));
            ba.putExtra("sv_type", nvl(is_type));
            dbg_type("go_detail -> ujp03p01s1", nvl(is_type));
            // The detail screen's result comes back through onActivityResult under REQUEST_DETAIL.
            startActivityForResult(ba, REQUEST_DETAIL);
        } catch (Throwable e) {
            // Clears the flag so the user can try again after a failed launch.
            li_popup = 0;
            e.printStackTrace();
            Toast.makeText(this, "등록화면 호출 실패 : " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // The flag is cleared for every returning request, whatever the result code, and only
        // REQUEST_DETAIL reloads the list.
        li_popup = 0;
        if (requestCode == REQUEST_DETAIL) retrieve_data1();
    }

    public void retrieve_data1() {
        // Turns the displayed Y-M-D text into an 8-digit string, so month 3 and day 7 become
        // "0307" after the year.
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        // Both values are 8-digit strings, so comparing them as text gives date order. A reversed
        // range shows a message and sends no request.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        get_data1();
    }

    private void get_data1() {
        String ls_msg = "조회중...";
        gs_database = "unic";

        String Url = "anda/anda_xml.asp";
        // The four arguments are the from date, to date, employee number and type, in that order.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + QUERY_LIST
                + "&arg_num_001=" + nvl(is_fdate)
                + "&arg_num_002=" + nvl(is_tdate)
                + "&arg_num_003=" + nvl(is_sabun)
                + "&arg_num_004=" + nvl(is_type);

        /* 조회 URL 로그 (인증값은 가림) */
        Log.d(DBG_TAG, "U031 url = " + l_url.replaceAll("(utest1|utest3)=[^&]*", "$1=***"));

        // In the callback the array and count are cleared before parsing, so a failed or "fail"
        // reply ends with an empty list and not stale rows.
        dsbg.web(this, ls_msg, l_url, new dsbg.OnResult() {
            public void done(String retr) {
                init_data1();
                ii_cnt = 0;
                dsappclass ds = new dsappclass();
                // The parse result picks which of the two dsappclass calls runs: play_2 on 1,
                // play_1 on 0.
                if (get_xml_data1(retr) == 1) ds.play_2(); else ds.play_1();
                viewlist_data1();
            }
        });
    }

    /**
     * Replaces every slot with a fresh data1 whose fields are all null.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Any exception while reading a tag is turned into "", so one bad field does not stop the row.
     */
    private String getXmlValue(dsappclass ds, Element el, String tag) {
        try { return nvl(ds.get_xml_data(el, tag));
        } catch (Exception e) { return ""; }
    }

    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        // Null or empty input returns 0 and leaves ii_cnt unchanged.
        if (xmlStr == null || xmlStr.equals("")) return 0;
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        NodeList t_nodes;
        InputSource t_is;
        int t_len;
        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                // A result element with the text "fail" makes the whole reply count as failed (0),
                // even if it also has items.
                if (t_res != null && t_res.getLength() > 0) {
                    Element t_reselement = (Element) t_res.item(0);
                    String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) return 0;
                }

                t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    // Rows past the array capacity are skipped without error.
                    if (order_i >= v_data1_arry) break;
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].sv_date = getXmlValue(ds, t_element, "sv_date");
                    v_data1[order_i].sv_sabun = getXmlValue(ds, t_element, "sv_sabun");
                    v_data1[order_i].empl_name = getXmlValue(ds, t_element, "empl_name");
                    v_data1[order_i].sv_cha = getXmlValue(ds, t_element, "sv_cha");
                    v_data1[order_i].sv_cfm = getXmlValue(ds, t_element, "sv_cfm");
                    v_data1[order_i].sv_cnt = getXmlValue(ds, t_element, "sv_cnt");
                    v_data1[order_i].sv_tot = getXmlValue(ds, t_element, "sv_tot");
                    v_data1[order_i].sv_last_dt = getXmlValue(ds, t_element, "sv_last_dt");
                    // A row with an empty sv_date does not advance order_i, so the next row
                    // overwrites all eight fields of the same slot.
                    if (!v_data1[order_i].sv_date.equals("")) order_i++;
                }
                ii_cnt = order_i;
                // Returns 1 even when there were no items elements, and the list then shows as
                // empty.
                return 1;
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
    }

    public void viewlist_data1() {
        data.clear();

        double lf_tot = 0;
        for (int i = 0; i < ii_cnt; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_date", fmtDate(v_data1[i].sv_date));

            String ls_cha = nvl(v_data1[i].sv_cha);
            // A blank round is shown as 1. A confirmed row (sv_cfm "1") gets a second line, e.g.
            // "2차\n확정".
            if (ls_cha.equals("")) ls_cha = "1";
            ls_cha = ls_cha + "차";
            if (nvl(v_data1[i].sv_cfm).equals("1")) ls_cha = ls_cha + "\n확정";
            map.put("f_cha", ls_cha);

            map.put("f_cnt", nvl(v_data1[i].sv_cnt).equals("") ? "0" : v_data1[i].sv_cnt);
            // Each row amount is parsed as float for display, while the total adds the same text
            // as double, so "1,234.5" counts as 1234.5 in both.
            map.put("f_tot", fmt(toFloat(v_data1[i].sv_tot)));

            String ls_last = fmtTm(v_data1[i].sv_last_dt);
            map.put("f_last", ls_last);

            data.add(map);
            lf_tot += toDouble(v_data1[i].sv_tot);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.ujp03p01_row,
                new String[]{"f_date", "f_cha", "f_cnt", "f_tot", "f_last"},
                new int[]{R.id.f_date, R.id.f_cha, R.id.f_cnt, R.id.f_tot, R.id.f_last});
        ((ListView) findViewById(R.id.ycl_sv_det)).setAdapter(sa);

        // For example, three rows adding up to 1500 show "3 일 / 합계 1500".
        mtTot.setText(ii_cnt + " 일 / 합계 " + fmtD(lf_tot));

        // The message appears on every load that returns no rows, including a failed reply.
        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(), "해당 기간의 저장내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDisplay_2(int id) {
        switch (id) {
            case DLG_FDATE:
                // Month and day are not zero-padded here, e.g. "-3-7"; dateToStr pads them again
                // when the list is loaded.
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
                break;
            case DLG_TDATE:
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_FDATE:
                // DatePickerDialog takes a 0-based month, hence the minus one.
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth - 1, tDay);
        }
        // Any other id gets a from-date picker.
        return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DLG_FDATE:
                ((DatePickerDialog) dialog).updateDate(fYear, fMonth - 1, fDay);
                break;
            case DLG_TDATE:
                ((DatePickerDialog) dialog).updateDate(tYear, tMonth - 1, tDay);
                break;
        }
    }

    public String dateToStr(String la_date) {
        if (la_date == null) return "";
        // Fewer than three parts returns the text with hyphens removed, unpadded.
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");
        // Only a 3-digit year is padded to four; a one-digit month or day gets a leading zero, so
        // parts 5 and 9 become "05" and "09".
        String ls_yyyy = ls_arr[0].length() == 3 ? "0" + ls_arr[0] : ls_arr[0];
        String ls_mm = ls_arr[1].length() == 1 ? "0" + ls_arr[1] : ls_arr[1];
        String ls_dd = ls_arr[2].length() == 1 ? "0" + ls_arr[2] : ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }

    private String fmtDate(String s) {
        s = nvl(s);
        // Only an 8-character value is split as yyyy-MM-dd; any other length is shown as received.
        if (s.length() == 8) return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        return s;
    }

    private String fmtTm(String s) {
        s = nvl(s);
        // Text of 16 or more characters keeps positions 5 to 15, so "yyyy-MM-dd HH:mm:ss" shows
        // "MM-dd HH:mm". A 14-digit yyyyMMddHHmmss gives the same layout.
        if (s.length() >= 16) return s.substring(5, 16);
        if (s.length() == 14) return s.substring(4, 6) + "-" + s.substring(6, 8) + " " + s.substring(8, 10) + ":" + s.substring(10, 12);
        return s;
    }

    // 진단용: SV_TYPE 값을 Logcat+Toast로 표시
    private void dbg_type(String where, String raw) {
        // Shows the stored type, the raw extra and the call site, both in Logcat and as a long
        // toast.
        String ls_msg = "SV_TYPE=[" + nvl(is_type) + "] raw=[" + nvl(raw) + "] @" + nvl(where);
        Log.d(DBG_TAG, ls_msg);
        try { Toast.makeText(this, ls_msg, Toast.LENGTH_LONG).show(); } catch (Throwable e) { e.printStackTrace(); }
    }
    private String type_name() {
        // Only "0012" gets the other label; every other value, including the default, reads as
        // 소모품.
        return nvl(is_type).equals(TYPE_UJP02) ? "ujp02p02" : "소모품";
    }

    /**
     * Trims as well as replacing null, so callers compare trimmed text.
     */
    private String nvl(String s) { return (s == null) ? "" : s.trim(); }

    private float toFloat(String s) {
        if (s == null) return 0f;
        // Thousands commas are removed first. A lone "." or "-" and any unparsable text count as
        // 0.
        s = s.trim().replaceAll(",", "");
        if (s.equals("") || s.equals(".") || s.equals("-")) return 0f;
        try { return Float.parseFloat(s); } catch (NumberFormatException e) { return 0f; }
    }

    private double toDouble(String s) {
        if (s == null) return 0d;
        s = s.trim().replaceAll(",", "");
        if (s.equals("") || s.equals(".") || s.equals("-")) return 0d;
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0d; }
    }

    private String fmtD(double d) {
        // Whole numbers print without a decimal part, so 1500.0 shows as "1500".
        if (d == (long) d) return String.valueOf((long) d);
        // Rounded to 3 places, so a sum such as 0.1 + 0.2 prints "0.3" and no exponent is shown.
        return new java.math.BigDecimal(d).setScale(3, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private String fmt(float f) {
        // A whole float prints as an integer, e.g. 12.0f shows "12", while 12.5f stays "12.5".
        if (f == (long) f) return String.valueOf((long) f);
        return String.valueOf(f);
    }

    /**
     * One list row as text from the reply. Fields stay null until parsed, so readers wrap them in
     * nvl.
     */
    class data1 {
        String sv_date = null;
        String sv_sabun = null;
        String empl_name = null;
        String sv_cha = null;
        String sv_cfm = null;
        String sv_cnt = null;
        String sv_tot = null;
        String sv_last_dt = null;
    }
}
