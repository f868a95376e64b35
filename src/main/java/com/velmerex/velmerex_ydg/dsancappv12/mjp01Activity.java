/*
 * Builds the warehouse program's main menu, where each button opens another screen of the app and
 * a few also pass fixed query settings as intent extras. onCreate first asks for any missing
 * phone-number and fine-location permissions. It then calls get_dept, which fills the shared
 * dsancappv12 fields for department name and user name and stores the user's menu value in
 * gs_menu. menu_set uses that value to hide the buttons the user should not see. get_dept has to
 * run before menu_set and before the final title is set, because both read what it stores;
 * usimCheck, get_3gps and get_gps_tm are helpers for phone-number and GPS lookups that onCreate
 * does not call.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
        pgm_id : mjp01            pgm_nm : 창고관리프로그램
    */

public class mjp01Activity extends AppCompatActivity {
    private double    ld_gps_rtn;
    /**
     * Holds the codes from the latest menu_set split, one two-digit code per button to hide.
     */
    private String [] ls_menu_arr;
    /**
     * Menu value that get_dept reads for the current user; menu_set passes it as the key of the
     * MU02 lookup, so it stays null until get_dept has run.
     */
    private String    gs_menu;

    /**
     * Request code that checkPermissions hands to requestPermissions, so the system's answer can
     * be matched to this request.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * The permissions that checkPermissions tests; only those not yet granted go into the request.
     */
    private String[] permissions =
            {  Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.ACCESS_FINE_LOCATION };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION         = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION       = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES     = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS           = 1003;
    private boolean isAccessFineLocation                       = false;
    private boolean isAccessCoarseLocation                     = false;
    /**
     * Gate for get_3gps and get_gps_tm: while it is false, both only request permissions and
     * return without reading GPS.
     */
    private boolean isPermission                               = false;
    public int li_popup=0;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01);

        // This first title is plain; it is replaced further down once get_dept has filled the
        // department and user fields.
        setTitle("창고관리프로그램");
        ((Button) findViewById(R.id.b_10)).setVisibility(View.GONE);  //폐기정비 창고관리 pgm으로

        // The request shows a system dialog and returns at once, so the steps below run before the
        // user answers and do not depend on the outcome.
        callPermission();  // 권한 요청

        // Must come before menu_set, which reads gs_menu, and before the title below, which shows
        // the names stored here.
        get_dept();    //dept를 전역변수에 업데이트
        menu_set();    //메뉴 권한  부여
        // With department code D1, user name U and department name N, the title reads
        // 창고관리프로그램([D1],U,N).
        setTitle("창고관리프로그램(["+dsancappv12.gs_dept+"],"+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm + ")");

        // Each listener below only opens its screen; menu_set has already decided which buttons
        // are visible, and b_1 and b_33 are never hidden by it.
        Button b_1 = (Button) findViewById(R.id.b_1);
        b_1.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b01Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_2 = (Button) findViewById(R.id.b_2);
        b_2.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b02Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_3 = (Button) findViewById(R.id.b_3);
        b_3.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b03Activity.class);
                startActivity(ba);
            }});

        Button b_4 = (Button) findViewById(R.id.b_4);
        b_4.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b04Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_5 = (Button) findViewById(R.id.b_5);
        b_5.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b05Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_6 = (Button) findViewById(R.id.b_6);
        b_6.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b06Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_sojo = (Button) findViewById(R.id.b_sojo);
        b_sojo.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b22Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_7 = (Button) findViewById(R.id.b_7);
        b_7.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b07Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_8 = (Button) findViewById(R.id.b_8);
        b_8.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // b_8 and b_81 open different screens, mjp01b08mActivity and mjp01b08rActivity,
                // although their ids are alike.
                Intent ba = new Intent(mjp01Activity.this, mjp01b08mActivity.class);
                  startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_81 = (Button) findViewById(R.id.b_81);
        b_81.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b08rActivity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_10 = (Button) findViewById(R.id.b_10);
        // b_10 is set to GONE both earlier in onCreate and in menu_set, so this listener fires
        // only if the button is made visible again.
        b_10.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b10mActivity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_20 = (Button) findViewById(R.id.b_20);
        b_20.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b11Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_21 = (Button) findViewById(R.id.b_21);
        b_21.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b13Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_211 = (Button) findViewById(R.id.b_211);
        b_211.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b14Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_22 = (Button) findViewById(R.id.b_22);
        b_22.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b15Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_222 = (Button) findViewById(R.id.b_222);
        b_222.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // b_222, b_23 and b_30 pass the same four extras and differ only in the target
                // screen, qtype and wh_type; the extra keys must match what the receiving screen
                // reads.
                Intent ba = new Intent(mjp01Activity.this, mjp01b23Activity.class);
                ba.putExtra("qtype","11");   // 1x:출고조회 2x:자재조회
                ba.putExtra("wh_type","MV03");
                ba.putExtra("ocust","0000000");  // 고객코드
                ba.putExtra("cust","0000000");   // 고객코드
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_23 = (Button) findViewById(R.id.b_23);
        b_23.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // b_30 below opens this same mjp01b20Activity, but with qtype 21 and wh_type SM02
                // instead of 11 and SM01.
                Intent ba = new Intent(mjp01Activity.this, mjp01b20Activity.class);
                ba.putExtra("qtype","11");   // 1x:출고조회 2x:자재조회
                ba.putExtra("wh_type","SM01");
                ba.putExtra("ocust","0000000");  // 고객코드
                ba.putExtra("cust","0000000");   // 고객코드
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_30 = (Button) findViewById(R.id.b_30);
        b_30.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b20Activity.class);
                ba.putExtra("qtype","21");   // 1x:출고조회 2x:자재조회
                ba.putExtra("wh_type","SM02");
                ba.putExtra("ocust","0000000");  // 고객코드
                ba.putExtra("cust","0000000");   // 고객코드
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_24 = (Button) findViewById(R.id.b_24);
        b_24.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // b_24 and b_31 both open mjp01b16Activity; the only difference is the la_type
                // extra, 0441 here and 0668 for b_31.
                Intent ba = new Intent(mjp01Activity.this, mjp01b16Activity.class);
                ba.putExtra("la_type","0441");
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_31 = (Button) findViewById(R.id.b_31);
        b_31.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b16Activity.class);
                ba.putExtra("la_type","0668");
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_25 = (Button) findViewById(R.id.b_25);
        b_25.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b18Activity.class);
                startActivity(ba);
            }});

        //---------------------------------------------------------------------
        Button b_251 = (Button) findViewById(R.id.b_251);
        b_251.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // Opens mjp01b17mActivity, while b_25 just above opens mjp01b18Activity; the
                // button order does not follow the screen numbering.
                Intent ba = new Intent(mjp01Activity.this, mjp01b17mActivity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_26 = (Button) findViewById(R.id.b_26);
        b_26.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b19Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_26r = (Button) findViewById(R.id.b_26r);
        b_26r.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // b_26 and b_26r open separate screens, mjp01b19Activity and mjp01b21Activity.
                Intent ba = new Intent(mjp01Activity.this, mjp01b21Activity.class);
                startActivity(ba);
            }});
        //---------------------------------------------------------------------
        Button b_33 = (Button) findViewById(R.id.b_33);
        b_33.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01Activity.this, mjp01b24Activity.class);
                startActivity(ba);
            }});

    }/* public void onCreate */

    //--------------------------------------------------- usimCheck : 단말 전화번호를 gs_telnum에 저장
    void usimCheck() {
        // The request runs only when READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE are all
        // denied; if any one of them is granted, the code goes straight on to the
        // TelephonyManager. checkPermissions then asks only for the two permissions in the
        // permissions array.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE ) != PackageManager.PERMISSION_GRANTED )  {
            checkPermissions();
        }
        TelephonyManager mTelephonyManager                 = (TelephonyManager)       getSystemService(Context.TELEPHONY_SERVICE);
        // If no telephony service comes back, the method only requests permissions again and
        // leaves gs_telnum unchanged.
        if  (mTelephonyManager == null)  {
            callPermission();
        } else {
            try {
                int simState = mTelephonyManager.getSimState();
                // All the listed no-usable-SIM states fall through to the same break and leave
                // gs_telnum as it was; any other state, ready included, goes on to read the line
                // number.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED: // No   SIM Card Detected
                        break;
                    default:
                        // getLine1Number can return null or throw SecurityException. In either
                        // case gs_telnum keeps its previous value; an exception ends in the catch,
                        // which only logs.
                        String ls_telnum = mTelephonyManager.getLine1Number();
                        if (ls_telnum == null) break;
                        // Every "+82" in the number becomes "0", so +82101234 is stored as
                        // 0101234; a number that already starts with 0 is stored as it is.
                        dsancappv12.gs_telnum = ls_telnum.replace("+82","0");
                        break;
                }    //Start   -    Sim   Card   Detection

            } // try
            catch (Exception e) {
                // The log tag is simCheck, and nothing is passed back to the caller.
                Log.e("simCheck", "Exception: "+ e.toString());
            }    //End - Sim Card Detection
        }
    }



    //-------------------------------------------  권한체크
    private boolean checkPermissions() {
        int result;
        // Gathers each permission from the array that is not yet granted; if only fine location is
        // granted, the list holds READ_PHONE_NUMBERS alone.
        List<String> permissionList = new ArrayList<>();
        for ( String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED ) {
                permissionList.add(p);
            }
        }

        // A non-empty list triggers one system request for all missing permissions and returns
        // false at once, before the user answers. True means every listed permission was already
        // granted and no dialog appears.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }



    /********
     * callPermission
     * 허용되지 않은 권한을 요청합니다.
     **********/
    private int callPermission() {
                                                         // The true or false result is dropped and 0 is
                                                         // always returned, so a caller cannot tell from this
                                                         // method whether the permissions are in place.
                                                         checkPermissions();  // 권한 요청
        return 0;
    }




    //--------------------------------------------------  gps 좌표꺼내기
    double get_3gps() {
        // While the flag is false, the method asks for permissions and returns 0 instead of a
        // coordinate; otherwise the value comes from get_gps on a new dsappclass instance.
        if (isPermission == false) {
            double  ld_rt1 = 0;
            callPermission();  // 권한 요청
            return ld_rt1;
        }
        dsappclass Dsgps = new dsappclass();

        return   Dsgps.get_gps();
    }


    //----------------------------------------------------------  gps 타이머
    void get_gps_tm() {
        if (isPermission == false)  {
            callPermission();  // 권한 요청
        return;
        }

        // The task starts with no delay and repeats every 400 ms on the Timer's own background
        // thread. Each tick creates a fresh dsappclass and ignores what get_gps returns, and each
        // call of get_gps_tm starts one more independent timer.
        Timer  timer = new Timer();
        TimerTask TT = new TimerTask() {
            @Override
            public void run() {
                dsappclass Dsgps = new dsappclass();
                           Dsgps.get_gps();
            }
        };
        timer.schedule(TT,0,400);
    }

    //--------------------------------------  get_dept()
    void get_dept() {
    // get_lname is called with code 0002 for the name of department gs_dept and with 0001 for the
    // name of user gS_user. get_value with MU01 gives the user's menu value, which menu_set
    // depends on.
    dsappclass ds = new dsappclass();
    dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
    dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    gs_menu               = ds.get_value("MU01", dsancappv12.gS_user);
    // Briefly shows the raw menu value on screen.
    Toast.makeText(getApplicationContext(),gs_menu,Toast.LENGTH_SHORT).show();
    }

    //--------------------------------------  menu_set()
    void menu_set() {
        ((Button) findViewById(R.id.b_10)).setVisibility(View.GONE);//정비팝업모드
        // Only the buttons looked up here can be hidden by menu codes; b_1 and b_33 are not among
        // them.
        Button b_1  = (Button) findViewById(R.id.b_1);
        Button b_2  = (Button) findViewById(R.id.b_2);
        Button b_3  = (Button) findViewById(R.id.b_3);
        Button b_4  = (Button) findViewById(R.id.b_4);
        Button b_5  = (Button) findViewById(R.id.b_5);
        Button b_6  = (Button) findViewById(R.id.b_6);
        Button b_sojo = (Button) findViewById(R.id.b_sojo);// 소조립
        Button b_7  = (Button) findViewById(R.id.b_7);
        Button b_8  = (Button) findViewById(R.id.b_8);
        Button b_81 = (Button) findViewById(R.id.b_81);// 재제조
        Button b_10 = (Button) findViewById(R.id.b_10);//정비팝업모드
        Button b_20 = (Button) findViewById(R.id.b_20);// 완제품 출고
        Button b_22 = (Button) findViewById(R.id.b_22);// 커스텀
        Button b_21 = (Button) findViewById(R.id.b_21);// AS 조회
        Button b_211= (Button) findViewById(R.id.b_211);// AS  이미지등록
        Button b_222= (Button) findViewById(R.id.b_222);// 평택 커스텀
        Button b_24 = (Button) findViewById(R.id.b_24);// 사전출고
        Button b_31 = (Button) findViewById(R.id.b_31);// 사전출고
        Button b_23 = (Button) findViewById(R.id.b_23);// 평택자재출고
        Button b_26 = (Button) findViewById(R.id.b_26);// 이미지입고
        Button b_26r= (Button) findViewById(R.id.b_26r);// 폐기자재입고
        Button b_30 = (Button) findViewById(R.id.b_30);// 부품조회
        Button b_251= (Button) findViewById(R.id.b_251);// 위험등급
        Button b_25= (Button) findViewById(R.id.b_25);// 전수조사

        // MU02 코드 목록에 있는 메뉴는 숨김
        dsappclass ds = new dsappclass();
        // Splits the MU02 value for gs_menu at commas; for example "01,05,22" hides b_2, b_6 and
        // b_25. A code must equal its two-digit text exactly, so "5" or " 05" hides nothing, and
        // an empty value yields one empty code that matches nothing.
        String  [] ss = ds.get_value("MU02",gs_menu).split(",");  //1,2,3,4 ,,
        ls_menu_arr = ss;
        if (ss == null)  return;

        int a_len=ss.length;
        // The code numbers do not follow the button ids: 01 hides b_2, 10 hides b_20 and 17 hides
        // b_23. Codes only set GONE, so a repeated code just hides the same button again, and a
        // button hidden by an earlier call stays hidden.
        for (int seq=0; seq<a_len; seq++) {
            if (ls_menu_arr[seq] ==  null) continue;
            if (ls_menu_arr[seq].equals("01")) b_2.setVisibility(View.GONE);//입출고조회
            if (ls_menu_arr[seq].equals("02")) b_3.setVisibility(View.GONE);//반품폐기 출고
            if (ls_menu_arr[seq].equals("03")) b_4.setVisibility(View.GONE);//자재출고
            if (ls_menu_arr[seq].equals("04")) b_5.setVisibility(View.GONE);//재고  관리
            if (ls_menu_arr[seq].equals("05")) b_6.setVisibility(View.GONE);//등록   관리
            if (ls_menu_arr[seq].equals("06")) b_sojo.setVisibility(View.GONE);//소조립
            if (ls_menu_arr[seq].equals("07")) b_7.setVisibility(View.GONE);//부품조회
            if (ls_menu_arr[seq].equals("08")) b_8.setVisibility(View.GONE);//평가 관리
            if (ls_menu_arr[seq].equals("09")) b_81.setVisibility(View.GONE);//재작업
            if (ls_menu_arr[seq].equals("10")) b_20.setVisibility(View.GONE);//출고
            if (ls_menu_arr[seq].equals("11")) b_22.setVisibility(View.GONE);//커스텀
            if (ls_menu_arr[seq].equals("12")) b_21.setVisibility(View.GONE);//AS 조회출력
            if (ls_menu_arr[seq].equals("13")) b_211.setVisibility(View.GONE);//AS 변시입력
            if (ls_menu_arr[seq].equals("14")) b_222.setVisibility(View.GONE);//평택 커스텀
            if (ls_menu_arr[seq].equals("15")) b_24.setVisibility(View.GONE);// 사전출고
            if (ls_menu_arr[seq].equals("16")) b_31.setVisibility(View.GONE);// 사전출고(400)
            if (ls_menu_arr[seq].equals("17")) b_23.setVisibility(View.GONE);//custoerqr
            if (ls_menu_arr[seq].equals("18")) b_26.setVisibility(View.GONE);// 재고조회
            if (ls_menu_arr[seq].equals("19")) b_26r.setVisibility(View.GONE);// 폐기 자재 재고
            if (ls_menu_arr[seq].equals("20")) b_30.setVisibility(View.GONE);//대여출고
            if (ls_menu_arr[seq].equals("21")) b_251.setVisibility(View.GONE);//ZMTB040
            // 22 is the last code checked, so any higher or unknown code is skipped without
            // effect.
            if (ls_menu_arr[seq].equals("22")) b_25.setVisibility(View.GONE);//전수조사
        }//for
    }


}
