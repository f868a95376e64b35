/*
 * Runs a single-screen stock transfer flow. It loads a document's item rows from a web endpoint as
 * XML, shows them with box counts, lets a scanned or tapped item open a location and quantity
 * picker, and posts the picker's answer back as JSON. Scanning an 18-character document code and
 * pressing Enter goes through action_key, get_codelist and get_xml_codelist into data_ocodelist,
 * then viewlist_data1 draws it. An item barcode goes through chk_barcode and clicked_list to
 * mjmatf2mselectActivity. Its result fills data_posi in onActivityResult, and update posts that
 * through json_mk, then reloads. Every list walk relies on init_var having filled data_ocodelist
 * so that an empty row ends it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjp01b20Activity extends AppCompatActivity {
    /**
     * data_head holds the one header row for the head ListView, and data holds one map per item
     * row; both use keys f_01 to f_09, which map one-to-one onto the row layout's view ids.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Item table filled by get_xml_codelist; at most 5001 slots are written, so later slots keep a
     * null sl_cont1 and end every loop over it.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];
    /**
     * Location, quantity and date rows returned by the picker; json_mk reads them in order until
     * the first row whose wh_mkdate is null.
     */
    public o_data[] data_posi = new o_data[5100];
    public int REQUEST_MSELECT = 1;
    public String gs_url = null;
    public String gs_pass = null;
    public String gs_ckey = null;
    public String gw_user = null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6 = null;
    public String is_dept = null;
    public String is_type = null;
    /**
     * These defaults are overwritten in onCreate: the warehouse codes come from ds.get_value and
     * the customer and type values come from the launching intent.
     */
    public String is_whcd = "";
    public String is_cust = "0000000";
    public String is_ocust = "0000000";
    public String is_mktype = "SM01";
    public String is_twhcd = "5";
    public String is_doc = "";
    public String is_doc_date = "";
    public String is_doc_seq = "";
    /**
     * Quantity text taken from field 3 of the last matched barcode and sent to the picker as
     * "inamnt1"; "0" when the field is absent or not a number.
     */
    private String is_get_qty = "0";
    private String[] ls_bcode = null;
    /**
     * Index of the row being edited; onActivityResult reads it later to copy that row's sl_cont1
     * and cust_cd into every returned location row.
     */
    public int ii_select = 0;
    /**
     * Set to 1 while a tap-opened picker is showing, so a second tap cannot open another;
     * onActivityResult resets it.
     */
    public int li_popup = 0;
    /**
     * is_mkdate, ii_su and is_barcode_cust are set by chk_barcode from a six-field barcode, or
     * fall back to "99991231" and "0000000".
     */
    private String is_mkdate = "";
    private int ii_su = 0;
    private String is_barcode_cust = "";
    /**
     * Produces an eight-digit day stamp that json_mk sends as sdate.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    public String is_date = "";

    private static final int CAMERA_CAPTURE = 0;        // 카메라 촬영을 위한 상수
    private static final int REQUEST_ACT_OK = 3;        // 성공 창

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The portrait lock is requested before super.onCreate so the screen is created in that
        // orientation.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahobar);
        setTitle("택배출고이동");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Newlines are stripped from the stored user id and key before they are placed into
        // request URLs.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");
        Date date = new Date();
        is_date = mdateFormat.format(date);
        Intent intent = getIntent();
        is_dept = dsancappv12.gs_dept;
        // nvl turns a missing extra into "" and trims the others, so later string use does not
        // meet null.
        is_type = nvl((String) intent.getSerializableExtra("qtype"));
        is_mktype = nvl((String) intent.getSerializableExtra("wh_type"));
        is_ocust = nvl((String) intent.getSerializableExtra("ocust"));
        is_cust = nvl((String) intent.getSerializableExtra("cust"));
        dsappclass ds = new dsappclass();
        // Source and destination warehouse codes are looked up under code group DS03, with keys
        // built as "2" or "5" followed by the department.
        String ls_param = "2" + dsancappv12.gs_dept;
        is_whcd = ds.get_value("DS03", ls_param);
        ls_param = "5" + dsancappv12.gs_dept;
        is_twhcd = ds.get_value("DS03", ls_param);
        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // The item table must be filled with empty rows before the listeners or viewlist_data1
        // read it.
        init_var();
        final ListView listView_det = (ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ii_select = position;
                // Rows past the loaded data have a null sl_cont1, so taps on them are ignored.
                if(data_ocodelist[ii_select].sl_cont1 == null) return;

                listView_det.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                view.setBackgroundColor(Color.BLUE);
                final Intent ba;
                if (li_popup == 0) {
                    li_popup = 1;
                    ba = new Intent(mjp01b20Activity.this, mjmatf2mselectActivity.class);
                    ba.putExtra("depart_dept",dsancappv12.gs_dept);
                    ba.putExtra("whcd",is_whcd);
                    ba.putExtra("jaho_box",data_ocodelist[ii_select].sl_cont1);
                    ba.putExtra("qtype","9");
                    ba.putExtra("edit","1");
                    ba.putExtra("cust",is_cust);
                    // A tap opens the picker in edit mode "1" with quantity "0" and date
                    // "99991231". A scan goes through clicked_list instead, which sends mode "2"
                    // and the barcode's own values.
                    is_get_qty = "0";
                    ba.putExtra("inamnt1", is_get_qty);
                    ba.putExtra("amnt1", data_ocodelist[ii_select].cd_amnt1);
                    ba.putExtra("mkdate", "99991231");
                    startActivityForResult(ba, REQUEST_MSELECT);
                }

            }
        } );
        // TYPE_NULL keeps the soft keyboard from opening, while hardware or scanner key events
        // still reach the listener.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled and consumed; every other key returns
                // false so the field still receives typed characters.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            try {
                                action_key();
                            } catch (NullPointerException  e) {
                                ActivityCompat.finishAffinity(mjp01b20Activity.this);
                                System.exit(0);
                            }
                            return true;
                    }
                }
                return false;
            }
        });
        // The header row is built once here; viewlist_data1 only redraws the detail list.
        viewlist_head1();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every return, including cancel, so the next tap can open the picker again.
        li_popup = 0;
        if (requestCode == REQUEST_MSELECT && resultCode == RESULT_OK) {
            String ls_whcd = nvl(data.getStringExtra("wh_cd"));
            String  ls_mkdate = nvl(data.getStringExtra("wh_mkdate"));
            String  ls_su = nvl(data.getStringExtra("sl_su"));
            // The picker returns parallel '%'-separated lists. For example, wh_cd "A1%B2" with
            // sl_su "3%5" gives data_posi[0] = A1 with quantity 3 and data_posi[1] = B2 with
            // quantity 5. The wh_cd list sets the count.
            String[] ls_whcd_split = ls_whcd.split("%");
            String[] ls_mkdate_split = ls_mkdate.split("%");
            String[] ls_su_split = ls_su.split("%");
            // Clearing first means rows left from an earlier result stop json_mk at the first new
            // null wh_mkdate instead of being sent again.
            init_posi();
            for (int i = 0; i < ls_whcd_split.length; i++) {
                if (ls_whcd_split[i] != null) {
                    data_posi[i].wh_cd = ls_whcd_split[i];
                    data_posi[i].wh_mksu = ls_su_split[i];
                    data_posi[i].wh_mkdate = ls_mkdate_split[i];
                    data_posi[i].sl_cont1 = data_ocodelist[ii_select].sl_cont1;
                    data_posi[i].cust_cd = data_ocodelist[ii_select].cust_cd;
                }
            }
            update();
            // After posting, the list is fetched again from is_doc, whose first 8 characters are
            // the date part and the next 10 the sequence.
            get_codelist(is_doc.substring(0,8), is_doc.substring(8,18), is_type);
            viewlist();
        }
        // The detail list is redrawn whether the picker returned OK or not, which also clears the
        // blue highlight set on tap.
        viewlist_data1();
    } // end of onActivityResult

    /**
     * Opens the picker for the row matched by a scanned barcode, passing that barcode's date,
     * customer and quantity.
     */
    private void clicked_list(int li_select) {
        ii_select = li_select;
        final Intent ba;
        ba = new Intent(this, mjmatf2mselectActivity.class);
        ba.putExtra("depart_dept",dsancappv12.gs_dept);
        ba.putExtra("whcd",is_whcd);
        ba.putExtra("jaho_box",data_ocodelist[ii_select].sl_cont1);
        ba.putExtra("qtype","9");
        ba.putExtra("edit","2");
        ba.putExtra("cust",is_barcode_cust);
        ba.putExtra("inamnt1", is_get_qty);
        ba.putExtra("amnt1", data_ocodelist[ii_select].cd_amnt1);
        ba.putExtra("mkdate", is_mkdate);
        startActivityForResult(ba, REQUEST_MSELECT);
    }

    /**
     * Returns 0 only when the text is not item-barcode shaped, which makes action_key reload the
     * document instead. Otherwise it returns 1, whether a row matched or not. For example,
     * "P01@d@c@12@x@y" has six fields, so the date is d, the customer is c and the quantity is 12.
     */
    public int chk_barcode(String arg_barcode) {
        ls_bcode = null;
        ls_bcode = arg_barcode.split("@");
        ii_su = 0;
        if(ls_bcode.length == 6) {
            is_mkdate =  ls_bcode[1];
            is_barcode_cust =  ls_bcode[2];
        }
        else {
            is_mkdate =  "99991231";
            is_barcode_cust =  "0000000";
        }

        // Barcode Format Check
        if(ls_bcode.length != 6) {
            // Any text without six fields counts as an item barcode only if it contains five '@'
            // in a row; field 0 is still the item code.
            if(arg_barcode.indexOf("@@@@@") == -1) return 0;
        }
        // Barcode Delimiter [@]
        for(int i=0; data_ocodelist[i].sl_cont1 != null; i++) {
            // Rows are searched in list order and the first row with an equal sl_cont1 wins.
            if(ls_bcode[0].equals(data_ocodelist[i].sl_cont1)) {
                // The quantity comes from field 3 when present. An empty or non-numeric field 3
                // counts as 0.
                if(ls_bcode.length > 3 ) {
                    try {
                        ii_su = Integer.parseInt(ls_bcode[3]);
                        is_get_qty = ls_bcode[3];
                    } catch (NumberFormatException e) {
                        ii_su = 0;
                        is_get_qty = "0";
                    }
                }
                else {
                    ii_su = 0;
                    is_get_qty = "0";

                }
                ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
                // The matched row is scrolled to the top before the picker opens for it.
                lv.setSelection(i);
                clicked_list(i);
                return 1;
            }
        }
        // An unknown item code shows a message screen and still returns 1, so the field is cleared
        // without reloading the document.
        final Intent inf2_barcode = new Intent(this, getReturnActivity.class);
        inf2_barcode.putExtra("MSG","품목코드가 이체목록에 없습니다.("+ls_bcode[0]+")");
        startActivityForResult(inf2_barcode, REQUEST_ACT_OK);
        return 1;
    }

    /**
     * Posts the JSON built from data_posi to the upload endpoint. A non-empty
     * dsancappv12.ds_web_err after the call counts as failure: it plays sound 1, shows a toast and
     * returns "" without reloading. On success it plays sound 2, empties the item table and
     * reloads it. It returns the upload call's result.
     */
    private String update() {
        gs_database = "astro";
        String ctype = "anda/Anda_json_MANU.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + ctype + "?utest1="+ds_en_userid+"&utest3="+gs_pass+"&pm_key=" + ls_Parm;
        String lXml = json_mk();
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if(!dsancappv12.ds_web_err.equals("") ) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }
        ds.play_2();
        init_var();
        get_codelist(is_doc_date, is_doc_seq, is_type);
        viewlist();
        return ls_seq;
    }


    /**
     * Builds one object per data_posi row, at most 800, stopping at the first row with a null
     * wh_mkdate. Every row shares doc_seq, which is is_doc followed by is_type.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (data_posi[ii].wh_mkdate == null) break;
                jsonObject.put("AG_SET", "1");
                jsonObject.put("wh_pcode", data_posi[ii].sl_cont1);
                jsonObject.put("wh_posi", data_posi[ii].wh_cd);
                jsonObject.put("wh_jaho", "");
                jsonObject.put("wh_jaho_det", "");
                jsonObject.put("wh_su", data_posi[ii].wh_mksu);
                jsonObject.put("doc_seq", is_doc+is_type);
                jsonObject.put("wh_mkdate", data_posi[ii].wh_mkdate);
                jsonObject.put("wh_type", is_mktype);
                // For type SM01 the customer is always sent as "0000000"; any other type sends the
                // row's own cust_cd.
                if(is_mktype.equals("SM01")) jsonObject.put("wh_cust", "0000000");
                else jsonObject.put("wh_cust", data_posi[ii].cust_cd);
                jsonObject.put("wh_dest", is_twhcd);
                jsonObject.put("sdate", is_date);
                jsonObject.put("rgstid", dsancappv12.gS_user);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String loc_Ret;
        try {
            json.put("QueryCD", "MJ74");
            json.put("Sabun", gw_user);
            json.put("Column", "AG_SET, wh_pcode,wh_pos,wh_jaho,wh_jaho_det,wh_su,doc_seq,wh_mkdate,wh_type,wh_cust,wh_dest,sdate,rgstid");
            json.put("v_data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only prints a trace, so whatever was built so far is still returned and
        // uploaded.
        loc_Ret = json.toString();
        return loc_Ret;
    }


    /**
     * Keeps only the text before the first '@' of the scan, clears the field and scrolls the
     * matching row to the top; a blank scan only shows a toast.
     */
    private void set_barcode() {
        String ls_barcode;
        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        ls_barcode = t_cbar.getText().toString().trim();
        if(ls_barcode.equals("")) {
            Toast.makeText(this,"HDHDHDHDH",Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        String[] ls_bcode = ls_barcode.split("@");
        ls_barcode = ls_bcode[0];
        t_cbar.setText("");
        int li_find = find_barcode(ls_barcode);
        // 999999 is find_barcode's "not found" value, so the list is left where it is.
        if(li_find >= 999999) return;
        // setSelection 하면 해당 위치를 ListView의 첫번째 줄로 만들어라.
        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setSelection(li_find);
    }

    /**
     * Linear scan that stops at the first empty row and returns the first exact match's index, or
     * 999999.
     */
    private int find_barcode(String la_barcode) {
        int li_num, id;
        li_num = data_ocodelist.length;
        id = 0;
        for(int i=0; i < li_num; i++) {
            if(data_ocodelist[id].sl_cont1 == null) return 999999;
            if(data_ocodelist[id].sl_cont1.equals(la_barcode)) return id;
            id++;
        }
        return 999999;
    }


    private boolean action_key() {

        TextView t_cbar = (TextView)findViewById(R.id.cbar);
        String ls_cbar = t_cbar.getText().toString().trim();
        // An 18-character scan is taken as a document number: 8 characters of date, then 10 of
        // sequence, both kept for the reload.
        if(ls_cbar.length() == 18) {
            is_doc_date = ls_cbar.substring(0,8);
            is_doc_seq = ls_cbar.substring(8,18);
            is_doc = ls_cbar;
        }
        // After init_var, slot 0 is never null, so every scan is first tried as an item barcode;
        // when chk_barcode returns 1 the field is cleared and nothing is reloaded.
        if(data_ocodelist[0] != null && chk_barcode(ls_cbar) == 1) {t_cbar.setText(""); return true;}

        // Otherwise the table is emptied and the current document is fetched again, which also
        // covers a newly scanned document number.
        init_var();
        get_codelist(is_doc_date, is_doc_seq, is_type);
        viewlist();
        t_cbar.setText("");
        EditText edit_cbar = (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        return true;
    }

    /**
     * Requests query MJ72 with the document date, sequence, type and department, and parses the
     * XML response straight into data_ocodelist.
     */
    private void get_codelist(String la_date, String la_seq, String la_type) {

        String ctype = "anda/anda_xml.asp";
        String ls_sql_type = "MJ72";
        String l_url;
        l_url = gs_url+"/"+ctype+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type
                +"&arg_num_001="+la_date+"&arg_num_002="+la_seq+"&arg_num_003="+la_type+"&arg_num_004="+dsancappv12.gs_dept;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_codelist(retr);
    }

    private void viewlist() {
        viewlist_data1();
    }


    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01","품번" );
        map_head.put("f_02","품명" );
        map_head.put("f_03","박스입수");
        map_head.put("f_04","부서");
        map_head.put("f_05","박스수");
        map_head.put("f_06","출고위치");
        map_head.put("f_07","낱개수");
        map_head.put("f_08","");
        map_head.put("f_09","출고수량");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.yhmj_p01b0205d_row,
                new String[]{"f_01","f_02","f_03","f_04","f_05","f_06","f_07","f_08","f_09"},
                new int[] {R.id.f_01,R.id.f_02,R.id.f_03,R.id.f_04,R.id.f_05,R.id.f_06,R.id.f_07,R.id.f_08,R.id.f_09} );
        ListView lv_head = (ListView)findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
        lv_head.setFocusable(false);
    }

    /**
     * Rebuilds every detail row from data_ocodelist. Boxes and leftover units come from cd_amnt1
     * and p_boxin: 25 units at 12 per box give 2 boxes and 1 loose unit. A zero or negative value
     * in either gives 0 and 0.
     */
    public void viewlist_data1() {
        HashMap<String, String> map;
        data.clear();
        int tot_su = 0;
        int box_in = 0;
        int box_su = 0;
        int da_over = 0;
        for(int i=0; data_ocodelist[i].sl_cont1 != null; i++) {
            map = new HashMap<String, String>();
            map.put("f_02",data_ocodelist[i].cd_longname);
            map.put("f_01", data_ocodelist[i].sl_cont1);
            map.put("f_03", data_ocodelist[i].p_boxin);
            map.put("f_04", data_ocodelist[i].mng_tp1_nm);
            map.put("f_06", data_ocodelist[i].out_whcd_nm);
            map.put("f_08","");
            map.put("f_09", data_ocodelist[i].cd_amnt1);
            box_in = Integer.parseInt(data_ocodelist[i].p_boxin);
            tot_su = Integer.parseInt(data_ocodelist[i].cd_amnt1);
            if(tot_su > 0 && box_in > 0) {
                box_su = tot_su / box_in;
                da_over = tot_su-((tot_su/box_in)*box_in);
            }
            else {box_su = 0; da_over = 0;}

            map.put("f_05",String.valueOf(box_su));
            map.put("f_07",String.valueOf(da_over));
            data.add(map);
        }
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.yhmj_p01b0205d_row,
                new String[]{"f_01","f_02","f_03","f_04","f_05","f_06","f_07","f_08","f_09"},
                new int[] {R.id.f_01,R.id.f_02,R.id.f_03,R.id.f_04,R.id.f_05,R.id.f_06,R.id.f_07,R.id.f_08,R.id.f_09} );
        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    /**
     * One item row as loaded from XML; p_boxin is read from the cd_boxin tag.
     */
    class o_codelist {
        String sl_cont1;
        String cd_longname;
        String cd_amnt1;
        String sl_cont6;
        String out_whcd_nm;
        String sl_cont2;
        String cd_code;
        String cust_cd;
        String mng_tp1;
        String mng_tp1_nm;
        String p_boxin;
        public o_codelist() {
            this.sl_cont1 = null;
            this.cd_longname = null;
            this.cd_amnt1 = null;
            this.sl_cont6 = null;
            this.out_whcd_nm = null;
            this.sl_cont2 = null;
            this.cd_code = null;
            this.cust_cd = null;
            this.mng_tp1 = null;
            this.mng_tp1_nm = null;
            this.p_boxin = null;

        }
    }
    /**
     * One location row returned by the picker, tagged with the item code and customer of the row
     * that opened it.
     */
    class o_data {
        String wh_mkdate;
        String wh_mksu;
        String wh_cd;
        String cust_cd;
        String sl_cont1;
        public o_data() {
            this.wh_mkdate = null;
            this.wh_mksu = null;
            this.wh_cd = null;
            this.cust_cd = null;
            this.sl_cont1 = null;
        }
    }


    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        InputSource t_is = new InputSource();
        int order_i = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity expansion and external entities are turned off before parsing the server
            // text. The feature calls sit in their own try because a parser that does not know
            // them throws, and parsing then goes on without them.
            t_dbf.setExpandEntityReferences(false);
            try {
                t_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                t_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                // Each "items" element fills the next slot from index 0. Slots are written, not
                // cleared, so callers run init_var first if fewer rows may come back.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for(int i=0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    data_ocodelist[order_i].sl_cont1 = ds.get_xml_data(t_element, "sl_cont1") ;
                    data_ocodelist[order_i].cd_longname = ds.get_xml_data(t_element, "cd_longname") ;
                    data_ocodelist[order_i].cd_amnt1 = ds.get_xml_data(t_element, "cd_amnt1") ;
                    data_ocodelist[order_i].sl_cont6 = ds.get_xml_data(t_element, "sl_cont6") ;
                    data_ocodelist[order_i].sl_cont2 = ds.get_xml_data(t_element, "sl_cont2") ;
                    data_ocodelist[order_i].cd_code = ds.get_xml_data(t_element, "cd_code") ;
                    data_ocodelist[order_i].mng_tp1 = ds.get_xml_data(t_element, "mng_tp1") ;
                    data_ocodelist[order_i].mng_tp1_nm = ds.get_xml_data(t_element, "mng_tp1_nm") ;
                    data_ocodelist[order_i].out_whcd_nm = ds.get_xml_data(t_element, "out_whcd_nm") ;
                    data_ocodelist[order_i].cust_cd = ds.get_xml_data(t_element, "cust_cd") ;
                    data_ocodelist[order_i].p_boxin = ds.get_xml_data(t_element, "cd_boxin") ;
                    order_i++;
                    // Stops after index 5000 is written, keeping slots beyond it empty as the end
                    // marker.
                    if(order_i > 5000) break;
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
     * Every slot gets an empty row, so a null sl_cont1 marks the end of the list.
     */
    private void init_var() {
        int im;
        // Replaces all slots, so any loaded rows are discarded.
        for(im=0; im < data_ocodelist.length; im++) data_ocodelist[im] = new o_codelist();
    }

    private void init_posi() {
        int im;
        // Only the first 5000 slots get fresh empty rows.
        for(im=0; im < 5000; im++) data_posi[im] = new o_data();
    }

    /**
     * Null becomes ""; any other string is returned trimmed.
     */
    private String nvl(String s) {
        if (s==null) return "";
        else return s.trim();
    }


}
