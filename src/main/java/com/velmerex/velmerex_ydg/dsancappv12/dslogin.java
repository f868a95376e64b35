package com.velmerex.velmerex_ydg.dsancappv12;

/**
 * 로그인 확인. The server answers "1" when it accepts the user and password, and keeps the
 * session key (utest3) for the later calls.
 */
public class dslogin {

	/**
	 * url is the server root typed at login; the Base64 values may still end with "\n".
	 */
	public String w_dslogin(String url, String b64user, String b64pass, String b64ckey) {
		String l_url = url + "/anda/Anda_login.asp" +
				"?utest1=" + b64user.replace("\n", "") +
				"&utest2=" + b64pass.replace("\n", "") +
				"&utest3=" + b64ckey.replace("\n", "");
		return new dsappclass().web(l_url).trim();
	}
}
