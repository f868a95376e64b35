/*
 * Loads the requested items for one order date and employee number from the server as XML, shows
 * them in a list with an editable outgoing quantity per row, and posts the changed quantities back
 * as JSON. `get_data1` fills the shared `v_data1` array and sets `ii_cnt`. `viewlist_data1` then
 * refreshes the adapter and the totals. The row text watchers, `action_fill_all` and the barcode
 * search all read or edit the same array. `json_mk` compares each row's edited quantity with the
 * `org_out_su` value captured at retrieve time. A successful save is followed by a fresh retrieve,
 * so that baseline is reset from the server.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 자재소모 출고상세 Activity
 * - 신청 품번 목록 조회 + 출고수량 입력
 * - U036: 신청 품번 조회 (SV_DATE, SV_SABUN)
 * - U037: 출고수량 저장 (AG_SET=1 + SV_DATE + SV_SABUN + SV_SEQ + SV_PROD + OUT_SU + ...)
 */
public class ycbarp071s1Activity extends AppCompatActivity {

    /* ============ 서버 쿼리 ID ============ */
    private static final String QUERY_RETRIEVE = "U036";
    /**
     * Query code sent as `QueryCD` in the save JSON; `QUERY_RETRIEVE` is sent as `at_type` in the
     * retrieve URL.
     */
    private static final String QUERY_SAVE     = "U037";

    /* ============ 마스터 배열 (한 줄 = 하나의 품번) ============ */
    int v_data1_arry = 3000;
    /**
     * Fixed-capacity row store sized by `v_data1_arry`; parsing stops once this many rows are
     * filled, so any further items in the XML are dropped.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Number of valid rows at the front of `v_data1`; the adapter count, the totals, the search
     * and serialization all loop only up to this value.
     */
    public int ii_cnt = 0;
    /**
     * Set by `json_mk` and read by `action_save` both to detect "nothing changed" and to report
     * how many rows were sent.
     */
    private int ii_send_cnt = 0;   // 저장: 전송 건수

    /* ============ 입력 파라미터 ============ */
    // - 파라미터 : sv_date(주문일자, YYYYMMDD), sv_sabun(사번), sv_sabun_nm(성명)
    public String is_date     = null;  // 주문일자
    public String is_sabun    = null;  // 사번
    /**
     * Holds the employee number when no name extra is passed, so the header never shows an empty
     * name.
     */
    public String is_sabun_nm = null;  // 성명 (없으면 사번)

    /**
     * Filled only inside `action_save`, by converting the date text currently shown in `mtOdate`,
     * and then written into every JSON row as `SV_OUT_DATE`.
     */
    public String is_odate = null;   // 출고 일자 (YYYYMMDD)
    /**
     * Set to 1 around the save and re-retrieve in the save button handler, and reset to 0
     * afterwards; a click is ignored while it is 1.
     */
    public int li_popup = 0;         // 중복 저장 방지 Flag

    // 출고일자 변경 다이얼로그
    private static final int DLG_ODATE = 1;
    /**
     * Outgoing date parts with a 1-based month; the date picker is 0-based, so the value is
     * shifted by one each time it passes to or from the dialog.
     */
    private int oYear, oMonth, oDay;

    /* ============ 화면 객체 ============ */
    private TextView   mtDate, mtSabun;   // 입력 표시
    private TextView   mtOdate;            // 출고일자
    private TextView   mtTot;              // 합계 표시
    private outAdapter adapter = null;

    // 일자 형식
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    /*==================================================================================================================
          onCreate [역할] 화면 초기화
    ==================================================================================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ycbarp071s1);

        try {
            // Locks the screen to portrait; any exception is only printed, so setup continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title shows the user and department names held in static fields of `dsancappv12`, so
        // those fields must already be set before this activity opens.
        setTitle("자재소모 출고상세71s1(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        init_data1();

        // Intent extra: sv_date(주문일자, YYYYMMDD 또는 yyyy-MM-dd), sv_sabun(사번), sv_sabun_nm(성명)
        Intent intent = getIntent();
        // `nvl` turns a missing extra into "" and trims it; removing dashes lets both yyyy-MM-dd
        // and yyyyMMdd input end up as 8 digits.
        is_date     = nvl(intent.getStringExtra("sv_date")).replaceAll("-", "");
        is_sabun    = nvl(intent.getStringExtra("sv_sabun"));
        is_sabun_nm = nvl(intent.getStringExtra("sv_sabun_nm"));

        Date l_today = new Date();
        // Any date that is not exactly 8 characters after dash removal, including a missing one,
        // falls back to today's date in yyyyMMdd.
        if (is_date.length() != 8) is_date      = mdateFormat.format(l_today);
        if (is_sabun_nm.equals(""))     is_sabun_nm = is_sabun;

        // 출고일자 초기값: 오늘
        Calendar c = Calendar.getInstance();
        oYear  = c.get(Calendar.YEAR);
        // `Calendar.MONTH` is 0-based, so 1 is added to keep `oMonth` in the 1–12 range used for
        // display.
        oMonth = c.get(Calendar.MONTH) + 1;
        oDay   = c.get(Calendar.DAY_OF_MONTH);

        /*==============================================================================================================
         * 사용자 조작:
         *  - mtOdate 클릭  → DatePickerDialog 호출 → 선택한 날짜로 갱신
         *  - 바코드 입력   → onKey(Enter) → 품번 일치/시작/이름 매칭 → 스크롤 이동 + Toast
         *  - b_retrieve    → retrieve_data1() (U036 재호출 + 화면 새로고침)
         *  - b_fill        → action_fill_all() (신청수량 → 출고수량 일괄 채움)
         *  - b_save        → action_save() (U037 전송, 결과 Toast)
         *============================================================================================================*/
        // 입력 표시
        mtDate  = findViewById(R.id.at_date);
        mtSabun = findViewById(R.id.at_sabun_nm);

        mtOdate = findViewById(R.id.at_out_date);   // 출고일자 (텍스트뷰)
        mtTot   = findViewById(R.id.t_tot);          // 합계
        // These fields are display-only; the outgoing date changes only through the date picker.
        mtDate.setInputType(        InputType.TYPE_NULL);          // 입력 불가
        mtSabun.setInputType(       InputType.TYPE_NULL);          // 입력 불가
        mtOdate.setInputType(       InputType.TYPE_NULL);          // 입력 불가
        mtDate.setText(fmtDate(is_date));           // 주문일자
        mtSabun.setText(is_sabun_nm);               // 성명

        // 출고일자 표시 갱신
        updateDisplay_2(DLG_ODATE);

        // 출고일자 클릭 → DatePicker
        mtOdate.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the managed-dialog API; `onCreateDialog` builds the picker once, and
                // `onPrepareDialog` re-seeds it with the current date before each showing.
                showDialog(DLG_ODATE);
            }
        });

        // 바코드(품번) 검색 입력칸
        EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.setOnKeyListener(new Button.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so a scanner that ends with Enter triggers
                // one search, not two; consuming it keeps Enter from moving focus.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_find();
                    return true;
                }
                return false;
            }
        });

        // 리스트
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        // Lets the `EditText` inside each row take focus; without these two settings the ListView
        // would keep focus and the quantity fields could not be typed into.
        lv.setItemsCanFocus(true);   // 아이템 내부 EditText 포커스 가능
        lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The adapter reads `v_data1` and `ii_cnt` directly, so it must exist before the first
        // `retrieve_data1` call, which calls `notifyDataSetChanged` on it.
        lv.setAdapter(adapter = new outAdapter(this));

        // 버튼
        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                retrieve_data1();   // 재조회 (서버에서 다시 읽음)
            }
        });

        Button b_fill = (Button) findViewById(R.id.b_fill);
        b_fill.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                action_fill_all();   // 전 품번 신청수량 → 출고수량 일괄 채움
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // A click is ignored while a save is still in progress.
                if (li_popup == 0) {
                    li_popup = 1;
                    // A retrieve is done only after a successful save, so the saved quantities
                    // become the new `org_out_su` baseline and are not sent again.
                    if (action_save() == 1) retrieve_data1();   // 저장 후 재조회
                    li_popup = 0;
                }
            }
        });

        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Returns `RESULT_OK` with an empty Intent on close, whether or not anything was
                // saved.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // 초기 조회
        retrieve_data1();
    }   // End of onCreate()

    /*==================================================================================================================
          action_find [역할] 바코드/품번 입력 후 Enter → 해당 행으로 스크롤 이동
    ==================================================================================================================*/
    private void action_find() {
        // The field is cleared before matching, so the next scan starts empty even when the key is
        // not found.
        EditText t_cbar = (EditText) findViewById(R.id.cbar);
        String ls_key = t_cbar.getText().toString().trim();
        t_cbar.setText("");
        // - 빈 입력은 무시
        if (ls_key.equals("")) return;

        // - 품번 또는 품명(cd_name)으로 검색
        String ls_upper = ls_key.toUpperCase();
        int li_hit = -1;
        // 온전히 동일한 품번이 있는지 체크
        for (int i=0;i<ii_cnt;i++) {
            // Pass 1 looks for a case-insensitive exact match on the item code; the first matching
            // row in list order wins.
            if (nvl(v_data1[i].sv_prod).toUpperCase().equals(ls_upper)) { li_hit = i; break; }
        }
        // 품번 앞부분 일치
        if (li_hit < 0) {
            for (int i = 0; i < ii_cnt; i++) {
                // Pass 2 runs only if pass 1 found nothing, and looks for a code prefix. For
                // example, with key "AB1" and no row coded "AB1", a row coded "AB10" matches.
                if (nvl(v_data1[i].sv_prod).toUpperCase().startsWith(ls_upper)) { li_hit = i; break; }
            }
        }
        // 품명에 포함
        if (li_hit < 0) {
            for (int i = 0; i < ii_cnt; i++) {
                // Pass 3 looks for the key anywhere inside the item name, again
                // case-insensitively.
                if (nvl(v_data1[i].cd_name).toUpperCase().indexOf(ls_upper) >= 0) { li_hit = i; break; }
            }
        }
        if (li_hit < 0) {
            // On a miss, `play_1` is called on a new `dsappclass` and a toast shows the key as
            // typed.
            dsappclass ds = new dsappclass(); ds.play_1();
            Toast.makeText(this, "목록에 없는 품번입니다. (" + ls_key + ")", Toast.LENGTH_SHORT).show();
            return;
        }

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        // Scrolls the matched row to the top of the list; the row itself is not edited.
        lv.setSelection(li_hit);
        Toast.makeText(this, nvl(v_data1[li_hit].cd_name), Toast.LENGTH_SHORT).show();
    }

    /*==================================================================================================================
          retrieve_data1 [역할] 조회 + 화면 표시
    ==================================================================================================================*/
    public void retrieve_data1() {
        // Order matters: the array is reloaded first, then the adapter and totals are refreshed
        // from it.
        get_data1();
        viewlist_data1();
    }

    /*==================================================================================================================
          get_data1 [역할] U036 호출 → XML 파싱
    ==================================================================================================================*/
private int get_data1() {
        // Replaces every slot with a new `data1` and resets the count, so rows from an earlier
        // retrieve cannot survive into this one.
        init_data1();
        ii_cnt = 0;

        // U036 조회: arg_num_001=주문일자, arg_num_002=사번
        String Url = "anda/anda_xml.asp";
        // Query parameters are appended without URL encoding; the order date and employee number
        // go into `arg_num_001` and `arg_num_002`.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1="    + dsancappv12.gS_en_user
                + "&utest3="    + dsancappv12.gS_en_ckey
                + "&at_type="   + QUERY_RETRIEVE
                + "&arg_num_001=" + nvl(is_date)
                + "&arg_num_002=" + nvl(is_sabun);

        dsappclass ds = new dsappclass();
        // The returned string is treated as XML and handed to the parser; a null or empty response
        // ends up as a failure.
        String retr = ds.web(l_url);
        // `play_2` on success and `play_1` on failure. The return value is ignored by
        // `retrieve_data1`, which refreshes the screen either way.
        if (get_xml_data1(retr) == 1) {
            ds.play_2();
            return 1;
        }
        ds.play_1();
        return 0;
    }

    /*==================================================================================================================
          init_data1 [역할] 배열 초기화
    ==================================================================================================================*/
    private void init_data1() {
        // Allocates all 3000 row objects on each call, so every slot is non-null and later field
        // reads never hit a null row.
        for(int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    /*==================================================================================================================
          getXmlValue — null 안전 XML 추출
    ==================================================================================================================*/
    private String getXmlValue(dsappclass ds, Element el, String tag) {
        // Any exception from `ds.get_xml_data` becomes "", and `nvl` trims the value, so callers
        // can always compare with "" safely.
        try { return nvl(ds.get_xml_data(el, tag)); } catch (Exception e) { return ""; }
    }

    /*==================================================================================================================
          get_xml_data1 [역할] XML 파싱 (sv_csu = XML 의 sv_csu 값)
    ==================================================================================================================*/
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        // Returns 0 before parsing when the response is null or empty.
        if (xmlStr == null || xmlStr.equals("")) return 0;
        try {
            int order_i = 0;
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc  = t_db.parse(t_is);
                // Each `items` element is one candidate row; its child tags are read by name
                // through `getXmlValue`.
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // result 가 fail 이면 종료
                NodeList t_res = t_doc.getElementsByTagName("result");
                // If the first `result` element has the text "fail", the method returns 0 and
                // leaves `ii_cnt` at 0, as reset by `get_data1`.
                if (t_res != null && t_res.getLength() > 0) {
                    Element t_reselement = (Element) t_res.item(0);
                    String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                    if (t_value_result != null && t_value_result.equals("fail")) return 0;
                }

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    // Stops at array capacity instead of overflowing; any items beyond that are
                    // not loaded.
                    if (order_i >= v_data1_arry) break;
                    Element t_element = (Element) t_nodes.item(i);

                    // These four fields are written before the empty-code check. A skipped item
                    // therefore leaves its values in the slot until the next kept item overwrites
                    // them.
                    v_data1[order_i].sv_seq    = getXmlValue(ds, t_element, "sv_seq");
                    v_data1[order_i].sv_prod   = getXmlValue(ds, t_element, "sv_prod");
                    v_data1[order_i].cd_name   = getXmlValue(ds, t_element, "cd_name");
                    v_data1[order_i].req_su    = getXmlValue(ds, t_element, "req_su");

                    // 품번이 없는 행은 건너뜀 (같은 자리에 다음 행을 덮어씀)
                    if (v_data1[order_i].sv_prod.equals("")) continue;

                    // - 확정 Flag
                    v_data1[order_i].sv_csu   = getXmlValue(ds, t_element, "sv_csu");
                    // - 원본 출고수량 보관 ==> json_mk 에서 변경 여부 비교용
                    String ls_out = getXmlValue(ds, t_element, "out_su");
                    // Keeps the raw server value, including "0", as the baseline that `json_mk`
                    // compares against.
                    v_data1[order_i].org_out_su = ls_out;

                    // - 출고수량이 없거나 0인 경우 빈칸으로 표시
                    if (ls_out.equals("") || toFloat(ls_out) == 0) ls_out = "";
                    // A zero or missing value is shown as an empty field. For example, server "0"
                    // displays as blank, while `org_out_su` stays "0".
                    v_data1[order_i].out_su = ls_out;

                    // Only kept rows advance the index, so stored rows stay contiguous from 0.
                    order_i++;
                }
                // Publishes the row count only after a complete parse; on a parse or IO exception
                // the method returns 0 and the count stays 0.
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

    /*==================================================================================================================
          viewlist_data1 [역할] 어댑터 새로고침 + 합계 재계산
    ==================================================================================================================*/
    public void viewlist_data1() {
        // Totals are recalculated after every refresh; an empty result also shows a toast.
        if (adapter != null) adapter.notifyDataSetChanged();
        calc_total();
        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(), "출고할 신청품목이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /*==================================================================================================================
          calc_total [역할] 신청총량 / 출고총량 / 잔량 합계 표시
    ==================================================================================================================*/
    public void calc_total() {
        // Blank or non-numeric quantities count as 0 through `toFloat`.
        float lf_req = 0;
        float lf_out = 0;
        // Sums only the valid rows. The outgoing total uses the current edited `out_su`, so it
        // follows typing in the list.
        for (int i = 0; i < ii_cnt; i++) {
            lf_req += toFloat(v_data1[i].req_su);
            lf_out += toFloat(v_data1[i].out_su);
        }
        if (mtTot != null) {
            // For example, requested 10 and outgoing 4 over all rows shows "신청 10 / 출고 4 / 잔량 6";
            // a negative balance is possible if more is entered than requested.
            mtTot.setText("신청 " + fmt(lf_req) + " / 출고 " + fmt(lf_out) + " / 잔량 " + fmt(lf_req - lf_out));
        }
    }

    /*==================================================================================================================
          action_fill_all [역할] 전 품번의 출고수량을 신청수량 전량으로 채움
    ==================================================================================================================*/
    private void action_fill_all() {
        // Does nothing, with no toast, when the list is empty.
        if (ii_cnt == 0) return;
        int li_cnt = 0;
        for (int i = 0; i < ii_cnt; i++) {
            // Rows whose requested quantity is 0 or blank are left unchanged, and any value
            // already typed there is kept.
            float lf_bal = toFloat(v_data1[i].req_su);
            // 신청수량이 0이면 건너뜀
            if (lf_bal != 0) {
                // Overwrites whatever was typed with the requested quantity. For example, a
                // requested value "12.0" is written as "12".
                v_data1[i].out_su = fmt(lf_bal);
                li_cnt++;
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        calc_total();
        Toast.makeText(this, li_cnt + "건에 신청수량 전량을 채웠습니다.", Toast.LENGTH_SHORT).show();
    }

    // 확정 Flag(sv_csu) 가 있는 행인지
    private boolean is_confirmed(int i) {
        // Out-of-range indexes count as not confirmed instead of throwing.
        if (i < 0 || i >= ii_cnt) return false;
        // Any non-blank `sv_csu` counts as confirmed. This only adds a label in the list and does
        // not block editing or saving.
        return !nvl(v_data1[i].sv_csu).equals("");
    }

    /*==================================================================================================================
          action_save [역할] 출고수량 JSON 전송 → U037 (성공 시 Toast + setResult(RESULT_OK))
          rtn: 1=성공, 0=실패
    ==================================================================================================================*/
    private int action_save() {
        // 출고일자 확인
        is_odate = dateToStr(mtOdate.getText().toString());
        // `mtOdate` always holds a picker-built date, but the check still rejects any text that
        // does not convert to 8 characters.
        if (is_odate.length() != 8) {
            Toast.makeText(this, "출고일자를 확인하세요.", Toast.LENGTH_SHORT).show();
            return 0;
        }

        // `json_mk` returns "" both when no row changed and when the final JSON fails to build.
        // Checking `ii_send_cnt` first tells these two cases apart.
        String lXml = json_mk();   // JSON 생성
        // No request is sent when nothing differs from the retrieved baseline.
        if (ii_send_cnt == 0) {
            Toast.makeText(this, "변경된 출고수량이 없습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        if (lXml == null || lXml.equals("")) {
            Toast.makeText(this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }

        // - 전송 (post, JSON 방식)
        String Url = "anda/Anda_json_MANU.asp";

        // The payload goes in the POST body through `web_upload_json`; only the encoded user and
        // key values travel in the query string, and `pm_key` is left empty.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&pm_key=";
        dsappclass ds = new dsappclass();
        // The reply string is used only to judge success: empty and "0000000000" mean failure, and
        // any other value means success.
        String ls_seq = ds.web_upload_json(l_url, lXml);

        // 서버 에러 메세지 확인
        String ls_err = "";
        // The shared error text in `dsancappv12.ds_web_err` is read right after the upload.
        // Anything thrown while reading it is swallowed and treated as no error.
        try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable t) {}
        if (!ls_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
            return 0;
        }

        // The failure toast also shows the request URL, cut to 200 characters.
        if (ls_seq == null || ls_seq.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 실패 : 서버 응답이 비어 있습니다.\n" + cut(l_url, 200), Toast.LENGTH_LONG).show();
            return 0;
        }
        // This literal reply from the server is handled as a failure.
        if (ls_seq.equals("0000000000")) {
            ds.play_1();
            Toast.makeText(this, "저장 실패 : 서버가 0000000000 을 리턴했습니다.", Toast.LENGTH_LONG).show();
            return 0;
        }

        // 성공
        ds.play_2();
        // The count is the number of rows `json_mk` put into the array, not the number of rows in
        // the list.
        Toast.makeText(this, ii_send_cnt + "건이 출고처리되었습니다.", Toast.LENGTH_SHORT).show();

        // 호출한 Activity 에 결과 전달
        setResult(RESULT_OK, new Intent());

        // The caller uses 1 to trigger a retrieve; every failure path returns 0 after its own
        // toast.
        return 1;
    }

    /*==================================================================================================================
          json_mk [역할] 화면 출고수량을 JSONArray 로 직렬화 → 변경된 행만 추가

          JSON 형식:
          {
            "QueryCD": "U037",
            "Sabun":   "<gS_en_user>",
            "Column":  "AG_SET,SV_DATE,SV_SABUN,SV_SEQ,SV_PROD,OUT_SU,SV_OUT_SABUN,SV_OUT_DATE,SV_CUST",
            "Argment": [ { "AG_SET":"1", "SV_DATE":..., ... } ],
            "v_data":  [ Argment 과 동일 ]
          }
    ==================================================================================================================*/
    private String json_mk() {
        // `jsonArray` collects one object per changed row and is attached under both `Argment` and
        // `v_data`.
        JSONObject json      = new JSONObject();
        JSONArray jsonArray  = new JSONArray();

        // 전송 건수 초기화
        ii_send_cnt = 0;

        for (int i=0; i<ii_cnt; i++) {
            // Compares trimmed current and baseline values as numbers, so "5" and "5.0" count as
            // unchanged.
            String ls_out = nvl(v_data1[i].out_su);
            String ls_org = nvl(v_data1[i].org_out_su);

            // 빈칸: 기존 출고수량이 있었으면 0 으로 전송, 없었으면 제외
            if (ls_out.equals("")) {
                // Blank input means "send 0" only if the baseline was non-zero. For example,
                // baseline "3" and blank input sends "0", while baseline "" or "0" with blank
                // input is skipped.
                if (ls_org.equals("") || toFloat(ls_org) == 0) continue;
                ls_out = "0";
            }

            // 기존값과 다를 때만 전송
            if (toFloat(ls_out) != toFloat(ls_org)) {

                // 품번 없는 행 제외
                if (nvl(v_data1[i].sv_prod).equals("")) continue;

                // Fields are added in the same order as the `Column` list set on the outer object.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("AG_SET",   "1");
                    jsonObject.put("SV_DATE",  nvl(is_date));            // 주문일자
                    jsonObject.put("SV_SABUN", nvl(is_sabun));            // 사번
                    jsonObject.put("SV_SEQ",   nvl(v_data1[i].sv_seq));  // 순번 (U036 결과 항목 sv_seq)
                    jsonObject.put("SV_PROD",  nvl(v_data1[i].sv_prod)); // 품번
                    jsonObject.put("OUT_SU",   ls_out);                   // 출고수량
                    jsonObject.put("SV_OUT_SABUN", nvl(dsancappv12.gS_user));  // 출고 사번 (로그인 사용자)
                    jsonObject.put("SV_OUT_DATE",  nvl(is_odate));             // 출고일자
                    // Every row is sent with the same fixed customer code.
                    jsonObject.put("SV_CUST",  "00000000"); // 고정 고객코드
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A row whose JSON fails to build is skipped and not counted.
                    continue;
                }

                jsonArray.put(jsonObject);

                ii_send_cnt++;
            }
        }

        // Returning "" here matches `ii_send_cnt == 0`, which `action_save` checks first.
        if (ii_send_cnt == 0) return ""; // - 전송할 데이터가 없음

        try {
            // `Sabun` carries the encoded user value, while each row's `SV_OUT_SABUN` carries
            // `gS_user`.
            json.put("QueryCD" , QUERY_SAVE);
            json.put("Sabun"   , dsancappv12.gS_en_user);
            json.put("Column"  , "AG_SET,SV_DATE,SV_SABUN,SV_SEQ,SV_PROD,OUT_SU,SV_OUT_SABUN,SV_OUT_DATE,SV_CUST");
            json.put("Argment" , jsonArray);
            // The same `JSONArray` instance is stored under both keys, so both keys carry
            // identical content.
            json.put("v_data" , jsonArray);
        } catch(JSONException jsone) {
            jsone.printStackTrace();
            return "";
        }

        return json.toString();

    }

    /*==================================================================================================================
          onCreateDialog [역할] 출고일자 변경 다이얼로그
    ==================================================================================================================*/
    @Override
    protected Dialog onCreateDialog(int id) {
        // Passes the month back as 0-based, the form `DatePickerDialog` expects.
        return new DatePickerDialog(this, mODateSetListner, oYear, oMonth - 1, oDay);
    }

    /**
     * Stores the picked date as a 1-based month and updates the display; nothing is sent until
     * save.
     */
    private DatePickerDialog.OnDateSetListener mODateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    oYear  = year;
                    // Converts the picker's 0-based month back to the 1-based form kept in
                    // `oMonth`.
                    oMonth = monthOfYear + 1;
                    oDay   = dayOfMonth;
                    updateDisplay_2(DLG_ODATE);
                }
            };

    /**
     * Managed dialogs are reused after the first creation, so the current date is re-applied
     * before each showing.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        ((DatePickerDialog)dialog).updateDate(oYear, oMonth-1, oDay);
    }

    /**
     * Only `DLG_ODATE` is handled; any other id leaves the display unchanged.
     */
    private void updateDisplay_2(int id) {
        if (id == DLG_ODATE) {
            // Month and day are written without zero padding; `dateToStr` adds the padding when
            // saving.
            mtOdate.setText(new StringBuilder().append(oYear).append("-").append(oMonth).append("-").append(oDay));
        }
    }

    /*==================================================================================================================
          dateToStr [역할] yyyy-M-d / yyyy-MM-dd → yyyyMMdd
    ==================================================================================================================*/
    public String dateToStr(String la_date) {
        // A null input gives "", which fails the 8-character check in `action_save`.
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        // Text with fewer than three dash-separated parts has its dashes stripped and is returned
        // as is, so an 8-digit string passes through unchanged.
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");
        // Pads a 3-character year to 4 and 1-character month and day parts to 2. Parts of other
        // lengths are kept unchanged, so the result may not be 8 characters long.
        String ls_yyyy = (ls_arr[0].length() == 3) ? "0" + ls_arr[0] : ls_arr[0];
        String ls_mm   = (ls_arr[1].length() == 1) ? "0" + ls_arr[1] : ls_arr[1];
        String ls_dd   = (ls_arr[2].length() == 1) ? "0" + ls_arr[2] : ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }

    /*==================================================================================================================
          fmtDate  yyyyMMdd → yyyy-MM-dd
    ==================================================================================================================*/
    private String fmtDate(String s) {
        // Only an 8-character value is reformatted with dashes; anything else is shown unchanged.
        String s1 = nvl(s);
        if (s1.length() == 8) return s1.substring(0,4) + "-" + s1.substring(4,6) + "-" + s1.substring(6,8);
        return s1;
    }

    /**
     * Limits long text in toasts; text longer than `len` is cut to `len` characters and "..." is
     * added.
     */
    private String cut(String s, int len) {
        String s1 = nvl(s);
        if (s1.length() <= len) return s1;
        return s1.substring(0, len) + "...";
    }

    /**
     * Turns null into "" and trims whitespace; many equality checks in this class rely on this.
     */
    private  String nvl(String s) { return (s == null) ? "" : s.trim(); }

    /**
     * Lenient parse: commas are removed, so "1,200" gives 1200. Null, blank, a lone "." or "-",
     * and unparseable text all give 0 instead of throwing.
     */
    private float toFloat(String s) {
        if (s == null) return 0;
        String s1 = s.trim().replaceAll(",", "");
        if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0;
        try { return Float.parseFloat(s1); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Whole numbers are shown without a decimal part, so 12.0 becomes "12" while 2.5 stays "2.5".
     */
    private String fmt(float f) {
        // The value is compared with its `long` cast. Very large floats that do not fit in a
        // `long` would fail this test and print in `Float` form.
        return (f == (long)f) ? String.valueOf((long)f) : String.valueOf(f);
    }

    /*==================================================================================================================
          data1  품번 1행
    ==================================================================================================================*/
    class data1 {
        /**
         * All fields are strings as read from the XML; numeric work goes through `toFloat`.
         */
        String sv_seq = null;
        String sv_prod = null;
        String cd_name = null;
        String req_su = null;

        // 입력 출고수량 / 조회 시점의 원본 출고수량 (변경 여부 비교용)
        String out_su     = null;
        /**
         * `out_su` is edited by the list and by fill-all, while `org_out_su` changes only on
         * retrieve.
         */
        String org_out_su = null;

        // 확정 Flag — 비어있지 않으면 품명 앞에 [확정] 표시
        String sv_csu     = null;
    };


    /*==================================================================================================================
          outAdapter  ListView 어댑터
    ==================================================================================================================*/
    class outAdapter extends BaseAdapter {
        /**
         * Row views are recycled. Each inflated row gets one holder and one text watcher for as
         * long as the view lives.
         */
        private LayoutInflater inflater;
        outAdapter(Context c) { inflater  = LayoutInflater.from(c); }

        /**
         * Shows only the first `ii_cnt` slots, even though the array always holds 3000 objects.
         */
        @Override public int getCount() { return ii_cnt; }
        /**
         * Returns the shared row object itself, so changes to it show up in the array.
         */
        @Override public Object getItem(int position) { return v_data1[position]; }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflates with `attachToRoot` set to false, since the ListView adds the row
                // itself.
                convertView = inflater.inflate(R.layout.ycbarp071s1_row, parent, false);
                holder = new ViewHolder();
                holder.tv_prod = (TextView)convertView.findViewById(R.id.f_prod);
                holder.tv_name = (TextView)convertView.findViewById(R.id.f_name);
                holder.tv_req  = (TextView)convertView.findViewById(R.id.f_req);
                holder.tv_bal  = (TextView)convertView.findViewById(R.id.f_bal);
                holder.et_out  = (EditText)convertView.findViewById(R.id.f_out);

                // 입력된 출고수량을 holder.pos 의 행에 반영
                ViewHolder vh = holder;
                // The watcher reads `vh.pos` when it fires, not when it is created. A recycled row
                // therefore writes into the row it currently shows.
                holder.watcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    public void afterTextChanged(Editable s) {
                        // The bounds check skips writes while `pos` is still -1 or after a new
                        // retrieve has lowered `ii_cnt`.
                        if (vh.pos >= 0 && vh.pos < ii_cnt) {
                            v_data1[vh.pos].out_su = s.toString().trim();
                            calc_total();
                        }
                    }
                };
                // Added only once, when the view is inflated; adding it on every `getView` would
                // stack duplicate watchers on recycled rows.
                holder.et_out.addTextChangedListener(holder.watcher);

                // The tag lets a recycled view return its holder without repeating the
                // `findViewById` lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // 이 row 가 표시하는 행 번호
            holder.pos = position;

            // A confirmed row gets a "[확정] " prefix on its name but stays editable.
            boolean lb_cfm = is_confirmed(position);   // 확정 여부
            holder.tv_prod.setText(      nvl(v_data1[position].sv_prod));
            holder.tv_name.setText((lb_cfm ? "[확정] " : "") + nvl(v_data1[position].cd_name));
            holder.tv_req.setText(       fmt(toFloat(v_data1[position].req_su)));
            // The balance uses the retrieved baseline, not the value being typed. For example,
            // requested 10 with baseline 4 shows 6 until a retrieve.
            holder.tv_bal.setText(       fmt(toFloat(v_data1[position].req_su) - toFloat(v_data1[position].org_out_su)));
            String cur = nvl(v_data1[position].out_su);
            // `pos` is set before this `setText`, so the watcher it fires writes into the right
            // row. Skipping it when the text already matches avoids an extra write and totals
            // pass, and keeps the cursor in place.
            if (!holder.et_out.getText().toString().equals(cur)) holder.et_out.setText(cur);

            // 확정 여부와 상관없이 입력 가능
            holder.et_out.setEnabled(true);
            // These calls run on every bind, so a recycled view is always enabled and focusable
            // again.
            holder.et_out.setFocusable(true);
            holder.et_out.setFocusableInTouchMode(true);

            return convertView;
        }
    }

    /*==================================================================================================================
          ViewHolder  findViewById 비용 절감
          - watcher 는 holder.pos 로 v_data1 인덱스를 결정하므로 row 재사용 시에도 현재 행에 반영됨
    ==================================================================================================================*/
    class ViewHolder {
        /**
         * These views are looked up once per inflated row and then reused on each bind.
         */
        TextView   tv_prod, tv_name, tv_req, tv_bal;
        EditText   et_out;
        TextWatcher watcher;
        // 현재 표시 중인 행 번호 (-1 = 없음)
        int pos = -1;
    }
}
