/*
 * Lists stock rows for the warehouse code and product code passed in the launching Intent, then
 * returns the tapped row's details to the caller. onCreate reads connection values from shared
 * preferences and the two Intent extras, and fills the fixed array with empty o_codelist entries
 * through init_var. action_key then fetches the response with dsappclass, parses each items
 * element into that array, and binds a one-row header list and a detail list. The array is shared
 * by parsing, display and the click handler, and the first entry with a null cd_prod ends the
 * loaded data.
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

public class mjmatf2Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    /**
     * Only indexes 0 to 4999 receive objects in init_var, so slot 5000 is always null.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];  //codelist

    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;

    public String gs_sl_cont6 = null;

    public String is_whcd = null;

    public String is_pcode = null;

    public int ii_select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b12);
        setTitle("모바일 프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // gs_pass is read from the key "ds_en_ckey", gw_user from "gs_user" and gs_database from
        // "gw_database"; all of them feed the request URL built in get_codelist.
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Both preferences must already be stored, because replace is called on the value without
        // a null check.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        Intent i = getIntent();
        // A missing extra becomes "" and a present one is trimmed before it is used as a query
        // argument.
        this.is_whcd = nvl((String) i.getSerializableExtra("whcd"));
        this.is_pcode = nvl((String) i.getSerializableExtra("pcode"));

        // init_var must come first, because get_xml_codelist writes into existing array entries.
        init_var();
        action_key();

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setFocusable(false);
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ii_select = position;
                // A tap on an entry that was never filled returns early and leaves the screen
                // open.
                if(data_ocodelist[ii_select].cd_prod == null) return;
                Intent intent = new Intent();
                // All six extras come from the same array entry, whose index equals the tapped
                // position because rows are built from index 0 in order.
                intent.putExtra("cd_prod",data_ocodelist[ii_select].cd_prod);
                intent.putExtra("wh_su",data_ocodelist[ii_select].wh_su);
                intent.putExtra("wh_posi",data_ocodelist[ii_select].wh_posi);
                intent.putExtra("wh_mkdate",data_ocodelist[ii_select].wh_mkdate);
                intent.putExtra("sl_cust",data_ocodelist[ii_select].sl_cust);
                intent.putExtra("pdoc_seq",data_ocodelist[ii_select].pdoc_seq);

                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    private boolean action_key() {

        get_codelist(is_whcd, is_pcode);  //기본자료 loading

        viewlist();      //화면 display

        return true;
    }

    /**
     * la_type receives the warehouse code is_whcd, and la_pcode receives the product code.
     */
    private void get_codelist(String la_type, String la_pcode) {

        String ls_pgm = "anda/anda_xml.asp";
        String ls_sql_type = "MJ19";
        String l_url;

        // Uri.encode percent-escapes both arguments, so a value such as "A 1&B" is sent as
        // "A%201%26B" and cannot split the query string.
        l_url = gs_url + "/" + ls_pgm + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + Uri.encode(la_type) + "&arg_num_002=" + Uri.encode(la_pcode);

        dsappclass ds = new dsappclass();

        // The call runs synchronously inside onCreate, and its string goes straight to the parser.
        String retr = ds.web(l_url);

        get_xml_codelist(retr);

    }

    private void viewlist() {

        viewlist_head1();  //viewlist_head1

        viewlist_data1();

    }

    public void viewlist_head1() {

        data_head.clear();

        HashMap<String, String> map_head;

        map_head = new HashMap<String, String>();
        // Insertion order does not matter here. The adapter binds f_01 to f_05 to the view ids in
        // that order, so the layout sets the column positions.
        map_head.put("f_02", "유효일자");
        map_head.put("f_04", "품번");
        map_head.put("f_03", "창고위치");
        map_head.put("f_01", "품명");
        map_head.put("f_05", "재고수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b03fh_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05});

        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {

        data.clear();

        HashMap<String, String> map = null;

        int i = 0;

        // The loop ends at the first entry with a null cd_prod. At the latest this is index 5000,
        // which init_var never fills, so that slot is null.
        while (data_ocodelist[i] != null && data_ocodelist[i].cd_prod != null) {
            map = new HashMap<String, String>();

            map.put("f_02",data_ocodelist[i].wh_mkdate);
            map.put("f_04",data_ocodelist[i].cd_prod);
            map.put("f_03",data_ocodelist[i].wh_posi);
            // The name column joins pname and sl_cust; for example "Bolt" and "C01" show as
            // "Bolt(C01)".
            map.put("f_01",data_ocodelist[i].pname + "(" + data_ocodelist[i].sl_cust + ")");
            map.put("f_05",data_ocodelist[i].wh_su);
            data.add(map);
            i += 1;
        }

        SimpleAdapter sa = new SimpleAdapter(
                this, data, R.layout.yhmj_p01b03f_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05});

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
    }

    /**
     * Parses xmlStr into a DOM tree and fills entries from index 0 in document order. A parse or
     * I/O error is only printed, which leaves every entry empty and the list with no rows.
     */
    private void get_xml_codelist(String xmlStr){
        // each <items> element fills one o_codelist entry

        dsappclass ds = new dsappclass();

        int order_i = 0;

        InputSource t_is = new InputSource();

        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // A response containing a DOCTYPE then fails in parse with a SAXException. If the
                // parser rejects the feature, parsing continues with its defaults.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                {
                    // Matches items elements at any depth, in document order.
                    NodeList t_nodes = t_doc.getElementsByTagName("items");  //loop

                    int t_len = t_nodes.getLength();
                    for( int i=0; i < t_len; i++ ) {
                        Element t_element = (Element)t_nodes.item(i);

                        data_ocodelist[order_i].cd_prod = ds.get_xml_data(t_element, "cd_prod");
                        data_ocodelist[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                        data_ocodelist[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                        data_ocodelist[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                        data_ocodelist[order_i].pname = ds.get_xml_data(t_element, "pname");
                        // The customer value is read from the XML tag "cust", not from "sl_cust".
                        data_ocodelist[order_i].sl_cust = ds.get_xml_data(t_element, "cust");
                        data_ocodelist[order_i].pdoc_seq = ds.get_xml_data(t_element, "pdoc_seq");

                        order_i += 1;

                       // Reading stops once order_i reaches 5000, and any further items elements
                       // are ignored.
                       if (order_i >= 5000) break;  //over
                    }
                }
            }catch(SAXException se){
                se.printStackTrace();
            }catch(IOException ioe){
                ioe.printStackTrace();
            }
        } catch(ParserConfigurationException pce){
            pce.printStackTrace();
        }
    }

    /**
     * Holds one stock row as strings. A null cd_prod marks an empty slot for viewlist_data1 and
     * the click handler.
     */
    class o_codelist {
        String cd_prod = null;
        String wh_mkdate = null;
        String wh_posi = null;
        String wh_su = null;
        String pname = null;
        String sl_cust = null;
        String pdoc_seq = null;
    }

    private void init_var(){

        // The 5000 here matches the parser's break limit, so every index the parser can write
        // already holds an object.
        for(int im = 0; im < 5000; im++){
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Turns null into "" and trims anything else; for example " W1 " becomes "W1".
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        }
        return s.trim();
    }
}
