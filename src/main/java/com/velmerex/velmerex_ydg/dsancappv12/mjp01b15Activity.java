/*
 * Shows stock on hand for one product code, which is typed or scanned into the input field or
 * chosen on a code-picker screen. The code is sent to a web service, and the returned XML rows are
 * listed with their total quantity. The Enter key calls action_key, which trims and splits the
 * input and asks dscunt how many products match. It then either opens the picker or calls
 * retrieve_data1, which runs get_data1 (fetch and parse into v_data1), data1_recalc (sum) and
 * viewlist_data1 (list) in that order. The shared row array v_data1 and the fields ls_pcode and
 * is_longname carry state between these steps and the picker result.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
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

public class mjp01b15Activity extends AppCompatActivity
{
    /**
     * Holds the single map of column titles shown by the header list; viewlist_head1 clears and
     * refills it.
     */
    public  ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail ListView, rebuilt from v_data1 by viewlist_data1 on every
     * lookup.
     */
    public  ArrayList<HashMap<String, String>> data      = new ArrayList<HashMap<String, String>>();

    private String[] permissions = { "android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION" };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private double ld_gps_rtn;

    private static final int MULTIPLE_PERMISSIONS = 101;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Capacity of v_data1; init_data1 fills exactly this many slots, and get_xml_data1 writes one
     * slot per returned item starting at index 0.
     */
    int v_data1_arry = 5000 ;

    /**
     * Slots stay null until init_data1 runs, so data1_recalc and viewlist_data1 must only be
     * reached after get_data1. The first slot whose wh_su is null marks the end of the rows.
     */
    public data1[] v_data1  = new data1[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;

    public int ii_select=0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;

    private String ls_first_posi="";
    private String ls_first_posi_to="";
    private String ls_get_posi_to="";
    private String ls_get_posi="";

    /**
     * Starts at 500 and is replaced by the REQUEST_LOT_NUM answer, falling back to 1 when that
     * answer is empty.
     */
    public int    ii_lot_su=500;
    private String ls_work_type="";

    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;

    private int li_barcode=0 ;
    private int li_mksu=0;

    /**
     * Query argument for get_data1; set from the input in action_key and from the picker result,
     * and overwritten by each parsed item in get_xml_data1.
     */
    private String ls_pcode="";

    /**
     * Decides in onActivityResult whether a REQUEST_POSI_NUM answer rewrites ls_first_posi (values
     * 1 or 2) or ls_first_posi_to (any other value).
     */
    private int li_input_stat=1;

    /**
     * Guards against opening the picker twice from repeated clicks: set to 1 when the picker
     * starts and reset to 0 at the top of onActivityResult.
     */
    public  int li_popup=0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One stock row as text, exactly as read from the XML; wh_su doubles as the end marker
     * described for v_data1.
     */
    class data1
    {
        String wh_mkdate  =null;
        String wh_posi_nm =null;
        String wh_su      =null;
        String wh_cust_nm =null;
        String wh_doc_seq =null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b07);
        setTitle("재고조회프로그램");

        // Reads the stored gs_user and gs_dept values from the private "velmerex" preferences;
        // each stays null if absent.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference	= mPreference.edit();

        gw_user = mPreference.getString("gs_user",null);
        gs_dept = mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        // Keeps focus away from the header list so that key events keep reaching the input field.
        listView_hd.setFocusable(false);

        final Date date        = new Date();

        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // Removing the space gives a compact "yyyy-MM-ddHH:mm:ss" string.
        gs_tm = gs_tm.replace(" ","");

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text();
        edit_cbar.requestFocus();
        viewlist_head1();

        // With TYPE_NULL no on-screen keyboard opens, but characters still arrive as hardware key
        // events; the listener below reacts only to Enter.
        edit_cbar.setInputType( InputType.TYPE_NULL );

        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Any NullPointerException raised while handling the input closes every
                    // activity in the task and ends the process.
                    try{
                        action_key();
                    }catch(NullPointerException e){
                        ActivityCompat.finishAffinity(mjp01b15Activity.this);
                        System.exit(0);
                    }
                    // Returning true consumes the Enter key-down; every other key returns false
                    // and is handled normally by the field.
                    return true;
                }
                return false;
            }
        });

        TextView t_pcodename = (TextView)findViewById(R.id.at_pcodename);
        t_pcodename.setFocusable(false);

        t_pcodename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picker with name filter "%" and the same type codes that action_key
                // uses. The answer arrives in the REQUEST_ACT_RESULT branch.
                if(li_popup == 0)
                {
                    li_popup =1 ;
                    Intent inf2_barcode = new Intent(mjp01b15Activity.this, codef2ptypeActivity.class);
                    inf2_barcode.putExtra("cd_utype", "U002");
                    inf2_barcode.putExtra("cd_type", "0985");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
                }
            }
        });

    }

    private void display_text()
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Cleared for every returned request, including cancelled ones, so the product-name click
        // works again.
        li_popup=0;
        if(requestCode == REQUEST_POSI_NUM )
        {
            if (resultCode == RESULT_OK)
            {
                String ls_num = nvl(data.getStringExtra("IN_NUM"));

                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                if(li_input_stat == 1 || li_input_stat == 2 )
                {
                    if(ls_get_posi.length() > 0)
                    {
                        // Keeps the head of the stored position and swaps in the returned digits
                        // as its tail: "A0105" with ls_num "07" gives "A01" + "07" = "A0107". The
                        // substring needs ls_num to be no longer than ls_get_posi.
                        ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length()) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    }else{
                        ls_first_posi = "";
                    }

                }else
                {
                    if(ls_get_posi_to.length() > 0)
                    {
                        ls_first_posi_to = ls_get_posi_to.substring(0, ls_get_posi_to.length() - ls_num.length()) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                    }else{
                        ls_first_posi = "";
                    }
                }
                retrieve_data1();
                final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }

        }else if(requestCode == REQUEST_LOT_NUM ) {

            if (resultCode == RESULT_OK)
            {
                String ls_num = nvl(data.getStringExtra("IN_NUM"));

                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // An empty answer sets the lot size to 1; a non-empty answer must be a whole
                // number for parseInt.
                if(ls_num.length()> 0)
                {
                    ii_lot_su = Integer.parseInt(ls_num);
                }else{
                    ii_lot_su = 1;
                }

                retrieve_data1();
                final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                edit_cbar.requestFocus();
            }

        }if (requestCode == REQUEST_ACT_RESULT) {
            if (resultCode == RESULT_OK)
            {
                // nvl turns a missing extra into "", so the labels never receive null.
                ls_pcode = nvl(data.getStringExtra("cd_code"));
                is_longname = nvl(data.getStringExtra("cd_lname"));
                TextView t_code = (TextView)findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);
                TextView t_sang = (TextView)findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);
                // The lookup can replace ls_pcode and is_longname again with values from the
                // returned items, and viewlist_data1 then rewrites both labels.
                retrieve_data1();
            }
        }
    }

    private void data1_recalc()
    {
        BigDecimal lbig_calc = null;
        BigDecimal lbig_asu  = new BigDecimal(0);

        TextView t_pcount = (TextView)findViewById(R.id.at_pcount);

        // Sums wh_su up to the first null slot; for example, rows "3" and "2.5" give "5.5".
        // BigDecimal keeps decimals exact, and each value must be a valid decimal string.
        for(int li_p= 0; v_data1[li_p].wh_su  != null ; li_p++)
        {
            lbig_calc = new BigDecimal(v_data1[li_p].wh_su);
            lbig_asu = lbig_asu.add(lbig_calc);

        }
        t_pcount.setText( lbig_asu.toString() );
    }

    private void action_key()
    {
        TextView t_cbar = (EditText)findViewById(R.id.cbar);

        String ls_barcode="";

        // When ret_barcode returns "", it has already shown the toast and played the error sound.
        ls_barcode = ret_barcode();
        ls_pcode = ls_barcode ;
        // Clearing the name lets the lookup result supply it; until then viewlist_data1 shows "".
        is_longname = "";

        if(ls_barcode.equals("")){
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");
        Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();

        if(ls_barcode.equals("")){
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");

        String ret = "0";

        if( !ls_barcode.equals("")){
            // w_count answers with text that the parseInt below must be able to read; ret stays
            // "0" if this block is skipped.
            dscunt dscunt = new dscunt();
            ret = dscunt.w_count(dsancappv12.gS_en_user,dsancappv12.gS_en_ckey,"0985",ls_barcode);
            Toast.makeText(this, ret, Toast.LENGTH_LONG).show();
        }

        // more than one matching product: let the user pick one
        if( Integer.parseInt(ret) > 1) {
            Intent inf2_barcode = new Intent(mjp01b15Activity.this, codef2ptypeActivity.class);
            inf2_barcode.putExtra("cd_utype", "U002");
            inf2_barcode.putExtra("cd_type", "0985");
            inf2_barcode.putExtra("cd_lname", ls_barcode);
            startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
            return;
        }

        // Reached with zero or one match; the entered code itself is sent as the query argument.
        retrieve_data1();
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
    }

    private String ret_barcode()
    {
        TextView t_cbar = (EditText)findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();

        dsappclass ds = new dsappclass();
        if(ls_barcode.equals("")){
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            ds.play_1();
            return "";
        }

        // Only the part before the first "@" is used, so "P123@LOT9" gives "P123". Input "@X"
        // returns "", and input "@" alone splits into an empty array and falls through to the
        // error sound.
        String[] ls_sp_code = ls_barcode.split("@");

        if(ls_sp_code.length > 0){
            return ls_sp_code[0];
        }

        ds.play_1();
        return "";
    }

    public void retrieve_data1()
    {
        // Order matters: get_data1 resets and refills v_data1, and both following steps read it up
        // to the first null wh_su.
        get_data1(v_data1);
        data1_recalc();
        viewlist_data1();
    }

    private int get_data1(data1[] v_data)
    {
        // Replaces every slot with a fresh empty row, so rows from an earlier, longer result never
        // remain behind the end marker.
        init_data1(v_data);

        gs_database = "astro";
        String Url = "anda/anda_xml.asp";

        // The values of dsancappv12.gS_en_user and gS_en_ckey, request type MJ67 and the product
        // code go in the query string. Uri.encode escapes characters such as spaces or "&" in the
        // code.
        String l_url =  dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ67" + "&arg_num_001=" + Uri.encode(ls_pcode);

        dsappclass ds = new dsappclass();
        // The response text is handed straight to get_xml_data1 as an XML document.
        String retr = ds.web(l_url);

        int result = get_xml_data1(retr,v_data);

        // Success and failure differ only in the sound played; both paths return 1 and the caller
        // ignores the value.
        if( result == 1)
        {
            ds.play_2();
            return 1;
        }else{

            ds.play_1();
            return 1;
        }
    }

    private void init_data1 (data1[] v_data)
    {
        for ( int im = 0 ; im < v_data1_arry ; im++ )
        {
            v_data[im] = new data1();
        }
    }

    public void viewlist_head1()
    {
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();

        // Column titles: valid-until date, warehouse, quantity, customer, document number.
        map_head.put("f_06" , "유효일자");
        map_head.put("f_01" , "창고");
        map_head.put("f_02" , "수량");
        map_head.put("f_05" , "거래처");
        map_head.put("f_04" , "문서번호");

        data_head.add(map_head);

        // Header and detail lists share this row layout and key-to-view order, so each title sits
        // over its column.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b10h_row,
                new String[] { "f_05","f_01","f_02","f_06","f_04"},
                new int[]    { R.id.f_05,R.id.f_01,R.id.f_02,R.id.f_06,R.id.f_04});

        ListView listView = (ListView)findViewById(R.id.ycl_sv_head);

        listView.setAdapter(sa_head);

    }

    public void viewlist_data1()
    {
        data.clear();
        int i = 0;
        // Stops at the first slot with a null wh_su, as data1_recalc does, so the total and the
        // list cover the same rows.
        while( v_data1[i].wh_su != null )
        {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("f_06"  , v_data1[i].wh_mkdate);
            map.put("f_01"  , v_data1[i].wh_posi_nm );
            map.put("f_02"  , v_data1[i].wh_su );
            map.put("f_05"  , v_data1[i].wh_cust_nm );
            map.put("f_04"  , v_data1[i].wh_doc_seq );

            data.add(map);
            i++;
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b10h_row,
                new String[] { "f_05","f_01","f_02","f_06","f_04"},
                new int[]    { R.id.f_05,R.id.f_01,R.id.f_02,R.id.f_06,R.id.f_04});
        ListView listView = (ListView)findViewById(R.id.ycl_sv_det);

        listView.setAdapter(sa);

        // The labels show the code and name left by the last parsed item, or the values set before
        // the lookup when no items came back.
        if( ls_pcode != null )
        {
            TextView t_at_pcode = (TextView)findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if( is_longname != null )
        {
            TextView t_at_pcodename = (TextView)findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }


    public int get_xml_data1 (String xmlStr ,  data1[] v_data)
    {
        dsappclass ds = new dsappclass();

        InputSource t_is;
        Document t_doc;
        String   t_value_result;

        int t_len ;
        int order_i = 0;

        t_is = new InputSource();

        try
        {
            t_is = new org.xml.sax.InputSource();

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            //items 의미 <items>
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            // The response must contain a <result> element. A value of "fail" returns before any
            // row is written, leaving v_data as the empty rows from init_data1.
            Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            t_value_result	= MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if( t_value_result.equals("fail") )
            {
                return 0 ;
            }

            // 로드 엑션 횟수
            t_len = t_nodes.getLength();
            // 로드 엑션 횟수 만큼 반복문 수행
            for (int i=0; i< t_len ; i++)
            {
                // Each <items> element fills the next slot, so the list keeps the order of the
                // response.
                Element t_element = (Element)t_nodes.item(i);
                v_data[order_i].wh_mkdate  = ds.get_xml_data(t_element,"wh_mkdate");
                v_data[order_i].wh_su   = ds.get_xml_data(t_element,"wh_su");
                v_data[order_i].wh_posi_nm    = ds.get_xml_data(t_element,"wh_posi_nm");
                v_data[order_i].wh_cust_nm	    = ds.get_xml_data(t_element,"custcode_nm");
                v_data[order_i].wh_doc_seq	= ds.get_xml_data(t_element,"doc_seq");
                // These fields are overwritten per item, so after the loop they hold the last
                // item's product code and name.
                ls_pcode =  ds.get_xml_data(t_element,"cd_prod");
                is_longname =  ds.get_xml_data(t_element,"cd_name");

                order_i++;
            }
            // Returns 1 even when no <items> were present; the screen then shows an empty list and
            // a total of 0.
            return 1 ;
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        // Parse and read errors are only logged; returning 0 makes get_data1 play the failure
        // sound.
        return 0;
    }

    private String nvl(String str)
    {
        // A null string becomes "", and any other string is returned trimmed.
        if(str == null)
        {
            return "";
        }else{
            return str.trim();
        }
    }
}
