/*
 * Shows a per-item summary of requested and issued quantities, with the remaining balance, for a
 * chosen date range and department. onCreate defaults the range to the first of the current month
 * through today and the department to the signed-in user's department, then wires the date fields,
 * the department field and the buttons. Every change of date or department, and the retrieve
 * button, goes through retrieve_data1, then get_data1, which fetches and parses XML via
 * get_xml_data1, then viewlist_data1. Parsing fills the shared fixed-size v_data1 buffer and sets
 * ii_cnt. The display step then reads only the first ii_cnt entries.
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
import android.view.View.OnClickListener;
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
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*  자재서비스 요청수량 집계 Activity    */
public class ycbarp072Activity extends AppCompatActivity {

    /**
     * Sent as the at_type argument, choosing which query the server runs.
     */
    private static final String QUERY_LIST = "U034";
    /**
     * Request code for the department picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_DEPT = 1;

    /**
     * Capacity of v_data1; parsing stops after this many kept items and drops the rest.
     */
    int v_data1_arry = 1000;
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Count of valid entries in v_data1; reset to 0 by each get_data1 and set again only after a
     * successful parse.
     */
    public int ii_cnt = 0;
    /**
     * Rows backing the list adapter; cleared and rebuilt on every display.
     */
    public ArrayList<HashMap<String, String>> data  = new ArrayList<HashMap<String,String>>();

    public String is_fdate = null;
    public String is_tdate = null;
    /**
     * An empty code means all departments and is sent as an empty arg_num_003.
     */
    public String is_dept  = "";
    public String is_dept_nm = "";
    /**
     * 1 while the department picker is open, which blocks a second launch; onActivityResult resets
     * it.
     */
    public int li_popup = 0;
    private TextView mtFdate, mtTdate, mtDept;
    private TextView mtTot;
    /**
     * Months here are 1-12, while Calendar and DatePickerDialog use 0-11, hence the +1 and -1
     * conversions throughout.
     */
    private int fYear, fMonth, fDay;
    private int tYear, tMonth, tDay;
    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;
    SimpleDateFormat mdateFormat    = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp072);

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // 화면 고정 코드
        } catch (Exception e) { e.printStackTrace(); }

        is_dept    = dsancappv12.gs_dept;
        is_dept_nm = dsancappv12.gs_dep_nm;

        this.setTitle("자재서비스 요청수량 집계" + "(" + dsancappv12.gs_usr_nm + "," +dsancappv12.gs_dep_nm + ")" );

        // Array elements start as null, so entries must be created before any field access.
        init_data1();

        Calendar c = Calendar.getInstance();
        tYear = c.get(Calendar.YEAR);
        tMonth = c.get(Calendar.MONTH) + 1;
        tDay = c.get(Calendar.DAY_OF_MONTH);

        fYear = tYear;
        fMonth = tMonth;
        // The start date is the first of the current month; for example, on the 17th the range is
        // day 1 to day 17.
        fDay = 1;

        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        mtDept  = (TextView) findViewById(R.id.at_dept);

        mtTot   = (TextView) findViewById(R.id.t_tot);

        // TYPE_NULL keeps the soft keyboard from opening, so these fields act only as tap targets.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        mtDept.setInputType(InputType.TYPE_NULL);

        // retrieve_data1 reads its dates back from these views, so they must be filled before the
        // first retrieve below.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);
        mtDept.setText(is_dept_nm);

        mtFdate.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            showDialog(DLG_FDATE);
            }
        });

        mtTdate.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            showDialog(DLG_TDATE);
            }
        });

        mtDept.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if(li_popup !=0) return;                   // 팝업중이면 return.

                // Toggles the filter: with a department selected, a tap clears it to all and
                // requeries; with all selected, a tap opens the picker.
                if(!is_dept.equals("")) {
                    is_dept = "";
                    is_dept_nm = "전체";
                    mtDept.setText(is_dept_nm);
                    retrieve_data1();
                } else {
                    li_popup = 1;
                    // The picker receives a code type and a wildcard name; its choice comes back
                    // in onActivityResult.
                    Intent inf2 = new Intent(ycbarp072Activity.this, codef2Activity.class);
                    inf2.putExtra("cd_type", "0002");
                    inf2.putExtra("cd_lname", "%");
                    startActivityForResult(inf2, REQUEST_DEPT);
                }
            }
        });

        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                retrieve_data1();
            }
        });

        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        retrieve_data1();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        // Cleared for every result, including cancel, so the picker can be opened again.
        li_popup = 0;

        if (requestCode == REQUEST_DEPT && resultcode == RESULT_OK && data != null) {
            is_dept = nvl(data.getStringExtra("cd_code"));
            is_dept_nm = nvl(data.getStringExtra("cd_lname"));
            // Falls back to showing the code when the picker returns no name.
            if (is_dept_nm.equals("")) is_dept_nm = is_dept;
            mtDept.setText(is_dept_nm);
            retrieve_data1();
        }
    }

    public void retrieve_data1() {
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());

        // A plain string comparison orders the dates correctly because both are 8-digit yyyyMMdd
        // strings. If the start is later than the end, a toast is shown and the previous list
        // stays.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The display runs even when fetching fails; ii_cnt is then 0, so the list empties and the
        // no-data toast appears.
        get_data1();
        viewlist_data1();
    }
    private int get_data1() {
        // Fresh entries keep rows from the previous query from surviving into this one.
        init_data1();

        ii_cnt = 0;
        String Url = "anda/anda_xml.asp";

        // WEB 서버로 인자를 전달 하고 xml을 받는다.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?"
                + "utest1="         + dsancappv12.gS_en_user
                + "&utest3="        + dsancappv12.gS_en_ckey
                + "&at_type="       + QUERY_LIST
                + "&arg_num_001="   + nvl(is_fdate)
                + "&arg_num_002="   + nvl(is_tdate)
                + "&arg_num_003="   + nvl(is_dept);

        // The returned string is parsed as XML; play_2 runs when parsing succeeds and play_1 when
        // it fails.
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if (get_xml_data1(retr) == 1) {
            ds.play_2();
        } else {
            ds.play_1();
            return 0;
        }

        return 1;
    }

    /**
     * One parsed item, stored as raw strings; quantities are converted only when displayed.
     */
    class data1 {
        String sv_prod = null;
        String cd_name = null;
        String req_su = null;
        String out_su = null;
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }
    /**
     * Never returns null: a missing tag or any exception yields "", and found values are trimmed.
     */
    private String xv(dsappclass ds ,Element el, String tag) {
        try{
            return nvl(ds.get_xml_data(el, tag));
        } catch(Exception e) {
            return "";
        }
    }
    /**
     * Returns 1 on a successful parse, even with zero items. Returns 0 for null or empty input, a
     * first result element whose text is fail, or a parse or configuration error.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();

        if (xmlStr != null && !xmlStr.equals("")) {
            DocumentBuilderFactory t_dbf;
            DocumentBuilder t_db;

            InputSource t_is;

            Document t_doc;
            Element t_element;
            Element t_reselement;

            NodeList t_nodes;
            NodeList t_res;
            int t_len;
            String t_value_result;

            try {
                t_dbf = DocumentBuilderFactory.newInstance();
                // DOCTYPE(외부 엔티티) 차단. 지원하지 않는 파서에서는 무시한다.
                try {
                    t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                }
                t_db = t_dbf.newDocumentBuilder();

                t_is = new InputSource();

                t_is.setCharacterStream(new StringReader(xmlStr));

                int order_i = 0;
                int i;
                try {
                    t_doc = t_db.parse(t_is);

                    t_nodes = t_doc.getElementsByTagName("items");
                    t_res = t_doc.getElementsByTagName("result");
                    // Only the first result element is checked; a response with no result element
                    // counts as success.
                    if (t_res != null && t_res.getLength() > 0) {
                        t_reselement = (Element) t_res.item(0);
                        t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                        if(t_value_result != null && t_value_result.equals("fail")){
                            return 0;
                        }
                    }

                    t_len = t_nodes.getLength();

                    for (i = 0; i < t_len; i++) {
                        if (order_i >= v_data1_arry) break;
                        t_element = (Element) t_nodes.item(i);

                        v_data1[order_i].sv_prod = xv(ds, t_element, "sv_prod");
                        v_data1[order_i].cd_name = xv(ds, t_element, "cd_name");
                        v_data1[order_i].req_su  = xv(ds, t_element, "req_su");
                        v_data1[order_i].out_su  = xv(ds, t_element, "out_su");

                        // Items with an empty sv_prod are skipped without advancing order_i, so
                        // the next item overwrites that slot. For example, items A, blank, B end
                        // up in slots 0 and 1 with a count of 2.
                        if(v_data1[order_i].sv_prod.equals("")) continue;

                        order_i += 1;
                    }
                    // ii_cnt is set only here, so it stays 0 on every failure path.
                    ii_cnt = order_i;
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
            }
            return 0;
        }
        return 0;
    }
    /**
     * Builds one row per valid entry and accumulates the requested and issued totals in the same
     * pass.
     */
    public void viewlist_data1() {
        data.clear();

        float lf_r, lf_o;
        float lf_req = 0f;
        float lf_out = 0f;
        String ls_nm;

        for (int i=0; i<ii_cnt; i++) {
            lf_r = toFloat(v_data1[i].req_su);
            lf_o = toFloat(v_data1[i].out_su);

            ls_nm = nvl(v_data1[i].cd_name);
            // Shows the product code when the item has no name.
            if(ls_nm.equals("")) ls_nm = nvl(v_data1[i].sv_prod);

            HashMap<String,String> map = new HashMap<String,String>();
            map.put("f_prod", ls_nm);
            map.put("f_req",  fmt(lf_r));
            map.put("f_out",  fmt(lf_o));
            // The balance may be negative. For example, req_su "1,200" and out_su "450.5" give
            // 1200, 450.5 and a balance of 749.5.
            map.put("f_bal",  fmt(lf_r - lf_o));
            data.add(map);

            lf_req += lf_r;
            lf_out += lf_o;
        }

        // Keys and view ids are matched by position: the first key goes to the first id, and so
        // on.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ycbarp072_row,
                new String[]{"f_prod", "f_req", "f_out", "f_bal"},
                new int[]{R.id.f_prod, R.id.f_req, R.id.f_out, R.id.f_bal});
        ListView pdlist = (ListView) findViewById(R.id.ycl_sv_det);
        pdlist.setAdapter(sa);

        String ls_tot = "전체 " + ii_cnt + " 품목 / 신청 " + fmt(lf_req) + " / 출고 " + fmt(lf_out)
                      + " / 잔량 " + fmt(lf_req - lf_out);

        mtTot.setText(ls_tot);

        // 자료가 없을때 Message
        if(ii_cnt == 0) Toast.makeText(getApplicationContext(), "해당 기간의 자료가 없습니다." , Toast.LENGTH_SHORT).show();

    }
    /**
     * The date is written without zero padding, so month 3 and day 5 appear as -3-5; dateToStr
     * adds the padding when reading it back.
     */
    private void updateDisplay_2(int id) {
        switch (id) {
            case DLG_FDATE:
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
                break;

            case DLG_TDATE:
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
                break;
        }
    }

    /**
     * Stores the picked date, shifting the month to 1-12, and requeries at once; retrieve_data1
     * rejects a reversed range.
     */
    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year; fMonth = monthOfYear+1 ; fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);
            retrieve_data1();
        }
    };

    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year; tMonth = monthOfYear+1 ; tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);
            retrieve_data1();
        }
    };

    /**
     * Called once per id, after which the dialog is reused; onPrepareDialog refreshes its date
     * before each showing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth-1, tDay);

        }
        // Fallback for an unknown id: a start-date picker.
        return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
    }

    @Override
    protected void onPrepareDialog(int id, final Dialog dialog) {
        switch (id) {
            case DLG_FDATE:
                ((DatePickerDialog) dialog).updateDate(fYear, fMonth-1, fDay);
                break;
            case DLG_TDATE:
                ((DatePickerDialog) dialog).updateDate(tYear, tMonth-1, tDay);
                break;
        }
    }

    /**
     * Pads a 3-digit year to 4 digits and a 1-digit month or day to 2, so month "3" and day "5"
     * become "03" and "05". Text with fewer than three dash-separated parts only has its dashes
     * removed, and null gives "".
     */
    public String dateToStr(String la_date){
        if(la_date == null) return "";

        String ls_yyyy;
        String ls_mm;
        String ls_dd;

        String[] ls_arr = la_date.split("-");
        if(ls_arr.length < 3) return la_date.replaceAll("-","");

        if(ls_arr[0].length() == 3) ls_yyyy = "0" + ls_arr[0];
        else                        ls_yyyy = ls_arr[0];
        if(ls_arr[1].length() == 1) ls_mm = "0" + ls_arr[1];
        else                        ls_mm = ls_arr[1];
        if(ls_arr[2].length() == 1) ls_dd = "0" + ls_arr[2];
        else                        ls_dd = ls_arr[2];

        return ls_yyyy + ls_mm + ls_dd;
    }
    /**
     * Null becomes ""; any other value is trimmed.
     */
    private String nvl(String s) {
        if (s == null) return "";
        return s.trim();
    }
    /**
     * Commas are removed before parsing, so "1,200" gives 1200. Blank, ".", "-" or unparsable text
     * gives 0, so such quantities add nothing to the totals.
     */
    private float toFloat(String s) {
        if (s==null)  return (float)0;
        String s1 = s.trim().replaceAll(",","");
        if (s1.equals("")) return (float)0;
        if (s1.equals(".")) return (float)0;
        if (s1.equals("-")) return (float)0;

        try {
            return Float.parseFloat(s1);
        } catch (NumberFormatException e) {
            return (float)0;
        }
    }
    /**
     * Whole values print without a decimal part, so 12.0 gives "12" and 12.5 gives "12.5".
     */
    private String fmt(float f) {
        if( f == (long)f )
            return String.valueOf((long)f);
        else
            return String.valueOf(f);
    }
}
