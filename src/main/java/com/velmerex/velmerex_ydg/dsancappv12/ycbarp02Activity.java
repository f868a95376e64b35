/*
 * Lets the user pick a start and an end date, load the service activities between them from the
 * server, and open one of them. The retrieve button runs getSch. It pads both dates to yyyyMMdd,
 * fetches an XML reply through dsappclass.web, and get_xml_sch copies its items rows into the
 * fixed sc_lists array, which viewlist_sch turns into list rows. Tapping a row stores its index in
 * ii_select and calls getSch_time. That method asks the server for the user's open time record,
 * then either opens ycbarp021Activity for the row or first sends the user to ycbarp09Activity. The
 * return from that screen comes back through onActivityResult, which reads sc_lists at the same
 * ii_select index.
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

public class ycbarp02Activity  extends  AppCompatActivity{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult:
     * REQUEST_ACT_SCH for the insert screen and REQUEST_ACT_TIME for the time registration screen.
     */
    private static final int REQUEST_PROCESS1 = 8;
    private static final int REQUEST_ACT_SCH  = 9;
    private static final int REQUEST_ACT_TIME  = 10;

    private TextView msDatedisplay;
    private TextView mtDatedisplay;
    /**
     * Tells which date the picker is editing: 0 before any pick, 1 for the start date (ms fields),
     * 2 for the end date (m fields); onDateSet uses it to choose the fields to write.
     */
    private int mgetDate;
    /**
     * End date of the search range, with months kept as 1 to 12, one more than Calendar and
     * DatePicker use.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Start date of the search range, held the same way as the end date.
     */
    private int msYear;
    private int msMonth;
    private int msDay;
    /**
     * Row maps for the SimpleAdapter, cleared and rebuilt from sc_lists on every viewlist_sch
     * call.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private String gs_database = "";
    /**
     * Open time record read by get_xml_sch_time; each items element overwrites these, so the last
     * element wins, and they keep earlier values when a reply has no items.
     */
    private String is_doc_seq = "";
    private String is_sdate   = "";
    private String is_stime   = "";
    private String is_stype   = "";
    private String is_proj_code   = "";
    private String is_client_name = "";

//===================================================================================

    int sc_list_var = 500;
    /**
     * Index of the tapped row, kept so onActivityResult can build the detail intent for the same
     * row after the time screen returns.
     */
    int ii_select=0;

    //5. sc_list class 선언
    class sc_list{
        /**
         * One server row; every field starts null, and viewlist_sch treats a null sc_date as the
         * end of the filled part of the array.
         */
        String sc_date=null;
        String sl_date=null;
        String sl_seq =null;
        String sc_custcode=null;
        String sc_custname=null;
        String sc_pj_code=null;
        String sc_pj_name=null;
        String sc_sawon=null;
        String sc_addr=null;
        String sc_tel=null;
        String sc_sv_type=null;
        String sc_sv_type_nm=null;
        String sc_sv_cha=null;
        String UC_EMPLIST_NM=null;
        String UC_AT_EMP=null;
        String UC_AT_EMP_NM=null;
    };

    // 6. sc_list 객체 생성및 list 의 data 선언
    public sc_list[] sc_lists = new  sc_list[sc_list_var];

 //8. listview 의 listener 생성
    public AdapterView.OnItemClickListener getmItemClickListener(){
        return mItemClickListener;
    }
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position){

            // 8. 클릭한 row index 를 저장하고 시간 등록 여부 확인
            ii_select = position;
            // The tapped row is copied into static fields of dsancappv12 before the time check;
            // sc_date needs at least six characters for the year-month substring.
            dsancappv12.us_sv_cust = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date = sc_lists[ii_select].sl_date;
            dsancappv12.us_sv_seq = sc_lists[ii_select].sl_seq;
            dsancappv12.us_sv_yyyymm = sc_lists[ii_select].sc_date.substring(0,6);
            dsancappv12.us_sv_type = sc_lists[ii_select].sc_sv_type;
            // The key joins a fixed prefix with the row's SL_DATE and SL_SEQ; getSch_time sends it
            // as arg_num_002 and compares it with the doc_seq the server returns.
            String sc_key = "U101" + dsancappv12.us_sv_date + dsancappv12.us_sv_seq;
            getSch_time(sc_key);
        }
    };
//====================================================================

// DateSetting
private DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener(){
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
                    // The TextView that was tapped set mgetDate, which picks the start or end
                    // fields; DatePicker months start at 0, so one is added.
                    if(mgetDate == 1) {
                        msYear = year;
                        msMonth = monthOfYear + 1;
                        msDay = dayOfMonth;
                    }else{
                    mYear = year;
                    mMonth = monthOfYear + 1;
                    mDay =dayOfMonth;
                    }
                    // Redraws only the edited date, since updateDisplay_2 treats 1 as start and
                    // any other id as end.
                    updateDisplay_2(mgetDate);
                    }
};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("서비스 활동관리(" + dsancappv12.gs_usr_nm + "," + dsancappv12.gs_dep_nm + ")");

        // Reset to 0 so both blocks further down run and both dates begin as today.
        mgetDate = 0;
        setContentView(R.layout.activity_ycbarp02);
        // 1. listview 객체 불러오고 mItemclickListner 구현
        ListView listview = (ListView) this.findViewById(R.id.l_sch);
        listview.setOnItemClickListener(mItemClickListener);

        mtDatedisplay = (TextView) findViewById(R.id.t_date);
        (msDatedisplay = (TextView) findViewById(R.id.s_date)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // The start TextView opens dialog 1 and the end TextView dialog 2; the flag tells
                // onDateSet which pair of fields to fill.
                mgetDate = 1;
                showDialog(1);
            }
        });

        mtDatedisplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                mgetDate = 2;
                showDialog(2);
            }
        });

        Button b_retrieve = (Button)findViewById(R.id.b_retrieve);
        b_retrieve.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                action_retrieve();
            }
        });

        Button b_insert = (Button)findViewById(R.id.b_insert);
        b_insert.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent  ba = new Intent(ycbarp02Activity.this, ycbarp081Activity.class);
                ba.putExtra("is_Date","");
                ba.putExtra("is_Seq","0000000000");

                startActivityForResult(ba, REQUEST_ACT_SCH);
            }
        });

        // Calendar.MONTH is 0-based, so one is added to match the 1 to 12 months kept in the
        // fields.
        Calendar c = Calendar.getInstance();
        if(mgetDate == 0 || mgetDate == 1) {
            msYear = c.get(Calendar.YEAR);
            msMonth = c.get(Calendar.MONTH) + 1;
            msDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(1);
        }
        if(mgetDate == 0 || mgetDate == 2) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(2);
        }

    }
    /**
     * showDialog creates each dialog once per id and reuses it, and onPrepareDialog pushes the
     * current fields in on each later show so the picker opens on the date last chosen. Id 1 is
     * the start date and any other id the end date; one is taken off the month for DatePicker.
     */
    protected Dialog onCreateDialog(int id){
        if(id == 1) {
            return new DatePickerDialog(this, mDateSetListner, msYear, msMonth - 1, msDay);
        }else{
            return new DatePickerDialog(this 	, mDateSetListner, mYear, mMonth - 1, mDay);
        }
    }
    protected void onPrepareDialog(int id, Dialog dialog){
        if(id == 1) {
            ((DatePickerDialog)dialog).updateDate(msYear, msMonth - 1, msDay);
        }else{
        ((DatePickerDialog)dialog).updateDate(mYear, mMonth - 1, mDay);
        }
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful return (REQUEST_PROCESS1) reloads the list for the current date range.
        // Any return from the insert screen (REQUEST_ACT_SCH) reloads it too, as its save button
        // finishes without setting a result.
        if (requestCode == REQUEST_ACT_SCH || (requestCode == REQUEST_PROCESS1 && resultCode == RESULT_OK)) {
            //정상 종료를 확인 한후 재조회
            action_retrieve();
        }else if (requestCode == REQUEST_ACT_TIME) {
            if (resultCode == RESULT_OK) {
                // nvl turns a missing DATA extra into an empty string, so only a trimmed value of
                // exactly 1 opens the detail screen.
                String ls_ret = nvl(data.getStringExtra("DATA"));
                if (ls_ret.equals("1")) {
                    Intent k = new Intent(ycbarp02Activity.this, ycbarp021Activity.class);

                    // Extras come from sc_lists at ii_select, the row tapped before
                    // ycbarp09Activity opened, and match those getSch_time sends.
                    k.putExtra("us_sv_cust", sc_lists[ii_select].sc_custcode);
                    k.putExtra("us_sv_date", sc_lists[ii_select].sl_date);
                    k.putExtra("us_sv_seq", sc_lists[ii_select].sl_seq);
                    k.putExtra("us_sv_yyyymm", sc_lists[ii_select].sc_date.substring(0, 6));
                    k.putExtra("us_prj_name", sc_lists[ii_select].sc_pj_name);
                    k.putExtra("us_sv_cha", sc_lists[ii_select].sc_sv_cha);
                    k.putExtra("us_at_date", sc_lists[ii_select].sc_date);
                    k.putExtra("us_at_emp", sc_lists[ii_select].UC_AT_EMP);
                    k.putExtra("us_sc_pj_code", sc_lists[ii_select].sc_pj_code);
                    k.putExtra("us_sv_type", sc_lists[ii_select].sc_sv_type);
                    startActivity(k);
                }
            }
        }
    }
    /**
     * Shows the date without zero padding, so month 3 appears as 3; getSch pads separately from
     * the int fields, not from this text.
     */
    private void updateDisplay_2(int id) {
        if(id == 1) {
            msDatedisplay.setText(new StringBuilder().append(msYear)
                    .append("-").append(msMonth).append("-").append(msDay));
        }else{
        mtDatedisplay.setText(new StringBuilder().append(mYear)
                .append("-").append(mMonth).append("-").append(mDay));
    }
}

private void action_retrieve(){
// 조회 기간의 일정을 불러와 목록에 표시
    getSch();
    viewlist_sch();
}
    public void init_sc_list(){
        // Replaces every one of the sc_list_var entries with a fresh object whose fields are null,
        // which clears rows from an earlier search.
        for(int im = 0 ; im < sc_list_var ; im++){
            sc_lists[im] = new sc_list();
        }
    }
    private int getSch() {
        init_sc_list();
        gs_database = "unic";
        String ls_sql_type="U027" ;
        String Url="anda/anda_xml.asp";
        // Month and day are padded to two digits so both dates go out as yyyyMMdd; month 3 and day
        // 7 become 03 and 07.
        String ls_mm = String.valueOf(msMonth);
        String ls_dd = String.valueOf(msDay);
        if (ls_mm.length() == 1){
            ls_mm = "0" + ls_mm;
        }
        if (ls_dd.length() == 1){
            ls_dd = "0" + ls_dd;
        }
        String ls_sdate = String.valueOf(msYear) + ls_mm + ls_dd;
        ls_mm = String.valueOf(mMonth);
        ls_dd = String.valueOf(mDay);
        if (ls_mm.length() == 1){
            ls_mm = "0" + ls_mm;
        }
        if (ls_dd.length() == 1){
            ls_dd = "0" + ls_dd;
        }
        String ls_edate = String.valueOf(mYear) + ls_mm + ls_dd;

        // Query for the U027 request: encoded user and key from dsancappv12, then start date, end
        // date and the user as arg_num_001 to arg_num_003.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + ls_sdate +
                "&arg_num_002=" + ls_edate +
                "&arg_num_003=" + dsancappv12.gS_user;

        dsappclass  ds = new dsappclass();
        // get_xml_sch returns 0 when the server reports fail and 1 otherwise, even after a parse
        // error; the list is redrawn only on 1.
        String retr=ds.web(l_url);
        int ok=get_xml_sch(retr);
        if (ok ==1){
            viewlist_sch();
        }
        return ok;
    }

    /**
     * Fills sc_lists from index 0 after resetting it, so on a fail status or a parse error the
     * array is left with no rows.
     */
    public int get_xml_sch(String  xmlStr){

        DocumentBuilder t_db;
        InputSource t_is;
        Document t_doc;
        NodeList t_nodes;
        int order_i=0;
        dsappclass  ds = new dsappclass();
        init_sc_list();

        try{

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are not expanded while the reply is parsed.
            t_dbf.setExpandEntityReferences(false);

            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);
            // Each items element is one row; the first result element carries the status text.
            t_nodes = t_doc.getElementsByTagName("items");

            NodeList t_res = t_doc.getElementsByTagName("result");

            Element t_reselement = (Element)t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            // A fail status returns 0 before any row is copied.
            if (t_value_result.equals("fail")) {
                return(0);
            }

            int t_len = t_nodes.getLength();

            // Copying stops at sc_list_var rows, so with 500 slots any further items in the reply
            // are dropped.
            for(int i = 0; i < t_len && order_i < sc_list_var; i++) {
                Element  t_element = (Element) t_nodes.item(i);
                sc_lists[order_i].sc_date=ds.get_xml_data(t_element , "UC_AT_DATE");
                sc_lists[order_i].sl_date=ds.get_xml_data(t_element , "SL_DATE");
                sc_lists[order_i].sl_seq=ds.get_xml_data(t_element , "SL_SEQ");
                sc_lists[order_i].sc_custname=ds.get_xml_data(t_element , "UC_AT_REM");
                // UC_PJ_CD fills both sc_custcode and sc_pj_code, and the UC_AT_REM text is used
                // as the customer name.
                sc_lists[order_i].sc_custcode=ds.get_xml_data(t_element , "UC_PJ_CD");
                sc_lists[order_i].sc_sv_type=ds.get_xml_data(t_element , "UC_AT_TYPE");
                sc_lists[order_i].sc_sv_type_nm=ds.get_xml_data(t_element , "UC_AT_TYPE_NM");
                sc_lists[order_i].sc_pj_code=ds.get_xml_data(t_element , "UC_PJ_CD");
                sc_lists[order_i].sc_pj_name=ds.get_xml_data(t_element , "PJ_NAME");
                sc_lists[order_i].UC_EMPLIST_NM=ds.get_xml_data(t_element , "UC_EMPLIST_NM");
                sc_lists[order_i].UC_AT_EMP_NM=ds.get_xml_data(t_element , "UC_AT_EMP_NM");
                sc_lists[order_i].UC_AT_EMP=ds.get_xml_data(t_element , "UC_AT_EMP");
                sc_lists[order_i].sc_sv_cha=ds.get_xml_data(t_element , "SV_CHA");
                // These three fields have no tag in the reply and are set to empty strings, so
                // each filled row has non-null values for them.
                sc_lists[order_i].sc_sawon="";
                sc_lists[order_i].sc_tel="";
                sc_lists[order_i].sc_addr="";
                order_i += 1;
            }
            return (1);
        }catch(SAXException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        } catch (ParserConfigurationException e){
            e.printStackTrace();
        }
        return(1);
    }
    /**
     * Builds one map per filled entry and stops at the first null sc_date, so i ends as the number
     * of rows shown. sc_date needs at least eight characters, since its first four, next two and
     * next two are joined with hyphens.
     */
    public void viewlist_sch() {
        data.clear();
        int i = 0;
        while (i < sc_list_var && sc_lists[i].sc_date != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sc_date", sc_lists[i].sc_date.substring(0,4) + "-" + sc_lists[i].sc_date.substring(4,6) + "-" + sc_lists[i].sc_date.substring(6,8));
            // The name column joins type name, customer text and project name with hyphens.
            map.put("sc_custname", sc_lists[i].sc_sv_type_nm + "-" + sc_lists[i].sc_custname + "-" + sc_lists[i].sc_pj_name);
            map.put("sc_sawon", sc_lists[i].sc_sawon);
            map.put("sc_tel", sc_lists[i].sc_tel);
            map.put("sc_UC_EMPLIST_NM",sc_lists[i].UC_EMPLIST_NM);
            map.put("sc_UC_AT_EMP_NM",sc_lists[i].UC_AT_EMP_NM);
            data.add(map);
            i++;
        }
        String msg1 = String.valueOf(i);
        // The toast shows only the row count.
        Toast.makeText(ycbarp02Activity.this, msg1, Toast.LENGTH_SHORT).show();
        // 9. ArrayList 를 행 lay_out 과 매핑하기위한 adapter 준비
        SimpleAdapter sa = new SimpleAdapter
                (this, data, R.layout.uc_sc_lst_row,
                        new String[] { "sc_date", "sc_custname" , "sc_sawon", "sc_tel","sc_UC_EMPLIST_NM" ,"sc_UC_AT_EMP_NM"},
                        new int[]{R.id.sc_date, R.id.sc_name, R.id.sc_sawon, R.id.sc_tel , R.id.sc_UC_EMPLIST_NM ,R.id.sc_UC_AT_EMP_NM}
                );

        // 10. listview 에 adapter 지정
        ListView listview = (ListView) this.findViewById(R.id.l_sch);
        // A new adapter is set on each call; the key array and the id array map by position, so
        // sc_custname fills R.id.sc_name.
        listview.setAdapter(sa);
    }
    /**
     * Fetches the user's open time record for key doc_seq and routes the tapped row. -1 after a
     * parse error opens nothing; 0 on a fail status opens the detail screen directly; 1 either
     * opens it or asks for an end time first.
     */
    private int getSch_time(String doc_seq) {
        SimpleDateFormat dateDMF = new SimpleDateFormat("yyyyMMdd");
        Date now = new Date();
        // Today's date in yyyyMMdd, the same form as the returned sdate it is compared with.
        String nowDate = dateDMF.format(now);
        gs_database = "unic";
        String ls_sql_type = "UC22";
        String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user +
                "&utest3=" + dsancappv12.gS_en_ckey +
                "&at_type=" + ls_sql_type +
                "&arg_num_001=" + dsancappv12.gS_user +
                "&arg_num_002=" + doc_seq;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        int ok = get_xml_sch_time(retr);
        if (ok < 0) {
            return(ok);
        }
        if (ok == 1) {

            // The detail screen opens at once only when the returned record is for this key and
            // dated today. Otherwise ycbarp09Activity opens in mode 2 with the record's values and
            // a message asking for its end time.
            if (is_doc_seq.equals(doc_seq) && is_sdate.equals(nowDate)) {
                //같음 조건에 충족
                Intent k = new Intent(ycbarp02Activity.this, ycbarp021Activity.class);

                k.putExtra("us_sv_cust", sc_lists[ii_select].sc_custcode);
                k.putExtra("us_sv_date", sc_lists[ii_select].sl_date);
                k.putExtra("us_sv_seq", sc_lists[ii_select].sl_seq);
                k.putExtra("us_sv_yyyymm", sc_lists[ii_select].sc_date.substring(0, 6));
                k.putExtra("us_prj_name", sc_lists[ii_select].sc_pj_name);
                k.putExtra("us_sv_cha", sc_lists[ii_select].sc_sv_cha);
                k.putExtra("us_at_date", sc_lists[ii_select].sc_date);
                k.putExtra("us_at_emp", sc_lists[ii_select].UC_AT_EMP);
                k.putExtra("us_sc_pj_code", sc_lists[ii_select].sc_pj_code);
                k.putExtra("us_sv_type", sc_lists[ii_select].sc_sv_type);
                startActivity(k);
                return(0);
            }else{
                //다름 조건미달_시간 등록 화면으로 이동
                Intent i  = new Intent(ycbarp02Activity.this, ycbarp09Activity.class);
                i.putExtra("doc_seq" , is_doc_seq);
                i.putExtra("sdate"   , is_sdate);
                i.putExtra("stime"   , is_stime);
                i.putExtra("stype"   , is_stype);
                i.putExtra("proj_code"   , is_proj_code);
                i.putExtra("client_name"   , is_client_name);

                // Type 0001 names the client in the message, and any other type is described as
                // break time; both use REQUEST_ACT_TIME so the return can open the detail screen.
                if(is_stype.equals("0001")) {
                    i.putExtra("MSG", is_sdate + "일자의 " + is_client_name + "의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다.");
                    i.putExtra("MODE", "2");
                    startActivityForResult(i,REQUEST_ACT_TIME);
                }else{
                    i.putExtra("MSG", is_sdate + "일자의 휴게시간의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다.");
                    i.putExtra("MODE","2");
                    startActivityForResult(i,REQUEST_ACT_TIME);
                }
                return(1);
            }
        }else{
            // On a fail status the detail screen opens straight away with the same extras as
            // above.
            Intent k = new Intent(ycbarp02Activity.this, ycbarp021Activity.class);

            k.putExtra("us_sv_cust", sc_lists[ii_select].sc_custcode);
            k.putExtra("us_sv_date", sc_lists[ii_select].sl_date);
            k.putExtra("us_sv_seq", sc_lists[ii_select].sl_seq);
            k.putExtra("us_sv_yyyymm", sc_lists[ii_select].sc_date.substring(0, 6));
            k.putExtra("us_prj_name", sc_lists[ii_select].sc_pj_name);
            k.putExtra("us_sv_cha", sc_lists[ii_select].sc_sv_cha);
            k.putExtra("us_at_date", sc_lists[ii_select].sc_date);
            k.putExtra("us_at_emp", sc_lists[ii_select].UC_AT_EMP);
            k.putExtra("us_sc_pj_code", sc_lists[ii_select].sc_pj_code);
            k.putExtra("us_sv_type", sc_lists[ii_select].sc_sv_type);
            startActivity(k);
            return(0);
        }
    }

    /**
     * Reads the time reply into the is_ fields; the loop overwrites them for each items element,
     * and order_i only counts the elements.
     */
    public int get_xml_sch_time(String  xmlStr){

        DocumentBuilder t_db;
        InputSource t_is;
        Document t_doc;
        NodeList t_nodes;
        int order_i=0;
        dsappclass  ds = new dsappclass();


        try{

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_dbf.setExpandEntityReferences(false);

            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");

            NodeList t_res = t_doc.getElementsByTagName("result");

            Element t_reselement = (Element)t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
            // On fail the is_ fields are left untouched and 0 is returned.
            if (t_value_result.equals("fail")) {
                return(0);
            }

            int t_len = t_nodes.getLength();

            for(int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                is_doc_seq = ds.get_xml_data(t_element ,  "doc_seq");
                is_sdate   = ds.get_xml_data(t_element ,  "sdate");
                is_stime   = ds.get_xml_data(t_element ,  "stime");
                is_stype   = ds.get_xml_data(t_element ,  "stype");
                is_proj_code   = ds.get_xml_data(t_element ,  "proj_code");
                is_client_name   = ds.get_xml_data(t_element ,  "client_name");
                order_i += 1;
            }
            // Returns 1 even with no items, in which case getSch_time compares against whatever
            // the is_ fields already held.
            return (1);
        }catch(SAXException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        } catch (ParserConfigurationException e){
            e.printStackTrace();
        }
        // An error returns -1 and leaves the is_ fields as they were.
        return(-1);
    }
    /**
     * Returns an empty string for null and the trimmed text otherwise.
     */
    private String nvl(String ns_msg){
        String ls_msg = "";
        try{
            if(ns_msg == null) {
                ls_msg =  "";
            }else{
                ls_msg = ns_msg.trim();
            }
       }catch(Exception e){

        }
        return ls_msg;
    }
}
