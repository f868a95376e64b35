/*
 * Menu screen: it asks for phone-number and fine-location permissions, looks up display names for
 * the user and the department, puts them in the title, and opens one hlbar screen per wired
 * button. get_dept reads the shared static fields dsancappv12.gs_dept and gS_user and writes
 * gs_dep_nm and gs_usr_nm. setTitle reads those fields right afterwards, so get_dept must run
 * first. Each of the five wired buttons starts its screen with no extras and expects no result.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * HLBARCODE 메뉴: 설정(NFC, 생산자동화), 구매입고, 세 곳의 이체입고 화면을 연다.
 * b_erpmove01, b_stock, button8, button25, button28 have no hlbar screen and stay unwired.
 */
public class hlbarp01mActivity extends AppCompatActivity {

    /**
     * This request code tags the permission request so a permission-result callback can recognise
     * it.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * The steps must stay in this order: the title uses the names that get_dept has just stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlbarp01m);
        // 1. 권한 요청
        checkPermissions();
        // 2. 사용자 부서정보
        get_dept();
        this.setTitle("창고관리프로그램(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // button9 through button26 open hlbar01, 03, 04, 05 and 06 in turn.
        Button button9 = (Button) findViewById(R.id.button9); button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(hlbarp01mActivity.this, hlbar01Activity.class); startActivity(ba); }});
        Button button10 = (Button) findViewById(R.id.button10); button10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(hlbarp01mActivity.this, hlbar03Activity.class); startActivity(ba); }});
        Button button11 = (Button) findViewById(R.id.button11); button11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(hlbarp01mActivity.this, hlbar04Activity.class); startActivity(ba); }});
        Button button12 = (Button) findViewById(R.id.button12); button12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(hlbarp01mActivity.this, hlbar05Activity.class); startActivity(ba); }});
        Button button26 = (Button) findViewById(R.id.button26); button26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(hlbarp01mActivity.this, hlbar06Activity.class); startActivity(ba); }});
    }

    /**
     * Collects only the permissions not yet granted and asks for all of them in one request. It
     * returns false if it asked for any and true if every permission was already held. onCreate
     * ignores the return value, and the request does not block, so the menu is built while the
     * dialog may still be on screen.
     */
    private boolean checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
            if (ContextCompat.checkSelfPermission(this, pm) != PackageManager.PERMISSION_GRANTED) {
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
     * Passes code "0002" to get_lname with the department code and "0001" with the user id. The
     * results overwrite the shared name fields that other screens' titles also read.
     */
    void get_dept() {
        dsappclass ds = new dsappclass();
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }
}
