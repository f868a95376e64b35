/*
 * Handles barcode scans on a portrait screen: each code is checked against the chosen department
 * and against the server, then sent as two JSON records to a web endpoint. An Enter key on the
 * barcode field calls action_key, which runs the checks, builds the HS17 and HR17 payloads into
 * lXml and lXml_rtn, and sets gs_barcode only on success. Two AsyncTasks then upload those
 * payloads and ask the server again for the barcode's processed date. When that date comes back,
 * the barcode is appended to a local log file and pushed to the top of a 20-slot recent list shown
 * in the ListView. The ii_work flag marks a scan in progress, and the selected department is saved
 * in the "velmerex" SharedPreferences.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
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

public class hlbar02Activity extends AppCompatActivity {

	private static final int CAMERA_CAPTURE = 0;
	/**
	 * HS17 request body built by json_mk in action_key and posted by MyAsyncTask.
	 */
	private String lXml; // json list
	/**
	 * HR17 request body built by json_mk_rtn in action_key and posted by MyAsyncTask_rtn.
	 */
	private String lXml_rtn; // json list
	/**
	 * Recent-scan slots, newest at index 0; every slot must be filled by init_barsum before
	 * viewlistmk or viewlist runs, since both read every slot's fields.
	 */
	public c_order[] myOrder = new c_order[20];
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;
	private TextView t_cbar;
	private EditText edit_cbar;

	public String gs_runurl = null;
	public c_bardata[] c_bardata = new c_bardata[201];
	public String gs_url = null;
	public String gs_pass = null;
	public String gs_ckey = null;
	public String gw_user = null;
	public String gs_database = null;
	public String ds_en_userid = null;
	public String ds_en_pass = null;
	public String gs_sl_cont6 = null;
	public String gs_date = null;
	public String gs_tm = null;
	public String gs_indept = null;
	public String gs_outdept = null;
	public String gs_mitpdp = null;
	public String gs_moq = null;
	public String gs_name = null;
	public String gs_barcode = null;
	/**
	 * Barcode whose success has already been logged and listed; it is cleared before each upload
	 * pair so that only the first task to confirm a barcode records it.
	 */
	public String gs_done_barcode = "";
	/**
	 * Previous scan, used to refuse the same code twice in a row; most rejection paths in
	 * action_key also store the rejected code here, so rescanning it at once gives the repeat
	 * message.
	 */
	public String gs_old_barcode = "";

	public int REQUEST_ACT_Bindpet = 21;
	public int REQUEST_ACT_Boutdpet = 22;
	public int REQUEST_PROCESS = 23;
	public int REQUEST_ACT_DO = 24;
	private static Toast stoast;
	/**
	 * 1 while a scan is being handled; action_key resets it to 0 on empty or rejected input, and
	 * MyAsyncTask.onPostExecute resets it after an upload.
	 */
	private int ii_work = 0;

	/**
	 * yyyyMMdd feeds sl_date and the date query arguments; the second format feeds sl_tm.
	 */
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Row maps backing the ListView, rebuilt from myOrder by viewlist.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setTitle("가온생산자동화 프로그램");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hlbar02);
		
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();

		// Connection and login values come from the shared "velmerex" preferences; gs_indept
		// restores the department last chosen in onActivityResult.
		gs_url = mPreference.getString("gs_url", null);
		gs_pass = mPreference.getString("ds_en_ckey", null);
		gs_ckey = mPreference.getString("gs_ckey", null);
		gw_user = mPreference.getString("gs_user", null);
		gs_database = mPreference.getString("gs_database", null);
		ds_en_userid = mPreference.getString("ds_en_userid", null);
		ds_en_pass = mPreference.getString("ds_en_pass", null);
		gs_indept = mPreference.getString("hl_indept", null);
		// The outgoing department is a fixed code sent in every payload.
		gs_outdept = "00000001";
		
		String ls_indeptnm = mPreference.getString("hl_indeptnm", null);
		TextView tv_indept  = (TextView)findViewById(R.id.textView_indept);
		tv_indept.setText(ls_indeptnm);
		TextView t_outdept  = (TextView)findViewById(R.id.textView_outdept);
		// Newlines are stripped because these values are concatenated into URL query strings; both
		// preferences must be present, since replace on a null string throws.
		ds_en_userid = ds_en_userid.replace("\n", "");
		gs_pass = gs_pass.replace("\n", "");
		// Initial date and time; action_key takes fresh values on every scan.
		Date date = new Date();
		gs_date = mdateFormat.format(date);
		gs_tm = mtimeFormat.format(date);

		t_cbar = (TextView) findViewById(R.id.cbar);
		// Same view id as t_cbar, so t_cbar and edit_cbar are one widget seen through two types.
		edit_cbar = (EditText) findViewById(R.id.cbar);

		ListView listView = (ListView) findViewById(R.id.barcode);

		// TYPE_NULL keeps the soft keyboard from opening, so text arrives only through key events
		// ending with Enter.
		edit_cbar.setInputType(InputType.TYPE_NULL);

		listView.setFocusable(false);
		// Fills all 20 myOrder slots before any list code can dereference them.
		init_barsum();
		
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 이벤트가 엔터키이고, 키를 누를때(up:키에서 손땔때,down:누르고 있을때, multiple:눌렀다땠다반복
				// ....)
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// While a scan is in progress, a further Enter throws the new text away
					// instead of queuing it.
					if (ii_work == 1){
						edit_cbar.setText("");
						return true;
					}
					ii_work = 1;
					String ls_barcode = t_cbar.getText().toString().trim();
					// action_key leaves gs_barcode as "" on any rejection and sets it to the
					// scanned code only when every check passes.
					action_key(ls_barcode);
					edit_cbar.setText("");
					// An empty gs_barcode means the scan was rejected and ii_work is already 0, so
					// nothing is uploaded.
					if (gs_barcode.equals("")){
					} else {
						gs_done_barcode = "";
						// The HR17 task is started first and the HS17 task second; only
						// MyAsyncTask's onPostExecute clears ii_work.
						new MyAsyncTask_rtn().execute();
						new MyAsyncTask().execute();
					}
					return true;
				}
				return false;
			}
		});

		Button b_indept = (Button) findViewById(R.id.b_indept);
		b_indept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Department picker: the chosen code and name return under REQUEST_ACT_Bindpet.
				Intent inf2_barcode = new Intent(hlbar02Activity.this, db2codef2Activity.class);
				inf2_barcode.putExtra("cd_type", "0002");
				inf2_barcode.putExtra("cd_lname", "%");
				startActivityForResult(inf2_barcode, REQUEST_ACT_Bindpet);
			}
		});
		
		Button b_do = (Button) findViewById(R.id.b_do);
		b_do.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the HR13 screen for today's date and this user; onActivityResult has no
				// branch for REQUEST_ACT_DO.
				Intent inf2_barcode = new Intent(hlbar02Activity.this, hlbarrtnActivity.class);
				inf2_barcode.putExtra("stype", "HR13");
				inf2_barcode.putExtra("sdate", gs_date);
				inf2_barcode.putExtra("suser", gw_user);
				startActivityForResult(inf2_barcode, REQUEST_ACT_DO);

			}
		});
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {

		// Department pick: OK stores and persists the chosen code and name, while cancel sets
		// gs_indept to null so action_key refuses scans until a department is picked again.
		super.onActivityResult(requestCode, resultcode, data);

		if (requestCode == REQUEST_ACT_Bindpet) {
			String ls_indeptnm;
			if (resultcode == RESULT_OK) {
				gs_indept = data.getStringExtra("cd_code");
				ls_indeptnm = data.getStringExtra("cd_lname");
				TextView tv_dept = (TextView) findViewById(R.id.textView_indept);
				tv_dept.setText(ls_indeptnm);
				mEditPreference.putString("hl_indept", gs_indept);
                mEditPreference.putString("hl_indeptnm", ls_indeptnm);
                mEditPreference.commit();
			} else{
				gs_indept = null;
			}
		}
		// Either outcome records gs_barcode as the last scan and pushes it onto the list; on OK
		// the error text is fetched only when get_barcode_chk returns 900, which means the server
		// reported fail or a different barcode.
		if (requestCode == REQUEST_PROCESS) {
			int il_rtn;
			if (resultcode == RESULT_OK) {
				il_rtn = get_barcode_chk(gs_barcode, gs_date);
				if (il_rtn == 900){
					get_prodmanu_err(gs_barcode);
				}
				gs_old_barcode = gs_barcode;
				viewlistmk(gs_barcode);
				viewlist();
			} else{
				get_prodmanu_err(gs_barcode);
				gs_old_barcode = gs_barcode;
				viewlistmk(gs_barcode);
				viewlist();
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	private boolean action_key(String abarcode) {
		// Runs the checks in a fixed order, and the first failure shows a toast, clears the field,
		// resets ii_work and returns false. Success stores both payloads and gs_barcode.
		int il_rtn;
		// Cleared first so the Enter handler sees "" unless every check below passes.
		gs_barcode = "";
		Date date = new Date();
		// The scan's own date and time go into both payloads and later into the H010 error query.
		gs_date = mdateFormat.format(date);
		gs_tm = mtimeFormat.format(date);
		String ls_barcode = abarcode;
		if (ls_barcode.equals("")) {
			ii_work = 0;
			return true;
		} else {
			// The logged-in database name must contain "HG"; otherwise the user is asked to log in
			// again.
			if (gs_database.contains("HG")) { // 해당 사업장
			} else { // 다른 사업장
				alter_msg("로그인을다시 하여 사업장정보를 바르게 입력하세요.");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}

			if (gs_indept == null){
				alter_msg("부서를 바르게 입력 하세요.");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			// A valid code has at least 30 characters, with characters 25 to 29 all digits. For
			// example "00120" in that range later becomes quantity 120.
			if (ls_barcode.length() < 30 || !ls_barcode.substring(25, 30).matches("\\d{5}")) {
				alter_msg("바코드를 확인하세요.(" + ls_barcode + ")");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			// Characters 6 to 11 must equal the selected department code, and both codes are shown
			// in the message when they differ.
			if (gs_indept.equals(ls_barcode.substring(6, 12))){
			}else{
				alter_msg("부서를 바르게 입력 하세요.("+gs_indept+" "+ls_barcode.substring(6, 12)+")");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			if (gs_old_barcode.equals(ls_barcode)){
				alter_msg("연속으로 같은 바코드가 입력 되었습니다.("+gs_old_barcode+" "+ls_barcode+")");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}

			// A synchronous H003 query. Null means the reply could not be parsed, "" means no
			// processed date yet, and any other text is the date the code was already handled.
			String ls_date = get_barcode_date(ls_barcode);
			if (ls_date == null) {
				alter_msg("자료 처리에 오류가 있습니다..(" + ls_barcode + ")");
				t_cbar.setText("");
				ii_work = 0;
				return false;
			}
			if (ls_date.equals("")) {
			} else {
				alter_msg(ls_date+"의 날자로 이미 처리된 Data입니다.");
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			// parseInt cannot fail here because the regex above guaranteed five digits; leading
			// zeros drop, so "00120" gives 120, and 0 is rejected.
			il_rtn = Integer.parseInt(ls_barcode.substring(25, 30));
			if (il_rtn == 0) {
				alter_msg("품목정보의 MOQ를 확인하세요.");
				t_cbar.setText("");
				ii_work = 0;
				return false;
			}
			gs_moq = String.valueOf(il_rtn);
			// json_mk returns "0" only for a null barcode; otherwise it returns the serialized
			// request.
			String rtn = json_mk(ls_barcode);
			if (rtn== "0"){
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			lXml = rtn;
			rtn = json_mk_rtn(ls_barcode);
			if (rtn== "0"){
				t_cbar.setText("");
				gs_old_barcode = ls_barcode;
				ii_work = 0;
				return false;
			}
			lXml_rtn = rtn;

			gs_barcode = ls_barcode;
			return true;
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////

	private void viewlistmk(String aBarcode) {
		// Shifts entries down one slot, walking from the bottom so each is copied once before it
		// is overwritten; the old slot 19 is lost and empty source slots are skipped. With slots 0
		// and 1 filled, i=2 copies 1 into 2, then i=1 copies 0 into 1, and slot 0 takes the new
		// scan.
		for (int i = 19; i > 0; i--) {
			if (myOrder[i - 1].sl_cont1 != null) {
				myOrder[i].sl_cont1 = myOrder[i - 1].sl_cont1;
				myOrder[i].prod_nm = myOrder[i - 1].prod_nm;
				myOrder[i].cd_zan = myOrder[i - 1].cd_zan;
			}
		}
		if (aBarcode == null) {
			aBarcode = "";
		}
		// Null name or quantity becomes "", so the new row shows blanks rather than holding nulls.
		if (gs_name == null) {
			gs_name = "";
		}
		if (gs_moq == null) {
			gs_moq = "";
		}
		myOrder[0].sl_cont1 = aBarcode;
		myOrder[0].prod_nm = gs_name;
		myOrder[0].cd_zan = gs_moq;
	}
	// //////////////////////////////////////////////////////////////////////////////////////////
	private String json_mk(String aBarcode) {
		// Builds {"QueryCD":"HS17","Sabun":user,"Column":...,"Argment":[record]} with a single
		// record whose keys match the Column list. A JSONException is only printed, and the partly
		// built object is still returned.
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		// json1
		try {
			if (aBarcode == null ) return "0";

			jsonObject.put("cd_barcode", aBarcode);
			jsonObject.put("cd_comp", gs_database);
			jsonObject.put("sl_date", gs_date);
			jsonObject.put("sl_tm", gs_tm);
			jsonObject.put("sl_user", gw_user);
			jsonObject.put("sl_su", gs_moq);
			jsonObject.put("sl_dept", gs_indept);
			// sl_dept and sl_indept both carry the selected department; sl_outdept carries the
			// fixed outgoing code.
			jsonObject.put("sl_indept", gs_indept);
			jsonObject.put("sl_outdept", gs_outdept);
			jsonObject.put("sl_line", "line");
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// json2
		try {
			json.put("QueryCD", "HS17");
			json.put("Sabun", gw_user);
			json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	// //////////////////////////////////////////////////////////////////////////////////////////
	private String json_mk_rtn(String aBarcode) {
		// Builds the same single-record request as json_mk and differs only in QueryCD "HR17".
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		// json1
		try {
			if (aBarcode == null ) return "0";

			jsonObject.put("cd_barcode", aBarcode);
			jsonObject.put("cd_comp", gs_database);
			jsonObject.put("sl_date", gs_date);
			jsonObject.put("sl_tm", gs_tm);
			jsonObject.put("sl_user", gw_user);
			jsonObject.put("sl_su", gs_moq);
			jsonObject.put("sl_dept", gs_indept);
			jsonObject.put("sl_indept", gs_indept);
			jsonObject.put("sl_outdept", gs_outdept);
			jsonObject.put("sl_line", "line");
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// json2
		try {
			json.put("QueryCD", "HR17");
			json.put("Sabun", gw_user);
			json.put("Column", "cd_barcode,sl_date,sl_tm,sl_user,sl_su,sl_dept,sl_line,sl_indept,sl_outdept,cd_comp");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	// //////////////////////////////////////////////////////////////////////////////////////////
	private void update_list(int row, int amnt) {
		// Attaches a fresh adapter over data. When row is within range, it replaces that row from
		// myOrder[row], with the current gs_name and cd_zan in all three count columns.
		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row, new String[] { "code", "nm", "order",
				"read", "zan" }, new int[] { R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read,
				R.id.textView_zan });
		ListView listView = (ListView) findViewById(R.id.barcode);
		listView.setAdapter(sa);
		int count = sa.getCount();
		if (row > -1 && row < count) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", myOrder[row].sl_cont1);
			map.put("nm", gs_name);
			map.put("order", myOrder[row].cd_zan);
			map.put("read", myOrder[row].cd_zan);
			map.put("zan", myOrder[row].cd_zan);
			data.set(row, map);
			sa.notifyDataSetChanged();
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	private void viewlist() {

		// Rebuilds the rows from slots 0 to 18, skipping empty ones, so slot 19 is kept but never
		// shown; read and zan are fixed at "0".
		data.clear();
		for (int i = 0; i < 19; i++) {
			if (myOrder[i].sl_cont1 != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("code", myOrder[i].sl_cont1);
				map.put("nm", myOrder[i].prod_nm);
				map.put("order", myOrder[i].cd_zan);
				map.put("read", "0");
				map.put("zan", "0");
				data.add(map);
			}
		}
		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row, new String[] { "code", "nm", "order",
				"read", "zan" }, new int[] { R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read,
				R.id.textView_zan });
		ListView listView = (ListView) findViewById(R.id.barcode);
		listView.setAdapter(sa);
		sa.notifyDataSetChanged();
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// --------------------------------------------------------------------------------------------------------------------------
	class MyAsyncTask extends AsyncTask<Void, Void, String> {
		/**
		 * Posts lXml as HS17 and judges success by whether the server now reports a processed date
		 * for gs_barcode.
		 */
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... not_used) {

			// "" is returned both when the code is shorter than 20 characters and when no date
			// comes back; the barcode itself is returned as the success signal.
			String ls_date = "";
			if (gs_barcode.length() < 20) {
			} else {
				String Url = "anda/Anda_json_send.asp";
				String ls_sql_type = "HS17";
				String ls_pm_key = "";

				// Login values and the query type go in the query string and the JSON goes in the
				// body; pm_key is sent empty.
				String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key="
						+ ls_pm_key + "&at_type=" + ls_sql_type;
				dsappclass ds = new dsappclass();
				ds.web_upload_json(l_url, lXml);
				// The upload result is not inspected; only this follow-up H003 date lookup decides
				// success.
				ls_date = get_barcode_date(gs_barcode);
				if (ls_date == null) ls_date = "";

				if (ls_date.equals("")) {
				} else {
					return gs_barcode;
				}
			}
			return "";
		}

		@Override
		protected void onPostExecute(String s) {
			// Clears the in-progress flag whatever the outcome, so the next Enter is processed.
			ii_work = 0;
			if (s.equals("")) {
				// On failure, asks the server for the H010 error text and shows it.
				get_prodmanu_err(gs_barcode);
			} else {
				// The date is queried again on the main thread so the log line carries the
				// server's date.
				String ls_date = get_barcode_date(gs_barcode);
				if (ls_date == null || ls_date.equals("")) {
					alter_msg("자료 처리에 오류가 있습니다..(" + gs_barcode + ")");
				} else {
					// If the other task already logged this code, stop here so it is saved and
					// listed only once.
					if (gs_barcode.equals(gs_done_barcode)) return;
					gs_done_barcode = gs_barcode;
					// Appends "barcode date" to the local log, then shows the code at the top of
					// the list.
					save_file(gs_barcode+" "+ls_date);
					viewlistmk(gs_barcode);
					viewlist();
					alter_msg("자료 정상처리 되었습니다.(" + gs_barcode + ")");
				}
			}
		}
	}
	//--------------------------------------------------------------------------------------------------------------------------
	class MyAsyncTask_rtn extends AsyncTask<Void, Void, String> {
		/**
		 * Same flow as MyAsyncTask for the HR17 payload in lXml_rtn. A failure here shows nothing,
		 * and this task leaves ii_work unchanged.
		 */
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... not_used) {

			// Returns the barcode when H003 reports a date after the upload; otherwise it returns
			// "".
			String ls_date = "";
			String l_url;
			dsappclass ds;
			if (gs_barcode.length() < 20) {
			} else {
				String Url = "anda/Anda_json_send.asp";
				String ls_sql_type = "HR17";
				String ls_pm_key = "";

				l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key="
						+ ls_pm_key + "&at_type=" + ls_sql_type;
				ds = new dsappclass();
				ds.web_upload_json(l_url, lXml_rtn);
				ls_date = get_barcode_date(gs_barcode);
				if (ls_date == null) ls_date = "";

				if (ls_date.equals("")) {
				} else {
					return gs_barcode;
				}
			}
			return "";
		}

		@Override
		protected void onPostExecute(String s) {
			// Success handling matches MyAsyncTask and uses the same gs_done_barcode check, so
			// whichever task confirms first does the logging.
			if (s.equals("")) {
			} else {
				String ls_date = get_barcode_date(gs_barcode);
				if (ls_date == null || ls_date.equals("")) {
					alter_msg("자료 처리에 오류가 있습니다..(" + gs_barcode + ")");
				} else {
					if (gs_barcode.equals(gs_done_barcode)) return;
					gs_done_barcode = gs_barcode;
					save_file(gs_barcode+" "+ls_date);
					viewlistmk(gs_barcode);
					viewlist();
					alter_msg("자료 정상처리 되었습니다.(" + gs_barcode + ")");
				}
			}
		}
	}
	// //////////////////////////////////////////////////////////////////////////////////////////
	public int get_barcode_chk(String aBarcode, String aSldate) {
		/**
		 * Call a webservice and get the XML result
		 **/
		String ls_sql_type = "0016";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = aBarcode;
		// Query 0016 with the barcode and date. get_xml_barsum gives 1 when the returned
		// CD_BARCODE equals aBarcode, 900 for fail or a mismatch, and 0 after a parse error.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="
				+ ls_sql_type + "&arg_num_001=" + ls_Parm + "&arg_num_002=" + aSldate;
		dsappclass ds = new dsappclass();
		int il_rtn;
		String retr = ds.web(l_url);
		il_rtn = get_xml_barsum(retr, aBarcode);
		return il_rtn;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	public int get_barcode_moq(String aBarcode) {
		int il_rtn;
		// The first six characters of the barcode are sent as the product code in query 0046.
		String ls_pcode = aBarcode.substring(0, 6);
		/**
		 * Call a webservice and get the XML result
		 **/
		String ls_sql_type = "0046";
		String Url = "anda/anda_xml.asp";
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="
				+ ls_sql_type + "&arg_num_001=" + ls_pcode;
		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);
		il_rtn = get_xml_barmoq(retr);
		return il_rtn;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private int get_xml_barmoq(String xmlStr) {
		// Parses the 0046 reply and reads MITPDP into gs_mitpdp, CD_NAME into gs_name and DLV_LOT
		// as the returned number. A "fail" result or a parser error gives 0, and a non-numeric
		// DLV_LOT makes parseInt throw to the caller.
		int il_rtn;
		InputSource t_is = new InputSource();
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db;
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_element = (Element) t_nodes.item(0);
				NodeList t_res;
				Element t_reselement;
				String t_value_reselement;
				t_res = t_doc.getElementsByTagName("result");
				t_reselement = (Element) t_res.item(0);
				t_value_reselement = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_reselement.equals("fail")) {
				} else {
					NodeList mitpdp;
					Element e_mitpdp;
					String t_value_dlv_lot;
					mitpdp = t_element.getElementsByTagName("MITPDP");
					e_mitpdp = (Element) mitpdp.item(0);
					gs_mitpdp = MenuActivity.getCharacterDataFromEmlement(e_mitpdp);

					NodeList dlv_lot = t_element.getElementsByTagName("DLV_LOT");
					e_mitpdp = (Element) dlv_lot.item(0);
					t_value_dlv_lot = MenuActivity.getCharacterDataFromEmlement(e_mitpdp);

					NodeList cd_name;
					Element e_cd_name;
					cd_name = t_element.getElementsByTagName("CD_NAME");
					e_cd_name = (Element) cd_name.item(0);
					gs_name = MenuActivity.getCharacterDataFromEmlement(e_cd_name);

					il_rtn = Integer.parseInt(t_value_dlv_lot);
					return il_rtn;

				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();

		}
		il_rtn = 0;
		return il_rtn;
	}
	// //////////////////////////////////////////////////////////////////////////////////////////

	private int get_xml_barsum(String xmlStr, String aBarcode) {
		// Compares the first CD_BARCODE under the first items element with aBarcode; a result of
		// "fail" returns 900 before any item is read.
		int il_rtn;
		String t_value_cd_barcode;
		InputSource t_is = new InputSource();
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db;
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_element = (Element) t_nodes.item(0);
				NodeList t_res;
				Element t_reselement;
				t_res = t_doc.getElementsByTagName("result");
				t_reselement = (Element) t_res.item(0);
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				if (t_value_cd_barcode.equals("fail")) {
					return 900;
				} else {
					NodeList cd_barcode;
					Element cdbarcode;

					cd_barcode = t_element.getElementsByTagName("CD_BARCODE");
					cdbarcode = (Element) cd_barcode.item(0);
					t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
					if (aBarcode.equals(t_value_cd_barcode)) {
						il_rtn = 1;
					} else {
						il_rtn = 900;
					}
					return il_rtn;
				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();

		}
		il_rtn = 0;

		return il_rtn;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void init_barsum() {
		// Allocates all 20 myOrder slots; calling it again empties the recent list.
		for (int im = 0; im < 20; im++) {
			myOrder[im] = new c_order();
		}
	}
	/**
	 * One recent-list entry; the list code reads sl_cont1 as the barcode, prod_nm as the name and
	 * cd_zan as the quantity.
	 */
	class c_order {
		String sl_date = null;
		String sl_seq = null;
		String sl_slno = null;
		String sl_cont2 = null;
		String sl_cont6 = null;
		String cp_sang = null;
		String sl_cont1 = null;
		String prod_nm = null;
		String cd_amnt2 = null;
		String cd_amnt3 = null;
		String sl_cramnt = null;
		String cd_amnt9 = null;
		String cd_outsu = null;
		String cd_zan = null;
		String cd_barzan = null;
	}

	class c_bardata {
		String cd_barcode = null;
		String sl_date = null;
	}
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String get_barcode_date(String aBarcode) {
		/**
		 * Call a webservice and get the XML result
		 **/
		String ls_sql_type = "H003";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = aBarcode;
		// Query H003 with the barcode; the reply is reduced to a date string by get_xml_bar_date.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="
				+ ls_sql_type + "&arg_num_001=" + ls_Parm;
		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);
		String ls_date = get_xml_bar_date(retr, aBarcode);
		return ls_date;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String get_prodmanu_err(String aBarcode) {
		/**
		 * Call a webservice and get the XML result
		 **/
		String ls_sql_type = "H010";
		String Url = "anda/anda_xml.asp";
		// Query H010 with the scan date, barcode, database and quantity; the resulting text is
		// always shown as a toast, even when empty.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="
				+ ls_sql_type + "&arg_num_001=" + gs_date + "&arg_num_002=" + aBarcode
				+ "&arg_num_003=" + gs_database + "&arg_num_004=" + gs_moq;
		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);
		String ls_err = get_xml_prodmanu_err(retr);
		alter_msg(ls_err);
		return ls_err;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private String get_xml_prodmanu_err(String xmlStr) {
		// Returns the first ST value under items. It gives "" for a "fail" result, for an empty
		// value and for any parse or configuration error.
		String t_value_cd_barcode;
		InputSource t_is = new InputSource();
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db;
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_element = (Element) t_nodes.item(0);
				NodeList t_res;
				Element t_reselement;

				t_res = t_doc.getElementsByTagName("result");
				t_reselement = (Element) t_res.item(0);
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				if (t_value_cd_barcode.equals("fail")) {
					return "";
				} else {
					NodeList cd_barcode;
					Element cdbarcode;
					cd_barcode = t_element.getElementsByTagName("ST");
					cdbarcode = (Element) cd_barcode.item(0);
					t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
					if (t_value_cd_barcode.equals("")){
						return "";
					} else {
						return t_value_cd_barcode;
					}
				}
			} catch (SAXException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();

		}

		return "";
	}
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private String get_xml_bar_date(String xmlStr, String aBarcode) {
		// Returns the first SL_DATE value. It gives "" for "fail", for an empty value or a
		// configuration error, and null only on SAX or IO errors, which callers report as a
		// processing error.
		String t_value_cd_barcode;
		InputSource t_is = new InputSource();
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db;
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_element = (Element) t_nodes.item(0);
				NodeList t_res;
				Element t_reselement;

				t_res = t_doc.getElementsByTagName("result");
				t_reselement = (Element) t_res.item(0);
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				if (t_value_cd_barcode.equals("fail")) {
					return "";
				} else {
					NodeList cd_barcode;
					Element cdbarcode;

					cd_barcode = t_element.getElementsByTagName("SL_DATE");
					cdbarcode = (Element) cd_barcode.item(0);
					t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
					if (t_value_cd_barcode.equals("")){
						return "";
					} else {
						return t_value_cd_barcode;
					}
				}
			} catch (SAXException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();

		}

		return "";

	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	public int alter_msg(String err) {
		// Long toast on the application context; the return value is always 0.
		Toast errtoast = Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG);
		errtoast.show();
		return 0;
	}
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void save_file(String str) {
        // Appends "yyyy-MM-dd HH:mm:ss <str>" as one line to dserp/p2.txt in internal storage,
        // creating the dserp folder on first use.
        File saveFile = new File(getApplicationContext().getFilesDir() + "/dserp");

        if (!saveFile.exists()) // 폴더 없을 경우
            saveFile.mkdir(); // 폴더 생성
        try {
            SimpleDateFormat sdf;
            Date date;
            long now = System.currentTimeMillis(); // 1970년 1월 1일 0시 0분 0초부터의 밀리초
            date = new Date(now);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime = sdf.format(date);
            // FileWriter in append mode keeps earlier lines; IO errors are only printed, so a
            // failed write loses that entry silently.
            BufferedWriter buf = new BufferedWriter(new FileWriter(saveFile + "/p2.txt", true));
            buf.append(nowTime+" "+str);
            buf.newLine();
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
