/*
 * Opens the activity_ycbarp06 screen, titled with a fixed label followed by dsancappv12.gs_usr_nm
 * and gs_dep_nm in parentheses.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ycbarp06Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("방문일지관리("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");
        setContentView(R.layout.activity_ycbarp06);
    }
}
