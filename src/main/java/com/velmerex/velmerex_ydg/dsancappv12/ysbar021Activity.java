/*
 * Drives a barcode shipping screen that checks scanned labels against one order document loaded
 * from an HTTP query service. Entering or scanning an 18-character document number makes get_order
 * fill myOrder from the XML reply and show it in the list. Each later scan is resolved by the
 * server to a product code and a quantity. put_amnt1 spreads that quantity over matching order
 * lines and appends allocation records to data_barcode. json_mk then serialises every record, and
 * update hands the payload to dswebActivity. When that screen reports success, onActivityResult
 * runs follow-up server calls, confirms the barcode was stored and reloads the document. The three
 * fixed arrays are shared state, and each must be filled by init_barsum before any read. In every
 * array, filled entries are contiguous from index 0, the first null key marks the end, and 900
 * means none or not found.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class ysbar021Activity extends AppCompatActivity {
    private SharedPreferences.Editor mEditPreference=null;
    /**
     * Backs the connection settings read in onCreate; it is also handed to yjbarcode when stock is
     * registered.
     */
    private SharedPreferences mPreference=null;
    private static final int CAMERA_CAPTURE=0;
    /**
     * Request codes compared in onActivityResult: REQUEST_ACT_BAR is used for the key picker
     * screen and REQUEST_PROCESS for the web upload screen.
     */
    private int REQUEST_ACT =1;
    private int REQUEST_ACT_BAR =10;
    public int REQUEST_PROCESS =23;
    public String gs_runurl =null;

    /**
     * Each array has 801 slots, but every scan, search and free-slot loop stops at index 799, so
     * slot 800 is only ever filled by init_barsum.
     */
    public c_order[] myOrder=new c_order[801];
    /**
     * Cache of barcode records, looked up by chk_barsum and appended to by get_xml_barsum;
     * get_xml_order_barcode also fills it in step with data_barcode.
     */
    public c_barsum[] data_barsum=new c_barsum[801];
    /**
     * Allocation records: rows loaded from the server carry sl_stat "I", and rows added by
     * put_amnt1 carry "NEW"; json_mk sends both kinds.
     */
    public o_barcode[] data_barcode=new o_barcode[801];
    /**
     * Server base URL and credentials taken from preferences; gs_pass holds the value stored under
     * "ds_en_ckey" and is sent as the utest3 parameter on every request.
     */
    public String gs_url=null;
    public String gs_pass=null;
    public String gs_ckey=null;
    public String gw_user=null;
    public String gs_database=null;
    public String ds_en_userid=null;
    public String ds_en_pass=null;
    /**
     * Overwritten by each order line parsed in get_xml_order, so it holds the last line's SL_CONT6
     * value and is then passed to several later queries.
     */
    public String gs_sl_cont6=null;

    /**
     * List row picked by the user, stored as an index into myOrder; 900 means nothing is selected.
     */
    public int ii_select=900;
    /**
     * Order row marked for deletion, set only while the delete checkbox is ticked; action_key_bar
     * resets it to 900 after each delete.
     */
    public int ii_delete=900;
    /**
     * 1 while the delete checkbox is ticked; action_key_bar then treats the next scan as a delete
     * request.
     */
    public int ii_del_sel=0;

    /**
     * Chooses the order query in get_order: 0 selects type "0003" and 1 selects type "0053".
     */
    public int ii_zan_order=0;
    /**
     * Quantity the server reports for the barcode being processed; put_amnt1 allocates it, and it
     * is also stored as sl_stock on each new record.
     */
    public int gi_bar_su=0;
    /**
     * Small state machine used by find_barcode: "KEC" after a scan containing "/", "KECEND" after
     * the scan that follows it, and empty otherwise.
     */
    public String gs_barcode_type="";
    public String gs_kec_barcode="";
    /**
     * Lot key written into new records: the whole barcode when it starts with "YJ", otherwise its
     * first 25 characters.
     */
    public String gs_barcode_lot ="";
    public String gs_barcode ="";
    /**
     * gs_bbarcode keeps the last barcode passed to action_key_bar, for stock registration;
     * gs_rbarcode keeps the raw scanned barcode, which put_amnt1 stores and the post-upload check
     * looks up.
     */
    public String gs_bbarcode ="";
    public String gs_rbarcode ="";

    /**
     * Split from the 18-character document number in get_order: the first 8 characters and the
     * remaining 10.
     */
    public String gs_date="";
    public String gs_seq="";
    public int gi_count_barcode=0;
    /**
     * Product most recently allocated by put_amnt1; viewlist lists that product's rows first.
     */
    public String gs_pcode ="";
    /**
     * Timestamp taken once in onCreate and stamped as sl_tm on every new record in this session.
     */
    public String gs_tm = null;
    public int gi_select =900;

    SimpleDateFormat mdateFormat = new SimpleDateFormat ( "yyyyMMdd" );
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ( "yyyyMMddHHmmss" );
    /**
     * Rows backing the ListView; each map also holds "idx", the myOrder index, because viewlist
     * reorders rows.
     */
    public ArrayList<HashMap<String,String>> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ysbar02);
        // The assignment inside the call keeps the preferences object and its editor together, so
        // both come from the same file.
        mEditPreference=(mPreference=getSharedPreferences("velmerex",MODE_PRIVATE)).edit();

        gs_url=mPreference.getString("gs_url",null);
        gs_pass=mPreference.getString("ds_en_ckey",null);
        gs_ckey=mPreference.getString("gs_ckey",null);
        gw_user=mPreference.getString("gs_user",null);
        gs_database=mPreference.getString("gw_database",null);
        ds_en_userid=mPreference.getString("ds_en_userid",null);
        ds_en_pass=mPreference.getString("ds_en_pass",null);

        // The title shows the signed-in user name read from preferences.
        setTitle("가나상사 BARCODE 출고 프로그램("+gw_user+")");

        ds_en_userid=ds_en_userid.replace("\n","");
        gs_pass=gs_pass.replace("\n","");

        Date date= new Date();
        gs_tm=mtimeFormat.format(date);
        gs_tm=gs_tm.replace(" ","");

        final EditText edit_cbar = (EditText) findViewById(R.id.cbar);
        final TextView t_jno=(TextView)findViewById(R.id.jno);
        final EditText edit_jno = (EditText) findViewById(R.id.jno);
        ListView listView = (ListView) findViewById(R.id.barcode);
        listView.setOnItemClickListener(mItemClickListener);
        // TYPE_NULL stops the field from accepting soft keyboard input; scanner keystrokes still
        // arrive as key events and reach the key listener below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        listView.setFocusable(false);
        // Must run before any handler fires, because action_key reads myOrder[0] and the lookups
        // dereference every slot they scan.
        init_barsum();
        // Scanner input ends with Enter: process the scanned barcode
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press processes the barcode once
                // rather than again on key release; returning true consumes the key so the field
                // gets no newline.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    action_key();
                    return true;
                }
                return false;
            }
        });
        edit_cbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        t_jno.setFocusable(false);
        // Consumes the Done and Next actions on the document number field so the keyboard's
        // default move or close does not happen; loading itself is started by the scan path or the
        // doc_view button.
        edit_jno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (v.getId() == R.id.jno) {
                    if ((keyCode == EditorInfo.IME_ACTION_DONE) || (keyCode == EditorInfo.IME_ACTION_NEXT)) {
                        handled = true;
                    }
                }
                return handled;
            }
        });

        final CheckBox cbx_del=(CheckBox)findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag mirrors the checkbox; the list click handler also reads the checkbox
                // directly when it picks a delete target.
                if(cbx_del.isChecked()){
                    ii_del_sel=1;
                }else{
                    ii_del_sel=0;
                }
            }
        });

        final CheckBox cbx_zan = (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbx_zan.isChecked()) {
                    ii_zan_order = 1;
                } else {
                    ii_zan_order = 0;
                }
            }
        });

        EditText cb =(EditText)findViewById(R.id.cbar);
        cb.addTextChangedListener(mwatcher_bar);
        EditText jn = (EditText)findViewById(R.id.jno);
        jn.addTextChangedListener(mwatcher_jno);

        Button b_qry =(Button)findViewById(R.id.doc_qry);
        // Sends every record currently in data_barcode to the web screen; the result returns
        // through REQUEST_PROCESS.
        b_qry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });

        Button b_getbarcode =(Button)findViewById( R.id.b_getbarcode );
        b_getbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the key picker with fixed filter extras; the chosen value comes back as
                // "DATA" and is handled like a scan in onActivityResult.
                Intent inf2_barcode = new Intent(ysbar021Activity.this, getKeyActivity.class);
                inf2_barcode.putExtra("cd_type","WH01");
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode,REQUEST_ACT_BAR);
            }
        });

        Button b_barundo =(Button)findViewById( R.id.barundo );
        b_barundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the screen: it clears both inputs, replaces all three arrays with empty
                // objects, empties the list and lets the document number field take focus again.
                TextView t_cbar =(TextView)findViewById(R.id.cbar);
                t_jno.setFocusable(false);
                t_cbar.setText("");
                t_jno.setText("");
                init_barsum();
                viewlist();
                TextView t_jno_e =(TextView)findViewById(R.id.jno);
                t_jno_e.setFocusable(true);
                t_jno_e.requestFocus();
            }
        });

        Button doc_view =(Button)findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the document named in the number field; the return value is ignored
                // here.
                get_order();
            }
        });

        Button cb_stock =(Button)findViewById(R.id.cb_stock);
        cb_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rtn=0;
                // Registering stock needs a selected row, whose product code is sent together with
                // the document date, the last barcode and gs_sl_cont6.
                if(ii_select<900) {
                    String ls_code = myOrder[ii_select].sl_cont1;
                    yjbarcode yj=new yjbarcode();
                    yj.setPreferences(mPreference);
                    rtn=yj.insert_barcode(gs_date, gs_bbarcode, ls_code, gs_sl_cont6);
                    // yjbarcode returns 3 when the product cannot be read from the barcode and 2
                    // when it differs from the selected row; any other value shows the success
                    // message.
                    if (rtn==3){
                        Toast.makeText(getApplicationContext(), "품목코드를 바코드에서 확인 할 수 없습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }if (rtn == 2) {
                        Toast.makeText(getApplicationContext(), "선택된 재고와 등록하고자 하는 재고의 품목이 다릅니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        Toast.makeText(getApplicationContext(), "재고가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "재고등록 대상을 선택 후 진행하세요  .", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestcode,int resultcode,Intent data){
        super.onActivityResult(requestcode,resultcode,data);
        // A barcode returned under REQUEST_ACT goes straight into action_key_bar and skips the
        // length and lot checks in action_key.
        if(requestcode ==REQUEST_ACT){
            if(resultcode == RESULT_OK){
                gs_barcode=data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            }else{
                gs_barcode="";
            }
        }else{
            gs_barcode="";
        }
        if(requestcode ==REQUEST_ACT_BAR){
            if(resultcode == RESULT_OK){
                String ls_barcode=data.getStringExtra("DATA");
                // The picked value is written into the scan field and run through action_key
                // exactly as if it had been scanned.
                final TextView t_cbar=(TextView)findViewById(R.id.cbar);
                t_cbar.setFocusable(true);
                t_cbar.setText(ls_barcode);
                action_key();
            }else{
                gs_barcode="";
            }
        }else{
            gs_barcode="";
        }
        if(requestcode == REQUEST_PROCESS) {
            if(resultcode == RESULT_OK) {
                String Process_Success=data.getStringExtra("PROCESS");
                // After a successful upload, server-side follow-up runs first; then gs_rbarcode is
                // looked up for this document: 1 means it was stored, 900 means it was not.
                if(Process_Success.equals("OK")){
                    action_barcode_divi(gs_date,gs_seq);
                    int il_chk=get_barcode_chk(gs_rbarcode,gs_date,gs_seq);
                    if(il_chk != 900){
                        Toast.makeText(this, "자료가 저장되었습니다.", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(this, "저장에 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    }
                    TextView t_jno=(TextView)findViewById(R.id.jno);
                    String ls_barcode=t_jno.getText().toString();
                    // Reloading resets all arrays, so the records just sent are dropped; when the
                    // reload succeeds, the document's stored barcode records are fetched back into
                    // data_barcode.
                    int li_rtn=get_order();
                    if(li_rtn==1) {
                        get_order_doc_barcode(ls_barcode);
                    }
                }
            }
        }
    }


    private void update(){
        // The pm_key parameter is built from an empty string, so every record travels only in the
        // JSON payload.
        String ls_pm_jno  ="";
        gs_database="yjelec";
        String Url="anda/Anda_json_send.asp";

        String ls_Parm=ls_pm_jno;

        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&pm_key="+url_param(ls_Parm);
        String lXml=json_mk();
        // The URL and payload reach dswebActivity through static fields on dsancappv12 rather than
        // Intent extras, so both are set before the activity starts.
        dsancappv12.gs_Xml_Cul=l_url;
        dsancappv12.gs_Xml=lXml;
        Intent k=new Intent(ysbar021Activity.this,dswebActivity.class);
        startActivityForResult(k,REQUEST_PROCESS);
    }

    /**
     * Handles one scan from the input field; it returns false when the value is ignored and true
     * once it has been used as a barcode or as a document number.
     */
    private boolean action_key(){
        int chk_bar = 900;
        String ls_barcode = "";
        final TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_jno = (TextView) findViewById(R.id.jno);
        TextView t_15 = (TextView) findViewById(R.id.textView15);
        ls_barcode = t_cbar.getText().toString().trim();
        // Four-part labels separated by "/" are rewritten first, so only other values reach the
        // slash handling in find_barcode.
        ls_barcode = make_samsung_barcode( ls_barcode);

        t_15.setText("미처리:" + ls_barcode);
        if (ls_barcode.equals("")) {
            return false;
        }
        // A non-null product in slot 0 means an order is loaded; without one, the scan is treated
        // as a document number in the else branch.
        if (myOrder[0].sl_cont1 != null) {
            if(ls_barcode.length()<25) {
                t_15.setText("미처리:" + ls_barcode);
                t_cbar.setText("");
                return false;
            }
            // Only 1000 stops here: it means the first half of a two-scan slash label was stored
            // and the next scan is awaited; an index or 900 both continue.
            chk_bar=find_barcode(ls_barcode);
            if(chk_bar == 1000){
                t_cbar.setText("");
                return false;
            }

            gs_barcode_type="";
            gs_kec_barcode="";
            // The length check above guarantees at least 25 characters, so the prefix test cannot
            // fail. Example: a 30-character code not starting with "YJ" gets its first 25
            // characters as the lot, while a code of exactly 25 characters without the prefix is
            // rejected.
            if (ls_barcode.substring(0,2).equals("YJ")) {
                gs_barcode_lot=ls_barcode;
            }else if(ls_barcode.length()>25) {
                gs_barcode_lot=ls_barcode.substring(0,25);
            }else {
                t_cbar.setText("");
                return false;
            }
            // The quantity must be fetched before action_key_bar, because put_amnt1 reads
            // gi_bar_su rather than taking it as an argument.
            gi_bar_su=get_barcodetosu(ls_barcode);
            gs_rbarcode=ls_barcode;
            gi_count_barcode=900;

            action_key_bar(ls_barcode);

        } else {
            // No order loaded yet: the scanned value is taken as the document number
            t_cbar.setText("");
            t_jno.setText(ls_barcode);
            get_order();
        }
        return true;
    }

    /**
     * Allocates aBarcode_su over order lines for aPcode in list order, giving each line with a
     * positive balance as much as it can take. Example: line A has order 10, out 4, balance 6 and
     * line B has order 5, out 0, balance 5; a quantity of 8 gives A 6 (out 10, balance 0) and B 2
     * (out 2, balance 3). One record is appended per line touched.
     */
    private void put_amnt1(String aPcode, int aBarcode_su){
        int li_amnt1;
        gs_pcode =aPcode;
        int li_out;
        int li_order;
        int li_loop = 800;
        int li_read_su=aBarcode_su;
        for (int i = 0; i < li_loop; i++) {
            // A null product code marks the end of the loaded lines, so the search never goes past
            // them.
            if (myOrder[i].sl_cont1 == null) {
                break;
            }else if (myOrder[i].sl_cont1.equals(aPcode)) {
                li_out = Integer.parseInt(myOrder[i].cd_outsu);
                int li_zan=Integer.parseInt(myOrder[i].cd_zan);
                li_order=Integer.parseInt(myOrder[i].cd_amnt2);
                // Lines whose balance is already zero or below are passed over, and the quantity
                // moves on to the next line with the same product.
                if (li_zan>0) {
                    // A quantity of 0 or less stops the loop at the first open line, and no record
                    // is written.
                    if(li_read_su<1) {
                        break;
                    }
                    if(li_zan>=li_read_su) {
                        li_out=li_out+li_read_su;
                        li_amnt1=li_read_su;
                        li_read_su=0;
                    }else{
                        li_out=li_out+li_zan;
                        li_amnt1=li_zan;
                        li_read_su=li_read_su-li_zan;
                    }
                    myOrder[i].cd_outsu = String.valueOf(li_out);
                    // The balance is recomputed from the ordered quantity rather than decreased,
                    // so it stays equal to cd_amnt2 minus cd_outsu.
                    myOrder[i].cd_zan = String.valueOf(li_order-li_out);

                    // Each allocation takes the next free record slot; 900 means all 800 slots are
                    // in use.
                    int li_barcode_no=get_barcode_no();
                    if(li_barcode_no==900) break;

                    data_barcode[li_barcode_no].cd_barcode =gs_rbarcode;
                    data_barcode[li_barcode_no].cd_barcode_lot =gs_barcode_lot;
                    data_barcode[li_barcode_no].sl_date =myOrder[i].sl_date;
                    data_barcode[li_barcode_no].sl_seq =myOrder[i].sl_seq;
                    data_barcode[li_barcode_no].sl_slno =myOrder[i].sl_slno;
                    data_barcode[li_barcode_no].sl_cont1 =myOrder[i].sl_cont1;
                    data_barcode[li_barcode_no].cd_amnt1 ="0";
                    // cd_amnt2 holds only the part given to this line, while sl_stock keeps the
                    // barcode's full quantity and sl_zan the myOrder index of the line.
                    data_barcode[li_barcode_no].cd_amnt2 =String.valueOf(li_amnt1);
                    data_barcode[li_barcode_no].cd_unitprice =myOrder[i].cd_amnt3;
                    data_barcode[li_barcode_no].cd_dramnt ="0";
                    data_barcode[li_barcode_no].cd_cramnt =myOrder[i].sl_cramnt;
                    data_barcode[li_barcode_no].sl_cont6 =myOrder[i].sl_cont6;
                    data_barcode[li_barcode_no].cd_rbarcode =gs_rbarcode;
                    data_barcode[li_barcode_no].sl_user =gw_user;
                    data_barcode[li_barcode_no].sl_stock =String.valueOf(gi_bar_su);
                    data_barcode[li_barcode_no].sl_zan =String.valueOf(i);
                    data_barcode[li_barcode_no].sl_stat ="NEW";
                    data_barcode[li_barcode_no].sl_tm =gs_tm;
                    data_barcode[li_barcode_no].sl_type ="SALE";
                    // Once the whole quantity is placed, the loop stops so that later lines for
                    // the product stay untouched.
                    if(li_read_su == 0) break;
                }
            }
        }
    }

    /**
     * Sends query type "0031" with the barcode, the current lot and gs_sl_cont6, and returns the
     * SL_BARCODE text from the reply, or null when the reply has no items or cannot be parsed.
     */
    private String get_first_barcode(String aBarcode){

        gs_database="yjelec";
        String ls_sql_type;
        ls_sql_type="0031";
        String Url="anda/anda_xml.asp";

        String ls_Parm=aBarcode;
        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm)+"&arg_num_002="+ url_param(gs_barcode_lot) +"&arg_num_003="+url_param(gs_sl_cont6);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        String ls_barcode=get_xml_barcode(retr);
        return ls_barcode;
    }

    /**
     * Core handling of a resolved barcode: delete mode first, then the duplicate check, product
     * lookup and choice of order row; it ends with allocation, upload, list refresh and clearing
     * the field.
     */
    private boolean action_key_bar(String aBarcode){
        TextView t_cbar = (TextView) findViewById(R.id.cbar);
        TextView t_15 = (TextView) findViewById(R.id.textView15);
        CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
        String ls_barcode="";
        ls_barcode = aBarcode;
        gs_bbarcode=aBarcode;

        // In delete mode the scan does not allocate anything: it removes the selected row's
        // records for the current lot, or only warns when no row was picked.
        if(ii_del_sel==1){
            t_cbar.setText("");
            if(ii_delete!=900){
                action_key_delete(aBarcode,gs_barcode_lot);
                t_15.setText("처리:" + ls_barcode);
                ii_delete=900;
                return true;
            }else{
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }
        }

        // The duplicate check is limited to the current document date and sequence.
        int il_chk=get_barcode_chk(ls_barcode,gs_date,gs_seq);
        if(il_chk != 900){
            // A barcode already recorded stops here unless it starts with the seven-letter prefix
            // that make_samsung_barcode builds; such barcodes are warned about but still
            // processed.
            if(!ls_barcode.substring(0,7).equals("SAMSUNG")) {
                Toast.makeText(getApplicationContext(), "이미 처리된 자료입니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }else{
                Toast.makeText(getApplicationContext(), "이미 처리된 자료입니다.", Toast.LENGTH_SHORT).show();
            }
        }

        String ls_rbarcode =get_barcodetoprod(ls_barcode);
        // The product lookup counts as failed when it returns null, "?" or the barcode unchanged.
        if (ls_rbarcode==null||ls_rbarcode.equals(ls_barcode)||ls_rbarcode.equals("?")){
            Toast.makeText(getApplicationContext(), "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }

        int li_myorder=900;
        // With a row selected, only that row may take the scan; otherwise the first line for the
        // product whose balance is not "0" is used. The row found only gates acceptance, because
        // put_amnt1 itself walks every line with the product.
        if(!chk_del.isChecked()){
            if(ii_select <900) {
                li_myorder=get_myorder_no(ls_rbarcode,ii_select);
            }else{
                li_myorder=get_myorder(ls_rbarcode);
            }
            if(li_myorder==900){
                Toast.makeText(getApplicationContext(), "출고 대상 품목이 아니거나 처리가 완료된 품목입니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }
        }
        if(ii_del_sel==1){
            t_cbar.setText("");
            if(ii_delete!=900){
                action_key_delete(ls_barcode,gs_barcode_lot);
                t_15.setText("처리:" + ls_barcode);
                ii_delete=900;
                return true;
            }else{
                Toast.makeText(this, "삭제는 삭제대상을 선택하여야 합니다.", Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }
        }

        // The steps run in this order because update serialises the records that put_amnt1 has
        // just added, and viewlist needs the new totals and gs_pcode.
        gs_barcode =ls_barcode;
        put_amnt1(ls_rbarcode,gi_bar_su);
        update();
        viewlist();
        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);
        return true;
    }

    /**
     * Deletes the server records of the row at ii_delete for the given lot using query type
     * "0033"; callers check that ii_delete is not 900 before calling. The reply is ignored, and
     * the order plus its stored barcode records are reloaded afterwards.
     */
    public int action_key_delete(String aBarcode,String aBarcode_lot){
        String ls_date=myOrder[ii_delete].sl_date;
        String ls_seq=myOrder[ii_delete].sl_seq;
        String ls_slno=myOrder[ii_delete].sl_slno;
        String ls_sql_type;
        ls_sql_type="0033";
        String Url="anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_date)+"&arg_num_002="+url_param(ls_seq)
                       +"&arg_num_003="+url_param(ls_slno)+"&arg_num_004="+ url_param(aBarcode_lot);
        dsappclass ds=new dsappclass();
        ds.web(l_url);

        TextView t_jno=(TextView)findViewById(R.id.jno);
        String ls_barcode=t_jno.getText().toString();
        int li_rtn=get_order();
        if(li_rtn==1) {
            get_order_doc_barcode(ls_barcode);
        }
        return 1;
    }

    /**
     * Finds the order line matching a record's date, sequence and line number, stopping at the
     * first line without a date; it returns 900 when there is no match.
     */
    public int find_myorder(int barcode_no){
        String ls_date=data_barcode[barcode_no].sl_date;
        String ls_seq=data_barcode[barcode_no].sl_seq;
        String ls_slno=data_barcode[barcode_no].sl_slno;
        for(int i=0;i<800;i++) {
            if (myOrder[i].sl_date == null) {
                return 900;
            }else if(myOrder[i].sl_date.equals(ls_date)&&myOrder[i].sl_seq.equals(ls_seq)&&myOrder[i].sl_slno.equals(ls_slno)) {
                return i;
            }
        }
        return 900;
    }

    /**
     * Sends query type "0014" to turn a barcode into a product code; the result is the last
     * SL_BARCODE value in the reply, or null.
     */
    private String get_barcodetoprod(String arg_barcode){

        gs_database="yjelec";
        String ls_sql_type;
        ls_sql_type="0014";
        String Url="anda/anda_xml.asp";

        String ls_Parm=arg_barcode;
        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        String ls_barcode=get_xml_barcode(retr);
        return ls_barcode;
    }

    /**
     * Same lookup as get_barcodetoprod, using query type "0044" and also sending a product code.
     */
    private String get_barprodtoprod(String arg_barcode,String arg_pcode){

        gs_database="yjelec";
        String ls_sql_type;
        ls_sql_type="0044";
        String Url="anda/anda_xml.asp";

        String ls_Parm=arg_barcode;
        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm)
                        +"&arg_num_002="+url_param(arg_pcode);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        String ls_barcode=get_xml_barcode(retr);
        return ls_barcode;
    }

    /**
     * Follow-up after an upload: query type "0029" with a fixed third argument, then query type
     * "0028", both for the same document and in that order; neither reply is read.
     */
    private void action_barcode_divi(String aSl_date,String aSl_seq){
        String ls_sql_type;
        ls_sql_type="0029";
        String Url="anda/anda_xml.asp";

        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(aSl_date)+"&arg_num_002="+url_param(aSl_seq)
                +"&arg_num_003=0000000001";
        dsappclass ds=new dsappclass();
        ds.web(l_url);

        ls_sql_type="0028";
        l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(aSl_date)+"&arg_num_002="+url_param(aSl_seq);
        ds.web(l_url);
    }

    /**
     * Expects a full 18-character document number and splits it the same way get_order does; the
     * records returned by query type "0020" overwrite data_barcode and data_barsum from slot 0.
     */
    private void get_order_doc_barcode(String aBarcode){
        String ls_date=aBarcode.substring(0,8);
        String ls_seq =aBarcode.substring(8,18);
        String ls_sql_type;
        ls_sql_type="0020";

        String Url="anda/anda_xml.asp";
        String l_url=gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ url_param(ls_date)+"&arg_num_002="+ url_param(ls_seq);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        get_xml_order_barcode(retr);
    }


    /**
     * Classifies a scan. Codes starting with "YJ" and ordinary codes are searched in data_barcode.
     * A code containing "/" is kept as a 25-character key, its first 24 characters padded with
     * spaces plus "K", and 1000 asks for another scan. The next scan after that returns 900
     * without a search and moves the state to "KECEND".
     */
    public int find_barcode(String aBarcode) {
        if(aBarcode.substring(0,2).equals("YJ")) {
            gs_barcode_type="";
            gs_kec_barcode="";
            return find_barcode_yj(aBarcode);
        }
        if(aBarcode.contains("/")){
            gs_barcode_type="KEC";
            // Twenty spaces are appended so that substring(0,24) always has enough characters; a
            // code of 30 characters keeps its first 24, then "K".
            gs_kec_barcode=aBarcode+"                    ";
            gs_kec_barcode=gs_kec_barcode.substring(0,24)+"K";
            return 1000;
        }else if(gs_barcode_type.equals("KEC")) {
            gs_barcode_type="KECEND";
            return 900;
        }else{
            gs_barcode_type="";
            gs_kec_barcode="";
            return find_barcode_yj(aBarcode);
        }
    }

    /**
     * Linear search of the records up to the first empty slot; it returns the slot index of an
     * exact match, or 900.
     */
    public int find_barcode_yj(String aBarcode) {
        int li_max = 800;
        int ii = 900;
        for (int i = 0; i < li_max; i++) {
            if (data_barcode[i].cd_barcode == null) {
                return 900;
            } else if (data_barcode[i].cd_barcode.equals(aBarcode)) {
                ii = i;
                return ii;
            }
        }
        return 900;
    }

    /**
     * Keeps the SL_BARCODE value of the last "items" element, so with several items only the final
     * one counts. Parse and read errors are printed and leave the result null.
     */
    private String get_xml_barcode(String xmlStr){
        String t_value_SLBARCODE=null;
        org.xml.sax.InputSource t_is=new org.xml.sax.InputSource();
        try {
            DocumentBuilderFactory t_dbf= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db=t_dbf.newDocumentBuilder();
            t_is= new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc=t_db.parse(t_is);
            NodeList t_items=t_doc.getElementsByTagName("items");
            int t_len=t_items.getLength();
            for(int i=0;i<t_len;i++){
                Element t_item=(Element)t_items.item(i);
                NodeList SL_BARCODE=t_item.getElementsByTagName("SL_BARCODE");
                Element SLBARCODE=(Element)SL_BARCODE.item(0);
                t_value_SLBARCODE=MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t_value_SLBARCODE;
    }

    /**
     * Loads the document named in the number field. It returns 1 after the list is refreshed, or 0
     * for a bad number or a failed reply.
     */
    private int get_order() {
        // The arrays are reset before the number is validated, so even a rejected number clears
        // the current order and any records not yet sent.
        init_barsum();
        String ls_Parm;
        String ls_sql_type="0003";
        int li_read =1;
        gs_database="yjelec";
        if(ii_zan_order==0){ls_sql_type="0003";}else{ls_sql_type="0053";}
        String Url="anda/anda_xml.asp";
        TextView t_jno=(TextView) findViewById(R.id.jno);
        ls_Parm=t_jno.getText().toString();

        // A document number is exactly 18 characters: 8 for gs_date followed by 10 for gs_seq; any
        // other length stops the load before a request is made.
        if(ls_Parm.length()!=18){
            Toast.makeText(getApplicationContext(), "문서번호가 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
            return 0;
        }
        gs_date=ls_Parm.substring(0,8);
        gs_seq =ls_Parm.substring(8,18);
        String l_url=gs_url+"/"+Url+"?utest1="+ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        li_read=get_xml_order(retr);
        if(li_read==1){
            viewlist();
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Returns the first order row at or after aRow with product aPcode, or 900; the scan stops at
     * the first row with no product.
     */
    private int get_count_barcode(String aPcode, int aRow){
       int ii=900;
        for(int i=aRow;myOrder[i].sl_cont1!=null;i++) {
            if(myOrder[i].sl_cont1.equals(aPcode)){
            ii=i;
                return ii;
            }
        }
        return ii;
    }


    /**
     * Counts the loaded order rows carrying product aPcode, stopping at the first empty row.
     */
    private int count_barcode(String aPcode){
        int ii=0;
        for(int i=0;myOrder[i].sl_cont1!=null;i++) {
            if(myOrder[i].sl_cont1.equals(aPcode)){
                ii=ii+1;
            }
        }
        return ii;
    }

    /**
     * Fetches stored barcode records with query type "0007", but only when at least two order rows
     * are loaded.
     */
    private void get_order_barcode(String ls_Parm){
        if(myOrder[1].sl_cont1!=null) {
            String ls_sql_type = "0007";
            String Url = "anda/anda_xml.asp";
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + url_param(ls_Parm);
            dsappclass ds = new dsappclass();
            String retr = ds.web(l_url);
            get_xml_order_barcode(retr);
        }
    }

    /**
     * Builds the upload payload: QueryCD "Y002", the user under "Sabun", a comma list of the
     * column names and "Argment", an array with one object per record up to the first empty slot.
     */
    private String json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int li_loop=800;
        for(int ii=0;ii<li_loop;ii++){
            JSONObject jsonObject =new JSONObject();
            try {
                if (data_barcode[ii].cd_barcode == null){
                    break;
                }
                jsonObject.put("cd_barcode_lot", data_barcode[ii].cd_barcode_lot);
                jsonObject.put("sl_date", data_barcode[ii].sl_date);
                jsonObject.put("sl_seq", data_barcode[ii].sl_seq);
                jsonObject.put("sl_slno", data_barcode[ii].sl_slno);
                jsonObject.put("sl_cont1", data_barcode[ii].sl_cont1);
                jsonObject.put("cd_amnt1", data_barcode[ii].cd_amnt1);
                jsonObject.put("cd_amnt2", data_barcode[ii].cd_amnt2);
                // The unit price is sent as the constant "0" whatever the record holds.
                jsonObject.put("cd_unitprice", "0");
                jsonObject.put("cd_dramnt", data_barcode[ii].cd_dramnt);
                jsonObject.put("cd_cramnt", data_barcode[ii].cd_cramnt);
                jsonObject.put("sl_cont6", data_barcode[ii].sl_cont6);
                jsonObject.put("sl_user", data_barcode[ii].sl_user);
                jsonObject.put("sl_tm", data_barcode[ii].sl_tm);
                jsonObject.put("sl_type", data_barcode[ii].sl_type);
                jsonObject.put("cd_rbarcode", data_barcode[ii].cd_rbarcode);
                // The "cd_zan" key carries sl_stock, the full quantity of the barcode, not an
                // order balance.
                jsonObject.put("cd_zan", data_barcode[ii].sl_stock);

                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("QueryCD","Y002");
            json.put("Sabun",gw_user);
            json.put("Column","cd_barcode_lot,sl_date,sl_seq,sl_slno,sl_cont1,cd_amnt1,cd_amnt2,cd_unitprice,cd_dramnt,cd_cramnt,sl_cont6," +
                    "sl_user,sl_tm,sl_type,cd_rbarcode,cd_zan");
            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Rebuilds the adapter and then replaces the map at position row with the current values of
     * myOrder[row]; rows outside 0 to count-1 are left unchanged.
     */
    private void update_list(int row, int amnt){
        SimpleAdapter sa= new SimpleAdapter(this,data,R.layout.ysbarcode_row,
                                            new String[]{"code","nm","order","read","zan"},
                                            new int[]{R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});
        final ListView lvAuthors=(ListView)findViewById(R.id.barcode);
        lvAuthors.setAdapter(sa);
        int count = sa.getCount();

        if((row >-1)&&(row <count)){
            HashMap<String,String> map=new HashMap<>();
            map.put("code",myOrder[row].sl_cont1);
            map.put("nm",myOrder[row].prod_nm);
            map.put("order",myOrder[row].cd_amnt2);
            map.put("read",myOrder[row].cd_outsu);
            map.put("zan",myOrder[row].cd_zan);
            data.set(row,map);
            sa.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from scratch on each call, so data always matches myOrder.
     */
    private void viewlist(){
        data.clear();
        int i;
        // Rows of the last processed product first, then the rest
        for(i=0;myOrder[i].sl_cont1 != null;i++) {
            if (gs_pcode.equals(myOrder[i].sl_cont1)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt2);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }
        // Second pass adds all other products in their original order. Example: rows P1, P2, P1
        // with gs_pcode P1 are listed as idx 0, 2, 1.
        for(i=0;myOrder[i].sl_cont1 != null;i++) {
            if (!gs_pcode.equals(myOrder[i].sl_cont1)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("idx", String.valueOf(i));
                map.put("code", myOrder[i].sl_cont1);
                map.put("nm", myOrder[i].prod_nm);
                map.put("order", myOrder[i].cd_amnt2);
                map.put("read", myOrder[i].cd_outsu);
                map.put("zan", myOrder[i].cd_zan);
                data.add(map);
            }
        }
        // After the loops, i equals the number of loaded rows, so the document number field is
        // locked only when an order is shown.
        if(i>0){final TextView t_jno=(TextView)findViewById(R.id.jno); t_jno.setFocusable(false);}
        SimpleAdapter sa= new SimpleAdapter(this,data,R.layout.ysbarcode_row,
                                            new String[]{"code","nm","order","read","zan"},
                                            new int[]{R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});
        final ListView lvAuthors=(ListView)findViewById(R.id.barcode);
        lvAuthors.setAdapter(sa);
    }

    /**
     * Maps the tapped position back to a myOrder index through "idx", because viewlist may have
     * reordered the rows.
     */
    private AdapterView.OnItemClickListener mItemClickListener=new AdapterView.OnItemClickListener(){
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position){
            CheckBox chk_del=(CheckBox)findViewById(R.id.cbx_delete);
            int li_row=Integer.parseInt(data.get(position).get("idx"));
            // The delete checkbox state at tap time decides whether the row also becomes the
            // delete target; the row is stored as ii_select in either case.
            if (chk_del.isChecked()) {
                ii_delete=li_row;
                ii_del_sel=1;
            }else{
                ii_delete=900;
                ii_del_sel=0;
            }

            ii_select=li_row;
            String ls_row=String.valueOf(ii_select);
            Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Parses an order reply into myOrder from slot 0 after clearing the first 800 slots. It
     * returns 0 when the result element says "fail" or the XML cannot be read, and 1 otherwise.
     */
    private int get_xml_order(String xmlStr){
        String t_value_SLDATE=null;
        int order_i=0;
        org.xml.sax.InputSource t_is=new org.xml.sax.InputSource();

        for(int im=0;im<800;im++){
            myOrder[im]=new c_order();
        }

        try {
            DocumentBuilderFactory t_dbf= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db=t_dbf.newDocumentBuilder();
            t_is=new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc=t_db.parse(t_is);
                NodeList t_items=t_doc.getElementsByTagName("items");
                NodeList t_res=t_doc.getElementsByTagName("result");
                Element t_reselement=(Element)t_res.item(0);
                String  t_value_result=MenuActivity.getCharacterDataFromEmlement(t_reselement);

                // The "result" element is checked before any item is read, so a failed query
                // leaves myOrder empty rather than partly filled.
                if (t_value_result.equals("fail")){
                    return 0;
                }
                int t_len=t_items.getLength();
                for(int i=0;i<t_len;i++){
                    Element t_item=(Element)t_items.item(i);

                    NodeList SL_DATE =t_item.getElementsByTagName("SL_DATE");
                    Element SLDATE=(Element)SL_DATE.item(0);
                    t_value_SLDATE=MenuActivity.getCharacterDataFromEmlement(SLDATE);
                    myOrder[order_i].sl_date=t_value_SLDATE;

                    NodeList SL_SEQ=t_item.getElementsByTagName("SL_SEQ");
                    Element SLSEQ=(Element)SL_SEQ.item(0);
                    String t_value_SLSEQ=MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq=t_value_SLSEQ;

                    NodeList SL_SLNO=t_item.getElementsByTagName("SL_SLNO");
                    Element SLSLNO=(Element)SL_SLNO.item(0);
                    String t_value_SLSLNO=MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno=t_value_SLSLNO;

                    NodeList SL_CONT2=t_item.getElementsByTagName("SL_CONT2");
                    Element SLCONT2=(Element)SL_CONT2.item(0);
                    String t_value_SLCONT2=MenuActivity.getCharacterDataFromEmlement(SLCONT2);
                    myOrder[order_i].sl_cont2=t_value_SLCONT2;

                    NodeList CP_SANG=t_item.getElementsByTagName("CP_SANG");
                    Element CPSANG=(Element)CP_SANG.item(0);
                    String t_value_CPSANG=MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang=t_value_CPSANG;

                    NodeList SL_CONT1=t_item.getElementsByTagName("SL_CONT1");
                    Element SLCONT1=(Element)SL_CONT1.item(0);
                    String t_value_SLCONT1=MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1=t_value_SLCONT1;

                    NodeList PROD_NM=t_item.getElementsByTagName("PROD_NM");
                    Element PRODNM=(Element)PROD_NM.item(0);
                    String t_value_PRODNM=MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm=t_value_PRODNM;

                    NodeList CD_AMNT2=t_item.getElementsByTagName("CD_AMNT2");
                    Element CDAMNT2=(Element)CD_AMNT2.item(0);
                    String t_value_CDAMNT2=MenuActivity.getCharacterDataFromEmlement(CDAMNT2);
                    myOrder[order_i].cd_amnt2=t_value_CDAMNT2;

                    // This tag is read in lower case unlike its neighbours; XML tag names are
                    // case-sensitive, so the spelling has to match the reply.
                    NodeList cd_outsu=t_item.getElementsByTagName("cd_outsu");
                    Element cdoutsu=(Element)cd_outsu.item(0);
                    String t_value_cd_outsu=MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                    myOrder[order_i].cd_outsu=t_value_cd_outsu;

                    NodeList sl_cramnt=t_item.getElementsByTagName("SL_CRAMNT");
                    Element slcramnt=(Element)sl_cramnt.item(0);
                    String t_value_sl_cramnt=MenuActivity.getCharacterDataFromEmlement(slcramnt);
                    myOrder[order_i].sl_cramnt=t_value_sl_cramnt;

                    NodeList sl_cont6=t_item.getElementsByTagName("SL_CONT6");
                    Element slcont6=(Element)sl_cont6.item(0);
                    String t_value_sl_cont6=MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6=t_value_sl_cont6;
                    gs_sl_cont6=t_value_sl_cont6;
                    // The balance is derived as ordered minus shipped, for example CD_AMNT2 "10"
                    // and cd_outsu "4" give cd_zan "6". A value that is not a number throws
                    // NumberFormatException, which is not caught here.
                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt2) - Integer.parseInt(myOrder[order_i].cd_outsu);
                    myOrder[order_i].cd_zan=String.valueOf(zan_su);
                    order_i=order_i+1;
                }
            } catch (org.xml.sax.SAXException e) {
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
     * Copies stored barcode records from a reply into data_barcode from slot 0 and marks them "I".
     * Each one is mirrored into data_barsum with zero balance and unit price. Slots after the last
     * item are not cleared, so callers reload the order first to empty them.
     */
    private void get_xml_order_barcode(String xmlStr){
        int order_i=0;
        org.xml.sax.InputSource t_is=new org.xml.sax.InputSource();
        try {
            DocumentBuilderFactory t_dbf= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db=t_dbf.newDocumentBuilder();
            t_is=new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc=t_db.parse(t_is);
            NodeList t_items=t_doc.getElementsByTagName("items");
            int t_len=t_items.getLength();
            String t_value_cd_barcode=null;
            for(int i=0;i<t_len;i++){
                Element t_item=(Element)t_items.item(i);

                NodeList cd_barcode=t_item.getElementsByTagName("cd_barcode");
                Element cdbarcode=(Element)cd_barcode.item(0);
                t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                data_barcode[order_i].cd_barcode=t_value_cd_barcode;

                NodeList cd_barcode_lot=t_item.getElementsByTagName("cd_barcode_lot");
                Element cdbarcode_lot=(Element)cd_barcode_lot.item(0);
                String t_value_cd_barcode_lot=MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                data_barcode[order_i].cd_barcode_lot=t_value_cd_barcode_lot;

                NodeList sl_date =t_item.getElementsByTagName("sl_date");
                Element sldate=(Element)sl_date.item(0);
                String t_value_sl_date=MenuActivity.getCharacterDataFromEmlement(sldate);
                data_barcode[order_i].sl_date=t_value_sl_date;

                NodeList sl_seq =t_item.getElementsByTagName("sl_seq");
                Element slseq=(Element)sl_seq.item(0);
                String t_value_sl_seq=MenuActivity.getCharacterDataFromEmlement(slseq);
                data_barcode[order_i].sl_seq=t_value_sl_seq;

                NodeList sl_slno =t_item.getElementsByTagName("sl_slno");
                Element slslno=(Element)sl_slno.item(0);
                String t_value_sl_slno=MenuActivity.getCharacterDataFromEmlement(slslno);
                data_barcode[order_i].sl_slno=t_value_sl_slno;

                NodeList sl_cont1 =t_item.getElementsByTagName("sl_cont1");
                Element slcont1=(Element)sl_cont1.item(0);
                String t_value_sl_cont1=MenuActivity.getCharacterDataFromEmlement(slcont1);
                data_barcode[order_i].sl_cont1=t_value_sl_cont1;

                NodeList cd_amnt1=t_item.getElementsByTagName("cd_amnt1");
                Element cdamnt1=(Element)cd_amnt1.item(0);
                String t_value_cd_amnt1=MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                data_barcode[order_i].cd_amnt1=t_value_cd_amnt1;

                NodeList cd_amnt2=t_item.getElementsByTagName("cd_amnt2");
                Element cdamnt2=(Element)cd_amnt2.item(0);
                String t_value_cd_amnt2=MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                data_barcode[order_i].cd_amnt2=t_value_cd_amnt2;

                NodeList cd_unitprice=t_item.getElementsByTagName("cd_unitprice");
                Element cdunitprice=(Element)cd_unitprice.item(0);
                String t_value_cd_unitprice=MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                data_barcode[order_i].cd_unitprice=t_value_cd_unitprice;

                NodeList cd_dramnt=t_item.getElementsByTagName("cd_dramnt");
                Element cddramnt=(Element)cd_dramnt.item(0);
                String t_value_cd_dramnt=MenuActivity.getCharacterDataFromEmlement(cddramnt);
                data_barcode[order_i].cd_dramnt=t_value_cd_dramnt;

                NodeList cd_cramnt=t_item.getElementsByTagName("cd_cramnt");
                Element cdcramnt=(Element)cd_cramnt.item(0);
                String t_value_cd_cramnt=MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                data_barcode[order_i].cd_cramnt=t_value_cd_cramnt;

                NodeList sl_cont6 =t_item.getElementsByTagName("sl_cont6");
                Element slcont6=(Element)sl_cont6.item(0);
                String t_value_sl_cont6=MenuActivity.getCharacterDataFromEmlement(slcont6);
                data_barcode[order_i].sl_cont6=t_value_sl_cont6;

                NodeList sl_user =t_item.getElementsByTagName("sl_user");
                Element sluser=(Element)sl_user.item(0);
                String t_value_sl_user=MenuActivity.getCharacterDataFromEmlement(sluser);
                data_barcode[order_i].sl_user=t_value_sl_user;

                NodeList sl_tm =t_item.getElementsByTagName("sl_tm");
                Element sltm=(Element)sl_tm.item(0);
                String t_value_sl_tm=MenuActivity.getCharacterDataFromEmlement(sltm);
                data_barcode[order_i].sl_tm=t_value_sl_tm;
                data_barcode[order_i].sl_stat="I";

                data_barsum[order_i].cd_barcode=data_barcode[order_i].cd_barcode;
                data_barsum[order_i].sl_cont6=data_barcode[order_i].sl_cont6;
                data_barsum[order_i].cd_zan="0";
                data_barsum[order_i].cd_unitprice="0";
                order_i=order_i+1;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends records from a reply to data_barsum, starting at the first free slot. It returns 0
     * when the cache is full or the result is "fail", and 1 otherwise, including after a parse
     * error.
     */
    private int get_xml_barsum(String xmlStr){
        int la_barcode = get_barsum_no();
        if (la_barcode == 900) return 0;
        int order_i = la_barcode;
        org.xml.sax.InputSource t_is = new org.xml.sax.InputSource();
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_items = t_doc.getElementsByTagName("items");

                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")) {
                    return 0;
                }

                int t_len = t_items.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_item = (Element) t_items.item(i);
                    NodeList cd_barcode = t_item.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);

                    t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode = t_value_cd_barcode;

                    NodeList sl_cont6 = t_item.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6 = t_value_sl_cont6;

                    NodeList sl_cont1 = t_item.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1 = t_value_sl_cont1;

                    NodeList cd_zan = t_item.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    // The balance stored is gi_bar_su, the quantity of the barcode being
                    // processed.
                    data_barsum[order_i].cd_zan = String.valueOf(gi_bar_su);

                    NodeList cd_unitprice = t_item.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice = t_value_cd_unitprice;
                    order_i = order_i + 1;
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

    /**
     * Replaces every one of the 801 slots in all three arrays with an empty object, so everything
     * held, including unsent records, is lost.
     */
    public void init_barsum(){
        for(int im=0;im<801;im++){
            myOrder[im]=new c_order();
        }
        for(int im=0;im<801;im++){
            data_barsum[im]=new c_barsum();
        }
        for(int im=0;im<801;im++){
            data_barcode[im]=new o_barcode();
        }
    }

    /**
     * Returns the cache slot for a barcode and fetches it with query type "0047" on a miss. A
     * barcode still missing after the fetch gives 900 when la_type is 1 and 901 otherwise.
     */
    public int get_barsum(String aBarcode,int la_type){
        int la_barcode=chk_barsum(aBarcode);

        if(la_barcode==900){
            String ls_sql_type;
            ls_sql_type="0047";
            String Url="anda/anda_xml.asp";
            String ls_Parm=aBarcode;
            String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm)+"&arg_num_002="+url_param(gs_sl_cont6);
            dsappclass ds=new dsappclass();
            String retr=ds.web(l_url);
            get_xml_barsum(retr);

            la_barcode=chk_barsum(aBarcode);
            if(la_barcode==900){
                if (la_type == 1) {
                    return 900;
                }else{
                    return 901;
                }
            }else{
                return la_barcode;
            }
        }else{
            return la_barcode;
        }
    }

    /**
     * Same as get_barsum but also sends the product code as a third argument to the query.
     */
    public int get_barsum_prod(String aBarcode,int la_type,String aPcode){
        int la_barcode=chk_barsum(aBarcode);

        if(la_barcode==900){
            String ls_sql_type;
            ls_sql_type="0047";
            String Url="anda/anda_xml.asp";
            String ls_Parm=aBarcode;
            String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm)+"&arg_num_002="+url_param(gs_sl_cont6)
                           +"&arg_num_003="+url_param(aPcode);
            dsappclass ds=new dsappclass();
            String retr=ds.web(l_url);
            get_xml_barsum(retr);

            la_barcode=chk_barsum(aBarcode);
            if(la_barcode==900){
                if (la_type == 1) {
                    return 900;
                }else{
                    return 901;
                }
            }else{
                return la_barcode;
            }
        }else{
            return la_barcode;
        }
    }

    /**
     * First empty cache slot among the first 800, or 900 when all are used.
     */
    public int get_barsum_no(){
        for(int i=0;i<800;i++){
            if (data_barsum[i].cd_barcode == null) {
                return i;
            }
        }
        return 900;
    }

    /**
     * First empty record slot among the first 800, or 900 when all are used; put_amnt1 writes
     * there.
     */
    public int get_barcode_no(){
        for(int i=0;i<800;i++){
            if (data_barcode[i].cd_barcode == null) {
                return i;
            }
        }
        return 900;
    }

    /**
     * Index of an exact barcode match in the cache, scanning up to the first empty slot; 900 when
     * absent.
     */
    public int chk_barsum(String aBarcode){
        for(int i=0;i<800;i++){
            String ls_barcode=data_barsum[i].cd_barcode;
            if(ls_barcode==null){
                return 900;
            }else if(aBarcode.equals(ls_barcode)) {
                return i;
            }
        }
        return 900;
    }

    /**
     * First order line for pcode with an open balance. Only the exact text "0" counts as closed,
     * and a null balance marks the end of the lines.
     */
    public int get_myorder(String pcode) {
        for(int i=0;i<800;i++){
            String ls_pcode=myOrder[i].sl_cont1;
            String ls_cd_zan=myOrder[i].cd_zan;
            if(ls_cd_zan==null){
                return 900;
            }else if(ls_cd_zan.equals("0")) {
                continue;
            }else if(ls_pcode==null){
                return 900;
            }else if(pcode.equals(ls_pcode)) {
                return i;
            }
        }return 900;

    }

    /**
     * Checks only row aRow; on a match it returns 0 rather than the row index, and the only caller
     * compares the result with 900 alone.
     */
    public int get_myorder_no(String pcode,int aRow){
        int i=0;
        String ls_pcode=myOrder[aRow].sl_cont1;
        if(myOrder[aRow].cd_zan==null){
            return 900;
        }else if(ls_pcode==null){
            return 900;
        }else if(pcode.equals(ls_pcode)) {
            return i;
        }
        return 900;
    }

    /**
     * Sends query type "0015" to get the quantity behind a barcode, using get_xml_barcode_su to
     * read SL_SU.
     */
    private int get_barcodetosu(String arg_barcode){
        gs_database="yjelec";
        String ls_sql_type;
        ls_sql_type="0015";
        String Url="anda/anda_xml.asp";
        String ls_Parm=arg_barcode;
        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        int t_value_su=get_xml_barcode_su(retr);
        return t_value_su;

    }

    /**
     * Like get_barcodetosu, using query type "0055" and also sending the current document date and
     * sequence.
     */
    private int get_barcodetosu_in(String arg_barcode){
        gs_database="yjelec";
        String ls_sql_type;
        ls_sql_type="0055";
        String Url="anda/anda_xml.asp";
        String ls_Parm=arg_barcode;
        String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type
                    +"&arg_num_001="+url_param(gs_date)+"&arg_num_002="+url_param(gs_seq)+"&arg_num_003="+url_param(ls_Parm);
        dsappclass ds=new dsappclass();
        String retr=ds.web(l_url);
        int t_value_su=get_xml_barcode_su(retr);
        return t_value_su;
    }

    /**
     * Returns the SL_SU value of the last item as an int; a "fail" result, no items or a parse
     * error all give 0.
     */
    private int get_xml_barcode_su(String xmlStr){
        String ls_barcode_su=null;
        org.xml.sax.InputSource t_is=new org.xml.sax.InputSource();
        try {
            DocumentBuilderFactory t_dbf= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db=t_dbf.newDocumentBuilder();
            t_is= new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            Document t_doc=t_db.parse(t_is);
            NodeList t_items=t_doc.getElementsByTagName("items");
            NodeList t_res=t_doc.getElementsByTagName("result");
            Element t_reselement=(Element)t_res.item(0);
            String  t_value_result=MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")){
                return 0;
            }
            int t_len=t_items.getLength();
            for(int i=0;i<t_len;i++){
                Element t_item=(Element)t_items.item(i);
                NodeList SL_BARCODE_SU =t_item.getElementsByTagName("SL_SU");
                Element SLBARCODE_SU=(Element)SL_BARCODE_SU.item(0);
                String t_value_SLBARCODE_SU=MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                ls_barcode_su=t_value_SLBARCODE_SU;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ls_barcode_su == null) return 0;
        int li_su=Integer.parseInt(ls_barcode_su);
        return li_su;
    }

    /**
     * Asks the server, with query type "Y007", whether a barcode is already recorded for a
     * document. It returns 1 when the first returned item has that exact barcode, and 900
     * otherwise.
     */
    public int get_barcode_chk(String la_barcode,String la_date, String la_seq){
    String ls_sql_type;
    ls_sql_type="Y007";
    String Url="anda/anda_xml.asp";
    final String l_url= gs_url + "/" + Url + "?utest1=" + ds_en_userid+"&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+url_param(la_barcode)+"&arg_num_002="+url_param(la_date)+"&arg_num_003="+url_param(la_seq);
    final dsappclass ds=new dsappclass();
    String retr=ds.web(l_url);
    int il_rtn=get_xml_barsum(retr,la_barcode);
    return il_rtn;
}

    /**
     * Reads only the first "items" element; a "fail" result, a different barcode or any parse
     * error all give 900.
     */
    private int get_xml_barsum(String xmlStr, String aBarcode){
        org.xml.sax.InputSource t_is=new org.xml.sax.InputSource();
        try {
            DocumentBuilderFactory t_dbf= DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db=t_dbf.newDocumentBuilder();
            t_is= new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc=t_db.parse(t_is);
                NodeList t_items=t_doc.getElementsByTagName("items");
                Element t_item=(Element)t_items.item(0);

                NodeList t_res=t_doc.getElementsByTagName("result");
                Element t_reselement=(Element)t_res.item(0);
                String  t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_cd_barcode.equals("fail")){
                    return 900;
                }

                NodeList cd_barcode=t_item.getElementsByTagName("cd_barcode");
                Element cdbarcode=(Element)cd_barcode.item(0);

                t_value_cd_barcode=MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                if (aBarcode.equals(t_value_cd_barcode)){
                    return 1;
                }
                return 900;
            } catch (org.xml.sax.SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 900;
    }

    /**
     * Encodes one query value as UTF-8. A null argument becomes the text "null" through
     * String.valueOf before encoding, and the raw value is returned only if the charset were
     * unsupported.
     */
    private String url_param(String aValue){
        String ls_value=String.valueOf(aValue);
        try {
            return URLEncoder.encode(ls_value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return ls_value;
        }
    }

    // A four-part "/" separated label is turned into one SAMSUNG barcode string
    private String make_samsung_barcode(String arg_barcode){
        // split drops trailing empty parts, so a label ending in "/" counts one part fewer and may
        // miss the four-part case.
        String[] ls_sp=arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so the padding below also changes ls_sp[0] and
        // ls_sp[1], which are the values joined into the result.
        String[] ls_num=ls_sp;
        String ls_smcode="";
        if(ls_sp.length==4){
            // The first part is right-aligned to 10 characters and the second to 20 with leading
            // spaces, and the third is zero-padded to 8. Example: "AB/C123/45/X" gives 8 spaces
            // plus "AB", 16 spaces plus "C123", "00000045" and "X". Longer parts keep only their
            // last 10, 20 or 8 characters.
            ls_num[0]="          "+ls_sp[0]; ls_num[0]=ls_num[0].substring(ls_num[0].length()-10);
            ls_num[1]="                    "+ls_sp[1]; ls_num[1]=ls_num[1].substring(ls_num[1].length()-20);
            ls_num[2]="0000000"+ls_sp[2]; ls_num[2]=ls_num[2].substring(ls_num[2].length()-8);
            ls_num[3]=ls_sp[3];
            ls_smcode="SAMSUNG"+ls_sp[0]+ls_sp[1]+ls_num[2]+ls_sp[3];
        }else{
            ls_smcode=arg_barcode;
        }
        return ls_smcode;
    }

    /**
     * One order line as parsed by get_xml_order. sl_cont1 is the product code matched against
     * scans, cd_amnt2 the ordered quantity and cd_outsu the shipped quantity, and cd_zan their
     * difference kept as text.
     */
    class c_order {
        String sl_date=null;
        String sl_seq =null;
        String sl_slno=null;
        String sl_cont2=null;
        String sl_cont6=null;
        String cp_sang =null;
        String sl_cont1=null;
        String prod_nm =null;
        String cd_amnt2=null;
        String cd_amnt3=null;
        String sl_cramnt=null;
        String cd_amnt9 =null;
        String cd_outsu =null;
        String cd_zan=null;
        String cd_barzan=null;
    }

    /**
     * Cache entry for one barcode, keyed by cd_barcode; entries are filled contiguously and
     * searched by chk_barsum.
     */
    class c_barsum {
        String cd_barcode=null;
        String sl_cont6=null;
        String sl_cont1=null;
        String cd_zan=null;
        String cd_unitprice=null;
    }

    /**
     * One allocation of barcode quantity to an order line. cd_amnt2 is the quantity given, sl_zan
     * the myOrder index and sl_stock the barcode's full quantity; json_mk sends most of these
     * fields.
     */
    class o_barcode {
        String cd_barcode=null;
        String cd_barcode_lot=null;
        String sl_date=null;
        String sl_seq=null;
        String sl_slno=null;
        String sl_cont1=null;
        String cd_amnt1=null;
        String cd_amnt2=null;
        String cd_unitprice=null;
        String cd_dramnt=null;
        String cd_cramnt=null;
        String sl_cont6=null;
        String sl_user=null;
        String sl_zan=null;
        String sl_tm=null;
        String sl_stock=null;
        String sl_type=null;
        String sl_stat=null;
        String cd_rbarcode=null;
    }

    private TextWatcher mwatcher_bar=new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }
    };

    private TextWatcher mwatcher_jno=new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }
    };
}
