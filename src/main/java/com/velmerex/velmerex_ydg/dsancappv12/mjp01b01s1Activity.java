/*
 * Runs a one-record entry form. It reads login values from shared preferences, fills an o_codelist
 * record from the launching Intent, and shows that record in text fields the keyboard cannot edit.
 * Most fields open a picker or number pad with startActivityForResult. onActivityResult writes the
 * returned code or number back into the field and, for code pickers, into data_ocodelist[0]; box
 * and per-box counts are multiplied into a total and joined with the line and date into the jaho
 * text. On save, get_data copies the fields back, json_mk builds a one-row MJ12 payload and update
 * posts it. The li_popup flag, shared by click handlers and onActivityResult, keeps a second
 * picker from opening while one is pending.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class mjp01b01s1Activity extends AppCompatActivity {

    public SimpleAdapter sa;
    /**
     * Editor and preferences handle for the private velmerex preferences file; onCreate reads the
     * login values from it.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    public String gs_runurl = null;
    /**
     * Two slots that start as nulls; init_var must create them before any field is touched, and
     * the form itself reads and writes only slot 0.
     */
    public o_codelist[] data_ocodelist = new  o_codelist[2];
    /**
     * gs_url is the server root for every request URL; gs_pass is loaded from the ds_en_ckey
     * preference and sent as utest3.
     */
    public String gs_url = null, gs_pass= null;
    public String gs_ckey=null;
    public String gw_user=null, gs_database=null, ds_en_userid=null, ds_en_pass=null, gs_sl_cont6=null;
    /**
     * ls_date receives the make-date from the Intent; its characters at indexes 6 and 7 are
     * spliced into the jaho text, so it must hold at least eight characters before a line or box
     * count is entered.
     */
    public String ls_date=null, gs_type=null, gs_code=null, gs_lname=null;
    public String gs_custcode=null, gs_tel=null, gs_damdang=null, gs_sang=null, gs_addr=null;
    public String gs_sabun=null;
    /**
     * Request codes for startActivityForResult; each launch passes one and onActivityResult
     * branches on it to pick the field the result fills, so the values must stay distinct.
     */
    public int REQUEST_PROCESS=1;
    public int REQUEST_LINE=2;
    public int REQUEST_KG=3;
    public int REQUEST_BOX_SU=4;
    public int REQUEST_CUST=5;
    public int REQUEST_IP_SU=6;
    public int REQUEST_JAHO=7;
    public int REQUEST_PROD=8;
    public int REQUEST_USER=9;
    public int REQUEST_ACT_TXT=10;
    public int REQUEST_AMNT=11;
    public int REQUEST_TWH=12;
    public String is_rgst_dt=null ;
    public String ls_whcd_nm = null;
    public int skey=0;
    /**
     * ls_org_jh_code keeps the jaho code the record arrived with; when it is non-empty the screen
     * edits an existing record and the box, amount, line and jaho handlers return without opening
     * anything.
     */
    public String ls_key=null, ls_org_jh_code="";
    /**
     * li_popup is 1 while a guarded picker is open and 0 otherwise; handlers set it before
     * launching and onActivityResult clears it on any return.
     */
    public int li_popup=0;
    /**
     * Replaced in onCreate by the department's warehouse lookup.
     */
    public String ls_whcd="A01";
    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    /**
     * The hh pattern yields the hour on a 1 to 12 scale; get_data formats is_rgst_dt with it.
     */
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b02s1);
        setTitle("마른김등록("+ dsancappv12.gs_usr_nm+","+ dsancappv12.gs_dep_nm+")");
        // Login values saved earlier under these keys; getString returns null for any key never
        // stored.
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url = mPreference.getString("gs_url",null);
        gs_pass = mPreference.getString("ds_en_ckey",null);
        gs_ckey = mPreference.getString("gs_ckey",null);
        gw_user = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);

        // Newlines are stripped because both values are pasted into request query strings; these
        // calls require the preferences to hold both keys.
        ds_en_userid=ds_en_userid.replace("\n","");
        gs_pass=gs_pass.replace("\n","");
        // ls_whcd 할당
        dsappclass ds = new dsappclass();
        // The department's warehouse code comes from a DS03 lookup keyed by "1" plus the
        // department code; it becomes the default warehouse for a new record.
        ls_whcd = ds.get_value("DS03", "1"+ dsancappv12.gs_dept);
        if(ls_whcd.equals("")){
            // finish() only schedules the close; onCreate still runs to its end, so the name
            // lookup and setup below execute with the empty code.
            finish();
        }
        ls_whcd_nm = ds.get_lname("WH14",ls_whcd);
        // Must come before the Intent reads below, since data_ocodelist's slots are null until
        // init_var creates them.
        init_var();
        Intent intent = getIntent();

        // Each extra is cast to String, so the caller must put String values (or nothing, which
        // leaves null) under these keys; the make-date is also kept in ls_date for building the
        // jaho text.
        data_ocodelist[0].wh_jh_mkdate=ls_date=(String) intent.getSerializableExtra("wh_jh_mkdate");
        data_ocodelist[0].wh_add=(String) intent.getSerializableExtra("wh_add");
        data_ocodelist[0].wh_cd_comp=(String) intent.getSerializableExtra("wh_cd_comp");
        data_ocodelist[0].wh_jh_code=(String) intent.getSerializableExtra("wh_jh_code");
        data_ocodelist[0].wh_jh_cust=(String) intent.getSerializableExtra("wh_jh_cust");
        data_ocodelist[0].wh_jh_cust_nm=(String) intent.getSerializableExtra("wh_jh_cust_nm");
        data_ocodelist[0].wh_jh_dest=(String) intent.getSerializableExtra("wh_jh_dest");
        data_ocodelist[0].wh_jh_prodcd=(String) intent.getSerializableExtra("wh_jh_prodcd");
        data_ocodelist[0].wh_jh_prodcdnm=(String) intent.getSerializableExtra("wh_jh_prodcdnm");
        data_ocodelist[0].wh_jh_usage=(String) intent.getSerializableExtra("wh_jh_usage");
        data_ocodelist[0].wh_jh_ipsu=(String) intent.getSerializableExtra("wh_jh_ipsu");
        data_ocodelist[0].wh_jh_box_su=(String) intent.getSerializableExtra("wh_jh_box_su");
        data_ocodelist[0].wh_jh_su=(String) intent.getSerializableExtra("wh_jh_su");
        data_ocodelist[0].wh_jh_rem=(String) intent.getSerializableExtra("wh_jh_rem");
        data_ocodelist[0].wh_jh_whcd=(String) intent.getSerializableExtra("wh_jh_whcd");
        data_ocodelist[0].wh_jh_whtype=(String) intent.getSerializableExtra("wh_jh_whtype");
        data_ocodelist[0].wh_jh_jcode=(String) intent.getSerializableExtra("wh_jh_jcode");
        data_ocodelist[0].wh_jh_user=(String) intent.getSerializableExtra("wh_jh_user");
        data_ocodelist[0].wh_jh_tm=(String) intent.getSerializableExtra("wh_jh_tm");
        data_ocodelist[0].wh_jh_kg=(String) intent.getSerializableExtra("wh_jh_kg");
        data_ocodelist[0].wh_jh_line=(String) intent.getSerializableExtra("wh_jh_line");
        data_ocodelist[0].wh_jh_cont_user=(String) intent.getSerializableExtra("wh_jh_cont_user");
        data_ocodelist[0].wh_jh_cont_user_nm=(String) intent.getSerializableExtra("wh_jh_cont_user_nm");
        data_ocodelist[0].wh_jh_whcd_nm=(String) intent.getSerializableExtra("wh_jh_whcd_nm");
        // Captured before any editing, so the lock on box, amount, line and jaho reflects how the
        // screen was opened, not later changes.
        ls_org_jh_code=data_ocodelist[0].wh_jh_code;
        // An empty code marks a new record, which takes the department warehouse found above; an
        // existing record keeps the warehouse sent in the Intent. equals is called on the code, so
        // callers pass "" rather than omitting the extra.
        if(data_ocodelist[0].wh_jh_code.equals("")){
            data_ocodelist[0].wh_jh_whcd=ls_whcd;
            data_ocodelist[0].wh_jh_whcd_nm=ls_whcd_nm;
        }
        // key입력기능 제한

        set_key();

        // 기타초기화
        viewlist();

        Button b_save = findViewById(R.id.b_save);
        // The guard keeps a second tap from posting twice while update runs. update returns the
        // server's string or "" on error, and only a non-empty result closes the screen with
        // RESULT_OK; li_popup is released afterwards either way, so a failed save can be retried.
        b_save.setOnClickListener(new View.OnClickListener() {
            public String msg;
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;
                    msg = update();
                    if (!(msg.equals(""))) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    li_popup=0;

                }
            }
        });
        TextView t_at_ipsu = findViewById(R.id.at_ipsu);
        // Per-box count opens the number pad; unlike the box count it stays editable for an
        // existing record. li_popup stays 1 until onActivityResult resets it.
        t_at_ipsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_IP_SU);
                return;
                }
            }
        });
        TextView t_at_box_su = findViewById(R.id.at_box_su);
        // Box count is locked once the record has an original code; otherwise the pad's result
        // feeds the REQUEST_BOX_SU branch, which also recomputes the total and the jaho text.
        t_at_box_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ls_org_jh_code.equals("")){
                    return;
                }
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_BOX_SU);
                return;
                }
            }
        });
        TextView t_at_amnt= findViewById(R.id.at_amnt);
        // Amount is locked for an existing record; the pad's result is stored as returned in the
        // REQUEST_AMNT branch.
        t_at_amnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ls_org_jh_code.equals("")){
                    return;
                }
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_AMNT);
                return;
                }
            }
        });
        TextView t_at_line= findViewById(R.id.at_line);
        // Line number is locked for an existing record; the REQUEST_LINE branch limits it to 1 to
        // 4 and rebuilds the jaho text.
        t_at_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ls_org_jh_code.equals("")){
                    return;
                }
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_LINE);
                return;
                }
            }
        });
        TextView t_at_kg = findViewById(R.id.at_kg);
        // Weight stays editable for an existing record; the REQUEST_KG branch keeps only 0 to 999.
        t_at_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, calcpadActivity.class);
                startActivityForResult(inf2_barcode, REQUEST_KG);
                return;
                }
            }
        });
        TextView t_at_jaho = findViewById(R.id.at_jaho);
        // Jaho can be typed freely on a text screen started with empty DATA, but only for a new
        // record; the typed text replaces any composed value.
        t_at_jaho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ls_org_jh_code.equals("")){
                    return;
                }
                if(li_popup==0) {
                    li_popup=1;

                Intent ba = new Intent(mjp01b01s1Activity.this, getTextActivity.class);
                ba.putExtra("DATA", "");
                startActivityForResult(ba, REQUEST_JAHO);
                return;
                }
            }
        });
        TextView t_prodcd = findViewById(R.id.at_prodcd);
        // With focus disabled, the first tap goes straight to the click listener instead of only
        // giving the field focus.
        t_prodcd.setFocusable(false);
        t_prodcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, codef2sqlActivity.class);
                // Product picker started with sql_code MJ00 and type 0985; its cd_code and
                // cd_lname come back to the REQUEST_PROD branch.
                inf2_barcode.putExtra("sql_code","MJ00");
                inf2_barcode.putExtra("cd_type","0985");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode, REQUEST_PROD);
                return;
                }
            }
        });
        TextView t_user = findViewById(R.id.at_user);
        t_user.setFocusable(false);
        t_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type","0001");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode, REQUEST_USER);
                return;
                }
            }
        });
        TextView t_dest = findViewById(R.id.at_dest);
        // Unlike the other pickers, this one skips both the li_popup check and the existing-record
        // lock; its text comes back in REQUEST_ACT_TXT.
        t_dest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ba = new Intent(mjp01b01s1Activity.this, getTextActivity.class);
                ba.putExtra("DATA","");
                startActivityForResult(ba, REQUEST_ACT_TXT);
            }
        });
        TextView t_twh = findViewById(R.id.at_whcd_nm);
        t_twh.setFocusable(false);
        t_twh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                // Warehouse picker started with utype MJ18 and the current department as type, so
                // the warehouse choices come from the user's department.
                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, codef2ptypeActivity.class);
                inf2_barcode.putExtra("cd_utype","MJ18");
                inf2_barcode.putExtra("cd_type", dsancappv12.gs_dept);
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode, REQUEST_TWH);
                return;
                }
            }
        });
        TextView t_cust = findViewById(R.id.at_cust);
        t_cust.setFocusable(false);
        t_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(li_popup==0) {
                    li_popup=1;

                // Customer picker of type 0020; the chosen code and name return in REQUEST_CUST.
                Intent inf2_barcode = new Intent(mjp01b01s1Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type","0020");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode, REQUEST_CUST);
                return;
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        // Cleared before the request code or result is checked, so a cancelled picker also
        // re-enables the others.
        li_popup=0;
        // For code pickers the field shows the name while the record stores the code. get_data
        // re-reads only names from the screen, so these assignments are the only way a changed
        // code reaches the payload.
        if (requestCode == REQUEST_CUST) {
            if (resultcode == RESULT_OK) {
                TextView tv_at_cust = findViewById(R.id.at_cust);
                String ls_code= data.getStringExtra("cd_code");
                String ls_name= data.getStringExtra("cd_lname");
                tv_at_cust.setText(ls_name);
                data_ocodelist[0].wh_jh_cust=ls_code;
                data_ocodelist[0].wh_jh_cust_nm=ls_name;
            }
        }
        if (requestCode == REQUEST_PROD) {
            if (resultcode == RESULT_OK) {
                TextView tv_prodcd = findViewById(R.id.at_prodcd);
                String ls_code= data.getStringExtra("cd_code");
                String ls_name= data.getStringExtra("cd_lname");
                tv_prodcd.setText(ls_name);
                data_ocodelist[0].wh_jh_prodcd=ls_code;
                data_ocodelist[0].wh_jh_prodcdnm=ls_name;
            }
        }
        if (requestCode == REQUEST_USER) {
            if (resultcode == RESULT_OK) {
                TextView tv_user = findViewById(R.id.at_user);
                String ls_code= data.getStringExtra("cd_code");
                String ls_name= data.getStringExtra("cd_lname");
                tv_user.setText(ls_name);
                data_ocodelist[0].wh_jh_cont_user=ls_code;
                data_ocodelist[0].wh_jh_cont_user_nm=ls_name;
            }
        }
        if (requestCode == REQUEST_IP_SU) {
            if (resultcode == RESULT_OK) {
                TextView tv_ipsu=findViewById(R.id.at_ipsu);
                TextView tv_box_su=findViewById(R.id.at_box_su);
                TextView tv_su=findViewById(R.id.at_su);
                int ld_su, li_num;
                // Prefixing "0" lets an empty field parse as 0: "" becomes "0" giving 0, and "12"
                // becomes "012" giving 12.
                ld_su=Integer.parseInt("0"+tv_box_su.getText().toString());
                String ls_no=data.getStringExtra("IN_NUM");
                // An IN_NUM that is not an integer string, such as null, "" or a decimal, counts
                // as 0.
                li_num = dsappclass.pad_int(ls_no);
                // Total is box count times per-box count, e.g. box 5 and per-box 20 give 100; a
                // negative count resets both fields to 0. This branch leaves the jaho text
                // unchanged.
                if(li_num>=0){
                    ld_su=ld_su*li_num;
                    tv_ipsu.setText(String.valueOf(li_num));
                    tv_su.setText(String.valueOf(ld_su));
                }else{
                    tv_ipsu.setText("0");
                    tv_su.setText("0");
                }
            }
        }
        // REQUEST_KG
        if (requestCode == REQUEST_KG) {
            if (resultcode == RESULT_OK) {
                TextView tv_kg = findViewById(R.id.at_kg);
                String ls_no=data.getStringExtra("IN_NUM");
                int li_num = dsappclass.pad_int(ls_no);
                // Weight is kept only from 0 to 999; e.g. 1200 shows 0.
                if(li_num>=0 && li_num<1000){
                    tv_kg.setText(String.valueOf(li_num));
                }else{
                    tv_kg.setText("0");
                }
            }
        }
        // REQUEST_LINE
        if (requestCode == REQUEST_LINE) {
            if (resultcode == RESULT_OK) {
                TextView tv_line=findViewById(R.id.at_line);
                TextView tv_jaho=findViewById(R.id.at_jaho);
                TextView tv_box_su=findViewById(R.id.at_box_su);
                int li_line=Integer.parseInt("0"+tv_line.getText().toString());
                String ls_no=data.getStringExtra("IN_NUM");
                int li_num = dsappclass.pad_int(ls_no);
                if(li_num>0 && li_num<5){
                    ls_no=String.valueOf(li_num);
                    tv_line.setText(String.valueOf(ls_no));
                }else{
                    li_num=0;
                    tv_line.setText("0");
                }
                tv_jaho.setText(String.valueOf(li_num)+"-"+ls_date.substring(6,8)+"-"+tv_box_su.getText().toString());
            }
        }
        // REQUEST_JAHO
        if (requestCode == REQUEST_JAHO) {
            if (resultcode == RESULT_OK) {
                TextView tv_jaho=findViewById(R.id.at_jaho);
                String ls_txt=data.getStringExtra("DATA");
                // The typed text replaces the composed value, and since get_data reads this field
                // into wh_jh_code, it is the SL_JAHO value sent on save.
                tv_jaho.setText(ls_txt);
            }
        }
        // REQUEST_PROD
        if (requestCode == REQUEST_PROD) {
            if (resultcode == RESULT_OK) {
                TextView tv_prodcd=findViewById(R.id.at_prodcd);
                String ls_code= data.getStringExtra("cd_code");
                String ls_name= data.getStringExtra("cd_lname");
                tv_prodcd.setText(ls_name);
            }
        }
        // REQUEST_BOX_SU
        if (requestCode == REQUEST_BOX_SU) {
            if (resultcode == RESULT_OK) {
                TextView tv_line=findViewById(R.id.at_line);
                TextView tv_ipsu=findViewById(R.id.at_ipsu);
                TextView tv_jaho=findViewById(R.id.at_jaho);
                TextView tv_su=findViewById(R.id.at_su);
                TextView tv_box_su=findViewById(R.id.at_box_su);
                // The per-box count already on screen, with the same "0" prefix so an empty field
                // counts as 0.
                int ld_su=Integer.parseInt("0"+tv_ipsu.getText().toString());
                String ls_no=data.getStringExtra("IN_NUM");
                int li_num = dsappclass.pad_int(ls_no);
                if(li_num>=0){
                    ls_no=String.valueOf(li_num);
                    // e.g. per-box 20 and a new box count of 5 give a total of 100.
                    ld_su=ld_su*li_num;
                    tv_box_su.setText(String.valueOf(ls_no));
                    tv_su.setText(String.valueOf(ld_su));
                }else{
                    tv_box_su.setText("0");
                    tv_su.setText("0");
                }
                // Built from the line field's text as shown, which may be empty or "0" if no line
                // was chosen yet.
                tv_jaho.setText(tv_line.getText().toString()+"-"+ls_date.substring(6,8)+"-"+tv_box_su.getText().toString());
            }
        }
        if (requestCode == REQUEST_ACT_TXT) {
            if (resultcode == RESULT_OK) {
                String ls_txt=data.getStringExtra("DATA");
                TextView tv_dest=findViewById(R.id.at_dest);
                tv_dest.setText(ls_txt);
                // Kept in the record too, though get_data overwrites it from the field before
                // saving.
                data_ocodelist[0].wh_jh_dest=ls_txt;
            }

        }
        if (requestCode == REQUEST_AMNT) {
            if (resultcode == RESULT_OK) {
                // The amount is stored as returned, without the integer check used for the counts;
                // json_mk prefixes "0" when sending it.
                String ls_txt=data.getStringExtra("IN_NUM");
                TextView tv_amnt=findViewById(R.id.at_amnt);
                tv_amnt.setText(ls_txt);
                data_ocodelist[0].wh_jh_cost=ls_txt;
            }

        }
        if (requestCode == REQUEST_TWH) {
            if (resultcode == RESULT_OK) {
                TextView tv_twh = findViewById(R.id.at_whcd_nm);
                String ls_code= data.getStringExtra("cd_code");
                String ls_name= data.getStringExtra("cd_lname");
                tv_twh.setText(ls_name);
                // Replaces the default or Intent warehouse; json_mk sends this code as SL_WHCD.
                data_ocodelist[0].wh_jh_whcd=ls_code;
                data_ocodelist[0].wh_jh_whcd_nm=ls_name;
            }
        }
    }

    /**
     * Does not use arg's content; it redraws the form from slot 0 through viewlist and returns
     * true.
     */
    private boolean action_key(String arg){
        TextView tv_code=(TextView) findViewById(R.id.ccode);
        EditText ccode=(EditText) findViewById(R.id.ccode);
        arg.equals("");
        viewlist();
        return true;
    }
    /**
     * Requests the UC02 query from anda_xml.asp with the login pair and la_code as arg_num_001,
     * then hands the returned XML text to get_xml_codelist. la_code is appended without URL
     * encoding, so it must already be valid in a query string.
     */
    private void get_codelist(String la_code){
        String ls_name=la_code, ls_sql_type=null;
        String Url = "anda/anda_xml.asp";
        ls_sql_type="UC02";
        String l_url=gs_url+"/"+Url+"?utest1="+ ds_en_userid+"&utest3=" + gs_pass +  "&at_type="+ls_sql_type+"&arg_num_001="+ls_name;
        dsappclass ds = new dsappclass();
        String retr=ds.web(l_url);
        get_xml_codelist(retr);
    }
    /**
     * TYPE_NULL makes each field open no soft keyboard and accept no typed input. Each view is
     * cast to EditText, so the layout must declare these ids as EditText.
     */
    private void set_key(){
        EditText tv_jaho=(EditText) findViewById(R.id.at_jaho);
        tv_jaho.setInputType(InputType.TYPE_NULL);
        EditText tv_mkdate=(EditText) findViewById(R.id.at_mkdate);
        tv_mkdate.setInputType(InputType.TYPE_NULL);
        // tv_dest
        EditText tv_dest=(EditText) findViewById(R.id.at_dest);
        tv_dest.setInputType(InputType.TYPE_NULL);
        // tv_cust
        EditText tv_cust=(EditText) findViewById(R.id.at_cust);
        tv_cust.setInputType(InputType.TYPE_NULL);
        // tv_line
        EditText tv_line=(EditText) findViewById(R.id.at_line);
        tv_line.setInputType(InputType.TYPE_NULL);
        // tv_prodcd
        EditText tv_prodcd=(EditText) findViewById(R.id.at_prodcd);
        tv_prodcd.setInputType(InputType.TYPE_NULL);
        // tv_ipsu
        EditText tv_ipsu=(EditText) findViewById(R.id.at_ipsu);
        tv_ipsu.setInputType(InputType.TYPE_NULL);
        // tv_box_su
        EditText tv_box_su=(EditText)findViewById(R.id.at_box_su);
        tv_box_su.setInputType(InputType.TYPE_NULL);
        // tv_su
        EditText tv_su=(EditText) findViewById(R.id.at_su);
        tv_su.setInputType(InputType.TYPE_NULL);
        // tv_kg
        EditText tv_kg=(EditText) findViewById(R.id.at_kg);
        tv_kg.setInputType(InputType.TYPE_NULL);
        // tv_user
        EditText tv_user=(EditText) findViewById(R.id.at_user);
        tv_user.setInputType(InputType.TYPE_NULL);
        // tv_twh
        EditText tv_twh=(EditText) findViewById(R.id.at_whcd_nm);
        tv_twh.setInputType(InputType.TYPE_NULL);
        // tv_amnt
        EditText tv_amnt=(EditText) findViewById(R.id.at_amnt);
        tv_amnt.setInputType(InputType.TYPE_NULL);
    }
    /**
     * A null code clears every field; otherwise each field shows the stored value, using display
     * names rather than codes for product, user, customer and warehouse. The amount field is set
     * by neither branch.
     */
    private void viewlist(){
        if(data_ocodelist[0].wh_jh_code==null){
            TextView tv_jaho=(TextView) findViewById(R.id.at_jaho);
            tv_jaho.setText("");
            TextView tv_mkdate=(TextView) findViewById(R.id.at_mkdate);
            tv_mkdate.setText("");
            // tv_dest
            TextView tv_dest=(TextView) findViewById(R.id.at_dest);
            tv_dest.setText("");
            // tv_line
            TextView tv_line=(TextView) findViewById(R.id.at_line);
            tv_line.setText("");
            // tv_prodcd
            TextView tv_prodcd=(TextView) findViewById(R.id.at_prodcd);
            tv_prodcd.setText("");
            // tv_ipsu
            TextView tv_ipsu=(TextView) findViewById(R.id.at_ipsu);
            tv_ipsu.setText("");
            // tv_box_su
            TextView tv_box_su=(TextView)findViewById(R.id.at_box_su);
            tv_box_su.setText("");
            // tv_su
            TextView tv_su=(TextView) findViewById(R.id.at_su);
            tv_su.setText("");
            // tv_kg
            TextView tv_kg=(TextView) findViewById(R.id.at_kg);
            tv_kg.setText("");
            // tv_user
            TextView tv_user=(TextView) findViewById(R.id.at_user);
            tv_user.setText("");
            // tv_cust
            TextView tv_cust=(TextView) findViewById(R.id.at_cust);
            tv_cust.setText("");
            // tv_wh
            TextView tv_whcd_nm=(TextView) findViewById(R.id.at_whcd_nm);
            tv_whcd_nm.setText("");
        }else {
            TextView tv_jaho=(TextView) findViewById(R.id.at_jaho);
            tv_jaho.setText(data_ocodelist[0].wh_jh_code);
            TextView tv_mkdate=(TextView) findViewById(R.id.at_mkdate);
            tv_mkdate.setText(data_ocodelist[0].wh_jh_mkdate);
            // tv_dest
            TextView tv_dest=(TextView) findViewById(R.id.at_dest);
            tv_dest.setText(data_ocodelist[0].wh_jh_dest);
            // tv_line
            TextView tv_line=(TextView) findViewById(R.id.at_line);
            tv_line.setText(data_ocodelist[0].wh_jh_line);
            // tv_prodcd
            TextView tv_prodcd=(TextView) findViewById(R.id.at_prodcd);
            tv_prodcd.setText(data_ocodelist[0].wh_jh_prodcdnm);
            // tv_ipsu
            TextView tv_ipsu=(TextView) findViewById(R.id.at_ipsu);
            tv_ipsu.setText(data_ocodelist[0].wh_jh_ipsu);
            // tv_box_su
            TextView tv_box_su=(TextView)findViewById(R.id.at_box_su);
            tv_box_su.setText(data_ocodelist[0].wh_jh_box_su);
            // tv_su
            TextView tv_su=(TextView) findViewById(R.id.at_su);
            tv_su.setText(data_ocodelist[0].wh_jh_su);
            // tv_kg
            TextView tv_kg=(TextView) findViewById(R.id.at_kg);
            tv_kg.setText(data_ocodelist[0].wh_jh_kg);
            // tv_user
            TextView tv_user=(TextView) findViewById(R.id.at_user);
            tv_user.setText(data_ocodelist[0].wh_jh_cont_user_nm);
            // tv_cust
            TextView tv_cust_nm=(TextView) findViewById(R.id.at_cust);
            tv_cust_nm.setText(data_ocodelist[0].wh_jh_cust_nm);
            // tv_wh
            TextView tv_whcd_nm=(TextView) findViewById(R.id.at_whcd_nm);
            tv_whcd_nm.setText(data_ocodelist[0].wh_jh_whcd_nm);
        }
    }

    // xml code list
    private void get_xml_codelist(String xmlStr)  {
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is;
        dsappclass ds = new dsappclass();
        Document t_doc;
        int order_i = 0;
        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is=new InputSource();
            // A StringReader feeds the text directly, so no byte decoding happens here.
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            NodeList t_nodes = t_doc.getElementsByTagName("items");     // items 태그 Element의 NodeList 반환
            int t_len = t_nodes.getLength();                             // items 태그의 개수 확인

            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);          // items 태그 Element

                data_ocodelist[order_i].wh_jh_cust = ds.get_xml_data(t_element, "clientname");                     // items의 자식의 TEXT 추출
                order_i++;

                if(order_i>150){break; };
            }
        } catch (ParserConfigurationException e)  {
            e.printStackTrace();
        }
        catch (SAXException e)  {
            e.printStackTrace();
        }
        catch (IOException e)  {
            e.printStackTrace();
        }
    }
    /**
     * Creates a fresh o_codelist in both slots, dropping any earlier values; onCreate relies on
     * this before it reads the Intent extras.
     */
    private void init_var(){
        int im;
        for (im=0; im<2; im++){
            data_ocodelist[im] = new o_codelist();
        }
    }
    /**
     * One record held as strings, all null until set; as an inner class each instance keeps a
     * reference to the activity. Code and name pairs (cust, prodcd, whcd, cont_user) sit side by
     * side: json_mk sends the code while the form shows the name.
     */
    class o_codelist{
        String      wh_add = null;
        String      wh_cd_comp = null;
        String      wh_jh_code = null;
        String      wh_jh_mkdate = null;
        String      wh_jh_cust = null;
        String      wh_jh_cust_nm = null;
        String      wh_jh_dest = null;
        String      wh_jh_prodcd = null;
        String      wh_jh_prodcdnm = null;
        String      wh_jh_usage = null;
        String      wh_jh_ipsu = null;
        String      wh_jh_box_su = null;
        String      wh_jh_su = null;
        String      wh_jh_rem = null;

        String      wh_jh_whcd = null;
        String      wh_jh_whcd_nm = null;
        String      wh_jh_whtype = null;
        String      wh_jh_jcode = null;
        String      wh_jh_user = null;
        String      wh_jh_tm = null;
        String      wh_jh_kg = null;
        String      wh_jh_line = null;
        String      wh_jh_cont_user = null;
        String      wh_jh_cost = null;
        String      wh_jh_cont_user_nm = null;

    }

    // db insert
    private String update() {

        // Reset first so the check after the upload sees only an error recorded during this save.
        dsancappv12.ds_web_err = "";
        // Must run before json_mk so the payload reflects what is on screen now.
        get_data();

        gs_database = "astro";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        // pm_key is sent empty; the login pair goes in the query string and the record goes as the
        // JSON passed to web_upload_json.
        String l_url = gs_url+"/"+ Url+"?utest1="+ ds_en_userid+"&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
        // json 생성
        String lXml=json_mk();
        dsappclass ds = new dsappclass();
        String ls_seq=ds.web_upload_json(l_url,lXml);
        // On error, play_1 runs, a short toast appends the error text and "" keeps the screen
        // open; otherwise play_2 runs and the returned string goes back to the save button, which
        // closes the screen only if it is non-empty.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다."+"1"+dsancappv12.ds_web_err , Toast.LENGTH_SHORT).show();
            return "";
        }else {
            ds.play_2();
            return ls_seq;
        }
    }

    /**
     * Builds an object with QueryCD MJ12, Sabun, Column and an Argment array holding one row; a
     * null wh_jh_code returns "" instead of JSON.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if(data_ocodelist[0].wh_jh_code==null) {
                return "";
            }else {
                // Keys are added in the order the Column list names them, 17 in all; org.json's
                // put drops a key whose value is null, e.g. SL_USAGE when the Intent had no
                // wh_jh_usage.
                jsonObject.put("AG_SET", "1");
                jsonObject.put("SL_JAHO", data_ocodelist[0].wh_jh_code);
                jsonObject.put("SL_MKDATE", data_ocodelist[0].wh_jh_mkdate);
                jsonObject.put("SL_CUST", data_ocodelist[0].wh_jh_cust);
                jsonObject.put("SL_DEST", data_ocodelist[0].wh_jh_dest);
                jsonObject.put("SL_PRODDCD", data_ocodelist[0].wh_jh_prodcd);
                jsonObject.put("SL_USAGE", data_ocodelist[0].wh_jh_usage);
                jsonObject.put("SL_IPSU", data_ocodelist[0].wh_jh_ipsu);
                jsonObject.put("SL_BOX", data_ocodelist[0].wh_jh_box_su);
                jsonObject.put("SL_REM", data_ocodelist[0].wh_jh_rem);
                jsonObject.put("SL_WHCD", data_ocodelist[0].wh_jh_whcd);
                // SL_USER comes from the app-wide gS_user, while Sabun below uses the gs_user
                // preference; wh_jh_user from the Intent is not sent.
                jsonObject.put("SL_USER", dsancappv12.gS_user);
                jsonObject.put("SL_DOC", "");
                jsonObject.put("SL_KG", data_ocodelist[0].wh_jh_kg);
                jsonObject.put("SL_LINE", data_ocodelist[0].wh_jh_line);
                jsonObject.put("SL_CONT_USER", data_ocodelist[0].wh_jh_cont_user);
                // The "0" prefix turns an empty amount into "0"; "1500" is sent as "01500".
                jsonObject.put("JH_COST","0"+data_ocodelist[0].wh_jh_cost);

                // The row is added only after every put succeeds, so a failed put leaves Argment
                // as an empty array.
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "MJ12");
            json.put("Sabun", gw_user);
            // Names the 17 row keys in the order they are put above; it is kept in step with those
            // puts.
            json.put("Column", "AG_SET, SL_JAHO, SL_MKDATE, SL_CUST, SL_DEST, SL_PRODDCD, SL_USAGE, SL_IPSU, SL_BOX, SL_REM, SL_WHCD, SL_USER, SL_DOC, SL_KG,SL_LINE, SL_CONT_USER, JH_COST");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Copies screen text back into slot 0. Customer, product, user and warehouse codes stay as set
     * by the Intent or pickers, while names, counts, dates and the jaho text are refreshed from
     * the fields. The total wh_jh_su is read here but json_mk does not send it.
     */
    public void get_data(){
        Date date = new Date();
        is_rgst_dt=mtimeFormat.format(date);
        TextView tv_jaho=(TextView) findViewById(R.id.at_jaho);
        data_ocodelist[0].wh_jh_code= tv_jaho.getText().toString();
        TextView tv_mkdate=(TextView) findViewById(R.id.at_mkdate);
        data_ocodelist[0].wh_jh_mkdate=tv_mkdate.getText().toString();
        // tv_dest
        TextView tv_dest=(TextView) findViewById(R.id.at_dest);
        data_ocodelist[0].wh_jh_dest=tv_dest.getText().toString();
        // tv_line
        TextView tv_line=(TextView) findViewById(R.id.at_line);
        data_ocodelist[0].wh_jh_line=tv_line.getText().toString();
        // tv_prodcd
        TextView tv_prodcd=(TextView) findViewById(R.id.at_prodcd);
        data_ocodelist[0].wh_jh_prodcdnm=tv_prodcd.getText().toString();
        // tv_ipsu
        TextView tv_ipsu=(TextView) findViewById(R.id.at_ipsu);
        data_ocodelist[0].wh_jh_ipsu=tv_ipsu.getText().toString();
        // tv_box_su
        TextView tv_box_su=(TextView)findViewById(R.id.at_box_su);
        data_ocodelist[0].wh_jh_box_su=tv_box_su.getText().toString();
        // tv_su
        TextView tv_su=(TextView) findViewById(R.id.at_su);
        data_ocodelist[0].wh_jh_su=tv_su.getText().toString();
        // tv_kg
        TextView tv_kg=(TextView) findViewById(R.id.at_kg);
        data_ocodelist[0].wh_jh_kg=tv_kg.getText().toString();
        // tv_user
        TextView tv_user=(TextView) findViewById(R.id.at_user);
        data_ocodelist[0].wh_jh_cont_user_nm=tv_user.getText().toString();
        // tv_cost
        TextView tv_cost=(TextView) findViewById(R.id.at_amnt);
        data_ocodelist[0].wh_jh_cost=tv_cost.getText().toString();
    }
}
