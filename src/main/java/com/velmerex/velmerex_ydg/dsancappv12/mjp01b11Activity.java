/*
 * Finished-goods shipping. For the chosen date it asks the server for the day's order lines
 * (at_type MJ08 with the date and the department), parses the XML into data_ocodelist, and lists
 * each line with its ordered, shipped and remaining quantity. Tapping a line that still has a
 * remainder opens mjp01b19sActivity with that line and the whole remainder. When that screen
 * returns, and whenever a new date is picked, action_key reloads. action_key is the single reload
 * path: it reads the date text, turns it into yyyyMMdd, refills all 5000 slots with empty entries,
 * fetches, and redraws.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

/*
        pgm_id : mjp01b11            pgm_nm : 완제품 출고
        출고일자의 판매지시(수주) 목록을 보여주고, 행을 누르면 남은 수량을 출고등록(mjp01b19s)한다.
    */

public class mjp01b11Activity extends AppCompatActivity {
    /**
     * This is the request code for the shipping-entry screen. onActivityResult does not check it
     * and reloads for any result.
     */
    private static final int REQUEST_ACT_NUM = 1;

    /**
     * data_head holds the single header row. data holds the row maps given to SimpleAdapter, and
     * it is rebuilt on every redraw.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * One parsed items element, with every value kept as the string read from XML. A null sl_cont1
     * marks a slot that holds no line.
     */
    class o_codelist {
        String sl_orderno = null;     // 수주번호
        String sl_cont1 = null;       // 품번
        String cd_longname = null;    // 품명
        String cd_amnt1 = null;       // 지시수량
        String out_su = null;         // 출고수량
        String sang = null;           // 납품처
        String cd_boxin = null;       // 입수
        String booking = null;
        String booking_sl_cont2 = null;
        String cd_return02 = null;
        String cd_return01 = null;
    }
    /**
     * Fixed capacity of 5000. The slots stay null until init_var fills them, so action_key must
     * call init_var before get_codelist or viewlist uses the array. Lines past 5000 are dropped.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5000];

    /**
     * is_sdate is the date sent as arg_num_001, in yyyyMMdd form once action_key has run.
     */
    public String is_sdate = null;  // 조회
    public String gs_date = "";
    /**
     * ii_select is the last tapped row. li_popup is 1 while the entry screen is open; it blocks a
     * second tap and is cleared in onActivityResult.
     */
    public int ii_select = 0;
    public int li_popup = 0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    private TextView msDatedisplay;

    /**
     * msMonth counts from 1 to 12. The date dialog is given msMonth - 1 because its months count
     * from 0.
     */
    private int msYear;
    private int msMonth;
    private int msDay;

    static final int ID_DATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //화면고정 세로
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b11);
        setTitle("완제품출고 프로그램");

        TextView md = (TextView) findViewById(R.id.att_mdat);
        md.setText("출고일자");

        // Today is split into fields, for example "20240315" gives 2024, 3 and 15.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        msYear = Integer.parseInt(gs_date.substring(0, 4));
        msMonth = Integer.parseInt(gs_date.substring(4, 6));
        msDay = Integer.parseInt(gs_date.substring(6, 8));

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        // The date is shown zero-padded as yyyy-MM-dd; dateToStr turns that text back into
        // yyyyMMdd.
        msDatedisplay.setText(gs_date.substring(0, 4) + "-" + gs_date.substring(4, 6) + "-" + gs_date.substring(6, 8));
        is_sdate = gs_date;
        // The first load runs here, before the list and date listeners are attached.
        action_key();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                ii_select = position;
                // A slot without an item code is not a real line, so the tap is ignored.
                if (data_ocodelist[ii_select].sl_cont1 == null) return;

                // 남은 수량이 있는 행만 출고한다.
                float lf_zan = Float.parseFloat("0" + data_ocodelist[ii_select].cd_amnt1)
                        - Float.parseFloat("0" + data_ocodelist[ii_select].out_su);
                // The "0" prefix lets an empty quantity parse as 0. For example, ordered "100" and
                // shipped "40" give 60, so the tap goes on; ordered "40" and shipped "40" give 0,
                // so the tap stops here.
                if (lf_zan <= 0) return;

                // This guard stops a fast second tap from opening a second entry screen before the
                // first returns.
                if (li_popup != 0) return;
                li_popup = 1;

                Intent ba = new Intent(mjp01b11Activity.this, mjp01b19sActivity.class);
                ba.putExtra("la_seq", data_ocodelist[ii_select].sl_orderno);
                ba.putExtra("la_pcode", data_ocodelist[ii_select].sl_cont1);
                ba.putExtra("la_pname", data_ocodelist[ii_select].cd_longname);
                ba.putExtra("la_booking", data_ocodelist[ii_select].booking);
                ba.putExtra("la_booking_sl_cont2", data_ocodelist[ii_select].booking_sl_cont2);
                ba.putExtra("la_cd_return02", data_ocodelist[ii_select].cd_return02);
                ba.putExtra("la_cd_return01", data_ocodelist[ii_select].cd_return01);
                // la_wh_su is the remainder cut to a whole number as text, so 60.0 becomes "60";
                // la_su carries the float itself.
                ba.putExtra("la_wh_su", String.valueOf((int) lf_zan));
                ba.putExtra("la_su", lf_zan);            // 남은 수량 전부를 출고대상으로
                // The barcode-related extras start empty or "0" because nothing has been scanned
                // yet.
                ba.putExtra("la_mkdate", "");
                ba.putExtra("la_barcode_cust", "");
                ba.putExtra("la_read_chk_su", "0");
                ba.putExtra("la_barcode", "");
                startActivityForResult(ba, REQUEST_ACT_NUM);
            }
        });

        // The first showDialog builds the picker in onCreateDialog. Later calls reuse it after
        // onPrepareDialog.
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { showDialog(ID_DATE); }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a cancel, clears the guard and reloads, so the shipped and
        // remaining columns show what was saved.
        li_popup = 0;
        action_key();
    }

    /**
     * 화면의 날짜로 다시 조회하고 목록을 그린다.
     */
    private boolean action_key() {
        // The date is taken from the displayed text, not from msYear, msMonth and msDay. That text
        // must keep the year-month-day form with dashes for dateToStr.
        TextView m_date = (TextView) findViewById(R.id.at_date);
        gs_date = m_date.getText().toString();
        gs_date = dateToStr(gs_date);
        is_sdate = gs_date;

        init_var();
        get_codelist();  // 자료 불러 오기
        viewlist(); //자료 출력하기
        return true;
    }

    /**
     * The request is built from the shared session values gS_en_user and gS_en_ckey, type MJ08,
     * the date and the department. play_2 is chosen after a successful parse and play_1 otherwise.
     */
    private void get_codelist() {
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ08&arg_num_001=" + is_sdate + "&arg_num_002=" + dsancappv12.gs_dept;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // A "fail" result or an XML error counts as failure. A reply with no items still counts as
        // success.
        if (get_xml_codelist(retr) == 1) {
            ds.play_2();
        } else {
            ds.play_1();
        }
    }

    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }

    /**
     * The header uses the same row layout and keys as the data rows, so its titles line up with
     * the columns. Key f_04 is left out of both.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01", "납품처");
        map_head.put("f_02", "입수");
        map_head.put("f_03", "지시수량");
        map_head.put("f_05", "품명");
        map_head.put("f_06", "출고수량");
        map_head.put("f_07", "잔량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b10_row,
                new String[] {"f_01", "f_02", "f_03", "f_05", "f_06", "f_07"},
                new int[] {R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_05, R.id.f_06, R.id.f_07});
        ListView lt_head = (ListView) findViewById(R.id.ycl_sv_head);
        lt_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        data.clear();
        // Drawing stops at the first empty slot. get_xml_codelist stores lines from slot 0 onward
        // with no gaps, so every parsed line is drawn.
        for (int i = 0; i < 5000; i++) {
            if (data_ocodelist[i].sl_cont1 == null) break;
            float lf_zan = Float.parseFloat("0" + data_ocodelist[i].cd_amnt1)
                    - Float.parseFloat("0" + data_ocodelist[i].out_su);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_01", data_ocodelist[i].sang);
            map.put("f_02", data_ocodelist[i].cd_boxin);
            map.put("f_03", data_ocodelist[i].cd_amnt1);
            // The name is shown with the item code in brackets, for example "name [P01]".
            map.put("f_05", data_ocodelist[i].cd_longname + " [" + data_ocodelist[i].sl_cont1 + "]");
            map.put("f_06", data_ocodelist[i].out_su);
            // The remainder is cut toward zero before display, so 12.7 shows as "12".
            map.put("f_07", String.valueOf((int) lf_zan));
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b10_row,
                new String[] {"f_01", "f_02", "f_03", "f_05", "f_06", "f_07"},
                new int[] {R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_05, R.id.f_06, R.id.f_07});
        ListView lv_r_list = (ListView) findViewById(R.id.ycl_sv_det);
        lv_r_list.setAdapter(sa);
    }

    private int get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE 차단 (지원하지 않는 파서는 무시)
            try {
                // With this feature, parse rejects any document that has a DOCTYPE. A parser that
                // lacks the feature throws here, and the catch lets parsing go ahead without it.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                // Only the text "fail" stops the load. Any other result value goes on to read the
                // items.
                if (MenuActivity.getCharacterDataFromEmlement(t_reselement).equals("fail")) return 0;

                // Each items element fills the next slot. get_xml_data returns "" for a missing
                // child and "?" for an empty one.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    data_ocodelist[order_i].sl_orderno = ds.get_xml_data(t_element, "sl_orderno");
                    data_ocodelist[order_i].sl_cont1 = ds.get_xml_data(t_element, "sl_cont1");
                    data_ocodelist[order_i].cd_longname = ds.get_xml_data(t_element, "cd_longname");
                    data_ocodelist[order_i].cd_amnt1 = ds.get_xml_data(t_element, "cd_amnt1");
                    data_ocodelist[order_i].out_su = ds.get_xml_data(t_element, "out_su");
                    data_ocodelist[order_i].sang = ds.get_xml_data(t_element, "sang");
                    data_ocodelist[order_i].cd_boxin = ds.get_xml_data(t_element, "cd_boxin");
                    data_ocodelist[order_i].booking = ds.get_xml_data(t_element, "booking");
                    data_ocodelist[order_i].booking_sl_cont2 = ds.get_xml_data(t_element, "booking_sl_cont2");
                    data_ocodelist[order_i].cd_return02 = ds.get_xml_data(t_element, "cd_return02");
                    data_ocodelist[order_i].cd_return01 = ds.get_xml_data(t_element, "cd_return01");

                    order_i = order_i + 1;
                    // The loop stops once all 5000 slots are used, so the array bounds are never
                    // passed.
                    if (order_i >= 5000) break;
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
        return 1;
    }

    /**
     * Fresh objects go into all 5000 slots, which discards the previous load.
     */
    private void init_var() {
        for (int im = 0; im < 5000; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * This is called only on the first showDialog for the id. Month is msMonth - 1 because the
     * dialog counts months from 0.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // DatePickerDialog 의 월은 0부터 센다.
        return new DatePickerDialog(mjp01b11Activity.this, mDateSetListner, msYear, msMonth - 1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // The cached dialog is reset to the current date fields each time it is shown.
        if (id == ID_DATE) {
            ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                // The picked month comes 0-based and is stored 1-based. The text is not padded,
                // for example "2024-3-5", which dateToStr pads again.
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    msYear = year;
                    msMonth = monthOfYear + 1;
                    msDay = dayOfMonth;
                    msDatedisplay.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
                    // 날짜를 고르면 바로 다시 조회한다.
                    action_key();
                }
            };

    //날자를  20100101 형태로 변경한다....
    public String dateToStr(String la_date) {
        // Needs three parts separated by dashes. It pads a 3-digit year with one zero and a
        // 1-digit month or day with one zero, so "2024-3-5" gives "20240305".
        String[] ls_arr = la_date.split("-");
        String ls_yyyy, ls_mm, ls_dd;
        if (ls_arr[0].length() == 3) ls_yyyy = "0" + ls_arr[0];
        else ls_yyyy = ls_arr[0];
        if (ls_arr[1].length() == 1) ls_mm = "0" + ls_arr[1];
        else ls_mm = ls_arr[1];
        if (ls_arr[2].length() == 1) ls_dd = "0" + ls_arr[2];
        else ls_dd = ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }
}
