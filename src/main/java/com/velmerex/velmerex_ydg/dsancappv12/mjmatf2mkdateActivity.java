/*
 * Shows stock rows for the warehouse code, product code and date passed in the launching Intent,
 * and returns the tapped row to the caller. onCreate reads connection values from
 * SharedPreferences and the Intent, fills the preallocated data_ocodelist pool with blank objects,
 * then calls action_key. action_key fetches XML through get_codelist and get_xml_codelist into
 * that pool, then viewlist rebuilds both list views from it. The pool is the shared state: rows
 * fill from index 0, and the first entry with a null cd_prod marks the end of the data for both
 * drawing and click handling.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class mjmatf2mkdateActivity extends AppCompatActivity {

    private static final int CAMERA_CAPTURE = 0;

    //--------------------------------------------------------------------------------------------------------
    //ListView head
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    //ListView detail
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference = null;    // SharedPreferences 수정을 위한 변수
    private SharedPreferences mPreference = null;               // SharedPreferences를 위한 변수

    public String gs_runurl = null;

    /**
     * Fixed pool of 5100 row objects. Parsing writes into existing elements rather than creating
     * them, so every slot must be allocated by init_var first.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];

    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;

    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    //--------------------------------------------------------------------------------------------------------
    public String is_whcd = null;
    public String is_pcode = null;
    public String is_mkdate = null;

    /**
     * Position of the last tapped detail row, used to index data_ocodelist.
     */
    public int ii_select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mjp01b12);
        setTitle("모바일 프로그램");

        // Every connection value read below comes from the private preferences file named
        // "velmerex".
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        // The value stored under the key ds_en_ckey is what later goes out as the utest3 URL
        // parameter.
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);

        ds_en_userid = mPreference.getString("ds_en_userid",null);//암호화사용자
        ds_en_pass = mPreference.getString("ds_en_pass",null);//암호화비밀번호

        // Newlines are stripped because these values are pasted straight into the request URL.
        // Both keys must exist in the preferences, since replace is called on whatever getString
        // returns.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        Intent intent = getIntent();
        // These three extras become the arg_num_001, arg_num_002 and arg_num_003 query arguments.
        is_whcd = (String) intent.getSerializableExtra("whcd");
        is_pcode = (String) intent.getSerializableExtra("pcode");
        is_mkdate = (String) intent.getSerializableExtra("mkdate");

        // Must run before action_key, because get_xml_codelist assigns fields on pool elements
        // that init_var creates.
        init_var();//입력변수 초기화
        action_key();//조회 메소드

        //상세리스트뷰 포커스 해제
        final ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        // A tap sends the row's fields back with RESULT_OK and closes the screen. pdoc_seq is
        // always sent as an empty string.
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //상세리스트 클릭
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ii_select = position;
                // A pool entry with a null cd_prod holds no data, so the tap returns nothing and
                // the screen stays open.
                if (data_ocodelist[ii_select].cd_prod == (null)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("cd_prod",data_ocodelist[ii_select].cd_prod);
                intent.putExtra("wh_su",data_ocodelist[ii_select].wh_su);
                intent.putExtra("wh_posi",data_ocodelist[ii_select].wh_posi);
                intent.putExtra("wh_mkdate",data_ocodelist[ii_select].wh_mkdate);
                intent.putExtra("sl_cust",data_ocodelist[ii_select].sl_cust);
                intent.putExtra("pdoc_seq","");

                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }   //onCreate

    /**
     * Fetches and then redraws synchronously on the calling thread, and always returns true.
     */
    private boolean action_key() {
        get_codelist(is_whcd,is_pcode);//param 창고코드, 제품코드
        viewlist();//함수
        return true;
    }

    private void get_codelist(String la_type,String la_pcode){
        String ls_sql_type = "MJ27";    String Url = "anda/anda_xml.asp";
        // Builds gs_url +
        // "/anda/anda_xml.asp?utest1=<user>&utest3=<pass>&at_type=MJ27&arg_num_001=<whcd>&arg_num_002=<pcode>&arg_num_003=<mkdate>".
        // Values are concatenated as they are, with no encoding.
        String l_url = gs_url + "/" + Url +
                "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + la_type +
                "&arg_num_002=" + la_pcode +
                "&arg_num_003=" + is_mkdate;

        dsappclass ds = new dsappclass();
        // The response string from ds.web goes straight to the XML parser below.
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }

    //viewlist 새로고침
    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }

    //viewlist_head1 리스트뷰 헤드
    public void viewlist_head1() {
        // The header is a single row of column titles, keyed f_01 to f_05 like the detail rows so
        // that the columns line up. The keys hold name, expiry date, warehouse location, product
        // number and stock quantity.
        data_head.clear();
        //데이터 입력************************************
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_02", "유효일자");
        map_head.put("f_04", "품번");
        map_head.put("f_03", "창고위치");
        map_head.put("f_01", "품명");
        map_head.put("f_05", "재고수량");
        data_head.add(map_head);

        //어댑터 연결
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b03fh_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05});

        ListView listView_head = (ListView) findViewById(R.id.ycl_sv_head);
        listView_head.setAdapter(sa_head);
    }

    //viewlist_data 입력자료 재현하기
    public void viewlist_data1() {
        // Rebuilds the rows from the pool, stopping at the first entry with a null cd_prod. For
        // example, if three items were parsed, indices 0 to 2 are shown and index 3 ends the loop.
        data.clear();
        int i=0;
        while(true){
            if(data_ocodelist[i].cd_prod==null){
                break;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_02", data_ocodelist[i].wh_mkdate );//유효일자
            map.put("f_04", data_ocodelist[i].cd_prod );//품번
            map.put("f_03", data_ocodelist[i].wh_posi );//창고위치
            // The name column joins pname and sl_cust. For example, pname "A" with cust "B" shows
            // as "A(B)".
            map.put("f_01", data_ocodelist[i].pname+"("+data_ocodelist[i].sl_cust+")" );//품명
            map.put("f_05", data_ocodelist[i].wh_su );//재고수량
            data.add(map);
            i++;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b03f_row,
                new String[]{"f_01", "f_02", "f_03", "f_04", "f_05"},
                new int[]{R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_04, R.id.f_05});

        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    //제품리스트 불러오기 from xml
    private void get_xml_codelist(String xmlStr) {

        dsappclass ds = new dsappclass();
        InputSource t_is;
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;

        t_is = new InputSource();
        int order_i = 0;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                // Each <items> element becomes one pool row, and its child values are read with
                // ds.get_xml_data. sl_cust is taken from the child tag "cust".
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);

                    data_ocodelist[order_i].cd_prod = ds.get_xml_data(t_element, "cd_prod");
                    data_ocodelist[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    data_ocodelist[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    data_ocodelist[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    data_ocodelist[order_i].pname = ds.get_xml_data(t_element, "pname");
                    data_ocodelist[order_i].sl_cust = ds.get_xml_data(t_element, "cust");
                    data_ocodelist[order_i].pdoc_seq = "";

                    order_i++;
                    // After index 5000 is written, order_i becomes 5001 and the loop stops, so at
                    // most 5001 rows load. Slots from 5001 up stay blank and still provide the
                    // null end marker.
                    if (order_i>5000){
                        break;
                    }
                }
            } catch (SAXException e) {
                // A parse or read failure is only printed. The pool then stays blank and the
                // detail list shows no rows.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
    }

    /**
     * Allocates a fresh object with all fields null for each index from 0 to length-1.
     */
    private void init_var() {
        int im = 0;
        while (true){
            data_ocodelist[im] = new o_codelist();
            im++;
            if (im >= data_ocodelist.length){
                break;
            }
        }
    }

    /**
     * One stock row as read from the XML. A null cd_prod marks the entry as unused.
     */
    class o_codelist{

        String cd_prod = null;
        String wh_mkdate = null;
        String wh_posi = null;
        String wh_su = null;
        String pname = null;
        String sl_cust = null;
        String pdoc_seq = null;
    }

}
