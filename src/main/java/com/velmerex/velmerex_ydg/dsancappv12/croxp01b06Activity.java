/*
 * Looks up the stock rows for one product code and sends back a processed quantity for each. The
 * title reads as disposal registration when the launching intent's la_type is RD01 and as
 * production input otherwise. A scanned barcode, a product picked from a code list, and a position
 * or lot pad reply each end in retrieve_data1, which refills the shared v_data1 array from an XML
 * query and redraws the list. Tapping a row opens a number pad whose reply overwrites that row's
 * wh_tsu in memory only. The save button turns rows with a nonzero wh_tsu into a JSON upload and
 * then queries again. The li_popup flag lets only one child screen be open at a time, and
 * onActivityResult clears it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class croxp01b06Activity extends AppCompatActivity {

    /**
     * Holds the single title row, rebuilt by viewlist_head1 and bound to the head list.
     */
    public ArrayList<HashMap<String,String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Rows of the detail list, rebuilt from v_data1 on each viewlist_data1 call; a row's list
     * position equals its index in v_data1, which the item click relies on through ii_select.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    private double ld_gps_rtn;
    /**
     * Request codes that onActivityResult uses to tell which child screen replied: the row
     * quantity pad, the position pad, the lot pad and the product code list.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of v_data1; init_data1 fills exactly this many slots with empty data1 objects
     * before each query.
     */
    int v_data1_arry = 5000;
    /**
     * Shared row store: get_xml_data1 fills it from index 0 upward, viewlist_data1 reads it until
     * the first slot whose wh_su is null, and json_mk_data1 reads wh_tsu from it for the upload.
     */
    public data1[] v_data1 =  new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the tapped row, kept between the tap and the quantity pad's reply so the reply
     * lands on the same slot.
     */
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * The ls_get_ pair hold the first returned row's position, as from or to depending on
     * li_input_stat at lookup time; the ls_first_ pair hold that position with its tail replaced
     * by a pad entry.
     */
    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    public int ii_lot_su = 100;

    private String ls_work_type = "";

    private int li_mksu = 0;
    private String ls_pcode = "";

    /**
     * Input mode 1, 2 or 3, cycled by tapping t_stat; modes 1 and 2 route positions to the from
     * fields, mode 3 to the to fields.
     */
    private int li_input_stat = 1;

    /**
     * 0 when no child screen is open; set to 1 before each startActivityForResult so repeated taps
     * cannot start a second one, and reset at the top of onActivityResult.
     */
    private int li_popup = 0;

    //날짜
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * mdateFormat gives the compact date sent as wh_date; mtimeFormat gives the time stamp that
     * becomes wh_tm once its space is removed.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b06);

        // Reads the saved user and department from the velmerex preferences; either is null when
        // nothing was stored, and gw_user goes into every uploaded row as wh_user.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        // The caller must pass la_type; it picks the title here and is sent as wh_type with every
        // saved row.
        ls_work_type = (String) getIntent().getSerializableExtra("la_type");
        if(ls_work_type.equals("RD01")) {
            setTitle("폐기등록프로그램");
        }else {
            setTitle("생산투입프로그램");
        }
        //Listview Head
        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Drops the space, giving "yyyy-MM-ddHH:mm:ss". The date and time come from the same Date,
        // and save_data1 takes them again at each save.
        gs_tm = gs_tm.replace(" ","");

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);

        // Sets the mode label before any tap, so it starts with the product code caption of mode
        // 1.
        display_text();
        edit_cbar.requestFocus();

        viewlist_head1();

        // TYPE_NULL keeps the soft keyboard from opening, so text arrives as hardware key events,
        // such as a scanner's, ending with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter press runs the lookup and is consumed; other keys and the Enter
                // release fall through, so the field still takes the characters.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });


        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // save_data1 already queries again after the upload; this handler then resets
                // ii_lot_su to 1 and queries once more.
                save_data1();
                ii_lot_su = 1;
                retrieve_data1();
            }
        });

        final ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setFocusable(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The tapped position indexes v_data1 directly, since viewlist_data1 adds rows in
                // slot order starting at 0.
                if (li_popup == 0) {
                    li_popup = 1;
                    ii_select = position;

                    Intent inf2_barcode = new Intent(croxp01b06Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
                }
            }
        });

        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        // Hidden from the start; its handler passes the current product code and a stock type of 2
        // to the position screen.
        b_posi.setVisibility(View.GONE);
        b_posi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b06Activity.this, croxpposipActivity.class);
                    inf2_barcode.putExtra("la_pcode", ls_pcode);
                    inf2_barcode.putExtra("la_stock_type", 2);
                    startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
                }
            }
        });

        Button b_lot_su = (Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);
        // Hidden from the start; a reply from its pad sets ii_lot_su.
        b_lot_su.setVisibility(View.GONE);
        b_lot_su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b06Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_LOT_NUM);
                }
            }
        });

        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 입력 상태를 1 -> 2 -> 3 -> 1 순으로 순환
                li_input_stat = li_input_stat + 1;
                if (li_input_stat > 3) {
                    li_input_stat = 1;
                }
                display_text();
            }
        });

        TextView t_pcodename = (TextView) findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false);
        // Tapping the product name opens the code list with the fixed extras U002 and 0985 and a
        // name of %; the picked code and name come back under cd_code and cd_lname.
        t_pcodename.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b06Activity.this, codef2ptypeActivity.class);
                    inf2_barcode.putExtra("cd_utype", "U002");
                    inf2_barcode.putExtra("cd_type", "0985");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
                }

            }
        });


    }
    /**
     * A value outside 1 to 3 leaves the label as it was; the t_stat handler keeps the value in
     * that range.
     */
    private void display_text() {
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        // Each input state sets its own label text.
        if(li_input_stat == 1) {
            t_stat.setText("제품코드");}
        if(li_input_stat == 2) {
            t_stat.setText("위치정보");}
        if(li_input_stat == 3) {
            t_stat.setText("위치정보(TO)");}

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Cleared for every reply, a cancelled one included, so the next tap can open a popup
        // again.
        li_popup = 0;
        if(requestCode==REQUEST_ACT_NUM){
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // The pad's text replaces the row's wh_tsu as is. Only the list is redrawn, with
                // no new query, because a query would reset every wh_tsu to wh_su and lose the
                // edit.
                v_data1[ii_select].wh_tsu = ls_num;
                viewlist_data1();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        } else if(requestCode==REQUEST_POSI_NUM){
            //위치정보 INPUT PAD
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();

                // Modes 1 and 2 splice the pad entry into the from position, mode 3 into the to
                // position; with no stored position the result is empty.
                if(li_input_stat == 1 || li_input_stat == 2) {
                    if (ls_get_posi.length() > 0) {
                        // Keeps the stored position's prefix and swaps in the keyed digits as its
                        // tail; a longer entry replaces the whole position. Example:
                        // "A0101203" with "45" gives "A01012" + "45" = "A0101245".
                        ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    } else {
                        ls_first_posi = "";
                    }
                }else {
                    if (ls_get_posi_to.length() > 0) {
                        ls_first_posi_to = ls_get_posi_to.substring(0, Math.max(0, ls_get_posi_to.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                    } else {
                        ls_first_posi_to = "";
                    }
                }

                retrieve_data1();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        } else if(requestCode==REQUEST_LOT_NUM){
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();

                // An empty entry falls back to 1; an entry of "12" sets ii_lot_su to 12.
                if(ls_num.length()>0){
                    ii_lot_su = Integer.parseInt(ls_num);
                }else{
                    ii_lot_su = 1;
                }
                retrieve_data1();
                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }else if(requestCode==REQUEST_ACT_RESULT){
            if(resultCode==RESULT_OK){
                // The picked code and name are shown at once; the query that follows may replace
                // both with cd_prod and cd_name from the returned rows.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");
                TextView t_code = (TextView) findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);
                TextView t_sang = (TextView) findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);
                retrieve_data1();
            }
        }

    }
    /**
     * Enter from the scanner lands here: the trimmed field text replaces any earlier product code,
     * and the field is emptied so the next scan starts fresh.
     */
    private void action_key(){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // 스캔한 바코드를 제품코드로 사용
        ls_pcode = ls_barcode;

        retrieve_data1();
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        edit_cbar.setText("");

    }



    /**
     * Uploads the edited quantities under query type CR02 and returns the server's reply string,
     * which the toast also shows. The date and time are taken anew, so each save stamps its own
     * moment. Whatever the outcome, the rows are then queried again, which resets each wh_tsu to
     * its stock quantity.
     */
    private String save_data1() {
        li_mksu = 0;
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        String ls_sql_type = "CR02";
        gs_database = "YUHAN";
        String Url = "anda/Anda_json_send.asp";
        // The address is the shared base address plus the page path, with the user and key values
        // held in dsancappv12 added as utest1 and utest3.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();

        String ls_seq = ds.web_upload_json(l_url, lXml);
        // upload_failed judges the reply string; the result only changes the toast text, and the
        // reply is returned either way.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist"+ls_seq, Toast.LENGTH_SHORT).show();
        }

        retrieve_data1();
        return ls_seq;

    }

    /**
     * Every refresh goes through here: the store is cleared and refilled from the server and the
     * list rebuilt, so any edited wh_tsu not yet saved is lost.
     */
    public void retrieve_data1() {
        get_data1(v_data1);
        viewlist_data1();

    }



    /**
     * Queries with type CR04 for the current product code and always returns 1; the result of
     * get_xml_data1 is not passed on.
     */
    private int get_data1(data1[] v_data) {
        // Clearing first means rows from an earlier product never remain past the end of the new
        // result.
        init_data1(v_data);
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        // The product code is appended to the URL percent-encoded. An empty code still sends the
        // request.
        String l_url = dsancappv12.gs_aurl + "/" + Url +"?utest1="+ dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR04&arg_num_001=" + Uri.encode(ls_pcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr, v_data);

        return 1;
    }



    /**
     * Every field of a fresh data1 starts null, which is what marks the end of the rows for
     * viewlist_data1 and json_mk_data1.
     */
    private void init_data1(data1[] v_data) {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }


    /**
     * Uses the same row layout and keys as the detail list, so each title sits above its column:
     * from position, make date, stock quantity and the quantity to process, shown in t_tosu.
     */
    public void viewlist_head1(){

        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode","적재위치(FROM)");
        map_head.put("sv_psu","제조일자");
        map_head.put("sv_asu","적재수량");
        map_head.put("sv_csu","폐기수량");

        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode", "sv_psu", "sv_asu", "sv_csu" },
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu });

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);

        listView_hd.setAdapter(sa_head);

    }
    public void viewlist_data1(){

        data.clear();

        int i = 0;
        // Stops at the first slot whose wh_su is null; because init_data1 clears every slot, a
        // reply of three items shows exactly three rows.
        while(v_data1[i].wh_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            // The fourth column shows wh_tsu, the editable quantity, next to the stock quantity
            // wh_su.
            map.put("sv_csu", v_data1[i].wh_tsu);
            data.add(map);
            i = i + 1;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[] {"sv_fcode", "sv_psu", "sv_asu", "sv_csu" },
                new int[] {R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu });

        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);

        listView.setAdapter(sa);
        // Echoes the product code and name, which get_xml_data1 may have just taken from the
        // returned rows.
        if(ls_pcode != null){
            TextView t_at_pcode = (TextView)findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if(is_longname != null){
            TextView t_at_pcodename = (TextView)findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }

    /**
     * Packs the rows into one JSON object: QueryCD holds la_type, Sabun the shared user, Column
     * names the row fields in order, and Argment holds one object per sent row.
     */
    private String json_mk_data1(String la_type){

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int ii;
        int li_loop = 800;


        for(ii=0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Stops at the first slot no lookup has filled yet or with a null quantity, skips
                // rows with a zero quantity, and at most 800 rows go out.
                if(v_data1[ii] == null || v_data1[ii].wh_tsu == null){
                    break;
                }
                // A wh_tsu that is not a number throws here, before anything is added, so the
                // catch below drops that row and the loop goes on. Example: quantities 5, 0 and 3
                // send two rows.
                if(Double.parseDouble(v_data1[ii].wh_tsu) == 0){
                    continue;
                }

                // Company and to-position are fixed values; date and time come from the fields
                // save_data1 set just before this call, so every row of one save shares them.
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", ls_work_type);
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                jsonObject.put("wh_fposi", v_data1[ii].wh_posi);
                jsonObject.put("wh_tposi", "00000000");
                jsonObject.put("wh_su", v_data1[ii].wh_tsu);
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", gs_tm);
                // doc_seq and wh_qrcode go back exactly as the lookup returned them.
                jsonObject.put("doc_seq", v_data1[ii].doc_seq);
                jsonObject.put("wh_qrcode", v_data1[ii].wh_qrcode);
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun",dsancappv12.gS_user);
            // The Column list follows the key order used for each row.
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq,wh_qrcode");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * Parses the lookup reply into v_data from index 0. It returns 0 when the result element reads
     * fail and 1 otherwise, also when parsing throws. Parse and read errors are only printed,
     * which leaves the slots as init_data1 cleared them.
     */
    public int get_xml_data1(String xmlStr,data1[] v_data) {

        int result = 1;

        int order_i = 0;

        dsappclass ds = new dsappclass();

        InputSource t_is = new InputSource();

        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while the reply is parsed.
            t_dbf.setExpandEntityReferences(false);

            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                //전송 응답코드 받는다
                NodeList t_res = t_doc.getElementsByTagName("result");

                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // A fail result leaves every slot empty, so the list redraws with no rows.
                if (t_value_result.equals("fail")) {
                    result = 0;
                } else {

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    // 처리수량은 적재수량으로 초기화
                    v_data[order_i].wh_tsu = ds.get_xml_data(t_element, "wh_su");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element,"wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element,"wh_user");
                    v_data[order_i].doc_seq = ds.get_xml_data(t_element, "doc_seq");
                    v_data[order_i].wh_qrcode = ds.get_xml_data(t_element, "wh_qrcode");

                    // Each item overwrites the product code and name, so the last item's values
                    // are kept; with no items both keep their earlier values.
                    ls_pcode = ds.get_xml_data(t_element, "cd_prod");
                    is_longname = ds.get_xml_data(t_element,"cd_name");


                    // Only the first item's position is stored, as from or to according to the
                    // current mode; the position pad later splices digits into it.
                    if (order_i == 0) {
                        if(li_input_stat == 1 || li_input_stat == 2){
                            ls_get_posi = v_data[order_i].wh_posi;
                        }else {
                            ls_get_posi_to = v_data[order_i].wh_posi;
                        }
                    }
                    order_i = order_i + 1;


                }
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return result;
    }



    /*자료 담기 정의-리스트*/
    class data1 {
        String wh_mkdate = null;
        String wh_posi = null;
        /**
         * wh_su is the stock quantity; wh_tsu is the quantity to process, which get_xml_data1 sets
         * equal to wh_su and the row pad then changes.
         */
        String wh_su = null;
        String wh_tsu = null;
        String wh_plt_su = null;
        String wh_fposi = null;
        String wh_user = null;
        String doc_seq = null;
        String wh_qrcode = null;

    }



}
