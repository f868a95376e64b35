/*
 * Runs a screen that confirms transfer request lines by barcode scan. get_order loads the lines
 * for a date and a source and target department from an XML web query into the fixed myOrder
 * array, and viewlist shows them in the list. A scan goes from action_key through action_key_bar,
 * which resolves it to a line and marks that line done with sl_stat "MOD". upload_data then sends
 * every MOD line as JSON through dswebActivity. When the result comes back OK, two follow-up
 * queries run and the list is reloaded. Array slots count as filled from index 0 up to the first
 * one whose cd_barcode is null, and init_var must have filled every slot before any loop reads
 * them.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class ysbar05Activity extends AppCompatActivity {

    /**
     * Rows for the list adapter. Each map keeps l_idx, the myOrder index of its row, because
     * viewlist reorders rows and a list position alone cannot find the record.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();
    public SimpleAdapter sa;
    /**
     * Transfer lines from get_xml_order. Lookups treat the first slot with a null cd_barcode as
     * the end, and scan at most 3000 slots.
     */
    public o_codelist myOrder[] = new o_codelist[3001]; //발주잔량
    public o_codelist data_barcode[] = new o_codelist[3001];
    /**
     * Rows parsed by get_xml_barsum. They use the same null-cd_barcode end marker as myOrder.
     */
    public c_barsum data_barsum[] = new c_barsum[3001];
    /**
     * gs_code and gs_lname hold the last department picker result. gs_fr_dept and gs_to_dept keep
     * the codes chosen through buttons 30 and 31, which every list query sends.
     */
    public String  gs_code = null;
    public String  gs_lname = null;
    public String  gs_fr_dept = null;
    public String  gs_to_dept = null;
    /**
     * Connection values copied from preferences in onCreate. gs_url is the server base, and
     * ds_en_userid and gs_pass go into every query string as utest1 and utest3.
     */
    public String gs_url    = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null; //DataBase name
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;

    /**
     * 9000 is the "none / not found" value used across this class. ii_delete holds a myOrder
     * index, not a list position, and only a value other than 9000 lets a delete scan run.
     */
    public int    ii_select = 9000;
    public int    ii_delete = 9000;
    /**
     * ii_del_sel set to 1 turns scans into deletes. ii_zan_order picks which of the two list
     * queries get_order runs.
     */
    public int    ii_del_sel = 0;
    public int    ii_zan_order = 0;
	
	/**
	 * find_barcode keeps this state from one scan to the next. A scan whose second-to-last
	 * character is "/" sets it to a marker value, and the next scan without that shape ends it.
	 */
	public String gs_barcode_type = "";   //KEC
	public String gs_kec_barcode  = "";
    /**
     * gs_barcode_in is the scan as typed, after the four-part conversion. It is stored as
     * cd_rbarcode and decides which rows viewlist puts first.
     */
    public String  gs_barcode_in = "";
    public String  gs_barcode = "";
    public String  gs_barcode_lot = "";
    /**
     * gs_date picks which request set get_order loads, and empty means none chosen yet. gs_tm is
     * written into cd_totm of each confirmed line. gs_sdate and gs_sseq are filled by json_mk for
     * the follow-up queries run after a save.
     */
    public String  gs_date    = "";
    public String  gs_tm      = "";
    public String  gs_sdate   = "";
    public String  gs_sseq    = "";

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences        mPreference = null;
    /**
     * mdateFormat gives an 8-digit day and mtimeFormat a 14-digit timestamp. They are used when a
     * scan comes in before any request set was picked.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Request codes tell results apart in onActivityResult. Each code must be distinct, or one
     * result would run another branch.
     */
    private int REQUEST_ACT_B30 = 1;
    private int REQUEST_ACT_B31 = 2;
    private int REQUEST_ACT_KEC = 3;
    private int REQUEST_ACT_B20 = 4;
    public  int REQUEST_PROCESS = 23;    // 자료저장

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar05);

        // All settings come from the "velmerex" preferences. They must be saved before this screen
        // opens, since the replace calls below need non-null values.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        // Each getString falls back to null, so a missing key leaves that field null and any later
        // string concatenation puts the text "null" in URLs.
        mEditPreference = mPreference.edit();
        gs_url  = mPreference.getString("gs_url",null);
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);

        // Line feeds in the stored values would break the query strings built from them, so they
        // are stripped before use.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");
        setTitle("예시상사 BARCODE 이체 확정 프로그램"+ "("+gw_user+")");

        ListView listView = (ListView) findViewById(R.id.codelist);
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        EditText edit_v5 = (EditText) findViewById(R.id.editText5);
        EditText edit_v6 = (EditText) findViewById(R.id.editText6);
        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL keeps the soft keyboard from opening while hardware key events, such as a
        // scanner's typed code and its Enter, still reach the field. Making the other views
        // unfocusable keeps focus on the scan field.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_v6.setInputType(InputType.TYPE_NULL);
        edit_v5.setFocusable(false);
        edit_v6.setFocusable(false);
        listView.setFocusable(false);

        // The adapter keeps a reference to the data list. viewlist refills that same list and sets
        // the adapter again to redraw.
        listView.setAdapter(sa = new SimpleAdapter(this,
                data, R.layout.yjbarcodef2row,
                new String[]{"l_code","l_name","l_divi","l_order","l_zan"},
                new int[]{R.id.t_fcode,R.id.t_tosu,R.id.textView_divi,R.id.textView_order,R.id.textView_zan}));

        listView.setFocusable(false);
        // Must run before any handler fires, because action_key reads myOrder[0].cd_date and the
        // lookups read fields of every slot.
        init_var();

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN handles each Enter once rather than also on key up.
                // Returning true consumes the Enter so the field gets no newline.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            action_key();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        Button b20 = (Button) findViewById(R.id.button20);
        b20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)	{
                // Opens the request-set picker. "NoT" is passed as the source department and the
                // current target department as the other. A RESULT_OK under REQUEST_ACT_B20 brings
                // back gs_date and gs_tm and reloads the list.
                Intent inf2_barcode = new Intent(ysbar05Activity.this,yjbarmovef2Activity.class);
                inf2_barcode.putExtra("cd_frdept","NoT");
                inf2_barcode.putExtra("cd_todept",gs_to_dept);
                inf2_barcode.putExtra("cd_type","ALL");
                startActivityForResult(inf2_barcode,REQUEST_ACT_B20);
            }
        });

        Button b30 = (Button) findViewById(R.id.button30);
        b30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)	{
                // Buttons 30 and 31 open the same department picker with the same extras. Only the
                // request code decides whether the pick becomes the source or the target
                // department.
                Intent inf2_barcode = new Intent(ysbar05Activity.this,codef2Activity.class);
                inf2_barcode.putExtra("cd_type","WH01");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode,REQUEST_ACT_B30);
            }
        });

        Button b31 = (Button) findViewById(R.id.button31);
        b31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)	{
                Intent inf2_barcode = new Intent(ysbar05Activity.this,codef2Activity.class);
                inf2_barcode.putExtra("cd_type","WH01");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode,REQUEST_ACT_B31);
            }
        });

        Button b_qry = (Button) findViewById(R.id.doc_qry);
        b_qry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)	{
                // Sends every line currently marked MOD. With none marked, the JSON still goes out
                // with an empty Argment array.
                upload_data();
            }
        });

        final CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)	{
                // Mirrors the box into ii_del_sel. A row tap also sets or clears ii_del_sel and
                // ii_delete from the same box.
                if (cbx_del.isChecked()) {
                    ii_del_sel=1;
                }else{
                    ii_del_sel=0;
                }
            }
        });
        final CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)	{
                // Only changes which query the next get_order runs. The list is not reloaded here.
                if (cbx_zan.isChecked()) {
                    ii_zan_order=1;
                }else{
                    ii_zan_order=0;
                }
            }
        });
        b20.setFocusable(false);
        b30.setFocusable(false);
        b31.setFocusable(false);
    }

    /**
     * Hands off instead of sending directly. The URL and the JSON body go through the static
     * fields dsancappv12.gs_Xml_Cul and gs_Xml, which must both be set before dswebActivity
     * starts. Its answer returns under REQUEST_PROCESS.
     */
    private void upload_data(){
        gs_database = "yjelec";
        String Url    = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url  = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&pm_key=" + ls_Parm;
        // json_mk also sets gs_sdate and gs_sseq to the last MOD line, which the OK branch of
        // onActivityResult passes to action_barcode_divi.
        String lXml = json_mk();
        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml = lXml;
        Intent k = new Intent(this,dswebActivity.class);
        startActivityForResult(k,REQUEST_PROCESS);
    }

    /**
     * Runs two server queries one after the other, Y008 and then Y009, for the given date and
     * sequence. Both responses are ignored.
     */
    private void action_barcode_divi(String aSl_date,String aSl_seq){
        String ls_sql_type = "Y008";
        String Url    = "anda/anda_xml.asp";
        String l_url  = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(aSl_date)
                + "&arg_num_002=" + url_param(aSl_seq)
                + "&arg_num_003=" + "0000000001" ;
        dsappclass ds = new dsappclass();
        ds.web(l_url);

        ls_sql_type = "Y009";
        l_url  = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(aSl_date)
                + "&arg_num_002=" + url_param(aSl_seq);
        ds = new dsappclass();
        ds.web(l_url);
    }

    /**
     * Handles one scan. It converts a four-part code, requires a loaded list, stamps a date if
     * none is set, and screens the code by length and shape before passing it to action_key_bar.
     * It returns false when the scan was dropped, and true when it was passed on or when it has 8
     * characters.
     */
    private boolean action_key(){
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        TextView t_15 = (TextView)findViewById(R.id.textView15);
        String ls_barcode = edit_cbar.getText().toString();
        // A code with exactly four parts split on "/" becomes a fixed-width code. Anything else,
        // including the empty string, comes back unchanged.
        ls_barcode = make_samsung_barcode(ls_barcode);
        if (ls_barcode.equals("")) return false;
        gs_barcode_in = ls_barcode;
        // A null date in slot 0 means no list has been loaded since init_var.
        if (myOrder[0].cd_date == null) {
            Toast.makeText(getApplicationContext(), "문서를 조회 후 처리하세요 .", Toast.LENGTH_SHORT).show();
            edit_cbar.setText("");
            return false;
        }
        t_15.setText("미처리:"+ls_barcode);
        // With no request set picked, the first scan stamps today and the current time. Later
        // scans keep those values until the picker or a cancel changes gs_date.
        if (gs_date.equals("")) {
            Date date = new Date(); //현재 시간을 가져옴
            gs_date = mdateFormat.format(date);
            gs_tm = mtimeFormat.format(date);
        }
        //barcode 길이가 8자리이면 처리하지 않음
        if (ls_barcode.length() == 8){
        } else {
            // Codes of fewer than 2 characters are dropped here, which also protects the
            // substring(0,2) calls below and in find_barcode.
            if (ls_barcode.length() < 2){
                edit_cbar.setText("");
                return false;
            }
            // find_barcode runs on every scan and updates gs_barcode_type. A slash-shaped scan
            // returns 1000 with the marker set, so it is held and nothing else happens.
            if (find_barcode(ls_barcode) == 1000 && gs_barcode_type.equals("KEC")){   //KEC
                edit_cbar.setText("");
                return false;
            }
            // The marker is cleared for every scan that gets past the check above.
            gs_barcode_type = "";
            gs_kec_barcode  = "";
            // Codes with the fixed two-letter prefix are their own lot. Other codes use their
            // first 25 characters, so a 30-character code gives a 25-character lot and a code of
            // 25 or fewer is dropped.
            if (ls_barcode.substring(0,2).equals("YJ")){
                gs_barcode_lot = ls_barcode ;
			} else { //앞 25자리를 lot로 사용
                if(ls_barcode.length() > 25) {
                    gs_barcode_lot = ls_barcode.substring(0, 25);
                }else{
                    edit_cbar.setText("");
                    return false;
                }
            }
        	action_key_bar(ls_barcode);
        }
        return true;
    }

    /**
     * Turns a scan into a list barcode. The first pass takes the first longer barcode that starts
     * with the scan. The second pass takes the first line whose lot starts with gs_barcode_lot. In
     * both passes, a match only counts when cd_zan is "0" and cd_order differs from the server
     * count. Example: scan "AB12", line "AB12-01" with zan "0" and order "5", server count 3, so
     * "3" is not "5" and "AB12-01" is returned. With no match, the scan itself is returned.
     */
    private String get_first_barcode(String aBarcode){
        String ls_scode;
        String ls_ccode;
		String ls_bcode;
		String ls_su;
        // Unlike the other lookups, these loops skip empty slots and go on through all 3000. Each
        // candidate costs one web call to get_barcodetosu.
        for (int i = 0 ; i < 3000; i++){
            if (myOrder[i].cd_barcode != null) {
                ls_scode = myOrder[i].cd_barcode;
                if (ls_scode.length() > aBarcode.length()){
                    ls_ccode = ls_scode.substring(0,aBarcode.length());
                    if (aBarcode.equals(ls_ccode)){
                        ls_su	= String.valueOf(get_barcodetosu(aBarcode));		//BARCODE 이미지 잔량
                        if (myOrder[i].cd_zan.equals("0") &&  !myOrder[i].cd_order.equals(ls_su)) return ls_scode ;
                    }
                }
            }
        }
        for (int i = 0 ; i < 3000; i++){
            if (myOrder[i].cd_barcode != null) {
                ls_scode = myOrder[i].cd_barcode_lot;
                // Reads gs_barcode_lot, so action_key must set the lot before this method runs.
                if (ls_scode.length() >= gs_barcode_lot.length()){
                    ls_ccode = ls_scode.substring(0,gs_barcode_lot.length());
                    if (gs_barcode_lot.equals(ls_ccode)){
						ls_bcode = myOrder[i].cd_barcode;
						ls_su	= String.valueOf(get_barcodetosu(ls_bcode));	//BARCODE 이미지 잔량
                        if (myOrder[i].cd_zan.equals("0") && !myOrder[i].cd_order.equals(ls_su)) return myOrder[i].cd_barcode ;
                    }
                }
            }
        }
        return aBarcode;
    }

    /**
     * Deletes the line at ii_delete on the server with query 0035, keyed by date, barcode, cd_frtm
     * and both departments. It then reloads everything through get_order. The caller must make
     * sure ii_delete is a real index, since 9000 lies past the end of the array.
     */
    public int action_key_delete(){
        String ls_date = myOrder[ii_delete].cd_date;
        String ls_barcode = myOrder[ii_delete].cd_barcode;
        String ls_frtm    = myOrder[ii_delete].cd_frtm;
        String ls_fdept    = myOrder[ii_delete].cd_frdept;
        String ls_tdept    = myOrder[ii_delete].cd_todept;

        String ls_sql_type = "0035";
        String Url    = "anda/anda_xml.asp";
        String l_url  = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(ls_date)
                + "&arg_num_002=" + url_param(ls_barcode)
                + "&arg_num_003=" + url_param(ls_frtm)
                + "&arg_num_004=" + url_param(ls_fdept)
                + "&arg_num_005=" + url_param(ls_tdept);
        dsappclass ds = new dsappclass();
        ds.web(l_url);
        get_order();
        return 1;
    }

    /**
     * Asks the server with query 0015 for the count tied to a barcode. It returns 0 when the reply
     * has no SL_SU value.
     */
    private int get_barcodetosu(String arg_barcode){		//Barcode 이미지 수량
        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String Url    = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url  = this.gs_url + "/" + Url + "?utest1=" + this.ds_en_userid
                + "&utest3=" + this.gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode_su(retr);
    }

    /**
     * When several items elements come back, the last SL_SU wins. Parse and I/O errors are only
     * logged, leave the value null, and give 0. Text that is not an integer makes parseInt throw.
     */
    private int get_xml_barcode_su(String xmlStr){
        NodeList t_nodes;
        Element  t_element;
        NodeList SL_BARCODE_SU;
        Element  SLBARCODE_SU;
        String   t_value_SLBARCODE_SU;
        String   ls_barcode_su = null;
        InputSource t_is = new InputSource();
        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db;
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try{
                Document t_doc  = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++){
                    t_element = (Element) t_nodes.item(i);
                    SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su = t_value_SLBARCODE_SU;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        int li_su = ls_barcode_su == null ? 0 : Integer.parseInt(ls_barcode_su);		//BARCODE 이미지 잔량
        return li_su;
    }

    /**
     * Resolves the barcode, checks it against the product lookup, and then deletes or confirms.
     * Confirming sets cd_zan to cd_order and marks the line MOD. It then redraws the list and
     * uploads at once, so each confirmed scan triggers a save.
     */
    private boolean action_key_bar(String aBarcode){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_15 = (TextView)findViewById(R.id.textView15);
        String ls_barcode = aBarcode;
        int li_myorder;
        ls_barcode = get_first_barcode(ls_barcode);

        // The scan is rejected when the product lookup gives nothing, gives "?", or just echoes
        // the barcode back.
        String ls_rbarcode = get_barcodetoprod(ls_barcode);
        if (ls_rbarcode == null || ls_rbarcode.equals(ls_barcode) || ls_rbarcode.equals("?")){
            Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }
        // In delete mode the scan only confirms a delete. The target comes from a row tap, not
        // from the scanned code, and it is reset to 9000 after one use.
        if (ii_del_sel == 1) {
            t_cbar.setText("");
            if (ii_delete != 9000) {
                action_key_delete();
                t_15.setText("처리:" + ls_barcode);
                ii_delete = 9000;
                return true;
            }
            Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
            t_15.setText("미처리:" + ls_barcode);
            return false;
        }
        li_myorder = get_myorder(ls_barcode);   // 발주파일에서 품목코드가 일치되면
        if (li_myorder == 9000) {
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "이체요청이 자료가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Quantities are compared as text. Equal cd_zan and cd_order means the line was already
        // confirmed, so nothing is marked or sent.
        if (myOrder[li_myorder].cd_zan.equals(myOrder[li_myorder].cd_order)) {                          // 이체요청수량이 이체확정이 같았다.
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "이미 처리된 data입니다..", Toast.LENGTH_LONG).show();
            return false;
        }
        myOrder[li_myorder].cd_totm = gs_tm;
        // Stores the raw scan, not the resolved list barcode, as cd_rbarcode.
        myOrder[li_myorder].cd_rbarcode = gs_barcode_in;
        myOrder[li_myorder].cd_touser = gw_user;
        myOrder[li_myorder].cd_zan = myOrder[li_myorder].cd_order;
        myOrder[li_myorder].sl_stat = "MOD";
        viewlist();
        upload_data();
        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data){
        super.onActivityResult(requestCode, resultcode, data);
        // Results from the two department pickers each fill one department code and its display
        // field. A cancel leaves both untouched.
        if (requestCode == REQUEST_ACT_B30) {
            if (resultcode == RESULT_OK) {
                gs_code = data.getStringExtra("cd_code");
                gs_lname = data.getStringExtra("cd_lname");
                gs_fr_dept = gs_code;
                EditText edit_frdept = (EditText) findViewById(R.id.editText5);
                edit_frdept.setText(gs_lname);
            }
        }
        if (requestCode == REQUEST_ACT_B31) {
            if (resultcode == RESULT_OK) {
                gs_code = data.getStringExtra("cd_code");
                gs_lname = data.getStringExtra("cd_lname");
                gs_to_dept = gs_code;
                EditText edit_todept = (EditText) findViewById(R.id.editText6);
                edit_todept.setText(gs_lname);
            }
        }
        // For any request code other than REQUEST_ACT_KEC, gs_barcode is cleared. An OK result
        // under that code sends the returned barcode straight to action_key_bar, skipping the
        // checks in action_key.
        if (requestCode == REQUEST_ACT_KEC) {
            if (resultcode == RESULT_OK) {
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            }else{
                gs_barcode ="";
            }
        }else{
            gs_barcode ="";
        }
        // A cancelled request-set pick clears gs_date, so the next scan stamps the current date
        // again.
        if (requestCode == REQUEST_ACT_B20) {
            if (resultcode == RESULT_OK) {
                gs_date = data.getStringExtra("gs_date");
                gs_tm = data.getStringExtra("gs_tm");
                get_order();
            }else{
                gs_date ="";
            }
        }
        // The save counts as done only when dswebActivity returns "OK" in PROCESS. The follow-up
        // queries run first, and then get_order reloads, which turns every line back to "DB".
        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == RESULT_OK) {
                String l_str = data.getStringExtra("PROCESS");
                if (l_str.equals("OK")){
                    action_barcode_divi(gs_sdate,gs_sseq);
                    Toast.makeText(this,
                            "자료가 저장되었습니다.\n저장된 결과를 확인합니다.",
                            Toast.LENGTH_SHORT).show();
                    get_order();
                }
            }
        }
    }
    /**
     * Returns the first empty myOrder slot, or 9000 when all 3000 checked slots are taken.
     */
    public int get_myorder_no(){
        int i;
        for (i=0 ; i<3000;i++){
            if (myOrder[i].cd_barcode == null) return i;
        }
        return 9000;
    }
    /**
     * Looks up a barcode with chk_barsum. When that gives 9000, it runs query 0006 with the
     * barcode and the source department, parses the reply into data_barsum, and returns
     * chk_barsum's answer again.
     */
    public int get_barsum(String aBarcode,int la_type){
        int row = chk_barsum(aBarcode);
        if (row == 9000){
            String ls_sql_type = "0006";
            String Url    = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;
            String l_url  = this.gs_url + "/" + Url + "?utest1=" + this.ds_en_userid
                    + "&utest3=" + this.gs_pass
                    + "&at_type=" + ls_sql_type
                    + "&arg_num_001=" + url_param(ls_Parm)
                    + "&arg_num_002=" + url_param(this.gs_fr_dept);
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_barsum(retr);
            return this.chk_barsum(aBarcode);
        }else {
            return row;
        }
    }
    /**
     * Returns without parsing when get_barsum_no reports no free slot. Rows are written from slot
     * 0 upward and replace whatever is there.
     */
    private void get_xml_barsum(String xmlStr){
        if (get_barsum_no() == 9000)  return;
        NodeList t_nodes;
        Element  t_element;
        NodeList cd_zan;
        Element  cdzan;
        NodeList cd_unitprice;
        Element  cdunitprice;
        NodeList sl_cont6;
        Element  slcont6;
        NodeList cd_barcode;
        Element  cdbarcode;
        NodeList sl_cont1;
        Element  slcont1;
        String   t_value_cdzan = null;
        String   t_value_slcont6 = null;
        String   t_value_cdunitprice = null;
        String   t_value_cdbarcode = null;
        String   t_value_slcont1 = null;

        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        int order_i = 0;
        try{
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try{
                Document t_doc  = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++){
                    t_element = (Element) t_nodes.item(i);
                    cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    cdbarcode = (Element) cd_barcode.item(0);
                    t_value_cdbarcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cdbarcode;

                    sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    slcont6 = (Element) sl_cont6.item(0);
                    t_value_slcont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6 = t_value_slcont6;

                    sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    slcont1 = (Element) sl_cont1.item(0);
                    t_value_slcont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1 = t_value_slcont1;

                    cd_zan = t_element.getElementsByTagName("cd_zan");
                    cdzan = (Element) cd_zan.item(0);
                    t_value_cdzan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan = t_value_cdzan;

                    cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    cdunitprice = (Element) cd_unitprice.item(0);
                    t_value_cdunitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice = t_value_cdunitprice;
                    order_i++;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the first data_barsum slot with a null barcode, or 9000 when the 3000 checked slots
     * are full.
     */
    public int get_barsum_no(){
        int i;
        for (i=0 ; i<3000;i++){
            if (data_barsum[i].cd_barcode == null) return i;
        }
        return 9000;
    }
    public int chk_barsum(String aBarcode){
        String ls_barcode =   "";
        for (int i =0; i < 0; i++){
            if (data_barsum[i].cd_barcode == null) return 9000;
            ls_barcode = data_barsum[i].cd_barcode   ;
            if (aBarcode.equals(ls_barcode)		) return i ;
        }
        return 9000;
    }
    /**
     * Exact-match lookup that stops at the first empty slot, so a barcode not found before that
     * slot gives 9000.
     */
    public int get_myorder(String aBarcode){
        String ls_barcode;
        for (int i = 0 ; i < 3000; i++){
            ls_barcode = myOrder[i].cd_barcode ;
            if (ls_barcode == null) return 9000;
            if (aBarcode.equals(ls_barcode) == true) {
                return i;
            }
        }
        return 9000;
    }

    /**
     * Runs query 0014 for the barcode and returns the last SL_BARCODE value in the reply, or null
     * when there is none or the reply does not parse.
     */
    private String get_barcodetoprod(String arg_barcode){
        gs_database = "yjelec";
        String ls_sql_type = "0014";
        String Url    = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url  = this.gs_url + "/" + Url + "?utest1=" + this.ds_en_userid
                + "&utest3=" + this.gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }

    /**
     * Percent-encodes one query value as UTF-8. For example, "A B/1" becomes "A+B%2F1". A null
     * value goes through String.valueOf and is sent as the text "null".
     */
    private static String url_param(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Sorts a scan into one of three cases. Codes with the two-letter prefix search the list. A
     * code whose second-to-last character is "/" sets the marker and returns 1000. The first scan
     * after that without this shape ends the marker and returns 9000 without searching. All other
     * codes search the list. The caller must pass at least 2 characters.
     */
    public int find_barcode(String aBarcode){
        if (aBarcode.substring(0,2).equals("YJ")) {
            gs_barcode_type = "";
            gs_kec_barcode  = "";
            return find_barcode_yj(aBarcode);
		}else{
			if (aBarcode.substring(aBarcode.length()-2,aBarcode.length()-1).equals("/")) {
				gs_barcode_type = "KEC";
				// Pads with 20 spaces, keeps 24 characters and appends "K". For example, "ABC/1"
				// becomes "ABC/1" plus 19 spaces plus "K", which is 25 characters.
				gs_kec_barcode  = aBarcode + "                    ";
				gs_kec_barcode  = gs_kec_barcode.substring(0,24)+"K";
				return 1000;
			} else { 
				if (gs_barcode_type.equals("KEC")){
					gs_barcode_type = "KECEND";
                	return 9000;
            	} else  {
					gs_barcode_type = "";
					gs_kec_barcode  = "";
					return find_barcode_yj(aBarcode);
				}
			}
		}
    }
    /**
     * Same exact-match search as get_myorder, returning the slot index or 9000.
     */
    public int find_barcode_yj(String aBarcode){
        for (int i =0; i < 3000; i++){
            if (myOrder[i].cd_barcode == null) return 9000;
            if (myOrder[i].cd_barcode.equals(aBarcode)) return i ;
        }
        return 9000;
    }
    /**
     * Rebuilds the rows in two passes. Lines whose barcode equals the last raw scan come first,
     * and then all others, each pass in array order. The loops end at the first empty slot.
     */
    private void viewlist() {
        data.clear();
        for (int i = 0; true; i++) {
            if (myOrder[i].cd_barcode == null) break;
            if (gs_barcode_in.equals(myOrder[i].cd_barcode)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("l_idx", String.valueOf(i));
                map.put("l_code", myOrder[i].cd_barcode);
                map.put("l_name", myOrder[i].cd_name);
                map.put("l_divi", myOrder[i].cd_divi);
                map.put("l_order", myOrder[i].cd_order);
                map.put("l_zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }
        for (int i = 0; true; i++) {
            if (myOrder[i].cd_barcode == null) break;
            if (!gs_barcode_in.equals(myOrder[i].cd_barcode)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("l_idx", String.valueOf(i));
                map.put("l_code", myOrder[i].cd_barcode);
                map.put("l_name", myOrder[i].cd_name);
                map.put("l_divi", myOrder[i].cd_divi);
                map.put("l_order", myOrder[i].cd_order);
                map.put("l_zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }
        ListView lv = (ListView) findViewById(R.id.codelist);
        // Setting the same adapter again makes the list redraw from the refilled data.
        lv.setAdapter(sa);
    }
    /**
     * Puts fresh, all-null records in every slot of both arrays. This empties the list state and
     * the data_barsum rows, and any MOD marks not yet saved are lost.
     */
    private void init_var(){
        for (int im = 0; im < 3001; im++){
            myOrder[im] = new o_codelist();
        }
        for (int im = 0; im < 3001; im++) {
            data_barsum[im] = new c_barsum();
        }
    }
    /**
     * Parse and I/O errors are only logged, so the caller sees null just as it would for a reply
     * with no items.
     */
    private String get_xml_barcode(String xmlStr){
        NodeList t_nodes;
        Element  t_element;
        NodeList SL_BARCODE;
        Element  SLBARCODE;
        String   t_value_SLBARCODE;
        String   ls_barcode = null;
        InputSource t_is = new InputSource();
        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db;
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try{
                Document t_doc  = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++){
                    t_element = (Element) t_nodes.item(i);
                    SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    SLBARCODE = (Element) SL_BARCODE.item(0);
                    t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode = t_value_SLBARCODE;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return ls_barcode;
    }
    /**
     * Collects every MOD line up to the first empty slot into Argment and wraps it with QueryCD
     * "0025", the user as Sabun and a Column list. With no MOD lines the array is empty and
     * gs_sdate and gs_sseq keep their old values.
     */
    private String json_mk() {
        int     li_loop = 3000;
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for(int ii=0; ii<li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (myOrder[ii].cd_barcode == null) break;
                if (myOrder[ii].sl_stat.equals("MOD")) {
                    jsonObject.put("cd_date", myOrder[ii].cd_date);
                    jsonObject.put("cd_barcode", myOrder[ii].cd_barcode);
                    jsonObject.put("cd_rbarcode", myOrder[ii].cd_rbarcode);
                    jsonObject.put("cd_barcode_lot", myOrder[ii].cd_barcode_lot);
                    jsonObject.put("sl_cont1", myOrder[ii].sl_cont1);
                    jsonObject.put("cd_frtm", myOrder[ii].cd_frtm);
                    jsonObject.put("cd_totm", myOrder[ii].cd_totm);
                    jsonObject.put("cd_fruser", myOrder[ii].cd_fruser);
                    jsonObject.put("cd_touser", myOrder[ii].cd_touser);
                    jsonObject.put("cd_order", myOrder[ii].cd_order);
                    jsonObject.put("cd_zan", myOrder[ii].cd_zan);
                    jsonObject.put("cd_unitprice", myOrder[ii].cd_unitprice);
                    jsonObject.put("cd_frdept", myOrder[ii].cd_frdept);
                    jsonObject.put("cd_todept", myOrder[ii].cd_todept);
                    jsonObject.put("sl_date", myOrder[ii].sl_date);
                    jsonObject.put("sl_seq", myOrder[ii].sl_seq);
                    // gs_sdate takes cd_date, not sl_date. With several MOD lines, the last one
                    // decides both values.
                    gs_sdate = myOrder[ii].cd_date;
                    gs_sseq = myOrder[ii].sl_seq;
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD","0025");
            json.put("Sabun",gw_user);
            json.put("Column","cd_date,cd_rbarcode,cd_barcode,cd_barcode_lot,sl_cont1,cd_frtm,cd_totm,cd_fruser,cd_touser,cd_order,cd_zan,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  json.toString();
    }
    /**
     * Reloads the list from the server with query 0057, or 0058 when the remaining-quantity box is
     * checked, using gs_date and both departments. It calls init_var first, so local marks are
     * discarded even when the reply fails. It returns 1 after a redraw, and 0 when the reply says
     * "fail".
     */
    private int get_order() {
        String ls_sql_type;
        init_var();
        gs_database = "yjelec";
        if (ii_zan_order == 0) {
            ls_sql_type = "0057";
        } else {
            ls_sql_type = "0058";
        }
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + url_param(gs_date)
                + "&arg_num_002=" + url_param(gs_fr_dept)
                + "&arg_num_003=" + url_param(gs_to_dept);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        if (get_xml_order(retr) == 1) {
            viewlist();
        } else {
            return 0;
        }
        return 1;
    }
    /**
     * Copies each items element of the reply into the next myOrder slot from 0 and tags it "DB". A
     * "fail" in the result element returns 0 before any row is filled. Parse and I/O errors are
     * only logged, and the method still returns 1 with the slots filled so far.
     */
    private int get_xml_order(String xmlStr){
        NodeList t_nodes;
        Element  t_element;
        NodeList t_res;
        Element  t_reselement;
        NodeList cd_date;
        NodeList cd_barcode;
        NodeList cd_rbarcode;
        NodeList cd_barcode_lot;
        NodeList sl_cont1;
        NodeList cd_name;
        NodeList cd_divi;
        NodeList cd_frtm;
        NodeList cd_totm;
        NodeList cd_fruser;
        NodeList cd_touser;
        NodeList cd_order;
        NodeList cd_zan;
        NodeList cd_unitprice;
        NodeList cd_frdept;
        NodeList cd_todept;
        NodeList sl_date;
        NodeList sl_seq;

        Element cddate;
        Element cdbarcode;
        Element cdrbarcode;
        Element cdbarcode_lot;
        Element slcont1;
        Element cdname;
        Element cddivi;
        Element cdfrtm;
        Element cdtotm;
        Element cdfruser;
        Element cdtouser;
        Element cdorder;
        Element cdzan;
        Element cdunitprice;
        Element cdfrdept;
        Element cdtodept;
        Element sldate;
        Element slseq;

        String   t_value_cddate="";
        String   t_value_cdbarcode="";
        String   t_value_cdrbarcode="";
        String   t_value_cdbarcode_lot="";
        String   t_value_slcont1="";
        String   t_value_cdname="";
        String   t_value_cddivi="";
        String   t_value_cdfrtm="";
        String   t_value_cdtotm="";
        String   t_value_cdfruser="";
        String   t_value_cdtouser="";
        String   t_value_cdorder="";
        String   t_value_cdzan="";
        String   t_value_cdunitprice="";
        String   t_value_cdfrdept="";
        String   t_value_cdtodept="";
        String   t_value_sldate="";
        String   t_value_slseq="";

        String   t_value_result;
        // Clears the slots again, so rows from an earlier load never survive past the new rows.
        for (int im = 0; im < 3000; im++){
            myOrder[im] = new o_codelist();
        }
        InputSource t_is = new InputSource();
        DocumentBuilder t_db;
        DocumentBuilderFactory t_dbf;
        int order_i = 0;
        try{
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try{
                Document t_doc  = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++){
                    t_element = (Element) t_nodes.item(i);
                    cd_date = t_element.getElementsByTagName("cd_date");
                    cddate = (Element) cd_date.item(0);
                    t_value_cddate = MenuActivity.getCharacterDataFromEmlement(cddate);
                    myOrder[order_i].cd_date = t_value_cddate;

                    cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    cdbarcode = (Element) cd_barcode.item(0);
                    t_value_cdbarcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    myOrder[order_i].cd_barcode = t_value_cdbarcode;

                    cd_rbarcode = t_element.getElementsByTagName("cd_rbarcode");
                    cdrbarcode = (Element) cd_rbarcode.item(0);
                    t_value_cdrbarcode = MenuActivity.getCharacterDataFromEmlement(cdrbarcode);
                    myOrder[order_i].cd_rbarcode = t_value_cdrbarcode;

                    cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    t_value_cdbarcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    myOrder[order_i].cd_barcode_lot = t_value_cdbarcode_lot;

                    sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    slcont1 = (Element) sl_cont1.item(0);
                    t_value_slcont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    myOrder[order_i].sl_cont1 = t_value_slcont1;

                    cd_name = t_element.getElementsByTagName("cd_name");
                    cdname = (Element) cd_name.item(0);
                    t_value_cdname = MenuActivity.getCharacterDataFromEmlement(cdname);
                    myOrder[order_i].cd_name = t_value_cdname;

                    cd_divi = t_element.getElementsByTagName("cd_divi");
                    cddivi = (Element) cd_divi.item(0);
                    t_value_cddivi = MenuActivity.getCharacterDataFromEmlement(cddivi);
                    myOrder[order_i].cd_divi = t_value_cddivi;

                    cd_frtm = t_element.getElementsByTagName("cd_frtm");
                    cdfrtm = (Element) cd_frtm.item(0);
                    t_value_cdfrtm = MenuActivity.getCharacterDataFromEmlement(cdfrtm);
                    myOrder[order_i].cd_frtm = t_value_cdfrtm;

                    cd_totm = t_element.getElementsByTagName("cd_totm");
                    cdtotm = (Element) cd_totm.item(0);
                    t_value_cdtotm = MenuActivity.getCharacterDataFromEmlement(cdtotm);
                    myOrder[order_i].cd_totm = t_value_cdtotm;

                    cd_fruser = t_element.getElementsByTagName("cd_fruser");
                    cdfruser = (Element) cd_fruser.item(0);
                    t_value_cdfruser = MenuActivity.getCharacterDataFromEmlement(cdfruser);
                    myOrder[order_i].cd_fruser = t_value_cdfruser;

                    cd_touser = t_element.getElementsByTagName("cd_touser");
                    cdtouser = (Element) cd_touser.item(0);
                    t_value_cdtouser = MenuActivity.getCharacterDataFromEmlement(cdtouser);
                    myOrder[order_i].cd_touser = t_value_cdtouser;

                    cd_order = t_element.getElementsByTagName("cd_order");
                    cdorder = (Element) cd_order.item(0);
                    t_value_cdorder = MenuActivity.getCharacterDataFromEmlement(cdorder);
                    myOrder[order_i].cd_order = t_value_cdorder;

                    cd_zan = t_element.getElementsByTagName("cd_zan");
                    cdzan = (Element) cd_zan.item(0);
                    t_value_cdzan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    myOrder[order_i].cd_zan = t_value_cdzan;

                    cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    cdunitprice = (Element) cd_unitprice.item(0);
                    t_value_cdunitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    myOrder[order_i].cd_unitprice = t_value_cdunitprice;

                    cd_frdept = t_element.getElementsByTagName("cd_frdept");
                    cdfrdept = (Element) cd_frdept.item(0);
                    t_value_cdfrdept = MenuActivity.getCharacterDataFromEmlement(cdfrdept);
                    myOrder[order_i].cd_frdept = t_value_cdfrdept;

                    cd_todept = t_element.getElementsByTagName("cd_todept");
                    cdtodept = (Element) cd_todept.item(0);
                    t_value_cdtodept = MenuActivity.getCharacterDataFromEmlement(cdtodept);
                    myOrder[order_i].cd_todept = t_value_cdtodept;

                    sl_date = t_element.getElementsByTagName("sl_date");
                    sldate = (Element) sl_date.item(0);
                    t_value_sldate = MenuActivity.getCharacterDataFromEmlement(sldate);
                    myOrder[order_i].sl_date = t_value_sldate;

                    sl_seq = t_element.getElementsByTagName("sl_seq");
                    slseq = (Element) sl_seq.item(0);
                    t_value_slseq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    myOrder[order_i].sl_seq = t_value_slseq;

                    // "DB" marks a line as unchanged since loading, so json_mk skips it until
                    // action_key_bar sets "MOD".
                    myOrder[order_i].sl_stat = "DB";
                    order_i++;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * A code with exactly four "/" parts becomes a fixed text prefix, the first part right-aligned
     * in 10 characters, the second in 20, the third zero-padded to 8, and then the fourth. For
     * example, "AB/CD123/45/X" gives the prefix, 8 spaces, "AB", 15 spaces, "CD123", "00000045"
     * and "X". split drops trailing empty parts, so "a/b/c/" has 3 parts and is left unchanged.
     */
    private String make_samsung_barcode(String arg_barcode) {
        String ls_smcode;
        String[] ls_sp  = arg_barcode.split("/");
        // ls_num refers to the same array as ls_sp, so the padded values replace ls_sp[0] and
        // ls_sp[1]. That is why the concatenation below gets their padded forms.
        String[] ls_num = ls_sp;
        if (ls_sp.length == 4){
            ls_num[0] = "          " + ls_sp[0];
            // Taking the last 10 characters also cuts a longer first part down to its last 10.
            ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10);
            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length()-20);
            ls_num[2] = "0000000"+ ls_sp[2] ;
            ls_num[2] = ls_num[2].substring(ls_num[2].length()-8);
            ls_num[3] = ls_sp[3];
            ls_smcode =  "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];
        } else  {
            ls_smcode = arg_barcode;
        }
        return ls_smcode ;
    }

    /**
     * Tapping a row records its position. With the delete box checked, that row becomes the
     * delete target and delete mode is switched on.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long l_position)	{
            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked()) {
                // position counts rows in data, which viewlist reorders, so the myOrder index is
                // read back from l_idx.
                ii_delete = Integer.parseInt(data.get(position).get("l_idx"));
                ii_del_sel = 1;
            } else {
                ii_delete = 9000;
                ii_del_sel = 0;
            }
            String ls_row ;
            // Holds the raw list position and shows it in a toast.
            ii_select = position;
            ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One transfer line as read from the XML. All values stay strings, so cd_order and cd_zan are
     * compared as text, and "5" and "05" differ. sl_stat is "DB" when loaded and "MOD" after a
     * confirm that has not been saved yet.
     */
    class o_codelist {
        String cd_date     = null;
        String cd_frtm     = null;
        String cd_totm     = null;
        String cd_fruser   = null;
        String cd_touser   = null;
        String sl_cont1   = null;
        String cd_name     = null;
        String cd_divi     = null;
        String cd_unitprice = null;
        String cd_order = null;
        String cd_zan = null;
        String cd_todept = null;
        String cd_frdept = null;
        String cd_barcode = null;
        String cd_rbarcode = null;
        String cd_barcode_lot = null;
        String sl_date     = null;
        String sl_seq      = null;
        String sl_stat     = null;
    }
    /**
     * One row of data_barsum as filled by get_xml_barsum from a query 0006 reply.
     */
    class c_barsum {
        String cd_barcode = null;
        String sl_cont6   = null;
        String sl_cont1   = null;
        String cd_zan     = null;
        String cd_unitprice = null;
    }

}
