/*
 * Drives the service-visit screens end to end. Each test logs in, opens the assigned-visit list
 * from the menu, retrieves it and opens one row through visit(). It then works on the visit's
 * material-claim checkbox, its sale lines, its signature screen or its report pages. Each test
 * checks what the screen shows, what the server's tables and file store now hold, or both.
 * UcJobTest fixes the class login, and the row index passed to visit() chooses which retrieved
 * visit is worked on.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Test;

/** ucarlix / uinc (ycbarp01Activity): open a service visit, its claim flag, sale lines, signature and reports. */
public class UcVisitJobsTest extends UcJobTest {

    @Test
    public void opensAnAssignedVisitWithItsCustomer() {
        Activity menu = menu();
        // The title carries the logged-in user's name and department, so this checks that the
        // login reached the service menu for that account.
        assertEquals("서비스관리프로그램(홍길동,영업부)", menu.getTitle().toString());
        ycbarp02Activity list = open(menu, R.id.b_1, ycbarp02Activity.class);
        click(list, R.id.b_retrieve);
        // The retrieved list for this account holds two visits. Row 0 is the one whose customer,
        // type and employee are checked below.
        assertEquals(2, rows(list, R.id.l_sch));
        assertTrue(cell(list, R.id.l_sch, 0, "sc_custname").contains("한빛빌딩 방역"));
        ycbarp021Activity v = openRow(list, R.id.l_sch, 0, ycbarp021Activity.class);
        assertEquals("한빛빌딩관리", text(v, R.id.at_clientname));
        assertEquals("O", text(v, R.id.at_sv_type));
        assertEquals("홍길동", text(v, R.id.at_sv_emplno_name));
        // An opened visit starts with its material claim ticked, and the claim-flag test relies on
        // this when its first click clears it.
        assertTrue(((CheckBox) v.findViewById(R.id.check_stock)).isChecked());
    }

    @Test
    public void visitRoundsBeyondTheCustomersCountAreRefused() {
        ycbarp021Activity v = visit("uinc", 1);          // type 03, customer with one round
        // The fixed second-round button is refused because this customer has only one round, and
        // the message carries that count.
        click(v, R.id.b_insert1);
        assertEquals("2차 방문 대상 거래처가 아닙니다. (01)", toast());
        click(v, R.id.b_insert3);
        // A typed round beyond the customer's count is refused, with the number shown zero-padded
        // to two digits.
        reply(v, "IN_NUM", "3");
        assertEquals("03차 방문 대상 거래처가 아닙니다.", toast());
        click(v, R.id.b_insert3);
        // Empty and fractional replies both fail the same round-number check, so only whole
        // numbers reach the comparison with the customer's rounds.
        reply(v, "IN_NUM", "");
        assertEquals("차수를  바르게 입력 하세요.", toast());
        click(v, R.id.b_insert3);
        reply(v, "IN_NUM", "2.5");
        assertEquals("차수를  바르게 입력 하세요.", toast());
    }

    @Test
    public void materialClaimFlagIsClearedAndSetAgain() throws Exception {
        ycbarp021Activity v = visit("ucarlix", 0);
        // Unticking and saving writes 0 to uc_stock for the visit's sl_seq.
        click(v, R.id.check_stock);
        click(v, R.id.b_check_stock);
        assertEquals("자료가 저장되었습니다.", toast());
        assertEquals("0", server.value("SELECT uc_stock FROM uc_activity WHERE sl_seq = '0000000001'"));
        // The visit is reopened from the list so the checkbox reflects the saved flag. Ticking it
        // again and saving writes 1, so the flag round-trips both ways.
        v = visit("ucarlix", 0);
        assertFalse(((CheckBox) v.findViewById(R.id.check_stock)).isChecked());
        click(v, R.id.check_stock);
        click(v, R.id.b_check_stock);
        assertEquals("1", server.value("SELECT uc_stock FROM uc_activity WHERE sl_seq = '0000000001'"));
    }

    @Test
    public void saleLinesOfTheVisitAreSaved() {
        ycbarp021Activity v = visit("ucarlix", 0);
        camerassaleActivity sale = open(v, R.id.b_sale, camerassaleActivity.class);
        assertEquals(3, rows(sale, R.id.ycl_sv_det));
        camerasub1Activity sub = openRow(sale, R.id.ycl_sv_det, 1, camerasub1Activity.class);
        assertEquals("먹이상자", text(sub, R.id.at_sv_set_prod_name));
        click(sub, R.id.at_sv_set_qty);
        reply(sub, "IN_NUM", "4");
        click(sub, R.id.b_save);
        // The sub screen's result is handed back to the sale screen before its row is read.
        answer(sale, sub);
        assertEquals("4", cell(sale, R.id.ycl_sv_det, 1, "sv_prodsu"));
    }

    @Test
    public void saleLineCountsADecimalQuantityAsZero() {
        camerassaleActivity sale = open(visit("ucarlix", 0), R.id.b_sale, camerassaleActivity.class);
        camerasub1Activity sub = openRow(sale, R.id.ycl_sv_det, 1, camerasub1Activity.class);
        click(sub, R.id.at_sv_set_qty);
        // The entry goes through the calculator pad instead of the plain number reply. A
        // fractional quantity ends up as 0, not rounded to 2 or 3.
        reply(sub, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals("0", text(sub, R.id.at_sv_set_qty));
    }

    /** FingerPaint of visit {@code row} with a signer, a mail address and a note, saved; returns the screen. */
    private FingerPaintActivity sign(int row, String name, String mail) {
        FingerPaintActivity p = open(visit("ucarlix", row), R.id.b_pic, FingerPaintActivity.class);
        type(p, R.id.at_name, name);
        type(p, R.id.at_mail, mail);
        type(p, R.id.t_rem1, "정상 방역");
        // Saving writes the signature row. Callers continue from this same screen to the upload,
        // report or mail step.
        click(p, R.id.b_save);
        return p;
    }

    @Test
    public void signatureAndWorkTimesAreSavedAndUploaded() throws Exception {
        FingerPaintActivity p = sign(0, "김담당", "kim@example.com");
        // Saving starts a file-upload screen. Running it and returning its result produces the
        // confirmation toast that names the uploaded file.
        dswebfileActivity up = started(p, dswebfileActivity.class);
        answer(p, up);
        // The expected name is built from the global visit date and year-month fields, so it
        // follows the date the app holds. The same file must then exist under the ucarlix folder
        // of the server's file store.
        String file = "S_P001_" + dsancappv12.us_sv_date + "_" + dsancappv12.us_sv_yyyymm + "_01_01.jpg";
        assertEquals("서버에 정상적으로 전달되었습니다.(" + file + ")", toast());
        assertTrue(new File(server.files(), "ucarlix/" + file).isFile());
        assertEquals("kim@example.com", server.value("SELECT sv_bl_mail FROM uc_sign WHERE sv_sg_name = '김담당'"));
        // Start and end times are concatenated, so eight digits means two four-digit values were
        // stored.
        assertTrue(server.value("SELECT sv_stm || sv_etm FROM uc_sign WHERE sv_sg_name = '김담당'").matches("\\d{8}"));
        assertEquals("Y", server.value("SELECT sv_sign FROM uc_activity WHERE sl_seq = '0000000001'"));

        // Scanning the signer's name on a fresh signature screen must reload the mail and note
        // saved earlier, which shows the lookup is by signer name.
        FingerPaintActivity again = open(visit("ucarlix", 0), R.id.b_pic, FingerPaintActivity.class);
        scan(again, R.id.at_name, "김담당");
        assertEquals("kim@example.com", text(again, R.id.at_mail));
        assertEquals("정상 방역", text(again, R.id.t_rem1));
    }

    @Test
    public void proposedWorkTimesOfAnAfternoonSignatureAreOnThe24HourClock() throws Exception {
        ycbarp021Activity v = visit("ucarlix", 0);
        TimeZone zone = TimeZone.getDefault();
        LocalTime utc = LocalTime.now(ZoneOffset.UTC);
        // Picks the offset that makes the local clock read 15:30 right now. For example, at 06:10
        // UTC: (930 - 370 + 1440) % 1440 = 560 minutes, which gives GMT+09:20. Adding a full day
        // before the modulo keeps the shift non-negative once UTC is past 15:30.
        int shift = (15 * 60 + 30 - utc.getHour() * 60 - utc.getMinute() + 24 * 60) % (24 * 60);    // local 15:30
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", shift / 60, shift % 60)));
        FingerPaintActivity p;
        // Only opening the signature screen runs in the shifted zone, because that is when the
        // proposed times are taken. The finally block restores the zone even if opening throws, so
        // later tests see the real default.
        try {
            p = open(v, R.id.b_pic, FingerPaintActivity.class);
        } finally {
            TimeZone.setDefault(zone);
        }
        type(p, R.id.at_name, "박담당");
        click(p, R.id.b_save);
        String times = server.value("SELECT sv_stm || sv_etm FROM uc_sign WHERE sv_sg_name = '박담당'");
        // A start in hour 15 and an end in hour 16 show that the afternoon times are written on
        // the 24-hour clock. The test's own time string is included as the failure message.
        assertTrue(times, times.matches("15\\d\\d16\\d\\d"));
    }

    @Test
    public void reportPageAndPdfMailShowTheSignedVisit() throws Exception {
        FingerPaintActivity p = sign(1, "이담당", "lee@example.com");
        // webUrl gives the address the report screen loaded. Fetching it must return a page naming
        // the report script, the signer, and row 1's visit.
        String report = fetch(webUrl(open(p, R.id.b_report, ycbarpreportActivity.class)));
        assertTrue(report, report.contains("PmsU/SVCustRpt_Result_pop.asp") && report.contains("이담당"));
        assertTrue(report, report.contains("새봄상가 방역"));
        String mail = fetch(webUrl(open(p, R.id.b_mail, ycbarpreport01Activity.class)));
        assertTrue(mail, mail.contains("SvrRpt_UC_PDF_MailSend.asp") && mail.contains("lee@example.com"));
        // The mail screen leaves mail_ files in the ucarlix folder, and the first one listed must
        // be addressed to the signer. listFiles returns null when the folder does not exist.
        File[] sent = new File(server.files(), "ucarlix").listFiles((dir, name) -> name.startsWith("mail_"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8).startsWith("To: lee@example.com"));
    }
}

/** What the uc tests share: the login and opening a visit from the menu. */
abstract class UcJobTest extends JobTest {
    UcJobTest() {
        // Mode and database are both ucarlix for the class login. visit() can still log in to
        // another database, such as uinc.
        super("ucarlix", "ucarlix");
    }

    /** Login, b_1 (assigned visits), retrieve today's list and open row {@code row}. */
    protected ycbarp021Activity visit(String db, int row) {
        // The same name is passed as both login arguments, as the class login does.
        ycbarp02Activity list = open(login(db, db), R.id.b_1, ycbarp02Activity.class);
        // The list is retrieved before a row is opened, so row indexes refer to the retrieved
        // visits.
        click(list, R.id.b_retrieve);
        return openRow(list, R.id.l_sch, row, ycbarp021Activity.class);
    }
}
