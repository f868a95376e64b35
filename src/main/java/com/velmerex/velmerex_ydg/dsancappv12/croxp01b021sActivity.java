/*
 * Shows the load-position rows for one product and document sequence taken from the launching
 * intent, lets the operator enter a quantity per row, and uploads the result. onCreate reads the
 * user and department from shared preferences and the la_seq, la_pcode and la_pname extras, then
 * action_key takes the work date from la_seq and calls retrieve_data1, which refills the fixed
 * v_data1 array from the server's XML and rebinds the detail list. Tapping a detail row opens a
 * keypad activity whose result becomes that row's mk_su, after which running totals are
 * recalculated. Saving sends two JSON uploads, reloads the rows and closes the screen.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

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

public class croxp01b021sActivity extends AppCompatActivity {
	/**
	 * Backing list for the header ListView; viewlist_head1 clears it and adds exactly one row of
	 * column labels.
	 */
	public ArrayList<HashMap<String,String>> data_head = new ArrayList<HashMap<String, String>>();
	/**
	 * Backing list for the detail ListView, rebuilt from v_data1 on every viewlist_data1 call.
	 */
	public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();
	private static final int REQUEST_ACT_NUM = 1;
	private static final int REQUEST_POSI_NUM = 2;
	private static final int MULTIPLE_PERMISSIONS = 101;
	private String[] permissions = {"android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION"};
	private Button b_ampm;
	private double ld_gps_rtn;

	private View.OnClickListener m_ampm_listener;

	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	/**
	 * Fixed-size row store; init_data1 fills every slot with an empty data1, so the first slot
	 * whose wk_su or mk_su is still null marks the end of the loaded rows in every scan below.
	 */
	int v_data1_arry = 5000; public data1[] v_data1 = new data1[v_data1_arry];

	public String gs_database = null; public String is_longname = null; public int ii_select = 0;
	public String gw_user = null; public String gs_tm = null; public String gs_date = null; public String gs_dept = null;
	/**
	 * ls_get_posi holds the first loaded row's wh_posi; ls_first_posi is the position filter sent
	 * to the server, rebuilt from it when the position screen returns.
	 */
	private String ls_first_posi = ""; private String ls_get_posi = "";
	private String la_seq = ""; private String ls_pcode = ""; private String ls_pname = ""; private String ls_work_type = ""; private String ls_ampm = "";
	/**
	 * Sum of entered quantities, computed in save_data1 and read by json_mk_data2, so it must be
	 * set before save_data2 runs.
	 */
	private int li_mksu = 0;

	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat mHHFormat = new SimpleDateFormat ("a");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_croxp01b021s);

		setTitle("유한관리프로그램");
		mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		gw_user = mPreference.getString("gs_user", null);
		gs_dept = mPreference.getString("gs_dept", null);

		Intent intent = getIntent();
		la_seq =	(String) intent.getSerializableExtra("la_seq");
		ls_pcode =	(String) intent.getSerializableExtra("la_pcode");
		ls_pname =	(String) intent.getSerializableExtra("la_pname");

		ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
		listView_hd.setFocusable(false);
		listView_hd.setOnItemClickListener(mItemClickListener);

		Date today = new Date();
		gs_date = mdateFormat.format(today);
		gs_tm = mtimeFormat.format(today);
		// The space between date and time is removed, giving the form yyyy-MM-ddHH:mm:ss.
		gs_tm = gs_tm.replace(" ", "");

		ls_ampm = mHHFormat.format(today);

		// The header row is bound once; tapping it fills every row's quantity through
		// mItemClickListener.
		viewlist_head1();

		ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
		listView_det.setFocusable(false);
		listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remembers which row the keypad result belongs to, because onActivityResult only
				// receives the number.
				ii_select = position;
				Intent inf2_barcode = new Intent(croxp01b021sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
			}
		});

		Button b_posi = (Button) findViewById(R.id.b_posi);
		b_posi.setFocusable(false);
		b_posi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(croxp01b021sActivity.this, croxpposiActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
			}
		});

		Button b_save = (Button) findViewById(R.id.b_save);
		b_save.setFocusable(false);
		b_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save_data1();
			}
		});
		// Runs after the lists and buttons are wired, so the first load can bind straight into the
		// detail list.
		action_key();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ACT_NUM) {
			if (resultCode == RESULT_OK) {
				String ls_num = data.getStringExtra("IN_NUM");
				Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
				// Stores the keypad text as-is; data1_recalc parses it with Integer.parseInt,
				// which throws NumberFormatException on non-numeric text.
				v_data1[ii_select].mk_su = ls_num;
				data1_recalc();
				viewlist_data1();
			}
		} else if (requestCode == REQUEST_POSI_NUM) {
			if (resultCode == RESULT_OK) {
				String ls_num = data.getStringExtra("IN_NUM");
				Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
				// With no first position loaded the filter is cleared, so the reload sends an
				// empty arg_num_003.
				if (ls_get_posi.length() > 0 )

				{
					// Replaces the tail of the first row's position with the entered digits:
					// ls_get_posi "A0102003" and ls_num "05" give "A01020" + "05" = "A0102005"; if
					// ls_num is longer, Math.max keeps the prefix empty and ls_num alone is used.
					ls_first_posi = ls_get_posi.substring(0,Math.max(0, ls_get_posi.length() - ls_num.length()) ) + ls_num;
					Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
				} else {
					ls_first_posi = "" ;
				}
				// Reloads from the server with the new position filter, which resets every entered
				// quantity to "0".
				retrieve_data1();
			}
		}
	}

	/**
	 * Overwrites to_su with the running total of mk_su in row order: mk_su 10, 0, 5 gives to_su
	 * 10, 10, 15.
	 */
	private void data1_recalc() {
		int li_mk_su = 0;
		for (int i = 0; v_data1[i].mk_su != null; i++) {
			li_mk_su = li_mk_su +  Integer.parseInt(v_data1[i].mk_su);
			v_data1[i].to_su = String.valueOf(li_mk_su);
		}
	}

	/**
	 * Copies the planned quantity into the entered quantity for every row whose to_su is not zero;
	 * rows zeroed by get_xml_data1 keep their current mk_su.
	 */
	private void data1_set_mksu() {
		for (int i = 0; v_data1[i].wk_su != null; i++) {
			if (Integer.parseInt(v_data1[i].to_su) != 0) {
				int li_mk_su = Integer.parseInt(v_data1[i].wh_prodsu);
				v_data1[i].mk_su = String.valueOf(li_mk_su);
			}
		}

	}
	private void action_key() {
		// Replaces today's date from onCreate with the first eight characters of la_seq, so la_seq
		// must be non-null and at least eight characters long.
		gs_date = la_seq.substring(0, 8);
		Toast.makeText(this, gs_date, Toast.LENGTH_LONG).show();
		// Loading first matters: get_xml_data1 overwrites ls_pcode with each row's cd_code, so the
		// text view below shows the code from the last loaded row, not necessarily the intent
		// extra.
		retrieve_data1();
		if (ls_pcode != null) {
				TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
				t_at_pcode.setText(ls_pcode);
		}
		if (ls_pname != null) {
				TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
				t_at_pcodename.setText(ls_pname);
		}

	}

	/**
	 * Uploads the entered rows, then the quantity total, reloads, and always finishes the
	 * activity; RESULT_OK is set only when the first upload succeeds.
	 */
	private String save_data1() {
		int li_su = 0;
		li_mksu = 0;
		// Only rows with a non-zero to_su count toward li_mksu, while json_mk_data1 includes every
		// row with a non-zero mk_su.
		for (int i = 0; v_data1[i].wk_su != null; i++) {
			if (Integer.parseInt(v_data1[i].to_su) != 0) {
				li_su = Integer.parseInt(v_data1[i].mk_su);
				li_mksu = li_mksu + li_su;
			}
		}

		gs_database = "YUHAN";
		String ls_sql_type = "CR02";

		String Url = "anda/Anda_json_send.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
		String lXml = json_mk_data1(ls_sql_type);
		dsappclass ds = new dsappclass();
		// web_upload_json returns a sequence or error text that upload_failed inspects and the
		// toasts display.
		String ls_seq = ds.web_upload_json(l_url,lXml);

		// Runs regardless of whether the first upload failed, and relies on li_mksu computed
		// above.
		save_data2();
		retrieve_data1();
		if (ds.upload_failed(ls_seq)) {
			Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" + ls_seq, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();
			setResult(RESULT_OK,intent);
		}
		// Closes the screen even after a failed upload; the caller then sees no RESULT_OK.
		finish();
		return ls_seq;
	}

	private String save_data2() {
		gs_database = "YUHAN";
		String ls_sql_type = "CR10";
		String Url = "anda/Anda_json_send.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
		String lXml = json_mk_data2(ls_sql_type);
		dsappclass ds = new dsappclass();
		String ls_seq = ds.web_upload_json(l_url,lXml);
		if (ds.upload_failed(ls_seq)) {
			Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu" + ls_seq, Toast.LENGTH_SHORT).show();
		}

		return ls_seq;
	}

	public void retrieve_data1() {
		get_data1();
		viewlist_data1();
	}

	private int get_data1()
	{
		// Clears all rows first, so a fail result or a parse error leaves the list empty.
		init_data1();
		gs_database = "yuhan";
		String Url = "anda/anda_xml.asp";
		// Query type CR09 with the document sequence, product code and position filter as
		// arguments.
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR09" + "&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + ls_first_posi;
		dsappclass ds = new dsappclass(); String retr = ds.web(l_url);
		get_xml_data1(retr);
		return 1;
	}

	/**
	 * Allocates a fresh data1 for all 5000 slots, discarding any entered quantities.
	 */
	private void init_data1() {
		for (int im = 0; im < v_data1_arry; im++) {
			v_data1[im] = new data1();
		}
	}

	public void viewlist_head1() {
		data_head.clear();

		HashMap<String, String> map_head = new HashMap<String, String>();
		map_head.put("sv_fcode", "적재위치"); map_head.put("sv_psu", "계획수량");
		map_head.put("sv_asu", "적재수량"); map_head.put("sv_csu", "누적수량");

		data_head.add(map_head);
		SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
				new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
				new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});

		ListView listView = (ListView)findViewById(R.id.ycl_sv_head);
		listView.setAdapter(sa_head);
	}

	public void viewlist_data1() {
		data.clear();
		// Stops at the first slot with a null wk_su, which is the first slot get_xml_data1 did not
		// fill.
		for (int i = 0; v_data1[i].wk_su != null; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sv_fcode", v_data1[i].wh_posi);
			map.put("sv_psu", v_data1[i].wh_prodsu);
			map.put("sv_asu", v_data1[i].mk_su);
			map.put("sv_csu", v_data1[i].to_su);
			data.add(map);
		}

		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
				new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
				new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});

		ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
		listView.setAdapter(sa);
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 클릭시 이벤트 처리
			int li_select = position;
			String ls_row = String.valueOf(li_select);
			Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
			// Any header tap fills planned quantities into the rows, and the list is rebound to
			// show them; the tapped position is only toasted.
			data1_set_mksu();
			viewlist_data1();
		}
	};

	/**
	 * One detail row; every value is kept as a string and parsed where arithmetic is needed.
	 */
	class data1 {
		String wk_su = null; String wh_posi = null; String wh_prodsu = null; String wh_plt_su = null; String mk_su = null; String rownum = null; String to_su = null;
	}

	private String json_mk_data1(String la_type) {
		// At most the first 800 rows are examined.
		JSONObject json = new JSONObject(); JSONArray jsonArray = new JSONArray(); int li_loop = 800;

		for (int ii = 0; ii < li_loop; ii ++) {
			JSONObject jsonObject = new JSONObject();
			try {
				// The first unfilled slot has a null mk_su, which ends the rows.
				if (v_data1[ii].mk_su == null) break;
				// Rows with zero quantity are left out of the upload.
				if (Integer.parseInt(v_data1[ii].mk_su) == 0) continue;
				jsonObject.put("cd_comp", "0001");
				jsonObject.put("wh_type", "PO01");
				jsonObject.put("cd_prod", ls_pcode);
				jsonObject.put("wh_date", gs_date);
				jsonObject.put("wh_mkdate", gs_date);
				jsonObject.put("wh_fposi", "00000000");
				jsonObject.put("wh_tposi", v_data1[ii].wh_posi);
				jsonObject.put("wh_su", v_data1[ii].mk_su);
				jsonObject.put("wh_user", gw_user);
				jsonObject.put("wh_tm", la_seq);
				jsonObject.put("doc_seq", la_seq);
				jsonArray.put(jsonObject);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			json.put("QueryCD", la_type);
			json.put("Sabun", dsancappv12.gS_user);
			json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Builds a single-row payload whose arg005 is the li_mksu total from save_data1 and whose
	 * arg011 is the compact time stamp from onCreate.
	 */
	private String json_mk_data2(String la_type) {
		JSONObject json = new JSONObject(); JSONArray jsonArray = new JSONArray(); JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("arg001", ls_pcode);
				jsonObject.put("arg002", gs_date);
				jsonObject.put("arg003", "1111");
				jsonObject.put("arg004", gw_user);
				jsonObject.put("arg005", li_mksu);
				jsonObject.put("arg006", gs_dept);
				jsonObject.put("arg007", "");
				jsonObject.put("arg008", "");
				jsonObject.put("arg009", "");
				jsonObject.put("arg010", "0001");
				jsonObject.put("arg011", gs_tm);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		try {
			json.put("QueryCD", "CR10");
			json.put("Sabun", gw_user);
			json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String loc_Ret = json.toString();
		return loc_Ret;
	}

		/**
		 * Returns 0 when the result element reads "fail" and 1 otherwise, including after a parse
		 * error, with rows filled in document order from index 0.
		 */
		public int get_xml_data1(String xmlStr) {

			dsappclass ds = new dsappclass(); InputSource t_is = new InputSource(); int order_i = 0;

			try {
				DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder t_db = t_dbf.newDocumentBuilder();

				t_is = new InputSource();
				t_is.setCharacterStream(new StringReader(xmlStr));
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				NodeList t_res = t_doc.getElementsByTagName("result");
				// Assumes the response has a result element; its text decides between failure and
				// loading the items.
				Element t_reselement = (Element) t_res.item(0);
				String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_result.equals("fail")) {
					return 0;
				}

				int t_len = t_nodes.getLength();
				for (int i = 0; i < t_len; i++) {

					Element t_element = (Element) t_nodes.item(i);

					v_data1[order_i].wk_su = ds.get_xml_data(t_element, "wk_su");
					v_data1[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
					v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu");
					v_data1[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
					v_data1[order_i].rownum = ds.get_xml_data(t_element, "rownum");
					// Entered quantity starts at zero for every loaded row, so a reload drops
					// previous keypad entries.
					v_data1[order_i].mk_su = "0";

					v_data1[order_i].to_su = ds.get_xml_data(t_element, "to_su");

					// rows beyond the work count are cleared, the others get quantity times pallet count
					if (Integer.parseInt(v_data1[order_i].wk_su) < Integer.parseInt(v_data1[order_i].to_su)) {
							v_data1[order_i].to_su = "0"; v_data1[order_i].wh_prodsu = "0";
					} else {
							v_data1[order_i].wh_prodsu = String.valueOf(Integer.parseInt(v_data1[order_i].wh_prodsu) * Integer.parseInt(v_data1[order_i].wh_plt_su));
					}

					// Overwritten on every row, so the last row's code wins and is used by later
					// loads and uploads.
					ls_pcode = ds.get_xml_data(t_element, "cd_code");
					is_longname = ds.get_xml_data(t_element, "cd_longname");
					// Only the first row sets the base position, and an empty result keeps the
					// previous value.
					if (order_i == 0) ls_get_posi = v_data1[order_i].wh_posi;
					order_i++;

				}

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return 1;
		}


}
