/*
 * Scans a box barcode, looks up its warehouse code and remaining quantity on a web service, lets
 * the user split that quantity into parts with a number pad, saves the parts and prints labels. A
 * hardware Enter on the scan field runs action_key, which fetches XML through get_data1 and parses
 * it in get_xml_data1 into ls_dbarcode, ls_wh_cd and ls_cd_zan, the fields every later step reads.
 * Each number returned from calcpadActivity splits the last part held in v_data1, and
 * viewlist_data1 redraws the list from that array. Save posts the parts as XML wrapped in JSON,
 * and when the upload returns a usable value it reads the box back to set the row status and
 * offers printing. Printing fetches the rows for the box into v_data2 and passes each one to
 * dsprint, and it refuses to run until a scan has set ls_dbarcode.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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

public class jtp01b10Activity extends AppCompatActivity {

    /**
     * Backing list for the one-row header adapter built by viewlist_head1.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    /**
     * Rows for the detail list; viewlist_data1 clears and refills it from v_data1 each time it
     * runs.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();
    private Button b_ampm;
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    /**
     * onActivityResult uses these request codes to tell the number pad result (1) from the print
     * confirmation (3).
     */
    private static final int REQUEST_ACT_NUM  = 1;
    private static final int REQUEST_POSI_NUM  = 2;
    private static final int REQUEST_ACT_PRT  = 3;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

    // 권한 확인 변수
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    // 권한 확인에 필요한 bool 변수
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of both v_data1 and v_data2; loops run up to this bound and stop at the first empty
     * slot.
     */
    int v_data1_arry = 5000;
    /**
     * Split quantities for the scanned box; the first slot whose wk_su is null ends the list, so
     * entries must stay contiguous from index 0.
     */
    public data1 v_data1[] = new data1[v_data1_arry];
    public int v_data_init=0;

    public  String gs_database = null;
    public  String is_longname = null;
    public int ii_select=0;
    public String gw_user=null;
    public  String gs_tm=null;
    public  String gs_date=null;
    private String ls_first_posi="";
    private String ls_get_posi="";
    private String ls_work_type="";
    private String ls_ampm="";
    private String ls_num1="0";
    private String ls_num2="0";
    /**
     * Rows fetched for printing, filled by get_xml_data3 from index 0; the elements are null until
     * init_data2 runs.
     */
    public data2 v_data2[] = new data2[v_data1_arry];
    private int li_mksu=0;
    /**
     * ls_dbarcode, ls_wh_cd and ls_cd_zan hold the last lookup result; an empty ls_dbarcode means
     * no box is loaded.
     */
    private String ls_dbarcode="";
    private String ls_wh_cd="";
    private String ls_cd_zan="";
    /**
     * Status text shown in every detail row: action_key sets READ, and save_data1 sets ok or
     * error.
     */
    private  String ls_stat="read";
    public int li_popup=0;

    public jtp01b10Activity() {
    }

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b10);

        setTitle("BOX  BARCODE");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // The user id comes from the velmerex preferences; when it is missing or blank,
        // dsancappv12.gS_user is used instead.
        gw_user   = nvl(mPreference.getString("gs_user", null));
        if (gw_user.equals("")){
            gw_user = nvl(dsancappv12.gS_user);
        }

        viewlist_head1();

        // Every v_data1 slot must hold an object before any loop reads wk_su, so this runs before
        // the first activity result can arrive.
        init_data1();

        final EditText edit_cbar = (EditText)this.findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard away, so text arrives only through key events, such as
        // a scanner that ends with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is handled; returning true consumes it, and other keys
                // fall through to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    try {
                        action_key();
                    } catch (NullPointerException e) {

                        // A NullPointerException during scan handling closes every activity in the
                        // task and ends the process.
                        ActivityCompat.finishAffinity(jtp01b10Activity.this);
                        System.exit(0);
                    }

                    return true;
                }
                return false;
            }
        });

        final Button b_verify = (Button) findViewById(R.id.b_verify);
        // The buttons are made non-focusable so focus stays on the scan field between scans.
        b_verify.setFocusable(false);
        b_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(jtp01b10Activity.this, calcpadActivity.class);
                // The number pad returns the entered amount as the IN_NUM extra, handled in the
                // REQUEST_ACT_NUM branch.
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });
        final Button b_barprt = (Button) findViewById(R.id.b_barprt);
        b_barprt.setFocusable(false);
        b_barprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(jtp01b10Activity.this, getReturnActivity.class);
                inf2_barcode.putExtra("MSG","바코드를 출력 하시겠습니까?.");
                // The confirm screen returns DATA equal to 1 when the user agrees;
                // onActivityResult then prints.
                startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);
            }
        });
        final Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // li_popup allows only one save per scanned box. action_key resets it to 0, and a
                // save resets it only when the read-back finds no barcode.
                if(li_popup==0){
                    li_popup=1;
                    save_data1();
                }
            }
        });
    }

    /**
     * Handles the two sub-screens: a number pad amount splits the last part of the quantity list,
     * and a print confirmation fetches and prints the rows for the loaded box.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode ==  REQUEST_ACT_NUM && resultCode == RESULT_OK) {
            String  ls_num      = nvl(data.getStringExtra("IN_NUM"));

            Toast toast = Toast.makeText(getApplicationContext(),ls_num, Toast.LENGTH_SHORT);
            toast.show();

            // Prefixing 0 makes an empty result parse as 0, and the prefix is kept in the stored
            // text, so entering 30 stores 030.
            ls_num  = "0"+ls_num;
            int i=0;
            int li_num  = toInt(ls_num);
            int li_addsu  = 0;
            int li_zansu  = toInt(ls_cd_zan);
            int li_lastsu = li_zansu;
            int li_di_su=0;
            // Walks the filled slots; li_lastsu ends as the last part, or as cd_zan when the list
            // is empty, and i ends at the first empty slot.
            for(i=0;i<v_data1_arry;i++){
                if (v_data1[i].wk_su==null) break;
                li_lastsu  = toInt(v_data1[i].wk_su);
                li_addsu  += li_lastsu;
            }
            // The entered amount must be strictly smaller than the part being split; entering 70
            // against a last part of 70 changes nothing.
            if(li_lastsu<=li_num) return;

            // With an empty list the remaining quantity is split into slots 0 and 1; otherwise i
            // steps back so the last part is overwritten and the remainder goes into the next
            // slot.
            if(li_lastsu==li_zansu){
                i=0;
            } else {
                i--;
            }
            // Example: with cd_zan 100, entering 30 gives 030 and 70; entering 20 next gives 030,
            // 020 and 50.
            li_di_su = li_lastsu - li_num;
            v_data1[i].wk_su = ls_num;
            ++i;
            v_data1[i].wk_su = String.valueOf(li_di_su);

            viewlist_data1(ls_num);

            final EditText edit_cbar = (EditText)this.findViewById(R.id.cbar);
            edit_cbar.requestFocus();

        }

        if (requestCode ==  REQUEST_ACT_PRT && resultCode == RESULT_OK) {
            String  ls_num      = nvl(data.getStringExtra("DATA"));
            // Only the agreed answer prints; any other DATA value does nothing.
            if (ls_num.equals("1")){
                if(nvl(ls_dbarcode).equals("")){
                    Toast toast1 = Toast.makeText(getApplicationContext(),"출력할 바코드가 없습니다. 먼저 스캔하세요.", Toast.LENGTH_LONG);
                    toast1.show();
                    return;
                } else {
                    // v_data2 must be reset before get_xml_data3 writes into it, which also drops
                    // rows from an earlier print.
                    init_data2();
                    String ls_rxml = get_data3(ls_dbarcode);
                    get_xml_data3(ls_rxml);
                    String zpl="";
                    // Each fetched row is printed in order until the first null barcode.
                    for(int i=0;i<v_data1_arry;i++){
                        if (v_data2[i].b_barcode==null) break;
                        zpl = dsbarcode.dsparcode(v_data2[i].b_barcode);
                        dsprint.dsprint(this, zpl);
                    }
                }
            }
        }


    }

    /**
     * Handles one scan: validates the text, looks the box up, and on success shows the box fields;
     * the scan field is cleared on every path except when the lookup throws.
     */
    private void action_key() {
        // A new scan enables Save again and resets the status shown in the list.
        li_popup=0;
        ls_stat= "READ";
        final TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String          ls_barcode = t_cbar.getText().toString().trim();
        dsappclass      ds = new dsappclass();

        if(ls_barcode.equals("")){
            ds.play_1();
            Toast toast = Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG);
            toast.show();
            t_cbar.setText("");
            return;
        }
        String  ls_barcode1 ="";
        // Only the text before the first @ is looked up, so abc@12 queries abc, while the error
        // message shows the full scanned text.
        String  ls_sp_code[] = ls_barcode.split("@");
        ls_barcode1 = ls_sp_code[0];
        String retr="";
        // get_data1 also wipes v_data1, so any split list from the previous box is dropped before
        // the new lookup.
        retr = get_data1(ls_barcode1);
        get_xml_data1(retr);
        // get_xml_data1 leaves ls_dbarcode empty on a fail result or a parse error, and both cases
        // end here.
        if(ls_dbarcode.equals("")){
            t_cbar.setText("");
            ds.play_1();
            Toast toast = Toast.makeText(this, "Box barcode 번호가 없는 자료입니다("+ls_barcode+").", Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        display();

        t_cbar.setText("");
        ds.play_2();

    }

    /**
     * Shows the lookup fields: the warehouse code in at_pcode, the box barcode in at_pcodename and
     * the remaining quantity in at_su.
     */
    private void display() {

        final TextView t_pcode = (TextView) findViewById(R.id.at_pcode);
        final TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename);
        final TextView t_su = (TextView) findViewById(R.id.at_su);

        t_pcode.setText(ls_wh_cd);
        t_pcodename.setText(ls_dbarcode);
        t_su.setText(ls_cd_zan);

    }

    /**
     * Builds a single header row with the same row layout as the detail list so the columns line
     * up; its quantity key differs from the detail rows but maps to the same t_save view.
     */
    public void viewlist_head1() {

        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_wk_barcode", String.format("%s", "바코드") );
        map_head.put("sv_wk_su", String.format("%s","수량"));
        map_head.put("sv_st", String.format("%s","상태"));

        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(
                this, data_head, R.layout.jt_p01b10_row,
                new String[]{"sv_wk_barcode", "sv_wk_su", "sv_st"},
                new int[]{R.id.t_barcode, R.id.t_save, R.id.t_err});

        final ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }


    /**
     * Rebuilds the detail list from v_data1, one row per filled slot; every row repeats
     * ls_dbarcode and the current ls_stat, so the status applies to the whole list.
     */
    public void viewlist_data1(String la_num) {

        data.clear();

        for (int i = 0; i < v_data1_arry; i++) {
            if (v_data1[i].wk_su == null) break;
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_wk_barcode", ls_dbarcode);
            map.put("sv_wk_save", v_data1[i].wk_su);
            map.put("sv_st", ls_stat);

            data.add(map);
        }

        // Adapter 생성 및 리스트설정
        SimpleAdapter sa = new SimpleAdapter(
                this, data, R.layout.jt_p01b10_row,
                new String[]{"sv_wk_barcode", "sv_wk_save", "sv_st"},
                new int[]{R.id.t_barcode, R.id.t_save, R.id.t_err});

        final ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);

    }

    /**
     * Uploads the split list for the loaded box and returns the upload reply; the Save click
     * handler ignores the returned value.
     */
    private String save_data1() {
        gs_database = "astro";
        String         ls_sql_type = "JT53";
        String         Url = "anda/Anda_json_MANU.asp";
        // The encoded user and key from dsancappv12 go on the query string, and the body is the
        // JSON built from make_xml.
        String         l_url = dsancappv12.gs_aurl + "/" + Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        String         lXml = make_xml();
        lXml    = json_mk_data1(ls_sql_type,lXml);

        dsappclass      ds = new dsappclass();
        String ls_seq;
        ls_seq = ds.web_upload_json(l_url, lXml);
        // An empty reply and the all-zero reply are both failures; li_popup stays 1, so Save stays
        // blocked until the next scan.
        if(ls_seq.equals("")){
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+lXml,  Toast.LENGTH_SHORT).show();
        } else if(ls_seq.equals("0000000000")){
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2"+ls_seq,  Toast.LENGTH_SHORT).show();
        } else {
                    // Any other reply is checked by reading the box back through the BA02 query;
                    // only a non-empty barcode in that reply counts as saved.
                    String ls_rxml = get_data2(ls_dbarcode);
                    String ls_cbarcode=get_xml_data2(ls_rxml);
                    if(ls_cbarcode.equals("")){
                        ls_stat="error";
                        // Resetting li_popup lets the user press Save again for the same box.
                        li_popup=0;
                        viewlist_data1(ls_num1);
                        Toast.makeText(this, "자료가 를 다시저장 하여 주세요."+ls_seq,  Toast.LENGTH_SHORT).show();
                    } else {
                        ls_stat="ok";
                        viewlist_data1(ls_num1);
                        Toast.makeText(this, "자료가 저장 되었습니다."+ls_seq,  Toast.LENGTH_SHORT).show();
                        // A confirmed save goes straight to the print prompt, whose answer lands
                        // in the REQUEST_ACT_PRT branch.
                        Intent inf2_barcode = new Intent(this, getReturnActivity.class);
                        inf2_barcode.putExtra("MSG","바코드를 출력 하시겠습니까?.");
                        startActivityForResult(inf2_barcode, REQUEST_ACT_PRT);

                    }
        }


        return ls_seq;

    }

    /**
     * Wraps the XML as a string in a one-element Argment array next to the query code, user and
     * column name, e.g.
     * {"QueryCD":"JT53","Sabun":user,"Column":"DATA","Argment":[{"DATA":"<Barcodes>..."}]};
     * because the XML travels as a JSON string, its quotes are escaped. A JSONException is only
     * printed, and whatever JSON was built is still returned.
     */
    private String json_mk_data1(String la_type, String la_data) {
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {

            jsonObject.put("DATA", la_data);
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "DATA");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String loc_Ret = json.toString();

        return loc_Ret;
    }

    /**
     * Looks the box up with query JT52 and returns the raw XML reply from ds.web; it first clears
     * v_data1 through init_data1.
     */
    private  String get_data1(String arg_barcode){
        init_data1();
        gs_database="james";
        String          Url = "anda/anda_xml.asp";
        String          l_url = dsancappv12.gs_aurl + "/" + Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey
                +"&at_type=JT52&arg_num_001="+arg_barcode;
        dsappclass      ds = new dsappclass();
        String          retr = ds.web(l_url);
        return retr;
    }

    /**
     * Queries BA02 for the box; save_data1 uses the reply to confirm that the saved data exists.
     */
    private  String get_data2(String arg_barcode){
        gs_database="james";
        String          Url = "anda/anda_xml.asp";
        String          l_url = dsancappv12.gs_aurl + "/" + Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey
                +"&at_type=BA02&arg_num_001="+arg_barcode;
        dsappclass      ds = new dsappclass();
        String          retr = ds.web(l_url);
        return retr;
    }

    /**
     * Builds the same BA02 request as get_data2; its reply supplies the print rows.
     */
    private  String get_data3(String arg_barcode){
        gs_database="james";
        String          Url = "anda/anda_xml.asp";
        String          l_url = dsancappv12.gs_aurl + "/" + Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey
                +"&at_type=BA02&arg_num_001="+arg_barcode;
        dsappclass      ds = new dsappclass();
        String          retr = ds.web(l_url);
        return retr;
    }

    /**
     * Parses a JT52 reply and stores the first item's barcode, warehouse code and remaining
     * quantity in the activity fields, returning the barcode.
     */
    public String get_xml_data1(String xmlStr) {

        dsappclass      ds = new dsappclass();
        // Cleared first so that any early exit leaves an empty barcode, which action_key reports
        // as missing data.
        ls_dbarcode="";
        ls_wh_cd="";
        ls_cd_zan="";

        Document t_doc = null;
        NodeList t_nodes = null;
        Element  t_element = null;
        InputSource t_is = new InputSource();
        final String head_json = "items";
        String t_value_result  = "";

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName(head_json);
                // The text of the first result element decides the branch; the literal fail leaves
                // the fields empty.
                Element  t_reselement  = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result  = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if(t_value_result.equals("fail")) {

                } else {

                    t_element = (Element) t_nodes.item(0);
                    // With no items element, an empty one is created so the lookups below run
                    // against an element with no children.
                    if (t_element==null){t_element= t_doc.createElement(head_json);}
                    ls_dbarcode = ds.get_xml_data(t_element, "b_barcode");
                    ls_wh_cd    = ds.get_xml_data(t_element, "wh_cd");
                    ls_cd_zan    = ds.get_xml_data(t_element, "cd_zan");
                }

            } catch (SAXException p) {
                // Parse failures are only printed, and the cleared fields stay empty.
                p.printStackTrace();
            } catch (IOException p) {
                p.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_dbarcode;
    }

    /**
     * Parses a BA02 reply the same way as get_xml_data1 but returns only the first item's
     * b_barcode and leaves the activity fields untouched; it returns empty on fail or on a parse
     * error.
     */
    public String get_xml_data2(String xmlStr) {

        dsappclass      ds = new dsappclass();
        String          ls_cbarcode="";
        Document t_doc = null;
        NodeList t_nodes = null;
        Element  t_element = null;
        InputSource t_is = new InputSource();
        final String head_json = "items";
        String t_value_result  = "";

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName(head_json);
                Element  t_reselement  = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result  = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {
                    ls_cbarcode = "";
                } else {

                    t_element = (Element) t_nodes.item(0);
                    if (t_element==null){t_element= t_doc.createElement(head_json);}
                    ls_cbarcode = ds.get_xml_data(t_element, "b_barcode");
                }

            } catch (SAXException p) {
                p.printStackTrace();
            } catch (IOException p) {
                p.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return ls_cbarcode;
    }
    /**
     * Copies b_barcode and cnt from every items element into v_data2 starting at slot 0;
     * init_data2 must run first because each slot is dereferenced, and the array holds
     * v_data1_arry rows. The return value is always empty, and callers read v_data2 instead.
     */
    public String get_xml_data3(String xmlStr) {

        dsappclass      ds = new dsappclass();

        Document t_doc = null;
        NodeList t_nodes = null;
        NodeList t_res = null;
        Element  t_element = null;
        InputSource t_is = new InputSource();
        final String head_json = "items";
        String t_value_result  = "";
        int t_len = 0;

        int i=0;
        int order_i=0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName(head_json);
                t_res = t_doc.getElementsByTagName("result");
                Element  t_reselement  = (Element) t_res.item(0);
                t_value_result  = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")) {

                } else {
                    t_len = t_nodes.getLength();
                    for (; i < t_len; i++) {
                        t_element = (Element) t_nodes.item(i);
                        v_data2[order_i].b_barcode = ds.get_xml_data(t_element, "b_barcode");
                        v_data2[order_i].cnt = ds.get_xml_data(t_element, "cnt");
                        order_i++;

                    }
                }

            } catch (SAXException p) {
                p.printStackTrace();
            } catch (IOException p) {
                p.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return "";
    }




    /**
     * One part of the split quantity, kept as text; null marks the end of the list.
     */
    class data1 {
        String wk_su;

        data1() {
            wk_su = null;
        }
    }

    /**
     * Replaces every slot with a fresh empty object, which both clears the list and keeps the
     * wk_su reads from hitting a null element.
     */
    private void init_data1() {
        for (int im=0;im<v_data1_arry;im++) {

            v_data1[im]= new data1();
        }
    }

    /**
     * Builds one Barcode element per filled slot, with the box barcode as attribute and child, the
     * part quantity, a 1-based sequence and dsancappv12.gS_user, e.g. <Barcodes><Barcode
     * Barcode="B1"><Barcode>B1</Barcode><D_num>030</D_num><D_seq>1</D_seq><RGSDIT>u</RGSDIT></Barcode></Barcodes>;
     * with no parts it returns only <Barcodes></Barcodes>.
     */
    private String make_xml(){
        StringBuilder sb    = new StringBuilder();
        String xml = "";
        sb.append("<Barcodes>");

        for(int i=0;i<v_data1_arry;i++){
            if(v_data1[i].wk_su==null) break;

            sb.append("<Barcode Barcode=\"");
            sb.append(ls_dbarcode);

            sb.append("\">");
            sb.append("<Barcode>");
            sb.append(ls_dbarcode);
            sb.append("</Barcode>");
            sb.append("<D_num>");
            sb.append(v_data1[i].wk_su);
            sb.append("</D_num>");
            sb.append("<D_seq>");
            sb.append(i+1);
            sb.append("</D_seq>");
            sb.append("<RGSDIT>");
            sb.append(dsancappv12.gS_user);
            sb.append("</RGSDIT>");

            sb.append("</Barcode>");

        }

        sb.append("</Barcodes>");
        xml = sb.toString();

        return xml;
    }

    /**
     * Same reset for v_data2, required before get_xml_data3 fills it.
     */
    private void init_data2() {
        for (int im=0;im<v_data1_arry;im++) {

            v_data2[im]= new data2();
        }
    }

    /**
     * One print row: a barcode and its cnt value from the BA02 reply.
     */
    class data2 {

        String b_barcode;
        String cnt;


        data2() {
            b_barcode   = null;
            cnt = null;

        }
    }


    /**
     * Null becomes empty and anything else is trimmed, so callers can compare against an empty
     * string without a null check.
     */
    private String nvl(String temp) {
        if (temp == null) return "";
        return temp.trim();
    }

    /**
     * Tries a plain integer first, then a decimal with commas removed and truncated toward zero,
     * e.g. 1,234.7 gives 1234; blank or unparseable text gives 0.
     */
    private int toInt(String temp) {
        String ls = nvl(temp);
        if (ls.equals("")) return 0;
        try {
            return Integer.parseInt(ls);
        } catch (NumberFormatException en) {

        }
        try {
            return (int) (Double.parseDouble(ls.replace(",","")));
        } catch (NumberFormatException en2) {
            return 0;
        }
    }
}
