/*
 * Drives the material screens of the "uc" job against the "ucarlix" server data: request sums,
 * bulk and per-employee issue, warehouse barcode counts and consumable hand-outs. Each test opens
 * a screen from menu() by button and acts on it. It then checks a toast, the rows of the DET list
 * and, where data changes, the mj2_ureq, mj2_whcnt or mj2_uclaim table through server.value.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** uc (ujp01Activity): service materials, consumable claims and warehouse barcode counts (part mj2). */
public class UcMaterialJobsTest extends JobTest {
    public UcMaterialJobsTest() {
        // The first argument differs from the activity tests, and the second stays "ucarlix".
        super("uc", "ucarlix");
    }

    @Test
    public void sumRequestedServiceMaterials() {
        ycbarp072Activity p = open(menu(), R.id.b_23, ycbarp072Activity.class);
        // The row is located by product name and not by position. Its f_req cell holds the
        // requested total, 5.
        assertEquals("5", cell(p, DET, find(p, DET, "f_prod", "살충제 1L"), "f_req"));
    }

    @Test
    public void requestSumChecksThePeriod() {
        ycbarp072Activity p = open(menu(), R.id.b_23, ycbarp072Activity.class);
        // A start date far in the future makes the period invalid, so retrieve is refused with a
        // toast.
        type(p, R.id.at_fdate, "2999-1-1");
        click(p, R.id.b_retrieve);
        assertEquals("조회기간이 바르지 않습니다.", toast());
    }

    @Test
    public void bulkIssueRequestedMaterials() throws Exception {
        ycbarp073Activity p = open(menu(), R.id.b_24, ycbarp073Activity.class);
        // Two open request rows are listed. b_fill sets their issue quantities and the save writes
        // them. The rows then leave the list, and the issued quantities of S products for
        // department 1100 sum to 8.
        assertEquals(2, rows(p, DET));
        click(p, R.id.b_fill);
        click(p, R.id.b_save);
        assertEquals(0, rows(p, DET));   // only requests still open are listed
        assertEquals("8", server.value("SELECT SUM(rq_out) FROM mj2_ureq WHERE rq_prod LIKE 'S%' AND rq_dept = '1100'"));
    }

    @Test
    public void bulkIssueWithoutChangesIsRefused() {
        ycbarp073Activity p = open(menu(), R.id.b_24, ycbarp073Activity.class);
        // A save without b_fill changes no quantity and is refused.
        click(p, R.id.b_save);
        assertEquals("변경된 출고수량이 없습니다.", toast());
    }

    @Test
    public void issueMaterialsPerEmployeeRequest() throws Exception {
        ycbarp071Activity p = open(menu(), R.id.b_31, ycbarp071Activity.class);
        click(p, R.id.at_dept);   // all departments: 김철수 (2210) comes first
        // Row 0 opens the first employee's requests. Fill and save issues one line, which sets
        // rq_out to 2 for ptest.
        ycbarp071s1Activity s = openRow(p, DET, 0, ycbarp071s1Activity.class);
        click(s, R.id.b_fill);
        click(s, R.id.b_save);
        assertEquals("1건이 출고처리되었습니다.", toast());
        assertEquals("2", server.value("SELECT rq_out FROM mj2_ureq WHERE rq_sabun = 'ptest'"));
    }

    @Test
    public void employeeIssueChecksThePeriod() {
        ycbarp071Activity p = open(menu(), R.id.b_31, ycbarp071Activity.class);
        // Same period check as the request sum, with this screen's own toast text.
        type(p, R.id.at_fdate, "2999-1-1");
        click(p, R.id.b_retrieve);
        assertEquals("신청기간이 바르지 않습니다.", toast());
    }

    @Test
    public void countStockByWarehouse() throws Exception {
        ujp02p01Activity p = open(menu(), R.id.b_33, ujp02p01Activity.class);
        // Tapping warehouse row 0 fills at_whcode with "A". The scan of P2001 looks up its name,
        // the number pad reply gives the count 7, and the save writes it as wc_su for warehouse A.
        tap(p, R.id.wh_list, 0);
        assertEquals("A", text(p, R.id.at_whcode));
        scan(p, R.id.cbar, "P2001");
        assertEquals("구운김 도시락 10봉", text(p, R.id.at_pcodename));
        reply(p, "IN_NUM", "7");
        click(p, R.id.b_save);
        assertEquals("저장하였습니다. [1건]", toast());
        assertEquals(1, rows(p, DET));
        assertEquals("7", server.value("SELECT wc_su FROM mj2_whcnt WHERE wc_code = 'A' AND wc_pcode = 'P2001'"));
    }

    @Test
    public void warehouseCountChecksWarehouseBarcodeAndRows() {
        ujp02p01Activity p = open(menu(), R.id.b_33, ujp02p01Activity.class);
        // A scan before any warehouse is chosen is refused. After warehouse row 1 is chosen, a
        // save with no counted lines is refused, and an unknown barcode is reported with its code.
        scan(p, R.id.cbar, "P2001");
        assertEquals("창고를 먼저 선택하십시오.", toast());
        tap(p, R.id.wh_list, 1);
        click(p, R.id.b_save);
        assertEquals("저장할 내역이 없습니다.", toast());
        scan(p, R.id.cbar, "X999");
        assertEquals("등록되지 않은 바코드입니다. 품번을 선택하십시오. [X999]", toast());
    }

    @Test
    public void handOutConsumablesPerEmployeeClaim() throws Exception {
        ujp03p02Activity p = open(menu(), R.id.b_42, ujp03p02Activity.class);
        // One claim row is listed. Its detail's fill and save pays out two lines, after which
        // cl_out for utest sums to 3.
        assertEquals(1, rows(p, DET));
        ujp03p02s1Activity s = openRow(p, DET, 0, ujp03p02s1Activity.class);
        click(s, R.id.b_fill);
        click(s, R.id.b_save);
        assertEquals("2건이 지급처리되었습니다.", toast());
        assertEquals("3", server.value("SELECT SUM(cl_out) FROM mj2_uclaim WHERE cl_sabun = 'utest'"));
    }

    @Test
    public void handOutWithoutChangesIsRefused() {
        ujp03p02Activity p = open(menu(), R.id.b_42, ujp03p02Activity.class);
        click(p, R.id.cb_open);   // handed-out claims too
        // Saving the detail without filling any quantity is refused.
        ujp03p02s1Activity s = openRow(p, DET, 0, ujp03p02s1Activity.class);
        click(s, R.id.b_save);
        assertEquals("변경된 지급수량이 없습니다.", toast());
    }
}
