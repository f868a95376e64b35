/*
 * Shows the measured weight and pack rows for one customer record passed in through the Intent,
 * fetched as XML from a web endpoint, under a header row and above a totals row with a yield
 * percentage. onCreate reads the Intent extras and the stored user, builds the header list, wires
 * the listeners and calls retrieve_data1, which refills the fixed v_data1 array through get_data1
 * and get_xml_data1 and then redraws the detail list through viewlist_data1. Tapping a detail row
 * or the add button opens one of two child activities, with li_popup stopping a second one from
 * starting until onActivityResult clears it and reloads. The date field opens a picker whose
 * choice is written back to the field, converted by dateToStr into ls_date, and followed by
 * another reload.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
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

public class mjp01b0102Activity extends AppCompatActivity {
    /**
     * Backing list for the header ListView; viewlist_head1 clears it and adds a single map of
     * column labels.
     */
    public ArrayList<HashMap<String, String>> data_head =
            new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;
    private int mDay;

    private int mMonth;
    private int mYear;
    private int mgetDate;
    private TextView msDatedisplay;
    private int msDay;
    private int msMonth;
    private int msYear;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private static final int REQUEST_ACT_ADD = 3;
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_ACT_PUT = 4;
    private static final int REQUEST_POSI_NUM = 2;
    private String[] permissions =
            {"android.permission.READ_PHONE_NUMBERS", "android.permission.ACCESS_FINE_LOCATION"};
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;

    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Opened in onCreate as the private "velmerex" preferences; only gs_user is read from it in
     * this class.
     */
    private SharedPreferences mPreference = null;
    /**
     * Capacity of v_data1; init_data1 fills every slot with an empty data1, so slots past the
     * parsed rows keep null fields, which viewlist_data1 uses as its end marker.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];
    /**
     * One parsed row from an "items" element; every field is a string taken from the XML, and
     * wh_cust_nm is not filled by get_xml_data1.
     */
    class data1{
        String  wh_wp_date = null;
        String  wh_wp_user = null;
        String  wh_user_nm = null;
        String  wh_wp_tm = null;
        String  wh_real_kg = null;
        String  wh_real_pack = null;
        String  wh_cust_nm = null;
        String  wh_key = null;
        String  wh_rkey = null;
    }
    public String          gs_database = null;
    public String          is_longname = null;
    /**
     * Position of the last tapped detail row, used directly as an index into v_data1.
     */
    public int             ii_select = 0;
    public String          gw_user = null;

    public String          gs_tm = null;
    public String          gs_date = null;
    public ArrayList<HashMap<String, String>> data =
            new ArrayList<HashMap<String, String>>();
    public String           ls_date = null;
    private String          ls_ampm = "";
    private String          ls_orderno = "";
    private int mid = 0;
    private int             sl_key = 0;
    private String ls_fdate = "";
    /**
     * 0 while no child activity is open and 1 after one is started; both list listeners and the
     * add button check it, and onActivityResult resets it.
     */
    public int li_popup = 0;
    public String ls_key = "";
    public String ls_wh_wp_pack_su = "";
    public String ls_wh_wp_kg_su = "";
    public String ls_wh_cust_nm = "";

    /**
     * Produces eight digits with no separators, the shape ls_date must have for the substring
     * parsing in onCreate.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The pattern "a" yields only the AM/PM marker of the time.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    /**
     * Runs for taps on the header list; while no child is open it shows the tapped position as a
     * toast and redraws the detail list from the current v_data1 without fetching again.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            if(li_popup == 0){
                int li_select = position;
                String ls_row;
                ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                viewlist_data1();
            }
        }
    };
    /**
     * DatePicker months are zero-based, so adding 1 keeps msMonth in calendar numbering;
     * updateDisplay_2 writes the choice to the field, and action_key then reads that text back.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            msMonth = monthOfYear+1;
            msDay = dayOfMonth;

            updateDisplay_2(mgetDate);
            action_key();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b0102);

        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);
        ListView listView_hd = (ListView)findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Intent intent = getIntent();
        // nvl turns a missing extra into "" and trims the rest; ls_date must hold at least eight
        // digits in yyyyMMdd order or the substring parsing below throws.
        ls_date = nvl((String) intent.getSerializableExtra("sDate"));
        ls_key = nvl((String) intent.getSerializableExtra("skey"));
        ls_wh_wp_pack_su = nvl((String) intent.getSerializableExtra("wh_wp_pack_su"));
        ls_wh_wp_kg_su = nvl((String) intent.getSerializableExtra("wh_wp_kg_su"));
        ls_wh_cust_nm = nvl((String) intent.getSerializableExtra("wh_cust_nm"));
        setTitle(ls_wh_cust_nm);

        Date mDate = new Date();
        gs_date = mdateFormat.format(mDate);

        gs_tm = mtimeFormat.format(mDate);
        // Removing the space joins the date and time parts into a value shaped like
        // yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(mDate);

        // The field first shows today's date, then updateDisplay_2 below replaces it with the date
        // taken from ls_date.
        ls_fdate = mfdateFormat.format(mDate);
        msDatedisplay = (TextView)findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);

        // msMonth is kept as 1 to 12; onCreateDialog and onPrepareDialog subtract 1 for the
        // picker.
        msYear = Integer.parseInt(ls_date.substring(0, 4));
        msMonth = Integer.parseInt(ls_date.substring(4, 6));
        msDay = Integer.parseInt(ls_date.substring(6, 8));

        // Writes the unpadded form, so month 3 and day 7 give text ending in -3-7; dateToStr pads
        // it back when the date is changed.
        updateDisplay_2(1);

        viewlist_head1();

        ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);

        // With cb_mod checked the tapped row goes to mjp01b010201Activity under REQUEST_ACT_ADD,
        // otherwise to mjp01b010202Activity under REQUEST_ACT_PUT; both pass the row's wh_key as
        // srkey with its kg and pack values. A row whose wh_rkey is null is ignored, which covers
        // the totals row because its position points at an unfilled slot.
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                                    ii_select = position;

                                                    final CheckBox cb_mod = (CheckBox)findViewById(R.id.cb_mod);
                                                    if(cb_mod.isChecked()){
                                                        if(v_data1[ii_select].wh_rkey == null){ return; }
                                                        if(li_popup == 0){
                                                            li_popup = 1;
                                                            Intent ba = new Intent(mjp01b0102Activity.this, mjp01b010201Activity.class);
                                                            ba.putExtra("sDate",  ls_date);
                                                            ba.putExtra("skey",   ls_key);
                                                            ba.putExtra("srkey",  v_data1[ii_select].wh_key);
                                                            ba.putExtra("swh_real_kg",  v_data1[ii_select].wh_real_kg);
                                                            ba.putExtra("swh_real_pack",  v_data1[ii_select].wh_real_pack);

                                                            startActivityForResult(ba, REQUEST_ACT_ADD);
                                                        }
                                                    }else{
                                                        if(v_data1[ii_select].wh_rkey == null){ return; }
                                                        if(li_popup == 0){
                                                            li_popup = 1;
                                                            Intent ba = new Intent(mjp01b0102Activity.this, mjp01b010202Activity.class);
                                                            ba.putExtra("sDate",  ls_date);
                                                            ba.putExtra("skey",   ls_key);
                                                            ba.putExtra("srkey",  v_data1[ii_select].wh_key);
                                                            ba.putExtra("swh_real_kg",  v_data1[ii_select].wh_real_kg);
                                                            ba.putExtra("swh_real_pack",  v_data1[ii_select].wh_real_pack);

                                                            startActivityForResult(ba, REQUEST_ACT_PUT);
                                                        }
                                                    }

                                                }});

        // Sets mgetDate to 1 before showDialog, so onCreateDialog builds the picker on the first
        // tap and onPrepareDialog resets its date on later taps.
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mgetDate = 1;
                mid = 1;
                showDialog(mgetDate);
            }
        });

        // Opens the same editor as a checked-row tap, but with srkey "0" and zero kg and pack
        // values.
        final Button b_add = (Button)findViewById(R.id.b_add);
        b_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(li_popup == 0){
                    li_popup = 1;
                    Intent ba = new Intent(mjp01b0102Activity.this, mjp01b010201Activity.class);
                    ba.putExtra("sDate",  ls_date);
                    ba.putExtra("skey",   ls_key);
                    ba.putExtra("srkey",  "0");
                    ba.putExtra("swh_real_kg",  "0");
                    ba.putExtra("swh_real_pack",  "0");

                    startActivityForResult(ba, REQUEST_ACT_ADD);
                }
            }
        });

        // The first load runs after all listeners are attached.
        retrieve_data1();

    }

    /**
     * li_popup is cleared first whatever the outcome, so the list and button can open a child
     * again; REQUEST_ACT_NUM reloads only on RESULT_OK, while any other request code, including
     * ADD and PUT, reloads regardless of the result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        li_popup = 0;

        if(requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();
            }
        }else{
            retrieve_data1();
        }
    }

    /**
     * Converts the field text, padded or unpadded, into the eight-digit form through dateToStr,
     * shows it as a toast and reloads.
     */
    private void action_key(){
        TextView t_date = (TextView)findViewById(R.id.at_date);
        ls_date = t_date.getText().toString();
        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();
        retrieve_data1();
    }
    /**
     * The fetch must come first because viewlist_data1 only reads what get_data1 left in v_data1.
     */
    public void retrieve_data1(){
        get_data1();
        viewlist_data1();
    }

    /**
     * Resets all slots, builds the request URL from the base in dsancappv12 with the values in
     * gS_en_user and gS_en_ckey, type MJ03 and ls_key as arg_num_001, then hands the returned text
     * to get_xml_data1. It returns 1 whatever the parse result.
     */
    private int get_data1(){
        init_data1();
        gs_database = "manjun";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ03" + "&arg_num_001=" + ls_key;
        Toast.makeText(getApplicationContext(), ls_key, Toast.LENGTH_SHORT).show();

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_data1(retr);
        return 1;
    }

    /**
     * Replacing every slot clears the previous fetch; without it a shorter response would leave
     * old rows after the new ones and viewlist_data1 would still show them.
     */
    private void init_data1(){
        int im = 0;
        for(im = 0; im < v_data1_arry; im++){
            v_data1[im] = new data1();
        }
    }
    /**
     * Parses the response, reads the first "result" element and returns 0 on "fail"; otherwise
     * each "items" element fills the next slot from 0 upward. Parser and IO errors are only
     * printed, and the method then returns 1 with whatever rows were already filled.
     */
    public int get_xml_data1(String xmlStr){
        dsappclass ds = new dsappclass();
        String t_value_result = "";
        int t_len = 0;
        int order_i = 0;
        NodeList t_nodes;
        InputSource tis = new InputSource();
        Document t_doc = null;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Reject DOCTYPE declarations where the parser supports it
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            // Leaves entity references as reference nodes instead of replacing them with their
            // text.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            tis = new InputSource();
            tis.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(tis);
                t_nodes = t_doc.getElementsByTagName("items");

                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // Returning here leaves every slot empty, so viewlist_data1 shows only a totals
                // row with zero sums and "-" as the yield.
                if(t_value_result.equals("fail")){ return(0);}

                t_len = t_nodes.getLength();

                int i = 0;

                // order_i runs in step with i, so rows fill the array from slot 0 with no gaps,
                // which the null-terminated loop in viewlist_data1 depends on.
                for(i = 0 ; i < t_len; i++){
                    Element t_element = (Element)t_nodes.item(i);

                    v_data1[order_i].wh_wp_date = ds.get_xml_data(t_element,"wp_date");
                    v_data1[order_i].wh_wp_user = ds.get_xml_data(t_element,"wp_user");
                    v_data1[order_i].wh_user_nm = ds.get_xml_data(t_element,"user_nm");
                    v_data1[order_i].wh_wp_tm   = ds.get_xml_data(t_element,"wp_tm");
                    v_data1[order_i].wh_real_kg   = ds.get_xml_data(t_element,"real_kg");
                    v_data1[order_i].wh_real_pack   = ds.get_xml_data(t_element,"real_pack");
                    v_data1[order_i].wh_key = ds.get_xml_data(t_element,"sl_key");
                    v_data1[order_i].wh_rkey = ds.get_xml_data(t_element,"sl_rkey");
                    order_i++;
                }

                return(1);

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return(1);
    }
    /**
     * Uses the same row layout and key-to-view mapping as the detail list so the label columns
     * line up with the data columns.
     */
    public void viewlist_head1(){
        data_head.clear();

        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_sangho",	"거래처");
        map_head.put("f_kg",		"kg");
        map_head.put("f_pack",		"망수");
        map_head.put("f_real_fkg",	"계측kg");
        map_head.put("f_real_pack",	"실망수");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,R.layout.yhmj_p01b02_row,
                new String[] {"f_sangho","f_kg","f_pack","f_real_fkg","f_real_pack"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack});

        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }
    /**
     * Walks v_data1 until the first slot with a null wh_real_kg; only the first row carries the
     * customer name and the planned kg and packs from the Intent, while every row shows its
     * measured kg and packs, which are summed for the totals row.
     */
    public void viewlist_data1(){

        int i = 0;
        int li_wh_kg = 0;
        int li_wh_real_kg = 0;
        int li_wh_real_pack = 0;

        data.clear();
        for(i=0; v_data1[i].wh_real_kg != null; i++){
            HashMap<String, String> map = new HashMap<String, String>();
            if(i==0){
                map.put("f_sangho",		ls_wh_cust_nm);
                map.put("f_kg",			ls_wh_wp_kg_su);
                map.put("f_pack",		ls_wh_wp_pack_su);
                // li_wh_kg is set only when at least one row exists, so an empty list shows "-"
                // instead of dividing by zero.
                li_wh_kg = Integer.parseInt(ls_wh_wp_kg_su);
            }
            map.put("f_real_fkg",	v_data1[i].wh_real_kg);
            map.put("f_real_pack",	v_data1[i].wh_real_pack);

            // Both fields must be integer strings; a decimal or blank value makes parseInt throw
            // NumberFormatException.
            li_wh_real_kg += Integer.parseInt(v_data1[i].wh_real_kg);
            li_wh_real_pack += Integer.parseInt(v_data1[i].wh_real_pack);

            data.add(map);
        }
        // Totals row with the yield ratio
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("f_real_fkg",	String.valueOf(li_wh_real_kg));
        map1.put("f_real_pack",	String.valueOf(li_wh_real_pack));
        // Yield is the measured kg total times 100 divided by the planned kg in float; rows of 200
        // and 250 against 500 planned give 450 * 100 / 500, shown as 90.0%.
        map1.put("f_sangho",	"수율 : " + (li_wh_kg == 0 ? "-" : String.valueOf(Float.parseFloat(String.valueOf(li_wh_real_kg)) * 100 / Float.parseFloat(String.valueOf(li_wh_kg)))) + "%");
        data.add(map1);

        // A new adapter is built on every call, so the list always reflects the current data.
        SimpleAdapter sa = new SimpleAdapter(this, data,R.layout.yhmj_p01b02_row,
                new String[] {"f_sangho","f_kg","f_pack","f_real_fkg","f_real_pack"},
                new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack,R.id.f_real_fkg,R.id.f_real_pack});
        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
    }
    /**
     * Only id 1 writes to the field, in unpadded year-month-day form; other ids leave it
     * unchanged.
     */
    private void updateDisplay_2(int id) {
        switch (id) {
            case 1:
                msDatedisplay.setText(new StringBuilder()
                        .append(msYear).append("-")
                        .append(msMonth).append("-")
                        .append(msDay));
                break;
            default : break;
        }
    }
    /**
     * Both branches build the same picker, converting msMonth back to the zero-based month it
     * expects.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this,
                        mDateSetListner, msYear, msMonth - 1, msDay);
            default :
                return new DatePickerDialog(this,
                        mDateSetListner, msYear, msMonth - 1, msDay);
        }
    }
    /**
     * Runs before each showing of the managed dialog, so a reopened picker starts at the current
     * msYear, msMonth and msDay instead of the date it was first built with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
            default : break;
        }

    }



    /**
     * Splits on "-" and pads each part: a three-digit year gets one leading zero and a one-digit
     * month or day gets one, so month 3 and day 7 become 03 and 07; input with fewer than three
     * parts throws ArrayIndexOutOfBoundsException.
     */
    public String dateToStr(String la_date){
        String ls_arr[];
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";
        String ls_res = "";
        ls_arr = la_date.split("-");

        if(ls_arr[0].length() == 3){
            ls_yyyy = "0" + ls_arr[0];
        }else {
            ls_yyyy = ls_arr[0];
        }
        if(ls_arr[1].length() == 1){
            ls_mm = "0" + ls_arr[1];
        }else {
            ls_mm = ls_arr[1];
        }
        if(ls_arr[2].length() == 1){
            ls_dd = "0" + ls_arr[2];
        }else {
            ls_dd = ls_arr[2];
        }

        ls_res = ls_yyyy + ls_mm + ls_dd;

        return ls_res;
    }

    /**
     * Returns "" for null and a trimmed copy otherwise, so callers never receive null.
     */
    private String nvl(String str){
        if (str == null) {
            return "";
        }else{
            str = str.trim();
        }
        return str;
    }

}
