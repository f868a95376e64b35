/*
 * Moves stock for one pre-shipment document: a scan reloads From lots (CR20) into v_data1 and To
 * positions (CR05) into v_data2 from the anda XML page, each list ending at the first row whose
 * wh_su is null. Tapping the From header copies lots row by row onto the To list, a To row's
 * quantity can then be edited through calcpadActivity, and Save uploads the chosen To rows as CR02
 * JSON and reloads both lists. The scan mode in li_input_stat decides whether a scan replaces the
 * product code, the From position or the To position. Each server call waits on the calling thread
 * for its reply.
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
 * 선출고 상품스캔: croxp01b11Activity 가 선출고 한 건(sl_date, sl_seq)에 대해 연다. croxp01b04Activity 의
 * 재고이동과 같이 From(la_ftype, "A") 위치의 재고를 To(la_ttype, "F") 위치로 옮기며, 이동은 선출고 문서
 * (sl_date + sl_seq)를 doc_seq 로 저장한다.
 */
public class croxp01b04preActivity extends AppCompatActivity {
    /**
     * Row maps for the four list adapters: data_head and data_head_ss hold each side's single
     * header row, data and data_ss the From and To detail rows; each is cleared and rebuilt before
     * its adapter is set.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<>();

    /**
     * Request code matched in onActivityResult for the quantity pad.
     */
    private static final int REQUEST_ACT_NUM = 1 ;

    private SharedPreferences mPreference  = null  ;
    /**
     * Fixed capacity of both lot arrays; every slot holds an empty data1, so list loops can read
     * wh_su without first checking the slot for null.
     */
    int v_data1_arry = 5000 ;
    /**
     * From lots in server order; row i here is copied onto row i of v_data2 when the From header
     * is tapped.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];

    /**
     * One lot row: wh_tsu is the running total (From side only), wh_fposi the source position
     * copied onto a To row, and wh_qrcode is read from the reply's doc_seq tag.
     */
    class data1 {
        String wh_mkdate = null ;
        String wh_posi = null ;
        String wh_su = null ;
        String wh_tsu = null ;
        String wh_fposi = null ;
        String wh_qrcode = null ;
    }

    /**
     * Product name from cd_name of the last XML item read.
     */
    public String is_longname = null ;
    /**
     * Index of the To row whose quantity the pad is editing, kept until onActivityResult writes
     * the result.
     */
    public int ii_select = 0 ;
    public String gw_user = null  ; // 사용자 사번
    /**
     * Stamp time: yyyy-MM-dd and HH:mm:ss with the space between them removed.
     */
    public String gs_tm = null  ;
    public String gs_date = null  ;

    private String ls_sl_date = "" , ls_sl_seq = "" ;   // 선출고 문서
    /**
     * From position: starts as the la_ftype extra and is replaced by a scan in mode 2.
     */
    private String ls_first_posi="";
    /**
     * To position: starts as the la_ttype extra and is replaced by a scan in mode 3.
     */
    private String ls_first_posi_to="";
    /**
     * Sent to CR05 as arg_num_003; never changed here, since the lot button is hidden.
     */
    public int ii_lot_su = 100  ; // 랏수량
    /**
     * Product code as scanned, but each parsed XML item overwrites it with its cd_prod, so after a
     * reload it holds the last item's code, and that is what CR02 saves.
     */
    private String ls_pcode ="" ;
    /**
     * Product code sent to CR05, derived in action_key before the reloads can overwrite ls_pcode.
     */
    private String ls_pbcode = "" ;
    /**
     * Scan mode: 1 product, 2 From position, 3 To position.
     */
    private  int li_input_stat = 1 ;
    /**
     * 1 while calcpadActivity is open; it blocks opening a second pad and saving.
     */
    private  int li_popup = 0 ;

    SimpleDateFormat mdateFormat = new SimpleDateFormat( "yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b04);
        setTitle("선출고등록");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        gw_user = mPreference.getString("gs_user", null);

        // 선출고 문서와 From/To 위치
        Intent intent = getIntent();
        // The extras are cast straight to String, so a non-String extra throws ClassCastException
        // here.
        ls_sl_date = (String) intent.getSerializableExtra("sl_date");
        ls_sl_seq = (String) intent.getSerializableExtra("sl_seq");
        ls_first_posi = (String) intent.getSerializableExtra("la_ftype");
        ls_first_posi_to = (String) intent.getSerializableExtra("la_ttype");

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","") ;

        // Both arrays must be filled before any list is drawn, because the viewlist methods read
        // wh_su of each slot.
        init_data1(v_data1);
        init_data1(v_data2);
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text() ;
        edit_cbar.requestFocus();
        viewlist_head1();
        viewlist_head2();

        // 위치선택, lot수량은 사용안함
        findViewById(R.id.b_posi).setVisibility(View.GONE);
        findViewById(R.id.b_lot_su).setVisibility(View.GONE);

        // No soft keyboard: text arrives through key events, and Enter in onKey ends a code.
        edit_cbar.setInputType(InputType.TYPE_NULL); // 키보드 출력X
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter triggers action_key, so one press is handled once;
                // returning true keeps the Enter out of the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    action_key();   // 엔터키 처리
                    return true;
                }
                return false;
            }
        });

        // 위 목록(From) 선택시 롯트를 아래 목록(To)으로 복사
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                // Copy first, then redraw only the To list; the From rows and their totals do not
                // change.
                data1_set_mksu();
                viewlist_data2();
            }
        });

        // To 수량 수정
        ListView listView_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Editing is allowed only for To rows that already received a From lot, and only
                // one pad at a time.
                if ( li_popup == 0 ) {
                    if (v_data2[position].wh_fposi == null) {
                        Toast.makeText(getApplicationContext(), "이체롯트를 위에서 선택 한 후에 만 수정가능 합니다, ", Toast.LENGTH_LONG).show();
                    } else {
                        li_popup = 1;  // popup
                        // Remembered for onActivityResult, which writes the returned quantity into
                        // this row.
                        ii_select = position;
                        Intent inf2_barcode = new Intent(croxp01b04preActivity.this, calcpadActivity.class);
                        startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
                    }
                }
            }
        });

        // 저장
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( li_popup == 0 ) {
                    save_data1() ;
                }
            }
        });

        // 상태변경
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the scan mode 1, 2, 3, 1 on each tap and relabels it.
                li_input_stat = li_input_stat + 1 ;
                if ( li_input_stat > 3) li_input_stat=1 ;
                display_text() ;
            }
        });
    }

    private void display_text() {
        TextView b_stat = (TextView) findViewById(R.id.t_stat);
        if ( li_input_stat ==1 ) b_stat.setText("제품코드");
        if ( li_input_stat ==2 ) b_stat.setText("위치정보(From)");
        if ( li_input_stat ==3 ) b_stat.setText("위치정보(To)");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a cancelled pad also re-enables edits and saving.
        li_popup = 0 ;
        if ( requestCode == REQUEST_ACT_NUM && resultCode == RESULT_OK ) {
            // IN_NUM is stored as text without checks; json_mk_data1 later parses it with
            // Integer.parseInt.
            String ls_num = data.getStringExtra("IN_NUM");
            v_data2[ii_select].wh_su = ls_num ;
            viewlist_data2();
            final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();
        }
    }

    // 선택된 From 롯트(수량 0 이 아닌)를 같은 순번의 To 위치로 (To 위치가 없는 롯트는 옮기지 않음)
    private void data1_set_mksu() {
        // Pairs rows by index and stops at the first index where the From lot has no quantity or
        // the To list has no position; lots with quantity 0 are skipped but keep their index.
        // Example: From quantities 5, 0, 7 with two To positions copy row 0, skip row 1 and stop
        // at row 2. Earlier copies stay until the next reload.
        for ( int i=0 ; v_data1[i].wh_su != null && v_data2[i].wh_posi != null ;  i++ ) {
            if ( Integer.parseInt(v_data1[i].wh_su ) != 0 ) {
                v_data2[i].wh_mkdate = v_data1[i].wh_mkdate ;
                v_data2[i].wh_fposi = v_data1[i].wh_posi ;
                v_data2[i].wh_su = v_data1[i].wh_su ;
                v_data2[i].wh_qrcode = v_data1[i].wh_qrcode ;
            }
        }
    }

    private void action_key(){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim() ;
        // Cleared at once, so the next scan starts from an empty field.
        t_cbar.setText("");
        if ( ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            return;
        }
        if (li_input_stat == 1 ) ls_pcode = ls_barcode ;
        if (li_input_stat == 2 ) ls_first_posi = ls_barcode ;
        if (li_input_stat == 3 ) ls_first_posi_to = ls_barcode ;
        // QR(6자리)는 3번째가 제품코드
        String[] ls_bcode = ls_pcode.split("@") ;
        if (ls_bcode.length == 6) ls_pbcode = ls_bcode[2];
        else ls_pbcode = ls_pcode ;
        // From first: its reply may overwrite ls_pcode and is_longname before the To reload, which
        // uses the ls_pbcode already fixed above.
        retrieve_data1() ;
        retrieve_data2() ;
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    // 저장: 선출고 문서번호로 재고이동
    private String save_data1() {
        // Date and time are taken again, so each saved row carries the save moment rather than the
        // screen's opening time.
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        String Url = "anda/Anda_json_send.asp";
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey  ;
        String lXml =  json_mk_data1("CR02")  ;
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml );

        // A reply of "", "0000000000" or "dserr:..." counts as failure; the reply text is appended
        // to either message.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist" + ls_seq ,Toast.LENGTH_SHORT).show();
            // Set only on success, but it stays set if a later save on this screen fails.
            setResult(RESULT_OK, new Intent());
        }
        // Both lists reload after success or failure, so edited To quantities and copied lots are
        // dropped and the screen shows the server's state.
        retrieve_data1();
        retrieve_data2();
        return ls_seq ;
    }

    public void retrieve_data1() {
        get_data1(v_data1, "CR20", "&arg_num_001=" + ls_pcode + "&arg_num_002=" + ls_first_posi);
        // Totals must be recomputed before drawing, since the XML reader leaves wh_tsu null.
        data1_recalc();
        viewlist_data1();
    }

    public void retrieve_data2() {
        // No totals are computed for this side, so the To total column stays empty.
        get_data1(v_data2, "CR05", "&arg_num_001=" + ls_pbcode + "&arg_num_002=" + ls_first_posi_to + "&arg_num_003=" + ii_lot_su);
        viewlist_data2();
    }

    /**
     * Running sum down the From rows, stored as text: quantities 5, 3, 2 give totals 5, 8, 10. A
     * non-integer wh_su throws NumberFormatException.
     */
    private void data1_recalc() {
        int li_wh_su = 0 ;
        for ( int i=0 ; v_data1[i].wh_su != null ; i++ ) {
            li_wh_su += Integer.parseInt(v_data1[i].wh_su) ;
            v_data1[i].wh_tsu = String.valueOf(li_wh_su) ;
        }
    }

    // 데이타 읽기
    private int get_data1(data1[] v_data, String la_type, String la_args) {
        // Clearing first means a failed or shorter reply cannot leave rows of the previous load
        // past the new end.
        init_data1(v_data) ;
        String Url = "anda/anda_xml.asp";
        // la_args is appended as given, without URL encoding.
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + la_type + la_args ;
        dsappclass ds = new dsappclass();
        // web returns "" on any failure; parsing "" fails with a SAXException that get_xml_data1
        // catches, leaving the array empty.
        String retr = ds.web(l_url );
        get_xml_data1(retr, v_data)  ;
        // Always 1; the reader's result is not passed on.
        return 1 ;
    }

    /**
     * New objects each time, so rows copied earlier by data1_set_mksu are dropped as well.
     */
    private void init_data1(data1[] v_data) {
        for (int im = 0; im <  v_data1_arry; im++ ) v_data[im] = new data1() ;
    }

    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    public void viewlist_head2() {
        data_head_ss.clear();
        HashMap<String, String> map_head = new HashMap<>();
        map_head.put("sv_fcode", "적재위치(TO)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        data_head_ss.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head_ss, R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView lv_head = (ListView) findViewById(R.id.ycl_ss_head);
        lv_head.setAdapter(sa_head);
        lv_head.setFocusable(false);
    }

    /**
     * Rebuilds the From rows up to the first null wh_su and shows ls_pcode, which the last load
     * may have replaced with the server's cd_prod.
     */
    public void viewlist_data1() {
        data.clear();
        for (int i = 0; v_data1[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            map.put("sv_csu", v_data1[i].wh_tsu);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu",  "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView lv_from = (ListView) findViewById(R.id.ycl_sv_det);
        lv_from.setAdapter(sa);
        TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
        t_at_pcode.setText(ls_pcode);
        // get_xml_data returns "" rather than null, so once any item has been read the name label
        // is rewritten on every call.
        if ( is_longname != null ) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }

    public void viewlist_data2() {
        data_ss.clear();
        // wh_su here is either the copied lot quantity or the value entered on the pad.
        for (int i = 0; v_data2[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sv_fcode", v_data2[i].wh_posi);
            map.put("sv_psu", v_data2[i].wh_mkdate);
            map.put("sv_asu", v_data2[i].wh_su);
            map.put("sv_csu", v_data2[i].wh_tsu);
            data_ss.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data_ss, R.layout.yhcrox_p01b01_row
                , new String[]{"sv_fcode", "sv_psu",  "sv_asu", "sv_csu"}
                , new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView lv_to = (ListView) findViewById(R.id.ycl_ss_det);
        lv_to.setAdapter(sa);
    }

    /**
     * Builds the CR02 document: QueryCD, the user, the column order and one Argment object per
     * chosen To row.
     */
    private String json_mk_data1(String la_type ) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Only the first 800 rows are checked, not all 5000.
        for (int ii = 0; ii < 800; ii++) {
            // 선택한 롯트만, 수량이 없거나 0 이면 건너뜀
            if ( v_data2[ii].wh_fposi == null || v_data2[ii].wh_su == null ) continue ;
            if ( Integer.parseInt(v_data2[ii].wh_su) == 0 ) continue ;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cd_comp", "0001");   // 회사코드
                jsonObject.put("wh_type", "MV01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate", v_data2[ii].wh_mkdate);
                // Source is the From lot's position copied by data1_set_mksu, target is the To
                // row's own position.
                jsonObject.put("wh_fposi", v_data2[ii].wh_fposi);
                jsonObject.put("wh_tposi", v_data2[ii].wh_posi);
                jsonObject.put("wh_su", v_data2[ii].wh_su);
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", gs_tm);
                jsonObject.put("doc_seq", ls_sl_date + ls_sl_seq);   // 선출고 문서
                // Carries the From lot's doc_seq value, which the reader stores in wh_qrcode.
                jsonObject.put("wh_qrcode", v_data2[ii].wh_qrcode);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            // Column names match the keys put on each row object.
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq,wh_qrcode");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Fills v_data from index 0 with one row per items element; returns 0 when the result tag
     * reads fail, otherwise 1, including after a parse error.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();
        int order_i = 0 ;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            // On fail nothing is written, and the array stays as get_data1 cleared it.
            if (t_value_result.equals("fail")) {
                return 0;
            }
            for (int i = 0, t_len = t_nodes.getLength(); i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                // A missing tag gives "" rather than null, so a row without wh_su still counts as
                // present in the list loops.
                v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                v_data[order_i].wh_qrcode = ds.get_xml_data(t_element, "doc_seq");
                // Every item overwrites ls_pcode and is_longname, so the last item's values win.
                ls_pcode = ds.get_xml_data(t_element, "cd_prod");
                is_longname = ds.get_xml_data(t_element, "cd_name");
                order_i = order_i + 1;
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
