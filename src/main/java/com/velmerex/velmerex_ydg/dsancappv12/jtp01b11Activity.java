/*
 * Runs a barcode stock-entry screen: each scanned box barcode is looked up on the server through
 * an XML query and stored as a row in the fixed-size array v_data1, which is shown in a list. The
 * save button uploads all rows as one JSON document, then queries the server again with the
 * scanned barcodes and marks each row "Ok" or "Error" by whether it came back. v_data1 and v_data2
 * are shared by every step and are filled from index 0, with the first slot whose wk_barcode is
 * null ending the list. init_data1 must run before any slot is read, because both arrays hold null
 * references until then.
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

public class jtp01b11Activity extends AppCompatActivity {


    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int MULTIPLE_PERMISSIONS = 101;


    private Button b_ampm;
    private double ld_gps_rtn;


    private View.OnClickListener m_ampm_listener;
    /**
     * data_head holds the single header row for the head list, and data holds the rows that
     * viewlist_data1 rebuilds for the detail list.
     */
    public ArrayList<HashMap<String, String>> data_head =
            new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data =
            new ArrayList<HashMap<String, String>>();


    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS =1003;



    /**
     * permission flag
     */
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false ;

    private android.content.SharedPreferences.Editor mEditPreference;
    private android.content.SharedPreferences mPreference;


    //배열 동적할당  data1 class
    int v_data1_arry = 5000;
    /**
     * 0 on a new instance; after the first full clear in onCreate it is 1, which lets init_data1
     * keep rows still marked "Read" instead of clearing them.
     */
    public int v_data_init = 0 ;
    /**
     * Rows are kept in order from index 0, and every loop here stops at the first slot whose
     * wk_barcode is null, so a gap would hide later rows.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Holds the rows returned by the check query after a save, filled from index 0 and using the
     * same null-barcode end marker as v_data1.
     */
    public data2[] v_data2 = new data2[v_data1_arry];

    public String gs_database = null ;      // ASP DATABASE
    public String is_longname = null ;      // Database longname
    public int ii_select = 0 ;              // 처리구분
    public String gw_user = null ;
    public String gs_tm = null ;
    public String gs_date = null ;
    private String ls_first_posi = "" ;     //  최초 위치
    private String ls_get_posi = "" ;       //  선택 위치
    private String ls_work_type = "" ;      //  작업구분
    private String ls_ampm = "" ;           //  오전/오후
    private int li_mksu = 0 ;               //  제조수율
    private String ls_pcode = "" ;          //  pcode

    //날짜 포멧 변환
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * gs_tm is formatted with this pattern and its space is then removed, so the stored value
     * reads "yyyy-MM-ddHH:mm:ss".
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields the locale's AM/PM marker, which is stored in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b01);

        setTitle("재고등록프로그램(BOX바코드");

        mEditPreference = (mPreference = this.getSharedPreferences("velmerex",MODE_PRIVATE)).edit();

        // nvl turns a missing key into "", which the fallback to dsancappv12.gS_user below tests
        // for.
        gw_user = nvl(mPreference.getString("gs_user",null));

        if (gw_user.equals("")) {
            gw_user = nvl(dsancappv12.gS_user);
        }

        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // Tapping a header row shows its position and redraws the detail list.
        listView_hd.setOnItemClickListener(mItemClickListener);

        //날자 시간을 초기화 해 준다.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);

        //변수 초기화
        if (v_data_init == 0) {
            // Here v_data_init is still 0, so this is a full clear of both arrays; setting it to 1
            // afterwards turns on the keep-"Read" rule for later scans.
            init_data1() ;
            v_data_init = 1 ;
        }

        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1();

        // With TYPE_NULL no soft keyboard opens, so input arrives only as key events and the
        // listener below acts when Enter is pressed.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down event is handled, so one Enter press runs a scan once and not
                // again on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            //키보드 엔터 눌려졌다.
                            try {
                                action_key();
                            } catch (java.lang.NullPointerException e) {

                                // A NullPointerException during scan handling closes every
                                // activity in this task and ends the process.
                                ActivityCompat.finishAffinity(jtp01b11Activity.this);
                                System.exit(0);
                            }
                            // Returning true consumes Enter, so the EditText itself does not also
                            // handle it.
                            return true;

                        default:
                            return false;
                    }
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
     * Reads and clears the scan field, rejects an empty scan with a sound and a toast, then resets
     * or keeps the list, adds the scanned barcode, redraws the list, and plays a second sound.
     */
    private void action_key() {


            TextView t_cbar = (TextView) findViewById(R.id.cbar);

            String ls_barcode = t_cbar.getText().toString().trim();

            dsappclass ds = new dsappclass();

            if (ls_barcode.equals("")) {
                ds.play_1();
                Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
                t_cbar.setText("");
                return;
            }

            t_cbar.setText("");
            // If row 0 is still "Read", earlier scans are kept and the new one is appended; after
            // a save, row 0 reads "Ok" or "Error", so the next scan starts a new list.
            init_data1();
            set_data(ls_barcode);
            retrieve_data1();

            EditText edit_cbar = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();
            ds.play_2();

    }



    private void set_data(String arg_barcode) {

        // Only the text before the first "@" is kept, so "AB12@7" becomes "AB12"; a barcode
        // without "@" is used whole.
        String ls_barcode = arg_barcode.split("@")[0];
        //웹에서 자료를 가져와야 한다.
        for (int im =0 ; im < v_data1_arry ; im++) {

            // The first free slot receives the lookup result; earlier slots were already compared
            // with the barcode at the duplicate check below. If all 5000 slots are used, the loop
            // ends without adding anything.
            if (v_data1[im].wk_barcode == null ) {
                if (get_data1(ls_barcode,im) < 0) {
                    Toast.makeText(this, "조회 중 오류가 발생하였습니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                // An empty product code after the lookup means the server gave no item, or the
                // result was "fail" and no fields were set. The slot's barcode stays null, so the
                // next scan reuses it.
                if (nvl(v_data1[im].wk_pcode).equals("")) {
                    Toast.makeText(this, "이미 처리된 자료입니다(pname).", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // Setting the barcode is what makes this slot part of the list; "Read" marks
                    // it as scanned and not yet saved.
                    v_data1[im].wk_barcode = ls_barcode ;
                    v_data1[im].wk_save = "Read" ;
                }
                return ;
            }

            // A scan that exactly matches an earlier row's barcode is rejected, so the same box
            // cannot be uploaded twice in one list.
            if (ls_barcode.equals(v_data1[im].wk_barcode)) {
                Toast.makeText(this,"이미 처리된 자료입니다.",Toast.LENGTH_LONG).show();
                return ;
            }
        }
    }

    private String make_barcode_data() {

        // This builds a SQL-style quoted list, with any quote inside doubled. For example, rows A1,
        // O'B give "'A1','O''B'", and an empty list gives "".
        String ls_barcode = "";

        for (int im =0 ; im < v_data1_arry ; im++) {
            if (v_data1[im].wk_barcode == null) {
                return ls_barcode;
            }
            if (im == 0) {
                ls_barcode = "'" + v_data1[im].wk_barcode.replace("'", "''") + "'" ;
            } else {
                ls_barcode = ls_barcode + ",'" + v_data1[im].wk_barcode.replace("'", "''") + "'" ;
            }
        }
        return ls_barcode;
    }


    private String save_data1() {
        // Rows no longer "Read" are saved already; a second press must not upload them again.
        if (v_data1[0].wk_barcode != null && !"Read".equals(v_data1[0].wk_save)) {
            Toast.makeText(this, "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
            return "";
        }

        gs_database = "astro";

        String ls_sql_type = "JT32";
        String Url = "anda/Anda_json_send.asp";
        // The address is dsancappv12.gs_aurl plus this path, with gS_en_user and gS_en_ckey sent
        // as the utest1 and utest3 query parameters.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user;
        l_url = l_url + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);

        //전송준비
        dsappclass ds = new dsappclass();

        // The returned string decides the outcome: "" or "0000000000" counts as failure, and any
        // other value counts as success and is shown in the toast.
        String ls_seq = ds.web_upload_json(l_url,lXml);

        if (ls_seq.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return ls_seq ;
        }
        if (ls_seq.equals("0000000000")){
            Toast.makeText(this,"저장 중 오류가 발생하였습니다.2" + ls_seq,Toast.LENGTH_SHORT).show();
            return ls_seq ;
        }

        Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();

        // ls_seq is reused for the quoted barcode list, such as "'A1','B2'", so this method
        // returns that list and not the server's reply.
        ls_seq = make_barcode_data();
        // Fills v_data2 from index 0 with the rows the server reports for these barcodes; v_data2
        // is only cleared by init_data1.
        get_data2(ls_seq);
        //저장 목록을 변경한다.
        verify_save();
        retrieve_data1();

        return ls_seq ;

    }

    /**
     * Matches each saved row against v_data2 by barcode. For example, if rows A1 and B2 were
     * uploaded and only A1 came back, A1 becomes "Ok" and B2 becomes "Error".
     */
    private void verify_save(){

        for (int im = 0 ; im < v_data1_arry ; im++) {

            if (v_data1[im].wk_barcode == null) {
                 break;
            }

            String ls_barcode = v_data1[im].wk_barcode ;

            for (int ii = 0 ; ii < v_data1_arry ; ii++) {

                // Reaching v_data2's end marker without a match marks the row "Error"; if all
                // v_data2 slots are filled and none match, the row keeps its previous status.
                if (v_data2[ii].wk_barcode == null) {
                    v_data1[im].wk_save = "Error";
                    break ;
                };

                if (v_data2[ii].wk_barcode.equals(ls_barcode) ) {
                    v_data1[im].wk_save = "Ok";
                    break;
                }

            }

        }
    }

    public void retrieve_data1(){

        // 목록 화면을 다시 그린다.
        viewlist_data1();
    }


    /**
     * Returns get_xml_data1's result, -1 on a parse error; the row found is in v_data1[arg_row].
     */
    private int get_data1(String arg_barcode , int arg_row){

        gs_database = "yuhan" ;

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user;
        l_url = l_url + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT71";
        l_url =  l_url + "&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The parsed item's fields are written straight into v_data1[arg_row], which set_data then
        // completes with the barcode.
        return get_xml_data1(retr,arg_row);
    }

    private int get_data2(String arg_barcode){

        gs_database = "yuhan" ;

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user;
        l_url = l_url + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT35";
        l_url =  l_url + "&arg_num_001=" + arg_barcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data2(retr);

        // The parse result is not passed on, so callers always get 1.
        return 1 ;
    }




    private void init_data1() {

        int im = 0;
        // 읽기만 한 자료가 남아 있으면 목록을 유지한다.
        if (v_data_init == 1 && v_data1[im].wk_save != null && v_data1[im].wk_save.equals("Read")) {
            return;
        }

        // Every slot gets a fresh object, dropping all rows, and init_data2 then clears the
        // earlier check results as well.
        for ( ; im < v_data1_arry ; im++) {
            v_data1[im] = new data1();
        }
        init_data2();
    }

    private void init_data2() {

        for (int im =0 ; im < v_data1_arry ; im++) {
            v_data2[im] = new data2();
        }
    }



    /**
     * One scanned row: the barcode, the lookup fields as strings taken from the server XML, and
     * wk_save, which is null, "Read", "Ok" or "Error".
     */
    class data1 {

        // Database 값을 변수로...
        String wk_barcode = null ;
        String wk_pcode = null ;
        String wk_pname = null ; 
        String wk_su = null ;
        String wk_whcd = null ;
        String wk_whcd_nm = null ;
        String wk_save = null ;

    }

    /**
     * One row returned by the check after a save; get_xml_data2 fills only the barcode, product
     * code and name.
     */
    class data2 {

        String wk_barcode = null ;
        String wk_pcode = null ;
        String wk_pname = null ;
        String wk_whcd = null ;
        String wk_su = null ;
    }


    /**
     * Builds a one-row header using the same row layout as the data rows, so the column titles
     * line up with the detail list.
     */
    public void viewlist_head1(){

        data_head.clear();
        HashMap<String,String> map_head = new HashMap<String, String>();
        map_head.put("sv_wk_barcode","바코드");
        map_head.put("sv_wk_pcode","창고");
        map_head.put("sv_wk_pname","품명");
        map_head.put("sv_wk_su","수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,data_head,R.layout.jt_p01b01_row,
                new String[] {"sv_wk_barcode","sv_wk_pcode","sv_wk_pname","sv_wk_su"},
                new int[] {R.id.t_barcode,R.id.t_pcode,R.id.t_pname,R.id.t_su});

        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);;

    }

    public void viewlist_data1(){

        data.clear();

        for (int i =0 ; i < v_data1_arry ; i++) {

            if (v_data1[i].wk_barcode == null ) {
                break;
            }
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode",v_data1[i].wk_barcode);
            // The column keyed sv_wk_pcode shows the warehouse name, not the product code.
            map.put("sv_wk_pcode",v_data1[i].wk_whcd_nm);
            map.put("sv_wk_pname",v_data1[i].wk_pname);
            map.put("sv_wk_su",v_data1[i].wk_su);
            // The status goes to t_save; the header maps no key to t_save, so that column is blank
            // in the header.
            map.put("sv_wk_save",v_data1[i].wk_save);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter(this,data,R.layout.jt_p01b01_row,
                new String[] {"sv_wk_barcode","sv_wk_pcode","sv_wk_pname","sv_wk_su","sv_wk_save"},
                new int[] {R.id.t_barcode,R.id.t_pcode,R.id.t_pname,R.id.t_su,R.id.t_save});

        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            // The toast shows only the tapped position, such as "0" for the single header row.
            int li_select = position;
            String ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            viewlist_data1();
        }
    };

    /**
     * Builds {"QueryCD":la_type,"Sabun":...,"Column":...,"Argment":[...]}, with one object per row
     * up to the first empty slot.
     */
    private String json_mk_data1(String la_type) {

        JSONObject json = new JSONObject();
        JSONArray  jsonArray = new JSONArray();


        // Every scanned row goes into the upload.
        int li_loop = v_data1_arry;

        for (int ii = 0; ii < li_loop; ii++) {

            JSONObject jsonObject = new JSONObject();
            try {
                if (v_data1[ii].wk_barcode == null) {
                    break ;
                }

                jsonObject.put("B_TYPE" , "SI") ;
                jsonObject.put("BARCODE" , v_data1[ii].wk_barcode) ;
                // BARCODE and RBARCODE both carry the same scanned barcode.
                jsonObject.put("RBARCODE" , v_data1[ii].wk_barcode) ;
                jsonObject.put("B_DATE" , gs_date) ;
                jsonObject.put("RGSTID" , gw_user) ;
                jsonObject.put("P_PRODCODE" , v_data1[ii].wk_pcode) ;
                // The quantity goes through toInt, so "1,200" is sent as "1200", "12.7" as "12",
                // and a blank value as "0".
                jsonObject.put("CD_AMNT1" , String.valueOf(toInt(v_data1[ii].wk_su))) ;
                jsonObject.put("CD_AMNT2" , "0") ;
                jsonObject.put("WH_CD" , v_data1[ii].wk_whcd) ;


                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            // This list names the keys that each row object above carries, in the same order.
            json.put("Column", "B_TYPE,BARCODE,RBARCODE,B_DATE,RGSTID,P_PRODCODE,CD_AMNT1,CD_AMNT2,WH_CD");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return json.toString();

    }


    private String json_mk_data2(String la_type) {


        return "";


    }



    public int get_xml_data1(String xmlStr , int arg_row) {

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;

        dsappclass ds = new dsappclass();
        NodeList t_nodes ;      // 노드 리스트
        Element t_reselement ;
        InputSource t_is = new InputSource();
        int order_i = 0 ;
        Element t_element ;          // 한개 노드..
        int t_len = 0;
        String t_value_result ;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE(외부 엔티티) 선언을 막는다. 지원하지 않는 파서는 기본 설정을 쓴다.
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException fe) {
                fe.printStackTrace();
            }
            t_db = t_dbf.newDocumentBuilder();


            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);


                // The item rows are the "items" elements, and the status is the text of the first
                // "result" element.
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            } catch (SAXException e) {
                e.printStackTrace();
                return -1 ;
            } catch (IOException e) {
                e.printStackTrace();
                return -1 ;
            }

            // Returns 0 when the server reports "fail", -1 on a parse error and 1 otherwise.
            if (t_value_result.equals("fail")) {
                return 0 ;
            }

            t_len = t_nodes.getLength();
            // Every items element writes into the same row arg_row, so when several come back, the
            // last one's values remain.
            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);

                v_data1[arg_row].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                v_data1[arg_row].wk_pname = ds.get_xml_data(t_element, "cd_name");
                v_data1[arg_row].wk_su = ds.get_xml_data(t_element, "prodr_normal_cnt");
                v_data1[arg_row].wk_whcd = ds.get_xml_data(t_element, "wh_cd") ;
                v_data1[arg_row].wk_whcd_nm = ds.get_xml_data(t_element, "wh_cd_nm");

                order_i = order_i + 1;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        }
        return 1;
    }



    /**
     * Parses the check reply into v_data2; unlike get_xml_data1, a parse error returns 1 and not
     * -1.
     */
    public int get_xml_data2(String xmlStr) {

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;

        dsappclass ds = new dsappclass();
        NodeList t_nodes ;      // 노드 리스트
        Element t_reselement ;
        InputSource t_is = new InputSource();
        int order_i = 0 ;
        Element t_element ;          // 한개 노드..
        int t_len = 0;
        String t_value_result ;


        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE(외부 엔티티) 선언을 막는다. 지원하지 않는 파서는 기본 설정을 쓴다.
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException fe) {
                fe.printStackTrace();
            }
            t_db = t_dbf.newDocumentBuilder();


            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);


                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            } catch (SAXException e) {
                e.printStackTrace();
                return 1 ;
            } catch (IOException e) {
                e.printStackTrace();
                return 1 ;
            }

            if (t_value_result.equals("fail")) {
                return 0 ;
            }

            t_len = t_nodes.getLength();
            // Each items element goes into the next slot from index 0, so a reply with more than
            // 5000 items would index past the end of the array.
            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);

                v_data2[order_i].wk_pcode = ds.get_xml_data(t_element, "sl_cont1") ;
                v_data2[order_i].wk_pname = ds.get_xml_data(t_element, "cd_name") ;
                v_data2[order_i].wk_barcode = ds.get_xml_data(t_element, "b_barcode");

                order_i = order_i + 1;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        }
        return 1;
    }




    /**
     * Returns "" for null and otherwise the trimmed text; for example, " A1 " becomes "A1".
     */
    private String nvl(String is_data) {

        String ls_data = "" ;

        if (is_data == null) {
            ls_data = "";
        }   else {
            ls_data = is_data.trim() ;
        }

        return ls_data;
    }


    /**
     * Parses as an int first; if that fails, commas are removed, the text is parsed as a double,
     * and the value is truncated. For example, "1,234.9" gives 1234, while blank or non-numeric
     * text gives 0.
     */
    private int toInt(String ls_data) {

        String ls_data1 = nvl(ls_data);

        int li_return = 0 ;

        if (ls_data1.equals("")) {
            li_return = 0;
        }
        else {

            try {
                li_return = Integer.parseInt(ls_data1);
            } catch (java.lang.NumberFormatException e) {
                double ld_return ;
                try {
                    ld_return = Double.parseDouble(ls_data1.replace(",",""));
                } catch (java.lang.NumberFormatException e2) {
                    ld_return = 0 ;
                }
                li_return = (int)ld_return;
            }
        }
        return li_return;
    }
}
