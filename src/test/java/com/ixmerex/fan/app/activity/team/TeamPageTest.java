/*
 * Walks from the schedule to a basketball game's team row and through the team page. It checks the
 * roster and a player's detail, the staff and a coach's detail, and the info tab's rows and season
 * stats. It also switches teams through the group spinner and finally opens football's stats from
 * the Teams tab. The checks run in one long test because each step depends on the screen the
 * previous one left, and every text check passes host.screen() as its failure message.
 */
package com.ixmerex.fan.app.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.EventScheduleAdapter;
import com.ixmerex.fan.app.fragment.team.TeamDetail;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The team page, from a game's team row: info, roster, staff, a player's and a coach's detail, the group's team spinner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TeamPageTest {
    @Rule
    public final AppHost host = new AppHost();

    private <T extends Fragment> T shown(Class<T> type) {
        // Returns the most recently added visible fragment of the type, the last match in
        // visibleFragments. It fails with the screen dump when there is none.
        return type.cast(AppHost.visibleFragments(host.activity()).stream().filter(type::isInstance).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError(host.screen())));
    }

    @Test
    public void aTeamsInfoRosterStaffAndPeopleAndItsGroupsTeams() {
        host.launch();
        host.goThroughOnboarding();
        List<View> schedule = host.viewsWithText("Schedule");
        // The last "Schedule" view is tapped because an earlier view on the home screen can also
        // show that text.
        host.tap(schedule.get(schedule.size() - 1));
        // the men's basketball game's team row opens the team on its roster
        RecyclerView list = host.activity().findViewById(R.id.events_list);
        EventScheduleAdapter events = (EventScheduleAdapter) list.getAdapter();
        // Scrolls the list to the game with id "g-mbb-1" so that its row is laid out and can be
        // tapped. If that id is absent the list is not scrolled.
        for (int i = 0; i < events.getItemCount(); i++) {
            if (events.getEventAt(i).getId().equals("g-mbb-1")) list.scrollToPosition(i);
        }
        host.settle();
        host.tap("vs  Granite City");
        View teamRow = host.activity().findViewById(R.id.team_info);
        // The team row can lie below the visible part of the game screen, so it is brought on
        // screen before the tap.
        teamRow.requestRectangleOnScreen(new Rect(0, 0, teamRow.getWidth(), teamRow.getHeight()), true);
        host.tap(teamRow);
        TeamHostFragment team = shown(TeamHostFragment.class);
        // The team opens on its roster, so player and staff names and a player's number line are
        // expected together.
        assertTrue(host.screen(), AppHost.texts(team.getView()).containsAll(List.of("Marcus Hill", "#3 Guard", "Eli Brooks", "Devin Cole")));

        // a player's page
        host.tap("Marcus Hill");
        assertTrue(host.screen(), AppHost.texts(shown(RosterDetailHostFragment.class).getView()).containsAll(List.of("Marcus Hill", "#3 · Guard · Akron, OH", "Guard from Akron, OH.")));
        host.back();

        // the staff, and a coach's page
        host.tap(host.activity().getString(R.string.tab_staff));
        assertTrue(host.screen(), AppHost.texts(team.getView()).containsAll(List.of("Frank Dalton", "Head Coach", "Chris Young", "Assistant Coach")));
        host.tap("Chris Young");
        assertTrue(host.screen(), AppHost.texts(shown(RosterDetailHostFragment.class).getView()).containsAll(List.of("Chris Young", "Assistant Coach")));
        host.back();

        // the info tab: record, schedule and tickets rows, season stats
        host.tap(host.activity().getString(R.string.tab_team_info));
        // The info tab's root is a ScrollView. Stats further down are checked only after
        // fullScroll(FOCUS_DOWN) and settle.
        ScrollView info = (ScrollView) shown(TeamDetail.class).getView();
        assertTrue(host.screen(), AppHost.texts(info).containsAll(List.of("1-0", "Tickets", "Roster PDF", "76.2")));
        info.fullScroll(View.FOCUS_DOWN);
        host.settle();
        assertTrue(host.screen(), AppHost.texts(info).containsAll(List.of("Points", "Rebounds", "Assists")));

        // the spinner holds the teams of the team's group; the JV team has no players or staff, so no tabs
        Spinner spinner = team.getView().findViewById(R.id.group_team_selector);
        assertTrue(spinner.isShown());
        List<String> teams = new ArrayList<>();
        // The spinner's items are gathered as strings to check both the membership and the order
        // of the group's teams.
        for (int i = 0; i < spinner.getCount(); i++) teams.add(String.valueOf(spinner.getItemAtPosition(i)));
        assertEquals(List.of("Men's Basketball", "Women's Basketball", "Baseball", "Women's JV Basketball"), teams);
        // Index 3 is "Women's JV Basketball" in the list just asserted. Selecting it swaps the
        // host's team, and because that team has no players or staff the tab strip is hidden.
        spinner.setSelection(3);
        host.settle();
        assertEquals("Women's JV Basketball", team.getTeam().getName());
        assertEquals(View.GONE, team.getView().findViewById(R.id.team_view_tabs).getVisibility());
        // and back to a team with a roster
        spinner.setSelection(1);
        host.settle();
        host.tap(host.activity().getString(R.string.tab_roster));
        assertTrue(host.screen(), AppHost.texts(team.getView()).containsAll(List.of("Tasha Green", "Maya Chen")));

        // football's season stats give the time of possession per game in minutes and seconds
        host.tab("Teams");
        host.tap("Football");
        host.tap(host.activity().getString(R.string.tab_team_info));
        info = (ScrollView) shown(TeamDetail.class).getView();
        info.fullScroll(View.FOCUS_DOWN);
        host.settle();
        // Football's time of possession is shown as minutes and seconds, so "31:05" must appear.
        assertTrue(host.screen(), AppHost.texts(info).contains("31:05"));
    }
}
