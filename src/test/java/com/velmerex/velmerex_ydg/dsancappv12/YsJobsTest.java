/*
 * Exercises the warehouse barcode jobs reachable from the YJBARCODE menu: shipping, receiving,
 * transfer requests and their confirmation, stock counts, stock splits, ERP transfers and customer
 * returns. Each test opens a job screen from menu() and picks warehouses or documents through
 * warehouse() and choose(). It scans labels into cbar, runs the upload with save(), and then
 * compares list cells, toasts and server rows read through db(). Order inside a test matters:
 * warehouses and documents must be picked before label scans, and delete mode only acts on a row
 * tapped while it is on.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;

/**
 * The YJBARCODE jobs: from the login (mode YJBARCODE, database yjelec) through yjbarp01Activity's
 * buttons, on the stand-in's ys tables (stubs/server/sql/ys.sql). The barcode modes only go online on
 * Wi-Fi, so the device has a connected Wi-Fi network. Warehouse pickers are answered with their
 * result; every save runs the dswebActivity the screen started and hands its result back.
 */
public class YsJobsTest extends JobTest {
    /**
     * The server's ys tables hold rows for these labels, except B_UNKNOWN, for which every screen
     * reports that no product code can be found.
     */
    private static final String B_SHIP = "YJ2401P100L001000000000001";
    private static final String B_RECEIVE = "YJ2401P200L002000000000001";
    private static final String B_MOVE = "YJ2401P300L003000000000001";
    private static final String B_IN_W02 = "YJ2401P300L003000000000002";
    private static final String B_CONFIRM = "YJ2401P100L004000000000001";
    private static final String B_COUNT = "YJ2401P100L005000000000001";
    private static final String B_CABLE = "YJ2401P300L005000000000001";
    private static final String B_SPLIT = "YJ2401P200L006000000000001";
    private static final String B_ERP = "YJ2401P300L007000000000002";
    private static final String B_RETURN = "YJ2401P100L008000000000001";
    private static final String B_UNKNOWN = "YJ2401P100L009000000000001";

    public YsJobsTest() {
        super("YJBARCODE", "yjelec");
    }

    @Before
    public void wifi() {
        wifiOn();
    }

    /** Opens the screen's warehouse picker (codef2, type WH01) and answers it with code and name. */
    private void warehouse(Activity screen, int button, String code, String name) {
        click(screen, button);
        // The reply is given as key/value pairs, with the code first and then the name.
        reply(screen, "cd_code", code, "cd_lname", name);
    }

    /** The screen's upload: runs the dswebActivity it started and hands its result back. */
    private void save(Activity screen) {
        // The screen must already have started its dswebActivity. started() fetches it and
        // answer() returns its result, so the screen can finish the save and show its toast.
        answer(screen, started(screen, dswebActivity.class));
    }

    /** Picks the first row of an f2 list and hands it back to {@code parent}. */
    private void choose(Activity list, int listId, Activity parent) {
        // This always takes the first row, so a test that needs a different row must pick it
        // itself.
        pick(list, listId, 0);
        answer(parent, list);
    }

    private static String db(String sql, String key) throws Exception {
        // Binds one parameter and returns the single value as text, or null when no row matches,
        // as the request-delete test checks.
        return server.value(sql, key);
    }

    @Test
    public void menuShowsUserAndDepartment() {
        Activity menu = menu();
        assertEquals("창고관리프로그램(홍길동,영업부)", menu.getTitle().toString());
        // button9 is the shipping button, and the shipping tests open ysbar02Activity with it.
        assertEquals("출고", text(menu, R.id.button9));
    }

    @Test
    public void shipOrderByScanningThenRegisterTheRest() throws Exception {
        ysbar02Activity ship = open(menu(), R.id.button9, ysbar02Activity.class);
        // The document number is typed on a key-entry screen and handed back, instead of being
        // scanned.
        getKeyActivity key = open(ship, R.id.b_getbarcode, getKeyActivity.class);
        type(key, R.id.sle_data, "202401150000000101");
        click(key, R.id.b_action);
        answer(ship, key);
        click(ship, R.id.doc_view);
        assertEquals(2, rows(ship, R.id.barcode));
        scan(ship, R.id.cbar, B_SHIP);
        save(ship);
        assertEquals("자료가 저장되었습니다.", toast());
        assertEquals("30", cell(ship, R.id.barcode, 0, "read"));
        assertEquals("0", cell(ship, R.id.barcode, 0, "zan"));
        assertEquals("20", db("SELECT sl_su FROM ys_barcode WHERE cd_barcode = ?", B_SHIP));
        // Stock registration needs a selected line. Tapping row 0 before cb_stock registers the
        // label's 20 as a pSto scan.
        tap(ship, R.id.barcode, 0);
        click(ship, R.id.cb_stock);
        assertEquals("재고가 등록되었습니다.", toast());
        assertEquals("20", db("SELECT cd_amnt1 FROM ys_scan WHERE sl_type = 'pSto' AND cd_barcode = ?", B_SHIP));
    }

    @Test
    public void shipChecksDocumentStockAndSelection() {
        ysbar02Activity ship = open(menu(), R.id.button9, ysbar02Activity.class);
        // Registering stock with nothing selected is refused before any document is loaded.
        click(ship, R.id.cb_stock);
        assertEquals("재고등록 대상을 선택 후 진행하세요  .", toast());
        type(ship, R.id.jno, "2024011501");
        click(ship, R.id.doc_view);
        assertEquals("문서번호가 존재하지 않습니다.", toast());
        // A typed number with no document is refused on doc_view, while scanning a document number
        // into cbar loads that document.
        scan(ship, R.id.cbar, "202401150000000101");
        // A label with no stock for shipping is refused before anything is saved.
        scan(ship, R.id.cbar, B_UNKNOWN);
        assertEquals("출고품목의 재고가 없습니다.", toast());
    }

    @Test
    public void shipDeleteAsksForTheLineToDeleteFrom() {
        ysbar02Activity ship = open(menu(), R.id.button9, ysbar02Activity.class);
        scan(ship, R.id.cbar, "202401150000000101");
        // Row 1 is selected and delete mode is on, but B_SHIP belongs to row 0, so the delete is
        // refused. Deleting only works on the chosen line.
        tap(ship, R.id.barcode, 1);
        click(ship, R.id.cbx_delete);
        scan(ship, R.id.cbar, B_SHIP);
        assertEquals("삭제는 삭제대상을 선택하여야 합니다.", toast());
    }

    @Test
    public void shipStockRegistrationBeforeAnyScanRegistersNothing() throws Exception {
        ysbar02Activity ship = open(menu(), R.id.button9, ysbar02Activity.class);
        scan(ship, R.id.cbar, "202401150000000101");
        tap(ship, R.id.barcode, 0);
        // No label has been scanned into this line, so no product code can be found for it.
        click(ship, R.id.cb_stock);
        assertEquals("품목코드를 바코드에서 확인 할 수 없습니다.", toast());
        // The count binds an empty barcode, checking that no pSto row with a blank barcode was
        // written.
        assertEquals("0", db("SELECT COUNT(*) FROM ys_scan WHERE sl_type = 'pSto' AND cd_barcode = ?", ""));
    }

    @Test
    public void receiveByScanning() throws Exception {
        ysbar03Activity in = open(menu(), R.id.button10, ysbar03Activity.class);
        scan(in, R.id.cbar, "202401160000000201");
        assertEquals("40", cell(in, R.id.barcode, 0, "zan"));
        scan(in, R.id.cbar, B_RECEIVE);
        save(in);
        assertEquals("자료가 저장되었습니다.", toast());
        assertEquals("40", cell(in, R.id.barcode, 0, "read"));
        assertEquals("0", cell(in, R.id.barcode, 0, "zan"));
        assertEquals("W01", db("SELECT sl_cont6 FROM ys_barcode WHERE cd_barcode = ?", B_RECEIVE));
    }

    @Test
    public void receiveChecksDocumentAndProduct() {
        ysbar03Activity in = open(menu(), R.id.button10, ysbar03Activity.class);
        click(in, R.id.doc_view);
        assertEquals("문서번호가 존재하지 않습니다.", toast());
        scan(in, R.id.cbar, "202401160000000201");
        scan(in, R.id.cbar, B_UNKNOWN);
        // The receiving refusal appends the scanned barcode to its message.
        assertEquals("BARCODE에서 품목코드를 인식할 수 없습니다." + B_UNKNOWN, toast());
    }

    @Test
    public void receiveWithRemainderTickedListsOpenLines() {
        ysbar03Activity in = open(menu(), R.id.button10, ysbar03Activity.class);
        // With the remainder box ticked before the document is scanned, only lines that still have
        // quantity open are listed: one row, P300, with 20 open.
        click(in, R.id.cbx_zan);
        scan(in, R.id.cbar, "202401170000000202");
        assertEquals(1, rows(in, R.id.barcode));
        assertEquals("P300", cell(in, R.id.barcode, 0, "code"));
        assertEquals("20", cell(in, R.id.barcode, 0, "zan"));
    }

    @Test
    public void receiveDeletesOnlyFromTheChosenLine() throws Exception {
        String received = "YJ2401P100L010000000000001";
        ysbar03Activity in = open(menu(), R.id.button10, ysbar03Activity.class);
        scan(in, R.id.cbar, "202401170000000202");
        scan(in, R.id.cbar, B_IN_W02);
        // Scanning B_IN_W02 leaves P300 on row 0.
        assertEquals("P300", cell(in, R.id.barcode, 0, "code"));
        // The received label is then scanned twice in delete mode, first with row 1 chosen and
        // then with row 0. Its ys_scan row must still carry sl_slno 0000000001 afterwards.
        tap(in, R.id.barcode, 1);
        click(in, R.id.cbx_delete);
        scan(in, R.id.cbar, received);
        tap(in, R.id.barcode, 0);
        scan(in, R.id.cbar, received);
        assertEquals("0000000001", db("SELECT sl_slno FROM ys_scan WHERE cd_barcode = ?", received));
    }

    @Test
    public void requestTransferBetweenWarehouses() throws Exception {
        ysbar041Activity req = open(menu(), R.id.button11, ysbar041Activity.class);
        // The source warehouse is picked before the target, and both come before any scan. The
        // next test shows a scan without them is refused.
        warehouse(req, R.id.button30, "W01", "제1창고");
        warehouse(req, R.id.button31, "W02", "제2창고");
        scan(req, R.id.cbar, B_MOVE);
        save(req);
        assertEquals(B_MOVE, cell(req, R.id.codelist, 0, "l_code"));
        assertEquals("100", cell(req, R.id.codelist, 0, "l_order"));
        assertEquals("W02", db("SELECT cd_todept FROM ys_move WHERE cd_barcode = ?", B_MOVE));
        // button20 lists the requests already sent. Choosing the first reloads the request screen
        // with its single line.
        yjbarmovef2Activity sent = open(req, R.id.button20, yjbarmovef2Activity.class);
        assertEquals("제2창고", cell(sent, R.id.codelist, 0, "to_deptnm"));
        choose(sent, R.id.codelist, req);
        assertEquals(1, rows(req, R.id.codelist));
    }

    @Test
    public void requestTransferChecksWarehousesAndStock() {
        ysbar041Activity req = open(menu(), R.id.button11, ysbar041Activity.class);
        scan(req, R.id.cbar, B_MOVE);
        // Checks run in order: no warehouses picked, then an unknown product, then a label with no
        // stock to move.
        assertEquals("조회를 누른 후 이체 대상부서을 선택 하세요..", toast());
        warehouse(req, R.id.button30, "W01", "제1창고");
        warehouse(req, R.id.button31, "W02", "제2창고");
        scan(req, R.id.cbar, B_UNKNOWN);
        assertEquals("Barcode에서 품목코드를 알수 없습니다.", toast());
        scan(req, R.id.cbar, B_IN_W02);
        assertEquals("출고품목의 재고가 없습니다.", toast());
    }

    @Test
    public void requestDeleteAsksForTheRowToDelete() throws Exception {
        String other = "YJ2401P300L007000000000001";
        ysbar041Activity req = open(menu(), R.id.button11, ysbar041Activity.class);
        warehouse(req, R.id.button30, "W01", "제1창고");
        warehouse(req, R.id.button31, "W02", "제2창고");
        scan(req, R.id.cbar, other);
        save(req);
        // The row is tapped before delete mode is switched on, so the first delete-mode scan
        // leaves ys_move untouched.
        tap(req, R.id.codelist, 0);
        click(req, R.id.cbx_delete);
        scan(req, R.id.cbar, other);
        assertEquals("W02", db("SELECT cd_todept FROM ys_move WHERE cd_barcode = ?", other));
        // Tapping again while delete mode is on makes the second scan remove the request, so db()
        // then returns null.
        tap(req, R.id.codelist, 0);
        scan(req, R.id.cbar, other);
        assertEquals(null, db("SELECT cd_todept FROM ys_move WHERE cd_barcode = ?", other));
    }

    /** Picks W01 to W02 on the confirm screen and lists that move's requests of 2024-03-01. */
    private yjbarmovef2Activity requestsOf(ysbar05Activity conf) {
        warehouse(conf, R.id.button30, "W01", "제1창고");
        warehouse(conf, R.id.button31, "W02", "제2창고");
        yjbarmovef2Activity docs = open(conf, R.id.button20, yjbarmovef2Activity.class);
        type(docs, R.id.editText, "20240301");
        // b_cancle runs the search for the typed date. The date-filter test presses it again for a
        // second date.
        click(docs, R.id.b_cancle);
        return docs;
    }

    @Test
    public void confirmTransferRequest() throws Exception {
        ysbar05Activity conf = open(menu(), R.id.button12, ysbar05Activity.class);
        yjbarmovef2Activity docs = requestsOf(conf);
        // The first line of the 2024-03-01 request asks for 40. Choosing it loads two lines onto
        // the confirm screen.
        assertEquals("40", cell(docs, R.id.codelist, 0, "cd_order"));
        choose(docs, R.id.codelist, conf);
        assertEquals(2, rows(conf, R.id.codelist));
        scan(conf, R.id.cbar, B_CONFIRM);
        save(conf);
        assertEquals(B_CONFIRM, cell(conf, R.id.codelist, 0, "l_code"));
        // Scanning and saving B_CONFIRM leaves 15 remaining on that line and moves the label to
        // W02.
        assertEquals("15", cell(conf, R.id.codelist, 0, "l_zan"));
        assertEquals("W02", db("SELECT sl_cont6 FROM ys_barcode WHERE cd_barcode = ?", B_CONFIRM));
    }

    @Test
    public void confirmTransferChecksDocumentAndRequest() {
        ysbar05Activity conf = open(menu(), R.id.button12, ysbar05Activity.class);
        scan(conf, R.id.cbar, B_CONFIRM);
        // Confirming needs a loaded request first. Once one is loaded, a label that is not in it
        // is refused.
        assertEquals("문서를 조회 후 처리하세요 .", toast());
        yjbarmovef2Activity docs = requestsOf(conf);
        choose(docs, R.id.codelist, conf);
        scan(conf, R.id.cbar, B_SHIP);
        assertEquals("이체요청이 자료가 존재하지 않습니다.", toast());
    }

    @Test
    public void transferRequestListShowsOnlyTheDateSearched() {
        ysbar05Activity conf = open(menu(), R.id.button12, ysbar05Activity.class);
        yjbarmovef2Activity docs = requestsOf(conf);
        assertEquals(1, rows(docs, R.id.codelist));
        type(docs, R.id.editText, "20240302");
        click(docs, R.id.b_cancle);
        // A date with no requests empties the list, so each search replaces the rows instead of
        // adding to them.
        assertEquals(0, rows(docs, R.id.codelist));
    }

    @Test
    public void confirmTransferDeleteTakesBackThePickedRow() throws Exception {
        String p200 = "YJ2401P200L004000000000001";
        ysbar05Activity conf = open(menu(), R.id.button12, ysbar05Activity.class);
        yjbarmovef2Activity docs = requestsOf(conf);
        choose(docs, R.id.codelist, conf);
        scan(conf, R.id.cbar, p200);
        save(conf);
        // Here delete mode is switched on before the tap, so the scan takes the label back to its
        // source warehouse, W01.
        click(conf, R.id.cbx_delete);
        tap(conf, R.id.codelist, 0);
        scan(conf, R.id.cbar, p200);
        assertEquals("W01", db("SELECT sl_cont6 FROM ys_barcode WHERE cd_barcode = ?", p200));
    }

    @Test
    public void countStockOfAStockTakingDocument() throws Exception {
        ysbar06Activity count = open(menu(), R.id.b_stock, ysbar06Activity.class);
        warehouse(count, R.id.button21, "W01", "제1창고");
        yjverifylstf2Activity docs = open(count, R.id.doc_view, yjverifylstf2Activity.class);
        // The stock-count documents for the picked warehouse are listed, and the first is chosen.
        assertEquals("3월 재고실사", cell(docs, R.id.codelist, 0, "l_cd_name"));
        choose(docs, R.id.codelist, count);
        scan(count, R.id.cbar, B_COUNT);
        save(count);
        assertEquals(B_COUNT, cell(count, R.id.barcode, 0, "code"));
        assertEquals("12", cell(count, R.id.barcode, 0, "zan"));
        // The message line names product P100 followed by the count 1.
        assertEquals("확인 :(품번:P100) 1", text(count, R.id.textView_msg));
        assertEquals("12", db("SELECT sl_su FROM ys_verify_scan WHERE cd_barcode = ?", B_COUNT));
    }

    @Test
    public void countStockChecksDocumentClassAndWarehouse() {
        ysbar06Activity count = open(menu(), R.id.b_stock, ysbar06Activity.class);
        // Checks run in order: no warehouse picked; then B_CABLE, whose product class is not
        // counted; then a switch to W02, so the document's warehouse and the picked one differ and
        // both codes appear in the message.
        scan(count, R.id.cbar, B_COUNT);
        assertEquals("조회를 누른 후 재고실사 대상부서을 선택 하세요..", toast());
        warehouse(count, R.id.button21, "W01", "제1창고");
        click(count, R.id.doc_view);
        choose(started(count, yjverifylstf2Activity.class), R.id.codelist, count);
        scan(count, R.id.cbar, B_CABLE);
        assertEquals("품목분류(1)가 작업대상이 아닙니다.", toast());
        warehouse(count, R.id.button21, "W02", "제2창고");
        scan(count, R.id.cbar, B_COUNT);
        assertEquals("재고실사 대상의 부서와  선택한 부서가 다릅니다.(W02)(W01)", toast());
    }

    @Test
    public void countStockRefusesAnEmptyScan() {
        ysbar06Activity count = open(menu(), R.id.b_stock, ysbar06Activity.class);
        warehouse(count, R.id.button21, "W01", "제1창고");
        click(count, R.id.doc_view);
        choose(started(count, yjverifylstf2Activity.class), R.id.codelist, count);
        // An empty scan is refused with the unknown-product message instead of being ignored.
        scan(count, R.id.cbar, "");
        assertEquals("Barcode에서 품목코드를 알수 없습니다.", toast());
    }

    @Test
    public void splitStockOfAKecLabelledBarcode() throws Exception {
        ysbar07Activity split = open(menu(), R.id.button26, ysbar07Activity.class);
        warehouse(split, R.id.button21, "W01", "제1창고");
        scan(split, R.id.cbar, "KC2401/7");
        // Two successive scans identify a KEC-labelled item and open a list of matching labels,
        // from which B_SPLIT is chosen.
        scan(split, R.id.cbar, "0060");
        yjbarcodef2Activity kec = started(split, yjbarcodef2Activity.class);
        assertEquals(B_SPLIT, cell(kec, R.id.codelist, 0, "l_code"));
        choose(kec, R.id.codelist, split);
        assertEquals("60", cell(split, R.id.barcode, 0, "zan"));
        // Splitting off 25 from 60 leaves 35 on row 0 and adds row 1 with 25.
        click(split, R.id.cb_innum);
        reply(split, "IN_NUM", "25");
        assertEquals("35", cell(split, R.id.barcode, 0, "zan"));
        assertEquals("25", cell(split, R.id.barcode, 1, "zan"));
        // doc_qry runs before the save. Afterwards, rescanning B_SPLIT still shows the split row
        // at 25, and ys_divi records the new label as the original with -2 appended.
        click(split, R.id.doc_qry);
        save(split);
        assertEquals("자료가 저장되었습니다.\n저장된 결과를 확인합니다.", toast());
        scan(split, R.id.cbar, B_SPLIT);
        assertEquals("25", cell(split, R.id.barcode, 1, "zan"));
        assertEquals(B_SPLIT + "-2", db("SELECT sl_newbarcode FROM ys_divi WHERE cd_seq = '0000000002' AND cd_barcode = ?", B_SPLIT));
    }

    @Test
    public void splitStockChecksProductStockAndSelection() {
        ysbar07Activity split = open(menu(), R.id.button26, ysbar07Activity.class);
        warehouse(split, R.id.button21, "W01", "제1창고");
        scan(split, R.id.cbar, B_UNKNOWN);
        assertEquals("Barcode에서 품목코드를 알수 없습니다.", toast());
        scan(split, R.id.cbar, B_IN_W02);
        // A label that is known but has no stock in the picked warehouse gets a different message
        // from an unknown label. barundo with no row selected is refused.
        assertEquals("품목코드를 확인 할 수 없습니다.", toast());
        click(split, R.id.barundo);
        assertEquals("삭데할 자료를 선택 후 삭제하세요.", toast());
    }

    @Test
    public void splitStockRefusesMoreThanTheRemainder() {
        ysbar07Activity split = open(menu(), R.id.button26, ysbar07Activity.class);
        warehouse(split, R.id.button21, "W01", "제1창고");
        scan(split, R.id.cbar, "YJ2401P300L007000000000001");
        assertEquals("30", cell(split, R.id.barcode, 0, "zan"));
        click(split, R.id.cb_innum);
        // Asking for 40 from a remainder of 30 is ignored, so row 0 keeps 30.
        reply(split, "IN_NUM", "40");
        assertEquals("30", cell(split, R.id.barcode, 0, "zan"));
    }

    @Test
    public void splitStockCountsADecimalPadEntryAsZero() {
        ysbar07Activity split = open(menu(), R.id.button26, ysbar07Activity.class);
        warehouse(split, R.id.button21, "W01", "제1창고");
        scan(split, R.id.cbar, "YJ2401P300L007000000000001");
        click(split, R.id.cb_innum);
        // A decimal entered through the calculator pad counts as 0, so nothing is split off and
        // the 30 stays.
        reply(split, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals("30", cell(split, R.id.barcode, 0, "zan"));
    }

    @Test
    public void requestErpTransferByScanning() throws Exception {
        ysbar081Activity erp = open(menu(), R.id.b_erpmove01, ysbar081Activity.class);
        scan(erp, R.id.cbar, "202401200000000401");
        // Scanning the ERP document fills in its from and to warehouse names.
        assertEquals("From :제1창고 => To :제2창고", text(erp, R.id.textView17));
        scan(erp, R.id.cbar, B_ERP);
        // save runs twice, handling two dswebActivity starts in turn, before the toast and the
        // MOVE scan row are checked.
        save(erp);
        save(erp);
        assertEquals("자료가 저장되었습니다.", toast());
        assertEquals("30", cell(erp, R.id.barcode, 0, "read"));
        assertEquals("30", db("SELECT cd_amnt2 FROM ys_scan WHERE sl_type = 'MOVE' AND cd_barcode = ?", B_ERP));
    }

    @Test
    public void erpTransferChecksDocumentAndProduct() {
        ysbar081Activity erp = open(menu(), R.id.b_erpmove01, ysbar081Activity.class);
        // A number that matches no document is refused. Once a document is loaded, B_SHIP is
        // refused as not a target of this transfer.
        scan(erp, R.id.cbar, "2024012000");
        assertEquals("문서번호가 존재하지 않습니다.", toast());
        scan(erp, R.id.cbar, "202401200000000401");
        scan(erp, R.id.cbar, B_SHIP);
        assertEquals("출고가 완료되었거나 대상이 아닙니다,", toast());
    }

    @Test
    public void erpTransferDeleteNeedsARowPickedInDeleteMode() throws Exception {
        ysbar081Activity erp = open(menu(), R.id.b_erpmove01, ysbar081Activity.class);
        scan(erp, R.id.cbar, "202401200000000401");
        // As on the request screen, a tap made before delete mode is switched on does not count as
        // choosing, so the delete is refused.
        tap(erp, R.id.barcode, 0);
        click(erp, R.id.cbx_delete);
        scan(erp, R.id.cbar, B_ERP);
        assertEquals("삭제는 삭제대상을 선택하여야 합니다.", toast());
    }

    @Test
    public void takeBackCustomerReturn() throws Exception {
        ysbar10Activity ret = open(menu(), R.id.b_ret, ysbar10Activity.class);
        scan(ret, R.id.cbar, "202401250000000501");
        // The return document's line starts with 10 remaining. One B_RETURN scan reads 5, leaving
        // 5, and the label's sl_cont6 becomes W01.
        assertEquals("10", cell(ret, R.id.barcode, 0, "zan"));
        scan(ret, R.id.cbar, B_RETURN);
        save(ret);
        assertEquals("5", cell(ret, R.id.barcode, 0, "read"));
        assertEquals("5", cell(ret, R.id.barcode, 0, "zan"));
        assertEquals("W01", db("SELECT sl_cont6 FROM ys_barcode WHERE cd_barcode = ?", B_RETURN));
    }

    @Test
    public void customerReturnChecksDocumentProductAndDuplicate() {
        ysbar10Activity ret = open(menu(), R.id.b_ret, ysbar10Activity.class);
        click(ret, R.id.doc_view);
        assertEquals("문서번호가 존재하지 않습니다.", toast());
        scan(ret, R.id.cbar, "202401250000000501");
        scan(ret, R.id.cbar, B_UNKNOWN);
        assertEquals("BARCODE에서 품목코드를 인식할 수 없습니다." + B_UNKNOWN, toast());
        // Scanning the same label a second time is refused as a duplicate.
        scan(ret, R.id.cbar, "YJ2401P100L008000000000002");
        scan(ret, R.id.cbar, "YJ2401P100L008000000000002");
        assertEquals("중복된 자료입니다.", toast());
    }

    @Test
    public void customerReturnSendsTheKecLotScannedBeforeTheBarcode() {
        ysbar10Activity ret = open(menu(), R.id.b_ret, ysbar10Activity.class);
        scan(ret, R.id.cbar, "202401250000000501");
        // A KEC lot scanned just before a label is carried in the JSON sent for that label, which
        // is read back from the global gs_Xml field.
        scan(ret, R.id.cbar, "KEC2401L008000001");
        scan(ret, R.id.cbar, "YJ2401P100L008000000000002");
        assertTrue(dsancappv12.gs_Xml.contains("\"cd_kec\":\"KEC2401L008000001\""));
    }

    @Test
    public void customerReturnDeletesOnlyALineChosenInDeleteMode() {
        ysbar10Activity ret = open(menu(), R.id.b_ret, ysbar10Activity.class);
        scan(ret, R.id.cbar, "202401250000000501");
        // Selection made before delete mode again does not count, so the delete is refused.
        tap(ret, R.id.barcode, 0);
        click(ret, R.id.cbx_delete);
        scan(ret, R.id.cbar, "YJ2401P100L008000000000002");
        assertEquals("삭제는 삭제대상을 선택하여야 합니다.", toast());
    }
}
