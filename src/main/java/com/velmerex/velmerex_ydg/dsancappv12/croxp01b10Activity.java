/*
 * Shows, edits and saves the stored quantity per storage position for one product. A product code
 * from the barcode field or from a product picker goes to a web endpoint, and the XML reply is
 * parsed into the fixed array v_data1 and drawn in the detail list. Tapping a row opens a number
 * pad whose result replaces that row's edited quantity. Save posts every filled row as JSON and
 * then reloads. retrieve_data1 must run before rows can be edited or saved, because it is what
 * fills v_data1 through init_data1 and get_xml_data1.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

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

public class croxp01b10Activity extends AppCompatActivity {
    private double ld_gps_rtn;
    /**
     * Holds exactly one map, the column titles, so the header list shows a single row.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Rebuilt by viewlist_data1 with one map per filled v_data1 slot, in array order.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = {
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private  SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Capacity of v_data1; init_data1 replaces every one of these slots on each query.
     */
    int v_data1_arry = 5000;
    /**
     * Rows of the last query. Slots past the parsed rows are empty data1 objects whose fields are
     * null, and that null is the end marker for viewlist_data1 and json_mk_data1.
     */
    public data1 v_data1[] = new data1[v_data1_arry];
    public String gs_database=null;
    public String is_longname=null;
    /**
     * Index of the row last tapped; the REQUEST_ACT_NUM result is written to this slot.
     */
    public int ii_select=0;
    public String gw_user=null;
    /**
     * Set with the space removed, giving the pattern yyyy-MM-ddHH:mm:ss; sent as wh_tm.
     */
    public String gs_tm=null;
    public String gs_date=null;
    public String gs_dept=null;
    /**
     * Position built in onActivityResult from ls_get_posi and the pad entry.
     */
    private String ls_first_posi="";
    private String ls_first_posi_to="";
    /**
     * Position of the first row of the last query, stored while the input state is 3.
     */
    private String ls_get_posi_to="";
    /**
     * Position of the first row of the last query, stored while the input state is 1 or 2.
     */
    private String ls_get_posi = "";
    /**
     * Set from the lot pad; the save button resets it to 1.
     */
    public int ii_lot_su=100;
    private String ls_work_type="";
    private int li_mksu=0;
    /**
     * Product code used as the query argument and sent as cd_prod. It is set by the barcode field
     * and the picker, and each parsed row overwrites it.
     */
    private  String ls_pcode="";
    /**
     * Input state, kept in the range 1 to 3 by the t_stat click handler.
     */
    private int li_input_stat=1;
    /**
     * Request codes let onActivityResult tell which popup returned.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b06);
        //shared preference
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        //사용자 id, 부서
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        ls_work_type = (String)getIntent().getSerializableExtra("la_type");
        setTitle("생산단수조정프로그램");
        final ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false); //editText 이벤트 주려고 포커스 해제
        // One Date feeds both formats so the date and the time agree.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");
        EditText edit_cbar=(EditText) findViewById(R.id.cbar);
        display_text();
        edit_cbar.requestFocus();
        // The header is drawn once here; the detail list stays empty until the first retrieve.
        viewlist_head1();

        //////////////entertext
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a lookup, so one press runs action_key once;
                // returning true consumes it.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    action_key();
                    return true;
                }
                return false;
            }
        });
        //////////////button
        final Button b_save =  (Button)findViewById(R.id.b_save);
        b_save.setFocusable(false); //editText
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save_data1 already reloads at its end, so one press queries the list twice.
                save_data1();
                ii_lot_su =1; //단수는 1로 고정
                retrieve_data1();
            }
        });


        ///////단수에서는 이벤트를 활성화함
        final ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false); //editText
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ///////////popup 값 전달
                ii_select = position;
                Intent inf2_barcode = new Intent(croxp01b10Activity.this,calcpadActivity.class);
                startActivityForResult(inf2_barcode,REQUEST_ACT_NUM);
            }
        });
        Button b_posi = (Button)findViewById(R.id.b_posi);
        b_posi.setFocusable(false); //editText
        b_posi.setVisibility(View.GONE);
        b_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///////////popup 값 전달
                Intent inf2_barcode = new Intent(croxp01b10Activity.this,croxpposipActivity.class);
                inf2_barcode.putExtra("la_pcode", ls_pcode);
                inf2_barcode.putExtra("la_stock_type", 2);
                startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
            }
        });
        Button b_lot_su = (Button)findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false); //editText
        b_lot_su.setVisibility(View.GONE);
        b_lot_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///////////popup 값 전달
                Intent inf2_barcode = new Intent(croxp01b10Activity.this,calcpadActivity.class);
                startActivityForResult(inf2_barcode,REQUEST_LOT_NUM);
            }
        });
        TextView t_stat = (TextView)findViewById(R.id.t_stat);
        t_stat.setFocusable(false); //editText
        t_stat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //입력 상태 전환 (1 -> 2 -> 3 -> 1)
                li_input_stat = li_input_stat+1;
                // Cycles 1 -> 2 -> 3 -> 1. display_text sets a label for each state.
                if (li_input_stat>3) li_input_stat=1;
                display_text();
            }
        });
        //제품검색
        TextView t_pcodename = (TextView)findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false); //editText
        t_pcodename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///////////popup 값 전달
                Intent inf2_barcode = new Intent(croxp01b10Activity.this,codef2ptypeActivity.class);
                inf2_barcode.putExtra("cd_utype", "U002");
                inf2_barcode.putExtra("cd_type", "0985");
                inf2_barcode.putExtra("cd_lname", "%");		//제품명
                startActivityForResult(inf2_barcode,REQUEST_ACT_RESULT);
            }
        });




    }
    /**
     * Values outside 1 to 3 leave the label unchanged.
     */
    private void display_text(){
        TextView t_stat = (TextView)findViewById(R.id.t_stat);
        if (li_input_stat==1) {
            t_stat.setText("제품코드");
        }
        if (li_input_stat==2){
            t_stat.setText("위치정보");
        }
        if (li_input_stat==3){
            t_stat.setText("위치정보(TO)");
        }


    }
    /**
     * Every branch acts only on RESULT_OK, so a cancelled popup changes nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode== REQUEST_ACT_NUM ) {
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // Traced: no entry gives "0" and stores "00"; an entry of "12" stores "012", which
                // still parses as 12.
                if (ls_num ==null) ls_num="0";
                v_data1[ii_select].wh_tsu ="0"+ ls_num;
                // Redraws from the array without a requery, so the edit lasts until the next
                // retrieve reinitializes v_data1.
                viewlist_data1();
                EditText edit_cbar=(EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }//end of resultcode
        }//end of requestcode
        else if (requestCode== REQUEST_POSI_NUM ) {//위치
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // States 1 and 2 share the from-position; state 3 uses the to-position.
                if (li_input_stat ==1 || li_input_stat==2) {
                    if (ls_num != null && ls_get_posi.length() > 0) {
                        // Only the tail of the first retrieved position is replaced, by as many
                        // characters as were entered, e.g. "10203" with "7" gives "1020" + "7" =
                        // "10207". A longer entry replaces the whole position.
                        ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    } else ls_first_posi = "";
                }else{

                    if (ls_num != null && ls_get_posi_to.length() > 0) {
                        ls_first_posi_to = ls_get_posi_to.substring(0, Math.max(0, ls_get_posi_to.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                    } else ls_first_posi_to = "";

                }


                retrieve_data1();
                EditText edit_cbar=(EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }//end of resultcode
        }//end of requestcode
        else if (requestCode== REQUEST_LOT_NUM ) {//lot
            if(resultCode==RESULT_OK){
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(),ls_num,Toast.LENGTH_SHORT).show();
                // An empty result falls back to a lot count of 1. Non-numeric text also falls
                // back to 1.
                if (ls_num != null && ls_num.length()>0) {
                    try {
                        ii_lot_su = Integer.parseInt(ls_num); //lot 설정
                    } catch (NumberFormatException e) {
                        ii_lot_su = 1;
                    }
                }else ii_lot_su=1;
                retrieve_data1();
                EditText edit_cbar=(EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }//end of resultcode
        }//end of requestcode
        //제품 리스트
        else if (requestCode== REQUEST_ACT_RESULT) {
            if (resultCode == RESULT_OK) {

                // The picker's code and name replace the current product before the query.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");


                TextView t_code = (TextView) findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);

                TextView t_sang =  (TextView) findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);

                // Parsed rows overwrite ls_pcode and is_longname again with the server's values.
                retrieve_data1();

            }
        }

    }
    private void action_key(){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode;
        // The whole trimmed text becomes the product code.
        ls_barcode = t_cbar.getText().toString().trim(); //edittext값얻어옴
        ls_pcode = ls_barcode;
        retrieve_data1();
        EditText edit_cbar=(EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }
    /**
     * Builds the upload JSON from v_data1, posts it, reports the outcome in a toast and reloads.
     * Returns the server's reply string.
     */
    private String save_data1(){
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        String Url;
        li_mksu = 0;
        gs_database = "YUHAN";
        String ls_sql_type="CRA2";
        //wb post
        Url = "anda/Anda_json_send.asp";
        // Base address and encoded user and key come from static fields of dsancappv12.
        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey ;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds=new dsappclass();
        // upload_failed decides the outcome from the reply, and the reply is shown in the toast
        // either way.
        String ls_seq=ds.web_upload_json(l_url,lXml);



        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(),"자료가 저장되었습니다.-hist"+ls_seq,Toast.LENGTH_SHORT).show();
        }
        // Reloading also runs after a failure, and because get_data1 reinitializes v_data1, edits
        // the server did not accept are dropped from the screen.
        retrieve_data1();
        return  ls_seq;
    }//end of func
    ///////select
    public void retrieve_data1()
    {
        get_data1(v_data1);
        //////////
        viewlist_data1();
    }
    /**
     * Always returns 1; the parser's result code is not passed on.
     */
    private int get_data1(data1 [] v_data){
        String Url; //url값
        String ls_type = "CR04";
        // Clearing first means rows from a previous product never outlive a shorter result, and a
        // failed query leaves an empty list.
        init_data1(v_data);//쿼리 결과 값 스트링 만드는 조건 강제로 만들기(!)
        gs_database="yuhan";//d전역
        /////웹ASP 변경분
        Url="anda/anda_xml.asp";//a
        // Query type CR04 with the product code as its argument.
        String l_url = dsancappv12.gs_aurl +"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey
                +"&at_type="+ls_type+"&arg_num_001="+ls_pcode ;  //ASP
        //
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);//자료
        get_xml_data1(retr,v_data);
        return 1;
    }
    /**
     * Puts a fresh data1, with every field null, into every slot.
     */
    private void init_data1(data1 [] v_data){ //초기화
        int im = 0;
        for(im=0;im<v_data1_arry;im++)
        {
            v_data[im] = new data1();
        }
    }
    ///list view --head
    public void viewlist_head1( ){
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        //제목으로 그리기
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "수정수량");
        data_head.add(map_head);

        // Same row layout and keys as the detail list, so the title columns line up with the data.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode","sv_psu", "sv_asu","sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);
    }
    public void viewlist_data1( ){
        int i=0;
        data.clear();
        while (true){//단순 조건문.
            // Stops at the first slot with no loaded quantity, which is the end of the parsed
            // rows.
            if (v_data1[i].wh_su ==null) break; //루프종료조건
            
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            map.put("sv_csu",v_data1[i].wh_tsu);
            data.add(map);
            i++;
        }//end of while
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode","sv_psu", "sv_asu","sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setAdapter(sa);
        // Shows the code and name left by the last parsed row or the picker.
        if (ls_pcode != null){
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (is_longname !=null){
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }


    }

    ////form json mk
    private String json_mk_data1(String la_type){
        JSONObject json = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        // At most 800 rows are sent, although the array holds 5000.
        int li_loop=800;
        for (int ii=0; ii<li_loop; ii++){
            JSONObject jsonObject=new JSONObject();
            try {
            //공백시->종료
            if (v_data1[ii].wh_tsu ==null) break;
            // The parse only checks that the quantity is numeric; its value is not kept.
            Integer.parseInt(v_data1[ii].wh_tsu);
                jsonObject.put("cd_comp", "0001");
                jsonObject.put("wh_type", "ST01");
                jsonObject.put("cd_prod", ls_pcode);
                jsonObject.put("wh_date", gs_date);
                jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                // The from-position is a fixed constant, and the row's own position goes into
                // wh_tposi.
                jsonObject.put("wh_fposi", "00000000");
                jsonObject.put("wh_tposi", v_data1[ii].wh_posi);
                // Adds one more leading zero: a row edited to "012" is sent as "0012", and an
                // unedited "12" as "012".
                jsonObject.put("wh_su", "0"+v_data1[ii].wh_tsu);
                jsonObject.put("wh_user", gw_user);
                jsonObject.put("wh_tm", gs_tm);
                jsonObject.put("doc_seq", v_data1[ii].doc_seq);
                jsonObject.put("wh_qrcode", v_data1[ii].wh_qrcode);
            jsonArray.put(jsonObject);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
        }//end of for
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq,wh_qrcode");
            json.put("Argment", jsonArray);
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return json.toString();
    }//end form json mk

    /**
     * One stock row: wh_su is the loaded quantity, and wh_tsu is the quantity to send, which
     * starts equal to wh_su.
     */
    class data1 {
        String wh_mkdate=null;
        String wh_posi=null;
        String wh_su=null;
        String wh_tsu=null;
        String wh_plt_su=null;
        String wh_fposi=null;
        String wh_user=null;
        String doc_seq=null;
        String wh_qrcode=null;
    }
    //get xml process
    public int get_xml_data1(String xmlStr,data1 []v_data){
        int li_rtn=1;
        dsappclass ds=new dsappclass();
        InputSource t_is = new InputSource();
        try{
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while parsing the server reply.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            NodeList t_nodes,t_res;
            Element t_element,t_reselement;
            Document t_doc;

            t_is.setCharacterStream(new StringReader(xmlStr));
            int t_len;
            String t_value_result;
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                // result start
                t_res = t_doc.getElementsByTagName("result");
                t_reselement = (Element) t_res.item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // result end
                if (t_value_result.equals("fail"))
                {return 0;  }
                t_len = t_nodes.getLength();
                int order_i = 0;
                for (int i=0;i<t_len;i++) {
                    t_element = (Element)t_nodes.item(i);
                    String node_txt="";
                    node_txt = ds.get_xml_data(t_element,"wh_mkdate");
                    v_data[order_i].wh_mkdate = node_txt;
                    node_txt = ds.get_xml_data(t_element,"wh_posi");
                    v_data[order_i].wh_posi = node_txt;
                    node_txt = ds.get_xml_data(t_element,"wh_su");
                    v_data[order_i].wh_su = node_txt;
                    // The edited quantity starts as the loaded one, so untouched rows are resent
                    // with their current amount.
                    v_data[order_i].wh_tsu =node_txt;
                    node_txt = ds.get_xml_data(t_element,"wh_plt_su");
                    v_data[order_i].wh_plt_su = node_txt;
                    node_txt = ds.get_xml_data(t_element,"wh_user");
                    v_data[order_i].wh_user = node_txt;
                    node_txt = ds.get_xml_data(t_element,"doc_seq");
                    v_data[order_i].doc_seq = node_txt;
                    node_txt = ds.get_xml_data(t_element,"wh_qrcode");
                    v_data[order_i].wh_qrcode = node_txt;
                    node_txt = ds.get_xml_data(t_element,"cd_prod");
                    // Every row overwrites the product code and name, so the last row's values
                    // remain.
                    ls_pcode = node_txt;
                    node_txt = ds.get_xml_data(t_element,"cd_name");
                    is_longname = node_txt;
                    // Only the first row's position is kept, in the slot chosen by the current
                    // input state.
                    if (order_i ==0){//위치저장
                        if (li_input_stat ==1 || li_input_stat == 2) {

                            ls_get_posi = v_data[order_i].wh_posi;

                        }else{
                            ls_get_posi_to = v_data[order_i].wh_posi;
                        }

                    }
                    order_i++;
                } //end of for

            }catch(SAXException se){se.printStackTrace(); li_rtn=0; Toast.makeText(getApplicationContext(),"자료 조회 오류",Toast.LENGTH_SHORT).show();}
            catch(IOException ie){ie.printStackTrace(); li_rtn=0; Toast.makeText(getApplicationContext(),"자료 조회 오류",Toast.LENGTH_SHORT).show();}
        }catch(ParserConfigurationException pce){pce.printStackTrace();}
        return li_rtn;
    }//end of get_xml_data1
}
