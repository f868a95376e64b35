/*
 * Shows a searchable list of codes of one type, fetched from a web service, and hands the chosen
 * code and name back to the activity that launched it. onCreate reads connection settings from
 * preferences and the type and name from the launching intent, then runs a first search through
 * action_key. Each search runs action_key, then get_codelist to build the URL and fetch XML, then
 * get_xml_codelist to fill data_ocodelist, then viewlist to copy the entries into the adapter's
 * list. data_ocodelist is shared state: init_var resets it before each parse, and the first slot
 * with a null cd_code marks its end. Tapping a row returns RESULT_OK with cd_code and cd_lname
 * extras and finishes.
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

public class db2codef2Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * 502 slots hold up to 501 parsed entries plus at least one slot whose null code ends the list
     * for viewlist.
     */
    public o_codelist data_ocodelist[] = new o_codelist[502];
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6  = null;
    public String gs_type = null;
    public String gs_code = null;
    public String gs_lname = null;
    public SimpleAdapter     sa;
    public ArrayList<HashMap<String, String>> data   = new ArrayList<HashMap<String, String>>();
    private static final int CAMERA_CAPTURE = 0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codef2);
        this.setTitle("모바일  프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        // gs_pass takes the value stored under ds_en_ckey and is sent as utest3 in get_codelist.
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Precondition: ds_en_userid and ds_en_ckey must already be stored, since getString
        // returns the null default otherwise; line breaks are stripped before the values go into
        // the query URL.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        TextView view1 = (TextView)this.findViewById(R.id.ccode);
        // view1 and edit_cbar are the same ccode view cast two ways; the key listener is attached
        // through the EditText.
        EditText  edit_cbar  = (EditText)this.findViewById(R.id.ccode);
        ListView l = (ListView)this.findViewById(R.id.codelist);

        Intent intent = getIntent();

        gs_type = (String)intent.getSerializableExtra("cd_type");
        gs_lname = (String) intent.getSerializableExtra("cd_lname");

        // The adapter binds each map's l_code and l_name keys to the row views of codef2; viewlist
        // later refills this same data list.
        l.setAdapter(sa = new SimpleAdapter(
                this, data,
                R.layout.codef2,
                new String[] {  "l_code" ,"l_name"},
                new int[] {R.id.l_code, R.id.l_name } ));
        l.setFocusable(false);

        // Every slot must hold an o_codelist before viewlist reads cd_code.
        init_var();

        // The intent's name only matters here if it is exactly "%"; otherwise action_key searches
        // with the ccode field's text.
        action_key(gs_lname);


        // The result comes from the tapped row's visible text, not from data_ocodelist.
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ListView l = (ListView) parent;
                        TextView l_code = (TextView) view.findViewById(R.id.l_code);
                        TextView l_name = (TextView) view.findViewById(R.id.l_name);
                        gs_code = l_code.getText().toString();
                        gs_lname = l_name.getText().toString();
                        Intent data = new Intent();
                        data.putExtra("cd_code",gs_code);
                        data.putExtra("cd_lname",gs_lname);
                        setResult(RESULT_OK, data);
                        finish();
                    }

        });
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and is consumed; every other event
                // returns false so the field handles it normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {

                    TextView t_cbar = (TextView)findViewById(R.id.ccode);
                    String ls_code = t_cbar.getText().toString();

                    action_key(ls_code);
                    return true;
                }
                return false;
            }
        });
    }




    /**
     * Searches with the ccode field's text, or with "%" when arg is exactly "%"; an empty field
     * skips the search and leaves the list as it was. Always returns true.
     */
    private boolean action_key(String arg) {
        TextView t_ccode = (TextView) findViewById(R.id.ccode);
        EditText  t_code  = (EditText)findViewById(R.id.ccode);
        String ls_lname = t_ccode.getText().toString();
        if(arg.equals("%")) ls_lname = "%";

        if(ls_lname == null) return true;
        if(ls_lname.equals("")) return true;
        get_codelist(gs_type,ls_lname);
        viewlist();
        return true;
    }

    private void get_codelist(String la_type,String la_lname) {
        String ls_sql_type = "0000";
        String Url = "anda/anda_xml.asp";
        // Only the name is URL-encoded; at_type is fixed at "0000", and the type, user id and key
        // go in unchanged. For example, type A1 and name "%" end the URL with
        // arg_num_001=A1&arg_num_002=%25.
        String l_url = gs_url + "/" + Url + "?utest1=" +  ds_en_userid + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + la_type
                + "&arg_num_002=" + Uri.encode(la_lname);
        dsappclass ds = new dsappclass();
        // The returned string goes straight to the XML parser.
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
        return ;
    }



    /**
     * Rebuilds the adapter's row maps from data_ocodelist, in order, up to the first slot without
     * a code.
     */
    private void viewlist() {
        int i = 0;

        HashMap<String, String> hm_data ;
        data.clear();

        // the first entry without a code marks the end of the list
        for (i = 0; 1 > 0; ) {

            if (data_ocodelist[i].cd_code == null) break ;
            hm_data = new HashMap<String, String>();
            hm_data.put("l_code", data_ocodelist[i].cd_code);
            hm_data.put("l_name", data_ocodelist[i].cd_lname);
            data.add(hm_data);

            i = i + 1;
        }
        ListView lv1 = (ListView) findViewById(R.id.codelist);
        // Setting the same adapter again makes the ListView reload its rows from the refilled data
        // list.
        lv1.setAdapter(sa);
        return ;
    }

    /**
     * For each items element, takes the text of its first CD_CODE and CD_LNAME children and stores
     * them in consecutive slots from index 0.
     */
    private void get_xml_codelist(String xmlStr) {
        Document t_doc;
        InputSource t_is = new InputSource();
        Element t_element;
        NodeList t_items;
        String t_value_cd_code = "";

        String t_value_cd_lname = "";
        int i, t_len;

        // Clearing first means an empty response or a parse failure leaves every code null, so
        // viewlist shows an empty list.
        init_var();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is1 = new InputSource();
            t_is1.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is1);
                t_items = t_doc.getElementsByTagName("items");
                t_len = t_items.getLength();
                int order_i = 0;

                for (i = 0; i < t_len; i = i + 1) {


                    t_element = (Element)t_items.item(i);
                    NodeList CD_CODE1 = t_element.getElementsByTagName("CD_CODE");
                    Element cdcode = (Element)CD_CODE1.item(0);
                    t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                    data_ocodelist[order_i].cd_code  = t_value_cd_code;
                    NodeList CD_LNAME1 = t_element.getElementsByTagName("CD_LNAME");
                    Element cdlname = (Element)CD_LNAME1.item(0);
                    t_value_cd_lname = MenuActivity.getCharacterDataFromEmlement(cdlname);
                    data_ocodelist[order_i].cd_lname  = t_value_cd_lname;


                    order_i = order_i + 1;
                    // The loop stops once slot 500 is filled. For example, 600 items fill indexes
                    // 0 to 500, and index 501 keeps its null code as the terminator.
                    if(order_i > 500) break;
                }
            }
            catch (SAXException e) {
                // Parse errors are only logged; parse throws before any slot is written, so the
                // cleared array gives an empty list.
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return ;
    }


    /**
     * Replaces all 502 slots with fresh empty entries, dropping the previous search's results.
     */
    private void  init_var () {
        int im = 0;
        for (im = 0 ; im < 502 ; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * One code row; a null cd_code marks an unused slot.
     */
    class o_codelist {
        String cd_code  = null;
        String cd_lname = null;
    }

}
