/*
 * Loads a list of material requests from a web endpoint as XML, shows them in an editable list,
 * and posts changed issue quantities back as JSON. The rows live in a fixed array, and only the
 * first ii_cnt entries are valid. Every method here reads that shared count, as do the adapter and
 * the text watchers. The date pickers, the department toggle and the open-only checkbox each feed
 * the filter fields and then re-run retrieve_data1. Saving builds the payload in json_mk, which
 * also sets ii_send_cnt; action_save then reads that count to decide whether to upload. After a
 * successful save the list is fetched again, so the original quantities match the server.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp073Activity extends AppCompatActivity {

// -------------------------------------------------------------------------------
// ycbarp073 자재서비스 일괄출고
//   U032 로 신청내역 조회 → 출고수량 입력 → anda_json_manu 에 U033 (AG_SET=1) 로 저장
// -------------------------------------------------------------------------------

    private static final int REQUEST_DEPT = 1;
    private static final String QUERY_RETRIEVE = "U032";   // 신청 미출고 리스트
    private static final String QUERY_SAVE     = "U033";   // 일괄 출고 저장 (AG_SET=1)

    // 리스트 (U032 리턴)
    int v_data1_arry = 3000;
    /**
     * Preallocated row storage sized by v_data1_arry. Parsing stops at that capacity, so any
     * further XML items are dropped silently.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of valid leading rows in v_data1. The adapter count, the totals, fill-all and the
     * save payload all stop at this index.
     */
    public int ii_cnt = 0;
    private int ii_send_cnt = 0;   // 저장 시 출고수량 변경된 행 카운트 (알림용)

    // 날짜필터 + 부서
    public String is_fdate = null;     // yyyyMMdd (요청 from)
    public String is_tdate = null;     // yyyyMMdd (요청 to)
    public String is_odate = null;     // yyyyMMdd (출고일자)
    /**
     * Starts from the logged-in user's department. An empty string means every department, and the
     * department click handler toggles between the two states.
     */
    public String is_dept  = dsancappv12.gs_dept;
    public String is_dept_nm = dsancappv12.gs_dep_nm;
    public String is_only_open = "1";  // 미출고만 = 1

    /**
     * Re-entry guard shared by the department popup and the save button. A nonzero value makes
     * both click handlers return at once, and it is cleared after a save or when a popup returns.
     */
    public int li_popup = 0;

    private outAdapter adapter = null;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // ---- UI 위젯 ----
    private TextView mtFdate, mtTdate, mtOdate, mtDept, mtTot;
    /**
     * Calendar months here are 1-based. The picker callbacks add 1, and the dialog code subtracts
     * 1 before handing them back to DatePickerDialog.
     */
    private int fYear, fMonth, fDay;
    private int tYear, tMonth, tDay;
    private int oYear, oMonth, oDay;
    private static final int DLG_FDATE = 1;
    private static final int DLG_TDATE = 2;
    private static final int DLG_ODATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp073);
        try { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); } catch(Exception e) { e.printStackTrace(); }

        setTitle("자재서비스 일괄출고(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // Fills every slot before any parse or adapter call can index into the array.
        init_data1();

        // From-date defaults to the first of the current month; to-date and issue date default to
        // today.
        Calendar c = Calendar.getInstance();
        tYear = c.get(Calendar.YEAR);
        tMonth= c.get(Calendar.MONTH)+1;
        tDay  = c.get(Calendar.DAY_OF_MONTH);
        fYear = tYear; fMonth=tMonth; fDay=1;
        oYear = tYear; oMonth=tMonth; oDay=tDay;

        mtFdate = (TextView)findViewById(R.id.at_fdate);
        mtTdate = (TextView)findViewById(R.id.at_tdate);
        mtOdate = (TextView)findViewById(R.id.at_out_date);
        mtDept  = (TextView)findViewById(R.id.at_dept);
        mtTot   = (TextView)findViewById(R.id.t_tot);

        // TYPE_NULL keeps the soft keyboard from opening on these fields, so a tap only brings up
        // the picker or the department action.
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        mtOdate.setInputType(InputType.TYPE_NULL);
        mtDept.setInputType(InputType.TYPE_NULL);

        // Writes the initial dates as y-M-d text. retrieve_data1 reads the filter back from this
        // text through dateToStr, not from the int fields.
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);
        updateDisplay_2(DLG_ODATE);
        mtDept.setText(is_dept_nm);

        mtFdate.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showDialog(DLG_FDATE); } });
        mtTdate.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showDialog(DLG_TDATE); } });
        mtOdate.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showDialog(DLG_ODATE); } });

        // 부서 선택: 지정되어 있으면 전체로 해제, 비어 있으면 팝업 (codef2Activity)
        mtDept.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Ignores taps while a popup or a save is in progress, so only one department
                // picker can be started.
                if (li_popup != 0) return;
                if (!is_dept.equals("")) {
                    is_dept = "";
                    is_dept_nm = "전체";
                    mtDept.setText(is_dept_nm);
                    retrieve_data1();
                    return;
                }
                li_popup = 1;
                Intent inf = new Intent(ycbarp073Activity.this, codef2Activity.class);
                inf.putExtra("cd_type", "0002");
                inf.putExtra("cd_lname", "%");
                startActivityForResult(inf, REQUEST_DEPT);
            }
        });

        // 미출고 only 체크
        CheckBox cb_open = (CheckBox)findViewById(R.id.cb_open);
        // Any toggle immediately re-queries with "1" for checked or an empty string for unchecked.
        cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_only_open = isChecked ? "1" : "";
                retrieve_data1();
            }
        });

        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        // Lets the EditText inside each row receive focus instead of the ListView taking it for
        // row selection.
        lv.setItemsCanFocus(true);
        lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        adapter = new outAdapter(this);
        lv.setAdapter(adapter);

        // 조회
        Button b_retrieve = (Button)findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { retrieve_data1(); } });

        // 일괄채움
        Button b_fill = (Button)findViewById(R.id.b_fill);
        b_fill.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { action_fill_all(); } });

        // 출고일괄저장
        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The flag blocks a second save while this one runs. A return of 1 means the
                // server accepted the batch, so the list is reloaded to pick up the new original
                // quantities.
                if (li_popup != 0) return;
                li_popup = 1;
                if (action_save() == 1) retrieve_data1();
                li_popup = 0;
            }
        });

        // 닫기
        Button b_close = (Button)findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // First load uses the default dates and the user's department.
        retrieve_data1();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared for every result, including a cancelled picker, so the department field becomes
        // clickable again.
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

    // -------------------------------------------------------------------------------
    // U032 — 신청 미출고 자재 리스트 조회
    // -------------------------------------------------------------------------------
    public void retrieve_data1() {
        // All three dates are normalised from the displayed text; is_odate is refreshed here even
        // though the query does not send it.
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        is_odate = dateToStr(mtOdate.getText().toString());
        // String comparison works as a date comparison because both values are zero-padded
        // yyyyMMdd of equal length.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "신청기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        get_data1();
        viewlist_data1();
    }

    /**
     * Clears the rows, builds the GET URL with the four filter arguments in fixed positions, and
     * parses the response. It returns the parser's 1 or 0, and the dsappclass play call is chosen
     * by that result.
     */
    private int get_data1() {
        init_data1();
        ii_cnt = 0;
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + QUERY_RETRIEVE
                + "&arg_num_001=" + nvl(is_fdate)
                + "&arg_num_002=" + nvl(is_tdate)
                + "&arg_num_003=" + nvl(is_dept)
                + "&arg_num_004=" + nvl(is_only_open);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_ret = get_xml_data1(retr);
        if (li_ret == 1) ds.play_2();
        else ds.play_1();
        return li_ret;
    }

    /**
     * Replaces every slot with a fresh object, so nothing from an earlier query survives in the
     * array, even past ii_cnt.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /**
     * Any exception reading a tag becomes an empty string, so one missing field cannot abort the
     * whole parse.
     */
    private String getXmlText(dsappclass ds, Element el, String tag) {
        try { return nvl(ds.get_xml_data(el, tag)); } catch (Exception e) { return ""; }
    }

    /**
     * Returns 0 for empty input, a result element whose text is "fail", or a parse error, and 1
     * otherwise, even when there are no items. On success ii_cnt holds the number of items with a
     * non-empty sv_prod.
     */
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        if (xmlStr == null || xmlStr.equals("")) return 0;
        try {
            int order_i = 0;
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                // 실패 메시지 검출
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res   = t_doc.getElementsByTagName("result");
                // Only the first result element is checked. Without one, or with any text other
                // than "fail", the items are parsed.
                if (t_res != null && t_res.getLength() > 0) {
                    Element t_reselement = (Element)t_res.item(0);
                    String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) {
                        return 0;
                    }
                }
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    // Stops filling once the array is full.
                    if (order_i >= v_data1_arry) break;
                    Element t_element = (Element)t_nodes.item(i);
                    v_data1[order_i].dept_cd   = getXmlText(ds, t_element, "dept_cd");
                    v_data1[order_i].dept_nm   = getXmlText(ds, t_element, "dept_nm");
                    v_data1[order_i].sv_prod   = getXmlText(ds, t_element, "sv_prod");
                    v_data1[order_i].cd_name   = getXmlText(ds, t_element, "cd_name");
                    v_data1[order_i].req_su    = getXmlText(ds, t_element, "req_su");
                    v_data1[order_i].emp_cnt   = getXmlText(ds, t_element, "emp_cnt");
                    v_data1[order_i].cfm_cnt   = getXmlText(ds, t_element, "cfm_cnt");
                    // 출고수량 초기값 = 서버가 리턴한 출고수량 (0 이면 빈칸)
                    String ls_out = getXmlText(ds, t_element, "out_su");
                    v_data1[order_i].org_out_su = ls_out; // 원본 (변경 감지용)
                    // A zero such as "0" or "0.00" is shown as an empty field, while org_out_su
                    // keeps the raw text. For example, a server "0" gives out_su "" and org_out_su
                    // "0", and json_mk treats that pair as unchanged.
                    if (ls_out.equals("") || toFloat(ls_out) == 0f) {
                        v_data1[order_i].out_su = "";   // 미입력 상태로 둠
                    } else {
                        v_data1[order_i].out_su = ls_out;
                    }
                    // The slot index only advances for items with a product code. An item with an
                    // empty sv_prod is overwritten by the next one and never counted.
                    if (!v_data1[order_i].sv_prod.equals("")) order_i = order_i + 1;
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
     * Refreshes the list from the shared array and recomputes the totals. The empty toast is keyed
     * on ii_cnt, so a failed fetch also shows it.
     */
    public void viewlist_data1() {
        if (adapter != null) adapter.notifyDataSetChanged();
        calc_total();
        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(), "출고할 신청내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums both quantities through toFloat, so blanks and unparseable text add 0. The output goes
     * through fmt, so whole sums show without ".0", for example "신청 12 / 출고 7.5".
     */
    public void calc_total() {
        float lf_req = 0;  // 신청수량 합계
        float lf_out = 0;  // 출고수량 합계
        for (int i = 0; i < ii_cnt; i++) {
            lf_req += toFloat(v_data1[i].req_su);
            lf_out += toFloat(v_data1[i].out_su);
        }
        if (mtTot != null) mtTot.setText("신청 " + fmt(lf_req) + " / 출고 " + fmt(lf_out));
    }

    // 일괄채움 — 신청수량 = 출고수량 (재고 검증 없이)
    private void action_fill_all() {
        // Rows whose request quantity is blank or zero keep their current out_su; every other row
        // gets the request quantity, for example req_su "1,200" gives out_su "1200".
        if (ii_cnt == 0) return;
        for (int i = 0; i < ii_cnt; i++) {
            float lf_req = toFloat(v_data1[i].req_su);
            if (lf_req != 0f) {
                v_data1[i].out_su = fmt(lf_req);
            }
        }
        // The adapter refresh rewrites each visible EditText. Its watcher then stores the same
        // value back into the row.
        if (adapter != null) adapter.notifyDataSetChanged();
        calc_total();
        Toast.makeText(this, "신청수량 전량을 출고수량에 채웠습니다.", Toast.LENGTH_SHORT).show();
    }

    // -------------------------------------------------------------------------------
    // U033 — 일괄 출고 저장 (AG_SET=1)
    // -------------------------------------------------------------------------------
    private int action_save() {
        // An eight-character result is the only shape accepted as an issue date. The picker text
        // "y-M-d" always normalises to that length unless the year has more than four digits.
        is_odate = dateToStr(mtOdate.getText().toString());
        if (is_odate.length() != 8) {
            Toast.makeText(this, "출고일자를 확인하세요.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // json_mk must run before the count check, because it resets and recounts ii_send_cnt.
        String lXml = json_mk();
        // The count is checked first, so a payload that is empty only because nothing changed gets
        // its own message.
        if (ii_send_cnt == 0) {
            Toast.makeText(this, "변경된 출고수량이 없습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        if (lXml == null || lXml.equals("")) {
            Toast.makeText(this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }

        String Url = "anda/Anda_json_MANU.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&pm_key=";
        dsappclass ds = new dsappclass();
        // The response text is treated as a sequence value; it must be non-empty and not the
        // all-zero string to count as success.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        String ls_err = "";
        // Any error text left in dsancappv12.ds_web_err fails the save, whatever the response body
        // holds. A Throwable while reading it is ignored and the field counts as empty.
        try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable ignore) {}
        if (!ls_err.equals("")) {
            ds.play_1();
            // Long server messages are cut to 300 characters plus "..." so the toast stays
            // readable.
            Toast.makeText(this, "출고 저장 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
            return 0;
        }

        if (ls_seq == null || ls_seq.equals("")) {
            ds.play_1();
            Toast.makeText(this, "출고 저장 실패 : 서버 응답이 비어 있습니다.", Toast.LENGTH_LONG).show();
            return 0;
        }
        if (ls_seq.equals("0000000000")) {
            ds.play_1();
            Toast.makeText(this, "출고 저장 실패 : 서버가 0000000000 을 리턴했습니다.", Toast.LENGTH_LONG).show();
            return 0;
        }
        ds.play_2();
        Toast.makeText(this, ii_send_cnt + "건이 출고처리되었습니다.", Toast.LENGTH_SHORT).show();
        return 1;
    }

    // -------------------------------------------------------------------------------
    // json_mk — anda_json_manu 로 보낼 저장자료 (AG_SET=1) 생성
    //   신청수량(req_su) 와 무관하게 출고수량(out_su) 을 그대로 저장.
    // -------------------------------------------------------------------------------
    private String json_mk() {
        // Walks the valid rows, keeps only those whose issue quantity differs numerically from the
        // original, and adds one AG_SET "1" record per kept row. It returns an empty string when
        // no row qualifies or when a row has no resolvable department. ii_send_cnt ends as the
        // number of records added.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        ii_send_cnt = 0;
        for (int i = 0; i < ii_cnt; i++) {
            // 출고수량이 원본(org_out_su)과 다른 행만 전송 (원본이 있는데 지운 경우 0 으로 전송)
            String ls_out = nvl(v_data1[i].out_su);
            String ls_org = nvl(v_data1[i].org_out_su);
            // An empty field means "clear" only when an original nonzero quantity existed.
            // Original "5" with an empty field sends "0", while original "" or "0" with an empty
            // field is skipped.
            if (ls_out.equals("")) {
                if (ls_org.equals("") || toFloat(ls_org) == 0f) continue;
                ls_out = "0";
            }
            // The comparison is numeric, so "5" against "5.0" is unchanged and skipped, while "5"
            // against "7" is sent.
            if (toFloat(ls_out) == toFloat(ls_org)) continue;
            if (nvl(v_data1[i].sv_prod).equals("")) continue;

            // A row without its own department falls back to the user's department. If both are
            // empty, the whole build stops after a toast.
            String ls_dept = nvl(v_data1[i].dept_cd);
            if (ls_dept.equals("")) ls_dept = nvl(dsancappv12.gs_dept);
            if (ls_dept.equals("")) {
                Toast.makeText(this, "부서코드를 확인할 수 없습니다.", Toast.LENGTH_SHORT).show();
                return "";
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AG_SET",       "1");
                jsonObject.put("FDATE",        nvl(is_fdate));
                jsonObject.put("TDATE",        nvl(is_tdate));
                jsonObject.put("DEPT_CD",      ls_dept);
                jsonObject.put("SV_PROD",      nvl(v_data1[i].sv_prod));
                jsonObject.put("OUT_SU",       ls_out);
                jsonObject.put("SV_OUT_SABUN", nvl(dsancappv12.gS_user));
                jsonObject.put("SV_OUT_DATE",  nvl(is_odate));
                jsonObject.put("SV_CUST",      "00000000");
            } catch (JSONException e) {
                e.printStackTrace();
                // A record that fails to build is skipped and does not add to ii_send_cnt.
                continue;
            }
            jsonArray.put(jsonObject);
            ii_send_cnt = ii_send_cnt + 1;
        }
        // With nothing queued the empty string tells action_save there is nothing to upload.
        if (ii_send_cnt == 0) return "";

        try {
            json.put("QueryCD", QUERY_SAVE);
            json.put("Sabun",   dsancappv12.gS_en_user);
            // This column list names the same keys each record carries, in the same order.
            json.put("Column",  "AG_SET,FDATE,TDATE,DEPT_CD,SV_PROD,OUT_SU,SV_OUT_SABUN,SV_OUT_DATE,SV_CUST");
            // The same record array goes under both "Argment" and "v_data".
            json.put("Argment", jsonArray);
            json.put("v_data",  jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    // -------------------------------------------------------------------------------
    // 날짜피커
    // -------------------------------------------------------------------------------
    private void updateDisplay_2(int id) {
        // Writes the stored 1-based date without zero padding, for example year-3-5. dateToStr
        // pads it back to yyyyMMdd.
        switch (id) {
            case DLG_FDATE:
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
                break;
            case DLG_TDATE:
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
                break;
            case DLG_ODATE:
                mtOdate.setText(new StringBuilder().append(oYear).append("-").append(oMonth).append("-").append(oDay));
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Months are converted to the picker's 0-based form. Any unknown id falls back to a
        // from-date picker.
        switch (id) {
            case DLG_FDATE: return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
            case DLG_TDATE: return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth-1, tDay);
            case DLG_ODATE: return new DatePickerDialog(this, mODateSetListner, oYear, oMonth-1, oDay);
        }
        return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DLG_FDATE: ((DatePickerDialog)dialog).updateDate(fYear, fMonth-1, fDay); break;
            case DLG_TDATE: ((DatePickerDialog)dialog).updateDate(tYear, tMonth-1, tDay); break;
            case DLG_ODATE: ((DatePickerDialog)dialog).updateDate(oYear, oMonth-1, oDay); break;
        }
    }

    /**
     * Changing the from-date re-queries at once.
     */
    private DatePickerDialog.OnDateSetListener mFDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year; fMonth = (monthOfYear+1); fDay = dayOfMonth;
            updateDisplay_2(DLG_FDATE);
            retrieve_data1();
        }
    };
    /**
     * Changing the to-date re-queries at once.
     */
    private DatePickerDialog.OnDateSetListener mTDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year; tMonth = (monthOfYear+1); tDay = dayOfMonth;
            updateDisplay_2(DLG_TDATE);
            retrieve_data1();
        }
    };
    /**
     * The issue date is only recorded and displayed; it does not filter the list, so no re-query
     * happens.
     */
    private DatePickerDialog.OnDateSetListener mODateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            oYear = year; oMonth = (monthOfYear+1); oDay = dayOfMonth;
            updateDisplay_2(DLG_ODATE);
        }
    };

    /**
     * Splits on "-" and pads to yyyyMMdd: a three-digit year gets one leading zero, and one-digit
     * month and day parts get one leading zero each. Null returns an empty string.
     */
    public String dateToStr(String la_date) {
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        // Text with fewer than three parts has its dashes removed and is returned unpadded.
        if (ls_arr.length < 3) return la_date.replaceAll("-","");
        String ls_yyyy = (ls_arr[0].length() == 3) ? ("0" + ls_arr[0]) : ls_arr[0];
        String ls_mm   = (ls_arr[1].length() == 1) ? ("0" + ls_arr[1]) : ls_arr[1];
        String ls_dd   = (ls_arr[2].length() == 1) ? ("0" + ls_arr[2]) : ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }

    /**
     * Returns the trimmed text, or its first len characters plus "..." when longer.
     */
    private String cut(String s, int len) {
        String s1 = nvl(s);
        if (s1.length() <= len) return s1;
        return s1.substring(0, len) + "...";
    }

    /**
     * Trims as well as mapping null to an empty string, so every caller compares trimmed text.
     */
    private String nvl(String s) { return s == null ? "" : s.trim(); }

    /**
     * Thousands commas are removed before parsing, so "1,250" becomes 1250. Null, blanks, a lone
     * "." or "-", and any unparseable text all give 0.
     */
    private float toFloat(String s) {
        if (s == null) return 0f;
        String s1 = s.trim().replaceAll(",", "");
        if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0f;
        try { return Float.parseFloat(s1); } catch (NumberFormatException e) { return 0f; }
    }

    /**
     * Whole values print without a fraction, so 3.0 gives "3" while 2.5 gives "2.5".
     */
    private String fmt(float f) {
        if (f == (long)f) return String.valueOf((long)f);
        return String.valueOf(f);
    }

    /**
     * One request row. Every field stays null until the parser sets it, so readers wrap them in
     * nvl or toFloat.
     */
    class data1 {
        String dept_cd   = null;
        String dept_nm   = null;
        String sv_prod   = null;
        String cd_name   = null;
        String req_su    = null;   // 신청수량
        String out_su    = null;   // 출고수량 (사용자 입력)
        String org_out_su= null;   // U032 가 리턴한 원본 출고수량 (변경 감지용)
        String emp_cnt   = null;
        String cfm_cnt   = null;   // 0 보다 크면 "확정" 표시
    }

    // -------------------------------------------------------------------------------
    // outAdapter — 5컬럼 행 레이아웃
    //   col1 부서 / col2 자재코드 / col3 자재명(+[확정] 마크) / col4 신청 / col5 출고 입력
    // -------------------------------------------------------------------------------
    class outAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        outAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        /**
         * Only the first ii_cnt rows are shown, so stale slots past that index are never bound.
         */
        @Override public int getCount() { return ii_cnt; }
        @Override public Object getItem(int position) { return v_data1[position]; }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ycbarp073_row, parent, false);
                holder = new ViewHolder();
                holder.tv_dept = (TextView)convertView.findViewById(R.id.f_dept);
                holder.tv_prod = (TextView)convertView.findViewById(R.id.f_prod);
                holder.tv_name = (TextView)convertView.findViewById(R.id.f_name);
                holder.tv_req  = (TextView)convertView.findViewById(R.id.f_req);
                holder.et_out  = (EditText)convertView.findViewById(R.id.f_out);
                // The watcher is built once per inflated row and captures the holder, not a
                // position. Recycled views therefore write to whichever row is currently bound.
                final ViewHolder vh = holder;
                holder.watcher = new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) {
                        // Edits are dropped when the holder is not bound to a valid row, for
                        // example pos -1 before the first bind or after a re-query shrank the
                        // list.
                        if (vh.pos < 0 || vh.pos >= ii_cnt) return;
                        v_data1[vh.pos].out_su = s.toString().trim();
                        calc_total();
                    }
                };
                holder.et_out.addTextChangedListener(holder.watcher);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // The position must be set before setText below, because setText fires the watcher and
            // the watcher writes into v_data1[pos].
            holder.pos = position;

            // 확정 여부 — cfm_cnt > 0
            boolean lb_cfm = is_confirmed(position);

            holder.tv_dept.setText(nvl(v_data1[position].dept_nm));
            holder.tv_prod.setText(nvl(v_data1[position].sv_prod));
            holder.tv_name.setText((lb_cfm ? "[확정] " : "") + nvl(v_data1[position].cd_name));
            holder.tv_req.setText(nvl(v_data1[position].req_su));

            // 출고수량 — 값이 다를 때만 다시 설정 (사용자 입력값 유지)
            String cur = nvl(v_data1[position].out_su);
            EditText et = holder.et_out;
            // Text is rewritten only when it differs, so a field the user is typing in keeps its
            // cursor and contents through a list refresh.
            if (!et.getText().toString().equals(cur)) {
                et.setText(cur);
            }
            // 확정 행도 편집 가능 — 모두 활성
            holder.et_out.setEnabled(true);
            holder.et_out.setFocusable(true);
            holder.et_out.setFocusableInTouchMode(true);
            return convertView;
        }
    }

    /**
     * Caches the row's views and its single watcher, plus the row index the watcher writes to; pos
     * is -1 until the first bind.
     */
    class ViewHolder {
        TextView tv_dept;
        TextView tv_prod;
        TextView tv_name;
        TextView tv_req;
        EditText et_out;
        TextWatcher watcher;
        int pos = -1;
    }

    /**
     * Out-of-range indexes are not confirmed; otherwise any positive cfm_cnt, parsed through
     * toFloat, counts as confirmed.
     */
    private boolean is_confirmed(int i) {
        if (i < 0 || i >= ii_cnt) return false;
        return toFloat(v_data1[i].cfm_cnt) > 0f;
    }
}
