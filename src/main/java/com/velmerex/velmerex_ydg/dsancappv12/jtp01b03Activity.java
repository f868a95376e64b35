/*
 * Lets a worker scan pallet barcodes into a pending list and upload them as one batch. It then
 * checks the server's records to mark each row as saved or not. Pressing Enter in the scan field
 * calls action_key, which asks the server (query JT09) whether the barcode was already processed
 * and, if not, appends it to v_data1 with status "Read". The save button posts all rows as JSON
 * (query JT07), loads the user's records for the day (JT08) into v_data2, and compares the two
 * arrays to set each row's status. Both arrays hold 5000 slots, fill from slot 0, and end at the
 * first null barcode; viewlist_data1 redraws the list from v_data1 after each change.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class jtp01b03Activity extends AppCompatActivity {


	private static final int REQUEST_ACT_NUM = 1;
	private static final int REQUEST_POSI_NUM = 2;

	/**
	 * Backing lists for the header and detail ListViews; each is cleared and refilled before a new
	 * SimpleAdapter is set on its view.
	 */
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
	public ArrayList<HashMap<String, String>> data = new ArrayList<>();

	private Button b_ampm;
	private View.OnClickListener m_ampm_listener;

	// 1. Permission 변수
	private static final int MULTIPLE_PERMISSIONS = 101;
	private String[] permissions = {
			Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};
	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private double ld_gps_rtn;
	// --- 3. preference ---
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	/**
	 * Capacity of both slot arrays; every loop runs to this bound but stops at the first slot
	 * whose barcode is null.
	 */
	int v_data1_arry = 5000;
	/**
	 * Becomes 1 after the first init_data1 call; init_data1 checks it so that later calls keep a
	 * batch still marked "Read".
	 */
	public int v_data_init = 0;

	/**
	 * Pending scans in scan order. The slots start as null references, so init_data1 must run
	 * before any method touches them. wk_save holds the row status: "Read" before upload, then
	 * "Ok", "Error" or "Sent".
	 */
	public data1[] v_data1 = new data1[v_data1_arry];
	/**
	 * Rows returned by the JT08 query after a save, filled from slot 0 by get_xml_data2 and
	 * searched by verify_save.
	 */
	public data2[] v_data2 = new data2[v_data1_arry];

	public String gs_database = null;
	public String is_longname = null;
	public int ii_select = 0;

	// global
	public String gw_user = null;
	public String gs_tm = null;
	public String gs_date = null;

	private String ls_first_posi = "";
	private String ls_get_posi = "";

	private String ls_work_type = "";

	private String ls_ampm = "";
	// jt_work 기본 설정 Data
	private int li_mksu = 0;
	private String ls_pcode = "";


	/**
	 * One scanned pallet; in this class only wk_barcode and wk_save are ever set.
	 */
	class data1 {
		String wk_barcode=null;
		String wk_pcode=null;
		String wk_pname=null;
		String wk_su=null;
		String wk_save=null;
	}
	/**
	 * One server row; get_xml_data2 puts p_barcode in both wk_barcode and wk_pcode, and cnt in
	 * wk_su.
	 */
	class data2 {
		String wk_barcode=null;
		String wk_pcode=null;
		String wk_pname=null;
		String wk_su=null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jtp01b02);

		// --- 2. preference ---
		setTitle("반제입고프로그램(팔레트바코드)");

		mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		// nvl turns a missing preference into "", which is what triggers the fallback to
		// dsancappv12.gS_user below.
		gw_user = nvl(mPreference.getString("gs_user",null));
		if(gw_user.equals("")){
			gw_user = nvl(dsancappv12.gS_user);
		}

		ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
		listView_hd.setFocusable(false);
		// Clicks on the header list go to mItemClickListener, which toasts the position and
		// redraws the detail list.
		listView_hd.setOnItemClickListener(mItemClickListener);

		Date date = new Date();
		gs_date =	mdateFormat.format(date);
		gs_tm =	mtimeFormat.format(date);
		// Removes the space between the date part and the time part of the formatted string.
		gs_tm = gs_tm.replace(" ","");
		ls_ampm =	mHHFormat.format(date);
		// v_data_init starts at 0 for each new instance, so this call always runs here and creates
		// the slot objects that later methods dereference.
		if( v_data_init == 0 ) {
			init_data1();
            v_data_init = 1;
		}

		// input_box에 focus 잡기
		EditText edit_cbar = (EditText)this.findViewById(R.id.cbar);
		edit_cbar.requestFocus();
		viewlist_head1();

		// TYPE_NULL gives the field no editable input type, so text arrives as key events, and the
		// listener below relies on those to catch Enter.
		edit_cbar.setInputType(InputType.TYPE_NULL);

		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down is handled, so one Enter
                // triggers one lookup, and returning true consumes it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    try {
                        action_key();
                        // Perform action on Enter key press
                    } catch (NullPointerException e) {
                        // A NullPointerException during a scan closes every activity in this task
                        // and ends the process.
                        ActivityCompat.finishAffinity(jtp01b03Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
			}
		});

		Button b_save = (Button)findViewById(R.id.b_save);
		b_save.setFocusable(false);
		b_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save_data1();
			}
		});

	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			case REQUEST_ACT_NUM:
				break;

			case REQUEST_POSI_NUM:
				break;
		}
	}
	/**
	 * Checks one scanned barcode against the server and adds it to the pending list. Each
	 * rejection clears the field and plays play_1; success plays play_2.
	 */
	private void action_key(){
		TextView t_cbar = (TextView)this.findViewById(R.id.cbar);
		String ls_barcode = t_cbar.getText().toString().trim();
		String ls_rbarcode;

		dsappclass ds = new dsappclass();
		if (ls_barcode.equals("")){
			ds.play_1();
			Toast.makeText(jtp01b03Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
			t_cbar.setText("");
			return;
		}
		// Only the text before the first "@" is kept: "P123@X" becomes "P123", and a code without
		// "@" stays whole.
		String[] get_rtn = ls_barcode.split("@");
		ls_barcode = get_rtn[0];
		ls_rbarcode = get_data1(ls_barcode);
		if (ls_rbarcode.equals("#NET_ERR#")) {
			t_cbar.setText("");
			ds.play_1();
			Toast.makeText(jtp01b03Activity.this, "통신 오류로 확인하지 못했습니다. 다시 스캔하세요.", Toast.LENGTH_LONG).show();
			return;
		}
		// get_data1 returns the server's p_barcode for this code, so a match means the pallet is
		// already recorded.
		if (ls_rbarcode.equals(ls_barcode) ){
			t_cbar.setText("");
			ds.play_1();
			Toast.makeText(jtp01b03Activity.this, "이미 처리된 자료입니다(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
			return;
		}
		t_cbar.setText("");

		// This clears the list only when slot 0 is no longer "Read", so the first scan after a
		// save starts a new batch.
		init_data1();
		set_data(ls_barcode);
		retrieve_data1();
		EditText edit_cbar = (EditText)this.findViewById(R.id.cbar);
		edit_cbar.requestFocus();
		ds.play_2();

	}
	/**
	 * Appends the barcode to the first empty slot with status "Read". Filled slots are contiguous,
	 * so any duplicate sits before that slot and is caught first. When all 5000 slots are full,
	 * nothing is added and no message is shown.
	 */
	private void set_data(String arg_barcode){
		String ls_barcode = arg_barcode;


		for( int im=0; im < v_data1_arry; im++ ) {
			if( v_data1[im].wk_barcode == null) {
				v_data1[im].wk_barcode = ls_barcode;
				v_data1[im].wk_save = "Read";
				break;
			} else if (ls_barcode.equals(v_data1[im].wk_barcode)) {
				Toast.makeText(jtp01b03Activity.this, "이미 처리된 자료입니다."+ls_barcode, Toast.LENGTH_LONG).show();
                break;
			}


		}

	}
	/**
	 * Joins the filled barcodes in slot order with commas, for example "A" and "B" give "A,B"; an
	 * empty list gives "".
	 */
	private String make_barcode_data(){
		String ls_barcode = "";

		for( int im=0; im < v_data1_arry; im++ ) {
			if (v_data1[im].wk_barcode == null) {
				break;
			}
			if (im==0 ){
				ls_barcode = v_data1[im].wk_barcode;
				}

			else {
				ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode;
			}
		}
		return ls_barcode;
	}
	/**
	 * Posts the pending batch and then sets each row's status from the server's reply. An empty
	 * list (slot 0 null) passes the guard and is posted with an empty Argment array.
	 */
	private String save_data1(){
		// Rows no longer "Read" are saved already; a second press must not upload them again.
		if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
			Toast.makeText(jtp01b03Activity.this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
			return "";
		}

		String 	Url = null;
		String l_url = null;
		String ls_sql_type = "";

		gs_database = "astro";
		ls_sql_type = "JT07";
		Url = "anda/Anda_json_send.asp";
		// The endpoint is the shared base address plus the encoded user and key taken from
		// dsancappv12.
		l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;

		String lXml = json_mk_data1(ls_sql_type);

		// 자료 보내기
		dsappclass ds = new dsappclass();

		// Both "" and "0000000000" count as failures and return before any status changes, so the
		// rows stay "Read" and can be sent again.
		String ls_seq = ds.web_upload_json(l_url, lXml);
		if ( ls_seq.equals("")) {
			Toast.makeText(jtp01b03Activity.this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();

			return ls_seq;
		} else if ( ls_seq.equals("0000000000")) {
			Toast.makeText(jtp01b03Activity.this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();

			return ls_seq;
		}
		Toast.makeText(jtp01b03Activity.this, "자료가 저장 되었습니다."+ls_seq, Toast.LENGTH_SHORT).show();
		// get_data2 builds its query from gs_date and gw_user; ls_seq does not reach the URL.
		if (get_data2(ls_seq) < 0) {
			Toast.makeText(jtp01b03Activity.this, "저장되었으나 확인하지 못했습니다.", Toast.LENGTH_SHORT).show();
			// When the server's list cannot be parsed, every filled row becomes "Sent". That
			// status also makes the guard above block a second upload.
			for (int im = 0; im < v_data1_arry && v_data1[im].wk_barcode != null; im++) {
				v_data1[im].wk_save = "Sent";
			}
		} else {
			verify_save();
		}
		retrieve_data1();
		return ls_seq;
	}
	/**
	 * Marks each filled row "Ok" if its barcode appears in v_data2, otherwise "Error". Example:
	 * rows A and B with v_data2 holding only A give A "Ok" and B "Error".
	 */
	private void verify_save(){
		for(int im=0 ; im< v_data1_arry; im++) {
			if (v_data1[im].wk_barcode == null){
				break;
			}
			String ls_barcode = v_data1[im].wk_barcode;
			for(int ii=0; ii<v_data1_arry; ii++) {
				// If all 5000 v_data2 slots are filled and none match, the row keeps its previous
				// status.
				if (v_data2[ii].wk_barcode == null){
					v_data1[im].wk_save = "Error";
					break;
				} else	if (v_data2[ii].wk_barcode.equals(ls_barcode)) {
					v_data1[im].wk_save = "Ok";
					break;
				}
			}

		}
	}
    public void retrieve_data1(){
        viewlist_data1();
    }

	/**
	 * Runs the JT09 lookup for one barcode. It returns "#NET_ERR#" for a null or empty reply, ""
	 * for a "fail" result or a parse error, and otherwise the first item's p_barcode.
	 */
	private String get_data1(String arg_barcode) {
		String retr;

		String 	Url = null;
		String l_url = null;

		gs_database = "yuhan";
		Url = "anda/anda_xml.asp";
		l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT09&arg_num_001=" + arg_barcode;

		dsappclass ds = new dsappclass();
		retr = nvl(ds.web(l_url));
		// 에러확인
		if (retr.equals("")) {
			return "#NET_ERR#";
		}
		String ls_barcode = get_xml_data1(retr);

		return ls_barcode;
	}
	/**
	 * Runs the JT08 query for today's date and the current user and loads the reply into v_data2;
	 * the result follows get_xml_data2.
	 */
	private int get_data2(String arg_barcode) {
		String retr;
		String 	Url = null;
		String l_url = null;

		gs_database = "yuhan";
		Url = "anda/anda_xml.asp";
		l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT08&arg_num_001=" + gs_date + "&arg_num_002=" + gw_user ;

		dsappclass ds = new dsappclass();
		retr = ds.web(l_url);
		return get_xml_data2(retr);
	}
    /**
     * Keeps the current slots while slot 0 is still "Read", so scans accumulate until a save
     * changes that status. Otherwise it replaces every slot in both arrays with new empty objects.
     */
    private void init_data1() {
        if( v_data_init == 1 && v_data1[0].wk_save != null ){
            if(v_data1[0].wk_save.equals("Read"))
            return;
        }
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }

        init_data2();
    }
    private void init_data2() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
    }
	/**
	 * Shows one fixed label row above the detail list, placed in the t_barcode column of the row
	 * layout.
	 */
	public void viewlist_head1() {
		// 상단 Table에 Data 보여주기
		data_head.clear();
		HashMap<String, String> map_head = new HashMap<>();
		map_head.put("sv_wk_barcode", "바코드");
		data_head.add(map_head);

		SimpleAdapter sa_head = new SimpleAdapter(
				this,
				data_head,
				R.layout.jt_p01b02_row,
				new String[]{"sv_wk_barcode"},
				new int[]{R.id.t_barcode});

		ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
		lv_head.setAdapter(sa_head);

	}
	/**
	 * Builds one map per filled slot, up to the first null barcode, and sets a new adapter that
	 * shows barcode and status.
	 */
	public void viewlist_data1() {
		data.clear();
		for( int im=0; im < v_data1_arry; im++ ) {
			if( v_data1[im].wk_barcode == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("sv_wk_barcode",v_data1[im].wk_barcode);
            map.put("sv_wk_save",v_data1[im].wk_save);
            data.add(map);

        }
		SimpleAdapter sa = new SimpleAdapter(
				this,
				data,
				R.layout.jt_p01b02_row,
				new String[]{"sv_wk_barcode","sv_wk_save"},
				new int[]{R.id.t_barcode, R.id.t_save});
		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
		lv.setAdapter(sa);
		lv.setFocusable(false);

	}
	/**
	 * Builds the upload body. For two scans this is an object with QueryCD la_type, Sabun, a
	 * Column list, and an Argment array of two objects, each holding BARCODE, DEPT_CD and RGSTID.
	 */
	private String json_mk_data1(String la_type) {

		JSONObject json = new JSONObject();

		JSONArray jsonArray = new JSONArray();

		// Every slot is looked at. Empty slots are skipped, so the rows keep scan order.
		int li_loop = v_data1_arry;
		for (int ii = 0; ii < li_loop; ii++) {
			JSONObject jsonObject = new JSONObject();
			try {
				if (v_data1[ii].wk_barcode != null) {
					jsonObject.put("BARCODE", v_data1[ii].wk_barcode);
					jsonObject.put("DEPT_CD", dsancappv12.gs_dept);
					jsonObject.put("RGSTID", gw_user);
					jsonArray.put(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			json.put("QueryCD", la_type);
			// Sabun comes from dsancappv12.gS_user, while each row's RGSTID uses gw_user, which
			// may come from preferences instead.
			json.put("Sabun", dsancappv12.gS_user);
			json.put("Column", "BARCODE,DEPT_CD,RGSTID");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}
	private String json_mk_data2(String la_type) {
		return "";
	}
	/**
	 * Returns "" when the "result" element reads "fail" or parsing throws. Otherwise it reads
	 * p_barcode from the first "items" element.
	 */
	public String get_xml_data1(String xmlStr){
        String ls_barcode ="";
        dsappclass ds = new dsappclass();
		InputSource t_is = new InputSource();
		try
		{
			javax.xml.parsers.DocumentBuilderFactory t_dbf = javax.xml.parsers.DocumentBuilderFactory
					.newInstance();
			javax.xml.parsers.DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
			try
			{
				org.w3c.dom.Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				org.w3c.dom.NodeList tn_result = t_doc.getElementsByTagName("result");
                org.w3c.dom.Element t_reselement;
                String t_value_result;

                t_reselement = (org.w3c.dom.Element)tn_result.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_result.equals("fail")){
                    return ls_barcode;
                }
				
				org.w3c.dom.Element t_element =(org.w3c.dom.Element)t_nodes.item(0);
				// With no "items" element, an empty one is created so that get_xml_data is still
				// called on an element.
				if (t_element == null) {
					t_element = t_doc.createElement("items");
				}

				ls_barcode = ds.get_xml_data(t_element, "p_barcode");
			}
			catch (org.xml.sax.SAXException saxEx)
			{
				saxEx.printStackTrace();
			}
			catch (IOException ioEx)
			{
				ioEx.printStackTrace();
			}
		}
		catch (javax.xml.parsers.ParserConfigurationException pceEx)
		{
			pceEx.printStackTrace();
		}
		return ls_barcode;

	}

	/**
	 * Returns 0 when the result reads "fail", -1 on a SAXException, and 1 in every other case,
	 * including IOException and parser configuration errors.
	 */
	public int get_xml_data2(String xmlStr){
        dsappclass ds = new dsappclass();
		InputSource t_is = new InputSource();
        int order_i = 0;

		try
		{
			javax.xml.parsers.DocumentBuilderFactory t_dbf = javax.xml.parsers.DocumentBuilderFactory
					.newInstance();
			javax.xml.parsers.DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
			try
			{
				org.w3c.dom.Document t_doc = t_db.parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				org.w3c.dom.NodeList tn_result = t_doc.getElementsByTagName("result");
                org.w3c.dom.Element t_reselement;
                String t_value_result;

                t_reselement = (org.w3c.dom.Element)tn_result.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_result.equals("fail")){
                    // 0 is not below zero, so save_data1 still runs verify_save on whatever
                    // v_data2 holds.
                    return 0;
                }
				int t_len = t_nodes.getLength();
				for( int i=0; i< t_len; i++ ) {

					org.w3c.dom.Element t_element =(org.w3c.dom.Element)t_nodes.item(i);

					// Each "items" element takes the next slot from 0 upward.
					v_data2[order_i].wk_pcode =  ds.get_xml_data(t_element, "p_barcode");
					v_data2[order_i].wk_su = ds.get_xml_data(t_element, "cnt");
					v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "p_barcode");
					order_i++;
				}
			}
			catch (org.xml.sax.SAXException saxEx)
			{
				saxEx.printStackTrace();
				return -1;
			}
			catch (IOException ioEx)
			{
				ioEx.printStackTrace();
			}
		}
		catch (javax.xml.parsers.ParserConfigurationException pceEx)
		{
			pceEx.printStackTrace();
		}
		return 1;
	}

    /**
     * Field initializers run when the instance is constructed, so these formats are ready before
     * onCreate uses them.
     */
    private SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    private SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    /**
     * The "a" pattern gives only the locale's AM/PM marker.
     */
    private SimpleDateFormat mHHFormat = new SimpleDateFormat ("a");

    /**
     * Null becomes ""; anything else is trimmed, so "  " also becomes "".
     */
    private String nvl(String arg_data){
		if(arg_data == null) {
			return "";
		}else{
			return arg_data.trim();
		}
	}
    /**
     * Tries an integer first. If that fails, it strips commas and truncates a double, so "1,234.7"
     * gives 1234. Blank or unparseable input gives 0.
     */
    private int toInt(String arg_data) {
        String ls_data = nvl(arg_data);

        if(ls_data.equals("")){
            return 0;
        }
        try {
            return Integer.parseInt(ls_data);
        }catch(NumberFormatException ex) {
            double ld_data;

            try {
                ls_data = ls_data.replace(",", "");
                ld_data = Double.parseDouble(ls_data);
            }catch(NumberFormatException ex2) {
                return 0;
            }
            return (int)ld_data;
        }
    }
    /**
     * Shows the clicked row position as a toast and redraws the detail list from v_data1.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int li_select,long l_position)
        {
            String ls_row;
            ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(),ls_row,Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };
}
