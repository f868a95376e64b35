/*
 * Lets a user scan barcodes into a list of stock transfer requests from a source to a destination
 * department, send the new rows to a server, and reload the saved batch. A scan ended with Enter
 * goes through action_key, which rewrites four-field input to a fixed-width form, handles two-part
 * scans and cuts a lot prefix. It then goes through action_key_bar, which asks the server to
 * resolve the barcode, rejects duplicates and items without stock, and fills the next free myOrder
 * slot. Rows live in fixed arrays where a null cd_barcode marks a free slot, and 900 is the shared
 * "not found or full" result. The pair gs_date and gs_tm names the batch that get_order reloads
 * after each upload or delete.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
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
 * All screen state lives in fields shared by the listeners, the result handler and the helpers.
 * Each server helper waits for the reply string before returning, so the queries for one scan run
 * one after another.
 */
public class ysbar04Activity extends AppCompatActivity {


    //Initializing a new ArrayList
    public ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String,String>>();
    /**
     * Transfer request rows. Slots 0 to 499 are handed out in order and are only cleared all at
     * once, so filled rows stay contiguous from index 0 and every search stops at the first slot
     * whose cd_barcode is null.
     */
    public o_codelist[] myOrder = new o_codelist[501];
    public o_codelist[] data_barcode = new o_codelist[501];
    /**
     * Cache of stock summaries fetched per barcode for the source department; get_order resets it
     * through init_var, so stock is fetched again after each reload.
     */
    public c_barsum[] data_barsum = new c_barsum[201];
    /**
     * Last code and display name returned by the picker; onActivityResult copies the code into
     * gs_fr_dept or gs_to_dept depending on the request code.
     */
    public  String gs_code=null;
    public  String gs_lname=null;
    /**
     * Source and destination department codes; both stay null until picked, and action_key refuses
     * every scan while either one is null.
     */
    public  String gs_fr_dept=null;
    public  String gs_to_dept=null;
    /**
     * Server base URL and credentials read from preferences in onCreate; ds_en_userid and gs_pass
     * are appended to every query string as utest1 and utest3.
     */
    public  String gs_url=null;
    public  String gs_pass=null;
    public  String gs_ckey=null;
    public  String gw_user=null;
    public  String gs_database=null;
    public String ds_en_userid=null;
    public String ds_en_pass=null;
    public String gs_sl_cont6=null;
    /**
     * ii_select is the last tapped row, ii_delete the row marked for deletion (900 means none),
     * and ii_del_sel is 1 while delete mode is on.
     */
    public int ii_select=900;
    public int ii_delete=900;
    public int ii_del_sel=0;
    /**
     * Two-scan state: gs_barcode_type is empty, holds the first-half marker after a scan whose
     * next-to-last character is '/', or holds the end marker on the scan that follows;
     * gs_kec_barcode holds the padded first half.
     */
    public String gs_barcode_type="";
    public String gs_kec_barcode="";
    /**
     * Scan text after conversion, stored unchanged as cd_rbarcode of the new row.
     */
    public String gs_barcode_in="";
    public String gs_barcode="";
    /**
     * Lot part cut from the scan in action_key and sent by get_first_barcode as its second
     * argument.
     */
    public String gs_barcode_lot="";
    /**
     * Batch key: gs_date is an 8-digit day and gs_tm a 14-digit timestamp, set together. An empty
     * gs_date means the next accepted scan starts a new batch.
     */
    public String gs_date="";
    public String gs_tm="";
    private SharedPreferences.Editor mEditPreference=null;
    private SharedPreferences mPreference = null;
    /**
     * Patterns that give the 8-digit day and the 14-digit timestamp stored in gs_date and gs_tm.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * decide which fields a returned result fills.
     */
    private int REQUEST_ACT_B30 = 1;
    private int REQUEST_ACT_B31 = 2;
    private int REQUEST_ACT_KEC = 3;
    private int REQUEST_ACT_B20 = 4;
    public SimpleAdapter sa;
    /**
     * Request code for the upload screen; its PROCESS extra decides whether the batch is reloaded.
     */
    public  int REQUEST_PROCESS = 23;

    /**
     * A row tap records the row index; with the delete checkbox on, that row also becomes the
     * target the next scan deletes.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            CheckBox  chk_del  = (CheckBox) findViewById(R.id.cbx_delete);
            // delete 대상을  위치값으로 수정한다.
            if (chk_del.isChecked())
            {
                // The target is only used later, when action_key_bar sees ii_del_sel set and a
                // scan arrives.
                ii_delete   = position ;
                ii_del_sel  = 1;
            }
            else
            {
                // A tap with delete mode off clears any earlier target, so a later switch to
                // delete mode needs a fresh tap.
                ii_delete   = 900;
                ii_del_sel  = 0;
            }
            ii_select=position;
            String ls_row=String.valueOf(ii_select);
            // The toast shows the zero-based list position that was stored.
            Toast.makeText(getApplicationContext(),
                    ls_row, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Exposes the same listener instance that onCreate attaches to the list.
     */
    public AdapterView.OnItemClickListener getmItemClickListener() { return mItemClickListener;}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbar04);


        // Values are read under the keys shown, which differ from some field names; for example
        // gs_pass comes from ds_en_ckey and gw_user from gs_user.
        mPreference     = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        gs_url      = mPreference.getString("gs_url", null);
        gs_pass     = mPreference.getString("ds_en_ckey", null);
        gs_ckey     = mPreference.getString("gs_ckey",null)  ;
        gw_user     = mPreference.getString("gs_user",null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid   = mPreference.getString("ds_en_userid",null);
        ds_en_pass     = mPreference.getString("ds_en_pass",null);
        // Line breaks are removed before these values are pasted into URL query strings. replace
        // is called on the stored values, so both must be present in preferences.
        ds_en_userid       = ds_en_userid.replace("\n", "");
        gs_pass       = gs_pass.replace("\n","");

        //====obj define========================
        final ListView listView;
        final EditText edit_cbar;
        final EditText edit_v5;
        final EditText edit_v6;

        listView = (ListView) findViewById(R.id.codelist);
        edit_cbar = (EditText) findViewById(R.id.cbar) ;
        edit_v5 = (EditText) findViewById(R.id.editText5) ;
        edit_v6 = (EditText) findViewById(R.id.editText6) ;

        // The logged-in user from preferences is shown in the title.
        setTitle("한결상사 BARCODE 이체요청 프로그램(" + gw_user + ")");
        listView.setOnItemClickListener(mItemClickListener);
        // 키보드 없애기
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_v6.setInputType(InputType.TYPE_NULL);
        // 이전 화면 자료 EDITTEXT 변환불가
        edit_v5.setFocusable(false);
        edit_v6.setFocusable(false);
        // Keeping the list, and the buttons further down, non-focusable leaves focus and key input
        // on the barcode field.
        listView.setFocusable(false);


        // step 4 Creating a SimpleAdapter
        sa = new SimpleAdapter(this, data,
                R.layout.yjbarcodef2row,
                new String[] {"l_code","l_name","l_divi","l_order","l_zan"}, new int[] {R.id.t_fcode,R.id.t_tosu,R.id.textView_divi,R.id.textView_order,R.id.textView_zan});
        // step 5 Adding the above created SimpleAdapter instance to ListView
        listView.setFocusable(false);
        listView.setAdapter(sa);

        // init_var must run before any scan or reload, because every search reads fields of the
        // array slots it creates.
        init_var();

        //입력값을 DB로 전송한다.
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down Enter is handled and consumed, so input ending in Enter is
                // processed once; all other keys keep their normal editing behaviour.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER :
                            action_key();
                            return true;
                    }
                }
                return false;
            }
        });

        /** 이동수불조회 */
        Button b20  = (Button) findViewById(R.id.button20);
        // Opens the move inquiry for the source department with the values shown; a chosen batch
        // comes back as gs_date and gs_tm under REQUEST_ACT_B20.
        b20.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ysbar04Activity.this, yjbarmovef2Activity.class);
                inf2_barcode.putExtra("cd_frdept", gs_fr_dept);
                inf2_barcode.putExtra("cd_todept", "NoT");
                inf2_barcode.putExtra("cd_type", "MOVE");
                startActivityForResult(inf2_barcode, REQUEST_ACT_B20);
            }
        });
        /** button30 */
        Button b30  = (Button) findViewById(R.id.button30);
        // Button 30 and button 31 open the same code picker with type WH01 and name filter %. Only
        // the request code decides whether the result sets the source or the destination
        // department.
        b30.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ysbar04Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WH01");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_B30);
            }
        });
        /** button31 */
        Button b31  = (Button) findViewById(R.id.button31);
        b31.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent inf2_barcode = new Intent(ysbar04Activity.this, codef2Activity.class);
                inf2_barcode.putExtra("cd_type", "WH01");
                inf2_barcode.putExtra("cd_lname", "%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_B31);
            }
        });

        /** 이동수불처리 */
        Button b_qry = (Button) findViewById(R.id.doc_qry);
        // Sends all rows added since the last reload, without scanning anything.
        b_qry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                upload_data();
            }
        });


        /** 체크박스 처리 */
        final CheckBox  cbx_del  = (CheckBox) findViewById(R.id.cbx_delete);
        // Toggling only switches ii_del_sel. An earlier ii_delete target is kept until a row tap
        // with delete mode off, or a completed delete, resets it.
        cbx_del.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                if (cbx_del.isChecked() == true){
                    ii_del_sel=1;
                }else{
                    ii_del_sel=0;
                }
            }
        });

        b20.setFocusable(false);
        b30.setFocusable(false);
        b31.setFocusable(false);


    }
    //==================xml처리=================================
    private void upload_data()
    {
        // Builds the upload URL with an empty pm_key and a JSON body from json_mk. Both are handed
        // to dswebActivity through static fields of dsancappv12 rather than as intent extras. The
        // outcome returns under REQUEST_PROCESS.
        gs_database = "yjelec" ;
        /** 1) URL생성 */
        String Url= "anda/Anda_json_send.asp";
        String ls_Parm ="";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid  +
                "&utest3=" + gs_pass + "&pm_key=" + ls_Parm;
        /** 2) xml_mk*/
        String lXml = json_mk();
        /** 3) Intent web 호출 */
        dsancappv12.gs_Xml_Cul = l_url;
        dsancappv12.gs_Xml = lXml;
        Intent k = new Intent(ysbar04Activity.this, dswebActivity.class);
        // An OK result under this code shows a toast and reloads the batch through get_order.
        startActivityForResult(k,REQUEST_PROCESS);

    }


    //==================BARCODE화면 입력값 변환==================
    private boolean action_key()
    {
       //====obj define========================
        final EditText edit_cbar;
        final  TextView t_15;

        // Handles one scan. It checks that both departments are set, converts the text and stamps
        // the batch on first use. It then resolves two-part and lot formats and passes the full
        // barcode to action_key_bar, uploading at once when a row is accepted. Returns false when
        // the scan is refused or only half of a two-part code has been read.
        edit_cbar = (EditText) findViewById(R.id.cbar);
        t_15    = (TextView) findViewById(R.id.textView15);

        // Both checks show the same message; a scan is refused until both picker results have
        // arrived.
        if (gs_fr_dept==null){
            Toast.makeText(getApplicationContext(),
                    "조회를 누른 후 이체 대상부서을 선택 하세요..",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (gs_to_dept==null){
            Toast.makeText(getApplicationContext(),
                    "조회를 누른 후 이체 대상부서을 선택 하세요..",Toast.LENGTH_SHORT).show();
            return false;
        }
        //BARCODE 입력값 변환
        String ls_barcode = edit_cbar.getText().toString();

        // Four-field slash-separated input is rewritten to fixed width here, so every length check
        // below sees the converted form.
        ls_barcode=make_samsung_barcode(ls_barcode);
        gs_barcode_in=ls_barcode;
        //처리
        if (ls_barcode.equals("") == true){return false;}


        // Marks the scan as pending; action_key_bar replaces this with the processed text when it
        // accepts the scan.
        t_15.setText("미처리:"+ls_barcode);

        //전송자료채번

        if (gs_date.equals("")==true){
            // The first accepted scan of a batch stamps day and timestamp from one Date so the two
            // agree. Later scans reuse them until a cancelled inquiry clears gs_date.
            Date date = new Date();
            gs_date = mdateFormat.format(date);
            gs_tm = mtimeFormat.format(date);
        }

        /** KEC BARCODE처리*/
        // KEC BARCODE 처리(첫번째)
        // 바코드 유효성 처리
        if(ls_barcode.length()!=8){
        // find_barcode returns 1000 only after storing the first half of a two-part code. The
        // field is cleared so the second half can be scanned.
        int li_rtn  = find_barcode(ls_barcode);
        if (li_rtn==1000) {
            edit_cbar.setText("");
            return false;
        }  // kec barcode  kec로 인식한다.
        // kec barcode  두번째를 읽는다.(정상이면, 두번째를 붙이고 처리를한다., 아니면, 기존자료를  처리한다.)
        if  (gs_barcode_type.equals("KEC")){
            edit_cbar.setText("");
            return true;
        }
        // Second half of a two-part code: the stored 25-character first half, this scan and a
        // three-letter marker are joined, and the first 37 characters become the lot. Example: a
        // 12-character second scan gives 25+12+3 = 40 characters, so the lot is the first half
        // plus the whole second scan.
        if  (gs_barcode_type.equals("KECEND")){
            edit_cbar.setText("");
            ls_barcode = gs_kec_barcode +ls_barcode+"KEC";
            //초기화 한다.
            gs_barcode_type="";
            gs_kec_barcode="";
            // The joined value must be longer than 38 characters, so the second half needs more
            // than 10 characters.
            if  (ls_barcode.length()<=38){
                return false;
            };
            gs_barcode_lot = ls_barcode.substring(0,37);
        }else{
            gs_barcode_type="";
            gs_kec_barcode="";
            // Codes with the two-letter prefix keep the whole text as the lot. Other codes need
            // more than 25 characters and use the first 25. Example: a converted four-field code
            // of 46 characters gives a lot made of the 7-letter prefix, the 10-character first
            // field and the first 8 characters of the padded second field.
            if (ls_barcode.substring(0, 2).equals("YJ")) {
                gs_barcode_lot = ls_barcode;
            } else {
                if (ls_barcode.length() <= 25) {
                    edit_cbar.setText("");
                    return false;
                }
                gs_barcode_lot = ls_barcode.substring(0, 25);
            }
        }



        // Each accepted scan is uploaded at once; json_mk leaves out rows already marked DB, so
        // earlier rows are not sent again.
        boolean lo_rtn = action_key_bar(ls_barcode);
        if (lo_rtn) {
            upload_data();
        }
    }


        return true;
    }


    //==================TODEPT DB에서 데이타 조회(yjelec)==================
    private String get_first_barcode(String aBarcode)
    {
        // Resolves scanned text to the server's barcode with query 0031. It passes the scan, the
        // lot cut in action_key and the source department, and returns the last SL_BARCODE in the
        // reply, or null when there is none.
        gs_database   = "yjelec" ;
        String ls_sql_type = "0031";
        String Url= "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +
                aBarcode + "&arg_num_002=" + gs_barcode_lot  + "&arg_num_003=" + gs_fr_dept  ;
        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        return get_xml_barcode(retr);
    }

    /**
     * Checks a full barcode and, when it is accepted, adds a NEW row. The server resolves the
     * barcode first and a pending delete is served next. Duplicates, missing stock and a full list
     * are then refused, and the row is filled from the stock summary. Returns true when a row was
     * added or a delete was sent. It is also called with a barcode returned under request code 3.
     */
    private boolean action_key_bar(String aBarcode)
    {
        //====obj define========================
        final TextView t_cbar;
        final  TextView t_15;
        // 900 is the "not found" value returned by get_barsum, so the default means no stock
        // summary.
        int li_sum_rtn  = 900;
        String ls_rbarcode;
        String ls_barcode=aBarcode;
        int li_type=0;

        t_cbar = (TextView) findViewById(R.id.cbar);
        t_15    = (TextView) findViewById(R.id.textView15);


        // From here on, ls_barcode is the server's barcode, not the raw scan; a null reply refuses
        // the scan and clears the field.
        ls_barcode = get_first_barcode(ls_barcode);
        if (ls_barcode == null) {
            Toast.makeText(getApplicationContext(),
                    "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
            t_cbar.setText("");
            return false;
        }
        // When the resolved barcode contains the three-letter marker, li_type becomes 1 and the
        // product lookup is skipped.
        boolean yes = ls_barcode.contains("KEC");
        if (yes == true){
            li_type  = 1;
        }else{
            // The product lookup (query 0014) must return a value that is not null, not the input
            // itself and not '?'; any of these means no product code is known.
            ls_rbarcode = get_barcodetoprod(ls_barcode);
            if  (ls_rbarcode == null || ls_rbarcode.equals(ls_barcode) || ls_rbarcode.equals("?")) {
                Toast.makeText(getApplicationContext(),
                        "Barcode에서 품목코드를 알수 없습니다.", Toast.LENGTH_SHORT).show();
                t_cbar.setText("");
                return false;
            }

        }

        /** 유효성 확인 */
        // 1) 실수인경우 삭제처리한다.
        if (ii_del_sel==1){
            t_cbar.setText("");
            if (ii_delete!=900) {
                action_key_delete();  //전문삭제
                t_15.setText("처리:" + ls_barcode);
                // Clearing the target stops the next scan from deleting again while the checkbox
                // stays on.
                ii_delete = 900;
                return true;
            }else{
                Toast.makeText(this
                        ,"삭제는 삭제대상을 선택하여야 합니다." ,Toast.LENGTH_SHORT).show();
                t_15.setText("미처리:" + ls_barcode);
                return false;
            }
        }

        // 2) 이전에 등록된 이체품목인경우 reject
        if  (get_myorder(ls_barcode)!=900){
            Toast.makeText(getApplicationContext(),
                    "이체요청이 자료가 있습니다.", Toast.LENGTH_SHORT).show();
            return false;
        };

        //3) 출고품목이 없는경우, 처리않한다.
        li_sum_rtn = get_barsum(ls_barcode, li_type);  //출고 barcode 집계데이타 등록
        if  (li_sum_rtn==900){
            t_cbar.setText("");
            Toast.makeText(getApplicationContext(),
                    "출고품목의 재고가 없습니다.", Toast.LENGTH_SHORT).show();
            return false;
        };

        //4) myorder 빈자리을 찾는다.(get_myorder_no())
        int li_myorder = get_myorder_no();
        if  (li_myorder==900){
            Toast.makeText(getApplicationContext(),
                    "이체요청이 자료가 있습니다.", Toast.LENGTH_SHORT).show();
            return false;
        };

        /** 오류가 없는경우 처리한다. */
        // 1) 출고집계자료에서 품명을 찾는다.
        String sl_cont1 = data_barsum[li_sum_rtn].sl_cont1;

        // 2) sl_seq 생성

        String ls_seq=get_docno(gs_date);
        ls_seq = "0000000000"+ls_seq;
        ls_seq = ls_seq.substring(ls_seq.length()-10,ls_seq.length());


        //5)전문에 저장한다.
        myOrder[li_myorder].cd_date=gs_date;
        myOrder[li_myorder].cd_frtm=gs_tm;
        myOrder[li_myorder].cd_totm="";
        myOrder[li_myorder].cd_fruser=gw_user;
        myOrder[li_myorder].cd_touser="";
        myOrder[li_myorder].sl_cont1=data_barsum[li_sum_rtn].sl_cont1;
        myOrder[li_myorder].cd_name=data_barsum[li_sum_rtn].cd_name;
        myOrder[li_myorder].cd_divi=data_barsum[li_sum_rtn].cd_divi;
        myOrder[li_myorder].cd_unitprice=data_barsum[li_sum_rtn].cd_unitprice;
        myOrder[li_myorder].cd_order=data_barsum[li_sum_rtn].cd_zan;
        myOrder[li_myorder].cd_zan="0";
        myOrder[li_myorder].cd_frdept=gs_fr_dept;
        myOrder[li_myorder].cd_todept=gs_to_dept;
        myOrder[li_myorder].cd_barcode=data_barsum[li_sum_rtn].cd_barcode;
        myOrder[li_myorder].cd_rbarcode=gs_barcode_in;
        myOrder[li_myorder].cd_barcode_lot=data_barsum[li_sum_rtn].cd_barcode_lot;
        myOrder[li_myorder].sl_date=gs_date;
        myOrder[li_myorder].sl_seq=ls_seq;
        // sl_stat NEW lets json_mk include the row. sl_slno is a fixed value, and json_mk writes
        // the same value again.
        myOrder[li_myorder].sl_slno="2000000001";
        myOrder[li_myorder].sl_stat="NEW";


        // 6) 화면에 처리한다.
        viewlist();
        t_cbar.setText("");
        t_15.setText("처리:" + ls_barcode);


       return true;
    }

    /**
     * Dispatches on request code. Extras are read only inside RESULT_OK branches, so a cancelled
     * screen changes only the fields reset in the else branches.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultcode, Intent data)
    {
        super.onActivityResult(requestCode, resultcode, data);
        if(requestCode == REQUEST_ACT_B30)
        {
            if(resultcode == RESULT_OK)
            {
                // A picked department's code drives the queries, and its name is shown in the
                // matching field.
                gs_code  = data.getStringExtra("cd_code");
                gs_lname  = data.getStringExtra("cd_lname");
                gs_fr_dept=gs_code;
                EditText edit_frdept = (EditText) findViewById(R.id.editText5);
                edit_frdept.setText(gs_lname);
            }
        }
        if(requestCode == REQUEST_ACT_B31)
        {
            if(resultcode == RESULT_OK)
            {
                gs_code  = data.getStringExtra("cd_code");
                gs_lname  = data.getStringExtra("cd_lname");
                gs_to_dept=gs_code;
                EditText edit_todept = (EditText) findViewById(R.id.editText6);
                edit_todept.setText(gs_lname);
            }
        }
        // A barcode returned under request code 3 goes straight to action_key_bar, skipping the
        // conversion and lot handling in action_key.
        if(requestCode == REQUEST_ACT_KEC)
        {
            if(resultcode == RESULT_OK)
            {
                //텍스트값 가져오기
                gs_barcode = data.getStringExtra("Barcode");
                action_key_bar(gs_barcode);
            }else{
                gs_barcode="";
            }
        }else{
            // Any other request code, and a cancelled request 3, clears gs_barcode.
            gs_barcode="";
        }

        if(requestCode == REQUEST_ACT_B20)
        {
            if(resultcode == RESULT_OK)
            {
                //텍스트값 가져오기
                gs_date = data.getStringExtra("gs_date");
                gs_tm   = data.getStringExtra("gs_tm");
                get_order();
            }else{
                gs_date="";
            }
        }


        /** 전송처리후 조회처리 */
        if (requestCode == REQUEST_PROCESS) {
            if (resultcode == RESULT_OK) {
                String result = data.getStringExtra("PROCESS");
                if (result.equals("OK")) {
                    Toast.makeText(this, "자료가 저장되었습니다.\n저장된 결과를 확인합니다.", Toast.LENGTH_SHORT).show();
                    get_order();
                }
            }
        }
    }

    /** 이체자료 삭제처리 */
    public int action_key_delete() {
        /** Web 등록 및 삭제처리함 */
        String ls_date =myOrder[ii_delete].cd_date;
        String ls_barcode = myOrder[ii_delete].cd_barcode;
        String ls_frtm =  myOrder[ii_delete].cd_frtm;
        String ls_fdept =  myOrder[ii_delete].cd_frdept;
        String ls_tdept =  myOrder[ii_delete].cd_todept;
        String ls_sql_type = "0034";
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type +
                "&arg_num_001=" + ls_date   +  "&arg_num_002=" + ls_barcode +
                "&arg_num_003=" + ls_frtm  +  "&arg_num_004=" + ls_fdept +
                "&arg_num_005=" + ls_tdept;
        dsappclass ds = new dsappclass();
        ds.web(l_url);
        get_order();
        return 1;
    }


    /**
     * Returns the first free slot among indices 0 to 499, or 900 when all are taken; index 500 is
     * never handed out here.
     */
    public int get_myorder_no()
    {
        int ii = 0;
        for (ii = 0; ii < 500; ii++) {
            if(myOrder[ii].cd_barcode  == null){
                return ii;
            }
        }
        return 900;
    }

    /** 집계데이타 조회처리 */
    public int get_barsum(String aBarcode,int la_type)
    {
        // Returns the data_barsum index for a barcode. It queries the server (0006, with the
        // source department) only on a cache miss, then searches again; 900 means the barcode is
        // still not found.
        int row=0;
        // 1) DATA CHECK
        row=chk_barsum(aBarcode);
        // 2) 없는경우, SELECT
        if  (row==900)
        {
            String ls_sql_type  = "0006" ;
            String Url = "anda/anda_xml.asp";
            String ls_Parm = aBarcode;
            String l_url= gs_url+"/"+Url+"?utest1="+ds_en_userid+
                    "&utest3="+gs_pass+"&at_type="+ls_sql_type+"&arg_num_001="+ls_Parm+
                    "&arg_num_002="+gs_fr_dept;

            dsappclass ds = new dsappclass();
            String  retr    = ds.web(l_url);
            // Appends every summary in the reply to the cache, so one query may also fill entries
            // for other barcodes.
            get_xml_barsum(retr);

            return chk_barsum(aBarcode);

        }

        return row;
    }

    /**
     * Parses each items element of the reply into consecutive data_barsum slots, starting at the
     * first free one, and does nothing when no slot is free. A parse error is printed, and slots
     * filled before it are kept.
     */
    private void get_xml_barsum(String xmlStr)
    {
        int order_i=get_barsum_no();
        if (order_i==900) return;
        InputSource t_is = new InputSource();
        DocumentBuilder t_db = null;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

             t_is = new InputSource();
             t_is.setCharacterStream(new StringReader(xmlStr));
        try {

            Document t_doc = t_db.parse(t_is);
            NodeList t_nodes = t_doc.getElementsByTagName("items");
            int t_len = t_nodes.getLength();
            int i =0;
            for (i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                //barcode
                NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                Element cdbarcode = (Element) cd_barcode.item(0);
                // Each field comes from the first child element with that tag inside the current
                // items element.
                String t_value_cd_barcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                data_barsum[order_i].cd_barcode=t_value_cd_barcode;
                //barcode LOT
                NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                String t_value_cd_barcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                data_barsum[order_i].cd_barcode_lot=t_value_cd_barcode_lot;
                //barcode LSTAUS
                NodeList sl_cont6 = t_element.getElementsByTagName("sl_cont6");
                Element slcont6 = (Element) sl_cont6.item(0);
                String t_value_sl_cont6 = MenuActivity.getCharacterDataFromEmlement(slcont6);
                data_barsum[order_i].sl_cont6=t_value_sl_cont6;
                //품목코드
                NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                Element slcont1 = (Element) sl_cont1.item(0);
                String t_value_sl_cont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                data_barsum[order_i].sl_cont1=t_value_sl_cont1;
                //재고
                NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                Element cdzan = (Element) cd_zan.item(0);
                String t_value_cd_zan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                data_barsum[order_i].cd_zan=t_value_cd_zan;
                //단가
                NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                Element cdunitprice = (Element) cd_unitprice.item(0);
                String t_value_cd_unitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                data_barsum[order_i].cd_unitprice=t_value_cd_unitprice;
                //품명
                NodeList cd_name = t_element.getElementsByTagName("cd_name");
                Element cdname = (Element) cd_name.item(0);
                String t_value_cd_name = MenuActivity.getCharacterDataFromEmlement(cdname);
                data_barsum[order_i].cd_name=t_value_cd_name;
                //규격
                NodeList cd_divi = t_element.getElementsByTagName("cd_divi");
                Element cddivi = (Element) cd_divi.item(0);
                String t_value_cd_divi = MenuActivity.getCharacterDataFromEmlement(cddivi);
                data_barsum[order_i].cd_divi=t_value_cd_divi;
                // Moves to the next slot, so items are stored in reply order.
                order_i++;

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
     * Returns the first slot among indices 0 to 199 whose barcode is null, or 900.
     */
    public int get_barsum_no()
    {
        int ii = 0;
        for (ii = 0; ii < 200; ii++) {
            if(data_barsum[ii].cd_barcode  == null){
                return ii;
            }
        }
        return 900;
    }

    /** 집계여부  check */
    public int chk_barsum(String aBarcode)
    {
        // Linear search that stops at the first empty slot, which relies on filled slots being
        // contiguous from 0; returns 900 when the barcode is absent.
        for (int ii = 0; ii < 200; ii++) {
            if(data_barsum[ii].cd_barcode == null){
                return 900;
            }
            String ls_barcode = data_barsum[ii].cd_barcode;
            if (aBarcode.equals(ls_barcode))
            {
                return ii;
            }
        }
        return 900;
    }
    /** MYORDER 이체여부  check */
    public int get_myorder(String aBarcode)
    {

        // Same search over myOrder; action_key_bar uses any result other than 900 to refuse a
        // duplicate.
        for (int ii = 0; ii < 500; ii++) {
            String ls_barcode = myOrder[ii].cd_barcode;
            if(ls_barcode == null){
                return 900;
            }
            if (aBarcode.equals(ls_barcode))
            {
                return ii;
            }
        }
        return 900;
    }


    /**
     * Asks query 0015 for the count tied to a barcode and returns the last SL_SU value as an int.
     */
    private int get_barcodetosu(String arg_barcode)
    {
        gs_database   = "yjelec" ;
        String ls_sql_type  = "0015" ;
        String Url= "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +
                ls_Parm  ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_barcode_su(retr);
    }

    /**
     * Keeps the SL_SU text of the last items element. Integer.parseInt throws
     * NumberFormatException for text that is null or not numeric.
     */
    private int get_xml_barcode_su(String xmlStr)
    {
        InputSource t_is = new InputSource();
        DocumentBuilder t_db = null;
        String ls_barcode_su = null;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                int i =0;
                for (i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList SL_BARCODE_SU = t_element.getElementsByTagName("SL_SU");
                    Element SLBARCODE_SU = (Element) SL_BARCODE_SU.item(0);
                    String t_value_SLBARCODE_SU = MenuActivity.getCharacterDataFromEmlement(SLBARCODE_SU);
                    ls_barcode_su=t_value_SLBARCODE_SU;
                }

            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        int li_su = Integer.parseInt(ls_barcode_su);

        return li_su;
    }

    /**
     * Product lookup for a resolved barcode (query 0014); returns the last SL_BARCODE in the
     * reply, or null.
     */
    private String get_barcodetoprod(String arg_barcode)
    {
        gs_database   = "yjelec" ;
        String ls_sql_type  = "0014" ;
        String Url= "anda/anda_xml.asp";
        String ls_Parm = arg_barcode;
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +
                ls_Parm  ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        return get_xml_barcode(retr);
    }

    //==================문서번호가져오기(yjelec)==================
    private String get_docno(String arg_date)
    {
        // Gets a sequence number for the day by posting a JSON body (query 0048) with
        // web_upload_json. Its raw reply is returned as the sequence, which action_key_bar pads to
        // 10 characters.
        gs_database   = "yjelec" ;
        String ls_sql_type  = "0048" ;
        String Url= "anda/Anda_json_send_exec.asp";
        String ls_Parm = arg_date;
        String ls_seq  = "" ;

        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type + "&arg_num_001=" +
                ls_Parm  ;

        /** 2) xml_mk*/
        String lXml = json_mk_doc(arg_date);

        /** 3) web 호출 */
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(l_url, lXml);

        return ls_seq;
    }


    /** KEC BARCODE 처리  */
    public int find_barcode(String aBarcode)
    {
        // Classifies a scan and updates the two-scan state. Codes with the two-letter prefix, or
        // any code while no first half is pending, go to find_barcode_yj. A code whose
        // next-to-last character is '/' is stored as a first half and gets 1000. The scan after a
        // first half sets the end marker and gets 900.
        if (aBarcode.substring(0, 2).equals("YJ")) {
            gs_barcode_type = "";
            gs_kec_barcode = "";
            return find_barcode_yj(aBarcode);
        }
        // Example: for AB12/3 the next-to-last character is '/'. The code is padded with spaces,
        // cut to 24 characters and given a trailing K, which makes 25; input longer than 24
        // characters loses its tail.
        if (aBarcode.substring(aBarcode.length()-2, aBarcode.length()-1).equals("/")) {
            gs_barcode_type = "KEC";
            gs_kec_barcode = aBarcode +"                    ";
            gs_kec_barcode = gs_kec_barcode.substring(0,24) +"K";
            return 1000;
        }
        else{
            if (gs_barcode_type.equals("KEC"))
            {
                gs_barcode_type = "KECEND";
                return 900;
            }else{
                gs_barcode_type = "";
                gs_kec_barcode = "";
                return find_barcode_yj(aBarcode);
            }

        }
    }

    /**
     * Returns the index of the myOrder row with exactly this barcode, or 900; action_key only
     * compares the result with 1000.
     */
    public int find_barcode_yj(String aBarcode)
    {

        for (int ii = 0; ii < 500; ii++) {
            if(myOrder[ii].cd_barcode  == null){
                return 900;

            }
            if (myOrder[ii].cd_barcode.equals(aBarcode))
            {
                return ii;
            }
        }
        return 900;
    }





    /**
     * Rebuilds the list rows from myOrder up to the first empty slot, then sets the adapter again
     * so the list redraws with the new data.
     */
    private void viewlist()
    {
        data.clear();
            for (int i = 0;myOrder[i].cd_barcode!=null ; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("l_code",myOrder[i].cd_barcode);
                map.put("l_name", myOrder[i].cd_name);
                map.put("l_divi", myOrder[i].cd_divi);
                map.put("l_order", myOrder[i].cd_order);
                map.put("l_zan", myOrder[i].cd_zan);
                data.add(map);

            }

        ListView lv = (ListView) findViewById(R.id.codelist);
        lv.setAdapter(sa);
    }

    /**
     * Fills every slot of myOrder and data_barsum with empty objects, which resets them and makes
     * the null-barcode free-slot test work.
     */
    private void init_var()
    {
        int im = 0;
        for (im = 0; im < 501; im++) {
            myOrder[im] = new o_codelist();
        }
        for (im = 0; im < 201; im++) {
            data_barsum[im] = new c_barsum();
        }

    }

    /**
     * Returns SL_BARCODE of the last items element, or null when there is none or parsing fails.
     */
    private String get_xml_barcode(String xmlStr)
    {
        InputSource t_is = new InputSource();
        DocumentBuilder t_db = null;
        String ls_barcode = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                int i =0;
                for (i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList SL_BARCODE = t_element.getElementsByTagName("SL_BARCODE");
                    Element SLBARCODE = (Element) SL_BARCODE.item(0);
                    String t_value_SLBARCODE = MenuActivity.getCharacterDataFromEmlement(SLBARCODE);
                    ls_barcode=t_value_SLBARCODE;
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
     * Body for query 0048: one Argment entry holding the date and a fixed database name, in the
     * order listed in Column.
     */
    private String json_mk_doc(String aDate)
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("IN_DATE"    , aDate);
            jsonObject.put("IN_DBNAME"    , "YJ001" );
            jsonArray.put(jsonObject);
        } catch (JSONException e){
            e.printStackTrace();
        }


        try {
            json.put("QueryCD", "0048");
            json.put("Sabun", gw_user);
            json.put("Column","IN_DATE,IN_DBNAME");
            json.put("Argment", jsonArray);

        } catch (JSONException e){
            e.printStackTrace();
        }


        return json.toString();
    }

    /**
     * Collects rows from slot 0 up to the first empty one and skips those marked DB, so only rows
     * added since the last reload are sent. Each name in Column has a matching key in the entries.
     */
    private String json_mk()
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int ii = 0;
        int li_loop = 500;
        for(ii = 0 ;ii < li_loop;ii++) {
            jsonObject = new JSONObject();
            try {
            // The first empty slot ends the scan, which relies on filled rows being contiguous.
            if (myOrder[ii].cd_barcode == null){break;};
                if (myOrder[ii].sl_stat.equals("DB") == false) {
                    jsonObject.put("cd_date"    , myOrder[ii].cd_date);
                    jsonObject.put("cd_barcode"    , myOrder[ii].cd_barcode );
                    jsonObject.put("cd_rbarcode"    , myOrder[ii].cd_rbarcode );
                    jsonObject.put("cd_barcode_lot"    , myOrder[ii].cd_barcode_lot);
                    jsonObject.put("sl_cont1"    , myOrder[ii].sl_cont1);
                    jsonObject.put("cd_frtm"    , myOrder[ii].cd_frtm );
                    jsonObject.put("cd_totm"    , myOrder[ii].cd_totm );
                    jsonObject.put("cd_fruser"    , myOrder[ii].cd_fruser  );
                    jsonObject.put("cd_touser"    , myOrder[ii].cd_touser  );
                    jsonObject.put("cd_order"    , myOrder[ii].cd_order);
                    jsonObject.put("cd_zan"    , myOrder[ii].cd_zan);
                    jsonObject.put("cd_unitprice"    , myOrder[ii].cd_unitprice );
                    jsonObject.put("cd_frdept"    , myOrder[ii].cd_frdept);
                    jsonObject.put("cd_todept"    , myOrder[ii].cd_todept );
                    jsonObject.put("sl_date"    , myOrder[ii].sl_date);
                    jsonObject.put("sl_seq"    , myOrder[ii].sl_seq);
                    // sl_slno is written as a fixed value here rather than read from the row.
                    jsonObject.put("sl_slno"    , "2000000001");
                    jsonArray.put(jsonObject);
                }



            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        try {
            // Query 0023 receives the collected rows; an empty Argment array is still sent when
            // every row is marked DB.
            json.put("QueryCD", "0023");
            json.put("Sabun", gw_user);
            json.put("Column","cd_date,cd_barcode,cd_rbarcode,cd_barcode_lot," +
                    "sl_cont1,cd_frtm,cd_totm,cd_fruser,cd_touser,cd_order," +
                    "cd_zan,cd_unitprice,cd_frdept,cd_todept,sl_date,sl_seq, sl_slno");
            json.put("Argment", jsonArray);

        } catch (JSONException e){
            e.printStackTrace();
        }


        return json.toString();
    }


    /** 체이체요청자료조회 */
    private int get_order()
    {
        // Reloads the batch named by gs_date and gs_tm with query 0022. Both arrays are reset
        // first, so the stock cache is dropped as well. Returns 1 and redraws the list only when
        // get_xml_order succeeds, otherwise 0.
        init_var();
        gs_database = "yjelec" ;
        String ls_sql_type = "0022";
        String Url = "anda/anda_xml.asp";
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid +
                "&utest3=" + gs_pass + "&at_type=" + ls_sql_type +
                "&arg_num_001=" + gs_date + "&arg_num_002=" + gs_tm  ;
        ;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        // A result of 1 means the reply parsed and its result text was not fail.
        int li_rtn  = get_xml_order(retr);
        if  (li_rtn ==1){
            viewlist();
            return 1;
        }
    return 0;
    }




    /**
     * Clears slots 0 to 499, then fills them in reply order from the items elements and marks each
     * one DB so json_mk does not send it again. Returns 0 when the result text is fail or parsing
     * fails.
     */
    private int get_xml_order(String xmlStr)
    {

        for (int im = 0; im < 500; im++) {
            myOrder[im] = new o_codelist();
        }

        InputSource t_is = new InputSource();
        DocumentBuilder t_db = null;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            //리턴값 result 조회하여 처리
            try {
                Document t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");

                // The first result element is checked before any row is read, so a failed query
                // leaves myOrder empty.
                NodeList t_res = t_doc.getElementsByTagName("result");
                Element t_reselement = (Element) t_res.item(0);
                String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);
                if (t_value_result.equals("fail")) {
                    return 0;
                }
                int t_len = t_nodes.getLength();
                int i = 0;
                int order_i = 0;
                for (i = 0; i < t_len; i++) {

                    Element t_element = (Element) t_nodes.item(i);
                    //0.등록일자
                    NodeList cd_date = t_element.getElementsByTagName("cd_date");
                    Element cddate = (Element) cd_date.item(0);
                    String t_value_cddate = MenuActivity.getCharacterDataFromEmlement(cddate);
                    myOrder[order_i].cd_date = t_value_cddate;

                    //0.바코드
                    NodeList cd_barcode = t_element.getElementsByTagName("cd_barcode");
                    Element cdbarcode = (Element) cd_barcode.item(0);
                    String t_value_cdbarcode = MenuActivity.getCharacterDataFromEmlement(cdbarcode);
                    myOrder[order_i].cd_barcode = t_value_cdbarcode;

                    //1.BARCODE LOT
                    NodeList cd_barcode_lot = t_element.getElementsByTagName("cd_barcode_lot");
                    Element cdbarcode_lot = (Element) cd_barcode_lot.item(0);
                    String t_value_cdbarcode_lot = MenuActivity.getCharacterDataFromEmlement(cdbarcode_lot);
                    myOrder[order_i].cd_barcode_lot = t_value_cdbarcode_lot;
                    //2.품목코드
                    NodeList sl_cont1 = t_element.getElementsByTagName("sl_cont1");
                    Element slcont1 = (Element) sl_cont1.item(0);
                    String t_value_slcont1 = MenuActivity.getCharacterDataFromEmlement(slcont1);
                    myOrder[order_i].sl_cont1 = t_value_slcont1;
                    //3.품명
                    NodeList cd_name = t_element.getElementsByTagName("cd_name");
                    Element cdname = (Element) cd_name.item(0);
                    String t_value_cdname = MenuActivity.getCharacterDataFromEmlement(cdname);
                    myOrder[order_i].cd_name = t_value_cdname;
                    //4.규격
                    NodeList cd_divi = t_element.getElementsByTagName("cd_divi");
                    Element cddivi = (Element) cd_divi.item(0);
                    String t_value_cddivi = MenuActivity.getCharacterDataFromEmlement(cddivi);
                    myOrder[order_i].cd_divi = t_value_cddivi;
                    //6.등록시간
                    NodeList cd_frtm = t_element.getElementsByTagName("cd_frtm");
                    Element cdfrtm = (Element) cd_frtm.item(0);
                    String t_value_cdfrtm = MenuActivity.getCharacterDataFromEmlement(cdfrtm);
                    myOrder[order_i].cd_frtm = t_value_cdfrtm;
                    //7.완료시간
                    NodeList cd_totm = t_element.getElementsByTagName("cd_totm");
                    Element cdtotm = (Element) cd_totm.item(0);
                    String t_value_cdtotm = MenuActivity.getCharacterDataFromEmlement(cdtotm);
                    myOrder[order_i].cd_totm = t_value_cdtotm;
                    //8.등록자
                    NodeList cd_fruser = t_element.getElementsByTagName("cd_fruser");
                    Element cdfruser = (Element) cd_fruser.item(0);
                    String t_value_cdfruser = MenuActivity.getCharacterDataFromEmlement(cdfruser);
                    myOrder[order_i].cd_fruser = t_value_cdfruser;
                    //9.완료자
                    NodeList cd_touser = t_element.getElementsByTagName("cd_touser");
                    Element cdtouser = (Element) cd_touser.item(0);
                    String t_value_cdtouser = MenuActivity.getCharacterDataFromEmlement(cdtouser);
                    myOrder[order_i].cd_touser = t_value_cdtouser;
                    //10.이체요청수량
                    NodeList cd_order = t_element.getElementsByTagName("cd_order");
                    Element cdorder = (Element) cd_order.item(0);
                    String t_value_cdorder = MenuActivity.getCharacterDataFromEmlement(cdorder);
                    myOrder[order_i].cd_order = t_value_cdorder;
                    //11.처리량
                    NodeList cd_zan = t_element.getElementsByTagName("cd_zan");
                    Element cdzan = (Element) cd_zan.item(0);
                    String t_value_cdzan = MenuActivity.getCharacterDataFromEmlement(cdzan);
                    myOrder[order_i].cd_zan = t_value_cdzan;
                    //12.단가
                    NodeList cd_unitprice = t_element.getElementsByTagName("cd_unitprice");
                    Element cdunitprice = (Element) cd_unitprice.item(0);
                    String t_value_cdunitprice = MenuActivity.getCharacterDataFromEmlement(cdunitprice);
                    myOrder[order_i].cd_unitprice = t_value_cdunitprice;
                    //13.출고부서
                    NodeList cd_frdept = t_element.getElementsByTagName("cd_frdept");
                    Element cdfrdept = (Element) cd_frdept.item(0);
                    String t_value_cdfrdept = MenuActivity.getCharacterDataFromEmlement(cdfrdept);
                    myOrder[order_i].cd_frdept = t_value_cdfrdept;
                    //14.입고부서
                    NodeList cd_todept = t_element.getElementsByTagName("cd_todept");
                    Element cdtodept = (Element) cd_todept.item(0);
                    String t_value_cdtodept = MenuActivity.getCharacterDataFromEmlement(cdtodept);
                    myOrder[order_i].cd_todept = t_value_cdtodept;
                    //15.sldate
                    NodeList sl_date = t_element.getElementsByTagName("sl_date");
                    Element sldate = (Element) sl_date.item(0);
                    String t_value_sldate = MenuActivity.getCharacterDataFromEmlement(sldate);
                    myOrder[order_i].sl_date = t_value_sldate;
                    //16.sl_seq
                    NodeList sl_seq = t_element.getElementsByTagName("sl_seq");
                    Element slseq = (Element) sl_seq.item(0);
                    String t_value_slseq = MenuActivity.getCharacterDataFromEmlement(slseq);
                    myOrder[order_i].sl_seq = t_value_slseq;

                    // DB marks a row read from the server, as opposed to NEW for one added by a
                    // scan.
                    myOrder[order_i].sl_stat = "DB";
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

        return 0;
    }



    /** '/'로 구분된 4항목 바코드를 SAMSUNG 형식 바코드로 변환한다. */
    private String make_samsung_barcode(String arg_barcode)
    {
        // Only input that splits into exactly four fields is converted. String.split drops
        // trailing empty fields, so a value ending in '/' does not qualify. ls_num is the same
        // array as ls_sp, so the padding below also changes ls_sp, which the result reads.
        String ls_smcode;
        String[] ls_sp = arg_barcode.split("/");
        String[] ls_num = ls_sp;

        if(ls_sp.length  == 4){
            // Fields are right-aligned by padding and then cutting from the end: the first to 10
            // characters with spaces, the second to 20 with spaces, the third to 8 with zeros.
            // Longer fields lose their leading characters. Example: A1/B2/123/X gives 8 spaces
            // plus A1, 18 spaces plus B2, 00000123 and X, which makes 46 characters with the
            // seven-letter prefix.
            ls_num[0] ="          "+ ls_sp[0];
            ls_num[0] =ls_num[0].substring(ls_num[0].length() -10);
            ls_num[1] ="                    "+ ls_sp[1];
            ls_num[1] =ls_num[1].substring(ls_num[1].length() -20);
            ls_num[2] ="0000000"+ ls_sp[2];
            ls_num[2] =ls_num[2].substring(ls_num[2].length() -8);
            ls_num[3] =ls_sp[3];
            ls_smcode = "SAMSUNG" + ls_sp[0] + ls_sp[1] +ls_num[2] + ls_sp[3];
        }else{
            // Input that is not four fields is passed through unchanged.
            ls_smcode = arg_barcode;
        }
        return ls_smcode;

    }






    /** 이체요청  CLASS*/
    class o_codelist
    {
        /**
         * One transfer request row; a null cd_barcode marks the slot as free for get_myorder_no
         * and ends every scan of myOrder.
         */
        String cd_date = null;
        String cd_frtm = null;
        String cd_totm = null;
        String cd_fruser = null;
        String cd_touser = null;
        String sl_cont1 = null;
        String cd_name = null;
        String cd_divi = null;
        String cd_unitprice = null;
        String cd_order =null;
        String cd_zan = null;
        String cd_todept = null;
        String cd_frdept = null;
        String cd_barcode = null;
        String cd_rbarcode = null;
        String cd_barcode_lot = null;
        String sl_date = null;
        String sl_seq = null;
        String sl_slno = null;
        /**
         * NEW for rows added by a scan, DB for rows read from the server; json_mk sends only rows
         * that are not DB.
         */
        String sl_stat = null;

    }
    /**
     * Stock summary for one barcode in the source department, as returned by query 0006. Its
     * cd_zan is copied into a new row's cd_order, and a null cd_barcode marks a free cache slot.
     */
    class c_barsum
    {
        String cd_barcode = null;
        String cd_barcode_lot = null;
        String sl_cont6 = null;
        String sl_cont1 = null;
        String cd_zan = null;
        String cd_unitprice = null;
        String cd_name =null;
        String cd_divi = null;
    }







}
