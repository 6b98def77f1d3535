/*
 * Drives the search screen end to end under Robolectric: each test launches the app, goes through
 * onboarding and opens Search from the More tab. The first test checks how a single busy answer to
 * the first search request is handled. The second runs queries in turn, opens a result and checks
 * the screen or content context it opens, then goes back before the next query. The private
 * helpers type a query, open a result by its title and count the search requests the backend has
 * seen.
 */
package com.ixmerex.fan.app.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.team.RosterDetailHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.fragment.event_detail.ActHeaderFragment;
import com.ixmerex.fan.app.fragment.event_detail.GameDetailBasketballHeaderFragment;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.model.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search, from the More tab: each kind of result opens its screen; a query without published matches finds none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Sets the query and taps the search button through the host, the same way a user starts a
     * search.
     */
    private void search(String query) {
        ((EditText) host.activity().findViewById(R.id.search_entry)).setText(query);
        host.tap(host.activity().findViewById(R.id.do_search));
    }

    /** Taps the result with this title and returns the screen it opens. */
    private Fragment open(String title) {
        // Only views with the result-title id count, so the same text elsewhere on screen is
        // ignored; get() throws NoSuchElementException when no result has this title, which fails
        // the test.
        View result = host.viewsWithText(title).stream().filter(v -> v.getId() == R.id.search_result_title).findFirst().get();
        // When several matching fragments are visible, reduce keeps the last one; when none match,
        // the result is null.
        return AppHost.visibleFragments(host.tap(result)).stream().filter(f -> f instanceof ContentActivity
                || f instanceof RosterDetailHostFragment || f instanceof TeamHostFragment).reduce((a, b) -> b).orElse(null);
    }

    private static AppContext contextOf(Fragment screen) {
        // The assertion message is the screen's string form, so a failure shows what was opened
        // instead, or "null".
        assertTrue(String.valueOf(screen), screen instanceof ContentActivity);
        return ((ContentActivity) screen).getAppContext();
    }

    /**
     * Counts every recorded request address containing "/search", including repeats, so a retry
     * raises the count.
     */
    private long searches() {
        return host.backend().addresses().stream().filter(a -> a.contains("/search")).count();
    }

    @Test
    public void aBusyServerIsAskedAgainAfterAPauseThatHoldsNothingUp() throws InterruptedException {
        host.launch();
        host.goThroughOnboarding();
        host.tap("More");
        host.tap("Search");
        // Only one request containing "/search" gets the busy answer; the requests after it are
        // answered normally.
        host.backend().answerBusy("/search", 1);
        ((EditText) host.activity().findViewById(R.id.search_entry)).setText("Granite");
        host.activity().findViewById(R.id.do_search).performClick();
        // the busy answer comes while the app's clock stands still: no second request before its pause is over
        long end = System.currentTimeMillis() + 10_000;
        // Waits for ten rounds in a row in which a search has been recorded and the backend has no
        // open request; any other round resets the count to zero, and the whole wait fails after
        // ten seconds.
        for (int quiet = 0; quiet < 10; quiet++) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            // idle() runs only the tasks already due on the paused main looper, so work scheduled
            // for later stays pending.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (searches() == 0 || !host.backend().idle()) quiet = 0;
        }
        // Still exactly one request: the retry has not been sent yet.
        assertEquals(1, searches());
        host.settle();
        // After settle the retry is the second search, and its results appear on screen.
        assertEquals(2, searches());
        assertTrue(host.screen(), host.viewWithText("Men's Basketball vs. Granite City") != null);
    }

    @Test
    public void eachKindOfResultOpensItsScreen() {
        host.launch();
        host.goThroughOnboarding();
        host.tap("More");
        host.tap("Search");

        search("Granite");
        host.tap("Men's Basketball vs. Granite City");
        assertTrue(host.screen(), AppHost.visibleFragments(host.activity()).stream().anyMatch(f -> f instanceof GameDetailBasketballHeaderFragment));
        host.back();

        search("Fan Fest");
        host.tap("Owls Fan Fest");
        assertTrue(host.screen(), AppHost.visibleFragments(host.activity()).stream().anyMatch(f -> f instanceof ActHeaderFragment));
        host.back();

        // people: a player's and a coach's roster detail, loaded from the backend
        search("Hill");
        Fragment player = open("Marcus Hill");
        assertTrue(host.screen(), player instanceof RosterDetailHostFragment && AppHost.texts(player.getView()).contains("#3 · Guard · Akron, OH"));
        host.back();
        search("Dalton");
        Fragment coach = open("Frank Dalton");
        assertTrue(host.screen(), coach instanceof RosterDetailHostFragment && AppHost.texts(coach.getView()).contains("Head Coach"));
        host.back();

        // "Owl" finds the arena, its places, the radio promotion and the fan fest
        search("Owl");
        // The count of PLACE labels must be exactly three; a fourth or a missing one fails.
        assertTrue(host.screen(), host.viewsWithText("PLACE").size() == 3 && host.viewWithText("ARENA") != null && host.viewWithText("PROMOTION") != null);
        AppContext arena = contextOf(open("Owl Arena"));
        assertEquals(ViewType.PLACES, arena.getViewType());
        // The arena opens a places list keyed by its parent id, while a single place below opens
        // with its own id.
        assertEquals("arena-1", arena.getParentId());
        host.back();
        AppContext place = contextOf(open("Owl's Nest Grill"));
        assertEquals(ViewType.PLACE, place.getViewType());
        assertEquals("place-1", place.getId());
        host.back();

        search("Homecoming");
        AppContext promotion = contextOf(open("Homecoming Hype Video"));
        assertEquals(ViewType.PROMOTION, promotion.getViewType());
        assertEquals("promo-2", promotion.getId());
        host.back();

        search("Parking");
        AppContext guide = contextOf(open("Parking & Transit"));
        assertEquals(ViewType.DETAIL_GUIDE, guide.getViewType());
        assertEquals("guide-2", guide.getId());
        host.back();

        search("Volleyball");
        assertTrue(open("Volleyball") instanceof TeamHostFragment);
        host.back();

        // the draft promotion is not published: no results
        search("Draft");
        // The no-results view must be visible and also show the no-results text.
        assertEquals(View.VISIBLE, host.activity().findViewById(R.id.search_no_results_or_error).getVisibility());
        assertTrue(host.screen(), host.viewWithText(host.activity().getString(R.string.searchNoResults)) != null);

        // the keyboard's search key searches too
        EditText entry = host.activity().findViewById(R.id.search_entry);
        entry.setText("Granite");
        // Sends the keyboard's search action to the entry without a tap, so settle runs the
        // pending work before the check.
        entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        assertTrue(host.screen(), host.viewWithText("Men's Basketball vs. Granite City") != null);
    }
}
