/*
 * Lets the user edit a string handed in by the caller. The "DATA" extra, with null guarded and the
 * value trimmed, fills an edit box, and the action button sends the box's current text back as the
 * "DATA" extra with RESULT_OK before finishing.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class getTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_text);

        // 받기
        Intent i = getIntent();
        String ls_data = (String) i.getSerializableExtra("DATA");
        ls_data = nvl(ls_data);

        // 보기
        final EditText sle_no = (EditText) findViewById(R.id.sle_data);
        sle_no.setText(ls_data);

        Button b_action = (Button) findViewById(R.id.b_action);
        b_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText sle_no = (EditText) findViewById(R.id.sle_data);
                // Unlike the incoming value, the returned text is not trimmed.
                String in_data = sle_no.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("DATA", in_data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Null becomes "" and other strings are trimmed, so an absent extra leaves the edit box empty.
     */
    private String nvl( String s )
    {
        if (s == null) return "";
        else return s.trim();
    }

}
