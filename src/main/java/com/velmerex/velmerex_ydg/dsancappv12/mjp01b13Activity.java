/*
 * Shows the outgoing-stock rows for one date and department, fetched from a server as XML, and
 * lets the user scan a barcode to find a row and open a detail entry screen, or mark a row as
 * closed. onCreate sets the date fields, draws the header row and calls retrieve_data1, which
 * refills the shared v_data1 array through get_data1 and get_xml_data1 and then rebuilds the list
 * through viewlist_data1. A scanner Enter or a date pick runs action_key, which calls chk_barcode
 * to match the scan against v_data1 and then clicked_list, open_sub or a warning popup. If nothing
 * matches, the scanned text is used as a document filter and the list is fetched again. Child
 * screens report back in onActivityResult, which clears the li_popup guard and usually fetches
 * again. ii_select, is_get_qty, is_rout_qty and is_close carry the chosen row and the scan values
 * from one step to the next.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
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

public class mjp01b13Activity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult dispatches on. ADD comes back from the detail screen and
     * leads to a refresh. CLOSE and OK come back from yes/no popups. POSI_NUM comes back from a
     * warning popup that needs no follow-up.
     */
    private static final int REQUEST_ACT_NUM    = 1;
    private static final int REQUEST_POSI_NUM   = 2;
    private static final int REQUEST_ACT_ADD    = 3;
    private static final int REQUEST_ACT_PUT    = 4;
    private static final int REQUEST_ACT_OK     = 5;
    private static final int REQUEST_ACT_CLOSE  = 6;
    // 요청코드 상수 : 권환 요청 다이얼로그 띄운 후 결과를 알기위해서..
    private static final int MULTIPLE_PERMISSIONS = 101;

    private double  ld_gps_rtn;

    private int    mYear;
    private int    mMonth;
    private int    mDay;
    private View.OnClickListener m_ampm_listener;
    /**
     * Dialog id passed to updateDisplay_2 after a date is picked. The date text's click handler
     * sets it to 1.
     */
    private int     mgetDate;
    /**
     * Date text on screen, shown as year-month-day without zero padding. action_key reads it back
     * and dateToStr turns it into the yyyyMMdd query date.
     */
    private TextView msDatedisplay;
    /**
     * Month is kept 1-based here. The date dialog code subtracts or adds 1 because
     * DatePickerDialog counts months from 0.
     */
    private int      msYear;
    private int      msMonth;
    private int      msDay;
    /**
     * Holds exactly one map of column titles for the header list.
     */
    public  ArrayList<HashMap<String, String>> data_head  =  new ArrayList<>();
    /**
     * Rows for the detail list. viewlist_data1 clears and rebuilds it from v_data1 on every
     * redraw.
     */
    public  ArrayList<HashMap<String, String>> data       =  new ArrayList<>();
    private String[] permissions = new String[]{

            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION

    };//end permissions[]
    // 권한 체크시 필요한 변수들
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation    = false;
    private boolean isAccessCoarseLocation  = false;
    private boolean isPermission            = false;
    private SharedPreferences.Editor    mEditPreference    = null;
    private SharedPreferences           mPreference        = null;

    /**
     * Fixed capacity of v_data1. init_data1 refills every slot and chk_barcode scans every slot up
     * to this count.
     */
    int v_data1_arry = 5000;
    /**
     * Loaded rows, filled from index 0 upward by get_xml_data1. init_data1 puts a fresh empty row
     * in every slot before each fetch, so the first slot with a null sl_cont1 marks the end of the
     * list. The slots stay null until the first retrieve.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * Last scanned barcode split on '@': index 0 is the item code, 1 the mkdate, 2 the customer, 3
     * the quantity.
     */
    private String[] ls_bcode =null;

    public String gs_database=null;
    public String is_longname=null;
    public int ii_select=0;
    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;
    /**
     * Query date in yyyyMMdd form, sent as arg_num_001. action_key resets it from the on-screen
     * date before each fetch.
     */
    public String ls_date=null;
    /**
     * Document filter sent as arg_num_003. action_key sets it to the scanned text when the scan
     * matched no row, and to "" on an empty Enter.
     */
    public String is_doc="";
    /**
     * "1" when the close checkbox was ticked at the last row click, otherwise "". update_close
     * sends it in the URL and in the JSON body.
     */
    public String is_close="";
    /**
     * Quantity taken from the barcode's fourth field, as text. Manual row clicks reset it to "0",
     * and clicked_list and open_sub read it.
     */
    private String is_get_qty="0";
    /**
     * Set to the barcode quantity only when the scan matched a row's mkdate and customer exactly.
     * In every other case it stays "0", and open_sub passes it on as web_rout_su.
     */
    private String is_rout_qty="0";

    /**
     * "00000000" when cb_mod is unchecked at a scan, "" when checked. It is sent as arg_num_004,
     * and a row click without close mode clears it.
     */
    public String is_chk="";
    /**
     * Customer and mkdate from a six-field barcode. Shorter barcodes get the defaults "0000000"
     * and "99991231" in chk_barcode.
     */
    private String is_barcode_cust="";
    private String is_mkdate="";

    private String ls_ampm="";
    private String ls_orderno="";

    private float ii_su=0;

    private int mid=0;
    private int sl_key=0;
    private String ls_fdate="";

    /**
     * Guard against starting a second child screen while one is open. The row click and add
     * handlers set it to 1 before starting a screen, and onActivityResult sets it back to 0 for
     * any result.
     */
    public int li_popup=0;
    //날짜관련
    SimpleDateFormat mdateFormat = new SimpleDateFormat( "yyyyMMdd" );
    SimpleDateFormat mfdateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    SimpleDateFormat mHHFormat   = new SimpleDateFormat( "a" );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp03b03);
        setTitle("상품원부재료출고등록프로그램..");


        //==== 기본테이블 셋팅=============
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user",null);

        EditText  edit_cbar  =  (EditText) findViewById(R.id.cbar);
        // Focus starts in the barcode field so the first scan lands there.
        edit_cbar.requestFocus();
        TextView edit_date  =  (TextView) findViewById(R.id.att_mdat);
        edit_date.setText("출고일자");

        TextView cb_mod =   (TextView) findViewById(R.id.cb_mod);

        cb_mod.setText("전체");
        ListView lv_head=   (ListView)findViewById(R.id.ycl_sv_head);

        lv_head.setFocusable(false);   //  포커스연결을 헤재한다..(리스트를 클릭해도 엡포커스가 넘어오지 않게처리)
        // 위에 붙이면 바코드창으로 포커스가 안가는 경우가발생됨. 왜냐면 리스트박스를 클릭한후 이화면에서 바로스캔할경우
        lv_head.setOnItemClickListener(mItemClickListener);


        //날짜조정첫화면
        final Date date = new Date();

        // One Date is formatted several ways: gs_date and ls_date as yyyyMMdd, gs_tm with its
        // space removed ("yyyy-MM-ddHH:mm:ss"), ls_ampm as the AM/PM marker, and ls_fdate as
        // yyyy-MM-dd.
        gs_date = mdateFormat.format(date);
        ls_date = mdateFormat.format(date);
        gs_tm   = mtimeFormat.format(date);
        gs_tm   = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);
        ls_fdate= mfdateFormat.format(date);

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText("" + ls_fdate);
        // Characters 0–3 are the year, 4–5 the month and 6–7 the day. parseInt drops leading
        // zeros, so a month of "03" becomes 3.
        msYear      = Integer.parseInt(ls_date.substring(0,4));
        msMonth     = Integer.parseInt(ls_date.substring(4,6));
        msDay       = Integer.parseInt(ls_date.substring(6,8));
        // Overwrites the padded ls_fdate text with the unpadded form; month 3 and day 5 show as
        // "-3-5" after the year. dateToStr pads them back when querying.
        updateDisplay_2(1);
        viewlist_head1();

        ListView lv_det=   (ListView)findViewById(R.id.ycl_sv_det);
        lv_det.setFocusable(false);   //  포커스연결을 헤재한다..(리스트를 클릭해도 엡포커스가 넘어오지 않게처리)
        // 위에 붙이면 바코드창으로 포커스가 안가는 경우가발생됨. 왜냐면 리스트박스를 클릭한후 이화면에서 바로스캔할경우
        lv_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // Stored before any check because the CLOSE result handler later reads
                // v_data1[ii_select].sl_key.
                ii_select =  position;
                ///////////// 마감% 체크박스 체크
                CheckBox cb_close =   (CheckBox) findViewById(R.id.cb_close);
                if(cb_close.isChecked()){
                    is_close="1";
                }else{
                    is_close="";
                    is_chk="";   //전체체크 해제시.
                }
                // Unticked straight after reading, so close mode applies to a single click only.
                cb_close.setChecked(false);

                //리스트 빈경우 클릭여부 확인하고 Return 처리..
                if(v_data1[ii_select].sl_cont1==null ){
                    return;
                }
                //팝업띠였는지 여부 체크후 팝업 처리.
                if(li_popup == 0){
                    li_popup = 1;
                }else{
                    return;
                }

                // In close mode the user is asked to confirm first. The answer arrives as
                // REQUEST_ACT_CLOSE, which calls update_close for this row.
                if(is_close.equals("1")) {
                    //====================================================
                    // 체크한경우 마감처리 여부를 묻는다.
                    //====================================================
                    Intent inf2_barcode    =   new Intent(mjp01b13Activity.this, getReturnActivity.class);
                    inf2_barcode.putExtra("MSG","자료를 마감 하시겠습니까?.");
                    startActivityForResult(inf2_barcode,REQUEST_ACT_CLOSE);

                }else {
                    // A manual click carries no barcode quantity, so clicked_list compares only
                    // read_su against the approved amount, and open_sub sends "0" for both barcode
                    // quantities.
                    is_get_qty = "0";
                    is_rout_qty = "0";
                    clicked_list(ii_select);
                } //is_close
            }
        });
        // Opens dialog id 1 through showDialog, which goes through onCreateDialog the first time
        // and onPrepareDialog on every showing.
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mgetDate = 1;
                mid      = 1;
                showDialog(mid);
            }
        });
        //--------------------------------------------------------------
        Button b_add =   (Button) findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //팝업띠였는지 여부 체크후 팝업 처리.
                if(li_popup == 0){
                    li_popup = 1;
                }else{
                    return;
                }
                // Starts the detail screen for a new entry. The key is "0", most fields are empty,
                // the departing department and user come from the dsancappv12 globals, and the
                // date is the current query date. The wh keys are put twice with the same ""
                // value.
                Intent ba = new Intent(mjp01b13Activity.this,mjp01b13s1Activity.class);
                ba.putExtra( "sl_key", "0" );
                ba.putExtra( "sl_mkdate", "" );
                ba.putExtra( "sl_date", ls_date );
                ba.putExtra( "sl_cont1", "" );
                ba.putExtra( "sl_pname", "" );
                ba.putExtra( "sl_dest_dept", "" );
                ba.putExtra( "sl_dest_wh", "" );
                ba.putExtra( "dest_nm", "" );
                ba.putExtra( "sl_depart_dept", dsancappv12.gs_dept );
                ba.putExtra( "sl_depart_wh", "" );
                ba.putExtra( "depart_nm",dsancappv12.gs_dep_nm);
                ba.putExtra( "sl_box", "0" );
                ba.putExtra( "sl_depart_user", dsancappv12.gS_user );
                ba.putExtra( "depart_user_nm",dsancappv12.gs_usr_nm );
                ba.putExtra( "sl_dest_user", "" );
                ba.putExtra( "dest_user_nm", "" );
                ba.putExtra( "sl_doc", "" );
                ba.putExtra( "sl_rem", "" );
                ba.putExtra( "sl_tm", "" );
                ba.putExtra( "sl_cbox", "0" );
                ba.putExtra( "sl_depart_wh", "" );
                ba.putExtra( "sl_dest_wh", "" );
                ba.putExtra( "sl_cust","" );
                ba.putExtra( "pdoc_seq","" );
                ba.putExtra( "web_su","0" );
                ba.putExtra( "read_su","0" );
                ba.putExtra( "web_bar_su","0" );
                ba.putExtra( "web_rout_su","0" );
                ba.putExtra( "sl_depart_date", ls_date );
                ba.putExtra( "appr_su","0" );

                startActivityForResult(ba,REQUEST_ACT_ADD);

            }
        });


        //소비기한바코드 방식....
        edit_cbar.setInputType(InputType.TYPE_NULL);    // 소프트 키보드 없이 스캐너 입력만 받는다.

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled and consumed, so each scan runs action_key
                // once. A NullPointerException from it closes the whole task and ends the process.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        try{
                            action_key();
                        }catch(NullPointerException npe){
                            //exit 처리..
                            ActivityCompat.finishAffinity(mjp01b13Activity.this);
                            System.exit(0);
                        }
                        return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        ////////-- 기존에 있는 자료를 조회 한다..
        CheckBox cbk_close   =   (CheckBox) findViewById(R.id.cb_close);
        String ls_close="";
        if(cbk_close.isChecked()){
            ls_close="1";
        }else{
            ls_close="";
        }

        try{
                retrieve_data1(ls_close);
        }catch(NullPointerException npe){
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data){
        // Cleared for every result, so another screen may be opened again whichever child
        // returned.
        li_popup = 0;

        CheckBox cbk_close   =   (CheckBox) findViewById(R.id.cb_close);
        String ls_close="";
        if(cbk_close.isChecked()){
            ls_close="1";
        }else{
            ls_close="";
        }

        // Refreshes only when the child reported RESULT_OK.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1(ls_close);
            }
            return;
        }
        if (requestCode == REQUEST_ACT_CLOSE) {
            if (resultCode == RESULT_OK) {
                // A "DATA" extra of "1" means the user confirmed. The list is then fetched with an
                // empty close flag, whatever the checkbox shows.
                if(nvl(data.getStringExtra("DATA")).equals("1")) {
                    String ls_key =  v_data1[ii_select].sl_key;
                    update_close(ls_key);  // 마감처리한다.
                }
                retrieve_data1("");
            }
            return;
        }


        // Warning popups change nothing, so the list and the scan state stay as they were.
        if (requestCode == REQUEST_POSI_NUM) {
            return;
        }
        if (requestCode == REQUEST_ACT_OK) {
            if (resultCode == RESULT_OK) {
                // The user accepted the over-quantity warning, so the detail screen opens for the
                // same ii_select and the same scan quantities.
                if(nvl(data.getStringExtra("DATA")).equals("1")) {
                 open_sub();
                }
            }
            return;
        }
        // Every other result, including REQUEST_ACT_ADD from the detail screen, refreshes whatever
        // the resultCode.
        retrieve_data1(ls_close);
    }

    //================================================
    // 스캔한 바코드를 조회된 출고목록과 대조한다.
    //================================================
    public int chk_barcode(String  arg_barcode) {
        // 바코드 조회 처리하여 자료를 리스트에 조회한다...
        ls_bcode = null;
        // split takes a regex, so '@' is escaped. Example: "P100@D@C7@12@E@F" gives six parts:
        // code "P100", mkdate "D", customer "C7", quantity "12". Trailing empty parts are dropped,
        // so "P100@@@@@" gives just ["P100"].
        ls_bcode = arg_barcode.split("\\@");
        is_rout_qty ="0";
        ii_su=0;
        //2. 소비기한처리........................
        int ll_loopin =99999;
        boolean lb_code = false;

        if(ls_bcode.length == 6){
            is_mkdate = ls_bcode[1];
            is_barcode_cust= ls_bcode[2];
        }else{
            is_mkdate = "99991231";
            is_barcode_cust = "0000000";
        }

        // Runs over all capacity slots without breaking early, so the last matching blank-mkdate
        // row is the one kept.
        for(int i = 0; i < v_data1_arry; i++) {
            //1. 유효한 바코드인지 처리......@ 기준으로 6개 받아야됨.
            if(ls_bcode.length !=6){
                if(arg_barcode.indexOf("@@@@@") == -1){
                    return 0;
                }
            }
            if(v_data1[i].sl_cont1 != null) {
                if (ls_bcode[0].equals(v_data1[i].sl_cont1)) {// barcode
                    lb_code = true;
                //3. 수량처리
                    if (ls_bcode.length > 3) {
                        try {
                            ii_su = Float.parseFloat(ls_bcode[3]);
                            is_get_qty =  ls_bcode[3];
                        } catch (NumberFormatException e) {
                            ii_su = 0;
                            is_get_qty = "0";
                        }
                    } else {
                        ii_su = 0;
                        is_get_qty = "0";

                    }
                    //=========소비기한과 거래처가 일치하면 바로 처리하고 Return 처리를한다.
                    if (is_mkdate.equals(v_data1[i].sl_mkdate) && !v_data1[i].sl_mkdate.equals("00000000") && is_barcode_cust.equals(v_data1[i].sl_cust)) {
                        is_rout_qty = is_get_qty;
                        clicked_list(i);
                        return 1;
                    } else {
                        //모든자료가 동일한 자료이지만 소비기한 값이 00000000 으로 비어있는 경우 바코드에 대한 정보를 입력한다.
                        //는 맨 마지막에 한다..
                        if (v_data1[i].sl_mkdate.equals("00000000")) {
                            ll_loopin = i;
                        }
                    }
                }
            }
        }
        //4 처리값이 없다면.........
        dsappclass ds = new dsappclass();
        if(ll_loopin != 99999  ) {
            int i = ll_loopin;
            if (v_data1[i].sl_mkdate.equals("00000000")) {
                //mkdate col 값에 barcode정보 셋팅한다.
                v_data1[i].sl_mkdate =  is_mkdate;
                v_data1[i].sl_cust  =  is_barcode_cust;
                clicked_list(i);
                return 1;
            }
        }else if(lb_code){
            Intent inf2_barcode    =   new Intent(mjp01b13Activity.this, getReturnActivity.class);
            ds.play_1();
            // This is reached when the code matched only rows whose mkdate or customer differ.
            // The popup returns through REQUEST_POSI_NUM, which opens no screen.
            inf2_barcode.putExtra("MSG","소비기한이 출고목록에 없습니다.("  +ls_bcode[0]+")");
            startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
        } else {  // 아무값도 처리 못했을때..
            Intent inf2_barcode    =   new Intent(mjp01b13Activity.this, getReturnActivity.class);
            ds.play_1();
            inf2_barcode.putExtra("MSG","품목코드가 출고목록에 없습니다.("  +ls_bcode[0]+")");
            startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
        }
        // Returns 1 after a warning too, so action_key clears the field and does not reuse the
        // scan as a filter.
        return 1;
    }
    private void clicked_list(int arg_select){
        // Sets the row that open_sub and the REQUEST_ACT_OK handler will use.
        ii_select =  arg_select;
        //리스트 빈경우 클릭여부 확인하고 Return 처리..
        if(v_data1[arg_select].sl_cont1==null ){
            return;
        }

        //===== 바코드 차감수량 처리 ..
        int li_appr_su =  Integer.parseInt(v_data1[ii_select].appr_su);
        int li_web_su  =  Integer.parseInt(v_data1[ii_select].web_su);

        // An approved amount of 0 falls back to web_su. It is written back into the row, so
        // open_sub sends the value used in the check.
        if(li_appr_su ==0){
            li_appr_su = li_web_su ;
            v_data1[ii_select].appr_su = String.valueOf(li_appr_su);

        }
        // Over-quantity test: approved < scanned + already read. With appr 10 and read 8, a scan
        // of 3 gives 10 < 11 and warns, while a scan of 2 gives 10 < 10, which is false, so the
        // row opens.
        if(li_appr_su < Float.parseFloat(is_get_qty) + Integer.parseInt(v_data1[ii_select].read_su)){


            // The user may still go ahead: a "1" answer under REQUEST_ACT_OK calls open_sub, and
            // any other answer leaves the screen as it is.
            Intent inf2_barcode    =   new Intent(mjp01b13Activity.this, getReturnActivity.class);
            inf2_barcode.putExtra("MSG","출고수량이 출고지시수량을 초과합니다.");
            startActivityForResult(inf2_barcode,REQUEST_ACT_OK);

            dsappclass ds = new dsappclass();
            ds.play_1();
        }else{
            open_sub();
        }

    }
    //선택한 행으로 상세 입력화면을 연다.
    private  void open_sub(){

        // Copies every field of the selected row and adds the two scan quantities. The result
        // comes back as REQUEST_ACT_ADD, which refreshes the list.
        Intent ba = new Intent(mjp01b13Activity.this,mjp01b13s1Activity.class);
        ba.putExtra( "sl_key", v_data1[ii_select].sl_key );
        ba.putExtra( "sl_mkdate", v_data1[ii_select].sl_mkdate );
        ba.putExtra( "sl_date", v_data1[ii_select].sl_date );
        ba.putExtra( "sl_cont1", v_data1[ii_select].sl_cont1 );
        ba.putExtra( "sl_pname", v_data1[ii_select].sl_pname );
        ba.putExtra( "sl_dest_dept", v_data1[ii_select].sl_dest_dept );
        ba.putExtra( "dest_nm", v_data1[ii_select].dest_nm );
        ba.putExtra( "sl_depart_dept", v_data1[ii_select].sl_depart_dept );
        ba.putExtra( "depart_nm", v_data1[ii_select].depart_nm );
        ba.putExtra( "sl_box", v_data1[ii_select].sl_box );
        ba.putExtra( "sl_depart_user", v_data1[ii_select].sl_depart_user );
        ba.putExtra( "depart_user_nm", v_data1[ii_select].depart_user_nm );
        ba.putExtra( "sl_dest_user", v_data1[ii_select].sl_dest_user );
        ba.putExtra( "dest_user_nm", v_data1[ii_select].dest_user_nm );
        ba.putExtra( "sl_doc", v_data1[ii_select].sl_doc );
        ba.putExtra( "sl_rem", v_data1[ii_select].sl_rem );
        ba.putExtra( "sl_tm", v_data1[ii_select].sl_tm );
        ba.putExtra( "sl_cbox", v_data1[ii_select].sl_cbox );
        ba.putExtra( "sl_depart_wh", v_data1[ii_select].sl_depart_wh );
        ba.putExtra( "sl_dest_wh", v_data1[ii_select].sl_dest_wh );
        ba.putExtra( "sl_cust",v_data1[ii_select].sl_cust );
        ba.putExtra( "pdoc_seq",v_data1[ii_select].pdoc_seq );
        ba.putExtra( "web_su",v_data1[ii_select].web_su );
        ba.putExtra( "read_su",v_data1[ii_select].read_su );
        ba.putExtra( "appr_su",v_data1[ii_select].appr_su );
        ba.putExtra( "web_bar_su",is_get_qty );
        ba.putExtra( "web_rout_su",is_rout_qty );
        ba.putExtra( "sl_depart_date", v_data1[ii_select].sl_depart_date );

        startActivityForResult(ba,REQUEST_ACT_ADD);
    }
    private void action_key(){
        TextView msDatedpay  =  (TextView) findViewById(R.id.at_date);
        TextView edit_cbar  =  (TextView) findViewById(R.id.cbar);
        String ls_barcode    =  edit_cbar.getText().toString().trim();

        // cb_mod is read as a checkbox here; onCreate only sets its text.
        CheckBox cb_mod     =   (CheckBox) findViewById(R.id.cb_mod);
        if(!cb_mod.isChecked()){
            is_chk = "00000000";
        }else{
            is_chk = "";
        }

        CheckBox cbk_close   =   (CheckBox) findViewById(R.id.cb_close);
        String ls_close="";
        if(cbk_close.isChecked()){
            ls_close="1";
        }else{
            ls_close="";
        }

        // Matching needs init_data1 to have run. After the first fetch slot 0 is always set, even
        // when the server returned no rows.
        if(v_data1[0] != null) {
             // 1 means the scan opened a row or showed a warning, so only the field is cleared and
             // nothing is fetched.
             if(chk_barcode(ls_barcode)== 1){

                 edit_cbar.setText("");

                 return;
             }
        }
        //조회조건처리...로직
		edit_cbar.setText("");  //에디트박스 cls
        // The scan becomes the document filter, and an empty Enter clears the filter.
        if (ls_barcode.equals("") ) {
            is_doc    = "";
        }else{
            is_doc   =  ls_barcode ;
        }
        ls_date  = "";
        // Turns the on-screen date, such as a year followed by "-3-5", into yyyyMMdd with padded
        // month and day before the fetch.
        ls_date  =  msDatedpay.getText().toString();
        ls_date   =  dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();
        retrieve_data1(ls_close);

    }

    /**
     * Always fetches and then redraws, so the list reflects what the fetch left in v_data1,
     * including an empty list after a failed fetch.
     */
    public void retrieve_data1(String ls_close){
        get_data1(ls_close);
        viewlist_data1();
    }

    private int  get_data1(String ls_close){
        // Empties all slots first, so rows from the previous fetch disappear even when the new
        // answer holds no items.
        init_data1();
        //==============================================
        // 디비명은테이블에 따라 틀림.
        gs_database = "astro";
        String  Url="anda/anda_xml.asp";
        // Query type MJ44 with date, department, document filter, mkdate mode and close flag. The
        // values are appended to the URL as they are.
        String  l_url = dsancappv12.gs_aurl + "/"+ Url +"?utest1="+ dsancappv12.gS_en_user + "&utest3="+ dsancappv12.gS_en_ckey+ "&at_type=MJ44&arg_num_001="+ ls_date + "&arg_num_002="+ dsancappv12.gs_dept + "&arg_num_003="+ is_doc + "&arg_num_004="+ is_chk +"&arg_num_005="+ ls_close;


        dsappclass get_appa = new  dsappclass();
        String retr = get_appa.web(l_url);

        // The raw reply is parsed straight into v_data1. The parse status is not used, and this
        // method returns 1 either way.
        get_xml_data1(retr);


        return 1;
    }

    private void init_data1(){

        for(int im = 0; im < v_data1_arry; im++){
            v_data1[im] = new data1();
        }
    }
    //=======================================================
    // 상세부분자료보여주는 부분
    //=======================================================
    public  void viewlist_head1(){
        // The header is a one-row list whose cells hold column titles. It uses the same keys as
        // the data rows plus f_kg.
        data_head.clear();
        final HashMap<String, String> map_head = new HashMap<>();
        map_head.put("f_sangho", "소비기한");
        map_head.put("f_kg", "품번");
        map_head.put("f_real_fkg", "출고담당");
        map_head.put("f_uint_price", "출고수");
        map_head.put("f_pack", "품명");
        map_head.put("f_real_pack", "입고담당자");
        map_head.put("f_amnt", "출고수량");
        map_head.put("f_box", "출고부서");
        map_head.put("f_ipsu", "입수");
        map_head.put("f_boxsu", "박스수");
        map_head.put("f_su", "낱개수량");



        data_head.add(map_head);


        // Keys and view ids pair by position. f_box goes to R.id.f_box_su in both lists.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head , R.layout.yhmj_p03b02h_row,  new String[]{"f_sangho","f_kg", "f_pack", "f_real_fkg", "f_real_pack" ,"f_uint_price","f_amnt","f_box","f_ipsu","f_boxsu", "f_su"}, new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt, R.id.f_box_su,R.id.f_ipsu, R.id.f_boxsu,R.id.f_su});

        ListView lv_header = (ListView) findViewById(R.id.ycl_sv_head);
        lv_header.setAdapter(sa_head);

    }
    //데이터 넣는부분..
    public  void viewlist_data1(){
        int i = 0;
        float tot_su=0;
        float box_su=0;
        float box_gsu = 0;
        float box_in = 0;
        data.clear();
        // Stops at the first empty slot. This relies on get_xml_data1 filling slots from 0 with no
        // gaps.
        while( v_data1[i].sl_cont1 != null ) {

            final HashMap<String, String> map = new HashMap<>();
            //데이터 입력부분
            map.put("f_sangho", v_data1[i].sl_mkdate);   // 소비기한
            map.put("f_real_fkg", v_data1[i].depart_user_nm );    // 담당자
            map.put("f_uint_price", v_data1[i].sl_box );    //출고수


            // Shows the product name with its item code in brackets.
            map.put("f_pack",v_data1[i].sl_pname +" ["+ v_data1[i].sl_cont1 +"]");
            map.put("f_real_pack", v_data1[i].dest_user_nm);    //입고/담당자조회
            map.put("f_amnt", v_data1[i].sl_cbox);  // 출고수량
            map.put("f_box", v_data1[i].dest_nm);    //부서조회

            //입수
            map.put("f_ipsu",v_data1[i].p_boxin);
            // p_boxin and sl_box are parsed as floats; a null or non-numeric value throws.
            box_in = Float.parseFloat(v_data1[i].p_boxin);
            tot_su = Float.parseFloat(v_data1[i].sl_box);
            // Splits the quantity into full boxes and a loose remainder. sl_box 25 with p_boxin 12
            // gives 2 boxes (25/12 cut to an int) and 25 - 24 = 1 loose, shown as "2.0" and "1.0".
            // A zero or negative value shows 0 for both.
            if(tot_su > 0  && box_in > 0){
                box_su = (int) (tot_su/box_in );
                box_gsu = tot_su - (box_su*box_in);
            }else{
                box_su = 0;
                box_gsu = 0;
            }
            map.put("f_boxsu",String.valueOf(box_su));
            map.put("f_su",String.valueOf(box_gsu));
            data.add(map);
            i = i + 1;
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p03b02_row, new String[]{"f_sangho", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt", "f_box","f_ipsu","f_boxsu", "f_su"}, new int[]{R.id.f_sangho, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt, R.id.f_box_su,R.id.f_ipsu,R.id.f_boxsu,R.id.f_su});

        ListView lv_det = (ListView) findViewById(R.id.ycl_sv_det);
        lv_det.setAdapter(sa);

    }

    public  int  update_close(String ls_key){


        // Query type MJ59 carries the key and close flag in the URL, and the same values go in the
        // JSON body.
        gs_database = "astro";
        String  Url="anda/Anda_json_send.asp";
        String  l_url = dsancappv12.gs_aurl + "/"+ Url +"?utest1="+ dsancappv12.gS_en_user + "&utest3="+ dsancappv12.gS_en_ckey+ "&at_type=MJ59&arg_num_001="+ ls_key + "&arg_num_002="+ is_close;

        String lXml = json_mk(ls_key);

        dsappclass  update_appa = new  dsappclass();
        update_appa.web_upload_json(l_url, lXml);

        // A non-empty error text from the upload shows a toast. The method returns 0 in every
        // case, and its caller ignores the value.
        if(!dsancappv12.ds_web_err.equals("") ){
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+  dsancappv12.ds_web_err , Toast.LENGTH_SHORT).show();
            return 0;
        }

        return 0;
    }

    private String json_mk (String ls_key)
    {


        JSONObject  json       = new JSONObject();
        JSONArray jsonArray   = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {

            if (is_close == null) {
                return  "";
            }
            // A one-element array holding the key and the current is_close.
            jsonObject.put("SL_KEY",ls_key);
            jsonObject.put("SL_CLOSE",is_close);
            jsonArray.put(jsonObject);

        }catch (JSONException  e) {
            e.printStackTrace();
        }


        try {

            // Builds {"QueryCD":"MJ59","Sabun":user,"Column":"SL_KEY,
            // SL_CLOSE","Argment":[{"SL_KEY":key,"SL_CLOSE":flag}]}. With org.json, putting a null
            // gw_user leaves the "Sabun" key out.
            json.put("QueryCD", "MJ59");
            json.put("Sabun",        gw_user);
            json.put("Column", "SL_KEY, SL_CLOSE");

            json.put("Argment", jsonArray);

        }catch (JSONException  e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    //=========================================================================================

    public int get_xml_data1(String xmlStr){
        //================================
        // 자료입수......
        //================================
        int order_i = 0;
        dsappclass get_appa = new  dsappclass();
        InputSource t_is;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            // Parses the reply from memory through a StringReader, so no bytes or charset are
            // involved.
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                // Each "items" element is one row. The "result" element is checked before any row
                // is read.
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) (t_doc.getElementsByTagName("result")).item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result returns 0 before any row is written, so the list stays empty
                // from init_data1.
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                int t_len = t_nodes.getLength();
                // Items fill consecutive slots from 0. Some tag names differ from the field names:
                // p_name goes to sl_pname, sl_depart to sl_depart_wh, sl_dest to sl_dest_wh,
                // sl_read_su to read_su and sl_appr_su to appr_su.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].sl_key  = get_appa.get_xml_data(t_element, "sl_key" );
                    v_data1[order_i].sl_mkdate = get_appa.get_xml_data(t_element, "sl_mkdate" );
                    v_data1[order_i].sl_date =  get_appa.get_xml_data(t_element, "sl_date" );
                    v_data1[order_i].sl_cont1 =  get_appa.get_xml_data(t_element, "sl_cont1" );
                    v_data1[order_i].sl_pname =  get_appa.get_xml_data(t_element, "p_name" );
                    v_data1[order_i].sl_dest_dept =  get_appa.get_xml_data(t_element, "sl_dest_dept" );
                    v_data1[order_i].dest_nm =  get_appa.get_xml_data(t_element, "dest_nm" );
                    v_data1[order_i].sl_depart_dept =  get_appa.get_xml_data(t_element, "sl_depart_dept" );
                    v_data1[order_i].sl_depart_wh =  get_appa.get_xml_data(t_element, "sl_depart" );
                    v_data1[order_i].sl_dest_wh =  get_appa.get_xml_data(t_element, "sl_dest" );

                    v_data1[order_i].depart_nm =  get_appa.get_xml_data(t_element, "depart_nm" );
                    v_data1[order_i].sl_box =  get_appa.get_xml_data(t_element, "sl_box" );
                    v_data1[order_i].sl_depart_user =  get_appa.get_xml_data(t_element, "sl_depart_user" );
                    v_data1[order_i].depart_user_nm =  get_appa.get_xml_data(t_element, "depart_user_nm" );
                    v_data1[order_i].sl_dest_user =  get_appa.get_xml_data(t_element, "sl_dest_user" );

                    v_data1[order_i].dest_user_nm =  get_appa.get_xml_data(t_element, "dest_user_nm" );
                    v_data1[order_i].sl_doc =  get_appa.get_xml_data(t_element, "sl_doc" );
                    v_data1[order_i].sl_rem =  get_appa.get_xml_data(t_element, "sl_rem" );
                    v_data1[order_i].sl_tm =  get_appa.get_xml_data(t_element, "sl_tm" );
                    v_data1[order_i].sl_cbox =  get_appa.get_xml_data(t_element, "sl_cbox" );

                    v_data1[order_i].sl_cust =  get_appa.get_xml_data(t_element, "sl_cust" );
                    v_data1[order_i].pdoc_seq =  get_appa.get_xml_data(t_element, "pdoc_seq" );
                    v_data1[order_i].web_su =  get_appa.get_xml_data(t_element, "web_su" );
                    v_data1[order_i].read_su =  get_appa.get_xml_data(t_element, "sl_read_su" );
                    v_data1[order_i].appr_su  =  get_appa.get_xml_data(t_element, "sl_appr_su" );

                    v_data1[order_i].sl_depart_date =  get_appa.get_xml_data(t_element, "sl_depart_date" );
                    v_data1[order_i].p_boxin =  get_appa.get_xml_data(t_element, "p_boxin" );

                    //다음으로
                    order_i = order_i + 1;
                }
            } catch (SAXException ex) {
                // Parse errors are only printed. Rows filled before the error stay, and the method
                // still returns 1.
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }

        return 1;
        }

    //===============================
    //날자부분 조회하는 부분..
    //===============================
    private void updateDisplay_2(int id) {
        // Only id 1 redraws the date. Any other id leaves the text as it is.
        switch (id) {
            case 1:
                msDatedisplay.setText((new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay)));

                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // DatePickerDialog counts months from 0, so the 1-based msMonth is lowered by 1.
                // Every id gets the same kind of dialog.
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);

        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
    }


    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override   // 클릭 포지션을 받아서 토스트로 띄어준다.
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            //화면 중앙에 문구를 띄어준다..
            if(li_popup == 0){
                int li_select = position;

                String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row , Toast.LENGTH_SHORT).show(); // toast 실행문

                viewlist_data1();
            }
        }
    };

    //================================================
    // 날짜 선택 후 화면에 표시하고 다시 조회한다.
    //================================================
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            // Stores the month back as 1-based, redraws the date text, then runs action_key. With
            // an empty barcode field, chk_barcode("") returns 0, so is_doc becomes "" and the list
            // is fetched for the new date.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
            action_key();

        }

    };

    //날자를  20100101 형태로 변경한다....
    public String dateToStr( String la_date ) {

        String ls_yyyy="";
        String ls_mm="";
        String ls_dd="";

        // Expects three dash-separated parts. A three-digit year gets one leading zero, and a
        // one-digit month or day gets one, so a four-digit year with month 3 and day 5 ends in
        // "0305". Fewer than three parts throws.
        String[] ls_arr = la_date.split("-");

        if(ls_arr[0].length() == 3 ) {
            ls_yyyy = "0" + ls_arr[0];
        }else{
            ls_yyyy = ls_arr[0];
        }
        if(ls_arr[1].length() == 1 ) {
            ls_mm = "0" + ls_arr[1];
        }else{
            ls_mm = ls_arr[1];
        }
        if(ls_arr[2].length() == 1 ) {
            ls_dd = "0" + ls_arr[2];
        }else{
            ls_dd = ls_arr[2];
        }

        la_date = ls_yyyy+ls_mm+ls_dd;

        return la_date;
    }
    private String nvl(String str){
        // Turns null into "" and trims, so the equals check on a result extra does not fail on a
        // missing value.
        if(str == null){
            str="";
        }
        return str.trim();
    }

    // 출고목록 한 행
    class data1{

        /**
         * All values are kept as text as read from the XML and stay null in an unfilled slot. A
         * null sl_cont1 marks an empty slot, and sl_mkdate "00000000" marks a row with no mkdate
         * yet.
         */
        String sl_key = null;
        String sl_mkdate = null;
        String sl_date = null;
        String sl_cont1 = null;
        String sl_pname = null;
        String sl_dest_dept = null;
        String dest_nm = null;
        String sl_dest_wh = null;
        String sl_depart_dept = null;
        String depart_nm = null;
        String sl_depart_wh = null;
        String sl_box = null;
        String sl_depart_user = null;
        String depart_user_nm = null;
        String sl_dest_user = null;
        String dest_user_nm = null;
        String sl_doc = null;
        String sl_rem = null;
        String sl_tm = null;
        String sl_cbox = null;
        String sl_cust = null;
        String pdoc_seq = null;
        String web_su = null;
        String read_su = null;
        String appr_su = null;
        String sl_depart_date = null;
        String p_boxin=null;

    }

}
