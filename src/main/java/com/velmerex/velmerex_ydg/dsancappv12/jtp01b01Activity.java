/*
 * A scanning screen for box barcodes. Each Enter key in the barcode field takes the text before
 * the first '@', looks it up on the server and stores it in the fixed-size v_data1 array, which
 * the detail list redraws from. The save button sends every row still marked "Read" in one JSON
 * upload. It then fetches what the server recorded under the returned sequence and marks each row
 * "Ok" or "Error". v_data1 and v_data2 are filled from slot 0, and the first slot whose barcode is
 * null ends the used part. init_data1 must run before either array is read, because a new array
 * holds only nulls.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Rows live only in this activity's fields, so they last as long as the instance does.
 */
public class jtp01b01Activity extends AppCompatActivity {
	
	/**
	 * Holds a single map of column titles, shown in the header list above the detail list.
	 */
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String,String>>();
	/**
	 * Cleared and rebuilt from v_data1 on every viewlist_data1 call.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();

	private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int MULTIPLE_PERMISSIONS = 101;
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference= null;
    private SharedPreferences mPreference = null;
	 
	private Button b_ampm;
	private static final int REQUEST_ACT_NUM = 1;
	private static final int REQUEST_POSI_NUM = 2;

    /**
     * Capacity of both row arrays. Once all 5000 slots hold barcodes, set_data's loop ends without
     * storing a new scan.
     */
    int v_data1_arry = 5000;
    /**
     * 0 until onCreate's first init_data1. After that, init_data1 checks whether the first row is
     * still "Read" before clearing anything.
     */
    public int v_data_init = 0;

    /**
     * Scanned rows in scan order. Every loop over it stops at the first slot whose barcode is
     * null.
     */
    public jtp01b01Activity.data1[] v_data1 = new jtp01b01Activity.data1[v_data1_arry];
    /**
     * Rows the server reports after a save, written from slot 0 by get_xml_data2 and searched by
     * verify_save.
     */
    public jtp01b01Activity.data2[] v_data2 = new jtp01b01Activity.data2[v_data1_arry];

    public String         gs_database = null;
    public String         is_longname = null;

    public int            ii_select = 0;
    public String         gw_user = null;
    public String         gs_tm = null;
    public String         gs_date = null;
	private double ld_gps_rtn;
	private String ls_first_posi = "";
	private String ls_get_posi = "";
	private String ls_work_type = "";
	private String ls_ampm = "";
	private int    li_mksu = 0 ;
	private String ls_pcode = "";
    private View.OnClickListener m_ampm_listener   ;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * After onCreate removes the space, gs_tm has the form yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker for the default locale.
     */
    SimpleDateFormat mHHFormat   = new SimpleDateFormat ( "a" );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b01);
        setTitle("Packing프로그램(BOX바코드");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // nvl turns a missing preference into "", so the equals check below never sees null.
        gw_user =nvl(mPreference.getString("gs_user", null));
        if ( gw_user.equals(""))      gw_user = nvl(dsancappv12.gS_user);

        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

		Date date = new Date();
		gs_date = mdateFormat.format(date);
		gs_tm = mtimeFormat.format(date);
		gs_tm = gs_tm.replace(" ","");
		ls_ampm = mHHFormat.format(date);

        // Creates the empty row objects before the first viewlist call or key event can touch the
        // arrays.
        if ( v_data_init == 0 ) { init_data1(); v_data_init = 1; }

		final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        
        edit_cbar.requestFocus();
        viewlist_head1();
        // TYPE_NULL keeps the soft keyboard from opening. Key events still reach the listener
        // below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down of Enter triggers a scan. Returning true consumes it, and
                // other keys fall through with false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    // A NullPointerException from a scan closes every activity of the task and
                    // ends the process.
                    try { action_key();  }
                    catch (NullPointerException e ) {
                    	ActivityCompat.finishAffinity(jtp01b01Activity.this);
                    	System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                save_data1();
			}

		});

    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Reads and trims the field and always clears it. An empty read only shows a toast.
	 */
	private void action_key()
    {
        String ls_barcode;

		TextView t_cbar = (TextView) findViewById(R.id.cbar);
        ls_barcode = t_cbar.getText().toString().trim();
        if ( ls_barcode.equals("")) { Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show(); t_cbar.setText(""); return; }
		t_cbar.setText("");

        // Drops the old rows only when the first row is not "Read". After a successful save, rows
        // are "Ok" or "Error", so the next scan starts a new list. After a failed save they stay
        // "Read" and keep accumulating.
        init_data1();
        set_data(ls_barcode);
        retrieve_data1();

		EditText edit_cbar = (EditText) findViewById(R.id.cbar);
		edit_cbar.requestFocus();

    }

    /**
     * Only the text before the first '@' is kept, so "BOX1@3" is stored as "BOX1". Slots before
     * the first empty one are compared for duplicates, and the first empty slot gets the server
     * lookup.
     */
    private void set_data(String arg_barcode) {
        int im ;
        String ls_barcode;

        ls_barcode = arg_barcode.split("@")[0];

        for ( im = 0; im < v_data1_arry; im++){
            if ( v_data1[im].wk_barcode == null ) {
                // get_data1 fills wk_pcode, wk_pname and wk_su in this slot even when the scan is
                // then rejected. Because wk_barcode stays null, the next scan reuses and
                // overwrites the slot.
                if (get_data1(ls_barcode, im) < 0) {
                    Toast.makeText(this, "조회 중 오류가 발생하였습니다.", Toast.LENGTH_LONG).show();
                    return;
                }
                // A server answer of "fail" makes get_data1 return 0, not a negative number. It
                // lands here because wk_pcode was never set.
                if ( nvl(v_data1[im].wk_pcode).equals("")) {
                    Toast.makeText(this, "이미 처리된 자료입니다(pname).", Toast.LENGTH_LONG).show();
                    return;
                }
                v_data1[im].wk_barcode = ls_barcode;
                v_data1[im].wk_save = "Read";
                return;
            }

            if ( ls_barcode.equals(v_data1[im].wk_barcode) ) {
                Toast.makeText(this, "이미 처리된 자료입니다.", Toast.LENGTH_LONG).show();
                return;
            }

        }

        return;
    }

    private String make_barcode_data(){
        int im;
        String ls_barcode = "";
        // The barcodes of rows still in "Read" are joined with commas in scan order, so rows "A",
        // "B", "C" give "A,B,C". With no such rows the result is "".
        for (im =0; im < v_data1_arry; im++){
            // The first empty slot ends the list. Rows already marked "Ok" or "Error" are skipped
            // by the next check.
            if ( v_data1[im].wk_barcode == null ) { return ls_barcode; }
            if ( !"Read".equals(v_data1[im].wk_save) ) { continue; }
            if( ls_barcode.equals("")) {
                ls_barcode = v_data1[im].wk_barcode; }
            else
            { ls_barcode = ls_barcode + "," + v_data1[im].wk_barcode ; }

        }
        return ls_barcode ;
    }

    /**
     * Sends all "Read" barcodes with query code JT01. An empty reply or "0000000000" counts as
     * failure: play_1 runs, a toast appears and the rows stay "Read" so the save can be repeated.
     * On success it plays play_2, then runs get_data2, verify_save and a redraw in that order.
     */
    private String save_data1() {

        String ls_sql_type = "JT01";
		gs_database = "astro";
        String l_url;
        String lXml ;

        String Url = "anda/Anda_json_send_exec.asp" ;
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey  ;

        lXml  = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if ( ls_seq.equals("") ) { ds.play_1(); Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show(); return ls_seq ;}
        if ( ls_seq.equals("0000000000") ) { ds.play_1(); Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show(); return ls_seq ;}

        ds.play_2();
        Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();

        // The returned sequence keys the JT03 query whose rows verify_save compares against.
        get_data2(ls_seq);
        verify_save();

        retrieve_data1();
        return ls_seq ;
    }

    /**
     * For each used row, searches v_data2 from slot 0. A matching barcode gives "Ok", and reaching
     * an empty slot first gives "Error". Example: rows A and B with only A returned leaves A "Ok"
     * and B "Error".
     */
    private void verify_save(){

        int im ;
        int ii ;
        String ls_barcode;

        for ( im = 0; im < v_data1_arry; im++){
            if ( v_data1[im].wk_barcode == null ) { return ;}
            ls_barcode = v_data1[im].wk_barcode;
            for ( ii = 0; ii < v_data1_arry; ii++){
                if (v_data2[ii].wk_barcode == null ) { v_data1[im].wk_save =  "Error"; break; }
                if ( v_data2[ii].wk_barcode.equals(ls_barcode)) {v_data1[im].wk_save = "Ok"; break; }
            }
        }
        return;
    }

    /**
     * Only redraws from memory. Nothing is fetched from the server.
     */
    public void retrieve_data1() {
        viewlist_data1();
    }

    /**
     * Looks up one barcode with query type JT02 into row arg_row. Returns 1 on success, 0 when the
     * reply's result is "fail" and -1 when the reply cannot be parsed or read.
     */
    private int get_data1(String arg_barcode, int arg_row) {
        gs_database = "yuhan";

        String l_url;
        String Url = "anda/anda_xml.asp";

        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT02&arg_num_001=" + arg_barcode ;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);
        return get_xml_data1(retr, arg_row);
    }

    /**
     * Loads the rows saved under a sequence, with query type JT03, into v_data2. It returns 1
     * whatever the reply held.
     */
    private int get_data2(String arg_seq) {
        gs_database = "yuhan";

        String l_url;
        String Url = "anda/anda_xml.asp";

        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT03&arg_num_001=" + arg_seq ;

        dsappclass ds = new dsappclass();


        String retr = ds.web(l_url);
        get_xml_data2(retr);

        return 1;
    }

    /**
     * One scanned row. wk_save is null in an empty slot, then "Read" after a lookup and "Ok" or
     * "Error" after verify_save.
     */
    class data1 {

        String wk_barcode = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_su     = null;
        String wk_save = null;

    }

    /**
     * A saved row reported by the server. Only wk_barcode takes part in matching.
     */
    class data2 {

        String wk_barcode = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_su     = null;

    }

    private void init_data1() {
        int im ;
        // keep the scanned rows while the first one is read but not yet saved
        if ( v_data_init == 1) { if (v_data1[0].wk_save != null)  { if (v_data1[0].wk_save.equals("Read")) { return ; }  } }

        // Puts a fresh object in every slot, which drops all rows, then clears v_data2 the same
        // way.
        for ( im = 0; im < v_data1_arry; im++){
            v_data1[im] = new jtp01b01Activity.data1();
        }
        init_data2();
    }

    private void init_data2() {
        int  im;
        for ( im = 0; im < v_data1_arry; im++){
            v_data2[im] = new jtp01b01Activity.data2();
        }

    }

    /**
     * Uses the same row layout as the detail list, so the titles line up with its first four
     * columns.
     */
    public void viewlist_head1() {

        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_wk_barcode",  "바코드");
        map_head.put("sv_wk_pcode",    "품번");
        map_head.put("sv_wk_pname"  ,  "품명");
        map_head.put("sv_wk_su"  ,     "수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(
                this,
                data_head,
                R.layout.jt_p01b01_row,
                new String[] {"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname"          , "sv_wk_su"   },
                new int[]    { R.id.t_barcode, R.id.t_pcode, R.id.t_pname,R.id.t_su}
        );
        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);

        lv_head.setAdapter(sa_head);

    }

    public void viewlist_data1() {

        int i;

        data.clear();

        // When the loop ends, i is the number of used rows, for example 3 after three scans. It
        // becomes 5000 when every slot is filled.
        for (i = 0 ; i < v_data1_arry ; i++) {
            if ( v_data1[i].wk_barcode == null ) { break; }
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            map.put("sv_wk_pcode"  , v_data1[i].wk_pcode);
            map.put("sv_wk_pname"  , v_data1[i].wk_pname);
            map.put("sv_wk_su"     , v_data1[i].wk_su);
            // The status column appears only in detail rows, since the header map has no
            // sv_wk_save key.
            map.put("sv_wk_save"   , v_data1[i].wk_save);

            data.add(map);

        }
        TextView t_pcount = (TextView) findViewById(R.id.at_pcount);
        t_pcount.setText(String.valueOf(i));
        SimpleAdapter sa = new SimpleAdapter(
                this,
                data,
                R.layout.jt_p01b01_row,
                new String[] {"sv_wk_barcode", "sv_wk_pcode", "sv_wk_pname"          , "sv_wk_su", "sv_wk_save"   },
                new int[]    { R.id.t_barcode, R.id.t_pcode, R.id.t_pname,R.id.t_su,R.id.t_save}
        );
        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);

    }

    /**
     * Attached to the header list in onCreate. A tap shows the tapped position and redraws the
     * detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            String ls_row = null;

            int li_select = position;
            ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            viewlist_data1();

        }
    };

    /**
     * Wraps all "Read" barcodes, comma-joined into one BARCODE value, in a single Argment entry
     * together with date, department and user. A JSONException is printed and whatever was built
     * so far is still returned.
     */
    private String json_mk_data1(String la_type){

        JSONObject json = new JSONObject();
        JSONArray  jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String ls_barcode = make_barcode_data();
        // With no "Read" rows the result is "", which save_data1 passes on to the upload
        // unchanged.
        if ( ls_barcode.equals("") )     return "";

        jsonObject = new JSONObject();
        try {

            jsonObject.put("BARCODE"  , ls_barcode);
            jsonObject.put("IN_DT"    , gs_date);
            jsonObject.put("DEPT_CD"  , dsancappv12.gs_dept);
            jsonObject.put("RGSTID"   , gw_user);

            jsonArray.put(jsonObject);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            json.put("QueryCD",la_type);
            json.put("Sabun",dsancappv12.gS_user);
            json.put("Column", "BARCODE,IN_DT,DEPT_CD,RGSTID");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }

    /**
     * Returns "" for any type.
     */
    private String json_mk_data2(String la_type){



        return "";

    }


    /**
     * Parses the reply and reads the text of the first "result" element, where "fail" returns 0.
     * Each "items" element writes its fields into the same row arg_row, so with several items the
     * last one's values remain. A parser configuration error is printed and still returns 1.
     */
    public int get_xml_data1(String xmlStr, int arg_row) {
        dsappclass ds = new dsappclass();
        Document t_doc = null;
        Element t_element = null;
        NodeList t_nodes = null;
        String t_value_result = "";
        int    t_len;

        InputSource t_is = new InputSource();

        // Parse and read errors are printed and return -1.
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations where the parser supports it
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_element);

                if (t_value_result.equals("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    t_element = (Element) t_nodes.item(i);
                    v_data1[arg_row].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[arg_row].wk_pname = ds.get_xml_data(t_element, "cd_name");
                    v_data1[arg_row].wk_su = ds.get_xml_data(t_element, "prodr_normal_cnt");

                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Writes each "items" element to consecutive v_data2 slots from 0, taking b_barcode as the
     * value verify_save matches on. Every error is printed, and the method returns 1 in all cases
     * except a "fail" result, which returns 0.
     */
    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();
        Document t_doc = null;
        Element t_element = null;
        NodeList t_nodes = null;
        String t_value_result = "";
        int    t_len;

        InputSource t_is = new InputSource();

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations where the parser supports it
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_element = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_element);

                if (t_value_result.equals("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    t_element = (Element) t_nodes.item(i);
                    v_data2[order_i].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                    v_data2[order_i].wk_pname = ds.get_xml_data(t_element, "cd_name");
                    v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "b_barcode");

                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }


    /**
     * Maps null to "" and trims, so " A " becomes "A".
     */
    private String nvl(String a) {
        String ls_a = a ;
        if (ls_a == null) ls_a = "";

        ls_a = ls_a.trim();

        return ls_a.trim();
    }

    /**
     * "12" gives 12. "1,234.5" fails parseInt, loses its commas, parses as 1234.5 and is cast to
     * 1234. Empty, null or non-numeric text gives 0.
     */
    private int toInt(String as) {
        int li_as ;
        String ls_as;
        ls_as = nvl(as);

        if ( ls_as.equals("") )  return 0 ;

        try {
            li_as = Integer.parseInt(ls_as);
        }
        catch(NumberFormatException e) {
            try {
                li_as = (int)Double.parseDouble(ls_as.replace(",",""));
            } catch(NumberFormatException ex) {
                return 0;
            }
        }

        return li_as;
    }

}
