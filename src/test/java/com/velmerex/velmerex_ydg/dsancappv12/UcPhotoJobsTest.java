/*
 * Tests the photo screens of a visit: per-location photos in cameraActivity, the batch send of
 * photos left on the phone, work and monitoring entries, completing a whole building, and the
 * start, end and business-card photos of namecardActivity. shoot writes a small JPEG under the
 * name the screen expects and answers the camera request. upload then runs the started
 * dswebfileActivity and checks its success toast. Before each test, FileProvider's cache is
 * cleared and a connected Wi-Fi network is registered. Server effects are read from uc_sv, uc_time
 * and uploads.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** ucarlix / uinc: the visit's work photos per location (cameraActivity), business card and start/end photos. */
public class UcPhotoJobsTest extends UcJobTest {

    /** The phone is on Wi-Fi (cameraActivity uploads only then); FileProvider forgets the last test's folders. */
    @Before
    public void onWifi() throws Exception {
        // sCache is a static map in FileProvider that is not public, so it is reached by
        // reflection. Clearing it drops path roots resolved in an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The network with id 7 is added both as a connected TYPE_WIFI NetworkInfo and with Wi-Fi
        // transport capabilities, so both the NetworkInfo check and the capabilities check report
        // Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(7);
        shadowOf(cm).addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(wifi, caps);
    }

    /** The camera app: the screen asked for a photo; it is taken into the file {@code name} and returned. */
    private void shoot(Activity a, String name) throws Exception {
        // Fails unless the screen's last started activity is the image capture request.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).peekNextStartedActivity().getAction());
        // The photo goes under yselecapp on external storage. A 40x30 bitmap compressed at quality
        // 80 gives a real JPEG file.
        File f = new File(Environment.getExternalStorageDirectory(), "yselecapp/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result intent carries no data, so the photo exists only as the file.
        reply(a, new Intent());
    }

    /** The upload screen the activity started, run to its end and answered; true when {@code file} was sent. */
    private boolean upload(Activity a, String file) {
        // started checks that the screen launched dswebfileActivity, and answer returns that
        // screen's result to it. The success toast names the file sent.
        answer(a, started(a, dswebfileActivity.class));
        return ShadowToast.showedToast("서버에 정상적으로 전달되었습니다.(" + file + ")");
    }

    @Test
    public void beforePhotoOfALocationIsUploadedAndItsWorkSaved() throws Exception {
        cameraActivity cam = open(visit("ucarlix", 0), R.id.b_insert, cameraActivity.class);
        // Visit 0 lists three locations. Tapping row 0 sets uploadFileName for the before photo of
        // project P001, with an eight-digit and a six-digit field and ending in _B_01.
        assertEquals(3, rows(cam, R.id.ycl_sv_det));
        tap(cam, R.id.ycl_sv_det, 0);
        String name = cam.uploadFileName;
        assertTrue(name, name.matches("P_P001_\\d{8}_\\d{6}_1_1_01_B_01\\.jpg"));
        shoot(cam, name);
        assertTrue(upload(cam, name));
        // *** in sv_pic_b marks the uploaded before photo. The work of location 1, round 01, is
        // saved with sv_set_qty 2.
        assertEquals("***", cell(cam, R.id.ycl_sv_det, 0, "sv_pic_b"));
        assertEquals("2", server.value("SELECT sv_set_qty FROM uc_sv WHERE sv_pj_cd = 'P001' AND sv_lc_no = '1' AND sv_cha = '01'"));

        // With chk_pic on, tapping a location that already has a photo on the server is refused.
        click(cam, R.id.chk_pic);
        tap(cam, R.id.ycl_sv_det, 0);
        assertEquals("이미 서버에 저장된 사진이 있습니다.", toast());
    }

    @Test
    public void photosLeftOnThePhoneAreSentInOneBatch() throws Exception {
        ycbarp021Activity v = visit("ucarlix", 0);
        // The name is built from us_sv_date and us_sv_yyyymm for location 3 with an A photo.
        String name = "P_P001_" + dsancappv12.us_sv_date + "_" + dsancappv12.us_sv_yyyymm + "_3_1_01_A_01.jpg";
        File f = new File(Environment.getExternalStorageDirectory(), "yselecapp/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // A file put in the folder without the camera is found when the screen opens, and row 2
        // shows ** in sv_pic_a.
        cameraActivity cam = open(v, R.id.b_insert, cameraActivity.class);
        assertEquals("**", cell(cam, R.id.ycl_sv_det, 2, "sv_pic_a"));
        // b_end sends the files left on the phone through dswebfileActivity, after which uploads
        // holds one row with that name.
        click(cam, R.id.b_end);
        answer(cam, started(cam, dswebfileActivity.class));
        assertEquals("1", server.value("SELECT COUNT(*) FROM uploads WHERE file_name = ?", name));
    }

    @Test
    public void workAndMonitoringOfALocationAreRecorded() {
        cameraActivity cam = open(visit("ucarlix", 0), R.id.b_insert, cameraActivity.class);
        // With chk_result on, a row opens camerasub1Activity. The saved quantity of 3 comes back
        // in sv_prodsu.
        click(cam, R.id.chk_result);
        camerasub1Activity work = openRow(cam, R.id.ycl_sv_det, 2, camerasub1Activity.class);
        click(work, R.id.at_sv_set_qty);
        reply(work, "IN_NUM", "3");
        click(work, R.id.b_save);
        answer(cam, work);
        assertEquals("3", cell(cam, R.id.ycl_sv_det, 2, "sv_prodsu"));

        // With chk_mon on, a row opens camerasub2Activity with three entries, and the row then
        // shows ++.
        click(cam, R.id.chk_mon);
        camerasub2Activity mon = openRow(cam, R.id.ycl_sv_det, 2, camerasub2Activity.class);
        assertEquals(3, rows(mon, R.id.l_mon));
        tap(mon, R.id.l_mon, 0);                           // "포획 확인" ticks and saves at once
        answer(cam, mon);
        assertEquals("++", cell(cam, R.id.ycl_sv_det, 2, "sv_mon"));
    }

    @Test
    public void allLinesOfABuildingAreCompletedAtOnce() throws Exception {
        cameraActivity cam = open(visit("ucarlix", 0), R.id.b_insert1, cameraActivity.class);   // round 02
        tap(cam, R.id.ycl_sv_head, 0);                      // building 01, every floor and location
        // The reply picks building 01 with 9999 in the other code fields, and two lines match.
        reply(cam, "cd_code", "9999", "cd_code00", "01", "cd_code01", "9999", "cd_code02", "9999");
        assertEquals(2, rows(cam, R.id.ycl_sv_det));
        // b_st first asks through getReturnActivity, whose message counts 2 found and 2
        // incomplete. Confirming completes both lines, and a second b_st finds nothing left to
        // complete.
        getReturnActivity ask = open(cam, R.id.b_st, getReturnActivity.class);
        assertTrue(text(ask, R.id.t_msg).contains("조회 2건 중 미완료 2건"));
        click(ask, R.id.b_action);
        answer(cam, ask);
        assertEquals("전체완료 처리되었습니다. 목록을 확인하십시오.", toast());
        assertEquals("1", cell(cam, R.id.ycl_sv_det, 1, "sv_prodsu"));
        // On the server, one round-02 row still has an empty sv_set_prod.
        assertEquals("1", server.value("SELECT COUNT(*) FROM uc_sv WHERE sv_cha = '02' AND sv_set_prod = ''"));
        click(cam, R.id.b_st);
        assertEquals("전체완료할 미완료 자료가 없습니다.", toast());
    }

    @Test
    public void visitStartAndEndPhotosOpenAndCloseTheWorkTime() throws Exception {
        ycbarp021Activity v = visit("ucarlix", 0);
        namecardActivity card = open(v, R.id.b_name, namecardActivity.class);
        // The start photo name is MP_U101_, the service date, record 0000000001 and _VS. The end
        // photo swaps _VS for _VE.
        String start = "MP_U101_" + dsancappv12.us_sv_date + "_0000000001_VS.jpg";
        // Ending before any start has been recorded is refused.
        click(card, R.id.b_end);
        assertEquals("프로젝트가 시작시간이 입력되지 않았습니다.", toast());
        File left = new File(Environment.getExternalStorageDirectory(), "yselecapp/" + start);   // an earlier attempt's photo
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // shoot opens the file for writing without append, so it replaces the earlier file before
        // the upload.
        click(card, R.id.b_start);
        shoot(card, start);
        assertTrue(upload(card, start));
        // A second start on the same record is refused.
        click(card, R.id.b_start);
        assertEquals("프로젝트의 시작시간이 이미 입력되었습니다.", toast());

        ycbarp02Activity list = open(menu(), R.id.b_1, ycbarp02Activity.class);
        click(list, R.id.b_retrieve);
        tap(list, R.id.l_sch, 1);                           // another visit while this one is open
        // While this visit is open, tapping another visit starts ycbarp09Activity with a MSG extra
        // that asks for the end time first.
        Intent end = shadowOf(list).getNextStartedActivity();
        assertEquals(ycbarp09Activity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getStringExtra("MSG").endsWith("의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다."));

        // Ending uploads the _VE photo and leaves no uc_time row with a null etime.
        click(card, R.id.b_end);
        shoot(card, start.replace("_VS", "_VE"));
        assertTrue(upload(card, start.replace("_VS", "_VE")));
        assertEquals("0", server.value("SELECT COUNT(*) FROM uc_time WHERE etime IS NULL"));
        // The business card photo name is U101, eight digits, the record number and six digits.
        click(card, R.id.b_namecard);
        String name = card.uploadFileName;
        assertTrue(name, name.matches("U101_\\d{8}_0000000001_\\d{6}\\.jpg"));
        shoot(card, name);
        assertTrue(upload(card, name));
    }
}
