/*
 * Handles a scanned code typed into the cbar field: on Enter, the code is split on "@" into a
 * product code, a date, a customer and a quantity and unit, and rows for the chosen date and
 * department are looked up by URL. Every lookup parses its reply through get_xml_data3 into the
 * shared v_data3 slot array, and li_bcount counts the rows written. A reservation lookup that
 * fills two or more slots opens a selection activity, whose result returns through
 * onActivityResult. A single row is uploaded as JSON by save_data1, then reloaded and drawn in the
 * detail list. Choosing a date in the picker reruns the same scan handler.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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

public class mjp01b07Activity extends AppCompatActivity {

    /**
     * data_head holds the single title row for ycl_sv_head, and data holds the detail rows that
     * viewlist_data1 rebuilds from v_data3 on each redraw.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private double ld_gps_rtn;

    private Button b_ampm ;
    /**
     * REQUEST_ACT_NUM is the dialog id of the date picker, and REQUEST_SL_MANU is the request code
     * that onActivityResult checks for the selection screen.
     */
    private static final int REQUEST_ACT_NUM = 1;
    private static final int REQUEST_POSI_NUM = 2;
    private static final int REQUEST_SL_MANU = 3;

    private String[] permissions = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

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
     * msYear, msMonth and msDay hold the picker date with a 1-based month, set from gs_date in
     * onCreate and from onDateSet afterwards.
     */
    private TextView msDatedisplay;
    private int msYear ;
    private int msMonth;
    private int msDay;

    /**
     * v_data3 is a fixed array of 5000 row slots filled from slot 0 upward by each parse. A slot
     * whose fields are still null marks the end of the rows.
     */
    int v_data1_arry = 5000;
    public int v_data_init = 0;
    public data3[] v_data3 = new data3[v_data1_arry];

    public String gs_database = null;
    public String is_longname = null;
    /**
     * ii_select is the slot that json_mk_data1 uploads; each caller of save_data1 in this class
     * sets it to 0 first.
     */
    public int ii_select = 0;

    public String gw_user = null;
    /**
     * gs_date is yyyyMMdd and is replaced in action_key from the date shown on screen, and gs_tm
     * is the full timestamp with its single space removed.
     */
    public String gs_tm=null;
    public String gs_date=null;

    private String ls_first_posi = "";
    private String ls_get_posi = "";
    /**
     * ls_date and ls_seq are copied by json_mk_data1 from the uploaded slot and sent by get_data5
     * as the fourth and fifth arguments. save_data1 declares its own local ls_seq for the upload
     * reply, so that reply never reaches this field.
     */
    private String ls_date = "";
    private String ls_seq = "";

    private String ls_dept = "";
    private String ls_work_type= "";
    private String ls_ampm= "";

    /**
     * Both are filled by get_barcode from the second and third "@" parts of the scanned code; the
     * date has its dashes removed.
     */
    private String ls_proj_cust= "";
    private String ls_proj_date= "";

    /**
     * li_bcount is the number of rows written by the latest parse, and li_bbcount keeps the count
     * from the MJ32 lookup made before saving, so save_data1 can compare the two.
     */
    private int li_bcount = 0;
    private int li_bbcount = 0;
    private int li_mksu = 0;

    /**
     * li_box_make is quantity divided by unit from the scanned code, or 0 when the code has no
     * such parts. When it is nonzero it is sent as wh_box instead of the slot's mitcnv.
     */
    private int li_box_make = 0;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The "a" pattern yields only the locale's AM/PM marker.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    private String ls_pcode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b071);

        setTitle("생산입고등록");
        // gw_user stays null when the key gs_user is missing, and it is later sent as RGSTID.
        mPreference =getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gw_user = mPreference.getString("gs_user",null);

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setFocusable(false);
        listView_hd.setOnItemClickListener(mItemClickListener);

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        // The timestamp pattern has one space, so this joins the date and time parts into a single
        // string.
        gs_tm = gs_tm.replace(" ","");

        // The month is parsed from gs_date and kept 1-based; the dialogs subtract 1 when they pass
        // it on.
        msYear = Integer.parseInt(gs_date.substring(0,4));
        msMonth = Integer.parseInt(gs_date.substring(4,6));
        msDay = Integer.parseInt(gs_date.substring(6,8));

        dsappclass ds = new dsappclass();

        ls_dept = ds.get_value("DS11",dsancappv12.gs_dept);

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(gs_date.substring(0,4)+"-"+gs_date.substring(4,6)+"-"+gs_date.substring(6,8));

        // at_date is used both as a TextView and as an EditText. Input is disabled and it cannot
        // take focus, so the date changes only through the picker.
        msDatedisplay.setInputType(InputType.TYPE_NULL);

        EditText tv_at_date = (EditText) findViewById(R.id.at_date);
        tv_at_date.setInputType(InputType.TYPE_NULL);
        tv_at_date.setFocusable(false);

        ls_ampm = mHHFormat.format(date);

        // v_data_init is 0 on a new instance, so all 5000 slots are created once here; each lookup
        // later refills them through init_data3.
        if (v_data_init == 0 ) {
            init_data3();
            v_data_init = 1;
        }

        // 포커스 주기
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // The title row is drawn at once, and the detail list stays empty until a lookup succeeds.
        viewlist_head1();

        //키보드 비활성
        edit_cbar.setInputType(InputType.TYPE_NULL);

        //keyboard 엔터키 처리
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event runs the handler and is consumed by returning
                // true; any other key returns false and reaches the field as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                try {
                    action_key();
                } catch (NullPointerException e) {
                    // A NullPointerException from the handler closes every activity in the task
                    // and then ends the process.
                    ActivityCompat.finishAffinity(mjp01b07Activity.this);
                    System.exit(0);
                }
                return true;
                }
                return false;
            }
        });

        // 날짜 클릭시 처리
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first call builds the dialog in onCreateDialog, and each call runs
            // onPrepareDialog, which resets it to the stored date.
            showDialog(REQUEST_ACT_NUM);
        }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the selection screen is handled; other request codes and a cancel
        // do nothing beyond the super call.
        if ( requestCode == REQUEST_SL_MANU && resultCode == RESULT_OK )
        {
            // nvl turns a missing extra into "" and trims a present one, so the length test below
            // covers both cases.
            String ls_code = nvl(data.getStringExtra("cd_code"));	//return data
            String ls_doc = nvl(data.getStringExtra("la_doc"));	//return data

            if (ls_code.length() > 0) {
                // The slots are cleared before the MJ33 lookup, which sends the chosen document
                // la_doc as the fourth argument.
                init_data3();
                get_data4(ls_code, "MJ33", ls_doc);

                // 다건이면 등록하지 않음
                if (v_data3[1].cd_custcode != null) {
                    return;
                } else {
                    // 단건이면 등록
                    if (v_data3[0].cd_custcode != null) {
                        ii_select = 0;
                        // li_bbcount is not refreshed on this path, so save_data1 compares its
                        // reload with the count from the last MJ32 lookup in get_daily_data.
                        save_data1(ls_code, "MJ34");
                    }
                }
            }
        }
    }

    /**
     * The code is split on "@". For example "A1@d-1@C7@24@6" yields product "A1", ls_proj_date
     * "d1", ls_proj_cust "C7" and li_box_make 24 / 6 = 4; integer division turns 25 / 6 into 4 as
     * well.
     */
    private String get_barcode(String la_code) {

        // Reset first so that a code without quantity parts leaves 0 rather than the last scan's
        // value.
        li_box_make = 0;

        if (la_code == null) { return ""; };

        String ls_prodcode = "";

        String[] ls_sp_code = la_code.split("@");

        // ls_proj_cust is cleared first, so a code without a customer part does not reuse the
        // customer from the previous scan.
        ls_proj_cust = "";
        if (ls_sp_code.length > 1) {
            ls_proj_date = ls_sp_code[1];
            ls_proj_date=ls_proj_date.replaceAll("-", "");
        }

        if (ls_sp_code.length > 2) {
            ls_proj_cust = ls_sp_code[2];
        }

        // A code with no "@" gives one part, so ls_prodcode stays "" and action_key rejects the
        // scan.
        if (ls_sp_code.length > 1) {
            ls_prodcode = ls_sp_code[0];
            // 수량 / 단위
            if (ls_sp_code.length > 4) {
                // A non-numeric quantity or unit throws NumberFormatException, and a zero unit
                // throws ArithmeticException. Either one rejects the code by returning "".
                try {
                    li_box_make = Integer.parseInt(ls_sp_code[3]) / Integer.parseInt(ls_sp_code[4]);
                } catch (NumberFormatException | ArithmeticException e) {
                    return "";
                }
            }
        }
        return ls_prodcode;
    }

    private void action_key() {

        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_barcode = t_cbar.getText().toString().trim();
        TextView m_date = (TextView) findViewById(R.id.at_date);
        // The date shown may be unpadded picker output such as "987-3-7", which dateToStr turns
        // into "09870307" before any lookup uses gs_date.
        String ls_udate = m_date.getText().toString();
        gs_date = dateToStr(ls_udate);
        // From here on ls_barcode holds only the product part, and the date, customer and quantity
        // sit in the fields set by get_barcode.
        ls_barcode = get_barcode(ls_barcode);

        dsappclass ds = new dsappclass();

        // A rejected code plays the error tone, shows a toast and clears the field without any
        // lookup.
        if (ls_barcode.equals("")) {
            ds.play_1();
            Toast.makeText(this, "품목코드를 바르게 입력 하세요.", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }

        // 입력정보 초기화
        t_cbar.setText("");

        // 품목조회 다건인지 (예약 조회 후 선택)
        // 다건인지 단건인지 확인하고 단건이면 저장 실행
        // 자료 조회
        get_daily_data(ls_barcode);

        // 포커스 주기
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.requestFocus();
        // The scan ends with the error tone when the order lookup found no row, because the
        // reply was "fail" or could not be parsed.
        if (v_data3[0].cd_custcode != null) {
            ds.play_2();
        } else {
            ds.play_1();
        }
    }

    /**
     * The upload always uses query type MJ30; la_sql_type only picks the reload query.
     * json_mk_data1 also sets the fields ls_date and ls_seq that the reload sends.
     */
    private String save_data1(String arg_barcode, String la_sql_type) {

        gs_database = "astro";
        String ls_sql_type = "MJ30";
        String Url = "anda/Anda_json_send_exec.asp";

        // The base address and the user and key parameters come from static fields of dsancappv12.
        String l_url = dsancappv12.gs_aurl+"/"+Url + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        String lXml = json_mk_data1(ls_sql_type);
        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        // A non-empty ds_web_err after the upload counts as a failure and returns before the
        // reload.
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        } else {
            // An empty reply or "0000000000" also counts as a failure; each one plays the error
            // tone and returns before the reload.
            if (ls_seq.equals("")) {
                ds.play_1();
                Toast.makeText(this, "저장 중 오류가 발생하였습니다.3" + lXml, Toast.LENGTH_SHORT).show();
                return ls_seq;
            }
            if (ls_seq.equals("0000000000")) {
                ds.play_1();
                Toast.makeText(this, "저장 중 오류가 발생하였습니다.4" + ls_seq, Toast.LENGTH_SHORT).show();
                return ls_seq;
            }
        }

        // 저장하고 조회
        get_data5(arg_barcode, la_sql_type);
        viewlist_data1();

        // A changed row count means the save was stored: 3 rows before and 4 after gives the
        // success toast, while 3 and 3 gives the error toast.
        if (li_bcount != li_bbcount) { ds.play_2();
            Toast.makeText(this, "자료가 저장 되었습니다."+ls_seq, Toast.LENGTH_SHORT).show();
        } else {
            ds.play_1();
            Toast.makeText(this, "자료저장에 오류가 발생하였습니다.5"+ls_seq, Toast.LENGTH_SHORT).show();
        }
        return ls_seq;
    }

    // 자료 조회
    private int get_data3(String arg_barcode, String arg_sqltype) {
        // This sends the date, department and product, with the fourth and fifth arguments empty,
        // and returns 1 whatever the reply is.
        gs_database = "manjun";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl+"/"+Url + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=" + arg_sqltype;
        l_url = l_url + "&arg_num_001=" + gs_date ;
        l_url = l_url + "&arg_num_002=" + ls_dept ;
        l_url = l_url + "&arg_num_003=" + arg_barcode ;
        // The empty arguments are still sent, so the query always gets five argument names.
        l_url = l_url + "&arg_num_004=" ;
        l_url = l_url + "&arg_num_005=" ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // Slots past the number of rows in the reply keep what they held, so callers run
        // init_data3 first when old rows must not remain.
        get_xml_data3(retr);

        return 1;
    }

    // 자료 조회
    private int get_data6(String arg_barcode, String arg_sqltype) {
        // This is the same request as get_data3, but it also sends the customer and date from the
        // scanned code; get_daily_data uses it for the MJ41 reservation lookup.
        gs_database = "manjun";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl+"/"+Url + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=" + arg_sqltype;
        l_url = l_url + "&arg_num_001=" + gs_date ;
        l_url = l_url + "&arg_num_002=" + ls_dept ;
        l_url = l_url + "&arg_num_003=" + arg_barcode ;
        l_url = l_url + "&arg_num_004=" + ls_proj_cust;
        l_url = l_url + "&arg_num_005=" + ls_proj_date;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data3(retr);

        return 1;
    }


    // 자료 저장 후 조회

    private int get_data5(String arg_barcode, String arg_sqltype) {
        // The fourth and fifth arguments are the slot date and sequence that json_mk_data1 stored,
        // so this must run after json_mk_data1 in the same save.
        gs_database = "manjun";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl+"/"+Url + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=" + arg_sqltype;
        l_url = l_url + "&arg_num_001=" + gs_date ;
        l_url = l_url + "&arg_num_002=" + ls_dept ;
        l_url = l_url + "&arg_num_003=" + arg_barcode ;
        l_url = l_url + "&arg_num_004=" + ls_date ;
        l_url = l_url + "&arg_num_005=" + ls_seq ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data3(retr);

        return 1;
    }

    /**
     * Only four arguments are sent, the last being the document chosen on the selection screen.
     */
    private int get_data4(String arg_barcode, String arg_sqltype, String la_doc) {
        gs_database = "manjun";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl+"/"+Url + "?utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey;
        l_url = l_url + "&at_type=" + arg_sqltype;
        l_url = l_url + "&arg_num_001=" + gs_date ;
        l_url = l_url + "&arg_num_002=" + ls_dept ;
        l_url = l_url + "&arg_num_003=" + arg_barcode ;
        l_url = l_url + "&arg_num_004=" + la_doc;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        get_xml_data3(retr);

        return 1;
    }

    // 자료 Class Init
    private void init_data3() {
        // Each slot gets a fresh data3 with all fields null, which is what lets the cd_custcode
        // and wh_code null tests mark the end of the rows.
        for (int im = 0; im < v_data1_arry; im++) {
            v_data3[im] = new data3();
        }
    }

    public void viewlist_head1() {

        data_head.clear();
        // One map supplies the column titles and binds them to the same five view ids as the
        // detail rows, using a different row layout.
        HashMap<String, String> map_head = new HashMap<String,String>();

        map_head.put("f_real_fkg","시간");
        map_head.put("f_kg","적재위치");
        map_head.put("f_pack","생산부서");
        map_head.put("f_real_pack","수량");
        map_head.put("f_sangho","납품거래처");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this,
                data_head,
                R.layout.yhmj_p01b02_row,
                new String[] {"f_real_fkg","f_kg","f_pack","f_real_pack","f_sangho"} ,
                new int[] {R.id.f_real_fkg,R.id.f_kg,R.id.f_pack,R.id.f_real_pack,R.id.f_sangho});

        ListView lw = (ListView)findViewById(R.id.ycl_sv_head);
        lw.setAdapter(sa_head);
    }

    public void viewlist_data1() {

        data.clear();

        int i = 0;
        int p_count = 0;
        int p_box = 0;

        // The loop walks from slot 0 until a slot with a null wh_code. parseInt throws on a
        // quantity that is missing or not numeric.
        while (v_data3[i].wh_code != null) {
            HashMap<String, String> map = new HashMap<String,String>();

            map.put("f_real_fkg",v_data3[i].rgst_dt);
            map.put("f_kg",v_data3[i].wh_code);         // 입고위치코드
            map.put("f_pack",v_data3[i].cd_dept);       // 생산부서코드
            // Each row shows the box count with the unit quantity in parentheses, for example "2 (
            // 24 )".
            map.put("f_real_pack",v_data3[i].wh_box_su + " ( "+v_data3[i].wh_su+" )");
            map.put("f_sangho",v_data3[i].cp_sang);

            p_count = p_count + Integer.parseInt(v_data3[i].wh_su);
            p_box = p_box + Integer.parseInt(v_data3[i].wh_box_su);

            data.add(map);

            i++;
        }
        TextView t_pcount = (TextView)findViewById(R.id.at_pcount);
        // The footer reads total boxes, then total quantity, then slot 0's plt_su. Rows of 2 boxes
        // with 24 units and 1 box with 12 units give "3(36)/" followed by plt_su, and a null
        // plt_su prints as "null".
        t_pcount.setText(String.valueOf(p_box)+"("+String.valueOf(p_count)+")/"+v_data3[0].plt_su);

        // 품목정보
        if (v_data3[0].cd_pcode != null) {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText(v_data3[0].cd_pcode);
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText(v_data3[0].cd_pname);
        }
        else
        {
            TextView t_at_pcode = (TextView) findViewById(R.id.at_pcode);
            t_at_pcode.setText("");
            TextView t_at_pcodename = (TextView) findViewById(R.id.at_pcodename);
            t_at_pcodename.setText("");
        }

        SimpleAdapter sa = new SimpleAdapter(this,
                data,
                R.layout.yhmj_p01b03_row,
                new String[] {"f_real_fkg","f_kg","f_pack","f_real_pack","f_sangho"} ,
                new int[] {R.id.f_real_fkg,R.id.f_kg,R.id.f_pack,R.id.f_real_pack,R.id.f_sangho});

        ListView lv = (ListView)findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
        lv.setFocusable(false);
    }

    private String json_mk_data1(String la_type) {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_boxin = 0;

        // A slot with no customer returns "", and that empty string is what save_data1 then
        // uploads.
        if ( v_data3[ii_select].cd_custcode == null )
        {
            return "";
        }
        // 수량우선
        if ( li_box_make != 0 ) {
            li_boxin = li_box_make;
        } else {
            li_boxin = Integer.parseInt(v_data3[ii_select].mitcnv);
        }

        // These fields carry the slot's date and sequence to get_data5 for the reload after
        // saving.
        ls_date = v_data3[ii_select].sl_date;
        ls_seq = v_data3[ii_select].sl_seq;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( "ag_set", "1");
            jsonObject.put( "cd_comp", "0001");
            jsonObject.put( "wh_date", gs_date );
            jsonObject.put( "wh_mkdate", ls_proj_date );
            jsonObject.put( "wh_dept", ls_dept );
            jsonObject.put( "wh_cust", v_data3[ii_select].cd_custcode );
            jsonObject.put( "wh_dest", v_data3[ii_select].wh_code);
            jsonObject.put( "wh_prodcd", v_data3[ii_select].cd_pcode );
            jsonObject.put( "wh_ipsu", v_data3[ii_select].cd_boxin );
            jsonObject.put( "wh_box", li_boxin );
            jsonObject.put( "sl_date", v_data3[ii_select].sl_date );
            jsonObject.put( "sl_seq", v_data3[ii_select].sl_seq );
            jsonObject.put( "RGSTID", gw_user );

            // The array always holds a single row object, and a JSONException is only printed, so
            // the row may be sent incomplete.
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put( "QueryCD", la_type );
            json.put( "Sabun", dsancappv12.gS_user );
            // The column list names the same 13 keys in the order they were put into the row
            // object.
            json.put( "Column", "ag_set,cd_comp,wh_date,wh_mkdate,wh_dept,wh_cust,wh_dest,wh_prodcd,wh_ipsu,wh_box,sl_date,sl_seq,RGSTID");
            json.put( "Argment", jsonArray );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * The method returns 0 when the result element reads "fail" and 1 in every other case,
     * including a reply that cannot be parsed.
     */
    public int get_xml_data3(String xmlStr) {

        int order_i = 0;
        // The count is cleared before parsing, so a "fail" reply or a parse error leaves it at 0
        // with no slot written.
        li_bcount = 0;

        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is;

        dsappclass ds = new dsappclass();

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();

            t_is.setCharacterStream(new StringReader (xmlStr));

            Document t_doc;

            try {
                t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // Only the first "result" element is read, and its text decides whether any items
                // are stored.
                Element t_reselement = (Element)t_doc.getElementsByTagName("result").item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

                if (t_value_result.equals("fail")) {
                    return 0;
                }

                int t_len = t_nodes.getLength();
                for(int i = 0; i < t_len; i++) {

                    Element t_element = (Element)t_nodes.item(i);

                    // Rows are written from slot 0 upward in document order. li_bcount starts at 0
                    // for each lookup, so an empty reply leaves it at 0.
                    v_data3[order_i].cd_custcode  = ds.get_xml_data(t_element,"cd_custcode");
                    v_data3[order_i].cp_sang = ds.get_xml_data(t_element,"cp_sang");
                    v_data3[order_i].cd_pcode = ds.get_xml_data(t_element,"cd_pcode");
                    v_data3[order_i].cd_pname = ds.get_xml_data(t_element,"cd_pname");
                    v_data3[order_i].cd_boxin = ds.get_xml_data(t_element,"cd_boxin");
                    v_data3[order_i].cd_barcode = ds.get_xml_data(t_element,"cd_barcode");

                    v_data3[order_i].cd_dept = ds.get_xml_data(t_element,"cd_dept");
                    v_data3[order_i].wh_code = ds.get_xml_data(t_element,"wh_code");
                    v_data3[order_i].sl_date = ds.get_xml_data(t_element,"sl_date");
                    v_data3[order_i].sl_seq  = ds.get_xml_data(t_element,"sl_seq");
                    v_data3[order_i].rgst_dt  = ds.get_xml_data(t_element,"rgst_dt");
                    v_data3[order_i].mitcnv  = ds.get_xml_data(t_element,"mitcnv");

                    v_data3[order_i].wh_box_su = ds.get_xml_data(t_element,"wh_box_su");
                    v_data3[order_i].wh_su = ds.get_xml_data(t_element,"wh_su");
                    v_data3[order_i].plt_su = ds.get_xml_data(t_element,"plt_su");
                    v_data3[order_i].cd_worksu = ds.get_xml_data(t_element,"cd_worksu");

                    order_i++;
                    // li_bcount tracks order_i, so after the loop it equals the number of "items"
                    // elements stored.
                    li_bcount = order_i;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    void get_daily_data(String la_pcode) {

        // 품목조회
        init_data3();
        // This first MJ32 lookup serves only to record the row count before saving into
        // li_bbcount.
        get_data3(la_pcode, "MJ32");
        li_bbcount = li_bcount;

        // 예약 조회
        init_data3();
        // The slots are cleared again so that the reservation lookup's rows are not mixed with the
        // product lookup's rows.
        get_data6(la_pcode, "MJ41");

        // 다건이면 선택 화면 호출
        if (v_data3[1].cd_custcode != null) {
            // The date, department and product are passed on, and the chosen row returns through
            // onActivityResult with REQUEST_SL_MANU.
            Intent inf2_barcode = new Intent(this, mjmanuf2Activity.class);

            inf2_barcode.putExtra("sdate",gs_date);
            inf2_barcode.putExtra("sdept",ls_dept);
            inf2_barcode.putExtra("spcode",la_pcode);
            startActivityForResult(inf2_barcode, REQUEST_SL_MANU);
        } else {
            // 단건이면 등록
            if (v_data3[0].cd_custcode != null) {
                ii_select = 0;
                save_data1(la_pcode, "MJ32");
            }
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position)
        {
            // A tap on the title list shows the row position as a toast and redraws the detail
            // list from the current slots.
            int li_select = position;

            String ls_row = String.valueOf(li_select);

            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

            viewlist_data1();
        }
    };

    // 년월일 Dialog 처리
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every id builds the same picker. The month is reduced by 1 because DatePickerDialog
        // counts months from 0.
        switch (id) {
            case REQUEST_ACT_NUM:
                return new DatePickerDialog(this, mDateSetListner, msYear,
                        msMonth - 1, msDay);
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1,
                msDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        DatePickerDialog dialog1;
        switch (id) {
            case REQUEST_ACT_NUM:
                dialog1 = (DatePickerDialog) dialog;
                // showDialog reuses the dialog after it is first built, so the stored date is
                // pushed back into it each time it opens.
                dialog1.updateDate(msYear, msMonth - 1, msDay);
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            msYear = year;
            // The month is stored 1-based again, and the display is left unpadded, for example
            // "987-3-7", for dateToStr to pad.
            msMonth = monthOfYear + 1;
            msDay = dayOfMonth;
            msDatedisplay.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
            // The handler reruns with whatever cbar now holds; an empty field gives "" from
            // get_barcode, so the rejection branch runs.
            action_key();
        }
    };

    // yyyy-M-d 형태를 yyyyMMdd 형태로 변환
    public String dateToStr(String la_date) {

        // The input must have three "-" parts, with the year, month and day in that order.
        String[] ls_arr = la_date.split("-");

        String ls_yyyy;
        String ls_mm;
        String ls_dd;

        // Only a three-character year gets a leading zero; a single-digit month or day gets one as
        // well, and longer parts are kept as they are.
        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0"+ls_arr[0];
        } else {
            ls_yyyy = ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0"+ls_arr[1];
        } else {
            ls_mm = ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0"+ls_arr[2];
        } else {
            ls_dd = ls_arr[2];
        }

        return ls_yyyy+ls_mm+ls_dd;

    }

    /**
     * One slot holds one reply row as strings taken from the matching XML child elements. Every
     * field stays null until a parse fills it.
     */
    class data3 {

        String cd_custcode  = null;
        String cp_sang = null;
        String cd_pcode = null;
        String cd_pname = null;
        String cd_boxin = null;
        String cd_barcode = null;

        String cd_dept = null;
        String wh_code = null;
        String sl_date = null;
        String sl_seq = null;
        String rgst_dt = null;
        String mitcnv = null;

        String wh_box_su = null;
        String wh_su = null;
        String plt_su = null;
        String cd_worksu = null;
    }

    private String nvl(String s)
    {
        // A null value becomes "", and any other value is returned trimmed.
        if(s == null) return "";
        else return s.trim();
    }
}
