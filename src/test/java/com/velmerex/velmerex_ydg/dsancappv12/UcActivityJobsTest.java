/*
 * Drives the screens reached from the menu of the "ucarlix" job and asserts what each screen shows
 * and, through server.value queries, what reaches the server's tables. Each test starts from
 * menu() and opens a screen by button with open. It acts on the screen with click, type and reply,
 * and returns a child screen's result to its caller with answer. The expectations rest on server
 * data that the tests assert: a first activity row for 한빛빌딩 방역, saved activity rows, one to-do for
 * today and another for tomorrow, and no open break for user utest.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** ucarlix / uinc (ycbarp01Activity): activity records and schedules, new customers, the time clock, to-do and week. */
public class UcActivityJobsTest extends JobTest {
    /**
     * Both arguments are "ucarlix"; UcMaterialJobsTest passes "uc" first and the same second
     * argument.
     */
    public UcActivityJobsTest() {
        super("ucarlix", "ucarlix");
    }

    @Test
    public void listsAndEditsActivityRecords() throws Exception {
        // Rows appear only after the retrieve click. Row 0's sc_custname is the project name, a
        // hyphen, then the remark, the same form the schedule created in
        // createsAScheduleWithProjectTypeAndCoworkers is found by.
        ycbarp08Activity list = open(menu(), R.id.b_3, ycbarp08Activity.class);
        click(list, R.id.b_retrieve);
        assertEquals("한빛빌딩 방역-한빛빌딩", cell(list, R.id.l_sch, 0, "sc_custname"));
        ycbarp081Activity rec = openRow(list, R.id.l_sch, 0, ycbarp081Activity.class);
        assertEquals("한빛빌딩 방역", text(rec, R.id.at_prjcode));
        assertEquals("방문완료", text(rec, R.id.at_type));
        assertEquals("김담당", text(rec, R.id.at_custname));
        // The remark typed here is saved to the row with sl_seq 0000000001, so that record is the
        // first row of the list.
        type(rec, R.id.t_rem, "방역 완료");
        click(rec, R.id.b_save);
        assertEquals("자료가 저장되었습니다.", toast());
        assertTrue(rec.isFinishing());
        assertEquals("방역 완료", server.value("SELECT uc_at_rem FROM uc_activity WHERE sl_seq = '0000000001'"));
    }

    @Test
    public void anActivityRowStillOpensWhenTheServerCannotBeReached() {
        ycbarp08Activity list = open(menu(), R.id.b_3, ycbarp08Activity.class);
        click(list, R.id.b_retrieve);
        // Nothing listens on port 1 of the loopback address, so every request the record screen
        // makes fails. The row must still open, and the activity type is then left empty.
        dsancappv12.gs_aurl = "http://127.0.0.1:1/ucarlix";   // the connection has dropped
        ycbarp081Activity rec = openRow(list, R.id.l_sch, 0, ycbarp081Activity.class);
        assertEquals("", text(rec, R.id.at_type));
    }

    @Test
    public void createsAScheduleWithProjectTypeAndCoworkers() throws Exception {
        ycbarp02Activity visits = open(menu(), R.id.b_1, ycbarp02Activity.class);
        ycbarp081Activity rec = open(visits, R.id.b_insert, ycbarp081Activity.class);
        // Picking a project by reply fills its customer and contact and checks r_chk2. A new
        // customer checks r_chk1 instead, as registersANewCustomerForAnActivity shows.
        click(rec, R.id.at_prjcode);
        reply(rec, "cd_code", "P002", "cd_lname", "새봄상가 방역", "cd_custcode", "C002", "cp_sang", "새봄상가",
                "cd_damdang", "이담당", "cd_tel", "02-555-0202");
        assertTrue(((RadioButton) rec.findViewById(R.id.r_chk2)).isChecked());
        click(rec, R.id.at_type);
        reply(rec, "cd_code", "03", "cd_lname", "재방문");
        click(rec, R.id.at_result);
        reply(rec, "cd_code", "01", "cd_lname", "방문완료");
        click(rec, R.id.at_sawonname);
        reply(rec, "cd_code", "e2001", "cd_lname", "박민수");
        click(rec, R.id.at_stm);
        // The start time picker is the latest dialog. 14:30 is stored as "1430" in uc_at_stm, the
        // last field of the joined query below.
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(14, 30);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(rec, R.id.t_rem, "약제 보충");
        click(rec, R.id.b_sawon);                       // saves the schedule, then offers the co-workers
        reply(rec, "cd_code", "e1001", "cd_lname", "이영희");
        // The co-worker picked after the save is shown at once in t_sawon_doc and later appears in
        // the list's sc_UC_EMPLIST_NM cell.
        assertEquals("이영희", text(rec, R.id.t_sawon_doc));
        // Type 03, result 01, employee e2001 and start 1430 are joined with slashes, so one query
        // checks four columns of the row found by its remark.
        assertEquals("03/01/e2001/1430", server.value("SELECT uc_at_type || '/' || uc_at_result || '/' || uc_at_rsawon"
                + " || '/' || uc_at_stm FROM uc_activity WHERE uc_at_rem = '약제 보충'"));

        ycbarp08Activity list = open(menu(), R.id.b_3, ycbarp08Activity.class);
        click(list, R.id.b_retrieve);
        // The new row is found by its text and not by position, so the test does not depend on
        // where it sorts among the other rows.
        int r = find(list, R.id.l_sch, "sc_custname", "새봄상가 방역-약제 보충");
        assertEquals("이영희", cell(list, R.id.l_sch, r, "sc_UC_EMPLIST_NM"));
    }

    @Test
    public void aScheduleSavedFromTheVisitListShowsThere() {
        ycbarp02Activity visits = open(menu(), R.id.b_1, ycbarp02Activity.class);
        ycbarp081Activity rec = open(visits, R.id.b_insert, ycbarp081Activity.class);
        click(rec, R.id.at_prjcode);
        reply(rec, "cd_code", "P002", "cd_lname", "새봄상가 방역", "cd_custcode", "C002", "cp_sang", "새봄상가");
        click(rec, R.id.at_type);
        reply(rec, "cd_code", "02", "cd_lname", "추가방역");
        type(rec, R.id.t_rem, "추가 점검");
        // answer returns the record screen's result to the visit list. The list row text is type,
        // remark and project joined by hyphens. find's return value is unused and serves only as
        // the check.
        click(rec, R.id.b_save);
        answer(visits, rec);
        find(visits, R.id.l_sch, "sc_custname", "추가방역-추가 점검-새봄상가 방역");
    }

    @Test
    public void registersANewCustomerForAnActivity() throws Exception {
        ycbarp08Activity list = open(menu(), R.id.b_3, ycbarp08Activity.class);
        ycbarp081Activity rec = open(list, R.id.b_insert, ycbarp081Activity.class);
        // The new-customer screen is opened from a record that has not been saved yet.
        ycbarp081custActivity cust = open(rec, R.id.b_newcust, ycbarp081custActivity.class);
        type(cust, R.id.at_custcode, "푸른약국");
        type(cust, R.id.at_custname, "최약사");
        type(cust, R.id.at_tel, "031-222-3333");
        click(cust, R.id.b_save);
        // The customer screen's result fills the record's customer code and name and checks
        // r_chk1.
        answer(rec, cust);
        assertEquals("푸른약국", text(rec, R.id.at_custcode));
        assertEquals("최약사", text(rec, R.id.at_custname));
        assertTrue(((RadioButton) rec.findViewById(R.id.r_chk1)).isChecked());
        click(rec, R.id.at_type);
        reply(rec, "cd_code", "01", "cd_lname", "방문완료");
        click(rec, R.id.b_save);
        assertEquals("자료가 저장되었습니다.", toast());
        // The join checks that the saved activity points at the new customer, through uc_at_cust =
        // clientcode with uc_at_cust_gn '0001', and that the phone number reached uc_cust.
        assertEquals("031-222-3333", server.value("SELECT c.telno FROM uc_activity a JOIN uc_cust c"
                + " ON c.clientcode = a.uc_at_cust WHERE c.clientname = '푸른약국' AND a.uc_at_cust_gn = '0001'"));
    }

    @Test
    public void activityNeedsATypeAndASavedOneKeepsItsProject() {
        ycbarp08Activity list = open(menu(), R.id.b_3, ycbarp08Activity.class);
        ycbarp081Activity rec = open(list, R.id.b_insert, ycbarp081Activity.class);
        // A save with no activity type is refused. b_sawon is refused too while the record has not
        // been saved.
        click(rec, R.id.b_save);
        assertEquals("활동구분을 바르게 입력 하세요.", toast());
        click(rec, R.id.b_sawon);
        assertEquals("활동정보를 바르게 입력 후 가능합니다.", toast());
        assertNull(shadowOf(rec).peekNextStartedActivity().getComponent());   // only the menu's permission request

        click(list, R.id.b_retrieve);
        // Row 1 is a saved activity. Its project can no longer be picked, and b_newcust starts no
        // screen.
        ycbarp081Activity saved = openRow(list, R.id.l_sch, 1, ycbarp081Activity.class);
        click(saved, R.id.at_prjcode);
        assertEquals("스케쥴을 신규등록할 경우만  가능합니다.", toast());
        click(saved, R.id.b_newcust);
        assertNull(shadowOf(saved).peekNextStartedActivity().getComponent());
    }

    @Test
    public void clocksABreakStartAndEnd() throws Exception {
        ycbarp01Activity menu = menu();
        ycbarp09Activity clock = open(menu, R.id.b_time, ycbarp09Activity.class);
        // The first open offers a break start with stime checked. Pressing the action leaves one
        // uc_time row for utest with stype 0002 and a null etime.
        assertEquals("휴게시간을 등록 하시겠습니까?.", text(clock, R.id.t_msg));
        assertTrue(((RadioButton) clock.findViewById(R.id.stime)).isChecked());
        click(clock, R.id.b_action);
        assertEquals("정상적으로 저장되었습니다.", toast());
        answer(menu, clock);
        assertEquals("1", server.value("SELECT COUNT(*) FROM uc_time WHERE sabun = 'utest' AND stype = '0002' AND etime IS NULL"));

        clock = open(menu, R.id.b_time, ycbarp09Activity.class);
        // While that row is open, the clock screen switches to the end with etime checked, and
        // pressing the action leaves no open rows.
        assertEquals("휴게시간의 종료시간을 등록합니다", text(clock, R.id.t_msg));
        assertTrue(((RadioButton) clock.findViewById(R.id.etime)).isChecked());
        click(clock, R.id.b_action);
        answer(menu, clock);
        assertEquals("0", server.value("SELECT COUNT(*) FROM uc_time WHERE sabun = 'utest' AND etime IS NULL"));
    }

    @Test
    public void anOpenBreakMustEndBeforeAnActivityOpens() throws Exception {
        ycbarp01Activity menu = menu();
        // This opens a break and leaves it open, so tapping an activity row opens ycbarp09Activity
        // and not the record screen.
        click(open(menu, R.id.b_time, ycbarp09Activity.class), R.id.b_action);
        ycbarp08Activity list = open(menu, R.id.b_3, ycbarp08Activity.class);
        click(list, R.id.b_retrieve);
        ycbarp09Activity clock = openRow(list, R.id.l_sch, 0, ycbarp09Activity.class);
        // The message embeds today's date as eight digits, yyyyMMdd. It is formatted the same way
        // here so the check holds on any day.
        String today = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals(today + "일자의 휴게시간의 종료시간을 등록 하여야 프로젝트를 시작할 수 있습니다.", text(clock, R.id.t_msg));
        // Once the break is ended and the clock is answered, the list goes on to start the record
        // screen it was asked for.
        click(clock, R.id.b_action);
        answer(list, clock);
        started(list, ycbarp081Activity.class);
        assertEquals("0", server.value("SELECT COUNT(*) FROM uc_time WHERE sabun = 'utest' AND etime IS NULL"));
    }

    @Test
    public void showsTheToDoListByDayAndStartsTheLocationService() {
        dsp01b01Activity todo = open(menu(), R.id.b_todo, dsp01b01Activity.class);
        // Opening the to-do screen starts the Gpsdatabase service. Today's list holds exactly one
        // row.
        assertEquals(Gpsdatabase.class.getName(), shadowOf(todo).getNextStartedService().getComponent().getClassName());
        assertEquals(1, rows(todo, R.id.ycl_sv_det));
        assertEquals("한빛빌딩 방역 결과 보고", cell(todo, R.id.ycl_sv_det, 0, "td_rem"));

        // Picking tomorrow in the date dialog reloads the list. idle lets the queued work finish
        // before the row is read.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        click(todo, R.id.s_date);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("새봄상가 약품 주문", cell(todo, R.id.ycl_sv_det, 0, "td_rem"));
    }

    @Test
    public void weeklySchedulePageShowsTheWeeksActivities() throws Exception {
        MenuSchActivity sch = open(menu(), R.id.b_5, MenuSchActivity.class);
        // The page URL must carry userid=utest. fetch loads it, and both projects must appear as
        // table cells of the week.
        String url = webUrl(sch);
        assertTrue(url, url.contains("/ScheduleSVC/Schedule2.asp?userid=utest&"));
        String page = fetch(url);
        assertTrue(page, page.contains("<td>한빛빌딩 방역</td>") && page.contains("<td>새봄상가 방역</td>"));
    }

    @Test
    public void locationServiceFollowsTheDevicePosition() {
        // Location permissions are granted before menu() so the menu opens with location access.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ycbarp01Activity menu = menu();
        Intent service = shadowOf(menu).getNextStartedService();
        // Robolectric records a started service without running it, so the service is built from
        // the menu's Intent and started by hand.
        Robolectric.buildService(Gpsdatabase.class, service).create().startCommand(0, 1);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(37.5665);
        at.setLongitude(126.978);
        at.setTime(System.currentTimeMillis());
        // A simulated GPS fix is sent to the location manager. After idle, the static gd_lat and
        // gd_lng must match it within 1e-6.
        shadowOf(menu.getSystemService(LocationManager.class)).simulateLocation(at);
        idle();
        assertEquals(37.5665, dsancappv12.gd_lat, 1e-6);
        assertEquals(126.978, dsancappv12.gd_lng, 1e-6);
    }
}
