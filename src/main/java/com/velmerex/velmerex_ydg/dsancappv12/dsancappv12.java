/*
 * Holds process-wide static state shared by the app's screens, such as user and department names
 * for titles and the web error string that saves check, and keeps the application context for
 * static lookup.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Application;
import android.content.Context;

public class dsancappv12 extends Application{

	/* mode DB(개발서버) CKEY USER  */
	public static String gS_mod = null;
	public static String gS_db = null;
	public static String gS_pass = null;
	public static String gS_ckey = null;
	public static String gS_user = null;

	public static String gS_en_pass = null;
	public static String gS_en_ckey = null;
	public static String gS_en_user = null;

	public static String gS_url = null;

	public static String gs_dept = null;

	/**
	 * Shared error channel: callers clear it before a web call and treat any non-empty value
	 * afterwards as failure.
	 */
	public static String ds_web_err = null;

	public static String gs_Xml = null;
	public static String gs_Xml_Cul = null;

	public static String gs_run_url = "";

	public static String gs_aurl = null;
	public static String gs_aurl_file = null;
	public static String gs_upPagefilepath = null;
	public static String gs_cFile = null;
	public static String gs_telnum = null;
	/**
	 * Defaults to empty so screen titles built from it never show "null" before login sets it.
	 */
	public static String gs_dep_nm = "";
	public static String gs_usr_nm = "";
	public static double gl_telnum = 0;
	public static double gl_count = 0;
	public static String us_sv_cust = null;
	public static String us_sv_date = null;
	public static String us_sv_seq = null;
	public static String us_sv_yyyymm = null;
	public static String us_sv_type = null;
	public static double gd_lat = 0;
    public static double gd_lng = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored once when the process starts, before any activity is created.
		appContext = getApplicationContext();
	}

	// Using this get an instance of the Application class...
	public static Context getAppContext() {

		// Returns null if called before onCreate has run.
		return appContext;
	}

	public static Context appContext;
}
