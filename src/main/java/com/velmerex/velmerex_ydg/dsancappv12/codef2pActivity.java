/*
 * Lets the user search item codes/names on a server and returns the single tapped row to the
 * caller. onCreate reads settings and the search type/name, binds a SimpleAdapter to data, fills
 * the slot array and runs a first search. action_key calls get_codelist, which sends the request
 * and has get_xml_codelist write each "items" entry into the preallocated data_ocodelist slots.
 * viewlist then copies those slots into data until the first slot with no code. init_var must
 * refill the slots with fresh objects before each parse, because parsing writes into existing slot
 * objects.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class codef2pActivity extends AppCompatActivity {
	
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;
	public String gs_runurl = null;
	private final static int CAMERA_CAPTURE = 0;
	
	/**
	 * Fixed slots for parsed results; init_var fills and viewlist reads only the first 5000.
	 */
	public o_codelist[] data_ocodelist  = new o_codelist[5100];
	public String gs_url = null;            // 호출 서버의 url
	public String gs_pass = null;           // 비밀번호
	public String gs_ckey = null;           // 카드키
	public String gw_user = null;			// 사용자ID
	public String gs_database = null;		// 넘어온 업체명(database)
	public String ds_en_userid = null;		// 암호화 사용자ID
	public String ds_en_pass = null;		// 암호화 비밀번호
	public String gs_sl_cont6 = null;
	public String gs_type = null;			// 검색구분
	public String gs_code = null;
	
	public String gs_lname = null;
	
	public SimpleAdapter sa;
	
	/**
	 * Rows for the SimpleAdapter, each map keyed "l_code" and "l_name" to match the adapter's from
	 * array.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codef2);
		
		setTitle("모바일 프로그램");
		
        // 저장된 조회 설정값 Get
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		
		// These are read without nvl, so a missing preference stays null.
		gs_url     = mPreference.getString("gs_url", null);
		gs_pass = mPreference.getString("ds_en_ckey", null);
		gs_ckey = mPreference.getString("gs_ckey", null);
		gw_user     = mPreference.getString("gs_user", null);
		gs_database = mPreference.getString("gw_database", null);
		ds_en_userid = mPreference.getString("ds_en_userid", null);
		ds_en_pass = mPreference.getString("ds_en_pass", null);
		
		// 문자열에 \n제거
		ds_en_userid = ds_en_userid.replace("\n","");
		gs_pass = gs_pass.replace("\n","");
		
		final TextView view1 = (TextView)  findViewById(R.id.ccode); 
		final EditText edit_cbar = (EditText)  findViewById(R.id.ccode);
		
		ListView listView = (ListView) findViewById(R.id.codelist);

		// 검색 타입
		final Intent intent = getIntent();
		gs_type = nvl((String)intent.getSerializableExtra("cd_type"));
		gs_lname = nvl((String)intent.getSerializableExtra("cd_lname"));
		
		// The adapter keeps a reference to data, so viewlist refills that same list in place.
		sa = new SimpleAdapter(this, data,
				R.layout.codef2,
				new String[] {"l_code","l_name"},
				new int[] {R.id.l_code, R.id.l_name}
				);
		
		listView.setAdapter(sa);
		listView.setFocusable(false);
		// Fills every slot before the first search, because viewlist dereferences each slot it
		// reads.
		init_var();

		// The first search sends cd_lname exactly as passed, while Enter wraps the typed text in
		// "%".
		action_key( gs_lname );
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					 ListView view1 = (ListView) parent;
					 // Code and name are taken from the tapped row's text views. Tapping any row
					 // returns RESULT_OK and closes the screen at once.
					 TextView l_whname = (TextView) view.findViewById(R.id.l_code );
					 TextView l_whlname = (TextView) view.findViewById(R.id.l_name  );
					 
					 gs_code = l_whname.getText().toString();
					 gs_lname = l_whlname.getText().toString();
					
					Intent intent = new Intent();
					 // 현재 설정값을 사용자에게 반환한다.
					intent.putExtra("cd_code", gs_code);
					intent.putExtra("cd_lname", gs_lname);
					setResult(RESULT_OK, intent);
					finish();
			}
		});
		
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					if(keyCode == KeyEvent.KEYCODE_ENTER) {
						final TextView t_ccode = (TextView) findViewById(R.id.ccode);
						String ls_get_text = t_ccode.getText().toString();
						
						// Wraps the text as a pattern, so "ab" is sent as "%ab%". An empty box
						// sends "%%", which still passes the empty check.
						action_key("%" + ls_get_text + "%" );
						
						return true;
					}
				}
				return false;
			}
		});

	}
	
	private boolean action_key( String arg ) {
		
		final TextView t_ccode = (TextView) findViewById(R.id.ccode);
		final EditText edit_cbar = (EditText)  findViewById(R.id.ccode);		
		
		// 검색구분이 %인 경우는 %를 Parameter로 전송
		String ls_lname = arg;
		if (arg.equals("%")) ls_lname = "%";
		if (ls_lname==null) return true;
		// An empty term leaves the previous list showing.
		if (ls_lname.equals("")) return true;
		
		get_codelist( gs_type, ls_lname );
		viewlist();
		
		return true;
	}
	
	// 품목 데이터 Get
	private void get_codelist(String la_type, String la_lname) {
		
		String Url = null;
		String l_url = null;
		// This screen always sends at_type "U000" with the type passed through as arg_num_001.
		// Only the search term is URI-encoded.
		String ls_sql_type =  "U000";
		
		String retr = "";
		
		Url = "anda/anda_xml.asp";
		
		// Parameter 구성
		l_url = this.gs_url + "/" + Url + "?utest1="+ this.ds_en_userid
		                              + "&utest3="+    this.gs_pass    + "&at_type="+ls_sql_type
		                              + "&arg_num_001=" + la_type
		                              + "&arg_num_002=" + Uri.encode(la_lname);

		dsappclass ds = new dsappclass();
		retr = ds.web(l_url);
		get_xml_codelist( retr );
		
    }
    
    // 리스트 보여주기
	private void viewlist() {

		HashMap<String, String> map;
		ListView lv;
		
		data.clear();          //--.초기화
		for (int i=0; i < 5000; i++) {
			
			if (data_ocodelist[i].cd_code == null) break; //널값이면 빠져나감
			
			map = new HashMap<String, String>();
			
			map.put("l_code", data_ocodelist[i].cd_code);
			map.put("l_name", data_ocodelist[i].cd_lname);
        
			data.add(map);
        
		}
        
		lv = (ListView) findViewById(R.id.codelist);
		// The list is refreshed by setting the adapter again rather than by notifyDataSetChanged.
		lv.setAdapter(sa);
	}

	/**
	 * Because init_var resets all slots first, a shorter result never shows rows left from a
	 * longer earlier one. order_i counts the slots written.
	 */
	private void get_xml_codelist(String xmlStr) {

		int i;
		InputSource t_is = new InputSource();
		
		int order_i = 0;
		
		// 이전 조회 결과 초기화
		init_var();
		
		try {
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			t_dbf.setExpandEntityReferences(false);
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			InputSource t_is1 = new InputSource();
			t_is1.setCharacterStream(new StringReader(xmlStr));
			
			try {

			Document t_doc = t_db. parse(t_is1);
			NodeList t_nodes = t_doc.getElementsByTagName("items");
			
			int t_len = t_nodes.getLength();
			for (i = 0; i < t_len; i++) {
			   Element t_element = (Element) t_nodes.item(i);

			   NodeList  cd_code = t_element.getElementsByTagName("cd_code");
			   Element cdcode = (Element) cd_code.item(0);
			   String t_value_cd_code = MenuActivity.getCharacterDataFromEmlement( cdcode );
               data_ocodelist[order_i].cd_code = t_value_cd_code;

			   NodeList  cd_lname = t_element.getElementsByTagName("cd_lname");
			   Element cdlname = (Element) cd_lname.item(0);
			   String t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement( cdlname );
			   data_ocodelist[order_i].cd_lname = t_value_cd_lname;
			   order_i++;
               
			   // Caps the result at 5000 rows.
			   if(order_i >= 5000){
				   break;
			   }
			}
			
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
    private void init_var() {		
		for (int im=0; im < 5000; im++) {
			data_ocodelist[im] = new o_codelist();
		}
	}
	
	
	
    // ===================================================================================================
    
    class o_codelist {
		/**
		 * A null cd_code marks an unused slot.
		 */
		String cd_code = null;
		String cd_lname = null;
	}
    
    private String nvl(String s) {
    	// Also trims surrounding whitespace.
    	if (s==null) return "";
	    return s.trim();
	}

}
