/*
 * Checks the in-app browser fragment, opened from a promotion's link and from an event's Game
 * Notes link: a page loads in the WebView, while a PDF is downloaded and drawn by the PDF view.
 * The fragment's view binding is read by reflection to see which view is visible and what it
 * holds. For PDFs, the backend's media log, a loopback HttpServer acting as the school's site, and
 * a stopped backend cover four cases: success, a viewer page with no document address, leaving
 * mid-download, and a failed download.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonElement;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityInternalWebViewBinding;
import com.ixmerex.fan.app.testing.AppHost;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The in-app browser, opened from a promotion's link (a page) and from an event's link to a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class InAppBrowserTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host.
     */
    @Rule
    public final AppHost host = new AppHost();

    private void home() {
        host.launchReturning();
    }

    private ActivityInternalWebViewBinding browser() {
        // Takes the first visible InternalWebView. If none is showing, the assertion message dumps
        // the screen.
        InternalWebView browser = (InternalWebView) AppHost.visibleFragments(host.activity()).stream()
                .filter(f -> f instanceof InternalWebView).findFirst().orElseThrow(() -> new AssertionError(host.screen()));
        // The binding is a private field named binding, read by reflection, so renaming it breaks
        // every test here.
        return ReflectionHelpers.getField(browser, "binding");
    }

    @Test
    public void aPromotionsLinkOpensItsPageInTheBrowser() {
        home();
        host.tap("Free T-Shirt Friday");
        host.tap("https://athletics.example/northfield/promos/shirt");
        ActivityInternalWebViewBinding browser = browser();
        // The shadow WebView records the last URL passed to it, so the link's address is checked
        // without any network load.
        assertEquals("https://athletics.example/northfield/promos/shirt", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        assertEquals(View.GONE, browser.pdfView.getVisibility());
    }

    private ActivityInternalWebViewBinding openGameNotes() {
        home();
        host.tap("vs  Lakeshore");
        // Game Notes can match more than one view on the event screen, and the last match is the
        // one tapped.
        List<View> links = host.viewsWithText("Game Notes");
        host.tap(links.get(links.size() - 1));
        return browser();
    }

    @Test
    public void anEventsPdfIsDownloadedFromTheBackendAndShownByThePdfView() {
        ActivityInternalWebViewBinding browser = openGameNotes();
        // Waits for either a rendered page in the PDF view or any toast, so a failure ends the
        // wait and the asserts below report it.
        AppHost.idleUntil(() -> ReflectionHelpers.getField(browser.pdfView, "page") != null || ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, browser.pdfView.getVisibility());
        assertEquals(View.GONE, browser.webView.getVisibility());
        assertTrue(host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/game-notes.pdf")));
        Bitmap page = ReflectionHelpers.getField(browser.pdfView, "page");
        // 612 by 792 is the bitmap size expected for the bundled document.
        assertEquals(612, page.getWidth());
        assertEquals(792, page.getHeight());
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }

    /** The school's own site on loopback: answers each request with the body once the latch is open. */
    private static HttpServer site(byte[] body, CountDownLatch open) throws IOException {
        // Port 0 picks a free port, read back later through getAddress, and a backlog of 0 uses
        // the system default.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            try {
                // Blocks the handler thread until the latch opens, so a latch created with count 0
                // answers at once. If interrupted, the handler returns without sending a response.
                open.await();
            } catch (InterruptedException e) {
                return;
            }
            // The Content-Length is the body's exact size, so the client receives a complete
            // fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        site.start();
        return site;
    }

    /** The event's Game Notes link points at that site's document. */
    private void linkGameNotesTo(HttpServer site) {
        // Edits event g-wbb-1 in the backend in place, pointing its first general link at the
        // site. This must happen before openGameNotes loads the event.
        for (JsonElement event : host.backend().school("school-1").getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("id").getAsString().equals("g-wbb-1")) {
                event.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("generalUrls").get(0).getAsJsonObject()
                        .addProperty("url", "http://127.0.0.1:" + site.getAddress().getPort() + "/game-notes.pdf");
            }
        }
    }

    @Test
    public void aViewerPageWithoutTheDocumentsAddressSaysThePdfCannotBeLoaded() throws IOException {
        // The body is a viewer link whose file_location is cut short, so no document address can
        // be read from it. The zero-count latch answers at once.
        HttpServer site = site("<a href=\"viewer?file_location=game-notes".getBytes(StandardCharsets.UTF_8), new CountDownLatch(0));
        try {
            linkGameNotesTo(site);
            openGameNotes();
            AppHost.idleUntil(() -> ShadowToast.showedToast(host.activity().getString(R.string.could_not_load_pdf)));
        } finally {
            // Stopping in finally frees the port even when the wait times out.
            site.stop(0);
        }
    }

    @Test
    public void leavingWhileThePdfDownloadsCrashesNothing() throws IOException {
        byte[] pdf;
        // The bundled PDF is also the site's body, so a finished download is recognised by
        // matching its length.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/media/game-notes.pdf")) {
            pdf = in.readAllBytes();
        }
        // The site holds its answer until the test has left the browser.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer site = site(pdf, answer);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Crashes on background threads don't fail the test by themselves, so the default handler
        // is swapped to collect them and restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            linkGameNotesTo(site);
            openGameNotes();
            // Back first, then release the response, so the download finishes after the fragment
            // is gone.
            host.back();
            answer.countDown();
            // The test waits for temp.pdf in the cache directory to reach the resource's length,
            // which shows the write finished.
            File download = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.pdf");
            AppHost.idleUntil(() -> download.length() == pdf.length);
            // Then idles in 50 ms steps for up to 3 seconds to catch a late crash, stopping early
            // once one is recorded.
            long end = System.currentTimeMillis() + 3000;
            while (crashes.isEmpty() && System.currentTimeMillis() < end) AppHost.idleFor(50);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // Released again so the handler thread is not left blocked if the test failed before
            // the first release. Counting down a latch already at zero does nothing.
            answer.countDown();
            site.stop(0);
        }
    }

    @Test
    public void aPdfThatCannotBeDownloadedSaysSo() {
        home();
        host.tap("vs  Lakeshore");
        // The backend stops after the event screen has loaded, so the screen is shown but fetching
        // the PDF fails.
        host.stopBackend();
        List<View> links = host.viewsWithText("Game Notes");
        host.tap(links.get(links.size() - 1));
        ActivityInternalWebViewBinding browser = browser();
        AppHost.idleUntil(() -> ShadowToast.showedToast(host.activity().getString(R.string.could_not_load_pdf)));
        // The progress bar must be hidden again after the failure.
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }
}
