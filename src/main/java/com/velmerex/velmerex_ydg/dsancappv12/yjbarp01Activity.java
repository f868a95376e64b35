/*
 * Warehouse menu: it asks for phone-number and fine-location permissions, looks up the user and
 * department names for the title, and labels and wires eight buttons. Each button starts one ys
 * screen with no extras. The title is set twice, first plain and then with the names that get_dept
 * has just stored in the shared dsancappv12 fields, so get_dept must come before the second
 * setTitle. Each button's label is set here in code and replaces the layout's text, so label and
 * target screen are kept side by side on each line.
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
 * YJBARCODE 메뉴: 버튼 하나에 화면 하나(출고, 입고, 이체요청, 이체확정, 재고실사, 재고분리, ERP이체요청, 거래처반품).
 * Where two screens do one job for two customers the fuller one is started. button8, button25 and
 * button28 have no screen and stay unwired.
 */
public class yjbarp01Activity extends AppCompatActivity {

    /**
     * This request code tags the permission request so a permission-result callback can recognise
     * it.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjbarp01);
        // This plain title shows only while the name lookup below runs.
        this.setTitle("창고관리프로그램");
        // 1. 권한 요청
        checkPermissions();
        // 2. 사용자 부서정보
        get_dept();
        // The names shown here are the ones get_dept has just written.
        this.setTitle("창고관리프로그램(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // 출고 opens ysbar02 and 입고 opens ysbar03.
        Button button9 = (Button) findViewById(R.id.button9); button9.setText("출고"); button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar02Activity.class); startActivity(ba); }});
        Button button10 = (Button) findViewById(R.id.button10); button10.setText("입고"); button10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar03Activity.class); startActivity(ba); }});
        // 이체요청 opens ysbar041, not ysbar04.
        Button button11 = (Button) findViewById(R.id.button11); button11.setText("이체요청"); button11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar041Activity.class); startActivity(ba); }});
        Button button12 = (Button) findViewById(R.id.button12); button12.setText("이체확정"); button12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar05Activity.class); startActivity(ba); }});
        // 재고분리 on button26 opens ysbar07, and 재고실사 on b_stock just below opens ysbar06, so the
        // button order does not follow the class numbers.
        Button button26 = (Button) findViewById(R.id.button26); button26.setText("재고분리"); button26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar07Activity.class); startActivity(ba); }});
        Button b_stock = (Button) findViewById(R.id.b_stock); b_stock.setText("재고실사"); b_stock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar06Activity.class); startActivity(ba); }});
        // ERP이체요청 opens ysbar081 and 거래처반품 opens ysbar10.
        Button b_erpmove01 = (Button) findViewById(R.id.b_erpmove01); b_erpmove01.setText("ERP이체요청"); b_erpmove01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar081Activity.class); startActivity(ba); }});
        Button b_ret = (Button) findViewById(R.id.b_ret); b_ret.setText("거래처반품"); b_ret.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { Intent ba = new Intent(yjbarp01Activity.this, ysbar10Activity.class); startActivity(ba); }});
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
     * results overwrite the shared name fields.
     */
    void get_dept() {
        dsappclass ds = new dsappclass();
        dsancappv12.gs_dep_nm = ds.get_lname("0002", dsancappv12.gs_dept);
        dsancappv12.gs_usr_nm = ds.get_lname("0001", dsancappv12.gS_user);
    }
}
