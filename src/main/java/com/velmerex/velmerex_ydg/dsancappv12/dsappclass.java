package com.velmerex.velmerex_ydg.dsancappv12;

import android.net.Uri;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.w3c.dom.Element;

import java.nio.charset.StandardCharsets;

/**
 * Common helpers every screen uses: server calls (web, web_upload_json, get_value, get_lname),
 * reading a reply's XML fields, Base64, beeps and the last known position.
 * The constructor does nothing, so a new instance per call is cheap. Every method may be called
 * from the UI thread or from a worker thread.
 */
public class dsappclass {

	public dsappclass() {
	}

	/**
	 * 서버 조회: dsweb 스레드로 url 을 호출하고 끝날 때까지 기다린다.
	 * Returns the reply text, "" on any failure (never null).
	 */
	public String web(String url) {
		dsweb t = new dsweb();
		t.setValue(url_text(url));
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return "";
		}
		String ret = t.getValue();
		if (ret == null) ret = "";
		return ret;
	}

	/**
	 * JSON 전송: dsweb_json 스레드로 json 을 url 에 보내고 응답을 돌려준다.
	 * dsweb_json sets dsancappv12.ds_web_err ("dserr:..." reply); it is "" after the call when
	 * there was no such error.
	 */
	public String web_upload_json(String url, String json) {
		dsweb_json t = new dsweb_json();
		t.setValue(url_text(url), json);
		t.start();
		String ret = "";
		try {
			t.join();
			ret = t.getValue();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (dsancappv12.ds_web_err == null) dsancappv12.ds_web_err = "";
		if (ret == null) ret = "";
		return ret;
	}

	/**
	 * True when a web_upload_json reply is no saved sequence: no reply (""), the server's refusal
	 * ("0000000000") or an SQL error ("dserr:...", read from the reply, since a later upload clears
	 * ds_web_err).
	 */
	public boolean upload_failed(String ret) {
		return ret.equals("") || ret.equals("0000000000") || ret.startsWith("dserr:");
	}

	/** 패드 입력값 (IN_NUM): the entry as a whole number, 0 when it is not one (empty, or a decimal). */
	public static int pad_int(String ls_no) {
		try {
			return Integer.parseInt(ls_no);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// 저장된 Base64 사용자/키 값의 줄바꿈은 URL 에 그대로 쓸 수 없으므로 %0A 로 보낸다.
	private static String url_text(String url) {
		return url == null ? null : url.replace("\n", "%0A").replace("\r", "%0D");
	}

	/**
	 * 첫번째 <tag> 의 값. "" when the tag is absent, "?" when it is empty
	 * (as MenuActivity.getCharacterDataFromEmlement).
	 */
	public String get_xml_data(Element el, String tag) {
		String ls_value = MenuActivity.getCharacterDataFromEmlement((Element) el.getElementsByTagName(tag).item(0));
		if (ls_value == null) ls_value = "";
		return ls_value;
	}

	/**
	 * 단일 값 조회 (DS02 부서, DS03 창고, MU01/MU02 메뉴 ...). "" when not found.
	 */
	public String get_value(String code, String key) {
		return get_text("Anda_value.asp", code, key);
	}

	/**
	 * 명칭 조회 (0001 사원, 0002 부서, WH14 창고, M985 품번). "" when not registered.
	 */
	public String get_lname(String type, String code) {
		return get_text("Anda_lname.asp", type, code);
	}

	/** The plain-text answer of the anda page for at_type and arg_num_001. */
	private String get_text(String page, String type, String arg) {
		String l_url = dsancappv12.gs_aurl + "/anda/" + page +
				"?utest1=" + Uri.encode(dsancappv12.gS_en_user) +
				"&utest3=" + Uri.encode(dsancappv12.gS_en_ckey) +
				"&at_type=" + Uri.encode(type) +
				"&arg_num_001=" + Uri.encode(arg);
		return web(l_url).trim();
	}

	/**
	 * Base64.DEFAULT: the result keeps its trailing "\n" (callers strip it themselves).
	 */
	public String getBase64encode(String str) {
		return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
	}

	/** 오류 부저 */
	public void play_1() {
		tone(ToneGenerator.TONE_CDMA_ABBR_ALERT, 400);
	}

	/** 작업성공 신호음 */
	public void play_2() {
		tone(ToneGenerator.TONE_PROP_BEEP, 150);
	}

	// 신호음 한번: 재생이 끝난 뒤 ToneGenerator 를 해제한다.
	private void tone(int toneType, int durationMs) {
		final ToneGenerator tg;
		try {
			tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
		} catch (RuntimeException e) {
			// no audio device
			e.printStackTrace();
			return;
		}
		tg.startTone(toneType, durationMs);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				tg.release();
			}
		}, durationMs + 100);
	}

	/**
	 * 마지막 위치 (GPS, 없으면 network). Keeps dsancappv12.gd_lat / gd_lng and returns gd_lat;
	 * without the location permission the kept value is returned.
	 */
	public double get_gps() {
		Context context = dsancappv12.getAppContext();
		if (context == null) return dsancappv12.gd_lat;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) return dsancappv12.gd_lat;
		try {
			Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc == null) loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (loc != null) {
				dsancappv12.gd_lat = loc.getLatitude();
				dsancappv12.gd_lng = loc.getLongitude();
			}
		} catch (SecurityException e) {
			// 위치 권한 없음
		} catch (IllegalArgumentException e) {
			// provider 없음
		}
		return dsancappv12.gd_lat;
	}
}
