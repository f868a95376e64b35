/*
 * Exercises the later laver steps of the mjp1 and uc menus on the manjun database: sending lots to
 * roasting and receiving them back, adjusting roasted box counts, receiving finished goods against
 * a production order, issuing laver into production and taking it back, and closing an order.
 * Screens are chained as in MjLaverJobsTest, with lots chosen by scanning a four-part label,
 * through a lot picker via pickLot, or by scanning box barcodes in a box picker. Tests share
 * seeded rows such as order 4 and lot J24010101.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

/**
 * The laver jobs of modes mjp1 / uc (part mj1), continued: roasting, finished goods against a
 * production order, laver into and out of production, and the production closing, from the login
 * (mode mjp1, database manjun) on the stand-in's mj tables (stubs/server/sql/mj.sql).
 */
public class MjProductionJobsTest extends MjJobs {

    @Test
    public void sendLotToRoasting() throws Exception {
        mjp01b05Activity list = open(menu(), R.id.b_5, mjp01b05Activity.class);
        // The label's third part makes this lot J24010102.
        scan(list, R.id.cbar, "MJ240101@A01@02@01");
        // The send screen is started by the scan itself, so started fetches it instead of a
        // button.
        mjp01b05s1Activity s = started(list, mjp01b05s1Activity.class);
        mjjahof2mselectActivity boxes = open(s, R.id.at_sl_box, mjjahof2mselectActivity.class);
        // Box 0003 of that lot is picked by its barcode, the lot number plus the box number.
        scan(boxes, R.id.cbar, "J240101020003");
        click(boxes, R.id.b_save);
        answer(s, boxes);
        click(s, R.id.at_sl_cust);
        reply(s, codef2Activity.class, "cd_code", "C003", "cd_lname", "광천화입");
        click(s, R.id.b_save);
        answer(list, s);
        int row = find(list, R.id.ycl_sv_det, "f_jaho", "J24010102");
        assertEquals("광천화입", cell(list, R.id.ycl_sv_det, row, "f_sangho"));
        assertEquals("1", cell(list, R.id.ycl_sv_det, row, "f_kg"));
        // The list shows the roasting customer and 1 box, and M110's row for the lot reads 1 box.
        assertEquals("1", server.value("SELECT lw_box FROM mj_lotwh WHERE lw_jaho = 'J24010102' AND lw_whcd = 'M110'"));
    }

    @Test
    public void roastingWithoutRoasterIsNotReportedSaved() {
        mjp01b05Activity list = open(menu(), R.id.b_5, mjp01b05Activity.class);
        scan(list, R.id.cbar, "MJ240101@A01@02@01");
        mjp01b05s1Activity s = started(list, mjp01b05s1Activity.class);
        click(s, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.1dserr:"));
        // The screen is checked by its result code, not by finishing: a refused save must not
        // return RESULT_OK.
        assertFalse(shadowOf(s).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void lotScreensIgnoreLabelsWithoutFourParts() {
        Activity menu = menu();
        mjp01b05Activity roast = open(menu, R.id.b_5, mjp01b05Activity.class);
        // A three-part label on the roasting list and a one-part label on the issue screen both
        // open nothing.
        scan(roast, R.id.cbar, "MJ240101@A01@02");
        assertNull(shadowOf(roast).getNextStartedActivity());
        mjp01b08mActivity orders = open(menu, R.id.b_8, mjp01b08mActivity.class);
        // The first order row is enough here; only the scan's handling is checked.
        mjp01b08Activity issue = openRow(orders, R.id.ycl_sv_det, 0, mjp01b08Activity.class);
        scan(issue, R.id.cbar, "MJ240101");
        assertNull(shadowOf(issue).getNextStartedActivity());
    }

    @Test
    public void receiveRoastedLot() throws Exception {
        mjp01b06Activity list = open(menu(), R.id.b_6, mjp01b06Activity.class);
        int before = rows(list, R.id.ycl_sv_det);
        mjp01b06s1Activity s = openRow(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_jaho", "J24010103"),
                mjp01b06s1Activity.class);
        num(s, R.id.at_n_ipsu, "10");
        num(s, R.id.at_n_sl_box, "2");
        num(s, R.id.at_n_kg_su, "5");
        // The new lot number is derived from J24010103 by the screen; stock booked is 10 per box ×
        // 2 boxes = 20.
        assertEquals("J24010103-2", text(s, R.id.at_n_jaho));
        click(s, R.id.b_save);
        answer(list, s);
        // The received lot leaves the waiting list, so it has one row fewer.
        assertEquals(before - 1, rows(list, R.id.ycl_sv_det));
        assertEquals("20", server.value("SELECT lw_su FROM mj_lotwh WHERE lw_jaho = 'J24010103-2' AND lw_whcd = 'M110'"));
    }

    @Test
    public void receiveRoastedLotByThePickedWorker() throws Exception {
        Activity menu = menu();
        mjp01b05Activity roast = open(menu, R.id.b_5, mjp01b05Activity.class);
        mjp01b05s1Activity send = open(roast, R.id.b_add, mjp01b05s1Activity.class);
        // Sending J24010101 to roasting first puts it on the list of lots to receive.
        pickLot(send, mjfiref2Activity.class, "J24010101");
        mjjahof2mselectActivity boxes = open(send, R.id.at_sl_box, mjjahof2mselectActivity.class);
        scan(boxes, R.id.cbar, "J240101010001");
        click(boxes, R.id.b_save);
        answer(send, boxes);
        click(send, R.id.b_save);
        answer(roast, send);
        mjp01b06Activity list = open(menu, R.id.b_6, mjp01b06Activity.class);
        mjp01b06s1Activity s = openRow(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_jaho", "J24010101"),
                mjp01b06s1Activity.class);
        click(s, R.id.at_user);
        reply(s, codef2Activity.class, "cd_code", "ptest", "cd_lname", "김철수");
        num(s, R.id.at_n_sl_box, "1");
        // Only 1 box is received here, the single box that was sent.
        click(s, R.id.b_save);
        // The worker chosen in the picker is stored as the receipt's fr_in_user.
        assertEquals("ptest", server.value("SELECT fr_in_user FROM mj_fire WHERE fr_jaho = 'J24010101'"));
    }

    @Test
    public void adjustRoastedBoxCount() throws Exception {
        mjp01b22Activity list = open(menu(), R.id.b_sojo, mjp01b22Activity.class);
        tap(list, R.id.ycl_sv_head, 0);   // a header tap opens nothing and blocks no row
        int row = find(list, R.id.ycl_sv_det, "f_jaho", "J24010105-2");
        // The lot starts at 20; 8 entered on its first box brings it to 18.
        assertEquals("20", cell(list, R.id.ycl_sv_det, row, "f_uint_price"));
        mjjahof2mselectActivity boxes = openRow(list, R.id.ycl_sv_det, row, mjjahof2mselectActivity.class);
        tap(boxes, R.id.ycl_sv_det, 0);
        reply(boxes, calcpadActivity.class, "IN_NUM", "8");
        // Saving the box picker sends the changed count back to the list.
        click(boxes, R.id.b_save);
        answer(list, boxes);
        assertEquals("18", cell(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_jaho", "J24010105-2"), "f_uint_price"));
    }

    @Test
    public void boxPickerCountsADecimalPadEntryAsZero() {
        mjp01b22Activity list = open(menu(), R.id.b_sojo, mjp01b22Activity.class);
        int row = find(list, R.id.ycl_sv_det, "f_jaho", "J24010105-2");
        mjjahof2mselectActivity boxes = openRow(list, R.id.ycl_sv_det, row, mjjahof2mselectActivity.class);
        tap(boxes, R.id.ycl_sv_det, 0);
        reply(boxes, calcpadActivity.class, "IN_NUM", "2.5");
        // The pad's 2.5 becomes 0 in the box row's f_real_pack.
        assertEquals("0", cell(boxes, R.id.ycl_sv_det, 0, "f_real_pack"));
    }

    @Test
    public void receiveFinishedProductionAgainstOrder() throws Exception {
        mjp01b07Activity b07 = open(menu(), R.id.b_7, mjp01b07Activity.class);
        scan(b07, R.id.cbar, "P2002@20250101"); // two open orders: the order picker opens
        mjmanuf2Activity orders = started(b07, mjmanuf2Activity.class);
        // Tapping the first of the two orders returns it and saves the receipt at once.
        assertEquals(2, rows(orders, R.id.ycl_sv_det));
        tap(orders, R.id.ycl_sv_det, 0);
        answer(b07, orders);
        assertTrue(toast().startsWith("자료가 저장 되었습니다."));
        // The product code is the label's first part.
        assertEquals("3(90)/1", text(b07, R.id.at_pcount));
        assertEquals("P2002", text(b07, R.id.at_pcode));
        scan(b07, R.id.cbar, "P2001@20250101@C004"); // the label's customer has one open order
        assertEquals("10(200)/1", text(b07, R.id.at_pcount));
        // The number in brackets on the screen matches the MJ30 stock summed for this product and
        // customer.
        assertEquals("200", server.value("SELECT SUM(st_su) FROM mj_stock WHERE st_type = 'MJ30' AND st_pcode = 'P2001' AND st_cust = 'C004'"));
    }

    @Test
    public void productionReceiptNeedsProductAndDate() {
        mjp01b07Activity b07 = open(menu(), R.id.b_7, mjp01b07Activity.class);
        scan(b07, R.id.cbar, "P2001");
        // A label without a date is refused with the product-code message.
        assertEquals("품목코드를 바르게 입력 하세요.", toast());
    }

    @Test
    public void productionReceiptWithoutAReplyPlaysTheErrorTone() {
        mjp01b07Activity b07 = open(menu(), R.id.b_7, mjp01b07Activity.class);
        dsancappv12.gs_aurl = "http://127.0.0.1:1/manjun";   // the connection has dropped
        // With the request failing, the scan plays the error tone.
        assertTrue(scanPlaysError(b07, "P2001@20250101@C004"));
    }

    @Test
    public void issueDriedLaverIntoProduction() throws Exception {
        mjp01b08mActivity orders = open(menu(), R.id.b_8, mjp01b08mActivity.class);
        // In this order list the product code sits in the f_kg column.
        mjp01b08Activity list = openRow(orders, R.id.ycl_sv_det, find(orders, R.id.ycl_sv_det, "f_kg", "P2001"),
                mjp01b08Activity.class);
        // The order has no issued lot yet.
        assertEquals(0, rows(list, R.id.ycl_sv_det));
        scan(list, R.id.cbar, "MJ240101@A01@01@01");
        mjp01b08s1Activity s = started(list, mjp01b08s1Activity.class);
        // The issue screen fills M140 as the target warehouse.
        assertEquals("M140", text(s, R.id.at_twh));
        mjjahof2mselectActivity none = open(s, R.id.at_sl_box, mjjahof2mselectActivity.class);
        click(none, R.id.b_save);
        answer(s, none);
        // Saving the box picker with nothing scanned leaves 0 boxes; the second opening picks box
        // 0005.
        assertEquals("0", text(s, R.id.at_sl_box));
        mjjahof2mselectActivity boxes = open(s, R.id.at_sl_box, mjjahof2mselectActivity.class);
        scan(boxes, R.id.cbar, "J240101010005");
        click(boxes, R.id.b_save);
        answer(s, boxes);
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals(1, rows(list, R.id.ycl_sv_det));
        assertEquals("J24010101", cell(list, R.id.ycl_sv_det, 0, "f_sangho"));
        // The issued box now stands in M140 under the lot.
        assertEquals("1", server.value("SELECT lw_box FROM mj_lotwh WHERE lw_jaho = 'J24010101' AND lw_whcd = 'M140'"));
    }

    @Test
    public void takeDriedLaverBackOutOfProduction() throws Exception {
        // Take-back has its own order list under b_81.
        mjp01b08rActivity orders = open(menu(), R.id.b_81, mjp01b08rActivity.class);
        mjp01b08rsActivity list = openRow(orders, R.id.ycl_sv_det, find(orders, R.id.ycl_sv_det, "f_kg", "P2001"),
                mjp01b08rsActivity.class);
        scan(list, R.id.cbar, "MJ240101@A01@02@01");
        mjp01b08sr1Activity s = started(list, mjp01b08sr1Activity.class);
        mjjahof2mselectActivity boxes = open(s, R.id.at_sl_box, mjjahof2mselectActivity.class);
        // The picker offers two boxes of lot J24010102.
        assertEquals(2, rows(boxes, R.id.ycl_sv_det));
        scan(boxes, R.id.cbar, "J240101020001");
        click(boxes, R.id.b_save);
        answer(s, boxes);
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals(1, rows(list, R.id.ycl_sv_det));
        // Taking one box back leaves 1 box of the lot in M140 and one row on the list.
        assertEquals("1", server.value("SELECT lw_box FROM mj_lotwh WHERE lw_jaho = 'J24010102' AND lw_whcd = 'M140'"));
    }

    @Test
    public void takeBackFromTheUcMenuGoesToTheDepartmentsStore() {
        mjp01b08rActivity orders = open(login("uc", "ucarlix"), R.id.b_81, mjp01b08rActivity.class);
        mjp01b08rsActivity list = openRow(orders, R.id.ycl_sv_det, find(orders, R.id.ycl_sv_det, "f_kg", "P2001"),
                mjp01b08rsActivity.class);
        scan(list, R.id.cbar, "MJ240101@A01@02@01");
        mjp01b08sr1Activity s = started(list, mjp01b08sr1Activity.class);
        // From the uc menu the take-back targets M110 and the user's department instead of M140.
        assertEquals("M110", text(s, R.id.at_twh));
        assertEquals("영업부", text(s, R.id.at_sl_dest_dept));
    }

    @Test
    public void closeProductionAndBookMaterials() throws Exception {
        Activity menu = menu();
        mjp01b10mActivity orders = launch(new Intent(menu, mjp01b10mActivity.class)); // b_10 is always hidden
        // Order 4 is found by its made quantity, 100, in f_07, and has three material lines.
        int row = find(orders, R.id.ycl_sv_det, "f_07", "100");
        mjp01b10Activity s = openRow(orders, R.id.ycl_sv_det, row, mjp01b10Activity.class);
        assertEquals(3, rows(s, R.id.ycl_sv_det));
        String stock = "SELECT SUM(st_su) FROM mj_stock WHERE st_whcd = 'M130' AND st_pcode = 'R3001'";
        // Stock of R3001 in M130 is read before the save to compare afterwards.
        int before = Integer.parseInt(server.value(stock));
        ((CheckBox) s.findViewById(R.id.cb_mod)).setChecked(true);
        mjmatf2Activity lots = openRow(s, R.id.ycl_sv_det, find(s, R.id.ycl_sv_det, "f_01", "R3001"),
                mjmatf2Activity.class);
        // The first lot in the material picker is tapped, which returns it at once.
        tap(lots, R.id.ycl_sv_det, 0);
        answer(s, lots);
        // Picking that lot fills R3001's amount with 5.000, and the save books 5 out of the M130
        // stock.
        assertEquals("5.000", cell(s, R.id.ycl_sv_det, find(s, R.id.ycl_sv_det, "f_01", "R3001"), "f_06"));
        mjjahof2manuselActivity laver = openRow(s, R.id.ycl_sv_det, find(s, R.id.ycl_sv_det, "f_01", "W1001"),
                mjjahof2manuselActivity.class);
        tap(laver, R.id.ycl_sv_det, find(laver, R.id.ycl_sv_det, "f_sangho", "J24010106"));
        // 12 is entered for lot J24010106 on the W1001 line; after saving, that lot reads 8 in
        // M140.
        reply(laver, calcpadActivity.class, "IN_NUM", "12");
        click(laver, R.id.b_save);
        answer(s, laver);
        assertEquals("12", cell(s, R.id.ycl_sv_det, find(s, R.id.ycl_sv_det, "f_01", "W1001"), "f_06"));
        click(s, R.id.b_save);
        assertEquals("자료가 저장 되었습니다.", toast());
        assertEquals(before - 5, Integer.parseInt(server.value(stock)));
        assertEquals("8", server.value("SELECT lw_su FROM mj_lotwh WHERE lw_jaho = 'J24010106' AND lw_whcd = 'M140'"));
        // The save also marks order 0000000004 closed with Y.
        assertEquals("Y", server.value("SELECT mn_close FROM mj_manu WHERE mn_seq = '0000000004'"));
    }

    @Test
    public void closingTakesADecimalAmountFromThePad() {
        // as the closing list opens order 4 (100 made), which closeProductionAndBookMaterials may have closed
        mjp01b10Activity s = launch(new Intent(menu(), mjp01b10Activity.class).putExtra("cd_code", "P2001")
                .putExtra("amnt2", "100").putExtra("doc_no", "202401010000000004"));
        int row = find(s, R.id.ycl_sv_det, "f_01", "R3001");
        tap(s, R.id.ycl_sv_det, row);
        reply(s, calcpadActivity.class, "IN_NUM", "2.5");
        // Unlike box counts, a material amount keeps its decimal.
        assertEquals("2.5", cell(s, R.id.ycl_sv_det, row, "f_04"));
    }

    @Test
    public void closingCountsADecimalLaverBoxCountAsZero() throws Exception {
        // today's order 4, whose line holds the boxes of lot J24010106
        String doc = server.value("SELECT FORMATDATETIME(CURRENT_DATE, 'yyyyMMdd')") + "0000000004";
        // The document number is the database's current date as yyyyMMdd plus the order sequence,
        // so the order is found whatever day the test runs.
        mjp01b10Activity s = launch(new Intent(menu(), mjp01b10Activity.class).putExtra("cd_code", "P2001")
                .putExtra("amnt2", "100").putExtra("doc_no", doc));
        ((CheckBox) s.findViewById(R.id.cb_mod)).setChecked(true);
        mjjahof2manuselActivity laver = openRow(s, R.id.ycl_sv_det, find(s, R.id.ycl_sv_det, "f_01", "W1001"),
                mjjahof2manuselActivity.class);
        int row = find(laver, R.id.ycl_sv_det, "f_sangho", "J24010106");
        tap(laver, R.id.ycl_sv_det, row);
        reply(laver, calcpadActivity.class, "IN_NUM", "2.5");
        // The laver box count for the lot becomes 0, not 2.5.
        assertEquals("0", cell(laver, R.id.ycl_sv_det, row, "f_amnt"));
    }

    @Test
    public void lotPickersReturnTheLotToTheScreen() {
        Activity menu = menu();
        mjp01b03s1Activity ship = open(open(menu, R.id.b_3, mjp01b03Activity.class), R.id.b_add, mjp01b03s1Activity.class);
        // Each screen opens its own picker class for the lot field: shipping, roasting, issue and
        // take-back each differ.
        pickLot(ship, mjjahof2Activity.class, "J24010101");
        // Picking the lot on the ship screen also fills its source warehouse, M110; on take-back
        // it is M140.
        assertEquals("M110", text(ship, R.id.at_fwh));
        pickLot(open(open(menu, R.id.b_5, mjp01b05Activity.class), R.id.b_add, mjp01b05s1Activity.class),
                mjfiref2Activity.class, "J24010101");
        mjp01b08mActivity orders = open(menu, R.id.b_8, mjp01b08mActivity.class);
        mjp01b08Activity issue = openRow(orders, R.id.ycl_sv_det, 0, mjp01b08Activity.class);
        pickLot(open(issue, R.id.b_add, mjp01b08s1Activity.class), mjjahof2areaActivity.class, "J24010101");
        mjp01b08rActivity back = open(menu, R.id.b_81, mjp01b08rActivity.class);
        mjp01b08rsActivity out = openRow(back, R.id.ycl_sv_det, 0, mjp01b08rsActivity.class);
        mjp01b08sr1Activity s = open(out, R.id.b_add, mjp01b08sr1Activity.class);
        pickLot(s, mjjahof2areainActivity.class, "J24010102");
        assertEquals("M140", text(s, R.id.at_fwh));
    }

    @Test
    public void lotNumberSearchListsOnlyTheMatchingLots() {
        mjp01b05s1Activity s = open(open(menu(), R.id.b_5, mjp01b05Activity.class), R.id.b_add, mjp01b05s1Activity.class);
        click(s, R.id.at_sl_jaho);
        mjfiref2Activity p = started(s, mjfiref2Activity.class);
        // Unfiltered, the picker lists several lots; a lot number typed through b_jaho narrows it
        // to that one lot.
        assertTrue(rows(p, R.id.ycl_sv_det) > 1);
        click(p, R.id.b_jaho);
        reply(p, calcpadActivity.class, "IN_NUM", "J24010102");
        assertEquals(1, rows(p, R.id.ycl_sv_det));
        assertEquals("J24010102", cell(p, R.id.ycl_sv_det, 0, "f_sangho"));
    }

    /** Taps the lot field, picks {@code lot} in the lot picker and checks that the screen shows it. */
    private void pickLot(Activity screen, Class<? extends Activity> picker, String lot) {
        // started checks that the tap opened the given picker class; the row holding the lot is
        // tapped and its result answered back.
        click(screen, R.id.at_sl_jaho);
        Activity p = started(screen, picker);
        tap(p, R.id.ycl_sv_det, find(p, R.id.ycl_sv_det, "f_sangho", lot));
        answer(screen, p);
        assertEquals(lot, text(screen, R.id.at_sl_jaho));
    }

    @Test
    public void productionClosingNeedsTheBillOfMaterials() {
        Activity menu = menu();
        mjp01b10mActivity orders = launch(new Intent(menu, mjp01b10mActivity.class));
        // The order is found by its product name in f_05.
        mjp01b10Activity s = openRow(orders, R.id.ycl_sv_det, find(orders, R.id.ycl_sv_det, "f_05", "김자반 50g"),
                mjp01b10Activity.class);
        click(s, R.id.b_save);
        // Saving before the raw-laver lines were checked is refused and the screen stays open.
        assertEquals("원초를 반드시 확인 하셔야 등록이 가능합니다.", toast());
        assertFalse(s.isFinishing());
    }
}
