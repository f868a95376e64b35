/*
 * Displays the "MSG" string extra, trimmed, and returns a yes or no answer to the calling
 * activity. Both buttons finish with RESULT_OK: the action button puts "DATA" = "1" and the
 * no-action button puts "DATA" = "0", so only that extra tells them apart.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class getReturnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_action);

        // 받기
        Intent i = getIntent();
        String ls_msg = (String) i.getSerializableExtra("MSG");
        ls_msg = nvl(ls_msg);

        // 보기
        final TextView t_msg = (TextView) findViewById(R.id.t_msg);
        t_msg.setText(ls_msg);

        Button b_action = (Button) findViewById(R.id.b_action);
        b_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DATA", "1");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        Button b_noaction = (Button) findViewById(R.id.b_noaction);
        b_noaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DATA", "0");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Turns null into an empty string and otherwise strips leading and trailing whitespace, so "
     * ok \n" becomes "ok" and the text view never receives null.
     */
    private String nvl( String s )
    {
        if (s == null) return "";
        else return s.trim();
    }
}
