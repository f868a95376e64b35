/*
 * Drives the mjp1 shipping and receiving screens as manjun through the inherited JobTest helpers,
 * and checks both the list cells and the stock the server holds afterwards. Each test opens a
 * screen from the menu. It then scans barcodes or taps rows, answers the pads and sub-screens as a
 * user would, and compares the list and the server tables. A sub-screen's result reaches the list
 * only through answer, so list cells are read after that call. Where the list size depends on the
 * server's rows, tests compare with a count taken first. In the @-separated product labels the
 * first field is the item code, as the unknown-item popups show, and the fourth is the count.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** mjp1 / uc: shipping and receiving against issue orders, sales orders and returns, moves (part mj2). */
public class MjShippingJobsTest extends JobTest {
    /**
     * Passes mjp1 and manjun to JobTest for every test here; the parcel-move test that needs
     * another user logs in itself with login.
     */
    public MjShippingJobsTest() {
        super("mjp1", "manjun");
    }

    /**
     * Returns the first DET row whose key column contains part. contains rather than equals lets a
     * bracketed code such as [R3002] match inside a longer cell. A missing row fails the test with
     * the code in the message instead of yielding -1.
     */
    private int rowOf(Activity a, String key, String part) {
        for (int i = 0; i < rows(a, DET); i++) if (cell(a, DET, i, key).contains(part)) return i;
        throw new AssertionError(part + " not listed");
    }

    /**
     * Sums st_su over the mj_stock rows that match where, cast to INT so the text compares as a
     * whole number such as -30. The condition is pasted into the SQL as given, so callers pass
     * literal conditions.
     */
    private String sum(String where) throws Exception {
        return server.value("SELECT CAST(SUM(st_su) AS INT) FROM mj_stock WHERE " + where);
    }

    @Test
    public void finishedGoodsShipmentShipsWhatIsLeftOfTodaysOrder() {
        mjp01b11Activity b11 = open(menu(), R.id.b_20, mjp01b11Activity.class);
        // Row 0 has 10 left to ship in f_07; saving the ship screen unchanged ships all of it, so
        // f_06 becomes 10 and f_07 0.
        assertEquals("10", cell(b11, DET, 0, "f_07"));
        mjp01b19sActivity ship = openRow(b11, DET, 0, mjp01b19sActivity.class);
        click(ship, R.id.b_save);
        // The ship screen's result reaches b11 here, so the cells are read after this call.
        answer(b11, ship);
        assertEquals("10", cell(b11, DET, 0, "f_06"));
        assertEquals("0", cell(b11, DET, 0, "f_07"));
    }

    @Test
    public void shipAgainstIssueOrderTakesTheStockOut() throws Exception {
        mjp01b13Activity b13 = open(menu(), R.id.b_21, mjp01b13Activity.class);
        int n = rows(b13, DET);
        // A count of 30 matches the order, so the ship detail opens by itself instead of a popup.
        scan(b13, R.id.cbar, "P2002@20240103@C005@30@A@1");
        mjp01b13s1Activity s1 = started(b13, mjp01b13s1Activity.class);
        // The first number follows the box count entered, the bracketed 30 stays as it is: the
        // next test types 2.5 and gets 0(30).
        assertEquals("30(30)", text(s1, R.id.at_sl_box));
        click(s1, R.id.b_save);
        answer(b13, s1);
        assertEquals(n - 1, rows(b13, DET));   // "전체" off: only orders not shipped yet
        // Shipping books stock out as negative MJ45 rows at M120, so the 30 shipped sums to -30.
        assertEquals("-30", sum("st_type = 'MJ45' AND st_pcode = 'P2002' AND st_whcd = 'M120'"));
    }

    @Test
    public void shipCountsADecimalBoxCountAsZero() {
        mjp01b13Activity b13 = open(menu(), R.id.b_21, mjp01b13Activity.class);
        scan(b13, R.id.cbar, "P2002@20240103@C005@30@A@1");
        mjp01b13s1Activity s1 = started(b13, mjp01b13s1Activity.class);
        click(s1, R.id.at_sl_box);
        // A decimal 2.5 is shown as 0 boxes, not rounded to 2 or 3.
        reply(s1, calcpadActivity.class, "IN_NUM", "2.5");
        assertEquals("0(30)", text(s1, R.id.at_sl_box));
    }

    @Test
    public void shipWarnsOfOverQuantityUnknownItemAndOlderStock() {
        mjp01b13Activity b13 = open(menu(), R.id.b_21, mjp01b13Activity.class);
        // 40 is more than the 30 this label's order holds, so a popup refuses it before any ship
        // screen opens.
        scan(b13, R.id.cbar, "P2002@20240103@C005@40@A@1");
        assertEquals("출고수량이 출고지시수량을 초과합니다.", popup(b13));
        scan(b13, R.id.cbar, "X999@20240103@C005@1@A@1");
        assertEquals("품목코드가 출고목록에 없습니다.(X999)", popup(b13));
        // This P2002 label opens the ship screen, which then warns of older stock; startsWith
        // because the message carries more after its first sentence.
        scan(b13, R.id.cbar, "P2001@20240103@C004@5@A@1");
        mjp01b13s1Activity s1 = started(b13, mjp01b13s1Activity.class);
        assertTrue(popup(s1).startsWith("앞 날짜 소비기한 재고가 있습니다."));
    }

    @Test
    public void splitBoxesMakesANewOrderOfTheRest() throws Exception {
        mjp01b13Activity b13 = open(menu(), R.id.b_21, mjp01b13Activity.class);
        mjp01b13s1Activity s1 = openRow(b13, DET, rowOf(b13, "f_pack", "[R3002]"), mjp01b13s1Activity.class);
        // Splitting asks for a count through IN_NUM: 4 taken from 10 leaves 6 on this order and a
        // new mj2_issue row with 4, listed by sl_key as 6,4.
        click(s1, R.id.b_divi);
        reply(s1, "IN_NUM", "4");
        assertEquals("6.0(10)", text(s1, R.id.at_sl_box));
        assertEquals("6,4", server.value("SELECT LISTAGG(web_su, ',') WITHIN GROUP (ORDER BY sl_key) FROM mj2_issue WHERE sl_cont1 = 'R3002'"));
    }

    @Test
    public void closeIssueOrderDropsItFromTheList() throws Exception {
        mjp01b13Activity b13 = open(menu(), R.id.b_21, mjp01b13Activity.class);
        int n = rows(b13, DET);
        ((CheckBox) b13.findViewById(R.id.cb_close)).setChecked(true);
        tap(b13, DET, rowOf(b13, "f_pack", "[R3001]"));
        reply(b13, "DATA", "1");
        assertEquals(n - 1, rows(b13, DET));
        assertEquals("1", server.value("SELECT sl_close FROM mj2_issue WHERE sl_doc = 'IS0003'"));
    }

    @Test
    public void receiveShipmentPutsItIntoTheWarehouse() throws Exception {
        mjp01b14Activity b14 = open(menu(), R.id.b_211, mjp01b14Activity.class);
        mjp01b14s1Activity s1 = openRow(b14, DET, 0, mjp01b14s1Activity.class);
        // The received box count comes from the pad as 12; after saving, both f_amnt and the MJ48
        // stock at M130 show 12, positive because receiving adds stock.
        click(s1, R.id.at_sl_cbox);
        reply(s1, "IN_NUM", "12");
        click(s1, R.id.b_save);
        answer(b14, s1);
        assertEquals("12", cell(b14, DET, 0, "f_amnt"));
        assertEquals("12", sum("st_type = 'MJ48' AND st_whcd = 'M130' AND st_pcode = 'R3001'"));
    }

    @Test
    public void receiveListsNothingForAnUnknownDocument() {
        mjp01b14Activity b14 = open(menu(), R.id.b_211, mjp01b14Activity.class);
        // A document key that matches nothing leaves the list empty rather than raising a popup.
        scan(b14, R.id.cbar, "NODOC");
        assertEquals(0, rows(b14, DET));
    }

    @Test
    public void shipSalesOrderByScanningTheProduct() {
        mjp01b19Activity b19 = open(menu(), R.id.b_26, mjp01b19Activity.class);
        // A yyyyMMdd date followed by ten digits selects a document, as the last test builds one;
        // its first line has 8 still to ship in sv_fsu.
        scan(b19, R.id.cbar, "202401150000000021");
        assertEquals("8", cell(b19, DET, 0, "sv_fsu"));
        // Scanning 3 of P2002 opens the detail with 3.0 entered; after saving, 8 - 3 = 5 remain in
        // sv_fsu.
        scan(b19, R.id.cbar, "P2002@20240103@0000000@3@A@1");
        mjp01b19sActivity s = started(b19, mjp01b19sActivity.class);
        assertEquals("3.0", cell(s, DET, 0, "sv_asu"));
        click(s, R.id.b_save);
        answer(b19, s);
        assertEquals("5", cell(b19, DET, 0, "sv_fsu"));
    }

    @Test
    public void closeSalesOrderLine() throws Exception {
        mjp01b19Activity b19 = open(menu(), R.id.b_26, mjp01b19Activity.class);
        scan(b19, R.id.cbar, "202401150000000022");
        ((CheckBox) b19.findViewById(R.id.cb_close)).setChecked(true);
        tap(b19, DET, 0);
        reply(b19, "DATA", "1");
        // Closing the document's only line empties the list and sets so_close to 1 on the server.
        assertEquals(0, rows(b19, DET));
        assertEquals("1", server.value("SELECT so_close FROM mj2_sale WHERE so_line = 'SO-C1'"));
    }

    @Test
    public void salesScreenChecksEmptyScanAndItemsNotOrdered() {
        mjp01b19Activity b19 = open(menu(), R.id.b_26, mjp01b19Activity.class);
        // An empty scan is refused with a toast rather than a popup, and its text is compared as
        // is.
        scan(b19, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        scan(b19, R.id.cbar, "202401150000000021");
        scan(b19, R.id.cbar, "X999@20240103@0000000@1@A@1");
        assertEquals("품목코드가 출고목록에 없습니다.(X999)", popup(b19));
    }

    @Test
    public void salesReturnBooksTheReturnDocument() throws Exception {
        mjp01b21Activity b21 = open(menu(), R.id.b_26r, mjp01b21Activity.class);
        // The return document lists 6 on its first line; scanning RT0001 adds one row, and saving
        // books RT01 stock of 2 at M120, leaving 6 - 2 = 4.
        scan(b21, R.id.cbar, "202401150000000031");
        assertEquals("6", cell(b21, DET, 0, "sv_fsu"));
        mjp01b21sActivity s = openRow(b21, DET, 0, mjp01b21sActivity.class);
        scan(s, R.id.cbar, "RT0001");
        assertEquals(1, rows(s, DET));
        click(s, R.id.b_save);
        answer(b21, s);
        assertEquals("4", cell(b21, DET, 0, "sv_fsu"));
        assertEquals("2", sum("st_type = 'RT01' AND st_whcd = 'M120'"));
    }

    @Test
    public void salesReturnRejectsAnEmptyScan() {
        mjp01b21Activity b21 = open(menu(), R.id.b_26r, mjp01b21Activity.class);
        scan(b21, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
    }

    @Test
    public void parcelMoveOfADocumentLine() throws Exception {
        // This move runs as uc on ucarlix from its own menu button b_30, while the next test
        // reaches the same screen from the manjun menu's b_23.
        mjp01b20Activity b20 = open(login("uc", "ucarlix"), R.id.b_30, mjp01b20Activity.class);
        scan(b20, R.id.cbar, "202401150000000041");
        assertEquals("3", cell(b20, DET, 0, "f_09"));
        tap(b20, DET, 0);
        // Tapping the line asks for warehouse, make date and quantity; moving all 3 leaves f_09 at
        // 0 and books SM02 stock of 3 at S01.
        reply(b20, "wh_cd", "M120", "wh_mkdate", "20240103", "sl_su", "3");
        assertEquals("0", cell(b20, DET, 0, "f_09"));
        assertEquals("3", sum("st_type = 'SM02' AND st_whcd = 'S01'"));
    }

    @Test
    public void parcelMoveRejectsItemsNotOnTheDocument() {
        mjp01b20Activity b20 = open(menu(), R.id.b_23, mjp01b20Activity.class);
        scan(b20, R.id.cbar, "X999@20240103@0000000@1@A@1");
        assertEquals("품목코드가 이체목록에 없습니다.(X999)", popup(b20));
    }

    @Test
    public void transferStatementMovesTheLineToTheReceivingWarehouse() throws Exception {
        mjp01b23Activity b23 = open(menu(), R.id.b_222, mjp01b23Activity.class);
        scan(b23, R.id.cbar, "202401150000000051");
        // The statement's receiving warehouse M220 shows in to_whcd; moving the 4 on its line
        // books MV03 stock of 4 there.
        assertEquals("M220 생산 제품창고", text(b23, R.id.to_whcd));
        assertEquals("4", cell(b23, DET, 0, "f_09"));
        tap(b23, DET, 0);
        reply(b23, "wh_cd", "M120", "wh_mkdate", "20240103", "sl_su", "4", "wh_cust", "C004");
        assertEquals("0", cell(b23, DET, 0, "f_09"));
        assertEquals("4", sum("st_type = 'MV03' AND st_whcd = 'M220'"));
    }

    @Test
    public void transferStatementWarnsOfOlderStockAndMovesOutDateUp() {
        mjp01b23Activity b23 = open(menu(), R.id.b_222, mjp01b23Activity.class);
        scan(b23, R.id.cbar, "202401150000000051");
        // A P2001 label of this date warns that stock with an earlier expiry exists.
        scan(b23, R.id.cbar, "P2001@20240103@0000000@4@A@1");
        assertTrue(popup(b23).startsWith("앞 날짜 소비기한 재고가 있습니다."));
        // The key date is computed from today, so it is always two days ahead and the screen moves
        // its out date up to it.
        String later = LocalDate.now().plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE);
        scan(b23, R.id.cbar, later + "0000000052");
        assertEquals("출고일자를 명세서일자(" + later + ")로 맞춥니다.", toast());
    }
}
