/*
 * Numeric keypad screen. It starts with the trimmed sNum extra in the sle_no field, lets the user
 * append digits or a triple zero and delete the last character, and then returns the field text to
 * the caller. Each key handler reads the current text from sle_no, changes it and writes it back,
 * so the TextView holds all the input state. The confirm key puts the text in an IN_NUM extra,
 * sets RESULT_OK and closes the screen, so callers should start it for a result.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class calcpadAActivity extends AppCompatActivity {
    public int li_input=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcpad);
        String ls_txt="";
        // nvl turns a missing extra into an empty string, so the field starts blank instead of
        // failing on null. A value such as " 42 " shows as 42.
        ls_txt = this.nvl((String) getIntent().getSerializableExtra("sNum"));
        TextView sle_no = (TextView) findViewById(R.id.sle_no);
        sle_no.setText(ls_txt);
        Button cb_1 = (Button) findViewById(R.id.cb_1);
        // Keys 1 to 9 and 0 all follow this pattern. Each appends one character to the current
        // text, with no length limit and no leading-zero handling, so pressing 5 on "0" gives
        // "05".
        cb_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "1";
                cb_no.setText(ls_in);
            }});

        Button cb_2 = (Button) findViewById(R.id.cb_2);
        cb_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "2";
                cb_no.setText(ls_in);
            }});
        Button cb_3 = (Button) findViewById(R.id.cb_3);
        cb_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "3";
                cb_no.setText(ls_in);
            }});

        Button cb_4 = (Button) findViewById(R.id.cb_4);
        cb_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "4";
                cb_no.setText(ls_in);
            }});
        Button cb_5 = (Button) findViewById(R.id.cb_5);
        cb_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "5";
                cb_no.setText(ls_in);
            }});
        Button cb_6 = (Button) findViewById(R.id.cb_6);
        cb_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "6";
                cb_no.setText(ls_in);
            }});
        Button cb_7 = (Button) findViewById(R.id.cb_7);
        cb_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "7";
                cb_no.setText(ls_in);
            }});
        Button cb_8 = (Button) findViewById(R.id.cb_8);
        cb_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "8";
                cb_no.setText(ls_in);
            }});
        Button cb_9 = (Button) findViewById(R.id.cb_9);
        cb_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "9";
                cb_no.setText(ls_in);
            }});

        // The button with id cb_10 enters the digit 0.
        Button cb_10 = (Button) findViewById(R.id.cb_10);
        cb_10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "0";
                cb_no.setText(ls_in);
            }});

        Button cb_000 = (Button) findViewById(R.id.cb_000);
        // Appends three zeros at once, so 12 becomes 12000.
        cb_000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                ls_in = ls_in + "000";
                cb_no.setText(ls_in);
            }});
        Button cb_del = (Button) findViewById(R.id.cb_del);
        // Keeps the field from being left empty. Text of length 0 or 1 becomes "0", and longer
        // text loses its last character, so 120 becomes 12 and 7 becomes 0.
        cb_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                if(ls_in.length() < 2){
                    ls_in="0";
                }else {
                    ls_in = ls_in.substring(0, ls_in.length() - 1);
                }
                cb_no.setText(ls_in);
            }});
        Button cb_conf = (Button) findViewById(R.id.cb_conf);
        cb_conf.setOnClickListener(new View.OnClickListener() {
            // The text is returned as shown, so it may be empty or start with zeros. The caller
            // reads it from IN_NUM.
            public void onClick(View arg0) {
                TextView cb_no = (TextView) findViewById(R.id.sle_no);
                String ls_in   = "";
                ls_in = cb_no.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("IN_NUM",ls_in);
                setResult(RESULT_OK, intent);
                finish();

            }});
        }
    /**
     * Null-safe trim. Null yields an empty string, and any other value has its leading and
     * trailing whitespace removed.
     */
    private String nvl(String s){
        String rc="";
        if(s== null) return "";
        rc=s.trim();
        return rc;
    }
}
