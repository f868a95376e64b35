/*
 * Shows the warehouse app's main menu and opens a separate screen for each menu button. onCreate
 * first asks for any missing phone-number and fine-location permissions. It then loads data
 * through dsbg.run, which takes a background runnable and a completion runnable. The background
 * step calls get_dept to look up the department name, user name and menu key into shared static
 * fields of dsancappv12. It then looks up a comma-separated list of menu codes, and the completion
 * step passes that list to menu_set to hide matching buttons. usimCheck, get_3gps and get_gps_tm
 * read the SIM phone number and location through the same permission check.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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

public class ujp01Activity extends AppCompatActivity {

    /**
     * Holds the value get_dept looks up under "MU01" for the current user. It is later the key for
     * the hidden-menu lookup and the text of the toast.
     */
    private String gs_menu;

    private double ld_gps_rtn;
    /**
     * Filled by menu_set with the comma-separated menu codes, one code per element.
     */
    private String[] ls_menu_arr;

    /**
     * Request code passed to requestPermissions by checkPermissions when it asks for every missing
     * permission in one dialog.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;

    /**
     * The only permissions checkPermissions inspects and requests. Adding one here adds it to the
     * single combined request.
     */
    private String[] permissions= new String[] {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    /**
     * Separate request codes for single-permission requests, distinct from MULTIPLE_PERMISSIONS so
     * a result handler could tell them apart.
     */
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    /**
     * Refreshed by get_3gps and get_gps_tm from the live fine-location check on every call, so it
     * reflects only the latest check.
     */
    private boolean isPermission = false;
    public int li_popup = 0;

    /**
     * Pattern gives an eight-digit year-month-day string with no separators.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd" );
    /**
     * Pattern gives a dash-separated date and colon-separated time. The hh field is the 1–12 clock
     * hour with no AM/PM marker.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp01);
        setTitle("창고관리프로그램");

        // The button with id b_10 is hidden right away. menu_set hides it again after loading, so
        // it stays hidden whatever the menu list holds.
        Button b_14 = (Button)findViewById(R.id.b_10) ; b_14.setVisibility(View.GONE) ;

        // The permission request is asynchronous, so menu loading below starts without waiting for
        // the user's answer.
        callPermission();

        // One-element array so the background runnable can hand its result to the completion
        // runnable. Captured locals must be effectively final, but an array element can still be
        // assigned.
        String[] ls_menu_hide = new String[1] ;
        dsbg.run(
                ujp01Activity.this ,
                "메뉴 불러오는 중...",
                new Runnable() {
                    public void run() {
                        // 백그라운드로 실행할 내용
                        get_dept();

                        // Must come after get_dept, because gs_menu is the lookup key and get_dept
                        // is what sets it. Swapping the two lines would look up with a null or
                        // stale key.
                        ls_menu_hide[0] = new dsappclass().get_value("MU02", gs_menu) ;

                    } },
                new Runnable() {
                    public void run() {
                        // 백그라운드 실행 완료 후 실행할 내용
                        Toast.makeText(getApplicationContext(), gs_menu,Toast.LENGTH_SHORT).show();

                        // Runs in the completion step, so ls_menu_hide[0] already holds the
                        // background lookup result, or null if the lookup gave none. menu_set
                        // treats null as an empty list.
                        menu_set(ls_menu_hide[0]);
                        // Uses the names get_dept stored in dsancappv12 during the background
                        // step, plus gs_dept, which get_dept only reads as a lookup key.
                        setTitle("창고관리프로그램([" + dsancappv12.gs_dept + "]," + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

                    } });

        // Each button below opens one screen through an explicit Intent. menu_set may have hidden
        // a button, but its listener stays attached.
        Button b_1 = (Button) findViewById(R.id.b_1);
        b_1.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // No extras are passed, so the target screen starts with
                                       // only its own defaults.
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b01Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_2 = (Button) findViewById(R.id.b_2);
        b_2.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {

                                       Intent ba = new Intent(ujp01Activity.this, mjp01b02Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_3 = (Button) findViewById(R.id.b_3);
        b_3.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b03Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_4 = (Button) findViewById(R.id.b_4);
        b_4.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b04Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_5 = (Button) findViewById(R.id.b_5);
        b_5.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b05Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_6 = (Button) findViewById(R.id.b_6);
        b_6.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b06Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        // Menu code "06" in menu_set hides this button.
        Button b_sojo = (Button) findViewById(R.id.b_sojo);
        b_sojo.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b22Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_7 = (Button) findViewById(R.id.b_7);
        b_7.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b07Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_8 = (Button) findViewById(R.id.b_8);
        b_8.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Target differs from the b_81 button only in its class
                                       // name suffix, so the two open different screens.
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b08mActivity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_81 = (Button) findViewById(R.id.b_81);
        b_81.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b08rActivity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_10 = (Button) findViewById(R.id.b_10);
        b_10.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Listener is attached even though this button is hidden at
                                       // creation and again in menu_set.
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b10mActivity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_20 = (Button) findViewById(R.id.b_20);
        b_20.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b11Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_21 = (Button) findViewById(R.id.b_21);
        b_21.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b13Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_211 = (Button) findViewById(R.id.b_211);
        b_211.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b14Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_22 = (Button) findViewById(R.id.b_22);
        b_22.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b15Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_222 = (Button) findViewById(R.id.b_222);
        b_222.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // The four extras are read by the target screen by key
                                       // name. The key strings must match exactly what that screen
                                       // reads, and the values are passed as fixed strings.
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b23Activity.class);
                                       ba.putExtra("qtype", "11");
                                       ba.putExtra("wh_type", "MV03");
                                       ba.putExtra("ocust", "0000000");
                                       ba.putExtra("cust", "0000000");
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_23 = (Button) findViewById(R.id.b_23);
        b_23.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Same four extra keys as the b_222 and b_30 buttons, but
                                       // with different qtype and wh_type values and a different
                                       // target class.
                                       Intent ba = new Intent(ujp01Activity.this, ycbarp072Activity.class);
                                       ba.putExtra("qtype", "11");
                                       ba.putExtra("wh_type", "SM01");
                                       ba.putExtra("ocust", "0000000");
                                       ba.putExtra("cust", "0000000");
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_30 = (Button) findViewById(R.id.b_30);
        b_30.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Passes a different qtype and wh_type from the b_222 and
                                       // b_23 buttons, with the same fixed customer values.
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b20Activity.class);
                                       ba.putExtra("qtype", "21");
                                       ba.putExtra("wh_type", "SM02");
                                       ba.putExtra("ocust", "0000000");
                                       ba.putExtra("cust", "0000000");
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_24 = (Button) findViewById(R.id.b_24);
        b_24.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Passes only the la_type extra, with a value different
                                       // from the one b_31 passes.
                                       Intent ba = new Intent(ujp01Activity.this, ycbarp073Activity.class);
                                       ba.putExtra("la_type", "0441");
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_31 = (Button) findViewById(R.id.b_31);
        b_31.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same la_type key as b_24 but a different value and
                                        // target screen.
                                        Intent ba = new Intent(ujp01Activity.this, ycbarp071Activity.class);
                                        ba.putExtra("la_type", "0668");
                                        startActivity(ba);
                                    }
                                }
        );

        Button b_25 = (Button) findViewById(R.id.b_25);
        b_25.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b18Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_251 = (Button) findViewById(R.id.b_251);
        b_251.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                   // Menu code "21" hides this button, and code "22" hides b_25.
                                   Intent ba = new Intent(ujp01Activity.this, mjp01b17mActivity.class);
                                        startActivity(ba);
                                    }
                                }
        );

        Button b_26 = (Button) findViewById(R.id.b_26);
        b_26.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b19Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_26r = (Button) findViewById(R.id.b_26r);
        b_26r.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent ba = new Intent(ujp01Activity.this, mjp01b21Activity.class);
                                       startActivity(ba);
                                   }
                               }
        );

        Button b_33 = (Button) findViewById(R.id.b_33);
        b_33.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // This button and b_42 have no menu code, so menu_set never
                                       // hides them.
                                       Intent ba = new Intent(ujp01Activity.this, ujp02p01Activity.class);
                                     startActivity(ba);
                                   }
                               }
        );

        Button b_42 = (Button) findViewById(R.id.b_42);
        b_42.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent ba = new Intent(ujp01Activity.this, ujp03p02Activity.class);
                                        startActivity(ba);
                                    }
                                }
        );

    }

    /**
     * Reads the SIM's phone number into dsancappv12.gs_telnum when the SIM state allows it. Any
     * failure is logged and the previous value is kept.
     */
    void usimCheck() {

        // Enters the permission request only when all three phone permissions are denied. If any
        // one of them is granted, the request is skipped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
        &&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)  { //읽기 권한 체크
            // Requests only the entries in the permissions field, not READ_SMS or
            // READ_PHONE_STATE. The request is asynchronous, so the SIM lookup below runs at once
            // either way.
            checkPermissions() ;
        }

            TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

            if (mTelephonyManager == null) {
                // With no telephony service there is nothing to read, so this only re-issues the
                // permission request.
                callPermission();
            } else {

            try {

                // getSimState and getLine1Number can throw when phone permissions are missing. The
                // catch below turns that into a log entry.
                int i_simState = mTelephonyManager.getSimState();

                switch (i_simState) {
                    // Each listed state means no usable SIM. gs_telnum is left unchanged for all
                    // of them.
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
                        // May return null. Then gs_telnum becomes null, the replace below throws,
                        // and the catch logs it, leaving gs_telnum null.
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number() ;
                        // Turns the international prefix into a domestic leading zero, e.g.
                        // "+8210…" becomes "010…". Every occurrence of "+82" is replaced, not only
                        // the leading one.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82", "0");
                        break;
                }

            } catch (Exception e) {
                Log.e("simCheck", "Exception: " + e.toString());
            }

            }
    }

    /**
     * Compares each entry of permissions against the current grants and requests all denied ones
     * together under MULTIPLE_PERMISSIONS. Example: if fine location is granted and phone numbers
     * is not, only READ_PHONE_NUMBERS is requested and false is returned. False means a request
     * was started, not that it was refused.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();

        for (String pm : permissions) {

            result = ContextCompat.checkSelfPermission(this, pm);

            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(pm);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        // Reached only when every listed permission is already granted, so no dialog is shown.
        return true;
    }

    /**
     * Always returns 0 and discards checkPermissions' result, so callers cannot tell whether a
     * request was made.
     */
    private int callPermission(){
        checkPermissions() ;

        return 0;
    }

    /**
     * Returns whatever dsappclass.get_gps gives when fine location is granted. Otherwise it starts
     * a permission request and returns 0, so 0 can mean either a reading or no permission.
     */
    double get_3gps() {
        isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            callPermission();  // 권한 요청을 해야 함
            return 0 ;
        }

        dsappclass Dsgps = new dsappclass() ;

        return Dsgps.get_gps() ;
    }


    /**
     * Without fine-location permission it only starts a request and returns, so no timer is
     * created.
     */
    void get_gps_tm() {
        isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            callPermission();  // 권한 요청을 해야 함
            return ;
        }

        // A new Timer, and so a new background thread, is created on every call that passes the
        // permission check.
        Timer timer = new Timer();

        TimerTask TT = new TimerTask() {
            public void run() {
                dsappclass Dsgps = new dsappclass() ;
                // The reading is discarded here, so any effect comes from get_gps itself.
                Dsgps.get_gps() ;
            }
        };

        // First run is immediate, then every 400 ms with no end, because nothing here cancels the
        // timer.
        timer.schedule(TT,0,400);
    }

    /**
     * Called from the background runnable in onCreate. It fills the two name fields and gs_menu
     * with dsappclass lookups, keyed by the department and user already stored in dsancappv12.
     */
    void get_dept() {
        dsappclass ds = new dsappclass() ;
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
        // gs_menu must be set before the "MU02" lookup in onCreate, which uses it as the key.
        gs_menu = ds.get_value("MU01", dsancappv12.gS_user) ;


    }

    /**
     * Hides buttons whose code appears in the comma-separated ls_menu. Codes "01" to "22" map in
     * order to b_2 through b_25 as listed below. Example: "01,15" hides b_2 and b_24, while
     * unknown codes or spaces around a code match nothing.
     */
    void menu_set(String ls_menu) {

        // Same button re-hidden here so it stays gone after every menu refresh.
        Button b_14 = (Button)findViewById(R.id.b_10) ; b_14.setVisibility(View.GONE) ;
        Button b_1 = (Button) findViewById(R.id.b_1) ;
        Button b_2 = (Button) findViewById(R.id.b_2) ;
        Button b_3 = (Button) findViewById(R.id.b_3) ;
        Button b_4 = (Button) findViewById(R.id.b_4) ;
        Button b_5 = (Button) findViewById(R.id.b_5) ;
        Button b_6 = (Button) findViewById(R.id.b_6) ;
        Button b_soojo = (Button) findViewById(R.id.b_sojo) ;
        Button b_7 = (Button) findViewById(R.id.b_7) ;
        Button b_8 = (Button) findViewById(R.id.b_8) ;
        Button b_81 = (Button) findViewById(R.id.b_81) ;
        Button b_20 = (Button) findViewById(R.id.b_20) ;
        Button b_22 = (Button) findViewById(R.id.b_22) ;
        Button b_21 = (Button) findViewById(R.id.b_21) ;
        Button b_211 = (Button) findViewById(R.id.b_211) ;
        Button b_222 = (Button) findViewById(R.id.b_222) ;
        Button b_24 = (Button) findViewById(R.id.b_24) ;
        Button b_31 = (Button) findViewById(R.id.b_31) ;
        Button b_23 = (Button) findViewById(R.id.b_23) ;
        Button b_26 = (Button) findViewById(R.id.b_26) ;
        Button b_26r = (Button) findViewById(R.id.b_26r) ;
        Button b_30 = (Button) findViewById(R.id.b_30) ;
        Button b_251 = (Button) findViewById(R.id.b_251) ;
        Button b_25 = (Button) findViewById(R.id.b_25) ;

            // 메뉴 코드 목록에 있는 버튼은 숨김
            if (ls_menu==null) ls_menu = "" ;
            // With limit 0, split drops trailing empty strings, so "01,02," gives two codes. An
            // empty string gives one empty element, which matches no code and hides nothing.
            ls_menu_arr = ls_menu.split(",",0) ;
            if (ls_menu_arr == null) return;

            int a_len = ls_menu_arr.length;

            for (int i = 0; i < a_len; i++) {
                if (ls_menu_arr[i]==null) continue ;
                // Plain equals comparison, so each code must match exactly, and a repeated code
                // just hides the same button again.
                if (ls_menu_arr[i].equals("01")) b_2.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("02")) b_3.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("03")) b_4.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("04")) b_5.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("05")) b_6.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("06")) b_soojo.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("07")) b_7.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("08")) b_8.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("09")) b_81.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("10")) b_20.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("11")) b_22.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("12")) b_21.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("13")) b_211.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("14")) b_222.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("15")) b_24.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("16")) b_31.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("17")) b_23.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("18")) b_26.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("19")) b_26r.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("20")) b_30.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("21")) b_251.setVisibility(View.GONE) ;
                if (ls_menu_arr[i].equals("22")) b_25.setVisibility(View.GONE) ;
            }
    }

}
