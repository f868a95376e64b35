/*
 * An Android screen that loads stock rows for a warehouse and box from a web XML query and spreads
 * a requested quantity across those rows. It lets the user adjust each row's selection and returns
 * the chosen rows to the caller. onCreate reads login settings and intent extras, fills a fixed
 * array of row objects through get_codelist and get_xml_codelist, and pre-selects quantities with
 * data1_set_mksu; viewlist then draws the header and detail lists. A selection changes either when
 * a scanned text matches a row's wh_mkdate or when a value comes back from the calculator screen
 * opened by tapping a row; both paths limit the new value by the unselected remainder that
 * calc_mksu reports. The save button packs the selected rows into %-terminated strings in the
 * result intent, while the row array, ii_select and li_popup are state shared by all handlers.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjmatf2mselectActivity extends AppCompatActivity {

    private final static int CAMERA_CAPTURE=0;
    private static final int REQUEST_ACT_MODIFY = 1;  //수량수정

    /**
     * data_head holds the single header row and data the detail rows; viewlist_data1 rebuilds data
     * from the row array on every redraw.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private SharedPreferences.Editor mEditPreference=null;
    private SharedPreferences mPreference=null;

    public String gs_runurl = null;
    /**
     * Fixed pool of row objects allocated by init_var. Loaded rows sit at the front, and every
     * loop stops at the first slot whose cd_prod (or wh_su) is still null, so empty slots after
     * the data act as the end marker.
     */
    public o_codelist data_ocodelist[] = new o_codelist[5100];

    public String gs_url=null, gs_pass=null, gs_ckey=null,gw_user=null;
    public String gs_database=null,ds_en_userid=null,ds_en_pass=null;

    public String gs_sl_cont6=null,is_mkdate=null,is_dept=null,is_type=null;
    /**
     * ii_select is the detail row last tapped, read when the calculator result returns; li_popup
     * is 1 while the calculator is open so a second tap does not launch it again.
     */
    public int ii_select=0,li_popup=0;
    /**
     * is_edit "0" means view-only mode; is_amnt1 is the requested quantity and is_inamnt1 an
     * optional second quantity, both kept as numeric strings.
     */
    public String is_whcd="",is_jaho_box="",is_edit="0",is_cust="",is_amnt1="0",is_inamnt1="0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjp01bjahobar);
        setTitle("제품이동 프로그램");
        mPreference = getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference = mPreference.edit();

        gs_url = mPreference.getString("gs_url", null); // pda정보
        gs_pass = mPreference.getString("ds_en_ckey", null);
        gs_ckey = mPreference.getString("gs_ckey", null);
        gw_user = mPreference.getString("gs_user", null);
        gs_database = mPreference.getString("gw_database",null);
        ds_en_userid= mPreference.getString("ds_en_userid",null);
        ds_en_pass = mPreference.getString("ds_en_pass",null);

        // Newlines are removed from the user id and password before they are placed in the request
        // URL in get_codelist.
        ds_en_userid=ds_en_userid.replace("\n","");
        gs_pass=gs_pass.replace("\n","");

        Intent ba=getIntent();
        is_dept = nvl((String) ba.getSerializableExtra("depart_dept"));
        is_whcd = nvl((String) ba.getSerializableExtra("whcd"));
        is_type = nvl((String) ba.getSerializableExtra("qtype"));
        is_jaho_box = nvl((String) ba.getSerializableExtra("jaho_box"));
        is_edit = nvl((String) ba.getSerializableExtra("edit"));
        is_cust = nvl((String) ba.getSerializableExtra("cust"));
        // The "0" prefix makes a missing amount parse as 0 and leaves a real one unchanged, e.g.
        // "12" becomes "012", which parseInt reads as 12.
        is_amnt1="0"+nvl((String) ba.getSerializableExtra("amnt1"));
        is_inamnt1="0"+nvl((String) ba.getSerializableExtra("inamnt1"));
        is_mkdate= nvl((String) ba.getSerializableExtra("mkdate"));

        // init_var must run first because the array slots start as null and every later step reads
        // their fields; action_key then loads the rows and data1_set_mksu applies the requested
        // amount before viewlist redraws with the selections.
        init_var();
        action_key(is_dept);
        data1_set_mksu();
        viewlist();

        final EditText edit_cbar= (EditText)findViewById(R.id.cbar);
        edit_cbar.requestFocus();

        /******************************************************
         리스트 항목을 클릭 했을 때 이벤트 처리
         ******************************************************/
        ListView listView_det=(ListView)findViewById(R.id.ycl_sv_det);
        listView_det.setFocusable(false);
        listView_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before any check; onActivityResult uses it to know which
                // row the calculator value belongs to.
                ii_select=position;

                if(is_edit.equals("0")) return;  //수정모드가 아니면
                // Taps on empty slots past the loaded rows are ignored.
                if (data_ocodelist[position].cd_prod == null) return;
                if(li_popup==0)
                {
                    li_popup=1;
                    Intent ba1 = new Intent(mjmatf2mselectActivity.this,calcpadActivity.class);
                    startActivityForResult(ba1, REQUEST_ACT_MODIFY);
                }
            }
        });

        ListView listView_head=(ListView)findViewById(R.id.ycl_sv_head);
        listView_head.setFocusable(false);
        listView_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(is_edit.equals("0")) return;  //수정모드가 아니면
                // Tapping the header re-runs the initial distribution; if the first call already
                // applied is_inamnt1 it is now "0", so this time the full is_amnt1 is spread.
                data1_set_mksu();
                viewlist();
            }
        });

        Button b_save=(Button)findViewById(R.id.b_save);
        b_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // In view-only mode the caller gets empty row strings and a quantity of "0", with
                // no wh_cust extra.
                if(is_edit.equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("wh_cd", "");
                    intent.putExtra("wh_mkdate", "");
                    intent.putExtra("sl_su", "0");
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                int i, ld_num;
                String ls_whcd="",ls_mkdate="",ls_cust="",ls_su="";

                ld_num=0;
                // The loop ends at the first empty slot; rows with no selection yet are skipped
                // and rows with 0 add nothing.
                for(i=0;true;i++) {
                    if(data_ocodelist[i].cd_prod==null) break;
                    if(data_ocodelist[i].wh_select_su==null) continue;
                    // The "0" prefix lets an empty selection string parse as 0.
                    ld_num=Integer.parseInt("0"+data_ocodelist[i].wh_select_su);

                    // Both type branches append the same four fields, so each row with a positive
                    // selection adds one %-terminated entry per string; e.g. rows at A1 and B2
                    // with 3 and 5 selected give wh_cd "A1%B2%" and sl_su "3%5%".
                    if(is_type.equals("9") || is_type.equals("8")) {
                        if(ld_num>0) {
                            ls_whcd+=data_ocodelist[i].wh_posi+"%";
                            ls_mkdate+=data_ocodelist[i].wh_mkdate+"%";
                            ls_su+=data_ocodelist[i].wh_select_su+"%";
                            ls_cust+=data_ocodelist[i].sl_scont01+"%";
                        }
                    }
                    if(!is_type.equals("9") && !is_type.equals("8")) {
                        if(ld_num>0) {
                            ls_whcd+=data_ocodelist[i].wh_posi+"%";
                            ls_mkdate+=data_ocodelist[i].wh_mkdate+"%";
                            ls_su+=data_ocodelist[i].wh_select_su+"%";
                            ls_cust+=data_ocodelist[i].sl_scont01+"%";
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("wh_cd", ls_whcd);
                intent.putExtra("wh_mkdate", ls_mkdate);
                intent.putExtra("wh_cust", ls_cust);
                intent.putExtra("sl_su", ls_su);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // With TYPE_NULL the field takes no editor input type, and lookups are driven by the Enter
        // key events handled below.
        edit_cbar.setInputType(InputType.TYPE_NULL);
        edit_cbar.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v,int keyCode,KeyEvent event) {
                // Only the key-down of Enter starts a lookup; returning true consumes it.
                if((event.getAction()==KeyEvent.ACTION_DOWN) && (keyCode==KeyEvent.KEYCODE_ENTER)) {
                    try {
                        set_barcode();
                    } catch (NullPointerException ne) {
                        ActivityCompat.finishAffinity(mjmatf2mselectActivity.this);
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the scanned text, clears the field, finds the row whose wh_mkdate equals the text, and
     * sets that row's selection to its whole stock, limited by what remains of the requested
     * amount.
     */
    private void set_barcode() {
        TextView t_cbar=(TextView)findViewById(R.id.cbar);
        String ls_barcode=t_cbar.getText().toString().trim();
        if(ls_barcode.equals("")) {
            Toast.makeText(this, "HDHDHDHDH", Toast.LENGTH_LONG).show();
            t_cbar.setText("");
            return;
        }
        t_cbar.setText("");

        int li_find=find_barcode(ls_barcode);
        // 999999 is find_barcode's not-found value.
        if(li_find>=999999) return;

        int li_num=Integer.parseInt(data_ocodelist[li_find].wh_su);
        // The row's own selection is zeroed first so calc_mksu counts only the other rows; e.g.
        // amount 10, other rows holding 3, stock 8: the remainder is 7, so 7 is selected.
        data_ocodelist[li_find].wh_select_su="0";
        int li_mk_csu=calc_mksu();
        if(li_mk_csu>0) {
            if(li_num>=li_mk_csu) li_num=li_mk_csu;
        }
        data_ocodelist[li_find].wh_select_su=Integer.toString(li_num);

        ListView lv=(ListView)findViewById(R.id.ycl_sv_det);
        viewlist_data1();

        // The row is looked up again after the redraw so the list can scroll to it.
        li_find=find_barcode(ls_barcode);
        if(li_find>=999999) return;
        lv.setSelection(li_find);
    }

    /**
     * Returns the index of the first loaded row whose wh_mkdate equals the text, or 999999 when
     * none does; the search stops at the first empty slot.
     */
    private int find_barcode(String la_barcode) {
        int i,id=0,t_len=data_ocodelist.length;

        for(i=0;i<t_len;i++) {
            if(data_ocodelist[id].cd_prod==null) return  999999;
            if(data_ocodelist[id].wh_mkdate.equals(la_barcode)) return id;
            id++;
        }
        return 999999;
    }

    /**********************************************************************************************
     표시되는 구분을 위해서 제조일자가 같은 항목에 ** 표시
     **********************************************************************************************/
    private void set_mkdate() {
        // Runs before each detail redraw so the mark follows is_mkdate; viewlist_data1 shows it
        // inside the name column.
        int i,id=0,t_len=data_ocodelist.length;

        for(i=0;i<t_len;i++) {
            if(data_ocodelist[id].cd_prod==null) return;

            if(data_ocodelist[id].wh_mkdate.equals(is_mkdate)) {
                data_ocodelist[id].arg_mkdate="**";
            } else {
                data_ocodelist[id].arg_mkdate="";
            }

            id++;
        }
    }

    /**********************************************************************************************
     선택버튼을 누르면 기본 셋팅은 제조일자수량보다 재고가 높으면 재고 수량을 표시, 재고 수량보다
     제조일자가 높으면 재고 수량을 모두 표시함. 추가검색된 정보도 마찬가지로 수량을 체크하여
     기본말에서 제조일자 수량보다 재고가 낮으면 재고수량을 표시, 재고수량이 높으면 제조일자수량을 표시
     **********************************************************************************************/
    private void data1_set_mksu() {
        int li_amnt=Integer.parseInt(is_amnt1);
        int li_inamnt=Integer.parseInt(is_inamnt1);

        // A positive is_inamnt1 replaces the amount only when it is the smaller one; e.g. 10 and 6
        // spreads 6, while 10 and 0 spreads 10.
        if(li_amnt>li_inamnt && li_inamnt>0) {
            li_amnt=li_inamnt;   // 입력수량과 보내준 제조일자 수량중에 적은 쪽의 수량으로
            is_inamnt1="0";   // 한번만 적용하기 위하여 보내준 수량을 0으로
        }

        int i,li_mk_su;
        // The first pass fills rows with the requested date in list order, each taking its full
        // stock until the rest fits in one row; e.g. 6 over stocks 4 and 5 gives 4 and 2, then
        // returns.
        for(i=0;data_ocodelist[i].wh_su!=null;i++) {
            if(data_ocodelist[i].wh_mkdate.equals(is_mkdate)) {
                li_mk_su=Integer.parseInt(data_ocodelist[i].wh_su);
                if(li_amnt<=li_mk_su) {
                    data_ocodelist[i].wh_select_su=Integer.toString(li_amnt);
                    return;
                } else {
                    data_ocodelist[i].wh_select_su=data_ocodelist[i].wh_su;
                    li_amnt=li_amnt-li_mk_su;
                }
            }
        }

        // The second pass spreads what is left over rows with other dates in the same way. If
        // total stock is below the amount, every row ends fully selected and the loop simply runs
        // out.
        for(i=0;data_ocodelist[i].wh_su!=null;i++) {
            if(!data_ocodelist[i].wh_mkdate.equals(is_mkdate)) {
                li_mk_su=Integer.parseInt(data_ocodelist[i].wh_su);
                if(li_amnt<=li_mk_su) {
                    data_ocodelist[i].wh_select_su=Integer.toString(li_amnt);
                    return;
                } else {
                    data_ocodelist[i].wh_select_su=data_ocodelist[i].wh_su;
                    li_amnt=li_amnt-li_mk_su;
                }
            }
        }

    }

    /**********************************************************************************************
     제조일자 수량을 제외한 수량을 게산해서
     **********************************************************************************************/
    private int calc_mksu() {
        // Sums the current selections of all loaded rows, storing "0" where none is set, and
        // returns how much of is_amnt1 is still unselected, or 0 when the sum reaches it; e.g.
        // amount 10 with selections 3 and 4 returns 3. Callers treat 0 as no limit.
        int li_amnt=Integer.parseInt(is_amnt1);
        int i,li_mk_csu=0;
        int li_mk_su;
        for(i=0;data_ocodelist[i].wh_su!=null;i++) {
            if(data_ocodelist[i].wh_select_su==null) data_ocodelist[i].wh_select_su="0";
            li_mk_su=Integer.parseInt(data_ocodelist[i].wh_select_su);
            li_mk_csu=li_mk_csu+li_mk_su;
        }

        if(li_mk_csu>=li_amnt) {
            li_mk_csu=0;
        } else {
            li_mk_csu=li_amnt-li_mk_csu;
        }

        return li_mk_csu;
    }

    private boolean action_key(String args) {
        // The warehouse code and box value from the intent drive the query; the list is drawn
        // right after loading.
        get_codelist(is_whcd,is_jaho_box);  //이력번호 순서정보
        viewlist();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every return, including a cancel, so the next row tap can open the calculator
        // again.
        li_popup=0;
        if (requestCode == REQUEST_ACT_MODIFY) {
            if (resultCode == RESULT_OK) {
                int li_num,li_o_num,li_mk_csu;
                String ls_no;

                // Type 9: in edit mode "1" any non-zero entry becomes the row's full stock, then
                // is limited by the remainder; an entry of 0 clears the row.
                if(is_type.equals("9")) {
                    ls_no = "0" + nvl(data.getStringExtra("IN_NUM"));
                    li_num = dsappclass.pad_int(ls_no);
                    li_o_num = Integer.parseInt(data_ocodelist[ii_select].wh_su);
                    if(li_num!=0 && is_edit.equals("1")) li_num=li_o_num;
                    if (li_num >= 0) {
                        data_ocodelist[ii_select].wh_select_su = "0";
                        li_mk_csu = calc_mksu();
                        if (li_mk_csu > 0) {
                            if (li_num >= li_mk_csu) li_num = li_mk_csu;
                        }
                        data_ocodelist[ii_select].wh_select_su = Integer.toString(li_num);
                    }
                    viewlist_data1();
                    return;
                }

                // Type 8: the entry is limited to the row's stock, then to the remainder.
                if(is_type.equals("8")) {
                    ls_no = "0" + nvl(data.getStringExtra("IN_NUM"));
                    li_num = dsappclass.pad_int(ls_no);
                    li_o_num = Integer.parseInt(data_ocodelist[ii_select].wh_su);
                    if (li_num > li_o_num) li_num = li_o_num;
                    if (li_num >= 0) {
                        data_ocodelist[ii_select].wh_select_su = "0";
                        li_mk_csu = calc_mksu();
                        if (li_mk_csu > 0) {
                            if (li_num >= li_mk_csu) li_num = li_mk_csu;
                        }
                        data_ocodelist[ii_select].wh_select_su = Integer.toString(li_num);
                    }
                    viewlist_data1();
                    return;
                }

                // Other types follow the same steps as type 8, but without the "0" prefix on the
                // entry.
                ls_no=nvl(data.getStringExtra("IN_NUM"));
                li_num = dsappclass.pad_int(ls_no);

                li_o_num = Integer.parseInt(data_ocodelist[ii_select].wh_su);
                if(li_o_num<li_num) li_num=li_o_num;

                // A negative value leaves the row's selection unchanged.
                if(li_num>=0) {
                    data_ocodelist[ii_select].wh_select_su="0";
                    li_mk_csu=calc_mksu();
                    if(li_mk_csu>0) {
                        if(li_num>=li_mk_csu) li_num=li_mk_csu;
                    }
                    data_ocodelist[ii_select].wh_select_su=Integer.toString(li_num);
                }

            }
        }
        // Also reached on cancel or any other request code, so the list is redrawn either way.
        viewlist_data1();
    }

    private void get_codelist(String la_type, String la_pcode) {

        String ls_sql_type="MJ73";
        String Url = ("anda/anda_xml.asp");
        // The credentials, query type, warehouse and box values, and customer are concatenated
        // into the query string as given; the response text goes straight to the XML parser.
        String l_url = gs_url + "/" + Url + "?utest1=" + ds_en_userid
        + "&utest3=" + gs_pass
        + "&at_type=" + ls_sql_type
        + "&arg_num_001=" + la_type
        + "&arg_num_002=" + la_pcode
                + "&arg_num_003=" + is_whcd
                + "&arg_num_004=" + is_cust;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);
        get_xml_codelist(retr); //일자별 데이터 설치
    }

    private void viewlist() {
        viewlist_head1();
        viewlist_data1();
    }

    public void viewlist_head1() //list헤드부분
    {
        // The header is one row using the same row layout as the details, so its titles line up
        // with the data columns.
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();
        map_head.put("f_01", "품번");
        map_head.put("f_02", "품명");
        map_head.put("f_03", "재고수");
        map_head.put("f_04", "유통기간");
        map_head.put("f_05", "선택수");
        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.yhmj_p01b0204d_row,
                new String[]{"f_01","f_02","f_03","f_04","f_05"},
                new int[]{R.id.f_01,R.id.f_02,R.id.f_03,R.id.f_04,R.id.f_05});
        ListView listView=(ListView)findViewById(R.id.ycl_sv_head);
        listView.setAdapter(sa_head);
    }

    public void viewlist_data1() {
        int i=0;
        // set_mkdate runs first so the "**" mark matches is_mkdate.
        set_mkdate();
        data.clear();
        while(true) {
            if(data_ocodelist[i].cd_prod==null) break;
            HashMap<String, String> map = new HashMap<String, String>();
            // The name column shows pname followed by sl_scont01 and the date mark in parentheses.
            map.put("f_02", data_ocodelist[i].pname+"("+ data_ocodelist[i].sl_scont01 + data_ocodelist[i].arg_mkdate +")");
            map.put("f_03", data_ocodelist[i].wh_su);
            map.put("f_01", data_ocodelist[i].cd_prod);
            map.put("f_04", data_ocodelist[i].wh_mkdate);
            map.put("f_05", data_ocodelist[i].wh_select_su);
            data.add(map);
            i++;
        }

        // A new adapter is built and set on every call.
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.yhmj_p01b0204d_row,
                new String[]{"f_01","f_02","f_03","f_04","f_05"},
                new int[]{R.id.f_01,R.id.f_02,R.id.f_03,R.id.f_04,R.id.f_05});
        ListView listView=(ListView)findViewById(R.id.ycl_sv_det);
        listView.setAdapter(sa);
    }

    /**********************************************************************************************
     함수명:get_xml_codelist, 코드정보 가져오기.
     **********************************************************************************************/
    private void get_xml_codelist(String xmlStr) {
        dsappclass ds = new dsappclass();
        DocumentBuilderFactory t_dbf;
        DocumentBuilder t_db;
        InputSource t_is;
        Document t_doc;
        Element t_element;

        int t_len;

        int order_i = 0;

        try {
            t_dbf = DocumentBuilderFactory.newInstance();
            // Entity references are not expanded while parsing.
            t_dbf.setExpandEntityReferences(false);
            t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                t_doc = t_db.parse(t_is);

                NodeList t_nodes = t_doc.getElementsByTagName("items");
                t_len = t_nodes.getLength();

                // Each items element fills the next slot in document order.
                for (int i = 0; i < t_len; i++) {
                    t_element = (Element) t_nodes.item(i);
                    data_ocodelist[order_i].cd_prod = ds.get_xml_data(t_element, "cd_prod");
                    data_ocodelist[order_i].wh_mkdate = ds.get_xml_data(t_element, "wh_mkdate");
                    data_ocodelist[order_i].wh_posi = ds.get_xml_data(t_element, "wh_posi");
                    data_ocodelist[order_i].wh_su = ds.get_xml_data(t_element, "wh_su");
                    data_ocodelist[order_i].pname = ds.get_xml_data(t_element, "pname");
                    data_ocodelist[order_i].sl_scont01 = ds.get_xml_data(t_element, "sl_scont01");
                    order_i++;
                    // Stops after 5001 rows, so slots stay empty past the data as the end marker
                    // the other loops rely on.
                    if(order_i>5000) return;
                }
            } catch (SAXException e) {
                e.printStackTrace();
                Toast.makeText(this, "데이터를 읽을 수 없습니다.", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "데이터를 읽을 수 없습니다.", Toast.LENGTH_LONG).show();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Allocates one empty row object per slot; it must run before loading, since every loop reads
     * fields of these objects.
     */
    private void init_var() {
        int im;
        for(im=0;im<data_ocodelist.length;im++) {
            data_ocodelist[im]=new o_codelist();
        }
    }

    /**********************************************************************************************
     함수명:nvl, 데이터가없을때 Null 대신  ""을 반환한다.
     **********************************************************************************************/
    private String nvl(String args) {
        // Non-null values are also trimmed, so " 5 " comes back as "5".
        if(args == null) return("");
        else return(args.trim());
    }
    /**
     * One stock row. Quantities (wh_su, wh_select_su) are kept as decimal strings and parsed when
     * needed, and a null cd_prod marks an unused slot.
     */
    class o_codelist {
        String cd_prod=null;
        String wh_mkdate=null;
        String c_jh_box_su=null;
        String pname=null;
        String jh_usage=null;
        String wh_su=null;
        String wh_select_su=null;
        String wh_box_su=null;
        String wh_posi=null;
        String sl_scont01=null;
        String arg_mkdate=null;
    }
}
