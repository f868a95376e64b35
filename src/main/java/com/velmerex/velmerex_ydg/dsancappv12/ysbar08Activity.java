/*
 * Runs a barcode screen that books stock against a transfer-request document. The user enters an
 * 18-character document number. Its order lines and any barcodes already recorded for it come from
 * the server as XML. After that, each scan is resolved to a product, matched to an order line with
 * quantity left, and recorded as a pending transfer row. Three arrays hold the shared state:
 * myOrder for order lines, data_barsum as a cache of barcode stock rows, and data_barcode for
 * transfer rows. They are reset together and are scanned up to their first empty entry. Each
 * accepted scan sends the rows as JSON through dswebActivity; when that activity returns OK, the
 * document is closed on the server and everything is reloaded.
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

public class ysbar08Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Opened in onCreate from the private "velmerex" preferences file. The server address, user
     * id, key and user name all come from it.
     */
    private SharedPreferences mPreference = null;
    /**
     * Request code that onActivityResult uses to recognise a returned "Barcode" extra. That value
     * is then processed like a scanned barcode through action_key_bar.
     */
    private int REQUEST_ACT = 1;//viewer 읽기종료 구별

    public String gs_runurl = null;
    /**
     * Order lines of the current document, filled in server order from index 0. The first entry
     * whose sl_cont1 is null marks the end. 801 slots are created but loaders and bounded searches
     * stop at index 799, so the last slot is normally left empty and ends the unbounded loops in
     * viewlist, count_barcode and put_amnt1.
     */
    public c_order[] myOrder = new c_order[801]; //출고 리스트 주문2, 출고수2, 잔량2
    /**
     * Cache of barcode stock rows. chk_barsum looks rows up by exact cd_barcode and get_barsum
     * extends the cache from the server. Rows loaded with the document's existing barcodes share
     * their indexes with data_barcode.
     */
    public c_barsum[] data_barsum = new c_barsum[801];//바코드 전산
    /**
     * Transfer rows waiting to be sent by json_mk. The first entry with a null cd_barcode is both
     * the next free slot and the end of the list.
     */
    public o_barcode[] data_barcode = new o_barcode[801];//바코드 리스트
    /**
     * Base address for every request URL; each call appends a script path and a query string to
     * it.
     */
    public String gs_url = null; // 서버 url
    /**
     * Read from the "ds_en_ckey" preference, with newlines stripped, and sent as the utest3
     * parameter of every request.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    /**
     * Sent as the utest1 parameter of every request; newlines are stripped in onCreate.
     */
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    /**
     * Region of the last order line loaded by get_xml_order. It is passed as an extra argument
     * when resolving the first barcode and when fetching barcode stock.
     */
    public String gs_sl_cont6 = null; // 지역
    /**
     * Index into myOrder of the tapped list row, with 900 meaning none. With no selection,
     * action_key_bar picks the first open line for the product itself. The value is reset to 900
     * when a line's remainder reaches 0 and after a delete.
     */
    public int ii_select = 900;   //선택한 row
    /**
     * Row picked for deletion while the delete box is checked, 900 when none. action_key_delete
     * reads the document date and sequence from this row.
     */
    public int ii_delete = 900;   //삭제선택한 row
    /**
     * 1 while delete mode is on. Both the checkbox click and every list tap set it. It makes
     * action_key skip the shipped and remainder checks and makes action_key_bar delete instead of
     * book.
     */
    public int ii_del_sel = 0;   //삭제모드 1
    public int gi_count_barcode = 900;
    /**
     * Chooses which query get_order sends; with 1, the server returns only lines that still have
     * quantity left.
     */
    public int ii_zan_order = 0;   //0 모든 주문 1 = 미처리 주문
    /**
     * Quantity carried by the current scan, read by get_barcodetosu. action_key_bar lowers it by
     * the amount applied to an order line, and delete mode sets it to 0.
     */
    public int gi_bar_su = 0;
    /**
     * Set by find_barcode to follow a two-part scan across two Enter presses. action_key clears it
     * again before working out the lot key.
     */
    public String gs_barcode_type = ""; //바코드 유형 (KEC)
    /**
     * The scan after make_samsung_barcode conversion. It becomes cd_rbarcode of every transfer row
     * and is the key for the shipped-quantity and delete queries.
     */
    public String gs_barcode_in = "";  //입력 바코드
    public String gs_kec_barcode = "";  //KEC 변환 바코드
    /**
     * Lot key. For YJ-prefixed scans it is the whole scan; otherwise it is the first 25
     * characters.
     */
    public String gs_barcode_lot = "";  //로트 기준 바코드
    public String gs_barcode = "";      //바코드
    /**
     * gs_date and gs_seq are the first 8 and last 10 characters of the 18-character document
     * number. get_order sets them, and they are the arguments of every document-level query.
     */
    public String gs_date = "";    //주문서 날자
    public String gs_seq = "";     //주문서 일련번호
    /**
     * The four department fields are filled by get_xml_dept. The codes go into every JSON row and
     * the names into the From/To header text.
     */
    public String gs_frdept = null;//주문서 부서
    public String gs_todept = null;//부서
    public String gs_frdept_nm = null;//주문서 부서
    public String gs_todept_nm = null;//부서
    /**
     * 14-digit yyyyMMddHHmmss stamp. It starts as the current time and is replaced by the
     * document's stored move time when the server returns one. json_mk sends it as cd_frtm.
     */
    public String gs_tm = null; //이동 일시
    /**
     * Request code for dswebActivity. A result whose PROCESS extra equals OK triggers the closing
     * requests and a reload.
     */
    public int REQUEST_PROCESS = 23;

    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Rows behind the list, one map per myOrder entry in array order, so a list position equals a
     * myOrder index.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Turns a tap into a selected order line. The position is used directly as a myOrder index,
     * which works because viewlist adds rows in array order.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            // A delete target is recorded only while the box is checked. Otherwise any earlier
            // delete choice and the delete mode are cleared.
            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked()) {
                ii_delete = position;
                ii_del_sel = 1;
            } else {
                ii_delete = 900;
                ii_del_sel = 0;
            }
            ii_select = position;
            String ls_row = String.valueOf(ii_select);
            // Shows the picked index as feedback to the user.
            Toast toast = Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT);
            toast.show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar08);
        //프레퍼런스
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // Every request URL is built from these values; the department and order fields stay null
        // until a document is loaded.
        gs_url = mPreference.getString("gs_url", null);//서버 이름경로
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);  //key
        gw_user = mPreference.getString("gs_user", null);  //user key
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Newlines are removed because both values are pasted into URL query strings. Both
        // preferences must exist, since replace on a null value throws NullPointerException.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        setTitle("샘플상사 BARCODE ERP이체요청 프로그램(" + gw_user + ")");
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        // t_jno and edit_jno are the same document-number view, cast two ways.
        TextView t_jno = (TextView) findViewById(R.id.jno);
        EditText edit_jno = (EditText) findViewById(R.id.jno);
        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL keeps the soft keyboard from opening for the barcode field. Text arrives as
        // key events, and the ENTER key-down handler below submits it.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // Keeps the list from taking focus away from the two entry fields.
        listView.setFocusable(false);

        Date date = new Date();
        // Initial move time, replaced by get_dept once a document is loaded.
        gs_tm = mtimeFormat.format(date);
        // Creates fresh entries in all three arrays, so the null checks in the search loops have
        // objects to read.
        init_barsum();


        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down is consumed and passed to action_key. Its key-up and all
                // other keys return false and keep default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();

                    return true;
                }
                return false;
            }
        });

        edit_cbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // The switch has no cases, so every editor action returns false and falls through
                // to default handling.
                switch (v.getId()) {

                }
                return false;
            }
        });

        // While the document field cannot take focus, the first scan lands in the barcode field.
        // action_key then moves it into the document field when no order is loaded.
        t_jno.setFocusable(false);
        edit_jno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                switch (v.getId()) {
                    case R.id.jno:
                        // Consuming DONE and NEXT suppresses the default IME action on the
                        // document field; loading is started by the view button or by a scan
                        // instead.
                        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NEXT)
                            return true;
                        break;
                }
                return false;
            }
        });
        //삭제체크
        final CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);
        // Keeps ii_del_sel in step with the delete box. Until a row is also tapped, ii_delete
        // stays 900, so a delete scan only shows a prompt.
        cbx_del.setOnClickListener(new CheckBox.OnClickListener() {
            public void onClick(View v) {
                if (cbx_del.isChecked()) {
                    ii_del_sel = 1;
                } else {
                    ii_del_sel = 0;
                }
            }
        });
        //미처리주문 체크
        final CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        // Keeps ii_zan_order in step with the remaining-only box; it takes effect on the next
        // get_order.
        cbx_zan.setOnClickListener(new CheckBox.OnClickListener() {
            public void onClick(View v) {
                if (cbx_zan.isChecked()) {
                    ii_zan_order = 1;
                } else {
                    ii_zan_order = 0;
                }
            }
        });
        role_event();
    }


    /**
     * Wires the three buttons. The text watchers attached to both fields have empty callbacks.
     */
    private void role_event() {
        final TextView t_jno = (TextView) findViewById(R.id.jno);
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        final EditText edit = (EditText) findViewById(R.id.jno);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        /*요청*/
        Button b_qry = (Button) findViewById(R.id.doc_qry);
        // Sends the current transfer rows without scanning anything.
        b_qry.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                update();

            }
        });
        /*초기화*/
        Button b_barundo = (Button) findViewById(R.id.barundo);
        // Reset button: clears both fields and all loaded state.
        b_barundo.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                TextView t_cbar = (TextView) findViewById(R.id.cbar);
                t_jno.setFocusable(false);
                t_cbar.setText("");
                t_jno.setText("");
                // init_barsum empties all three arrays, so viewlist shows an empty list and leaves
                // the document field as it is. setFocusable(true) and requestFocus then put the
                // cursor there for a new number.
                init_barsum();
                viewlist();
                TextView t_jno1 = (TextView) findViewById(R.id.jno);
                t_jno1.setFocusable(true);
                t_jno1.requestFocus();

            }
        });
        //출고조회
        Button doc_view = (Button) findViewById(R.id.doc_view);
        // Loads the document typed in the document field.
        doc_view.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                get_order();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // A REQUEST_ACT result carrying RESULT_OK passes its "Barcode" extra to action_key_bar.
        // This skips the checks action_key runs.
        if (requestCode == REQUEST_ACT) {
            if (resultcode == RESULT_OK) {
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            } else {
                gs_barcode = "";
            }
        } else {
            // Every request code other than REQUEST_ACT, including REQUEST_PROCESS, clears
            // gs_barcode before the check below.
            gs_barcode = "";
        }
        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == RESULT_OK) {
                String s_qry = data.getStringExtra("PROCESS");
                if (s_qry.equals("OK")) {
                    // Runs the two closing requests for the document before the result is checked.
                    action_barcode_divi(gs_date, gs_seq);
                    // Uses the last scan as a probe: a nonzero shipped quantity for it on this
                    // document is reported as saved.
                    int i_rtn = get_barcodetosu_in(gs_barcode_in);
                    if (i_rtn != 0) {
                        Toast toast = Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(
                                this, "자료에 문제가 있습니다.~r~n저장된 결과를 확인합니다.",
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // Reloads the order lines and then the document's recorded barcodes, so the
                    // list shows the server's counts.
                    TextView t_jno = (TextView) findViewById(R.id.jno);
                    String ls_barcode = t_jno.getText().toString();
                    if (get_order() == 1)  //주문서 가저 오기
                    {
                        get_order_doc_barcode(ls_barcode); //하단에서 기준 바코드 찾아온다
                    }
                }
            }
        }

    }

    //이체요청 하기
    private void update() {
        // Hands the send off. The URL, with an empty pm_key, and the JSON from json_mk are stored
        // in static fields of dsancappv12. dswebActivity is then started for REQUEST_PROCESS, and
        // its result arrives in onActivityResult.
        gs_database = "sampledb";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&pm_key=" + ls_Parm;
        String lXml = json_mk();
        dsancappv12.gs_Xml_Cul = l_url;  //서버 접속하는 주소
        dsancappv12.gs_Xml = lXml;
        Intent k = new Intent(this, dswebActivity.class);
        startActivityForResult(k, REQUEST_PROCESS);
    }

    private void get_dept(String aDate, String aSeq) {
        // get_dept_doc and get_move_tm take the document from gs_date and gs_seq; get_order sets
        // both just before calling this method.
        get_dept_doc();//현부서찾기
        TextView textView17 = (TextView) findViewById(R.id.textView17);
        textView17.setText("From :" + gs_frdept_nm + " => To :" + gs_todept_nm);
        String ls_tm = get_move_tm();
        // A null reply (no items, or a parser setup failure) or "?" (a fail result or a parse
        // error) leaves gs_tm at the current time. Any other value is used as the move time as-is.
        if (ls_tm == null) {
            Date date = new Date();
            gs_tm = mtimeFormat.format(date);
            return;
        }else
        if (ls_tm.equals("?")) {
            Date date = new Date();
            gs_tm = mtimeFormat.format(date);
            return;
        } else {
            gs_tm = ls_tm;
        }

    }

    //이체시간 구하기
    private String get_move_tm() {
        // Reads the move time through get_xml_barcode, so the server must return it in an
        // SL_BARCODE tag.
        gs_database = "sampledb";
        String ls_sql_type = "0041";
        String Url = "anda/anda_xml.asp";
        String ls_arg_01 = gs_date;
        String ls_arg_02 = gs_seq;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_barcode = get_xml_barcode(retr);   //xml처리
        return ls_barcode;

    }

    //현재부서 찾기
    private void get_dept_doc() {
        // The reply is parsed only for its effect on the four department fields.
        gs_database = "sampledb";
        String ls_sql_type = "0040";
        String Url = "anda/anda_xml.asp";
        String ls_arg_01 = gs_date;
        String ls_arg_02 = gs_seq;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_dept(retr);   //xml처리

    }

    /**
     * For each items element, copies frdept, frdept_nm, todept and todept_nm into the fields, so
     * the last element wins when there are several. With no items the fields keep their earlier
     * values. Parse errors are only printed.
     */
    private void get_xml_dept(String xmlStr) {
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList fr_dept = t_element.getElementsByTagName("frdept");
                    Element frdept = (Element) fr_dept.item(0) ;
                    String t_value_frdept  = MenuActivity.getCharacterDataFromEmlement(frdept);
                    gs_frdept = t_value_frdept;
                    //
                    NodeList fr_dept_nm = t_element.getElementsByTagName("frdept_nm");
                    Element frdept_nm = (Element) fr_dept_nm.item(0) ;
                    String t_value_frdept_nm  = MenuActivity.getCharacterDataFromEmlement(frdept_nm);
                    gs_frdept_nm = t_value_frdept_nm;
                    //
                    NodeList to_dept = t_element.getElementsByTagName("todept");
                    Element todept = (Element) to_dept.item(0) ;
                    String t_value_todept  = MenuActivity.getCharacterDataFromEmlement(todept);
                    gs_todept = t_value_todept;
                    //
                    NodeList to_dept_nm = t_element.getElementsByTagName("todept_nm");
                    Element todept_nm = (Element) to_dept_nm.item(0) ;
                    String t_value_todept_nm  = MenuActivity.getCharacterDataFromEmlement(todept_nm);
                    gs_todept_nm = t_value_todept_nm;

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


    /*ENTER 키 처리*/
    private boolean action_key() {
        // Handles one Enter in the barcode field. It converts the scan, then either loads a
        // document or checks the barcode and passes it to action_key_bar. Returns false when the
        // scan is refused.
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_jno = (TextView) findViewById(R.id.jno);


        TextView t_15 = (TextView) findViewById(R.id.textView15);
        String ls_barcode = t_cbar.getText().toString();
        // Four-part slash-separated scans are rewritten into a fixed-width form before any check;
        // other scans pass through unchanged.
        ls_barcode = make_samsung_barcode(ls_barcode);
        gs_barcode_in = ls_barcode;
        t_15.setText("미처리:" + ls_barcode);

        if (ls_barcode.equals(""))
            return false;
        /*주문전산 비어 있는 경우 주문서 번호를 읽어야 한다*/
        if (myOrder[0].sl_cont1 == null) {
            t_cbar.setText("");
            t_jno.setText(ls_barcode);
            get_order();//주문서 및 리스트 조회

            return true;

        }
        /* ls_barcode 바코드 길이 검사*/
        if (ls_barcode.length() < 25) {
            t_15.setText("미처리:" + ls_barcode);
            t_cbar.setText("");
            return false;
        }


        /*타DB바코드인지 검사*/
        int li_chk = find_barcode(ls_barcode);
        if (li_chk == 1000) {
            t_cbar.setText("");
            return false;
        }
        gs_barcode_type = "";
        gs_kec_barcode = "";
        // A YJ-prefixed scan is its own lot key. Any other scan must be longer than 25 characters,
        // so one of exactly 25 stops here. Example: a 31-character scan gives a 25-character lot
        // and keeps all 31 characters for the lookups.
        if(ls_barcode.substring(0,2).equals("YJ"))
        {
            gs_barcode_lot = ls_barcode;
        }else {
            if (ls_barcode.length() > 25) {
                gs_barcode_lot = ls_barcode.substring(0, 25);
            } else {
                t_cbar.setText("");
                return false;
            }
        }
        // Outside delete mode, two server checks run. The barcode must have nothing shipped on
        // this document yet, and its product must have at least one order line with quantity left.
        if (ii_del_sel != 1) {
            int li_insu = get_barcodetosu_in(ls_barcode);
            if (li_insu != 0) {//이미 입고된 자료
                Toast toast = Toast.makeText(getApplicationContext(), "출고가 완료된 자료입니다.", Toast.LENGTH_SHORT);
                toast.show();
                t_cbar.setText("");
                return false;

            }
            /*이미 처리된 자료인지 검사*/
            String ls_pcode = get_barcodetoprod(ls_barcode);    //바코드의 품목코드 읽기
            int li_cnt = get_count_zan(ls_pcode);
            if (li_cnt == 0) {
                Toast toast = Toast.makeText(getApplicationContext(), "출고가 완료되었거나 대상이 아닙니다,", Toast.LENGTH_SHORT);
                toast.show();
                t_cbar.setText("");
                return false;
            }
        }
        /*수량 구하기*/
        gi_bar_su = get_barcodetosu(ls_barcode);//수량구하기
        if (gi_bar_su > 0)//
        {
            action_key_bar(ls_barcode);//바코드 전산화
        }
        return true;
    }

    //이체 요청 바코드 맨앞에 바코드 찾기
    private String get_first_barcode(String aBarcode) {
        // Asks the server, with the scan, the lot key and the region, for the barcode to process.
        // action_key_bar refuses a null reply, while "?" passes on to the product lookup and is
        // refused there.
        gs_database = "sampledb";
        String ls_sql_type = "0031";
        String Url = "anda/anda_xml.asp";
        String ls_arg_01 = aBarcode;
        String ls_arg_02 = gs_barcode_lot; //로트 바코드
        String ls_arg_03 = gs_sl_cont6; //구역 지역
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02 + "&arg_num_003=" + ls_arg_03;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_barcode = get_xml_barcode(retr);

        return ls_barcode;
    }

    /*------------------------------------------------------------------------
摘要: 바코드 이동 처리
설명 바코드 세팅 리스트 처리
입력 aBarcode  입력 바코드
 ------------------------------------------------------------------------*/
    private boolean action_key_bar(String aBarcode) {
        // Applies one resolved barcode to the order. It finds the product, handles delete mode,
        // and loads the stock row. It then either spreads the quantity over several lines or books
        // it on one line, records a transfer row and sends it.
        String ls_barcode = aBarcode;

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_15 = (TextView) findViewById(R.id.textView15);


        ls_barcode = get_first_barcode(ls_barcode);///바코드에서 맨앞 바코드 피공급자의 바코드를 셋팅한다.///
        if (ls_barcode == null) {
            Toast toast = Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT);
            toast.show();
            t_cbar.setText("");
            return false;
        }
        CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
        int li_type = 0;
        // A resolved barcode containing this marker string gets li_type 1. That skips the product
        // lookup and the open-line check, and makes a missing stock row come back as 900.
        if (ls_barcode.contains("KEC")) li_type = 1;    //KEC 바코드
        String ls_rbarcode = null;
        // The lookup must return a product code that differs from the barcode itself and is not
        // the "?" failure marker.
        if (li_type == 0) {
            ls_rbarcode = get_barcodetoprod(ls_barcode);    //바코드의 품목코드 읽기

            if (ls_rbarcode == null || ls_rbarcode.equals(ls_barcode)) {
                Toast toast = Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT);
                toast.show();
                t_cbar.setText("");
                return false;
            }
            if (ls_rbarcode.equals("?")) {
                Toast toast = Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT);
                toast.show();
                t_cbar.setText("");
                return false;
            }
            // Outside delete mode, the product needs an open order line. When none exists the
            // toast is shown and true is returned, so the caller counts the scan as handled.
            if (chk_del.isChecked() != true) {
                int li_order = get_myorder(ls_rbarcode);    //주문서에서 읽기 표준 프로그램 바코드용
                if (li_order == 900) {
                    Toast toast = Toast.makeText(getApplicationContext(), "출고 대상 품목이 아니거나 처리가 완료된 품목입니다.", Toast.LENGTH_SHORT);
                    toast.show();
                    t_cbar.setText("");
                /*처리가 완료된 품목입니다.*/
                    return true;
                }
            }
        }
        /*삭제하기*/
        if (ii_del_sel == 1) {
            gi_bar_su = 0;
            t_cbar.setText("");
            if (ii_delete != 900) {
                action_key_delete(ls_barcode, gs_barcode_lot);
                t_15.setText("처리:" + ls_barcode);
                ii_delete = 900;
                return true;
            } else {
                Toast toast_un = Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT);
                toast_un.show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }

        }
        /*바코드 전산 조사 없으면 바코드 전산에 저장 한다*/
        int li_sum_rtn = get_barsum(ls_barcode, li_type);
        if (li_sum_rtn == 901)
            li_sum_rtn = get_barsum(ls_barcode, li_type);//바코드 조사
        if (li_sum_rtn == 900) //리스트 없음 이미등록된 바코드가 아니다
        {
            t_cbar.setText("");
            Toast toast = Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT);
            toast.show();
            return true;
        }
        if (li_sum_rtn == 901) //리스트 없음
        {
            t_cbar.setText("");
            Toast toast = Toast.makeText(getApplicationContext(), "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT);
            toast.show();

            return true;
        }
        // The product code comes from the stock row, not from the earlier lookup.
        String ls_pcode = data_barsum[li_sum_rtn].sl_cont1;
        int li_myorder = 900;
        // When the product appears on more than one order line, put_amnt1 spreads gi_bar_su across
        // them and the rows are sent at once. The single-line path below is skipped.
        int li_cnt = count_barcode(ls_pcode);
        if (li_cnt > 1)//주문전산에 여러개 처리한다.
        {
            gs_barcode = ls_barcode;
            put_amnt1(ls_pcode, gi_bar_su);//주문서 및 전산 처리
            update();
            viewlist();
            t_cbar.setText("");
            return true;
        }
        // Without a selection, the first line with quantity left is used. With a selection, the
        // picked line must carry the same product or the scan is refused.
        if (ii_select == 900) li_myorder = get_myorder(ls_pcode);
        else {
            if (myOrder[ii_select].sl_cont1.equals(ls_pcode)) {
                li_myorder = ii_select;
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "선택된 품목과 BARCODE의 품목이 다릅니다.", Toast.LENGTH_SHORT);
                toast.show();
                t_cbar.setText("");
                return false;
            }

        }
        if (li_myorder == 900)//주문서 없으면 리스트 스킵
        {
            t_cbar.setText("");
            return true;
        }
        // These fields are decimal strings. A non-numeric value throws NumberFormatException,
        // which is not caught here.
        int li_out = Integer.parseInt(myOrder[li_myorder].cd_outsu);//사용자 스캔수량
        int li_zan = Integer.parseInt(myOrder[li_myorder].cd_zan);//사용자 미처리 수량
        int li_order = Integer.parseInt(myOrder[li_myorder].cd_amnt2);//사용자 주문량
        int li_sum_zan = Integer.parseInt(data_barsum[li_sum_rtn].cd_zan);//바코드 잔량
        int li_barcode_su = gi_bar_su;//바코드 읽기 수량
        // The stock row's cd_zan is first set to the scanned amount, then overwritten below with
        // what is left after booking.
        data_barsum[li_sum_rtn].cd_zan = String.valueOf(gi_bar_su);//바코드 수량
        // The amount booked is the smaller of what the line still needs and the barcode quantity.
        // Example: ordered 10, already out 4, barcode 8 gives need 6 and book 6; the barcode keeps
        // 2, out becomes 10 and the remainder 0. With a barcode of 3, it books 3 and leaves a
        // remainder of 3.
        int li_cur_out = li_order - li_out;//현재 미처리량
        if (li_cur_out > li_barcode_su)    //  미처리량이 바코드 보다 크면
        {
            li_cur_out = li_barcode_su;    // 바코드 읽기량이 미처리보다 크면 바코드 잔량 처리한다.  반대일 경우 분활처리
        }
        // Only reached when the line already has more out than was ordered.
        if (li_cur_out < 0)    //  미처리량이 0 미만이면 바코드 미존재오류 처리하지 않는다.
        {
            Toast toast = Toast.makeText(getApplicationContext(), "BARCODE의 재고가 존재하지 않습니다.", Toast.LENGTH_SHORT);
            toast.show();
            t_cbar.setText("");
            return true;
        }
        /* 바코드 스캔 1 과 추가스캔 1 시 cd_outsu 1+1=2 처리*/
        gi_bar_su = gi_bar_su - li_cur_out;
        li_barcode_su = li_barcode_su - li_cur_out;//바코드 잔량 처리
        li_sum_zan = li_barcode_su;
        data_barsum[li_sum_rtn].cd_zan = String.valueOf(li_sum_zan);//바코드 잔량 처리

        li_out = li_cur_out + li_out;
        li_zan = li_order - li_out;//주문서 미처리 처리
        myOrder[li_myorder].cd_outsu = String.valueOf(li_out);//주문서 출고수량
        myOrder[li_myorder].cd_zan = String.valueOf(li_zan);//주문서 잔량
        // Takes the first free transfer slot. The row copies the order line's keys and the stock
        // row's price and remaining quantity.
        int li_barcode_no = get_barcode_no();
        if (li_myorder == 900) {
            t_cbar.setText("");
            return true;
        }
        data_barcode[li_barcode_no].cd_rbarcode = gs_barcode_in;//입력 바코드
        data_barcode[li_barcode_no].cd_barcode = ls_barcode;//바코드입니다. 자르기전 바코드
        data_barcode[li_barcode_no].cd_barcode_lot = gs_barcode_lot;//로트 바코드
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
        data_barcode[li_barcode_no].sl_user = "user";
        data_barcode[li_barcode_no].sl_zan = data_barsum[li_sum_rtn].cd_zan;
        data_barcode[li_barcode_no].sl_tm=  "TM";
        data_barcode[li_barcode_no].sl_type= "SALE";
        data_barcode[li_barcode_no].sl_stat = "I";
        // A fully served line releases the selection, so the next scan picks its line by itself.
        if(li_zan ==0)
        {
            ii_select = 900;
        }

        viewlist();
        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);
        // Every accepted scan is sent immediately; the reload happens when dswebActivity returns.
        update();



        return true;

    }

    //주문서처리하기
    private void put_amnt1(String aPcode, int aBarcode_su) {
        int li_read_su = aBarcode_su;
        // The stock row is looked up by gs_barcode, which action_key_bar sets just before the
        // call. get_barsum has already placed that row in the cache.
        int li_sum_row = chk_barsum(gs_barcode);
        for (int i = 0; ; i++) {
            if (myOrder[i].sl_cont1 == null)
                break;//데이터 없어도 리턴


            if (myOrder[i].sl_cont1.equals(aPcode)) {

                int li_out = Integer.parseInt(myOrder[i].cd_outsu);//사용자 스캔수량
                int li_zan = Integer.parseInt(myOrder[i].cd_zan);//사용자 미처리 수량
                int li_order = Integer.parseInt(myOrder[i].cd_amnt2);//사용자 주문량
                if (li_zan > 0) {
                    // The loop stops as soon as the scanned quantity is used up.
                    if (li_read_su < 1) break;//종료
                    int li_amnt1 = 0;//스캔된 수량
                    if (li_zan >= li_read_su) {
                        li_out = li_out + li_read_su;//스캔수량 처리
                        li_amnt1 = li_read_su;
                        li_read_su = 0;                //사용된 스캔 수량 처리 처리

                    } else {
                        li_out = li_out + li_zan;
                        li_amnt1 = li_zan;
                        li_read_su = li_read_su - li_zan;//사용된 스캔 수량 처리 처리


                    }
                    //미처리 반영해 주기 해당 주문서 미처리 반영
                    myOrder[i].cd_outsu = String.valueOf(li_out);
                    myOrder[i].cd_zan = String.valueOf(li_order - li_out);
                    //바코드 전산 리스트 처리
                    int li_barcode_no = get_barcode_no();
                    // The loop also stops when no free transfer slot is left. In that case this
                    // line's counts have already been updated.
                    if (li_barcode_no == 900) break;
                    data_barcode[li_barcode_no].cd_barcode = data_barsum[li_sum_row].cd_barcode;
                    data_barcode[li_barcode_no].cd_rbarcode = gs_barcode_in;//입력 바코드
                    data_barcode[li_barcode_no].cd_barcode_lot = gs_barcode_lot;
                    data_barcode[li_barcode_no].sl_date = myOrder[i].sl_date;
                    data_barcode[li_barcode_no].sl_seq = myOrder[i].sl_seq;
                    data_barcode[li_barcode_no].sl_slno = myOrder[i].sl_slno;
                    data_barcode[li_barcode_no].sl_cont1 = myOrder[i].sl_cont1;
                    data_barcode[li_barcode_no].cd_amnt1 = "0";
                    data_barcode[li_barcode_no].cd_amnt2 = String.valueOf(li_amnt1);
                    data_barcode[li_barcode_no].cd_unitprice = data_barsum[li_sum_row].cd_unitprice;
                    data_barcode[li_barcode_no].cd_dramnt = "0";
                    data_barcode[li_barcode_no].cd_cramnt = myOrder[i].sl_cramnt;
                    data_barcode[li_barcode_no].sl_cont6 = myOrder[i].sl_cont6;
                    data_barcode[li_barcode_no].sl_user = gw_user;
                    // Here sl_zan holds the order line index rather than a quantity; json_mk does
                    // not send this field.
                    data_barcode[li_barcode_no].sl_zan = String.valueOf(i);
                    data_barcode[li_barcode_no].sl_stat = "I";
                    data_barcode[li_barcode_no].sl_tm = gs_tm;
                    data_barcode[li_barcode_no].sl_type = "SALE";
                    if (li_read_su == 0) break;//종료
                }


            }
        }

    }

    /**
     * Builds the delete request from the document of the row in ii_delete and from gs_barcode_in,
     * not from its two parameters. It then reloads the order and the recorded barcodes from the
     * document field and clears the selection. Always returns 1.
     */
    public int action_key_delete(String aBarcode, String aBarcode_lot) {
        String ls_date = myOrder[ii_delete].sl_date;
        String ls_seq = myOrder[ii_delete].sl_seq;
        String ls_sql_type = "0056";
        String Url = "anda/anda_xml.asp";
        String ls_arg_01 = ls_date;
        String ls_arg_02 = ls_seq;
        String ls_arg_03 = gs_barcode_in;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02 + "&arg_num_003=" + ls_arg_03;

        dsappclass ds = new dsappclass();
        ds.web(l_url);
        TextView t_jno = (TextView) findViewById(R.id.jno);
        String ls_barcode = t_jno.getText().toString();
        if (get_order() == 1)  //주문서 가저 오기
        {
            get_order_doc_barcode(ls_barcode); //하단에서 기준 바코드 찾아온다
        }
        ii_select = 900;

        return 1;
    }


    //입고삭제자료 주문서에서 찾기
    public int find_myorder(int barcode_no) {
        String ls_date = data_barcode[barcode_no].sl_date;
        String ls_seq = data_barcode[barcode_no].sl_seq;
        String ls_slno = data_barcode[barcode_no].sl_slno;
        for (int i = 0; i < 800; i++) {
            if (myOrder[i].sl_date == null)
                return 900;//데이터 없어도 리턴
            if (myOrder[i].sl_date.equals(ls_date)) {
                if (myOrder[i].sl_seq.equals(ls_seq)) {
                    if (myOrder[i].sl_slno.equals(ls_slno))
                        return i;

                }
            }
        }
        return 900;

    }

    /**
     * Resolves a barcode to its product code. Returns "?" on a fail result or a parse error, and
     * null when the reply has no items.
     */
    private String get_barcodetoprod(String arg_barcode) {
        gs_database = "sampledb";  //기본 바코드 전산 조사 등록된 그 품목인지 확인 하다.
        String ls_sql_type = "0014";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        String ls_barcode = get_xml_barcode(retr);

        return ls_barcode;

    }

    //이체요청시 처리하기
    private void action_barcode_divi(String aSl_date, String aSl_seq) {
        // Sends two document-level requests in a fixed order, the first with an extra constant
        // argument. Both replies are ignored.
        String ls_sql_type = "0029";
        String Url = "anda/anda_xml.asp";
        String ls_arg_01 = aSl_date;
        String ls_arg_02 = aSl_seq;
        String ls_arg_03 = "0000000001";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02 + "&arg_num_003=" + ls_arg_03;
        dsappclass ds = new dsappclass();
        ds.web(l_url);
        ls_sql_type = "0028";
        l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 + "&arg_num_002=" + ls_arg_02;
        ds = new dsappclass();
        ds.web(l_url);
    }

    /*------------------------------------------------------------------------
    摘요: 바코드 주문서 정보가져오기
    ------------------------------------------------------------------------*/
    private void get_order_doc_barcode(String aBarcode) {
        // aBarcode must be the 18-character document number. Characters 0-7 and 8-17 become the
        // two arguments, and a shorter value throws StringIndexOutOfBoundsException. The reply is
        // written into data_barcode and data_barsum from index 0.
        String ls_date = aBarcode.substring(0, 8);
        String ls_seq = aBarcode.substring(8, 18);
        String ls_sql_type = "0020";
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_date + "&arg_num_002=" + ls_seq;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_order_barcode(retr);
    }

    /*------------------------------------------------------------------------
摘요: 바코드 분석
설명 바코드 세팅 리스트 처리
------------------------------------------------------------------------*/
    public int find_barcode(String aBarcode) {

        if(aBarcode.substring(0,2).equals("YJ"))
        {
            gs_barcode_type = "";
            gs_kec_barcode = "";
            int li_ret = find_barcode_yj(aBarcode);
            return li_ret;
        }

        // Takes the second-to-last character, so aBarcode needs at least two characters.
        String ls_last_one = aBarcode.substring(aBarcode.length() -2, aBarcode.length() -1);    //KEC 바코드 검사한다.

        if (ls_last_one.equals("/")) {    //KEC 바코드 시작

            gs_barcode_type = "KEC";
            // Twenty spaces are appended so the substring cannot run short. A 26-character scan
            // keeps its first 24 characters before the K; a 10-character scan would be padded with
            // 14 spaces.
            gs_kec_barcode = aBarcode + "                    ";//임시 로트번호
            gs_kec_barcode = gs_kec_barcode.substring(0, 24) + "K";
            return 1000;
        } else if (gs_barcode_type.equals("KEC")) {
            gs_barcode_type = "KECEND";
            return 900;
        } else {//리스트에 있는 바코드 검사하기
            gs_barcode_type = "";
            gs_kec_barcode = "";
            int li_ret = find_barcode_yj(aBarcode);
            return li_ret;
        }
    }

    //바코드 리스트에서 찾기
    public int find_barcode_yj(String aBarcode) {
        for (int i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode == null)
                return 900;//데이터 없어도 리턴
            if (data_barcode[i].cd_barcode.equals(aBarcode)) {
                return i;
            }
        }

        return 900;

    }

    /**
     * Returns the SL_BARCODE text of the last items element. A "fail" result or a SAX/IO error
     * gives "?". No items, or a parser setup error, gives null. Callers check both markers.
     */
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode = null;
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                //거래처 코드 널일경우 리턴해주는 값을 처리하기 위하여
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) return "?";

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0) ;
                    String t_value_SLBARCODE  = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode = t_value_SLBARCODE;
                }
            } catch (SAXException e) {
                e.printStackTrace();
                return "?";
            } catch (IOException e) {
                e.printStackTrace();
                return "?";
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_barcode;
    }

    /*********서버에서 주문서 읽기***********/

    private int get_order() {
        // init_barsum clears all three arrays, not only the stock cache, so loading a document
        // discards any unsent transfer rows.
        init_barsum();//출고 리스트 주문2, 출고수2, 잔량2
        gs_database = "sampledb";
        String ls_sql_type = "0038";
        String ls_sql_type_zan = "0052";
        String Url = "anda/anda_xml.asp";
        TextView t_jno = (TextView) findViewById(R.id.jno);
        String ls_Parm = t_jno.getText().toString();
        // The document number must be exactly 18 characters: 8 for the date part and 10 for the
        // sequence part.
        if (ls_Parm.length() != 18) {
            Toast toast = Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT);
            toast.show();
            return 0;
        }
        gs_date = ls_Parm.substring(0, 8);
        gs_seq = ls_Parm.substring(8, 18);
        // Departments and the move time are loaded before the lines.
        get_dept(gs_date, gs_seq);//부서 조회
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
        // With the remaining-only box checked, a different query returns only lines that still
        // have quantity left.
        if (ii_zan_order == 1) {
            l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                    "&at_type=" + ls_sql_type_zan + "&arg_num_001=" + ls_Parm;
        }
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The list is redrawn only when parsing succeeded. Returns 1 in that case and 0 otherwise.
        // onActivityResult and action_key_delete fetch the recorded barcodes only on 1.
        int li_order = get_xml_order(retr);
        if (li_order == 1) viewlist();
        else
            return 0;

        return 1;
    }

    //////같은 품목 카운트 하기
    private int count_barcode(String aPcode)
    {
        // Counts order lines for the product regardless of their remaining quantity. It stops at
        // the first line with a null sl_cont1 and has no index bound, so it needs an empty entry
        // after the data.
        int ii = 0;
        int i = 0;
        for (; ; i++) {
            if (myOrder[i].sl_cont1 == null)
                break;//데이터 없어도 리턴
            if (myOrder[i].sl_cont1.equals(aPcode)) {
                ii++;
            }
        }
        return ii;
    }

    private void get_order_barcode(String ls_Parm) {

        // Runs only when at least two order lines are loaded. It then fetches barcode rows for
        // ls_Parm into data_barcode and data_barsum.
        if (myOrder[1].sl_cont1 != null) {

            String ls_sql_type = "0007";
            String Url = "anda/anda_xml.asp";
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                    "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_order_barcode(retr);
        } else return;

    }

    /**
     * Builds the send payload. Each transfer row up to the first empty slot becomes one object,
     * mixing row fields with document-wide values: gs_date, gs_tm, gw_user and the departments.
     * These are wrapped with a query code, the user and Column, whose comma list names the same 17
     * keys each row object carries.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (data_barcode[ii].cd_barcode == null) break;

                jsonObject.put("cd_date", gs_date);
                jsonObject.put("cd_rbarcode", data_barcode[ii].cd_rbarcode);
                jsonObject.put("cd_barcode", data_barcode[ii].cd_barcode);
                jsonObject.put("cd_barcode_lot", data_barcode[ii].cd_barcode_lot);
                jsonObject.put("sl_cont1", data_barcode[ii].sl_cont1);
                jsonObject.put("cd_frtm", gs_tm);
                jsonObject.put("cd_totm", "");
                jsonObject.put("cd_fruser", gw_user);
                jsonObject.put("cd_touser", "");
                // cd_order carries the quantity booked on this row. cd_zan is always sent as 0,
                // and the to-side time and user as empty strings.
                jsonObject.put("cd_order", data_barcode[ii].cd_amnt2);
                jsonObject.put("cd_zan", "0");
                jsonObject.put("cd_unitprice", data_barcode[ii].cd_unitprice);
                jsonObject.put("cd_frdept", gs_frdept);
                jsonObject.put("cd_todept", gs_todept);
                jsonObject.put("sl_date", data_barcode[ii].sl_date);
                jsonObject.put("sl_seq", data_barcode[ii].sl_seq);
                jsonObject.put("sl_slno", data_barcode[ii].sl_slno);
                jsonArray.put(jsonObject);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", "0039");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_date,cd_barcode,cd_rbarcode,cd_barcode_lot,sl_cont1,cd_frtm,cd_totm" +
                    ",cd_fruser,cd_touser,cd_order,cd_zan,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq,sl_slno");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
         /*JSON 끝*/
        String loc_Ret = json.toString();

        return loc_Ret;
    }

    /*update_liste*/

    private void update_list(int row, int amnt) {
        // Binds a new adapter, then replaces one entry of data with the current values of
        // myOrder[row]. A row outside the list is ignored.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ysbarcode_row,
                new String[]{"code", "nm", "order", "read", "zan"}, new int[]{
                R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);
        int count = sa.getCount();
        if (row > -1 && row < count) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("code", myOrder[row].sl_cont1);
            map.put("nm", myOrder[row].prod_nm);
            map.put("order", myOrder[row].cd_amnt2);
            map.put("read", myOrder[row].cd_outsu);
            map.put("zan", myOrder[row].cd_zan);
            data.set(row, map);
            sa.notifyDataSetChanged();
        }
    }

    /*--출고 리스트 만들기--*/
    private void viewlist() {
        // Rebuilds data from myOrder up to the first null product code and sets a fresh adapter.
        // After a non-empty load, the document field can no longer take focus.
        data.clear();
        int i = 0;
        for (; ; i++) {
            if (myOrder[i].sl_cont1 == null)
                break;//데이터 없어도 리턴
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);
            map.put("order", myOrder[i].cd_amnt2);
            map.put("read", myOrder[i].cd_outsu);
            map.put("zan", myOrder[i].cd_zan);
            data.add(map);
        }
        if (i > 0) {

            TextView t_jno = (TextView) findViewById(R.id.jno);
            t_jno.setFocusable(false);
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ysbarcode_row,
                new String[]{"code", "nm", "order", "read", "zan"}, new int[]{
                R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setAdapter(sa);

    }

    /**
     * Replaces entries 0-799 with fresh objects, then copies each items element into the next
     * slot. cd_zan is CD_AMNT2 minus cd_outsu: 12 ordered and 5 out gives 7. Returns 0 on a fail
     * result or a SAX/IO error, otherwise 1.
     */
    private int get_xml_order(String xmlStr) {
        for (int im = 0; im < 800; im++) {
            myOrder[im] = new c_order();
        }
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                //거래처 코드 널일경우 리턴해주는 값을 처리하기 위하여
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) return 0;
                int order_i = 0;
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList SL_DATE = t_element.getElementsByTagName("SL_DATE");
                    Element SLDATE = (Element) SL_DATE.item(0) ;
                    String t_value_SLDATE  = MenuActivity.getCharacterDataFromEmlement(SLDATE);
                    myOrder[order_i].sl_date = t_value_SLDATE;

                    NodeList SL_SEQ = t_element.getElementsByTagName("SL_SEQ");
                    Element SLSEQ = (Element) SL_SEQ.item(0) ;
                    String t_value_SLSEQ  = MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq = t_value_SLSEQ;

                    NodeList SL_SLNO = t_element.getElementsByTagName("SL_SLNO");
                    Element SLSLNO = (Element) SL_SLNO.item(0) ;
                    String t_value_SLSLNO  = MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno = t_value_SLSLNO;

                    NodeList SL_CONT2 = t_element.getElementsByTagName("SL_CONT2");
                    Element element = (Element) SL_CONT2.item(0) ;
                    String t_value_SLCONT2  = MenuActivity.getCharacterDataFromEmlement(element);
                    myOrder[order_i].sl_cont2 = t_value_SLCONT2;

                    NodeList CP_SANG = t_element.getElementsByTagName("CP_SANG");
                    Element CPSANG = (Element) CP_SANG.item(0) ;
                    String t_value_CPSANG  = MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang = t_value_CPSANG;

                    NodeList SL_CONT1 = t_element.getElementsByTagName("SL_CONT1");
                    Element SLCONT1 = (Element) SL_CONT1.item(0) ;
                    String t_value_SLCONT1  = MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1 = t_value_SLCONT1;

                    NodeList PROD_NM = t_element.getElementsByTagName("PROD_NM");
                    Element PRODNM = (Element) PROD_NM.item(0) ;
                    String t_value_PRODNM  = MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm = t_value_PRODNM;

                    NodeList CD_AMNT2 = t_element.getElementsByTagName("CD_AMNT2");
                    Element CDAMNT2 = (Element) CD_AMNT2.item(0) ;
                    String t_value_CDAMNT2  = MenuActivity.getCharacterDataFromEmlement(CDAMNT2);
                    myOrder[order_i].cd_amnt2 = t_value_CDAMNT2;

                    NodeList cd_outsu = t_element.getElementsByTagName("cd_outsu");
                    Element cdoutsu = (Element) cd_outsu.item(0) ;
                    String t_value_cd_outsu  = MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                    myOrder[order_i].cd_outsu = t_value_cd_outsu;

                    NodeList sl_cramnt = t_element.getElementsByTagName("SL_CRAMNT");
                    Element slcramnt = (Element) sl_cramnt.item(0) ;
                    String t_value_sl_cramnt  = MenuActivity.getCharacterDataFromEmlement(slcramnt);
                    myOrder[order_i].sl_cramnt = t_value_sl_cramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("SL_CONT6");
                    Element slcont6 = (Element) sl_cont6.item(0) ;
                    String t_value_sl_cont6  = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6 = t_value_sl_cont6;
                    // Each line overwrites gs_sl_cont6, so the region of the last line is used for
                    // later stock queries.
                    gs_sl_cont6 = t_value_sl_cont6;
                    // A missing or non-numeric amount throws NumberFormatException, which is not
                    // caught in this method.
                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt2) -
                            Integer.parseInt(myOrder[order_i].cd_outsu);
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
        }
        return 1;
    }

    /*--xml 바코드 읽기--*/
    private void get_xml_order_barcode(String xmlStr) {
        String t_value_SLTM = null;
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                //거래처 코드 널일경우 리턴해주는 값을 처리하기 위하여
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) return;
                int order_i = 0;
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0) ;
                    String t_value_cd_barcode  = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barcode[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");//로트 기준 바코드
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0) ;
                    String t_value_cd_barcode_lot  = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    data_barcode[order_i].cd_barcode_lot = t_value_cd_barcode_lot;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0) ;
                    String t_value_sl_date  = MenuActivity.getCharacterDataFromEmlement(sldate);
                        data_barcode[order_i].sl_date = t_value_sl_date;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0) ;
                    String t_value_sl_seq  = MenuActivity.getCharacterDataFromEmlement(slseq);
                    data_barcode[order_i].sl_seq = t_value_sl_seq;


                    NodeList sl_slno = t_element.getElementsByTagName("sl_slno");
                    Element slslno = (Element) sl_slno.item(0) ;
                    String t_value_sl_slno  = MenuActivity.getCharacterDataFromEmlement(slslno);
                    data_barcode[order_i].sl_slno= t_value_sl_slno;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0) ;
                    String t_value_sl_cont1  = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barcode[order_i].sl_cont1= t_value_sl_cont1;


                    NodeList cd_amnt1 = t_element.getElementsByTagName("cd_amnt1");
                    Element cdamnt1 = (Element) cd_amnt1.item(0) ;
                    String t_value_cd_amnt1  = MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                    data_barcode[order_i].cd_amnt1= t_value_cd_amnt1;

                    NodeList cd_amnt2 = t_element.getElementsByTagName("cd_amnt2");
                    Element cdamnt2 = (Element) cd_amnt2.item(0) ;
                    String t_value_cd_amnt2  = MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                    data_barcode[order_i].cd_amnt2= t_value_cd_amnt2;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0) ;
                    String t_value_cd_unitprice  = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barcode[order_i].cd_unitprice= t_value_cd_unitprice;

                    NodeList cd_dramnt = t_element.getElementsByTagName("cd_dramnt");
                    Element cddramnt = (Element) cd_dramnt.item(0) ;
                    String t_value_cd_dramnt  = MenuActivity.getCharacterDataFromEmlement(cddramnt);
                    data_barcode[order_i].cd_dramnt= t_value_cd_dramnt;

                    NodeList cd_cramnt = t_element.getElementsByTagName("cd_cramnt");
                    Element cdcramnt = (Element) cd_cramnt.item(0) ;
                    String t_value_cd_cramnt  = MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                    data_barcode[order_i].cd_cramnt= t_value_cd_cramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0) ;
                    String t_value_sl_cont6  = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barcode[order_i].sl_cont6= t_value_sl_cont6;

                    NodeList sl_user = t_element.getElementsByTagName("sl_user");
                    Element sluser = (Element) sl_user.item(0) ;
                    String t_value_sl_user  = MenuActivity.getCharacterDataFromEmlement(sluser);
                    data_barcode[order_i].sl_user= t_value_sl_user;

                    NodeList sl_tm = t_element.getElementsByTagName("sl_tm");
                    Element sltm = (Element) sl_tm.item(0) ;
                    t_value_SLTM  = MenuActivity.getCharacterDataFromEmlement(sltm);
                    data_barcode[order_i].sl_tm= t_value_SLTM;

                    data_barcode[order_i].sl_stat= "I";

                    ////바코드 전산처리//
                    data_barsum[order_i].cd_barcode = data_barcode[order_i].cd_barcode;//바코드
                    data_barsum[order_i].sl_cont6 = data_barcode[order_i].sl_cont6;
                    data_barsum[order_i].cd_zan = "0";
                    data_barsum[order_i].cd_unitprice = "0";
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
     * Appends the reply's stock rows from the first free data_barsum slot. Returns 0 when the
     * cache is full or the result is fail, and 1 otherwise, including after parse errors.
     * get_barsum ignores the value and searches the cache again.
     */
    private int get_xml_barsum(String xmlStr) {
        int li_barsum_no = get_barsum_no();

        if (li_barsum_no == 900) {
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
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                //거래처 코드 널일경우 리턴해주는 값을 처리하기 위하여
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) return 0;
                int order_i = li_barsum_no;
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0) ;
                    String t_value_cd_barcode  = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0) ;
                    String t_value_sl_cont6  = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6 = t_value_sl_cont6;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0) ;
                    String t_value_sl_cont1  = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0) ;
                    String t_value_cd_zan  = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan = t_value_cd_zan;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0) ;
                    String t_value_cd_unitprice  = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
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

        return 1;
    }

    /********************* 바코드 리스트 처리하기************************/
    public void init_barsum() {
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

    /********************* 바코드 리스트 처리하기************************/
    public int get_barsum(String aBarcode, int la_type) {
        int row = chk_barsum(aBarcode);
        if (row == 900)        //바코드 전산에 정보가 없다.
        {
            String ls_sql_type = "0006";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                    "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm + "&arg_num_002=" + gs_sl_cont6;
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_barsum(retr);
            row = chk_barsum(aBarcode);
            if (row == 900) {
                if (la_type == 1) {
                    return 900;
                }
                return 901;
            } else


                return row;
        } else

            return row;
    }

    /********************* 바코드 리스트 처리하기************************/
    public int get_barsum_no() {
        int i;
        for (i = 0; i < 800; i++) {
            if (data_barsum[i].cd_barcode == null) return i;

        }
        return 900;

    }

    /********************* 리스트 번호 처리하기************************/
    public int get_barcode_no() {
        int i;
        for (i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode == null) return i;//바코드 전산에 정보가 없다.

        }
        return 900;

    }

    /********************* 바코드 리스트 처리하기************************/
    public int chk_barsum(String aBarcode) {
        String l_barcode;
        int i;
        for (i = 0; i < 800; i++) {

            l_barcode = data_barsum[i].cd_barcode;
            if (l_barcode == null) return 900;//바코드 전산에 정보가 없다.

            if (aBarcode.equals(l_barcode)) {    //정보가 있다.
                return i;
            }

        }
        return 900;

    }

    /****미 처리 카운트*********/
    public int get_count_zan(String pcode) {
        String ls_pcode;
        String ls_cd_zan;
        int li_cunt = 0;
        int i;
        for (i = 0; i < 800; i++) {

            ls_pcode = myOrder[i].sl_cont1;
            ls_cd_zan = myOrder[i].cd_zan;
            if (ls_cd_zan == null) return li_cunt;    //데이터 끝
            if (ls_cd_zan.equals("0")) continue;
            if (ls_pcode == null) return li_cunt;
            if (pcode.equals(ls_pcode)) {
                li_cunt++;
            }
        }
        return li_cunt;
    }
    /****미 처리 주문 찾기*********/
    public int get_myorder(String pcode) {
        String ls_pcode;
        String ls_cd_zan;
        int i;
        for (i = 0; i < 800; i++) {

            ls_pcode = myOrder[i].sl_cont1;
            ls_cd_zan = myOrder[i].cd_zan;
            if (ls_cd_zan == null) return 900;    //데이터 끝
            if (ls_cd_zan.equals("0")) continue;
            if (ls_pcode == null) return 900;
            if (pcode.equals(ls_pcode)) {
                return i;
            }
        }
        return 900;
    }

    /**
     * Quantity carried by a barcode, read from SL_SU; 0 when it is unknown.
     */
    private int get_barcodetosu(String arg_barcode) {
        gs_database = "sampledb";
        String ls_sql_type = "0015";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_su = get_xml_barcode_su(retr);//수량구하기
        return li_su;

    }
    /*입고 자료 가져 오기*/
    private int get_barcodetosu_in(String arg_barcode) {
        gs_database = "sampledb";
        String ls_sql_type = "0055";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String ls_arg_01 = gs_date;
        String ls_arg_02 = gs_seq;
        String ls_arg_03 = ls_Parm;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_arg_01 +  "&arg_num_002=" + ls_arg_02 + "&arg_num_003=" + ls_arg_03;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_su = get_xml_barcode_su(retr);//수량구하기
        return li_su;

    }

    /**
     * Parses SL_SU of the last items element. A fail result, no items or a parse error gives 0. A
     * non-numeric value throws NumberFormatException.
     */
    private int get_xml_barcode_su(String xmlStr) {
        String ls_barcode_su = null;
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                //거래처 코드 널일경우 리턴해주는 값을 처리하기 위하여
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) return 0;

                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i) ;
                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0) ;
                    String t_value_SLBARCODE_SU  = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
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
        if (ls_barcode_su != null) {
            int li_su = Integer.parseInt(ls_barcode_su);
            return li_su;
        } else {
            return 0;
        }
    }

    /**
     * Rewrites a scan of exactly four slash-separated parts into fixed-width form behind a fixed
     * prefix. Part one is right-aligned in 10 characters, part two in 20, part three zero-padded
     * to 8 digits, part four kept. ls_num and ls_sp are the same array, so the padded parts are
     * concatenated. Example: "AB/CD/12/X" gives prefix, 8 spaces+AB, 18 spaces+CD, 00000012, X.
     * split drops trailing empty parts, so "A/B/C/" is returned unchanged.
     */
    private String make_samsung_barcode(String arg_barcode) {
        String ls_sm_barcode = arg_barcode;
        String[] ls_sp = arg_barcode.split("/");
        String[] ls_num = ls_sp;
        if (ls_sp.length == 4)//삼성바코드이다
        {
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length() -10);
            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length() -20);
            ls_num[2] = "0000000" + ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length() -8);
            ls_num[3] = ls_sp[3];

            ls_sm_barcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] + ls_num[2] + ls_sp[3];


        }
        return ls_sm_barcode;

    }

    /**
     * One order line as returned by the server. cd_amnt2, cd_outsu and cd_zan are decimal strings
     * for ordered, already out and remaining quantity. action_key_bar and put_amnt1 keep cd_zan
     * equal to the first minus the second.
     */
    class c_order {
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

    /** 바코드 세팅 리스트 처리*/
    class c_barsum {
        String cd_barcode = null;    //바코드입니다. 자르기전 바코드
        String sl_cont6 = null;    //지역
        String sl_cont1 = null;    //품목코드
        String cd_zan = null;    //바코드수량코드
        String cd_unitprice = null;    //단가 재고 수정 할때 표준에서 단가 필요
    }

    /** 바코드 세팅 리스트 처리*/
    class o_barcode {
        String cd_rbarcode = null;          //요청번호
        String cd_barcode = null;    //바코드입니다. 자르기전 바코드
        String cd_barcode_lot=null;   //lot 바코드
        String sl_date = null;    //주문서 날자
        String sl_seq = null;    //주문서 일련번호
        String sl_slno = null;    //주문서 행번호
        String sl_cont1 = null;    //품목코드
        String cd_amnt1 = null;    //사용자 스캔수량
        /**
         * Holds the quantity booked on this row and is sent as cd_order.
         */
        String cd_amnt2 = null;    //바코드수량코드
        String cd_unitprice = null;    //단가 재고 수정 할때 표준에서 단가 필요
        String cd_dramnt = null;    //재고 차변
        String cd_cramnt = null;    //재고 대변
        String sl_cont6 = null;    //지역
        String sl_user = null;    //사용자
        /**
         * put_amnt1 sets this to the order line index, action_key_bar to the stock row's remaining
         * quantity.
         */
        String sl_zan = null;    //출고리스트 번호
        String sl_tm = null;    //이체시간
        String sl_type = null;    //유형
        String sl_stat = null;    //상태
    }


}
