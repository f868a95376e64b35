/*
 * Shows a searchable code list and hands the row the user taps back to the calling activity.
 * onCreate reads the server URL and credentials from the "velmerex" shared preferences and the
 * code type from the intent, then action_key runs a search. In a search, get_codelist builds a
 * query URL, passes the string that dsappclass.web returns for it to get_xml_codelist, which fills
 * the shared data_ocodelist pool, and viewlist copies that pool into the data list behind the
 * SimpleAdapter. Pressing Enter in the ccode field repeats the search with its current text, and
 * tapping a row finishes with RESULT_OK and the row's code and name as extras.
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

public class codef2Activity extends AppCompatActivity {
	private static final int CAMERA_CAPTURE = 0;
	public SimpleAdapter sa;

	private SharedPreferences.Editor   mEditPreference    = null;
	private SharedPreferences 	        mPreference       = null;

	public String gs_runurl = null;

	/**
	 * One result row; both fields stay null until the parser fills them, so a null cd_code marks
	 * the first unused slot.
	 */
	class o_codelist { String  cd_code      = null;
           		  String  cd_lname         = null;
               };

    /**
     * Fixed pool of result rows shared by the parser and viewlist; init_var allocates slots 0 to
     * 4999 and the parser stores at most 4001 rows.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];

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

	// Hashmap Array List 선언
	public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codef2);
		setTitle("모바일 프로그램");

		// The editor and the preferences object both come from the same private "velmerex" file;
		// only reads are done here.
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

		// ccode is looked up twice, once as TextView and once as EditText; both name the same
		// search field.
		final TextView view1 = (TextView)findViewById(R.id.ccode);
		final EditText edit_cbar = (EditText)findViewById(R.id.ccode);
		final ListView listView = (ListView)findViewById(R.id.codelist);

		// 전 페이지에서 넘어온 Intent를 가져온다.
		Intent intent = getIntent();
		// nvl turns a missing extra into "" and trims the rest, so gs_type is never null when
		// get_codelist compares it.
		gs_type = this.nvl((String) intent.getSerializableExtra("cd_type"));
		gs_lname = this.nvl((String) intent.getSerializableExtra("cd_lname"));

		// 1, Adapter 생성
		sa = new SimpleAdapter(this, data, R.layout.codef2,
				new String[] {"l_code","l_name"
				},
				new int[] {R.id.l_code,R.id.l_name
				});

		// The adapter reads from data, so later searches only refill data and reattach sa.
		listView.setAdapter(sa);
		listView.setFocusable(false);

		// The caller's cd_lname only matters when it is "%", which then becomes the search text;
		// otherwise the first search uses whatever text the ccode field already holds, and an
		// empty field skips it.
		this.init_var();
		this.action_key(gs_lname);

		// Listview에서 item 클릭 이벤트 처리
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
   		{
	            	@Override
	            	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
	            	{
	            		ListView listView = (ListView)parent;

						TextView tcode = (TextView) view.findViewById(R.id.l_code);
						TextView tname = (TextView) view.findViewById(R.id.l_name);
						// Code and name are read back from the tapped row's own views rather than
						// from data.
						gs_code =  tcode.getText().toString();
	            		gs_lname = tname.getText().toString();

						// 호출한 Activity로 선택 결과 반환
						Intent intent = new Intent();
						intent.putExtra("cd_code",gs_code);
						intent.putExtra("cd_lname",gs_lname);
						// The caller receives cd_code and cd_lname with RESULT_OK; finish returns
						// control to it.
						setResult(RESULT_OK, intent);
						finish();
	            	}
 		});


		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down half of Enter triggers the search, so one press searches once;
				// returning true consumes it, while other keys fall through to the field.
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER: {
							action_key("");
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	private boolean action_key(String arg)
	{
		TextView t_ccode = (TextView)findViewById(R.id.ccode);
		EditText edit_cbar = (EditText)findViewById(R.id.ccode);
		String ls_lname  = t_ccode.getText().toString();

		// Any arg other than "%" leaves the field text as the search text.
		if(arg.equals("%")) {
			ls_lname = "%";
		}

		if (ls_lname == null) return true;
		// With empty search text nothing is queried and the list keeps the previous results.
		if (ls_lname.equals(""))   return true;

		this.get_codelist(gs_type,ls_lname);
		this.viewlist();

		return true;

	}

	// 코드 config 읽어오기
	private void get_codelist(String la_type,String la_lname) {

		// M985는 MJ10 조회 타입으로 0985 코드를 가져온다.
		String ls_sql_type = "0000";

		// Example: type M985 sends at_type=MJ10 and arg_num_001=0985; any other type sends
		// at_type=0000 with the type unchanged.
		if (la_type.equals("M985")) {
			ls_sql_type = "MJ10";
			la_type = "0985";
		}
		else {
			ls_sql_type = "0000";
		}

		String Url = "anda/anda_xml.asp";
		// Only the search text is URL-encoded; user id, key and type are appended as they are.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + Uri.encode(la_lname);

		dsappclass ds = new dsappclass();
		String retr = ds.web(l_url);

		// The response is parsed straight into data_ocodelist, replacing the previous results.
		get_xml_codelist(retr);

	}

	// Listview 출력
	private void viewlist() {
		// The loop stops at the first slot whose cd_code is null, the first slot the parser did
		// not fill.
		data.clear();

		for(int i = 0 ; data_ocodelist[i].cd_code != null; i++){
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("l_code" , data_ocodelist[i].cd_code);
			map.put("l_name" , data_ocodelist[i].cd_lname);

			data.add(map);
		}

		ListView lv = (ListView)findViewById(R.id.codelist);
		// Setting the same adapter again makes the list redraw from the refilled data.
		lv.setAdapter(sa);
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

	    // Every slot gets a fresh empty row first, so a shorter or failed response leaves no rows
	    // from the last search behind.
	    init_var();  // 이전 조회 결과 초기화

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
	      // A parse or read failure is only printed; the pool stays empty and the list shows no
	      // rows.
	      t_doc = t_db.parse(t_is);

	      // xml document 내부의 items 들을 리스트로 가져온다.
	      t_nodes = t_doc.getElementsByTagName("items");
	      t_len = t_nodes.getLength();

	      // 가져온 items 들을 루프를 돌면서 각각의 data 값들을 가져온다.
	      for( int i = 0 ; i < t_len; i++){
	       // Each items element yields one row from its first cd_code and cd_lname children,
	       // stored in document order.
	       Element t_element = (Element)t_nodes.item(i);

	       NodeList cd_code = t_element.getElementsByTagName("cd_code");
	       Element cdcode = (Element)cd_code.item(0);
	       t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
	       data_ocodelist[order_i].cd_code = t_value_cd_code;

	       NodeList cd_lname = t_element.getElementsByTagName("cd_lname");
	       Element cdlname = (Element)cd_lname.item(0);
	       t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
	       data_ocodelist[order_i].cd_lname = t_value_cd_lname;
	       order_i++;
		// Parsing stops once order_i passes 4000, i.e. after index 4000 is written and 4001 rows
		// are stored.
		if ( order_i > 4000 ) return;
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
		   // Allocating fresh row objects for slots 0 to 4999 also clears every earlier result.
		   for(int im = 0 ; im < 5000; im++)
		   {
			   data_ocodelist[im] = new o_codelist();
		   }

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
