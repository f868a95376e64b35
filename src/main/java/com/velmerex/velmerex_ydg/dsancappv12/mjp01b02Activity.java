/*
 * Fetches the rows for one date as XML from a server, lists them, and opens mjp01b02s1Activity for
 * a tapped row or for a blank new one. onCreate sets today's date and builds a fixed header row,
 * then calls retrieve_data1. That runs get_data1 (reset the v_data1 buffer, fetch through
 * dsappclass.web, parse with get_xml_data1) and then viewlist_data1, which redraws the detail list
 * from v_data1. Picking a date or returning from a child screen repeats the fetch-and-render
 * cycle. The text in at_date is where the query date comes from: it is read back and compacted by
 * dateToStr, and li_popup stops a second launch until onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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

public class mjp01b02Activity extends AppCompatActivity {
	
	/**
	 * Single-row list backing the header ListView; viewlist_head1 clears and refills it.
	 */
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
	/**
	 * Rows backing the detail ListView, rebuilt from v_data1 in slot order, so list position i
	 * matches v_data1[i].
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	private String[] permissions = new String[]{
			Manifest.permission.READ_PHONE_NUMBERS,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	private static final int MULTIPLE_PERMISSIONS = 101;
	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private double ld_gps_rtn;
	private String ls_fdate;
	private View.OnClickListener m_ampm_listener;
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	private static final int REQUEST_ACT_NUM = 1;
	private static final int REQUEST_POSI_NUM = 2;
	private static final int REQUEST_ACT_ADD = 3;
	private static final int REQUEST_ACT_PUT = 4;

	/**
	 * Capacity of v_data1; get_xml_data1 stops storing once this many items are read, so extra
	 * items in a response are dropped.
	 */
	int v_data1_arry=5000;
	/**
	 * Row buffer shared by the fetch, render and click code; init_data1 puts an empty data1 in
	 * every slot before each fetch.
	 */
	public data1 v_data1[] = new data1[v_data1_arry];

	public String gs_database = null;
    public String is_longname = null;
	/**
	 * Position of the last tapped detail row, used as the v_data1 index for the launch extras.
	 */
	public int ii_select = 0;
	/**
	 * User id read from preferences in onCreate; null when the gs_user key is absent, and passed
	 * as-is in the add extras.
	 */
	public String gw_user = null;
	public String gs_tm = null;
	public String gs_date = null;
	public String ls_date = null;
	private String ls_ampm = "";
	private String ls_orderno = "";
	private TextView msDatedisplay;
	private int mgetDate, mid;
	private int msYear,msMonth,msDay,sl_key;
	/**
	 * 0 when no child screen is pending, 1 after a launch; both launch paths and the header click
	 * check it, and onActivityResult resets it, so repeated taps cannot launch twice.
	 */
	public int li_popup = 0;

	/**
	 * mdateFormat gives the compact form sent to the server and passed as extras; mfdateFormat
	 * gives the dashed form first shown on screen.
	 */
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Pattern a yields only the locale's AM/PM marker.
	 */
	SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
	//each row click
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
			// Ignored while a child screen is pending; otherwise shows the tapped position and
			// redraws the detail list from v_data1 without refetching.
			if(li_popup==0) {
				int li_select = position;
				String ls_row = String.valueOf(li_select);
				Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
				viewlist_data1();
			}
		}
	};


	private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view,int year,int monthOfYear,int dayOfMonth) {
			msYear = year;
			// DatePicker months are zero-based while msMonth is kept one-based, hence the +1 here
			// and the -1 where the dialog is built.
			msMonth = monthOfYear+1;
			msDay = dayOfMonth;
			// The screen text must be written first, because action_key reads the date back from
			// at_date rather than from the msYear fields.
			updateDisplay_2(mgetDate);
			action_key();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mjp01b015s1);
		setTitle("생산등록프로그램");

		// Private preferences file; the editor is kept in mEditPreference, but only gs_user is
		// read here.
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		gw_user = mPreference.getString("gs_user", null);

		TextView att_mdat = (TextView) findViewById(R.id.att_mdat);
		att_mdat.setText("제조일자 ");

		ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
		ycl_sv_head.setFocusable(false);
		ycl_sv_head.setOnItemClickListener(mItemClickListener);

		Date date;
		date = new Date();
		ls_date = gs_date = mdateFormat.format(date);
		gs_tm = mtimeFormat.format(date);
		gs_tm = gs_tm.replace(" ","");

		ls_ampm = mHHFormat.format(date);
		ls_fdate = mfdateFormat.format(date);

		msDatedisplay = (TextView) findViewById(R.id.at_date);
		msDatedisplay.setText(ls_fdate);
		// Seeds the picker fields from the compact string: characters 0-3 give the year, 4-5 the
		// month, 6-7 the day, parsed to ints so leading zeros drop.
		msYear = Integer.parseInt(ls_date.substring(0, 4));
		msMonth = Integer.parseInt(ls_date.substring(4, 6));
		msDay = Integer.parseInt(ls_date.substring(6, 8));

		// Replaces the zero-padded text just set with the unpadded y-M-d form that the picker
		// later writes, so every later read goes through dateToStr the same way.
		updateDisplay_2(1);
		
		viewlist_head1();
		
		msDatedisplay.setFocusable(false);


		ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
		ycl_sv_det.setFocusable(false);
		ycl_sv_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				ii_select = arg2;

				// Rows whose code is null, including empty slots, open nothing.
				if (v_data1[ii_select].wh_jh_code == null) {
					return;
				}
				if(li_popup==0) {
					li_popup = 1;
					Intent ba = new Intent(mjp01b02Activity.this, mjp01b02s1Activity.class);
					ba.putExtra("sDate",ls_date);
					// wh_add is "1" here and "0" on the add-button path; the other extras carry
					// the tapped row's fields under their own names.
					ba.putExtra("wh_add", "1");
					ba.putExtra("wh_cd_comp", v_data1[ii_select].wh_cd_comp);
					ba.putExtra("wh_jh_code", v_data1[ii_select].wh_jh_code);
					ba.putExtra("wh_jh_mkdate", v_data1[ii_select].wh_jh_mkdate);
					ba.putExtra("wh_jh_cust", v_data1[ii_select].wh_jh_cust);
					ba.putExtra("wh_jh_cust_nm", v_data1[ii_select].wh_jh_cust_nm);
					ba.putExtra("wh_jh_dest", v_data1[ii_select].wh_jh_dest);
					ba.putExtra("wh_jh_prodcd", v_data1[ii_select].wh_jh_prodcd);
					ba.putExtra("wh_jh_prodcdnm", v_data1[ii_select].wh_jh_prodcdnm);
					ba.putExtra("wh_jh_usage", v_data1[ii_select].wh_jh_usage);
					ba.putExtra("wh_jh_ipsu", v_data1[ii_select].wh_jh_ipsu);
					ba.putExtra("wh_jh_box_su", v_data1[ii_select].wh_jh_box_su);
					ba.putExtra("wh_jh_su", v_data1[ii_select].wh_jh_su);
					ba.putExtra("wh_jh_rem", v_data1[ii_select].wh_jh_rem);
					ba.putExtra("wh_jh_whcd", v_data1[ii_select].wh_jh_whcd);
					ba.putExtra("wh_jh_whcd_nm", v_data1[ii_select].wh_jh_whcd_nm);
					ba.putExtra("wh_jh_whtype", v_data1[ii_select].wh_jh_whtype);
					ba.putExtra("wh_jh_jcode", v_data1[ii_select].wh_jh_jcode);
					ba.putExtra("wh_jh_user", v_data1[ii_select].wh_jh_user);
					ba.putExtra("wh_jh_tm", v_data1[ii_select].wh_jh_tm);
					ba.putExtra("wh_jh_kg", v_data1[ii_select].wh_jh_kg);
					ba.putExtra("wh_jh_line", v_data1[ii_select].wh_jh_line);
					ba.putExtra("wh_jh_cont_user", v_data1[ii_select].wh_jh_cont_user);
					ba.putExtra("wh_jh_cont_user_nm", v_data1[ii_select].wh_jh_cont_user_nm);
					// Both launch paths use REQUEST_ACT_ADD, so onActivityResult refetches on
					// return whatever the result code.
					startActivityForResult(ba, REQUEST_ACT_ADD);
				}
			}
		});

		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Id 1 is the only id that onCreateDialog and onPrepareDialog handle by case;
				// onDateSet reuses mgetDate to choose the display branch.
				mgetDate = 1;
				mid = 1;
				showDialog(mgetDate);
			}
		});

		Button b_add = (Button) findViewById(R.id.b_add);
		b_add.setFocusable(false);
		b_add.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(li_popup==0) {
					li_popup = 1;

					TextView t_date = (TextView) findViewById(R.id.at_date);
					// Reads the on-screen y-M-d date and compacts it; dateToStr also calls
					// retrieve_data1 before it returns.
					ls_date = t_date.getText().toString();
					ls_date = dateToStr(ls_date);
					Intent ba = new Intent(mjp01b02Activity.this, mjp01b02s1Activity.class);
					ba.putExtra("wh_add", "0");
				// New rows start from fixed defaults and the on-screen date; the user id from
				// preferences fills both user extras, and the display name comes from
				// dsancappv12.gs_usr_nm.
				ba.putExtra("wh_cd_comp", "0001");
				ba.putExtra("wh_jh_code", "");
				ba.putExtra("wh_jh_mkdate", ls_date);
				ba.putExtra("wh_jh_cust", "0000000");
				ba.putExtra("wh_jh_cust_nm", "가람");
				ba.putExtra("wh_jh_dest", "");
				ba.putExtra("wh_jh_prodcd", "");
				ba.putExtra("wh_jh_prodcdnm", "");
				ba.putExtra("wh_jh_usage", "");
				ba.putExtra("wh_jh_ipsu", "0");
				ba.putExtra("wh_jh_box_su", "0");
				ba.putExtra("wh_jh_su", "0");
				ba.putExtra("wh_jh_rem", "");
				ba.putExtra("wh_jh_whcd", "");
				ba.putExtra("wh_jh_whcd_nm", "");
				ba.putExtra("wh_jh_whtype", "");
				ba.putExtra("wh_jh_jcode", "");
				ba.putExtra("wh_jh_user", gw_user);
				ba.putExtra("wh_jh_tm", "");
				ba.putExtra("wh_jh_kg", "0");
				ba.putExtra("wh_jh_line", "0");
				ba.putExtra("wh_jh_cont_user", gw_user);
				ba.putExtra("wh_jh_cont_user_nm", dsancappv12.gs_usr_nm);
				startActivityForResult(ba, REQUEST_ACT_ADD);
			}
			}
		});

		// A NullPointerException anywhere in the first fetch and render closes every activity in
		// this task and ends the process.
		try {
			retrieve_data1();
		} catch (NullPointerException e) {
			ActivityCompat.finishAffinity(this);
			System.exit(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return clears the launch guard before deciding whether to refetch.
		li_popup = 0;
		// REQUEST_ACT_NUM refetches only on RESULT_OK; any other request code, including
		// REQUEST_ACT_ADD used here, refetches regardless of result.
		if (requestCode == REQUEST_ACT_NUM) {
			if (resultCode == RESULT_OK) {
			    retrieve_data1();
			}
		} else {
			retrieve_data1();
		}
	}

	/**
	 * Runs after a picker choice: takes the date from the text updateDisplay_2 just wrote, stores
	 * it in ls_date as yyyyMMdd, shows it and refetches.
	 */
	private void action_key(){
		TextView t_date = (TextView) findViewById(R.id.at_date);
		ls_date = t_date.getText().toString();
		ls_date = dateToStr(ls_date);

		Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();
		retrieve_data1();
	}
	
	//Main_Retrieve
	public void retrieve_data1() {
		// Refetches rows for ls_date into v_data1 and redraws the detail list; it runs on create,
		// after each picker choice, on every child return and from inside dateToStr.
		get_data1();
		viewlist_data1();				
	}

	//Main_Item
	private int get_data1() {
		// Return value is always 1, so the outcome shows only through the choice between ds.play_2
		// and ds.play_1.
		init_data1();
		gs_database = "astro";
		String Url = "anda/anda_xml.asp";
		// arg_num_001 carries ls_date as it stands and arg_num_002 is sent empty; the base URL and
		// both credential values come from static fields of dsancappv12.
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ11&arg_num_001=" + ls_date + "&arg_num_002=";
		dsappclass ds = new dsappclass();

		String retr = ds.web(l_url);

		// Every path that returns 0 does so before any row is stored, so on 0 v_data1 stays as
		// init_data1 left it and the list renders empty.
		if(get_xml_data1(retr)==1) {
			ds.play_2();
		} else {
			ds.play_1();
		}
		return 1;

	}
	
	/**
	 * Replaces every slot with a fresh data1 whose fields are null; viewlist_data1 relies on those
	 * nulls to find the end of the data.
	 */
	private void init_data1() {
			for(int im=0; im<v_data1_arry; im++) {
				v_data1[im] = new data1();
			}
	}

	// Main-ListView header
	public void viewlist_head1() {
		// One fixed row of column captions, bound with the same row layout, keys and view ids as
		// the detail rows so the columns line up.
		data_head.clear();
		HashMap<String, String> map_head = new HashMap<String, String>();

		map_head.put("f_sangho","자호");
		map_head.put("f_kg","입수");
		map_head.put("f_pack","산지");
		map_head.put("f_real_fkg","속수");
		map_head.put("f_real_pack","용도");
		map_head.put("f_uint_price","총속수");
		map_head.put("f_amnt","중량");
		data_head.add(map_head);

		SimpleAdapter sa_head = new SimpleAdapter(mjp01b02Activity.this, data_head, R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt" },
				new int[] {R.id.f_sangho,R.id.f_kg,R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack,R.id.f_uint_price, R.id.f_amnt});
		ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
		ycl_sv_head.setAdapter(sa_head);
	}
	// Main-ListView detail

	public void viewlist_data1() {

		// Rebuilds the detail adapter from v_data1 without fetching; called after each fetch and
		// on header taps.
		data.clear();
		// Stops at the first slot whose wh_jh_box_su is null; because init_data1 nulls every slot
		// and parsing fills from index 0, this counts the stored rows, provided each stored row
		// got a non-null box value.
		for(int i=0; i < v_data1_arry && v_data1[i].wh_jh_box_su !=null; i++) {
				HashMap<String, String> map= new HashMap<String, String>();
				// Each caption key takes one row field, e.g. f_kg shows wh_jh_ipsu and f_real_fkg
				// shows wh_jh_box_su, matching the header's column order.
				map.put("f_sangho",v_data1[i].wh_jh_code);
				map.put("f_kg",v_data1[i].wh_jh_ipsu);
				map.put("f_pack",v_data1[i].wh_jh_dest);
				map.put("f_real_fkg",v_data1[i].wh_jh_box_su);
				map.put("f_real_pack",v_data1[i].wh_jh_usage);
				map.put("f_uint_price",v_data1[i].wh_jh_su);
				map.put("f_amnt",v_data1[i].wh_jh_kg);

				data.add(map);
		}
		SimpleAdapter sa = new SimpleAdapter(this, data,R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt" },
				new int[] {R.id.f_sangho,R.id.f_kg,R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack,R.id.f_uint_price, R.id.f_amnt});

		ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
		ycl_sv_det.setAdapter(sa);
	}
	
	/**
	 * Parses the text with DOM. It returns 0 when the result text is fail or when parsing or
	 * parser setup throws; otherwise it copies each items element into v_data1 in document order
	 * and returns 1.
	 */
	public int get_xml_data1(String xmlStr) {
		dsappclass ds = new dsappclass();
		
		
		NodeList t_nodes;
		Element t_reselement;
		String t_value_result;
		DocumentBuilderFactory t_dbf;
		DocumentBuilder t_db;
		Document t_doc;
		InputSource t_is = new InputSource();
		
		try {
			t_dbf = DocumentBuilderFactory.newInstance();
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
		
			try {
				t_doc = t_db.parse(t_is);
				t_nodes = t_doc.getElementsByTagName("items");
				// Only the first result element is read.
				t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
				t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
			
				if (t_value_result.equals("fail")) return 0;
			
				int t_len = t_nodes.getLength();
		        int order_i = 0;
				// order_i is the next free slot and caps stored rows at v_data1_arry; e.g. 6000
				// items store 5000 and the rest are skipped without notice.
				for (int i = 0; i < t_len && order_i < v_data1_arry; i++) {
					Element t_element = (Element) t_nodes.item(i);
			
					// Each field takes the value of the child tag with the same name minus the wh_
					// prefix, read through dsappclass.get_xml_data.
					v_data1[order_i].wh_cd_comp = ds.get_xml_data(t_element, "cd_comp");
					v_data1[order_i].wh_jh_code = ds.get_xml_data(t_element, "jh_code");
					v_data1[order_i].wh_jh_mkdate = ds.get_xml_data(t_element, "jh_mkdate");
					v_data1[order_i].wh_jh_cust = ds.get_xml_data(t_element, "jh_cust");
					v_data1[order_i].wh_jh_cust_nm = ds.get_xml_data(t_element, "jh_cust_nm");
					v_data1[order_i].wh_jh_dest = ds.get_xml_data(t_element, "jh_dest");
					v_data1[order_i].wh_jh_prodcd = ds.get_xml_data(t_element, "jh_prodcd");
					v_data1[order_i].wh_jh_prodcdnm = ds.get_xml_data(t_element, "jh_prodcdnm");
					v_data1[order_i].wh_jh_usage = ds.get_xml_data(t_element, "jh_usage");
					v_data1[order_i].wh_jh_ipsu = ds.get_xml_data(t_element, "jh_ipsu");
					v_data1[order_i].wh_jh_box_su = ds.get_xml_data(t_element, "jh_box_su");
					v_data1[order_i].wh_jh_su = ds.get_xml_data(t_element, "jh_su");
					v_data1[order_i].wh_jh_rem = ds.get_xml_data(t_element, "jh_rem");
					v_data1[order_i].wh_jh_whcd = ds.get_xml_data(t_element, "jh_whcd");
					v_data1[order_i].wh_jh_whcd_nm = ds.get_xml_data(t_element, "jh_whcd_nm");
					v_data1[order_i].wh_jh_whtype = ds.get_xml_data(t_element, "jh_whtype");
					v_data1[order_i].wh_jh_jcode = ds.get_xml_data(t_element, "jh_jcode");
					v_data1[order_i].wh_jh_user = ds.get_xml_data(t_element, "jh_user");
					v_data1[order_i].wh_jh_tm = ds.get_xml_data(t_element, "jh_tm");
					v_data1[order_i].wh_jh_kg = ds.get_xml_data(t_element, "jh_kg");
					v_data1[order_i].wh_jh_line = ds.get_xml_data(t_element, "jh_line");
					v_data1[order_i].wh_jh_cont_user = ds.get_xml_data(t_element, "jh_cont_user");
					v_data1[order_i].wh_jh_cont_user_nm = ds.get_xml_data(t_element, "jh_cont_user_nm");
			
					order_i = order_i + 1;
				}
			} catch (SAXException sae) {
				sae.printStackTrace();
				return 0;
			} catch (IOException ioe) {
				ioe.printStackTrace();
				return 0;
			}
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
			return 0;
		}
		
		return 1;
	}

	/**
	 * For id 1, writes msYear-msMonth-msDay unpadded, e.g. month 3 and day 7 end in -3-7; any
	 * other id leaves the text unchanged.
	 */
	private void updateDisplay_2(int id) {
		switch(id) {
		case 1: msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth)
				.append("-").append(msDay));break;
		}
	}

	/**
	 * Builds the picker from the current fields with the month shifted to zero-based; the id 1
	 * case and the fallback return the same dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id)
		{
		case 1:    
			return new DatePickerDialog(this,mDateSetListner,msYear,msMonth-1,msDay);
		}
		return new DatePickerDialog(this,mDateSetListner,msYear,msMonth-1,msDay);
	}

	/**
	 * showDialog reuses the dialog it created the first time, so this pushes the current fields
	 * into it each time it opens.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch(id) {
		case 1:
			((DatePickerDialog)dialog).updateDate(msYear, msMonth-1, msDay);
			break;
	}
	}

	// converts "y-M-d" into "yyyyMMdd"
	public String dateToStr(String la_date) {


	// Needs at least three dash-separated parts, or indexing throws
	// ArrayIndexOutOfBoundsException; a three-digit year is padded to four, and a one-digit month
	// or day to two, e.g. 987-3-7 gives 09870307.
	String[] ls_arr = la_date.split("-");
	String ls_yyyy = ""; if(ls_arr[0].length()==3){ls_yyyy = "0"+ls_arr[0];} else{ls_yyyy = ls_arr[0];}
	String ls_mm = ""; if(ls_arr[1].length()==1){ls_mm = "0"+ls_arr[1];} else{ls_mm = ls_arr[1];}
	String ls_dd = ""; if(ls_arr[2].length()==1){ls_dd = "0"+ls_arr[2];} else{ls_dd = ls_arr[2];}

	String ls_date = ls_yyyy + ls_mm + ls_dd;

	// Calls retrieve_data1 before returning, and that call uses the field ls_date as it is at that
	// moment, not the local value built here; each caller therefore gets a fetch and redraw as a
	// side effect.
	retrieve_data1();
	return ls_date;
}


	/**
	 * One server row held as strings; every field stays null until get_xml_data1 fills it, and the
	 * nulls in wh_jh_box_su and wh_jh_code steer rendering and row taps.
	 */
	class data1 {

		String wh_cd_comp = null;
		String wh_jh_code = null;
		String wh_jh_mkdate = null;
		String wh_jh_cust = null;
		String wh_jh_cust_nm = null;
		String wh_jh_dest = null;
		String wh_jh_prodcd = null;
		String wh_jh_prodcdnm = null;
		String wh_jh_usage = null;
		String wh_jh_ipsu = null;
		String wh_jh_box_su = null;
		String wh_jh_su = null;
		String wh_jh_rem = null;
		String wh_jh_whcd = null;
		String wh_jh_whcd_nm = null;
		String wh_jh_whtype = null;
		String wh_jh_jcode = null;
		String wh_jh_user = null;
		String wh_jh_tm = null;
		String wh_jh_kg = null;
		String wh_jh_line = null;
		String wh_jh_cont_user = null;
		String wh_jh_cont_user_nm = null;
	}


	
}
