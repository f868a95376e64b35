/*
 * Covers the WEB mode's server-built options menu and the screens its items lead to. Tests log in
 * and walk the options menu by a path of item titles through item() and choose(). They then check
 * the URL the WebView was sent to, the page the server returns at that URL, or the activity
 * started next. line() turns one barcode-list row into a single string for comparison.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;

/**
 * Mode WEB: MenuActivity's options menu comes from the server (anda/Anda_mn.asp), its items show the
 * server's pages in the WebView; Barcode opens the developer test page barcodeActivity, Login the login.
 */
public class WebJobsTest extends JobTest {

    @Test
    public void serverMenuItemShowsItsPageInTheWebView() throws Exception {
        Activity menu = login("WEB", "web");
        // In this data, titles starting with '>' are entries that own submenus. The path below
        // passes through three of them before reaching the leaf item.
        assertTrue(item(shadowOf(menu).getOptionsMenu(), ">영업관리").hasSubMenu());
        choose(menu, ">재고관리", ">창고별", ">제1창고", "제1창고 재고");
        String url = webUrl(menu);
        // Only the part up to cskey= is compared, so the key value that follows is not pinned.
        assertTrue(url, url.startsWith(server.url("web") + "/web/Stock_list.asp?userid=utest&cskey="));
        String page = fetch(url);
        assertTrue(page, page.contains("너트 M8"));
        // One item must appear and another must not, so the page is checked for its rows and not
        // just for loading.
        assertFalse(page.contains("와셔 8mm"));
    }

    @Test
    public void serviceMenuWebButtonOpensTheSameServerMenu() {
        Activity service = login("ucarlix", "ucarlix");
        // b_4 on the ucarlix service menu opens the same MenuActivity, and its notice item points
        // at the ucarlix server with nt_type=01.
        MenuActivity menu = open(service, R.id.b_4, MenuActivity.class);
        choose(menu, "공지사항");
        String url = webUrl(menu);
        assertTrue(url, url.startsWith(server.url("ucarlix") + "/web/Notice_list.asp?userid=utest&cskey="));
        assertTrue(url.contains("&nt_type=01&"));
    }

    @Test
    public void loginMenuReturnsToTheLoginScreen() {
        Activity menu = login("WEB", "web");
        choose(menu, "Login");
        assertNotNull(started(menu, MainActivity.class));
    }

    @Test
    public void barcodePageListsTheDocumentsLinesAndMarksOneRead() {
        Activity menu = login("WEB", "web");
        choose(menu, "Barcode");
        barcodeActivity page = started(menu, barcodeActivity.class);
        click(page, R.id.redraw);
        assertEquals("P010018 볼트 M8 120", line(page, 0));
        assertEquals("P010019 너트 M8 80", line(page, 1));
        // Row 2 has three empty cells, so line() yields only its two joining spaces.
        assertEquals("  ", line(page, 2));
        click(page, R.id.button2);
        assertEquals("100", cell(page, R.id.barcode, 1, R.id.textView_read));
    }

    @Test
    public void barcodePagePostsJsonShowsTheReplyAndOpensTheCamera() {
        Activity menu = login("WEB", "web");
        choose(menu, "Barcode");
        barcodeActivity page = started(menu, barcodeActivity.class);
        click(page, R.id.button3);
        assertEquals("0000000000", text(page, R.id.textView2));
        click(page, R.id.button4);
        // getNextStartedActivity gives the intent the page started, and its component must name
        // the camera screen.
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(cameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    // ---- helpers

    /** The item with this title, in the menu or below the submenus named before it. */
    private MenuItem item(Menu menu, String... path) {
        MenuItem found = null;
        // Each title is searched only in the current menu level. A match that has a submenu moves
        // the search into it, so ('>a', '>b', 'c') finds c under b under a. A leaf matched
        // mid-path leaves the level unchanged. The last match is returned.
        for (String title : path) {
            // The match is reset so that a hit from the previous level cannot satisfy this title.
            found = null;
            for (int i = 0; i < menu.size() && found == null; i++)
                if (title.contentEquals(menu.getItem(i).getTitle())) found = menu.getItem(i);
            // A missing title fails the test with the title that was not found.
            assertNotNull("no menu item " + title, found);
            if (found.hasSubMenu()) menu = found.getSubMenu();
        }
        return found;
    }

    /** Opens the options menu and taps the item, through the submenus named before it. */
    private void choose(Activity a, String... path) {
        shadowOf(a).clickMenuItem(item(shadowOf(a).getOptionsMenu(), path).getItemId());
        // idle() runs after the click so the work it triggers settles before the caller asserts.
        idle();
    }

    /** Item code, name and ordered quantity of a row. */
    private String line(Activity a, int pos) {
        // The code, name and quantity cells are joined with single spaces, so an empty row reads
        // as two spaces.
        return cell(a, R.id.barcode, pos, R.id.t_fcode) + " " + cell(a, R.id.barcode, pos, R.id.t_tosu) + " "
                + cell(a, R.id.barcode, pos, R.id.textView_order);
    }
}
