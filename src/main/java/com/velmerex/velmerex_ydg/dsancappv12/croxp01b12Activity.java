/*
 * Runs a barcode-scanning screen: each scanned code is checked against the server, added to an
 * in-memory list, uploaded as JSON, and then re-fetched so each list entry can be marked as
 * confirmed or not. The Enter key on the scan field drives action_key. That calls get_data1,
 * set_data, save_data1 and retrieve_data1 in turn, and save_data1 itself runs get_data2,
 * verify_save and viewlist_data1. The arrays v_data1 (local scans) and v_data2 (server rows) are
 * shared by all these steps, and both are filled from index 0, so the first slot whose barcode is
 * null marks the end. init_data1 must run before any slot is read, because the arrays start out
 * holding null references.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b12Activity extends AppCompatActivity {

    private static final int REQUEST_ACT_NUM	=	1;
    private static final int REQUEST_POSI_NUM	=	2;

    /**
     * Single-row backing list for the header ListView; viewlist_head1 clears and rebuilds it.
     */
    public ArrayList<HashMap<String, String>> data_head =	new	ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data	=	new	ArrayList<HashMap<String,	String>>();
    private Button b_ampm;
    private View.OnClickListener m_ampm_listener;
    private double ld_gps_rtn;
    private String[] permissions = { Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int MULTIPLE_PERMISSIONS = 101;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Capacity of both v_data1 and v_data2; every scan loop over the slots is bounded by this
     * value, except the one in viewlist_data1.
     */
    int v_data1_arry = 5000 ;
    /**
     * Becomes 1 after the first init_data1 call in onCreate; init_data1 uses it so it only touches
     * slot 0 once the slots have been created.
     */
    public int v_data_init = 0 ;

    public data1[] v_data1 = new data1[v_data1_arry] ;

    public data2[] v_data2 = new data2[v_data1_arry] ;

    public String gs_database = null ;
    public String is_longname = null ;
    public int ii_select = 0 ;

    public String gw_user = null ;
    public String gs_tm = null ;
    public String gs_date = null ;
    public String gs_dept = null ;

    private String ls_first_posi = "" ;
    private String ls_get_posi = "" ;
    private String ls_work_type = "" ;
    private String ls_ampm = "" ;
    private int li_mksu = 0 ;
    private String ls_pcode = "" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b02);
        this.setTitle("수동BARCODE 생산등록") ;

        // The same preferences editor and store are used for reading the saved user name here.
        this.mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        this.mEditPreference = this.mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);

        dsappclass ds = new dsappclass() ;
        // The department value comes from dsappclass.get_value with key "DS02" and the global user
        // from dsancappv12.
        String ls_dept = ds.get_value("DS02", dsancappv12.gS_user) ;
        gs_dept = ls_dept ;

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new  Date() ;
        gs_date = mdateFormat.format(date) ;
        gs_tm = mtimeFormat.format(date) ;
        // The time format has a space between date and time; removing it gives a string with no
        // spaces.
        gs_tm = gs_tm.replace(" ","") ;
        ls_ampm = mHHFormat.format(date) ;

        // The slots must be created here, before viewlist_head1 or any key handler can dereference
        // them.
        if (v_data_init == 0 )
        {
            init_data1() ;
            v_data_init = 1 ;
        }

        final  EditText edit_cbar = (EditText)findViewById(R.id.cbar) ;
        // 포커스를 준다.

        edit_cbar.requestFocus();

        viewlist_head1() ;
        // 키보드 비활성
        edit_cbar.setInputType(InputType.TYPE_NULL);

        // A hardware scanner typically ends its input with Enter; only the key-down event triggers
        // processing, so each scan is handled once rather than also on key-up.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key() ;
                    return true;
                }
                return false;
            }
        });

        Button b_save = (Button)findViewById(R.id.b_save) ;
        b_save.setFocusable(false);
        // The Save button uploads the whole current list with an empty barcode, so the follow-up
        // server query in get_data2 carries an empty argument.
        b_save.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                save_data1("") ;
            }});
    }

    /**
     * Handles one scanned code. Empty input is rejected. Otherwise the server is asked whether the
     * code exists, the list may be reset, the code is stored, and then everything is uploaded and
     * the list redrawn.
     */
    private void action_key()
    {
        TextView t_cbar = (TextView)this.findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        if ( ls_barcode.equals(""))
        {
            Toast.makeText(this,"HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("") ;
            return;
        }

        // get_data1 returns the p_barcode field of the first server item. A value of exactly "1"
        // is treated as already processed; "" (a server "fail" or a parse error) lets the scan
        // continue.
        String ls_chk = get_data1(ls_barcode) ;

        if ( ls_chk.equals("1"))
        {
            t_cbar.setText("") ;
            Toast.makeText(this, "이미 처리된 자료입니다(" + ls_barcode + ").",Toast.LENGTH_LONG).show() ;
            return ;
        }

        t_cbar.setText("") ;
        // init_data1 keeps the list only while slot 0 is still "Read" (the last upload was not
        // confirmed). After a successful save, verify_save turns slot 0 into "Ok" or "Error", so
        // the next scan starts from an empty list.
        init_data1() ;

        set_data(ls_barcode) ;

        save_data1(ls_barcode) ;

        retrieve_data1() ;
        final  EditText edit_cbar = (EditText)findViewById(R.id.cbar) ;
        // 포커스를 준다.

        edit_cbar.requestFocus();
    }

    /**
     * Appends the code into the first empty slot and marks it "Read". It stops early with a
     * message if the code is already in an earlier slot. If all 5000 slots are full, nothing is
     * stored.
     */
    private void set_data(String arg_barcode)
    {
        for (int im = 0 ; im < v_data1_arry ; im++ )
        {
            if ( v_data1[im].wk_barcode == null)
            {
                v_data1[im].wk_barcode = arg_barcode ;
                v_data1[im].wk_save = "Read" ;
                return;
            }
            else if ( arg_barcode.equals(v_data1[im].wk_barcode))
            {
                Toast.makeText(this, "이미 처리된 자료입니다." + arg_barcode, Toast.LENGTH_LONG).show() ;
                return ;
            }

        }
    }

    /**
     * Joins stored barcodes in slot order with commas, stopping at the first empty slot. For
     * example, slots "A1", "B2", null give "A1,B2".
     */
    private String make_barcode_data()
    {
        String ls_barcode = "" ;
        for (int im = 0 ; im < v_data1_arry ; im++ )
        {
            if ( v_data1[im].wk_barcode == null)
            {
                return ls_barcode ;
            }
            if ( im == 0 )
            {
                ls_barcode = v_data1[im].wk_barcode;
            }
            else
            {
                ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode ;
            }
        }

        return ls_barcode ;
    }

    /**
     * Uploads the list and, when the server returns a usable sequence string, reloads the server
     * rows, marks each local entry, and redraws the list. The returned string is the server's
     * reply, or "" on failure.
     */
    private String save_data1(String arg_barcode)
    {
        this.gs_database = "astro"	;

        String ls_sql_type = "CR93"	;
        String Url = "anda/Anda_json_send.asp" ;

        // The endpoint address is built from the base URL and the encoded user and key held as
        // statics in dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;

        String lXml = json_mk_data1(ls_sql_type) ;

        dsappclass ds = new dsappclass() ;
        String ls_seq = ds.web_upload_json(l_url, lXml) ;

        // An empty reply from web_upload_json is treated as a failed upload; the JSON sent is
        // shown in the message.
        if ( ls_seq.equals(""))
        {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml , Toast.LENGTH_SHORT).show() ;
            return ls_seq ;
        }

        // A reply of ten zeros is the server's failure value here. In both error branches, entries
        // keep their "Read" status and the list is not refreshed.
        if ( ls_seq.equals("0000000000") )
        {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" +ls_seq , Toast.LENGTH_SHORT).show() ;
            return ls_seq ;
        }
        else
        {
            Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show() ;
        }
        // The server rows must be loaded into v_data2 before verify_save compares against them.
        get_data2(arg_barcode) ;

        verify_save() ;

        retrieve_data1() ;
        return ls_seq;
    }

    /**
     * For each stored code, scans v_data2 from index 0. A matching barcode marks the entry "Ok";
     * reaching the first empty server slot first marks it "Error". For example, local A1 and B2
     * with server rows A1 then empty give A1 "Ok" and B2 "Error".
     */
    private void verify_save()
    {
        for (int im = 0 ; im < v_data1_arry ; im++ )
        {
            if ( v_data1[im].wk_barcode == null )
            {
                return ;
            }
            String ls_barcode = v_data1[im].wk_barcode ;

            for (int ii = 0 ; ii < v_data1_arry ; ii++)
            {
                if ( v_data2[ii].wk_barcode == null)
                {
                    v_data1[im].wk_save = "Error" ;
                    break;
                }
                if ( v_data2[ii].wk_barcode.equals(ls_barcode))
                {
                    v_data1[im].wk_save = "Ok" ;
                    break;
                }
            }
        }

    }
    public void retrieve_data1()
    {
        viewlist_data1() ;
    }

    /**
     * Queries the server with type CR94 for one barcode and returns the parsed p_barcode of the
     * first item. action_key compares this result with "1".
     */
    private String get_data1(String arg_barcode)
    {
        this.gs_database = "yuhan"	;

        String	Url =	"anda/anda_xml.asp"	;
        String	l_url	= dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR94&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass() ;
        String	retr	=	ds.web(l_url) ;
        String ls_barcode = get_xml_data1(retr) ;
        return ls_barcode ;
    }

    /**
     * Sends the same CR94 request as get_data1 but loads every returned item into v_data2. It
     * always returns 1, whatever the parse result.
     */
    private int get_data2(String arg_barcode)
    {
        this.gs_database = "yuhan"	;

        String	Url =	"anda/anda_xml.asp"	;
        String	l_url	= dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR94&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass() ;
        String	retr	=	ds.web(l_url) ;
        get_xml_data2(retr) ;
        return 1 ;
    }

    /**
     * Recreates every slot of both arrays unless the list holds an unconfirmed first entry. The
     * v_data_init test comes first so that slot 0 is never read before it exists.
     */
    private void init_data1()
    {
        if ( this.v_data_init == 1 && this.v_data1[0].wk_save != null) {
            if (this.v_data1[0].wk_save.equals("Read")) {
                return ;
            }
        }


        for (int im = 0; im < this.v_data1_arry; im++) {
            this.v_data1[im] = new data1();
        }

        init_data2() ;
    }


    private void init_data2()
    {

        for (int im = 0; im < this.v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
    }

    private SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd") ;
    private SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mHHFormat = new SimpleDateFormat("a");



    /**
     * Fills the header ListView with one fixed row using the same row layout as the detail list.
     * Only the barcode column is bound.
     */
    public void viewlist_head1()
    {
        this.data_head.clear();
        HashMap<String,String> map_head = new HashMap<String,String>();
        map_head.put("sv_wk_barcode", "바코드");
        this.data_head.add(map_head);

        final SimpleAdapter
                sa_head	=	new SimpleAdapter(this,	this.data_head,   R.layout.jt_p01b02_row,
                new	String[]{"sv_wk_barcode"},	new	int[]{R.id.t_barcode});


        ((ListView)findViewById(R.id.ycl_sv_head)).setAdapter(sa_head);
    }


    /// ////////////////// 데이타 작성 ////////////////////

    class data1
    {
        String wk_barcode = null ;
        String wk_pcode = null ;
        String wk_pname = null ;
        String wk_su = null ;
        /**
         * Holds "Read" after a scan, then "Ok" or "Error" after verify_save; shown in the t_save
         * column.
         */
        String wk_save = null ;
    }

    class data2
    {
        String wk_barcode = null ;
        String wk_pcode = null ;
        String wk_pname = null ;
        String wk_su = null ;
    }


    ////////////// 상세 데이타 ///////////////////
    public void viewlist_data1()
    {
        // Rebuilds the detail list from v_data1 starting at index 0, one map per stored code, and
        // ends at the first slot with no barcode.
        data.clear();
        HashMap<String,String> map = null;
        int i = 0 ;

        for ( i = 0 ;  ; i++)
        {
            if ( v_data1[i].wk_barcode == null )
                break;
            map = new HashMap<String,String>();
            map.put("sv_wk_barcode",    v_data1[i].wk_barcode);
            map.put("sv_wk_save",  v_data1[i].wk_save);
            this.data.add(map);
        }

        final SimpleAdapter
                sa	=	new SimpleAdapter(this,	this.data,   R.layout.jt_p01b02_row,
                new	String[]{	"sv_wk_barcode",	"sv_wk_save" }	,	new	int[]{
                R.id.t_barcode, R.id.t_save });


        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);

    }


    /**
     * Builds the upload body: QueryCD is the given type, Sabun is the user, Column is "sqr_cd",
     * and Argment is an array of {"sqr_cd": barcode}. For example, stored A1 and B2 give Argment
     * [{"sqr_cd":"A1"},{"sqr_cd":"B2"}].
     */
    private String json_mk_data1(String la_type)
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Only the first 800 slots are examined, and empty slots are skipped rather than ending
        // the loop.
        int li_loop = 800 ;

        for (int ix = 0;  ix < li_loop; ix++)
        {
            JSONObject jsonObject = new JSONObject();
            try {
                if ( v_data1[ix].wk_barcode != null )
                {
                    jsonObject.put("sqr_cd", v_data1[ix].wk_barcode);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "sqr_cd");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString() ;
    }

    private String json_mk_data2(String la_type)
    {



        return "" ;
    }

    /**
     * Parses the server XML. It reads the text of the first "result" element through
     * MenuActivity's helper and returns "" when that text is "fail". Otherwise it takes p_barcode
     * from the first "items" element via dsappclass.get_xml_data. Parse and IO errors are printed,
     * and the value read so far ("" at first) is returned.
     */
    public String get_xml_data1(String xmlStr )
    {
        dsappclass ds = new dsappclass() ;
        String ls_barcode = "" ;

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;

        Document t_doc;
        Element t_element;
        NodeList t_nodes, t_res;
        Element t_reselement;

        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);

                t_nodes = t_doc.getElementsByTagName("items");
                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "";
                }

                // Only item 0 is read; any further items in the reply are ignored.
                int ii = 0 ;
                t_element = (Element) t_nodes.item(ii);
                ls_barcode =  ds.get_xml_data(t_element, "p_barcode") ;

            } catch (SAXException e) {

                e.printStackTrace();
            }

        } catch (IOException ioe) {

            ioe.printStackTrace();
        }
        catch (ParserConfigurationException pce) {

            pce.printStackTrace();
        }

        return ls_barcode ;
    }


    /**
     * Copies every "items" element into v_data2 from index 0, in document order. It returns 0 when
     * the result text is "fail" and 1 otherwise, including after a caught exception.
     */
    public int get_xml_data2(String xmlStr )
    {
        dsappclass ds = new dsappclass() ;
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;

        Document t_doc;
        Element t_element;
        NodeList t_nodes, t_res;
        Element t_reselement;

        InputSource t_is = new InputSource();
        int ii = 0 ;
        int t_len = 0 ;
        try {
            int order_i = 0;
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);

                t_nodes = t_doc.getElementsByTagName("items");
                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();

                // Both wk_pcode and wk_barcode take the p_barcode field, and wk_su takes cnt.
                // Slots after the last item keep whatever they held, which is empty after
                // init_data2.
                for ( ii = 0; ii < t_len; ii++) {
                    t_element = (Element) t_nodes.item(ii);
                    this.v_data2[order_i].wk_pcode = ds.get_xml_data(t_element, "p_barcode") ;
                    this.v_data2[order_i].wk_su = ds.get_xml_data(t_element, "cnt");
                    this.v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "p_barcode") ;
                    order_i = order_i + 1;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            }

        } catch (IOException ioe) {

            ioe.printStackTrace();
        }
        catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }

        return 1 ;
    }

    /**
     * A tap on the header list shows the tapped row index and redraws the detail list from the
     * current slots.
     */
    private AdapterView.OnItemClickListener     mItemClickListener  = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int	li_select =	position;
            String ls_row = String.valueOf(li_select) ;
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show() ;
            viewlist_data1() ;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
