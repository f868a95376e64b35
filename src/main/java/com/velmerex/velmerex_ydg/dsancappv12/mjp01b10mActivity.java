/*
 * Shows a date-filtered list of production records and opens a detail screen for a tapped row.
 * onCreate loads settings and sets the date label to today. action_key then reads the label back
 * as yyyyMMdd and resets the record slots in data_ocodelist. It passes a query URL built from
 * is_sdate, is_sdept and is_spcode to dsappclass.web, parses the XML items that come back into
 * those slots, and binds them to the detail ListView. Picking a date in the dialog updates
 * msYear/msMonth/msDay and the label, then reruns action_key. List positions equal slot indices,
 * so a tap maps straight to its record.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class mjp01b10mActivity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0;

    /**
     * data_head holds the single header-row map and data holds one map per loaded record; viewlist
     * clears and rebuilds both.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private SharedPreferences.Editor mEditPreference = null; //설정값 저장
    private SharedPreferences mPreference = null;
    public String gs_runurl = null; //설정값 저장
    /**
     * One record from an XML items element, kept as strings exactly as read, quantities included;
     * a null cd_pcode marks an unused slot.
     */
    class o_codelist {
        String cd_custcode = null;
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
        String wh_worksu = null;
        String wh_mksu = null;
        String wh_wmksu = null;
        String wh_mkdate = null;
    }
    /**
     * Only indices 0 to 4999 get objects from init_var, and readers stop at the first slot whose
     * cd_pcode is null.
     */
    public o_codelist[] data_ocodelist = new o_codelist[5100];

    public String gs_url = null; //설정값 저장
    public String gs_pass = null; //설정값 저장
    public String gs_ckey = null; //설정값 저장
    public String gw_user = null; //설정값 저장
    public String gs_database = null; //설정값 저장

    public String ds_en_userid = null;
    public String ds_en_pass = null;
    public String gs_sl_cont6  = null;
    public String is_sdept  = null;  // 조회
    public String is_sdate  = null;  // 조회
    public String is_spcode  = null;  // 조회

    public String gs_date = "";
    public String gs_tm = "";
    public int ii_select=0;

    /**
     * yyyyMMdd is the form used for is_sdate and the query argument.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat( "yyyyMMdd" );
    SimpleDateFormat mfdateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

    SimpleDateFormat mtimeFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    SimpleDateFormat mHHFormat = new SimpleDateFormat( "a" );
    private TextView msDatedisplay;

    /**
     * msMonth is 1-based (1 to 12), while DatePickerDialog works with 0-based months, so every
     * hand-off to or from the dialog adds or subtracts 1.
     */
    private int msYear;
    private int msMonth;
    private int msDay;

    static final int ID_DATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //화면고정 세로
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01b11);
        setTitle("생산마감등록 프로그램");
        mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null);
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);

        gs_database = mPreference.getString("gw_database", null);
        ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_pass = mPreference.getString("ds_en_pass", null);
        // Newline characters are removed from the stored user id and password values.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");

        Date date = new Date();
        gs_date = mdateFormat.format( date );
        gs_tm = mtimeFormat.format( date );
        // Removing the space leaves gs_tm as yyyy-MM-ddHH:mm:ss.
        gs_tm = gs_tm.replace(" ","");
        // The parts come from fixed positions in the 8-character yyyyMMdd string: 0–4 year, 4–6
        // month, 6–8 day.
        msYear=Integer.parseInt(gs_date.substring(0,4));
        msMonth=Integer.parseInt(gs_date.substring(4,6));
        msDay=Integer.parseInt(gs_date.substring(6,8));

        msDatedisplay = (TextView) findViewById(R.id.at_date);
        // action_key reads this label back, so its text must stay in a form dateToStr can split on
        // '-'.
        msDatedisplay.setText(gs_date.substring(0,4) + "-" + gs_date.substring(4,6) + "-" + gs_date.substring(6,8));
        is_sdate = gs_date;
        is_sdept = dsancappv12.gs_dept;
        is_spcode = "";
        init_var();
        // Initial load for today with the department from dsancappv12.gs_dept and an empty product
        // argument.
        action_key();

        ListView listView_det = (ListView) findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long id) {
                ii_select = position ;
                // Slots with no product code are ignored.
                if( data_ocodelist[ii_select].cd_pcode ==null ) return;

                // Prefixing "0" makes an empty string parse as 0 and leaves digits unchanged, e.g.
                // "25" becomes "025" and parses as 25.
                int li_mksu = Integer.parseInt("0"+data_ocodelist[ii_select].wh_mksu);
                int li_wmksu = Integer.parseInt("0"+data_ocodelist[ii_select].wh_wmksu);

                // Only rows with a remaining quantity open the next screen, e.g. wh_mksu 25 and
                // wh_wmksu 25 give 0 and nothing happens, while 25 and 10 give 15 and it opens.
                int li_amnt = li_mksu - li_wmksu;
                if( li_amnt <= 0 ) return;

                Intent bar_intent = new Intent(mjp01b10mActivity.this,mjp01b10Activity.class);
                bar_intent.putExtra("cd_code",data_ocodelist[ii_select].cd_pcode);
                bar_intent.putExtra("amnt1",data_ocodelist[ii_select].wh_worksu);
                bar_intent.putExtra("amnt2",data_ocodelist[ii_select].wh_mksu);
                bar_intent.putExtra("adate",is_sdate);
                // doc_no is sl_date and sl_seq joined with no separator.
                bar_intent.putExtra("doc_no",data_ocodelist[ii_select].sl_date + data_ocodelist[ii_select].sl_seq);
                bar_intent.putExtra("cd_custcode",data_ocodelist[ii_select].cd_custcode);
                bar_intent.putExtra("mkdate",data_ocodelist[ii_select].wh_mkdate);
                startActivity(bar_intent);
                return ;
            }
        });

        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            // showDialog calls onCreateDialog only the first time and onPrepareDialog on each
            // showing.
            public void onClick(View v) { showDialog(ID_DATE); }
        });
    }
    /**
     * Steps run in order: read the label, convert it, reset the slots, fetch and parse, then
     * redraw. Resetting must come before parsing because parsing writes into existing slot
     * objects, and a shorter result would otherwise leave old records visible after it. Returns
     * true.
     */
    private boolean action_key() {
        TextView m_date = (TextView) findViewById(R.id.at_date) ;

        gs_date = m_date.getText().toString();

        // dateToStr turns the label into yyyyMMdd, padding the unpadded month and day the date
        // picker writes.
        gs_date = dateToStr( gs_date );
        is_sdate = gs_date;

        init_var();
        get_codelist();  // 자료 불러 오기
        viewlist(); //자료 출력하기
        return true;
    }

    private void get_codelist() {

        //////////////////////////
        // pgm 과 매개 변수 만들기

        gs_database="manjun";
        String Url="anda/anda_xml.asp";
        // arg_num_001 carries the date as yyyyMMdd, arg_num_002 the department and arg_num_003 the
        // product code; the user and key values come from static fields of dsancappv12.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=MJ38&arg_num_001=" + is_sdate + "&arg_num_002=" + is_sdept + "&arg_num_003=" + is_spcode;

        String retr;
        dsappclass ds = new dsappclass();

        // If parsing fails, the stack trace is printed and the slots stay empty, so the list shows
        // no rows.
        retr = ds.web(l_url);
        get_xml_codelist(retr );  // 자료 xml 처리
        return;
    }

    private void viewlist(){
        viewlist_head1();
        viewlist_data1();
    }

    /**
     * The header is a one-row list that uses the same row layout and keys as the data rows so its
     * columns line up with them; key f_04 appears in neither.
     */
    public void viewlist_head1(){
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01", "납품처");
        map_head.put("f_02", "입수");
        map_head.put("f_03", "계획수량");
        map_head.put("f_05", "품명");
        map_head.put("f_06", "생산부서");
        map_head.put("f_07", "생산수량");
        data_head.add(map_head);

        //H.F.로달린 배열리스트의 데이타를 H.F에 있는 값의 배열로 연결합니다.
        //N.F.테이블을 만듭니다.
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b10_row,
                new String[] {"f_01", "f_02", "f_03", "f_05", "f_06", "f_07"},
                new int[]  {R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_05, R.id.f_06, R.id.f_07});
        ListView lt_head = (ListView) findViewById(R.id.ycl_sv_head);
        lt_head.setAdapter(sa_head);
    }

    public   void viewlist_data1(){
        int i = 0;

        data.clear();
        for_label :
        for( i = 0 ; i < 5000  ; i++ ) {
            if( data_ocodelist[i].cd_pcode == null ) break for_label;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("f_01", data_ocodelist[i].cp_sang);
            map.put("f_02", data_ocodelist[i].cd_boxin);
            map.put("f_03", data_ocodelist[i].wh_worksu);
            map.put("f_05", data_ocodelist[i].cd_pname);
            map.put("f_06", data_ocodelist[i].cd_dept);
            map.put("f_07", data_ocodelist[i].wh_mksu);

            data.add(map);
        }
        //N.F.최신 업데이트된 데이타를 연결합니다.
        SimpleAdapter sa =
             new SimpleAdapter(this, data, R.layout.yhmj_p01b10_row,
                new String[] {"f_01", "f_02", "f_03", "f_05", "f_06", "f_07"},
                new int[]  {R.id.f_01, R.id.f_02, R.id.f_03, R.id.f_05, R.id.f_06, R.id.f_07});
        ListView  lv_r_list = (ListView) findViewById(R.id.ycl_sv_det);
        lv_r_list.setAdapter(sa);
    }

    /**
     * Fills slots from index 0 in document order, one per items element, writing into objects
     * created by init_var.
     */
    private void get_xml_codelist(String xmlStr) {
        Document   t_doc;
        dsappclass ds = new dsappclass();
        int order_i =0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // DOCTYPE 차단 (지원하지 않는 파서는 무시)
            try {
                // Rejects DOCTYPE declarations; a parser without this feature throws
                // ParserConfigurationException, which is ignored, and parsing goes on without it.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder t_db;
            InputSource t_is;
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    data_ocodelist[order_i].cd_custcode = ds.get_xml_data(t_element, "cd_custcode");
                    data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "cp_sang");
                    data_ocodelist[order_i].cd_pcode = ds.get_xml_data(t_element, "cd_pcode");
                    data_ocodelist[order_i].cd_pname = ds.get_xml_data(t_element, "cd_pname");
                    data_ocodelist[order_i].cd_boxin = ds.get_xml_data(t_element, "cd_boxin");
                    data_ocodelist[order_i].cd_barcode = ds.get_xml_data(t_element, "cd_barcode");
                    data_ocodelist[order_i].cd_dept = ds.get_xml_data(t_element, "cd_dept");
                    data_ocodelist[order_i].wh_code = ds.get_xml_data(t_element, "wh_code");
                    data_ocodelist[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
                    data_ocodelist[order_i].sl_seq = ds.get_xml_data(t_element, "sl_seq");
                    data_ocodelist[order_i].rgst_dt = ds.get_xml_data(t_element, "rgst_dt");
                    data_ocodelist[order_i].mitcnv = ds.get_xml_data(t_element, "mitcnv");

                    data_ocodelist[order_i].wh_box_su = ds.get_xml_data(t_element, "wh_box_su");
                    // Tag names differ here: wh_worksu is read from cd_worksu and wh_mkdate from
                    // cd_scont05.
                    data_ocodelist[order_i].wh_worksu = ds.get_xml_data(t_element, "cd_worksu");
                    data_ocodelist[order_i].wh_mksu = ds.get_xml_data(t_element, "wh_mksu");
                    data_ocodelist[order_i].wh_wmksu = ds.get_xml_data(t_element, "wh_wmksu");
                    data_ocodelist[order_i].wh_mkdate = ds.get_xml_data(t_element, "cd_scont05");

                    order_i = order_i+1;
                    // The cap matches the 5000 slots init_var creates, so the index never passes
                    // the filled range.
                    if( order_i >= 5000 ) {
                        break ;
                    }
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
     * Replaces every slot with a fresh empty object, discarding previous results so each cd_pcode
     * starts as null.
     */
    private void init_var() {
        for( int im = 0; im < 5000 ; im++){
            data_ocodelist[im] = new o_codelist();
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case ID_DATE:
                // Both branches build the same dialog, seeded with the current date and a 0-based
                // month.
                return new DatePickerDialog(mjp01b10mActivity.this, mDateSetListner ,msYear, msMonth-1, msDay );
            default:
            return new DatePickerDialog(mjp01b10mActivity.this, mDateSetListner,msYear, msMonth-1, msDay );
        }
    }

    @Override
        protected void onPrepareDialog(int id, Dialog dialog) {

            switch(id) {
                case ID_DATE:
                    ((DatePickerDialog)dialog).updateDate(msYear, msMonth-1, msDay);
                    break;
            }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    msYear = year;
                    msMonth = monthOfYear + 1;
                    msDay = dayOfMonth;

                    // The label is built without zero padding, e.g. month 3 and day 7 give "-3-7";
                    // dateToStr pads them back.
                    msDatedisplay.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));

                    // Reloads and redraws the list for the new date.
                    action_key();

                }
            };
    /**
     * Splits on '-' and pads a 3-digit year to 4 digits and a 1-digit month or day to 2, e.g.
     * "yyyy-3-7" becomes "yyyy0307". Input needs at least three dash-separated parts.
     */
    public String dateToStr(String la_date){
        String[] ls_arr = la_date.split("-");
        String ls_yyyy,ls_mm,ls_dd;
        if(ls_arr[0].length() == 3) ls_yyyy ="0"+ls_arr[0];
        else ls_yyyy = ls_arr[0];
        if(ls_arr[1].length() == 1) ls_mm ="0"+ls_arr[1];
        else ls_mm = ls_arr[1];
        if(ls_arr[2].length() == 1) ls_dd ="0"+ls_arr[2];
        else ls_dd = ls_arr[2];    return ls_yyyy+ls_mm+ls_dd;
    }
}
