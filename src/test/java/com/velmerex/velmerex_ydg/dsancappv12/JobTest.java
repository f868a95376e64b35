package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.StandInServer;

/**
 * Drives the app as a user does: log in through MainActivity against the stand-in server (started
 * in-process for each test class), open screens from the menu, type, scan, click, answer pickers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The detail list most screens show their rows in. */
    protected static final int DET = R.id.ycl_sv_det;
    protected static StandInServer server;
    private final String mode;
    private final String database;

    protected JobTest() {
        this(null, null);
    }

    /** A class of one mode's jobs names the mode and database that {@link #menu()} logs in to. */
    protected JobTest(String mode, String database) {
        this.mode = mode;
        this.database = database;
    }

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

    /** Logs in to the class's mode and database and returns its menu. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T menu() {
        return (T) login(mode, database);
    }

    /** The device is on a connected Wi-Fi network (the barcode modes only go online on Wi-Fi). */
    protected void wifiOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The user has granted these permissions, as on a phone in use. */
    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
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

    /** Clicks a view and returns the screen it started, which must be of class {@code cls}. */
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

    /** Answers the screen {@code a} started last with RESULT_OK and {@code data}, without running it. */
    protected void reply(Activity a, Intent data) {
        Intent request = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", request);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    /** The same with the extras key, value, ... */
    protected void reply(Activity a, String... keysAndValues) {
        Intent data = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) data.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        reply(a, data);
    }

    /** The same, where the screen {@code a} started last must be {@code cls}. */
    protected void reply(Activity a, Class<? extends Activity> cls, String... keysAndValues) {
        assertEquals(cls.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        reply(a, keysAndValues);
    }

    /** The message of the yes/no question (getReturnActivity) that {@code a} opened last. */
    protected String popup(Activity a) {
        return started(a, getReturnActivity.class).getIntent().getStringExtra("MSG");
    }

    /** Answers yes to the getReturnActivity question that {@code a} asked last. */
    protected void confirm(Activity a) {
        Activity ask = started(a, getReturnActivity.class);
        click(ask, R.id.b_action);
        answer(a, ask);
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

    /** Scans a code and tells whether the screen then played its error tone (play_1). */
    protected boolean scanPlaysError(Activity a, String code) {
        ShadowToneGenerator.reset();
        scan(a, R.id.cbar, code);
        return ShadowToneGenerator.getPlayedTones().stream()
                .anyMatch(tone -> tone.type() == ToneGenerator.TONE_CDMA_ABBR_ALERT);
    }

    protected int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The view of row {@code pos} of a list. */
    protected View row(Activity a, int listId, int pos) {
        ListView list = a.findViewById(listId);
        return list.getAdapter().getView(pos, null, list);
    }

    /** One tap on row {@code pos} of a list. */
    protected void tap(Activity a, int listId, int pos) {
        ListView list = a.findViewById(listId);
        list.performItemClick(row(a, listId, pos), pos, list.getAdapter().getItemId(pos));
        idle();
    }

    /** Two taps on a picker's row; every picker returns the row on the first tap and closes. */
    protected void pick(Activity a, int listId, int pos) {
        tap(a, listId, pos);
        tap(a, listId, pos);
    }

    /** Taps row {@code pos} of a list and returns the screen it opened, which must be of class {@code cls}. */
    protected <T extends Activity> T openRow(Activity a, int listId, int pos, Class<T> cls) {
        tap(a, listId, pos);
        return started(a, cls);
    }

    /** What row {@code pos} of a list holds under {@code key} (its adapter's map), "null" if nothing. */
    protected String cell(Activity a, int listId, int pos, String key) {
        return String.valueOf(((Map<?, ?>) ((ListView) a.findViewById(listId)).getAdapter().getItem(pos)).get(key));
    }

    /** The text that view {@code viewId} of row {@code pos} of a list shows. */
    protected String cell(Activity a, int listId, int pos, int viewId) {
        return ((TextView) row(a, listId, pos).findViewById(viewId)).getText().toString();
    }

    /** The first row of a list whose column {@code key} holds {@code value}. */
    protected int find(Activity a, int listId, String key, String value) {
        for (int i = 0; i < rows(a, listId); i++) if (value.equals(cell(a, listId, i, key))) return i;
        throw new AssertionError("no row with " + key + " = " + value);
    }

    /** The page that the screen's WebView loaded last. */
    protected String webUrl(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** A page of the stand-in server. */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** How many of an item the crox stock ledger holds in a bin (null if none). */
    protected static String stock(String prod, String bin) throws Exception {
        return server.value("SELECT SUM(wh_su) FROM crox_stock WHERE cd_prod = ? AND wh_posi = ?", prod, bin);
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
