/*
 * Launches the app from its entry point and checks where the start flow lands under different
 * backend configurations. A first run goes to onboarding, a returning user goes to the tab shell
 * with the home cards and events, a newer server version goes to the upgrade screen, an expired
 * sign-on session goes back to onboarding, out of service goes to the notice, and no backend
 * leaves the splash showing no data. Each test changes the stub backend's config or local state
 * before host.launch(), so that order is required.
 */
package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.fragment.HomeEventFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.List;

/** The app from its launcher: the splash's gates, its data load, onboarding and the tab shell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartFlowTest {
    @Rule
    public final AppHost host = new AppHost();

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFirstRunOnboardsOnTheLoadedSchoolAndThenOpensTheTabShell() {
        // On a first run, launch lands on onboarding rather than the tab shell.
        Activity onboarding = host.launch();
        assertTrue(onboarding instanceof OnboardingActivity);
        assertNotNull(host.viewWithText("Follow your Owls"));

        Activity shown = host.goThroughOnboarding();
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        // Finishing onboarding must store the welcome-viewed flag in default shared preferences,
        // and a missing flag reads as false.
        assertTrue(preferences().getBoolean(shown.getString(R.string.settings_welcome_viewed_key), false));
    }

    @Test
    public void aReturningUserSeesTheHomeTabWithTheSchoolsCardsAndComingEvents() {
        AppHost.onboardingDone();
        Activity shown = host.launch();
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof HomeHostFragment));
        // the cards come from the school's configuration, the events from the backend's home screen events
        List<String> texts = AppHost.texts(shown.getWindow().getDecorView());
        assertTrue(host.screen(), texts.contains("Free T-Shirt Friday"));
        assertTrue(host.screen(), texts.contains("Schedule"));
        assertTrue(host.screen(), texts.contains("vs  Lakeshore"));
        // The home events list is the root view of the HomeEventFragment. The test fails with
        // NoSuchElementException if that fragment is not shown.
        RecyclerView events = (RecyclerView) AppHost.visibleFragments(shown).stream()
                .filter(f -> f instanceof HomeEventFragment).findFirst().get().getView();
        List<Event> stored = App.dataService().fetchHomeScreenEventsNoFilters();
        // besides the live game, the ones still to come
        assertTrue(stored.stream().anyMatch(e -> EnumSet.of(Game.GameStage.TODAY, Game.GameStage.UPCOMING).contains(e.gameStage(DateTime.now()))));
        // the events between the first and the last end card
        assertEquals(stored.size() + 2, events.getAdapter().getItemCount());
    }

    @Test
    public void aNewerVersionAtTheServerShowsTheUpgradeScreen() {
        // A server version newer than the app's own sends launch to the upgrade screen, whose text
        // names both versions.
        host.backend().config().addProperty("version", "9.0.0");
        Activity shown = host.launch();
        assertTrue(host.screen(), shown instanceof UpgradeActivity);
        assertNotNull(host.screen(), host.viewWithText(shown.getString(R.string.upgradeText, App.version(), "9.0.0")));
    }

    @Test
    public void anExpiredSignOnSessionIsEndedAndOnboardingShowsAgain() {
        AppHost.onboardingDone();
        // A negative token lifetime makes the session expire as soon as it is signed on, which the
        // next assertion confirms before launch.
        host.backend().config().addProperty("ssoTokenMinutes", -60);
        SnapAccountManager sso = AppHost.signOn("leader@example.com", "Password1");
        assertTrue(sso.isSignedIn() && sso.isExpired());

        Activity shown = host.launch();
        assertTrue(host.screen(), shown instanceof OnboardingActivity);
        assertFalse(sso.isSignedIn());
        // Ending the session also resets the current app id to the built-in one.
        assertEquals(App.builtInAppId(), App.getCurrentAppId());
    }

    @Test
    public void outOfServiceShowsTheNotice() {
        host.backend().config().getAsJsonObject("status").addProperty("inService", false);
        assertTrue(host.screen(), host.launch() instanceof NotInServiceActivity);
    }

    @Test
    public void withoutTheBackendAFirstRunShowsNoData() {
        // With the backend down before a first run, no data can be loaded, so launch stays on the
        // splash with its no-data view shown.
        host.stopBackend();
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_data).getVisibility());
    }
}
