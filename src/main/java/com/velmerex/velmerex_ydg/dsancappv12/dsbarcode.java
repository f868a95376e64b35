package com.velmerex.velmerex_ydg.dsancappv12;

/**
 * 바코드 라벨: ZPL text for one label, sent to the printer by dsprint.dsprint.
 */
public class dsbarcode {

	/** Code128 바코드, 아래에 바코드 문자 (interpretation line) */
	public static String dsparcode(String barcode) {
		return "^XA" +
				"^CI28" +
				"^FO40,30^BY2^BCN,100,Y,N,N^FD" + barcode + "^FS" +
				"^XZ";
	}
}
