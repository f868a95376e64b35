/*
 * Runs the screen for moving stock against a transfer statement. Scanning an 18-character
 * statement number loads its lines from an XML query into the fixed-size data_ocodelist array.
 * Scanning a product barcode (parts joined by '@') finds the matching line, checks stock at the
 * outbound location and opens a selection screen for locations and quantities. That screen answers
 * through onActivityResult, which turns the answer into data_posi rows, uploads them as JSON with
 * the chosen out date and reloads the statement. Callbacks share state through fields: the row
 * arrays, ii_select, the li_popup guard, the statement number and the location codes. The out date
 * may not be earlier than the statement date; the picker, the scan handler and the upload each
 * enforce this.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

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
 * All screen state lives in fields shared by the callbacks. Rows are kept in pre-sized arrays, not
 * lists, so each loop relies on a row with a null product code (or a null manufacture date) to
 * mark the end.
 */
public class mjp01b23Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    /**
     * Request code for the location and quantity selection screen; its result carries '%'-joined
     * lists that become upload rows.
     */
    private static final int REQUEST_MSELECT = 1;
    /**
     * Request code for the "product not in list" message; its result only resets the popup guard
     * and redraws the list.
     */
    private static final int REQUEST_ACT_OK = 3;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference = null;    // 쉐어드 수정
    private SharedPreferences mPreference = null;               // 쉐어드
    public String gs_runurl = null;
    /**
     * Lines of the loaded statement. init_var fills the first 5000 slots with empty rows and
     * get_xml_codelist overwrites them from index 0, so the first row with a null sl_cont1 ends
     * the loaded list.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];    // 이체명세서 담을 어레이
    /**
     * Placement rows returned by the selection screen for the selected line; json_mk reads them up
     * to the first row without a manufacture date.
     */
    public o_data[] data_posi = new o_data[5100];
    /**
     * Request code for the stock confirmation; an answer of "1" continues to the selection screen.
     */
    public int REQUEST_NACT_OK = 10;
    public String gs_url = null;
    /**
     * Read from the ds_en_ckey preference and appended to every server URL as utest3.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String is_dept = null;       // 로그인 한 사용자 부서
    public String is_type = null;       // 업무 구분(입고,반품입고) 회수문서는 4 Main에서 Intent로 qtype에 의해 넘어옴
    public String is_whcd = "";       // 로그인 한 사용자 부서와 gs_wh_dept에 의해서 출고 위치 설정.
    public String is_whcd_nm = "";     //출고위치명칭.
    public String is_cust = "0000000";      // 고객
    public String is_ocust = "0000000";     // 현재 입고의 원고객(Main에서 Intent로 넘어옴) 회수일 경우 이 값과 바코드 원고객이 같은지 여부 체크.
    public String is_mktype = "SM01";   // 제조 타입 사용타입 SM01 regist
    public String is_twhcd = "5";       // 기본입고위치 회수입고 설정
    public String is_twhcd_nm = "";     // 기본입고위치명칭 회수입고 설정
    public String is_twhcd_mngtp2 = "";    // is_twhcd MNG_TP2 값 회수입고 설정
    /**
     * Full 18-character statement number as scanned; json_mk prefixes each line's sl_slno with it
     * to form doc_seq.
     */
    public String is_doc = "";             // 지시문서번호
    public String is_doc_date = "";        // 지시문서일
    public String is_doc_seq = "";         // 지시문서원번호
    /**
     * ls_inwhcd and ls_outwhcd are set from the last row of each statement load; action_key uses
     * them to override the to and from locations.
     */
    public String ls_inwhcd = "";          // 입고위치 약속코드번호 CD_AMNT1
    public String ls_outwhcd = ""; // 출고위치 약속코드번호 CD_AMNT1
    /**
     * Parts of the last product barcode, split on '@'.
     */
    private String[] ls_bcode = null;
    private String is_mkdate = "";                      // 바코드정보 제조일자.
    private int ii_su = 0;                              // 바코드수량
    private String is_barcode_cust = "";                 // 바코드정보 고객.
    private String is_get_qty = "0";                   // 바코드정보 수량.
    public String is_stock_qty = "0";             // 출고위치에 해당상품 재고수량
    public String is_stock_bef_qty = "0";             // 출고위치에 해당상품 재고수량 (날짜가 더 작은 과거 재고)
    public String is_befor_date = "00000000";             // 출고위치에 해당상품 날짜가 더 작은 과거 재고 날짜
    /**
     * Index of the list row that the current scan or click applies to; onActivityResult reads it
     * after the selection screen returns.
     */
    public int ii_select = 0;       // 멀티 클릭 포지션 값
    /**
     * Set to 1 while a selection screen opened by a row click is pending; onActivityResult resets
     * it to 0 so the next click can open one.
     */
    public int li_popup = 0;
    /**
     * yyyyMMdd keeps dates fixed-width, so compareTo on the strings orders them the same way as
     * the dates.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Statement date (first 8 characters of the scanned number); the lower bound for is_outdate.
     */
    public String is_date = "";
    /**
     * Out date sent as sdate in each upload row; it starts at today and is moved forward when a
     * scanned statement is newer.
     */
    public String is_outdate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01cbarwhcd);
        setTitle("이체명세서이동");

        // Login values saved by an earlier screen under the "velmerex" preferences; the
        // URL-building methods use the copies made here.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);                   // 쉐어드체결
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);     // Key값
        // Newlines are stripped because these values go straight into query strings. replace is
        // called on them, so both preferences must exist or onCreate throws a
        // NullPointerException.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        Date d = new Date();
        // Both dates start at today, so before any statement is scanned the out date equals the
        // statement date.
        is_outdate = is_date = mdateFormat.format(d);

        Intent intent = getIntent();
        is_dept = dsancappv12.gs_dept;                        // 업무부서
        // nvl turns a missing extra into "" and trims the rest, so later equals checks never see
        // null.
        is_type = nvl((String) intent.getSerializableExtra("qtype")); // 2: 회수, 3: 이체
        is_mktype = nvl((String) intent.getSerializableExtra("wh_type")); // 제조 타입 TMSV
        is_ocust = nvl((String) intent.getSerializableExtra("ocust")); // 이관 원고객 확인용 입니다.
        is_cust = nvl((String) intent.getSerializableExtra("cust"));   // 이관 고객번호 입니다.

        // 출고 위치.
        dsappclass ds = new dsappclass();
        // The outbound location is looked up by "2" followed by the user's department. A null
        // result becomes "", so the header and the MJ75 query get an empty code rather than null.
        is_whcd = ds.get_value("DS03", "2" + dsancappv12.gs_dept);    // 출고위치
        if (is_whcd == null) {
            is_whcd = "";
        }
        is_whcd_nm = ds.get_lname("wh14", is_whcd);

        // 입고 위치는 여기서 받지 않습니다. barcode scan시 화면에 보임.
        // 회수일 경우 기본입고위치 설정(입고위치 보이는것은 회수시 바코드 찍히면 보이도록 합니다.) 처음에는 안 보입니다.
        is_twhcd = "";
        is_twhcd_nm = "";

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        TextView v_fcd = (TextView) findViewById(R.id.from_whcd);
        TextView v_tcd = (TextView) findViewById(R.id.to_whcd);

        v_fcd.setText(is_whcd + " " + is_whcd_nm);
        v_tcd.setText(is_twhcd + " " + is_twhcd_nm);

        v_fcd.setFocusable(false);
        v_tcd.setFocusable(false);

        // Creates the empty line objects; the loops in viewlist_data1 and chk_barcode read fields
        // of these slots and need them to exist.
        init_var();

        final ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false); // 이동 안되게

        // Item Click Listener
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A row click needs an inbound location, which exists only after a statement has
                // been loaded and resolved by action_key.
                if (is_twhcd.equals("")) {
                    Toast.makeText(getApplicationContext(), "출고위치가 특정되지 않았습니다." + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
                    return;
                }

                ii_select = position;
                // Clicks on rows past the last loaded line find no product code and are ignored.
                if (data_ocodelist[ii_select].sl_cont1 == null) {
                    return;
                }
                // 클릭시 파란색.
                listView_det.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                view.setBackgroundColor(Color.BLUE);
                if (li_popup == 0) {
                    li_popup = 1;
                    // modal 창을 실행한다.
                    is_barcode_cust = "0000000";
                    is_mkdate = "99991231";
                    is_get_qty = "0";

                    clicked_list(position);
                } else {
                    return;
                }
            }
        });

        // 이 OnKeyListener 설정을 통해서 Enter key가 눌려지는 것을 확인할 수 있음.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the keyevent is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        action_key();
                    } catch (NullPointerException e) {
                        ActivityCompat.finishAffinity(mjp01b23Activity.this);
                        System.exit(0);
                    }
                    // Returning true consumes Enter, so the field does not also act on it.
                    return true;
                }
                return false;
            }
        });

        // 출고일자 선택(명세서일자 이후사용가능)
        {
            TextView t_outdate = ((TextView) findViewById(R.id.at_outdate));
            // The null check lets the layout leave out the out-date view; show_outdate makes the
            // same check.
            if (t_outdate != null) {
                t_outdate.setFocusable(false);
                t_outdate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        pick_outdate();
                    }
                });
            }
            show_outdate();
        }

        viewlist_head1();
    }

    /**
     * Shows is_outdate with dashes after the fourth and sixth characters when it has 8 characters;
     * any other length is shown unchanged.
     */
    private void show_outdate() {
        TextView t_outdate = ((TextView) findViewById(R.id.at_outdate));
        if (t_outdate == null) return;

        String ls = nvl(is_outdate);
        if (ls.length() == 8) {
            ls = ls.substring(0, 4) + "-" + ls.substring(4, 6) + "-" + ls.substring(6, 8);
        }
        t_outdate.setText(ls);
    }

    /**
     * Parses an 8-character yyyyMMdd string into a Calendar at local midnight, since clear()
     * zeroes the time fields. The month is reduced by one because Calendar months start at 0. Any
     * other length or non-numeric text gives null.
     */
    private Calendar ymd_cal(String la_date) {
        try {
            String ls = nvl(la_date);
            if (ls.length() != 8) return null;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(ls.substring(0, 4)), Integer.parseInt(ls.substring(4, 6)) - 1, Integer.parseInt(ls.substring(6, 8)));
            return c;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Moves is_outdate up to is_date when it is earlier and redraws it. Returns true only when it
     * changed, so the caller can tell the user. Does nothing when is_date is not 8 characters.
     */
    private boolean fix_outdate() {
        if (nvl(is_date).length() == 8 && nvl(is_outdate).compareTo(is_date) < 0) {
            is_outdate = is_date;
            show_outdate();
            return true;
        }
        return false;
    }

    /**
     * Opens a date picker at the current out date, or at today when that is not a valid date.
     * Earlier dates are blocked twice: by the picker's minimum date, and by a check in the
     * listener that shows a toast and keeps the old value.
     */
    private void pick_outdate() {
        Calendar c = ymd_cal(is_outdate);
        if (c == null) c = Calendar.getInstance();

        DatePickerDialog dlg = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is 0-based, so 1 is added; %02d zero-pads so the result
                        // compares with is_date correctly as a string.
                        String ls_new = String.format(Locale.US, "%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
                        if (nvl(is_date).length() == 8 && ls_new.compareTo(is_date) < 0) {
                            Toast.makeText(mjp01b23Activity.this, "출고일자는 명세서일자(" + is_date + ") 이후만 선택할 수 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        is_outdate = ls_new;
                        show_outdate();
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        Calendar lc_min = ymd_cal(is_date);
        // setMinDate takes milliseconds; using midnight of the statement date keeps that day
        // itself selectable.
        if (lc_min != null) dlg.getDatePicker().setMinDate(lc_min.getTimeInMillis());
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs for every request code, so row clicks work again whatever the result.
        li_popup = 0;

        // Stock confirmation: "1" goes on to the selection screen for the same row; any other OK
        // answer returns here without redrawing, while a cancelled result falls through.
        if (requestCode == REQUEST_NACT_OK && resultCode == Activity.RESULT_OK) {
            String t_ret = nvl(data.getStringExtra("DATA"));
            if (t_ret.equals("1")) {
                clicked_list(ii_select);
            } else {
                return;
            }
        }

        if (requestCode == REQUEST_MSELECT && resultCode == Activity.RESULT_OK) {
            // Each extra is a '%'-joined list in matching order, and piece i of each list forms
            // one placement row, so the four lists must have the same number of pieces. Example:
            // wh_cd "A%B" with sl_su "3%2" gives two rows for the selected line, with quantities 3
            // and 2.
            String[] ls_whcd = nvl(data.getStringExtra("wh_cd")).split("%");             // 입고 위치
            String[] ls_mkdate = nvl(data.getStringExtra("wh_mkdate")).split("%");       // 제조일자
            String[] ls_su = nvl(data.getStringExtra("sl_su")).split("%");               // 수량
            String[] ls_sl_cont01 = nvl(data.getStringExtra("wh_cust")).split("%");       // 고객

            // Clears placement rows from an earlier selection; json_mk stops at the first row
            // without a manufacture date, so leftover rows would be sent again.
            init_posi();
            for (int i = 0; i < ls_whcd.length; i++) {
                if (ls_whcd[i] != null) {
                    data_posi[i].wh_cd = ls_whcd[i];
                    data_posi[i].wh_mksu = ls_su[i];
                    data_posi[i].wh_mkdate = ls_mkdate[i];
                    data_posi[i].sl_cont1 = data_ocodelist[ii_select].sl_cont1;
                    data_posi[i].cust_cd = ls_sl_cont01[i];
                    data_posi[i].sl_slno = data_ocodelist[ii_select].sl_slno;
                }
            }
            // update uploads and, on success, reloads the statement. The reload after it takes
            // substrings of is_doc, which needs an 18-character is_doc.
            update();
            get_codelist(is_doc.substring(0, 8), is_doc.substring(8, 18), is_type);
            viewlist();
        }

        // Redraws the list for every result, including cancelled ones.
        viewlist_data1();
    }

    /**
     * Before the selection screen opens for a scanned line, queries in "B" mode (MJ28) for the
     * line's product and the barcode's manufacture date at ls_outwhcd. A positive quantity makes
     * the user confirm on the message screen, and onActivityResult then calls clicked_list;
     * otherwise the selection screen opens at once. is_stock_bef_qty must parse as a number.
     */
    private void get_fifo_stock(final int arg_select) {
        ii_select = arg_select;

        // 앞 날짜 소비기한 재고가 있는지 확인
        is_stock_bef_qty = get_codelist_stock(ls_outwhcd, data_ocodelist[arg_select].sl_cont1, is_mkdate, "B");
        if (Double.parseDouble(is_stock_bef_qty) > 0) {   // 전산재고가 0 이상일때만 체크한다.
            Intent inf2_barcode = new Intent(this, getReturnActivity.class);
            inf2_barcode.putExtra("MSG", "앞 날짜 소비기한 재고가 있습니다.\n지금 스캔한 소비기한으로 출고하시겠습니까?");
            startActivityForResult(inf2_barcode, REQUEST_NACT_OK);

            return;
        }

        clicked_list(arg_select);
    }

    /**
     * Opens the selection screen for line arg_select with the outbound location, product code,
     * remaining quantity and the barcode's customer, quantity and manufacture date. Its answer
     * returns under REQUEST_MSELECT, and ii_select is set here so that answer is applied to this
     * line.
     */
    private void clicked_list(final int arg_select) {
        ii_select = arg_select;

        Intent ba = new Intent(this, mjmatf2mselectActivity.class);
        ba.putExtra("depart_dept", dsancappv12.gs_dept);
        ba.putExtra("whcd", is_whcd); //출고코드
        ba.putExtra("jaho_box", data_ocodelist[ii_select].sl_cont1);     // 상품코드
        ba.putExtra("qtype", "9");                // 호기, 바코드에 따른 구분
        ba.putExtra("edit", "2");                 // 수정구분 1 멀티
        ba.putExtra("cust", is_barcode_cust);      // 원고객.
        ba.putExtra("inamnt1", is_get_qty);     // 바코드에 의해 결정된 수량 0: 수량이 없음.
        ba.putExtra("amnt1", data_ocodelist[ii_select].zan_su);     // 수량(잔량)
        ba.putExtra("mkdate", is_mkdate);     // 제조일자.
        startActivityForResult(ba, REQUEST_MSELECT);
    }

    /**
     * Returns 1 when the scan was handled as a product barcode (matched, or reported as missing)
     * and 0 when action_key should treat it as a statement number. A scan counts as a product when
     * it splits into exactly six '@' parts or contains "@@@@@". Example: "P1@D@C@12@L@X" selects
     * the line with product code "P1", with quantity 12, manufacture date D and customer C.
     */
    public int chk_barcode(String arg_barcode) {
        ls_bcode = null;
        ls_bcode = arg_barcode.split("@");
        ii_su = 0;
        // 형식 코타코드@제조년월일<8>@고객구분<7>@갯수<2>@LOT<10>@오른쪽 맨 끝 부터.
        if (ls_bcode.length == 6) {
            is_mkdate = ls_bcode[1];
            is_barcode_cust = ls_bcode[2];
        } else {
            // With fewer parts, such as "P1@@@@@", which split reduces to one part because
            // trailing empty strings are dropped, the defaults are kept.
            is_mkdate = "99991231";
            is_barcode_cust = "0000000";
        }

        if (ls_bcode.length == 6 || arg_barcode.indexOf("@@@@@") != -1) {
        } else {
            // 바코드 처리
            return 0;
        }
        // Scans loaded lines up to the first empty row; the product code must match exactly.
        for (int i = 0; data_ocodelist[i].sl_cont1 != null; i++) {
            if (ls_bcode[0].equals(data_ocodelist[i].sl_cont1)) {
                // The quantity comes from the fourth part; non-numeric text gives 0, as does a
                // barcode with three or fewer parts.
                if (ls_bcode.length > 3) {
                    try {
                        ii_su = Integer.parseInt(ls_bcode[3]);
                        //  바코드 입력수량을 보여준다.
                        is_get_qty = ls_bcode[3];                                  // 바코드수량
                    } catch (NumberFormatException e) {
                        ii_su = 0;
                        is_get_qty = "0";
                    }
                } else {
                    ii_su = 0;
                    is_get_qty = "0";                                  // 바코드수량
                }

                final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
                // Scrolls the list to the matched line before the stock check.
                lv.setSelection(i);
                get_fifo_stock(i);
                return 1;
            }
        }

        // No line has this product: a message screen is shown and 1 is still returned, so
        // action_key does not reload the statement.
        Intent inf2_barcode = new Intent(this, getReturnActivity.class);
        inf2_barcode.putExtra("MSG", "품목코드가 이체목록에 없습니다.(" + ls_bcode[0] + ")");
        startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
        return 1;
    }

    private String update() {
        // The out date is checked against the statement date once more before uploading; on
        // refusal, play_1 and a toast are shown and "" is returned.
        if (nvl(is_date).length() == 8 && nvl(is_outdate).compareTo(is_date) < 0) {
            dsappclass ds = new dsappclass();
            ds.play_1();
            Toast.makeText(this, "출고일자가 명세서일자(" + is_date + ")보다 앞입니다. 출고일자를 다시 선택하십시오.", Toast.LENGTH_LONG).show();
            return "";
        }

        gs_database = "astro";
        String Url = "anda/Anda_json_MANU.asp";

        String ls_Parm = "";      // or 파라미터 예)체결한 로그인 쉐어드에서 팀명 앞뒤 3글자 또는 최종 방(이 앱은 tp에 공백이므로 사용안함.)
        // Posts json_mk's body to Anda_json_MANU.asp with the login values in the query string;
        // pm_key is sent empty.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

        String ls_seq = "";
        String lXml = json_mk();
        dsappclass ds = new dsappclass();

        ls_seq = ds.web_upload_json(l_url, lXml);

        // The outcome is judged by the shared dsancappv12.ds_web_err string, not by ls_seq; any
        // non-empty value counts as failure and nothing is reloaded.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }
        ds.play_2();
        // On success the lines are emptied and reloaded, so the remaining quantities include what
        // was just uploaded.
        init_var();
        get_codelist(is_doc_date, is_doc_seq, is_type);
        viewlist();
        return ls_seq;
    }

    /**
     * Builds the MJ76 request with one v_data object per placement row, up to 800 rows, stopping
     * at the first row whose wh_mkdate is null. Per-row values come from data_posi; the type,
     * destination, out date and user are the same in every row. A JSONException leaves that row
     * out. init_posi must have run, so that the slots read here exist.
     */
    private String json_mk() {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (data_posi[ii].wh_mkdate == null) {
                    break;
                }

                jsonObject.put("AG_SET", "1");
                jsonObject.put("wh_pcode", data_posi[ii].sl_cont1);     //품목코드
                jsonObject.put("wh_posi", data_posi[ii].wh_cd);      //창고 위치
                jsonObject.put("wh_jaho", "");      //기본창고 위치 사용하지 않아서 무조건 ""로 사용.
                jsonObject.put("wh_jaho_det", "");      //입고할창고 위치
                jsonObject.put("wh_su", data_posi[ii].wh_mksu);    // 수량
                // doc_seq joins the 18-character statement number with the line's own sl_slno.
                jsonObject.put("doc_seq", is_doc + data_posi[ii].sl_slno);    // 원발주번호
                jsonObject.put("wh_mkdate", data_posi[ii].wh_mkdate);     // 제조일자
                jsonObject.put("wh_type", is_mktype);     // 제조 타입 TMSV
                jsonObject.put("wh_cust", data_posi[ii].cust_cd);   // 고객
                jsonObject.put("wh_dest", is_twhcd);      // 입고위치1, 2, 3 코드번호
                jsonObject.put("sdate", is_outdate);     // 3개 공통
                jsonObject.put("rgstid", dsancappv12.gS_user);     // 3개 공통

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", "MJ76");         // 저장 프로시저
            json.put("Sabun", gw_user);                // 사용자 사번
            json.put("Column", "AG_SET, wh_pcode,wh_pos,wh_jaho,wh_jaho_det,wh_su,doc_seq,wh_mkdate,wh_type,wh_cust,wh_dest,sdate,rgstid");       // 고정된 파라메터
            json.put("v_data", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Takes the text before the first '@' from the scan field, clears the field and scrolls the
     * list to the line with that product code; if no line matches, nothing happens. An empty field
     * shows a toast and returns.
     */
    private void set_barcode() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        if (ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        { // 상품바코드와 구분하기위해 @가 있으면 @이전까지 명세서번호/원발주번호로 처리한다.
            String t_at[] = ls_barcode.split("@");
            ls_barcode = t_at[0];
        }
        t_cbar.setText("");

        //barcode 말고 그냥 enter치면 serial인가 barcode인가 구분이 안된다. serial처리를 안하고있다.
        final int li_find = find_barcode(ls_barcode);
        if (li_find >= 999999) return;

        final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setSelection(li_find);
    }

    /**
     * Linear search over loaded lines. Returns the index of the first line whose product code
     * equals la_barcode, or 999999 on reaching an empty row or the end of the array; callers test
     * for >= 999999 to mean not found.
     */
    private int find_barcode(String la_barcode) {
        // null이면 read only일 가능성이 있다.
        int li_num = data_ocodelist.length;
        int id = 0;
        for (int i = 0; i < li_num; i++) {
            if (data_ocodelist[id].sl_cont1 == null) {
                return 999999;
            }
            if (data_ocodelist[id].sl_cont1.equals(la_barcode)) {
                return id;
            }
            id++;
        }
        return 999999;
    }

    /**
     * Handles one Enter from the scan field. An 18-character text is stored as the statement
     * number, split into date (8) and sequence (10). chk_barcode gets the first chance; if it
     * handles the text as a product, the field is cleared and nothing else runs. Otherwise the
     * statement in is_doc is loaded again: the out date is clamped, lines are reset and fetched,
     * the locations are resolved and named, and the list is redrawn.
     */
    private boolean action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_cbar = t_cbar.getText().toString().trim();

        if (ls_cbar.length() == 18) {
            is_doc_date = ls_cbar.substring(0, 8);
            is_doc_seq = ls_cbar.substring(8, 18);
            is_doc = ls_cbar;
        }

        int li_rtn = 0;

        // data_ocodelist[0] is always non-null after onCreate's init_var, so chk_barcode runs on
        // every scan.
        if (data_ocodelist[0] != null) {
            li_rtn = chk_barcode(ls_cbar);
            if (li_rtn == 1) {
                t_cbar.setText("");
                return true;
            }
        }

        // Cleared before the load, so a statement with no lines skips the DS07 lookup below
        // instead of using the previous statement's value.
        is_twhcd_mngtp2 = "";

        // 명세서일자보다 앞이면 출고일자를 명세서일자로 맞춘다.
        is_date = is_doc.substring(0, 8);
        if (fix_outdate()) {
            Toast.makeText(this, "출고일자를 명세서일자(" + is_date + ")로 맞춥니다.", Toast.LENGTH_SHORT).show();
        }
        init_var();
        get_codelist(is_doc_date, is_doc_seq, is_type);

        // set한다.
        if (!is_twhcd_mngtp2.equals("")) {
            dsappclass ds = new dsappclass();
            is_twhcd = ds.get_value("DS07", is_twhcd_mngtp2);
        }

        // CD_AMNT1로 인해 출고/입고 바뀔 수 있다.
        if (ls_inwhcd == null) ls_inwhcd = "";
        if (ls_outwhcd == null) ls_outwhcd = "";
        if (!ls_inwhcd.equals("")) {
            is_whcd = ls_outwhcd;
        }
        if (!ls_outwhcd.equals("")) {
            is_twhcd = ls_inwhcd;
        }

        dsappclass ds = new dsappclass();
        is_twhcd_nm = ds.get_lname("wh14", is_twhcd);
        is_whcd_nm = ds.get_lname("wh14", is_whcd);

        TextView v_fcd = (TextView) findViewById(R.id.from_whcd);
        TextView v_tcd = (TextView) findViewById(R.id.to_whcd);

        v_fcd.setText(is_whcd + " " + is_whcd_nm);
        v_tcd.setText(is_twhcd + " " + is_twhcd_nm);

        v_fcd.setFocusable(false);
        v_tcd.setFocusable(false);
        viewlist();

        // Clears the scan field so the next scan starts empty.
        t_cbar.setText("");       // 메세지 Clear

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        return true;
    }

    /**
     * Fetches statement lines with query MJ75 from anda_xml.asp, passing the statement date and
     * sequence, the work type, the department and the current outbound location, then hands the
     * XML to get_xml_codelist. Only date and sequence are URL-encoded. Callers run init_var first,
     * so rows beyond the new result are empty.
     */
    private void get_codelist(String la_date, String la_seq, String la_type) {
        String ls_sql_type = "MJ75";

        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(la_date) + "&arg_num_002=" + url_arg(la_seq) + "&arg_num_003=" + la_type + "&arg_num_004=" + dsancappv12.gs_dept + "&arg_num_005=" + is_whcd;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }

    private void viewlist() {
        viewlist_data1();
    }

    /**
     * Shows the column titles in a separate one-row list that uses the same row layout and keys
     * f_01 to f_09 as viewlist_data1, so titles line up with the data columns.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01", "품번");
        map_head.put("f_02", "품명");
        map_head.put("f_03", "박스입수");
        map_head.put("f_04", "부서");
        map_head.put("f_05", "박스수");
        map_head.put("f_06", "출고위치");
        map_head.put("f_07", "낱개수");
        map_head.put("f_08", "");
        map_head.put("f_09", "출고수량");

        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b0205d_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05", "f_06", "f_07", "f_08", "f_09"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05, R.id.f_06, R.id.f_07, R.id.f_08, R.id.f_09});

        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);

        lv_head.setFocusable(false);
    }

    /**
     * Rebuilds the detail list from the loaded lines, stopping at the first empty row. The
     * remaining quantity zan_su is shown whole in f_09 and split into boxes and loose units in
     * f_05 and f_07. p_boxin and zan_su must be integer text, or parseInt throws.
     */
    public void viewlist_data1() {
        data.clear();
        int i = 0;
        for (i = 0; data_ocodelist[i].sl_cont1 != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_02", data_ocodelist[i].cd_longname);
            map.put("f_01", data_ocodelist[i].sl_cont1);
            map.put("f_03", data_ocodelist[i].p_boxin);
            map.put("f_04", data_ocodelist[i].mng_tp1_nm);
            map.put("f_06", data_ocodelist[i].out_whcd_nm);
            map.put("f_08", "");
            map.put("f_09", data_ocodelist[i].zan_su);

            // 출고 수량을 박스와 낱개로 나누어 준다.
            int tot_su = 0;
            int box_in = 0;
            int box_su = 0;
            int box_gsu = 0;
            box_in = Integer.parseInt(data_ocodelist[i].p_boxin);
            tot_su = Integer.parseInt(data_ocodelist[i].zan_su);
            // Example: 25 remaining with 12 per box gives 2 boxes and 1 loose unit; when either
            // value is 0 or negative, both counts stay 0.
            if (tot_su > 0 && box_in > 0) {
                box_su = tot_su / box_in;
                box_gsu = tot_su - (box_su * box_in);
            }
            map.put("f_05", String.valueOf(box_su));
            map.put("f_07", String.valueOf(box_gsu));

            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b0205d_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05", "f_06", "f_07", "f_08", "f_09"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05, R.id.f_06, R.id.f_07, R.id.f_08, R.id.f_09});
        final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    /**
     * Parses the server XML and copies each "items" element into data_ocodelist from index 0. It
     * also overwrites shared fields with the last element's values: is_whcd from cd_code,
     * is_twhcd_mngtp2 from sl_cont2, and ls_outwhcd and ls_inwhcd from the promised codes. A parse
     * error is printed and keeps the rows filled so far. After the loop the header shows is_whcd
     * and its name.
     */
    private void get_xml_codelist(String xmlStr) {
        int order_i = 0;
        dsappclass ds = new dsappclass();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                Element t_element;
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].sl_cont1 = ds.get_xml_data(t_element, "sl_cont1");           // 품번코드
                    data_ocodelist[order_i].cd_longname = ds.get_xml_data(t_element, "cd_longname");     // 품명
                    data_ocodelist[order_i].cd_amnt1 = ds.get_xml_data(t_element, "cd_amnt1");           // 발주수량
                    data_ocodelist[order_i].sl_cont6 = ds.get_xml_data(t_element, "sl_cont6");           // 제조사
                    data_ocodelist[order_i].sl_cont2 = ds.get_xml_data(t_element, "sl_cont2");           // 회수입고 목표
                    data_ocodelist[order_i].cd_code = ds.get_xml_data(t_element, "cd_code");           // 출고위치(기본)
                    is_whcd = data_ocodelist[order_i].cd_code;
                    data_ocodelist[order_i].mng_tp1 = ds.get_xml_data(t_element, "mng_tp1");           // 부서
                    data_ocodelist[order_i].mng_tp1_nm = ds.get_xml_data(t_element, "mng_tp1_nm");       // 부서명
                    data_ocodelist[order_i].sl_slno = ds.get_xml_data(t_element, "sl_slno");               // 문서번호원번호(체크용)
                    data_ocodelist[order_i].in_whcd = ds.get_xml_data(t_element, "in_whcd");               // 입고위치 약속코드번호 CD_AMNT1
                    data_ocodelist[order_i].out_whcd = ds.get_xml_data(t_element, "out_whcd");               // 출고위치 약속코드번호 CD_AMNT1
                    data_ocodelist[order_i].out_whcd_nm = ds.get_xml_data(t_element, "out_whcd_nm");       // 약속출고위치명
                    data_ocodelist[order_i].out_su = ds.get_xml_data(t_element, "out_su");               // 바코드 출고수량
                    data_ocodelist[order_i].p_boxin = ds.get_xml_data(t_element, "cd_boxin");               // 박스입수

                    // Every line starts with customer 0000000.
                    data_ocodelist[order_i].cust_cd = "0000000";       // 초기 고객코드 0000000처리 즉 회수.

                    is_twhcd_mngtp2 = data_ocodelist[order_i].sl_cont2;      // cd_char6
                    ls_outwhcd = data_ocodelist[order_i].out_whcd;            // 출고위치 약속코드
                    ls_inwhcd = data_ocodelist[order_i].in_whcd;              // 입고위치 약속코드
                    // Remaining equals ordered minus shipped; for example, cd_amnt1 "100" and
                    // out_su "30" give zan_su "70". Both must be integer text.
                    data_ocodelist[order_i].zan_su = Integer.toString(Integer.parseInt(data_ocodelist[order_i].cd_amnt1) - Integer.parseInt(data_ocodelist[order_i].out_su));  // 잔량 계산

                    // Reaching the counter limit ends with an early return, which also skips the
                    // header refresh below.
                    if (++order_i > 5000) return;        //  배열수는 5000개가 Max임.
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // The name is looked up for is_whcd as left by the last element, or for its earlier value
        // if no elements were parsed.
        is_whcd_nm = ds.get_lname("wh14", is_whcd);      // 출고위치명
        TextView v_fcd = (TextView) findViewById(R.id.from_whcd);
        TextView v_tcd = (TextView) findViewById(R.id.to_whcd);

        v_fcd.setText(is_whcd + " " + is_whcd_nm);
        v_tcd.setText(is_twhcd + " " + is_twhcd_nm);

        v_fcd.setFocusable(false);
        v_tcd.setFocusable(false);
    }

    /**
     * Replaces the first 5000 line slots with new empty rows, dropping every loaded line; slots
     * 5000 and above of the 5100-slot array are not touched.
     */
    private void init_var() {
        int im = 0;

        for (im = 0; im < 5000; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Same for placement rows, so json_mk sees no rows from an earlier selection.
     */
    private void init_posi() {
        int im = 0;

        for (im = 0; im < 5000; im++) {
            data_posi[im] = new o_data();
        }
    }

    /**
     * Runs MJ27, or MJ28 when la_fifo is "B", for location la_type, product la_pcode and
     * manufacture date, and returns the quantity that get_xml_codelist_stock extracts. The
     * location is appended unencoded; the other two are URL-encoded.
     */
    private String get_codelist_stock(String la_type, String la_pcode, String la_mkdate, String la_fifo) {
        // 재고를 가져오도록 합니다.
        String ls_sql_type = "MJ27";

        if (la_fifo.equals("B")) {
            ls_sql_type = "MJ28";
        }

        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + url_arg(la_pcode) + "&arg_num_003=" + url_arg(la_mkdate);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_qty = get_xml_codelist_stock(retr, la_fifo);
        return ls_qty;
    }

    /**
     * Reads wh_su from each "items" element and returns the last one. It returns "0" when there is
     * no element, on a parse error, or after more than 5000 elements. In "B" mode it also stores
     * the quantity in is_stock_bef_qty and is_stock_qty and the date in is_befor_date; otherwise
     * it stores only is_stock_qty.
     */
    private String get_xml_codelist_stock(String xmlStr, String la_fifo) {
        int order_i = 0;
        dsappclass ds = new dsappclass();
        String ls_qty = "0";

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                Element t_element;
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    if (la_fifo.equals("B")) {    // 앞 날짜 소비기한 재고 확인.
                        is_stock_bef_qty = ds.get_xml_data(t_element, "wh_su");     // 전산재고수량.
                        is_befor_date = ds.get_xml_data(t_element, "wh_mkdate");     // 전산재고일자.
                        is_stock_qty = ds.get_xml_data(t_element, "wh_su");     // 전산재고수량.
                    } else {
                        is_stock_qty = ds.get_xml_data(t_element, "wh_su");     // 전산재고수량.
                    }
                    ls_qty = ds.get_xml_data(t_element, "wh_su");     // 전산재고수량.

                    if (++order_i > 5000) return "0";        //  배열수는 5000개가 Max임.
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return ls_qty;
    }

    /**
     * Null becomes "" and any other string is trimmed, so callers can use equals and length
     * without null checks.
     */
    private String nvl(String s) {
        if (s == null) return "";
        return s.trim();
    }

    /**
     * URL-encodes query arguments as UTF-8. Null is sent as the text "null", and an
     * unsupported-encoding error falls back to the raw text.
     */
    private String url_arg(String s) {
        if (s == null) return "null";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * One statement line as loaded by get_xml_codelist. Every field is text, and a null sl_cont1
     * marks an unused slot.
     */
    class o_codelist {
        String sl_cont1 = null;
        String cd_longname = null;
        String cd_amnt1 = null;     // 발주수량
        String sl_cont6 = null;     // 제조사
        String sl_cont2 = null;     // 회수입고 목표
        String cd_code = null;     // 출고위치(기본) 회수입고는 안씀
        String cust_cd = null;     // 고객코드
        String mng_tp1 = null;     // 부서
        String mng_tp1_nm = null;     // 부서명
        String sl_slno = null;     // 문서번호원번호(체크용)
        String in_whcd = null;   // 입고위치 약속코드
        String out_whcd = null;   // 출고위치 약속코드
        String out_whcd_nm = null;   // 출고위치 약속코드 명칭
        String out_su = null;    // 출고수량
        String zan_su = null;    //  잔량(발주수량 - 출고수량)
        String p_boxin = null;    // 박스입수

        o_codelist() {
        }
    }

    /**
     * One placement chosen on the selection screen, which becomes one v_data entry in json_mk; a
     * null wh_mkdate marks an unused slot.
     */
    class o_data {
        String wh_mkdate = null;
        String wh_mksu = null;
        String wh_cd = null;
        String cust_cd = null;
        String sl_cont1 = null;
        String sl_slno = null;

        o_data() {
        }
    }
}
