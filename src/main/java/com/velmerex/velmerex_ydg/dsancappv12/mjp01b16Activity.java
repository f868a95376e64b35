/*
 * Lets a user pick stock lots for a list of items and post those picks to a web service under one
 * of two warehouse types, chosen from the la_type extra. onCreate fetches the item list for the
 * current date (get_data1 fills v_data1 from XML) and shows it; tapping a row opens one of two
 * picker activities, and onActivityResult feeds each returned pick through select_data, which
 * rebuilds v_data3, the pending pick table, and updates the row's selected total. The save button
 * turns v_data3 into JSON (json_mk_data1), uploads it and finishes with RESULT_OK. The fixed-size
 * record arrays act as lists ended by the first entry whose key field is null, and get_data1 or an
 * init_ method must run before they are walked. Changing the date re-fetches the list and empties
 * v_data3.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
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

public class mjp01b16Activity extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on
     * REQUEST_ACT_NUM, REQUEST_ACT_MODIFY, REQUEST_SELECT and REQUEST_MSELECT, and select_row
     * launches only the last two.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;
    private static final int REQUEST_ACT_MODIFY = 5;
    private static final int REQUEST_SELECT = 6;
    private static final int REQUEST_MSELECT = 7;

    private static final int MULTIPLE_PERMISSIONS = 101;
    private double ld_gps_rtn;
    private int mgetDate;

    /**
     * data_head holds the single header row for ycl_sv_head and data holds one map per v_data1
     * record for ycl_sv_det; both are cleared and rebuilt on each render.
     */
    public ArrayList<HashMap<String, String>> data_head  = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data  = new ArrayList<HashMap<String, String>>();

    private String[] permissions  = { Manifest.permission.READ_PHONE_NUMBERS
            , Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION          = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION        = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES      = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS            = 1003;

    private boolean isAccessFineLocation    = false;
    private boolean isAccessCoarseLocation  = false;
    private boolean isPermission            = false;

    private SharedPreferences.Editor mEditPreference    = null;
    private SharedPreferences mPreference               = null;

    /**
     * Capacity shared by all five record arrays. Their slots stay null until an init_ method fills
     * them with empty records, so get_data1 (through retrieve_data1 in onCreate) must run before
     * any list walk; each walk stops at the first record whose key field is still null.
     */
    int v_data1_arry = 5000;
    public mjp01b16Activity.data1[] v_data1  = new mjp01b16Activity.data1[v_data1_arry];
    public mjp01b16Activity.data2[] v_data2  = new mjp01b16Activity.data2[v_data1_arry];
    public mjp01b16Activity.data3[] v_data3 = new mjp01b16Activity.data3[v_data1_arry];
    public mjp01b16Activity.data_im1[] v_data_im1 = new mjp01b16Activity.data_im1[v_data1_arry];
    public mjp01b16Activity.data_im2[] v_data_im2 = new mjp01b16Activity.data_im2[v_data1_arry];

    public String gs_database=null ;
    public String is_longname=null;
    /**
     * Index into v_data1 of the last tapped detail row; onActivityResult applies picker results to
     * this row, so its value when the result arrives decides which row is changed.
     */
    public int ii_select=0;
    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;
    public String is_date=null;
    public  String ls_prod_wh_cd="";
    public  String ls_mat_wh_cd="";
    private  String ls_ampm="";
    private  String ls_fdate;
    private  String ls_orderno="";
    private  String is_doc="";
    private  int mid=0;
    private  int sl_key=0;
    /**
     * Set to 1 when select_row opens a picker and reset to 0 at the top of onActivityResult, which
     * also runs when the picker is cancelled; while it is 1 select_row opens nothing, though the
     * detail listener still updates ii_select.
     */
    public  int li_popup=0;

    public String is_pcode="";
    public String is_amnt1="0";

    /**
     * Query arguments for get_data2: is_pcode_sub is set from the modified row's product code,
     * while is_amnt2 keeps its initial "0" in the code here.
     */
    public String is_pcode_sub="";
    public String is_amnt2="0";

    public String is_custcode="";
    public String is_mkdate="";
    /**
     * is_type comes from the la_type extra and is sent as a query argument; is_whtype is derived
     * from it in onCreate and written into every saved JSON row as wh_type.
     */
    public String is_type="";
    public String is_whtype="";

    /**
     * Year, month (1-12) and day currently shown in msDatedisplay; the date picker converts the
     * month to and from its zero-based form.
     */
    private int   msYear,msMonth,msDay,mYear,mMonth,mDay;
    private TextView msDatedisplay;

    /**
     * These formatters use the device default locale and time zone; mdateFormat gives the yyyyMMdd
     * form used for is_date and mfdateFormat the dashed display form.
     */
    SimpleDateFormat  mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat  mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat  mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat  mHHFormat = new SimpleDateFormat("a"); //AM / PM

    /**
     * Sets the screen up before loading data: title, date label and warehouse type depend on
     * is_type, the header row is drawn once, the date fields are seeded from today and listeners
     * are attached, then retrieve_data1 fetches and shows the item list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mjp01b01s);

        is_type= (String) getIntent().getSerializableExtra("la_type");

        TextView att_date = (TextView)findViewById(R.id.att_mdat);

        // Only the exact code "0441" selects RD01 with its title and label; any other value falls
        // through to SP01.
        if (is_type.equals("0441")) {
            is_whtype="RD01";
            setTitle("폐기처리");
            att_date.setText("폐기일");
        } else {
            is_whtype="SP01";
            setTitle("샘플처리");
            att_date.setText("샘플일자");
        }

        // 환경 파일생성
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit() ;
        // Read from the same preferences file the editor writes to; null when the key was never
        // saved.
        gw_user = mPreference.getString("gs_user", null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        // 날짜 검색용
        Date date = new Date();
        is_date= gs_date =mdateFormat.format(date);
        gs_tm =  mtimeFormat.format(date);
        // Removes the single space between date and time, so gs_tm takes the form
        // yyyy-MM-ddHH:mm:ss.
        gs_tm =  gs_tm.replace(" ","");
        ls_ampm= mHHFormat.format(date);
        ls_fdate= mfdateFormat.format(date);

        // 화면용 날짜
        msDatedisplay = (TextView)findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);

        // Splits the yyyyMMdd string into numbers for the picker; parseInt drops leading zeros, so
        // characters "03" for the month give 3.
        msYear = Integer.parseInt(is_date.substring(0, 4));
        msMonth = Integer.parseInt(is_date.substring(4, 6));
        msDay = Integer.parseInt(is_date.substring(6, 8));

        // Replaces the zero-padded text set just above with the unpadded year-month-day form built
        // by updateDisplay_2.
        updateDisplay_2(1);

        viewlist_head1();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        // Records the tapped row before calling select_row, since onActivityResult later reads
        // ii_select to know which row a picker result belongs to.
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                ii_select = position ;

                select_row(ii_select);
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mgetDate tells onDateSet which display to refresh; showDialog(1) builds the
                // picker once through onCreateDialog and reopens it later through onPrepareDialog.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });

        // save
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save_data();
            }
        });
        // Any NullPointerException during the first load closes every activity in the task and
        // ends the process, so no half-filled screen stays open.
        try {

            retrieve_data1();

        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }
    }

    /**
     * Resets the popup guard first, because cancelled pickers also arrive here, then handles each
     * request code; REQUEST_ACT_MODIFY has no return and falls through to the final viewlist_data1
     * refresh, while the other handled codes refresh and return on their own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String ls_str=null;


        li_popup=0;

        if(requestCode==REQUEST_ACT_NUM){
            if(resultCode==RESULT_OK)
            {
                viewlist_data1();
            }
            return;
        };

        if (requestCode == REQUEST_ACT_MODIFY) {

            if(resultCode == RESULT_OK) {
                // IN_NUM must be an integer string; a negative value is stored as "0", so amnt1 is
                // never negative from this path.
                String ls_no = data.getStringExtra("IN_NUM");

                int li_num = Integer.parseInt(ls_no);

                //  수량이 변경 된 경우
                if(li_num>=0) {
                    v_data1[ii_select].amnt1=String.valueOf(li_num);
                } else
                {
                    v_data1[ii_select].amnt1="0";
                }

                // Only product codes starting with P trigger a lookup: get_data2 reloads v_data2
                // for that code and set_data copies each returned amnt1 onto the v_data1 row with
                // the same prodbi_cd and doc_seq.
                if(v_data1[ii_select].prodbi_cd.substring(0,1).equals("P") ) {
                    is_pcode_sub = v_data1[ii_select].prodbi_cd;

                    get_data2();
                    set_data();
                } ;
            };
        }

        // multi seletc
        if (requestCode == REQUEST_SELECT){
            if(resultCode == RESULT_OK) {
                String[] ls_str_jaho=null;
                String[] ls_str_jcode_det=null;
                String[] ls_str_mkdate=null;
                String[] ls_str_su=null;
                String[] ls_str_posi=null;
                String[] ls_str_jaho_box = null;

                // Each extra is a %-separated list and the six lists are read in parallel, so
                // entry i of every list describes the same pick and all of them need at least as
                // many entries as sl_jaho.
                ls_str = data.getStringExtra("sl_jaho");
                ls_str_jaho = ls_str.split("%");

                ls_str = data.getStringExtra("sl_jaho_det");
                ls_str_jcode_det = ls_str.split("%");

                ls_str = data.getStringExtra("sl_box");
                ls_str_jaho_box =  ls_str.split("%");

                ls_str = data.getStringExtra("sl_mkdate");
                ls_str_mkdate = ls_str.split("%");

                ls_str = data.getStringExtra("sl_su");
                ls_str_su = ls_str.split("%");

                ls_str = data.getStringExtra("sl_depart");
                ls_str_posi = ls_str.split("%");

                int i=0;

                String ls_box="";

                for (i=0; i<v_data3.length;i++) {

                    if (v_data3[i].wh_pcode != null) {
                        if(v_data3[i].wh_pcode.substring(0,1).equals("W") ) {
                            ls_box = v_data3[i].wh_jaho_det;

                        }
                    };
                }
                // An empty sl_jaho extra splits into one empty string, which means nothing was
                // picked: the list is redrawn and select_data is not called.
                if(ls_str_jaho[0].equals("")  ) {
                    viewlist_data1();
                    return;
                };

                v_data1[ii_select].samnt="0";

                // Each call adds, overwrites or removes one pick in v_data3 for the selected row
                // and recomputes its samnt and posi_hist, so the values left after the loop come
                // from the last call.
                for(i=0; i<ls_str_jaho.length;i++){

                    select_data(v_data1[ii_select].doc_seq,
                            ls_str_jaho[i],  ls_str_jcode_det[i], ls_str_jaho_box[i], ls_str_mkdate[i], ls_str_su[i], ls_str_posi[i]);
                };
                viewlist_data1();
            }
            return;
        };

        if (requestCode == REQUEST_MSELECT){
            if(resultCode == RESULT_OK) {
                // A single pick from the non-W picker; the box argument is fixed at "0" and the
                // strings go through the same select_data path as a multi pick.
                String ls_jaho = data.getStringExtra("wh_mkdate");
                String ls_jcode = data.getStringExtra("wh_mkdate");
                String ls_box="0";
                String ls_mkdate = data.getStringExtra("wh_mkdate");
                String ls_su = data.getStringExtra("wh_su");
                String ls_depart = data.getStringExtra("wh_posi");

                select_data(v_data1[ii_select].doc_seq,ls_jaho,ls_jcode,ls_box,ls_mkdate,ls_su,ls_depart);
                viewlist_data1();
            }
            return;
        }
        // Reached by REQUEST_ACT_MODIFY and by any request code not handled above.
        viewlist_data1();
    }

    /**
     * Runs after the picker changes the date: reads the unpadded date back from the display,
     * converts it with dateToStr to yyyyMMdd for is_date, shows it in a toast and reloads the
     * list, which also empties v_data3.
     */
    private void action_key() {

        TextView t_date = (TextView) findViewById(R.id.at_date) ;
        is_date = t_date.getText().toString();
        is_date =  dateToStr(is_date);
        Toast.makeText(getApplicationContext(), is_date, Toast.LENGTH_SHORT).show();

        retrieve_data1();
    }

    /**
     * Uploads v_data3 as JSON with query code MJ97 and checks the reply in order: a non-empty
     * dsancappv12.ds_web_err, an empty reply, then the fixed failure reply each sound play_1, show
     * a toast and keep the screen open so the user can try again; any other reply counts as
     * success.
     */
    private void save_data() {
        String lXml;
        String ls_sql_type="MJ97";
        dsappclass ds = new dsappclass();

        // A char plus a String concatenates, so the lookup keys are "2" or "3" followed by the
        // department code.
        ls_prod_wh_cd = ds.get_value("DS03",'2' +dsancappv12.gs_dept);
        ls_mat_wh_cd =  ds.get_value("DS03",'3' +dsancappv12.gs_dept);

        gs_database = "ASTRO";

        String ls_seq="";
        String Url = "anda/Anda_json_MANU.asp";
        // The encoded user and key travel as the utest1 and utest3 query parameters of the upload
        // URL.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey;

        lXml = json_mk_data1(ls_sql_type);
        ls_seq =ds.web_upload_json(l_url,lXml );

        if (!dsancappv12.ds_web_err.equals("")){
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return;
        };

        if (ls_seq.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+lXml, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ls_seq.equals("0000000000")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2"+ls_seq, Toast.LENGTH_SHORT).show();
            return;
        }
        // On success v_data3 is cleared and the list reloaded before finish, and RESULT_OK tells
        // the caller that a save happened.
        ds.play_2();
        Toast.makeText(this, "자료가 저장 되었습니다.", Toast.LENGTH_SHORT).show();

        init_data3();

        retrieve_data1();

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);

        finish();

    }


    //**===========================================================================================
    private void select_row(int ll_row) {

        // Opens the picker that matches the row's product code, only while no picker is open.
        // Codes not starting with W go to mjmatf2Activity for a single pick (REQUEST_MSELECT) with
        // the warehouse from the DS03 "2" lookup; W codes go to mjjahof2mselectActivity for a
        // multi pick (REQUEST_SELECT) with the row's own wh14_cd and jcode_det.
        String ls_pcode=null;
        String ls_pcode_f=null;
        String ls_wh_cd=null;

        ls_pcode = v_data1[ll_row].prodbi_cd;
        ls_pcode_f = ls_pcode.substring(0,1);

        if(li_popup==0){
            if (!ls_pcode_f.equals("W")) {
                li_popup=1;
                dsappclass ds = new dsappclass();
                ls_wh_cd = ds.get_value("DS03",'2' +dsancappv12.gs_dept);

                Intent ba = new Intent(mjp01b16Activity.this, mjmatf2Activity.class);
                ba.putExtra("whcd", ls_wh_cd);
                ba.putExtra("pcode", v_data1[ii_select].prodbi_cd);

                startActivityForResult(ba, REQUEST_MSELECT);
            } else {
                li_popup = 1;
                dsappclass ds = new dsappclass();
                ls_wh_cd = ds.get_value("DS03","4" + dsancappv12.gs_dept);
                Intent ba         = new Intent(mjp01b16Activity.this,mjjahof2mselectActivity.class);

                ba.putExtra("depart_dept", v_data1[ll_row].jcode_det);
                ba.putExtra("whcd", v_data1[ll_row].wh14_cd);
                ba.putExtra("jaho_box", v_data1[ll_row].jcode_det);
                ba.putExtra("jaho_box_su", "");
                ba.putExtra("qtype", "8");
                // Prefixing "0" lets an empty samnt parse as 0 while "12" becomes "012", still 12;
                // edit is "0" once the row already has a positive selected total and "1"
                // otherwise.
                if(Integer.parseInt("0"+v_data1[ll_row].samnt) >0  ) {
                    ba.putExtra("edit", "0");
                } else
                {
                    ba.putExtra("edit", "1");
                }
                startActivityForResult(ba, REQUEST_SELECT);
            }
        }
    }

    /**
     * Fetch must come before render, because viewlist_data1 walks v_data1, which get_data1 has
     * just replaced.
     */
    public void retrieve_data1() {

        get_data1();

        viewlist_data1();
    }

    /**
     * Clears v_data1, v_data2 and v_data3, then asks anda_xml.asp with query MJ71 for the rows of
     * is_type, is_date and the department. play_2 sounds when the parse returns 1 and play_1 when
     * the reply reports fail; the method returns 1 either way.
     */
    private int get_data1()
    {
        init_data1();
        gs_database="astro";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=MJ71"
                + "&arg_num_001=" + is_type
                + "&arg_num_002=" + is_date
                + "&arg_num_003=" + dsancappv12.gs_dept
                ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if(get_xml_data1(retr) == 1){

            ds.play_2();
            return 1;
        }
        ds.play_1();

        return 1;
    }

    /**
     * Reloads only v_data2 with query MJ36 using is_pcode_sub and is_amnt2; like get_data1 it
     * reports success or failure only by sound and always returns 1.
     */
    private int get_data2()
    {
        init_data2();
        gs_database="astro";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1="     + dsancappv12.gS_en_user
                + "&utest3="     + dsancappv12.gS_en_ckey
                + "&at_type=MJ36"
                + "&arg_num_001=" + is_pcode_sub
                + "&arg_num_002=" + is_amnt2
                ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if(get_xml_data2(retr) == 1){

            ds.play_2();
            return 1;
        }
        ds.play_1();

        return 1;
    }

    // '@'로 나눈 4개 코드: type 0 은 첫 부분, type 1 은 앞 3개 부분을 돌려준다.
    private String get_jaho_code(String la_type, String la_code){

        // split drops trailing empty parts, so "A@B@C@" yields three parts and comes back
        // unchanged, as does a code of any other part count or an unknown type; for "A@B@C@D" type
        // 0 gives "A" and type 1 gives "A@B@C".
        String[] ls_sp_code     = la_code.split("@");

        if (la_type.equals("0")
                && ls_sp_code.length == 4){
            return ls_sp_code[0];

        } else if(la_type.equals("1") && ls_sp_code.length == 4){
            return ls_sp_code[0]+"@"+ls_sp_code[1] + "@"+ls_sp_code[2] ;

        } else return la_code;

    }

    // 선택한 호기를 재고 목록에 반영한다.
    private void select_data(String  ls_doc_seq, String ls_jaho, String ls_jcode,
                             String ls_box, String ls_mkdate, String ls_su, String ls_depart){
        // Rebuilds v_data3 after one pick for the selected row and ls_doc_seq: every stock row is
        // backed up to v_data_im1, the row's own picks are copied in order to v_data_im2, the pick
        // is removed, overwritten or appended there, quantities are capped, and v_data3 is rebuilt
        // from v_data_im2 followed by the other rows of v_data_im1.
        int i_im1=0;
        int i_im2=0;
        int i=0;
        int i3=0;
        String ls_pcode="";

        ls_pcode = v_data1[ii_select].prodbi_cd;

        // Gives both scratch arrays fresh empty records, so the null-key walks below stop right
        // after the copied rows.
        init_data_im();

        // 1. 재고 테이블 백업

        for (i_im1 = 0; v_data3[i_im1].wh_pcode != null; i_im1++) {

            // im1 - 재고 백업
            copy_data3_to_im1(i_im1, i_im1);

        }

        // 1-1. 제품별 호기 백업
        i_im1 = 0;
        i_im2 = 0;

        // v_data_im2 receives only rows with the selected product code and this doc_seq, packed
        // from index 0 in their v_data3 order.
        while (v_data3[i_im1].wh_pcode != null) {

            if(v_data3[i_im1].wh_pcode.equals(ls_pcode)
                    && v_data3[i_im1].doc_seq.equals(ls_doc_seq)
                    ) {
                //  im2 - 현호기 백업
                copy_data3_to_im2(i_im1, i_im2);
                i_im2++;
            }
            i_im1++;
        }
        String wh_jaho                      = "";

        i3 = 0;
        boolean bl_del = false;
        BigDecimal lbig_asu = new BigDecimal("0");
        // amnt1 of the selected row is the cap for the summed pick quantities and must parse as a
        // decimal.
        BigDecimal lbig_su = new BigDecimal(v_data1[ii_select].amnt1);

        // 2. 선택한 호기를 찾는다. 'W' 품목이면 그 자리에 덮어쓰고, 아니면 삭제한다.
        while (v_data_im2[i3].wh_jaho_det != null) {

            //현재 행이 선택한 호기 이면
            if (v_data_im2[i3].wh_jaho_det.equals(ls_jcode) && v_data_im2[i3].doc_seq.equals(ls_doc_seq)) {
                // A match on a W product keeps bl_del false and breaks with i3 on the match, so
                // step 3 overwrites it in place; a match on any other product removes it, acting
                // as a deselect; with no match i3 stops at the first empty record, so step 3
                // appends.
                if (v_data_im2[i3].wh_pcode.substring(0, 1).equals("W")) {
                    bl_del = false;
                } else {
                    v_data_im2[i3] = v_data_im2[i3 + 1];
                    bl_del = true;
                    i3 += 1;
                }
                break;
            }
            i3 += 1;
        }
        // 선택 호기 이후 순서를 앞으로 당기기
        if (bl_del == true) {
            // Slots are reassigned, not copied, so shifting leaves neighbours sharing records:
            // picks A, B, C, empty with B matched become A, C, empty, empty, where slots 2 and 3
            // share the same empty record.
            while (this.v_data_im2[i3].wh_jaho_det != null) {
                this.v_data_im2[i3] = this.v_data_im2[i3 + 1];
                i3 += 1;
            }
        }
        if (bl_del == true) {

            // i3 - 1 is the last slot the loop wrote and shares its record with slot i3; a new
            // record keeps the two apart.
            this.v_data_im2[i3 - 1] = new data_im2();
        }
        // 3. 지정 호기 삽입
        if (bl_del == false) {

            // For an append i3 points at an empty record from init_data_im; for a W overwrite it
            // points at the matched record, whose fields are replaced; product code and doc_seq
            // come from the selected row in both cases.
            this.v_data_im2[i3].wh_jaho     = ls_jaho;
            this.v_data_im2[i3].wh_jaho_det = ls_jcode;
            this.v_data_im2[i3].wh_mkdate   = ls_mkdate;
            this.v_data_im2[i3].wh_su       = ls_su;
            this.v_data_im2[i3].wh_pcode    = v_data1[ii_select].prodbi_cd;
            this.v_data_im2[i3].doc_seq     = v_data1[ii_select].doc_seq;
            this.v_data_im2[i3].wh_posi = ls_depart;
        }
        // 4. 히스토리 key 를 더한다.
        i = 0;

        // Walks the picks in order, building posi_hist from each wh_jaho followed by ":" and
        // summing wh_su. With a cap of 10 and picks of 4, 5 and 3 the sums are 4, 9 and 12, so the
        // third pick becomes 3 - (12 - 10) = 1 and samnt is 10; picks after the cut are not summed
        // but are still written back.
        while (this.v_data_im2[i].wh_jaho != null) {

            wh_jaho = wh_jaho + v_data_im2[i].wh_jaho + ":";

            BigDecimal lbig_csu = new BigDecimal(this.v_data_im2[i].wh_su);
            lbig_asu = lbig_asu.add(lbig_csu);


            // compareTo returns 1 only when the running sum is strictly greater, so a sum equal to
            // the cap lets the walk continue.
            if (lbig_asu.compareTo(lbig_su) == 1) {
                //** 수량정산하기.**
                BigDecimal lbig_calc = lbig_asu.subtract(lbig_su);
                lbig_calc = lbig_csu.subtract(lbig_calc);
                this.v_data_im2[i].wh_su = lbig_calc.toString();
                lbig_asu = lbig_su;
                break;
            }
            i += 1;
        }
        v_data1[ii_select].posi_hist = wh_jaho;
        v_data1[ii_select].samnt = lbig_asu.toString();

        // 5. 재고에 반영한다.
        init_data3();

        // v_data3 is rebuilt with the selected row's picks first, then every backed-up row of
        // other products or doc_seq values, so the table's order can change after each call.
        i = 0;
        i3 = 0;

        while (this.v_data_im2[i].wh_pcode != null) {

            copy_im2_to_data3(i, i3);
            i3 += 1;
            i += 1;
        }
        i_im1 = 0;

        while (v_data_im1[i_im1].wh_pcode != null) {

            if(!(     v_data_im1[i_im1].wh_pcode.equals(ls_pcode)
                    && v_data_im1[i_im1].doc_seq.equals(ls_doc_seq)
                    )){
                copy_im1_to_data3(i_im1, i3);
                i3 += 1;
            }

            i_im1 += 1;;
        }

        return;}

    // --------------------------------------------------------------------
    private void copy_data3_to_im1(int s_i, int to_i) {

        // Copies field values into the record already at to_i, so that slot must hold a record
        // from init_data_im.
        v_data_im1[to_i].wh_pcode = v_data3[s_i].wh_pcode;
        v_data_im1[to_i].wh_posi = v_data3[s_i].wh_posi;
        v_data_im1[to_i].wh_jaho = v_data3[s_i].wh_jaho;
        v_data_im1[to_i].wh_jaho_det = v_data3[s_i].wh_jaho_det;
        v_data_im1[to_i].wh_su = v_data3[s_i].wh_su;
        v_data_im1[to_i].wh_mkdate = v_data3[s_i].wh_mkdate;
        v_data_im1[to_i].posi_hist = v_data3[s_i].posi_hist;
        v_data_im1[to_i].doc_seq = v_data3[s_i].doc_seq;

        return;
    }

    private void copy_data3_to_im2(int s_i, int to_i) {
        // Same field copy into v_data_im2; to_i is the packed index, which can be lower than s_i.
        v_data_im2[to_i].wh_pcode = v_data3[s_i].wh_pcode;
        v_data_im2[to_i].wh_posi  = v_data3[s_i].wh_posi;
        v_data_im2[to_i].wh_jaho  = v_data3[s_i].wh_jaho;
        v_data_im2[to_i].wh_jaho_det = v_data3[s_i].wh_jaho_det;
        v_data_im2[to_i].wh_su = v_data3[s_i].wh_su;
        v_data_im2[to_i].wh_mkdate = v_data3[s_i].wh_mkdate;
        v_data_im2[to_i].posi_hist = v_data3[s_i].posi_hist;
        v_data_im2[to_i].doc_seq = v_data3[s_i].doc_seq;

        return;
    }

    private void copy_im1_to_data3(int s_i, int to_i) {

        // Copies all eight stored fields, posi_hist included, into the rebuilt v_data3 record.
        v_data3[to_i].wh_pcode = v_data_im1[s_i].wh_pcode;
        v_data3[to_i].wh_posi = v_data_im1[s_i].wh_posi;
        v_data3[to_i].wh_jaho = v_data_im1[s_i].wh_jaho;
        v_data3[to_i].wh_jaho_det = v_data_im1[s_i].wh_jaho_det;
        v_data3[to_i].wh_su = v_data_im1[s_i].wh_su;
        v_data3[to_i].wh_mkdate = v_data_im1[s_i].wh_mkdate;
        v_data3[to_i].posi_hist = v_data_im1[s_i].posi_hist;

        v_data3[to_i].doc_seq = v_data_im1[s_i].doc_seq;

    }

    private void copy_im2_to_data3(int s_i, int to_i) {

        // Copies the same fields except posi_hist, which stays null in the rebuilt v_data3 record.
        v_data3[to_i].wh_pcode = v_data_im2[s_i].wh_pcode;
        v_data3[to_i].wh_posi = v_data_im2[s_i].wh_posi;
        v_data3[to_i].wh_jaho = v_data_im2[s_i].wh_jaho;
        v_data3[to_i].wh_jaho_det = v_data_im2[s_i].wh_jaho_det;
        v_data3[to_i].wh_su = v_data_im2[s_i].wh_su;
        v_data3[to_i].wh_mkdate = v_data_im2[s_i].wh_mkdate;
        v_data3[to_i].doc_seq = v_data_im2[s_i].doc_seq;

    };



    private void set_data(){
        // For each v_data2 row, finds the first v_data1 row with the same prodbi_cd and doc_seq
        // and copies its amnt1; rows with no match are skipped, and both walks stop at the first
        // null prodbi_cd.
        int i1=0;
        int i2=0;

        for (i2 = 0; v_data2[i2].prodbi_cd != null; i2++)
        {
            for (i1 = 0; v_data1[i1].prodbi_cd != null; i1++)
            {

                if (v_data2[i2].prodbi_cd.equals(v_data1[i1].prodbi_cd)
                && v_data2[i2].doc_seq.equals(v_data1[i1].doc_seq ))
                {

                    v_data1[i1].amnt1 = v_data2[i2].amnt1;
                    break;
                }
            }
        }
        return;
    }

    private void init_data1(){
        // Replaces every slot of v_data1, v_data2 and v_data3 with a new empty record, discarding
        // loaded rows and all pending picks.
        int im=0;

        for (im = 0; im < v_data1_arry; im++){
            v_data1[im] = new data1();
        }

        for (im = 0; im < v_data1_arry; im++){
            v_data2[im] = new data2();
        }

        for (im = 0; im < v_data1_arry; im++){
            v_data3[im] = new data3();
        };
        return;

    }

    private void init_data2(){
        // Clears only v_data2, so loaded items and pending picks survive a get_data2 call.
        int im=0;

        for (im = 0; im < v_data1_arry; im++){
            v_data2[im] = new data2();
        }

        return;

    }

    private void init_data3(){
        int im=0;

        for (im = 0; im < v_data1_arry; im++){
            v_data3[im] = new data3();
        }

        return;

    }

    private void init_data_im(){
        // Called once per select_data call, recreating 5000 records in each scratch array.
        int im=0;

        for (im = 0; im < v_data1_arry; im++) {
            v_data_im1[im] = new data_im1();
        }

        for (im = 0; im < v_data1_arry; im++) {
            v_data_im2[im] = new data_im2();
        }
        return;

    }

    public void viewlist_head1() {

        // Builds a one-row adapter of column titles with the same keys and row layout as
        // viewlist_data1, so header columns line up with detail columns; key f_03 is used by
        // neither list.
        HashMap<String, String> map_head = new HashMap<String, String>();

        data_head.clear();

        map_head = new HashMap<String, String>();
        map_head.put("f_01", "품번");
        map_head.put("f_02", "원소모량(속수)");
        map_head.put("f_04", "자호");
        map_head.put("f_05", "품명");
        map_head.put("f_06", "선택소모량");
        data_head.add(map_head);

        String[] from 	= {  "f_01", "f_02","f_04", "f_05", "f_06" };			// 읽어드릴 키값들
        int[] to 		= {  R.id.f_01, R.id.f_02, R.id.f_04, R.id.f_05, R.id.f_06  };		// 보여질 리소스값들

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b10h_row, from, to);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        //** 리스트 뷰와 어댑터 연결. **
        listView_hd.setAdapter(sa_head);
    }

    public void viewlist_data1(){
        HashMap<String, String> map = new HashMap<String, String>();

        data.clear();

        // One map per loaded item up to the first empty record: f_02 shows amnt0 (the wh_su
        // value), f_04 wh_mkdate and f_06 the selected total samnt.
        for (int i1 = 0; v_data1[i1].prodbi_cd != null; i1++) {

            map = new HashMap<String, String>();
            map.put("f_01", (v_data1[i1].prodbi_cd));
            map.put("f_02", (v_data1[i1].amnt0));
            map.put("f_04", (v_data1[i1].wh_mkdate));
            map.put("f_05", (v_data1[i1].pname));
            map.put("f_06", (v_data1[i1].samnt));

            data.add(map);
        }

        String[] from 	= {  "f_01", "f_02", "f_04", "f_05","f_06"};			// 읽어드릴 키값들
        int[] to 		= {  R.id.f_01, R.id.f_02, R.id.f_04, R.id.f_05, R.id.f_06};		// 보여질 리소스값들

        // A new adapter is set on each call, so the list shows v_data1 as it is at that moment;
        // code that changes v_data1 must call this again to update the screen.
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b10h_row, from, to);

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        //** 리스트 뷰와 어댑터 연결. **
        listView_det.setAdapter(sa);
    }

    //** HEAD - 리스너
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        // Header taps only toast the position and redraw the detail list, and only while no picker
        // is open.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position)
        {

        //** 팝업이 열려 있지 않을 때만 처리한다.**
        if (li_popup==0)
        {
            // No picker is opened here, so li_popup is left as it is.
            int li_select = position;
            String ls_row= String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            viewlist_data1();
        }
        }
    };


//**==================================================================================================
    //**3. json 문자열 생성.**
    private String json_mk_data1(String la_type)
    {
        // Builds an object with QueryCD, Sabun, Column and v_data, where v_data holds one object
        // per v_data3 row, stopping at the first empty record.
        int ii = 0;
        int li_loop = 0;

        JSONObject json = new JSONObject();
        JSONObject jsonObjects;
        JSONArray jsonArrays = new JSONArray();

        // Hard limit of 800 rows; v_data3 rows past it are not sent.
        li_loop = 800;

        for(ii=0; ii<li_loop ; ii++) {

            jsonObjects = new JSONObject();

            try {
                 if( v_data3[ii].wh_pcode == null ) break;

                 jsonObjects.put("AG_SET", "1");
                 jsonObjects.put("wh_pcode", v_data3[ii].wh_pcode);
                 jsonObjects.put("wh_posi", v_data3[ii].wh_posi);

                 // Both wh_jaho and wh_jaho_det are cut from the wh_jaho field: "A@B@C@D" becomes
                 // "A" and "A@B@C".
                 jsonObjects.put("wh_jaho", get_jaho_code("0",v_data3[ii].wh_jaho));
                 jsonObjects.put("wh_jaho_det", get_jaho_code("1",v_data3[ii].wh_jaho));

                 jsonObjects.put("wh_su",      v_data3[ii].wh_su);
                 jsonObjects.put("doc_seq",    v_data3[ii].doc_seq);
                 jsonObjects.put("wh_mkdate",  v_data3[ii].wh_mkdate);
                 jsonObjects.put("wh_type",    is_whtype);
                 jsonObjects.put("sdate",      is_date);

                 jsonObjects.put("rgstid",     dsancappv12.gS_user);

                // If any put above throws, this object is not added and the loop moves on to the
                // next row.
                jsonArrays.put(jsonObjects);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        try {

            // QueryCD carries la_type, MJ97 from save_data; Column lists the row field names as
            // one comma-separated string.
            json.put("QueryCD", la_type);
            json.put("Sabun",    dsancappv12.gS_user);
            json.put("Column" , "AG_SET,wh_pcode,wh_pos,wh_jaho,wh_jaho_det,wh_su,doc_seq,wh_mkdate,wh_type,sdate,rgstid");

            json.put("v_data", jsonArrays);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;
    }

    //**5. XML DATA(조회용)**
    public int get_xml_data1(String xmlStr)
    {
        // Parses the MJ71 reply into v_data1 from index 0, one record per items element. Returns 0
        // only when the first result element's text is fail; parse and I/O errors are printed and
        // still return 1, keeping whatever rows were filled.
        dsappclass ds = new dsappclass();
        int order_i=0;
        try
        {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE(외부 엔티티) 차단, 지원하지 않으면 엔티티 확장만 끈다.
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                t_dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try
            {

                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res   = t_doc.getElementsByTagName("result");

                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // The result check runs before any items are read, so a fail reply leaves v_data1
                // as the empty records init_data1 made.
                if(t_value_result.equals("fail")) return 0;

                int t_len = t_nodes.getLength() ;

                for (int i = 0; i < t_len; i++)
                {

                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].amnt0     = ds.get_xml_data(t_element, "wh_su") ;
                    v_data1[order_i].amnt1     = ds.get_xml_data(t_element, "zan_su") ;
                    // samnt starts at "0" and posi_hist below starts empty; select_data fills both
                    // later.
                    v_data1[order_i].samnt     = "0" ;

                    // sl_cont1 fills all three product code fields; prodbi_cd is the one that
                    // lists, pickers and matching read.
                    v_data1[order_i].prodb_cd  = ds.get_xml_data(t_element, "sl_cont1") ;
                    v_data1[order_i].prodbu_cd = ds.get_xml_data(t_element, "sl_cont1") ;
                    v_data1[order_i].prodbi_cd = ds.get_xml_data(t_element, "sl_cont1") ;

                    v_data1[order_i].pname    = ds.get_xml_data(t_element, "pname") ;
                    v_data1[order_i].wh14_cd    = ds.get_xml_data(t_element, "wh14_cd") ;
                    v_data1[order_i].wh14_cd_nm= ds.get_xml_data(t_element, "wh14_cd_nm") ;

                    v_data1[order_i].wh_mkdate= ds.get_xml_data(t_element, "wh_mkdate") ;

                    v_data1[order_i].doc_seq  = ds.get_xml_data(t_element, "doc_seq") ;

                    v_data1[order_i].jcode_det   = ds.get_xml_data(t_element, "gsb_jcode") ;
                    v_data1[order_i].posi_hist = "";

                   order_i++;
                }

            }  catch (SAXException e){
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Same parsing and return rules as get_xml_data1, filling v_data2 from the MJ36 reply.
     */
    public int get_xml_data2(String xmlStr)
    {
        dsappclass ds = new dsappclass();
        int order_i=0;
        try
        {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE(외부 엔티티) 차단, 지원하지 않으면 엔티티 확장만 끈다.
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                t_dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try
            {

                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res   = t_doc.getElementsByTagName("result");

                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) return 0;

                int t_len = t_nodes.getLength() ;

                for (int i = 0; i < t_len; i++)
                {

                    Element t_element = (Element) t_nodes.item(i);

                    // The reply's amnt1 fills both amnt0 and amnt1; set_data reads only amnt1.
                    v_data2[order_i].amnt0     = ds.get_xml_data(t_element, "amnt1") ;
                    v_data2[order_i].amnt1     = ds.get_xml_data(t_element, "amnt1") ;
                    v_data2[order_i].prodb_cd  = ds.get_xml_data(t_element, "prodb_cd") ;
                    v_data2[order_i].prodbu_cd = ds.get_xml_data(t_element, "prodbu_cd") ;
                    v_data2[order_i].prodbi_cd = ds.get_xml_data(t_element, "prodbi_cd") ;
                    v_data2[order_i].prodbi_seq =ds.get_xml_data(t_element, "prodbi_seq") ;
                    v_data2[order_i].pname     = ds.get_xml_data(t_element, "pname") ;
                    order_i++;
                }

            }  catch (SAXException e){
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return 1;
    }


    /**
     * Only id 1 updates the display, writing year, month and day with no zero padding, so month 3
     * and day 5 appear as 3 and 5; dateToStr pads them back when the text is read.
     */
    private void updateDisplay_2(int id){

        switch (id)
        {
            case 1 :
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-")
                                .append(msMonth).append("-").append(msDay));
                break;

            default:
                break;
        }
    }
    /**
     * The picker reports a zero-based month, hence the +1; the display must be updated before
     * action_key, which reads the date back from msDatedisplay.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner =

            new DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year,  int monthOfYear,  int dayOfMonth)
                {
                    msYear      = year;
                    msMonth = monthOfYear +1;
                    msDay = dayOfMonth;

                    updateDisplay_2(mgetDate);

                    action_key();
                }
            };

    /**
     * Both branches build the same DatePickerDialog from the stored date, passing month - 1
     * because the picker counts months from 0.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 1:

                return new DatePickerDialog(this
                        , mDateSetListner
                        , msYear
                        , msMonth - 1
                        , msDay);

            default:

                DatePickerDialog dialog = new DatePickerDialog(this
                        , mDateSetListner
                        , msYear
                        , msMonth - 1
                        , msDay);
                return dialog;
        }

    }

    /**
     * showDialog reuses the dialog built by onCreateDialog, so the stored date is pushed into it
     * each time it opens.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog){

        switch (id)
        {
            case 1:

                ((DatePickerDialog)dialog).updateDate(msYear, msMonth - 1, msDay);
                break;

            default:
                break;
        }
    }

    /**
     * Turns a dash-separated year-month-day string into yyyyMMdd by padding: a three-digit year
     * part gains one leading zero and a one-digit month or day part gains one, so parts 3 and 5
     * become 03 and 05. It needs at least three parts; parts of other lengths pass through
     * unchanged.
     */
    public String dateToStr(String la_date){

        String ls_yyyy;
        String ls_mm;
        String ls_dd;

        String[] ls_arr = la_date.split("-");

        if (ls_arr[0].length()==3)
        {
            ls_yyyy = "0" + ls_arr[0];
        } else
        {
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length()==1)
        {
            ls_mm=  "0" + ls_arr[1];
        } else
        {
            ls_mm =  ls_arr[1];
        }

        if (ls_arr[2].length()==1)
        {
            ls_dd = "0" + ls_arr[2];
        } else
        {
            ls_dd = ls_arr[2];
        }
        return ls_yyyy + ls_mm + ls_dd;
    }

    /**
     * One loaded item row: amnt0 is the displayed quantity, amnt1 the cap for picks, samnt the sum
     * of current picks and posi_hist the colon-joined wh_jaho list set by select_data.
     */
    class data1
    {
        String  amnt0                       = null;         // 원소
        String  amnt1                       = null;         // 잔여
        String  samnt                       = null;
        String  prodb_cd                    = null;
        String  prodbu_cd                   = null;
        String  prodbi_cd                   = null;
        String  prodbi_seq                  = null;

        String  pname                       = null;         // 품명
        String  posi_hist                   = null;         // 위치 history
        String  wh14_cd                     = null;
        String  wh14_cd_nm                  = null;

        String  wh_mkdate                   = null;         // lot
        String  doc_seq                     = null;         // doc
        String  jcode_det                   = null;
    }

    /**
     * Row of the MJ36 lookup; set_data reads its prodbi_cd, doc_seq and amnt1.
     */
    class data2
    {
        String  amnt0                       = null;         // 원소
        String  amnt1                       = null;         // 잔여
        String  samnt                       = null;
        String  prodb_cd                    = null;
        String  prodbu_cd                   = null;
        String  prodbi_cd                   = null;
        String  prodbi_seq                  = null;

        String  pname                       = null;         // 품명
        String  posi_hist                   = null;         // 위치 history
        String  wh14_cd                     = null;
        String  wh14_cd_nm                  = null;
        String  wh_mkdate                   = null;         // lot

        String  doc_seq                     = null;         // doc
    }

    /**
     * One pending pick that save_data sends: product code, position, wh_jaho code, detail code,
     * quantity, wh_mkdate and doc_seq.
     */
    class data3
    {
        String wh_pcode                     = null;
        String wh_posi                      = null;
        String wh_jaho                      = null;
        String wh_jaho_det                  = null;
        String wh_su                        = null;
        String wh_mkdate                    = null;
        String posi_hist                    = null;
        String doc_seq                      = null;
    }


    /**
     * Backup of every v_data3 row during select_data; only the fields it shares with data3 are
     * copied in and out.
     */
    class data_im1
    {
        String wh_pcode = null;
        String wh_posi = null;
        String wh_jaho = null;
        String wh_jaho_det = null;
        String wh_su = null;
        String wh_mkdate                    = null;
        String posi_hist                    = null;
        String wh14_cd                      = null;
        String wh14_cd_nm                   = null;
        String doc_seq                      = null;

    }
    /**
     * Ordered picks of the selected row and doc_seq while select_data edits them; a record may sit
     * in two slots after a shift.
     */
    class data_im2
    {
        String wh_pcode = null;
        String wh_posi = null;
        String wh_jaho = null;
        String wh_jaho_det = null;
        String wh_su = null;
        String wh_mkdate                    = null;
        String posi_hist                    = null;
        String wh14_cd                      = null;
        String wh14_cd_nm                   = null;
        String doc_seq                      = null;

    }
}
