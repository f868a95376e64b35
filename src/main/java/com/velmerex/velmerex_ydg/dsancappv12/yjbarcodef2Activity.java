/*
 * Shows a pick list of records that the server returns for a barcode and department passed in
 * through the launching Intent, and sends the tapped row's code back as the result. onCreate reads
 * connection settings, binds a SimpleAdapter to the data list, and then calls init_var before
 * action_key. action_key fetches XML, parses up to 201 records into the fixed data_ocodelist array
 * and copies them into data for display. The order matters because parsing writes into array slots
 * that only init_var creates. Tapping a row sets RESULT_OK with that row's code under "Barcode"
 * and closes the screen.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class yjbarcodef2Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;
    public int REQUEST_ACT = 1;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Holds 201 slots, indexes 0 to 200. get_xml_codelist stops after filling the last slot, and
     * viewlist stops at the first slot whose cd_barcode is null.
     */
    public o_codelist[] data_ocodelist = new o_codelist[201];
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String gs_code = null;
    public String gs_lname = null;
    public String gs_barcode = null;
    public String gs_dept = null;

    /**
     * Backing list for the SimpleAdapter; each map is one row keyed by the names given to the
     * adapter.
     */
    public ArrayList<HashMap<String, String>> data =
            new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait orientation is requested before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjbarcodef2);

        // 타이틀 제목 변경
        setTitle("예시상사 BARCODE 프로그램");

        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);

        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null); // url 읽어오기
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null); // database유저 읽어오기
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // 암호화된 문자가 읽혀지므로 줄바꿈 제거
        ds_en_userid = ds_en_userid.replace("\n", "");
        // replace is called on both values without a null check, so opening this screen before
        // ds_en_userid and ds_en_ckey are stored throws NullPointerException.
        gs_pass = gs_pass.replace("\n", "");

        // The adapter fills t_fcode from l_code, t_tosu from l_name, and the divi, order and zan
        // views from their keys; t_fcode is the view read back when a row is tapped.
        ListView codelist = (ListView)findViewById(R.id.codelist);

        Intent intent = getIntent();
        // Both extras are URL-encoded into the query later, and a missing extra becomes the text
        // "null" through encodeParam.
        gs_barcode = (String)intent.getSerializableExtra("Barcode");
        gs_dept =  (String)intent.getSerializableExtra("Deptcode");

        // Adapter + UI 작업
        codelist.setAdapter(sa = new SimpleAdapter(
                this, data, R.layout.yjbarcodef2row,
                // List의 키값
                new String[] {"l_code", "l_name", "l_divi", "l_order", "l_zan" },
                new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_divi , R.id.textView_order , R.id.textView_zan }));

        codelist.setFocusable(false);

        // 전역변수 초기화
        init_var();

        // 시작 페이지의 자료호출
        action_key();

        // 자재선택 클릭리스너
        codelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The code is read from the row's t_fcode view, which holds cd_barcode,
                        // rather than looked up in data by position.
                        TextView tcode = (TextView)view.findViewById(R.id.t_fcode);
                        gs_code = tcode.getText().toString();

                        Toast.makeText(yjbarcodef2Activity.this, gs_code,Toast.LENGTH_LONG).show();

                        Intent intent = new Intent();
                        intent.putExtra("Barcode", gs_code);
                        // The caller receives the chosen code under "Barcode", and finish closes
                        // the screen right after the toast is shown.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
        });
    }

    // 호출한 화면에서 돌아온 바코드를 표시
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        // Only REQUEST_ACT with RESULT_OK changes the screen; the local gs_barcode shadows the
        // field, so the field keeps the value from the Intent.
        if(requestCode == REQUEST_ACT) {
            if (resultcode == RESULT_OK) {
                // 개별 바코드 가져오기
                String gs_barcode = data.getStringExtra("Barcode");
                // 가져온 바코드 화면에 표시
                EditText ed = (EditText)findViewById(R.id.ccode);
                ed.setText(gs_barcode);
            }
        }
    }

    // 자재 목록 조회 후 화면에 표시
    private boolean action_key()
    {
        // get_codelist must fill data_ocodelist before viewlist copies it into data.
        get_codelist(); // 바코드,자재명,수량. 리스트형태에 띄어줌.
        viewlist();
        return true;
    }

    private int chk_data() {
        // Returns 900 whatever the state.
        return 900;
    }

    private static String encodeParam(String value) {
        try {
            // A null value is encoded as the text "null"; a Java platform always has UTF-8, so the
            // checked exception is only rethrown unchecked.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void get_codelist(){
        String ls_sql_type = "0021";
        String Url = "anda/anda_xml.asp";

        // URL주소 만들기
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + encodeParam(gs_barcode) + "&arg_num_002=" + encodeParam(gs_dept);
        // Barcode and department are encoded, while the user id and password are appended as read,
        // with their newlines already removed in onCreate.
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_codelist(retr);

    }
    // 자재정보 보여주기
    private void viewlist() {
        // Clearing first keeps a repeated call from duplicating rows.
        data.clear();
        int i = 0;
        // The length test comes first, so a full array of 201 records ends the loop without
        // indexing past slot 200; otherwise the first slot still holding a null cd_barcode marks
        // the end, because init_var leaves every field null.
        while(i < data_ocodelist.length && data_ocodelist[i].cd_barcode != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("l_code", data_ocodelist[i].cd_barcode);
            map.put("l_name", data_ocodelist[i].cd_name);
            map.put("l_divi",  data_ocodelist[i].cd_divi);
            map.put("l_order",  data_ocodelist[i].cd_unitprice);
            map.put("l_zan", data_ocodelist[i].cd_zan);
            data.add(map);
            i++;
        }
        ListView lv = (ListView)findViewById(R.id.codelist);
        // Setting the same adapter again makes the ListView redraw from the refilled data.
        lv.setAdapter(sa);
    }
    private void get_xml_codelist(String xmlStr) {
        InputSource t_is  = new InputSource();
        // order_i counts records written and always equals the loop index, until the cap at 201
        // breaks the loop.
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf 	= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db 			= t_dbf.newDocumentBuilder();
            t_is 							= new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc  		= t_db.parse(t_is);
                NodeList t_nodes	= t_doc.getElementsByTagName("items");

                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++){
                    Element t_element	= (Element) t_nodes.item(i);

                    NodeList cd_barcode 	= t_element.getElementsByTagName("CD_BARCODE");
                    Element cdbarcode 		= (Element) cd_barcode.item(0);
                    String t_value_cd_barcode 	= MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    // Writes into a slot that init_var created; without init_var this dereferences
                    // null.
                    data_ocodelist[order_i].cd_barcode   = t_value_cd_barcode;

                    NodeList sl_cont1 	= t_element.getElementsByTagName("SL_CONT1");
                    Element slcont1 		= (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 	= MenuActivity.getCharacterDataFromEmlement(slcont1);
                    // sl_cont1 is stored but is not mapped to any list row.
                    data_ocodelist[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_name 	= t_element.getElementsByTagName("CD_NAME");
                    Element cdname 		= (Element) cd_name.item(0);
                    String t_value_cd_name 	= MenuActivity.getCharacterDataFromEmlement(cdname);
                    data_ocodelist[order_i].cd_name = t_value_cd_name;

                    NodeList cd_divi 	= t_element.getElementsByTagName("CD_DIVI");
                    Element cddivi 		= (Element) cd_divi.item(0);
                    String t_value_cd_divi 	= MenuActivity.getCharacterDataFromEmlement(cddivi);
                    data_ocodelist[order_i].cd_divi = t_value_cd_divi;

                    NodeList cd_unitprice 	= t_element.getElementsByTagName("CD_UNITPRICE");
                    Element cdunitprice 		= (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice 	= MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    // CD_UNITPRICE is shown under the l_order key, in textView_order.
                    data_ocodelist[order_i].cd_unitprice = t_value_cd_unitprice;

                    NodeList cd_zan 	= t_element.getElementsByTagName("CD_ZAN");
                    Element cdzan 		= (Element) cd_zan.item(0);
                    String t_value_cd_zan 	= MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_ocodelist[order_i].cd_zan = t_value_cd_zan;

                    order_i++;

                    // Example: once slot 200 is written, order_i becomes 201 and the loop breaks,
                    // so no write reaches index 201, which would be out of bounds.
                    if(order_i > 200)
                        break;
                }

            } catch (SAXException e) {
                // The document is parsed fully before any slot is written, so a parse or read
                // failure is only logged and leaves the array as init_var made it, giving an empty
                // list.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    private void init_var() {
        int im;
        // Puts a fresh o_codelist into each of the 201 slots and discards any earlier records; the
        // count must match the array's length.
        for(im=0; im<201; im++)
            data_ocodelist[im] = new yjbarcodef2Activity.o_codelist();
    }

    /**
     * One parsed record; all fields stay null until get_xml_codelist fills them.
     */
    class o_codelist {
        String sl_cont1 = null;
        String cd_name = null;
        String cd_divi = null;
        String cd_unitprice = null;
        String cd_zan = null;
        String cd_barcode = null;
    }
}
