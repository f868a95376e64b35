/*
 * A menu screen that, on creation, asks for the phone-number and fine-location permissions, looks
 * up display names for the stored department and user, and puts them in the title. The names and
 * the phone number are kept in static fields of dsancappv12, so other screens that read those
 * fields see the values written here. Buttons b_1 and b_7 start other activities. The helpers
 * share the isPermission flag: get_gps and get_gps_tm do their work only after a permission check
 * has found everything granted, and otherwise start a new permission request.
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

public class eparmp02Activity extends AppCompatActivity {

    /**
     * Request code attached to the batch request made in checkPermissions.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * checkPermissions tests every entry here and asks only for those not yet granted, all in one
     * dialog request.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private double ld_gps_rtn;

    //위치정보 접근 권한 확인을 위한 변수값
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    /**
     * Set only by callPermission. It is true only if every entry in permissions was already
     * granted when last checked, and it stays false after the user grants them until
     * callPermission runs again.
     */
    private boolean isPermission = false;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp02);
        setTitle("사육환경 관리프로그램");

        callPermission(); // 권한 요청을 해야 합니다.
        // Must run before the next setTitle, because it fills the gs_usr_nm and gs_dep_nm fields
        // that the title reads.
        get_dept();
        setTitle("사육환경관리프로그램" + "(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        Button b_1 = (Button) findViewById(R.id.b_1);

        b_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent ba = new Intent(eparmp02Activity.this, dparm01b02Activity.class);
                startActivity(ba);
            }
        });

        Button b_2 = (Button) findViewById(R.id.b_2);

        b_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        Button b_21 = (Button) findViewById(R.id.b_21);

        b_21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        Button b_4 = (Button) findViewById(R.id.b_4);

        b_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        Button b_5 = (Button) findViewById(R.id.b_5);

        b_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        Button b_6 = (Button) findViewById(R.id.b_6);

        b_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        Button b_7 = (Button) findViewById(R.id.b_7);

        b_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the measurement list screen.
                Intent ba = new Intent(eparmp02Activity.this, eparmp02b07Activity.class);
                startActivity(ba);
            }
        });

        Button b_8 = (Button) findViewById(R.id.b_8);

        b_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    } //oncreate

    /**
     * Reads the SIM line number into dsancappv12.gs_telnum when the SIM is in a usable state. Any
     * exception thrown while reading is logged and ignored.
     */
    void usimCheck() {
        TelephonyManager mTelephonyManager;

        int simState;

        // Permission check.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            checkPermissions();
        }

        mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        // With no telephony service there is nothing to read, so it starts the permission request
        // again and leaves gs_telnum unchanged.
        if(mTelephonyManager == null) {
            callPermission(); // 권한 요청을 해야 합니다.
        } else {
            try {
                simState = mTelephonyManager.getSimState();

                // The listed states fall through to break and leave gs_telnum as it was. Every
                // other state, such as SIM_STATE_READY, reads the line number.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN: // SIM 카드가 알 수 없는 이유로 사용이 어려울 때
                    case TelephonyManager.SIM_STATE_ABSENT: // SIM 카드가 없을 때
                    case TelephonyManager.SIM_STATE_PERM_DISABLED: // SIM 카드가 영구적으로 비활성화되었을 때
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR: // SIM 카드 입출력 오류일 때
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED: // SIM 카드 사용이 제한되었을 때
                        break;
                    default:
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number();
                        // Replaces every "+82" with "0", for example "+821012345678" becomes
                        // "01012345678". If getLine1Number returned null, this line throws, the
                        // catch below logs it, and gs_telnum stays null.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82", "0");
                } // end switch

            } // end try
            catch (Exception e) {
                Log.e("simCheck", "Exception: " + e.toString());
            } // end catch

        } // end if - else
    }

    /**
     * Returns true when every entry in permissions is already granted. Otherwise it starts one
     * request for the missing entries and returns false right away, without waiting for the user's
     * answer.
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
     * Always returns 0. Its only effect is to refresh isPermission from checkPermissions.
     */
    private int callPermission() {

        isPermission = checkPermissions();

        return 0;
    }

    /**
     * Returns 0 without reading a position when isPermission is false, and starts a permission
     * request instead. Otherwise it returns the value from a new dsappclass's get_gps.
     */
    double get_gps() {

        if (isPermission == false) {
            callPermission(); // 권한 요청을 해야 합니다.
            return 0;
        }

        dsappclass Dsgps = new dsappclass();

        return Dsgps.get_gps();
    }


    /**
     * After the permission gate, it calls get_gps on a new dsappclass right away and then every
     * 400 ms. The calls run on the Timer's own background thread, not the UI thread, and each
     * result is discarded.
     */
    void get_gps_tm(){
        if (isPermission == false) {
            callPermission(); // 권한 요청을 해야 합니다.
            return;
        }

        Timer timer = new Timer();
        TimerTask TT =new TimerTask() {
            @Override
            public void run() {
                dsappclass Dsgps = new dsappclass();
                Dsgps.get_gps();
            }
        };
        timer.schedule(TT, 0, 400); //Timer 실행
    }


    /**
     * Looks up names through get_lname, using the code "0002" with the department id and "0001"
     * with the user id. It writes the results into the static fields that onCreate shows in the
     * title.
     */
    void get_dept(){
        dsappclass ds = new dsappclass();

        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }


}//end activity
