/*
 * Shows one requester's consumable lines for a date, lets the user enter issued quantities, and
 * posts the changed rows back to the server. On create and after each successful save, get_data1
 * fetches XML, get_xml_data1 fills the fixed v_data1 pool and sets ii_cnt, and viewlist_data1
 * refreshes the list and totals. outAdapter binds rows to v_data1, and each row's text watcher
 * writes edits straight back into out_su, so the array is the state shared by the list, totals,
 * search and save. json_mk compares out_su with org_out_su to pick the rows to send, and
 * action_save first checks the chosen issue date and that count.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

public class ujp03p02s1Activity extends AppCompatActivity {

	/**
	 * Query codes sent to the server: the first selects the list in get_data1, the second tags the
	 * save payload in json_mk.
	 */
	private static final String QUERY_RETRIEVE = "UJ24";
	private static final String QUERY_SAVE = "UJ26";

	/**
	 * Capacity of the row pool; parsing stops at this many rows, so every index below ii_cnt stays
	 * under it.
	 */
	int		v_data1_arry		= 3000;
	/**
	 * Preallocated rows; init_data1 fills every slot with an empty data1, so slots are not null
	 * after onCreate calls it.
	 */
	public data1 v_data1[] = new data1[v_data1_arry];
	public int ii_cnt			= 0;			// 조회 건수
	private int ii_send_cnt		= 0;			// 저장 대상(변경된) 건수
	/**
	 * Request date as yyyyMMdd, sent on retrieve and in each saved row.
	 */
	public String is_date		= null;
	public String is_sabun		= null;
	public String is_sabun_nm	= null;
	/**
	 * Issue date as yyyyMMdd, read from mtOdate only at save time.
	 */
	public String is_odate		= null;
	/**
	 * Set to 1 for the length of action_save so a repeated save tap during that call is ignored.
	 */
	public int li_popup			= 0;

	private outAdapter adapter = null;

	private TextView	mtDate;
	private TextView	mtSabun;
	private TextView	mtOdate;
	private TextView	mtTot;

	/**
	 * The month is 1-based here, so it is shifted by one going to and from DatePickerDialog.
	 */
	private int oYear, oMonth, oDay;
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	private static final int DLG_ODATE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ujp03p02s1);

		try {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e) { e.printStackTrace(); }

		setTitle("소모품지급 111상세(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

		init_data1();

		Intent intent = getIntent();
		// Dashes are stripped so a yyyy-MM-dd extra becomes yyyyMMdd; anything not 8 characters
		// long then falls back to today.
		is_date			= nvl(intent.getStringExtra("sv_date")).replaceAll("-", "");
		is_sabun		= nvl(intent.getStringExtra("sv_sabun"));
		is_sabun_nm		= nvl(intent.getStringExtra("sv_sabun_nm"));

		Date today = new Date();
		if (is_date.length() != 8) is_date = mdateFormat.format(today);
		if (is_sabun_nm.equals("")) is_sabun_nm = is_sabun;

		// The issue date starts at today, independent of the request date.
		final Calendar c = Calendar.getInstance();
		oYear  = c.get(Calendar.YEAR);
		oMonth = c.get(Calendar.MONTH) + 1;
		oDay   = c.get(Calendar.DAY_OF_MONTH);

		mtDate  = (TextView) findViewById(R.id.at_date);
		mtSabun = (TextView) findViewById(R.id.at_sabun_nm);
		mtOdate = (TextView) findViewById(R.id.at_out_date);
		mtTot   = (TextView) findViewById(R.id.t_tot);

		// TYPE_NULL keeps the keyboard from editing these display fields; the issue date changes
		// only through the picker.
		mtDate.setInputType(InputType.TYPE_NULL);
		mtSabun.setInputType(InputType.TYPE_NULL);
		mtOdate.setInputType(InputType.TYPE_NULL);

		mtDate.setText(fmtDate(is_date));
		mtSabun.setText(is_sabun_nm);
		updateDisplay_2(DLG_ODATE);

		mtOdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DLG_ODATE);
			}
		});

		// Enter in the barcode field runs the search, and returning true consumes the key so it
		// does not reach the field.
		EditText edit_cbar = (EditText) findViewById(R.id.cbar);
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction()== KeyEvent.ACTION_DOWN &&
					keyCode == KeyEvent.KEYCODE_ENTER) {

					action_find();
					return true;
				}
				return false;
			}
		});

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		// Lets the EditText inside each row take focus instead of the list keeping it.
		lv.setItemsCanFocus(true);
		lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		lv.setAdapter(adapter = new outAdapter(this));

		Button b_retrieve = (Button) findViewById(R.id.b_retrieve);
		b_retrieve.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				retrieve_data1();
			}
		});
		Button b_fill = (Button) findViewById(R.id.b_fill);
		b_fill.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_fill_all();
			}
		});
		Button b_save = (Button) findViewById(R.id.b_save);
		b_save.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;
					action_save();
					li_popup = 0;
				}
			}
		});
		Button b_close = (Button) findViewById(R.id.b_close);
		b_close.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close returns RESULT_OK with an empty intent whether or not anything was saved.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});

		retrieve_data1();
	}

	/**
	 * Searches loaded rows in up to three case-insensitive passes, each run only if the previous
	 * found nothing: exact product code, product code prefix, then name substring. The first
	 * matching index wins and is scrolled into view; the field is cleared first so the next scan
	 * starts empty. E.g. key ab1 hits a row AB1 exactly before a row AB10 could match by prefix.
	 */
	private void action_find() {
		EditText t_cbar = (EditText) findViewById(R.id.cbar);
		String ls_key = t_cbar.getText().toString().trim();
		t_cbar.setText("");
		if (ls_key.equals("")) return;
		String ls_upper = ls_key.toUpperCase();

		// 1) sv_prod 완전일치 우선
		int li_hit = -1;
		for (int i = 0; i < ii_cnt; i++) {
			if (nvl(v_data1[i].sv_prod).toUpperCase().equals(ls_upper)) {
				li_hit = i; break;
			}
		}

		// 2) sv_prod 앞부분 일치
		if (li_hit < 0) {
			for (int i = 0; i < ii_cnt; i++) {
				if (nvl(v_data1[i].sv_prod).toUpperCase().startsWith(ls_upper)) {
					li_hit = i; break;
				}
			}
		}

		// 3) 품명(cd_name) 부분일치
		if (li_hit < 0) {
			for (int i = 0; i < ii_cnt; i++) {
				if (nvl(v_data1[i].cd_name).toUpperCase().indexOf(ls_upper) >= 0) {
					li_hit = i; break;
				}
			}
		}

		// No match plays play_1, the same sound used for load and save failures, and shows the key
		// that was not found.
		if (li_hit < 0) {
			dsappclass ds = new dsappclass();
			ds.play_1();
			Toast.makeText(this, "목록에 없는 품번입니다. (" + ls_key + ")", Toast.LENGTH_SHORT).show();
			return;
		}

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setSelection(li_hit);
		Toast.makeText(this, nvl(v_data1[li_hit].cd_name), Toast.LENGTH_SHORT).show();
	}

	public void retrieve_data1() {
		get_data1();
	}

	/**
	 * Builds the retrieve URL from the shared server base and encoded credentials plus date and
	 * requester; in the callback the pool is reset and ii_cnt zeroed before parsing, so a failed
	 * parse shows an empty list rather than old rows.
	 */
	private void get_data1() {
		String Url = "anda/anda_xml.asp";
		final String l_url = dsancappv12.gs_aurl + "/" + Url
			+ "?utest1=" + dsancappv12.gS_en_user
			+ "&utest3=" + dsancappv12.gS_en_ckey
			+ "&at_type=" + QUERY_RETRIEVE
			+ "&arg_num_001=" + nvl(is_date)
			+ "&arg_num_002=" + nvl(is_sabun);

		dsbg.web(ujp03p02s1Activity.this, "조회중...", l_url, new dsbg.OnResult() {
			public void done(String retr) {
				init_data1();
				ii_cnt = 0;
				dsappclass ds = new dsappclass();
				// play_2 marks a successful parse, play_1 a failed one.
				if (get_xml_data1(retr) == 1) ds.play_2();
				else                          ds.play_1();
				viewlist_data1();
			}
		});
	}

	private void init_data1() {
		for (int im = 0; im < v_data1_arry; im++) {
			v_data1[im] = new data1();
		}
	}

	/**
	 * Turns any exception or null from the tag read into an empty trimmed string, so a missing tag
	 * never aborts a row.
	 */
	private String xv(dsappclass ds, Element el, String tag) {
		try { return nvl(ds.get_xml_data(el, tag)); }
		catch (Exception e) { return ""; }
	}

	/**
	 * Copies each items element into the next pool slot, returning 1 on success and 0 for empty
	 * input, a result element whose text is fail, or a parse error. order_i advances only for rows
	 * with a product code, so an item with an empty sv_prod is overwritten by the next item.
	 * ii_cnt is set only after the loop finishes.
	 */
	public int get_xml_data1(String xmlStr) {
		dsappclass ds = new dsappclass();

		if (xmlStr == null || xmlStr.equals("")) return 0;

		int order_i = 0;
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			InputSource t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_element;

				NodeList t_res = t_doc.getElementsByTagName("result");
				if (t_res != null && t_res.getLength() > 0) {
					Element t_reselement = (Element) t_res.item(0);
					String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
					if (t_value_result != null && t_value_result.equals("fail")) return 0;
				}

				int t_len = t_nodes.getLength();
				for (int i = 0; i < t_len; i++) {
					// Items beyond the pool capacity are dropped without notice.
					if (order_i >= v_data1_arry) break;
					t_element = (Element) t_nodes.item(i);

					v_data1[order_i].sv_seq  = xv(ds, t_element, "sv_seq");
					v_data1[order_i].sv_prod = xv(ds, t_element, "sv_prod");
					v_data1[order_i].cd_name = xv(ds, t_element, "cd_name");
					v_data1[order_i].sv_cha  = xv(ds, t_element, "sv_cha");
					v_data1[order_i].req_su  = xv(ds, t_element, "req_su");

					if (!v_data1[order_i].sv_prod.equals("")) {
						v_data1[order_i].sv_csu = xv(ds, t_element, "sv_csu");
						v_data1[order_i].sv_rem = xv(ds, t_element, "sv_rem");
						// org_out_su 는 DB 원값, out_su 는 0이 아닌 경우만 표시.
						String ls_out = xv(ds, t_element, "out_su");
						v_data1[order_i].org_out_su = ls_out;
						// A stored zero such as 0 or 0.0 shows as a blank input, while org_out_su
						// keeps the raw value for change detection.
						if (!ls_out.equals("") && toFloat(ls_out) != 0f)
							v_data1[order_i].out_su = ls_out;
						else
							v_data1[order_i].out_su = "";
						order_i++;
					}
				}
				ii_cnt = order_i;

			} catch (SAXException e) { e.printStackTrace(); return 0; }
			  catch (IOException e) { e.printStackTrace(); return 0; }

		} catch (ParserConfigurationException e) { e.printStackTrace(); return 0; }

		return 1;
	}

	/**
	 * Refreshes the list and totals, and warns when no rows were loaded.
	 */
	public void viewlist_data1() {
		if (adapter != null) adapter.notifyDataSetChanged();
		calc_total();
		if (ii_cnt == 0)
			Toast.makeText(getApplicationContext(), "지급할 청구품목이 없습니다.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sums requested and entered quantities over loaded rows, with blank or unparsable text
	 * counted as 0. E.g. rows req 10/out 4 and req 5/out blank show 청구 15 / 지급 4 / 잔량 11.
	 */
	public void calc_total() {
		float lf_req = 0f, lf_out = 0f;
		for (int i = 0; i < ii_cnt; i++) {
			lf_req += toFloat(v_data1[i].req_su);
			lf_out += toFloat(v_data1[i].out_su);
		}
		if (mtTot != null)
			mtTot.setText("청구 " + fmt(lf_req) + " / 지급 " + fmt(lf_out) + " / 잔량 " + fmt(lf_req - lf_out));
	}

	/**
	 * Sets every row with a positive requested quantity to the full requested amount, not the
	 * balance shown in the row, replacing any entry; rows whose request is zero or below keep
	 * their value.
	 */
	private void action_fill_all() {
		if (ii_cnt == 0) return;
		int li_cnt = 0;
		for (int i = 0; i < ii_cnt; i++) {
			float lf_bal = toFloat(v_data1[i].req_su);
			if (lf_bal <= 0f) continue;
			v_data1[i].out_su = fmt(lf_bal);
			li_cnt++;
		}
		if (adapter != null) adapter.notifyDataSetChanged();
		calc_total();
		Toast.makeText(this, li_cnt + "건에 청구수량 전량을 채웠습니다.", Toast.LENGTH_SHORT).show();
	}

	// ──────────────────────── 저장 ────────────────────────

	private int action_save() {
		// Reads the unpadded y-M-d display text back and zero-pads it; the length check rejects
		// text that does not reduce to eight characters.
		is_odate = dateToStr(mtOdate.getText().toString());
		if (is_odate.length() != 8) {
			Toast.makeText(this, "지급일자를 확인하세요.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		// json_mk also sets ii_send_cnt, so it must run before the count check.
		String lXml = json_mk();
		if (ii_send_cnt == 0) {
			Toast.makeText(this, "변경된 지급수량이 없습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}
		if (lXml == null || lXml.equals("")) {
			Toast.makeText(this, "저장자료 생성 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
			return 0;
		}

		String Url = "anda/Anda_json_MANU.asp";
		// The payload goes to dsbg.json separately; pm_key is left empty in the URL.
		final String l_url = dsancappv12.gs_aurl + "/" + Url
			+ "?utest1=" + dsancappv12.gS_en_user
			+ "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=";

		dsbg.json(ujp03p02s1Activity.this, "저장중...", l_url, lXml, new dsbg.OnResult() {
			public void done(String ls_seq) {
				// Reloads only on a confirmed save, which also refreshes org_out_su for the next
				// comparison.
				if (action_save_result(ls_seq, l_url) == 1) retrieve_data1();
			}
		});
		return 1;
	}

	/**
	 * Checks, in order, the shared ds_web_err text, an empty reply, and a reply equal to ten
	 * zeros; any of these plays the failure sound, shows a message and returns 0. Otherwise it
	 * reports the sent count and sets RESULT_OK for the caller.
	 */
	private int action_save_result(String ls_seq, String l_url) {
		dsappclass ds = new dsappclass();

		String ls_err = "";
		// Throwable is caught so any failure while reading the shared error field counts as no
		// error.
		try { ls_err = nvl(dsancappv12.ds_web_err); } catch (Throwable e) { ls_err = ""; }
		if (!ls_err.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : " + cut(ls_err, 300), Toast.LENGTH_LONG).show();
			return 0;
		}

		if (ls_seq == null || ls_seq.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : 서버 응답이 비어 있습니다.\n" + cut(l_url, 200), Toast.LENGTH_LONG).show();
			return 0;
		}
		if (ls_seq.equals("0000000000")) {
			ds.play_1();
			Toast.makeText(this, "저장 실패 : 서버가 0000000000 을 리턴했습니다.", Toast.LENGTH_LONG).show();
			return 0;
		}

		ds.play_2();
		Toast.makeText(this, ii_send_cnt + "건이 지급처리되었습니다.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK, new Intent());
		return 1;
	}

	// ──────────────────────── JSON ────────────────────────

	private String json_mk() {
		// Collects rows whose entered quantity differs numerically from the loaded one and counts
		// them in ii_send_cnt. A blank entry becomes 0 only when the loaded value was nonzero, so
		// clearing an issued row sends OUT_SU 0, while a blank on an unissued row is skipped. E.g.
		// loaded 5 with entry 5.0 is skipped; loaded 5 with entry 3 sends 3.
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		ii_send_cnt = 0;

		for (int i = 0; i < ii_cnt; i++) {
			String ls_out = nvl(v_data1[i].out_su);
			String ls_org = nvl(v_data1[i].org_out_su);
			if (ls_out.equals("")) {
				if (ls_org.equals("") || toFloat(ls_org) == 0f) continue;
				ls_out = "0";
			}
			if (toFloat(ls_out) == toFloat(ls_org)) continue;
			if (nvl(v_data1[i].sv_prod).equals("")) continue;

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("AG_SET", "1");
				jsonObject.put("SV_DATE", nvl(is_date));
				jsonObject.put("SV_SABUN", nvl(is_sabun));
				jsonObject.put("SV_SEQ", nvl(v_data1[i].sv_seq));
				jsonObject.put("SV_PROD", nvl(v_data1[i].sv_prod));
				jsonObject.put("OUT_SU", ls_out);
				jsonObject.put("SV_OUT_SABUN", nvl(dsancappv12.gS_user));
				jsonObject.put("SV_OUT_DATE", nvl(is_odate));
				jsonObject.put("SV_CUST", "00000000");
			} catch (JSONException e) { e.printStackTrace(); continue; }

			jsonArray.put(jsonObject);
			ii_send_cnt++;
		}

		// An empty string means nothing was built; action_save checks the count before this.
		if (ii_send_cnt == 0) return "";

		try {
			json.put("QueryCD", QUERY_SAVE);
			json.put("Sabun", dsancappv12.gS_en_user);
			// Column order matches the keys put in each row object above.
			json.put("Column", "AG_SET,SV_DATE,SV_SABUN,SV_SEQ,SV_PROD,OUT_SU,SV_OUT_SABUN,SV_OUT_DATE,SV_CUST");
			// The same array is placed under both Argment and v_data.
			json.put("Argment", jsonArray);
			json.put("v_data", jsonArray);
		} catch (JSONException e) { e.printStackTrace(); return ""; }

		return json.toString();
	}

	// ──────────────────────── 날짜 피커 ────────────────────────

	private DatePickerDialog.OnDateSetListener mODateSetListner = new DatePickerDialog.OnDateSetListener() {
		// Converts the picker's 0-based month back to 1-based before redisplaying.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			oYear = year; oMonth = monthOfYear + 1; oDay = dayOfMonth;
			updateDisplay_2(DLG_ODATE);
		}
	};

	/**
	 * Writes year-month-day without zero padding, e.g. month 3 day 1 ends in -3-1; dateToStr pads
	 * it at save time.
	 */
	private void updateDisplay_2(int id) {
		if (id == DLG_ODATE)
			mtOdate.setText(new StringBuilder().append(oYear).append("-").append(oMonth).append("-").append(oDay));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is not checked because DLG_ODATE is the only dialog shown; the stored month is
		// turned back into the picker's 0-based form.
		return new DatePickerDialog(this, mODateSetListner, oYear, oMonth - 1, oDay);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((DatePickerDialog) dialog).updateDate(oYear, oMonth - 1, oDay);
	}

	// ──────────────────────── 내부 클래스 ────────────────────────

	class data1 {
		/**
		 * All values are text as read from the XML; a non-empty sv_csu marks the row confirmed,
		 * and a non-empty sv_rem turns the code red and adds a note line.
		 */
		String sv_seq = null;
		String sv_cha = null;
		String sv_prod = null;
		String cd_name = null;
		String req_su = null;
		String out_su = null;      // 현재 지급 수량 (편집값, 0이 아닌 경우만 표시)
		String org_out_su = null;  // 조회 시 원값 (변경감지용)
		String sv_csu = null;
		String sv_rem = null;
	}

	/**
	 * pos is rebound on every getView, so the one watcher made per row view writes to whichever
	 * data row that view currently shows.
	 */
	class ViewHolder {
		TextView tv_prod;
		TextView tv_name;
		TextView tv_req;
		TextView tv_bal;
		EditText et_out;
		TextWatcher watcher;
		int pos = -1;
	}

	class outAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		outAdapter(Context c) {
			this.inflater = LayoutInflater.from(c);
		}

		/**
		 * The row count follows ii_cnt, so ii_cnt must be updated before notifyDataSetChanged.
		 */
		public int getCount() { return ii_cnt; }
		public Object getItem(int position) { return v_data1[position]; }
		public long getItemId(int position) { return position; }

		public View getView(int position, View convertView, ViewGroup par) {
			ViewHolder vh;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ujp03p02s1_row, par, false);
				vh = new ViewHolder();
				vh.tv_prod = (TextView) convertView.findViewById(R.id.f_prod);
				vh.tv_name = (TextView) convertView.findViewById(R.id.f_name);
				vh.tv_req  = (TextView) convertView.findViewById(R.id.f_req);
				vh.tv_bal  = (TextView) convertView.findViewById(R.id.f_bal);
				vh.et_out  = (EditText) convertView.findViewById(R.id.f_out);

				vh.watcher = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					public void onTextChanged(CharSequence s, int start, int before, int count) {}
					public void afterTextChanged(Editable s) {
						// Skips a pos left over from before a reload that shrank ii_cnt.
						if (vh.pos < 0 || vh.pos >= ii_cnt) return;
						v_data1[vh.pos].out_su = s.toString().trim();
						calc_total();
					}
				};
				vh.et_out.addTextChangedListener(vh.watcher);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Must be set before the setText below, since the watcher fires on that call and
			// writes into v_data1[pos].
			vh.pos = position;

			boolean lb_cfm = is_confirmed(position);

			// 품번
			vh.tv_prod.setText(nvl(v_data1[position].sv_prod));
			vh.tv_prod.setTextColor(nvl(v_data1[position].sv_rem).equals("") ? Color.BLACK : 0xFFD32F2F);

			// 품명: [확정] [N차] CD_Name \n· sv_rem
			String ls_cha = nvl(v_data1[position].sv_cha);
			// A blank or first round gets no tag; e.g. sv_cha 2 shows [2차] before the name.
			String ls_cha_tag = (ls_cha.equals("") || ls_cha.equals("1")) ? "" : "[" + ls_cha + "차] ";
			String ls_nm = (lb_cfm ? "[확정] " : "") + ls_cha_tag + nvl(v_data1[position].cd_name);
			if (!nvl(v_data1[position].sv_rem).equals("")) ls_nm += "\n· " + nvl(v_data1[position].sv_rem);
			vh.tv_name.setText(ls_nm);

			// 청구수량 / 잔량 (항상 org_out_su 기준)
			vh.tv_req.setText(fmt(toFloat(v_data1[position].req_su)));
			// The balance uses the loaded issued amount rather than the live entry, so it stays
			// fixed while typing; e.g. requested 10 and loaded 4 shows 6.
			vh.tv_bal.setText(fmt(toFloat(v_data1[position].req_su) - toFloat(v_data1[position].org_out_su)));

			// 지급수량 - 값이 다를 때만 교체 (TextWatcher가 calc_total()을 호출)
			String cur = nvl(v_data1[position].out_su);
			// Skipping an identical setText keeps the cursor in place and avoids re-firing the
			// watcher and calc_total while the user types.
			if (!vh.et_out.getText().toString().equals(cur))
				vh.et_out.setText(cur);
			vh.et_out.setEnabled(true);
			vh.et_out.setFocusable(true);
			vh.et_out.setFocusableInTouchMode(true);

			return convertView;
		}
	}

	// ──────────────────────── 유틸 ────────────────────────

	/** "2026-3-1" → "20260301", "20260312" → "20260312" */
	public String dateToStr(String la_date) {
		if (la_date == null) return "";
		String[] ls_arr = la_date.split("-");
		if (ls_arr.length < 3) return la_date.replaceAll("-", "");
		// Only a three-digit year gains one leading zero, and input with fewer than three parts
		// just loses its dashes.
		String ls_yyyy = ls_arr[0].length() == 3 ? "0" + ls_arr[0] : ls_arr[0];
		String ls_mm   = ls_arr[1].length() == 1 ? "0" + ls_arr[1] : ls_arr[1];
		String ls_dd   = ls_arr[2].length() == 1 ? "0" + ls_arr[2] : ls_arr[2];
		return ls_yyyy + ls_mm + ls_dd;
	}

	private String fmtDate(String s) {
		String s1 = nvl(s);
		// Inserts dashes only into an 8-character value; other values come back trimmed and
		// otherwise unchanged.
		if (s1.length() == 8) return s1.substring(0, 4) + "-" + s1.substring(4, 6) + "-" + s1.substring(6, 8);
		return s1;
	}

	private String cut(String s, int len) {
		String s1 = nvl(s);
		// E.g. a 350-character error cut at 300 shows its first 300 characters followed by three
		// dots.
		return s1.length() <= len ? s1 : s1.substring(0, len) + "...";
	}

	/**
	 * Trims as well as mapping null to empty, so equality checks elsewhere ignore surrounding
	 * spaces.
	 */
	private String nvl(String s) {
		if (s == null) return "";
		return s.trim();
	}

	private float toFloat(String s) {
		if (s == null) return 0f;
		// Thousands commas are removed first, so 1,200 parses as 1200; a lone dot or minus sign
		// and any parse error count as 0.
		String s1 = s.trim().replaceAll(",", "");
		if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0f;
		try { return Float.parseFloat(s1); } catch (NumberFormatException e) { return 0f; }
	}

	private String fmt(float f) {
		// Whole values print without a decimal part: 3.0 gives 3, while 2.5 stays 2.5.
		return f == (long) f ? String.valueOf((long) f) : String.valueOf(f);
	}

	/**
	 * Out-of-range indexes count as unconfirmed.
	 */
	private boolean is_confirmed(int i) {
		if (i < 0 || i >= ii_cnt) return false;
		return !nvl(v_data1[i].sv_csu).equals("");
	}
}
