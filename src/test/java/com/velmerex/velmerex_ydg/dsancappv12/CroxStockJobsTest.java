/*
 * Drives the crox stock screens of a crox/yuhan login end to end and checks both what each screen
 * shows and what lands in the stock ledger afterwards. Each test opens one job from the menu and
 * feeds scans, taps and pad answers in the order a user would. It then reads grid cells, toasts or
 * ledger rows. All six jobs share one ledger, so each expected quantity depends on the rows held
 * for the product code the test scans. croxp01b06Activity serves both disposal and issue to
 * production; the button that opens it decides which, and the title shows it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The crox stock jobs (move, register, inquiry, disposal, issue to production, remainder adjustment):
 * from the login (mode crox, database yuhan) through croxp01Activity's buttons, on the stand-in's
 * stock ledger (crox_hist / crox_stock in stubs/server/sql/crox.sql). Pads and pickers are answered
 * with their result.
 */
public class CroxStockJobsTest extends JobTest {
    /**
     * Gives the login mode and database that menu() starts every test from.
     */
    public CroxStockJobsTest() {
        super("crox", "yuhan");
    }

    @Test
    public void moveStockBetweenBins() throws Exception {
        // The screen starts in from-bin mode, so scanning the product lists its lot in the bin it
        // sits in now, B0101.
        croxp01b04Activity move = open(menu(), R.id.b_3, croxp01b04Activity.class);
        scan(move, R.id.cbar, "P050001");
        assertEquals("B0101", cell(move, R.id.ycl_sv_det, 0, "sv_fcode"));
        // The empty scan and the two taps on the status label bring the screen to the destination
        // state that the label's text confirms.
        scan(move, R.id.cbar, "");
        click(move, R.id.t_stat);
        click(move, R.id.t_stat);
        assertEquals("위치정보(To)", text(move, R.id.t_stat));
        scan(move, R.id.cbar, "B0102");
        // Tapping the lot in the head grid puts it into the transfer grid at the scanned bin, with
        // the whole 20 in both quantity columns.
        tap(move, R.id.ycl_sv_head, 0);
        assertEquals("B0102", cell(move, R.id.ycl_ss_det, 0, "sv_fcode"));
        assertEquals("20", cell(move, R.id.ycl_ss_det, 0, "sv_asu"));
        assertEquals("20", cell(move, R.id.ycl_ss_det, 0, "sv_csu"));
        click(move, R.id.b_save);
        assertEquals("B0102", cell(move, R.id.ycl_sv_det, 0, "sv_fcode"));
        // stock gives null when no ledger row exists, so a full move leaves no zero row behind in
        // B0101.
        assertEquals("20", stock("P050001", "B0102"));
        assertEquals(null, stock("P050001", "B0101"));
    }

    @Test
    public void moveNeedsAScanAndALotBeforeAQuantity() {
        croxp01b04Activity move = open(menu(), R.id.b_3, croxp01b04Activity.class);
        // Each step here comes out of order: a lot tapped before any scan, an empty scan, the
        // transfer grid tapped before a lot is picked, and a save with nothing chosen, each
        // answered by its own toast.
        tap(move, R.id.ycl_sv_head, 0);
        scan(move, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        scan(move, R.id.cbar, "P070001");
        tap(move, R.id.ycl_ss_det, 0);
        assertEquals("이체롯트를 위에서 선택 한 후에 만 수정가능 합니다, ", toast());
        click(move, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다."));
        // The pad opens only once a lot has been picked from the head grid.
        tap(move, R.id.ycl_sv_head, 0);
        tap(move, R.id.ycl_ss_det, 0);
        started(move, calcpadActivity.class);
    }

    @Test
    public void moveCountsADecimalLotEntryAsZero() {
        croxp01b04Activity move = open(menu(), R.id.b_3, croxp01b04Activity.class);
        scan(move, R.id.cbar, "P050001");
        // On the lot-count pad 2.5 counts as zero, so the transfer grid stays empty.
        click(move, R.id.b_lot_su);
        reply(move, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals(0, rows(move, R.id.ycl_ss_det));
    }

    @Test
    public void registerStockIntoABin() throws Exception {
        croxp01b04sActivity reg = open(menu(), R.id.b_4, croxp01b04sActivity.class);
        // A scan made before any bin is chosen is refused with a toast.
        scan(reg, R.id.cbar, "P060001");
        assertEquals("적재위치정보를 선택해 주세요.", toast());
        click(reg, R.id.b_posi);
        // The bin picker's answer becomes the text of the b_lot_su button.
        reply(reg, "IN_NUM", "B0102");
        assertEquals("B0102", text(reg, R.id.b_lot_su));
        scan(reg, R.id.cbar, "P060001");
        assertEquals("60", cell(reg, R.id.ycl_ss_det, 0, "sv_asu"));
        // sv_psu holds today's date as yyyyMMdd, so the expected value is built from the clock at
        // run time.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), cell(reg, R.id.ycl_ss_det, 0, "sv_psu"));
        tap(reg, R.id.ycl_ss_det, 0);
        // The typed 48 replaces the proposed 60, and the save then empties the grid and books 48
        // into B0102.
        reply(reg, "IN_NUM", "48");
        click(reg, R.id.b_save);
        assertEquals(0, rows(reg, R.id.ycl_ss_det));
        assertEquals("48", stock("P060001", "B0102"));
    }

    @Test
    public void registrationSavedBeforeAnyScanShowsTheSaveError() {
        croxp01b04sActivity reg = open(menu(), R.id.b_4, croxp01b04sActivity.class);
        click(reg, R.id.b_save);
        // With no bin chosen, the save reaches the database with a null wh_fposi, and the
        // database's message is appended to the save-error toast.
        assertTrue(ShadowToast.showedToast("저장 중 오류가 발생하였습니다.dserr:NULL not allowed for column \"wh_fposi\""));
    }

    @Test
    public void registrationKeepsTheProductAfterAnEmptyScan() throws Exception {
        croxp01b04sActivity reg = open(menu(), R.id.b_4, croxp01b04sActivity.class);
        click(reg, R.id.b_posi);
        reply(reg, "IN_NUM", "A0102");
        scan(reg, R.id.cbar, "P020001");
        // The empty scan must not drop the scanned product: the save still books 40 of P020001
        // into A0102.
        scan(reg, R.id.cbar, "");
        click(reg, R.id.b_save);
        assertEquals("40", stock("P020001", "A0102"));
    }

    @Test
    public void stockInquiryByProductAndByLabel() {
        croxp01b05Activity inq = open(menu(), R.id.b_5, croxp01b05Activity.class);
        // A bare product code lists every lot of that product, here two, and fills in its name.
        scan(inq, R.id.cbar, "P070001");
        assertEquals(2, rows(inq, R.id.ycl_sv_det));
        assertEquals("유한 주방세제", text(inq, R.id.at_pcodename));
        assertEquals("20", cell(inq, R.id.ycl_sv_det, 1, "sv_csu"));
        // A full label narrows the list to a single lot; its second @-separated field, A0101, is
        // the bin that remains.
        scan(inq, R.id.cbar, "20240125@A0101@P070001@20240125@15@0008");
        assertEquals(1, rows(inq, R.id.ycl_sv_det));
        assertEquals("A0101", cell(inq, R.id.ycl_sv_det, 0, "sv_fcode"));
        scan(inq, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
    }

    @Test
    public void inquiryCountsADecimalLotEntryAsZero() {
        croxp01b05Activity inq = open(menu(), R.id.b_5, croxp01b05Activity.class);
        scan(inq, R.id.cbar, "P070001");
        click(inq, R.id.b_lot_su);
        // A decimal lot count leaves both listed lots as they were.
        reply(inq, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals(2, rows(inq, R.id.ycl_sv_det));
    }

    @Test
    public void inquiryKeepsTheProductAfterAnEmptyScan() {
        croxp01b05Activity inq = open(menu(), R.id.b_5, croxp01b05Activity.class);
        scan(inq, R.id.cbar, "P070001");
        // The product stays selected after the empty scan, so a count of 5 still shows its two
        // lots.
        scan(inq, R.id.cbar, "");
        click(inq, R.id.b_lot_su);
        reply(inq, calcpadActivity.class, "IN_NUM", "5");
        assertEquals(2, rows(inq, R.id.ycl_sv_det));
    }

    @Test
    public void disposePartOfALot() throws Exception {
        croxp01b06Activity rd = open(menu(), R.id.b_6, croxp01b06Activity.class);
        assertEquals("폐기등록프로그램", rd.getTitle().toString());
        scan(rd, R.id.cbar, "P030001");
        // The lot starts at 10. Disposing 4 leaves 6 available and writes one RD01 history row of
        // 4.
        assertEquals("10", cell(rd, R.id.ycl_sv_det, 0, "sv_csu"));
        tap(rd, R.id.ycl_sv_det, 0);
        reply(rd, "IN_NUM", "4");
        click(rd, R.id.b_save);
        assertEquals("6", cell(rd, R.id.ycl_sv_det, 0, "sv_asu"));
        assertEquals("4", server.value("SELECT wh_su FROM crox_hist WHERE wh_type = 'RD01' AND cd_prod = 'P030001'"));
    }

    @Test
    public void disposalSavedBeforeAnyScanSendsNothing() {
        croxp01b06Activity rd = open(menu(), R.id.b_6, croxp01b06Activity.class);
        click(rd, R.id.b_save);
        // DET is the detail grid; a save made before any scan leaves it empty.
        assertEquals(0, rows(rd, DET));
    }

    @Test
    public void disposalSavedBeforeAnyScanShowsTheSaveError() {
        croxp01b06Activity rd = open(menu(), R.id.b_6, croxp01b06Activity.class);
        click(rd, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.dserr:"));
    }

    @Test
    public void disposalSkipsALotSetToZeroAndSendsTheNext() throws Exception {
        croxp01b06Activity rd = open(menu(), R.id.b_6, croxp01b06Activity.class);
        scan(rd, R.id.cbar, "P010018");
        tap(rd, R.id.ycl_sv_det, 0);
        // The first lot, set to 0, is skipped, so only the next lot's 40 reaches the RD01 history.
        reply(rd, "IN_NUM", "0");
        click(rd, R.id.b_save);
        assertEquals("40", server.value("SELECT wh_su FROM crox_hist WHERE wh_type = 'RD01' AND cd_prod = 'P010018'"));
    }

    @Test
    public void issueALotToProduction() throws Exception {
        // Opened from b_make_out, the same screen becomes the issue job, shown by its title, and
        // writes MS01 rows instead of RD01.
        croxp01b06Activity ms = open(menu(), R.id.b_make_out, croxp01b06Activity.class);
        assertEquals("생산투입프로그램", ms.getTitle().toString());
        scan(ms, R.id.cbar, "P030002");
        assertEquals(1, rows(ms, R.id.ycl_sv_det));
        // With the quantity left as it is, the save issues the whole lot of 12 and clears the
        // list.
        click(ms, R.id.b_save);
        assertEquals(0, rows(ms, R.id.ycl_sv_det));
        assertEquals("12", server.value("SELECT wh_su FROM crox_hist WHERE wh_type = 'MS01' AND cd_prod = 'P030002'"));
    }

    @Test
    public void adjustProducedRemainder() throws Exception {
        croxp01b10Activity adj = open(menu(), R.id.b_stock_add, croxp01b10Activity.class);
        scan(adj, R.id.cbar, "P080001");
        assertEquals("50", cell(adj, R.id.ycl_sv_det, 0, "sv_asu"));
        // The 45 replaces the remainder of 50 rather than being taken from it: both the grid and
        // the A0103 ledger row read 45 afterwards.
        tap(adj, R.id.ycl_sv_det, 0);
        reply(adj, "IN_NUM", "45");
        click(adj, R.id.b_save);
        assertEquals("45", cell(adj, R.id.ycl_sv_det, 0, "sv_asu"));
        assertEquals("45", stock("P080001", "A0103"));
    }
}
