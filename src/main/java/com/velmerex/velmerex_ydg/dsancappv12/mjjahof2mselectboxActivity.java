/*
 * Loads a list of coded rows from a server query into a fixed array of row records, shows them
 * under a one-row header, and lets the user set a selected count per row before returning the
 * picks to the caller. onCreate reads stored connection values and intent extras, fills the array
 * with empty records, runs the query and XML parse through action_key, then applies the
 * preselected counts from the intent in set_box. Counts change through a scanned code typed into
 * the cbar field with Enter, a detail-row tap that opens calcpadActivity, or a header tap that
 * copies every box count. Every loop over data_ocodelist stops at the first slot whose jh_code is
 * null, so that null marks the end of the loaded data. The save button returns the selected rows
 * as percent-joined strings.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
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

public class mjjahof2mselectboxActivity extends AppCompatActivity {
    /**
     * Holds the single map that backs the header list. It is cleared and rebuilt on each
     * viewlist_head1 call.
     */
    public ArrayList<HashMap<String,String>> data_head = new ArrayList<HashMap<String,String>>();
    /**
     * Holds one map per loaded row for the detail list. viewlist_data1 rebuilds it from
     * data_ocodelist each time it runs.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;
    /**
     * Holds 5100 preallocated slots, while the parser fills at most 5001. At least one slot is
     * therefore always left with a null jh_code to end the loops. Slots are null until init_var
     * runs.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];
 
    public String gs_url  = null;
    public String gs_pass  = null;
    public String gs_ckey = null;
    public String gw_user  = null;
    public String gs_database  = null;
	public String ds_en_userid = null;
	public String ds_en_pass = null;
	public String gs_sl_cont6 = null;

    public String is_dept = null;
    public String is_type = null;

    /**
     * Index of the last tapped detail row. onActivityResult reads it to know which record receives
     * the number entered on the pad.
     */
    public int ii_select = 0;
    /**
     * Set to 1 while the number pad is open, so a second tap cannot start another pad.
     * onActivityResult resets it to 0.
     */
    public int li_popup = 0;
    public String is_whcd = "";
    public String is_jaho_box = "";
    public String is_jaho_box_su = "";
    /**
     * Edit mode from the intent. A value of "0" or "9" makes both lists ignore taps, and "0" also
     * makes save hand back the original jaho_box unchanged.
     */
    public String is_edit = "0";

    private static final int REQUEST_ACT_MODIFY = 1;
    private static final int CAMERA_CAPTURE = 0;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate( savedInstanceState);

        setContentView(R.layout.activity_mjp01bjahobar);
        setTitle("원초선택 프로그램");

        mPreference  = this.getSharedPreferences("velmerex", Context.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);

        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass  = mPreference.getString("ds_en_pass", null);
        // Newlines are removed from these stored values because they are pasted directly into the
        // query URL built by get_codelist.
        ds_en_userid  = ds_en_userid.replace("\n","");
        gs_pass  = gs_pass.replace( "\n", "" );


        Intent intent = getIntent();
        // nvl turns a missing extra into "" and trims it, so the later equals checks never see
        // null.
        is_dept= nvl((String)intent.getSerializableExtra("depart_dept")) ;
        is_whcd= nvl((String)intent.getSerializableExtra("whcd")) ;
        is_type= nvl((String)intent.getSerializableExtra("qtype")) ;
        is_jaho_box= nvl((String)intent.getSerializableExtra("jaho_box")) ;
        is_jaho_box_su= nvl((String)intent.getSerializableExtra("jaho_box_su")) ;
        is_edit= nvl((String)intent.getSerializableExtra("edit")) ;

        // init_var must come first, because both the parser and set_box write into the array
        // slots.
        init_var();
        action_key( is_dept );
        // set_box runs after the query so the preselected counts from the intent land on rows that
        // already exist.
        set_box();

        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // 상세그리드 클릭
        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public  void onItemClick(AdapterView<?> arg0,View arg1,int position,long arg3){
                ii_select = position;
                if (is_edit.equals("0")) { return; }
                if (is_edit.equals("9")) { return; }
                // A tap past the loaded rows lands on an empty slot with no code, and it is
                // ignored.
                if (data_ocodelist[ii_select].jh_code==null) { return; }

                if (li_popup==0) {
                    li_popup = 1;
                    Intent ba = new Intent(mjjahof2mselectboxActivity.this, calcpadActivity.class);
                    // The entered number comes back in onActivityResult under the extra IN_NUM and
                    // is applied to row ii_select.
                    startActivityForResult(ba, REQUEST_ACT_MODIFY);
                }
            }
        });

        // HEAD 그리드 클릭
        ListView listView_head = (ListView)findViewById(R.id.ycl_sv_head);
        listView_head.setFocusable(false);
        listView_head.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public  void onItemClick(AdapterView<?> arg0,View arg1,int position,long arg3){
                if (is_edit.equals("0")) { return; }
                if (is_edit.equals("9")) { return; }

                // Copies each row's box count into its selected count, then redraws both lists.
                data1_set_mksu();
                viewlist();
            }
        });

        // 저장 버튼
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (is_edit.equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("sl_jaho", "");
                    intent.putExtra("sl_jaho_det", is_jaho_box);
                    intent.putExtra("sl_box", "0");
                    intent.putExtra("sl_su", "0");
                    intent.putExtra("sl_depart", "" );
                    intent.putExtra("sl_mkdate", "");
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                String ls_sl_jaho="";
                String ls_sl_jaho_det="";
                String ls_box="";
                String ls_su="";
                String ls_depart="";
                String ls_mkdate="";

                // Types "9" and "8" are collected by this first loop, which sends only the last
                // four characters of each code as sl_jaho_det. For example, a selected row with
                // code "AB1234" yields sl_jaho "AB1234%" and sl_jaho_det "1234%".
                for (int i=0; data_ocodelist[i].jh_code != null; i++) {
                    if (data_ocodelist[i].jh_select_su==null) { continue; }
                    // The leading "0" lets an empty count parse as 0, and "12" becomes "012",
                    // which parses as 12. Only rows with a count above 0 are added.
                    int ld_num = Integer.parseInt("0" + data_ocodelist[i].jh_select_su);

                    if (is_type.equals("9") || is_type.equals("8")) {}else{ continue; }

                    if (ld_num > 0) {
                        ls_sl_jaho  += data_ocodelist[i].jh_code + "%";
                        ls_sl_jaho_det  += data_ocodelist[i].jh_code.substring(data_ocodelist[i].jh_code.length() - 4) + "%";
                        ls_box += data_ocodelist[i].c_jh_box_su+ "%";
                        ls_su  += data_ocodelist[i].jh_select_su+ "%";
                        ls_depart  += data_ocodelist[i].jh_depart+ "%";
                        ls_mkdate  += data_ocodelist[i].jh_mkdate+ "%";
                    }
                }

                // Every other type is collected here, and the full code is sent as sl_jaho_det.
                // The two loops never both add the same row, because the type check inside each
                // one is the opposite of the other.
                for (int i=0; data_ocodelist[i].jh_code != null; i++) {
                    if (data_ocodelist[i].jh_select_su==null) { continue; }
                    int ld_num = Integer.parseInt("0" + data_ocodelist[i].jh_select_su);

                    if (is_type.equals("9") || is_type.equals("8")) { continue; }
                    if (ld_num > 0) {
                        ls_sl_jaho  += data_ocodelist[i].jh_code + "%";
                        ls_sl_jaho_det  += data_ocodelist[i].jh_code + "%";
                        ls_box += data_ocodelist[i].c_jh_box_su+ "%";
                        ls_su  += data_ocodelist[i].jh_select_su+ "%";
                        ls_depart  += data_ocodelist[i].jh_depart+ "%";
                        ls_mkdate  += data_ocodelist[i].jh_mkdate+ "%";
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("sl_jaho", ls_sl_jaho);
                intent.putExtra("sl_jaho_det", ls_sl_jaho_det);
                intent.putExtra("sl_box", ls_box);
                intent.putExtra("sl_su", ls_su);
                intent.putExtra("sl_depart", ls_depart );
                intent.putExtra("sl_mkdate", ls_mkdate);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Sets the input type to TYPE_NULL, so the field is read only through key events. The
        // listener below reacts only to an Enter key-down.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction()== KeyEvent.ACTION_DOWN) && (keyCode==KeyEvent.KEYCODE_ENTER)) {
                    try {
                        set_barcode();
                    } catch (NullPointerException e) {
                        ActivityCompat.finishAffinity(mjjahof2mselectboxActivity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads and clears the code field, then sets the matching row's selected count to its full box
     * count. A negative box count is stored as "0" instead. The row is looked up a second time
     * after the redraw so the list can scroll to it.
     */
    private void set_barcode() {

        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        if (ls_barcode.equals("")) { Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show(); t_cbar.setText(""); return; }
        t_cbar.setText("");

        int li_find = find_barcode(ls_barcode);
        // 999999 is the "not found" value returned by find_barcode.
        if (li_find >= 999999) { return; }

        int li_o_num =  Integer.parseInt( data_ocodelist[li_find].c_jh_box_su );
        if (li_o_num >= 0) { data_ocodelist[li_find].jh_select_su  = String.valueOf(li_o_num); }
        else{ data_ocodelist[li_find].jh_select_su = "0"; }

        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        viewlist_data1();

        li_find = find_barcode(ls_barcode);
        if (li_find >= 999999) { return; }
        lv.setSelection(li_find);
    }

    /**
     * Scans the rows in order for an exact code match. It returns 999999 at the first empty slot
     * or when the array runs out. Only i bounds the loop, while id does the indexing; the two
     * always advance together.
     */
    private int find_barcode(String la_barcode) {

        int id=0;
        for (int i=0; i < data_ocodelist.length; i++) {
            if (data_ocodelist[id].jh_code==null) { return 999999; }

            if ( data_ocodelist[id].jh_code.equals(la_barcode) ) {
                return id;
            }
            id++;
        }

        return 999999;
    }

    /**
     * Splits the percent-joined codes and counts from the intent and walks them by position. For
     * each entry, the first row whose code ends in those four characters gets the count at the
     * same position. For example, jaho_box "1234%5678" with jaho_box_su "3%2" gives the row ending
     * in 1234 a count of "3" and the row ending in 5678 a count of "2".
     */
    private void set_box() {
        String ls_jcode_box[] = is_jaho_box.split("%");
        String ls_jcode_box_su[] = is_jaho_box_su.split("%");

        for (int i=0; i<ls_jcode_box.length; i++) {
            for (int id=0; data_ocodelist[id].jh_code != null; id++) {
                String ls_code=data_ocodelist[id].jh_code.substring(data_ocodelist[id].jh_code.length() -4);
                if (ls_code.equals(ls_jcode_box[i])) {
                    data_ocodelist[id].jh_select_su = ls_jcode_box_su[i];
                    break;
                }
            }
        }

        this.viewlist();
    }

    /**
     * Stops at the first slot with a null box count, not at a null code.
     */
    private void data1_set_mksu() {
        for (int i=0; data_ocodelist[i].c_jh_box_su != null; i++) {
            data_ocodelist[i].jh_select_su = data_ocodelist[i].c_jh_box_su;
        }
    }

    /**
     * Ignores its argument and queries with the field is_dept and the fixed text "ls_lname".
     */
    private boolean action_key(String arg) {
        this.get_codelist( is_dept, "ls_lname" );
        this.viewlist();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before the result check, so a cancelled pad also lets the next tap open a new
        // one.
        li_popup = 0;
        if (requestCode == REQUEST_ACT_MODIFY && resultCode == RESULT_OK) {
            // For type "9", any nonzero entry becomes the row's full box count and zero stays
            // zero. For example, with a box count of 10, entering 3 stores "10" and entering 0
            // stores "0".
            if (is_type.equals("9")) {
                String ls_no = "0" + nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);

                int li_o_num =  Integer.parseInt( data_ocodelist[ii_select].c_jh_box_su );
                if (li_num != 0) { li_num = li_o_num; }

                data_ocodelist[ii_select].jh_select_su  = String.valueOf(li_num);
                viewlist_data1();
                return;
            }

            if (is_type.equals("8")) {
                String ls_no = "0" + nvl(data.getStringExtra("IN_NUM"));
                int li_num = dsappclass.pad_int(ls_no);

                int li_o_num =  Integer.parseInt( data_ocodelist[ii_select].c_jh_box_su );
                // For type "8", the entry is capped at the box count, so entering 15 against a box
                // count of 10 stores "10".
                if (li_num > li_o_num) { li_num = li_o_num; }

                data_ocodelist[ii_select].jh_select_su  = String.valueOf(li_num);
                viewlist_data1();
                return;
            }

            String ls_no = nvl(data.getStringExtra("IN_NUM"));
            int li_num = dsappclass.pad_int(ls_no);
            // For other types, the cap comes from jh_su rather than the box count, and a negative
            // result is stored as "0".
            int li_o_num =  Integer.parseInt( data_ocodelist[ii_select].jh_su );
            if (li_o_num < li_num) { li_num = li_o_num; }

            if (li_num >=0) { data_ocodelist[ii_select].jh_select_su  = String.valueOf(li_num); }
            else{ data_ocodelist[ii_select].jh_select_su = "0"; }
        }

        viewlist_data1();
    }

    /**
     * Builds a GET query on anda/anda_xml.asp that carries the stored user and password values,
     * the query type, and two arguments. It fetches the result through dsappclass.web and passes
     * the text to the XML parser.
     */
    private void get_codelist(String la_type, String la_lname) {
        String ls_sql_type = "MJ13";

        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + la_lname;

        if (is_type.equals("3")) {}

        // 유형 9, 8은 창고 코드로 조회
        if (is_type.equals("9") || is_type.equals("8")) {
            // Types "9" and "8" switch to query MJ94, with the warehouse code from the intent as
            // the second argument.
            ls_sql_type = "MJ94";
            l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                    "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + is_whcd;
        }

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        this.get_xml_codelist( retr );
    }

    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }

    /**
     * Builds a single row of column titles and binds it with the same row layout and view ids as
     * the detail list, so the titles line up with the data columns.
     */
    public void viewlist_head1() {
        data_head.clear();

        HashMap<String,String> map_head = new HashMap<String,String>();

        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "입수");
        map_head.put("f_pack", "창고");
        map_head.put("f_real_fkg", "속수");
        map_head.put("f_real_pack", "선택속수");
        map_head.put("f_uint_price", "총속수");
        map_head.put("f_amnt", "중량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head,
                R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg",  "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        final ListView lv_det = (ListView) findViewById(R.id.ycl_sv_head);
        lv_det.setAdapter(sa_head);
    }

    /**
     * Creates a new adapter on every call instead of notifying the old one. This resets the list
     * position, which is why set_barcode scrolls again afterwards.
     */
    public void viewlist_data1() {
        data.clear();

        for (int i=0;data_ocodelist[i].jh_code!=null;i++) {
            HashMap<String,String> map = new HashMap<String,String>();

            map.put("f_sangho", data_ocodelist[i].jh_code);
            map.put("f_kg", data_ocodelist[i].jh_ipsu);
            map.put("f_pack", data_ocodelist[i].wh_nm);
            // The same seven keys as the header map each record field to a column: code, ipsu,
            // warehouse name, box count, selected count, jh_su and weight.
            map.put("f_real_fkg", data_ocodelist[i].c_jh_box_su);
            map.put("f_real_pack", data_ocodelist[i].jh_select_su);
            map.put("f_uint_price", data_ocodelist[i].jh_su);
            map.put("f_amnt", data_ocodelist[i].jh_kg);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg",  "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt});

        final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
    }

    /**
     * Fills slots in document order, one per "items" element, and reads each field as a child
     * value through dsappclass.get_xml_data. Rows from an earlier parse are overwritten, not
     * cleared.
     */
    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        InputSource t_is;
        Element t_element;

        int order_i=0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while the server response is parsed.
            t_dbf.setExpandEntityReferences(false);
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i=0; i<t_len; i++) {
                    t_element = (org.w3c.dom.Element) t_nodes.item(i);

                    data_ocodelist[order_i].jh_code      = ds.get_xml_data(t_element, "jh_code");
                    data_ocodelist[order_i].jh_mkdate    = ds.get_xml_data(t_element, "jh_mkdate");
                    data_ocodelist[order_i].c_jh_box_su  = ds.get_xml_data(t_element, "c_jh_box_su");
                    data_ocodelist[order_i].jh_prodcdnm  = ds.get_xml_data(t_element, "jh_prodcdnm");
                    data_ocodelist[order_i].jh_depart    = ds.get_xml_data(t_element, "wh_code");
                    data_ocodelist[order_i].wh_nm        = ds.get_xml_data(t_element, "wh_nm");
                    data_ocodelist[order_i].jh_ipsu      = ds.get_xml_data(t_element, "jh_ipsu");
                    data_ocodelist[order_i].jh_kg        = ds.get_xml_data(t_element, "jh_kg");
                    data_ocodelist[order_i].jh_su        = ds.get_xml_data(t_element, "jh_su");
                    data_ocodelist[order_i].jh_box_su    = ds.get_xml_data(t_element, "jh_box_su");
                    data_ocodelist[order_i].jh_jcode     = ds.get_xml_data(t_element, "jh_jcode");
                    data_ocodelist[order_i].jh_usage     = ds.get_xml_data(t_element, "jh_usage");

                    order_i++;
                    // The break happens after the increment, so the 5001st element stops the loop
                    // once order_i reaches 5001.
                    if (order_i > 5000) {
                        break;
                    }
                }
            } catch (SAXException e) {
                e.printStackTrace();
                // A parse or read failure shows a message and closes the screen. A parser
                // configuration failure at 462 only returns, which leaves the list empty.
                xml_error();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                xml_error();
                return;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * One loaded row. Every field holds the server's text as is, and jh_select_su stays null until
     * a count is set.
     */
    class o_codelist {
        String jh_code = null;
        String jh_mkdate = null;
        String c_jh_box_su = null;
        String jh_prodcdnm = null;
        String wh_nm = null;
        String jh_usage = null;
        String jh_ipsu = null;
        String jh_kg = null;
        String jh_su = null;
        String jh_select_su = null;
        String jh_box_su = null;
        String jh_jcode = null;
        String jh_depart = null;
    }

    private void init_var() {
        for (int im=0; im < data_ocodelist.length; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    private void xml_error() {
        Toast.makeText(this, "자료 조회 오류", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Maps null to "" and trims any other value.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            s=s.trim();
            return s;
        }
    }
}
