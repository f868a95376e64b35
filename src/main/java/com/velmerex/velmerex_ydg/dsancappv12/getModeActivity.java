/*
 * Shows a message from the calling screen and returns the user's choice. The string extra "MSG" is
 * put into a text view, and each of the two buttons ends the activity with RESULT_OK and a "DATA"
 * extra. That extra is "1" or "2", so the caller tells the buttons apart by it and not by the
 * result code.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class getModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_mode);

        // 받기
        Intent i = getIntent();
        String ls_msg = (String) i.getSerializableExtra("MSG");

        // 보기
        final TextView t_msg = (TextView) findViewById(R.id.t_msg);
        t_msg.setText(ls_msg);

        Button b_action = (Button) findViewById(R.id.b_action);
        b_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DATA", "1");
                // setResult must run before finish so that the caller's onActivityResult receives
                // this intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        Button b_noaction = (Button) findViewById(R.id.b_naction);
        b_noaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DATA", "2");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
