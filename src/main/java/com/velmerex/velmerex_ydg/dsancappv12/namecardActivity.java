/*
 * Lets a user photograph something for a record identified by a date and a sequence taken from the
 * launching intent, then hands the saved JPEG to dswebfileActivity for upload. Each of the three
 * buttons first sets uploadFileName and upLoadServerUri, then calls takePhoto, which starts the
 * camera writing into string_path plus that name. onActivityResult later reads that same file back
 * through photoUri, recompresses it in place, shows a thumbnail and, after a connectivity check,
 * passes the endpoint, folder and file name on through static fields of dsancappv12. The start and
 * end buttons first ask the server, via getSch_time and get_xml_sch_time, whether a start entry
 * exists, and each proceeds only for the opposite answer.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class namecardActivity extends AppCompatActivity{

    /**
     * Request codes used to tell results apart in onActivityResult; PICK_FROM_CAMERA is the code
     * takePhoto actually uses for the camera intent.
     */
    private static final int PICK_FROM_ALBUM = 2;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 3;
    /**
     * Result code for the dswebfileActivity upload started after a capture; its result is reported
     * with a toast in the first branch of onActivityResult.
     */
    private static final int REQUEST_PROCESS1 = 4;
    private static final int IMG_UPLOAD = 5;
    private static final int RET_INIT = 6;
    private static final int REQUEST_ACT_BD = 7;

    private static final int ALL_UP = 8;
    private static final int CAMERA_CAPTURE = 0;
    /**
     * Request code passed to requestPermissions by checkPermissions and matched in
     * onRequestPermissionsResult.
     */
    private static final int MULTIPLE_PERMISSIONS = 101;

    private static final String CAMERA_FP_AUTHORITY = "com.velmerex.velmerex_ydg.yselecap.provider";

    TextView messageText;
    Button uploadButton;

    public Context context;

    /**
     * Keyed-string row lists exposed as public fields.
     */
    public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();



    SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    SimpleDateFormat mhhFormat = new SimpleDateFormat("hh");
    SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
    SimpleDateFormat mssFormat = new SimpleDateFormat("ss");

    public String is_rgst_dt = null;

    int sv_org_var = 5000;

    /**
     * Hour, minute and second of the latest button press, overwritten by each click handler before
     * it builds its zero-padded strings.
     */
    private int mhh = 0;
    private int mmm = 0;
    private int mss = 0;

    private static final int CAMERA_REQUEST_CODE = 5000;

    /**
     * Base name (without ".jpg") of the cache image that getFileUri last resolved; the
     * CAMERA_CAPTURE branch reads it back.
     */
    private String newjpgFile = null;
    /**
     * Content URI the camera or crop activity writes to; takePhoto, the album result and cropImage
     * each replace it, and the later result handlers read the bitmap from it.
     */
    Uri photoUri;
    private Camera Camera = null;

    private ImageView img;

    // Camera activity request codes

    private static final int SELECT_IMAGE = 1;

    private SurfaceView msurfaceview = null;

    private SurfaceHolder mserfacehold = null;

    /**
     * Absolute path of the last cache image resolved by getFileUri.
     */
    private String imgPath = "";

    public String ex_storage = "";
    /**
     * External storage root plus foler_name with a trailing slash; set in onCreate and used by
     * createImageFile and the PICK_FROM_CAMERA branch, so both refer to the same directory.
     */
    public String string_path  = "";
    public String foler_name = "yselecapp";

    /**
     * Current target file name, set by each button before takePhoto; it must stay unchanged until
     * the PICK_FROM_CAMERA result arrives, because that branch rewrites and uploads string_path
     * plus this name.
     */
    public String uploadFileName = "";

    public int ii_select = 99999;

    public int ii_ab = 0;

    public String gs_database = null;

    public String gs_yyyymm = "";

    int serverResponseCode = 0;

    public String ls_project_cd = "";
    /**
     * Record date, sequence and name read from the launching intent, normalised by nvl so they are
     * never null.
     */
    public String is_sl_date = "";
    public String is_sl_seq = "";
    public String is_name = "";

    public int li_all = 0;
    public int li_all_sw = 1;

    ProgressDialog dialog = null;
    /**
     * Upload endpoint chosen by the last button pressed; copied to dsancappv12.gs_aurl_file just
     * before dswebfileActivity is launched.
     */
    String upLoadServerUri = null;

    /**
     * Runtime permissions checked in checkPermissions; onRequestPermissionsResult compares against
     * these three by index.
     */
    private String [] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is pinned to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_namecard);

        Intent intent = getIntent();

        // Missing extras become empty strings, so the file names built below still concatenate
        // without a null.
        is_sl_date  = nvl((String)intent.getSerializableExtra("us_sv_date"));
        is_sl_seq   = nvl((String)intent.getSerializableExtra("us_sv_seq"));
        is_name     = nvl((String)intent.getSerializableExtra("us_sv_name"));

        // checkPermissions only asks; the rest of onCreate runs without waiting, and a later
        // denial ends the activity in onRequestPermissionsResult.
        checkPermissions();
        ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        string_path = ex_storage + "/" + foler_name +"/";
        // Default file name, replaced by whichever button is pressed before any photo is taken.
        uploadFileName = "Name_" + is_name + ".jpg";

        // Default endpoint; each button rebuilds it with the same user and key arguments from
        // dsancappv12.
        upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_File_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;

        Button b_namecard = (Button) findViewById(R.id.b_namecard);

        // Captures a free photo whose file name carries the current time, so repeated captures for
        // the same record get distinct names.
        b_namecard.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String ls_th, ls_tm, ls_ts;

                // HH gives a 24-hour hour, so the time part runs from 000000 to 235959.
                SimpleDateFormat mhhFormat = new SimpleDateFormat("HH");
                SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
                SimpleDateFormat mssFormat = new SimpleDateFormat("ss");
                Date date = new Date();
                mhh = Integer.parseInt(mhhFormat.format(date));
                mmm = Integer.parseInt(mmmFormat.format(date));
                mss = Integer.parseInt(mssFormat.format(date));

                // Pads to two digits: 7 becomes "07", which has length 2 and is kept, while 14
                // becomes "014" and substring(1,3) trims it to "14".
                ls_th = "0" + String.valueOf(mhh);
                if(ls_th.length()>2){
                    ls_th = ls_th.substring(1,3);
                }

                ls_tm = "0" + String.valueOf(mmm);
                if(ls_tm.length()>2){
                    ls_tm = ls_tm.substring(1,3);
                }

                ls_ts = "0" + String.valueOf(mss);
                if(ls_ts.length()>2){
                    ls_ts = ls_ts.substring(1,3);
                }

                upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_File_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
                // With date "D", seq "3" and a click at 14:05:09 this yields
                // "U101_D_3_140509.jpg".
                uploadFileName = "U101_" + is_sl_date + "_" + is_sl_seq + "_" + ls_th + ls_tm + ls_ts + ".jpg";
                takePhoto(foler_name, uploadFileName);
            }
        });

        Button b_start = (Button) findViewById(R.id.b_start);

        // Takes the start photo; it is allowed only while the server reports no start entry for
        // this record.
        b_start.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String ls_th, ls_tm, ls_ts;

                // Unlike the namecard button this uses "hh", a 12-hour hour; the padded values are
                // computed here but the file name below does not include them.
                SimpleDateFormat mhhFormat = new SimpleDateFormat("hh");
                SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
                SimpleDateFormat mssFormat = new SimpleDateFormat("ss");
                Date date = new Date();
                mhh = Integer.parseInt(mhhFormat.format(date));
                mmm = Integer.parseInt(mmmFormat.format(date));
                mss = Integer.parseInt(mssFormat.format(date));

                ls_th = "0" + String.valueOf(mhh);
                if(ls_th.length()>2){
                    ls_th = ls_th.substring(1,3);
                }

                ls_tm = "0" + String.valueOf(mmm);
                if(ls_tm.length()>2){
                    ls_tm = ls_tm.substring(1,3);
                }

                ls_ts = "0" + String.valueOf(mss);
                if(ls_ts.length()>2){
                    ls_ts = ls_ts.substring(1,3);
                }

                // 로그인 정보와 비교해서 시작 사진 확인하여 처리
                if (getSch_time("U101"+dsancappv12.us_sv_date+dsancappv12.us_sv_seq) == 1) {
                    Toast.makeText(namecardActivity.this, "프로젝트의 시작시간이 이미 입력되었습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_pic_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
                // Fixed name per record, so a second start photo for the same record would reuse
                // the same path.
                uploadFileName = "MP_U101_" + is_sl_date + "_" + is_sl_seq + "_VS.jpg";
                String ex_del = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yselecapp";
                File mfile = new File(ex_del, uploadFileName);
                // Shows the folder and file name that is about to be replaced.
                Toast.makeText(namecardActivity.this, ex_del + ";;;" + uploadFileName, Toast.LENGTH_SHORT).show();

                // Removes any earlier local copy so the camera writes a fresh file under the same
                // name.
                if (mfile.exists()) {
                    mfile.delete();
                }

                takePhoto(foler_name, uploadFileName);
            }
        });

        Button b_end = (Button) findViewById(R.id.b_end);
        // Takes the end photo; mirrors the start button but requires that a start entry already
        // exists, and uses the "_VE" suffix.
        b_end.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String ls_th, ls_tm, ls_ts;

                SimpleDateFormat mhhFormat = new SimpleDateFormat("hh");
                SimpleDateFormat mmmFormat = new SimpleDateFormat("mm");
                SimpleDateFormat mssFormat = new SimpleDateFormat("ss");
                Date date = new Date();
                mhh = Integer.parseInt(mhhFormat.format(date));
                mmm = Integer.parseInt(mmmFormat.format(date));
                mss = Integer.parseInt(mssFormat.format(date));

                ls_th = "0" + String.valueOf(mhh);
                if(ls_th.length()>2){
                    ls_th = ls_th.substring(1,3);
                }

                ls_tm = "0" + String.valueOf(mmm);
                if(ls_tm.length()>2){
                    ls_tm = ls_tm.substring(1,3);
                }

                ls_ts = "0" + String.valueOf(mss);
                if(ls_ts.length()>2){
                    ls_ts = ls_ts.substring(1,3);
                }

                // 시작한 상태이면 사진을 찍어 업로드를 시도한다.
                if (getSch_time("U101"+dsancappv12.us_sv_date+dsancappv12.us_sv_seq) == 0){
                    Toast.makeText(namecardActivity.this, "프로젝트가 시작시간이 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                upLoadServerUri = dsancappv12.gs_aurl + "/anda/Anda_pic_up.asp?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey;
                uploadFileName = "MP_U101_" + is_sl_date + "_" + is_sl_seq + "_VE.jpg";
                String ex_del = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yselecapp";
                File mfile = new File(ex_del, uploadFileName);
                Toast.makeText(namecardActivity.this, ex_del + ";;;" + uploadFileName, Toast.LENGTH_SHORT).show();

                if (mfile.exists()) {
                    mfile.delete();
                }

                takePhoto(foler_name, uploadFileName);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * For MULTIPLE_PERMISSIONS, any of the three permissions coming back as not granted, or an
     * empty grantResults array (a cancelled request), shows a toast and finishes the activity;
     * with several denials the toast and finish are triggered once per denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // Matching is by permission name, not by position, since the request may
                        // have included only the permissions that were missing.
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
     * Explains that the permissions are required and closes the activity.
     */
    private void showNoPermissionToastAndFinish() {
        Toast.makeText(this, "권한 요청에 동의 해주셔야 이용 가능합니다. 설정에서 권한 허용 하시기 바랍니다.", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Resolves a ".jpg" file under the app cache directory's "img" folder, creating the folder if
     * needed, records its base name and path in newjpgFile and imgPath, and returns a FileProvider
     * content URI for it.
     */
    private Uri getFileUri(String jpgfname) {
        File dir = new File(this.getCacheDir(), "img");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, jpgfname + ".jpg");
        newjpgFile = jpgfname;
        imgPath = file.getAbsolutePath();
        return FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", file);
    }

    /**
     * Dispatches results by request code: three codes are ignored outright, upload results are
     * reported and return, and CAMERA_CAPTURE loads a cache image. Every other code falls through
     * to a common RESULT_OK check before the album, camera and crop branches.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        String jpgfname = null;

        Uri imgUri;

        String ls_ret;

        if(requestCode == REQUEST_ACT_BD)
        {
            return;
        }

        if(requestCode == RET_INIT)
        {
            // Initial
            return;

        }

        if(requestCode == ALL_UP)
        {
            return;
        }

        if ((requestCode == REQUEST_PROCESS1 || requestCode == IMG_UPLOAD) && resultCode == RESULT_OK) {

            // The upload activity's outcome is the "RESULT" extra; an empty value after nvl is
            // treated as not delivered to the server.
            ls_ret = nvl(data.getStringExtra("RESULT"));

            if(ls_ret.isEmpty()){

                Toast.makeText(this, upLoadServerUri, Toast.LENGTH_SHORT).show();
                Toast.makeText(this, "1111서버에 정상적으로 전달되지 않았습니다.", Toast.LENGTH_SHORT).show();

            }else
            {
                Toast.makeText(this, "서버에 정상적으로 전달되었습니다.("+ls_ret+")", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        else if(resultCode == RESULT_OK && requestCode == CAMERA_CAPTURE)       {

            Bitmap bitmap1 = null;

            jpgfname = newjpgFile;
            File dir = new File(this.getCacheDir(), "img");
            if (!dir.exists()) dir.mkdirs();

            imgUri = getFileUri(jpgfname);
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ImageView imgview = (ImageView) findViewById(R.id.imageView);
            imgview.setImageBitmap(bitmap1);

        }

        // Reached by the CAMERA_CAPTURE branch and by every code not handled above; any cancelled
        // or failed result shows an error toast and stops here.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (requestCode == PICK_FROM_ALBUM) {
            if (data == null) {
                return;
            }
            // The picked image URI becomes photoUri so cropImage can pass it to a crop activity.
            photoUri = data.getData();
            cropImage();

        } else if (requestCode == PICK_FROM_CAMERA) {

            Bitmap bitmap = null;

            try {
                // photoUri still points at the file the camera was told to write in takePhoto, so
                // this reads the freshly captured photo.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream outs = null;

            try {
                // This is the same path createImageFile built for the capture, so the original
                // photo is overwritten with the quality-30 JPEG written below.
                outs = new FileOutputStream(string_path + uploadFileName);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG,30,outs);
            try {
                outs.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // Builds a 768 by 1024 thumbnail for display; the full-size file on disk is what gets
            // uploaded.
            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, 768, 1024);
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            imageView.setImageBitmap(thumbImage);

            // Without a connection the photo stays saved locally and no upload is started.
            if (!isNetWork()){

                Toast.makeText(this, "WIFI로만 작업이 가능합니다.", Toast.LENGTH_SHORT).show();
                return;
            }

            // 파일 전송
            dsancappv12.gs_aurl_file = upLoadServerUri;
            dsancappv12.gs_upPagefilepath = foler_name;
            dsancappv12.gs_cFile = uploadFileName;
            Intent k = new Intent(this, dswebfileActivity.class);
            startActivityForResult(k, REQUEST_PROCESS1);

        } else if (requestCode == CROP_FROM_CAMERA) {

            // photoUri now names the crop output that cropImage set up, and the cropped image is
            // only displayed, not uploaded.
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, 768, 1024);

                ImageView imageView = (ImageView) findViewById(R.id.imageView);
                imageView.setImageBitmap(thumbImage);

            } catch (Exception e) {
                // Any failure while loading the cropped bitmap is logged instead of crashing the
                // activity.
                Log.e("ERROR", e.getMessage().toString());
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to external storage under the given folder, as name
     * plus ".jpg", creating the folder first. It returns the folder's File, not the image file,
     * and file errors are only logged, so a File comes back even when nothing was written.
     */
    public static File saveBitmaptoJpeg(Bitmap bitmap, String folder, String name){

        String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 외부 SDCard 위치
        String foler_name = "/" + folder + "/";
        String file_name = name + ".jpg";
        String string_path = ex_storage + foler_name;

        File file_path = null;
        FileOutputStream out;


        try{

            file_path = new File(string_path);
            if(!file_path.isDirectory()){
                file_path.mkdirs();
            }

            out = new FileOutputStream(string_path + file_name);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);


            out.close();
        } catch (FileNotFoundException exception) {
            Log.e("FileNotFoundException", exception.getMessage());
        } catch(IOException exception) {
            Log.e("IOException", exception.getMessage());
        }



        return file_path;
    }

    /**
     * Collects the permissions not yet granted and requests only those in one call; returns true
     * when all were already granted and false when a request was started.
     */
    private boolean checkPermissions() {
        int result;
        List<String> permissionList = new ArrayList<>();
        for (String pm : permissions) {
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
     * The target path comes from createImageFile, which uses string_path and uploadFileName, so
     * callers set uploadFileName first; the camera writes through the FileProvider URI stored in
     * photoUri and answers with PICK_FROM_CAMERA.
     */
    private void takePhoto(String cPath, String cfile )
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;

        try{

            photoFile = createImageFile();

        }catch(IOException e){
            //에러처리
            Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            // If no file can be prepared the activity closes, and photoFile stays null so no
            // camera intent is sent.
            finish();
        }

        if(photoFile != null){

            photoUri = FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, PICK_FROM_CAMERA);

        }
    }

    /**
     * Only builds a File object for string_path plus uploadFileName after making sure the
     * directory exists; the file itself is created by whoever writes to it.
     */
    private File createImageFile() throws IOException {

        File image;

        String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
        String imageFileName = uploadFileName;

        File storageDir = new File(string_path);

        if(!storageDir.exists()){
            storageDir.mkdirs();
        }

        image = new File(storageDir, imageFileName); // 파일경로와 파일이름을 결합하여 파일 객체 생성

        return image;
    }

    /**
     * Sends photoUri to the first activity that handles the crop action, asking for a 4:3 scaled
     * crop written to a new URI; with no handler installed it shows a cancel toast and stops. The
     * result arrives as CROP_FROM_CAMERA.
     */
    public void cropImage(){

        // Read and write access to the source URI is granted first so the crop activity can open
        // it.
        this.grantUriPermission("com.android.camera", photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(photoUri, "image/*");

        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);

        int size = list.size();

        if(size == 0){
            Toast.makeText(this,"취소 되었습니다.", Toast.LENGTH_SHORT).show();
            return;
        }else{
            this.grantUriPermission(list.get(0).activityInfo.packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Toast.makeText(this,"용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 4);
            cropIntent.putExtra("aspectY", 3);
            cropIntent.putExtra("scale", true);

            File croppedFileName = null;

            try{
                croppedFileName = createImageFile();
            }catch(IOException e){
                e.printStackTrace();
            }

            File folder = new File(Environment.getExternalStorageDirectory() + "/test/");

            // The crop output gets the same file name as the current uploadFileName, but in a
            // "test" folder under external storage rather than string_path.
            File tempFile = new File(folder.toString(), croppedFileName.getName());

            // photoUri is replaced here, so the CROP_FROM_CAMERA branch later reads the cropped
            // output rather than the source image.
            photoUri = FileProvider.getUriForFile(this, "com.velmerex.velmerex_ydg.dsancappv12.provider", tempFile);

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Asks for the result as a file at EXTRA_OUTPUT instead of bitmap data inside the
            // result intent.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());


            final Intent i = new Intent(cropIntent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            grantUriPermission(res.activityInfo.packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Targeting the resolved activity by component makes the granted URI permissions match
            // the package that receives the intent.
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, CROP_FROM_CAMERA);
        }
    }


    /**
     * Returns true when either the Wi-Fi or the mobile network is both available and connected or
     * connecting; the mobile NetworkInfo is null-checked because a device may have no mobile
     * network.
     */
    private Boolean isNetWork() {
        context = dsancappv12.getAppContext();

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiAvail = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
        boolean isWifiConn = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean ismobileAvail = mobileInfo != null && mobileInfo.isAvailable();
        boolean ismobileConn = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        if ((isWifiAvail && isWifiConn) || (ismobileAvail && ismobileConn)) {
            return true;

        }
        else {
            return false;
        }
    }

    // 시작을 시간이 있으면 1을 리턴 한다.
    private int getSch_time(String doc_seq) {

        String Url = "";

        // Sets the shared gs_database field as a side effect of each lookup.
        gs_database = "unic";

        String ls_sql_type = "UC22";
        Url = "anda/anda_xml.asp";

        String l_url = dsancappv12.gs_aurl + "/" + Url + "?utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=" + ls_sql_type + "&arg_num_001=" + dsancappv12.gS_user + "&arg_num_002=" + doc_seq;

        dsappclass ds =new dsappclass();
        String retr = ds.web(l_url);

        if (get_xml_sch_time(retr) == 1) {
            // 시작값!
            return 1;
        }
        else{
            // 시작 값 없음
            return 0;
        }
    }

    /**
     * Parses the XML response and reads the text of the first "result" element: exactly "fail"
     * gives 0 and any other text gives 1. Parse, read or configuration errors also give 1, so the
     * start button refuses and the end button proceeds when the response cannot be parsed.
     */
    public int get_xml_sch_time (String xmlStr) {

        dsappclass ds = new dsappclass();
        DocumentBuilder t_db;
        InputSource t_is = new InputSource();

        try {

            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            t_db = t_dbf.newDocumentBuilder();


            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));

            Document t_doc = t_db.parse(t_is);

            NodeList t_items = t_doc.getElementsByTagName("items");

            NodeList t_res = t_doc.getElementsByTagName("result");
            Element t_reselement = (Element)t_res.item(0);
            // Text extraction is delegated to a static helper on MenuActivity.
            String t_value_result = MenuActivity.getCharacterDataFromEmlement(t_reselement);

            if (t_value_result.equals("fail") ) {
                // 리턴값으로 실패했음
                return 0;
            }
            else{

                return 1;
            }

        }catch (SAXException e) {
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
     * Turns null into an empty string and trims whitespace, so " 12 " becomes "12" and null
     * becomes "".
     */
    private String nvl(String str) {
        if (str == null  )
        {
            str = "";
        }
        return( str.trim() );
    }
}
