/*
 * Scans a box barcode, looks the box up on a server, lets the user split its remaining quantity in
 * two, and uploads the split. Pressing Enter in the barcode field runs action_key. It queries JT52
 * through get_data1, and get_xml_data1 fills ls_dbarcode, ls_wh_cd and ls_cd_zan, which every
 * later step reads. The verify button opens calcpadActivity, and the number it returns goes to
 * viewlist_data1, which stores both parts in ls_num1 and ls_num2 and lists them. Save then uploads
 * ls_num1 with JT51 and confirms the save by reading the box back with JT53.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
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

public class jtp01b10copyActivity extends AppCompatActivity {

    private static final int REQUEST_ACT_NUM    = 1;
    private static final int REQUEST_POSI_NUM   = 2;
    /**
     * Holds only the single header row built by viewlist_head1. Its labels are bound to the same
     * row layout and view ids as the detail rows, so the header and detail columns line up.
     */
    public ArrayList<HashMap<String, String>>
            data_head       = new ArrayList<HashMap<String, String>>() ;

    /**
     * Detail rows for ycl_sv_det. action_key clears them on every scan, and viewlist_data1
     * rebuilds them as exactly two rows, one per part of the split.
     */
    public ArrayList<HashMap<String, String>>
            data            = new ArrayList<HashMap<String, String>>();

    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions     = new String[]{
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION        = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION      = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES    = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS          = 1003;

    private boolean isAccessFineLocation     = false;
    private boolean isAccessCoarseLocation   = false;
    private boolean isPermission             = false;
    private double  ld_gps_rtn;
    private Button b_ampm;

    private View.OnClickListener m_ampm_listener;


    private SharedPreferences.Editor mEditPreference = null;

    private SharedPreferences mPreference = null;


    int v_data1_arry    = 5_000;
    public int v_data_init = 0;
    public String gs_database = null;
    public String is_longname = null;
    public int ii_select  = 0;
    public String gw_user= null;
    public String gs_tm = null;
    public String gs_date = null;

    private String ls_first_posi   = "";
    private String ls_get_posi     = "";
    private String ls_work_type    = "";
    private String ls_ampm         = "";
    /**
     * ls_num1 and ls_num2 hold the two parts of the split as strings. They stay "0" until
     * viewlist_data1 accepts a split for the current box.
     */
    private String ls_num1         = "0";
    private String ls_num2         = "0";
    private int    li_mksu         = 0;
    private String ls_dbarcode     = "";
    private String ls_wh_cd        = "";
    private String ls_cd_zan       = "";
    /**
     * Status text shown in each detail row. action_key sets it to "READ", and save_data1 sets it
     * to "ok" or "error" before the rows are redrawn.
     */
    private String ls_stat         = "read";
    /**
     * A value of 0 lets the Save button run and 1 blocks it.
     */
    public int li_popup         = 0;

    SimpleDateFormat mdateFormat    = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat    = new SimpleDateFormat("a");
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b10);
        setTitle("BOX  BARCODE");

        // The user id comes from the "velmerex" preferences and falls back to dsancappv12.gS_user
        // when the stored value is missing or blank. nvl turns null into "", so the equals check
        // never sees null.
        mPreference     = this.getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user         = nvl(mPreference.getString("gs_user",null));
        if (gw_user.equals("")){
            gw_user = nvl(dsancappv12.gS_user);
        }

        // The header row is drawn once here. The detail list stays empty until a split is
        // accepted.
        viewlist_head1();

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from editing the field, so text arrives through key
        // events such as the Enter handled below. The field keeps focus to receive them.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    try {
                        action_key();
                    } catch (NullPointerException Nex) {
                        // A NullPointerException anywhere in action_key finishes every activity in
                        // this task and then ends the process.
                        ActivityCompat.finishAffinity(jtp01b10copyActivity.this) ;
                        System.exit(0);
                    }
                    // Returning true consumes the Enter event, so the default key handling does
                    // not also act on it.
                    return true;
                }
                return false;
            }
        });

        Button b_verify     = (Button)findViewById(R.id.b_verify);

        // The button is not focusable, so focus stays on the barcode field and the next Enter
        // still reaches its key listener.
        b_verify.setFocusable(false);

        b_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(jtp01b10copyActivity.this, calcpadActivity.class);
                // The entered number comes back through onActivityResult under REQUEST_ACT_NUM.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });
        Button b_save       = (Button)findViewById(R.id.b_save);

        b_save.setFocusable(false);

        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save runs once per scan. The flag is set before saving; action_key clears it, and
                // so does a save whose read-back finds no box, so that save can be repeated.
                if (li_popup==0) {
                    li_popup = 1;
                    save_data1();
                }
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ACT_NUM:
                if (resultCode == Activity.RESULT_OK) {
                    // Any result other than RESULT_OK is ignored. The number is echoed in a toast,
                    // and an empty value returns before any split is made.
                    String ls_num = nvl(data.getStringExtra("IN_NUM"));
                    Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                    if (ls_num.equals("")) return;
                    viewlist_data1(ls_num);

                    EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                    // Focus goes back to the barcode field so the next scan lands there.
                    edit_cbar.requestFocus();
                }
                break;
            default:
                break;
        }

    }

    private void action_key() {

        // Clearing li_popup makes Save usable again for the new box. "READ" is the status the new
        // rows will show.
        li_popup = 0;
        ls_stat = "READ";
        String[] ls_sp_code ;

        TextView t_cbar = (TextView) findViewById(R.id.cbar);

        String ls_barcode = t_cbar.getText().toString().trim();
        // Blank input shows a toast and returns without touching the previous box's fields or
        // list.
        if (ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // A new box starts with no split and no rows from the previous box.
        ls_num1 = "0";
        ls_num2 = "0";
        ListView ycl_det = (ListView) findViewById(R.id.ycl_sv_det);
        ycl_det.setAdapter(null);
        data.clear();

        // only the part before the first '@' is looked up
        ls_sp_code = ls_barcode.split("@");
        // For example, "B123@45" looks up "B123". Input without an '@' is looked up whole.
        String ls_barcode1 = ls_sp_code[0];
        String retr = get_data1(ls_barcode1);

        // get_xml_data1 clears the three box fields before it parses, so a failed or empty reply
        // leaves ls_dbarcode as "" and the check below rejects the scan.
        get_xml_data1(retr);

        if (ls_dbarcode.equals("")) {
            t_cbar.setText("");
            Toast.makeText(this, "Box barcode 번호가 없는 자료입니다(" + ls_barcode + ").", Toast.LENGTH_LONG).show();
            return;
        }


        display();
        t_cbar.setText("");

    }

    private void display() {

        TextView t_pcode        = (TextView) findViewById(R.id.at_pcode);
        TextView t_pcodename    = (TextView) findViewById(R.id.at_pcodename);
        TextView t_su    = (TextView) findViewById(R.id.at_su);

        // The view ids do not follow the values: at_pcode shows the warehouse code, at_pcodename
        // the box barcode and at_su the remaining quantity.
        t_pcode.setText(ls_wh_cd);
        t_pcodename.setText(ls_dbarcode);
        t_su.setText(ls_cd_zan);

    }


    public void viewlist_head1 () {

        HashMap<String, String> map_head;

        // row별 구분 -- row 간 셋팅되면 자동 추가
        data_head.clear();
        // Labels are stored under the same keys the adapter binds. "sv_wk_su" fills t_save here,
        // where detail rows use "sv_wk_save".
        map_head = new HashMap<String, String>();

        // 데이터 값 입력
        map_head.put("sv_wk_barcode"        , "바코드");
        map_head.put("sv_wk_su"             , "수량");
        map_head.put("sv_st"                , "상태");

        data_head.add(map_head);

        SimpleAdapter sa_head =
                new SimpleAdapter(this,
                        data_head,
                        R.layout.jt_p01b10_row,
                        new String[]{"sv_wk_barcode","sv_wk_su","sv_st"},
                        new int[]{R.id.t_barcode,R.id.t_save,R.id.t_err});

        ListView ycl_sv_head = (ListView) findViewById(R.id.ycl_sv_head);
        ycl_sv_head.setAdapter(sa_head);
    }


    /**
     * Splits the remaining quantity into the entered number and the rest. For example, cd_zan "10"
     * and la_num "3" give li_dv 7, so ls_num1 becomes "3", ls_num2 becomes "7", and two rows of 3
     * and 7 are listed.
     */
    public void viewlist_data1(String la_num) {

        HashMap<String, String> map;

        int li_zansu = toInt(ls_cd_zan);
        int li_num   = toInt(la_num);
        int li_dv    = li_zansu - li_num;
        // A rest of zero or less returns before the fields or the list change, so the previous
        // split stays. For example, 10 entered against 10 remaining does nothing, and so does a
        // non-numeric cd_zan, which toInt reads as 0.
        if (li_dv < 1) {
            return;
        }
        ls_num1 = la_num;
        ls_num2 = String.valueOf(li_dv);

        // row별 구분 -- row 간 셋팅되면 자동 추가
        data.clear();

        map = new HashMap<String, String>();
        map.put("sv_wk_barcode" , ls_dbarcode);
        map.put("sv_wk_save"    , la_num);
        // Both rows take the current ls_stat, so the redraws after a save show "ok" or "error".
        map.put("sv_st"         , ls_stat);
        data.add(map);

        map = new HashMap<String, String>();
        map.put("sv_wk_barcode" , ls_dbarcode);
        map.put("sv_wk_save"    , String.valueOf(li_dv));
        map.put("sv_st"         , ls_stat);
        data.add(map);

        SimpleAdapter saAdapter =
                new SimpleAdapter(this,
                        data,
                        R.layout.jt_p01b10_row,
                        new String[]{"sv_wk_barcode","sv_wk_save","sv_st"},
                        new int[]{R.id.t_barcode,R.id.t_save,R.id.t_err});

        ListView ycl = (ListView) findViewById(R.id.ycl_sv_det);
        ycl.setAdapter(saAdapter);
        ycl.setFocusable(false);
    }


    private String save_data1() {

        dsappclass  ds          = new dsappclass ();
        gs_database = "astro";
        String ls_sql_type = "JT51";
        String Url      = "anda/Anda_json_send.asp";
        // Posts to anda/Anda_json_send.asp with the encoded user and key from dsancappv12 as query
        // parameters. ds.web_upload_json returns the reply, which is used as a sequence string.
        String l_url    =
                dsancappv12.gs_aurl + "/"
                        + Url + "?utest1="
                        + dsancappv12.gS_en_user
                        + "&utest3="
                        + dsancappv12.gS_en_ckey
                ;
        String  lXml     = json_mk_data1 (ls_sql_type);
        String  ls_seq  = ds.web_upload_json (l_url, lXml);

        // An empty reply counts as failure, and the toast includes the JSON that was sent. On this
        // return and the next, li_popup stays 1, so Save stays blocked until the next scan.
        if (ls_seq.equals("")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
            return ls_seq;
        }
        // An all-zero sequence also counts as failure.
        if (ls_seq.equals("0000000000")) {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq, Toast.LENGTH_SHORT).show();
            return ls_seq;
        }
        // A sequence from the upload is not taken as success on its own. The box is read back with
        // JT53, and an empty b_barcode counts as not saved: the rows are redrawn as "error" and
        // Save is enabled again.
        String ls_rxml = get_data2(ls_dbarcode);
        if (get_xml_data2(ls_rxml).equals("")) {
            ls_stat = "error";
            li_popup = 0;
            // The redraw splits ls_num1 against the unchanged ls_cd_zan, giving the same two rows
            // with the new status.
            viewlist_data1(ls_num1);
            Toast.makeText(this, "자료가 를 다시저장 하여 주세요." + ls_seq, Toast.LENGTH_SHORT).show();

        }
        else {
            ls_stat = "ok";
            viewlist_data1(ls_num1);
            Toast.makeText(this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    /**
     * Builds {"QueryCD": la_type, "Sabun": ..., "Column": "BARCODE,CNT,RGSTID", "Argment":
     * [{BARCODE, CNT, RGSTID}]}. The single argument row carries the box barcode, the first part
     * of the split and the user.
     */
    private String json_mk_data1(String la_type){
        JSONObject json =new JSONObject();
        JSONArray jsonArray =new JSONArray();
        // With an empty count the method returns an empty string instead of JSON.
        if (ls_num1.equals("")) return "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BARCODE", ls_dbarcode);
            jsonObject.put("CNT", ls_num1);
            jsonObject.put("RGSTID", gw_user);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            // A failed put is only printed, and the object is still added and serialized with
            // whatever keys were set.
            e.printStackTrace();
        }
        try{
            json.put("QueryCD",la_type);
            // Sabun always uses dsancappv12.gS_user, while RGSTID uses gw_user, which may come
            // from preferences, so the two values can differ.
            json.put("Sabun",dsancappv12.gS_user);
            json.put("Column","BARCODE,CNT,RGSTID");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    private String get_data1 (String arg_barcode) {
        String retr;
        gs_database         = "james";
        String Url          = "anda/anda_xml.asp";

        // Builds a GET URL with query type JT52 and the barcode as arg_num_001. ds.web returns the
        // reply body, which action_key passes to get_xml_data1.
        String l_url        =
                dsancappv12.gs_aurl + "/"
                        + Url + "?utest1="
                        + dsancappv12.gS_en_user
                        + "&utest3="
                        + dsancappv12.gS_en_ckey
                        + "&at_type="
                        + "JT52"
                        + "&arg_num_001="
                        + arg_barcode
                ;
        dsappclass  ds  = new dsappclass ();
        retr            = ds.web (l_url);
        return  retr;
    }

    private String get_data2 (String arg_barcode) {
        String retr;
        gs_database         = "james";
        String Url          = "anda/anda_xml.asp";

        // Same request as get_data1 but with query type JT53. save_data1 uses it to read back the
        // saved box.
        String l_url        =
                dsancappv12.gs_aurl + "/"
                        + Url + "?utest1="
                        + dsancappv12.gS_en_user
                        + "&utest3="
                        + dsancappv12.gS_en_ckey
                        + "&at_type="
                        + "JT53"
                        + "&arg_num_001="
                        + arg_barcode
                ;
        dsappclass  ds  = new dsappclass ();
        retr            = ds.web (l_url);
        return  retr;
    }




    public String get_xml_data1(String xmlStr) {

        dsappclass ds            = new dsappclass ();

        // The fields are cleared first, so every early exit below leaves them empty.
        ls_dbarcode         = "";
        ls_wh_cd            = "";
        ls_cd_zan           = "";

        Document t_doc;
        Element	t_element;
        NodeList t_nodes;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);

                t_nodes 			= t_doc.getElementsByTagName("items");
                Element t_reselement= (Element) t_doc.getElementsByTagName("result").item(0);
                String 	t_value_result  = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result returns "" with the box fields already cleared.
                if (t_value_result.equals("fail")) return "";


                t_element = (Element) t_nodes.item(0);
                // When the reply has no items element, an empty one is created so the lookups run
                // against an element without children instead of null.
                if (t_element==null) t_element = t_doc.createElement("items");

                ls_dbarcode  = ds.get_xml_data(t_element, "b_barcode");
                ls_wh_cd     = ds.get_xml_data(t_element, "wh_cd");
                ls_cd_zan    = ds.get_xml_data(t_element, "cd_zan");

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // Parse errors are only printed, and the cleared values remain.
        return  ls_dbarcode;
    }

    /**
     * Parses like get_xml_data1 but keeps b_barcode in a local variable, so the box fields from
     * the scan are left untouched.
     */
    public String get_xml_data2(String xmlStr) {

        dsappclass ds            = new dsappclass ();

        String ls_cbarcode = "";

        Document t_doc;
        Element	t_element;
        NodeList t_nodes;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);

                t_nodes 						= t_doc.getElementsByTagName("items");
                Element t_reselement		    = (Element) t_doc.getElementsByTagName("result").item(0);
                String 	t_value_result        	= MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result returns "", which save_data1 treats as not saved.
                if (t_value_result.equals("fail")) return "";


                t_element = (Element) t_nodes.item(0);
                if (t_element==null) t_element = t_doc.createElement("items");

                ls_cbarcode = ds.get_xml_data(t_element, "b_barcode");

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return  ls_cbarcode;
    }

    /**
     * Returns "" for null and otherwise the trimmed value. For example, " 12 " becomes "12".
     */
    private String nvl(String as_value){
        if (as_value == null) return "";
        return as_value.trim();
    }

    /**
     * Parses a whole number and falls back to a decimal parse with commas removed, cut toward
     * zero. For example, "1,200" gives 1200, "3.7" gives 3, and "abc" or "" gives 0.
     */
    private int toInt(String as_value){
        String ls = nvl(as_value);
        if (ls.equals("")) return 0;
        try {
            return Integer.parseInt(ls);
        }
        catch (NumberFormatException nfe) {
            try {
                double d = Double.parseDouble(ls.replace(",",""));;
                return (int) d;
            }
            catch (NumberFormatException nfe2) {
                return 0;
            }
        }
    }

}
