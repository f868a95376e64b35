package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app in its host, a phone on Wi-Fi: launches MainActivity, signs in with -Dapp.url, -Dapp.mode,
 * -Dapp.user and -Dapp.pass (by default against the in-process stand-in as mode crox) and prints the
 * screen it lands on.
 */
public class AppStart extends JobTest {
    @Test
    public void start() {
        wifiOn();
        String url = System.getProperty("app.url", server.url("yuhan"));
        Activity screen = loginAt(url, System.getProperty("app.mode", "crox"),
                System.getProperty("app.user", "utest"), System.getProperty("app.pass", "1234"));
        assertNotNull("login did not open a menu", screen);
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
