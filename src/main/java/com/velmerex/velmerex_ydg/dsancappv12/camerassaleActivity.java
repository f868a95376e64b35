/*
 * Shows the service lines of one project and period, loaded from a server as XML, and lets the
 * user open a line for editing or narrow the list by a picked building code. On creation it reads
 * the project, date, sequence, period, service type and a category from the Intent extras, posts a
 * U020 JSON request, asks for any missing storage and camera permissions, and loads the list. Each
 * load refills the shared fixed-size sv_Orgs array from the XML reply and rebuilds both list
 * adapters from it; the first slot whose sv_lc_no is null marks the end of the data. A row click
 * stores its index in ii_select and starts a detail screen, and a RESULT_OK from that screen or
 * from the code picker reloads the list. json_mk builds a U018 update for the row at ii_select.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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

public class camerassaleActivity extends AppCompatActivity {
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_ALBUM = 2;
    private static final int CROP_FROM_CAMERA = 3;
    public Context context;
    /**
     * One-row list of column titles for ycl_sv_head; cleared and refilled on every viewlist call.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    /**
     * One map per loaded service line for ycl_sv_det; a row's index here equals its index in
     * sv_Orgs, which the click listener depends on.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by json_mk to the moment the update JSON is built and sent as chg_dt.
     */
    public String is_rgst_dt = null;
    /**
     * Fixed capacity of the row store; every reload puts a new empty sv_org in all 5000 slots
     * before filling from index 0.
     */
    int sv_org_var = 5000;
    public sv_org[] sv_Orgs = new sv_org[sv_org_var];
    /**
     * REQUEST_ACT_BD and RET_INIT are the only codes onActivityResult acts on; a result with any
     * other code passes both branches and is ignored.
     */
    private static final int REQUEST_PROCESS1 = 4;
    private static final int IMG_UPLOAD = 5;
    private static final int RET_INIT = 6;
    private static final int REQUEST_ACT_BD = 7;
    private static final int CAMERA_CAPTURE = 0;
    private static final int CAMERA_REQUEST_CODE = 5000;
    private static final String CAMERA_FP_AUTHORITY = "com.velmerex.velmerex_ydg.yselecap.provider";
    private String newjpgFile = null;
    private Camera Camera = null;
    private SurfaceView msurfaceview = null;
    private SurfaceHolder mserfacehold = null;
    private String imgPath = "";
    private ImageView img;
    public String ex_storage = "";
    public String string_path = "";
    public String foler_name = "yselecapp";
    public String uploadFileName = "";
    /**
     * Index of the last clicked detail row; the starting 99999 lies past the 5000 slots, so
     * json_mk needs a row click first or the array access throws.
     */
    public int ii_select = 99999;
    public int ii_ab = 0;
    public String gs_database = null;
    /**
     * onCreate overwrites this default with the trimmed us_cha extra, or with an empty string when
     * that extra is absent.
     */
    public String ls_sv_cha = "01";
    /**
     * Period as yyyyMM; get_sv_orgs and json_mk_cr cut it into year (chars 0 to 3) and month
     * (chars 4 to 5), so it needs at least six characters or substring throws.
     */
    public String gs_yyyymm = "";
    Button uploadButton;
    int serverResponseCode = 0;
    public String ls_project_cd = "";
    public String is_sl_date = "";
    public String is_sl_seq = "";
    public String ls_sv_type = "";
    /**
     * Building filter sent as arg_num_005; empty until the code picker returns a cd_code.
     */
    public String ls_bd_posi = "";
    ProgressDialog dialog = null;
    String upLoadServerUri = null;
    TextView messageText;
    Uri photoUri;
    private static final int SELECT_IMAGE = 1;
    private static final int MULTIPLE_PERMISSIONS = 101;
    /**
     * onRequestPermissionsResult finishes the activity if any of these three comes back denied.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerassale);

        // Each extra goes through nvl, so a missing one becomes an empty string rather than null,
        // and present values are trimmed.
        Intent intent = getIntent();
        ls_project_cd = nvl((String) intent.getSerializableExtra("us_sv_cust"));
        is_sl_date = nvl((String) intent.getSerializableExtra("us_sv_date"));
        is_sl_seq = nvl((String) intent.getSerializableExtra("us_sv_seq"));
        gs_yyyymm = nvl((String) intent.getSerializableExtra("us_sv_yyyymm"));
        ls_sv_type = nvl((String) intent.getSerializableExtra("us_sv_type"));
        ls_sv_cha = nvl((String) intent.getSerializableExtra("us_cha"));

        // The U020 post is sent before the permission check and before the first load; its reply
        // is not read.
        UC_SERVICE_CREATE();
        // The request is asynchronous: onCreate carries on and loads the list without waiting, and
        // a denial later finishes the activity in onRequestPermissionsResult.
        checkPermissions();

        ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Folder under external storage with a trailing slash, e.g. root /sd gives /sd/yselecapp/.
        string_path = ex_storage + "/" + foler_name + "/";

        // E.g. project A1, sale date X and period Y give P_A1_X_Y_T002_B.jpg.
        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_T002_B.jpg";

        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);
        listView.setOnItemClickListener(mItemClickListener);

        // First load runs with the empty ls_bd_posi, so the query carries an empty arg_num_005.
        retrieve_sv_orgs(1);

        // Upload endpoint with the user and key tokens from dsancappv12 as query parameters.
        upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_Project_Pic_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        // A tap on any header row, whatever its position, opens the code picker with query UC06
        // for this project and the wildcard name %; the chosen cd_code comes back under
        // REQUEST_ACT_BD.
        listView_hd.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                Intent inf2_barcode = new Intent(camerassaleActivity.this, codef2sqlActivity.class);
                inf2_barcode.putExtra("sql_code", "UC06");
                inf2_barcode.putExtra("cd_type", ls_project_cd);
                inf2_barcode.putExtra("cd_lname", "%");
                camerassaleActivity.this.startActivityForResult(inf2_barcode, REQUEST_ACT_BD);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the MULTIPLE_PERMISSIONS request is handled; other codes fall out of the switch.
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // An empty result array means the request was interrupted, which is treated like a
                // denial.
                if (grantResults.length > 0) {
                    // Walks the returned names rather than this.permissions, since only the
                    // missing ones were requested; each denied one calls finish, so finish can run
                    // more than once in one pass.
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(this.permissions[0])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                showNoPermissionToastAndFinish();
                            }
                        } else if (permissions[i].equals(this.permissions[1])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                showNoPermissionToastAndFinish();
                            }
                        } else if (permissions[i].equals(this.permissions[2])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                showNoPermissionToastAndFinish();
                            }
                        }
                    }
                } else {
                    showNoPermissionToastAndFinish();
                }

                return;
            }
        }
    }

    /**
     * Shows a message asking the user to allow the permissions in settings, then closes this
     * screen.
     */
    private void showNoPermissionToastAndFinish() {
        Toast.makeText(this, "권한 요청에 동의 해주셔야 이용 가능합니다. 설정에서 권한 허용 하시기 바랍니다.", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Creates img under the app cache directory on first use and maps jpgfname plus .jpg there,
     * e.g. abc gives <cache>/img/abc.jpg; newjpgFile keeps the bare name and imgPath the absolute
     * path. The authority must match a FileProvider declared in the manifest whose paths cover
     * this folder, or getUriForFile throws IllegalArgumentException.
     */
    private Uri getFileUri(String jpgfname) {
        File dir = new File(getCacheDir(), "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, jpgfname + ".jpg");
        newjpgFile = jpgfname;
        imgPath = file.getAbsolutePath();
        return FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: the chosen code becomes the building filter and the list is reloaded so
        // it narrows to that building.
        if (requestCode == REQUEST_ACT_BD) {
            if (resultCode == RESULT_OK) {
                ls_bd_posi = this.nvl(data.getStringExtra("cd_code"));
                retrieve_sv_orgs(1);
            }
            return;
        } else if (requestCode == RET_INIT) {
            // Detail screen returned OK: reload, then scroll back to the row the user opened;
            // retrieve_sv_orgs sets a new adapter on this same view, so setSelection applies to
            // the fresh rows.
            if (resultCode == RESULT_OK) {
                ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
                retrieve_sv_orgs(1);
                lv.setSelection(ii_select);
            }
            return;
        }
    }

    /**
     * Returns true only when all three are already granted; otherwise asks for just the missing
     * ones and returns false.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : this.permissions) {
            result = ContextCompat.checkSelfPermission(this, pm);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(pm);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * True only when Wi-Fi is both available and connected or connecting, so mobile data alone
     * gives false; also stores the application context in the context field.
     */
    private Boolean isNetWork() {
        context = dsancappv12.getAppContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiAvailable = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
        boolean isWifiConnect = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();

        if (isWifiAvailable && isWifiConnect) {
            return true;
        }
        return false;
    }

    /**
     * Positions map one to one onto sv_Orgs because viewlist adds one map per slot from index 0,
     * so position indexes the array directly.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long l_position) {
            // Kept for json_mk and for restoring the scroll position after RET_INIT.
            ii_select = position;
            Intent inf2_barcode = new Intent(camerassaleActivity.this, camerasub1Activity.class);
            inf2_barcode.putExtra("sv_pj_cd", sv_Orgs[ii_select].sv_pj_cd);
            inf2_barcode.putExtra("sv_yyyy", sv_Orgs[ii_select].sv_yyyy);
            inf2_barcode.putExtra("sv_mm", sv_Orgs[ii_select].sv_mm);
            inf2_barcode.putExtra("sv_lc_no", sv_Orgs[ii_select].sv_lc_no);
            inf2_barcode.putExtra("sv_sl_no", sv_Orgs[ii_select].sv_sl_no);
            inf2_barcode.putExtra("sv_type", sv_Orgs[ii_select].sv_type);
            inf2_barcode.putExtra("sv_ori_mach", sv_Orgs[ii_select].sv_ori_mach);
            inf2_barcode.putExtra("sv_ori_mach_name", sv_Orgs[ii_select].sv_ori_mach_name);
            inf2_barcode.putExtra("sv_ori_prod", sv_Orgs[ii_select].sv_ori_prod);
            inf2_barcode.putExtra("sv_ori_prod_name", sv_Orgs[ii_select].sv_ori_prod_name);
            inf2_barcode.putExtra("sv_ori_qty", sv_Orgs[ii_select].sv_ori_qty);
            inf2_barcode.putExtra("sv_ori_unit", sv_Orgs[ii_select].sv_ori_unit);
            inf2_barcode.putExtra("sv_ori_amnt", sv_Orgs[ii_select].sv_ori_amnt);
            inf2_barcode.putExtra("sv_set_mach", sv_Orgs[ii_select].sv_set_mach);
            inf2_barcode.putExtra("sv_set_mach_name", sv_Orgs[ii_select].sv_set_mach_name);
            inf2_barcode.putExtra("sv_set_prod", sv_Orgs[ii_select].sv_set_prod);
            inf2_barcode.putExtra("sv_set_prod_name", sv_Orgs[ii_select].sv_set_prod_name);
            inf2_barcode.putExtra("sv_set_qty", sv_Orgs[ii_select].sv_set_qty);
            inf2_barcode.putExtra("sv_set_unit", sv_Orgs[ii_select].sv_set_unit);
            inf2_barcode.putExtra("sv_set_amnt", sv_Orgs[ii_select].sv_set_amnt);
            inf2_barcode.putExtra("sv_content", sv_Orgs[ii_select].sv_content);
            // The only extra not taken from the clicked row.
            inf2_barcode.putExtra("sv_cha", ls_sv_cha);

            camerassaleActivity.this.startActivityForResult(inf2_barcode, RET_INIT);
        }
    };

    /**
     * Order matters: clear the store so rows from an earlier, longer load cannot linger past the
     * new data's end, then fetch, then rebuild the lists from the array; on success get_sv_orgs
     * has already called viewlist, and this call rebuilds the lists again from the same data.
     */
    private void retrieve_sv_orgs(int ii) {
        init_sv_orgs();
        get_sv_orgs();
        viewlist();
    }

    /**
     * One service line from the U002 XML; sv_pic_b and sv_pic_a start as a single space, the blank
     * shown in the photo columns, and become *** once viewlist sees a photo name, while sv_lc_no
     * stays null in unused slots.
     */
    class sv_org {
        String sv_pic_b = " ";
        String sv_pic_a = " ";
        String sv_sc_date = null;
        String sv_sc_type = null;
        String sv_lc_name = null;
        String sv_bd_name = null;
        String sv_pj_cd = null;
        String sv_yyyy = null;
        String sv_mm = null;
        String sv_lc_cd = null;
        String sv_lc_no = null;
        String sv_sl_no = null;
        String sv_type = null;
        String sv_ori_mach = null;
        String sv_ori_mach_name = null;
        String sv_ori_prod = null;
        String sv_ori_prod_name = null;
        String sv_ori_qty = null;
        String sv_ori_unit = null;
        String sv_ori_amnt = null;
        String sv_set_mach = null;
        String sv_set_mach_name = null;
        String sv_set_prod = null;
        String sv_set_prod_name = null;
        String sv_set_qty = null;
        String sv_set_unit = null;
        String sv_set_amnt = null;
        String sv_content = null;
        String sv_bef_pic = null;
        String sv_aft_pic = null;
        String sv_wdate = null;
        String sv_bill_date = null;
    }

    private void init_sv_orgs() {

        //테이블 초기화
        for (int im = 0; im < sv_org_var; im++) {
            // Fresh objects, so every slot's sv_lc_no is null again and viewlist stops at the
            // first slot the new data does not fill.
            sv_Orgs[im] = new sv_org();
        }
    }

    /**
     * Builds the U002 query with project code, service type, year, month and building filter in
     * arg_num_001 to arg_num_005; returns 1 and redraws the lists unless the reply's result is
     * fail, which returns 0.
     */
    private int get_sv_orgs() {

        init_sv_orgs();

        gs_database = "unic";
        String ls_sql_type = "U002";
        String Url = "anda/anda_xml.asp";
        // E.g. a period of abcdef sends arg_num_003 abcd and arg_num_004 ef.
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type="
                + ls_sql_type + "&arg_num_001=" + ls_project_cd + "&arg_num_002=" + ls_sv_type
                + "&arg_num_003=" + gs_yyyymm.substring(0, 4) + "&arg_num_004=" + gs_yyyymm.substring(4, 6) + "&arg_num_005=" + ls_bd_posi;

        dsappclass ds = new dsappclass();
        String retr = ds.web(l_url);

        if (get_xml_orgs(retr) == 1) {
            viewlist();
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Clears the store, then reads the first result element; text equal to fail returns 0 and
     * leaves the store empty. Otherwise each items element fills the next slot from index 0 in
     * document order, so slot n holds the n-th item. A parse or configuration exception is printed
     * and 1 is still returned, with the store empty so viewlist shows no rows.
     */
    public int get_xml_orgs(String xmlStr) {
        dsappclass ds = new dsappclass();
        init_sv_orgs();

        int order_i = 0;
        InputSource t_is;
        Document t_doc;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            t_doc = t_db.parse((t_is));

            // Collected before the result check but read only after it passes.
            NodeList t_nodes = t_doc.getElementsByTagName("items");

            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element) t_res.item(0);
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")) {
                return 0;
            }

            int t_len = t_nodes.getLength();
            for (int i = 0; i < t_len; i++) {
                Element t_element = (Element) t_nodes.item(i);
                sv_Orgs[order_i].sv_sc_date = ds.get_xml_data(t_element, "sv_sc_date");
                sv_Orgs[order_i].sv_sc_type = ds.get_xml_data(t_element, "sv_sc_type");
                sv_Orgs[order_i].sv_pj_cd = ds.get_xml_data(t_element, "sv_pj_cd");
                sv_Orgs[order_i].sv_yyyy = ds.get_xml_data(t_element, "sv_yyyy");
                sv_Orgs[order_i].sv_mm = ds.get_xml_data(t_element, "sv_mm");
                sv_Orgs[order_i].sv_lc_cd = ds.get_xml_data(t_element, "sv_lc_cd");
                sv_Orgs[order_i].sv_lc_no = ds.get_xml_data(t_element, "sv_lc_no");
                sv_Orgs[order_i].sv_sl_no = ds.get_xml_data(t_element, "sv_sl_no");
                sv_Orgs[order_i].sv_type = ds.get_xml_data(t_element, "sv_type");
                sv_Orgs[order_i].sv_ori_mach = ds.get_xml_data(t_element, "sv_ori_mach");
                sv_Orgs[order_i].sv_ori_mach_name = ds.get_xml_data(t_element, "sv_ori_mach_name");
                sv_Orgs[order_i].sv_ori_prod = ds.get_xml_data(t_element, "sv_ori_prod");
                sv_Orgs[order_i].sv_ori_prod_name = ds.get_xml_data(t_element, "sv_ori_prod_name");
                sv_Orgs[order_i].sv_ori_qty = ds.get_xml_data(t_element, "sv_ori_qty");
                sv_Orgs[order_i].sv_ori_unit = ds.get_xml_data(t_element, "sv_ori_unit");
                sv_Orgs[order_i].sv_ori_amnt = ds.get_xml_data(t_element, "sv_ori_amnt");
                sv_Orgs[order_i].sv_set_mach = ds.get_xml_data(t_element, "sv_set_mach");
                sv_Orgs[order_i].sv_set_mach_name = ds.get_xml_data(t_element, "sv_set_mach_name");
                sv_Orgs[order_i].sv_set_prod = ds.get_xml_data(t_element, "sv_set_prod");
                sv_Orgs[order_i].sv_set_prod_name = ds.get_xml_data(t_element, "sv_set_prod_name");
                sv_Orgs[order_i].sv_set_qty = ds.get_xml_data(t_element, "sv_set_qty");
                sv_Orgs[order_i].sv_set_unit = ds.get_xml_data(t_element, "sv_set_unit");
                sv_Orgs[order_i].sv_set_amnt = ds.get_xml_data(t_element, "sv_set_amnt");
                sv_Orgs[order_i].sv_content = ds.get_xml_data(t_element, "sv_content");
                sv_Orgs[order_i].sv_bef_pic = ds.get_xml_data(t_element, "sv_bef_pic");
                sv_Orgs[order_i].sv_aft_pic = ds.get_xml_data(t_element, "sv_aft_pic");
                sv_Orgs[order_i].sv_wdate = ds.get_xml_data(t_element, "sv_wdate");
                sv_Orgs[order_i].sv_bill_date = ds.get_xml_data(t_element, "sv_bill_date");
                // The XML tags are lc_name and bd_name, without the sv_ prefix the fields carry.
                sv_Orgs[order_i].sv_lc_name = ds.get_xml_data(t_element, "lc_name");
                sv_Orgs[order_i].sv_bd_name = ds.get_xml_data(t_element, "bd_name");

                order_i = order_i + 1;
            }
            return 1;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Rebuilds both lists from sv_Orgs; the header uses the same row layout as the details, so its
     * titles line up with the detail columns.
     */
    public void viewlist() {
        data_head.clear();
        HashMap<String, String> map_head = new HashMap<String, String>();

        map_head.put("sv_posi", "위치");
        map_head.put("sv_name", "설치위치");
        map_head.put("sv_su", "설치수량");
        map_head.put("sv_prod", "품목");
        map_head.put("sv_prodnm", "품목명");
        map_head.put("sv_prodsu", "서비스수");
        map_head.put("sv_pic_b", "전");
        map_head.put("sv_pic_a", "후");

        data_head.add(map_head);
        SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
                R.layout.uc_sv_det_row,
                new String[]{"sv_posi", "sv_name", "sv_su", "sv_prod", "sv_prodnm", "sv_prodsu", "sv_pic_b", "sv_pic_a"},
                new int[]{R.id.sv_posi, R.id.sv_name, R.id.sv_su, R.id.sv_prod, R.id.sv_prodnm, R.id.sv_prodsu, R.id.sv_pic_b, R.id.sv_pic_a}
        );
        ListView listView_hd = (ListView) findViewById(R.id.ycl_sv_head);
        listView_hd.setAdapter(sa_head);

        String ls_pname = " ";
        String ls_poname = " ";

        //Array List를 다 지워준다.
        data.clear();
        int i = 0;
        // Stops at the first slot whose sv_lc_no is null, so i ends as the number of rows shown.
        for (i = 0; sv_Orgs[i].sv_lc_no != null; i++) {
            // Location column reads building/location, e.g. bd_name B1 and lc_name R2 give B1/R2.
            ls_poname = sv_Orgs[i].sv_bd_name + "/" + sv_Orgs[i].sv_lc_name;
            // An empty set product means no replacement is recorded, so the original
            // machine/product names show; otherwise the set ones do. sv_set_prod must be non-null
            // here or equals throws.
            if (sv_Orgs[i].sv_set_prod.equals("")) {
                ls_pname = sv_Orgs[i].sv_ori_mach_name + "/" + sv_Orgs[i].sv_ori_prod_name;
            } else {
                ls_pname = sv_Orgs[i].sv_set_mach_name + "/" + sv_Orgs[i].sv_set_prod_name;
            }
            // Hash Map객체 생성하기
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("sv_posi", sv_Orgs[i].sv_lc_no);
            map.put("sv_name", ls_poname);
            map.put("sv_su", sv_Orgs[i].sv_ori_qty);
            map.put("sv_prod", "");
            map.put("sv_prodnm", ls_pname);
            map.put("sv_prodsu", sv_Orgs[i].sv_set_qty);
            // A non-empty photo name shows *** and is written back to sv_pic_b; with no photo the
            // column shows the single-space default. The after column below works the same way.
            if (sv_Orgs[i].sv_bef_pic.equals("")) {
                map.put("sv_pic_b", sv_Orgs[i].sv_pic_b);
            } else {
                map.put("sv_pic_b", "***");
                sv_Orgs[i].sv_pic_b = "***";
            }
            if (sv_Orgs[i].sv_aft_pic.equals("")) {
                map.put("sv_pic_a", sv_Orgs[i].sv_pic_a);
            } else {
                map.put("sv_pic_a", "***");
                sv_Orgs[i].sv_pic_a = "***";
            }

            data.add(map);
        }

        // Shows how many rows were loaded, e.g. 0 after a fail result or a parse error.
        Toast.makeText(this, String.valueOf(i), Toast.LENGTH_SHORT).show();

        // 기본 어댑터로 시작하기
        SimpleAdapter sa = new SimpleAdapter(this, data,
                R.layout.uc_sv_det_row,
                new String[]{"sv_posi", "sv_name", "sv_su", "sv_prod", "sv_prodnm", "sv_prodsu", "sv_pic_b", "sv_pic_a"},
                new int[]{R.id.sv_posi, R.id.sv_name, R.id.sv_su, R.id.sv_prod, R.id.sv_prodnm, R.id.sv_prodsu, R.id.sv_pic_b, R.id.sv_pic_a}
        );

        //리스트 객체 생성하기
        ListView listView = (ListView) findViewById(R.id.ycl_sv_det);

        // 리스트와 어댑터 설정하기
        listView.setAdapter(sa);

    }

    /**
     * Posts the U020 JSON built from the Intent values to the exec endpoint with an empty pm_key;
     * the reply from web_upload_json is discarded.
     */
    private void UC_SERVICE_CREATE() {
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send_exec.asp";
        String ls_Parm = "";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm;

        String lXml = json_mk_cr();

        dsappclass ds = new dsappclass();
        ds.web_upload_json(l_url, lXml);

    }

    /**
     * Wraps one row object in the envelope the exec endpoint takes: QueryCD, Sabun, a
     * comma-separated Column list naming the row keys in order, and Argment, an array holding the
     * row. A JSONException is printed and the envelope is returned with whatever was added before
     * it.
     */
    private String json_mk_cr() {

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        /*************************************
         * 미리 정해진 규격에 json 객체를 담는다.
         ************************************/

        try {
            jsonObject.put("sl_pj_cd", ls_project_cd);
            jsonObject.put("sl_date", is_sl_date);
            jsonObject.put("sl_seq", is_sl_seq);
            // A period shorter than six characters throws StringIndexOutOfBoundsException here,
            // which is not caught because only JSONException is.
            jsonObject.put("sl_yyyy", gs_yyyymm.substring(0, 4));
            jsonObject.put("sl_mm", gs_yyyymm.substring(4, 6));
            jsonObject.put("sl_sabun", dsancappv12.gS_user);
            jsonObject.put("sl_sv_type", ls_sv_type);
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "U020");
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "sl_pj_cd,sl_date,sl_seq,sl_yyyy,sl_mm,sl_sabun,sl_sv_type");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Sends the U018 update for the row at ii_select and returns the reply string from
     * web_upload_json.
     */
    private String  update() {
        gs_database = "yjelec";
        String Url = "anda/Anda_json_send_exec.asp";
        String ls_Parm = "";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm;

        String lXml = json_mk();

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        return ls_seq;
    }

    /**
     * Builds the U018 row for sv_Orgs[ii_select], stamping is_rgst_dt with the current time first.
     */
    private String json_mk() {
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        /*************************************
         * 미리 정해진 규격에 json 객체를 담는다.
         ************************************/

        try {
            jsonObject.put("sv_pj_cd", sv_Orgs[ii_select].sv_pj_cd);
            jsonObject.put("sv_type", sv_Orgs[ii_select].sv_type);
            jsonObject.put("sv_yyyy", sv_Orgs[ii_select].sv_yyyy);
            jsonObject.put("sv_mm", sv_Orgs[ii_select].sv_mm);
            jsonObject.put("sv_lc_no", sv_Orgs[ii_select].sv_lc_no);
            // Each empty set value falls back to its original value, and the fallback is written
            // into the sv_org too, so a later json_mk for the same row sends it as a set value;
            // e.g. empty sv_set_qty with sv_ori_qty 3 sends 3 and leaves sv_set_qty as 3.
            if (sv_Orgs[ii_select].sv_set_mach.equals("")) {
                jsonObject.put("sv_set_mach", sv_Orgs[ii_select].sv_ori_mach);
                sv_Orgs[ii_select].sv_set_mach = sv_Orgs[ii_select].sv_ori_mach;
            } else {
                jsonObject.put("sv_set_mach", sv_Orgs[ii_select].sv_set_mach);
            }
            if (sv_Orgs[ii_select].sv_set_prod.equals("")) {
                jsonObject.put("sv_set_prod", sv_Orgs[ii_select].sv_ori_prod);
                sv_Orgs[ii_select].sv_set_prod = sv_Orgs[ii_select].sv_ori_prod;
            } else {
                jsonObject.put("sv_set_prod", sv_Orgs[ii_select].sv_set_prod);
            }
            if (sv_Orgs[ii_select].sv_set_qty.equals("")) {
                jsonObject.put("sv_set_qty", sv_Orgs[ii_select].sv_ori_qty);
                sv_Orgs[ii_select].sv_set_qty = sv_Orgs[ii_select].sv_ori_qty;
            } else {
                jsonObject.put("sv_set_qty", sv_Orgs[ii_select].sv_set_qty);
            }
            // Unit is always sent from the original unit, whatever sv_set_unit holds.
            jsonObject.put("sv_set_unit", sv_Orgs[ii_select].sv_ori_unit);
            if (sv_Orgs[ii_select].sv_set_amnt.equals("")) {
                jsonObject.put("sv_set_amnt", sv_Orgs[ii_select].sv_ori_amnt);
                sv_Orgs[ii_select].sv_set_amnt = sv_Orgs[ii_select].sv_ori_amnt;
            } else {
                jsonObject.put("sv_set_amnt", sv_Orgs[ii_select].sv_set_amnt);
            }
            jsonObject.put("sv_content", sv_Orgs[ii_select].sv_content);
            // Change user and the timestamp set at the top of this method.
            jsonObject.put("chg_userid", dsancappv12.gS_user);
            jsonObject.put("chg_dt", is_rgst_dt);

            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            json.put("QueryCD", "U018");
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "sv_pj_cd ,sv_type,sv_yyyy,sv_mm,sv_lc_no,sv_set_mach,sv_set_prod,sv_set_qty,sv_set_unit,sv_set_amnt,sv_content");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loc_Ret = json.toString();
        return loc_Ret;
    }

    /**
     * Null-safe trim: null gives an empty string and " ab " gives "ab".
     */
    private String nvl(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }
}
