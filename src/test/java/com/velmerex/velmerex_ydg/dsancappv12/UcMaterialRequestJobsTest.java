/*
 * Covers material requests, material use per project, consumable claims and the personal stock
 * screen of the "ucarlix" job. Each entry screen follows one cycle: add products, set a line
 * quantity with qty, save, then confirm with confirmDialog. After confirming, the total text gains
 * a "[확정] " prefix and the parent list shows the round number above 확정. The tests also check the
 * refusals for empty saves, unknown barcodes, unsaved lines and unmet conditions.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** ucarlix / uinc (ycbarp01Activity): material requests, material use per project, consumable claims, van stock. */
public class UcMaterialRequestJobsTest extends JobTest {
    public UcMaterialRequestJobsTest() {
        super("ucarlix", "ucarlix");
    }

    /** Taps the quantity of line {@code line} and enters {@code qty} on the number pad. */
    private void qty(Activity a, int line, String qty) {
        // Clicking a row's f_su cell opens the number pad, whose result is given by reply.
        row(a, R.id.ycl_sv_det, line).findViewById(R.id.f_su).performClick();
        // The pad reply carries both IN_NUM and IN_TXT, and the text is left empty here.
        reply(a, "IN_NUM", qty, "IN_TXT", "");
    }

    /**
     * Presses OK on the newest alert, which is the confirmation that b_confirm raises. It then
     * idles so the confirm work and its toast finish before the test reads them.
     */
    private void confirmDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void requestsMaterialsAndConfirmsThemOnceHandedOut() throws Exception {
        ycbarp07Activity list = open(menu(), R.id.b_2, ycbarp07Activity.class);
        ycbarp07s1Activity req = open(list, R.id.b_new, ycbarp07s1Activity.class);
        click(req, R.id.b_addprod);
        // A multi-select reply takes tab-separated codes and names, giving one row per product,
        // here two.
        reply(req, "cd_codes", "P010018\tP010019", "cd_lnames", "볼트 M8\t너트 M8");
        assertEquals(2, rows(req, R.id.ycl_sv_det));
        qty(req, 0, "3");
        click(req, R.id.b_save);
        assertEquals("1건이 저장되었습니다.", toast());
        assertEquals("3", cell(req, R.id.ycl_sv_det, 0, R.id.f_need));     // what today's visits need
        assertTrue(text(req, R.id.t_tot).endsWith("차 / 입력 1 건 / 합계 3"));
        assertEquals("A구역 [A] (소속)", text(req, R.id.at_wh_nm));

        // Sets rq_out to rq_su for utest's unconfirmed rows, so retrieve shows the issued 3 in
        // f_out. Without an issue, confirm raises the 확정 불가 alert, as
        // materialRequestChecksItsLines shows.
        server.db().createStatement().executeUpdate("UPDATE mj2_ureq SET rq_out = rq_su, rq_out_sabun = 'ptest'"
                + " WHERE rq_sabun = 'utest' AND rq_cfm = ''");   // the stock clerk hands them out (ycbarp071s1)
        click(req, R.id.b_retrieve);
        assertEquals("3", cell(req, R.id.ycl_sv_det, 0, R.id.f_out));
        click(req, R.id.b_confirm);
        confirmDialog();
        assertEquals("확정되었습니다.", toast());
        String tot = text(req, R.id.t_tot);
        assertTrue(tot, tot.startsWith("[확정] ") && tot.endsWith("차 / 입력 1 건 / 합계 3"));
        click(req, R.id.b_close);
        answer(list, req);
        // "[확정] " is five characters, so substring(5, next space) is the round token. For example,
        // "[확정] 2차 / 입력 1 건 / 합계 3" gives "2차". The list's f_cha cell must show that token, a
        // newline and 확정.
        assertEquals(tot.substring(5, tot.indexOf(' ', 5)) + "\n확정", cell(list, R.id.ycl_sv_det, 0, R.id.f_cha));
    }

    @Test
    public void materialRequestChecksItsLines() {
        ycbarp07s1Activity req = open(open(menu(), R.id.b_2, ycbarp07Activity.class), R.id.b_new, ycbarp07s1Activity.class);
        // Another employee, e1001, is chosen before any product is added.
        click(req, R.id.at_sabun_nm);
        reply(req, "cd_code", "e1001", "cd_lname", "이영희");
        click(req, R.id.b_save);
        assertEquals("저장할 소모량이 입력되지 않았습니다.", toast());
        scan(req, R.id.cbar, "X999");
        assertEquals("목록에 없는 품번입니다. [품목추가] 로 넣으십시오. (X999)", toast());
        click(req, R.id.b_addprod);
        reply(req, "cd_codes", "P010018", "cd_lnames", "볼트 M8");
        qty(req, 0, "2");
        click(req, R.id.b_save);
        // Confirming a saved request whose lines were never issued raises an alert titled 확정 불가
        // instead of the confirmation.
        click(req, R.id.b_confirm);
        assertEquals("확정 불가", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void claimsConsumablesAndConfirms() {
        ujp03p01Activity list = open(menu(), R.id.b_41, ujp03p01Activity.class);
        ujp03p01s1Activity claim = open(list, R.id.b_new, ujp03p01s1Activity.class);
        // Claims use the single-select reply fields cd_code and cd_lname, not the tab-separated
        // lists.
        click(claim, R.id.b_addprod);
        reply(claim, "cd_code", "S001", "cd_lname", "살충제 1L");
        qty(claim, 0, "2");
        click(claim, R.id.b_save);
        assertTrue(text(claim, R.id.t_tot).endsWith("차 / 입력 1 건 / 합계 2"));
        click(claim, R.id.b_confirm);
        confirmDialog();
        assertEquals("확정되었습니다.", toast());
        String tot = text(claim, R.id.t_tot);
        assertTrue(tot, tot.startsWith("[확정] ") && tot.endsWith("차 / 입력 1 건 / 합계 2"));
        click(claim, R.id.b_close);
        answer(list, claim);
        assertEquals(tot.substring(5, tot.indexOf(' ', 5)) + "\n확정", cell(list, R.id.ycl_sv_det, 0, R.id.f_cha));
    }

    @Test
    public void consumableClaimChecksItsLines() {
        ujp03p01s1Activity claim = open(open(menu(), R.id.b_41, ujp03p01Activity.class), R.id.b_new, ujp03p01s1Activity.class);
        click(claim, R.id.b_save);
        assertEquals("저장할 소모량이 입력되지 않았습니다.", toast());
        scan(claim, R.id.cbar, "X999");
        assertEquals("목록에 없는 품번입니다. [품목추가] 로 넣으십시오. (X999)", toast());
        click(claim, R.id.b_addprod);
        reply(claim, "cd_code", "S002", "cd_lname", "끈끈이 트랩");
        qty(claim, 0, "1");
        // The quantity was set but not saved, so confirm is refused with a toast counting one
        // unsaved line.
        click(claim, R.id.b_confirm);
        assertEquals("저장하지 않은 입력이 1건 있습니다. 먼저 저장하십시오.", toast());
    }

    @Test
    public void recordsMaterialUsePerProjectAndConfirms() {
        ujp02p02s1Activity prj = open(menu(), R.id.b_2_use, ujp02p02s1Activity.class);
        // The project list has two rows, and row 0 opens the use entry for 한빛빌딩 방역.
        assertEquals(2, rows(prj, R.id.ycl_sv_det));
        ujp02p02s2Activity use = openRow(prj, R.id.ycl_sv_det, 0, ujp02p02s2Activity.class);
        assertEquals("한빛빌딩 방역", text(use, R.id.at_cust_nm));
        // Stock is read before entry, so the check holds for any starting amount: saving a use of
        // 3 must lower f_stock by exactly 3.
        int stock = Integer.parseInt(cell(use, R.id.ycl_sv_det, 0, R.id.f_stock));
        qty(use, 0, "3");
        click(use, R.id.b_save);
        assertEquals("1건이 저장되었습니다.", toast());
        assertEquals(String.valueOf(stock - 3), cell(use, R.id.ycl_sv_det, 0, R.id.f_stock));
        click(use, R.id.b_confirm);
        confirmDialog();
        assertEquals("확정되었습니다.", toast());
        // After confirming, the total shows one line input, need 5 and use 3.
        assertEquals("[확정] 입력 1 건 / 필요 5 / 사용 3", text(use, R.id.t_tot));
        click(use, R.id.b_close);
        answer(prj, use);
        // The answered project row gets the [확정] suffix after the customer name.
        assertEquals("한빛빌딩 방역 [확정]", cell(prj, R.id.ycl_sv_det, 0, R.id.f_cust));
    }

    @Test
    public void listsTheDaysOfMaterialUse() {
        ujp02p02Activity days = open(menu(), R.id.b_2_use_list, ujp02p02Activity.class);
        ujp02p02s1Activity prj = openRow(days, R.id.ycl_sv_det, 0, ujp02p02s1Activity.class);
        // On day 0, project row 1 already has a use of 2, and its entry shows line P020001 with
        // quantity 2.
        assertEquals("2", cell(prj, R.id.ycl_sv_det, 1, R.id.f_use));
        ujp02p02s2Activity use = openRow(prj, R.id.ycl_sv_det, 1, ujp02p02s2Activity.class);
        assertEquals("P020001", cell(use, R.id.ycl_sv_det, 0, R.id.f_prod));
        assertEquals("2", cell(use, R.id.ycl_sv_det, 0, R.id.f_su));
    }

    @Test
    public void materialUseChecksItsLines() {
        ujp02p02s1Activity prj = open(menu(), R.id.b_2_use, ujp02p02s1Activity.class);
        // Employee ptest is chosen before row 0 is opened.
        click(prj, R.id.at_sabun_nm);
        reply(prj, "cd_code", "ptest", "cd_lname", "김철수");
        ujp02p02s2Activity use = openRow(prj, R.id.ycl_sv_det, 0, ujp02p02s2Activity.class);
        click(use, R.id.b_save);
        assertEquals("저장할 사용수량이 입력되지 않았습니다.", toast());
        scan(use, R.id.cbar, "X999");
        assertEquals("이 거래처의 목록에 없는 품번입니다. (X999)", toast());
        qty(use, 0, "5");
        click(use, R.id.b_save);
        // A use of 5 against a need of 3 on P010018 is refused until a reason is given by tapping
        // the product name. The line stays unsaved, so confirm is refused as well.
        assertEquals("[P010018] 사용수 5 가 필요수량 3 를 넘습니다.\n품명을 눌러 사유를 입력해야 저장됩니다.", toast());
        click(use, R.id.b_confirm);
        assertEquals("저장하지 않은 입력이 1건 있습니다. 먼저 저장하십시오.", toast());
    }

    @Test
    public void fillAllPutsTheNeedIntoTheLines() {
        ujp02p02s1Activity prj = open(menu(), R.id.b_2_use, ujp02p02s1Activity.class);
        ujp02p02s2Activity use = openRow(prj, R.id.ycl_sv_det, 0, ujp02p02s2Activity.class);
        String need = cell(use, R.id.ycl_sv_det, 0, R.id.f_need);
        click(use, R.id.b_fillall);
        assertEquals(need, cell(use, R.id.ycl_sv_det, 0, R.id.f_su));
    }

    @Test
    public void showsThePersonalStockOfTheDay() {
        ujp02p03Activity st = open(menu(), R.id.b_stock, ujp02p03Activity.class);
        // Rows are scanned from 0 until the product cell starts with P020001, so that row has to
        // exist for the loop to stop.
        int r = 0;
        while (!cell(st, R.id.lv_stock, r, R.id.f_prod).startsWith("P020001")) r++;
        assertEquals("P020001\n와셔 8mm", cell(st, R.id.lv_stock, r, R.id.f_prod));
        // The earlier amount of 5 minus a use of 2 gives the stock of 3.
        assertEquals("5", cell(st, R.id.lv_stock, r, R.id.f_pre));
        assertEquals("2", cell(st, R.id.lv_stock, r, R.id.f_use));
        assertEquals("3", cell(st, R.id.lv_stock, r, R.id.f_stock));
        scan(st, R.id.cbar, "X999");
        assertEquals("목록에 없는 품번입니다. (X999)", toast());
        // The total text starts with the number of stock rows followed by 품목.
        assertTrue(text(st, R.id.t_tot).startsWith(rows(st, R.id.lv_stock) + " 품목"));
    }
}
