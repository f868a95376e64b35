/*
 * Shows, for today's date and one customer, a list of items with their ordered and registered
 * quantities, read from the XML string that ds.web returns for a built URL. onCreate fills the
 * one-row header list, sets the date and a default customer, then calls action_key. action_key
 * calls retrieve_data1, which runs get_data1 to reset and fill v_data1 and then viewlist_data1 to
 * copy v_data1 into data and bind it. Tapping a detail row opens eparmp01b02sActivity, and a
 * RESULT_OK reply reloads the list. Tapping the customer name opens codef2Activity, and the code
 * and name it returns replace the current customer before a reload.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class eparmp01b02Activity extends AppCompatActivity {

	// ArrayList 관련 정의-----------------------------------
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
	/**
	 * data backs the detail list and is cleared and rebuilt on each viewlist_data1 call; data_head
	 * holds only the single header row.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	private static final int MULTIPLE_PERMISSIONS = 101; // 퍼미션 요청 코드
	private static final int REQUEST_ACT_NUM = 1;
	private static final int REQUEST_POSI_NUM = 2;
	private static final int REQUEST_ACT_RESULT = 3;

	// 퍼미션 관련 정의 -------------------------------
	private String[] permissions = new String[]{
			Manifest.permission.READ_PHONE_NUMBERS
			, Manifest.permission.ACCESS_FINE_LOCATION,
	};

	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;


	// 환경 변수 설정 관련 부분
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;


	/**
	 * Fixed capacity of v_data1, whose rows are filled from index 0; the first entry with a null
	 * wh_su ends the list.
	 */
	int v_data1_arry = 5000;              //text class 첫번쨰 배열(input)
	public data1[] v_data1 = new data1[v_data1_arry];


	public String gs_database = null;      // 자료가 있는 database 이름
	public String is_longname = null;      // mobile 접속 주소
	public int ii_select = 0;                // listview item 구분(0,1,2,3,4,5,6....)
	public String gw_user = null;             // 로그인 user 정보
	public String gs_tm = null;
	/**
	 * gs_date is today in yyyyMMdd form; it goes into the query as arg_num_001 and to the detail
	 * screen as la_date.
	 */
	public String gs_date = null;
	public String gs_dept = null;

	private String ls_first_posi = "";       // 처음 위치값 저장(가변 위치값V1)
	private String ls_get_posi = "";       // 수신 받은 가변 위치값문자열(V1)

	private double ld_gps_rtn = 0; // 위치정보 숫자화 체크용

	private String ls_work_type = "";    //출발, 도착 구분
	private String ls_ampm = "";         //오전 오후

	private String ls_orderno = "";
	private int li_mksu = 0;
	private String ls_pcode = "";
	private Button b_ampm = null;

	private String ls_sdate = ""; //날짜

	/**
	 * The current customer code is sent as arg_num_002 in the query and as la_seq to the detail
	 * screen.
	 */
	private String ls_custcode = ""; //거래처코드
	private String ls_custsang = ""; //거래처명

	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mdatesFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Pattern "a" yields only the AM/PM marker of the default locale.
	 */
	SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
	//HH는 24시간 표시, hh는 12시간 표시

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eparmp01b021);
		setTitle("판매관리프로그램");   //타이틀 설정

		// gs_user and gs_dept come from the shared "velmerex" preferences and stay null if those
		// keys are absent.
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		gw_user = mPreference.getString("gs_user", null);    //user 정보 취득
		gs_dept = mPreference.getString("gs_dept", null);    //user 정보 취득

		ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
		lv_head.setFocusable(false);
		lv_head.setOnItemClickListener(mItemClickListener);

		Date date = new Date();
		gs_date = mdateFormat.format(date);   //오늘날짜
		gs_tm = mtimeFormat.format(date);     //현재시간
		// Dropping the space turns the "yyyy-MM-dd HH:mm:ss" result into "yyyy-MM-ddHH:mm:ss".
		gs_tm = gs_tm.replace(" ","");

		ls_sdate = mdatesFormat.format(date);        // 거래처 방문일자
		ls_ampm = mHHFormat.format(date);            // 오전/오후

		TextView at_date = (TextView) findViewById(R.id.at_date);
		at_date.setText(ls_sdate);

		// This code and name stay in use until the customer picker returns with request code 3.
		ls_custcode = "6820101318";  // 기본 거래처코드
		TextView at_code = (TextView) findViewById(R.id.at_code);
        at_code.setText(ls_custcode);

		ls_custsang = "샘플거래처";  // 기본 거래처명
		TextView at_sang = (TextView) findViewById(R.id.at_sang);
		at_sang.setText(ls_custsang);

		viewlist_head1();

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setFocusable(false);

		// list view 리스너 정의-----------------------
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// The list position indexes v_data1 directly, because viewlist_data1 copies
				// v_data1 in order from index 0.
				ii_select = position;
				// A row whose code is null does not open the detail screen.
				if (v_data1[ii_select].wh_code == null) return;
				Intent ba = new Intent(eparmp01b02Activity.this, eparmp01b02sActivity.class);
				ba.putExtra("la_seq", ls_custcode);
				ba.putExtra("la_date", gs_date);
				ba.putExtra("la_pcode", v_data1[ii_select].wh_code);
				ba.putExtra("la_pname", v_data1[ii_select].wh_name);
				// onActivityResult matches this against the literal 1, so a reply from the detail
				// screen reloads the list.
				startActivityForResult(ba, 1);
			}
		});

		TextView.OnClickListener clickToViewListener = new TextView.OnClickListener() {
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp01b02Activity.this, codef2Activity.class);
				inf2_barcode.putExtra("cd_type", "0020");
				inf2_barcode.putExtra("cd_lname", "%");
				// onActivityResult handles request code 3 by taking the chosen customer.
				startActivityForResult(inf2_barcode, 3);
			}
		};
		//2.TextView에 리스너 설정
		at_sang.setFocusable(false);
		at_sang.setOnClickListener(clickToViewListener);  // 거래처 선택 화면 호출

		action_key();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Any result other than RESULT_OK leaves the list as it is.
			if(resultCode == RESULT_OK) {  //row삭제 여부 리턴값
				retrieve_data1();
			}

		}
		else if (requestCode == 3) {
			if(resultCode == RESULT_OK) {
				// The picker returns the code in cd_code and the name in cd_lname; both are shown
				// and then used for the reload.
				ls_custcode  = data.getStringExtra("cd_code");
				ls_custsang  = data.getStringExtra("cd_lname");
				TextView at_code = (TextView) findViewById(R.id.at_code);
				at_code.setText(ls_custcode);
				TextView at_sang = (TextView) findViewById(R.id.at_sang);
				at_sang.setText(ls_custsang);

				action_key();
			}
		}

	}

	private void action_key() {

		retrieve_data1();
	}


	View.OnClickListener  m_ampm_listener;   //오전 오후 버튼 리스너

	/**
	 * Fetch must run before display, since viewlist_data1 reads only what get_data1 left in
	 * v_data1.
	 */
	public void retrieve_data1() {
		get_data1();
		viewlist_data1();
	}

	private int get_data1() {
		// The reset comes first so that rows left from an earlier customer are not shown; without
		// it a shorter result would keep stale trailing rows.
		init_data1();
		String Url = "anda/anda_xml.asp";
		gs_database = "yuhan";
		// The query carries at_type EP02, today's yyyyMMdd date and the current customer code.
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1="
				+ dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
				+ "&at_type=EP02" + "&arg_num_001=" + gs_date
				+ "&arg_num_002=" + ls_custcode ;   // 거래처
		String retr;
		dsappclass ds = new dsappclass();
		retr = ds.web(l_url);
		get_xml_data1(retr);
		// Returns 1 whatever get_xml_data1 returns.
		return 1;
	}

	private void init_data1() //초기화
	{
		int im;
		// Every load makes 5000 new entries with all fields null, which gives the null-wh_su end
		// marker its meaning.
		for (im = 0; im < v_data1_arry; im++) {
			v_data1[im] = new data1();
		}

		return;
	}

	public void viewlist_head1() {
		// Clearing first keeps repeated calls from adding a second header row.
		data_head.clear();
		HashMap<String, String> map_head = new HashMap<String, String>();
		map_head.put("sv_fcode", "품번");
		map_head.put("sv_fname", "품명");
		map_head.put("sv_ssu", "주문수량");
		map_head.put("sv_fsu", "등록수량");
		data_head.add(map_head);

		SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
				R.layout.eparm_p01b0201_row, new String[]{"sv_fcode", "sv_fname", "sv_ssu", "sv_fsu"},
				new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_ssu, R.id.t_fsu});
		ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
		lv_head.setAdapter(sa_head);
	}


	public void viewlist_data1() {
		int i = 0;
		data.clear();
		// If the parser filled indices 0 to 2, index 3 is still a fresh entry with null wh_su, so
		// three rows are shown.
		while (v_data1[i].wh_su != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sv_fcode", v_data1[i].wh_code);
			map.put("sv_fname", v_data1[i].wh_name);
			map.put("sv_ssu", v_data1[i].wh_ssu);
			map.put("sv_fsu", v_data1[i].wh_su);
			data.add(map);
			i++;
		}

		// The detail list uses the same row layout and keys as the header, so its columns line up
		// under the header titles.
		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.eparm_p01b0201_row,
				new String[]{"sv_fcode", "sv_fname", "sv_ssu", "sv_fsu"},
				new int[]{R.id.t_fcode, R.id.t_fname, R.id.t_ssu, R.id.t_fsu});
		ListView lv_det = (ListView) findViewById(R.id.ycl_sv_det);
		lv_det.setAdapter(sa);
	}


	public int get_xml_data1(String xmlStr) {
		dsappclass ds = new dsappclass();
		String t_value_result = "";
		InputSource t_is = new InputSource();
		int t_len;
		int i;
		int order_i = 0;
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
			try {
				Document t_doc = t_db.parse(t_is);
				// Each "items" element becomes one row, but only after the text of the first
				// "result" element is checked.
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				Element t_reselement = (Element) t_doc
						.getElementsByTagName("result").item(0);
				t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				// A "fail" result returns 0 before any row is filled, so the list shows empty
				// after the reset.
				if (t_value_result.equals("fail")) return 0;

				t_len = t_nodes.getLength();
				// order_i moves in step with i, so the n-th items element lands in v_data1[n].
				for (i = 0; i < t_len; i++) {
					Element t_element = (Element) t_nodes.item(i);
					v_data1[order_i].wh_code = ds.get_xml_data(t_element, "cd_code");      //제품코드
					v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_name");  //제품명
					v_data1[order_i].wh_ssu = ds.get_xml_data(t_element, "mk_ssu");  //주문수량
					v_data1[order_i].wh_su = ds.get_xml_data(t_element, "mk_su");  //등록수량

					order_i += 1;
				}
			} catch (SAXException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "자료를 읽을 수 없습니다.", Toast.LENGTH_SHORT).show();
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "자료를 읽을 수 없습니다.", Toast.LENGTH_SHORT).show();
				return 0;
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Holds one list row; wh_sl_cont2 and wh_sang are never set here.
	 */
	class data1 {
		String wh_code = null;
		String wh_name = null;
		String wh_ssu = null;
		String wh_su = null;
		String wh_sl_cont2 = null; // 위치값
		String wh_sang = null;     // 거래처명
	}



	/**
	 * Tapping the header row shows its index in a toast and redraws the detail list from the
	 * current v_data1 without fetching again.
	 */
	private AdapterView.OnItemClickListener mItemClickListener =
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
										View view,
										int position,
										long l_position) {
					int li_select = position; // 선택된 행 번호
					String ls_row = String.valueOf(li_select);
					Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
					viewlist_data1();

				}
			};
}
