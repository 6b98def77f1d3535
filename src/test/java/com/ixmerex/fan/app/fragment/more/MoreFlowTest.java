/*
 * Walks the More tab through the UI against AppHost's backend: notification and location switches,
 * followed teams and affiliations, FAQ, feedback, tickets, account deletion and a single sign-on
 * profile. Outcomes are checked in three places: default SharedPreferences, the push user's tag
 * keys, and the backend's records or HTTP answers. System permission dialogs are answered by hand
 * through Robolectric's record of activities started for a result. Account deletion is confirmed
 * by replaying the old token against the backend and expecting 401.
 */
package com.ixmerex.fan.app.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.InternalWebView;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.TicketsAndPassesFragment;
import com.ixmerex.fan.app.fragment.account.DeleteAccountGoodbyeFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapUserProfileFragment;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.app.testing.AppHost;

import push.PushSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;

/** The More tab: settings, FAQ, followed teams and affiliations, tickets and passes, feedback, the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreFlowTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * The app's default preferences, where the settings switches store their state.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void openApp() {
        host.launchReturning();
    }

    private String string(int id) {
        return host.activity().getString(id);
    }

    private boolean shows(Class<?> screen) {
        return AppHost.visibleFragments(host.activity()).stream().anyMatch(screen::isInstance);
    }

    /**
     * The tag keys the push user holds; a followed team or a notification topic shows up here as a
     * key.
     */
    private Set<String> pushTags() {
        return PushSdk.getUser().getTags().keySet();
    }

    @Test
    public void settingsTurnNotificationsAndLocationOffAndOn() {
        openApp();
        host.tab("More");
        host.tap(string(R.string.title_settings));
        String notifications = string(R.string.liveGameAnalytics_key);
        // Notifications start on: the live-game key is among the push tags before anything is
        // touched.
        assertTrue(pushTags().contains(notifications));

        host.tap(string(R.string.settings_notifications));
        // The preference is read with true as the default, so a false result proves a stored false
        // and not a missing key.
        assertFalse(preferences().getBoolean(string(R.string.notificationSettings_key), true));
        assertFalse(pushTags().contains(notifications));
        // POST_NOTIFICATIONS is granted before the second tap, so turning notifications on runs
        // with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.tap(string(R.string.settings_notifications));
        // Here the default is false, so a true result must be stored.
        assertTrue(preferences().getBoolean(string(R.string.notificationSettings_key), false));
        assertTrue(pushTags().contains(notifications));

        host.tap(string(R.string.settings_location));
        assertFalse(preferences().getBoolean(string(R.string.locationSettings_key), true));
        host.tap(string(R.string.settings_location));
        assertTrue(preferences().getBoolean(string(R.string.locationSettings_key), false));
    }

    /** The user answers No in the system's dialog that asks for the device's location. */
    private void denyLocation() {
        // Robolectric records a permission request as an activity started for a result, with the
        // REQUEST_PERMISSIONS action and the permission names in an extra.
        IntentForResult dialog = shadowOf(host.activity()).getNextStartedActivityForResult();
        assertTrue(dialog != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.intent.getAction()));
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // One result per requested name, each PERMISSION_DENIED, in the same order as the request.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The reply goes back as that request's result, and settle lets the app handle it.
        shadowOf(host.activity()).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        host.settle();
    }

    @Test
    public void locationTurnedOnAsksForThePermissionAndAfterADenialOpensTheAppsSystemSettings() {
        openApp();
        // the home screen's question first
        denyLocation();
        host.tab("More");
        host.tap(string(R.string.title_settings));
        // The first tap turns location off; this second tap turns it on and makes the app ask for
        // the permission.
        host.tap(string(R.string.settings_location));
        host.tap(string(R.string.settings_location));
        denyLocation();
        // After the denial the switch stays off.
        assertFalse(preferences().getBoolean(string(R.string.locationSettings_key), true));
        // asked and denied before: the screen explains, and its button leads to where the permission is allowed
        host.tap(string(R.string.settings_location));
        denyLocation();
        // On this third request, after an earlier denial, the rationale button is shown.
        View rationale = host.activity().findViewById(R.id.location_rational_btn);
        assertTrue(host.screen(), rationale.isShown());
        rationale.performClick();
        // Clicking it starts the app details settings screen, with a package: URI naming this app.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + host.activity().getPackageName(), next.getDataString());
    }

    @Test
    public void followedTeamsAndAffiliationsAreSavedAndTheScheduleShowsTheFollowedTeams() {
        openApp();
        host.tab("More");
        host.tap("My Teams");
        host.tap("Fall Sports");
        host.tap("Football");
        host.activity().onBackPressed();
        host.settle();
        // Going back from the team list saves the choice, and the team's tag lands both in the
        // followed list and among the push tags.
        assertTrue(SubscribedTagsManager.GetFollowedTeams(host.activity()).contains("TEAM:team-fb"));
        assertTrue(pushTags().contains("TEAM:team-fb"));

        // a changed team choice starts the tabs afresh, on Home
        host.tab("More");
        host.tap("Affiliations");
        host.tap("Alumni");
        host.activity().onBackPressed();
        host.settle();
        // Affiliations are matched by substring, and the whole set is the failure message.
        assertTrue(SubscribedTagsManager.GetFollowedDemographics(host.activity()).toString(),
                SubscribedTagsManager.GetFollowedDemographics(host.activity()).stream().anyMatch(t -> t.contains("alumni")));

        // the schedule opens on the followed teams' events
        host.tab("Schedule");
        // One event is listed and another is absent, so the schedule is filtered by the followed
        // team.
        assertNotNull(host.screen(), host.viewWithText("vs  Riverton"));
        assertNull(host.screen(), host.viewWithText("vs  Granite City"));
    }

    @Test
    public void noTeamsFollowedAnyMoreIsSavedAndTheirTagsDropped() {
        openApp();
        host.tab("More");
        host.tap("My Teams");
        host.tap(string(R.string.select_all));
        host.activity().onBackPressed();
        host.settle();
        // Select all comes first, so the tag is known to be present before select none removes it.
        assertTrue(pushTags().contains("TEAM:team-fb"));
        host.tab("More");
        host.tap("My Teams");
        host.tap(string(R.string.select_none));
        host.activity().onBackPressed();
        host.settle();
        // Both checks carry the current contents as the failure message.
        assertTrue(SubscribedTagsManager.GetFollowedTeams(host.activity()).toString(), SubscribedTagsManager.GetFollowedTeams(host.activity()).isEmpty());
        assertFalse(pushTags().toString(), pushTags().contains("TEAM:team-fb"));
    }

    @Test
    public void faqFeedbackAndTicketsAndPasses() {
        openApp();
        host.tab("More");
        host.tap("FAQ");
        // The FAQ is loaded as HTML data with a base URL, so its text is read from the shadow's
        // last loadDataWithBaseURL call.
        WebView faq = host.activity().findViewById(R.id.faq);
        assertTrue(shadowOf(faq).getLastLoadDataWithBaseURL().data.contains("How do I earn points?"));
        host.activity().onBackPressed();
        host.settle();

        host.tap("Feedback");
        ((EditText) host.activity().findViewById(R.id.feedback_comments)).setText("More parking, please.");
        // The typed comments reach the backend as generalComments of its first feedback record.
        host.tap(host.activity().findViewById(R.id.feedback_send));
        assertEquals("More parking, please.", host.backend().feedback().get(0).get("generalComments").getAsString());

        // two ticketing services: the generic screen lists both, and each opens its tickets page
        host.tap("Tickets & Passes");
        assertTrue(host.screen(), shows(TicketsAndPassesFragment.class));
        assertNotNull(host.screen(), host.viewWithText("Season tickets"));
        host.tap("High school tickets");
        assertTrue(host.screen(), shows(InternalWebView.class));
        // The WebView is found inside the internal web view fragment's own view, and its last
        // loaded URL is the tickets page of the service that was picked.
        WebView page = (WebView) AppHost.visibleFragments(host.activity()).stream().filter(f -> f instanceof InternalWebView)
                .findFirst().get().getView().findViewById(R.id.web_view);
        assertEquals("https://tickets.example/hometown", shadowOf(page).getLastLoadedUrl());
    }

    /** A member signs in from the More tab and goes on to the survey before deleting the account. */
    private void openDeletionSurvey() {
        openApp();
        host.tab("More");
        host.tap("Rewards");
        host.tap(string(R.string.sign_in));
        ((EditText) host.activity().findViewById(R.id.sign_in_email)).setText("jordan@example.com");
        ((EditText) host.activity().findViewById(R.id.sign_in_password)).setText("Password1");
        host.tap(string(R.string.sign_in));
        // The toolbar's options menu holds the delete entry, and continue leads on to the reason
        // survey.
        host.tap(host.activity().findViewById(R.id.toolbar_options));
        host.tap(string(R.string.rewards_options_delete_account));
        host.tap(host.activity().findViewById(R.id.delete_account_continue));
    }

    @Test
    public void aMemberDeletesTheAccountAfterTheSurvey() {
        openDeletionSurvey();
        // no reason picked yet
        host.tap(string(R.string.delete_account_submit));
        assertNotNull(host.screen(), host.viewWithText(string(R.string.active_account_required)));
        // Nothing reached the backend either.
        assertTrue(host.backend().feedback().isEmpty());

        // The token is read while the member is still signed in, so the same credential can be
        // tried against the backend after the deletion.
        String token = AccountManager.getInstance(host.activity()).getToken();
        host.tap(string(R.string.delete_account_reason_privacy));
        host.tap(string(R.string.delete_account_submit));
        assertTrue(host.screen(), shows(DeleteAccountGoodbyeFragment.class));
        assertEquals("DELETE_ACCOUNT_REQUEST", host.backend().feedback().get(0).get("subjectId").getAsString());
        assertEquals(string(R.string.delete_account_reason_privacy), host.backend().feedback().get(0).get("generalComments").getAsString());
        // currentMobileUser answers 401 to the old token, so the backend no longer accepts it.
        assertEquals(401, status("currentMobileUser", token));
        assertFalse(AccountManager.getInstance(host.activity()).isAuthenticated());
        host.tap(string(R.string.done));
        // Done leaves the goodbye screen.
        assertFalse(host.screen(), shows(DeleteAccountGoodbyeFragment.class));
    }

    @Test
    public void theAccountIsDeletedWhenTheUserLeavesBeforeTheAnswer() {
        openDeletionSurvey();
        host.tap(string(R.string.delete_account_reason_privacy));
        String token = AccountManager.getInstance(host.activity()).getToken();
        // Submit is clicked directly and back is pressed at once, so the screen is left while the
        // deletion request is still out. The account must still end up deleted and signed out.
        host.viewWithText(string(R.string.delete_account_submit)).performClick();
        host.activity().onBackPressed();
        host.settle();
        assertEquals(401, status("currentMobileUser", token));
        assertFalse(AccountManager.getInstance(host.activity()).isAuthenticated());
    }

    /**
     * Returns the status of a GET to that path, sent with the token as a Basic credential.
     * HttpURLConnection returns codes such as 401 without throwing, and any IOException fails the
     * test.
     */
    private int status(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.backend().baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Basic " + token);
            return c.getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSingleSignOnUserSeesTheProfileAndSignsOut() {
        // The user signs on through AppHost before launch, so the app starts as that single
        // sign-on user.
        SnapAccountManager sso = AppHost.signOn("leader@example.com", "Password1");
        openApp();
        host.tap(host.activity().findViewById(R.id.profile));
        assertTrue(host.screen(), shows(SnapUserProfileFragment.class));
        assertNotNull(host.screen(), host.viewWithText("Alex Rivera"));
        assertNotNull(host.screen(), host.viewWithText("leader@example.com"));
        // Signing out lands on the onboarding activity, and the sign-on manager reports that it is
        // signed out.
        assertTrue(host.tap(string(R.string.sign_out_of_account)) instanceof SnapMobileAppOnboardingActivity);
        assertFalse(sso.isSignedIn());
    }
}
