/*
 * Shows one slip record passed in through the launching Intent, lets the user change its lot,
 * cargo-tag selection (화물표), destination department, receiving user and remark through picker
 * activities, and uploads it to the server as JSON. onCreate loads server settings from
 * SharedPreferences, copies the Intent extras into data_ocodelist[0], renders them with viewlist
 * and attaches a picker, started with startActivityForResult, to each editable field.
 * onActivityResult writes each picker's answer into the view, into slot 0, or into both, while
 * li_popup stops a second picker or a save from starting while one is open. Saving runs get_data
 * to read the views back into slot 0, then update posts the json_mk and json_mk1 payloads.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in public fields, and data_ocodelist[0] is the working record that the
 * pickers, get_data and both JSON builders read and write.
 */
public class mjp01b03s1Activity extends AppCompatActivity  {

	private static final int CAMERA_CAPTURE = 0 ;
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	public SimpleAdapter sa;
	public String gs_runurl = null;

	/**
	 * Both slots are null until init_var runs, and every access in this class goes through slot 0.
	 */
	public o_codelist data_ocodelist[] = new o_codelist[2];

	public String gs_url = null;
	/**
	 * Filled from the ds_en_ckey preference rather than a key of its own name, and sent as the
	 * utest3 query value in update.
	 */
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
	/**
	 * Taken from the incoming sl_depart_user extra in onCreate and sent as SL_DEPART_USER in both
	 * payloads.
	 */
	public String gs_sabun = null;

	/**
	 * onActivityResult matches on these values to tell which picker answered, so each one must
	 * stay distinct from the others.
	 */
	public int REQUEST_PROCESS = 1;
	public int REQUEST_SL_BOX = 2;
	public int REQUEST_SL_JAHO = 3;
	public int REQUEST_SL_DEST_DEPT = 4;
	public int REQUEST_USER = 5;
	public int REQUEST_SL_REM = 6;
	public int REQUEST_SELECT = 7;

	public String is_rgst_dt = null;
	public int skey = 0;
	public String ls_key = null;
	/**
	 * Every field is a String and onCreate fills all of them through nvl, so none is null after it
	 * runs. jaho_box holds "%"-separated codes and jaho_box_su the matching "%"-separated
	 * quantities.
	 */
	class o_codelist { //자료 저장용 전역변수
		String sl_key ;
		String sl_date ;
		String sl_jaho;
		String sl_jaho_det;
		String sl_dest_dept;
		String dest_nm ;
		String sl_depart_dept ;
		String depart_nm ;
		String sl_box ;
		String sl_depart_user ;
		String depart_user_nm ;
		String sl_depart_wh ;
		String sl_dest_wh ;
		String sl_dest_user ;
		String dest_user_nm ;
		String sl_doc ;
		String sl_rem ;
		String sl_tm ;
		String sl_cbox ;
		String sl_socksu ;
		String jaho_box;
		String jaho_box_su;
	}

	/**
	 * Busy flag, where 0 means no picker or save is running. Click handlers set it to 1 before
	 * they start, onActivityResult puts it back to 0, and update() does nothing unless it is 1.
	 */
	public int li_popup = 0 ;

	public String ls_org_jh_code = "";

	public ArrayList<HashMap<String, String>> data = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mjp01b03s1);
		this.setTitle("마른김출고(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();
		// Preference keys and field names do not line up one to one: gw_user comes from gs_user
		// and gs_database from gw_database.
		gs_url = mPreference.getString("gs_url", null);
		gs_pass = mPreference.getString("ds_en_ckey", null);
		gs_ckey = mPreference.getString("gs_ckey", null);
		gw_user = mPreference.getString("gs_user", null);
		gs_database = mPreference.getString("gw_database", null);
		ds_en_userid = mPreference.getString("ds_en_userid", null);
		ds_en_pass = mPreference.getString("ds_en_pass", null);
		// Both values are dereferenced here, so the preferences must already hold them. They are
		// later concatenated into the upload URL, where a newline would split the query.
		ds_en_userid=ds_en_userid.replace("\n","");
		gs_pass=gs_pass.replace("\n","");
		// Must run before the extras are copied, because the array slots stay null until init_var
		// creates them.
		init_var();

		Intent intent = getIntent();
		// Every extra goes through nvl, so a missing one becomes an empty string and surrounding
		// spaces are trimmed.
		this.ls_date = nvl((String) intent.getSerializableExtra("sl_date"));

		data_ocodelist[0].sl_key = nvl((String) intent.getSerializableExtra("sl_key"));
		data_ocodelist[0].sl_jaho = nvl((String) intent.getSerializableExtra("sl_jaho"));
		data_ocodelist[0].sl_date = nvl((String) intent.getSerializableExtra("sl_date"));
		data_ocodelist[0].sl_jaho_det = nvl((String) intent.getSerializableExtra("sl_jaho_det"));
		data_ocodelist[0].sl_dest_dept = nvl((String) intent.getSerializableExtra("sl_dest_dept"));
		data_ocodelist[0].dest_nm = nvl((String) intent.getSerializableExtra("dest_nm"));
		data_ocodelist[0].sl_depart_dept = nvl((String) intent.getSerializableExtra("sl_depart_dept"));
		data_ocodelist[0].depart_nm = nvl((String) intent.getSerializableExtra("depart_nm"));
		data_ocodelist[0].sl_box = nvl((String) intent.getSerializableExtra("sl_box"));
		data_ocodelist[0].sl_depart_user = nvl((String) intent.getSerializableExtra("sl_depart_user"));
		data_ocodelist[0].depart_user_nm = nvl((String) intent.getSerializableExtra("depart_user_nm"));
		data_ocodelist[0].sl_dest_user = nvl((String) intent.getSerializableExtra("sl_dest_user"));
		data_ocodelist[0].dest_user_nm = nvl((String) intent.getSerializableExtra("dest_user_nm"));
		data_ocodelist[0].sl_doc = nvl((String) intent.getSerializableExtra("sl_doc"));
		data_ocodelist[0].sl_rem = nvl((String) intent.getSerializableExtra("sl_rem"));
		data_ocodelist[0].sl_tm = nvl((String) intent.getSerializableExtra("sl_tm"));
		data_ocodelist[0].sl_cbox = nvl((String) intent.getSerializableExtra("sl_cbox"));
		data_ocodelist[0].sl_socksu = nvl((String) intent.getSerializableExtra("sl_socksu"));
		data_ocodelist[0].sl_depart_wh = nvl((String) intent.getSerializableExtra("sl_depart_wh"));
		data_ocodelist[0].sl_dest_wh = nvl((String) intent.getSerializableExtra("sl_dest_wh"));
		data_ocodelist[0].jaho_box = nvl((String) intent.getSerializableExtra("jaho_box"));
		data_ocodelist[0].jaho_box_su = nvl((String) intent.getSerializableExtra("jaho_box_su"));
		gs_sabun = data_ocodelist[0].sl_depart_user;
		
		// set_key first blocks keyboard entry on the fields, then viewlist fills them from slot 0.
		set_key(); // 키 세팅
		viewlist();
		//buttons click events.

		Button b_save = (Button) findViewById(R.id.b_save);
		b_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Prefixing "0" lets an empty count parse as 0: "" becomes "0" and "3" becomes
				// "03", which is 3. A nonzero sl_cbox from the Intent closes the screen without
				// saving and without setResult, so the caller gets RESULT_CANCELED.
				int vfail = Integer.parseInt("0" + data_ocodelist[0].sl_cbox);
				if(vfail != 0) {
					finish();
					return;
				}

				// The flag must be 1 before update() is called, because update returns ""
				// otherwise. A non-empty return, the sequence from the first upload, reports
				// RESULT_OK and closes the screen. An empty one clears the flag so the user can
				// try again.
				if (li_popup == 0) {
					li_popup = 1;
					if (!update().equals("")) {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}
					else
						li_popup = 0;


				}
			}
		});

		//화물표
		TextView t_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
		t_at_sl_box.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;

					if (data_ocodelist[0].sl_jaho_det == null) {
						return;
					}
					ls_jaho_det = data_ocodelist[0].sl_jaho_det;

					if (data_ocodelist[0].sl_depart_wh == null) {
						return;
					}

					if (data_ocodelist[0].jaho_box == null) data_ocodelist[0].jaho_box = "";

					dsappclass ds = new dsappclass();
					ds.get_value("DS03", "4"  + dsancappv12.gs_dept);

					// The picker gets the lot detail, the departure warehouse and the current
					// selection as the parallel jaho_box and jaho_box_su lists.
					Intent ba = new Intent(mjp01b03s1Activity.this, mjjahof2mselectActivity.class);
					ba.putExtra("depart_dept", ls_jaho_det);
					ba.putExtra("whcd", data_ocodelist[0].sl_depart_wh);
					ba.putExtra("jaho_box", data_ocodelist[0].jaho_box);
					ba.putExtra("jaho_box_su", data_ocodelist[0].jaho_box_su);
					ba.putExtra("qtype", "9");

					// 전표가 최소 하나이상 있으면 화물표 그만.
					TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
					// Uses the same "0"-prefix parse, here on the on-screen at_sl_cbox. edit is
					// "0" when the count is above zero and "1" otherwise, which matches the check
					// in onActivityResult that drops a new selection in that case.
					int li_csu = Integer.parseInt("0" + tv_sl_cbox.getText().toString());
					if (li_csu > 0)
						ba.putExtra("edit", "0");
					else
						ba.putExtra("edit", "1");

					startActivityForResult(ba, REQUEST_SELECT);
				}
			}
		});
		TextView t_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
		t_at_sl_jaho.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;
					// The lot picker is filtered by the user's own department from
					// dsancappv12.gs_dept. Its answer replaces the lot, the lot detail, the box
					// count and the departure warehouse.
					Intent inf2_barcode = new Intent(mjp01b03s1Activity.this, mjjahof2Activity.class);
					inf2_barcode.putExtra("depart_dept", dsancappv12.gs_dept);
					inf2_barcode.putExtra("qtype",  "1");
					startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
				}
			}
		});

		TextView t_sl_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
		// Not focusable, so a tap goes straight to the click listener and opens the picker instead
		// of placing a cursor.
		t_sl_dest_dept.setFocusable(false);
		t_sl_dest_dept.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;
					// Asks codef2sqlActivity for the DS12 list. The answer's cd_lname is shown in
					// the field and its cd_code is stored in sl_dest_dept.
					Intent inf2_barcode = new Intent(mjp01b03s1Activity.this, codef2sqlActivity.class);
					inf2_barcode.putExtra("sql_code", "DS12");
					inf2_barcode.putExtra("cd_type", "");
					inf2_barcode.putExtra("cd_lname", "%");
					startActivityForResult(inf2_barcode, REQUEST_SL_DEST_DEPT);
				}
			}
		});

		TextView t_user = (TextView) findViewById(R.id.at_user);
		t_user.setFocusable(false);
		t_user.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;
					// Asks codef2Activity for code type 0001. The chosen code becomes sl_dest_user
					// and its name is shown.
					Intent inf2_barcode = new Intent(mjp01b03s1Activity.this, codef2Activity.class);
					inf2_barcode.putExtra("cd_type", "0001");
					inf2_barcode.putExtra("cd_lname", "%");

					startActivityForResult(inf2_barcode, REQUEST_USER);
				}
			}
		});
		TextView t_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
		t_sl_rem.setFocusable(false);
		t_sl_rem.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				if (li_popup == 0) {
					li_popup = 1;
					// The text screen starts with an empty DATA value, not with the remark already
					// on screen.
					Intent ba = new Intent(mjp01b03s1Activity.this, getTextActivity.class);
					ba.putExtra("DATA","");
					startActivityForResult(ba, REQUEST_SL_REM);
				}
			}
		});


	}

	/**
	 * Each branch matches one request code and acts only on RESULT_OK. The branches exclude each
	 * other because the request codes are distinct.
	 */
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {
		super.onActivityResult(requestCode, resultcode, data);
		// The flag is cleared before any check, so a cancelled picker still unlocks the other
		// fields and the save button.
		li_popup = 0;
		if (requestCode == REQUEST_SELECT && resultcode == RESULT_OK ) {
			TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
			int li_csu = Integer.parseInt("0" + tv_sl_cbox.getText().toString());
			// When the on-screen at_sl_cbox count is above zero, a new selection is discarded and
			// the old jaho_box is kept.
			if (li_csu > 0) {
				//화물표를 수정할수 없음
				return;
			}
			// The picker returns parallel "%"-separated lists: the codes in sl_jaho_det and a
			// quantity for each code in sl_su.
			data_ocodelist[0].jaho_box = nvl(data.getStringExtra("sl_jaho_det"));
			data_ocodelist[0].jaho_box_su = nvl(data.getStringExtra("sl_su"));
			String[] ls_jcode = nvl(data.getStringExtra("sl_jaho_det")).split("%");
			String[] ls_jcode_su = nvl(data.getStringExtra("sl_su")).split("%");
			String ls_box_su = "";
			int t_len = ls_jcode_su.length;

			int li_de_socksu =0, li_cal_socksu;
			int li_last_socksu = 0;
			int ii = -1;
			// A nonzero sl_socksu caps the total. Quantities are added in order, and the one that
			// would pass the cap is cut to the remainder and ends the list. Example: cap 10 with
			// "4%5%3%" keeps 4 and 5, cuts 3 down to 1, and gives "4%5%1%" with total 10 and ii =
			// 2. Each quantity must parse as an integer.
			int li_socksu = Integer.parseInt("0" + data_ocodelist[0].sl_socksu);
			if (li_socksu != 0) {
				for (int i = 0; i < t_len; i++) {
					li_cal_socksu = li_de_socksu + Integer.parseInt(ls_jcode_su[i]);
					li_last_socksu = Integer.parseInt(ls_jcode_su[i]);
					if (li_cal_socksu <= li_socksu) {
						ls_box_su = ls_box_su + String.valueOf(li_last_socksu) + "%";
						li_de_socksu += li_last_socksu;
					}
					// If earlier items already reach the cap exactly, the next one is cut to 0 and
					// still appended: cap 9 with "4%5%3%" gives "4%5%0%" and ii = 2.
					if (li_cal_socksu > li_socksu) {
						li_last_socksu = li_socksu-li_de_socksu;
						ls_box_su = ls_box_su + String.valueOf(li_last_socksu) + "%";
						li_de_socksu = li_socksu;
						ii = i;
						break;
					}
				}
			}

			// Truncation runs only when the loop cut the list. Otherwise jaho_box
			// and jaho_box_su stay exactly as the picker returned them.
			if(ii >= 0 ) {
				// Keeps the first ii + 1 codes by string length, counting five characters per code
				// including its "%", so the code list matches the cut quantity list.
				data_ocodelist[0].jaho_box = data_ocodelist[0].jaho_box.substring(0, (ii + 1) * 5);
				data_ocodelist[0].jaho_box_su = ls_box_su ;
				ls_jcode = data_ocodelist[0].jaho_box.split("%");
			}
			// An empty selection is counted as 0, though splitting "" gives one element.
			int li_num = data_ocodelist[0].jaho_box.equals("") ? 0 : ls_jcode.length;
			TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
			// Shown as "count,total", for example "3,10". With no cap the total stays 0, which
			// gives "3,0". get_data keeps only the part before the comma.
			tv_sl_box.setText(String.valueOf(li_num)+ "," + String.valueOf(li_de_socksu));
		}


		if (requestCode == REQUEST_USER && resultcode == RESULT_OK ) {
			TextView tv_user = (TextView) findViewById(R.id.at_user);
			String ls_code  = nvl(data.getStringExtra("cd_code"));
			String ls_name  = nvl(data.getStringExtra("cd_lname"));
			tv_user.setText(ls_name);
			data_ocodelist[0].sl_dest_user = ls_code;
		}

		// Sets the box count from the IN_NUM extra, which must parse as an integer. A negative
		// value is shown as 0.
		if (requestCode == REQUEST_SL_BOX && resultcode == RESULT_OK ) {
			TextView tv_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
			int li_csu = Integer.parseInt("0" + tv_sl_cbox.getText().toString());
			if (li_csu > 0) {
				//화물표를 수정할수 없음
				return;
			}
			TextView tv_sl_box = (TextView) findViewById(R.id.at_sl_box);
			int li_num = Integer.parseInt("0" + tv_sl_box.getText().toString());
			String ls_no = nvl(data.getStringExtra("IN_NUM"));
			li_num = Integer.parseInt(ls_no);
			if (li_num >= 0)
				tv_sl_box.setText(String.valueOf(li_num));
			else
				tv_sl_box.setText("0");
		}
		// A new lot clears jaho_box, so a cargo-tag selection made for the previous lot is not
		// uploaded with the new one. The box field now shows the plain sl_box value with no
		// ",total" part.
		if (requestCode == REQUEST_SL_JAHO && resultcode == RESULT_OK ) {
			String ls_jcode = nvl(data.getStringExtra("sl_jaho"));
			String ls_jcode_det = nvl(data.getStringExtra("sl_jaho_det"));
			String ls_su = nvl(data.getStringExtra("sl_box"));
			String ls_depart = nvl(data.getStringExtra("sl_depart"));
			TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
			tv_at_sl_jaho.setText(ls_jcode);
			data_ocodelist[0].sl_jaho = ls_jcode;
			TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
			tv_at_sl_jaho_det.setText(ls_jcode_det);
			data_ocodelist[0].sl_jaho_det = ls_jcode_det;
			TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
			tv_at_sl_box.setText(ls_su);
			data_ocodelist[0].sl_box = ls_su;
			// The returned sl_depart value becomes the departure warehouse in slot 0 and is shown
			// in at_fwh.
			data_ocodelist[0].sl_depart_wh = ls_depart;
			data_ocodelist[0].jaho_box = "";
			TextView tv_at_fwh = (TextView) findViewById(R.id.at_fwh);
			tv_at_fwh.setText(ls_depart);
		}
		if (requestCode == REQUEST_SL_DEST_DEPT && resultcode == RESULT_OK ) {
			TextView tv_dest_dept = (TextView) findViewById(R.id.at_sl_dest_dept);
			String ls_code  = nvl(data.getStringExtra("cd_code"));
			String ls_name  = nvl(data.getStringExtra("cd_lname"));
			tv_dest_dept.setText(ls_name);
			data_ocodelist[0].sl_dest_dept = ls_code ;
		}
		// Only the view changes here. get_data copies at_sl_rem into sl_rem when the user saves.
		if (requestCode == REQUEST_SL_REM && resultcode == RESULT_OK ) {
			String ls_txt = nvl(data.getStringExtra("DATA"));
			TextView tv_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
			tv_sl_rem.setText(ls_txt);
		}

	}

	/**
	 * Re-renders the fields from slot 0 through viewlist and always returns true.
	 */
	private boolean action_key(String arg) {
		@SuppressWarnings("unused")
		TextView ct = (TextView)findViewById(R.id.ccode);
		EditText tv_lname = (EditText)findViewById(R.id.ccode);

		viewlist();
		return true;
	}

	/**
	 * TYPE_NULL keeps the soft keyboard from editing these fields, so their values come only from
	 * code and from pickers. Each id must be an EditText in the layout, or the cast fails.
	 */
	private void set_key() {
		//Editview inputtype 설정
		EditText tv_at_sl_key = (EditText)findViewById(R.id.at_sl_key);
		tv_at_sl_key.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_date = (EditText)findViewById(R.id.at_sl_date);
		tv_at_sl_date.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_jaho = (EditText)findViewById(R.id.at_sl_jaho);
		tv_at_sl_jaho.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_jaho_det = (EditText)findViewById(R.id.at_sl_jaho_det);
		tv_at_sl_jaho_det.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_dest_dept = (EditText)findViewById(R.id.at_sl_dest_dept);
		tv_at_sl_dest_dept.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_depart_dept = (EditText)findViewById(R.id.at_sl_depart_dept);
		tv_at_sl_depart_dept.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_box = (EditText)findViewById(R.id.at_sl_box);
		tv_at_sl_box.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_cbox = (EditText)findViewById(R.id.at_sl_cbox);
		tv_at_sl_cbox.setInputType(InputType.TYPE_NULL);
		EditText tv_at_user = (EditText)findViewById(R.id.at_user);
		tv_at_user.setInputType(InputType.TYPE_NULL);
		EditText tv_at_sl_rem = (EditText)findViewById(R.id.at_sl_rem);
		tv_at_sl_rem.setInputType(InputType.TYPE_NULL);
		EditText tv_at_fwh = (EditText)findViewById(R.id.at_fwh);
		tv_at_fwh.setInputType(InputType.TYPE_NULL);
		EditText tv_at_twh = (EditText)findViewById(R.id.at_twh);
		tv_at_twh.setInputType(InputType.TYPE_NULL);
		EditText tv_at_kg_su = (EditText)findViewById(R.id.at_kg_su);
		tv_at_kg_su.setInputType(InputType.TYPE_NULL);
		EditText tv_at_amnt = (EditText)findViewById(R.id.at_amnt);
		tv_at_amnt.setInputType(InputType.TYPE_NULL);

	}
	//입력 항목에 DATA 세팅
	private void viewlist() {
		// A null sl_jaho blanks every field; otherwise slot 0 is shown. The department and user
		// fields show names (dest_nm, depart_nm, dest_user_nm) while their codes stay in slot 0.
		if (data_ocodelist[0].sl_jaho == null) {
			TextView tv_at_sl_key = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_key);
			tv_at_sl_key.setText("");
			TextView tv_at_sl_date = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_date);
			tv_at_sl_date.setText("");
			TextView tv_at_sl_jaho = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_jaho);
			tv_at_sl_jaho.setText("");
			TextView tv_at_sl_jaho_det = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_jaho_det);
			tv_at_sl_jaho_det.setText("");
			TextView tv_at_sl_dest_dept = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_dest_dept);
			tv_at_sl_dest_dept.setText("");
			TextView tv_at_sl_depart_dept = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_depart_dept);
			tv_at_sl_depart_dept.setText("");
			TextView tv_at_sl_box = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_box);
			tv_at_sl_box.setText("");
			TextView tv_at_sl_rem = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_rem);
			tv_at_sl_rem.setText("");
			TextView tv_at_sl_cbox = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_cbox);
			tv_at_sl_cbox.setText("");
			TextView tv_at_user = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_user);
			tv_at_user.setText("");
			TextView tv_at_fwh = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_fwh);
			tv_at_fwh.setText("");
			TextView tv_at_twh = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_twh);
			tv_at_twh.setText("");

		}
		else {
			TextView tv_at_sl_key = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_key);
			tv_at_sl_key.setText(data_ocodelist[0].sl_key);
			TextView tv_at_sl_date = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_date);
			tv_at_sl_date.setText(data_ocodelist[0].sl_date);
			TextView tv_at_sl_jaho = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_jaho);
			tv_at_sl_jaho.setText(data_ocodelist[0].sl_jaho);
			TextView tv_at_sl_jaho_det = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_jaho_det);
			tv_at_sl_jaho_det.setText(data_ocodelist[0].sl_jaho_det);
			TextView tv_at_sl_dest_dept = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_dest_dept);
			tv_at_sl_dest_dept.setText(data_ocodelist[0].dest_nm);
			TextView tv_at_sl_depart_dept = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_depart_dept);
			tv_at_sl_depart_dept.setText(data_ocodelist[0].depart_nm);
			TextView tv_at_sl_box = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_box);
			// The box field shows "box,socksu", for example "3,10", and get_data later splits on
			// the comma to keep "3".
			tv_at_sl_box.setText(data_ocodelist[0].sl_box + "," + data_ocodelist[0].sl_socksu);
			TextView tv_at_sl_rem = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_rem);
			tv_at_sl_rem.setText(data_ocodelist[0].sl_rem);
			TextView tv_at_sl_cbox = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_sl_cbox);
			tv_at_sl_cbox.setText(data_ocodelist[0].sl_cbox);
			TextView tv_at_user = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_user);
			tv_at_user.setText(data_ocodelist[0].dest_user_nm);
			TextView tv_at_fwh = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_fwh);
			tv_at_fwh.setText(data_ocodelist[0].sl_depart_wh);
			TextView tv_at_twh = (TextView) mjp01b03s1Activity.this.findViewById(R.id.at_twh);
			tv_at_twh.setText(data_ocodelist[0].sl_dest_wh);
		}



	}


	/**
	 * Creates both o_codelist objects. The loop bound matches the array length of 2.
	 */
	private void init_var()
	{
		for(int im = 0; im < 2; im++) {
			data_ocodelist[im] = new  o_codelist();
		}
	}

	/**
	 * Returns the sequence from the first upload, or "" on failure or when li_popup is 0, and the
	 * save button reads "" as a reason to stay open. Failure is detected through the shared static
	 * dsancappv12.ds_web_err, where a non-empty value counts as an error. An empty sequence from
	 * the server also keeps the screen open.
	 */
	private String update() {
		if(li_popup == 0) return "";
		// get_data must run first so the payloads carry what the views show, including the remark
		// and the box count.
		get_data();
		gs_database = "astro";
		String Url = "anda/Anda_json_send.asp";

		String ls_Parm = "";

		// utest1 is the stored user id and utest3 the ds_en_ckey value, both with newlines removed
		// in onCreate. pm_key is always empty here.
		String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

		String lXml = json_mk();
		dsappclass ds = new dsappclass();

		String ls_seq = ds.web_upload_json(l_url, lXml);
		if(!dsancappv12.ds_web_err.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
			return "";
		}

		// The second upload (MJ17) runs only after the first one succeeded, and its return value
		// is not kept. When json_mk1 yields "", that empty body is what gets posted.
		lXml = json_mk1();
		ds.web_upload_json(l_url, lXml);
		if(!dsancappv12.ds_web_err.equals("")) {
			ds.play_1();
			Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
			return "";
		}

		ds.play_2();
		return ls_seq;

	}

	/**
	 * Builds {QueryCD: MJ15, Sabun: gw_user, Column: names, Argment: [row]} with one row from slot
	 * 0. The Column string lists the row's 18 keys in order and must stay in step with the puts. A
	 * JSONException is only printed, and whatever was built up to that point is kept.
	 */
	private String json_mk()
	{
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();

		try {
			// With no lot, the whole payload is "" rather than an empty envelope.
			if(data_ocodelist[0].sl_jaho == null) return "";
			jsonObject.put("AG_SET", "1");
			jsonObject.put("SL_KEY", data_ocodelist[0].sl_key);
			jsonObject.put("SL_DATE", data_ocodelist[0].sl_date);
			jsonObject.put("SL_JAHO", data_ocodelist[0].sl_jaho);
			jsonObject.put("SL_JAHO_DET", data_ocodelist[0].sl_jaho_det);
			jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept);
			jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user);
			jsonObject.put("SL_DEST_WH", data_ocodelist[0].sl_dest_wh);
			jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
			// The sender is gs_sabun, captured in onCreate. AG_SET and SL_RET_CUNT are fixed at
			// "1" and "0".
			jsonObject.put("SL_DEPART_USER", gs_sabun);
			jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);
			jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);
			jsonObject.put("SL_DOC", data_ocodelist[0].sl_doc);
			jsonObject.put("SL_REM", data_ocodelist[0].sl_rem);
			jsonObject.put("SL_CBOX", data_ocodelist[0].sl_cbox);


			jsonObject.put("JAHO_BOX", data_ocodelist[0].jaho_box);
			jsonObject.put("JAHO_BOX_SU", data_ocodelist[0].jaho_box_su);
			jsonObject.put("SL_RET_CUNT","0");
			jsonArray.put(jsonObject);
		}
		catch (JSONException e) {	e.printStackTrace();	}

		try {
			json.put("QueryCD", "MJ15");
			json.put("Sabun", gw_user);
			json.put("Column", "AG_SET, SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX, JAHO_BOX, JAHO_BOX_SU, SL_RET_CUNT");
			json.put("Argment", jsonArray);
		}
		catch (JSONException e) {	e.printStackTrace();	}

		String loc_Ret = json.toString();


		return loc_Ret;
	}

	/**
	 * Uses the same envelope and row as json_mk but with QueryCD MJ17, and only when sl_dest_wh
	 * equals "S01" exactly; otherwise it returns "". Here SL_CBOX carries sl_box rather than
	 * sl_cbox.
	 */
	private String json_mk1()
	{
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();

		try {
			if(data_ocodelist[0].sl_jaho == null) return "";
			// sl_dest_wh is non-null only because onCreate passed it through nvl. get_data does
			// not refresh it.
			if(!data_ocodelist[0].sl_dest_wh.equals("S01")) return "";
			jsonObject.put("AG_SET", "1");
			jsonObject.put("SL_KEY", data_ocodelist[0].sl_key);
			jsonObject.put("SL_DATE", data_ocodelist[0].sl_date);
			jsonObject.put("SL_JAHO", data_ocodelist[0].sl_jaho);
			jsonObject.put("SL_JAHO_DET", data_ocodelist[0].sl_jaho_det);
			jsonObject.put("SL_DEST_DEPT", data_ocodelist[0].sl_dest_dept);
			jsonObject.put("SL_DEST_USER", data_ocodelist[0].sl_dest_user);
			jsonObject.put("SL_DEST_WH", data_ocodelist[0].sl_dest_wh);
			jsonObject.put("SL_DEPART_DEPT", data_ocodelist[0].sl_depart_dept);
			jsonObject.put("SL_DEPART_USER", gs_sabun);
			jsonObject.put("SL_DEPART_WH", data_ocodelist[0].sl_depart_wh);
			jsonObject.put("SL_BOX", data_ocodelist[0].sl_box);
			jsonObject.put("SL_DOC", data_ocodelist[0].sl_doc);
			jsonObject.put("SL_REM", data_ocodelist[0].sl_rem);
			jsonObject.put("SL_CBOX", data_ocodelist[0].sl_box);
			jsonObject.put("JAHO_BOX", data_ocodelist[0].jaho_box);
			jsonObject.put("JAHO_BOX_SU", data_ocodelist[0].jaho_box_su);
			jsonObject.put("SL_RET_CUNT","0");
			jsonArray.put(jsonObject);
		}
		catch (JSONException e) {	e.printStackTrace();	}

		try {
			json.put("QueryCD", "MJ17");
			json.put("Sabun", gw_user);
			json.put("Column", "AG_SET, SL_KEY, SL_DATE, SL_JAHO, SL_JAHO_DET, SL_DEST_DEPT, SL_DEST_USER, SL_DEST_WH, SL_DEPART_DEPT, SL_DEPART_USER, SL_DEPART_WH, SL_BOX, SL_DOC, SL_REM,  SL_CBOX, JAHO_BOX, JAHO_BOX_SU, SL_RET_CUNT");
			json.put("Argment", jsonArray);
		}
		catch (JSONException e) {	e.printStackTrace();	}

		return json.toString();
	}


	SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");

	/**
	 * hh is the 12-hour field and no AM/PM marker is included, so 13:05 and 01:05 both format as
	 * 01:05.
	 */
	SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");


	// 화면 입력값을 자료 저장용 변수로 읽어옴
	public void get_data() {

		// Stamps is_rgst_dt with the current time, then copies the key, date, lot, lot detail,
		// box, remark and count views into slot 0. The destination department, user and warehouses
		// are not read from the views, because onActivityResult wrote them straight into slot 0.
		Date date = new Date ();

		is_rgst_dt = mtimeFormat.format ( date );
		TextView tv_at_sl_key = (TextView) findViewById(R.id.at_sl_key);
		data_ocodelist[0].sl_key = tv_at_sl_key.getText().toString();
		TextView tv_at_sl_date = (TextView) findViewById(R.id.at_sl_date);
		data_ocodelist[0].sl_date = tv_at_sl_date.getText().toString();
		TextView tv_at_sl_jaho = (TextView) findViewById(R.id.at_sl_jaho);
		data_ocodelist[0].sl_jaho = tv_at_sl_jaho.getText().toString();
		TextView tv_at_sl_jaho_det = (TextView) findViewById(R.id.at_sl_jaho_det);
		data_ocodelist[0].sl_jaho_det = tv_at_sl_jaho_det.getText().toString();
		TextView tv_at_sl_box = (TextView) findViewById(R.id.at_sl_box);
		data_ocodelist[0].sl_box = tv_at_sl_box.getText().toString();
		// Drops the ",total" part added for display, so "3,10" becomes "3". The length check
		// covers text such as ",", which splits into no elements and is then kept whole.
		String[] ls_box = data_ocodelist[0].sl_box.split(",");
		if(ls_box.length > 0)
			data_ocodelist[0].sl_box = ls_box[0];
		TextView tv_at_sl_rem = (TextView) findViewById(R.id.at_sl_rem);
		data_ocodelist[0].sl_rem = tv_at_sl_rem.getText().toString();
		TextView tv_at_sl_cbox = (TextView) findViewById(R.id.at_sl_cbox);
		data_ocodelist[0].sl_cbox = tv_at_sl_cbox.getText().toString();

	}


	/**
	 * Maps null to "" and trims anything else, so callers can call equals and split on the result.
	 */
	private String nvl(String str) {
		if (str == null) return "";
		else return str.trim();
	}

	/**
	 * Set by the cargo-tag click handler from slot 0's sl_jaho_det and passed to the picker as
	 * depart_dept.
	 */
	public String ls_jaho_det = "";






}
