/*
 * Runs crox jobs end to end. Each test logs in with the constructor's mode and database, opens a
 * screen from menu(), and drives it with the scan, click, tap and reply helpers. answer hands a
 * child screen's result back to its parent. The checks read list cells, toasts and server tables
 * through server.value. Row positions, lot codes and quantities all assume the server's crox seed
 * data, so a change to that data shifts the expected values.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The crox jobs of production, orders, pre-shipments and labels: from the login (mode crox, database
 * yuhan) through croxp01Activity's buttons, on the stand-in's crox tables (stubs/server/sql/crox.sql).
 * Pickers are answered with their result.
 */
public class CroxJobsTest extends JobTest {
    /**
     * TODAY is formatted once as yyyyMMdd, matching both the default header date and the prefix of
     * new document sequences.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    public CroxJobsTest() {
        super("crox", "yuhan");
    }

    @Test
    public void menuHidesStockButtonsForDepartment22() {
        // User ptest gets a menu with b_1, b_2, b_21, b_3 and b_4 hidden while b_5 stays visible.
        // The default user's menu() still shows b_2.
        Activity menu = loginAt(server.url("yuhan"), "crox", "ptest", "1234");
        for (int id : new int[]{R.id.b_1, R.id.b_2, R.id.b_21, R.id.b_3, R.id.b_4}) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, menu.findViewById(R.id.b_5).getVisibility());
        assertEquals(View.VISIBLE, menu().findViewById(R.id.b_2).getVisibility());
    }

    @Test
    public void startProductionOrder() {
        // Two production orders are listed. Saving row 0 moves its status from 미진행 to 진행중.
        croxp01b07Activity list = open(menu(), R.id.b_prod_seq, croxp01b07Activity.class);
        assertEquals(2, rows(list, R.id.ycl_sv_det));
        croxp01b07sActivity order = openRow(list, R.id.ycl_sv_det, 0, croxp01b07sActivity.class);
        assertEquals("미진행", text(order, R.id.at_display08));
        click(order, R.id.b_save);
        answer(list, order);
        assertEquals("진행중", cell(list, R.id.ycl_sv_det, 0, "sv_csu"));
    }

    @Test
    public void closeProductionWithGoodBadLoss() {
        croxp01b09Activity list = open(menu(), R.id.b_1, croxp01b09Activity.class);
        croxp01b09sActivity close = openRow(list, R.id.ycl_sv_det, 1, croxp01b09sActivity.class);
        assertEquals("유한 세정제 2L", text(close, R.id.at_display04));
        // The entries are good 90, bad 5 and loss 3. The list then shows good with bad plus loss
        // in parentheses: 5 + 3 = 8 gives "90(8)".
        click(close, R.id.at_display09);
        reply(close, "IN_NUM", "90");
        click(close, R.id.at_display10);
        reply(close, "IN_NUM", "5");
        click(close, R.id.at_display11);
        reply(close, "IN_NUM", "3");
        click(close, R.id.b_save);
        answer(list, close);
        assertEquals("90(8)", cell(list, R.id.ycl_sv_det, 1, "sv_csu"));
    }

    @Test
    public void closeProductionCountsADecimalPadEntryAsZero() {
        croxp01b09Activity list = open(menu(), R.id.b_1, croxp01b09Activity.class);
        croxp01b09sActivity close = openRow(list, R.id.ycl_sv_det, 1, croxp01b09sActivity.class);
        click(close, R.id.at_display09);
        // A decimal entered on calcpadActivity is shown as "0".
        reply(close, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals("0", text(close, R.id.at_display09));
    }

    @Test
    public void shipSalesOrderLineFromOldestLot() throws Exception {
        croxp01b02Activity order = open(menu(), R.id.b_2, croxp01b02Activity.class);
        scan(order, R.id.cbar, "202401150000000001");
        assertEquals("(주)한빛상사", text(order, R.id.at_sang));
        assertEquals("2024-01-15", text(order, R.id.at_date));
        assertEquals("30", cell(order, R.id.ycl_sv_det, 0, "sv_fsu"));
        croxp01b02sActivity ship = openRow(order, R.id.ycl_sv_det, 0, croxp01b02sActivity.class);
        // Scanning the item picks lot A0101 holding 30. Saving records 30 shipped and a CR03 daily
        // row of 30, and the order line's remainder drops to 0.
        scan(ship, R.id.cbar, "P010018");
        assertEquals("A0101", cell(ship, R.id.ycl_sv_det, 0, "sv_fcode"));
        assertEquals("30", cell(ship, R.id.ycl_sv_det, 0, "sv_asu"));
        click(ship, R.id.b_save);
        assertEquals("30", cell(ship, R.id.ycl_sv_det, 0, "sv_ssu"));
        assertEquals("30", server.value("SELECT dy_su FROM crox_daily WHERE dy_code = 'CR03' AND dy_prod = 'P010018'"));
        answer(order, ship);
        assertEquals("0", cell(order, R.id.ycl_sv_det, 0, "sv_fsu"));
    }

    @Test
    public void shipSavedBeforeAnyScanShowsTheSaveError() {
        croxp01b02Activity order = open(menu(), R.id.b_2, croxp01b02Activity.class);
        scan(order, R.id.cbar, "202401150000000001");
        croxp01b02sActivity ship = openRow(order, R.id.ycl_sv_det, 1, croxp01b02sActivity.class);
        // Saving with nothing scanned must show the save-error toast.
        click(ship, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다."));
    }

    @Test
    public void quickShipByLabelScanAndLabelNotOnTheOrder() throws Exception {
        croxp01b02Activity order = open(menu(), R.id.b_2, croxp01b02Activity.class);
        scan(order, R.id.cbar, "202401150000000001");
        scan(order, R.id.cbar, "20240120@B0101@P050001@20240120@20@0007");
        assertEquals("0", server.value("SELECT COUNT(*) FROM crox_hist WHERE wh_type = 'SA01' AND cd_prod = 'P050001'"));
        scan(order, R.id.cbar, "20240201@B0101@P010020@20240201@30@0003");
        assertEquals("0", cell(order, R.id.ycl_sv_det, 1, "sv_fsu"));
        assertEquals("20", server.value("SELECT wh_su FROM crox_stock WHERE cd_prod = 'P010020' AND wh_posi = 'B0101'"));
    }

    @Test
    public void receiveOutsourcedGoodsIntoOrder() throws Exception {
        croxp01b021Activity order = open(menu(), R.id.b_21, croxp01b021Activity.class);
        // An empty scan shows the toast "HDHDHDHDH".
        scan(order, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        scan(order, R.id.cbar, "202401200000000002");
        assertEquals("대한외주", text(order, R.id.at_sang));
        assertEquals("50", cell(order, R.id.ycl_sv_det, 0, "sv_fsu"));
        croxp01b021sActivity receive = openRow(order, R.id.ycl_sv_det, 0, croxp01b021sActivity.class);
        // Tapping header row 0 fills the receive rows: 25 for row 1 and 0 for row 2. Saving clears
        // the order line and puts 25 into A0102.
        tap(receive, R.id.ycl_sv_head, 0);
        assertEquals("25", cell(receive, R.id.ycl_sv_det, 1, "sv_asu"));
        assertEquals("0", cell(receive, R.id.ycl_sv_det, 2, "sv_asu"));
        click(receive, R.id.b_save);
        answer(order, receive);
        assertEquals("0", cell(order, R.id.ycl_sv_det, 0, "sv_fsu"));
        assertEquals("25", server.value("SELECT wh_su FROM crox_stock WHERE cd_prod = 'P040001' AND wh_posi = 'A0102'"));
    }

    @Test
    public void receiveSavedBeforeAnyLotShowsTheSaveError() {
        croxp01b021Activity order = open(menu(), R.id.b_21, croxp01b021Activity.class);
        scan(order, R.id.cbar, "202401200000000002");
        croxp01b021sActivity receive = openRow(order, R.id.ycl_sv_det, 0, croxp01b021sActivity.class);
        // Saving before any lot is chosen must show the save-error toast.
        click(receive, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다."));
    }

    @Test
    public void registerPreShipmentHeader() {
        croxp01b11Activity list = open(menu(), R.id.b_pre_out, croxp01b11Activity.class);
        int before = rows(list, R.id.ycl_sv_det);
        tap(list, R.id.ycl_sv_head, 0);
        croxp01b11sActivity head = open(list, R.id.b_add, croxp01b11sActivity.class);
        // A new header defaults to today's date. Customer and remark come from the pickers'
        // replies, and saving finishes the screen and adds the header as the list's last row.
        assertEquals(TODAY, text(head, R.id.at_date));
        click(head, R.id.at_cust);
        reply(head, "cd_code", "C200", "cd_lname", "미래유통");
        click(head, R.id.at_rem);
        reply(head, "DATA", "오후 출하");
        click(head, R.id.b_save);
        assertTrue(head.isFinishing());
        answer(list, head);
        assertEquals(before + 1, rows(list, R.id.ycl_sv_det));
        assertEquals("미래유통", cell(list, R.id.ycl_sv_det, before, "t_fcode"));
        assertEquals("오후 출하", cell(list, R.id.ycl_sv_det, before, "t_fname"));
    }

    @Test
    public void scanPreShipmentItemsFromAToF() throws Exception {
        croxp01b11Activity list = open(menu(), R.id.b_pre_out, croxp01b11Activity.class);
        croxp01b04preActivity items = openRow(list, R.id.ycl_sv_det, 0, croxp01b04preActivity.class);
        scan(items, R.id.cbar, "P020001");
        // Item P020001 shows source lot A0103 and target bin F0101. After save the target holds
        // 25, the source list is empty, and the history row carries doc_seq TODAY followed by
        // 0000000001.
        assertEquals("A0103", cell(items, R.id.ycl_sv_det, 0, "sv_fcode"));
        assertEquals("F0101", cell(items, R.id.ycl_ss_det, 0, "sv_fcode"));
        tap(items, R.id.ycl_sv_head, 0);
        click(items, R.id.b_save);
        assertEquals("25", cell(items, R.id.ycl_ss_det, 0, "sv_asu"));
        assertEquals(0, rows(items, R.id.ycl_sv_det));
        assertEquals("25", server.value("SELECT wh_su FROM crox_hist WHERE doc_seq = ?", TODAY + "0000000001"));
    }

    @Test
    public void preShipmentOffersOnlyTheLotsThatGetAnFBin() throws Exception {
        croxp01b11Activity list = open(menu(), R.id.b_pre_out, croxp01b11Activity.class);
        croxp01b04preActivity items = openRow(list, R.id.ycl_sv_det, 0, croxp01b04preActivity.class);
        scan(items, R.id.cbar, "P090001");
        // P090001 has three lots, but only two get an F bin. Save puts 30 and 20 into F0101 and
        // F0102 and leaves lot A0103 in the source list.
        assertEquals(3, rows(items, R.id.ycl_sv_det));
        tap(items, R.id.ycl_sv_head, 0);
        assertEquals(2, rows(items, R.id.ycl_ss_det));
        click(items, R.id.b_save);
        assertEquals("30", stock("P090001", "F0101"));
        assertEquals("20", stock("P090001", "F0102"));
        assertEquals("A0103", cell(items, R.id.ycl_sv_det, 0, "sv_fcode"));
    }

    @Test
    public void preShipmentItemsNeedALotFirst() {
        croxp01b11Activity list = open(menu(), R.id.b_pre_out, croxp01b11Activity.class);
        croxp01b04preActivity items = openRow(list, R.id.ycl_sv_det, 0, croxp01b04preActivity.class);
        // Each wrong step shows its own toast: an empty scan, saving before a lot is scanned, and
        // tapping the lower list before choosing a lot above.
        scan(items, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        click(items, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다."));
        scan(items, R.id.cbar, "P020001");
        tap(items, R.id.ycl_ss_det, 0);
        assertEquals("이체롯트를 위에서 선택 한 후에 만 수정가능 합니다, ", toast());
    }

    @Test
    public void confirmPreShipment() {
        croxp01b11Activity list = open(menu(), R.id.b_preout_c, croxp01b11Activity.class);
        // Confirming a waiting header changes its status from 대기 to 출하.
        assertEquals("대기", cell(list, R.id.ycl_sv_det, 0, "t_fsu"));
        croxp01b11sActivity head = openRow(list, R.id.ycl_sv_det, 0, croxp01b11sActivity.class);
        assertEquals("대한상사", text(head, R.id.at_sang));
        click(head, R.id.b_conf);
        answer(list, head);
        assertEquals("출하", cell(list, R.id.ycl_sv_det, 0, "t_fsu"));
    }

    @Test
    public void registerProductionByQrWithDuplicateWarning() {
        croxp01b08Activity labels = open(menu(), R.id.b_manual, croxp01b08Activity.class);
        // A new QR label is saved with "Ok". A label already processed gives the duplicate toast
        // with its text, and a blank scan gives the "HDHDHDHDH" toast.
        scan(labels, R.id.cbar, "20240301@A0103@P020001@20240301@25@0004");
        assertEquals("Ok", cell(labels, R.id.ycl_sv_det, 0, "sv_wk_save"));
        scan(labels, R.id.cbar, "20240105@A0101@P010018@20240105@60@0001");
        assertEquals("이미 처리된 자료입니다(20240105@A0101@P010018@20240105@60@0001).", toast());
        scan(labels, R.id.cbar, " ");
        assertEquals("HDHDHDHDH", toast());
    }

    @Test
    public void registerProductionByEomBarcodeWithDuplicateWarning() {
        croxp01b12Activity labels = open(menu(), R.id.b_eom_bar01, croxp01b12Activity.class);
        // The same duplicate rule holds for EOM barcodes, with the barcode text quoted in the
        // toast.
        scan(labels, R.id.cbar, "EOM240105000002");
        assertEquals("Ok", cell(labels, R.id.ycl_sv_det, 0, "sv_wk_save"));
        scan(labels, R.id.cbar, "EOM240105000001");
        assertEquals("이미 처리된 자료입니다(EOM240105000001).", toast());
    }
}
