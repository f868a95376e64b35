/*
 * Lists rows fetched from a server for a date range, department, sabun and open-only flag, and
 * shows them in a list with per-row and overall request, issue and balance totals. Every requery
 * runs retrieve_data1, which calls get_data1 to build the request URL and call dsappclass.web.
 * get_xml_data1 then parses the XML reply into the fixed v_data1 array and sets ii_cnt, and
 * viewlist_data1 turns the first ii_cnt slots into adapter rows. The li_popup flag is 1 while a
 * child activity is open and blocks further clicks until onActivityResult, or a failed launch,
 * sets it back to 0.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp071Activity extends AppCompatActivity {

    /**
     * Sent as the at_type query parameter in get_data1.
     */
    private static final String QUERY_LIST = "U035";
    /**
     * Request codes tell onActivityResult which child activity returned.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_DEPT = 2;
    private static final int REQUEST_SAWON = 3;

    /**
     * Capacity of v_data1; get_xml_data1 stops filling at this count, and init_data1 puts a fresh
     * data1 in every slot so no slot is null.
     */
    int        v_data1_arry = 2000;
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of valid leading slots in v_data1; viewlist_data1 and the item click listener read
     * only indices below this.
     */
    public int ii_cnt = 0;
    public int ii_select = 0;
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Both hold yyyyMMdd strings rebuilt from the date text views on every retrieve_data1.
     */
    public String is_fdate = null;
    public String is_tdate = null;
    /**
     * An empty is_dept or is_sabun sends an empty argument and is shown as "전체"; the click
     * handlers below switch between empty and a picked code.
     */
    public String is_dept  = dsancappv12.gs_dept;
    public String is_dept_nm = dsancappv12.gs_dep_nm;
    public String is_sabun = "";   // 조회조건 사원 (공백=전체)
    public String is_sabun_nm = "전체";
    /**
     * "1" when the checkbox is checked, "" otherwise; sent as arg_num_005.
     */
    public String is_only_open = "1";
    public int    li_popup = 0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;
    /**
     * Months here are 1-based; the date dialogs get month - 1 because DatePicker months are
     * 0-based.
     */
    private int tMonth;
    private int tYear;
    private int tDay;
    private int fMonth;
    private int fYear;
    private int fDay;

    private TextView mtDept;
    private TextView mtFdate;
    private TextView mtTdate;
    private TextView mtSabun;
    private TextView mtTot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp071);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle("자재소모 사원별 출고(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");
        // Fills every v_data1 slot before any code reads it.
        init_data1();
        Calendar c = Calendar.getInstance();
        tYear = c.get(Calendar.YEAR);
        tMonth = c.get(Calendar.MONTH) + 1;
        tDay = c.get(Calendar.DAY_OF_MONTH);
        fYear = tYear;
        fMonth = tMonth;
        // The from date defaults to day 1 of the current month and the to date to today.
        fDay = 1;

        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        mtDept  = (TextView) findViewById(R.id.at_dept);
        mtSabun = (TextView) findViewById(R.id.at_sabun_nm);
        mtTot   = (TextView) findViewById(R.id.t_tot);
        // TYPE_NULL keeps the keyboard from opening, so these views work only through their click
        // handlers.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        mtDept.setInputType(InputType.TYPE_NULL);
        mtSabun.setInputType(InputType.TYPE_NULL);
        // The date views must hold text before the first retrieve_data1, which parses them.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);
        mtDept.setText(is_dept_nm);
        mtSabun.setText(is_sabun_nm);

        mtFdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showDialog(DLG_FDATE); }
        });
        mtTdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showDialog(DLG_TDATE); }
        });
        mtDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a child activity is open.
                if (li_popup != 0) return;
                // Tapping while a department is set clears it to all and requeries; tapping while
                // it is empty opens the picker, whose result arrives as REQUEST_DEPT.
                if (!is_dept.equals("")) {
                    is_dept = "";
                    is_dept_nm = "전체";
                    mtDept.setText(is_dept_nm);
                    retrieve_data1();
                } else {
                    li_popup = 1;
                    Intent inf2 = new Intent(ycbarp071Activity.this, codef2Activity.class);
                    inf2.putExtra("cd_type", "0002");
                    inf2.putExtra("cd_lname", "%");
                    ycbarp071Activity.this.startActivityForResult(inf2, REQUEST_DEPT);
                }
            }
        });
        mtSabun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_popup != 0) return;
                // Same toggle as the department view; the picker result arrives as REQUEST_SAWON.
                if (!is_sabun.equals("")) {
                    is_sabun = "";
                    is_sabun_nm = "전체";
                    mtSabun.setText(is_sabun_nm);
                    retrieve_data1();
                } else {
                    li_popup = 1;
                    Intent inf2 = new Intent(ycbarp071Activity.this, codef2Activity.class);
                    inf2.putExtra("cd_type", "0001");
                    inf2.putExtra("cd_lname", "%");
                    ycbarp071Activity.this.startActivityForResult(inf2, REQUEST_SAWON);
                }
            }
        });
        CheckBox cb_open = (CheckBox) findViewById(R.id.cb_open);
        // The checked state is set before the listener is attached, so this does not start a
        // query.
        cb_open.setChecked(is_only_open.equals("1"));
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_only_open = isChecked ? "1" : "";
                retrieve_data1();
            }
        });
        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { retrieve_data1(); }
        });
        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setOnItemClickListener(mItemClickListener);
        // First query with the default filters.
        retrieve_data1();
    }

    private void go_detail(String la_date, String la_sabun, String la_sabun_nm) {
        // A detail screen needs an 8-character date and a non-empty sabun; li_popup is cleared
        // here because no child activity is started.
        if (nvl(la_date).length() != 8 || nvl(la_sabun).equals("")) {
            li_popup = 0;
            Toast.makeText(this, "일자 또는 사원이 비어 있어 상세를 열 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent ba = new Intent(this, ycbarp071s1Activity.class);
            ba.putExtra("sv_date", nvl(la_date));
            ba.putExtra("sv_sabun", nvl(la_sabun));
            ba.putExtra("sv_sabun_nm", nvl(la_sabun_nm));
            startActivityForResult(ba, REQUEST_DETAIL);
        } catch (Throwable e) {
            li_popup = 0;
            e.printStackTrace();
            Toast.makeText(this, "상세화면 호출 실패 : " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if (li_popup != 0) return;
            // Rejects positions outside the valid rows.
            if (position < 0 || position >= ii_cnt) return;
            ii_select = position;
            // Set before go_detail so a second tap cannot open another screen; go_detail or
            // onActivityResult clears it.
            li_popup = 1;
            go_detail(nvl(v_data1[ii_select].sv_date),
                      nvl(v_data1[ii_select].sv_sabun),
                      nvl(v_data1[ii_select].empl_name));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every result, including a cancelled picker, so the screen unlocks.
        li_popup = 0;
        if (requestCode == REQUEST_DETAIL) {
            // Returning from the detail screen always requeries, whatever its result code.
            retrieve_data1();
        } else if (requestCode == REQUEST_DEPT) {
            if (resultcode == RESULT_OK && data != null) {
                is_dept = nvl(data.getStringExtra("cd_code"));
                is_dept_nm = nvl(data.getStringExtra("cd_lname"));
                // If the picker returns no name, the code itself is shown.
                if (is_dept_nm.equals("")) is_dept_nm = is_dept;
                mtDept.setText(is_dept_nm);
                retrieve_data1();
            }
        } else if (requestCode == REQUEST_SAWON) {
            if (resultcode == RESULT_OK && data != null) {
                is_sabun = nvl(data.getStringExtra("cd_code"));
                is_sabun_nm = nvl(data.getStringExtra("cd_lname"));
                if (is_sabun_nm.equals("")) is_sabun_nm = is_sabun;
                mtSabun.setText(is_sabun_nm);
                retrieve_data1();
            }
        }
    }

    public void retrieve_data1() {
        // dateToStr pads the parts to fixed width, so plain string comparison of the two yyyyMMdd
        // values orders them by date.
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        // If the from date is after the to date, nothing is fetched and the list keeps its
        // previous rows.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "신청기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The return value is not checked; after a failed fetch ii_cnt is 0, so viewlist_data1
        // shows an empty list.
        get_data1();
        viewlist_data1();
    }

    private int get_data1() {
        // Clearing the slots and the count first makes any failure below leave an empty result.
        init_data1();
        ii_cnt = 0;
        String Url = "anda/anda_xml.asp";
        // arg_num_001 to arg_num_005 carry from date, to date, department, sabun and the open-only
        // flag in that order; empty strings stand for no filter.
        String l_url = dsancappv12.gs_aurl + "/" + Url
            + "?utest1=" + dsancappv12.gS_en_user
            + "&utest3=" + dsancappv12.gS_en_ckey
            + "&at_type=" + QUERY_LIST
            + "&arg_num_001=" + nvl(is_fdate)
            + "&arg_num_002=" + nvl(is_tdate)
            + "&arg_num_003=" + nvl(is_dept)
            + "&arg_num_004=" + nvl(is_sabun)
            + "&arg_num_005=" + nvl(is_only_open);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // play_2 runs when parsing succeeds and play_1 otherwise.
        if (get_xml_data1(retr) == 1) {
            ds.play_2();
            return 1;
        }
        ds.play_1();
        return 0;
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * A missing tag or any exception from get_xml_data yields "", so a row field is never null
     * once read.
     */
    private String readXmlValue(dsappclass ds, Element el, String tag) {
        try {
            return nvl(ds.get_xml_data(el, tag));
        } catch (Exception e) {
            return "";
        }
    }

    public int get_xml_data1(String xmlStr) {
        int t_len;
        Element t_reselement;
        dsappclass ds = new dsappclass();
        // Null or empty input returns 0 and leaves ii_cnt as it was.
        if (xmlStr == null || xmlStr.equals("")) return 0;
        try {
            int order_i = 0;
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // refuse DOCTYPE declarations so no external entities are resolved
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // parser does not support this feature
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                // A result element whose text is "fail" aborts with 0; a reply without a result
                // element is treated as success.
                if (t_res != null && t_res.getLength() > 0) {
                    t_reselement = (Element) t_res.item(0);
                    String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) return 0;
                }
                t_len = t_nodes.getLength();
                // Items beyond v_data1_arry are dropped.
                for (int i = 0; i < t_len && (order_i < v_data1_arry); i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].sv_date  = readXmlValue(ds, t_element, "sv_date");
                    v_data1[order_i].sv_sabun = readXmlValue(ds, t_element, "sv_sabun");
                    v_data1[order_i].empl_name= readXmlValue(ds, t_element, "empl_name");
                    v_data1[order_i].dept_cd  = readXmlValue(ds, t_element, "dept_cd");
                    v_data1[order_i].dept_nm  = readXmlValue(ds, t_element, "dept_nm");
                    v_data1[order_i].prod_cnt = readXmlValue(ds, t_element, "prod_cnt");
                    v_data1[order_i].req_su   = readXmlValue(ds, t_element, "req_su");
                    v_data1[order_i].out_su   = readXmlValue(ds, t_element, "out_su");
                    // Rows missing a date or sabun do not advance order_i, so the next item
                    // overwrites that slot; for items A valid, B without a date and C valid, slots
                    // 0 and 1 hold A and C, and ii_cnt becomes 2.
                    if (v_data1[order_i].sv_date.equals("") || v_data1[order_i].sv_sabun.equals(""))
                        continue;
                    order_i++;
                }
                // ii_cnt is set only after a complete parse.
                ii_cnt = order_i;
                return 1;
            } catch (SAXException e) { e.printStackTrace(); }
            catch (IOException e)  { e.printStackTrace(); }
            // On a parse or read error, slots may be partly filled, but ii_cnt keeps the 0 set by
            // get_data1.
            return 0;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void viewlist_data1() {
        // The adapter list is rebuilt from scratch on every call.
        data.clear();
        float lf_req = 0, lf_out = 0;
        for (int i = 0; i < ii_cnt; i++) {
            // Quantities that cannot be parsed count as 0 in the rows and the totals.
            float lf_r = toFloat(v_data1[i].req_su);
            float lf_o = toFloat(v_data1[i].out_su);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_date",    fmtDate(v_data1[i].sv_date));
            // Falls back to the sabun when no name came back.
            map.put("f_emp",     nvl(v_data1[i].empl_name).equals("") ? nvl(v_data1[i].sv_sabun) : v_data1[i].empl_name);
            map.put("f_prodcnt", nvl(v_data1[i].prod_cnt).equals("") ? "0" : v_data1[i].prod_cnt);
            map.put("f_req",     fmt(lf_r));
            map.put("f_out",     fmt(lf_o));
            // Balance is request minus issue; req_su "1,200" and out_su "450.5" give 1200 and
            // 450.5, shown as 1200, 450.5 and 749.5.
            map.put("f_bal",     fmt(lf_r - lf_o));
            data.add(map);
            lf_req += lf_r;
            lf_out += lf_o;
        }
        // The key array and the id array are matched by position.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ycbarp071_row,
            new String[]{"f_date","f_emp","f_prodcnt","f_req","f_out","f_bal"},
            new int[]{R.id.f_date,R.id.f_emp,R.id.f_prodcnt,R.id.f_req,R.id.f_out,R.id.f_bal});
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        // The summary shows the row count and the summed request, issue and balance, formatted the
        // same way as the rows.
        mtTot.setText(ii_cnt + " 건 / 신청 " + fmt(lf_req) + " / 출고 " + fmt(lf_out) + " / 잔량 " + fmt(lf_req - lf_out));
        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(), "해당 조건의 신청내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDisplay_2(int id) {
        switch (id) {
            // The text is not zero-padded; month 3 and day 7 show as year-3-7, and dateToStr pads
            // it back.
            case DLG_FDATE: mtFdate.setText(fYear + "-" + fMonth + "-" + fDay); break;
            case DLG_TDATE: mtTdate.setText(tYear + "-" + tMonth + "-" + tDay); break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_FDATE:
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

    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Converts the 0-based picker month back to 1-based, updates the text and requeries.
            fYear = year; fMonth = monthOfYear + 1; fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);
            retrieve_data1();
        }
    };

    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year; tMonth = monthOfYear + 1; tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);
            retrieve_data1();
        }
    };

    /**
     * Splits on "-" and pads a 3-digit year to 4 digits and a 1-digit month or day to 2, so
     * year-3-7 becomes year + "0307"; input with fewer than three parts just loses its hyphens,
     * and parts of other lengths pass through unchanged.
     */
    public String dateToStr(String la_date) {
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");
        String ls_yyyy = (ls_arr[0].length() == 3) ? "0" + ls_arr[0] : ls_arr[0];
        String ls_mm   = (ls_arr[1].length() == 1) ? "0" + ls_arr[1] : ls_arr[1];
        String ls_dd   = (ls_arr[2].length() == 1) ? "0" + ls_arr[2] : ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }

    private String fmtDate(String s) {
        String t = nvl(s);
        // An 8-character yyyyMMdd value shows as MM-dd, so one ending in 0307 shows 03-07; any
        // other length is shown unchanged.
        if (t.length() == 8) return t.substring(4, 6) + "-" + t.substring(6, 8);
        return t;
    }
    /**
     * Trims as well as replacing null, so whitespace-only values count as empty everywhere nvl is
     * used.
     */
    private String nvl(String s) { return (s == null) ? "" : s.trim(); }
    private float toFloat(String s) {
        if (s == null) return 0;
        // Removes thousands separators, so "1,234.5" parses as 1234.5; an empty string, a lone "."
        // or "-", or any unparsable text gives 0.
        String t = s.trim().replaceAll(",", "");
        if (t.equals("") || t.equals(".") || t.equals("-")) return 0;
        try { return Float.parseFloat(t); } catch (NumberFormatException e) { return 0; }
    }
    private String fmt(float f) {
        // Whole values print without a decimal part, so 12.0 gives "12" and 12.5 gives "12.5".
        return (f == (long) f) ? String.valueOf((long) f) : String.valueOf(f);
    }

    /**
     * One reply row, with every field kept as the string read from its tag.
     */
    class data1 {
        String sv_date   = null;
        String sv_sabun  = null;
        String empl_name = null;
        String dept_cd   = null;
        String dept_nm   = null;
        String prod_cnt  = null;
        String req_su    = null;
        String out_su    = null;
    }
}
