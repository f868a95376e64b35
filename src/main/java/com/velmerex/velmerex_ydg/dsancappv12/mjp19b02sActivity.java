/*
 * Screen for picking stock of one product against one document: a scanned code triggers a server
 * query, and the XML rows it returns are loaded into the v_data1 array, shown in a detail list and
 * edited row by row through a number pad. get_xml_data1 spreads the required work quantity across
 * the returned rows, within each row's stock, and data1_recalc keeps a running total in to_su
 * after edits. Saving sends the picked rows as JSON, then a summary record, and then reloads the
 * list. v_data1 is shared state: each load rebuilds it with init_data1, and every loop over it
 * stops at the first entry whose marker field is null.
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

public class mjp19b02sActivity extends AppCompatActivity {

/**
 * Backing list for the single header row, rebuilt by viewlist_head1.
 */
public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
/**
 * Backing list for the detail adapter, rebuilt from v_data1 on every viewlist_data1 call.
 */
public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
private double ld_gps_rtn ;
private String[] permissions= {
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.ACCESS_FINE_LOCATION
};

private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

private boolean isAccessFineLocation = false;
private boolean isAccessCoarseLocation = false;
private static final int MULTIPLE_PERMISSIONS = 101;
private boolean isPermission = false;

private SharedPreferences.Editor mEditPreference = null;
private SharedPreferences mPreference = null;
int v_data1_arry = 5000;
/**
 * Fixed-capacity row store. init_data1 fills every slot with an empty data1, so a null field marks
 * the end of the loaded rows.
 */
public data1[] v_data1 = new data1[v_data1_arry];
public String gs_database = null;
public String is_longname = null;
/**
 * Position of the last tapped detail row; onActivityResult writes the number pad result into this
 * index.
 */
public int ii_select = 0;
public String gw_user = null;
public String gs_tm = null;
public String gs_date = null;
public String gs_dept = null;
/**
 * Position argument for the CR42 query, built in onActivityResult from ls_get_posi and the
 * returned digits.
 */
private String ls_first_posi = "";
/**
 * Position of the first row of the latest load, set in get_xml_data1.
 */
private String ls_get_posi = "";
/**
 * Document key from the launching intent. Its first eight characters become gs_date, and it is
 * sent as both wh_tm and doc_seq.
 */
private String la_seq = "";
private String ls_pcode = "";
private String ls_pname = "";
private String ls_pbarcode = "";
private String ls_work_type = "";
private String ls_ampm = "";
/**
 * Set to 1 on the first save tap; nothing shown resets it, so saving runs at most once per
 * activity instance.
 */
private int li_save_sw = 0;
/**
 * Total picked quantity computed by save_data1 and sent as arg005 by json_mk_data2.
 */
private int li_mksu = 0;
private int li_input = 0;
SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
/**
 * Pattern "a" yields only the locale's AM/PM marker.
 */
SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
/**
 * Request codes tell onActivityResult whether a result came from the number pad or from the
 * position picker.
 */
private final static int REQUEST_ACT_NUM = 1;
private static final int REQUEST_POSI_NUM = 2;

private Button b_ampm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_croxp01b022s);
        setTitle("판매관리프로그램");
        // User and department are read from the private preferences file; both stay null if they
        // were never stored.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        Intent intent = getIntent();
        // Extras are read as Serializable and cast to String; a missing extra leaves its field
        // null.
        la_seq = (String) intent.getSerializableExtra("la_seq");
        ls_pcode = (String) intent.getSerializableExtra("la_pcode");
        ls_pname = (String) intent.getSerializableExtra("la_pname");


        // ListView ycl_sv_head
        final ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // Tapping the header row fills quantities from the plan; see mItemClickListener.
        listView_hd.setOnItemClickListener(mItemClickListener);
        //시간정보 default 세팅_start
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the space gives a yyyy-MM-ddHH:mm:ss string, later sent as arg011.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(date);


        // init_data1 prepares empty slots before any query runs, so later loops find a null marker
        // at once.
        viewlist_head1();
        init_data1();
        // ListView ycl_sv_det
        final ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers which row the number pad result belongs to, because the result arrives
                // later in onActivityResult.
                ii_select = position;
                Intent inf2_barcode = new Intent(mjp19b02sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);

            }
        });

        Button b_posi = (Button)findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent inf2_barcode = new Intent(mjp19b02sActivity.this, croxpposipActivity.class);
                inf2_barcode.putExtra("la_pcode",ls_pcode);
                // Stock type 1 is passed as an int extra alongside the current product code.
                inf2_barcode.putExtra("la_stock_type",1);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });
        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // The flag is set before saving, so repeated taps do nothing during or after the
                // upload.
                if(li_save_sw == 0) {
                    li_save_sw = 1;
                    save_data1();
                }else{
                    return;
                }

            }
        });

        EditText edit_cbar = findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // TYPE_NULL keeps the soft keyboard away, while hardware key input, such as a scanner
        // ending with Enter, still reaches the key listener.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down starts a query, and returning true consumes it. Other
                // keys return false, so their default handling proceeds.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    action_key();
                    return true;
                }
                return false;
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if( requestCode == REQUEST_ACT_NUM ){
            if( resultCode == RESULT_OK ){
                // The result replaces the selected row's picked quantity as text; data1_recalc
                // then parses it, so it must be an integer.
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                v_data1[ii_select].mk_su = ls_num;
                data1_recalc();
                viewlist_data1();
            }
        }else if( requestCode == REQUEST_POSI_NUM ){
            if( resultCode == RESULT_OK ){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if( ls_get_posi.length() > 0 ) {
                    // The last ls_num.length() characters of the first row's position are replaced
                    // by the returned digits, e.g. ls_get_posi A0101203 with ls_num 05 gives
                    // A0101205. ls_num must not be longer than ls_get_posi.
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                }else{
                    // With no position from a prior load there is no base, so the CR42 query is
                    // sent with an empty position.
                    ls_first_posi = "";
                }
                retrieve_data1_seq();
            }
        }
    }
    /**
     * Running total: each row's to_su becomes the sum of mk_su up to and including that row, e.g.
     * mk_su 4, 3, 3 gives to_su 4, 7, 10. The loop ends at the first null mk_su, which the
     * untouched slots after the loaded rows provide.
     */
    private void data1_recalc(){
        int li_mk_su = 0;
        for(int ii = 0; v_data1[ii].mk_su != null; ii++) {
            li_mk_su = li_mk_su + Integer.parseInt(v_data1[ii].mk_su);
            v_data1[ii].to_su = String.valueOf(li_mk_su);
        }
    }
    /**
     * Copies each row's planned quantity into mk_su, only for rows whose to_su is nonzero. Rows
     * with to_su 0 keep their mk_su, and to_su is not recomputed here.
     */
    private void data1_set_mksu(){
        int li_mk_su = 0;
        for(int ii = 0; v_data1[ii].wk_su != null; ii++) {
            if( Integer.parseInt(v_data1[ii].to_su) != 0 ) {
                li_mk_su = Integer.parseInt(v_data1[ii].wh_prodsu);
                v_data1[ii].mk_su = String.valueOf(li_mk_su);
            }
        }
    }
    private void action_key() {

        TextView t_cbar =(TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        ls_pbarcode = ls_barcode;
        // The query date comes from the first eight characters of la_seq, replacing the current
        // date set in onCreate; la_seq must have at least eight characters.
        gs_date = la_seq.substring(0,8);
        Toast.makeText(this, gs_date, Toast.LENGTH_LONG).show();
        //조회
        retrieve_data1();
        //li_input 누적
        li_input++;
        // The query may have replaced ls_pcode with the last row's cd_code, so the label shows the
        // value returned by the server.
        if(ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if(ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }

    }

    
    /**
     * Sums mk_su over rows with a nonzero to_su into li_mksu before the payloads are built, so
     * save_data2 sends the same total.
     */
    private String save_data1() {
        int li_su = 0;
        li_mksu = 0;
        for(int ii = 0; v_data1[ii].wk_su != null; ii++) {
            if( Integer.parseInt(v_data1[ii].to_su) != 0 ) {
                li_su = Integer.parseInt(v_data1[ii].mk_su);
                li_mksu = li_mksu + li_su;
            }
        }
        gs_database = "ACME";
        String ls_sql_type = "CR02";
        String Url = "anda/Anda_json_send.asp";
        // The request URL combines the base address with encoded credentials held in static fields
        // of dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        String lXml = json_mk_data1(ls_sql_type);

        dsappclass ds = new dsappclass();
        // The returned string is passed to upload_failed to decide which message to show.
        String ls_seq = ds.web_upload_json(l_url, lXml);
        // The summary upload and the reload run whatever the outcome of the first upload; only the
        // final message and the result code depend on it.
        save_data2();
        retrieve_data1();
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다."+"-hist"+ls_seq, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // RESULT_OK tells the launching screen that rows were saved; the activity is not
            // finished here.
            setResult(RESULT_OK, intent);
        }
        return ls_seq;
    }
    private String save_data2() {
        gs_database = "ACME";
        String ls_sql_type = "CR13";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        String lXml = json_mk_data2(ls_sql_type);

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다."+"-mksu"+ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }
    //조회호출
    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }
    /**
     * Reloads with the CR42 query, keyed by position instead of barcode, then redraws.
     */
    public void retrieve_data1_seq() {
        get_data1_seq();
        viewlist_data1();
    }
    private int get_data1() {
        //데이타 리스트 초기화

        init_data1();
        //서버에서 데이타를 조회한다.

        gs_database = "acme";
        String Url = "anda/anda_xml.asp";
        // Query CR12 is keyed by document, product and scanned barcode; only the barcode is
        // URL-encoded.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=CR12&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + Uri.encode(ls_pbarcode);
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        // Because init_data1 ran first, a fail result or an unparsable response leaves the list
        // empty.
        get_xml_data1(retr);
        return 1;
    }
    private int get_data1_seq() {
        //데이타 리스트 초기화

        init_data1();
        //서버에서 데이타를 조회한다.

        gs_database = "acme";
        String Url = "anda/anda_xml.asp";
        // ls_first_posi is appended without encoding.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey
                + "&at_type=CR42&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + ls_first_posi;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        return 1;
    }

    /**
     * Replaces every slot with a fresh data1 whose fields are all null; these nulls end the loops
     * elsewhere.
     */
    private void init_data1() {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }
    /**
     * Builds one row of column titles and binds it with the same row layout and view ids as the
     * detail list, so the titles line up with the columns.
     */
    public void viewlist_head1(){
        data_head.clear();

        HashMap<String,String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "계획수량");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        map_head.put("sv_mkdate", "제조일자");
        map_head.put("sv_ssu", "재고수량");
        data_head.add(map_head);
        //Simple Adapter
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode","sv_psu","sv_asu","sv_csu","sv_mkdate","sv_ssu"},
                new int[]{R.id.t_fcode,R.id.t_psu,R.id.t_asu,R.id.t_tosu,R.id.t_mkdate,R.id.t_ssu}
        );
        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }
    /**
     * Rows are copied until the first slot whose wk_su is null; each map key is bound to the
     * matching TextView of the row layout.
     */
    public void viewlist_data1(){
        int ii = 0;
        data.clear();
        while( v_data1[ii].wk_su != null ) {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[ii].wh_posi);
            map.put("sv_psu", v_data1[ii].wh_prodsu);
            map.put("sv_asu", v_data1[ii].mk_su);
            map.put("sv_csu", v_data1[ii].to_su);
            map.put("sv_mkdate", v_data1[ii].wh_mkdate);
            map.put("sv_ssu", v_data1[ii].wh_ssu);
            data.add(map);
            ii++;
        }
        //Simple Adapter
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b02_row,
                new String[]{"sv_fcode","sv_psu","sv_asu","sv_csu","sv_mkdate","sv_ssu"},
                new int[]{R.id.t_fcode,R.id.t_psu,R.id.t_asu,R.id.t_tosu,R.id.t_mkdate,R.id.t_ssu}
        );
        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }
    /**
     * Builds the CR02 payload with one JSON object per row that has a nonzero picked quantity.
     */
    private String json_mk_data1(String la_type){
        JSONObject json =new JSONObject();
        JSONArray jsonArray =new JSONArray();
        int li_loop = 800;
        for(int ii = 0; ii < li_loop; ii++){
            JSONObject jsonObject =new JSONObject();
            try {
                // Rows are sent up to the first row whose mk_su is null, and at most 800 rows.
                // Rows whose mk_su is "0" are skipped.
                if( v_data1[ii].mk_su == null ){
                    break;
                }
                if( Integer.parseInt(v_data1[ii].mk_su) == 0 ){
                    continue;
                }
                jsonObject.put("cd_comp","0001");
                jsonObject.put("wh_type","SA01");
                jsonObject.put("cd_prod",ls_pcode);
                jsonObject.put("wh_date",gs_date);
                jsonObject.put("wh_mkdate",v_data1[ii].wh_mkdate);
                jsonObject.put("wh_fposi",v_data1[ii].wh_posi);
                // The destination position is a fixed code, and la_seq is sent both as wh_tm and
                // as doc_seq.
                jsonObject.put("wh_tposi","00000000");
                jsonObject.put("wh_su",v_data1[ii].mk_su);
                jsonObject.put("wh_user",gw_user);
                jsonObject.put("wh_tm",la_seq);
                jsonObject.put("doc_seq",la_seq);
                jsonObject.put("wh_qrcode",v_data1[ii].wh_qrcode);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD",la_type);
            json.put("Sabun",dsancappv12.gS_user);
            // Column lists, in order, the keys of each object in Argment.
            json.put("Column","cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
    /**
     * Builds a single summary record: product, date, user, picked total li_mksu, department and
     * the compact timestamp gs_tm. QueryCD is fixed to CR03 in the payload.
     */
    private String json_mk_data2(String la_type){
        JSONObject json =new JSONObject();
        JSONArray jsonArray =new JSONArray();

        JSONObject jsonObject =new JSONObject();

        try {
            jsonObject.put("arg001",ls_pcode);
            jsonObject.put("arg002",gs_date);
            jsonObject.put("arg003","1111");
            jsonObject.put("arg004",gw_user);
            jsonObject.put("arg005",li_mksu);
            jsonObject.put("arg006",gs_dept);
            jsonObject.put("arg007","");
            jsonObject.put("arg008","");
            jsonObject.put("arg009","");
            jsonObject.put("arg010","0001");
            jsonObject.put("arg011",gs_tm);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD","CR03");
            json.put("Sabun",gw_user);
            json.put("Column","arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();

        return loc_Ret;
    }
    /**
     * One loaded row, with each field held as received text. wk_su, wh_ssu, mk_su and to_su are
     * parsed as integers elsewhere, and a null wk_su marks an unused slot.
     */
    class data1 {
        String wk_su = null;
        String wh_posi = null;
        String wh_prodsu = null;
        String wh_plt_su = null;
        String mk_su = null;
        String rownum = null;
        String to_su = null;
        String wh_mkdate = null;
        String wh_ssu = null;
        String wh_qrcode = null;
    }
    /**
     * Parses the XML response into v_data1 in document order. Returns 0 only when the result
     * element reads fail; parse errors are printed, and the method still returns 1.
     */
    public int get_xml_data1(String xmlStr) {
        //XML문서객체를 생성하는 DocumentBuilderFactory
        dsappclass ds = new dsappclass();
        int order_i = 0;
        int li_out_su = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            //XML 파서로 부터  DOM Document를 요청하기 위하여 사용되는 DocumentBuilder
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            //데이터를 읽어온다.
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            //입력된 XML데이터소스를 파싱하여 Document형태로 리턴합니다.
            Document t_doc = t_db.parse(t_is);
            // Each items element becomes one row. The result element must exist, since its text is
            // read before the check.
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            //http 접속이 정상적으로 되었을때
            if (t_value_result.equals("fail")) {
                return 0;
            } else {
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    this.v_data1[order_i].wk_su = ds.get_xml_data(t_element, "wk_su");
                    this.v_data1[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    this.v_data1[order_i].wh_prodsu = ds.get_xml_data(t_element, "wh_prodsu");
                    this.v_data1[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    this.v_data1[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    this.v_data1[order_i].wh_ssu = ds.get_xml_data(t_element, "wh_ssu");
                    this.v_data1[order_i].rownum = ds.get_xml_data(t_element, "rownum");
                    this.v_data1[order_i].wh_qrcode = ds.get_xml_data(t_element, "wh_qrcode");
                    // mk_su starts at 0 and to_su is read from the server, but the allocation
                    // below replaces both.
                    this.v_data1[order_i].mk_su = "0";
                    this.v_data1[order_i].to_su = ds.get_xml_data(t_element, "to_su");

                    //남은 작업수량을 재고수량 한도 내에서 배분
                    if( Integer.parseInt(this.v_data1[order_i].wk_su) > li_out_su ) {
                        int li_char = Integer.parseInt(this.v_data1[order_i].wh_ssu);
                        if( Integer.parseInt(this.v_data1[order_i].wk_su) - li_out_su > li_char ) {
                            this.v_data1[order_i].wh_prodsu = this.v_data1[order_i].wh_ssu;
                            this.v_data1[order_i].mk_su = String.valueOf(li_char);
                            li_out_su = li_out_su + li_char;
                        }else{
                            this.v_data1[order_i].wh_prodsu = String.valueOf(Integer.parseInt(this.v_data1[order_i].wk_su) - li_out_su);
                            this.v_data1[order_i].mk_su = String.valueOf(Integer.parseInt(this.v_data1[order_i].wk_su) - li_out_su);
                            // The remaining need fits in this row's stock, so the allocated amount
                            // reaches wk_su and later rows get nothing.
                            li_out_su = Integer.parseInt(this.v_data1[order_i].wk_su);
                        }
                    }else{
                        // Once the need is fully allocated, rows show a plan of 0 and keep mk_su
                        // 0.
                        this.v_data1[order_i].wh_prodsu = "0";
                    }
                    this.v_data1[order_i].to_su = String.valueOf(li_out_su);
                    // Each row overwrites ls_pcode and is_longname, so the last row's values
                    // remain and are used by later queries and saves.
                    ls_pcode = ds.get_xml_data(t_element, "cd_code");
                    is_longname = ds.get_xml_data(t_element, "cd_longname");
                    if( order_i == 0 ){
                        // The first row's position is kept as the base for building ls_first_posi.
                        ls_get_posi = this.v_data1[order_i].wh_posi;
                    }
                    order_i += 1;
                }
                return 1;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return 1;
    }
    /**
     * Handler for the header list: a tap sets every allocated row's picked quantity to its plan
     * and redraws, and the toast shows the tapped position.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            final int li_select = position;
            final String ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_set_mksu();
            viewlist_data1();
        }
    };
}
