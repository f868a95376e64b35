/*
 * Shows one employee's stock per product for one day, loaded from a web endpoint as XML and listed
 * with a totals line. The employee starts as the logged-in user and the date as today. Changing
 * either through the date picker, the previous/next buttons or the employee search screen calls
 * retrieve again. Each response replaces v_all, and apply_filter then copies the rows to show into
 * v_view. The adapter and the totals line both read v_view, so it must be rebuilt before the list
 * is notified. The barcode field searches only the rows currently shown and scrolls the list to
 * the first match.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

// 개인재고현황 (UJ32)
// XML: <sv_prod> <cd_name> <pre_su> <in_su> <use_su> <stock_su> (items 반복)
// 요청: at_type=UJ32 & arg_num_001=사번 & arg_num_002=날짜(YYYYMMDD) -> 한 개 XML 에 N개 <items>
// <items> sv_prod 가 있는 경우만 행으로 사용
public class ujp02p03Activity extends AppCompatActivity
{
    /**
     * Sent as at_type on every request; parse expects the items layout that this query returns.
     */
    private static final String QUERY_RETRIEVE = "UJ32";
    private static final int REQUEST_SAWON = 1;

    private String is_sabun = "";        // 사원
    private String is_sabun_nm = "";
    private String is_date = "";         // YYYYMMDD
    /**
     * Stops the employee search from being opened twice: it is set to 1 on launch and cleared to 0
     * in onActivityResult whatever the result.
     */
    private int li_popup = 0;

    /**
     * Rows parsed from the last response; cleared at the start of each callback, so a failed parse
     * leaves it empty.
     */
    private final ArrayList<Row> v_all  = new ArrayList<Row>();   // 서버 원본
    /**
     * The subset of v_all actually displayed; list positions and search hits index into this list,
     * not v_all.
     */
    private final ArrayList<Row> v_view = new ArrayList<Row>();   // 필터 적용 표시
    private RowAdapter adapter = null;

    private TextView mtDate, mtSabun, mtTot;
    private CheckBox mcOnlyStock;
    /**
     * Formats is_date and the arg_num_002 request value, and parses is_date back in to_cal.
     */
    private final SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp02p03);

        // 화면 방향  
        try{setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);} catch(Exception e){ e.printStackTrace(); }

        setTitle("개인재고현황(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // nvl turns missing session values into "", so retrieve can detect a missing employee with
        // equals("").
        is_sabun    = nvl(dsancappv12.gS_user);
        is_sabun_nm = nvl(dsancappv12.gs_usr_nm);
        is_date     = mdateFormat.format(new Date());

        mtDate      = (TextView) findViewById(R.id.at_date);
        mtSabun     = (TextView) findViewById(R.id.at_sabun_nm);
        mtTot       = (TextView) findViewById(R.id.t_tot);
        mcOnlyStock = (CheckBox) findViewById(R.id.chk_stock);

        mtDate.setText(fmtDate(is_date));
        mtSabun.setText(is_sabun_nm);

        // 날짜 터치 -> DatePicker
        mtDate.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){ open_date_picker(); }
        });

        // 이전/다음
        ((Button)findViewById(R.id.b_prev)).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){ move_day(-1); }
        });
        ((Button)findViewById(R.id.b_next)).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){ move_day(1); }
        });

        // 사원 터치 -> 사원검색 (codef2Activity)
        mtSabun.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                if (li_popup != 0) return;
                li_popup = 1;
                Intent inf2 = new Intent(ujp02p03Activity.this, codef2Activity.class);
                inf2.putExtra("cd_type",  "0001");
                inf2.putExtra("cd_lname", "%");
                startActivityForResult(inf2, REQUEST_SAWON);
            }
        });

        // 조회
        ((Button)findViewById(R.id.b_retrieve)).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){ retrieve(); }
        });

        // 재고있는것만
        mcOnlyStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){ apply_filter(); }
        });

        // 바코드/검색(품번/명칭) - Enter
        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only key-down Enter runs the search, and returning true consumes it; the
                // matching key-up falls through and returns false.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    action_find();
                    return true;
                }
                return false;
            }
        });

        // 닫기
        ((Button)findViewById(R.id.b_close)).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){ finish(); }
        });

        ListView lv = (ListView)findViewById(R.id.lv_stock);
        // The adapter is kept in a field so apply_filter can notify it; it must exist before
        // retrieve below fills v_view.
        lv.setAdapter(adapter = new RowAdapter(this));

        // Loads today's stock for the current user as soon as the screen opens.
        retrieve();
    }

    // 사원검색(codef2Activity) 결과 처리
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data)
    {
        super.onActivityResult(requestcode, resultcode, data);
        // Reset before the checks, so a cancelled or empty search still lets the user open the
        // search again.
        li_popup = 0;
        if(requestcode == REQUEST_SAWON && resultcode == RESULT_OK && data != null)
        {
            String ls_code = nvl(data.getStringExtra("cd_code"));
            // An empty code keeps the previous employee and skips the reload.
            if(ls_code.equals("")) return;
            is_sabun     = ls_code;
            is_sabun_nm  = nvl(data.getStringExtra("cd_lname"));
            // Falls back to the code when the search returned no name.
            mtSabun.setText(is_sabun_nm.equals("") ? is_sabun : is_sabun_nm);
            retrieve();
        }
    }

    // 날짜 선택
    private void open_date_picker()
    {
        // Starts the picker at the shown date; to_cal falls back to now if is_date does not parse.
        Calendar c = to_cal(is_date);
        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            public void onDateSet(DatePicker view, int y, int m, int d)
            {
                Calendar c2 = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed through
                // unchanged.
                c2.set(y, m, d);
                set_date(mdateFormat.format(c2.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    private void move_day(int la_days)
    {
        Calendar c = to_cal(is_date);
        // Calendar.add rolls across month and year ends, so moving forward from the last day of a
        // month gives the first day of the next.
        c.add(Calendar.DAY_OF_MONTH, la_days);
        set_date(mdateFormat.format(c.getTime()));
    }

    /**
     * The single point where the date changes; it keeps is_date, the label and the loaded data in
     * step by always retrieving afterwards.
     */
    private void set_date(String la_date)
    {
        is_date = la_date;
        mtDate.setText(fmtDate(la_date));
        retrieve();
    }

    private Calendar to_cal(String s)
    {
        Calendar c = Calendar.getInstance();
        // Parse failures are ignored, which leaves the current date and time in the calendar.
        try { c.setTime(mdateFormat.parse(s)); } catch(Exception e){}
        return c;
    }

    // --- 조회 ---
    private void retrieve()
    {
        // Without an employee no request is sent, and the list keeps its previous rows.
        if(is_sabun.equals(""))
        {
            Toast.makeText(this, "사원을 선택하십시오.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query string carries the session values, the query type, the employee code and the
        // yyyyMMdd date.
        final String l_url = dsancappv12.gs_aurl + "/anda/anda_xml.asp?utest1="+dsancappv12.gS_en_user
                + "&utest3="+dsancappv12.gS_en_ckey + "&at_type=" + QUERY_RETRIEVE
                + "&arg_num_001="+is_sabun + "&arg_num_002="+is_date;

        dsbg.web(this, "재고 조회중...", l_url, new dsbg.OnResult()
        {
            public void done(String retr)
            {
                // Cleared before parsing so old rows never mix with a new response; after a
                // failure the screen shows an empty list.
                v_all.clear();
                if(!parse(retr))
                {
                    new dsappclass().play_1();
                    Toast.makeText(ujp02p03Activity.this, "조회 응답이 없습니다. 네트워크를 확인하십시오.", Toast.LENGTH_LONG).show();
                }
                // Runs even when parsing failed, so the list and totals reflect the now empty
                // data.
                apply_filter();
            }
        });
    }

    // XML 파싱 : <items> 반복, sv_prod 가 없으면(빈줄) 행 제외
    private boolean parse(String xmlStr)
    {
        // A null or blank response counts as failure, which triggers the network warning in
        // retrieve.
        if(xmlStr == null || xmlStr.trim().equals("")) return false;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE/외부 엔티티 차단 (지원하지 않는 파서는 무시)
            try { dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch(Exception e){}
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));
            Document doc = db.parse(is);
            // Every items element anywhere in the document is read, in document order.
            NodeList nodes = doc.getElementsByTagName("items");
            dsappclass ds = new dsappclass();

            for(int i = 0; i < nodes.getLength(); i++)
            {
                Element el = (Element) nodes.item(i);
                Row r = new Row();
                r.sv_prod  = xv(ds, el, "sv_prod");
                // Rows without a product code are skipped and count in neither the list nor the
                // totals.
                if(r.sv_prod.equals("")) continue;   // 빈줄 제외
                r.cd_name  = xv(ds, el, "cd_name");
                r.pre_su   = xv(ds, el, "pre_su");
                r.in_su    = xv(ds, el, "in_su");
                r.use_su   = xv(ds, el, "use_su");
                r.stock_su = xv(ds, el, "stock_su");
                v_all.add(r);
            }
            // Returns true even when no items were found, so an empty but valid response shows no
            // warning.
            return true;
        }
        catch(Throwable e){ e.printStackTrace(); return false; }
    }

    /**
     * Any exception while reading a tag, or a null value, becomes "", so one bad field does not
     * drop the whole row.
     */
    private String xv(dsappclass ds, Element el, String tag)
    {
        try { return nvl(ds.get_xml_data(el, tag)); } catch(Throwable e){ return ""; }
    }

    // --- 필터 (재고있는것만) ---
    private void apply_filter()
    {
        v_view.clear();
        // When checked, rows whose stock parses to zero are hidden; negative stock is kept.
        boolean lb_only = (mcOnlyStock != null && mcOnlyStock.isChecked());
        for(Row r : v_all)
        {
            // toFloat maps blank or unparseable stock to 0, so such rows are also hidden when
            // filtering.
            if(lb_only && toFloat(r.stock_su) == 0) continue;   // stock_su 0 이면 제외
            v_view.add(r);
        }
        if(adapter != null) adapter.notifyDataSetChanged();
        calc_total();
    }

    private void calc_total()
    {
        // Sums are floats over the shown rows only. The stock figure counts rows with nonzero
        // stock, negatives included, rather than summing them.
        float lf_in = 0, lf_use = 0;
        int li_stock = 0;
        for(Row r : v_view)
        {
            lf_in  += toFloat(r.in_su);
            lf_use += toFloat(r.use_su);
            if(toFloat(r.stock_su) != 0) li_stock++;
        }
        mtTot.setText(v_view.size() + " 품목 (재고 " + li_stock + ")  /  당일입고 " + fmt(lf_in)
                + "  당일사용 " + fmt(lf_use));
    }

    // --- 검색: 품번(sv_prod) 일치/시작 우선, 없으면 명칭 포함 순 ---
    private void action_find()
    {
        EditText t_cbar = (EditText) findViewById(R.id.cbar);
        // Trimmed and upper-cased so matching ignores case against the upper-cased row values.
        String ls_key = t_cbar.getText().toString().trim().toUpperCase();
        // The field is cleared before the empty check, so the next scan starts from an empty
        // field.
        t_cbar.setText("");
        if(ls_key.equals("")) return;

        // Three passes run in priority order, and each stops at its first hit; a later pass runs
        // only while li_hit is still -1. For example, key "AB" with rows "XAB1" then "AB12" finds
        // no exact match, and the prefix pass then picks index 1.
        int li_hit = -1;
        // 1) 품번 완전일치
        for(int i = 0; i < v_view.size() && li_hit < 0; i++)
            if(v_view.get(i).sv_prod.toUpperCase().equals(ls_key)) li_hit = i;
        // 2) 품번 시작일치
        for(int i = 0; i < v_view.size() && li_hit < 0; i++)
            if(v_view.get(i).sv_prod.toUpperCase().startsWith(ls_key)) li_hit = i;
        // 3) 명칭 포함
        for(int i = 0; i < v_view.size() && li_hit < 0; i++)
            if(v_view.get(i).cd_name.toUpperCase().indexOf(ls_key) >= 0) li_hit = i;

        if(li_hit < 0)
        {
            new dsappclass().play_1();
            Toast.makeText(this, "목록에 없는 품번입니다. (" + ls_key + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        ((ListView)findViewById(R.id.lv_stock)).setSelection(li_hit);
        Toast.makeText(this, v_view.get(li_hit).cd_name, Toast.LENGTH_SHORT).show();
    }

    // --- Adapter ---
    class RowAdapter extends BaseAdapter
    {
        private final LayoutInflater inflater;
        RowAdapter(Context c){ inflater = LayoutInflater.from(c); }

        /**
         * All members read v_view, so the list only changes after apply_filter calls
         * notifyDataSetChanged.
         */
        public int getCount(){ return v_view.size(); }
        public Object getItem(int position){ return v_view.get(position); }
        public long getItemId(int position){ return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused; every text field and the color are set below, so nothing
            // from a previous row remains.
            if(convertView == null)
                convertView = inflater.inflate(R.layout.ujp02p03_row, parent, false);

            Row r = v_view.get(position);

            ((TextView)convertView.findViewById(R.id.f_prod)).setText(r.sv_prod + "\n" + r.cd_name);
            ((TextView)convertView.findViewById(R.id.f_pre)).setText(zero_blank(r.pre_su));
            ((TextView)convertView.findViewById(R.id.f_in)).setText(zero_blank(r.in_su));
            ((TextView)convertView.findViewById(R.id.f_use)).setText(zero_blank(r.use_su));
            TextView tv_stock = (TextView)convertView.findViewById(R.id.f_stock);
            tv_stock.setText(r.stock_su);
            float lf = toFloat(r.stock_su);
            // Uses three fixed colors: one for negative stock, one for zero and one for positive.
            tv_stock.setTextColor(lf < 0 ? 0xFFC62828 : (lf == 0 ? 0xFF9E9E9E : 0xFF1B5E20));
            return convertView;
        }
    }

    /**
     * Holds the XML field values as trimmed strings; every numeric use goes through toFloat.
     */
    static class Row
    {
        String sv_prod = "", cd_name = "", pre_su = "", in_su = "", use_su = "", stock_su = "";
    }

    // --- helpers ---
    private String zero_blank(String s){ return toFloat(s) == 0f ? "" : nvl(s); }

    /**
     * Inserts dashes into an 8-character value, so "12345678" becomes "1234-56-78"; any other
     * length is returned unchanged.
     */
    private String fmtDate(String s)
    {
        String s1 = nvl(s);
        if(s1.length() != 8) return s1;
        return s1.substring(0,4) + "-" + s1.substring(4,6) + "-" + s1.substring(6,8);
    }

    /**
     * Also trims, so whitespace-only input becomes "".
     */
    private String nvl(String s){ return (s == null) ? "" : s.trim(); }

    private float toFloat(String s)
    {
        if(s == null) return 0f;
        // Thousands separators are removed first, so "1,234.5" gives 1234.5.
        String s1 = s.trim().replaceAll(",", "");
        // A lone "." or "-" is treated as 0 directly instead of through the parse exception.
        if(s1.equals("") || s1.equals(".") || s1.equals("-")) return 0f;
        try { return Float.parseFloat(s1); } catch(NumberFormatException e){ return 0f; }
    }

    private String fmt(float f)
    {
        try
        {
            // Going through Float.toString uses the short decimal form of the float. Rounding to
            // three decimals and then dropping trailing zeros turns 12.34567 into "12.346" and 3.0
            // into "3".
            return new java.math.BigDecimal(Float.toString(f))
                    .setScale(3, java.math.RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        }
        catch(Throwable e){ return String.valueOf(f); }
    }
}
