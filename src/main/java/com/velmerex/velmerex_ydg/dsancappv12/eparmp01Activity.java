/*
 * Serves as a menu screen. On creation it asks for the phone-number and fine-location permissions,
 * then looks up the department and user names through dsappclass. It shows those names in the
 * title and wires eight buttons to open other activities, some with intent extras. State is shared
 * through static fields on dsancappv12: gs_dept and gS_user are read, and gs_dep_nm, gs_usr_nm and
 * gs_telnum are written. The isPermission flag is set only once every listed permission is already
 * granted. get_gps and get_gps_tm do nothing useful until that flag is set.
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

public class eparmp01Activity extends AppCompatActivity {
    /**
     * Request code for the single batched call made by checkPermissions.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * Only the entries in this array are ever checked or requested by checkPermissions.
     */
    private String[] permissions = new String[] {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private double ld_gps_rtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01);
        setTitle("창고관리프로그램");
        // requestPermissions returns at once without waiting for the user, so get_dept on the next
        // line runs whether or not the request has been answered.
        callPermission();
        get_dept();
        // get_dept must run before this line, because it fills gs_usr_nm and gs_dep_nm; the title
        // shows them in parentheses as user name, then department name, joined by a comma.
        setTitle("창고관리프로그램(" + dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");
        Button b_1 = (Button)findViewById(R.id.b_1);
        b_1.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                Intent ba = new Intent(eparmp01Activity.this, eparmp01b01Activity.class);
                startActivity(ba);

            }
                                });
        Button b_2 = (Button)findViewById(R.id.b_2);
        b_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(eparmp01Activity.this, eparmp01b02Activity.class);
                startActivity(ba);

            }
        });
        Button b_21 = (Button)findViewById(R.id.b_21);
        b_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(eparmp01Activity.this, eparmp01b03Activity.class);
                startActivity(ba);

            }
        });

        Button b_4 = (Button)findViewById(R.id.b_4);
        b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b_4 opens croxp01b04seActivity, while b_8 below opens croxp01b04Activity.
                Intent ba = new Intent(eparmp01Activity.this, croxp01b04seActivity.class);
                startActivity(ba);

            }
        });
        Button b_5 = (Button)findViewById(R.id.b_5);
        b_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(eparmp01Activity.this, croxp01b05Activity.class);
                startActivity(ba);

            }
        });

        Button b_6 = (Button)findViewById(R.id.b_6);
        b_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ba = new Intent(eparmp01Activity.this, croxp01b06Activity.class);
                // The target activity receives "RD01" under the key la_type.
                ba.putExtra("la_type","RD01");
                startActivity(ba);

            }
        });

        Button b_7 = (Button)findViewById(R.id.b_7);
        b_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ba = new Intent(eparmp01Activity.this, eparmp01b07Activity.class);
                startActivity(ba);

            }
        });

        Button b_8 = (Button)findViewById(R.id.b_8);
        b_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ba = new Intent(eparmp01Activity.this, croxp01b04Activity.class);
                // Both extras are passed as the string "0", not as numbers.
                ba.putExtra("la_ftype", "0");
                ba.putExtra("la_ttype", "0");
                startActivity(ba);

            }
        });


    } // end onCreate

    /**
     * The phone-number check inside checkPermissions runs only when READ_SMS, READ_PHONE_NUMBERS
     * and READ_PHONE_STATE are all denied. Even then it requests only the entries in the
     * permissions array. The SIM read below goes ahead either way.
     */
    void usimCheck() {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)!=
                PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS)!=
                        PackageManager.PERMISSION_GRANTED)&&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)!=
                        PackageManager.PERMISSION_GRANTED)){
            checkPermissions();
        }

        TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager==null) {  // Do the same thing as if there is no SIM card. bcoz mTelephonyManager is null
            // A missing telephony service leads only to another permission request, and gs_telnum
            // keeps its previous value.
            callPermission();
        } else  {
            try {
                switch (mTelephonyManager.getSimState()) {
                    case TelephonyManager.SIM_STATE_UNKNOWN: //Do the same thing as if there is no SIM card.
                    case TelephonyManager.SIM_STATE_ABSENT:	 //SIM card not present, so no text is filled.
                    case TelephonyManager.SIM_STATE_NOT_READY:
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                        // For these states gs_telnum is left unchanged.
                        break;
                    default:  // any other SIM state: read the phone number
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number();
                        // Every "+82" in the number becomes "0", so "+82" followed by digits turns
                        // into "0" followed by the same digits. A null number makes replace throw,
                        // and the catch below logs that.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82","0");
                        break;
                }
            }
            catch (Exception e) {
                // Any exception, for example a SecurityException from reading the number without
                // permission, is logged and otherwise ignored.
                Log.e("simCheck","Exception: " + e.toString());
            }
        }
    }

    /**
     * Collects every permission in the array that is not yet granted and requests them all in one
     * call. Returns true only when the list is empty. A false result means a request was sent, not
     * that the user refused.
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
        if (!permissionList.isEmpty()) { //권한이 추가되었으면 해당 리스트가 empty가 아니므로 request 즉 권한을 요청
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    /**
     * Set to true only by callPermission and never reset in this class.
     */
    private boolean isPermission = false;

    // 위험권한 설정 화면으로 가기 위해 요청
    private int callPermission() {
        if (!checkPermissions()) {
            return 0;
        }
        isPermission = true;
    return 0;
    }

    /**
     * Returns 0 while isPermission is false, so a 0 result can mean either "permission not yet
     * confirmed" or a value of 0 from dsappclass.
     */
    double get_gps() {
        if(!isPermission)
        {
            callPermission();  // 위험권한 설정 화면으로 가기 위해 요청
            return 0;
        }
        dsappclass Dsgps = new dsappclass();
        return Dsgps.get_gps();

        }

        /**
         * Each timer tick creates a new dsappclass and discards the value returned by its get_gps.
         */
        void get_gps_tm() {
            if(!isPermission)
            {
                callPermission();  // 위험권한 설정 화면으로 가기 위해 요청
                return;
            }
            // java.util.Timer runs the task on its own background thread, not on the UI thread.
            Timer timer = new Timer();
            final TimerTask TT = new TimerTask()
            {
                @Override
                public void run()
                {
                    dsappclass Dsgps = new dsappclass();
                    Dsgps.get_gps();
                }
            };
            //Timer를 통해 TimerTask를 예약한다 (0.4초마다 실행하며 즉시 처음 실행한다.)
            timer.schedule(TT,0,400);
            return;
        }

    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");

    /**
     * Fills the department name by calling get_lname with code "0002" and gs_dept, and the user
     * name with code "0001" and gS_user. The results depend on whatever those static fields hold
     * at the time of the call.
     */
    void get_dept() {
        dsappclass ds = new dsappclass();
        dsancappv12.gs_dep_nm = ds.get_lname("0002",dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001",dsancappv12.gS_user);

    }

}
