/*
 * Drives the whole app through the AppHost rule to the schedule tab and reads event ids from the
 * list's adapter. It checks which events each venue-menu filter leaves, and that the last choice
 * survives a relaunch. A second test shifts the default time zones so the live game falls on
 * today. It then writes a changed copy of that game's document to Firestore and checks both the
 * stored game and the score on screen. Helpers act as a user does: they tap texts, scroll rows and
 * menu items into view, and let the host settle after each step.
 */
package com.ixmerex.fan.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.EventScheduleAdapter;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.app.widget.StaticAd;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.service.EndpointService;

import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The schedule tab: the events around today, each filter of the venue menu, live stats from Firestore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScheduleTest {
    @Rule
    public final AppHost host = new AppHost();

    /** A returning user who followed every team, on the schedule tab. */
    private Activity openSchedule() {
        host.launch();
        host.goThroughOnboarding();
        List<View> schedule = host.viewsWithText("Schedule");
        // Several views can show "Schedule", so the last of them is the one tapped.
        return host.tap(schedule.get(schedule.size() - 1));
    }

    private RecyclerView list() {
        return host.activity().findViewById(R.id.events_list);
    }

    /** The ids of the events the schedule lists, in order. */
    private List<String> listed() {
        EventScheduleAdapter adapter = (EventScheduleAdapter) list().getAdapter();
        List<String> ids = new ArrayList<>();
        // The ids come from the adapter's current contents, so they follow whatever filter is
        // active.
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getEventAt(i).getId());
        return ids;
    }

    /** Scrolls the list to the event, as a user does. */
    private void scrollTo(String eventId) {
        // The position is looked up in the filtered list, and the host settles so the scrolled
        // rows are laid out before any text lookup.
        list().scrollToPosition(listed().indexOf(eventId));
        host.settle();
    }

    /** Opens the venue menu and picks the row that shows this text, scrolling the menu to it as a user does. */
    private void filter(String row) {
        host.tap("Filter");
        // The venue menu is a popup window outside the activity's view tree, so its content is
        // taken from the latest popup the application shadow recorded.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView found = find(menu, row);
        assertNotNull(host.screen(), found);
        // With immediate set to true, the menu scrolls at once so the row lies in its visible area
        // before the tap.
        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
        host.tap(found);
    }

    /**
     * A depth-first search that returns the first shown TextView whose text equals the given
     * string. isShown is false when the view or any ancestor is not visible, so hidden branches
     * are skipped whole. contentEquals compares the characters, so styled text matches too.
     */
    private static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void eachFilterOfTheVenueMenuListsItsEvents() {
        openSchedule();
        // The expected order runs through past, today and coming events, with two acts mixed in
        // among the games.
        List<String> all = Arrays.asList("g-soc-1", "g-fb-1", "g-wbb-0", "act-1", "g-vb-1", "g-mbb-1", "g-base-1", "g-wbb-1",
                "g-soc-2", "act-2", "g-fb-2", "g-mbb-2", "g-vb-2", "g-base-2");
        // every team followed: My teams lists every event, from the past through today to the coming ones
        assertEquals(all, listed());
        // the school's static ad for the schedule, under its key
        assertEquals("https://sponsor.example/auto", ((StaticAd) host.activity().findViewById(R.id.event_static_ad)).getUrl());
        // isShown checks that the ad and all its ancestors are visible, not just that the view
        // exists.
        assertTrue(host.activity().findViewById(R.id.event_static_ad).isShown());
        scrollTo("g-wbb-1");
        // The row scrolled to shows its opponent with a "vs" prefix and two spaces.
        assertNotNull(host.screen(), host.viewWithText("vs  Lakeshore"));

        filter("All events");
        assertEquals(all, listed());
        // the neutral-site game lists both sides' team ids: not a home game, not at the home team's arena
        filter("Home events");
        assertEquals(Arrays.asList("g-fb-1", "g-mbb-1", "g-base-1", "g-wbb-1", "g-soc-2", "g-fb-2", "g-vb-2", "g-base-2"), listed());
        filter("Away events");
        // Only a few ids are checked here: three away games are present and one home game is
        // absent.
        assertTrue(listed().containsAll(Arrays.asList("g-soc-1", "g-vb-1", "g-mbb-2")) && !listed().contains("g-fb-1"));
        filter("Rewardable events");
        List<String> rewardable = new ArrayList<>(all);
        // Rewardable means every event except g-wbb-0.
        rewardable.remove("g-wbb-0");
        assertEquals(rewardable, listed());
        filter("Owl Arena");
        assertEquals(Arrays.asList("g-mbb-1", "g-wbb-1", "g-vb-2"), listed());
        filter("Football");
        assertEquals(Arrays.asList("g-fb-1", "act-2", "g-fb-2"), listed());
        filter("Winter & Spring Sports");
        assertEquals(Arrays.asList("g-wbb-0", "g-mbb-1", "g-base-1", "g-wbb-1", "g-mbb-2", "g-base-2"), listed());
        // the sport list (above the teams) shows since two teams play women's basketball
        filter("Women's Basketball");
        assertEquals(Arrays.asList("g-wbb-0", "g-wbb-1"), listed());
        // a team with no events: the empty schedule's message
        filter("Women's JV Basketball");
        // The empty view and its message are checked, not the adapter, since this team lists
        // nothing.
        assertEquals(View.VISIBLE, host.activity().findViewById(R.id.no_events).getVisibility());
        assertNotNull(host.viewWithText(host.activity().getString(R.string.schedule_empty_text)));
        filter("My teams");
        assertEquals(all, listed());
        // opened again later, the schedule keeps My teams, the last choice
        host.closeAll();
        // After closeAll, a fresh launch and tab switch show the full list again. This proves the
        // filter choice was stored, not kept in memory.
        host.launch();
        host.tab("Schedule");
        assertEquals(all, listed());
    }

    @Test
    public void liveStatsFromFirestoreRefreshTheListedGame() {
        // today's games register for live stats: a local time of noon keeps the live game (started 50 minutes ago) today
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // Gives the zone offset that makes the local time now equal noon. At 09:00 UTC the time
        // into the day is 32,400,000 ms, and 43,200,000 − 32,400,000 gives +3 h. At 15:00 UTC the
        // result is −10,800,000, or −3 h, because Java's % keeps the sign.
        int offset = (int) ((12 * 3600_000L - System.currentTimeMillis() % 86_400_000L) % 86_400_000L);
        TimeZone.setDefault(new java.util.SimpleTimeZone(offset, "noon"));
        // Both the JDK and Joda defaults move together, and the finally block puts both back so
        // later tests see the original zones.
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(offset));
        try {
            openSchedule();
            scrollTo("g-wbb-1");
            assertNotNull(host.screen(), host.viewWithText("28"));
            // the backend writes the live game's document as it changes
            Game live = App.dataService().fetchGame("g-wbb-1");
            Gson gson = EndpointService.buildGson();
            // A round trip through the app's own Gson gives a map with the same field names the
            // app reads back.
            Map<String, Object> document = gson.fromJson(gson.toJson(live), new TypeToken<Map<String, Object>>() {}.getType());
            document.put("awayScore", 45);
            document.put("_ts", live.get_ts() + 60);
            // The document goes to the collection named by the built-in app id, under the game's
            // id.
            FirebaseFirestore.getInstance().collection(App.builtInAppId()).document("g-wbb-1").set(document);
            host.settle();
            // The stored game is checked first, then the text on screen, so a failure shows which
            // layer missed the update.
            assertEquals(Integer.valueOf(45), App.dataService().fetchGame("g-wbb-1").getAwayScore());
            assertNotNull(host.screen(), host.viewWithText("45"));
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }
}
