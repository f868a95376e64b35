/*
 * Loads one person's consumable request list for a chosen date and round from the server, lets the
 * user edit each row's requested quantity and remark, and sends the results back as JSON: query
 * UJ21 to load, UJ25 to save and UJ27 to confirm. Server rows are parsed into the shared v_data1
 * array, whose first ii_cnt slots are the live list, and matAdapter draws them straight from that
 * array. Every change ends in viewlist_data1, which recomputes ib_confirmed from the rows, updates
 * the buttons, refreshes the list and rebuilds the total. A successful save and any confirm
 * trigger a new retrieve, so the shown rows always come back from the server after a write. The
 * li_popup flag allows only one popup or send at a time.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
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
 * 소모품 청구등록 (s1, 다중행 입력형)
 *
 * 기능:
 *   - 일자 / 기간(fdate~tdate) / 소모자(sabun) 선택 → UJ21 조회 → UJ25 저장
 *   - 행 클릭 → 비고 확인/수정(getTextActivity), 청구수 클릭 → calcpadtextActivity
 *   - 바코드 입력 → 목록에서 품번/품명 검색, [품목추가] → codef2sqlActivity(UJ22)
 *   - 확정 → UJ27 일괄 확정
 */
public class ujp03p01s1Activity extends AppCompatActivity {

    private int fDay;
    private int fMonth;
    private int fYear;
    private TextView msDatedisplay;
    private int msDay, msMonth, msYear;
    private TextView mtFdate;
    private TextView mtTdate;
    private int tDay;
    private int tMonth;
    private int tYear;
    /**
     * addDays works through Calendar, so month and year ends roll over. For example, a start on
     * the 28th of a 30-day month gives an end on the 5th of the next month.
     */
    private static final int PERIOD_DAYS = 7;   // 조회 기본 기간: 일자로부터 +7일

    /**
     * These ids are shared by showDialog, onCreateDialog, onPrepareDialog and updateDisplay_2 to
     * pick which of the three date fields (msYear/msMonth/msDay, f*, t*) a dialog reads and
     * writes.
     */
    private static final int DLG_DATE  = 1;
    private static final int DLG_FDATE = 2;
    private static final int DLG_TDATE = 3;

    /**
     * onActivityResult tells the four popups apart by these codes. Each opener sets li_popup to 1
     * first, and the result handler clears it for every code, including a cancelled popup.
     */
    private static final int REQUEST_SAWON = 1;
    private static final int REQUEST_PROD  = 2;
    private static final int REQUEST_QTY   = 3;   // 청구수 계산기 팝업 (calcpadtextActivity)
    private static final int REQUEST_REM   = 4;   // 비고 팝업 (getTextActivity)
    /**
     * Both row indexes are captured when a popup opens and reset to -1 after its result, so a
     * later result can never write into a row chosen earlier.
     */
    private int ii_rem_row = -1;                  // 비고 팝업 대상 조회행
    private int ii_qty_row = -1;                  // 계산기 팝업 대상 조회행

	/**
	 * The array has a fixed capacity. init_data1 fills all 3000 slots, get_xml_data1 stops parsing
	 * at 3000 rows, and add_prod refuses a new row once ii_cnt reaches 2999.
	 */
	int v_data1_arry = 3000;
	public data1[] v_data1 = new data1[v_data1_arry];        // 조회 행
    /**
     * Only slots 0..ii_cnt-1 are live. Every loop, bound check and the adapter's getCount use this
     * count rather than the array length.
     */
    public int ii_cnt = 0;

    private int ii_send_cnt = 0;    // json_mk 가 빌드한 라인 수
    public String gs_database = null;

    public String ls_date = null;         // 소모 일자 (yyyyMMdd)
    public String is_fdate = null;        // 조회 시작일 (yyyyMMdd)
    public String is_tdate = null;        // 조회 종료일 (yyyyMMdd)
    public String is_sabun = null;        // 소모자
    public String is_sabun_nm = null;
    public String is_cha = null;          // 차수
    private String is_cha_req = "";       // 조회 요청 시점의 차수
    private boolean ib_cha_mismatch = false;  // 서버가 요청과 다른 차수를 돌려줬는지

    /**
     * Never set directly by edit paths; set_confirm_state recomputes it from sv_csu on every
     * viewlist_data1. It blocks saving, adding, and quantity or remark edits.
     */
    public boolean ib_confirmed = false;  // 조회 행 중 확정된 행 존재 여부

    public String is_type = "0011";       // 청구 구분 (기본 0011)

    public String is_rgst_dt = null;      // 저장 시각
    /**
     * Openers check and set this flag. It is cleared in onActivityResult, or right after a save or
     * confirm call returns.
     */
    public int li_popup = 0;              // 팝업 다중 호출 방지 (1 = 열림)

    // 어댑터 (처음 1회 생성 후 notifyDataSetChanged 로 갱신)
    private matAdapter adapter = null;

	// 저장/확정 버튼 — 확정 후 활성/비활성 전환용
	private Button mbSave = null;
	private Button mbConfirm = null;

    // 일자 표기
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp03p01s1);
        // A failure to lock the orientation is only logged, so the screen still opens.
        try	{                                    // 화면 세로 고정
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        setTitle("소모품청구등록s1" + "(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        init_data1();

		// Each extra is cast from Serializable to String. nvl turns a missing extra into "" and
		// trims it, so the checks below see "" rather than null.
		Intent intent = getIntent();
		String ls_in_date = nvl((String) intent.getSerializableExtra("sv_date"));
		String ls_in_fdate = nvl((String) intent.getSerializableExtra("sv_fdate"));
		String ls_in_tdate = nvl((String) intent.getSerializableExtra("sv_tdate"));
		String ls_in_sabun = nvl((String) intent.getSerializableExtra("sv_sabun"));
		String ls_in_sabun_nm = nvl((String) intent.getSerializableExtra("sv_sabun_nm"));
		// The round number arrives as text and is normalised, so "01" and "1" compare equal later
		// against server rows.
		is_cha = normInt((String) intent.getSerializableExtra("sv_cha"));
		is_type = nvl((String) intent.getSerializableExtra("sv_type"));
		if (is_type.equals("")) is_type = "0011";
        setTitle("소모품 청구등록s1(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

		// 일자 (입력 없으면 오늘)
		Date date = new Date();
		// Dashes are removed first, so both yyyy-MM-dd and yyyyMMdd are accepted. Anything that is
		// not then 8 characters falls back to today.
		ls_date = nvl(ls_in_date).replaceAll("-", "");
		if (ls_date.length() != 8) ls_date = mdateFormat.format(date);
		msYear = Integer.parseInt(ls_date.substring(0, 4));
		msMonth = Integer.parseInt(ls_date.substring(4, 6));
		msDay = Integer.parseInt(ls_date.substring(6, 8));

        // 기간 (입력 없으면 일자 기준 기본 기간)
        is_fdate = nvl(ls_in_fdate).replaceAll("-", "");
        is_tdate = nvl(ls_in_tdate).replaceAll("-", "");
        // If either period bound is missing or malformed, both are rebuilt from ls_date plus
        // PERIOD_DAYS. When both are valid but reversed, they are swapped rather than rejected.
        if (is_fdate.length() != 8 || is_tdate.length() != 8) {
            set_period(ls_date);
        } else {
            if (is_fdate.compareTo(is_tdate) > 0) {
                String ls_tmp = is_fdate;
                is_fdate = is_tdate;    // swap (시작>종료)
                is_tdate = ls_tmp;
            }
            set_period_ymd();
        }

        // 소모자 기본값 : 명시값 → 없으면 현재로그인
        is_sabun = nvl(ls_in_sabun);
        is_sabun_nm = nvl(ls_in_sabun_nm);
        if (is_sabun.equals("")) {
            is_sabun = nvl(dsancappv12.gS_user);
            is_sabun_nm = nvl(dsancappv12.gs_usr_nm);
        }

		// 일자/기간/소모자 표시
		msDatedisplay = (TextView) findViewById(R.id.at_date);
		mtFdate = (TextView) findViewById(R.id.at_fdate);
		mtTdate = (TextView) findViewById(R.id.at_tdate);
		// TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
		// date pickers or the person popup.
		msDatedisplay.setInputType(InputType.TYPE_NULL);
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
		// The fields show unpadded year-month-day text. action_retrieve converts it back with
		// dateToStr, which pads it.
		updateDisplay_2(DLG_DATE);
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);
        mtTotdisplay = (TextView) findViewById(R.id.t_tot);
        TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
        t_sabun.setInputType(InputType.TYPE_NULL);
        t_sabun.setText(is_sabun_nm);

        // 일자 선택
       msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DLG_DATE);
            }
        });

        // 기간 시작일 선택
        mtFdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DLG_FDATE);
            }
        });

        // 기간 종료일 선택
        mtTdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DLG_TDATE);
            }
        });

        // 소모자 선택 (codef2Activity, cd_type=0001)
        t_sabun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while another popup is open. onActivityResult clears the flag
                // again.
                if (li_popup != 0) return;
                li_popup = 1;
                Intent inf2 = new Intent(ujp03p01s1Activity.this, codef2Activity.class);
                inf2.putExtra("cd_type",  "0001");
                inf2.putExtra("cd_lname", "%");
                startActivityForResult(inf2, REQUEST_SAWON);
            }
        });

		// 바코드 (ENTER 시 목록 검색)
		final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
		// Only the key-down ENTER is handled and consumed. The key-up and every other key pass on
		// to the EditText as usual.
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					action_find();
					return true;
				}
				return false;
			}
		});

		// 소모품추가
		Button b_addprod = (Button) findViewById(R.id.b_addprod);
		b_addprod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				open_prod_popup();
			}
		});

		// 조회 목록
		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		// Rows keep focus for their quantity cell, which has its own click listener, while still
		// receiving row clicks.
		lv.setItemsCanFocus(true);
		lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		adapter = new matAdapter(this);
		lv.setAdapter(adapter);

		// 조회
		Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
		b_retrieve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_retrieve();
			}
		});

		// 저장 — 확정 후 비활성 전환을 위해 버튼 보관
		mbSave = (Button) findViewById(R.id.b_save);
		// The flag is raised around action_save so a second tap during the call is ignored. It is
		// lowered as soon as action_save returns.
		mbSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (li_popup != 0) return;
				li_popup = 1;
				action_save();
				li_popup = 0;
			}
		});

		// 확정 (조회된 차수 일괄 확정)
		mbConfirm = (Button) findViewById(R.id.b_confirm);
		mbConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ask_confirm();
			}
		});

		// 닫기
		Button b_close = (Button) findViewById(R.id.b_close);
		b_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button always returns RESULT_OK to the caller, whether or not anything
				// was saved.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});


        // Loads the list once on open, using the date, person and round resolved above.
        retrieve_data1();        // [조회] 자동 실행
    }


    // 팝업 종료 결과 수신
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // The guard is cleared before the request code is checked, so a cancelled or unknown popup
        // also unlocks the screen.
        li_popup = 0;
        if (requestCode == REQUEST_SAWON) {
            if (resultcode == RESULT_OK && data != null) {
                is_sabun = nvl(data.getStringExtra("cd_code"));
                is_sabun_nm = nvl(data.getStringExtra("cd_lname"));
                // A new person's list is requested with no round, so get_data1 sends "" and the
                // round is then taken from the returned rows.
                is_cha = "";
                TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
                t_sabun.setText(is_sabun_nm);
                retrieve_data1();   // 소모자가 바뀌면 해당 소모자의 조회목록을 새로 불러온다
            }
        } else if (requestCode == REQUEST_PROD) {
            if (resultcode == RESULT_OK && data != null) {
                add_prod(nvl(data.getStringExtra("cd_code")), nvl(data.getStringExtra("cd_lname")));
            }
        } else if (requestCode == REQUEST_REM) {
            // 비고 팝업 회수 -- 팝업을 연 시점의 행에 반영.
            // 확정/출고등록된 행은 비고 수정 차단
            if (resultcode == RESULT_OK && data != null) {
                // The row is checked again on return because a retrieve or confirm may have
                // replaced or locked the list while the popup was open. A stale index is then
                // dropped silently.
                int li_idx = ii_rem_row;
                if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null
                    || ib_confirmed || is_out_locked(li_idx)) {
                    // 무효행/확정/출고등록 -- 적용 안 함
                } else {
                    String ls_rem = nvl(data.getStringExtra("DATA"));
                    v_data1[li_idx].sv_rem = ls_rem;
                    viewlist_data1();
                }
            }
            ii_rem_row = -1;
        } else if (requestCode == REQUEST_QTY) {
            // 청구수 계산기(calcpadtextActivity) 회수 -- IN_NUM=청구수, IN_TXT=비고
            if (resultcode == RESULT_OK && data != null) {
                set_qty_from_pad(nvl(data.getStringExtra("IN_NUM")), nvl(data.getStringExtra("IN_TXT")));
            }
            ii_qty_row = -1;
        }
    }


    // 소모품 비고 확인 (소모품명/비고/청구수/지급수) — 행 클릭
    private void show_rem(int idx) {
        // Index checks match the adapter's range. The row's remark is shown read-only, and the
        // edit button is offered only when neither the whole round nor this row is locked.
        if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return;
        final String ls_rem = nvl(v_data1[idx].sv_rem);
        final String ls_title = nvl(v_data1[idx].sv_prod) + "  " + nvl(v_data1[idx].cd_name);
        final String ls_msg = ls_rem.equals("") ? "( 입력된 비고가 없습니다 )" : ls_rem;
        // 수정가능 여부 — 확정된 차수나 출고등록된 행은 비고 수정 차단
        final int li_idx = idx;
        String ls_lock = "";
        if (ib_confirmed) {
            ls_lock = "확정된 차수라 수정할 수 없습니다.";
        } else if (is_out_locked(li_idx)) {
            ls_lock = "지급수가 등록된 행이라 수정할 수 없습니다.";
        }
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(this);
        ab.setTitle(ls_title);
        if (ls_lock.equals("")) {
            ab.setMessage(ls_msg + "\n\n[ 수정가능 ]  청구수 " + nvl(v_data1[li_idx].sv_su)
                + " / 지급수 " + nvl(v_data1[li_idx].sv_out_su));
            ab.setPositiveButton("수정", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    open_rem_input(li_idx);
                }
            });
            ab.setNegativeButton("닫기", null);
        } else {
            ab.setMessage(ls_msg + "\n\n[ 수정불가 ]  " + ls_lock);
            ab.setPositiveButton("닫기", null);
        }
        ab.show();
    }

    // 비고 입력창(getTextActivity)
    private void open_rem_input(int idx) {
        // Repeats the lock checks from show_rem, because the dialog button can be pressed after
        // the state has changed.
        if (li_popup != 0) return;
        if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return;
        if (ib_confirmed || is_out_locked(idx)) return;    // 확정/출고등록 자료는 비고 수정 차단
        ii_rem_row = idx;
        li_popup = 1;
        Intent ba = new Intent(ujp03p01s1Activity.this, getTextActivity.class);
        ba.putExtra("DATA", nvl(v_data1[idx].sv_rem));
        startActivityForResult(ba, REQUEST_REM);
    }

    // 청구수 계산기(calcpadtextActivity)
    // IN_TXT=비고, IN_NUM=청구수
    private void open_qty_pad(int idx) {
		if (li_popup != 0) return;
		if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return;
		// 확정된 차수 / 출고등록(지급수)된 행은 청구수를 고칠 수 없다.
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 차수는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		if (is_out_locked(idx)) {
			Toast.makeText(this, "지급수가 등록된 행은 청구수를 고칠 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
        // The row index is kept in ii_qty_row, because the pad returns only numbers and text and
        // set_qty_from_pad needs to know which row they belong to.
        ii_qty_row = idx;
        li_popup = 1;
        Intent ba = new Intent(ujp03p01s1Activity.this, calcpadtextActivity.class);
        ba.putExtra("IN_TXT", nvl(v_data1[idx].sv_rem));     // 초기 비고
        ba.putExtra("IN_NUM", nvl(v_data1[idx].sv_su));      // 초기 청구수
        startActivityForResult(ba, REQUEST_QTY);
    }

    // 계산기 입력 회수 → data1 값 갱신 (sv_su=비거나 0이면 빈값, sv_rem=비고) 후 화면만 변경
    // 확정/출고등록된 행이면 적용 안 함
    private void set_qty_from_pad(String ls_num, String ls_rem) {
        // Zero and blank both store "". For example, a pad result of "0.0" leaves sv_su empty,
        // while "12" is stored as is. The remark is always overwritten with the pad's text, even
        // when empty.
        int li_idx = ii_qty_row;
        if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null) return;
        if (ib_confirmed || is_out_locked(li_idx)) return;
        if (nvl(ls_num).equals("") || toFloat(ls_num) == 0) v_data1[li_idx].sv_su = ""; else v_data1[li_idx].sv_su = nvl(ls_num);
        v_data1[li_idx].sv_rem = nvl(ls_rem);
        viewlist_data1();
    }


    // 소모품추가 팝업 (codef2sqlActivity, UJ22) — 확정 후에는 추가 차단
    private void open_prod_popup() {
		if (li_popup != 0) return;
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 청구에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		li_popup = 1;
		Intent inf2 = new Intent(ujp03p01s1Activity.this, codef2sqlActivity.class);
		inf2.putExtra("sql_code", "UJ22");
		inf2.putExtra("cd_type", "%");
		inf2.putExtra("cd_lname", "%");
		startActivityForResult(inf2, REQUEST_PROD);
	}


    // 해당 조회행이 출고등록(지급수 != 0)된 행인가 — 청구수/비고 수정 차단 판정
    private boolean is_out_locked(int idx) {
        // Rows out of range are treated as unlocked. An issued count of "", "0", "0.0" or
        // non-numeric text leaves the row editable, while "3" locks it.
        if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return false;
        String ls_out = nvl(v_data1[idx].sv_out_su);
        if (ls_out.equals("")) return false;
        return toFloat(ls_out) != 0;
    }

    // 소모품 추가: codef2sql 선택 결과(cd_code=sv_prod)를 목록 끝에 1행 추가.
    // 중복판정 = sv_prod 대소문자 무시 비교. 중복이면 해당 행 선택 + 안내.
    private void add_prod(String la_prod, String la_name) {
        // An empty code returns before the confirmation check, so a cancelled-looking result does
        // nothing.
        dsappclass ds = new dsappclass();
        if (nvl(la_prod).equals("")) return;
        // 확정 후 추가 차단
        if (ib_confirmed) {
            Toast.makeText(this, "확정된 차수에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);

        // 중복 체크 — 이미 목록에 있는 소모품은 새로 추가하지 않고 선택만
        for (int i = 0; i < ii_cnt; i++) {
            // Codes are compared case-insensitively, so "ab12" and "AB12" count as the same item.
            // The existing row is scrolled to instead of adding a second one.
            if (nvl(v_data1[i].sv_prod).equalsIgnoreCase(la_prod)) {
                lv.setSelection(i);
                Toast.makeText(this, "이미 목록에 있습니다. (" + la_prod + ")", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Stops one slot below capacity, so at most 2999 rows are ever added this way.
        if (ii_cnt >= v_data1_arry - 1) {
            ds.play_1();
            Toast.makeText(this, "목록이 가득 찼습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new row has an empty sequence and an empty original quantity. json_mk therefore sends
        // it only after a nonzero quantity is entered, and the server receives it with the current
        // round.
        if (v_data1[ii_cnt] == null) v_data1[ii_cnt] = new data1();
        v_data1[ii_cnt].sv_seq  = "";                 // 신규
        v_data1[ii_cnt].sv_cha  = nvl(is_cha);
        v_data1[ii_cnt].sv_prod = la_prod;
        v_data1[ii_cnt].cd_name = nvl(la_name);       // 제품명 (선택 팝업의 cd_lname)
        v_data1[ii_cnt].sv_unit = "";
        v_data1[ii_cnt].sv_out_su = "";               // 지급수 (조회로만 채움)
        v_data1[ii_cnt].sv_rem = "";                  // 소모비고
        v_data1[ii_cnt].sv_su   = "";                 // 청구수
        v_data1[ii_cnt].sv_org_su = "";               // 청구수 원값 (신규는 빈값)
        v_data1[ii_cnt].sv_csu = "";
        // The count is raised only after every field is set, so the adapter never draws a
        // half-filled row.
        ii_cnt++;

        viewlist_data1();                // 표시만 변경
        lv.setSelection(ii_cnt - 1);     // 방금 추가한 행 보이게
        ds.play_2();
        Toast.makeText(this, "추가되었습니다. 수량을 입력하십시오. (" + la_prod + ")", Toast.LENGTH_SHORT).show();
    }


    // 시작일로부터 +PERIOD_DAYS 로 종료일 계산
    private void set_period(String la_date) {
        // Overwrites both bounds and the six picker fields. Callers still need updateDisplay_2 to
        // show the new values.
        is_fdate = nvl(la_date);
        is_tdate = addDays(is_fdate, PERIOD_DAYS);
        set_period_ymd();
    }
    private void set_period_ymd() {
        fYear  = Integer.parseInt(is_fdate.substring(0, 4));
        fMonth = Integer.parseInt(is_fdate.substring(4, 6));
        fDay   = Integer.parseInt(is_fdate.substring(6, 8));
        tYear  = Integer.parseInt(is_tdate.substring(0, 4));
        tMonth = Integer.parseInt(is_tdate.substring(4, 6));
        tDay   = Integer.parseInt(is_tdate.substring(6, 8));
    }
    // yyyyMMdd 에 일수 가감 (실패 시 원값)
    private String addDays(String la_date, int li_days) {
        try {
            // Calendar months are zero-based, hence the -1. Only the date part is formatted, so
            // the current time of day that getInstance carries does not matter. Any parse error
            // returns the input unchanged.
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(la_date.substring(0, 4)),
                  Integer.parseInt(la_date.substring(4, 6)) - 1,
                  Integer.parseInt(la_date.substring(6, 8)));
            c.add(Calendar.DATE, li_days);
            return mdateFormat.format(c.getTime());
        } catch (Exception e) {
            return la_date;
        }
    }

    // [조회] — 표시된 일자/기간을 읽어 조회한다. 일자가 바뀌면 차수는 초기화.
    private void action_retrieve() {
        // The date is read back from the display text, not from msYear and the related fields. The
        // round is cleared only when the date really changed, so retrieving the same date again
        // keeps the current round.
        String ls_new_date = dateToStr(msDatedisplay.getText().toString());
        if (!nvl(ls_new_date).equals(nvl(ls_date))) is_cha = "";
        ls_date = ls_new_date;
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        // Works because dateToStr yields fixed-width digits. A reversed range stops here with a
        // toast and no server call.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        retrieve_data1();
    }


    // 조회된 소모품 목록에서 바코드/소모품ID/소모품명으로 1건 검색
    private void action_find() {
        final EditText t_cbar = (EditText) findViewById(R.id.cbar);
        String ls_key = t_cbar.getText().toString().trim();
        // The field is cleared before the search, so each scan starts from an empty input whether
        // or not it matches.
        t_cbar.setText("");                                          // ENTER 시는 값 지움
        if (ls_key.equals("")) return;

        // Three passes in priority order, each taking the first match in list order. With key
        // "AB", an exact code "AB" wins over a code "AB7" that comes earlier, and a code prefix
        // wins over a name that merely contains "AB".
        String ls_upper = ls_key.toUpperCase();
        int li_hit = -1;
        for (int i = 0; i < ii_cnt; i++) {                           // 1) 소모품ID 정확일치
            if (nvl(v_data1[i].sv_prod).toUpperCase().equals(ls_upper)) { li_hit = i; break; }
        }
        if (li_hit < 0) {                                            // 2) 소모품ID 앞자리 일치
            for (int i = 0; i < ii_cnt; i++) {
                if (nvl(v_data1[i].sv_prod).toUpperCase().startsWith(ls_upper)) { li_hit = i; break; }
            }
        }
        if (li_hit < 0) {                                            // 3) 소모품명 부분일치
            for (int i = 0; i < ii_cnt; i++) {
                if (nvl(v_data1[i].cd_name).toUpperCase().indexOf(ls_upper) >= 0) { li_hit = i; break; }
            }
        }

        if (li_hit < 0) {
            dsappclass ds = new dsappclass();
            ds.play_1();
            Toast.makeText(this, "목록에 없는 품번입니다. [품목추가] 로 넣으십시오. (" + ls_key + ")", Toast.LENGTH_LONG).show();
            return;
        }
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setSelection(li_hit);
        Toast.makeText(this, nvl(v_data1[li_hit].cd_name), Toast.LENGTH_SHORT).show();
    }


    // 조회 (UJ21 : 구분, 일자, 소모자, 차수)
    public void retrieve_data1() { get_data1(); }

    private void get_data1() {

        this.gs_database = "unic";
        final String Url = "anda/anda_xml.asp";

        // The query passes the request type, date, person and normalised round as numbered
        // arguments. An empty round is sent as an empty argument.
        final String l_url = dsancappv12.gs_aurl + "/" + Url
            + "?utest1=" + dsancappv12.gS_en_user
            + "&utest3=" + dsancappv12.gS_en_ckey
            + "&at_type=" + "UJ21"
            + "&arg_num_001=" + nvl(is_type)
            + "&arg_num_002=" + nvl(ls_date)
            + "&arg_num_003=" + nvl(is_sabun)
            + "&arg_num_004=" + normInt(is_cha);

        dsbg.web(ujp03p01s1Activity.this, "조회중...", l_url,
            new dsbg.OnResult() {
                @Override public void done(String retr) {
                    // The requested round is captured when the response arrives, before parsing,
                    // from is_cha's value at that moment. The mismatch flag is reset so only this
                    // response can raise the warning.
                    is_cha_req = normInt(is_cha);
                    ib_cha_mismatch = false;
                    get_data1_result(retr, l_url);
                    viewlist_data1();
                    if (ib_cha_mismatch) {
                        Toast.makeText(getApplicationContext(), is_cha_req
                            + "차를 요청했는데 서버가 다른 차수를 돌려줬습니다.\n서버에 SOMOMAT_CHA.sql (UJ21) 이 적용됐는지 확인하십시오.",
                            Toast.LENGTH_LONG).show();
                    }
                }
            });
    }


    private int get_data1_result(String retr, String l_url) {

        // Every slot is replaced with a fresh row before parsing, so nothing from the previous
        // list survives a failed or partial response.
        init_data1();
        ii_cnt = 0;
        dsappclass ds = new dsappclass();

        int li_ok = get_xml_data1(retr);

        // The diagnostic dialog appears both on a parse failure and on a successful but empty
        // result. The response text is cut to 700 characters for it.
        if (li_ok != 1 || ii_cnt == 0) {
            String ls_res = nvl(retr);
            if (ls_res.length() > 700) ls_res = ls_res.substring(0, 700) + " ...";
            android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(this);
            ab.setTitle("조회진단  파싱=" + li_ok + " / " + ii_cnt + "건");
            ab.setMessage("[URL]\n" + l_url + "\n\n[응답]\n" + (ls_res.equals("") ? "(응답 없음)" : ls_res));
            ab.setPositiveButton("닫기", null);
            ab.show();
        }

        if (li_ok == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 0;
        }
    }

	private void init_data1() {
		// Creates a new object in every slot. Code that only checks v_data1[i] for null therefore
		// always finds a row, even beyond ii_cnt.
		for (int im = 0; im < v_data1_arry; im++) v_data1[im] = new data1();
	}

	// 요소의 태그값 (실패 시 빈값)
	private String xv(dsappclass ds, Element el, String tag) {
		// Any exception from the tag lookup becomes "", so one bad element does not abort the
		// whole parse.
		try {
			return nvl(ds.get_xml_data(el, tag));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns 1 when the XML parses, even with zero rows, and 0 for empty input, a "fail" result
	 * element or a parser error. Rows are written in place into v_data1 and ii_cnt is set at the
	 * end.
	 */
	public int get_xml_data1(String xmlStr) {

        dsappclass ds = new dsappclass();
        if (xmlStr != null && !xmlStr.equals("")) {
            try {
                int order_i = 0;

                DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder t_db;
                t_db = t_dbf.newDocumentBuilder();
                InputSource t_is = new InputSource();
                t_is.setCharacterStream(new StringReader(xmlStr));

                try {
                    Document t_doc = t_db.parse(t_is);
                    NodeList t_nodes = t_doc.getElementsByTagName("items");
                    NodeList t_res = t_doc.getElementsByTagName("result");
                    if (t_res != null && t_res.getLength() > 0) {
                        Element t_reselement = (Element) t_res.item(0);
                        String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                        // A result element with text "fail" rejects the whole response before any
                        // rows are read.
                        if (t_value_result != null && t_value_result.equals("fail")) return 0;
                    }
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len && order_i < v_data1_arry; i++) {
                        Element t_element = (Element) t_nodes.item(i);
                        v_data1[order_i].sv_seq = xv(ds, t_element, "sv_seq");
                        v_data1[order_i].sv_prod = xv(ds, t_element, "sv_prod");
                        v_data1[order_i].cd_name = xv(ds, t_element, "cd_name");
                        v_data1[order_i].sv_unit = xv(ds, t_element, "sv_unit");
                        v_data1[order_i].sv_out_su = xv(ds, t_element, "sv_out_su");
                        // The slot index does not advance, so the next element overwrites this
                        // slot. Valid rows stay contiguous from index 0.
                        if (v_data1[order_i].sv_prod.equals("")) continue;  // 무효행(품번없음) skip (order_i 미전진)
                        // 요청한 차수와 다른 차수가 오면 is_cha 를 덮어쓰지 않고 불일치로 표시한다.
                        v_data1[order_i].sv_cha = normInt(xv(ds, t_element, "sv_cha"));
                        // A round in the response replaces is_cha only when no numeric round was
                        // requested or it equals the request. For example, a request for "2" with
                        // rows carrying "3" keeps is_cha at 2 and raises the warning.
                        if (!nvl(v_data1[order_i].sv_cha).equals("")) {
                            if (nvl(is_cha_req).matches("[0-9]+") && !is_cha_req.equals(v_data1[order_i].sv_cha)) {
                                ib_cha_mismatch = true;        // is_cha 기입 보류 (불일치)
                            } else {
                                is_cha = v_data1[order_i].sv_cha;   // 응답 차수로 갱신
                            }
                        }
                        v_data1[order_i].sv_csu = xv(ds, t_element, "sv_csu");    // ''=미확정 / 값=확정
                        String ls_su = xv(ds, t_element, "sv_su");
                        v_data1[order_i].sv_org_su = ls_su;    // 원값 보존 (저장 대상 판정용)
                        v_data1[order_i].sv_rem = xv(ds, t_element, "sv_rem");    // 소모비고
                        // The raw value is kept in sv_org_su, while the editable value treats zero
                        // as blank. A server "0" therefore shows an empty cell yet still counts as
                        // unchanged in ask_confirm.
                        if (ls_su.equals("") || toFloat(ls_su) == 0) v_data1[order_i].sv_su = ""; else v_data1[order_i].sv_su = ls_su; // 0→빈값, 값=청구수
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
        } else {
            return 0;
        }
    }

    // 최신 data1을 adapter에 반영
    public void viewlist_data1() {
        // The lock state is computed first so that getView, which reads ib_confirmed, draws every
        // row with the current lock.
        set_confirm_state();             // 확정 상태 갱신 (저장/확정 버튼 활성)
        if (adapter != null) adapter.notifyDataSetChanged();
        calc_total();
        if (ii_cnt == 0) {
            Toast.makeText(getApplicationContext(), "조회된 자재가 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }


    // 확정 여부(sv_csu)를 데이터에서 산출 → 저장/확정 버튼 활성화 토글.
    private void set_confirm_state() {
        // Any single row with a non-empty sv_csu marks the whole round as confirmed. With no rows
        // the round counts as unconfirmed but Confirm stays disabled.
        ib_confirmed = false;
        for (int i = 0; i < ii_cnt; i++) {
            if (!nvl(v_data1[i].sv_csu).equals("")) { ib_confirmed = true; break; }
        }
        if (mbSave != null) mbSave.setEnabled(!ib_confirmed);
        if (mbConfirm != null) {
            mbConfirm.setEnabled(!ib_confirmed && ii_cnt > 0);
            mbConfirm.setText(ib_confirmed ? "확정됨" : "확정");
        }
    }

	// 헤드 합계 (입력 건수 / 청구수 합계)
	private TextView mtTotdisplay;
	public void calc_total() {
		// Counts only rows whose quantity parses to nonzero. For example, quantities "1,200", ""
		// and "2.5" give 2 rows and a total of 1202.5, because commas are stripped by toFloat.
		int li_cnt = 0;
		float lf_tot = 0;
		for (int i = 0; i < ii_cnt; i++) {
			String ls_su = nvl(v_data1[i].sv_su);
			if (ls_su.equals("")) continue;
			float lf = toFloat(ls_su);
			if (lf != 0) {
				li_cnt++;
				lf_tot += lf;
			}
		}
		if (mtTotdisplay != null) {
			String ls_tot = "입력 " + String.valueOf(li_cnt) + " 건 / 합계 " + fmt(lf_tot);
			// The round prefix appears only when is_cha is all digits, so an empty or unresolved
			// round shows just the counts.
			if (nvl(is_cha).matches("[0-9]+")) ls_tot = is_cha + "차 / " + ls_tot;
			if (ib_confirmed) ls_tot = "[확정] " + ls_tot;
			mtTotdisplay.setText(ls_tot);
		}
	}

	// 저장 (Anda_json_MANU.asp, UJ25) — 확정된 자료는 저장 불가
	private int action_save() {
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		// json_mk must run before the count check below, because it is the only place that sets
		// ii_send_cnt.
		String lXml = json_mk();

		if (ii_send_cnt == 0) {
			Toast.makeText(this, "저장할 소모량이 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		if (lXml != null && !lXml.equals("")) {
			gs_database = "unic";
			final String Url =    "anda/Anda_json_MANU.asp";
			String ls_Parm  = "";
			// The pm_key parameter is sent empty. The rows travel in the JSON body.
			final String l_url = dsancappv12.gs_aurl + "/" + Url
				+ "?utest1=" + dsancappv12.gS_en_user
				+ "&utest3=" + dsancappv12.gS_en_ckey
				+ "&pm_key=" + ls_Parm;

			dsbg.json(ujp03p01s1Activity.this, "저장중...", l_url, lXml,
				new dsbg.OnResult() {
					@Override public void done(String ls_seq) {
						// Only a successful reply reloads the list. On failure the user's unsaved
						// edits stay on screen.
						if (action_save_result(ls_seq, l_url) == 1) {
							retrieve_data1();   // 저장 성공 시에만 재조회
						}
					}
				});
			return 1;
		} else {
			Toast.makeText(this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}
	}


	// 저장 응답 처리: 숫자이고 0이 아니면 성공
	private int action_save_result(String ls_seq, String l_url) {
		dsappclass ds = new dsappclass();

		String ls_err = "";
		// A non-empty web error recorded in dsancappv12.ds_web_err takes precedence over the reply
		// body. A Throwable while reading it is treated as no error.
		try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable th) { ls_err = ""; }
		if (!ls_err.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
			return 0;
		}

		// Success needs an all-digit reply that is not all zeros. For example, "7" succeeds, "0"
		// and "000" fail as nothing saved, and any text such as an error message fails and is
		// shown, cut to 300 characters.
		String ls_ret = nvl(ls_seq).trim();
		if (ls_ret.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : 서버 응답이 비어 있습니다.\n" + cut(l_url, 200), Toast.LENGTH_LONG).show();
			return 0;
		} else if (!ls_ret.matches("[0-9]+")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : " + cut(ls_ret, 300), Toast.LENGTH_LONG).show();
			return 0;
		} else if (ls_ret.matches("0+")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : 저장된 자료가 없습니다. (확정된 차수일 수 있습니다)", Toast.LENGTH_LONG).show();
			return 0;
		}

		ds.play_2();
		Toast.makeText(this, is_cha + "차 " + ii_send_cnt + "건이 저장되었습니다.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK, new Intent());
		return 1;
	}


	// 확정 — 조회된 차수 일괄 확정. 미저장 입력이 없고 저장된 소모량이 있어야 한다.
    private void ask_confirm() {
		// Confirmation is allowed only when nothing is pending. Any row whose edited quantity
		// differs numerically from the server value blocks it, and at least one row must carry a
		// saved nonzero quantity.
		if (li_popup != 0) return;
        if (ib_confirmed) {
            Toast.makeText(this, "이미 확정된 자료입니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ii_cnt == 0) {
            Toast.makeText(this, "조회된 자재가 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        int li_dirty = 0;     // 미저장 수정행
        int li_su = 0;        // 저장된 소모량 행
        for (int i = 0; i < ii_cnt; i++) {
            String ls_su = nvl(v_data1[i].sv_su);
            String ls_org = nvl(v_data1[i].sv_org_su);
            // Numeric comparison makes "" and "0" equal. For example, edited "5" against server ""
            // counts as dirty, while "" against "0" does not.
            if (toFloat(ls_su) != toFloat(ls_org)) li_dirty++;
            if (toFloat(ls_org) != 0) li_su++;
        }
        if (li_dirty > 0) {
            Toast.makeText(this, "저장하지 않은 입력이 " + li_dirty + "건 있습니다. 먼저 저장하십시오.", Toast.LENGTH_LONG).show();
            return;
        }
        if (li_su == 0) {
            Toast.makeText(this, "저장된 소모량이 없어 확정할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The round must already be a number, which normally comes from a prior save and retrieve.
        // Without it UJ27 would have no round to target.
        if (!nvl(is_cha).matches("[0-9]+")) {
            Toast.makeText(this, "차수가 정해지지 않았습니다. 먼저 저장하십시오.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog shows the count of rows with saved quantities, taken before the user
        // confirms.
        final int li_target = li_su;
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(this);
        ab.setTitle("확정");
        ab.setMessage(fmtDate(ls_date) + "  " + nvl(is_sabun_nm) + "  " + is_cha + "차\n"
            + li_target + " 건을 확정합니다.\n확정 후에는 수정할 수 없습니다.");
        ab.setPositiveButton("확정", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
				// Raised only around the send call itself. The flag is lowered when action_confirm
				// returns.
				li_popup = 1;          // 확정 전송 중 이중 진입 차단
                action_confirm();
                li_popup = 0;
            }
        });
        ab.setNegativeButton("취소", null);
        ab.show();
    }


    // 확정 전송 (Anda_json_MANU.asp, UJ27)
    private int action_confirm() {
        String lXml = confirm_json_mk();
        if (lXml != null && !lXml.equals("")) {
            gs_database = "unic";
            final String Url = "anda/Anda_json_MANU.asp";
            final String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&pm_key=";
            dsbg.json(ujp03p01s1Activity.this, "확정중...", l_url, lXml,
                new dsbg.OnResult() {
                    @Override public void done(String ls_seq) {
                        action_confirm_result(ls_seq, l_url);
                        // The list is reloaded after every confirm reply, failed or not, so the
                        // buttons reflect the server's actual confirmation state.
                        retrieve_data1();   // 확정 후 재조회 (성공/실패 공통)
                    }
                });
            return 1;
        } else {
            Toast.makeText(this, "확정자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
    }


    // 확정 응답 처리 (저장 action_save_result 대칭)
    private int action_confirm_result(String ls_seq, String l_url) {
        dsappclass ds = new dsappclass();
        String ls_err = "";
        try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable th) { ls_err = ""; }
        if (!ls_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "확정 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
            return 0;
        }
        String ls_ret = nvl(ls_seq).trim();
        if (ls_ret.equals("")) {
            ds.play_1();
            Toast.makeText(this, "확정 실패 : 서버 응답이 비어 있습니다.", Toast.LENGTH_LONG).show();
            return 0;
        } else if (!ls_ret.matches("[0-9]+")) {
            ds.play_1();
            Toast.makeText(this, "확정 실패 : " + cut(ls_ret, 300), Toast.LENGTH_LONG).show();
            return 0;
        } else if (ls_ret.matches("0+")) {
            // 대상 0건
            ds.play_1();
            Toast.makeText(this, "확정 실패 : 대상 자료가 없습니다.", Toast.LENGTH_LONG).show();
            return 0;
        }
        ds.play_2();
        Toast.makeText(this, "확정되었습니다.", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        return 1;
    }


    // 확정 전송 json 생성 (UJ27: AG_SET/SV_TYPE/SV_DATE/SV_SABUN/SV_CHA/CFM_SABUN/CFM_DATE/SV_CUST)
    // 확정일자(CFM_DATE) = 전송 시점 로컬 일자
    private String confirm_json_mk() {
        // Builds one argument row for the whole round, not one per item. CFM_DATE comes from the
        // device clock in yyyyMMdd form.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        Date date = new Date();
        String ls_now = mdateFormat.format(date);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AG_SET",    "1");
            jsonObject.put("SV_TYPE",   nvl(is_type));
            jsonObject.put("SV_DATE",   nvl(ls_date));
            jsonObject.put("SV_SABUN",  nvl(is_sabun));
            jsonObject.put("SV_CHA",    nvl(is_cha));
            jsonObject.put("CFM_SABUN", nvl(dsancappv12.gS_user));
            jsonObject.put("CFM_DATE",  ls_now);
            jsonObject.put("SV_CUST",   "00000000");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        jsonArray.put(jsonObject);

        try {
            json.put("QueryCD",  "UJ27");
            json.put("Sabun",    dsancappv12.gS_en_user);
            json.put("Column",   "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,CFM_SABUN,CFM_DATE,SV_CUST");
            json.put("Argment",  jsonArray);
            // The same array is placed under both Argment and v_data. Column lists the field names
            // in the order they are put.
            json.put("v_data",   jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }


	// 저장 json 생성 (UJ25) — 보낼 행만 빌드하고 건수를 ii_send_cnt 에 남긴다.
	//   청구수가 비었으나 저장된 값이 있던 행은 '0' 으로 보내 지운다.
	//   청구수 0 + 원값 없음, 품번 없음, 출고등록된 행은 제외.
	private String json_mk() {
		// Every row with a nonzero quantity is sent, changed or not, along with rows cleared from
		// a nonzero saved value. All rows share one RGST_DT stamp taken here.
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		Date date = new Date();
		is_rgst_dt = mtimeFormat.format(date);

		ii_send_cnt = 0;
		for (int i = 0; i < ii_cnt; i++) {
			String ls_su = nvl(v_data1[i].sv_su);
            String ls_org = nvl(v_data1[i].sv_org_su);
            // A cleared cell whose server value was nonzero becomes "0" so the server removes it.
            // For example, server "4" and cell "" sends "0", while server "" and cell "" is
            // skipped.
            if (ls_su.equals("")) {
				if (ls_org.equals("") || toFloat(ls_org) == 0) continue;  // 미변동 빈값 skip
                ls_su = "0";                                  // 저장된 값 지움 → '0' 전송
            }
			// This catches an explicit zero typed where nothing was saved. It mainly covers values
			// not normalised by set_qty_from_pad.
			if (toFloat(ls_su) == 0.0f && (ls_org.equals("") || toFloat(ls_org) == 0.0f)) continue;  // 0 + 원값 없음 skip
			if (nvl(v_data1[i].sv_prod).equals("")) continue;         // 무효행(품번없음) skip
            // Issued rows are left out even if their cell somehow changed, matching the lock that
            // getView and the popups apply.
            if (is_out_locked(i)) continue;                 // 출고등록된 행은 청구수 수정 차단

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AG_SET", "1");
                jsonObject.put("SV_TYPE", nvl(is_type));
                jsonObject.put("SV_DATE", nvl(ls_date));
                jsonObject.put("SV_SABUN", nvl(is_sabun));
                jsonObject.put("SV_CHA", nvl(is_cha));
                jsonObject.put("SV_SEQ", nvl(v_data1[i].sv_seq));
                jsonObject.put("SV_PROD", nvl(v_data1[i].sv_prod));
                jsonObject.put("SV_CUST", "00000000");
				jsonObject.put("SV_SU", ls_su);                 // 청구수
                jsonObject.put("SV_REM", nvl(v_data1[i].sv_rem));    // 소모비고
                jsonObject.put("RGST_USERID", nvl(dsancappv12.gS_user));
                jsonObject.put("RGST_DT", nvl(is_rgst_dt));

            } catch (JSONException e) {
                e.printStackTrace();
                // A row whose JSON put fails is skipped and not counted in ii_send_cnt.
                continue;    // 건별 실패는 건너뛰고 계속
            }
            jsonArray.put(jsonObject);
            ii_send_cnt++;
        }

        // Returns "" when no row qualifies. action_save reads ii_send_cnt first, so this empty
        // result produces the "nothing entered" message.
        if (ii_send_cnt == 0) return "";

        try {
            json.put("QueryCD", "UJ25");
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,SV_SEQ,SV_PROD,SV_CUST,SV_SU,SV_REM,RGST_USERID,RGST_DT");
            json.put("Argment", jsonArray);
            json.put("v_data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();    //Convert JSONObject to JSONString
    }


	// 조회 행
	class data1 {
        /**
         * Every field starts null and is read through nvl elsewhere, so null and "" behave the
         * same for all row logic.
         */
        String sv_seq = null;
        String sv_cha = null;
        String sv_prod = null;
        String cd_name = null;
        String sv_unit = null;        // 단위
        String sv_out_su = null;      // 지급수
        String sv_su = null;          // 청구수 (입력 대상, 저장 json SV_SU)
        String sv_org_su = null;      // 청구수 원값 (저장 대상/미저장 판정용)
        String sv_csu = null;         // 확정수 (빈값 = 미확정)
        String sv_rem = null;         // 소모비고
    }

    // ── 어댑터: 조회행 + 청구수 계산기/비고 팝업 클릭 입력 ──
    //   - 행 클릭   → 비고 확인/수정 팝업
    //   - 청구수 클릭 → 계산기 팝업 (calcpadtextActivity)
    //   - 지급수는 표시 전용
    private class ViewHolder {
        /**
         * One holder per inflated row view. Its listeners are created once and read pos when
         * clicked.
         */
        TextView tv_prod, tv_name;
        TextView tv_out, tv_su;
        int pos = -1;   // 현재 표시 중인 v_data1[] 위치 (뷰 재사용 대비)
    }
    /**
     * Reads v_data1 and ii_cnt directly, keeping no copy, so notifyDataSetChanged is enough to
     * show any change to the array.
     */
    class matAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        matAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }
        @Override public int getCount() { return ii_cnt; }
        @Override public Object getItem(int position) { return v_data1[position]; }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Listeners are attached only when a view is first inflated. A recycled view keeps
            // them, and only holder.pos changes.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ujp03p01s1_row, parent, false);
                holder = new ViewHolder();
                holder.tv_prod  = (TextView) convertView.findViewById(R.id.f_prod);
                holder.tv_name  = (TextView) convertView.findViewById(R.id.f_name);
                holder.tv_out   = (TextView) convertView.findViewById(R.id.f_out);
                holder.tv_su    = (TextView) convertView.findViewById(R.id.f_su);
                // 청구수 클릭 → 계산기 팝업
                final ViewHolder vh = holder;
                holder.tv_su.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) { open_qty_pad(vh.pos); }
                });
                // 행 클릭 → 비고 팝업
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) { show_rem(vh.pos); }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Updating pos on every bind makes a recycled view's listeners act on the row it now
            // shows, not the one it was created for.
            holder.pos = position;
            holder.tv_prod.setText(nvl(v_data1[position].sv_prod));
            // 비고가 있으면 품번을 붉게 표시
            holder.tv_prod.setTextColor(nvl(v_data1[position].sv_rem).equals("") ? Color.BLACK : 0xFFD32F2F);

            // 품명 아래 줄에 비고 표시
            String ls_nm = nvl(v_data1[position].cd_name);
            // The remark is appended on a second line of the name cell, prefixed with a dot
            // marker, only when it is non-empty.
            if (!nvl(v_data1[position].sv_rem).equals("")) ls_nm += "\n· " + nvl(v_data1[position].sv_rem);
            holder.tv_name.setText(ls_nm);

			holder.tv_out.setText(nvl(v_data1[position].sv_out_su));      // 지급수 (읽기전용)
			holder.tv_su.setText(nvl(v_data1[position].sv_su));           // 청구수 (클릭→수정)

			// 확정된 차수 / 출고등록(지급수 != 0)된 행은 수정할 수 없다.
			boolean lb_lock = ib_confirmed || is_out_locked(position);
			holder.tv_su.setClickable(!lb_lock);
			holder.tv_su.setTextColor(lb_lock ? 0xFF9E9E9E : Color.BLACK);

			return convertView;
		}
	}


    // ── 날짜 피커 ──

    private void updateDisplay_2(int id) {
        // Month and day are written without zero padding. dateToStr reverses this when the text is
        // read back.
        switch (id) {
            case DLG_DATE:
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
                break;
            case DLG_FDATE:
                mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
                break;
            case DLG_TDATE:
                mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
					// The picker's month is zero-based, hence the +1. The period is then rebuilt
					// from the new date and a retrieve follows, where action_retrieve clears the
					// round if the date changed.
					msYear = year;
					msMonth = monthOfYear + 1;
					msDay = dayOfMonth;
                    updateDisplay_2(DLG_DATE);
                    // 일자를 바꾸면 기간도 선택일 기준 기본 기간으로 다시 잡는다.
                    set_period(dateToStr(msDatedisplay.getText().toString()));
                    updateDisplay_2(DLG_FDATE);
                    updateDisplay_2(DLG_TDATE);
                    action_retrieve();
                }
            };

    // 조회기간 시작일 변경 → 조회
	private DatePickerDialog.OnDateSetListener mFDateSetListner =
			new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					// Changing only a bound keeps ls_date. The retrieve validates the range and
					// shows a toast if the bounds are reversed.
					fYear = year;
					fMonth = monthOfYear + 1;
					fDay = dayOfMonth;
					updateDisplay_2(DLG_FDATE);
					action_retrieve();
				}
			};

    // 조회기간 종료일 변경 → 조회
    private DatePickerDialog.OnDateSetListener mTDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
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
                // Each picker starts from its own stored fields with the month converted back to
                // zero-based. Unknown ids fall back to the main date picker.
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth - 1, tDay);
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);    // 폴백도 DLG_DATE
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // showDialog reuses the dialog built the first time. This pushes the current field values
        // into it, so a reopened picker shows any date changed since.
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

    // yyyy-M-d / yyyy-MM-dd → yyyyMMdd (구분자 제거 + 두 자리 패딩)
    public String dateToStr(String la_date) {
        // Missing dashes leave the text as is, minus dashes. Otherwise a 3-digit year and
        // single-digit month or day get one leading zero, so "5" becomes "05". Longer or empty
        // parts are not padded.
        if (la_date == null) return "";
        String[] ls_arr = la_date.split("-");
        if (ls_arr.length < 3) return la_date.replaceAll("-", "");
        String ls_yyyy = ls_arr[0].length() == 3 ? "0" + ls_arr[0] : ls_arr[0];
        String ls_mm = ls_arr[1].length() == 1 ? "0" + ls_arr[1] : ls_arr[1];
        String ls_dd = ls_arr[2].length() == 1 ? "0" + ls_arr[2] : ls_arr[2];
        return ls_yyyy + ls_mm + ls_dd;
    }

    // yyyyMMdd → yyyy-MM-dd (8자리가 아니면 그대로)
    private String fmtDate(String s) {
        // Inserts dashes only for 8-character input. Anything else, including "", is returned
        // trimmed but unchanged.
        String s1 = nvl(s);
        if (s1.length() != 8) return s1;
        return s1.substring(0, 4) + "-" + s1.substring(4, 6) + "-" + s1.substring(6, 8);
    }


    // ── 공용 유틸 ──

    // 차수 정규화: 숫자면 정수 표기("01"→"1"), 아니면 그대로
    private String normInt(String s) {
        // All-digit text loses leading zeros, so "007" gives "7". A digit string too long for an
        // int fails to parse and is returned unchanged, and any other text is returned trimmed.
        String r = nvl(s).trim();
        if (r.matches("[0-9]+")) {
            try { return String.valueOf(Integer.parseInt(r)); } catch (Throwable th) { return r; }
        }
        return r;
    }

    /**
     * Text longer than len keeps its first len characters plus "...". For example, cut of a
     * 305-character reply to 300 shows 300 characters then the dots.
     */
    private String cut(String s, int len) {
        String s1 = nvl(s);
        return (s1.length() <= len) ? s1 : s1.substring(0, len) + "...";
    }

    // 청구 구분 표기 (is_type 기반)
    private String type_name() {
        return nvl(is_type).equals("0012") ? "ujp02p02 " : "자재소모";
    }

    /**
     * Trims as well as replacing null, so values with only spaces count as empty in every check.
     */
    private String nvl(String s) {
        return (s == null) ? "" : s.trim();
    }

    /**
     * Commas are removed before parsing, so "1,500" gives 1500. Null, blank, a lone "." or "-",
     * and unparsable text all give 0, which the zero-means-empty rules rely on.
     */
    private float toFloat(String s) {
        if (s == null) return 0f;
        String s1 = s.trim().replaceAll(",", "");
        if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0f;
        try {
            return Float.parseFloat(s1);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    // 표시용: 정수값은 소수점 없이
    private String fmt(float f) {
        // Whole values print without a decimal part, so 4.0 gives "4" while 2.5 stays "2.5".
        return (f == (long) f) ? String.valueOf((long) f) : String.valueOf(f);
    }

}
