/*
 * Drives the app through AppHost to check the in-app browser fragment in both of its modes. A
 * promotion's link loads a page into the web view. An event's "Game Notes" link downloads a PDF
 * from the stub backend and renders it in the PDF view, or shows a toast when the backend is down.
 * Each test reaches the browser by tapping through screens and then reads the fragment's private
 * binding by reflection to check which view is visible.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityInternalWebViewBinding;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The in-app browser, opened from a promotion's link (a page) and from an event's link to a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class InAppBrowserTest {
    @Rule
    public final AppHost host = new AppHost();

    private void home() {
        host.launchReturning();
    }

    /**
     * Returns the binding of the first visible InternalWebView, read from its private "binding"
     * field. When no such fragment is shown, the AssertionError carries host.screen(), so a failed
     * navigation reports what was on screen instead.
     */
    private ActivityInternalWebViewBinding browser() {
        InternalWebView browser = (InternalWebView) AppHost.visibleFragments(host.activity()).stream()
                .filter(f -> f instanceof InternalWebView).findFirst().orElseThrow(() -> new AssertionError(host.screen()));
        return ReflectionHelpers.getField(browser, "binding");
    }

    @Test
    public void aPromotionsLinkOpensItsPageInTheBrowser() {
        home();
        host.tap("Free T-Shirt Friday");
        host.tap("https://athletics.example/northfield/promos/shirt");
        ActivityInternalWebViewBinding browser = browser();
        // The shadow records the last URL handed to the web view, so this proves the tapped link
        // text was loaded unchanged.
        assertEquals("https://athletics.example/northfield/promos/shirt", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        assertEquals(View.GONE, browser.pdfView.getVisibility());
    }

    /**
     * Opens the game's event screen and taps its "Game Notes" link. The last matching view is
     * taken because the screen pushed last covers earlier ones that may show the same text.
     */
    private ActivityInternalWebViewBinding openGameNotes() {
        home();
        host.tap("vs  Lakeshore");
        List<View> links = host.viewsWithText("Game Notes");
        host.tap(links.get(links.size() - 1));
        return browser();
    }

    @Test
    public void anEventsPdfIsDownloadedFromTheBackendAndShownByThePdfView() {
        ActivityInternalWebViewBinding browser = openGameNotes();
        // Waits for either outcome, a rendered page or a toast, so a failed download ends the wait
        // rather than idling on. The assertions below then tell success from failure.
        AppHost.idleUntil(() -> ReflectionHelpers.getField(browser.pdfView, "page") != null || ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, browser.pdfView.getVisibility());
        assertEquals(View.GONE, browser.webView.getVisibility());
        // The backend's media log shows the PDF really came over the network and was not bundled.
        assertTrue(host.backend().media().stream().anyMatch(r -> r.get("path").getAsString().equals("/media/game-notes.pdf")));
        Bitmap page = ReflectionHelpers.getField(browser.pdfView, "page");
        assertEquals(612, page.getWidth());
        assertEquals(792, page.getHeight());
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }

    @Test
    public void aPdfThatCannotBeDownloadedSaysSo() {
        home();
        host.tap("vs  Lakeshore");
        // The backend is stopped only after the event screen has loaded, so the screen and its
        // link are present and only the PDF download fails.
        host.stopBackend();
        List<View> links = host.viewsWithText("Game Notes");
        host.tap(links.get(links.size() - 1));
        ActivityInternalWebViewBinding browser = browser();
        AppHost.idleUntil(() -> ShadowToast.showedToast(host.activity().getString(R.string.could_not_load_pdf)));
        // The progress bar must be hidden on failure too, not only after a successful render.
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }
}
