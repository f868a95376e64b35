/*
 * Searches a web server by name with request type "UC05" and returns the code, name, damdang and
 * phone of the tapped row to the caller. onCreate loads the server address and credentials from
 * the "velmerex" preferences, binds the list to the data field, and searches with the cd_lname
 * extra. A search runs action_key, get_codelist, get_xml_codelist and viewlist in turn, filling
 * and showing up to 151 rows. Fields are read from each items element with
 * dsappclass.get_xml_data, the "account" tag supplies the custcode column, and the sang column is
 * always left blank.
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

public class codef2utcustActivity extends AppCompatActivity{

    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = "";

    /**
     * One parsed row; a null cd_code marks the end of the filled rows for viewlist.
     */
    class o_codelist {
        String cd_code=null ;
        String cd_lname=null ;
        String cd_tel=null ;
        String cd_addr=null ;
        String cd_damdang=null ;
        String cd_custcode=null ;
        String cp_sang=null ;
    }

    /**
     * At most 151 of these 401 slots are filled per search, so an entry with a null cd_code always
     * follows the last filled one.
     */
    public o_codelist[] data_ocodelist = new o_codelist[401] ;

    public String gs_url = "";
    public String gs_pass = "" ;
    public String gs_ckey = "" ;
    public String gw_user = null ;
    public String gs_database = "" ;
    public String ds_en_userid = null ;
    public String ds_en_pass = null ;
    public String gs_sl_cont6 = "" ;

    public String gs_type = "" ;
    public String gs_code = "" ;
    public String gs_lname = "" ;
    public String gs_custcode = "" ;
    public String gs_tel = "" ;
    public String gs_damdang = "" ;
    public String gs_sang = "" ;
    public String gs_addr = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_codef2);


        this.setTitle("모바일  프로그램" ) ;

        // 환경변수 설정 - 데이타를 저장하고, 불러와서 설정을 구성할 수 있게 해줌.
        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE) ;
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null) ;
        // The password sent as utest3 comes from the "ds_en_ckey" key; a missing ds_en_userid or
        // ds_en_ckey makes the replace calls below throw.
        gs_pass = mPreference.getString("ds_en_ckey", null) ;
        gs_ckey = mPreference.getString("gs_ckey", null) ;
        gw_user = mPreference.getString("gs_user", null) ;
        gs_database = mPreference.getString("gw_database", null) ;
        ds_en_userid = mPreference.getString("ds_en_userid", null) ;
        ds_en_pass   = mPreference.getString("ds_en_pass", null) ;
        // Newlines are removed because these values are pasted into the request URL unchanged.
        ds_en_userid =	ds_en_userid.replace("\n", "");

        gs_pass		 =	gs_pass.replace("\n", "");

        TextView t_ccode = (TextView) findViewById(R.id.ccode);
        // The same ccode view serves as the search box and as the text source action_key reads.
        EditText edit_cbar  = (EditText) findViewById(R.id.ccode);
        ListView listview = (ListView) findViewById(R.id.codelist);

        Intent intent_2 = getIntent();
        // A missing extra becomes "" and any other value is trimmed by nvl.
        gs_type = nvl((String)intent_2.getSerializableExtra("cd_type")) ;
        gs_lname = nvl((String)intent_2.getSerializableExtra("cd_lname")) ;

        // The adapter holds the data list itself, so viewlist only refills data and sets the
        // adapter again.
        listview.setAdapter(sa=new SimpleAdapter(this, data,
                R.layout.codef2ucal00,
                new String[] { "l_code", "l_name",
                        "l_tel", "l_addr",
                        "l_damdang", "l_custcode",
                        "l_sang"},
                new int[] { R.id.l_code, R.id.l_name,
                        R.id.l_tel, R.id.l_addr,
                        R.id.l_damdang, R.id.l_custcode,
                        R.id.l_sangho}));
        listview.setFocusable(false);

        // Creates the array entries before the first search reads or writes them.
        init_var() ;

        // If the cd_lname extra is empty, action_key falls back to whatever the search box holds
        // and does nothing when that is empty too.
        action_key(gs_lname) ;

        //클릭 시 실행될 리스너 등록
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The result carries the row's l_code text under "cd_custcode" and its l_name
                    // text under "cp_sang", plus damdang and phone; the other captured values are
                    // not returned.
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            final int position, final long id) {

                        // Get the data associated with the selected element
                        gs_code = ((TextView) view.findViewById(R.id.l_code)).getText().toString();
                        gs_lname = ((TextView) view.findViewById(R.id.l_name)).getText().toString();
                        gs_custcode = ((TextView) view.findViewById(R.id.l_custcode)).getText().toString();
                        gs_damdang = ((TextView) view.findViewById(R.id.l_damdang)).getText().toString();
                        gs_tel = ((TextView) view.findViewById(R.id.l_tel)).getText().toString();
                        gs_sang = ((TextView) view.findViewById(R.id.l_sangho)).getText().toString();
                        gs_addr = ((TextView) view.findViewById(R.id.l_addr)).getText().toString();

                        //클릭한 아이템에 대한 자세한 정보를 전달할 데이터 정의
                        //데이터는 key와 value의 map형태로 인텐트에 탑재된다.
                        Intent o_intent = new Intent();

                        o_intent.putExtra("cd_custcode", gs_code);
                        o_intent.putExtra("cp_sang", gs_lname);
                        o_intent.putExtra("cd_damdang", gs_damdang);
                        o_intent.putExtra("cd_tel", gs_tel);

                        setResult(RESULT_OK, o_intent);
                        finish();
                    }

        });


        //검색창 (Enter를 눌렀을때, 검색하도록.)
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only key-down triggers a search, so one Enter press fetches once; returning
                // false for other keys lets them reach the box.
                if (event.getAction()==KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            action_key("");
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true on every path; "" means the search box text is used, "%" and an empty term skip
     * the search and keep the current list.
     */
    private boolean action_key(String arg) {

        TextView t_ccode = (TextView) findViewById(R.id.ccode);

        //네트워크 작업은 별도의 클래스에서 처리하지만 사용자 입력에 따라 달라지는
        //URL이용을 위해서 액티비티에서 URL을 구성한다.
        String ls_lname = arg.equals("") ? t_ccode.getText().toString() : arg ;

        if (arg.equals("%")) { return true ;  }

        if (ls_lname == null) { return true; }
        if (ls_lname.equals("")) { return true; }

        get_codelist(ls_lname) ;

        viewlist() ;

        return true;

    }

    //서버에서 결과를 가져온다.
    private void get_codelist(String la_lname) {

        // The term stays raw here and is encoded only when appended to the URL.
        String ls_name = la_lname ;

        String ls_sql_type = "UC05";

        String Url = "anda/anda_xml.asp";

        // Query order: utest1 (user id), utest3 (gs_pass), at_type "UC05", arg_num_001 (Uri.encode
        // of the term, e.g. "a b" becomes "a%20b").
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="+ls_sql_type+"&arg_num_001=" + Uri.encode(ls_name) ;
        dsappclass ds = new dsappclass() ;

        String retr = ds.web(l_url) ;

        get_xml_codelist(retr) ;

    }

    private void viewlist() {

        // Dropping the old maps keeps a new search from appending to the previous results.
        data.clear() ;

        // Walks from index 0 until an entry with a null cd_code, e.g. two parsed items produce two
        // rows.
        for (int i=0; data_ocodelist[i].cd_code!=null; i++) {

            //데이터를 HashMap형태로 전달한다.
            HashMap<String, String> map1 = new HashMap<String, String>();

            map1.put("l_code", data_ocodelist[i].cd_code);
            map1.put("l_name", data_ocodelist[i].cd_lname);
            map1.put("l_tel",  data_ocodelist[i].cd_tel);
            map1.put("l_addr", data_ocodelist[i].cd_addr);
            map1.put("l_damdang", data_ocodelist[i].cd_damdang);
            map1.put("l_custcode", data_ocodelist[i].cd_custcode);
            map1.put("l_sang", data_ocodelist[i].cp_sang);

            //data 리스트에 저장된 내용이 HashMap형태로 저장됨
            data.add(map1);
        }
        //저장된 리스트를 각 텍스트 뷰에 전달하여 줄수 있도록 하는 부분

        ListView lv = (ListView) findViewById(R.id.codelist);
        // Setting the same adapter again forces the ListView to rebuild its rows from the refilled
        // data.
        lv.setAdapter(sa) ;

    }


    /**
     * Clears the array, parses xmlStr with DOM and stores the fields of each items element in
     * consecutive entries. On a setup or parse error the trace is printed and the cleared array
     * remains, so the list comes out empty.
     */
    private void get_xml_codelist(String xmlStr) {

        dsappclass ds = new dsappclass() ;

        InputSource t_is = new InputSource();

        int order_i = 0 ;

        // 이전 검색 결과를 지운다.
        init_var() ;

        try {
            //웹에서 받은 처리결과를 xmlStr로 저장해둬서 사용한다.
            DocumentBuilderFactory t_dbf;
            DocumentBuilder t_db;
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(t_is);
            // Matches items elements at any depth, in document order.
            NodeList t_nodes = t_doc.getElementsByTagName("items");

            int t_len = t_nodes.getLength();

            for (int i = 0; i < t_len; i++) {

                Element t_element = (Element) t_nodes.item(i);

                // Each field is read by tag name through dsappclass.get_xml_data on the current
                // items element.
                data_ocodelist[order_i].cd_code = ds.get_xml_data(t_element, "clientcode") ;
                data_ocodelist[order_i].cd_lname = ds.get_xml_data(t_element, "clientname") ;
                data_ocodelist[order_i].cd_tel = ds.get_xml_data(t_element, "telno") ;
                data_ocodelist[order_i].cd_addr = ds.get_xml_data(t_element, "zipaddr1") ;
                data_ocodelist[order_i].cd_damdang = ds.get_xml_data(t_element, "damdang") ;
                // The custcode column takes the "account" tag here.
                data_ocodelist[order_i].cd_custcode = ds.get_xml_data(t_element, "account") ;
                // The sang column is set to "" for every row, so its view shows nothing.
                data_ocodelist[order_i].cp_sang = "" ;

                order_i++ ;

                // The test comes after the increment, so the loop ends once 151 entries (indices 0
                // to 150) are filled.
                if (order_i > 150) break ;
            }

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every one of the 401 slots with an empty entry, so the fields read by viewlist and the
     * slots written by the parser always exist.
     */
    private void init_var() {
        for (int im=0; im<401; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    //리스트뷰에 표시될 항목 저장을 위한 리스트
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Returns "" for null and the trimmed string otherwise.
     */
    private String nvl (String arg) {

        if (arg == null ) { return "" ;}

        return arg.trim() ;
    }

}
