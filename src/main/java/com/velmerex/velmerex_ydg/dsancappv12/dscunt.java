package com.velmerex.velmerex_ydg.dsancappv12;

/**
 * 건수 조회: how many codes of class cdType match text (e.g. "0985" products for a scan).
 */
public class dscunt {

	/**
	 * Always decimal text ("0" when the reply is not a number), since callers parse it.
	 */
	public String w_count(String b64user, String b64ckey, String cdType, String text) {
		String l_url = dsancappv12.gs_aurl + "/anda/anda_count.asp" +
				"?utest1=" + b64user +
				"&utest3=" + b64ckey +
				"&at_type=" + cdType +
				"&arg_num_001=" + text;
		String ret = new dsappclass().web(l_url).trim();
		if (!ret.matches("[0-9]+")) ret = "0";
		return ret;
	}
}
