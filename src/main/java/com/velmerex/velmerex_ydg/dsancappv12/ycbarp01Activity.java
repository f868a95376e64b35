package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp01Activity extends AppCompatActivity {
    private static final int REQUEST_ACT_PRT = 3;
    private static final int REQUEST_ACT_TIME = 10;
    private double ld_gps_rtn = 0;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions= {android.Manifest.permission.READ_PHONE_NUMBERS,android.Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private String is_doc_seq ="";
    private String is_sdate ="";
    private String is_stime ="" ;
    private String is_stype ="";
    private String is_proj_code ="";
    private String is_client_name ="";
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp01);

        setTitle("서비스관리프로그램");

        // IMEI 폰번호 가져오기
        dsappclass Dsgps = new dsappclass();
        Dsgps.get_gps();
        callPermission();
        usimCheck();
        get_dept();

        setTitle("서비스관리프로그램(" + dsancappv12.gs_usr_nm +"," + dsancappv12.gs_dep_nm + ")")  ;


        // 백그라운드 위치수집 service 호출
        // =========================================================================================================
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, Gpsdatabase.class));
        }else{
            startService(new Intent(this, Gpsdatabase.class));
        }

         /*****************************************
         // 프로젝트별할당리스트
         *****************************************/

        Button b1 = findViewById(R.id.b_1);
        b1.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ycbarp02Activity.class);
                startActivity(ba);
            }});

        /*****************************************
         // 일자별서비스건수
         *****************************************/

        Button b6 = findViewById(R.id.b_2);
        b6.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ycbarp07Activity.class);
                ba.putExtra("sv_type", "0001");
                startActivity(ba);
            }});

        /*****************************************
         // 자재관리
         *****************************************/

        Button b_41 = findViewById(R.id.b_41);
        b_41.setOnClickListener(new View.OnClickListener() { // 버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ujp03p01Activity.class);
                startActivity(ba);
            }});

        /*****************************************
         // 자재사용내역작성
         *****************************************/
        Button b_2_use = findViewById(R.id.b_2_use);
        b_2_use.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ujp02p02s1Activity.class);
                ba.putExtra("sv_type", "0002");
                ba.putExtra("sv_pj_cd", "");
                startActivity(ba);
            }});

        Button b_2_use_list = findViewById(R.id.b_2_use_list);
        b_2_use_list.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ujp02p02Activity.class);
                ba.putExtra("sv_type", "0002");
                startActivity(ba);
            }});

        /*****************************************
         // 재고관리 조회
         *****************************************/

        Button b_stock = findViewById(R.id.b_stock);
        b_stock.setOnClickListener(new View.OnClickListener() { // 버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ujp02p03Activity.class);
                startActivity(ba);
            }});

        /*****************************************
         // 일자별서비스건수
         *****************************************/

        Button b7 = findViewById(R.id.b_3);
        b7.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent ba = new Intent(ycbarp01Activity.this, ycbarp08Activity.class);
                startActivity(ba);
            }});


        /*****************************************
         // 회계프로그램
         *****************************************/

        Button b_b_web = findViewById(R.id.b_4);
        b_b_web.setOnClickListener(new View.OnClickListener() { // 버튼클릭
            @Override public void onClick(View view) {
                Intent k = new Intent(ycbarp01Activity.this, MenuActivity.class);
                startActivity(k);
            }});

        /*****************************************
         // ToDo
         *****************************************/

        Button b_todo = findViewById(R.id.b_todo);
        b_todo.setOnClickListener(new View.OnClickListener() { // 버튼클릭
            @Override public void onClick(View view) {
                Intent k = new Intent(ycbarp01Activity.this, dsp01b01Activity.class);
                startActivity(k);
            }});

        /*****************************************
         // 주간일정
         *****************************************/

        Button b_sch = findViewById(R.id.b_5);
        b_sch.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                Intent k = new Intent(ycbarp01Activity.this, MenuSchActivity.class);
                startActivity(k);
            }});

        Button b_time = findViewById(R.id.b_time);
        b_time.setOnClickListener(new View.OnClickListener() { // 검사버튼클릭
            @Override public void onClick(View view) {
                // 서비스시간등록입력
                getSch_time("0000000000000000000000");
            }});

    }

    // 유심 전화번호 가져오기
    // =========================================================================================================
    void usimCheck()
    {
        //퍼미션 상태 확인
        if ( ActivityCompat.checkSelfPermission( this, android.Manifest.permission.READ_SMS )
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission( this, android.Manifest.permission.READ_PHONE_NUMBERS )
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission( this, android.Manifest.permission.READ_PHONE_STATE )
                != PackageManager.PERMISSION_GRANTED
        ) {
            checkPermissions();
        }


        TelephonyManager mTelephonyManager;

        mTelephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        //유심정보 가져올때는 퍼미션 체크해야함
        if(mTelephonyManager == null)
        {
            callPermission();
        }else
        {
            try{
                //유심의 상태 체크
                int state = mTelephonyManager.getSimState();

                switch(state)
                {
                    case TelephonyManager.SIM_STATE_UNKNOWN :        //알수없음
                    case TelephonyManager.SIM_STATE_ABSENT :         //유심이 삽입되지 않은 경우(없는경우)
                    case TelephonyManager.SIM_STATE_PERM_DISABLED :  //유심 영구 비활성
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR :  //에러
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED: // 유심사용 제한된상태
                        break;
                    default :
                        //유심정보 사용 가능
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number();
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82","0");
                        break;
                }
            }catch (Exception e){
                Log.e("simCheck", "Exception: " + e.toString());
            }
        }
    }

    // 권한 체크, 없으면 권한요청
    private boolean checkPermissions(){
        int result;
        List<String> permissionList = new ArrayList<>();
        for(String pm : permissions){
            result = ContextCompat.checkSelfPermission(this,pm);
            if(result != PackageManager.PERMISSION_GRANTED){ //사용자가 해당 권한을 가지고 있지 않을 경우 리스트에 해당 권한명 추가
                permissionList.add(pm);
            }
        }
        if(!permissionList.isEmpty()){ //권한이 추가되었으면 해당 리스트가 empty가 아니므로 request 즉 권한을 요청합니다.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    // 권한 다시체크하여 재요청
    // ===========================================================================
    private int callPermission() {

        isPermission = checkPermissions();

        return 0;
    }

    // gps 가져오기
    // ===========================================================================
    double get_gps() {

        if (isPermission) {
            dsappclass Dsgps = new dsappclass();
            return Dsgps.get_gps();
        } else callPermission();

        return 0;
    }

    // gps 연속조회(0.4초마다)
    // ===========================================================================
    void get_gps_tm()
    {

        if(!isPermission){
            callPermission();
            return;
        }

        Timer timer = new Timer();
        TimerTask TT = new TimerTask(){
            @Override
            public void run() {
                dsappclass Dsgps = new  dsappclass();
                Dsgps.get_gps();

            }
        };
        timer.schedule(TT, 0, 400); //Timer 실행

    }

    // 부서명가져오기
    // ===========================================================================
    // ===========================================================================
    void get_dept()
    {
        dsappclass ds = new dsappclass();
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }

    // =========================================================================================================
    // activity 리턴 및 로직처리 메소드
    // =========================================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        //yyyy 의미는 Year(년) MM의미는 Month(월) dd의미는 Day(일)
        SimpleDateFormat dateDMF = new SimpleDateFormat("yyyyMMdd");
// 현재 날짜, 시간 가져오기
        Date now = new Date();
// 위에서 사용한 dateDMF의 설정을 사용하여 날짜, 시각을 문자열로 추출
        String nowDate = dateDMF.format(now);

        // 입력값처리
        if(requestCode == REQUEST_ACT_TIME && resultCode == Activity.RESULT_OK){
            if (nvl(data.getStringExtra("DATA")).equals("1") && is_stype.equals("0001")){
                Intent inf2_barcode = new Intent(this, ycbarp09Activity.class) ;
                inf2_barcode.putExtra("doc_seq","0000000000000000000000" ) ;
                inf2_barcode.putExtra("sdate",nowDate ) ;
                inf2_barcode.putExtra("stime","stime" ) ;
                inf2_barcode.putExtra("stype","0002" ) ;
                inf2_barcode.putExtra("proj_code","" ) ;
                inf2_barcode.putExtra("client_name","client_name" ) ;
                inf2_barcode.putExtra("MSG","휴게시간을 등록 하시겠습니까?.");
                inf2_barcode.putExtra("MODE","1");
                startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);
            }

        }
    }


    // 서비스시간등록여부
    private int getSch_time(String doc_seq) {
        SimpleDateFormat dateDMF = new SimpleDateFormat("yyyyMMdd");
// 현재 날짜, 시간 가져오기
        Date now = new Date();
// 위에서 사용한 dateDMF의 설정을 사용하여 날짜, 시각을 문자열로 추출
        String nowDate = dateDMF.format(now);

        String ls_sql_type="UC22";
        String Url = null;

        Url = "anda/anda_xml.asp";

        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user +"&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + dsancappv12.gS_user + "&arg_num_002=" + doc_seq ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if (get_xml_sch_time(retr) == 1){          // 이미등록된 시간이있음
            String ls_mod ="";
            String ls_msg ="";
            if ( is_doc_seq.equals(doc_seq) && is_sdate.equals(nowDate)){        // 이미등록된 시간과 현재작성중시간이 일치
                ls_mod ="2";
                ls_msg = "종료시간을 등록합니다";
            }else{
                ls_msg = "종료시간을 등록합니다.";
                ls_mod = "2";
            }
            String ls_date ="";

            if (is_sdate.equals(nowDate)){
                ls_date = "";
            }else {
                ls_date = is_sdate + " 일자의 ";
            }

            Intent inf2_barcode = new Intent(this, ycbarp09Activity.class) ;
            inf2_barcode.putExtra("doc_seq",is_doc_seq ) ;
            inf2_barcode.putExtra("sdate",is_sdate ) ;
            inf2_barcode.putExtra("stime",is_stime ) ;
            inf2_barcode.putExtra("stype",is_stype ) ;
            inf2_barcode.putExtra("proj_code",is_proj_code ) ;
            inf2_barcode.putExtra("client_name",is_client_name ) ;
            if ( is_stype.equals("0001")){
                inf2_barcode.putExtra("MSG",ls_date + is_client_name + ls_msg);
                inf2_barcode.putExtra("MODE",ls_mod);
                startActivityForResult(inf2_barcode, REQUEST_ACT_TIME);
            }
            else
            {
                inf2_barcode.putExtra("MSG",ls_date + "휴게시간의 " + ls_msg);
                inf2_barcode.putExtra("MODE",ls_mod);
                startActivityForResult(inf2_barcode, REQUEST_ACT_TIME);
            }

            return 1;
        }
        else {
            Intent inf2_barcode = new Intent(this, ycbarp09Activity.class) ;
            inf2_barcode.putExtra("doc_seq","0000000000000000000000" ) ;
            inf2_barcode.putExtra("sdate",nowDate ) ;
            inf2_barcode.putExtra("stime","stime" ) ;
            inf2_barcode.putExtra("stype","0002" ) ;
            inf2_barcode.putExtra("proj_code","" ) ;
            inf2_barcode.putExtra("client_name","" ) ;
            inf2_barcode.putExtra("MSG","휴게시간을 등록 하시겠습니까?.");
            inf2_barcode.putExtra("MODE","1");
            startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);

        }
        return 0;
    }


    // XML 데이타처리
    public int get_xml_sch_time(String xmlStr) {
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        Document t_doc = null;
        InputSource t_is = null;
        NodeList t_nodes=null;
        NodeList t_res=null;
        int order_i;
        order_i = 0;

        dsappclass ds = new dsappclass();

        try {
            //xmlStr 값을 InputSource 타입에 넣기
            t_dbf = DocumentBuilderFactory.newInstance();
            // 엔티티 참조를 펼치지 않음
            t_dbf.setExpandEntityReferences(false);
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                // xml 문서 분석기를 생성
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                // 결과값이 fail 일 경우 에러

                String t_value_result = null;
                t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                // 아이템 수 길이
                int t_len = t_nodes.getLength();

                // 항목 읽기
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    is_doc_seq = ds.get_xml_data(t_element, "doc_seq");
                    is_sdate = ds.get_xml_data(t_element, "sdate");
                    is_stime = ds.get_xml_data(t_element, "stime");
                    is_stype = ds.get_xml_data(t_element, "stype");
                    is_proj_code = ds.get_xml_data(t_element, "proj_code");
                    is_client_name = ds.get_xml_data(t_element, "client_name");
                    order_i++;
                }

                   return 1;
            } catch (SAXException se) {
                se.printStackTrace();
                return 1;
            } catch (IOException io) {
                io.printStackTrace();
                return 1;
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
            return 1;
        }
    }

    private String nvl(String s) {
        if (s == null) {
            return "";
        }
        else {
            return s.trim();
        }
    }
}
