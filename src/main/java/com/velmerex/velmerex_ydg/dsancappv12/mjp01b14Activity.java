/*
 * Lists stock-movement rows for one query date, fetched as XML from a web endpoint, and starts
 * mjp01b14s1Activity for result to add a row or open an existing one. onCreate wires the views,
 * sets the date to today, draws the fixed header row and runs a first retrieve_data1. After that,
 * pressing Enter in the barcode field, picking a date, or returning from mjp01b14s1Activity
 * re-runs retrieve_data1. retrieve_data1 calls get_data1, which resets the fixed-size v_data1
 * array, builds a request URL from ls_date, is_doc and is_chk, and fills v_data1 through
 * get_xml_data1; viewlist_data1 then turns the filled prefix of v_data1 into list rows. The
 * li_popup flag stops a second screen from being started until onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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

public class mjp01b14Activity extends AppCompatActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult reloads for REQUEST_ACT_NUM only
     * on RESULT_OK, and reloads for every other code whatever the result. Both launchers here use
     * REQUEST_ACT_ADD.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;

    private double ld_gps_rtn;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String ls_fdate;

    private int mDay;
    private int mMonth;
    private int mYear;

    private View.OnClickListener m_ampm_listener;


    /**
     * Passed to updateDisplay_2 by onDateSet. The date text view sets it to 1 before showing the
     * dialog, and only id 1 rewrites the displayed date.
     */
    private int mgetDate;

    /**
     * Backing lists for the two SimpleAdapters. Each is cleared and rebuilt before its adapter is
     * recreated.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Text view showing the query date, plus the date parts behind it. msMonth is 1-based, so it
     * is shifted by one whenever it is handed to or taken from DatePickerDialog.
     */
    private TextView msDatedisplay;
    private int msYear;
    private int msMonth;
    private int msDay;

    private String[]permissions = {android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION=1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION=1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES=1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS=1003;

    private boolean isAccessFineLocation=false;
    private boolean isAccessCoarseLocation=false;
    private boolean isPermission=false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp03b03);
        setTitle("상품원부재료입고등록프로그램");

        // Private preferences file shared by name with other screens. gw_user stays null when no
        // "gs_user" entry exists.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);

        final EditText edit_cbar = (EditText) this.findViewById(R.id.cbar);
        // Focus goes to the barcode field so that key input from a scanner or keyboard lands in
        // it.
        edit_cbar.requestFocus();

        TextView t_date = (TextView) findViewById(R.id.att_mdat);
        t_date.setText("출고일자");

        ListView lv = (ListView) findViewById(R.id.ycl_sv_head);
        lv.setFocusable(false);
        lv.setOnItemClickListener(mItemClickListener);

        CheckBox cb_mod = (CheckBox) findViewById(R.id.cb_mod);
        cb_mod.setText("전체");

        Date d1 = new Date();
        // Today's date as yyyyMMdd. ls_date, the query date, starts equal to it.
        gs_date = mdateFormat.format(d1); //현재날짜 yyyyMMdd 형태로 구해옴
        ls_date=gs_date;

        // gs_tm uses the pattern "yyyy-MM-dd HH:mm:ss" with the single space removed, and ls_ampm
        // holds only the AM/PM marker of the default locale.
        gs_tm=mtimeFormat.format(d1); // yyyy-MM-dd HH:mm:ss 형태
        gs_tm=gs_tm.replace(" ",""); //공트 제거함
        ls_ampm=mHHFormat.format(d1);
        ls_fdate=mfdateFormat.format(d1);


        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);

        // Splits yyyyMMdd into integers. For example, the month substring "03" parses to 3, which
        // is why the display shows it unpadded.
        msYear=Integer.parseInt(ls_date.substring(0,4));
        msMonth=Integer.parseInt(ls_date.substring(4,6));
        msDay=Integer.parseInt(ls_date.substring(6,8));
        updateDisplay_2(1);

        // The header row is drawn only once, here. Later reloads redraw only the detail list.
        viewlist_head1();

        lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setFocusable(false);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes v_data1 directly, because viewlist_data1 builds rows from
                // v_data1 in order starting at slot 0.
                ii_select=position;

                // A slot with a null sl_cont1 was never filled by the last query, so there is
                // nothing to open.
                if(v_data1[ii_select].sl_cont1 == null)return;
                // li_popup is set before starting the screen and cleared in onActivityResult, so
                // further taps are ignored until the started screen returns.
                if(li_popup == 0) {
                    li_popup = 1;
                    // Every field of the tapped row is handed over as a string extra under its own
                    // name, including sl_key, which identifies the existing row.
                    Intent ba = new Intent(mjp01b14Activity.this, mjp01b14s1Activity.class); // 실행클래스
                    // 결과데이타 넘긴다
                    ba.putExtra("sl_key",  v_data1[ii_select].sl_key);
                    ba.putExtra("sl_mkdate", v_data1[ii_select].sl_mkdate);
                    ba.putExtra("sl_date", v_data1[ii_select].sl_date);
                    ba.putExtra("sl_cont1", v_data1[ii_select].sl_cont1);
                    ba.putExtra("sl_pname", v_data1[ii_select].sl_pname);
                    ba.putExtra("sl_dest_dept", v_data1[ii_select].sl_dest_dept); //입고부서
                    ba.putExtra("dest_nm", v_data1[ii_select].dest_nm); //입고부서명
                    ba.putExtra("sl_depart_dept", v_data1[ii_select].sl_depart_dept); //출고부서
                    ba.putExtra("depart_nm", v_data1[ii_select].depart_nm); //출고부서명
                    ba.putExtra("sl_box", v_data1[ii_select].sl_box); //출고수량
                    ba.putExtra("sl_depart_user", v_data1[ii_select].sl_depart_user); //출고담당자
                    ba.putExtra("depart_user_nm", v_data1[ii_select].depart_user_nm); //출고담당자명
                    ba.putExtra("sl_dest_user", v_data1[ii_select].sl_dest_user); //입고담당자
                    ba.putExtra("dest_user_nm", v_data1[ii_select].dest_user_nm); //입고담당자명
                    ba.putExtra("sl_doc", v_data1[ii_select].sl_doc); //문서번호
                    ba.putExtra("sl_rem", v_data1[ii_select].sl_rem); //비고
                    ba.putExtra("sl_tm", v_data1[ii_select].sl_tm); //입출고시간
                    ba.putExtra("sl_cbox", v_data1[ii_select].sl_cbox); //입고수량
                    ba.putExtra("sl_depart_wh", v_data1[ii_select].sl_depart_wh); //출고창고
                    ba.putExtra("sl_dest_wh", v_data1[ii_select].sl_dest_wh); //입고창고
                    ba.putExtra("sl_cust", v_data1[ii_select].sl_cust); //거래처
                    ba.putExtra("pdoc_seq", v_data1[ii_select].pdoc_seq); //문서번호순번

                    // Uses REQUEST_ACT_ADD, so the list is reloaded on return even if the result
                    // is cancelled.
                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }

        });

        // 일자 등록 - recall
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // showDialog(1) calls onCreateDialog the first time and onPrepareDialog on every
                // show, so the picker always opens at the current ms date.
                mgetDate=1;
                mid=1;
                showDialog(1);
            }
        });

        // Starts the same screen for a new entry: sl_key "0", quantities "0", the current query
        // date, and the sending department and user taken from dsancappv12's values. All other
        // fields are empty strings.
        Button	b_add = (Button) findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(li_popup == 0) {
                    li_popup = 1;
                    Intent ba = new Intent(mjp01b14Activity.this, mjp01b14s1Activity.class); // 실행클래스
                    // 결과데이타 넘긴다
                    ba.putExtra("sl_key",  "0");
                    ba.putExtra("sl_mkdate", "");
                    ba.putExtra("sl_date", ls_date);
                    ba.putExtra("sl_cont1", "");
                    ba.putExtra("sl_pname", "");
                    ba.putExtra("sl_dest_dept", ""); //입고부서
                    ba.putExtra("sl_dest_wh", ""); //입고창고
                    ba.putExtra("dest_nm", ""); //입고부서명
                    ba.putExtra("sl_depart_dept", dsancappv12.gs_dept); //출고부서
                    ba.putExtra("sl_depart_wh", ""); //출고창고
                    ba.putExtra("depart_nm", dsancappv12.gs_dep_nm); //출고부서명
                    ba.putExtra("sl_box", "0"); //출고수량
                    ba.putExtra("sl_depart_user", dsancappv12.gS_user); //출고담당자
                    ba.putExtra("depart_user_nm", dsancappv12.gs_usr_nm); //출고담당자명
                    ba.putExtra("sl_dest_user", ""); //입고담당자
                    ba.putExtra("dest_user_nm", ""); //입고담당자명
                    ba.putExtra("sl_doc", ""); //문서번호
                    ba.putExtra("sl_rem", ""); //비고
                    ba.putExtra("sl_tm", ""); //입출고시간
                    ba.putExtra("sl_cbox", "0"); //입고수량
                    ba.putExtra("sl_depart_wh", ""); //출고창고
                    ba.putExtra("sl_dest_wh", ""); //입고창고
                    ba.putExtra("pdoc_seq", ""); //문서번호순번

                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });



        // TYPE_NULL keeps the soft keyboard from opening, so the field takes only hardware key
        // events such as a scanner's.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int intKeyCode, KeyEvent event) {

                // Only the key-down event is handled, so each Enter press runs one query instead
                // of two.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;

                if (intKeyCode == KeyEvent.KEYCODE_ENTER) {

                    try {
                        // A NullPointerException during the query closes every activity of this
                        // task through finishAffinity and then ends the process.
                        action_key();
                    } catch (NullPointerException npe) {ActivityCompat.finishAffinity(mjp01b14Activity.this); System.exit(0);}

                    // Returning true consumes the Enter key, so the field itself never receives
                    // it.
                    return true;
                }
                return false;
            }
        });

		// The first load runs at the end of onCreate, after all views and listeners are set, with
		// the same exit-on-null-pointer handling as the Enter key.
		try {retrieve_data1();} catch (NullPointerException npe1) {ActivityCompat.finishAffinity(mjp01b14Activity.this); System.exit(0);}
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The flag is cleared for every returning request, including a cancelled one, so either
        // list can start the screen again.
        li_popup = 0;

        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        } else {
            retrieve_data1();
        }
    }

	/**
	 * Builds the query arguments from the screen and reloads. An unchecked box sends "00000000" as
	 * the fourth argument and a checked box sends an empty string. The scanned text, or an empty
	 * string, becomes the document filter, and the barcode field is emptied for the next scan.
	 */
	private void action_key() {

        TextView t_date = (TextView) findViewById(R.id.at_date);
        TextView t_cbar =(TextView) findViewById(R.id.cbar);
        String ls_cbar = t_cbar.getText().toString().trim();

        CheckBox cb_mod = (CheckBox) findViewById(R.id.cb_mod);
        if(!cb_mod.isChecked()) {
            is_chk = "00000000";
        } else is_chk = "";

        t_cbar.setText("");
		if(ls_cbar.equals("")) is_doc=""; else is_doc=ls_cbar;
        // The date is read back from the text view, not from the ms fields. dateToStr turns the
        // unpadded display, for example year-3-5, into the year followed by 0305.
        ls_date=t_date.getText().toString();
        ls_date=dateToStr(ls_date);

        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();

        retrieve_data1();
    }
    /**
     * Fetching must come first: viewlist_data1 reads v_data1, which get_data1 has just reset and
     * refilled.
     */
    public void  retrieve_data1(){
        get_data1();
        viewlist_data1();
    }

	/**
	 * Returns 1 on both paths, so callers cannot tell failure apart. The outcome shows only in
	 * whether ds.play_1 or ds.play_2 runs.
	 */
	private int get_data1(){

		// Every slot is replaced before parsing. Without this, rows from a longer earlier result
		// would stay after the new rows and still be listed.
		init_data1();

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";

        // The query is sent as URL parameters: the encoded user and key from dsancappv12, the
        // fixed type MJ46, then the date (yyyyMMdd), the department, the document filter and the
        // check flag. The values are concatenated as they are.
        String l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey+"&at_type="+"MJ46"+"&arg_num_001="+ls_date+"&arg_num_002="+dsancappv12.gs_dept+"&arg_num_003="+is_doc+"&arg_num_004="+ is_chk;

		dsappclass ds = new dsappclass();

		// ds.web returns the response body as a string, which get_xml_data1 parses.
		String retr = ds.web(l_url);

        // get_xml_data1 returns 0 when the result element reads "fail" or the XML cannot be
        // parsed.
        if(get_xml_data1(retr) != 1) {
            ds.play_1();
            return 1;
        }else{
            ds.play_2();
        }

		return 1;
	}

	public String gs_database=null;
	public String is_longname=null;
	public int ii_select=0;

    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;     // 오늘일자
    /**
     * The query date in yyyyMMdd, set by action_key from the displayed date. is_doc and is_chk are
     * the third and fourth URL arguments.
     */
    public String ls_date=null;     // 조회일자
    public String is_doc = "";
    public String is_chk = "";
	private String ls_ampm = "";
	private String ls_orderno = "";

	private int mid=0;
	private int sl_key=0;

	/**
	 * Capacity of the row buffer. A response must carry fewer than 5000 items: get_xml_data1
	 * writes item n into slot n, and viewlist_data1 stops only at the first slot whose sl_cont1 is
	 * null.
	 */
	int v_data1_arry=5000;
	public	data1[]	v_data1= new data1[v_data1_arry];
	/**
	 * One response row, with every value kept as the string read from XML. A null sl_cont1 marks a
	 * slot with no data.
	 */
	class data1{
		String	sl_key=null; //순번
		String	sl_mkdate=null;
		String	sl_date=null; // 입출고일자
		String	sl_cont1=null;
		String	sl_pname=null; //상품명
        String	sl_dest_dept=null; //입고부서코드
        String	dest_nm=null; //입고부서명
        String	sl_dest_wh=null; // 입고창고
		String	sl_depart_dept=null; //출고부서
		String  depart_nm=null; //출고부서명
        String  sl_depart_wh=null; //출고창고
        String  sl_box=null; //출고수량
        String  sl_depart_user=null; //출고담당자
        String  depart_user_nm=null; //출고담당자명
		String	sl_dest_user=null; //입고담당자
		String	dest_user_nm=null; //입고담당자명
        String  sl_doc=null; //문서No
        String  sl_rem=null; // 비고
        String  sl_tm=null;  // 입출고시간
        String  sl_cbox=null;  // 입고수량
        String  sl_cust=null;  // 거래처
        String  pdoc_seq=null;  // 문서번호순번
        String  p_boxin=null;     // 입수
	}

	/**
	 * Allocates a fresh object for all 5000 slots, so each query starts with every sl_cont1 null.
	 */
	private void init_data1(){
		int  im = 0;
		for(im=0;im<v_data1_arry;im++){
			v_data1[im] = new  data1();
		}
	}

	/**
	 * Builds one row of column titles with the row layout's keys. SimpleAdapter pairs the key
	 * array with the id array by position, so key "f_box" fills view R.id.f_box_su; the two arrays
	 * must stay the same length and order.
	 */
	public void  viewlist_head1(){

        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho","소비기한");
        map_head.put("f_kg", "품번");
        map_head.put("f_real_fkg","출고담당");
        map_head.put("f_uint_price","출고수");
        map_head.put("f_pack","품명");
        map_head.put("f_real_pack","입고담당자");
        map_head.put("f_amnt","입고수");
        map_head.put("f_box","출고부서");
        map_head.put("f_ipsu","입수");
        map_head.put("f_boxsu","박스수");
        map_head.put("f_su","낱개수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p03b02h_row,
                new String[] {
                        "f_sangho",
                        "f_kg",
                        "f_pack",
                        "f_real_fkg",
                        "f_real_pack",
                        "f_uint_price",
                        "f_amnt",
                        "f_box",
                        "f_ipsu",
                        "f_boxsu",
                        "f_su"
                },

                new int[] {
                        R.id.f_sangho,
                        R.id.f_kg,
                        R.id.f_pack,
                        R.id.f_real_fkg,
                        R.id.f_real_pack,
                        R.id.f_uint_price,
                        R.id.f_amnt,
                        R.id.f_box_su,
                        R.id.f_ipsu,
                        R.id.f_boxsu,
                        R.id.f_su

                }
        );

        ListView lv = (ListView) findViewById(R.id.ycl_sv_head);
        lv.setAdapter(sa_head);

	}

	/**
	 * Walks v_data1 from slot 0 and stops at the first slot without sl_cont1, so the list shows
	 * exactly the rows the last parse filled.
	 */
	public void  viewlist_data1(){

		int i = 0;
        data.clear();

        float 	   box_gsu=0, box_su=0;

        while (v_data1[i].sl_cont1 != null) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_sangho",v_data1[i].sl_mkdate);
            map.put("f_real_fkg",v_data1[i].depart_user_nm);
            map.put("f_uint_price",v_data1[i].sl_box);
            // The item name is shown with sl_cont1 in brackets, for example "name [code]".
            map.put("f_pack",v_data1[i].sl_pname+" ["+v_data1[i].sl_cont1+"]");
            map.put("f_real_pack",v_data1[i].dest_user_nm);
            map.put("f_amnt",v_data1[i].sl_cbox);
            map.put("f_box",v_data1[i].dest_nm);
            map.put("f_ipsu",v_data1[i].p_boxin);

            // 출고수량을 박스수와 낱개수량으로 나눔
            float box_in = Float.valueOf(v_data1[i].p_boxin);
            float tot_su = Float.valueOf(v_data1[i].sl_box);
            // A quantity or box size of zero or less shows 0 boxes and 0 units, which also avoids
            // dividing by zero.
            if (tot_su > 0) {
                if (box_in > 0) {
                    box_su = (int) (tot_su / box_in);
                    box_gsu = tot_su - (box_su * box_in);
                } else {
                    box_su = 0;
                    box_gsu = 0;
                }
            } else {
                box_su = 0;
                box_gsu = 0;
            }

            // The counts are floats, so the row shows them as "2.0" and "1.0".
            map.put("f_boxsu",String.valueOf(box_su));
            map.put("f_su",String.valueOf(box_gsu));

			data.add(map);
            i++;
        }


		// Uses the same key-to-id pairing as the header, so each value sits under its title;
		// "f_box" (the receiving department name) goes into R.id.f_box_su.
		SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p03b02_row,
				new String[] { "f_sangho", "f_pack",  "f_real_fkg",  "f_real_pack", "f_uint_price", "f_amnt", "f_box",
                        "f_ipsu", "f_boxsu", "f_su"
                        },

				new int[] { R.id.f_sangho, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt, R.id.f_box_su,
                        R.id.f_ipsu, R.id.f_boxsu, R.id.f_su
                        }
		);

		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setAdapter(sa);
	}

	/**
	 * Returns 0 when the result element reads "fail" or the text is not well-formed XML, and 1
	 * otherwise. An IOException or ParserConfigurationException is only printed, and 1 is still
	 * returned.
	 */
	public int  get_xml_data1(String xmlStr) {

		dsappclass ds = new  dsappclass();
        InputSource t_is	 	= new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // Turns off external entity resolution. A parser that rejects these features
                // throws, and parsing then goes on with its defaults.
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // not supported by this parser
            }
            DocumentBuilder 	   t_db  = t_dbf.newDocumentBuilder();
            int				t_len,id1;
            NodeList  		t_nodes;
            String 		t_value_result;		//결과저장

            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc =null;
            try {
                t_doc = t_db.parse(t_is);
                // Each "items" element is one row. The "result" element is checked first, and on
                // "fail" v_data1 stays as init_data1 left it, so the list comes out empty.
                t_nodes = t_doc.getElementsByTagName("items");
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result=MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                // retrieve
                t_len=t_nodes.getLength();
                Element t_element;
                // Element n fills slot n. Some XML tags differ from the field names: p_name goes
                // to sl_pname, sl_depart to sl_depart_wh, and sl_dest to sl_dest_wh.
                for(id1=0; id1<t_len;id1++){
                    t_element = (Element) t_nodes.item(id1);
                    v_data1[id1].sl_key=ds.get_xml_data(t_element, "sl_key");
                    v_data1[id1].sl_mkdate=ds.get_xml_data(t_element, "sl_mkdate");
                    v_data1[id1].sl_date=ds.get_xml_data(t_element, "sl_date");
                    v_data1[id1].sl_cont1=ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[id1].sl_pname=ds.get_xml_data(t_element, "p_name");
                    v_data1[id1].sl_dest_dept=ds.get_xml_data(t_element, "sl_dest_dept");
                    v_data1[id1].dest_nm=ds.get_xml_data(t_element, "dest_nm");
                    v_data1[id1].sl_depart_dept=ds.get_xml_data(t_element, "sl_depart_dept");
                    v_data1[id1].sl_depart_wh=ds.get_xml_data(t_element, "sl_depart");
                    v_data1[id1].sl_dest_wh=ds.get_xml_data(t_element, "sl_dest");
                    v_data1[id1].depart_nm=ds.get_xml_data(t_element, "depart_nm");
                    v_data1[id1].sl_box=ds.get_xml_data(t_element, "sl_box");
                    v_data1[id1].sl_depart_user=ds.get_xml_data(t_element, "sl_depart_user");
                    v_data1[id1].depart_user_nm=ds.get_xml_data(t_element, "depart_user_nm");
                    v_data1[id1].sl_dest_user=ds.get_xml_data(t_element, "sl_dest_user");
                    v_data1[id1].dest_user_nm=ds.get_xml_data(t_element, "dest_user_nm");
                    v_data1[id1].sl_doc=ds.get_xml_data(t_element, "sl_doc");
                    v_data1[id1].sl_rem=ds.get_xml_data(t_element, "sl_rem");
                    v_data1[id1].sl_tm=ds.get_xml_data(t_element, "sl_tm");
                    v_data1[id1].sl_cbox=ds.get_xml_data(t_element, "sl_cbox");
                    v_data1[id1].sl_cust=ds.get_xml_data(t_element, "sl_cust");
                    v_data1[id1].pdoc_seq=ds.get_xml_data(t_element, "pdoc_seq");
                    v_data1[id1].p_boxin=ds.get_xml_data(t_element, "p_boxin");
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
	/////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////DATE TIME /////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

	// update year, month and day display //

	private void updateDisplay_2(int id) {

		// Only id 1 writes the display, as year-month-day with no zero padding. dateToStr adds the
		// padding back when the date is read.
		switch(id){
			case 1:
				msDatedisplay.setText(new StringBuilder().append(msYear).append("-")
							.append(msMonth).append("-").append(msDay));
				break;
			default:
				break;
		}
	}
	// Call Back received when the user “sets” the date on the Dialog //
	private DatePickerDialog.OnDateSetListener mDateSetListner = new
		DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year,
								  int monthOfYear, int dayOfMonth) {

			// DatePicker months are 0-based, hence the +1 to match msMonth.
			msYear = year;
			msMonth = monthOfYear+1;
			msDay = dayOfMonth;
			// The display must be updated before action_key, because action_key reads the query
			// date back from that text view. Picking a date also clears the barcode field and
			// drops any document filter.
			updateDisplay_2(mgetDate);

            action_key();
		}
	};


	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 1:
				// Both branches build the same picker, starting at the ms date with the month
				// shifted back to 0-based.
				return new DatePickerDialog(this,	mDateSetListner, msYear, msMonth-1, msDay);
			default:
				return new DatePickerDialog(this,mDateSetListner, msYear, msMonth-1, msDay);
		}
	}

	/**
	 * showDialog reuses the dialog it created before, so this resets it to the current ms date on
	 * each show.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 1:
				((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
				break;
			default:
				break;
		}
	}

    /**
     * Splits on "-" and needs at least three parts. A 3-digit year, a 1-digit month and a 1-digit
     * day each get one leading zero. For example, parts year, "3" and "5" give the year followed
     * by "0305"; longer parts are kept as they are.
     */
    public String dateToStr(String la_date){
        String[]ls_arr=la_date.split("-");
        String ls_yyyy;
        String ls_mm;
        String ls_dd;
        if(ls_arr[0].length()==3) {
            ls_yyyy = "0"+ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }
        if(ls_arr[1].length()==1) {
            ls_mm = "0"+ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }
        if(ls_arr[2].length()==1) {
            ls_dd = "0"+ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }
        la_date = ls_yyyy+ls_mm+ls_dd;
        return la_date;
    }

	/**
	 * These formatters use the device's default locale and time zone, so "a" gives the AM/PM
	 * marker in that locale.
	 */
	SimpleDateFormat mdateFormat  = new SimpleDateFormat("yyyyMMdd");

	SimpleDateFormat mfdateFormat  = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat mtimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat mHHFormat  = new SimpleDateFormat("a");

    /**
     * 0 when no screen started from here is pending, and 1 from the launch until onActivityResult.
     */
    public int li_popup=0;

    /**
     * Tapping the header list only toasts the tapped position and redraws the detail list from the
     * rows already held. It sends no new query.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int i_position, long l_position) {
            if(li_popup == 0) {
                int li_select = i_position;
                String ls_row = String.valueOf(li_select);
                Toast.makeText(mjp01b14Activity.this.getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                viewlist_data1();
            }
        }
    };

}
