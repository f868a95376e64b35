/*
 * Exercises the mjp1 stock screens as manjun: stock inquiry and barcode lookup by scan, lot
 * disposal, purchase receipts against a statement, and laver consumption against a production
 * order. Tests drive each screen with the inherited scan, tap, reply and click helpers and check
 * list cells, toasts and popups. For the booking screens they also check the st_su total the
 * server holds in mj_stock for the booking type. Where a sub-screen opens, its result reaches the
 * list through answer before the list is read.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** mjp1 / uc: stock inquiry, barcode lookup, disposal and samples, purchase receipts, laver consumption (part mj2). */
public class MjStockJobsTest extends JobTest {
    public MjStockJobsTest() {
        super("mjp1", "manjun");
    }

    @Test
    public void stockInquiryByScannedBarcode() {
        mjp01b15Activity b15 = open(menu(), R.id.b_22, mjp01b15Activity.class);
        // A plain scanned barcode finds the item, whose name fills at_pcodename, and lists its one
        // stock row with a count of 10.
        scan(b15, R.id.cbar, "8803002");
        assertEquals("포장필름 롤", text(b15, R.id.at_pcodename));
        assertEquals(1, rows(b15, DET));
        assertEquals("10", text(b15, R.id.at_pcount));
    }

    @Test
    public void stockInquiryChecksEmptyAndUnknownScans() {
        mjp01b15Activity b15 = open(menu(), R.id.b_22, mjp01b15Activity.class);
        scan(b15, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        // An unknown code lists no rows and gives no popup.
        scan(b15, R.id.cbar, "X999");
        assertEquals(0, rows(b15, DET));
    }

    @Test
    public void barcodeLookupShowsTheProduct() {
        mjp01b24Activity b24 = open(menu(), R.id.b_33, mjp01b24Activity.class);
        // An @-separated label fills the name and puts the label's date into pd_col02.
        scan(b24, R.id.cbar, "P2001@20240103@C004@5@A@1");
        assertEquals("구운김 도시락 10봉", text(b24, R.id.at_pcodename));
        assertEquals("20240103", text(b24, R.id.pd_col02));
        scan(b24, R.id.cbar, "X999");   // an unknown code shows no name of the product before
        assertEquals("", text(b24, R.id.at_pcodename));
    }

    @Test
    public void barcodeLookupChecksEmptyAndUnknownScans() {
        mjp01b24Activity b24 = open(menu(), R.id.b_33, mjp01b24Activity.class);
        scan(b24, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        scan(b24, R.id.cbar, "X999");
        assertEquals("", text(b24, R.id.at_pcodename));
    }

    @Test
    public void disposeLot() throws Exception {
        mjp01b16Activity b16 = open(menu(), R.id.b_24, mjp01b16Activity.class);
        assertEquals(1, rows(b16, DET));
        // The lot's quantity is read from the list, so the test disposes exactly what is there
        // whatever the server holds.
        String su = cell(b16, DET, 0, "f_02");
        tap(b16, DET, 0);
        // Disposing the whole quantity at M120 fills f_06; after saving, RD01 stock sums to minus
        // that quantity and the reopened screen lists no lots.
        reply(b16, "wh_mkdate", "20240103", "wh_su", su, "wh_posi", "M120");
        assertEquals(su, cell(b16, DET, 0, "f_06"));
        click(b16, R.id.b_save);
        assertEquals("자료가 저장 되었습니다.", toast());
        assertEquals("-" + su, server.value("SELECT CAST(SUM(st_su) AS INT) FROM mj_stock WHERE st_type = ?", "RD01"));
        assertEquals(0, rows(open(menu(), R.id.b_24, mjp01b16Activity.class), DET));
    }

    @Test
    public void disposalWithNothingChosenIsRefused() {
        mjp01b16Activity b16 = open(menu(), R.id.b_24, mjp01b16Activity.class);
        // Nothing was tapped, so saving ends in the error toast, whose text is compared in full.
        click(b16, R.id.b_save);
        assertEquals("저장 중 오류가 발생하였습니다.20000000000", toast());
    }

    @Test
    public void receivePurchaseOrderLine() throws Exception {
        mjp01b18Activity b18 = open(menu(), R.id.b_25, mjp01b18Activity.class);
        // The statement's first line has 12 to receive in f_03.
        scan(b18, R.id.cbar, "202401150000000061");
        assertEquals("12", cell(b18, DET, 0, "f_03"));
        mjp01b18sActivity s = openRow(b18, DET, 0, mjp01b18sActivity.class);
        scan(s, R.id.cbar, "R3001@20240301@C001@20@A@1");
        assertEquals("입고수량이 거래명세서를 초과하였습니다.", popup(s));
        scan(s, R.id.cbar, "R3001@20240301@C001@5@A@1");   // the refused 20 is not counted
        assertEquals("5", cell(s, DET, 0, "sv_asu"));
        // Entering 12 on the row replaces the scanned 5, so the full 12 is received: f_03 drops to
        // 0 and PO01 stock at M130 sums to 12.
        tap(s, DET, 0);
        reply(s, "IN_NUM", "12");
        click(s, R.id.b_save);
        assertEquals("자료가 저장 되었습니다.", toast());
        answer(b18, s);
        assertEquals("0", cell(b18, DET, 0, "f_03"));
        assertEquals("12", server.value("SELECT CAST(SUM(st_su) AS INT) FROM mj_stock WHERE st_type = 'PO01' AND st_whcd = 'M130'"));
    }

    @Test
    public void purchaseReceiptChecksQuantityAndItem() {
        mjp01b18Activity b18 = open(menu(), R.id.b_25, mjp01b18Activity.class);
        scan(b18, R.id.cbar, "202401150000000061");
        mjp01b18sActivity s = openRow(b18, DET, 0, mjp01b18sActivity.class);
        scan(s, R.id.cbar, "R3001@20240301@C001@20@A@1");
        assertEquals("입고수량이 거래명세서를 초과하였습니다.", popup(s));
        // An item not on the statement gets its own popup, worded unlike the shipping screens'
        // unknown-item popup.
        scan(s, R.id.cbar, "X999@20240301@C001@1@A@1");
        assertEquals("품목을 바르게 입력 하세요.", popup(s));
    }

    @Test
    public void scanningTheSecondItemOfAnOrderReceivesItsOwnLine() throws Exception {
        mjp01b18Activity b18 = open(menu(), R.id.b_25, mjp01b18Activity.class);
        scan(b18, R.id.cbar, "202401150000000062");
        scan(b18, R.id.cbar, "R3001@20240301@C002@6@B@1");
        mjp01b18sActivity s = started(b18, mjp01b18sActivity.class);
        click(s, R.id.b_save);
        answer(b18, s);
        assertEquals("6", cell(b18, DET, 0, "f_03"));
        assertEquals("0", cell(b18, DET, 1, "f_03"));
        assertEquals("6", server.value("SELECT SUM(st_su) FROM mj_stock WHERE st_type = 'PO01' AND st_whcd = 'M220'"));
    }

    @Test
    public void bookLaverConsumptionAgainstProductionOrder() {
        mjp01b17mActivity m = open(menu(), R.id.b_251, mjp01b17mActivity.class);
        assertEquals("P2001", cell(m, DET, 0, "f_kg"));
        mjp01b17Activity b17 = openRow(m, DET, 0, mjp01b17Activity.class);
        while (shadowOf(b17).getNextStartedActivity() != null) { }   // permission requests
        assertEquals(0, rows(b17, DET));
        // A lot label opens the consumption detail by itself, showing lot J24010101 for this
        // label.
        scan(b17, R.id.cbar, "MJ240101@A01@01@0001");
        mjp01b17s1Activity s1 = started(b17, mjp01b17s1Activity.class);
        assertEquals("J24010101", text(s1, R.id.at_sl_jaho));
        click(s1, R.id.b_save);
        answer(b17, s1);
        // Saving books one consumed lot, so the list gains one row, whose detail opens again when
        // tapped.
        assertEquals(1, rows(b17, DET));
        scan(b17, R.id.cbar, "MJ999999@A01@01@0001");   // no such lot: nothing opens, the rows stay
        assertNull(shadowOf(b17).getNextStartedActivity());
        openRow(b17, DET, 0, mjp01b17s1Activity.class);
    }

    @Test
    public void laverConsumptionIgnoresAScanThatIsNoLotLabel() {
        mjp01b17mActivity m = open(menu(), R.id.b_251, mjp01b17mActivity.class);
        mjp01b17Activity b17 = openRow(m, DET, 1, mjp01b17Activity.class);
        scan(b17, R.id.cbar, "ABC");
        // Only intents without a component may be started for a scan that is no lot label, so no
        // screen of the app opens.
        for (Intent i; (i = shadowOf(b17).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }
}
