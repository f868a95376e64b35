/*
 * Lets the user scan or pick a product code and a position, fetches the matching stock rows from a
 * web service as XML, lets the user assign a quantity to each row and uploads the assigned rows as
 * JSON. Each reload goes through retrieve_data1, which resets the 5000-slot v_data1 store, parses
 * the server rows into its first slots and rebuilds the detail list, stopping at the first slot
 * whose wh_su is null. Results from the calculator, position and code picker screens come back
 * through onActivityResult by request code, update the shared query fields and reload. The la_type
 * extra picks the RD01 mode (query CR54) or the other mode (CR04), which differ only in title,
 * query type and the last header label.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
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

public class eparmp01b06Activity extends AppCompatActivity {

    /**
     * Holds the single header row that viewlist_head1 builds; it uses the same row layout and keys
     * as the detail list so the columns line up.
     */
    public ArrayList < HashMap <String, String > > data_head = new ArrayList< HashMap< String, String > >();
    /**
     * Backing rows for the detail list, rebuilt from v_data1 by viewlist_data1 on every redraw.
     */
    public ArrayList < HashMap <String, String > > data = new ArrayList< HashMap< String, String > >();

    /**
     * Request codes that tell onActivityResult which screen is returning: row quantity, position
     * suffix, lot count and product code pick.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private double ld_gps_rtn;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private SharedPreferences.Editor mEditPreference =  null;
    private SharedPreferences mPreference = null;


    /**
     * Capacity of the row store; init_data1 refills exactly this many slots and json_mk_data1
     * scans all of them.
     */
    int v_data1_arry = 5000;
    /**
     * Slots stay null until the first retrieve_data1 runs init_data1. After that every slot holds
     * an object, and the filled rows are the leading ones, up to the first with a null wh_su.
     */
    public data1[]  v_data1 = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    public int ii_select = 0;
    public String gw_user = null;

    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    /**
     * Position sent as arg_num_002 on each retrieval; set by a scan in state 2 or rebuilt from
     * ls_get_posi by the position screen.
     */
    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    /**
     * Position of row 0 from the latest retrieval, kept by get_xml_data1 so the position screen
     * can change only its tail.
     */
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    /**
     * Sent as arg_num_003 on retrieval; starts at 100 and is reset to 1 after each save.
     */
    public int ii_lot_su  = 100;
    public String ls_retrieve_type = "CR04";
    private String ls_work_type = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    /**
     * Input state cycled by tapping t_stat: 1 means scans set the product code, 2 means they set
     * the position, 3 routes position results to the _to fields.
     */
    private int li_input_stat = 1;

    /**
     * gs_date and gs_tm are formatted once in onCreate, so every save made while this screen is
     * open carries the same date and time stamp.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b06);

        // The user and department come from the same preferences file; a missing key leaves the
        // field null, and gw_user is written into every save payload.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE); //기존 자장 값 읽기
        mEditPreference = mPreference.edit();  // 수정 모드
        gw_user = mPreference.getString("gs_user",null);
        gs_dept  = mPreference.getString("gs_dept",null);

        Intent intent = getIntent();
        // The mode comes from the la_type extra; both the title and the retrieval query type
        // depend on it.
        ls_work_type = (String)intent.getSerializableExtra("la_type");

        if (ls_work_type.equals("RD01"))  {
            setTitle("폐기등록프로그램");
            ls_retrieve_type = "CR54";
        } else {
            setTitle("생산투입프로그램");
            ls_retrieve_type = "CR04";
        }

        ListView listView_hd   = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);

        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date  = mdateFormat.format( date );
        gs_tm  = mtimeFormat.format( date );
        // Drops the space between date and time so the stamp has no blank, turning the
        // 19-character formatted value into 18 characters before it is sent as wh_tm and appended
        // to the user in save_data2.
        gs_tm = gs_tm.replace(" ","");

        final EditText edit_cbar=(EditText)this.findViewById(R.id.cbar);
        display_text();
        edit_cbar.requestFocus();
        viewlist_head1();


        // TYPE_NULL keeps the soft keyboard from opening, so text reaches the field as key events
        // from a hardware scanner, and Enter ends a scan.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        // 키보드 리스너를 현재 창에 적용시킨다.
        edit_cbar.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_ENTER:
                            action_key();
                            return true;
                    }
                }
                // Returning false for every other key lets the EditText still insert the scanned
                // characters.
                return false;
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_data1 already reloads after uploading; the lot count is then reset to 1 and
                // the list is loaded a second time with that count.
                save_data1();
                ii_lot_su = 1;
                retrieve_data1();
            }
        });

        ListView listView_det   = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 리스트뷰 클릭시 이벤트 발생
                ii_select = position;
                Intent intent = new Intent(eparmp01b06Activity.this, calcpadActivity.class);
                startActivityForResult(intent, REQUEST_ACT_NUM);

            }
        });

        Button b_posi  =(Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the position screen for the current product code; its IN_NUM result is
                // treated as the tail digits of a position.
                Intent inf2_barcode = new Intent(eparmp01b06Activity.this, croxpposipActivity.class);
                inf2_barcode.putExtra("la_pcode", ls_pcode);
                inf2_barcode.putExtra("la_stock_type", 2);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });

        Button b_lot_su  =(Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);
        b_lot_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(eparmp01b06Activity.this, calcpadActivity.class);
                startActivityForResult(intent, REQUEST_LOT_NUM);
            }
        });

        TextView t_stat = (TextView)findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cycles 1, 2, 3 and back to 1; display_text only has labels for 1 and 2, so in
                // state 3 the label keeps its previous text.
                li_input_stat = li_input_stat + 1;
                if (li_input_stat > 3)  {
                    li_input_stat = 1;
                }
                display_text();
            }
        });

        TextView t_pcodename   = (TextView) findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false);
        t_pcodename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a code picker for code type 0985 with a wildcard name; the chosen code and
                // name come back under REQUEST_ACT_RESULT.
                Intent inf2_barcode = new Intent(eparmp01b06Activity.this, codef2ptypeActivity.class);
                inf2_barcode.putExtra("cd_utype","U002");     // 공장구분
                inf2_barcode.putExtra("cd_type","0985");     //코드타입
                inf2_barcode.putExtra("cd_lname","%");     //long 코드명
                startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
            }
        });

    }

    /**
     * Shows which value the next scan will fill; it has no branch for state 3, so that state
     * changes no text.
     */
    private void display_text() {
        final TextView t_stat =(TextView)this.findViewById(R.id.t_stat);
        if (li_input_stat == 1) {
            t_stat.setText("제품코드");
        }
        if (li_input_stat == 2) {
            t_stat.setText("위치정보");
        }
    }

    /**
     * Copies each row's stock quantity wh_su into the quantity to register wh_tsu, skipping rows
     * whose wh_su parses to 0 so their wh_tsu stays as it was. For example, rows with wh_su "12",
     * "0" and "7" get wh_tsu "12", unchanged and "7".
     */
    private void data1_set_mksu()  {
        for(int i=0; v_data1[i].wh_su!=null; i++) {
            if (Integer.parseInt(v_data1[i].wh_su)  == 0) {
                continue;
            }
            v_data1[i].wh_tsu  = v_data1[i].wh_su;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_ACT_NUM)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num, Toast.LENGTH_SHORT).show();
                // Writes the entered quantity into the tapped row and redraws without reloading,
                // so the quantity survives until the next retrieve_data1, which replaces every
                // slot with a fresh object.
                v_data1[ii_select].wh_tsu = ls_num;

                viewlist_data1();
                final EditText edit_cbar=(EditText)this.findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }
        else if(requestCode == REQUEST_POSI_NUM)  {
            if(resultCode == Activity.RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num, Toast.LENGTH_SHORT).show();
                if (li_input_stat == 1 || li_input_stat == 2)  {
                    if (ls_get_posi.length() > 0)  {
                        // Keeps the head of the first fetched position and replaces its tail with
                        // the entered digits. For example, ls_get_posi "A0101005" with ls_num "12"
                        // gives "A01010" + "12" = "A0101012". An entered value longer than the
                        // fetched position replaces it whole.
                        ls_first_posi = ls_get_posi.substring(0,Math.max(0, ls_get_posi.length()-ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    } else {
                        ls_first_posi = "";
                    }
                } else {
                    // In state 3 the same tail replacement runs on the _to position taken from row
                    // 0 of the last retrieval.
                    if (ls_get_posi_to.length() > 0)  {
                        ls_first_posi_to= ls_get_posi_to.substring(0,Math.max(0, ls_get_posi_to.length()-ls_num.length()))+ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                    } else {
                        ls_first_posi_to = "";
                    }
                }
                // Reloads with the current ls_first_posi; the _to position set in state 3 is not
                // part of the query.
                retrieve_data1();
                final EditText edit_cbar=(EditText)this.findViewById(R.id.cbar);
                edit_cbar.requestFocus();

            }
        }else if(requestCode == REQUEST_LOT_NUM)  {
            if(resultCode == Activity.RESULT_OK)
            {
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num, Toast.LENGTH_SHORT).show();
                // An empty entry falls back to a lot count of 1. Text that is not a whole number, such
                // as a decimal, counts as 0.
                if (ls_num.length() > 0 )  {
                    ii_lot_su  = dsappclass.pad_int(ls_num);
                } else  {
                    ii_lot_su = 1;
                }
                retrieve_data1();
                final EditText edit_cbar=(EditText)this.findViewById(R.id.cbar);
                edit_cbar.requestFocus();

            }
        } else if (requestCode ==  REQUEST_ACT_RESULT)  {
            if(resultCode == Activity.RESULT_OK)
            {
                // A picked code replaces the product code and its display name, then the stock
                // rows are reloaded for it.
                ls_pcode  = data.getStringExtra("cd_code");
                is_longname  = data.getStringExtra("cd_lname");
                TextView t_code   = (TextView) findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);
                TextView t_sang   = (TextView) findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);
                retrieve_data1();
            }
        }
    }

    /**
     * Handles Enter on the scan field. In state 1 the scanned text becomes the product code and in
     * state 2 the position. An empty scan only toasts and leaves that value as it was.
     */
    private void action_key()  {
        TextView t_cbar   = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        if (ls_barcode.equals(""))   {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
        } else {
            if ( li_input_stat == 1 )  {
                ls_pcode = ls_barcode;
            }
            if ( li_input_stat == 2 )  {
                ls_first_posi = ls_barcode;
            }
            dscunt dscunt1 = new dscunt();
            // Looks up how many type-0985 codes match the scanned text; the result comes back as
            // text and is parsed as a whole number.
            String ls_count=dscunt1.w_count(dsancappv12.gS_en_user,dsancappv12.gS_en_ckey, "0985",ls_barcode);
            Toast.makeText(this, ls_count, Toast.LENGTH_LONG).show();
            // More than one match opens a list picker under REQUEST_ACT_RESULT so the chosen code
            // goes through the same path as the code picker. Zero or one match reloads right away
            // with the scanned value.
            if (Integer.parseInt(ls_count) > 1)  {
                Intent inf2_barcode = new Intent(eparmp01b06Activity.this, codef2pActivity.class);
                inf2_barcode.putExtra("cd_type","0985");     //코드타입
                inf2_barcode.putExtra("cd_lname",ls_barcode);     //long 코드명
                startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
            } else {
                t_cbar.setText("");
                Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();
                retrieve_data1();
                final EditText edit_cbar=(EditText)this.findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }
        }

    }

    /**
     * Uploads the assigned quantities as query CR02, then always sends the save_data2 payload,
     * whatever the first upload returned, before reporting the first result and reloading. Returns
     * the text the upload call gave back.
     */
    private   String  save_data1() {
        li_mksu = 0;
        gs_database = "YUHAN";
        String ls_sql_type = "CR02";
        String l_url;
        String Url = "anda/Anda_json_send.asp";
        String ls_seq = null;
        String  lXml = null;
        // Builds the endpoint from the shared base address with the user and key values as the
        // utest1 and utest3 query parameters.
        l_url =  dsancappv12.gs_aurl  + "/" +  Url  + "?utest1=" + dsancappv12.gS_en_user +   "&utest3=" + dsancappv12.gS_en_ckey;
        lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);
        save_data2();
        // upload_failed decides from the returned text whether the first upload failed; the toast
        // shows that text in both cases.
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist"+ls_seq,  Toast.LENGTH_SHORT).show();
        }
        retrieve_data1();
        return ls_seq;
    }


    /**
     * Resets and refills the row store from the server, then redraws the list; every screen result
     * and save ends here.
     */
    public void retrieve_data1() {

        get_data1(v_data1);
        viewlist_data1();
    }


     /**
      * Calls init_data1 first, so rows and any quantities entered since the last load are gone
      * even when the server answers with a failure. Sends the query type, product code, position
      * and lot count as arg_num parameters and always returns 1, whatever the parse returned.
      */
     private int  get_data1(data1[]    v_data) {
        String ls_sql_type = ls_retrieve_type;
        String ls_lot_su = String.valueOf(ii_lot_su);
        init_data1(v_data);
        gs_database = "yuhan";
        String l_url;
        String Url = "anda/anda_xml.asp";
        l_url =  dsancappv12.gs_aurl  + "/" +  Url  + "?utest1=" + dsancappv12.gS_en_user +   "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_pcode  +"&arg_num_002=" + ls_first_posi
                + "&arg_num_003=" + ls_lot_su  ;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr, v_data);
        return 1;
    }

    /**
     * Replaces every slot with a fresh object whose fields are all null, which is what lets the
     * list and mksu loops stop at the first unfilled slot.
     */
    private void init_data1(data1[]    v_data) {
        for (int im = 0;  im < v_data1_arry ; im++) {
            v_data[im] =  new   eparmp01b06Activity.data1();
        }
    }



    /**
     * Builds one fixed header row; the last column label depends on the mode set in onCreate.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "폐기수량");
        // The RD01 check overwrites the sv_csu label already put above, so only the mode-specific
        // label is shown.
        if (ls_work_type.equals("RD01"))  {
            map_head.put("sv_csu", "폐기수량");
        }else {
            map_head.put("sv_csu", "생산투입");
        }
        data_head.add(map_head);
        SimpleAdapter sa_head;
        sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row, new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        data.clear();

        // Walks the leading filled slots and stops at the first whose wh_su is null, so a result
        // of three rows shows exactly slots 0 to 2.
        for (int i = 0; v_data1[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            map.put("sv_csu", v_data1[i].wh_tsu);
            data.add(map);
        }
        SimpleAdapter sa;
        sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row, new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
               new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu});
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setAdapter(sa);
        // get_xml_data1 may have replaced the product code and name from the server rows, so the
        // code and name fields are refreshed here on each redraw.
        if (ls_pcode  != null) {
            TextView t_at_pcode   = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (is_longname  != null) {
            TextView t_at_pcodename   = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }

    /**
     * Builds the CR02 save payload from every row the store holds. It skips slots no lookup has filled
     * yet and rows whose wh_tsu is null or zero. The Column string lists the same keys in the same
     * order as each record.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        int ii = 0;
        int li_loop = v_data1_arry;
        // Every slot up to capacity is checked, not only the leading filled rows, and rows with no
        // assigned quantity are left out of the Argment array.
        for (ii = 0; ii < li_loop; ii++) {
                jsonObject = new JSONObject();
                try {
                    if (v_data1[ii] == null || v_data1[ii].wh_tsu == null)  {
                        continue;
                    }
                    if (Integer.parseInt(v_data1[ii].wh_tsu)  == 0)  {
                        continue;
                    }
                    // Company and target position are fixed values, and doc_seq is sent as zeros;
                    // only the mode, product, date, stamp and user vary across records.
                    jsonObject.put("cd_comp", "0001");
                    jsonObject.put("wh_type", ls_work_type);
                    jsonObject.put("cd_prod",ls_pcode);
                    jsonObject.put("wh_date", gs_date);
                    jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                    jsonObject.put("wh_fposi", v_data1[ii].wh_posi);
                    jsonObject.put("wh_tposi", "00000000");
                    // The quantity sent is the assigned wh_tsu, not the stock quantity; a row with
                    // wh_su "12" and wh_tsu "5" is sent with wh_su "5".
                    jsonObject.put("wh_su", v_data1[ii].wh_tsu);
                    jsonObject.put("wh_user", gw_user);
                    jsonObject.put("wh_tm", gs_tm);
                    jsonObject.put("doc_seq", "000000000000000000");
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        try {
            json.put("QueryCD", la_type);
            // The sender is the app-wide user value here, while save_data2 sends gw_user from
            // preferences.
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // list 불러오기 xml 파싱
    public  int  get_xml_data1( String      xmlStr, data1[]    v_data) {
        int t_len,i=0;
        dsappclass ds = new dsappclass();
        NodeList t_nodes;
        Element t_element;
        Element t_reselement;

        int order_i;
        String t_value_result;

        DocumentBuilderFactory  t_dbf;
        DocumentBuilder         t_db;
        InputSource             t_is;
        Document                t_doc;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // 외부 엔티티를 막기 위해 DOCTYPE 선언을 거부한다.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // 지원하지 않는 파서에서는 기본 설정을 쓴다.
            }
            t_db  = t_dbf.newDocumentBuilder();
            t_is  = new InputSource();

            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");

                // The result element is read before any rows, and a fail value returns with the
                // freshly reset slots untouched, which empties the list on redraw.
                t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) { return 0;}
                t_len = t_nodes.getLength();

                for (i = 0 ; i < t_len ; i++ ) {
                    order_i     = i;
                    t_element   = (Element) t_nodes.item(i);
                    v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element, "wh_user");
                    // Product code and name are overwritten on every items element, so after the
                    // loop they hold the values of the last row.
                    ls_pcode = ds.get_xml_data(t_element, "cd_prod");
                    is_longname = ds.get_xml_data(t_element, "cd_name");
                    // Only row 0's position is kept, in ls_get_posi for states 1 and 2 and in
                    // ls_get_posi_to for state 3; onActivityResult later replaces the tail of that
                    // value.
                    if (order_i == 0)  {
                        if (li_input_stat == 1 || li_input_stat == 2)  {
                            ls_get_posi = v_data[order_i].wh_posi;
                        } else {
                            ls_get_posi_to = v_data[order_i].wh_posi;
                        }

                    }
                }
            } catch (SAXException e) { e.printStackTrace();
                // On a parse or read error the slots filled so far stay in place and the later
                // redraw shows them.
                Toast.makeText(getApplicationContext(), "조회 자료를 읽을 수 없습니다.", Toast.LENGTH_LONG).show();
                return 0;
            } catch (IOException e) { e.printStackTrace();
                Toast.makeText(getApplicationContext(), "조회 자료를 읽을 수 없습니다.", Toast.LENGTH_LONG).show();
                return 0;}
        } catch (ParserConfigurationException e) { e.printStackTrace();}
        return 1;
    }


    /**
     * Sends one fixed EP19 record built by json_mk_data2 to the same endpoint as save_data1 and
     * reports its own result.
     */
    private   String  save_data2() {
        gs_database = "EPARM";
        String l_url;
        String Url = "anda/Anda_json_send.asp";
        String ls_seq = null;
        String  lXml = null;
        l_url =  dsancappv12.gs_aurl  + "/" +  Url  + "?utest1=" + dsancappv12.gS_en_user +   "&utest3=" + dsancappv12.gS_en_ckey;
        lXml = json_mk_data2();
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-mksu"+ls_seq,  Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    /**
     * Builds a single record with fixed values RD01 and 0001, the save date, the user, and the
     * user joined to the time stamp, under query EP19. This is the same record in both modes,
     * since arg001 is not taken from ls_work_type.
     */
    private String json_mk_data2() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", "RD01");
            jsonObject.put("arg002", gs_date);
            jsonObject.put("arg003", "0001");
            jsonObject.put("arg004", gw_user);
            jsonObject.put("arg005", gw_user+gs_tm);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "EP19");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005 ");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }



    /**
     * One stock row: position, date shown under the date header, stock quantity wh_su from the
     * server and the quantity to register wh_tsu set on the device. A fresh instance has all
     * fields null.
     */
    class  data1   {
        String  wh_mkdate = null;
        String  wh_posi   = null;
        String  wh_su     = null;
        String  wh_tsu    = null;
        String  wh_plt_su = null;
        String  wh_fposi= null;
        String  wh_user= null;
    }

    /**
     * Tapping the header row fills every row's quantity to register from its stock quantity and
     * redraws; the toast only shows the tapped index.
     */
    private AdapterView.OnItemClickListener  mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int li_select, long l_position) {
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data1();
        }
    };



}
