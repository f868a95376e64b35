/*
 * Shows and edits one customer service visit on a portrait screen, using the customer code, dates,
 * visit sequence and type passed in the launching Intent. When a real sequence is present,
 * onCreate fetches the customer details (UC18) and the material-request flag (U040) and shows
 * them. Buttons open photo, signature, name-card, sales and number-pad screens, handing them the
 * same identifying extras. The checkbox and save button upload the flag as JSON (U039) and then
 * read it back to confirm it. Visit-number buttons first ask the server for the customer's allowed
 * visit count (UC07). A separate path can force a material-use input screen before another screen
 * opens, using a pending Intent and a static saved flag.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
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

/**
 * Nearly every field is a String kept non-null by nvl or by its initial value, so the many equals
 * calls below can be made on the field directly.
 */
public class ycbarp021Activity extends AppCompatActivity {

    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private int mgetDate;
    private int mhh = 0;
    private int mmm = 0;
    private int mid = 0;
    private int mYear, mMonth, mDay;
    private int msYear, msMonth, msDay;
    /**
     * Customer code from the "us_sv_cust" extra; it is the main argument of the UC18, U040, UC07
     * and U039 calls and is passed to every screen opened from here.
     */
    private String ls_code_prjcode = "";
    private String ls_name_prjname = "";
    private String ls_code_custcode = "";
    private String ls_name_sang = "";
    private String ls_cp_sang = "";
    private String ls_cd_damdang = "";
    private String ls_cd_tel = "";
    private String ls_sawon = "";
    /**
     * A value of ten zeros marks a visit with no document yet; the name-card button, get_stock and
     * has_somo_request all treat it as "nothing saved" and skip server work.
     */
    private String is_sl_seq = "";
    private String is_sl_date = "";
    private int ii_retrieve = 0;
    public String gs_url = null;
    private String gs_database = "";
    public String is_clientcode = "";
    public String is_clientname = "";
    public String ls_sv_start_date = "";
    public String ls_sv_end_date = "";
    public String ls_damdang = "";
    public String ls_telno = "";
    public String ls_email = "";
    public String ls_zipaddr2 = "";
    public String ls_sv_type = "";
    public String ls_sv_emplno = "";
    public String sv_emplno_name = "";
    /**
     * Current visit number as a two-character string; the visit buttons and the number pad set it,
     * and disp_cha marks the matching button.
     */
    public String is_sv_cha  = "";
    public String ls_account = "";
    public String is_prj_name = "";
    int sc_list_var = 500;
    int ii_select = 0;

    public int	REQUEST_ACT_RESULT	= 1;
    /**
     * Request code used when the number pad is opened, and matched in onActivityResult to read the
     * visit number it returns.
     */
    public int	REQUEST_MANU_NUM	= 2;
    public int	REQUEST_ACT_SAWON	= 3;
    public int	REQUEST_SAVE		= 4;
    public int	REQUEST_ACT_CUST_TEMP	= 5;
    public int	REQUEST_PROCESS		   = 23;
    public String is_yyyymm    = "";
    public String is_sv_type   = "";
    public String is_uc_at_date = "";
    public String is_us_at_emp  = "";
    public String is_us_sc_pj_code = "";
    /**
     * Flag value sent by the last chg_stock, kept so it can be compared with the value read back
     * from the server.
     */
    public String is_uc_stock ="";
    public String is_uc_stock_after ="1"; //자재 청구 여부

    // 자재사용 입력 화면 요청 코드와, 저장 후 띄울 화면
    private static final int REQ_USE_INPUT = 9021;
    /**
     * Set only by go_with_use_check and cleared after every REQ_USE_INPUT result, so a held screen
     * is launched at most once.
     */
    private Intent pending_intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and rerun the
        // server calls in onCreate.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("서비스21 활동관리("+ dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        this.mgetDate = 0;
        setContentView(R.layout.activity_ycbarp021);
        Intent intent = getIntent();
        // nvl turns missing extras into "" and trims the rest, so later checks such as the
        // ten-zero sequence test compare trimmed text.
        this.ls_code_prjcode = nvl((String) intent.getSerializableExtra("us_sv_cust"));
        this.is_sl_date = nvl((String) intent.getSerializableExtra("us_sv_date"));
        this.is_sl_seq = nvl((String) intent.getSerializableExtra("us_sv_seq"));
        this.is_yyyymm = nvl((String) intent.getSerializableExtra("us_sv_yyyymm"));
        this.is_prj_name = nvl((String) intent.getSerializableExtra("us_prj_name"));
        this.is_sv_cha = nvl((String)intent.getSerializableExtra("us_sv_cha"));
        this.is_uc_at_date = nvl((String)intent.getSerializableExtra("us_at_date"));
        this.is_us_at_emp = nvl((String)intent.getSerializableExtra("us_at_emp"));
        this.is_us_sc_pj_code = nvl((String)intent.getSerializableExtra("us_sc_pj_code"));
        this.is_sv_type =  nvl((String)intent.getSerializableExtra("us_sv_type"));

        // Opens the signature screen; it passes the visit number under the key "us_cha", not
        // "us_sv_cha" as the camera buttons do.
        Button b_pic = (Button) findViewById(R.id.b_pic);
        b_pic.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(ycbarp021Activity.this, FingerPaintActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                k.putExtra("us_sv_type", is_sv_type);
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_cha", is_sv_cha);
                startActivity(k);
            }
        });

        Button b_namecard = (Button) findViewById(R.id.b_name);
        b_namecard.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name card needs a saved document; with the ten-zero placeholder sequence only
                // a toast is shown.
                if (!is_sl_seq.equals("0000000000")) {
                    // The current user's name replaces ls_cd_damdang before it is sent as
                    // "us_sv_name".
                    ls_cd_damdang = dsancappv12.gs_usr_nm;
                    Intent k = new Intent(ycbarp021Activity.this, namecardActivity.class);
                    k.putExtra("us_sv_date", is_sl_date);
                    k.putExtra("us_sv_seq", is_sl_seq);
                    k.putExtra("us_sv_name", ls_cd_damdang);
                    startActivity(k);
                }
                else {
                    Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button b_insert = (Button) findViewById(R.id.b_insert);
        b_insert.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(ycbarp021Activity.this, cameraActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                k.putExtra("us_sv_type", is_sv_type);
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_sv_cha","01");
                // The first visit has no server check; is_sv_cha and the button labels change
                // before the camera opens, so the mark stays even if the user backs out.
                is_sv_cha = "01";
                disp_cha();
                startActivity(k);
            }
        });
        Button b_insert1 = (Button) findViewById(R.id.b_insert1);
        b_insert1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UC07 lookup, along with its toast of the raw reply, runs on every press,
                // even when the type is not "03" and the result will not be used.
                String ls_cha = get_cust_cha();
                // Only type "03" is restricted: a customer whose visit count reads "01" gives 1,
                // below 2, so the second visit is refused; text that is not a number counts as 0.
                if(is_sv_type.equals("03") && to_cha(ls_cha) < 2) {
                    Toast.makeText(getApplicationContext(), "2차 방문 대상 거래처가 아닙니다. (" + ls_cha + ")", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent k = new Intent(ycbarp021Activity.this, cameraActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                k.putExtra("us_sv_type", is_sv_type);
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_sv_cha", "02");
                is_sv_cha = "02";
                disp_cha();
                startActivity(k);
            }
        });
        Button b_insert2 = (Button) findViewById(R.id.b_insert2);
        b_insert2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ls_cha = get_cust_cha();
                // The third-visit button keeps the second-visit limit of 2, so a customer with
                // count "02" passes here as well.
                if(is_sv_type.equals("03") && to_cha(ls_cha) < 2) {
                    Toast.makeText(getApplicationContext(), "2차 방문 대상 거래처가 아닙니다. (" + ls_cha + ")", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent k = new Intent(ycbarp021Activity.this, cameraActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                k.putExtra("us_sv_type", is_sv_type);
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_sv_cha", "03");
                is_sv_cha = "03";
                disp_cha();
                startActivity(k);
            }
        });
        // Opens the number pad for a visit number beyond the fixed buttons; the rest of the flow
        // continues in onActivityResult under REQUEST_MANU_NUM.
        Button b_insert3 = (Button) findViewById(R.id.b_insert3);
        b_insert3.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent inf2_barcode = new Intent(ycbarp021Activity.this, calcpadActivity.class);
				startActivityForResult(inf2_barcode, REQUEST_MANU_NUM);
            }
        });
        Button b_sale= (Button) findViewById(R.id.b_sale);
        b_sale.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(ycbarp021Activity.this, camerassaleActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                // The sales screen always gets type "05", whatever type this visit was opened
                // with.
                k.putExtra("us_sv_type", "05");
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_cha", is_sv_cha);
                startActivity(k);
            }
        });

        final CheckBox check_stock = (CheckBox) findViewById(R.id.check_stock);
        check_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking or clearing the box only changes the flag held in memory; nothing is
                // sent until the save button runs chg_stock.
                if (check_stock.isChecked()) {
                    is_uc_stock_after = "1";
                }
                else {
                    is_uc_stock_after = "0";
                }
            }
        });

        Button b_check_stock = (Button) findViewById(R.id.b_check_stock);
        b_check_stock.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                chg_stock();
            }
        });

        // For a new visit (ten-zero sequence) the fields stay blank and the checkbox keeps its
        // layout default.
        if (!this.is_sl_seq.equals("0000000000")) {
            this.ii_retrieve = 1;
            getSch();
            display_data();
        }
    }

    /**
     * Builds the UC18 query from the customer code and month, then parses the reply into the
     * display fields. It returns 1 when get_xml_sch accepts the reply, and only then loads the
     * stock flag.
     */
    private int getSch() {
        this.gs_database = "unic";
        String ls_sql_type = "UC18";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + ls_code_prjcode +
                "&arg_num_002=" + is_yyyymm;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // get_xml_sch returns 0 only when the result tag reads "fail"; in that case get_stock is
        // skipped.
        if (get_xml_sch(retr) == 1) {
            get_stock();
            return 1;
        }
        else return 0;
    }

    /**
     * Saves the material-request flag and then reloads it to confirm the change. The value sent is
     * copied to is_uc_stock first, because get_stock replaces is_uc_stock_after with whatever the
     * server returns.
     */
    private void chg_stock() {
        String l_url;

        this.gs_database = "unic";
        String Url = "anda/Anda_json_send.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user + "&" +
                "utest3=" + dsancappv12.gS_en_ckey;
        is_uc_stock = is_uc_stock_after;
        String lXml = json_mk_stock();
        dsappclass ds = new dsappclass();
        ds.web_upload_json(l_url, lXml);

        // With the placeholder sequence, get_stock forces the flag to "1", so unticking and saving
        // ("0" sent, "1" read back) shows the cancel toast.
        get_stock();

        // The same value coming back counts as saved; any other value shows the cancel toast.
        if (is_uc_stock.equals(is_uc_stock_after)) {
            Toast.makeText(this, "자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, "자재 청구가 취소되었습니다.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Wraps one row in the upload format: QueryCD "U039", the encoded user as Sabun, a
     * comma-separated column list and an Argment array holding a single object with those same
     * five keys.
     */
    private String json_mk_stock() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uc_stock", is_uc_stock_after);
            jsonObject.put("uc_at_date", is_uc_at_date);
            // The row uses the plain user id from gS_user, while Sabun carries the encoded
            // gS_en_user.
            jsonObject.put("uc_at_emp", dsancappv12.gS_user);
            jsonObject.put("uc_pj_cd", ls_code_prjcode);
            jsonObject.put("uc_at_type", is_sv_type);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "U039");
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "uc_stock,uc_at_date,uc_at_emp,uc_pj_cd,uc_at_type");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * Copies the fields filled by get_xml_sch into the text views; it does no lookups, so it must
     * run after getSch.
     */
    private void display_data() {
    	TextView t_at_text;

        t_at_text = (TextView) findViewById(R.id.at_account);
        t_at_text.setText(this.ls_account);
        t_at_text = (TextView) findViewById(R.id.at_cp_sang);
        t_at_text.setText(this.ls_cp_sang);
        t_at_text = (TextView) findViewById(R.id.at_sv_start_date);
        t_at_text.setText(this.ls_sv_start_date);
        t_at_text = (TextView) findViewById(R.id.at_sv_end_date);
        t_at_text.setText(this.ls_sv_end_date);
        // The client-code view shows the code passed in the Intent, not is_clientcode from the
        // reply.
        t_at_text = (TextView) findViewById(R.id.at_clientcode);
        t_at_text.setText(this.ls_code_prjcode);
        t_at_text = (TextView) findViewById(R.id.at_clientname);
        t_at_text.setText(this.is_clientname);
        t_at_text = (TextView) findViewById(R.id.at_damdang);
        t_at_text.setText(this.ls_damdang);
        t_at_text = (TextView) findViewById(R.id.at_telno);
        t_at_text.setText(this.ls_telno);
        t_at_text = (TextView) findViewById(R.id.at_email);
        t_at_text.setText(this.ls_email);
        t_at_text = (TextView) findViewById(R.id.at_zipaddr2);
        t_at_text.setText(this.ls_zipaddr2);
        t_at_text = (TextView) findViewById(R.id.at_sv_type);
        // Only sv_type "0001" shows "O"; any other value, including "", shows "X".
        if (this.ls_sv_type.equals("0001")) {
            t_at_text.setText("O");
        }
        else {
        	t_at_text.setText("X");
        }
        t_at_text = (TextView) findViewById(R.id.at_sv_emplno_name);
        t_at_text.setText(this.sv_emplno_name);
    }

    /**
     * Reads the material-request flag for this visit date, user, type and customer (U040) and sets
     * the checkbox to match. Without a real sequence it skips the server and defaults to ticked.
     */
    public void get_stock() {
        if (this.is_sl_seq.equals("0000000000") || this.is_sl_seq.equals("")) {
            is_uc_stock_after = "1";
            CheckBox check_stock = (CheckBox) findViewById(R.id.check_stock);
            check_stock.setChecked(true);
            return;
        }
        String ls_sql_type = "U040";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + is_uc_at_date +
                "&arg_num_002=" + dsancappv12.gS_user +
                "&arg_num_003=" + is_sv_type +
                "&arg_num_004=" + ls_code_prjcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // If the reply is "fail" the checkbox is left alone, but get_xml_stock has already reset
        // the flag to "1", so the box and the flag can disagree.
        if (get_xml_stock(retr) == 1) {
            CheckBox check_stock = (CheckBox) findViewById(R.id.check_stock);
            if (is_uc_stock_after.equals("1")) {
                check_stock.setChecked(true);
            }
            else {
                check_stock.setChecked(false);
            }
        }
    }

    /**
     * Parses the U040 reply into is_uc_stock_after and returns 0 only on a "fail" result; parse
     * errors are printed and still return 1.
     */
    public int get_xml_stock(String xmlStr) {
        dsappclass ds = new dsappclass();
        // The reset comes before parsing, so no items, a failed reply or a parse error all leave
        // the flag at "1".
        this.is_uc_stock_after = "1";
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement =  (Element)t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; i++) {
                        Element t_element = (Element) t_nodes.item(i);
                        // Each item overwrites the flag, so the last item wins. Values are
                        // trimmed, and anything but "0" becomes "1": "2" and "" both give "1",
                        // while " 0 " gives "0".
                        this.is_uc_stock_after = this.nvl(ds.get_xml_data(t_element, "uc_stock"));
                        if (!this.is_uc_stock_after.equals("0")) {
                            this.is_uc_stock_after = "1";
                        }
                    }
                }
            } catch (SAXException temp_err) {
                temp_err.printStackTrace();
            } catch (IOException temp_err) {
                temp_err.printStackTrace();
            }
        } catch (ParserConfigurationException temp_err) {
            temp_err.printStackTrace();
        }

        return 1;
    }

    /**
     * Copies the customer fields of each "items" element into this activity's fields, so with
     * several items the last one wins and with none the earlier values stay. It returns 0 only
     * when the result reads "fail".
     */
    public int get_xml_sch(String xmlStr) {
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement =  (Element)t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                else {
                    int t_len = t_nodes.getLength();
                    for (int i = 0; i < t_len; i++) {
                        Element t_element = (Element) t_nodes.item(i);
                        this.is_clientcode = this.get_xml_data(t_element, "clientcode");
                        this.is_clientname = this.get_xml_data(t_element, "clientname");
                        this.ls_account = this.get_xml_data(t_element, "account");
                        this.ls_cp_sang = this.get_xml_data(t_element, "cp_sang");
                        this.ls_sv_start_date = this.get_xml_data(t_element, "sv_start_date");
                        this.ls_sv_end_date = this.get_xml_data(t_element, "sv_end_date");
                        this.ls_damdang = this.get_xml_data(t_element, "damdang");
                        this.ls_telno = this.get_xml_data(t_element, "telno");
                        this.ls_email = this.get_xml_data(t_element, "email");
                        this.ls_zipaddr2 = this.get_xml_data(t_element, "zipaddr2");
                        this.ls_sv_type = this.get_xml_data(t_element, "sv_type");
                        this.ls_sv_emplno = this.get_xml_data(t_element, "sv_emplno");
                        this.sv_emplno_name = this.get_xml_data(t_element, "sv_emplno_name");
                    }
                }
            } catch (SAXException temp_err) {
                temp_err.printStackTrace();
            } catch (IOException temp_err) {
                temp_err.printStackTrace();
            }
        } catch (ParserConfigurationException temp_err) {
            temp_err.printStackTrace();
        }

        return 1;
    }

    /**
     * Reads the text of the first descendant tag named fld under el, through MenuActivity's
     * helper, and turns a null from that helper into "".
     */
    public String get_xml_data(Element el, String fld) {
        Element TDATA = (Element) el.getElementsByTagName(fld).item(0);
        String t_value_T_DATA = MenuActivity.getCharacterDataFromEmlement(TDATA);
        if (t_value_T_DATA == null) t_value_T_DATA = "";
        return t_value_T_DATA;
    }
    /**
     * Asks the server for the customer's visit count (UC07) and returns it as text; see
     * get_xml_cust_cha for the defaults.
     */
    private String get_cust_cha() {
        this.gs_database = "unic";
        String ls_sql_type = "UC07";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                "utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + ls_code_prjcode;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // The raw reply text is shown to the user as a long toast before it is parsed.
        Toast.makeText(getApplicationContext(), retr, Toast.LENGTH_LONG).show();
        return get_xml_cust_cha(retr);
    }
    /**
     * Marks the button whose visit number equals is_sv_cha with "*V*" and clears the marks on the
     * others. A number-pad value such as "05" matches no button, so all four show unmarked labels.
     */
    private void disp_cha(){
        if (is_sv_cha.equals("01"))
            ((TextView)findViewById(R.id.b_insert)).setText("*V* 서비스1차방문");
        else
            ((TextView)findViewById(R.id.b_insert)).setText("서비스1차방문");
        if (is_sv_cha.equals("02"))
            ((TextView)findViewById(R.id.b_insert1)).setText("*V* 서비스2차방문");
        else
            ((TextView)findViewById(R.id.b_insert1)).setText("서비스2차방문");
        if (is_sv_cha.equals("03"))
            ((TextView)findViewById(R.id.b_insert2)).setText("*V* 서비스3차방문");
        else
            ((TextView)findViewById(R.id.b_insert2)).setText("서비스3차방문");
        // The fourth button is marked only for "04", even though the number pad can set other
        // values.
        if (is_sv_cha.equals("04"))
            ((TextView)findViewById(R.id.b_insert3)).setText("*V* 서비스N방문");
        else
            ((TextView)findViewById(R.id.b_insert3)).setText("서비스N차방문");
    }


    /**
     * Parses the UC07 reply into a visit-count string for to_cha.
     */
    public String get_xml_cust_cha(String xmlStr) {
        // "01" is returned when the result is "fail", when there are no items, and when parsing
        // throws. Otherwise the first item's sv_cha is returned, or "" if that tag is absent.
        String ls_cha = "01";
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement =  (Element)t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return "01";
                }
                else if (t_nodes.getLength() > 0) {
                        Element t_element = (Element) t_nodes.item(0);
                        ls_cha = this.get_xml_data(t_element, "sv_cha");
                }
            } catch (SAXException temp_err) {
                temp_err.printStackTrace();
            } catch (IOException temp_err) {
                temp_err.printStackTrace();
            }
        } catch (ParserConfigurationException temp_err) {
            temp_err.printStackTrace();
        }
        return ls_cha;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_USE_INPUT) {
            // sb_saved is static on the input screen and was set false before that screen opened,
            // so only a save made during this round lets the held screen start.
            if (ujp02p02s2Activity.sb_saved && pending_intent != null) {
                startActivity(pending_intent);
            } else {
                Toast.makeText(getApplicationContext(), "자재사용을 입력·저장해야 종료할 수 있습니다.", Toast.LENGTH_LONG).show();
            }
            // Cleared on both branches, so a later result cannot relaunch an old pending Intent.
            pending_intent = null;
            return;
        }
        if(requestCode == REQUEST_MANU_NUM){
        	// A cancelled number pad falls through to the return with nothing changed.
        	if (resultCode == RESULT_OK){
				String ls_num = "00";

				// "00" is put in front so that at least two characters remain: "5" becomes "005"
				// and keeps "05", "" keeps "00", and "123" keeps only "23".
				ls_num = ls_num + this.nvl(data.getStringExtra("IN_NUM"));

				if (ls_num == null) ls_num = "00";
				ls_num = ls_num.substring(ls_num.length() -2, ls_num.length());

            	if (ls_num.equals("00")){
            		Toast.makeText(getApplicationContext(), "차수를  바르게 입력 하세요.", Toast.LENGTH_LONG).show();
                	return;
            	}
            	// The kept pair can hold a decimal point: "1.0" leaves ".0" and "20." leaves "0.".
            	// Any pair holding a point, and "00", is turned away.
            	if (ls_num.contains(".")){
            		Toast.makeText(getApplicationContext(), "차수를  바르게 입력 하세요.", Toast.LENGTH_LONG).show();
                	return;
            	}
            	if (ls_num.equals("0.")){
            		Toast.makeText(getApplicationContext(), "차수를  바르게 입력 하세요.", Toast.LENGTH_LONG).show();
                	return;
            	}
            	
				// The UC07 lookup runs for every accepted number, but its result limits only type
				// "03" visits.
				String ls_cha = get_cust_cha();
                // With a count of "02" and a typed "3", 2 is less than 3, so visit "03" is
                // refused.
                if(is_sv_type.equals("03") && to_cha(ls_cha) < Integer.parseInt(ls_num)) {
                    Toast.makeText(getApplicationContext(), ls_num + "차 방문 대상 거래처가 아닙니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                Intent k = new Intent(this, cameraActivity.class);
                k.putExtra("us_sv_date", is_sl_date);
                k.putExtra("us_sv_seq", is_sl_seq);
                k.putExtra("us_sv_cust", ls_code_prjcode);
                k.putExtra("us_sv_yyyymm", is_yyyymm);
                k.putExtra("us_sv_type", is_sv_type);
                k.putExtra("us_prj_name", is_prj_name);
                k.putExtra("us_sv_cha", ls_num);
                // The kept pair is stored as the visit number and sent as "us_sv_cha", so a typed
                // "5" becomes "05".
                is_sv_cha = ls_num;
                disp_cha();
                startActivity(k);
            }

            return;
        }
    }

    // 소모 요청이 있으면 자재사용 입력 화면을 먼저 띄우고, 저장되면 원래 화면으로 이동한다.
    private void go_with_use_check(Intent k) {
        // When has_somo_request returns false, including after any lookup error, the target screen
        // opens at once with no input step.
        if (has_somo_request()) {
            pending_intent = k;
            // Clears the static flag before the input screen opens, so a save from an earlier
            // round cannot release this pending Intent.
            ujp02p02s2Activity.sb_saved = false;

            // A visit date with dashes becomes eight digits; if the result is not eight characters
            // long, the sequence date from the Intent is used instead.
            String ls_svc_date = nvl(is_uc_at_date).replaceAll("-", "");
            if (ls_svc_date.length()!=8) ls_svc_date = nvl(is_sl_date);
            // The name comes from the fetched client name, or from the project name when that is
            // blank. The code is then added after " / ", or used alone when both names are blank.
            String ls_pj_nm = nvl(nvl(is_clientname).equals("") ? is_prj_name : is_clientname);
            ls_pj_nm = ls_pj_nm.equals("") ? is_us_sc_pj_code : (ls_pj_nm + " / " + is_us_sc_pj_code);

            Intent ba = new Intent(this, ujp02p02s2Activity.class);
            ba.putExtra("sv_type", "0002");
            ba.putExtra("sv_date", "");
            ba.putExtra("sv_fdate", ls_svc_date);
            ba.putExtra("sv_tdate", ls_svc_date);
            ba.putExtra("sv_sabun", nvl(dsancappv12.gS_user));
            ba.putExtra("sv_sabun_nm", nvl(dsancappv12.gs_usr_nm));
            ba.putExtra("sv_cha", "");
            ba.putExtra("sv_cust", is_us_sc_pj_code);
            ba.putExtra("cust_nm", ls_pj_nm);
            // The result comes back to onActivityResult under REQ_USE_INPUT, which decides whether
            // pending_intent is launched.
            startActivityForResult(ba, REQ_USE_INPUT);
        } else {
            startActivity(k);
        }
    }

    // UJ13 조회 결과의 건수(cnt)가 있으면 true
    private boolean has_somo_request() {
        // There is no lookup without a visit date, a real sequence and a project code from the
        // Intent.
        if (nvl(is_sl_date).equals("") || nvl(is_sl_seq).equals("")
                || is_sl_seq.equals("0000000000") || nvl(is_us_sc_pj_code).equals("")) return false;
        try {
            String Url = "anda/anda_xml.asp";
            String l_url = dsancappv12.gs_aurl + "/" + Url + "?" +
                    "utest1=" + dsancappv12.gS_en_user +
                    "&utest3=" + dsancappv12.gS_en_ckey +
                    "&at_type=UJ13" +
                    "&arg_num_001=" + is_sl_date +
                    "&arg_num_002=" + is_sl_seq +
                    "&arg_num_003=" + is_us_at_emp +
                    "&arg_num_004=" + is_us_sc_pj_code;

            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            // An empty or null reply counts as "no request".
            if (retr == null || retr.equals("")) return false;

            DocumentBuilder t_db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(retr));
            Document t_doc = t_db.parse(t_is);

            NodeList t_res = t_doc.getElementsByTagName("result");
            // A missing result tag is not treated as failure; only the text "fail" stops the check
            // here.
            if (t_res.getLength() > 0) {
                String t_value_result = MenuActivity.getCharacterDataFromEmlement((Element) t_res.item(0));
                if (nvl(t_value_result).equals("fail")) return false;
            }
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            if (t_nodes.getLength() == 0) return false;
            String ls_cnt = nvl(get_xml_data((Element) t_nodes.item(0), "cnt"));
            if (ls_cnt.equals("")) return false;
            // "3" gives true and "0" gives false. A count that is not a number throws and ends in
            // the catch below, returning false.
            return Integer.parseInt(ls_cnt) > 0;
        } catch (Exception e) {
            // Network and parse errors are printed and treated as "no request", so the caller
            // opens its screen directly.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns null into "" and trims everything else, so " 02 " becomes "02".
     */
    private String nvl(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Turns a visit-number string into an int, with 0 for anything that does not parse: "02" gives
     * 2, while "" and "1a" give 0.
     */
    private int to_cha(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
