/*
 * Checks three rules that decide a job's outcome. get_xml_data tells an absent field from an empty
 * one. web_upload_json reports a server SQL error both in its reply and in dsancappv12.ds_web_err,
 * then clears the field on the next good write. dsbg.web does the request in the background and
 * delivers the reply on the main thread. The tests that need a session log in as mode crox on
 * database yuhan.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The core classes' rules that decide a job's result. */
public class CoreRulesTest extends JobTest {

    @Test
    public void replyFieldIsEmptyWhenAbsentAndQuestionMarkWhenEmpty() throws Exception {
        // The row has child a holding a value, child b that is empty, and no child c.
        Element row = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader("<items><a>1</a><b></b></items>"))).getDocumentElement();
        dsappclass ds = new dsappclass();
        assertEquals("1", ds.get_xml_data(row, "a"));
        assertEquals("?", ds.get_xml_data(row, "b"));
        assertEquals("", ds.get_xml_data(row, "c"));
    }

    @Test
    public void anSqlErrorOfAWriteComesBackOnTheErrorChannel() {
        login("crox", "yuhan");
        // pm_key is left empty.
        String url = dsancappv12.gs_aurl + "/anda/Anda_json_send.asp?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey + "&pm_key=";
        // wh_su "x" is not a number, so the server's write fails. The same JSON with "1" succeeds.
        String json = "{\"QueryCD\":\"CR02\",\"Sabun\":\"utest\",\"Column\":\"wh_fposi, wh_tposi, wh_su\","
                + "\"Argment\":[{\"wh_fposi\":\"A0101\",\"wh_tposi\":\"B0101\",\"wh_su\":\"x\"}]}";
        String reply = new dsappclass().web_upload_json(url, json);
        assertTrue(reply, reply.startsWith("dserr:"));
        assertEquals(reply, dsancappv12.ds_web_err);

        // A successful write must reset ds_web_err to "".
        new dsappclass().web_upload_json(url, json.replace("\"x\"", "\"1\""));
        assertEquals("", dsancappv12.ds_web_err);
    }

    @Test
    public void backgroundWorkHandsItsReplyToTheScreenAfterwards() {
        Activity menu = login("crox", "yuhan");
        // A one-element array lets the callback store the reply.
        String[] reply = new String[1];
        dsbg.web(menu, "조회중...", dsancappv12.gs_aurl + "/anda/anda_xml.asp?utest1=" + dsancappv12.gS_en_user
                + "&utest3=" + dsancappv12.gS_en_ckey + "&at_type=D001", r -> {
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    reply[0] = r;
                });
        // idle runs the pending work, so the callback has fired before the checks below.
        idle();
        assertFalse(dsbg.isBusy());
        // The D001 reply carries cd_ver 0038 from the server's data.
        assertTrue(reply[0], reply[0].contains("<cd_ver>0038</cd_ver>"));
    }
}
