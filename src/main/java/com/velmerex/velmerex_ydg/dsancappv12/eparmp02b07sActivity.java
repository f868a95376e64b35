/*
 * Shows and edits the environment-control settings of one machine. The settings cover six
 * channels, and each channel has a mode (temperature or humidity) plus an ON value and an OFF
 * value. On creation the activity takes the machine number from the launching intent, fetches the
 * current settings from the server as XML, parses them into the v_data1 records and draws record
 * 0. Tapping a mode or value field opens a picker or number-pad activity, and onActivityResult
 * writes the returned value into record 0 and redraws. Saving turns record 0 into JSON, posts it
 * and closes the screen; every refetch first resets all records, so unsaved edits live only in
 * v_data1[0].
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class eparmp02b07sActivity extends AppCompatActivity {

    /**
     * Request codes 1 and 2 are handled in onActivityResult. A REQUEST_ACT_NUM result writes to
     * the record at ii_select, and a REQUEST_POSI_NUM result rebuilds a position code and
     * refetches.
     */
    private static final int REQUEST_ACT_NUM  = 1;
    private static final int REQUEST_POSI_NUM = 2;

	/**
	 * Request codes for the twelve value fields. The tens digit is the channel (1–6) and the units
	 * digit the column, 2 for the ON value and 4 for the OFF value, matching the st_vNM view ids.
	 * For example, 34 edits channel 3's OFF value (sv_end3).
	 */
	private static final int REQUEST_POSI_NUM_12 = 12;
	private static final int REQUEST_POSI_NUM_14 = 14;
	private static final int REQUEST_POSI_NUM_22 = 22;
	private static final int REQUEST_POSI_NUM_24 = 24;
	private static final int REQUEST_POSI_NUM_32 = 32;
	private static final int REQUEST_POSI_NUM_34 = 34;
	private static final int REQUEST_POSI_NUM_42 = 42;
	private static final int REQUEST_POSI_NUM_44 = 44;
	private static final int REQUEST_POSI_NUM_52 = 52;
	private static final int REQUEST_POSI_NUM_54 = 54;
	private static final int REQUEST_POSI_NUM_62 = 62;
	private static final int REQUEST_POSI_NUM_64 = 64;

	/**
	 * Request codes for the six mode pickers: code 9N sends the picked code into st_modeN of
	 * record 0, so 93 sets st_mode3.
	 */
	private static final int ACTION_MODE1 = 91;
	private static final int ACTION_MODE2 = 92;
	private static final int ACTION_MODE3 = 93;
	private static final int ACTION_MODE4 = 94;
	private static final int ACTION_MODE5 = 95;
	private static final int ACTION_MODE6 = 96;

	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};
	private static final int MULTIPLE_PERMISSIONS = 101;

	private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
	private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
	private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
	private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
	private boolean isAccessFineLocation = false;
	private boolean isAccessCoarseLocation = false;
	private boolean isPermission = false;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	/**
	 * Slot count of v_data1. init_data1 fills every one of these slots, and get_xml_data1 writes
	 * one slot per items element, so a reply must hold no more items than this.
	 */
	int v_data1_arry = 5000;
	/**
	 * Records parsed from the server reply in document order; only slot 0 is shown, edited and
	 * saved.
	 */
	public data1[] v_data1 = new data1[v_data1_arry];

	public String gs_database = null;
	public String is_longname = null;
	/**
	 * Index of the record that a REQUEST_ACT_NUM result updates; the shown code leaves it at 0.
	 */
	public int ii_select = 0;
	public String gw_user = null;
	/**
	 * Set by get_tm to the user id followed by the current timestamp with its space removed.
	 */
	public String gs_tm = null;
	public String gs_date = null;
	public String gs_dept = null;

	private String ls_first_posi = "";
	private String ls_get_posi = "";
	private String ls_mc_posi = "";
	private String ls_work_type = "";
	private double ld_gps_rtn;
	private String ls_ampm = "";
	private int    li_mksu = 0;
	private Button b_ampm;
	private String ls_pcode = "";
	/**
	 * Machine number from the launching intent; it is shown in the header and sent as arg_num_001
	 * when fetching.
	 */
	private String ls_mc_no = "";

	/**
	 * mdateFormat gives the compact date for gs_date and mtimeFormat the timestamp for gs_tm; the
	 * pattern "a" of mHHFormat gives the locale's AM/PM marker.
	 */
	SimpleDateFormat mdateFormat =new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat mtimeFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat mHHFormat   =new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp02b07s);
        setTitle("사육환경프로그램");

		// Both values are read from the private "velmerex" preference file and are null if never
		// stored there.
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();

		gw_user    = mPreference.getString("gs_user",      null);
		gs_dept    = mPreference.getString("gs_dept",      null);

		final Intent intent = getIntent();
		// Both extras are cast to String. String concatenation turns a missing one into the text
		// "null" in the header.
		ls_mc_no = (String)intent.getSerializableExtra("mc_no");
		ls_mc_posi = (String)intent.getSerializableExtra("mc_posi");

		TextView t_sv_mc_posi = (TextView)findViewById(R.id.sv_mc_posi);
		t_sv_mc_posi.setText(ls_mc_no + " - " +ls_mc_posi);

		// Stamps gs_date and gs_tm once, when the screen is created, from a single Date so the two
		// agree.
		get_tm();

		// Each mode label opens getModeActivity with a prompt; the request code (91–96) tells
		// onActivityResult which channel's mode to set.
		TextView t_st_mode1 = (TextView) findViewById(R.id.st_mode1);
		t_st_mode1.setFocusable(false);
		t_st_mode1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE1);
			}
		});

		TextView t_st_mode2 = (TextView) findViewById(R.id.st_mode2);
		t_st_mode2.setFocusable(false);
		t_st_mode2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE2);
			}
		});

		TextView t_st_mode3 = (TextView) findViewById(R.id.st_mode3);
		t_st_mode3.setFocusable(false);
		t_st_mode3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE3);
			}
		});

		TextView t_st_mode4 = (TextView) findViewById(R.id.st_mode4);
		t_st_mode4.setFocusable(false);
		t_st_mode4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE4);
			}
		});

		TextView t_st_mode5 = (TextView) findViewById(R.id.st_mode5);
		t_st_mode5.setFocusable(false);
		t_st_mode5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE5);
			}
		});

		TextView t_st_mode6 = (TextView) findViewById(R.id.st_mode6);
		t_st_mode6.setFocusable(false);
		t_st_mode6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent k1 = new Intent(eparmp02b07sActivity.this, getModeActivity.class);
				k1.putExtra("MSG", "모드를 선택하세요?");
				startActivityForResult(k1, ACTION_MODE6);
			}
		});

		// Each ON/OFF value field opens the calcpadActivity number pad. Only columns 2 and 4 get
		// listeners, and their results land in the matching sv_ field, never in the st_ fields
		// shown in columns 1 and 3.
		TextView t_st_v12 = (TextView) findViewById(R.id.st_v12);
		t_st_v12.setFocusable(false);
		t_st_v12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_12);
			}
		});

		TextView t_st_v14 = (TextView) findViewById(R.id.st_v14);
		t_st_v14.setFocusable(false);
		t_st_v14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_14);
			}
		});

		TextView t_st_v22 = (TextView) findViewById(R.id.st_v22);
		t_st_v22.setFocusable(false);
		t_st_v22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_22);
			}
		});

		TextView t_st_v24 = (TextView) findViewById(R.id.st_v24);
		t_st_v24.setFocusable(false);
		t_st_v24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_24);
			}
		});

		TextView t_st_v32 = (TextView) findViewById(R.id.st_v32);
		t_st_v32.setFocusable(false);
		t_st_v32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_32);
			}
		});

		TextView t_st_v34 = (TextView) findViewById(R.id.st_v34);
		t_st_v34.setFocusable(false);
		t_st_v34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_34);
			}
		});

		TextView t_st_v42 = (TextView) findViewById(R.id.st_v42);
		t_st_v42.setFocusable(false);
		t_st_v42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_42);
			}
		});

		TextView t_st_v44 = (TextView) findViewById(R.id.st_v44);
		t_st_v44.setFocusable(false);
		t_st_v44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_44);
			}
		});

		TextView t_st_v52 = (TextView) findViewById(R.id.st_v52);
		t_st_v52.setFocusable(false);
		t_st_v52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_52);
			}
		});

		TextView t_st_v54 = (TextView) findViewById(R.id.st_v54);
		t_st_v54.setFocusable(false);
		t_st_v54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_54);
			}
		});

		TextView t_st_v62 = (TextView) findViewById(R.id.st_v62);
		t_st_v62.setFocusable(false);
		t_st_v62.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_62);
			}
		});

		TextView t_st_v64 = (TextView) findViewById(R.id.st_v64);
		t_st_v64.setFocusable(false);
		t_st_v64.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inf2_barcode = new Intent(eparmp02b07sActivity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_POSI_NUM_64);
			}
		});

		// Save uploads record 0 and then closes the screen whether or not the upload succeeded.
		TextView t_sv_save = (TextView)findViewById(R.id.sv_save);
		t_sv_save.setFocusable(false);
		t_sv_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save_data1();
			}
		});

		// Loads and draws the settings. ds.web returns the reply directly, so the first draw
		// happens only after the server call has returned.
		action_key();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_ACT_NUM) {
	        if (resultCode == RESULT_OK) {
	            // The entered number becomes the machine number of the record at ii_select, then
	            // the grid is redrawn.
	            String ls_num = data.getStringExtra("IN_NUM");
	            Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

	            v_data1[ii_select].mc_no = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
				if(ls_get_posi.length() > 0) {
					// Keeps the head of ls_get_posi and replaces its tail with the entered number
					// of the same length. For example, "A0105" with "12" gives "A01" + "12" =
					// "A0112". ls_num must be no longer than ls_get_posi, or substring gets a
					// negative end index.
					ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
					Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
				} else {
					// With no base position the result is cleared to empty before refetching.
					ls_first_posi = "";
				}

				// Refetches from the server. init_data1 inside get_data1 replaces record 0, so any
				// unsaved edits are dropped.
				retrieve_data1();
			}
		} else if(requestCode == ACTION_MODE1) {
	        if (resultCode == RESULT_OK) {
	            // Mode pickers return their code under "DATA". viewlist_data1 turns code "1" or
	            // "2" into a label.
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode1 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == ACTION_MODE2) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode2 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == ACTION_MODE3) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode3 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == ACTION_MODE4) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode4 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == ACTION_MODE5) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode5 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == ACTION_MODE6) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = (String)data.getSerializableExtra("DATA");

	            v_data1[0].st_mode6 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_12) {
	        if (resultCode == RESULT_OK) {
	            // Number pads return the entered text under "IN_NUM". Only the sv_ field changes,
	            // so the loaded value in the neighbouring column stays as fetched.
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start1 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_14) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end1 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_22) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start2 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_24) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end2 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_32) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start3 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_34) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end3 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_42) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start4 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_44) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end4 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_52) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start5 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_54) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end5 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_62) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_start6 = ls_num;
	            viewlist_data1();
	        }
		} else if(requestCode == REQUEST_POSI_NUM_64) {
	        if (resultCode == RESULT_OK) {
	            String ls_num = data.getStringExtra("IN_NUM");
	            v_data1[0].sv_end6 = ls_num;
	            viewlist_data1();
	        }
		}
    }

	/**
	 * gs_date uses yyyyMMdd. gs_tm uses yyyy-MM-dd HH:mm:ss with its one space removed, giving the
	 * form yyyy-MM-ddHH:mm:ss, and is then prefixed with dsancappv12.gS_user.
	 */
	private void get_tm() {
		Date currentTime =new Date();
		gs_date=mdateFormat.format(currentTime);
		gs_tm=mtimeFormat.format(currentTime);
		gs_tm=gs_tm.replace(" ", "");

		gs_tm = dsancappv12.gS_user + gs_tm;
	}

    private void action_key() {
		retrieve_data1();
    }

	/**
	 * Builds the upload URL from the app's base URL plus the user and key parameters, turns record
	 * 0 into JSON and posts it. Returns "0" when there is nothing to save, otherwise the string
	 * web_upload_json returned.
	 */
	private String save_data1() {

		gs_database = "EPARM";

		String lXml = "";
		String Url = "anda/Anda_json_send.asp";
		String l_url = dsancappv12.gs_aurl + "/" + Url
				+ "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

		lXml = json_mk_data1();
		// json_mk_data1 returns "0" only when record 0 has no mode-1 value, as after an empty or
		// failed fetch; in that case the screen stays open.
		if (lXml.equals("0")) {
			Toast.makeText(getApplicationContext(), "저장할 자료가 없습니다.", Toast.LENGTH_SHORT).show();
			return lXml;
		}

		dsappclass  ds  = new dsappclass();
		String ls_seq = ds.web_upload_json(l_url, lXml);

		// upload_failed judges the returned string, and that string is appended to the toast in
		// both cases.
		if (ds.upload_failed(ls_seq)) {
			Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist" + ls_seq, Toast.LENGTH_SHORT).show();
		}

		// finish runs after success and after failure alike, so a failed save also closes the
		// screen and the edits in record 0 are gone.
		finish();
		return ls_seq;
	}

	/**
	 * Order matters here: get_data1 refills v_data1 before viewlist_data1 reads slot 0.
	 */
	public void retrieve_data1() {
		get_data1();

		viewlist_data1();
    }
	
	private int get_data1() {
		String  retr = "";

		// Replaces all slots with fresh records first. If the reply says fail or holds no items,
		// slot 0's mc_no stays null and viewlist_data1 draws nothing.
		init_data1();

		gs_database = "yuhan";
		String Url = "anda/anda_xml.asp";
        // Query type EP26, keyed by the machine number, with the same user and key parameters as
        // the save URL.
        String l_url = dsancappv12.gs_aurl + "/" + Url
                + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=EP26"
				+ "&arg_num_001=" + ls_mc_no;
		dsappclass  ds  = new dsappclass();
		
        // The reply body goes straight to get_xml_data1. The fixed return value of 1 does not
        // reflect whether the parse filled anything.
        retr = ds.web(l_url);
        get_xml_data1(retr);
        
        return 1;
	}
	
	private void init_data1() {
		for(int im=0; im<v_data1_arry; im++) {
            v_data1[im] = new data1();
         }
		
	}
	
	public void viewlist_head1() { 
		;
	}

	/**
	 * Draws slot 0 into a 6×4 grid and returns at once when mc_no is null, meaning nothing was
	 * loaded. Rows are channels. Columns 1 and 3 show the loaded ON/OFF values (st_), and columns
	 * 2 and 4 show the editable ones (sv_).
	 */
	public void viewlist_data1() {
	
		if (v_data1[0].mc_no == null) {
			return;
		}

		TextView t_st_mode1 = (TextView) findViewById(R.id.st_mode1);
		// Mode "1" shows 온도 (temperature) and "2" shows 습도 (humidity); any other code leaves the
		// label's current text in place.
		if(v_data1[0].st_mode1.equals("1")) t_st_mode1.setText("온도");
		if(v_data1[0].st_mode1.equals("2")) t_st_mode1.setText("습도");
		TextView t_st_mode2 = (TextView) findViewById(R.id.st_mode2);
		if(v_data1[0].st_mode2.equals("1")) t_st_mode2.setText("온도");
		if(v_data1[0].st_mode2.equals("2")) t_st_mode2.setText("습도");
		TextView t_st_mode3 = (TextView) findViewById(R.id.st_mode3);
		if(v_data1[0].st_mode3.equals("1")) t_st_mode3.setText("온도");
		if(v_data1[0].st_mode3.equals("2")) t_st_mode3.setText("습도");
		TextView t_st_mode4 = (TextView) findViewById(R.id.st_mode4);
		if(v_data1[0].st_mode4.equals("1")) t_st_mode4.setText("온도");
		if(v_data1[0].st_mode4.equals("2")) t_st_mode4.setText("습도");
		TextView t_st_mode5 = (TextView) findViewById(R.id.st_mode5);
		if(v_data1[0].st_mode5.equals("1")) t_st_mode5.setText("온도");
		if(v_data1[0].st_mode5.equals("2")) t_st_mode5.setText("습도");
		TextView t_st_mode6 = (TextView) findViewById(R.id.st_mode6);
		if(v_data1[0].st_mode6.equals("1")) t_st_mode6.setText("온도");
		if(v_data1[0].st_mode6.equals("2")) t_st_mode6.setText("습도");

		TextView t_st_v11 = (TextView) findViewById(R.id.st_v11);
		// Only channel 1's loaded values get the " ON: " and "OFF:  " prefixes; channels 2–6 show
		// the bare values.
		t_st_v11.setText(" ON: " + v_data1[0].st_start1);
		TextView t_st_v12 = (TextView) findViewById(R.id.st_v12);
		t_st_v12.setText(v_data1[0].sv_start1);
		TextView t_st_v13 = (TextView) findViewById(R.id.st_v13);
		t_st_v13.setText("OFF:  " + v_data1[0].st_end1);
		TextView t_st_v14 = (TextView) findViewById(R.id.st_v14);
		t_st_v14.setText(v_data1[0].sv_end1);
		TextView t_st_v21 = (TextView) findViewById(R.id.st_v21);
		t_st_v21.setText(v_data1[0].st_start2);
		TextView t_st_v22 = (TextView) findViewById(R.id.st_v22);
		t_st_v22.setText(v_data1[0].sv_start2);
		TextView t_st_v23 = (TextView) findViewById(R.id.st_v23);
		t_st_v23.setText(v_data1[0].st_end2);
		TextView t_st_v24 = (TextView) findViewById(R.id.st_v24);
		t_st_v24.setText(v_data1[0].sv_end2);
		TextView t_st_v31 = (TextView) findViewById(R.id.st_v31);
		t_st_v31.setText(v_data1[0].st_start3);
		TextView t_st_v32 = (TextView) findViewById(R.id.st_v32);
		t_st_v32.setText(v_data1[0].sv_start3);
		TextView t_st_v33 = (TextView) findViewById(R.id.st_v33);
		t_st_v33.setText(v_data1[0].st_end3);
		TextView t_st_v34 = (TextView) findViewById(R.id.st_v34);
		t_st_v34.setText(v_data1[0].sv_end3);
		TextView t_st_v41 = (TextView) findViewById(R.id.st_v41);
		t_st_v41.setText(v_data1[0].st_start4);
		TextView t_st_v42 = (TextView) findViewById(R.id.st_v42);
		t_st_v42.setText(v_data1[0].sv_start4);
		TextView t_st_v43 = (TextView) findViewById(R.id.st_v43);
		t_st_v43.setText(v_data1[0].st_end4);
		TextView t_st_v44 = (TextView) findViewById(R.id.st_v44);
		t_st_v44.setText(v_data1[0].sv_end4);
		TextView t_st_v51 = (TextView) findViewById(R.id.st_v51);
		t_st_v51.setText(v_data1[0].st_start5);
		TextView t_st_v52 = (TextView) findViewById(R.id.st_v52);
		t_st_v52.setText(v_data1[0].sv_start5);
		TextView t_st_v53 = (TextView) findViewById(R.id.st_v53);
		t_st_v53.setText(v_data1[0].st_end5);
		TextView t_st_v54 = (TextView) findViewById(R.id.st_v54);
		t_st_v54.setText(v_data1[0].sv_end5);
		TextView t_st_v61 = (TextView) findViewById(R.id.st_v61);
		t_st_v61.setText(v_data1[0].st_start6);
		TextView t_st_v62 = (TextView) findViewById(R.id.st_v62);
		t_st_v62.setText(v_data1[0].sv_start6);
		TextView t_st_v63 = (TextView) findViewById(R.id.st_v63);
		t_st_v63.setText(v_data1[0].st_end6);
		TextView t_st_v64 = (TextView) findViewById(R.id.st_v64);
		t_st_v64.setText(v_data1[0].sv_end6);
	}
	
	/**
	 * Wraps record 0 as the single object of the Argment array in an envelope with QueryCD EP27,
	 * Sabun set to the user id, and Column naming the object's keys in the order they are put.
	 */
	private String json_mk_data1() {
		String jsonADR = "";

		// JSON 데이터 만들기
    	JSONObject json = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject jsonObject = new JSONObject();
    	try {
    		// Returns the "0" marker when mode 1 is unset, which save_data1 treats as nothing to
    		// save.
    		if(v_data1[0].st_mode1 == null) return "0";

			// The machine number goes under the key ls_no. With org.json, putting a null value
			// removes the key, so unset fields are left out of the object rather than sent as
			// null.
			jsonObject.put("ls_no"       , v_data1[0].mc_no);
			jsonObject.put("st_mode1"    , v_data1[0].st_mode1);
			jsonObject.put("start1"      , v_data1[0].sv_start1);
			jsonObject.put("end1"        , v_data1[0].sv_end1);
			jsonObject.put("st_mode2"    , v_data1[0].st_mode2);
			jsonObject.put("start2"      , v_data1[0].sv_start2);
			jsonObject.put("end2"        , v_data1[0].sv_end2);
			jsonObject.put("st_mode3"    , v_data1[0].st_mode3);
			jsonObject.put("start3"      , v_data1[0].sv_start3);
			jsonObject.put("end3"        , v_data1[0].sv_end3);
			jsonObject.put("st_mode4"    , v_data1[0].st_mode4);
			jsonObject.put("start4"      , v_data1[0].sv_start4);
			jsonObject.put("end4"        , v_data1[0].sv_end4);
			jsonObject.put("st_mode5"    , v_data1[0].st_mode5);
			jsonObject.put("start5"      , v_data1[0].sv_start5);
			jsonObject.put("end5"        , v_data1[0].sv_end5);
			jsonObject.put("st_mode6"    , v_data1[0].st_mode6);
			jsonObject.put("start6"      , v_data1[0].sv_start6);
			jsonObject.put("end6"        , v_data1[0].sv_end6);
			
    		jsonArray.put(jsonObject);
    		
    	}catch(JSONException e){
    		e.printStackTrace();
    	}
    		 
    	try {
    		json.put("QueryCD", "EP27");
    		json.put("Sabun"  , dsancappv12.gS_user);
    		json.put("Column" , "ls_no, st_mode1, start1, end1, st_mode2, start2, end2 , st_mode3, "+
								"start3, end3, st_mode4, start4, end4, st_mode5, start5, end5, st_mode6, start6, end6");
    		json.put("Argment", jsonArray);
    	}
    	catch (JSONException e) {
    		e.printStackTrace();
    	}
    	 
		// Returns the serialized envelope, including whatever was put before any exception.
		jsonADR = json.toString();
		
		return jsonADR;
	}

	/**
	 * One machine's settings. st_modeN holds a mode code, st_startN and st_endN the loaded ON/OFF
	 * values, and sv_startN and sv_endN the values being edited. All fields start as null until
	 * get_xml_data1 fills them.
	 */
	class data1 {
		String mc_no = null;
		String mc_posi = null;
		String st_mode1 = null;
		String st_start1 = null;
		String st_end1 = null;
		String st_mode2 = null;
		String st_start2 = null;
		String st_end2 = null;
		String st_mode3 = null;
		String st_start3 = null;
		String st_end3 = null;
		String st_mode4 = null;
		String st_start4 = null;
		String st_end4 = null;
		String st_mode5 = null;
		String st_start5 = null;
		String st_end5 = null;
		String st_mode6 = null;
		String st_start6 = null;
		String st_end6 = null;
		String sv_start1 = null;
		String sv_end1 = null;
		String sv_start2 = null;
		String sv_end2 = null;
		String sv_start3 = null;
		String sv_end3 = null;
		String sv_start4 = null;
		String sv_end4 = null;
		String sv_start5 = null;
		String sv_end5 = null;
		String sv_start6 = null;
		String sv_end6 = null;
	}
	

	
	/**
	 * Parses the reply with DOM and reads the text of the first result element. It returns 0 when
	 * that text is "fail"; otherwise it copies each items element into the next v_data1 slot and
	 * returns 1, even when parsing threw.
	 */
	public int get_xml_data1(String xmlStr){
 		
		dsappclass ds = new dsappclass();
  		String  t_value_result = null; 
  		
  		InputSource t_is = new InputSource();
 
		
  		try {
  				
  			DocumentBuilderFactory t_dbf=DocumentBuilderFactory.newInstance(); 
  			DocumentBuilder t_db=t_dbf.newDocumentBuilder(); 
  			t_is=new InputSource(); 
  	 
  			t_is.setCharacterStream(new StringReader(xmlStr)); 
  		 
  			Document t_doc = t_db.parse(t_is); 
  
  			NodeList t_nodes = t_doc.getElementsByTagName("items"); 
  			NodeList t_res   = t_doc.getElementsByTagName("result"); 

  			Element t_reselement = (Element) t_res.item(0);
  			t_value_result   = MenuActivity.getCharacterDataFromEmlement(t_reselement);

			int i = 0 ;
			// On "fail" no slots are written, so slot 0 stays as init_data1 left it.
			if(t_value_result.equals("fail")) return 0;


  			int t_len = t_nodes.getLength();
			int order_i = 0;

  			for(i=0; i < t_len; i++) {
  
  				
  				Element t_element = (Element)t_nodes.item(i);

				// The st_ and sv_ fields read the same tags (st_startN, st_endN), so editable
				// values start equal to the loaded ones. Mode codes come from the tags
				// cont1–cont6.
				v_data1[order_i].mc_no     = ds.get_xml_data(t_element, "mc_no");
				v_data1[order_i].mc_posi   = ds.get_xml_data(t_element, "mc_posi");
				v_data1[order_i].st_mode1  = ds.get_xml_data(t_element, "cont1");
				v_data1[order_i].st_start1 = ds.get_xml_data(t_element, "st_start1");
				v_data1[order_i].st_end1   = ds.get_xml_data(t_element, "st_end1");
				v_data1[order_i].sv_start1 = ds.get_xml_data(t_element, "st_start1");
				v_data1[order_i].sv_end1   = ds.get_xml_data(t_element, "st_end1");
				v_data1[order_i].st_mode2  = ds.get_xml_data(t_element, "cont2");
				v_data1[order_i].st_start2 = ds.get_xml_data(t_element, "st_start2");
				v_data1[order_i].st_end2   = ds.get_xml_data(t_element, "st_end2");
				v_data1[order_i].sv_start2 = ds.get_xml_data(t_element, "st_start2");
				v_data1[order_i].sv_end2   = ds.get_xml_data(t_element, "st_end2");
				v_data1[order_i].st_mode3  = ds.get_xml_data(t_element, "cont3");
				v_data1[order_i].st_start3 = ds.get_xml_data(t_element, "st_start3");
				v_data1[order_i].st_end3   = ds.get_xml_data(t_element, "st_end3");
				v_data1[order_i].sv_start3 = ds.get_xml_data(t_element, "st_start3");
				v_data1[order_i].sv_end3   = ds.get_xml_data(t_element, "st_end3");
				v_data1[order_i].st_mode4  = ds.get_xml_data(t_element, "cont4");
				v_data1[order_i].st_start4 = ds.get_xml_data(t_element, "st_start4");
				v_data1[order_i].st_end4   = ds.get_xml_data(t_element, "st_end4");
				v_data1[order_i].sv_start4 = ds.get_xml_data(t_element, "st_start4");
				v_data1[order_i].sv_end4   = ds.get_xml_data(t_element, "st_end4");
				v_data1[order_i].st_mode5  = ds.get_xml_data(t_element, "cont5");
				v_data1[order_i].st_start5 = ds.get_xml_data(t_element, "st_start5");
				v_data1[order_i].st_end5   = ds.get_xml_data(t_element, "st_end5");
				v_data1[order_i].sv_start5 = ds.get_xml_data(t_element, "st_start5");
				v_data1[order_i].sv_end5   = ds.get_xml_data(t_element, "st_end5");
				v_data1[order_i].st_mode6  = ds.get_xml_data(t_element, "cont6");
				v_data1[order_i].st_start6 = ds.get_xml_data(t_element, "st_start6");
				v_data1[order_i].st_end6   = ds.get_xml_data(t_element, "st_end6");
				v_data1[order_i].sv_start6 = ds.get_xml_data(t_element, "st_start6");
				v_data1[order_i].sv_end6   = ds.get_xml_data(t_element, "st_end6");

  				// order_i always equals i, so slot numbers follow the items' document order
  				// starting at 0.
  				order_i = order_i + 1;

  			}
  			
  			} catch(SAXException e){ 
  				e.printStackTrace(); 
  			} catch(IOException e){ 
  				e.printStackTrace(); 
  			} catch(ParserConfigurationException e){ 
  				e.printStackTrace(); 
  			}		
			return 1; 

  }
	/**
	 * Shows the tapped row position in a toast and redraws slot 0; the position is not stored in
	 * ii_select, so later results still go to record 0.
	 */
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
			int li_select = position;

			String ls_row = String.valueOf(li_select);

			Toast.makeText(getApplicationContext(), ls_row , Toast.LENGTH_SHORT).show();

			viewlist_data1();
		}
	};
}
