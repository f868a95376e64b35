/*
 * Shows records fetched as XML from a web endpoint in a list, and lets the user open one record in
 * a detail screen. get_data1 resets a fixed array of data1 slots and requests the XML through
 * dsappclass. get_xml_data1 then fills the slots in document order. viewlist_data1 turns the
 * filled slots into rows for the detail ListView, and viewlist_head1 supplies one label row that
 * uses the same layout and column mapping. A row tap copies that slot's fields into an Intent for
 * mjp01b06s1Activity, and li_popup blocks further taps until onActivityResult clears it and
 * reloads.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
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

public class mjp01b06Activity extends AppCompatActivity {

	private static final int MULTIPLE_PERMISSIONS = 101;
	private static final int REQUEST_ACT_NUM = 1 ;
	private static final int REQUEST_POSI_NUM = 2 ; //여기서는안씀
	private static final int REQUEST_ACT_ADD = 3 ;
	private static final int REQUEST_ACT_PUT = 4 ; //여기서는안씀

	private double ld_gps_rtn;

	private String ls_fdate;

	public ArrayList<HashMap<String, String>>  data_head = new ArrayList<HashMap<String, String>>() ;
	public ArrayList<HashMap<String, String>>  data = new ArrayList<HashMap<String, String>>() ;
	private String[] permissions = {"android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION"};

	// GPS Runtime Permissions
	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	//Preference 사용시 필요한 객체 선언
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	/**
	 * Number of data1 slots that init_data1 allocates and resets; each items element in a response
	 * takes one slot.
	 */
	int v_data1_arry = 5000 ;

	/**
	 * Row storage shared by the parser, the list builder and both click handlers; list position i
	 * shows slot i, and the first slot whose jh_code is null marks the end of the loaded rows.
	 */
	public data1[] v_data1 = new data1[v_data1_arry];

	public String gs_database = null;
	public String is_longname ;
	public int ii_select = 0 ;

	public String gw_user = null;
	public String gs_tm = null;
	public String gs_date = null ;
	public String ls_date = null ;

	private String ls_ampm = "" ;
	private String ls_orderno = "" ;
	private View.OnClickListener m_ampm_listener;

	private int msYear;
	private int msMonth;
	private int msDay;
	private TextView msDatedisplay;
	private int mgetDate;
	private int mid = 0 ;

	private int mYear;				// Datepicker 사용시 선언
	private int mMonth;
	private int mDay;

	/**
	 * 0 while no detail screen is open; set to 1 on launch so repeated taps do not start the
	 * detail screen twice, and reset in onActivityResult. The head list's handler also acts only
	 * while it is 0.
	 */
	public int li_popup = 0 ;

	/**
	 * Used once in onCreate: mdateFormat feeds ls_date and the year, month and day split,
	 * mfdateFormat the first date text, mtimeFormat gs_tm and mHHFormat the AM/PM marker in
	 * ls_ampm.
	 */
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");   			//Date형식 출력용
	SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");   		//Date형식 출력용
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //Date형식 출력용
	SimpleDateFormat mHHFormat = new SimpleDateFormat("a"); //Date형식 출력용

	/**
	 * One record from the XML response, one String per child tag of an items element. Fields are
	 * null when init_data1 creates the slot, and a null jh_code means the last load did not fill
	 * it.
	 */
	class data1 {
		String c_jh_box_su = null;
		String jh_usage = null;
		String jh_ipsu = null;			//입수
		String jh_kg = null;			//중량g
		String jh_su = null;			//속수
		String jh_box_su = null;		//박스수

		String jh_jcode = null;
		String jh_code = null; //자호
		String mng_tp1 = null;
		String wh_code = null;

		String sl_fire_cust = null ;
		String sl_fire_cust_nm = null ;		//화입처
		String sl_fire_date = null ;		//화입일자
		String sl_fire_indate = null ;
		String sl_fire_stat = null ;

		String sl_fire_new_jaho = null ;
		String sl_fire_user = null ;
		String sl_fire_user_nm = null ;		//화입담당자
		String sl_fire_degree = null ;		//재화입계수
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mjp01b016);
		setTitle("화입입고등록프로그램");

		// Private preferences read under this name; gs_user holds the logged-in user id, and
		// gw_user stays null if it was never stored.
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();

		gw_user = mPreference.getString("gs_user",null);  //로그인된 그리드요원id
		// 값 모든Activity클래스에서 불러올 수 있다.

		TextView at_mdat = (TextView) findViewById(R.id.att_mdat) ;
		at_mdat.setText("출고일자 ") ;

		// The head list shows only the label row built by viewlist_head1; taps on it go to
		// mItemClickListener.
		ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head) ;
		ycl_sv_head.setFocusable(false);
		ycl_sv_head.setOnItemClickListener(mItemClickListener) ;

		Date gDate = new Date();

		ls_date = gs_date = mdateFormat.format(gDate);

		gs_tm = mtimeFormat.format(gDate);
		// Removing the single space joins the date and time parts into one token with no separator
		// between day and hour.
		gs_tm = gs_tm.replace(" ","");

		ls_ampm = mHHFormat.format(gDate);

		ls_fdate = mfdateFormat.format(gDate) ;  //일자포맷팅

		msDatedisplay = (TextView) findViewById(R.id.at_date);

		msDatedisplay.setText(ls_fdate);

		// ls_date is yyyyMMdd, so characters 0-4, 4-6 and 6-8 give year, month and day. This month
		// is 1-based, unlike DatePicker's, which is why every dialog call subtracts 1.
		msYear  = Integer.parseInt(ls_date.substring(0, 4));
		msMonth = Integer.parseInt(ls_date.substring(4, 6));
		msDay   = Integer.parseInt(ls_date.substring(6, 8));

		// Replaces the zero-padded text just set with the unpadded year-M-d form built from these
		// numbers; dateToStr later restores the padding.
		updateDisplay_2(1) ;

		viewlist_head1() ;  //데이터목록 보여주기전 초기화작업 head

		// 데이터목록 보여주기전 초기화작업 det
		ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det) ;
		ycl_sv_det.setFocusable(false);

		ycl_sv_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {

				// List positions match v_data1 indices because viewlist_data1 adds rows from slot
				// 0 upward.
				ii_select = position ;

				// A slot that the last load did not fill has no jh_code and opens nothing.
				if ( v_data1[ii_select].jh_code ==null ) return ;

				if ( li_popup == 0 ) {
					li_popup = 1;

					//  select the item to pass it to the next screen
					final Intent ba = new Intent(mjp01b06Activity.this, mjp01b06s1Activity.class);
					// put whatever data to the intent
					ba.putExtra("c_jh_box_su",v_data1[ii_select].c_jh_box_su);
					ba.putExtra("jh_usage",v_data1[ii_select].jh_usage);
					ba.putExtra("jh_ipsu",v_data1[ii_select].jh_ipsu); //입수
					ba.putExtra("jh_kg",v_data1[ii_select].jh_kg); // 중량g
					ba.putExtra("jh_su",v_data1[ii_select].jh_su);
					ba.putExtra("jh_box_su",v_data1[ii_select].jh_box_su);
					ba.putExtra("jh_jcode",v_data1[ii_select].jh_jcode);
					ba.putExtra("jh_code",v_data1[ii_select].jh_code);
					ba.putExtra("mng_tp1",v_data1[ii_select].mng_tp1);

					ba.putExtra("wh_code",v_data1[ii_select].wh_code);
					ba.putExtra("sl_fire_cust",v_data1[ii_select].sl_fire_cust);
					ba.putExtra("sl_fire_cust_nm",v_data1[ii_select].sl_fire_cust_nm);
					ba.putExtra("sl_fire_date",v_data1[ii_select].sl_fire_date);
					ba.putExtra("sl_fire_indate",v_data1[ii_select].sl_fire_indate);

					ba.putExtra("sl_fire_stat",v_data1[ii_select].sl_fire_stat);
					ba.putExtra("sl_fire_new_jaho",v_data1[ii_select].sl_fire_new_jaho);
					ba.putExtra("sl_fire_user",v_data1[ii_select].sl_fire_user);
					ba.putExtra("sl_fire_user_nm",v_data1[ii_select].sl_fire_user_nm);
					ba.putExtra("sl_fire_degree",v_data1[ii_select].sl_fire_degree);

					// B_ADD goes out as 0 for a row opened from this list. Because the request
					// code is REQUEST_ACT_ADD, onActivityResult takes its else branch and reloads
					// whatever the result code.
					ba.putExtra("B_ADD", "0");

					// start the new activity
					startActivityForResult(ba,REQUEST_ACT_ADD);
				}
			}
		});

		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 날짜
				mgetDate = 1;
				mid = 1 ;
				// mgetDate 1 makes the date-set listener refresh msDatedisplay; onCreateDialog
				// builds the dialog and onPrepareDialog resets its date.
				showDialog(DATE_DIALOG_ID);


			}
		});

		// The first load runs inside onCreate; a NullPointerException from it closes every
		// activity in this task and then ends the process.
		try	{

			retrieve_data1();
		}

		catch (NullPointerException npe){
			ActivityCompat.finishAffinity(this);
			System.exit(0);
			// 위와같이 null일 경우 처리해 줄 코드
		}

	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Clears the tap guard for both list listeners before any reload.
		li_popup = 0 ;

		// REQUEST_ACT_NUM reloads only on RESULT_OK; any other request code, including the
		// REQUEST_ACT_ADD used by the row tap, reloads even when the result is cancelled.
		if (requestCode == REQUEST_ACT_NUM) {
			if (resultCode == RESULT_OK) {
				retrieve_data1();
			}
		}

		else {
			retrieve_data1();
		}
	}


	private void action_key() {
		// 일자
		TextView t_date = (TextView) findViewById(R.id.at_date);

		// Reads the shown text, which updateDisplay_2 wrote as year-M-d, and converts it to
		// yyyyMMdd before showing it in a toast and reloading.
		ls_date = t_date.getText().toString();

		ls_date = dateToStr(ls_date) ;

		Toast msgt1 = Toast.makeText(getApplicationContext(), ls_date,
				Toast.LENGTH_SHORT);
		msgt1.show();

		retrieve_data1();
	}

	// 데이터 가져오기
	public void retrieve_data1(){
		// Order matters: get_data1 refills v_data1 and viewlist_data1 reads it.
		get_data1() ;
		viewlist_data1() ;
	}

	// 데이터 가져오기
	private int get_data1() {

		// Resetting every slot first keeps rows from an earlier, longer response from staying past
		// the new end marker.
		init_data1() ;

		String Url = "anda/anda_xml.asp";
		String l_url;

		// Sets gs_database, then builds the request URL from dsancappv12.gs_aurl, gS_en_user,
		// gS_en_ckey and gs_dept, with at_type fixed to MJ20.
		gs_database = "astro";

		//운영서버&테스트서버
		l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3="
				+ dsancappv12.gS_en_ckey + "&at_type=MJ20&arg_num_001="+ dsancappv12.gs_dept;

		dsappclass ds = new dsappclass();

		String retr = ds.web(l_url);
		//아래가 리턴값이 있는지 없는지, 에러의 종류가 뭔지를 체크유무

		// get_xml_data1() 리턴값이 1이면 play_2, 아니면 play_1 신호음을 들려줌
		if (get_xml_data1(retr) == 1) {
			// play_2 marks a parsed response whose result is not fail, and play_1 marks anything
			// else. Both branches return 1, and retrieve_data1 ignores the value.
			ds.play_2();
			return 1 ;
		} else {
			ds.play_1();
			return 1 ;
		}

	}



	private void init_data1() {

		int im ;

		for (im = 0 ; im < v_data1_arry ;im++) {
			// Fresh objects rather than cleared fields, so every field returns to null.
			v_data1[im] = new data1() ;
		}

	}

	public void viewlist_head1() {

		// One map of column labels keyed like the data rows, so the header uses the same row
		// layout and key-to-view mapping and lines up with the detail columns.
		data_head.clear();

		HashMap<String,String> map_head = new HashMap<String,String>() ;
		map_head.put("f_jaho","자호");
		map_head.put("f_sangho","화입처");
		map_head.put("f_kg","박스수");
		map_head.put("f_real_fkg","입수");
		map_head.put("f_uint_price","속수");
		map_head.put("f_pack","중량g");
		map_head.put("f_real_pack","일자");
		map_head.put("f_amnt","화입담당자");

	    data_head.add(map_head) ;

		SimpleAdapter sa_head = new SimpleAdapter(this , data_head ,
				R.layout.yhmj_p01b05_row,
				new String[]{"f_jaho","f_sangho","f_kg","f_pack",
						"f_real_fkg","f_real_pack","f_uint_price","f_amnt"},
				new int[]{R.id.f_jaho,R.id.f_sangho,R.id.f_kg, R.id.f_pack,
						R.id.f_real_fkg, R.id.f_real_pack,R.id.f_uint_price,R.id.f_amnt});

		ListView v_head = (ListView) findViewById(R.id.ycl_sv_head) ;
		v_head.setAdapter(sa_head);
	}


	public void viewlist_data1(){

		data.clear();
		int i=0 ;

		// Stops at the first slot with a null jh_code, the slot just past the last parsed record;
		// with three items parsed, slots 0-2 become rows and slot 3 ends the loop.
		while ( v_data1[i].jh_code != null ) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("f_jaho", v_data1[i].jh_code);
			map.put("f_sangho", v_data1[i].sl_fire_cust_nm);
			map.put("f_kg", v_data1[i].jh_box_su);  //박스수
			map.put("f_real_fkg", v_data1[i].jh_ipsu);    //입수
			map.put("f_uint_price", v_data1[i].jh_su);    //속수
			map.put("f_pack", v_data1[i].jh_kg);
			map.put("f_real_pack", v_data1[i].sl_fire_date);   //화입일자
			map.put("f_amnt", v_data1[i].sl_fire_user_nm);   //화입담당자

			data.add(map);

			i = i + 1 ;
		}

		// A new adapter over the rebuilt list replaces the old one on each call.
		SimpleAdapter sa = new SimpleAdapter(this , data ,
				R.layout.yhmj_p01b05_row,
				new String[]{"f_jaho","f_sangho","f_kg","f_pack",
						"f_real_fkg","f_real_pack","f_uint_price","f_amnt"},
				new int[]{R.id.f_jaho, R.id.f_sangho,R.id.f_kg,  R.id.f_pack,
						R.id.f_real_fkg,R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt });

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det) ;
		lv.setAdapter(sa);

	}

	// xml문서를 분해하는 부분
	public int get_xml_data1(String xmlStr){

		// Returns 0 when the text cannot be parsed or the result element's text is fail, and 1
		// otherwise. On 1, each items element, in document order, fills the next v_data1 slot
		// starting at 0.
		Document t_doc = null;
		NodeList t_nodes = null;
		dsappclass ds = new dsappclass();

		int order_i = 0;
		String t_value_result = null ;

		InputSource t_is = new InputSource();

		try { // 파싱작업.
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();

			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			t_doc = t_db.parse(t_is);

			// 파싱한 자료에서 tagName 이 items인 것을 노드로 받는다.
			t_nodes = t_doc.getElementsByTagName("items");

			// Only the first result element is read; its text decides success.
			Element t_reselement = (Element)  t_doc.getElementsByTagName("result").item(0);

			t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

		} catch (SAXException e) {
			e.printStackTrace();
			return 0;

		} catch (IOException e) {
			e.printStackTrace();
			return 0;

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return 0;
		}

		// Checked before any slot is written, so a fail response leaves every slot as init_data1
		// left it and the list shows no rows.
		if (t_value_result.equals("fail")) return 0;

		Element t_element = null;
		// 노드 길이를 받는다.
		int t_len = t_nodes.getLength();

		// 노드길이만큼 루프를 돈다.
		for (int i = 0; i < t_len; i++) {
			// 아이템 엘리멘트를 받는다

			t_element = (Element) t_nodes.item(i);

				// Each child tag is read through dsappclass.get_xml_data under the same name as
				// the field it fills.
				v_data1[order_i].c_jh_box_su = ds.get_xml_data(t_element,"c_jh_box_su");
				v_data1[order_i].jh_usage = ds.get_xml_data(t_element,"jh_usage");
				v_data1[order_i].jh_ipsu = ds.get_xml_data(t_element,"jh_ipsu"); //입수
				v_data1[order_i].jh_kg = ds.get_xml_data(t_element,"jh_kg"); // 중량g
				v_data1[order_i].jh_su = ds.get_xml_data(t_element,"jh_su"); //속수
				v_data1[order_i].jh_box_su = ds.get_xml_data(t_element,"jh_box_su");//박스수
				v_data1[order_i].jh_jcode = ds.get_xml_data(t_element,"jh_jcode"); //그룹코드
				v_data1[order_i].jh_code = ds.get_xml_data(t_element,"jh_code");    //자호
				v_data1[order_i].mng_tp1 = ds.get_xml_data(t_element,"mng_tp1");    // 제품코드
				v_data1[order_i].wh_code = ds.get_xml_data(t_element,"wh_code");    // 입고창고

				v_data1[order_i].sl_fire_cust = ds.get_xml_data(t_element,"sl_fire_cust"); //화입처
				v_data1[order_i].sl_fire_cust_nm = ds.get_xml_data(t_element,"sl_fire_cust_nm"); //화입처
				v_data1[order_i].sl_fire_date = ds.get_xml_data(t_element,"sl_fire_date");
				v_data1[order_i].sl_fire_indate = ds.get_xml_data(t_element,"sl_fire_indate");
				v_data1[order_i].sl_fire_stat = ds.get_xml_data(t_element,"sl_fire_stat");

				v_data1[order_i].sl_fire_new_jaho = ds.get_xml_data(t_element,"sl_fire_new_jaho");
				v_data1[order_i].sl_fire_user = ds.get_xml_data(t_element,"sl_fire_user");
				v_data1[order_i].sl_fire_user_nm = ds.get_xml_data(t_element,"sl_fire_user_nm");
				v_data1[order_i].sl_fire_degree = ds.get_xml_data(t_element,"sl_fire_degree");

				// order_i advances once per items element, so it equals i on every pass.
				order_i = order_i + 1 ;

		}
		return 1;
	}

	/////////////////////////더치피커///////////////////////////////////

	private static final int DATE_DIALOG_ID = 1;


	/**
	 * DatePicker months run 0-11, so the picked month is stored plus one: the third month arrives
	 * as 2 and becomes msMonth 3. The display is redrawn before action_key reads it back.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		msYear = year;
		msMonth = monthOfYear + 1;
		msDay = dayOfMonth;
		updateDisplay_2(mgetDate);
		action_key();

		}
	};


	/**
	 * Only id 1 is handled; it writes year-M-d without padding, so month 3 and day 7 show as 3-7.
	 */
	private void updateDisplay_2(int id) {
		switch (id) {
			case 1:
				msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
				break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			// date 더취피커 나타나게 하는 부분
			case DATE_DIALOG_ID:
				// Month goes back to 0-based. Any other id gets the same dialog as DATE_DIALOG_ID.
				return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
		}
		return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
	}

	// 위의 더치피커에서 년,월,일을 세팅해 주는 부분
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// A dialog opened through showDialog is created once and reused, so the current msYear,
		// msMonth and msDay are pushed into it each time it opens.
		switch (id) {
			case DATE_DIALOG_ID:
				((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
				break;

		}
	}

	public String dateToStr(String la_date) {
		String ls_date , ls_yyyy , ls_mm , ls_dd ;

		// Expects at least three dash-separated parts. A three-digit year and a one-digit month or
		// day each gain one leading zero, so 987-3-7 becomes 09870307; other lengths pass through
		// unchanged.
		String[] ls_arr = la_date.split("-") ;

			if (ls_arr[0].length() == 3) {
				ls_yyyy = "0" + ls_arr[0];
			}

			else { ls_yyyy = ls_arr[0];   	}

			if (ls_arr[1].length() == 1) {
				ls_mm = "0" + ls_arr[1];
			}

			else { ls_mm = ls_arr[1];   	}

			if (ls_arr[2].length() == 1) {
				ls_dd = "0" + ls_arr[2];
			}

			else { ls_dd = ls_arr[2];  }

			ls_date = ls_yyyy + ls_mm + ls_dd ;

		return ls_date ;

	}


	private AdapterView.OnItemClickListener mItemClickListener
			= new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

			// Acts only while no detail screen is open: shows the tapped position and rebuilds the
			// detail list from the current v_data1 without a new request.
			if ( li_popup == 0 ) {
				String ls_row = String.valueOf(position);

				Toast msgt1 = Toast.makeText(getApplicationContext(), ls_row,
						Toast.LENGTH_SHORT);
				msgt1.show();


				viewlist_data1();

			}
		}
	};

}
