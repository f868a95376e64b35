/*
 * Lets the user pick a start and an end date, fetches matching rows as XML from a server, and
 * lists them. Two date views open a date picker, and one shared listener writes the chosen date to
 * whichever date mgetDate marks. The retrieve button builds a query URL from both dates and static
 * values in dsancappv12, fetches it through dsappclass.web, and parses the reply into the fixed
 * array sc_lists. viewlist_sch copies the filled entries into data for a SimpleAdapter. Tapping a
 * row copies its customer code and date into dsancappv12 fields and opens ycbarp021Activity.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ycbarp02bakActivity extends AppCompatActivity {

    /**
     * Rows for the SimpleAdapter, one map per filled sc_lists entry, cleared and rebuilt on each
     * viewlist_sch call.
     */
    public ArrayList<HashMap<String,String>> data =  new ArrayList<HashMap<String,String>>();
    private TextView msDatedisplay;
    private TextView mtDatedisplay;
    /**
     * It is 0 at start, 1 after the start-date view is tapped and 2 after the end-date view is
     * tapped; onDateSet writes the start fields only when it is 1.
     */
    private int mgetDate;
    /**
     * The ms fields hold the start date and the m fields the end date, with a 1-based month.
     */
    private int msYear;
    private int msMonth;
    private int msDay;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String gs_database;

    /**
     * Capacity of sc_lists: parsing stops filling at this many rows and viewlist_sch never reads
     * past it.
     */
    int sc_list_var = 500;
    int ii_select=0;
    /**
     * Slots are null until init_sc_list fills them, and viewlist_sch dereferences every slot it
     * visits, so init_sc_list must run first.
     */
    public sc_list[] sc_lists = new sc_list[sc_list_var];
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            // The position indexes sc_lists directly, which holds because viewlist_sch adds rows
            // in array order from index 0.
            ii_select = position;
            dsancappv12.us_sv_cust         = sc_lists[ii_select].sc_custcode;
            dsancappv12.us_sv_date         = sc_lists[ii_select].sc_date;
            // Takes the first nine characters of the row's date; a date shorter than nine
            // characters throws StringIndexOutOfBoundsException.
            dsancappv12.us_sv_yyyymm       =sc_lists[ii_select].sc_date.substring(0,9);

            Intent k = new Intent(ycbarp02bakActivity.this, ycbarp021Activity.class);
            startActivity(k);
        }

    }; public AdapterView.OnItemClickListener getmItemClickListener(){
        return mItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("서비스 일정관리");

        // Zero makes both blocks below run, so both dates start at today.
        mgetDate = 0;
        setContentView(R.layout.activity_ycbarp02);
        ListView l = (ListView)findViewById(R.id.l_sch);
        l.setOnItemClickListener(mItemClickListener);

        mtDatedisplay   = (TextView)findViewById(R.id.t_date);
        msDatedisplay   = (TextView)findViewById(R.id.s_date);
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
            public void onClick(View v) {
                action_retrieve();
            }
        });
        final Calendar c = Calendar.getInstance();

        if ( mgetDate == 0 || mgetDate == 1) {
            msYear = c.get(Calendar.YEAR);
            // Calendar months are 0-based, so January (0) is stored as 1.
            msMonth = c.get(Calendar.MONTH) + 1;
            msDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(1);
        }
        if( mgetDate == 0 || mgetDate == 2) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            updateDisplay_2(2);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // DatePickerDialog takes a 0-based month, hence the minus one.
        if ( id == 1 )
            return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
        else
            return new DatePickerDialog(this, mDateSetListner, mYear, mMonth-1, mDay);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // A dialog made by showDialog is kept per id, so this resets it to the stored date on each
        // later show.
        if ( id == 1 )
            ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
        else
            ((DatePickerDialog) dialog).updateDate(mYear, mMonth-1, mDay);
    }

    private void updateDisplay_2(int id) {
        // No zero padding here: month 3 and day 5 display as -3-5.
        if ( id == 1 )
            msDatedisplay.setText(
                    new StringBuilder()
                            .append(msYear).append("-")
                            .append(msMonth).append("-")
                            .append(msDay));
        else
            mtDatedisplay.setText(
                    new StringBuilder()
                            .append(mYear).append("-")
                            .append(mMonth).append("-")
                            .append(mDay));
    }

    /**
     * One listener serves both dialogs, and mgetDate, set in the click handlers before showDialog,
     * chooses the target.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if ( mgetDate == 1 ) {
                msYear = year;
                msMonth = monthOfYear + 1;
                msDay = dayOfMonth;
            }else{
                mYear = year;
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
            }

            // Passing mgetDate refreshes the view that was tapped: 1 updates the start view and
            // any other value updates the end view.
            updateDisplay_2(mgetDate);
        }
    };

    private void action_retrieve() {
        getSch();
        viewlist_sch();
    }


    /**
     * Fresh entries reset sc_date to null, which is what marks the end of the filled rows for
     * viewlist_sch.
     */
    public void init_sc_list() {
        for ( int im = 0; im < sc_list_var ; im++) {
            sc_lists[im] = new sc_list();
        }
    }

    private int getSch(){
        init_sc_list();

        gs_database     =   "unic";

        String Url    = null;
        int si_ret = 0;

        String  ls_mm   = null;
        String  ls_dd   = null;
        String  ls_sdate    = null;
        String  ls_edate    = null;
        String  ls_sql_type = null;
        ls_sql_type     ="U001";

        Url = "anda/anda_xml.asp";

        // dates are sent as yyyyMMdd
        ls_mm = String.valueOf(msMonth);
        ls_dd = String.valueOf(msDay);
        // Pads to two digits, so msMonth 3 and msDay 7 give the suffix 0307 after the year.
        if ( ls_mm.length() == 1 ) { ls_mm = "0" + ls_mm;}
        if ( ls_dd.length() == 1 ) { ls_dd = "0" + ls_dd;}
        ls_sdate = String.valueOf(msYear) + ls_mm + ls_dd;
        ls_mm = String.valueOf(mMonth);
        ls_dd = String.valueOf(mDay);
        if ( ls_mm.length() == 1 ) { ls_mm = "0" + ls_mm;}
        if ( ls_dd.length() == 1 ) { ls_dd = "0" + ls_dd;}
        ls_edate = String.valueOf(mYear) + ls_mm + ls_dd;

        // The query joins the base address, the user and key values, the type code, both dates and
        // the user from dsancappv12; values are concatenated as they are.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1="  + dsancappv12.gS_en_user
                + "&utest3="  + dsancappv12.gS_en_ckey
                + "&at_type=" + ls_sql_type
                + "&arg_num_001="   + ls_sdate
                + "&arg_num_002="   + ls_edate
                + "&arg_num_003="   + dsancappv12.gS_user
        ;
        dsappclass ds = new dsappclass();
        // The reply text goes straight to the parser.
        String retr = ds.web(l_url);
        // Returns 0 when the result element reads "fail" or the response cannot be read as XML.
        // Otherwise 1 is returned with whatever rows were filled.
        si_ret = get_xml_sch(retr);
        // On success the list is redrawn here, before action_retrieve draws it again.
        if ( si_ret == 1 ) {
            viewlist_sch();
            return 1;
        }
        else
            return 0;

    }

    /**
     * Clears sc_lists, then checks the first result element. Each items element fills the next
     * slot with its T_DATE, CD_TITLE and CD_CUSTCODE text.
     */
    public int get_xml_sch(String xmlStr){
        init_sc_list();
        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references in the reply are left as they are rather than expanded.
            t_dbf.setExpandEntityReferences(false);
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes  = t_doc.getElementsByTagName("items");
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement =  (Element)t_res.item(0);
                String t_value_result     = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                // A "fail" result returns 0 before any row is filled, so the array stays empty.
                if ( t_value_result.equals("fail") ){return 0;}
                int t_len = t_nodes.getLength();

                // Items beyond the capacity of 500 are ignored.
                for ( int i = 0; i < t_len && order_i < sc_list_var; i++){
                    Element t_element = (Element)t_nodes.item(i);
                    NodeList T_DATE = t_element.getElementsByTagName("T_DATE");
                    Element TDATE = (Element) T_DATE.item(0);
                    String t_value_TDATE     = MenuActivity.getCharacterDataFromEmlement(TDATE);
                    sc_lists[order_i].sc_date = t_value_TDATE;

                    NodeList CD_TITLE= t_element.getElementsByTagName("CD_TITLE");
                    Element CDTITLE = (Element) CD_TITLE.item(0);
                    String t_value_CDTITLE     = MenuActivity.getCharacterDataFromEmlement(CDTITLE);
                    sc_lists[order_i].sc_custname = t_value_CDTITLE;

                    NodeList CD_CUSTCODE= t_element.getElementsByTagName("CD_CUSTCODE");
                    Element CDCUSTCODE = (Element) CD_CUSTCODE.item(0);
                    String t_value_CDCUSTCODE     = MenuActivity.getCharacterDataFromEmlement(CDCUSTCODE);
                    sc_lists[order_i].sc_custcode = t_value_CDCUSTCODE;

                    // These fields are not in the reply, so they are set to empty strings and
                    // their list cells show blank.
                    sc_lists[order_i].sc_sawon    = "";
                    sc_lists[order_i].sc_tel      = "";
                    sc_lists[order_i].sc_addr     = "";
                    order_i++;
                }
            } catch (SAXException e) {
                // A malformed reply returns 0, leaving only the rows filled before the error.
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Each map's keys match the from names, and SimpleAdapter binds each key to the view id at the
     * same index in to.
     */
    public void viewlist_sch()
    {
        String[] from = new String[]{"sc_date", "sc_custname", "sc_sawon", "sc_tel" };
        int[] to      = new int[]{R.id.sc_date,R.id.sc_name,R.id.sc_sawon,R.id.sc_tel};

        data.clear();

        int i = 0;
        // Stops at the first entry with a null date or at capacity, whichever comes first.
        while (i < sc_list_var && sc_lists[i].sc_date != null ) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sc_date", sc_lists[i].sc_date);
            map.put("sc_custname", sc_lists[i].sc_custname);
            map.put("sc_sawon", sc_lists[i].sc_sawon);
            map.put("sc_tel",sc_lists[i].sc_tel);

            data.add(map);
            i++;
        }
        // Shows how many rows were listed.
        Toast.makeText(this,String.valueOf(i),Toast.LENGTH_SHORT).show();
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.uc_sc_lst_row, from, to);
        ListView listView = (ListView) findViewById(R.id.l_sch);
        listView.setAdapter(sa);
    }


    /**
     * Holds one listed row, with every field null at construction.
     */
    class sc_list {
        String	sc_date;
        String	sc_custcode;
        String	sc_custname;
        String	sc_sawon;
        String	sc_addr;
        String	sc_tel;

        public sc_list () {
            sc_date     =   null;
            sc_custcode =   null;
            sc_custname =   null;
            sc_sawon    =   null;
            sc_addr     =   null;
            sc_tel      =   null;
        }
    }
}
