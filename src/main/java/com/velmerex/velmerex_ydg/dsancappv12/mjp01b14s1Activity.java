/*
 * Shows one record received through Intent extras in a portrait form whose fields can't be typed
 * into, lets the user change values through other activities started for a result and a date
 * picker, and on save posts the record as JSON to a web endpoint. onCreate reads connection
 * settings from SharedPreferences, builds data_ocodelist through init_var, copies the extras into
 * element 0 and calls viewlist to fill the form. Each tap handler sets li_popup before
 * startActivityForResult, and onActivityResult clears it and writes the chosen code into the
 * record or a view. Saving runs update, which calls get_data to read views back, json_mk to build
 * the payload, and then uploads through dsappclass.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mjp01b14s1Activity extends AppCompatActivity {
	
	/**
	 * Editor and preferences are both kept, but onCreate only reads from mPreference.
	 */
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	public String gs_runurl =null;
	 /**
	  * Two records are allocated and init_var fills both; the form reads and writes element 0, and
	  * its slots are null until init_var runs.
	  */
	 public o_codelist[] data_ocodelist = new o_codelist[2];
	 
	 public String gs_url = null;
	 public String gs_pass = null;
	 public String gs_ckey = null;
	 public String gw_user = null;
	 public String gs_database = null;
	 public String ds_en_userid = null;
	 public String ds_en_pass = null;  
	 public String gs_sl_cont6 = null;
	 public String ls_date = null;
	 
	 public String gs_type = null;	
	 public String gs_code = null;
	 public String gs_lname = null;
	 public String gs_custcode = null;  
	 public String gs_tel = null;
	 public String gs_damdang = null;	 
	 public String gs_sang = null;
	 public String gs_addr = null;   
	 public String gs_sabun = null;
	 private static final int CAMERA_CAPTURE = 0;  
	 
	 /**
	  * Request codes tell onActivityResult which popup returned; each value has to stay distinct,
	  * since the branches there are separate ifs compared by value.
	  */
	 public int REQUEST_PROCESS = 1;
	 public int REQUEST_SL_BOX = 2;
	 public int REQUEST_SL_CONT1 = 3;
	 public int REQUEST_SL_DEST_DEPT = 4;
	 public int REQUEST_USER = 5;
	 public int REQUEST_SL_REM = 6;
	 public int REQUEST_MSELECT = 7;
	 public int REQUEST_TWH = 8;

	 public String is_rgst_dt = null;	
	 public int skey = 0;
	 public String ls_key = null;
	 public int li_popup = 0;  // guards against opening a second popup while one is open
	 public String ls_org_jh_code = "";

	 /**
	  * Matches the yyyyMMdd shape that onCreate expects in ls_date when it cuts out year, month
	  * and day by position.
	  */
	 SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
	 /**
	  * Used by get_data to stamp is_rgst_dt with the current time.
	  */
	 SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	 private int mid = 0;
	 private int sl_key = 0;
	 /**
	  * Shown in the date field only briefly, since updateDisplay_2 overwrites that field a few
	  * lines later in onCreate.
	  */
	 private String ls_fdate = "";
	 SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
	 SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
	 public	 ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
	 private TextView msDatedisplay;
	 /**
	  * Date held for the picker with a 1-based month; onCreateDialog and onPrepareDialog subtract
	  * one and the listener adds it back.
	  */
	 private int msYear, msMonth, msDay;
	 /**
	  * mgetDate is the id that the date listener passes to updateDisplay_2, so it must be 1 for
	  * the date field to be rewritten.
	  */
	 private int mYear, mMonth, mDay,mgetDate;
	 public SimpleAdapter sa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Portrait is requested before super.onCreate and before the layout is inflated.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_mjp01b13s1); 
		// The title joins a fixed label with the user and department names read from dsancappv12.
		this.setTitle("\uc0c1\ud488\uc6d0\ubd80\uc7ac\ub8cc\uc785\uace0("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")"); 
	
    	mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		
		// Key names don't all match the fields: gs_pass is read from ds_en_ckey, gw_user from
		// gs_user and gs_database from gw_database.
		gs_url = mPreference.getString("gs_url",null);
		gs_pass = mPreference.getString("ds_en_ckey",null);
		gs_ckey = mPreference.getString("gs_ckey",null);
		gw_user = mPreference.getString("gs_user",null);
		gs_database = mPreference.getString("gw_database",null);
		ds_en_userid = mPreference.getString("ds_en_userid",null);
		ds_en_pass = mPreference.getString("ds_en_pass",null);
		
		// Both values go into the query string of the upload URL built in update, so embedded line
		// breaks are removed first; the calls need these preferences to be present, since replace
		// is called on the result directly.
		ds_en_userid = ds_en_userid.replace("\n", ""); 
		gs_pass = gs_pass.replace("\n", ""); 
		
		// Must run before any extra is copied, because every line below writes into
		// data_ocodelist[0].
		init_var();
		Intent intent = getIntent();
		
		// Expected as eight or more digits in yyyyMMdd order, since the substrings cut below take
		// positions 0-4, 4-6 and 6-8; for example, a month part of 03 parses to 3.
		ls_date = nvl((String) intent.getSerializableExtra("sl_date")); 

		// Every extra goes through nvl, so a missing extra becomes an empty string rather than
		// null, and surrounding spaces are trimmed.
		this.data_ocodelist[0].sl_key = nvl((String) intent.getSerializableExtra("sl_key"));  
		this.data_ocodelist[0].sl_mkdate = nvl((String) intent.getSerializableExtra("sl_mkdate"));  
		this.data_ocodelist[0].sl_date = nvl((String) intent.getSerializableExtra("sl_date"));  
		this.data_ocodelist[0].sl_cont1 = nvl((String) intent.getSerializableExtra("sl_cont1"));  
		this.data_ocodelist[0].sl_pname = nvl((String) intent.getSerializableExtra("sl_pname")); 
		this.data_ocodelist[0].sl_dest_dept = nvl((String) intent.getSerializableExtra("sl_dest_dept"));  
		this.data_ocodelist[0].dest_nm = nvl((String) intent.getSerializableExtra("dest_nm"));  
		this.data_ocodelist[0].sl_depart_dept = nvl((String) intent.getSerializableExtra("sl_depart_dept"));  
		this.data_ocodelist[0].depart_nm = nvl((String) intent.getSerializableExtra("depart_nm"));  
		this.data_ocodelist[0].sl_box = nvl((String) intent.getSerializableExtra("sl_box"));  
		this.data_ocodelist[0].sl_depart_user = nvl((String) intent.getSerializableExtra("sl_depart_user"));  
		this.data_ocodelist[0].depart_user_nm = nvl((String) intent.getSerializableExtra("depart_user_nm"));  
		this.data_ocodelist[0].sl_dest_user = nvl((String) intent.getSerializableExtra("sl_dest_user"));  
		this.data_ocodelist[0].dest_user_nm = nvl((String) intent.getSerializableExtra("dest_user_nm"));  
		this.data_ocodelist[0].sl_doc = nvl((String) intent.getSerializableExtra("sl_doc"));   
		this.data_ocodelist[0].sl_rem = nvl((String) intent.getSerializableExtra("sl_rem"));  
		this.data_ocodelist[0].sl_tm = nvl((String) intent.getSerializableExtra("sl_tm")); 
		this.data_ocodelist[0].sl_cbox = nvl((String) intent.getSerializableExtra("sl_cbox"));   
		this.data_ocodelist[0].sl_depart_wh = nvl((String) intent.getSerializableExtra("sl_depart_wh")); 
		this.data_ocodelist[0].sl_dest_wh = nvl((String) intent.getSerializableExtra("sl_dest_wh"));
		this.data_ocodelist[0].sl_cust = nvl((String) intent.getSerializableExtra("sl_cust"));
		this.data_ocodelist[0].pdoc_seq = nvl((String) intent.getSerializableExtra("pdoc_seq"));
		    
	
		// set_key disables typing before viewlist fills the fields with the record values.
		set_key();
		viewlist();  
		msDatedisplay = (TextView) findViewById(R.id.at_sl_date);
		
		msDatedisplay.setText(ls_fdate);  
		
		msYear = Integer.parseInt(ls_date.substring(0,4));
		msMonth = Integer.parseInt(ls_date.substring(4,6));
		msDay = Integer.parseInt(ls_date.substring(6,8));
 
		// Replaces the yyyyMMdd text that viewlist put in the date field with an unpadded
		// year-month-day display, so a month of 3 and day of 7 end in -3-7.
		updateDisplay_2(1);
		
		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Setting mgetDate to 1 makes the picker's listener redraw this field, and
				// showDialog(1) selects case 1 in onCreateDialog and onPrepareDialog.
				mgetDate = 1;
				mid = 1;
				showDialog(1);
			}
		});
		Button b_save = (Button) this.findViewById(R.id.b_save);	
		b_save.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {  
				TextView at_sl_date = (TextView) findViewById(R.id.at_sl_date);
				// The displayed dashed date is converted back to eight digits by dateToStr, which
				// zero-pads one-digit month and day parts.
				ls_date = at_sl_date.getText().toString();
				ls_date = dateToStr(ls_date);
				data_ocodelist[0].sl_date = ls_date.replaceAll("-", "");  
				
                // The leading 0 lets an empty value parse as 0 and leaves others unchanged, so ""
                // gives 0 and "5" gives 5. This reads the count that came in with the Intent; a
                // count chosen through the calculator popup sits only in the view until get_data
                // runs inside update.
                float lf_su = Float.parseFloat("0"+data_ocodelist[0].sl_cbox) ;                   
				
				// A nonzero count closes the screen without uploading and without setResult, so
				// the caller receives RESULT_CANCELED.
				if(lf_su != 0) {
					finish();	
					return;
				}
				// The flag blocks a second upload from repeated taps; on failure it is cleared
				// again so the user can retry, while on success the activity finishes.
				if(li_popup == 0) {
 					li_popup = 1;
                
					String ls_seq = update();
					// update returns an empty string when the upload reports an error, and that is
					// the only failure signal checked here.
					if(!ls_seq.equals("")) {
						Intent intent = new Intent();
				 
						// The result carries no extras; the caller learns only that the save
						// succeeded.
						setResult(Activity.RESULT_OK,intent);
						finish();
				
					} else {
						li_popup = 0;
					}
				}
			}
		});
		// Opens calcpadActivity; the number comes back in the REQUEST_SL_BOX branch of
		// onActivityResult.
		TextView t_at_sl_box = (TextView) findViewById(R.id.at_sl_cbox);
		t_at_sl_box.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					Intent inf2_barcode = new Intent(mjp01b14s1Activity.this, calcpadActivity.class);
					startActivityForResult(inf2_barcode, REQUEST_SL_BOX);  
				 } 
			}
		});  
		
		// Opens codef2Activity with a fixed cd_type; the chosen code and name return through
		// REQUEST_SL_CONT1 and set both the product code and name fields and the record.
		TextView t_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);
		t_at_sl_pname.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					Intent inf2_barcode = new Intent(mjp01b14s1Activity.this, codef2Activity.class);
					inf2_barcode.putExtra("cd_type","0985");  
					inf2_barcode.putExtra("cd_lname","%"); 
					startActivityForResult(inf2_barcode, REQUEST_SL_CONT1);  
				 }
			}
			}); 
		
		TextView t_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
		// Without focus, a single tap goes straight to the click listener instead of first giving
		// the field focus.
		t_sl_dest_dept.setFocusable(false);
		t_sl_dest_dept.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					Intent inf2_barcode = new Intent(mjp01b14s1Activity.this, codef2Activity.class);
					inf2_barcode.putExtra("cd_type","0002");  
					inf2_barcode.putExtra("cd_lname","%"); 
					startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
				 }
			  }
			}); 
		
		TextView t_twh = (TextView) findViewById(R.id.at_twh);
		t_twh.setFocusable(false);
		t_twh.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					Intent inf2_barcode = new Intent(mjp01b14s1Activity.this, codef2ptypeActivity.class);
					
					// Needs a non-empty sl_cont1, since substring(0,1) on an empty code throws;
					// the first letter picks which cd_utype is sent.
					if(data_ocodelist[0].sl_cont1.substring(0,1).equals("P")) {
						inf2_barcode.putExtra("cd_utype","MJ52");  
					} else {
						inf2_barcode.putExtra("cd_utype","MJ53");  
					}
					// Unlike the other code lookups, cd_type here carries the current department
					// from dsancappv12.gs_dept.
					inf2_barcode.putExtra("cd_type",dsancappv12.gs_dept);  
					inf2_barcode.putExtra("cd_lname","%"); 
					startActivityForResult(inf2_barcode, REQUEST_TWH);
				 }
			  }
			});  		
		
		TextView t_user = (TextView) findViewById(R.id.at_user);
		t_user.setFocusable(false);
		t_user.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					Intent inf2_barcode = new Intent(mjp01b14s1Activity.this, codef2Activity.class);
					inf2_barcode.putExtra("cd_type","0001");  
					inf2_barcode.putExtra("cd_lname","%"); 
					startActivityForResult(inf2_barcode, REQUEST_USER);
				 }
			  }
			});   
		
		
		TextView t_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
		t_sl_rem.setFocusable(false);
		t_sl_rem.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					// The remark text comes back under the same DATA key and is written only to
					// the view, and get_data copies it into sl_rem at save time.
					Intent ba = new Intent(mjp01b14s1Activity.this, getTextActivity.class);
	    			ba.putExtra("DATA", ""); 
					
					startActivityForResult(ba,REQUEST_SL_REM);
				 }
			  }
			});   
		
		TextView t_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
		t_sl_mkdate.setFocusable(false);
		t_sl_mkdate.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {  
				 if(li_popup == 0) {
 					 li_popup = 1;
		
					// ls_wh_cd is the value returned by dsappclass.get_value for DS03 and a key
					// made of a 2 or 3 prefix followed by the department code.
					dsappclass ds = new dsappclass();
					String ls_wh_cd = "";
					
					// warehouse code depends on whether the product code starts with "P"
					if(data_ocodelist[0].sl_cont1.substring(0,1).equals("P")) {
						ls_wh_cd = ds.get_value("DS03", "2"+dsancappv12.gs_dept);
					} else {
						ls_wh_cd = ds.get_value("DS03", "3"+dsancappv12.gs_dept);
					}
				 
					// The picked row returns through REQUEST_MSELECT, where it sets the departure
					// warehouse, mkdate and box count on the record.
					Intent ba = new Intent(mjp01b14s1Activity.this, mjmatf2Activity.class);
	    			ba.putExtra("whcd", ls_wh_cd); 
					ba.putExtra("pcode", data_ocodelist[0].sl_cont1); 					
					startActivityForResult(ba,REQUEST_MSELECT);
				 }
			  }
			});   
    }
	
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {

		super.onActivityResult(requestCode, resultcode, data);  
		// Cleared for every returning request, including cancelled ones, so taps work again after
		// any popup closes.
		li_popup = 0;
		
		if (requestCode == REQUEST_TWH){
			// Each branch acts only on RESULT_OK, so a cancelled popup leaves the form and record
			// unchanged.
			if(resultcode == RESULT_OK) {
				TextView tv_twh = (TextView) findViewById(R.id.at_twh);
				String ls_code = nvl(data.getStringExtra("cd_code"));
				String ls_name = nvl(data.getStringExtra("cd_lname"));
				// The view shows the name while the record keeps the code, and the code is what
				// json_mk sends as SL_DEST_WH.
				tv_twh.setText(ls_name);
				this.data_ocodelist[0].sl_dest_wh = ls_code;
			}
		}
		if (requestCode == REQUEST_USER){
			if(resultcode == RESULT_OK) {
				TextView tv_user = (TextView) findViewById(R.id.at_user);
				String ls_code = nvl(data.getStringExtra("cd_code"));
				String ls_name = nvl(data.getStringExtra("cd_lname"));
				tv_user.setText(ls_name);
				// get_data never reads at_user back, so the code stored here on the record is the
				// one uploaded.
				this.data_ocodelist[0].sl_dest_user = ls_code;
			}
		}
		if (requestCode == REQUEST_SL_BOX){
			if(resultcode == RESULT_OK) {
				TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_cbox);
				String ls_no = nvl(data.getStringExtra("IN_NUM"));
				// Prefixing 0 lets an empty result parse as zero: "12.5" becomes "012.5" and shows
				// as 12.5, while "" shows as 0.0.
				ls_no = "0" + ls_no;
			 
				float lf_num = Float.parseFloat(ls_no);
				if (lf_num >=0) {
					// Only the view changes here; the record's sl_cbox is updated from this field
					// when get_data runs during save.
					tv_sl_box.setText(String.valueOf(lf_num));  
				} else {
					tv_sl_box.setText("0");
				}
			}
		}
		if (requestCode == REQUEST_SL_CONT1){
			if(resultcode == RESULT_OK) {
				String ls_pcode = nvl(data.getStringExtra("cd_code"));
				String is_longname = nvl(data.getStringExtra("cd_lname"));
				TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
				tv_at_sl_cont1.setText(ls_pcode); 
				// Code and name are written to both the views and the record, so a later viewlist
				// redraw keeps them.
				this.data_ocodelist[0].sl_cont1 = ls_pcode;
				
				TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);	
				tv_at_sl_pname.setText(is_longname);  
				this.data_ocodelist[0].sl_pname = is_longname;
				 
			}
		}
		if (requestCode == REQUEST_SL_DEST_DEPT){
			if(resultcode == RESULT_OK) {
				TextView tv_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
				String ls_code = nvl(data.getStringExtra("cd_code"));
				String ls_name = nvl(data.getStringExtra("cd_lname"));
				tv_dest_dept.setText(ls_name); 
				this.data_ocodelist[0].sl_dest_dept = ls_code;
			}
		}
		if (requestCode == REQUEST_SL_REM){
			if(resultcode == RESULT_OK) {
				String ls_txt = nvl(data.getStringExtra("DATA")); 
 				
 				TextView tv_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
				tv_sl_rem.setText(ls_txt);
			}
		}
		if (requestCode == REQUEST_MSELECT){
			if(resultcode == RESULT_OK) {
				String ls_mkdate = nvl(data.getStringExtra("wh_mkdate"));
				String ls_su = nvl(data.getStringExtra("wh_su"));
				String ls_depart = nvl(data.getStringExtra("wh_posi"));
		 
				this.data_ocodelist[0].sl_depart_wh = ls_depart;
				this.data_ocodelist[0].sl_mkdate = ls_mkdate;
				this.data_ocodelist[0].sl_box = ls_su;
			 
				// Redraws every field from the record, so fields that were changed only in their
				// view, such as the remark and the calculator count, go back to the record values.
				viewlist();
			}
		}
		
	}
	
    /**
     * Redraws the form through viewlist and returns true; the two local views are looked up but
     * not used.
     */
    private boolean action_key(String arg) {
        TextView view = (TextView)findViewById(R.id.ccode);
        
        EditText text=(EditText) findViewById(R.id.ccode); 
      
		viewlist(); 
      return true;
    }
    
    // Blocks the soft keyboard on all form fields; values come from popups.
    private void set_key() {
    	// Each id is cast to EditText, so these views must be EditText in the layout or the cast
    	// throws at runtime.
    	EditText tv_at_sl_key = (EditText) findViewById(R.id.at_sl_key);
		tv_at_sl_key.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_date = (EditText) findViewById(R.id.at_sl_date);
		tv_at_sl_date.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_mkdate = (EditText) findViewById(R.id.at_sl_mkdate);
		tv_at_sl_mkdate.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_cont1 = (EditText) findViewById(R.id.at_sl_cont1);
		tv_at_sl_cont1.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_pname = (EditText) findViewById(R.id.at_sl_pname);
		tv_at_sl_pname.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_dest_dept = (EditText) findViewById(R.id.at_sl_dest_dept);
		tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_depart_dept = (EditText) findViewById(R.id.at_sl_depart_dept);
		tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_box = (EditText) findViewById(R.id.at_sl_box);
		tv_at_sl_box.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_cbox = (EditText) findViewById(R.id.at_sl_cbox);
		tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);
		EditText tv_at_user = (EditText) findViewById(R.id.at_user);
		tv_at_user.setInputType(InputType.TYPE_NULL);
		 
		EditText tv_at_sl_rem = (EditText) findViewById(R.id.at_sl_rem);
		tv_at_sl_rem.setInputType(InputType.TYPE_NULL);
		EditText tv_at_fwh = (EditText) findViewById(R.id.at_fwh);
		tv_at_fwh.setInputType(InputType.TYPE_NULL);
		EditText tv_at_twh = (EditText) findViewById(R.id.at_twh);
		tv_at_twh.setInputType(InputType.TYPE_NULL);
		EditText tv_at_kg_su = (EditText) findViewById(R.id.at_kg_su);
		tv_at_kg_su.setInputType(InputType.TYPE_NULL);
    }
    // Fills the form fields from data_ocodelist[0], or clears them when there is no record.
    private void  viewlist() {

		// sl_mkdate is always set through nvl in onCreate and in the REQUEST_MSELECT result, so
		// the clearing branch runs only while it is still null.
		if(this.data_ocodelist[0].sl_mkdate == null) {
			TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
			tv_at_sl_key.setText("");
			
			TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
			tv_at_sl_date.setText("");

			TextView tv_at_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
			tv_at_sl_mkdate.setText("");

			TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
			tv_at_sl_cont1.setText("");

			TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);	
			tv_at_sl_pname.setText("");

			TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
			tv_at_sl_dest_dept.setText("");

			TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);	
			tv_at_sl_depart_dept.setText(""); 
	
			TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
			tv_at_sl_box.setText(""); 
			
			TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
			tv_at_sl_rem.setText(""); 
			
			TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
			tv_at_sl_cbox.setText("");  
			
			TextView tv_at_user = (TextView) findViewById(R.id.at_user);
			tv_at_user.setText("");  
			
			TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
			tv_at_fwh.setText("");  
			
			TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
			tv_at_twh.setText("");  
		} else {
			TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
			tv_at_sl_key.setText(this.data_ocodelist[0].sl_key); 
			
			TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
			tv_at_sl_date.setText(this.data_ocodelist[0].sl_date);
	
			TextView tv_at_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
			tv_at_sl_mkdate.setText(this.data_ocodelist[0].sl_mkdate); 
			
			TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
			tv_at_sl_cont1.setText(this.data_ocodelist[0].sl_cont1); 
			
			TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);	
			tv_at_sl_pname.setText(this.data_ocodelist[0].sl_pname);  
			
			TextView tv_at_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
			// Departments and the user are shown by name fields of the record, while both
			// warehouse fields show the raw codes.
			tv_at_sl_dest_dept.setText(this.data_ocodelist[0].dest_nm);  
			
			TextView tv_at_sl_depart_dept = (TextView) findViewById(R.id.at_sl_depart_dept);
			tv_at_sl_depart_dept.setText(this.data_ocodelist[0].depart_nm);    
			
			TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
			tv_at_sl_box.setText(this.data_ocodelist[0].sl_box);     
			
			TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
			tv_at_sl_rem.setText(this.data_ocodelist[0].sl_rem);    	
			
			TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
			tv_at_sl_cbox.setText(this.data_ocodelist[0].sl_cbox);   
			
			TextView tv_at_user = (TextView) findViewById(R.id.at_user);
			tv_at_user.setText(this.data_ocodelist[0].dest_user_nm); 
			
			TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
			tv_at_fwh.setText(this.data_ocodelist[0].sl_depart_wh);  
			
			TextView tv_at_twh = (TextView) findViewById(R.id.at_twh);
			tv_at_twh.setText(this.data_ocodelist[0].sl_dest_wh);    
		}
    } 
	/**
	 * Runs once from onCreate; both records start with every field null.
	 */
	private void init_var() { 
		
		for(int im=0;im<2;im++) { 
		  this.data_ocodelist[im] = new o_codelist();
		}	
    }
    /**
     * Returns the value given back by the upload, or an empty string when dsancappv12.ds_web_err
     * is non-empty after the call.
     */
    private String update() {

		// Record fields shown in views must be read back first, or the payload would carry the
		// values from the Intent.
		get_data();
		gs_database ="astro";
		String Url = "anda/Anda_json_send.asp";
		String ls_Parm = "";
  	    // pm_key is left empty; the user id and password go in as query parameters after newline
  	    // removal in onCreate.
  	    String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
  	    
  	    String lXml = this.json_mk();
  	    
  	    dsappclass ds = new dsappclass();
  	    
  	    String ls_seq = ds.web_upload_json(l_url, lXml);
  	    
	    // Success is decided by the error text in dsancappv12.ds_web_err, not by ls_seq, so that
	    // text must be non-null after the upload.
	    if (!dsancappv12.ds_web_err.equals("")) {
	    	ds.play_1();
		    // The toast shows a fixed message with the error text appended.
		    Toast.makeText(this, "\uc800\uc7a5 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.1"+dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
		    return ""; 
	   	} else {
	   		ds.play_2();	    
	   		// An empty ls_seq with no error still counts as failure in the save handler, which
	   		// keeps the screen open.
	   		return ls_seq; 
	    } 
    }
    /**
     * Builds one object with QueryCD, Sabun, a Column list and an Argment array that holds one row
     * with the record's values.
     */
    private String json_mk() {
    	JSONObject json =  new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject;
		
		jsonObject = new JSONObject();
            
        try {   
			  // In the update path get_data has just set sl_cont1 from the view, so it is non-null
			  // there and the row is built.
			  if(data_ocodelist[0].sl_cont1  == null) return "";
			  // AG_SET and SL_RET_CUNT are sent as the fixed strings 1 and 0, not taken from the
			  // record.
			  jsonObject.put("AG_SET", "1" ); 
			  jsonObject.put("SL_KEY", data_ocodelist[0].sl_key ); 
			  jsonObject.put("SL_DATE", data_ocodelist[0].sl_date ); 
			  jsonObject.put("SL_MKDATE", data_ocodelist[0].sl_mkdate ); 
			  jsonObject.put("SL_CONT1", data_ocodelist[0].sl_cont1); 
			  jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept); 
			  jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user); 
			  jsonObject.put("SL_DEST_WH", data_ocodelist[0].sl_dest_wh);
			  jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
			  jsonObject.put("SL_DEPART_USER", data_ocodelist[0].sl_depart_user); 
			  jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);
			  jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);
			  jsonObject.put("SL_DOC", data_ocodelist[0].sl_doc); 
			  jsonObject.put("SL_REM", data_ocodelist[0].sl_rem); 
			  jsonObject.put("SL_CBOX", data_ocodelist[0].sl_cbox);  
			  jsonObject.put("SL_CUST", data_ocodelist[0].sl_cust); 
			  jsonObject.put("PDOC_SEQ", data_ocodelist[0].pdoc_seq);   
			  jsonObject.put("SL_RET_CUNT", "0"); 
			  
	   		  // If any put above throws, this line is skipped and Argment is sent as an empty
	   		  // array.
	   		  jsonArray.put(jsonObject);  
            
        } catch (JSONException e) {
    		e.printStackTrace(); 
    	} 
	
        try {
			json.put("QueryCD", "MJ48");
			json.put("Sabun", gw_user);
			// Lists the same eighteen names in the same order as the keys put into the row above.
			json.put("Column", "AG_SET, SL_KEY, SL_DATE, SL_MKDATE, " +
		 		"SL_CONT1, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, " +
		 		"SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX, SL_CUST, PDOC_SEQ, " +
		 		" SL_RET_CUNT");  
			json.put("Argment", jsonArray);
        } catch (JSONException e) {
    			e.printStackTrace();
    	}    
	
        return json.toString();
	
    }
 
	/**
	 * Copies eight view texts into the record; department, user, warehouse, document, customer and
	 * pdoc_seq fields keep the values set from the Intent or popup results.
	 */
	public void get_data(){   
				
	    Date date = new Date();
		is_rgst_dt = this.mtimeFormat.format(date);
			
		    	TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
				this.data_ocodelist[0].sl_key = tv_at_sl_key.getText().toString();

				TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
				// Dashes in the displayed date are removed so the value is sent without
				// separators.
				this.data_ocodelist[0].sl_date = tv_at_sl_date.getText().toString().replaceAll("-", "");

				TextView tv_at_sl_mkdate = (TextView) findViewById(R.id.at_sl_mkdate);
				this.data_ocodelist[0].sl_mkdate = tv_at_sl_mkdate.getText().toString(); 
				
				TextView tv_at_sl_cont1 = (TextView) findViewById(R.id.at_sl_cont1);
				this.data_ocodelist[0].sl_cont1 = tv_at_sl_cont1.getText().toString(); 
				
				TextView tv_at_sl_pname = (TextView) findViewById(R.id.at_sl_pname);	
				this.data_ocodelist[0].sl_pname = tv_at_sl_pname.getText().toString(); 
				
				TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
				this.data_ocodelist[0].sl_box = tv_at_sl_box.getText().toString(); 
				
				TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
				this.data_ocodelist[0].sl_rem = tv_at_sl_rem.getText().toString();  
 
				TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
				this.data_ocodelist[0].sl_cbox = tv_at_sl_cbox.getText().toString();
 				
    }
	 /**
	  * One record of the form; every field starts null and onCreate fills most of them with
	  * non-null strings through nvl.
	  */
	 class o_codelist {
		  
		     String sl_key = null;
		     String sl_date = null;
		     String sl_mkdate = null;
		     String sl_cont1 = null;
		     String sl_pname = null;
		     String sl_dest_dept = null;
		     String dest_nm = null;
		     String sl_depart_dept = null;
		     String depart_nm = null;
		     String sl_box = null;
		     String sl_depart_user = null;
		     String depart_user_nm = null;
		     String sl_depart_wh = null;  
		     String sl_dest_wh = null;
		     String sl_dest_user= null;
		     String dest_user_nm = null;
		     String sl_doc = null;
		     String sl_rem = null;
		     String sl_tm = null;
		     String sl_cbox = null;
		     String sl_cust = null; 
		     String pdoc_seq = null;
		  	
	    }
	 /**
	  * For id 1 it writes year-month-day with no zero padding, while any other id leaves the field
	  * as it is.
	  */
	 private void updateDisplay_2(int id) {   
			switch (id) {
			case 1:
				msDatedisplay.setText(new StringBuilder().append(msYear).append("-").append(msMonth ).append("-").append(msDay)); 
				break;
			}
	}

	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
			case 1:
				// DatePickerDialog takes a 0-based month, so a stored msMonth of 3 is passed as 2;
				// both paths build the same dialog.
				return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
			}
			return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
	}

	/**
	 * Receives the 0-based month from the picker and stores it 1-based, so 11 becomes 12, then
	 * redraws the field chosen by mgetDate.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		 
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

						msYear = year;
						msMonth = monthOfYear + 1;
						msDay = dayOfMonth;
						updateDisplay_2(mgetDate);
		 		}
	};

	/**
	 * A dialog made by showDialog is reused, so this resets the picker to the current ms values
	 * each time it opens.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
        case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
		}
	}

	/**
	 * Splits a year-month-day display on dashes and zero-pads it back to eight digits: parts 3 and
	 * 7 become 03 and 07, and a three-digit year gets one leading zero. Needs at least three
	 * dash-separated parts, since indexes 0 to 2 are read.
	 */
	public String dateToStr(String la_date) {

		String[] ls_arr = la_date.split("-");
		String ls_yyyy = "";
		String ls_mm = "";
		String ls_dd = "";
	 
		if(ls_arr[0].length() == 3) {
			ls_yyyy = "0"+ls_arr[0];
		} else { 
			ls_yyyy = ls_arr[0];
		}
		if(ls_arr[1].length() == 1) {
			ls_mm = "0"+ls_arr[1];
		} else {
			ls_mm = ls_arr[1];
		}
		if(ls_arr[2].length() == 1) {
			ls_dd = "0"+ls_arr[2];
		} else {
			ls_dd = ls_arr[2];
		} 
		return ls_yyyy+ls_mm+ls_dd;
	} 
	/**
	 * Turns null into an empty string and trims anything else, so " A1 " becomes "A1".
	 */
	private String nvl(String str) {
        if(str == null) return "";
        return str.trim();
    } 
}
