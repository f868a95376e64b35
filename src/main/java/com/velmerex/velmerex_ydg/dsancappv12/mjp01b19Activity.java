/*
 * Drives a barcode-scanning screen that loads the item lines of one order from a server and lets
 * the user open or close each line. Scanning a plain code treats it as the order number: get_data1
 * fetches XML, get_xml_data1 fills the fixed-size v_data1 array from index 0, and viewlist_data1
 * renders rows until it reaches an unfilled slot. Scanning an '@'-separated item code makes
 * chk_barcode find the matching row and open the detail screen through clicked_list. Tapping a row
 * does the same, or, when the close box is checked, asks for confirmation and posts a JSON close
 * request through update_close. Child screens report back through onActivityResult, which clears
 * the li_popup guard and reloads the list.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class mjp01b19Activity extends AppCompatActivity {

    private Button b_ampm;
    /**
     * The screen's state lives in the fields below, shared by the key, click and result handlers.
     */
    private double ld_gps_rtn;

    private OnClickListener m_ampm_listener;

    /**
     * Request codes tell onActivityResult which child screen answered: 1 is the detail screen, 3
     * is the not-found notice and 6 is the close confirmation.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_OK = 3;
    private static final int REQUEST_ACT_CLOSE = 6;


    /* 리스트뷰에 쓰일 배열 */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing rows for the detail list, rebuilt from v_data1 on every viewlist_data1 call.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();



    private String[] permissions = {android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private final static int MULTIPLE_PERMISSIONS = 101;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Stays 1 from a row tap that opens a child screen until onActivityResult runs, so more taps
     * are ignored meanwhile.
     */
    public int li_popup = 0;

    /**
     * Capacity of v_data1; init_data1 fills every slot with an empty record before each load.
     */
    int v_data1_arry = 5000;            /* data1 배열수  */
    /**
     * Rows are filled from index 0 upward, and the first slot whose fields are still null ends the
     * list for the loops in viewlist_data1 and chk_barcode.
     */
    public mjp01b19Activity.data1[] v_data1 = new data1[v_data1_arry];


    public String gs_database = null;
    public String is_longname = null;

    /**
     * Index of the row last tapped or matched; onActivityResult reads its cd_return01 as the key
     * to close.
     */
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    private String[] ls_bcode = null;

    private String    ls_first_posi = "";
    private String    ls_get_posi = "";
    private String    is_mkdate = "";
    private String    ls_work_type = "";
    private String    ls_ampm = "";
    private String    ls_orderno = "";
    /**
     * Quantity parsed from field 3 of the last item barcode, or 0; it is passed on to the detail
     * screen.
     */
    private float     ii_su = 0;
    private String    ls_pcode = "";
    private String    is_barcode_cust = "";

    /**
     * "1" when the close checkbox was ticked at the moment of the last row tap; it is sent as the
     * close flag in both the URL and the JSON body.
     */
    public String is_close = "";
    public String is_chk = "";
    /**
     * "1" or "0" from the quantity checkbox, read on each scan and forwarded to the detail screen.
     */
    public String is_read_chk_su = "0";

    public String is_barcode = "";

    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker in the default locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat ( "a");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b19);
        setTitle("판매관리프로그램");


        mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();


        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);


        //현재시간
        Date date = new Date ( );
        gs_date = mdateFormat.format ( date );
        gs_tm = mtimeFormat.format ( date );
        // Removing the space leaves a compact timestamp such as yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace ( " ","" );
        ls_ampm = mHHFormat.format ( date );



        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        viewlist_head1();


        CheckBox ch_close = (CheckBox)findViewById(R.id.cb_close);
        ch_close.setFocusable(false);

        // TYPE_NULL stops the on-screen keyboard from editing the field, yet it still gets key
        // events from a scanner or hardware keys.
        edit_cbar.setInputType(android.text.InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter runs a scan, so one press is handled once;
                // returning true consumes it, and other keys fall through to default handling.
                if(event.getAction() == KeyEvent.ACTION_DOWN){

                    switch(keyCode)
                    {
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


        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new OnItemClickListener(){
            public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3){
                ii_select = arg2;

                // The checkbox state is captured into is_close and then cleared, so closing has to
                // be chosen again for each row.
                CheckBox ch_close = (CheckBox)findViewById(R.id.cb_close);
                if(ch_close.isChecked()){
                    is_close = "1";
                }else{
                    is_close = "";
                }
                ch_close.setChecked(false);


                // Rows without a cd_return01 value, including empty slots past the loaded data, do
                // nothing when tapped.
                if (v_data1[ii_select].cd_return01 == null)
                {
                    return ;
                }

                if (li_popup ==0) {
                    li_popup = 1;
                    if(is_close.equals("1")) {



                        Intent inf2_barcode = new Intent(mjp01b19Activity.this, getReturnActivity.class);
                        inf2_barcode.putExtra("MSG", "자료를 마감 하시겠습니까?.");
                        startActivityForResult(inf2_barcode, REQUEST_ACT_CLOSE);
                    }
                    else
                    {
                        clicked_list(arg2);
                    }
                }

            }
        });


    }

    /**
     * Header-row tap handler: it shows the tapped position as a toast and redraws the detail list
     * when data has been loaded.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {


            int li_select = position;

            String ls_row = String.valueOf(li_select);
            Toast.makeText ( getApplicationContext (), ls_row, Toast.LENGTH_SHORT ).show();


            if (v_data1[0] != null) {
                viewlist_data1();
            }
        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Whatever screen answered, the popup guard is released first so rows can be tapped again.
        li_popup = 0;

        String ls_close = "";



        CheckBox ch_close = (CheckBox)findViewById(R.id.cb_close);
        if(ch_close.isChecked()){
            ls_close = "1";
        }else{
            ls_close = "";
        }

        if(requestCode==REQUEST_ACT_NUM){
            if(resultCode==Activity.RESULT_OK){
                retrieve_data1(ls_close);
            }
            return;
        }
        else if(requestCode==REQUEST_ACT_CLOSE){
            if(resultCode==Activity.RESULT_OK) {
                // The confirmation screen returns "1" in the DATA extra to approve; nvl turns a
                // missing value into "" so it is not taken as approval.
                String ls_msg1 = data.getStringExtra("DATA");

                if (nvl(ls_msg1).equals("1")) {
                    // The key comes from the row stored in ii_select when the confirmation was
                    // opened.
                    String ls_key = v_data1[ii_select].cd_return01;
                    update_close(ls_key); //마감처리
                    retrieve_data1("");
                }
            }


            return;
        }

        // Every other request code, such as the not-found notice, simply reloads without the close
        // filter.
        retrieve_data1("");
    }


    /**
     * Sends the close request for one line: query type MJ56 carries the key and is_close in the
     * URL, and the JSON from json_mk goes as the body. A non-empty dsancappv12.ds_web_err after
     * the upload counts as failure, giving the error buzzer and a toast; otherwise the success
     * sound plays. It returns 0 in every case.
     */
    public int update_close(String ls_key){


        gs_database = "astro";
        String l_url = "";
        String Url="anda/Anda_json_send.asp";

        l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey+
                "&at_type=MJ56"+ "&arg_num_001="+ls_key+ "&arg_num_002="+is_close ;


        String lXml = json_mk(ls_key);


        dsappclass ds = new dsappclass();

        ds.web_upload_json(l_url, lXml);



        if(!dsancappv12.ds_web_err.equals("")){

            //오류발생시 부저재생

            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
        }else{
            ds.play_2();
        }

        return 0;
    }



    /**
     * Builds a body of the form {"QueryCD":"MJ56","Sabun":user,"Column":"AG_SET, SL_KEY,
     * SL_CLOSE","Argment":[{"AG_SET":"1","SL_KEY":key,"SL_CLOSE":is_close}]}; when is_close is
     * null it returns an empty string.
     */
    private String json_mk(String ls_key){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {

            if(is_close == null){return "";}
            jsonObject.put("AG_SET",    "1");
            jsonObject.put("SL_KEY",    ls_key);  //파라미터
            jsonObject.put("SL_CLOSE", is_close);


            jsonArray.put(jsonObject);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD",           "MJ56");
            json.put("Sabun",             gw_user);
            json.put("Column",            "AG_SET, SL_KEY, SL_CLOSE");
            json.put("Argment",           jsonArray);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return json.toString();
    }


    /**
     * Handles one scan: it reads and clears the input and captures both checkboxes. If data is
     * loaded and chk_barcode treats the code as an item barcode, it stops there. Otherwise the
     * code becomes the order number and the list is reloaded for it.
     */
    private  void  action_key() {
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();	// 공백을 없애준다.

        is_barcode =ls_barcode;

        dsappclass ds = new dsappclass();


        //미마감체크 된건지?
        String ls_close = "";
        CheckBox ch_close = (CheckBox)findViewById(R.id.cb_close);
        if(ch_close.isChecked()){
            ls_close = "1";
        }else{
            ls_close ="";
        }

        //수량체크 된건지?
        CheckBox ch_su = (CheckBox)findViewById(R.id.cb_su);
        if(ch_su.isChecked()){
            is_read_chk_su = "1";
        }else{
            is_read_chk_su ="0";
        }

        //바코드가 공백이라면 EXIT
        if( ls_barcode.equals("") ) {
            ds.play_1();
            Toast.makeText ( mjp01b19Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG ).show ( );
            t_cbar.setText("");
            return ;
        }


        t_cbar.setText("");

        Toast.makeText ( mjp01b19Activity.this, ls_barcode, Toast.LENGTH_LONG ).show ( );


        //바코드로 품번을 찾는다 그리고 LOCATE해준다.
        if(v_data1[0] != null){
            if(chk_barcode(ls_barcode)==1){ return ; }
        }


        ls_orderno = ls_barcode;

        retrieve_data1(ls_close);

        // This reads slot 0 after the reload, so the header label shows the first row's sang
        // value.
        if(v_data1[0].wh_sang != null){
            TextView t_sang = (TextView)findViewById(R.id.at_sang);
            t_sang.setText(v_data1[0].wh_sang);
        }
        // Only codes of at least 8 characters are shown this way: the first four, the next two and
        // the next two characters are joined with hyphens.
        if(ls_orderno.length()>7){
            TextView t_date = (TextView)findViewById(R.id.at_date);
            t_date.setText(ls_orderno.substring(0,4)+"-"+ls_orderno.substring(4,6)+"-"+ls_orderno.substring(6,8));
        }
        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();


    } ;


    /**
     * Opens the detail screen for one row, unless the slot is empty. Besides the row's fields it
     * forwards ii_su, is_mkdate and is_barcode_cust, which keep whatever the last chk_barcode call
     * set, so a plain tap can carry values from an earlier scan.
     */
    private void clicked_list(int arg_select) {

        ii_select = arg_select;

        if(v_data1[arg_select].wh_code == null){
            return ;
        }
        Intent ba = new Intent(mjp01b19Activity.this, mjp01b19sActivity.class);
        ba.putExtra("la_seq",ls_orderno);
        ba.putExtra("la_pcode",v_data1[ii_select].wh_code);
        ba.putExtra("la_pname",v_data1[ii_select].wh_name);

        ba.putExtra("la_booking",v_data1[ii_select].booking);
        ba.putExtra("la_booking_sl_cont2", v_data1[ii_select].booking_sl_cont2);
        ba.putExtra("la_cd_return02",v_data1[ii_select].cd_return02);
        ba.putExtra("la_cd_return01",v_data1[ii_select].cd_return01);

        ba.putExtra("la_wh_su",v_data1[ii_select].wh_su);
        ba.putExtra("la_su",ii_su);


        ba.putExtra("la_mkdate",is_mkdate);
        ba.putExtra("la_barcode_cust",is_barcode_cust);

        ba.putExtra("la_read_chk_su",is_read_chk_su);

        ba.putExtra("la_barcode",is_barcode);


        startActivityForResult(ba, REQUEST_ACT_NUM);
    }
    //  Barcode chk
    public int chk_barcode(String arg_barcode) {



        // Returns 0 when the code is not an item barcode; otherwise returns 1 after opening either
        // the matched row or a not-found notice. A code counts as an item barcode when it splits
        // into exactly six '@' parts or contains "@@@@@". For example, "P100@d@c@24@x@y" gives
        // code P100, date d, customer c and quantity 24.0. "P100@@@@@" splits to one part, because
        // split drops trailing empty strings, so it matches on P100 with quantity 0 and default
        // date and customer.
        this.ls_bcode = null;

        //@기준으로 분리
        this.ls_bcode = arg_barcode.split("\\@");

        ii_su = 0;

        if(this.ls_bcode.length == 6){
            is_mkdate = this.ls_bcode[1];
            is_barcode_cust = this.ls_bcode[2];
        }else{
            is_mkdate = "99991231";
            is_barcode_cust = "0000000";
        }
        //this.ls_bcode[0]   품번
        //this.ls_bcode[1]   제조일자
        //this.ls_bcode[2]   거래처
        //this.ls_bcode[3]   수량
        if( ( this.ls_bcode.length != 6 ) && ( arg_barcode.indexOf("@@@@@") == -1 ) ) {
            return 0;
        }

        // The scan walks the loaded rows until the first slot whose wh_code is null; the first row
        // with an equal code wins.
        for (int i = 0; v_data1[i].wh_code != null; i++) {
            if(this.ls_bcode[0].equals(v_data1[i].wh_code) ){

                if (this.ls_bcode.length > 3) {

                    try {
                        // A quantity field that is not a number becomes 0 instead of aborting the
                        // scan.
                        ii_su = Float.parseFloat(this.ls_bcode[3]);
                    } catch (NumberFormatException e) {
                        ii_su = 0;
                    }
                } else {
                    ii_su = 0;
                }

                clicked_list(i);

                return 1;
            }
        }


        Intent inf2_barcode = new Intent(mjp01b19Activity.this, getReturnActivity.class);
        inf2_barcode.putExtra("MSG", "품목코드가 출고목록에 없습니다.("+ this.ls_bcode[0] +")");
        startActivityForResult(inf2_barcode, REQUEST_ACT_OK);


        return 1;
    }





    /**
     * Reloads from the server and then redraws; ls_close "1" passes the close-checkbox filter to
     * the query.
     */
    public void retrieve_data1(String ls_close) {

        get_data1(ls_close);
        viewlist_data1();
    }




    /**
     * Queries type MJ07 for ls_orderno and the close flag, and plays the success sound if parsing
     * returns 1, or the error buzzer otherwise. Slots are reset first, so rows from an earlier
     * order cannot remain past the new data. It always returns 1.
     */
    private int get_data1(String ls_close){


        init_data1();


        gs_database = "yuhan";
        String l_url = "";
        String Url="anda/anda_xml.asp";
        l_url =  dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey+
                "&at_type=MJ07"+ "&arg_num_001="+ls_orderno+ "&arg_num_002="+ ls_close  ;


        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);

        if (get_xml_data1( retr )==1) {
            ds.play_2();
        }else{
            //오류발생시 부저재생
            ds.play_1();
        }



        return 1;
    } //public int get_data1()




    private void init_data1(){

        for(int im=0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }



    /**
     * Fills the header list with one row of column titles, using the same row layout and keys as
     * the detail list so the columns line up.
     */
    public void viewlist_head1(){

        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "품번");
        map_head.put("sv_acode", "A code");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_fsu", "수량");
        map_head.put("t_ipsu", "입수");
        map_head.put("t_boxsu", "박스수");
        map_head.put("t_gsu", "낱개수");

        data_head.add(map_head);

        //어댑터
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b0402_row,
                new String[] { "sv_fcode", "sv_acode", "sv_fname", "sv_fsu", "t_ipsu", "t_boxsu", "t_gsu" },
                new int[] { R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu, R.id.t_ipsu, R.id.t_boxsu, R.id.t_gsu });

        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);


    }


    public void viewlist_data1() {

        data.clear();

        // The loop stops at the first slot whose wh_su is still null, the first slot not filled by
        // the last parse.
        for(int i=0; v_data1[i].wh_su != null; i++){


            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_fcode",  v_data1[i].wh_code);
            map.put("sv_acode",  v_data1[i].wh_acode);


            // A booking value of "0" gets a fixed label suffix; any other value appends
            // booking_sl_cont2 to the name.
            if(v_data1[i].booking.equals("0")){
                map.put("sv_fname",    v_data1[i].wh_name+"_(만전재고)");
            }else{
                map.put("sv_fname",    v_data1[i].wh_name+"_"+v_data1[i].booking_sl_cont2);
            }

            map.put("sv_fsu",    v_data1[i].wh_su);


            float boxin;
            float fsu;
            float fgsu;
            float fboxsu;

            boxin  = Float.parseFloat(v_data1[i].p_boxin);
            fsu = Float.parseFloat(v_data1[i].wh_su);

            fboxsu = 0; fgsu = 0;
            // The quantity is split into whole boxes and leftover pieces: wh_su "25" with p_boxin
            // "12" gives floor(25/12) = 2 boxes and 25 - 24 = 1 piece, shown as "2.0" and "1.0". A
            // zero or negative quantity, or a non-positive box size, shows 0.0 for both.
            if(fsu > 0){
                if(boxin > 0) {
                    fboxsu = (float) Math.floor(fsu / boxin);
                    fgsu = fsu - (fboxsu * boxin);
                }
            }

            map.put("t_ipsu",    v_data1[i].p_boxin);       //입수
            map.put("t_boxsu",    String.valueOf(fboxsu));      //box갯수
            map.put("t_gsu",    String.valueOf(fgsu));      //낱개갯수

            data.add(map);

        }





        //어댑터
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b0402_row,
                new String[] { "sv_fcode", "sv_acode", "sv_fname", "sv_fsu", "t_ipsu", "t_boxsu", "t_gsu" },
                new int[] { R.id.t_fcode, R.id.t_acode, R.id.t_fname, R.id.t_fsu, R.id.t_ipsu, R.id.t_boxsu, R.id.t_gsu });


        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);





    }

    /**
     * Parses the server reply into v_data1. It returns 0 when the result element says "fail" or on
     * a SAXException, and returns 1 after copying every items element, on an IOException, or on a
     * parser configuration error.
     */
    public int get_xml_data1(String xmlStr){


        dsappclass ds = new dsappclass();




        InputSource is;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = null;
            NodeList t_nodes = null;
            try {
                t_doc = t_db.parse(is);

                t_nodes = t_doc.getElementsByTagName("items"); //반환된 데이터가 있는지 체크(0이면없음)
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result .equals("fail")) {

                    return 0;
                } else {

                    int t_len = t_nodes.getLength();
                    int i = 0;

                    // Each items element is written to the next slot in order, starting at 0.
                    int order_i = 0; //현재 들어가야할 배열(신규)

                    for (i = 0; i < t_len; i++) {

                        //반환값
                        Element t_element = (Element) t_nodes.item(i);

                        v_data1[order_i].wh_code = ds.get_xml_data(t_element,"sl_cont1");
                        v_data1[order_i].wh_name = ds.get_xml_data(t_element,"cd_longname");
                        v_data1[order_i].wh_su = ds.get_xml_data(t_element,"cd_amnt1");
                        v_data1[order_i].wh_sl_cont2 = ds.get_xml_data(t_element,"sl_cont2");
                        v_data1[order_i].wh_sang = ds.get_xml_data(t_element,"sang");
                        v_data1[order_i].wh_acode = ds.get_xml_data(t_element,"sl_acode");
                        v_data1[order_i].booking = ds.get_xml_data(t_element,"booking");
                        v_data1[order_i].booking_sl_cont2 = ds.get_xml_data(t_element,"booking_sl_cont2");
                        v_data1[order_i].cd_return02 = ds.get_xml_data(t_element,"cd_return02");
                        v_data1[order_i].cd_return01 = ds.get_xml_data(t_element,"cd_return01");
                        v_data1[order_i].p_boxin = ds.get_xml_data(t_element,"cd_boxin");

                        order_i = order_i+1;
                    }

                    return 1;
                }
            } catch (SAXException e) {
                e.printStackTrace();

                return 0;

            } catch (IOException e) {
                e.printStackTrace();

                return 1;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();

            return 1;
        }

    }




    /**
     * One order line as copied from the XML: wh_code from sl_cont1, wh_name from cd_longname,
     * wh_su from cd_amnt1, wh_acode from sl_acode, and p_boxin from cd_boxin. A fresh instance has
     * every field null, and the list loops rely on that to find the end.
     */
    class data1{

        String wh_code = null;
        String wh_name = null;
        String wh_su = null;
        String wh_sl_cont2 = null;
        String wh_sang = null;
        String wh_acode = null;
        String booking = null;
        String  booking_sl_cont2 = null;

        String cd_return02 = null;
        String cd_return01 = null;

        String p_boxin = null;
    }



    /**
     * Maps null to "" and trims anything else, so results can be compared with equals without a
     * null check.
     */
    private String nvl(String s) {
        if(s== null) return "";
        return s.trim();
    }
}
