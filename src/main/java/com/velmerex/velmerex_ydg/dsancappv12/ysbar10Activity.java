/*
 * Runs a barcode scanning screen that checks scans against a document loaded from a server. A
 * document number, typed into jno or scanned before any order is loaded, fetches the document's
 * order rows as XML into myOrder and the barcodes already saved for it into data_barcode, marked
 * "DB". Each later scan in cbar goes through action_key, which checks length and duplicates,
 * resolves a product code and quantity with more server queries, spreads that quantity over
 * matching rows in put_amnt1, and adds one "NEW" record per row touched. update sends only the
 * non-"DB" records as JSON through dswebActivity, and an "OK" result reloads the document. The
 * three 801-slot arrays are shared state filled from index 0 without gaps; lookups stop at the
 * first empty slot, return 900 for "not found" or "no room", and init_barsum resets all three.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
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

/**
 * Every server call builds a GET URL from gs_url, the stored user id and password and an at_type
 * query code, then parses the XML string returned by dsappclass.web on the calling thread.
 */
public class ysbar10Activity extends AppCompatActivity {
    private static final int CAMERA_CAPTURE = 0 ;

    /**
     * mPreference supplies the server address, credentials and user; the editor is created in
     * onCreate but nothing in this class writes through it.
     */
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;

    public String gs_runurl = null;

    /**
     * Order rows of the loaded document, in server order; loops over them stop at the first row
     * whose sl_cont1 is null, so every filled row needs a product code.
     */
    public c_order[] myOrder = new c_order[801];
    /**
     * Per-barcode cache filled by get_xml_barsum and searched by chk_barsum; an entry found here
     * makes action_key stop without recording the scan.
     */
    public c_barsum[] data_barsum = new c_barsum[801];    // KEY PRODUCT BARCODE
    /**
     * Both the records already saved on the server (sl_stat "DB") and this session's new scans
     * (sl_stat "NEW"), packed from index 0; json_mk sends only the latter.
     */
    public o_barcode[] data_barcode = new o_barcode[801]; // SERIAL BARCODE

    /**
     * Index of the last list row tapped, or 900 while none is; below 900 it narrows the product
     * lookup in action_key to that row's product.
     */
    public int ii_select = 900;
    /**
     * Row chosen for deletion while the delete box is checked; 900 means none, and action_key
     * resets it to 900 after each delete.
     */
    public int ii_delete = 900;
    /**
     * 1 while delete mode is on, set by the delete checkbox and by row taps.
     */
    public int ii_del_sel = 0;
    /**
     * 1 when the second checkbox is ticked; it switches get_order and the jno handler to their
     * alternate query codes.
     */
    public int ii_zan_order = 0;

    /**
     * Server base URL, joined with "/" and a script path for every request.
     */
    public String gs_url = null;
    public String gs_pass= null;
    public String gs_ckey= null;
    public String gw_user =  null;
    public String gs_database = null;
    public String ds_en_userid = null;
    public String ds_en_pass = null;
    /**
     * SL_CONT6 of the last order row parsed, sent as the second argument of the barcode cache
     * query in get_barsum.
     */
    public String gs_sl_cont6 =  null;

    public String gs_barcode_type = "";
    /**
     * Lot part of the current scan, set in action_key: either the whole scan or its first 25
     * characters.
     */
    public String gs_barcode_lot = null;
    public String gs_kec_barcode = "";
    /**
     * Full text of the current scan, copied into both cd_barcode and cd_rbarcode of each new
     * record.
     */
    public String gs_rbarcode = "";
    /**
     * Text of the last 17-character scan; it goes into cd_kec of the records made by the next
     * accepted scan and is then cleared.
     */
    public String gs_kec_lot = "";

    /**
     * Timestamp of when the screen was created, stamped as sl_tm on every new record made during
     * this session.
     */
    public String gs_tm = null;

    /**
     * Request code that ties the dswebActivity result back to onActivityResult.
     */
    public int REQUEST_PROCESS = 23;

    SimpleDateFormat mdateFormat = new SimpleDateFormat ("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat ("yyyyMMddHHmmss");

    /**
     * Backing rows for the list adapter, one map per order row with keys code, nm, order, read and
     * zan.
     */
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * Loads connection settings, fixes the timestamp, clears the arrays and wires the scan field,
     * checkboxes, list and buttons; no server call happens until the user acts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is set before super.onCreate so the activity starts in portrait rather than
        // rotating after creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar10);

        mPreference = getSharedPreferences("velmerex", Activity.MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url       = mPreference.getString("gs_url",null);
        // The password field is read from the "ds_en_ckey" key, not a key named after gs_pass.
        gs_pass      = mPreference.getString("ds_en_ckey",null);
        gs_ckey      = mPreference.getString("gs_ckey",null);
        gw_user      =  mPreference.getString("gs_user",null);
        gs_database  =  mPreference.getString("gw_database",null);
        ds_en_userid =  mPreference.getString("ds_en_userid",null);
        ds_en_pass   =  mPreference.getString("ds_en_pass",null);

        this.setTitle("Example BARCODE \uac70\ub798\ucc98 \ubc18\ud488 \ud504\ub85c\uadf8\ub7a8(" +gw_user+")");

        // Newlines are stripped because these values are pasted straight into URLs; both keys must
        // be present, since replace on a null value throws.
        ds_en_userid = ds_en_userid.replace("\n","");
        gs_pass = gs_pass.replace("\n","");
        final EditText  edit_cbar   = (EditText) findViewById(R.id.cbar);

        // The same jno view is held as a TextView for focus control and as an EditText for its
        // editor listener.
        final TextView t_jno    = (TextView) findViewById(R.id.jno) ;
        final EditText  edit_jno   = (EditText) findViewById(R.id.jno);



        final ListView listView = (ListView)findViewById(R.id.barcode);
        Date date = new Date();
        gs_tm  = mtimeFormat.format(date);
        gs_tm = gs_tm.replace(" ","");

        listView.setOnItemClickListener(mItemClickListener);

        // TYPE_NULL keeps the soft keyboard from opening on the scan field, so its text arrives
        // only as key events, ending with Enter.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        listView.setFocusable(false);

        // The arrays start as null references, so they must be filled here before any handler or
        // lookup reads a slot's fields.
        init_barsum();
        // Enter on key-down runs action_key and is consumed, so it never inserts a newline into
        // the field; all other keys pass through.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Perform action on key press
                    action_key();
                return true;
                }
                 return false;
            }
        });

        // Checking this box turns on delete mode, but a delete still needs a row chosen with the
        // box ticked, because the item listener sets ii_delete.
        CheckBox cbx_del =  (CheckBox) findViewById(R.id.cbx_delete);
        cbx_del.setOnClickListener(new Button.OnClickListener()
                           {
                               @Override
                               public void onClick(View v) {

                                   if(cbx_del.isChecked()){
                                       ii_del_sel = 1;
                                   }else{
                                       ii_del_sel = 0;
                                   }
                               }

                           }


        );
        // The ticked state only changes which query code the next document load uses; the document
        // already shown is not reloaded.
        CheckBox cbx_zan =  (CheckBox) findViewById(R.id.cbx_zan);
        cbx_zan.setOnClickListener(new Button.OnClickListener()
                               {
                                   @Override
                                   public void onClick(View v) {

                                       if(cbx_zan.isChecked()){
                                           ii_zan_order = 1;
                                       }else{
                                           ii_zan_order = 0;
                                       }
                                   }

                               }


        );

        // IME "done" on the scan field is marked handled and does nothing else, so the keyboard
        // action does not trigger a second scan.
        edit_cbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (v.getId()) {
                    case R.id.cbar: {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            handled = true;
                        }
                        break;
                    }
                }
                return handled;
            }
        });

        // jno starts unfocusable, so the first document number normally arrives as a scan in cbar;
        // the undo button makes it focusable again.
        t_jno.setFocusable(false);
        // Done or Next on jno clears all arrays and loads the order rows for the typed number,
        // without the length check or saved-barcode reload that get_order and the scan path use.
        edit_jno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (v.getId()) {
                    case R.id.jno: {
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                            init_barsum();
                            gs_database = "yjelec";


                            String ls_sql_type;
                            // The two query codes differ only by the checkbox state; with the box
                            // unticked the first code is used.
                            if(ii_zan_order == 0){
                                ls_sql_type ="0010";
                            }else{
                                ls_sql_type ="0049";
                            }
                            String Url = "anda/anda_xml.asp";
                            final TextView t_jno    = (TextView) findViewById(R.id.jno) ;
                            String ls_Parm = t_jno.getText().toString();
                            // The typed text is appended as it is, with nothing encoded.
                            String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;

                            dsappclass ds = new dsappclass();
                            String retr="";
                            retr = ds.web(l_url);
                            int li_s;
                            li_s = get_xml_order(retr);
                            // On a failed load the handler returns false so the IME action keeps
                            // its default behaviour, and the now-empty arrays are not redrawn.
                            if(li_s == 1){
                            viewlist();
                            handled = true;
                        }else{
                            return handled;
                        }
                        }
                        break;
                    }
                }
                return handled;
            }
        });




        edit_cbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }
            public void afterTextChanged(Editable s) {

            }
        });

        EditText edit = (EditText) findViewById(R.id.jno);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // The query button sends this session's new scans through the same update path used after
        // each accepted scan.
        Button b_qry = (Button) findViewById(R.id.doc_qry);
        b_qry.setOnClickListener(new Button.OnClickListener()
                                 {
                                     @Override
                                     public void onClick(View v) {
                                        update();
                                     }
                                 }
        );

        // Undo clears both fields and all arrays, redraws an empty list, and hands focus back to
        // jno so a new document number can be typed.
        Button b_barundo = (Button) findViewById(R.id.barundo);
        b_barundo.setOnClickListener(new Button.OnClickListener()
                                     {
                                         @Override
                                         public void onClick(View v) {
                                             final TextView t_cbar;
                                             t_cbar = (TextView) findViewById(R.id.cbar);
                                             t_jno.setFocusable(false);
                                             t_cbar.setText("");
                                             t_jno.setText("");
                                             init_barsum();
                                             viewlist();
                                             final TextView t_jno1 = (TextView) findViewById(R.id.jno);
                                             t_jno1.setFocusable(true);
                                             t_jno1.requestFocus();
                                          }
                                     }
        );

        // Reloads the order rows for the current jno text; because get_order clears data_barcode,
        // unsent scans are dropped and saved ones are not fetched again here.
        Button doc_view = (Button) findViewById(R.id.doc_view);
        doc_view.setOnClickListener(new Button.OnClickListener()
                                 {
                                     @Override
                                     public void onClick(View v) {
                                        get_order();
                                     }
                                 }
        );
    }
    /**
     * After dswebActivity returns, only an OK result whose "PROCESS" extra equals "OK" triggers a
     * reload of the rows and the saved barcodes, so the list shows what the server now holds.
     */
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        if(requestCode == REQUEST_PROCESS){
            if (resultcode == RESULT_OK){
                String result = data.getStringExtra("PROCESS");
                if(result.equals("OK")){
                    Toast.makeText(this, "\uc790\ub8cc\uac00 \uc800\uc7a5\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\uc800\uc7a5\ub41c \uacb0\uacfc\ub97c \ud655\uc778\ud569\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();

                    final TextView t_jno = (TextView) findViewById(R.id.jno);
                    String ls_barcode = t_jno.getText().toString();
                    // The saved barcodes are fetched only after the rows load, because get_order
                    // clears data_barcode first.
                    if(get_order() == 1){
                        get_order_doc_barcode(ls_barcode);
                    }
                    }

            }
        }
    }


    /**
     * Sends a delete for the scanned lot on the selected row, then reloads the document so the
     * list and data_barcode match the server; it always returns 1 and ignores the server's reply.
     */
    public int action_key_delete(String aBarcode, String aBarcode_lot){
        // ii_delete must hold a valid row index here; action_key calls this only after checking it
        // is not 900.
        String ls_date = myOrder[ii_delete].sl_date;
        String ls_seq =  myOrder[ii_delete].sl_seq;
        String ls_slno =   myOrder[ii_delete].sl_slno;
        String ls_sql_type = "Y006";
        String Url = "anda/anda_xml.asp";

        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&"+
                "at_type="+ls_sql_type+"&"+
                "arg_num_001="+ls_date+"&"+
                "arg_num_002="+ls_seq+"&"+
                "arg_num_003="+ls_slno+"&"+
                "arg_num_004="+aBarcode_lot;


        dsappclass ds = new dsappclass();
        ds.web(l_url);
        final TextView t_jno = (TextView) findViewById(R.id.jno);
        String ls_barcode = t_jno.getText().toString();
        // Before the document query, the jno text is converted by make_samsung_barcode, because
        // get_order_doc_barcode slices its first 18 characters into date and sequence.
        ls_barcode = make_samsung_barcode(ls_barcode);
        // get_order reads the unconverted jno text and needs it to be exactly 18 characters long.
        if(get_order() == 1){
            get_order_doc_barcode(ls_barcode);
        }
        return 1;
    }

    /**
     * Builds the send URL with an empty pm_key and the JSON from json_mk, then passes both through
     * static fields because the Intent carries no extras.
     */
    private void update(){
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send.asp";
        String ls_Parm = "";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&" + "utest3=" + gs_pass + "&"+"pm_key=" + ls_Parm ;

        String lXml = json_mk();
        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml =  lXml;
        Intent k = new Intent(ysbar10Activity.this, dswebActivity.class);
        // dswebActivity performs the send; its answer comes back through onActivityResult under
        // REQUEST_PROCESS.
        startActivityForResult(k, REQUEST_PROCESS);
    }

    /**
     * Handles one scan; the return value only tells the key listener's caller whether the scan was
     * used, and the key event is consumed either way.
     */
    private boolean action_key(){
        final TextView t_cbar;
        t_cbar = (TextView) findViewById(R.id.cbar);
        final TextView t_jno = (TextView) findViewById(R.id.jno);
        final TextView t_18 = (TextView) findViewById(R.id.textView18);


        String ls_barcode = "";
        // The field is cleared at once so the next scan starts from an empty field whatever branch
        // follows.
        ls_barcode = t_cbar.getText().toString().trim();
        t_cbar.setText("");
// a 17-character scan is a KEC lot code
        if(ls_barcode.length() == 17){
            t_18.setText("\ud655\uc778: KEC CODE "+ls_barcode);
            gs_kec_lot = ls_barcode;
            return true;
        }else{
        }
        // Shown as unprocessed first and replaced with the processed prefix only on the delete and
        // record branches.
        t_18.setText("\ubbf8\ucc98\ub9ac:" + ls_barcode);
        if (ls_barcode.equals("")) {
            return false;
        }
        // With no rows loaded, the scan is taken as the document number: it goes into jno, the
        // rows load, then the saved barcodes are fetched using the same scan text.
        if(myOrder[0].sl_cont1 != null ){

        }else{
// no order loaded yet: the scan is the document number
            t_cbar.setText("");
            t_jno.setText(ls_barcode);
            if(get_order() == 1) {
                get_order_doc_barcode(ls_barcode);
                return true;
            }
            return true;
        }
       // Index of an identical scan already in data_barcode (saved or new), or 900 if none.
       int li_find =  find_barcode(ls_barcode);
        if(li_find == 1000) {
            t_cbar.setText("");
            return false;
        }

        // Scans with the two-letter prefix tested here must have at least 26 characters and are
        // used whole as the lot; others must have more than 25, and the lot is their first 25
        // characters, for example characters 0 to 24 of a 30-character scan.
        if(ls_barcode.startsWith("YJ")) {
            gs_barcode_lot = ls_barcode;
            if(ls_barcode.length() < 26){
                t_cbar.setText("");
                return false;
            }
        }else{
            if(ls_barcode.length()>25){
                gs_barcode_lot =  ls_barcode.substring(0,25);
            }else{
                t_cbar.setText("");
                return false;
            }
        }

        gs_rbarcode = ls_barcode;

        // In delete mode a scan never records anything; it deletes the scanned lot from the chosen
        // row, or asks for a row when none is chosen.
        if (ii_del_sel == 1) {
            t_cbar.setText("");
            if (ii_delete != 900){
                 action_key_delete(ls_barcode,gs_barcode_lot);
                t_18.setText("\ucc98\ub9ac:" + ls_barcode);
                 ii_delete = 900;
                 return true;
             }else{
                 Toast.makeText(this, "\uc0ad\uc81c\ub294 \uc0ad\uc81c\ub300\uc0c1\uc744 \uc120\ud0dd\ud558\uc5ec\uc57c \ud569\ub2c8\ub2e4.",Toast.LENGTH_SHORT).show();
                 t_18.setText("\ubbf8\ucc98\ub9ac:" + ls_barcode);
                 return false;
             }
        }else{
            // Outside delete mode, a scan equal to any record, saved or new, is refused as a
            // duplicate.
            if(li_find != 900) {
                Toast.makeText(this, "\uc911\ubcf5\ub41c \uc790\ub8cc\uc785\ub2c8\ub2e4.",Toast.LENGTH_SHORT).show();
                 t_cbar.setText("");
                 return false;
            }
        }
        // Only a barcode that is still missing from the cache after a server lookup is recorded; a
        // barcode found in the cache is cleared and ignored.
        if(get_barsum(ls_barcode) == 900){
            String ls_pcode ="";
            // With a row selected, the product lookup passes that row's product code along with
            // the barcode; otherwise it uses the barcode alone.
            if(ii_select < 900){
                String ls_code ="";
                ls_code =  myOrder[ii_select].sl_cont1;
                ls_pcode = get_barprodtoprod(ls_barcode, ls_code);
            }else {
                ls_pcode = get_barcodetoprod(ls_barcode);
            }
            // An empty or missing product code ends the scan with a message and returns true, so
            // nothing is recorded.
            if(ls_pcode=="" || ls_pcode==null){
                Toast.makeText(getApplicationContext(), "BARCODE\uc5d0\uc11c \ud488\ubaa9\ucf54\ub4dc\ub97c \uc778\uc2dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." , Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }else{
            }
            // A lookup that echoes back the scanned text is treated as not resolved.
            if(ls_barcode.equals(ls_pcode)){
                Toast.makeText(getApplicationContext(), "BARCODE\uc5d0\uc11c \ud488\ubaa9\ucf54\ub4dc\ub97c \uc778\uc2dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." + ls_pcode , Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return true;
            }else{

            }
            // The quantity comes from a separate query; a missing value gives 0, which put_amnt1
            // treats as nothing to allocate.
            int li_barcode_su  =    get_barcodetosu(ls_barcode);
            put_amnt1(ls_pcode ,  li_barcode_su);
            // The stored lot from a 17-character scan is attached only to the records just made,
            // so it is cleared here.
            gs_kec_lot = "";
            viewlist();
            t_cbar.setText("");
            t_18.setText("\ucc98\ub9ac:" + ls_barcode);
            // Each accepted scan is sent at once, which opens dswebActivity; its OK result reloads
            // the document.
            update();
            return true;
        }else {
            t_cbar.setText("");
            return true;
        }

    }

    /**
     * Spreads a scanned quantity over the order rows for aPcode in list order, taking from each
     * row only what it still has left, and makes one "NEW" record per row it takes from. Example:
     * rows with 3 and 5 left and a quantity of 6 leave 0 and 2, making records of 3 and 3. Any
     * quantity beyond the total left is not recorded.
     */
    private void put_amnt1(String aPcode ,int aBarcode_su){
        String ls_pcode  = aPcode;
        int li_out = 0;
        int li_order = 0;
        int li_amnt1 = 0;
        int li_zan = 0;
        int li_barcode_no = 0;
        int li_read_su = aBarcode_su;
        // Stops at the first row with no product code, which is the end of the loaded rows.
        for(int i=0; myOrder[i].sl_cont1 != null; i++  ) {

            if (myOrder[i].sl_cont1.equals(ls_pcode)){
                 // Counts are stored as strings and parsed for each matching row; a non-numeric
                 // value makes parseInt throw.
                 li_out = Integer.parseInt(myOrder[i].cd_outsu);
                 li_zan = Integer.parseInt(myOrder[i].cd_zan);
                 li_order  = Integer.parseInt(myOrder[i].cd_amnt1);
                 // Rows with nothing left are skipped, so a full row never gets a record.
                 if(li_zan > 0){
                 }else{
                     continue;
                 }
                 if(li_read_su < 1) {
                     return;
                 }

                 // If the row can take it all, the whole rest is booked there and the quantity
                 // left becomes 0; otherwise the row is filled and the rest carries on to the next
                 // match.
                 if(li_zan >= li_read_su){
                     li_out = li_out + li_read_su;
                     li_amnt1 = li_read_su;
                     li_read_su = 0;
                 }else{
                     li_out = li_out + li_zan;
                     li_amnt1 = li_zan;
                     li_read_su = li_read_su - li_zan;
                 }
                 myOrder[i].cd_outsu = String.valueOf(li_out);
                 // Remaining is recomputed from the ordered quantity minus the new outgoing total,
                 // matching the formula get_xml_order uses.
                 myOrder[i].cd_zan =  String.valueOf(li_order - li_out);

                 // With no free slot the loop stops; the row counts have already been raised even
                 // though this part gets no record.
                 li_barcode_no =  get_barcode_no();
                 if(li_barcode_no == 900) {
                     break;
                 }else{
                     data_barcode[li_barcode_no].cd_barcode = gs_rbarcode;
                     data_barcode[li_barcode_no].cd_barcode_lot = gs_barcode_lot;
                     data_barcode[li_barcode_no].sl_date = myOrder[i].sl_date ;
                     data_barcode[li_barcode_no].sl_seq =  myOrder[i].sl_seq ;
                     data_barcode[li_barcode_no].sl_slno =   myOrder[i].sl_slno ;
                     data_barcode[li_barcode_no].sl_cont1 =  myOrder[i].sl_cont1;
                     data_barcode[li_barcode_no].cd_amnt2 =  "0";
                     data_barcode[li_barcode_no].cd_amnt1 =   String.valueOf(li_amnt1);
                     data_barcode[li_barcode_no].cd_unitprice =   myOrder[i].cd_amnt3;
                     data_barcode[li_barcode_no].cd_dramnt =    "0";
                     data_barcode[li_barcode_no].cd_cramnt =  myOrder[i].sl_cramnt;
                     data_barcode[li_barcode_no].sl_cont6 =   myOrder[i].sl_cont6;
                     data_barcode[li_barcode_no].sl_scont19 =   myOrder[i].sl_scont19;
                     data_barcode[li_barcode_no].cd_rbarcode =gs_rbarcode;
                     data_barcode[li_barcode_no].cd_kec = gs_kec_lot;
                     data_barcode[li_barcode_no].sl_user =  gw_user;
                     // The row index is stored as text, linking the record back to its myOrder
                     // position.
                     data_barcode[li_barcode_no].sl_zan =   String.valueOf(i);
                     data_barcode[li_barcode_no].sl_stat = "NEW";
                     data_barcode[li_barcode_no].sl_tm =  gs_tm;
                     data_barcode[li_barcode_no].sl_type =  "SALE";
                     // Once the quantity is used up the loop ends, so later matching rows are left
                     // as they are.
                     if(li_read_su == 0) {
                         break;
                     }
                 }
            }
        }
    }

    /**
     * Sums ordered minus outgoing over all rows whose sl_scont19 matches aPcode, for example 10
     * minus 4 and 5 minus 0 give 11; rows are read until the first null sl_scont19.
     */
    private int get_amnt1(String aPcode ){
        String ls_pcode  = aPcode;
        int li_amnt1 = 0;
        int li_out = 0;
        int li_order = 0;
        int i;
        for( i=0; myOrder[i].sl_scont19 != null; i++  ) {
            if (myOrder[i].sl_scont19.equals(ls_pcode)) {
                li_out = Integer.parseInt(myOrder[i].cd_outsu);
                li_order = Integer.parseInt(myOrder[i].cd_zan);
                li_amnt1 +=  Integer.parseInt(myOrder[i].cd_amnt1) - li_out;
            }
        }
        return li_amnt1;
    }
    /**
     * Counts loaded rows whose product code equals aPcode, stopping at the first row without a
     * code.
     */
    private int count_barcode(String aPcode ){
        int ii = 0 ;
        for(int i=0; myOrder[i].sl_cont1 != null; i++  ){
            if (myOrder[i].sl_cont1.equals(aPcode)){
                ii += 1;
            }
        }
        return ii;
    }
    /**
     * Fetches the barcodes already saved for a document, passing its first 8 characters and the
     * next 10 as two arguments; shorter input makes substring throw.
     */
    private void get_order_doc_barcode(String aBarcode){
        String ls_date = aBarcode.substring(0,8);
        String ls_seq = aBarcode.substring(8,18);
        String ls_sql_type ="0020";
        String Url = "anda/anda_xml.asp";
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_date+"&"+"arg_num_002="+ls_seq;

        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);
        get_xml_order_barcode(retr);
    }

    /**
     * Loads the rows for the jno text and redraws the list; it returns 1 on success and 0 on a
     * wrong length, an empty reply or a failed parse.
     */
    private int get_order(){
        String ls_sql_type;
        // Every call wipes all three arrays, including scans not yet sent, before the new load.
        init_barsum();
        gs_database = "yjelec";
        if(ii_zan_order == 0){
            ls_sql_type ="Y004";
        }else{
            ls_sql_type ="Y005";
        }
        String Url = "anda/anda_xml.asp";
        final TextView t_jno    = (TextView) findViewById(R.id.jno);
        String ls_Parm = t_jno.getText().toString();
        // A document number must be exactly 18 characters, matching the 8 plus 10 split in
        // get_order_doc_barcode.
        if(ls_Parm.length() != 18){
            Toast.makeText(getApplicationContext(), "\ubb38\uc11c\ubc88\ud638\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." , Toast.LENGTH_SHORT).show();
            return 0;
        }
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;
        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);
        if(retr == ""){
            return 0;
        }
        int li_s;
        li_s = get_xml_order(retr);
        if(li_s == 1){
            viewlist();
            return 1;
        }
        return 0;
    }


    /**
     * Resolves a product code from the barcode alone; the result is the SL_BARCODE value of the
     * last item returned, or null.
     */
    private String get_barcodetoprod(String arg_barcode){
        gs_database = "yjelec";
        String ls_sql_type ="0014";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;

        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);
        return  get_xml_barcode(retr);
    }

    /**
     * Like get_barcodetoprod, but also passes the selected row's product code as a second
     * argument.
     */
    private String get_barprodtoprod(String arg_barcode, String arg_pcode ){
        gs_database = "yjelec";
        String ls_sql_type ="0044";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm+"&"+"arg_num_002="+arg_pcode;
        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);
        return  get_xml_barcode(retr);
    }

    /**
     * Asks for the quantity a barcode stands for; a missing or empty value gives 0.
     */
    private int get_barcodetosu(String arg_barcode){
        gs_database = "yjelec";
        String ls_sql_type ="0015";

        String Url = "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;

        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);
        return get_xml_barcode_su(retr);
    }

    /**
     * Loads saved barcodes for one argument, but only once order rows exist.
     */
    private void get_order_barcode(String ls_Parm){

            if(myOrder[0].sl_cont1 != null ){

            }else{
                return;
            }
        String ls_sql_type = "0007";

        String Url = "anda/anda_xml.asp";
        String l_url =   gs_url+"/"+Url+"?utest1="+ds_en_userid+"&"+"utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm;
        dsappclass ds = new dsappclass();
        String retr="";
        retr = ds.web(l_url);

        get_xml_order_barcode(retr);
    }

    /**
     * Builds the send payload: an envelope with a query code, the user, a column list and an
     * Argment array holding one object per record not yet on the server.
     */
    private String json_mk(){
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        int li_loop = 800;
        for(int ii=0; ii < li_loop; ii++) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Records are packed from slot 0, so the first empty slot ends the scan; at most
                // 800 slots are read.
                if(data_barcode[ii].cd_barcode == null) {
                    break;
                }
                // Records loaded from the server are skipped so they are not sent again.
                if(data_barcode[ii].sl_stat.equals("DB")){
                }else{
                    jsonObject.put("cd_barcode",data_barcode[ii].cd_barcode );
                    jsonObject.put("cd_barcode_lot",data_barcode[ii].cd_barcode_lot);
                    jsonObject.put("sl_date",data_barcode[ii].sl_date );
                    jsonObject.put("sl_seq",data_barcode[ii].sl_seq);
                    jsonObject.put("sl_slno",data_barcode[ii].sl_slno );
                    jsonObject.put("sl_cont1",data_barcode[ii].sl_cont1);
                    jsonObject.put("cd_amnt1",data_barcode[ii].cd_amnt1);
                    jsonObject.put("cd_amnt2","0" );
                    jsonObject.put("cd_unitprice",data_barcode[ii].cd_unitprice);
                    jsonObject.put("cd_dramnt",data_barcode[ii].cd_dramnt );
                    jsonObject.put("cd_cramnt",data_barcode[ii].cd_cramnt);

                    jsonObject.put("sl_cont6", data_barcode[ii].sl_cont6);
                    jsonObject.put("sl_scont19",data_barcode[ii].sl_scont19);
                    jsonObject.put("cd_rbarcode",data_barcode[ii].cd_rbarcode);
                    jsonObject.put("cd_kec",data_barcode[ii].cd_kec);
                    jsonObject.put("sl_user",data_barcode[ii].sl_user);
                    jsonObject.put("sl_zan", data_barcode[ii].sl_zan);
                    jsonObject.put("sl_tm",data_barcode[ii].sl_tm);
                    // Every sent record carries the fixed type "RETP", whatever sl_type the record
                    // holds.
                    jsonObject.put("sl_type","RETP");
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("QueryCD","0013");
            json.put("Sabun",gw_user);
            json.put("Column", "cd_barcode,cd_barcode_lot,sl_date,sl_seq,sl_slno,sl_cont1," +
                    "cd_amnt1,cd_amnt2,cd_unitprice,cd_dramnt,cd_cramnt,sl_cont6," +
                    "sl_scont19,cd_rbarcode,cd_kec,sl_user,sl_tm,sl_type ");

            json.put("Argment",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

       return json.toString();
    }
    /**
     * Replaces one list row with fresh values from myOrder; a row outside the adapter's range
     * leaves the data untouched.
     */
    private void update_list(int row, int amnt){
        SimpleAdapter sa = new SimpleAdapter( this,
                    data,
                    R.layout.ysbarcode_row ,
                    new String[] { "code", "nm", "order" , "read", "zan" },
                    new int[] {R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});
        ListView lv = (ListView) findViewById(R.id.barcode);
        lv.setAdapter(sa);

        int count = sa.getCount();

        if(row > -1  && row < count){
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("code",myOrder[row].sl_cont1 );
            map.put("nm",myOrder[row].prod_nm);
            map.put("order",myOrder[row].cd_amnt1 );
            map.put("read",myOrder[row].cd_outsu );
            map.put("zan", myOrder[row].cd_zan);
            data.set(row, map);
            sa.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds all list rows from myOrder and sets a new adapter, which also resets the list's
     * scroll position.
     */
    private void viewlist(){

        int i;
        data.clear();


        for( i=0; myOrder[i].sl_cont1 != null; i++  ) {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("code",myOrder[i].sl_cont1 );
            map.put("nm",myOrder[i].prod_nm);
            map.put("order",myOrder[i].cd_amnt1 );
            map.put("read",myOrder[i].cd_outsu );
            map.put("zan", myOrder[i].cd_zan);
            data.add(map);
        }
        // Once any row is shown, jno stops taking focus so scans stay in the scan field.
        if(i > 0){
            final TextView t_jno    = (TextView) findViewById(R.id.jno) ;
                    t_jno.setFocusable(false);
        }
        SimpleAdapter sa = new SimpleAdapter( this,
                                        data,
                                        R.layout.ysbarcode_row ,
                                         new String[] { "code", "nm", "order" , "read", "zan" },
                                         new int[] {R.id.t_fcode,R.id.t_tosu,R.id.textView_order,R.id.textView_read,R.id.textView_zan});
        ((ListView) findViewById(R.id.barcode)).setAdapter(sa);

    }
    /**
     * Returns the SL_SU value of the last items element as an int, 0 when it is absent, empty or
     * the parse fails; a non-numeric value makes parseInt throw.
     */
    private int get_xml_barcode_su(String xmlStr) {
        String ls_barcode_su = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();


            InputSource   t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document    t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                // Each item overwrites the value, so only the last one counts.
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList SL_BARCODE_SU =  t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su  = t_value_SLBARCODE_SU;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        if(ls_barcode_su == null || ls_barcode_su.equals("")){
            return 0;
        }
        int li_su = Integer.parseInt(ls_barcode_su);
        return li_su;
    }
    /**
     * Returns the SL_BARCODE text of the last items element, or null when there are none or
     * parsing fails.
     */
    private String get_xml_barcode(String xmlStr) {
        String ls_barcode = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();


            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    // BARCODENO
                    NodeList SL_BARCODE =  t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0);
                    String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode  = t_value_SLBARCODE;

                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }




        return ls_barcode;



    }

    /**
     * Parses an order reply into myOrder from slot 0; returns 0 when the result element reads
     * "fail" or the XML cannot be parsed, otherwise 1, even with no items.
     */
    private int get_xml_order(String xmlStr) {
        // Slots 0 to 799 are replaced with empty rows first, so rows from an earlier document
        // cannot remain after a shorter reply.
        for(int im=0 ; im < 800;im++) {
            myOrder[im] = new c_order();
        }

        int order_i = 0;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();


            InputSource   t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document    t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                // The reply's result element is checked before any items are read, so a "fail"
                // reply leaves every row empty.
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if(t_value_result.equals("fail")){
                    return 0;
                }
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList SL_DATE =  t_element.getElementsByTagName("SL_DATE");
                    Element SLDATE = (Element) SL_DATE.item(0);
                    String t_value_SLDATE = MenuActivity.getCharacterDataFromEmlement(SLDATE);
                    myOrder[order_i].sl_date  = t_value_SLDATE;
                    NodeList SL_SEQ =  t_element.getElementsByTagName("SL_SEQ");
                    Element SLSEQ = (Element) SL_SEQ.item(0);
                    String t_value_SLSEQ = MenuActivity.getCharacterDataFromEmlement(SLSEQ);
                    myOrder[order_i].sl_seq  = t_value_SLSEQ;
                    NodeList SL_SLNO =  t_element.getElementsByTagName("SL_SLNO");
                    Element SLSLNO = (Element) SL_SLNO.item(0);
                    String t_value_SLSLNO = MenuActivity.getCharacterDataFromEmlement(SLSLNO);
                    myOrder[order_i].sl_slno  = t_value_SLSLNO;
                    NodeList SL_CONT2 =  t_element.getElementsByTagName("SL_CONT2");
                    Element SLCONT2 = (Element) SL_CONT2.item(0);
                    String t_value_SLCONT2 = MenuActivity.getCharacterDataFromEmlement(SLCONT2);
                    myOrder[order_i].sl_cont2  = t_value_SLCONT2;
                    NodeList CP_SANG =  t_element.getElementsByTagName("CP_SANG");
                    Element CPSANG = (Element) CP_SANG.item(0);
                    String t_value_CPSANG = MenuActivity.getCharacterDataFromEmlement(CPSANG);
                    myOrder[order_i].cp_sang  = t_value_CPSANG;
                    NodeList SL_CONT1 =  t_element.getElementsByTagName("SL_CONT1");
                    Element SLCONT1 = (Element) SL_CONT1.item(0);
                    String t_value_SLCONT1 = MenuActivity.getCharacterDataFromEmlement(SLCONT1);
                    myOrder[order_i].sl_cont1  = t_value_SLCONT1;
                    NodeList PROD_NM =  t_element.getElementsByTagName("PROD_NM");
                    Element PRODNM = (Element) PROD_NM.item(0);
                    String t_value_PRODNM = MenuActivity.getCharacterDataFromEmlement(PRODNM);
                    myOrder[order_i].prod_nm  = t_value_PRODNM;
// CD_AMNT1
                    NodeList CD_AMNT1 =  t_element.getElementsByTagName("CD_AMNT1");
                    Element CDAMNT1 = (Element) CD_AMNT1.item(0);
                    String t_value_CDAMNT1 = MenuActivity.getCharacterDataFromEmlement(CDAMNT1);
                    myOrder[order_i].cd_amnt1  = t_value_CDAMNT1;
// CD_AMNT3
                    NodeList CD_AMNT3 =  t_element.getElementsByTagName("CD_AMNT3");
                    Element CDAMNT3 = (Element) CD_AMNT3.item(0);
                    String t_value_CDAMNT3 = MenuActivity.getCharacterDataFromEmlement(CDAMNT3);
                    myOrder[order_i].cd_amnt3  = t_value_CDAMNT3;
// cd_outsu
                    NodeList cd_outsu =  t_element.getElementsByTagName("cd_outsu");
                    Element cdoutsu = (Element) cd_outsu.item(0);
                    String t_value_cd_outsu = MenuActivity.getCharacterDataFromEmlement(cdoutsu);
                   myOrder[order_i].cd_outsu  = t_value_cd_outsu;
// SL_DRAMNT
                    NodeList sl_dramnt =  t_element.getElementsByTagName("SL_DRAMNT");
                    Element sldramnt = (Element) sl_dramnt.item(0);
                    String t_value_sl_dramnt = MenuActivity.getCharacterDataFromEmlement(sldramnt);
                        // The SL_DRAMNT value is stored in the sl_cramnt field, and later becomes
                        // cd_cramnt on new records.
                        myOrder[order_i].sl_cramnt  = t_value_sl_dramnt;
                    NodeList sl_cont6 =  t_element.getElementsByTagName("SL_CONT6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    myOrder[order_i].sl_cont6  = t_value_sl_cont6;
                    NodeList cd_kec =  t_element.getElementsByTagName("KEC_GN");
                    Element cdkec = (Element) cd_kec.item(0);
                    String t_value_cd_kec = MenuActivity.getCharacterDataFromEmlement(cdkec);
                    myOrder[order_i].cd_kec  = t_value_cd_kec;
// sl_scont19 falls back to SL_CONT1 when empty
                    NodeList sl_scont19 =  t_element.getElementsByTagName("sl_scont19");
                    Element slscont19 = (Element) sl_scont19.item(0);
                    String t_value_sl_scont19 = MenuActivity.getCharacterDataFromEmlement(slscont19);
                    if(t_value_sl_scont19.equals("")) {
                        myOrder[order_i].sl_scont19 = t_value_SLCONT1;
                    }else{
                        myOrder[order_i].sl_scont19 = t_value_sl_scont19;
                    }
                    // Overwritten on every item, so the last row's value is what get_barsum sends.
                    gs_sl_cont6 = t_value_sl_cont6;


                    // Remaining is ordered minus outgoing, for example 10 and 3 give "7";
                    // non-numeric values make parseInt throw and end the load with an exception.
                    int zan_su = Integer.parseInt(myOrder[order_i].cd_amnt1)  -  Integer.parseInt(myOrder[order_i].cd_outsu);
                    myOrder[order_i].cd_zan  = String.valueOf(zan_su);
                    order_i = order_i + 1;
                }
            } catch (SAXException e) {
                // A parse failure returns 0 with the rows cleared, but an IOException only prints
                // and still returns 1.
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * Copies each item of a saved-barcode reply into data_barcode from slot 0 and marks it "DB";
     * later slots keep whatever they already held.
     */
    private void get_xml_order_barcode(String xmlStr) {
        String t_value_sl_tm = null;
        int order_i  = 0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();


            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    // BARCODENO
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barcode[order_i].cd_barcode  = t_value_cd_barcode;

                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    data_barcode[order_i].cd_barcode_lot  = t_value_cd_barcode_lot;

                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0);
                    String t_value_sl_date = MenuActivity.getCharacterDataFromEmlement(sldate);
                    data_barcode[order_i].sl_date  = t_value_sl_date;

                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0);
                    String t_value_sl_seq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    data_barcode[order_i].sl_seq  = t_value_sl_seq;

                    NodeList sl_slno = t_element.getElementsByTagName("sl_slno");
                    Element slslno = (Element) sl_slno.item(0);
                    String t_value_sl_slno = MenuActivity.getCharacterDataFromEmlement(slslno);
                    data_barcode[order_i].sl_slno  = t_value_sl_slno;

                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barcode[order_i].sl_cont1  = t_value_sl_cont1;

                    NodeList cd_amnt1 = t_element.getElementsByTagName("cd_amnt1");
                    Element cdamnt1 = (Element) cd_amnt1.item(0);
                    String t_value_cd_amnt1 = MenuActivity.getCharacterDataFromEmlement(cdamnt1);
                    data_barcode[order_i].cd_amnt1  = t_value_cd_amnt1;

                    NodeList cd_amnt2 = t_element.getElementsByTagName("cd_amnt2");
                    Element cdamnt2 = (Element) cd_amnt2.item(0);
                    String t_value_cd_amnt2 = MenuActivity.getCharacterDataFromEmlement(cdamnt2);
                    data_barcode[order_i].cd_amnt2  = t_value_cd_amnt2;

                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barcode[order_i].cd_unitprice  = t_value_cd_unitprice;

                    NodeList cd_dramnt = t_element.getElementsByTagName("cd_dramnt");
                    Element cddramnt = (Element) cd_dramnt.item(0);
                    String t_value_cd_dramnt = MenuActivity.getCharacterDataFromEmlement(cddramnt);
                    data_barcode[order_i].cd_dramnt  = t_value_cd_dramnt;

                    NodeList cd_cramnt = t_element.getElementsByTagName("cd_cramnt");
                    Element cdcramnt = (Element) cd_cramnt.item(0);
                    String t_value_cd_cramnt = MenuActivity.getCharacterDataFromEmlement(cdcramnt);
                    data_barcode[order_i].cd_cramnt  = t_value_cd_cramnt;

                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barcode[order_i].sl_cont6  = t_value_sl_cont6;

                    NodeList sl_user = t_element.getElementsByTagName("sl_user");
                    Element sluser = (Element) sl_user.item(0);
                    String t_value_sl_user = MenuActivity.getCharacterDataFromEmlement(sluser);
                    data_barcode[order_i].sl_user  = t_value_sl_user;

                    NodeList sl_tm = t_element.getElementsByTagName("sl_tm");
                    Element sltm = (Element) sl_tm.item(0);
                    t_value_sl_tm = MenuActivity.getCharacterDataFromEmlement(sltm);
                    data_barcode[order_i].sl_tm  = t_value_sl_tm;
                    // The "DB" mark keeps json_mk from sending these records back while still
                    // letting find_barcode treat them as duplicates.
                    data_barcode[order_i].sl_stat  =  "DB";
                    order_i += 1;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Appends cache entries starting at the first free slot, so earlier lookups stay cached; if
     * the cache is full the reply is ignored.
     */
    private void get_xml_barsum(String xmlStr) {
        int order_i  = get_barsum_no();
        if(order_i == 900){
            return ;
        }
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();


            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    // BARCODENO
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    data_barsum[order_i].cd_barcode  = t_value_cd_barcode;
                    NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                    Element slcont6 = (Element) sl_cont6.item(0);
                    String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                    data_barsum[order_i].sl_cont6  = t_value_sl_cont6;
                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    data_barsum[order_i].sl_cont1  = t_value_sl_cont1;
                    // 잔수량
                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    data_barsum[order_i].cd_zan  = t_value_cd_zan;
                    // 공급가
                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    data_barsum[order_i].cd_unitprice  = t_value_cd_unitprice;
                    order_i += 1;
                }
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Puts fresh empty objects into all 801 slots of the three arrays, which empties the list, the
     * cache and every record, sent or not.
     */
    public void init_barsum(){
        for(int im=0 ; im < 801;im++){
            myOrder[im] = new c_order();
        }
        for(int im=0 ; im < 801;im++){
            data_barsum[im] = new c_barsum();
        }
        for(int im=0 ; im < 801;im++){
            data_barcode[im] = new o_barcode();
        }
    }
    /**
     * Returns the cache index for a barcode, asking the server and searching again on a miss; 900
     * means it is still unknown after the query.
     */
    public int get_barsum(String aBarcode) {
        int row;
        row = chk_barsum(aBarcode);
// not cached yet: query the server and look again
        if(row == 900) {

            String ls_sql_type = "0006";
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;
            // The second argument is gs_sl_cont6 from the last order parsed, so it is only set
            // after a document has loaded.
            String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid + "&" + "utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" + ls_Parm+"&"+"arg_num_002="+gs_sl_cont6;

            dsappclass ds = new dsappclass();
            String retr = "";
            retr = ds.web(l_url);
            get_xml_barsum(retr);
            return chk_barsum(aBarcode);
        }
        return row;
    }
    /**
     * Index of the first free cache slot among the first 800, or 900 when all are used.
     */
    public int get_barsum_no() {
        for (int i = 0; i < 800; i++) {
            if (data_barsum[i].cd_barcode != null) {
            } else {
                return i;
            }
        }
        return 900;
    }

   /**
    * Clears two barcode state fields before searching, and returns an index in data_barcode or
    * 900.
    */
   public int find_barcode(String aBarcode){
       gs_barcode_type = "";
       gs_kec_barcode = "";
       return  find_barcode_yj(aBarcode);
   }
   /**
    * Linear search of the packed records; the first empty slot ends it with 900, since no records
    * follow.
    */
   public int find_barcode_yj(String aBarcode) {
        for(int i=0; i < 800; i++) {
            if (data_barcode[i].cd_barcode != null) {
                if (data_barcode[i].cd_barcode.equals(aBarcode)) {
                    return i;
                } else {
                    continue;
                }
            } else {
                return 900;
            }
        }
       return 900;
    }
    /**
     * Index of the first free record slot among the first 800, or 900 when all are used.
     */
    public int get_barcode_no() {

        for (int i = 0; i < 800; i++) {
            if (data_barcode[i].cd_barcode != null) {

            } else {
                return i;
            }

        }
        return 900;
    }
    /**
     * Linear search of the packed cache; an empty slot ends it with 900.
     */
    public int chk_barsum(String aBarcode) {
        for (int i = 0; i < 800; i++) {
            String ls_barcode;
            ls_barcode = data_barsum[i].cd_barcode;
            if (ls_barcode != null) {

                if (aBarcode.equals(ls_barcode)) {
                    return i;
                } else {
                    continue;
                }
            } else {
                return 900;
            }
        }
        return 900;
    }
    /**
     * Index of the first row with this product code that still has a remaining quantity other than
     * "0"; a row with a null remaining quantity or null code ends the search with 900.
     */
    public int get_myorder(String pcode){
        for (int i = 0; i < 800; i++) {
            String ls_pcode ="";
            ls_pcode = myOrder[i].sl_cont1;
            String ls_cd_zan = myOrder[i].cd_zan;
            if (ls_cd_zan != null) {
                if (ls_cd_zan.equals("0")) {
                    continue;
               }
            }else{
                return 900;
            }

            if(ls_pcode != null){


                if (pcode.equals(ls_pcode)) {
                    return i;
                } else {
                    continue;
                }
            } else {
                return 900;
            }
        }
        return 900;
    }

    /**
     * A tap always selects the row for product lookup; it marks the row for deletion only while
     * the delete box is checked, and clears the mark otherwise.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {

            CheckBox chk_del = (CheckBox) findViewById(R.id.cbx_delete);
            if (chk_del.isChecked()){
                ii_delete = position;
                ii_del_sel = 1;
            }else {
                ii_delete = 900;
                ii_del_sel = 0;
            }
                    ii_select = position;
            String ls_row = String.valueOf(ii_select);
            int duration = Toast.LENGTH_SHORT;
            // The toast shows the tapped position as a number.
            Toast toast = Toast.makeText(getApplicationContext(), ls_row , duration);
            toast.show();

        }
    };
    /**
     * Reformats a four-part, slash-separated number into a fixed-width string; any other number of
     * parts returns the input unchanged.
     */
    private String make_samsung_barcode(String arg_barcode){

        String ls_smcode ="";
        String[] ls_sp = null;
        String[] ls_num = null;
        ls_sp = arg_barcode.split("/");
        // ls_num is the same array as ls_sp, so the padded values written below replace ls_sp's
        // parts too.
        ls_num = ls_sp;

        if(ls_sp.length == 4){

         }else{
           ls_smcode = arg_barcode;
           return ls_smcode;
        }
        // Part 0 is right-aligned to 10 characters and part 1 to 20, using leading spaces; longer
        // parts keep only their last characters.
        ls_num[0] =  "          "+ls_sp[0];
        ls_num[0] = ls_num[0].substring(ls_num[0].length()-10);
        ls_num[1] =  "                    "+ls_sp[1];
        ls_num[1] = ls_num[1].substring(ls_num[1].length()-20);
        // Part 2 is left-padded with zeros to 8 digits, so "5" becomes "00000005"; an empty part
        // makes substring throw.
        ls_num[2] =  "0000000"+ls_sp[2];
        ls_num[2] = ls_num[2].substring(ls_num[2].length()-8);
        ls_num[3]=  ls_sp[3];
        // Result is a fixed literal prefix followed by the 10, 20 and 8 character fields and part
        // 3, for example "AB/CD/5/X" becomes the prefix, 8 spaces and "AB", 18 spaces and "CD",
        // "00000005", then "X".
        ls_smcode = "SAMSUNG"+ls_sp[0]+ls_sp[1]+ls_num[2]+ls_sp[3];
        return ls_smcode;
    }
    /**
     * One order row as parsed by get_xml_order; all values stay strings, and numeric ones are
     * parsed where they are used.
     */
    class  c_order {
           String    sl_date = null;
           String    sl_seq = null;
           String    sl_slno =  null;
           String    sl_cont2 = null;
           String    sl_cont6 = null;
           String     sl_scont19 = null;
           String    cp_sang = null;
           String    sl_cont1 =  null;
           String    prod_nm  =  null;
           String    cd_amnt1 =   null;
           String    cd_amnt3 =  null;
           String    sl_cramnt = null;
           String    cd_amnt9 = null;
           /**
            * cd_outsu is the outgoing total and cd_zan is ordered minus outgoing, and put_amnt1
            * keeps the two in step.
            */
           String    cd_outsu = null;
           String    cd_zan  =  null;
           String    cd_barzan = null;
           String    cd_kec =  null;
    }

    /**
     * Cache entry for one barcode, filled by get_xml_barsum.
     */
    class c_barsum{
        String cd_barcode = null;		// BARCD
        String  sl_cont6 = null;
        String sl_cont1 = null;
        String  cd_zan = null;
        String cd_unitprice = null;
    }
    /**
     * One scanned or saved barcode record; new ones are filled by put_amnt1 and saved ones by
     * get_xml_order_barcode.
     */
    class o_barcode{

        String   cd_barcode = null;		// BARCD
        String   cd_barcode_lot = null;		// BARCD LOT
        String   sl_date = null;
        String   sl_seq = null;
        String   sl_slno = null;
        String   sl_cont1 = null;
        String   cd_amnt1 = null;
        String   cd_amnt2 = null;
        String   cd_unitprice = null;
        String   cd_dramnt = null;
        String   cd_cramnt = null;
        String   sl_cont6 = null;
        String   sl_scont19 = null;
        String   cd_rbarcode = null;
        String   cd_kec = null;
        String   sl_user= null;
        /**
         * For new records, the index of the myOrder row the quantity was booked to.
         */
        String   sl_zan = null;
        String   sl_tm  = null;
        String   sl_type = null;
        /**
         * "DB" for records loaded from the server and "NEW" for scans made here; json_mk sends
         * only non-"DB" records.
         */
        String   sl_stat = null;
    }

}
