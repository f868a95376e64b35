/*
 * Shows a picker list of code records and hands the chosen one back to the calling screen.
 * onCreate reads connection settings from shared preferences and takes the department from the
 * launching intent. It then requests an XML list for that department over the web and parses each
 * "items" element into a fixed array of 201 o_codelist slots. viewlist copies the filled slots
 * into the map list behind a SimpleAdapter, and a row tap returns that row's text values as the
 * activity result. init_var must fill the array before parsing, because the parser only sets
 * fields on existing slots.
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

public class yjverifylstf2Activity extends AppCompatActivity {

	/**
	 * Binds the data map list to the row layout; it is created in onCreate and attached to the
	 * ListView again by viewlist.
	 */
	public SimpleAdapter sa;
    /**
     * Request code that onActivityResult compares against before it takes a new gs_dept from the
     * returned intent.
     */
    public int REQUEST_ACT = 4;
	private final static int CAMERA_CAPTURE = 0;

	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;

	public String gs_runurl = null;

	/**
	 * Holds 201 parsed records, indexes 0 to 200, matching the cap in get_xml_codelist and the
	 * slot count created by init_var.
	 */
	public o_codelist data_ocodelist [] = new o_codelist[201];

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
	 * Backing list for sa: one map per displayed row, keyed by the "l_" names the adapter maps to
	 * row TextViews.
	 */
	public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjbarcodef2);
		this.setTitle("가나다상사 BARCODE 프로그램");

		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);


		mEditPreference = mPreference.edit();
		gs_url = mPreference.getString("gs_url", null);
		// Preference keys differ from the field names here: gs_pass is read from "ds_en_ckey",
		// gw_user from "gs_user" and gs_database from "gw_database".
		gs_pass = mPreference.getString("ds_en_ckey", null);
		gs_ckey = mPreference.getString("gs_ckey", null);
		gw_user = mPreference.getString("gs_user", null);
		gs_database = mPreference.getString("gw_database", null);
		ds_en_userid = mPreference.getString("ds_en_userid", null);
		ds_en_pass = mPreference.getString("ds_en_pass", null);

		// Newlines are stripped because these two values are placed straight into the request URL
		// in get_codelist.
		ds_en_userid = ds_en_userid.replace("\n", "");
		gs_pass = gs_pass.replace("\n", "");

		ListView listview = (ListView) findViewById(R.id.codelist);

		gs_dept = (String) getIntent().getSerializableExtra("gs_dept");

        // The nine keys pair by position with the nine TextView ids, so "l_cd_code" fills
        // textView_cd_code, and so on through "l_date" and textView_date.
        sa = new SimpleAdapter(this, data,
                R.layout.yjverifyf2row, new String[] {"l_cd_code", "l_cd_name", "l_wh_cd", "l_wh_cd_nm",
                "l_sl_cont1","l_sl_cont1nm","l_sl_cont2", "l_sl_cont2nm","l_date" }, new int[] {R.id.textView_cd_code, R.id.textView_cd_name, R.id.textView_wh_cd,  R.id.textView_wh_cd_nm,
                R.id.textView_sl_cont1, R.id.textView_sl_cont1nm, R.id.textView_sl_cont2, R.id.textView_sl_cont2nm, R.id.textView_date});

		listview.setAdapter(sa);
		listview.setFocusable(false);
		// Slots must exist before action_key runs, because get_xml_codelist writes fields into
		// data_ocodelist entries without creating them.
		init_var();

        this.action_key();


        // A tap reads the values shown in the tapped row's views, not the parsed array, and
        // returns them under the keys cd_code, Date, wh_cd, wh_cd_nm and sl_cont1 to sl_cont3.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View rowView, int rowPosition,
                                            long rowId) {
                        TextView tcd_code = (TextView)rowView.findViewById(R.id.textView_cd_code);
                        TextView tdate = (TextView)rowView.findViewById(R.id.textView_date);
                        TextView twh_cd = (TextView)rowView.findViewById(R.id.textView_wh_cd);
                        TextView twh_cd_nm = (TextView)rowView.findViewById(R.id.textView_wh_cd_nm);
                        TextView tsl_cont1 = (TextView)rowView.findViewById(R.id.textView_sl_cont1);
                        TextView tsl_cont2 = (TextView)rowView.findViewById(R.id.textView_sl_cont2);
                        TextView tsl_cont3 = (TextView)rowView.findViewById(R.id.textView_sl_cont3);

                        // gs_code is kept in the field as well as put into the result intent.
                        gs_code = tcd_code.getText().toString();
                        String gs_date = tdate.getText().toString();
                        String wh_cd = twh_cd.getText().toString();
                        String wh_cd_nm = twh_cd_nm.getText().toString();
                        String sl_cont1 = tsl_cont1.getText().toString();
                        String sl_cont2 = tsl_cont2.getText().toString();
                        String sl_cont3 = tsl_cont3.getText().toString();

                        Toast.makeText(yjverifylstf2Activity.this, gs_code, Toast.LENGTH_LONG).show();

                        if(sl_cont1 == null) sl_cont1 = "";
                        if(sl_cont2 == null) sl_cont2 = "";

                        if(sl_cont3 == null) sl_cont3 = "";

                        if(wh_cd == null) wh_cd = "";

                        if(gs_code == null) gs_code = "";
                        if(gs_date == null) gs_date = "";

                        Intent intent = new Intent();
                        intent.putExtra("cd_code", gs_code);
                        intent.putExtra("Date", gs_date);
                        intent.putExtra("wh_cd",wh_cd);
                        intent.putExtra("wh_cd_nm",wh_cd_nm);
                        intent.putExtra("sl_cont1",sl_cont1);
                        intent.putExtra("sl_cont2",sl_cont2);
                        intent.putExtra("sl_cont3",sl_cont3);
                        // RESULT_OK with these extras, followed by finish, closes the picker and
                        // hands the selection to whichever activity started it for a result.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
        });

	}

    protected void onActivityResult(int requestCode, int resultcode,
                                    Intent data)
    {
        super.onActivityResult(requestCode, resultcode, data);


        // Only a successful result for request code 4 updates the department; any other result
        // leaves gs_dept unchanged.
        if(requestCode == REQUEST_ACT && resultcode == RESULT_OK) {

            gs_dept = data.getStringExtra("gs_dept");
        }
    }

    //메인 실행
    private boolean action_key(){

        // Fetch and parse must finish before viewlist, since viewlist only reads what parsing
        // stored in data_ocodelist.
        get_codelist();
        viewlist();

        return true;
    }

    //데이터 체크
    private int chk_data(){
        int  i_order = 900;



        return i_order;
    }

    private void get_codelist()
    {
        // "0026" is sent as at_type, and the department is sent as arg_num_001.
        String ls_sql_type = "0026";
        String Url = "anda/anda_xml.asp";

        String l_url = this.gs_url+ "/" +Url +"?utest1=" +ds_en_userid +"&utest3="+ gs_pass +"&at_type="+ ls_sql_type +"&arg_num_001="+gs_dept;


        dsappclass ds = new dsappclass();
        // The string returned by dsappclass.web is passed as-is to the XML parser.
        String retr = ds.web(l_url);

        get_xml_codelist(retr);
    }

    private void viewlist()
    {

        // Clearing first keeps rows from an earlier fill from being shown twice.
        data.clear();
        // Scanning stops at the first slot whose wh_cd is still null; slots past the parsed count
        // keep the null set in o_codelist, so only parsed records are listed.
        for(int i=0; i < data_ocodelist.length && data_ocodelist[i].wh_cd != null; i++) { //OCODE 불러오면서 AdapterView에 넣기
            HashMap<String, String> item = new HashMap<String, String>();

            item.put("l_cd_code", data_ocodelist[i].cd_code);
            item.put("l_cd_name", data_ocodelist[i].cd_name);
            item.put("l_wh_cd", data_ocodelist[i].wh_cd);
            item.put("l_wh_cd_nm", data_ocodelist[i].wh_cd_nm);
            item.put("l_sl_cont1", data_ocodelist[i].sl_cont1);
            item.put("l_sl_cont1nm", data_ocodelist[i].sl_cont1_nm);
            item.put("l_sl_cont2", data_ocodelist[i].sl_cont2);
            item.put("l_sl_cont2nm", data_ocodelist[i].sl_cont2_nm);
            item.put("l_cont3", data_ocodelist[i].sl_cont3);
            item.put("l_cont3nm", data_ocodelist[i].sl_cont3_nm);
            item.put("l_date", data_ocodelist[i].apply_dt);
            data.add(item);
        }

        // Attaching the same adapter again makes the ListView rebuild its rows from the refilled
        // data list.
        ListView lv = (ListView) findViewById(R.id.codelist);
        lv.setAdapter(sa);
    }

    private void get_xml_codelist(String xmlStr)
    {
        DocumentBuilder t_db = null;
        InputSource t_is = new InputSource();
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();


            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);

            // Each "items" element becomes one record, and for each field only the first matching
            // child tag is read.
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            int t_len = t_nodes.getLength();

            for(int i=0;i<t_len;i++)
            {
                Element t_element = (Element) t_nodes.item(i);

                NodeList cd_code = t_element.getElementsByTagName("cd_code");
                Element cdcode = (Element) cd_code.item(0);
                // The text of each child element is taken through MenuActivity's helper and stored
                // on the slot at order_i.
                String t_value_cd_code = MenuActivity.getCharacterDataFromEmlement(cdcode);
                data_ocodelist[order_i].cd_code = t_value_cd_code;

                NodeList cd_name = t_element.getElementsByTagName("cd_name");
                Element cdname = (Element) cd_name.item(0);
                String t_value_cd_name =  MenuActivity.getCharacterDataFromEmlement(cdname);
                data_ocodelist[order_i].cd_name = t_value_cd_name;

                NodeList wh_cd = t_element.getElementsByTagName("wh_cd");
                Element whcd = (Element) wh_cd.item(0);
                String t_value_wh_cd =  MenuActivity.getCharacterDataFromEmlement(whcd);
                data_ocodelist[order_i].wh_cd = t_value_wh_cd;

                NodeList wh_cd_nm = t_element.getElementsByTagName("wh_cd_nm");
                Element whcd_nm = (Element) wh_cd_nm.item(0);
                String t_value_wh_cd_nm = MenuActivity.getCharacterDataFromEmlement(whcd_nm);
                data_ocodelist[order_i].wh_cd_nm = t_value_wh_cd_nm;

                NodeList apply_dt = t_element.getElementsByTagName("apply_dt");
                Element applydt = (Element) apply_dt.item(0);
                String t_value_apply_dt =  MenuActivity.getCharacterDataFromEmlement(applydt);
                data_ocodelist[order_i].apply_dt = t_value_apply_dt;

                NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                Element slcont1 = (Element) sl_cont1.item(0);
                String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                data_ocodelist[order_i].sl_cont1 = t_value_sl_cont1;

                NodeList sl_cont1_nm = t_element.getElementsByTagName("sl_cont1_nm");
                Element slcont1_nm = (Element) sl_cont1_nm.item(0);
                String t_value_sl_cont1_nm = MenuActivity.getCharacterDataFromEmlement(slcont1_nm);
                data_ocodelist[order_i].sl_cont1_nm = t_value_sl_cont1_nm;

                NodeList sl_cont2 = t_element.getElementsByTagName("sl_cont2");
                Element slcont2 = (Element) sl_cont2.item(0);
                String t_value_sl_cont2 = MenuActivity.getCharacterDataFromEmlement(slcont2);
                data_ocodelist[order_i].sl_cont2 = t_value_sl_cont2;

                NodeList sl_cont2_nm = t_element.getElementsByTagName("sl_cont2_nm");
                Element slcont2_nm = (Element) sl_cont2_nm.item(0);
                String t_value_sl_cont2_nm = MenuActivity.getCharacterDataFromEmlement(slcont2_nm);
                data_ocodelist[order_i].sl_cont2_nm = t_value_sl_cont2_nm;

                NodeList sl_cont3 = t_element.getElementsByTagName("sl_cont3");
                Element slcont3 = (Element) sl_cont3.item(0);
                String t_value_sl_cont3 = MenuActivity.getCharacterDataFromEmlement(slcont3);
                data_ocodelist[order_i].sl_cont3 = t_value_sl_cont3;

                NodeList sl_cont3_nm = t_element.getElementsByTagName("sl_cont3_nm");
                Element slcont3_nm = (Element) sl_cont3_nm.item(0);
                String t_value_sl_cont3_nm = MenuActivity. getCharacterDataFromEmlement(slcont3_nm);
                data_ocodelist[order_i].sl_cont3_nm = t_value_sl_cont3_nm;

                // The loop stops once order_i passes 200: the 201st item goes into index 200,
                // order_i becomes 201 and the loop breaks, so the array bounds are never exceeded.
                order_i = order_i + 1;
                if(order_i>200) break;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void init_var() {


        // Creates all 201 slots with null fields, which gives viewlist its null wh_cd stop marker.
        for (int im = 0; im < 201; im++) {

            data_ocodelist[im] = new o_codelist();

        }

    }

    /**
     * Builds a fixed-width code from a barcode made of four "/"-separated parts; any other part
     * count returns the input unchanged.
     */
    private String make_samsung_barcode(String arg_barcode) {

        String ls_smcode = null;
        String[] ls_sp = arg_barcode.split("/");
        // ls_num is the same array object as ls_sp, so each padded value written to ls_num also
        // replaces the matching ls_sp entry, and the concatenation below picks up the padded
        // fields.
        String[] ls_num = ls_sp;

        if(ls_sp.length == 4) {
            ls_num[0] = "          "+ls_sp[0];
            // Left-pads with spaces to 10 characters and keeps the last 10, so "AB" becomes eight
            // spaces plus "AB" and longer values lose their leading characters.
            ls_num[0] = ls_num[0].substring(ls_num[0].length() - 10 );

            ls_num[1] = "                    "+ls_sp[1];
            // The same right-alignment to a width of 20 characters.
            ls_num[1] = ls_num[1].substring(ls_num[1].length() - 20 );

            ls_num[2] = "0000000"+ls_sp[2];
            // Zero-pads to 8 digits by keeping the last 8 characters, so "12" gives "00000012".
            ls_num[2] = ls_num[2].substring(ls_num[2].length() - 8 );

            ls_num[3] = ls_sp[3];

            // Example: "AB/CD/12/X" gives "SAMSUNG", then a 10-wide "AB", a 20-wide "CD", then
            // "00000012" and "X".
            ls_smcode = "SAMSUNG"+ls_sp[0] +ls_sp[1] +ls_num[2] +ls_sp[3];
        } else ls_smcode = arg_barcode;

        return ls_smcode;
    }



    /**
     * One parsed XML record; every field stays null until get_xml_codelist sets it, and viewlist
     * treats a null wh_cd as the end of the data.
     */
    class o_codelist {
        String cd_code = null;
        String cd_name = null;
        String wh_cd = null;
        String wh_cd_nm = null;
        String apply_dt = null;
        String sl_cont1 = null;
        String sl_cont1_nm = null;
        String sl_cont2 = null;
        String sl_cont2_nm = null;
        String sl_cont3 = null;
        String sl_cont3_nm = null;
    }
}
