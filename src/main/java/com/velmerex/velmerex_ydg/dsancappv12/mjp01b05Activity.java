/*
 * Fetches records from a web service as XML, shows them in a list, and opens a child screen to add
 * a record from a scanned barcode or to change a tapped row. onCreate sets up the date display,
 * the header row and the listeners, then calls retrieve_data1, which runs get_data1 (request, then
 * get_xml_data1 fills the fixed v_data1 array) and viewlist_data1 (turns the filled slots into
 * list rows). A scan runs get_barcode, then get_data2, whose get_xml_data2 stores the looked-up
 * values in the ls_ fields, and then add_barcode starts the child screen with them. The li_popup
 * flag stops a second child screen from opening until onActivityResult clears it and fetches the
 * list again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Keeps two kinds of state: the fetched rows in v_data1, and the values from the last barcode
 * lookup that add_barcode sends to the child screen.
 */
public class mjp01b05Activity extends AppCompatActivity {

	/**
	 * data_head only ever holds the single map of column titles; data holds one map per fetched
	 * row and is rebuilt on each viewlist_data1 call.
	 */
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	private String[] permissions = new String[]{
			Manifest.permission.READ_PHONE_NUMBERS,Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * Both child launches use REQUEST_ACT_ADD; onActivityResult treats REQUEST_ACT_NUM apart and
	 * refetches for any other code.
	 */
	final private static int REQUEST_ACT_PUT = 4;
	final private static int REQUEST_ACT_ADD = 3;
	final private static int REQUEST_ACT_NUM = 1;
	final private static int REQUEST_POSI_NUM = 2;
	final private static int MULTIPLE_PERMISSIONS = 101;
	final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	/**
	 * Capacity of v_data1. Each slot always holds an object after init_data1, so the end of the
	 * fetched rows is found as the first slot whose jh_code is still null.
	 */
	int v_data1_arry = 5000;
	public data1 v_data1[] = new data1[v_data1_arry];

	public String gs_database = null; // database 정보
	public String is_longname = null;
	public int ii_select = 0;
	public String gw_user = null; // 사번
	public String gs_tm = null;
	/**
	 * gs_date keeps the start-up day; ls_date starts equal to it and is later replaced by the
	 * picked date through dateToStr.
	 */
	public String gs_date = null; // yyyyMMdd
	public String ls_date = null; // Date
	private double ld_gps_rtn;

	/**
	 * The ls_ fields hold the result of the last barcode lookup in get_xml_data2 and are read by
	 * add_barcode; before any lookup the quantity fields are "0" and the rest are empty.
	 */
	private String ls_jcode = "";
	private String ls_jcode_det = "";
	private String ls_su = "";
	private String ls_box = "";
	private String ls_depart = "";
	private String ls_depart_nm = "";
	private String ls_jh_kg = "0";
	private String ls_jh_ipsu = "0";
	private String ls_jh_su = "0";
	private String ls_ampm = "";
	private String ls_orderno = "";

	private int mYear, mMonth, mDay;
	/**
	 * The picked date, with a 1-based month; it is turned back to 0-based whenever it is handed to
	 * a DatePickerDialog.
	 */
	private int msYear, msMonth, msDay;
	private int mid;
	private int mgetDate;
	private TextView msDatedisplay;
	private String ls_fdate;
	/**
	 * Set to 1 just before a child screen is requested and reset to 0 in onActivityResult, so taps
	 * and button presses in between open nothing.
	 */
	public int li_popup = 0;

	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Pattern "a" gives only the AM/PM marker of the default locale.
	 */
	SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mjp01b015);
		setTitle("화입출고등록프로그램");

		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();

		// gw_user stays null if no "gs_user" entry was saved earlier in these preferences.
		gw_user = mPreference.getString("gs_user", null);

		TextView h_mdat = (TextView) findViewById(R.id.att_mdat);
		h_mdat.setText("출고일자 ");

		android.widget.ListView listView_hd = (android.widget.ListView) findViewById(R.id.ycl_sv_head);
		listView_hd.setFocusable(false);
		listView_hd.setOnItemClickListener(mItemClickListener);

		// One Date is formatted several ways so that all the date and time fields describe the
		// same instant.
		Date date = new Date();
		ls_date = gs_date = mdateFormat.format(date);
		gs_tm = mtimeFormat.format(date);
		// With the space removed, the time follows the date directly, as in "yyyy-MM-ddHH:mm:ss".
		gs_tm = gs_tm.replace(" ", "");
		ls_ampm = mHHFormat.format(date);
		ls_fdate = mfdateFormat.format(date);

		msDatedisplay = (TextView) findViewById(R.id.at_date);

		msDatedisplay.setText(ls_fdate);

		// Cuts the yyyyMMdd string at 0-4, 4-6 and 6-8, so msMonth is 1-based here.
		// updateDisplay_2 then rewrites the display without padding, month 3 day 7 showing as
		// "-3-7", which is why dateToStr pads later.
		msYear = Integer.parseInt(ls_date.substring(0, 4));
		msMonth = Integer.parseInt(ls_date.substring(4, 6));
		msDay = Integer.parseInt(ls_date.substring(6, 8));
		updateDisplay_2(1);

		viewlist_head1();

		final EditText edit_cbar = (EditText) findViewById(R.id.cbar);

		msDatedisplay.setFocusable(false);

		edit_cbar.requestFocus();
		// TYPE_NULL keeps the soft keyboard away; input is expected as keys ending in Enter, such
		// as from a hardware scanner.
		edit_cbar.setInputType(InputType.TYPE_NULL);
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only the key-down of Enter acts, so the matching key-up does not handle the
				// barcode a second time; returning true consumes the key.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
					String ls_barcode = tedit_cbar.getText().toString();

					get_barcode(ls_barcode);

					// Cleared so the next scan does not append to the previous code.
					tedit_cbar.setText("");

					return true;
				}

				return false;
			}
		});

		// LIST
		android.widget.ListView listView_det = (android.widget.ListView) findViewById(R.id.ycl_sv_det);
		listView_det.setFocusable(false);

		listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The position matches the v_data1 index because viewlist_data1 adds one row per
				// slot in array order.
				ii_select = position;

				// A tap on a slot with no jh_code opens nothing.
				if (v_data1[ii_select].jh_code == null)
					return;

				if (li_popup == 0) {
					li_popup = 1;
					Intent ba = new Intent(mjp01b05Activity.this,
							mjp01b05s1Activity.class);

					ba.putExtra("c_jh_box_su",
								v_data1[ii_select].c_jh_box_su);
					ba.putExtra("jh_usage",   v_data1[ii_select].jh_usage);
					ba.putExtra("jh_ipsu",    v_data1[ii_select].jh_ipsu);
					ba.putExtra("jh_kg",      v_data1[ii_select].jh_kg);
					ba.putExtra("jh_su", 	   v_data1[ii_select].jh_su);
					ba.putExtra("jh_box_su",   v_data1[ii_select].jh_box_su);
					ba.putExtra("jh_jcode",   v_data1[ii_select].jh_jcode);
					ba.putExtra("jh_code",    v_data1[ii_select].jh_code);
					ba.putExtra("mng_tp1",    v_data1[ii_select].mng_tp1);
					ba.putExtra("wh_code",    v_data1[ii_select].wh_code);
					ba.putExtra("sl_fire_cust", v_data1[ii_select].sl_fire_cust);
					ba.putExtra("sl_fire_cust_nm",v_data1[ii_select].sl_fire_cust_nm);
					ba.putExtra("sl_fire_date",   v_data1[ii_select].sl_fire_date);
					ba.putExtra("sl_fire_indate", v_data1[ii_select].sl_fire_indate);
					ba.putExtra("sl_fire_stat", v_data1[ii_select].sl_fire_stat);
					ba.putExtra("sl_fire_new_jaho", v_data1[ii_select].sl_fire_new_jaho);
					ba.putExtra("sl_fire_user",  v_data1[ii_select].sl_fire_user);
					ba.putExtra("sl_fire_user_nm",v_data1[ii_select].sl_fire_user_nm);
					ba.putExtra("sl_fire_degree", v_data1[ii_select].sl_fire_degree);
					ba.putExtra("sl_fire_box",  v_data1[ii_select].sl_fire_box);
					ba.putExtra("fire_jaho_box", v_data1[ii_select].fire_jaho_box);
					ba.putExtra("fire_jaho_box_su",v_data1[ii_select].fire_jaho_box_su);
					// "0" marks an existing row; add_barcode sends "1" for a new one.
					ba.putExtra("B_ADD", "0");

					startActivityForResult(ba, REQUEST_ACT_ADD);
				}
			}
		});

		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// mgetDate = 1 selects the branch of updateDisplay_2 that rewrites msDatedisplay
				// after a date is picked.
				mgetDate = 1;
				mid = 1;
				// The first showDialog(1) builds the dialog in onCreateDialog; later calls reuse
				// it and pass through onPrepareDialog.
				showDialog(1);
			}
		});

		Button b_add = (Button) findViewById(R.id.b_add);
		b_add.setFocusable(false);

		b_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button opens the add screen with whatever the last barcode lookup left in
				// the ls_ fields, or with their start values if no scan has happened.
				if (li_popup == 0) {
					li_popup = 1;

					TextView tedit_cbar = (TextView) findViewById(R.id.cbar);

					add_barcode();

					tedit_cbar.setText("");
				}
			}
		});

		// A NullPointerException during the first fetch closes every activity of the task and ends
		// the process.
		try{
			retrieve_data1();
		}catch(NullPointerException ex) {
			ActivityCompat.finishAffinity(mjp01b05Activity.this);
			System.exit(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cleared for every returning request, so the list and the add button work again.
		li_popup = 0;

		// For REQUEST_ACT_NUM the list is fetched again only on RESULT_OK; for every other code,
		// including REQUEST_ACT_ADD, it is fetched whatever the result.
		switch (requestCode) {
			case REQUEST_ACT_NUM: {

				if (resultCode == RESULT_OK) {
					retrieve_data1();
				}
				break;
			}

			default: {

				retrieve_data1();

				break;
			}
		}
	}

	private void action_key() {
		TextView t_date = (TextView) findViewById(R.id.at_date);
		// The display holds unpadded "y-M-d" text, so dateToStr turns it into yyyyMMdd before it
		// is stored in ls_date.
		ls_date = t_date.getText().toString();

		ls_date = dateToStr(ls_date);

		Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT)
				.show();

		retrieve_data1();
	}

	public void retrieve_data1() {

		// The order matters: get_data1 refills v_data1, and viewlist_data1 then reads it up to the
		// first empty slot.
		get_data1();

		viewlist_data1();
	}

	private int get_data1() {

		// Clears every slot first, so rows from an earlier, longer result do not stay behind.
		init_data1();

		gs_database = "astro";

		String Url = "anda/anda_xml.asp";

		// The request asks for type MJ20 with the department; the picked date is not part of this
		// URL.
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1="
				+ dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
				+ "&at_type=MJ20" + "&arg_num_001=" + dsancappv12.gs_dept;

		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);

		int i = get_xml_data1(retr);

		// Calls ds.play_2 when parsing returned 1 and ds.play_1 otherwise; the method returns 1
		// either way.
		if (i == 1) {
			ds.play_2();
			return 1;
		} else {
			ds.play_1();
			return 1;
		}

	} // get_data1()

	private int get_data2() {

		// This also empties v_data1, though the rows already on screen stay until viewlist_data1
		// runs again, as it does after the child screen returns.
		init_data1();

		gs_database = "astro";

		String Url = "anda/anda_xml.asp";

		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1="
				+ dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
				+ "&at_type=MJ26" + "&arg_num_001=" + Uri.encode(ls_jcode_det)
				+ "&arg_num_002=" + dsancappv12.gs_dept;

		dsappclass ds = new dsappclass();

		String retr = ds.web(l_url);

		int i = get_xml_data2(retr);

		// Returns get_xml_data2's result: 0 on a "fail" result or a parse error, 1 otherwise.
		return i;

	} // get_data2()

	private void init_data1() {

		// Allocates a fresh object for each of the 5000 slots, so every field, jh_code included,
		// goes back to null.
		for (int im = 0; im < v_data1_arry; im++) {
			v_data1[im] = new data1();
		}

	}

	private void add_barcode() {

		// Builds the child screen for a new record from the last lookup, today's user and the
		// current ls_date.
		Intent ba = new Intent(mjp01b05Activity.this, mjp01b05s1Activity.class);

		ba.putExtra("c_jh_box_su", "0");
		ba.putExtra("jh_usage", "");
		ba.putExtra("jh_ipsu", ls_jh_ipsu);
		ba.putExtra("jh_kg", ls_jh_kg);
		ba.putExtra("jh_su", ls_jh_su);
		ba.putExtra("jh_box_su", "0");
		ba.putExtra("jh_jcode", ls_jcode_det);
		ba.putExtra("jh_code", ls_jcode);
		ba.putExtra("mng_tp1", dsancappv12.gs_dept);
		ba.putExtra("wh_code", ls_depart);
		ba.putExtra("sl_fire_cust", "");
		ba.putExtra("sl_fire_cust_nm", "");
		ba.putExtra("sl_fire_date", ls_date);
		ba.putExtra("sl_fire_indate", "");
		ba.putExtra("sl_fire_stat", "");
		ba.putExtra("sl_fire_new_jaho", "");
		ba.putExtra("sl_fire_user", gw_user);
		ba.putExtra("sl_fire_user_nm", dsancappv12.gs_usr_nm);
		ba.putExtra("sl_fire_degree", "");
		ba.putExtra("sl_fire_box", "");
		ba.putExtra("fire_jaho_box", "");
		ba.putExtra("fire_jaho_box_su", "");
		ba.putExtra("B_ADD", "1");

		startActivityForResult(ba, REQUEST_ACT_ADD);
	}

	private void get_barcode(String arg_str) {

		// String.split drops trailing empty parts, so "a@b@c@" gives three parts and is rejected.
		String[] ls_bcode = arg_str.split("@");

		if (ls_bcode.length == 4) {

			// The key is rebuilt from the first three parts, with spaces removed from the first
			// and the fourth part dropped, so "AB 12@X@Y@Z" becomes "AB12@X@Y".
			ls_jcode_det = ls_bcode[0].replace(" ", "") + "@" + ls_bcode[1]
					+ "@" + ls_bcode[2];

			// The add screen opens only when the lookup returns 1.
			if (get_data2() == 1)
				add_barcode();
		} else {
			// A code without exactly four parts clears these four fields; the ls_jh_ quantity
			// fields keep their last values.
			ls_jcode = "";
			ls_jcode_det = "";
			ls_su = "";
			ls_depart = "";
		}
	}

	public void viewlist_head1() {
		data_head.clear();

		HashMap<String, String> map_head = new HashMap<String, String>();

		// A single row of column titles, shown with the same row layout as the data list.
		map_head.put("f_jaho", "자호");
		map_head.put("f_sangho", "화입처");
		map_head.put("f_kg", "박스수");
		map_head.put("f_real_fkg", "입수");
		map_head.put("f_uint_price", "속수");
		map_head.put("f_pack", "중량g");
		map_head.put("f_real_pack", "일자");
		map_head.put("f_amnt", "화입담당자");
		data_head.add(map_head);

		// SimpleAdapter pairs keys and view ids by position; each key here sits at the same index
		// as the view id of the same name.
		int[] to_head = { R.id.f_jaho, R.id.f_sangho, R.id.f_kg, R.id.f_pack,
				R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt };

		SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
				R.layout.yhmj_p01b05_row, new String[] { "f_jaho", "f_sangho",
						"f_kg", "f_pack", "f_real_fkg", "f_real_pack",
						"f_uint_price", "f_amnt" }, to_head);

		ListView t_listk = (ListView) findViewById(R.id.ycl_sv_head);
		t_listk.setAdapter(sa_head);

	}

	public void viewlist_data1() {

		data.clear();

		// Stops at the first slot whose jh_code is null, which init_data1 guarantees for every
		// slot the parser did not fill.
		for (int i = 0; v_data1[i].jh_code != null; i++) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("f_jaho", v_data1[i].jh_code);
			map.put("f_sangho", v_data1[i].sl_fire_cust_nm);
			map.put("f_kg", v_data1[i].jh_box_su);

			map.put("f_real_fkg", v_data1[i].jh_ipsu); // 입수

			map.put("f_uint_price", v_data1[i].jh_su);
			map.put("f_pack", v_data1[i].jh_kg);
			map.put("f_real_pack",v_data1[i].sl_fire_date );
			map.put("f_amnt", v_data1[i].sl_fire_user_nm);

			data.add(map);
		}

		int[] to = { R.id.f_jaho, R.id.f_sangho, R.id.f_kg, R.id.f_pack,
				R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt };

		SimpleAdapter sa = new SimpleAdapter(this, data,
				R.layout.yhmj_p01b05_row, new String[] { "f_jaho", "f_sangho",
						"f_kg", "f_pack", "f_real_fkg", "f_real_pack",
						"f_uint_price", "f_amnt" }, to);

		ListView mlv_list = (android.widget.ListView) findViewById(R.id.ycl_sv_det);
		mlv_list.setAdapter(sa);
	}

	/**
	 * Copies each items element, in document order, into consecutive slots from 0. Returns 0 when
	 * the result element's text is "fail" or parsing throws SAXException, and 1 otherwise,
	 * including after an IOException or ParserConfigurationException.
	 */
	public int get_xml_data1(String xmlStr) {

		DocumentBuilderFactory t_dbf;
		DocumentBuilder t_db;
		InputSource t_is;

		int t_len;

		dsappclass ds = new dsappclass();

		int order_i = 0;
		try {

			t_dbf = DocumentBuilderFactory.newInstance();
			try {
				// External entities are switched off where the parser supports it; if it does not,
				// parsing goes on with its defaults.
				t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();

			t_is.setCharacterStream(new StringReader(xmlStr));

			try {

				Document t_doc = t_db.parse(t_is);

				NodeList t_nodes = t_doc.getElementsByTagName("items");

				NodeList t_res = t_doc.getElementsByTagName("result");
				Element t_reselement = (Element) t_res.item(0);
				String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				// A "fail" result returns before any slot is written, so the list shows empty.
				if (t_value_result.equals("fail"))
					return 0;

				t_len = t_nodes.getLength();

				for (int i = 0; i < t_len; i++) {

					Element t_element = (Element) t_nodes.item(i);

					v_data1[order_i].c_jh_box_su = ds.get_xml_data(t_element,
							"c_jh_box_su");
					v_data1[order_i].jh_usage = ds.get_xml_data(t_element,
							"jh_usage");
					v_data1[order_i].jh_ipsu = ds.get_xml_data(t_element,
							"jh_ipsu");
					v_data1[order_i].jh_kg = ds.get_xml_data(t_element,
							"jh_kg");
					v_data1[order_i].jh_su = ds.get_xml_data(t_element,
							"jh_su");
					v_data1[order_i].jh_box_su = ds.get_xml_data(t_element,
							"jh_box_su");
					v_data1[order_i].jh_jcode = ds.get_xml_data(t_element,
							"jh_jcode");
					v_data1[order_i].jh_code = ds.get_xml_data(t_element,
							"jh_code");
					v_data1[order_i].mng_tp1 = ds.get_xml_data(t_element,
							"mng_tp1");
					v_data1[order_i].wh_code = ds.get_xml_data(t_element,
							"wh_code");

					v_data1[order_i].sl_fire_cust = ds.get_xml_data(t_element,
							"sl_fire_cust");
					v_data1[order_i].sl_fire_cust_nm = ds.get_xml_data(
							t_element, "sl_fire_cust_nm");
					v_data1[order_i].sl_fire_date = ds.get_xml_data(t_element,
							"sl_fire_date");
					v_data1[order_i].sl_fire_indate = ds.get_xml_data(t_element,
							"sl_fire_indate");
					v_data1[order_i].sl_fire_stat = ds.get_xml_data(t_element,
							"sl_fire_stat");
					v_data1[order_i].sl_fire_new_jaho = ds.get_xml_data(
							t_element, "sl_fire_new_jaho");

					v_data1[order_i].sl_fire_user = ds.get_xml_data(t_element,
							"sl_fire_user");
					v_data1[order_i].sl_fire_user_nm = ds.get_xml_data(
							t_element, "sl_fire_user_nm");
					v_data1[order_i].sl_fire_degree = ds.get_xml_data(
							t_element, "sl_fire_degree");
					v_data1[order_i].sl_fire_box = ds.get_xml_data(t_element,
							"sl_fire_box");

					v_data1[order_i].fire_jaho_box = ds.get_xml_data(t_element,
							"fire_jaho_box");
					v_data1[order_i].fire_jaho_box_su = ds.get_xml_data(
							t_element, "fire_jaho_box_su");

					// order_i always equals i here, since every item is stored.
					order_i++;

				}

			} catch (SAXException e) {
				// On a parse error the slots filled so far stay, and the method returns 0.
				e.printStackTrace();
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return 1;
	}

	/**
	 * Same parsing as get_xml_data1, but the values go into the ls_ fields for the next
	 * add_barcode call instead of into v_data1.
	 */
	public int get_xml_data2(String xmlStr) {

		DocumentBuilderFactory t_dbf;
		DocumentBuilder t_db;
		InputSource t_is;

		int t_len;

		dsappclass ds = new dsappclass();

		try {

			t_dbf = DocumentBuilderFactory.newInstance();
			try {
				t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();

			t_is.setCharacterStream(new StringReader(xmlStr));

			try {

				Document t_doc = t_db.parse(t_is);

				NodeList t_nodes = t_doc.getElementsByTagName("items");

				// result tag
				NodeList t_res = t_doc.getElementsByTagName("result");
				Element t_reselement = (Element) t_res.item(0);
				String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				if (t_value_result.equals("fail"))
					return 0;

				// only the first item is used
				t_len = 1;

				for (int i = 0; i < t_len; i++) {

					Element t_element = (Element) t_nodes.item(i);

					// Each value comes from the first items element; ls_su and ls_box are reset to
					// "0" on each successful lookup.
					ls_jcode = ds.get_xml_data(t_element, "jh_code");
					ls_jcode_det = ds.get_xml_data(t_element, "jh_jcode");
					ls_depart = ds.get_xml_data(t_element, "cd_code");
					ls_depart_nm = ds.get_xml_data(t_element, "cd_lname");
					ls_jh_kg = ds.get_xml_data(t_element, "jh_kg");
					ls_jh_ipsu = ds.get_xml_data(t_element, "jh_ipsu");
					ls_jh_su = ds.get_xml_data(t_element, "jh_su");
					ls_su = "0";
					ls_box = "0";

				}

			} catch (SAXException e) {
				e.printStackTrace();
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return 1;
	}

	/**
	 * A tap on the header row shows its position, which is always 0 as the header holds one row,
	 * and redraws the data list from v_data1 without fetching.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long l_position) {

			// No child screen is opened here, so li_popup is left as it is.
			if (li_popup == 0) {
				int li_select = position;
				String ls_row = String.valueOf(li_select);

				Toast.makeText(getApplicationContext(), ls_row,
						Toast.LENGTH_SHORT).show();

				viewlist_data1();
			}
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			msYear = year;
			// DatePicker months are 0-based, so 1 is added to keep msMonth 1-based.
			msMonth = monthOfYear + 1;
			msDay = dayOfMonth;

			updateDisplay_2(mgetDate);
			// Writes the new date to the display first, because action_key reads it back from
			// there.
			action_key();

		}
	};

	private void updateDisplay_2(int id) {
		// Only id 1 updates anything; other ids leave the display unchanged.
		switch (id) {
			case 1:
				msDatedisplay.setText(new StringBuilder()
						.append(msYear).append("-").append(msMonth).append("-")
						.append(msDay));

				break;

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each id gets the same picker, opened at the stored date with the month made 0-based
		// again.
		switch (id) {
			case 1:
				return new DatePickerDialog(this, mDateSetListner, msYear,
						msMonth - 1, msDay);
		}
		return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1,
				msDay);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Moves the reused dialog to the stored date each time it is shown, since onCreateDialog
		// runs only once per id.
		switch (id) {
			case 1:
				((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
				break;
		}
	}

	// date yyyy-MM-dd -> yyyyMMdd
	public String dateToStr(String la_date) {

		// Splits "y-M-d" on "-" and pads each part: a 3-digit year gets one leading zero and a
		// 1-digit month or day gets one, so "yyyy-3-7" becomes "yyyy0307". It expects at least
		// three parts.
		String[] ls_arr = la_date.split("-");

		String ls_yyyy = "";
		String ls_mm = "";
		String ls_dd = "";

		if (ls_arr[0].length() == 3)
			ls_yyyy = "0" + ls_arr[0];
		else
			ls_yyyy = ls_arr[0];

		if (ls_arr[1].length() == 1)
			ls_mm = "0" + ls_arr[1];
		else
			ls_mm = ls_arr[1];

		if (ls_arr[2].length() == 1)
			ls_dd = "0" + ls_arr[2];
		else
			ls_dd = ls_arr[2];

		return ls_yyyy + ls_mm + ls_dd;

	}

	/**
	 * One fetched row. Every field stays null until get_xml_data1 fills it, and a null jh_code
	 * marks a slot as unused.
	 */
	class data1 {

		String c_jh_box_su = null;
		String jh_usage = null;
		String jh_ipsu = null;
		String jh_kg = null;
		String jh_su = null;
		String jh_box_su = null;
		String jh_jcode = null;
		String jh_code = null;
		String mng_tp1 = null;
		String wh_code = null;

		String sl_fire_cust = null;
		String sl_fire_cust_nm = null;
		String sl_fire_date = null;

		String sl_fire_indate = null;
		String sl_fire_stat = null;
		String sl_fire_new_jaho = null;
		String sl_fire_user = null;
		String sl_fire_user_nm = null;
		String sl_fire_degree = null;
		String sl_fire_box = null;

		String fire_jaho_box = null;
		String fire_jaho_box_su = null;

	}
}
