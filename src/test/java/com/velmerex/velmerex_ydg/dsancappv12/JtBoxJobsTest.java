/*
 * Runs the jt job screens end to end. Each test logs in through the jt menu, opens one job from
 * its button, enters barcodes with the keyboard-wedge scan helper and saves. It then checks the
 * detail list's columns, the latest toast, the error tone and, where the job writes, the server's
 * jt tables through server.value. Several jobs get three kinds of test: a normal scan and save, a
 * refused unknown or already-done code, and a dropped connection. The connection is dropped by
 * repointing the static dsancappv12.gs_aurl after the screen has opened. The last test chains two
 * jobs, checking that a box one job creates is accepted by another.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

/**
 * The jt box and pallet scanning jobs: from the login (mode jt, database astro) through
 * jtp01Activity's buttons, on the stand-in's jt tables (stubs/server/sql/jt.sql).
 */
public class JtBoxJobsTest extends JobTest {
    /**
     * menu() logs in to this mode and database as the user utest with password 1234, so every test
     * that opens its job through menu() runs as that user.
     */
    public JtBoxJobsTest() {
        super("jt", "astro");
    }

    @Test
    public void menuHidesTheButtonsJt00ListsForTheUser() {
        // Logs in as ptest rather than utest, so the visibility checks below show what the jt00
        // list hides for that user only.
        Activity menu = loginAt(server.url("astro"), "jt", "ptest", "1234");
        assertEquals(jtp01Activity.class, menu.getClass());
        assertEquals(View.GONE, menu.findViewById(R.id.b_21).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.b_drop).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.b_1).getVisibility());
        // A fresh menu() logs in again as utest, whose menu shows b_drop, so the hiding depends on
        // the user, not on the screen.
        assertEquals(View.VISIBLE, menu().findViewById(R.id.b_drop).getVisibility());
    }

    @Test
    public void packBoxes() {
        Activity b01 = open(menu(), R.id.b_1, jtp01b01Activity.class);
        scan(b01, R.id.cbar, "BPK01");
        assertEquals("브레이크패드", cell(b01, DET, 0, "sv_wk_pname"));
        // A scanned box reads Read in its save column until b_save succeeds and turns it to Ok.
        assertEquals("Read", cell(b01, DET, 0, "sv_wk_save"));
        click(b01, R.id.b_save);
        assertEquals("Ok", cell(b01, DET, 0, "sv_wk_save"));
        scan(b01, R.id.cbar, "BPK01");
        // Scanning the packed box again gives the same toast as an unknown box in
        // packRefusesAnUnknownBox, so the pack job does not tell these two cases apart.
        assertEquals("이미 처리된 자료입니다(pname).", toast());
    }

    @Test
    public void packRefusesAnUnknownBox() {
        Activity b01 = open(menu(), R.id.b_1, jtp01b01Activity.class);
        scan(b01, R.id.cbar, "BNONE");
        assertEquals(0, rows(b01, R.id.ycl_sv_det));
        assertEquals("이미 처리된 자료입니다(pname).", toast());
    }

    @Test
    public void packTellsADroppedConnectionFromAPackedBox() {
        Activity b01 = open(menu(), R.id.b_1, jtp01b01Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        scan(b01, R.id.cbar, "BPK01");
        // The expected toast is the lookup error, not the already-processed one, so a failed
        // request is never reported as a packed box, whether or not BPK01 was packed before.
        assertEquals("조회 중 오류가 발생하였습니다.", toast());
    }

    @Test
    public void shipPallets() throws Exception {
        Activity b02 = open(menu(), R.id.b_2, jtp01b02Activity.class);
        scan(b02, R.id.cbar, "PL001");
        assertEquals("Read", cell(b02, DET, 0, "sv_wk_save"));
        click(b02, R.id.b_save);
        assertEquals("Ok", cell(b02, DET, 0, "sv_wk_save"));
        click(b02, R.id.b_save);
        // Every row already reads Ok, so the second save has nothing left to send.
        assertEquals("저장할 자료가 없습니다.", toast());
        // Exactly one SH row for PL001 shows that the second save wrote nothing more.
        assertEquals("1", server.value("SELECT COUNT(*) FROM jt_ptr WHERE p_type = 'SH' AND p_barcode = ?", "PL001"));
        // After shipping, the same pallet is refused at scan time with the error tone.
        assertTrue(scanPlaysError(b02, "PL001"));
    }

    @Test
    public void shipRefusesAnUnknownPallet() {
        Activity b02 = open(menu(), R.id.b_2, jtp01b02Activity.class);
        assertTrue(scanPlaysError(b02, "PLNONE"));
        assertEquals("이미 처리된 자료입니다(PLNONE).", toast());
        assertEquals(0, rows(b02, R.id.ycl_sv_det));
    }

    @Test
    public void shipTellsADroppedConnectionFromAShippedPallet() {
        Activity b02 = open(menu(), R.id.b_2, jtp01b02Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        assertTrue(scanPlaysError(b02, "PL002"));
        // Unlike the pack job, the ship job plays its error tone on a failed request and asks for
        // a rescan rather than showing the lookup error.
        assertEquals("통신 오류로 확인하지 못했습니다. 다시 스캔하세요.", toast());
    }

    @Test
    public void receiveSemiFinishedGoods() {
        Activity b03 = open(menu(), R.id.b_21, jtp01b03Activity.class);
        scan(b03, R.id.cbar, "PS001");
        click(b03, R.id.b_save);
        assertEquals("Ok", cell(b03, DET, 0, "sv_wk_save"));
        assertTrue(scanPlaysError(b03, "PS001"));
    }

    @Test
    public void receiveChecksReceivedAndUnknownPallets() {
        Activity b03 = open(menu(), R.id.b_21, jtp01b03Activity.class);
        // PS009 is already received, so the scan is refused with the error tone and the processed
        // toast.
        assertTrue(scanPlaysError(b03, "PS009"));
        assertEquals("이미 처리된 자료입니다(PS009).", toast());
        scan(b03, R.id.cbar, "PSNONE");
        click(b03, R.id.b_save);
        // The unknown pallet PSNONE passes the scan without a refusal and is only flagged at save,
        // where its row reads Error.
        assertEquals("Error", cell(b03, DET, 0, "sv_wk_save"));
    }

    @Test
    public void inspectShipmentPassAndFail() throws Exception {
        Activity b04 = open(menu(), R.id.b_3, jtp01b04Activity.class);
        scan(b04, R.id.cbar, "BQC01");
        // Clicking b_verify switches its label. The switch applies only to boxes scanned after it:
        // BQC01 keeps the first status in row 0, while BQC02, scanned after the click, gets the
        // other in row 1.
        click(b04, R.id.b_verify);
        assertEquals("(V)불합격", text(b04, R.id.b_verify));
        scan(b04, R.id.cbar, "BQC02");
        assertEquals("합격", cell(b04, DET, 0, "sv_wk_stat"));
        assertEquals("불합격", cell(b04, DET, 1, "sv_wk_stat"));
        click(b04, R.id.b_save);
        assertEquals("Ok", cell(b04, DET, 1, "sv_wk_save"));
        // Saving the failed box stores stat 3 for its QC row on the server.
        assertEquals("3", server.value("SELECT stat FROM jt_btr WHERE b_type = 'QC' AND barcode = ?", "BQC02"));
    }

    @Test
    public void inspectionChecksUnknownBoxAndEmptyList() {
        Activity b04 = open(menu(), R.id.b_3, jtp01b04Activity.class);
        assertTrue(scanPlaysError(b04, "BNONE"));
        assertEquals("이미 처리된 자료이거나 불합격자료입니다.BNONE).", toast());
        // Nothing has been scanned, so save answers that there is nothing to save instead of
        // sending an empty list.
        click(b04, R.id.b_save);
        assertEquals("저장할 자료가 없습니다.", toast());
    }

    @Test
    public void inspectionTellsADroppedConnectionFromAnInspectedBox() {
        Activity b04 = open(menu(), R.id.b_3, jtp01b04Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        assertTrue(scanPlaysError(b04, "BQC01"));
        assertEquals("통신 오류로 확인하지 못했습니다. 다시 스캔하세요.", toast());
    }

    @Test
    public void inspectAndReceiveGoods() throws Exception {
        Activity b06 = open(menu(), R.id.b_prodiin, jtp01b06Activity.class);
        scan(b06, R.id.cbar, "BGI01");
        assertEquals("오일필터", cell(b06, DET, 0, "sv_wk_pname"));
        click(b06, R.id.b_save);
        assertEquals("Ok", cell(b06, DET, 0, "sv_wk_save"));
        // A received GI box is stored with stat 2.
        assertEquals("2", server.value("SELECT stat FROM jt_btr WHERE b_type = 'GI' AND barcode = ?", "BGI01"));
    }

    @Test
    public void goodsReceiptRefusesAnUnknownBox() {
        Activity b06 = open(menu(), R.id.b_prodiin, jtp01b06Activity.class);
        assertTrue(scanPlaysError(b06, "BNONE"));
        assertEquals(0, rows(b06, R.id.ycl_sv_det));
    }

    @Test
    public void goodsReceiptTellsADroppedConnectionFromAReceivedBox() {
        Activity b06 = open(menu(), R.id.b_prodiin, jtp01b06Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        assertTrue(scanPlaysError(b06, "BGI01"));
        assertEquals("조회 중 오류가 발생하였습니다.", toast());
    }

    @Test
    public void disposeBoxes() {
        Activity b07 = open(menu(), R.id.b_mkdel, jtp01b07Activity.class);
        scan(b07, R.id.cbar, "BRD01");
        assertEquals("반제품창고", cell(b07, DET, 0, "sv_wk_pcode"));
        click(b07, R.id.b_save);
        assertEquals("Ok", cell(b07, DET, 0, "sv_wk_save"));
        scan(b07, R.id.cbar, "BRD01");
        assertEquals("이미 처리된 자료입니다(pname).", toast());
        // The list held the saved row before the rescan, so a refused scan also empties the list.
        assertEquals(0, rows(b07, R.id.ycl_sv_det));
    }

    @Test
    public void disposalRefusesAnUnknownBox() {
        Activity b07 = open(menu(), R.id.b_mkdel, jtp01b07Activity.class);
        scan(b07, R.id.cbar, "BNONE");
        assertEquals("이미 처리된 자료입니다(pname).", toast());
        assertEquals(0, rows(b07, R.id.ycl_sv_det));
    }

    @Test
    public void registerBoxStock() {
        Activity b11 = open(menu(), R.id.b_stock, jtp01b11Activity.class);
        scan(b11, R.id.cbar, "BSI01");
        assertEquals("제품창고", cell(b11, DET, 0, "sv_wk_pcode"));
        click(b11, R.id.b_save);
        assertEquals("Ok", cell(b11, DET, 0, "sv_wk_save"));
        // A second menu() login opens stock inquiry, which must show the count for the box just
        // registered.
        Activity b12 = open(menu(), R.id.b_vstock, jtp01b12Activity.class);
        scan(b12, R.id.cbar, "BSI01");
        assertEquals("12", text(b12, R.id.at_pda_cnt));
    }

    @Test
    public void stockRegistrationRefusesAnUnknownBox() {
        Activity b11 = open(menu(), R.id.b_stock, jtp01b11Activity.class);
        scan(b11, R.id.cbar, "BNONE");
        assertEquals("이미 처리된 자료입니다(pname).", toast());
        assertEquals(0, rows(b11, R.id.ycl_sv_det));
    }

    @Test
    public void stockRegistrationTellsADroppedConnectionFromARegisteredBox() {
        Activity b11 = open(menu(), R.id.b_stock, jtp01b11Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        scan(b11, R.id.cbar, "BSI01");
        assertEquals("조회 중 오류가 발생하였습니다.", toast());
    }

    @Test
    public void boxStockInquiry() {
        Activity b12 = open(menu(), R.id.b_vstock, jtp01b12Activity.class);
        scan(b12, R.id.cbar, "BVS01");
        assertEquals("브레이크패드", text(b12, R.id.at_pcode));
        assertEquals("10", text(b12, R.id.at_erp_prod_cnt));
        assertEquals("M-05", cell(b12, DET, 0, "sv_wk_cd_nm"));
        assertEquals("10", text(b12, R.id.at_pda_su));
    }

    @Test
    public void stockInquiryRefusesAnUnknownBox() {
        Activity b12 = open(menu(), R.id.b_vstock, jtp01b12Activity.class);
        assertTrue(scanPlaysError(b12, "BNONE"));
        assertEquals("미등록 자료입니다..BNONE).", toast());
        // A refused code also clears the barcode field, so no earlier inquiry stays on screen.
        assertEquals("", text(b12, R.id.at_barcode));
    }

    @Test
    public void palletNoOfABox() {
        Activity b09 = open(menu(), R.id.b_pno, jtp01b09Activity.class);
        assertFalse(scanPlaysError(b09, "BPN01"));
        assertEquals("PL002", text(b09, R.id.t_pno));
        assertTrue(scanPlaysError(b09, "BNONE"));
        assertEquals("팔레트 번호가 없는 자료입니다(BNONE).", toast());
        // The unknown box clears t_pno, so the PL002 found for BPN01 does not linger.
        assertEquals("", text(b09, R.id.t_pno));
    }

    @Test
    public void passPartOfABox() throws Exception {
        Activity b13 = open(menu(), R.id.b_drop, jtp01b13Activity.class);
        scan(b13, R.id.cbar, "BDR01");
        // Scanning a box here opens calcpadAActivity at once to ask how many of its items pass.
        // Keys cb_4 then cb_conf enter 4, answer hands that back, and confirm says yes to the
        // question that follows.
        Activity pad = started(b13, calcpadAActivity.class);
        click(pad, R.id.cb_4);
        click(pad, R.id.cb_conf);
        answer(b13, pad);
        confirm(b13);
        assertTrue(text(b13, R.id.t_pno).endsWith("4개의 제품을 합격처리 하였습니다."));
        // The 4 typed on the pad becomes amnt2 of the box's DR row.
        assertEquals("4", server.value("SELECT amnt2 FROM jt_btr WHERE b_type = 'DR' AND barcode = ?", "BDR01"));
    }

    @Test
    public void partialPassChecksUnknownAndPassedBoxes() {
        Activity b13 = open(menu(), R.id.b_drop, jtp01b13Activity.class);
        assertTrue(scanPlaysError(b13, "BNONE"));
        // Only the start of this toast is checked, so whatever follows it may vary.
        assertTrue(toast().startsWith("BARCODE 번호가 없는 자료입니다."));
        assertTrue(scanPlaysError(b13, "BDR09"));
        assertEquals("이미 처리된 자료입니다.(BDR09).", toast());
    }

    @Test
    public void aBoxMadeByASplitIsAcceptedByALaterJob() {
        // The split job takes its count from calcpadActivity, opened by b_verify after the scan,
        // not by the scan itself.
        Activity b10 = open(menu(), R.id.b_divi, jtp01b10Activity.class);
        scan(b10, R.id.cbar, "BSP01");
        click(b10, R.id.b_verify);
        Activity pad = started(b10, calcpadActivity.class);
        click(pad, R.id.cb_3);
        click(pad, R.id.cb_conf);
        answer(b10, pad);
        click(b10, R.id.b_save);
        Activity b07 = open(menu(), R.id.b_mkdel, jtp01b07Activity.class);
        // The box made by splitting BSP01 is scanned as BSP01-1, and the disposal job lists it
        // with the quantity 3 typed on the pad.
        scan(b07, R.id.cbar, "BSP01-1");
        assertEquals("3", cell(b07, DET, 0, "sv_wk_su"));
    }
}
