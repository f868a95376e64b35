/*
 * Shows a numeric keypad whose display starts from the caller's IN_NUM extra, and carries a text
 * note from IN_TXT that can be edited through getTextActivity. Digit keys append through put_key,
 * which caps the digits after the decimal point at MAX_DEC, while the dot, sign and delete keys
 * edit the display directly. Confirm passes the displayed number through clean_num and returns it
 * with the current note as RESULT_OK, then finishes. The note is kept in ls_txt and replaced in
 * onActivityResult when the text screen returns OK.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class calcpadtextActivity extends AppCompatActivity {
    /**
     * Most digits allowed after the decimal point; put_key ignores or shortens any key that would
     * go past it.
     */
    private static final int MAX_DEC=3;

    /**
     * Request code for the text screen; onActivityResult only accepts results carrying this code.
     */
    public int 	REQUEST_ACT_TXT=0;
    public int 	li_input=0;
    public String 	ls_txt="";
    public String 	ls_num="";
    /**
     * Set from the ALLOW_DOT extra; it decides whether the dot button is shown and is checked
     * again inside that button's handler.
     */
    public boolean 	ib_dot=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calcbigo);

        Intent    intent = getIntent();

        // Missing extras become empty strings through nvl, which also trims them.
        ls_txt  = nvl((String) intent.getSerializableExtra("IN_TXT"));
        ls_num = nvl((String) intent.getSerializableExtra("IN_NUM"));
        ib_dot= intent.getBooleanExtra("ALLOW_DOT",false);

        TextView sle_no = (TextView) findViewById(R.id.sle_no);
        sle_no.setText(ls_num);

        Button cb_dot = (Button) findViewById(R.id.cb_dot);
        // findViewById returns null when the layout has no such button, so the dot and sign keys
        // are only wired when present.
        if (cb_dot != null) {
            cb_dot.setVisibility(ib_dot ? View.VISIBLE : View.GONE);
            cb_dot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TextView  sle_no = (TextView)findViewById(R.id.sle_no);
                    String ls_in = sle_no.getText().toString().trim();

                    // Only one dot is allowed; an empty display or a lone "-" gets a leading zero
                    // first, so "-" becomes "-0.".
                    if(ib_dot && ls_in.indexOf('.')<0){
                        if(ls_in.equals("") || ls_in.equals("-")){
                            ls_in += "0";
                        }
                        ls_in += ".";
                        sle_no.setText(ls_in);
                    }
                }
            });
        }

        Button    cb_1 = (Button) findViewById(R.id.cb_1);
        cb_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("1");
            }
        });

        Button    cb_2 = (Button) findViewById(R.id.cb_2);
        cb_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("2");
            }
        });

        Button    cb_3 = (Button) findViewById(R.id.cb_3);
        cb_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("3");
            }
        });

        Button    cb_4 = (Button) findViewById(R.id.cb_4);
        cb_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("4");
            }
        });

        Button    cb_5 = (Button) findViewById(R.id.cb_5);
        cb_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("5");
            }
        });

        Button    cb_6 = (Button) findViewById(R.id.cb_6);
        cb_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("6");
            }
        });

        Button    cb_7 = (Button) findViewById(R.id.cb_7);
        cb_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("7");
            }
        });

        Button    cb_8 = (Button) findViewById(R.id.cb_8);
        cb_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("8");
            }
        });

        Button    cb_9 = (Button) findViewById(R.id.cb_9);
        cb_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("9");
            }
        });

        Button    cb_10 = (Button) findViewById(R.id.cb_10);
        cb_10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                put_key("0");
            }
        });

        Button    cb_000 = (Button) findViewById(R.id.cb_000);
        cb_000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Appends three zeros at once; put_key may cut them short, e.g. "1.2" only
                // receives "00".
                put_key("000");
            }
        });

        Button    cb_sign = (Button) findViewById(R.id.cb_sign);
        if(cb_sign!=null) {
            cb_sign.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TextView  sle_no = (TextView)findViewById(R.id.sle_no);
                    String ls_in = sle_no.getText().toString().trim();
                    // Toggles a leading minus; on an empty display this leaves just "-", which
                    // confirm treats as empty.
                    if(ls_in.startsWith("-")){
                        ls_in = ls_in.substring(1);
                    }else{
                        ls_in = "-" + ls_in;
                    }
                    sle_no.setText(ls_in);
                }
            });
        }

        Button    cb_del = (Button) findViewById(R.id.cb_del);
        cb_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView  sle_no = (TextView)findViewById(R.id.sle_no);
                String ls_in = sle_no.getText().toString();
                // Removes the last character; an empty display is left unchanged.
                if(ls_in.length()>1){
                    ls_in = ls_in.substring(0,ls_in.length()-1);
                    sle_no.setText(ls_in);
                }else if(ls_in.length()==1){
                    ls_in = "";
                    sle_no.setText(ls_in);
                }

            }
        });

        Button cb_conf = (Button) findViewById(R.id.cb_conf);
        cb_conf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView  sle_no = (TextView)findViewById(R.id.sle_no);
                String ls_in = sle_no.getText().toString().trim();
                // A lone minus sign with no digits is returned as an empty number.
                if(ls_in.equals("-"))ls_in="";
                ls_in = clean_num(ls_in);
                Intent    intent = new Intent();
                intent.putExtra("IN_NUM",ls_in);
                intent.putExtra("IN_TXT",ls_txt);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        Button cb_text = (Button) findViewById(R.id.cb_text);
        cb_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent    intent = new Intent(calcpadtextActivity.this,getTextActivity.class);
                intent.putExtra("DATA",ls_txt);
                // The text screen receives the current note under DATA, and its reply is read in
                // onActivityResult.
                startActivityForResult(intent,REQUEST_ACT_TXT);
            }
        });
    }

    private void put_key(String la_key){
        TextView  sle_no = (TextView)findViewById(R.id.sle_no);
        String ls_in = sle_no.getText().toString();

        // limit the number of digits after the decimal point
        int    li_dot = ls_in.indexOf('.');
        // Digits before the dot are not limited; only the fraction length is checked.
        if ( li_dot>=0 ){
            // Counts the digits after the dot, e.g. "12.3" has length 4 and the dot at index 2, so
            // 4-2-1 = 1.
            int    li_dec = ls_in.length() - li_dot - 1;
            // With 3 fraction digits already typed, the key is dropped entirely.
            if ( li_dec >= MAX_DEC) return;
            // Keeps only as many characters as still fit, e.g. "000" after "12.3" gives 3+1 > 3,
            // so substring(0,2) appends "00" and the display reads "12.300".
            if ( (la_key.length() + li_dec) > MAX_DEC ) la_key=la_key.substring(0,MAX_DEC-li_dec);
        }

        sle_no.setText(ls_in + la_key);
    }

    // strips trailing zeros of the fraction and a dangling decimal point
    private	String	clean_num(String ls){
        if(ls==null)return "";
        ls = ls.trim();
        // Whole numbers are returned as typed, so zeros before any dot such as "1000" stay.
        if(ls.indexOf('.')<0)return ls;
        // Removes trailing fraction zeros, e.g. "-0.500" becomes "-0.5" and "12.000" becomes "12."
        // before the dot is dropped below.
        ls = ls.replaceAll("0+$","");
        if(ls.endsWith("."))ls=ls.substring(0,ls.length()-1);
        // A negative zero left after trimming, as from "-0.000" or "-.", is reported as "0".
        if(ls.equals("-") ||ls.equals("-0"))ls="0";
        return ls;
    }
    @Override
    protected void	onActivityResult(    int requestCode,        int resultcode,        Intent data    ){
        super.onActivityResult(requestCode, resultcode, data);
        if ( requestCode == REQUEST_ACT_TXT && resultcode==RESULT_OK) {
            // The returned note is trimmed and becomes the text sent back on confirm.
            ls_txt = nvl(data.getStringExtra("DATA"));
        }
    }
    /**
     * Turns null into an empty string and trims anything else.
     */
    private String  nvl(String s){
        if(s==null)return "";
        return s.trim();
    }
}
