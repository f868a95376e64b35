/*
 * Shows one stock-release record passed in through the launching Intent, lets the user change its
 * quantity, expiry date, product, department, handler and remark through child screens, and sends
 * it to a web endpoint as JSON. onCreate reads connection values from SharedPreferences and copies
 * the Intent extras into data_ocodelist[0]. It then queries stock for the scanned expiry date in
 * mode "B". If earlier-dated stock is positive it asks for confirmation first; otherwise it
 * computes the box quantity with clicked_list and fills the views with viewlist. Each click
 * handler opens its child screen only while li_popup is 0, and onActivityResult sets it back to 0.
 * Save re-reads the views through get_data, builds the payload with json_mk and uploads it; the
 * split button posts a smaller payload through update_divi.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * State is held in public fields that onCreate, the click listeners, onActivityResult and the
 * helper methods all read and write. The record being edited is always data_ocodelist[0].
 */
public class mjp01b13s1Activity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0 ;

    /**
     * The editor and the preferences are obtained once in onCreate. The code here only reads from
     * the preferences.
     */
    private SharedPreferences.Editor	mEditPreference	= null;
    private SharedPreferences			mPreference	= null;
    public String gs_runurl	=null;
    /**
     * init_var fills both slots. The code here reads and writes slot 0 only.
     */
    public mjp01b13s1Activity.o_codelist[]  data_ocodelist = new mjp01b13s1Activity.o_codelist[2];  //값저장
    public String gs_url=null;
    /**
     * Filled from preference key "ds_en_ckey" and sent as the utest3 query parameter on every
     * request this screen makes.
     */
    public String gs_pass=null;
    public String gs_ckey=null;
    /**
     * Read from preference key "gs_user" and sent as "Sabun" in both JSON payloads.
     */
    public String gw_user=null;
    public String gs_database=null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;

    public String gs_sl_cont6 =null;
    public String ls_date = null;
    public String gs_type =null;
    public String gs_code =null;
    public String gs_lname =null;
    public String gs_custcode =null;
    public String gs_tel =null;
    public String gs_damdang =null;
    public String gs_sang =null;
    public String gs_addr =null;
    public String gs_sabun =null;

    /**
     * These request codes tell the child-screen results apart in onActivityResult, so each value
     * must stay distinct.
     */
    public int REQUEST_PROCESS=1;
    public int REQUEST_SL_BOX=2;
    public int REQUEST_SL_CONT1=3;
    public int REQUEST_SL_DEST_DEPT=4;
    public int REQUEST_USER=5;
    public int REQUEST_SL_REM=6;
    public int REQUEST_MSELECT=7;
    public int REQUEST_SL_DIVI_BOX=8;
    public int REQUEST_ACT_OK=9;
    public int REQUEST_NACT_OK=10;


    /**
     * get_data sets is_rgst_dt to the current time, formatted with mtimeFormat.
     */
    public String is_rgst_dt =null;	public int skey =0;
    public String ls_key =null;

    /**
     * Acts as a guard. A click handler sets it to 1 when it opens a child screen, and
     * onActivityResult resets it to 0, so a second tap cannot open another screen in the meantime.
     */
    public int li_popup =0;
    public String ls_org_jh_code ="";
    /**
     * Filled from the "web_bar_su" extra. clicked_list parses it as a float and truncates it, so
     * "12.7" becomes 12.
     */
    public String is_get_qty 	 = "0";			//인식 수량
    /**
     * Filled from the "read_su" extra. clicked_list parses it with Integer.parseInt, so it must
     * hold a whole number.
     */
    public String is_rout_su	 = "0";			//이동 수량

    //재고계산
    public String is_stock_qty = "0";
    /**
     * Set by the mode "B" stock query. onCreate compares it against zero to decide whether to ask
     * about earlier-dated stock.
     */
    public String is_stock_bef_qty = "0";
    public String is_mkdate = "";
    /**
     * Stays "00000000" until a mode "B" query returns a wh_mkdate. It replaces the expiry date
     * when the user declines the scanned date.
     */
    public String is_befor_date = "00000000";

    //날짜, 시간 포맷
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Used only by get_data to stamp is_rgst_dt.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    //어뎁터 선언
    public  SimpleAdapter sa;
    //리스트 선언
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * The order here matters: settings first, then init_var, then the extras, then the stock
     * check, because each step reads what the previous one stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //세로 화면 고정

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b13s1);
        // The title includes the user and department names held as static fields on dsancappv12.
        setTitle("상품원부재료출고("+ dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")" );

        //세팅 데이터 조회
        mPreference	= getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference	= mPreference.edit();
        // Each getString returns null when its key is missing.
        gs_url = mPreference.getString("gs_url", null );
        gs_pass = mPreference.getString("ds_en_ckey", null) ;
        gs_ckey = mPreference.getString("gs_ckey", null) ;
        gw_user = mPreference.getString("gs_user", null );
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null ) ;
        ds_en_pass = mPreference.getString("ds_en_pass", null) ;

        // Removes newlines from the user id and the pass value before they go into request URLs.
        // replace is called directly on both, so both keys must exist or onCreate throws.
        ds_en_userid=ds_en_userid.replace(  "\n"  , "" );
        gs_pass=gs_pass.replace(  "\n"  , "" );

        // Must run before the extras are copied below, because the record in slot 0 is created
        // here.
        init_var();

        Intent intent = getIntent();

        // Each extra is cast to String and passed through nvl. A missing extra becomes "" and a
        // present one is trimmed, so later equals calls on these fields do not meet null.
        ls_date=nvl((String)intent.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_key=nvl((String)intent.getSerializableExtra("sl_key"));
        data_ocodelist[0].sl_mkdate=nvl((String)intent.getSerializableExtra("sl_mkdate"));
        data_ocodelist[0].sl_date=nvl((String)intent.getSerializableExtra("sl_date"));
        data_ocodelist[0].sl_cont1=nvl((String)intent.getSerializableExtra("sl_cont1"));
        data_ocodelist[0].sl_pname=nvl((String)intent.getSerializableExtra("sl_pname"));
        data_ocodelist[0].sl_dest_dept=nvl((String)intent.getSerializableExtra("sl_dest_dept"));
        data_ocodelist[0].dest_nm=nvl((String)intent.getSerializableExtra("dest_nm"));
        data_ocodelist[0].sl_depart_dept=nvl((String)intent.getSerializableExtra("sl_depart_dept"));
        data_ocodelist[0].depart_nm=nvl((String)intent.getSerializableExtra("depart_nm"));
        data_ocodelist[0].sl_box=nvl((String)intent.getSerializableExtra("sl_box"));
        data_ocodelist[0].sl_depart_user=nvl((String)intent.getSerializableExtra("sl_depart_user"));
        data_ocodelist[0].depart_user_nm=nvl((String)intent.getSerializableExtra("depart_user_nm"));
        data_ocodelist[0].sl_dest_user=nvl((String)intent.getSerializableExtra("sl_dest_user"));
        data_ocodelist[0].dest_user_nm=nvl((String)intent.getSerializableExtra("dest_user_nm"));
        data_ocodelist[0].sl_doc=nvl((String)intent.getSerializableExtra("sl_doc"));
        data_ocodelist[0].sl_rem=nvl((String)intent.getSerializableExtra("sl_rem"));
        data_ocodelist[0].sl_tm=nvl((String)intent.getSerializableExtra("sl_tm"));
        data_ocodelist[0].sl_cbox=nvl((String)intent.getSerializableExtra("sl_cbox"));
        data_ocodelist[0].sl_depart_wh=nvl((String)intent.getSerializableExtra("sl_depart_wh"));
        data_ocodelist[0].sl_dest_wh=nvl((String)intent.getSerializableExtra("sl_dest_wh"));
        data_ocodelist[0].sl_cust=nvl((String)intent.getSerializableExtra("sl_cust"));
        data_ocodelist[0].pdoc_seq=nvl((String)intent.getSerializableExtra("pdoc_seq"));
        data_ocodelist[0].web_su=nvl((String)intent.getSerializableExtra("web_su"));
        data_ocodelist[0].appr_su=nvl((String)intent.getSerializableExtra("appr_su"));
        // The scanned quantity and the "read_su" quantity are kept outside the record because
        // clicked_list combines them with stock to get sl_box.
        is_get_qty=nvl((String)intent.getSerializableExtra("web_bar_su"));
        is_rout_su=nvl((String)intent.getSerializableExtra("read_su"));	//미출고 수량
        // is_mkdate carries the expiry date that the stock queries use. Later date picks update
        // data_ocodelist[0].sl_mkdate but not this field.
        is_mkdate=data_ocodelist[0].sl_mkdate;
        data_ocodelist[0].sl_depart_date=nvl((String)intent.getSerializableExtra("sl_depart_date"));

        //저장 버튼 이벤트 추가
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "00000000" stands for no expiry date chosen. Saving is refused with the failure
                // sound from play_1 and a toast.
                if (data_ocodelist[0].sl_mkdate.equals("00000000")) {
                    li_popup=0;
                    dsappclass ds = new dsappclass();
                    ds.play_1();
                    Toast.makeText( getApplicationContext(), "유효일자를  선택하세요.1",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Putting "0" in front lets an empty sl_cbox parse as zero: "" becomes "0" → 0,
                // and "3" becomes "03" → 3. A nonzero value closes the screen with no upload and
                // no result set.
                if (Float.parseFloat( "0"+data_ocodelist[0].sl_cbox) != 0) {
                    finish();
                    return;
                }

                // li_popup is set to 1 for the whole upload to block a double tap. A non-empty
                // sequence from update returns RESULT_OK and finishes the screen. An empty one
                // resets the guard so the user can retry.
                if(li_popup==0){
                    li_popup=1;
                    String ls_ret=update();
                    if(!ls_ret.equals("")){
                        Intent rintent = new Intent();
                        setResult(Activity.RESULT_OK, rintent);
                        finish();
                    }else{
                        li_popup=0;
                    }
                }

            }
        });

        //분리저장 버튼 이벤트 추가
        Button b_divi = (Button) findViewById(R.id.b_divi);
        b_divi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A record key of "0" is refused for splitting.
                if ( data_ocodelist[0].sl_key.equals("0") ) {
                    li_popup=0;
                    Toast.makeText( getApplicationContext(), "분리대상이 아닙니다.1" ,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, calcpadActivity.class);
                    // The number pad returns "IN_NUM", which the REQUEST_SL_DIVI_BOX branch turns
                    // into the remaining box quantity and uploads.
                    startActivityForResult(inf2_barcode, REQUEST_SL_DIVI_BOX);
                }

            }
        });

        //라벨 클릭 이벤트 추가
        final TextView t_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
        // Tapping the box label opens the number pad. The REQUEST_SL_BOX branch caps the entered
        // number against web_su and appr_su.
        t_at_sl_box.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_SL_BOX);
                }
            }
        });

        //라벨 클릭 이벤트 추가
        final TextView t_t_usedate = (TextView) findViewById(R.id.t_usedate);
        // Opens a confirmation screen. A returned DATA of "1" resets the expiry date to
        // "00000000", which blocks saving until a new date is picked.
        t_t_usedate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, getReturnActivity.class);
                    inf2_barcode.putExtra("MSG", "유효일자를 초기화 합니다. ");
                    startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
                }

            }
        });

        final TextView t_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);
        // Opens the code picker with cd_type "M985" and a "%" name filter. The result replaces
        // both the product code and the product name.
        t_at_sl_pname.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출  f2
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, codef2Activity.class);
                    inf2_barcode.putExtra("cd_type", "M985");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_SL_CONT1);
                }
            }
        });

        //공급 부서 선택
        final TextView t_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
        // The field is made non-focusable so a tap reaches the click listener instead of starting
        // an edit.
        t_sl_dest_dept.setFocusable(false);
        t_sl_dest_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출  f2
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, codef2Activity.class);
                    // The picker's cd_code becomes sl_dest_dept, and its cd_lname is shown in the
                    // label.
                    inf2_barcode.putExtra("cd_type", "0002");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
                }

            }
        });

        //출고담당자 선택
        final TextView t_user = (TextView) findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(li_popup==0){
                    li_popup=1;
                    //화면 호출  f2
                    Intent inf2_barcode = new Intent(mjp01b13s1Activity.this, codef2Activity.class);
                    // The picker's cd_code becomes sl_dest_user, and its cd_lname is shown in the
                    // label.
                    inf2_barcode.putExtra("cd_type", "0001");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_USER);
                }

            }
        });

        //비고 입력
        final TextView t_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
        t_sl_rem.setFocusable(false);
        t_sl_rem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(li_popup==0){
                    li_popup=1;

                    //화면 호출
                    Intent ba  = new Intent(mjp01b13s1Activity.this, getTextActivity.class);
                    // The text screen starts empty. Its DATA result is written only to the label,
                    // and get_data copies the label into sl_rem at save time.
                    ba.putExtra("DATA", "");
                    startActivityForResult(ba, REQUEST_SL_REM);
                }


            }
        });


        //유효일자 선택
        final TextView t_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
        t_sl_mkdate.setFocusable(false);
        t_sl_mkdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(li_popup==0){
                    li_popup=1;
                    //화면 호출

                    String ls_wh_cd = "";
                    dsappclass ds = new dsappclass();

                    //P 로 시작하면 2 창고, 아니면 3 창고
                    if( data_ocodelist[0].sl_cont1.startsWith("P") ) {
                        ls_wh_cd = ds.get_value("DS03", "2"+dsancappv12.gs_dept );
                    }else {
                        ls_wh_cd = ds.get_value("DS03", "3"+dsancappv12.gs_dept );
                    }

                    Intent ba = new Intent(mjp01b13s1Activity.this, mjmatf2Activity.class);
                    ba.putExtra("whcd", ls_wh_cd);
                    ba.putExtra("pcode", data_ocodelist[0].sl_cont1);
                    startActivityForResult(ba, REQUEST_MSELECT);
                }

            }
        });

        // Mode "B" also stores is_befor_date and is_stock_qty from the last returned row (see
        // get_xml_codelist_stock).
        is_stock_bef_qty = get_codelist_stock(data_ocodelist[0].sl_depart_wh, data_ocodelist[0].sl_cont1, is_mkdate, "B");

        // When earlier-dated stock is positive, filling the screen waits until the confirmation
        // screen answers under REQUEST_NACT_OK.
        if( Double.parseDouble(is_stock_bef_qty) > 0 ){

            Intent inf2_barcode = new Intent(this, getReturnActivity.class);
            inf2_barcode.putExtra("MSG", "앞 날짜 소비기한 재고가 있습니다.\n지금 스캔한 소비기한으로 출고하시겠습니까?");
            startActivityForResult(inf2_barcode, REQUEST_NACT_OK);
        }else {
            // Mode "A" refreshes is_stock_qty for the scanned date. clicked_list then computes
            // sl_box before viewlist shows it, so the order of these two calls matters.
            get_codelist_stock(data_ocodelist[0].sl_depart_wh, data_ocodelist[0].sl_cont1, is_mkdate, "A");
            set_key();
            clicked_list();
            viewlist();
        }
    }

    //호출한 화면 결과 처리
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        // The guard is cleared for every result, cancelled ones included, so a backed-out child
        // screen does not lock the other fields.
        li_popup=0;

        //앞날짜 선택시.
        if (requestCode == REQUEST_NACT_OK) {
            // A cancel or a missing Intent counts as anything but "1", which means switching to
            // the earlier date.
            String ls_ok = (resultcode == Activity.RESULT_OK && data != null) ? nvl( data.getStringExtra("DATA") ) : "";

            // "1" keeps the scanned date. Any other answer switches to the earlier date found by
            // the "B" query and reruns the same fill sequence.
            if(ls_ok.equals("1")){
                get_codelist_stock(data_ocodelist[0].sl_depart_wh, data_ocodelist[0].sl_cont1, is_mkdate, "A");
                set_key();
                clicked_list();
                viewlist();
            }else {
                // is_stock_qty is first set from the earlier-date stock. The "A" query below
                // overwrites it only if it returns at least one items row.
                data_ocodelist[0].sl_mkdate = is_befor_date;
                is_mkdate= is_befor_date;
                is_stock_qty = is_stock_bef_qty;

                get_codelist_stock(data_ocodelist[0].sl_depart_wh, data_ocodelist[0].sl_cont1, is_mkdate, "A");
                set_key();
                clicked_list();
                viewlist();
            }

        }
        if (requestCode == REQUEST_USER && resultcode == Activity.RESULT_OK) {
            TextView tv_user = (TextView)findViewById(R.id.at_user);
            String ls_code = nvl( data.getStringExtra("cd_code") );
            String ls_name = nvl( data.getStringExtra("cd_lname") );
            tv_user.setText(ls_name);
            data_ocodelist[0].sl_dest_user=ls_code;
        }
        // The entered number is the part split off, and the remainder becomes sl_box. With appr_su
        // "10" and an input of 3, sl_box becomes "7.0" and the label shows "7.0(10)". Inputs below
        // 0, inputs of appr_su or more, and non-numeric inputs (read as 0, which passes only if
        // appr_su is above 0) change nothing and upload nothing.
        if (requestCode == REQUEST_SL_DIVI_BOX && resultcode == Activity.RESULT_OK) {
            TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
            Float li_su = Float.parseFloat(  ("0"+data_ocodelist[0].appr_su) );
            String ls_no = nvl(data.getStringExtra("IN_NUM"));
            Float li_num;
            try {
                li_num = Float.parseFloat( ls_no );
            } catch (NumberFormatException e) {
                li_num = 0f;
            }

            if (li_num >=0 && li_num < li_su) {
                data_ocodelist[0].sl_box = String.valueOf(li_su-li_num);
                tv_sl_box.setText(String.valueOf(li_su-li_num)+"("+data_ocodelist[0].appr_su+")");
                update_divi() ;
            }
        }
        // Only DATA "1" resets the date, but viewlist runs either way to refresh the labels.
        if (requestCode == REQUEST_ACT_OK && resultcode == Activity.RESULT_OK) {

            String ls_ok = nvl( data.getStringExtra("DATA") );

            if(ls_ok.equals("1")){
                data_ocodelist[0].sl_mkdate = "00000000";
            }
            viewlist();
        }
        // The quantity comes from dsappclass.pad_int on the number-pad text.
        if (requestCode == REQUEST_SL_BOX && resultcode == Activity.RESULT_OK) {
            TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
            String ls_no = nvl(data.getStringExtra("IN_NUM"));
            Integer li_num = dsappclass.pad_int(ls_no);

            // Caps the entry at web_su when web_su is positive. For example, web_su "5" and an
            // entry of 8 give sl_box "5" and a shown number of 5. With web_su "0" the entry is
            // taken as is. A negative entry leaves sl_box unchanged and shows 0.
            if (li_num >=0) {

                //웹 수량이 입력한 수량보다 클때
                if (Integer.parseInt( "0" + data_ocodelist[0].web_su) >= li_num)
                    data_ocodelist[0].sl_box = String.valueOf(li_num);
                //웹 수량이 입력한 수량보다 작고, 양수 일때
                else if (Integer.parseInt("0" + data_ocodelist[0].web_su) > 0) {

                    data_ocodelist[0].sl_box = data_ocodelist[0].web_su;
                    li_num = Integer.parseInt(data_ocodelist[0].web_su);
                } else {
                    data_ocodelist[0].sl_box = String.valueOf(li_num);
                }

            }else{
                li_num = Integer.parseInt( "0" );
            }

            // A nonzero appr_su is an upper bound. For example, appr_su "4" with sl_box "5" sets
            // sl_box to "4".
            if (
                    (Integer.parseInt(data_ocodelist[0].appr_su) != 0)
                    &&
                     (Integer.parseInt(data_ocodelist[0].appr_su) <
                     Integer.parseInt(data_ocodelist[0].sl_box) ) ) {

                data_ocodelist[0].sl_box = data_ocodelist[0].appr_su;
            }

            // The label shows li_num followed by appr_su in parentheses.
            tv_sl_box.setText(String.valueOf(li_num)+"("+data_ocodelist[0].appr_su+")");


        }
        if (requestCode == REQUEST_SL_CONT1 && resultcode == Activity.RESULT_OK) {

            String ls_pcode = nvl(data.getStringExtra("cd_code"));
            String is_longname = nvl(data.getStringExtra("cd_lname"));

            TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
            tv_at_sl_cont1.setText(ls_pcode);
            data_ocodelist[0].sl_cont1 = ls_pcode;

            TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);
            tv_at_sl_pname.setText(is_longname);
            data_ocodelist[0].sl_pname = is_longname;

            return;

        }
        if (requestCode == REQUEST_SL_DEST_DEPT && resultcode == Activity.RESULT_OK) {
            TextView tv_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            String ls_code = nvl(data.getStringExtra("cd_code"));
            String ls_name = nvl(data.getStringExtra("cd_lname"));
            tv_dest_dept.setText(ls_name);
            data_ocodelist[0].sl_dest_dept = ls_code;
        }
        // Only the label changes here; sl_rem takes the text when get_data runs on save.
        if (requestCode == REQUEST_SL_REM && resultcode == Activity.RESULT_OK) {
            String ls_txt =  nvl( data.getStringExtra("DATA") );
            TextView tv_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_sl_rem.setText(ls_txt);

        }
        // A cancelled picker leaves the record unchanged, so a date still at "00000000" keeps
        // saving blocked.
        if (requestCode == REQUEST_MSELECT) {

            if (resultcode == Activity.RESULT_OK) {

                String ls_mkdate = nvl( data.getStringExtra("wh_mkdate") );
                String ls_su = nvl( data.getStringExtra("wh_su") );
                String ls_depart = nvl( data.getStringExtra("wh_posi") );
                String ls_cust = nvl( data.getStringExtra("sl_cust") );
                String ls_pdoc_seq = nvl( data.getStringExtra("pdoc_seq") );


                if(data_ocodelist[0].web_su==null) data_ocodelist[0].web_su="0";
                // The picked location becomes the departure warehouse before any quantity check.
                data_ocodelist[0].sl_depart_wh=ls_depart;

                if(!data_ocodelist[0].sl_mkdate.equals("00000000")){
                    //웹 수량이 입력한 수량보다 클때
                    if(  Float.parseFloat("0" + data_ocodelist[0].web_su) 	>= Float.parseFloat("0"+ls_su)  )
                        data_ocodelist[0].sl_box=ls_su;
                        //웹 수량이 입력한 수량보다 작고, 양수 일때
                    else if(  Float.parseFloat("0" + data_ocodelist[0].web_su) 	> 0 )
                        data_ocodelist[0].sl_box=data_ocodelist[0].web_su;
                    else data_ocodelist[0].sl_box=ls_su;
                }
                // Only the record takes the new date, customer and document sequence. is_mkdate
                // keeps the date that the stock queries used.
                data_ocodelist[0].sl_mkdate=ls_mkdate;
                data_ocodelist[0].sl_cust=ls_cust;
                data_ocodelist[0].pdoc_seq=ls_pdoc_seq;

                viewlist();
            }
        }

    }

    /**
     * Computes sl_box from stock, scanned and "read_su" quantities, then caps it at appr_su. With
     * no expiry date it opens the stock picker instead.
     */
    private void clicked_list() {

        // An empty product code computes nothing. This check also keeps substring(0, 1) below from
        // failing.
        if(data_ocodelist[0].sl_cont1.length()==0) return ;

        String ls_wh_cd = "";
        dsappclass ds = new dsappclass();

        //P 로 시작하면 2 창고
        if( data_ocodelist[0].sl_cont1.substring(0, 1).equals("P") ) {
            ls_wh_cd = ds.get_value("DS03", "2"+dsancappv12.gs_dept );
        } // 그 외는 3 창고
        else {
            ls_wh_cd = ds.get_value("DS03", "3"+dsancappv12.gs_dept );
        }


        int li_stock_qty =0;
        int li_get_qty =0;
        int li_rout_su	=0;


        //유효일자 없을 경우 데이터 강제로 입력해야함.
        if(data_ocodelist[0].sl_mkdate.equals("00000000")){
            Intent ba = new Intent(mjp01b13s1Activity.this, mjmatf2Activity.class);
            ba.putExtra("whcd", ls_wh_cd);
            ba.putExtra("pcode", data_ocodelist[0].sl_cont1);
            startActivityForResult(ba, REQUEST_MSELECT);

            return;
        }

        //재고 보다 스캔한 수량이 크면
        li_stock_qty = Integer.parseInt(is_stock_qty);				//나온수량
        li_get_qty = (int) Float.parseFloat(is_get_qty);				//photo스캔 수량(커트)
        li_rout_su = Integer.parseInt(is_rout_su);				//회차수량

        // sl_box is the smaller of stock and scanned quantity, plus the "read_su" quantity. Stock
        // 12, scanned 10 and read 2 give 12; stock 8 with the same inputs gives 10.
        if( li_stock_qty >= li_get_qty ) {
            data_ocodelist[0].sl_box = String.valueOf(li_get_qty+li_rout_su);
        }
        //재고 보다 스캔한 수량이 적으면....
        if( li_stock_qty < li_get_qty ) {
            data_ocodelist[0].sl_box = String.valueOf(li_stock_qty+li_rout_su);
        }

        //소요량 보다 집계한 수량이 크면, 작은 것 집어넣어야 함.
        if ( (Integer.parseInt(data_ocodelist[0].appr_su) != 0)
                &&
                    ( Integer.parseInt(data_ocodelist[0].appr_su) <
                    Integer.parseInt(data_ocodelist[0].sl_box)   )
          )

            data_ocodelist[0].sl_box=data_ocodelist[0].appr_su;


    }

    /**
     * Refreshes the display with viewlist and always returns true.
     */
    private boolean action_key(String arg) {

        TextView view = (TextView) findViewById(R.id.ccode);
        EditText text = (EditText) findViewById(R.id.ccode);

        viewlist();

        return true;
    }

    // 입력 칸 키보드 입력 막기
    private void set_key() {

        // TYPE_NULL stops the soft keyboard on every field, so values change only through the
        // pickers and the number pad.
        EditText tv_at_sl_key = (EditText) findViewById(R.id.at_sl_key);
        tv_at_sl_key.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_date = (EditText) findViewById(R.id.at_sl_date);
        tv_at_sl_date.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_mkdate = (EditText) findViewById(R.id.at_sl_mkdate);
        tv_at_sl_mkdate.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_cont1 = (EditText) findViewById(R.id.at_sl_cont1);
        tv_at_sl_cont1.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_pname = (EditText) findViewById(R.id.at_sl_pname);
        tv_at_sl_pname.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_dest_dept = (EditText) findViewById(R.id.at_sl_dest_dept);
        tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_depart_dept = (EditText) findViewById(R.id.at_sl_depart_dept);
        tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_box = (EditText) findViewById(R.id.at_sl_box);
        tv_at_sl_box.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_cbox = (EditText) findViewById(R.id.at_sl_cbox);
        tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);

        EditText tv_at_user = (EditText) findViewById(R.id.at_user);
        tv_at_user.setInputType(InputType.TYPE_NULL);

        EditText tv_at_sl_rem = (EditText) findViewById(R.id.at_sl_rem);
        tv_at_sl_rem.setInputType(InputType.TYPE_NULL);

        EditText tv_at_fwh = (EditText) findViewById(R.id.at_fwh);
        tv_at_fwh.setInputType(InputType.TYPE_NULL);

        EditText tv_at_twh = (EditText) findViewById(R.id.at_twh);
        tv_at_twh.setInputType(InputType.TYPE_NULL);

        EditText tv_at_kg_su = (EditText) findViewById(R.id.at_kg_su);
        tv_at_kg_su.setInputType(InputType.TYPE_NULL);
    }
    /**
     * A null expiry date clears every label. Otherwise each label is filled from the record.
     */
    private void viewlist() {
        //널 체크진행

        if( data_ocodelist[0].sl_mkdate == null ) {

            // at_kg_su is not touched in either branch.
            TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText("");

            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            tv_at_sl_date.setText("");

            TextView tv_at_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
            tv_at_sl_mkdate.setText("");

            TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
            tv_at_sl_cont1.setText("");

            TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);
            tv_at_sl_pname.setText("");

            TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            tv_at_sl_dest_dept.setText("");

            TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText("");

            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            tv_at_sl_box.setText("");

            TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText("");

            TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText("");

            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText("");

            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText("");

            TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText("");

        }else {

            TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
            tv_at_sl_key.setText( data_ocodelist[0].sl_key );

            TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
            // The date label shows sl_depart_date. get_data later reads this label into sl_date.
            tv_at_sl_date.setText(data_ocodelist[0].sl_depart_date);

            TextView tv_at_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
            tv_at_sl_mkdate.setText(data_ocodelist[0].sl_mkdate);

            TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
            tv_at_sl_cont1.setText(data_ocodelist[0].sl_cont1);

            TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);
            tv_at_sl_pname.setText(data_ocodelist[0].sl_pname);

            TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
            // Department and user labels show names (dest_nm, depart_nm, dest_user_nm), while the
            // record keeps codes in sl_dest_dept and sl_dest_user.
            tv_at_sl_dest_dept.setText(data_ocodelist[0].dest_nm);

            TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);
            tv_at_sl_depart_dept.setText(data_ocodelist[0].depart_nm);

            TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
            // Shown as the box quantity followed by appr_su in parentheses, for example "12(20)".
            tv_at_sl_box.setText(data_ocodelist[0].sl_box +"("+data_ocodelist[0].appr_su+")"  );

            TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
            tv_at_sl_rem.setText(data_ocodelist[0].sl_rem);

            TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
            tv_at_sl_cbox.setText(data_ocodelist[0].sl_cbox);

            TextView tv_at_user = (TextView) findViewById(R.id.at_user);
            tv_at_user.setText(data_ocodelist[0].dest_user_nm);

            TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
            tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);

            TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
            tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
        }

    }
    /**
     * Holds one record with every value as a String, null until onCreate copies in the Intent
     * extras.
     */
    class o_codelist {

        String sl_key = null;

        String sl_date = null;

        String sl_mkdate = null;

        String sl_cont1 = null;

        String sl_pname = null;

        String sl_dest_dept = null;

        String dest_nm = null;

        String sl_depart_dept = null;

        String depart_nm = null;

        String sl_box = null;

        String sl_depart_user = null;

        String depart_user_nm = null;

        //출발창고
        String sl_depart_wh = null;

        //도착창고
        String sl_dest_wh = null;

        //도착 담당자
        String sl_dest_user = null;
        //도착 담당자 이름
        String dest_user_nm = null;
        //도착 설명
        String sl_doc = null;
        //도착 비고
        String sl_rem = null;
        //수정 시간
        String sl_tm = null;
        //분할박스
        String sl_cbox = null;
        //거래처
        String sl_cust = null;

        /**
         * Sent as PDOC_SEQ. The stock picker result replaces it.
         */
        String pdoc_seq = null;

        /**
         * Upper bound used when a quantity is entered or picked. Only values above 0 cap the
         * quantity, because "0" is put in front before parsing.
         */
        String web_su = null;
        //소요량
        String appr_su = null;
        /**
         * Shown in the date label, which becomes sl_date when get_data runs.
         */
        String sl_depart_date = null;

    }


    private void init_var() {
        // Creates both slots. onCreate must call this before touching data_ocodelist[0].
        int im =0;
        for (im =0 ; im< 2; im++)
        {
            data_ocodelist[im] = new mjp01b13s1Activity.o_codelist();
        }
    }

    //업데이트
    private String update() {

        // Copies the labels back into the record first, so the payload carries what the screen
        // shows for key, date, expiry date, product, remark and split box.
        get_data();
        gs_database="astro";

        String Url = "anda/Anda_json_send.asp" ;

        String	ls_Parm="";

        // The user id and pass value go in as query parameters, and pm_key is left empty.
        String l_url =  gs_url+"/"+Url
                +"?utest1="+ds_en_userid
                +"&utest3="+gs_pass
                +"&pm_key="+ls_Parm;

        String lXml = json_mk();

        dsappclass ds = new dsappclass();
        // The call returns a sequence value. Errors are reported through the static
        // dsancappv12.ds_web_err, which is checked right after.
        String ls_seq = ds.web_upload_json(l_url,lXml);

        // Any error text plays the failure sound, shows the text and returns "". The save handler
        // treats "" as failure and clears li_popup.
        if(  !dsancappv12.ds_web_err.equals("")  ){
            ds.play_1();
            Toast.makeText( this, "저장 중 오류가 발생하였습니다.1"  +  dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }else {
            // The success sound plays even when ls_seq is empty, but the save handler still treats
            // an empty value as failure.
            ds.play_2();
            return ls_seq;
        }
    }

    //분리 업데이트
    private String update_divi() {

        // Does not call get_data, so it uploads the in-memory sl_key and the sl_box just set by
        // the split branch. It returns "" on both paths.
        gs_database="astro";

        String Url = "anda/Anda_json_send.asp" ;

        String	ls_Parm="";

        String l_url =  gs_url+"/"+Url
                +"?utest1="+ds_en_userid
                +"&utest3="+gs_pass
                +"&pm_key="+ls_Parm;

        String lXml = json_mk_divi() ;

        dsappclass ds = new dsappclass();
        ds.web_upload_json(l_url,lXml);

        if(  !dsancappv12.ds_web_err.equals("")  ){
            ds.play_1();
            Toast.makeText( this, "저장 중 오류가 발생하였습니다.1"  +  dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }else {
            ds.play_2();
            return "";
        }
    }

    /**
     * Builds one object with QueryCD "MJ45", Sabun, a column list and an "Argment" array holding a
     * single row object of the record's fields.
     */
    private String json_mk() {

        //데이터 전송 json 상위
        JSONObject 	json = new JSONObject();
        JSONArray   jsonArray = new JSONArray();
        //컬럼별 json
        JSONObject jsonObject = null;
        jsonObject  =  new JSONObject();
        String ls_json="";

        try
        {
            // A null product code gives an empty payload.
            if ( data_ocodelist[0].sl_cont1==null)  return ls_json=""	;

            // With org.json, a put with a null value stores no mapping, so null fields are left
            // out of the row.
            jsonObject.put("AG_SET", "1");

            jsonObject.put("SL_KEY", data_ocodelist[0].sl_key);

            jsonObject.put("SL_DATE", data_ocodelist[0].sl_date);

            jsonObject.put("SL_MKDATE", data_ocodelist[0].sl_mkdate);

            jsonObject.put("SL_CONT1", data_ocodelist[0].sl_cont1);

            jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept);

            jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user);

            jsonObject.put("SL_DEST_WH", data_ocodelist[0].sl_dest_wh);

            jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);

            jsonObject.put("SL_DEPART_USER", data_ocodelist[0].sl_depart_user);

            jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);

            jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);

            jsonObject.put("SL_DOC", data_ocodelist[0].sl_doc);

            jsonObject.put("SL_REM", data_ocodelist[0].sl_rem);

            jsonObject.put("SL_CBOX", data_ocodelist[0].sl_cbox);

            jsonObject.put("SL_CUST", data_ocodelist[0].sl_cust);

            jsonObject.put("PDOC_SEQ", data_ocodelist[0].pdoc_seq);


            // SL_RET_CUNT is always sent as "0".
            jsonObject.put("SL_RET_CUNT", "0");

            jsonArray.put(jsonObject);
        }
        catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            json.put("QueryCD", "MJ45");
            json.put("Sabun", this.gw_user);
            // The column list follows the keys put above. Adding a field means changing both
            // places.
            json.put("Column","AG_SET, SL_KEY, SL_DATE, SL_MKDATE, SL_CONT1, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX, SL_CUST,  PDOC_SEQ,  SL_RET_CUNT");
            json.put("Argment",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ls_json =json.toString();
        return ls_json;
    }
    /**
     * Same envelope as json_mk, but with QueryCD "MJ55" and a row of just AG_SET, SL_KEY, SL_BOX
     * and SL_RET_CUNT.
     */
    private String json_mk_divi() {

        //데이터 전송 json 상위
        JSONObject 	json = new JSONObject();
        JSONArray   jsonArray = new JSONArray();
        //컬럼별 json
        JSONObject jsonObject = null;
        jsonObject  =  new JSONObject();
        String ls_json="";

        try
        {
            if ( data_ocodelist[0].sl_cont1==null)  return ls_json=""	;

            jsonObject.put("AG_SET", "1");

            jsonObject.put("SL_KEY", data_ocodelist[0].sl_key);

            jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);

            jsonObject.put("SL_RET_CUNT", "0");

            jsonArray.put(jsonObject);
        }
        catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            json.put("QueryCD", "MJ55");
            json.put("Sabun", this.gw_user);
            json.put("Column","AG_SET, SL_KEY, SL_BOX,  SL_RET_CUNT");
            json.put("Argment",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ls_json =json.toString();
        return ls_json;
    }


    /**
     * Fields not read here (departments, users, warehouses, customer) keep the values set by the
     * pickers or the Intent.
     */
    public void get_data(){

        //시간 포맷을정하고 문자형을 현재시간을 입력
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);

        TextView tv_at_sl_key = (TextView)findViewById(R.id.at_sl_key);
        data_ocodelist[0].sl_key=tv_at_sl_key.getText().toString();

        TextView tv_at_sl_date = (TextView)findViewById(R.id.at_sl_date);
        // Because viewlist puts sl_depart_date in this label, sl_date carries that value into the
        // upload.
        data_ocodelist[0].sl_date=tv_at_sl_date.getText().toString();

        TextView tv_at_sl_mkdate = (TextView)findViewById(R.id.at_sl_mkdate);
        data_ocodelist[0].sl_mkdate=tv_at_sl_mkdate.getText().toString();

        TextView tv_at_sl_cont1 = (TextView)findViewById(R.id.at_sl_cont1);
        data_ocodelist[0].sl_cont1=tv_at_sl_cont1.getText().toString();

        TextView tv_at_sl_pname = (TextView)findViewById(R.id.at_sl_pname);
        data_ocodelist[0].sl_pname=tv_at_sl_pname.getText().toString();

        TextView tv_at_sl_rem = (TextView)findViewById(R.id.at_sl_rem);
        data_ocodelist[0].sl_rem=tv_at_sl_rem.getText().toString();

        TextView tv_at_sl_cbox = (TextView)findViewById(R.id.at_sl_cbox);
        data_ocodelist[0].sl_cbox=tv_at_sl_cbox.getText().toString();

    }

    //창고, 품목, 유효일자별 재고 수량 조회
    private String get_codelist_stock(String la_type, String la_pcode, String la_mkdate, String la_fifo) {

        // Mode "B" uses query "MJ28" and any other mode uses "MJ27". Both send the warehouse,
        // product and expiry date as arg_num_001 to 003.
        String Url = "anda/anda_xml.asp" ;

        String ls_sql_type = "MJ27";
        //B 일 때 다른 조회 사용
        if(la_fifo.equals("B"))
            ls_sql_type = "MJ28";

        String l_url =  gs_url+ "/"+Url
                +"?utest1="+ds_en_userid
                +"&utest3="+gs_pass
                +"&at_type="+ls_sql_type
                +"&arg_num_001="+la_type
                +"&arg_num_002="+la_pcode
                +"&arg_num_003="+la_mkdate;

        dsappclass ds = new dsappclass();
        // ds.web returns the response text, which the XML parser below reads.
        String retr=  ds.web(l_url);

        String ls_qty = get_xml_codelist_stock(retr, la_fifo);


        return ls_qty;
    }

    /**
     * Returns wh_su from the last "items" element. It returns "0" when there are no rows or when
     * building the parser fails.
     */
    private String get_xml_codelist_stock(String xmlStr, String la_fifo) {
        String ls_qty  = "0";

        dsappclass ds = new dsappclass();

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = new InputSource();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream( new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                // Every "items" element is visited in order, so a later row overwrites the values
                // taken from an earlier one.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                Element t_element = null;
                int t_len = t_nodes.getLength();
                int order_i = 0;

                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);


                    //재고 수량을 알아와야 함.
                    if( la_fifo.equals("B") ) {
                        is_stock_bef_qty =ds.get_xml_data(t_element, "wh_su");
                        is_befor_date =ds.get_xml_data(t_element, "wh_mkdate");
                        is_stock_qty =ds.get_xml_data(t_element, "wh_su");
                    } else {
                        is_stock_qty =ds.get_xml_data(t_element, "wh_su");
                    }
                    ls_qty =ds.get_xml_data(t_element, "wh_su");

                    // After more than 5000 rows the method returns "0", but the stock fields keep
                    // the values from the rows already read.
                    order_i++;

                    //5000 건 초과 시 0 반환
                    if (order_i > 5000) return "0" ;

                }
            } catch (SAXException e) {
                // Parse and read errors are only logged, and the method returns whatever quantity
                // was read before the failure.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_qty;

    }




    /**
     * Returns "" for null and a trimmed copy otherwise, so " 12 " becomes "12".
     */
    private String nvl(String str) {
        if (str == null)
            return "";
        else
            return str.trim();
    }

}
