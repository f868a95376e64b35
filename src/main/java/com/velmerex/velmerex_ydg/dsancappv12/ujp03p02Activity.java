/*
 * Lists consumable request and issue rows per employee for a date range, fetched from a server as
 * XML and filtered by department, employee and an open-only flag. onCreate sets the range from the
 * first of the current month to today and runs a first query. Every filter change (date pickers,
 * department or employee selection, the checkbox, the retrieve button) goes through
 * retrieve_data1, which checks the range and calls get_data1. The web callback resets the fixed
 * v_data1 array, parses the reply into it with get_xml_data1, sets ii_cnt and redraws through
 * viewlist_data1. li_popup stops the department, employee and row handlers from opening a second
 * screen until onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ujp03p02Activity extends AppCompatActivity {

	private static final String QUERY_LIST = "UJ23";
	/**
	 * Request codes that onActivityResult uses to tell the detail screen apart from the two code
	 * pickers.
	 */
	private static final int REQUEST_DETAIL = 1;
	private static final int REQUEST_DEPT   = 2;
	private static final int REQUEST_SAWON  = 3;

	/**
	 * Date fields show "y-M-d" text without zero padding; dateToStr turns that text back into
	 * yyyyMMdd for the query.
	 */
	private TextView mtFdate,mtTdate,mtDept,mtSabun,mtTot;
	/**
	 * Months here are 1-based, while DatePicker months are 0-based, so every exchange with a
	 * dialog adds or subtracts 1.
	 */
	private int fYear,fMonth,fDay;
	private int tYear,tMonth,tDay;

	private static final int DLG_FDATE = 1;
	private static final int DLG_TDATE = 2;

	/**
	 * Capacity of v_data1; get_xml_data1 stops storing rows once this many are kept, so extra
	 * server rows are dropped.
	 */
	int        v_data1_arry = 2000;
	public data1[] v_data1 = new data1[v_data1_arry];
	/**
	 * Number of leading v_data1 slots that hold valid rows; viewlist_data1 and the row click
	 * handler read only indexes below it.
	 */
	public int     ii_cnt=0;
	public int     ii_select=0;
	/**
	 * Row maps bound to the list by SimpleAdapter, rebuilt from v_data1 on each redraw.
	 */
	public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

	public String  is_fdate=null;
	public String  is_tdate=null;
	/**
	 * An empty department or employee code means no filter; the shown name is then the "all"
	 * label.
	 */
	public String  is_dept=dsancappv12.gs_dept;
	public String  is_dept_nm=dsancappv12.gs_dep_nm;
	public String  is_sabun="";
	public String  is_sabun_nm="전체";
	/**
	 * "1" asks the server for open rows only; an empty string drops that filter.
	 */
	public String  is_only_open="1";

	/**
	 * Nonzero while a picker or the detail screen is open; reset in onActivityResult and on failed
	 * detail launches.
	 */
	public int li_popup=0;

	SimpleDateFormat  mdateFormat = new SimpleDateFormat("yyyyMMdd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ujp03p02);
		try{  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}catch(Exception e){ e.printStackTrace();}
		setTitle("소모품 사원별 지급("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");

		// Fills every slot before any query so later code can read fields without a null slot.
		init_data1();

		final Calendar c = Calendar.getInstance();
		tYear  = c.get(Calendar.YEAR);
		tMonth = c.get(Calendar.MONTH)+1;
		tDay   = c.get(Calendar.DAY_OF_MONTH);

		fYear  = tYear;
		fMonth = tMonth;
		// Start date defaults to day 1 of the current month, end date to today.
		fDay   = 1;

		mtFdate = (TextView) findViewById(R.id.at_fdate);
		mtTdate = (TextView) findViewById(R.id.at_tdate);
		mtDept = (TextView) findViewById(R.id.at_dept);
		mtSabun = (TextView) findViewById(R.id.at_sabun_nm);
		mtTot   = (TextView) findViewById(R.id.t_tot);

		// TYPE_NULL keeps the soft keyboard away; these fields change only through dialogs or
		// pickers.
		mtFdate.setInputType(InputType.TYPE_NULL);
		mtTdate.setInputType(InputType.TYPE_NULL);
		mtDept.setInputType(InputType.TYPE_NULL);
		mtSabun.setInputType(InputType.TYPE_NULL);

		updateDisplay_2(DLG_FDATE);
		updateDisplay_2(DLG_TDATE);
		mtDept.setText(is_dept_nm);
		mtSabun.setText(is_sabun_nm);

		mtFdate.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { showDialog(DLG_FDATE);	} });

		mtTdate.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { showDialog(DLG_TDATE);	} });

		mtDept.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				if ( li_popup !=0 ) return;

				// The department field acts as a toggle: if a department is set, a tap clears it
				// and requeries; if it is empty, a tap opens the code picker.
				if ( !is_dept.equals("") ) {
					is_dept    = "";
					is_dept_nm = "전체";
					mtDept.setText(is_dept_nm);
					retrieve_data1();
				} else {
					li_popup  = 1;
					Intent inf2 = new Intent(ujp03p02Activity.this, codef2Activity.class);
					inf2.putExtra("cd_type", "0002");
					inf2.putExtra("cd_lname", "%");
					startActivityForResult(inf2, REQUEST_DEPT);
				}
			} });

		mtSabun.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				if ( li_popup !=0 ) return;

				// Same toggle as the department field, but the picker is opened with the employee
				// code type.
				if ( !is_sabun.equals("") ) {
					is_sabun    = "";
					is_sabun_nm = "전체";
					mtSabun.setText(is_sabun_nm);
					retrieve_data1();
				} else {
					li_popup  = 1;
					Intent inf2 = new Intent(ujp03p02Activity.this, codef2Activity.class);
					inf2.putExtra("cd_type", "0001");
					inf2.putExtra("cd_lname", "%");
					startActivityForResult(inf2, REQUEST_SAWON);
				}
			} });

		CheckBox cb_open = (CheckBox)findViewById(R.id.cb_open);
		cb_open.setChecked(is_only_open.equals("1"));
		cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A checkbox change requeries at once rather than waiting for the retrieve button.
				is_only_open = (isChecked? "1":"");
				retrieve_data1();
			}
		});

		Button b_retrieve = (Button)findViewById(R.id.b_retrieve);
		b_retrieve.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { retrieve_data1(); } });

		Button b_close = (Button)findViewById(R.id.b_close);
		b_close.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { finish(); } });

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setOnItemClickListener(mItemClickListener);

		retrieve_data1();
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

			if ( li_popup !=0 ) return;

			// Only positions below ii_cnt map to parsed rows; the date, employee code and name of
			// the tapped row are passed on.
			if (position >= 0 && position < ii_cnt) {
				ii_select = position;
				li_popup = 1;
				go_detail(nvl(v_data1[ii_select].sv_date)
						, nvl(v_data1[ii_select].sv_sabun)
						, nvl(v_data1[ii_select].empl_name)
				);
			}
		}
	};

	private void go_detail(String la_date,String la_sabun,String la_sabun_nm) {

		// The detail screen needs an 8-character yyyyMMdd date and a non-empty employee code;
		// otherwise li_popup is released so taps work again.
		if ( nvl(la_date).length()!=8 || nvl(la_sabun).equals("") ) {
			li_popup = 0;
			Toast.makeText(ujp03p02Activity.this, "일자 또는 사원이 비어 있어 상세를 열 수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			Intent ba = new Intent(ujp03p02Activity.this, ujp03p02s1Activity.class);
			ba.putExtra("sv_date", nvl(la_date));
			ba.putExtra("sv_sabun", nvl(la_sabun));
			ba.putExtra("sv_sabun_nm", nvl(la_sabun_nm));
			startActivityForResult(ba, REQUEST_DETAIL);
		} catch(Throwable e) {
			li_popup = 0;
			e.printStackTrace();
			Toast.makeText(ujp03p02Activity.this, "상세화면 호출 실패 : " + e.toString() , Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {
		super.onActivityResult(requestCode, resultcode, data);
		// Cleared for every request code and result, including cancel, so the popup guard cannot
		// stay set.
		li_popup = 0;

		if (requestCode == REQUEST_DETAIL) {
			// Returning from the detail screen always requeries, whatever its result code.
			retrieve_data1();
		} else if (requestCode == REQUEST_DEPT) {
			if (resultcode == RESULT_OK && data!=null) {
				is_dept    = nvl(data.getStringExtra("cd_code"));
				is_dept_nm = nvl(data.getStringExtra("cd_lname"));
				// If the picker returns no name, the code itself is shown; selection is applied
				// only for RESULT_OK with data.
				if ( is_dept_nm.equals("") ) is_dept_nm = is_dept;
				mtDept.setText(is_dept_nm);
				retrieve_data1();
			}
		} else if (requestCode == REQUEST_SAWON) {
			if (resultcode == RESULT_OK && data!=null) {
				is_sabun    = nvl(data.getStringExtra("cd_code"));
				is_sabun_nm = nvl(data.getStringExtra("cd_lname"));
				if ( is_sabun_nm.equals("") ) is_sabun_nm = is_sabun;
				mtSabun.setText(is_sabun_nm);
				retrieve_data1();
			}
		}
	}

	public void retrieve_data1() {

		// Both dates are read back from the displayed text, not from the year, month and day
		// fields.
		is_fdate=dateToStr(mtFdate.getText().toString());
		is_tdate=dateToStr(mtTdate.getText().toString());

		// Both strings are yyyyMMdd, so string order matches date order; a start after the end
		// shows a message and skips the query.
		if (is_fdate.compareTo(is_tdate)>0) {
			Toast.makeText(ujp03p02Activity.this, "청구기간이 바르지 않습니다.", Toast.LENGTH_SHORT).show();
		} else {
			get_data1();
		}
	}

	private void get_data1() {

		String Url = "anda/anda_xml.asp";

		// Filter values go into numbered query arguments in a fixed order: start date, end date,
		// department, employee, open-only flag.
		String l_url = dsancappv12.gs_aurl + "/" + Url
				+ "?utest1=" + dsancappv12.gS_en_user
				+ "&utest3=" + dsancappv12.gS_en_ckey
				+ "&at_type="+QUERY_LIST
				+ "&arg_num_001=" + nvl(is_fdate)
				+ "&arg_num_002=" + nvl(is_tdate)
				+ "&arg_num_003=" + nvl(is_dept)
				+ "&arg_num_004=" + nvl(is_sabun)
				+ "&arg_num_005=" + nvl(is_only_open)
				;

		dsbg.web(this, "조회중...", l_url, new dsbg.OnResult() {
			@Override public void done(String retr) {

				// Every slot is reset before parsing, so values from an earlier reply cannot leak
				// into slots this reply does not fill.
				init_data1();
				ii_cnt=0;

				dsappclass ds  = new dsappclass();
				// play_2 runs when parsing succeeds and play_1 otherwise; the list is redrawn in
				// both cases, empty after a failure.
				if ( get_xml_data1(retr) == 1) {
					ds.play_2();
				} else {
					ds.play_1();
				}
				viewlist_data1();
			}
		});

	}

	private void init_data1() {
		for (int im=0;im<v_data1_arry;im++) {
			v_data1[im] = new data1();
		}
	}

	/**
	 * Reads one child tag through dsappclass, returning a trimmed string and "" on null or any
	 * exception.
	 */
	private String getXmlValue(dsappclass ds, Element t_element, String tag) {
		String ls_value="";
		try { ls_value=nvl(ds.get_xml_data(t_element,tag)); } catch(Exception ex) { ls_value=""; }
		return ls_value;
	}

	/**
	 * Returns 1 after a successful parse and 0 for an empty reply, a "fail" result element or a
	 * parser error; on 0, ii_cnt is left at whatever the caller set.
	 */
	public int get_xml_data1(String xmlStr) {

		dsappclass ds  = new dsappclass();

		if (xmlStr==null || xmlStr.equals(""))return 0;

		int li_return =0;
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations where the parser supports it
			try { t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch (ParserConfigurationException ignore) { }
			DocumentBuilder        t_db = t_dbf.newDocumentBuilder();
			InputSource            t_is = new InputSource();

			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes;
				Element  t_element;

				t_nodes = t_doc.getElementsByTagName("items");
				NodeList t_res = t_doc.getElementsByTagName("result");
				// Only the first result element is checked; any value other than "fail" lets
				// parsing go on.
				if (t_res!=null && t_res.getLength()>0) {
					Element t_reselement = (Element) t_res.item(0);
					String  t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
					if (t_value_result!=null && t_value_result.equals("fail")) return 0;
				}

				int li_order_i = 0;
				int t_len = t_nodes.getLength();
				// A row lacking a date or employee code does not advance li_order_i, so the next
				// item overwrites its slot. For example, items A, blank, B end up in slots 0 and 1
				// with ii_cnt 2.
				for (int i = 0; i < t_len && li_order_i<v_data1_arry; i++) {

					t_element = (Element) t_nodes.item(i);

					v_data1[li_order_i].sv_date     = getXmlValue(ds, t_element, "sv_date");
					v_data1[li_order_i].sv_sabun    = getXmlValue(ds, t_element, "sv_sabun");
					v_data1[li_order_i].empl_name   = getXmlValue(ds, t_element, "empl_name");
					v_data1[li_order_i].dept_cd     = getXmlValue(ds, t_element, "dept_cd");
					v_data1[li_order_i].dept_nm     = getXmlValue(ds, t_element, "dept_nm");
					v_data1[li_order_i].prod_cnt    = getXmlValue(ds, t_element, "prod_cnt");
					v_data1[li_order_i].req_su      = getXmlValue(ds, t_element, "req_su");
					v_data1[li_order_i].out_su      = getXmlValue(ds, t_element, "out_su");

					if ( !v_data1[li_order_i].sv_date.equals("")
							&&  !v_data1[li_order_i].sv_sabun.equals("")
							) {
						li_order_i++;
					}
				}
				// Set only on a completed parse; a SAX or IO error keeps li_return at 0.
				ii_cnt         = li_order_i;
				li_return = 1;
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return li_return;
	}

	public void viewlist_data1() {

		data.clear();

		// Running totals for the summary line, summed over the same rows shown in the list.
		float lf_req=0,lf_out=0;

		for (int i = 0; i < ii_cnt; i++) {

			// Quantities may come with thousands separators or be blank; toFloat turns both into
			// numbers, with 0 for anything unparseable.
			float lf_r = toFloat(v_data1[i].req_su);
			float lf_o = toFloat(v_data1[i].out_su);

			HashMap m = new HashMap<String, String>();
			m.put("f_date", fmtDate(v_data1[i].sv_date));
			// Falls back to the employee code when the name is blank; a blank product count is
			// shown as "0".
			m.put("f_emp", (nvl(v_data1[i].empl_name).equals("") ? nvl(v_data1[i].sv_sabun) : v_data1[i].empl_name));
			m.put("f_prodcnt", nvl(v_data1[i].prod_cnt).equals("")?"0":v_data1[i].prod_cnt);
			m.put("f_req", fmt(lf_r));
			m.put("f_out", fmt(lf_o));
			// Balance is request minus issue; request "10" and issue "7.5" give "2.5".
			m.put("f_bal", fmt(lf_r - lf_o));

			data.add(m);

			lf_req += lf_r;
			lf_out += lf_o;
		}

		SimpleAdapter sa;

		// Keys and view ids pair by position, so the two arrays must stay in the same order.
		sa = new SimpleAdapter(this, data, R.layout.ujp03p02_row,
				new String[]{"f_date", "f_emp", "f_prodcnt", "f_req", "f_out", "f_bal"},
				new int[]{R.id.f_date, R.id.f_emp, R.id.f_prodcnt, R.id.f_req, R.id.f_out, R.id.f_bal});

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setAdapter(sa);

		// Summary shows row count, request total, issue total and their difference.
		mtTot.setText(ii_cnt+" 건 / 청구 "+fmt(lf_req)+" / 지급 "+fmt(lf_out)+" / 잔량 "+fmt(lf_req-lf_out));

		if(ii_cnt==0){
			Toast.makeText(getApplicationContext(), "해당 조건의 청구내역이 없습니다.",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the current fields into the matching date text as unpadded year-month-day.
	 */
	private void updateDisplay_2(int id) {

		switch (id) {
		case DLG_FDATE:
			mtFdate.setText(new StringBuilder()
					.append(fYear).append("-")
					.append(fMonth).append("-")
					.append(fDay));
			break;
		case DLG_TDATE:
			mtTdate.setText(new StringBuilder()
					.append(tYear).append("-")
					.append(tMonth).append("-")
					.append(tDay));
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DLG_FDATE:
			// showDialog caches the dialog made here; onPrepareDialog updates it to the current
			// fields each time it is shown.
			return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
		case DLG_TDATE:
			return new DatePickerDialog(this, mTDateSetListner, tYear, tMonth-1, tDay);
		}
		return new DatePickerDialog(this, mFDateSetListner, fYear, fMonth-1, fDay);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		switch (id) {
		case DLG_FDATE:
			((DatePickerDialog)dialog).updateDate(fYear, fMonth-1, fDay);
			break;
		case DLG_TDATE:
			((DatePickerDialog)dialog).updateDate(tYear, tMonth-1, tDay);
			break;
		}
	}

	private DatePickerDialog.OnDateSetListener mFDateSetListner =
		new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				fYear  = year;
				// Stores the picker's 0-based month as 1-based; a month index of 0 is stored as 1.
				fMonth = (monthOfYear + 1);
				fDay   = dayOfMonth;
				updateDisplay_2(DLG_FDATE);
				// Picking a date redraws the field and requeries at once.
				retrieve_data1();
			}
	};

	private DatePickerDialog.OnDateSetListener mTDateSetListner =
		new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				tYear = year;
				tMonth = (monthOfYear + 1);
				tDay = dayOfMonth;
				updateDisplay_2(DLG_TDATE);
				retrieve_data1();
			}
	};

	/**
	 * One parsed row; all fields are strings as read from the XML and are parsed to numbers only
	 * for display.
	 */
	class data1 {
		String sv_date=null;
		String sv_sabun=null;
		String empl_name=null;
		String dept_cd=null;
		String dept_nm=null;
		String prod_cnt=null;
		String req_su=null;
		String out_su=null;
	}

	public String dateToStr(String la_date) {

		if (la_date==null) return "";

		// Splits "y-M-d" text and pads it to yyyyMMdd; "2-3" style text with fewer than three
		// parts has its dashes removed without padding.
		String[] ls_arr = la_date.split("-");

		if ( ls_arr.length < 3 ) return la_date.replaceAll("-", "");

		String ls_yyyy = ls_arr[0];
		String ls_mm   = ls_arr[1];
		String ls_dd   = ls_arr[2];

		// Pads a 3-digit year and single-digit month or day by one zero, so "3" becomes "03";
		// parts that are still shorter pass through unchanged.
		if ( ls_arr[0].length()==3 ) ls_yyyy = "0" + ls_arr[0];
		if ( ls_arr[1].length()==1 ) ls_mm   = "0" + ls_arr[1];
		if ( ls_arr[2].length()==1 ) ls_dd   = "0" + ls_arr[2];

		return ls_yyyy + ls_mm + ls_dd;
	}

	// "yyyyMMdd" -> "MM-dd"
	private String fmtDate(String s) {
		String s1 = nvl(s);
		// Anything not exactly 8 characters long is returned trimmed but otherwise unchanged.
		if (s1.length() == 8) {
			return s1.substring(4, 6) + "-" + s1.substring(6, 8);
		}
		return s1;
	}

	private String nvl(String s) {
		// Null becomes "" and other values are trimmed, so callers can compare with "" safely.
		return s == null ? "" : s.trim();
	}

	private float toFloat(String s) {
		if (s == null) return 0;
		// Commas are removed first, so "1,250" parses as 1250.
		String s1 = s.trim().replaceAll(",", "");
		// A lone "." or "-" would make parseFloat throw; it counts as 0 instead.
		if (s1.equals("") || s1.equals(".") || s1.equals("-")) return 0;
		try { return Float.parseFloat(s1); } catch (NumberFormatException ignore) { return 0; }
	}

	// 정수면 소수점 없이, 소수면 그대로
	private String fmt(float f) {
		// The cast drops any fraction, so equality holds only for whole values: 5.0 prints as "5",
		// 2.5 as "2.5".
		if (f == (long) f) return String.valueOf((long) f);
		return String.valueOf(f);
	}
}
