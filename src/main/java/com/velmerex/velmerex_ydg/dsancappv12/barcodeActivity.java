/*
 * Loads connection settings from shared preferences, fetches an order list as XML from a web
 * endpoint, and shows the first ten orders in a ListView with code, name, ordered amount, read and
 * remaining columns. The redraw button builds the query URL. get_xml_order parses the response
 * into the shared myOrder array, and viewlist copies rows 0 to 9 of that array into the shared
 * data list before binding a SimpleAdapter. update_list later replaces a single row of data, so it
 * only works after redraw has filled both myOrder and data. Other buttons post a JSON request and
 * open the camera screen.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

public class barcodeActivity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public  String  gs_runurl=null;
    /**
     * Parsed orders indexed by the position of their items element in the response. get_xml_order
     * puts fresh objects in slots 0 to 199 before parsing, and viewlist and update_list read from
     * it by row index.
     */
    public c_order[] myOrder = new c_order[201];
    public String gs_url   = null;
    public String gs_pass   = null;
    public String gs_ckey   = null;
    public String gw_user   =null;
    public String gs_database =null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    /**
     * Row maps that back the list adapters. Their keys code, nm, order, read and zan match the
     * from-array given to each SimpleAdapter. viewlist rebuilds the list and update_list replaces
     * single entries.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        // 설정값들 불러오기
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url       =  mPreference.getString("gs_url", null);
        // gs_pass is read from the key ds_en_ckey, not from a key that matches its own name. Both
        // request buttons send it as the utest3 query argument.
        gs_pass      =  mPreference.getString("ds_en_ckey", null);
        gs_ckey      =  mPreference.getString("gs_ckey", null);
        gw_user      =  mPreference.getString("gs_user", null);
        gs_database  =  mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        Button redraw = (Button) findViewById(R.id.redraw);
        redraw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String ls_sql_type=null;
                String ls_Parm = "";
                String l_url   = null;
                String Url = "anda/anda_xml.asp";
                gs_database = "yjelec";
                ls_sql_type = "0003";
                ls_Parm = "201709260000000007";
                // Example: with a base URL B, the request becomes
                // B/anda/anda_xml.asp?utest1=<user>&utest3=<pass>&at_type=0003&arg_num_001=<fixed
                // parameter>. The values are joined by plain concatenation with no URL encoding.
                l_url = gs_url    + "/" + Url;
                l_url += "?utest1=" + ds_en_userid;
                l_url += "&utest3=" + gs_pass;
                l_url += "&at_type=" + ls_sql_type;
                l_url += "&arg_num_001=" + ls_Parm;

                dsappclass ds   = new dsappclass();
                // The response string goes straight to the parser. If it is not well-formed XML,
                // get_xml_order returns false and a toast is shown instead of a redraw.
                String retr=ds.web(l_url);

                if (get_xml_order(retr)) {
                    viewlist();
                } else {
                    Toast.makeText(barcodeActivity.this, "XML parse error", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btn_aa = (Button) findViewById(R.id.button2);
        btn_aa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
              // Marks row 1, the second visible row, as fully read. update_list checks the row
              // against the adapter count, so this has an effect only after redraw has filled
              // data.
              update_list(1,10);
            }
        });
        // json
        Button btn_ab = (Button) findViewById(R.id.button3);
        btn_ab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String ls_Parm = "";
                String ls_select="";
                String l_url   = null;
                String Url = "anda/Anda_json_send.asp";
                gs_database = "yjelec";
                ls_Parm = "";
                l_url = gs_url    + "/" + Url;
                l_url += "?utest1=" + ds_en_userid;
                l_url += "&utest3=" + gs_pass;
                l_url += "&pm_key=" + ls_Parm;
                dsappclass ds   = new dsappclass();
                // Sends an empty selection string and an empty pm_key, then shows whatever text
                // the helper returns in textView2.
                String retr=ds.web_upload_json(l_url,ls_select);
                TextView txview = (TextView) findViewById(R.id.textView2);
                txview.setText(retr);
            }
        });
        Button btn_ac = (Button) findViewById(R.id.button4);
        btn_ac.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Starts the camera screen without asking for a result, so nothing comes back to
                // this activity.
                Intent ba = new Intent (barcodeActivity.this, cameraActivity.class);
                startActivity (ba);
            }
        });
    }
    /**
     * Binds a new adapter over data. If row lies in 0 to count-1, it replaces that entry with the
     * order's code, name and amount, sets read to 100 and zan to 0, and notifies the adapter.
     * Example: after redraw the count is 10, so row 1 is updated, while row 10 or -1 leaves the
     * rows unchanged and only rebinds the list.
     */
    private void update_list(int row,int amnt){


        SimpleAdapter sa = new SimpleAdapter(barcodeActivity.this, data, R.layout.ysbarcode_row,
                new String[] {"code", "nm", "order","read","zan"}, new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ListView yf_board = (ListView) findViewById(R.id.barcode);
        yf_board.setAdapter(sa);
        int count= sa.getCount();
        if(row >-1 && row < count){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[row].sl_cont1);
            map.put("nm",   myOrder[row].prod_nm);
            map.put("order",myOrder[row].cd_amnt2);
            map.put("read","100");
            map.put("zan","0");
            data.set(row,map);
            sa.notifyDataSetChanged();
        }
    }
    /**
     * Clears data and adds one map for each order index from 0 to 9, with read and zan both set to
     * 0, then binds a fresh adapter to the barcode ListView. It adds ten rows whatever the number
     * of items parsed. Slots past the parsed count hold order objects whose fields were never
     * assigned.
     */
    private void viewlist(){
        data.clear();
        for (int i = 0; i < 10; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("code", myOrder[i].sl_cont1);
            map.put("nm", myOrder[i].prod_nm);
            map.put("order", myOrder[i].cd_amnt2);
            map.put("read","0");
            map.put("zan","0");

            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(barcodeActivity.this, data, R.layout.ysbarcode_row,
                new String[] {"code", "nm", "order","read","zan"}, new int[] {R.id.t_fcode, R.id.t_tosu, R.id.textView_order, R.id.textView_read, R.id.textView_zan});
        ListView yf_board = (ListView) findViewById(R.id.barcode);
        yf_board.setAdapter(sa);
    }

    /**
     * Parses xmlStr with a DOM parser. For each items element it copies the text of the first
     * SL_DATE, SL_SEQ, SL_SLNO, SL_CONT2, CP_SANG, SL_CONT1, PROD_NM and CD_AMNT2 descendant into
     * the order at the same index. It returns true once the loop finishes, and false when the
     * parser throws a SAX, IO or configuration exception.
     */
    private boolean get_xml_order(String xmlStr) {
        Element SLDATE11;
        Element SLSEQ11;
        Element SLSLNO11;
        Element SLCONT2;
        Element CPSANG11;
        Element SLCONT;
        Element PRODNM11;
        Element CDAMNT2;

        // New objects on every call, so orders from an earlier response do not stay in slots that
        // the new response does not reach.
        for(int im=0;im<200;im++){
            myOrder[im] = new c_order();
        }
        InputSource t_is= new InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc =  t_db.parse(t_is);
            // getElementsByTagName searches the whole tree, so it collects items elements in
            // document order at any depth.
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            int t_len = t_nodes.getLength();

            int order_i=0;
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);

                // Only the first matching descendant is used. item(0) yields null when the tag is
                // absent, and that null is passed to the helper unchanged.
                NodeList SL_DATE = t_element.getElementsByTagName("SL_DATE");
                SLDATE11 = (Element) SL_DATE.item(0);
                String t_value_SLDATE = MenuActivity.getCharacterDataFromEmlement(SLDATE11);
                myOrder[order_i].sl_date = t_value_SLDATE;

                NodeList SL_SEQ = t_element.getElementsByTagName("SL_SEQ");
                SLSEQ11 = (Element) SL_SEQ.item(0);
                String t_value_SLSEQ = MenuActivity.getCharacterDataFromEmlement(SLSEQ11);
                myOrder[order_i].sl_seq = t_value_SLSEQ;

                NodeList SL_SLNO = t_element.getElementsByTagName("SL_SLNO");
                SLSLNO11 = (Element) SL_SLNO.item(0);
                String t_value_SLSLNO = MenuActivity.getCharacterDataFromEmlement(SLSLNO11);
                myOrder[order_i].sl_slno = t_value_SLSLNO;

                NodeList SL_CONT2 = t_element.getElementsByTagName("SL_CONT2");
                SLCONT2 = (Element) SL_CONT2.item(0);
                String t_value_SLCONT2 = MenuActivity.getCharacterDataFromEmlement(SLCONT2);
                myOrder[order_i].sl_cont2 = t_value_SLCONT2;

                NodeList CP_SANG = t_element.getElementsByTagName("CP_SANG");
                CPSANG11 = (Element) CP_SANG.item(0);
                String t_value_CPSANG = MenuActivity.getCharacterDataFromEmlement(CPSANG11);
                myOrder[order_i].cp_sang = t_value_CPSANG;

                NodeList SL_CONT1 = t_element.getElementsByTagName("SL_CONT1");
                SLCONT = (Element) SL_CONT1.item(0);
                String t_value_SLCONT1 = MenuActivity.getCharacterDataFromEmlement(SLCONT);
                myOrder[order_i].sl_cont1 = t_value_SLCONT1;

                NodeList PROD_NM = t_element.getElementsByTagName("PROD_NM");
                PRODNM11 = (Element) PROD_NM.item(0);
                String t_value_PRODNM = MenuActivity.getCharacterDataFromEmlement(PRODNM11);
                myOrder[order_i].prod_nm = t_value_PRODNM;

                NodeList CD_AMNT2 = t_element.getElementsByTagName("CD_AMNT2");
                CDAMNT2 = (Element) CD_AMNT2.item(0);
                String t_value_CDAMNT2 = MenuActivity.getCharacterDataFromEmlement(CDAMNT2);
                myOrder[order_i].cd_amnt2 = t_value_CDAMNT2;

                order_i += 1;
            }
            return true;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * One order's fields, kept as the raw strings from the XML. No conversion or validation is
     * done, so the amount fields stay text.
     */
    class c_order {
        String  sl_date;
        String  sl_seq;
        String  sl_slno;
        String  sl_cont2;
        String  cp_sang;
        String  sl_cont1;
        String  prod_nm;
        String  cd_amnt2;
        String  cd_amnt3;
        String  cd_amnt9;
        String  sl_cramnt;
    }
}
