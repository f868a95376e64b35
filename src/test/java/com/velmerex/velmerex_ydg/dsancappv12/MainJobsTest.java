/*
 * Exercises MainActivity under Robolectric: tests sign in through the JobTest helpers or build a
 * fresh activity, type into its fields and click, then check the started intents, status text,
 * played tones and saved preferences. Building a second activity after a login shows what the
 * first one persisted. The printer search runs against a shadowed Wi-Fi connection and a
 * PrinterStandIn on port 9100.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;

import java.io.File;
import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.PrinterStandIn;

/** The login screen's jobs: sign in, the version check, the mode presets and the printer search. */
public class MainJobsTest extends JobTest {

    @Test
    public void loginOpensTheModesMenuAndKeepsTheSettings() {
        Activity menu = login("crox", "yuhan");
        assertTrue(menu instanceof croxp01Activity);
        assertEquals("창고관리프로그램(홍길동,영업부)", menu.getTitle().toString());
        // A successful sign-in plays TONE_PROP_BEEP first.
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());

        // A fresh activity shows what the login kept.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(server.url("yuhan"), text(again, R.id.sle_url));
        assertEquals("utest", text(again, R.id.sle_user));
        assertEquals("crox", text(again, R.id.usemod));
        assertEquals("", text(again, R.id.sle_pass));     // the box to keep the password was not ticked
        assertNull(again.getSharedPreferences("velmerex", Context.MODE_PRIVATE).getString("gs_pass", null));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnTheLoginScreen() {
        // loginAt returns null when sign-in fails, and the failure tone is TONE_CDMA_ABBR_ALERT.
        assertNull(loginAt(server.url("yuhan"), "crox", "utest", "9999"));
        assertEquals(ToneGenerator.TONE_CDMA_ABBR_ALERT, ShadowToneGenerator.getPlayedTones().get(0).type());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With user and password empty, clicking redraw only sets the status text and starts no
        // activity.
        type(main, R.id.sle_url, server.url("yuhan"));
        click(main, R.id.redraw);
        assertEquals("프로그램을 LOGIN 하세요.", text(main, R.id.textView));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serverOfAnotherVersionAsksForTheUpgrade() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.sle_url, server.url("astro"));
        type(main, R.id.sle_user, "utest");
        type(main, R.id.sle_pass, "1234");
        type(main, R.id.usemod, "crox");
        click(main, R.id.redraw);
        assertTrue(text(main, R.id.textView).startsWith("프로그램을 업그레이드 하세요."));
        // The upgrade opens an https ACTION_VIEW on the APK download; tapping t_upgrade opens an
        // https link again.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/customer-d/app-release.apk"));
        assertEquals("https", download.getData().getScheme());
        click(main, R.id.t_upgrade);
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void enterOnTheModeFillsItsPresets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entering the mode jt fills its preset database and an http server URL.
        scan(main, R.id.usemod, "jt");
        assertEquals("astro", text(main, R.id.sle_db));
        assertTrue(text(main, R.id.sle_url).startsWith("http://"));
    }

    @Test
    public void printerSearchFindsThePrinterOnTheWifiNetwork() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.5"));
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(manager).setConnectionInfo(wifi);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button find = main.findViewById(R.id.btn_prtfind);
        PrinterStandIn printer = PrinterStandIn.start(9100, File.createTempFile("labels", ".txt"));
        try {
            find.performClick();
            // The button is waited on until it is enabled again, which marks the end of the
            // search.
            waitUntil(find::isEnabled);
        } finally {
            // Stopping in finally frees port 9100 even if the wait fails, and leaves no printer
            // for the second search.
            printer.stop();
        }
        assertEquals("127.0.0.1", text(main, R.id.sle_prtip));

        find.performClick();
        waitUntil(find::isEnabled);
        // With no printer listening, the search ends in the not-found message.
        assertTrue(toast().startsWith("프린터를 찾지 못했습니다."));
    }
}
