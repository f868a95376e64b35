/*
 * Runs a box-barcode shipping screen: an order passed in the launching Intent is matched against
 * scanned box barcodes, each checked and looked up on server pages, collected in a fixed array of
 * rows and then uploaded as one JSON request. The Enter key on the barcode field drives
 * action_key, which first checks the barcode through retrieve_data2 and only then loads its rows
 * through retrieve_data1 into v_data1, redrawn by viewlist_data1. Tapping a row opens a number pad
 * whose result overwrites that row's quantity in onActivityResult. Saving builds the body with
 * json_mk_data1, refuses a scanned total above the quantity passed in as la_su, and on a good
 * sequence number returns RESULT_OK and closes. State is shared through fields: the order values
 * from the Intent, the current barcode, and the row array whose first slot with a null wk_su marks
 * the end.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import java.util.Date;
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

public class jtp01b05sActivity extends AppCompatActivity {
    /**
     * Backing list for the header ListView; viewlist_head1 clears it and adds exactly one map of
     * column titles.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt from v_data1 on every viewlist_data1 call.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Request codes told apart in onActivityResult; it has no branch for REQUEST_ACT_OK, so
     * returning from the message screen does nothing here.
     */
    private static final int REQUEST_ACT_NUM = 1, REQUEST_POSI_NUM = 2,REQUEST_ACT_OK=3;

    private static final int MULTIPLE_PERMISSIONS = 101; // 코드 ( 사용자 정의 )
    private String[] permissions = { // 필요한 권한들을 추가하면 됨!
//ACCESS_COARSE_LOCATION 는 대략적인 장치의 위치 ( WIFI 나 기지국 등 )
// ACCESS_FINE_LOCATION 는 더 상세한 장치의 위치 ( GPS 등 )
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    }; // 권한들 설정 끝

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private Button b_ampm;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;


    /**
     * Fixed capacity of the row array; every loop over v_data1 uses this bound.
     */
    int v_data1_arry = 5000;
    /**
     * Rows are filled contiguously from index 0, and the first slot whose wk_su is null ends the
     * list for viewlist_data1 and set_data1.
     */
    public data1 []v_data1 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;

    /**
     * Index of the detail row tapped; it is stored because the number pad result arrives later in
     * onActivityResult and must be written back to this slot.
     */
    public int ii_select = 0;
    public String gw_user=null,
            gs_tm = null , gs_date = null;
    /**
     * ls_first_posi and ls_get_posi are read and written only by the REQUEST_POSI_NUM branch of
     * onActivityResult.
     */
    private String ls_first_posi = "",ls_get_posi="",la_seq = "" ,ls_pcode = "",
            ls_pname = "", ls_barcode = "",
            ls_doc_no = "", is_verify_code = "";
    private String ls_prod_fifo = "", ls_work_type = "",ls_ampm = "";
    private String ls_su = "";
    /**
     * li_mksu is the allowed quantity parsed from la_su; li_su is the scanned total that
     * json_mk_data1 recomputes on each save.
     */
    private int li_mksu=0, li_su=0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the locale's AM/PM marker, stored in ls_ampm.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtp01b05s);
        setTitle("출하지시(BOX바코드))");

        // The user comes from key gs_user in the private "velmerex" preferences; because nvl turns
        // a missing value into "", the fallback to dsancappv12.gS_user runs both when the key is
        // absent and when it is blank.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user =nvl(mPreference.getString("gs_user",null));
        if(gw_user.equals("")){gw_user = nvl(dsancappv12.gS_user);}
        Intent intent = getIntent();
        // Extras are read with getSerializableExtra and cast to String, then trimmed by nvl;
        // la_seq must end up at least 8 characters long or action_key refuses every scan.
        la_seq = nvl((String)intent.getSerializableExtra("la_seq"));

        ls_pcode = nvl((String)intent.getSerializableExtra("la_pcode"));
        ls_pname = nvl((String)intent.getSerializableExtra("la_pname"));
        ls_doc_no = nvl((String)intent.getSerializableExtra("la_doc_no"));
        ls_su = nvl((String)intent.getSerializableExtra("la_su"));
        // A blank or unparsable la_su gives 0 through toInt, so any save with a positive scanned
        // total is then refused by the check in save_data1.
        li_mksu = toInt(ls_su);
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setFocusable(false);
        lv_head.setOnItemClickListener(mItemClickListener);

        dsappclass ds = new dsappclass();
        // FIFO flag looked up under code JT17 for the current user, defaulting to "N" when the
        // lookup returns null; it is sent as FIFO on every uploaded row.
        ls_prod_fifo = ds.get_value("JT17", dsancappv12.gS_user); if (ls_prod_fifo == null){ls_prod_fifo = "N";}

        Date mDate = new Date();

        gs_date = mdateFormat.format(mDate);
        gs_tm = mtimeFormat.format(mDate);
        ls_ampm = mHHFormat.format(mDate);
        // Removes the space between the date and time parts of the timestamp.
        gs_tm = gs_tm.replace(" ","");
        viewlist_head1();
        // Fills every slot with an empty row so later code can read v_data1[i].wk_su without a
        // null check; it must run before any scan or list refresh.
        init_data1();
        ListView lview2 = (ListView) findViewById(R.id.ycl_sv_det);
        lview2.setFocusable(false);
        lview2.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list position equals the v_data1 index because viewlist_data1 adds rows in
                // array order starting at 0.
                ii_select  = position;
                Intent inf2_barcode = new Intent(jtp01b05sActivity.this,calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });


        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data1();
            }
        });

        Button b_pic = (Button) findViewById(R.id.b_pic);
        b_pic.setFocusable(false);
        b_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m = new Intent(jtp01b05sActivity.this, jtp01report01Activity.class);
                m.putExtra("ls_pcode",ls_pcode);
                startActivity(m);
            }
        });

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening while the field still receives key
        // events, so input arrives as keystrokes ending in Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new EditText.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so one press runs action_key once
                // rather than again on ACTION_UP; returning true consumes the event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        &&  (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });


    }

    private void action_key(){
        TextView ltv_cbar = (TextView)findViewById(R.id.cbar);
        ls_barcode = ltv_cbar.getText().toString().trim();
        dsappclass ds = new dsappclass();
        // Keeps the text before the first '@', e.g. "BX123@5" becomes "BX123"; an empty field
        // still splits into one element "", so arry[0] always exists.
        String [] arry = ls_barcode.split("@");
        ls_barcode = arry[0];
        ltv_cbar.setText("");

        // The length check guards the substring(0, 8) below, which would throw on a shorter
        // la_seq.
        if (nvl(la_seq).length() < 8){
            ds.play_1();
            Toast.makeText(jtp01b05sActivity.this,
                    "출하지시서 번호가 없습니다. 지시서를 먼저 스캔하세요." ,
                    Toast.LENGTH_LONG).show();
            return ;
        }
        gs_date = la_seq.substring(0,8);
        Toast.makeText(jtp01b05sActivity.this,
                gs_date ,
                Toast.LENGTH_LONG).show();
        // Cleared before the lookup so a code left over from the previous scan cannot let this
        // barcode pass.
        is_verify_code = "";
        retrieve_data2();
        // An empty code means the check query returned no b_barcode for this scan; the box is
        // rejected with a message screen and no rows are loaded.
        if (is_verify_code.equals("")){
            ds.play_1();
            Intent inf = new Intent(jtp01b05sActivity.this, getReturnActivity.class);
            inf.putExtra("MSG","출하검사가 미완료 바코드입니다");
            startActivityForResult(inf, REQUEST_ACT_OK);
            return;
        }
        // Runs the same JT14 query again, this time writing the returned rows into v_data1 and
        // redrawing the list.
        retrieve_data1();
        if (ls_pcode != null){
            TextView tatc = (TextView)findViewById(R.id.at_pcode);
            tatc.setText(ls_pcode);
        }
        // ls_pcode and ls_pname come from nvl in onCreate and so are never null; the labels simply
        // show the product passed in.
        if (ls_pname != null){
            TextView tatc = (TextView)findViewById(R.id.at_pcodename);
            tatc.setText(ls_pname);
        }

        ds.play_2();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                // A cancelled or failed pad returns no RESULT_OK and leaves the row untouched.
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // A blank entry is stored as "0"; the row stays in the list because its wk_su is
                // still non-null.
                if (ls_num.equals("")){ls_num = "0";}
                v_data1[ii_select].wk_su = ls_num;
                data1_recalc();
                viewlist_data1();
            }
            return;
        }
        if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // Replaces the tail of ls_get_posi with the entered digits, e.g. "A01-0350" with
                // "12" gives ii 6 and "A01-03" + "12" = "A01-0312"; an empty ls_get_posi or an
                // entry longer than it yields "".
                int ii = ls_get_posi.length() - ls_num.length();
                if ((ls_get_posi.length() > 0) && (ls_get_posi.length() >= ls_num.length())) {
                    ls_first_posi = ls_get_posi.substring(0, ii) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                } else {
                    ls_first_posi = "";
                }
                retrieve_data1();
            }
            return;
        }

    }


    private void data1_recalc(){

    }

    private void data1_set_mksu(){

    }

    private String save_data1() {
        // Reset first so only an error raised by this call's upload is detected below.
        dsancappv12.ds_web_err = "";
        gs_database = "ASTRO";
        String ls_sql_type = "JT15";
        String Url = "anda/Anda_json_send.asp";
        // Credentials are appended as query parameters utest1 and utest3 from the global encoded
        // user and key.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey ;
        // The body is built before the quantity check because json_mk_data1 is what sets li_su.
        String lXml = json_mk_data1(ls_sql_type);
        // Refuses a save when the scanned total exceeds the allowed quantity, e.g. li_mksu 10 with
        // rows of 6 and 5 gives li_su 11 and nothing is uploaded; a total below li_mksu is
        // allowed.
        if (li_mksu < li_su){
            Intent inf2_barcode = new Intent(jtp01b05sActivity.this,getReturnActivity.class);
            inf2_barcode.putExtra("MSG","출고 수량이 일치하지 않습니다. ");
            startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
            return "";
        }

        String ls_seq = "";
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url,lXml);

        if (!dsancappv12.ds_web_err.equals("")){
            Intent inf2_barcode = new Intent(jtp01b05sActivity.this,getReturnActivity.class);
            inf2_barcode.putExtra("MSG",dsancappv12.ds_web_err);
            startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
            return "";
        }

        // An empty reply and the all-zero sequence are both treated as failures; any other value
        // is taken as the saved sequence number.
        if (ls_seq.equals("")) {
            Toast.makeText(jtp01b05sActivity.this, "저장 중 오류가 발생하였습니다.1" + lXml, Toast.LENGTH_SHORT).show();
        } else if (ls_seq.equals("0000000000")) {
            Toast.makeText(jtp01b05sActivity.this, "저장 중 오류가 발생하였습니다.2" + ls_seq , Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(jtp01b05sActivity.this, "자료가 저장 되었습니다." + ls_seq, Toast.LENGTH_SHORT).show();
            ls_barcode = "";
            retrieve_data1();
            Intent intent = new Intent();
            // On success the caller gets RESULT_OK with an empty Intent and this screen closes.
            setResult(RESULT_OK, intent);
            finish();

        }

        return ls_seq;
    }

    /**
     * Picks the slot where the next fetched rows will be written: the first empty slot, or the
     * slot already holding the same barcode so a rescan overwrites it instead of being appended.
     * Running off the end returns v_data1_arry.
     */
    private int set_data1(){
        int im ;
        for (im = 0 ; im < v_data1_arry   ; im++){
            if (v_data1[im] == null){
                // A null slot only occurs if the array was never initialised; at index 0 the whole
                // array is filled with empty rows before returning 0.
                if (im==0) {
                    init_data1();
                }
                return im;
            }
            if (v_data1[im].wk_su == null){
                return im;
            }
            if (v_data1[im].wk_barcode.equals(ls_barcode)){
                Toast.makeText(getApplicationContext(), "이미 처리된 data입니다.-"+ls_barcode, Toast.LENGTH_SHORT).show();
                return im;
            }
        }
        return im;
    }

    public void retrieve_data1() {
        get_data1();
        viewlist_data1();

    }

    public void retrieve_data2() {
        get_data2();


    }

    private int get_data1() {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        // Queries type JT14 with the scanned barcode and the product code; the same URL is used by
        // get_data2.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT14&arg_num_001=" + ls_barcode+"&arg_num_002="+ls_pcode;
        String retr = "";
        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        // The target slot is chosen after the fetch so it reflects the rows already present,
        // including a duplicate of ls_barcode.
        int iis = set_data1();
        get_xml_data1(retr,iis);

        return 1;
    }

    private int get_data2() {
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=JT14&arg_num_001=" + ls_barcode+"&arg_num_002="+ls_pcode;
        String retr = "";
        dsappclass ds = new dsappclass();
        retr = ds.web(l_url);
        // Only the first returned item matters here; its b_barcode becomes is_verify_code and no
        // rows are changed.
        get_xml_data2(retr);

        return 1;
    }

    private void init_data1(){
        for (int im = 0 ; im < v_data1_arry   ; im++){
            // Replaces every slot with a fresh empty row, discarding any rows loaded earlier.
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1() {
         data_head.clear();
         HashMap<String, String> map_head = new HashMap<String, String>();
         // The map also holds sv_wk_stat, but only the five keys in the from-array below are bound
         // to views, so that title is not shown.
         map_head.put("sv_wk_barcode", "바코드");
         map_head.put("sv_wk_pcode", "품번");
         map_head.put("sv_wk_pname", "품명");
         map_head.put("sv_wk_stat", "상태");
         map_head.put("sv_wk_su", "수량");
         map_head.put("sv_wk_save", "상태");
         data_head.add(map_head);
         SimpleAdapter sa_head = new SimpleAdapter(this,
                 data_head, R.layout.jt_p01b05_row,
                 new String[]{"sv_wk_barcode", "sv_wk_pcode","sv_wk_pname","sv_wk_su","sv_wk_save"},
                 new int[]{R.id.t_barcode, R.id.t_pcode,R.id.t_pname,R.id.t_su,R.id.t_save}
                 );
         ListView listView = (ListView) findViewById(R.id.ycl_sv_head);
         listView.setAdapter(sa_head);
    }


    public void viewlist_data1() {

        data.clear();
        for (int i = 0 ; i < v_data1_arry   ; i++){
            // The first empty slot ends the list, so rows after a gap are never shown.
            if (v_data1[i].wk_su == null){
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_wk_barcode", v_data1[i].wk_barcode);
            map.put("sv_wk_pcode", v_data1[i].wk_pcode);
            map.put("sv_wk_pname", v_data1[i].wk_pname);
            map.put("sv_wk_su", v_data1[i].wk_su);
            map.put("sv_wk_save", v_data1[i].wk_save);
            data.add(map);
        }
            // A new adapter is set on each call instead of notifying the old one, which rebuilds
            // the whole list.
            SimpleAdapter sa = new SimpleAdapter(this,
                    data, R.layout.jt_p01b05_row,
                    new String[]{"sv_wk_barcode", "sv_wk_pcode","sv_wk_pname","sv_wk_su","sv_wk_save"},
                    new int[]{R.id.t_barcode, R.id.t_pcode,R.id.t_pname,R.id.t_su,R.id.t_save}
            );

        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    /**
     * Builds the upload body from v_data1 rows in order. It stops at the first row with no barcode
     * and sends every scanned row. As a side effect it recomputes li_su as the sum of the
     * sent quantities, e.g. rows of "6" and "5" give li_su 11.
     */
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = v_data1_arry;
        // Reset on every call so repeated saves do not add to the previous total.
        li_su=0;
        for (int ii=0;ii<li_loop;ii++){
            JSONObject jsonObject = new JSONObject();
            try {
                if (v_data1[ii].wk_barcode == null ){break;}
                jsonObject.put("BAR_TYPE", "SA");
                jsonObject.put("BARCODE", v_data1[ii].wk_barcode);
                jsonObject.put("WH_DOC", ls_doc_no);
                jsonObject.put("PRODCODE", ls_pcode);
                // AMNT goes through toInt, so "1,200" is sent as 1200 and "12.7" as 12.
                jsonObject.put("AMNT", toInt(v_data1[ii].wk_su));
                jsonObject.put("RGSTID", gw_user);
                jsonObject.put("FIFO", ls_prod_fifo);
                jsonArray.put(jsonObject);
                li_su += toInt(v_data1[ii].wk_su);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", la_type);
            json.put("Sabun",  dsancappv12.gS_user);
            json.put("Column", "BAR_TYPE,BARCODE,WH_DOC,PRODCODE, AMNT, RGSTID, FIFO");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public int get_xml_data1(String xmlStr,int la_i) {
        // Each items element is written to the next slot starting at la_i, overwriting whatever
        // row was there.
        int order_i = la_i;
        String t_value_result = null;
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result returns 0 and leaves every row unchanged; parse errors are only
                // printed and still return 1.
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    // Server fields map to row fields: prodr_normal_cnt to quantity, sl_cont1 to
                    // product code, cd_name to name, b_barcode to barcode.
                    v_data1[order_i].wk_su = ds.get_xml_data(t_element, "prodr_normal_cnt");
                    v_data1[order_i].wk_pcode = ds.get_xml_data(t_element, "sl_cont1");
                    v_data1[order_i].wk_pname = ds.get_xml_data(t_element, "cd_name");
                    v_data1[order_i].wk_barcode = ds.get_xml_data(t_element, "b_barcode");
                    order_i++;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }


    public int get_xml_data2(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                Element t_element = (Element)t_nodes.item(0);
                // With no items in the reply, a childless items element is used so the b_barcode
                // lookup still runs on an element and is_verify_code gets the lookup's result for
                // no data.
                if (t_element == null) {
                    t_element = t_doc.createElement("items");
                }
                is_verify_code = ds.get_xml_data(t_element, "b_barcode");
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Turns null into "" and trims anything else, so callers can compare with equals("") without a
     * null check.
     */
    private String nvl(String as_arg) {
        if (as_arg == null) {
            return "";
        } else {
            return as_arg.trim();
        }
    }

    /**
     * Parses whole numbers first, then falls back to a double with commas removed and truncates:
     * "42" gives 42, "3,500.9" gives 3500, and null, blank or "abc" give 0.
     */
    private int toInt(String ls) {
        String ls_1 = nvl(ls);
        if (ls_1.equals("")) {return 0;}
        try {
            return Integer.parseInt(ls_1);
        } catch (NumberFormatException er) {
            try {
                double d = Double.parseDouble(ls_1.replace(",", ""));
                int i = (int) d;
                return i;
            } catch (NumberFormatException er1) {
                return 0;
            }
        }
    }


    /**
     * Tapping the header row only shows its position as a toast and redraws the detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data1();
        }
    };

    /**
     * One detail row; all fields stay null until filled from the server reply or, for wk_su, from
     * the number pad.
     */
    class data1 {
        String wk_su = null;
        String wk_pcode = null;
        String wk_pname = null;
        String wk_barcode = null;
        String wk_save=null;
    }

}
