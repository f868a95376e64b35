/*
 * Runs a scanner-driven goods-receipt screen. The user loads an order document by its 18-character
 * number, scans barcodes against it, and the scanned quantities are recorded as receipt records.
 * Order lines, server-side barcode totals and receipt records live in three fixed arrays of 3001
 * slots. Each array is rebuilt by init_barsum, and the first slot whose key field is null marks
 * the end of its data. Scans go through action_key: it converts the barcode, runs duplicate and
 * server checks, and looks up the product and quantity with XML queries. put_amnt1 then spreads
 * the quantity over the order lines, and update sends the unsaved records as JSON through another
 * activity. Its result comes back in onActivityResult, which reloads the order from the server.
 * Index lookups return 9000 when nothing is found.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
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

public class ysbar03Activity extends AppCompatActivity {
    // 속성 선언
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Connection settings loaded from preferences in onCreate. ds_en_userid and gs_pass go into
     * every query URL as utest1 and utest3.
     */
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    /**
     * Holds the SL_CONT6 value of the last line parsed by get_xml_order. get_barsum sends it as
     * the second argument of its query.
     */
    public String gs_sl_cont6 = null;
    /**
     * Cleared by find_barcode on every scan; no shown method sets it to anything else.
     */
    public String gs_barcode_type = "";
    /**
     * For barcodes that start with the two-letter prefix checked in action_key, this is the whole
     * barcode. For other barcodes it is their first 25 characters. It is copied into each new
     * receipt record.
     */
    public String gs_barcode_lot = null;  // YJ21213ZS7RP3CD0400017
    /**
     * Like gs_barcode_type, reset to empty on every find_barcode call.
     */
    public String gs_kec_barcode  = "";
    /**
     * Set only after a scan passes the length checks. onActivityResult reuses it to confirm that
     * the last scan was saved on the server.
     */
    public String gs_rbarcode  = ""; //  입력된 바코드
    /**
     * Holds the last 17-character scan. put_amnt1 attaches it to the next receipt record it
     * creates and then clears it, so it is attached to one record at most.
     */
    public String gs_kec_lot  = ""; //  변환된 코드

    /**
     * A yyyyMMddHHmmss timestamp taken once in onCreate. Every record created while this activity
     * lives carries the same value in sl_tm.
     */
    public String gs_tm=null;
    /**
     * Product code of the most recent allocation. viewlist puts lines with this code first. It
     * starts as an empty string so the equals calls in viewlist work before any scan.
     */
    public String gs_pcode="";
    /**
     * Set by get_order from the document number: the first 8 characters go to gs_date and the next
     * 10 to gs_seq. action_key sends both to the server duplicate check.
     */
    public String gs_date=null;
    public String gs_seq=null;
    /**
     * The trimmed scan before conversion. When it equals the converted barcode, the scan was not a
     * four-part slash code. That equality decides whether duplicate checks stop processing and
     * whether chk_barsum searches at all.
     */
    public String ls_samsung_code="";

    public String gs_runurl = null;

    /**
     * Each array has 3001 slots so a loop can always reach a slot with null fields after 3000
     * entries. init_barsum must run before any element is read, because the constructors only
     * allocate the arrays.
     */
    public c_order[] myOrder = new c_order[3000+1];
    public c_barsum[] data_barsum = new c_barsum[3000+1];
    public o_barcode[] data_barcode = new o_barcode[3000+1];

    /**
     * 9000 means no row is selected. Otherwise it holds a myOrder index taken from the tapped
     * row's idx value, not the list position.
     */
    public int ii_select = 9000; //선택된 row
    public int ii_delete = 9000;  //삭제로 선택된 row
    /**
     * 1 while the delete checkbox is ticked. In that mode the next accepted scan deletes instead
     * of allocating.
     */
    public int ii_del_sel = 0; // DEL 버튼 클릭
    /**
     * 1 when the second checkbox is ticked. It switches the order query from type 0010 to type
     * 0049.
     */
    public int ii_zan_order = 0;

    /**
     * Request code used for the save round trip through dswebActivity.
     */
    public int REQUEST_PROCESS = 23;


    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Backs the ListView. Each map carries idx (the myOrder index) and the display columns code,
     * nm, order, read and zan.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private static final int CAMERA_CAPTURE = 0;

    /**
     * Row taps record which order line is selected. The delete checkbox decides whether the same
     * line also becomes the delete target.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            // viewlist reorders rows, so the position is mapped back through idx. For example, if
            // the current product's lines are myOrder 4 and 7, the top row has position 0 but idx
            // 4.
            int li_row = Integer.parseInt(data.get(position).get("idx"));
            if ( chk_del.isChecked() == true ) {
                ii_delete = li_row;
                ii_del_sel = 1;
            }
            else {
                // With the checkbox clear, a tap cancels any pending delete target and leaves
                // selection mode only.
                ii_delete = 9000;
                ii_del_sel = 0;
            }
            ii_select = li_row;
            String ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();


        }

    };

    // 생성자
    public ysbar03Activity () {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before super.onCreate so the layout is inflated once in
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar03);

        // All settings come from the private "velmerex" preferences file.
        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass =  mPreference.getString("ds_en_pass", null);

        // Newlines are removed because both values are pasted into query URLs. Both keys must
        // exist, because replace is called on the returned strings directly.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        final EditText ec_barcode = (EditText)findViewById(R.id.cbar);

        final TextView t_jno = (TextView)findViewById(R.id.jno);
        // R.id.jno is fetched twice, as a TextView and as an EditText; both refer to the same
        // document-number field.
        final EditText e_jno = (EditText)findViewById(R.id.jno);

        ListView l1 = (ListView)findViewById(R.id.barcode);

        setTitle("샘플상사 BARCODE 입고 프로그램("+gw_user+")");
        Date date = new Date();
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");

        l1.setOnItemClickListener(mItemClickListener);
        // The soft keyboard stays hidden, so barcode input comes from a hardware scanner that ends
        // each code with Enter.
        ec_barcode.setInputType(InputType.TYPE_NULL); // 소프트 키보드 표시 안 함
        l1.setFocusable(false);

        init_barsum();


      // Only the ACTION_DOWN of Enter triggers a scan, so one key press is processed once.
      // Returning true keeps Enter from reaching the field itself.
      ec_barcode.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_DOWN  && keyCode==KeyEvent.KEYCODE_ENTER)
                {
                    action_key();

                    return true;
                }

                return false;
            }




        });


        final CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if ( cbx_del.isChecked() == true ) {
                  ii_del_sel = 1;
              }
                else {
                  ii_del_sel = 0;
              }

            }
        });


        final CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( cbx_zan.isChecked() == true ) {
                    ii_zan_order = 1;
                }
                else {
                    ii_zan_order = 0;
                }

            }
        });



        // IME done on the barcode field is swallowed so it neither moves focus nor closes
        // anything. Scans are handled only by the key listener.
        ec_barcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (v.getId() == R.id.cbar) {

                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        handled = true;
                    }
                }
                return handled;
            }
        });

        t_jno.setFocusable(false);
        // Typing a document number and pressing next or done loads that order directly. Unlike
        // get_order, this path neither checks the 18-character length nor sets gs_date and gs_seq.
        e_jno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (v.getId() == R.id.jno) {

                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        // Clears all three arrays first so lines and records from a previous
                        // document cannot mix with the new one.
                        init_barsum();
                        gs_database = "yjelec";
                        String ls_sql_type = "0010";
                        if ( ii_zan_order  == 0 ) {
                            ls_sql_type = "0010";
                        }
                        else {
                            ls_sql_type = "0049";
                        }
                        String Url = "anda/anda_xml.asp";
                        TextView tc_remmk = (TextView) findViewById(R.id.jno);
                        String ls_Parm = tc_remmk.getText().toString();


                        // The query URL holds the credentials, the query type and the URL-encoded
                        // document number.
                        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + encode_param(ls_Parm);
                        dsappclass ds = new dsappclass();
                        String retr = ds.web(l_url);

                        // get_xml_order returns 1 only when the response parses and its result
                        // element is not "fail". Only then is the list redrawn.
                        int li_order=get_xml_order(retr);

                        if ( li_order == 1) {
                            viewlist();
                        }
                        else {
                            // On failure the event is reported as unhandled, so the IME's default
                            // action still runs.
                            return false;
                        }


                        handled = true;
                    }
                }
                return handled;
            }
        });


        ec_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        EditText edit = (EditText) findViewById(R.id.jno);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }


            public void afterTextChanged(Editable s) {
            }
        });
        // 업데이트 버튼
        Button b_qry = (Button) findViewById(R.id.doc_qry);
        // Sends all unsaved receipt records to the server; see update.
        b_qry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();

            }
        });

        // 전체취소
        Button b_barundo = (Button) findViewById(R.id.barundo);
        // Clears both fields and all loaded data, then returns focus to the document-number field
        // so a new number can be entered. viewlist makes that field unfocusable while lines are
        // shown, so focusability is restored here after the redraw.
        b_barundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t_cbar = (TextView) findViewById(R.id.cbar);

                t_jno.setFocusable(false);
                t_cbar.setText("");
                t_jno.setText("");
                init_barsum();
                viewlist();

                // This local redeclares t_jno for the same view id; the calls before it use the
                // outer reference.
                TextView t_jno = (TextView) findViewById(R.id.jno);
                t_jno.setFocusable(true);
                t_jno.requestFocus();
            }
        });



        // 내용보기
        Button doc_view = (Button) findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the order whose number is currently in the document-number field.
                get_order();
            }
        });

    }

    /**
     * Runs when dswebActivity returns after update. The save is confirmed only when the result is
     * RESULT_OK and the PROCESS extra equals "OK".
     */
    protected void onActivityResult( int requestCode, int resultcode, Intent data) {

        super.onActivityResult( requestCode, resultcode, data);

        if( requestCode == REQUEST_PROCESS && resultcode == RESULT_OK && data.getStringExtra("PROCESS").equals("OK")){
            // Asks the server whether the last accepted scan now exists for this document.
            // get_barcode_chk returns 1 when it does and 9000 when it does not.
            int il_no = get_barcode_chk(gs_rbarcode, gs_date, gs_seq);
            if ( il_no != 9000) {
                Toast.makeText(this,"자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this, "저장에실패하였습니다.", Toast.LENGTH_SHORT).show();
            }

            TextView t_jno = (TextView) findViewById(R.id.jno);
            String ls_barcode = t_jno.getText().toString();
            // get_order resets all arrays, which drops the local NEW records.
            // get_order_doc_barcode then refills data_barcode from the server, so the screen shows
            // only saved state.
            int li_order = get_order();
            if ( li_order == 1) {
                get_order_doc_barcode(ls_barcode);
            }



        }
    }

    /**
     * Deletes one scanned barcode from the order line chosen as delete target. The caller must
     * ensure ii_delete is a real index and not 9000. The server query gets the line's date,
     * sequence and line number plus the barcode, then the order and its records are reloaded. It
     * always returns 1 whatever the server answered.
     */
    public int action_key_delete(String aBarcode, String aBarcode_lot){

        String ls_date = myOrder[ii_delete].sl_date;
        String ls_seq = myOrder[ii_delete].sl_seq;
        String ls_slno = myOrder[ii_delete].sl_slno;

        String ls_sql_type = "0032";
        String Url = "anda/anda_xml.asp";


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_date)+"&arg_num_002="+encode_param(ls_seq)+"&arg_num_003="+encode_param(ls_slno)+"&arg_num_004="+encode_param(aBarcode);
        dsappclass ds = new dsappclass();
        // The response is not inspected; success can only be seen in the reloaded data.
        ds.web(l_url);

        TextView t_jno = (TextView) findViewById(R.id.jno);
        String ls_barcode = t_jno.getText().toString();
        int li_order = get_order();
        if ( li_order == 1) {
            get_order_doc_barcode(ls_barcode);
        }

        return 1;

    }


    /**
     * The upload is handed to dswebActivity through static fields on dsancappv12 rather than
     * intent extras, so they must be set before startActivityForResult. The result is handled in
     * onActivityResult under REQUEST_PROCESS.
     */
    private void update() {
        gs_database = "yjelec";

        String Url = "anda/Anda_json_send.asp";

        String ls_Parm = "";
        // pm_key is sent empty; the payload itself is the JSON built by json_mk.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +"&pm_key=" + ls_Parm;

        // json_mk also clears the status label as a side effect.
        String lXml = json_mk();

        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml     = lXml;

        Intent k = new Intent( this, dswebActivity.class );
        startActivityForResult(k, REQUEST_PROCESS);


    }


    private boolean action_key() {

        /*
        바코드가 입력됨
1. 어떤 제품을 입력할것이냐 확인
2. 현재 이요청서에 존재하는 제품이냐 확인
3. 기존에 처리된 자료냐 확인
4. 수량확인을 한다.
5. 수량 할당 한다.

         */



        TextView t_cbar = (TextView) findViewById(R.id.cbar);

        TextView t_jno = (TextView) findViewById(R.id.jno);

        TextView t_18 = (TextView) findViewById(R.id.textView18);

        // The raw trimmed scan is kept in ls_samsung_code before conversion, so later checks can
        // tell a converted scan from an unchanged one.
        String ls_barcode=t_cbar.getText().toString().trim();
        ls_samsung_code = ls_barcode;

        ls_barcode=make_samsung_barcode(ls_barcode);

        // The field is cleared at once so the scanner's next code starts empty, whatever the
        // outcome.
        t_cbar.setText("");

        // KEC BARCODE 내역
        if ( ls_barcode.length() == 17) {
            t_18.setText("확인: KEC CODE " + ls_barcode);
            gs_kec_lot = ls_barcode;
            return true;
        }
        else {
            t_18.setText("미처리:" + ls_barcode);
        }

        // An empty scan stops here, before substring calls that need at least two characters.
        if ( ls_barcode.equals("")) {
            return false;
        }

        // With no order loaded (the first line's product is null), the scan is treated as a
        // document number. It goes into the number field and the order is loaded.
        // get_order_doc_barcode runs only when get_order succeeded, which guarantees the 18
        // characters it slices.
        if ( myOrder[0].sl_cont1 == null) {
            t_cbar.setText("");
            t_jno.setText(ls_barcode);
            int li_order = get_order();
            if ( li_order == 1) {
                get_order_doc_barcode(ls_barcode);
            }


            return true;

        }


        //1. 어떤 제품을 입력할것이냐 확인
        int li_find = find_barcode(ls_barcode);

        if ( li_find == 1000) {
            t_cbar.setText("");
            return false;
        }

        // Barcodes with this prefix need at least 26 characters and keep the whole barcode as lot.
        // Any other barcode needs more than 25 characters, and its lot is its first 25. For
        // example, a 30-character code without the prefix gets a 25-character lot, and a
        // 20-character one is rejected.
        if ( ls_barcode.substring(0,2).equals("YJ") ) {
            gs_barcode_lot = ls_barcode;

            if ( ls_barcode.length() < 26 ) {
                t_cbar.setText("");
                return false;
            }
        }
        else {
            if ( ls_barcode.length() > 25 ) {
                gs_barcode_lot = ls_barcode.substring(0, 25);
            }
            else {
                t_cbar.setText("");
                return false;
            }
        }


        gs_rbarcode = ls_barcode;


        // In delete mode no allocation happens. A delete runs only when a row was tapped with the
        // checkbox ticked. ii_delete is then reset, so each further delete needs a new tap, while
        // ii_del_sel stays on.
        if ( ii_del_sel == 1) {
            t_cbar.setText("");
            if ( ii_delete != 9000 ) {
                action_key_delete(ls_barcode, gs_barcode_lot);
                t_18.setText("처리:" + ls_barcode);
                ii_delete = 9000;
            }
            else {
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_18.setText("미처리:" + ls_barcode);
                return false;

            }


            return true;
        }


        // A barcode already in the local records is reported. Processing stops only for
        // unconverted scans; a converted four-part scan continues with the warning shown.
        if ( li_find != 9000) {
            Toast.makeText(this, "중복된 자료입니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            if ( ls_samsung_code.equals(ls_barcode)) {
                return false;
            }

        }

        // Checks the server for this barcode on the current document, using gs_date and gs_seq set
        // by get_order. The same rule applies: only unconverted scans stop.
        int il_no = get_barcode_chk(ls_barcode, gs_date, gs_seq);
        if ( il_no != 9000) {
            Toast.makeText(getApplicationContext(), "이미 처리된 자료입니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            if ( ls_samsung_code.equals(ls_barcode)) {
                return false;
            }
        }



        // A hit in the barcode-sum data ends the scan without allocating. For a converted scan
        // chk_barsum returns 9000 before and after the server fetch. For example, "A/B/12/C"
        // differs from its converted form, so it always goes on to allocation even though the
        // fetched rows are cached.
        il_no = get_barsum(ls_barcode);
        if ( il_no != 9000) {

             t_cbar.setText("");
             return true;

        }

        // With a row selected, the product lookup also sends that row's product code. Otherwise it
        // uses the barcode alone.
        String ls_pcode;
        if ( ii_select < 9000 ) {
            String ls_code = myOrder[ii_select].sl_cont1;
            ls_pcode = get_barprodtoprod(ls_barcode, ls_code);
        }
        else {
            ls_pcode = get_barcodetoprod(ls_barcode);  // 제품코드를 조회한다.
        }



        // A missing product code, or a reply that just echoes the barcode, means the barcode could
        // not be mapped. The scan is then dropped with a message but still returns true.
        if ( ls_pcode == "" || ls_pcode == null ) {
            Toast.makeText(getApplicationContext(), "BARCODE에서 품목코드를 인식할 수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return true;

        }
        else if ( ls_barcode.equals(ls_pcode)  )  {
            Toast.makeText(getApplicationContext(), "BARCODE에서 품목코드를 인식할 수 없습니다." + ls_pcode, Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return true;

        }

        // The quantity comes from the server; it is 0 when the reply has no SL_SU value.
        int li_barcode_su= get_barcodetosu(ls_barcode);

        put_amnt1(ls_pcode, li_barcode_su);
        viewlist();


        t_cbar.setText("");
        t_18.setText("처리:"+ls_barcode);
        // Each successful scan is uploaded at once, which opens dswebActivity for every
        // allocation.
        update();


        return true;
    }

    /**
     * Spreads the quantity of one scan over the order lines with product aPcode, in array order.
     * Each line gets at most its remaining quantity, and every line touched produces one NEW
     * receipt record. For example, 10 read against remaining 6 and 8 gives records of 6 and 4,
     * leaving 0 and 4. Quantity left after the last matching line is not recorded anywhere.
     */
    private void put_amnt1(String aPcode, int aBarcode_su) {
        // 읽은 수량을 전표라인에 분배한다.

        int li_amnt1 =0;
        int li_out, li_zan,li_order;
        // Remembered so viewlist shows this product's lines first.
        gs_pcode = aPcode;
        int li_read_su = aBarcode_su;

        for(int i=0; myOrder[i].sl_cont1 != null; i++) {
            //전표의 제품이 존재한다면
            if ( myOrder[i].sl_cont1.equals(aPcode) ) {
                li_out = Integer.parseInt(myOrder[i].cd_outsu);
                li_zan = Integer.parseInt(myOrder[i].cd_zan);
                li_order = Integer.parseInt(myOrder[i].cd_amnt1);

                // Lines with nothing remaining are skipped. A zero quantity stops the loop before
                // any record is created, so it produces no record.
                if ( li_zan > 0 ) {
                    if ( li_read_su < 1 ) {
                        break;
                    }

                    if ( li_zan >= li_read_su) {
                        li_out = li_out+li_read_su;
                        li_amnt1= li_read_su;
                        li_read_su = 0;

                    }
                    else {
                        li_out = li_out+li_zan;
                        li_amnt1 = li_zan;
                        li_read_su = li_read_su-li_zan;

                    }

                    myOrder[i].cd_outsu = String.valueOf(li_out);
                    // Remaining is recomputed from ordered minus delivered rather than
                    // decremented, so it stays consistent with cd_outsu.
                    li_zan = li_order-li_out;

                    myOrder[i].cd_zan = String.valueOf(li_zan);

                    // If all 3000 record slots are used, allocation stops. The line's counts have
                    // already been updated at that point.
                    int li_barcode_no = get_barcode_no();

                    if ( li_barcode_no != 9000 ) {
                        data_barcode[li_barcode_no].cd_barcode = gs_rbarcode;
                        data_barcode[li_barcode_no].cd_barcode_lot = gs_barcode_lot;

                        data_barcode[li_barcode_no].sl_date = myOrder[i].sl_date;
                        data_barcode[li_barcode_no].sl_seq = myOrder[i].sl_seq;
                        data_barcode[li_barcode_no].sl_slno = myOrder[i].sl_slno;
                        data_barcode[li_barcode_no].sl_cont1 = myOrder[i].sl_cont1;
                        data_barcode[li_barcode_no].cd_amnt2 ="0";
                        data_barcode[li_barcode_no].cd_amnt1= String.valueOf(li_amnt1);
                        data_barcode[li_barcode_no].cd_unitprice = myOrder[i].cd_amnt3;
                        data_barcode[li_barcode_no].cd_dramnt = "0";
                        data_barcode[li_barcode_no].cd_cramnt = myOrder[i].sl_cramnt;
                        data_barcode[li_barcode_no].sl_cont6 = myOrder[i].sl_cont6;
                        data_barcode[li_barcode_no].sl_scont19 = myOrder[i].sl_scont19;
                        data_barcode[li_barcode_no].cd_rbarcode = gs_rbarcode;
                        data_barcode[li_barcode_no].cd_kec = gs_kec_lot;
                        data_barcode[li_barcode_no].sl_user = gw_user;
                        // sl_zan stores the myOrder index of the line, not a quantity.
                        data_barcode[li_barcode_no].sl_zan = String.valueOf(i);
                        data_barcode[li_barcode_no].sl_stat = "NEW";
                        data_barcode[li_barcode_no].sl_tm = gs_tm;
                        data_barcode[li_barcode_no].sl_type = "SALE";
                        gs_kec_lot = "";
                    }
                    else {
                        return;
                    }

                    if ( li_read_su == 0) {
                        return;
                    }
                }
            }
        }

    }


    /**
     * Sums ordered minus delivered over the lines whose sl_scont19 matches. sl_scont19 falls back
     * to the product code in get_xml_order, so lines without that field match on the product code
     * instead.
     */
    private int get_amnt1(String aPcode) {
        int li_amnt1 =0;
        int li_out, li_zan;


        for(int i=0; myOrder[i].sl_scont19 != null; i++) {
            //전표의 제품이 존재한다면
            if ( myOrder[i].sl_scont19.equals(aPcode) ) {
                li_out = Integer.parseInt(myOrder[i].cd_outsu);
                li_zan = Integer.parseInt(myOrder[i].cd_zan);
                li_amnt1 =li_amnt1+Integer.parseInt(myOrder[i].cd_amnt1)-li_out;
             }
        }
        return li_amnt1;
    }

    /**
     * Counts order lines carrying the product code, stopping at the first empty slot.
     */
    private int count_barcode(String aPcode) {
        int ii=0;


        for(int i=0; myOrder[i].sl_cont1 != null; i++) {
            if ( myOrder[i].sl_cont1.equals(aPcode) ) {
                ii++;
            }
        }
        return ii;
    }

    /**
     * Loads the saved barcode records for a document. aBarcode must be at least 18 characters: 8
     * for the date and 10 for the sequence. The records overwrite data_barcode from index 0 and
     * are marked DB.
     */
    private void get_order_doc_barcode(String aBarcode){

        String ls_date = aBarcode.substring(0,8);
        String ls_seq  = aBarcode.substring(8,18);

        String ls_sql_type = "0020";
        String Url = "anda/anda_xml.asp";


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_date)+"&arg_num_002="+encode_param(ls_seq);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_order_barcode(retr);


    }

    /**
     * Loads the order named in the document-number field after clearing all arrays. It returns 1
     * only when the number has exactly 18 characters, the response is non-empty and it parses
     * without a "fail" result. A number of any other length gets a message and 0, and the arrays
     * stay cleared.
     */
    private int get_order() {
        init_barsum();

        // 요청서를 읽어 온다
        gs_database = "yjelec";
        String ls_sql_type = "0010";
        if ( ii_zan_order  == 0 ) {
            ls_sql_type = "0010";
        }
        else {
            ls_sql_type = "0049";
        }

        String Url = "anda/anda_xml.asp";
        TextView tc_remmk = (TextView) findViewById(R.id.jno);
        String ls_Parm = tc_remmk.getText().toString();

        if ( ls_Parm.length() != 18 ) {
            Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // These two values scope the server duplicate check in action_key.
        gs_date = ls_Parm.substring(0,8);
        gs_seq  = ls_Parm.substring(8,18);


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        if ( retr == "" ) {
            return 0;
        }
        int il_retn = get_xml_order(retr);

        if (il_retn  == 1) {
            viewlist();
            return 1;
        }
        else {
            return 0;
        }

    }

    /**
     * Maps a barcode to a product code with query type 0014. The reply is read by get_xml_barcode,
     * so it can be null.
     */
    private String get_barcodetoprod(String arg_barcode){

        gs_database = "yjelec";
        String ls_sql_type = "0014";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_barcode(retr);


    }

    /**
     * Same lookup with query type 0044, also sending the product code of the selected line.
     */
    private String get_barprodtoprod(String arg_barcode, String arg_pcode){

        gs_database = "yjelec";
        String ls_sql_type = "0044";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm)+"&arg_num_002="+encode_param(arg_pcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_barcode(retr);


    }

    /**
     * Asks the server for the quantity a barcode represents.
     */
    private int get_barcodetosu(String arg_barcode){

        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_barcode_su(retr);


    }

    /**
     * Loads barcode records with query 0007, but only once an order is loaded. Like
     * get_order_doc_barcode, it overwrites data_barcode from index 0.
     */
    private void get_order_barcode(String ls_Parm){


        if ( myOrder[0].sl_cont1 == null) {
            return;
        }

        String ls_sql_type = "0007";
        String Url = "anda/anda_xml.asp";


        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(ls_Parm);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_order_barcode(retr);

    }

    /**
     * Builds the upload payload from the receipt records. It stops at the first slot with a null
     * barcode and skips records marked DB, so only NEW records from put_amnt1 are sent. A
     * JSONException on one record drops just that record. The array goes under Argment, next to
     * the query code, the user and the column list.
     */
    private String json_mk()
    {
        // json 형식
        // item []  => 자료 하나당 [ ] 괄호 하나씩
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        TextView t_18 = (TextView) findViewById(R.id.textView18);
        t_18.setText("");
        int li_loop = 3000;

        for(int ii=0; ii < li_loop; ii++)
        {
            JSONObject jsonObject = new JSONObject();
            try {

                // The null check must come before the sl_stat read, because empty slots have a
                // null sl_stat.
                if ( data_barcode[ii].cd_barcode == null ) {
                    break;
                }

                 if ( data_barcode[ii].sl_stat.equals("DB") ) {
                      continue;
                 }

                jsonObject.put("cd_barcode", data_barcode[ii].cd_barcode);
                jsonObject.put("cd_barcode_lot", data_barcode[ii].cd_barcode_lot);

                jsonObject.put("sl_date", data_barcode[ii].sl_date);
                jsonObject.put("sl_seq", data_barcode[ii].sl_seq);
                jsonObject.put("sl_slno", data_barcode[ii].sl_slno);
                jsonObject.put("sl_cont1", data_barcode[ii].sl_cont1);
                jsonObject.put("cd_amnt1", data_barcode[ii].cd_amnt1);
                jsonObject.put("cd_amnt2", "0");
                jsonObject.put("cd_unitprice", data_barcode[ii].cd_unitprice);
                jsonObject.put("cd_dramnt", data_barcode[ii].cd_dramnt);
                jsonObject.put("cd_cramnt", data_barcode[ii].cd_cramnt);

                jsonObject.put("sl_cont6", data_barcode[ii].sl_cont6);
                jsonObject.put("sl_scont19", data_barcode[ii].sl_scont19);
                jsonObject.put("cd_rbarcode", data_barcode[ii].cd_rbarcode);
                jsonObject.put("cd_kec", data_barcode[ii].cd_kec);
                jsonObject.put("sl_user", data_barcode[ii].sl_user);
                jsonObject.put("sl_zan", data_barcode[ii].sl_zan);
                jsonObject.put("sl_tm", data_barcode[ii].sl_tm);
                jsonObject.put("sl_type", "PURC");

                jsonArray.put(jsonObject);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", "0013");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,cd_barcode_lot,sl_date,sl_seq,sl_slno,sl_cont1,cd_amnt1,cd_amnt2,cd_unitprice,cd_dramnt,cd_cramnt,sl_cont6,sl_scont19,cd_rbarcode,cd_kec,sl_user,sl_tm,sl_type ");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Rebinds the list with the hlbarcode02row layout and then replaces one row with the current
     * values of myOrder[row]. The row must lie within the list's current size, and the new map
     * carries no idx entry.
     */
    private void update_list(int row,int amnt ) {
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.hlbarcode02row, new String[] {"code","nm", "order", "read", "zan"}, new int[]{R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ((ListView) findViewById(R.id.barcode)).setAdapter(sa);
        int count = sa.getCount();

        if ( row > -1 && row < count ) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", myOrder[row].prod_nm);
            map.put("order", myOrder[row].cd_amnt1);
            map.put("read", myOrder[row].cd_outsu);
            map.put("zan", myOrder[row].cd_zan);

            data.set(row, map);
            sa.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list in two passes: first the lines of the last allocated product, then all
     * others. The product just scanned therefore shows at the top, and each map keeps its real
     * myOrder index in idx for row taps.
     */
    private void viewlist() {
        data.clear();
        int i=0;
        while (true) {

            if ( myOrder[i].sl_cont1 == null) {
                break;
            }
            if ( gs_pcode.equals(myOrder[i].sl_cont1)) {
                // 원하는 데이터 넣기
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt1);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
            i++;

        }

        i=0;
        while (true) {

            if ( myOrder[i].sl_cont1 == null) {
                break;
            }
            if ( !gs_pcode.equals(myOrder[i].sl_cont1)) {
                // 원하는 데이터 넣기
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt1);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
            i++;

        }

        // After the second pass, i equals the number of order lines. When any are shown, the
        // document-number field loses focusability so scanner input stays on the barcode field.
        if ( i > 0 ) {
            TextView e_jno = (TextView)findViewById(R.id.jno);
            e_jno.setFocusable(false);

        }



        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ysbarcode_row, new String[] {"code","nm", "order", "read", "zan"}, new int[]{R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ((ListView) findViewById(R.id.barcode)).setAdapter(sa);

    }

    /**
     * Reads SL_SU from each items element; with several elements the last one wins. Parse errors
     * or no items leave the value null and return 0. A non-numeric value makes parseInt throw.
     */
    private int get_xml_barcode_su(String xmlStr) {
        String ls_barcode_su = null;
        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));



            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // 태그 갯수 구함
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {
                    // 태그를 하나씩 추출하여 Element 로 변경
                    Element t_element = (Element)t_nodes.item(i);

                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element)SL_BARCODE_SU.item(0);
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

        if ( ls_barcode_su == null ) {
            return 0;
        }
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su;



    }



    /**
     * Returns SL_BARCODE from the last items element, or null when there are none or the text does
     * not parse.
     */
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode = null;
        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));



            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // 태그 갯수 구함
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {
                    // 태그를 하나씩 추출하여 Element 로 변경
                    Element t_element = (Element)t_nodes.item(i);

                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element)SL_BARCODE.item(0);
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
     * Refills myOrder from an order response and returns 1 or 0. Slots 0 to 2999 are reset first,
     * so a failed or short response leaves no stale lines ahead of the null terminator.
     */
    private int get_xml_order(String xmlStr) {

        int order_i=0;

        for(int im=0; im < 3000; im++) {
            myOrder[im] = new c_order();
        }



        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A result element of "fail" stops parsing before any line is stored. myOrder is
                // then already reset to empty.
                if ( t_value_result.equals("fail") ) {
                    return 0;
                }



                // 태그 갯수 구함
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {
                    // 태그를 하나씩 추출하여 Element 로 변경
                    Element t_element = (Element)t_nodes.item(i);

                    NodeList SL_DATE = t_element.getElementsByTagName("SL_DATE");
                    Element SLDATE = (Element)SL_DATE.item(0);
                    String t_value_SLDATE = MenuActivity.getCharacterDataFromEmlement(SLDATE);
                    myOrder[order_i].sl_date = t_value_SLDATE;

                    NodeList SL_SEQ = t_element.getElementsByTagName("SL_SEQ");
                    Element SLSEQ = (Element)SL_SEQ.item(0);
                    String t_value_SLSEQ = MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq = t_value_SLSEQ;

                    NodeList SL_SLNO = t_element.getElementsByTagName("SL_SLNO");
                    Element SLSLNO = (Element)SL_SLNO.item(0);
                    String t_value_SLSLNO = MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno = t_value_SLSLNO;

                    NodeList SL_CONT2 = t_element.getElementsByTagName("SL_CONT2");
                    Element element = (Element)SL_CONT2.item(0);
                    String t_value_SLCONT2 = MenuActivity.getCharacterDataFromEmlement(element);
                    myOrder[order_i].sl_cont2 = t_value_SLCONT2;

                    NodeList CP_SANG = t_element.getElementsByTagName("CP_SANG");
                    Element CPSANG = (Element)CP_SANG.item(0);
                    String t_value_CPSANG = MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang = t_value_CPSANG;

                    NodeList SL_CONT1 = t_element.getElementsByTagName("SL_CONT1");
                    Element SLCONT1 = (Element)SL_CONT1.item(0);
                    String t_value_SLCONT1 = MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1 = t_value_SLCONT1;

                    NodeList PROD_NM = t_element.getElementsByTagName("PROD_NM");
                    Element PRODNM = (Element)PROD_NM.item(0);
                    String t_value_PRODNM = MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm = t_value_PRODNM;

                    NodeList CD_AMNT1 = t_element.getElementsByTagName("CD_AMNT1");
                    Element CDAMNT1 = (Element)CD_AMNT1.item(0);
                    String t_value_CDAMNT1 = MenuActivity.getCharacterDataFromEmlement(CDAMNT1);
                    myOrder[order_i].cd_amnt1 = t_value_CDAMNT1;

                    NodeList CD_AMNT3 = t_element.getElementsByTagName("CD_AMNT3");
                    Element CDAMNT3 = (Element)CD_AMNT3.item(0);
                    String t_value_CDAMNT3 = MenuActivity.getCharacterDataFromEmlement(CDAMNT3);
                    myOrder[order_i].cd_amnt3 = t_value_CDAMNT3;

                    NodeList cd_outsu = t_element.getElementsByTagName("cd_outsu");
                    Element cdoutsu = (Element)cd_outsu.item(0);
                    String t_value_cd_outsu = MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                    myOrder[order_i].cd_outsu = t_value_cd_outsu;

                    NodeList sl_dramnt = t_element.getElementsByTagName("SL_DRAMNT");
                    Element sldramnt = (Element)sl_dramnt.item(0);
                    String t_value_sl_dramnt = MenuActivity.getCharacterDataFromEmlement(sldramnt);
                    // The SL_DRAMNT value is stored in sl_cramnt. put_amnt1 later copies it into
                    // each record's cd_cramnt.
                    myOrder[order_i].sl_cramnt = t_value_sl_dramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("SL_CONT6");
                    Element slcont6 = (Element)sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6 = t_value_sl_cont6;

                    NodeList cd_kec = t_element.getElementsByTagName("KEC_GN");
                    Element cdkec = (Element)cd_kec.item(0);
                    String t_value_cd_kec = MenuActivity.getCharacterDataFromEmlement(cdkec);
                    myOrder[order_i].cd_kec = t_value_cd_kec;

                    NodeList sl_scont19 = t_element.getElementsByTagName("sl_scont19");
                    Element slscont19 = (Element)sl_scont19.item(0);
                    String t_value_sl_scont19 = MenuActivity.getCharacterDataFromEmlement(slscont19);
                    // When sl_scont19 is empty, the line's product code is used in its place.
                    if ( t_value_sl_scont19.equals("") ) {
                        myOrder[order_i].sl_scont19 = t_value_SLCONT1;
                    }
                    else {
                        myOrder[order_i].sl_scont19 = t_value_sl_scont19;
                    }


                    // Overwritten on every line, so after the loop it holds the last line's value.
                    gs_sl_cont6 = t_value_sl_cont6;
                    
                    // Remaining quantity is ordered minus already delivered; for example, 100
                    // ordered and 30 delivered gives 70. Both values must be numeric or parseInt
                    // throws.
                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt1)-Integer.parseInt(myOrder[order_i].cd_outsu);
                    myOrder[order_i].cd_zan = String.valueOf(zan_su);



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
            return 0;
        }
        return 1;
    }


    /**
     * Fills data_barcode from index 0 with the records held on the server and marks each one DB so
     * json_mk does not send it again. Fields absent from the reply keep whatever the slot held
     * before, which is null right after init_barsum.
     */
    private void get_xml_order_barcode(String xmlStr) {

        int order_i=0;



        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // 태그 갯수 구함
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {
                    // 태그를 하나씩 추출하여 Element 로 변경
                    Element t_element = (Element)t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode= (Element)cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);


                    data_barcode[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot= (Element)cd_barcode_lot.item(0);
                    String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    data_barcode[order_i].cd_barcode_lot = t_value_cd_barcode_lot;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element)sl_date.item(0);
                    String t_value_sl_date = MenuActivity.getCharacterDataFromEmlement(sldate);
                    data_barcode[order_i].sl_date = t_value_sl_date;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element)sl_seq.item(0);
                    String t_value_sl_seq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    data_barcode[order_i].sl_seq = t_value_sl_seq;

                    NodeList sl_slno = t_element.getElementsByTagName("sl_slno");
                    Element slslno = (Element)sl_slno.item(0);
                    String t_value_sl_slno = MenuActivity.getCharacterDataFromEmlement(slslno);
                    data_barcode[order_i].sl_slno = t_value_sl_slno;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1= (Element)sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barcode[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_amnt1 = t_element.getElementsByTagName("cd_amnt1");
                    Element cdamnt1= (Element)cd_amnt1.item(0);
                    String t_value_cd_amnt1 = MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                    data_barcode[order_i].cd_amnt1 = t_value_cd_amnt1;

                    NodeList cd_amnt2 = t_element.getElementsByTagName("cd_amnt2");
                    Element cdamnt2= (Element)cd_amnt2.item(0);
                    String t_value_cd_amnt2 = MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                    data_barcode[order_i].cd_amnt2 = t_value_cd_amnt2;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice= (Element)cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barcode[order_i].cd_unitprice = t_value_cd_unitprice;

                    NodeList cd_dramnt = t_element.getElementsByTagName("cd_dramnt");
                    Element cddramnt= (Element)cd_dramnt.item(0);
                    String t_value_cd_dramnt = MenuActivity.getCharacterDataFromEmlement(cddramnt);
                    data_barcode[order_i].cd_dramnt = t_value_cd_dramnt;

                    NodeList cd_cramnt = t_element.getElementsByTagName("cd_cramnt");
                    Element cdcramnt= (Element)cd_cramnt.item(0);
                    String t_value_cd_cramnt = MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                    data_barcode[order_i].cd_cramnt = t_value_cd_cramnt;


                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element)sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barcode[order_i].sl_cont6 = t_value_sl_cont6;


                    NodeList sl_user = t_element.getElementsByTagName("sl_user");
                    Element sluser = (Element)sl_user.item(0);
                    String t_value_sl_user = MenuActivity.getCharacterDataFromEmlement(sluser);
                    data_barcode[order_i].sl_user = t_value_sl_user;

                    NodeList sl_tm = t_element.getElementsByTagName("sl_tm");
                    Element sltm = (Element)sl_tm.item(0);
                    String t_value_sltm = MenuActivity.getCharacterDataFromEmlement(sltm);
                    data_barcode[order_i].sl_tm  = t_value_sltm;
                    data_barcode[order_i].sl_stat = "DB";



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
     * Appends barcode-sum rows after the last used slot of data_barsum. Returns without parsing
     * when no slot is free. Rows past index 2999 would run into the spare last slot, so the cache
     * is expected to stay well below that size.
     */
    private void get_xml_barsum(String xmlStr){

        int order_i=get_barsum_no();

        if ( order_i == 9000 ) {
            return;
        }



        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));




            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // 태그 갯수 구함
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {
                    // 태그를 하나씩 추출하여 Element 로 변경
                    Element t_element = (Element)t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element)cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element)sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6 = t_value_sl_cont6;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element)sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element)cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan = t_value_cd_zan;


                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element)cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice = t_value_cd_unitprice;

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
     * Replaces every slot of all three arrays with a fresh object whose fields are null. This
     * empties the order, the sum cache and the receipt records together, and gives the scanning
     * loops their null terminators.
     */
    public void init_barsum() {
        for(int im=0; im < 3001; im++) {
            myOrder[im] = new c_order();
        }

        for(int im=0; im < 3001; im++) {
            data_barsum[im] = new c_barsum();
        }

        for(int im=0; im < 3001; im++) {
            data_barcode[im] = new o_barcode();
        }



    }

    /**
     * Checks the local cache first. On a miss it queries the server, appends the reply to the
     * cache and checks again. The result is a cache index, or 9000.
     */
    public int get_barsum(String aBarcode){
        int i = chk_barsum(aBarcode);
        if ( i == 9000) {
            String ls_sql_type = "0006";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;

            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + encode_param(ls_Parm)+"&arg_num_002="+encode_param(gs_sl_cont6);
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);

            get_xml_barsum(retr);

            i = chk_barsum(aBarcode);

            return i;



        }

        return i;
    }

    /**
     * Returns the first free slot of the sum cache, or 9000 when all 3000 are used.
     */
    public int get_barsum_no(){

        for(int i=0; i < 3000; i++) {

          String ls_barcode = data_barsum[i].cd_barcode;
          if (ls_barcode == null) {
              return i;
          }
       }
        return 9000;

    }

    /**
     * Resets the barcode type fields before searching the receipt records. aBarcode must have at
     * least two characters for the substring call.
     */
    public int find_barcode(String aBarcode)
    {
        String ls_sp_barcode = aBarcode.substring(0,2);
        gs_barcode_type ="";
        gs_kec_barcode = "";
        return find_barcode_yj(aBarcode);


    }

    /**
     * Linear search over the receipt records. It stops at the first empty slot, so only the
     * contiguous filled prefix is searched.
     */
    public int find_barcode_yj(String aBarcode)
    {
        for(int i=0; i < 3000; i++) {

                String ls_barcode = data_barcode[i].cd_barcode;
                if (ls_barcode == null) {
                    return 9000;
                }

                if (ls_barcode.equals(aBarcode)) {
                    return i;
                }
        }
        return 9000;


    }

    /**
     * Returns the first slot with no barcode, where put_amnt1 writes its next record, or 9000 when
     * none is free.
     */
    public int get_barcode_no(){

        for(int i=0; i < 3000; i++) {

            String ls_barcode = data_barcode[i].cd_barcode;
            if (ls_barcode == null) {
                return i;
            }
        }
        return 9000;

    }

    /**
     * Searches the sum cache only when aBarcode equals the raw unconverted scan. A converted
     * barcode always gets 9000 without a search.
     */
    public int chk_barsum(String aBarcode){

        if (ls_samsung_code.equals(aBarcode)){

        }
        else {
            return 9000;
        }
        for(int i=0; i < 3000; i++) {

            String ls_barcode = data_barsum[i].cd_barcode;
            if (ls_barcode == null) {
                      return 9000;
            }

            if ( aBarcode.equals(ls_barcode)) {
                 return i;
            }

        }

        return 9000;




    }


    /**
     * Same cache search as chk_barsum but without the raw-scan condition.
     */
    public int chk_barsum1(String aBarcode){

        for(int i=0; i < 3000; i++) {

            String ls_barcode = data_barsum[i].cd_barcode;
            if (ls_barcode == null) {
                return 9000;
            }

            if ( aBarcode.equals(ls_barcode)) {
                return i;
            }

        }

        return 9000;




    }


    /**
     * Returns the first order line for pcode whose remaining quantity is not "0". Lines with "0"
     * remaining are skipped. The search ends at the first line with a null remaining value.
     */
    public int get_myorder(String pcode){

        for(int i=0; i < 3000; i++) {

            String ls_pcode = myOrder[i].sl_cont1;
            String ls_cd_zan = myOrder[i].cd_zan;
            if (ls_cd_zan == null ) {
                return 9000;
            }

            if ( ls_cd_zan.equals("0") ) {
                // 잔량이 0이면 안됨.
            }
            else {
                if (ls_pcode == null) {
                    return 9000;
                }

                if ( pcode.equals(ls_pcode)) {
                    return i;
                }
            }
        }
        return 9000;




    }


    /**
     * Asks the server whether this barcode is already recorded for the given document date and
     * sequence. It returns 1 when the server's first items element carries the same barcode and
     * 9000 otherwise.
     */
    public int get_barcode_chk(String la_barcode, String la_date, String la_seq){

        String ls_sql_type = "Y011";
        String Url = "anda/anda_xml.asp";

        String l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+encode_param(la_barcode)+"&arg_num_002="+encode_param(la_date)+"&arg_num_003="+encode_param(la_seq);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        int il_rtn = get_xml_barsum(retr, la_barcode);

        return  il_rtn;

    }

    /**
     * URL-encodes query arguments as UTF-8; for example, a space becomes "+". A null argument
     * becomes the text "null", and an unsupported encoding falls back to the raw value.
     */
    private String encode_param(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * Returns 1 only when the reply's result is not "fail" and the cd_barcode of its first items
     * element equals aBarcode. All other outcomes, including parse errors, give 9000.
     */
    private int get_xml_barsum(String xmlStr, String aBarcode){


        // XML에 추출한 문자열을 사용 가능한 형식으로 변경
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));




            try {
                // XML에 있는 모든 태그 찾아서 doc에 삽입
                Document t_doc = t_db.parse(t_is);

                // doc 에 삽입된 태그를 리스트 형식으로 변경
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_element = (Element) t_nodes.item(0);

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if ( t_value_cd_barcode.equals("fail") ) {
                    return 9000;
                }



                NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                Element cdbarcode = (Element)cd_barcode.item(0);
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if ( aBarcode.equals(t_value_cd_barcode) ) {
                    return  1;
                }
                else {
                    return  9000;
                }






            } catch (SAXException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {

            e.printStackTrace();
        }

        return 9000;

    }




    /**
     * Converts a slash-separated code with exactly four parts into one fixed-layout string.
     * Anything else is returned unchanged.
     */
    private String make_samsung_barcode(String arg_barcode)
    {

        String[] ls_sp= arg_barcode.split("/");
        String ls_smcode;

        // ls_num is the same array as ls_sp, so padding ls_num[0] and ls_num[1] also changes the
        // ls_sp values used below.
        String[] ls_num = ls_sp;
        if ( ls_sp.length == 4 ) {

            // Part 0 is right-aligned to 10 characters with spaces and part 1 to 20. Longer parts
            // keep only their rightmost characters.
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length()-10);
            ls_num[1] = "                    "+ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length()-20);
            // Part 2 is left-padded with zeros to 8 characters; for example, "12" becomes
            // "00000012".
            ls_num[2] = "0000000"+ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length()-8);
            ls_num[3] = ls_sp[3];

            // The result is a fixed seven-letter prefix, then 10 + 20 + 8 characters, then part 3
            // as is. It is therefore always longer than 25 characters and has no short-code
            // prefix, so action_key takes its first 25 characters as the lot. For example,
            // "A/B/12/C" becomes the prefix, 9 spaces and A, 19 spaces and B, 00000012, and C.
            ls_smcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];


        }
        else {
            ls_smcode = arg_barcode;

        }

        return ls_smcode;



    }



    /**
     * One order line as text values from the server. cd_amnt1, cd_outsu and cd_zan are parsed with
     * Integer.parseInt during allocation, so they must hold whole numbers. A null sl_cont1 marks
     * the end of the loaded lines.
     */
    class c_order
    {
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_cont2 = null;
        String sl_cont6 = null;
        String sl_scont19 = null;
        String cp_sang = null;
        String sl_cont1 = null;
        String prod_nm= null;
        String cd_amnt1 = null;
        String cd_amnt3 =null;
        String sl_cramnt=null;
        String cd_amnt9 = null;
        String cd_outsu=null;
        String cd_zan=null;
        String cd_barzan = null;
        String cd_kec = null;
    }

    /**
     * One cached row of the barcode-sum query. A null cd_barcode marks the first free slot.
     */
    class c_barsum
    {
        String cd_barcode=null;
        String sl_cont6=null;
        String sl_cont1 = null;
        String cd_zan = null;
        String cd_unitprice = null;


    }


    /**
     * One receipt record. sl_stat is "NEW" for records made by put_amnt1 and "DB" for records
     * loaded from the server, and only NEW records are uploaded. sl_zan holds the index of the
     * order line it came from.
     */
    class o_barcode
    {
        String cd_barcode = null;
        String cd_barcode_lot = null;

        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        String sl_cont1 = null;
        String cd_amnt1 = null;
        String cd_amnt2 = null;
        String cd_unitprice = null;
        String cd_dramnt = null;
        String cd_cramnt = null;
        String sl_cont6 = null;
        String sl_scont19 = null;
        String cd_rbarcode = null;
        String cd_kec = null;
        String sl_user = null;
        String sl_zan = null;
        String sl_tm = null;
        String sl_type = null;
        String sl_stat = null;

    }
}
