/*
 * Exercises the laver screens reached from the mjp1 and uc menus, logged in on the manjun database
 * through MjJobs. Each test opens a list from the menu, adds or opens a row, fills fields through
 * num (the calcpad) and reply (code pickers), saves, then checks the list and the server's mj
 * tables. Several tests type a decimal into a whole-number field and expect 0, or save with a
 * required value missing and expect the error toast with the screen still open. MjJobs holds the
 * login, permissions and num shared with MjProductionJobsTest.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

/**
 * The laver jobs of modes mjp1 / uc (part mj1): from the login (mode mjp1, database manjun) through
 * mjp01Activity's buttons, on the stand-in's mj tables (stubs/server/sql/mj.sql): menu hiding, raw
 * laver purchase and feeding, dried-laver lots, shipping and receiving lots.
 */
public class MjLaverJobsTest extends MjJobs {

    @Test
    public void menusHideTheButtonsOfTheUsersMenuProfile() {
        // The uc login lands on ujp01Activity, whose menu profile hides b_2, b_6 and b_10; the
        // mjp1 menu shows b_2 but still hides b_10.
        Activity uc = login("uc", "ucarlix");
        assertEquals(ujp01Activity.class, uc.getClass());
        assertEquals(View.GONE, uc.findViewById(R.id.b_2).getVisibility());
        assertEquals(View.GONE, uc.findViewById(R.id.b_6).getVisibility());
        assertEquals(View.GONE, uc.findViewById(R.id.b_10).getVisibility());
        assertEquals(View.VISIBLE, uc.findViewById(R.id.b_3).getVisibility());
        Activity mj = menu();
        assertEquals(View.VISIBLE, mj.findViewById(R.id.b_2).getVisibility());
        assertEquals(View.GONE, mj.findViewById(R.id.b_10).getVisibility());
    }

    @Test
    public void registerRawLaverPurchase() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        // Row count before the add, so the test can expect exactly one more.
        int before = rows(list, R.id.ycl_sv_det);
        mjp01b0101Activity s = open(list, R.id.b_add, mjp01b0101Activity.class);
        click(s, R.id.at_cust);
        // Tapping at_cust opens codef2Activity; reply answers it with the chosen code and name.
        reply(s, codef2Activity.class, "cd_code", "C002", "cd_lname", "서해물김");
        num(s, R.id.at_pack_su, "4");
        num(s, R.id.at_unit_price, "25000");
        num(s, R.id.at_fee, "3000");
        // The amount is packs × unit price, 4 × 25000 = 100000, without the 3000 fee; the weight
        // 480 is filled from the pack count.
        assertEquals("480", text(s, R.id.at_kg_su));
        assertEquals("100000", text(s, R.id.at_amnt));
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals(before + 1, rows(list, R.id.ycl_sv_det));
        // The new list row is found by its customer name and shows the same amount.
        assertEquals("100000", cell(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_sangho", "서해물김"), "f_amnt"));
    }

    @Test
    public void rawLaverPurchaseWithoutCustomerIsNotSaved() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0101Activity s = open(list, R.id.b_add, mjp01b0101Activity.class);
        num(s, R.id.at_pack_su, "4");
        click(s, R.id.b_save);
        assertFalse(s.isFinishing());
    }

    @Test
    public void rawLaverPurchaseCountsADecimalUnitPriceAsZero() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0101Activity s = open(list, R.id.b_add, mjp01b0101Activity.class);
        num(s, R.id.at_pack_su, "4");
        num(s, R.id.at_unit_price, "2.5");
        // The pad's 2.5 becomes 0 in the price field, so the amount is 4 × 0 = 0.
        assertEquals("0", text(s, R.id.at_unit_price));
        assertEquals("0", text(s, R.id.at_amnt));
    }

    @Test
    public void feedRawLaverIntoProcessAndTank() throws Exception {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0102Activity feeds = openRow(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_sangho", "대한수산"),
                mjp01b0102Activity.class);
        assertEquals(2, rows(feeds, R.id.ycl_sv_det)); // the seeded feed and the totals row
        // The totals row shows the yield of the seeded feed.
        assertEquals("수율 : 40.0%", cell(feeds, R.id.ycl_sv_det, 1, "f_sangho"));
        mjp01b010201Activity feed = open(feeds, R.id.b_add, mjp01b010201Activity.class);
        num(feed, R.id.at_pack_su, "1");
        num(feed, R.id.at_kg_su, "118");
        click(feed, R.id.b_save);
        answer(feeds, feed);
        assertEquals(3, rows(feeds, R.id.ycl_sv_det));
        // The totals row moved to index 2 and adds the new 118 kg to the seeded 240: 358.
        assertEquals("358", cell(feeds, R.id.ycl_sv_det, 2, "f_real_fkg"));

        // The seeded feed, found by its 240 kg, opens its tank list.
        mjp01b010202Activity tanks = openRow(feeds, R.id.ycl_sv_det, find(feeds, R.id.ycl_sv_det, "f_real_fkg", "240"),
                mjp01b010202Activity.class);
        int before = rows(tanks, R.id.ycl_sv_det);
        mjp01b01020201Activity tank = open(tanks, R.id.b_add, mjp01b01020201Activity.class);
        num(tank, R.id.at_tank, "2");
        num(tank, R.id.at_pack_su, "1");
        num(tank, R.id.at_kg_su, "118");
        click(tank, R.id.b_save);
        answer(tanks, tank);
        assertEquals(before + 1, rows(tanks, R.id.ycl_sv_det));
        // The saved tank row, looked up by its 118 kg, records tank 2.
        assertEquals("2", server.value(
                "SELECT rt_tank FROM mj_rawtank WHERE rt_kg = 118"));
    }

    @Test
    public void rawLaverFeedCountsADecimalPackCountAsZero() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0102Activity feeds = openRow(list, DET, find(list, DET, "f_sangho", "대한수산"), mjp01b0102Activity.class);
        mjp01b010201Activity feed = open(feeds, R.id.b_add, mjp01b010201Activity.class);
        num(feed, R.id.at_pack_su, "2.5");
        assertEquals("0", text(feed, R.id.at_pack_su));
    }

    @Test
    public void rawLaverTankFeedWithoutTankIsRefused() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0102Activity feeds = openRow(list, DET, find(list, DET, "f_sangho", "대한수산"), mjp01b0102Activity.class);
        mjp01b010202Activity tanks = openRow(feeds, DET, find(feeds, DET, "f_real_fkg", "240"), mjp01b010202Activity.class);
        mjp01b01020201Activity tank = open(tanks, R.id.b_add, mjp01b01020201Activity.class);
        num(tank, R.id.at_pack_su, "1");
        num(tank, R.id.at_kg_su, "118");
        // Saving with no tank entered fails on the server: the toast carries the 1dserr error and
        // the screen stays open.
        click(tank, R.id.b_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.1dserr:"));
        assertFalse(tank.isFinishing());
    }

    @Test
    public void rawLaverTankFeedCountsADecimalTankAsZero() {
        mjp01b01Activity list = open(menu(), R.id.b_1, mjp01b01Activity.class);
        mjp01b0102Activity feeds = openRow(list, DET, find(list, DET, "f_sangho", "대한수산"), mjp01b0102Activity.class);
        mjp01b010202Activity tanks = openRow(feeds, DET, find(feeds, DET, "f_real_fkg", "240"), mjp01b010202Activity.class);
        mjp01b01020201Activity tank = open(tanks, R.id.b_add, mjp01b01020201Activity.class);
        num(tank, R.id.at_tank, "2.5");
        // 2.5 in the tank field becomes 0 as well.
        assertEquals("0", text(tank, R.id.at_tank));
    }

    @Test
    public void registerDriedLaverLot() throws Exception {
        mjp01b02Activity list = open(menu(), R.id.b_2, mjp01b02Activity.class);
        int before = rows(list, R.id.ycl_sv_det);
        mjp01b02s1Activity s = open(list, R.id.b_add, mjp01b02s1Activity.class);
        num(s, R.id.at_line, "1");
        num(s, R.id.at_ipsu, "10");
        num(s, R.id.at_box_su, "3");
        num(s, R.id.at_kg, "7");
        click(s, R.id.at_prodcd);
        reply(s, codef2sqlActivity.class, "cd_code", "P1001", "cd_lname", "마른김 전장");
        // The lot number is generated by the screen and read before saving so the new row can be
        // found later; the quantity is 10 per box × 3 boxes = 30.
        String lot = text(s, R.id.at_jaho);
        assertEquals("30", text(s, R.id.at_su));
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals(before + 1, rows(list, R.id.ycl_sv_det));
        assertEquals("3", cell(list, R.id.ycl_sv_det, find(list, R.id.ycl_sv_det, "f_sangho", lot), "f_real_fkg"));
        // The lot's 3 boxes show in the list's f_real_fkg column and as its stock in warehouse
        // M110.
        assertEquals("3", server.value("SELECT lw_box FROM mj_lotwh WHERE lw_jaho = ? AND lw_whcd = 'M110'", lot));
    }

    @Test
    public void driedLaverLotWithoutLotNumberIsRefused() {
        mjp01b02Activity list = open(menu(), R.id.b_2, mjp01b02Activity.class);
        mjp01b02s1Activity s = open(list, R.id.b_add, mjp01b02s1Activity.class);
        click(s, R.id.b_save);
        // An empty lot number makes the server reject the save with the same 1dserr toast.
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.1dserr:"));
        assertFalse(s.isFinishing());
    }

    @Test
    public void driedLaverLotCountsADecimalBoxCountAsZero() {
        mjp01b02Activity list = open(menu(), R.id.b_2, mjp01b02Activity.class);
        mjp01b02s1Activity s = open(list, R.id.b_add, mjp01b02s1Activity.class);
        num(s, R.id.at_box_su, "2.5");
        assertEquals("0", text(s, R.id.at_box_su));
    }

    @Test
    public void shipDriedLaverToDepartment() throws Exception {
        mjp01b03Activity list = open(menu(), R.id.b_3, mjp01b03Activity.class);
        // A four-part label opens the ship screen for lot J24010101: J, the first part's digits
        // after MJ, then the third part.
        scan(list, R.id.cbar, "MJ240101@A01@01@01");
        mjp01b03s1Activity s = started(list, mjp01b03s1Activity.class);
        assertEquals("J24010101", text(s, R.id.at_sl_jaho));
        click(s, R.id.at_sl_dest_dept);
        reply(s, codef2sqlActivity.class, "cd_code", "2210", "cd_lname", "생산부");
        // The box picker lists the lot's 5 boxes; each box barcode is the lot number plus a
        // four-digit box number.
        mjjahof2mselectActivity boxes = open(s, R.id.at_sl_box, mjjahof2mselectActivity.class);
        assertEquals(5, rows(boxes, R.id.ycl_sv_det));
        scan(boxes, R.id.cbar, "J240101010001");
        scan(boxes, R.id.cbar, "J240101010002");
        click(boxes, R.id.b_save);
        answer(s, boxes);
        assertEquals("2,0", text(s, R.id.at_sl_box));
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals(1, rows(list, R.id.ycl_sv_det));
        assertEquals("J24010101", cell(list, R.id.ycl_sv_det, 0, "f_sangho"));
        assertEquals("생산부", cell(list, R.id.ycl_sv_det, 0, "f_pack"));
        // The move row stores the picked box numbers, each followed by %, and the department
        // picked on the screen.
        assertEquals("0001%0002%", server.value("SELECT mv_jaho_box FROM mj_move WHERE mv_jaho = 'J24010101' AND mv_dest_dept = '2210'"));
    }

    @Test
    public void shipScreensCheckTheScanAndTheLot() {
        mjp01b03Activity list = open(menu(), R.id.b_3, mjp01b03Activity.class);
        scan(list, R.id.cbar, "MJ240101@A01");
        // A two-part label opens no screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        mjp01b03s1Activity s = open(list, R.id.b_add, mjp01b03s1Activity.class);
        click(s, R.id.b_save);
        // Adding by hand without a lot is refused on save with the 1dserr toast.
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.1dserr:"));
        assertFalse(s.isFinishing());
    }

    @Test
    public void receiveTransferredDriedLaver() throws Exception {
        mjp01b04Activity list = open(menu(), R.id.b_4, mjp01b04Activity.class);
        int row = find(list, R.id.ycl_sv_det, "f_sangho", "J24010201");
        mjp01b04s1Activity s = openRow(list, R.id.ycl_sv_det, row, mjp01b04s1Activity.class);
        mjjahof2mselectboxActivity boxes = open(s, R.id.at_sl_cbox, mjjahof2mselectboxActivity.class);
        click(boxes, R.id.b_save);
        answer(s, boxes);
        // Saving the box picker unchanged leaves 2 boxes to receive.
        assertEquals("2", text(s, R.id.at_sl_cbox));
        click(s, R.id.at_twh);
        reply(s, codef2ptypeActivity.class, "cd_code", "M110", "cd_lname", "영업 원초창고");
        click(s, R.id.at_user);
        // The destination warehouse and the receiving user come from two different code pickers.
        reply(s, codef2Activity.class, "cd_code", "e2001", "cd_lname", "박민수");
        click(s, R.id.b_save);
        answer(list, s);
        assertEquals("e2001", server.value("SELECT mv_dest_user FROM mj_move WHERE mv_jaho = 'J24010201'"));
        assertEquals("2", cell(list, R.id.ycl_sv_det, row, "f_amnt"));
        // The receipt records the user, shows 2 in the list row and books the 2 boxes into M110.
        assertEquals("2", server.value("SELECT lw_box FROM mj_lotwh WHERE lw_jaho = 'J24010201' AND lw_whcd = 'M110'"));
    }

}

/** What the mj1 job tests share: the login, the menus' permissions and the number pads. */
abstract class MjJobs extends JobTest {
    /**
     * Passes mode mjp1 and database manjun to JobTest for every mj test.
     */
    MjJobs() {
        super("mjp1", "manjun");
    }

    /** The permissions the menus ask for are granted, as on a phone in use. */
    @Before
    public void grantMenuPermissions() {
        // JUnit runs this before the subclasses' own @Before methods, so screens opened by the
        // menus see both permissions granted.
        grant(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps a number field and types the number on the number pad. */
    void num(Activity a, int field, String n) {
        // The number goes back as the IN_NUM string extra, so decimals and even a lot number can
        // be typed.
        click(a, field);
        reply(a, calcpadActivity.class, "IN_NUM", n);
    }
}
