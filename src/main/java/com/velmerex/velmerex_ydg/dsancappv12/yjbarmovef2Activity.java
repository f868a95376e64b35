/*
 * Shows the department-to-department movement records for one date, fetched as XML from a web
 * server, and lets the user pick one to return to the calling screen. onCreate reads the
 * connection and login values from shared preferences and the department pair and type from the
 * launching intent. Each query then runs init_var, get_codelist, get_xml_codelist and viewlist in
 * that order: the slots are reset, the server response is parsed into data_ocodelist, and the
 * filled slots are copied into the list behind the SimpleAdapter. The Enter key on the barcode
 * field repeats the query, and the b_cancle button repeats it for a date typed into another field.
 * Tapping a row finishes with RESULT_OK and carries back the date and that row's time.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class yjbarmovef2Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    public SimpleAdapter sa;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Fixed pool of 201 parsed rows shared by the parser and viewlist. The first slot whose
     * cd_date is null marks the end of the results, so init_var must replace every slot before
     * each parse.
     */
    public o_codelist[] data_ocodelist = new o_codelist[201];

    public String gs_url = null;
    public String gs_pass = null;         /*사용자 암호*/
    public String gs_ckey = null;         /*사용자 COMPANY CODE*/
    public String gw_user = null;         /*사용자 ID*/

    public String gs_database = null;         /*DATA BASE NAME*/
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String gs_type = null;
    public String gs_code = null;
    public String gs_date = null;
    public String gs_frdept = null;
    public String gs_todept = null;
    public String gs_tm = null;
    public String gs_lname = null;

    // 날짜형식 변환 포멧 (년월일)
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Row maps behind the SimpleAdapter; viewlist clears and refills this same list object, so the
     * adapter never needs a new list.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjbarmovef2);

        setTitle("가나다상사 BARCODE 프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);

        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Newlines are stripped from both values because get_codelist appends them directly to the
        // request URL.
        ds_en_userid = ds_en_userid.replace("\n", "");
        gs_pass = gs_pass.replace("\n", "");

        final EditText edit_cbar = (EditText)findViewById(R.id.ccode); /*BARCODE*/

        final ListView listView = (ListView)findViewById(R.id.codelist);
        Intent intent = getIntent();
        Date date = new Date();

        // Queries start with today's date in yyyyMMdd form; the b_cancle button can replace it
        // later.
        gs_date = mdateFormat.format(date);
        gs_frdept = (String)intent.getSerializableExtra("cd_frdept");
        gs_todept = (String)intent.getSerializableExtra("cd_todept");
        gs_type = (String)intent.getSerializableExtra("cd_type");

        // Key cd_frtm is bound to the view with id cd_date, so that view shows the time and not
        // the date; cd_date is stored in each map but is not displayed.
        listView.setAdapter(sa = new SimpleAdapter(this, data, R.layout.yjbarmovelistrow,
                new String[]{"cd_frtm","fr_deptnm","to_deptnm","cd_order","cd_zan"},
                new int[]{R.id.cd_date,R.id.fr_deptnm,R.id.to_deptnm,R.id.cd_order,R.id.cd_zan}));
        listView.setFocusable(false);
        // init_var must run before action_key, because the parser writes into existing slots and
        // viewlist reads cd_date from every slot it visits.
        init_var();
        action_key();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Because of the adapter binding, this view holds the row's cd_frtm value.
                        // The date sent back is the query date gs_date, which is the same for
                        // every row.
                        TextView tname1 = (TextView)view.findViewById(R.id.cd_date);

                        gs_tm = tname1.getText().toString();
                        /*날짜와 시간을 INTENT에 넣어서 호출한 화면으로 RETURN*/
                        Intent intent = new Intent();
                        intent.putExtra("gs_date", gs_date);
                        intent.putExtra("gs_tm", gs_tm);

                        // The caller receives the extras gs_date and gs_tm.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
        });

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter is handled and consumed; other keys return false so the
                // field still processes them. The typed barcode is not read here, and Enter just
                // reruns the query with the current date and departments.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    listView.setAdapter(sa);
                    listView.setFocusable(false);
                    init_var();
                    action_key();
                    return true;
                }
                return false;
            }
        });
        Button b_cancle = (Button)findViewById(R.id.b_cancle);
        b_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tcode = (TextView)findViewById(R.id.editText);
                String ls_text = tcode.getText().toString();
                /* 날짜(yyyyMMdd) 8자리가 안되면 조회하지 않는다 */
                if (ls_text.length() < 8) {
                    return;
                }
                // Characters past the eighth are dropped, so a 10-character entry gives an
                // 8-character gs_date; the text is not checked to be a valid date before it is
                // sent.
                gs_date = ls_text.substring(0,8);
                init_var();
                action_key();
            }
        });

    }
    /**
     * Fetches and then displays, in that order. It always returns true, and no caller uses the
     * result.
     */
    private boolean action_key(){

        get_codelist(gs_frdept,gs_todept);
        viewlist();
        return true;
    }
    private void get_codelist(String la_frdept,String la_todept) {

        /* 지정 일자의 부서간 이동 목록을 WEB서버에서 조회한다 */
        String ls_sql_type = "0024";
        // Type MOVE selects query code 0043 and any other type uses 0024; gs_type comes from the
        // intent extra cd_type.
        if(gs_type.equals("MOVE")){
            ls_sql_type = "0043";
        }

        String Url = "anda/anda_xml.asp";
        // Every value is appended as it is, with no URL encoding, so characters such as & or
        // spaces in these fields would change the query.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + gs_date + "&arg_num_002="+gs_frdept+"&arg_num_003="+gs_todept;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_codelist(retr);
    }
    private void viewlist(){

        // Clearing first keeps rows from the previous query out of the list.
        data.clear();

        // Copies slots in order and stops at the first slot with a null cd_date. With 3 parsed
        // items, slots 0 to 2 become rows and slot 3 ends the loop; with 201 items the length test
        // ends it.
        for(int i = 0; i < data_ocodelist.length && data_ocodelist[i].cd_date != null; i++) {
            HashMap<String,String> map = new HashMap<String,String>();

            map.put("cd_date",data_ocodelist[i].cd_date);
            map.put("cd_frtm",data_ocodelist[i].cd_frtm);
            map.put("fr_deptnm",data_ocodelist[i].fr_deptnm);
            map.put("to_deptnm",data_ocodelist[i].to_deptnm);
            map.put("cd_order",data_ocodelist[i].cd_order);
            map.put("cd_zan",data_ocodelist[i].cd_zan);

            data.add(map);
        }
        ListView lv = (ListView)findViewById(R.id.codelist);
        // Setting the same adapter again makes the ListView redraw from the refilled data list.
        lv.setAdapter(sa);

    }
    /**
     * Each items element becomes the next slot, in document order. For each of the eight child
     * tags, only the first match inside that element is read, and its text is taken through the
     * MenuActivity helper.
     */
    private void get_xml_codelist(String xmlStr){

        InputSource t_is = new InputSource();
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element)t_nodes.item(i);

                NodeList cd_date = t_element.getElementsByTagName("cd_date");
                Element cddate = (Element)cd_date.item(0);
                String t_value_cd_date = MenuActivity.getCharacterDataFromEmlement(cddate);
                data_ocodelist[order_i].cd_date = t_value_cd_date;

                NodeList cd_frtm = t_element.getElementsByTagName("cd_frtm");
                Element cdfrtm = (Element)cd_frtm.item(0);
                String t_value_cd_frtm = MenuActivity.getCharacterDataFromEmlement(cdfrtm);
                data_ocodelist[order_i].cd_frtm = t_value_cd_frtm;

                NodeList cd_frdept = t_element.getElementsByTagName("cd_frdept");
                Element cdfrdept = (Element)cd_frdept.item(0);
                String t_value_cd_frdept = MenuActivity.getCharacterDataFromEmlement(cdfrdept);
                data_ocodelist[order_i].cd_frdept = t_value_cd_frdept;

                NodeList fr_deptnm = t_element.getElementsByTagName("fr_deptnm");
                Element frdeptnm = (Element)fr_deptnm.item(0);
                String t_value_fr_deptnm = MenuActivity.getCharacterDataFromEmlement(frdeptnm);
                data_ocodelist[order_i].fr_deptnm = t_value_fr_deptnm;

                NodeList cd_todept = t_element.getElementsByTagName("cd_todept");
                Element cdtodept = (Element)cd_todept.item(0);
                String t_value_cd_todept = MenuActivity.getCharacterDataFromEmlement(cdtodept);
                data_ocodelist[order_i].cd_todept = t_value_cd_todept;

                NodeList to_deptnm = t_element.getElementsByTagName("to_deptnm");
                Element todeptnm = (Element)to_deptnm.item(0);
                String t_value_to_deptnm = MenuActivity.getCharacterDataFromEmlement(todeptnm);
                data_ocodelist[order_i].to_deptnm = t_value_to_deptnm;

                NodeList cd_order = t_element.getElementsByTagName("cd_order");
                Element cdorder = (Element)cd_order.item(0);
                String t_value_cd_order = MenuActivity.getCharacterDataFromEmlement(cdorder);
                data_ocodelist[order_i].cd_order = t_value_cd_order;

                NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                Element cdzan = (Element)cd_zan.item(0);
                String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                data_ocodelist[order_i].cd_zan = t_value_cd_zan;

                order_i++;
                // Once order_i reaches 201, slots 0 to 200 are full; breaking here keeps writes
                // inside the 201-slot array and ignores any further items.
                if(order_i > 200){
                    break;
                }

            }

        } catch (ParserConfigurationException e) {
            // These exceptions can only come from creating the parser or parsing, which happen
            // before any slot is written. The slots then keep the null values set by init_var, and
            // viewlist shows an empty list.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts a fresh o_codelist in each of the 201 slots and discards earlier results; the loop
     * bound has to match the array size.
     */
    private void init_var()
    {
        int im = 0;
        for(im = 0; im <201 ; im++) {
            data_ocodelist[im] = new o_codelist();
        }
    }
    /**
     * One parsed movement record. Every field holds XML text as a string and stays null until the
     * parser sets it.
     */
    class o_codelist {
        String		 cd_date = null;
        String		 cd_frtm = null;
        String cd_frdept = null;
        String fr_deptnm = null;
        String		 cd_todept = null;
        String to_deptnm = null;
        String		 cd_order = null;
        String		 cd_zan = null;

    };
}
