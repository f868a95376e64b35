/*
 * Shows a header row and a list of rows fetched for the date, department and product code passed
 * in the launching Intent, then returns the tapped row to the caller. onCreate reads stored
 * connection values and the Intent extras. It calls init_var to fill the fixed array with empty
 * o_codelist entries, and then action_key. action_key fetches the response through dsappclass,
 * parses each items element into that array in order, and builds a header ListView and a detail
 * ListView from it. The array is shared by parsing, display and the click handler, and the first
 * entry with a null cd_pcode marks the end of the loaded rows.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class mjmanuf2Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    /**
     * Only indexes 0 to 4999 receive objects in init_var, and both the parser and viewlist_data1
     * stop before index 5000.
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

    public String is_sdept = null;
    public String is_sdate = null;
    public String is_spcode = null;

    /**
     * Holds the list position of the last tapped row, which is also its index in data_ocodelist.
     */
    public int ii_select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp03b01);
        setTitle("모바일 프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Several preference keys differ from the field names: gs_pass comes from "ds_en_ckey",
        // gw_user from "gs_user" and gs_database from "gw_database".
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Both of these preferences must already be stored, because replace is called directly on
        // the value that getString returns.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        Intent i = getIntent();
        // A missing extra becomes "" and a present one is trimmed, so for example " 12 " is sent
        // as "12" in the request URL.
        this.is_sdate = nvl((String) i.getSerializableExtra("sdate"));
        this.is_sdept = nvl((String) i.getSerializableExtra("sdept"));
        this.is_spcode = nvl((String) i.getSerializableExtra("spcode"));

        // init_var must run before action_key, because the parser writes fields into the array
        // entries and needs the objects to exist.
        init_var();
        action_key();

        // A list position equals an array index because viewlist_data1 builds its rows from index
        // 0 upward, without skipping entries.
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setFocusable(false);
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ii_select = position;
                // A null product code means the entry was never filled from the response, so the
                // tap is ignored and the screen stays open.
                if (data_ocodelist[ii_select].cd_pcode == null)
                    return;
                Intent intent = new Intent();
                intent.putExtra("cd_code", data_ocodelist[ii_select].cd_pcode);
                // The document key joins sl_date and sl_seq with no separator; for example "ab"
                // and "12" give "ab12".
                intent.putExtra("la_doc", data_ocodelist[ii_select].sl_date + data_ocodelist[ii_select].sl_seq);

                // The result goes back to the activity that started this one for a result, and
                // finish closes this screen.
                setResult(RESULT_OK, intent);
                finish();

            }
        });

    }

    private boolean action_key() {

        // Loading must come first, because viewlist reads the array that get_codelist fills.
        get_codelist();  //기본자료 loading

        viewlist();      //화면 display

        return true;
    }

    private void get_codelist() {

        String ls_pgm = "anda/anda_xml.asp";
        String ls_sql_type = "MJ31";

        String l_url;

        gs_database = "manjun";

        // The base URL and both credential arguments come from static fields of dsancappv12, not
        // from the preference values read in onCreate. The three Intent values are appended as
        // given, so sdate "A", sdept "B" and an empty spcode end the URL with
        // "&arg_num_001=A&arg_num_002=B&arg_num_003=".
        l_url = dsancappv12.gs_aurl+"/" + ls_pgm + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + is_sdate  + "&arg_num_002=" + is_sdept + "&arg_num_003=" + is_spcode;

        dsappclass ds = new dsappclass();

        // The call runs synchronously inside onCreate, so the screen is built only after it
        // returns, and its string goes straight to the parser.
        String retr = ds.web(l_url);

        get_xml_codelist(retr);

    }

    private void viewlist() {

        viewlist_head1();  //viewlist_head

        viewlist_data1();
    }

    public void viewlist_head1() {

        // Clearing first keeps repeated calls from stacking header rows.
        data_head.clear();

        HashMap<String, String> map_head;

        map_head = new HashMap<String, String>();
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "품번");
        map_head.put("f_pack", "품명");
        map_head.put("f_real_fkg", "입수");
        map_head.put("f_real_pack", "출고예정일");
        map_head.put("f_uint_price", "생산지시수량");
        map_head.put("f_box_su", "박스수");
        map_head.put("f_amnt", "팔레트수");
        data_head.add(map_head);

        // Keys and view ids pair up by position. The header and detail rows use the same keys, so
        // each label sits above its data column.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p03b01h_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt", "f_box_su"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt, R.id.f_box_su});

        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {

        data.clear();

        HashMap<String, String> map = null;

        int i = 0;

        // The loop stops at the first entry whose cd_pcode is still null or at index 5000,
        // whichever comes first.
        while (i < 5000 && data_ocodelist[i].cd_pcode != null) {
            map = new HashMap<String, String>();

            map.put("f_sangho", data_ocodelist[i].cp_sang);
            map.put("f_kg", data_ocodelist[i].cd_pcode);
            map.put("f_pack", data_ocodelist[i].cd_pname);
            map.put("f_real_fkg", data_ocodelist[i].cd_boxin);
            map.put("f_real_pack", data_ocodelist[i].out_date);
            // wh_worksu is filled from the XML tag cd_worksu, not from a tag of the same name.
            map.put("f_uint_price", data_ocodelist[i].wh_worksu);
            map.put("f_box_su", data_ocodelist[i].mitcnv);
            map.put("f_amnt", data_ocodelist[i].plt_su);
            data.add(map);
            i += 1;
        }

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p03b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt", "f_box_su"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt, R.id.f_box_su});

        lv.setAdapter(sa);
    }

    /**
     * Parses xmlStr into a DOM tree and writes entries from index 0 in document order. A parse or
     * I/O error is printed and no entry is filled, so the list shows no rows.
     */
    private void get_xml_codelist(String xmlStr){
        // each <items> element fills one o_codelist entry

        dsappclass ds = new dsappclass();

        int order_i = 0;

        InputSource t_is = new InputSource();

        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // With this feature on, a response that contains a DOCTYPE fails in parse with a
                // SAXException. If the parser rejects the feature, parsing goes on with its
                // defaults.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                {
                    // getElementsByTagName matches items elements at any depth, in document order.
                    NodeList t_nodes = t_doc.getElementsByTagName("items");  //loop

                    int t_len = t_nodes.getLength();
                    for( int i=0; i < t_len; i++ ) {
                        Element t_element = (Element)t_nodes.item(i);

                        data_ocodelist[order_i].cd_custcode = ds.get_xml_data(t_element, "cd_custcode");
                        data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "cp_sang");
                        data_ocodelist[order_i].cd_pcode = ds.get_xml_data(t_element, "cd_pcode");
                        data_ocodelist[order_i].cd_pname = ds.get_xml_data(t_element, "cd_pname");
                        data_ocodelist[order_i].cd_boxin = ds.get_xml_data(t_element, "cd_boxin");
                        data_ocodelist[order_i].cd_barcode = ds.get_xml_data(t_element, "cd_barcode");
                        data_ocodelist[order_i].cd_dept = ds.get_xml_data(t_element, "cd_dept");
                        data_ocodelist[order_i].wh_code = ds.get_xml_data(t_element, "wh_code");
                        data_ocodelist[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                        data_ocodelist[order_i].sl_seq = ds.get_xml_data(t_element, "sl_seq");
                        data_ocodelist[order_i].rgst_dt = ds.get_xml_data(t_element, "rgst_dt");
                        data_ocodelist[order_i].mitcnv = ds.get_xml_data(t_element, "mitcnv");
                        data_ocodelist[order_i].wh_box_su = ds.get_xml_data(t_element, "wh_box_su");
                        data_ocodelist[order_i].wh_worksu = ds.get_xml_data(t_element, "cd_worksu");
                        data_ocodelist[order_i].plt_su = ds.get_xml_data(t_element, "plt_su");
                        data_ocodelist[order_i].out_date = ds.get_xml_data(t_element, "out_date");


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
     * Holds one response row as strings. Every field starts null, and a null cd_pcode is what
     * viewlist_data1 and the click handler treat as an empty slot.
     */
    class o_codelist {
        String cd_custcode = null;
        String cp_sang = null;
        String cd_pcode = null;
        String cd_pname = null;
        String cd_boxin = null;
        String cd_barcode = null;
        String cd_dept = null;
        String wh_code = null;
        String sl_date = null;
        String sl_seq = null;
        String rgst_dt = null;
        String mitcnv = null;
        String wh_box_su = null;
        String wh_worksu = null;
        String plt_su = null;
        String out_date = null;
    }

    private void init_var(){

        // This fills only the first 5000 slots, matching the 5000 limit in the parser and in
        // viewlist_data1.
        for(int im = 0; im < 5000; im++){
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Turns null into "" and trims anything else; for example "  x " becomes "x".
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        }
        return s.trim();
    }
}
