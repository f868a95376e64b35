/*
 * Shows the records the server returns for one chosen date and department, and opens
 * mjp01b03s1Activity to edit a clicked row or add a scanned entry. On start, and after every
 * return from that screen, retrieve_data1 resets the 5000-slot v_data1 array, fills it from the
 * MJ14 query for ls_date, and rebuilds the detail ListView from it. A scanned barcode is looked up
 * with the MJ26 query. The first item of that reply fills the ls_* fields that add_barcode sends
 * as a new entry with key "0", while a row click sends that row's own fields instead. Picking a
 * date changes ls_date and reloads, and li_popup blocks a second launch until onActivityResult
 * clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class mjp01b03Activity extends AppCompatActivity {

    /**
     * Holds the single header row bound to the ycl_sv_head list by viewlist_head1.
     */
    public ArrayList<HashMap<String, String>> data_head =new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, cleared and refilled from v_data1 on each
     * viewlist_data1 call.
     */
    public ArrayList<HashMap<String, String>> data =new ArrayList<HashMap<String, String>>();
    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * Request codes for startActivityForResult. Only REQUEST_ACT_ADD is used to launch here, so
     * onActivityResult handles it in its default branch.
     */
    private static final int REQUEST_ACT_NUM = 1;	
	private static final int REQUEST_POSI_NUM = 2;	
	private static final int REQUEST_ACT_ADD = 3;	
	private static final int REQUEST_ACT_PUT = 4;
	// permission 관련 int 변수
	private String[] permissions = {"android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION"};
	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	// permission ack 확인용 변수
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;
	/**
	 * Fixed capacity of v_data1. Every slot is recreated by init_data1 before each fetch.
	 */
	int v_data1_arry = 5000;
	/**
	 * Row buffer filled in server order by get_xml_data1. The first slot whose sl_jaho is still
	 * null marks the end of the data.
	 */
	public data1[] v_data1 = new data1[v_data1_arry];
	public String gs_database = null;
	public String is_longname = null;
	public int ii_select = 0;
	public String gw_user = null;
	public String gs_tm;
	public String gs_date = null;
	/**
	 * Query date in yyyyMMdd form, sent as arg_num_001 of the MJ14 request and passed as sl_date
	 * to the detail screen.
	 */
	public String ls_date = null;
	/**
	 * ls_jcode, ls_jcode_det, ls_depart, ls_su and ls_box hold the result of the last barcode
	 * lookup and feed add_barcode. get_barcode clears most of them on a malformed scan.
	 */
	private String ls_jcode ="";
	private String ls_jcode_det ="";
	private String ls_su ="";
	private String ls_box ="";
	private String ls_depart ="";
	private String ls_depart_nm ="";
	private String ls_ampm ="";
	private String ls_orderno ="";
	private String ls_fdate;
	private int mid = 0;
	/**
	 * Year, 1-based month and day currently shown in the date field and given to the picker.
	 */
	private int msYear;
	private int msMonth;
	private int msDay;
	private int mYear;
	private int mMonth;
	private int mDay;
	private double ld_gps_rtn;
	private TextView msDatedisplay;
	/**
	 * Selects which date field updateDisplay_2 redraws after a pick. Only value 1 is handled.
	 */
	private int mgetDate;	// 일구분

	private int sl_key = 0;
	/**
	 * Set to 1 while the detail screen is open so repeated clicks do not start it twice. Reset to
	 * 0 in onActivityResult.
	 */
	public int li_popup = 0;

	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Pattern "a" yields the AM/PM marker text of the default locale.
	 */
	SimpleDateFormat mHHFormat = new SimpleDateFormat("a");	// 오전오후구분

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b015);
		// 클라이언트 설정 정보 가져오기
		setTitle("마른김출고등록프로그램");
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		// Reads the user saved under "gs_user" in the private "velmerex" preferences, or null if
		// it was never stored.
		gw_user = mPreference.getString("gs_user",null);
		// 수주일자 세팅
		TextView t_mdat = (TextView)findViewById(R.id.att_mdat);
		t_mdat.setText("출고일자 ");

        ListView l_head = (ListView) findViewById(R.id.ycl_sv_head);
		l_head.setFocusable(false);
		l_head.setOnItemClickListener(mItemClickListener);

		// Date객체 할당
		Date mDate = new Date();
		// Both ls_date and gs_date start as today in yyyyMMdd. Only ls_date changes later when a
		// date is picked.
		ls_date = gs_date = mdateFormat.format(mDate);
        gs_tm = mtimeFormat.format(mDate); //현재시간
        // Removes the single space between the date and time parts, so the value looks like
        // "yyyy-MM-ddHH:mm:ss".
        gs_tm = gs_tm.replace(" ","");
		ls_ampm = mHHFormat.format(mDate);	// 오전오후 세팅
		ls_fdate = mfdateFormat.format(mDate);	// 화면표시용인자
		msDatedisplay = (TextView)findViewById(R.id.at_date);
		// This padded yyyy-MM-dd text is overwritten at once by updateDisplay_2(1), which writes
		// unpadded month and day.
		msDatedisplay.setText(ls_fdate);
		// 수주일자 세팅
		msYear = Integer.parseInt(ls_date.substring(0,4));	// yyyy 년도
		msMonth = Integer.parseInt(ls_date.substring(4,6));	// mm 월
		msDay = Integer.parseInt(ls_date.substring(6,8));	// dd 일
		updateDisplay_2(1);	// 1번(수주-인도)일자(field) 그리기, 값세팅

		// head list 를 출력한다
        viewlist_head1();
		EditText cbar = (EditText) findViewById(R.id.cbar);
        msDatedisplay.setFocusable(false);
        cbar.requestFocus();	//포커스를 스캔필드로 온
		// TYPE_NULL keeps the soft keyboard from showing, so the field takes key events from a
		// hardware scanner.
		cbar.setInputType(InputType.TYPE_NULL);	// 키패드 표시 않나옴
		cbar.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_DOWN of Enter handles each scan once instead of on both
				// key down and key up. Returning true consumes the key.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER)) {
					TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
					String ls_barcode = tedit_cbar.getText().toString();
					get_barcode(ls_barcode);
                    // Clears the field after processing so the next scan starts empty.
                    tedit_cbar.setText("");
					return true;
				}
				return false;
			}
		});
		// 수량참조 listener 정의
		ListView l = (ListView) findViewById(R.id.ycl_sv_det);
		l.setFocusable(false);
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				ii_select = position;
				// Guards against a slot with no data, since every slot past the loaded rows has
				// sl_jaho null.
				if (v_data1[ii_select].sl_jaho == null) return;	// 공백 라인 처리
				if (li_popup==0) {
                    li_popup=1;
					// Passes every field of the clicked row to the detail screen, with the row's
					// own sl_key identifying an existing record.
					Intent ba = new Intent(mjp01b03Activity.this, mjp01b03s1Activity.class);
					// 전달할 데이터를 Bundle에 담음
					ba.putExtra("sl_key", v_data1[ii_select].sl_key);
					ba.putExtra("sl_jaho", v_data1[ii_select].sl_jaho);
					ba.putExtra("sl_date", v_data1[ii_select].sl_date);
					ba.putExtra("sl_jaho_det", v_data1[ii_select].sl_jaho_det);
					ba.putExtra("sl_dest_dept", v_data1[ii_select].sl_dest_dept);
					ba.putExtra("dest_nm", v_data1[ii_select].dest_nm);
					ba.putExtra("sl_depart_dept", v_data1[ii_select].sl_depart_dept);
					ba.putExtra("depart_nm", v_data1[ii_select].depart_nm);
					ba.putExtra("sl_box", v_data1[ii_select].sl_box);
					ba.putExtra("sl_depart_user", v_data1[ii_select].sl_depart_user);
					ba.putExtra("depart_user_nm", v_data1[ii_select].depart_user_nm);
					ba.putExtra("sl_dest_user", v_data1[ii_select].sl_dest_user);
					ba.putExtra("dest_user_nm", v_data1[ii_select].dest_user_nm);
					ba.putExtra("sl_doc", v_data1[ii_select].sl_doc);
					ba.putExtra("sl_rem", v_data1[ii_select].sl_rem);
					ba.putExtra("sl_tm", v_data1[ii_select].sl_tm);
					ba.putExtra("sl_cbox", v_data1[ii_select].sl_cbox);	// 처리박스수량
					ba.putExtra("sl_socksu", v_data1[ii_select].sl_socksu);	// 양말켤레수량
					ba.putExtra("sl_depart_wh", v_data1[ii_select].sl_depart_wh);
					ba.putExtra("sl_dest_wh", v_data1[ii_select].sl_dest_wh);
					ba.putExtra("jaho_box", v_data1[ii_select].jaho_box);
					ba.putExtra("jaho_box_su", v_data1[ii_select].jaho_box_su);
					// Activity 를 호출
					startActivityForResult(ba, REQUEST_ACT_ADD);
			
				}
			}
		});

		// 날자클릭시
		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mgetDate = 1;			// 1번(수주-인도) 일자(field)
				mid = 1;		// 1번(수주-인도) 일자(field)
				// showDialog(1) builds the picker once through onCreateDialog and refreshes it
				// through onPrepareDialog on later calls.
				showDialog(1);		// 1번(수주-인도) 일자(field)
			}
		});
		// add 클릭시
		Button b_add = (Button) findViewById(R.id.b_add);
		b_add.setFocusable(false);
		b_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                if (li_popup==0) {
                    li_popup=1;
                    TextView tedit_cbar = (TextView) findViewById(R.id.cbar);
					// Opens the detail screen with whatever the last barcode lookup left in the
					// ls_* fields, which are empty strings if nothing was scanned.
					add_barcode();
					tedit_cbar.setText("");
                }
			}
		});

		// 초기자료표시
		try {
			// A NullPointerException during the first load closes every activity of the task and
			// ends the process instead of showing the screen.
			retrieve_data1();
		} catch ( NullPointerException e ) {
			ActivityCompat.finishAffinity(this);      //현재 액티비티와 관련된 태스크들을 종료
			System.exit(0);
		}

    }

	protected void onActivityResult(int requestCode, int resultCode , Intent data){
		// Clears the popup guard first so clicks work again whatever the result.
		li_popup=0;
		switch(requestCode){
			case REQUEST_ACT_NUM :
				// For REQUEST_ACT_NUM the list reloads only on RESULT_OK. Every other request
				// code, including REQUEST_ACT_ADD, reloads unconditionally.
				if ( resultCode == RESULT_OK) {
                    retrieve_data1();
				}
				break;
			default :
                retrieve_data1();
				break;
		}
	}
	
	// picker action key
	private void action_key() {
        TextView t_date = (TextView) findViewById(R.id.at_date);
        // Reads back the unpadded "y-m-d" text written by updateDisplay_2 and converts it to
        // yyyyMMdd for the query.
        ls_date = t_date.getText().toString();
        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();
		retrieve_data1();
	}

	public void retrieve_data1() {
		// Order matters: get_data1 fills v_data1 before viewlist_data1 reads it up to the first
		// empty slot.
		get_data1();
		viewlist_data1();
	}

	private int get_data1() {
		// Resets all slots first so rows left from an earlier, longer result do not stay visible.
		init_data1();
        gs_database = "astro";
        // 자료 get
        String Url = "anda/anda_xml.asp";
        // Builds the MJ14 query from the global server address, encoded user and key, the selected
        // date and the department. The date is digits only and is sent without encoding.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJ14&arg_num_001=" + ls_date +  "&arg_num_002=" + dsancappv12.gs_dept;

		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);
		// XML 데이타의 추출
        if (get_xml_data1(retr) == 1 ) {
            // play_2 runs when parsing succeeds and play_1 on a "fail" result or parse error. The
            // method returns 1 either way.
            ds.play_2();   //작업성공
        } else {
            ds.play_1();   //알람
            return 1;
        }
		return 1;
	}

	private int get_data2() {
		// This also wipes v_data1, so the list data is empty until the next retrieve_data1.
		init_data1();
		gs_database = "astro";
		// 자료 get
		String Url = "anda/anda_xml.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
				+ "&at_type=MJ26&arg_num_001=" + Uri.encode(ls_jcode_det) +  "&arg_num_002=" + dsancappv12.gs_dept;

        dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);
		// XML 데이타의 추출
		return get_xml_data2(retr);
	}


	// 보여주는 자료배열 초기화
	private void init_data1() {
		for (int im = 0; im < v_data1_arry; im++)
			v_data1[im] = new data1();
	}

	// 수량번호별 추가화면(셀렉트 포함)
	private void add_barcode() {
		Intent ba = new Intent(this, mjp01b03s1Activity.class);
		// 전달할 데이터를 Bundle에 담음
		ba.putExtra("sl_key", "0");
		ba.putExtra("sl_jaho", ls_jcode);
		ba.putExtra("sl_date", ls_date);
		ba.putExtra("sl_jaho_det", ls_jcode_det);
		ba.putExtra("sl_dest_dept", "");
		ba.putExtra("sl_dest_wh", "");
		ba.putExtra("dest_nm", "");
		// The departure side is filled from the global department and user, with the warehouse
		// code taken from the last barcode lookup.
		ba.putExtra("sl_depart_dept", dsancappv12.gs_dept);
		ba.putExtra("sl_depart_wh", ls_depart);
		ba.putExtra("depart_nm", dsancappv12.gs_dep_nm);
		ba.putExtra("sl_box", ls_box);
		ba.putExtra("sl_depart_user", dsancappv12.gS_user);
		ba.putExtra("depart_user_nm", dsancappv12.gs_usr_nm);
		ba.putExtra("sl_dest_user", "");
		ba.putExtra("dest_user_nm", "");
		ba.putExtra("sl_doc", "");
		ba.putExtra("sl_rem", "");
		ba.putExtra("sl_tm", "");
		ba.putExtra("sl_cbox", "0");	// 처리박스수량
		ba.putExtra("sl_socksu", "0");	// 양말켤레수량
		ba.putExtra("sl_dest_wh", "");
		ba.putExtra("jaho_box", "");
		ba.putExtra("jaho_box_su", "");
		// Activity 를 호출
		startActivityForResult(ba, REQUEST_ACT_ADD);
	}

	// barcode 분석 미리 결정
	private void get_barcode(String arg_str) {
        // A valid scan has exactly four "@"-separated parts. For "A B@x@y@z" the kept code is
        // "AB@x@y": spaces are removed from the first part and the fourth part is dropped.
        String ls_bcode[] = arg_str.split("@");
        if (ls_bcode.length == 4) {
            ls_jcode_det = ls_bcode[0].replace(" ","")+ "@"+ls_bcode[1]+"@"+ls_bcode[2];
            // Opens the add screen only when the MJ26 lookup did not report failure.
            if (get_data2() == 1) {
                add_barcode();
            }
        } else {
			// Any other part count clears the lookup fields so a later add does not reuse an
			// earlier scan. ls_depart_nm and ls_box are left unchanged.
			ls_jcode = "";
			ls_jcode_det = "";
			ls_su = "";
			ls_depart = "";
        }
	}
	
////////////////////////////////////////////////////////////////////////
	// 출력data 조립 및 화면에 출력 head
	public void viewlist_head1() {

		data_head.clear();
		HashMap<String, String> map_head = new HashMap<String, String>();
		// The header uses the same row layout and keys as the detail rows, so each title lines up
		// above its column.
		map_head.put("f_sangho", "자호");
		map_head.put("f_kg", "출고부서");
		map_head.put("f_real_fkg", "출고담당");
		map_head.put("f_uint_price", "출고Box수");
		map_head.put("f_pack", "입고부서");
		map_head.put("f_real_pack", "입고담당자");
		map_head.put("f_amnt", "입고Box수");

		data_head.add(map_head);

		// 리스트와 리스트뷰 매핑시켜주기
		SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b01_row,
				new String[] {"f_sangho", "f_kg", "f_pack",
						"f_real_fkg", "f_real_pack",
						"f_uint_price", "f_amnt" },
				new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,
						R.id.f_real_fkg, R.id.f_real_pack,
						R.id.f_uint_price, R.id.f_amnt});

		// 리스트에 어댑터 세팅
		ListView l = (ListView) findViewById(R.id.ycl_sv_head);
		l.setAdapter(sa_head);
	}


////////////////////////////////////////////////////////////////////////
	// 출력data 조립
	public void viewlist_data1() {
		data.clear();

		// There is no upper bound in the loop. It stops at the first slot whose sl_jaho is null,
		// which init_data1 guarantees follows the last parsed row.
		for (int i = 0; ; i++) {
			if (v_data1[i].sl_jaho == null) break;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("f_sangho", v_data1[i].sl_jaho);
			map.put("f_kg", v_data1[i].sl_depart_dept);
			map.put("f_real_fkg", v_data1[i].depart_user_nm);
			map.put("f_uint_price", v_data1[i].sl_box);
			map.put("f_pack", v_data1[i].dest_nm);
			map.put("f_real_pack", v_data1[i].dest_user_nm);
			// Shows the box count with the pair count in brackets, e.g. sl_cbox "3" and sl_socksu
			// "12" give "3(12)".
			map.put("f_amnt", v_data1[i].sl_cbox + "(" + v_data1[i].sl_socksu + ")");
			data.add(map);
		}

		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b01_row,
				new String[]  {"f_sangho", "f_kg", "f_pack",
						"f_real_fkg", "f_real_pack",
						"f_uint_price", "f_amnt" },
				new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,
						R.id.f_real_fkg, R.id.f_real_pack,
						R.id.f_uint_price, R.id.f_amnt});

		// 리스트에 어댑터 세팅
		ListView l = (ListView) findViewById(R.id.ycl_sv_det);
		l.setAdapter(sa);
	}


////////////////////////////////////////////////////////////////////////
	// 리스트뷰의 아이템을 클릭할때 마다 호출(클릭 이벤트 구현)
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> a_parent, View a_view, int a_position, long a_id)
		{
			// A header click only shows its position and redraws the detail list, and is ignored
			// while the detail screen is open.
			if(li_popup==0) {
				int li_select = a_position;
				String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                viewlist_data1();
			}
		}
	};
////////////////////////////////////////////////////////////////////////
	// 데이터 추출
    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            int order_i = 0;
            try
            {
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				String t_value_result = "";
				// Reads the text of the first "result" element to decide between failure and data.
				Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
				t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

				// A result text of "fail" returns 0. A parse error is printed and also returns 0,
				// so the caller plays the alarm.
				if (t_value_result.equals("fail")) {
					return 0;
				}
				// Rows are copied in document order into consecutive slots starting at 0.
				int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    // XML데이타를 읽기
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].sl_key = ds.get_xml_data(t_element, "sl_key");
                    v_data1[order_i].sl_jaho = ds.get_xml_data(t_element, "sl_jaho");
                    v_data1[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                    v_data1[order_i].sl_jaho_det = ds.get_xml_data(t_element, "sl_jaho_det");
                    v_data1[order_i].sl_dest_dept = ds.get_xml_data(t_element, "sl_dest_dept");
                    v_data1[order_i].dest_nm = ds.get_xml_data(t_element, "dest_nm");
					v_data1[order_i].sl_depart_dept = ds.get_xml_data(t_element, "sl_depart_dept");
					// The server's "sl_depart" and "sl_dest" values are stored in the warehouse
					// fields sl_depart_wh and sl_dest_wh.
					v_data1[order_i].sl_depart_wh = ds.get_xml_data(t_element, "sl_depart");
					v_data1[order_i].sl_dest_wh = ds.get_xml_data(t_element, "sl_dest");
                    v_data1[order_i].depart_nm = ds.get_xml_data(t_element, "depart_nm");
                    v_data1[order_i].sl_box = ds.get_xml_data(t_element, "sl_box");
                    v_data1[order_i].sl_depart_user = ds.get_xml_data(t_element, "sl_depart_user");
                    v_data1[order_i].depart_user_nm = ds.get_xml_data(t_element, "depart_user_nm");
                    v_data1[order_i].sl_dest_user = ds.get_xml_data(t_element, "sl_dest_user");
                    v_data1[order_i].dest_user_nm = ds.get_xml_data(t_element, "dest_user_nm");
                    v_data1[order_i].sl_doc = ds.get_xml_data(t_element, "sl_doc");
                    v_data1[order_i].sl_rem = ds.get_xml_data(t_element, "sl_rem");
                    v_data1[order_i].sl_tm = ds.get_xml_data(t_element, "sl_tm");
                    v_data1[order_i].sl_cbox = ds.get_xml_data(t_element, "sl_cbox");	// 처리박스수량
                    v_data1[order_i].sl_socksu = ds.get_xml_data(t_element, "sl_socksu");	// 양말켤레수량
                    v_data1[order_i].jaho_box = ds.get_xml_data(t_element, "jaho_box");
                    v_data1[order_i].jaho_box_su = ds.get_xml_data(t_element, "jaho_box_su");
                    order_i++;
                }
            }
            catch(SAXException se) {
                se.printStackTrace();
                return 0;
            }
            catch(IOException ie) {
                // An IOException or ParserConfigurationException is only printed, and the method
                // still returns 1.
                ie.printStackTrace();
            }
        }
        catch(ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }
////////////////////////////////////////////////////////////////////////
	// 데이터 추출 name , su get
	public int get_xml_data2(String xmlStr) {
		dsappclass ds = new dsappclass();
		InputSource t_is = new InputSource();
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try
			{
				Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				// Only the text of the first "result" element is checked for "fail".
				NodeList t_res = t_doc.getElementsByTagName("result");
				Element t_reselement = (Element) t_res.item(0);
				String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_result.equals("fail")) {
					return 0;
				}

				// 첫 번째 항목만 읽는다
				int t_len = 1;
				for (int i = 0; i < t_len; i++) {
					// XML데이타를 읽기
					Element t_element = (Element) t_nodes.item(i);
					ls_jcode = ds.get_xml_data(t_element, "jh_code");
					// The code returned as "jh_jcode" replaces the value built from the scan in
					// get_barcode.
					ls_jcode_det = ds.get_xml_data(t_element, "jh_jcode");
					ls_depart = ds.get_xml_data(t_element, "cd_code");
					ls_depart_nm = ds.get_xml_data(t_element, "cd_lname");
					ls_su = "0";
					ls_box = "0";
				}

			}
			catch(SAXException se) {
				se.printStackTrace();
				return 0;
			}
			catch(IOException ie) {
				ie.printStackTrace();
			}
		}
		catch(ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		// IOException and ParserConfigurationException fall through to 1, like a successful read.
		return 1;
	}


	
	private void updateDisplay_2(int id) {
		//일자 셋팅 - 등록일자
		switch(id) {
		case 1 : // 일자
			// Writes the date without zero padding, e.g. month 3 and day 5 appear as "3" and "5".
			// dateToStr pads them again.
			msDatedisplay.setText(
				new StringBuilder()
					.append(msYear).append("-")
					.append(msMonth).append("-")
					.append(msDay));
		
			break;
		}
	}


    @Override
    protected Dialog onCreateDialog(int id) {
		switch(id){
			case 1:
            // DatePickerDialog takes a 0-based month, so one is subtracted from the 1-based
            // msMonth. Every id gets the same picker.
            return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
			default:
        	return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
		}
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog){ 
		switch(id){
			case 1:
			((DatePickerDialog)dialog).updateDate(msYear, msMonth - 1, msDay);
			break;
		}
    	
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // The picker reports a 0-based month, and one is added back to keep msMonth 1-based.
            msMonth = monthOfYear + 1;
			msDay = dayOfMonth;
			updateDisplay_2(mgetDate);
			// After redrawing the field, reloads the list for the newly picked date.
			action_key();
        }
    };


	// 날자속성을 yyyyMMdd 식으로 변경
	public String dateToStr(String la_date) {
		String ls_yyyy ="";
		String ls_mm ="";
		String ls_dd ="";
		String ls_date ="";
		// Expects "year-month-day" with exactly three parts, as written by updateDisplay_2.
		String[] ls_arr = la_date.split("-");

		// Pads each part to a fixed width: a three-digit year gains one leading zero, and a
		// one-digit month "3" or day "5" becomes "03" or "05", giving yyyyMMdd.
		if (ls_arr[0].length() == 3) {
			ls_yyyy = "0"+ls_arr[0];
		} else {
			ls_yyyy = ls_arr[0];
		}

		if (ls_arr[1].length() == 1) {
			ls_mm = "0"+ls_arr[1];
		} else {
			ls_mm = ls_arr[1];
		}

		if (ls_arr[2].length() == 1) {
			ls_dd = "0"+ls_arr[2];
		} else {
			ls_dd = ls_arr[2];
		}
		ls_date = ls_yyyy + ls_mm + ls_dd;
		return ls_date;
	}

	/**
	 * One row of server data. Every field starts null, and a null sl_jaho marks a slot as empty
	 * for the list builder and the click handler.
	 */
	class data1 {
		String  sl_key=null;
		String  sl_jaho=null;
		String  sl_date=null;
		String  sl_jaho_det=null;
		String  sl_dest_dept=null;
		String  dest_nm=null;
		String  sl_dest_wh=null;
		String  sl_depart_dept=null;
		String  depart_nm=null;
		String  sl_depart_wh=null;
		String  sl_box=null;
		String  sl_depart_user=null;
		String  depart_user_nm=null;
		String  sl_dest_user=null;
		String  dest_user_nm=null;
		String  sl_doc=null;
		String  sl_rem=null;
		String  sl_tm=null;	// 시간
		String  sl_cbox=null;	// 출고부셔 box수
		String  sl_socksu=null;	// 켤레수량
		String  jaho_box=null;	// 설정 박스구분
		String  jaho_box_su=null;	// 설정 박스구분 입수
	}
}
