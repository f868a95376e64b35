/*
 * Shows a list of up to 5000 records fetched for the department passed in the launching intent,
 * and returns the one the user picks to the caller. onCreate reads credentials from the "velmerex"
 * preferences and calls init_var so every list slot holds an empty record. get_codelist then
 * builds a query URL, get_xml_codelist parses the XML reply into data_ocodelist, and viewlist
 * binds it to a header list and a detail list. A record is chosen either by tapping a row or by
 * scanning a barcode into the cbar field, whose first three @-separated parts must match a
 * record's jh_jcode. Both paths put the record's fields into a result intent and finish. The
 * b_jaho button opens calcpadActivity, and the number it returns reruns the query as the second
 * argument.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjfiref2Activity extends AppCompatActivity {
    /**
     * Holds the single row of column labels for the ycl_sv_head list; viewlist_head1 clears and
     * refills it on each call.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Rows bound to the ycl_sv_det list, rebuilt from data_ocodelist by viewlist_data1 in slot
     * order, so a row position equals its array index.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    private static final int CAMERA_CAPTURE = 0;
    private static final int REQUEST_SL_JAHO = 1;
    public String gs_url = null;
    public  String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String is_dept = null;
    public String is_type = null;
    /**
     * Index in data_ocodelist of the row most recently tapped.
     */
    public int ii_select = 0;
    /**
     * Set to 1 while calcpadActivity is open so repeated taps on b_jaho start only one instance;
     * onActivityResult sets it back to 0.
     */
    public int li_popup = 0;

   // code 조회
   public o_codelist[] data_ocodelist = new o_codelist[5100];

   /**
    * Holds one parsed items element with every value kept as a string. A null jh_code marks the
    * slot as empty, which ends the display loop, and a null jh_jcode ends the barcode search.
    */
   class o_codelist {
       String c_jh_box_su=null;
       String jh_usage=null;
       String jh_ipsu=null;
       String jh_kg=null;
       String jh_su=null;
       String jh_box_su=null;
       String jh_jcode=null;
       String jh_code=null;
       String mng_tp1=null;
       String wh_code=null;
       String sl_fire_cust=null;
       String sl_fire_cust_nm=null;
       String sl_fire_date=null;
       String sl_fire_indate=null;
       String sl_fire_stat=null;
       String sl_fire_new_jaho=null;
       String sl_fire_user=null;
       String sl_fire_user_nm=null;
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //해당 액티비티를 세로화면으로 전환.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahotext);
        setTitle("모바일 프로그램");
        // Shared preferences are read once here; the values are kept in fields for building the
        // query URL later.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Line breaks are stripped from the user id and password because both are appended to the
        // request URL in get_codelist. Both preference keys must already exist before this
        // activity starts, since getString returns the null default otherwise.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        //넘어온 값 받기
        Intent intent = getIntent();
        // nvl turns a missing extra into an empty, trimmed string, so is_dept and is_type are
        // never null; get_codelist relies on this when it calls is_type.equals.
        is_dept = nvl((String)intent.getSerializableExtra("depart_dept"));
        is_type = nvl((String)intent.getSerializableExtra("qtype"));
        // init_var must run before the first list display because viewlist_data1 reads jh_code
        // from slot 0 onward without a null check on the slot.
        init_var();
        action_key(is_dept);


        //040. LISTVIEW
        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener ( new AdapterView.OnItemClickListener(){
            public void  onItemClick  ( AdapterView<?>  parent ,  View  view ,  int  position ,  long  id) {
                // Row position maps directly to the array index because viewlist_data1 adds
                // records in order from slot 0.
                ii_select = position;
                if(data_ocodelist[ii_select].jh_code == null) {  //공란 선택시
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("jh_code",data_ocodelist[ii_select].jh_code);
                intent.putExtra("jh_jcode",data_ocodelist[ii_select].jh_jcode);
                intent.putExtra("jh_usage",data_ocodelist[ii_select].jh_usage);
                intent.putExtra("jh_ipsu",data_ocodelist[ii_select].jh_ipsu);
                intent.putExtra("jh_kg",  data_ocodelist[ii_select].jh_kg);
                intent.putExtra("jh_su",  data_ocodelist[ii_select].jh_su);
                intent.putExtra("jh_box_su",data_ocodelist[ii_select].jh_box_su);

                intent.putExtra("wh_code",data_ocodelist[ii_select].wh_code);
                intent.putExtra("sl_fire_cust",data_ocodelist[ii_select].sl_fire_cust);
                intent.putExtra("sl_fire_cust_nm",data_ocodelist[ii_select].sl_fire_cust_nm);
                intent.putExtra("sl_fire_date",data_ocodelist[ii_select].sl_fire_date);
                intent.putExtra("sl_fire_indate",data_ocodelist[ii_select].sl_fire_indate);
                intent.putExtra("sl_fire_stat",data_ocodelist[ii_select].sl_fire_stat);
                intent.putExtra("sl_fire_new_jaho",data_ocodelist[ii_select].sl_fire_new_jaho);
                intent.putExtra("sl_fire_user",data_ocodelist[ii_select].sl_fire_user);
                intent.putExtra("sl_fire_user_nm",data_ocodelist[ii_select].sl_fire_user_nm);
                // The caller receives the same extras that finish_code builds for a barcode match.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //050. 자호검색버튼
        Button b_jaho = (Button)findViewById(R.id.b_jaho);
        b_jaho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps a double tap from opening two keypads before the first result
                // comes back.
                if (li_popup == 0) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(mjfiref2Activity.this, calcpadActivity.class);
                    startActivityForResult(inf2_barcode, REQUEST_SL_JAHO);
                }
            }
        });




        //061. BARCODE RETURN 처리 ( ENTER인식)
        final EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening, so the field only takes hardware key
        // input that ends with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down Enter is handled, so the matching key-up does not run set_barcode
                // a second time.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {  // 바코드 인식시
                    try {
                        set_barcode();
                    } catch (NullPointerException e) {
                        ActivityCompat.finishAffinity(mjfiref2Activity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });

    }






    //board onActivityResult 결과
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared for any result, including a cancel, so b_jaho works again.
        li_popup = 0;

        if (requestCode == REQUEST_SL_JAHO && resultCode == RESULT_OK) {
            // nvl returns an empty string rather than null, so the query runs either with the
            // entered number or with an empty second argument.
            String ls_jaho = nvl(data.getStringExtra("IN_NUM"));
            if (ls_jaho == null) {
                get_codelist(is_dept,"");
            } else {
                get_codelist(is_dept, ls_jaho);
            }
            viewlist();
            viewlist_data1();
            return;
        }
        //결과가 없으면 기존 목록 다시 표시
        viewlist_data1();
    }



    //062. BARCODE
    private void set_barcode()   {
        //데이터 정합성 처리
        TextView t_cbar  = (TextView)findViewById(R.id.cbar);
        String la_barcode = t_cbar.getText().toString().trim();
        // An input of only spaces trims to empty; it gets a toast and a cleared field.
        if (la_barcode.equals("")) {    // trim()는 좌우 여백문자(스페이스바 등) 제거
            Toast.makeText(mjfiref2Activity.this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // String.split drops trailing empty parts, so "A@B@" gives two parts and is ignored below,
        // while "A@B@C@D" gives four.
        String[] ls_sp_code = la_barcode.split("@"); // @ 기준으로 스트링 나눔
        // The field is cleared before the length check, so a short code is discarded silently and
        // the next scan starts from an empty field.
        t_cbar.setText("");
        // 데이터 길이체크
        if (ls_sp_code.length < 3) {  // 3개 이상이어야 됨
            return;
        }
        // Anything after the third @ is dropped before matching, so "A@B@C@D" becomes "A@B@C".
        la_barcode = ls_sp_code[0] + "@" + ls_sp_code[1] + "@" + ls_sp_code[2]; //앞의 세 항목만 사용

        // 바코드 찿기
        int li_find = find_barcode(la_barcode);
        // 999999 is find_barcode's not-found value; no message is shown in that case.
        if (li_find >= 999999) return;

        ListView lv;
        lv = (ListView) findViewById(R.id.ycl_sv_det);
        // Scrolls the detail list to the match before the activity closes.
        lv.setSelection(li_find);

        finish_code(li_find);
    }



    //063. BARCODE 찾기
    private int find_barcode(String la_barcode)  {
        // Linear scan from slot 0 that stops at the first slot without a jh_jcode, so only the
        // filled prefix is searched. The match is exact and case-sensitive, and the first equal
        // entry wins.
        int li_num = data_ocodelist.length;
        for (int id = 0; id < li_num; id++) {

            if (data_ocodelist[id] == null || data_ocodelist[id].jh_jcode == null) {
                return 999999;
            }

            if (data_ocodelist[id].jh_jcode.equals(la_barcode)) {
                return id;
            }
        }
        return 999999;
    }


    //값 넣어주기
    private void finish_code(int id)  {
        if(data_ocodelist[id].jh_code == null) {  //공란 선택시
            return;
        }

        Intent intent = new Intent();
    //    code 한개 만 넣어줌,,
        intent.putExtra("jh_code",data_ocodelist[id].jh_code);
        intent.putExtra("jh_jcode",data_ocodelist[id].jh_jcode);
        intent.putExtra("jh_usage",data_ocodelist[id].jh_usage);
        intent.putExtra("jh_ipsu",data_ocodelist[id].jh_ipsu);
        intent.putExtra("jh_kg",data_ocodelist[id].jh_kg);
        intent.putExtra("jh_su",data_ocodelist[id].jh_su);
        intent.putExtra("jh_box_su",data_ocodelist[id].jh_box_su);
        intent.putExtra("wh_code",data_ocodelist[id].wh_code);
        intent.putExtra("sl_fire_cust",data_ocodelist[id].sl_fire_cust);
        intent.putExtra("sl_fire_cust_nm",data_ocodelist[id].sl_fire_cust_nm );
        intent.putExtra("sl_fire_date",data_ocodelist[id].sl_fire_date);
        intent.putExtra("sl_fire_indate",data_ocodelist[id].sl_fire_indate);
        intent.putExtra("sl_fire_stat",data_ocodelist[id].sl_fire_stat);
        intent.putExtra("sl_fire_new_jaho",data_ocodelist[id].sl_fire_new_jaho);
        intent.putExtra("sl_fire_user",data_ocodelist[id].sl_fire_user);
        intent.putExtra("sl_fire_user_nm",data_ocodelist[id].sl_fire_user_nm);
        setResult(RESULT_OK, intent);
        finish();
    }


    //010. 자호 목록 조회 후 표시
    private boolean action_key(String arg) {
        // arg is not used; the initial query always sends is_dept with an empty second argument.
        get_codelist(is_dept,"");
        viewlist();
        return true;
    }


    //050. 자호 조회
    private void get_codelist(String la_type, String la_lname) {
        // The type code is MJ21 whether or not qtype is 2.
        String ls_sql_type = "MJ21";
        if (is_type.equals("2")) {
            ls_sql_type = "MJ21";
        }// URL 처리
        String Url = "anda/anda_xml.asp";
        // Values are joined into the query string as they are, with no encoding step here; la_type
        // goes in arg_num_001 and la_lname goes in arg_num_002.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass
                + "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + la_lname;

        dsappclass ds = new dsappclass();
        // get_xml_codelist receives whatever string ds.web returns and replaces the stored records
        // only if that string parses.
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }


    //-----------------------------------------------------------------//
    //02.뷰리스트^^
    //-----------------------------------------------------------------//
    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }

    //----------------- 해더를 뿌려주자(0) -----------------//
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho", "자호");
        map_head.put("f_kg", "입수");
        map_head.put("f_pack", "창고");
        map_head.put("f_real_fkg", "박스");
        map_head.put("f_real_pack", "용도");
        map_head.put("f_uint_price", "총속수");
        map_head.put("f_amnt", "중량");
        data_head.add(map_head);


        // The header uses the same row layout and keys as the detail list, so its labels sit above
        // the matching columns.
        SimpleAdapter sa_head = new SimpleAdapter
                (
                        this,
                        data_head,
                        R.layout.yhmj_p01b01_row,
                        new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                        new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt}
                );

        ListView lv_head1 = (ListView) findViewById(R.id.ycl_sv_head);

        lv_head1.setAdapter(sa_head);
    }

    //-----------------  데이터를 가져와 DATA에 ADD  -----------------//
    public void viewlist_data1() {
        data.clear();
        int i = 0;
        // Stops at slot 5000 or at the first slot whose jh_code is null, whichever comes first.
        // For example, three parsed items fill slots 0 to 2, and the empty record init_var left in
        // slot 3 ends the loop.
        for (i = 0; i < 5000 && data_ocodelist[i].jh_code != null; ) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("f_sangho", data_ocodelist[i].jh_code);          //자호
            map.put("f_kg", data_ocodelist[i].jh_ipsu);              //입수
            map.put("f_pack", data_ocodelist[i].sl_fire_cust_nm); //창고
            // The box column shows c_jh_box_su, while the returned result carries jh_box_su.
            map.put("f_real_fkg", data_ocodelist[i].c_jh_box_su); //박스
            map.put("f_real_pack", data_ocodelist[i].jh_usage);          //용도
            map.put("f_uint_price", data_ocodelist[i].jh_su);         //총속수
            map.put("f_amnt", data_ocodelist[i].jh_kg);   //중량

            data.add(map);
            i = i + 1;
        }

        SimpleAdapter sa = new SimpleAdapter
                (
                        this,
                        data,
                        R.layout.yhmj_p01b01_row,
                        new String[]{"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                        new int[]{R.id.f_sangho, R.id.f_kg, R.id.f_pack, R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt}
                );
        ListView lv1 = (ListView) findViewById(R.id.ycl_sv_det);
        lv1.setAdapter(sa);
    }

    //-----------------  이하는 공백과 null처리, XML PASSING  -----------------//
    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        int order_i = 0;    //xml 항목수

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // 외부 엔티티 차단 (지원하지 않는 파서는 기본 설정 사용)
            try {
                // Rejecting DOCTYPE declarations keeps external entities out of the parse. A
                // parser that does not support this feature throws, and entity expansion is turned
                // off instead.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                t_dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            //XML 파싱
            try {
                Document t_doc = t_db.parse(t_is);
                // Slots are reset only after a successful parse, so a reply that fails to parse
                // leaves the previous records in place for the list and barcode search.
                init_var();
                //분류 items
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                Element t_element; // items
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    // Each field is read from the items element by its tag name through
                    // ds.get_xml_data.
                    data_ocodelist[order_i].c_jh_box_su = ds.get_xml_data(t_element, "c_jh_box_su");
                    data_ocodelist[order_i].jh_usage = ds.get_xml_data(t_element, "jh_usage");
                    data_ocodelist[order_i].jh_ipsu = ds.get_xml_data(t_element, "jh_ipsu");
                    data_ocodelist[order_i].jh_kg = ds.get_xml_data(t_element, "jh_kg");
                    data_ocodelist[order_i].jh_su = ds.get_xml_data(t_element, "jh_su");
                    data_ocodelist[order_i].jh_box_su = ds.get_xml_data(t_element, "jh_box_su");

                    data_ocodelist[order_i].jh_jcode = ds.get_xml_data(t_element, "jh_jcode");
                    data_ocodelist[order_i].jh_code = ds.get_xml_data(t_element, "jh_code");
                    data_ocodelist[order_i].wh_code = ds.get_xml_data(t_element, "wh_code");
                    data_ocodelist[order_i].mng_tp1 = ds.get_xml_data(t_element, "mng_tp1");
                    data_ocodelist[order_i].sl_fire_cust = ds.get_xml_data(t_element, "sl_fire_cust");
                    data_ocodelist[order_i].sl_fire_cust_nm = ds.get_xml_data(t_element, "sl_fire_cust_nm");
                    data_ocodelist[order_i].sl_fire_date = ds.get_xml_data(t_element, "sl_fire_date");
                    data_ocodelist[order_i].sl_fire_indate = ds.get_xml_data(t_element, "sl_fire_indate");
                    data_ocodelist[order_i].sl_fire_stat = ds.get_xml_data(t_element, "sl_fire_stat");
                    data_ocodelist[order_i].sl_fire_new_jaho = ds.get_xml_data(t_element, "sl_fire_new_jaho");
                    data_ocodelist[order_i].sl_fire_user = ds.get_xml_data(t_element, "sl_fire_user");
                    data_ocodelist[order_i].sl_fire_user_nm = ds.get_xml_data(t_element, "sl_fire_user_nm");

                    order_i = order_i + 1;
                    // Caps the count at 5000 to match the slots init_var creates. The array's last
                    // 100 slots stay null; the loops here either stop before them or check for
                    // null first.
                    if (order_i >= 5000) {
                        break;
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
    }



//----------------- 변수 초기화 -----------------//
private void init_var()  {

    // Replaces slots 0 to 4999 with fresh empty records, which discards any earlier results before
    // new items are copied in.
    for(int im = 0; im < 5000; im++) {
        data_ocodelist[im] = new o_codelist();
    }
}

    //null 처리 알아서
    private String nvl(String str)  {
        // Null becomes an empty string and any other value is trimmed, so callers can compare or
        // call methods on the result directly.
        if( str == null) return "";
        return str.trim();
    }
}
