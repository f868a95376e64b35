/*
 * Shows stock rows for a product code and optional position, fetched as XML from a web endpoint. A
 * scanned or typed value arrives in the key field; action_key stores it as the product code or
 * position according to li_input_stat, or opens codef2ptypeActivity when dscunt reports several
 * matches. retrieve_data1 then refetches into the fixed v_data1 array, adds running totals and
 * rebinds the detail list. Child activities for position, lot count and code selection return
 * through onActivityResult, which updates the shared query fields (ls_pcode, ls_first_posi,
 * ii_lot_su) and calls retrieve_data1 again.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class croxp01b05Activity extends AppCompatActivity  {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so each result reaches the right branch.
     */
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;
    private double ld_gps_rtn;
    /**
     * data_head holds the one column-label row for the header list; data holds one map per stock
     * row for the detail list.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();
    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS , Manifest.permission.ACCESS_FINE_LOCATION} ;
    private static final int MULTIPLE_PERMISSIONS = 101;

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
     * v_data1 is a fixed pool of 5000 slots read as a null-terminated list: the display and total
     * loops stop at the first slot whose wh_su is null.
     */
    int v_data1_arry = 5000;
    public data1[] v_data1 = new data1[v_data1_arry];


    public String gs_database = null;
    public String is_longname = null;
    public int ii_select=0;
    public String gw_user=null;
    public String gs_tm=null;
    public String gs_date=null;
    public String gs_dept=null;

    private String ls_first_posi="";
    private String ls_first_posi_to="";
    private String ls_get_posi_to="";
    private String ls_get_posi="";
    /**
     * Lot count sent as arg_num_003 in the CR07 query; starts at 500 and is replaced by the
     * calculator result, or set to 1 when that result is empty.
     */
    public  int ii_lot_su=500;
    private String ls_work_type="";
    /**
     * Set to 1 only when the last Enter carried a six-part "@" barcode, which switches get_data1
     * to the CRB7 query; action_key resets it to 0 on every Enter.
     */
    private int li_barcode=0;
    private int li_mksu=0;
    private String ls_pcode="";
    /**
     * Input mode cycling 1 to 3 (product code, position, position TO); it decides where a typed
     * value goes and whether the first returned position becomes the FROM or TO base.
     */
    private int li_input_stat=1;
    /**
     * Set to 1 while the position picker or code picker is open so a second tap opens nothing;
     * onActivityResult clears it.
     */
    private int li_popup=0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * gs_tm is formatted with this pattern and then has its space removed, so the date and time
     * run together as yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * One stock row, all fields as strings; wh_tsu is not read from the XML but filled by
     * data1_recalc with the running total.
     */
    class data1{
        String wh_mkdate=null;
        String wh_posi=null;
        String wh_su=null;
        String wh_tsu=null;
        String wh_plt_su=null;
        String wh_fposi=null;
        String wh_user=null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b05);
        // 액션 바에 Title 표시
        setTitle("재고조회프로그램") ;

            // Reads gs_user and gs_dept from the private "velmerex" preferences; either is null
            // when the key is absent.
            mEditPreference = (mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE)).edit();
            gw_user = mPreference.getString("gs_user", null);
            gs_dept =mPreference.getString("gs_dept",null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);

        listView_hd.setFocusable(false);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        // Sets the mode label for the initial mode 1 before any tap cycles it.
        display_text();
        edit_cbar.requestFocus();

        // The header list is built once here; the detail list is rebuilt on every fetch.
        viewlist_head1();
        //softkey 방지
        edit_cbar.setInputType(InputType.TYPE_NULL);


        // 에디트 텍스트의 리스너 설정
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 사용자가 enter를 눌렀을때
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    action_key();
                    return true;
                }
                return false;
            }
        });
        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);

        b_posi.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if ( li_popup == 0 ) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b05Activity.this,croxpposiActivity.class);
                    startActivityForResult(inf2_barcode,REQUEST_POSI_NUM);
                }
            }});

        Button b_lot_su = (Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);

        b_lot_su.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                    // The lot-count calculator is started without the li_popup guard, so repeated
                    // taps can open it more than once.
                    Intent inf2_barcode = new Intent(croxp01b05Activity.this,calcpadActivity.class);
                    startActivityForResult(inf2_barcode,REQUEST_LOT_NUM);

            }});

        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);


        t_stat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Each tap advances the mode 1 → 2 → 3 → 1 and refreshes the label.
                li_input_stat = li_input_stat + 1;
                if(li_input_stat > 3) {
                    li_input_stat = 1;
                }
                display_text();

            }});


        TextView psangname = (TextView) findViewById(R.id.at_pcodename);
        psangname.setFocusable(false);

        psangname.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
               if ( li_popup == 0 ) {
                    li_popup = 1;
                    Intent inf2_barcode = new Intent(croxp01b05Activity.this,codef2ptypeActivity.class);
                    // Uses the same code type as the lookup in action_key, but with "%" as the
                    // name filter instead of the scanned text.
                    inf2_barcode.putExtra("cd_utype", "U002");
                    inf2_barcode.putExtra("cd_type", "0985");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode,REQUEST_ACT_RESULT);
               }
            }});

    }
    /**
     * Maps li_input_stat to its label; a value outside 1 to 3 leaves the current text unchanged.
     */
    private void  display_text() {
        TextView TextView_stat = (TextView) findViewById(R.id.t_stat);

        if ( li_input_stat == 1) {
            TextView_stat.setText("제품코드");
        }
        if ( li_input_stat == 2) {
            TextView_stat.setText("위치정보");
        }
        if ( li_input_stat == 3) {
            TextView_stat.setText("위치정보(TO)");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before the result code is checked, so a cancelled picker also unlocks the
        // buttons.
        li_popup=0;


        if(requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {

                EditText edit_cbar = (EditText) findViewById(R.id.cbar);
                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                if ( li_input_stat == 1 || li_input_stat == 2  ) {
                    if ( ls_get_posi.length() > 0) {
                        // The returned digits replace the tail of the last fetched position: base
                        // "A01-003" with IN_NUM "7" gives "A01-00" + "7" = "A01-007". If IN_NUM is
                        // as long as the base or longer, Math.max yields 0 and the result is
                        // IN_NUM alone; with no base from an earlier fetch the position is
                        // cleared.
                        ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                    } else ls_first_posi="";
                }
                else {
                    if ( ls_get_posi_to.length() > 0) {
                        // Same tail replacement for mode 3, using the TO base that get_xml_data1
                        // saved.
                        ls_first_posi_to = ls_get_posi_to.substring(0, Math.max(0, ls_get_posi_to.length() - ls_num.length())) + ls_num;
                        Toast.makeText(getApplicationContext(), ls_first_posi_to, Toast.LENGTH_LONG).show();
                    } else ls_first_posi_to="";
                }
                retrieve_data1();
                edit_cbar.requestFocus();
            }
        }

        else if(requestCode == REQUEST_LOT_NUM) {
            if (resultCode == RESULT_OK) {

                EditText edit_cbar = (EditText) findViewById(R.id.cbar);

                String ls_num = data.getStringExtra("IN_NUM");
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                // An empty IN_NUM falls back to a lot count of 1 instead of being parsed.
                if ( ls_num.length() > 0) ii_lot_su = dsappclass.pad_int(ls_num);
                else ii_lot_su=1;
                retrieve_data1();
                edit_cbar.requestFocus();
            }
        }
        else if(requestCode == REQUEST_ACT_RESULT) {

            if (resultCode == RESULT_OK) {

                // The picked code and its name become the query code and header labels before the
                // refetch.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");

                TextView TextView_pcode = (TextView) findViewById(R.id.at_pcode);
                TextView_pcode.setText(ls_pcode);
                TextView TextView_sang = (TextView) findViewById(R.id.at_pcodename);
                TextView_sang.setText(is_longname);

                retrieve_data1();
            }
        }
    }

    /**
     * Accumulates wh_su in order and stores each partial sum: rows with 10, 5 and 3 get wh_tsu 10,
     * 15 and 18. Integer.parseInt throws NumberFormatException if any wh_su is not a whole number.
     */
    private void data1_recalc() {
        int li_wh_su=0;
        int im = 0;
        while ( v_data1[im].wh_su != null) {
            li_wh_su +=  Integer.parseInt(v_data1[im].wh_su);
            v_data1[im].wh_tsu = String.valueOf(li_wh_su);
            im++;
        }
    }

    /**
     * Handles one Enter in the key field: either a full product barcode that is queried directly,
     * or a single value routed by the current mode, checked for ambiguity and then queried.
     */
    private void action_key() {
        String ls_barcode="";
        String ls_bcode[];
        String ls_ret="0";

        TextView et_barcode = (TextView) findViewById(R.id.cbar);
        ls_barcode = et_barcode.getText().toString().trim();
        // String.split drops trailing empty parts, so "a@b@c@d@e@" yields five parts and is not
        // treated as a barcode; only a sixth non-empty part takes this branch.
        ls_bcode = ls_barcode.split("@");
        li_barcode=0;
        if ( ls_bcode.length == 6) {
            // The first five parts are rejoined with a trailing "@", so "P@L@X@Y@Z@Q" becomes the
            // product code "P@L@X@Y@Z@".
            ls_barcode = ls_bcode[0]+"@"+ls_bcode[1]+"@"+ls_bcode[2]+"@"+ls_bcode[3]+"@"+ls_bcode[4]+"@";
            ls_pcode = ls_barcode;
            li_barcode = 1;
            retrieve_data1();
            EditText edit_cbar = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();

            return;
        }

        if (ls_barcode.equals("") ){
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            et_barcode.setText("");
            return;
        }
        // In mode 3 the scanned value is not stored in a field; it is only used for the count
        // lookup below.
        if ( li_input_stat == 1 ) {
            ls_pcode	= 	ls_barcode;
        }
        if ( li_input_stat == 2) {
            ls_first_posi = ls_barcode;
        }

        // The field is cleared so the next scan starts empty.
        et_barcode.setText("");

        Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();

        if (ls_barcode.equals("") ){
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            et_barcode.setText("");
            return;
        }
        et_barcode.setText("");

        if (!ls_barcode.equals("")){
            dscunt dscunt1 = new dscunt();
            // w_count returns the number of codes of type "0985" matching the scanned text as a
            // string; ls_ret stays "0" when nothing was scanned.
            ls_ret = dscunt1.w_count(dsancappv12.gS_en_user, dsancappv12.gS_en_ckey, "0985", ls_barcode);
            Toast.makeText(this, ls_ret, Toast.LENGTH_LONG).show();
        }
        // More than one match opens the picker filtered by the scanned text, and the fetch is
        // deferred to its REQUEST_ACT_RESULT branch; Integer.parseInt throws if the count string
        // is not numeric.
        if ( Integer.parseInt(ls_ret) > 1) {
            Intent inf2_barcode = new Intent(croxp01b05Activity.this,codef2ptypeActivity.class);
            inf2_barcode.putExtra("cd_utype", "U002");
            inf2_barcode.putExtra("cd_type", "0985");
            inf2_barcode.putExtra("cd_lname", ls_barcode);
            startActivityForResult(inf2_barcode,REQUEST_ACT_RESULT);
            return;
        }
        retrieve_data1();
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();

    }


    /**
     * Order matters: get_data1 fills wh_su, data1_recalc needs wh_su to fill wh_tsu, and
     * viewlist_data1 reads both.
     */
    public void retrieve_data1() {
        get_data1(v_data1);
        data1_recalc();
        viewlist_data1();

    }



    /**
     * Builds the query URL from the current fields, fetches the response through dsappclass.web
     * and parses it into v_data.
     */
    private int  get_data1(data1[] v_data) {
        String ls_lot_su = String.valueOf(ii_lot_su);

        // Every slot is replaced with an empty data1 first, so rows from a longer earlier result
        // do not linger past the new null terminator.
        init_data1(v_data) ;

        gs_database="yuhan";
        String l_url = "";
        String Url ="anda/anda_xml.asp";
        // Mode 0 sends CR07 with code, FROM position and lot count; the barcode path sends CRB7
        // with the code only.
        if (li_barcode == 0) {
            l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+ dsancappv12.gS_en_ckey+"&at_type=CR07&arg_num_001="+ls_pcode+"&arg_num_002="+ls_first_posi+"&arg_num_003="+ls_lot_su;
        } else {
            l_url = dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+"&utest3="+ dsancappv12.gS_en_ckey+"&at_type=CRB7&arg_num_001="+ls_pcode;
        }

        dsappclass ds = new dsappclass();
        String retr =ds.web(l_url);

        get_xml_data1(retr, v_data);


        return 1;

    }
    /**
     * Loops to v_data1_arry rather than v_data.length, so the array passed in must have at least
     * 5000 slots.
     */
    private  void   init_data1(data1[] v_data) {
        int im=0;
        for ( im=0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }

    /**
     * The header is a one-row list whose values are the column labels, using the same row layout
     * and keys as the detail rows so the columns line up.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");

        data_head.add(map_head);

        SimpleAdapter sa_head= new SimpleAdapter(this,  data_head,  R.layout.yhcrox_p01b01_row, new String[] {"sv_fcode",  "sv_psu", "sv_asu","sv_csu"},
                new int[] { R.id.t_fcode , R.id.t_psu,  R.id.t_asu, R.id.t_tosu });
        ListView listView = (ListView) findViewById(R.id.ycl_sv_head);

        listView.setAdapter(sa_head);
    }

    /**
     * Converts the filled slots up to the first null wh_su into maps and installs a new adapter
     * each call.
     */
    public void viewlist_data1(){
        HashMap<String, String> map;
        int im = 0;
        data.clear();
        while ( v_data1[im].wh_su != null) {
                    map = new HashMap<String, String>();

                    map.put("sv_fcode", v_data1[im].wh_posi);
                    map.put("sv_psu", v_data1[im].wh_mkdate);
                    map.put("sv_asu", v_data1[im].wh_su);
                    map.put("sv_csu",  v_data1[im].wh_tsu);

            data.add(map);

            im++;
        }
        SimpleAdapter sa= new SimpleAdapter(this,  data,  R.layout.yhcrox_p01b01_row, new String[] {"sv_fcode",  "sv_psu", "sv_asu","sv_csu"},
                new int[] { R.id.t_fcode , R.id.t_psu,  R.id.t_asu, R.id.t_tosu});
        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);


        // ls_pcode and is_longname may have been overwritten from the XML during the fetch, so the
        // header fields are refreshed from them.
        if ( ls_pcode != null) {
            TextView TextView_code = (TextView) findViewById(R.id.at_pcode);
            TextView_code.setText(ls_pcode);
        }
        if ( is_longname != null) {
            TextView TextView_sang = (TextView) findViewById(R.id.at_pcodename);
            TextView_sang.setText(is_longname);
        }

    }



    /**
     * Parses the response into v_data and returns 1, or 0 when the result element holds "fail" or
     * parsing fails with SAX or IO errors; a ParserConfigurationException is only printed and
     * still returns 1.
     */
    public int  get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();
        InputSource t_is;
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        NodeList t_nodes;
        Element t_element;
        Element t_reselement;
        String t_value_result;
        int t_len;
        int order_i =0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                //chk t_value_result
                if ( t_value_result.equals("fail")) {
                    return 0;
                }

                t_len = t_nodes.getLength();
                // Each items element fills the next slot in document order, starting at slot 0.
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    v_data[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    v_data[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    v_data[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    v_data[order_i].wh_plt_su = ds.get_xml_data(t_element, "wh_plt_su");
                    v_data[order_i].wh_user = ds.get_xml_data(t_element, "wh_user");
                    // Product code and name are overwritten by every item, so the last item's
                    // values are kept.
                    ls_pcode = ds.get_xml_data(t_element, "cd_prod");
                    is_longname = ds.get_xml_data(t_element, "cd_name");
                    // Only the first row's position is saved, as the FROM base in modes 1 and 2 or
                    // the TO base in mode 3, for the tail replacement in onActivityResult.
                    if ( order_i == 0 ) {
                            if ( li_input_stat == 1 || li_input_stat == 2 )
                                ls_get_posi = v_data[order_i].wh_posi;
                            else
                                ls_get_posi_to = v_data[order_i].wh_posi;
                    }
                    order_i++;

                }
            } catch (SAXException e) {
                e.printStackTrace();
                // Parse errors show a toast and return 0, leaving any slots filled before the
                // error in place.
                Toast.makeText(this, "데이터 수신 오류", Toast.LENGTH_LONG).show();
                return 0;
                } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "데이터 수신 오류", Toast.LENGTH_LONG).show();
                return 0;
                }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            }
        return  1;
    }

}
