/*
 * Registers a scanned barcode with a web server. insert_barcode loads connection settings, asks
 * the server for the barcode's quantity and for the product code it maps to, and uploads one JSON
 * record only when that code equals the caller's product code. Queries go out as GET URLs whose
 * XML replies are parsed with DOM by reading their "items" elements, and the record is handed to
 * dsappclass.web_upload_json. The gs_ fields carry the current barcode, lot, date and product from
 * insert_barcode into json_mk, so they must be set before json_mk runs. setPreferences has to be
 * called before insert_barcode, because init reads from the object it stores.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

public class yjbarcode {
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_database = "";
    public String gs_barcode = null;
    public String gs_barcode_lot = null;
    public String gs_date = null;
    public String gs_pcode = null;
    public String gs_cont6 = null;
    public String ds_en_userid = null;
    public String gs_pass = null;
    public String gs_url = null;
    public String gw_user = null;

    /**
     * Must run before any insert_barcode call, since init dereferences the stored object without a
     * null check.
     */
    public void setPreferences(SharedPreferences mSharedPreferences) {
        this.mPreference = mSharedPreferences;
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null argument into the text "null" before encoding, so a
            // missing value is sent as that word rather than throwing; every Java platform must
            // support UTF-8, so the catch only rethrows the checked exception as an unchecked one.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void init() {
        // Settings are re-read on every insert_barcode call; a missing key leaves the field null,
        // and string concatenation then puts the text "null" into the request URLs.
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null); // url 읽어오기
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null); // database유저 읽어오기
    }

    // 로트번호 처리
    private String get_barcode_lot(String aBarcode)
    {
        String ls_barcode = aBarcode;
        String ls_barcode_lot;

        // Barcodes containing "KEC" use their first 30 characters, trimmed. Barcodes starting "YJ"
        // are used whole. All others use their first 25 characters. A KEC barcode of 30 characters
        // or fewer, or one of the others of 25 characters or fewer (an empty one too), gives "".
        if (ls_barcode.contains("KEC")) {
            if (ls_barcode.length() <= 30) return "";
            // Example: a 35-character barcode containing KEC keeps characters 0 to 29, and then
            // leading and trailing spaces are removed.
            ls_barcode_lot = ls_barcode.substring(0, 30).trim();
        } else if (ls_barcode.startsWith("YJ")) {
            ls_barcode_lot = ls_barcode;
        } else {
            if (ls_barcode.length() <= 25) return "";
            // Unlike the KEC branch, this 25-character prefix is not trimmed, so spaces at its
            // ends stay in the lot.
            ls_barcode_lot = ls_barcode.substring(0, 25);
        }

        return ls_barcode_lot;
    }

    public int insert_barcode(String aDate, String aBarcode, String aPcode, String aCont6 )
    {
        // init runs first because both server queries below build their URLs from gs_url,
        // ds_en_userid and gs_pass.
        init();
        gs_date = aDate;
        gs_barcode = aBarcode;
        // The lot is derived before any network call; get_barcode_lot calls contains on the
        // barcode, so a null barcode throws here.
        gs_barcode_lot = get_barcode_lot(aBarcode);
        gs_cont6 = aCont6;
        // gs_pcode must be set before json_mk, which compares the server's answer against it.
        gs_pcode = aPcode;

        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";

        // 바코드 수량 조회
        int amnt1 = get_barcodetosu(aBarcode);

        // URL주소 만들기
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;

        dsappclass ds = new dsappclass();
        // json_mk returns a marker instead of JSON when the product check fails: "ERR01" (no code,
        // or a different one) maps to result 2, and "ERR02" (the server answered "?") maps to 3.
        // For example, a lookup returning "A100" while gs_pcode is "B200" gives 2.
        String lXml = json_mk(aBarcode, amnt1, 0, aCont6);
        if(lXml.equals("ERR01")){
            return 2;
        }else if(lXml.equals("ERR02")){
            return 3;
        }
        // Nothing from the upload is checked, so a result of 0 means the check passed and the call
        // was made, not that the record was stored; pm_key stays empty because ls_Parm is never
        // filled.
        ds.web_upload_json(l_url,lXml);
        return 0;
    }

    // 바코드 수량 가져오기
    private int get_barcodetosu(String arg_barcode) {
        // Replaces the database name init read from preferences with a fixed value; the URL built
        // here does not include this field.
        gs_database = "yjelec";
        String ls_sql_type = "0015";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;

        // URL주소 만들기
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + encodeParam(ls_Parm);
        // Only the barcode is URL-encoded; the user id and password go into the query string
        // exactly as read from preferences.
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The quantity is the SL_SU value taken from the XML reply, and it falls back to 0 as
        // described in get_xml_barcode_su.
        return get_xml_barcode_su(retr);
    }

    // xml값주입
    private int get_xml_barcode_su(String xmlStr) {
        String ls_barcode_su = null;
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();

                // Each pass overwrites ls_barcode_su, so when several items elements arrive the
                // last one's SL_SU wins; a reply with no items leaves it null.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su = t_value_SLBARCODE_SU;
                }
            } catch (SAXException e) {
                // Malformed XML or a read failure is only logged, leaving ls_barcode_su null so
                // the method returns 0 instead of failing.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        if (ls_barcode_su == null) {
            return 0;
        }
        // Text that is not a plain integer, such as "12.5", makes parseInt throw
        // NumberFormatException, and that propagates out of insert_barcode.
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su;
    }

    /**
     * Fetches the value that json_mk compares with gs_pcode, sending both the barcode and the
     * expected product code encoded; it is null when the reply has no items element or cannot be
     * parsed.
     */
    private String get_barprodtoprod(String arg_barcode, String arg_pcode) {
        gs_database = "yjelec";
        String ls_sql_type = "0044";
        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;

        // URL주소 만들기
        String l_url =  gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + encodeParam(ls_Parm) + "&arg_num_002=" + encodeParam(arg_pcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }

    /**
     * insert_barcode always passes 0 for amnt2. A JSONException while filling is only logged, and
     * whatever was put before it is still serialized.
     */
    private String json_mk(String aBarcode, int amnt1, int amnt2, String aCont6){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        String ls_pcode = get_barprodtoprod(aBarcode, gs_pcode);

        // The literal "?" is tested first so it is reported as ERR02 instead of falling into the
        // mismatch case.
        if("?".equals(ls_pcode)){
            return "ERR02";
        }
        else if(ls_pcode == null || !ls_pcode.equals(gs_pcode)){
            return "ERR01";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if( aBarcode == null ) return "";
            jsonObject.put("cd_barcode", gs_barcode);
            jsonObject.put("cd_barcode_lot", gs_barcode_lot);
            jsonObject.put("sl_date", gs_date);
            // Sequence and slip numbers are fixed strings, so every record this class uploads
            // carries the same pair.
            jsonObject.put("sl_seq", "0000000001");
            jsonObject.put("sl_slno", "0000000001");
            jsonObject.put("sl_cont1", gs_pcode);
            jsonObject.put("cd_amnt1", amnt1);
            jsonObject.put("cd_amnt2", amnt2);
            jsonObject.put("cd_unitprice", "0");
            jsonObject.put("cd_dramnt", "0");
            jsonObject.put("cd_cramnt", "0");
            jsonObject.put("sl_cont6", aCont6);
            jsonObject.put("sl_user", gw_user);
            jsonObject.put("sl_zan", "0");
            jsonObject.put("sl_tm", "TM");
            jsonObject.put("sl_type", "pSto");

            // Argment always holds exactly one record per upload.
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The wrapper carries a query code, the sending user and a comma-separated column list
            // whose value ends in a space that is sent as it is.
            json.put("QueryCD", "0012");
            json.put("Sabun", gw_user);
            json.put("Column", "cd_barcode,cd_barcode_lot,sl_date,sl_seq,sl_slno,sl_cont1,cd_amnt1," +
                    "cd_amnt2,cd_unitprice,cd_dramnt,cd_cramnt,sl_cont6,sl_user,sl_tm,sl_type ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Uses the same parsing steps as get_xml_barcode_su but reads SL_BARCODE and returns the text
     * unconverted; the last items element wins, and the result is null when none was parsed or
     * parsing failed.
     */
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode = null;
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0);
                    String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode = t_value_SLBARCODE;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return ls_barcode;
    }
}
