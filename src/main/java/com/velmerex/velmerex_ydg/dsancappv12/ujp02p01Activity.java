/*
 * Runs a screen for registering barcode quantities per warehouse. The user first picks a warehouse
 * from a list fetched from the server, then scans a barcode or picks a product code and enters a
 * quantity, and the row is queued locally until saved. Warehouses, today's saved rows for the
 * chosen warehouse and the pending rows live in fixed-size arrays (v_wh, v_saved, v_data1), whose
 * filled counts are tracked separately and rebuilt into SimpleAdapter lists after every change.
 * Popups for text search, code selection and a number pad return through onActivityResult, and
 * li_popup keeps only one of them open at a time. Saving posts all pending rows as one JSON
 * document; on success it clears them and reloads the saved rows from the server.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.net.Uri;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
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

public class ujp02p01Activity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell which popup returned; each must stay
     * distinct.
     */
    private static final int REQUEST_SU_NUM = 1;
    private static final int REQUEST_PCODE = 2;
    private static final int REQUEST_WH_FIND = 3 ;

    /**
     * Sent as cd_type both to the code picker and to get_lname, so scanned lookups and manual
     * selection use the same code list.
     */
    private static final String PROD_CODE_TYPE = "M985";

    /**
     * Query identifiers passed to anda_xml.asp: SQL_LIST_SAVED as at_type for the saved-row list,
     * and SQL_CODE_LIST with WH_CODE_TYPE for the warehouse list.
     */
    private static final String SQL_LIST_SAVED = "UJ02" ;
    private static final String WH_CODE_TYPE = "WH14" ;
    private static final String SQL_CODE_LIST = "0000";

    /**
     * SAVE_QUERY_CD and SAVE_COLUMN go into the save JSON header; the column order matches the
     * keys json_mk writes for each row.
     */
    private static final String SAVE_QUERY_CD = "UJ01" ;
    private static final String SAVE_ASP = "anda/Anda_json_MANU.asp";
    private static final String SAVE_COLUMN = "AG_SET, WH_CODE, WH_DATE, WH_BARCODE, WH_PCODE, WH_SU, WH_USER, WH_TM" ;

    private SharedPreferences.Editor mEditPreference = null;
    /**
     * Opened in onCreate from the "velmerex" preferences, which supply gw_user and gs_dept.
     */
    private SharedPreferences mPreference = null;

    //창고관련 배열선언.
    public int wh_arry = 3000;
    /**
     * Filled by get_xml_wh with up to wh_arry - 1 entries. The first slot with a null cd_code
     * marks the end for viewlist_wh, so every slot must hold an object (init_wh) before use.
     */
    public whdata[] v_wh = new whdata[wh_arry];
    public ArrayList<HashMap<String, String>> data_wh = new ArrayList<HashMap<String, String>>();

    // 최근 저장내역 배열선언
    public int v_saved_arry = 2000;
    /**
     * Rows already saved on the server for the selected warehouse and today; only the first
     * ii_saved slots are valid.
     */
    public saved1[] v_saved = new saved1[v_saved_arry];
    public int ii_saved = 0 ;

    // 현재 입력내역 배열선언
    public int v_data1_arry = 2000;
    /**
     * Pending rows not yet sent; ii_cnt counts them and is also the next free slot index.
     */
    public data1[] v_data1 = new data1[v_data1_arry];
    public int ii_cnt = 0 ;

    /**
     * data_head backs the one-row header list and data backs the combined saved-plus-pending
     * detail list; both are rebuilt from scratch each time.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    // Global 변수
    public String gw_user = null ;
    public String gs_dept = null ;
    public String gs_date = null ;
    public String gs_tm = null ;
    public String gs_database = null ;

    // 함수 내부 전용
    private String is_wh_code = "" ;
    private String is_wh_name = "" ;
    private String is_wh_find = "%";
    private String ls_barcode = "" ;
    private String ls_pcode = "" ;
    private String is_longname = "";

    /**
     * Holds 1 while a popup started by this screen is open and 0 otherwise; every onActivityResult
     * resets it so the next popup can open.
     */
    public int li_popup = 0 ;

    /**
     * mdateFormat gives the yyyyMMdd date sent with queries and saves; mtimeFormat gives the
     * timestamp, whose space is later removed, leaving yyyy-MM-ddHH:mm:ss.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujp02p01);

        setTitle("창고별 바코드 수량등록");

        // Keeps both the preferences and an editor from a single getSharedPreferences call.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();

        gw_user = mPreference.getString("gs_user", null);
        gs_dept = mPreference.getString("gs_dept", null);

        // One Date feeds both fields so the day and the timestamp agree.
        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        // All three arrays are filled with empty objects before any list is drawn, because the
        // viewlist methods and data1_recalc dereference slots without checking for null.
        init_wh();

        init_data1(v_data1);
        init_saved();

        ListView lv_wh = (ListView) findViewById(R.id.wh_list);
        lv_wh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view , int position, long id) {
                // Reads the picked code and name back from the row views, which viewlist_wh bound
                // to l_code and l_name.
                TextView t_code = (TextView) view.findViewById(R.id.l_code);
                TextView t_name = (TextView) view.findViewById(R.id.l_name);
                is_wh_code = t_code.getText().toString().trim();
                is_wh_name = t_name.getText().toString().trim();

                select_wh() ;
            }
        });

        Button b_wh_find = (Button) findViewById(R.id.b_wh_find);
        b_wh_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while another popup is open; onActivityResult clears the flag.
                if (li_popup != 0) { return ; }
                li_popup = 1;
                Intent in_txt = new Intent(ujp02p01Activity.this, getTextActivity.class);
                // An empty DATA opens the text popup with a blank field, and the result comes back
                // under the same key.
                in_txt.putExtra("DATA", "");
                startActivityForResult(in_txt, REQUEST_WH_FIND);
            }
        });

        Button b_wh_all = (Button) findViewById(R.id.b_wh_all);
        b_wh_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the search to "%", the same value used at start and when a blank search
                // is returned.
                is_wh_find = "%";
                TextView t_find = (TextView) findViewById(R.id.at_whfind);
                t_find.setText(is_wh_find);
                retrieve_wh() ;
            }
        });

        Button b_wh = (Button) findViewById(R.id.b_wh);
        b_wh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // select_wh does not clear pending rows, so switching warehouse is refused until
                // they are saved or deleted.
                if (ii_cnt > 0 ) {
                    Toast.makeText(getApplicationContext(), "저장하지 않은 내역이 있습니다. 저장 또는 전체삭제 후 변경하십시오.", Toast.LENGTH_LONG).show();
                    return ;
                }
                show_wh_layout();
            }
        });

        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        // TYPE_NULL keeps the soft keyboard from showing, so input arrives as key events. Only
        // Enter on key-down starts the lookup, and every other event returns false and is not
        // consumed.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int key, KeyEvent k) {
                if (k.getAction() == KeyEvent.ACTION_DOWN && key == KeyEvent.KEYCODE_ENTER) {
                    action_key();
                    return true;
                }
                return false;
            }
        });

        // The button, the code text and the name text all open the same product-code picker.
        Button b_pcode = (Button) findViewById(R.id.b_pcode);
        b_pcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_pcode_popup();
            }
        });

        TextView t_pcode = (TextView) findViewById(R.id.at_pcode);
        t_pcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_pcode_popup();
            }
        });

        TextView t_pname = (TextView) findViewById(R.id.at_pcodename);
        t_pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_pcode_popup();
            }
        });

        // Quantity entry opens from both the button and the quantity text.
        Button b_su = (Button) findViewById(R.id.b_su);
        b_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_su_popup();
            }
        });

        TextView t_su = (TextView) findViewById(R.id.at_su);
        t_su.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_su_popup();
            }
        });

        Button b_save = (Button) findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_data();
            }
        });

        Button b_del = (Button) findViewById(R.id.b_del);
        b_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops only pending rows; saved rows stay listed.
                clear_data();
                Toast.makeText(getApplicationContext(), "미저장 입력분을 취소하였습니다.", Toast.LENGTH_SHORT).show();
            }
        });

        ListView lv_det = (ListView) findViewById(R.id.ycl_sv_det);
        // A long press removes a pending row; delete_row maps the list position past the saved
        // rows.
        lv_det.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delete_row(position);
                return true;
            }
        });

        // Draws the header first, then shows the warehouse panel and requests the warehouse list
        // with the current filter.
        viewlist_head1() ;
        show_wh_layout();
        retrieve_wh() ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data_in) {
        // Cleared for every result, cancels included, so a dismissed popup does not block later
        // ones.
        li_popup = 0 ;
        if (requestCode == REQUEST_WH_FIND) {
            if (resultCode == RESULT_OK && data_in != null) {
                String ls_txt = nvl(data_in.getStringExtra("DATA"));
                if (ls_txt == null) { ls_txt = "" ;  }
                // Newlines are removed before trimming, so a multi-line entry becomes one search
                // string; a blank result falls back to "%".
                ls_txt = ls_txt.replace("\n", "").trim();
                if (ls_txt.equals("")) { ls_txt = "%"; }
                is_wh_find = ls_txt ;

                TextView t_find = (TextView) findViewById(R.id.at_whfind);
                t_find.setText(is_wh_find);
                retrieve_wh() ;
            }
        } else if (requestCode == REQUEST_PCODE) {
            if (resultCode == RESULT_OK && data_in != null) {
                ls_pcode = nvl(data_in.getStringExtra("cd_code")) ;
                is_longname = nvl(data_in.getStringExtra("cd_lname")) ;
                if (ls_pcode == null) { ls_pcode = "" ; }
                if (is_longname == null) { is_longname = "" ; }

                // A manually picked code serves as both product code and barcode, and the quantity
                // popup opens right away when a code came back.
                ls_barcode = ls_pcode ;
                display_pcode() ;
                if (!ls_pcode.equals("")) { open_su_popup(); }
            }
        } else if (requestCode == REQUEST_SU_NUM) {
            if (resultCode == RESULT_OK && data_in != null) {
                // Any text is passed to add_data, which parses and checks it; a cancel only
                // refocuses the barcode field.
                String ls_num = nvl(data_in.getStringExtra("IN_NUM"));
                if (ls_num == null ) { ls_num = "" ; }
                ls_num = ls_num.replace("\n", "").trim();
                add_data(ls_num) ;
            } else {
                focus_barcode() ;
            }
        }
    }

    /**
     * Needs a selected warehouse; without one it shows the warehouse panel instead of the picker.
     * "%" is sent as the initial name filter.
     */
    private void open_pcode_popup() {
        if (li_popup != 0) { return ; }
        if (is_wh_code.equals("")) {
            Toast.makeText(this, "창고를 먼저 선택하십시오.", Toast.LENGTH_LONG).show();
            show_wh_layout();  return ;
        }
        li_popup = 1;
        Intent in_code = new Intent(ujp02p01Activity.this, codef2Activity.class);
        in_code.putExtra("cd_type", PROD_CODE_TYPE );
        in_code.putExtra("cd_lname", "%");
        startActivityForResult(in_code, REQUEST_PCODE);
    }

    /**
     * Requires a warehouse and then a product code; without a code it only calls play_1 and shows
     * a message, opening nothing.
     */
    private void open_su_popup() {
        if (li_popup != 0) { return ; }
        if (is_wh_code.equals("")) {
            Toast.makeText(this, "창고를 먼저 선택하십시오.", Toast.LENGTH_LONG).show();
            show_wh_layout();  return ;
        }
        if (ls_pcode.equals("")) {
            Toast.makeText(this, "바코드를 스캔하거나 품번을 선택하십시오.", Toast.LENGTH_LONG).show();
            dsappclass ds = new dsappclass();
            ds.play_1();
            return ;
        }
        li_popup = 1;
        Intent in_su = new Intent(ujp02p01Activity.this, calcpadAActivity.class);
        in_su.putExtra("sNum", "");
        startActivityForResult(in_su, REQUEST_SU_NUM);
    }

    /**
     * Shows the warehouse picker and hides the input panel; together with select_wh, which does
     * the opposite, these are the only places that switch the two panels.
     */
    private void show_wh_layout() {

        LinearLayout lay_wh = (LinearLayout)findViewById(R.id.lay_wh);
        LinearLayout lay_input = (LinearLayout)findViewById(R.id.lay_input);

        lay_wh.setVisibility(View.VISIBLE);
        lay_input.setVisibility(View.GONE);
    }

    /**
     * Moves from picking to input: it shows the chosen warehouse and swaps the panels, then
     * reloads today's saved rows for it and clears any leftover product code before focusing the
     * barcode field.
     */
    private void select_wh() {
        TextView t_whcode = (TextView) findViewById(R.id.at_whcode);
        TextView t_whname = (TextView) findViewById(R.id.at_whname);
        t_whcode.setText(is_wh_code);
        t_whname.setText(is_wh_name);

        LinearLayout lay_wh = (LinearLayout)findViewById(R.id.lay_wh);
        LinearLayout lay_input = (LinearLayout)findViewById(R.id.lay_input);

        lay_wh.setVisibility(View.GONE);
        lay_input.setVisibility(View.VISIBLE);

        viewlist_head1() ;
        retrieve_saved() ;
        clear_pcode() ;
        focus_barcode() ;

        dsappclass ds = new dsappclass();
        ds.play_2(); ;
    }

    /**
     * Clears the scan field before focusing it, so the next scan does not append to the previous
     * one.
     */
    private void focus_barcode() {
        EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        edit_cbar.setText("");
        edit_cbar.requestFocus();
    }

    /**
     * Resets the current product selection and sets the shown quantity to 0, leaving pending rows
     * untouched.
     */
    private void clear_pcode() {
        ls_barcode = "" ; ls_pcode = "" ; is_longname = "" ;

        display_pcode();

        TextView t_su = (TextView) findViewById(R.id.at_su);
        t_su.setText("0");
    }

    private void display_pcode() {
        TextView t_pcode = (TextView) findViewById(R.id.at_pcode);
        t_pcode.setText(ls_pcode);
        TextView t_pname = (TextView) findViewById(R.id.at_pcodename);
        t_pname.setText(is_longname);
    }

    /**
     * Puts a new empty object in every saved slot and sets the count to 0, so rows from a previous
     * warehouse cannot show.
     */
    private void init_saved() {
        for (int im = 0; im < v_saved_arry; im++) {
            v_saved[im] = new saved1();
        }
        ii_saved = 0 ;
    }

    /**
     * With no warehouse the saved list is emptied locally and redrawn; otherwise the server is
     * queried, and the callback redraws the lists.
     */
    public void retrieve_saved() {
        if (is_wh_code.equals("")) {
            init_saved() ;
            viewlist_data1();
            data1_recalc();
            return ;
        }
        get_saved()  ;
    }

    private void get_saved() {

        // The date is refreshed, so a screen left open into the next day queries the current day.
        Date date = new Date();
        gs_date = mdateFormat.format(date);

        gs_database = "unic" ;

        final String Url = "anda/anda_xml.asp";

        // The query carries the encoded user and key from dsancappv12, the saved-list query id,
        // the warehouse code and the date.
        String l_url = dsancappv12.gs_aurl + "/" + Url  + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + SQL_LIST_SAVED +
                "&arg_num_001=" + is_wh_code + "&arg_num_002=" + gs_date ;

        dsbg.web(this, "저장내역 조회중...", l_url, new dsbg.OnResult() {

            @Override
            public void done(String retr) {
                // Old rows are cleared before parsing, so a failed parse leaves an empty list with
                // ii_saved at 0.
                init_saved() ;
                get_xml_saved(retr) ;

                viewlist_data1();
                data1_recalc();
            }
        });
    }

    /**
     * Parses the XML reply, turning each items element into one saved1 slot in document order. It
     * returns 1 when the document parses, even with zero items, and 0 for null input or a parse
     * error; parse errors also set ii_saved to 0.
     */
    private int get_xml_saved(String xmlStr) {

        dsappclass ds = new dsappclass();

        if (xmlStr == null) {return 0;}
        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                Document t_doc = t_db.parse(t_is) ;
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength() ;
                int order_i = 0 ;

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);
                    v_saved[order_i].wh_id = ds.get_xml_data(t_element, "wh_id") ;
                    v_saved[order_i].wh_pcode   = ds.get_xml_data(t_element, "wh_pcode");
                    v_saved[order_i].wh_pname   = ds.get_xml_data(t_element, "cd_name");
                    v_saved[order_i].bar_code   = ds.get_xml_data(t_element, "wh_barcode");
                    v_saved[order_i].wh_su    = ds.get_xml_data(t_element, "wh_su");
                    order_i ++ ;

                    // Stops after v_saved_arry - 1 items: with 2000 slots the loop breaks once
                    // order_i reaches 1999, so index 1999 is never written.
                    if ( order_i > (v_saved_arry - 2) ) { break ;  }
                } // for close;

                // The count is set only after the loop, so the lists see just the slots filled
                // here.
                ii_saved = order_i ;
                return 1;
            } catch (SAXException e) {
                e.printStackTrace();  ii_saved = 0 ;
                return 0;
            } catch ( IOException e) {
                e.printStackTrace(); ii_saved = 0 ;
                return 0;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();   ii_saved = 0 ;
            return 0;
        }
    }
    /**
     * A null or empty filter is sent as "%".
     */
    private void retrieve_wh() {
        String ls_find = is_wh_find;
        if (ls_find == null || ls_find.equals("")) {  ls_find = "%" ; }

        get_wh(v_wh, ls_find) ;
    }

    /**
     * Fills every warehouse slot with an empty object. It runs at start and before each parse, so
     * that leftover entries cannot extend the list past the new data.
     */
    private void init_wh() {
        for (int im = 0; im < wh_arry; im++) {
            v_wh[im] = new whdata();
        }
    }

    /**
     * Requests warehouse codes of type WH_CODE_TYPE filtered by la_lname, which is URL-encoded
     * because it comes from free text. The callback resets the slots, parses into v_data, calls
     * play_2 on success or play_1 on failure, and redraws the list either way.
     */
    private void get_wh(final whdata[] v_data, String la_lname) {

        gs_database = "astro" ;
        final String Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url  + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + SQL_CODE_LIST +
                "&arg_num_001=" + WH_CODE_TYPE + "&arg_num_002=" + Uri.encode(la_lname);

        dsbg.web(this, "창고 조회중...", l_url, new dsbg.OnResult() {

            @Override
            public void done(String retr) {

                init_wh() ;
                dsappclass ds = new dsappclass();

                if ( get_xml_wh(retr, v_data) == 1) {
                    ds.play_2();
                } else {
                    ds.play_1();
                }
                viewlist_wh() ;
            }
        });
    }

    /**
     * Parses the same way as get_xml_saved but writes code and long name into the given array and
     * keeps no count, since the list end is found by the first null cd_code. It returns 1 for a
     * parsed document (zero items included) and 0 on null input or a parse error.
     */
    public int get_xml_wh(String xmlStr, whdata[] v_data) {

        dsappclass ds = new dsappclass();

        if (xmlStr == null) {return 0;}
        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {

                Document t_doc = t_db.parse(t_is) ;
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength() ;
                int order_i = 0 ;

                for (int i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);
                    v_data[order_i].cd_code  = ds.get_xml_data(t_element, "cd_code");
                    v_data[order_i].cd_lname = ds.get_xml_data(t_element, "cd_lname");

                    order_i ++ ;
                    // With wh_arry at 3000 the loop stops after 2999 items, so the last slot keeps
                    // a null code and viewlist_wh's scan ends there.
                    if ( order_i > (wh_arry - 2) ) { break ;  }
                } // for close;
                return 1;
            } catch (SAXException e) {
                e.printStackTrace();
                return 0;
            } catch ( IOException e) {
                e.printStackTrace();
                return 0;
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Copies warehouse slots into maps until the first null cd_code, capped at wh_arry - 1 rows,
     * and binds them to the codef2 row layout.
     */
    private void viewlist_wh() {
        int i = 0;
        data_wh.clear();
        while (v_wh[i].cd_code != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("l_code", v_wh[i].cd_code);
            map.put("l_name", v_wh[i].cd_lname);
            data_wh.add(map);
            i = i + 1 ;
            if (i > (wh_arry - 2)) {  break; }
        }
        SimpleAdapter sa = new SimpleAdapter(this, data_wh, R.layout.codef2,
                new String[]{"l_code", "l_name"}, new int[]{R.id.l_code, R.id.l_name});
        ListView lv = (ListView) findViewById(R.id.wh_list);
        lv.setAdapter(sa);
    }

    /**
     * Runs when Enter is pressed in the scan field. The scanned value serves as both barcode and
     * product code, and its name is fetched through dsbg.run: the first Runnable stores the
     * get_lname answer in the one-element array, and the second reads it from there to finish in
     * action_key_result.
     */
    private void action_key() {
        dsappclass ds = new dsappclass();
        if (is_wh_code.equals("")) {
            Toast.makeText(this, "창고를 먼저 선택하십시오.", Toast.LENGTH_LONG).show();
            ds.play_1();
            show_wh_layout() ;
            return ;
        }

        String ls_in = ret_barcode() ;
        if ( ls_in.equals("")) {
            focus_barcode() ;
            return ;
        }

        ls_barcode = ls_in ;
        ls_pcode = ls_in ;
        final String fs_pcode = ls_pcode ;
        final String[] ls_name = new String[1];
        dsbg.run(this, "품번 확인중...", new Runnable() {
            public void run() { ls_name[0] = new dsappclass().get_lname(PROD_CODE_TYPE, fs_pcode ) ; }
        }, new Runnable() {
            public void run() { action_key_result(ls_name[0]) ; }
        });
    }

    /**
     * A null or empty name means the code is not registered, so the code picker opens; choosing
     * there replaces both the barcode and the code with the picked code. A found name leads
     * straight to quantity entry.
     */
    private void action_key_result(String la_name)	{

        dsappclass ds = new dsappclass();

        is_longname = la_name ;
        if ( is_longname == null ) { is_longname = ""; }
        display_pcode() ;

        if ( is_longname.equals("")) {
            ds.play_1();
            Toast.makeText(this, "등록되지 않은 바코드입니다. 품번을 선택하십시오. [" + ls_pcode + "]", Toast.LENGTH_LONG).show();
            open_pcode_popup() ;
        } else {
            ds.play_2();
            open_su_popup() ;
        }
    }

    private String ret_barcode() {
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        String ls_bar = t_cbar.getText().toString().trim() ;
        dsappclass ds = new dsappclass();

        if (ls_bar.equals("")) {
            Toast.makeText(this, "바코드를 스캔하십시오.", Toast.LENGTH_LONG).show(); ds.play_1();
            return "";
        }

        String[] ls_sp_code = ls_bar.split("@");
        if (ls_sp_code.length > 0) {
            return ls_sp_code[0].trim();
        } else {
            ds.play_1();
            return "";
        }
    }

    /**
     * Checks run in order: warehouse, product code, then quantity. The quantity must parse as an
     * int above 0; blank input becomes "0" and a non-number leaves li_su at 0, and both reopen the
     * quantity popup.
     */
    private void add_data(String as_su) {

        dsappclass ds = new dsappclass();
        if (is_wh_code.equals("")) {
            Toast.makeText(this, "창고를 먼저 선택하십시오.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            return ;
        }

        if (ls_pcode.equals("")) {
            Toast.makeText(this, "품번이 지정되지 않았습니다.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            focus_barcode() ;
            return ;
        }

        if (as_su == null || as_su.equals("")) {
            as_su = "0";
        }

        int li_su = 0 ;
        try { li_su = Integer.parseInt(as_su) ; } catch ( NumberFormatException e) { }
        if (li_su <= 0) {
            Toast.makeText(this, "수량을 정확히 입력하십시오.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            open_su_popup() ;
            return ;
        }

        // Caps pending rows at v_data1_arry - 2, which is 1998 with 2000 slots. The check runs
        // before writing, so ii_cnt never goes past that limit.
        if ( ii_cnt >= (v_data1_arry - 2) ) {
            Toast.makeText(this, "입력 가능한 건수를 초과하였습니다. 저장 후 진행하십시오.", Toast.LENGTH_LONG).show(); ds.play_1() ;
            return ;
        }

        TextView t_su = (TextView) findViewById(R.id.at_su);
        t_su.setText(String.valueOf(li_su));

        // The row captures the current warehouse, barcode, code and name; wh_seq is 1-based and
        // matches the "*" number shown in the list.
        v_data1[ii_cnt].wh_seq = String.valueOf(ii_cnt+1) ;
        v_data1[ii_cnt].wh_code = is_wh_code ;
        v_data1[ii_cnt].bar_code = ls_barcode ;
        v_data1[ii_cnt].wh_pcode = ls_pcode ;
        v_data1[ii_cnt].wh_pname = is_longname ;
        v_data1[ii_cnt].wh_su = String.valueOf(li_su) ;

        ii_cnt ++ ;
        viewlist_data1();
        data1_recalc() ;
        ds.play_2();
        // The selection is cleared only after the row is stored, ready for the next scan.
        clear_pcode();
        focus_barcode() ;
    }

    /**
     * List positions start with the ii_saved saved rows, followed by the pending ones. With 3
     * saved rows, positions 0 to 2 are refused and position 4 maps to pending index 1.
     */
    private void delete_row(int position) {

        if ( position < ii_saved) {
            Toast.makeText(this, "이미 저장된 내역은 여기서 삭제할 수 없습니다.", Toast.LENGTH_SHORT).show(); return ;
        }

        int i = position - ii_saved ;
        if ( i < 0 || i >= ii_cnt) {
            return ;
        }
        // Shifts later rows up one slot, field by field except wh_seq, then puts a fresh object in
        // the freed last slot so its product code is null again.
        for (; i < ii_cnt - 1 ; i++) {
            v_data1[i].wh_code = v_data1[i+1].wh_code ;
            v_data1[i].bar_code = v_data1[i+1].bar_code ;
            v_data1[i].wh_pcode = v_data1[i+1].wh_pcode ;
            v_data1[i].wh_pname = v_data1[i+1].wh_pname ;
            v_data1[i].wh_su = v_data1[i+1].wh_su ;
        }
        v_data1[ii_cnt-1] = new data1() ;
        ii_cnt -- ;

        // Renumbers the remaining rows so sequence numbers run 1 to ii_cnt without gaps.
        for (i=0; i < ii_cnt ; i++){
            v_data1[i].wh_seq = String.valueOf(i+1) ;
        }

        viewlist_data1();
        data1_recalc() ;
        Toast.makeText(this, "1건 삭제하였습니다.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Discards all pending rows and the current selection; saved rows are kept.
     */
    private void clear_data() {
        init_data1(v_data1);
        ii_cnt = 0 ;

        viewlist_data1();
        data1_recalc() ;
        clear_pcode();
        focus_barcode() ;
    }

    /**
     * Loops to v_data1_arry rather than the passed array's length, so the array must have at least
     * that many slots.
     */
    private void init_data1(data1[] v_data) {
        for (int im = 0; im < v_data1_arry; im++) {
            v_data[im] = new data1();
        }
    }

    /**
     * Sums the quantities of the saved rows, then the pending rows, as BigDecimal; each pass stops
     * at the first null and skips values that do not parse. With saved quantities 10 and 5 and one
     * pending 3, the total shows 18 and the count shows "2 / *1".
     */
    private void data1_recalc() {

        BigDecimal lbig_asu = new BigDecimal(0);

        for (int i = 0; i < ii_saved; i++) {
            if(v_saved[i].wh_su != null) {
                try { lbig_asu = lbig_asu.add(new BigDecimal(v_saved[i].wh_su)); } catch (NumberFormatException e) { }
            } else {
                break;
            }
        }

        for (int i = 0; i < ii_cnt; i++) {
            if(v_data1[i].wh_su != null) {
                try { lbig_asu = lbig_asu.add(new BigDecimal(v_data1[i].wh_su)); } catch (NumberFormatException e) {  }
            } else {
                break;
            }
        }

        TextView t_pcnt = (TextView) findViewById(R.id.at_pcnt);
        t_pcnt.setText(String.valueOf(ii_saved) + " / *" + String.valueOf(ii_cnt));

        TextView t_pcount = (TextView) findViewById(R.id.at_pcount);
        t_pcount.setText(lbig_asu.toString());
    }

    /**
     * Builds a single header row with the same row layout and keys as the detail list, so the
     * columns line up; the header list is made non-focusable.
     */
    public void viewlist_head1() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_04", "순번"); map_head.put("f_01", "품번");
        map_head.put("f_02", "품명"); map_head.put("f_03", "수량");
        data_head.add(map_head);

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.ujp02p01_row,
                new String[]{"f_04", "f_01", "f_02", "f_03"},
                new int[]{R.id.d_04, R.id.d_01, R.id.d_02, R.id.d_03,});
        ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);
        lv_head.setAdapter(sa_head);
        lv_head.setFocusable(false);
    }

    /**
     * Saved rows come first, numbered from 1; pending rows follow with a "*" prefix and their own
     * numbering from 1. delete_row relies on this order when it maps positions.
     */
    public void viewlist_data1() {
        data.clear();
        for (int i = 0; i < ii_saved ; i++) {
            if (v_saved[i].wh_pcode != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("f_04", String.valueOf(i+1)) ;
                map.put("f_01", v_saved[i].wh_pcode) ;
                map.put("f_02", v_saved[i].wh_pname) ;
                map.put("f_03", v_saved[i].wh_su) ;
                data.add(map);
            } else {
                break ;
            }
        }
        for (int i = 0; i < ii_cnt ; i++) {
            if (v_data1[i].wh_pcode != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("f_04", "*" + String.valueOf(i+1)) ;
                map.put("f_01", v_data1[i].wh_pcode) ;
                map.put("f_02", v_data1[i].wh_pname) ;
                map.put("f_03", v_data1[i].wh_su) ;
                data.add(map);
            } else {
                break ;
            }
        }

        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.ujp02p01_row,
                new String[]{"f_04", "f_01", "f_02", "f_03" },
                new int[]{R.id.d_04, R.id.d_01, R.id.d_02, R.id.d_03,});

        ListView lv_det = (ListView) findViewById(R.id.ycl_sv_det);
        lv_det.setAdapter(sa);
    }

    /**
     * Checks the warehouse and the pending count, stamps a fresh date and time, builds the JSON
     * body and posts it with dsbg.json. The row count is captured now for the success message.
     */
    private void save_data() {

        dsappclass ds = new dsappclass();
        if (is_wh_code.equals("")) {
            Toast.makeText(this, "창고를 먼저 선택하십시오.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            return ;
        }

        if (ii_cnt <= 0 ) {
            Toast.makeText(this, "저장할 내역이 없습니다.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            return ;
        }

        Date date = new Date();
        gs_date = mdateFormat.format(date);
        gs_tm = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ", "");

        final String lJson = json_mk() ;
        // An empty string from json_mk means that no rows were built or that a JSON error
        // occurred.
        if ( lJson.equals("")) {
            Toast.makeText(this, "저장할 내역이 없습니다.", Toast.LENGTH_LONG).show();
            ds.play_1() ;
            return ;
        }

        gs_database = "unic" ;
        final String ls_Parm = "" ;

        String l_url = dsancappv12.gs_aurl + "/" + SAVE_ASP ;
        // pm_key is sent empty.
        l_url = l_url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm ;

        final int li_save_cnt = ii_cnt ;

        dsbg.json(this, "저장중...", l_url, lJson, new dsbg.OnResult() {
            public void done(String ls_seq) { save_data_result(ls_seq, li_save_cnt); } });

    }

    /**
     * The save counts as failed when dsancappv12.ds_web_err is set, when the reply is blank, or
     * when it is "0000000000"; each case leaves the pending rows in place for another try.
     * Otherwise the pending rows are reset and the saved list is reloaded, so the new rows show as
     * saved.
     */
    private void save_data_result(String ls_seq, int li_save_cnt ) {

        final dsappclass ds = new dsappclass();

        String ls_err = dsancappv12.ds_web_err ;
        if ( ls_err == null ) { ls_err = "" ; }
        if (!ls_err.equals("")) {

            ds.play_1(); Toast.makeText(this, "저장 실패 : " + ls_err, Toast.LENGTH_LONG).show(); return ;
        }

        if ( ls_seq == null || ls_seq.trim().equals("")) {
            ds.play_1(); Toast.makeText(this, "저장 실패 : 서버 응답이 비어 있습니다.", Toast.LENGTH_LONG).show(); return ;
        }
        if (ls_seq.trim().equals("0000000000")) {
            ds.play_1(); Toast.makeText(this, "저장 실패 : 서버가 0건을 리턴했습니다. (QueryCD=" + SAVE_QUERY_CD + ")", Toast.LENGTH_LONG).show(); return ;
        }
        ds.play_2();
        Toast.makeText(this, "저장하였습니다. [" +  li_save_cnt + "건]", Toast.LENGTH_SHORT).show();

        init_data1(v_data1);
        ii_cnt = 0 ;

        clear_pcode() ;
        retrieve_saved() ;
        focus_barcode() ;
    }

    /**
     * Builds an object holding QueryCD, Sabun, Column and Argment, where Argment has one object
     * per pending row and stops at the first slot without a product code. AG_SET is the 1-based
     * row index, and WH_DATE, WH_USER and WH_TM are the same for every row. Returns an empty
     * string when there are no rows or a JSON error occurs.
     */
    private String json_mk() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if (ii_cnt <= 0) { return "" ; }

        try {

            int i = 0 ;
            for (; i < ii_cnt; i++) {
                if (v_data1[i].wh_pcode == null ) { break ; }
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("AG_SET", String.valueOf(i+1));
                jsonObject.put("WH_CODE", v_data1[i].wh_code);
                jsonObject.put("WH_DATE", gs_date);
                jsonObject.put("WH_BARCODE", v_data1[i].bar_code);
                jsonObject.put("WH_PCODE", v_data1[i].wh_pcode);
                jsonObject.put("WH_SU", v_data1[i].wh_su);
                jsonObject.put("WH_USER", gw_user);
                jsonObject.put("WH_TM", gs_tm);

                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace() ;
            return "" ;
        }

        try {
            json.put("QueryCD", SAVE_QUERY_CD ) ;
            json.put("Sabun", gw_user) ;
            json.put("Column", SAVE_COLUMN ) ;
            json.put("Argment", jsonArray) ;
        } catch (JSONException e) {
            e.printStackTrace() ;
            return "" ;
        }
        return json.toString();
    }

    /**
     * Turns null into an empty string and trims anything else.
     */
    private String nvl(String s) {
        if (s == null) { return "" ; } else { return s.trim() ; }
    }

    /**
     * One warehouse entry from the list query; a null cd_code marks an unused slot.
     */
    class whdata {
        String cd_code = null;
        String cd_lname = null;
    }

    /**
     * One row already saved on the server, as returned by the saved-list query; a null wh_pcode
     * ends the scan in viewlist_data1.
     */
    class saved1 {
        String wh_id = null;
        String wh_pcode = null;
        String wh_pname = null;
        String bar_code = null;
        String wh_su = null;
    }

    /**
     * One pending row. wh_code is kept per row and sent as WH_CODE when saving.
     */
    class data1 {
        String wh_seq = null;
        String wh_code = null;
        String bar_code = null;
        String wh_pcode = null;
        String wh_pname = null;
        String wh_su = null;
    }
}
