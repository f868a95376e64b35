/*
 * Lets a user review and edit one worker's material request for a base date and period, then save,
 * confirm, and choose the issuing warehouse against a server. retrieve_data1 drives the main path:
 * get_data1 fetches XML synchronously and fills the fixed v_data1 array, whose first ii_cnt slots
 * are the live rows. viewlist_data1 then works out the confirmed state, refreshes the adapter and
 * totals, and load_wh fetches warehouse state asynchronously through dsbg. Edits happen in popups
 * started for a result, and li_popup keeps a second popup from opening until onActivityResult
 * clears it. Save sends U030 rows built by json_mk; confirm checks for unsaved and unreceived
 * rows, sends U038, and always retrieves again afterwards.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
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

public class ycbarp07s1Activity extends AppCompatActivity {


    // 요청 유형 코드 (sv_type)
    private static final String TYPE_SOMO   = "0001";   // 자재소모 요청
    private static final String TYPE_UJP02  = "0002";   // ujp02p02
    private static final String QUERY_RETRIEVE = "U029"; // 조회
    private static final String QUERY_SAVE     = "U030"; // 저장
    private static final String QUERY_CONFIRM  = "U038"; // 확정
    private static final String QUERY_WH_GET   = "UJ30"; // 출고창고 조회
    private static final String QUERY_WH_SET   = "UJ31"; // 출고창고 변경 (즉시 반영)
    private static final String WH_CODE_TYPE   = "WH14"; // 출고창고 코드 조회기 유형 (codef2 cd_type)
    /**
     * Request codes that tell onActivityResult which popup returned; each value has to stay
     * distinct.
     */
    private static final int REQUEST_SAWON = 1;
    private static final int REQUEST_PROD  = 2;
    private static final int REQUEST_QTY   = 3;
    private static final int REQUEST_REM   = 4;
    private static final int REQUEST_WH    = 5;
    // 품번 1건 추가 결과 코드
    private static final int RC_PROD_DUP  = -1; // 이미 목록에 있음
    private static final int RC_PROD_FULL = -2; // 목록 가득 참
    private static final int RC_PROD_SKIP = -3; // 품번 없음

    /**
     * Fixed capacity of v_data1. get_xml_data1 can fill every slot, but add_prod_one stops one
     * slot short, when ii_cnt reaches 2999.
     */
    int v_data1_arry = 3000;
    /**
     * Only slots 0 to ii_cnt-1 are live rows. init_data1 puts a fresh data1 in every slot, so
     * slots past ii_cnt are non-null but hold no meaning.
     */
    public data1[] v_data1 = new data1[v_data1_arry];

    /**
     * The same ids pick the dialog in showDialog/onCreateDialog and pick the text field in
     * updateDisplay_2.
     */
    private static final int DLG_DATE = 1;
    private static final int DLG_FDATE = 2;
    private static final int DLG_TDATE = 3;

    // 출고창고 컨트롤 (show_wh 에서 null 가드)
    private TextView mtWh = null;
    private Button   mbWh = null;
    // 출고창고 상태
    //  - is_wh       : 이번 차수의 출고창고 (서버 sv_wh)
    //  - is_dept_wh  : 근로자 소속 부서의 창고 (서버 dept_wh)
    //  - is_wh_dept  : 선택 창고의 부서 (서버 wh_dept)
    private String is_wh = "";
    private String is_wh_nm = "";
    private String is_wh_dept = "";
    private String is_dept_wh = "";
    private String is_dept_wh_nm = "";
    /**
     * Set by set_wh and cleared by reset_wh or a successful apply_wh. While it is set, load_wh
     * sends the chosen warehouse to the server and ask_confirm refuses to proceed.
     */
    private boolean ib_wh_pending = false; // 사용자가 창고를 바꿨지만 아직 서버에 반영 안 됨
    /**
     * retrieve_data1 clears this before each load_wh, so the automatic apply in load_wh_try runs
     * at most once per retrieve.
     */
    private boolean ib_wh_auto = false;     // 빈 출고창고 자동 반영을 이미 시도했는가
    /**
     * wh_lock_cnt takes the larger of this and the number of rows that are locked on screen.
     */
    private int ii_wh_lock = 0;             // 서버가 돌려준 잠금 건수 (lock_cnt)
    /**
     * The row waiting on the remark popup or the quantity pad; -1 means none. Both are reset to -1
     * once their result arrives.
     */
    private int ii_rem_row = -1;
    private int ii_qty_row = -1;

    /**
     * Months here are 1-based, so DatePickerDialog calls subtract 1 and onDateSet adds 1 back.
     */
    private int fYear,fMonth,fDay;
    private int tYear,tMonth,tDay;
    private int msYear,msMonth,msDay;

    private TextView msDatedisplay;
    private TextView mtFdate,mtTdate;
    private TextView mtTotdisplay;
    /**
     * Number of live rows. The adapter's getCount returns it, so it has to change together with
     * the contents of v_data1.
     */
    public int ii_cnt = 0;
    /**
     * json_mk sets it, and action_save reads it to detect an empty save and to report the number
     * of rows saved.
     */
    private int ii_send_cnt =0;
    public String gs_database = null;
    public String ls_date = null;
    public String is_fdate = null;
    public String is_tdate = null; 
    public String is_sabun = null;
    public String is_sabun_nm = null;
    /**
     * Any value that is not all digits counts as no existing round (see is_cha_num). get_xml_data1
     * overwrites it with the round of the rows it loads.
     */
    public String is_cha = null;       // 선택 차수 (빈값=최신)
    public String is_type = TYPE_SOMO; // 요청 유형 0001=자재소모 0002=ujp02p02
    public String is_rgst_dt = null;
    /**
     * 0 means no popup or blocking action is running. It is set to 1 before each
     * startActivityForResult and during the synchronous save and confirm calls, and cleared at the
     * top of onActivityResult for every request code, including cancels.
     */
    public int li_popup = 0;
    /**
     * Recomputed from sv_csu by set_confirm_state each time viewlist_data1 runs. It blocks every
     * edit path.
     */
    public boolean ib_confirmed = false; // 확정된 차수이면 편집 불가
    private static final int PERIOD_DAYS = 7; // 조회 기간 기본 7일
    private matAdapter adapter = null;
    private Button mbSave = null;
    private Button mbConfirm = null;
    private Button mbFill = null;      // 전체필요수 일괄입력 (고정 버튼)
	
	/**
	 * The compact yyyyMMdd form is what the server arguments and addDays use. The dashed display
	 * text is converted back to it through dateToStr.
	 */
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp07s1);
        // The orientation request sits in its own try so a failure there does not stop the screen
        // from being set up.
        try {setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  }catch(Exception e) { e.printStackTrace(); }

        // Every slot is filled before the adapter can ask for rows, so getView never sees a null
        // slot.
        init_data1();
        Intent inf=getIntent();

        // Extras are read as Serializable and cast to String, and nvl turns a missing extra into
        // "".
        String ls_in_date =  nvl((String) inf.getSerializableExtra("sv_date"));
        String ls_in_fdate =  nvl((String) inf.getSerializableExtra("sv_fdate"));
        String ls_in_tdate =  nvl((String) inf.getSerializableExtra("sv_tdate"));
        String ls_in_sabun =  nvl((String) inf.getSerializableExtra("sv_sabun"));
        String ls_in_sabun_nm =  nvl((String) inf.getSerializableExtra("sv_sabun_nm"));
        is_cha      = nvl((String) inf.getSerializableExtra("sv_cha"));       // 빈값=최신 차수
        is_type     = nvl((String) inf.getSerializableExtra("sv_type"));
        // With no type passed in, the screen behaves as a TYPE_SOMO request.
        if (is_type.equals("")) is_type = TYPE_SOMO;

        setTitle(type_name() + "청구등록(" + dsancappv12.gs_usr_nm +"," + dsancappv12.gs_dep_nm + ")");

        Date tmsDate = new Date();

        // 기준일자 = 호출부에서 넘긴 sv_date, 없으면 오늘
        ls_date = nvl(ls_in_date).replaceAll("-","");
        // Only the length is checked. Eight characters that are not digits would make the parseInt
        // calls below throw.
        if (ls_date.length() != 8) ls_date = mdateFormat.format(tmsDate);
        msYear = Integer.parseInt(ls_date.substring(0,4));
        msMonth = Integer.parseInt(ls_date.substring(4,6));
        msDay = Integer.parseInt(ls_date.substring(6,8));

        // 조회기간 = 호출부에서 넘긴 시작~끝. 없으면 기준일자 + 7일
        is_fdate = nvl(ls_in_fdate).replaceAll("-","");
        is_tdate = nvl(ls_in_tdate).replaceAll("-","");
        // If either bound is missing, both are replaced by base date through base date plus
        // PERIOD_DAYS.
        if (is_fdate.length() != 8 || is_tdate.length() != 8) {
            set_period(ls_date);
        } else {
            // 시작>끝으로 넘어오면 시작/끝을 서로 바꾼다
            if (is_fdate.compareTo(is_tdate) > 0) {
                String ls_tmp = is_fdate;
                is_fdate = is_tdate;
                is_tdate = ls_tmp;
            }
            set_period_ymd();
        }

        // 사번 = 호출부에서 넘긴 사번. 비어있을 때만 로그인 사용자로
        is_sabun    = nvl(ls_in_sabun);
        is_sabun_nm = nvl(ls_in_sabun_nm);
        if (is_sabun.equals("")) {
            is_sabun    = nvl(dsancappv12.gS_user);
            is_sabun_nm = nvl(dsancappv12.gs_usr_nm);
        }
		
        msDatedisplay = (TextView) findViewById(R.id.at_date);
        mtFdate = (TextView) findViewById(R.id.at_fdate);
        mtTdate = (TextView) findViewById(R.id.at_tdate);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields only act as tap targets
        // for the date pickers.
        msDatedisplay.setInputType(InputType.TYPE_NULL);
        mtFdate.setInputType(InputType.TYPE_NULL);
        mtTdate.setInputType(InputType.TYPE_NULL);
        // The fields are filled only after the ms*, f* and t* parts have been parsed above.
        updateDisplay_2(DLG_DATE);
        updateDisplay_2(DLG_FDATE);
        updateDisplay_2(DLG_TDATE);

        mtTotdisplay = (TextView) findViewById(R.id.t_tot);

        TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
        t_sabun.setInputType(InputType.TYPE_NULL);
        t_sabun.setText(is_sabun_nm);

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				showDialog(DLG_DATE);
            }
        });

        mtFdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showDialog(DLG_FDATE);
            }
        });

        mtTdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 showDialog(DLG_TDATE);
            }
        });

        t_sabun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The li_popup guard stops a double tap from starting two worker pickers. The
                // picked code and name come back as cd_code and cd_lname.
                if(li_popup == 0){
                    li_popup = 1;
                    Intent inf2=new Intent(ycbarp07s1Activity.this, codef2Activity.class);
                    inf2.putExtra("cd_type", "0001");
                    inf2.putExtra("cd_lname", "%");
                    startActivityForResult(inf2, REQUEST_SAWON);
                }
            }
        });

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter searches, so the matching key-up does not run a
                // second search on the field that was just cleared. Returning true consumes the
                // key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    action_find();
                    return true;
                }
                return false;
            }
        });

        // [+ 품번추가] : 품번 선택 팝업
        Button b_addprod = (Button) findViewById(R.id.b_addprod);
        b_addprod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_prod_popup();
            }
        });

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        // 행 안의 뷰가 포커스/탭을 받을 수 있도록 허용
        lv.setItemsCanFocus(true);
        lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        adapter = new matAdapter(ycbarp07s1Activity.this);
        lv.setAdapter(adapter);

        TextView h_su = (TextView) findViewById(R.id.h_su);
        // findViewById returns null when the layout lacks this header, so the tap is wired only
        // when the view exists.
        if (h_su != null) {
            h_su.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fill_need_to_su();
                }
            });
        }

        // 전체필요수 일괄입력 (고정 버튼) - [요청수량] 헤더 탭과 동일 기능
        mbFill = (Button) findViewById(R.id.b_fill);
        if (mbFill != null) {
            mbFill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fill_need_to_su();
                }
            });
        }

        Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_retrieve();
            }
        });

        mbSave = (Button) findViewById(R.id.b_save);
        mbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // li_popup stays at 1 for the whole synchronous save. On success the list is
                // reloaded so sv_org_su matches what the server now holds, which ask_confirm
                // depends on.
                if(li_popup == 0){
                    li_popup = 1;
                    if(action_save() == 1){
                        retrieve_data1();
                    }
                    li_popup = 0;
                }
            }
        });

        mbConfirm = (Button) findViewById(R.id.b_confirm);
        mbConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask_confirm();
            }
        });

        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close always returns RESULT_OK, whether or not anything was saved.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 출고창고
        mtWh = (TextView) findViewById(R.id.at_wh_nm);
        mbWh = (Button) findViewById(R.id.b_wh);
        mbWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_wh_popup();
            }
        });

        // The first load happens at the end of onCreate, after every view and listener it touches
        // has been set up.
        retrieve_data1();
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultcode,  Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared before any branch so that even a cancelled popup unlocks later popups.
        li_popup = 0;
        if (requestCode == REQUEST_SAWON) {
            if (resultcode == RESULT_OK && data != null) {
                is_sabun    = nvl(data.getStringExtra("cd_code"));
                is_sabun_nm = nvl(data.getStringExtra("cd_lname"));
                // A new worker starts from the latest round, and the warehouse state is rebuilt
                // for that worker.
                is_cha = "";                    // 근로자가 바뀌면 조회 차수는 최신으로 리셋
                reset_wh();                     // 출고창고도 새 근로자 기준으로 다시 조회
                TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
                t_sabun.setText(is_sabun_nm);
                retrieve_data1();
            }
        } else if (requestCode == REQUEST_WH) {
            if (resultcode == RESULT_OK && data != null) {
                set_wh(nvl(data.getStringExtra("cd_code")),
                       nvl(data.getStringExtra("cd_lname")));
            }
        } else if (requestCode == REQUEST_PROD) {
            // 다중팝업(codef2multiActivity): 단건=cd_code/cd_lname, 다건=cd_codes/cd_lnames 탭구분
            if (resultcode == RESULT_OK && data != null) {
                // A non-empty cd_codes means the multi-select picker returned several items, each
                // separated by a tab. Otherwise the single cd_code/cd_lname pair is used.
                String ls_codes = nvl(data.getStringExtra("cd_codes"));
                if (ls_codes.equals("")) {
                    add_prod(nvl(data.getStringExtra("cd_code")),
                             nvl(data.getStringExtra("cd_lname")));
                } else {
                    add_prod_multi(ls_codes,
                             nvl(data.getStringExtra("cd_lnames")));
                }
            }
        } else if (requestCode == REQUEST_REM) {
            // The row index, confirmed state and lock are checked again at return time, so the
            // remark is written only if the row is still valid and editable.
            if (resultcode == RESULT_OK && data != null && ii_rem_row >= 0 && ii_rem_row < ii_cnt
                    && v_data1[ii_rem_row] != null && !ib_confirmed && !is_out_locked(ii_rem_row)) {
                v_data1[ii_rem_row].sv_rem = nvl(data.getStringExtra("DATA"));
                viewlist_data1();
            }
            ii_rem_row = -1;
        } else if (requestCode == REQUEST_QTY) {
            // The pad returns the number as IN_NUM and the remark as IN_TXT. set_qty_from_pad uses
            // ii_qty_row, which is then reset.
            if (resultcode == RESULT_OK && data != null) {
                set_qty_from_pad(nvl(data.getStringExtra("IN_NUM")),
                                 nvl(data.getStringExtra("IN_TXT")));
            }
            ii_qty_row = -1;
        }
    }

    // 행 탭: 비고 안내창 (제목=품번+품명, 내용=비고+수정가능 여부/수정불가 사유)
    private void show_rem(int rowPos) {
        // Rejects out-of-range rows because the adapter passes the position saved in the holder.
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return;
        final int li_row = rowPos;
        String ls_rem = nvl(v_data1[rowPos].sv_rem);
        String ls_title = nvl(v_data1[rowPos].sv_prod) + "  " + nvl(v_data1[rowPos].cd_name);
        String ls_msg = ls_rem.equals("") ? "( 입력된 비고가 없습니다 )" : ls_rem;
        // A confirmed round is reported ahead of a received-quantity lock, and an empty ls_lock
        // means the row is editable.
        String ls_lock = "";
        if (ib_confirmed) {
            ls_lock = "확정된 차수라 수정할 수 없습니다.";
        } else if (is_out_locked(li_row)) {
            ls_lock = "받은수가 등록된 행이라 수정할 수 없습니다.";
        }
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(ycbarp07s1Activity.this);
        ab.setTitle(ls_title);
        if (ls_lock.equals("")) {
            // The editable message shows the request and the need, using fmt so a whole need such
            // as 4.0 shows as 4.
            ab.setMessage(ls_msg + "\n\n[ 수정가능 ]  요청수 " + nvl(v_data1[li_row].sv_su)
                    + " / 필요수 " + fmt(need_of(li_row)));
            ab.setPositiveButton("수정", new android.content.DialogInterface.OnClickListener() {
                @Override public void onClick(android.content.DialogInterface dialog, int which) {
                    // The Edit button goes through open_rem_input, which repeats the popup, range
                    // and lock checks before it opens anything.
                    open_rem_input(li_row);
                }
            });
            ab.setNegativeButton("닫기", null);
        } else {
            ab.setMessage(ls_msg + "\n\n[ 수정불가 ]  " + ls_lock);
            ab.setPositiveButton("닫기", null);
        }
        ab.show();
    }

    // 비고 입력창 열기 (getTextActivity)
    private void open_rem_input(int rowPos) {
        // The checks mirror those in show_rem, so calling this directly cannot open an editor for
        // a locked row.
        if (li_popup != 0) return;
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return;
        if (ib_confirmed || is_out_locked(rowPos)) return;
        // The row is saved before the popup starts, because onActivityResult only receives the
        // text and has to know which row to update.
        ii_rem_row = rowPos;
        li_popup = 1;
        Intent ba = new Intent(ycbarp07s1Activity.this, getTextActivity.class);
        ba.putExtra("DATA", nvl(v_data1[rowPos].sv_rem));
        startActivityForResult(ba, REQUEST_REM);
    }

    // 요청수량 입력 팝업 (calcpadtextActivity)
    private void open_qty_pad(int rowPos) {
        // The adapter calls this from the quantity cell. A locked cell is also set not clickable,
        // but the checks here still decide.
        if (li_popup != 0) return;
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return;
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 차수는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (is_out_locked(rowPos)) {
            Toast.makeText(ycbarp07s1Activity.this, "받은수가 등록된 행은 요청수를 고칠 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        ii_qty_row = rowPos;
        li_popup = 1;
        Intent ba = new Intent(ycbarp07s1Activity.this, calcpadtextActivity.class);
        // The pad receives both the current remark and the current quantity, so one dialog can
        // edit both.
        ba.putExtra("IN_TXT", nvl(v_data1[rowPos].sv_rem));  // 비고
        ba.putExtra("IN_NUM", nvl(v_data1[rowPos].sv_su));   // 현재 요청수량
        startActivityForResult(ba, REQUEST_QTY);
    }

    // 계산기 확인 -> 해당 행의 요청수량/비고 반영
    private void set_qty_from_pad(String ls_num, String ls_rem) {
        // Reads ii_qty_row, which open_qty_pad set. The same range and lock checks are repeated in
        // case the list was reloaded while the pad was open.
        if (ii_qty_row < 0 || ii_qty_row >= ii_cnt || v_data1[ii_qty_row] == null) return;
        if (ib_confirmed || is_out_locked(ii_qty_row)) return;
        // Empty and zero input both store "" so the cell shows blank and calc_total skips it. For
        // example "0" or "0.00" become "", and so does unparseable text, because toFloat returns 0
        // for it.
        if (nvl(ls_num).equals("") || toFloat(ls_num) == 0) {
            v_data1[ii_qty_row].sv_su = "";
        } else {
            v_data1[ii_qty_row].sv_su = nvl(ls_num);
        }
        // The remark is always replaced by the pad text, so clearing it in the pad clears it here
        // too.
        v_data1[ii_qty_row].sv_rem = nvl(ls_rem);
        // The list is refreshed first so the cell colour shows the over-need state before the
        // warning appears.
        viewlist_data1();
        // The warning only fires when the quantity exceeds the need and no reason is given, the
        // same rule that check_over_rem later enforces at save time.
        if (is_over_need(ii_qty_row) && nvl(v_data1[ii_qty_row].sv_rem).equals("")) {
            dsappclass ds0 = new dsappclass();
            ds0.play_1();
            Toast.makeText(ycbarp07s1Activity.this,
                    "필요수(" + fmt(need_of(ii_qty_row)) + ") 를 초과했습니다.\n요청수 칸을 다시 눌러 [비고] 로 사유를 입력하십시오.", Toast.LENGTH_LONG).show();
        }
    }

    // 행의 필요수
    private float need_of(int rowPos) {
        // Out-of-range rows and an empty or unparseable need all give 0.
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return 0;
        return toFloat(nvl(v_data1[rowPos].sv_need_su));
    }

    // 요청수가 필요수를 초과했는가
    private boolean is_over_need(int rowPos) {
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return false;
        float lf_need = need_of(rowPos);
        // A need of 0 or less means no limit. With need 5, a request of 7 is over and 5 is not;
        // with need 0, even 100 is not over.
        if (lf_need <= 0) return false;
        return (toFloat(nvl(v_data1[rowPos].sv_su)) > lf_need);
    }

    // 저장 전 검사: 필요수를 초과한 행에 비고가 없으면 첫 위반 행 인덱스 반환, 정상이면 -1
    private int check_over_rem() {
        // Scans in row order and stops at the first offending row, so the user fixes rows one at a
        // time.
        for (int i = 0; i < ii_cnt; i++) {
            if (v_data1[i] == null) continue;
            // Locked rows are skipped because json_mk never sends them, so their quantities cannot
            // block a save.
            if (is_out_locked(i)) continue;
            if (is_over_need(i) && nvl(v_data1[i].sv_rem).equals("")) {
                Toast.makeText(ycbarp07s1Activity.this,
                        "[" + nvl(v_data1[i].sv_prod) + "] 요청수 " + nvl(v_data1[i].sv_su)
                        + " 가 필요수 " + fmt(need_of(i)) + " 를 넘습니다.\n사유를 입력해야 저장됩니다.", Toast.LENGTH_LONG).show();
                // The toast is shown here, and the caller only has to scroll to the returned
                // index.
                return i;
            }
        }
        return -1;
    }

    // [+ 품번추가] 품번 선택 팝업을 연다 (다중선택 가능)
    private void open_prod_popup() {
        if (li_popup != 0) return;
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 차수에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        li_popup = 1;
        // 결과: 단건이면 cd_code/cd_lname, 다건이면 cd_codes/cd_lnames 탭구분 문자열
        Intent inf2=new Intent(ycbarp07s1Activity.this, codef2multiActivity.class);
        inf2.putExtra("cd_type", "M985");
        inf2.putExtra("cd_lname", "%");
        startActivityForResult(inf2, REQUEST_PROD);
    }

    // 출고 진행된 행인가 (받은수량이 0 이 아닌 경우)
    // 받은수가 등록된 행은 요청수량을 고칠 수 없다
    private boolean is_out_locked(int rowPos) {
        // Out-of-range rows count as unlocked, so callers that pass a bad index get false rather
        // than an error.
        if (rowPos < 0 || rowPos >= ii_cnt || v_data1[rowPos] == null) return false;
        String ls_out = nvl(v_data1[rowPos].sv_out_su);
        if (ls_out.equals("")) return false;
        // Only a non-zero received quantity locks the row. "", "0" and "0.00" all leave it
        // editable, while "3" locks it; unparseable text counts as 0.
        return (toFloat(ls_out) != 0);
    }

    // [요청수량] 컬럼 헤더 / [전체필요수 일괄입력] 버튼:
    // 전체 품목의 [요청수량]에 [필요수]를 세팅한다.
    // - 확정된 차수는 수정 불가
    // - 출고(받은수)가 등록된 행은 건너뜀
    // - 이미 요청수가 입력된 행도 덮어씀
    private void fill_need_to_su() {
        // Row locks are skipped and counted, but rows with no need are left alone and not counted
        // as skipped.
        dsappclass ds = new dsappclass();
        if (ib_confirmed) {
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "확정된 차수는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ii_cnt == 0) return;
        int li_set = 0;
        int li_skip = 0;
        for (int i = 0; i < ii_cnt; i++) {
            if (v_data1[i] == null) continue;
            if (is_out_locked(i)) { li_skip++; continue; }
            float lf_need = toFloat(nvl(v_data1[i].sv_need_su));
            // A zero or empty need leaves any quantity the user typed untouched.
            if (lf_need == 0) continue;
            // Any quantity already there is overwritten. fmt writes a need of 3.0 as "3" and 2.5
            // as "2.5".
            v_data1[i].sv_su = fmt(lf_need);
            li_set++;
        }
        // The list is refreshed even when nothing changed, so the following message always matches
        // what is on screen.
        viewlist_data1();
        if (li_set == 0) {
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "채울 필요수가 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        ds.play_2();
        String ls_msg = "필요수를 요청수에 " + li_set + "건 입력했습니다.";
        if (li_skip > 0) ls_msg += " (받은수 있는 " + li_skip + "건 제외)";
        Toast.makeText(ycbarp07s1Activity.this, ls_msg, Toast.LENGTH_SHORT).show();
    }

    // 선택한 품번을 목록에 추가 (단건)
    private void add_prod(String la_prod, String la_name) {
        dsappclass ds = new dsappclass();
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 차수에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        // All the array work is done by add_prod_one; this method only reacts to its result code.
        int li_ret = add_prod_one(la_prod, la_name);
        if (li_ret == RC_PROD_DUP) { // 이미 목록에 있으면 그 행으로 이동
            // A duplicate scrolls to the row that already holds the item instead of adding a
            // second one.
            lv.setSelection(find_prod_row(la_prod));
            Toast.makeText(ycbarp07s1Activity.this, "이미 목록에 있습니다. (" + nvl(la_prod) + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        if (li_ret == RC_PROD_FULL) {
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "목록이 가득 찼습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // RC_PROD_SKIP (an empty code) ends here without any message.
        if (li_ret < 0) return;
        viewlist_data1();
        // The new row is always the last live row, so scrolling to li_ret shows it.
        lv.setSelection(li_ret);
        ds.play_2();
        Toast.makeText(ycbarp07s1Activity.this, "추가되었습니다. 수량을 입력하십시오. (" + nvl(la_prod) + ")", Toast.LENGTH_SHORT).show();
    }

    // 다중선택 결과 추가 - 결과는 토스트 한 번으로 요약
    private void add_prod_multi(String la_codes, String la_names) {
        dsappclass ds = new dsappclass();
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 차수에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The -1 limit keeps trailing empty fields, so codes and names stay paired by index. For
        // example "A\tB\t" gives three entries, and the empty third one is skipped below.
        String[] ls_code = nvl(la_codes).split("\t", -1);
        String[] ls_name = nvl(la_names).split("\t", -1);
        int li_add = 0;   // 신규 추가 건수
        int li_dup = 0;   // 이미 목록에 있어 skip 된 건수
        int li_first = -1; // 이번에 추가된 첫 행 (스크롤용)
        boolean lb_full = false;
        for (int i = 0; i < ls_code.length; i++) {
            String ls_cd = nvl(ls_code[i]);
            if (ls_cd.equals("")) continue;
            // A names list shorter than the codes list gives the extra codes an empty name instead
            // of throwing.
            String ls_nm = (i < ls_name.length) ? nvl(ls_name[i]) : "";
            int li_ret = add_prod_one(ls_cd, ls_nm);
            if (li_ret >= 0) {
                li_add++;
                if (li_first < 0) li_first = li_ret;
            } else if (li_ret == RC_PROD_DUP) {
                li_dup++;
            } else if (li_ret == RC_PROD_FULL) {
                lb_full = true;
                // Stops once the array is full, so the remaining codes are neither added nor
                // counted.
                break;
            }
        }
        // The list is refreshed once after the whole batch rather than once per item.
        if (li_add > 0) {
            viewlist_data1();
            ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
            lv.setSelection(li_first);
            ds.play_2();
        } else {
            ds.play_1(); // 추가된 품목이 한 건도 없을 때
        }
        // The summary counts added and duplicate items. Empty codes and items lost after the list
        // filled up are not counted.
        String ls_msg = li_add + "개 추가";
        if (li_dup > 0)  ls_msg += " ( 이미 있는 " + li_dup + "개 제외 )";
        if (lb_full)     ls_msg += " ( 목록이 가득 차 중단 )";
        Toast.makeText(ycbarp07s1Activity.this, ls_msg, Toast.LENGTH_SHORT).show();
    }

    // data1 배열에 품번 1행만 추가 (성공: 추가한 인덱스 / 실패: RC_* 코드) - viewlist_data1 호출 안 함
    private int add_prod_one(String la_prod, String la_name) {
        // Validates, checks for a duplicate and checks capacity before touching any slot, so a
        // rejected item leaves v_data1 and ii_cnt unchanged.
        if (nvl(la_prod).equals("")) return RC_PROD_SKIP; // 품번 없음
        int li_row = find_prod_row(la_prod);
        if (li_row >= 0) return RC_PROD_DUP; // 이미 목록에 있음
        // Stops one slot before capacity: with 3000 slots and ii_cnt at 2999 the result is
        // RC_PROD_FULL.
        if (ii_cnt >= v_data1_arry - 1) return RC_PROD_FULL; // 배열 가득 찼음
        if (v_data1[ii_cnt] == null) {
            v_data1[ii_cnt] = new data1();
        }
        // Every field is reset so nothing from an earlier row in this slot leaks into the new one.
        // An empty sv_seq and sv_org_su mark the row as not yet saved.
        v_data1[ii_cnt].sv_seq       = "";
        // The new row takes the round currently on screen, which may be empty for a new round.
        v_data1[ii_cnt].sv_cha       = nvl(is_cha);
        v_data1[ii_cnt].sv_prod      = nvl(la_prod);
        v_data1[ii_cnt].cd_name      = nvl(la_name);
        v_data1[ii_cnt].sv_unit      = "";
        v_data1[ii_cnt].sv_out_su    = ""; // 받은수량
        v_data1[ii_cnt].sv_need_su   = ""; // 필요수
        v_data1[ii_cnt].sv_rem       = "";
        v_data1[ii_cnt].sv_su        = ""; // 요청수량 미입력 - 사용자가 직접 입력
        v_data1[ii_cnt].sv_org_su    = "";
        v_data1[ii_cnt].sv_csu       = "";

        // The index returned is the slot just filled, computed after ii_cnt has been incremented.
        ii_cnt++;
        return ii_cnt - 1;
    }

    // 목록에서 품번의 행 인덱스를 찾는다 (대소문자 무시) - 없으면 -1
    private int find_prod_row(String la_prod) {
        for (int i = 0; i < ii_cnt; i++) {
            if (v_data1[i] == null) continue;
            // Both sides are trimmed by nvl and compared ignoring case, so " ab1" matches "AB1".
            if (nvl(v_data1[i].sv_prod).equalsIgnoreCase(nvl(la_prod))) {
                return i;
            }
        }
        return -1;
    }

    // 조회기간 = 기준일자 ~ 기준일자 + PERIOD_DAYS
    private void set_period(String la_date) {
        is_fdate = nvl(la_date);
        // The end date is computed from the start, and addDays returns the start unchanged if it
        // cannot be parsed.
        is_tdate = addDays(is_fdate, PERIOD_DAYS);
        set_period_ymd();
    }

    // 조회기간 문자열(yyyyMMdd) -> 화면용 년/월/일 분해
    private void set_period_ymd() {
        // Assumes both strings hold 8 digits; any other content makes parseInt or substring throw.
        fYear  = Integer.parseInt(is_fdate.substring(0,4));
        fMonth = Integer.parseInt(is_fdate.substring(4,6));
        fDay   = Integer.parseInt(is_fdate.substring(6,8));
        tYear  = Integer.parseInt(is_tdate.substring(0,4));
        tMonth = Integer.parseInt(is_tdate.substring(4,6));
        tDay   = Integer.parseInt(is_tdate.substring(6,8));
    }

    // yyyyMMdd 에 days 일을 더한 yyyyMMdd 문자열
    private String addDays(String la_date, int days) {
        try {
            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based, so 1 is subtracted. c.add then rolls across month and
            // year ends, so day 28 of a 30-day month plus 7 gives day 5 of the next month.
            c.set(Integer.parseInt(la_date.substring(0,4)),
                  Integer.parseInt(la_date.substring(4,6)) - 1,
                  Integer.parseInt(la_date.substring(6,8)));
            c.add(Calendar.DATE, days);
            return mdateFormat.format(c.getTime());
        } catch (Exception e) {
            // Any parse failure returns the input unchanged, so the period ends on the same day it
            // starts.
            return la_date;
        }
    }

    // 조회 버튼: 화면의 기준일자/조회기간으로 재조회
    private void action_retrieve() {
        // The dates are read back from the display text, which the pickers keep in sync with the
        // numeric fields.
        String ls_new_date = dateToStr(msDatedisplay.getText().toString());
        // 기준일자가 바뀌면 차수는 최신으로, 창고 상태도 리셋
        if (!nvl(ls_new_date).equals(nvl(ls_date))) {
            is_cha = "";
            reset_wh();
        }
        ls_date = ls_new_date;
        is_fdate = dateToStr(mtFdate.getText().toString());
        is_tdate = dateToStr(mtTdate.getText().toString());
        // A reversed period is rejected here, whereas onCreate swaps reversed bounds passed in by
        // the caller.
        if (is_fdate.compareTo(is_tdate) > 0) {
            Toast.makeText(ycbarp07s1Activity.this, "조회기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        retrieve_data1();
    }


    private void action_find() {
        EditText t_cbar = (EditText) findViewById(R.id.cbar);
        // The field is trimmed and cleared before searching so the next scan starts empty.
        String ls_key = t_cbar.getText().toString().trim();
        t_cbar.setText("");
        if (ls_key.equals("")) return;

        // Upper-casing both sides makes all three passes ignore case.
        String ls_upper = ls_key.toUpperCase();
        int li_hit = -1;
        // 1) 품번 완전일치
        for (int i = 0; i < ii_cnt; i++) {
            if (nvl(v_data1[i].sv_prod).toUpperCase().equals(ls_upper)) { li_hit = i; break; }
        }
        // 2) 품번 시작일치
        if (li_hit < 0) {
            for (int i = 0; i < ii_cnt; i++) {
                if (nvl(v_data1[i].sv_prod).toUpperCase().startsWith(ls_upper)) { li_hit = i; break; }
            }
        }
        // 3) 품명 포함검색
        if (li_hit < 0) {
            for (int i = 0; i < ii_cnt; i++) {
                if (nvl(v_data1[i].cd_name).toUpperCase().indexOf(ls_upper) >= 0) { li_hit = i; break; }
            }
        }

        if (li_hit >= 0) {
            ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
            // setSelection scrolls the found row to the top of the list.
            lv.setSelection(li_hit); // 찾은 행을 목록 맨 위에 노출
            Toast.makeText(ycbarp07s1Activity.this, nvl(v_data1[li_hit].cd_name), Toast.LENGTH_SHORT).show();
        } else {
            dsappclass ds = new dsappclass();
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "목록에 없는 품번입니다. [품목추가] 로 넣으십시오. ("+ls_key+")", Toast.LENGTH_LONG).show();
        }
    }
    // 저장에 사용할 부서: 선택 창고의 부서를 알면 그 값을, 아니면 로그인 부서를 사용
    private String send_dept() {
        // The warehouse's department is used only when a warehouse is chosen and its department is
        // known. action_save refuses to save in the in-between state where the warehouse is set
        // but its department is not.
        if (!nvl(is_wh).equals("") && !nvl(is_wh_dept).equals("")) return is_wh_dept;
        return nvl(dsancappv12.gs_dept);
    }

    // 근로자/일자가 바뀌면 창고 상태 리셋
    private void reset_wh() {
        // The worker's own warehouse (is_dept_wh) is kept here and replaced by the next load_wh
        // response.
        is_wh = "";
        is_wh_nm = "";
        is_wh_dept = "";
        ib_wh_pending = false;
        ii_wh_lock = 0;
        show_wh();
    }

    // 차수가 숫자인가 (기존 차수)
    private boolean is_cha_num() {
        // An empty or non-numeric round means nothing is stored on the server yet. The warehouse
        // query and apply_wh then skip the round.
        return nvl(is_cha).matches("[0-9]+");
    }

    // 이미 저장된 행이 있는가
    private boolean has_saved_rows() {
        for (int i = 0; i < ii_cnt; i++) {
            if (v_data1[i] == null) continue;
            // A non-zero original quantity means the server already held this row when it was
            // loaded.
            if (toFloat(nvl(v_data1[i].sv_org_su)) != 0) return true;
        }
        return false;
    }

    // 화면 기준 잠금 행 수 = (출고된 행 수) 와 (서버가 돌려준 lock_cnt) 중 큰 값
    private int wh_lock_cnt() {
        int n = 0;
        for (int i = 0; i < ii_cnt; i++) {
            if (is_out_locked(i)) n++;
        }
        // Takes the larger count: for example 2 received rows on screen and a server count of 0
        // give 2, and either source alone keeps the warehouse button disabled.
        return Math.max(n, ii_wh_lock);
    }

    private String wh_label() {
        // With no chosen warehouse, the label shows the worker's own warehouse.
        String code = is_wh.equals("") ? is_dept_wh : is_wh;
        String nm   = is_wh.equals("") ? is_dept_wh_nm : is_wh_nm;
        if (code.equals("")) return "소속 창고";
        // Shows "name [code]", or just the code when the name is empty.
        String ls = nm.equals("") ? code : (nm + " [" + code + "]");
        // 근로자 소속 창고인지 타지사 창고인지 한눈에 알 수 있게
        if (!is_dept_wh.equals("") && code.equals(is_dept_wh)) {
            ls += " (소속)";
        } else if (!is_dept_wh.equals("")) {
            ls += "  ※타지사";
        }
        return ls;
    }

    // 출고창고/잠금에 따라 TextView 글자색과 버튼 상태를 함께 갱신
    // 타지사(근로자 소속 이외) 창고를 쓰는 상태는 주황색으로 표시한다
    private void show_wh() {
        if (mtWh != null) {
            String ls = wh_label();
            // Tells the user the new warehouse has not reached the server yet.
            if (ib_wh_pending) ls += "  · 저장시 반영";
            mtWh.setText(ls);
            String code = is_wh.equals("") ? is_dept_wh : is_wh;
            // The other-warehouse colour applies only when both codes are known and differ, the
            // same test wh_label uses for its tag.
            boolean lb_other = (!code.equals("") && !is_dept_wh.equals("") && !code.equals(is_dept_wh));
            mtWh.setTextColor(lb_other ? 0xFFE65100 : 0xFF0D47A1);
        }
        if (mbWh != null) {
            // The warehouse can change only while the round is unconfirmed and no row has been
            // received.
            mbWh.setEnabled(!ib_confirmed && wh_lock_cnt() == 0);
        }
    }

    // 출고창고 선택 팝업. 확정됐거나 이미 출고된 행이 있는 차수는 창고 고정.
    private void open_wh_popup() {
        if (li_popup != 0) return;
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 청구는 출고창고를 바꿀 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // wh_lock_cnt counts both the locally received rows and the server's lock_cnt.
        if (wh_lock_cnt() > 0) {
            Toast.makeText(ycbarp07s1Activity.this, "이미 출고된 품목이 있어 출고창고를 바꿀 수 없습니다.", Toast.LENGTH_LONG).show();
            return;
        }
        li_popup = 1;
        Intent inf2 = new Intent(ycbarp07s1Activity.this, codef2Activity.class);
        inf2.putExtra("cd_type", WH_CODE_TYPE);
        inf2.putExtra("cd_lname", "%");
        startActivityForResult(inf2, REQUEST_WH);
    }

    // 창고 선택 결과 반영 - UJ30 재조회 후 기존 차수에 행이 있으면 즉시 UJ31 로 반영
    private void set_wh(String la_code, String la_name) {
        // Picking an empty code, or the warehouse already in effect with nothing pending, does
        // nothing. Picking the worker's own warehouse while none is chosen counts as the same.
        if (la_code.equals("")) return;
        String cur = is_wh.equals("") ? is_dept_wh : is_wh;
        if (la_code.equals(cur) && !ib_wh_pending) {
            Toast.makeText(ycbarp07s1Activity.this, "지금과 같은 창고입니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        is_wh = la_code;
        is_wh_nm = la_name;
        // The department is cleared so action_save refuses to save until load_wh brings back the
        // department of the new warehouse.
        is_wh_dept = ""; // 선택 창고의 부서는 조회 응답으로 다시 받는다
        ib_wh_pending = true;
        show_wh();
        // Because ib_wh_pending is now true, the query carries the chosen warehouse, and its
        // callback calls apply_wh at once when the server reports rows in a numeric round.
        load_wh();
        // The waits-for-save message appears when no loaded row is saved or the round is not
        // numeric, the cases where an immediate apply is not expected.
        if (!has_saved_rows() || !is_cha_num()) {
            Toast.makeText(ycbarp07s1Activity.this, "출고창고를 바꿨습니다. [저장] 할 때 함께 반영됩니다.", Toast.LENGTH_LONG).show();
        }
    }

    // 일자/근로자/차수 기준 창고 조회 (UJ30)
    private void load_wh() {
        load_wh_try(0);
    }

    // 출고창고 조회 1회 시도. 다른 백그라운드 작업 중이면 300ms 후 다시 시도(최대 50회)한다.
    private void load_wh_try(final int tries) {
        // With no worker, or while the activity is closing, no query is sent and only the display
        // is refreshed.
        if (isFinishing() || nvl(is_sabun).equals("")) {
            show_wh();
            return;
        }
        // If another dsbg request is running, the query is retried every 300 ms; tries 0 to 49
        // each schedule one more, so it waits up to about 15 seconds before giving up without a
        // query.
        if (dsbg.isBusy()) {
            if (tries < 50) {
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override public void run() { load_wh_try(tries + 1); }
                }, 300);
            }
            return;
        }
        // Sends type, base date, worker, round (only when numeric) and, while a change is pending,
        // the chosen warehouse.
        String l_url = dsancappv12.gs_aurl + "/anda/anda_xml.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + QUERY_WH_GET
                + "&arg_num_001=" + nvl(is_type)
                + "&arg_num_002=" + nvl(ls_date)
                + "&arg_num_003=" + nvl(is_sabun)
                + "&arg_num_004=" + (is_cha_num() ? nvl(is_cha) : "")
                // 임시선택한 창고가 있으면 함께 전달
                + "&arg_num_005=" + (ib_wh_pending ? nvl(is_wh) : "");
        // The result arrives in this callback. r follows parse_wh's order: warehouse, name,
        // worker's warehouse, its name, row count, count of rows without a warehouse, lock count,
        // warehouse department.
        dsbg.web(this, "창고 조회중...", l_url, new dsbg.OnResult() {
            @Override
            public void done(String retr) {
                String[] r = parse_wh(retr);
                // A missing or unreadable response leaves every field unchanged and only redraws.
                if (r == null) {
                    show_wh();
                    return;
                }
                is_dept_wh = r[2];
                is_dept_wh_nm = r[3];
                // The counts go through toFloat, so an empty or missing tag counts as 0.
                int li_rows = (int) toFloat(r[4]);
                int li_null = (int) toFloat(r[5]);
                ii_wh_lock = (int) toFloat(r[6]);
                // While a change is pending, the user's choice is kept and only its department is
                // taken. The immediate apply runs only when the server already holds rows in a
                // numeric round.
                if (ib_wh_pending) {
                    // 임시선택 창고의 부서(wh_dept)를 받고, 기존 차수에 행이 있으면 즉시 반영
                    is_wh_dept = r[7];
                    if (li_rows > 0 && is_cha_num()) apply_wh();
                } else {
                    // With nothing pending, the server's warehouse becomes the current one; an
                    // empty server warehouse also clears the department.
                    is_wh = r[0];
                    is_wh_nm = r[1];
                    is_wh_dept = is_wh.equals("") ? "" : r[7];
                    // 출고창고가 비어 있는 행이 있으면 (잠금/확정 없는 기존 차수에 한해) 1회 자동 반영
                    if (!is_wh.equals("") && li_null > 0 && ii_wh_lock == 0
                            && !ib_confirmed && !ib_wh_auto && is_cha_num()) {
                        ib_wh_auto = true;
                        apply_wh();
                    }
                }
                show_wh();
            }
        });
    }

    // UJ30 응답 파싱 -> [sv_wh, sv_wh_nm, dept_wh, dept_wh_nm, row_cnt, null_cnt, lock_cnt, wh_dept]
    private String[] parse_wh(String xmlStr) {
        // Null or blank input gives null, which the caller treats as no response.
        if (xmlStr == null || xmlStr.trim().equals("")) return null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);
            // Only the first items element is read; any further ones are ignored.
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            if (t_nodes == null || t_nodes.getLength() == 0) return null;
            dsappclass ds = new dsappclass();
            Element el = (Element) t_nodes.item(0);
            return new String[] {
                    xv(ds, el, "sv_wh"),
                    xv(ds, el, "sv_wh_nm"),
                    xv(ds, el, "dept_wh"),
                    xv(ds, el, "dept_wh_nm"),
                    xv(ds, el, "row_cnt"),
                    xv(ds, el, "null_cnt"),
                    xv(ds, el, "lock_cnt"),
                    xv(ds, el, "wh_dept")
            };
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // 기존 차수의 출고창고를 즉시 변경 (UJ31)
    private void apply_wh() {
        // A round that is not numeric has nothing stored to update, so the change waits for the
        // save, which sends the department through send_dept.
        if (!is_cha_num()) return;
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        try {
            // A single row identifies the request by type, date, worker and round, and carries the
            // new warehouse; Column lists these keys in the same order.
            JSONObject row = new JSONObject();
            row.put("sv_type", nvl(is_type));
            row.put("sv_date", nvl(ls_date));
            row.put("sv_sabun", nvl(is_sabun));
            row.put("sv_cha", nvl(is_cha));
            row.put("sv_wh", nvl(is_wh));
            arr.put(row);
            json.put("QueryCD", QUERY_WH_SET);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "sv_type,sv_date,sv_sabun,sv_cha,sv_wh");
            json.put("Argment", arr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String l_url = dsancappv12.gs_aurl + "/anda/Anda_json_send.asp?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + QUERY_WH_SET;
        // Sent asynchronously through dsbg.json. The callback treats the send as successful only
        // when the shared error field is empty and the response is not empty.
        dsbg.json(this, "출고창고 변경중...", l_url, json.toString(), new dsbg.OnResult() {
            @Override
            public void done(String ret) {
                String ls_err = "";
                // ds_web_err is a shared static field, read inside a try so any problem reading it
                // counts as no error.
                try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { }
                if (ls_err.equals("") && !nvl(ret).equals("")) {
                    // Only a change the user picked shows a toast; the automatic fill from
                    // load_wh_try runs silently.
                    if (ib_wh_pending) {
                        Toast.makeText(ycbarp07s1Activity.this, "출고창고가 변경되었습니다. (" + wh_label() + ")", Toast.LENGTH_SHORT).show();
                    }
                    ib_wh_pending = false;
                    // After success the pending flag is cleared and the warehouse state is
                    // reloaded from the server, so the label shows what was actually stored.
                    load_wh(); // 서버 상태로 다시 조회
                    return;
                }
                // On failure ib_wh_pending stays true, so ask_confirm keeps blocking until a save
                // or a new pick succeeds.
                String ls_msg = ls_err.equals("") ? "서버 응답이 없습니다. 네트워크를 확인하십시오." : cut(ls_err, 300);
                new android.app.AlertDialog.Builder(ycbarp07s1Activity.this)
                        .setTitle("출고창고 변경 실패")
                        .setMessage(ls_msg + "\n\n다시 [저장] 하거나 창고를 다시 고르십시오.")
                        .setPositiveButton("확인", null)
                        .show();
                show_wh();
            }
        });
    }

    // 근로자 일자별 입력내역 조회 & 표시
    public void retrieve_data1(){

        // get_data1 blocks until the XML arrives and fills v_data1, so viewlist_data1 sees the new
        // rows and the confirmed state.
        get_data1();

        viewlist_data1();

        // The automatic-apply flag is reset before load_wh so each retrieve gets one chance to
        // fill blank warehouses.
        ib_wh_auto = false;
        load_wh();
    }

    // XML 데이터 가져오기
    private int get_data1(){
        // Every slot is replaced and ii_cnt set to 0 before the request, so a failed load leaves
        // an empty list rather than old rows.
        init_data1();

        ii_cnt = 0;
        gs_database = "unic";

        String Url = "anda/anda_xml.asp";

        // The query sends the period, worker, base date, chosen round (empty means latest) and
        // type as numbered arguments.
        String l_url = dsancappv12.gs_aurl + "/"+ Url +"?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + QUERY_RETRIEVE
                + "&arg_num_001=" + nvl(is_fdate)
                + "&arg_num_002=" + nvl(is_tdate)
                + "&arg_num_003=" + nvl(is_sabun)
                + "&arg_num_004=" + nvl(ls_date) // 기준일자
                + "&arg_num_005=" + nvl(is_cha)  // 선택 차수 (빈값=최신)
                + "&arg_num_006=" + nvl(is_type); // 청구유형

        dsappclass ds = new dsappclass();
        // A synchronous call; the result is parsed straight into v_data1.
        String retr = ds.web(l_url);

        int li_return_code;
        li_return_code = get_xml_data1(retr); //xml data 를 data1 에 세팅후

        // Both outcomes play a sound; the return value is not used by retrieve_data1.
        if (li_return_code == 1) {
            ds.play_2();
            return 1;
        }else{
            ds.play_1();
            return 0;
        }
    }

    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    // xml 엘리먼트에서 태그값 안전 추출 (필드 누락/null element 방어)
    private String xv(dsappclass ds, Element el, String tag) {
        try {
            // Any exception, such as a missing tag, gives "", so every row field is a non-null
            // string.
            return nvl(ds.get_xml_data(el, tag));
        } catch (Exception e) {
            return "";
        }
    }

    // xml 데이터 파싱 -> v_data1 (품번이 있는 행만)
    // 행의 차수가 있으면 화면의 차수(is_cha)로 동기화
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();

        if (xmlStr != null && !xmlStr.equals("")) {

            try {
                int order_i = 0;

                DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder t_db = t_dbf.newDocumentBuilder();
                InputSource t_is = new InputSource();
                t_is.setCharacterStream(new StringReader(xmlStr));

                try {
                    Document t_doc = t_db.parse(t_is);

                    NodeList t_nodes = t_doc.getElementsByTagName("items");
                    NodeList t_res = t_doc.getElementsByTagName("result");

                    // A result element containing "fail" aborts with 0 before any row is read;
                    // ii_cnt stays at 0 as set by get_data1.
                    if (t_res != null && t_res.getLength() > 0) {
                        Element t_reselement = (Element) t_res.item(0);
                        String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                        if (t_value_result != null && t_value_result.equals("fail")) {
                            return 0;
                        }
                    }

                    int t_len = t_nodes.getLength();

                    // Stops at array capacity, so any extra items are dropped.
                    for (int i = 0; i < t_len && order_i < v_data1_arry; i = i + 1) {

                        Element t_element = (Element) t_nodes.item(i);
                        v_data1[order_i].sv_seq = xv(ds, t_element, "sv_seq");
                        v_data1[order_i].sv_prod = xv(ds, t_element, "sv_prod");
                        v_data1[order_i].cd_name = xv(ds, t_element, "cd_name");
                        v_data1[order_i].sv_unit = xv(ds, t_element, "sv_unit");
                        v_data1[order_i].sv_out_su = xv(ds, t_element, "sv_out_su");

                        // Items without a code do not advance order_i, so their slot is reused:
                        // items P1, blank, P2 end up in slots 0 and 1.
                        if(!v_data1[order_i].sv_prod.equals("")){
                            v_data1[order_i].sv_cha = xv(ds, t_element, "sv_cha");
                            // Each row with a round overwrites is_cha, so the round of the last
                            // such row becomes the screen's round.
                            if (!nvl(v_data1[order_i].sv_cha).equals("")) is_cha = v_data1[order_i].sv_cha;    // 조회 차수
                            v_data1[order_i].sv_csu = xv(ds, t_element, "sv_csu");

                            String ls_su = xv(ds, t_element, "sv_su");
                            // The raw server value is kept so json_mk and ask_confirm can compare
                            // edits against it.
                            v_data1[order_i].sv_org_su = ls_su;                        // 미입력 여부 판별용 원본
                            if (ls_su.equals("") || toFloat(ls_su) == 0) {
                                v_data1[order_i].sv_su = "";                            // 0 은 빈칸으로 표기
                            } else {
                                v_data1[order_i].sv_su = ls_su;
                            }
                            // 필요수 (초과 판정 기준)
                            v_data1[order_i].sv_need_su = xv(ds, t_element, "need_su");

                            v_data1[order_i].sv_rem = xv(ds, t_element, "sv_rem");

                            order_i = order_i + 1;
                        }
                    }

                    // ii_cnt is set only when parsing succeeds. On a parse exception it stays 0
                    // even if some slots were filled.
                    ii_cnt = order_i;

                    return 1;

                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    // 데이터 표출
    public void viewlist_data1() {

        // The confirmed state is set first because the adapter and calc_total both read
        // ib_confirmed.
        set_confirm_state(); // 확정 여부 판정 -> 편집 잠금/확정버튼 상태

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        calc_total(); // 표시건수 총합 계산

        // An empty list shows a toast on every refresh, including refreshes after edits.
        if (ii_cnt == 0){
            Toast.makeText(getApplicationContext(), "조회된 자재가 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    // 확정 여부 판정: 목록 중 하나라도 등록수량(sv_csu)이 있으면 해당 차수는 확정된 것
    private void set_confirm_state() {
        ib_confirmed = false;
        for (int i = 0; i < ii_cnt; i++) {
            // Any one row with a registered quantity marks the whole round confirmed.
            if (!nvl(v_data1[i].sv_csu).equals("")) {
                ib_confirmed = true;
                break;
            }
        }

        // 확정된 차수는 저장/확정 불가 (어댑터도 행 단위로 편집을 잠근다)
        if (mbSave != null) mbSave.setEnabled(!ib_confirmed);
        if (mbConfirm != null) {
            // Confirm and fill need at least one row, while Save only needs the round to be
            // unconfirmed.
            mbConfirm.setEnabled(!ib_confirmed && ii_cnt > 0);
            mbConfirm.setText(ib_confirmed ? "확정됨" : "확정");
        }
        if (mbFill != null) mbFill.setEnabled(!ib_confirmed && ii_cnt > 0);
        // 출고창고 버튼 상태는 show_wh 가 담당
        show_wh();
    }

    // 표시건수 총합 계산 함수
    public void calc_total() {

        float lf_tot = 0;
        int li_cnt = 0;

        // Counts rows with a non-zero request and sums them: requests "2", "" and "1.5" give 2
        // rows and a total of 3.5.
        for (int ll_cnt = 0; ll_cnt < ii_cnt; ll_cnt = ll_cnt + 1) {
            String ls_su = nvl(v_data1[ll_cnt].sv_su);

            if (ls_su.equals("")) continue;
            float lf = toFloat(ls_su);

            if (lf != 0) {
                li_cnt++;
                lf_tot = lf_tot + lf;
            }
        }

        if (mtTotdisplay != null) {
            String ls_tot = "입력 " + String.valueOf(li_cnt) + " 건 / 합계 " + fmt(lf_tot);
            // The round prefix appears only for a numeric round, so a new round shows no number.
            if (nvl(is_cha).matches("[0-9]+")) ls_tot = is_cha + "차 / " + ls_tot;
            if (ib_confirmed) ls_tot = "[확정] " + ls_tot;
            mtTotdisplay.setText(ls_tot);
        }
    }

    // 저장 : json 생성(U030) -> web_upload_json 으로 전송
    private int action_save(){
		
        dsappclass ds = new dsappclass();
        String ls_err = "";
        String ls_seq = "";

        // The checks run from cheapest to most involved, and each failure returns 0 so the Save
        // handler skips the re-retrieve.
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }

        // Scrolls to the first over-need row that has no reason; check_over_rem has already shown
        // the message.
        int li_over = check_over_rem(); // 필요수 초과분 비고 미입력 검사
        if (li_over >= 0) {
            ListView lv_over = (ListView) findViewById(R.id.ycl_sv_det);
            lv_over.setSelection(li_over);
            return 0;
        }

        // 선택 창고의 부서를 아직 모르면 저장 차단 후 다시 조회
        if (!nvl(is_wh).equals("") && nvl(is_wh_dept).equals("")) {
            Toast.makeText(ycbarp07s1Activity.this, "출고창고 정보를 확인하는 중입니다. 잠시 후 다시 저장하십시오.", Toast.LENGTH_LONG).show();
            load_wh();
            return 0;
        }

        // json_mk sets ii_send_cnt as a side effect, which is why the count is checked only after
        // this call.
        String lXml = json_mk(); // U030 json 생성

        // Checked before the empty-string test because json_mk also returns "" when there are no
        // rows to send.
        if (ii_send_cnt == 0) {
            Toast.makeText(ycbarp07s1Activity.this, "저장할 소모량이 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
			return 0;
        }

        if (lXml == null || lXml.equals("")) {
            Toast.makeText(ycbarp07s1Activity.this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        gs_database = "unic";

        String Url = "anda/Anda_json_MANU.asp"; //json 처리 페이지
        String l_url = dsancappv12.gs_aurl + "/"+ Url + "?utest1=" + dsancappv12.gS_en_user  + "&utest3=" + dsancappv12.gS_en_ckey
                + "&pm_key=" + "";

        // A synchronous upload; the response is expected to be a non-empty key.
        ls_seq = ds.web_upload_json(l_url, lXml);

        // The shared error field takes priority over whatever the upload returned.
        try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { ls_err = ""; }
        if (!ls_err.equals("")) {
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "저장 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
            return 0;
        }
        if(ls_seq != null && !ls_seq.equals("")){
            // This exact all-zero response is treated as failure even though it is not empty.
            if (ls_seq.equals("0000000000")) {
                ds.play_1();
                Toast.makeText(ycbarp07s1Activity.this, "저장 실패 : 서버가 0000000000 을 리턴했습니다.", Toast.LENGTH_LONG).show();
                return 0;
            }
            ds.play_2();
            Toast.makeText(ycbarp07s1Activity.this, ii_send_cnt + "건이 저장되었습니다.", Toast.LENGTH_SHORT).show();
            // Sets the result so the caller gets RESULT_OK however this activity later finishes.
            setResult(RESULT_OK, new Intent());
            return 1;
        }else{
            ds.play_1();
            Toast.makeText(ycbarp07s1Activity.this, "저장 실패 : 서버 응답이 비어 있습니다.\n" + cut(l_url, 200), Toast.LENGTH_LONG).show();
            return 0;
        }

	}

    // [확정] : 미저장/미출고/창고 미반영 여부를 검사한 뒤 확인창을 거쳐 확정(U038) 실행
    private void ask_confirm() {
        if (li_popup != 0) return;
        if (ib_confirmed) {
            Toast.makeText(ycbarp07s1Activity.this, "이미 확정된 자료입니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ii_cnt == 0) {
            Toast.makeText(ycbarp07s1Activity.this, "조회된 자재가 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        int li_dirty = 0;
        int li_su = 0;
        for (int i = 0; i < ii_cnt; i++) {
            String ls_su  = nvl(v_data1[i].sv_su);
            String ls_org = nvl(v_data1[i].sv_org_su);
            // Quantities are compared as numbers, so "" against "0" and "2" against "2.0" are
            // equal, while "3" against "2" counts as unsaved.
            if (toFloat(ls_su) != toFloat(ls_org)) li_dirty++; // 화면에만 있는 미저장 입력
            // li_su counts rows whose saved quantity is non-zero, and it is shown later as the
            // number of rows being confirmed.
            if (toFloat(ls_org) != 0) li_su++;                 // 저장된 소모량
        }
        if (li_dirty > 0) {
            Toast.makeText(ycbarp07s1Activity.this, "저장하지 않은 입력이 " + li_dirty + "건 있습니다. 먼저 저장하십시오.", Toast.LENGTH_LONG).show();
            return;
        }
        if (li_su == 0) {
            Toast.makeText(ycbarp07s1Activity.this, "저장된 소모량이 없어 확정할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // 사전 검증: 저장된 소모량 중 받은수가 기재되지 않은 행이 있으면 확정 불가 (최대 5건 표시)
        int li_noout = 0;
        StringBuilder sb_noout = new StringBuilder();
        for (int i = 0; i < ii_cnt; i++) {
            // Only saved rows are checked. An empty received quantity blocks confirmation, while
            // "0" does not.
            if (toFloat(nvl(v_data1[i].sv_org_su)) == 0) continue; // 저장된 소모량 있는 행만
            if (nvl(v_data1[i].sv_out_su).equals("")) {
                li_noout++;
                // At most five items are listed: with 7 missing, five are named and the rest is
                // summarised as 2 more.
                if (li_noout <= 5) {
                    sb_noout.append("\n - ").append(nvl(v_data1[i].sv_prod)).append(" ")
                            .append(nvl(v_data1[i].cd_name));
                }
            }
        }
        if (li_noout > 0) {
            if (li_noout > 5) sb_noout.append("\n   외 ").append(li_noout - 5).append("건");
            show_err("확정 불가",
                    "재고 담당자가 아직 받은수를 기재하지 않은 품목이 " + li_noout + "건 있습니다."
                    + sb_noout.toString()
                    + "\n\n재고 담당자가 청구내역을 확인하여 받은수를 기재한 뒤 확정하십시오.");
            return;
        }

        // 출고창고 변경이 아직 서버에 반영되지 않았으면 막는다
        if (ib_wh_pending) {
            Toast.makeText(ycbarp07s1Activity.this, "출고창고 변경이 아직 반영되지 않았습니다. 먼저 저장하십시오.", Toast.LENGTH_LONG).show();
            return;
        }

        // Copied into a final local so the dialog listener can use it.
        final int li_target = li_su;
        new android.app.AlertDialog.Builder(ycbarp07s1Activity.this)
                .setTitle("확정")
                .setMessage(fmtDate(ls_date) + "  " + nvl(is_sabun_nm)
                        + "\n출고창고 : " + wh_label() + "\n" + li_target + " 건을 확정합니다."
                        + "\n확정 후에는 수정할 수 없습니다.")
                .setPositiveButton("확정", new android.content.DialogInterface.OnClickListener() {
                    @Override public void onClick(android.content.DialogInterface dialog, int which) {
                        // li_popup stays set for the synchronous confirm, and the list is always
                        // reloaded afterwards, success or not, so the screen shows the server's
                        // state.
                        li_popup = 1;
                        action_confirm();
                        li_popup = 0;
                        retrieve_data1();
                    }
                })
                .setNegativeButton("취소", null)
                .show();
    }

    // 확정 : U038 json 을 web_upload_json 으로 전송. 0 이 아닌 숫자 응답이면 성공
    // 실패값(0 건수 / 숫자가 아닌 에러문 / 빈 응답)은 성공으로 인식 금지
    private int action_confirm(){

        dsappclass ds = new dsappclass();
        String ls_err = "";
        String ls_seq = "";

        String lXml = confirm_json_mk();
        if (lXml == null || lXml.equals("")) {
            Toast.makeText(ycbarp07s1Activity.this, "확정자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        gs_database = "unic";

        String Url = "anda/Anda_json_MANU.asp"; //json 처리 페이지
        String l_url = dsancappv12.gs_aurl + "/"+ Url + "?utest1=" + dsancappv12.gS_en_user  + "&utest3=" + dsancappv12.gS_en_ckey
                + "&pm_key=" + "";

        // A synchronous upload; the response is classified in four steps below.
        ls_seq = ds.web_upload_json(l_url, lXml);

        try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { ls_err = ""; }
        // Trimmed so surrounding whitespace does not defeat the digit checks.
        String ls_ret = nvl(ls_seq).trim();

        if (!ls_err.equals("")) {
            ds.play_1();
            show_err("확정 실패", explain_cfm_err(ls_err));
            return 0;
        }
        if(ls_ret.equals("")){
            ds.play_1();
            show_err("확정 실패", "서버 응답이 비어 있습니다.\n확정되지 않았습니다.");
            return 0;
        }
        // Any non-digit text, such as an error message, goes through explain_cfm_err.
        if(!ls_ret.matches("[0-9]+")){
            ds.play_1();
            show_err("확정 실패", explain_cfm_err(ls_ret));
            return 0;
        }
        // Any number of zeros, such as "0" or "000", means nothing was confirmed. A digit string
        // with any non-zero digit, such as "12", counts as success.
        if(ls_ret.matches("0+")){
            ds.play_1();
            show_err("확정 실패", "확정할 자료가 없습니다.\n(이미 확정되었거나 저장된 요청수가 없습니다)");
            return 0;
        }
        ds.play_2();
        Toast.makeText(ycbarp07s1Activity.this, "확정되었습니다.", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        return 1;
    }

    // 오류 안내 창 (사유를 한 번에 정리해 보여준다)
    private void show_err(String ls_title, String ls_msg) {
        // If the dialog cannot be shown, the same title and text fall back to a long toast.
        try {
            new android.app.AlertDialog.Builder(ycbarp07s1Activity.this)
                    .setTitle(ls_title)
                    .setMessage(ls_msg)
                    .setPositiveButton("확인", null)
                    .show();
        } catch (Throwable e) {
            Toast.makeText(ycbarp07s1Activity.this, ls_title + " : " + ls_msg, Toast.LENGTH_LONG).show();
        }
    }

    // 확정 실패 에러문 안내 해석
    // 자재이동 실패/가용재고 문구가 있으면 품번/창고/요청/처리/가용재고를 뽑아 재고 부족 안내로 정리한다
    private String explain_cfm_err(String ls_raw) {
        // The prefix is removed first, so the keyword tests and the raw text below work on the
        // message itself.
        String ls = strip_err(ls_raw);
        // Either keyword switches to the stock-shortage layout. Each field is extracted on its
        // own, so a field whose pattern does not match is just left out.
        if (ls.indexOf("자재이동 실패") >= 0 || ls.indexOf("가용재고") >= 0) {
            // The patterns take the token after the code label up to the colon, the numbers after
            // the requested, processed and available labels, and the token after the warehouse
            // label up to its particle.
            String ls_prod = rx(ls, "품번\\s*(\\S+)\\s*:");
            String ls_done = rx(ls, "처리\\s*([0-9.,-]+)");
            String ls_req  = rx(ls, "요청\\s*([0-9.,-]+)");
            String ls_wh   = rx(ls, "창고\\s*(\\S+)\\s*의");
            String ls_stk  = rx(ls, "가용재고\\s*([0-9.,-]+)");
            StringBuilder sb = new StringBuilder();
            sb.append("[ 재고 부족 ]\n");
            if (!ls_prod.equals("")) sb.append("품번 : ").append(ls_prod).append("\n");
            if (!ls_wh.equals(""))   sb.append("창고 : ").append(ls_wh).append("\n");
            if (!ls_req.equals(""))  sb.append("요청 : ").append(num_disp(ls_req)).append("\n");
            if (!ls_done.equals("")) sb.append("처리 가능 : ").append(num_disp(ls_done)).append("\n");
            if (!ls_stk.equals(""))  sb.append("가용재고 : ").append(num_disp(ls_stk)).append("\n");
            sb.append("\n이번 확정은 전체 취소되었습니다. (다른 품목도 이동되지 않음)\n");
            sb.append("창고 재고를 맞추거나 요청수를 줄인 뒤 다시 확정하십시오.");
            // The raw message, cut to 300 characters, is appended so nothing from the server is
            // hidden.
            sb.append("\n\n[원문] ").append(cut(ls, 300));
            return sb.toString();
        }
        // Any other message is shown raw, cut to 500 characters.
        return cut(ls, 500);
    }

    // 원문에서 정규식 첫 그룹 추출 (실패 시 빈 문자열)
    private String rx(String s, String pat) {
        try {
            // Returns the trimmed first group of the first match; no match or an invalid pattern
            // gives "".
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(pat).matcher(nvl(s));
            if (m.find()) return nvl(m.group(1)).trim();
        } catch (Throwable e) { }
        return "";
    }

    // 소수 꼬리 0 정리 (0.0000 → 0)
    private String num_disp(String s) {
        String r = nvl(s).trim();
        // Only values containing a point are trimmed: "3.5000" becomes "3.5" and "10.0000" becomes
        // "10", while "100" is left alone.
        if (r.indexOf('.') >= 0) {
            r = r.replaceAll("0+$", "");
            if (r.endsWith(".")) r = r.substring(0, r.length() - 1);
        }
        return r;
    }

    // SQL 예외 접두(dserr:) 제거
    private String strip_err(String ls) {
        String r = nvl(ls).trim();
        // 6 is the length of "dserr:", so exactly that prefix is removed.
        if (r.startsWith("dserr:")) r = r.substring(6).trim();
        return r;
    }

    // 확정자료 생성 (U038)
    private String confirm_json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        Date tmsDate = new Date();
        // CFM_DATE is the current day in yyyyMMdd form, taken from the device clock.
        String ls_now = mdateFormat.format(tmsDate);

        // A single row identifies the round by type, date, worker and round; Column lists its keys
        // in the same order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AG_SET"      , "1");
            jsonObject.put("SV_TYPE"     , nvl(is_type));       // 청구유형
            jsonObject.put("SV_DATE"     , nvl(ls_date));       // 청구일자
            jsonObject.put("SV_SABUN"    , nvl(is_sabun));      // 사번
            jsonObject.put("SV_CHA"      , nvl(is_cha));        // 차수
            jsonObject.put("CFM_SABUN"   , nvl(dsancappv12.gS_user)); // 확정자 사번
            jsonObject.put("CFM_DATE"    , ls_now);             // 확정일자
            jsonObject.put("SV_CUST"     , "00000000");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        jsonArray.put(jsonObject);

        try {
            json.put("QueryCD", QUERY_CONFIRM);                                 // U038
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,CFM_SABUN,CFM_DATE,SV_CUST");
            // The same array goes under both Argment and v_data, the same layout json_mk uses.
            json.put("Argment", jsonArray);
            json.put("v_data",  jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }

    // 저장자료 생성 (U030) - 미입력(0)건과 받은수 등록 행은 제외
    private String json_mk(){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        Date tmsDate = new Date();
        // One timestamp is shared by every row in this save.
        is_rgst_dt = mtimeFormat.format(tmsDate);
        // Reset before the loop so the count covers only this call.
        ii_send_cnt = 0;

        for (int i = 0; i < ii_cnt; i++) {
            String ls_su  = nvl(v_data1[i].sv_su);
            String ls_org = nvl(v_data1[i].sv_org_su);
            // 기 저장된 행을 빈값으로 지우면 0 으로 전송한다
            // 원본도 빈값/0 이던 미입력 행은 제외
            if (ls_su.equals("")) {
                if (ls_org.equals("") || toFloat(ls_org) == 0) continue;
                ls_su = "0";
            }
            // Skips rows where both the new and the original values are zero, so untouched zero
            // rows are never sent. A request of "3" with an empty original is sent as a new row.
            if (toFloat(ls_su) == 0 && (ls_org.equals("") || toFloat(ls_org) == 0)) continue;
            if (nvl(v_data1[i].sv_prod).equals("")) continue;
            // Rows with a received quantity are never sent, matching the skip in check_over_rem.
            if (is_out_locked(i)) continue; // 출고(받은수 등록)된 행은 요청수량 변경 금지

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AG_SET"     , "1");
                jsonObject.put("SV_TYPE"    , nvl(is_type));                 // 청구유형
                jsonObject.put("SV_DATE"    , nvl(ls_date));                 // 청구일자
                jsonObject.put("SV_SABUN"   , nvl(is_sabun));                // 사번
                jsonObject.put("SV_CHA"     , nvl(is_cha));                  // 차수 (빈값=신규)
                jsonObject.put("SV_SEQ"     , nvl(v_data1[i].sv_seq));       // 행 seq
                jsonObject.put("SV_PROD"    , nvl(v_data1[i].sv_prod));      // 품번
                jsonObject.put("SV_CUST"    , "00000000");
                jsonObject.put("SV_SU"      , ls_su);                        // 요청수량
                // The department is computed for every row but is the same for all of them, since
                // send_dept depends only on the warehouse state.
                jsonObject.put("SV_DEPT"    , send_dept());                  // 선택 창고의 부서 우선
                jsonObject.put("SV_REM"     , nvl(v_data1[i].sv_rem));       // 비고 (빈 값 허용)
                jsonObject.put("RGST_USERID", nvl(dsancappv12.gS_user));     // 등록 사번
                jsonObject.put("RGST_DT"    , nvl(is_rgst_dt));              // 등록일시
            } catch (JSONException e) {
                e.printStackTrace();
                // A row whose JSON cannot be built is left out and not counted.
                continue;
            }
            jsonArray.put(jsonObject);
            ii_send_cnt++;
        }

        // An empty result tells action_save there is nothing to send.
        if (ii_send_cnt == 0) return ""; // 저장할 소모량 없음

        try {
            json.put("QueryCD", QUERY_SAVE); // U030
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,SV_SEQ,SV_PROD,SV_CUST,SV_SU,SV_DEPT,SV_REM,RGST_USERID,RGST_DT");
            json.put("Argment", jsonArray);
            json.put("v_data",  jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }

    // 일자 문자열 표시 (yyyy-M-d)
    private void updateDisplay_2(int id) {
        switch (id) {
        case DLG_DATE:
            // No zero padding is added, so month 3 shows as "3". dateToStr pads it again when the
            // text is read back.
            msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
            break;
        case DLG_FDATE:
            mtFdate.setText(new StringBuilder().append(fYear).append("-").append(fMonth).append("-").append(fDay));
            break;
        case DLG_TDATE:
            mtTdate.setText(new StringBuilder().append(tYear).append("-").append(tMonth).append("-").append(tDay));
            break;
        default:
            break;
        }
    }

    // 일자 선택 리스너
    private OnDateSetListener mDateSetListner = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // DatePicker months are 0-based, and the fields here are 1-based.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;

            updateDisplay_2(DLG_DATE); // 기준일자 텍스트 갱신
            // Picking a base date always resets the period to that date plus PERIOD_DAYS,
            // replacing any period chosen by hand.
            set_period(dateToStr(msDatedisplay.getText().toString())); // 조회기간 = 기준일자 + 7일
            updateDisplay_2(DLG_FDATE);
            updateDisplay_2(DLG_TDATE);
            // action_retrieve reads the text fields, so they are all updated before it is called.
            action_retrieve(); // 조회버튼기능 - 변경된 일자(조회일자)로 바로 재조회
        }
    };

    // 시작일자 선택 리스너
    private OnDateSetListener mFDateSetListner = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            fYear = year;
            fMonth = monthOfYear + 1;
            fDay = dayOfMonth;

            updateDisplay_2(DLG_FDATE); // 시작일자 텍스트 갱신
            // The display is updated before action_retrieve because that method reads the date
            // back from the text.
            action_retrieve(); // 조회버튼기능 - 변경된 시작일자로 바로 재조회
        }
    };

    // 끝일자 선택 리스너
    private OnDateSetListener mTDateSetListner = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            tYear = year;
            tMonth = monthOfYear + 1;
            tDay = dayOfMonth;

            updateDisplay_2(DLG_TDATE); // 끝일자 텍스트 갱신
            action_retrieve(); // 조회버튼기능 - 변경된 끝일자로 바로 재조회
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_DATE:
                // Months are converted back to 0-based for the dialog.
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
            case DLG_FDATE:
                return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth - 1, fDay);
            case DLG_TDATE:
                return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth - 1, tDay);
        }
        // Unknown ids fall back to the base-date picker.
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // showDialog reuses the dialog it created first, so each dialog's date is reset here to
        // the current fields before it is shown again.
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

    public String dateToStr(String la_date){

        // Splits the display text on dashes and zero-pads each part: "Y-3-5" becomes "Y0305", and
        // a three-digit year gets a leading 0.
        if (la_date == null) {return "";}
        String[] ls_arr = la_date.split("-");
        // Text with fewer than three parts just has its dashes removed and is not padded.
        if (ls_arr.length < 3) {return la_date.replaceAll("-","");}
        String ls_yyyy, ls_mm, ls_dd;
        if(ls_arr[0].length() == 3){ls_yyyy = "0" + ls_arr[0];}else{ls_yyyy = ls_arr[0];}
        if(ls_arr[1].length() == 1){ls_mm = "0" + ls_arr[1];}else{ls_mm = ls_arr[1];}
        if(ls_arr[2].length() == 1){ls_dd = "0" + ls_arr[2];}else{ls_dd = ls_arr[2];}
        return ls_yyyy + ls_mm + ls_dd;

    }

    // yyyyMMdd -> yyyy-MM-dd (확인창 표시용)
    private String fmtDate(String s) {
        String s1 = nvl(s);
        // Any string that is not 8 characters long is returned unchanged.
        if (s1.length() != 8) return s1;
        return s1.substring(0,4) + "-" + s1.substring(4,6) + "-" + s1.substring(6,8);
    }

    // 문자열 길이 제한 (... 표시)
    private String cut(String s, int len) {
        String s1 = nvl(s);
        // A string cut at 300 keeps its first 300 characters followed by "...", so the result can
        // be 3 characters longer than len.
        if (s1.length() <= len) return s1;
        return s1.substring(0, len) + "...";
    }

    // 요청 유형 명칭 (타이틀 표시용)
    private String type_name() {
        if (nvl(is_type).equals(TYPE_UJP02)) return "ujp02p02 ";
        return "자재소모";
    }

    /**
     * One request row. All fields are strings read through nvl, so null and empty are handled the
     * same way.
     */
    class data1 {
        String sv_seq = null;
        String sv_cha = null;
        String sv_prod = null;
        String cd_name = null;
        String sv_unit = null;
        String sv_out_su = null; // 받은수량 (서버 조회값, 값이 있으면 행 잠금)
        String sv_need_su = null; // 필요수 (서버 조회값, 초과 판정/사유입력 기준)
        String sv_su = null; // 요청수량 (사용자 입력)
        String sv_org_su = null; // 조회 당시 원본 요청수량
        /**
         * The Korean comment calls this the registered quantity. set_confirm_state checks only
         * whether it is empty, not its number.
         */
        String sv_csu = null; // 등록수량 (값이 있으면 확정된 차수)
        String sv_rem = null; // 비고 (빈 값으로 저장 가능)
    }

    /**
     * pos is rewritten on each bind so listeners created once per view act on the row the view
     * currently shows.
     */
    class ViewHolder {
        TextView tv_prod, tv_name, tv_need, tv_out, tv_su;
        int pos = -1;
    }

    class matAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        matAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Reads the shared counter directly, so notifyDataSetChanged has to follow any change
            // to ii_cnt or v_data1.
            return ii_cnt;
        }
        public Object getItem(int position) {
            return v_data1[position];
        }
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Listeners are attached only when a view is first inflated. Recycled views keep them
            // and read the updated vh.pos.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ycbarp07s1_row, parent, false);

                holder = new ViewHolder();
                holder.tv_prod = (TextView) convertView.findViewById(R.id.f_prod);
                holder.tv_name = (TextView) convertView.findViewById(R.id.f_name);
                holder.tv_need = (TextView) convertView.findViewById(R.id.f_need); // 필요수 (초과 판정 기준 - 참고 표시)
                holder.tv_out  = (TextView) convertView.findViewById(R.id.f_out);
                holder.tv_su   = (TextView) convertView.findViewById(R.id.f_su);

                final ViewHolder vh = holder;
                // 요청수량 칸 탭 -> 수량 입력 팝업
                holder.tv_su.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open_qty_pad(vh.pos);
                    }
                });
                // 행 탭 -> 비고 안내창
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show_rem(vh.pos);
                    }
                });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // pos is updated before anything else so a tap during this bind already uses the new
            // row.
            holder.pos = position;

            holder.tv_prod.setText(nvl(v_data1[position].sv_prod));
            // 비고가 있으면 품번을 빨간색으로 표시
            holder.tv_prod.setTextColor(nvl(v_data1[position].sv_rem).equals("") ? Color.BLACK : 0xFFD32F2F);

            // 품명 아래 비고 인라인 표시
            String ls_nm = nvl(v_data1[position].cd_name);
            if(!nvl(v_data1[position].sv_rem).equals("")){
                ls_nm += "\n· " + nvl(v_data1[position].sv_rem);
            }
            holder.tv_name.setText(ls_nm);

            float lf_need = toFloat(nvl(v_data1[position].sv_need_su));
            // A need of 0 or empty shows a blank cell, and fmt drops a whole number's ".0".
            holder.tv_need.setText(lf_need == 0 ? "" : fmt(lf_need));
            holder.tv_out.setText(nvl(v_data1[position].sv_out_su));
            holder.tv_su.setText(nvl(v_data1[position].sv_su));

            // 출고(받은수 등록)됐거나 확정된 행은 요청수량 편집 불가
            boolean lb_lock = ib_confirmed || is_out_locked(position);
            // A locked cell is not clickable, and open_qty_pad also refuses locked rows.
            holder.tv_su.setClickable(!lb_lock); // 잠금 행은 계산 입력창 안 열림
            int li_color = Color.BLACK;

            // The grey locked colour takes precedence over the over-need colours, which only apply
            // to editable rows.
            if (lb_lock) {
                li_color = 0xFF9E9E9E; // 비활성 표시
            } else if (is_over_need(position)) {
                li_color = nvl(v_data1[position].sv_rem).equals("") ? 0xFFD32F2F : 0xFFE65100; // 초과: 붉게(비고 없음) / 사유 입력됨: 주황
            }
            holder.tv_su.setTextColor(li_color);

            return convertView;
        }
    }

    // utility
    private String nvl(String s) {
        // Also trims, so whitespace-only text becomes "" and counts as empty everywhere it is
        // used.
        if (s == null) return "";
        return s.trim();
    }

    private float toFloat(String s) {
        if (s == null) return 0;
        // Commas are removed first: "1,234.5" gives 1234.5, while a lone "-", "." or unparseable
        // text gives 0.
        s = s.trim().replaceAll(",", "");
        if (s.equals("") || s.equals(".") || s.equals("-")) return 0;
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String fmt(float f) {
        // Whole values print without a decimal point: 3.0 gives "3" and 2.5 gives "2.5".
        if (f == (long) f) return String.valueOf((long) f);
        return String.valueOf(f);
    }
	
}
