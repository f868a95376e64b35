/*
 * Shows a list of items fetched from a server for one department and hands the chosen item back to
 * the activity that started it. onCreate reads connection values from shared preferences, and the
 * department and query type from the launching intent. get_codelist builds a query URL and fetches
 * XML, and get_xml_codelist fills the preallocated data_ocodelist array. In that array, the first
 * slot with a null jh_code marks the end of the list. viewlist_head1 and viewlist_data1 turn the
 * array into SimpleAdapter rows. A row tap or an Enter-terminated code in the cbar field selects
 * an item through finish_code, while a number from calcpadActivity reloads the list with that
 * filter.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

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

public class mjjahof2Activity extends AppCompatActivity {
    /**
     * Backing list for the one-row header adapter; viewlist_head1 clears and refills it.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt from data_ocodelist on every viewlist_data1
     * call, so row i matches slot i.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences        mPreference     = null;

    public String        gs_runurl   = null;
    /**
     * init_var fills every one of these 5100 slots with an empty o_codelist, so slots are never
     * null once loaded. get_xml_codelist stores at most 5001 items, so a slot after the last
     * stored item always stays empty.
     */
    public o_codelist[]  data_ocodelist = new o_codelist[5100] ;

    public  String       gs_url;
    public  String       gs_pass;
    public  String       gs_ckey;
    public  String       gw_user;
    public  String       gs_database;
    public  String       ds_en_userid;
    public  String       ds_en_pass;
    public  String       gs_sl_cont6 = null;

    public String        is_dept = null;
    public String        is_type = null;
    public int           ii_select = 0;
    /**
     * Set to 1 while calcpadActivity is open, so a second button press does not start it again;
     * onActivityResult resets it to 0.
     */
    public int           li_popup = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahotext);
        setTitle("모바일 프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url       = mPreference.getString("gs_url", null);
        // The password value comes from the ds_en_ckey preference key.
        gs_pass      = mPreference.getString("ds_en_ckey", null);
        gs_ckey      = mPreference.getString("gs_ckey", null);
        gw_user      = mPreference.getString("gs_user", null);
        gs_database  = mPreference.getString("gw_database", null);

        ds_en_userid         = mPreference.getString("ds_en_userid", null);
        ds_en_pass           = mPreference.getString("ds_en_pass", null);
        // replace is called directly on ds_en_userid and gs_pass, so both keys must exist in the
        // preferences. Stripping newlines keeps them out of the query string built in
        // get_codelist.
        ds_en_userid         = ds_en_userid.replace("\n", "");
        gs_pass              = gs_pass.replace("\n", "");
        Intent intent     = getIntent();
        // nvl turns a missing extra into an empty string, so is_dept and is_type are never null,
        // which get_codelist needs when it calls is_type.equals.
        is_dept = nvl((String) intent.getSerializableExtra("depart_dept"));
        is_type = nvl((String) intent.getSerializableExtra("qtype"));
        final EditText edit_cbar   =  (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        init_var();
        action_key(is_dept);

        final ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row position is used directly as the array index, which matches because
                    // viewlist_data1 adds rows in array order starting at slot 0.
                    ii_select = position;
                    if (data_ocodelist[ii_select].jh_code == null) return;

                    listView_det.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                    view.setBackgroundColor(Color.BLUE);
                    finish_code(ii_select);

            }
        });
        // TYPE_NULL puts the input method in a mode that sends key events, so the Enter key
        // reaches the listener below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter is consumed; returning false for other keys lets the
                // field handle them normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    try
                    {
                        set_barcode();
                    }
                    catch (NullPointerException e)
                    {
                        // On a NullPointerException during lookup, finishAffinity closes this
                        // activity and the ones below it with the same affinity, then System.exit
                        // ends the process.
                        ActivityCompat.finishAffinity(mjjahof2Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

        final Button b_jaho = (Button)findViewById(R.id.b_jaho);
        b_jaho.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0)
                {
                    li_popup=1;
                    Intent inf2_barcode = new Intent(mjjahof2Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode,       REQUEST_SL_JAHO);
                }
            }
        });

    }
    private static final int REQUEST_SL_JAHO = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every result, including cancellation, so the calculator button works again.
        li_popup=0;
       if (requestCode == REQUEST_SL_JAHO && resultCode == RESULT_OK)
        {
            // nvl maps a missing IN_NUM to an empty string, which is sent as an empty filter. A
            // number such as 12 is sent as arg_num_002=12, and the list is reloaded.
            String ls_no = nvl(data.getStringExtra("IN_NUM"));

            if (ls_no == null)
            {
                get_codelist(is_dept,"");
            }
            else {
                  get_codelist(is_dept,ls_no);
            }

            viewlist();
            viewlist_data1();

        }
        else {
            // On cancel or another request code the array is unchanged, so only the row adapter is
            // rebuilt.
            viewlist_data1();
        }
    }


    /**
     * Returns the slot's jh_code, jh_jcode, box count, quantity, department (read from the wh_code
     * tag) and make date with RESULT_OK, then closes. For an empty slot it returns early and the
     * activity stays open.
     */
    private void finish_code(int ai_select) {
        ii_select = ai_select;
        if (data_ocodelist[ii_select].jh_code == null) return;
        Intent output_jaho = new Intent();
        output_jaho.putExtra("sl_jaho", data_ocodelist[ii_select].jh_code);
        output_jaho.putExtra("sl_jaho_det", data_ocodelist[ii_select].jh_jcode);
        output_jaho.putExtra("sl_box", data_ocodelist[ii_select].c_jh_box_su);
        output_jaho.putExtra("sl_su", data_ocodelist[ii_select].jh_su);
        output_jaho.putExtra("sl_depart", data_ocodelist[ii_select].jh_depart);
        output_jaho.putExtra("sl_mkdate", data_ocodelist[ii_select].jh_mkdate);
        setResult(RESULT_OK, output_jaho);
        finish();
    }

    /**
     * Reads and clears the cbar text, then finishes with the matching row when one is found. Only
     * the first three @-separated parts are compared: A@B@C@D becomes A@B@C, while A@B has too few
     * parts and does nothing. Empty input shows a toast and returns.
     */
    private void set_barcode() {
        int li_find=0;
        TextView t_cbar  = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim()  ;
        if (ls_barcode.equals("")) {
            Toast.makeText(this,"HDHDHDHDH",Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return ;
        }
        String[] ls_sp_code = ls_barcode.split("@");
        t_cbar.setText("");
        if (ls_sp_code.length >= 3) {
            ls_barcode = ls_sp_code[0] + "@" + ls_sp_code[1] + "@" + ls_sp_code[2];
            li_find = find_barcode(ls_barcode);
            // 999999 is find_barcode's not-found value; the screen stays open with the input
            // already cleared.
            if (li_find >= 999999) return ;

            ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
            lv.setSelection(li_find);
            finish_code(li_find);
        }
      }
    // returns 999999 when the barcode is not in the list
    private int find_barcode(String la_barcode) {
        // Scans from slot 0 and stops at the first slot whose jh_jcode is null; the first equal
        // match wins. i and id advance together, with id used as the index.
        int li_find = 999999;
        int li_num = data_ocodelist.length;

        int id= 0;
    for (int i =0;i<li_num;i++)
        {
            if (data_ocodelist[id].jh_jcode == null ){ break;}
            if (data_ocodelist[id].jh_jcode.equals(la_barcode)) {
                li_find = id;
                break;
            }
            id=id+1;
        }
        return li_find;
    }

    private boolean action_key(String dept_nm) {
        // dept_nm is not read. The is_dept field is passed with an empty filter, both header and
        // rows are shown, and the result is always true.
        get_codelist(is_dept,"");
        viewlist();
        return true;
    }
    /**
     * One list row as parsed from an items element. Each field holds the string from get_xml_data,
     * and a null jh_code marks an unused slot.
     */
    class o_codelist {
        String  jh_code=null;
        String  jh_mkdate=null;
        String  c_jh_box_su=null;
        String  jh_prodcdnm=null;
        String  wh_nm=null;
        String  jh_usage=null;
        String  jh_ipsu=null;
        String  jh_kg=null;
        String  jh_su =null;
        String  jh_box_su=null;
        String  jh_jcode =null;
        String  jh_depart =null;
    }
    // 데이터 가져오기
    private void get_codelist(String la_type, String la_lname) {
        // A qtype of 3 selects query type MJ93; any other value, including the empty string from
        // nvl, keeps MJ13.
        String ls_sql_type = "MJ13";
        if (is_type.equals("3" )){
            ls_sql_type = "MJ93";}

        String Url="anda/anda_xml.asp";
        // Parameters: utest1 is the user id, utest3 the password, at_type the query type,
        // arg_num_001 the department and arg_num_002 the filter. An empty filter requests the full
        // list.
        String l_url = gs_url+"/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" +ls_sql_type
                   + "&arg_num_001=" +la_type +"&arg_num_002=" +la_lname;
        dsappclass ds =  new dsappclass();
        String retr = ds.web(l_url);
        // The pool is reset after the request returns and before parsing, so a parse error leaves
        // an empty list rather than the previous rows.
        init_var();
        get_xml_codelist(retr);
    }

    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }
    /**
     * Builds one row of fixed column titles with the same row layout and view ids as the detail
     * rows, so titles line up with their columns.
     */
    public void viewlist_head1() {
        // Head  처리
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "입수");
        map_head.put("f_pack", "창고" );
        map_head.put("f_real_fkg", "박스" );
        map_head.put("f_real_pack", "용도" );
        map_head.put("f_uint_price", "총속수" );
        map_head.put("f_amnt", "중량" );

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                    R.layout.yhmj_p01b01_row,
                    new String[] {"f_sangho", "f_kg", "f_pack","f_real_fkg",
                              "f_real_pack","f_uint_price","f_amnt"},
                    new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,
                              R.id.f_real_pack,R.id.f_uint_price,R.id.f_amnt});
        ((ListView)findViewById(R.id.ycl_sv_head)).setAdapter(sa_head);

    }
    public void viewlist_data1() {
        data.clear();
        int i=0;
        while (true)
        {
            // The first slot with a null jh_code ends the loop; slots past the last parsed item
            // are all empty from init_var.
            if (data_ocodelist[i].jh_code == null) {
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            // Keys are the layout's view names, not the data meanings: f_kg shows jh_ipsu, f_pack
            // wh_nm, f_real_fkg c_jh_box_su, f_real_pack jh_usage, f_uint_price jh_su and f_amnt
            // jh_kg.
            map.put("f_sangho"  , data_ocodelist[i].jh_code );
            map.put("f_kg"      , data_ocodelist[i].jh_ipsu );
            map.put("f_pack"    , data_ocodelist[i].wh_nm  );
            map.put("f_real_fkg", data_ocodelist[i].c_jh_box_su );
            map.put("f_real_pack",data_ocodelist[i].jh_usage);
            map.put("f_uint_price",data_ocodelist[i].jh_su);
            map.put("f_amnt"    , data_ocodelist[i].jh_kg );

            data.add(map);

            i=i+1;
        }

        // Each call sets a new adapter that replaces the previous one.
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack","f_real_fkg",
                        "f_real_pack","f_uint_price","f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,
                        R.id.f_real_pack,R.id.f_uint_price,R.id.f_amnt});
        ((ListView)findViewById(R.id.ycl_sv_det)).setAdapter(sa);


    }

    /**
     * Parses the response as a DOM and copies each items element into consecutive slots from 0.
     * order_i is checked after the increment, so slots 0 to 5000 can be filled, 5001 items at
     * most. Parse and configuration errors are only printed, which leaves the slots as init_var
     * reset them.
     */
    private void get_xml_codelist(String xmlStr) {
        dsappclass ds =  new dsappclass();
        int order_i =0;
        try {
                DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder t_db = t_dbf.newDocumentBuilder();
                InputSource t_is = new InputSource();
                t_is.setCharacterStream(new StringReader(xmlStr));

                try {
                    Document t_doc =  t_db.parse(t_is);

                    NodeList t_nodes =  t_doc.getElementsByTagName("items");
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; i++)
                    {

                        Element t_element = (Element)t_nodes.item(i);
                        data_ocodelist[order_i].jh_code    = ds.get_xml_data(t_element, "jh_code"  );
                        data_ocodelist[order_i].jh_mkdate  = ds.get_xml_data(t_element, "jh_mkdate"  );
                        data_ocodelist[order_i].c_jh_box_su  = ds.get_xml_data(t_element, "c_jh_box_su"  );
                        data_ocodelist[order_i].jh_prodcdnm  = ds.get_xml_data(t_element, "jh_prodcdnm"  );
                        // jh_depart is filled from the wh_code tag.
                        data_ocodelist[order_i].jh_depart  = ds.get_xml_data(t_element, "wh_code"  );
                        data_ocodelist[order_i].wh_nm  = ds.get_xml_data(t_element, "wh_nm"  );
                        data_ocodelist[order_i].jh_ipsu = ds.get_xml_data(t_element, "jh_ipsu"  );
                        data_ocodelist[order_i].jh_kg = ds.get_xml_data(t_element, "jh_kg"  );
                        data_ocodelist[order_i].jh_su = ds.get_xml_data(t_element, "jh_su"  );
                        data_ocodelist[order_i].jh_box_su = ds.get_xml_data(t_element, "jh_box_su"  );
                        data_ocodelist[order_i].jh_jcode= ds.get_xml_data(t_element, "jh_jcode"  );
                        data_ocodelist[order_i].jh_usage= ds.get_xml_data(t_element, "jh_usage"  );
                        order_i=order_i+1;
                        if (order_i > 5000) break;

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
     * Replaces all 5100 slots with fresh o_codelist objects, discarding earlier results. onCreate
     * calls it, and get_codelist calls it before each parse.
     */
    private void init_var() {
        int im=0;
        for (im=0;im<data_ocodelist.length; im++)
        {
            data_ocodelist[im] = new o_codelist();
        }
    }
    /**
     * Maps null to an empty string and trims any other value, so callers always get a non-null
     * string.
     */
    private String nvl(String ps_string) {
        String ls_ret = null;
        if (ps_string == null) ls_ret = "";
        else ls_ret = ps_string.trim();
        return ls_ret;
    }
}
