/*
 * Shows a list of records between a start date and an end date, fetched as XML through
 * dsappclass.web and parsed into the fixed sc_lists array. From a tapped row it opens either the
 * record screen (ycbarp081Activity) or a time-entry screen (ycbarp09Activity). onCreate sets both
 * dates to today and wires the date pickers and buttons. Retrieval runs getSch, then get_xml_sch,
 * then viewlist_sch, which binds the rows to the ListView. A row tap copies the row's keys into
 * static dsancappv12 fields and runs getSch_time; onActivityResult reloads the list or reopens the
 * record screen.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp08Activity extends AppCompatActivity{

    private String gs_database;
    /**
     * The is_* fields are filled by get_xml_sch_time from the last items element of a UC22
     * response and read by getSch_time right after it returns 1.
     */
    private String is_doc_seq;
    private String is_sdate;
    private String is_stime;
    private String is_stype;
    private String is_proj_code;
    private String is_client_name;


    /**
     * REQUEST_ACT_SCH marks the record screen, and any return from it reloads the list.
     * REQUEST_ACT_TIME marks the time-entry screen, which reopens the record screen on RESULT_OK.
     * REQUEST_PROCESS1 is only checked in onActivityResult.
     */
    private static final int REQUEST_PROCESS1 = 8;
    private static final int REQUEST_ACT_SCH = 9;
    private static final int REQUEST_ACT_TIME = 10;
    /**
     * Rebuilt by viewlist_sch with one map per shown row; its keys must match the "from" array
     * given to the SimpleAdapter.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Capacity of sc_lists; get_xml_sch stops filling at this count, so items beyond 500 are not
     * shown.
     */
    int sc_list_var = 500;
    /**
     * Index of the last tapped row, read again in onActivityResult; it points at the right record
     * only while sc_lists has not been reloaded.
     */
    int ii_select = 0;
    public sc_list[] sc_lists = new sc_list[sc_list_var];
    /**
     * Which date a picker edits: 0 during onCreate (both dates), 1 for the start date, 2 for the
     * end date. onDateSet writes the start fields only for 1.
     */
    private int mgetDate;
    /**
     * The ms* fields hold the start date and the m* fields the end date, with months stored
     * 1-based (1 to 12).
     */
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mYear;
    private int mMonth;
    private int mDay;
    private TextView mtDatedisplay, msDatedisplay;
    public AdapterView.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Copies the tapped row's keys into shared dsancappv12 fields before getSch_time, so later
     * screens can read them; substring(0, 6) takes the year and month from an eight-character
     * sc_date.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            ii_select = position;
            dsancappv12.us_sv_cust     = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date     = sc_lists[ii_select].sl_date;
            dsancappv12.us_sv_seq      = sc_lists[ii_select].sl_seq;
            dsancappv12.us_sv_yyyymm   = sc_lists[ii_select].sc_date.substring(0, 6);
            dsancappv12.us_sv_type     = sc_lists[ii_select].sc_sv_type;
            // The key sent to the UC22 query is "U101" followed by sl_date and sl_seq; getSch_time
            // compares it with the doc_seq the server returns.
            getSch_time("U101" + dsancappv12.us_sv_date + dsancappv12.us_sv_seq);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title shows the logged-in user's name and department from the dsancappv12 statics.
        setTitle("활동관리" +"("+dsancappv12.gs_usr_nm+","+dsancappv12.gs_dep_nm+")");
        // Reset to 0 so that both date blocks at the end of onCreate run and fill the start and
        // end dates.
        mgetDate =0;
        setContentView(R.layout.activity_ycbarp02);

        ListView listView = findViewById(R.id.l_sch);
        listView.setOnItemClickListener(mItemClickListener);

        // capture our View elements
        mtDatedisplay = ( TextView ) findViewById(R.id.t_date);
        msDatedisplay = ( TextView ) findViewById(R.id.s_date);

        // tapping a date field opens its date picker
        msDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mgetDate = 1;
                showDialog(1);
            }
        });

        mtDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mgetDate = 2;
                showDialog(2);
            }
        });

        Button b_retrieve = (Button)findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_retrieve();
            }
        });

        Button b_insert = (Button)findViewById(R.id.b_insert);
        b_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new record is opened with an empty date and the sequence "0000000000";
                // returning under REQUEST_ACT_SCH reloads the list.
                Intent ba = new Intent(ycbarp08Activity.this, ycbarp081Activity.class);
                ba.putExtra("is_Date","");
                ba.putExtra("is_Seq","0000000000");
                startActivityForResult(ba, REQUEST_ACT_SCH);

            }
        });

        // get the current date
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month kept in the fields
        // and sent in queries.
        if( mgetDate ==0 || mgetDate ==1) {
            msYear = c.get(Calendar.YEAR);
            msMonth = c.get(Calendar.MONTH) +1;
            msDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(1);
        }

        if( mgetDate ==0 || mgetDate ==2) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) +1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(2);
        }
    }

    // Value I choose on DatePick Calender
    private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                // monthOfYear arrives 0-based and is stored +1; any mgetDate other than 1 updates
                // the end date.
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    if( mgetDate ==1) {
                        msYear = year;
                        msMonth = monthOfYear + 1;
                        msDay = dayOfMonth;
                    } else {
                        mYear = year;
                        mMonth = monthOfYear + 1;
                        mDay = dayOfMonth;
                    }
                    updateDisplay_2(mgetDate);
                }
            };

    // when Calender initialization
    protected Dialog onCreateDialog( int id ) {
        // Dialog id 1 starts from the start date and any other id from the end date; the month is
        // turned back to 0-based for the picker.
        if (id==1)
            return new DatePickerDialog(this, mDateSetListner, msYear, msMonth -1, msDay);
        else
            return new DatePickerDialog(this, mDateSetListner, mYear, mMonth -1, mDay);
    }

    // when calendar use
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // showDialog reuses the dialog created for each id, so the date is pushed again here each
        // time it opens, after earlier picks.
        if (id == 1)
            ((DatePickerDialog) dialog).updateDate(msYear, msMonth -1, msDay);
        else
            ((DatePickerDialog) dialog).updateDate(mYear, mMonth -1, mDay);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ){

        // The record screen (REQUEST_ACT_SCH) finishes its save without a result, so any return
        // from it reloads the list too.
        if( requestCode == REQUEST_ACT_SCH || (requestCode == REQUEST_PROCESS1 && resultCode == RESULT_OK)) {
            action_retrieve();
        }

        // After the time-entry screen succeeds, the record screen opens for the row that was
        // tapped before it. us_sv_date is set here from sc_date, while the tap handler set it from
        // sl_date.
        if( requestCode == REQUEST_ACT_TIME && resultCode == RESULT_OK) {
            dsancappv12.us_sv_cust     = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date     = sc_lists[ii_select].sc_date;

            dsancappv12.us_sv_yyyymm   = sc_lists[ii_select].sc_date.substring(0, 6);

            Intent ba = new Intent(ycbarp08Activity.this, ycbarp081Activity.class);
            ba.putExtra("is_Date",sc_lists[ii_select].sl_date);
            ba.putExtra("is_Seq",sc_lists[ii_select].sl_seq);
            startActivityForResult(ba, REQUEST_ACT_SCH);

        }
    }

    // Calender date setting
    private void updateDisplay_2( int id ) {
        // Month and day are not zero-padded, so month 3 and day 5 show as "-3-5" after the year.
        if(id ==1 ) {
            msDatedisplay.setText(
                    new StringBuilder().append(msYear).append("-").append(msMonth)
                            .append("-").append(msDay));
        } else  {
            mtDatedisplay.setText(new StringBuilder().append(mYear).append("-").append(mMonth)
                    .append("-").append(mDay));

        }

    }

    /**
     * On success getSch already calls viewlist_sch, so the list is built twice. If the query
     * fails, this second call shows an empty list, because getSch has already reset sc_lists.
     */
    private void action_retrieve() {
        getSch();
        viewlist_sch();
    }

    /**
     * Replaces every slot with a fresh object whose sc_date is null; viewlist_sch treats the first
     * null sc_date as the end of the data, so this reset hides the old rows.
     */
    public void init_sc_list() {
        for (int im = 0; im < sc_list_var; im++)
            sc_lists[im] = new sc_list();

    }

    private int  getSch(){
        init_sc_list();

        gs_database = "unic";
        String ls_sql_type = "U024";
        String Url = "anda/anda_xml.asp";

        // Month and day are zero-padded to two digits, so month 3 and day 5 become "03" and "05",
        // giving an eight-digit yyyyMMdd value after the four-digit year.
        String ls_mm = String.valueOf(msMonth); String ls_dd = String.valueOf(msDay);
        if( ls_mm.length() ==1) ls_mm = "0" + ls_mm;
        if( ls_dd.length() ==1) ls_dd = "0" + ls_dd;
        String ls_sdate = String.valueOf(msYear)+ls_mm +ls_dd;
        ls_mm = String.valueOf(mMonth); ls_dd = String.valueOf(mDay);
        if( ls_mm.length() ==1) ls_mm = "0" + ls_mm;
        if( ls_dd.length() ==1) ls_dd = "0" + ls_dd;
        String ls_edate = String.valueOf(mYear)+ls_mm +ls_dd;
        // at_type picks query U024; arg_num_001 and arg_num_002 carry the start and end dates, and
        // arg_num_003 carries gS_user.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type + "&arg_num_001=" +ls_sdate + "&arg_num_002=" +ls_edate + "&arg_num_003=" + dsancappv12.gS_user ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // The return value is not used by action_retrieve; 0 happens only when get_xml_sch sees a
        // "fail" result.
        if (get_xml_sch(retr) == 1) {
            viewlist_sch();
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Returns 0 only when the result element's text is "fail". Otherwise each items element fills
     * the next slot until sc_lists is full. A parser exception still returns 1, keeping the slots
     * filled before it.
     */
    public int get_xml_sch(String xmlStr){
        dsappclass ds = new dsappclass();
        // Resets the array again, so rows from an earlier query never mix with this response.
        init_sc_list();

        InputSource t_is;
        DocumentBuilder t_db;
        Document t_doc;
        NodeList t_nodes;
        NodeList t_res;
        Element t_element;
        Element t_reselement;

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource(); t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            t_nodes = t_doc.getElementsByTagName("items");
            t_res = t_doc.getElementsByTagName("result");
            t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")){
                return 0;
            }

            int t_len = t_nodes.getLength();

            for (int i = 0; i < t_len && order_i < sc_lists.length; i++) {
                t_element = (Element) t_nodes.item(i);
                sc_lists[order_i].sc_date         = ds.get_xml_data(t_element, "UC_AT_DATE");
                sc_lists[order_i].sl_date         = ds.get_xml_data(t_element, "SL_DATE");
                sc_lists[order_i].sl_seq          = ds.get_xml_data(t_element, "SL_SEQ") ;
                sc_lists[order_i].sc_custname     = ds.get_xml_data(t_element, "UC_AT_REM");
                sc_lists[order_i].sc_custcode     = ds.get_xml_data(t_element, "UC_AT_CUST");
                sc_lists[order_i].sc_pj_code      = ds.get_xml_data(t_element, "UC_PJ_CD") ;
                sc_lists[order_i].sc_pj_name      = ds.get_xml_data(t_element, "PJ_NAME");
                sc_lists[order_i].UC_EMPLIST_CD   = ds.get_xml_data(t_element, "UC_EMPLIST_CD");
                sc_lists[order_i].UC_EMPLIST_NM   = ds.get_xml_data(t_element, "UC_EMPLIST_NM");
                sc_lists[order_i].UC_AT_EMP_NM    = ds.get_xml_data(t_element, "UC_AT_EMP_NM");
                // These three fields are not taken from the response; empty strings keep their
                // list columns blank instead of null.
                sc_lists[order_i].sc_sawon        = "";
                sc_lists[order_i].sc_tel          = "";
                sc_lists[order_i].sc_addr         = "";
                order_i++;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace(); return 1;
        } catch (SAXException e) {
            e.printStackTrace(); return 1;
        } catch (IOException e) {
            e.printStackTrace(); return 1;
        }
        return 1;
    }

    public void viewlist_sch( ) {
        data.clear();
        int i;
        // Stops at capacity or at the first unfilled slot, so i ends as the number of rows shown,
        // which the toast reports.
        for( i=0; i < sc_lists.length && sc_lists[i].sc_date != null; i++) {
            HashMap<String,String> map = new HashMap<>();
            // sc_date must be at least eight characters; yyyyMMdd is shown as yyyy-MM-dd.
            map.put("sc_date", sc_lists[i].sc_date.substring(0,4) + "-" + sc_lists[i].sc_date.substring(4,6) + "-" + sc_lists[i].sc_date.substring(6,8));
            map.put("sc_custname", sc_lists[i].sc_pj_name + "-" + sc_lists[i].sc_custname);
            map.put("sc_sawon", sc_lists[i].sc_sawon);
            map.put("sc_tel", sc_lists[i].sc_tel);
            map.put("sc_UC_EMPLIST_NM", sc_lists[i].UC_EMPLIST_NM);
            map.put("sc_UC_AT_EMP_NM", sc_lists[i].UC_AT_EMP_NM);
            data.add(map);
        }
        Toast.makeText( this, String.valueOf(i), Toast.LENGTH_SHORT).show();

        // Keys and view ids pair by position, so "sc_custname" (project name, a dash, then
        // UC_AT_REM) fills R.id.sc_name.
        SimpleAdapter sa = new SimpleAdapter( this, data, R.layout.uc_sc_lst_row, new String[] {"sc_date", "sc_custname", "sc_sawon", "sc_tel","sc_UC_EMPLIST_NM","sc_UC_AT_EMP_NM"}, new int[] {R.id.sc_date, R.id.sc_name, R.id.sc_sawon, R.id.sc_tel, R.id.sc_UC_EMPLIST_NM, R.id.sc_UC_AT_EMP_NM});
        ListView lst = (ListView)findViewById(R.id.l_sch);
        lst.setAdapter(sa);
}

    /**
     * Queries UC22 with the user and the row key, then opens one screen. It returns 1 when the
     * time-entry screen was opened, and 0 when the record screen was opened or the open-entry
     * check matched.
     */
    private int  getSch_time(String doc_seq){
        // 디바이스 현재 일자시간 가져오기
        SimpleDateFormat dateDMF = new SimpleDateFormat("yyyyMMdd");
        Date now = new Date();
        String nowDate = dateDMF.format(now);

        gs_database = "unic";
        String ls_sql_type = "UC22";
        String Url = "anda/anda_xml.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type + "&arg_num_001=" + dsancappv12.gS_user + "&arg_num_002=" + doc_seq;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        if (get_xml_sch_time(retr) == 1) {
            // is_doc_seq : 종료시간을 등록한 순번
            // nowDate : 현재일자
            // is_sdate : 순번등록 일자
            if (is_doc_seq.equals(doc_seq) && is_sdate.equals(nowDate) ) {
                dsancappv12.us_sv_cust     = sc_lists[ii_select].sc_custcode;
                dsancappv12.us_sv_date     = sc_lists[ii_select].sc_date;
                dsancappv12.us_sv_yyyymm   = sc_lists[ii_select].sc_date.substring(0, 6);

                Intent ba = new Intent(ycbarp08Activity.this, ycbarp081Activity.class);
                ba.putExtra("is_Date",sc_lists[ii_select].sl_date);
                ba.putExtra("is_Seq",sc_lists[ii_select].sl_seq);
                startActivityForResult(ba, REQUEST_ACT_SCH);
                return 0;
            }
            Intent inf2_barcode = new Intent(ycbarp08Activity.this, ycbarp09Activity.class);
            inf2_barcode.putExtra("doc_seq",is_doc_seq);
            inf2_barcode.putExtra("sdate",is_sdate);
            inf2_barcode.putExtra("stime",is_stime);
            inf2_barcode.putExtra("stype",is_stype);
            inf2_barcode.putExtra("proj_code",is_proj_code);
            inf2_barcode.putExtra("client_name",is_client_name);

            // Both branches open ycbarp09Activity in MODE "2". Only the message differs: for stype
            // "0001" it names is_client_name, and otherwise it refers to a break period.
            if (is_stype.equals("0001")) {
                inf2_barcode.putExtra("MSG", is_sdate + "일자의 "+is_client_name+"의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다.");
                inf2_barcode.putExtra("MODE", "2");
                startActivityForResult(inf2_barcode, REQUEST_ACT_TIME);
            } else {
                inf2_barcode.putExtra("MSG", is_sdate + "일자의 휴게시간의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다.");
                inf2_barcode.putExtra("MODE", "2");
                startActivityForResult(inf2_barcode, REQUEST_ACT_TIME);
            }

            return 1;
        } else {
            // When UC22 returns no items, a "fail" result or a parse error, the record screen
            // opens directly for the tapped row.
            dsancappv12.us_sv_cust     = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date     = sc_lists[ii_select].sc_date;
            dsancappv12.us_sv_yyyymm   = sc_lists[ii_select].sc_date.substring(0, 6);

            Intent ba = new Intent(ycbarp08Activity.this, ycbarp081Activity.class);
            ba.putExtra("is_Date",sc_lists[ii_select].sl_date);
            ba.putExtra("is_Seq",sc_lists[ii_select].sl_seq);
            startActivityForResult(ba, REQUEST_ACT_SCH);

        }
        return 0;
    }

    /**
     * Each items element overwrites the is_* fields, so only the last one counts. It returns 1
     * only when at least one items element was read; on 0 the is_* fields keep their previous
     * values.
     */
    public int get_xml_sch_time(String xmlStr){
        dsappclass ds = new dsappclass();

        InputSource t_is;
        DocumentBuilder t_db;
        Document t_doc;
        NodeList t_nodes;
        NodeList t_res;
        Element t_element;
        Element t_reselement;

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource(); t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);

            t_nodes = t_doc.getElementsByTagName("items");
            t_res = t_doc.getElementsByTagName("result");
            t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")){
                return 0;
            }

            int t_len = t_nodes.getLength();

            for (int i = 0; i < t_len; i++) {
                t_element = (Element) t_nodes.item(i);
                is_doc_seq      = ds.get_xml_data(t_element, "doc_seq");
                is_sdate        = ds.get_xml_data(t_element, "sdate");
                is_stime        = ds.get_xml_data(t_element, "stime");
                is_stype        = ds.get_xml_data(t_element, "stype");
                is_proj_code    = ds.get_xml_data(t_element, "proj_code");
                is_client_name  = ds.get_xml_data(t_element, "client_name");
                order_i++;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace(); return 0;
        } catch (SAXException e) {
            e.printStackTrace(); return 0;
        } catch (IOException e) {
            e.printStackTrace(); return 0;
        }
        return order_i > 0 ? 1 : 0;
    }
    /**
     * One row of the U024 response; all fields start null, and a null sc_date marks a slot with no
     * data.
     */
    class sc_list {
        String sc_date      =null;   //일자
        String sl_date      =null;   //일자
        String sl_seq       =null;   //순번
        String sc_custcode  =null;
        String sc_custname  =null;
        String sc_pj_code   =null;
        String sc_pj_name   =null;
        String sc_sawon    =null;
        String sc_addr      =null;
        String sc_tel       =null;
        String UC_EMPLIST_CD=null;
        String UC_EMPLIST_NM=null;
        String UC_AT_EMP_NM =null;
        String sc_sv_type   =null;
        String sc_sv_type_nm =null;
 }
}
