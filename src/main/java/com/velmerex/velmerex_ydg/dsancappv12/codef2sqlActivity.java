/*
 * Shows a searchable list of codes loaded from a server and returns the picked code to the caller.
 * onCreate loads login values from shared preferences, and the query kind (sql_code), type and
 * name from the intent, then tries a first search. Each search sends the text box content as the
 * name, parses the XML reply into the 1500-slot data_ocodelist array, and copies the filled
 * entries into data for the adapter. A row tap returns cd_code and cd_lname with RESULT_OK and
 * finishes the screen.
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

public class codef2sqlActivity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;
    /* 기본 환경설정파일 처리 위치 정의 */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String  gs_runurl  = null;
    /**
     * Every slot is filled by init_var, and the parser writes at most 1500 entries, so the array
     * and the parse cap must stay the same size.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];
    public String  gs_url     = null;  // xml server url
    public String  gs_pass    = null;
    public String  gs_ckey    = null;
    public String  gw_user    = null;  // 접속자 ID
    public String  gs_database= null;
    public String  ds_en_userid = null;
    public String  ds_en_pass   = null;
    public String  gs_sl_cont6 = null;
    public String  gs_sql_type,gs_type ,gs_code, gs_lname;
    /**
     * Backing list for the SimpleAdapter; viewlist clears and refills this same object rather than
     * replacing it.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 세로로 고정
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codef2);
        setTitle("모바일 프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url   = mPreference.getString("gs_url", null);
        gs_pass   = mPreference.getString("ds_en_ckey", null);
        gs_ckey   = mPreference.getString("gs_ckey", null);
        gw_user   = mPreference.getString("gs_user", null);
        gs_database= mPreference.getString("gw_database", null);
        ds_en_userid=mPreference.getString("ds_en_userid",null);
        ds_en_pass=mPreference.getString("ds_en_pass",null);
        // 줄바꿈 문자 제거
        ds_en_userid=ds_en_userid.replace("\n","");
        gs_pass=gs_pass.replace("\n","");
        TextView view1       = (TextView) findViewById(R.id.ccode);
        EditText edit_cbar = (EditText) findViewById(R.id.ccode);
        ListView listView  = (ListView) findViewById(R.id.codelist);
        Intent intent = getIntent();
        /* 기본 변수 초기화 */
        gs_sql_type = nvl((String)intent.getSerializableExtra("sql_code"));
        gs_type  = nvl((String)intent.getSerializableExtra("cd_type"));
        gs_lname  = nvl((String)intent.getSerializableExtra("cd_lname"));
        // 인자: Context, 데이터 목록, 행 레이아웃 id, 데이터 키 목록, 행 내 컴포넌트 id 목록
        listView.setAdapter(sa = new SimpleAdapter(this, data, R.layout.codef2,
                new String[]{"l_code", "l_name"}, new int[]{R.id.l_code, R.id.l_name}));
        //리스트 포커스 해제
        listView.setFocusable(false);
        init_var();
        // The first search runs with % when cd_lname is exactly %; otherwise action_key uses the
        // text box, and an empty box means no request.
        action_key(gs_lname);  // 기본 자료 가저오기
        //리스트 아이템 클릭시 리스너
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                        ListView listView = (ListView)parent;
                        TextView tcode = (TextView)view.findViewById(R.id.l_code);
                        TextView tname = (TextView)view.findViewById(R.id.l_name);
                        gs_code = tcode.getText().toString();
                        gs_lname = tname.getText().toString();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("cd_code",gs_code);
                        resultIntent.putExtra("cd_lname",gs_lname);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
        });
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 엔터키가 눌렸을 때
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter searches for the box text as typed, with no % added, and returning
                    // true consumes the key.
                    action_key("");
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * The search name comes from the text box, not from arg, unless arg is %, which forces a
     * search for %. Example: with ab in the box, action_key("") queries ab; with an empty box, no
     * request is made and the old rows remain.
     */
    private boolean action_key(String arg) {
        String ls_lname = null;
        TextView t_ccode = (TextView) findViewById(R.id.ccode);
        EditText edit_cbar = (EditText)findViewById(R.id.ccode);
        ls_lname = t_ccode.getText().toString();
        if (arg.equals("%")) {ls_lname = "%";}
        if (ls_lname ==  null) {return true;};
        if (ls_lname.equals("")) {return true;}
        get_codelist(gs_type,ls_lname);
        //조회 결과를 화면에 출력
        viewlist();
        return true;
    }
    private void get_codelist(String la_type,String la_lname) {
        String ls_sql_type = gs_sql_type;
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type+
                "&arg_num_001="+ la_type+
                "&arg_num_002="+ Uri.encode(la_lname);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }
    /**
     * Adds rows until the first null slot or null code. With two parsed items, slots 0 and 1 show
     * and slot 2 ends the loop. Setting the same adapter again redraws the list.
     */
    private void viewlist() {
        data.clear();
        for (int i = 0; i < data_ocodelist.length && data_ocodelist[i] != null && data_ocodelist[i].cd_code != null; i++){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("l_code", data_ocodelist[i].cd_code);
            map.put("l_name", data_ocodelist[i].cd_lname);
            data.add(map);
        }  final ListView lv = (ListView)findViewById(R.id.codelist);
        lv.setAdapter(sa);
    }
    private void get_xml_codelist(String xmlStr) {
        InputSource is;
        int order_i = 0;
        // 이전 조회 결과 초기화
        init_var();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory
                    .newInstance();
            try {
                // A reply with a DOCTYPE then fails to parse; parse and read errors are only
                // printed, leaving the just-cleared array, so no rows show.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 지원하지 않는 파서에서는 기본 설정 사용
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(is);
                // Each items element is one row; the first cd_code and cd_lname descendants give
                // its code and name.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int  t_len   = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList cd_code = t_element
                            .getElementsByTagName("cd_code");
                    Element cdcode = (Element) cd_code.item(0);
                    String t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                    data_ocodelist[order_i].cd_code=t_value_cd_code;
                    NodeList cd_lname = t_element
                            .getElementsByTagName("cd_lname");
                    Element cdlname = (Element) cd_lname.item(0);
                    String t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
                    data_ocodelist[order_i].cd_lname=t_value_cd_lname;
                    order_i++;
                    // After the 1500th entry the loop returns, dropping later items, since there
                    // are no more slots.
                    if (order_i >= 1500){
                        return;
                    }/* Maximum Count **/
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
        // Fresh entries hold null fields, which viewlist treats as the end of the results.
        for (int im=0;im<1500;im++){
            data_ocodelist[im] = new o_codelist();
        }
    }
    class o_codelist
    {
        String cd_code = null;
        String cd_lname = null;
    }
    /**
     * Null becomes "" and any other string is trimmed, so " A1 " becomes "A1".
     */
    private String nvl(String s) {
        if (s == null) {
            s = "";
        } else {
            s = s.trim();
        }
        return s;
    }
}
