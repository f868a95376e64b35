/*
 * Loads the material-consumption rows for one production document from a web service, lets the
 * user adjust consumed quantities or assign stock lots to them, and posts the result back as JSON.
 * get_data1 and get_data2 fetch XML, and get_xml_data1 and get_xml_data2 parse it into fixed-size
 * row arrays. viewlist_data1 draws those arrays into a ListView, and select_row opens a keypad or
 * a lot picker whose answer comes back through onActivityResult. select_data spreads a row's
 * quantity across stock lots held in v_data3, and save_data sends v_data1 and v_data3 in one
 * request. Every array walk stops at the first row whose key field is still null, so the init
 * methods must run before any array is read.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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
import android.widget.CheckBox;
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

public class mjp01b10Activity extends AppCompatActivity {

    /**
     * data_head holds the single row of column titles for the header list. data holds one map per
     * consumption row and is rebuilt on each viewlist_data1 call.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * These request codes are matched in onActivityResult. REQUEST_POSI_NUM, REQUEST_ACT_ADD and
     * REQUEST_ACT_PUT have no branch there, so they reach its final viewlist_data1 call.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_PUT = 4;
    private static final int REQUEST_ACT_MODIFY = 5;//수정
    private static final int REQUEST_SELECT = 6;//선택
    private static final int REQUEST_MSELECT = 7;//재고등록선택
    private double ld_gps_rtn;

    //권한설정 변수
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    //날짜설정
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mgetDate;
    private int msYear;
    private int msMonth;
    private int msDay;

    //날짜처리 형식
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    //sharedpreference세팅
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    //layout 변수
    private TextView msDatedisplay;
    private View.OnClickListener m_ampm_listener;

    /**
     * Size of every row array. Slots hold null until an init method fills them with empty rows,
     * and the first row whose key field is null marks the end of the data.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    public data2[] v_data2 = new data2[v_data1_arry];
    public data3[] v_data3 = new data3[v_data1_arry];

    public data_im1[] v_data_im1 = new data_im1[v_data1_arry];
    public data_im2[] v_data_im2 = new data_im2[v_data1_arry];

    //접속관련한정보
    public String gs_database=null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String is_date = null;

    public String ls_prod_wh_cd = "";
    public String ls_mat_wh_cd = "";
    private String ls_ampm = "";
    private String ls_orderno = "";
    private String is_doc = "";
    private String is_doc_date = "";
    private String is_doc_seq = "";

    private int mid=0;
    private int sl_key=0;

    private String ls_fdate="";

    //팝업 중복 방지
    public int li_popup = 0;

    //입고자료 정의
    public       String is_pcode="";
    public       String is_amnt1="0";
    public       String is_pcode_sub="";
    public       String is_amnt2="0";
    public       String is_custcode=""; //거래처코드
    public       String is_mkdate="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//레이아웃지정
        setContentView(R.layout.activity_mjp01b01s);
        setTitle("생산자재소모등록");

        Intent intent = getIntent();
//받는값
        is_date = nvl((String) intent.getSerializableExtra("adate"));
        is_doc = nvl((String) intent.getSerializableExtra("doc_no"));
        is_pcode = nvl((String) intent.getSerializableExtra("cd_code"));
        is_amnt1 = nvl((String) intent.getSerializableExtra("amnt1"));
        is_amnt2 = nvl((String) intent.getSerializableExtra("amnt2"));
        is_custcode = nvl((String) intent.getSerializableExtra("cd_custcode"));
        is_mkdate = nvl((String) intent.getSerializableExtra("mkdate"));

        // doc_no must hold at least 18 characters. The first 8 are the document date and the next
        // 10 the sequence; a shorter value makes substring throw StringIndexOutOfBoundsException.
        is_doc_date = is_doc.substring(0, 8);
        is_doc_seq = is_doc.substring(8, 18);

        // gs_user stays null if the preference file has no such key, and it is sent as RGSTID in
        // save_data.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user", null);


        TextView msdate = (TextView) findViewById(R.id.att_mdat);
        msdate.setText("생산일자");

//헤더 리스트
        ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setFocusable(false);
        ycl_sv_head.setOnItemClickListener(mItemClickListener);


        Date date = new Date();

        // Today's date replaces the adate value read above, so queries and saves start on the
        // current day.
        is_date = mdateFormat.format(date); //오늘날짜구하기
        gs_date = is_date;
        gs_tm = mtimeFormat.format(date); //시간
        // Removing the space leaves the date and time run together.
        gs_tm = gs_tm.replace(" ", "");
        ls_ampm = mHHFormat.format(date); //오전 오후 처리

        ls_fdate = mfdateFormat.format(date);
        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate); //칼렌다 표시
        // msMonth is kept 1-based here. The date dialog subtracts one when it is built and adds
        // one back in onDateSet.
        msYear = Integer.parseInt(is_date.substring(0, 4));
        msMonth = Integer.parseInt(is_date.substring(4, 6));
        msDay = Integer.parseInt(is_date.substring(6, 8));
        // updateDisplay_2(1) overwrites the padded label with unpadded parts, so month 3 and day 5
        // show as year-3-5. dateToStr pads them again when the label is read back.
        updateDisplay_2(1);

        viewlist_head1();

        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setFocusable(false);
        // The tapped position goes into ii_select. select_row, the onActivityResult branches and
        // select_data all treat that row as the one being edited.
        ycl_sv_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ii_select=position;
                select_row(ii_select);
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {//calendar
            public void onClick(View view) {
                // mgetDate=1 makes onDateSet refresh the label. showDialog(1) reaches
                // onCreateDialog the first time and onPrepareDialog on every opening.
                mgetDate = 1;
                mid = 1;
                showDialog(1);
            }
        });


        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
//스크린별 번호 부여
                screen_seq();
                save_data();
            }
        });


        // A NullPointerException during the first load closes every activity in the task and then
        // ends the process.
        try {
//자료조회
            retrieve_data1();

        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(this);
            System.exit(0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset before any branch, so even a cancelled child screen re-enables row taps.
        li_popup = 0;
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
//재조회
                viewlist_data1();
            }
            return;
        } else if (requestCode == REQUEST_ACT_MODIFY) {
//수량수정 적용
            if (resultCode == RESULT_OK) {
                String ls_no = nvl(data.getStringExtra("IN_NUM"));
                // An empty entry or a lone point counts as 0, and a decimal entry such as 2.5 is
                // kept, as amnt1 holds decimals. Negative entries are stored as 0.
                BigDecimal lbig_num;
                try {
                    lbig_num = new BigDecimal(ls_no);
                } catch (NumberFormatException e) {
                    lbig_num = BigDecimal.ZERO;
                }
                if (lbig_num.signum() >= 0) {
                    v_data1[ii_select].amnt1 = lbig_num.toPlainString();
                } else {
                    v_data1[ii_select].amnt1 = "0";
                }
                // For a row whose code starts with "I", that code and its new amount become the
                // get_data2 arguments. set_data then copies the returned amnt1 values onto
                // matching rows. This branch has no return, so the list is redrawn by the final
                // viewlist_data1 call.
                if (v_data1[ii_select].prodbi_cd.substring(0, 1).equals("I")) {
                    is_pcode_sub = v_data1[ii_select].prodbi_cd;
                    is_amnt2 = v_data1[ii_select].amnt1;
//▶자료재조회
                    get_data2();
//▶숫자치환
                    set_data();
                }
            }
        } else if (requestCode == REQUEST_SELECT) {
//▶선택품번적용
            if (resultCode == RESULT_OK) {
//▶스플릿기능
                String[] ls_jaho = nvl(data.getStringExtra("sl_jaho")).split("%");
                String[] ls_jcode = nvl(data.getStringExtra("sl_jaho_det")).split("%");
                String[] ls_box = nvl(data.getStringExtra("sl_box")).split("%");
                String[] ls_mkdate = nvl(data.getStringExtra("sl_mkdate")).split("%");
                String[] ls_su = nvl(data.getStringExtra("sl_su")).split("%");
                String[] ls_depart = nvl(data.getStringExtra("sl_depart")).split("%");

//감소적용재고조정
                for (int i = 0; i < v_data3.length; i++) {
                    if(v_data3[i].wh_pcode!=null) {
                        if (v_data3[i].wh_pcode.substring(0, 1).equals("W")) {
                            if (v_data3[i].wh_pcode.substring(0, 1).equals("W")) {
                                v_data3[i].wh_su="0";
                            }

                        }
                    }
                }

//조회후 재배치
                if(ls_jaho[0].equals("")) {
                    viewlist_data1();
//재조회
                    return;
                }
//재고배치
                for(int i=0;i<ls_jaho.length;i++) {
                    select_data(ls_jaho[i],ls_jcode[i],ls_box[i],ls_mkdate[i],ls_su[i],ls_depart[i]);
                }
                viewlist_data1();
//재조회
                return;
            }
            return;
        }  else if (requestCode == REQUEST_MSELECT ) {
//▶선택품번적용
            if (resultCode == RESULT_OK) {
//▶재고등록기능
                String ls_jaho = nvl(data.getStringExtra("wh_mkdate"));
                String ls_jcode = nvl(data.getStringExtra("wh_mkdate"));
                String ls_box = "0";
                String ls_mkdate = nvl(data.getStringExtra("wh_mkdate"));
                String ls_su = nvl(data.getStringExtra("wh_su"));
                String ls_depart = nvl(data.getStringExtra("wh_posi"));
//조회후 재배치
                select_data(ls_jaho,ls_jcode,ls_box,ls_mkdate,ls_su,ls_depart);
//재조회
                viewlist_data1();
                return;
            }
            return;
        }

        viewlist_data1();
    }

    /**
     * Reads the on-screen date, pads it into eight digits, shows it, and reloads every row for
     * that day.
     */
    private void action_key() {
        TextView t_date = (TextView) findViewById(R.id.at_date);
        is_date = t_date.getText().toString();
        is_date=dateToStr(is_date);
        Toast.makeText(getApplicationContext(), is_date, Toast.LENGTH_SHORT).show();
//재조회
        retrieve_data1();
    }

    /**
     * Assigns each row a ten-digit group number from prodbi_seq. Below 100 gives group 1, 101 to
     * 199 gives 2, and so on up to 801 to 899 giving 9, so a seq of 250 yields "0000000003". A seq
     * of exactly 100, 200 and so on, or 900 and above, matches no branch and leaves scr_return as
     * it was. A non-numeric seq makes parseInt throw NumberFormatException.
     */
    private void screen_seq() {
        for(int i=0 ;v_data1[i].prodbi_seq!=null; i++) {
            int v_seq=Integer.parseInt(v_data1[i].prodbi_seq);
            if (v_seq < 100) {
                v_data1[i].scr_return = "0000000001";
            }
            if (v_seq > 100 && v_seq < 200) {
                v_data1[i].scr_return = "0000000002";
            }
            if (v_seq > 200 && v_seq < 300) {
                v_data1[i].scr_return = "0000000003";
            }
            if (v_seq > 300 && v_seq < 400) {
                v_data1[i].scr_return = "0000000004";
            }
            if (v_seq > 400 && v_seq < 500) {
                v_data1[i].scr_return = "0000000005";
            }
            if (v_seq > 500 && v_seq < 600) {
                v_data1[i].scr_return = "0000000006";
            }
            if (v_seq > 600 && v_seq < 700) {
                v_data1[i].scr_return = "0000000007";
            }
            if (v_seq > 700 && v_seq < 800) {
                v_data1[i].scr_return = "0000000008";
            }
            if (v_seq > 800 && v_seq < 900) {
                v_data1[i].scr_return = "0000000009";
            }
        }
    }

    /**
     * Posts the rows and stock lots, then reports the outcome. The response is a failure when the
     * shared ds_web_err is non-empty, the returned string is empty, or it is ten zeros. In each
     * failure case play_1 runs, a toast shows the error, and the screen stays open. On success
     * play_2 runs, the data is reloaded, RESULT_OK is set and the activity finishes.
     */
    private void save_data( ) {

        dsappclass ds = new dsappclass();

        // Warehouse codes are looked up by the department with a leading digit: 2 for the product
        // warehouse and 3 for the materials warehouse. Both are sent in every JSON row.
        ls_prod_wh_cd = ds.get_value("DS06", "2" + dsancappv12.gs_dept); //제품창고
        ls_mat_wh_cd = ds.get_value("DS06", "3" + dsancappv12.gs_dept); //자재창고

        // Row 0 having no code means the list is empty, so nothing is sent.
        if(v_data1[0].prodbi_cd==null) {

            Toast.makeText(this, "원초를 반드시 확인 하셔야 등록이 가능합니다." , Toast.LENGTH_SHORT).show();
            return;

        }

        String ls_sql_type, lXml;


        gs_database = "ASTRO";
        ls_sql_type="MJ37";

        String Url="anda/Anda_json_MANU.asp";
        // The query type travels inside the JSON body as QueryCD. Only the encoded user and key go
        // in the URL.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        lXml=json_mk_data1(ls_sql_type);
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ls_seq.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ls_seq.equals("0000000000")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
            return;
        }
        ds.play_2();
        Toast.makeText(this, "자료가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
//조회
        retrieve_data1();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * With the modify box unchecked, the tap opens the number keypad. With it checked, a code not
     * starting with "W" opens the material stock picker for the materials warehouse, and a "W"
     * code opens the lot picker for the warehouse with prefix 4 plus the document date and
     * sequence. Rows whose parent and consumed codes match, and rows with a null amnt1, are
     * ignored.
     */
    private void select_row(int ll_row) {
        CheckBox cb_mod = (CheckBox) findViewById(R.id.cb_mod);
        String ls_pcode_f = v_data1[ll_row].prodbi_cd.substring(0, 1);

        if(v_data1[ii_select].prodb_cd.equals(v_data1[ii_select].prodbi_cd)) {return;} //전체코드와 소모코드가 동일 함수끝
        if(v_data1[ii_select].amnt1==null) {return;}
        // In the "W" branch li_popup becomes 1, so the keypad block below is skipped. The other
        // branch returns directly.
        if (cb_mod.isChecked() && li_popup == 0) {
            if (!ls_pcode_f.equals("W")) { //W 품번이 아니면 자재재고 선택
//▶재고 등록 선택
                li_popup = 1;
//부서별 창고설정
                dsappclass ds = new dsappclass();
                String ls_wh_cd =ds.get_value("DS06","3" + dsancappv12.gs_dept); //자재창고
                Intent ba = new Intent(this, mjmatf2Activity.class);
                ba.putExtra("whcd", ls_wh_cd);
                ba.putExtra("pcode", v_data1[ii_select].prodbi_cd);
                startActivityForResult(ba, REQUEST_MSELECT);
                return;
            } else {
                li_popup = 1;
//부서별 창고설정
                dsappclass ds = new dsappclass();
                String ls_wh_cd = ds.get_value("DS06", "4" + dsancappv12.gs_dept);
                Intent ba = new Intent(this, mjjahof2manuselActivity.class);
                ba.putExtra("depart_dept", dsancappv12.gs_dept);
                ba.putExtra("whcd", ls_wh_cd);
                ba.putExtra("qtype", "3");
                ba.putExtra("jaho_box", "");
                ba.putExtra("edit", "1");//재고수정을 위한 옵션
                ba.putExtra("cust", "000000");
                ba.putExtra("amnt1", "0");
                ba.putExtra("doc_date", is_doc_date);
                ba.putExtra("doc_seq", is_doc_seq);
                startActivityForResult(ba, REQUEST_SELECT);
            }
        }
        if (li_popup == 0) {
            li_popup = 1;
//수량입력 키패드
            Intent ba = new Intent(this, calcpadActivity.class);
            startActivityForResult(ba, REQUEST_ACT_MODIFY);
        }
    }
    /**
     * Reloads all arrays from the server and redraws the list, discarding any unsaved edits.
     */
    public void retrieve_data1() {
//▶자료조회
        get_data1();
//▶리스트출력
        viewlist_data1();
    }


    /**
     * init_data1 empties v_data1, v_data2 and v_data3 before the fetch, so stock-lot assignments
     * are lost too. The method returns 1 whatever get_xml_data1 reports.
     */
    private int get_data1() {
        String ls_sql_type;
        ls_sql_type = "MJ36";
//데이터 정리
        init_data1();
//xml data로딩 by web asp call
        gs_database = "astro";

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + is_pcode + "&arg_num_002=" + is_amnt2;

        dsappclass ds = new dsappclass();
        String retr= ds.web(l_url);

// 웹 로딩용 xml 분석 data load
        get_xml_data1(retr);
        return 1;
    }

    /**
     * Only v_data2 is cleared here, so edits in v_data1 and lot data in v_data3 survive this
     * fetch.
     */
    private int get_data2() {
        String ls_sql_type;
        ls_sql_type = "MJ36";

//데이터 정리
        init_data2();

//xml data로딩 by web asp call
        gs_database = "astro";

        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + is_pcode_sub + "&arg_num_002=" + is_amnt2;

        dsappclass ds = new dsappclass();
        String retr= ds.web(l_url);

// 웹 로딩용 xml 분석 data load
        get_xml_data2(retr);
        return 1;
    }
//재고이동처리
    private void select_data(String ls_jaho, String ls_jcode, String ls_box, String ls_mkdate, String ls_su, String ls_depart) {
        String ls_pcode=v_data1[ii_select].prodbi_cd; //선택 제품
        init_data_im();

//전체 재고는 im1, 선택 품번의 재고는 im2로 복사
        int i_im1=0; int i_im2=0;
        int i=0;for(i=0;v_data3[i].wh_pcode!=null;i++) {
            copy_data3_to_im1(i,i_im1); i_im1++;
        }
        i=0;
        for(i=0;v_data3[i].wh_pcode!=null;i++) {
            if (v_data3[i].wh_pcode.equals(ls_pcode)) {
                copy_data3_to_im2(i,i_im2); i_im2++;
            }
        }
        int i3=0;
        String wh_jaho="";
        int i3_ok=0;
        BigDecimal lbig_dsu = new BigDecimal("0");
        BigDecimal lbig_asu = new BigDecimal("0");
        BigDecimal lbig_csu = new BigDecimal("0");
        // new BigDecimal throws NumberFormatException if amnt1 is not a plain number. select_row
        // has already refused a null amnt1.
        BigDecimal lbig_su = new BigDecimal(v_data1[ii_select].amnt1);
//같은 자호가 있으면 W 품번은 덮어쓰고, 그 외 품번은 배열에서 삭제
        while(v_data_im2[i3].wh_jaho_det!=null) {
            if(!v_data_im2[i3].wh_jaho_det.equals(ls_jcode)) {
                i3++;
                continue;
            }


            if(v_data_im2[i3].wh_pcode.substring(0,1).equals("W")) {
                i3_ok=0;
            } else {
                v_data_im2[i3]=v_data_im2[i3+1];
                i3_ok=1;
                i3++;
            }
            break;
        }

        if(i3_ok==1) {
            // Shifts the later lots down one place and clears the last occupied slot.
            while(v_data_im2[i3].wh_jaho_det!=null) {
                v_data_im2[i3]=v_data_im2[i3+1];
                i3++;
            }
            v_data_im2[i3-1] = new data_im2(); //초기화
        }


//데이타 추가
        if(i3_ok==0) {
            v_data_im2[i3].wh_jaho = ls_jaho;
            v_data_im2[i3].wh_jaho_det = ls_jcode;
            v_data_im2[i3].wh_mkdate = ls_mkdate;
            v_data_im2[i3].wh_su = ls_su; //재고숫자도 저장
            v_data_im2[i3].wh_pcode = v_data1[ii_select].prodbi_cd;
            v_data_im2[i3].wh_posi = ls_depart;
        }

        i3=0;
//소모량까지 재고 수량 배분
        while(v_data_im2[i3].wh_jaho!=null) {
            // Every lot visited, including the one that was cut, adds its lot number and a ":" to
            // the history.
            wh_jaho += v_data_im2[i3].wh_jaho+":";
            lbig_csu = new BigDecimal(v_data_im2[i3].wh_su);
            lbig_dsu = new BigDecimal("0");//0으로 초기화
            lbig_asu = lbig_asu.add(lbig_csu);
            if(lbig_asu.compareTo(lbig_su)!=1) {
                i3++;
                continue;
            } else {
                lbig_dsu = lbig_su;

                lbig_dsu = lbig_asu.subtract(lbig_dsu);//차감
                lbig_dsu = lbig_csu.subtract(lbig_dsu);//차감
                v_data_im2[i3].wh_su=lbig_dsu.toString();
                lbig_asu=lbig_su;
                break;
            }
        }

        v_data1[ii_select].posi_hist=wh_jaho;
        v_data1[ii_select].samnt = lbig_asu.toString();


//이전재고배열 초기화
        init_data3();
//전체자료 copy (out)
        i3=0;

        i=0;for(i=0;v_data_im2[i].wh_pcode!=null;i++) {
            copy_im2_to_data3(i,i3); i3++;
        }
//기존자료 합침
        i=0;
        for(i=0;v_data_im1[i].wh_pcode!=null;i++) {
            if (!v_data_im1[i].wh_pcode.equals(ls_pcode)) {
                copy_im1_to_data3(i,i3); i3++;
            }
        }

    }


    /**
     * Field-by-field copies of String references between the row types. The target slot must
     * already hold a row object, which the init methods guarantee.
     */
    private void copy_data3_to_im1(int s_i, int to_i) {
        v_data_im1[to_i].wh_pcode  =v_data3[s_i].wh_pcode     ;
        v_data_im1[to_i].wh_posi   =v_data3[s_i].wh_posi   ;
        v_data_im1[to_i].wh_jaho   =v_data3[s_i].wh_jaho   ;
        v_data_im1[to_i].wh_jaho_det=v_data3[s_i].wh_jaho_det;
        v_data_im1[to_i].wh_su     =v_data3[s_i].wh_su     ;
        v_data_im1[to_i].wh_mkdate =v_data3[s_i].wh_mkdate ;
        v_data_im1[to_i].posi_hist=v_data3[s_i].posi_hist ;
    }
    private void copy_data3_to_im2(int s_i, int to_i) {
        v_data_im2[to_i].wh_pcode  =v_data3[s_i].wh_pcode     ;
        v_data_im2[to_i].wh_posi   =v_data3[s_i].wh_posi   ;
        v_data_im2[to_i].wh_jaho   =v_data3[s_i].wh_jaho   ;
        v_data_im2[to_i].wh_jaho_det=v_data3[s_i].wh_jaho_det;
        v_data_im2[to_i].wh_su     =v_data3[s_i].wh_su     ;
        v_data_im2[to_i].wh_mkdate =v_data3[s_i].wh_mkdate ;
        v_data_im2[to_i].posi_hist=v_data3[s_i].posi_hist ;
    }
    private void copy_im1_to_data3(int s_i, int to_i) {
        v_data3[to_i].wh_pcode  =v_data_im1[s_i].wh_pcode     ;
        v_data3[to_i].wh_posi   =v_data_im1[s_i].wh_posi   ;
        v_data3[to_i].wh_jaho   =v_data_im1[s_i].wh_jaho   ;
        v_data3[to_i].wh_jaho_det=v_data_im1[s_i].wh_jaho_det;
        v_data3[to_i].wh_su     =v_data_im1[s_i].wh_su     ;
        v_data3[to_i].wh_mkdate =v_data_im1[s_i].wh_mkdate ;
        v_data3[to_i].posi_hist=v_data_im1[s_i].posi_hist ;
    }
    private void copy_im2_to_data3(int s_i, int to_i) {
        v_data3[to_i].wh_pcode  =v_data_im2[s_i].wh_pcode     ;
        v_data3[to_i].wh_posi   =v_data_im2[s_i].wh_posi   ;
        v_data3[to_i].wh_jaho   =v_data_im2[s_i].wh_jaho   ;
        v_data3[to_i].wh_jaho_det=v_data_im2[s_i].wh_jaho_det;
        v_data3[to_i].wh_su     =v_data_im2[s_i].wh_su     ;
        v_data3[to_i].wh_mkdate =v_data_im2[s_i].wh_mkdate ;
        v_data3[to_i].posi_hist=v_data_im2[s_i].posi_hist ;
    }



    /**
     * For each row in v_data2, the first v_data1 row with the same consumed code takes its amnt1.
     * Rows without a match keep their value.
     */
    private void set_data() {
        for(int i2=0; v_data2[i2].prodbi_cd!=null ;i2++) {

            for(int i1=0; v_data1[i1].prodbi_cd!=null ;i1++) {
//키와 사용제품이 같으면
                if(v_data2[i2].prodbi_cd.equals(v_data1[i1].prodbi_cd)) {
                    v_data1[i1].amnt1 = v_data2[i2].amnt1;
                    break;
                }
            }
        }
    }

//clear data information
    private void init_data1() {
        int im;
        for (im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
        for (im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
        for (im = 0; im < v_data1_arry; im++) {
            v_data3[im] = new data3();
        }
    }

    private void init_data2() {
        int im;
        for (im = 0; im < v_data1_arry; im++) {
            v_data2[im] = new data2();
        }
    }
    private void init_data3() {
        int im;
        for (im = 0; im < v_data1_arry; im++) {
            v_data3[im] = new data3();
        }
    }

    private void init_data_im() {
        int im;
        for (im = 0; im < v_data1_arry; im++)
            v_data_im1[im] = new data_im1();
        for (im = 0; im < v_data1_arry; im++)
            v_data_im2[im] = new data_im2();
    }


//정의 data
    class data1 {
        String amnt0 = null;
        String amnt1 = null;
        String samnt = null;
        String prodb_cd = null;
        String prodbu_cd = null;
        String prodbi_cd = null;
        String prodbi_seq = null;
        String pname = null;
        String posi_hist=null;
        String scr_return= null;

    }

//정의 data
    class data2 {
        String amnt0 = null;
        String amnt1 = null;
        String samnt = null;
        String prodb_cd = null;
        String prodbu_cd = null;
        String prodbi_cd = null;
        String prodbi_seq = null;
        String pname = null;
        String posi_hist=null;

    }

//정의 data
    class data3 {
        String wh_pcode = null;
        String wh_posi = null;
        String wh_jaho = null;
        String wh_jaho_det = null;
        String wh_su = null;
        String wh_mkdate = null;
        String posi_hist=null;

    }

    /**
     * Scratch copy of every stock row, used only inside select_data to restore codes other than
     * the selected one.
     */
    class data_im1 {
        String wh_pcode = null;
        String wh_posi = null;
        String wh_jaho = null;
        String wh_jaho_det = null;
        String wh_su = null;
        String wh_mkdate = null;
        String posi_hist=null;

    }

    /**
     * Scratch copy of the selected code's lots, where select_data merges and trims quantities.
     */
    class data_im2 {
        String wh_pcode = null;
        String wh_posi = null;
        String wh_jaho = null;
        String wh_jaho_det = null;
        String wh_su = null;
        String wh_mkdate = null;
        String posi_hist=null;

    }

    /**
     * Uses the same row layout and key-to-view mapping as viewlist_data1, with no f_03, so the
     * header titles line up with the detail columns.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01", "품번");
        map_head.put("f_02", "원소모량");
        map_head.put("f_04", "수정소모량");
        map_head.put("f_05", "품명");
        map_head.put("f_06", "선택소모량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b10h_row, new String[]{"f_01", "f_02", "f_04", "f_05", "f_06"}, new int[]{R.id.f_01, R.id.f_02, R.id.f_04, R.id.f_05, R.id.f_06});
        ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setAdapter(sa_head);
    }

    /**
     * A new adapter is set on every call, so a change to the arrays shows only after this runs.
     */
    public void viewlist_data1() {
        data.clear();
        for(int i=0; v_data1[i].prodbi_cd!=null ;i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_01", v_data1[i].prodbi_cd);
            map.put("f_02", v_data1[i].amnt0);
            map.put("f_04", v_data1[i].amnt1);
            map.put("f_05", v_data1[i].pname);
            map.put("f_06", v_data1[i].samnt);
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b10h_row, new String[]{"f_01", "f_02", "f_04", "f_05", "f_06"}, new int[]{R.id.f_01, R.id.f_02, R.id.f_04, R.id.f_05, R.id.f_06});
        ListView ycl_sv_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_sv_det.setAdapter(sa);
    }


    /**
     * Builds one JSON object with QueryCD, Sabun, a Column list, v_data from the consumption rows
     * and s_data from the stock rows. Each loop stops at the first empty row or after 800 rows.
     * The document, date, user and warehouse fields are repeated in every v_data row. A field
     * holding null is left out, because org.json's put removes the key for a null value.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject(); //정리 json object
        JSONArray jsonArray = new JSONArray(); //정리 jsonarry
        JSONArray jsonArrays = new JSONArray(); //정리 jsonarry

//임시 제한 선언
        int li_loop=800;
//▶원본자료
        for(int ii=0 ; ii < li_loop ; ii++){
            JSONObject jsonObject = new JSONObject();
            try {
                if(v_data1[ii].prodbi_cd==null) {
                    break;
                }

                jsonObject.put("AG_SET", "1");
                jsonObject.put("amnt0", v_data1[ii].amnt0);
                jsonObject.put("amnt1", v_data1[ii].amnt1);
                jsonObject.put("samnt", v_data1[ii].samnt);
                jsonObject.put("prodb_cd", v_data1[ii].prodb_cd);
                jsonObject.put("prodbu_cd", v_data1[ii].prodbu_cd);
                jsonObject.put("prodbi_cd", v_data1[ii].prodbi_cd);
                jsonObject.put("prodbi_seq", v_data1[ii].prodbi_seq);
                jsonObject.put("sdate", is_date);
                jsonObject.put("doc_no", is_doc);
                jsonObject.put("RGSTID", gw_user);

                jsonObject.put("custcode", is_custcode);
                jsonObject.put("prod_wh_cd", ls_prod_wh_cd);
                jsonObject.put("mat_wh_cd", ls_mat_wh_cd);
                jsonObject.put("mkdate", is_mkdate);
//▶화면별 반환번호
                jsonObject.put("scr_return", v_data1[ii].scr_return);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
//▶잔여자료
        for(int ii=0 ; ii < li_loop ; ii++){
            JSONObject jsonObjects = new JSONObject();
            try {
                if(v_data3[ii].wh_pcode==null) {
                    break;
                }
                jsonObjects.put("wh_pcode", v_data3[ii].wh_pcode);
                jsonObjects.put("wh_posi", v_data3[ii].wh_posi);
                jsonObjects.put("wh_jaho", v_data3[ii].wh_jaho);
                jsonObjects.put("wh_jaho_det", v_data3[ii].wh_jaho_det);
                jsonObjects.put("wh_su", v_data3[ii].wh_su);
                jsonObjects.put("wh_mkdate", v_data3[ii].wh_mkdate);
                jsonArrays.put(jsonObjects);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
//query number
            json.put("QueryCD", la_type);
//user number
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "AG_SET,amnt0,amnt1,samnt,prodb_cd, prodbu_cd, prodbi_cd,prodbi_seq,sdate,doc_no,RGSTID,custcode,prod_wh_cd,mat_wh_cd,mkdate,scr_return");
            json.put("v_data", jsonArray);
            json.put("s_data", jsonArrays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Parses the MJ36 response into v_data1. A result element reading "fail" returns 0 with the
     * rows still empty. Parse and I/O errors are only logged, and the method then returns 1 with
     * whatever rows were filled. amnt0 and amnt1 both come from the amnt1 tag, so the original and
     * edited quantities start out equal.
     */
    public int get_xml_data1(String xmlStr) {

        dsappclass ds = new dsappclass();
        Document t_doc;


// xml을 분석할 객체 생성하기 (Builder) 팩토리를 통해서 빌더를 얻어야 한다는 것에 주의하세요!
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance(); //도큐먼트 빌더 구성자
            //DOCTYPE 선언 차단 (지원하지 않는 파서는 기본값 사용)
            try {
                // Setting the feature blocks DOCTYPE declarations. Parsers that do not support it
                // throw ParserConfigurationException, which is ignored so parsing continues with
                // their defaults.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder(); //도큐먼트 빌더 초기화
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
// xml 파싱하기
            int order_i=0;
            try {
                t_doc = t_db.parse(t_is); //xml 파싱하고 nodelist 구하기
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                NodeList t_res = t_doc.getElementsByTagName("result");

                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) {
                    return 0;
                }


// 노드수
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
//사용될 자료만
                    v_data1[order_i].amnt0 = ds.get_xml_data(t_element, "amnt1");
                    v_data1[order_i].amnt1 = ds.get_xml_data(t_element, "amnt1");
                    v_data1[order_i].samnt = "0";
                    v_data1[order_i].prodb_cd = ds.get_xml_data(t_element, "prodb_cd");
                    v_data1[order_i].prodbu_cd = ds.get_xml_data(t_element, "prodbu_cd");
                    v_data1[order_i].prodbi_cd = ds.get_xml_data(t_element, "prodbi_cd");
                    v_data1[order_i].prodbi_seq = ds.get_xml_data(t_element, "prodbi_seq");
                    v_data1[order_i].pname = ds.get_xml_data(t_element, "pname");
                    v_data1[order_i].posi_hist = "";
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

    /**
     * Same parsing as get_xml_data1, but into v_data2. samnt and posi_hist are not set.
     */
    public int get_xml_data2(String xmlStr) {

        dsappclass ds = new dsappclass();
        Document t_doc;


// xml을 분석할 객체 생성하기 (Builder) 팩토리를 통해서 빌더를 얻어야 한다는 것에 주의하세요!
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance(); //도큐먼트 빌더 구성자
            //DOCTYPE 선언 차단 (지원하지 않는 파서는 기본값 사용)
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder(); //도큐먼트 빌더 초기화
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
// xml 파싱하기
            int order_i=0;
            try {
                t_doc = t_db.parse(t_is); //xml 파싱하고 nodelist 구하기
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                NodeList t_res = t_doc.getElementsByTagName("result");

                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) {
                    return 0;
                }


// 노드수
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
//사용될 자료만
                    v_data2[order_i].amnt0 = ds.get_xml_data(t_element, "amnt1");
                    v_data2[order_i].amnt1 = ds.get_xml_data(t_element, "amnt1");
                    v_data2[order_i].prodb_cd = ds.get_xml_data(t_element, "prodb_cd");
                    v_data2[order_i].prodbu_cd = ds.get_xml_data(t_element, "prodbu_cd");
                    v_data2[order_i].prodbi_cd = ds.get_xml_data(t_element, "prodbi_cd");
                    v_data2[order_i].prodbi_seq = ds.get_xml_data(t_element, "prodbi_seq");
                    v_data2[order_i].pname = ds.get_xml_data(t_element, "pname");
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



    /**
     * Header taps only toast the position and redraw the detail list, and they do nothing while a
     * child screen is open.
     */
    private ListView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if(li_popup==0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
//row data print
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                viewlist_data1();
            }
        }
    };


//event for calendar
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {

        // monthOfYear is 0-based, so it is stored plus one. The label is refreshed before
        // action_key, because action_key reads the new date back from it.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            updateDisplay_2(mgetDate);
//key event call
            action_key();

        }
    };

//sdate--manual setting
    private void updateDisplay_2(int id){
        switch(id) {
            case 1:
                msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth).append("-").append(msDay));
                break;
            default:
                break;
        }
    }
    /**
     * Both cases build the same dialog, passing the month 0-based.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
            default:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
        }
    }
    /**
     * showDialog reuses the dialog built the first time, so this moves it to the current msYear,
     * msMonth and msDay on every opening.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
                break;
        }
    }

    /**
     * Splits on "-" and pads a three-digit year with one zero and a one-digit month or day with
     * one zero, so year-3-5 becomes the year followed by 0305. Input with fewer than three parts
     * throws ArrayIndexOutOfBoundsException.
     */
    public String dateToStr(String la_date) {
        String ls_yyyy="";
        String ls_mm="";
        String ls_dd="";

        String[] ls_arr = la_date.split("-");
        if(ls_arr[0].length()==3) {
            ls_yyyy= "0"+ls_arr[0];
        }else {
            ls_yyyy= ls_arr[0];
        }
        if(ls_arr[1].length()==1) {
            ls_mm= "0"+ls_arr[1];
        }else {
            ls_mm= ls_arr[1];
        }
        if(ls_arr[2].length()==1) {
            ls_dd= "0"+ls_arr[2];
        }else {
            ls_dd= ls_arr[2];
        }
        return ls_yyyy+ls_mm+ls_dd;
    }

    /**
     * Maps null to "" and trims everything else.
     */
    private String nvl(String s) {
        if ( s == null ) return "";
        else return s.trim();
    }

}
