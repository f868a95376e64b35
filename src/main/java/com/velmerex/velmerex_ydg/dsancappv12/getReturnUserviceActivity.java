/*
 * Shows the text passed in the MSG extra and returns the user's choice as a one-character code in
 * the DATA extra, always with RESULT_OK. Each of the four buttons calls put_return, which sets the
 * result and finishes the screen. Leaving with the back key sets no DATA, so the caller then sees
 * RESULT_CANCELED.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 위치 변경 선택: 추가 "1" / 철거 "2" / 중지 "3" / 취소 "0" 를 DATA 로 돌려준다.
 */
public class getReturnUserviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get__uservice_action);

        // 받기
        Intent i = getIntent();
        // A missing extra gives null here, and nvl turns that into an empty message.
        String ls_msg = (String) i.getSerializableExtra("MSG");
        ls_msg = nvl(ls_msg);

        // 보기
        final TextView t_msg = (TextView) findViewById(R.id.t_msg);
        t_msg.setText(ls_msg);

        // 추가
        Button b_add = (Button) findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_return("1");
            }
        });
        // 철거
        Button b_remove = (Button) findViewById(R.id.b_remove);
        b_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_return("2");
            }
        });
        // 중지
        Button b_pause = (Button) findViewById(R.id.b_pause);
        b_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_return("3");
            }
        });
        // This fourth button also returns RESULT_OK, so the caller must treat DATA "0" as the
        // no-action choice rather than rely on the result code.
        Button b_noaction = (Button) findViewById(R.id.b_noaction);
        b_noaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_return("0");
            }
        });

    }

    /**
     * The result code is the same for every button; only DATA tells the choices apart.
     */
    private void put_return(String ls_data) {
        Intent intent = new Intent();
        intent.putExtra("DATA", ls_data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Gives "" for null and trims anything else, for example "  abc " becomes "abc".
     */
    private String nvl( String s )
    {
        if (s == null) return "";
        else return s.trim();
    }
}
