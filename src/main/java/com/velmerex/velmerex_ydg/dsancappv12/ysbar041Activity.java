/*
 * Runs a barcode transfer-request screen. The user picks a source and a destination department
 * through lookup screens, then scans barcodes; each scan is checked against the server, turned
 * into a pending order row and uploaded. Order rows live in the fixed array myOrder and cached
 * stock rows in data_barsum. In both arrays slots are filled from index 0, and the first slot
 * whose cd_barcode is null ends the used part. Server calls are URLs carrying the stored user id
 * and password, and XML replies are parsed with DOM into those arrays. After each upload or
 * deletion, the rows for the current date and time are reloaded from the server, marked as already
 * stored, and shown through viewlist.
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
 * Holds all session state in instance fields, so a scan, a lookup result and a reload all work on
 * the same arrays and the same date pair.
 */
public class ysbar041Activity extends AppCompatActivity {
    /**
     * Backing list for the SimpleAdapter; viewlist rebuilds it from myOrder with one map per used
     * order row, keyed by the five names the adapter binds.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Order rows indexed from 0. Searches look only at slots 0 to 499, and a null cd_barcode marks
     * the end, so rows must stay packed without gaps. Lookups return 900 for "not found".
     */
    public o_codelist[] myOrder = new o_codelist[501];
    public o_codelist[] data_barcode = new o_codelist[501];
    /**
     * Cache of stock rows fetched by get_barsum. It is searched over slots 0 to 199 with the same
     * null-barcode end marker, and init_var empties it together with myOrder.
     */
    public c_barsum[] data_barsum = new c_barsum[201];
    public SimpleAdapter sa;
    public String gs_code = null; //           조회창에서 가져온 code값입니다.
    public String gs_lname = null; //          조회창에서 가져온 lname값입니다.
    public String gs_fr_dept = null; //        출발부서코드
    public String gs_to_dept = null; //        도착부서코드
    public String gs_url = null; //            서버url입니다.
    public String gs_pass = null; //           서버에 접속하기 위한 비번입니다.
    public String gs_ckey = null; //           서버아이디입니다.
    public String gw_user = null; //           접속자사번
    public String gs_database = null; //       접속DB입니다.
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    /**
     * 900 is the "no row" sentinel for ii_select and ii_delete, well above any list position
     * reached here.
     */
    public int ii_select = 900; // ListView에서 선택된 row번호입니다.
    public int ii_delete = 900; // 삭제할 row
    /**
     * Set both by the delete check box and by a list tap; when it is 1, the next scan deletes the
     * row in ii_delete instead of adding one.
     */
    public int ii_del_sel = 0; // 삭제버튼클릭시 1
    public String gs_barcode_type = ""; // 바코드구분 
    /**
     * Filled by find_barcode when a scan has a slash as its second-to-last character: the scan
     * padded with spaces and cut to 24 characters, plus a trailing K, so always 25 characters.
     */
    public String gs_kec_barcode = ""; // KEC 라벨
    public String gs_barcode_in = ""; // 입력받은 바코드
    public String gs_barcode = "";
    public String gs_barcode_lot = "";
    /**
     * Day key (yyyyMMdd) and timestamp (yyyyMMddHHmmss) that group this session's rows on the
     * server. get_order reloads by this pair, and new rows are stamped with it. An empty gs_date
     * makes action_key take a fresh pair from the clock.
     */
    public String gs_date = "";
    public String gs_tm = "";
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct.
     */
    private int REQUEST_ACT_B30 = 1; // 출발부서코드가져오는 상수
    private int REQUEST_ACT_B31 = 2; // 도착부서코드가져오는 상수
    private int REQUEST_ACT_KEC = 3;
    private int REQUEST_ACT_B20 = 4;
    public int REQUEST_PROCESS = 23;
    public int REQUEST_PROCESS1 = 24;
    // ListView 이벤트리스너
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        // A tap records the row as selected. When the delete box is checked, the row also becomes
        // the deletion target; otherwise any earlier target is reset to 900, so a row must be
        // tapped after checking the box. The toast shows the zero-based position.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            CheckBox chk_del = (CheckBox)findViewById(R.id.cbx_delete);
            if(chk_del.isChecked()){
                ii_delete = position; // position 값을 저장합니다.
                ii_del_sel = 1;
            }else{
                ii_delete = 900;
                ii_del_sel = 0;
            }
            ii_select = position; // position 값을 저장합니다.
            String ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row,Toast.LENGTH_SHORT).show();
        }
    };
    // ListView 이벤트리스너 반환
    public AdapterView.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar04);

        // Server address, user and credentials come from the private preferences written
        // elsewhere; none are validated here.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        setTitle("가나다전기 BARCODE 이체요청 프로그램(" + gw_user + ")");

        // Both values go into every request URL below. The screen needs both preferences to exist,
        // because replace is called on them right away.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        ListView listView = (ListView) findViewById(R.id.codelist);
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        EditText edit_v5 = (EditText) findViewById(R.id.editText5);
        EditText edit_v6 = (EditText) findViewById(R.id.editText6);

        Date date = new Date();

        // The date pair is taken once at start. Later it changes only through the request picker
        // result or when it is emptied and refilled in action_key.
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);


        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL keeps the soft keyboard from opening on the scan field, so input arrives as
        // key events; the department fields are display only.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_v6.setInputType(InputType.TYPE_NULL);
        edit_v5.setFocusable(false);
        edit_v6.setFocusable(false);
        listView.setFocusable(false);


        // The adapter keeps a reference to data, so viewlist can clear and refill that same list
        // and then reattach the adapter.
        listView.setAdapter(sa = new SimpleAdapter(this, data,
                R.layout.yjbarcodef2row,
                new String[] {"l_code", "l_name", "l_divi","l_order","l_zan"},
                new int[] {R.id.t_fcode, R.id.t_tosu,R.id.textView_divi,
                        R.id.textView_order,R.id.textView_zan } ));

        listView.setFocusable(false);


        // init_var must run before any scan or lookup, because every search dereferences myOrder
        // and data_barsum slots directly.
        init_var();

        // key 이벤트를 처리를 위합니다.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            // Enter on key-down ends a scan and is consumed by returning true; every other key and
            // key-up passes through unhandled.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // 여기서 처리합니다.
                        action_key();
                        return true;
                    }
                }
                return false;
            }
        });



        // 이체요청서 건을 읽어오는 버튼입니다.
        Button b20 = (Button) findViewById(R.id.button20);
        // Opens the request picker with the source department and fixed type values. Its OK result
        // sets gs_date and gs_tm and reloads those rows.
        b20.setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        // 검색창 f2table 검색창입니다.
                        Intent inf2_barcode = new Intent(ysbar041Activity.this, yjbarmovef2Activity.class);
                        inf2_barcode.putExtra("cd_frdept", gs_fr_dept);
                        inf2_barcode.putExtra("cd_todept", "NoT");
                        inf2_barcode.putExtra("cd_type", "MOVE");

                        startActivityForResult(inf2_barcode, REQUEST_ACT_B20);
                    }

                }


        );
        // 출발부서코드를 가져오기 위한 버튼
        Button b30 = (Button) findViewById(R.id.button30);
        // Both department buttons open the same code lookup with the same filter. Only the request
        // code tells onActivityResult whether the pick is the source or the destination.
        b30.setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        // 검색창 f2table 검색창입니다.
                        Intent inf2_barcode = new Intent(ysbar041Activity.this, codef2Activity.class);
                        inf2_barcode.putExtra("cd_type", "WH01");
                        inf2_barcode.putExtra("cd_lname", "%");

                        startActivityForResult(inf2_barcode, REQUEST_ACT_B30);
                    }

                }


        );
        // 도착부서코드를 가져오기 위한 버튼
        Button b31 = (Button) findViewById(R.id.button31);
        b31.setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        // 검색창 f2table 검색창입니다.
                        Intent inf2_barcode = new Intent(ysbar041Activity.this, codef2Activity.class);
                        inf2_barcode.putExtra("cd_type", "WH01");
                        inf2_barcode.putExtra("cd_lname", "%");

                        startActivityForResult(inf2_barcode, REQUEST_ACT_B31);
                    }

                }


        );

        Button b_qry = (Button) findViewById(R.id.doc_qry);
        // Manual upload of every row not marked as loaded from the server.
        b_qry.setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {

                        upload_data();
                    }

                }


        );
        final CheckBox cbx_del = (CheckBox)findViewById(R.id.cbx_delete);
        // Toggling the box only switches the delete-mode flag; the target row still comes from a
        // list tap.
        cbx_del.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        if(cbx_del.isChecked()){
                            ii_del_sel = 1;
                        } else {
                            ii_del_sel = 0;
                        }
                    }
                }
        );
        b20.setFocusable(false);
        b30.setFocusable(false);
        b31.setFocusable(false);


    }

    /**
     * Passes the upload URL and the JSON from json_mk to dswebActivity through the static fields
     * gs_Xml_Cul and gs_Xml on dsancappv12, which must be set before that activity starts. The
     * reply comes back in onActivityResult under REQUEST_PROCESS, where a PROCESS value of OK
     * triggers a reload. pm_key is always sent empty.
     */
    private void upload_data(){
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "pm_key=" + ls_Parm;

        String lXml = json_mk();

        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml = lXml;

        Intent k = new Intent(this,dswebActivity.class);
        startActivityForResult(k, REQUEST_PROCESS);


    }

    /**
     * Handles one completed scan. Both departments must be chosen first. A four-part slash code is
     * rewritten into its fixed layout, and the result is kept in gs_barcode_in, which
     * action_key_bar stores as cd_rbarcode. An empty scan stops with false, and a code of exactly
     * eight characters skips all the processing below and returns true. Otherwise find_barcode
     * sorts the scan, a lot value is derived, and a row accepted by action_key_bar is uploaded at
     * once. So every accepted scan, and every deletion, causes an upload.
     */
    private boolean action_key(){
        final TextView t_cbar = (TextView) findViewById(R.id.cbar);
        final TextView t_15 = (TextView) findViewById(R.id.textView15);

        // 출발부서를 선택않했을때 발생하는 에러입니다.
        if(gs_fr_dept == null){
            Toast.makeText(getApplicationContext(), "조회를 누른 후 이체 대상부서을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false ;
        }
        // 도착부서를 선택않했을때 발생하는 에러입니다.
        if(gs_to_dept == null){
            Toast.makeText(getApplicationContext(), "조회를 누른 후 이체 대상부서을 선택 하세요..", Toast.LENGTH_SHORT).show();
            return false ;
        }

        // Surrounding whitespace is trimmed before any length or prefix test, so the
        // eight-character and 25-character rules apply to the trimmed text.
        String ls_barcode = t_cbar.getText().toString().trim(); // 바코드

        ls_barcode = make_samsung_barcode(ls_barcode);
        gs_barcode_in = ls_barcode;

        if(ls_barcode.equals("")){
            return false;
        };

        t_15.setText("미처리:" + ls_barcode);

        // gs_date is emptied when the request picker is cancelled; the next scan then starts a
        // fresh date and timestamp pair.
        if(gs_date.equals("")){
            Date date = new Date();
            gs_date = mdateFormat.format(date);
            gs_tm = mtimeFormat.format(date);
        }
        if( ls_barcode.length() != 8){
            // find_barcode reads the first two and the second-to-last characters, so the scan
            // needs at least two characters. A result of 1000 means the first half of a two-part
            // label was read and kept in gs_kec_barcode, and the field is cleared to wait for the
            // next scan.
            int rtn = find_barcode(ls_barcode);
            if (rtn == 1000) // KEC barcode 일때 값을 받지않고 리턴합니다.
            {
                t_cbar.setText("");
                return false;
            }
            // KEC봉착이 아닐때 사용 
            gs_barcode_type = "";
            gs_kec_barcode = "";
            // Lot rule: a scan starting with YJ is its own lot. Any other scan must be longer than
            // 25 characters, and its first 25 become the lot; a 30-character scan gives characters
            // 0 to 24. Shorter scans are dropped with no message. gs_barcode_lot is a field and is
            // read later by get_first_barcode.
            String ls_lot_role = ls_barcode.substring(0,2);
            if(ls_lot_role.equals("YJ")){
                gs_barcode_lot = ls_barcode;
            }else{
                int ii = ls_barcode.length();
                if (ii > 25 ){
                    gs_barcode_lot = ls_barcode.substring(0,25);
                }else{
                    t_cbar.setText("");
                    return false;
                }
            }
            // The upload happens only after action_key_bar has changed myOrder; a false result
            // leaves the server untouched.
            if (action_key_bar(ls_barcode)) {
                upload_data();
            }
        };

        return true;
    }

    /**
     * Queries the server (query type 0031) with the scan, the current lot and the source
     * department. Returns the last SL_BARCODE value from the XML reply, or null when the reply has
     * no items or cannot be parsed.
     */
    private String get_first_barcode(String aBarcode)
    {
        String retr = "";
        gs_database = "yjelec";
        String ls_sql_type = "0031" ;
        String Url = "anda/anda_xml.asp";

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + aBarcode + "&" +
                "arg_num_002=" + gs_barcode_lot + "&" +
                "arg_num_003=" + gs_fr_dept ;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);

        return get_xml_barcode(retr);
    }


    /**
     * Turns a barcode into a new order row or, in delete mode, removes the tapped row. Checks run
     * in this order, and each failure returns false: product lookup, delete mode, duplicate in
     * myOrder, stock row from get_barsum, free slot, then nonzero stock. The document number is
     * drawn from the server before the stock check, so a scan refused for zero stock still uses up
     * a number. Returns true when a row was added or a deletion was sent.
     */
    private boolean action_key_bar(String aBarcode){
        final TextView t_cbar = (TextView) findViewById(R.id.cbar);
        final TextView t_15 = (TextView) findViewById(R.id.textView15);

        String ls_barcode = aBarcode;
        String ls_rbarcode = "";
        String ls_seq = "0000000000";
        // 데이터처리 루틴입니다. 기본적으로 바코드를 이용하여 제품정보를 읽어 옵니다.
        int li_type = 0; // 1 KEC
        // A barcode containing this marker skips the product lookup. li_type is passed to
        // get_barsum but does not change what it does.
        if (ls_barcode.contains("KEC")) // KEC Barcoded들어왔을때 조치입니다.     
        {
            li_type = 1 ;

        }else{
            
            li_type = 0 ;
            ls_rbarcode = get_barcodetoprod(ls_barcode); // 바코드에서 제품코드를 가져옵니다.
            // The product lookup fails when it returns nothing, echoes the scan back, or returns a
            // question mark. The product code itself is only checked, not stored.
            if(ls_rbarcode == null || ls_rbarcode.equals(ls_barcode)){
                Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return false ;
            }
            if(ls_rbarcode.equals("?")){
                Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return false ;
            }
        }
        // In delete mode the scan only triggers deletion of the tapped row, whatever barcode was
        // read. Without a tapped row nothing is deleted, and the status shows the scan as
        // unprocessed.
        if (ii_del_sel == 1){ // 삭제 체크시
            t_cbar.setText("");
            if(ii_delete != 900) {
                action_key_delete();
                t_15.setText("처리:" + ls_barcode);
                ii_delete = 900;
                return true;
            }
            Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
            t_15.setText("미처리:" + ls_barcode);
            return false;
        }
        // Each barcode may appear only once among the rows, including rows loaded from the server.
        if(get_myorder(ls_barcode) != 900 ){
            Toast.makeText(getApplicationContext(), "이체요청이 자료가 있습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }
        int li_sum_rtn = get_barsum(ls_barcode, li_type);
        if(li_sum_rtn == 900){
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A free slot is looked for only after the stock row is found, so a full array is reported
        // with the same message as a duplicate.
        int li_myorder = get_myorder_no();
        if(li_myorder == 900){
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "이체요청이 자료가 있습니다.", Toast.LENGTH_SHORT).show();
            return false ;
        }

        // 데이터처리 루틴
        // 잔량으로 진행합니다.

        // 일자별 문서번호를 채번합니다.
        ls_seq = get_docno(gs_date);

        // Left-pads the server's number to ten characters, so "37" becomes "0000000037"; a reply
        // longer than ten keeps only its last ten.
        ls_seq = "0000000000" + ls_seq;
        ls_seq = ls_seq.substring(ls_seq.length()- 10, ls_seq.length());

        // 재고수량 확인
        if(data_barsum[li_sum_rtn].cd_zan.equals("0")){
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "이미처리된 자료이거나 재고가 존재하지 없습니다..", Toast.LENGTH_SHORT).show();
            return false;
        }

        myOrder[li_myorder].cd_date = gs_date;
        myOrder[li_myorder].cd_frtm = gs_tm;
        myOrder[li_myorder].cd_totm = "";
        myOrder[li_myorder].cd_fruser = gw_user;
        myOrder[li_myorder].cd_touser = "";
        myOrder[li_myorder].sl_cont1 = data_barsum[li_sum_rtn].sl_cont1;
        myOrder[li_myorder].cd_name = data_barsum[li_sum_rtn].cd_name;
        myOrder[li_myorder].cd_divi = data_barsum[li_sum_rtn].cd_divi;
        myOrder[li_myorder].cd_unitprice = data_barsum[li_sum_rtn].cd_unitprice;
        // The whole remaining stock becomes the requested quantity, and the row's own remainder
        // starts at zero.
        myOrder[li_myorder].cd_order =  data_barsum[li_sum_rtn].cd_zan;
        myOrder[li_myorder].cd_zan =  "0";
        myOrder[li_myorder].cd_frdept = gs_fr_dept;
        myOrder[li_myorder].cd_todept = gs_to_dept;
        myOrder[li_myorder].cd_barcode = data_barsum[li_sum_rtn].cd_barcode;
        myOrder[li_myorder].cd_rbarcode = gs_barcode_in;
        myOrder[li_myorder].cd_barcode_lot = data_barsum[li_sum_rtn].cd_barcode_lot;
        myOrder[li_myorder].sl_date = gs_date;
        myOrder[li_myorder].sl_seq = ls_seq;
        myOrder[li_myorder].sl_slno = "2000000001";
        // NEW marks a row made on this device; json_mk sends every row not marked DB.
        myOrder[li_myorder].sl_stat = "NEW";

        viewlist();

        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);

        return true;
    }

    /**
     * Routes results by request code. Several blocks can run for one result, so each block tests
     * its own code. The department blocks read cd_code and cd_lname, show the name and keep the
     * code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 조회팝업창을 통해 출발부서를 결정합니다.
        if (requestCode == REQUEST_ACT_B30 && resultCode == RESULT_OK)
        {
            this.gs_code=data.getStringExtra("cd_code");
            gs_lname=data.getStringExtra("cd_lname");
            gs_fr_dept = gs_code;
            final EditText edit_frdept = (EditText)findViewById(R.id.editText5);
            edit_frdept.setText(gs_lname);
        }

        // 조회팝업창을 통해 도착부서를 결정합니다.
        if (requestCode == REQUEST_ACT_B31 && resultCode == RESULT_OK)
        {
            this.gs_code=data.getStringExtra("cd_code");
            gs_lname=data.getStringExtra("cd_lname");
            gs_to_dept = gs_code;
            final EditText edit_todept = (EditText)findViewById(R.id.editText6);
            edit_todept.setText(gs_lname);
        }
        // KEC 바코드 처리입니다.
        if (requestCode == REQUEST_ACT_KEC) {
            if (resultCode == RESULT_OK) {
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar( gs_barcode);
            } else {
                gs_barcode = "";
            }
        } else {
            gs_barcode = "";
        }
        // 이체요청 처리
        if (requestCode == REQUEST_ACT_B20) {
            if (resultCode == RESULT_OK) {
                gs_date = data.getStringExtra("gs_date");
                gs_tm = data.getStringExtra("gs_tm");
                get_order();
            } else {
                gs_date = "";
            }
        }

        // 처리Activity 처리결과 반환
        if (requestCode == REQUEST_PROCESS && resultCode == RESULT_OK) {
            String ls_ret = data.getStringExtra("PROCESS");
            if (ls_ret.equals("OK")) {
                Toast.makeText(this, "자료가 저장되었습니다.\n저장된 결과를 확인합니다.", Toast.LENGTH_SHORT).show();
                get_order();
            }
        }
        // 처리Activity 처리결과 반환
        if (requestCode == REQUEST_PROCESS1 && resultCode == RESULT_OK) {
            String ls_ret = data.getStringExtra("PROCESS");
            // The result of this comparison is not used.
            ls_ret.equals("OK");
        }
    }

    // 선택한 이체요청 자료를 삭제합니다.
    public int action_key_delete(){
        String ls_date = myOrder[ii_delete].cd_date;
        String ls_barcode = myOrder[ii_delete].cd_barcode;
        String ls_frtm = myOrder[ii_delete].cd_frtm;
        String ls_fdept = myOrder[ii_delete].cd_frdept;
        String ls_tdept = myOrder[ii_delete].cd_todept;

        String ls_sql_type = "0034" ;
        String Url = "anda/anda_xml.asp";

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + ls_date + "&" +
                "arg_num_002=" + ls_barcode + "&" +
                "arg_num_003=" + ls_frtm + "&" +
                "arg_num_004=" + ls_fdept + "&" +
                "arg_num_005=" + ls_tdept ;

        dsappclass ds = new dsappclass();
        ds.web(l_url);

        get_order();
        return 1;
    }


    /**
     * Returns the first empty slot among 0 to 499, or 900 when all are used.
     */
    public int get_myorder_no(){
        int rtn_myorder_no = 900;

        for(int i = 0; i < 500 ; i++) {
            if(myOrder[i].cd_barcode == null){
                rtn_myorder_no = i;
                break;
            } 
        }
        return rtn_myorder_no ;
    }
    
    
    /**
     * Looks the barcode up in the stock cache first. On a miss it asks the server (query type
     * 0006) for that barcode and the source department, appends the returned rows to the cache and
     * searches again. Returns the row index, or 900 when no returned row has a cd_barcode exactly
     * equal to the scan. Cached rows stay until init_var, so a barcode's stock is not re-read
     * until the next reload.
     */
    public int get_barsum(String aBarcode, int la_type){
        int row = chk_barsum(aBarcode);

        if (row == 900){ // 자료가 없다면
            String ls_sql_type = "0006" ;
            String Url = "anda/anda_xml.asp";

            String ls_Parm = aBarcode;

            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                    "at_type=" + ls_sql_type + "&" +
                    "arg_num_001=" + ls_Parm + "&" +
                    "arg_num_002=" + gs_fr_dept;

            String retr = "";
            dsappclass ds = new dsappclass();
            retr = ds.web(l_url);

            get_xml_barsum(retr);

            return chk_barsum(aBarcode);

        }else {
            return row;
        }
    }
    
    
    // get_barsum
    private void get_xml_barsum(String xmlStr)
    {
        int i,t_len ;
        int order_i = get_barsum_no() ;

        if(order_i == 900)
        {
            return ;
        }
        // 사용 변수 지정
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                // 사용 변수 지정
                Element t_element;
                NodeList t_nodes;

                // root/items 노드로부터 NodeList 반환
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_len = t_nodes.getLength();

                for(i=0; i< t_len; i++) {

                    t_element = (Element) t_nodes.item(i);


                    // items[i]의 각 항목값을 읽어옵니다.
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);

                    data_barsum[order_i].cd_barcode_lot = t_value_cd_barcode_lot;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);

                    data_barsum[order_i].sl_cont6 = t_value_sl_cont6;


                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);

                    data_barsum[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);

                    data_barsum[order_i].cd_zan = t_value_cd_zan;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);


                    data_barsum[order_i].cd_unitprice = t_value_cd_unitprice;

                    NodeList cd_name = t_element.getElementsByTagName("cd_name");
                    Element cdname = (Element) cd_name.item(0);
                    String t_value_cd_name = MenuActivity.getCharacterDataFromEmlement(cdname);

                    data_barsum[order_i].cd_name = t_value_cd_name;

                    NodeList cd_divi = t_element.getElementsByTagName("cd_divi");
                    Element cddivi = (Element) cd_divi.item(0);
                    String t_value_cd_divi = MenuActivity.getCharacterDataFromEmlement(cddivi);

                    data_barsum[order_i].cd_divi = t_value_cd_divi;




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

    }

    /**
     * First empty stock slot among 0 to 199, or 900.
     */
    public int get_barsum_no(){
        int rtn_barsum_no = 900;

        for(int i = 0; i < 200 ; i++) {

            if(data_barsum[i].cd_barcode == null){
                rtn_barsum_no = i;
                break;
            } 
        }
        return rtn_barsum_no ;
    }

    /**
     * Linear search that stops at the first empty slot, relying on slots being filled in order;
     * returns the index of the exact match or 900.
     */
    public int chk_barsum(String aBarcode){
        int rtn_barsum_no = 900;

        for(int i = 0; i < 200 ; i++) {
            if(data_barsum[i].cd_barcode == null){
                rtn_barsum_no = 900;
                break;
            }
            String ls_barcode = data_barsum[i].cd_barcode;
            if(aBarcode.equals(ls_barcode)){
                rtn_barsum_no = i;
                break;
            }
        }
        return rtn_barsum_no;
    }


    /**
     * Same packed-array search over myOrder; returns the matching index or 900.
     */
    public int get_myorder(String aBarcode){
        int rtn_myorder = 900;

        for(int i = 0; i < 500 ; i++) {
            String ls_barcode = myOrder[i].cd_barcode;
            if(ls_barcode == null){
                rtn_myorder = 900;
                break;
            }
            if (aBarcode.equals(ls_barcode)){
                rtn_myorder = i;
                break;
            }
        }
        return rtn_myorder;
    }


    /**
     * Asks the server for a quantity (query type 0015) and returns it as an int parsed by
     * get_xml_barcode_su.
     */
    private int get_barcodetosu(String arg_barcode)
    {
        String retr = "";
        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String Url = "anda/anda_xml.asp";

        String ls_Parm = arg_barcode;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + ls_Parm ;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);

        return get_xml_barcode_su(retr);
    }


    /**
     * Only the last items element counts, since the loop overwrites the value each pass. When the
     * reply has no items or fails to parse, the value stays null and Integer.parseInt throws
     * NumberFormatException.
     */
    private int get_xml_barcode_su(String xmlStr)
    {
        int i,t_len ;
        String ls_barcode_su = null;
        // 사용 변수 지정
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                Element t_element;
                NodeList t_nodes;

                // root/items 노드로부터 NodeList 반환
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_len = t_nodes.getLength();

                for(i=0; i< t_len; i++) {

                    t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);

                    ls_barcode_su = t_value_SLBARCODE_SU;

                }



            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su ;
    }

    /**
     * Query type 0014 for the scanned barcode; returns the last SL_BARCODE value from the reply,
     * or null.
     */
    private String get_barcodetoprod(String arg_barcode)
    {
        String retr = "";
        gs_database = "yjelec";
        String ls_sql_type = "0014";
        String Url = "anda/anda_xml.asp";

        String ls_Parm = arg_barcode;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + ls_Parm;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);

        return get_xml_barcode(retr);
    }

    /**
     * Draws the next document number for a day. It builds a JSON body with json_mk_doc, passes it
     * with the URL (query type 0048) to web_upload_json, and returns the reply text unparsed;
     * action_key_bar pads it to ten characters.
     */
    private String get_docno(String arg_date)
    {
        String retr = "";
        gs_database = "yjelec";
        String ls_sql_type = "0048";
        String Url = "anda/Anda_json_send_exec.asp";

        String ls_Parm = arg_date;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + ls_Parm ;

        dsappclass ds = new dsappclass();
        String lXml = json_mk_doc(arg_date);
        retr = ds.web_upload_json(l_url, lXml);

        return retr;
    }


    /**
     * Classifies a scan. A YJ-prefixed or ordinary scan resets the label state and returns the
     * index of a matching row in myOrder, or 900. A scan whose second-to-last character is a
     * slash, such as "ABC123/1", is the first half of a two-part label: its padded form is stored
     * and 1000 is returned. The next scan without that slash, while the type is set, only moves
     * the type to its end state and returns 900. Callers test only for 1000.
     */
    public int find_barcode(String aBarcode){
        String ls_head = aBarcode.substring(0,2);
        if(ls_head.equals("YJ")){
            gs_barcode_type = "";
            gs_kec_barcode = "";
            return find_barcode_yj(aBarcode);
        }else{
            String ls_breaks = aBarcode.substring(aBarcode.length()-2,aBarcode.length()-1);
            if(ls_breaks.equals("/"))
            {
                gs_barcode_type = "KEC";
                gs_kec_barcode = aBarcode + "                    ";
                gs_kec_barcode = gs_kec_barcode.substring(0,24) + "K";   
                return 1000;
            }else{
                if(gs_barcode_type.equals("KEC"))
                {
                    gs_barcode_type = "KECEND";
                    return 900;
                }else{
                    gs_barcode_type = "";
                    gs_kec_barcode = "";
                    return find_barcode_yj(aBarcode);
                }
            }
        }
    }

    /**
     * Index of the row whose cd_barcode equals the scan, or 900 at the first empty slot.
     */
    public int find_barcode_yj(String aBarcode){

        int rtn_no = 900;

        for(int i = 0; i < 500 ; i++) {
            if(myOrder[i].cd_barcode == null){
                rtn_no = 900;
                break;
            }
            if(myOrder[i].cd_barcode.equals(aBarcode)){
                rtn_no = i ;
                break;
            }
        }
        return rtn_no ;

    }


    /**
     * Rebuilds the adapter's list from myOrder up to the first empty slot, then reattaches the
     * same adapter so the ListView redraws. The loop needs an empty slot before the array end.
     */
    private void viewlist() {
        data.clear();
        HashMap<String, String> map;

        int i = 0;
        while(myOrder[i].cd_barcode != null){
            map = new HashMap<String, String>();

            map.put("l_code",myOrder[i].cd_barcode);
            map.put("l_name", myOrder[i].cd_name);
            map.put("l_divi", myOrder[i].cd_divi);
            map.put("l_order", myOrder[i].cd_order);
            map.put("l_zan", myOrder[i].cd_zan);

            data.add(map);
            i++;
        }


        ListView lv = (ListView) findViewById(R.id.codelist);
        lv.setAdapter(sa);
    }

    /**
     * Gives every slot of both arrays a fresh empty object, which clears all rows and the stock
     * cache; get_order calls it before every reload.
     */
    private void init_var(){
        int im;
        for(im = 0; im < 501; im++) {
            myOrder[im] = new o_codelist();
        }
        for(im = 0; im <  201 ; im++) {
            data_barsum[im] = new c_barsum();
        }

    }
    // get_barcode
    private String get_xml_barcode(String xmlStr)
    {
        int i,t_len ;
        String ls_barcode = null;
        // 사용 변수 지정
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                Element t_element;
                NodeList t_nodes;

                // root/items 노드로부터 NodeList 반환
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_len = t_nodes.getLength();

                for(i=0; i< t_len; i++) {

                    t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0);
                    String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);

                    ls_barcode = t_value_SLBARCODE;

                }



            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_barcode;
    }



    /**
     * Builds a body with QueryCD, Sabun, Column and an Argment array holding one object with the
     * date and a fixed database name. JSON errors are printed and leave a partly filled object.
     */
    private String json_mk_doc(String aDate){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IN_DATE", aDate);
            jsonObject.put("IN_DBNAME", "YJ001");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "0048");
            json.put("Sabun",gw_user );
            json.put("Column","IN_DATE,IN_DBNAME");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();


        }

        return json.toString();

    }

    /**
     * Builds the upload body for query type 0023: one JSON object per row up to the first empty
     * slot, skipping rows marked DB. Column names the fields in the order they are put into each
     * object. sl_slno is always the fixed literal, not the row's own field. When every row came
     * from the server, Argment is an empty array.
     */
    private String json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int max = 500;
        int ii;
        for(ii=0; ii < max; ii++){
            JSONObject jsonObject = new JSONObject();
            try {
                if (myOrder[ii].cd_barcode == null) {
                    break;
                }
                // DB에서 읽어온 자료는 제외합니다.
                if (!myOrder[ii].sl_stat.equals("DB")) {
                    jsonObject.put("cd_date", myOrder[ii].cd_date);
                    jsonObject.put("cd_barcode", myOrder[ii].cd_barcode);
                    jsonObject.put("cd_rbarcode",myOrder[ii].cd_rbarcode);
                    jsonObject.put("cd_barcode_lot", myOrder[ii].cd_barcode_lot);
                    jsonObject.put("sl_cont1", myOrder[ii].sl_cont1);
                    jsonObject.put("cd_frtm", myOrder[ii].cd_frtm);
                    jsonObject.put("cd_totm", myOrder[ii].cd_totm);
                    jsonObject.put("cd_fruser", myOrder[ii].cd_fruser);
                    jsonObject.put("cd_touser", myOrder[ii].cd_touser);
                    jsonObject.put("cd_order",myOrder[ii].cd_order);
                    jsonObject.put("cd_zan", myOrder[ii].cd_zan);
                    jsonObject.put("cd_unitprice", myOrder[ii].cd_unitprice);
                    jsonObject.put("cd_frdept", myOrder[ii].cd_frdept);
                    jsonObject.put("cd_todept", myOrder[ii].cd_todept);
                    jsonObject.put("sl_date", myOrder[ii].sl_date);
                    jsonObject.put("sl_seq", myOrder[ii].sl_seq);
                    jsonObject.put("sl_slno", "2000000001");

                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", "0023");
            json.put("Sabun",gw_user );
            json.put("Column","cd_date,cd_barcode,cd_rbarcode,cd_barcode_lot,sl_cont1,cd_frtm,cd_totm,cd_fruser,cd_touser,cd_order,cd_zan,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq, sl_slno");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();

    }

    /**
     * Reloads the rows for the current gs_date and gs_tm (query type 0022). init_var first wipes
     * both arrays, so NEW rows not yet uploaded are discarded and the stock cache is emptied. The
     * list refreshes only when get_xml_order returns 1; on 0 the arrays stay empty while the list
     * still shows the old rows.
     */
    private int get_order(){
        init_var();

        gs_database = "yjelec";
        String ls_sql_type = "0022" ;
        String Url = "anda/anda_xml.asp";
        String retr = "";


        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&" +
                "at_type=" + ls_sql_type + "&" +
                "arg_num_001=" + gs_date + "&" +
                "arg_num_002=" + gs_tm ;

        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);


        if(get_xml_order(retr) == 1){
            viewlist();
            return 1;
        }
        return 0;
    }

    /**
     * Fills myOrder from slot 0 with one row per items element and marks each row DB. A result
     * element reading fail, a parse error or an I/O error returns 0. A parser configuration error
     * is printed and still returns 1. Each field is the text of the first child tag of that name
     * inside the item.
     */
    private int get_xml_order(String xmlStr) {
        int i, t_len;
        for (int im = 0; im < 500; im++) {
            myOrder[im] = new o_codelist();
        }
        int order_i = 0;
        // 사용 변수 지정
        InputSource t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                // 사용 변수 지정
                Element t_element;
                NodeList t_nodes;

                // root/items 노드로부터 NodeList 반환
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);

                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // The fail check comes before any row is written, so after a failed reply myOrder
                // stays all empty.
                if(t_value_result.equals("fail")){
                    return 0;
                }

                t_len = t_nodes.getLength();

                for (i = 0; i < t_len; i++) {

                    t_element = (Element) t_nodes.item(i);

                    // items[i]의 각 항목값을 읽어옵니다.
                    NodeList cd_date = t_element.getElementsByTagName("cd_date");
                    Element cddate = (Element) cd_date.item(0);
                    String t_value_cddate = MenuActivity.getCharacterDataFromEmlement(cddate);

                    myOrder[order_i].cd_date = t_value_cddate;

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cdbarcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                    myOrder[order_i].cd_barcode = t_value_cdbarcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cdbarcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);

                    myOrder[order_i].cd_barcode_lot = t_value_cdbarcode_lot;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_slcont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);

                    myOrder[order_i].sl_cont1 = t_value_slcont1;


                    NodeList cd_name = t_element.getElementsByTagName("cd_name");
                    Element cdname = (Element) cd_name.item(0);
                    String t_value_cdname = MenuActivity.getCharacterDataFromEmlement(cdname);

                    myOrder[order_i].cd_name = t_value_cdname;

                    NodeList cd_divi = t_element.getElementsByTagName("cd_divi");
                    Element cddivi = (Element) cd_divi.item(0);
                    String t_value_cddivi = MenuActivity.getCharacterDataFromEmlement(cddivi);

                    myOrder[order_i].cd_divi = t_value_cddivi;


                    NodeList cd_frtm = t_element.getElementsByTagName("cd_frtm");
                    Element cdfrtm = (Element) cd_frtm.item(0);
                    String t_value_cdfrtm = MenuActivity.getCharacterDataFromEmlement(cdfrtm);

                    myOrder[order_i].cd_frtm = t_value_cdfrtm;

                    NodeList cd_totm = t_element.getElementsByTagName("cd_totm");
                    Element cdtotm = (Element) cd_totm.item(0);
                    String t_value_cdtotm = MenuActivity.getCharacterDataFromEmlement(cdtotm);

                    myOrder[order_i].cd_totm = t_value_cdtotm;

                    NodeList cd_fruser = t_element.getElementsByTagName("cd_fruser");
                    Element cdfruser = (Element) cd_fruser.item(0);
                    String t_value_cdfruser = MenuActivity.getCharacterDataFromEmlement(cdfruser);

                    myOrder[order_i].cd_fruser = t_value_cdfruser;


                    NodeList cd_touser = t_element.getElementsByTagName("cd_touser");
                    Element cdtouser = (Element) cd_touser.item(0);
                    String t_value_cdtouser = MenuActivity.getCharacterDataFromEmlement(cdtouser);

                    myOrder[order_i].cd_touser = t_value_cdtouser;



                    NodeList cd_order = t_element.getElementsByTagName("cd_order");
                    Element cdorder = (Element) cd_order.item(0);
                    String t_value_cdorder = MenuActivity.getCharacterDataFromEmlement(cdorder);

                    myOrder[order_i].cd_order = t_value_cdorder;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cdzan = MenuActivity.getCharacterDataFromEmlement(cdzan);

                    myOrder[order_i].cd_zan = t_value_cdzan;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cdunitprice= MenuActivity.getCharacterDataFromEmlement(cdunitprice);

                    myOrder[order_i].cd_unitprice = t_value_cdunitprice;

                    NodeList cd_frdept = t_element.getElementsByTagName("cd_frdept");
                    Element cdfrdept = (Element) cd_frdept.item(0);
                    String t_value_cdfrdept = MenuActivity.getCharacterDataFromEmlement(cdfrdept);

                    myOrder[order_i].cd_frdept = t_value_cdfrdept;

                    NodeList cd_todept = t_element.getElementsByTagName("cd_todept");
                    Element cdtodept = (Element) cd_todept.item(0);
                    String t_value_cdtodept = MenuActivity.getCharacterDataFromEmlement(cdtodept);
                    myOrder[order_i].cd_todept = t_value_cdtodept;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0);
                    String t_value_sldate = MenuActivity.getCharacterDataFromEmlement(sldate);

                    myOrder[order_i].sl_date = t_value_sldate;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0);
                    String t_value_slseq = MenuActivity.getCharacterDataFromEmlement(slseq);

                    myOrder[order_i].sl_seq = t_value_slseq;

                    myOrder[order_i].sl_stat = "DB";
                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Rewrites a slash-separated code with exactly four parts into one fixed-layout string after a
     * constant prefix. Part one is right-aligned in 10 characters, part two in 20, part three is
     * zero-padded and cut to its last 8, and part four is kept as is. ls_num is the same array as
     * ls_sp, so the padded values also show through ls_sp. "12/AB/345/X" gives the prefix, eight
     * spaces and 12, eighteen spaces and AB, 00000345, then X. Any other part count returns the
     * input unchanged.
     */
    private String make_samsung_barcode(String arg_barcode) {

        String ls_smcode ;
        String[] ls_sp = arg_barcode.split("/");
        String[] ls_num = ls_sp;

        if (ls_sp.length == 4) {
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10);
            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20);
            ls_num[2] = "0000000" + ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8);
            ls_num[3] = ls_sp[3];

            ls_smcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];
        } else {
            ls_smcode = arg_barcode ;
        }
        return ls_smcode;
    }

    /**
     * One order row; a null cd_barcode means the slot is empty. sl_stat is NEW for a row made by a
     * scan and DB for a row loaded from the server.
     */
    class o_codelist {
        String cd_date = null;
        String cd_frtm = null;
        String cd_totm = null;
        String cd_fruser = null;
        String cd_touser = null;
        String sl_cont1 = null;
        String cd_name = null;
        String cd_divi = null;
        String cd_unitprice = null;
        String cd_order = null;
        String cd_zan = null;

        String cd_todept = null;    
        String cd_frdept = null;
        String cd_barcode = null;
        String cd_rbarcode = null;
        String cd_barcode_lot = null;
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_stat = null;
    }

    /**
     * One cached stock row keyed by cd_barcode. cd_zan is the remaining quantity as text and
     * becomes cd_order of a new order row.
     */
    class c_barsum {
        String cd_barcode = null;
        String cd_barcode_lot = null;
        String sl_cont6 = null;
        String sl_cont1 = null;
        String cd_zan = null;
        String cd_unitprice = null;
        String cd_name = null;
        String cd_divi = null;
    }






}
