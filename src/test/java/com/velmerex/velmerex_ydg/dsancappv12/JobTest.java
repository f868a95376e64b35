package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Drives the app as a user does: log in through MainActivity against the stand-in server (started
 * in-process for each test class), open screens from the menu, type, scan, click, answer pickers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    /** AsyncTasks run their background part at once, so that idle() sees their results. */
    @Before
    public void runAsyncTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The app's static state outlives a test: each test starts signed out, as after a fresh start. */
    @Before
    public void signOut() {
        dsancappv12.gS_mod = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Fills the login form, presses login and returns the screen the app lands on (null if none). */
    protected Activity loginAt(String url, String mode, String user, String pass) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.sle_url, url);
        type(main, R.id.sle_db, url.substring(url.lastIndexOf('/') + 1));
        type(main, R.id.sle_user, user);
        type(main, R.id.sle_pass, pass);
        type(main, R.id.usemod, mode);
        click(main, R.id.redraw);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    protected Activity login(String mode, String database) {
        return loginAt(server.url(database), mode, "utest", "1234");
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that {@code from} started last, which must be of class {@code cls}. */
    protected <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return launch(next);
    }

    /** Clicks a view, then lets the screen's background work and UI updates finish. */
    protected <T extends Activity> T open(Activity from, int buttonId, Class<T> cls) {
        click(from, buttonId);
        return started(from, cls);
    }

    /** Hands the result that {@code child} finished with back to the screen that started it. */
    protected void answer(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A keyboard-wedge scan: the text, then Enter. */
    protected void scan(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        field.setText(text);
        field.requestFocus();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until background work (dsbg, AsyncTask, threads) has posted its results. */
    protected void idle() {
        waitUntil(() -> !dsbg.isBusy());
    }

    protected void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting for the screen");
    }
}
