/*
 * Shows a list of items for one customer on today's date, with two quantities per item fetched as
 * XML from the server, and lets the user switch customer or open an item. onCreate sets the date
 * strings and a default customer, then action_key runs retrieve_data1. retrieve_data1 refills the
 * v_data1 array through get_data1 and get_xml_data1, then redraws the detail list with
 * viewlist_data1. Picking a customer in codef2Activity, or getting RESULT_OK back from
 * eparmp01b03sActivity, repeats that fetch, so the array and the list are rebuilt together.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class eparmp01b03Activity extends AppCompatActivity {
    /**
     * data_head holds the single label row for the header list, and data holds the detail rows
     * copied from v_data1 on each redraw.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * onActivityResult branches on these codes: REQUEST_ACT_NUM for the item screen and
     * REQUEST_ACT_RESULT for the customer picker.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_RESULT = 3;
    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION};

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
     * Fixed capacity of v_data1. Each fetch reallocates every slot, and viewlist_data1 treats the
     * first slot whose wh_su is null as the end of the data.
     */
    int v_data1_arry=5000;
    public data1[] v_data1 = new data1[v_data1_arry];

    /**
     * One row taken from an XML items element; the parser only sets wh_code, wh_name, wh_su and
     * wh_ssu.
     */
    class data1{
        String wh_code= null;
        String wh_name= null;
        String wh_su= null;
        String wh_ssu= null;
        String wh_sl_cont2= null;
        String wh_sang= null;
    }


    public String gs_database = null;
    public String is_longname = null;			// longname임(회사명)
    public int ii_select = 0;
    public String gw_user = null ;				// 로그인 사용자
    public String gs_tm = null;				// 시간값
    public String gs_date = null;			// 날자값
    public String gs_dept = null;				// 부서값

    private String ls_first_posi = "" ;		// 최초 포지션
    private String ls_get_posi = "" ;		// 가져온 포지션
    private String ls_work_type = "" ;		// 근무형태(출긍 퇴근)
    private String ls_ampm = "" ;		// 구분
    private String ls_orderno= "" ;		// 구분
    private int li_mksu= 0 ;		// 순번
    private String ls_pcode = "" ;
    private String ls_sdate = "" ;		// 처리날자
    private double ld_gps_rtn ;
    private String ls_custcode = "" ;		// 거래처코드
    private String ls_custsang = "" ;		// 거래처
    private Button b_ampm ;
    /**
     * mdateFormat gives the compact date sent to the server and the item screen, and mHHFormat's
     * "a" pattern yields the locale's AM/PM marker.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mdatesFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
    private View.OnClickListener m_ampm_listener ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparmp01b021);
        setTitle("구매관리프로그램");

        // The logged-in user and department are read from the app's private preferences, saved
        // there under gs_user and gs_dept.
        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        //시간가져오기
        Date date = new Date();
        // One Date feeds every format, so gs_date, gs_tm, ls_sdate and ls_ampm all describe the
        // same moment. Removing the space leaves gs_tm in the yyyy-MM-ddHH:mm:ss form.
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","" );
        ls_sdate = mdatesFormat.format(date);
        ls_ampm = mHHFormat.format(date);

        TextView t_date = (TextView)findViewById(R.id.at_date);
        t_date.setText(ls_sdate);

        // Default customer until the picker returns one. ls_custcode must match the shown code
        // because it is the value sent in the query.
        TextView t_code = (TextView)findViewById(R.id.at_code);
        t_code.setText("8768601021");

        TextView t_sang = (TextView)findViewById(R.id.at_sang);
        t_sang.setText("가나다상사");
        ls_custsang = "가나다상사";
        ls_custcode = "8768601021";

        // The header is built once with fixed labels and never refreshed.
        viewlist_head1();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is also an index into v_data1, because viewlist_data1 adds rows in
                // array order starting at 0.
                ii_select = position;
                if(v_data1[ii_select].wh_code == null) {
                    return ;
                }
                // Passes the customer code, the query date and the tapped item's code and name. A
                // RESULT_OK return under REQUEST_ACT_NUM reloads the list.
                Intent ba = new Intent(eparmp01b03Activity.this, eparmp01b03sActivity.class);
                ba.putExtra("la_seq",ls_custcode);
                ba.putExtra("la_date",gs_date);
                ba.putExtra("la_pcode",v_data1[ii_select].wh_code);
                ba.putExtra("la_pname",v_data1[ii_select].wh_name);
                startActivityForResult(ba, REQUEST_ACT_NUM );
            }
        });

        t_sang.setFocusable(false);
        t_sang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the code picker with a type code and a "%" wildcard name filter. The
                // chosen code and name come back under REQUEST_ACT_RESULT.
                Intent inf2_barcode = new Intent(eparmp01b03Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "0020") ;
                inf2_barcode.putExtra("cd_lname", "%") ;
                startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT );
            }
        });

        // First fetch for the default customer, run after the views and listeners are set up.
        action_key();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the array and the list as they were.
        if( requestCode == REQUEST_ACT_NUM ){
            if(resultCode == RESULT_OK) {
                retrieve_data1();
            }
        } else if( requestCode == REQUEST_ACT_RESULT){
            if(resultCode == RESULT_OK) {
                // Takes the picked customer's code and name from the cd_code and cd_lname extras,
                // shows them, and fetches that customer's rows.
                ls_custcode = data.getStringExtra("cd_code");
                ls_custsang = data.getStringExtra("cd_lname");
                TextView t_code = (TextView)findViewById(R.id.at_code);
                t_code.setText(ls_custcode);
                TextView t_sang = (TextView)findViewById(R.id.at_sang);
                t_sang.setText(ls_custsang);
                action_key();
            }
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener =
            new AdapterView.OnItemClickListener() {
                // Tapping the header row shows its index and redraws the detail list from the
                // current array without calling the server.
                public void onItemClick(AdapterView<?> a, View v, int position, long l_position) {
                    int li_select = position ;
                    String ls_row = String.valueOf(li_select);
                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                    viewlist_data1();
                }
            };

    private void action_key() {
        retrieve_data1();
    }

    public void retrieve_data1() {
        get_data1();
        viewlist_data1();
    }

    /**
     * init_data1 runs first so that no rows from a previous customer remain when fewer rows come
     * back. This method returns 1 whatever the parse result.
     */
    private int get_data1() {
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        // Query string: base gs_aurl plus the shared credentials from dsancappv12, at_type EP12,
        // arg_num_001 as the yyyyMMdd date and arg_num_002 as the customer code.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=EP12&arg_num_001=" + gs_date + "&arg_num_002=" +
                ls_custcode ;
        dsappclass ds = new dsappclass();
        // Whatever string ds.web returns is passed straight to the XML parser.
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        return 1;
    }

    private void init_data1() {
        // Creates all 5000 fresh objects on each fetch, so every field starts as null.
        for(int im=0; im<v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    public void viewlist_head1() {
        // from and to are matched by position, so each key fills the row view id at the same
        // index.
        String[] from    = {"sv_fcode", "sv_fname", "sv_ssu", "sv_fsu"};
        int[] to = {R.id.t_fcode, R.id.t_fname, R.id.t_ssu, R.id.t_fsu};

        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "품번");
        map_head.put("sv_fname", "품명");
        map_head.put("sv_ssu", "발주수량");
        map_head.put("sv_fsu", "등록수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter (this, data_head,
                R.layout.eparm_p01b0201_row,
                from, to);

        ListView listView_head = (ListView)findViewById(R.id.ycl_sv_head);
        listView_head.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        String[] from    = {"sv_fcode", "sv_fname", "sv_ssu", "sv_fsu"};
        int[] to = {R.id.t_fcode, R.id.t_fname, R.id.t_ssu, R.id.t_fsu};

        data.clear();
        // The loop stops at the first slot with a null wh_su. Because the parser fills slots from
        // 0 without gaps, three parsed items give rows 0 to 2, and slot 3 ends the loop.
        for(int i=0; v_data1[i].wh_su != null; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_code);
            map.put("sv_fname", v_data1[i].wh_name);
            // The keys cross: mk_su goes under sv_fsu, labelled 등록수량, and mk_ssu under sv_ssu,
            // labelled 발주수량.
            map.put("sv_fsu", v_data1[i].wh_su);
            map.put("sv_ssu", v_data1[i].wh_ssu);
            data.add(map);
        }

        SimpleAdapter sa = new SimpleAdapter (this, data,
                R.layout.eparm_p01b0201_row,
                from, to);

        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    public int get_xml_data1(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();

        int order_i;
        String t_value_result ;

        order_i = 0 ;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // server response must not pull in external entities
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // The text of the first result element decides success. "fail" returns 0 and
                // leaves every slot empty, so the list shows no rows.
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) {
                    return 0;
                }
                int t_len = t_nodes.getLength();
                int i;
                // Each items element fills the next slot, with order_i starting at 0, in document
                // order.
                for (i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    v_data1[order_i].wh_code = ds.get_xml_data(t_element, "cd_code");
                    v_data1[order_i].wh_name = ds.get_xml_data(t_element, "cd_name");
                    v_data1[order_i].wh_su = ds.get_xml_data(t_element, "mk_su");
                    v_data1[order_i].wh_ssu = ds.get_xml_data(t_element, "mk_ssu");
                    order_i++;
                }

            } catch (SAXException e) {
                // A parse or read failure shows a toast and returns 0. The slots from init_data1
                // stay empty, so the redraw shows an empty list.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "데이터를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "데이터를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
                return 0;
            }

        } catch (ParserConfigurationException t_pce) {
            // A parser configuration failure is only logged. The code then falls through and
            // returns 1 with no rows filled.
            t_pce.printStackTrace();
        }

        return 1;
    }


}
