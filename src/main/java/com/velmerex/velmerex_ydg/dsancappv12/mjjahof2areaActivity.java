/*
 * Loads a list of records for a department and area from a web endpoint, shows them under a fixed
 * header row, and returns the chosen record to the caller as an activity result. onCreate reads
 * connection values from the "velmerex" shared preferences and the filter values from the
 * launching intent, creates the record slots, then fetches and parses the XML into data_ocodelist
 * and binds it to the detail list. A record is chosen either by tapping a row or by scanning a
 * code into the cbar field and pressing Enter, which matches the code against jh_jcode; both paths
 * go through finish_code. Row positions and array indices must stay equal, since selection reads
 * the array by position.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

public class mjjahof2areaActivity  extends AppCompatActivity   {
    private static final int CAMERA_CAPTURE = 0;

    /**
     * Backing list for the single header row in ycl_sv_head; viewlist_head1 clears and refills it.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>() ;
    /**
     * Backing list for the detail ListView; row i is built from data_ocodelist[i], so list
     * positions double as array indices.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>() ;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl  = null;

    /**
     * Record slots filled in order from index 0 by get_xml_codelist. Only the first 5000 get
     * objects in init_var; the last 100 stay null, and viewlist_data1 and find_barcode treat a
     * null slot as the end of the data.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];

    public String gs_url = null;
    public String gs_pass = null ;
    public String gs_ckey = null ;
    public String gw_user = null;
    public String gs_database = null ;

    public String ds_en_userid = null;
    public String ds_en_pass = null ;

    public String gs_sl_cont6  = null ;

    public String is_dept = null  ;
    public String is_type = null ;
    public String is_area = null ;

    /**
     * Index in data_ocodelist of the last tapped or scanned row.
     */
    public int ii_select = 0 ;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahobar);


        this.setTitle("모바일 프로그램");
        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // gs_pass is read from the ds_en_ckey key and, with ds_en_userid, is sent in every request
        // URL that get_codelist builds.
        gs_url  = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Line breaks are stripped because both values go straight into the query string.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        Intent intent = getIntent();
        // nvl turns a missing extra into "" so the equals check on is_type in get_codelist does
        // not hit null.
        is_dept  = nvl((String)intent.getSerializableExtra("depart_dept"));
        is_type  = nvl((String)intent.getSerializableExtra("qtype"));
        is_area  = nvl((String)intent.getSerializableExtra("area"));

        // The barcode field takes focus first so scanner key events reach its listener.
        EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // init_var must run before action_key, because get_xml_codelist assigns fields on existing
        // slot objects rather than creating them.
        init_var()  ;
        action_key(is_dept);

        ListView listView_det = findViewById(R.id.ycl_sv_det)  ;
        // Keeps the list from taking focus away from the barcode field.
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ii_select = position ;
                // A tap on a position with no loaded record is ignored.
                if ( data_ocodelist[ii_select].jh_code== null )
                {
                    return;
                }

                finish_code(ii_select);
                finish() ;
                return;
            }
        } );

        // With TYPE_NULL no text soft keyboard is requested; characters still arrive as key events
        // and the field collects them.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down of Enter runs the lookup, so one press triggers it once rather
                // than on both down and up.
                if( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) )
                {
                    try {
                        set_barcode();
                    } catch (NullPointerException e) {
                        // A NullPointerException during the lookup closes every activity in this
                        // task and ends the process.
                        ActivityCompat.finishAffinity(mjjahof2areaActivity.this);
                        System.exit(0);
                    }
                    return true ;
                }
                return false ;
            }

        }) ;

    }

    /**
     * Copies six fields of record id into a result intent, sets RESULT_OK and closes the screen; a
     * slot without jh_code returns without setting a result. The caller receives jh_code as
     * sl_jaho, jh_jcode as sl_jaho_det, c_jh_box_su as sl_box, jh_su as sl_su, jh_depart (the XML
     * wh_code) as sl_depart and jh_mkdate as sl_mkdate.
     */
    private void finish_code(int id)
    {
        ii_select = id ;
        if ( data_ocodelist[id].jh_code== null )
        {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("sl_jaho",        data_ocodelist[ii_select].jh_code);
        intent.putExtra("sl_jaho_det",    data_ocodelist[ii_select].jh_jcode);
        intent.putExtra("sl_box",         data_ocodelist[ii_select].c_jh_box_su);
        intent.putExtra("sl_su",          data_ocodelist[ii_select].jh_su);
        intent.putExtra("sl_depart",      data_ocodelist[ii_select].jh_depart);
        intent.putExtra("sl_mkdate",      data_ocodelist[ii_select].jh_mkdate);

        setResult(RESULT_OK,intent);
        finish() ;


    }

    /**
     * Keeps the first three '@'-separated parts of the scan and matches them against jh_jcode. For
     * example, "A@B@C@D" becomes "A@B@C". "A@B" or "A@B@" split into fewer than three parts,
     * because split drops trailing empty parts, so they are ignored and the field is cleared.
     */
    private void set_barcode()
    {
        String[] ls_sp_code ;
        int      li_find ;

        TextView  t_cbar = findViewById(R.id.cbar)  ;

        String  ls_barcode = t_cbar.getText().toString().trim() ;
        if ( ls_barcode.equals("") )
        {
            // An empty scan shows a message and clears the field without searching.
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        ls_sp_code = ls_barcode.split("@");
        // The field is cleared before the length check, so the next scan starts empty.
        t_cbar.setText("");
        if ( ls_sp_code.length < 3 )
        {
            return ;
        }

        ls_barcode = ls_sp_code[0] + "@" + ls_sp_code[1] + "@" + ls_sp_code[2] ;


        li_find = find_barcode(ls_barcode);
        // 999999 is the not-found value from find_barcode; an unmatched scan leaves the screen
        // open with the field already cleared.
        if ( li_find >= 999999 )
        {
            return ;
        }
        ListView lv  = findViewById(R.id.ycl_sv_det);
        // Scrolls to the matched row before the result is returned.
        lv.setSelection(li_find);

        finish_code(li_find);
        return;

    }


    /**
     * Returns the index of the first record whose jh_jcode equals la_barcode, or 999999 when none
     * does. The scan walks from slot 0 and stops at the first null slot or null jh_jcode, which
     * marks the end of the parsed rows. For example, with three loaded rows and a match in the
     * second, it returns 1; with no match it reaches slot 3, finds jh_jcode null and returns
     * 999999.
     */
    private int find_barcode(String la_barcode)
    {
        int  i ;

        int li_num = data_ocodelist.length ;

        i = 0;
        for ( i=0; i<li_num; i++ )
        {
            if ( data_ocodelist[i] == null || data_ocodelist[i].jh_jcode == null )
            {
                return 999999 ;
            }

            if ( data_ocodelist[i].jh_jcode.equals(la_barcode))
            {
                return i;
            }

        }
        return 999999 ;
    }



    /**
     * Fetches the records filtered by is_dept, rebuilds both lists and returns true.
     */
    private boolean action_key(String key)  {
        get_codelist(is_dept,"ls_lname");
        viewlist() ;
        return true ;
    }

    /**
     * Builds the request URL, fetches the XML through dsappclass.web and parses it into
     * data_ocodelist. at_type is MJC3 when is_type is "3" and MJB3 otherwise; for is_type "3",
     * la_type "10" and is_area "2" the query ends with &at_type=MJC3&arg_num_001=10&arg_num_002=2.
     */
    private void get_codelist(String la_type, String la_lname)  {

	    String l_url = null ;  	// url 받는 변수
        String ds_xml_data = null ;

        String Url = "anda/anda_xml.asp";
        String ls_sql_type  = "MJB3"  ;

        if ( is_type.equals("3") )
        {
            ls_sql_type  = "MJC3"  ;
        }


        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type="+ls_sql_type+"&arg_num_001="+la_type+"&arg_num_002="+is_area;
        dsappclass ds = new dsappclass()  ;
        ds_xml_data = ds.web(l_url) ;
        get_xml_codelist(ds_xml_data);

    }



    /**
     * Header first, then data; each call replaces the adapter of its own list.
     */
    private void viewlist()
    {
        viewlist_head1() ;
        viewlist_data1() ;
    }

    /**
     * Fills ycl_sv_head with one row of fixed column titles, using the same row layout and keys as
     * the detail rows so the columns line up.
     */
    public void viewlist_head1()
    {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("f_sangho", "자호" ) ;
        map_head.put("f_kg", "입수") ;
        map_head.put("f_pack", "창고") ;
        map_head.put("f_real_fkg", "박스") ;
        map_head.put("f_real_pack", "용도") ;
        map_head.put("f_uint_price", "총속수") ;
        map_head.put("f_amnt", "중량") ;
        data_head.add(map_head);



        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price","f_amnt"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price,R.id.f_amnt}
        );

        ListView lv_head = findViewById(R.id.ycl_sv_head) ;

        lv_head.setAdapter(sa_head);


    }

    /**
     * Copies records into data from slot 0 onward and binds them to ycl_sv_det. Seven fields fill
     * the seven columns; jh_jcode, jh_mkdate and jh_depart are not shown and only travel in the
     * result intent.
     */
    public void viewlist_data1()
    {

        HashMap<String, String> map ;
        SimpleAdapter sa ;

        int i  ;


        data.clear();
        i = 0;

        // The loop stops at the first null slot or null jh_code; when all 5000 slots are full it
        // stops at slot 5000, which init_var leaves null.
        while ( data_ocodelist[i] != null && data_ocodelist[i].jh_code != null)
        {
            map = new HashMap<String, String>();

            map.put("f_sangho", data_ocodelist[i].jh_code) ;
            map.put("f_kg", data_ocodelist[i].jh_ipsu) ;
            map.put("f_pack", data_ocodelist[i].wh_nm) ;
            map.put("f_real_fkg", data_ocodelist[i].c_jh_box_su) ;
            map.put("f_real_pack", data_ocodelist[i].jh_usage) ;
            map.put("f_uint_price", data_ocodelist[i].jh_su) ;
            map.put("f_amnt", data_ocodelist[i].jh_kg) ;
            data.add(map);

            i += 1 ;
        }


        sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b01_row,
                new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        ListView lv = findViewById(R.id.ycl_sv_det)  ;
        lv.setAdapter(sa);


    }

    /**
     * Parses xmlStr and copies each items element into the next slot from index 0, reading child
     * values with dsappclass.get_xml_data. The XML wh_code is stored in jh_depart. Parse and read
     * errors are only printed, and any slots already written keep their values.
     */
    private  void get_xml_codelist(String xmlStr)  {

        dsappclass ds = new dsappclass()  ;
        Document t_doc;


        int order_i = 0 ;


        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // DOCTYPE declarations are refused, so the parser does not process DTDs or
                // external entities from the response.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // not every platform parser supports this feature
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);

                int t_len = 0;
                Element t_element;


                NodeList t_nodes = t_doc.getElementsByTagName("items");
                t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {

                    t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].jh_code=       ds.get_xml_data(t_element,"jh_code")  ;
                    data_ocodelist[order_i].jh_mkdate=     ds.get_xml_data(t_element,"jh_mkdate")  ;
                    data_ocodelist[order_i].c_jh_box_su=   ds.get_xml_data(t_element,"c_jh_box_su")  ;
                    data_ocodelist[order_i].jh_prodcdnm=   ds.get_xml_data(t_element,"jh_prodcdnm")  ;
                    data_ocodelist[order_i].jh_depart=     ds.get_xml_data(t_element,"wh_code")  ;
                    data_ocodelist[order_i].wh_nm=         ds.get_xml_data(t_element,"wh_nm")  ;
                    data_ocodelist[order_i].jh_ipsu=       ds.get_xml_data(t_element,"jh_ipsu")  ;
                    data_ocodelist[order_i].jh_kg=         ds.get_xml_data(t_element,"jh_kg")  ;
                    data_ocodelist[order_i].jh_su=         ds.get_xml_data(t_element,"jh_su")  ;
                    data_ocodelist[order_i].jh_box_su=     ds.get_xml_data(t_element,"jh_box_su")  ;
                    data_ocodelist[order_i].jh_jcode=      ds.get_xml_data(t_element,"jh_jcode")  ;
                    data_ocodelist[order_i].jh_usage=      ds.get_xml_data(t_element,"jh_usage")  ;
                    order_i +=  1 ;
                    // Stops at 5000 rows, the number of slots init_var fills.
                    if ( order_i >= 5000 )
                    {
                        break ;
                    }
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
     * Creates empty records in slots 0 to 4999; every field starts null, which is how the other
     * methods recognise unused slots.
     */
    private void init_var()
    {
        int im ;

        im=0;

        while ( im < 5000 )
        {
            data_ocodelist[im] = new o_codelist();
            im = im + 1 ;
        }

    }

    /**
     * Returns "" for null, otherwise the value with surrounding whitespace trimmed.
     */
    private String nvl(String s)
    {
        if ( s == null )
        {
            return "" ;
        }
        else
        {
            return s.trim() ;
        }
    }

    /**
     * One parsed row; every field is a string taken from the XML and stays null until set.
     */
    class o_codelist
    {
        String   jh_code = null ;
        String   jh_mkdate = null ;
        String   c_jh_box_su = null ;
        String   jh_prodcdnm = null ;
        String   wh_nm = null ;
        String   jh_usage = null ;
        String   jh_ipsu = null ;
        String   jh_kg = null ;
        String   jh_su = null ;
        String   jh_box_su = null ;
        String   jh_jcode = null ;
        String   jh_depart = null ;
    };



}
