/*
 * Runs a portrait screen that splits the stock balance of one scanned barcode into several parts
 * and saves the split. An Enter key in the scan field starts action_key, which normalises the text
 * and may join two half-scans; action_key_bar then looks up the product, quantity and remaining
 * balance through XML web queries and copies the result into row 0 of myOrder. Number-pad entries
 * move amounts from row 0 into new rows, undo moves them back, and saving turns all rows into JSON
 * handed to dswebActivity. Both object arrays start empty, so init_barsum must run before any row
 * is read; the gs_* fields carry state between steps.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class ysbar07Activity extends AppCompatActivity {
	/**
	 * Row 0 holds the scanned barcode and its remaining balance, and rows from 1 hold split parts;
	 * the first row whose sl_cont1 is null marks the end of the list, and loops look only at the
	 * first 200 slots.
	 */
	public c_order[] myOrder = new c_order[201];
	/**
	 * Filled from the items elements of a balance query, in response order; viewlistmk copies
	 * these rows into myOrder.
	 */
	public c_barsum[] data_barsum = new c_barsum[201];
	private static final int CAMERA_CAPTURE = 0;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;
	/**
	 * Filled from preferences in onCreate; gs_pass holds the stored ds_en_ckey value, and it and
	 * ds_en_userid go unencoded into every request URL.
	 */
	public String gs_url = null;
	public String gs_pass = null;
	public String gs_ckey = null;
	public String gw_user = null;
	public String gs_database = null;
	public String ds_en_userid = null;
	public String ds_en_pass = null;
	/**
	 * gs_date is the yyyyMMdd day set once in onCreate; gs_tm is a yyyyMMddHHmmss stamp refreshed
	 * on each successful scan and sent with a save.
	 */
	public String gs_date = null;
	public String gs_tm = null;
	public String gs_dept = null;
	public String gs_lname = null;
	/**
	 * Request codes that onActivityResult uses to tell apart the code picker, the half-scan
	 * screen, the number pad and the two dswebActivity sends.
	 */
	public int REQUEST_ACT_B21 = 1;
	public int REQUEST_ACT_KEC = 3;
	public int REQUEST_ACT_PRODTYPE2 = 4;
	public int REQUEST_ACT_NUM = 5;
	public int REQUEST_PROCESS = 23;
	public int REQUEST_PROCESS1 = 24;
	/**
	 * Set by mItemClickListener to the tapped list position; 900 means nothing has been tapped
	 * yet.
	 */
	public int ii_delete = 900;// 화면 선택 삭제 변수
	public String gs_prodtype2 = null;
	/**
	 * Quantity of the current scan as text; "0" means it could not be read.
	 */
	public String gs_barcode_su = "0";
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Reads the scan field, rewrites four-part slash codes, and lets find_barcode classify the
	 * scan: 1000 means a first half was stored, and a later scan completes the pair. A completed
	 * pair goes to yjbarcodef2Activity, whose OK result reaches action_key_bar through
	 * onActivityResult. Any other scan goes to action_key_bar directly.
	 */
	private boolean action_key() {

		TextView t_cbar;
		EditText edit_cbar;
		// Both variables refer to the same cbar view, cast to two types.
		t_cbar = (TextView) findViewById(R.id.cbar);
		edit_cbar = (EditText) findViewById(R.id.cbar);
		String ls_barcode;
		ls_barcode = t_cbar.getText().toString();

		// A four-part code loses its slashes here, so it can never match the half-scan check in
		// find_barcode.
		ls_barcode = make_samsung_barcode(ls_barcode);

		int il_result;
		il_result = find_barcode(ls_barcode);

		// The first half is kept in gs_kec_barcode; the field is cleared so the second half can be
		// scanned.
		if (il_result == 1000) {
			edit_cbar.setText("");
			return false;
		} else if (gs_barcode_type.equals("KEC")) {
			edit_cbar.setText("");
			return true;
		} else if (gs_barcode_type.equals("KECEND")) {
			// The stored first half is already padded or cut to 24 characters plus "K", so for a
			// first half "AB/1" and a second scan "XYZ" the result is "AB/1", 20 spaces, "K",
			// "XYZ", then "KEC". Both state fields are cleared before the screen opens, so the
			// next scan starts fresh.
			ls_barcode = gs_kec_barcode + ls_barcode + "KEC";
			gs_barcode_type = "";
			gs_kec_barcode = "";
			Toast.makeText(this, ls_barcode, Toast.LENGTH_SHORT).show();
			Intent inf2_barcode = new Intent(ysbar07Activity.this, yjbarcodef2Activity.class); // 애플리케이션 Context와 액티비티 클래스를 지정
			inf2_barcode.putExtra("Barcode",ls_barcode);
			inf2_barcode.putExtra("Deptcode",gs_dept);
			startActivityForResult(inf2_barcode, REQUEST_ACT_KEC);
			return false;
		} else {

			gs_barcode = ls_barcode;
			action_key_bar(ls_barcode);
		}
		return true;
	}

	/**
	 * Looks up the scan in stages: the product code, then the quantity, then the balance row. If
	 * the balance row reports a zero balance, the scan is first sent for lot conversion. Otherwise
	 * the rows are shown with the balance as the quantity.
	 */
	private boolean action_key_bar(String ls_barcode) {

		String ls_prod;
		TextView t_cbar;
		t_cbar = (TextView) findViewById(R.id.cbar);
		EditText edit_cbar = (EditText) findViewById(R.id.cbar);
		// A string containing "KEC" skips the product lookup, so gs_pcode keeps the value from an
		// earlier scan.
		if (!ls_barcode.contains("KEC")) {
			ls_prod = get_barcodetoprod(ls_barcode);

			// A null result (no items element or a parse error), the barcode echoed back, or "?"
			// are all treated as no product found.
			if (ls_prod == null || ls_prod.equals(ls_barcode) || ls_prod.equals("?")) {
				Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
				edit_cbar.setText("");
				gs_pcode = null;
				return false;
			}
			gs_pcode = ls_prod;
		}
		int li_barcode_su;
		li_barcode_su = get_barcodetosu(ls_barcode);
		// Zero comes back both when no SL_SU element was found and when the value is 0.
		if (li_barcode_su == 0) {
			Toast.makeText(getApplicationContext(), "BARCODE에서 수량을 인식할 수 없습니다.", Toast.LENGTH_SHORT).show();
			t_cbar.setText("");
			gs_barcode_su = "0";
			return true;
		} else {
			gs_barcode_su = String.valueOf(li_barcode_su);
		}
		// get_bardivi replaces row 0 before parsing, so the "?" test below sees only the new
		// answer; on "?" the other query overwrites row 0 and decides li_barsum.
		int li_barsum = get_bardivi(ls_barcode,gs_pcode);
		if ("?".equals(data_barsum[0].cd_barcode)){
		li_barsum = get_barsum(ls_barcode,gs_pcode);
		}
		// 0 means row 0 received a cd_barcode; 900 means the query returned no row.
		if (li_barsum == 0) {
			if (data_barsum[0].cd_zan != null) {
				// With a balance of "0" the scan is sent for lot conversion. The lot key is the
				// whole barcode when it starts with "YJ", else its first 25 characters. Scans of
				// 25 characters or fewer are dropped here.
				if (data_barsum[0].cd_zan.equals("0")) {
					if (ls_barcode.substring(0, 2).equals("YJ")){
						gs_barcode_lot = ls_barcode;
					}else {
						// The length test keeps substring(0, 25) within range.
						if (ls_barcode.length() > 25) {
							gs_barcode_lot = ls_barcode.substring(0, 25);
						} else {
							t_cbar.setText("");
							return false;
						}
					}
					// The field text is left as it is, so when the send returns OK
					// onActivityResult reruns action_key on the same scan. startActivityForResult
					// does not wait, so the get_bardivi call below runs before that result
					// arrives, and its return value is not used.
					fn_conv_lot(gs_barcode_lot,ls_barcode,gs_barcode_su);
					get_bardivi(ls_barcode,gs_pcode);

					return false;

				} else {
					// A stored non-zero balance replaces the quantity read from the barcode
					// itself.
					gs_barcode_su = data_barsum[0].cd_zan;
				}
			}
			// A cd_zan of null skips the block above, so the scanned quantity is kept and the list
			// is still built.
			Date date = new Date();
			gs_tm = mtimeFormat.format(date);
			gs_tm = gs_tm.replace(" ", "");
			viewlistmk(ls_barcode);
			viewlist();
			t_cbar.setText("");
			return true;

		} else {
			Toast.makeText(getApplicationContext(), "품목코드를 확인 할 수 없습니다.",Toast.LENGTH_SHORT).show();
			t_cbar.setText("");
			gs_barcode_su = "0";
gs_pcode = null;
			return true;
		}


	}
	public String gs_barcode = "";
	public String gs_runurl = null;


	/**
	 * Row of the split list. This screen uses sl_cont1, cd_barcode, prod_nm, prod_divi, cd_amnt3
	 * (unit price), cd_zan (quantity) and sl_slno (a 10-digit sequence).
	 */
	class c_order { //바코드조회결과
		String sl_date = null;
		String sl_seq = null;
		String sl_slno = null;
		String sl_cont2 = null;
		String sl_cont6 = null;
		String cp_sang = null;
		String sl_cont1 = null;
		String prod_nm = null;
		String prod_divi = null;
		String cd_amnt2 = null;
		String cd_amnt3 = null;
		String sl_cramnt = null;
		String cd_amnt9 = null;
		String cd_outsu = null;
		String cd_zan = null;
		String cd_barzan = null;
		String cd_barcode = null;
	}
	public c_bardata[] c_bardata = new c_bardata[201];

	class c_bardata { //바코드조회결과
		String cd_barcode = null;
		String sl_date = null;

	}

	/**
	 * One items element of a balance query; cd_prodtype3 is filled from the cd_prodtype2 tag.
	 */
	class c_barsum { //출하구분및바코드잔량조회용
		String cd_barcode = null;
		String sl_cont6 = null;
		String sl_cont1 = null;
		String cd_zan = null;
		String cd_unitprice = null;
		String cd_prodtype3 = null;
		String cd_divi = null;
		String cd_name = null;


	}

	/**
	 * gs_barcode_type is "" normally, "KEC" while a first half waits, and briefly "KECEND" once
	 * the second half arrives; gs_kec_barcode holds the padded first half.
	 */
	public String gs_barcode_type = "";
	public String gs_kec_barcode = "";
	/**
	 * Returns 1000 when the scan is stored as a first half and 900 in every other case, because
	 * find_barcode_yj always returns 900. For example, "AB/1" has "/" as its second-to-last
	 * character, so it is stored.
	 */
	public int find_barcode(String aBarcode) {   //바코드 찾기
		// A "YJ" scan clears any waiting first half instead of completing it.
		if (aBarcode.startsWith("YJ")) {
			gs_barcode_type = "";
			gs_kec_barcode = "";
			return find_barcode_yj(aBarcode);
		} else if (aBarcode.length() > 1 && aBarcode.substring(aBarcode.length() - 2, aBarcode.length() - 1).equals("/")) {
			gs_barcode_type = "KEC";
			gs_kec_barcode = aBarcode + "                    ";
			gs_kec_barcode = gs_kec_barcode.substring(0, 24) + "K";

			return 1000;
		} else {
			// Any other scan that follows a stored first half completes the pair, whatever its
			// form.
			if (gs_barcode_type.equals("KEC")) {
				gs_barcode_type = "KECEND";
				return 900;
			} else {
				gs_barcode_type = "";
				gs_kec_barcode = "";


				return find_barcode_yj(aBarcode);
			}

		}

	}

	public int find_barcode_yj(String aBarcode) {   //바코드 찾기
		return 900;
	}

	/**
	 * Backs the list view; viewlist refills it, and update_list replaces single entries.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<>(); //저장할 데이터
	/**
	 * Copies rows from data_barsum into myOrder until the first row without sl_cont1; cd_unitprice
	 * goes into cd_amnt3.
	 */
	private void viewlistmk(String aBarcode) {  //읽은 바코드 화면리스트 만들기
		for (int i = 0; i < 200; i++) {
			if (data_barsum[i].sl_cont1 != null) {
				myOrder[i].cd_barcode = data_barsum[i].cd_barcode;
				myOrder[i].sl_cont1 = data_barsum[i].sl_cont1;
				myOrder[i].prod_nm = data_barsum[i].cd_name;
				myOrder[i].prod_divi = data_barsum[i].cd_divi;
				myOrder[i].cd_amnt3 = data_barsum[i].cd_unitprice;
				myOrder[i].cd_zan = data_barsum[i].cd_zan;

			} else {
				break;
			}
		}

	}

	/**
	 * Always builds 19 entries, including empty rows, with null values for slots past the end of
	 * the list. Rows from index 19 on stay in myOrder and are saved, but they are not shown. A new
	 * adapter is set on each call.
	 */
	private void viewlist() {

		data.clear();


		int row_c = 19;
		for (int i = 0; i < row_c; i++) {
			HashMap<String, String> map = new HashMap<>();
			map.put("code", myOrder[i].sl_cont1);   //품목코드
			map.put("nm", myOrder[i].prod_nm); //품명
			map.put("divi", myOrder[i].prod_divi);   //출하구분
			map.put("order", myOrder[i].cd_amnt3); // 가격
			map.put("zan", myOrder[i].cd_zan); // 잔량
			data.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.yjbarcodef2row,
				new String[] {"code", "nm", "divi", "order", "zan" },
				new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_divi, R.id.textView_order,R.id.textView_zan });

		ListView list = (ListView) findViewById(R.id.barcode);
		list.setAdapter(adapter);

	}
	/**
	 * Sends the barcode as arg_num_001 with at_type "0015" and parses the response text from
	 * ds.web for its SL_SU value.
	 */
	private int get_barcodetosu(String arg_barcode) {  //바코드 수량 조회

		gs_database = "yjelec";
		String ls_sql_type = "0015";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = arg_barcode;
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(ls_Parm) + "";
		dsappclass ds;
		ds = new dsappclass();
		String retr = null;
		retr = ds.web(l_url);
		return get_xml_barcode_su(retr);

	}
	/**
	 * String.valueOf turns a null argument into the text "null" before encoding.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * Each items element overwrites the result, so the last SL_SU wins; a parse or setup error is
	 * printed and the method returns 0.
	 */
	private int get_xml_barcode_su(String xmlStr) {

		InputSource is = new InputSource();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		String ls_barcode_su = null;
		String t_tag = "items";
		String t_tag2 = "";
		try {

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(xmlStr));
			try {

				Document doc = db.parse(is);

				Element element;
				NodeList nodes = doc.getElementsByTagName(t_tag);
				int len = nodes.getLength();

				String t_value_SLBARCODE_SU;
				for (int i = 0; i < len; i++) {
					element = (Element) nodes.item(i);


					t_tag2 = "SL_SU";
					NodeList SL_BARCODE_SU = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
					t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
					ls_barcode_su = t_value_SLBARCODE_SU;

				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}
		// For example, a response containing SL_SU 12 inside items gives 12, and no items element
		// gives 0.
		int li_su = (ls_barcode_su == null) ? 0 : Integer.parseInt(ls_barcode_su);
		return li_su;
	}
	/**
	 * Same request shape as the quantity lookup, but with at_type "0014"; returns the SL_BARCODE
	 * text, taken as the product code.
	 */
	private String get_barcodetoprod(String arg_barcode) {

		gs_database = "yjelec";
		String ls_sql_type = "0014";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = arg_barcode;
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(ls_Parm) + "";
		dsappclass ds;
		ds = new dsappclass();
		String retr = null;
		retr = ds.web(l_url);
		return get_xml_barcode(retr);

	}


	/**
	 * The last items element wins; the method returns null when there is none or when parsing
	 * fails.
	 */
	private String get_xml_barcode(String xmlStr) {

		InputSource is = new InputSource();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		String ls_barcode = null;
		String t_tag = "items";
		String t_tag2 = "";
		try {

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(xmlStr));
			try {

				Document doc = db.parse(is);

				Element element;
				NodeList nodes = doc.getElementsByTagName(t_tag);
				int len = nodes.getLength();

				String t_value_SLBARCODE;
				for (int i = 0; i < len; i++) {
					element = (Element) nodes.item(i);


					t_tag2 = "SL_BARCODE";
					NodeList SL_BARCODE = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element SLBARCODE = (Element) SL_BARCODE.item(0);
					t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
					ls_barcode = t_value_SLBARCODE;

				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}
		return ls_barcode;
	}


	/**
	 * Sends the barcode, date and department; la_code and la_tm are not used in the request.
	 */
	public int get_barcode_chk(String la_barcode, String la_date, String la_code, String la_tm, String la_dept) {   //바코드 번호 상태 알아오기
		String ls_sql_type = "0019";
		String Url = "anda/anda_xml.asp";
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(la_barcode) + "&arg_num_002=" + encodeParam(la_date)
				+ "&arg_num_003=" + encodeParam(la_dept) + "";

		dsappclass ds;
		ds = new dsappclass();
		String retr = null;

		retr = ds.web(l_url);
		int il_rtn = get_xml_barsum(retr, la_barcode);
		return il_rtn;
	}

	/**
	 * Returns 900 when the first result element reads "fail" or when the first items element's
	 * cd_barcode differs from aBarcode. Returns 1 on a match, and 0 only when parsing throws.
	 */
	private int get_xml_barsum(String xmlStr,String aBarcode) {

		InputSource is = new InputSource();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		String t_tag = "items";
		String t_tag2 = "";
		try {

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(xmlStr));
			try {

				Document doc = db.parse(is);

				Element element;
				NodeList nodes = doc.getElementsByTagName(t_tag);

				element = (Element) nodes.item(0);
				Element t_reselement;
				NodeList res = doc.getElementsByTagName("result");
				t_reselement = (Element) res.item(0);
				String t_value_cd_barcode;
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_cd_barcode.equals("fail")) {
					return 900;
				}

				t_tag2 = "cd_barcode";
				NodeList cd_barcode = element
						.getElementsByTagName(t_tag2); // parser XML to tag name
				Element cdbarcode = (Element) cd_barcode.item(0);
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
				if (aBarcode.equals(t_value_cd_barcode)) {
					return 1;

				} else {
					return 900;
				}

			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Creates fresh objects in all 201 slots of both arrays; it runs in onCreate and before each
	 * Enter scan, so a new scan drops any unsaved split rows.
	 */
	public void init_barsum(){
		for (int im = 0; im < 201; im++) {
			myOrder[im] = new c_order();
			data_barsum[im] = new c_barsum();
		}

	}
	/**
	 * Sends barcode, department and product code with at_type "0036". Returns 0 when row 0 gets a
	 * cd_barcode and 900 otherwise; row 0 is always replaced first, so an old answer never counts.
	 */
	public int get_bardivi(String aBarcode, String aPcode) {   //바코드 잔량 알아오기

		data_barsum[0] = new c_barsum();
		String ls_sql_type = "0036";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = aBarcode;
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(ls_Parm) + "&arg_num_002=" + encodeParam(gs_dept) + "&arg_num_003=" + encodeParam(aPcode);

		dsappclass ds;
		ds = new dsappclass();
		String retr = null;
		retr = ds.web(l_url);
		// The parser's return value is ignored; the null test on row 0 decides the result.
		get_xml_barsum(retr);
		if (data_barsum[0].cd_barcode == null) {
			return 900;
		} else {
			return 0;
		}



	}

	/**
	 * Same as get_bardivi but with at_type "0027"; action_key_bar calls it when the first answer's
	 * cd_barcode is "?".
	 */
	public int get_barsum(String aBarcode, String aPcode) {   //바코드 잔량 알아오기

		data_barsum[0] = new c_barsum();
		String ls_sql_type = "0027";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = aBarcode;
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(ls_Parm) + "&arg_num_002=" + encodeParam(gs_dept) + "&arg_num_003=" + encodeParam(aPcode);

		dsappclass ds;
		ds = new dsappclass();
		String retr = null;
		retr = ds.web(l_url);
		get_xml_barsum(retr);
		if (data_barsum[0].cd_barcode == null) {
			return 900;
		} else {
			return 0;
		}


	}

	/**
	 * Writes into the existing objects in data_barsum, starting at row 0, so those slots must
	 * already exist. A "fail" result returns 0 before any row is written, and the return value is
	 * not read by the callers shown.
	 */
	private int get_xml_barsum(String xmlStr) {

		InputSource is = new InputSource();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		int order_i = 0;
		String t_tag = "items";
		String t_tag2 = "";
		try {

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(xmlStr));
			try {

				Document doc = db.parse(is);

				Element element;
				NodeList nodes = doc.getElementsByTagName(t_tag);

				Element t_reselement;
				NodeList res = doc.getElementsByTagName("result");
				t_reselement = (Element) res.item(0);
				String t_value_cd_barcode;
				t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_cd_barcode.equals("fail")) {
					return 0;
				}

				int len = nodes.getLength();
				for (int i = 0; i < len; i++) {
					element = (Element) nodes.item(i);

					t_tag2 = "cd_barcode";
					NodeList cd_barcode = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cdbarcode = (Element) cd_barcode.item(0);
					t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
					// Each items element fills the next slot, so the order of the response becomes
					// the order of the rows.
					data_barsum[order_i].cd_barcode = t_value_cd_barcode;

					t_tag2 = "sl_cont6";
					NodeList sl_cont6 = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element slcont6 = (Element) sl_cont6.item(0);
					String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
					data_barsum[order_i].sl_cont6 = t_value_sl_cont6;

					t_tag2 = "sl_cont1";
					NodeList sl_cont1 = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element slcont1 = (Element) sl_cont1.item(0);
					String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
					data_barsum[order_i].sl_cont1 = t_value_sl_cont1;

					t_tag2 = "cd_zan";
					NodeList cd_zan = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cdzan = (Element) cd_zan.item(0);
					String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
					data_barsum[order_i].cd_zan = t_value_cd_zan;

					t_tag2 = "cd_unitprice";
					NodeList cd_unitprice = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cdunitprice = (Element) cd_unitprice.item(0);
					String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
					data_barsum[order_i].cd_unitprice = t_value_cd_unitprice;

					t_tag2 = "cd_prodtype2";
					NodeList cd_prodtype3 = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cdprodtype3 = (Element) cd_prodtype3.item(0);
					String t_value_cd_prodtype3 = MenuActivity.getCharacterDataFromEmlement(cdprodtype3);
					data_barsum[order_i].cd_prodtype3 = t_value_cd_prodtype3;

					t_tag2 = "cd_name";
					NodeList cd_name = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cdname = (Element) cd_name.item(0);
					String t_value_cd_name = MenuActivity.getCharacterDataFromEmlement(cdname);
					data_barsum[order_i].cd_name = t_value_cd_name;

					t_tag2 = "cd_divi";
					NodeList cd_divi = element
							.getElementsByTagName(t_tag2); // parser XML to tag name
					Element cddivi = (Element) cd_divi.item(0);
					String t_value_cd_divi = MenuActivity.getCharacterDataFromEmlement(cddivi);
					data_barsum[order_i].cd_divi = t_value_cd_divi;

					order_i = order_i + 1;
				}
				return 1;

			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}
		return 1;
	}
	/**
	 * Shifts rows aRow+1 to 198 down by one and renumbers each as its index + 1 in 10 digits; for
	 * example, i = 3 gives "0000000004". Empty rows past the end move down too, so the end of the
	 * list moves up by one.
	 */
	private void record_delete(int aRow) {  //line delete  Loop
		int li_loop;

		li_loop = 198;
		for (int i = aRow; i < li_loop; i++) {
			myOrder[i].sl_cont1 = myOrder[i + 1].sl_cont1;
			myOrder[i].cd_barcode = myOrder[i + 1].cd_barcode;
			myOrder[i].prod_nm = myOrder[i + 1].prod_nm;
			myOrder[i].prod_divi = myOrder[i + 1].prod_divi;
			myOrder[i].cd_amnt3 = myOrder[i + 1].cd_amnt3;
			myOrder[i].cd_zan = myOrder[i + 1].cd_zan;


			String sl_slno = "0000000000" + String.valueOf(i + 1);

			myOrder[i].sl_slno = sl_slno.substring(sl_slno.length() - 10,
					sl_slno.length());
		}
	}

	/**
	 * Rebuilds the adapter over data, then replaces one entry with myOrder[row] only when row is
	 * within the adapter's count.
	 */
	private void update_list(int row,int amnt) {  //line change

		int count;
		SimpleAdapter adapter = new SimpleAdapter (this, data, R.layout.yjbarcodef2row,
				new String[] {"code", "nm", "divi", "order", "zan" },
				new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_divi, R.id.textView_order,R.id.textView_zan });
		ListView list = (ListView) findViewById(R.id.barcode);
		list.setAdapter(adapter);

		count = adapter.getCount();
		if ((row > -1) && (row < count)) {
			HashMap<String, String> map = new HashMap<>();
			map.put("code", myOrder[row].sl_cont1);   //품목코드
			map.put("nm", myOrder[row].prod_nm); //품명
			map.put("divi", myOrder[row].prod_divi);   //출하구분
			map.put("order", myOrder[row].cd_amnt3); // 가격
			map.put("zan", myOrder[row].cd_zan); // 잔량

			data.set(row, map);
			adapter.notifyDataSetChanged();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The orientation is fixed before super.onCreate so the screen is created in portrait from
		// the start.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ysbar07);

		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		gs_url = mPreference.getString("gs_url", null);
		gs_pass = mPreference.getString("ds_en_ckey", null);
		gs_ckey = mPreference.getString("gs_ckey", null);
		gw_user = mPreference.getString("gs_user", null);
		gs_database = mPreference.getString("gw_database", null);
		ds_en_userid = mPreference.getString("ds_en_userid", null);
		ds_en_pass = mPreference.getString("ds_en_pass", null);

		setTitle("한빛BARCODE 재고분리 프로그램(" + gw_user + ")");
		// Newlines are removed because both values are placed directly into request URLs.
		ds_en_userid = ds_en_userid.replace("\n", "");
		gs_pass = gs_pass.replace("\n", "");

		Date date = new Date();
		String ls_tsdtm;
		ls_tsdtm = mdateFormat.format(date);
		gs_date = ls_tsdtm;
		gs_tm = mtimeFormat.format(date);
		gs_tm = gs_tm.replace(" ", "");

		EditText edit_cbar;
		edit_cbar = (EditText) findViewById(R.id.cbar);
		ListView listView;
		listView = (ListView) findViewById(R.id.barcode);
		TextView tv_dept;
		tv_dept = (TextView) findViewById(R.id.dept);
		tv_dept.setFocusable(false);
		// TYPE_NULL keeps the soft keyboard from being used; text reaches the field as key events,
		// and Enter starts processing.
		edit_cbar.setInputType(InputType.TYPE_NULL);
		listView.setFocusable(false);

		listView.setOnItemClickListener(mItemClickListener);
		init_barsum();

		edit_cbar.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {


				// Only ACTION_DOWN is acted on, so one Enter press is handled once, not again on
				// key-up.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					init_barsum();
					action_key();
					return true;// 이벤트가 엔터로 발생하면 다음 단계로 진행하지 않는다.
				} else {
					return false;
				}

			}
		});

		Button b21;
		b21 = (Button) findViewById(R.id.button21);

		// Opens the code picker; its OK result sets gs_dept, which every later query and save
		// sends.
		b21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inf2_barcode = new Intent(ysbar07Activity.this, codef2Activity.class); // 애플리케이션 Context와 액티비티 클래스를 지정
				inf2_barcode.putExtra("cd_type","WH01");
				inf2_barcode.putExtra("cd_lname","%");
				startActivityForResult(inf2_barcode, REQUEST_ACT_B21);
			}
		});
		Button cb_innum;
		cb_innum = (Button) findViewById(R.id.cb_innum);

		// Opens the number pad; an OK result with IN_NUM splits that amount off row 0 through
		// do_divi.
		cb_innum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inf2_barcode = new Intent(ysbar07Activity.this, calcpadActivity.class); // 애플리케이션 Context와 액티비티 클래스를 지정

				startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
			}
		});

		Button doc_qry;
		doc_qry = (Button) findViewById(R.id.doc_qry);

		// When a barcode is loaded, the server's earlier split data for it is deleted first, and
		// then all rows are sent.
		doc_qry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myOrder[0].sl_cont1 != null){
					action_key_delete(myOrder[0].cd_barcode,gs_pcode);
				}
				action_barcode_divi();
			}
		});

		Button barundo;
		barundo = (Button) findViewById(R.id.barundo);

		// Puts the selected row's quantity back into row 0 and removes that row.
		barundo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				action_barcode_delete();
			}
		});
	}

	/**
	 * Data is read only on RESULT_OK, since a cancelled result may carry no intent. Any result
	 * other than the half-scan one clears gs_barcode, and any result other than the product-type
	 * one clears gs_prodtype2.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {
		super.onActivityResult(requestCode, resultcode, data);
		if (requestCode == REQUEST_ACT_B21) {

			if (resultcode == RESULT_OK) {
				gs_dept = data.getStringExtra("cd_code");
				gs_lname = data.getStringExtra("cd_lname");
				TextView tv_dept;
				tv_dept = (TextView) findViewById(R.id.dept);
				tv_dept.setText(gs_lname);
				tv_dept.setFocusable(false);

			}
		}
		if (requestCode == REQUEST_ACT_KEC) {

			if (resultcode == RESULT_OK) {
				gs_barcode = data.getStringExtra("Barcode");
				action_key_bar(gs_barcode);


			} else {
				gs_barcode = "";
			}
		} else {
			gs_barcode = "";
		}
		if (requestCode == REQUEST_ACT_PRODTYPE2) {

			if (resultcode == RESULT_OK) {
				gs_prodtype2 = data.getStringExtra("PRODUCT_TYPE");
			} else {
				gs_prodtype2 = null;
			}
		} else {
			gs_prodtype2 = null;
		}
		if (requestCode == REQUEST_ACT_NUM) {
			if (resultcode == RESULT_OK) {

				String ls_no = data.getStringExtra("IN_NUM");
				int li_num = dsappclass.pad_int(ls_no);
				// The typed text is converted with dsappclass.pad_int, then split off and shown.
				do_divi(li_num);
				viewlist();
				Toast.makeText(getApplicationContext(), "입력된 수는" + ls_no + " 입니다.", Toast.LENGTH_SHORT).show();

			}
		}
		if (requestCode == REQUEST_PROCESS) {

			if (resultcode == RESULT_OK) {
				String ls_ret = data.getStringExtra("PROCESS");
				if (ls_ret.equals("OK")) {
					Toast.makeText(this, "자료가 저장되었습니다.\n저장된 결과를 확인합니다.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// After a lot conversion is saved, action_key reads the unchanged scan field and processes
		// the same scan again.
		if ((requestCode == REQUEST_PROCESS1) && (resultcode == RESULT_OK)) {
			String ls_ret;
			ls_ret  = data.getStringExtra("PROCESS");
			if (ls_ret.equals("OK")){
					action_key();
			}
		}
	}

	/**
	 * Only records the tapped position and shows it; the delete button acts on it later.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long l_position) {
			ii_delete = position;
			String ls_row = String.valueOf(ii_delete);
			Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT)
					.show();

		}
	};

	/**
	 * Sends barcode, department and product code with at_type "0037" and ignores the response. It
	 * always returns 1 and also replaces data_barsum[0] with an empty row.
	 */
	public int action_key_delete(String aBarcode,String aPcode) {   //바코드 분할 자료 삭제

		data_barsum[0] = new c_barsum();
		String ls_sql_type = "0037";
		String Url = "anda/anda_xml.asp";
		String ls_Parm = aBarcode;
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
				+ "&arg_num_001=" + encodeParam(ls_Parm) + "&arg_num_002=" + encodeParam(gs_dept) + "&arg_num_003=" + encodeParam(aPcode);

		dsappclass ds;
		ds = new dsappclass();
		ds.web(l_url);

		return 1;

	}

	/**
	 * Takes la_num off the row 0 balance into the first empty row. For example, with a balance of
	 * "100", la_num 30 and row 1 empty, row 1 gets "30" and sequence "0000000002", and row 0
	 * becomes "70" with sequence "0000000001". An amount larger than the balance is refused.
	 */
	private void do_divi(int la_num) {   //line change [] = [0]
		if (myOrder[0].cd_zan == null) {
			return;
		}
		int i = myorder_getlastrow();
		int ii_tot = Integer.parseInt(myOrder[0].cd_zan);
		if (la_num > ii_tot) {
			Toast.makeText(getApplicationContext(), "분할 수량이 잔량보다 큽니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		myOrder[i].sl_cont1 = myOrder[0].sl_cont1;
		myOrder[i].cd_barcode = myOrder[0].cd_barcode;
		myOrder[i].prod_nm = myOrder[0].prod_nm;
		myOrder[i].prod_divi = myOrder[0].prod_divi;
		myOrder[i].cd_amnt3 = myOrder[0].cd_amnt3;
		myOrder[i].cd_zan = String.valueOf(la_num);
		myOrder[0].cd_zan = String.valueOf(ii_tot - la_num);

		myOrder[0].sl_slno = "0000000001";

		String sl_slno = "0000000000" + String.valueOf(i + 1);
		myOrder[i].sl_slno = sl_slno.substring(sl_slno.length() - 10,
				sl_slno.length());
	}

	/**
	 * Only indexes 0 to 199 are searched.
	 */
	private int myorder_getlastrow() {  // 첫 빈 행 번호, 없으면 900
		for (int i = 0; i < 200; i++) {
			if ((myOrder[i].sl_cont1 == null)) {
				return i;
			}

		}
		return 900;
	}


	/**
	 * Refuses when nothing is selected, when row 0 (the source barcode) is selected, or when the
	 * selected row is empty. For example, with row 0 at "70" and a selected row 2 at "30", row 0
	 * becomes "100" and the later rows move up. ii_delete is not reset.
	 */
	private void action_barcode_delete() {  //line delete
		int ii_tot;
		int la_num;
		if (ii_delete == 900) {
			Toast.makeText(getApplicationContext(),
					"삭데할 자료를 선택 후 삭제하세요.", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (ii_delete == 0) {
			Toast.makeText(getApplicationContext(),
					"원 바코드는 삭제 할 수 없습니다.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (myOrder[ii_delete].cd_zan == null) {
			Toast.makeText(getApplicationContext(),
					"삭데할 자료를 선택 후 삭제하세요.", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		ii_tot = Integer.parseInt(myOrder[0].cd_zan);
		la_num = Integer.parseInt(myOrder[ii_delete].cd_zan);
		myOrder[0].cd_zan = String.valueOf(ii_tot + la_num);

		record_delete(ii_delete);
		viewlist();

	}


	// '/'로 구분된 4개 항목이면 SAMSUNG 형식 바코드로 변환
	private String make_samsung_barcode(String arg_barcode) {

		// split("/") drops trailing empty parts, so "A/B/12/" yields three parts and stays
		// unchanged.
		String ls_sp[];
		ls_sp = arg_barcode.split("/");
		// ls_num is the same array as ls_sp, so the padding below also changes ls_sp[0] and
		// ls_sp[1].
		String[] ls_num = ls_sp;
		String ls_smcode;
		if (ls_sp.length == 4) {

			ls_num[0] = "          " + ls_sp[0];
			ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10);
			ls_num[1] = "                    " + ls_sp[1];
			ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20);
			ls_num[2] = "0000000" + ls_sp[2];
			ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8);
			ls_num[3] = ls_sp[3];
			// Part one is right-aligned in 10 characters, part two in 20, and part three is
			// zero-padded to 8 digits. For example, "A/B/12/C" becomes the prefix, 9 spaces, "A",
			// 19 spaces, "B", "00000012" and "C".
			ls_smcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];
		} else {

			ls_smcode = arg_barcode;


		}

		return ls_smcode;
	}

	/**
	 * Builds one entry per filled row, stopping at the first empty one, and renumbers sl_slno from
	 * "0000000001". cd_zan is always "0" and cd_newzan carries the row's quantity. The Column text
	 * lists the same keys in the same order as each entry.
	 */
	private String json_mk() {
		String loc_Ret = "";
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		int li_loop;
		li_loop = 200;
		for (int ii = 0; ii < li_loop; ii++) {

			JSONObject jsonObject = new JSONObject();
			try {
				if (myOrder[ii].sl_cont1 == null) {
					break;
				}
				jsonObject.put("cd_date", gs_date);
				jsonObject.put("cd_barcode", myOrder[ii].cd_barcode);
				String sl_slno = "0000000000" + String.valueOf(ii + 1);
				myOrder[ii].sl_slno = sl_slno.substring(sl_slno.length() - 10,
						sl_slno.length());
				jsonObject.put("cd_seq", myOrder[ii].sl_slno);
				jsonObject.put("sl_newbarcode", "");
				jsonObject.put("sl_cont6", gs_dept);
				jsonObject.put("sl_cont1", myOrder[ii].sl_cont1);

				jsonObject.put("cd_zan", "0");
				jsonObject.put("cd_newzan", myOrder[ii].cd_zan);

				jsonObject.put("cd_unitprice", myOrder[ii].cd_amnt3);
				jsonObject.put("sl_user", gw_user);
				jsonObject.put("sl_tm", gs_tm);
				jsonObject.put("sl_prt", "0");

				jsonObject.put("sl_date", "00000000");
				jsonObject.put("sl_seq", "0000000000");
				jsonObject.put("sl_stat", "1");

				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {

			json.put("QueryCD", "0030");
			json.put("Sabun", gw_user);
			json.put("Column", "cd_date, cd_barcode, cd_seq, sl_newbarcode, sl_cont6, sl_cont1, cd_zan, cd_newzan, cd_unitprice, sl_user, sl_tm, sl_prt, sl_date, sl_seq, sl_stat");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		loc_Ret = json.toString();

		return loc_Ret;
	}

	/**
	 * The URL and JSON are put in static fields of dsancappv12 rather than in intent extras; both
	 * are set before dswebActivity starts, and its OK result with PROCESS "OK" shows the saved
	 * message.
	 */
	private void action_barcode_divi() {

		gs_database = "yjelec";
		String Url = "anda/Anda_json_send.asp";
		String ls_Parm = "";
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
		String lXml = "";

		lXml = json_mk();

		dsancappv12.gs_Xml_Cul = l_url;
		dsancappv12.gs_Xml = lXml;

		Intent k = new Intent(ysbar07Activity.this, dswebActivity.class);
		startActivityForResult(k, REQUEST_PROCESS);

	}

	/**
	 * Uses the same static hand-off as a save, but with the one-row lot payload and
	 * REQUEST_PROCESS1, whose OK result reruns action_key; the returned "" is not used.
	 */
	private String fn_conv_lot(String arg_barcode_lot,String arg_barcode,String arg_su) {

		gs_database = "yjelec";
		String Url = "anda/Anda_json_send.asp";
		String ls_Parm = "";
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
				+ "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
		String ls_ret = null;

		ls_ret = json_mk_lot(arg_barcode_lot,arg_barcode,arg_su);

		dsancappv12.gs_Xml_Cul = l_url;
		dsancappv12.gs_Xml = ls_ret;

		Intent k = new Intent(ysbar07Activity.this, dswebActivity.class);
		startActivityForResult(k, REQUEST_PROCESS1);

		return "";
	}

	/**
	 * Builds a one-entry payload with eight positional arguments: lot key, date, three fixed
	 * values, department, the full barcode and the quantity.
	 */
	private String json_mk_lot(String arg_barcode_lot,String arg_barcode,String arg_su) {
		String loc_Ret = "";
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("arg_num_001", arg_barcode_lot);
			jsonObject.put("arg_num_002", gs_date);
			jsonObject.put("arg_num_003", "MV00000001");
			jsonObject.put("arg_num_004", "0000000001");
			jsonObject.put("arg_num_005", "000000");
			jsonObject.put("arg_num_006", gs_dept);
			jsonObject.put("arg_num_007", arg_barcode);
			jsonObject.put("arg_num_008", arg_su);
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("QueryCD", "Y012");
			json.put("Sabun", gw_user);
			json.put("Column", "arg_num_001, arg_num_002, arg_num_003, arg_num_004, arg_num_005, arg_num_006, arg_num_007, arg_num_008");
			json.put("Argment", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		loc_Ret = json.toString();

		return loc_Ret;
	}

	/**
	 * gs_barcode_lot is the lot key chosen in action_key_bar; gs_pcode is the product code from
	 * the last successful lookup and is sent when deleting old split data.
	 */
	public String gs_barcode_lot = null;
	public String gs_pcode = null;
}
