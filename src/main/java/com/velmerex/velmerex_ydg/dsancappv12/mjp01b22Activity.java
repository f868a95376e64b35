/*
 * A screen that lists, for one chosen date, the rows the server returns for the user's department,
 * and lets the user adjust one row through a selection screen. Each refresh runs retrieve_data1,
 * get_data1, get_xml_data1 and viewlist_data1 in turn. get_data1 resets v_data1, fetches XML for
 * dsancappv12.gs_dept and ls_date, and get_xml_data1 packs the items into v_data1 from index 0;
 * viewlist_data1 then turns those slots into list rows. Tapping a row records ii_select and opens
 * mjjahof2mselectActivity. onActivityResult sends the returned values as JSON through update and
 * refreshes. Picking a date in the dialog rewrites ls_date and refreshes the same way.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjp01b22Activity extends AppCompatActivity {

    ////////////////////////////////////////////////////////////////////////////////
    private double ld_gps_rtn;
    private SharedPreferences mPreference;
    private SharedPreferences.Editor mEditPreference;
    private static final int MULTIPLE_PERMISSIONS = 101;
    private String[] permissions = new String[] {
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private final int PERMISSIONS_ACCESS_FINE_LOCATION = 1000;
    private final int PERMISSIONS_ACCESS_COARSE_LOCATION = 1001;
    private final int PERMISSIONS_CONTROL_LOCATION_UPDATES = 1002;
    private final int PERMISSIONS_READ_PHONE_NUMBERS = 1003;

    private boolean isAccessFineLocation = false;
    private boolean isAccessCoarseLocation = false;
    private boolean isPermission = false;
    ///////////////////////////////////////////////////////////////////////////////
    int v_data1_arry = 5000;
    /**
     * Fixed pool of v_data1_arry (5000) slots. Filled rows must be contiguous from index 0,
     * because viewlist_data1 stops at the first slot whose jh_code is null.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public String gs_database = null;
    public String is_longname = null;
    /**
     * Position of the last tapped detail row. onActivityResult reads it to find that row's
     * jh_jcode, so it must still point at the same slot when the selection screen returns.
     */
    public int ii_select = 0;
    public String gw_user = null;
    public String gs_tm = null;
    public String gs_date = null;
    /**
     * Query date in yyyyMMdd form. It is sent as arg_num_002 in get_data1 and as JH_date in
     * json_mk, and action_key replaces it whenever a date is picked.
     */
    public String ls_date = null;

    private String ls_ampm = "";
    private String ls_orderno = "";
    private int mid =0;
    private String ls_fdate = "";
    /**
     * Holds 1 while the selection screen is open. It blocks a second launch from the detail list
     * and a redraw from the header list until onActivityResult clears it.
     */
    public int li_popup = 0;

    public ArrayList<HashMap<String, String>> data_head = new ArrayList<>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();

    private TextView msDatedisplay;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int msYear;
    private int msMonth;
    private int msDay;
    /**
     * Id passed to updateDisplay_2 after a date is set; the date click sets it to 1, the only case
     * updateDisplay_2 handles.
     */
    private int mgetDate;
    private final static int REQUEST_ACT_NUM = 1;
    private final static int REQUEST_POSI_NUM = 2;
    private final static int REQUEST_ACT_ADD = 3;
    private final static int REQUEST_ACT_PUT = 4;
    private final static int REQUEST_SELECT = 5;

    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pattern "a" yields only the AM/PM marker of the default locale.
     */
    SimpleDateFormat mHHFormat = new SimpleDateFormat("a");

    ////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b016);
        setTitle("화입단수조정프로그램");

        ////////////////////////////////////////////////////////////////////////////////
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gw_user = mPreference.getString("gs_user", null);

        TextView att_mdat = (TextView)findViewById(R.id.att_mdat);
        att_mdat.setText("출고일자 ");

        ListView lv = (ListView) findViewById(R.id.ycl_sv_head);
        lv.setFocusable(false);
        lv.setOnItemClickListener(mItemClickListener);
        ////////////////////////////////////////////////////////////////////////////////////////////////
        Date mdate = new Date();
        // Eight digits, year then two-digit month and day; the substrings at 132 to 134 rely on
        // this exact layout.
        ls_date = mdateFormat.format(mdate);
        gs_date = ls_date;

        gs_tm = mtimeFormat.format(mdate);
        // Dropping the space leaves the date and time joined as yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","");
        ls_ampm = mHHFormat.format(mdate);
        ///////////////////////////////////////////////////////////////////////////////////////////////////
        ls_fdate = mfdateFormat.format(mdate);
        msDatedisplay = (TextView) findViewById(R.id.at_date);
        msDatedisplay.setText(ls_fdate);


        // msMonth is kept 1-based, so every DatePickerDialog call below subtracts 1 and onDateSet
        // adds it back.
        msYear = Integer.parseInt(ls_date.substring(0, 4));
        msMonth = Integer.parseInt(ls_date.substring(4, 6));
        msDay = Integer.parseInt(ls_date.substring(6, 8));
        // Replaces the zero-padded text set at 129 with the unpadded year-M-d form that the date
        // listener also produces and that dateToStr accepts.
        updateDisplay_2(1);


        viewlist_head1();


        lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setFocusable(false);


        // Detail-row tap: remembers the position and, if no selection screen is open yet, opens
        // one for that row.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {


                ii_select = position;



                // A slot holding no code is not a data row, so the tap is ignored.
                if (v_data1[ii_select].jh_code == null)
                    return;

                if (li_popup == 0) {
                    li_popup = 1;

                    dsappclass ds = new dsappclass();
                    String ls_qtype="4" + dsancappv12.gs_dept;
                    ds.get_value("DS03",ls_qtype);

                    // The row's jh_jcode and wh_code go out as depart_dept and whcd. The answer
                    // comes back in onActivityResult under REQUEST_SELECT.
                    Intent ba = new Intent(mjp01b22Activity.this, mjjahof2mselectActivity.class);

                    ba.putExtra("depart_dept", v_data1[ii_select].jh_jcode);
                    ba.putExtra("whcd", v_data1[ii_select].wh_code);
                    ba.putExtra("jaho_box", "");
                    ba.putExtra("jaho_box_su", "");
                    ba.putExtra("qtype", "9");
                    ba.putExtra("edit", "1");
                    startActivityForResult(ba, REQUEST_SELECT);

                }
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mgetDate = 1;
                mid = 1;
                // The first showDialog builds the dialog in onCreateDialog; every show passes
                // through onPrepareDialog, which resets it to the current msYear, msMonth and
                // msDay.
                showDialog(DATE_DIALOG_ID);
            }
        });

        // A NullPointerException during the first load closes every activity in the task and ends
        // the process.
        try {
            // 출고대기 데이터 복원
            retrieve_data1();
        } catch (NullPointerException e) {
            ActivityCompat.finishAffinity(this);
            System.exit(0);

        }
    }



    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cleared for any result, including a cancel, so rows can be tapped again.
        li_popup = 0;

        // For this request the list is refreshed only on RESULT_OK, and the method returns before
        // the shared refresh at 232.
        if (requestCode == REQUEST_ACT_NUM) {
            if (resultCode == RESULT_OK) {
                retrieve_data1();

            }

            return;
        }

        if (requestCode == REQUEST_SELECT) {
            if (resultCode == RESULT_OK) {
                String ls_jh_det = data.getStringExtra("sl_jaho_det");
                String ls_jh_su = data.getStringExtra("sl_su");
                // nvl turns a missing extra into an empty string and trims the rest, so update
                // receives non-null text.
                ls_jh_det = nvl(ls_jh_det);
                ls_jh_su = nvl(ls_jh_su);

                // ii_select still indexes the tapped row because v_data1 is not reloaded until
                // after update runs.
                String ls_jcode = v_data1[ii_select].jh_jcode;
                if (ls_jh_det == null )
                    return;

                update(ls_jcode, ls_jh_det, ls_jh_su );
            }
        }

        // Runs for every request code except REQUEST_ACT_NUM, whatever the result code, so the
        // list is reloaded even after a cancel.
        retrieve_data1();
    }

    ////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    private String update(String la_jcode, String la_jh_det, String la_jh_su )
    {
        // Posts the JSON from json_mk to Anda_json_send.asp with an empty pm_key. A non-empty
        // dsancappv12.ds_web_err after the upload counts as failure: play_1 runs, a toast is shown
        // and "" is returned. Otherwise play_2 runs and the text from web_upload_json is returned.
        gs_database = "astro";     // 회사별 호스트 연결하고자 할경우
        String Url = "anda/Anda_json_send.asp";  //기본파라미터를 넘기는 asp
        String ls_Parm="";
        //조회 데이터 조건 넘길 변수선언

        //Asp 파라미터는 변화되는 변수만..

        String l_url =  dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+
                "&utest3="+dsancappv12.gS_en_ckey+
                "&pm_key="+ls_Parm;



        String lXml = json_mk(la_jcode, la_jh_det, la_jh_su );

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);
        if (!dsancappv12.ds_web_err.equals("")) {
            ds.play_1();
            Toast.makeText(this, "저장 중 오류가 발생하였습니다.1" + dsancappv12.ds_web_err, Toast.LENGTH_SHORT).show();
            return "";
        }
        ds.play_2();
        return ls_seq;
    }

    /**
     * Builds one request of the form QueryCD MJ25, Sabun gw_user, a Column list, and Argment as a
     * one-element array holding the row object.
     */
    private String json_mk(String la_jcode, String la_jh_det, String la_jh_su )
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try
        {
            // With no jcode, nothing is built and update uploads an empty string.
            if (la_jcode == null )
                return "";
            jsonObject.put("AG_SET", "1");
            jsonObject.put("JH_date",ls_date);
            jsonObject.put("JH_JAHO",la_jcode);
            jsonObject.put("JH_BOX",la_jh_det);
            jsonObject.put("JH_BOX_SU",la_jh_su);

            jsonArray.put(jsonObject);
        }
        catch (JSONException e) {    e.printStackTrace();    }

        try
        {
            json.put("QueryCD","MJ25");
            json.put("Sabun",gw_user);
            // Names the row object's keys in the same order they are put at 275 to 279.
            json.put("Column","AG_SET, JH_date, JH_JAHO, JH_BOX, JH_BOX_SU");
            json.put("Argment",jsonArray);
        }
        catch (JSONException e) {    e.printStackTrace();    }

        return json.toString();
    }//JSON 문자열 생성
    ////////////////////////////////////////////////////////////////////////////////////////////
    private View.OnClickListener m_ampm_listener;
    ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 화면의 조회조건을 비교차등조회
    //
    private void action_key() {


        // Reads the text written by updateDisplay_2 and turns it into yyyyMMdd; month 3 and day 5,
        // for example, become the year followed by 0305. The toast shows that converted value
        // before the list is reloaded.
        TextView t_date   = (TextView)findViewById(R.id.at_date);

        ls_date  = t_date.getText().toString();

        ls_date = dateToStr(ls_date);
        Toast.makeText(getApplicationContext(), ls_date, Toast.LENGTH_SHORT).show();


        retrieve_data1();
    }
    ////////////////////////////////////////////////////////////////////////////////////
    //
    // 처음 들어갈때와 그귀를 눌렀을때 조회조건에 의한 데이타 가져오기
    //
    public void retrieve_data1() {
        // Order matters: get_data1 fills v_data1, which viewlist_data1 then reads.
        get_data1();                  // 조건절 조회
        viewlist_data1();
    }



    //////////////////////////////////////////////////////////////////////////////////
    //
    // 안드로이드 전송을 위한 조회조건에서 예) ydg?jcode=111
    //
    private int get_data1() {
        // Resetting first clears every slot, so a shorter result does not leave rows from the
        // previous query visible after the new ones.
        init_data1();

        gs_database="astro";           // 회사별 호스트 연결하고자 할경우
        String Url = "anda/anda_xml.asp";  //기본파라미터를 넘기는 asp

        //페이지 전송
        // Asp 파라미터는 변화되는 변수만..

        String l_url =  dsancappv12.gs_aurl+"/"+Url+"?utest1="+dsancappv12.gS_en_user+
                "&utest3="+dsancappv12.gS_en_ckey+
                "&at_type=MJ24" +
                "&arg_num_001="+dsancappv12.gs_dept +
                "&arg_num_002="+ls_date;

        // The request asks anda_xml.asp for query type MJ24, with the department as arg_num_001
        // and ls_date as arg_num_002.
        dsappclass ds = new dsappclass();

        String retr = ds.web(l_url);
        // get_xml_data1 returns 0 when the server's result element reads "fail" or parsing fails,
        // which plays play_1. get_data1 returns 1 either way.
        if ( get_xml_data1(retr) == 1 )
        {
            ds.play_2();
            return 1;
        }
        ds.play_1();
        return 1;
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    //
    // data 초기화
    //
    private void init_data1() {
        int im;

        // Replaces all 5000 slots with fresh objects whose fields are null, on every query.
        for (im = 0; im < v_data1_arry; im++) {
            v_data1[im] = new data1();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //
    // 타이틀 화면 출력
    //
    public void viewlist_head1() {
        // The header is a single row of labels built with the same row layout and keys as the
        // detail list, so the columns line up.
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("f_jaho", "자호");
        map_head.put("f_sangho", "화입처");
        map_head.put("f_kg", "박스수");
        map_head.put("f_real_fkg", "입수");
        map_head.put("f_uint_price", "속수");
        map_head.put("f_pack", "중량g");
        map_head.put("f_real_pack", "일자");
        map_head.put("f_amnt", "화입담당자");

        data_head.add(map_head);

        // Keys and view ids pair up by position: f_kg fills R.id.f_kg, f_pack fills R.id.f_pack,
        // and so on.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b05_row,
                new String[]{"f_jaho", "f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_jaho, R.id.f_sangho, R.id.f_kg, R.id.f_pack,
                        R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt
                });
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //
    // 1차 상세 리스트 데이타 출력
    ////////////////////////////////////////////////////////////////////////////////////////
    public void viewlist_data1() {
        // The list is rebuilt from v_data1 on each call, not appended to.
        data.clear();
        int i = 0;
        // For example, if three items were parsed, slots 0 to 2 have codes and slot 3 still holds
        // the null from init_data1, so the loop ends with i at 3.
        while (v_data1[i].jh_code != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_jaho", v_data1[i].jh_code);
            map.put("f_sangho", v_data1[i].sl_fire_cust_nm);
            map.put("f_kg", v_data1[i].jh_box_su);
            map.put("f_real_fkg", v_data1[i].jh_ipsu);
            map.put("f_uint_price", v_data1[i].jh_su);
            map.put("f_pack", v_data1[i].jh_kg);
            map.put("f_real_pack", v_data1[i].sl_fire_date);
            map.put("f_amnt", v_data1[i].sl_fire_user_nm);
            data.add(map);
            i++;
        }


        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b05_row,
                new String[]{"f_jaho", "f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price", "f_amnt"},
                new int[]{R.id.f_jaho, R.id.f_sangho, R.id.f_kg, R.id.f_pack,
                        R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price, R.id.f_amnt
                });

        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
        lv.setAdapter(sa);
    }

    /**
     * Header tap: while no selection screen is open, it shows the tapped position in a toast and
     * redraws the detail list.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {


            if (li_popup == 0) {
                int li_select = position;
                String ls_row = String.valueOf(li_select);
                Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();

                viewlist_data1();
            }
        }
    };
    ////////////////////////////////////////////////////////////////////////////////////////
    //
    // xml data processing
    //
    public int get_xml_data1(String xmlStr) {

        // Parses the response, returns 0 if the first result element reads "fail", and otherwise
        // copies each items element's fields into v_data1 from slot 0 and returns 1.
        NodeList t_nodes = null;
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        Document t_doc;
        String t_value_result;
        int order_i = 0;
        int i;
        dsappclass ds = new dsappclass();

        try {
            //xml 문서를 파싱하기 위한 DOM등을 생성
            t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE 선언을 거부하여 외부 엔티티 처리를 막는다 (지원하지 않는 파서는 그대로 진행)
            try {
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            // The whole response string is parsed from memory through a StringReader.
            t_is.setCharacterStream(new StringReader(xmlStr));     // xml 문자열을 지정

            try {
                t_doc = t_db.parse(t_is);

                // Data 노드를 가져온다
                t_nodes = t_doc.getElementsByTagName("items");
                //Error Check
                Element t_reselement = (Element) t_doc.getElementsByTagName("result").item(0);
                t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // This check comes before the loop, so a "fail" answer writes no rows.
                if (t_value_result.equals("fail")) {
                    return 0;
                }

                // Each items element fills exactly one slot, in document order.
                int t_len = t_nodes.getLength();
                for (i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);

                    v_data1[order_i].c_jh_box_su = ds.get_xml_data(t_element, "c_jh_box_su");
                    v_data1[order_i].jh_usage = ds.get_xml_data(t_element, "jh_usage");
                    v_data1[order_i].jh_ipsu = ds.get_xml_data(t_element, "jh_ipsu");
                    v_data1[order_i].jh_kg = ds.get_xml_data(t_element, "jh_kg");
                    v_data1[order_i].jh_su = ds.get_xml_data(t_element, "jh_su");
                    v_data1[order_i].jh_box_su = ds.get_xml_data(t_element, "jh_box_su");
                    v_data1[order_i].jh_jcode = ds.get_xml_data(t_element, "jh_jcode");
                    v_data1[order_i].jh_code = ds.get_xml_data(t_element, "jh_code");
                    v_data1[order_i].mng_tp1 = ds.get_xml_data(t_element, "mng_tp1");
                    v_data1[order_i].wh_code = ds.get_xml_data(t_element, "wh_code");
                    v_data1[order_i].sl_fire_cust = ds.get_xml_data(t_element, "sl_fire_cust");
                    v_data1[order_i].sl_fire_cust_nm = ds.get_xml_data(t_element, "sl_fire_cust_nm");
                    v_data1[order_i].sl_fire_date = ds.get_xml_data(t_element, "sl_fire_date");
                    v_data1[order_i].sl_fire_indate = ds.get_xml_data(t_element, "sl_fire_indate");
                    v_data1[order_i].sl_fire_stat = ds.get_xml_data(t_element, "sl_fire_stat");
                    v_data1[order_i].sl_fire_new_jaho = ds.get_xml_data(t_element, "sl_fire_new_jaho");
                    v_data1[order_i].sl_fire_user = ds.get_xml_data(t_element, "sl_fire_user");
                    v_data1[order_i].sl_fire_user_nm = ds.get_xml_data(t_element, "sl_fire_user_nm");
                    v_data1[order_i].sl_fire_degree = ds.get_xml_data(t_element, "sl_fire_degree");
                    // order_i advances once per element, which keeps filled slots contiguous for
                    // viewlist_data1.
                    order_i++;
                }

                return 1;
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // Reached only after a parser or IO exception, which comes before any row is written, so
        // v_data1 is still as get_data1's init_data1 left it.
        return 0;
    }


    // start 출고일자 입력 날짜
    ////////////////////////// 날짜 입력필드 공통 start
    /////////////////////////////////////////////////////////////////
    private static final int DATE_DIALOG_ID = 1;
    /////////////////////////////////////////////////////////////////
    private void updateDisplay_2(int id) {
        // Only id 1 is handled. Year, month and day are appended without zero padding, so month 3
        // shows as 3, not 03; dateToStr pads it back.
        switch (id) {
            case 1:

                msDatedisplay.setText(
                        new StringBuilder()
                                .append(msYear).append("-")
                                .append(msMonth).append("-")
                                .append(msDay));


                break;
        }
    }

    /////////////////////////////////////////////////////////////////
    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                // monthOfYear from the picker is 0-based and is stored 1-based. action_key then
                // re-reads the updated text and reloads the list.
                public void onDateSet(
                        DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    msYear = year;
                    msMonth = monthOfYear + 1;
                    msDay = dayOfMonth;
                    updateDisplay_2(mgetDate);
                    action_key();
                }
            };
    //////////////////////////////////////////////////////////////////


    //////////////////////////////////////////////////////////////////
    @Override
    protected Dialog onCreateDialog(int id) {
        // Both paths build the same dialog, starting on the stored date with the month turned back
        // to 0-based.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListner,
                        msYear, msMonth - 1, msDay);
        }
        return new DatePickerDialog(this, mDateSetListner,
                msYear, msMonth - 1, msDay);
    }
    //////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // The dialog object is reused across shows, so its date is reset here each time to the
        // current msYear, msMonth and msDay.
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(msYear, msMonth - 1, msDay);
                break;
        }
    }
    //////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////
    //
    // "yyyy-M-d" 형식의 날짜를 "yyyyMMdd" 문자열로 변환
    //
    public String dateToStr(String la_date) {
        // Splits on "-" and pads a three-digit year and one-digit month and day with a leading
        // zero. For example, parts with month 3 and day 5 become the year followed by 0305. Input
        // with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String ls_date = "";
        String ls_yyyy = "";
        String ls_mm = "";
        String ls_dd = "";
        String[] ls_arr = la_date.split("-");

        if (ls_arr[0].length() == 3)
            ls_yyyy = "0" + ls_arr[0];
        else
            ls_yyyy = ls_arr[0];

        if (ls_arr[1].length() == 1)
            ls_mm = "0"+ls_arr[1];
        else
            ls_mm = ls_arr[1];

        if (ls_arr[2].length() == 1)
            ls_dd = "0"+ls_arr[2];
        else
            ls_dd = ls_arr[2];

        ls_date = ls_yyyy + ls_mm + ls_dd;

        return ls_date;
    }
    //////////////////////////////////////////////////////////////////
    //
    // null 이면 빈 문자열, 아니면 앞뒤 공백 제거
    //
    private String nvl(String str) {
        return null == str ? "" : str.trim();
    }
    //////////////////////////////////////////////////////////////////
    //
    //클래스변수 클래스정의
    //
    class data1 {
        /**
         * Every field starts null. A null jh_code marks an empty slot for viewlist_data1 and for
         * the detail-row click.
         */
        String c_jh_box_su = null;
        String jh_usage = null;
        String jh_ipsu = null;
        String jh_kg = null;
        String jh_su = null;
        String jh_box_su = null;
        String jh_jcode = null;
        String jh_code = null;
        String mng_tp1 = null;
        String wh_code = null;
        String sl_fire_cust = null;
        String sl_fire_cust_nm = null;
        String sl_fire_date = null;
        String sl_fire_indate = null;
        String sl_fire_stat = null;
        String sl_fire_new_jaho = null;
        String sl_fire_user = null;
        String sl_fire_user_nm = null;
        String sl_fire_degree = null;
    }
    //////////////////////////////////////////////////////////////////
}
