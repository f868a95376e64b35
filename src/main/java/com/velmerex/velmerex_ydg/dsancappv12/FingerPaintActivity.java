/*
 * Shows a signature pad with start and end time fields for one inspection record named by the
 * intent extras, and sends the record to a web server. Save first posts the form as JSON (query
 * UM04, then UM06) through dsappclass. Only when the first reply has four characters does it write
 * the signature bitmap to external storage as a JPEG and open dswebfileActivity to upload it; that
 * screen's result returns in onActivityResult. The time labels share mhh, mmm and mid with the
 * picker listener, so mid must be set before showDialog. Pressing Enter in the name field fetches
 * saved mail and remark text as XML and fills the form.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FingerPaintActivity extends AppCompatActivity {
    PaintBoard board;
    PaintBoard p_sign;
    Button colorBtn, eraserBtn, undoBtn, penBtn;

    int oldColor, mColor = Color.BLACK;
    int oldSize, mSize = 2;

    boolean eraserSelected = false;

    /**
     * Request code that ties the upload screen's result back to onActivityResult; any other code
     * is ignored there.
     */
    private static final int IMG_UPLOAD = 5;

    public String upLoadServerUri = "";
    public String ls_project_cd = "";
    public String is_sl_date = ""; // 접수일자
    public String is_sl_seq = ""; // seq

    public String gs_yyyymm = "";
    private String is_rgst_dt = "";

    public String ls_sv_type = "";
    /**
     * Replaced in onCreate by the "us_cha" extra, which becomes empty when that extra is missing,
     * so this default never reaches the server.
     */
    public String ls_sv_cha = "01";



    /**
     * Formats today as year, month and day digits for RGST_DT in both JSON builders.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");

    public String ls_cd_damdang = ""; // 담당자

    /**
     * Months are kept 1-based here: the date listener adds 1 and onCreateDialog subtracts 1 before
     * handing them to DatePickerDialog.
     */
    private int mYear, mMonth, mDay, mgetDate, msYear, msMonth, msDay;

    /**
     * mid names the time label the picker writes to (3 start, 4 end); mhh and mmm hold the hour
     * and minute last shown or picked and are shared by onCreate and the time listener.
     */
    private int mid = 0, mhh = 0, mmm = 0;
    /**
     * Compact HHmm strings filled by json_mk from the labels; update and update1 show them in a
     * toast.
     */
    private String is_at_stm = "", is_at_etm = "" ;

    private String ls_yyyy = "", ls_mm="";

    /**
     * Filled by get_xml_sign from the server reply and copied into the form by display_data.
     */
    private String is_mail = "",  is_text01 = "", is_text02 = "", is_text03 = "";


    private WebView mWebview         = null;

    private SharedPreferences mPreference 		= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_paint);

        mPreference 		= getSharedPreferences("velmerex", MODE_PRIVATE);

        // "HH" is the 24-hour clock hour (00 to 23) and "mm" the minute, so mhh starts between 0
        // and 23.
        SimpleDateFormat mhhFormat = new SimpleDateFormat("HH");
        SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");


        Intent intent_ye = getIntent();
        ls_project_cd = nvl((String) intent_ye.getSerializableExtra("us_sv_cust"));

        is_sl_date = nvl((String) intent_ye.getSerializableExtra("us_sv_date")) ;
        is_sl_seq = nvl((String) intent_ye.getSerializableExtra("us_sv_seq")) ;
        gs_yyyymm = nvl((String) intent_ye.getSerializableExtra("us_sv_yyyymm"));

        ls_sv_type = nvl((String) intent_ye.getSerializableExtra("us_sv_type"));
        ls_sv_cha = nvl((String) intent_ye.getSerializableExtra("us_cha"));


        TextView st_syyyymm = (TextView) findViewById(R.id.at_syyyymm);
        // The month extra must have at least six characters, or substring throws; the first four
        // are shown as the year, then a slash, then the next two as the month.
        st_syyyymm.setText(gs_yyyymm.substring(0, 4)+"/"+gs_yyyymm.substring(4,6));

        ls_yyyy = gs_yyyymm.substring(0, 4);
        ls_mm   = gs_yyyymm.substring(4, 6);

        // 서명 이미지
        p_sign = (PaintBoard) findViewById(R.id.b_sign);
        mtwsdisplay = (TextView) findViewById(R.id.at_stm);
        mtwedisplay = (TextView) findViewById(R.id.at_etm);

        // TYPE_NULL keeps the soft keyboard away, so the times can change only through the picker
        // opened by the click listeners.
        mtwsdisplay.setInputType(InputType.TYPE_NULL); 		  // 입력방지
        mtwedisplay.setInputType(InputType.TYPE_NULL); 		  // 입력방지

        Date date = new Date();  // 시간 가져오기

        // At 9:05 the formats give "09" and "05", parsed to 9 and 5, so the start label reads 9:5
        // without padding; timeToStr adds the zeros back before sending.
        mhh =  Integer.parseInt(mhhFormat.format(date));
        mmm =  Integer.parseInt(mmmFormat.format(date));

        // Must run before mhh is moved forward, since updateDisplay_2 reads the shared mhh and mmm
        // at call time.
        updateDisplay_2(3);

        // The end time starts one hour after the start time with the same minute. It wraps past
        // midnight, so an hour of 23 becomes 0.
        mhh = (mhh + 1) % 24;

        updateDisplay_2(4);





        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v){

                // update posts the form first and its reply decides below whether the signature is
                // uploaded; update1 is sent either way.
                String ls_pic = update();

                    update1();


                // Only a reply of exactly four characters counts as success; anything else stops
                // before the image is written.
                if(ls_pic.length() != 4) {
                    Toast.makeText(getApplicationContext(),"자료 전달 중 오류가 발생하였습니다.",Toast.LENGTH_SHORT).show();
                } else{


                    upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_Project_Pic_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

                    // With project "A", date "B", month "C", type "D" and cha "01" the name
                    // becomes S_A_B_C_D_01.jpg.
                    String File_name = "S_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm   +"_" + ls_sv_type +"_" + ls_sv_cha + ".jpg";
                    // saveBitmaptoJpeg returns null when the file could not be opened or written,
                    // so the upload screen is not started without a file on disk.
                    if (saveBitmaptoJpeg(p_sign.mBitmap, foler_name, File_name) == null) {
                        Toast.makeText(getApplicationContext(),"자료 전달 중 오류가 발생하였습니다.",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The upload target, folder and file name are stored in dsancappv12 static
                    // fields just before the upload screen starts; the intent itself carries no
                    // extras.
                    dsancappv12.gs_aurl_file = upLoadServerUri;
                    dsancappv12.gs_upPagefilepath = foler_name;

                    dsancappv12.gs_cFile = File_name;

                    // 파일올리기
                    Intent k = new Intent(FingerPaintActivity.this, dswebfileActivity.class);
                    startActivityForResult(k, IMG_UPLOAD);

                }


			}
    	});
		

		
		Button b_namecard = (Button) findViewById(R.id.b_visiit);
		b_namecard.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				
				 // The sequence is compared with the literal all-zero value; only a different
				 // sequence opens the name card screen, otherwise a message says no document
				 // number exists.
				 if(!is_sl_seq.equals("0000000000")){
						
						
						 TextView t_at_name = (TextView) findViewById(R.id.at_name);
		    			 // The name is read at click time, so edits made after the Enter lookup
		    			 // are what the name card screen receives.
		    			 ls_cd_damdang = t_at_name.getText().toString();
						
					    Intent k = new Intent(FingerPaintActivity.this, namecardActivity.class);
				   		k.putExtra("us_sv_date", is_sl_date ); // 일자
				   		k.putExtra("us_sv_seq", is_sl_seq );  // sequence
				   		k.putExtra("us_sv_name", ls_cd_damdang );  // 담당자
	
					    startActivity(k);
					 
				 } else {
					 Toast.makeText(getApplicationContext(),"문서번호가 존재하지 않습니다.",Toast.LENGTH_SHORT).show(); 
				 }

			}
    	});

        Button b_mail = (Button) findViewById(R.id.b_mail);
        b_mail.setOnClickListener((new  Button.OnClickListener(){
            public void onClick(View v){
                // Both report screens get the same six values, under these field names rather than
                // the "us_" keys this activity reads.
                Intent m = new Intent(FingerPaintActivity.this, ycbarpreport01Activity.class);

                m.putExtra("ls_project_cd", ls_project_cd);
                m.putExtra("is_sl_date", is_sl_date);
                m.putExtra("is_sl_seq", is_sl_seq);
                m.putExtra("gs_yyyymm", gs_yyyymm);
                m.putExtra("ls_sv_type", ls_sv_type);
                m.putExtra("ls_sv_cha", ls_sv_cha);

                startActivity(m);

            }
        }));

        // 화면 초기화
        penBtn = (Button) findViewById(R.id.redraw);
        penBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                p_sign.li_redraw = 1;
                p_sign.invalidate(); // paintboard ondraw로
            }
        });

        Button b_report = (Button) findViewById(R.id.b_report);
        b_report.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                Intent k = new Intent(FingerPaintActivity.this, ycbarpreportActivity.class);

                k.putExtra("ls_project_cd", ls_project_cd);
                k.putExtra("is_sl_date", is_sl_date);
                k.putExtra("is_sl_seq", is_sl_seq);
                k.putExtra("gs_yyyymm", gs_yyyymm);
                k.putExtra("ls_sv_type", ls_sv_type);
                k.putExtra("ls_sv_cha", ls_sv_cha);

                startActivity(k);

            }

        });




        mtwsdisplay.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // mid must be set before showDialog so the shared listener knows which label to
                // update when a time is picked.
                mid = 3;


                // showDialog calls onCreateDialog only the first time for an id and then reuses
                // that dialog, so its initial time comes from dateAndTime at that first call.
                showDialog(3);

            }
        });

        mtwedisplay.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                mid = 4;


                showDialog(4);

            }
        });

        EditText edit_at_name = (EditText) findViewById(R.id.at_name);
        edit_at_name.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter triggers the lookup, so one press sends one request;
                // returning true consumes it, while other keys return false and reach the
                // EditText.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    try{

                        TextView at_name = (TextView) findViewById(R.id.at_name);
                        String ls_name = at_name.getText().toString().trim();
                        // get_data fills the mail and remark fields itself when the reply
                        // succeeds; the returned flag is not used here.
                        int li_chk = get_data(ls_name); // 서명 정보 조회


                    }catch (NullPointerException e) {
                        // A NullPointerException during the lookup finishes this activity and
                        // those below it with the same affinity, then ends the process.
                        ActivityCompat.finishAffinity(FingerPaintActivity.this);

                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });




	}
	
    /**
     * Shared by all four time dialogs: it updates mhh, mmm and dateAndTime, then redraws the label
     * chosen by mid. Because dateAndTime keeps the last pick, a dialog created later starts from
     * it.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            	mhh = hourOfDay;
	    	    mmm = minute;
	    	    
	    	    dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
	    	    dateAndTime.set(Calendar.MINUTE, minute);
	    	    
	    	    
	
	    	    updateDisplay_2(mid);
            }
        };
		
	
    	@Override
        protected Dialog onCreateDialog(int id) {
            // Ids 1 to 4 all build a 24-hour time picker seeded from dateAndTime, so they differ
            // only in which cached dialog is reused; any other id builds a date picker.
            switch (id) {
            case 1:
           	
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
            case 2:
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
            case 3:
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
            case 4:
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
            default:
                // mMonth is stored 1-based while DatePickerDialog expects 0-based months, hence
                // the minus one.
                return new DatePickerDialog(this, mDateSetListner, mYear, mMonth-1, mDay);
            }
        }
    	
        private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(   DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            	
            	// mgetDate equal to 1 routes the date to the ms fields and every other value to
            	// the m fields; either way the month is stored 1-based, so picker month 0 is kept
            	// as 1.
            	if ( mgetDate == 1 )
            	{
            		msYear = year;
                    msMonth = monthOfYear+1;
                    msDay = dayOfMonth;
                    
            	
            	}else
            	{
            		mYear = year;
                    mMonth = monthOfYear+1;
                    mDay = dayOfMonth;
            	}
                
            	// updateDisplay_2 writes only for 3 and 4, so a date pick with another mgetDate
            	// changes no label.
            	updateDisplay_2(mgetDate);

            }
        };

        private TextView mtwsdisplay, mtwedisplay;
        
        /**
         * Starts at the time this activity object is built and afterwards holds the last picked
         * time; it seeds the time pickers.
         */
        Calendar dateAndTime = Calendar.getInstance();

        /**
         * Writes mhh:mmm into the start label for 3 or the end label for 4; other ids do nothing.
         * Numbers are appended without padding, so 7 hours 3 minutes shows as 7:3.
         */
        private void updateDisplay_2(int id) { // 버튼 입력

            switch(id){

                case 3:
                    mtwsdisplay.setText(new StringBuilder().append(mhh).append(":").append(mmm));
                    break;
                case 4:
                    mtwedisplay.setText(new StringBuilder().append(mhh).append(":").append(mmm));
                    break;
            }
        }

	
    /**
     * Folder under external storage that holds the signature JPEG; it is also copied to
     * dsancappv12.gs_upPagefilepath on save.
     */
    public String foler_name = "yselecapp";

	
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  

		// A cancelled or failed upload screen, or any other request code, shows nothing.
		if (requestCode == IMG_UPLOAD && resultCode == RESULT_OK) {  // 웹사진등록
				
				
				 // nvl turns a missing RESULT extra into an empty string for the message.
				 String ret = nvl(data.getStringExtra("RESULT"));
				  
				
				 Toast.makeText(this,"서버에 정상적으로 전달되었습니다.("+ret+")",Toast.LENGTH_SHORT).show(); 
		 		
		 		
		}
		
	
  }	
  
 
  
  
  // 이미지 저장
  public static File saveBitmaptoJpeg(Bitmap bitmap, String folder, String name ){
	  // The path is the external storage root plus /folder/, e.g. root/yselecapp/, and the file
	  // name is appended to it when the stream is opened.
	  String ex_storage =Environment.getExternalStorageDirectory().getAbsolutePath() ;
	  // Get Absolute Path in External Sdcard
	  String foler_name = "/"+folder+"/";
	  String file_name = name;
	  String string_path = ex_storage+foler_name;

	  File file_path = null;
	  FileOutputStream out = null;
	  try{
	  file_path = new File(string_path);
	  // mkdirs also creates missing parents; if it fails, opening the stream below throws
	  // FileNotFoundException and the method returns null.
	  if(!file_path.isDirectory()){
	   file_path.mkdirs();
	  }
	  out = new FileOutputStream(string_path+file_name);

	  // JPEG quality 20 on the 0 to 100 scale gives a small file with visible loss of detail.
	  bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
	  out.close();
	  }catch(FileNotFoundException exception){
	  Log.e("FileNotFoundException", exception.getMessage());
	  file_path = null;
	  }catch(IOException exception){
	  Log.e("IOException", exception.getMessage());
	  file_path = null;
	  }

	  // On success the directory, not the written file, is returned; the save button uses it only
	  // as a null check.
	  return file_path;
	}
  
  
    /**
     * Sends the full form to the JSON endpoint and returns the server's reply unchanged. The URL
     * carries the user and key globals with pm_key left empty, and the form built by json_mk is
     * passed separately to web_upload_json.
     */
    private String update() {

		TextView view                      = (TextView) findViewById(R.id.jno);
		String Url = "anda/Anda_json_send_exec.asp";
		String ls_Parm  = "";

		String l_url = dsancappv12.gs_aurl + "/" +  Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm; // 기본 url
			
        String lXml = json_mk();
		Toast.makeText(this, is_at_stm +";"+ is_at_etm,Toast.LENGTH_SHORT).show();

		dsappclass ds = new dsappclass();
		
		String ls_seq = ds.web_upload_json(l_url, lXml);
			
		return ls_seq;
		
	}

    /**
     * Expects an h:m label as written by updateDisplay_2 and pads each part to two digits, e.g.
     * 9:5 becomes 0905 and 14:30 stays 1430.
     */
    public String timeToStr(String la_time){
    	String[] ls_arr = la_time.split(":");
    	String ls_hh = "";
    	String ls_mm = "";
    	
    	if ( ls_arr[0].length() == 1 )
    	{
    		ls_hh = "0" + ls_arr[0];
    	}else
    	{
    		ls_hh = ls_arr[0];
    	}
    	
    	if ( ls_arr[1].length() == 1 )
    	{
    		ls_mm = "0" + ls_arr[1];
    	}else
    	{
    		ls_mm = ls_arr[1];
    	}
    	
    	return ls_hh + ls_mm;
    }

    /**
     * Reads the name, billing date, mail and three remark fields plus both time labels and wraps
     * them as one record in the UM04 envelope; as a side effect it refreshes is_at_stm, is_at_etm
     * and is_rgst_dt.
     */
    private String json_mk() {
    	
    	// 담당자 , 전송이메일, 일자, 설명
		 TextView st_user = (TextView) findViewById(R.id.at_name);
         String ls_name  = st_user.getText().toString();

		 TextView st_date = (TextView) findViewById(R.id.tx_date);
		 String ls_tx_dt  = st_date.getText().toString();

		 TextView st_mail = (TextView) findViewById(R.id.at_mail);
		 String ls_mail  = st_mail.getText().toString();

		 TextView st_rem1 = (TextView) findViewById(R.id.t_rem1);
		 String ls_text1  = st_rem1.getText().toString();

		 TextView st_rem2 = (TextView) findViewById(R.id.t_rem2);
		 String ls_text2  = st_rem2.getText().toString();
		 
		 TextView st_rem3 = (TextView) findViewById(R.id.t_rem3);
		 String ls_text3  = st_rem3.getText().toString();	
		
		JSONObject  json   = new JSONObject ();
		JSONArray jsonArray = new JSONArray();

        final Date date = new Date();  // 시간 가져오기
        
        // Times are read back from the labels, not from mhh and mmm, because those shared fields
        // hold only whichever time was set last.
        is_at_stm = timeToStr(mtwsdisplay.getText().toString());
        is_at_etm = timeToStr(mtwedisplay.getText().toString());

        is_rgst_dt = mdateFormat.format(date) ;             // 등록일자
        is_rgst_dt = is_rgst_dt.replace(" ","");
        
         JSONObject jsonObject = new JSONObject();

		 try{
			 jsonObject.put("SV_DATE",       is_sl_date);		        // 접수일자
			 jsonObject.put("SV_YYYY",       gs_yyyymm.substring(0,4));	//년
			 jsonObject.put("SV_MM",         gs_yyyymm.substring(4,6));	//월
			 jsonObject.put("SV_PJ_CD",      ls_project_cd);           // 프로젝트코드
			 jsonObject.put("SV_TYPE",       ls_sv_type);        //점검양식코드
			 jsonObject.put("SV_SG_NAME",    ls_name);                 // 담당자
			 jsonObject.put("SV_SG_PIC",     "");
			 jsonObject.put("SV_EMP",        dsancappv12.gS_user);       // 점검자
			 jsonObject.put("SV_CHA",        ls_sv_cha);     // 차수

			 jsonObject.put("SV_BL_DT",      ls_tx_dt);		// 청구일자
			 jsonObject.put("SV_BL_MAIL",    ls_mail);		// 전송이메일
			 jsonObject.put("SV_ED_TEXT01",  ls_text1);		// 설명 1
			 jsonObject.put("SV_ED_TEXT02",  ls_text2);		// 설명 2
			 jsonObject.put("SV_ED_TEXT03",  ls_text3);		// 설명 3

			 jsonObject.put("RGST_USERID",   dsancappv12.gS_user);               // 사용자id
			 jsonObject.put("RGST_DT",       is_rgst_dt);            // 등록시간
			 jsonObject.put("SV_STM",        is_at_stm);	//starttime
			 jsonObject.put("SV_ETM",        is_at_etm);	//endTime

			 // The single record goes into a one-element array that is sent under Argment.
			 jsonArray.put(jsonObject);
			 
			

		 }catch (JSONException e) {
				// A JSONException leaves the record's remaining keys unset, and the request is
				// still built and sent.
				e.printStackTrace();
		 }	


		try{

				// The envelope names the server query, the user and the column list, with the
				// records under Argment.
				json.put("QueryCD",   "UM04" );
				json.put("Sabun",     dsancappv12.gS_user);
                json.put("Column",    "SV_DATE,SV_YYYY,SV_MM,SV_PJ_CD,SV_TYPE,SV_SG_NAME,SV_SG_PIC,SV_EMP, " +
                        "SV_CHA,RGST_USERID,RGST_DT,SV_BL_DT,SV_BL_MAIL,SV_ED_TEXT01,SV_ED_TEXT02,SV_ED_TEXT03");  // 항목
				json.put("Argment",   jsonArray);

			} catch(JSONException e){
				e.printStackTrace();
			}



			String loc_Ret = json.toString();

			return loc_Ret;
	}

    /**
     * Posts to the same URL as update, but with the smaller UM06 record from json_mk1; the save
     * button does not check its reply.
     */
    private String update1() {
    	
    	
    	
		TextView view                      = (TextView) findViewById(R.id.jno);
		
		
		String Url = "anda/Anda_json_send_exec.asp";

		String ls_Parm  = "";
		

		String l_url = dsancappv12.gs_aurl + "/" +  Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm; // 기본 url
		Toast.makeText(this, is_at_stm +";"+ is_at_etm,Toast.LENGTH_SHORT).show();

			
        String lXml = json_mk1();

		dsappclass ds = new dsappclass();
		
		String ls_seq = ds.web_upload_json(l_url, lXml);
			
		return ls_seq;
		
	} 

    /**
     * Sends only SV_DATE, SV_SEQ and RGST_USERID, matching its Column list.
     */
    private String json_mk1() {
    	
    	// 접수일자, 문서번호, 사용자id
		 TextView st_user = (TextView) findViewById(R.id.at_name);
         String ls_name  = st_user.getText().toString();

		
		JSONObject  json   = new JSONObject ();
		JSONArray jsonArray = new JSONArray();

        final Date date = new Date();  // 시간 가져오기

        is_rgst_dt = mdateFormat.format(date) ;             // 등록일자
        is_rgst_dt = is_rgst_dt.replace(" ","");
        
         JSONObject jsonObject = new JSONObject();

		 try{
			 jsonObject.put("SV_DATE",       is_sl_date);		        // 접수일자
             jsonObject.put("SV_SEQ",        is_sl_seq);         // 문서번호

			 jsonObject.put("RGST_USERID",   dsancappv12.gS_user);               // 사용자id
			 
			 jsonArray.put(jsonObject);
			 
			

		 }catch (JSONException e) {
				e.printStackTrace();
		 }	


		try{

                json.put("QueryCD",   "UM06" );
                json.put("Sabun",     dsancappv12.gS_user);
                json.put("Column",    "SV_DATE,SV_SEQ,RGST_USERID");  // 항목
                json.put("Argment",   jsonArray);

			} catch(JSONException e){
				e.printStackTrace();
			}



			String loc_Ret = json.toString();

			return loc_Ret;
	}
	
	



 // 서명 정보를 서버에서 조회해 화면에 표시
 private int get_data(String la_name){
 	
	    // UM06 is sent as at_type with the record's key fields as numbered arguments; only the
	    // name is URI-encoded, so the other values enter the query string unchanged.
	    String ls_sql_type = "UM06";
	    String Url    = "anda/anda_xml.asp";
	    
		String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type="+ ls_sql_type + "&arg_num_001=" + 
				 is_sl_date +
		 	    "&arg_num_002=" + gs_yyyymm.substring(0,4) +
		 	    "&arg_num_003=" + gs_yyyymm.substring(4,6) +
		 	    "&arg_num_004=" + ls_project_cd +
		 	    "&arg_num_005=" + ls_sv_type +
		 	    "&arg_num_006=" + ls_sv_cha +
		 	    "&arg_num_007=" + Uri.encode(la_name);

		dsappclass ds = new dsappclass();
		// ds.web returns the reply text, which get_xml_sign parses into the is_ fields;
		// display_data runs only when parsing reports success.
		String retr = ds.web(l_url);
		if ( get_xml_sign(retr) == 1 ) {
			display_data();
			return 1 ;
		} 
		
		return 0;
    		
    		
    }
	 

	// "fail" 결과이거나 파싱 오류일 때 0, 그 외에는 1
	public int get_xml_sign(String xmlStr) {

		InputSource t_is;
		NodeList t_nodes = null;

		try {

			DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				Document t_doc = t_db.parse(t_is);
				t_nodes = t_doc.getElementsByTagName("items");
				
				NodeList t_res = t_doc.getElementsByTagName("result");
				// The first result element decides: text equal to fail returns 0 and leaves the
				// fields untouched.
				Element t_reselement = (Element) t_res.item(0);
				String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
				if (t_value_result.equals("fail")) {
					return 0;
				}

				int t_len = t_nodes.getLength();
				
				// Each items element overwrites the same four fields, so with several items the
				// last one wins; with none the fields keep their old values and the method still
				// returns 1.
				for (int i = 0; i < t_len; i++) {

					Element t_element = (Element) t_nodes.item(i);

					is_mail     =  get_xml_data(t_element, "sv_bl_mail");    // 전송이메일
					is_text01 =  get_xml_data(t_element, "sv_ed_text01");   // 설명 1
					is_text02     =  get_xml_data(t_element, "sv_ed_text02");   // 설명 2
					is_text03     =  get_xml_data(t_element, "sv_ed_text03");   // 설명 3

				}

			} catch (SAXException e) {
				// Malformed XML or a read error counts as failure, so display_data is skipped.
				e.printStackTrace();
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return 0;
		}
		
		return 1;
	} 
	
	 
	  
		                
	  
	  /**
	   * Takes the first element named fld beneath el; when the helper returns null the caller gets
	   * an empty string instead.
	   */
	  public String get_xml_data(Element el, String fld){
			
			Element TDATA = (Element) el.getElementsByTagName(fld).item(0);
			String t_value_T_DATA = MenuActivity.getCharacterDataFromEmlement(TDATA);
			
			if ( t_value_T_DATA == null ) t_value_T_DATA = "";

			return t_value_T_DATA ;
	   }  	
	
	 
	 /**
	  * Copies the four values from get_xml_sign into their form fields, where json_mk reads them
	  * back on the next save.
	  */
	 private void display_data(){
		 
		 
		 TextView t_at_mail = (TextView)findViewById(R.id.at_mail);
		 t_at_mail.setText(is_mail);

		 TextView t_at_text01 = (TextView)findViewById(R.id.t_rem1);
		 t_at_text01.setText(is_text01);

		 TextView t_at_text02 = (TextView)findViewById(R.id.t_rem2);
		 t_at_text02.setText(is_text02);

		 TextView t_at_text03 = (TextView)findViewById(R.id.t_rem3);
		 t_at_text03.setText(is_text03);

		 
	 }	  
    

    /**
     * Treats null as empty and trims everything else, so an absent intent extra becomes an empty
     * string and later concatenation and equals calls never see null.
     */
    private String nvl( String s ){
	    if ( s == null ) return "" ;
	    return s.trim();
    }

  




}
