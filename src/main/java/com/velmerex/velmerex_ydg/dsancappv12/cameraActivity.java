/*
 * Runs a field-service screen: it lists service rows for one project and month, takes or picks a
 * before and an after photo for each row, uploads them, saves each row's work values and can mark
 * a whole building, floor or location range complete. onCreate reads the intent extras, builds the
 * storage path and a default file name, and calls run_then_retrieve. That helper posts JSON
 * requests through bg_send, then fetches the row list as XML, which get_xml_orgs parses into the
 * shared sv_Orgs array and viewlist renders. A row tap picks an action from the checked radio
 * buttons and checkboxes. onActivityResult routes each returning screen by request code, using the
 * shared ii_select (row), ii_ab (before or after) and uploadFileName fields. Uploads go through
 * dswebfileActivity, which receives the target URL, folder and file name in static fields of
 * dsancappv12 that must be set just before it starts.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Color;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * The screen's state lives in fields rather than being passed between methods. The selected row
 * index, the current photo file name and the list filters are written by one callback and read by
 * a later one, so the order of user actions and activity results decides what each method sees.
 */
public class cameraActivity extends AppCompatActivity {
    /**
     * Assigned by isNetWork, which prefers the application context exposed by dsancappv12 and
     * falls back to this activity's own application context.
     */
    public Context context;

    private final static int CAMERA_CAPTURE = 0; // 카메라 캡쳐를 위한 상태코드
    private final static int PICK_FROM_CAMERA = 1; // 카메라 사진 촬영값,   startActivityForResult,메서드의 두번째인자값. onActivityResult(콜백메서드)의 첫번째값.
    private final static int PICK_FROM_ALBUM = 2;
    private final static int CROP_FROM_CAMERA = 3;
    /**
     * REQUEST_PROCESS1 and IMG_UPLOAD share one branch in onActivityResult, which reads the upload
     * screen's RESULT extra to decide whether the photo reached the server.
     */
    private static final int REQUEST_PROCESS1 = 4;
    private static final int IMG_UPLOAD = 5;
    private static final int RET_INIT = 6 ;
    private static final int REQUEST_ACT_BD = 7;
    /**
     * ALL_UP is the request code used for each step of the batch upload. Its result handler moves
     * the cursor li_all to the next row and calls upload_all again, so the batch advances one
     * activity result at a time.
     */
    private static final int ALL_UP = 8;
    private static final int REQUEST_ACT_CHOICE = 9;
    /**
     * ACTION_RTN returns the choice from the location-change dialog as the DATA extra "1", "2" or
     * "3". ACTION_ALL returns "1" when the all-done confirmation is accepted.
     */
    private static final int ACTION_RTN = 10;
    private static final int ACTION_ALL = 11;
    private static final int SELECT_IMAGE = 1;


    private static final String CAMERA_FP_AUTHORITY = "com.velmerex.velmerex_ydg.yselecap.provider";
    private static final int CAMERA_REQUEST_CODE = 5000;

    private ImageView img;
    TextView messageText;
    Uri photoUri;
    Button uploadButton;

    /**
     * Backing lists for the two SimpleAdapters: data_head always holds the single caption row, and
     * data holds one map per filled sv_org. viewlist clears and rebuilds both on every refresh.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    /**
     * mdateFormat produces the compact day string kept in is_in_date, and mtimeFormat the full
     * timestamp kept in is_rgst_dt; both are filled just before a JSON body is built.
     */
    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * json_mk_vall and json_mk_all set is_in_date to the current day. update_vall_bg builds its
     * JSON before its URL, so the arg_num_009 it sends carries that same fresh value.
     */
    public String is_rgst_dt = null ;
    public String is_in_date = null ;

    /**
     * Fixed capacity of sv_Orgs. Parsing writes rows from index 0 upward, and every walk over the
     * array stops at the first slot whose sv_lc_no is null, so that slot acts as the end marker.
     */
    int sv_org_var = 5000;

    /**
     * Slots are null until init_sv_orgs runs inside get_xml_orgs. After that every slot holds an
     * sv_org, and slots past the parsed rows keep sv_lc_no null.
     */
    public sv_org[] sv_Orgs = new sv_org[sv_org_var];

    /**
     * Base name without extension, recorded by getFileUri and passed back to it in the
     * CAMERA_CAPTURE branch to rebuild the same cache URI.
     */
    private String newjpgFile = null;
    private Camera Camera = null;
    private SurfaceView msurfaceview = null;
    private SurfaceHolder mserfacehold = null;

    /**
     * Absolute path of the cache image most recently named by getFileUri.
     */
    private String imgPath = "";




    /**
     * ex_storage is the external storage root. string_path is that root plus foler_name and a
     * trailing slash, and createImageFile, viewImgFile, chk_pic_ex_file, the EXIF readers and the
     * camera-result save all build paths from it.
     */
    public String ex_storage = "" ; //외부 저장소
    public String string_path = "";    //경로설정
    public String foler_name = "yselecapp" ;
    /**
     * Current photo file name, rewritten by chk_pic, chk_pic_ex, upload_all, the row-tap handler
     * and the gallery branch. chk_pic_ex runs for many rows during get_xml_orgs, so a list refresh
     * can leave this holding another row's name; set it again before taking a photo.
     */
    public String uploadFileName = "";

    /**
     * Index of the selected row in sv_Orgs. It starts at 99999, past the array's 5000 slots, until
     * a row tap or upload_all assigns a real index.
     */
    public int ii_select = 99999;
    /**
     * 0 while a before photo is in progress and 1 for an after photo. The upload-result branch
     * reads it to decide whether to mark sv_pic_b or sv_pic_a.
     */
    public int ii_ab = 0 ;
    public String gs_database = null;
    /**
     * Year and month as one string, split with substring(0, 4) and substring(4, 6) in every URL
     * and JSON body. It must be at least six characters long, or those calls throw.
     */
    public String gs_yyyymm = "";
    int serverResponseCode = 0;
    public String ls_project_cd="";
    public String is_sl_date="";
    public String is_sl_seq="";
    public String ls_sv_type="";
    /**
     * Filter codes returned by the position picker. ls_bd_posi00 is the building, where "99" means
     * all, ls_bd_posi01 is the floor and ls_bd_posi02 the location, where "9999" means all for
     * either. ls_bd_posi is the location code actually sent to the list query.
     */
    public String ls_bd_posi ="";
    public String ls_bd_posi00 ="";
    public String ls_bd_posi01 ="";
    public String ls_bd_posi02 ="";
    /**
     * List query type. The REQUEST_ACT_BD handler chooses U002 to U005, and orgs_url rewrites it
     * in place to U102 to U105 when is_sv_cha is not "01". Each picker result resets it, so the
     * rewrite is applied again for the new value.
     */
    public String is_sql_type="";
    /**
     * Snapshot of the filters used by the most recent list request, taken in orgs_url.
     * set_done_scope reads it, so the all-done range always matches the list on screen rather than
     * a picker choice that has not been queried yet.
     */
    private String is_view_type="";
    private String is_view_lc="";
    private String is_view_bd="";
    private String is_view_fl="";

    /**
     * Range confirmed by ask_all_done and consumed once by update_vall_bg. An empty is_done_type
     * means no range is pending, and is_done_err holds the message shown when set_done_scope
     * refuses.
     */
    private String is_done_type="";
    private String is_done_lc="";
    private String is_done_bd="";
    private String is_done_fl="";
    private String is_done_err="";

    /**
     * Round code sent in every request and file name. "01" selects the base query codes, and any
     * other value switches orgs_url and get_pic_qry to their alternate codes.
     */
    public String is_sv_cha="";
    /**
     * Batch upload cursor: li_all is the next row index, and li_all_sw is the pass, 1 for before
     * photos and 2 for after photos.
     */
    public int li_all=0;
    public int li_all_sw=1;
    public String is_prj_name = "";

    String datapath="";
    /**
     * Bitmap most recently shown in the preview ImageView, from the camera, a cached capture or a
     * stored file.
     */
    public Bitmap capBmp = null;

    ProgressDialog dialog = null;



    /**
     * Upload endpoint built in onCreate from the base URL and the encoded user and key. It is
     * copied into dsancappv12.gs_aurl_file before each dswebfileActivity launch.
     */
    String upLoadServerUri = null;
    /**
     * onRequestPermissionsResult compares the returned names against indexes 0, 1 and 2 of this
     * array, so all three entries are checked there.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    private static final int MULTIPLE_PERMISSIONS = 101; //권한 동의 여부 문의 후 CallBack 함수에 쓰일 변수




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced before the layout is inflated, so the screen is built only in that
        // orientation.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(requestedOrientation);

        setContentView(R.layout.activity_camera);

        Intent intent = getIntent();
        // Every extra goes through nvl, so a missing extra becomes "" instead of null. gs_yyyymm
        // still needs six characters for the substring calls later.
        ls_project_cd = nvl((String) intent.getSerializableExtra("us_sv_cust"));
        is_sl_date = nvl((String) intent.getSerializableExtra("us_sv_date"));
        is_sl_seq = nvl((String) intent.getSerializableExtra("us_sv_seq"));
        gs_yyyymm = nvl((String) intent.getSerializableExtra("us_sv_yyyymm"));
        ls_sv_type = nvl((String) intent.getSerializableExtra("us_sv_type"));
        is_prj_name = nvl((String) intent.getSerializableExtra("us_prj_name"));
        is_sv_cha = nvl((String) intent.getSerializableExtra("us_sv_cha"));
        // Default query type for the first list load. orgs_url may rewrite it to U102 when the
        // round is not "01".
        is_sql_type = "U002";

        // The permission request is asynchronous and its return value is not awaited. The list
        // load below starts at once, and a denial later finishes the activity from
        // onRequestPermissionsResult.
        checkPermissions();

        ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
        string_path = ex_storage + "/" + foler_name + "/";
        // Default name used by the preview tap before any row is chosen. With project "P1", date
        // "D1", month "M1" and round "01" it is "P_P1_D1_M1_T002_B_01.jpg"; row photos replace the
        // fixed T002 segment with the row's location, serial number and type.
        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + "T002" + "_" + "B" + "_" + is_sv_cha + ".jpg";


        ListView myList = (ListView) findViewById(R.id.ycl_sv_det);
        // Taps on detail rows go to mItemClickListener, which decides the action from the radio
        // and checkbox state at tap time.
        myList.setOnItemClickListener(mItemClickListener);

        // 화면 초기 세팅: 서비스 생성 후 목록 조회
        run_then_retrieve("조회중...", new String[][]{req_service_create()}, "서비스 생성", false, null);

        // The credentials come from static fields of dsancappv12, so they must be set before this
        // activity is created.
        upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_Project_Pic_up_cha.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
        ((RadioButton) findViewById(R.id.chk_add)).setVisibility(View.GONE);



    //TOP
        ListView ycl_head = (ListView) findViewById(R.id.ycl_sv_head);
        // Tapping the caption row opens the position picker with sql_code UP01, the current
        // project code and the wildcard "%". Its answer returns under REQUEST_ACT_BD and
        // re-filters the list.
        ycl_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent inf2_barcode = new Intent(cameraActivity.this, codef2sqlposiActivity.class);
                inf2_barcode.putExtra("sql_code","UP01");
                inf2_barcode.putExtra("cd_type",ls_project_cd);
                inf2_barcode.putExtra("cd_lname","%");
                startActivityForResult(inf2_barcode, REQUEST_ACT_BD);

            }
        });
 //전체완료
        Button b_all = (Button)findViewById(R.id.b_st);

        b_all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ask_all_done only builds the confirmation. Nothing is sent until the dialog
                // returns "1" under ACTION_ALL.
                ask_all_done();
            }
        });

        // 사진 일괄 전송
        Button B13 = (Button)findViewById(R.id.b_end);

        B13.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A fresh batch always starts at row 0 in pass 1, which covers the before photos.
                // The ALL_UP result handler continues it from there.
                li_all = 0;
                li_all_sw = 1 ;

                // Each eligible row starts dswebfileActivity and returns. Rows with nothing to
                // send are skipped inside upload_all without leaving the call.
                upload_all(li_all, li_all_sw);

            }
        });


        ImageView imageview = (ImageView) findViewById(R.id.imageView);

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Float rtn_x = 0.0F;
                Float rtn_y = 0.0F;
                String rtn;
                // Reads the file named by the current uploadFileName in string_path. That is the
                // last file the screen named, which is not always the photo being shown.
                rtn = getImageView(uploadFileName);

                rtn_x = getImageView_x(uploadFileName);
                // convertToDegree yields 0.0 when the latitude tag is missing, and that is the
                // signal for "no location stored". A photo taken exactly on the equator would also
                // take this path.
                if (rtn_x == 0.0F) {
                    Toast.makeText(getApplicationContext(), "위치정보가 저장되지 않은 사진입니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The longitude goes through the same degree conversion as the latitude.
                rtn_y = getImageView_y(uploadFileName);

                // 지도 링크 실행
                String format = String.format("geo:%f,%f?q=(촬영장소)@%f,%f", rtn_x, rtn_y, rtn_x, rtn_y);
                Uri geo = Uri.parse(format);

                Intent geoMap = new Intent(Intent.ACTION_VIEW, geo);
                startActivity(geoMap);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Row taps are dispatched in a fixed priority order: the add radio, then the choice checkbox
     * with a photo radio (gallery), then the after-photo radio, the before-photo radio, the result
     * radio and the mon radio. Only the first matching branch runs. Each branch records the tapped
     * position in ii_select before starting another screen, because the result handlers use it to
     * find the row.
     */
    private AdapterView.OnItemClickListener mItemClickListener  = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
            RadioButton r_chk_add = (RadioButton) findViewById(R.id.chk_add);
            // This branch asks whether to change the row's location. The dialog's answer comes
            // back under ACTION_RTN, where ii_select tells json_mk_add and json_mk_chg which row
            // to send.
            if (r_chk_add.isChecked()) {
                ii_select = position;

                Intent k = new Intent(cameraActivity.this, getReturnUserviceActivity.class);
                k.putExtra("MSG", "해당 위치를 변경 하시겠습니까?");
                startActivityForResult(k, ACTION_RTN);
            } else {
                CheckBox c_choice = (CheckBox) findViewById(R.id.c_choice);
                // With the choice checkbox ticked, a photo is picked from the gallery instead of
                // the camera. ii_ab records before (0) or after (1) for the upload-result branch.
                if (c_choice.isChecked()) {
                    RadioButton r_chk_pic = (RadioButton) findViewById(R.id.chk_pic);
                    RadioButton r_chk_pic_af = (RadioButton) findViewById(R.id.chk_pic_af);
                    if (r_chk_pic_af.isChecked() || r_chk_pic.isChecked()) {
                        ii_select = position;
                        ii_ab = r_chk_pic_af.isChecked() ? 1 : 0;
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, REQUEST_ACT_CHOICE);
                        // The return skips the camera branches below, so a gallery pick never also
                        // opens the camera.
                        return;
                    }
                }
                RadioButton r_chk_pic_af = (RadioButton) findViewById(R.id.chk_pic_af);
                if (r_chk_pic_af.isChecked()) {
                    CheckBox ChkBox1 = (CheckBox) findViewById(R.id.cbx_delete);
                    ii_select = position;
                    // chk_pic returns 9 on a query error, 1 when the server already holds this
                    // photo, 2 when the file is already on the phone and 0 when a new photo is
                    // needed. Unless the overwrite box is ticked, it also sets uploadFileName to
                    // this row's _A_ name.
                    int li_rtn = chk_pic(ii_select, "A");
                    if (li_rtn == 9) {
                        Toast.makeText(getApplicationContext(), "알수없는 오류가 발생하였습니다. 개발자에 문의하세요 ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shows the stored file, if there is one, before the 2 or 1 branch stops the
                    // flow, so the user sees the existing photo alongside the toast.
                    if (chk_pic_ex_file(uploadFileName) == 1) viewImgFile(uploadFileName);
                    if (li_rtn == 2) {
                        Toast.makeText(getApplicationContext(), "핸드폰에 이미 있습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (li_rtn == 1) {
                        Toast.makeText(getApplicationContext(), "이미 서버에 저장된 사진이 있습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String ls_row = String.valueOf(ii_select);
                    TextView t28 = (TextView) findViewById(R.id.textView28);

                    // For a row with location L1, serial S1 and type T the name becomes
                    // "P_<project>_<date>_<yyyymm>_L1_S1_T_A_<round>.jpg". createImageFile reads
                    // this field, so it must be set before takePhoto.
                    String ls_pic = sv_Orgs[ii_select].sv_lc_no + "_" + sv_Orgs[ii_select].sv_sl_no;
                    ii_ab = 1;
                    uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[ii_select].sv_type + "_A_" + is_sv_cha + ".jpg";
                    t28.setText(uploadFileName);
                    // The camera result returns under PICK_FROM_CAMERA, which saves, previews and
                    // uploads the file named here.
                    takePhoto(foler_name, uploadFileName);
                    Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                } else {
                    RadioButton r_chk_pic = (RadioButton) findViewById(R.id.chk_pic);
                    if (r_chk_pic.isChecked()) {
                        CheckBox ChkBox1 = (CheckBox) findViewById(R.id.cbx_delete);
                        ii_select = position;
                        // Same checks as the after-photo branch, but for the _B_ file and the
                        // first character of the server's answer.
                        int li_rtn = chk_pic(ii_select, "B");
                        if (li_rtn == 9) {
                            Toast.makeText(getApplicationContext(), "알수없는 오류가 발생하였습니다. 개발자에 문의하세요 ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (chk_pic_ex_file(uploadFileName) == 1) viewImgFile(uploadFileName);
                        if (li_rtn == 2) {
                            Toast.makeText(getApplicationContext(), "핸드폰에 이미 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (li_rtn == 1) {
                            Toast.makeText(getApplicationContext(), "이미 서버에 저장된 사진이 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String ls_row = String.valueOf(ii_select);
                        TextView t28 = (TextView) findViewById(R.id.textView28);

                        String ls_pic = sv_Orgs[ii_select].sv_lc_no + "_" + sv_Orgs[ii_select].sv_sl_no;
                        ii_ab = 0;
                        // Same name as in the after branch, with _B_ in place of _A_, and ii_ab is
                        // set to 0 so the upload result marks sv_pic_b.
                        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[ii_select].sv_type + "_B_" + is_sv_cha + ".jpg";
                        t28.setText(uploadFileName);
                        takePhoto(foler_name, uploadFileName);
                        Toast.makeText(getApplicationContext(), ls_row, Toast.LENGTH_SHORT).show();
                    } else {
                        RadioButton r_chk_result = (RadioButton) findViewById(R.id.chk_result);
                        if (r_chk_result.isChecked()) {
                            ii_select = position;
                            // Passes every planned and set value of the row to camerasub1Activity.
                            // A RESULT_OK return under RET_INIT reloads the list.
                            Intent inf2_barcode = new Intent(cameraActivity.this, camerasub1Activity.class);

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
                            inf2_barcode.putExtra("sv_cha", is_sv_cha);
                            inf2_barcode.putExtra("us_prj_name", is_prj_name);
                            startActivityForResult(inf2_barcode, RET_INIT);



                        } else {
                            RadioButton r_chk_mon = (RadioButton) findViewById(R.id.chk_mon);
                            if (r_chk_mon.isChecked()) {
                                ii_select = position;
                                // Same row payload as the result branch, sent to
                                // camerasub2Activity under the same RET_INIT code, so both
                                // sub-screens share one result handler.
                                Intent inf2_barcode = new Intent(cameraActivity.this, camerasub2Activity.class);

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
                                inf2_barcode.putExtra("sv_cha", is_sv_cha);
                                inf2_barcode.putExtra("us_prj_name", is_prj_name);
                                startActivityForResult(inf2_barcode, RET_INIT);
                            }


                        }
                    }

                }
            }
        }
    };

    private void showNoPermissionToastAndFinish() {
        // Finishes the activity because the screen depends on storage and camera access. The toast
        // asks the user to grant the permissions in settings.
        Toast.makeText(this, "권한 요청에 동의 해주셔야 이용 가능합니다. 설정에서 권한 허용 하시기 바랍니다.", Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the MULTIPLE_PERMISSIONS request is handled; other request codes fall through with
        // no effect.
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // An empty grantResults, which happens when the request is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // The parameter hides the field of the same name, so this.permissions is
                        // needed to reach the app's own list. Any denied entry finishes the
                        // activity.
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
    private Uri getFileUri(String jpgfname){

        // Cache-directory variant of the photo path: cache/img is created on demand and ".jpg" is
        // appended to the given base name.
        File dir = new File(getCacheDir(),"img");
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dir, jpgfname + ".jpg");
        newjpgFile = jpgfname;
        imgPath = file.getAbsolutePath();

        // The returned content URI points into the app's cache. newjpgFile and imgPath are
        // recorded so the CAMERA_CAPTURE branch can rebuild the same URI.
        return FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", file);    //사진을 찍어 해당 Activity에서 처리함
    }
            // Activity응답(Callback)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //requestCode로 어느 Activity 호출인지 구별
        //resultCode로 성공, 실패 구별 -1 성공 나머지값 실패
        if (requestCode == ACTION_ALL && resultCode == RESULT_OK) {
            // Most branches below return after handling their request code. Those that do not (the
            // gallery branch, and the upload branch when the result is not OK) continue into the
            // shared failure toast and the photo-source checks further down.
            String ls_msg = nvl((String) data.getSerializableExtra("DATA")).trim();
            if ("1".equals(ls_msg)) {
                // An empty range means the scope from ask_all_done was consumed or never set.
                // Nothing is sent in that case, and the user is asked to query again.
                if (is_done_type.equals("")) {
                    Toast.makeText(this, "전체완료 범위가 정해지지 않았습니다. 다시 조회 후 시도하십시오.", Toast.LENGTH_LONG).show();
                    return;
                }
                update_vall_bg();
            }
            return;
        }

        if (requestCode == ACTION_RTN && resultCode == RESULT_OK) {
            // "1" posts the add request for row ii_select. "2" posts req_service_chg("10") under
            // the removal title and "3" posts "12" under the stop title. Each is followed by the
            // service-create post and a list reload, and the success toast appears only if every
            // post passed web_ok.
            String ls_msg = nvl((String) data.getSerializableExtra("DATA")).trim();
            if ("1".equals(ls_msg)) {
                run_then_retrieve("추가 처리중...", new String[][]{req_service_add(), req_service_create()}, "추가", false, toast_after("추가 작업이 가능합니다."));
            }
            if ("2".equals(ls_msg)) {
                run_then_retrieve("철거 처리중...", new String[][]{req_service_chg("10"), req_service_create()}, "철거", false, toast_after("철거 작업이 가능합니다."));
            }
            if ("3".equals(ls_msg)) {
                run_then_retrieve("중지 처리중...", new String[][]{req_service_chg("12"), req_service_create()}, "중지", false, toast_after("중지 작업이 가능합니다."));
            }


            return;
        }

        if (requestCode == REQUEST_ACT_CHOICE && resultCode == RESULT_OK) {
            try {
                //이미지 데이터를 비트맵으로 받아온다.
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap img = BitmapFactory.decodeStream(in);
                in.close();
                //배치해놓은 ImageView에 set
                ImageView image = (ImageView) findViewById(R.id.imageView);
                image.setImageBitmap(img);

                String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
                String pic_path = foler_name + "/";

                // Requires the selected slot to hold a parsed row. Its location and serial number
                // form part of the file name.
                if (sv_Orgs[ii_select].sv_lc_no != null) {
                    String ls_pic = sv_Orgs[ii_select].sv_lc_no + "_" + sv_Orgs[ii_select].sv_sl_no;
                    RadioButton r_chk_pic = (RadioButton) findViewById(R.id.chk_pic);
                    RadioButton r_chk_pic_af = (RadioButton) findViewById(R.id.chk_pic_af);
                    if (r_chk_pic_af.isChecked()) {
                        // The name is built without ".jpg" because saveBitmaptoJpeg appends it.
                        // For example, the base "P_..._A_01" is written as "P_..._A_01.jpg", and
                        // the ".jpg" added before the upload makes the upload name match that
                        // file.
                        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[ii_select].sv_type + "_A_" + is_sv_cha;
                    }
                    if (r_chk_pic.isChecked()) {
                        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[ii_select].sv_type + "_B_" + is_sv_cha;
                    }
                    // The picked image is written at quality 100 under the external storage root,
                    // using a folder path with a trailing slash. java.io.File collapses the
                    // doubled separator this produces.
                    saveBitmaptoJpeg(img, pic_path, uploadFileName);

                    // isNetWork counts only Wi-Fi. Without it the file stays on the phone, and no
                    // "**" marker or row save happens on this path.
                    if (isNetWork() == false) {
                        Toast.makeText(this, "WIFI로만 작업이 가능합니다.", Toast.LENGTH_SHORT).show();

                    } else {
                        uploadFileName = uploadFileName + ".jpg";
                        // dswebfileActivity reads the URL, folder and file name from these static
                        // fields, so they are filled immediately before it is started.
                        dsancappv12.gs_aurl_file = upLoadServerUri;
                        dsancappv12.gs_upPagefilepath = foler_name;
                        dsancappv12.gs_cFile = uploadFileName;
                        Intent k = new Intent(cameraActivity.this, dswebfileActivity.class);
                        startActivityForResult(k, REQUEST_PROCESS1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        }


        if (requestCode == REQUEST_ACT_BD) {
            if (resultCode == RESULT_OK) {

                // Missing extras become "". Such a value never equals "99" or "9999", so it is
                // treated as a specific code in the table below.
                ls_bd_posi = nvl(data.getStringExtra("cd_code"));
                ls_bd_posi00 = nvl(data.getStringExtra("cd_code00"));
                ls_bd_posi01 = nvl(data.getStringExtra("cd_code01"));
                ls_bd_posi02 = nvl(data.getStringExtra("cd_code02"));

                Toast.makeText(this, ls_bd_posi00 + ls_bd_posi01 + ls_bd_posi02   , Toast.LENGTH_LONG).show();
                TextView t28 = (TextView) findViewById(R.id.textView28);
                t28.setText(ls_bd_posi + ls_bd_posi00 + "," + ls_bd_posi01 + "," + ls_bd_posi02);
                // The table below maps the three codes to a query type. Everything "all" gives
                // U002 with no location. A specific floor and location with all buildings gives
                // U002 filtered by location. A specific floor only gives U003. A specific building
                // only gives U005. A specific building, floor and location gives U004 with that
                // location. A specific building and floor gives U004 without a location. Any other
                // combination matches nothing and the list is left as it was.
                if (ls_bd_posi02.equals("9999") && ls_bd_posi01.equals("9999") && ls_bd_posi00.equals("99")) {

                    is_sql_type = "U002";
                    ls_bd_posi = "";
                    retrieve_sv_orgs(1);
                    return;
                }
                if (!ls_bd_posi02.equals("9999") && !ls_bd_posi01.equals("9999") && ls_bd_posi00.equals("99")) {
                    is_sql_type = "U002";
                    ls_bd_posi = ls_bd_posi02;
                    retrieve_sv_orgs(1);
                    return;
                }
                if (ls_bd_posi02.equals("9999") && !ls_bd_posi01.equals("9999") && ls_bd_posi00.equals("99")) {
                    is_sql_type = "U003";
                    ls_bd_posi = "";
                    retrieve_sv_orgs(1);
                    return;
                }
                if (ls_bd_posi02.equals("9999") && ls_bd_posi01.equals("9999") && !ls_bd_posi00.equals("99")) {
                    is_sql_type = "U005";
                    ls_bd_posi = "";
                    retrieve_sv_orgs(1);
                    return;
                }
                if (!ls_bd_posi02.equals("9999") && !ls_bd_posi01.equals("9999") && !ls_bd_posi00.equals("99")) {
                    is_sql_type = "U004";
                    ls_bd_posi = ls_bd_posi02;
                    retrieve_sv_orgs(1);
                    return;
                }
                if (ls_bd_posi02.equals("9999") && !ls_bd_posi01.equals("9999") && !ls_bd_posi00.equals("99")) {
                    is_sql_type = "U004";
                    ls_bd_posi = "";
                    retrieve_sv_orgs(1);
                    return;
                }
            }
            return;
        }


        if (requestCode == RET_INIT) {
            if (resultCode == RESULT_OK) {
                ListView view1 = (ListView) findViewById(R.id.ycl_sv_det);
                // The "++" mark is only local. The reload below replaces every sv_org, so after it
                // completes the mon column shows the server's value.
                sv_Orgs[ii_select].sv_mon = "++";
                retrieve_sv_orgs(1);

                RadioButton r_chk_pic = (RadioButton) findViewById(R.id.chk_pic);
                // Moves the mode to before-photo, ready for the next row.
                r_chk_pic.setChecked(true);


            }
            return;
        }

        if (requestCode == ALL_UP) {
            if (resultCode == RESULT_OK) {
                // Advances past the row just uploaded. A non-OK result skips this block and ends
                // the batch at the current row.
                li_all = li_all + 1;
                if (sv_Orgs[li_all].sv_lc_no != null) {
                    upload_all(li_all, li_all_sw);
                } else {
                    // The end of pass 1 restarts from row 0 in pass 2 for after photos. The end of
                    // pass 2 re-renders the list locally and scrolls back to the last uploaded
                    // row.
                    if (li_all_sw == 1) {
                        li_all = 0;
                        li_all_sw = 2 ;
                        upload_all(0, 2);
                    } else {
                        ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
                        viewlist();
                        lv.setSelection(ii_select);
                    }
                }
            }
            return;
        }


        if (requestCode == REQUEST_PROCESS1 || requestCode == IMG_UPLOAD) {
            if (resultCode == RESULT_OK) { // 정상전송여부 확인
                // An empty RESULT extra is read as a failed transfer. "**" marks a photo that
                // exists only on the phone, and "***" marks one the server confirmed.
                final String ret = nvl(data.getStringExtra("RESULT"));
                ListView view1 = (ListView) findViewById(R.id.ycl_sv_det);
                if (ret.equals("")) {
                    if (ii_ab == 0) {
                        sv_Orgs[ii_select].sv_pic_b = "**";
                    } else {
                        sv_Orgs[ii_select].sv_pic_a = "**";
                    }
                    Toast.makeText(this, "서버에 정상적으로 전달되지 않았습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    if (ii_ab == 0) {
                        sv_Orgs[ii_select].sv_pic_b = "***";
                        // After a successful before photo the mode moves to after-photo, and after
                        // a successful after photo it moves to mon, so the next tap on the same
                        // row continues the sequence.
                        RadioButton r_chk_pic_af = (RadioButton) findViewById(R.id.chk_pic_af);
                        r_chk_pic_af.setChecked(true);
                    } else {
                        sv_Orgs[ii_select].sv_pic_a = "***";
                        RadioButton r_chk_mon = (RadioButton) findViewById(R.id.chk_mon);
                        r_chk_mon.setChecked(true);
                    }
                    Toast.makeText(this, "서버에 정상적으로 전달되었습니다.(" + ret + ")", Toast.LENGTH_SHORT).show();
                }

                // 목록 다시 조회 후 선택 행 저장
                run_then_retrieve("조회중...", new String[0][], "",
                        false, new DoneCb() { public void done(boolean ok) { save_row_bg(null); } });
                return;
            }
        }
        if (resultCode == RESULT_OK && requestCode == CAMERA_CAPTURE) {
            // Rebuilds the cache URI from newjpgFile, which getFileUri recorded when the cache
            // path was first named. A decode failure is only logged, and capBmp keeps its previous
            // bitmap.
            File dir = new File(getCacheDir(), "img");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri imgUri = getFileUri(newjpgFile);
            try {
                capBmp = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ImageView imgview = (ImageView) findViewById(R.id.imageView);
            imgview.setImageBitmap(capBmp);
        }
        // Reached by any request whose branch above did not return with a result, including a
        // cancelled confirmation dialog or upload, so this toast can follow actions that involve
        // no image.
        if (resultCode != RESULT_OK) { // 응답실패
            Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == PICK_FROM_ALBUM) {

            // A null intent means nothing was picked. Otherwise the picked URI becomes photoUri
            // and goes to the cropper.
            if (data == null) {
                return;
            }
            photoUri = data.getData();
            cropImage();

        } else if (requestCode == PICK_FROM_CAMERA) {

            // photoUri was set by takePhoto to the FileProvider URI of string_path plus
            // uploadFileName, which is the file the camera wrote.
            if (this.photoUri == null || resultCode != RESULT_OK) {
                return;
            }
            Bitmap bm = null;
            try {
                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            try {
                // Re-encodes the captured image at JPEG quality 50 over the same path the camera
                // wrote. A failure here is rethrown unchecked rather than shown as a toast.
                FileOutputStream outs = new FileOutputStream(string_path + uploadFileName);
                bm.compress(Bitmap.CompressFormat.JPEG, 50, outs);
                outs.close();
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // The preview is cut to 1024 by 768 with ThumbnailUtils, and only this preview is kept
            // in capBmp. The stored file keeps the full decoded size.
            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bm, 1024, 768);

            ImageView image = (ImageView) findViewById(R.id.imageView);
            capBmp = thumbImage;
            image.setImageBitmap(thumbImage);

            // Without Wi-Fi the photo is marked "**", meaning stored on the phone but not sent,
            // the mode moves on to the next photo kind, and the row's work values are still saved.
            if (isNetWork() == false) {
                Toast.makeText(this, "WIFI로만 작업이 가능합니다.", Toast.LENGTH_SHORT).show();
                ListView view1 = (ListView) findViewById(R.id.ycl_sv_det);
                RadioButton r_chk_pic_af = (RadioButton) findViewById(R.id.chk_pic_af);
                if (r_chk_pic_af.isChecked()) {
                    sv_Orgs[ii_select].sv_pic_a = "**";

                    RadioButton b = (RadioButton) findViewById(R.id.chk_mon);
                    b.setChecked(true);

                } else {
                    sv_Orgs[ii_select].sv_pic_b = "**";

                    RadioButton b = (RadioButton) findViewById(R.id.chk_pic_af);
                    b.setChecked(true);
                }
                save_row_bg(null);

            } else {
                dsancappv12.gs_aurl_file = upLoadServerUri;
                dsancappv12.gs_upPagefilepath = foler_name;
                dsancappv12.gs_cFile = uploadFileName;
                final Intent k = new Intent(this, dswebfileActivity.class);
                // The row save runs first, and the upload starts in its callback. The upload
                // begins only after the save request has finished, and immediately when there is
                // no valid row to save.
                save_row_bg(new Runnable() { public void run() { startActivityForResult(k, REQUEST_PROCESS1); } });
            }

        } else if (requestCode == CROP_FROM_CAMERA) {
            try{

                // photoUri was redirected by cropImage to the crop output file, so this reads the
                // cropped image. Errors are only logged.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bm, 1024, 768);

                ImageView image = (ImageView)findViewById(R.id.imageView);
                image.setImageBitmap(thumbImage);

            }catch (Exception e){

                Log.e("ERROR", e.getMessage().toString());

            }
        }
    }


    /**
     * Writes a JPEG at quality 100 to the external storage root, then the given folder, then name
     * plus ".jpg", creating the folder first. It returns the folder's File, not the image file,
     * and errors are logged rather than thrown.
     */
    public static File saveBitmaptoJpeg(Bitmap bitmap, String folder, String name) {
        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
        String foler_name = "/" + folder + "/";
        String file_name = name + ".jpg";
        String string_path = ex_storage + foler_name;

        File file_path=null;
        try {
            file_path = new File(string_path);
            if(!file_path.isDirectory()){
                file_path.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(string_path + file_name);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (FileNotFoundException exception) {
            Log.e("FileNotFoundException", exception.getMessage());
        } catch (IOException exception) {
            Log.e("IOException", exception.getMessage());
        }
        return file_path;
    }




    /**
     * Requests only the permissions not yet granted. false means a request dialog was started and
     * the answer arrives later in onRequestPermissionsResult; true means all three were already
     * granted.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
            result = ContextCompat.checkSelfPermission(this, pm);
            if (result != PackageManager.PERMISSION_GRANTED) { //사용자가 해당 권한을 가지고 있지 않을경우
                permissionList.add(pm); //권한 허용 여부를 물어볼 permission을 추가 함
            }
        }
        if (!permissionList.isEmpty()) { //권한이 추가되었는지 확인
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS); //권한이 추가되었으면 해당 리스트를 권한 요청함
            return false;
        }
        return true;
    }


    private void takePhoto(String cPath, String cfile) {

        // The capture intent asks the camera app to write straight to the EXTRA_OUTPUT URI, so the
        // result intent carries no image data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //사진을 찍기 위하여 설정합니다.

        File photoFile = null;    //파일 생성
        try {

            // The target path comes from string_path and the current uploadFileName, which the
            // row-tap handler sets before calling here.
            photoFile = createImageFile();

        } catch (IOException e)

        {
            // On an IOException the activity finishes, photoFile stays null and the camera is not
            // started.
            Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            finish();
        }

        if(photoFile != null){      //파일이 정상적으로 생성됬을 경우
            photoUri = FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", photoFile);      //사진을 찍어 해당 Activity에서 처리함
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);      //사진을 저장할 파일 객체
            startActivityForResult(intent, PICK_FROM_CAMERA);
        }


    }


    /**
     * Loads a stored photo through its FileProvider URI and shows a 1024 by 768 thumbnail. If
     * decoding fails, extractThumbnail receives null and returns null, which clears the preview.
     * photoUri is left pointing at this file.
     */
    private void viewImgFile(String Filename) {
        File storageDir = new File(string_path);
        File photoFile = new File(storageDir, Filename);
        photoUri = FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", photoFile);
        Bitmap bm = null;

        try {
            bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bm, 1024, 768);

        ImageView image = (ImageView) findViewById(R.id.imageView);
        capBmp = thumbImage;
        image.setImageBitmap(thumbImage);

    }



    /**
     * Builds the File object for string_path plus uploadFileName and creates the directory if
     * needed. The file itself is written later by the camera or the cropper.
     */
    private File createImageFile() throws IOException {


        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HHmmss");
        Date date = new Date();

        String imageFileName = uploadFileName;    //이미지 파일 이름 & 경로 설정

        File storageDir = new File(string_path);
        if (!storageDir.exists()) {
            storageDir.mkdirs();                //디렉토리가 없을 경우
        }

        File image = new File(storageDir, imageFileName);

        return image;
    }


    public void cropImage(){

        // Grants read and write on the picked URI to the stock camera package before querying
        // croppers. The first activity that resolves the crop intent is used.
        this.grantUriPermission("com.android.camera", photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);       // 잘라진 이미지를 저장하기 위한 FLAG 설정

        Intent cropIntent = new Intent("com.android.camera.action.CROP");     // Crop할 이미지를 요청
             cropIntent.setDataAndType(photoUri, "image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);

        int size = list.size();     // 갤러리에서 사진을 가져오면 브라우저 정보가 넘어오는데 해당 사항은 ResolveInfo 객체로 잡힘

        // No installed activity handles the crop action, so the user sees a cancel toast and
        // nothing is started.
        if (size == 0) {
            Toast.makeText(this, "취소 되었습니다.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            this.grantUriPermission(list.get(0).activityInfo.packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");        //Crop기능 활성화
            // A 4:3 crop ratio with scaling on. Results are written to a file rather than returned
            // in the intent, because return-data is false.
            cropIntent.putExtra("aspectX", 4);                                  //Crop 비율 4:3
            cropIntent.putExtra("aspectY", 3);
            cropIntent.putExtra("scale", true);
            File croppedFileName = null;
            try {
                croppedFileName = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The crop output goes to a test folder under external storage, named after
            // uploadFileName. photoUri is redirected to it so the CROP_FROM_CAMERA branch reads
            // the cropped image.
            File folder = new File(Environment.getExternalStorageDirectory() + "/test/");
            File tempFile = new File(folder.toString(), croppedFileName.getName());

            photoUri = FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", tempFile);

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);      //Crop된 이미지를 저장하기 위한 파일경로
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            Intent i = new Intent(cropIntent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            grantUriPermission(res.activityInfo.packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // An explicit component aims the copied intent at the resolved cropper, the package
            // that was granted URI access just above.
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

            startActivityForResult(i, CROP_FROM_CAMERA);

        }
    }

    /**
     * Returns true only for Wi-Fi, matching the "Wi-Fi only" toasts shown to the user. Any
     * exception during the check returns false.
     */
    private Boolean isNetWork() {
        try {
            if (dsancappv12.getAppContext() != null) {
                this.context = dsancappv12.getAppContext();
            } else {
                this.context =  this.getApplicationContext();
            }

            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;

            // From Lollipop on, every network is scanned for a Wi-Fi transport. A Wi-Fi network
            // with no NetworkInfo counts as connected, and any other network type is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] nws = cm.getAllNetworks();
                if (nws == null)
                    return false;
                for (Network nw : nws) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(nw);
                    if (nc == null) continue;
                    if (!nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) continue;
                    NetworkInfo ni = cm.getNetworkInfo(nw);
                    if (ni == null) return true;
                    if (ni.isConnectedOrConnecting()) return true;
                }
                return false;
            } else {
                /* WifiNetworkInfo */
                NetworkInfo wi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wi == null || !wi.isAvailable() || !wi.isConnectedOrConnecting())
                    return false;

                return true;
            }
        } catch (Throwable e) {
            return false;
        }
    }

// *** 목록 조회/표시 ***
private void retrieve_sv_orgs(int ii) {
    // Reloads the list with no posts first. The int argument plays no part in the request.
    run_then_retrieve("조회중...", new String[0][], "", false, null);
}

    private void init_sv_orgs() {
        // Replaces every slot with a fresh object, including slots never filled. Any reference
        // held to an old row stops reflecting what the list shows.
        for (int im = 0; im < sv_org_var; im++) {
            sv_Orgs[im] = new sv_org();
        }
    }
    private String orgs_url() {
        // The rewrite changes the field itself. For example, U003 with round "02" becomes U103,
        // and set_done_scope still recognises it through endsWith("03").
        if (!is_sv_cha.equals("01")) {
            if (is_sql_type.equals("U002")) is_sql_type = "U102";
            if (is_sql_type.equals("U003")) is_sql_type = "U103";
            if (is_sql_type.equals("U004")) is_sql_type = "U104";
            if (is_sql_type.equals("U005")) is_sql_type = "U105";
        }

        // Records the filters this request uses, so the all-done range can later be checked
        // against the list actually shown.
        is_view_type = cfm_nvl(is_sql_type);
        is_view_lc = cfm_nvl(ls_bd_posi);
        is_view_bd = cfm_nvl(ls_bd_posi00);
        is_view_fl = cfm_nvl(ls_bd_posi01);

        gs_database = "unic";
        String Url = "anda/anda_xml.asp";

        // Filters travel as arg_num_001 to arg_num_008 query parameters. arg_num_003 and
        // arg_num_004 are the year and month halves of gs_yyyymm.
        return dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + is_sql_type
                + "&arg_num_001=" + ls_project_cd + "&arg_num_002=" + ls_sv_type + "&arg_num_003=" + gs_yyyymm.substring(0, 4)
                + "&arg_num_004=" + gs_yyyymm.substring(4, 6) + "&arg_num_005=" + ls_bd_posi + "&arg_num_006=" + ls_bd_posi00 + "&arg_num_007=" + ls_bd_posi01 + "&arg_num_008=" + is_sv_cha;
    }

    /**
     * Clears sv_Orgs first, then fills rows from the "items" elements in document order. It
     * returns 0 only when the result element reads "fail". A parse error, including an empty
     * response, returns 1 with the array left empty, so the list shows no rows.
     */
    public int get_xml_orgs(String xmlStr) {
        dsappclass ds = new dsappclass();
        init_sv_orgs();

        Document t_doc;
        Element t_element, t_reselement;
        NodeList t_nodes = null;
        NodeList t_res= null;
        String t_value_result;

        InputSource t_is = new InputSource();

        int i;
        int order_i = 0;
        try {


            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");

            //* result
            t_res = t_doc.getElementsByTagName("result");
            t_reselement = (Element) t_res.item(0);
            // The result element's text is read with MenuActivity's helper. Only the exact value
            // "fail" stops parsing.
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")) {
                return 0;
            }

            int t_len = t_nodes.getLength();

            for(i =0; i < t_len; i++)
            {
                t_element = (Element) t_nodes.item(i);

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
                sv_Orgs[order_i].sv_mon = ds.get_xml_data(t_element, "sv_mon");
                sv_Orgs[order_i].sv_wdate = ds.get_xml_data(t_element, "sv_wdate");
                sv_Orgs[order_i].sv_bill_date = ds.get_xml_data(t_element, "sv_bill_date");
                sv_Orgs[order_i].sv_lc_name = ds.get_xml_data(t_element, "lc_name");
                sv_Orgs[order_i].sv_bd_name = ds.get_xml_data(t_element, "bd_name");

                // Marker rules: a server picture value longer than one character gives "***".
                // Otherwise a local file for that row gives "**", and with neither the marker
                // keeps its " " default. chk_pic_ex also rewrites uploadFileName for the row it
                // checks.
                if (sv_Orgs[order_i].sv_bef_pic.length() >1) {
                    sv_Orgs[order_i].sv_pic_b = "***";
                } else {
                    if (chk_pic_ex(order_i, "B") == 1)  sv_Orgs[order_i].sv_pic_b = "**";
                }
                if (sv_Orgs[order_i].sv_aft_pic.length() >1) {
                    sv_Orgs[order_i].sv_pic_a = "***";
                } else {
                    if (chk_pic_ex(order_i, "A") == 1)  sv_Orgs[order_i].sv_pic_a = "**";
                }
                order_i++;
            }
            return 1;
        } catch (SAXException e) {
            e.printStackTrace();
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * The caption row uses the same row layout as the detail rows, so the column headings line up
     * with the data.
     */
    public void viewlist(){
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

        SimpleAdapter sa_head = new SimpleAdapter(this, data_head, R.layout.uc_sv_det_row,
                new String[]{"sv_posi","sv_name","sv_su","sv_prod","sv_prodnm","sv_prodsu","sv_pic_b","sv_pic_a"},
                new int[]{R.id.sv_posi,R.id.sv_name,R.id.sv_su,R.id.sv_prod,R.id.sv_prodnm,R.id.sv_prodsu,R.id.sv_pic_b,R.id.sv_pic_a});
        ListView lv = (ListView) findViewById(R.id.ycl_sv_head);
        lv.setAdapter(sa_head);

        //detail
        data.clear();
        int i;

        // The loop ends at the first slot with a null sv_lc_no, so the row count is the number of
        // leading filled slots. The toast after the loop shows that count.
        for( i = 0; sv_Orgs[i].sv_lc_no != null; i++) {
            String ls_poname = sv_Orgs[i].sv_bd_name+"/"+ sv_Orgs[i].sv_lc_name ;
            String ls_pname ;
            // A row with no set product shows its planned machine and product names; once a set
            // product exists, the set names are shown instead.
            if (sv_Orgs[i].sv_set_prod.equals("")){
                ls_pname = sv_Orgs[i].sv_ori_mach_name  + "/" +sv_Orgs[i].sv_ori_prod_name  ;
            }else{
                ls_pname = sv_Orgs[i].sv_set_mach_name  + "/" +sv_Orgs[i].sv_set_prod_name  ;
            }


            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sv_posi", sv_Orgs[i].sv_lc_no);
            map.put("sv_name", ls_poname);
            map.put("sv_su", sv_Orgs[i].sv_ori_qty);
            map.put("sv_prod", "");
            map.put("sv_prodnm", ls_pname);
            map.put("sv_prodsu", sv_Orgs[i].sv_set_qty);
            map.put("sv_pic_b", sv_Orgs[i].sv_pic_b);
            map.put("sv_pic_a", sv_Orgs[i].sv_pic_a);
            map.put("sv_mon", sv_Orgs[i].sv_mon);
            data.add(map);
        }

        Toast.makeText(this, String.valueOf(i), Toast.LENGTH_SHORT).show();
        SimpleAdapter sa = new SimpleAdapter(this, data, R.layout.uc_sv_det_row,
                new String[]{"sv_posi","sv_name","sv_su","sv_prod","sv_prodnm","sv_prodsu","sv_pic_b","sv_pic_a","sv_mon"},
                new int[]{R.id.sv_posi,R.id.sv_name,R.id.sv_su,R.id.sv_prod,R.id.sv_prodnm,R.id.sv_prodsu,R.id.sv_pic_b,R.id.sv_pic_a,R.id.sv_mon});
        ListView lv1 = (ListView) findViewById(R.id.ycl_sv_det);
        lv1.setAdapter(sa);
    }

    // *** json처리 ****
    // 서버 호출 : 전송관련 정의
    // json : 전송 자료 생성
    private String[] req_service_add() {
        // A request pair for bg_send: the second element is non-null, so it is posted as JSON
        // rather than fetched with a GET.
        return new String[] { exec_url(), json_mk_add() };
    }
    // AP 전송 생성, 추가
    private String json_mk_add() {
        // Every JSON body shares one envelope: QueryCD names the server query, Sabun the encoded
        // user, Column the argument keys in order, and Argment a one-element array with the
        // values. This one sends row ii_select under U022.
        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON
        try {
            jsonObject.put("sl_pj_cd",  sv_Orgs[ii_select].sv_pj_cd);
            jsonObject.put("sv_type",  sv_Orgs[ii_select].sv_type );
            jsonObject.put("sl_yyyy",  sv_Orgs[ii_select].sv_yyyy);
            jsonObject.put("sl_mm", sv_Orgs[ii_select].sv_mm);
            jsonObject.put("sv_lc_no", sv_Orgs[ii_select].sv_lc_no);
            jsonObject.put("sv_slno", sv_Orgs[ii_select].sv_sl_no);
            jsonObject.put("sl_sabun",  dsancappv12.gS_user);
            jsonObject.put("sl_sv_type",  ls_sv_type);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "U022");
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column", "sl_pj_cd,sv_type,sl_yyyy,sl_mm,sv_lc_no,sv_slno,sl_sabun,sl_sv_type");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    // AP 전송 생성, 철거/중지
    private String[] req_service_chg(String la_type) {
        // Same request pair shape as req_service_add. la_type is sent as sl_sv_type in place of
        // the screen's own service type.
        return new String[] { exec_url(), json_mk_chg(la_type) };
    }

    // AP 전송 생성, 철거/중지
    private String json_mk_chg(String la_type) {
        // Uses the same row keys as json_mk_add, with QueryCD U028 and the caller's code in
        // sl_sv_type.
        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON

        try {
            jsonObject.put("sl_pj_cd",  sv_Orgs[ii_select].sv_pj_cd);
            jsonObject.put("sv_type",  sv_Orgs[ii_select].sv_type );
            jsonObject.put("sl_yyyy",  sv_Orgs[ii_select].sv_yyyy);
            jsonObject.put("sl_mm", sv_Orgs[ii_select].sv_mm);
            jsonObject.put("sv_lc_no", sv_Orgs[ii_select].sv_lc_no);
            jsonObject.put("sv_slno", sv_Orgs[ii_select].sv_sl_no);
            jsonObject.put("sl_sabun",  dsancappv12.gS_user);
            jsonObject.put("sl_sv_type",  la_type);
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("QueryCD", "U028");
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column","sl_pj_cd,sv_type,sl_yyyy,sl_mm,sv_lc_no,sv_slno,sl_sabun,sl_sv_type");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    // AP 전송
    private String[] req_service_create() {
        // Built first in every add, removal or stop action and also on screen start, so the
        // service header is posted before the list is read.
        return new String[] { exec_url(), json_mk_cr() };
    }
    // AP 전송 생성, 서비스 생성
    private String json_mk_cr() {
        // Sends the header from the intent extras instead of a row, with the year and month split
        // from gs_yyyymm. Both round branches set the same code and columns.
        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        String  ls_cd = "U023";
        String  ls_fld = "sl_pj_cd,sl_date,sl_seq,sl_yyyy,sl_mm,sl_sabun,sl_sv_type,sv_cha";

        if (!is_sv_cha.equals("01")) {
            ls_cd = "U023" ;
            ls_fld = "sl_pj_cd,sl_date,sl_seq,sl_yyyy,sl_mm,sl_sabun,sl_sv_type,sv_cha";
        } else {
            ls_cd = "U023";
            ls_fld = "sl_pj_cd,sl_date,sl_seq,sl_yyyy,sl_mm,sl_sabun,sl_sv_type,sv_cha";
        }

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON
        try {
            jsonObject.put("sl_pj_cd",  ls_project_cd);
            jsonObject.put("sl_date",  is_sl_date );
            jsonObject.put("sl_seq",  is_sl_seq );
            jsonObject.put("sl_yyyy",  gs_yyyymm.substring(0, 4));
            jsonObject.put("sl_mm",  gs_yyyymm.substring(4, 6));
            jsonObject.put("sl_sabun",  dsancappv12.gS_user);
            jsonObject.put("sl_sv_type", ls_sv_type);
            jsonObject.put("sv_cha", is_sv_cha);
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", ls_cd);
            json.put("Sabun", dsancappv12.gS_en_user);
            json.put("Column",ls_fld);
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
    private Bitmap GetBinaryBitmap(Bitmap bitmap_src){
        Bitmap bitmap_new = bitmap_src.copy(bitmap_src.getConfig(), true);

        for(int x=0; x< bitmap_new.getWidth();x++){
            for(int y=0; y< bitmap_new.getHeight();y++){
                int color= bitmap_new.getPixel(x,y);

                color= GetNewColor(color);
                bitmap_new.setPixel(x,y,color);
            }
        }
        return bitmap_new;
    }

    private int GetNewColor(int c){
        double dwhite = GetColorDistance(c, 0xffffffff);
        double dblack = GetColorDistance(c, 0xff000000) * 0.4;

        if (dwhite <= dblack)
            return 0xffffffff;
        else
            return 0xff000000;
    }

    private double GetColorDistance(int c1, int c2){
        int db = Color.blue(c1) - Color.blue(c2);
        int dg = Color.green(c1) - Color.green(c2);
        int dr = Color.red(c1) - Color.red(c2);

        double d = Math.sqrt(Math.pow(db,2)+Math.pow(dg,2)+Math.pow(dr,2));
        return d;
    }
    private String update_url(){
        gs_database = "yjelec";

        String Url = "anda/Anda_json_send.asp";

        String ls_Parm = "";
        // ls_Parm is always "", so pm_key goes out empty. The row save posts its JSON to this URL.
        return dsancappv12.gs_aurl + "/" +Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey+"&pm_key="+ls_Parm;
    }


    private String update() {
        String lXml = json_mk(); // json 전송 스트링

        String ls_seq;
        dsappclass ds = new dsappclass();
        ls_seq = ds.web_upload_json(update_url(), lXml);

        return ls_seq;
    }


    // 서비스 호출 : 응답 유무 확인
    private String exec_url() {


        gs_database = "yjelec";
        // Used for the add, change and service-create posts. Like update_url, it sends an empty
        // pm_key.
        return dsancappv12.gs_aurl + "/anda/Anda_json_send_exec.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=";
    }

    // 선택 행의 작업내역을 백그라운드로 저장하고, 끝나면 목록을 갱신한 뒤 after 를 실행한다.
    private void save_row_bg(final Runnable after) {
        // Saves only when ii_select points at a parsed row. json_mk copies planned values into
        // empty set fields of that row, so the viewlist call after the response shows them. A
        // failed save still runs after, once web_ok has shown its alert.
        if (sv_Orgs[ii_select] != null && sv_Orgs[ii_select].sv_lc_no != null) {
            String[] req = { update_url(), json_mk() };
            bg_send("작업내역 저장중...", new String[][]{ req }, new BgResult() {
                public void done(String[] rets, String[] errs) {
                    web_ok("작업내역 저장", rets[0], errs[0], false);
                    viewlist();
                    select_row();
                    if (after != null) after.run();
                }
            });
            return;
        }
        // With no valid row nothing is sent and after runs immediately, so callers can chain an
        // upload either way.
        if (after != null) after.run();
    }

    private String update_all() {
        gs_database = "yjelec";

        String Url = "anda/Anda_json_send.asp";

        String ls_Parm = "";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=" + ls_Parm;
        String lXml = json_mk_all();

        dsappclass ds = new dsappclass();
        String ls_seq = ds.web_upload_json(l_url, lXml);

        return ls_seq;
    }

    // 정해진 범위(is_done_*)로 전체완료를 전송하고 목록을 다시 조회한다.
    private void update_vall_bg() {
        // The range is cleared before sending, so a second confirmation arriving later finds it
        // empty and sends nothing.
        String ls_sql_type = is_done_type;
        is_done_type = "";
        if (ls_sql_type.equals("")) return;

        // The JSON is built before the URL because it refreshes is_in_date, which the URL then
        // sends as arg_num_009.
        String lXml = json_mk_vall(ls_sql_type, is_done_lc, is_done_bd, is_done_fl);

        gs_database = "unic";
        String Url = "anda/Anda_json_send.asp";
        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + ls_project_cd + "&arg_num_002=" + ls_sv_type + "&arg_num_003=" + gs_yyyymm.substring(0, 4)
                + "&arg_num_004=" + gs_yyyymm.substring(4, 6) + "&arg_num_005=" + is_done_lc + "&arg_num_006=" + is_done_bd + "&arg_num_007=" + is_done_fl
                + "&arg_num_008=" + is_sv_cha + "&arg_num_009=" + is_in_date + "&arg_num_010=" + dsancappv12.gS_user;

        // The all-done post is followed by a list reload. The success toast appears only when the
        // post passed web_ok.
        run_then_retrieve("전체완료 처리중...", new String[][]{ { l_url, lXml } }, "전체완료", false, new DoneCb() {
            public void done(boolean ok) {
                if (ok) Toast.makeText(cameraActivity.this, "전체완료 처리되었습니다. 목록을 확인하십시오.", Toast.LENGTH_LONG).show();
            }
        });
    }

    // ***** 비동기 처리 헬퍼 *****
    // 네트워크는 백그라운드에서, 뷰 갱신/콜백은 메인 스레드에서.
    // reqs: [url, json] 쌍들. json==null 이면 웹 조회, 아니면 JSON 전송.
    // 각 요청의 응답(rets)과 오류(errs)를 문자열 배열로 묶어 돌려준다.
    interface BgResult { void done(String[] rets, String[] errs); }

    // 메인 스레드 후속 처리용 콜백
    interface DoneCb { void done(boolean ok); }

    // 다른 통신이 끝나기를 기다리는 시간(ms) 상한. 300ms 간격으로 재시도한다.
    private static final int QUEUE_WAIT_MAX_MS = 30000;

    private void bg_send(final String msg, final String[][] reqs, final BgResult cb) {
        // Every request list starts at attempt 0 of the busy-wait.
        bg_send_try(msg, reqs, cb, 0);
    }

    // 이전 통신이 진행 중이면 메인 스레드를 막지 않고 목록 View 에 postDelayed 로 재시도한다.
    private void bg_send_try(final String msg, final String[][] reqs, final BgResult cb, final int tries) {
        // Stops retrying once the activity is finishing, so no callback touches a closing screen.
        if (isFinishing()) return;
        if (dsbg.isBusy()) {
            // With a 300 ms step this allows 30000 / 300 = 100 retries, about 30 seconds, before
            // giving up with a toast. Nothing is sent in that case.
            if (tries >= QUEUE_WAIT_MAX_MS / 300) {
                Toast.makeText(this, "이전 통신이 끝나지 않아 처리하지 못했습니다. 다시 시도하십시오.", Toast.LENGTH_LONG).show();
                return;
            }
            // postDelayed needs an attached view. The list is used when present, and the window's
            // decor view otherwise.
            View v = findViewById(R.id.ycl_sv_det);
            if (v == null) v = getWindow().getDecorView();
            v.postDelayed(new Runnable() {
                @Override public void run() { bg_send_try(msg, reqs, cb, tries + 1); }
            }, 300);
            return;
        }
        // rets and errs have one slot per request, aligned by index, so callers can read rets[n]
        // as the answer to reqs[n].
        final String[] rets = new String[reqs.length];
        final String[] errs = new String[reqs.length];
        dsbg.run(this, msg,
            new Runnable() { public void run() {
                dsappclass ds = new dsappclass();
                for (int i = 0; i < reqs.length; i++) {
                    // The shared error field is cleared before each call, so an error recorded for
                    // one request is not reported again for the next.
                    dsancappv12.ds_web_err = "";
                    String r;
                    // A null JSON element means a plain GET through ds.web. Otherwise the body is
                    // posted with web_upload_json.
                    if (reqs[i][1] == null) r = ds.web(reqs[i][0]);
                    else r = ds.web_upload_json(reqs[i][0], reqs[i][1]);
                    rets[i] = (r == null ? "" : r);
                    errs[i] = (dsancappv12.ds_web_err != null ? dsancappv12.ds_web_err : "");
                }
            } },
            new Runnable() { public void run() {
                // Any slot the first runnable left unset becomes "", so cb never receives null
                // entries.
                for (int i = 0; i < reqs.length; i++) {
                    if (rets[i] == null) rets[i] = "";
                    if (errs[i] == null) errs[i] = "";
                }
                cb.done(rets, errs);
            } });
    }

    // posts: 전송 요청들 [url, json] 쌍. msg: 진행 메시지, la_title: 오류대화 제목,
    // zero_is_fail: "0" 응답을 실패로 볼지 여부.
    // posts 를 순서대로 보내고 각 응답을 검사(web_ok)한 뒤, 이어서 목록을 조회(orgs_url)해
    // get_xml_orgs 로 채우고 select_row 로 선택을 유지한다.
    // after 에는 모든 posts 가 성공했는지를 넘긴다.
    private void run_then_retrieve(final String msg, final String[][] posts, final String la_title,
                                   final boolean zero_is_fail, final DoneCb after) {
        // With two posts, reqs has three entries and the list query sits at index 2. orgs_url runs
        // now, while the request is being built, so it captures the filters current at call time.
        final int n = posts.length;
        final String[][] reqs = new String[n + 1][];
        for (int i = 0; i < n; i++) reqs[i] = posts[i];
        reqs[n] = new String[] { orgs_url(), null }; // 목록 조회는 맨 뒤
        bg_send(msg, reqs, new BgResult() {
            public void done(String[] rets, String[] errs) {
                boolean ok = true;
                // 전송 응답 검사: 첫 실패에서 알림 후 검사를 멈춘다
                for (int i = 0; i < n; i++) {
                    if (!web_ok(la_title, rets[i], errs[i], zero_is_fail)) { ok = false; break; }
                }
                // 조회 결과: 응답 없음이면 표시
                if (cfm_nvl(rets[n]).equals(""))
                    Toast.makeText(cameraActivity.this, "조회 응답이 없습니다. 네트워크를 확인하십시오.", Toast.LENGTH_LONG).show();
                // The parse result is not checked here. An empty or failed response leaves the
                // list empty rather than keeping the old rows.
                get_xml_orgs(rets[n]);
                viewlist();
                select_row();
                if (after != null) after.done(ok);
            }
        });
    }
    // 한 번의 웹 응답을 검사한다. 오류면 소리와 함께 alert_msg 로 알린다.
    private boolean web_ok(String la_title, String la_ret, String la_err, boolean zero_is_fail) {
        // Checks run in this order: an error string, an empty reply, a "dserr:" prefix, a single
        // letter from b to g, a "network" prefix, and all zeros only when zero_is_fail is set. For
        // example, "c" gives a communication error (c), "000" fails only with zero_is_fail, and
        // "1" passes.
        String ls_err = cfm_nvl(la_err);
        String ls_ret = cfm_nvl(la_ret);
        String ls_msg = "";
        if (!ls_err.equals("")) ls_msg = strip_dserr(ls_err);
        else if (ls_ret.equals("")) ls_msg = "서버 응답이 없습니다.\n네트워크 상태를 확인하십시오.";
        else if (ls_ret.startsWith("dserr:")) ls_msg = strip_dserr(ls_ret);
        else if (ls_ret.matches("[b-g]")) ls_msg = "통신 오류가 발생했습니다. (" + ls_ret + ")";
        else if (ls_ret.startsWith("network")) ls_msg = "네트워크 오류가 발생했습니다.\n" + ls_ret;
        else if (zero_is_fail && ls_ret.matches("0+")) ls_msg = "서버가 처리하지 못했습니다. (" + ls_ret + ")";
        if (ls_msg.equals("")) return true;
        // The sound is best effort: any Throwable from play_1 is ignored so the alert still
        // appears.
        try { new dsappclass().play_1(); } catch (Throwable ignore) {}
        alert_msg(la_title + " 실패", ls_msg + "\n\n저장되지 않았을 수 있습니다. 목록을 확인 후 다시 시도하십시오.");
        return false;
    }
    private String strip_dserr(String ls) {
        String r = cfm_nvl(ls);
        // For example, "dserr:  timeout" becomes "timeout". Text longer than 400 characters is cut
        // to 400 plus "...".
        if (r.startsWith("dserr:")) r = r.substring(6).trim();
        if (r.length() > 400) r = r.substring(0, 400) + "...";
        return r;
    }
    // 목록이 갱신되어도 직전 선택 row 를 다시 보이게 한다.
    private void select_row() {
        try {
            ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
            // Keeps the chosen row in view after the adapter is replaced. Any exception from the
            // list is ignored.
            if (lv != null && ii_select >= 0) lv.setSelection(ii_select);
        } catch (Throwable ignore) {}
    }
    // 성공 시에만 안내 Toast 를 띄우는 콜백
    private DoneCb toast_after(final String la_msg) {
        // The toast is shown only when every post succeeded. A failure has already shown its alert
        // in web_ok.
        return new DoneCb() { public void done(boolean ok) {
            if (ok) Toast.makeText(cameraActivity.this, la_msg, Toast.LENGTH_SHORT).show();
        } };
    }

    // 미완료 자료를 계획값(기계/품목/수량)으로 일괄 완료 처리할지 범위를 보여주고 확인받는다.
    private void ask_all_done() {
        // The range is cleared first, so a refused or abandoned attempt never leaves an old range
        // for update_vall_bg.
        is_done_type = "";
        if (!set_done_scope()) { alert_done(is_done_err); return; }
        // 조회된 자료 중 미완료 건수 집계
        int li_tot = 0, li_todo = 0, li_nopic = 0;
        // Counts rows up to the first empty slot. A row with no set product counts as pending, and
        // a "**" marker in either photo counts as not sent. For example, 10 rows with 4 unset and
        // 1 unsent gives "10 rows, 4 pending" and adds the warning about 1 unsent photo.
        for (int i = 0; i < sv_org_var; i++) {
            if (sv_Orgs[i] == null || sv_Orgs[i].sv_lc_no == null) break;
            li_tot++;
            if ((cfm_nvl(sv_Orgs[i].sv_set_prod)).equals("")) li_todo++;
            if ("**".equals(sv_Orgs[i].sv_pic_a) || "**".equals(sv_Orgs[i].sv_pic_b)) li_nopic++;
        }
        if (li_tot == 0) { is_done_type = ""; Toast.makeText(this, "조회된 자료가 없습니다.", Toast.LENGTH_SHORT).show(); return; }
        if (li_todo  == 0) { is_done_type = ""; Toast.makeText(this, "전체완료할 미완료 자료가 없습니다.", Toast.LENGTH_SHORT).show(); return; }

        // The building name in the summary is taken from row 0, since a single-building range
        // lists rows of that building only.
        String ls_bd_nm = cfm_nvl(sv_Orgs[0].sv_bd_name);
        StringBuilder sb = new StringBuilder();
        sb.append("[ 전체완료 범위 ]\n");
        sb.append("건물 : ").append(is_all_bd(is_done_bd) ? "전체" : is_done_bd + (ls_bd_nm.equals("") ? "" : (" " + ls_bd_nm))).append("\n");
        sb.append("층 : ").append(is_all_fl(is_done_fl) ? "전체" : is_done_fl).append("\n");
        sb.append("위치 : ").append(is_all_lc(is_done_lc) ? "전체" : is_done_lc).append("\n");
        sb.append("차수 : ").append(cfm_nvl(is_sv_cha)).append("\n\n");
        sb.append("조회 ").append(li_tot).append("건 중 미완료 ").append(li_todo).append("건을 계획값(기계·품목·수량)으로 완료 처리합니다.\n");
        sb.append("완료 후에는 앱에서 되돌릴 수 없습니다.");
        if (li_nopic > 0) sb.append("\n\n※ 사진 미전송 ").append(li_nopic).append("건이 있습니다.\n   [일괄전송] 후 진행하기를 권장합니다.");
        sb.append("\n\n진행하시겠습니까?");
        // The summary goes to getReturnActivity. Its answer returns under ACTION_ALL, where "1"
        // sends the range kept in is_done_*.
        Intent k = new Intent(cameraActivity.this, getReturnActivity.class);
        k.putExtra("MSG", sb.toString());
        startActivityForResult(k, ACTION_ALL);
    }

    // 현재 조회조건(조회 sql type + 건물/층/위치)을 전체완료 범위로 정한다.
    // 조회 범위와 같은 범위로만 완료되도록, 맞지 않는 조합은 거부한다.
    private boolean set_done_scope() {
        is_done_err = "";
        // Uses the filters of the list actually shown. A location of "" or "9999" is normalised to
        // "", meaning all locations.
        String t  = cfm_nvl(is_view_type);
        String lc = is_all_lc(is_view_lc) ? "" : is_view_lc;
        String bd = is_view_bd;
        String fl = is_view_fl;

        if (t.equals("")) { is_done_err = "아직 조회된 자료가 없습니다.\n먼저 조회하십시오."; return false; }

        // Allowed pairs: a 02 query with all buildings, all floors and no location gives U202. A
        // 03 query with one building and all floors gives U203, keeping the location. A 05 query
        // with one building, all floors and no location gives U205. A 04 query with one building
        // and one floor gives U204. Other combinations fall through to the refusal below.
        if (t.endsWith("02")) {          // 전체
            if (is_all_bd(bd) && is_all_fl(fl) && lc.equals("")) return done_scope("U202", "", "", "");
        } else if (t.endsWith("03")) {   // 건물 + 위치
            if (!is_all_bd(bd) && is_all_fl(fl)) return done_scope("U203", lc, bd, "");
        } else if (t.endsWith("05")) {   // 건물
            if (!is_all_bd(bd) && is_all_fl(fl) && lc.equals("")) return done_scope("U205", "", bd, "");
        } else if (t.endsWith("04")) {   // 건물 + 층
            if (!is_all_bd(bd) && !is_all_fl(fl)) return done_scope("U204", lc, bd, fl);
        }
        is_done_err =
            "현재 조회조건에서는 전체완료를 할 수 없습니다.\n" +
            "(건물을 '전체' 로 두고 층·위치만 고른 조회 등)\n\n" +
            "전체 / 건물 / 건물+층 단위로 조회한 뒤 전체완료하거나\n" +
            "행별로 저장하십시오.";
        return false;
    }
    // 전체완료 범위 저장
    private boolean done_scope(String la_type, String la_lc, String la_bd, String la_fl) {
        // Always returns true, so set_done_scope can return this call directly.
        is_done_type = la_type;
        is_done_lc   = cfm_nvl(la_lc);
        is_done_bd   = cfm_nvl(la_bd);
        is_done_fl   = cfm_nvl(la_fl);
        return true;
    }
    /**
     * "" and the sentinel both mean all. For example, a building of "99" or a floor of " 9999 "
     * (trimmed first) counts as all.
     */
    private boolean is_all_bd(String s) { String v = cfm_nvl(s); return v.equals("") || v.equals("99"); }
    private boolean is_all_fl(String s) { String v = cfm_nvl(s); return v.equals("") || v.equals("9999"); }
    private boolean is_all_lc(String s) { String v = cfm_nvl(s); return v.equals("") || v.equals("9999"); }
    private String cfm_nvl(String s) { return s == null ? "" : s.trim(); }

    // 전체완료 안내
    private void alert_done(String ls_msg) { alert_msg("전체완료", ls_msg); }
    // 확인/오류 알림 대화. 대화상자를 띄울 수 없으면 Toast 로 대신한다.
    private void alert_msg(String ls_title, String ls_msg) {
        // A finishing activity cannot show a dialog, so nothing is shown. If building or showing
        // the dialog throws, the message falls back to a long toast.
        if (isFinishing()) return;
        try {
            new AlertDialog.Builder(this).setTitle(ls_title).setMessage(ls_msg)
                .setPositiveButton("확인", null).show();
        } catch (Throwable th) {
            Toast.makeText(this, ls_msg, Toast.LENGTH_LONG).show();
        }
    }

    private String json_mk_all() {
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);
        is_in_date = mdateFormat.format(date);

        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON
        try {
            jsonObject.put("sv_pj_cd", sv_Orgs[0].sv_pj_cd);
            jsonObject.put("sv_type", sv_Orgs[0].sv_type);
            jsonObject.put("sv_yyyy", sv_Orgs[0].sv_yyyy);
            jsonObject.put("sv_mm", sv_Orgs[0].sv_mm);
            jsonObject.put("sv_cha", is_sv_cha);
            jsonObject.put("user", dsancappv12.gS_user);
            jsonObject.put("sl_date", is_in_date);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "U120");
            json.put("Sabun", dsancappv12.gS_user);

            json.put("Column", "sv_pj_cd ,sv_type,sv_yyyy,sv_mm,sv_cha,user,sl_date");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    // 범위별 전체완료 전송 json 생성. la_type 이 서비스(QueryCD)가 된다.
    private String json_mk_vall(String la_type, String la_sv_lc_no, String la_sv_bd_cd, String la_sv_fl_no) {
        // Project, type, year and month come from row 0, which assumes the list holds at least one
        // parsed row. The range codes and the round come from the caller.
        String loc_Ret ;
        Date date = new Date();
        is_rgst_dt = mtimeFormat.format(date);
        is_in_date = mdateFormat.format(date);

        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON
        try {
            jsonObject.put("sv_pj_cd", sv_Orgs[0].sv_pj_cd);
            jsonObject.put("sv_type", sv_Orgs[0].sv_type);
            jsonObject.put("sv_yyyy", sv_Orgs[0].sv_yyyy);
            jsonObject.put("sv_mm", sv_Orgs[0].sv_mm);
            jsonObject.put("sv_lc_cd", la_sv_lc_no);
            jsonObject.put("sv_bd_cd", la_sv_bd_cd);

            jsonObject.put("sv_fl_no", la_sv_fl_no);
            jsonObject.put("sv_cha", is_sv_cha);
            jsonObject.put("sl_date", is_in_date);
            jsonObject.put("user", dsancappv12.gS_user);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The range type (U202 to U205) is itself the server query code.
            json.put("QueryCD", la_type);  // 범위별 전체완료 서비스명
            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "sv_pj_cd ,sv_type,sv_yyyy,sv_mm, sv_lc_cd, sv_bd_cd, sv_fl_no, sv_cha,sl_date, user");
            json.put("Argment", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loc_Ret = json.toString();

        return loc_Ret;
    }


    /**
     * Builds the row save for ii_select under U118. Each empty set field falls back to its planned
     * value and is copied back into the row, so the list shows the sent values without a reload.
     * The unit is always "0", and the amount defaults to "0".
     */
    private String json_mk() {
        String loc_Ret;
        Date date = new Date();


        is_rgst_dt = mtimeFormat.format(date);

        JSONObject json = new JSONObject();              //JSON 객체
        JSONArray jsonArray = new JSONArray();           //JSON 배열

        JSONObject jsonObject = new JSONObject();        //JSON내에 들어갈 JSON
        try {
            jsonObject.put("sv_pj_cd", sv_Orgs[ii_select].sv_pj_cd);
            jsonObject.put("sv_type", sv_Orgs[ii_select].sv_type);
            jsonObject.put("sv_yyyy", sv_Orgs[ii_select].sv_yyyy);
            jsonObject.put("sv_mm", sv_Orgs[ii_select].sv_mm);
            jsonObject.put("sv_lc_no",  sv_Orgs[ii_select].sv_lc_no);
            jsonObject.put("sv_sl_no", sv_Orgs[ii_select].sv_sl_no);

            // These equals calls assume the parsed set fields are non-null strings, which holds
            // for rows filled by get_xml_orgs.
            if (sv_Orgs[ii_select].sv_set_mach.equals("")) {
                jsonObject.put("sv_set_mach", sv_Orgs[ii_select].sv_ori_mach);
                sv_Orgs[ii_select].sv_set_mach = sv_Orgs[ii_select].sv_ori_mach;
            }
            else {
                jsonObject.put("sv_set_mach", sv_Orgs[ii_select].sv_set_mach);
            }

            if (sv_Orgs[ii_select].sv_set_prod.equals("")) {
                jsonObject.put("sv_set_prod", sv_Orgs[ii_select].sv_ori_prod);
                sv_Orgs[ii_select].sv_set_prod = sv_Orgs[ii_select].sv_ori_prod;
            }
            else {
                jsonObject.put("sv_set_prod", sv_Orgs[ii_select].sv_set_prod);
            }

            if (sv_Orgs[ii_select].sv_set_qty.equals("")) {
                jsonObject.put("sv_set_qty", sv_Orgs[ii_select].sv_ori_qty);
                sv_Orgs[ii_select].sv_set_qty = sv_Orgs[ii_select].sv_ori_qty;
            }
            else {
                jsonObject.put("sv_set_qty", sv_Orgs[ii_select].sv_set_qty);
            }

            jsonObject.put("sv_set_unit", "0");

            if (sv_Orgs[ii_select].sv_set_amnt.equals("")){
                jsonObject.put("sv_set_amnt", "0");
                sv_Orgs[ii_select].sv_set_amnt = "0";
            }
            else {
                jsonObject.put("sv_set_amnt", sv_Orgs[ii_select].sv_set_amnt);
            }

            jsonObject.put("sv_content", sv_Orgs[ii_select].sv_content);
            jsonObject.put("sv_cha", is_sv_cha);
            jsonObject.put("chg_userid", dsancappv12.gS_user);
            jsonObject.put("chg_dt", is_rgst_dt);

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QueryCD", "U118");

            json.put("Sabun", dsancappv12.gS_user);
            json.put("Column", "sv_pj_cd ,sv_type,sv_yyyy,sv_mm,sv_lc_no,sv_sl_no,sv_set_mach,sv_set_prod,sv_set_qty,sv_set_unit,sv_set_amnt,sv_content,sv_cha,chg_userid,chg_dt");
            json.put("Argment", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loc_Ret = json.toString();

        return loc_Ret;
    }

// Uploading the file to server
    public void upload_all(int i, int la_sw) {
        // Visits rows starting at i. Pass 1 uploads before photos marked "**" and pass 2 after
        // photos, but only when the file exists in the storage folder. An upload returns at once,
        // and the ALL_UP result resumes from the next row. Skipped rows advance through recursive
        // calls. For example, with rows 0 to 2 where only row 1 qualifies, row 1 is sent, then row
        // 2 is skipped, and slot 3, being empty, starts pass 2 at row 0.
        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
        String string_path = ex_storage + "/" + foler_name + "/";
        TextView t28 = (TextView) findViewById(R.id.textView28);
        if (sv_Orgs[i].sv_lc_no != null) {
            Intent k = new Intent(cameraActivity.this, dswebfileActivity.class);
            // ii_select follows the batch so the ALL_UP handler can scroll to the last row
            // visited.
            ii_select = i;
            String ls_pic = sv_Orgs[i].sv_lc_no + "_" + sv_Orgs[i].sv_sl_no;

            if (la_sw == 1 && sv_Orgs[i].sv_pic_b.equals("**")) {
                uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[i].sv_type + "_B_" + is_sv_cha + ".jpg";
                File sourceFile = new File(string_path + uploadFileName);
                if (sourceFile.isFile()) {
                    t28.setText(uploadFileName);
                    dsancappv12.gs_aurl_file = upLoadServerUri;
                    dsancappv12.gs_upPagefilepath = foler_name;
                    dsancappv12.gs_cFile = uploadFileName;

                    startActivityForResult(k, ALL_UP);
                    return;
                }
            }
            if (la_sw == 2 && sv_Orgs[i].sv_pic_a.equals("**")) {
                uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[i].sv_type + "_A_" + is_sv_cha + ".jpg";
                File sourceFile = new File(string_path + uploadFileName);
                if (sourceFile.isFile()) {
                    t28.setText(uploadFileName);
                    dsancappv12.gs_aurl_file = upLoadServerUri;
                    dsancappv12.gs_upPagefilepath = foler_name;
                    dsancappv12.gs_cFile = uploadFileName;

                    startActivityForResult(k, ALL_UP);
                    return;
                }
            }

            // Advances through the li_all field rather than i. Callers keep the two equal, and the
            // ALL_UP handler relies on the field.
            li_all = li_all + 1;
            if (sv_Orgs[li_all].sv_lc_no != null) {
                upload_all(li_all, li_all_sw);
            } else {
                // The end of pass 2 reached through skipping stops here without re-rendering. Only
                // the ALL_UP handler refreshes the list at the end.
                if (li_all_sw == 1) {
                    li_all_sw = 2;
                    li_all = 0;

                    upload_all(0, 2);
                }
            }

        } else {
            // Reached when i is already an empty slot, for example a batch started on an empty
            // list. It ends after trying pass 2 from row 0.
            li_all = li_all + 1;
            if (sv_Orgs[li_all].sv_lc_no != null) {
                upload_all(li_all, li_all_sw);
            } else {
                if (li_all_sw == 1) {
                    li_all_sw = 2;
                    li_all = 0;
                    upload_all(0, 2);
                }
            }
        }
    }





// *** 사진전송 확인 *** //  i = sv_orgs 의 row번호, la_type = B 전 , A 후
    private int chk_pic(int i, String la_type) {
        String ls_pic = "";
        CheckBox chk_over = (CheckBox) findViewById(R.id.chk_over);
        // With the overwrite box ticked it returns 0 before rebuilding uploadFileName, so the
        // caller's preview check sees the previous name.
        if (chk_over.isChecked()) return 0 ;
        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
        String string_path = ex_storage + "/" + foler_name + "/";

        ls_pic = sv_Orgs[i].sv_lc_no + "_" + sv_Orgs[i].sv_sl_no;
        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[i].sv_type + "_" + la_type + "_" + is_sv_cha + ".jpg";

        File sourceFile = new File(string_path + uploadFileName);

        // get_pic_qry answers with the before flag followed by the after flag, or "99" on error. A
        // "0" in the matching position means the server already has that photo. For example, "01"
        // blocks a before photo and lets an after photo continue to the local file check.
        String ls_rtn = get_pic_qry(i);
        if (ls_rtn.equals("99")) return 9;   //조회에러
        if (la_type.substring(0,1).equals("B") && ls_rtn.substring(0,1).equals("0")) return 1; // 서버에 쏴진 내역이 있을경우
        if (la_type.substring(0,1).equals("A") && ls_rtn.substring(1,2).equals("0")) return 1; // 서버에 쏴진 내역이 있을경우

        // The local file is checked only after the server check, so a photo on both the server and
        // the phone reports 1, not 2.
        if (sourceFile.isFile()) return 2;   //핸드폰에있음
        return 0;      //정상 (사진을 보내주세요)
    }

    private String get_pic_qry(int i) {
        // U019 is the base query. Rounds other than "01" switch to U119, like the list query
        // codes.
        String ls_sql_type = "U019";

        String Url = "anda/anda_xml.asp";

        if (sv_Orgs[i].sv_lc_no == null) return "99";

        if (!is_sv_cha.equals("01")) ls_sql_type = "U119";
        String ls_lc_posi = sv_Orgs[i].sv_lc_no;
        String ls_sl_posi = sv_Orgs[i].sv_sl_no;

        String retr;
        String l_url;

        String ls_rtn ="";
        l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type
                + "&arg_num_001=" + ls_project_cd + "&arg_num_002=" + ls_sv_type + "&arg_num_003=" + gs_yyyymm.substring(0, 4)
                + "&arg_num_004=" + gs_yyyymm.substring(4, 6) + "&arg_num_005=" + ls_lc_posi + "&arg_num_006=" + ls_sl_posi + "&arg_num_007=" + is_sv_cha;

        dsappclass ds = new dsappclass();
        // This fetch calls ds.web directly inside the row tap rather than through bg_send. The raw
        // response is then shown as a toast.
        retr = ds.web(l_url);
        ls_rtn = get_xml_pic(retr);
       Toast.makeText(getApplicationContext(), retr, Toast.LENGTH_SHORT).show();
        return ls_rtn;
    }

    /**
     * Reads p_b and p_a from the first items element only and returns them joined, before then
     * after. A "fail" result or a parse error returns "99", which chk_pic turns into 9.
     */
    public String get_xml_pic(String xmlStr) {
        dsappclass ds = new dsappclass();

        Document t_doc;
        Element t_element, t_reselement;
        NodeList t_nodes = null;
        NodeList t_res= null;
        String t_value_pic_b, t_value_pic_a, t_value_result;
        InputSource t_is = new InputSource();

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();

            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            t_doc = t_db.parse(t_is);
            t_nodes = t_doc.getElementsByTagName("items");

            //* result
            t_res = t_doc.getElementsByTagName("result");
            t_reselement = (Element) t_res.item(0);
            t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail")) {
                return "99";                // 조회에러
            }

            // 첫 번째 항목의 전(p_b)/후(p_a) 값
            t_element = (Element) t_nodes.item(0);

            t_value_pic_b = ds.get_xml_data(t_element, "p_b");
            t_value_pic_a = ds.get_xml_data(t_element, "p_a");

            t_value_result = t_value_pic_b + t_value_pic_a;

            return t_value_result;

        } catch (SAXException e) {
            e.printStackTrace();
            return "99";            // 조회에러
        } catch (IOException e) {
            e.printStackTrace();
            return "99";                // 조회에러
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return "99";                // 조회에러
        }
    }




    /**
     * A file-only check with no server call, used while parsing. It leaves uploadFileName set to
     * the name it built.
     */
    private int chk_pic_ex(int i, String la_type) {
        String ls_pic = "";
        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath(); //외부 저장소
        String string_path = ex_storage + "/" + foler_name + "/";

        ls_pic = sv_Orgs[i].sv_lc_no + "_" + sv_Orgs[i].sv_sl_no;
        uploadFileName = "P_" + ls_project_cd + "_" + is_sl_date + "_" + gs_yyyymm + "_" + ls_pic + "_" + sv_Orgs[i].sv_type + "_" + la_type + "_" + is_sv_cha + ".jpg";

        File sourceFile = new File(string_path + uploadFileName);
        if (sourceFile.isFile()) return 1;   //핸드폰에있음
        return 0;
    }
    /**
     * Resolves the name against the string_path field set in onCreate.
     */
    private int chk_pic_ex_file(String fileName) {
        File sourceFile = new File(string_path + fileName);
        if (sourceFile.isFile()) return 1;   //핸드폰에있음
        return 0;
    }
    /**
     * Returns the latitude in decimal degrees. An unreadable file shows an error toast and returns
     * 0.0, which the caller treats as no position.
     */
    private Float getImageView_x(String fileName){
        ExifInterface exif;
        String file_str;
        Float rtn = 0.0F;


        file_str = string_path  + fileName;

        try {
            exif = new ExifInterface(file_str);
            rtn = showExif_x(exif);

        } catch (IOException e) {
            e.printStackTrace();

            Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
        }

        return rtn;
    }
    /**
     * Same as getImageView_x, but for longitude.
     */
    private Float getImageView_y(String fileName){
        ExifInterface exif;
        String file_str;
        Float rtn =0.0F;


        file_str = string_path  + fileName ;

        try {
            exif = new ExifInterface(file_str);
            rtn = showExif_y(exif);

        } catch (IOException e) {
            e.printStackTrace();

            Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
        }

        return rtn;
    }

        /**
         * Collects the main EXIF tags as text lines. An unreadable file shows a toast and returns
         * "".
         */
        private String getImageView(String fileName){
        ExifInterface exif;
        String file_str;
            String rtn ="";

        file_str = string_path  + fileName ;


        try {
            exif = new ExifInterface(file_str);
            rtn = showExif(exif);

        } catch (IOException e) {
            e.printStackTrace();

            Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
        }

            return rtn;
    }
    /**
     * Each tag adds one "tag : value" line, and a missing tag shows as "null".
     */
    private String showExif(ExifInterface exif) {
        String myAttribute="";
        myAttribute += getTagString(ExifInterface.TAG_DATETIME, exif);
        myAttribute += getTagString(ExifInterface.TAG_FLASH, exif);

        myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE, exif);
        myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE_REF, exif);
        myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE, exif);
        myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE_REF, exif);

        myAttribute += getTagString(ExifInterface.TAG_IMAGE_LENGTH, exif);
        myAttribute += getTagString(ExifInterface.TAG_IMAGE_WIDTH, exif);
        myAttribute += getTagString(ExifInterface.TAG_MAKE, exif);

        myAttribute += getTagString(ExifInterface.TAG_MODEL, exif);
        myAttribute += getTagString(ExifInterface.TAG_ORIENTATION, exif);
        myAttribute += getTagString(ExifInterface.TAG_WHITE_BALANCE, exif);

        return myAttribute;
    }
    private Float showExif_x(ExifInterface exif) {
        String myAttribute="";
        // getTagString yields "GPSLatitude : <value>\n". Removing the prefix leaves the value and
        // a trailing newline for convertToDegree.
        myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE, exif);
        myAttribute = myAttribute.replace("GPSLatitude : ","");

        Float rtn =convertToDegree(myAttribute);

        return rtn;
    }
    private Float showExif_y(ExifInterface exif) {
        String myAttribute="";
        myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE, exif);
        // Same handling for longitude, with the GPSLongitude prefix removed.
        myAttribute = myAttribute.replace("GPSLongitude : ","");

        Float rtn =convertToDegree(myAttribute);


        return rtn;
    }


    private Float convertToDegree(String stringDMS){
        // A missing tag arrives as "null\n", and trim makes it match here, giving 0.0.
        if (stringDMS.trim().equals("null")) return 0.0F;

        // EXIF stores degrees, minutes and seconds as three rationals. For example,
        // "37/1,30/1,3600/100" gives 37 + 30/60 + 36/3600 = 37.51. Double parsing ignores
        // surrounding whitespace, so the trailing newline on the last part is accepted.
        String[] DMS =stringDMS.split(",", 3);

        String[] stringD = DMS[0].split("/", 2);
        Double D0 = new Double(stringD[0]);
        Double D1 = new Double(stringD[1]);
        Double FloatD = D0/D1;

        String[] stringM = DMS[1].split("/", 2);
        Double M0 = new Double(stringM[0]);
        Double M1 = new Double(stringM[1]);
        Double FloatM = M0/M1;

        String[] stringS = DMS[2].split("/", 2);
        Double S0 = new Double(stringS[0]);
        Double S1 = new Double(stringS[1]);
        Double FloatS = S0/S1;

        Float result = new Float((FloatD + (FloatM/60.) + (FloatS/3600.))); return result;
    }

    private String getTagString(String tag, ExifInterface exif) {
        // A missing attribute concatenates as the text "null", which convertToDegree checks for.
        return(tag + " : " + exif.getAttribute(tag) + "\n");
    }

    /**
     * Same as cfm_nvl. Intent extras use this one, and the newer helpers use cfm_nvl.
     */
    private String nvl(String s) { return s == null ? "" : s.trim(); }

    /**
     * One parsed service row. The planned fields (ori) come from the server, and the set fields
     * hold what was actually installed, falling back to planned values on save. A null sv_lc_no
     * marks an unused slot.
     */
    class sv_org {
        /**
         * Photo markers: " " for none, "**" for a file kept only on the phone and "***" for a
         * photo on the server. The single space keeps the list cell blank.
         */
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
        String sv_mon = null;
        String sv_wdate = null;
        String sv_bill_date = null;

    }
}
