/*
 * Sets up the main menu screen of the warehouse program. onCreate first requests missing runtime
 * permissions, reads the SIM's phone number, and looks up the user and department names into
 * static fields on dsancappv12. It then titles the screen with those names and wires each menu
 * button to start its own activity, some with fixed intent extras. The department value returned
 * by get_value for US01 is stored in dsancappv12.gs_dept and decides whether five of the buttons
 * are hidden. All permission checks pass through callPermission into checkPermissions, which asks
 * only for what is not yet granted.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class croxp01Activity extends AppCompatActivity {

    // 요청 코드임, 아무거나 정해서--------------------------------------------------------------------
    private static final int MULTIPLE_PERMISSIONS = 101;
    private double ld_gps_rtn;
    /**
     * The permissions that checkPermissions checks one by one. Only the entries not yet granted
     * are put into the request.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    /**
     * Guards get_gps and get_gps_tm. While it is false, both methods only request permissions and
     * take no location reading.
     */
    private boolean isPermission = false;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd"); // 날짜, ~월~일
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01);
        this.setTitle("창고관리프로그램");
        // 1. 권한 요청
        callPermission();
        // 2. 사용자 폰번호
        usimCheck();
        // 3. 사용자 부서정보
        get_dept();
        // Built after usimCheck and get_dept, so it shows whatever gs_usr_nm and gs_dep_nm hold at
        // this point, as "title(user name,department name)". A null field prints as the text null.
        this.setTitle("창고관리프로그램("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");

        // Each listener below starts one screen. Extras, where present, are read by the target
        // activity.
        final Button b_prod_seq = (Button) findViewById(R.id.b_prod_seq);
        b_prod_seq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b07Activity.class);
                startActivity(ba);
            }
        });
        final Button b_1 = (Button) findViewById(R.id.b_1);
        b_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b09Activity.class);
                startActivity(ba);
            }
        });
        final Button b_2 = (Button) findViewById(R.id.b_2);
        b_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b02Activity.class);
                startActivity(ba);
            }
        });
        final Button b_21 = (Button) findViewById(R.id.b_21);
        b_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b021Activity.class);
                startActivity(ba);
            }
        });
        final Button b_3 = (Button) findViewById(R.id.b_3);
        b_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b04Activity.class);
                // b_3 opens croxp01b04Activity with both la_ftype and la_ttype set to "0", while
                // b_4 further down opens croxp01b04sActivity with no extras.
                ba.putExtra("la_ftype", "0");
                ba.putExtra("la_ttype", "0");
                startActivity(ba);
            }
        });

        final Button b_pre_out = (Button) findViewById(R.id.b_pre_out);
        b_pre_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b11Activity.class);
                // b_pre_out and b_preout_c start the same croxp01b11Activity and differ only in
                // la_menu, "1" versus "2".
                ba.putExtra("la_menu", "1");
                startActivity(ba);
            }
        });
        final Button b_preout_c = (Button) findViewById(R.id.b_preout_c);
        b_preout_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b11Activity.class);
                ba.putExtra("la_menu", "2");
                startActivity(ba);
            }
        });
        final Button b_4 = (Button) findViewById(R.id.b_4);
        b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b04sActivity.class);
                startActivity(ba);
            }
        });
        final Button b_5 = (Button) findViewById(R.id.b_5);
        b_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b05Activity.class);
                startActivity(ba);
            }
        });
        final Button b_6 = (Button) findViewById(R.id.b_6);
        b_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b06Activity.class);
                // b_6 and b_make_out share croxp01b06Activity and are told apart only by la_type,
                // RD01 or MS01.
                ba.putExtra("la_type", "RD01");
                startActivity(ba);
            }
        });
        final Button b_make_out = (Button) findViewById(R.id.b_make_out);
        b_make_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b06Activity.class);
                ba.putExtra("la_type", "MS01");
                startActivity(ba);
            }
        });
        final Button b_stock_add = (Button) findViewById(R.id.b_stock_add);
        b_stock_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b10Activity.class);
                startActivity(ba);
            }
        });
        final Button b_manual = (Button) findViewById(R.id.b_manual);
        b_manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b08Activity.class);
                startActivity(ba);
            }
        });
        final Button b_eom_bar01 = (Button) findViewById(R.id.b_eom_bar01);
        b_eom_bar01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(croxp01Activity.this, croxp01b12Activity.class);
                startActivity(ba);
            }
        });
        dsappclass ds = new dsappclass();
        // Passes "US01" and the logged-in user to get_value and publishes the result as the shared
        // department code that the visibility check below tests.
        String ls_dept = ds.get_value("US01", dsancappv12.gS_user);
        dsancappv12.gs_dept = ls_dept;
        // Only the first two characters are compared, so any code starting with 22 hides b_1, b_2,
        // b_21, b_3 and b_4. substring(0, 2) needs at least two characters: a shorter string
        // throws, and so does a null value.
        if (ls_dept.substring(0, 2).equals("22")) {
            b_1.setVisibility(View.GONE);
            b_2.setVisibility(View.GONE);
            b_21.setVisibility(View.GONE);
            b_3.setVisibility(View.GONE);
            b_4.setVisibility(View.GONE);
        }

    }

    /**
     * Fills dsancappv12.gs_telnum from the SIM line number. Permissions are requested only when
     * READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE are all denied. The number is still read
     * in the same call, without waiting for the user's answer.
     */
    void usimCheck() {
        // usim check for only for phone number----------------------------------------
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            checkPermissions();
        }

        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService((Context.TELEPHONY_SERVICE));
        // With no telephony service, it only requests permissions and leaves gs_telnum unchanged.
        if (mTelephonyManager == null) {
            callPermission();
        } else {
            try {
                int simState = mTelephonyManager.getSimState();
                // The five listed SIM states leave gs_telnum unchanged. Any other state, such as a
                // ready SIM, goes to default and reads the number.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        break;
                    case TelephonyManager.SIM_STATE_ABSENT:
                        break;
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                        break;
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                        break;
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                        break;
                    default:
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number();
                        // Turns the +82 country prefix into a leading zero, so +821012345678
                        // becomes 01012345678. If getLine1Number returned null, replace throws,
                        // the catch below logs it, and gs_telnum stays null.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82", "0");
                }
            } catch (Exception e) {
                // Also catches the SecurityException that getLine1Number throws when phone-number
                // permission is missing, so the screen keeps loading.
                Log.e("simCheck", "Exception: " + e.toString());
            }
        }  // 2. end of telnumber check
    }

    /**
     * Collects every entry of permissions that is not yet granted and requests them together under
     * MULTIPLE_PERMISSIONS. Returns true when nothing is missing. False means a request was
     * started; the user's answer arrives later, asynchronously, not in this call.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
            result = ContextCompat.checkSelfPermission(this, pm);
            if (result != PackageManager.PERMISSION_GRANTED) { //사용자가 해당 권한을 가지고 있지 않을 경우 리스트에 해당 권한명 추가
                permissionList.add(pm);
            }
        }
        if (!permissionList.isEmpty()) { //권한이 추가되었으면 해당 리스트가 empty가 아니므로 request 즉 권한을 요청합니다.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Thin wrapper that ignores checkPermissions' result and returns 0 in every case.
     */
    private int callPermission() {
        int rtn = 0;
        checkPermissions();
        return rtn;
    }

    //위치 값을 가져올 함수--------------------------------------------------------------------- start-----------------------------------
    double get_gps() {
        // While isPermission is false, it requests permissions and returns 0 instead of a reading.
        // Otherwise it returns whatever a new dsappclass instance's get_gps gives.
        if (!isPermission) {
            callPermission();  //위치권한 요청
            return 0;
        }
        dsappclass Dsgps = new dsappclass();
        double val;
        val = Dsgps.get_gps();
        return val;
    }

    /**
     * Polls dsappclass.get_gps repeatedly on the Timer's own background thread, not the UI thread.
     * Each reading is discarded after the call.
     */
    void get_gps_tm() {
        // 권한이 없으면 권한만 요청
        if (!isPermission) {
            callPermission();  //location 권한 요청
            return;
        }
        // 400ms마다 위치 조회
        Timer timer = new Timer();
        TimerTask TT = new TimerTask() {
            @Override
            public void run() {
                dsappclass Dsgps = new dsappclass();
                Dsgps.get_gps();
            }
        };
        // A delay of 0 runs the first poll at once, then again every 400 ms for as long as this
        // timer runs.
        timer.schedule(TT, 0, 400);//Timer 실행
    }

    /**
     * Calls get_lname with "0002" and gs_dept for the department name and with "0001" and gS_user
     * for the user name. The results are stored for the screen title.
     */
    void get_dept() {
        dsappclass ds = new dsappclass();
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }
}
