/*
 * Opens one game of each sport and one act from the schedule and checks the detail screen. Each
 * row must lead to its sport's header fragment. The test then reads texts from the info tab, the
 * statistics tab and the score strip. Every section starts from the schedule list and returns to
 * it with back.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.InternalWebView;
import com.ixmerex.fan.app.adapter.EventScheduleAdapter;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Event detail, opened from the schedule: each sport's header, the info tab with tickets and media, the statistics tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EventDetailTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Taps the event's row in the schedule (scrolled to it) and returns the texts of its detail screen. */
    private List<String> open(String eventId, String row, Class<? extends Fragment> header) {
        // Every row with a matching id is scrolled to, and then the host settles so the row's text
        // is on screen for the tap.
        RecyclerView list = host.activity().findViewById(R.id.events_list);
        EventScheduleAdapter adapter = (EventScheduleAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getEventAt(i).getId().equals(eventId)) list.scrollToPosition(i);
        }
        host.settle();
        Activity shown = host.tap(row);
        // The screen after the tap must hold a visible fragment of the expected header class, such
        // as the baseball or volleyball header.
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(header::isInstance));
        return AppHost.texts(detail().getView());
    }

    private Fragment detail() {
        // findFirst().get() throws when no EventDetailFragment is visible, so callers must have
        // opened a detail screen first.
        return AppHost.visibleFragments(host.activity()).stream().filter(f -> f instanceof EventDetailFragment).findFirst().get();
    }

    /** The texts of a part of the detail screen, scrolled into view as a user does. */
    private List<String> scrolledTo(int id) {
        View part = detail().getView().findViewById(id);
        // With immediate set to true the part is scrolled into view, and settling lets its rows
        // lay out before their texts are read.
        part.requestRectangleOnScreen(new Rect(0, 0, part.getWidth(), part.getHeight()), true);
        host.settle();
        return AppHost.texts(part);
    }

    @Test
    public void eachSportsGameAndAnActShowTheirHeaderInfoAndStatistics() {
        host.launch();
        host.goThroughOnboarding();
        List<View> schedule = host.viewsWithText("Schedule");
        host.tap(schedule.get(schedule.size() - 1));

        // a past basketball game: final score, listen and watch rows, no tickets; its statistics (visitor, then home)
        List<String> texts = open("g-mbb-1", "vs  Granite City", GameDetailBasketballHeaderFragment.class);
        // Both scores, the opponent, the title and the listen and watch rows must appear on the
        // info tab.
        assertTrue(texts.toString(), texts.containsAll(List.of("78", "70", "Granite City", "Men's Basketball vs. Granite City", "Owls Radio Network", "Highlights")));
        assertNull(host.viewWithText("Tickets"));
        host.tap("Stats");
        texts = scrolledTo(R.id.game_stat_list);
        // Each statistic reads visitor value, label, home value: 70 points for the visitor and 78
        // for the home Owls.
        assertEquals(List.of("70", "points", "78", "33", "rebounds", "41", "12", "assists", "15"), texts);
        // On the statistics tab the score container is GONE.
        assertEquals(View.GONE, detail().getView().findViewById(R.id.game_score_container).getVisibility());
        host.back();

        // live baseball: the score strip shows runs, hits and errors by side (home Owls 3 7 0, Pine Hill 2 5 1)
        open("g-base-1", "vs  Pine Hill", GameDetailBaseballHeaderFragment.class);
        host.tap("Stats");
        // The strip lists each column label followed by the away value and then the home value,
        // e.g. R then 2 then 3.
        assertEquals(List.of("R", "2", "3", "H", "5", "7", "E", "1", "0"), scrolledTo(R.id.game_score_list));
        host.back();

        // the volleyball game away at Eastport: sets won, 1 for Eastport (home), 3 for the Owls
        open("g-vb-1", "at  Eastport", GameDetailVolleyballHeaderFragment.class);
        host.tap("Stats");
        assertEquals(List.of("Sets", "3", "1"), scrolledTo(R.id.game_score_list));
        host.back();

        // a coming soccer game without statistics: no tabs; its tickets open in the app's browser
        texts = open("g-soc-2", "vs  Bayview", GameDetailSoccerHeaderFragment.class);
        // An event without statistics shows no tab bar at all.
        assertEquals(View.GONE, detail().getView().findViewById(R.id.tabs).getVisibility());
        Activity shown = host.tap("Tickets");
        // The browser fragment must carry the event's ticket link under InternalWebView.URL.
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof InternalWebView
                && "https://tickets.example/northfield/g-soc-2".equals(f.getArguments().getString(InternalWebView.URL))));
        host.back();
        // One back leaves the browser and the second leaves the detail screen.
        host.back();

        // Football is only checked for its header class before going back.
        open("g-fb-2", "vs  Westbrook", GameDetailFootballHeaderFragment.class);
        host.back();

        // an act: its own header, name and tickets
        texts = open("act-2", "Owls Fan Fest", ActHeaderFragment.class);
        assertTrue(texts.toString(), texts.contains("Owls Fan Fest"));
        assertNotNull(host.viewWithText("Tickets"));
    }
}
