/*
 * Edits one activity record, either new or loaded from the server, and saves it back as JSON.
 * onCreate reads the date and sequence extras; a sequence of "0000000000" marks an unsaved record,
 * and any other value makes getSch load the fields over XML and display_data push them into the
 * views. Picker screens started with startActivityForResult fill the customer, project, type,
 * result and employee fields through onActivityResult, while numbered dialogs set the dates and
 * times. Saving runs action_save, then json_mk, then get_data, which copies the views back into
 * the fields before the upload. The returned sequence replaces is_sl_seq, and get_stock then
 * fetches the stock flag the server now holds.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * The fields below hold the record between calls: pickers, dialogs, getSch and get_data write
 * them, and display_data and json_mk read them, so a field set in one place can be overwritten by
 * any of these before a save.
 */
public class ycbarp081Activity extends AppCompatActivity {

    /**
     * Backing rows for the SimpleAdapter built in viewlist_sch, which clears the list and refills
     * it on each call.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Hour and minute shared by the start and end time fields, and mid names the display the next
     * dialog result goes to: 1 and 2 are the dates, 3 the start time and 4 the end time, as used
     * by updateDisplay_2.
     */
    private int mhh = 0;
    private int mmm = 0;
    private int mid = 0;
    private String ls_name_0001   = "";
    private String ls_code_0001   = "";
    private String ls_code_wk18   = "";
    private String ls_name_wk18   = "";
    private String ls_code_prjcode   = "";
    private String ls_name_prjname   = "";
    private String ls_code_custcode   = "";
    private String ls_name_sang   = "";
    private String ls_cp_sang   = "";
    private String ls_cd_damdang   = "";
    private String ls_cd_tel       = "";
    private String ls_sawon       = "";
    /**
     * Holds "0000000000" until the server returns a real number, and the customer, project and
     * radio handlers compare against that value to allow changes only on new records.
     */
    private String is_sl_seq       = "";
    /**
     * Record date in yyyyMMdd form; get_data and set_data reset it to today only while the record
     * is unsaved.
     */
    private String is_sl_date      = "";
    private String is_at_type      = "";
    private String is_at_type_name      = "";
    /**
     * Either "0001" or "0002", mirrored by radio buttons r_chk1 and r_chk2; json_mk uses it to
     * choose which customer code is sent as uc_at_cust.
     */
    private String is_at_cust_gn   = "";
    /**
     * Customer code from the two customer pickers or from a load; json_mk sends it unless the
     * customer kind is "0002".
     */
    private String is_at_cust_temp = "";
    private String is_at_wdate     = "";
    private String is_at_stm       = "";
    private String is_at_etm       = "";
    private String is_at_rem       = "";
    private String is_at_date      = "";
    private String is_rgst_dt      = "";
    private String is_UC_EMPLIST_CD  = "";
    private String is_UC_EMPLIST_NM  = "";
    /**
     * Set to 1 before loading a saved record, and the radio listener calls set_data only while it
     * is 0, so a load does not wipe the fields it just filled.
     */
    private int ii_retrieve        = 0;
    /**
     * Stock flag sent as uc_stock, "1" or "0", driven by the checkbox; is_uc_stock_after receives
     * the server's value after a save so the two can be compared.
     */
    private String is_uc_stock  = "1";
    private String is_uc_stock_after  = "";

    private String gs_database    = "";
    /**
     * sc_lists has a fixed capacity of sc_list_var entries (500), which init_sc_list fills with
     * empty entries.
     */
    int sc_list_var = 500;
    int ii_select = 0 ;
    public  sc_list[] sc_lists = new sc_list[sc_list_var];

    /**
     * Request codes, each distinct, so that onActivityResult can tell which picker answered. Two
     * pickers open the same screen and are told apart only by these codes.
     */
    public int REQUEST_ACT_RESULT = 1 ;
    public int REQUEST_ACT_TYPE  = 7 ;
    public int REQUEST_ACT_PRJCODE  = 2 ;
    public int REQUEST_ACT_SAWON = 3 ;
    public int REQUEST_SAVE      = 4 ;
    public int REQUEST_ACT_CUST_TEMP = 5 ;
    public int REQUEST_ACT_CUSTCODE = 6 ;
    public int REQUEST_ACT_SAWON_GET = 8 ;
    /**
     * Default registration and change kinds, replaced by the values get_xml_sch reads for a saved
     * record.
     */
    public String is_rgst_gb ="M";
    public String is_chg_gb="M";
    /**
     * Null until get_data or a load sets them; json_mk sends them as they are.
     */
    public String is_uc_at_cust_dept = null;
    public String is_uc_at_etc = null;

    /**
     * mdateFormat yields eight digits (yyyyMMdd) for record and registration dates; mhhFormat uses
     * HH, so the hour is 0 to 23 (2 pm gives 14).
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMdd hh:mm:ss");
    SimpleDateFormat mhhFormat = new SimpleDateFormat("HH");
    SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
    /**
     * Seeds the time dialogs and is moved by onTimeSet, so a time dialog created after a pick
     * opens at the last time chosen.
     */
    Calendar dateAndTime = Calendar.getInstance();

    private TextView mtDatedisplay;
    private TextView msDatedisplay;
    private TextView mtwsdisplay;
    private TextView mtwedisplay;
    private TextView mtpsdisplay;
    private TextView mtpedisplay;
    private TextView mtsawondisplay;
    /**
     * mYear, mMonth and mDay back the t_date field, and the ms fields back s_date. Months are
     * stored 1-based and the dialogs subtract 1; mgetDate is 1 or 2 for whichever date was tapped
     * last, and 0 before any tap.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mgetDate;

    /**
     * Returns the row-click listener that opens the camera screen for a tapped schedule row.
     */
    public AdapterView.OnItemClickListener  getmItemClickListener()
    {
        return mItemClickListener;
    }
    ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title includes the user and department names held in static fields of dsancappv12.
        setTitle("활동관리81("+dsancappv12.gs_usr_nm +","+dsancappv12.gs_dep_nm+")");
        mgetDate=0;
        setContentView(R.layout.activity_ycbarp081);

        Intent intent = getIntent();
        // nvl turns a missing extra into "" and trims it, and an empty sequence is then replaced
        // by the unsaved marker so later checks see a new record.
        is_sl_date = nvl((String) intent.getSerializableExtra("is_Date"));
        is_sl_seq = nvl((String) intent.getSerializableExtra("is_Seq"));
        if( is_sl_seq.equals("")) {is_sl_seq = "0000000000"; }
        mtDatedisplay = (TextView) findViewById(R.id.t_date);
        msDatedisplay = (TextView) findViewById(R.id.s_date);
        mtwsdisplay = (TextView) findViewById(R.id.at_stm);
        mtwedisplay = (TextView) findViewById(R.id.at_etm);
        mtsawondisplay = (TextView) findViewById(R.id.at_sawonname);

        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through
        // their tap handlers and pickers.
        mtDatedisplay.setInputType(InputType.TYPE_NULL);
        msDatedisplay.setInputType(InputType.TYPE_NULL);
        mtwsdisplay.setInputType(InputType.TYPE_NULL);
        mtwedisplay.setInputType(InputType.TYPE_NULL);
        mtsawondisplay.setInputType(InputType.TYPE_NULL);

        Date date = new Date();
        // The start time shows the current hour and minute, and the end time shows one hour later
        // with no wrap: at 9:05 the fields read "9:5" and "10:5", and at 23:40 the end reads
        // "24:40".
        mhh = Integer.parseInt(mhhFormat.format(date));
        mmm = Integer.parseInt(mmmFormat.format(date));
        updateDisplay_2(3);
        mhh= mhh + 1 ;
        updateDisplay_2(4);

        // Each date tap records, in mgetDate, which date onDateSet must write and, in mid, which
        // dialog id showDialog builds through onCreateDialog and onPrepareDialog.
        msDatedisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mgetDate=1;
                mid=1;
                showDialog(1);
            }
        });
        mtDatedisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mgetDate=2;
                mid=2;
                showDialog(2);
            }
        });
        // mid 3 routes the picked time to the start field. The toast shows is_at_stm, which holds
        // the last value taken from the fields by set_data, get_data or a load.
        mtwsdisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid=3;
                Toast.makeText(getApplicationContext(), "자료 발생하였습니다." +is_at_stm,Toast.LENGTH_SHORT).show();
                showDialog(3);
            }
        });
        mtwedisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid=4;
                showDialog(4);
            }
        });

        // The screen closes only when action_save returns 1; on a failed check or save it stays
        // open with its toast.
        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                if (action_save()==1) {
                    finish();
                }
            }
        });
        // Saves first so that a new record can receive a number. The result of action_save is
        // ignored, and the check on is_sl_seq alone decides whether the name-card screen opens
        // with the date, number and contact name.
        Button b_namecard = (Button) findViewById(R.id.b_namecard);
        b_namecard.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                action_save();
                if (is_sl_seq.equals("0000000000")) {Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show(); }
                else {
                    TextView t_custname = (TextView) findViewById(R.id.at_custname);
                    ls_cd_damdang = t_custname.getText().toString();
                    Intent k = new Intent(ycbarp081Activity .this, namecardActivity.class);
                    k.putExtra("us_sv_date",is_sl_date);
                    k.putExtra("us_sv_seq",is_sl_seq);
                    k.putExtra("us_sv_name",ls_cd_damdang);
                    startActivity(k);
                }
            }
        });


        // Closes with RESULT_OK and an empty intent without saving, so unsaved edits are dropped.
        Button b_close = (Button) findViewById(R.id.b_close);
        b_close.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Opens the project picker only for unsaved records; the reply arrives under
        // REQUEST_ACT_PRJCODE and also sets the customer.
        TextView t_prjcode = (TextView)findViewById(R.id.at_prjcode);
        t_prjcode.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( !is_sl_seq.equals("0000000000") ) {
                    Toast.makeText(getApplicationContext(), "스케쥴을 신규등록할 경우만  가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent inf2_barcode = new Intent(ycbarp081Activity .this, codef2ucalActivity.class);
                    inf2_barcode.putExtra("cd_type", "");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_ACT_PRJCODE);
                }
            }
        });
        TextView t_custcode = (TextView)findViewById(R.id.at_custcode);
        t_custcode.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( !is_sl_seq.equals("0000000000") ) {
                    Toast.makeText(getApplicationContext(), "스케쥴을 신규등록할 경우만  가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent inf2_barcode = new Intent(ycbarp081Activity .this, codef2utcustActivity.class);
                    inf2_barcode.putExtra("cd_type", "");
                    inf2_barcode.putExtra("cd_lname", "%");
                    startActivityForResult(inf2_barcode, REQUEST_ACT_CUSTCODE);
                }
            }
        });

        // This handler and the next both open codef2Activity with cd_type "WK18", and only the
        // request code decides whether the reply fills the result field or the type field.
        TextView t_result = (TextView)findViewById(R.id.at_result);
        t_result.setOnClickListener(new TextView.OnClickListener(){
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ycbarp081Activity .this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WK18");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_RESULT);
            }
        });
        TextView t_at_type = (TextView)findViewById(R.id.at_type);
        t_at_type.setOnClickListener(new TextView.OnClickListener(){
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ycbarp081Activity .this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WK18");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_TYPE);
            }
        });

        // Employee picker with cd_type "0001"; the reply fills ls_code_0001, which json_mk sends
        // as uc_at_rsawon.
        TextView t_sawon = (TextView)findViewById(R.id.at_sawonname);
        t_sawon.setOnClickListener(new TextView.OnClickListener(){
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ycbarp081Activity .this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "0001");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_SAWON);
            }
        });


        // Opens the new-customer screen with the current customer code, null-guarded to "", and
        // only for unsaved records.
        Button b_newcust = (Button) findViewById(R.id.b_newcust);
        b_newcust.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                if ( !is_sl_seq.equals("0000000000") ) {
                    Toast.makeText(getApplicationContext(), "스케쥴을 신규등록할 경우만  가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent ba = new Intent(ycbarp081Activity .this, ycbarp081custActivity.class);
                    if (is_at_cust_temp == null) {
                        is_at_cust_temp = "";
                    }
                    ba.putExtra("Custcode", is_at_cust_temp);
                    startActivityForResult(ba, REQUEST_ACT_CUST_TEMP);
                }
            }
        });

        // Requires a successful save first, since action_sawon_save sends is_sl_date and is_sl_seq
        // with the chosen employee. It then opens the employee list with the current code and
        // name.
        Button b_sawon = (Button) findViewById(R.id.b_sawon);
        b_sawon.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                int i_ret = action_save();
                if ( i_ret == 0 ) {
                    Toast.makeText(getApplicationContext(), "활동정보를 바르게 입력 후 가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent ba = new Intent(ycbarp081Activity .this, codef2SawonActivity.class);
                    if (is_UC_EMPLIST_CD == null) { is_UC_EMPLIST_CD = ""; }
                    if (is_UC_EMPLIST_NM == null) { is_UC_EMPLIST_NM = "";  }
                    ba.putExtra("cd_code", is_UC_EMPLIST_CD);
                    ba.putExtra("cd_name", is_UC_EMPLIST_NM);
                    startActivityForResult(ba, REQUEST_ACT_SAWON_GET);
                }
            }
        });

        // For saved records the handler puts the radio back to match is_at_cust_gn and shows a
        // toast. For new records, choosing a kind while ii_retrieve is 0 runs set_data, which
        // clears the type, remark, result and employee codes, and display_data then redraws the
        // form. Picker replies that call setChecked can reach this same path when the selection
        // changes.
        RadioGroup group_chk1 = (RadioGroup)findViewById(R.id.rd_group1);
        group_chk1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedID) {
                RadioButton r_chk1 = (RadioButton)findViewById(R.id.r_chk1);
                RadioButton r_chk2 = (RadioButton)findViewById(R.id.r_chk2);
                if ( !is_sl_seq.equals("0000000000") ) {
                    if ( is_at_cust_gn.equals("0001") ) { r_chk1.setChecked(true);}
                    if ( is_at_cust_gn.equals("0002") ) { r_chk2.setChecked(true);}
                    Toast.makeText(getApplicationContext(), "스케쥴을 신규등록할 경우만  가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    if (r_chk1.isChecked()) {
                        if (ii_retrieve == 0) {
                            set_data(1);
                            display_data();
                        }
                        Toast.makeText(getApplicationContext(), "1", Toast.LENGTH_SHORT).show();


                    }
                    if (r_chk2.isChecked()) {
                        if (ii_retrieve == 0) {
                            set_data(2);
                            display_data();
                        }
                        Toast.makeText(getApplicationContext(), "2", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The checkbox writes the flag directly; display_data sets the box from the flag, checking
        // it for any value other than "0".
        final CheckBox check_stock = (CheckBox) findViewById(R.id.check_stock);

        check_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_stock.isChecked()) {
                    is_uc_stock = "1";
                }else{
                    is_uc_stock = "0";
                }
            }
        });


        // mgetDate is still 0 here, since it is set at the start of onCreate and no tap has run
        // yet, so both dates start at today. Calendar months are 0-based, hence the +1.
        final Calendar c = Calendar.getInstance();
        if (mgetDate == 0 || mgetDate == 1 )
        {
            msYear = c.get(Calendar.YEAR);
            msMonth = c.get(Calendar.MONTH) + 1;
            msDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(1);
        }
        if (mgetDate == 0 || mgetDate == 2 )
        {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(2);
        }
        // A saved record locks the radios, sets ii_retrieve before loading, and then displays
        // whatever getSch left in the fields; the return value of getSch is not checked.
        if (!is_sl_seq.equals("0000000000")) {
            RadioButton r_chk1 = (RadioButton)findViewById(R.id.r_chk1);
            RadioButton r_chk2 = (RadioButton)findViewById(R.id.r_chk2);
            r_chk2.setInputType(InputType.TYPE_NULL);
            r_chk1.setInputType(InputType.TYPE_NULL);
            ii_retrieve = 1;
            getSch();
            display_data();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode,resultcode,data);
        String ls_code = "";
        String ls_name = "";

        //자료 설정
        if ( requestCode==REQUEST_ACT_SAWON_GET && resultcode== RESULT_OK ) {
            // Each block acts only on RESULT_OK, so a cancelled picker leaves the fields as they
            // were. The employee chosen here is stored, shown and posted to the server at once.
            ls_code = nvl(data.getStringExtra("cd_code"));
            ls_name = nvl(data.getStringExtra("cd_lname"));
            is_UC_EMPLIST_CD = ls_code;
            is_UC_EMPLIST_NM = ls_name;
            TextView t_sawon_doc = (TextView) findViewById(R.id.t_sawon_doc);
            t_sawon_doc.setText(is_UC_EMPLIST_NM);
            action_sawon_save(ls_code,ls_name);
        }

        // The type code is the value action_save requires, and the type name is what display_data
        // shows.
        if ( requestCode==REQUEST_ACT_TYPE && resultcode== RESULT_OK ) {
            is_at_type = nvl(data.getStringExtra("cd_code"));
            is_at_type_name = nvl(data.getStringExtra("cd_lname"));
            TextView t_result = (TextView)findViewById(R.id.at_type);
            t_result.setText(is_at_type_name);
        }
        if ( requestCode==REQUEST_ACT_RESULT && resultcode== RESULT_OK ) {
            ls_code = nvl(data.getStringExtra("cd_code"));
            ls_name = nvl(data.getStringExtra("cd_lname"));
            ls_code_wk18 = ls_code;
            ls_name_wk18 = ls_name;
            TextView t_result = (TextView)findViewById(R.id.at_result);
            t_result.setText(ls_name_wk18);
        }
        if ( requestCode==REQUEST_ACT_SAWON && resultcode== RESULT_OK ) {
            ls_code = nvl(data.getStringExtra("cd_code"));
            ls_name = nvl(data.getStringExtra("cd_lname"));
            ls_code_0001 = ls_code;
            ls_name_0001 = ls_name;
            TextView t_result = (TextView)findViewById(R.id.at_sawonname);
            t_result.setText(ls_name_0001);
        }
        // A new customer also becomes the project (same code and name), and the kind is set to
        // "0001". If r_chk1 was not already checked, setChecked fires the radio listener, which
        // may run set_data and clear the type.
        if ( requestCode==REQUEST_ACT_CUST_TEMP && resultcode== RESULT_OK ) {
            is_at_cust_temp = nvl(data.getStringExtra("cd_custcode"));
            ls_name_sang = nvl(data.getStringExtra("cp_sang"));
            ls_cd_damdang = nvl(data.getStringExtra("cd_damdang"));
            ls_cd_tel = nvl(data.getStringExtra("cd_tel"));
            ls_cp_sang = ls_name_sang;
            TextView t_custcode = (TextView)findViewById(R.id.at_custcode);
            t_custcode.setText(ls_name_sang);
            TextView t_prjcode = (TextView)findViewById(R.id.at_prjcode);
            ls_name_prjname = ls_name_sang;
            ls_code_prjcode = is_at_cust_temp ;
            t_prjcode.setText(ls_name_prjname);
            TextView tv_ls_cd_tel = (TextView)findViewById(R.id.cd_tel);
            tv_ls_cd_tel.setText(ls_cd_tel);
            TextView t_custname = (TextView)findViewById(R.id.at_custname);
            t_custname.setText(ls_cd_damdang);
            is_at_cust_gn = "0001" ;
            RadioButton r_chk1 = (RadioButton) findViewById(R.id.r_chk1);
            r_chk1.setChecked(true);
        }
        // Same effect as the new-customer reply, except that ls_cp_sang is not updated here.
        if ( requestCode==REQUEST_ACT_CUSTCODE && resultcode== RESULT_OK ) {
            is_at_cust_temp = nvl(data.getStringExtra("cd_custcode"));
            ls_name_sang = nvl(data.getStringExtra("cp_sang"));
            ls_cd_damdang = nvl(data.getStringExtra("cd_damdang"));
            ls_cd_tel = nvl(data.getStringExtra("cd_tel"));
            TextView tv_ls_cd_tel = (TextView)findViewById(R.id.cd_tel);
            tv_ls_cd_tel.setText(ls_cd_tel);
            TextView t_prjcode = (TextView)findViewById(R.id.at_prjcode);
            ls_name_prjname = ls_name_sang;
            ls_code_prjcode = is_at_cust_temp ;
            t_prjcode.setText(ls_name_prjname);
            TextView t_custcode = (TextView)findViewById(R.id.at_custcode);
            t_custcode.setText(ls_name_sang);
            TextView t_custname = (TextView)findViewById(R.id.at_custname);
            t_custname.setText(ls_cd_damdang);
            is_at_cust_gn = "0001" ;
            RadioButton r_chk1 = (RadioButton) findViewById(R.id.r_chk1);
            r_chk1.setChecked(true);
        }

        //자료 설정
        if ( requestCode==REQUEST_ACT_PRJCODE && resultcode== RESULT_OK ) {
            // The project reply carries its customer too, stored in ls_code_custcode, which
            // json_mk sends when the kind is "0002". r_chk2 is selected only when a project code
            // came back.
            ls_code = nvl(data.getStringExtra("cd_code"));
            ls_name = nvl(data.getStringExtra("cd_lname"));
            ls_code_prjcode = ls_code;
            ls_name_prjname = ls_name;
            ls_code = nvl(data.getStringExtra("cd_custcode"));
            ls_name = nvl(data.getStringExtra("cp_sang"));
            ls_code_custcode = ls_code;
            ls_name_sang = ls_name;
            ls_cd_damdang = nvl(data.getStringExtra("cd_damdang"));
            ls_cd_tel = nvl(data.getStringExtra("cd_tel"));

            TextView t_prjcode = (TextView)findViewById(R.id.at_prjcode);
            t_prjcode.setText(ls_name_prjname);

            TextView t_custcode = (TextView)findViewById(R.id.at_custcode);
            t_custcode.setText(ls_name_sang);

            TextView t_custname = (TextView)findViewById(R.id.at_custname);
            t_custname.setText(ls_cd_damdang);

            ls_cd_tel = nvl(ls_cd_tel);
            TextView tv_ls_cd_tel = (TextView)findViewById(R.id.cd_tel);
            tv_ls_cd_tel.setText(ls_cd_tel);

            if ( !ls_code_prjcode.equals("") ) {
                RadioButton r_chk = (RadioButton) findViewById(R.id.r_chk2);
                r_chk.setChecked(true);
            }
        }

    }

    // 날자선택자
    protected Dialog onCreateDialog(int id)
    {
        // Date dialogs take 0-based months, hence the -1. Ids 3 and 4 build the same time dialog
        // from dateAndTime, and any other id falls back to the t_date dialog.
        switch (id)
        {
            case 1:
                return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
            case 2:
                return new DatePickerDialog(this, mDateSetListner, mYear, mMonth-1, mDay);
            case 3:
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
            case 4:
                return new TimePickerDialog(this, mTimeSetListener, dateAndTime.get(Calendar.HOUR_OF_DAY), dateAndTime.get(Calendar.MINUTE), true);
        }
        return new DatePickerDialog(this, mDateSetListner, mYear, mMonth-1, mDay);
    }

    /**
     * Runs before each show of a dialog built and kept by onCreateDialog, so the date dialogs are
     * reset to the stored values. The time dialogs get no reset and reopen at the time they last
     * showed.
     */
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        switch (id)
        {
            case 1:
            {
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
            }
            case 2:
            {
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth-1, mDay);
                break;
            }
        }
    }

    /**
     * mgetDate 1 writes the s_date values, and any other value writes the t_date values. Picking
     * month index 2 stores 3, and updateDisplay_2 then uses mgetDate as the display id.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (mgetDate == 1 )
            {
                msYear = year;
                msMonth = monthOfYear + 1;
                msDay = dayOfMonth;
            }
            else
            {
                mYear = year;
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
            }
            updateDisplay_2(mgetDate);
        }
    };

    //설정시간 버튼 클릭시 호출할 메쏘드
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // mhh and mmm are shared by both time fields; mid picks which TextView gets the text,
            // and only that text keeps the value for get_data.
            mhh = hourOfDay;
            mmm = minute;
            // Moving dateAndTime means the time dialog that is created second, start or end, opens
            // at the time picked first.
            dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateAndTime.set(Calendar.MINUTE, minute);
            updateDisplay_2(mid);
        }
    };

    /**
     * Writes without zero padding, so month 3 day 7 appears as "-3-7" and 9:05 as "9:5". dateToStr
     * and timeToStr pad these back when the values are read.
     */
    private void updateDisplay_2(int id){
        switch(id){
            case 1:
                msDatedisplay.setText(new StringBuilder()
                        .append(msYear).append("-")
                        .append(msMonth).append("-")
                        .append(msDay));
                break;
            case 2:
                mtDatedisplay.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append(mMonth).append("-")
                        .append(mDay));
                break;
            case 3:
                mtwsdisplay.setText(new StringBuilder()
                        .append(mhh).append(":")
                        .append(mmm).append(""));
                break;
            case 4:
                mtwedisplay.setText(new StringBuilder()
                        .append(mhh).append(":")
                        .append(mmm).append(""));
                break;
            case 5:
                mtpsdisplay.setText(new StringBuilder()
                        .append(mhh).append(":")
                        .append(mmm).append(""));
                break;
            case 6:
                mtpedisplay.setText(new StringBuilder()
                        .append(mhh).append(":")
                        .append(mmm).append(""));
                break;
        }
    }

    private void action_retrieve() {

    }
    /**
     * Posts a one-row employee payload to the JSON endpoint, using the encoded user and key from
     * dsancappv12 in the query. The reply is stored in is_sl_seq as it is, an empty reply shows no
     * toast, and the marker value shows an error toast.
     */
    private void action_sawon_save(String la_code,String la_name) {
        String Url = "anda/Anda_json_send_exec.asp";
        String ls_Parm = "" ;
        gs_database = "yjelec";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm ;
        String lXml = json_mk_sawon(la_code,la_name);
        String ls_seq = "";
        Toast.makeText(this, "저장 중 "+lXml, Toast.LENGTH_LONG).show();

        dsappclass ds = new dsappclass();
        ls_seq= ds.web_upload_json(l_url, lXml);
        is_sl_seq = ls_seq;
        if (ls_seq.equals("") )
        {
        }
        else if (ls_seq.equals("0000000000") )
        {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.2" + ls_seq , Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this, "자료가 저장되었습니다."+ ls_seq, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a one-row UC20 payload; sl_seq is the record's current number.
     */
    private String json_mk_sawon(String la_code,String la_name) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cd_type", "U101");
            jsonObject.put("sl_date", is_sl_date);
            jsonObject.put("sl_seq", is_sl_seq);
            jsonObject.put("cd_code", la_code);
            jsonObject.put("cd_lname", la_name);
            jsonObject.put("cd_sabun", dsancappv12.gS_user);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "UC20");
            json.put("Sabun",dsancappv12.gS_en_user);
            // The Column string lists the same keys, in the same order, as the row object above.
            // JSONException from put is only printed, and the payload is still returned.
            json.put("Column", "cd_type,sl_date,sl_seq,cd_code, cd_lname,cd_sabun");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns 1 after a successful upload and 0 when the type is missing or the reply is empty or
     * the marker. The type is set only by the type picker or a load, and set_data clears it.
     */
    private int action_save() {
        String Url = "anda/Anda_json_send_exec.asp";
        String ls_Parm = "" ;
        gs_database = "yjelec";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm ;

        if ( is_at_type.equals("") ) {
            Toast.makeText(this, "활동구분을 바르게 입력 하세요.", Toast.LENGTH_SHORT).show();
            return 0;
        } else {  if (is_at_type == null ) {
            Toast.makeText(this, "활동구분을 바르게 입력 하세요.", Toast.LENGTH_SHORT).show();
            return 0;
        }

        }
        // json_mk calls get_data first, so text typed into the views since the last load goes into
        // this payload.
        String lXml = json_mk();
        String ls_seq = "";
        dsappclass ds = new dsappclass();
        ls_seq= ds.web_upload_json(l_url, lXml);
        // The server's number replaces is_sl_seq, so later saves, the name-card screen and the
        // radio lock all see the record as saved.
        if (!ls_seq.equals("")) { is_sl_seq = ls_seq; }
        // An empty reply and the marker both count as failure. Any other reply is treated as the
        // saved record's number.
        if (ls_seq.equals("") )
        {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0 ;
        }
        else if (ls_seq.equals("0000000000") )
        {
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
            return 0 ;
        }
        // After a good save the server's stock flag is fetched. A mismatch with the flag that was
        // sent only changes the toast, and the method still returns 1.
        get_stock();
        if ( is_uc_stock.equals(is_uc_stock_after) ) {
            Toast.makeText(this, "자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "자재 청구가 취소되었습니다.", Toast.LENGTH_SHORT).show();
        }
        return 1;
    }

    /**
     * Query U040 passes the activity date, user, type and project code, and get_xml_stock leaves
     * the answer in is_uc_stock_after.
     */
    private void get_stock() {
        String ls_sql_type   = "U040";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +  "&at_type=" + ls_sql_type + "&arg_num_001=" + is_at_date + "&arg_num_002=" + dsancappv12.gS_user  + "&arg_num_003=" + is_at_type  + "&arg_num_004=" + ls_code_prjcode  ;
        dsappclass ds = new dsappclass();
        String retr= ds.web(l_url);
        get_xml_stock(retr);
    }

    /**
     * Resets the form for a new customer kind: the record and registration dates become today, and
     * the date and time fields are read back from the views so display_data redraws them
     * unchanged.
     */
    private void set_data(int la_type) {
        Date date = new Date();
        if( is_sl_seq.equals("0000000000")) {
            is_sl_date = mdateFormat.format(date);
            is_sl_date = is_sl_date.replace(" ","");
        }
        is_rgst_dt = mdateFormat.format(date);
        is_rgst_dt = is_rgst_dt.replace(" ","");
        if ( la_type ==1) {
            is_at_cust_gn = "0001";
        } else {
            is_at_cust_gn = "0002";
        }
        is_at_type = "";
        is_at_type_name = "";
        TextView t_sdate = (TextView)findViewById(R.id.s_date);
        TextView t_tdate = (TextView)findViewById(R.id.t_date);
        is_at_date = dateToStr(t_sdate.getText().toString());
        is_at_wdate = dateToStr(t_tdate.getText().toString());
        is_at_stm = timeToStr(mtwsdisplay.getText().toString());
        is_at_etm = timeToStr(mtwedisplay.getText().toString());
        is_at_rem = "";
        ls_code_wk18   = "";
        ls_code_0001   = "";
    }

    /**
     * Splits on "-" and left-pads to yyyyMMdd, so "Y-3-7" with a four-digit year gives Y followed
     * by "0307", and a three-digit year gains a leading zero. Fewer than three parts makes the
     * indexing throw.
     */
    public String dateToStr(String la_date) {
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";

        String[] ls_arr; // 배열 선언
        ls_arr = la_date.split("-"); // 자바에서는 split을 사용하면 됩니다. 첫번째 파라메터값은 구분자를 넣어주면 됩니다.
        if ( ls_arr[0].length() ==3 ) {
            ls_yyyy = "0"+ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }
        if ( ls_arr[1].length() ==1 ) {
            ls_mm = "0"+ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }
        if ( ls_arr[2].length() ==1 ) {
            ls_dd = "0"+ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }
        return ls_yyyy+ls_mm+ls_dd;
    }
    /**
     * Splits on ":" and pads each part to two digits, so "9:5" gives "0905" and "14:30" gives
     * "1430". Input without a colon makes the second index throw.
     */
    public String timeToStr(String la_time) {
        String ls_hh = "";
        String ls_mm = "";
        String[] ls_arr; // 배열 선언
        ls_arr = la_time.split(":"); // 자바에서는 split을 사용하면 됩니다. 첫번째 파라메터값은 구분자를 넣어주면 됩니다.
        if ( ls_arr[0].length() ==1 ) {
            ls_hh = "0"+ls_arr[0];
        } else {
            ls_hh = ls_arr[0];
        }
        if ( ls_arr[1].length() ==1 ) {
            ls_mm = "0"+ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }
        return ls_hh+ls_mm;
    }


    /**
     * Null becomes "", and any other value is trimmed.
     */
    private String nvl(String s)
    {
        if(s==null) return "";
        else return s.trim();
    }
    /**
     * Pushes the record fields into the views. For a new record, setChecked here can run the radio
     * listener again, but by then ii_retrieve or the record number decides what it does.
     */
    private void display_data() {
        RadioButton r_chk1 = (RadioButton)findViewById(R.id.r_chk1);
        RadioButton r_chk2 = (RadioButton)findViewById(R.id.r_chk2);
        if ( is_at_cust_gn.equals("0001") ) { r_chk1.setChecked(true);}
        if ( is_at_cust_gn.equals("0002") ) { r_chk2.setChecked(true);}

        TextView t_at_type = (TextView)findViewById(R.id.at_type);
        t_at_type.setText(is_at_type_name);

        TextView tv = (TextView) findViewById(R.id.t_rem);
        tv.setText(is_at_rem);
        TextView tv_at_custname = (TextView) findViewById(R.id.at_custname);
        tv_at_custname.setText(ls_cd_damdang);
        TextView tv_empl_name = (TextView) findViewById(R.id.at_sawonname);
        tv_empl_name.setText(ls_name_0001);
        TextView tv_cp_sang = (TextView) findViewById(R.id.at_custcode);
        tv_cp_sang.setText(ls_name_sang);
        TextView tv_pj_name = (TextView) findViewById(R.id.at_prjcode);
        tv_pj_name.setText(ls_name_prjname);
        TextView tv_wk18_name = (TextView) findViewById(R.id.at_result);
        tv_wk18_name.setText(ls_name_wk18);
        TextView tv_uc_at_cust_dept = (TextView) findViewById(R.id.uc_at_cust_dept);
        tv_uc_at_cust_dept.setText(is_uc_at_cust_dept);
        TextView tv_uc_at_etc = (TextView) findViewById(R.id.uc_at_etc);
        tv_uc_at_etc.setText(is_uc_at_etc);
        TextView tv_ls_cd_tel = (TextView) findViewById(R.id.cd_tel);
        tv_ls_cd_tel.setText(ls_cd_tel);
        TextView t_sdate = (TextView)findViewById(R.id.s_date);
        TextView t_tdate = (TextView)findViewById(R.id.t_date);
        // Eight-character yyyyMMdd values become "yyyy-MM-dd" with zero padding, for example
        // "20300307" becomes "2030-03-07". dateToStr accepts both this padded form and the
        // unpadded picker form.
        if (is_at_date.length() == 8) { t_sdate.setText(is_at_date.substring(0,4)+"-"+is_at_date.substring(4,6)+"-"+is_at_date.substring(6,8)); }
        if (is_at_wdate.length() == 8) { t_tdate.setText(is_at_wdate.substring(0,4)+"-"+is_at_wdate.substring(4,6)+"-"+is_at_wdate.substring(6,8)); }
        // Times are reformatted only when at least four characters; otherwise the picker text is
        // left as it is.
        if (is_at_stm.length() >= 4) { mtwsdisplay.setText(is_at_stm.substring(0,2)+":"+is_at_stm.substring(2,4)); }
        if (is_at_etm.length() >= 4) { mtwedisplay.setText(is_at_etm.substring(0,2)+":"+is_at_etm.substring(2,4)); }

        TextView t_sawon_doc = (TextView)findViewById(R.id.t_sawon_doc);
        t_sawon_doc.setText(is_UC_EMPLIST_NM);

        CheckBox check_stock = (CheckBox) findViewById(R.id.check_stock);

        if (nvl(is_uc_stock).equals("0")) {
            check_stock.setChecked(false);
        } else {
            check_stock.setChecked(true);
        }

    }

    /**
     * The row has one key per name in the Column string, in the same order. uc_at_cust is
     * ls_code_custcode for kind "0002" and is_at_cust_temp otherwise, and the change user and date
     * are always sent empty.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        get_data();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cd_type", "U101");
            jsonObject.put("sl_date", is_sl_date);
            jsonObject.put("sl_seq", is_sl_seq);
            jsonObject.put("uc_at_emp", dsancappv12.gS_user);
            jsonObject.put("uc_at_type", is_at_type);
            jsonObject.put("uc_at_cust_gn", is_at_cust_gn);
            if ( is_at_cust_gn.equals("0002")) {
                jsonObject.put("uc_at_cust", ls_code_custcode);
            } else {
                jsonObject.put("uc_at_cust",is_at_cust_temp);
            }
            jsonObject.put("uc_at_cust_sawon",ls_cd_damdang);
            jsonObject.put("uc_at_cust_tel",ls_cd_tel);
            if (ls_code_prjcode == null) {
                ls_code_prjcode = "";
            }
            jsonObject.put("uc_pj_cd", ls_code_prjcode);


            jsonObject.put("uc_at_wdate", is_at_wdate);
            jsonObject.put("uc_at_stm", is_at_stm);
            jsonObject.put("uc_at_etm", is_at_etm);
            jsonObject.put("uc_at_rem", is_at_rem);
            jsonObject.put("uc_at_result", ls_code_wk18);
            jsonObject.put("uc_at_rsawon", ls_code_0001);
            jsonObject.put("uc_at_date", is_at_date);
            jsonObject.put("rgst_userid", dsancappv12.gS_user);
            jsonObject.put("rgst_dt", is_rgst_dt);
            jsonObject.put("chg_userid", "");
            jsonObject.put("chg_dt", "");
            jsonObject.put("rgst_gb", is_rgst_gb);
            jsonObject.put("chg_gb", is_chg_gb);
            jsonObject.put("uc_at_cust_dept", is_uc_at_cust_dept);
            jsonObject.put("uc_at_etc", is_uc_at_etc);
            jsonObject.put("uc_stock", is_uc_stock);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "U015");
            json.put("Sabun",dsancappv12.gS_en_user);
            json.put("Column", "cd_type,sl_date,sl_seq,uc_at_emp,uc_at_type,uc_at_cust_gn,uc_at_cust,uc_at_cust_sawon,uc_at_cust_tel,uc_pj_cd,uc_at_wdate,uc_at_stm,uc_at_etm,uc_at_rem,uc_at_result,uc_at_rsawon,uc_at_date,rgst_userid,rgst_dt,chg_userid,chg_dt,rgst_gb,chg_gb,uc_at_cust_dept,uc_at_etc,uc_stock");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    };

    /**
     * Copies the views back into the fields before a save. Only r_chk1 is tested, so the kind is
     * "0002" whenever r_chk1 is unchecked, including when neither radio is checked.
     */
    public void get_data() {
        Date date = new Date();
        if( is_sl_seq.equals("0000000000")) {
            is_sl_date = mdateFormat.format(date);
            is_sl_date = is_sl_date.replace(" ","");
        }
        is_rgst_dt = mdateFormat.format(date);
        is_rgst_dt = is_rgst_dt.replace(" ","");
        RadioButton r_chk1 = (RadioButton)findViewById(R.id.r_chk1);
        if (r_chk1.isChecked() ) {
            is_at_cust_gn = "0001";
        } else {
            is_at_cust_gn = "0002";
        }
        TextView tv = (TextView) findViewById(R.id.t_rem);
        is_at_stm = timeToStr(mtwsdisplay.getText().toString());
        is_at_etm = timeToStr(mtwedisplay.getText().toString());
        is_at_rem = tv.getText().toString();
        TextView t_sdate = (TextView)findViewById(R.id.s_date);
        TextView t_tdate = (TextView)findViewById(R.id.t_date);
        is_at_date = dateToStr(t_sdate.getText().toString());
        is_at_wdate = dateToStr(t_tdate.getText().toString());
        TextView t_custname = (TextView)findViewById(R.id.at_custname);
        ls_cd_damdang = t_custname.getText().toString();
        TextView t_uc_at_cust_dept = (TextView)findViewById(R.id.uc_at_cust_dept);
        is_uc_at_cust_dept = t_uc_at_cust_dept.getText().toString();
        TextView t_cd_tel = (TextView)findViewById(R.id.cd_tel);
        ls_cd_tel = t_cd_tel.getText().toString();
        TextView t_uc_at_etc = (TextView)findViewById(R.id.uc_at_etc);
        is_uc_at_etc = t_uc_at_etc.getText().toString();
    }
    /**
     * Replaces every slot with a fresh entry whose fields are null, so viewlist_sch finds no rows
     * until entries are filled.
     */
    public void init_sc_list() {
        for (int im = 0; im < sc_list_var; im++) {
            sc_lists[im] = new sc_list();
        }
    }
    /**
     * Loads one record by sl_date and sl_seq; returns 0 when the server reports "fail" or the
     * reply cannot be read.
     */
    private int getSch() {
        init_sc_list();
        String ls_sql_type   = "U016";
        gs_database = "unic";
        String Url = "anda/anda_xml.asp";
        // Query U016 is keyed by record date and number, for example arg_num_001 = is_sl_date and
        // arg_num_002 = is_sl_seq.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + is_sl_date + "&arg_num_002=" + is_sl_seq         ;
        dsappclass ds = new dsappclass();
        String retr= ds.web(l_url);
        int ii_ret = get_xml_sch(retr);
        if (ii_ret != 1) { return 0;  } else { return 1; }
    }
    /**
     * Parses the XML with entity expansion turned off. A "result" of "fail" returns 0 and leaves
     * the fields untouched. Each "items" element overwrites the same fields, so the last one wins,
     * and zero items still returns 1.
     */
    public int get_xml_sch(String xmlStr) {
        InputSource t_is = null;
        dsappclass ds = new dsappclass();
        init_sc_list();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = null;
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if ( t_value_result.equals("fail") ){
                return 0;
            }
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                is_sl_date = ds.get_xml_data( t_element ,"sl_date");
                is_sl_seq = ds.get_xml_data( t_element ,"sl_seq");
                is_at_type = ds.get_xml_data( t_element ,"uc_at_type");
                is_at_type_name = ds.get_xml_data( t_element ,"uc_at_type_name");
                is_at_cust_temp = ds.get_xml_data( t_element ,"uc_at_cust");
                // The loaded customer code also fills ls_code_custcode, so json_mk sends the same
                // code whichever kind is selected.
                ls_code_custcode = is_at_cust_temp;
                is_at_cust_gn   = ds.get_xml_data( t_element ,"uc_at_cust_gn");
                ls_cd_damdang   = ds.get_xml_data( t_element ,"uc_at_cust_sawon");
                ls_cd_tel   = ds.get_xml_data( t_element ,"uc_at_cust_tel");
                ls_code_prjcode   = ds.get_xml_data( t_element ,"uc_pj_cd");
                is_at_wdate     = ds.get_xml_data( t_element ,"uc_at_wdate");
                is_at_stm   = ds.get_xml_data( t_element ,"uc_at_stm");
                is_at_etm = ds.get_xml_data( t_element ,"uc_at_etm");
                is_at_rem = ds.get_xml_data( t_element ,"uc_at_rem");
                ls_code_wk18 = ds.get_xml_data( t_element ,"uc_at_result");
                is_at_date = ds.get_xml_data( t_element ,"uc_at_date");
                ls_code_0001 = ds.get_xml_data( t_element ,"uc_at_rsawon");
                is_rgst_dt = ds.get_xml_data( t_element ,"rgst_dt");
                ls_name_0001 = ds.get_xml_data( t_element ,"empl_name");
                ls_name_sang = ds.get_xml_data( t_element ,"cp_sang");
                ls_name_prjname = ds.get_xml_data( t_element ,"pj_name");
                ls_name_wk18 = ds.get_xml_data( t_element ,"wk18_name");
                is_rgst_gb = ds.get_xml_data( t_element ,"rgst_gb");
                is_chg_gb = ds.get_xml_data( t_element ,"chg_gb");
                is_uc_at_cust_dept = ds.get_xml_data( t_element ,"uc_at_cust_dept");
                is_uc_at_etc = ds.get_xml_data( t_element ,"uc_at_etc");
                is_UC_EMPLIST_CD = ds.get_xml_data( t_element ,"UC_EMPLIST_CD");
                is_UC_EMPLIST_NM = ds.get_xml_data( t_element ,"UC_EMPLIST_NM");
                // Normalizes the flag so that anything other than "0", including an empty value,
                // becomes "1".
                is_uc_stock = nvl(ds.get_xml_data( t_element ,"uc_stock"));
                if (!is_uc_stock.equals("0")) {
                    is_uc_stock = "1";
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        } catch (SAXException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // Parse exceptions are printed and 0 is returned, so getSch reports failure; fields set
        // before the error are kept.
        return 1;
    }

    /**
     * is_uc_stock_after starts at "0", so a fail reply, no items or a parse error all compare as
     * "0" in action_save. The method returns 1 even after an exception, and get_stock ignores the
     * result.
     */
    public int get_xml_stock(String xmlStr) {
        InputSource t_is = null;
        dsappclass ds = new dsappclass();
        is_uc_stock_after = "0";
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = null;
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");
            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            if ( t_value_result.equals("fail") ){
                return 0;
            }
            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                is_uc_stock_after = nvl(ds.get_xml_data( t_element ,"uc_stock"));
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 1;
    }
    /**
     * Adds rows in order until the first entry whose sc_date is null, then shows the count in a
     * toast. The adapter maps the four keys to the row layout's views.
     */
    public void viewlist_sch() {
        int i = 0;
        data.clear();
        while(true) {
            if ( sc_lists[i].sc_date !=null ) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sc_date", sc_lists[i].sc_date);
                map.put("sc_custname", sc_lists[i].sc_custname);
                map.put("sc_sawon", sc_lists[i].sc_sawon);
                map.put("sc_tel", sc_lists[i].sc_tel);
                data.add(map);
                i++;
            } else {
                break;
            }
        }
        Toast.makeText(this, String.valueOf(i), Toast.LENGTH_SHORT).show();

        // ListView에 설정된 데이터를 나타내는데 사용할 BaseAdapter 생성.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.uc_sc_lst_row,
                new String[]{"sc_date", "sc_custname", "sc_sawon", "sc_tel"},
                new int[]{R.id.sc_date, R.id.sc_name, R.id.sc_sawon, R.id.sc_tel});
        // 위에서 생성된 adapter를 ListView에 설정.
        ListView l_sch = (ListView) findViewById(R.id.l_sch);
        l_sch.setAdapter(adapter);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        // Keeps the tapped position, copies that row's customer and date into static fields of
        // dsancappv12, sets the month field to a fixed value, then opens cameraActivity.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ii_select = position;
            dsancappv12.us_sv_cust = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date = sc_lists[ii_select].sc_date;
            dsancappv12.us_sv_yyyymm = "201805";
            Intent k = new Intent(ycbarp081Activity.this, cameraActivity.class);
            startActivity(k);
        }

    };

    /**
     * One schedule row for the list; every field stays null until set, and viewlist_sch treats a
     * null sc_date as the end of the list.
     */
    class sc_list {
        String sc_date = null;
        String sc_custcode = null;
        String sc_custname = null;
        String sc_sawon = null;
        String sc_addr = null;
        String sc_tel = null;
    }


}
