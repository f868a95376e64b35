/*
 * Tests the shared pickers and entry screens in isolation, each launched with the extras its
 * callers pass and worked as a user would. Number pads and answer screens need no server and are
 * launched from the application. Code and bin pickers go through picker, which first logs in as
 * mode WEB to the caller's database, so their lists come from that database. Every test reads what
 * the screen hands back through result, which also asserts that the screen finished with
 * RESULT_OK. Where the expected list size depends on the server's rows, it is taken from
 * server.value.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared pickers, each started as its caller starts it (the caller's extras, after a login to the
 * caller's database) and answered as a user does; the result is what the caller receives.
 */
public class PickerJobsTest extends JobTest {

    // ---- number pads and answer screens (no server)

    @Test
    public void numberPadReturnsTheTypedNumber() {
        calcpadActivity pad = launch(new Intent(app(), calcpadActivity.class));
        // Keys 1, 2, 000, 5 give 12.5, so on this pad cb_000 enters the decimal point, unlike the
        // preset pad below.
        for (int key : new int[]{R.id.cb_1, R.id.cb_2, R.id.cb_000, R.id.cb_5}) click(pad, key);
        click(pad, R.id.cb_conf);
        assertEquals("12.5", result(pad).getStringExtra("IN_NUM"));
    }

    @Test
    public void presetPadStartsFromTheCallersNumber() {
        calcpadAActivity pad = launch(new Intent(app(), calcpadAActivity.class).putExtra("sNum", "3"));
        // Starting from the passed 3, cb_000 makes 3000 and cb_del drops the last digit, giving
        // 300.
        click(pad, R.id.cb_000);
        click(pad, R.id.cb_del);
        click(pad, R.id.cb_conf);
        assertEquals("300", result(pad).getStringExtra("IN_NUM"));
    }

    @Test
    public void quantityPadReturnsNumberAndTheNoteTypedOnTheTextScreen() {
        // The pad appends the 5 to the passed 2, giving 25; the note screen opens with the passed
        // text and returns the one typed.
        calcpadtextActivity pad = launch(new Intent(app(), calcpadtextActivity.class)
                .putExtra("IN_NUM", "2").putExtra("IN_TXT", "old"));
        click(pad, R.id.cb_5);
        getTextActivity note = open(pad, R.id.cb_text, getTextActivity.class);
        assertEquals("old", text(note, R.id.sle_data));
        type(note, R.id.sle_data, "new");
        click(note, R.id.b_action);
        answer(pad, note);
        click(pad, R.id.cb_conf);
        assertEquals("25", result(pad).getStringExtra("IN_NUM"));
        assertEquals("new", result(pad).getStringExtra("IN_TXT"));
    }

    @Test
    public void keyScreenReturnsTheTypedKey() {
        getKeyActivity key = launch(new Intent(app(), getKeyActivity.class));
        type(key, R.id.sle_data, "201709260000000007");
        click(key, R.id.b_action);
        assertEquals("201709260000000007", result(key).getStringExtra("DATA"));
    }

    @Test
    public void confirmScreenShowsTheQuestionAndReturnsNo() {
        // b_noaction answers 0, sent as a Serializable extra, so it is read with
        // getSerializableExtra; the mode and location screens below answer 2 and 3 the same way.
        getReturnActivity ask = launch(new Intent(app(), getReturnActivity.class).putExtra("MSG", "저장하시겠습니까?"));
        assertEquals("저장하시겠습니까?", text(ask, R.id.t_msg));
        click(ask, R.id.b_noaction);
        assertEquals("0", result(ask).getSerializableExtra("DATA"));
    }

    @Test
    public void modeScreenReturnsTheSecondMode() {
        getModeActivity ask = launch(new Intent(app(), getModeActivity.class).putExtra("MSG", "모드를 선택하세요?"));
        click(ask, R.id.b_naction);
        assertEquals("2", result(ask).getSerializableExtra("DATA"));
    }

    @Test
    public void locationChangeScreenReturnsSuspend() {
        getReturnUserviceActivity ask = launch(new Intent(app(), getReturnUserviceActivity.class)
                .putExtra("MSG", "해당 위치를 변경 하시겠습니까?"));
        assertEquals("해당 위치를 변경 하시겠습니까?", text(ask, R.id.t_msg));
        click(ask, R.id.b_pause);
        assertEquals("3", result(ask).getSerializableExtra("DATA"));
    }

    // ---- code pickers

    @Test
    public void codePickerListsItsTypeNarrowsByTheTypedTextAndReturnsThePick() throws Exception {
        // Lists as many rows as the server holds codes of type 0001; the typed text narrows them
        // to one, and the pick returns its code and name.
        codef2Activity f2 = picker("manjun", codef2Activity.class, "cd_type", "0001", "cd_lname", "%");
        assertEquals(codes("0001"), rows(f2, R.id.codelist));
        scan(f2, R.id.ccode, "김");
        assertEquals(1, rows(f2, R.id.codelist));
        pick(f2, R.id.codelist, 0);
        assertEquals("ptest", result(f2).getStringExtra("cd_code"));
        assertEquals("김철수", result(f2).getStringExtra("cd_lname"));
    }

    @Test
    public void codePickerSearchWithoutMatchLeavesTheListEmptyAndStays() {
        codef2Activity f2 = picker("manjun", codef2Activity.class, "cd_type", "WK18", "cd_lname", "%");
        // WK18 lists 3 codes; a search with no match empties the list and leaves the picker open.
        assertEquals(3, rows(f2, R.id.codelist));
        scan(f2, R.id.ccode, "없는코드");
        assertEquals(0, rows(f2, R.id.codelist));
        assertFalse(f2.isFinishing());
    }

    @Test
    public void productPickerNarrowsByPartOfTheName() throws Exception {
        codef2pActivity f2 = picker("yuhan", codef2pActivity.class, "cd_type", "0985", "cd_lname", "P%");
        // With cd_lname P% the picker lists as many rows as crox_prod holds.
        assertEquals(server.value("SELECT COUNT(*) FROM crox_prod"), String.valueOf(rows(f2, R.id.codelist)));
        scan(f2, R.id.ccode, "방향");
        assertEquals(1, rows(f2, R.id.codelist));
        pick(f2, R.id.codelist, 0);
        assertEquals("P020001", result(f2).getStringExtra("cd_code"));
    }

    @Test
    public void productPickerFindsTheItemByItsShortCode() {
        codef2pActivity f2 = picker("yuhan", codef2pActivity.class, "cd_type", "0985", "cd_lname", "P%");
        // Searching A1018 finds P010018, so the search also matches a code other than the product
        // code itself.
        scan(f2, R.id.ccode, "A1018");
        assertEquals(1, rows(f2, R.id.codelist));
        assertEquals("P010018", cell(f2, R.id.codelist, 0, R.id.l_code));
    }

    @Test
    public void productPickerOfTheCallersQueryReturnsThePick() {
        codef2ptypeActivity f2 = picker("yuhan", codef2ptypeActivity.class,
                "cd_utype", "U002", "cd_type", "0985", "cd_lname", "%");
        scan(f2, R.id.ccode, "소독");
        assertEquals(1, rows(f2, R.id.codelist));
        pick(f2, R.id.codelist, 0);
        assertEquals("P030001", result(f2).getStringExtra("cd_code"));
        assertEquals("유한 소독제", result(f2).getStringExtra("cd_lname"));
    }

    @Test
    public void queryPickerListsTheCallersQuery() throws Exception {
        // sql_code DS12 picks the query, which lists as many rows as code type 0002 holds; cd_type
        // is empty here.
        codef2sqlActivity f2 = picker("manjun", codef2sqlActivity.class,
                "sql_code", "DS12", "cd_type", "", "cd_lname", "%");
        assertEquals(codes("0002"), rows(f2, R.id.codelist));
        scan(f2, R.id.ccode, "생산");
        pick(f2, R.id.codelist, 0);
        assertEquals("2210", result(f2).getStringExtra("cd_code"));
        assertEquals("생산부", result(f2).getStringExtra("cd_lname"));
    }

    @Test
    public void locationPickerDrillsBuildingFloorAndLocation() {
        codef2sqlposiActivity f2 = picker("ucarlix", codef2sqlposiActivity.class,
                "sql_code", "UP01", "cd_type", "P001", "cd_lname", "%");
        // Each tap goes one level down; row names read as name/code/number.
        assertEquals("본관/0000/0", cell(f2, R.id.codelist, 0, R.id.l_name));
        tap(f2, R.id.codelist, 0);
        assertEquals("1층/0001/1", cell(f2, R.id.codelist, 0, R.id.l_name));
        tap(f2, R.id.codelist, 0);
        assertEquals(3, rows(f2, R.id.codelist));
        // The last tap returns each level's code in cd_code00 to cd_code02, the location's name in
        // cd_lname and sv_fl_no 1.
        tap(f2, R.id.codelist, 1);
        Intent got = result(f2);
        assertEquals("01,0001,L02", got.getStringExtra("cd_code00") + "," + got.getStringExtra("cd_code01")
                + "," + got.getStringExtra("cd_code02"));
        assertEquals("창고/0001/1", got.getStringExtra("cd_lname"));
        assertEquals("1", got.getStringExtra("sv_fl_no"));
    }

    @Test
    public void multiItemPickerReturnsEveryCheckedRow() {
        codef2multiActivity f2 = picker("ucarlix", codef2multiActivity.class, "cd_type", "M985", "cd_lname", "%");
        assertEquals(3, rows(f2, R.id.codelist));
        // Taps toggle checks on rows 0 and 2, counted in t_cnt. OK returns the count in cd_cnt and
        // both codes tab-separated in cd_codes, while cd_lname holds a single name.
        tap(f2, R.id.codelist, 0);
        tap(f2, R.id.codelist, 2);
        assertEquals("선택 2건", text(f2, R.id.t_cnt));
        click(f2, R.id.b_ok);
        assertEquals(2, result(f2).getIntExtra("cd_cnt", 0));
        assertEquals("P010018\tP020001", result(f2).getStringExtra("cd_codes"));
        assertEquals("볼트 M8", result(f2).getStringExtra("cd_lname"));
    }

    @Test
    public void multiItemPickerWithNothingCheckedStays() {
        codef2multiActivity f2 = picker("ucarlix", codef2multiActivity.class, "cd_type", "M985", "cd_lname", "%");
        // Typing then b_find narrows to one row; as nothing is checked, OK gives a toast and the
        // picker stays open.
        type(f2, R.id.ccode, "와셔");
        click(f2, R.id.b_find);
        assertEquals(1, rows(f2, R.id.codelist));
        click(f2, R.id.b_ok);
        assertEquals("선택된 품목이 없습니다.", toast());
        assertFalse(f2.isFinishing());
    }

    @Test
    public void coworkerPickerKeepsTheCallersChoiceAndAddsTheCheckedOne() throws Exception {
        codef2SawonActivity f2 = picker("ucarlix", codef2SawonActivity.class, "cd_code", "e1001", "cd_name", "이영희");
        assertEquals(codes("0001"), rows(f2, R.id.codelist));
        // performClick on row 2's view checks it, and the returned code and name append the pick
        // after the caller's e1001 and its name, comma-separated.
        row(f2, R.id.codelist, 2).performClick();
        click(f2, R.id.b_choice);
        assertEquals("e1001,ptest", result(f2).getStringExtra("cd_code"));
        assertEquals("이영희,김철수", result(f2).getStringExtra("cd_lname"));
    }

    @Test
    public void coworkerPickerNarrowsToTheUsersDepartment() {
        codef2SawonActivity f2 = picker("ucarlix", codef2SawonActivity.class, "cd_code", "", "cd_name", "");
        // cbx_dept narrows the list to the user's department, 2 rows with utest second.
        click(f2, R.id.cbx_dept);
        assertEquals(2, rows(f2, R.id.codelist));
        assertEquals("utest", cell(f2, R.id.codelist, 1, R.id.l_code));
    }

    @Test
    public void projectPickerReturnsProjectAndItsCustomer() {
        codef2ucalActivity f2 = picker("ucarlix", codef2ucalActivity.class, "cd_type", "", "cd_lname", "%");
        // The pick returns the project's code together with its customer's code, name and phone.
        scan(f2, R.id.ccode, "새봄");
        pick(f2, R.id.codelist, 0);
        Intent got = result(f2);
        assertEquals("P002", got.getStringExtra("cd_code"));
        assertEquals("C002", got.getStringExtra("cd_custcode"));
        assertEquals("새봄상가", got.getStringExtra("cp_sang"));
        assertEquals("02-555-0202", got.getStringExtra("cd_tel"));
    }

    @Test
    public void projectPickerStartsEmptyAndAnEmptySearchKeepsItEmpty() {
        codef2ucalActivity f2 = picker("ucarlix", codef2ucalActivity.class, "cd_type", "", "cd_lname", "%");
        // This picker lists nothing until a search, and an empty search keeps it empty.
        assertEquals(0, rows(f2, R.id.codelist));
        scan(f2, R.id.ccode, "");
        assertEquals(0, rows(f2, R.id.codelist));
        assertFalse(f2.isFinishing());
    }

    @Test
    public void customerPickerReturnsTheCustomer() {
        codef2utcustActivity f2 = picker("ucarlix", codef2utcustActivity.class, "cd_type", "", "cd_lname", "%");
        scan(f2, R.id.ccode, "한빛");
        pick(f2, R.id.codelist, 0);
        assertEquals("C001", result(f2).getStringExtra("cd_custcode"));
        assertEquals("한빛빌딩관리", result(f2).getStringExtra("cp_sang"));
        assertEquals("김담당", result(f2).getStringExtra("cd_damdang"));
    }

    @Test
    public void hlDepartmentPickerReadsTheUpperCaseList() throws Exception {
        db2codef2Activity f2 = picker("HG001", db2codef2Activity.class, "cd_type", "0002", "cd_lname", "%");
        // cd_type 0002 lists one row more than the server's 0002 codes.
        assertEquals(codes("0002") + 1, rows(f2, R.id.codelist));   // and HL's own 가온공장
        scan(f2, R.id.ccode, "품질");
        pick(f2, R.id.codelist, 0);
        assertEquals("3300", result(f2).getStringExtra("cd_code"));
    }

    // ---- bin pickers

    @Test
    public void binPickerShowsTheZonesBinsWithStockAndReturnsThePickedBin() {
        croxpposiActivity posi = picker("yuhan", croxpposiActivity.class);
        // The zone list has 3 rows; tapping zone 0 lists its 3 bins with their stock, 52 in bin 1.
        assertEquals(3, rows(posi, R.id.ycl_sv_det));
        tap(posi, R.id.ycl_sv_det, 0);
        assertEquals(3, rows(posi, R.id.ycl_ss_det));
        assertEquals("52", cell(posi, R.id.ycl_ss_det, 1, R.id.t_su));
        // Tapping a bin copies its code into cbar, and saving returns cbar's text as IN_NUM.
        tap(posi, R.id.ycl_ss_det, 1);
        assertEquals("A0102", text(posi, R.id.cbar));
        click(posi, R.id.b_save);
        assertEquals("A0102", result(posi).getStringExtra("IN_NUM"));
    }

    @Test
    public void binPickerEmptyScanWarnsAndAnEmptyZoneListsNoBins() {
        croxpposiActivity posi = picker("yuhan", croxpposiActivity.class);
        scan(posi, R.id.cbar, "");
        assertEquals("HDHDHDHDH", toast());
        // Zone 2 holds no bins, and tapping it keeps the picker open.
        tap(posi, R.id.ycl_sv_det, 2);
        assertEquals(0, rows(posi, R.id.ycl_ss_det));
        assertFalse(posi.isFinishing());
    }

    @Test
    public void binPickerReturnsAScannedBin() {
        croxpposiActivity posi = picker("yuhan", croxpposiActivity.class);
        // A scanned bin is returned as typed, with no zone or bin tap.
        scan(posi, R.id.cbar, "B0102");
        click(posi, R.id.b_save);
        assertEquals("B0102", result(posi).getStringExtra("IN_NUM"));
    }

    @Test
    public void itemBinPickerListsOnlyBinsHoldingTheItem() {
        // la_stock_type goes in as an Integer, which picker passes on as Serializable like the
        // strings; with P010018 the first zone lists 2 bins.
        croxpposipActivity posi = picker("yuhan", croxpposipActivity.class, "la_pcode", "P010018", "la_stock_type", 1);
        tap(posi, R.id.ycl_sv_det, 0);
        assertEquals(2, rows(posi, R.id.ycl_ss_det));
        tap(posi, R.id.ycl_ss_det, 0);
        click(posi, R.id.b_save);
        assertEquals("A0101", result(posi).getStringExtra("IN_NUM"));
    }

    @Test
    public void moveOutBinPickerListsTheBinsHoldingTheItemWithTheirStock() {
        // For P070001 and la_stock_type 3, zone 1 lists one bin, B0101, holding 5.
        croxpposipActivity posi = picker("yuhan", croxpposipActivity.class, "la_pcode", "P070001", "la_stock_type", 3);
        tap(posi, R.id.ycl_sv_det, 1);
        assertEquals(1, rows(posi, R.id.ycl_ss_det));
        assertEquals("B0101", cell(posi, R.id.ycl_ss_det, 0, R.id.t_posi));
        assertEquals("5", cell(posi, R.id.ycl_ss_det, 0, R.id.t_su));
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in to the caller's database (as mode WEB, whose menu reads nothing on start) and starts the
     * picker with the caller's extras (name, value, ...).
     */
    private <T extends Activity> T picker(String db, Class<T> cls, Object... extras) {
        // login returns the menu activity, which serves as the Intent's context.
        Activity menu = login("WEB", db);
        Intent i = new Intent(menu, cls);
        // Extras come in name, value pairs, so the list needs an even length and a String at each
        // even index.
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        return launch(i);
    }

    /** How many codes of this type the stand-in holds. */
    private static int codes(String type) throws Exception {
        // Parses the server's COUNT(*) text into an int so callers can compare it with rows and
        // add to it, as codes("0002") + 1.
        return Integer.parseInt(server.value("SELECT COUNT(*) FROM pickers_codes WHERE cd_type = ?", type));
    }

    /** What the screen handed back to its caller: it finished with RESULT_OK. */
    private Intent result(Activity a) {
        // Asserting isFinishing first makes a screen that stayed open fail here rather than when
        // its result is read.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }
}
