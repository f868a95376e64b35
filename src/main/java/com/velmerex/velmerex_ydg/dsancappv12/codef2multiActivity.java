/*
 * Shows item code/name pairs fetched from a server as XML, lets the user tick several of them, and
 * returns the ticked items to the caller. onCreate reads connection settings from shared
 * preferences and the search type from the launching intent. Each search then runs action_key,
 * which calls get_codelist to build the request URL and call dsappclass.web, and get_xml_codelist
 * refills v_rows from the reply. The adapter and the click handlers share v_rows (the current
 * result rows) and m_sel (ticked code mapped to name). Because m_sel is keyed by code and is never
 * cleared by a search, ticks survive later searches even when a code drops out of the list.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class codef2multiActivity extends AppCompatActivity {
	
	private SharedPreferences mPreference = null;
	
	public String gs_url = "";				// 호출 서버의 url
	public String gs_pass = "";             // 비밀번호
	public String gs_ckey = "";             // 카드키
	public String gw_user = "";				// 사용자ID
	public String gs_database = "";			// 넘어온 업체명(database)
	public String ds_en_userid = "";		// 암호화 사용자ID
	public String ds_en_pass = "";			// 암호화 비밀번호

	public String gs_type = "";				// 검색구분
	public String gs_lname = "";
	
	// array-list <String[2]>
	public ArrayList<String[]> v_rows = new ArrayList<String[]>();
	// 선택레코드
	public LinkedHashMap<String, String> m_sel = new LinkedHashMap<String, String>();
	
	private multiAdapter ma;
	
	// 최대 읽을 row수
	private final static int MAX_ROW = 4000;
	
	// 구분자(tab)
	public final static String SEP = "\t";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codef2multi);
		
		setTitle("품목 다중선택");
		
        // 저장된 조회 설정값 Get
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		
		// nvl turns a missing preference into an empty string and trims it, so the replace calls
		// and URL building below never see null.
		gs_url = nvl(mPreference.getString("gs_url", null));
		gs_pass = nvl(mPreference.getString("ds_en_ckey", null));
		gs_ckey = nvl(mPreference.getString("gs_ckey", null));
		gw_user = nvl(mPreference.getString("gs_user", null));
		gs_database = nvl(mPreference.getString("gw_database", null));
		ds_en_userid = nvl(mPreference.getString("ds_en_userid", null));
		ds_en_pass = nvl(mPreference.getString("ds_en_pass", null));
		
		// 문자열에 \n제거
		ds_en_userid = ds_en_userid.replace("\n","");
		// Both values go into the request query string without encoding, so embedded line breaks
		// are removed first.
		gs_pass      = gs_pass     .replace("\n","");
		
		final EditText edit_cbar = (EditText)  findViewById(R.id.ccode);
		
		ListView listView = (ListView) findViewById(R.id.codelist);

		// 검색 타입
		final Intent intent = getIntent();
		// A missing extra becomes an empty string through nvl.
		gs_type = nvl((String)intent.getSerializableExtra("cd_type"));
		gs_lname = nvl((String)intent.getSerializableExtra("cd_lname"));
		
		// The adapter reads v_rows and m_sel directly, so every change to either must be followed
		// by notifyDataSetChanged.
		ma = new multiAdapter();
		listView.setAdapter(ma);
		listView.setFocusable(false);
		
		// action_key uses its argument only to detect "%". Otherwise it searches with the text box
		// contents, so this start-up call forces a search only when cd_lname is "%".
		action_key( gs_lname );
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
		        // Ignores positions outside the current rows.
		        if (position < 0 || position >= v_rows.size()) return;
		        
		        String[] lr = v_rows.get(position);
		        // Toggles by code, so a code is held at most once, with the name from the row it
		        // was ticked on.
		        if (m_sel.containsKey(lr[0]))
		               m_sel.remove(lr[0]);
		        else   m_sel.put(lr[0], lr[1]);

		        ma.notifyDataSetChanged();
				show_cnt();
				
			}
		});
		
		edit_cbar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					// Enter on key-down runs a search from the box text and consumes the event.
					// Other keys and key-up events return false.
					if(keyCode == KeyEvent.KEYCODE_ENTER) {
						
						action_key( "" );
						return true;
					}
				}
				return false;
			}
		});

		Button b_find = (Button) findViewById(R.id.b_find);
		b_find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_key( "" );
			}
		});
		
		Button b_all = (Button) findViewById(R.id.b_all);
		b_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 현재 전체 선택되었는가
				boolean lb_allsel = (v_rows.size() > 0);
				for (int i=0; i<v_rows.size(); i++)
				   if (m_sel.containsKey(v_rows.get(i)[0]) == false) {
					   lb_allsel = false;
					   break;
				   }
				// 체크
		        for (int i=0; i<v_rows.size(); i++) {
		           String[] lr = v_rows.get(i);
		           if (lb_allsel)
		                 m_sel.remove(lr[0]);
		           else  m_sel.put(lr[0], lr[1]);
		        }
		        
		        ma.notifyDataSetChanged();
				show_cnt();
				
			}
		});
		
		Button b_ok = (Button) findViewById(R.id.b_ok);
		b_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action_ok();
			}
		});
		
		Button b_undo = (Button) findViewById(R.id.b_undo);
		b_undo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 취소 선택하고 끝냄
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		// Shows the initial selection count before any row is ticked.
		show_cnt();

	}
	
	/**
	 * With nothing ticked, shows a toast and keeps the screen open. Otherwise it builds the result
	 * intent and finishes.
	 */
	private void action_ok() {
		
		// m_sel.size
		if (m_sel.size() == 0) {
			
			Toast.makeText(this, "선택된 품목이 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		StringBuilder lb_code = new StringBuilder();
		StringBuilder lb_name = new StringBuilder();

		String ls_first_cd = "";
		String ls_first_nm = "";
		int li = 0;
	    
		// LinkedHashMap iterates in first-insertion order, and re-putting an existing key keeps
		// its place. So the earliest-ticked code still selected becomes the single
		// cd_code/cd_lname. Example: ticking A, B, C gives cd_codes "A\tB\tC", cd_cnt 3 and
		// cd_code "A".
		for (Map.Entry<String,String> e : m_sel.entrySet()) {
			
			if (li > 0) {
			   lb_code.append(SEP);
			   lb_name.append(SEP);
			} else {
			   ls_first_cd = nvl(e.getKey());
			   ls_first_nm = nvl(e.getValue());
			}
			lb_code.append(nvl(e.getKey()));
			lb_name.append(nvl(e.getValue()));
			li ++;
		}
		
		Intent intent = new Intent();
		
		intent.putExtra("cd_codes", lb_code.toString());   // 전체품목코드
		intent.putExtra("cd_lnames", lb_name.toString());  // 전체품목명
		intent.putExtra("cd_cnt", li);
		
		intent.putExtra("cd_code", ls_first_cd);           // 대표품목코드(1개)
		intent.putExtra("cd_lname", ls_first_nm);          // 대표품목명(1개)

		setResult(RESULT_OK, intent);
		finish();
		
	}
	
	private void show_cnt() {
		
		TextView t_cnt = (TextView) findViewById(R.id.t_cnt);
		// Skips the update when the layout has no count view.
		if (t_cnt != null)
			t_cnt.setText("선택 " + m_sel.size() + "건");
        
	}

	/**
	 * Always returns true. An empty search term returns before the request, leaving the previous
	 * rows and ticks on screen.
	 */
	private boolean action_key( String arg ) {

		// 입력된 lname 값
		final TextView t_ccode = (TextView) findViewById(R.id.ccode);
		String ls_lname = nvl(t_ccode.getText().toString());

		// 검색구분이 %인 경우는 %를 Parameter로 전송
		if (nvl(arg).equals("%")) ls_lname = "%";

		// 공백이면 리턴
		if (ls_lname.equals("")) return true;
		
		// 품목 데이터 Get
		get_codelist(gs_type, ls_lname);
		
        // 리스트 갱신
		ma.notifyDataSetChanged();
		show_cnt();
		
		return true;
	}

    /**
     * A type of "M985" or "0985" sends at_type "MJ10" with arg_num_001 "0985". Any other type
     * sends "0000" with the type unchanged. Only the search term is URI-encoded. The call waits
     * for ds.web's reply string and parses it at once.
     */
    private void get_codelist(String la_type, String la_lname) {
		String ls_sql_type =  "0000";
		String Url = "";
		String retr = "";

		if (nvl(la_type).equals("M985") || nvl(la_type).equals("0985")) {
			ls_sql_type = "MJ10";
			la_type = "0985";
		}
		
		Url = "anda/anda_xml.asp";
		
		// Parameter 구성
		String l_url = this.gs_url + "/" + Url + "?utest1="+ this.ds_en_userid
		                          + "&utest3="+    this.gs_pass    + "&at_type="+ls_sql_type
		                          + "&arg_num_001=" + la_type
		                          + "&arg_num_002=" + Uri.encode(la_lname);

		// 서버 접속
		dsappclass ds = new dsappclass();
		retr = ds.web(l_url);

		get_xml_codelist( retr );
    }
    
	/**
	 * v_rows is cleared first, so an empty reply or a parse error leaves an empty list. Each
	 * "items" element becomes one row from its cd_code and cd_lname children.
	 */
	private void get_xml_codelist(String xmlStr) {

		int i;
		
		// 1) 기존 데이타 버퍼 clear
		v_rows.clear();
		if (nvl(xmlStr).equals("")) return;

		try {
			
			// XML 구문분석기
			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			// Keeps the parser from expanding entity references in the reply.
			t_dbf.setExpandEntityReferences(false);
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			InputSource t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
			
			try {

				Document t_doc = t_db. parse(t_is);
				NodeList t_nodes = t_doc.getElementsByTagName("items");
				
				int t_len = t_nodes.getLength();
				for (i = 0; i < t_len; i++) {
					
					Element t_element = (Element) t_nodes.item(i);
					
					// 품목
					String ls_code = xv(t_element,"cd_code");
					// Entries without a code are skipped and do not count toward MAX_ROW.
					if (ls_code.equals("")) continue;
					String ls_name = xv(t_element,"cd_lname");
					
					v_rows.add(new String[] { ls_code, ls_name });

					// Stops once 4000 rows have been read; later items are dropped.
					if (v_rows.size() >= MAX_ROW) break;
					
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
		
	/**
	 * Recycles convertView when given one. The checkbox is reset from m_sel on every bind, so a
	 * reused row never keeps another row's tick.
	 */
	private class multiAdapter extends BaseAdapter {

        private LayoutInflater inf;
        
        multiAdapter() {
        	inf = LayoutInflater.from(codef2multiActivity.this);
        }
	
		@Override
		public int getCount() { return v_rows.size(); }

		@Override
		public Object getItem(int position) { return v_rows.get(position); }

		@Override
		public long getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null)
			     v = inf.inflate(R.layout.codef2multi, parent, false);

	        String[] lr = v_rows.get(position);

			CheckBox cb = (CheckBox) v.findViewById(R.id.l_chk);
			TextView tc = (TextView) v.findViewById(R.id.l_code);
			TextView tn = (TextView) v.findViewById(R.id.l_name);
	        
			tc.setText(lr[0]);
			tn.setText(lr[1]);

	        cb.setChecked(m_sel.containsKey(lr[0]));
	        
			return v;
		}
	
	}

	/**
	 * Reads the text of the first descendant element with the given tag. Any exception while
	 * reading becomes an empty string, and the result is trimmed through nvl.
	 */
	private String xv(Element el, String tag) {
		try {
			Element e = (Element) el.getElementsByTagName(tag).item(0);
			return nvl(MenuActivity.getCharacterDataFromEmlement(e));
		} catch (Exception e1) {
			return "";
		}
	}

	// 널값 처리
	private String nvl(String s) {
		// Also trims, so a value of only spaces becomes "".
		if (s == null) return "";
		return s.trim();
	}
	
	
}
