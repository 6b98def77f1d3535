package com.ixmerex.fan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppGuestFlowFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppOnboardingWebView;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppRaiseCodeConfirmationFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppSchoolSearchNotActiveFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.testing.AppHost;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The guided onboarding, started as the splash starts it in builds with R.bool.is_snap_mobile_app: each
 * participant type's path, the state and school searches, join and snap codes, single sign-on, the web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GuidedOnboardingTest {
    @Rule
    public final AppHost host = new AppHost();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The splash loads the built-in school's data, then opens the guided flow on its intro page. */
    private Activity start() {
        host.launch();
        return host.start(new Intent(app, SnapMobileAppOnboardingActivity.class));
    }

    private void type(int field, String text) {
        ((EditText) host.activity().findViewById(field)).setText(text);
    }

    private Fragment content() {
        return ((SnapMobileAppOnboardingActivity) host.activity()).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void aGuestFindsTheSchoolByStateAndNameAndFollowsTeams() {
        start();
        host.settle();
        host.tap(app.getString(R.string.sma_find_my_school));
        // the state list, filtered
        type(R.id.guest_search_entry, "ohio");
        host.tap(host.activity().findViewById(R.id.guest_state_search));
        host.tap("Ohio");

        // a name no school in the state has: none found, with a way to start over
        type(R.id.guest_search_entry, "Zzyzx");
        host.tap(host.activity().findViewById(R.id.guest_search_button));
        assertTrue(host.screen(), host.activity().findViewById(R.id.guest_empty_search_results).isShown());

        // a school in the directory without an app is not active
        type(R.id.guest_search_entry, "Maple");
        host.tap(host.activity().findViewById(R.id.guest_search_button));
        host.tap("Maple Grove High School");
        assertTrue(host.screen(), content() instanceof SnapMobileAppSchoolSearchNotActiveFragment);
        host.tap(app.getString(R.string.sma_start_over));

        type(R.id.guest_search_entry, "Northfield");
        host.tap(host.activity().findViewById(R.id.guest_search_button));
        assertNotNull(host.screen(), host.viewWithText("Northfield Middle School"));
        host.tap("Northfield State University");
        // the school's teams to follow
        host.tap(app.getString(R.string.select_all));
        Activity shown = host.tap(host.activity().findViewById(R.id.primary_btn));
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        assertEquals("school-1", App.getCurrentAppId());
        assertTrue(SubscribedTagsManager.GetFollowedTeams(app).toString(), SubscribedTagsManager.GetFollowedTeams(app).contains("TEAM:team-fb"));
        assertTrue(SubscribedTagsManager.GetFollowedDemographics(app).contains("fan"));
    }

    @Test
    public void aSchoolWithASingleArenaHasItSelected() {
        JsonArray arenas = host.backend().school("school-1").getAsJsonArray("arenas");
        while (arenas.size() > 1) arenas.remove(1);
        start();
        host.settle();
        assertEquals(arenas.get(0).getAsJsonObject().get("id").getAsString(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("selectedArena", null));
    }

    private void enterCode(String code) {
        type(R.id.raise_code_entry, code);
        host.tap(app.getString(R.string.sma_raise_code_button));
    }

    private String codeError() {
        View error = host.activity().findViewById(R.id.raise_code_error);
        return error.isShown() ? ((android.widget.TextView) error).getText().toString() : null;
    }

    @Test
    public void aParticipantEntersCodesASchoolsSnapCodeLeadsToItsTeams() {
        start();
        host.settle();
        host.tap(app.getString(R.string.sma_get_started));
        host.tap(app.getString(R.string.sma_type_participant));
        // a code of the wrong length, then one that is neither a join nor a snap code
        enterCode("ABC");
        assertEquals(app.getString(R.string.sma_Onboarding_CodeEntrySchoolCodeInvalid), codeError());
        enterCode("SNAP99999");
        assertEquals(app.getString(R.string.sma_Onboarding_CodeEntryCodeNotFoundError), codeError());

        // Lakeside High School's snap code: its name to confirm, then its teams and the tab shell on its data
        enterCode("SNAP00002");
        assertNotNull(host.screen(), host.viewWithText("Lakeside High School"));
        host.tap(host.activity().findViewById(R.id.primary_btn));
        assertEquals("school-2", App.getCurrentAppId());
        assertNotNull(host.screen(), host.viewWithText("Follow the Lakers"));
        host.tap(app.getString(R.string.select_all));
        Activity shown = host.tap(host.activity().findViewById(R.id.primary_btn));
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        assertTrue(SubscribedTagsManager.GetFollowedTeams(app).toString(), SubscribedTagsManager.GetFollowedTeams(app).contains("TEAM:s2-team-vb"));
    }

    @Test
    public void aLeadersJoinCodeOpensTheFundraiserPageOnItsTeamsSchool() {
        start();
        host.settle();
        host.tap(app.getString(R.string.sma_get_started));
        host.tap(app.getString(R.string.sma_type_leader));
        enterCode("RAISE2024");
        assertTrue(host.screen(), content() instanceof SnapMobileAppRaiseCodeConfirmationFragment);
        // the join code's team is followed on its school
        assertEquals("school-1", App.getCurrentAppId());
        assertTrue(SubscribedTagsManager.GetFollowedTeams(app).toString(), SubscribedTagsManager.GetFollowedTeams(app).contains("TEAM:team-wbb"));
    }

    private void signInWith(String email, String password) {
        type(R.id.email_entry, email);
        type(R.id.password_entry, password);
        host.tap(app.getString(R.string.sma_log_in));
    }

    @Test
    public void aLeaderSignsInWithSingleSignOnAndReachesTheSchoolSwitcher() {
        start();
        host.settle();
        host.tap(app.getString(R.string.sma_login_title));
        signInWith("leader@example.com", "wrong");
        assertEquals(app.getString(R.string.email_password_does_not_match),
                ((android.widget.TextView) host.activity().findViewById(R.id.email_error_message)).getText().toString());
        assertTrue(!SnapAccountManager.getInstance(app).isSignedIn());

        signInWith("leader@example.com", "Password1");
        assertTrue(SnapAccountManager.getInstance(app).isSignedIn());
        // the password travels in the request's body, not in an address that request logs keep
        assertTrue(host.backend().addresses().toString(), host.backend().addresses().stream().noneMatch(a -> a.contains("Password1")));
        // the fundraiser page, then on with the account's two schools: the tab shell opens on the school switcher
        assertTrue(host.screen(), content() instanceof SnapMobileAppOnboardingWebView);
        host.tap(app.getString(R.string.toolbar_done));
        Activity shown = host.activity();
        assertTrue(host.screen(), shown instanceof NavigationActivity);
        assertTrue(shown.getIntent().getBooleanExtra("open_app_switcher_on_start", false));
        assertNotNull(App.dataService().fetchSchoolById("school-2"));
    }

    @Test
    public void aGuardiansSignUpPageGoesOnOnceThePageHasSignedIn() {
        start();
        host.settle();
        host.tap(app.getString(R.string.sma_get_started));
        host.tap(app.getString(R.string.sma_type_guardian));
        SnapMobileAppOnboardingWebView page = (SnapMobileAppOnboardingWebView) content();
        assertEquals("https://accounts.fundraising.example/signup?parent_modal&consumer=sma&redirectTo=https://raise.fundraising.example/participants/join-new-fundraiser",
                page.getArguments().getString("url"));
        // done before signing up on the page: a reminder, no step on
        host.tap(app.getString(R.string.toolbar_done));
        assertEquals(app.getString(R.string.onboarding_redirect_to_do_things), ShadowToast.getTextOfLatestToast());
        assertTrue(content() == page);

        // the page signs the guardian up and keeps the session's token in its cookie
        String[] token = {null};
        SnapAccountManager.getInstance(app).authenticate("guardian@example.com", "Password1", new SnapSSOAuthenticationCallback() {
            @Override
            public void onSuccess(SnapSSOAuthenticationResponse response) {
                token[0] = response.getToken();
            }

            @Override
            public void onFailure(String error) {
                throw new AssertionError(error);
            }
        });
        AppHost.idleUntil(() -> token[0] != null);
        CookieManager.getInstance().setCookie("https://.sso.example", "token=" + token[0]);
        host.tap(app.getString(R.string.toolbar_done));
        // the account's profile is fetched for the sign-up page, then the state search
        assertEquals("guardian@example.com", App.dataService().fetchSSOUserData().getEmail());
        assertTrue(host.screen(), content() instanceof SnapMobileAppGuestFlowFragment);
    }
}
