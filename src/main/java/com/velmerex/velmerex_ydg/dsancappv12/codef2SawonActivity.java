/*
 * Shows a searchable code list with checkable rows and returns the checked codes and names to the
 * calling activity as comma lists. Codes passed in the cd_code extra become gs_code_arr, the set
 * of codes to show as checked. Each search in action_key clears the row pool, fetches XML with one
 * of two query types chosen by the cbx_dept box, parses it into data_ocodelist, marks rows whose
 * code is in gs_code_arr, and builds a new ListViewAdapter. Before a new search and on the choice
 * button, get_chk_sawon reads the checked rows back from the adapter into gs_code_arr, so checks
 * carry over between searches.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.Adapter.ListViewAdapter;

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

public class codef2SawonActivity extends AppCompatActivity {
	private static final int CAMERA_CAPTURE = 0;
	public SimpleAdapter sa;
	private ListViewAdapter adapter;
	private ListView listview;

	private SharedPreferences.Editor   mEditPreference    = null;
	private SharedPreferences 	        mPreference       = null;

	public String gs_runurl = null;

	/**
	 * One result row; cd_choice holds "1" or "0" and chk_choice the same flag as a boolean, both
	 * set by set_chk_sawon and read by viewlist to pre-check the row.
	 */
	class o_codelist { String  cd_code    = null;
                          String  cd_lname = null;
                          String  cd_choice = null;
                          boolean chk_choice = false;
               };

    /**
     * Fixed pool of 1500 rows; init_var allocates every slot and a null cd_code marks the end of
     * the parsed rows.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];

	// 로컬 preference 변수 초기화
	public String gs_url         = null;
	public String gs_pass        = null;
	public String gs_ckey        = null;
	public String gw_user		= null;
	public String gs_database	= null;
	public String ds_en_userid	= null;
	public String ds_en_pass	= null;

	public String gs_sl_cont6     = null;
	public String gs_type = null;
	public String gs_code = null;
	public String gs_lname = null;
	/**
	 * Codes to show as checked; set_chk_sawon stops at its first null entry, and onCreate and
	 * get_chk_sawon replace it with a split array.
	 */
	public String[] gs_code_arr = new String[100];
	public String[] gs_name_arr = new String[100];

	// Hashmap Array List 선언
	public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codef2sawon);
		setTitle("모바일 프로그램");

		mEditPreference       = (mPreference=this.getSharedPreferences("velmerex", Activity.MODE_PRIVATE)).edit();

		gs_url      = mPreference.getString("gs_url",null);
		gs_pass     = mPreference.getString("ds_en_ckey",null);
		gs_ckey     = mPreference.getString("gs_ckey",null);
		gw_user     = mPreference.getString("gs_user",null);
		gs_database = mPreference.getString("gw_database",null);
		ds_en_userid = mPreference.getString("ds_en_userid",null);
		ds_en_pass = mPreference.getString("ds_en_pass",null);

		// Newlines are removed because both values are concatenated straight into the query URL;
		// both keys must be stored, since replace is called on the values.
		ds_en_userid = ds_en_userid.replace("\n","");
		gs_pass      = gs_pass.replace("\n","");

		final TextView view1 = (TextView)findViewById(R.id.ccode);
		final EditText edit_cbar = (EditText)findViewById(R.id.ccode);
		final ListView listView = (ListView)findViewById(R.id.codelist);

		// 전 페이지에서 넘어온 Intent를 가져온다.
		Intent intent = getIntent();
		gs_type = this.nvl((String) intent.getSerializableExtra("cd_code"));
		gs_lname = this.nvl((String) intent.getSerializableExtra("cd_name"));
		// The preselected codes arrive in the cd_code extra and are held in gs_type. Example:
		// "A1,B2" becomes "A1,B2," and splits into [A1, B2].
		gs_type = gs_type + ",";
		gs_code_arr = codeToStr(gs_type);

		// The first search sends "%" regardless of the field text, and its viewlist call creates
		// the adapter that get_chk_sawon and get_chk_sawon_name read later.
		this.init_var();
		this.action_key("%");

		// Listview에서 item 클릭 이벤트 처리
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
   		{
   			@Override
   			public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
   	 		{
   	 			ListView listView = (ListView) parent;

   	            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
   	            {
	            	@Override
	            	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
	            	{
					}
				});
   	  		}
 		});


		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER: {

							// Saving the current checks into gs_code_arr before the refetch lets
							// set_chk_sawon re-check them in the new results; only checked codes
							// among the rows now in the adapter are kept. An empty field is
							// searched as "%".
							get_chk_sawon();
							TextView tname = (TextView)findViewById(R.id.ccode);
							String ls_name  = tname.getText().toString();

							action_key(ls_name);
							return true;
						}
					}
				}
				return false;
			}
		});

		Button b_choice = (Button)findViewById(R.id.b_choice);
		b_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Codes and names are two comma lists built by walking the adapter in the same row
				// order.
				String ls_code  = get_chk_sawon();
				String ls_name  = get_chk_sawon_name();

				// 호출한 Activity로 선택 결과 반환
				Intent intent = new Intent();
				intent.putExtra("cd_code",ls_code);
				intent.putExtra("cd_lname",ls_name);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		CheckBox cbx_dept = (CheckBox)findViewById(R.id.cbx_dept);
		cbx_dept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling the box reruns the search with the other query type, saving the checks
				// first.
				get_chk_sawon();
				TextView tname = (TextView)findViewById(R.id.ccode);
				String ls_name  = tname.getText().toString();

				action_key(ls_name);
			}
		});
	}

	private boolean action_key(String arg)
	{
		TextView t_ccode = (TextView)findViewById(R.id.ccode);
		EditText edit_cbar = (EditText)findViewById(R.id.ccode);
		String ls_lname  = t_ccode.getText().toString();

		// Unlike the single-pick screen, an empty field is searched as "%" here instead of being
		// skipped.
		if(arg.equals("%")) {
			ls_lname = "%";
		}

		if (ls_lname == null) return true;
		if (ls_lname.equals("")) {
			ls_lname = "%";
		};

		// The pool is cleared here because get_xml_codelist in this class does not reset it
		// itself.
		init_var();

		CheckBox chk_dept = (CheckBox)findViewById(R.id.cbx_dept);
		// Unchecked: at_type=0000; checked: at_type=DS03 plus arg_num_003 set to gw_user. Both
		// pass type 0001 and the encoded search text.
		if( !chk_dept.isChecked() ){
			get_codelist("0001",ls_lname);
		} else {
			get_codelist_dept("0001",ls_lname);
		}

		// Must run after parsing, as it matches gs_code_arr against the freshly filled rows, and
		// before viewlist, which reads chk_choice.
		set_chk_sawon();
		this.viewlist();

		return true;
	}

	// 코드 config 읽어오기
	private void get_codelist(String la_type,String la_lname) {
		String ls_sql_type = "0000";

		String Url = "anda/anda_xml.asp";
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + Uri.encode(la_lname);

		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);

		get_xml_codelist(retr);
	}

	// 코드 config 읽어오기 (부서 기준)
	private void get_codelist_dept(String la_type,String la_lname) {
		String ls_sql_type = "DS03";

		String Url = "anda/anda_xml.asp";
		// Only the search text is URL-encoded; gw_user is appended as read from the gs_user key.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + Uri.encode(la_lname) + "&arg_num_003=" + gw_user;

		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);

		get_xml_codelist(retr);
	}

	// Listview 출력
	private void viewlist() {
		int i;
		// A new adapter is built on each search, so the user's checks live only in it until
		// get_chk_sawon copies them out.
		adapter = new ListViewAdapter();
		listview = (ListView)findViewById(R.id.codelist);

		// Rows are added in pool order up to the first empty slot, pre-checked where set_chk_sawon
		// set chk_choice.
		for(i = 0; data_ocodelist[i].cd_code != null; i++){
			// Adapter에 항목 추가
			if(data_ocodelist[i].chk_choice) {
				adapter.addVO(data_ocodelist[i].cd_code, data_ocodelist[i].cd_lname, true);
			} else {
				adapter.addVO(data_ocodelist[i].cd_code, data_ocodelist[i].cd_lname, false);
			}
		}

		listview.setAdapter(adapter);
	}


	private void get_xml_codelist(String xmlStr) {
  		InputSource t_is;
  		Document t_doc;

	    DocumentBuilderFactory t_dbf;
	    DocumentBuilder t_db;

	    NodeList t_nodes;
	    int t_len;

	    String t_value_cd_code;
	    String t_value_cd_lname;
	    int order_i = 0;


	    try {
			t_dbf = DocumentBuilderFactory.newInstance();
			// DOCTYPE 선언(외부 엔티티) 차단, 지원하지 않는 파서는 기본 설정 사용
			try {
				t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			t_db = t_dbf.newDocumentBuilder();

			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				t_doc = t_db.parse(t_is);

				// xml document 내부의 items 들을 리스트로 가져온다.
				t_nodes = t_doc.getElementsByTagName("items");
				t_len = t_nodes.getLength();

				// 가져온 items 들을 루프를 돌면서 각각의 data 값들을 가져온다.
				for( int i = 0 ; i < t_len; i++){
				// Each items element yields one row from its first cd_code and cd_lname children,
				// in document order; parse or read failures are only printed and leave the cleared
				// pool empty.
				Element t_element = (Element)t_nodes.item(i);

				NodeList cd_code = t_element.getElementsByTagName("cd_code");
				Element cdcode = (Element)cd_code.item(0);
				t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
				data_ocodelist[order_i].cd_code = t_value_cd_code;

				NodeList cd_lname = t_element.getElementsByTagName("cd_lname");
				Element cdlname = (Element)cd_lname.item(0);
				t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
				data_ocodelist[order_i].cd_lname = t_value_cd_lname;

				// Each new row starts unchosen; set_chk_sawon sets the final flags afterwards.
				data_ocodelist[order_i].cd_choice = "0";
				order_i++;
				if ( order_i > 1500 ) return;
				}
			}
			catch (SAXException e) {
				e.printStackTrace();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	private void init_var(){
		for(int im = 0 ; im < 1500; im++)
		{
			data_ocodelist[im] = new o_codelist();
		}
	}

 	/**
 	 * Clears every flag first, then for each code in gs_code_arr flags every row with an equal
 	 * cd_code. Example: gs_code_arr [A1] gives the A1 row cd_choice "1" and chk_choice true, while
 	 * all others stay "0" and false.
 	 */
 	private void set_chk_sawon(){
		 for(int im = 0 ; im < 1500; im++)
		 {
		    data_ocodelist[im].cd_choice = "0";
			 data_ocodelist[im].chk_choice = false;
 		 }

		for (int i = 0; i < gs_code_arr.length; i++) {
			if( gs_code_arr[i] == null ) return;

 			for(int im = 0 ; im < 1500; im++)
			{
 		 		if (gs_code_arr[i].equals(data_ocodelist[im].cd_code)) {
		   			data_ocodelist[im].cd_choice = "1";
					data_ocodelist[im].chk_choice = true;
		 		}
		 	}
 		}
	}

	private String get_chk_sawon(){

 		int li_cunt = adapter.getCount();
		String ls_rcode  = "";
		int i;

		ListView lv = (ListView)findViewById(R.id.codelist);

		lv.setAdapter(adapter);
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// An empty string from get_code_true is skipped; other codes are joined with a comma after
		// each. Example: A1 and B2 give "A1,B2,", gs_code_arr becomes [A1, B2] and the method
		// returns "A1,B2".
		for(i=0; i< li_cunt; i++) {
			String ls_code  = adapter.get_code_true(i,true);
			if( ls_code.equals("") ) {
			} else {
				ls_rcode = ls_rcode + ls_code + ",";
			}
		}
		gs_code_arr = codeToStr(ls_rcode);

		// With nothing collected the result is ""; otherwise the final comma is cut off.
		if (ls_rcode.length() > 1){
			ls_rcode = ls_rcode.substring(0,ls_rcode.length()-1);
		} else {
			ls_rcode = "";
		}

		return  ls_rcode;
	}

	private String get_chk_sawon_name(){

		int li_cunt = adapter.getCount();
		String ls_rname  = "";
		int i;

		ListView lv = (ListView)findViewById(R.id.codelist);
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		for(i=0; i< li_cunt; i++) {
			String ls_name  = adapter.get_name_true(i,true);
 			if( ls_name.equals("") ) {
			} else {
				ls_rname = ls_rname + ls_name + ",";
			}
		}
		// This also replaces gs_code_arr, here with the names rather than the codes.
		gs_code_arr = codeToStr(ls_rname);

		if (ls_rname.length() > 1){
			ls_rname = ls_rname.substring(0,ls_rname.length()-1);
		} else {
			ls_rname = "";
		}

		return  ls_rname;
	}

	public String[] codeToStr(String la_code) {
        // split drops trailing empty strings, so a list ending in a comma gives no empty last
        // element.
        String[] ls_rtn = la_code.split(",");
        return ls_rtn;
    }

	 private String nvl(String s)
	 {
		 // Null becomes the empty string; other values lose surrounding whitespace.
		 if( s == null ) {
		    return "";
		 } else {
		    return s.trim();
		}
	 }
}
