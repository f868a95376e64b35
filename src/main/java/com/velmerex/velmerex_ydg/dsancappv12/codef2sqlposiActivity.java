/*
 * Shows a server-supplied code list and lets the user drill down through up to three levels, then
 * returns the chosen codes to the calling activity. onCreate loads connection values from
 * preferences, sets the first query type and fills the top level through action_key. Each row
 * click stores the code for the current level in is_data, moves gs_sql_type to the next level's
 * query, resets data_ocodelist with init_var and fetches the next list. get_codelist builds the
 * request URL, get_xml_codelist parses each "items" element into data_ocodelist, and viewlist
 * copies those rows into the adapter's list. The mode in dsancappv12.gS_mod decides which
 * arguments each level sends, and a code of "9999" ends the drill-down early.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.net.Uri;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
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

public class codef2sqlposiActivity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;
    private SharedPreferences mPreference = null;
    private SharedPreferences.Editor mEditPreference = null;
    public String
            gs_runurl = null,
            gs_url = null,
            gs_pass = null,
            gs_ckey = null,
            gw_user = null,
            gs_database = null,
            ds_en_userid = null,
            ds_en_pass = null,
            gs_sl_cont6 = null,
            gs_sql_type = null,
            gs_type = null,
            gs_code = null,
            gs_lname = null;

    /**
     * Fixed pool of 1500 rows filled by get_xml_codelist; the first entry whose cd_code is null
     * marks the end of the current list.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];

    /**
     * Current drill-down depth: 0 is the top list, 1 the second, and 2 the level where a click
     * returns a result.
     */
    public Integer ii_level = 0;

    /**
     * One slot per level, holding the query type used to load that level and the code picked
     * there; init_data must create the slots before they are written.
     */
    public f2_data[] is_data = new f2_data[4];

    class o_codelist{
        String
                cd_code = null,
                cd_lname = null,
                sv_fl_cd = null,
                sv_fl_no = null;
    }

    class f2_data{
        String
                sql = "",
                code = "";
    }

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codef2posi);
        setTitle("모바일 프로그램");

        /* 환경설정저장 */
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        //read preference saved previously//

        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // ds_en_userid and ds_en_ckey must already be saved in the "velmerex" preferences, because
        // replace throws here if either is missing. Line breaks are removed before the values go
        // into the request URL.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");



        /* 환경설정가져오기 end */

        ListView listView = (ListView) findViewById(R.id.codelist);
        Intent intent = getIntent();
        // nvl turns a missing extra into "" and trims the rest, so later string calls never see
        // null.
        gs_sql_type = nvl((String) intent.getSerializableExtra("sql_code"));
        gs_type = nvl((String) intent.getSerializableExtra("cd_type"));
        gs_lname = nvl((String) intent.getSerializableExtra("cd_lname"));

        init_data();
        // The top level always loads with UP01, whatever sql_code the caller passed.
        gs_sql_type = "UP01";
        is_data[0].sql = "UP01";
        is_data[1].sql = "UP02";
        is_data[2].sql = "UP03";
        is_data[3].sql = "UP04";

        is_data[0].code = "";
        is_data[1].code = "";
        is_data[2].code = "";
        is_data[3].code = "";

        // The adapter keeps this same data list, so viewlist can clear and refill it in place
        // without building a new adapter.
        sa = new SimpleAdapter(this, data,
                R.layout.codef2, new String[] {"l_code", "l_name"}, new int[] {R.id.l_code, R.id.l_name});
        listView.setAdapter(sa);

        listView.setFocusable(false);
        // Must run before the first fetch, because viewlist stops at the first entry with a null
        // cd_code and needs fresh empty objects there.
        init_var();
        action_key(gs_lname);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        ListView listView = (ListView) parent ;
                        TextView t_code = (TextView)view.findViewById(R.id.l_code);
                        TextView t_name = (TextView)view.findViewById(R.id.l_name);

                        gs_code = t_code.getText().toString();
                        gs_lname = t_name.getText().toString();
                        // These values are read before init_var replaces the array further down.
                        // List positions match array indexes because viewlist adds rows from index
                        // 0 in order.
                        String ls_sv_fl_cd = data_ocodelist[position].sv_fl_cd;
                        String ls_sv_fl_no = data_ocodelist[position].sv_fl_no;

                        // In "uinc" mode the level-1 check comes before the level-0 check. Because
                        // level 0 raises ii_level to 1 only after that check has run, one click
                        // never advances two levels.
                        if (dsancappv12.gS_mod.equals("uinc")) {
                            if (ii_level.equals(2)) {
                                is_data[2].code = gs_code;
                            }

                            if (ii_level.equals(1)) {
                                is_data[1].code = gs_code;
                                // Example: clicking code "0100" at level 1 stores it, switches to
                                // UP03, sets the level to 2 and loads the third list with "0100"
                                // as arg_num_002.
                                gs_sql_type = is_data[2].sql;
                                ii_level++;
                                init_var();

                                // "9999" at level 1 skips the third list: the level jumps to 2,
                                // slot 2 gets "9999", and control falls through to the level-2
                                // block below, which returns at once.
                                if (!gs_code.equals("9999")) {
                                    get_codelist(gs_type, is_data[1].code, "");
                                    viewlist();
                                    return;
                                } else {
                                    ii_level = 2;
                                    is_data[2].code = "9999";
                                }
                            }

                            if (ii_level.equals(0)) {
                                is_data[0].code = gs_code;
                                gs_sql_type = is_data[1].sql;
                                ii_level++;
                                init_var();

                                if (!gs_code.equals("9999")) {
                                    get_codelist(gs_type, is_data[0].code, "");
                                    viewlist();
                                    return;
                                } else {
                                    // "9999" at the top level fills every slot with a fixed
                                    // "99"/"9999"/"9999" set and returns through the level-2 block
                                    // in the same click.
                                    ii_level = 2;
                                    is_data[0].code = "99";
                                    is_data[1].code = "9999";
                                    is_data[2].code = "9999";
                                }
                            }

                            // cd_code carries the code of the row that was just clicked, so after
                            // a "9999" shortcut it is "9999" and not a code from the list.
                            if (ii_level.equals(2)) {
                                Intent intent = new Intent();
                                intent.putExtra("cd_code00", is_data[0].code);
                                intent.putExtra("cd_code01", is_data[1].code);
                                intent.putExtra("cd_code02", is_data[2].code);
                                intent.putExtra("cd_code", gs_code);
                                intent.putExtra("cd_lname", gs_lname);
                                intent.putExtra("sv_fl_cd", ls_sv_fl_cd);
                                intent.putExtra("sv_fl_no", ls_sv_fl_no);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            if (ii_level.equals(2)) {
                                is_data[2].code = gs_code;
                            }

                            if (ii_level.equals(0)) {
                                is_data[0].code = gs_code;
                                gs_sql_type = is_data[1].sql;
                                ii_level++;
                                init_var();

                                if (!gs_code.equals("9999")) {
                                    // Outside "uinc" mode the second list is requested with "777"
                                    // as the third argument.
                                    get_codelist(gs_type, is_data[0].code, "777");
                                    viewlist();
                                    return;
                                } else {
                                    ii_level = 2;
                                    is_data[0].code = "99";
                                    is_data[1].code = "9999";
                                    is_data[2].code = "9999";
                                }
                            }

                            if (ii_level.equals(1)) {
                                is_data[1].code = gs_code;
                                gs_sql_type = is_data[2].sql;
                                ii_level++;
                                init_var();
                                if (!gs_code.equals("9999")) {
                                    // Outside "uinc" mode the third list is filtered by both
                                    // earlier codes, while the "uinc" branch sends only the
                                    // level-1 code.
                                    get_codelist(gs_type, is_data[0].code, is_data[1].code);
                                    viewlist();
                                    return;
                                } else{
                                    ii_level = 2;
                                    is_data[2].code = "9999";
                                }
                            }

                            if (ii_level.equals(2)) {
                                Intent intent = new Intent();
                                intent.putExtra("cd_code00", is_data[0].code);
                                intent.putExtra("cd_code01", is_data[1].code);
                                intent.putExtra("cd_code02", is_data[2].code);
                                intent.putExtra("cd_code", gs_code);
                                intent.putExtra("cd_lname", gs_lname);
                                intent.putExtra("sv_fl_cd", ls_sv_fl_cd);
                                intent.putExtra("sv_fl_no", ls_sv_fl_no);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
        });

    }

    /**
     * Returns "" for null and otherwise the trimmed text, so " A1 " becomes "A1".
     */
    private String nvl(String str)
    {
        if (str == null){
            return "";
        }

        str = str.trim();
        return str;
    }


    private boolean action_key(String arg){
        // 찾는 위치 start
        String
                position_nm_find = "%",
                ls_f = "";

        arg.equals("%");
        if (position_nm_find.equals("")) return true;

        // Loads the top list with "%" as the second argument, so the first screen is not narrowed
        // by a name.
        get_codelist(gs_type, position_nm_find, ls_f);

        viewlist();
        return true;
    }


    private void get_codelist(String la_type, String la_lname, String la_f){// 화면 data 조희 /////
        // data 조회 //
        String
                type = gs_sql_type,				// gs_sql_type
                Url ,retr, l_url="";

        dsappclass ds = new dsappclass();			// 쓰일 class 정의

		/* 사용자 정의 함수 */
        Url   = "anda/anda_xml.asp" ;

        // Both URL shapes send the user id, the value from the "ds_en_ckey" preference, the query
        // type and two arguments; only the non-"uinc" form adds arg_num_003. Uri.encode
        // percent-encodes each value so spaces or '&' in a code cannot split the query string.
        if (dsancappv12.gS_mod.equals("uinc")) {
            l_url = gs_url + "/" + Url
                    + "?utest1=" + Uri.encode(ds_en_userid)
                    + "&utest3=" + Uri.encode(gs_pass)
                    + "&at_type=" + Uri.encode(type)
                    + "&arg_num_001=" + Uri.encode(la_type)
                    + "&arg_num_002=" + Uri.encode(la_lname);
        }else{
            l_url = gs_url + "/" + Url
                    + "?utest1=" + Uri.encode(ds_en_userid)
                    + "&utest3=" + Uri.encode(gs_pass)
                    + "&at_type=" + Uri.encode(type)
                    + "&arg_num_001=" + Uri.encode(la_type)
                    + "&arg_num_002=" + Uri.encode(la_lname)
                    + "&arg_num_003=" + Uri.encode(la_f);
        }
        ds = new dsappclass();			// 쓰일 class 정의
        // The string returned for this URL is handed straight to the parser, which overwrites
        // data_ocodelist from index 0. The caller must have run init_var first so rows left from a
        // longer earlier list do not remain.
        retr = ds.web(l_url);
        get_xml_codelist(retr);
    }

    /* listview에 리스트 보여주기 시작 */
    private void viewlist(){

        // Clears the rows the adapter is showing before copying in the current pool.
        data.clear();

        int ii = 0;
        // The bounds check stops a full pool of 1500 rows from reading past the end of the array.
        while(ii < data_ocodelist.length && data_ocodelist[ii].cd_code != null){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("l_code", data_ocodelist[ii].cd_code);
            map.put("l_name", data_ocodelist[ii].cd_lname);
            data.add(map);
            ii++;
        }
        ListView lv = (ListView) findViewById(R.id.codelist);
        // Setting the same adapter again makes the list view redraw from the refilled data.
        lv.setAdapter(sa);
    }
    /* listview에 리스트 보여주기 끝 */

    private void get_xml_codelist(String xml) {
        Element t_element;
        NodeList t_nodes;

        dsappclass ds = new dsappclass();			// 쓰일 class 정의

        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        // Entity references are kept as reference nodes and are not replaced by their text.
        t_dbf.setExpandEntityReferences(false);
        try {
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xml));
            try {
                // If parsing throws, the exception is printed and data_ocodelist keeps whatever
                // init_var left, so viewlist shows an empty list.
                Document t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength() ;
                int order_i = 0;
                for (int i = 0 ; i < t_len ; i++) {
                    t_element = (Element) t_nodes.item(i);
                    // Each "items" element becomes one row, kept in document order.
                    data_ocodelist[order_i].cd_code = ds.get_xml_data(t_element, "cd_code") ;
                    data_ocodelist[order_i].cd_lname = ds.get_xml_data(t_element, "cd_lname") ;
                    data_ocodelist[order_i].sv_fl_cd = ds.get_xml_data(t_element, "sv_fl_cd");
                    data_ocodelist[order_i].sv_fl_no = ds.get_xml_data(t_element, "sv_fl_no");
                    // The displayed name joins three fields, e.g. "Pump/A1/07". The two extra
                    // fields are also kept apart so a click can return them separately.
                    data_ocodelist[order_i].cd_lname = data_ocodelist[order_i].cd_lname + "/" +
                            data_ocodelist[order_i].sv_fl_cd + "/" + data_ocodelist[order_i].sv_fl_no;
                    order_i++;
                    // Stops at the pool size, so any items past the 1500th are dropped and the
                    // index stays inside the array.
                    if (order_i >= 1500) break;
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
     * Gives every slot a new object with null fields, which is the end marker viewlist relies on;
     * this runs before each new list is loaded.
     */
    private void init_var() {
        int im;
        for (im = 0; im < 1500; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Creates the four level slots; onCreate calls this before it sets their sql and code fields.
     */
    private void init_data() {
        int im;
        for (im = 0; im < 4; im++) {
            is_data[im] = new f2_data();
        }
    }

}
