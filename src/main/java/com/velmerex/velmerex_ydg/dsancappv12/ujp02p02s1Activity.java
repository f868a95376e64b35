/*
 * Shows a project's customers with their needed and used material quantities over a date window,
 * and reloads the list whenever a filter changes. onCreate sets a base date, a from/to period and
 * an employee from the Intent extras, falling back to today and the signed-in user, then calls
 * retrieve_data1. get_data1 builds a query URL from those fields and passes it to dsbg.web. The
 * callback's text is parsed by get_xml_data1 into the fixed v_data1 array and ii_cnt, which
 * custAdapter and the totals line read. Tapping a date opens a picker that re-runs
 * action_retrieve, tapping the employee or a row opens a child screen, and onActivityResult
 * reloads on return, with li_popup keeping only one child open at a time.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ujp02p02s1Activity extends AppCompatActivity {

    private static final String QUERY_RETRIEVE = "UJ11";
    /**
     * is_type values: TYPE_SOMO gives one title prefix in type_name, and any other value,
     * including the TYPE_UJP02 default, gives the other; TYPE_SOMO is also the code type sent to
     * the employee picker.
     */
    private static final String TYPE_SOMO = "0001";
    private static final String TYPE_UJP02 = "0002";
    /**
     * Request codes matched in onActivityResult to tell the employee picker's return from the
     * detail screen's.
     */
    private static final int REQUEST_SAWON = 1;
    private static final int REQUEST_DETAIL = 5;

    /**
     * Dialog ids shared by showDialog, onCreateDialog, onPrepareDialog and updateDisplay_2; each
     * maps to one date field and its own year/month/day triple.
     */
    private static final int DLG_DATE = 1;
    private static final int DLG_FDATE = 2;
    private static final int DLG_TDATE = 3;


    /**
     * Every assignment to is_cha uses this value, so the arg_num_005 and sv_cha values sent on
     * always carry it.
     */
    private static final String FIXED_CHA = "1";
    /**
     * Customer code that the list shows as a not-assigned marker when it ends up as the row label.
     */
    private static final String CUST_NONE = "00000000";

    /**
     * Days subtracted from and added to the base date by set_period, giving a window of 15 days
     * counting both ends.
     */
    private static final int PERIOD_BACK = 7;
    private static final int PERIOD_FWD = 7;

    /**
     * Fixed capacity of v_data1; parsing stops once this many rows are stored, and ii_cnt counts
     * the filled prefix that the adapter and totals read.
     */
    int v_data1_arry = 3000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public int ii_cnt = 0;
    public String gs_database = null;
    /**
     * Dates here are 8-digit yyyyMMdd strings, so String.compareTo orders them by date.
     */
    public String ls_date = null;
    public String is_fdate = null;
    public String is_tdate = null;
    public String is_sabun = null;
    public String is_sabun_nm = null;
    public String is_cha = null;
    public String is_type = TYPE_UJP02;
    public String is_pj_cd = "";

    /**
     * Nonzero while a child screen started from go_detail or go_sabun is open, which blocks a
     * second launch until onActivityResult clears it.
     */
    public int li_popup = 0;
    /**
     * Number of confirmed rows, recomputed by set_confirm_state on each redraw and shown by
     * calc_total.
     */
    private int ii_cfm_cnt = 0;

    private custAdapter adapter = null;
    private TextView msDatedisplay, mtFdate, mtTdate, mtTotdisplay;
    private int msYear, msMonth, msDay, fYear, fMonth, fDay, tYear, tMonth, tDay;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp02p02s1);
        // A failure to lock portrait is only logged, and the screen still loads.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills every slot of v_data1 before anything reads it, so row fields can be accessed
        // without null slots.
        init_data1();

        Intent intent = getIntent();
        // Each extra is cast to String and trimmed by nvl, so a missing extra becomes an empty
        // string.
        String ls_in_date = nvl((String)intent.getSerializableExtra("sv_date"));
        String ls_in_fdate = nvl((String)intent.getSerializableExtra("sv_fdate"));
        String ls_in_tdate = nvl((String)intent.getSerializableExtra("sv_tdate"));
        String ls_in_sabun = nvl((String)intent.getSerializableExtra("sv_sabun"));
        String ls_in_sabun_nm = nvl((String)intent.getSerializableExtra("sv_sabun_nm"));
        is_cha = FIXED_CHA;

        is_type = nvl((String)intent.getSerializableExtra("sv_type"));
        is_pj_cd = nvl((String)intent.getSerializableExtra("sv_pj_cd"));

        // An empty or missing type falls back to TYPE_UJP02; this has to run before setTitle
        // because type_name reads is_type.
        if (is_type.equals("")) {
            is_type = TYPE_UJP02;
        }
        setTitle(type_name() + " " + "프로젝트자재소모목록1(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        Date date = new Date();
        // Dashes are stripped so dashed and plain input both reach 8 digits; any other length,
        // including empty, falls back to today's date.
        ls_date = nvl(ls_in_date).replaceAll("-", "");
        if (ls_date.length() != 8) {
            ls_date = mdateFormat.format(date);
        }

        // Split into the year, the 1-based month and the day that the base-date picker and the
        // display use.
        msYear = Integer.parseInt(ls_date.substring(0, 4));
        msMonth = Integer.parseInt(ls_date.substring(4, 6));
        msDay = Integer.parseInt(ls_date.substring(6, 8));
        is_fdate = nvl(ls_in_fdate).replaceAll("-", "");
        is_tdate = nvl(ls_in_tdate).replaceAll("-", "");
        // A caller-supplied range is used only when both ends are complete, and a reversed pair is
        // swapped so is_fdate is never after is_tdate; otherwise the window is built around
        // ls_date.
        if (is_fdate.length() == 8 && is_tdate.length() == 8) {
            if (is_fdate.compareTo(is_tdate) > 0) {
                String ls_tmp = is_fdate;
                is_fdate = is_tdate;
                is_tdate = ls_tmp;
            }
            set_period_ymd();
        } else {
            set_period(ls_date);
        }
        is_sabun = nvl(ls_in_sabun);
        is_sabun_nm = nvl(ls_in_sabun_nm);
        // Without an employee from the caller, the signed-in user is used.
        if (is_sabun.equals("")) {
            is_sabun = nvl(dsancappv12.gS_user);
            is_sabun_nm = nvl(dsancappv12.gs_usr_nm);
        }

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        // TYPE_NULL keeps the soft keyboard from opening on these fields, so taps reach the click
        // listeners, which open pickers.
        msDatedisplay.setInputType(InputType.TYPE_NULL);
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        // Writes the three dates as year-month-day with unpadded month and day; dateToStr pads
        // them back when they are read.
        updateDisplay_2(DLG_DATE);
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);

        mtTotdisplay = (TextView) findViewById(R.id.t_tot);

        final TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
        t_sabun.setInputType(InputType.TYPE_NULL);
        t_sabun.setText(is_sabun_nm);

        msDatedisplay.setOnClickListener(new go_dname());
        mtFdate.setOnClickListener(new go_fname());
        mtTdate.setOnClickListener(new go_tname());

        t_sabun.setOnClickListener(new go_sabun());



        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(adapter = new custAdapter(this));
        // Position equals the v_data1 index, because getItem indexes the array directly.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                go_detail(pos);
            }
        });

        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new go_retrieve());

        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new go_close());

        // First load, using the filters set above.
        retrieve_data1();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every request code, so the guard in go_detail and go_sabun reopens even when
        // the child was cancelled.
        li_popup = 0;
        if (requestCode == REQUEST_SAWON) {
            // Only an OK result with data changes the employee; a cancelled picker keeps the
            // previous filter and does not reload.
            if (resultcode == RESULT_OK && data != null) {
                is_sabun = nvl(data.getStringExtra("cd_code"));
                is_sabun_nm = nvl(data.getStringExtra("cd_lname"));
                is_cha = FIXED_CHA;
                TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
                t_sabun.setText(is_sabun_nm);
                retrieve_data1();
            }
            return;
        }
        // Returning from the detail screen always reloads, whatever its result code, so changes
        // made there show in the counts.
        if (requestCode == REQUEST_DETAIL) {
            retrieve_data1();
            return;
        }
    }

    private void go_detail(int idx) {
        // Ignores positions outside the filled rows, and taps made while another child screen is
        // open.
        if (idx < 0 || idx >= ii_cnt) return;
        if (v_data1[idx] == null) return;
        if (li_popup != 0) return;
        is_cha = FIXED_CHA;
        li_popup = 1;

        try {
            // Passes the current filters plus the tapped row's customer code and name, so the
            // detail screen queries the same window; if the launch throws, the guard is released
            // and a toast reports it.
            Intent ba = new Intent(this, ujp02p02s2Activity.class);
            ba.putExtra("sv_type", nvl(is_type));
            ba.putExtra("sv_date", nvl(ls_date));
            ba.putExtra("sv_fdate", nvl(is_fdate));
            ba.putExtra("sv_tdate", nvl(is_tdate));
            ba.putExtra("sv_sabun", nvl(is_sabun));
            ba.putExtra("sv_sabun_nm", nvl(is_sabun_nm));
            ba.putExtra("sv_cha", nvl(is_cha));
            ba.putExtra("sv_cust", nvl(v_data1[idx].sv_cust));
            ba.putExtra("cust_nm", nvl(v_data1[idx].cust_nm));
            startActivityForResult(ba, REQUEST_DETAIL);
        } catch (Exception e) {
            li_popup = 0;
            e.printStackTrace();
            Toast.makeText(this, "품목화면을 열 수 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    class go_dname implements View.OnClickListener {
        public void onClick(View v) { showDialog(DLG_DATE); }
    }

    class go_fname implements View.OnClickListener {
        public void onClick(View v) { showDialog(DLG_FDATE); }
    }

    class go_tname implements View.OnClickListener {
        public void onClick(View v) { showDialog(DLG_TDATE); }
    }

    class go_sabun implements View.OnClickListener {
        public void onClick(View v) {
            // Same one-child guard as go_detail; onActivityResult reads the picked cd_code and
            // cd_lname back.
            if (li_popup != 0) return;
            li_popup = 1;
            Intent inf2 = new Intent(ujp02p02s1Activity.this, codef2Activity.class);
            inf2.putExtra("cd_type", TYPE_SOMO);
            inf2.putExtra("cd_lname", "%");
            startActivityForResult(inf2, REQUEST_SAWON);
        }
    }

    private void set_period(String la_date) {
        // A base date in mid-month gives a from date 7 days earlier and a to date 7 days later,
        // and Calendar carries the result across month and year ends.
        is_fdate = addDays(nvl(la_date), -PERIOD_BACK);
        is_tdate = addDays(nvl(la_date), +PERIOD_FWD);
        set_period_ymd();
    }

    private void set_period_ymd() {
        // Both strings need at least 8 characters in yyyyMMdd order, or substring throws.
        fYear = Integer.parseInt(is_fdate.substring(0, 4));
        fMonth = Integer.parseInt(is_fdate.substring(4, 6));
        fDay = Integer.parseInt(is_fdate.substring(6, 8));
        tYear = Integer.parseInt(is_tdate.substring(0, 4));
        tMonth = Integer.parseInt(is_tdate.substring(4, 6));
        tDay = Integer.parseInt(is_tdate.substring(6, 8));
    }

    private String addDays(String la_date, int li_days) {
        try {
            // Calendar months are zero-based, hence the -1, and the time of day kept by
            // getInstance is dropped by the format; on any parse failure the input is returned
            // unchanged.
            Calendar c = Calendar.getInstance();
            c.set(
                Integer.parseInt(la_date.substring(0, 4))
                , Integer.parseInt(la_date.substring(4, 6)) - 1
                , Integer.parseInt(la_date.substring(6, 8))
            );
            c.add(Calendar.DATE, li_days);
            return mdateFormat.format(c.getTime());
        } catch (Exception e) {
            return la_date;
        }
    }

    class go_retrieve implements View.OnClickListener {
        public void onClick(View v) {
            action_retrieve();
        }
    }

    private void action_retrieve() {
        // Reads the dates back from the displayed text rather than the year/month/day fields, so
        // the query uses whatever the pickers last wrote.
        String ls_new_date = dateToStr(msDatedisplay.getText().toString());
        if (!nvl(ls_new_date).equals(nvl(ls_date))) {
            is_cha = FIXED_CHA;
        }
        ls_date = ls_new_date;
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        // A from date after the to date stops here with a toast, and the list keeps its previous
        // rows.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        retrieve_data1();
    }

    class go_close implements View.OnClickListener {
        public void onClick(View v) {
            // Closes with RESULT_OK and an empty Intent, so the caller gets no data back.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    public void retrieve_data1() {
        get_data1();
    }

    private void get_data1() {
        gs_database = "unic";
        String Url = "anda/anda_xml.asp";
        // Each filter goes out as a numbered arg_num parameter after the user and key values from
        // dsancappv12, with QUERY_RETRIEVE as at_type; nvl turns null fields into empty
        // parameters.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + QUERY_RETRIEVE +
                "&arg_num_001=" + nvl(is_fdate) +
                "&arg_num_002=" + nvl(is_tdate) +
                "&arg_num_003=" + nvl(is_sabun) +
                "&arg_num_004=" + nvl(ls_date) +
                "&arg_num_005=" + nvl(is_cha) +
                "&arg_num_006=" + nvl(is_type) +
                "&arg_num_007=" + nvl(is_pj_cd) +
                "";

        // The callback clears all rows and ii_cnt before parsing, so a failed parse leaves an
        // empty list instead of stale rows. A 1 from get_xml_data1 picks ds.play_2, anything else
        // picks ds.play_1, and the list is redrawn either way.
        dsbg.web(this, "조회중...", l_url, new dsbg.OnResult() {
            @Override
            public void done(String retr) {
                init_data1();
                ii_cnt = 0;
                dsappclass ds = new dsappclass();
                if (get_xml_data1(retr) == 1) {
                    ds.play_2();
                } else {
                    ds.play_1();
                }
                viewlist_data1();
            }
        });
    }

    /**
     * One customer row from the response, with every value kept as the raw string from the XML;
     * numbers are parsed only when displayed or summed.
     */
    class data1 {
        String sv_cha = null;
        String sv_cust = null;
        String cust_nm = null;
        String need_su = null;
        String use_su = null;
        String prod_cnt = null;
        String sv_csu = null;
    }

    private void init_data1() {
        // Replaces every slot with a fresh object, dropping the previous query's values.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Any exception from ds.get_xml_data becomes an empty string, and nvl trims the value, so a
     * missing or blank tag reads as empty.
     */
    private String getXmlValue(dsappclass ds, Element el, String tag) {
        try {
            return nvl(ds.get_xml_data(el, tag));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 1 when the XML parses, even with no items, and 0 for null or empty input, a result
     * element whose text is fail, or a parser error. Only the success path writes ii_cnt.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        if (xmlStr == null || xmlStr.equals("")) return 0;

        try {
            int order_i = 0;
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations where the parser supports it (blocks external entities)
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");

                // Only the first result element is checked; when it is absent or holds anything
                // but fail, the items are read.
                if (t_res != null && t_res.getLength() > 0) {
                    Element t_reselement = (Element) t_res.item(0);
                    String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) {
                        return 0;
                    }
                }

                int t_len = t_nodes.getLength();
                // order_i counts stored rows apart from i, so skipped items leave no gaps, and the
                // loop also stops at the array capacity.
                for (int i = 0; i < t_len && order_i < v_data1_arry; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].sv_cust = getXmlValue(ds, t_element, "sv_cust");
                    // An item without a customer code is dropped; its slot keeps only that empty
                    // code, and the next stored item overwrites it.
                    if (v_data1[order_i].sv_cust.equals("")) { continue; }
                    v_data1[order_i].cust_nm = getXmlValue(ds, t_element, "cust_nm");
                    v_data1[order_i].need_su = getXmlValue(ds, t_element, "need_su");
                    v_data1[order_i].use_su = getXmlValue(ds, t_element, "use_su");
                    v_data1[order_i].prod_cnt = getXmlValue(ds, t_element, "prod_cnt");
                    v_data1[order_i].sv_csu = getXmlValue(ds, t_element, "sv_csu");
                    v_data1[order_i].sv_cha = getXmlValue(ds, t_element, "sv_cha");

                    order_i++;
                }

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
            return 0;
        }
    }

    /**
     * Caches a row's four TextViews on the recycled view through setTag, so getView looks them up
     * only when it inflates.
     */
    class ViewHolder {
        TextView tv_cust;
        TextView tv_cnt;
        TextView tv_need;
        TextView tv_use;
    }

    class custAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        custAdapter(Context c) {
            this.inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // Tied to ii_cnt, so after notifyDataSetChanged the list shows exactly the filled
            // rows.
            return ii_cnt;
        }

        @Override
        public Object getItem(int position) {
            return v_data1[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 각 항목별 View 만들기
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder h;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ujp02p02s1_row, parent, false);
                h = new ViewHolder();

                //findViewById로 레이아웃에 정의한 요소들을 객체화 한다.
                h.tv_cust = (TextView) convertView.findViewById(R.id.f_cust);
                h.tv_cnt = (TextView) convertView.findViewById(R.id.f_cnt);
                h.tv_need = (TextView) convertView.findViewById(R.id.f_need);
                h.tv_use = (TextView) convertView.findViewById(R.id.f_use);
                convertView.setTag(h);
            } else {
                //View를 새로 생성하지 않으므로 findViewById 수행할 필요가 없다.
                h = (ViewHolder) convertView.getTag();
            }

            // The label is the customer name, or else the code; a label equal to CUST_NONE becomes
            // the not-assigned marker, and confirmed rows get a suffix. For example, a row with an
            // empty name, code CUST_NONE and a non-blank sv_csu shows the marker followed by the
            // confirmed suffix.
            String ls_cust = nvl(v_data1[position].cust_nm);
            if (ls_cust.equals("")) {
                ls_cust = nvl(v_data1[position].sv_cust);
            }
            if (ls_cust.equals(CUST_NONE)) {
                ls_cust = "(미지정)";
            }
            boolean lb_cfm = is_cfm(position);
            if (lb_cfm) {
                ls_cust = ls_cust + " [확정]";
            }

            h.tv_cust.setText(ls_cust);
            h.tv_cnt.setText(nvl(v_data1[position].prod_cnt));
            h.tv_need.setText(nvl(v_data1[position].need_su));
            String ls_use = nvl(v_data1[position].use_su);
            h.tv_use.setText(ls_use);
            // A used quantity that reads as zero is greyed, and so is blank or unparsable text;
            // confirmed customers are greyed too.
            h.tv_use.setTextColor(toFloat(ls_use) == 0f ? 0xff9e9e9e : 0xff0d47a1);
            h.tv_cust.setTextColor(lb_cfm ? 0xff9e9e9e : 0xff0d47a1);
            return convertView;
        }
    }

    private boolean is_cfm(int idx) {
        if (idx < 0 || idx >= ii_cnt) return false;
        if (v_data1[idx] == null) return false;
        // A row counts as confirmed when sv_csu holds any non-blank text.
        return !nvl(v_data1[idx].sv_csu).equals("");
    }

    public void viewlist_data1() {
        // Must run before calc_total, which appends the confirmed count recomputed here.
        set_confirm_state();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        calc_total();

        // This toast also shows after a failed parse, since ii_cnt is 0 then.
        if (ii_cnt == 0) {
            Toast t = Toast.makeText(getApplicationContext(), "조회된 거래처가 없습니다.", Toast.LENGTH_SHORT);
            t.show();
        }
    }

    private void set_confirm_state() {
        ii_cfm_cnt = 0;
        for (int i=0; i<ii_cnt; i++) {
            if (is_cfm(i)) ii_cfm_cnt ++;
        }
    }

    /**
     * Sums the quantities through toFloat, so blanks and unparsable values add 0. For example,
     * need values 1,200 and 3.5 total 1203.5, while 2 and 3 print as 5 through fmt.
     */
    public void calc_total() {
        float lf_need = 0f;
        float lf_use = 0f;
        for (int i=0; i<ii_cnt; i++) {
            lf_need += toFloat(nvl(v_data1[i].need_su));
            lf_use += toFloat(nvl(v_data1[i].use_su));
        }
        if (mtTotdisplay != null) {
            String ls_tot = "거래처 " + ii_cnt + " 곳 / 필요 " + fmt(lf_need) + " / 사용 " + fmt(lf_use);
            if (ii_cfm_cnt > 0) {
                ls_tot += " / 확정 " + ii_cfm_cnt;
            }
            mtTotdisplay.setText(ls_tot);
        }
    }

    private void updateDisplay_2(int id) {
        // Months here are 1-based, and a single-digit month or day is written without padding.
        switch (id) {
            case DLG_DATE: {
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
            }
            break;
            case DLG_FDATE: {
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
            }
            break;
            case DLG_TDATE: {
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
            }
            break;
        }
    }

    /**
     * Changing the base date rebuilds the period around it and rewrites both range fields before
     * querying, because action_retrieve reads the text of all three fields.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // DatePicker months are zero-based and are stored here one-based.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(DLG_DATE);
            set_period(dateToStr(msDatedisplay.getText().toString()));
            updateDisplay_2(DLG_FDATE);
            updateDisplay_2(DLG_TDATE);
            action_retrieve();
        }
    };

    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year;
            fMonth = monthOfYear + 1;
            fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);
            // A from date after the current to date is rejected inside action_retrieve with a
            // toast.
            action_retrieve();
        }
    };

    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year;
            tMonth = monthOfYear + 1;
            tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);
            action_retrieve();
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_DATE:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth - 1, tDay);
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DLG_DATE:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
            case DLG_FDATE:
                ((DatePickerDialog) dialog).updateDate(fYear, fMonth - 1, fDay);
                break;
            case DLG_TDATE:
                ((DatePickerDialog) dialog).updateDate(tYear, tMonth - 1, tDay);
                break;
        }
    }

    /**
     * Turns the displayed year-month-day text back into yyyyMMdd: a one-digit month or day and a
     * three-digit year get a leading zero, so parts 3 and 5 become 03 and 05. Text with fewer than
     * three dash parts is returned with its dashes removed, and null gives an empty string.
     */
    public String dateToStr(String la_date) {
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");

        String ls_yyyy, ls_mm, ls_dd;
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

    /**
     * Inverse of dateToStr for 8-character input; anything else is returned trimmed but otherwise
     * unchanged.
     */
    private String fmtDate(String s) {
        String s1 = nvl(s);
        if (s1.length() != 8) return s1;
        return s1.substring(0, 4) + "-" + s1.substring(4, 6) + "-" + s1.substring(6, 8);
    }

    /**
     * Keeps at most len characters and marks cut text with an ellipsis; null becomes empty.
     */
    private String cut(String s, int len) {
        String s1 = nvl(s);
        if (s1.length() <= len) return s1;
        return s1.substring(0, len) + "...";
    }

    private String type_name() {
        if (nvl(is_type).equals(TYPE_SOMO)) {
            return "자재소모";
        } else {
            return "자재사용";
        }
    }

    /**
     * Maps null to empty and trims, so a value of only spaces compares equal to empty everywhere
     * it is used.
     */
    private String nvl(String s) {
        if (s == null) return "";
        return s.trim();
    }

    private float toFloat(String s) {
        if (s == null) return 0f;
        // Thousands commas are removed first; empty text, a lone dot, a lone minus and anything
        // Float cannot parse all count as 0.
        String s1 = s.trim().replaceAll(",", "");
        if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0f;
        try {
            return Float.parseFloat(s1);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private String fmt(float f) {
        // Whole values print without a decimal part, and others go through String.valueOf.
        if (f == (long)f) return String.valueOf((long) f);
        return String.valueOf(f);
    }
}
