/*
 * Runs a barcode shipping screen. An 18-character document number loads order lines from a server.
 * Each scanned barcode is resolved by server lookups, its stock is allocated to matching open
 * lines, and the scan rows are posted back as JSON. Three parallel 801-slot arrays hold order
 * lines, stock per barcode and scan rows; each is filled from slot 0 up to the first slot whose
 * key field is null, and 900 means "no row". Enter on the cbar field runs action_key, which loads
 * the order or passes the barcode to action_key_bar; that allocates, redraws and calls update,
 * whose success reply makes onActivityResult reload everything.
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

public class ysbar02Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Request codes that onActivityResult branches on. REQUEST_ACT expects a "Barcode" extra,
     * REQUEST_ACT_BAR (opened for getKeyActivity) a "DATA" extra holding a document number, and
     * REQUEST_PROCESS (opened for dswebActivity) a "PROCESS" extra.
     */
    private int REQUEST_ACT = 1;
    private int REQUEST_ACT_BAR = 10;
    private static final int CAMERA_CAPTURE = 0;
    public int REQUEST_PROCESS = 23;

    public String gs_runurl = null;

    /**
     * Each array has 801 slots, but the search loops stop at index 799. Slot 800 therefore stays
     * an empty object from init_barsum and ends the loops in viewlist, count_barcode and
     * get_count_barcode, which run until a null product code.
     */
    public c_order[] myOrder = new c_order[801];
	public c_barsum[] data_barsum = new c_barsum[801];
    public o_barcode[] data_barcode = new o_barcode[801];

	/**
	 * gs_pass is read from the "ds_en_ckey" preference. It and ds_en_userid are sent as utest3 and
	 * utest1 on the server requests, and gs_url is the base that each request path is appended to.
	 */
	public String gs_url = null;
	public String gs_pass = null;
	public String gs_ckey = null;
	public String gw_user = null;
	public String gs_database = null;
	public String ds_en_userid = null;
	public String ds_en_pass = null;

    /**
     * Copied from the last order item parsed in get_xml_order. It is sent with the first-barcode
     * lookup, the stock requests and the stock registration.
     */
    public String gs_sl_cont6 = null;

    /**
     * ii_select is the chosen list row, with 900 meaning none, and ii_delete is the row a delete
     * acts on. ii_del_sel mirrors the delete checkbox, ii_zan_order picks the order query in
     * get_order, and gi_bar_su is the scanned barcode's quantity still to allocate.
     */
    public int ii_select = 900;
    public int ii_delete = 900;
    public int ii_del_sel = 0;
    public int ii_zan_order = 0;
    public int gi_bar_su = 0;

    /**
     * gs_barcode_type and gs_kec_barcode carry state between scans in find_barcode, so a slash
     * barcode and the scan after it are handled as a pair. gs_barcode_lot is the lot key that
     * action_key derives from the scan.
     */
    public String gs_barcode_type = "";
    public String gs_kec_barcode = "";
	public String gs_barcode_lot = "";
	public String gs_barcode = "";
    public String gs_bbarcode = "";
    public String gs_rbarcode = "";
	/**
	 * gs_date and gs_seq are the first 8 and the last 10 characters of the loaded document number,
	 * set by get_order.
	 */
	public String gs_date = "";
	public String gs_seq = "";
	/**
	 * gi_count_barcode is how many order lines share the scanned product. gs_pcode is that
	 * product, and gi_select is the row the multi-line loop in action_key last used.
	 */
	public int gi_count_barcode = 0;
    public String gs_pcode = "";
    public String gs_tm = null;
    public int gi_select = 900;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Backing list for the ListView adapter, with one map per order line, rebuilt by viewlist.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();

    // 리스트 항목 클릭 이벤트
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        // A tapped row always becomes the selection. With the delete box ticked it also becomes
        // the delete target; with the box unticked any target goes back to 900. The toast shows
        // the zero-based position.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked() == true) {
                ii_delete = position;
                ii_del_sel = 1;
            } else {
                ii_delete = 900;
                ii_del_sel = 0;
            }
            ii_select = position;
            String ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar02);

        // Connection settings are read once here from the private "velmerex" preferences file.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // ds_en_userid and gs_pass must be stored in preferences, because an absent key leaves
        // null and replace throws here. Newlines are stripped because both values go straight into
        // request URLs.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        this.setTitle("샘플상사 BARCODE 출고 프로그램("+gw_user+")");

        Date date = new Date();

        // gs_tm is taken once here and stamped on every row scanned in this activity.
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);

        // t_jno and edit_jno refer to the same jno view, once as a TextView and once as an
        // EditText.
        final TextView t_jno =(TextView) findViewById(R.id.jno);

        final EditText edit_jno = (EditText) findViewById(R.id.jno);

        // 리스트뷰 객체 및 아답타 준비
        ListView listView = (ListView) findViewById(R.id.barcode);

        // 리스트뷰 항목 클릭이벤트 처리
        listView.setOnItemClickListener(mItemClickListener);

        // TYPE_NULL keeps the soft keyboard away, so the field takes raw key events such as a
        // scanner's Enter, which the key listener below reads.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        listView.setFocusable(false);

        init_barsum();

        // Key 이벤트 처리

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter triggers a scan, so the key-up of the same press
                // does not run action_key a second time. Returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    action_key();
                    return true;
                }
                    return false;
                }
        });

        // Text 변경 이벤트

        edit_cbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                int id = v.getId();
                switch (id) {
                    case R.id.cbar:
                        break;
                }
                return false;
            }
        });

        t_jno.setFocusable(false);


        edit_jno.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            // Returning true for NEXT and DONE consumes those actions, so the keyboard's default
            // focus move or close does not happen.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                int id = v.getId();
                if(id == R.id.jno) {

                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);

        // Ticking or unticking here only sets delete mode. The delete target row is still chosen
        // by tapping a list row.
        cbx_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbx_del.isChecked() == true) {
                    ii_del_sel = 1;
                } else {
                    ii_del_sel = 0;
                }
            }
        });

        CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);

        // When ticked, get_order uses the alternate order query type.
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbx_zan.isChecked() == true) {
                    ii_zan_order = 1;
                } else {
                    ii_zan_order = 0;
                }
            }
        });

        edit_cbar.addTextChangedListener(new TextWatcher() {
          public void  afterTextChanged(Editable s){

              }
          public void  beforeTextChanged(CharSequence s, int start, int count, int after){

          }
          public void  onTextChanged(CharSequence s, int start, int before, int count){

          }
        });

        EditText edit = (EditText) findViewById(R.id.jno);

        edit.addTextChangedListener(new TextWatcher() {
            public void  afterTextChanged(Editable s){

            }
            public void  beforeTextChanged(CharSequence s, int start, int count, int after){

            }
            public void  onTextChanged(CharSequence s, int start, int before, int count){

            }
        });

/****************************************************************************************************/
        Button b_qry = (Button)findViewById(R.id.doc_qry);
// 처리 버튼 : 바코드 목록 전송
        b_qry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever scan rows data_barcode holds; the outcome returns through
                // REQUEST_PROCESS.
                update();
            }
        });

        /****************************************************************************************************/
        Button b_getbarcode = (Button)findViewById(R.id.b_getbarcode);
        b_getbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked value comes back through onActivityResult under REQUEST_ACT_BAR,
                // where it is written into jno.
                Intent inf2_barcode = new Intent(ysbar02Activity.this, getKeyActivity.class);
                inf2_barcode.putExtra("cd_type", "WH01");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_BAR);
            }
        });

        /****************************************************************************************************/
        Button b_barundo = (Button)findViewById(R.id.barundo);
        // Resets the screen. Both fields are cleared, all three arrays are rebuilt empty and the
        // list is redrawn, then jno becomes focusable again for a new document number.
        b_barundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// Initial Data

                final TextView t_cbar =(TextView) findViewById(R.id.cbar);

                t_jno.setFocusable(false);

                t_cbar.setText("");

                t_jno.setText("");

                init_barsum();

                viewlist();

                final TextView t_jno =(TextView) findViewById(R.id.jno);

                t_jno.setFocusable(true);

                t_jno.requestFocus();
            }

        });

/****************************************************************************************************/
        Button doc_view = (Button)findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    get_order();
            }
        });

        /****************************************************************************************************/
        Button cb_stock = (Button)findViewById(R.id.cb_stock);
        cb_stock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String ls_code = null;
// 상품을 선택하였나
                if (ii_select < 900) {
                    // ii_select below 900 means a list row is selected. Its product code is what
                    // the stock registration is checked against.
                    ls_code = myOrder[ii_select].sl_cont1;

                    yjbarcode yj = new yjbarcode();

                    yj.setPreferences(mPreference);

                    // gs_bbarcode is the last barcode action_key_bar received. Returns 3 and 2
                    // have their own messages, and any other value is reported as registered.
                    int   rtn = yj.insert_barcode(gs_date, gs_bbarcode, ls_code, gs_sl_cont6);

                    if (rtn == 3) {
                        Toast.makeText(getApplicationContext(), "품목코드를 바코드에서 확인 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (rtn == 2) {
                            Toast.makeText(getApplicationContext(), "선택된 재고와 등록하고자 하는 재고의 품목이 다릅니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "재고가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "재고등록 대상을 선택 후 진행하세요  .", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }// onCreate 종료

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultcode,
                                    Intent data) {

        // The three request checks run one after another rather than as else-branches, and each
        // check that does not match clears gs_barcode. gs_barcode is therefore empty after any
        // result, even after the REQUEST_ACT path stored a barcode.
        super.onActivityResult(requestCode, resultcode, data);

        if (requestCode == REQUEST_ACT) {
            if (resultcode == RESULT_OK) {

                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);

            } else {
                gs_barcode = "";
            }
        } else {
            gs_barcode = "";
        }

        if (requestCode == REQUEST_ACT_BAR) {
            if (resultcode == RESULT_OK) {

                String ls_barcode = data.getStringExtra("DATA");
                final TextView t_jno =(TextView) findViewById(R.id.jno);
                t_jno.setFocusable(true);
                // The returned value is placed in jno before action_key runs, and action_key reads
                // the cbar field, not jno.
                t_jno.setText(ls_barcode);

                    action_key();

            } else {
                gs_barcode = "";
            }
        } else {
            gs_barcode = "";
        }

        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == RESULT_OK) {
                // The PROCESS extra must be present on an OK result, since equals is called on it
                // directly.
                if (data.getStringExtra("PROCESS").equals("OK")) {

                        // After a successful post, the follow-up requests run for the loaded
                        // document. Then gs_rbarcode, the raw text of the last scan, is checked
                        // against the server to choose between the saved and the failed message.
                        action_barcode_divi(gs_date, gs_seq);

                        if (get_barcode_chk(gs_rbarcode, gs_date, gs_seq) != 900) {
                            Toast.makeText(this, "자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "저장에실패하였습니다.", Toast.LENGTH_SHORT).show();
                        }
                        final TextView t_jno =(TextView) findViewById(R.id.jno);
                        // The document number is read before get_order clears the arrays and
                        // reloads the order. The server's scan rows for that document are loaded
                        // only when the reload returns 1.
                        String ls_barcode = t_jno.getText().toString();

                       // 바코드 전체 재조회

                    if(get_order() == 1 ) {
                            get_order_doc_barcode(ls_barcode);
                    }
                }
            }
        }
    }

    /**
     * Builds the posting URL with an empty pm_key and the JSON from json_mk, then passes both
     * through static fields of dsancappv12 to dswebActivity, opened for REQUEST_PROCESS. The call
     * returns at once; the outcome arrives later in onActivityResult.
     */
    private void update(){             // 바코드 목록을 Http 서버에 전송

        String l_url = "";      // Http 경로

        gs_database = "yjelec";

        String Url = "anda/Anda_json_send.asp";

		String ls_Parm = "";
        String ls_barcode = "";

        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
                + gs_pass + "&pm_key=" + ls_Parm;

        String lXml = json_mk();

        // 바코드 전송

        dsancappv12.gs_Xml_Cul = l_url;


        dsancappv12.gs_Xml = lXml;

// 전송 결과 확인
        Intent k = new Intent(ysbar02Activity.this, dswebActivity.class);
        startActivityForResult(k, REQUEST_PROCESS);

        // Initial Again

		    ls_barcode = "";

        // gs_barcode is cleared as soon as the post is handed off, before any reply comes back.
        gs_barcode = ls_barcode;

    }

    /**
     * Handles one Enter press on cbar. With no order loaded, the text is taken as a document
     * number. Otherwise it must be a scan of at least 25 characters, which sets the lot, the
     * quantity and the raw barcode before action_key_bar allocates it. Returns false for rejected
     * text or when the loop finds no further order line, and true otherwise.
     */
    private boolean action_key() {

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        final TextView t_jno =(TextView) findViewById(R.id.jno);
        TextView t_15 = (TextView) findViewById(R.id.textView15);

        String ls_barcode = "";

        ls_barcode = t_cbar.getText().toString();
        ls_barcode = ls_barcode.trim();

        // A slash-separated scan of exactly four parts is rewritten into one fixed-width string;
        // any other text passes through unchanged.
        ls_barcode = make_samsung_barcode(ls_barcode);

        // The status label first shows the text as unprocessed. action_key_bar overwrites it on
        // success.
        t_15.setText("미처리:" + ls_barcode);

        if (ls_barcode.equals("") == true) {
            return false;
        }

        // 전표번호 처리 여부 검증 하고

        if (myOrder[0].sl_cont1 == null) {
// 전표번호로 주문 조회
            t_cbar.setText("");
            // An empty myOrder[0] means no order is loaded. The scan is then treated as a document
            // number: it is moved from cbar into jno and loaded by get_order.
            t_jno.setText(ls_barcode);
            get_order();
        } else {   // Barcode Key  Event 처리

                // Scans shorter than 25 characters are dropped; the lot below takes the first 25
                // characters.
                if (ls_barcode.length() < 25) {
                    t_15.setText("미처리:" + ls_barcode);
                    t_cbar.setText("");
                    return false;
                }

                // Only 1000 stops here, meaning find_barcode stored the first half of a slash scan
                // and is waiting for the next one. A found row index and 900 both carry on.
                if (find_barcode(ls_barcode) == 1000) {
                t_cbar.setText("");
                return false;
                } else {

                    gs_barcode_type = "";
                    gs_kec_barcode = "";

                    // A scan with the two-letter prefix keeps its whole text as the lot. Any other
                    // scan needs more than 25 characters and keeps its first 25, so a 25-character
                    // scan without the prefix is rejected.
                    if (ls_barcode.substring(0, 2).equals("YJ") == true) {
                        gs_barcode_lot = ls_barcode;
                    } else {
                        if (ls_barcode.length() <= 25) {
                            t_cbar.setText("");
                            return false;
                        } else {
                            gs_barcode_lot = ls_barcode.substring(0, 25);
                        }
                    }
                }

        // The quantity the server reports for this barcode becomes gi_bar_su, which action_key_bar
        // draws down as it allocates. It is 0 when the server reports failure or returns nothing.
        gi_bar_su = get_barcodetosu(ls_barcode);

        // The raw scan is kept unchanged for the scan rows it produces and for the post-save check
        // in onActivityResult.
        gs_rbarcode = ls_barcode;

// 해당 상품의 수량 정보를 있는 지 확인

        gi_count_barcode = 900;

        // gi_count_barcode was preset to 900 just above. action_key_bar overwrites it only once it
        // gets as far as count_barcode, so an early return leaves 900 and the loop below does not
        // run.
        action_key_bar(ls_barcode);

        if (gi_count_barcode > 1 && gi_count_barcode < 900) {

            for (int ii_2 = 1; ii_2 <= gi_count_barcode; ii_2 ++) {
                if (gi_bar_su >= 1) {
                    if (gi_select == 900) {
                        gi_select = get_count_barcode(gs_pcode, 0);
                    } else {
                        gi_select = get_count_barcode(gs_pcode, gi_select + 1);
                    }
                    if (gi_select == 900) {
                        t_cbar.setText("");
                        return false;
                    }
                    ii_select = gi_select;
                    if (gi_select < 900) {
                        action_key_bar(ls_barcode);
                    }
                }
            }     //bar code loop
        }

            }
        return true;
    }

    /**
     * Asks the server which barcode to ship for the scan, sending the scan, the current lot and
     * gs_sl_cont6. The result is the SL_BARCODE text of the last items element, or null when there
     * are none or the reply cannot be parsed.
     */
    private String get_first_barcode(String aBarcode) {

    String ls_return = null;
    gs_database = "yjelec";
    String ls_sql_type = "0031";       // 바코드 출고처리

    String Url = "anda/anda_xml.asp";

    String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
            + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="+enc(aBarcode)+ "&arg_num_002="+enc(gs_barcode_lot)+"&arg_num_003=" +enc(gs_sl_cont6);

    dsappclass ds = new dsappclass();

    String retr = ds.web(l_url);

    ls_return = get_xml_barcode(retr);

    return ls_return;

}

    /**
     * Allocates one barcode to an order line, or in delete mode deletes the row in ii_delete
     * instead. Otherwise the server's barcode must exist and not yet be processed for the
     * document, its product must be on an open order line, and its stock must be found. The
     * shippable quantity then moves from the barcode stock to the order line, a scan row is added
     * and the list is posted.
     */
    private boolean action_key_bar(String aBarcode) {
        String ls_barcode = aBarcode;
        int rtn = 0;

        // Kept for the stock registration button, which registers against the last barcode passed
        // in here.
        gs_bbarcode = aBarcode;     // 분개된 재고 등록시 사용

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_15 = (TextView) findViewById(R.id.textView15);

        int li_kec = 0;

        // From here on, ls_barcode is the server's barcode, which can differ from the scan
        // aBarcode. It is null when the server returned nothing.
        ls_barcode = get_first_barcode(ls_barcode);

        CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);

        // Delete mode is handled before any lookup result is checked. With a target row, the
        // delete request goes out for that row's document keys and lot, and the order is reloaded;
        // with no target there is only a warning.
        if (ii_del_sel == 1) {      // 삭제 키가 눌러졌나
            t_cbar.setText("");
            if (ii_delete != 900) {
                action_key_delete(aBarcode, gs_barcode_lot);
                t_15.setText("처리:" + ls_barcode);
                ii_delete = 900;
            } else {
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }
        } else {

            if (ls_barcode == null) {
                t_cbar.setText("");
                Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
                return false;
            }

            // get_barcode_chk gives 1 on a server match; anything but 900 counts as already processed.
            rtn = get_barcode_chk(ls_barcode, gs_date, gs_seq);
            if (rtn != 900) {
                Toast.makeText(getApplicationContext(), "이미 처리된 자료입니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }

        // "?" from the server is treated the same as no barcode: there is no stock to ship.
        if (ls_barcode.equals("?") == true) {
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }

            li_kec = 0;
            // li_kec becomes la_type for get_barsum_prod, where 1 turns a stock miss into 900 and
            // 0 turns it into 901. Only 901 earns the single retry below.
            if (ls_barcode.contains("KEC") == true) {
                li_kec = 1;
            }


        // 해당 상품의 수량 정보를 있는 지 확인
        int li_sum_rtn = 0;

        String ls_pcode = "";

            // A selected row fixes the product code; with no selection, the server derives the
            // product code from the barcode.
            if (ii_select < 900) {
                ls_pcode = myOrder[ii_select].sl_cont1;
            } else {
                ls_pcode = get_barcodetoprod(ls_barcode);
            }

            // 품목코드를 알 수 없는 바코드
            if (ls_pcode == null || ls_pcode.equals(ls_barcode) == true || ls_pcode.equals("?") == true) {
                Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return false;
            }


// 등록된 출고대상이야

            int li_myorder = 0;
            // Outside delete mode, the product must match an open line. With a selection only that
            // row is tested; otherwise the first line with remaining quantity is used. Only the
            // 900 result matters here, as li_myorder is looked up again below.
            if (chk_del.isChecked() == false) {    // 삭제에 선택되지 않았
                if (ii_select < 900) {
                    li_myorder = get_myorder_no(ls_pcode, ii_select);
                } else {
                    li_myorder = get_myorder(ls_pcode);
                }
                if (li_myorder == 900) {
                    Toast.makeText(getApplicationContext(), "출고 대상 품목이 아니거나 처리가 완료된 품목입니다.", Toast.LENGTH_SHORT).show();
                    t_cbar.setText("");
                    return true;
                }
            }

            if (ii_del_sel == 1) {      // 삭제 키가 눌러졌나
                t_cbar.setText("");
                if (ii_delete != 900) {
                    action_key_delete(ls_barcode, gs_barcode_lot);
                    t_15.setText("처리:" + ls_barcode);
                    ii_delete = 900;
                } else {
                    Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                    t_15.setText("미처리:" + ls_barcode);
                    return false;
                }
            } else {

// 등록된 BarCode 정보인가

            li_sum_rtn = get_barsum_prod(ls_barcode, li_kec, ls_pcode);

            // get_barsum_prod first looks in data_barsum, then asks the server and appends the
            // reply. A 901 miss gets one more attempt; 900, or a second 901, both end as no stock.
            if (li_sum_rtn == 901) {
                li_sum_rtn = get_barsum_prod(ls_barcode, li_kec, ls_pcode);
            }

            if (li_sum_rtn == 900) {
                t_cbar.setText("");
                Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (li_sum_rtn == 901) {
                    t_cbar.setText("");
                    Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }

            // When more than one order line has this product and nothing is selected, the first
            // such line becomes ii_select and gi_select, and the loop in action_key continues from
            // it. With a selection, that row is kept in gi_select.
            gi_count_barcode = count_barcode(ls_pcode);

            if (gi_count_barcode > 1) {

                gs_pcode = ls_pcode;

                if (ii_select == 900) {
                    ii_select = get_count_barcode(ls_pcode, 0);

                    gi_select = ii_select;

                    if (ii_select == 900) {
                        return false;
                    }
                } else {
                    gi_select = ii_select;
                }
            }

            // The selection is cleared so that get_myorder below picks the first line of this
            // product whose remaining quantity is not "0".
            ii_select = 900;

            li_myorder = get_myorder(ls_pcode);
            if (li_myorder == 900) {
                t_cbar.setText("");
                return true;
            }

            // All quantities are stored as integer text and parsed here; non-numeric text throws
            // NumberFormatException.
            int li_out = Integer.parseInt(myOrder[li_myorder].cd_outsu);
            int li_zan = Integer.parseInt(myOrder[li_myorder].cd_zan);

            int li_order = Integer.parseInt(myOrder[li_myorder].cd_amnt2);

            int li_barcode_su = Integer.parseInt(data_barsum[li_sum_rtn].cd_zan);

            // The quantity shipped now is what the line still needs, capped by the barcode's
            // stock. Example: ordered 100, already out 40 and stock 25 give min(60, 25) = 25. That
            // leaves stock 0, out 65 and remaining 35, and gi_bar_su drops by 25. A negative value
            // only arises when out already exceeds ordered.
            int li_cur_out = li_order - li_out;

            if (li_cur_out > li_barcode_su) {
                li_cur_out = li_barcode_su;
            }
            // 현재 출고 수량 결정과 잔량 계산


            if (li_cur_out < 0) {
                Toast.makeText(getApplicationContext(), "BARCODE의 재고가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }

            int li_sumzan = li_barcode_su - li_cur_out;

            data_barsum[li_sum_rtn].cd_zan = String.valueOf(li_sumzan);

//  현재 처리량 결정과 잔량 계산(myOrder의 출고수량 update)

            int li_tot_out = li_cur_out + li_out;

//  현재 출고잔 = zan

            li_zan = li_order - li_tot_out;
            myOrder[li_myorder].cd_outsu = String.valueOf(li_tot_out);
            // gi_bar_su is reduced by li_cur_out, the quantity shipped now. action_key's loop only
            // keeps allocating while it is 1 or more.
            gi_bar_su = gi_bar_su - li_cur_out;

            myOrder[li_myorder].cd_zan = String.valueOf(li_zan);

// 정보 저장 BarCode Sum과 Print_Barcode 정보

            int li_barcode_no = get_barcode_no();
            if (li_barcode_no == 900) {
                t_cbar.setText("");
                return true;
            }

            // The scan row copies the order line's document keys and product. It also stores the
            // shipped quantity as cd_amnt2, the barcode's unit price, and the stock left after
            // this shipment as sl_zan.
            data_barcode[li_barcode_no].cd_barcode = ls_barcode;
            data_barcode[li_barcode_no].cd_barcode_lot = gs_barcode_lot;
            data_barcode[li_barcode_no].sl_date = myOrder[li_myorder].sl_date;
            data_barcode[li_barcode_no].sl_seq = myOrder[li_myorder].sl_seq;
            data_barcode[li_barcode_no].sl_slno = myOrder[li_myorder].sl_slno;
            data_barcode[li_barcode_no].sl_cont1 = myOrder[li_myorder].sl_cont1;
            data_barcode[li_barcode_no].cd_amnt1 = "0";
            data_barcode[li_barcode_no].cd_amnt2 = String.valueOf(li_cur_out);
            data_barcode[li_barcode_no].cd_unitprice = data_barsum[li_sum_rtn].cd_unitprice;
            data_barcode[li_barcode_no].cd_dramnt = "0";
            data_barcode[li_barcode_no].cd_cramnt = myOrder[li_myorder].sl_cramnt;
            data_barcode[li_barcode_no].sl_cont6 = myOrder[li_myorder].sl_cont6;
            data_barcode[li_barcode_no].cd_rbarcode = gs_rbarcode;
            data_barcode[li_barcode_no].sl_user = gw_user;
            data_barcode[li_barcode_no].sl_zan = data_barsum[li_sum_rtn].cd_zan;



            data_barcode[li_barcode_no].sl_tm = gs_tm;
            data_barcode[li_barcode_no].sl_type = "SALE";
            data_barcode[li_barcode_no].sl_stat = "I";

            if (li_zan == 0) {
                ii_select = 900;
            }
            // The list is redrawn from myOrder, then update posts the whole scan list, including
            // rows from earlier scans.
            viewlist();
            t_cbar.setText("");
            t_15.setText("처리:" + ls_barcode);

            update();

            }
        }

        return true;
      }

        // Barcode 정보 삭제 처리 : Server 삭제 후 재조회

    public int action_key_delete(String aBarcode, String aBarcode_lot) {

    // Sends the delete request for the order line at ii_delete, by its date, seq and line number
    // plus the lot, without reading the reply. It then reloads the order and, when that succeeds,
    // its scan rows. ii_delete must be a real row; both callers check it against 900. Returns 1 in
    // every case.
    final TextView t_jno =(TextView) findViewById(R.id.jno);

    String ls_date = myOrder[ii_delete].sl_date;
    String ls_seq = myOrder[ii_delete].sl_seq;
    String ls_slno = myOrder[ii_delete].sl_slno;

    String Url = "anda/anda_xml.asp";
    String l_url = "";                     // Http 경로
    String ls_sql_type = "0033";

    l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
            + gs_pass + "&at_type=" + ls_sql_type
            + "&arg_num_001=" + enc(ls_date) + "&arg_num_002=" + enc(ls_seq)
            + "&arg_num_003=" + enc(ls_slno) + "&arg_num_004="+enc(aBarcode_lot);

    dsappclass ds = new dsappclass();

    ds.web(l_url);

// 재고의 등록도 재조회로

    String  ls_barcode = t_jno.getText().toString();

    if(get_order() == 1 ) {
        get_order_doc_barcode(ls_barcode);
    }

    return 1;
}

    /**
     * Finds the order line that a scan row belongs to by matching date, seq and line number.
     * Returns 900 when the walk reaches an empty line or nothing matches.
     */
    public int find_myorder(int barcode_no) {

        String ls_date = data_barcode[barcode_no].sl_date;
        String ls_seq = data_barcode[barcode_no].sl_seq;
        String ls_slno  = data_barcode[barcode_no].sl_slno;
        int i;

        for (i = 0; i < 800; i++) {
            if (myOrder[i].sl_date == null) {
                return 900;
            } else {
                if (myOrder[i].sl_date.equals(ls_date)
                        && myOrder[i].sl_seq.equals(ls_seq)
                        && myOrder[i].sl_slno.equals(ls_slno)) {
                    return i;
                }
            }
        }
        return 900;
    }

    /**
     * Server lookup of the product code for a barcode, read from the SL_BARCODE field of the
     * reply. Returns null when the reply has no items.
     */
    private String get_barcodetoprod(String arg_barcode) {
        String ls_barcode = null;
        gs_database = "yjelec";
        String ls_sql_type = "0014";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = enc(arg_barcode);

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + ls_Parm;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        ls_barcode = get_xml_barcode(retr);

        return ls_barcode;
    }

    /**
     * The same lookup with a product code as a second argument; the reply is read the same way.
     */
    private String get_barprodtoprod(String arg_barcode, String arg_pcode) {
        String ls_barcode = null;

        gs_database = "yjelec";
        String ls_sql_type = "0044";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = enc(arg_barcode);

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + ls_Parm + "&arg_num_002=" + enc(arg_pcode);

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        ls_barcode = get_xml_barcode(retr);

        return ls_barcode;
    }

// 저장 후 서버 처리(0029, 0028) 호출

    private void action_barcode_divi(String aSl_date, String aSl_seq) {

        // Two requests for the saved document, sent one after the other with their replies unread.
        // The first also passes a fixed ten-digit argument; the second passes only the date and
        // seq.
        String ls_sql_type = "0029";

        String ls_seq1 = "0000000001";

        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + enc(aSl_date) + "&arg_num_002=" + enc(aSl_seq)
                + "&arg_num_003=" + ls_seq1;

        dsappclass ds = new dsappclass();

        ds.web(l_url);

        ls_sql_type = "0028";
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
                + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + enc(aSl_date) + "&arg_num_002=" + enc(aSl_seq);

        ds = new dsappclass();

        ds.web(l_url);

    }

// 전표번호로 출고 바코드 조회
// Param_001,일자|Param_002,순번

    private void get_order_doc_barcode(String aBarcode) {
        String ls_date = "";
        String ls_seq = "";

        // aBarcode must be the 18-character document number: characters 0-7 become the date and
        // 8-17 the seq, and shorter text throws. Both callers reach this only after get_order
        // accepted that length.
        ls_date = aBarcode.substring(0, 8);
        ls_seq = aBarcode.substring(8, 18);

        String ls_sql_type = "0020";       // Sql Serial No

        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
                + gs_pass + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + enc(ls_date) + "&arg_num_002=" + enc(ls_seq);


        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        // The reply fills data_barcode and data_barsum from slot 0.
        get_xml_order_barcode(retr);
    }

// Barcode 정보 검색

    public int find_barcode(String aBarcode) {
        // There are three cases. A scan with the two-letter prefix clears the slash state and is
        // searched among the scan rows. A scan containing a slash is padded with 20 spaces, cut to
        // 24 characters and given a K; a 10-character scan becomes its text, 14 spaces and K, 25
        // characters in all. That case returns 1000 so action_key waits. The next slash-free scan
        // after that returns 900 and marks the pair complete; otherwise the scan is searched as
        // usual.
        int rtn = 0;

        if (aBarcode.substring(0,2).equals("YJ")) {
            gs_barcode_type = "";
            gs_kec_barcode = "";
            rtn = find_barcode_yj(aBarcode);
        } else {
            if (aBarcode.contains("/")) {
                gs_barcode_type = "KEC";

                gs_kec_barcode = aBarcode + "                    ";

                gs_kec_barcode = gs_kec_barcode.substring(0, 24)+"K";
                rtn = 1000;
            } else {
                if (gs_barcode_type.equals("KEC")) {
                    gs_barcode_type = "KECEND";
                    rtn = 900;
                } else {
                    gs_barcode_type = "";
                    gs_kec_barcode = "";
                    rtn = find_barcode_yj(aBarcode);
                }
            }
        }
        return rtn;
    }

    /**
     * Index of the first scan row whose barcode equals aBarcode, or 900 once an empty row or the
     * end of the 800 searched rows is reached.
     */
    public int find_barcode_yj(String aBarcode) {
        int i = 0;

        for (i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode == null) {
                return 900;
            } else {
                if (data_barcode[i].cd_barcode.equals(aBarcode)) {
                    return i;
                }
            }
        }
        return 900;
    }

    /**
     * Parses the reply and returns the SL_BARCODE text of the last items element. Returns null
     * when there are no items or parsing fails; the error is only printed.
     */
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode =null;
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    // Result
                    NodeList SL_BARCODE = t_element
                            .getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0);
                    String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode = t_value_SLBARCODE;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return ls_barcode;
    }

// 주문 정보

    private int get_order() {
        // Reloads the order for the 18-character document number in jno. It resets all three
        // arrays, then parses the reply and redraws the list. Returns 1 on success, and 0 for a
        // wrong length, a "fail" reply or one that cannot be parsed.
        String Url = "anda/anda_xml.asp";
        String ls_Parm = "";

        // The arrays are cleared before the length check, so even a rejected number empties the
        // loaded order.
        init_barsum();

        gs_database = "yjelec";
        String ls_sql_type = "";
        // With the remainder box unticked the query is 0003, and ticked it is 0052; both take the
        // full document number.
        if (ii_zan_order == 0) {
            ls_sql_type = "0003";
        } else {
            ls_sql_type = "0052";
        }
        TextView view = (TextView)findViewById(R.id.jno);

        ls_Parm = view.getText().toString();

        if (ls_Parm.length() != 18){
            Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        } else {
            gs_date = ls_Parm.substring(0, 8);

            gs_seq = ls_Parm.substring(8, 18);
        }

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + enc(ls_Parm);

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        if (get_xml_order(retr) == 1) {
            viewlist();
        } else {
            return 0;
        }

    return 1;
}

// 상품의 들어 온 거 카운트

    private int get_count_barcode(String aPcode, int aRow) {
        // Returns the first order line at or after aRow with product aPcode, or 900 when a line
        // with no product code is reached first.
        int ii = 0;
        int ii_no = 900;
        for (ii = aRow; myOrder[ii].sl_cont1 != null; ii++) {
            if (myOrder[ii].sl_cont1.equals(aPcode)) {
                ii_no = ii;
                return ii_no;
            }
        }
        return ii_no;
    }

    private int count_barcode(String aPcode) {
        // Counts the order lines carrying aPcode, walking until the first line with no product
        // code.
        int ii = 0;
        for (int i = 0; myOrder[i].sl_cont1 != null; i++) {
            if (myOrder[i].sl_cont1.equals(aPcode)) {
                ii++;
            }
        }
        return ii;
    }

    /**
     * Loads scan rows for a document through a different query, and only while an order is loaded.
     * The reply is parsed by get_xml_order_barcode.
     */
    private void get_order_barcode(String ls_Parm) {
        // 최초 조회 모드와 동일
        if (myOrder[0].sl_cont1 != null) {
            String ls_sql_type = "0007";       // Sql Serial No
            String Url = "anda/anda_xml.asp";
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
                    + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + enc(ls_Parm);

            dsappclass ds = new dsappclass();

            String retr = ds.web(l_url);

            get_xml_order_barcode(retr);
        }
    }

    /**
     * Builds the post body: an object with QueryCD, Sabun set to the user, a Column list, and
     * Argment, an array holding one object per scan row.
     */
    private String json_mk() {      // barcode list
        JSONObject json = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject;

        int li_loop = 800;
        // json key 문자열 정의 ** 키값의 대소문자 주의

        for (int ii = 0; ii < li_loop; ii++) {
            jsonObject = new JSONObject();

            try {
                // The loop stops at the first row with no barcode, so rows after a gap are never
                // sent.
                if (data_barcode[ii].cd_barcode == null) {
                    break;
                }
                jsonObject.put("cd_barcode", data_barcode[ii].cd_barcode);
                jsonObject.put("cd_barcode_lot", data_barcode[ii].cd_barcode_lot);
                jsonObject.put("sl_date", data_barcode[ii].sl_date);
                jsonObject.put("sl_seq", data_barcode[ii].sl_seq);
                jsonObject.put("sl_slno", data_barcode[ii].sl_slno);
                jsonObject.put("sl_cont1", data_barcode[ii].sl_cont1);
                jsonObject.put("cd_amnt1", data_barcode[ii].cd_amnt1);
                jsonObject.put("cd_amnt2", data_barcode[ii].cd_amnt2);
                jsonObject.put("cd_unitprice", data_barcode[ii].cd_unitprice);
                jsonObject.put("cd_dramnt", data_barcode[ii].cd_dramnt);
                jsonObject.put("cd_cramnt", data_barcode[ii].cd_cramnt);
                jsonObject.put("sl_cont6", data_barcode[ii].sl_cont6);
                jsonObject.put("cd_rbarcode", data_barcode[ii].cd_rbarcode);
                jsonObject.put("sl_user", data_barcode[ii].sl_user);
                jsonObject.put("sl_zan", data_barcode[ii].sl_zan);
                jsonObject.put("sl_tm", data_barcode[ii].sl_tm);
                jsonObject.put("sl_type", data_barcode[ii].sl_type);

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", "0012");  // Insert Sql Serial ..

            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,cd_barcode_lot,sl_date,sl_seq,sl_slno,"
                    + "sl_cont1,cd_amnt1,cd_amnt2,cd_unitprice,cd_dramnt,"
                    + "cd_cramnt,sl_cont6,cd_rbarcode,sl_user,sl_tm,"
                    + "sl_type " );

            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();       // Json
    }

    // 원주문 View UI 표시
    private void update_list(int row,int amnt) {

        // 새로운 아답터 생성
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.ysbarcode_row, new String[] { "code", "nm",
                "order","read","zan" }, new int[] { R.id.t_fcode,
                R.id.t_tosu,  R.id.textView_order,
                R.id.textView_read, R.id.textView_zan });

        ListView listView = (ListView) findViewById(R.id.barcode);

        listView.setAdapter(sa);

        // Only a row inside the adapter's range is refreshed, by replacing its map with current
        // myOrder values and notifying the adapter. Any other row leaves just the new adapter in
        // place.
        int count = sa.getCount();

        if (row > -1 && row < count) {
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", myOrder[row].prod_nm);

            map.put("order",myOrder[row].cd_amnt2);
            map.put("read", myOrder[row].cd_outsu);
            map.put("zan", myOrder[row].cd_zan);

            data.set(row, map);

            sa.notifyDataSetChanged();
        }

    }

    private void viewlist() {
        int i = 0;

        // data is rebuilt from myOrder, from slot 0 up to the first line with no product code.
        data.clear();

        for (i = 0; myOrder[i].sl_cont1 != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);

            map.put("order", myOrder[i].cd_amnt2);
            map.put("read", myOrder[i].cd_outsu);
            map.put("zan", myOrder[i].cd_zan);

            data.add(map);
        }

        // Once an order is shown, jno stops taking focus. The undo button and REQUEST_ACT_BAR
        // results make it focusable again.
        if (i > 0) {
            final TextView t_jno =(TextView) findViewById(R.id.jno);
            t_jno.setFocusable(false);
        }
        // 새로운 아답터 생성
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.ysbarcode_row, new String[] { "code", "nm",
                "order","read","zan" }, new int[] { R.id.t_fcode,
                R.id.t_tosu,  R.id.textView_order,
                R.id.textView_read, R.id.textView_zan });

        ListView listView = (ListView) findViewById(R.id.barcode);

        listView.setAdapter(sa);
    }

    /**
     * Only rows 0..799 are recreated, so row 800 keeps the empty object from init_barsum. That row
     * ends the loops that scan until a null product code. A reply with more than 800 items would
     * run past the array. Returns 0 for a "fail" result or a reply that cannot be parsed, else 1.
     */
    private int get_xml_order(String xmlStr) {

        // 구조체 초기화 등록된 데이터를 생성

        for (int im = 0; im < 800; im++) {
            // The old order is discarded before the reply is checked, so a "fail" reply still
            // leaves empty lines behind.
            myOrder[im] = new c_order();
        }

        int order_i = 0;
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");

                // Result
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }


                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_DATE = t_element.getElementsByTagName("SL_DATE");

                    Element SLDATE = (Element) SL_DATE.item(0);

                    // Element : Text Node
                    String t_value_SLDATE = MenuActivity.getCharacterDataFromEmlement(SLDATE);

                    myOrder[order_i].sl_date = t_value_SLDATE;       //SL_DATE

                    NodeList SL_SEQ = t_element.getElementsByTagName("SL_SEQ");
                    Element SLSEQ = (Element) SL_SEQ.item(0);
                    String t_value_SLSEQ = MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq = t_value_SLSEQ;       //SL_SEQ

                    NodeList SL_SLNO = t_element.getElementsByTagName("SL_SLNO");
                    Element SLSLNO = (Element) SL_SLNO.item(0);
                    String t_value_SLSLNO = MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno = t_value_SLSLNO;   //SL_SLNO

                    NodeList SL_CONT2 = t_element.getElementsByTagName("SL_CONT2");
                    Element cont2Element = (Element) SL_CONT2.item(0);
                    String t_value_SLCONT2 = MenuActivity.getCharacterDataFromEmlement(cont2Element);
                    myOrder[order_i].sl_cont2 = t_value_SLCONT2;

                    NodeList CP_SANG = t_element.getElementsByTagName("CP_SANG");
                    Element CPSANG = (Element) CP_SANG.item(0);
                    String t_value_CPSANG = MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang = t_value_CPSANG;  // CP_SANG


                    NodeList SL_CONT1 = t_element.getElementsByTagName("SL_CONT1");
                    Element SLCONT1 = (Element) SL_CONT1.item(0);
                    String t_value_SLCONT1 = MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1 = t_value_SLCONT1;       //SL_CONT1

                    NodeList PROD_NM = t_element.getElementsByTagName("PROD_NM");
                    Element PRODNM = (Element) PROD_NM.item(0);
                    String t_value_PRODNM = MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm =  t_value_PRODNM;       //PROD_NM

                    NodeList CD_AMNT2 = t_element.getElementsByTagName("CD_AMNT2");
                    Element CDAMNT2 = (Element) CD_AMNT2.item(0);
                    String t_value_CDAMNT2 = MenuActivity.getCharacterDataFromEmlement(CDAMNT2);
                    myOrder[order_i].cd_amnt2 =  t_value_CDAMNT2;       //CD_AMNT2

                    NodeList cd_outsu = t_element.getElementsByTagName("cd_outsu");
                    Element cdoutsu
                            = (Element) cd_outsu.item(0);
                    String t_value_cd_outsu = MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                    myOrder[order_i].cd_outsu =  t_value_cd_outsu;       //cd_outsu

                    NodeList sl_cramnt = t_element.getElementsByTagName("SL_CRAMNT");
                    Element slcramnt
                            = (Element) sl_cramnt.item(0);
                    String t_value_sl_cramnt = MenuActivity.getCharacterDataFromEmlement(slcramnt);
                    myOrder[order_i].sl_cramnt =  t_value_sl_cramnt;       //SL_CRAMNT

                    NodeList sl_cont6 = t_element.getElementsByTagName("SL_CONT6");
                    Element slcont6
                            = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6 =  t_value_sl_cont6;       //SL_CONT6

                    // With several items, gs_sl_cont6 ends up holding the last item's value.
                    gs_sl_cont6 = t_value_sl_cont6;

                    // The remaining quantity is ordered minus shipped; 50 and 20 give "30".
                    // Non-numeric values throw NumberFormatException, which the catches here do
                    // not cover.
                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt2) -
                    Integer.parseInt(myOrder[order_i].cd_outsu);

                    myOrder[order_i].cd_zan = String.valueOf(zan_su);

                    order_i++;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
                return 0;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }

    /**
     * Fills scan rows and stock rows in step from slot 0, one pair per items element, without
     * clearing the arrays first. In onActivityResult and action_key_delete it runs right after
     * get_order has reset them. The stock rows get quantity "0" and price "0", so a later scan of
     * one of these barcodes finds stock 0 and ships 0. sl_type, cd_rbarcode and sl_zan stay null
     * on these scan rows.
     */
    private void get_xml_order_barcode(String xmlStr) {

        InputSource t_is = new InputSource();

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");

                    Element cdbarcode = (Element) cd_barcode.item(0);

                    // Element : Text Node
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                    data_barcode[order_i].cd_barcode = t_value_cd_barcode;       //cd_barcode

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    data_barcode[order_i].cd_barcode_lot = t_value_cd_barcode_lot;   //cd_barcode_lot

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0);
                    String t_value_sl_date = MenuActivity.getCharacterDataFromEmlement(sldate);
                    data_barcode[order_i].sl_date = t_value_sl_date;       //sl_date

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0);
                    String t_value_sl_seq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    data_barcode[order_i].sl_seq = t_value_sl_seq;       //sl_seq

                    NodeList sl_slno = t_element.getElementsByTagName("sl_slno");
                    Element slslno = (Element) sl_slno.item(0);
                    String t_value_sl_slno = MenuActivity.getCharacterDataFromEmlement(slslno);
                    data_barcode[order_i].sl_slno = t_value_sl_slno;   //sl_slno

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barcode[order_i].sl_cont1 = t_value_sl_cont1;       //sl_cont1

                    NodeList cd_amnt1 = t_element.getElementsByTagName("cd_amnt1");
                    Element cdamnt1 = (Element) cd_amnt1.item(0);
                    String t_value_cd_amnt1 = MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                    data_barcode[order_i].cd_amnt1 = t_value_cd_amnt1;       //cd_amnt1

                    NodeList cd_amnt2 = t_element.getElementsByTagName("cd_amnt2");
                    Element cdamnt2 = (Element) cd_amnt2.item(0);
                    String t_value_cd_amnt2 = MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                    data_barcode[order_i].cd_amnt2 = t_value_cd_amnt2;       //cd_amnt2

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barcode[order_i].cd_unitprice = t_value_cd_unitprice;       //cd_unitprice

                    NodeList cd_dramnt = t_element.getElementsByTagName("cd_dramnt");
                    Element cddramnt = (Element) cd_dramnt.item(0);
                    String t_value_cd_dramnt = MenuActivity.getCharacterDataFromEmlement(cddramnt);
                    data_barcode[order_i].cd_dramnt = t_value_cd_dramnt;       //cd_dramnt

                    NodeList cd_cramnt = t_element.getElementsByTagName("cd_cramnt");
                    Element cdcramnt = (Element) cd_cramnt.item(0);
                    String t_value_cd_cramnt = MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                    data_barcode[order_i].cd_cramnt = t_value_cd_cramnt;       //cd_cramnt

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barcode[order_i].sl_cont6 = t_value_sl_cont6;       //sl_cont6

                    NodeList sl_user = t_element.getElementsByTagName("sl_user");
                    Element sluser = (Element) sl_user.item(0);
                    String t_value_sl_user = MenuActivity.getCharacterDataFromEmlement(sluser);
                    data_barcode[order_i].sl_user = t_value_sl_user;       //sl_user

                    NodeList sl_tm = t_element.getElementsByTagName("sl_tm");
                    Element sltm = (Element) sl_tm.item(0);
                    String t_value_sl_tm1 = MenuActivity.getCharacterDataFromEmlement(sltm);
                    data_barcode[order_i].sl_tm = t_value_sl_tm1;

                    data_barcode[order_i].sl_stat = "I";

                    data_barsum[order_i].cd_barcode = data_barcode[order_i].cd_barcode;
                    data_barsum[order_i].sl_cont6 = data_barcode[order_i].sl_cont6;
                    data_barsum[order_i].cd_zan = "0";
                    data_barsum[order_i].cd_unitprice = "0";

                    order_i++;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
    }

    /**
     * Refuses only when all 800 stock rows are in use. Otherwise it writes the reply from the
     * first empty row. Returns 0 on "fail" or when full, and 1 otherwise.
     */
    private int get_xml_barsum(String xmlStr) {
        int order_i = get_barsum_no();
        if (order_i == 900) {
            return 0;
        }

        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");

                // Result
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    // Element : Text Node
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;       //cd_barcode

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6 = t_value_sl_cont6;   //SL_CONT6


                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1 = t_value_sl_cont1;   //SL_CONT1

                    // 재고 수량은 바코드 수량(gi_bar_su)을 사용
                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    // Each new stock row takes gi_bar_su rather than the reply's cd_zan. A barcode
                    // the server lists with 40 while its scan quantity is 12 is stocked at 12, and
                    // with several items every new row gets the same quantity.
                    data_barsum[order_i].cd_zan = String.valueOf(gi_bar_su);

                    Element cdunitprice = (Element) t_element.getElementsByTagName("cd_unitprice").item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice = t_value_cd_unitprice;       //cd_unitprice

                    order_i++;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }

    /**
     * Replaces every slot of all three arrays, 0 to 800, with fresh empty objects, which the
     * searches treat as the end of the data.
     */
    public  void init_barsum() {
        int im;
        for (im = 0; im < 801; im++) {
            myOrder[im] = new c_order();
        }

        for (im = 0; im < 801; im++) {
            data_barsum[im] = new c_barsum();
        }

        for (im = 0; im < 801; im++) {
            data_barcode[im] = new o_barcode();
        }
    }

    /**
     * Finds the stock row for a barcode. A local hit in data_barsum is returned at once; otherwise
     * the server reply is appended and the search runs again. A miss after that is 900 when
     * la_type is 1, and 901 otherwise.
     */
    public int get_barsum(String aBarcode, int la_type) {

        int row = chk_barsum(aBarcode);
        if (row != 900) {
        } else {
            String ls_sql_type = "0047";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;

            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                    + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
                    + "&arg_num_001=" + enc(ls_Parm) + "&arg_num_002=" + enc(gs_sl_cont6);

            dsappclass ds = new dsappclass();

            String retr = ds.web(l_url);

            get_xml_barsum(retr);

            row = chk_barsum(aBarcode);
            if (row == 900) {
                if (la_type == 1) {
                    row = 900;
                } else {
                    row = 901;
                }
            }
        }
        return row;
    }

    /**
     * Same as get_barsum, but it also sends the product code as a third argument; this is the one
     * action_key_bar uses.
     */
    public int get_barsum_prod(String aBarcode, int la_type, String aPcode) {

        int row = chk_barsum(aBarcode);
        if (row != 900) {
        } else {
            String ls_sql_type = "0047";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;

            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                    + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type
                    + "&arg_num_001=" + enc(ls_Parm) + "&arg_num_002=" + enc(gs_sl_cont6)
                    + "&arg_num_003=" + enc(aPcode);

            dsappclass ds = new dsappclass();

            String retr = ds.web(l_url);

            get_xml_barsum(retr);

            row = chk_barsum(aBarcode);
            if (row == 900) {
                if (la_type == 1) {
                    row = 900;
                } else {
                    row = 901;
                }
            }
        }
        return row;
    }

    /**
     * First stock slot among 0-799 with no barcode, or 900 when all are in use.
     */
    public int get_barsum_no() {     // row 찾기
        int i;

        for (i = 0; i < 800; i++) {
            if (data_barsum[i].cd_barcode == null) {
                return i;
            }
        }
        return 900;
    }

    /**
     * First scan-row slot among 0-799 with no barcode, or 900 when all are in use.
     */
    public int get_barcode_no() {     // row 찾기
        int i;

        for (i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode == null) {
                return i;
            }
        }
        return 900;
    }

    /**
     * Index of the stock row for aBarcode. The search stops at the first empty row, so stock rows
     * must stay contiguous from slot 0.
     */
    public int chk_barsum(String aBarcode) {
        int i;

        String ls_barcode = "";
        // data_barsum 전부를 비교해서 찾기

        for (i = 0; i < 800; i++) {
            ls_barcode  = data_barsum[i].cd_barcode ;
            if (ls_barcode == null) {
                return 900;
            } else {
                if (aBarcode.equals(ls_barcode)) {
                    return i;
                }
            }
        }
        return 900;
    }

    /**
     * First line with product pcode whose remaining quantity is not "0". The walk ends at the
     * first line with no remaining value or no product code. Lines shipped in full are skipped, so
     * repeated scans move on to the next open line of the same product.
     */
    public int get_myorder(String pcode) {
        int i;

        String ls_pcode = "";
        String ls_cd_zan = "";

        // 잔량이 남은 myOrder 중에서 품목 찾기

        for (i = 0; i < 800; i++) {
            ls_pcode  = myOrder[i].sl_cont1;
            ls_cd_zan = myOrder[i].cd_zan;
            if (ls_cd_zan == null) {
                return 900;
            } else {
                if (ls_cd_zan.equals("0") != true) {
                    if (ls_pcode == null) {
                        return 900;
                    } else {
                        if (pcode.equals(ls_pcode)) {
                            return i;
                        }
                    }
                }
            }
        }
        return 900;
    }

    /**
     * Checks only row aRow. Returns 900 when that row has no remaining value, no product or
     * another product, and 0 on a match; callers only compare the result with 900.
     */
    public int get_myorder_no(String pcode, int aRow) {    // 선택된 행(aRow)의 품목 일치 여부

        int i = 0;

        String ls_pcode = "";

        ls_pcode  = myOrder[aRow].sl_cont1;

        if (myOrder[aRow].cd_zan == null) {
            return 900;
        } else {
            if (ls_pcode == null) {
                return 900;
            } else {
                if (pcode.equals(ls_pcode)) {
                    return i;
                }
            }
        }
        return 900;
    }

    /**
     * Server quantity for a barcode, read from the SL_SU value of the reply by get_xml_barcode_su.
     */
    private int get_barcodetosu(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0015";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = enc(arg_barcode);

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + ls_Parm;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        return get_xml_barcode_su(retr);
    }

    /**
     * The same quantity lookup, narrowed to the loaded document by gs_date and gs_seq.
     */
    private int get_barcodetosu_in(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0055";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = enc(arg_barcode);

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
                + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
                + enc(gs_date) + "&arg_num_002=" + enc(gs_seq) + "&arg_num_003="  + ls_Parm;

        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        return get_xml_barcode_su(retr);
    }

// Barcode별 수량 반환

    private int get_xml_barcode_su(String xmlStr) {
        // Returns 0 for a "fail" result or when no item is read, otherwise the last SL_SU value.
        String ls_barcode_su = null;
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");

                // Result
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")){
                    return 0;
                }

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");

                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);

                    // Element : Text Node
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su = t_value_SLBARCODE_SU;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        if (ls_barcode_su == null) {
            return 0;
        }
        // Non-numeric SL_SU text throws NumberFormatException from here.
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su;
    }

    // BarCode Select

    public int get_barcode_chk(String la_barcode, String la_date, String la_seq) {
    // Asks the server for the barcode's record under the document date and seq. Returns 1 when the
    // first returned item carries the same barcode, and 900 otherwise.
    int il_rtn = 0;

    String Url = "anda/anda_xml.asp";
    String l_url = "";                     // Http 경로
    String ls_sql_type = "Y007";

    l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3="
            + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001="
            + enc(la_barcode) + "&arg_num_002=" + enc(la_date) + "&arg_num_003=" + enc(la_seq);

    dsappclass ds = new dsappclass();

    String retr = ds.web(l_url);

    il_rtn = get_xml_barsum(retr, la_barcode);

    return il_rtn;
}

    /**
     * Compares only the first item's cd_barcode with aBarcode. Returns 1 on a match, 900 on "fail",
     * a mismatch or a reply that cannot be parsed.
     */
    private int get_xml_barsum(String xmlStr, String aBarcode) {
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);

                // fetch <items> ... </items> (s) elements
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_element = (Element) t_nodes.item(0);

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")){
                    return 900;
                }

                NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                Element cdbarcode = (Element) cd_barcode.item(0);
                // Element : Text Node
                t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);

                if (aBarcode.equals(t_value_cd_barcode)) {
                    return 1;
                } else {
                    return 900;
                }
            } catch (SAXException saxe) {
                saxe.printStackTrace();
                return 900;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return 900;
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 900;
    }

    /**
     * Percent-encodes a URL argument as UTF-8, so "a b&c" becomes "a+b%26c". String.valueOf turns
     * null into the text "null" rather than failing. Java requires UTF-8 support, so the catch is
     * only there to satisfy the checked exception.
     */
    private static String enc(String value) {
        String ls_value = String.valueOf(value);
        try {
            return URLEncoder.encode(ls_value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return ls_value;
        }
    }

    /**
     * A scan of exactly four slash-separated parts becomes the fixed seven-letter prefix, then
     * part 1 right-aligned to 10 characters with spaces, part 2 right-aligned to 20, part 3
     * zero-padded to 8 digits, and part 4 unchanged. Longer parts keep only their last characters.
     * "AB/CD/12/X" gives the prefix, 8 spaces and AB, 18 spaces and CD, 00000012, then X. Any
     * other part count returns the text unchanged; split drops trailing empty parts, so
     * "AB/CD/12/" counts as three.
     */
    private String make_samsung_barcode(String arg_barcode) {
        String ls_smcode = null;

        String[] ls_sp = arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so the padded values written through ls_num replace
        // the parts that the result concatenates.
        String[] ls_num = ls_sp;

        if(ls_sp.length == 4) {
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length()-10);
            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20);
            ls_num[2] = "0000000" + ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8);
            ls_num[3] = ls_sp[3];

            ls_smcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];
        } else {
            ls_smcode = arg_barcode;
        }
        return ls_smcode;
    }

    // 주문 data structure

    class c_order {
        /**
         * Order line. sl_date, sl_seq and sl_slno identify it, and sl_cont1 is its product code.
         * cd_amnt2 is the ordered, cd_outsu the shipped and cd_zan the remaining quantity, all as
         * integer text.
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

// 바코드 재고 data structure

    class c_barsum {
        /**
         * Stock per barcode. cd_zan is the quantity still unallocated, lowered by each shipment in
         * action_key_bar; cd_unitprice is copied onto the scan rows.
         */
        String cd_barcode = null;
        String sl_cont6 = null;
        String sl_cont1 = null;
        String cd_zan = null;
        String cd_unitprice = null;
    }

    /**
     * One scan allocation, written by action_key_bar or loaded by get_xml_order_barcode, and
     * serialized by json_mk. cd_amnt2 holds the quantity shipped and cd_rbarcode the scan as read.
     */
    class o_barcode {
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
        String sl_user = null;
        String sl_zan = null;
        String sl_tm = null;
        String sl_type = null;
        String sl_stat = null;
        String cd_rbarcode = null;
    }
}
