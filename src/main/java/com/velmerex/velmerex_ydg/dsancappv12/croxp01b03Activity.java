/*
 * Moves stock of one product from a From storage position to a To position. Scans and picker
 * results set the product code and the two positions, each change refetches both stock lists from
 * the server, and a save uploads the chosen transfer as JSON. Text entered with ENTER goes through
 * action_key, which stores it in the field picked by li_input_stat and then refetches, or first
 * opens a code lookup when several codes match. Both fetches share one XML parser and fill v_data1
 * (From) and v_data2 (To), which the viewlist methods turn into list rows. A transfer is set up in
 * those arrays, so save_data1 must build its JSON before any refetch, because each fetch replaces
 * every slot.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class croxp01b03Activity extends AppCompatActivity {
    //----- Request code ---------------------
    private static final int REQUEST_ACT_NUM = 1;
    /**
     * Each code picks a branch in onActivityResult: 1 is a To-row quantity from the calc pad, 2 a
     * position number from the position picker, 3 a lot count from the calc pad, and 4 a product
     * chosen in the code lookup.
     */
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_LOT_NUM = 3;
    private static final int REQUEST_ACT_RESULT = 4;
    //----- Public  variables ----------------------------
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * data and data_ss are cleared and rebuilt from v_data1 and v_data2 on every viewlist call;
     * data_head and data_head_ss each hold one fixed caption row.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_head_ss = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data_ss = new ArrayList<HashMap<String, String>>();

    private String[] permissions = {
        
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;
    private double ld_gps_rtn;
    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    private static final int MULTIPLE_PERMISSIONS = 101; // 코드
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    /**
     * Both arrays have this many slots. init_data1 fills every slot with an empty data1, and the
     * first slot whose wh_su is null marks the end of the rows read from the server.
     */
    int v_data1_arry = 5000;
    /**
     * v_data1 holds the rows fetched for ls_first_posi (From) and v_data2 those for
     * ls_first_posi_to (To). Until the first fetch, their slots are null.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public data1[] v_data2 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Index of the To row last tapped; the calc-pad result for REQUEST_ACT_NUM is written to this
     * row.
     */
    public int ii_select = 0;

    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    public String gs_dept = null;
    /**
     * ls_first_posi and ls_first_posi_to are sent as arg_num_002 for the From and To fetches;
     * ls_get_posi and ls_get_posi_to keep the position of the first row of the last fetch as the
     * base for the position picker.
     */
    private String ls_first_posi = "";
    private String ls_first_posi_to = "";
    private String ls_get_posi_to = "";
    private String ls_get_posi = "";
    /**
     * Sent as arg_num_003 on every fetch. data1_set_mksu refuses to work unless it is 1, and a
     * save sets it back to 1.
     */
    public int ii_lot_su = 1;
    /**
     * Stock of From row 0 taken just before a save, compared with the refetched value afterwards.
     */
    public String ls_save_after_su = "";
    private String ls_work_type = "";
    private int li_mksu = 0;
    private String ls_pcode = "";
    /**
     * 1 means a scan sets the product code, 2 the From position and 3 the To position. It also
     * decides which position the picker's number rewrites.
     */
    private int li_input_stat = 1;
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One stock row. wh_su is the stock read from the server and wh_tsu the quantity to move. On a
     * To row, wh_fposi and wh_fmkdate name the From row it takes stock from.
     */
    class data1 {
        String wh_mkdate = null;
        String wh_fmkdate = null;
        String wh_posi = null;

        String wh_su = null;
        String wh_tsu = null;
        String wh_plt_su = null;
        String wh_fposi = null;

        String wh_user = null;

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout's lists start empty; only the two caption rows are drawn here, and data rows
        // appear after the first scan or picker result triggers a fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b04);
        setTitle("재고합치기프로그램");
        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        // gw_user goes into every uploaded row as wh_user.
        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);
        final ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        // Tapping the From caption list runs mItemClickListener, which copies From row 0 into To
        // row 0.
        listView_hd.setOnItemClickListener(mItemClickListener);
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // The date and time are taken here and again at each save.
        // Removing the space gives an 18-character stamp shaped yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ", "");
        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        display_text();
        edit_cbar.requestFocus();
        viewlist_head1();
        viewlist_head2();
        // A null input type keeps the on-screen keyboard closed; characters still reach the field
        // as key events.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {

            // Only ENTER on key-down is consumed. Other keys return false so the field still takes
            // them in as text.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        action_key();
                        return true;
                    }
                }
                return false;
            }
        });
        final ListView listView_det = (ListView) findViewById(R.id.ycl_ss_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View v, int position, long headerid) {
                                                    // The tapped index is kept because the calc-pad
                                                    // result arrives later, in onActivityResult.
                                                    ii_select = position;


                                                    Intent inf2_barcode  =new Intent(croxp01b03Activity.this, calcpadActivity.class);
                                                    startActivityForResult(inf2_barcode,REQUEST_ACT_NUM);
                                                }
                                            }
        );
        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new Button.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          Intent inf2_barcode  =new Intent(croxp01b03Activity.this, croxpposipActivity.class);
                                                          // The picker gets the current product code and stock
                                                          // type 2; it returns a number that rewrites the tail
                                                          // of a position.
                                                          inf2_barcode.putExtra("la_pcode",ls_pcode) ;
                                                          inf2_barcode.putExtra("la_stock_type",2) ;
                                                          startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
                                                      }
                                                  }
        );
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new Button.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {

                                                                 // An empty From list has nothing to save.
                                                                 if(v_data1[0].wh_su == null)
                                                                     return;
                                                                 ls_save_after_su = v_data1[0].wh_su;
                                                                 save_data1();
                                                                 // The lot count is reset before refetching, so the
                                                                 // check below compares against the single-lot view.
                                                                 ii_lot_su = 1;
                                                                 // save_data1 has already refetched with the old lot
                                                                 // count; these calls fetch again with the count of
                                                                 // 1.
                                                                 retrieve_data1();
                                                                 retrieve_data2();
                                                                 if(v_data1[0].wh_su == null)
                                                                    return;
                                                                 // an unchanged quantity after saving means the save did not take effect
                                                                 if(ls_save_after_su.equals(v_data1[0].wh_su)) {
                                                                     Toast.makeText(croxp01b03Activity.this.getApplicationContext(), "자료저장에 오류가 발생하였습니다."
                                                                             , Toast.LENGTH_LONG).show();
                                                                     return;
                                                                 }
                                                             }
                                                         }
        );

        Button b_lot_su = (Button) findViewById(R.id.b_lot_su);
        b_lot_su.setFocusable(false);
        b_lot_su.setOnClickListener(new Button.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                          // The returned text becomes ii_lot_su and triggers a
                                                          // refetch of both lists.
                                                          Intent inf2_barcode  =new Intent(croxp01b03Activity.this, calcpadActivity.class);
                                                             startActivityForResult(inf2_barcode,REQUEST_LOT_NUM);
                                                         }
                                                     }
        );
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        t_stat.setFocusable(false);
        t_stat.setOnClickListener(new TextView.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             // Cycles 1→2→3→1.
                                                             li_input_stat ++ ;
                                                             if(li_input_stat > 3)
                                                                 li_input_stat = 1;
                                                             display_text();
                                                         }
                                                     }
        );
    }
    /**
     * States 1 to 3 each set a label.
     */
    private void display_text() {
        TextView t_stat = (TextView) findViewById(R.id.t_stat);
        if(li_input_stat == 1)
            t_stat.setText("제품코드");
        if(li_input_stat == 2)
            t_stat.setText("위치정보(From)");
        if(li_input_stat == 3)
            t_stat.setText("위치정보(To)");

    }
    /**
     * Every branch acts only on RESULT_OK, so a cancelled picker leaves all fields and lists as
     * they were.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                final String ls_num = data.getStringExtra("IN_NUM");
                 Toast.makeText(getApplicationContext()
                    , ls_num , Toast.LENGTH_SHORT).show();
                 // The From row this To row is sourced from gets the same quantity.
                 v_data2[ii_select].wh_tsu = ls_num ;
                 // The loop stops at the first From row with null stock. Example: if the tapped To
                 // row's source is position A0105 with date D1, every From row with position A0105
                 // and date D1 gets the same entered text as its wh_tsu.
                 for (int i = 0; v_data1[i].wh_su != null; i++) {
                     if (v_data1[i].wh_posi != null && v_data1[i].wh_posi.equals(v_data2[ii_select].wh_fposi)
                             && v_data1[i].wh_mkdate != null && v_data1[i].wh_mkdate.equals(v_data2[ii_select].wh_fmkdate))
                         v_data1[i].wh_tsu = ls_num ;
                 }
                 // The lists are only redrawn, not refetched; any later fetch rebuilds the arrays
                 // and drops the entered quantity.
                 viewlist_data1();
                 viewlist_data2();
                EditText edit_cbar  = (EditText) findViewById(R.id.cbar);
              edit_cbar.requestFocus();
            }

        }
        else if(requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                final String ls_num = data.getStringExtra("IN_NUM");
                 Toast.makeText(getApplicationContext()
                    , ls_num , Toast.LENGTH_SHORT).show();
                 // the picked number replaces the tail of the last retrieved position
                 if(li_input_stat == 1 || li_input_stat == 2) {
                     if (ls_get_posi.length() > 0) {
                         // Example: ls_get_posi "A0105" with ls_num "12" keeps "A01" and gives
                         // "A0112". If ls_num is longer than the base, ls_num replaces it whole.
                         ls_first_posi = ls_get_posi.substring(0, Math.max(0, ls_get_posi.length() - ls_num.length()));
                         ls_first_posi = ls_first_posi + ls_num;
                         Toast.makeText(getApplicationContext()
                                 , ls_first_posi, Toast.LENGTH_LONG).show();
                     } else
                         ls_first_posi = "";
                 }
                 else
                     { if (ls_get_posi_to.length() > 0) {
                         // Same rewrite as for the From base, applied to the To position when
                         // state 3 is active.
                         ls_first_posi_to = ls_get_posi_to.substring(0, Math.max(0, ls_get_posi_to.length() - ls_num.length()));
                         ls_first_posi_to = ls_first_posi_to + ls_num;
                         Toast.makeText(getApplicationContext()
                                 , ls_first_posi_to, Toast.LENGTH_LONG).show();
                     } else
                         ls_first_posi_to = "";

                 }

                 // Both lists are fetched again with the rewritten position.
                 retrieve_data1();
                 retrieve_data2();
                EditText edit_cbar  = (EditText) findViewById(R.id.cbar);
              edit_cbar.requestFocus();
            }

        }
        else if(requestCode == REQUEST_LOT_NUM) {
            if (resultCode == RESULT_OK) {
                final String ls_num = data.getStringExtra("IN_NUM");
                 Toast.makeText(getApplicationContext()
                    , ls_num , Toast.LENGTH_SHORT).show();
                 // Empty input falls back to one lot. Text that is not a whole number, such as a
                 // decimal, counts as 0.
                 if(ls_num.length() > 0)
                     ii_lot_su = dsappclass.pad_int(ls_num);
                 else
                 ii_lot_su = 1;
                // A new lot count changes arg_num_003, so both lists are fetched again.
                retrieve_data1();
                retrieve_data2();
                EditText edit_cbar  = (EditText) findViewById(R.id.cbar);
              edit_cbar.requestFocus();
            }

        }
        else if(requestCode == REQUEST_ACT_RESULT) {
            if (resultCode == RESULT_OK) {
                // The chosen code replaces the raw scanned text that action_key stored in
                // ls_pcode, and the fetches below use it.
                ls_pcode = data.getStringExtra("cd_code");
                is_longname = data.getStringExtra("cd_lname");
                TextView t_code  = (TextView) findViewById(R.id.at_pcode);
                t_code.setText(ls_pcode);
                TextView t_sang  = (TextView) findViewById(R.id.at_pcodename);
                t_sang.setText(is_longname);
                 retrieve_data1();
                 retrieve_data2();
                 EditText edit_cbar  = (EditText) findViewById(R.id.cbar);
              edit_cbar.requestFocus();
            }

        }
    }

    /**
     * Copies From row 0 into To row 0, setting up a transfer of the whole row 0 stock.
     */
    private void data1_set_mksu() {
        int i = 0;
        // With more than one lot the copy is refused and a message is shown.
        if (ii_lot_su != 1) {
            Toast.makeText(getApplicationContext(), "하나의 lot만 가능합니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only row 0 of the From list is used, whatever row was clicked. A stock of "0" changes
        // nothing. An empty From list (null wh_su) also changes nothing.
        if(v_data1[i].wh_su == null || Integer.parseInt(v_data1[i].wh_su) == 0) {
        }
        else {
            // Example: a From row 0 at A0105 with stock 40 gives To row 0 source A0105 and
            // transfer quantity 40, and From row 0 shows 40 in its transfer column.
            v_data2[i].wh_fmkdate = v_data1[i].wh_mkdate ;
            v_data2[i].wh_fposi = v_data1[i].wh_posi ;
            v_data2[i].wh_tsu = v_data1[i].wh_su ;
            v_data1[i].wh_tsu = v_data1[i].wh_su ;
        }
    }
    /**
     * Handles a scanned or typed value: it stores the value by state, counts code matches on the
     * server, and then either opens the lookup or refetches.
     */
    private void action_key() {
        final TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString();
        ls_barcode = ls_barcode.trim();
        // An empty scan shows a message, clears the field and changes no state.
        if(ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        // The field for the current state is set after the empty check, so an empty scan keeps
        // it.
        if(li_input_stat == 1)
            ls_pcode = ls_barcode;
         if(li_input_stat == 2)
            ls_first_posi = ls_barcode;
         if(li_input_stat == 3)
            ls_first_posi_to = ls_barcode;
        dscunt dscunt1 = new dscunt();
        // The count always uses code type 0985, whatever the state, so a scanned position is also
        // checked against it.
        String ret = dscunt1.w_count(dsancappv12.gS_en_user,dsancappv12.gS_en_ckey ,"0985",ls_barcode);
        Toast.makeText(this, ret, Toast.LENGTH_LONG).show();
        // More than one match opens the code lookup with the scanned text as the name; its result
        // arrives under REQUEST_ACT_RESULT. In this branch the field keeps the scan.
        if (Integer.parseInt(ret) > 1) {
            Intent inf2_barcode  =new Intent(croxp01b03Activity.this, codef2pActivity.class);
            inf2_barcode.putExtra("cd_type","0985");
            inf2_barcode.putExtra("cd_lname",ls_barcode);
            startActivityForResult(inf2_barcode,REQUEST_ACT_RESULT) ;

        }
        else {
            // With zero or one match, the scanned value is used directly and both lists are
            // fetched.
            t_cbar.setText("");
            Toast.makeText(this, ls_barcode, Toast.LENGTH_LONG).show();
            retrieve_data1();
            retrieve_data2();
            EditText edit_cbar  = (EditText) findViewById(R.id.cbar);
            edit_cbar.requestFocus();
        }


    }

    /**
     * Posts the To list as a CR02 upload and refetches both lists itself. The value returned by
     * the upload picks the toast (the save error for "", "0000000000" or a dserr) and is returned.
     */
    private String save_data1() {
        // The date and stamp are taken fresh so each uploaded row carries the time of this save.
        Date ld_now = new Date();
        gs_date = mdateFormat.format(ld_now);
        gs_tm = mtimeFormat.format(ld_now).replace(" ","");
        li_mksu = 0;
        gs_database = "DEMOCO";
        String Url ;
        String l_url ;
        String lXml = "";
        String ls_sql_type = "CR02";
        Url = "anda/Anda_json_send.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        // The JSON is built from v_data2 before the refetch below, because the refetch replaces
        // every slot and drops the transfer fields.
        lXml = json_mk_data1 (ls_sql_type);
        dsappclass ds;
        ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (ds.upload_failed(ls_seq)) {
            Toast.makeText(getApplicationContext(), "저장 중 오류가 발생하였습니다." + ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-hist" + ls_seq,
                    Toast.LENGTH_SHORT).show();
        }
        // After the refetch, the list shows server state; unsent entries are gone whether the
        // upload worked or not.
        retrieve_data1();
        retrieve_data2();
        return ls_seq;
    }

    /**
     * The fetch must run before the redraw, since viewlist_data1 reads v_data1.
     */
    public void retrieve_data1() {
        get_data1(v_data1);
        viewlist_data1();

    }
    public void retrieve_data2() {
        get_data2(v_data2);
        viewlist_data2();

    }
    /**
     * Builds a CR06 query from the product code, the From position and the lot count, then parses
     * the reply into v_data. It returns 1 whatever get_xml_data1 reports.
     */
    private int get_data1(data1[] v_data) {
        String ls_lot_su = String.valueOf(ii_lot_su);
        // Clearing first means that when the reply has fewer rows than before, no old rows remain.
        init_data1(v_data);
        gs_database = "democo";
        String Url ;
        String l_url ;
        Url = "anda/anda_xml.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey+ "&" +
                "at_type=CR06&arg_num_001=" + ls_pcode+ "&arg_num_002=" + ls_first_posi + "&arg_num_003=" + ls_lot_su  ;
        dsappclass ds = new dsappclass();
        String retr;
        retr = ds.web(l_url);
        get_xml_data1(retr, v_data);
        return 1;
    }
    /**
     * Same CR06 query as get_data1, but with the To position, so v_data2 receives the stock at the
     * destination.
     */
    private int get_data2(data1[] v_data) {
        String ls_lot_su = String.valueOf(ii_lot_su);
        init_data1(v_data);
        gs_database = "democo";
        String Url ;
        String l_url ;
        Url = "anda/anda_xml.asp";
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey+ "&" +
                "at_type=CR06&arg_num_001=" + ls_pcode+ "&arg_num_002=" + ls_first_posi_to + "&arg_num_003=" + ls_lot_su  ;
        dsappclass ds = new dsappclass();

        String retr;

        retr = ds.web(l_url);
        get_xml_data1(retr, v_data);
        return 1;
    }

    /**
     * Replaces all slots with new empty rows, which also discards any wh_tsu, wh_fposi and
     * wh_fmkdate set on the screen.
     */
    private void init_data1(data1[] v_data) {
        for(int i = 0 ; i < v_data1_arry ; i ++){
            v_data[i] = new data1();
        }

    }

    /**
     * The caption row uses the same keys and row layout as the data rows, so its columns line up
     * with the data columns.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치(FROM)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "이체수량");
        data_head.add(map_head);
        SimpleAdapter sa_head =
        new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView al_head = (ListView) findViewById(R.id.ycl_sv_head);
        al_head.setAdapter(sa_head);
    }
    public void viewlist_head2() {

        data_head_ss.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치(TO)");
        map_head.put("sv_psu", "제조일자");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "이체수량");
        data_head_ss.add(map_head);
        SimpleAdapter sa_head =
        new SimpleAdapter(this, data_head_ss, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView ss_head = (ListView) findViewById(R.id.ycl_ss_head);
        ss_head.setAdapter(sa_head);
    }
    public void viewlist_data1() {
        data.clear();
        int i = 0;
        // Rows are read in order until the first null wh_su; anything after that slot is not
        // shown.
        while (v_data1[i].wh_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_mkdate);
            map.put("sv_asu", v_data1[i].wh_su);
            map.put("sv_csu", v_data1[i].wh_tsu);
            data.add(map);
            i++;
        }
        SimpleAdapter sa = new SimpleAdapter(
                this, data, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView al = (ListView) findViewById(R.id.ycl_sv_det);
        al.setAdapter(sa);
        // get_xml_data1 may have replaced ls_pcode and is_longname, so the product labels are
        // refreshed along with the list.
        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (is_longname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(is_longname);
        }
    }
    public void viewlist_data2() {
        data_ss.clear();
        int i = 0;
        // Same walk as viewlist_data1, over the To rows.
        while (v_data2[i].wh_su != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_fcode", v_data2[i].wh_posi);
            map.put("sv_psu", v_data2[i].wh_mkdate);
            map.put("sv_asu", v_data2[i].wh_su);
            map.put("sv_csu", v_data2[i].wh_tsu);
            data_ss.add(map);
            i++;
        }
        SimpleAdapter sa = new SimpleAdapter(
                this, data_ss, R.layout.yhcrox_p01b01_row,
                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu}
        );
        ListView al = (ListView) findViewById(R.id.ycl_ss_det);
        al.setAdapter(sa);

    }
    /**
     * Wraps the To rows in an envelope with QueryCD, Sabun, the column list and the row array. At
     * most 800 rows are checked.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop  = 800;
        for (int ii=0; ii < li_loop; ii+=1) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The first row with null or zero stock ends the loop, and rows without a source
                // are skipped. In this class wh_fposi is set only by data1_set_mksu, on row 0, so
                // at most To row 0 is sent.
                if (v_data2[ii].wh_su == null || Integer.parseInt(v_data2[ii].wh_su) == 0)
                    break;
                if (v_data2[ii].wh_fposi == null)
                    continue;
                // Company, movement type and doc_seq are fixed. wh_tposi is the To row's own
                // position, and wh_su is the quantity to move (wh_tsu), not the stock.
                jsonObject.put("cd_comp" , "0001") ;
                jsonObject.put("wh_type" , "MV02") ;
                jsonObject.put("cd_prod" , ls_pcode) ;
                jsonObject.put("wh_date" , gs_date) ;
                jsonObject.put("wh_mkdate" , v_data2[ii].wh_fmkdate) ;
                jsonObject.put("wh_fposi" , v_data2[ii].wh_fposi) ;
                jsonObject.put("wh_tposi" , v_data2[ii].wh_posi) ;
                jsonObject.put("wh_su" , v_data2[ii].wh_tsu) ;
                jsonObject.put("wh_user" , gw_user) ;
                jsonObject.put("wh_tm" , gs_tm) ;
                jsonObject.put("doc_seq" , "000000000000000000") ;
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            // The column names are in the same order as the keys put into each row above.
            json.put("Column",  "cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user,wh_tm,doc_seq");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (json.toString());
    }
    /**
     * Parses the reply with DOM. A result of "fail" returns 0 and leaves v_data empty after init;
     * otherwise each items element fills the next slot in order.
     */
    public int get_xml_data1(String xmlStr, data1[] v_data) {
        dsappclass ds = new dsappclass();

        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        InputSource t_is = new InputSource();
        NodeList t_nodes = null;
        Element t_element , t_reselement;
        String t_value_result;

        int t_len;
        t_dbf = DocumentBuilderFactory.newInstance();


        try
        {

            t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");
            int order_i = 0;


            // The result element is read before any rows, so a "fail" reply fills no rows.
            t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if (t_value_result.equals("fail"))
                return 0;



            t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);
                v_data[order_i].wh_mkdate = ds.get_xml_data(t_element,"wh_mkdate");
                v_data[order_i].wh_posi = ds.get_xml_data(t_element,"wh_posi");
                v_data[order_i].wh_su = ds.get_xml_data(t_element,"wh_su");
                v_data[order_i].wh_plt_su = ds.get_xml_data(t_element,"wh_plt_su");
                v_data[order_i].wh_user = ds.get_xml_data(t_element,"wh_user");
                // Each row overwrites the product code and name, so the last row's values remain.
                // A reply with no rows leaves both unchanged.
                ls_pcode = ds.get_xml_data(t_element,"cd_prod");
                is_longname = ds.get_xml_data(t_element, "cd_name");
                // the first row's position is kept as the base for the position picker
                if(order_i == 0 ) {
                    // The base is stored according to which list is being filled.
                    if (v_data == v_data1) {
                        ls_get_posi = v_data[order_i].wh_posi;
                    }
                    else  {
                        ls_get_posi_to = v_data[order_i].wh_posi;
                    }
                }
                order_i++;
            }

        }
        catch (SAXException error)
        {
            // Parse errors also return 1, and any rows filled before the error stay in place.
            error.printStackTrace();
            return 1;
        }
        catch (IOException error)
        {
            error.printStackTrace();
            return 1;
        }
        catch (ParserConfigurationException error)
        {
            error.printStackTrace();
            return 1;
        }

        return 1;
    }
    /**
     * Listener for the From caption list. Tapping shows the row index, then sets up the transfer
     * from From row 0 and redraws.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(croxp01b03Activity.this.getApplicationContext()
                    , ls_row , Toast.LENGTH_SHORT).show();
            // The arrays hold nulls until the first fetch runs init_data1, so a tap before any
            // fetch does nothing.
            if (v_data1[0] == null || v_data2[0] == null)
                return;
            data1_set_mksu();
            // Only a redraw follows. The copied source and quantity exist only in the arrays until
            // save_data1 sends them or a fetch clears them.
            viewlist_data2();
            viewlist_data1();
        }
    };


}
