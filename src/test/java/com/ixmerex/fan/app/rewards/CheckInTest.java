/*
 * Checks rewards check-in on the schedule's event screens against a time window, the fan's
 * location and the backend's record. Location permission and services are set before launch. The
 * fan's position is placed near the arena, then onboarding runs and Jordan is signed in, before
 * the Schedule tab is opened. openFromSchedule scrolls the schedule list to an event and taps its
 * row. checkIn and status read the check-in button and its status text from the current screen.
 * The location is moved with host.at between steps, and credits are read back from
 * App.dataService().
 */
package com.ixmerex.fan.app.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.adapter.EventScheduleAdapter;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rewards check-in at an event: inside its time window and at its arena, credited once; elsewhere or at another time refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CheckInTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * The application context, used for the account manager, the location service and default
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in the seed member Jordan (verified email), as the rewards sign-in screen leaves it. */
    private void signIn() {
        // A one-element array so the anonymous callback can set the flag that idleUntil polls.
        boolean[] done = {false};
        AccountManager.getInstance(app).authenticate(app, "jordan@example.com", "Password1", null, null, new AuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                // A failed sign-in fails the test with the backend's error text.
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess(AuthenticationResponse response) {
                done[0] = true;
            }
        });
        AppHost.idleUntil(() -> done[0]);
        // commit writes at once, so the rewards host starts in its profile state when it is next
        // opened.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(RewardsHomeHostFragment.CURRENT_STATE, RewardsHomeHostFragment.STATE_PROFILE).commit();
    }

    private void openFromSchedule(String eventId, String row) {
        RecyclerView list = host.activity().findViewById(R.id.events_list);
        EventScheduleAdapter adapter = (EventScheduleAdapter) list.getAdapter();
        // Every row is checked, so with several matches the list ends up scrolled to the last one;
        // settling afterwards lets the row be bound before its text is tapped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getEventAt(i).getId().equals(eventId)) list.scrollToPosition(i);
        }
        host.settle();
        host.tap(row);
    }

    private View checkIn() {
        return host.activity().findViewById(R.id.rewards_check_in);
    }

    private String status() {
        return ((TextView) host.activity().findViewById(R.id.check_in_status)).getText().toString();
    }

    @Test
    public void atTheArenaInsideTheWindowTheCheckInIsCreditedOnce() {
        // Location must be granted and enabled before launch so that the app can get a fix for
        // check-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        host.launch();
        // the fan is at Northfield Stadium, about 500 m from Owl Arena
        host.at(41.1055, -81.4968);
        host.goThroughOnboarding();
        signIn();
        List<View> schedule = host.viewsWithText("Schedule");
        // More than one view shows "Schedule", so the last one found is tapped.
        host.tap(schedule.get(schedule.size() - 1));

        // a game later today (Women's Soccer, in three hours): the window is not open yet
        openFromSchedule("g-soc-2", "vs  Bayview");
        // A game three hours away shows the check-in-time notice, and tapping the button records
        // no transaction.
        assertEquals(host.activity().getString(R.string.rewards_checkintime), status());
        host.tap(checkIn());
        assertNull(App.dataService().getTransactionForId("g-soc-2"));
        host.activity().onBackPressed();
        host.settle();

        // the live game at Owl Arena: not at the arena
        openFromSchedule("g-wbb-1", "vs  Lakeshore");
        host.tap(checkIn());
        // Inside the window but about 500 m away, the refusal comes as a toast and no credit is
        // stored.
        assertEquals(host.activity().getString(R.string.rewards_checkin_disabled_notatthisarena), ShadowToast.getTextOfLatestToast());
        assertNull(App.dataService().getTransactionForId("g-wbb-1"));

        // the fan looks at the team's page on the way to the arena, then back at the game
        View team = host.activity().findViewById(R.id.team_info);
        // Scrolls the team link into view so the tap reaches it.
        team.requestRectangleOnScreen(new Rect(0, 0, team.getWidth(), team.getHeight()), true);
        host.tap(team);
        assertTrue(host.screen(), AppHost.visibleFragments(host.activity()).stream().anyMatch(f -> f instanceof TeamHostFragment));
        // at the arena's edge: 305 m north of Owl Arena, beyond its 300 m fence, within it given the
        // fix's 10 m accuracy
        host.at(41.10485, -81.5012);
        // The new fix is set while the team page is showing, so the game screen sees it when it
        // comes back.
        host.activity().onBackPressed();
        host.settle();
        host.tap(checkIn());
        // the backend credits the game's points, the button turns to checked in
        assertEquals(host.activity().getString(R.string.rewards_checkintitle), status());
        RewardsCreditDebit credit = App.dataService().getTransactionForId("g-wbb-1");
        assertNotNull(credit);
        assertEquals(100, (int) credit.getPoints());
        // Once checked in, the button has no click listener left, so it cannot credit the game
        // twice.
        assertFalse(checkIn().hasOnClickListeners());

        // back on the game later: already checked in, and the backend holds the one credit
        host.activity().onBackPressed();
        host.settle();
        openFromSchedule("g-wbb-1", "vs  Lakeshore");
        // The already-checked-in line is the points, the points word, a space and the notice,
        // joined without other separators.
        assertNotNull(host.viewWithText("100" + host.activity().getString(R.string.points) + " "
                + host.activity().getString(R.string.rewards_checkin_disabled_already_checked_in)));
        // Reopening the game must not add a transaction: exactly one has this game as its points
        // source.
        assertEquals(1, App.dataService().fetchRewardsTransactions().stream()
                .filter(t -> "g-wbb-1".equals(t.getPointsSource().getId())).count());
    }
}
