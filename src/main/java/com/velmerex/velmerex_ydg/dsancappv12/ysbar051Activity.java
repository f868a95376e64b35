/*
 * Android screen that confirms barcode transfers. The user picks departments and a transfer
 * document, and the screen loads that document's rows from a web endpoint as XML into the
 * fixed-size myOrder array. Each scan goes onKey → action_key → find_barcode → action_key_bar,
 * which resolves it to a row through get_first_barcode and get_myorder, copies cd_order into
 * cd_zan, marks the row MOD, redraws it with viewlist and posts the MOD rows as JSON through
 * upload_data and dswebActivity. An OK result from dswebActivity reloads everything with
 * get_order, which resets every row to sl_stat DB. Lookup helpers share the convention that 900
 * means no row, and the arrays are packed from index 0, so a null cd_barcode marks the end.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Context;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Listeners and result handlers read and change these public fields directly, and each server
 * request through dsappclass.web is made inline from those handlers.
 */
public class ysbar051Activity extends AppCompatActivity {

    /**
     * Rows shown by the list, rebuilt by viewlist; each map also holds l_idx, the myOrder index of
     * the row, because the display order differs from the array order.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Bound to data; viewlist sets it on the ListView again so that the rebuilt rows are drawn.
     */
    public SimpleAdapter sa;

    /**
     * Rows of the loaded document, packed from index 0, so lookups stop at the first null
     * cd_barcode. With 501 slots, index 500 stays empty after init_var, which gives viewlist's
     * while loops a null terminator when 500 rows are loaded.
     */
    public o_codelist[]  myOrder = new o_codelist[501];
    public o_codelist[]  data_barcode = new o_codelist[501];
    /**
     * Per-barcode rows fetched by get_barsum, appended from the first free slot and emptied by
     * init_var whenever the document is reloaded.
     */
    public c_barsum[]  data_barsum = new c_barsum[501];

    public String gs_code = null;
    public String gs_lname = null;
    /**
     * Department code chosen with button30; it is sent as the second argument of the get_barsum
     * query.
     */
    public String gs_fr_dept = null;
    /**
     * Department code chosen with button31; it is passed to the document picker that button20
     * opens.
     */
    public String gs_to_dept = null;

    public String gs_url = null;
    /**
     * Holds the preference stored under ds_en_ckey and is sent as utest3 on every request.
     */
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;

    /**
     * 900 means no row is selected or targeted, matching the not-found value that the lookup
     * methods return.
     */
    public int ii_select=900;
    public int ii_delete=900;
    /**
     * Set to 1 while delete mode is on, either by the delete checkbox or by a list tap with that
     * checkbox checked.
     */
    public int ii_del_sel=0;
    /**
     * Set to 1 to make get_order use query 0054 instead of 0022.
     */
    public int ii_zan_order=0;

    /**
     * find_barcode sets a marker here when a scan has a slash as its second-to-last character, and
     * an end marker on the following scan that lacks one; action_key clears it again before a row
     * is processed.
     */
    public String gs_barcode_type="";
    public String gs_kec_barcode="";
    /**
     * The scan after make_samsung_barcode. It is written into the matched row, and viewlist uses
     * it to list that row first.
     */
    public String gs_barcode_in="";
    public String gs_barcode="";
    /**
     * Lot key for the second pass of get_first_barcode: the whole scan for YJ codes, otherwise the
     * scan's first 25 characters.
     */
    public String gs_barcode_lot="";

    /**
     * Document date and timestamp returned by the button20 picker and sent with get_order. A scan
     * made while they are empty fills them with the current time, and gs_tm becomes the confirmed
     * row's cd_totm.
     */
    public String gs_date="";
    public String gs_tm="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar05);

       // SharedPreferences 불러오기
        mPreference = this.getSharedPreferences("velmerex", Context.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        // Every request URL is built from these stored connection settings and credentials.
        gs_url = mPreference.getString("gs_url",null);
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);

        this.setTitle("샘플전자 BARCODE 이체 확정 프로그램(" + gw_user + ")");

        // Strips newlines from the stored user id and key before they are placed into URL query
        // strings.
        ds_en_userid= ds_en_userid.replace("\n","");
        gs_pass= gs_pass.replace("\n","");

        ListView listView = (ListView) findViewById(R.id.codelist);
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        EditText edit_v5 = (EditText) findViewById(R.id.editText5);
        EditText edit_v6 = (EditText) findViewById(R.id.editText6);


        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL keeps the soft keyboard from opening for these fields, while hardware key
        // events still reach the listener below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_v6.setInputType(InputType.TYPE_NULL);

        // The department fields are filled only from picker results, so they do not take focus.
        edit_v5.setFocusable(false);
        edit_v6.setFocusable(false);
        listView.setFocusable(false);

        //리스트뷰 아답타 연결
        listView.setAdapter(sa = new SimpleAdapter(this, data, R.layout.yjbarcodef2row,
                new String[]{"l_code", "l_name", "l_divi", "l_order","l_zan"},
                new int[]{R.id.t_fcode, R.id.t_tosu,  R.id.textView_divi, R.id.textView_order,R.id.textView_zan}));

        listView.setFocusable(false);

        // Creates every row object before any lookup runs, because the scan and list code
        // dereference myOrder and data_barsum entries without null checks.
        init_var();

        // Only the Enter key-down starts processing, so each scan is handled once; returning true
        // consumes that event.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                //If the keyevent is a key-down(눌린동작이면) event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });

        Button b20 = (Button) findViewById(R.id.button20);
        b20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the document picker. Its OK result supplies gs_date and gs_tm and triggers
                // get_order; NoT and ALL are fixed arguments passed as they stand.
                Intent inf2_barcode = new Intent(ysbar051Activity.this, yjbarmovef2Activity.class);
                inf2_barcode.putExtra("cd_frdept", "NoT");
                inf2_barcode.putExtra("cd_todept", gs_to_dept);
                inf2_barcode.putExtra("cd_type", "ALL");

                startActivityForResult(inf2_barcode, REQUEST_ACT_B20);
            }
        });

        Button b30 = (Button) findViewById(R.id.button30);
        b30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Department picker for the from side; its result is handled under
                // REQUEST_ACT_B30.
                Intent inf2_barcode = new Intent(ysbar051Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WH01");
                inf2_barcode.putExtra("cd_lname", "%");

                startActivityForResult(inf2_barcode, REQUEST_ACT_B30);
            }
        });

        Button b31 = (Button) findViewById(R.id.button31);
        b31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as button30, but its result sets the to-department.
                Intent inf2_barcode = new Intent(ysbar051Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WH01");
                inf2_barcode.putExtra("cd_lname", "%");

                startActivityForResult(inf2_barcode, REQUEST_ACT_B31);
            }

        });

        Button b_qry = (Button) findViewById(R.id.doc_qry);
            b_qry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the rows still marked MOD; when there are none, an empty Argment array
                    // is sent.
                    upload_data();
                }
            });


        final CheckBox cbx_del = (CheckBox) findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the checkbox into ii_del_sel; the delete target itself is chosen by
                // tapping a list row.
                if (cbx_del.isChecked()) {
                    ii_del_sel = 1;
                } else {
                    ii_del_sel = 0;
                }
            }
        });

        final CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies from the next get_order call onward, not to the list already shown.
                if (cbx_zan.isChecked()) {
                    ii_zan_order = 1;
                } else {
                    ii_zan_order = 0;
                }
            }
        });

        b20.setFocusable(false);
        b30.setFocusable(false);
        b31.setFocusable(false);
    }

    //-------------------------------------------------------------------------------
    private void upload_data() {
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send.asp";      //호출할 url의 끝경로를 적어준다.
        // 매개변수 주입시작
        String ls_Parm = "";  //넘길값을 셋팅해준다.
        // pm_key is empty; the rows travel in the JSON string built by json_mk.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;  //접속할 페이지를 지정해준다.

        String lXml = json_mk();
        // dswebActivity is started with no extras, so these static fields are the only data handed
        // to it; its PROCESS result is checked under REQUEST_PROCESS.
        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml = lXml;
        Intent k = new Intent(this, dswebActivity.class);
        startActivityForResult(k, REQUEST_PROCESS);
    }

    private boolean action_key() {
        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        TextView t_15 = (TextView) findViewById(R.id.textView15);
        // Trimmed so that surrounding whitespace does not affect the length checks below.
        String ls_barcode = edit_cbar.getText().toString().trim();
        // A scan with four slash-separated parts is rewritten first, so every later check sees the
        // rewritten form.
        ls_barcode = make_samsung_barcode(ls_barcode);
        if (ls_barcode.equals("")) { return false;}

        gs_barcode_in = ls_barcode; //넘어온 바코드 백업
        // A null date in the first row means no document has been loaded yet, so scans are
        // rejected.
        if (myOrder[0].cd_date == null) {
            Toast.makeText(getApplicationContext(), "문서를 조회 후 처리하세요 .", Toast.LENGTH_SHORT).show();
            edit_cbar.setText("");
            return false;
        }

        t_15.setText("미처리:" + ls_barcode);

        // If no document timestamp came from the picker, the current date and time are used for
        // gs_date and gs_tm.
        if (gs_date.equals("") ) {
            Date date = new Date();
            gs_date = mdateFormat.format(date);
            gs_tm = mtimeFormat.format(date);
        }
        // A scan of exactly 8 characters falls through and returns true without touching any row.
        if (ls_barcode.length() != 8) {
            // Only 1000 stops here: it means the code was buffered in gs_kec_barcode and nothing
            // else happens for this scan. Both 900 and row indexes continue.
            int li_data = find_barcode(ls_barcode);
            if ( li_data == 1000) {
                edit_cbar.setText("");
                return false;
            }
            //lot번호추출하기
            gs_barcode_type="";
            gs_kec_barcode="";
            // Example: a 46-character rewritten code keeps its first 25 characters as the lot. A
            // non-YJ scan of 25 characters or fewer is dropped.
            if (ls_barcode.substring(0,2).equals("YJ")) {
                gs_barcode_lot = ls_barcode;
            } else {
                if (ls_barcode.length() > 25) {
                    gs_barcode_lot = ls_barcode.substring(0,25);
                } else {
                    edit_cbar.setText("");
                    return false;
                }
            }
            // Row matching and the upload happen in action_key_bar; the true returned below does
            // not mean that a row was updated.
            action_key_bar(ls_barcode);
        }
        return true;
    }

    /**
     * Maps a scan to the stored barcode of an open row in two passes. The first pass takes a
     * stored barcode that is longer than the scan and starts with it. The second pass takes a row
     * whose cd_barcode_lot starts with gs_barcode_lot. In both, the row counts only when its
     * cd_zan is "0" and its cd_order differs from the server quantity. If neither pass matches,
     * the scan is returned unchanged.
     */
    private String get_first_barcode(String aBarcode) {
        String ls_pcode;
        String ls_ccode;
        String ls_bcode;
        String ls_su;

        // Null slots are skipped instead of ending the loop, so all 500 slots are checked, and
        // each prefix match costs one server request for the quantity.
        for (int i = 0; i < 500; i++) {
            if (myOrder[i].cd_barcode != null) {
                ls_pcode = myOrder[i].cd_barcode;
                if (ls_pcode.length() > aBarcode.length()) {
                    ls_ccode = ls_pcode.substring(0, aBarcode.length());
                    if (aBarcode.equals(ls_ccode)) {
                        ls_su = String.valueOf(get_barcodetosu(aBarcode));  //실입고수량구하기
                        // The quantity is compared as text after String.valueOf, so an order of 05
                        // never equals a quantity of 5. Example: scan ABC12 matches stored
                        // ABC1234, and that row is returned if its cd_zan is 0 and its cd_order is
                        // not the quantity the server reports for ABC12.
                        if (myOrder[i].cd_zan.equals("0") && ! myOrder[i].cd_order.equals(ls_su)) {  //완료된 자료가 아니면
                            return ls_pcode;
                        }

                    }
                }

            }
        }

        for (int i=0; i< 500; i++) {
            if (myOrder[i].cd_barcode != null) {
                ls_pcode = myOrder[i].cd_barcode_lot;
                // Uses >= instead of the strict > of the first pass, so a lot exactly as long as
                // the key also matches; the quantity here is fetched for the stored barcode, not
                // for the scan.
                if (ls_pcode.length() >= gs_barcode_lot.length()) {
                    ls_ccode = ls_pcode.substring(0, gs_barcode_lot.length());
                    if (gs_barcode_lot.equals(ls_ccode)) {
                        ls_bcode = myOrder[i].cd_barcode;
                        ls_su = String.valueOf( get_barcodetosu(ls_bcode));  //실입고수량구하기
                        if (myOrder[i].cd_zan.equals("0") && ! myOrder[i].cd_order.equals(ls_su)) {  //완료된 자료가 아니면
                            return myOrder[i].cd_barcode;
                        }
                    }
                }

            }
        }

        // No open row matched, so the caller looks up the scan itself.
        return aBarcode;
    }

    //--------------------------------------------------------------------------------------------
    public int action_key_delete() {
        String ls_date = myOrder[ii_delete].cd_date;
        String ls_barcode = myOrder[ii_delete].cd_barcode;
        String ls_frtm = myOrder[ii_delete].cd_frtm;
        String ls_fdept = myOrder[ii_delete].cd_frdept;
        String ls_tdept = myOrder[ii_delete].cd_todept;

        String ls_sql_type = "0035";
        String Url = "anda/anda_xml.asp";      //호출할 url의 끝경로를 적어준다.
        String l_url = gs_url+"/" + Url +"?utest1=" + ds_en_userid + "&utest3="+gs_pass
                +"&at_type="+ls_sql_type+"&arg_num_001="+ls_date+"&arg_num_002="+ls_barcode
                +"&arg_num_003="+ls_frtm+"&arg_num_004="+ls_fdept+"&arg_num_005="+ls_tdept;  //접속할 페이지를 지정해준다.
        dsappclass ds = new dsappclass();
        ds.web(l_url);

        get_order();
        return 1;
    }

    //--------------------------------------------------------------------------------------------
    private int get_barcodetosu(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String Url = "anda/anda_xml.asp";      //호출할 url의 끝경로를 적어준다.
        // 매개변수 주입시작
        String ls_Parm = arg_barcode;  //넘길값을 셋팅해준다.
        String l_url = gs_url+"/" + Url +"?utest1=" + ds_en_userid + "&utest3="+gs_pass
                +"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;  //접속할 페이지를 지정해준다.
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode_su(retr);
    }

    /**
     * When several items elements are present, the last one's SL_SU wins. A missing value or a
     * parse error gives 0, and a non-numeric value makes parseInt throw.
     */
    private int get_xml_barcode_su(String xmlStr) {
        String ls_barcode_su = null;
        InputSource t_is = new InputSource();

        try  {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {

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
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        if (ls_barcode_su == null) { return 0; }
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su;
    }

    //--------------------------------------------------------------------------------------------
    private boolean action_key_bar(String aBarcode) {
        TextView t_cbar=(TextView)findViewById(R.id.cbar);
        TextView t_15 = (TextView)findViewById(R.id.textView15);

        String ls_barcode = aBarcode;
        // May replace the scan with the stored barcode of an open row that it prefixes or whose
        // lot matches.
        ls_barcode = get_first_barcode(ls_barcode);
        //바코드에서 제품코드 구하기
        String ls_rbarcode = get_barcodetoprod(ls_barcode);
        if (ls_rbarcode == null || ls_rbarcode.equals(ls_barcode) || ls_rbarcode.equals("?")) {
            Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }

        // In delete mode the scan only triggers deletion of the tapped row; the scanned barcode is
        // not compared with that row.
        if (ii_del_sel == 1) {
            t_cbar.setText("");
            if (ii_delete != 900) {
                action_key_delete();
                t_15.setText("처리:" + ls_barcode);
                ii_delete = 900;
                return true;
            } else {
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }

        }
        // Matched against cd_rbarcode, not cd_barcode.
        int li_myorder=get_myorder(ls_barcode);
        if (li_myorder == 900 ) {
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(), "이체요청이 자료가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Copying cd_order into cd_zan and marking the row MOD is what json_mk picks up.
        // cd_barcode and cd_rbarcode are both overwritten with the converted scan, not with the
        // barcode that get_first_barcode resolved.
        myOrder[li_myorder].cd_totm = gs_tm;
        myOrder[li_myorder].cd_rbarcode = gs_barcode_in;
        myOrder[li_myorder].cd_barcode = gs_barcode_in;
        myOrder[li_myorder].cd_touser = gw_user;
        myOrder[li_myorder].cd_zan = myOrder[li_myorder].cd_order;
        myOrder[li_myorder].sl_stat = "MOD";
        // The redraw comes first, so the confirmed row shows at the top before the upload starts;
        // on an OK result get_order reloads the rows from the server.
        viewlist();

        upload_data();
        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);
        return true;
    }


    //------------------------------------------------------------------------------
    //               다음 Activity로 부터 받은 자료를 처리하는 함수
    //-------------------------------------------------------------------+++++++++++----------
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        // Picker results carry cd_code and cd_lname: the code goes into the department field used
        // by the queries, and the name goes into the visible field.
        if (requestCode == REQUEST_ACT_B30) {
            if (resultcode == Activity.RESULT_OK) {
                gs_code = data.getStringExtra("cd_code");
                gs_lname = data.getStringExtra("cd_lname");
                gs_fr_dept = gs_code;

                EditText edit_frdept = (EditText) findViewById(R.id.editText5);
                edit_frdept.setText(gs_lname);
            }
        }

        if (requestCode == REQUEST_ACT_B31) {
            if (resultcode == Activity.RESULT_OK) {
                gs_code = data.getStringExtra("cd_code");
                gs_lname = data.getStringExtra("cd_lname");
                gs_to_dept = gs_code;

                EditText edit_todept = (EditText) findViewById(R.id.editText6);
                edit_todept.setText(gs_lname);
            }

        }

        // The else branches clear gs_barcode for every result other than an OK REQUEST_ACT_KEC.
        if (requestCode == REQUEST_ACT_KEC ) {
            if (resultcode == Activity.RESULT_OK) {
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            } else {gs_barcode = "";}
        } else {
            gs_barcode = "";
        }

        // A cancelled document pick clears gs_date, so the next scan stamps the current time.
        if (requestCode == REQUEST_ACT_B20 ) {
            if (resultcode == Activity.RESULT_OK) {
                gs_date = data.getStringExtra("gs_date");
                gs_tm = data.getStringExtra("gs_tm");
                get_order();
            } else {gs_date = "";}
        }

        // Only a PROCESS value of OK reloads. Otherwise the MOD rows keep their mark until the
        // next reload, so the next upload includes them again.
        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == Activity.RESULT_OK) {
                String ls_proc = data.getStringExtra("PROCESS");
                if (ls_proc.equals("OK")) {
                    Toast.makeText(this, "자료가 저장되었습니다.\n저장된 결과를 확인합니다.", Toast.LENGTH_SHORT).show();                //리스트 화면 갱신을 위해 바로 Select
                    get_order();
                }
            }
        }

    }

    //------------------------------------------------------------------------------
    //               onClickListener 리스너 설정
    //-------------------------------------------------------------------+++++++++++----------
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked()) {
                // Uses l_idx instead of position, because viewlist lists the last scanned rows
                // first, so list positions and myOrder indexes differ.
                ii_delete=Integer.parseInt(data.get(position).get("l_idx"));
                ii_del_sel=1;
            } else {
                // A tap with the delete checkbox unchecked cancels any pending delete target and
                // turns delete mode off.
                ii_delete=900;
                ii_del_sel=0;
            }

            ii_select=position;
            String ls_row = String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Returns the first free row slot, or 900 when all 500 are used.
     */
    public int get_myorder_no() {
        for (int i=0; i < 500; i++) {
            if (myOrder[i].cd_barcode == null ) { return i;}
        }
        return 900;
    }
    //--------------------------------------------------------------------------------------------
    public int get_barsum(String aBarcode, int la_type) {
        int row = chk_barsum(aBarcode);
        if (row == 900) {
            String ls_sql_type = "0006";
            String Url = "anda/anda_xml.asp";      //호출할 url의 끝경로를 적어준다.
            // 매개변수 주입시작
            String ls_Parm = aBarcode;  //넘길값을 셋팅해준다.
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass
                    + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm
                    + "&arg_num_002="+gs_fr_dept;  //접속할 페이지를 지정해준다.
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_barsum(retr);
            return chk_barsum(aBarcode);
        } else {
            return row;
        }
    }

    /**
     * Appends one cache row per items element, starting at the first free slot; does nothing when
     * no slot is free.
     */
    private void get_xml_barsum(String xmlStr) {
        int order_i = get_barsum_no();
        if (order_i == 900) {
          return;
        }

        // --- xml 파싱관련 ----------------------------------------------------
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                // order_i advances only after all five fields of an element are copied, so each
                // element fills exactly one slot.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;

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

                    order_i++;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
    }

    /**
     * Returns the first empty cache slot, or 900.
     */
    public int get_barsum_no() {
        for (int i=0; i < 500; i++) {
            if (data_barsum[i].cd_barcode == null ) { return i;}
        }
        return 900;
    }

    /**
     * The search ends at the first empty slot; this works because get_xml_barsum fills slots
     * contiguously.
     */
    public int chk_barsum(String aBarcode) {
        String ls_barcode;
        for (int i=0; i < 500; i++) {
            if (data_barsum[i].cd_barcode == null) {
                return 900;
            } else {
                ls_barcode = data_barsum[i].cd_barcode;
                if (aBarcode.equals(ls_barcode)) {
                    return i;
                }
            }
        }
        return 900;
    }


    /**
     * Compares against cd_rbarcode, ends at the first null one, and returns 900 when nothing
     * matches.
     */
    public  int get_myorder(String aBarcode) {
        String ls_barcode;


        for (int i=0; i < 500; i++) {
            ls_barcode = myOrder[i].cd_rbarcode;
            if (ls_barcode == null) { return 900; }
            if (aBarcode.equals(ls_barcode)) { return i; }
        }

        return 900;
    }

    //--------------------------------------------------------------------------------------------
    private String get_barcodetoprod(String arg_barcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0014";
        String Url = "anda/anda_xml.asp";      //호출할 url의 끝경로를 적어준다.
        // 매개변수 주입시작
        String ls_Parm = arg_barcode;  //넘길값을 셋팅해준다.
        String l_url = gs_url+"/" + Url +"?utest1=" + ds_en_userid + "&utest3="+gs_pass
                +"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;  //접속할 페이지를 지정해준다.

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }

    /**
     * Classifies a scan. YJ codes go straight to the row search. A code with a slash as its
     * second-to-last character is buffered and returns 1000. The first following scan without a
     * slash returns 900 and sets the end marker without any search. Example: AB12345/9 is padded
     * with spaces, cut to 24 characters, and given a trailing K, which makes gs_kec_barcode 25
     * characters long.
     */
    public int find_barcode(String aBarcode) {

        if (aBarcode.substring(0,2).equals("YJ")) {
            gs_barcode_type="";
            gs_kec_barcode="";
            return find_barcode_yj(aBarcode);
        }

        if (aBarcode.substring(aBarcode.length()-2, aBarcode.length()-1).equals("/")) {
            gs_barcode_type = "KEC";
            gs_kec_barcode = aBarcode + "                    ";
            gs_kec_barcode = gs_kec_barcode.substring(0,24) + "K";
            int li_Act = 1000;  // KEC Barcode 관련처리때문에 return처리
            return li_Act;
        } else {
            if (gs_barcode_type.equals("KEC")) {
                gs_barcode_type = "KECEND";
                return 900;
            }
        }

        gs_barcode_type="";
        gs_kec_barcode="";
        return find_barcode_yj(aBarcode);

    }

    /**
     * Exact cd_barcode match; the search ends at the first null barcode and returns 900.
     */
    public int find_barcode_yj(String aBarcode) {
        for (int i=0; i < 500; i++) {
            if (myOrder[i].cd_barcode == null ) { return 900;} else {
                if (myOrder[i].cd_barcode.equals(aBarcode)) { return i;}
            }
        }

        return 900;
    }

    //--------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------
    //               뷰 표시 함수  viewlist  ....................................................
    //-------------------------------------------------------------------+++++++++++----------
    private void viewlist() {
        // Two passes over the packed rows: first the rows equal to the last scan, then all the
        // others. Each row keeps its array index in l_idx.
        data.clear();
        HashMap<String, String> map;
        int i = 0;

        // 방금 처리한 바코드를 먼저 표시
        while(myOrder[i].cd_barcode != null) {
            if (gs_barcode_in.equals(myOrder[i].cd_barcode)) {
                map = new HashMap<String, String>();
                map.put("l_idx", String.valueOf(i));
                map.put("l_code", myOrder[i].cd_barcode);
                map.put("l_name", myOrder[i].cd_name);
                map.put("l_divi", myOrder[i].cd_divi);
                map.put("l_order", myOrder[i].cd_order);
                map.put("l_zan", myOrder[i].cd_zan);
                data.add(map);        //그렇게만든 map을 최종변수로 만들어진 data에 넣음
            }
            i++;
        }

        i = 0;
        while(myOrder[i].cd_barcode != null) {
            if (!gs_barcode_in.equals(myOrder[i].cd_barcode)) {
                map = new HashMap<String, String>();
                map.put("l_idx", String.valueOf(i));
                map.put("l_code", myOrder[i].cd_barcode);
                map.put("l_name", myOrder[i].cd_name);
                map.put("l_divi", myOrder[i].cd_divi);
                map.put("l_order", myOrder[i].cd_order);
                map.put("l_zan", myOrder[i].cd_zan);
                data.add(map);        //그렇게만든 map을 최종변수로 만들어진 data에 넣음
            }
            i++;
        }

        ListView lv = (ListView) findViewById(R.id.codelist);
        // Setting the same adapter again makes the ListView redraw from the rebuilt data.
        lv.setAdapter(sa);
    }

    /**
     * One row of the transfer document as parsed from the server XML. sl_stat is DB when loaded
     * and MOD after a scan confirms the row, and only MOD rows are uploaded.
     */
    class o_codelist {
        String cd_date=null;
        String cd_frtm=null;
        String cd_totm=null;
        String cd_fruser=null;
        String cd_touser=null;
        String sl_cont1=null;
        String cd_name=null;
        String cd_divi=null;
        String cd_unitprice=null;
        String cd_order=null;
        String cd_zan=null;
        String cd_todept=null;
        String cd_frdept=null;
        String cd_barcode=null;
        String cd_rbarcode=null;
        String cd_barcode_lot=null;  //Lot번호

        String sl_date=null;
        String sl_seq=null;
        String sl_stat=null;
    }

    /**
     * One cached row from query 0006, found by cd_barcode.
     */
    class c_barsum {
        String cd_barcode=null;
        String sl_cont6=null;
        String sl_cont1=null;
        String cd_zan=null;
        String cd_unitprice=null;
    }

    /**
     * Replaces every slot of both arrays with empty objects, which also empties the barsum cache.
     */
    private void init_var() {
        for (int im=0; im < 501; im++) {
            myOrder[im] = new o_codelist();
        }

        for (int im=0; im < 501; im++) {
            data_barsum[im] = new c_barsum();
        }

    }
    //--------------------------------------------------------------------------------------------
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode = null;
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {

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
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }

        return ls_barcode;

    }


    /**
     * Collects the MOD rows up to the first empty slot into Argment, under QueryCD 0025 with the
     * user as Sabun. Column names the fields that each Argment object carries.
     */
    private String json_mk() {
        org.json.JSONObject json = new org.json.JSONObject();
        org.json.JSONArray jsonArray = new org.json.JSONArray();

        int li_loop = 500;
        for(int ii=0; ii < li_loop; ii++) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {

                // Stops at the first empty slot because rows are packed from index 0.
                if (myOrder[ii].cd_barcode == null) {break;}
                // get_xml_order sets sl_stat on every row it loads, so this comparison sees DB or
                // MOD for loaded rows.
                if (myOrder[ii].sl_stat.equals("MOD")){
                    jsonObject.put("cd_date",  myOrder[ii].cd_date);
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
                    jsonArray.put(jsonObject);
                }

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            json.put("QueryCD", "0025");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_date,cd_rbarcode,cd_barcode,cd_barcode_lot,sl_cont1,cd_frtm,cd_totm,cd_fruser,cd_touser,cd_order,cd_zan,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq");
            json.put("Argment", jsonArray);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Reloads the document: clears both arrays, queries 0022 or 0054 depending on the checkbox,
     * passing gs_date and gs_tm, and redraws when parsing returns 1. Every reloaded row is DB
     * again, so pending MOD marks are dropped.
     */
    private int get_order() {
        init_var();
        gs_database = "yjelec";

        String ls_sql_type;
        if (ii_zan_order == 0) {
            ls_sql_type = "0022";
        } else {
            ls_sql_type = "0054";
        }

        String Url = "anda/anda_xml.asp";      //호출할 url의 끝경로를 적어준다.
        String l_url = gs_url+"/" + Url + "?utest1=" + ds_en_userid + "&utest3="+gs_pass
                +"&at_type="+ls_sql_type+"&arg_num_001="+gs_date+"&arg_num_002="+gs_tm;  //접속할 페이지를 지정해준다.

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if (get_xml_order(retr) == 1) {
            viewlist();
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Fills myOrder from index 0, one row per items element, and marks each row DB. Returns 0 only
     * when the result element reads fail. A parse error is printed and still returns 1, keeping
     * any rows filled before it.
     */
    private int get_xml_order(String xmlStr) {
        for (int im=0; im < 500; im++) {
            myOrder[im] = new o_codelist();
        }

        InputSource t_is = new InputSource();

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // The result element is checked before any row is read.
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element)t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return  0;
                }
                int t_len = t_nodes.getLength();

                for(int i=0; i<t_len; i++) {

                    Element t_element = (Element)t_nodes.item(i);

                    NodeList cd_date = t_element.getElementsByTagName("cd_date");
                    Element cddate = (Element)cd_date.item(0);
                    String t_value_cddate = MenuActivity.getCharacterDataFromEmlement(cddate);
                    myOrder[order_i].cd_date = t_value_cddate;

                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element)cd_barcode.item(0);
                    String t_value_cdbarcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    myOrder[order_i].cd_barcode = t_value_cdbarcode;

                    NodeList cd_rbarcode = t_element.getElementsByTagName("cd_rbarcode");
                    Element cdrbarcode = (Element)cd_rbarcode.item(0);
                    String t_value_cdrbarcode = MenuActivity.getCharacterDataFromEmlement(cdrbarcode);
                    myOrder[order_i].cd_rbarcode = t_value_cdrbarcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element)cd_barcode_lot.item(0);
                    String t_value_cdbarcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    myOrder[order_i].cd_barcode_lot = t_value_cdbarcode_lot;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element)sl_cont1.item(0);
                    String t_value_slcont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    myOrder[order_i].sl_cont1 = t_value_slcont1;

                    NodeList cd_name = t_element.getElementsByTagName("cd_name");
                    Element cdname = (Element)cd_name.item(0);
                    String t_value_cdname = MenuActivity.getCharacterDataFromEmlement(cdname);
                    myOrder[order_i].cd_name = t_value_cdname;

                    NodeList cd_divi = t_element.getElementsByTagName("cd_divi");
                    Element cddivi = (Element)cd_divi.item(0);
                    String t_value_cddivi = MenuActivity.getCharacterDataFromEmlement(cddivi);
                    myOrder[order_i].cd_divi = t_value_cddivi;

                    NodeList cd_frtm = t_element.getElementsByTagName("cd_frtm");
                    Element cdfrtm = (Element)cd_frtm.item(0);
                    String t_value_cdfrtm = MenuActivity.getCharacterDataFromEmlement(cdfrtm);
                    myOrder[order_i].cd_frtm = t_value_cdfrtm;

                    NodeList cd_totm = t_element.getElementsByTagName("cd_totm");
                    Element cdtotm = (Element)cd_totm.item(0);
                    String t_value_cdtotm = MenuActivity.getCharacterDataFromEmlement(cdtotm);
                    myOrder[order_i].cd_totm = t_value_cdtotm;

                    NodeList cd_fruser = t_element.getElementsByTagName("cd_fruser");
                    Element cdfruser = (Element)cd_fruser.item(0);
                    String t_value_cdfruser = MenuActivity.getCharacterDataFromEmlement(cdfruser);
                    myOrder[order_i].cd_fruser = t_value_cdfruser;

                    NodeList cd_touser = t_element.getElementsByTagName("cd_touser");
                    Element cdtouser = (Element)cd_touser.item(0);
                    String t_value_cdtouser = MenuActivity.getCharacterDataFromEmlement(cdtouser);
                    myOrder[order_i].cd_touser = t_value_cdtouser;

                    NodeList cd_order = t_element.getElementsByTagName("cd_order");
                    Element cdorder = (Element)cd_order.item(0);
                    String t_value_cdorder = MenuActivity.getCharacterDataFromEmlement(cdorder);
                    myOrder[order_i].cd_order = t_value_cdorder;

                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element)cd_zan.item(0);
                    String t_value_cdzan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    myOrder[order_i].cd_zan = t_value_cdzan;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element)cd_unitprice.item(0);
                    String t_value_cdunitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    myOrder[order_i].cd_unitprice = t_value_cdunitprice;

                    NodeList cd_frdept = t_element.getElementsByTagName("cd_frdept");
                    Element cdfrdept = (Element)cd_frdept.item(0);
                    String t_value_cdfrdept = MenuActivity.getCharacterDataFromEmlement(cdfrdept);
                    myOrder[order_i].cd_frdept = t_value_cdfrdept;

                    NodeList cd_todept = t_element.getElementsByTagName("cd_todept");
                    Element cdtodept = (Element)cd_todept.item(0);
                    String t_value_cdtodept = MenuActivity.getCharacterDataFromEmlement(cdtodept);
                    myOrder[order_i].cd_todept = t_value_cdtodept;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element)sl_date.item(0);
                    String t_value_sldate = MenuActivity.getCharacterDataFromEmlement(sldate);
                    myOrder[order_i].sl_date = t_value_sldate;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element)sl_seq.item(0);
                    String t_value_slseq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    myOrder[order_i].sl_seq = t_value_slseq;

                    // DB marks a row as loaded from the server; action_key_bar switches it to MOD.
                    myOrder[order_i].sl_stat = "DB";


                    order_i++;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        return 1;
    }


    /**
     * Rewrites a scan that has exactly four slash-separated parts: a fixed seven-letter prefix,
     * then part one left-padded with spaces to 10 characters, part two padded to 20, part three
     * zero-padded to 8, and part four. A longer part keeps only its last characters. Any other
     * scan is returned unchanged.
     */
    private String make_samsung_barcode(String arg_barcode) {
        String[] ls_sp = arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so the padding below overwrites ls_sp[0] and
        // ls_sp[1], and the concatenation uses the padded values.
        String[] ls_num=ls_sp;
        String ls_smcode;
        if (ls_sp.length == 4) {
            ls_num[0] = "          " + ls_sp[0];
            ls_num[0] = ls_num[0].substring(ls_num[0].length()-10);
            ls_num[1] = "                    " + ls_sp[1];
            ls_num[1] = ls_num[1].substring(ls_num[1].length()-20);
            // Example: 123/AB/7/X becomes the prefix, 7 spaces and 123, 18 spaces and AB,
            // 00000007, and X. That is 46 characters, so action_key takes its first 25 as the lot.
            ls_num[2] = "0000000" + ls_sp[2];
            ls_num[2] = ls_num[2].substring(ls_num[2].length()-8);
            ls_num[3] = ls_sp[3];
            //6920049811315/uuu0000001/       41/C4D04 ->Sum Barcode
            ls_smcode = "SAMSUNG"+ls_sp[0]+ls_sp[1]+ls_num[2]+ls_sp[3];
        } else {
            ls_smcode = arg_barcode;
        }
        return ls_smcode;
    }

    //--------------------------------------------------------------------------------------------
    //  변수선언구역........................................................................
    //--------------------------------------------------------------------------------------*/
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * gs_date gets the 8-digit date, and gs_tm gets a 14-digit timestamp that already includes
     * that date.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    //  request Code 임의로 부여함......................................................
    //--------------------------------------------------------------------------------------*/
    private int REQUEST_ACT_B30 = 1;
    private int REQUEST_ACT_B31 = 2;
    private int REQUEST_ACT_KEC = 3;
    private int REQUEST_ACT_B20 = 4;
    public int REQUEST_PROCESS = 23;         // from('dswebActivity')

}
