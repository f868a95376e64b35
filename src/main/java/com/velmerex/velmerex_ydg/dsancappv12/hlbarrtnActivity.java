/*
 * Shows a server-supplied list for a type, date and user handed in by the caller, and sends a
 * follow-up request when a row is tapped. Connection values come from shared preferences.
 * action_key uses them to build a query URL, passes it to dsappclass.web, parses the returned XML
 * into the fixed 1500-slot data_ocodelist array, and copies the filled slots into the adapter's
 * row maps. Tapping a row sends that row's barcode with a mapped type code, then reruns action_key
 * to reload the list. The undo button finishes with RESULT_OK and no extras.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class hlbarrtnActivity extends AppCompatActivity {

    private final static int CAMERA_CAPTURE = 0;

    // ===================================
    // Preference
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    // ===================================

    // - global
    public String gs_runurl = null;
    /**
     * init_var gives every slot an empty o_codelist, and the first slot whose cd_code is null
     * marks the end of the loaded rows.
     */
    public o_codelist[] data_ocodelist = new o_codelist[1500];
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    // --
    public String gs_type = null;
    public String gs_date = null;
    public String gs_user = null;

    public String gs_code = null;
    public String gs_lname = null;

    /**
     * Row maps keyed by "l_code" and "l_name", which the SimpleAdapter binds to the two text views
     * of each codef2 row. viewlist refills this same list object, so the adapter stays attached to
     * it.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public SimpleAdapter sa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 세로 고정
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlbarrtn);

        setTitle("모바일 프로그램");

        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();

        gs_url = mPreference.getString("gs_url", null);
        // gs_pass is filled from the "ds_en_ckey" preference and later sent as utest3. Newlines
        // are removed from it and from the user id before both are joined into request URLs.
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        final ListView listView = (ListView) findViewById(R.id.codelist);

        // 받기
        Intent i = getIntent();
        gs_type = (String) i.getSerializableExtra("stype");
        gs_date = (String) i.getSerializableExtra("sdate");
        gs_user = (String) i.getSerializableExtra("suser");

        // 화면
        sa = new SimpleAdapter(this, data, R.layout.codef2,
                new String[]{"l_code", "l_name"},
                new int[]{R.id.l_code, R.id.l_name});
        listView.setAdapter(sa);
        listView.setFocusable(false);

        // Every slot must hold an object before data_ocodelist is used, because get_xml_codelist
        // assigns fields on the slots and viewlist reads cd_code.
        init_var();

        // 화면 보여주기
        action_key();

        // 리스트 선택
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    //----------------------------------------------
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // List positions match array indexes because viewlist adds rows from slot
                        // 0 without gaps, so position 2 reads data_ocodelist[2].
                        String arg_barcode = data_ocodelist[position].cd_lname;
                        String ls_type = "";

                        // HR11 becomes HR01, HR12 becomes HR02 and HR13 becomes HR03. Any other
                        // type leaves ls_type empty, and the request is still sent with an empty
                        // at_type.
                        if (gs_type.equals("HR11")) {
                            ls_type = "HR01";
                        }
                        if (gs_type.equals("HR12")) {
                            ls_type = "HR02";
                        }
                        if (gs_type.equals("HR13")) {
                            ls_type = "HR03";
                        }

                        String Url = "anda/anda_xml.asp";
                        String l_url = gs_url + "/" + Url
                                + "?utest1=" + ds_en_userid
                                + "&utest3=" + gs_pass
                                + "&at_type=" + ls_type
                                + "&arg_num_001=" + gs_date
                                + "&arg_num_002=" + gs_user
                                + "&arg_num_003=" + arg_barcode;

                        dsappclass ds = new dsappclass();
                        ds.web(l_url);

                        // 화면 보여주기
                        action_key();

                    }
                    //-------------------------------------------------
        });


        // 입력취소
        final Button b_undo = (Button) findViewById(R.id.b_undo);
        b_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Returns true in every case. A null type, or an empty date or user, skips the request and
     * leaves the current rows as they are.
     */
    private boolean action_key() {
        // 값 체크
        if (gs_type == null) return true;
        if (gs_date.equals("")) return true;
        if (gs_user.equals("")) return true;

        // 화면 보여주기
        get_codelist(gs_type, gs_date, gs_user);
        viewlist();

        return true;
    }

    private void get_codelist(String la_type, String la_date, String la_user) {
        //-----------------------------------------------------
        // 보여줄 리스트
        String ls_sql_type = la_type;

        String Url = "anda/anda_xml.asp";
        // With type T, date D and user U, this gives gs_url + "/anda/anda_xml.asp?utest1=" + id +
        // "&utest3=" + pass + "&at_type=T&arg_num_001=D&arg_num_002=U".
        String l_url = gs_url + "/" + Url
                + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + la_date
                + "&arg_num_002=" + la_user;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // 이전 목록 비우기
        init_var();
        get_xml_codelist(retr);
        //-----------------------------------------------------
    }

    private void viewlist() {
        // Refilling the same ArrayList keeps it bound to the adapter, and setting the adapter
        // again at the end makes the ListView redraw from the new contents.
        data.clear();

        int i = 0;
        while (true) {
            if (i >= data_ocodelist.length || data_ocodelist[i].cd_code == null) break;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("l_code", data_ocodelist[i].cd_code);
            map.put("l_name", data_ocodelist[i].cd_lname);
            data.add(map);
            i += 1;
        }

        ListView lv = (ListView) findViewById(R.id.codelist);
        lv.setAdapter(sa);
    }

    private void get_xml_codelist(String xmlStr) {
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is = new InputSource();
        Document t_doc;
        String t_value_cd_lname;
        String t_value_cd_code;

        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                // parse reads the whole reply before any slot is written. A SAXException or
                // IOException therefore leaves every slot as init_var left it, and the list shows
                // no rows.
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; ++i) {
                    Element t_element = (Element) t_nodes.item(i);

                    // Each "items" element is one row: its first CD_BARCODE child becomes cd_lname
                    // and its first SL_USER child becomes cd_code.
                    NodeList cd_lname = t_element.getElementsByTagName("CD_BARCODE");
                    Element cdlname = (Element) cd_lname.item(0);
                    t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
                    data_ocodelist[order_i].cd_lname = t_value_cd_lname;

                    NodeList cd_code = t_element.getElementsByTagName("SL_USER");
                    Element cdcode = (Element) cd_code.item(0);
                    t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                    data_ocodelist[order_i].cd_code = t_value_cd_code;

                    order_i += 1;
                    // Stops at the array's capacity, so a reply with 1600 items keeps only the
                    // first 1500.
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

    private void init_var() {
        for (int im = 0; im < 1500; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    // structure
    class o_codelist {
        /**
         * Filled from SL_USER and shown as the first column. viewlist treats null here as the end
         * of the rows.
         */
        String cd_code = null;
        /**
         * Filled from CD_BARCODE and shown as the second column. It is sent as arg_num_003 when
         * its row is tapped.
         */
        String cd_lname = null;
    }
}
