/*
 * Lets the user confirm a start or end time for a schedule entry and posts it to a server as JSON.
 * onCreate reads the intent extras and pre-fills the time field with the current time, or with
 * 23:59 in mode "2" when the start date is not today. It also checks one radio button based on the
 * mode. The action button runs action_key, then uc_update, which builds the payload with json_mk
 * and uploads it; on success the activity returns DATA "1". The time-picker listener and
 * updateDisplay_2 share mhh, mmm and dateAndTime, and the picker is reachable only in mode "9".
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ycbarp09Activity extends AppCompatActivity {
    private TextView mtpsdisplay, mtwsdisplay, msDatedisplay;
    public int  li_popup =1;
    /**
     * Hour and minute shown in the time field, stored as plain ints, so 9:05 is held as 9 and 5.
     */
    private int mhh=0, mmm=0;

    /**
     * Seeds the picker's initial time. It starts at the moment the activity is created and changes
     * only when the user picks a time.
     */
    Calendar dateAndTime=Calendar.getInstance();
    private String    ls_doc_seq = "",     ls_sdate = "",    ls_stype = "" , ls_proj_code = "" ;

    public AdapterView.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }
    private  TimePickerDialog.OnTimeSetListener mTimeSetListener=new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // Both mhh/mmm and dateAndTime are updated, so the display and any later picker seed
            // agree on the chosen time.
            mhh=hourOfDay;
            mmm=minute;

            dateAndTime.set(Calendar.HOUR_OF_DAY,hourOfDay);
            dateAndTime.set(Calendar.MINUTE,minute);
            updateDisplay_2(3);
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycbarp09);

        //기본값
        SimpleDateFormat mhhFormat = new SimpleDateFormat("HH");
        SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
        SimpleDateFormat dateDMF   = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat timeDMF   = new SimpleDateFormat("HH:mm");

        Date now                  = new Date( );

        String                nowDate   = dateDMF.format(now);
        String                nowTime   = timeDMF.format(now);

        Date date = new Date();
        // Parsing the "HH" text drops the leading zero, so 09 becomes 9.
        mhh = Integer.parseInt(mhhFormat.format(date));
        mmm = Integer.parseInt(mmmFormat.format(date));

        mtwsdisplay = (TextView) findViewById(R.id.at_stm);
        // TYPE_NULL keeps the keyboard from editing the field, so the time can only change through
        // the picker.
        mtwsdisplay.setInputType(InputType.TYPE_NULL);
        updateDisplay_2(3);


        //2:일정관리 9:센터진행사항
        Intent intent = getIntent();
        // nvl turns a missing extra into "" and trims it, so the equals checks below cannot hit
        // null.
        final  String ls_msg     = nvl((String) intent.getSerializableExtra("MSG"));     //문구
        final  String ls_mod     = nvl((String) intent.getSerializableExtra("MODE"));    //구분

        ls_doc_seq = nvl((String) intent.getSerializableExtra("doc_seq"));
        ls_sdate   = nvl((String) intent.getSerializableExtra("sdate"));               //시작일자
        String ls_stime   = nvl((String) intent.getSerializableExtra("stime"));
        ls_stype   = nvl((String) intent.getSerializableExtra("stype"));
        ls_proj_code   = nvl((String) intent.getSerializableExtra("proj_code"));
        String ls_client_name   = nvl((String) intent.getSerializableExtra("client_name"));


        TextView t_msg = (TextView) findViewById(R.id.t_msg);
        t_msg.setText(ls_msg);

        RadioButton sradio = (RadioButton) findViewById(R.id.stime);
        RadioButton eradio = (RadioButton) findViewById(R.id.etime);

        // In mode "2" the end time is fixed and locked. If the start date is not today's yyyyMMdd,
        // the default becomes 23:59 instead of the current time.
        if ( ls_mod.equals("2")) {           //2는일정관리

            sradio.setEnabled(false);
            eradio.setEnabled(false);
            eradio.setChecked(true);
            if ( !nowDate.equals(ls_sdate))  {
                mhh= 23;
                mmm= 59;
                updateDisplay_2(3);
            }
        } else {
            // Every mode other than "2", including "9", locks the choice to the start time.
            eradio.setEnabled(false);
            sradio.setEnabled(false);
            sradio.setChecked(true);
        }


        Button b_action = (Button) findViewById(R.id.b_action);
        b_action.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_key();
                }
        });

        Button b_noaction = (Button) findViewById(R.id.b_noaction);
        b_noaction.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also returns RESULT_OK, so the caller must tell the outcomes apart by
                // DATA: "0" here, "1" after a successful save.
                Intent intent = new Intent();
                intent.putExtra("DATA", "0");
                setResult(RESULT_OK,  intent);
                finish();
            }
        });

        mtwsdisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( ls_mod.equals("9")) {          //시간은 센터진행사항만 가능
                    // showDialog(3) calls onCreateDialog, which builds the picker from
                    // dateAndTime.
                    showDialog(3);
                }
            }
        });
    }

    private void action_key() {
        int rtn  = 0;
        // The activity closes only when uc_update returns 0. On 1 a toast has already been shown
        // and the user stays on the screen.
        rtn = uc_update();
        if ( rtn == 0 ) {
            Intent intent = new Intent();
            intent.putExtra("DATA", "1");
            setResult(RESULT_OK,  intent);
            finish();
        }
    }

    private int uc_update() {

        String Url     = "anda/Anda_json_send_exec.asp";
        String ls_Parm = "";
        // The user and key values come from static fields on dsancappv12, and pm_key is sent empty
        // because ls_Parm is "".
        String l_url   = dsancappv12.gs_aurl + "/" + Url + "?utest1=" +  dsancappv12.gS_en_user +"&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm;

        //''json변수 생성
        String lXml = json_mk();
        if (lXml.equals("") ) {
            Toast.makeText(this, "error 개발자에게 문의하세요." , Toast.LENGTH_LONG).show();
            return 1;
        }

        //Url 데이터 받기
        dsappclass ds            = new dsappclass();
        String     ls_seq = "";

        // The upload returns a sequence string. Transport errors are reported separately through
        // the static ds_web_err, so that field is checked before the reply.
        ls_seq = ds.web_upload_json(l_url,lXml );

        if ( !dsancappv12.ds_web_err.equals("") ) {
            Toast.makeText(this, ""+ dsancappv12.ds_web_err, Toast.LENGTH_LONG).show();
            return 1;
        }

        // An empty reply shows the payload that was sent, and an all-zero sequence is also treated
        // as a failure.
        if ( ls_seq.equals("") ) {
            Toast.makeText(this, ""+ lXml, Toast.LENGTH_LONG).show();
            return 1;
        }
         if ( ls_seq.equals("0000000000") ) {
             Toast.makeText(this, ""+ ls_seq, Toast.LENGTH_LONG).show();
             return 1;
             }

        Toast.makeText(this, "정상적으로 저장되었습니다.", Toast.LENGTH_LONG).show();

        return 0;


    }

    private String json_mk( ) {
        SimpleDateFormat dateDMF   = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat timeDMF   = new SimpleDateFormat("HH:mm");
        Date now                  = new Date( );
        String                nowDate   = dateDMF.format(now);
        String                nowTime   = timeDMF.format(now);

        String ls_uc_doc ="";
        String ls_stime="";
        String ls_etime ="";
        String ls_at_tm = "";

        // The label of the checked radio button decides the column. "시작시간" fills stime and any
        // other label fills etime, and the unused one is sent as "".
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.time_grp);
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId != -1) { // 선택된 라디오 버튼이 없는 경우 예외처리 추가 // 변화된 라디오 버튼의 아이디로 참조

            RadioButton selectedRadioButton = (RadioButton) findViewById(selectedId);
            String value = selectedRadioButton.getText().toString();

            // The display text is unpadded, so it is normalised here; for example "9:5" becomes
            // "09:05".
            ls_at_tm = timeToStr(mtwsdisplay.getText().toString());

            if ( value.equals("시작시간")) {
                ls_stime = ls_at_tm;
            } else{
                ls_etime =  ls_at_tm;
            }
        }

        else {
            // With no button checked the result is "", which uc_update reports as an error and
            // returns 1.
            return "";
        }

        //json변수 생성
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();

        try {

            obj.put("stype", ls_stype);
            // The start date from the intent is sent under the edate key.
            obj.put("edate", ls_sdate);
            obj.put("sabun", dsancappv12.gS_user);
            obj.put("proj_code", ls_proj_code);
            obj.put("stime", ls_stime);
            obj.put("etime", ls_etime);
            obj.put("uc_doc", "");
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // The single-row array goes under Argment. Column lists the same keys, in the same
            // order, as the row object.
            json.put("QueryCD","UC21" );
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "stype,edate,sabun,proj_code,stime,etime,uc_doc");
            json.put("Argment", array);


        } catch (JSONException e) {e.printStackTrace() ;}

        String loc_Ret = json.toString();
        return loc_Ret;

   }

    private void updateDisplay_2(int id)

    {
        // No zero padding is added, so 23:59 shows as "23:59" but 7:03 shows as "7:3".
        mtwsdisplay.setText(new StringBuilder().append(mhh).append(":").append(mmm));
    }

   /*==============시간*/
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // A 24-hour picker is built for every id, starting from dateAndTime's hour and minute.
        return new TimePickerDialog(this,mTimeSetListener,dateAndTime.get(Calendar.HOUR_OF_DAY),dateAndTime.get(Calendar.MINUTE),true);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent , View v, int position, long l_position)
        {

        }
    };

    /**
     * The input must contain a colon. It splits on ":" and left-pads each of the first two parts
     * to two characters; "12:7" gives "12:07".
     */
    public String timeToStr(String la_time)
    {
        String ls_hh = "", ls_mm = "",  ls_time = "";
        String[] ls_arr = la_time.split(":");

        if (ls_arr[0].length() == 1) {  ls_hh = "0" + ls_arr[0];  }   else {  ls_hh = ls_arr[0];    }
        if (ls_arr[1].length() == 1) {  ls_mm = "0" + ls_arr[1];  }   else {  ls_mm = ls_arr[1];    }

        ls_time = ls_hh + ":" + ls_mm;

        return ls_time;
    }


    /**
     * Maps null to "" and otherwise returns the trimmed string, so extras that are only whitespace
     * also become "".
     */
    private String nvl(String str)
    {
        String ls_null = "";
        if (str == null)
        {
            return ls_null;
        } else {
            return str.trim();
         }
    }

}
