/*
 * Loads one customer's material rows for a date and employee from a server XML query and lists
 * them. Each row's used quantity and remark can be edited, and changed rows are saved and the
 * customer confirmed through JSON posts. Rows live in the fixed v_data1 array, with ii_cnt
 * counting the valid ones; the adapter, totals, search, save and confirm read only indexes below
 * ii_cnt. onCreate reads intent extras, fills defaults and retrieves. A successful save and every
 * confirm attempt retrieve again, which rebuilds the array and recomputes ib_confirmed from
 * sv_csu, and a confirmed list refuses edits. li_popup stops a second popup or pad opening until
 * onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class ujp02p02s2Activity extends AppCompatActivity {

	/**
	 * Capacity of v_data1. Parsing fills up to all 3000 slots, but add_prod_one reports the list
	 * full once ii_cnt reaches 2999.
	 */
	int v_data1_arry = 3000;

	/**
	 * init_data1 fills every slot, so rows at and beyond ii_cnt are non-null after each retrieval.
	 */
	public data1[] v_data1 = new data1[v_data1_arry];

	/**
	 * One list row. Every value is kept as the text received, and numbers are parsed through
	 * toFloat whenever they are compared or summed.
	 */
	class data1 {
		String sv_seq = null;
		String sv_cha = null;
		String sv_prod = null;
		String cd_name = null;
		String sv_unit = null;
		String sv_stock = null;
		String need_su = null;

		/**
		 * sv_su is the edited used quantity and sv_org_su the value last loaded from the server.
		 * ask_confirm compares them to find unsaved edits, and json_mk uses sv_org_su to decide
		 * whether a cleared row must still be sent.
		 */
		String sv_su = null;
		String sv_org_su = null;

		/**
		 * A non-empty sv_csu on any row marks the whole list as confirmed in set_confirm_state.
		 */
		String sv_csu = null;
		String sv_rem = null;
	}

	public int ii_cnt = 0;
	/**
	 * Set by json_mk to the number of rows put in the save request, and reported in the success
	 * toast.
	 */
	private int ii_send_cnt = 0;
	public String gs_database = null;
	public String ls_date = null;
	public String is_fdate = null;
	public String is_tdate = null;
	public String is_sabun = null;
	public String is_sabun_nm = null;
	public String is_cha = null;
	public String is_type = TYPE_UJP02;
	public String is_cust = null;
	public String is_cust_nm = null;
	public String is_rgst_dt = null;

	/**
	 * 0 when no child activity or dialog action is running; set to 1 before startActivityForResult
	 * and reset in onActivityResult.
	 */
	public int li_popup = 0;
	/**
	 * The result intents carry no row index, so the row being edited by the remark or quantity
	 * screen is remembered here; -1 when none is pending.
	 */
	private int ii_rem_row = -1;
	private int ii_qty_row = -1;

	private static final String TYPE_SOMO = "0001";
	private static final String TYPE_UJP02 = "0002";
	private static final String PROD_CODE_TYPE = "M985";
	private static final String CUST_NONE = "00000000";
	private static final String FIXED_CHA = "1";
	private static final String QUERY_RETRIEVE = "UJ12";
	private static final String QUERY_SAVE = "U030";
	private static final int REQUEST_REM = 11;
	private static final int REQUEST_QTY = 12;
	private static final int REQUEST_PROD = 13;
	/**
	 * Negative results of add_prod_one; any result of 0 or more is the index of the new row.
	 */
	private static final int RC_PROD_DUP = -1;
	private static final int RC_PROD_FULL = -2;
	private static final int RC_PROD_SKIP = -3;

	public boolean ib_confirmed = false;
	/**
	 * Static, so the flag outlives this activity instance; it is set only after a successful save.
	 */
	public static boolean sb_saved = false;
	private static final String QUERY_CONFIRM = "U038";

	private matAdapter adapter = null;
	private TextView mtTotdisplay;
	private Button mbSave = null;
	private Button mbFill = null;
	private Button mbFillAll = null;
	private Button mbAddProd = null;
	private Button mbConfirm = null;

	/**
	 * yyyyMMdd is the form sent to the server and used for today's default date; mtimeFormat
	 * stamps RGST_DT on saved rows.
	 */
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ujp02p02s2);

		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Rows must exist before the adapter or any handler indexes into v_data1.
		init_data1();

		Intent intent = getIntent();
		// Missing extras become "" through nvl, which also trims; an empty type falls back to
		// TYPE_UJP02.
		is_type = nvl((String) intent.getSerializableExtra("sv_type"));
		if (is_type.equals("")) is_type = TYPE_UJP02;
		// Dashes are dropped so a yyyy-MM-dd value becomes the 8-character yyyyMMdd form the
		// length checks below expect.
		ls_date = nvl((String) intent.getSerializableExtra("sv_date")).replaceAll("-", "");
		is_fdate = nvl((String) intent.getSerializableExtra("sv_fdate")).replaceAll("-", "");
		is_tdate = nvl((String) intent.getSerializableExtra("sv_tdate")).replaceAll("-", "");
		is_sabun = nvl((String) intent.getSerializableExtra("sv_sabun"));
		is_sabun_nm = nvl((String) intent.getSerializableExtra("sv_sabun_nm"));
		is_cha = FIXED_CHA;
		is_cust = nvl((String) intent.getSerializableExtra("sv_cust"));
		is_cust_nm = nvl((String) intent.getSerializableExtra("cust_nm"));

		// Any date not exactly 8 characters long falls back to today, and the from and to dates
		// then fall back to ls_date.
		if (ls_date.length() != 8) ls_date = mdateFormat.format(new Date());
		if (is_fdate.length() != 8) is_fdate = ls_date;
		if (is_tdate.length() != 8) is_tdate = ls_date;
		// Without an employee extra, the logged-in user and that user's name are used.
		if (is_sabun.equals("")) {
			is_sabun = nvl(dsancappv12.gS_user);
			is_sabun_nm = nvl(dsancappv12.gs_usr_nm);
		}
		if (is_cust.equals("")) is_cust = CUST_NONE;
		// The CUST_NONE code is shown as (미지정) when no name was passed; any other code is shown as
		// its own name.
		if (is_cust_nm.equals("")) is_cust_nm = is_cust.equals(CUST_NONE) ? "(미지정)" : is_cust;

		setTitle(type_name() + " 프로젝트별자재소모등록2(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

		TextView t_cust = (TextView) findViewById(R.id.at_cust_nm);
		t_cust.setText(is_cust_nm);

		TextView t_date = (TextView) findViewById(R.id.at_date);
		// TYPE_NULL keeps the soft keyboard from opening for these display fields.
		t_date.setInputType(InputType.TYPE_NULL);
		t_date.setText(fmtDate(ls_date));

		TextView t_sabun = (TextView) findViewById(R.id.at_sabun_nm);
		t_sabun.setInputType(InputType.TYPE_NULL);
		t_sabun.setText(is_sabun_nm);

		mtTotdisplay = (TextView) findViewById(R.id.t_tot);

		// 바코드/검색어 입력 -> 품번 또는 품명으로 위치 이동
		EditText edit_cbar = (EditText) findViewById(R.id.cbar);
		// Only an Enter key-down runs the search and is consumed; every other key returns false so
		// the EditText still handles it.
		edit_cbar.setOnKeyListener(new EditText.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					action_find();
					return true;
				}
				return false;
			}
		});

		ListView t_lv = (ListView) findViewById(R.id.ycl_sv_det);
		// Lets the clickable TextViews inside each row take focus and clicks instead of the list
		// item swallowing them.
		t_lv.setItemsCanFocus(true);
		t_lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		adapter = new matAdapter(this);
		t_lv.setAdapter(adapter);

		Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
		b_retrieve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				retrieve_data1();
			}
		});

		mbFill = (Button) findViewById(R.id.b_fillneed);
		mbFill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_fill_need();
			}
		});

		mbFillAll = (Button) findViewById(R.id.b_fillall);
		mbFillAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_fill_all();
			}
		});

		mbAddProd = (Button) findViewById(R.id.b_addprod);
		mbAddProd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				open_prod_popup();
			}
		});

		mbSave = (Button) findViewById(R.id.b_save);
		mbSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared as soon as action_save returns, which is before the server
				// answers.
				if (li_popup == 0) {
					li_popup = 1;
					action_save();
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
			public void onClick(View view) {
				// Closing reports RESULT_OK to the caller whether or not anything was saved.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});

		retrieve_data1();
	}

	// ------- 자동 채움 -------
	// 목록을 다시 그리고 합계를 다시 계산
	private void action_fill_need() {
		// Same refusal as the disabled button, for a click that arrives while the list is
		// confirmed.
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		if (adapter != null) adapter.notifyDataSetChanged();
		calc_total();
	}

	// 필요수량이 있는 건수와 재고 부족 건수를 세어 안내
	private void action_fill_all() {
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		// An empty list returns without a toast.
		if (ii_cnt == 0) return;

		int li_cnt = 0;
		int li_short = 0;
		// Example: need_su "2.5" and stock "1" set sv_su to "2.5" and count one fill and one
		// shortage. Rows whose need is zero, negative or unparseable keep their sv_su.
		for (int i = 0; i < ii_cnt; i++) {
			float lf_need = toFloat(nvl(v_data1[i].need_su));
			if (lf_need <= 0) continue;	// 필요수량 0 이하는 집계에서 제외
			v_data1[i].sv_su = fmt(lf_need);
			li_cnt++;
			if (lf_need > toFloat(nvl(v_data1[i].sv_stock))) {
				li_short++;	// 재고가 필요수량보다 적음
			}
		}

		if (adapter != null) adapter.notifyDataSetChanged();
		calc_total();

		String ls_msg = li_cnt + "건에 필요수량 전량을 채웠습니다.";
		if (li_short > 0) {
			ls_msg += "\n(재고 부족 " + li_short + "건)";
		}
		Toast.makeText(this, ls_msg, Toast.LENGTH_SHORT).show();
	}

	// ------- 바코드/검색어로 목록 이동 -------
	private void action_find() {
		EditText t_cbar = (EditText) findViewById(R.id.cbar);
		// The key is trimmed and the field cleared before searching, so the next scan starts with
		// an empty field.
		String ls_key = t_cbar.getText().toString().trim();
		t_cbar.setText("");
		if (ls_key.equals("")) return;

		// Both sides are uppercased, so every match below ignores case.
		String ls_upper = ls_key.toUpperCase();
		int li_hit = -1;

		// 1) 품번 정확일치 → 2) 품번 접두일치 → 3) 품명 일부일치
		for (int i = 0; i < ii_cnt; i++) {
			// Example: key "ab1" hits a row "AB1" in this exact pass even if "AB10" comes earlier,
			// because the prefix pass runs only when no exact match exists.
			if (nvl(v_data1[i].sv_prod).toUpperCase().equals(ls_upper)) {
				li_hit = i;
				break;
			}
		}
		if (li_hit < 0) {
			for (int i = 0; i < ii_cnt; i++) {
				if (nvl(v_data1[i].sv_prod).toUpperCase().startsWith(ls_upper)) {
					li_hit = i;
					break;
				}
			}
		}
		if (li_hit < 0) {
			for (int i = 0; i < ii_cnt; i++) {
				if (nvl(v_data1[i].cd_name).toUpperCase().indexOf(ls_upper) >= 0) {
					li_hit = i;
					break;
				}
			}
		}

		// With no match the error tone plays and the list position is left as it was.
		if (li_hit < 0) {
			dsappclass ds = new dsappclass();
			ds.play_1();
			Toast.makeText(this, "이 거래처의 목록에 없는 품번입니다. (" + ls_key + ")", Toast.LENGTH_LONG).show();
			return;
		}

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setSelection(li_hit);
		Toast.makeText(this, nvl(v_data1[li_hit].cd_name), Toast.LENGTH_SHORT).show();
	}

	public void retrieve_data1() {
		get_data1();
	}

	private void get_data1() {
		gs_database = "unic";
		String Url = "anda/anda_xml.asp";
		// at_type selects the server query, and arg_num_001 to 007 carry from-date, to-date,
		// employee, date, cha, type and customer in that order.
		String l_url = dsancappv12.gs_aurl + "/" + Url +
				"?utest1=" + dsancappv12.gS_en_user +
				"&utest3=" + dsancappv12.gS_en_ckey +
				"&at_type=" + QUERY_RETRIEVE +
				"&arg_num_001=" + nvl(is_fdate) +
				"&arg_num_002=" + nvl(is_tdate) +
				"&arg_num_003=" + nvl(is_sabun) +
				"&arg_num_004=" + nvl(ls_date) +
				"&arg_num_005=" + nvl(is_cha) +
				"&arg_num_006=" + nvl(is_type) +
				"&arg_num_007=" + nvl(is_cust);

		// In the callback the array is cleared and ii_cnt zeroed before parsing, so a failed parse
		// leaves an empty list and viewlist_data1 shows the no-items toast.
		dsbg.web(this, "조회중...", l_url, new dsbg.OnResult() {
			@Override
			public void done(final String retr) {
				init_data1();
				ii_cnt = 0;
				dsappclass ds = new dsappclass();
				if (get_xml_data1(retr) == 1) {
					ds.play_2();
				} else {
					ds.play_1();
				};
				viewlist_data1();
			}
		});
	}

	private void init_data1() {
		// Replaces every slot with a fresh row, discarding any edits held in the old rows.
		for (int im = 0; im < v_data1_arry; im++) {
			v_data1[im] = new data1();
		}
	}

	/**
	 * Any exception from ds.get_xml_data becomes "", so a missing tag reads the same as an empty
	 * one.
	 */
	private String getXmlText(dsappclass ds, Element el, String tag) {
		try {
			return nvl(ds.get_xml_data(el, tag));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns 1 when the document parsed, even with zero items, and sets ii_cnt. Returns 0 for
	 * empty input, a "fail" result or a parse error, leaving ii_cnt as the caller set it.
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
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				NodeList t_res = t_doc.getElementsByTagName("result");

				// A result element whose text is "fail" aborts before any item is copied.
				if(t_res != null && t_res.getLength() > 0) {
					Element t_reselement = (Element)t_res.item(0);
					String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
					if (t_value_result != null) if (t_value_result.equals("fail")) return 0;
				}

				int t_len = t_nodes.getLength();
				for (int i = 0; i < t_len; i++) {
					// Items beyond the array capacity are dropped.
					if (order_i >= v_data1_arry) break;

					Element t_element = (Element) t_nodes.item(i);
					v_data1[order_i].sv_prod = getXmlText(ds, t_element, "sv_prod");
					// An item with no sv_prod is skipped without advancing order_i, so the next
					// item overwrites that slot; items A, blank, B fill slots 0 and 1.
					if (v_data1[order_i].sv_prod.equals("")) continue;
					v_data1[order_i].sv_seq = getXmlText(ds, t_element, "sv_seq");
					v_data1[order_i].cd_name = getXmlText(ds, t_element, "cd_name");
					v_data1[order_i].sv_unit = getXmlText(ds, t_element, "sv_unit");
					// The server's stock_su tag is stored as sv_stock.
					v_data1[order_i].sv_stock = getXmlText(ds, t_element, "stock_su");
					v_data1[order_i].need_su = getXmlText(ds, t_element, "need_su");
					v_data1[order_i].sv_csu = getXmlText(ds, t_element, "sv_csu");
					v_data1[order_i].sv_rem = getXmlText(ds, t_element, "sv_rem");
					v_data1[order_i].sv_cha = getXmlText(ds, t_element, "sv_cha");
					String ls_su = getXmlText(ds, t_element, "sv_su");
					v_data1[order_i].sv_org_su = ls_su;
					// Example: "" and "0.000" are both shown as "0", while sv_org_su keeps the raw
					// "" or "0.000".
					if (ls_su.equals("") || toFloat(ls_su) == 0) {
						v_data1[order_i].sv_su = "0";
					} else {
						v_data1[order_i].sv_su = ls_su;
					}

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
		}

		return 0;
	}

	public void viewlist_data1() {
		// Order matters: the confirm state is set first so the redraw uses the current
		// ib_confirmed and calc_total adds the [확정] prefix.
		set_confirm_state();
		if (adapter != null) adapter.notifyDataSetChanged();
		calc_total();

		if (ii_cnt == 0) {
			Toast.makeText(getApplicationContext(), "이 거래처의 품목이 없습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	// 확정 상태 계산 + 버튼 활성/문구 반영
	private void set_confirm_state() {
		ib_confirmed = false;
		// One confirmed row is enough to treat every row as confirmed.
		for (int i = 0; i < ii_cnt; i++) {
			if (!nvl(v_data1[i].sv_csu).equals("")) {
				ib_confirmed = true;
				break;
			}
		}
		if (mbSave != null) mbSave.setEnabled(!ib_confirmed);
		if (mbFill != null) mbFill.setEnabled(!ib_confirmed);
		if (mbFillAll != null) mbFillAll.setEnabled(!ib_confirmed);
		if (mbAddProd != null) mbAddProd.setEnabled(!ib_confirmed);
		if (mbConfirm != null) {
			// Confirm also needs at least one row on screen.
			mbConfirm.setEnabled(!ib_confirmed && ii_cnt > 0);
			mbConfirm.setText(ib_confirmed ? "확정됨" : "확정");
		}
	}

	// 입력건수 / 필요 / 사용 합계 표시
	public void calc_total() {
		int li_cnt = 0;
		float lf_tot = 0;
		float lf_need = 0;
		for (int i = 0; i < ii_cnt; i++) {
			// Need is summed over every row, but only non-zero quantities are counted. Example: su
			// "2", "0", "" with need "3", "1", "" shows 입력 1 건 / 필요 4 / 사용 2.
			lf_need += toFloat(nvl(v_data1[i].need_su));
			String ls_su = nvl(v_data1[i].sv_su);
			if (ls_su.equals("")) continue;
			float lf = toFloat(ls_su);
			if (lf != 0) {
				li_cnt++;
				lf_tot += lf;
			}
		}

		if (mtTotdisplay != null) {
			String ls_tot = "입력 " + li_cnt + " 건 / 필요 " + fmt(lf_need) + " / 사용 " + fmt(lf_tot);
			if (ib_confirmed) ls_tot = "[확정] " + ls_tot;
			mtTotdisplay.setText(ls_tot);
		}
		// 표시는 소수 셋째자리 (BigDecimal HALF_UP, 지수형 방지)
	}

	// ------- 저장 (비고 입력 강제 가드 포함) -------
	private int action_save() {
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		// 필요수량을 초과한 항목은 비고가 반드시 있어야 저장 가능
		int li_over = check_over_rem();
		if (li_over >= 0) {
			ListView lv_over = (ListView) findViewById(R.id.ycl_sv_det);
			if (lv_over != null) lv_over.setSelection(li_over);
			return 0;
		}

		// json_mk must run before the count check because it is what sets ii_send_cnt.
		String lXml = json_mk();
		// With no rows to send, json_mk also returns "", so this message takes precedence over the
		// generation error below.
		if (ii_send_cnt == 0) {
			Toast.makeText(this, "저장할 사용수량이 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}
		if (lXml == null || lXml.equals("")) {
			Toast.makeText(this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		gs_database = "unic";
		String Url = "anda/Anda_json_MANU.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url +
				"?utest1=" + dsancappv12.gS_en_user +
				"&utest3=" + dsancappv12.gS_en_ckey +
				"&pm_key=";
		final String fl_url = l_url;

		// The JSON text is handed to dsbg.json along with the URL and a progress text, and the
		// callback gets the server reply.
		dsbg.json(this, "저장중...", l_url, lXml, new dsbg.OnResult() {
			@Override
			public void done(final String ls_seq) {
				if (action_save_result(ls_seq, fl_url) == 1) {
					// Retrieval runs only after a successful save, so a failed save keeps the
					// unsaved edits on screen.
					retrieve_data1();	// 저장 후 다시 조회
				};
			}
		});

		// Returns 1 once the request is started, not when it succeeds.
		return 1;
	}

	// 저장 응답 처리: 실패면 경고음 + 안내
	private int action_save_result(final String ls_seq, String l_url) {
		dsappclass ds = new dsappclass();
		String ls_err = "";
		// Any Throwable while reading the shared error field is treated as no error.
		try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { }

		String ls_ret = nvl(ls_seq).trim();

		// 1) 네트워크/서버 오류
		if (!ls_err.equals("")) {
			ds.play_1();
			show_err("저장 실패", strip_err(ls_err));
			return 0;
		}

		// 2) 응답이 비어 있음
		if (ls_ret.equals("")) {
			ds.play_1();
			show_err("저장 실패", "서버 응답이 비어 있습니다.\n저장되지 않았습니다.");
			return 0;
		}

		// 3) 숫자가 아님 = 서버 예외 메시지
		if (!ls_ret.matches("[0-9]+")) {
			ds.play_1();
			show_err("저장 실패", cut(strip_err(ls_ret), 500));
			return 0;
		}

		// 4) 0000000000 반환
		if (ls_ret.matches("0+")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : 서버가 0000000000 을 리턴했습니다.", Toast.LENGTH_LONG).show();
			return 0;
		}

		// Any other all-digit reply counts as success.
		ds.play_2();
		sb_saved = true;
		Toast.makeText(this, ii_send_cnt + "건이 저장되었습니다.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK, new Intent());
		return 1;
	}

	// 저장 자료 JSON (사용수량 0 이면서 기존 저장값도 0이면 제외)
	private String json_mk() {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		// One timestamp is shared by every row of a single save.
		is_rgst_dt = mtimeFormat.format(new Date());
		ii_send_cnt = 0;

		for (int i = 0; i < ii_cnt; i++) {
			String ls_su = nvl(v_data1[i].sv_su);
			String ls_org = nvl(v_data1[i].sv_org_su);
			// Example: su "" with org "3" is sent as SV_SU "0" so the saved value is cleared; su
			// "" with org "" is skipped; su "0" with org "0" is skipped; su "5" with org "" is
			// sent.
			if (ls_su.equals("")) {
				if (ls_org.equals("") || toFloat(ls_org) == 0) continue;
				ls_su = "0";
			}
			if (toFloat(ls_su) == 0 && (ls_org.equals("") || toFloat(ls_org) == 0)) continue;

			// Rows without a product code are never sent.
			if (nvl(v_data1[i].sv_prod).equals("")) continue;

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("AG_SET", "1");
				jsonObject.put("SV_TYPE", nvl(is_type));
				jsonObject.put("SV_DATE", nvl(ls_date));
				jsonObject.put("SV_SABUN", nvl(is_sabun));
				jsonObject.put("SV_CHA", nvl(is_cha));
				jsonObject.put("SV_SEQ", nvl(v_data1[i].sv_seq));
				jsonObject.put("SV_PROD", nvl(v_data1[i].sv_prod));
				jsonObject.put("SV_CUST", nvl(is_cust));
				jsonObject.put("SV_SU", ls_su);
				jsonObject.put("SV_DEPT", dsancappv12.gs_dept);
				jsonObject.put("SV_REM", nvl(v_data1[i].sv_rem));
				jsonObject.put("RGST_USERID", nvl(dsancappv12.gS_user));
				jsonObject.put("RGST_DT", nvl(is_rgst_dt));
			} catch (JSONException e) {
				// A row whose keys fail to be put is skipped and not counted.
				e.printStackTrace();
				continue;
			}
			jsonArray.put(jsonObject);
			ii_send_cnt++;
		}

		// "" means nothing to send; action_save checks ii_send_cnt before looking at this value.
		if (ii_send_cnt == 0) return "";

		try {
			json.put("QueryCD", QUERY_SAVE);
			json.put("Sabun", dsancappv12.gS_en_user);
			// Names the thirteen keys put on every row object above.
			json.put("Column", "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,SV_SEQ,SV_PROD,SV_CUST," +
					"SV_SU,SV_DEPT,SV_REM,RGST_USERID,RGST_DT");
			json.put("Argment", jsonArray);
			// The same row array is placed under both Argment and v_data.
			json.put("v_data", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}

		return json.toString();
	}

	// ------- 거래처 확정 -------
	private void ask_confirm() {
		// Ignored while another popup or confirm action is running.
		if (li_popup != 0) return;
		if (ib_confirmed) {
			Toast.makeText(this, "이미 확정된 거래처입니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		if (ii_cnt == 0) {
			Toast.makeText(this, "조회된 품목이 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		// 화면에 저장하지 않은 입력이 있으면 먼저 저장하도록 안내
		int li_dirty = 0;
		int li_su = 0;
		for (int i = 0; i < ii_cnt; i++) {
			// Values are compared as numbers, so "2" equals "2.0" and "" equals "0". li_su counts
			// rows with a non-zero saved quantity, and that count appears in the dialog.
			if (toFloat(nvl(v_data1[i].sv_su)) != toFloat(nvl(v_data1[i].sv_org_su))) li_dirty++;
			if (toFloat(nvl(v_data1[i].sv_org_su)) != 0) li_su++;
		}
		if (li_dirty > 0) {
			Toast.makeText(this, "저장하지 않은 입력이 " + li_dirty + "건 있습니다. 먼저 저장하십시오.",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (li_su == 0) {
			Toast.makeText(this, "저장된 사용수량이 없어 확정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		int li_target = li_su;
		new AlertDialog.Builder(this).setTitle("확정")
				.setMessage(nvl(is_cust_nm) + "\n" + fmtDate(ls_date) + "  " + nvl(is_sabun_nm) +
						"\n" + li_target + " 건을 확정합니다.\n이 거래처만 확정되며, 확정 후에는 수정할 수 없습니다.")
				.setPositiveButton("확정", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is cleared when action_confirm returns, after the request is
						// started.
						li_popup = 1;
						action_confirm();
						li_popup = 0;
					}
				})
				.setNegativeButton("취소", null).show();
	}

	// 거래처 확정 요청 전송
	private int action_confirm() {
		String lXml = confirm_json_mk();
		if (lXml == null || lXml.equals("")) {
			Toast.makeText(this, "확정자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		gs_database = "unic";
		String Url = "anda/Anda_json_MANU.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url +
				"?utest1=" + dsancappv12.gS_en_user +
				"&utest3=" + dsancappv12.gS_en_ckey +
				"&pm_key=";
		final String fl_url = l_url;

		dsbg.json(this, "확정중...", l_url, lXml, new dsbg.OnResult() {
			@Override
			public void done(final String ls_seq) {
				action_confirm_result(ls_seq, fl_url);
				// Retrieval runs whatever the result, so the screen shows the server's confirm
				// state.
				retrieve_data1();	// 결과와 무관하게 다시 조회
			}
		});

		return 1;
	}

	private int action_confirm_result(String ls_seq, String l_url) {
		dsappclass ds = new dsappclass();
		String ls_err = "";
		try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { }

		String ls_ret = nvl(ls_seq).trim();

		// Same check order as the save result, but server and network texts go through
		// explain_cfm_err, and an all-zero reply is explained as nothing left to confirm.
		if (!ls_err.equals("")) {
			ds.play_1();
			show_err("확정 실패", explain_cfm_err(ls_err));
			return 0;
		}
		if (ls_ret.equals("")) {
			ds.play_1();
			show_err("확정 실패", "서버 응답이 비어 있습니다.\n확정되지 않았습니다.");
			return 0;
		}
		if (!ls_ret.matches("[0-9]+")) {
			ds.play_1();
			show_err("확정 실패", explain_cfm_err(ls_ret));
			return 0;
		}
		if (ls_ret.matches("0+")) {
			ds.play_1();
			show_err("확정 실패", "확정할 자료가 없습니다.\n(이미 확정되었거나 저장된 사용수량이 없습니다)");
			return 0;
		}

		ds.play_2();
		Toast.makeText(this, "확정되었습니다.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK, new Intent());
		return 1;
	}

	// 오류 대화상자 표시 (실패하면 토스트로 대신 표시)
	private void show_err(String ls_title, String ls_msg) {
		// Any Throwable while building or showing the dialog falls back to a long toast holding
		// the title and message.
		try {
		new AlertDialog.Builder(this).setTitle(ls_title).setMessage(ls_msg)
				.setPositiveButton("확인", null).show();
		} catch (Throwable e) {
			Toast.makeText(this, ls_title + " : " + ls_msg, Toast.LENGTH_LONG).show();
		}
	}

	// 확정 실패 문구에서 품번/창고/수량을 뽑아 재고 부족 안내로 풀어 표시
	private String explain_cfm_err(String ls_raw) {
		String ls = strip_err(ls_raw);
		// Only texts with either marker are reformatted; any other text is returned stripped and
		// cut to 500 characters.
		if (ls.indexOf("자재이동 실패") < 0 && ls.indexOf("가용재고") < 0) {
			return cut(ls, 500);
		}
		// Each field has its own pattern, and a field that does not match is left out. Example:
		// "품번 A1 : 요청 5.000 처리 2.000 창고 W1 의 가용재고 2.000" yields lines for A1, W1, 5, 2 and 2.
		String ls_prod = matchFirstGroup(ls, "품번\\s*(\\S+)\\s*:");
		String ls_done = matchFirstGroup(ls, "처리\\s*([0-9.,-]+)");
		String ls_req = matchFirstGroup(ls, "요청\\s*([0-9.,-]+)");
		String ls_wh = matchFirstGroup(ls, "창고\\s*(\\S+)\\s*의");
		String ls_stk = matchFirstGroup(ls, "가용재고\\s*([0-9.,-]+)");

		StringBuilder sb = new StringBuilder();
		sb.append("[ 재고 부족 ]\n");
		if (!ls_prod.equals("")) sb.append("품번 : ").append(ls_prod).append("\n");
		if (!ls_wh.equals("")) sb.append("창고 : ").append(ls_wh).append("\n");
		if (!ls_req.equals("")) sb.append("요청 : ").append(num_disp(ls_req)).append("\n");
		if (!ls_done.equals("")) sb.append("처리 가능 : ").append(num_disp(ls_done)).append("\n");
		if (!ls_stk.equals("")) sb.append("가용재고 : ").append(num_disp(ls_stk)).append("\n");
		sb.append("\n이번 확정은 전체 취소되었습니다. (다른 품목도 이동되지 않음)\n");
		sb.append("창고 재고를 맞추거나 사용수량을 줄여 저장한 뒤 다시 확정하십시오.");
		// The raw text is appended, cut to 300 characters, so the message keeps the server's
		// wording.
		sb.append("\n\n[원문] ").append(cut(ls, 300));
		return sb.toString();
	}

	/**
	 * Returns group 1 of the first match, trimmed, or "" when nothing matches or the pattern
	 * throws.
	 */
	private String matchFirstGroup(String s, String pat) {
		try {
			Matcher m = Pattern.compile(pat).matcher(nvl(s));
			if (m.find()) return nvl(m.group(1)).trim();
		} catch (Throwable e) { }
		return "";
	}

	// 소수점이 있으면 끝자리 0 제거 ("1.500" → "1.5", "2.0" → "2")
	private String num_disp(String s) {
		String r = nvl(s).trim();
		// Only values with a dot are trimmed, so "100" keeps its zeros.
		if (r.indexOf('.') >= 0) {
			r = r.replaceAll("0+$", "");
			if (r.endsWith(".")) r = r.substring(0, r.length() - 1);
		}
		return r;
	}

	private String strip_err(String ls) {
		String r = nvl(ls).trim();
		// "dserr:" is 6 characters, so the rest of the text follows it.
		if (r.startsWith("dserr:")) r = r.substring(6).trim();
		return r;
	}

	/**
	 * Builds one row keyed by type, date, employee, cha and customer. CFM_DATE is today as
	 * yyyyMMdd, unlike the full timestamp used for RGST_DT.
	 */
	private String confirm_json_mk() {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		String ls_now = mdateFormat.format(new Date());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AG_SET", "1");
			jsonObject.put("SV_TYPE", nvl(is_type));
			jsonObject.put("SV_DATE", nvl(ls_date));
			jsonObject.put("SV_SABUN", nvl(is_sabun));
			jsonObject.put("SV_CHA", nvl(is_cha));
			jsonObject.put("SV_CUST", nvl(is_cust));
			jsonObject.put("CFM_SABUN", nvl(dsancappv12.gS_user));
			jsonObject.put("CFM_DATE", ls_now);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		jsonArray.put(jsonObject);

		try {
			json.put("QueryCD", QUERY_CONFIRM);
			json.put("Sabun", dsancappv12.gS_en_user);
			json.put("Column", "AG_SET,SV_TYPE,SV_DATE,SV_SABUN,SV_CHA,SV_CUST,CFM_SABUN,CFM_DATE");
			json.put("Argment", jsonArray);
			json.put("v_data", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}

		return json.toString();
	}

	// 필요수량 / 필요수량 초과 여부
	private float need_of(int idx) {
		// Out-of-range indexes give 0 here and false in is_over_need.
		if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return 0;
		return toFloat(nvl(v_data1[idx].need_su));
	}

	private boolean is_over_need(int idx) {
		if (idx < 0 || idx >= ii_cnt || v_data1[idx] == null) return false;
		// Strictly greater, so a quantity equal to the need is not over. Hand-added rows have need
		// 0, so any positive quantity on them is over and needs a remark.
		return toFloat(nvl(v_data1[idx].sv_su)) > need_of(idx);
	}

	// 저장 시도 : 필요수량 초과인데 비고 없는 항목이 있으면 그 행위치 반환(없으면 -1)
	private int check_over_rem() {
		// Shows a toast for the first row over its need with an empty remark and returns its
		// index; returns -1 when every row passes.
		for (int i = 0; i < ii_cnt; i++) {
			if (v_data1[i] == null) continue;
			if (is_over_need(i) && nvl(v_data1[i].sv_rem).equals("")) {
				Toast.makeText(this,
						"[" + nvl(v_data1[i].sv_prod) + "] 사용수 " + nvl(v_data1[i].sv_su) +
								" 가 필요수량 " + fmt(need_of(i)) + " 를 넘습니다.\n품명을 눌러 사유를 입력해야 저장됩니다.",
						Toast.LENGTH_LONG).show();
				return i;
			}
		}
		return -1;
	}

	// ------- 품명 클릭: 품번/품명/비고 표시 + 비고 수정 -------
	private void show_rem(final int li_idx) {
		if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null) return;

		String ls_rem = nvl(v_data1[li_idx].sv_rem);
		String ls_title = nvl(v_data1[li_idx].sv_prod) + "  " + nvl(v_data1[li_idx].cd_name);
		String ls_msg;
		if (ls_rem.equals("")) {
			ls_msg = "( 입력된 비고가 없습니다 )";
		} else {
			ls_msg = ls_rem;
		}

		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle(ls_title);
		// When not confirmed the dialog shows quantity and need and offers 수정, which goes through
		// open_rem_input and its li_popup check; otherwise it is read-only.
		if (!ib_confirmed) {
			ab.setMessage(ls_msg + "\n\n[ 수정가능 ]  사용수 " + nvl(v_data1[li_idx].sv_su) +
					" / 필요수량 " + fmt(need_of(li_idx)));
			ab.setPositiveButton("수정", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					open_rem_input(li_idx);
				}
			});
			ab.setNegativeButton("닫기", null);
		} else {
			ab.setMessage(ls_msg + "\n\n[ 수정불가 ]  확정된 자료라 수정할 수 없습니다.");
			ab.setPositiveButton("닫기", null);
		}
		ab.show();
	}

	// ------- 사용수량 클릭: 계산패드 (수량 + 비고) -------
	private void open_qty_pad(int li_idx) {
		if (li_popup != 0) return;
		if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null) return;
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The row is remembered here because the pad's result carries only the number and text.
		ii_qty_row = li_idx;
		li_popup = 1;
		Intent ba = new Intent(this, calcpadtextActivity.class);
		ba.putExtra("IN_TXT", nvl(v_data1[li_idx].sv_rem));
		ba.putExtra("IN_NUM", nvl(v_data1[li_idx].sv_su));
		ba.putExtra("ALLOW_DOT", true);	// 자재수량 소수 허용
		startActivityForResult(ba, REQUEST_QTY);
	}

	private void set_qty_from_pad(String ls_num, String ls_rem) {
		int li_idx = ii_qty_row;
		if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null) return;
		if (ib_confirmed) return;

		// A zero or empty number is stored as "" rather than "0", so calc_total skips it and
		// json_mk sends "0" only when a saved value exists.
		if (nvl(ls_num).equals("") || toFloat(ls_num) == 0) {
			v_data1[li_idx].sv_su = "";
		} else {
			v_data1[li_idx].sv_su = nvl(ls_num);
		}
		// The remark is always replaced by the pad's text, even when that text is empty.
		v_data1[li_idx].sv_rem = nvl(ls_rem);

		// Redraws and recomputes totals before the over-need warning below.
		viewlist_data1();

		// 필요수량 초과인데 사유 없으면 비프 + 안내 (저장 시에도 한번 더 막힘)
		if (is_over_need(li_idx) && nvl(v_data1[li_idx].sv_rem).equals("")) {
			dsappclass ds = new dsappclass();
			ds.play_1();
			Toast.makeText(this, "필요수량(" + fmt(need_of(li_idx)) + ") 을 초과했습니다.\n" +
					"[비고] 로 사유를 입력하십시오.", Toast.LENGTH_LONG).show();
		}
	}

	// ------- 비고 수정 (getTextActivity) -------
	private void open_rem_input(int li_idx) {
		if (li_popup != 0) return;
		if (li_idx < 0 || li_idx >= ii_cnt || v_data1[li_idx] == null) return;
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 자료는 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		ii_rem_row = li_idx;
		li_popup = 1;
		Intent ba = new Intent(this, getTextActivity.class);
		ba.putExtra("DATA", nvl(v_data1[li_idx].sv_rem));
		startActivityForResult(ba, REQUEST_REM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {
		super.onActivityResult(requestCode, resultcode, data);
		// Cleared for every request code, including cancelled results, so the next popup can open.
		li_popup = 0;

		if (requestCode == REQUEST_QTY) {
			if (resultcode == RESULT_OK && data != null) {
				set_qty_from_pad(
						nvl(data.getStringExtra("IN_NUM")),
						nvl(data.getStringExtra("IN_TXT")));
			}
			ii_qty_row = -1;
			return;
		}

		if (requestCode == REQUEST_PROD) {
			if (resultcode == RESULT_OK && data != null) {
				// The multi-select key cd_codes wins; when it is empty the single-select keys
				// cd_code and cd_lname are used.
				String ls_codes = nvl(data.getStringExtra("cd_codes"));
				if (ls_codes.equals("")) {
					// 단일 선택 응답(cd_code/cd_lname)
					add_prod(nvl(data.getStringExtra("cd_code")), nvl(data.getStringExtra("cd_lname")));
				} else {
					add_prod_multi(ls_codes, nvl(data.getStringExtra("cd_lnames")));
				}
			}
			return;
		}

		if (requestCode == REQUEST_REM) {
			if (resultcode == RESULT_OK && data != null) {
				int li_idx = ii_rem_row;
				// A remark is applied only if the remembered row is still in range and the list is
				// not confirmed.
				if (li_idx >= 0 && li_idx < ii_cnt && v_data1[li_idx] != null && !ib_confirmed) {
					v_data1[li_idx].sv_rem = nvl(data.getStringExtra("DATA"));
					viewlist_data1();
				}
			}
			ii_rem_row = -1;
			return;
		}
	}

	// ------- 품목 추가: codef2multi 선택팝업 -------
	private void open_prod_popup() {
		if (li_popup != 0) return;
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 거래처에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		li_popup = 1;
		Intent inf = new Intent(this, codef2multiActivity.class);
		// Passes PROD_CODE_TYPE and "%" as the code type and name filter for the selection screen.
		inf.putExtra("cd_type", PROD_CODE_TYPE);
		inf.putExtra("cd_lname", "%");
		startActivityForResult(inf, REQUEST_PROD);
	}

	private void add_prod(String la_prod, String la_name) {
		dsappclass ds = new dsappclass();

		// 확정된 거래처에는 추가 불가 - 여기서 한번 더 방어
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 거래처에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);

		int li_ret = add_prod_one(la_prod, la_name);
		// On a duplicate the list scrolls to the existing row instead of adding.
		if (li_ret == RC_PROD_DUP) {
			lv.setSelection(find_prod_row(la_prod));
			Toast.makeText(this, "이미 목록에 있습니다. (" + nvl(la_prod) + ")", Toast.LENGTH_SHORT).show();
			return;
		}
		if (li_ret == RC_PROD_FULL) {
			ds.play_1();
			Toast.makeText(this, "목록이 가득 찼습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		// RC_PROD_SKIP, an empty code, returns silently.
		if (li_ret < 0) return;
		final int li_new = li_ret;

		viewlist_data1();
		lv.setSelection(li_new);
		ds.play_2();
		Toast.makeText(this, "추가되었습니다. 사용수와 [비고]에 사유를 입력하십시오. (" + nvl(la_prod) + ")",
				Toast.LENGTH_LONG).show();

		// 추가 직후 계산패드 자동 (행 그려진 다음 프레임에 실행)
		lv.post(new Runnable() {
			public void run() {
				open_qty_pad(li_new);
			}
		});
	}

	// 다중선택 결과 처리: 단일=계산패드 자동 열림, 복수=목록 추가만 하고 계산패드는 띄우지 않음
	private void add_prod_multi(String la_codes, String la_names) {
		dsappclass ds = new dsappclass();
		if (ib_confirmed) {
			Toast.makeText(this, "확정된 거래처에는 품목을 추가할 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		// A split limit of -1 keeps empty entries so names stay aligned with codes by index;
		// "A\t\tB" gives A, "", B.
		String[] ls_code = nvl(la_codes).split("\t", -1);
		String[] ls_name = nvl(la_names).split("\t", -1);

		int li_sel = 0;
		for (int i = 0; i < ls_code.length; i++) {
			if (!nvl(ls_code[i]).equals("")) li_sel++;
		}
		// Exactly one real code goes through add_prod; zero codes fall through to the loop, add
		// nothing, play the error tone and show "0개 추가".
		if (li_sel == 1) {
			// 단일 선택: add_prod 흐름 (계산패드 자동)
			for (int i = 0; i < ls_code.length; i++) {
				if (!nvl(ls_code[i]).equals("")) {
					add_prod(nvl(ls_code[i]), i < ls_name.length ? nvl(ls_name[i]) : "");
					return;
				}
			}
			return;
		}

		int li_add = 0;
		int li_dup = 0;
		int li_first = -1;
		boolean lb_full = false;
		for (int i = 0; i < ls_code.length; i++) {
			String ls_cd = nvl(ls_code[i]);
			if (ls_cd.equals("")) continue;
			String ls_nm = i < ls_name.length ? nvl(ls_name[i]) : "";
			int li_ret = add_prod_one(ls_cd, ls_nm);
			if (li_ret >= 0) {
				li_add++;
				if (li_first < 0) li_first = li_ret;
			} else if (li_ret == RC_PROD_DUP) {
				li_dup++;
			} else if (li_ret == RC_PROD_FULL) {
				lb_full = true;
				// Once the list is full, the remaining codes are not tried.
				break;
			}
		}

		if (li_add > 0) {
			viewlist_data1();
			ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
			lv.setSelection(li_first);
			ds.play_2();
		} else {
			ds.play_1();
		}
		String ls_msg = li_add + "개 추가";
		if (li_dup > 0) ls_msg += " ( 이미 있는 " + li_dup + "개 제외 )";
		if (lb_full) ls_msg += " ( 목록이 가득 차 중단 )";
		ls_msg += " — 사용수와 [비고] 사유를 넣으십시오.";
		Toast.makeText(this, ls_msg, Toast.LENGTH_LONG).show();
	}

	// 목록 1건 추가, 새 행번호 반환 (음수=사유코드)
	private int add_prod_one(String la_prod, String la_name) {
		if (nvl(la_prod).equals("")) return RC_PROD_SKIP;
		if (find_prod_row(la_prod) >= 0) return RC_PROD_DUP;
		// The list is full once ii_cnt reaches v_data1_arry - 1.
		if (ii_cnt >= v_data1_arry - 1) return RC_PROD_FULL;

		if (v_data1[ii_cnt] == null) v_data1[ii_cnt] = new data1();
		// A new row has empty sv_seq and sv_org_su, so json_mk sends it only after a non-zero
		// sv_su is entered.
		v_data1[ii_cnt].sv_seq = "";
		v_data1[ii_cnt].sv_cha = nvl(is_cha);
		v_data1[ii_cnt].sv_prod = nvl(la_prod);
		v_data1[ii_cnt].cd_name = nvl(la_name);
		v_data1[ii_cnt].sv_unit = "";
		v_data1[ii_cnt].sv_stock = "";
		v_data1[ii_cnt].need_su = "";
		v_data1[ii_cnt].sv_su = "";
		v_data1[ii_cnt].sv_org_su = "";
		v_data1[ii_cnt].sv_csu = "";
		v_data1[ii_cnt].sv_rem = "";
		ii_cnt++;
		return ii_cnt - 1;
	}

	private int find_prod_row(String la_prod) {
		for (int i = 0; i < ii_cnt; i++) {
			// Codes match trimmed and ignoring case, and the first matching row is returned.
			if (v_data1[i] != null && nvl(v_data1[i].sv_prod).equalsIgnoreCase(nvl(la_prod))) return i;
		}
		return -1;
	}

	// 기본 사용수량 = min(가용재고, 필요수량), 0 이하면 공백
	// (재고가 필요보다 많으면 필요수량, 아니면 재고만큼)
	// 음수 재고는 0으로 본다
	private String default_su(String la_stock, String la_need) {
		// Example: stock "-2" with need "3" gives ""; stock "5" with need "2.5" gives "2.5".
		float lf_stock = toFloat(la_stock);
		float lf_need = toFloat(la_need);
		if (lf_stock < 0) lf_stock = 0;
		float lf = lf_stock < lf_need ? lf_stock : lf_need;
		if (lf <= 0) return "";
		return fmt(lf);
	}

	// ------- adapter -------
	class matAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		matAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		public int getCount() { return ii_cnt; }

		public Object getItem(int position) { return v_data1[position]; }

		public long getItemId(int position) { return position; }

		/**
		 * Click listeners are attached only when a row view is first inflated. They read vh.pos,
		 * which is reset on every bind below, so a recycled view always acts on the row it
		 * currently shows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ujp02p02s2_row, parent, false);

				holder = new ViewHolder();
				holder.tv_prod = (TextView) convertView.findViewById(R.id.f_prod);
				holder.tv_name = (TextView) convertView.findViewById(R.id.f_name);
				holder.tv_stock = (TextView) convertView.findViewById(R.id.f_stock);
				holder.tv_need = (TextView) convertView.findViewById(R.id.f_need);
				holder.tv_su = (TextView) convertView.findViewById(R.id.f_su);

				final ViewHolder vh = holder;

				holder.tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						show_rem(vh.pos);
					}
				});

				holder.tv_su.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						open_qty_pad(vh.pos);
					}
				});

				// 행 어디를 눌러도 비고 상세 표시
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

			holder.pos = position;

			holder.tv_prod.setText(nvl(v_data1[position].sv_prod));
			// The product code turns red when the row has a remark.
			holder.tv_prod.setTextColor(nvl(v_data1[position].sv_rem).equals("") ? 0xff000000 : 0xffd32f2f);

			String ls_nm = nvl(v_data1[position].cd_name);
			if (!nvl(v_data1[position].sv_rem).equals("")) {
				ls_nm += "\n· " + nvl(v_data1[position].sv_rem);
			}
			holder.tv_name.setText(ls_nm);

			holder.tv_stock.setText(nvl(v_data1[position].sv_stock));
			holder.tv_need.setText(nvl(v_data1[position].need_su));

			// 사용수가 재고보다 많으면 붉게
			float lf_stock = toFloat(nvl(v_data1[position].sv_stock));
			float lf_su_live = toFloat(nvl(v_data1[position].sv_su));
			// Stock turns red when the typed quantity exceeds it; hand-added rows have an empty
			// stock, which reads as 0.
			holder.tv_stock.setTextColor(lf_su_live > lf_stock ? 0xffc62828 : 0xff1b5e20);

			holder.tv_su.setText(nvl(v_data1[position].sv_su));
			// Clickability follows the confirm state; the whole-row listener still opens the
			// read-only remark dialog.
			holder.tv_su.setClickable(!ib_confirmed);
			holder.tv_name.setClickable(!ib_confirmed);

			// The quantity is gray when confirmed, red when over need without a remark, orange
			// when over need with one, and black otherwise.
			int li_color = 0xff000000;
			if (ib_confirmed) {
				li_color = 0xff9e9e9e;
			} else if (is_over_need(position)) {
				li_color = (nvl(v_data1[position].sv_rem).equals("")) ? 0xffd32f2f : 0xffe65100;
			}
			holder.tv_su.setTextColor(li_color);

			return convertView;
		}

	}

	class ViewHolder {
		int pos = -1;
		TextView tv_prod, tv_name, tv_stock, tv_need, tv_su;
	}

	private String fmtDate(String s) {
		String s1 = nvl(s);
		// Only 8-character yyyyMMdd values become yyyy-MM-dd; any other length is returned as is.
		if (s1.length() != 8) return s1;
		return s1.substring(0, 4) + "-" + s1.substring(4, 6) + "-" + s1.substring(6, 8);
	}

	private String cut(String s, int len) {
		String s1 = nvl(s);
		// A cut result is len characters plus "...", so it can be three characters longer than
		// len.
		return s1.length() <= len ? s1 : s1.substring(0, len) + "...";
	}

	// 타이틀용 구분명
	private String type_name() {
		return nvl(is_type).equals(TYPE_SOMO) ? "자재소모" : "자재사용";
	}

	private String nvl(String s) {
		// Also trims, so whitespace-only text becomes "" and counts as empty in every check.
		return s == null ? "" : s.trim();
	}

	private float toFloat(String s) {
		if (s == null) return 0;
		// Thousands commas are removed, so "1,234.5" reads as 1234.5; a lone "." or "-" and
		// unparseable text all read as 0.
		String s1 = s.trim().replaceAll(",", "");
		if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0;
		try {
			return Float.parseFloat(s1);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// 표시용: 소수 셋째자리 반올림, 지수형 표기 없음, 천단위쉼표 없음
	// 23.93562 -> 23.936 / 10.0 -> 10
	// Float.toString 으로 float 본연의 자릿수를 BigDecimal 로 변환
	private String fmt(float f) {
		try {
			// toPlainString keeps the stripped result out of exponent form; 10.000 strips to 1E+1
			// but prints as "10". If this throws, whole values print without decimals.
			return new BigDecimal(Float.toString(f)).setScale(3, BigDecimal.ROUND_HALF_UP)
					.stripTrailingZeros().toPlainString();
		} catch (Throwable t) {
			if (f == (long) f) return String.valueOf((long) f);
			return String.valueOf(f);
		}
	}

}
