/*
 * Login screen: restores saved connection settings into the form, finds printers on request, and
 * logs in. Enter in the mode field fills in preset database and URL values. The login button runs
 * convencode, dslogin and get_chk_ver in that order. It then saves the settings, copies them into
 * static fields of dsancappv12 and opens the screen for the current mode. The instance fields
 * carry values from convencode to the login handler and get_chk_ver, so convencode must run first
 * in each login attempt.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MainActivity extends AppCompatActivity {

    /**
     * Runtime permissions requested together by checkPermissions under the request code
     * MULTIPLE_PERMISSIONS.
     */
    private String [] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int MULTIPLE_PERMISSIONS = 101;

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isPermission = false;
    /**
     * Editor taken once in onCreate and reused by the login handler; every put there is followed
     * by its own commit.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
          /**
           * Plain values read from the form by convencode; the en_ fields below hold the forms
           * returned by dsappclass.getBase64encode for user, password and ckey.
           */
          public String gs_user  = null;
          public String gs_ckey = null;
          public String gs_database = null;
          public String gs_url = null;
          public String gs_pass = null;
          public String en_user = null;
          public String en_pass = null;
          /**
           * "1" means remember the password, "0" means don't; the checkbox sets it and login saves
           * it under "ds_pass".
           */
          public String is_pass = "0";
          public String en_ckey = null;
          public String usemod = null;
          /**
           * Last version code returned by get_xml_ver; the crox upgrade message shows it.
           */
          public String ls_rtn = "";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final CheckBox cbx_pass = (CheckBox)findViewById(R.id.cbx_pass);

		// Private preferences file; the keys read in onCreate are the ones the login handler
		// writes.
		mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
 
		TextView t_database = (TextView)findViewById(R.id.sle_db);
		t_database.setText(mPreference.getString("gs_database", null));
		
		TextView t_url = (TextView)findViewById(R.id.sle_url);
		t_url.setText(mPreference.getString("gs_url", null));
		
		TextView t_user = (TextView)findViewById(R.id.sle_user);
		t_user.setText(mPreference.getString("gs_user", null));

		/* 프린터 IP 검색 */
		TextView t_prtip = (TextView)findViewById(R.id.sle_prtip);
		t_prtip.setText(mPreference.getString("prt_ip", null));

		final android.widget.Button btn_prtfind = (android.widget.Button)findViewById(R.id.btn_prtfind);
		// Printer search disables the button and shows a searching label until dsprintfind.find
		// calls back with a list. No printers gives a warning toast. One printer fills its ip in
		// directly. Several open a choice dialog.
		btn_prtfind.setOnClickListener(v -> {
		    btn_prtfind.setEnabled(false);
		    btn_prtfind.setText("검색중");
		    Toast.makeText(getApplicationContext(), "프린터 검색중... (최대 25초)", Toast.LENGTH_SHORT).show();
		    dsprintfind.find(this, printers -> {
		        btn_prtfind.setEnabled(true);
		        btn_prtfind.setText("검색");
		        TextView tp = (TextView)findViewById(R.id.sle_prtip);
		        if (printers.isEmpty()) {
		            Toast.makeText(getApplicationContext(), "프린터를 찾지 못했습니다. 같은 Wi-Fi 인지 확인하세요.", Toast.LENGTH_LONG).show();
		            return;
		        }
		        if (printers.size() == 1) {
		            tp.setText(printers.get(0).ip);
		            Toast.makeText(getApplicationContext(), "발견: " + printers.get(0), Toast.LENGTH_SHORT).show();
		            return;
		        }
		        // 여러 대 — 선택 다이얼로그
		        String[] items = new String[printers.size()];
		        // Dialog rows are built in list order, so the clicked index `which` maps straight
		        // back to the same entry in printers.
		        for (int i = 0; i < printers.size(); i++) items[i] = printers.get(i).toString();
		        new AlertDialog.Builder(this)
		            .setTitle("프린터 선택")
		            .setItems(items, (d, which) -> tp.setText(printers.get(which).ip))
		            .setNegativeButton("취소", null)
		            .show();
		    });
		});

		// A missing or empty saved flag both become "0". Only "1" ticks the checkbox and restores
		// the saved plain password.
		is_pass = mPreference.getString("ds_pass", null); 
	    if (is_pass == null ){ is_pass = "0"; }
	    if (is_pass.equals("") ){ is_pass = "0"; }
	    if (is_pass.equals("1") ){
	    	cbx_pass.setChecked(true);
		    TextView t_pass = (TextView)findViewById(R.id.sle_pass);
			t_pass.setText(mPreference.getString("gs_pass", null)); 
	    }

	    TextView t_usemod = (TextView)findViewById(R.id.usemod);
		t_usemod.setText(mPreference.getString("usemod", null));
        // usemod is also seeded from preferences so the upgrade link works before any login;
        // convencode later overwrites it from the form.
        usemod = mPreference.getString("usemod", null);
	    
	    // Toggling the checkbox only changes is_pass in memory; nothing is saved until a login
	    // succeeds.
	    cbx_pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbx_pass.isChecked()){
                	is_pass = "1";
                }
                else{
                	is_pass = "0";
                }
            }
        });

        TextView t_upgrade = (TextView)findViewById(R.id.t_upgrade);
        // The upgrade link opens a download page chosen by usemod. "crox", "jt" and "mjp1" each
        // have their own page; any other value, null included, gets the default one. The literal
        // comes first in each equals so a null usemod doesn't throw here.
        t_upgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("crox".equals(usemod) ){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/customer-d/app-release.apk"));
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("jt".equals(usemod)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/jt/app-release.apk"));
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("mjp1".equals(usemod)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/mj/app-release.apk"));
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/app-release.apk"));
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
            }
        });

        EditText edit_usemod = (EditText)findViewById(R.id.usemod);
        // Enter pressed down in the mode field calls set_data to fill in presets. Returning true
        // consumes the key, so the field doesn't handle it; other keys return false and go
        // through.
        edit_usemod.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    set_data();
                    return true;
                }
                return false;
            }
        });

        Button b1 = (Button)findViewById(R.id.redraw);
		// Login sequence: validate and encode the form, check the login on the server, save the
		// settings, publish them as statics, fetch the department, check the version, then open
		// the screen for the mode.
		b1.setOnClickListener(new OnClickListener(){

		public void onClick(View v) {
				// login check
				if (convencode() != 1 ) {
					TextView t_menu = (TextView)findViewById(R.id.textView);
					t_menu.setText("프로그램을 LOGIN 하세요.");
					return; 
				}
				dsancappv12.gS_user = gs_user;
				dsappclass ds = new dsappclass();
				dslogin dslogin = new dslogin();
		     	// Sends the encoded user, password and ckey. A "1" reply calls play_2 and login
		     	// continues; any other reply calls play_1 and stops before anything is saved.
		     	String ls_chk = dslogin.w_dslogin(gs_url, en_user, en_pass, en_ckey );
		    	if(ls_chk.equals("1")) {
		      		ds.play_2();
		    	}
		    	else {
		      		ds.play_1();
		      		return;
		    	}
				dsancappv12.gs_aurl   = gs_url;
	    	       		
				// Menu address: the server base URL followed by "/anda/Anda_mn.asp". It is saved
				// as "ds_url" and published as gS_url.
				String l_Curl = gs_url + "/anda/Anda_mn.asp";

				// Each key is committed on its own, so every write is finished before the next
				// starts.
				mEditPreference.putString("ds_url", l_Curl); mEditPreference.commit();				
				mEditPreference.putString("ds_pass", is_pass); mEditPreference.commit();
				mEditPreference.putString("ds_en_ckey",en_ckey); mEditPreference.commit();
				// The encoded and plain passwords are stored only when remember is on. When it is
				// off, the plain "gs_pass" key is removed.
				if (is_pass.equals("1")) { mEditPreference.putString("ds_en_pass", en_pass); mEditPreference.commit(); }
				mEditPreference.putString("gs_ckey", gs_ckey); mEditPreference.commit();
				mEditPreference.putString("ds_en_userid",en_user); mEditPreference.commit();
				mEditPreference.putString("gs_database", gs_database); mEditPreference.commit();		
				mEditPreference.putString("gs_url", gs_url); mEditPreference.commit();
				mEditPreference.putString("gs_user", gs_user); mEditPreference.commit();	
				if (is_pass.equals("1")) { mEditPreference.putString("gs_pass", gs_pass); mEditPreference.commit(); }
				else { mEditPreference.remove("gs_pass"); mEditPreference.commit(); }
				mEditPreference.putString("usemod", usemod); mEditPreference.commit();
				TextView t_prtip = (TextView)findViewById(R.id.sle_prtip);
				// The printer IP is saved trimmed, as shown in the field, found or typed.
				mEditPreference.putString("prt_ip", t_prtip.getText().toString().trim()); mEditPreference.commit();

				// Only the copies published below are stripped of line breaks. The values saved
				// above and sent to w_dslogin keep any they had.
				en_user = en_user.replace("\n","");
				en_ckey = en_ckey.replace("\n","");
				
				// Static fields on dsancappv12 are how the login values reach the screens started
				// below.
				dsancappv12.gS_url    = l_Curl;
				dsancappv12.gS_user   = gs_user;	
				dsancappv12.gS_pass   = gs_pass;
				dsancappv12.gS_ckey   = gs_ckey;
				dsancappv12.gS_en_user= en_user;
				dsancappv12.gS_en_pass= en_pass;
				dsancappv12.gS_en_ckey= en_ckey;
				dsancappv12.gS_mod    = usemod;

				// Department looked up with code "DS02" for this user, stored statically and shown
				// in a toast.
				String ls_dept = ds.get_value("DS02", dsancappv12.gS_user);
				dsancappv12.gs_dept= ls_dept;
		      	Toast.makeText(getApplicationContext(), "부서." + dsancappv12.gs_dept, Toast.LENGTH_SHORT).show();

                // A return of 0 means the server version doesn't match this mode. The user gets
                // the upgrade message and the download page for the mode, and no work screen
                // opens.
                if (get_chk_ver() == 0 ){
                    if (usemod.equals("crox") ){
                        TextView t_menu = (TextView)findViewById(R.id.textView);

                        t_menu.setText("프로그램을 업그레이드 하세요. www.appvendor.example"+ls_rtn);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/customer-d/app-release.apk"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (usemod.equals("jt") ){
                        TextView t_menu = (TextView)findViewById(R.id.textView);
                        t_menu.setText("프로그램을 업그레이드 하세요. www.appvendor.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/jt/app-release.apk"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (usemod.equals("mjp1") ){
                        TextView t_menu = (TextView)findViewById(R.id.textView);
                        t_menu.setText("프로그램을 업그레이드 하세요. www.appvendor.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/mj/app-release.apk"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                	TextView t_menu = (TextView)findViewById(R.id.textView);
                	t_menu.setText("프로그램을 업그레이드 하세요. www.appvendor.example");
                	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/app-release.apk"));
		        	startActivity(intent);
		           	Toast.makeText(getApplicationContext(), "프로그램을 업그레이드 하세요.", Toast.LENGTH_SHORT).show();
		           	return;
		        }
				
				// Each matching mode starts its screen and finishes this one. "ucarlix" and "uinc"
				// share ycbarp01Activity. A mode with no match leaves the user on this screen.
				if (usemod.equals("WEB") ){
		        	Intent k = new Intent(MainActivity.this, MenuActivity.class);
		        	startActivity(k);
		           	finish();
				}
                if (usemod.equals("YJBARCODE") ){
                    Intent k = new Intent(MainActivity.this, yjbarp01Activity.class);
                    startActivity(k);
                    finish();
                }
                if (usemod.equals("HLBARCODE") ){
                    Intent k = new Intent(MainActivity.this, hlbarp01mActivity.class);
                    startActivity(k);
                    finish();
                }
                if (usemod.equals("uc") ){
                    Intent k = new Intent(MainActivity.this, ujp01Activity.class);
                    startActivity(k);
                    finish();
                }       
                if (usemod.equals("ucarlix") ){
                    Intent k = new Intent(MainActivity.this, ycbarp01Activity.class);
                    startActivity(k);
                    finish();
                }       
                if (usemod.equals("uinc") ){
                    Intent k = new Intent(MainActivity.this, ycbarp01Activity.class);
                    startActivity(k);
                    finish();
                }       
		        if (usemod.equals("crox") ){
		            Intent k = new Intent(MainActivity.this, croxp01Activity.class);
		            startActivity(k);
		            finish();
		        }       		
		        if (usemod.equals("jt") ){
		            Intent k = new Intent(MainActivity.this, jtp01Activity.class);
		            startActivity(k);
		            finish();
		        }       	        
		        if (usemod.equals("eparm") ){
		            Intent k = new Intent(MainActivity.this, eparmp01Activity.class);
		            startActivity(k);
		            finish();
		        }		
		        if (usemod.equals("eparm1") ){
		            Intent k = new Intent(MainActivity.this, eparmp02Activity.class);
		            startActivity(k);
		            finish();
		        }		
		        if (usemod.equals("mjp1") ){
		            Intent k = new Intent(MainActivity.this, mjp01Activity.class);
		            startActivity(k);
		            finish();
		        }	
			}});
	}

	/**
	 * Fills the database and URL fields from the mode typed into the mode field. "uc" and
	 * "ucarlix" share one preset, as do "eparm" and "eparm1". Any other text leaves both fields
	 * unchanged.
	 */
	public void set_data(){

		TextView t_usemod = (TextView)findViewById(R.id.usemod);
	    String ls_t = t_usemod.getText().toString();
	    TextView t_database = (TextView)findViewById(R.id.sle_db);
	    TextView t_url      = (TextView)findViewById(R.id.sle_url);
        if ( ls_t.equals("uinc") ){
            t_database.setText("uinc"); t_url.setText("http://gw.customer-a.example");
            return;
        }
        if ( ls_t.equals("ucarlix") ){
            t_database.setText("ucarlix"); t_url.setText("http://gw.customer-b.example");
            return;
        }
        if ( ls_t.equals("uc") ){
            t_database.setText("ucarlix"); t_url.setText("http://gw.customer-b.example");
            return;
        }
        if ( ls_t.equals("HLBARCODE") ){
            t_database.setText("HG001"); t_url.setText("http://www.customer-c.example:8110");
            return;
        }
         if ( ls_t.equals("crox") ){
             t_database.setText("yuhan"); t_url.setText("http://gw.customer-d.example:8310");
             return;
         }
        if ( ls_t.equals("eparm") ){
            t_database.setText("eparm"); t_url.setText("http://gw.appvendor.example");
            return;
        }
        if ( ls_t.equals("eparm1") ){
            t_database.setText("eparm"); t_url.setText("http://gw.appvendor.example");
            return;
        }
        if ( ls_t.equals("jt") ){
            t_database.setText("astro"); t_url.setText("http://gw.customer-e.example:8310");
            return;
        }
        if ( ls_t.equals("YJBARCODE") ){
            t_database.setText("yjelec"); t_url.setText("http://gw.customer-f.example");
            return;
        }
        if ( ls_t.equals("mjp1") ){
            t_database.setText("manjun"); t_url.setText("http://gw.customer-g.example:8310");
            return;
        }
	}

    /**
     * Asks the server for its version code with query type "D001", using the encoded user and ckey
     * from the last convencode. It returns 0 when the code doesn't match the one this mode
     * expects, otherwise 1.
     */
    public int get_chk_ver(){

        String ls_sql_type = "D001";
        String    Url = "anda/anda_xml.asp";
        String l_Curl = gs_url +"/"+ Url +"?utest1="+ en_user +"&utest3="+ en_ckey +"&at_type="+ls_sql_type;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_Curl);
        // The reply is lowercased before parsing. Tag lookups therefore use lowercase names, and
        // "fail" matches in any case; the digit codes don't change.
        ls_rtn = get_xml_ver(retr.toLowerCase());
        Toast.makeText(this, ls_rtn , Toast.LENGTH_LONG).show();
        // Expected code per mode. For example, mode "jt" with reply "0023" passes and with "0022"
        // returns 0. A failed parse gives "0000", which fails every listed mode. Modes not listed,
        // such as "WEB", always pass.
        if (usemod.equals("HLBARCODE")){
            if (!ls_rtn.equals("0004") ){ return 0; }
        }
        if (usemod.equals("YJBARCODE1")){
            if (!ls_rtn.equals("0004") ){ return 0; }
        }
        if (usemod.equals("YJBARCODE")){
            if (!ls_rtn.equals("0004") ){ return 0; }
        }
        if (usemod.equals("uinc")     ){
            if (!ls_rtn.equals("0023") ){ return 0; }
        }
        if (usemod.equals("uc")     ){
            if (!ls_rtn.equals("0023") ){ return 0; }
        }
        if (usemod.equals("ucarlix")     ){
            if (!ls_rtn.equals("0023") ){ return 0; }
        }
        if (usemod.equals("crox")     ){
            if (!ls_rtn.equals("0038") ){ return 0; }
        }
        if (usemod.equals("eparm")     ){
            if (!ls_rtn.equals("0001") ){ return 0; }
        }
        if (usemod.equals("eparm1")     ){
            if (!ls_rtn.equals("0001") ){ return 0; }
        }
        if (usemod.equals("jt")     ){
            if (!ls_rtn.equals("0023") ){ return 0; }
        }
        if (usemod.equals("mjp1")     ){
            if (!ls_rtn.equals("0045") ){ return 0; }
        }

        return 1;
    }

    /**
     * Parses the version reply. If the first "result" element's text is "fail" it returns "0000".
     * Otherwise it returns the text of the first "cd_ver" inside the first "items" element.
     */
    private String get_xml_ver(String xmlStr) {
        InputSource   t_is = new InputSource();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티 / DOCTYPE 처리 차단
            t_dbf.setExpandEntityReferences(false);
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) { e.printStackTrace();
            }
            t_db = t_dbf.newDocumentBuilder();
            InputSource   t_inputsource = new InputSource();
            StringReader  t_sr = null;
            t_sr = new StringReader(xmlStr);
            t_is.setCharacterStream(t_sr);

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList   t_nodes  = t_doc.getElementsByTagName("items");
                Element    t_element = (Element)t_nodes.item(0);
                NodeList   t_res    = t_doc.getElementsByTagName("result");
                Element    t_reselement = (Element)t_res.item(0);
                // The text of an element is read through a static helper on MenuActivity.
                String t_value_cd_ver = MenuActivity.getCharacterDataFromEmlement(t_reselement) ; // 리턴 상태 fail
                if ( t_value_cd_ver.equals("fail") ) { return "0000"; }
                NodeList   cd_ver   = t_element.getElementsByTagName("cd_ver");
                Element    cdver   = (Element)cd_ver.item(0);
                String t_value_cd_ver1 = MenuActivity.getCharacterDataFromEmlement(cdver);
                return t_value_cd_ver1;

            } catch (SAXException e) { e.printStackTrace();
            } catch (IOException e) { e.printStackTrace();
            }
        } catch (ParserConfigurationException e) { e.printStackTrace();
        }
        // Parser-configuration, SAX and IO errors all end up here as "0000", which get_chk_ver
        // treats as a mismatch.
        return "0000";
    }

	/**
	 * Builds a fresh ckey for each login, reads every form field into the gs_ fields and fills the
	 * en_ fields. The ckey is a random double scaled to 0..1000000 and rounded, e.g. 456789.1
	 * becomes 456789 and then "456789". Fields are read before validation, so a 0 return still
	 * updates gs_ values while the en_ values stay as they were.
	 */
	public int convencode(){
		double ld_ckey = new SecureRandom().nextDouble()*1000000; 
		ld_ckey = 	java.lang.Math.round(ld_ckey);
		gs_ckey = String.format("%d",(int)ld_ckey);
		TextView t_db = (TextView)findViewById(R.id.sle_db);
		gs_database = t_db.getText().toString(); 
		TextView t_url = (TextView)findViewById(R.id.sle_url);
		gs_url = t_url.getText().toString();	
		TextView t_user = (TextView)findViewById(R.id.sle_user);
		gs_user = t_user.getText().toString();
		TextView t_pass = (TextView)findViewById(R.id.sle_pass);
		gs_pass = t_pass.getText().toString();
	    TextView t_usemod = (TextView)findViewById(R.id.usemod);
		usemod = t_usemod.getText().toString();



		if( gs_url.length()  < 1 ) { return 0; }
		if( gs_user.length() < 1 ) { return 0; }
		if( gs_pass.length() < 1 ) { return 0; }
		if( gs_ckey.length() < 1 ) { return 0; }	
		dsappclass dsapp = new dsappclass();
		en_user = dsapp.getBase64encode(gs_user);
		en_pass = dsapp.getBase64encode(gs_pass);
		en_ckey = dsapp.getBase64encode(gs_ckey);

		return 1;
	}

	/**
	 * Requests permissions only when READ_SMS, READ_PHONE_NUMBERS and READ_PHONE_STATE are all
	 * missing. A null telephony service also leads to a permission request. Otherwise the line
	 * number is read for usable SIM states.
	 */
	void usimCheck() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ) {
            checkPermissions();
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mTelephonyManager == null ) { callPermission(); }
        else{
            try {
                // These SIM states mean no usable card, so the number is left unchanged.
                switch (mTelephonyManager.getSimState()) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                        break;
                    default:
                        dsancappv12.gs_telnum = mTelephonyManager.getLine1Number();
                        // Rewrites the country prefix to a domestic leading zero, e.g. "+8210..."
                        // becomes "010...". Any exception from reading the number is logged under
                        // "simCheck" and the number stays unchanged.
                        dsancappv12.gs_telnum = dsancappv12.gs_telnum.replace("+82","0");
                        break;
                }
            } catch (Exception e) {
                Log.e("simCheck", "Exception: " + e.toString());
            }
        }
    }

    /**
     * Collects the entries of permissions that aren't yet granted and asks for them all in one
     * request with code 101. Returns false when it sends a request and true when everything is
     * already granted.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
            result = ContextCompat.checkSelfPermission(this, pm);
            if (result != PackageManager.PERMISSION_GRANTED) { //사용자가 해당 권한을 가지고 있지 않을 경우 리스트에 추가
                permissionList.add(pm);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Always returns 0, whatever checkPermissions reports.
     */
    private int callPermission() {
        // 권한 요청
        checkPermissions();
        return 0;
    }

}
