/*
 * Lets a user choose warehouse locations and quantities to ship one product against an order line.
 * onCreate reads the order values from the launching Intent and checks warehouse access and
 * customer match. It then loads candidate location rows from the server as XML into the shared
 * v_data1 array. data1_arg_mksu spreads the quantity over those rows, first over rows whose expiry
 * date matches the scanned one and then over the rest, and can ask for confirmation when an
 * earlier expiry exists. Edits from the number pad and the location picker return through
 * onActivityResult, and save posts the rows that have a nonzero quantity as JSON and finishes with
 * RESULT_OK.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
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

public class mjp01b19sActivity extends AppCompatActivity {

    /**
     * Capacity of v_data1. init_data1 fills every slot up to this count with an empty row.
     */
    int v_data1_arry = 5000;
    /**
     * Location rows shared by every method here. Loops stop at the first slot whose wk_su (or
     * mk_su) is null. Slots stay null objects until init_data1 runs, and get_data1 and
     * get_data1_seq call it before parsing.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Detail row last tapped. The pad result in onActivityResult writes its quantity into this
     * row.
     */
    public int ii_select = 0;
    /**
     * Backing list for the single header row, rebuilt by viewlist_head1.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * Backing list for the detail rows, cleared and rebuilt by viewlist_data1 on every redraw.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    public String gw_user = null;
    /**
     * Current time text with its space removed. Only json_mk_data2 sends it.
     */
    public String gs_tm = null;
    /**
     * Set to today's yyyyMMdd in onCreate, then replaced by the first 8 characters of la_seq in
     * each action_key call. It is sent as wh_date.
     */
    public String gs_date = null;


    /**
     * Request codes that onActivityResult uses to route each sub-screen's result: pad, location
     * picker, message-then-finish, and the expiry confirmation.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_ACT_OK = 3;
    private static final int REQUEST_NACT_OK = 4;

    private Button b_ampm;
    private double ld_gps_rtn;
    private View.OnClickListener m_ampm_listener;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;


    private static final int MULTIPLE_PERMISSIONS = 101;

    private String[] permissions = {Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION};
    // 퍼미션 구분을 위한 코드
    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;


    /**
     * Preference editor and store, both opened in onCreate. Only the stored user is read here.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    /**
     * Location filter sent as arg_num_003 with the CR42 query. It is built from ls_get_posi and
     * the picker's code.
     */
    private String ls_first_posi = "";
    /**
     * Location of the first row of the last parsed result.
     */
    private String ls_get_posi = "";
    /**
     * Order sequence. Its first 8 characters serve as the date, and it is sent as wh_tm and
     * doc_seq.
     */
    private String la_seq = "";
    private String ls_pcode = "";
    private String ls_pname = "";
    private String ls_pbarcode = "";
    private String ls_work_type = "";
    private String ls_ampm = "";
    /**
     * Save guard: 0 allows a save tap, and save_data1 sets it back to 0 only after an upload
     * error.
     */
    private int li_save_sw = 0;
    /**
     * Total chosen quantity summed by save_data1 and sent as arg005 by json_mk_data2.
     */
    private float li_mksu = 0;
    private String is_booking_sl_cont2 = "";
    private int li_input = 0;
    /**
     * Requested quantity left. get_xml_data1 subtracts from it as it caps rows and never restores
     * it, so a later reload caps against what remains.
     */
    private float ii_su = 0;
    private String is_booking = "";
    /**
     * Order quantity in text form. Pad entries across all rows may not exceed it.
     */
    private String is_wh_su = "";
    private String is_return02 = "";
    private String is_return01 = "";
    private String ls_whcd = "";
    /**
     * Scanned expiry date as yyyyMMdd, or "99991231" when the Intent gave none.
     */
    private String is_mkdate = "";
    private String is_barcode_cust = "";
    private String is_read_chk_su = "";
    private String is_barcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croxp01b022s);
        setTitle("판매관리프로그램");

        // Opens the private preference store, keeps its editor, and reads the user saved under
        // "gs_user".
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        gw_user = mPreference.getString("gs_user", null);


        Intent intent = getIntent();
        // Each extra passes through nvl, so a missing one becomes "" and every value is trimmed.
        la_seq = nvl((String) intent.getSerializableExtra("la_seq"));
        ls_pcode = nvl((String) intent.getSerializableExtra("la_pcode"));
        ls_pname = nvl((String) intent.getSerializableExtra("la_pname"));
        is_booking = nvl((String) intent.getSerializableExtra("la_booking"));
        is_booking_sl_cont2 = nvl((String) intent.getSerializableExtra("la_booking_sl_cont2"));
        is_return02 = nvl((String) intent.getSerializableExtra("la_cd_return02"));
        is_return01 = nvl((String) intent.getSerializableExtra("la_cd_return01"));
        is_wh_su = nvl((String) intent.getSerializableExtra("la_wh_su"));
        // la_su is read as a Float and unboxed into ii_su, the quantity that get_xml_data1
        // distributes.
        ii_su = (Float) intent.getSerializableExtra("la_su");
        is_mkdate = nvl((String) intent.getSerializableExtra("la_mkdate"));
        is_read_chk_su = nvl((String) intent.getSerializableExtra("la_read_chk_su"));
        is_barcode = nvl((String) intent.getSerializableExtra("la_barcode"));
        // An empty expiry becomes 99991231, which data1_arg_mksu treats as "no date": it is
        // skipped when finding the earliest date and never raises the earlier-date prompt.
        if(is_mkdate.equals("")==true){
            is_mkdate="99991231";
        }
        is_barcode_cust = nvl((String) intent.getSerializableExtra("la_barcode_cust"));
        dsappclass ds = new dsappclass();
        // Looks up the warehouse code keyed by "2" plus the department. An empty result shows a
        // message screen and returns before any list is set up, and that screen's OK result
        // finishes this activity.
        ls_whcd = ds.get_value("DS03","2"+dsancappv12.gs_dept);
        if(ls_whcd.equals("")==true){
            String MSG1= "부서의 제품창고의 권한이 없습니다.("+dsancappv12.gs_dept+")";
            Intent inf2_barcode = new Intent(mjp01b19sActivity.this,getReturnActivity.class);
            inf2_barcode.putExtra("MSG", MSG1);
            startActivityForResult(inf2_barcode,REQUEST_ACT_OK);
            return;
        }
        // A booking of "0", or an empty order customer, forces the customer to "0000000" and
        // clears return02. Both are sent as query arguments in get_data1.
        if(is_booking.equals("0")){
            is_booking_sl_cont2="0000000";
            is_return02="";
        }
        if(is_booking_sl_cont2==null || is_booking_sl_cont2.equals("")==true){
            is_booking_sl_cont2="0000000";
            is_return02="";
        }
        if(is_return02==null){
            is_return02="";
        }
        // The barcode's customer must equal the order's. The message appears only when the barcode
        // carries a customer: a barcode "" against "0000000" differs but shows nothing. Setup
        // continues in both cases.
        if(is_barcode_cust.equals(is_booking_sl_cont2)==false){
            Intent inf2_barcode = new Intent(mjp01b19sActivity.this,getReturnActivity.class);
            if(is_barcode_cust.equals("")==false){
                String MSG1= "품목의 지정거래처가 다릅니다.( BCRCODE거래처:"+is_barcode_cust+", 출고지시서거래처:"+is_booking_sl_cont2+")";
                inf2_barcode.putExtra("MSG", MSG1);
                startActivityForResult(inf2_barcode,REQUEST_ACT_OK);
            }
        }
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);
        final Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm=gs_tm.replace(" ","");
        // Pattern "a" gives the AM/PM marker in the default locale.
        ls_ampm = mHHFormat.format(date);

        viewlist_head1();


        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        // Tapping a detail row remembers its index and opens the number pad. The entered value
        // comes back under REQUEST_ACT_NUM.
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i_position, long id) {
                ii_select = i_position;
                Intent inf2_barcode = new Intent(mjp01b19sActivity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_ACT_NUM);
            }
        });

        Button b_posi = (Button) findViewById(R.id.b_posi);
        b_posi.setFocusable(false);
        b_posi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the location picker for this product with stock type 1. The picked code
                // comes back under REQUEST_POSI_NUM.
                Intent inf2_barcode = new Intent(mjp01b19sActivity.this, croxpposipActivity.class);
                inf2_barcode.putExtra("la_pcode", ls_pcode); //보냄
                inf2_barcode.putExtra("la_stock_type", 1);
                startActivityForResult(inf2_barcode, REQUEST_POSI_NUM);
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setFocusable(false);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // One save per screen. The switch is cleared only after an upload error, so a later
                // tap can retry the save.
                if(li_save_sw==0) {
                    li_save_sw=1;
                    save_data1();
                }
            }
        });


        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // TYPE_NULL keeps the soft keyboard away so a scanner can type in. An Enter key-down
        // reloads through action_key, and returning true consumes the key.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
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
        // Initial load when the screen opens, using whatever text the barcode field holds at that
        // point.
        action_key();




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                // Sums mk_su over every row except the selected one, then caps the entry to the
                // order quantity left. With is_wh_su "10", others 6 and entry 7, only 4 remain, so
                // mk_su becomes "04.0". An entry of 3 gives "03". The leading "0" makes an empty
                // entry parse as 0.
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();
                float li_mk_su = 0;
                int i=0;
                while (v_data1[i].mk_su != null) {
                    if (ii_select!=i) {
                        li_mk_su = li_mk_su + Float.parseFloat(v_data1[i].mk_su);
                    }
                    i++;
                }
                if (Float.parseFloat(is_wh_su) > li_mk_su) {
                    float li_mk_su1 = Float.parseFloat(is_wh_su) - li_mk_su;
                    if (Float.parseFloat("0" + ls_num) <= li_mk_su1) {
                        v_data1[ii_select].mk_su = "0" + ls_num;
                    } else {
                        v_data1[ii_select].mk_su = "0" + String.valueOf(li_mk_su1);
                    }
                } else {
                    v_data1[ii_select].mk_su = "0";
                }
                // The row's own stock wh_ssu is a second cap. Stock 2 with mk_su "03" leaves "2".
                if (Float.parseFloat(v_data1[ii_select].wh_ssu) < Float.parseFloat(v_data1[ii_select].mk_su)) {
                    v_data1[ii_select].mk_su = v_data1[ii_select].wh_ssu;
                }

                // Running totals and the list must be refreshed after any mk_su change.
                data1_recalc();
                viewlist_data1();
            }
        } else if (requestCode == REQUEST_POSI_NUM) {
            if (resultCode == RESULT_OK) {
                String ls_num = nvl(data.getStringExtra("IN_NUM"));
                Toast.makeText(getApplicationContext(), ls_num, Toast.LENGTH_SHORT).show();

                // Replaces the tail of the first row's location with the picked code: "A0102030"
                // and "99" give "A0102099". With no rows loaded the filter is cleared.
                if(ls_get_posi.length()>0) {
                    ls_first_posi = ls_get_posi.substring(0, ls_get_posi.length() - ls_num.length());
                    ls_first_posi += ls_num;
                    Toast.makeText(getApplicationContext(), ls_first_posi, Toast.LENGTH_LONG).show();
                }else{
                    ls_first_posi = "";
                }


                // Reloads through the CR42 query. This path does not run data1_arg_mksu, so
                // quantities stay at the parsed "0".
                retrieve_data1_seq();
            }
        } else if (requestCode == REQUEST_ACT_OK) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }else if( requestCode == REQUEST_NACT_OK){
            if (resultCode == RESULT_OK) {
                String DATA1 = nvl(data.getStringExtra("DATA"));
                // "1" means the user chose the scanned expiry date. set_usedate then replaces the
                // automatic allocation, and any other answer keeps it. Both paths recompute
                // totals.
                if(DATA1.equals("1")){
                    set_usedate();
                    data1_recalc();
                    viewlist_data1();
                }else{
                    data1_recalc();
                    viewlist_data1();
                }
            }else{
                Toast.makeText(this, "NOT .1", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tapping the header reruns the automatic allocation and redraws. The position is only shown
     * in a toast.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            int li_select = position;
            String ls_row = String.valueOf(li_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
            data1_arg_mksu();
            viewlist_data1();


        }
    };

    /**
     * Writes each row's running total of mk_su into to_su: mk_su 2, 3, 0 gives to_su "2.0", "5.0",
     * "5.0".
     */
    private void data1_recalc() {
        float li_mk_su = 0;
        int i = 0;
        while (v_data1[i].mk_su != null) {
            li_mk_su = li_mk_su + Float.parseFloat(v_data1[i].mk_su);
            v_data1[i].to_su = String.valueOf(li_mk_su);
            i++;
        }
    }

    /**
     * Two passes over the rows with one running total, li_out_su. The first pass fills rows whose
     * date equals the scanned date, and the second fills the others and marks them "**". Each row
     * takes its whole stock when its wk_su minus the total exceeds the stock; otherwise it takes
     * the remainder and the total jumps to its wk_su.
     */
    private void data1_arg_mksu() {
        float li_out_su = 0;
        String ls_min_date = "";
        //검색해서 반출수량 결정
        int i = 0;
        while (v_data1[i].wk_su != null) {

            // Tracks the earliest expiry over all rows, ignoring 99991231. yyyyMMdd text compares
            // correctly as an integer.
            if (ls_min_date.equals("") == true) {
                if (v_data1[i].wh_mkdate.equals("99991231") == false) {
                    ls_min_date = v_data1[i].wh_mkdate;
                }
            } else {
                if (Integer.parseInt(v_data1[i].wh_mkdate) < Integer.parseInt(ls_min_date)) {
                    ls_min_date = v_data1[i].wh_mkdate;
                }
            }

            if (is_mkdate.equals(v_data1[i].wh_mkdate) == true) {
                // Example: rows with wk_su 10 and stock 4 then 8. The first takes 4 (total 4), and
                // the second takes 10-4=6, which fits in 8, so the total becomes 10.
                if (Float.parseFloat(v_data1[i].wk_su) >= li_out_su) {
                    float li_char = Float.parseFloat(v_data1[i].wh_ssu);
                    if ((Float.parseFloat(v_data1[i].wk_su) - li_out_su) > li_char) {
                        v_data1[i].wh_prodsu = v_data1[i].wh_ssu;
                        v_data1[i].mk_su = String.valueOf(li_char);
                        v_data1[i].arg_mkdate = "";
                        li_out_su += li_char;

                    } else {
                        v_data1[i].wh_prodsu = String.valueOf(Float.parseFloat(v_data1[i].wk_su) - li_out_su);
                        v_data1[i].mk_su = String.valueOf(Float.parseFloat(v_data1[i].wk_su) - li_out_su);
                        v_data1[i].arg_mkdate = "";
                        li_out_su = Float.parseFloat(v_data1[i].wk_su);
                    }
                } else {
                    // A matching row whose wk_su is below the total gets a planned quantity of 0.
                    // Its mk_su keeps its earlier value.
                    v_data1[i].wh_prodsu = "0";

                }
                v_data1[i].to_su = String.valueOf(li_out_su);
            }
            i++;
        }
        i = 0;
        while (v_data1[i].wk_su != null) {
            if (is_mkdate.equals(v_data1[i].wh_mkdate) == false) {
                // Uses a strict greater-than, unlike the first pass, so a row whose wk_su equals
                // the total gets nothing.
                if (Float.parseFloat(v_data1[i].wk_su) > li_out_su) {
                    float li_char = Float.parseFloat(v_data1[i].wh_ssu);
                    if ((Float.parseFloat(v_data1[i].wk_su) - li_out_su) > li_char) {
                        v_data1[i].wh_prodsu = v_data1[i].wh_ssu;
                        v_data1[i].mk_su = String.valueOf(li_char);
                        v_data1[i].arg_mkdate = "**";
                        li_out_su += li_char;

                    } else {
                        v_data1[i].wh_prodsu = String.valueOf(Float.parseFloat(v_data1[i].wk_su) - li_out_su);
                        v_data1[i].mk_su = String.valueOf(Float.parseFloat(v_data1[i].wk_su) - li_out_su);
                        v_data1[i].arg_mkdate = "**";
                        li_out_su = Float.parseFloat(v_data1[i].wk_su);
                    }
                } else {
                    v_data1[i].wh_prodsu = "0";
                }
                v_data1[i].to_su = String.valueOf(li_out_su);
            }
            i++;
        }
        // With no dated rows, the scanned date stands as the minimum, so the prompt below cannot
        // fire.
        if (ls_min_date.equals("") == true) {
            ls_min_date = is_mkdate;
        }
        dsappclass ds = new dsappclass();
        // If a row carries an earlier expiry than the scanned one, calls play_1 and asks for
        // confirmation. The answer returns under REQUEST_NACT_OK.
        if ((Integer.parseInt(is_mkdate) > Integer.parseInt(ls_min_date)) && is_mkdate.equals("99991231") == false) {
            String MSG1 = "앞 날짜 소비기한 재고가 있습니다.\n지금 스캔한 소비기한으로 출고하시겠습니까? 소비일자( " + ls_min_date + ")";
            Intent inf2_barcode = new Intent(mjp01b19sActivity.this, getReturnActivity.class);
            inf2_barcode.putExtra("MSG", MSG1);
            ds.play_1();
            startActivityForResult(inf2_barcode, REQUEST_NACT_OK);

        }

    }

    /**
     * Zeroes mk_su and planned quantity on every row, then gives the first row matching the
     * scanned date min(stock, order quantity). Stock 12 with order 5 gives 5, and stock 3 gives 3.
     * A zero-stock match returns with everything at 0. Values are parsed with Integer.parseInt, so
     * they must be whole-number text.
     */
    private void set_usedate() {
        int i = 0;
        int li_out_su = Integer.parseInt(is_wh_su);

        while (v_data1[i].wh_ssu != null) {
            v_data1[i].mk_su = "0";
            v_data1[i].wh_prodsu = "0";
            i++;
        }
        i = 0;
        while (v_data1[i].wk_su != null) {
            if (is_mkdate.equals(v_data1[i].wh_mkdate) == true) {
                if (Float.parseFloat(v_data1[i].wh_ssu) == 0) {
                    return;
                }
                if (Integer.parseInt(v_data1[i].wh_ssu) > li_out_su) {
                    if (Integer.parseInt(is_wh_su) > Integer.parseInt(v_data1[i].wh_ssu)) {
                        v_data1[i].mk_su = v_data1[i].wh_ssu;
                    } else {
                        v_data1[i].mk_su = is_wh_su;
                    }
                    break;
                } else {
                    v_data1[i].mk_su = v_data1[i].wh_ssu;
                    break;
                }
            }
            i++;
        }
        return;
    }

    /**
     * Keeps the scanned text in ls_pbarcode, resets the date from la_seq (which needs at least 8
     * characters), and reloads with automatic allocation. ls_pcode is displayed after the reload,
     * so it shows the code from the last parsed row.
     */
    private void action_key() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        ls_pbarcode = ls_barcode;
        gs_date = la_seq.substring(0, 8);
        Toast.makeText(this, gs_date, Toast.LENGTH_LONG).show();

        retrieve_data1();
        li_input++;


        if (ls_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(ls_pcode);
        }
        if (ls_pname != null) {
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(ls_pname);
        }
    }

    /**
     * Sums mk_su over rows whose running total is nonzero into li_mksu, then posts rows with a
     * quantity as JSON. The error text comes from the static dsancappv12.ds_web_err. On error it
     * calls play_1, toasts, and re-enables saving. On success it reloads, returns RESULT_OK, and
     * finishes.
     */
    private String save_data1() {
        li_mksu = 0;
        int i = 0;
        while (v_data1[i].wk_su != null) {
            if (Float.parseFloat(v_data1[i].to_su) != 0) {
                float li_su = Float.parseFloat(v_data1[i].mk_su);
                li_mksu += li_su;
            }
            i++;
        }

        gs_database = "YUHAN";
        String ls_sql_type = "MJS7";
        String Url = "anda/Anda_json_MANU.asp";
        // Server base address plus script path, with the user and key values from dsancappv12 as
        // query parameters.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if(dsancappv12.ds_web_err.equals("")==false) {
            ds.play_1();
            li_save_sw=0;
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+ dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }

        retrieve_data1();
        Intent intent0 = new Intent();
        setResult(RESULT_OK, intent0);
        finish();

        return ls_seq;
    }

    /**
     * Posts a one-record summary built by json_mk_data2. On success it calls play_2 and toasts the
     * server's reply.
     */
    private String save_data2() {

        gs_database = "YUHAN";
        String ls_sql_type = "CR13";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        String lXml = json_mk_data2(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if(dsancappv12.ds_web_err.equals("")==false) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1"+ dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }
        ds.play_2();
        Toast.makeText(getApplicationContext(), "자료가 저장되었습니다.-mksu"+ ls_seq, Toast.LENGTH_SHORT).show();

        return ls_seq;
    }

    /**
     * Runs automatic allocation and redraws whenever get_data1 returns 1.
     */
    public void retrieve_data1() {
        int li_rtn = get_data1();
        if (li_rtn == 1) {
            data1_arg_mksu();
            viewlist_data1();
        }

    }

    /**
     * Loads through the location-filtered query and redraws without reallocating quantities.
     */
    public void retrieve_data1_seq() {
        int li_rtn = get_data1_seq();
        if (li_rtn == 1) {
            viewlist_data1();
        }

    }
    /**
     * Clears all rows, then queries MJS1 with the order sequence, product, customer, return codes
     * and warehouse. Both branches return 1, so retrieve_data1 always proceeds; the branches
     * differ only in calling play_2 or play_1.
     */
    private int get_data1() {
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJS1&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + is_booking_sl_cont2+"&arg_num_004="+ is_return02+"&arg_num_005="+ is_return01+"&arg_num_006="+ ls_whcd;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_rtn = get_xml_data1(retr);
        if (li_rtn == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }
    }

    /**
     * Clears all rows, then queries CR42 with the order sequence, product and the location filter
     * from the picker. It returns 1 on both branches, like get_data1.
     */
    private int get_data1_seq() {
        init_data1();
        gs_database = "yuhan";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=CR42&arg_num_001=" + la_seq + "&arg_num_002=" + ls_pcode + "&arg_num_003=" + ls_first_posi;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int li_rtn = get_xml_data1(retr);
        if (li_rtn == 1) {
            ds.play_2();
            return 1;
        } else {
            ds.play_1();
            return 1;
        }
    }

    /**
     * Fresh rows have all fields null, so null-terminated loops stop right after the last parsed
     * row.
     */
    private void init_data1() {
        int im = 0;
        while (im < v_data1_arry) {
            v_data1[im] = new data1();
            im++;
        }
    }

    /**
     * Builds a single row of column titles with the same keys and row layout as the detail list,
     * so the headings line up with its columns.
     */
    public void viewlist_head1() {

        data_head.clear();
        final HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("sv_fcode", "적재위치");
        map_head.put("sv_psu", "계획수량");
        map_head.put("sv_asu", "적재수량");
        map_head.put("sv_csu", "누적수량");
        map_head.put("sv_mkdate", "유효일자");
        map_head.put("sv_ssu", "재고수량");
        data_head.add(map_head);

        final SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhcrox_p01b02_row,

                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu", "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu, R.id.t_mkdate, R.id.t_ssu});

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);


    }

    /**
     * Maps each row to the six columns: location, planned, chosen, running total, date, stock. The
     * date column appends arg_mkdate, so rows filled from other dates show "**". A new adapter
     * replaces the old one on each call.
     */
    public void viewlist_data1() {
        int i = 0;

        data.clear();
        while (v_data1[i].wk_su != null) {
            final HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_fcode", v_data1[i].wh_posi);
            map.put("sv_psu", v_data1[i].wh_prodsu);
            map.put("sv_asu", v_data1[i].mk_su);
            map.put("sv_csu", v_data1[i].to_su);
            map.put("sv_mkdate", v_data1[i].wh_mkdate + " " + v_data1[i].arg_mkdate);
            map.put("sv_ssu", v_data1[i].wh_ssu);


            data.add(map);

            i++;
        }
        final SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhcrox_p01b02_row,

                new String[]{"sv_fcode", "sv_psu", "sv_asu", "sv_csu", "sv_mkdate", "sv_ssu"},
                new int[]{R.id.t_fcode, R.id.t_psu, R.id.t_asu, R.id.t_tosu, R.id.t_mkdate, R.id.t_ssu});

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setAdapter(sa);

    }


    /**
     * Scans at most 800 rows and stops at the first null mk_su. Only rows with a nonzero quantity
     * become records. Company, movement type and target location are fixed, and la_seq fills both
     * wh_tm and doc_seq. A JSONException skips that row.
     */
    private String json_mk_data1(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop = 800;
        for (int ii = 0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (v_data1[ii].mk_su == null) {
                    break;
                }
                if (Float.parseFloat(v_data1[ii].mk_su) != 0) {
                    jsonObject.put("AG_SET", "1");
                    jsonObject.put("cd_comp", "0001");
                    jsonObject.put("wh_type", "SA01");
                    jsonObject.put("cd_prod", ls_pcode);
                    jsonObject.put("wh_date", gs_date);
                    jsonObject.put("wh_mkdate", v_data1[ii].wh_mkdate);
                    jsonObject.put("wh_fposi", v_data1[ii].wh_posi);
                    jsonObject.put("wh_tposi", "00000000");
                    jsonObject.put("wh_su", v_data1[ii].mk_su);
                    jsonObject.put("wh_user", gw_user);
                    jsonObject.put("wh_tm", la_seq);
                    jsonObject.put("doc_seq", la_seq);
                    jsonObject.put("cd_return01", is_return01);

                    jsonArray.put(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD", la_type);
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "AG_SET, cd_comp ,wh_type,cd_prod,wh_date,wh_mkdate, wh_fposi, wh_tposi, wh_su, wh_user, wh_tm, doc_seq, wh_qrcode, cd_return01 ");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * One record: product, date, user, li_mksu total, department and time, with fixed values in
     * the remaining slots.
     */
    private String json_mk_data2(String la_type) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("arg001", ls_pcode);
            jsonObject.put("arg002", gs_date);
            jsonObject.put("arg003", "1111");
            jsonObject.put("arg004", gw_user);
            jsonObject.put("arg005", li_mksu);
            jsonObject.put("arg006", dsancappv12.gs_dept);
            jsonObject.put("arg007", "");
            jsonObject.put("arg008", "");
            jsonObject.put("arg009", "");
            jsonObject.put("arg010", "0001");
            jsonObject.put("arg011", gs_tm);

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            json.put("QueryCD", "CR03");
            json.put("Sabun", gw_user);
            json.put("Column", "arg001, arg002, arg003, arg004, arg005, arg006, arg007, arg008, arg009, arg010, arg011 ");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Fills v_data1 from order_i 0 with one row per "items" element. Chosen quantity, running
     * total and the marker start empty, and the planned quantity starts at "0".
     */
    public int get_xml_data1(String xmlStr) {
        Document t_doc;
        dsappclass ds = new dsappclass();
        InputSource t_is;
        NodeList t_nodes = null;
        DocumentBuilderFactory t_dbf = null;
        DocumentBuilder t_db = null;
        int order_i = 0;
        String ls_value1;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                t_nodes = t_doc.getElementsByTagName("items");
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result or an XML parse error returns 0. Every other path returns 1.
                // Rows filled before an error stay in v_data1.
                if (t_value_result.equals("fail")) return 0;
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    ls_value1 = "wk_su";
                    v_data1[order_i].wk_su = ds.get_xml_data(t_element, ls_value1);
                    // cap each row's work quantity by what is left of the requested quantity
                    if(ii_su<=Integer.parseInt(v_data1[order_i].wk_su)){
                        // Example with ii_su 10 and server quantities 6, 8, 5: the rows keep 6 (4
                        // left), become "4.0" (0 left), then become "0.0".
                        v_data1[order_i].wk_su = String.valueOf(ii_su);
                        ii_su=0;
                    }else{
                        ii_su=ii_su-(float)Integer.parseInt(v_data1[order_i].wk_su);
                    }

                    ls_value1 = "wh_posi";
                    v_data1[order_i].wh_posi = ds.get_xml_data(t_element, ls_value1);
                    v_data1[order_i].wh_prodsu = "0";
                    ls_value1 = "wh_mkdate";
                    v_data1[order_i].wh_mkdate = ds.get_xml_data(t_element, ls_value1);

                    ls_value1 = "wh_ssu";
                    v_data1[order_i].wh_ssu = ds.get_xml_data(t_element, ls_value1);

                    ls_value1 = "rownum";
                    v_data1[order_i].rownum = ds.get_xml_data(t_element, ls_value1);

                    ls_value1 = "booking";
                    v_data1[order_i].booking = ds.get_xml_data(t_element, ls_value1);

                    ls_value1 = "booking_sl_cont2";
                    v_data1[order_i].booking_sl_cont2 = ds.get_xml_data(t_element, ls_value1);

                    ls_value1 = "wh_dept";
                    v_data1[order_i].wh_dept = ds.get_xml_data(t_element, ls_value1);

                    v_data1[order_i].mk_su = "0";
                    v_data1[order_i].to_su = "0";
                    v_data1[order_i].arg_mkdate = "";

                    // Overwritten for each row, so the product code and long name end as the last
                    // row's values.
                    ls_pcode = ds.get_xml_data(t_element, "cd_code");
                    is_longname = ds.get_xml_data(t_element, "cd_longname");
                    // Only the first row's location is kept, and the picker result splices into
                    // it.
                    if(order_i==0){
                        ls_get_posi=v_data1[order_i].wh_posi;
                    }

                    order_i++;

                }
                return 1;

            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 1;
            }


        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
            return 1;
        }

    }

    /**
     * Maps null to "" and trims anything else, so callers can compare with equals without null
     * checks.
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }

    /**
     * Field initializers run before onCreate, so these formats are ready when onCreate reads the
     * current time.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");



    /**
     * One location row held as text, with numbers parsed where needed. wk_su is the capped work
     * quantity, wh_prodsu the planned quantity, mk_su the chosen quantity, to_su the running
     * total, wh_ssu the stock, and arg_mkdate "**" or "".
     */
    class data1 {
        String wk_su = null;
        String wh_posi = null;
        String wh_prodsu = null;
        String mk_su = null;
        String rownum = null;
        String to_su = null;
        String wh_mkdate = null;
        String wh_ssu = null;
        String booking_sl_cont2 = null;
        String booking = null;
        String wh_dept = null;
        String arg_mkdate=null;


    }


}
