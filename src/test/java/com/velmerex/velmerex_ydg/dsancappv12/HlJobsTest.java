/*
 * Exercises the HLBARCODE barcode jobs of the HG001 database: the settings screen, production,
 * purchase receipt, three transfer-in screens and the take-back list. Each 30-character label scan
 * is checked for the toast it raises, the row it adds to the barcode grid and the hl_book row it
 * books under kind P, B or T. Production opens only after the settings screen holds a department,
 * name and customer. Its scans also need a production department picked through db2codef2. Taking
 * a scan back in hlbarrtn removes both its list entry and its booking, which the tests confirm
 * through booked.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * The HLBARCODE jobs: from the login (mode HLBARCODE, database HG001) through hlbarp01mActivity's
 * buttons, on the stand-in's hl tables (stubs/server/sql/hl.sql). The barcode modes only go online on
 * Wi-Fi, so the device has a connected Wi-Fi network; the NFC tag is a writable NDEF tag handed over as
 * the NFC service does. Labels: item (6), department (6), lot date and serial (13), quantity (5).
 */
public class HlJobsTest extends JobTest {
    /**
     * Today's yyyyMMdd, the date that bookings carry and the date named in the toast for an
     * already-processed label.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * The last five characters, 00120, are the quantity that the grid shows as 120; MADE_AGAIN
     * differs from MADE only in its serial.
     */
    private static final String MADE = "H10001100017240301000000100120";
    private static final String MADE_AGAIN = "H10001100017240301000000400120";
    private static final String BOUGHT = "H20001500051240301000001100200";
    /**
     * NO_ITEM carries the item H99999 and NO_QTY the quantity 00000; each is meant to be refused.
     */
    private static final String NO_ITEM = "H99999100017240301000000200030";
    private static final String NO_QTY = "H10002100017240301000000300000";
    /**
     * Each FROM_ label carries another site's department in its second six characters. The
     * transfer screens rewrite the first twelve characters, keeping the item, and keep the lot and
     * quantity.
     */
    private static final String FROM_NURI = "H10001200011240110000000100120";
    private static final String FROM_NURI_AGAIN = "H10001200011240110000000400120";
    private static final String FROM_WONJU = "H10002300021240112000000200050";
    private static final String FROM_BUCHEON = "H20001400031240115000000300200";

    public HlJobsTest() {
        // Mode and database for menu(); the purchase test also logs into a second database.
        super("HLBARCODE", "HG001");
    }

    @Before
    public void wifi() {
        wifiOn();
    }

    /** The settings screen filled in and kept: it opens production (hlbar02). */
    private hlbar02Activity production() {
        hlbar01Activity s = open(menu(), R.id.button9, hlbar01Activity.class);
        settings(s, "100017", "가온공장", "한일상사");
        // button6 keeps the settings and starts production, which started() takes from the
        // settings screen.
        click(s, R.id.button6);
        return started(s, hlbar02Activity.class);
    }

    private void settings(hlbar01Activity s, String dept, String name, String cust) {
        type(s, R.id.sle_dept, dept);
        type(s, R.id.sle_deptnm, name);
        type(s, R.id.sle_cust, cust);
    }

    /** Picks the production department in db2codef2 as a user does. */
    private void department(hlbar02Activity p) {
        db2codef2Activity f2 = open(p, R.id.b_indept, db2codef2Activity.class);
        // The search text is matched against the departments, and the first row found is picked
        // and returned to production by answer.
        scan(f2, R.id.ccode, "가온");
        pick(f2, R.id.codelist, 0);
        answer(p, f2);
    }

    /** Where hlbarrtn lists the scan of {@code barcode}, -1 if not. */
    private int listed(hlbarrtnActivity done, String barcode) {
        // rows is read on each pass, so the loop sees the list as it stands after any take-back.
        for (int i = 0; i < rows(done, R.id.codelist); i++) {
            if (barcode.equals(cell(done, R.id.codelist, i, "l_name"))) return i;
        }
        return -1;
    }

    /** Takes a scan back in hlbarrtn (one tap on its row). */
    private void takeBack(hlbarrtnActivity done, String barcode) {
        // The barcode must be listed, since listed gives the row that is tapped.
        tap(done, R.id.codelist, listed(done, barcode));
    }

    private String booked(String kind, String barcode, String column) throws Exception {
        // The column name is joined into the SQL, while the kind and barcode are bound parameters.
        // A null result means there is no booking.
        return server.value("SELECT " + column + " FROM hl_book WHERE kind = ? AND cd_barcode = ?", kind, barcode);
    }

    /** A writable NDEF tag as the NFC service hands it over; the messages written to it land in {@code written}. */
    private static Tag tag(List<NdefMessage> written) {
        // The proxy answers every INfcTag call. It records the message passed to ndefWrite,
        // returns true for boolean calls, 0 for int calls and null otherwise, so a write succeeds
        // with no device.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("ndefWrite")) {
                        written.add((NdefMessage) args[1]);
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.TRUE : r == int.class ? Integer.valueOf(0) : null;
                });
        Bundle ndef = new Bundle();
        // These extras describe a read-write Type 2 NDEF tag of up to 1024 bytes, so the tag can
        // be opened as Ndef for writing.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // One technology, NDEF, sits at the same index as its extras bundle, with a fixed id and
        // the proxy as the tag's service.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0L, service);
        tag.setConnectedTechnology(TagTechnology.NDEF);   // Robolectric's Ndef.connect() does not reach the service
        return tag;
    }

    @Test
    public void keepTheSettingsAndWriteTheTypedTextToAnNfcTag() {
        // Declaring the NFC feature lets the settings screen obtain an adapter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Activity menu = menu();
        hlbar01Activity s = open(menu, R.id.button9, hlbar01Activity.class);
        settings(s, "100017", "가온공장", "한일상사");
        type(s, R.id.i_nfc, "가온 1라인");
        click(s, R.id.b_nfc);
        ShadowNfcAdapter nfc = shadowOf(s.nfcAdapter);
        // Pressing b_nfc turns on foreground dispatch for the settings screen.
        assertEquals(s, nfc.getEnabledActivity());
        List<NdefMessage> written = new ArrayList<>();
        // The tag arrives the way dispatch delivers it: the saved intent of the pending intent,
        // with the tag-discovered action and the tag as an extra.
        s.onNewIntent(new Intent(shadowOf(nfc.getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(written)));
        // The typed text is written as one text/plain MIME record holding its UTF-8 bytes.
        NdefRecord record = written.get(0).getRecords()[0];
        assertEquals("text/plain", record.toMimeType());
        assertEquals("가온 1라인", new String(record.getPayload(), StandardCharsets.UTF_8));
        click(s, R.id.button6);
        started(s, hlbar02Activity.class);
        // Reopening settings from the menu shows the kept name and customer, so they outlast the
        // screen.
        hlbar01Activity again = open(menu, R.id.button9, hlbar01Activity.class);
        assertEquals("가온공장", text(again, R.id.sle_deptnm));
        assertEquals("한일상사", text(again, R.id.sle_cust));
    }

    @Test
    public void settingsNeedDepartmentNameAndCustomer() {
        hlbar01Activity s = open(menu(), R.id.button9, hlbar01Activity.class);
        settings(s, "100017", "가온공장", "");
        click(s, R.id.button6);
        // Every started intent is drained, and none may be production; nothing may be stored under
        // hl_dept in the velmerex preferences.
        for (Intent next; (next = shadowOf(s).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(s, hlbar02Activity.class), next.getComponent());
        }
        assertNull(s.getSharedPreferences("velmerex", Context.MODE_PRIVATE).getString("hl_dept", null));
    }

    @Test
    public void registerProductionByScanAndTakeItBack() throws Exception {
        hlbar02Activity p = production();
        department(p);
        assertEquals("가온공장", text(p, R.id.textView_indept));
        scan(p, R.id.cbar, MADE);
        // A good scan toasts the label, lists it with its quantity 120 and books kind P under
        // today's date.
        assertEquals("자료 정상처리 되었습니다.(" + MADE + ")", toast());
        assertEquals(MADE, cell(p, R.id.barcode, 0, "code"));
        assertEquals("120", cell(p, R.id.barcode, 0, "order"));
        assertEquals(TODAY, booked("P", MADE, "sl_date"));
        hlbarrtnActivity done = open(p, R.id.b_do, hlbarrtnActivity.class);
        // Taking the scan back removes it from the list and deletes its booking.
        takeBack(done, MADE);
        assertEquals(-1, listed(done, MADE));
        assertNull(booked("P", MADE, "sl_date"));
    }

    @Test
    public void productionScanChecksDepartmentRepeatsQuantityAndItem() {
        hlbar02Activity p = production();
        // The refusals come in this order: no department picked, a label from another department
        // (the toast names both), a 25-character label with no quantity, a zero quantity, then an
        // unknown item.
        scan(p, R.id.cbar, MADE);
        assertEquals("부서를 바르게 입력 하세요.", toast());
        department(p);
        scan(p, R.id.cbar, FROM_NURI);
        assertEquals("부서를 바르게 입력 하세요.(100017 200011)", toast());
        scan(p, R.id.cbar, MADE.substring(0, 25));
        assertEquals("바코드를 확인하세요.(" + MADE.substring(0, 25) + ")", toast());
        scan(p, R.id.cbar, NO_QTY);
        assertEquals("품목정보의 MOQ를 확인하세요.", toast());
        scan(p, R.id.cbar, NO_ITEM);
        assertEquals("등록되지 않은 품목입니다.(H99999)", toast());
        // The first MADE_AGAIN books. The second gets the already-processed toast with today's
        // date, and the third gets the repeat toast naming the label twice.
        scan(p, R.id.cbar, MADE_AGAIN);
        scan(p, R.id.cbar, MADE_AGAIN);
        assertEquals(TODAY + "의 날자로 이미 처리된 Data입니다.", toast());
        scan(p, R.id.cbar, MADE_AGAIN);
        assertEquals("연속으로 같은 바코드가 입력 되었습니다.(" + MADE_AGAIN + " " + MADE_AGAIN + ")", toast());
    }

    @Test
    public void receivePurchaseByScan() throws Exception {
        hlbar03Activity b = open(menu(), R.id.button10, hlbar03Activity.class);
        scan(b, R.id.cbar, BOUGHT);
        assertEquals("자료 정상처리 되었습니다.(" + BOUGHT + ")", toast());
        assertEquals(BOUGHT, cell(b, R.id.barcode, 0, "code"));
        assertEquals("200", cell(b, R.id.barcode, 0, "order"));
        // The receipt books the department as the database and the department joined by a dash.
        assertEquals("HG001-100017", booked("B", BOUGHT, "sl_indept"));
        hlbarrtnActivity done = open(b, R.id.b_do, hlbarrtnActivity.class);
        assertNotEquals(-1, listed(done, BOUGHT));
        // Once taken back, the label scans again as new, and the grid then holds both scans.
        takeBack(done, BOUGHT);
        scan(b, R.id.cbar, BOUGHT);
        assertEquals("자료 정상처리 되었습니다.(" + BOUGHT + ")", toast());
        assertEquals(BOUGHT, cell(b, R.id.barcode, 0, "code"));
        assertEquals(BOUGHT, cell(b, R.id.barcode, 1, "code"));
    }

    @Test
    public void purchaseScanChecksRepeatsQuantityItemAndSite() {
        hlbar03Activity b = open(menu(), R.id.button10, hlbar03Activity.class);
        scan(b, R.id.cbar, FROM_BUCHEON);
        // FROM_BUCHEON is already booked, so the screen refuses it with a toast naming its lot
        // date.
        assertEquals("20240115의 날자로 이미 처리된 Data입니다.", toast());
        scan(b, R.id.cbar, NO_QTY);
        assertEquals("품목정보의 MOQ를 확인하세요.", toast());
        scan(b, R.id.cbar, NO_ITEM);
        assertEquals("등록되지 않은 품목입니다.(H99999)", toast());
        // A login to the yjelec database as another user gets its purchase scan refused with a
        // toast to log in again.
        hlbar03Activity other = open(loginAt(server.url("yjelec"), "HLBARCODE", "utest", "1234"),
                R.id.button10, hlbar03Activity.class);
        scan(other, R.id.cbar, BOUGHT);
        assertEquals("로그인을다시 하여 사업장정보를 바르게 입력하세요.", toast());
    }

    @Test
    public void transferInFromNuriAndTakeItBack() throws Exception {
        hlbar04Activity t = open(menu(), R.id.button11, hlbar04Activity.class);
        scan(t, R.id.cbar, FROM_NURI);
        // The booked label keeps the item, lot and quantity and puts 113111 in the department
        // field. The scanned label goes to cd_rbarcode and its department to sl_outdept.
        String here = "H10001113111" + FROM_NURI.substring(12);
        assertEquals("자료 정상처리 되었습니다.(" + here + ")", toast());
        assertEquals(here, cell(t, R.id.barcode, 0, "code"));
        assertEquals("앵글 브래킷", cell(t, R.id.barcode, 0, "nm"));
        assertEquals(FROM_NURI, booked("T", here, "cd_rbarcode"));
        assertEquals("200011", booked("T", here, "sl_outdept"));
        hlbarrtnActivity done = open(t, R.id.b_do, hlbarrtnActivity.class);
        takeBack(done, here);
        assertEquals(-1, listed(done, here));
        assertNull(booked("T", here, "sl_date"));
    }

    @Test
    public void transferInChecksTheOtherSitesBookingAndRepeats() {
        hlbar04Activity t = open(menu(), R.id.button11, hlbar04Activity.class);
        scan(t, R.id.cbar, FROM_NURI_AGAIN.substring(0, 25));
        // A 25-character label adds no row.
        assertEquals(0, rows(t, R.id.barcode));
        scan(t, R.id.cbar, MADE);
        // MADE has no booking at the other site, so the transfer is refused.
        assertEquals("바코드 생산정보나 구매정보가 없습니다.", toast());
        scan(t, R.id.cbar, FROM_NURI_AGAIN);
        scan(t, R.id.cbar, FROM_NURI_AGAIN);
        assertEquals(TODAY + "의 날자로 이미 처리된 Data입니다.", toast());
    }

    @Test
    public void transferInFromWonju() throws Exception {
        hlbar05Activity t = open(menu(), R.id.button12, hlbar05Activity.class);
        scan(t, R.id.cbar, FROM_WONJU.substring(0, 25));
        assertEquals("BARCODE 오류입니다.", toast());
        // After the barcode-error toast for the short label, the full label is booked with its
        // quantity 00050 as 50 under the rewritten label.
        scan(t, R.id.cbar, FROM_WONJU);
        String here = "H10002000021" + FROM_WONJU.substring(12);
        assertEquals(here, cell(t, R.id.barcode, 0, "code"));
        assertEquals("50", booked("T", here, "sl_su"));
    }

    @Test
    public void transferInFromBucheon() throws Exception {
        hlbar06Activity t = open(menu(), R.id.button26, hlbar06Activity.class);
        scan(t, R.id.cbar, FROM_BUCHEON.substring(0, 25));
        assertEquals("BARCODE 오류입니다.", toast());
        scan(t, R.id.cbar, FROM_BUCHEON);
        String here = "H20001000003" + FROM_BUCHEON.substring(12);
        assertEquals(here, cell(t, R.id.barcode, 0, "code"));
        // sl_outdept holds HG004 joined to 100017 rather than the label's own department, 400031.
        assertEquals("HG004-100017", booked("T", here, "sl_outdept"));
    }
}
