/*
 * Runs the eparm-mode and eparm1-mode jobs of the eparm database from the login and checks each
 * screen against the tables it writes. Production, shipping and receiving post into crox_stock and
 * add to eparm_sum, so those tests check both the grid and the rows touched. The eparm1 tests log
 * in through login("eparm1", "eparm") rather than menu(). Machine screens are checked by reopening
 * them after a save or by reading eparm_machine. The decimal-entry tests show that such values
 * fail only at save time, with the database error in the toast.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The eparm and eparm1 jobs: from the login (modes eparm / eparm1, database eparm) through
 * eparmp01Activity's and eparmp02Activity's buttons, on the stand-in's eparm tables and crox's stock
 * ledger (stubs/server/sql/eparm.sql, crox.sql). Number pads and pickers are answered with their result.
 */
public class EparmJobsTest extends JobTest {
    /**
     * Today's date as yyyyMMdd, worked out once when the class loads; lot dates and daily entries
     * written by these jobs are compared against it.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    public EparmJobsTest() {
        // Mode and database for the menu() login; the eparm1 tests log in on their own.
        super("eparm", "eparm");
    }

    @Test
    public void registerProductionForTodaysPlanLine() throws Exception {
        eparmp01b01Activity p = open(menu(), R.id.b_1, eparmp01b01Activity.class);
        // Today's plan has two lines. The first plans 100, and the 30 typed on the pad goes into
        // the pending column sv_mk_su.
        assertEquals(2, rows(p, DET));
        assertEquals("100", cell(p, DET, 0, "sv_mk_ssu"));
        tap(p, DET, 0);
        reply(p, "IN_NUM", "30");
        assertEquals("30", cell(p, DET, 0, "sv_mk_su"));
        click(p, R.id.b_save);
        // The save moves the 30 into sv_mk_bsu and resets pending to 0. It also books 30 of
        // P010020 into B0101 under today's lot date and adds 30 to the EP18 total.
        assertEquals("30", cell(p, DET, 0, "sv_mk_bsu"));
        assertEquals("0", cell(p, DET, 0, "sv_mk_su"));
        assertEquals("30", server.value("SELECT wh_su FROM crox_stock WHERE cd_prod = 'P010020' AND wh_posi = 'B0101'"
                + " AND wh_mkdate = ?", TODAY));
        assertEquals("30", server.value("SELECT sm_su FROM eparm_sum WHERE sm_code = 'EP18'"));
    }

    @Test
    public void shipACustomersOrderLineFromTheOldestLots() throws Exception {
        eparmp01b02Activity b = open(menu(), R.id.b_2, eparmp01b02Activity.class);
        assertEquals("샘플거래처", text(b, R.id.at_sang));
        assertEquals(2, rows(b, DET));
        // Opening the first order line shows its product, P010018, with its two lots.
        eparmp01b02sActivity s = openRow(b, DET, 0, eparmp01b02sActivity.class);
        assertEquals("P010018", text(s, R.id.at_pcode));
        assertEquals(2, rows(s, DET));
        click(s, R.id.b_posi);
        // Asking for 70 takes the oldest lots first: all 60 of the first lot and 10 of the second.
        reply(s, "IN_NUM", "70");
        assertEquals("60", cell(s, DET, 0, "sv_asu"));
        assertEquals("10", cell(s, DET, 1, "sv_asu"));
        click(s, R.id.b_save);
        // answer hands the line screen's result back to the order list, which then shows 70
        // shipped.
        answer(b, s);
        assertEquals("70", cell(b, DET, 0, "sv_fsu"));
        // A0101 is emptied and its row is gone; A0102 keeps 30 of its 40.
        assertEquals(null, stock("P010018", "A0101"));
        assertEquals("30", stock("P010018", "A0102"));
        assertEquals("70", server.value("SELECT sm_su FROM eparm_sum WHERE sm_type = 'SA01'"));
        click(b, R.id.at_sang);
        // Picking another customer reloads the list with that customer's single line.
        reply(b, "cd_code", "C100", "cd_lname", "대한상사");
        assertEquals("C100", text(b, R.id.at_code));
        assertEquals(1, rows(b, DET));
        assertEquals("P080001", cell(b, DET, 0, "sv_fcode"));
    }

    @Test
    public void receiveASuppliersOrderLineIntoTheBinThatHoldsIt() throws Exception {
        eparmp01b03Activity b = open(menu(), R.id.b_21, eparmp01b03Activity.class);
        assertEquals("가나다상사", text(b, R.id.at_sang));
        eparmp01b03sActivity s = openRow(b, DET, 0, eparmp01b03sActivity.class);
        // The receipt goes into A0102, the bin already holding the item, so 25 added to the 12
        // there gives 37.
        assertEquals("A0102", cell(s, DET, 0, "sv_fcode"));
        click(s, R.id.b_posi);
        reply(s, "IN_NUM", "25");
        click(s, R.id.b_save);
        answer(b, s);
        assertEquals("25", cell(b, DET, 0, "sv_fsu"));
        assertEquals("37", stock("P030002", "A0102"));
        assertEquals("25", server.value("SELECT sm_su FROM eparm_sum WHERE sm_type = 'PO01'"));
    }

    @Test
    public void registerStockIntoAPickedBin() throws Exception {
        croxp01b04seActivity reg = open(menu(), R.id.b_4, croxp01b04seActivity.class);
        scan(reg, R.id.cbar, "P060001");
        // Unlike the crox register screen, this one proposes the product's current bin, A0101, at
        // once. Picking B0102 changes the row's bin but not its quantity.
        assertEquals("A0101", cell(reg, R.id.ycl_ss_det, 0, "sv_fcode"));
        click(reg, R.id.b_posi);
        reply(reg, "IN_NUM", "B0102");
        assertEquals("B0102", cell(reg, R.id.ycl_ss_det, 0, "sv_fcode"));
        assertEquals("60", cell(reg, R.id.ycl_ss_det, 0, "sv_asu"));
        assertEquals(TODAY, cell(reg, R.id.ycl_ss_det, 0, "sv_psu"));
        tap(reg, R.id.ycl_ss_det, 0);
        reply(reg, "IN_NUM", "48");
        click(reg, R.id.b_save);
        assertEquals(0, rows(reg, R.id.ycl_ss_det));
        assertEquals("48", stock("P060001", "B0102"));
    }

    @Test
    public void stockRegistrationNeedsAScan() {
        croxp01b04seActivity reg = open(menu(), R.id.b_4, croxp01b04seActivity.class);
        // An empty scan with nothing scanned before it adds no row.
        scan(reg, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        assertEquals(0, rows(reg, R.id.ycl_ss_det));
    }

    @Test
    public void registrationCountsADecimalLotEntryAsZero() {
        croxp01b04seActivity reg = open(menu(), R.id.b_4, croxp01b04seActivity.class);
        scan(reg, R.id.cbar, "P060001");
        click(reg, R.id.b_lot_su);
        reply(reg, calcpadActivity.class, "IN_NUM", "2.5");
        // As in crox, a decimal lot count adds nothing.
        assertEquals(0, rows(reg, R.id.ycl_ss_det));
    }

    @Test
    public void registrationSavedBeforeAnyScanShowsTheSaveError() {
        croxp01b04seActivity reg = open(menu(), R.id.b_4, croxp01b04seActivity.class);
        click(reg, R.id.b_save);
        assertTrue(ShadowToast.showedToast("저장 중 오류가 발생하였습니다.dserr:NULL not allowed for column \"wh_fposi\""));
    }

    @Test
    public void registrationKeepsTheProductAfterAnEmptyScan() {
        croxp01b04seActivity reg = open(menu(), R.id.b_4, croxp01b04seActivity.class);
        scan(reg, R.id.cbar, "P060001");
        scan(reg, R.id.cbar, "");
        click(reg, R.id.b_lot_su);
        reply(reg, calcpadActivity.class, "IN_NUM", "2");
        // The product survives the empty scan, so a count of 2 gives two rows.
        assertEquals(2, rows(reg, R.id.ycl_ss_det));
    }

    @Test
    public void moveStockBetweenBins() throws Exception {
        // This is the crox move screen, reached here from b_8; the two status taps switch it to
        // the destination bin before B0102 is scanned.
        croxp01b04Activity move = open(menu(), R.id.b_8, croxp01b04Activity.class);
        scan(move, R.id.cbar, "P050001");
        click(move, R.id.t_stat);
        click(move, R.id.t_stat);
        scan(move, R.id.cbar, "B0102");
        tap(move, R.id.ycl_sv_head, 0);
        click(move, R.id.b_save);
        assertEquals("B0102", cell(move, DET, 0, "sv_fcode"));
        assertEquals("20", stock("P050001", "B0102"));
    }

    @Test
    public void setTheSixAlarmLimitsOfAMachine() throws Exception {
        eparmp01b07Activity b = open(menu(), R.id.b_7, eparmp01b07Activity.class);
        assertEquals(2, rows(b, DET));
        eparmp01b07sActivity s = openRow(b, DET, 0, eparmp01b07sActivity.class);
        assertEquals("M01 - 1동 육추사", text(s, R.id.sv_mc_posi));
        assertEquals("32", text(s, R.id.sv_t_h));
        // The field and value arrays are kept in step by index, so each limit is set by its own
        // pad answer.
        int[] fields = {R.id.set_t_h, R.id.set_t_l, R.id.set_h_h, R.id.set_h_l, R.id.set_o_h, R.id.set_o_l};
        String[] values = {"31", "17", "79", "41", "4", "22"};
        for (int i = 0; i < fields.length; i++) {
            click(s, fields[i]);
            reply(s, "IN_NUM", values[i]);
        }
        assertEquals("22", text(s, R.id.set_o_l));
        // The save closes the screen. Opening the row again shows the limits of the saved machine
        // rather than the fields just typed.
        click(s, R.id.sv_save);
        assertTrue(s.isFinishing());
        tap(b, DET, 0);
        s = started(b, eparmp01b07sActivity.class);
        assertEquals("31", text(s, R.id.sv_t_h));
        assertEquals("41", text(s, R.id.sv_h_l));
        assertEquals("4", text(s, R.id.sv_o_h));
        assertEquals("22", text(s, R.id.sv_o_l));
    }

    @Test
    public void aDecimalAlarmLimitIsRefusedWithTheSaveError() {
        eparmp01b07Activity b = open(menu(), R.id.b_7, eparmp01b07Activity.class);
        eparmp01b07sActivity s = openRow(b, DET, 0, eparmp01b07sActivity.class);
        click(s, R.id.set_t_h);
        // The field takes 31.5, but the save refuses it with the database message in the toast.
        reply(s, "IN_NUM", "31.5");
        click(s, R.id.sv_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.dserr:"));
    }

    @Test
    public void enterTheDaysProduction() throws Exception {
        dparm01b02Activity d = open(login("eparm1", "eparm"), R.id.b_1, dparm01b02Activity.class);
        assertEquals(1, rows(d, DET));
        tap(d, R.id.ycl_sv_head, 0);                // the column titles open nothing, nor lock the screen
        dparm01b02s1Activity s = open(d, R.id.b_add, dparm01b02s1Activity.class);
        // Boxes 12 and total 250 show a count of 20 on screen, and eparm_daily stores that 20 as
        // sl_su beside the 12 boxes.
        click(s, R.id.at_box);
        reply(s, "IN_NUM", "12");
        click(s, R.id.at_tsu);
        reply(s, "IN_NUM", "250");
        assertEquals("20", text(s, R.id.at_su));
        click(s, R.id.b_save);
        answer(d, s);
        // The new entry comes first in the list, which now has two rows.
        assertEquals(2, rows(d, DET));
        assertEquals("250", cell(d, DET, 0, "f_real_fkg"));
        assertEquals("20", server.value("SELECT sl_su FROM eparm_daily WHERE cd_type = '0001' AND sl_date = ?", TODAY));
        assertEquals("12", server.value("SELECT sl_box FROM eparm_daily WHERE cd_type = '0001' AND sl_date = ?", TODAY));
    }

    @Test
    public void programTheControllerChannelsOfAMachine() throws Exception {
        eparmp02b07Activity c = open(login("eparm1", "eparm"), R.id.b_7, eparmp02b07Activity.class);
        assertEquals(2, rows(c, DET));
        assertEquals("ON", cell(c, DET, 0, "sv_st_temp_low"));
        eparmp02b07sActivity s = openRow(c, DET, 0, eparmp02b07sActivity.class);
        assertEquals("습도", text(s, R.id.st_mode3));
        // The mode picker's action switches channel 3 to the other mode, and the label change
        // shows it.
        getModeActivity mode = open(s, R.id.st_mode3, getModeActivity.class);
        click(mode, R.id.b_action);
        answer(s, mode);
        assertEquals("온도", text(s, R.id.st_mode3));
        click(s, R.id.st_v32);
        reply(s, "IN_NUM", "22");
        click(s, R.id.st_v34);
        reply(s, "IN_NUM", "25");
        click(s, R.id.sv_save);
        assertTrue(s.isFinishing());
        // Mode 3 is stored as its code 1, followed by 22 and 25, the start and end values typed
        // into st_v32 and st_v34.
        assertEquals("1,22,25", server.value("SELECT mode3 || ',' || start3 || ',' || end3 FROM eparm_machine WHERE mc_no = 'M01'"));
    }

    @Test
    public void aDecimalChannelValueIsRefusedWithTheSaveError() {
        eparmp02b07Activity c = open(login("eparm1", "eparm"), R.id.b_7, eparmp02b07Activity.class);
        eparmp02b07sActivity s = openRow(c, DET, 0, eparmp02b07sActivity.class);
        click(s, R.id.st_v32);
        reply(s, "IN_NUM", "22.5");
        click(s, R.id.sv_save);
        assertTrue(toast().startsWith("저장 중 오류가 발생하였습니다.dserr:"));
    }
}
