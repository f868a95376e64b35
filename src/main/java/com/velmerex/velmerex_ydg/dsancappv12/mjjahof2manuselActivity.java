/*
 * Shows a list of rows fetched from a server as XML, lets the user pick a selection count for each
 * row, and returns the chosen rows to the calling screen. onCreate loads settings and intent
 * extras, fills the fixed data_ocodelist array through action_key, get_codelist and
 * get_xml_codelist, then draws it with viewlist. Every other method reads and writes that shared
 * array, and a row's end is marked by the first slot whose jh_code is null. Tapping a row opens
 * calcpadActivity, and onActivityResult writes the returned count into that row and redraws.
 * Scanning a barcode scrolls to the matching row, and the save button sends the selected rows back
 * through finish_code.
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

public class mjjahof2manuselActivity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    private static final int REQUEST_ACT_MODIFY = 1;
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    //앱 설정정보
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null; //접속URL
    /**
     * Fixed pool of 5100 records; init_var must fill every slot before parsing, and the parser
     * stops after 5001 entries, so unused slots keep a null jh_code that ends every scan loop.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];

    //전역변수
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    /**
     * Set to 1 while calcpadActivity is open so a second tap cannot start another one;
     * onActivityResult resets it whether or not the result was OK.
     */
    public int li_popup = 0; //더블클릭 시 중복팝업을 방지위해
    public String is_dept = null;
    public String is_type = null;
    public String is_area = null;
    /**
     * Index of the last tapped row, read by onActivityResult to know which record receives the
     * entered count.
     */
    public int ii_select = 0;
    public String is_whcd = "";
    public String is_doc_date = "";
    public String is_doc_seq = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //화면고정
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahobar);
        setTitle("모바일 프로그램");

        //xml설정값 가져오기
        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url",null);
        // The value stored under ds_en_ckey is what get_codelist sends as utest3.
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);
        // Both ds_en_userid and ds_en_pass-like values must already be stored; a missing
        // preference is null here and replace throws NullPointerException.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        //자호화면에서 넘어온 값 받기
        Intent intent = getIntent();
        // nvl turns absent extras into empty strings, so the later equals calls on is_type and the
        // URL building never see null.
        is_dept = nvl((String)intent.getSerializableExtra("depart_dept"));
        is_type = nvl((String)intent.getSerializableExtra("qtype")); //구분
        is_whcd = nvl((String)intent.getSerializableExtra("whcd")); //집계창고
        is_doc_date = nvl((String)intent.getSerializableExtra("doc_date")); //출고예정일자
        is_doc_seq = nvl((String)intent.getSerializableExtra("doc_seq")); //차수

        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        // init_var must run before action_key, because get_xml_codelist assigns fields on the
        // existing array objects rather than creating them.
        init_var();
        //화면오픈 동작 : 기초자호 가져오기
        action_key(is_dept);

        //자호리스트 클릭으로 선택수 수정
        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                ii_select = position;
                // List positions match array indexes because viewlist_data1 adds rows in array
                // order; a slot without jh_code has nothing to edit.
                if(data_ocodelist[ii_select].jh_code == null) return;
                if( li_popup == 0 ) {
                    li_popup = 1;

                    //자호조절 화면 열기
                    Intent ba = new Intent(mjjahof2manuselActivity.this, calcpadActivity.class);
                    startActivityForResult(ba, REQUEST_ACT_MODIFY);
                }
            }
        });

        //자호전용 바코드리더기 사용시에는 불필요
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode==KeyEvent.KEYCODE_ENTER)
                    {
                        try{
                            set_barcode();
                        } catch (java.lang.NullPointerException e) {
                            // A NullPointerException while handling a scan closes every activity
                            // of the app and then ends the process.
                            ActivityCompat.finishAffinity(mjjahof2manuselActivity.this); // 이 액티비티 자신과 이 애플리케이션의 모든 태스크에 속한 액티비티 종료
                            System.exit(0);
                        }
                        // Returning true consumes Enter so it is not handled again by the view.
                        return true;
                    }
                }
                return false;
            }
        });

        //저장 버튼 누른후 Event
        Button b_save = (Button)findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //확정버튼
                finish_code();
                finish();
            }
        }); //end of SetOnClickLlistener
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset first so the row can be tapped again even after a cancelled result.
        li_popup = 0; //팝업띄우기 다시 사용가능
        String ls_no;
        int li_num;

        // A cancelled result or another request code skips every branch and only redraws the list
        // unchanged.
        if (requestCode == REQUEST_ACT_MODIFY) {
            if (resultCode == RESULT_OK) {
                int li_o_num;
                // For type 9 the choice is all or nothing: any nonzero entry becomes the full box
                // count, e.g. c_jh_box_su 12 with an entry of 3 stores 12, while 0 stores 0; the
                // leading '0' gives an empty entry a digit to parse.
                if( is_type.equals("9") ) {
                    ls_no = "0" + nvl(data.getStringExtra("IN_NUM")); //처음 입력값
                    li_num = dsappclass.pad_int(ls_no);
                    li_o_num = Integer.parseInt(data_ocodelist[ii_select].c_jh_box_su);
                    if( li_num != 0 ) li_num = li_o_num; //입력값이 0이 아니면 박스값으로

                    data_ocodelist[ii_select].jh_sel_su = String.valueOf(li_num);
                    viewlist_data1();
                    return;
                }
                else if( is_type.equals("8") ) {
                    ls_no = "0" + nvl(data.getStringExtra("IN_NUM")); //처음 입력값
                    li_num = dsappclass.pad_int(ls_no);
                    li_o_num = Integer.parseInt(data_ocodelist[ii_select].c_jh_box_su);
                    if( li_num > li_o_num) li_num = li_o_num; //박스값보다 크면 입력값을 박스값으로

                    data_ocodelist[ii_select].jh_sel_su = String.valueOf(li_num);
                    viewlist_data1();
                    return;
                }
                else {
                    // Other types cap the entry at jh_su and store "0" for negatives, e.g. jh_su 7
                    // with entry 10 stores 7; Integer.parseInt throws if the stored jh_su is not
                    // numeric.
                    ls_no = nvl(data.getStringExtra("IN_NUM")); //처음 입력값
                    li_num = dsappclass.pad_int(ls_no);

                    li_o_num = Integer.parseInt(data_ocodelist[ii_select].jh_su);
                    if( li_o_num < li_num ) li_num = li_o_num;
                    if( li_num >= 0 ) data_ocodelist[ii_select].jh_sel_su = String.valueOf(li_num);
                    else data_ocodelist[ii_select].jh_sel_su = "0";
                }
            }
        }

        //선택수 반영하기
        viewlist_data1();

    }

    //선택된 자호를 결과로 돌려주고 종료
    private void finish_code() {
        //선택 자호 되돌리기
        String ls_sl_jaho = "";
        // Each list gets one '%'-terminated item per selected row, so the six strings stay aligned
        // by position for the caller to split.
        String ls_sl_jaho_det = "";
        String ls_box = "";
        String ls_su = "";
        String ls_depart = "";
        String ls_mkdate = "";
        int i = 0;
        while( data_ocodelist[i].jh_code != null )  {
            if( data_ocodelist[i].jh_sel_su == null) { i++; continue; }
            // Prefixing "0" makes an empty count parse as 0, so rows with no selection or a zero
            // selection are left out; e.g. counts 3 and 0 give sl_su "3%".
            if( Integer.parseInt("0"+data_ocodelist[i].jh_sel_su) > 0) {
                ls_sl_jaho    = ls_sl_jaho + data_ocodelist[i].jh_code + "%";
                ls_sl_jaho_det= ls_sl_jaho_det + data_ocodelist[i].jh_jcode + "%";
                ls_box        = ls_box     + data_ocodelist[i].c_jh_box_su + "%";
                ls_su         = ls_su      + data_ocodelist[i].jh_sel_su + "%";
                ls_depart     = ls_depart  + data_ocodelist[i].jh_depart + "%";
                ls_mkdate     = ls_mkdate  + data_ocodelist[i].jh_mkdate + "%";
            }
            i++;
        }

        Intent intent = new Intent();
        intent.putExtra("sl_jaho",ls_sl_jaho);
        intent.putExtra("sl_jaho_det",ls_sl_jaho_det);
        intent.putExtra("sl_box",ls_box);
        intent.putExtra("sl_su",ls_su);
        intent.putExtra("sl_depart",ls_depart);
        intent.putExtra("sl_mkdate",ls_mkdate);
        setResult(RESULT_OK, intent);
        finish();
    }

    //바코드로 자호를 찾아 해당 행으로 이동
    private void set_barcode() {

        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        // An empty scan shows a toast and clears the field without searching.
        if( ls_barcode.equals("")) {
            Toast.makeText(mjjahof2manuselActivity.this,"HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        //'@'로 구분된 앞 3개 항목만 사용
        String ls_sp_code[] = ls_barcode.split("@");
        // The field is cleared before validation so the next scan always starts from empty text.
        t_cbar.setText("");

        if (ls_sp_code.length >= 3) { //제조일자까지 포함하고 있어야 유효
            // Only the first three '@' parts are compared, so "A@B@C@D" is searched as "A@B@C" and
            // anything shorter is ignored.
            ls_barcode =ls_sp_code[0]+"@"+ls_sp_code[1]+"@"+ls_sp_code[2];
        } else { //유효하지 않는 바코드형식
            return;
        }

        int li_find = find_barcode(ls_barcode);
        // 999999 is the not-found value from find_barcode, so the list is left where it is.
        if( li_find >= 999999 ) return;

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        // setSelection scrolls the list to the matching row without changing the selected count.
        lv.setSelection(li_find);
    }

    //바코드와 일치하는 자호의 위치 찾기, 없으면 999999
    private int find_barcode(String la_barcode) {
        // Linear search over jh_jcode, which holds the same '@'-joined form as the rebuilt
        // barcode; it stops at the first slot with a null jh_jcode.
        int li_num = data_ocodelist.length; //최대수
        int id = 0;
        String ls_temp = "";

        for(int i=0; i < li_num; i = i+1) {
            if( data_ocodelist[id].jh_jcode == null) return 999999; //목록 끝이면 못찾음
            ls_temp = data_ocodelist[id].jh_jcode;
            if( ls_temp.equals(la_barcode)) return id;
            id = id + 1;
        }
        //못찾았으면 리턴
        return 999999;
    }


    //자호 목록 가져와서 화면 구성
    private boolean action_key(String arg) {
        //code가져오기
        get_codelist(is_dept,"ls_lname");

        //화면 구성
        viewlist();

        // Always returns true; the list is drawn with whatever get_xml_codelist managed to load,
        // possibly nothing.
        return true;
    }

    private void get_codelist(String la_type, String la_lname) {
        String ls_sql_type = "MJC4";
        String Url = "anda/anda_xml.asp";
        // Query values are appended as they are, with the stored user and key plus the department,
        // warehouse, date and sequence taken from the intent.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + la_type + "&arg_num_002=" + is_whcd +
                "&arg_num_003=" + is_doc_date + "&arg_num_004=" + is_doc_seq;

        dsappclass ds = new dsappclass();//데이터 가져오기
        // ds.web returns the response body text, which is passed straight to the XML parser.
        String retr =  ds.web(l_url );

        //소분류 설정 xml처리
        get_xml_codelist(retr);
    }

    //List View화면 구성
    private void viewlist() {
        // Header and data are two separate ListViews sharing one row layout so that the column
        // titles line up with the data columns.
        viewlist_head1();
        viewlist_data1();
    }

    /**
     * Builds a single-row list whose cells hold the column titles.
     */
    public void viewlist_head1() {
        //1. Data 입력
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho","자호");
        map_head.put("f_kg","입수");
        map_head.put("f_pack","창고");
        map_head.put("f_real_fkg","박스");
        map_head.put("f_real_pack","중량");
        map_head.put("f_uint_price","총속수");
        map_head.put("f_amnt","선택수");
        data_head.add(map_head);
        //2. 아답터개체 생성
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack","f_real_fkg","f_real_pack","f_uint_price","f_amnt"},
                new int[] { R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack,R.id.f_uint_price,R.id.f_amnt});
        //3. 아답터적용
        final ListView listView_head = (ListView)findViewById(R.id.ycl_sv_head);
        listView_head.setAdapter(sa_head);
    }

    /**
     * Rebuilds the whole adapter from the array on every call, so any change to jh_sel_su shows
     * only after this runs.
     */
    public void viewlist_data1() {
        //1. Data 입력
        data.clear();
        int i = 0;
        // Rows end at the first slot with a null jh_code, the same rule finish_code uses.
        while( data_ocodelist[i].jh_code != null )  {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_sangho",data_ocodelist[i].jh_code);
            map.put("f_kg",data_ocodelist[i].jh_ipsu);
            map.put("f_pack",data_ocodelist[i].wh_nm);
            map.put("f_real_fkg",data_ocodelist[i].c_jh_box_su);
            map.put("f_real_pack",data_ocodelist[i].jh_kg);
            map.put("f_uint_price",data_ocodelist[i].jh_su);
            map.put("f_amnt",data_ocodelist[i].jh_sel_su);
            data.add(map);
            i++;
        }

        //2. 아답터개체 생성
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b01_row,
                new String[] {"f_sangho", "f_kg", "f_pack","f_real_fkg","f_real_pack","f_uint_price","f_amnt"},
                new int[] { R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack,R.id.f_uint_price,R.id.f_amnt});

        //3. 아답터적용
        final ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    //자호 목록 xml가져와서 처리
    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();//데이터 가져오기
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references in the response are left unexpanded.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlStr));

            Document doc = null;
            try {
                doc = t_db.parse(is);
                NodeList t_nodes = doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                // Each "items" element fills the next array slot in document order; a parse error
                // is printed and leaves the slots filled so far.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].jh_code     = ds.get_xml_data(t_element, "jh_code"); //MJT1010.no(자호)_tag
                    data_ocodelist[order_i].jh_mkdate    = ds.get_xml_data(t_element, "jh_mkdate"); //MKDATE
                    data_ocodelist[order_i].c_jh_box_su  = ds.get_xml_data(t_element, "c_jh_box_su"); //pack
                    data_ocodelist[order_i].jh_prodcdnm = ds.get_xml_data(t_element, "jh_prodcdnm"); //중분류명
                    data_ocodelist[order_i].jh_depart   = ds.get_xml_data(t_element, "wh_code");   //부서(집계창고)
                    data_ocodelist[order_i].wh_nm       = ds.get_xml_data(t_element, "wh_nm");   //집계창고명
                    data_ocodelist[order_i].jh_ipsu     = ds.get_xml_data(t_element, "jh_ipsu");  //입수
                    data_ocodelist[order_i].jh_kg       = ds.get_xml_data(t_element, "jh_kg");    //표준중량
                    data_ocodelist[order_i].jh_su       = ds.get_xml_data(t_element, "jh_su");    //현재 속수
                    data_ocodelist[order_i].jh_sel_su     = ds.get_xml_data(t_element, "sel_su"); //선택수
                    data_ocodelist[order_i].jh_box_su  = ds.get_xml_data(t_element, "jh_box_su");  //원래 boxsu
                    data_ocodelist[order_i].jh_jcode    = ds.get_xml_data(t_element, "jh_jcode"); //MJT10102.no(별행용 자동해더)
                    data_ocodelist[order_i].jh_usage    = ds.get_xml_data(t_element, "jh_usage"); //아직 안쓰이는 항목
                    data_ocodelist[order_i].jh_old_sel   = ds.get_xml_data(t_element, "old_sel"); //전송 전 넘어온 선택수
                    // jh_su, sel_su and old_sel must be integer text; a missing or non-numeric
                    // value throws NumberFormatException, which none of these catches handle.
                    int jh_su = Integer.parseInt(data_ocodelist[order_i].jh_su);                   //현재속수는 전송 전 속수
                    int li_sel_su = Integer.parseInt(data_ocodelist[order_i].jh_sel_su);
                    int jh_old_sel = Integer.parseInt(data_ocodelist[order_i].jh_old_sel); //기존에 선택했던 값
                    // Swaps the earlier selection for the current one, e.g. jh_su 10, sel_su 4,
                    // old_sel 3 gives 11.
                    jh_su = jh_su + li_sel_su - jh_old_sel; //기존 선택수를 빼고 지금 선택수를 더하기
                    data_ocodelist[order_i].jh_su = String.valueOf(jh_su);
                    order_i = order_i + 1;
                    // Checked after the increment, so slots 0 through 5000 can be filled, well
                    // inside the 5100-slot array.
                    if (order_i > 5000) break; //최대 5000개로 한정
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


    /**
     * One row as received from the server, kept as strings; a null jh_code marks an unused slot.
     */
    class o_codelist {
        String jh_code = null;
        String jh_mkdate = null;
        String c_jh_box_su = null;
        String jh_prodcdnm = null;
        String wh_nm = null;      //집계창고명
        String jh_usage = null;
        String jh_ipsu = null;  //입수
        String jh_kg = null;      //표준중량
        String jh_su = null;      //현재 속수
        String jh_old_sel = null; //전 단계 선택수
        String jh_sel_su = null;    //선택수
        String jh_box_su = null;
        String jh_jcode = null;
        String jh_depart = null;
    }

    /**
     * Creates an empty record for every slot so parsing can assign fields directly and scan loops
     * find null jh_code after the last row.
     */
    private void init_var() {
        for(int im=0;im<data_ocodelist.length;im=im+1) {
            data_ocodelist[im] = new o_codelist();
        }
    }

    /**
     * Maps null to an empty string and otherwise trims surrounding whitespace.
     */
    private String nvl(String str) {
        if(str == null) {
            return "";
        }else {
            str = str.trim();
            return str;
        }
    }




}
