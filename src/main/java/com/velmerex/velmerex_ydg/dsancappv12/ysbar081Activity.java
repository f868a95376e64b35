/*
 * Runs a barcode-scanning screen that loads a transfer document by its 18-character number, checks
 * scanned item barcodes against the document's order lines, and posts the results to a web
 * service. Server reads are HTTP GETs built from gs_url, the stored user values and a query-type
 * code, fetched with dsappclass.web and mostly parsed as XML with a result element and repeated
 * items elements. Writes are JSON bodies handed to dswebActivity, and their outcome comes back
 * through onActivityResult. State lives in three 801-slot arrays (myOrder, data_barsum,
 * data_barcode), each filled from slot 0, where the first null key field marks the end and 900
 * means "none" in every index search. A document must be loaded through get_order before item
 * scans count; each scan then runs action_key, action_key_bar, fn_conv_lot and put_amnt1.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class ysbar081Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Request code whose successful result carries a Barcode extra that onActivityResult processes
     * as a scan; any other result clears gs_barcode.
     */
    private int REQUEST_ACT = 1;
    public String gs_runurl = null;
    /**
     * Order lines of the loaded document, filled by get_xml_order; loops stop at the first line
     * whose sl_cont1 (product code) is null.
     */
    public c_order [] myOrder = new c_order[801] ; // 주문정보
    /**
     * Barcode summary rows, seeded by get_xml_order_barcode and appended by get_xml_barsum;
     * chk_barsum stops at the first null cd_barcode.
     */
    public c_barsum [] data_barsum = new c_barsum[801]; //바코드를 가지고 있는 정보
    /**
     * Barcode allocations to post: put_amnt1 appends one entry per order line a scan is spread
     * over, get_xml_order_barcode loads those already registered, and json_mk sends every entry up
     * to the first null cd_barcode.
     */
    public  o_barcode [] data_barcode = new o_barcode[801]; // 처리할 바코드 정보

    /**
     * Request codes for dswebActivity posts: REQUEST_PROCESS for the Y001 body from update,
     * REQUEST_PROCESS1 for the Y012 body from fn_conv_lot; onActivityResult picks its follow-up by
     * these.
     */
    public int REQUEST_PROCESS = 23;
    public int REQUEST_PROCESS1 = 24;

    public String  gs_url = null;
    public String  gs_pass = null;
    public String  gs_ckey = null;
    public String  gw_user = null;
    public String  gs_database = null;
    public String  ds_en_userid  = null;
    public String  ds_en_pass  = null;
    /**
     * Set by get_xml_order from each order line in turn, so it holds the last line's value; sent
     * with the summary lookup (0006) and with query 0031.
     */
    public String  gs_sl_cont6  = null;
    /**
     * Unit quantity of the current barcode as text, from query 0015; reset to 0 when that lookup
     * yields nothing.
     */
    public String gs_barcode_su = "0";
    public String gs_pcode  = "";

    /**
     * 900 means no row; it lies beyond the 801-slot arrays, so it can never be mistaken for a
     * valid index.
     */
    public int ii_select  = 900; // 리스트에서 선택한 줄
    /**
     * Set by mItemClickListener only while delete mode is on; action_key_bar refuses a delete
     * while it is 900 and puts it back to 900 after one.
     */
    public int ii_delete  = 900; // 리스트에서 삭제를 선택한 줄
    /**
     * 1 while the delete box is checked, kept in step by both the checkbox and the list click
     * listeners; in that mode action_key skips the issued and remaining quantity checks.
     */
    public int ii_del_sel  = 0; // 삭제클릭 처리 시점
    public int gi_count_barcode  = 900;
    public int  gi_barcode_zan = 0;
    /**
     * Chooses the order query in get_order: 0 runs type 0038, 1 runs type 0052.
     */
    public int  ii_zan_order = 0;
    /**
     * Unit quantity of the last scanned barcode; put_amnt1 stores it as sl_stock in every entry it
     * makes.
     */
    public int  gi_bar_su  = 0;
    public String gs_barcode_type = "" ; // 바코드 타입
    /**
     * Scan text after make_samsung_barcode; put_amnt1 stores it as cd_barcode and cd_rbarcode, and
     * action_key_delete sends it with query 0056.
     */
    public String gs_barcode_in = "" ;
    public String gs_kec_barcode = ""; // 다른 회사 바코드
    /**
     * Whole barcode for YJ-prefixed scans, otherwise its first 25 characters; set in action_key.
     */
    public String gs_barcode_lot = ""; //현재 바코드에 LOT
    public String gs_barcode = ""; // 현재 스케나 하고 있는 바코드
    /**
     * Both this and gs_seq come from the document number in get_order: characters 0-7 and 8-17.
     */
    public String gs_date = "" ; // order날짜
    public String gs_seq = ""; // order 순번
    public String gs_frdept = null; // 출고창고
    public String gs_todept = null; // 입고창고
    public String gs_frdept_nm = null;
    public String gs_todept_nm = null;
    /**
     * Timestamp in yyyyMMddHHmmss form, sent as cd_frtm and stored as sl_tm; get_dept replaces it
     * with the server's value when there is one.
     */
    public String gs_tm = null;
    /**
     * Raw scan kept before conversion; comparing it with the converted text tells action_key and
     * action_key_bar whether the scan was converted.
     */
    public String ls_samsung_barcode = "";
    SimpleDateFormat mtimeFormat=new SimpleDateFormat("yyyyMMddHHmmss");

    public String gs_sm_barcode = ""; //삼성 바코드 정보
    public String gs_sm_barcode_lot = ""; //현재 바코드에 LOT
    public int  gi_sm_bar_su  = 0;
    public String gs_sm_barcode_su = "0"; // 유니트 수량

    /**
     * Rows behind the list view, built by viewlist; each map's idx key holds the myOrder index,
     * because viewlist reorders rows and a list position alone doesn't give it.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    private static final int CAMERA_CAPTURE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //화면고정
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar08);

        // preference
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        //전역변수 세팅
        gs_url = mPreference.getString("gs_url", null); // url
        // gs_pass is read from the ds_en_ckey entry, not ds_en_pass; it is the value every request
        // sends as utest3.
        gs_pass = mPreference.getString("ds_en_ckey", null); // password
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null); // 사번
        gs_database = mPreference.getString("gw_database", null); // DB-NAME
        ds_en_userid = mPreference.getString("ds_en_userid", null); // 암호화된 사번
        ds_en_pass = mPreference.getString("ds_en_pass", null); // 암호화된 패스워드

        // Line breaks are removed because both values go into every request URL as utest1 and
        // utest3 without URL encoding. Both keys must already be stored: getString returns the
        // null default otherwise, and replace then throws.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        //text 설정
        setTitle("가온테크 BARCODE ERP이체요청 프로그램(" + gw_user + ")");

        // t_jno, jno and the later edit all refer to the same view, R.id.jno, which takes the
        // document number.
        final EditText cbar = (EditText) findViewById(R.id.cbar);
        final TextView t_jno = (TextView)findViewById(R.id.jno);
        final EditText jno = (EditText) findViewById(R.id.jno);
        final ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL keeps the soft keyboard from opening; text arrives as key events, and Enter
        // runs action_key through the listener below.
        cbar.setInputType(InputType.TYPE_NULL);
        listView.setFocusable(false); // 리스트 포커스 방지


        Date date = new Date();
        gs_tm = mtimeFormat.format(date);
        // Puts fresh objects into every slot; checks such as myOrder[0].sl_cont1 in action_key
        // would throw on null slots without this.
        init_barsum();
       
        cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter is consumed; other keys return false so the EditText still
                // handles them.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) ) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            action_key();
                            return true;
                    }
                }
                return false;
            }  
        });
        

       cbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView cbar, int action, KeyEvent event) {
                switch (cbar.getId()) {
                    case R.id.cbar:
                        break;
                }
                return false;
            }
        });

        t_jno.setFocusable(false);
        jno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView jno, final int action, KeyEvent event) {

                switch (jno.getId()) {
                    case R.id.jno:
                        // NEXT and DONE are consumed here, so the IME action does nothing; the
                        // document is loaded by the doc_view button or by scanning into cbar
                        // instead.
                        if (action == EditorInfo.IME_ACTION_NEXT || action == EditorInfo.IME_ACTION_DONE) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        final CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbx_del.isChecked()) {
                    // action_key reads this flag, while action_key_bar also checks the checkbox
                    // directly, so both must agree.
                    ii_del_sel = 1;
                } else {
                    ii_del_sel = 0;
                }
            }
        });
        cbx_del.setFocusable(false);


        final  CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbx_zan.isChecked()) {
                    // Only changes which query the next get_order runs; the list stays as it is
                    // until then.
                    ii_zan_order = 1;
                } else {
                    ii_zan_order = 0;
                }
            }
        });
        cbx_zan.setFocusable(false);


     cbar.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                     }
            @Override
            public void afterTextChanged(Editable arg0) {
             }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        final EditText edit = (EditText) findViewById(R.id.jno);
        edit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });



        Button b_qry = (Button) findViewById(R.id.doc_qry);
        b_qry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts every data_barcode entry through update; the follow-up happens in
                // onActivityResult under REQUEST_PROCESS.
                update();
            }
        });
        b_qry.setFocusable(false);

        Button b_barundo = (Button) findViewById(R.id.barundo);
        b_barundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both inputs and all arrays, redraws an empty list, and makes the document
                // field focusable again, since viewlist turns that off once lines are shown.
                TextView t_cbar = (TextView)findViewById(R.id.cbar);
                t_jno.setFocusable(false);
                t_cbar.setText("");
                t_jno.setText("");
                init_barsum();
                viewlist();
                TextView t_jno1 = (TextView)findViewById(R.id.jno);
                t_jno1.setFocusable(true);
                t_jno1.requestFocus();


            }
        });

        Button doc_view = (Button) findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the document typed into jno; get_order accepts only exactly 18 characters.
                get_order();
            }
        });
        doc_view.setFocusable(false);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data){
        // Inside this method, data is the result Intent, which hides the list field of the same
        // name. Any result other than a successful REQUEST_ACT clears gs_barcode before the other
        // request codes are checked.
        super.onActivityResult(requestCode, resultcode, data);
        if(requestCode == REQUEST_ACT) {
            if (resultcode == RESULT_OK) {
                String Barcode = data.getStringExtra("Barcode");
                gs_barcode = Barcode;
                action_key_bar(gs_barcode) ; // 바코드를 읽었을때 처리
            } else {
                gs_barcode = "";
            }
        } else {
            gs_barcode = "";
        }

        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == RESULT_OK) {
                String ls_ret = data.getStringExtra("PROCESS");
                if(ls_ret.equals("OK")) {
                    // After a successful Y001 post, a nonzero issued quantity (query 0055) for the
                    // last converted scan triggers the Y008 and Y009 calls; a zero only shows a
                    // warning.
                    int li_res  = get_barcodetosu_in(gs_barcode_in);
                    if(li_res != 0) {
                        action_barcode_divi(gs_date, gs_seq);
                        Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "자료에 문제가 있습니다.~r~n저장된 결과를 확인합니다." , Toast.LENGTH_SHORT).show();
                    }

                    // Reloads the document, which clears the arrays, then reads the barcodes still
                    // registered for it back into data_barcode.
                    TextView t_jno = (TextView)findViewById(R.id.jno);
                    String ls_barcode = t_jno.getText().toString().trim();
                    int li_rtn = get_order();
                    if (li_rtn == 1) {
                        get_order_doc_barcode(ls_barcode);
                    }
                }
            }
        }

        if (requestCode == REQUEST_PROCESS1) {
            if (resultcode == RESULT_OK) {
                String ls_ret = data.getStringExtra("PROCESS");
                if(ls_ret.equals("OK")) {
                    // The get_barsum result is both stored in gi_barcode_zan and used as a
                    // quantity limit: put_amnt1 gets the smaller of gi_bar_su and that number, so
                    // 3 and 10 give 3.
                    int li_barsum_no = get_barsum(gs_barcode);
                    if ( li_barsum_no > 0) {
                        gi_barcode_zan = li_barsum_no;
                        if(gi_bar_su > li_barsum_no){
                            put_amnt1(gs_barcode, li_barsum_no); // 해당 바코드에 처리금액 등록
                        } else {
                            put_amnt1(gs_barcode, gi_bar_su); // 해당 바코드에 처리금액 등록
                        }
                        // update starts another dswebActivity round trip and returns at once, so
                        // viewlist draws the counts put_amnt1 just changed.
                        update();
                        viewlist();
                    }
                    TextView t_cbar = (TextView) findViewById(R.id.cbar);
                    t_cbar.setText("");
                }
            }
        }
    }

    /**
     * Sends the JSON from json_mk to Anda_json_send.asp through dswebActivity; pm_key goes out
     * empty and the body is handed over in dsancappv12.gs_Xml.
     */
    private void update(){
    gs_database  = "yjelec";
    String Url = "anda/Anda_json_send.asp";
    String ls_Parm ="";
    String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
    String lXml = json_mk(); // json형식으로 변환

    // dswebActivity로 전송할 URL과 데이터
    dsancappv12.gs_Xml_Cul = l_url;
    dsancappv12.gs_Xml = lXml;
    // The two static fields are set before the activity starts; startActivityForResult returns at
    // once, and the outcome arrives in onActivityResult under REQUEST_PROCESS.
    Intent k = new Intent(this, dswebActivity.class);
    startActivityForResult(k, REQUEST_PROCESS);
}


    /**
     * Both lookups read gs_date and gs_seq, which get_order sets just before calling this; the
     * department names then appear in textView17.
     */
    private void get_dept(String aDate, String aSeq) {
        get_dept_doc(); // 창고 정보 가져오기
        TextView textView17 = (TextView)findViewById(R.id.textView17);
        textView17.setText("From :"  + gs_frdept_nm + " => To :" +  gs_todept_nm );

        // A null or ? result (nothing read, or a fail result) falls back to the current time;
        // otherwise the server's value becomes gs_tm.
        String ls_tm = get_move_tm();
        if (ls_tm == null) {
            Date date = new Date();
            gs_tm = mtimeFormat.format(date);
        }
        else if(ls_tm.equals("?")) {
            Date date = new Date();
            gs_tm = mtimeFormat.format(date);
        } else {
            gs_tm = ls_tm;
        }
    }



    /**
     * URL-encodes one query argument as UTF-8, so a space becomes +. A null argument returns null,
     * which the callers' string concatenation writes as the text null. Every Java platform must
     * support UTF-8, so the catch only rewraps the checked exception.
     */
    private static String url_arg(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs query 0041 for the current document and reads the reply with get_xml_barcode, so the
     * time is taken from the SL_BARCODE element of the last items entry.
     */
    private String get_move_tm() {
        gs_database  = "yjelec";
        String ls_sql_type = "0041";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(gs_date) + "&arg_num_002=" + url_arg(gs_seq) ;
        dsappclass ds = new dsappclass();
        String  retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }



    /**
     * Query 0040 for the current document; get_xml_dept stores the department codes and names in
     * the gs_frdept and gs_todept fields.
     */
    private void get_dept_doc() {
        gs_database  = "yjelec";
        String ls_sql_type = "0040";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(gs_date) + "&arg_num_002=" + url_arg(gs_seq) ;
        dsappclass ds = new dsappclass();
        String  retr = ds.web(l_url);
        get_xml_dept(retr);
    }

    /**
     * Overwrites the four department fields from each items element, so the last one wins; with no
     * items, or on a parse error, which is only printed, the fields keep their earlier values.
     */
    private void get_xml_dept(String xmlStr) {
        InputSource  t_is;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int    t_len = t_nodes.getLength();
                Element t_element;
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    NodeList fr_dept = t_element.getElementsByTagName("frdept");
                    Element frdept = (Element) fr_dept.item(0);
                    String t_value_frdept = MenuActivity.getCharacterDataFromEmlement(frdept);
                    gs_frdept = t_value_frdept;

                    NodeList fr_dept_nm = t_element.getElementsByTagName("frdept_nm");
                    Element frdept_nm = (Element) fr_dept_nm.item(0);
                    String t_value_frdept_nm = MenuActivity.getCharacterDataFromEmlement(frdept_nm);
                    gs_frdept_nm = t_value_frdept_nm;

                    NodeList to_dept = t_element.getElementsByTagName("todept");
                    Element todept = (Element) to_dept.item(0);
                    String t_value_todept = MenuActivity.getCharacterDataFromEmlement(todept);
                    gs_todept = t_value_todept;

                    NodeList to_dept_nm = t_element.getElementsByTagName("todept_nm");
                    Element todept_nm = (Element) to_dept_nm.item(0);
                    String t_value_todept_nm = MenuActivity.getCharacterDataFromEmlement(todept_nm);
                    gs_todept_nm = t_value_todept_nm;
                }
            } catch (SAXException  e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

    }
    /**
     * Handles one Enter from the scan field. Before a document is loaded, the scan is taken as the
     * document number. After that it is an item barcode of at least 10 characters: it gets a LOT
     * value and, outside delete mode, is checked against issued and remaining quantities. When
     * query 0015 reports a unit quantity above 0, it goes on to action_key_bar. The early drops
     * return false.
     */
    private boolean action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_jno = (TextView) findViewById(R.id.jno);
        TextView t_15 = (TextView) findViewById(R.id.textView15);
        String ls_barcode = t_cbar.getText().toString().trim();
        ls_samsung_barcode = ls_barcode; // 삼성바코드일 경우는 변환되기전에 보관 해둔다.
        // A scan of four slash-separated parts becomes one fixed-layout string; any other text
        // comes back unchanged.
        ls_barcode = make_samsung_barcode(ls_barcode);
        gs_barcode_in = ls_barcode;

        t_15.setText("미처리:" + ls_barcode);
        //바코드가 없을 경우
        if (ls_barcode.equals("")) {
            return false;
        }

        //문서번호처리 18자리가 안들어 왔을경우.
        if (myOrder[0].sl_cont1 == null) { //문서번호를 스켄하지 않았을 경우
            // myOrder[0] is still blank from init_barsum, so no document is loaded: the scan is
            // treated as the 18-character document number and loaded.
            t_cbar.setText("");
            t_jno.setText(ls_barcode);
            get_order();
            return true;
        } else {
            // Item barcodes shorter than 10 characters are dropped; this also makes sure the
            // two-character prefix test below has text to read.
            if (ls_barcode.length() < 10) {
                t_15.setText("미처리:" + ls_barcode);
                t_cbar.setText("");
                return false;
            }
        }

        //이전 스켄된 바코드일 경우
        int li_res = find_barcode(ls_barcode);
        if (li_res == 1000) {
            t_cbar.setText("");
            return false;
        }

        gs_barcode_type = "";
        gs_kec_barcode = "";
        // YJ-prefixed barcodes are their own LOT; any other barcode must be longer than 25
        // characters, and characters 0-24 become the LOT, so a 30-character code loses its last 5.
        if (ls_barcode.substring(0, 2).equals("YJ")){
            gs_barcode_lot = ls_barcode;
        } else {


            if (ls_barcode.length() <= 25){
                t_cbar.setText("");
                return false;
            }

            // 그 외 바코드는 앞 25자리를 LOT으로 사용한다.
            gs_barcode_lot = ls_barcode.substring(0, 25);
        }



        if(ii_del_sel != 1) {
        // 현장출고 이력을 먼저 확인한다.
            int li_insu =  get_barcodetosu_in(ls_barcode);
            if(li_insu != 0){
                Toast.makeText(getApplicationContext(), "출고가 완료된 자료입니다.", Toast.LENGTH_SHORT).show();
                if(ls_samsung_barcode.equals(ls_barcode)){
                    t_cbar.setText("");
                    return false;
                }
            }
            // Product code of the barcode (query 0014); stored in gs_pcode so that viewlist lists
            // that product's lines first.
            String ls_pcode = get_barcodetoprod(ls_barcode);


            // get_count_zan counts this product's order lines whose remaining text isn't 0. With
            // none, the field is cleared and an unconverted scan stops, while a converted one
            // carries on.
            if(get_count_zan(ls_pcode) == 0) {
                Toast.makeText(getApplicationContext(), "출고가 완료되었거나 대상이 아닙니다,", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                if(ls_samsung_barcode.equals(ls_barcode)){
                    return false;
                }
            }
            gs_pcode = ls_pcode;
        }

        //해당 바코드에 단위수량을 구한다.
        int li_ret = get_barcodetosu(ls_barcode);
        gi_bar_su = li_ret;
        if (li_ret >  0) {
            String ls_barcode_su = String.valueOf(li_ret);
            gs_barcode_su = ls_barcode_su;
            action_key_bar(ls_barcode);
        } else {
            gs_barcode_su = "0";
        }

        return true;
    }


    /**
     * Query 0031 with the barcode, the current LOT and gs_sl_cont6; returns the last SL_BARCODE
     * text, ? on a fail result, or null.
     */
    private String get_first_barcode(String aBarcode){
        gs_database  = "yjelec";
        String ls_sql_type = "0031";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(aBarcode) + "&arg_num_002=" + url_arg(gs_barcode_lot) + "&arg_num_003=" + url_arg(gs_sl_cont6);
        dsappclass ds = new dsappclass();
        String  retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }

    /**
     * Second stage for an item barcode. It resolves the product code and, outside delete mode,
     * checks that an order line still has quantity for it. It then either deletes the registration
     * for the selected list row, or starts the Y012 post through fn_conv_lot and spreads the
     * quantity with put_amnt1. onActivityResult also calls it for REQUEST_ACT results.
     */
    private boolean action_key_bar(String aBarcode) {
        String ls_barcode = aBarcode;
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        TextView t_15 = (TextView) findViewById(R.id.textView15);
        CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);

        // 바코드를 먼저 Parsing 한다. - 발주가 있는 처리 데이터만
        String ls_rbarcode = get_barcodetoprod(ls_barcode);
        // If get_barcodetoprod returns the barcode itself, no product code was found for it.
        if (ls_rbarcode.equals(ls_barcode) == true) {
            Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }

        // ? comes from get_xml_barcode when the server answers with a fail result.
        if(ls_rbarcode.equals("?") == true) { // 지시바코드 조회시 에러가 발생하면
            Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }

        // 잔량이 남은 주문 품목이 없을 경우
        if(cbx_del.isChecked() == false) {
            // 900 means no order line for this product has remaining text other than 0. After the
            // warning, only a converted scan stops here, returning true; an unconverted one goes
            // on to allocation.
            if (get_myorder(ls_rbarcode) == 900) {
                Toast.makeText(getApplicationContext(), "출고 대상 품목이 아니거나 처리가 완료된 품목입니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                if(!ls_samsung_barcode.equals(ls_barcode)){
                    return true;
                }
            }
        }

        // 삭제 클릭시 처리부분
        if(ii_del_sel == 1) {
        //  바코드 삭제
            gi_bar_su  = 0;
            t_cbar.setText("");
            // Delete mode needs a list row picked first; that row's order date and sequence
            // identify the registration action_key_delete removes.
            if(ii_delete == 900) {
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            } else {
                action_key_delete(ls_barcode, gs_barcode_lot);
                t_15.setText("처리:" + ls_barcode);
                ii_delete  = 900;
                return true;
            }
        }


        //바코드 처리
        gs_barcode = ls_barcode;
        // fn_conv_lot only starts dswebActivity and returns, so put_amnt1 below runs before the
        // Y012 post finishes; the post's result is handled under REQUEST_PROCESS1.
        fn_conv_lot(gs_barcode_lot, ls_barcode, gs_barcode_su , ls_rbarcode );
        //출고된 수량을 입력한다.
       put_amnt1(ls_rbarcode, gi_bar_su);
        return true;
    }

    /**
     * Spreads aBarcode_su units over the order lines whose sl_cont1 equals aPcode, in array order,
     * skipping lines with no remaining quantity. Each line it touches gets a higher issued count,
     * remaining recomputed as ordered minus issued, and one data_barcode entry for the amount
     * taken. For example, 30 units over lines with 20 and 50 remaining give entries of 20 and 10,
     * leaving 0 and 40.
     */
    private void put_amnt1(String aPcode, int aBarcode_su) {
        int li_read_su = aBarcode_su;
        int li_out = 0;
        int li_zan = 0;
        int li_amnt1 = 0;
        // Walks up to the first line with null sl_cont1; the count fields must be integer text, or
        // parseInt throws.
        for (int i = 0; myOrder[i].sl_cont1 != null ; i++) {
            int li_order = 0;
            if (myOrder[i].sl_cont1.equals(aPcode)) {
                li_out = Integer.parseInt(myOrder[i].cd_outsu);
                li_zan = Integer.parseInt(myOrder[i].cd_zan);
                li_order = Integer.parseInt(myOrder[i].cd_amnt2);
                if (li_zan > 0) {
                    // No units left to place, so later matching lines stay untouched.
                    if (li_read_su < 1) {
                        break;
                    }
                    // The line can take every remaining unit; otherwise it is filled to its
                    // remaining quantity and the rest carries over to the next matching line.
                    if (li_zan >= li_read_su) {
                        li_amnt1 = li_read_su;
                        li_out = li_out + li_read_su;
                        li_read_su = 0;
                    } else {
                        li_out = li_out + li_zan;
                        li_amnt1 = li_zan;
                        li_read_su = li_read_su - li_zan;
                    }
                    myOrder[i].cd_outsu = String.valueOf(li_out);
                    myOrder[i].cd_zan  = String.valueOf(li_order - li_out);

                    // Next free data_barcode slot; 900 means slots 0-799 are all in use, which
                    // ends the allocation.
                    int li_barcode_no = get_barcode_no();
                    if(li_barcode_no == 900) {
                        break;
                    }
                    data_barcode[li_barcode_no].cd_barcode  = gs_barcode_in; // 새로운 바코드
                    data_barcode[li_barcode_no].cd_rbarcode  = gs_barcode_in;
                    data_barcode[li_barcode_no].cd_barcode_lot  = gs_barcode_lot;
                    data_barcode[li_barcode_no].sl_date = myOrder[i].sl_date;
                    data_barcode[li_barcode_no].sl_seq = myOrder[i].sl_seq;
                    data_barcode[li_barcode_no].sl_slno = myOrder[i].sl_slno;
                    data_barcode[li_barcode_no].sl_cont1 = myOrder[i].sl_cont1; //품목
                    data_barcode[li_barcode_no].cd_amnt1 ="0";
                    data_barcode[li_barcode_no].cd_amnt2  =  String.valueOf(li_amnt1);
                    data_barcode[li_barcode_no].cd_unitprice ="0";
                    data_barcode[li_barcode_no].cd_dramnt = "0";
                    data_barcode[li_barcode_no].cd_cramnt = myOrder[i].sl_cramnt; // 금액
                    data_barcode[li_barcode_no].sl_cont6  = myOrder[i].sl_cont6;
                    data_barcode[li_barcode_no].sl_user  = gw_user;
                    data_barcode[li_barcode_no].sl_zan  = String.valueOf(i); // 잔량을 위한 포인터
                    data_barcode[li_barcode_no].sl_stat  = "I";
                    data_barcode[li_barcode_no].sl_tm  = gs_tm;
                    // sl_stock keeps the whole barcode's unit quantity, while cd_amnt2 above holds
                    // only this line's share.
                    data_barcode[li_barcode_no].sl_stock  = String.valueOf(gi_bar_su);
                    data_barcode[li_barcode_no].sl_type  = "SALE";
                    if(li_read_su  ==0) { // 남은 수량이 0이면
                        break;
                    }

                }
            }
        }
    }



   /**
    * Makes two GET calls for one document, Y008 with a fixed third argument and then Y009, and
    * ignores both replies. Runs from onActivityResult after a Y001 post succeeds and query 0055
    * reports a nonzero issued amount.
    */
   private void action_barcode_divi(String aSl_date, String aSl_seq) {
        // Y008 처리
        String ls_sql_type = "Y008";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(aSl_date) + "&arg_num_002=" + url_arg(aSl_seq) + "&arg_num_003=" + "0000000001";
        dsappclass ds = new dsappclass();
        ds.web(l_url);

        // Y009 처리
        ls_sql_type = "Y009";
        l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(aSl_date) + "&arg_num_002=" + url_arg(aSl_seq);
        ds = new dsappclass();
        ds.web(l_url);

   }


    /**
     * Removes a registered barcode on the server and reloads the document. The list row in
     * ii_delete is mapped to its myOrder line through the idx key. That line's date and sequence,
     * plus gs_barcode_in (the last converted scan), go to query 0056.
     */
    public int action_key_delete(String aBarcode, String aBarcode_lot) {
        int li_order = Integer.parseInt(data.get(ii_delete).get("idx"));
        String ls_date = myOrder[li_order].sl_date;
        String ls_seq = myOrder[li_order].sl_seq;


        // 등록된 정보를 삭제 한다.
        String ls_sql_type = "0056";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(ls_date) + "&arg_num_002=" + url_arg(ls_seq) + "&arg_num_003=" + url_arg(gs_barcode_in) ;
        dsappclass ds = new dsappclass();
        ds.web(l_url);

        //화면 값을 리셋한다.
        TextView t_jno = (TextView)findViewById(R.id.jno);
        String ls_barcode_in = t_jno.getText().toString();
        int li_rtn = get_order();
        if (li_rtn == 1) {
            get_order_doc_barcode(ls_barcode_in);
        }
        ii_select  = 900;

        return 1;


    }

    /**
     * Finds the order line a data_barcode entry was allocated to by matching date, sequence and
     * line number; returns 900 when nothing matches or the first blank line is reached.
     */
    public int find_myorder(int barcode_no) {
        String ls_date = data_barcode[barcode_no].sl_date;
        String ls_seq = data_barcode[barcode_no].sl_seq;
        String ls_slno = data_barcode[barcode_no].sl_slno;
        for(int i = 0; i < 800; i++) {
            if (myOrder[i].sl_date == null) {
                return 900;
            }
            if (myOrder[i].sl_date.equals(ls_date)) {
                if(myOrder[i].sl_seq.equals(ls_seq)){
                    if(myOrder[i].sl_slno.equals(ls_slno)) {
                        return  i;
                    }
                }
            }
        }
        return 900;
    }


    /**
     * Query 0014: the product code for a barcode, read from the reply's SL_BARCODE element; ? on a
     * fail result, null when nothing is read.
     */
    private String get_barcodetoprod(String arg_barcode) {
        gs_database  = "yjelec";
        String ls_sql_type = "0014";
        String  Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type+ "&arg_num_001=" + url_arg(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }




    /**
     * Splits an 18-character document number into date (0-7) and sequence (8-17); shorter text
     * makes substring throw. get_xml_order_barcode writes from slot 0, and both callers run
     * get_order, which clears the arrays, just before this.
     */
    private void get_order_doc_barcode(String aBarcode) {
        String ls_barcode_in = aBarcode;
        String ls_date = ls_barcode_in.substring(0, 8);
        String ls_seq = ls_barcode_in.substring(8, 18);

        String ls_sql_type = "0020";
        String  Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(ls_date) + "&arg_num_002=" + url_arg(ls_seq) ;
        dsappclass ds = new dsappclass();
        String  retr = ds.web(l_url);
        get_xml_order_barcode(retr);
    }

    /**
     * Resets the barcode type fields, then searches data_barcode for the exact text; returns its
     * slot or 900.
     */
    public int find_barcode(String aBarcode) {
        gs_barcode_type = "";
        gs_kec_barcode = "";
        return find_barcode_yj(aBarcode);
    }


    /**
     * Linear search that ends at the first slot with a null cd_barcode, treating that as the end
     * of the filled part; slots are filled from 0 upward by get_barcode_no and
     * get_xml_order_barcode.
     */
    public int find_barcode_yj(String aBarcode) {
        for(int i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode  == null){
                return 900;
            }

            if(data_barcode[i].cd_barcode.equals(aBarcode)){
                return i;
            }
        }

        return 900;
    }


    /**
     * Shared reader for single-value replies: it returns ? when the result element says fail,
     * otherwise the SL_BARCODE text of the last items entry. It returns null when there are no
     * items or on a parse error, which is only printed.
     */
    private String get_xml_barcode(String xmlStr) {

        String ls_barcode = null;
        Element t_element;
        InputSource  t_is;
        try {
        DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder t_db = t_dbf.newDocumentBuilder();
        t_is = new InputSource();
        t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "?";
                }


            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);

                NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                Element SLBARCODE = (Element) SL_BARCODE.item(0);
                String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                ls_barcode  = t_value_SLBARCODE;
            }
            
            } catch (SAXException e) {
                e.printStackTrace();
            }catch(IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
       return ls_barcode;
   }

    /**
     * Loads a document. It clears all arrays, takes the 18-character number from jno, reads
     * departments and time through get_dept, fetches the order lines (0038, or 0052 while cbx_zan
     * is checked) and redraws the list. It returns 1 when get_xml_order accepts the reply, and 0
     * for a wrong length or a fail result.
     */
    private int get_order() {
        init_barsum();
        gs_database  = "yjelec";
        String ls_sql_type;
        if(ii_zan_order == 0) {
            ls_sql_type = "0038";
        } else {
            ls_sql_type = "0052";
        }

        String  Url = "anda/anda_xml.asp";
        TextView jno = (TextView)findViewById(R.id.jno);
        String ls_Parm =jno.getText().toString();
        // The length is checked after init_barsum, so a wrong number still leaves the arrays
        // empty. For example, ABCDEFGH0123456789 gives gs_date ABCDEFGH and gs_seq 0123456789.
        if(ls_Parm.length() != 18) {
            Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        gs_date = ls_Parm.substring(0,8);
        gs_seq = ls_Parm.substring(8,18);
        get_dept(gs_date, gs_seq);

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_ret = get_xml_order(retr);
        if (li_ret == 1) {
            viewlist();
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Counts order lines whose product code equals aPcode, whatever their remaining quantity.
     */
    private int count_barcode(String aPcode) {
        int ii = 0;
        for (int i = 0; myOrder[i].sl_cont1 != null ; i++){
            if (myOrder[i].sl_cont1.equals(aPcode)){
                ii++;
            }
        }
        return ii;
    }


    /**
     * Runs only when at least two order lines are loaded (myOrder[1] filled); loads barcodes for
     * ls_Parm with query 0007 into data_barcode from slot 0.
     */
    private void get_order_barcode(String ls_Parm) {
        if(myOrder[1].sl_cont1 != null) {
            String ls_sql_type = "0007";
            String  Url = "anda/anda_xml.asp";
            String l_url = gs_url + "/" + Url +"?utest1=" + ds_en_userid  + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(ls_Parm);
            dsappclass ds = new dsappclass();
            String  retr = ds.web(l_url);
            get_xml_order_barcode(retr);
        }
    }


     /**
      * Builds the Y001 body: Argment holds one object per data_barcode entry up to the first null
      * cd_barcode, mixing per-entry values with the document-wide date, time, user and
      * departments. Column names the fourteen keys put into each object. cd_order takes cd_amnt2,
      * the amount allocated to that line. org.json drops a key whose value is null, so entries
      * loaded from the server, which have no sl_stock, go out without cd_bzan.
      */
     private String json_mk()  {
        //Asp restful 적용
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray(); // [] 생성

        int li_loop = 800;
        for (int ii = 0; ii < li_loop ; ii++) {
            JSONObject jsonObject = new JSONObject(); // {} 생성
            try {
                if(data_barcode[ii].cd_barcode == null) {
                break; // 전체 Loop를 빠져 나간다.~
                } else {

                    jsonObject.put("cd_date", gs_date);
                    jsonObject.put("cd_barcode", data_barcode[ii].cd_barcode);
                    jsonObject.put("cd_barcode_lot", data_barcode[ii].cd_barcode_lot);
                    jsonObject.put("sl_cont1", data_barcode[ii].sl_cont1);
                    jsonObject.put("cd_frtm", gs_tm);
                    jsonObject.put("cd_fruser", gw_user);
                    jsonObject.put("cd_order" , data_barcode[ii].cd_amnt2);
                    jsonObject.put("cd_unitprice" , data_barcode[ii].cd_unitprice);
                    jsonObject.put("cd_frdept" , gs_frdept);
                    jsonObject.put("cd_todept" , gs_todept);
                    jsonObject.put("sl_date", data_barcode[ii].sl_date); // 주문 날자
                    jsonObject.put("sl_seq", data_barcode[ii].sl_seq); //주문 번호
                    jsonObject.put("sl_slno", data_barcode[ii].sl_slno); // 주문라인
                    jsonObject.put("cd_bzan", data_barcode[ii].sl_stock); // 바코드 수량
                    jsonArray.put(jsonObject);
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD","Y001");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_date,cd_barcode,cd_barcode_lot,sl_cont1,cd_frtm,cd_fruser,cd_order,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq,sl_slno,cd_bzan");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }


    /**
     * Binds a new adapter over data, then replaces the entry at row with fresh values from
     * myOrder[row], using row as both list position and myOrder index; an out-of-range row only
     * rebinds.
     */
    private void update_list(int row, int amnt ) {
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.ysbarcode_row,
                new String[] {"code", "nm",  "order", "read", "zan"},
                new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});

        final ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);
        int count = sa.getCount();
        if (row > -1 && row < count) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", myOrder[row].prod_nm);
            map.put("order", myOrder[row].cd_amnt2);
            map.put("read", myOrder[row].cd_outsu);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row,map);
            sa.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds data in two passes over myOrder: lines for gs_pcode first, then all the others,
     * each keeping its myOrder index under idx. For example, lines A, B, A with gs_pcode A appear
     * as indexes 0, 2, 1. A new adapter is set each time.
     */
    private void viewlist() {
        int i = 0;
        data.clear();
        for (i = 0; myOrder[i].sl_cont1 != null; i++) { // 적용 일때만
            if (gs_pcode.equals(myOrder[i].sl_cont1)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt2);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }

        for (i = 0; myOrder[i].sl_cont1 != null ; i++) { // 적용 이외는 아래로
            if (gs_pcode.equals(myOrder[i].sl_cont1) == false) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt2);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }


        // i now equals the number of loaded lines, so the document field stops taking focus once
        // any line is shown.
        if (i > 0) {
            TextView jno = (TextView)findViewById(R.id.jno);
            jno.setFocusable(false);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.ysbarcode_row,
                new String[] {"code", "nm",  "order", "read", "zan"},
                new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});

        final ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);

    }




    /**
     * Puts blank objects into slots 0-799, then fills one per items element in reply order.
     * Remaining is computed here as CD_AMNT2 minus cd_outsu, so 100 ordered and 40 issued give 60;
     * both must be integer text. Only a fail result returns 0; parse errors are printed and still
     * return 1, possibly with nothing loaded.
     */
    private int get_xml_order(String xmlStr) {
        Element t_element;
        InputSource  t_is;
        // Slot 800 is left as it is; init_barsum in get_order has already renewed it.
        for (int im = 0; im < 800 ; im++) {
            myOrder[im] = new c_order();
        }
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }

                int    t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    NodeList SL_DATE = t_element.getElementsByTagName("SL_DATE");
                    Element SLDATE = (Element) SL_DATE.item(0);
                    String t_value_SLDATE = MenuActivity.getCharacterDataFromEmlement(SLDATE);
                    myOrder[order_i].sl_date = t_value_SLDATE;

                    NodeList SL_SEQ = t_element.getElementsByTagName("SL_SEQ");
                    Element SLSEQ = (Element) SL_SEQ.item(0);
                    String t_value_SLSEQ = MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq = t_value_SLSEQ;

                    NodeList SL_SLNO = t_element.getElementsByTagName("SL_SLNO");
                    Element SLSLNO = (Element) SL_SLNO.item(0);
                    String t_value_SLSLNO = MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno = t_value_SLSLNO;

                    NodeList SL_CONT2 = t_element.getElementsByTagName("SL_CONT2");
                    Element element = (Element) SL_CONT2.item(0);
                    String t_value_SLCONT2 = MenuActivity.getCharacterDataFromEmlement(element);
                    myOrder[order_i].sl_cont2 = t_value_SLCONT2;

                    NodeList CP_SANG = t_element.getElementsByTagName("CP_SANG");
                    Element CPSANG = (Element) CP_SANG.item(0);
                    String t_value_CPSANG = MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang = t_value_CPSANG;

                    NodeList SL_CONT1 = t_element.getElementsByTagName("SL_CONT1");
                    Element SLCONT1 = (Element) SL_CONT1.item(0);
                    String t_value_SLCONT1 = MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1 = t_value_SLCONT1;

                    NodeList PROD_NM = t_element.getElementsByTagName("PROD_NM");
                    Element PRODNM = (Element) PROD_NM.item(0);
                    String t_value_PRODNM = MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm = t_value_PRODNM;

                    NodeList CD_AMNT2 = t_element.getElementsByTagName("CD_AMNT2");
                    Element CDAMNT2 = (Element) CD_AMNT2.item(0);
                    String t_value_CDAMNT2 = MenuActivity.getCharacterDataFromEmlement(CDAMNT2);
                    myOrder[order_i].cd_amnt2 = t_value_CDAMNT2;

                    NodeList cd_outsu = t_element.getElementsByTagName("cd_outsu");
                    Element cdoutsu = (Element) cd_outsu.item(0);
                    String t_value_cd_outsu = MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                    myOrder[order_i].cd_outsu = t_value_cd_outsu;

                    NodeList sl_cramnt = t_element.getElementsByTagName("SL_CRAMNT");
                    Element slcramnt = (Element) sl_cramnt.item(0);
                    String t_value_sl_cramnt = MenuActivity.getCharacterDataFromEmlement(slcramnt);
                    myOrder[order_i].sl_cramnt = t_value_sl_cramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("SL_CONT6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6 = t_value_sl_cont6;

                    gs_sl_cont6  = t_value_sl_cont6; // 각 문서별 거래처 값을 가지고 있다.

                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt2) - Integer.parseInt(myOrder[order_i].cd_outsu); //잔량수량 직접 계산
                    myOrder[order_i].cd_zan = String.valueOf(zan_su); // 잔량


                    order_i++;
                }
            } catch (SAXException  e) {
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
     * Loads the barcodes already registered for the document into data_barcode from slot 0,
     * marking each with sl_stat I, and seeds data_barsum at the same index with zero remaining
     * quantity and unit price. A fail result returns without changes.
     */
    private void get_xml_order_barcode(String xmlStr) {
        // 문서에 현장출고등록된 바코드 정보를 가져 온다.

        String t_value_sl_tm = null;
        Element t_element;
        InputSource  t_is;
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    return ;
                }

                int    t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barcode[order_i].cd_barcode  = t_value_cd_barcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    data_barcode[order_i].cd_barcode_lot  = t_value_cd_barcode_lot;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0);
                    String t_value_sl_date = MenuActivity.getCharacterDataFromEmlement(sldate);
                    data_barcode[order_i].sl_date  = t_value_sl_date;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0);
                    String t_value_sl_seq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    data_barcode[order_i].sl_seq  = t_value_sl_seq;

                    NodeList sl_slno = t_element.getElementsByTagName("sl_slno");
                    Element slslno = (Element) sl_slno.item(0);
                    String t_value_sl_slno = MenuActivity.getCharacterDataFromEmlement(slslno);
                    data_barcode[order_i].sl_slno  = t_value_sl_slno;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barcode[order_i].sl_cont1  = t_value_sl_cont1;

                    NodeList cd_amnt1 = t_element.getElementsByTagName("cd_amnt1");
                    Element cdamnt1 = (Element) cd_amnt1.item(0);
                    String t_value_cd_amnt1 = MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                    data_barcode[order_i].cd_amnt1  = t_value_cd_amnt1;

                    NodeList cd_amnt2 = t_element.getElementsByTagName("cd_amnt2");
                    Element cdamnt2 = (Element) cd_amnt2.item(0);
                    String t_value_cd_amnt2 = MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                    data_barcode[order_i].cd_amnt2  = t_value_cd_amnt2;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barcode[order_i].cd_unitprice  = t_value_cd_unitprice;

                    NodeList cd_dramnt = t_element.getElementsByTagName("cd_dramnt");
                    Element cddramnt = (Element) cd_dramnt.item(0);
                    String t_value_cd_dramnt = MenuActivity.getCharacterDataFromEmlement(cddramnt);
                    data_barcode[order_i].cd_dramnt  = t_value_cd_dramnt;

                    NodeList cd_cramnt = t_element.getElementsByTagName("cd_cramnt");
                    Element cdcramnt = (Element) cd_cramnt.item(0);
                    String t_value_cd_cramnt = MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                    data_barcode[order_i].cd_cramnt  = t_value_cd_cramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barcode[order_i].sl_cont6  = t_value_sl_cont6;

                    NodeList sl_user = t_element.getElementsByTagName("sl_user");
                    Element sluser = (Element) sl_user.item(0);
                    String t_value_sl_user = MenuActivity.getCharacterDataFromEmlement(sluser);
                    data_barcode[order_i].sl_user  = t_value_sl_user;

                    NodeList sl_tm = t_element.getElementsByTagName("sl_tm");
                    Element sltm = (Element) sl_tm.item(0);
                    t_value_sl_tm = MenuActivity.getCharacterDataFromEmlement(sltm);
                    data_barcode[order_i].sl_tm  = t_value_sl_tm;

                    data_barcode[order_i].sl_stat  = "I";

                    data_barsum[order_i].cd_barcode = data_barcode[order_i].cd_barcode;
                    data_barsum[order_i].sl_cont6 = data_barcode[order_i].sl_cont6;
                    data_barsum[order_i].cd_zan = "0";
                    data_barsum[order_i].cd_unitprice = "0";

                    order_i++;
                }
            } catch (SAXException  e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the reply's items to data_barsum starting at the first free slot; returns 0 when no
     * slot is free or the result is fail, and 1 otherwise, including after a printed parse error.
     */
    private int get_xml_barsum(String xmlStr) {

        int order_i = get_barsum_no();
        if(order_i == 900) {
            return 0;
        }

        Element t_element;
        InputSource  t_is;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    return 0;
                }

                int    t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode  = t_value_cd_barcode;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6  = t_value_sl_cont6;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1  = t_value_sl_cont1;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan  = t_value_cd_zan;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice  = t_value_cd_unitprice;

                    order_i++;
                }
            } catch (SAXException  e) {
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
     * Replaces every slot of all three arrays, slot 800 included, with new empty objects; the
     * searches read null key fields as the end, so this empties them all.
     */
    public void init_barsum() {

        for (int im = 0; im < 801 ; im++) {
            myOrder[im] = new c_order();
        }
        for (int im = 0; im < 801 ; im++) {
            data_barsum[im] = new c_barsum();
        }
        for (int im = 0; im < 801 ; im++) {
            data_barcode[im] = new o_barcode();
        }
    }

    /**
     * Looks up a barcode in data_barsum. On a miss, it fetches the barcode from the server with
     * query 0006 (barcode plus gs_sl_cont6), appends it, and searches again. Returns the row or
     * 900.
     */
    public int get_barsum(String aBarcode) {
        int row = chk_barsum(aBarcode);
        if(row == 900) {
            // 서버에서 해당 바코드를 조회한다. 없으면 Row = 900 , 있으면 Row = 저장 위치를 return
            String ls_sql_type = "0006";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_arg(ls_Parm) + "&arg_num_002=" + url_arg(gs_sl_cont6);
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_barsum(retr);
            row = chk_barsum(aBarcode);
            if(row ==900) {
                return 900;
            } else {
                return row;
            }
        }

        return row;
    }

    /**
     * Returns 900 when slots 0-799 all hold a barcode.
     */
    public int get_barsum_no() { //비어 있는 row source를 찾는다.
                for (int i = 0; i < 800; i++) {
                    if(data_barsum[i].cd_barcode == null){
                        return i;
                    }
                }
            return 900;

    }

    /**
     * Same first-free search over data_barcode, which put_amnt1 uses to place each new allocation.
     */
    public int get_barcode_no() { //비어 있는 row source를 찾는다.
        for (int i = 0; i < 800; i++) {
            if(data_barcode[i].cd_barcode == null){
                return i;
            }
        }
        return 900;

    }

    /**
     * Stops at the first null cd_barcode, so a barcode stored after a gap would not be found.
     */
    public  int chk_barsum(String aBarcode) {
        for (int i = 0; i < 800; i++) {
            String ls_barcode = data_barsum[i].cd_barcode;
            if(ls_barcode == null){
                return 900;
            }
            if(aBarcode.equals(ls_barcode)) {
                return i;
            }
        }
        return 900;
    }

    /**
     * Counts order lines for pcode whose remaining text isn't 0, stopping at the first line with a
     * null cd_zan or product code. The test compares text, so only the exact string 0 counts as
     * done.
     */
    public int get_count_zan(String pcode) {
        int li_cunt = 0 ;
        for (int i = 0; i < 800; i++) {

            String ls_pcode = myOrder[i].sl_cont1;
            String ls_cd_zan = myOrder[i].cd_zan;
            if(ls_cd_zan == null) {
                break;
            }

            if(!ls_cd_zan.equals("0")){
                if(ls_pcode == null) {
                    break;
                }
                if(pcode.equals(ls_pcode)) {
                    li_cunt++;
                }
            }
        }
        return  li_cunt;
    }

    /**
     * Same walk as get_count_zan, but returns the index of the first matching line, or 900.
     */
    public int get_myorder(String pcode) {

        for (int i = 0; i < 800; i++) {

            String ls_pcode = myOrder[i].sl_cont1;
            String ls_cd_zan = myOrder[i].cd_zan;
            if(ls_cd_zan == null) {
                return 900;
            }
            if(!ls_cd_zan.equals("0")){
                if(ls_pcode == null) {
                    return 900;
                }

                if(pcode.equals(ls_pcode)) {
                 return  i;
                }
            }
        }
        return 900;
    }


    /**
     * Query 0015: the unit quantity for a barcode, read by get_xml_barcode_su.
     */
    private int get_barcodetosu(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String  Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type+ "&arg_num_001=" + url_arg(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode_su(retr);
    }

    /**
     * Query 0055: how much of this barcode is already issued on the current document (gs_date,
     * gs_seq). An empty reply becomes 0, which is not XML, so parsing fails, the error is printed,
     * and the result is 0.
     */
    private int get_barcodetosu_in(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0055";
        String  Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type+ "&arg_num_001=" + url_arg(gs_date) + "&arg_num_002=" + url_arg(gs_seq) +  "&arg_num_003=" + url_arg(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        if(retr.equals("")){
            retr = "0";
        }
        if(retr == null){
            retr = "0";
        }
        return get_xml_barcode_su(retr);
    }

    /**
     * Returns the SL_SU value of the last items entry as an int. It is 0 on a fail result, with no
     * items, or after a parse error; non-numeric SL_SU text makes parseInt throw.
     */
    private int get_xml_barcode_su(String xmlStr) {

        String ls_barcode_su = null;
        Element t_element;
        InputSource  t_is;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);


                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su  = t_value_SLBARCODE_SU;


                }

            } catch (SAXException e) {
                e.printStackTrace();
            }catch(IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        if (ls_barcode_su == null) {
            ls_barcode_su = "0";
        }
        int li_su =  Integer.parseInt(ls_barcode_su); //int 형식으로 변환

        return li_su;
    }

    /**
     * Sends one Y012 record (LOT, document date, two fixed codes, product, source department,
     * barcode and quantity) through dswebActivity and returns an empty string at once; the outcome
     * arrives in onActivityResult under REQUEST_PROCESS1.
     */
    private String fn_conv_lot(String arg_barcode_lot, String arg_barcode, String arg_su , String arg_sl_cont1 ) {
        gs_database  = "yjelec";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm ="";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
        String ls_ret = null;
        ls_ret = json_mk_lot(arg_barcode_lot, arg_barcode, arg_su, arg_sl_cont1); // json형식으로 변환

        // dswebActivity로 전송할 URL과 데이터
        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml = ls_ret;
        Intent k = new Intent(this, dswebActivity.class);
        startActivityForResult(k, REQUEST_PROCESS1);
        return "";
    }

    /**
     * Argment holds a single object whose keys arg_num_001 to arg_num_008 follow the order listed
     * in Column; arg_num_003 and arg_num_004 are fixed values, and arg_su is the unit quantity as
     * text.
     */
    private String json_mk_lot(String arg_barcode_lot, String arg_barcode, String arg_su, String arg_sl_cont1)  {
        //Asp restful 적용
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray(); // [] 생성
        JSONObject jsonObject = new JSONObject(); // {} 생성
            try {
                jsonObject.put("arg_num_001", arg_barcode_lot);
                jsonObject.put("arg_num_002", gs_date);
                jsonObject.put("arg_num_003", "MV00000001");
                jsonObject.put("arg_num_004", "0000000001");
                jsonObject.put("arg_num_005", arg_sl_cont1);
                jsonObject.put("arg_num_006" , gs_frdept); // 출고창고
                jsonObject.put("arg_num_007", arg_barcode);
                jsonObject.put("arg_num_008" , arg_su);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            json.put("QueryCD","Y012");
            json.put("Sabun", gw_user);
            json.put("Column", "arg_num_001, arg_num_002, arg_num_003, arg_num_004, arg_num_005, arg_num_006, arg_num_007, arg_num_008");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }



    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        // Records the tapped list position; in delete mode it also becomes ii_delete, the row that
        // action_key_bar deletes on the next scan. The position indexes data, and data's idx key
        // maps it back to myOrder.
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked() == true) {
                ii_delete = position; //삭제위치(선택한 리스트 로우)
                ii_del_sel = 1; //삭제모드
            }else {
                ii_delete = 900; //삭제위치(선택한 리스트 로우-해당삭제처리))
                ii_del_sel = 0; //일반모드
            }
            ii_select = position;
            String ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row , Toast.LENGTH_SHORT).show();



        }
    };




    /**
     * A scan of exactly four slash-separated parts becomes a fixed prefix, then part 1
     * right-aligned in 10 characters with spaces, then part 2 right-aligned in 20 with spaces,
     * then part 3 zero-padded to 8, then part 4. Longer parts keep only their rightmost
     * characters, and any other scan is returned as is. For example, A/B/12/X gives the prefix, 9
     * spaces, A, 19 spaces, B, 00000012, X.
     */
    private String make_samsung_barcode(String arg_barcode) {
        String[] ls_sp;
        String[] ls_num;
        String ls_smcode = "";

        ls_sp = arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so the padded values written to ls_num[0] and
        // ls_num[1] are what ls_sp[0] and ls_sp[1] hold in the concatenation below.
        ls_num = ls_sp;
        if (ls_sp.length == 4) {
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10); // 우측부터 자른다.

            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20); // 우측부터 자른다.

            ls_num[2] = "0000000" + ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8); // 우측부터 자른다.

            ls_num[3] = ls_sp[3];
            ls_smcode = "SAMSUNG" +  ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];

        }
        else {
            ls_smcode = arg_barcode;
        }
        return ls_smcode;
    }


    //주문서 담는 클래스 정의
    class c_order {

        /**
         * One order line as read by get_xml_order, with every value kept as text; cd_zan is
         * computed locally as cd_amnt2 minus cd_outsu and rewritten by put_amnt1.
         */
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_cont2 = null;
        String sl_cont6 = null;
        String cp_sang = null;
        String sl_cont1 = null;
        String prod_nm = null;
        String cd_amnt2 = null;
        String cd_amnt3 = null;
        String sl_cramnt = null;
        String cd_amnt9 = null;
        String cd_outsu = null;
        String cd_zan = null;
        String cd_barzan = null;

    }

    class c_barsum {
        /**
         * Summary row for one barcode, found by cd_barcode in chk_barsum; get_xml_order_barcode
         * seeds cd_zan and cd_unitprice as 0.
         */
        String cd_barcode = null;
        String sl_cont6 = null;
        String sl_cont1 = null;
        String cd_zan = null;
        String cd_unitprice = null;
    }

    // 처리 바코드 클래스

    class  o_barcode {
        /**
         * One barcode allocated to one order line, as sent by json_mk; when put_amnt1 makes it,
         * sl_zan holds the myOrder index as text and sl_stock holds the barcode's whole unit
         * quantity.
         */
        String cd_rbarcode = null;
        String cd_barcode = null;
        String cd_barcode_lot = null;
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_cont1 = null;
        String cd_amnt1 =  null;
        String cd_amnt2 =  null;
        String cd_unitprice =  null;
        String cd_dramnt = null;
        String cd_cramnt = null;
        String sl_cont6 = null;
        String sl_user = null;
        String sl_zan = null;
        String sl_stock = null;
        String sl_tm = null;
        String sl_type = null;
        String sl_stat = null;
    }
}
