/*
 * Android activity that edits one record, held in data_ocodelist[0], and sends it to a server as
 * JSON. onCreate reads connection settings from the "velmerex" shared preferences, fills the
 * record from the launching Intent's extras, shows it with viewlist and attaches a tap handler to
 * each field. Each handler opens a picker or number pad with startActivityForResult under its own
 * REQUEST_* code. onActivityResult writes the returned value to the screen and, for code-and-name
 * picks, to the record, recomputing the total quantity and the jaho text along the way. Saving
 * runs update, which copies the screen into the record, builds the body in json_mk and posts it.
 * The li_popup flag, shared by the handlers and onActivityResult, keeps a second picker from
 * opening while one is pending.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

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

/**
 * The record lives in the activity's fields, not in the views. Screen text reaches
 * data_ocodelist[0] only through get_data, just before a save, or through onActivityResult for
 * picks that carry a separate code.
 */
public class mjp01b02s1Activity extends AppCompatActivity {
	private final static int CAMERA_CAPTURE = 0;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;
	public SimpleAdapter sa;
	public String gs_runurl = null;


	/**
	 * Holds two slots, but only index 0 is read by the save path; slots stay null until init_var
	 * fills them, so init_var must run before any field access.
	 */
	public o_codelist[] data_ocodelist = new o_codelist[2];
	public String	gs_url = null;
	public String	gs_pass = null;
	public String	gs_ckey = null;
	public String	gw_user = null;
	public String	gs_database= null;
	public String	ds_en_userid= null;
	public String	ds_en_pass= null;
	public String gs_sl_cont6 =null;
	
public String ls_date = null;
	
	public String gs_type = null;
	public String gs_code = null;
	public String gs_lname = null;
	public String gs_custcode = null;
	public String gs_tel = null;
	public String gs_damdang= null;
	public String gs_sang= null;
	public String gs_addr= null;
	public String gs_sabun = null;
 
	/**
	 * Each picker launched from onCreate uses one of these codes, and onActivityResult dispatches
	 * on the same value, so each code must stay distinct from the others.
	 */
	public int REQUEST_PROCESS = 1;
	public int REQUEST_LINE = 2;
	public int REQUEST_KG = 3;
	public int REQUEST_BOX_SU = 4;
	public int REQUEST_CUST = 5;
	public int REQUEST_IP_SU = 6;
	public int REQUEST_JAHO = 7;
	public int REQUEST_PROD = 8;
	public int REQUEST_USER = 9;
	public int REQUEST_ACT_TXT = 10;
	public int REQUEST_AMNT = 11;
	public int REQUEST_TWH = 12;

	public String  is_rgst_dt = null;
	public String ls_whcd_nm = null;
 

	public int skey=0;
	public String ls_key=null; 
	 
	/**
	 * Set to 1 when a guarded tap handler launches a picker and back to 0 in onActivityResult,
	 * which blocks double taps from stacking two pickers.
	 */
	public int li_popup=0;
	/**
	 * The initial value is replaced in onCreate by the department's warehouse looked up through
	 * dsappclass.
	 */
	public String  ls_whcd = "A01";
	
	/**
	 * Keeps the record code passed in the Intent; a non-empty value marks an existing record, and
	 * several tap handlers return early so those fields cannot be changed.
	 */
	public String ls_org_jh_code = "";

	
	SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Uses hh, which is the 12-hour clock, and it has no AM/PM marker, so an afternoon time
	 * formats the same as the morning one; only get_data uses it, for is_rgst_dt.
	 */
	SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public ArrayList<HashMap < String, String >> data = new ArrayList<HashMap<String, String>>();



    /**
     * Portrait orientation is requested before super.onCreate and setContentView. The order of the
     * later steps matters: settings are read first, then the warehouse lookup, then init_var, then
     * the Intent values, then set_key and viewlist, and finally the listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
    		
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);          
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b02s1);

   	 	setTitle("마른김등록("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");

        // 어플리케이션 환경설정 값 읽기
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
    	
    	// The preference keys do not all match the field names: gs_pass comes from "ds_en_ckey",
    	// gw_user from "gs_user" and gs_database from "gw_database".
    	gs_url = mPreference.getString("gs_url",null);
        gs_pass = mPreference.getString("ds_en_ckey",null);
    	gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);
        // Newlines are stripped because both values are pasted into request URLs. The keys must
        // already be stored, because a null here would throw before the screen is built.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");
        ///////////////////////////////////////////////////////////////
    	dsappclass ds  = new dsappclass();
		// The warehouse code is looked up under "DS03" with "1" prefixed to the department code,
		// and its display name is then looked up under "WH14".
		ls_whcd = ds.get_value("DS03", "1" + dsancappv12.gs_dept);
		// finish() only asks the system to close the activity, so the rest of onCreate still runs
		// after it.
		if (ls_whcd.equals(""))
			finish();
		ls_whcd_nm=ds.get_lname("WH14",ls_whcd);
		///////////////////////////////////////////////////////////////

		init_var();

 

		Intent	intent = getIntent();
		ls_date	= nvl((String)intent.getSerializableExtra("wh_jh_mkdate"));
		// Each extra goes through nvl, so missing extras become "" rather than null, and present
		// ones are trimmed.
		data_ocodelist[0].wh_jh_mkdate		= ls_date;
		data_ocodelist[0].wh_add		= nvl((String)intent.getSerializableExtra("wh_add"));
		data_ocodelist[0].wh_cd_comp		= nvl((String)intent.getSerializableExtra("wh_cd_comp"));
		data_ocodelist[0].wh_jh_code		= nvl((String)intent.getSerializableExtra("wh_jh_code"));
		data_ocodelist[0].wh_jh_cust		= nvl((String)intent.getSerializableExtra("wh_jh_cust"));
		data_ocodelist[0].wh_jh_cust_nm		= nvl((String)intent.getSerializableExtra("wh_jh_cust_nm"));
		data_ocodelist[0].wh_jh_dest		= nvl((String)intent.getSerializableExtra("wh_jh_dest"));
		data_ocodelist[0].wh_jh_prodcd		= nvl((String)intent.getSerializableExtra("wh_jh_prodcd"));
		data_ocodelist[0].wh_jh_prodcdnm		= nvl((String) intent.getSerializableExtra("wh_jh_prodcdnm"));
		data_ocodelist[0].wh_jh_usage		= nvl((String)intent.getSerializableExtra("wh_jh_usage"));
		data_ocodelist[0].wh_jh_ipsu		= nvl((String)intent.getSerializableExtra("wh_jh_ipsu"));
		data_ocodelist[0].wh_jh_box_su		= nvl((String)intent.getSerializableExtra("wh_jh_box_su"));
		data_ocodelist[0].wh_jh_su			= nvl((String)intent.getSerializableExtra("wh_jh_su"));
		data_ocodelist[0].wh_jh_rem			= nvl((String)intent.getSerializableExtra("wh_jh_rem"));
		data_ocodelist[0].wh_jh_whcd		= nvl((String)intent.getSerializableExtra("wh_jh_whcd"));
		data_ocodelist[0].wh_jh_whtype		= nvl((String)intent.getSerializableExtra("wh_jh_whtype"));
		data_ocodelist[0].wh_jh_jcode		= nvl((String)intent.getSerializableExtra("wh_jh_jcode"));
		data_ocodelist[0].wh_jh_user		= nvl((String)intent.getSerializableExtra("wh_jh_user"));
		data_ocodelist[0].wh_jh_tm			= nvl((String)intent.getSerializableExtra("wh_jh_tm"));
		data_ocodelist[0].wh_jh_kg			= nvl((String)intent.getSerializableExtra("wh_jh_kg"));
		data_ocodelist[0].wh_jh_line		= nvl((String)intent.getSerializableExtra("wh_jh_line"));
		data_ocodelist[0].wh_jh_cont_user	= nvl((String)intent.getSerializableExtra("wh_jh_cont_user"));
		data_ocodelist[0].wh_jh_cont_user_nm= nvl((String)intent.getSerializableExtra("wh_jh_cont_user_nm"));
		data_ocodelist[0].wh_jh_whcd_nm= nvl((String)intent.getSerializableExtra("wh_jh_whcd_nm"));
 		// The code is captured before any editing, so later changes to the jaho text do not unlock
 		// the guarded fields.
 		ls_org_jh_code = data_ocodelist[0].wh_jh_code;
 		// A new record, one with no code yet, defaults to the department's warehouse found above
 		// instead of the warehouse passed in the Intent.
 		if (data_ocodelist[0].wh_jh_code.equals("")) {
			data_ocodelist[0].wh_jh_whcd    = ls_whcd;
			data_ocodelist[0].wh_jh_whcd_nm = ls_whcd_nm;
		}
 		
		 

        // 키 지정
		set_key();

		// 데이터 출력
		viewlist();

	    ////////////////////////////////////////////////////////////////////////
	    // 저장
        //
	    Button b_save = (Button)findViewById(R.id.b_save);
	    // The screen closes with RESULT_OK only when update returns a non-empty string. On an
	    // empty return the flag is cleared so the user can try again.
	    b_save.setOnClickListener(new Button.OnClickListener(){
		 	@Override
		 	public void onClick(View v) {
		 		// update runs on the click thread and blocks it until the upload returns; the flag
		 		// stops a second tap from starting a second save.
		 		if (li_popup==0) {
		 			li_popup=1;

				    if(!update().equals("")){
						Intent ia = new Intent();
						setResult(RESULT_OK, ia);
						finish();
					}
					li_popup=0;
	
		 		}
			}
		});

    	///////////////////////////////////////////////////////////////////////
    	TextView t_at_ipsu = (TextView) findViewById(R.id.at_ipsu);
     	// Opens the number pad; the value comes back as IN_NUM under REQUEST_IP_SU, where the
     	// total quantity is recomputed.
     	t_at_ipsu.setOnClickListener(new Button.OnClickListener() {
			 public void onClick(View v) {
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 입수호출
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,calcpadActivity.class);
						startActivityForResult(inf2_barcode,REQUEST_IP_SU);
	
		 			}

				}
	    	});	

	    ////////////////////////////////////////////////////////////////////////
	    // 수량 호출
    	TextView t_at_box_su = (TextView) findViewById(R.id.at_box_su);
     	t_at_box_su.setOnClickListener(new Button.OnClickListener() {
			 public void onClick(View v) {
 			 // Box count, amount, line and jaho are locked when the record came in with a code;
 			 // taps on them then do nothing.
 			 if (!ls_org_jh_code.equals("")) return;
			 
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 박스수량 입력
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,calcpadActivity.class);
						startActivityForResult(inf2_barcode,REQUEST_BOX_SU);
	
		 			}
				}
	    	});	


// 금액 호출
    	TextView t_at_amnt = (TextView) findViewById(R.id.at_amnt);
     	t_at_amnt.setOnClickListener(new Button.OnClickListener() {
			 public void onClick(View v) {
				 if (!ls_org_jh_code.equals("")) return;

		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 금액 입력
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,calcpadActivity.class);
						startActivityForResult(inf2_barcode,REQUEST_AMNT);
	
		 			}
				}
	    	});	





	    ////////////////////////////////////////////////////////////////////////
	    // 라인호출
    	TextView t_at_line = (TextView) findViewById(R.id.at_line);
     	t_at_line.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 if (!ls_org_jh_code.equals("")) return;
		 
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 라인 입력
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,calcpadActivity.class);
						startActivityForResult(inf2_barcode,REQUEST_LINE);
	
		 			}
				}
	    	});	

	    ////////////////////////////////////////////////////////////////////////
	    // KG
    	TextView t_at_kg = (TextView) findViewById(R.id.at_kg);
     	t_at_kg.setOnClickListener(new Button.OnClickListener() {
			 public void onClick(View v) {
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// KG 입력
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,calcpadActivity.class);
						startActivityForResult(inf2_barcode,REQUEST_KG);
	
		 			}
				}
	    	});	
    	
	    ////////////////////////////////////////////////////////////////////////
	    // 자호 호출
    	TextView t_at_jaho = (TextView) findViewById(R.id.at_jaho);
     	t_at_jaho.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 if (!ls_org_jh_code.equals("")) return;
		 
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 자호 입력
		 			Intent		ba = new Intent(mjp01b02s1Activity.this,getTextActivity.class);
		 			// The text screen is given an empty DATA, so it starts blank rather than
		 			// showing the current jaho.
		 			ba.putExtra("DATA","");
	 			 	startActivityForResult(ba,REQUEST_JAHO);
		 			}
				}
	    	});	
    
    
	    ////////////////////////////////////////////////////////////////////////
	    // 제품 호출
    	TextView t_prodcd = (TextView) findViewById(R.id.at_prodcd);
     	// With focus disabled, a tap goes straight to the click listener and opens the picker
     	// instead of focusing the field.
     	t_prodcd.setFocusable(false);
     	t_prodcd.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 제품 조회
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,codef2sqlActivity.class);
						// The product list screen receives the query code "MJ00", the type "0985"
						// and "%" as the name filter; the picked code and name come back as
						// cd_code and cd_lname.
						inf2_barcode.putExtra("sql_code","MJ00");
						inf2_barcode.putExtra("cd_type","0985");
						inf2_barcode.putExtra("cd_lname","%"); 
		 				startActivityForResult(inf2_barcode,REQUEST_PROD);
	
		 			}
				}
	    	});	

	    ////////////////////////////////////////////////////////////////////////
	    // 담당자 호출
    	TextView t_user = (TextView) findViewById(R.id.at_user);
    	t_user.setFocusable(false);
     	t_user.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 if (li_popup==0) {
		 	li_popup=1;
		 				// 담당자 조회
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,codef2Activity.class);
						inf2_barcode.putExtra("cd_type","0001");
						inf2_barcode.putExtra("cd_lname","%"); 
						startActivityForResult(inf2_barcode,REQUEST_USER);
	
		 	}
				}
	    	});	
	    	
	    ////////////////////////////////////////////////////////////////////////
	    // 용도 호출
    	TextView t_dest = (TextView) findViewById(R.id.at_dest);
     	// This handler neither checks nor sets li_popup, so it opens even while another picker is
     	// pending.
     	t_dest.setOnClickListener(new Button.OnClickListener() {
			 public void onClick(View v) {
		 			// 용도 입력
		 			Intent	ba = new Intent(mjp01b02s1Activity.this,getTextActivity.class);
		 			ba.putExtra("DATA","");
	 			 	startActivityForResult(ba,REQUEST_ACT_TXT);
				}
	    	});	
	    	

 
	    ////////////////////////////////////////////////////////////////////////
	    // 창고 호출
    	TextView t_twh = (TextView) findViewById(R.id.at_whcd_nm);
    	t_twh.setFocusable(false);
     	t_twh.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 창고 조회
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,codef2ptypeActivity.class);
						// The warehouse picker is filtered by the current department code, passed
						// as cd_type.
						inf2_barcode.putExtra("cd_utype","MJ18");
						inf2_barcode.putExtra("cd_type",dsancappv12.gs_dept);
						inf2_barcode.putExtra("cd_lname","%"); 
			 			startActivityForResult(inf2_barcode,REQUEST_TWH);
	
		 			}
				}
	    	});	    	    
	    	
	    	
	   	//////////////////////////////////////////////////////////////////////////////////////
	   	// 거래처 호출
 	    TextView t_popcust = (TextView) findViewById(R.id.at_cust);
    	t_popcust.setFocusable(false);
     	t_popcust.setOnClickListener(new Button.OnClickListener() {
		 public void onClick(View v) {
		 			if (li_popup==0) {
		 				li_popup=1;
		 				// 거래처 조회
						Intent 	inf2_barcode = new Intent(mjp01b02s1Activity.this,codef2Activity.class);
						inf2_barcode.putExtra("cd_type","0020");
						inf2_barcode.putExtra("cd_lname","%"); 
						startActivityForResult(inf2_barcode,REQUEST_CUST);
		 			}
				}
	    	});	

    }
    
	////////////////////////////////////////////////////////////////////////
	@Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data)
    {
    	super.onActivityResult(requestCode, resultcode, data);
    	String ls_name;
    	// The flag is cleared for every result, including a cancelled one, so the guarded handlers
    	// work again once any picker returns.
    	li_popup = 0;
    	 
    	////////////////////////////////////////////////////////////////////////////////////
    	if (requestCode == REQUEST_CUST && resultcode == RESULT_OK)
        {
        	// 거래처 가져오기
        	TextView tv_at_cust = (TextView)findViewById(R.id.at_cust);
        	// For code pickers, the code goes into the record and only the name is shown, because
        	// get_data does not read these codes back from the screen.
        	String ls_code = nvl(data.getStringExtra("cd_code"));
        		   ls_name = nvl(data.getStringExtra("cd_lname"));
        	tv_at_cust.setText(ls_name);
        	data_ocodelist[0].wh_jh_cust    = ls_code;
        	data_ocodelist[0].wh_jh_cust_nm = ls_name; 
        }
 
    	////////////////////////////////////////////////////////////////////////////////////
    	if (requestCode == REQUEST_PROD && resultcode == RESULT_OK)
        {
        	// 제품 가져오기
        	TextView tv_prodcd = (TextView)findViewById(R.id.at_prodcd);
        	String ls_code = nvl(data.getStringExtra("cd_code"));
        		   ls_name = nvl(data.getStringExtra("cd_lname"));
        	tv_prodcd.setText(ls_name);
        	data_ocodelist[0].wh_jh_prodcd    = ls_code;
        	data_ocodelist[0].wh_jh_prodcdnm = ls_name; 
        }

    	////////////////////////////////////////////////////////////////////////////////////
     	if (requestCode == REQUEST_USER && resultcode == RESULT_OK)
        {
        	// 담당자 가져오기
        	TextView tv_user = (TextView)findViewById(R.id.at_user);
        	String ls_code = nvl(data.getStringExtra("cd_code"));
        	ls_name = nvl(data.getStringExtra("cd_lname"));
        	tv_user.setText(ls_name);
        	data_ocodelist[0].wh_jh_cont_user    = ls_code;
        	data_ocodelist[0].wh_jh_cont_user_nm = ls_name; 
        }
   
    	////////////////////////////////////////////////////////////////////////////////////
    	// 입수
    	if (requestCode == REQUEST_IP_SU && resultcode == RESULT_OK)
        {
	       	int ld_su;
	       	
	       	TextView tv_ipsu = (TextView)findViewById(R.id.at_ipsu);
	       	TextView tv_box_su = (TextView)findViewById(R.id.at_box_su);
	       	TextView tv_su = (TextView)findViewById(R.id.at_su);
         	int li_num, ll_count;
	        
	        // Prefixing "0" lets an empty field parse as 0, while "12" becomes "012", which is 12;
	        // any non-digit text in the field would throw NumberFormatException.
	        ll_count = Integer.parseInt("0"+tv_box_su.getText().toString());
	        
	        String ls_no = nvl(data.getStringExtra("IN_NUM"));
            // An IN_NUM that is not a whole number, such as the "" a missing value becomes or a
            // decimal, counts as 0. A negative count resets both fields to 0. The total is box
            // count times ipsu, e.g. 5 boxes times 20 gives 100.
            li_num = dsappclass.pad_int(ls_no);
        	if (li_num>=0) {
        	    ld_su = ll_count * li_num; 
        	    
        	    tv_ipsu.setText(String.valueOf(li_num));
        	    tv_su.setText(String.valueOf(ld_su));
        	}else {
        		tv_ipsu.setText("0");
        		tv_su.setText("0");
        	}
        }

    	////////////////////////////////////////////////////////////////////////////////////
    	// KG
    	if (requestCode == REQUEST_KG && resultcode == RESULT_OK)
        {
	       	
	       	TextView tv_kg = (TextView)findViewById(R.id.at_kg);

         	int li_num;
	        
	        String ls_no = nvl(data.getStringExtra("IN_NUM"));
            li_num = dsappclass.pad_int(ls_no);
        	// Only weights from 0 to 999 are kept; for example, 1200 or a negative number shows as
        	// "0".
        	if (li_num>=0 && li_num < 1000) {
        	    tv_kg.setText(String.valueOf(li_num));
        	}else {
        		tv_kg.setText("0");
        	}
        }

    	////////////////////////////////////////////////////////////////////////////////////
    	// 라인
    	if (requestCode == REQUEST_LINE && resultcode == RESULT_OK)
        {
	       	
	       	TextView tv_line = (TextView)findViewById(R.id.at_line);
	       	TextView tv_jaho = (TextView)findViewById(R.id.at_jaho);

	       	TextView tv_box_su = (TextView)findViewById(R.id.at_box_su);

         	int li_num,li_line ;
	       	
	        li_line = Integer.parseInt("0"+tv_line.getText().toString());
	        
	        String ls_no = nvl(data.getStringExtra("IN_NUM"));
            li_num = dsappclass.pad_int(ls_no);
        	if (li_num>0 && li_num < 5) {
        	    
         	    
         	    tv_line.setText(String.valueOf(li_num));
        	}else {
        		li_num = 0;
        		tv_line.setText("0");
        	}
        	//////////////////////////////////////////
        	tv_jaho.setText(String.valueOf(li_num)+"-"+ls_date.substring(6,8)+"-"+tv_box_su.getText().toString());

        }
    	    	
    	////////////////////////////////////////////////////////////////////////////////////
    	// 제조자호
    	if (requestCode == REQUEST_JAHO && resultcode == RESULT_OK)
        {
	       	
	       	// A typed jaho replaces the one built from line, day and box count, until the line or
	       	// box count is picked again.
	       	TextView tv_jaho = (TextView)findViewById(R.id.at_jaho);
	        
	        String ls_txt = nvl(data.getStringExtra("DATA"));
        	tv_jaho.setText(ls_txt);

        }
    	
     	////////////////////////////////////////////////////////////////////////////////////
    	// 제품
    	if (requestCode == REQUEST_PROD && resultcode == RESULT_OK)
        {
	       	
	       	TextView tv_prodcd = (TextView)findViewById(R.id.at_prodcd);
	        
	         	   String ls_code = nvl(data.getStringExtra("cd_code"));
         		   ls_name = nvl(data.getStringExtra("cd_lname"));

        	tv_prodcd.setText(ls_name);

        }
    	
    	////////////////////////////////////////////////////////////////////////////////////
    	// 박스수량
    	if (requestCode == REQUEST_BOX_SU && resultcode == RESULT_OK)
        {
	       	int ld_su;
	       	
	       	TextView tv_line = (TextView)findViewById(R.id.at_line);

	       	TextView tv_ipsu = (TextView)findViewById(R.id.at_ipsu);
	       	TextView tv_jaho = (TextView)findViewById(R.id.at_jaho);
	       	TextView tv_su = (TextView)findViewById(R.id.at_su);
	       	TextView tv_box_su = (TextView)findViewById(R.id.at_box_su);

         	int li_num, ll_count;
	        
	        // Mirrors the REQUEST_IP_SU case with the roles swapped: ipsu is read from the screen
	        // and the returned number is the box count. With ipsu 20 and 5 boxes, the total shows
	        // 100.
	        ll_count = Integer.parseInt("0"+tv_ipsu.getText().toString());
	        
	        String ls_no = nvl(data.getStringExtra("IN_NUM"));
            li_num = dsappclass.pad_int(ls_no);
        	if (li_num>=0) {
        	    ld_su = ll_count * li_num; 
        	    
        	    tv_box_su.setText(String.valueOf(li_num));
        	    tv_su.setText(String.valueOf(ld_su));
        	}else {
        		tv_box_su.setText("0");
        		tv_su.setText("0");
        	}
        	/////////////////////////////////////////////////////////////////////
        	tv_jaho.setText(tv_line.getText().toString() + "-" + ls_date.substring(6,8) + "-" + tv_box_su.getText().toString());
        }

    	
    	//////////////////////////////
    	// 	용도
    	if (requestCode == REQUEST_ACT_TXT && resultcode == RESULT_OK)
        {
	        
	        String ls_txt = nvl(data.getStringExtra("DATA"));
          	TextView tv_dest = (TextView)findViewById(R.id.at_dest);
        	tv_dest.setText(ls_txt);
        	// The record copy is overwritten by get_data at save time anyway, since get_data reads
        	// at_dest back from the screen.
        	data_ocodelist[0].wh_jh_dest = ls_txt;
        }
      	    	

 	    	////////////////////////////////////////////////////////////////////////////////////
    	// 금액
    	if (requestCode == REQUEST_AMNT && resultcode == RESULT_OK)
        {
	        String ls_txt = nvl(data.getStringExtra("IN_NUM"));

          	TextView tv_amnt = (TextView)findViewById(R.id.at_amnt);
	        tv_amnt.setText(ls_txt);
        	// The amount is stored as returned, with no numeric check; json_mk later prefixes it
        	// with "0".
        	data_ocodelist[0].wh_jh_cost = ls_txt;
	        
        }

    	//////////////////////////////
    	// 	창고
    	if (requestCode == REQUEST_TWH && resultcode == RESULT_OK)
        {
	        
	        TextView tv_twh = (TextView)findViewById(R.id.at_whcd_nm);
        	String ls_code = nvl(data.getStringExtra("cd_code"));
   		    ls_name = nvl(data.getStringExtra("cd_lname"));
        	tv_twh.setText(ls_name);
        	// The warehouse code is kept only in the record, because get_data reads the name field
        	// back but never the code.
        	data_ocodelist[0].wh_jh_whcd    = ls_code;
        	data_ocodelist[0].wh_jh_whcd_nm = ls_name;
        }
      	    	
        
    	
    }    
 	/**
 	 * Redraws the fields from the record and always returns true; the argument does not change the
 	 * outcome.
 	 */
 	private boolean action_key(String arg){
		TextView result = (TextView)findViewById(R.id.ccode);
		EditText result2 = (EditText)findViewById(R.id.ccode);

 		arg.equals("");
	    ////////////////////////////////////////////////////////////////////////
		viewlist();
		return true;
	}
  
 
    /**
     * Requests the list for at_type "UC02" with la_code as the argument, then passes the returned
     * XML to get_xml_codelist.
     */
    private void get_codelist(String 	la_code){
    	String 		l_url;
    	String		Url;
    	String	ls_name = la_code;
    	String	ls_sql_type;
    	
    	ls_sql_type = "UC02";
    	Url = "anda/anda_xml.asp";
        
        // Credentials travel as the utest1 and utest3 query parameters, using the newline-stripped
        // values from onCreate.
        l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_name;

        // http로 XML을 받는다. 
        dsappclass ds  = new dsappclass();
        String retr = ds.web(l_url);
        
		// 받은 XML을 파싱한다
		get_xml_codelist(retr);
    }
 
    /**
     * TYPE_NULL stops the soft keyboard from appearing for these fields, so their values arrive
     * through the tap handlers' pickers and number pads rather than by typing.
     */
    private void set_key(){
    	 
		//////////////////////////////////////////////////////
  		EditText t_at_jaho 		= (EditText) findViewById(R.id.at_jaho);
	 	t_at_jaho.setInputType(InputType.TYPE_NULL);

 		EditText t_at_mkdate 		= (EditText) findViewById(R.id.at_mkdate);
		t_at_mkdate.setInputType(InputType.TYPE_NULL);

  		EditText t_at_dest 		= (EditText) findViewById(R.id.at_dest);
 		t_at_dest.setInputType(InputType.TYPE_NULL);

   		EditText t_at_cust 		= (EditText) findViewById(R.id.at_cust);
  		t_at_cust.setInputType(InputType.TYPE_NULL);
 
   		EditText t_at_line 		= (EditText) findViewById(R.id.at_line);
   		t_at_line.setInputType(InputType.TYPE_NULL);

   		EditText t_at_prodcd 		= (EditText) findViewById(R.id.at_prodcd);
   		t_at_prodcd.setInputType(InputType.TYPE_NULL);

   		EditText t_at_ipsu 		= (EditText) findViewById(R.id.at_ipsu);
   		t_at_ipsu.setInputType(InputType.TYPE_NULL);

   		EditText t_at_box_su 		= (EditText) findViewById(R.id.at_box_su);
   		t_at_box_su.setInputType(InputType.TYPE_NULL);

   		EditText t_at_su 		= (EditText) findViewById(R.id.at_su);
   		t_at_su.setInputType(InputType.TYPE_NULL);

   		EditText t_at_kg 		= (EditText) findViewById(R.id.at_kg);
   		t_at_kg.setInputType(InputType.TYPE_NULL);

   		EditText t_at_user 		= (EditText) findViewById(R.id.at_user);
    	t_at_user.setInputType(InputType.TYPE_NULL);

		EditText t_at_whcd_nm 	= (EditText) findViewById(R.id.at_whcd_nm);
		t_at_whcd_nm.setInputType(InputType.TYPE_NULL);

		EditText t_at_amnt 	= (EditText) findViewById(R.id.at_amnt);
		t_at_amnt.setInputType(InputType.TYPE_NULL);

		//////////////////////////////////////////////////////

   	
    }

    /**
     * A null code blanks every field; otherwise each field shows the record value. The jaho field
     * shows wh_jh_code, and the product, contact and customer fields show names rather than codes.
     */
    private void viewlist(){
    	
    	if (data_ocodelist[0].wh_jh_code==null){
    		TextView tv_at_jaho 		= (TextView) findViewById(R.id.at_jaho);
    		tv_at_jaho.setText("");
    		
    		TextView tv_at_mkdate 		= (TextView) findViewById(R.id.at_mkdate);
    		tv_at_mkdate.setText("");
    		
    		TextView tv_at_dest 		= (TextView) findViewById(R.id.at_dest);
    		tv_at_dest.setText("");
    		
    		TextView tv_at_line 		= (TextView) findViewById(R.id.at_line);
    		tv_at_line.setText("");

    		TextView tv_at_prodcd 		= (TextView) findViewById(R.id.at_prodcd);
    		tv_at_prodcd.setText("");
    		
    		TextView tv_at_ipsu 		= (TextView) findViewById(R.id.at_ipsu);
    		tv_at_ipsu.setText("");
    		
    		TextView tv_at_box_su 		= (TextView) findViewById(R.id.at_box_su);
    		tv_at_box_su.setText("");
    		
    		TextView tv_at_su 		= (TextView) findViewById(R.id.at_su);
    		tv_at_su.setText("");
    		
    		TextView tv_at_kg 		= (TextView) findViewById(R.id.at_kg);
    		tv_at_kg.setText("");
    		
    		TextView tv_at_user 		= (TextView) findViewById(R.id.at_user);
    		tv_at_user.setText("");

    		TextView tv_at_cust 		= (TextView) findViewById(R.id.at_cust);
    		tv_at_cust.setText("");
    		
    		TextView tv_at_whcd_nm		= (TextView) findViewById(R.id.at_whcd_nm);
    		tv_at_whcd_nm.setText("");   		
    		
    	}else {
    		TextView tv_at_jaho 		= (TextView) findViewById(R.id.at_jaho);
    		tv_at_jaho.setText(data_ocodelist[0].wh_jh_code);
    		
    		TextView tv_at_mkdate 		= (TextView) findViewById(R.id.at_mkdate);
    		tv_at_mkdate.setText(data_ocodelist[0].wh_jh_mkdate);
    		
    		TextView tv_at_dest 		= (TextView) findViewById(R.id.at_dest);
    		tv_at_dest.setText(data_ocodelist[0].wh_jh_dest);

    		TextView tv_at_line 		= (TextView) findViewById(R.id.at_line);
    		tv_at_line.setText(data_ocodelist[0].wh_jh_line);

    		TextView tv_at_prodcd 		= (TextView) findViewById(R.id.at_prodcd);
    		tv_at_prodcd.setText(data_ocodelist[0].wh_jh_prodcdnm);

    		TextView tv_at_ipsu 		= (TextView) findViewById(R.id.at_ipsu);
    		tv_at_ipsu.setText(data_ocodelist[0].wh_jh_ipsu);

    		TextView tv_at_box_su 		= (TextView) findViewById(R.id.at_box_su);
    		tv_at_box_su.setText(data_ocodelist[0].wh_jh_box_su);

    		TextView tv_at_su 		= (TextView) findViewById(R.id.at_su);
    		tv_at_su.setText(data_ocodelist[0].wh_jh_su);

    		TextView tv_at_kg 		= (TextView) findViewById(R.id.at_kg);
    		tv_at_kg.setText(data_ocodelist[0].wh_jh_kg);

    		TextView tv_at_user 		= (TextView) findViewById(R.id.at_user);
    		tv_at_user.setText(data_ocodelist[0].wh_jh_cont_user_nm);

    		TextView tv_at_cust_nm 		= (TextView) findViewById(R.id.at_cust);
    		tv_at_cust_nm.setText(data_ocodelist[0].wh_jh_cust_nm); 

    		TextView tv_at_whcd_nm		= (TextView) findViewById(R.id.at_whcd_nm);
    		tv_at_whcd_nm.setText(data_ocodelist[0].wh_jh_whcd_nm);   		

 
    	}
    	////////////////////////////////////////////////////////////////////////////////
    	
		
       	
    }
    
    
 
    
    /**
     * Each "items" element's clientname is copied into wh_jh_cust of consecutive record slots,
     * starting at slot 0.
     */
    private void get_xml_codelist(String xmlStr){
    	dsappclass ds  = new dsappclass();
    	
		// XML로 들어온 message를 파싱하여 원하는 필드 값을 빼오는 작업 
		int     t_len;
		
    	// http로 받은 xml을
		DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
		// 외부 엔티티를 확장하지 않는다
		t_dbf.setExpandEntityReferences(false);
		DocumentBuilder            t_db;
		InputSource                t_is = new InputSource();
		int                        order_i = 0;
		
		try {
			t_db = t_dbf.newDocumentBuilder();
			t_is.setCharacterStream(new StringReader(xmlStr));
			
			// 분석대상 XML을 파싱합니다 

			Document                   t_doc   = t_db.parse(t_is);
			
			// XML에서 items 노드 리스트
			NodeList t_nodes = t_doc.getElementsByTagName("items");
			// items 노드 리스트 만큼 순회한다.
			t_len = t_nodes.getLength();
			// order_i counts the items copied so far and picks the next slot to fill.
			for(int i = 0 ; i < t_len ; i++){
				// i번째 items 노드를 가져온다.
				Element t_element = (Element)t_nodes.item(i);
				data_ocodelist[order_i].wh_jh_cust		= ds.get_xml_data(t_element,"clientname"); 

				order_i += 1;
				// The loop stops once order_i passes 150, whatever the item count.
				if (order_i>150) break;
			}
		}
		catch (SAXException e){
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
			 
		} catch (ParserConfigurationException e){
			e.printStackTrace();
		}        
		    	
	}
    
   
    
    /**
     * Creates a fresh o_codelist in each of the two slots; onCreate calls it before writing any
     * Intent values.
     */
    private void init_var(){
	    for (int im=0;im<2;im++){
	 		data_ocodelist[im] = new o_codelist();
	    }
    }
    
    /**
     * Returns the upload result on success and "" on failure. The save button closes the screen
     * only for a non-empty result, so an empty string returned without an error also keeps the
     * screen open.
     */
    private String update(){
    	String 		l_url;
    	String		Url;
  
	    String	ls_Parm;
	    
    	// Failure is detected only through this shared error string, so it must be cleared before
    	// the upload, or an earlier error would fail this save too.
    	dsancappv12.ds_web_err = "";
    	// The screen must be copied into the record before json_mk runs, because json_mk reads
    	// only the record.
    	get_data();
    	// The value is overwritten right before the upload, but the request below does not use it.
    	gs_database = "astro";
    	Url = "anda/Anda_json_send.asp";
    	
    	ls_Parm = "";
    	
        l_url = gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&pm_key="+ls_Parm;

        String lXml = json_mk();
   
        
       	dsappclass ds  = new dsappclass();
    	// The request URL carries only the credentials and an empty pm_key; the record itself goes
    	// in the JSON body.
    	String ls_seq = ds.web_upload_json(l_url,lXml);
    	
       	// On error, the first sound plays and a toast shows the stored message; on success, the
       	// second sound plays.
       	if (!dsancappv12.ds_web_err.equals("")){
	    	ds.play_1();
			Toast.makeText(this,"저장 중 오류가 발생하였습니다.1"+dsancappv12.ds_web_err,Toast.LENGTH_SHORT).show();
			return "";
		}else{
			ds.play_2();
		}
        
    	return ls_seq;
    }
    /**
     * Builds a body of the form QueryCD "MJ12", Sabun, a Column list and an Argment array holding
     * one row object whose keys follow the Column order.
     */
    private String json_mk(){
    	 	
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        
        JSONObject jsonObject = new JSONObject();

      
        try {
        	
        	// If the record has no code, the body is "" instead of JSON.
        	if (data_ocodelist[0].wh_jh_code==null)return "";
        	
          	jsonObject.put("AG_SET",          "1");
          	jsonObject.put("SL_JAHO",         data_ocodelist[0].wh_jh_code);
          	jsonObject.put("SL_MKDATE"   ,    data_ocodelist[0].wh_jh_mkdate);
          	jsonObject.put("SL_CUST"     ,    data_ocodelist[0].wh_jh_cust);   	
            jsonObject.put("SL_DEST"     ,    data_ocodelist[0].wh_jh_dest);     
          	jsonObject.put("SL_PRODDCD"  ,      data_ocodelist[0].wh_jh_prodcd);
          	jsonObject.put("SL_USAGE"    ,    data_ocodelist[0].wh_jh_usage);
          	jsonObject.put("SL_IPSU"  ,      data_ocodelist[0].wh_jh_ipsu);
          	jsonObject.put("SL_BOX"  ,       data_ocodelist[0].wh_jh_box_su);
          	jsonObject.put("SL_REM"  ,       data_ocodelist[0].wh_jh_rem);
          	jsonObject.put("SL_WHCD"  ,       data_ocodelist[0].wh_jh_whcd);
          	// The user sent is dsancappv12.gS_user, not the record's wh_jh_user taken from the
          	// Intent.
          	jsonObject.put("SL_USER"  ,       dsancappv12.gS_user);
          	jsonObject.put("SL_DOC"  ,       "");
          	jsonObject.put("SL_KG"  ,       data_ocodelist[0].wh_jh_kg);
          	jsonObject.put("SL_LINE"  ,       data_ocodelist[0].wh_jh_line);
          	jsonObject.put("SL_CONT_USER"  ,       data_ocodelist[0].wh_jh_cont_user);
            // The leading "0" turns an empty amount into "0"; a set amount such as 1500 is sent as
            // "01500".
            jsonObject.put("JH_COST"  ,       "0"+data_ocodelist[0].wh_jh_cost);
 
          	// If a put above throws, the row is still added with the keys put so far.
          	jsonArray.put(jsonObject);
 
        }catch (JSONException e){
          e.printStackTrace();
        }

        try {

          	json.put("QueryCD", "MJ12");
          	json.put("Sabun"		,  	gw_user);
          	// These names must list the same keys, in the same order, as the row object built
          	// above.
          	json.put("Column"		,  "AG_SET, SL_JAHO, SL_MKDATE, SL_CUST, SL_DEST, SL_PRODDCD, SL_USAGE, SL_IPSU, SL_BOX, SL_REM, SL_WHCD, SL_USER, SL_DOC, SL_KG,SL_LINE, SL_CONT_USER, JH_COST");
          	json.put("Argment"		, jsonArray);     

        }catch (JSONException e){
          e.printStackTrace();
        } 	
       	// If building the outer object fails, whatever was put before the failure is still
       	// returned.
       	return json.toString(); 	
    }    
     
    /**
     * Overwrites the record from the screen text for jaho, date, dest, line, product name, ipsu,
     * boxes, total, kg, contact name and amount; codes set by pickers are left alone.
     */
    public void get_data(){
    	
        Date date = new Date();
        // Records the current time as the registration time in the 12-hour format from
        // mtimeFormat.
        is_rgst_dt = mtimeFormat.format(date);    
 
        TextView tv_at_jaho 		= (TextView)findViewById(R.id.at_jaho);
        // The jaho text becomes the record code, so after this call wh_jh_code is never null.
        data_ocodelist[0].wh_jh_code = tv_at_jaho.getText().toString();
		
        TextView tv_at_mkdate 		= (TextView)findViewById(R.id.at_mkdate);
        data_ocodelist[0].wh_jh_mkdate = tv_at_mkdate.getText().toString();
        
        TextView tv_at_dest 		= (TextView)findViewById(R.id.at_dest);
        data_ocodelist[0].wh_jh_dest = tv_at_dest.getText().toString();

        TextView tv_at_line 		= (TextView)findViewById(R.id.at_line);
        data_ocodelist[0].wh_jh_line = tv_at_line.getText().toString();
        
        TextView tv_at_prodcd 		= (TextView)findViewById(R.id.at_prodcd);
        data_ocodelist[0].wh_jh_prodcdnm = tv_at_prodcd.getText().toString();

        TextView tv_at_ipsu 		= (TextView)findViewById(R.id.at_ipsu);
        data_ocodelist[0].wh_jh_ipsu = tv_at_ipsu.getText().toString();
        
        TextView tv_at_box_su 		= (TextView)findViewById(R.id.at_box_su);
        data_ocodelist[0].wh_jh_box_su = tv_at_box_su.getText().toString();

        TextView tv_at_su 		= (TextView)findViewById(R.id.at_su);
        data_ocodelist[0].wh_jh_su = tv_at_su.getText().toString();

        TextView tv_at_kg 		= (TextView)findViewById(R.id.at_kg);
        data_ocodelist[0].wh_jh_kg = tv_at_kg.getText().toString();
        
        TextView tv_at_user 		= (TextView)findViewById(R.id.at_user);
        data_ocodelist[0].wh_jh_cont_user_nm = tv_at_user.getText().toString();

        TextView tv_at_cost 		= (TextView)findViewById(R.id.at_amnt);
        data_ocodelist[0].wh_jh_cost = tv_at_cost.getText().toString();
         
    }
    
    /**
     * Turns null into "" and trims anything else; for example, " A01 " becomes "A01".
     */
    private String nvl(String s){
    	if (s==null)
    		return "";
    	else
    		return s.trim();
    }

    /**
     * One record's values, all stored as strings, including the numbers; each wh_jh_* field maps
     * either to an Intent extra in onCreate or to a screen field in get_data.
     */
    class o_codelist { 
 		String    wh_add		;
		String    wh_cd_comp		;
		String    wh_jh_code		;
		String    wh_jh_mkdate	;
		String    wh_jh_cust		;
		String    wh_jh_cust_nm	;
		String    wh_jh_dest		;
		String    wh_jh_prodcd	;
		String    wh_jh_prodcdnm	;
		String    wh_jh_usage		;
		String    wh_jh_ipsu		;
		String    wh_jh_box_su	;
		String    wh_jh_su		;
		String    wh_jh_rem		;
		String    wh_jh_whcd		;
		String    wh_jh_whcd_nm		;
		String    wh_jh_whtype	;
		String    wh_jh_jcode	;
		String    wh_jh_user	;
		String    wh_jh_tm		;
		String    wh_jh_kg		;
		String    wh_jh_line	;
		String wh_jh_cont_user;
		String wh_jh_cost;
		String    wh_jh_cont_user_nm	;
    }


}
