/*
 * A screen that, when b_action is tapped, returns the text typed into sle_data to its caller under
 * the extra "DATA" with RESULT_OK and then closes.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class getKeyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_key);

        Button b_action = (Button) findViewById(R.id.b_action);

        b_action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read at tap time, so the caller gets whatever is typed then, which may be an
                // empty string.
                EditText sle_no = (EditText) findViewById(R.id.sle_data);

                String in_data = sle_no.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("DATA", in_data);

                // RESULT_OK 한 후, finish() 호출 후 액티비티 종료
                setResult(RESULT_OK, intent);
                finish();

            }
        });

    }

}
