/*
 * Drives the jt-mode stock screens under Robolectric, logged in on the astro database, and checks
 * what each screen shows and what the test server's tables hold afterwards. Tests go from the menu
 * through a document or box scan, a row screen, the calcpad and save, then reread the quantities.
 * Label tests start a PrinterStandIn on port 9100 that writes each label it receives as a line of
 * a temp file, and poll that file.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.PrinterStandIn;

/**
 * The jt jobs against documents and with labels: picking against a shipping instruction, transfer
 * by transfer order, box split and merge printed on the printer stand-in (port 9100, as dsprint
 * sends), from the login (mode jt, database astro), on stubs/server/sql/jt.sql.
 */
public class JtStockJobsTest extends JobTest {
    /**
     * Stays null in tests that never call startPrinter, which is why stopPrinter checks it.
     */
    private PrinterStandIn printer;
    private File labels;

    public JtStockJobsTest() {
        super("jt", "astro");
    }

    /** The printer field of the login screen holds 127.0.0.1 (kept from an earlier login). */
    @Before
    public void printerFieldAt127() {
        // commit() writes the preference synchronously, so the value is stored before the test
        // opens any screen that reads prt_ip.
        RuntimeEnvironment.getApplication().getSharedPreferences("velmerex", Context.MODE_PRIVATE)
                .edit().putString("prt_ip", "127.0.0.1").commit();
    }

    /** The printer stand-in on port 9100, where dsprint sends, keeping labels in a fresh file. */
    private void startPrinter() throws Exception {
        // Deleting the new temp file leaves a unique path that does not exist until a label is
        // written, so printed() starts empty.
        labels = File.createTempFile("jt-labels", ".txt");
        labels.delete();
        printer = PrinterStandIn.start(9100, labels);
    }

    @After
    public void stopPrinter() {
        if (printer != null) printer.stop();
    }

    /** The labels the printer stand-in has kept, one line each. */
    private List<String> printed() {
        try {
            // An IOException becomes an AssertionError because printed() runs inside lambdas,
            // where a checked exception cannot be thrown.
            return labels.exists() ? Files.readAllLines(labels.toPath()) : List.of();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Enters a number on the calcpad the screen opened last. */
    private void enter(Activity a, int digitButton) {
        // Presses one digit key only, so the entered value is a single digit.
        Activity pad = started(a, calcpadActivity.class);
        click(pad, digitButton);
        click(pad, R.id.cb_conf);
        answer(a, pad);
    }

    @Test
    public void pickAgainstAShippingInstruction() throws Exception {
        Activity b05 = open(menu(), R.id.b_salesout, jtp01b05Activity.class);
        scan(b05, R.id.cbar, "20250310SO0001");
        assertEquals("(주)한빛상사", text(b05, R.id.at_sang));
        assertEquals("20", cell(b05, DET, 0, "sv_fsu"));
        Activity b05s = openRow(b05, DET, 0, jtp01b05sActivity.class);
        // Scanning BSA01 fills its whole quantity, 10, into the work column; the pad then lowers
        // it to 5.
        scan(b05s, R.id.cbar, "BSA01");
        assertEquals("10", cell(b05s, DET, 0, "sv_wk_su"));
        Activity image = open(b05s, R.id.b_pic, jtp01report01Activity.class);
        String page = webUrl(image);
        // The image page is on the same server, with product P100 as the first query argument.
        assertTrue(page, page.startsWith(server.url("astro") + "/Anda/Anda_Prod_Image.asp?arg_num_001=P100&"));
        assertTrue(fetch(page).contains("img/P100.jpg"));
        tap(b05s, DET, 0);
        enter(b05s, R.id.cb_5);
        assertEquals("5", cell(b05s, DET, 0, "sv_wk_su"));
        click(b05s, R.id.b_save);
        assertTrue(b05s.isFinishing());
        // Once the saved row screen's result is back, the instruction shows 20 − 5 = 15 left.
        answer(b05, b05s);
        assertEquals("15", cell(b05, DET, 0, "sv_fsu"));
        assertEquals("Y", server.value("SELECT fifo FROM jt_btr WHERE b_type = 'SA' AND barcode = ?", "BSA01"));
    }

    @Test
    public void pickingChecksInspectionAndQuantity() {
        Activity b05 = open(menu(), R.id.b_salesout, jtp01b05Activity.class);
        scan(b05, R.id.cbar, "20250310SONONE");
        assertEquals(0, rows(b05, R.id.ycl_sv_det));
        scan(b05, R.id.cbar, "20250310SO0001");
        Activity b05s = openRow(b05, DET, 0, jtp01b05sActivity.class);
        // BSA02 is refused because its shipping inspection is incomplete; BSA03 scans, but saving
        // then fails the quantity check.
        assertTrue(scanPlaysError(b05s, "BSA02"));
        Activity ask = started(b05s, getReturnActivity.class);
        assertEquals("출하검사가 미완료 바코드입니다", text(ask, R.id.t_msg));
        scan(b05s, R.id.cbar, "BSA03");
        click(b05s, R.id.b_save);
        ask = started(b05s, getReturnActivity.class);
        assertEquals("출고 수량이 일치하지 않습니다.", text(ask, R.id.t_msg));
    }

    @Test
    public void transferStockByTransferOrder() throws Exception {
        Activity b14 = open(menu(), R.id.b_move, jtp01b14Activity.class);
        scan(b14, R.id.cbar, "202503110000000001");
        assertEquals("(주)대성물류", text(b14, R.id.at_sang));
        assertEquals("30", cell(b14, DET, 0, "sv_fsu"));
        Activity b08 = openRow(b14, DET, 0, jtp01b08Activity.class);
        assertEquals("30", text(b08, R.id.at_pcount));
        assertEquals("P100", text(b08, R.id.at_pcode));
        scan(b08, R.id.cbar, "BMV01");
        click(b08, R.id.b_save);
        // The box's MV row gets the line's document number: the 18-digit order followed by 001.
        assertEquals("Ok1", cell(b08, DET, 0, "sv_wk_save"));
        assertEquals("202503110000000001001",
                server.value("SELECT doc_no FROM jt_btr WHERE b_type = 'MV' AND barcode = ?", "BMV01"));
        // Rescanning reloads the order: 30 before, 20 now.
        scan(b14, R.id.cbar, "202503110000000001");
        assertEquals("20", cell(b14, DET, 0, "sv_fsu"));
    }

    @Test
    public void transferChecksOrderNoAndBox() {
        Activity b14 = open(menu(), R.id.b_move, jtp01b14Activity.class);
        // A short code is refused both before and after a valid order is loaded.
        assertTrue(scanPlaysError(b14, "20250311"));
        assertEquals("이체출고지시서 바코드(18자리)가 아닙니다.", toast());
        scan(b14, R.id.cbar, "202503110000000001");
        assertTrue(scanPlaysError(b14, "20250311"));
        Activity b08 = openRow(b14, DET, 0, jtp01b08Activity.class);
        assertEquals("202503110000000001001", b08.getIntent().getStringExtra("la_doc"));
        scan(b08, R.id.cbar, "BNONE");
        assertEquals("이미 처리된 자료입니다(pname).", toast());
        assertEquals(0, rows(b08, R.id.ycl_sv_det));
    }

    @Test
    public void transferTellsADroppedConnectionFromAMovedBox() {
        Activity b14 = open(menu(), R.id.b_move, jtp01b14Activity.class);
        scan(b14, R.id.cbar, "202503110000000001");
        Activity b08 = openRow(b14, DET, 0, jtp01b08Activity.class);
        // Repoints the shared static server address so later requests fail.
        dsancappv12.gs_aurl = "http://127.0.0.1:1/astro";   // the connection has dropped
        scan(b08, R.id.cbar, "BMV01");
        // A failed request gives the query-error message, not the one an unknown or moved box
        // gets.
        assertEquals("조회 중 오류가 발생하였습니다.", toast());
    }

    @Test
    public void splitABoxAndPrintItsNewLabels() throws Exception {
        startPrinter();
        Activity b10 = open(menu(), R.id.b_divi, jtp01b10Activity.class);
        scan(b10, R.id.cbar, "BSP01");
        assertEquals("10", text(b10, R.id.at_su));
        // BSP01 holds 10; after 3 on the pad the second row shows 10 − 3 = 7.
        click(b10, R.id.b_verify);
        enter(b10, R.id.cb_3);
        assertEquals("7", cell(b10, DET, 1, "sv_wk_save"));
        click(b10, R.id.b_save);
        confirm(b10);
        // Labels are sent asynchronously after the confirmation, so the test polls until both
        // lines arrive.
        waitUntil(() -> printed().size() == 2);
        // each label goes out on a thread of its own, so they reach the printer in either order
        assertTrue(printed().stream().anyMatch(l -> l.contains("^FDBSP01-1^FS")));
        // ^FD…^FS is the ZPL field-data block, here holding each new box number.
        assertTrue(printed().stream().anyMatch(l -> l.contains("^FDBSP01-2^FS")));
        scan(b10, R.id.cbar, "BSP01");
        assertEquals("0", text(b10, R.id.at_su));
    }

    @Test
    public void splitChecksUnknownBoxNothingSplitAndNothingToPrint() throws Exception {
        startPrinter();
        Activity b10 = open(menu(), R.id.b_divi, jtp01b10Activity.class);
        click(b10, R.id.b_barprt);
        confirm(b10);
        assertEquals("출력할 바코드가 없습니다. 먼저 스캔하세요.", toast());
        assertTrue(scanPlaysError(b10, "BNONE"));
        assertEquals("Box barcode 번호가 없는 자료입니다(BNONE).", toast());
        scan(b10, R.id.cbar, "BSP02");
        click(b10, R.id.b_save);
        assertTrue(toast().startsWith("자료가 를 다시저장 하여 주세요."));
        // Neither the refused print nor the refused save sent a label.
        assertEquals(0, printed().size());
    }

    @Test
    public void mergeBoxesAndPrintTheLabel() throws Exception {
        startPrinter();
        Activity b15 = open(menu(), R.id.b_divi2, jtp01b15Activity.class);
        scan(b15, R.id.cbar, "BMG01");
        scan(b15, R.id.cbar, "BMG02");
        assertEquals(2, rows(b15, R.id.ycl_sv_det));
        click(b15, R.id.b_save);
        confirm(b15);
        waitUntil(() -> printed().size() == 1);
        // The merged box's barcode is read from jt_bnew by a source box and must be in the one
        // label.
        String merged = server.value("SELECT b_barcode FROM jt_bnew WHERE src_barcode = ?", "BMG02");
        assertTrue(printed().get(0).contains("^FD" + merged + "^FS"));
    }

    @Test
    public void mergeChecksUnknownBoxAndWarehouse() {
        Activity b15 = open(menu(), R.id.b_divi2, jtp01b15Activity.class);
        assertTrue(scanPlaysError(b15, "BNONE"));
        // BMG03 lies in another warehouse than BMG04, so it is refused and the header keeps
        // BMG04's values.
        scan(b15, R.id.cbar, "BMG04");
        scan(b15, R.id.cbar, "BMG03");
        assertEquals("W02(W01)재고의 창고가 다릅니다.", toast());
        assertEquals(1, rows(b15, R.id.ycl_sv_det));
        assertEquals("W01", text(b15, R.id.at_pcode));
        assertEquals("2", text(b15, R.id.at_su));
    }
}
