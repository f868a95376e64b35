/*
 * Builds the main menu screen of a warehouse app: it checks runtime permissions, reads the SIM's
 * phone number into shared static state, looks up the user and department names, and wires each
 * button to start its own activity. onCreate fixes the order: permissions and SIM first, then the
 * name lookups that the title reads, then the button listeners, and last the menu string whose
 * codes hide buttons. The static fields on dsancappv12 are shared with other screens. The date
 * formats at the end are instance fields that nothing in this file reads.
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

public class jtp01Activity extends AppCompatActivity {

    private double ld_gps_rtn;
    private String[] ls_menu_arr;

    /**
     * Request code that tags the permission request made in checkPermissions.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * The only permissions checkPermissions asks for; READ_SMS and READ_PHONE_STATE, tested in
     * usimCheck, are never requested here.
     */
    private String[] permissions= {Manifest.permission.READ_PHONE_NUMBERS,Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01);
        setTitle("창고관리프로그램");

        // The returned value is discarded, so this call runs before any location permission check.
        dsappclass Dsgps = new dsappclass();
        Dsgps.get_gps();

        callPermission();
        usimCheck();
        // Must come before the setTitle below, which reads the names this call stores.
        get_dept();

        setTitle("창고관리프로그램(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        Button b_1 = (Button) findViewById(R.id.b_1); b_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b01Activity.class); startActivity(ba); }});
        Button b_2 = (Button) findViewById(R.id.b_2); b_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b02Activity.class); startActivity(ba); }});
        Button b_21 = (Button) findViewById(R.id.b_21); b_21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b03Activity.class); startActivity(ba); }});
        Button b_3 = (Button) findViewById(R.id.b_3); b_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b04Activity.class); startActivity(ba); }});
        Button b_salesout = (Button) findViewById(R.id.b_salesout); b_salesout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b05Activity.class); startActivity(ba); }});
        Button b_prodiin = (Button) findViewById(R.id.b_prodiin); b_prodiin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b06Activity.class); startActivity(ba); }});
        Button b_mkdel = (Button) findViewById(R.id.b_mkdel); b_mkdel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b07Activity.class); startActivity(ba); }});
        Button b_move = (Button) findViewById(R.id.b_move); b_move.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b14Activity.class); startActivity(ba); }});
        Button b_pno = (Button) findViewById(R.id.b_pno); b_pno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b09Activity.class); startActivity(ba); }});
        Button b_drop = (Button) findViewById(R.id.b_drop); b_drop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b13Activity.class); startActivity(ba); }});
        Button b_divi = (Button) findViewById(R.id.b_divi); b_divi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b10Activity.class); startActivity(ba); }});
        Button b_divi2 = (Button) findViewById(R.id.b_divi2); b_divi2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b15Activity.class); startActivity(ba); }});
        Button b_stock = (Button) findViewById(R.id.b_stock); b_stock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b11Activity.class); startActivity(ba); }});
        Button b_vstock = (Button) findViewById(R.id.b_vstock); b_vstock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(jtp01Activity.this, jtp01b12Activity.class); startActivity(ba); }});

        // Must run before the loop below, because ls_menu_arr stays null until this call sets it.
        get_menu();

        // hide the menu buttons listed for this user
        int a_len = ls_menu_arr.length;
        // Each entry is compared exactly, with no trimming, so "3, 10" hides b_21 but not b_divi,
        // because its second entry is " 10". An empty menu string splits to a single "" entry,
        // which matches nothing, so every button stays visible.
        for (int i = 0; i < a_len; i++) {
            if (ls_menu_arr[i] != null) {
                if (ls_menu_arr[i].equals("1")) {
                    b_1.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("2")) {
                    b_2.setVisibility(View.GONE);
                }
                // The codes are not in button order: "3" hides b_21, while "4" hides b_3.
                if (ls_menu_arr[i].equals("3")) {
                    b_21.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("4")) {
                    b_3.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("5")) {
                    b_salesout.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("6")) {
                    b_prodiin.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("7")) {
                    b_mkdel.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("8")) {
                    b_move.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("9")) {
                    b_pno.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("10")) {
                    b_divi.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("11")) {
                    b_stock.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("12")) {
                    b_vstock.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("13")) {
                    b_drop.setVisibility(View.GONE);
                }
                if (ls_menu_arr[i].equals("14")) {
                    b_divi2.setVisibility(View.GONE);
                }
            }
        }

    }

    void usimCheck() {

        // checkPermissions is called only when all three permissions are denied; if any one is
        // held, nothing is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        }


        // requestPermissions does not block, so the SIM is read whether or not the user has
        // answered yet.
        TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        if (mTelephonyManager == null) {
            callPermission();
        } else {
            try {
                int simState = mTelephonyManager.getSimState();
                // For the unusable SIM states listed here, gs_telnum is left unchanged; every
                // other state, including SIM_STATE_READY, reads the number.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                        break;
                    default:
                        // nvl turns a null number into "" and trims it, so the replace below never
                        // sees null.
                        dsancappv12.gs_telnum = nvl(mTelephonyManager.getLine1Number());
                        // Turns the country prefix into a leading zero, e.g. "+821012345678"
                        // becomes "01012345678"; replace changes every occurrence, not just the
                        // first.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82", "0");
                }
            } catch (Exception e) {
                // Any failure, such as a SecurityException when the phone permissions were not
                // granted, is only logged, and gs_telnum keeps its earlier value.
                Log.e("simCheck", "Exception: " + e.toString());
            }
        }
    }

    /**
     * Collects only the permissions that are still missing, so one dialog asks for all of them;
     * returns true only when nothing was missing.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
            result = ContextCompat.checkSelfPermission(this, pm);
            if (result != PackageManager.PERMISSION_GRANTED){
                permissionList.add(pm);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Always returns 0 and drops checkPermissions' result, so callers cannot tell whether a
     * request was made.
     */
    private int callPermission() {
        checkPermissions();
        return 0;
    }

    /**
     * Returns 0 without a reading when fine location is missing; the request it starts finishes
     * later, so the caller has to call again after a grant.
     */
    double get_gps() {

        isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            callPermission();
            return 0;
        }

        dsappclass Dsgps = new dsappclass();
        return Dsgps.get_gps();
    }

    void get_gps_tm() {

        isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            callPermission();
            return;
        }

        // gps 데이터 가져오기
        java.util.Timer timer = new java.util.Timer();
        // Each tick makes a new dsappclass and discards the value get_gps returns.
        java.util.TimerTask TT = new java.util.TimerTask() {
            public void run() {
                dsappclass Dsgps = new dsappclass();
                Dsgps.get_gps();
            }
        };
        // Runs right away and then every 400 ms on the Timer's own background thread, not the UI
        // thread.
        timer.schedule(TT, 0, 400);
    }

    void get_dept() {
        dsappclass ds = new dsappclass();
        // Both lookups take their keys from static fields, which must be set before this screen
        // opens, and store the results in statics read by setTitle.
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }

    void get_menu() {
        dsappclass ds = new dsappclass();
        String ls_menu = "";
        try {
            // A failed lookup is swallowed, so ls_menu stays "" and no buttons are hidden.
            ls_menu = nvl(ds.get_value("JT00", dsancappv12.gS_user));
        } catch (Exception e) {
        }

        ls_menu_arr = ls_menu.split(",");
    }

    /**
     * Maps null to "" and trims everything else, so callers can use equals and split without null
     * checks.
     */
    private String nvl(String s) {
        String rs = "";
        if (s == null) return rs;
        return s.trim();
    }

    private int toInt(String s) {
        String ls = nvl(s);
        // Blank or null input gives 0 rather than an exception.
        if (ls.equals("")) return 0;

        try {
            return Integer.parseInt(ls);
        } catch (NumberFormatException e) {
        }

        try {
            // Commas are stripped and the fraction dropped toward zero, e.g. "1,234.5" gives 1234
            // and "-3.7" gives -3; text that is still not numeric, such as "abc", gives 0.
            double dou = Double.parseDouble(ls.replace(",", ""));
            return (int) dou;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * hh is the 12-hour field, and the pattern has no AM/PM marker.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

}
