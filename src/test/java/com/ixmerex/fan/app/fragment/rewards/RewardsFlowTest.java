/*
 * Exercises the Rewards flows through the UI against AppHost's backend: account creation with
 * email verification, sign-in and sign-out, password reset, onboarding's rewards page, points and
 * redemptions, and profile edits. Verification mails land in the backend's outbox. openMail
 * follows a mail's link, and the test then advances the clock past the waiting screen's poll.
 * asMember calls the backend directly with the member's token, both to act as another phone and to
 * read the server's totals. Toasts, visible fragments and preference contents are the other
 * checks.
 */
package com.ixmerex.fan.app.fragment.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.databinding.ActivityOnboardingBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.testing.AppHost;

import push.PushSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Rewards from the Rewards tab: the account and the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RewardsFlowTest {
    @Rule
    public final AppHost host = new AppHost();

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Puts the text straight into the EditText with that ID, without typing it key by key.
     */
    private void type(int id, String text) {
        ((EditText) host.activity().findViewById(id)).setText(text);
    }

    /** Opens the link of the backend's mail with this index, as the user's mail program does. */
    private void openMail(int index) {
        try {
            // The link must answer 200; an IOException fails the test instead of being declared.
            assertEquals(200, host.openMailLink(index));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a fragment of that class is on the screen. */
    private boolean shows(Class<? extends Fragment> screen) {
        return AppHost.visibleFragments(host.activity()).stream().anyMatch(screen::isInstance);
    }

    private String string(int id) {
        return host.activity().getString(id);
    }

    @Test
    public void anAccountIsCreatedAndItsEmailVerifiedAfterAResend() {
        // Onboarding is marked done, so launch opens the tabs directly.
        AppHost.onboardingDone();
        host.launch();
        host.tab("Rewards");
        // a mistyped email is refused before anything is sent
        type(R.id.email_entry, "new.fan@example");
        type(R.id.password_entry, "Password1");
        host.tap(string(R.string.create_rewards_account));
        assertNotNull(host.screen(), host.viewWithText(string(R.string.err_login_email)));
        // an email that has an account already links to the sign-in
        type(R.id.email_entry, "fan@example.com");
        host.tap(string(R.string.create_rewards_account));
        // The error view for an email that already has an account carries a clickable link in its
        // text.
        TextView created = host.activity().findViewById(R.id.error_message_already_created);
        // the field takes typing again, to put the email right
        assertNotNull(((EditText) host.activity().findViewById(R.id.email_entry)).getKeyListener());
        Spanned link = (Spanned) created.getText();
        // The first ClickableSpan is invoked as a tap on it would invoke it, and settle lets the
        // navigation finish.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(created);
        host.settle();
        assertTrue(host.screen(), shows(AccountSignInFragment.class));
        // From the sign-in screen, the create button leads back to the form.
        host.tap(string(R.string.create_rewards_account));

        type(R.id.email_entry, "new.fan@example.com");
        type(R.id.password_entry, "Password1");
        host.tap(string(R.string.create_rewards_account));
        assertTrue(host.screen(), shows(RewardsLoginPendingFragment.class));
        // Creating the account sends one mail and shows the waiting screen.
        assertEquals(1, host.backend().outbox().size());

        // back on rewards later (from the More tab), the mail is sent again
        host.tab("More");
        host.tap("Rewards");
        assertTrue(host.screen(), shows(RewardsLoginPendingRetryFragment.class));
        host.tap(string(R.string.resend_email));
        assertNotNull(host.screen(), host.viewWithText(string(R.string.check_in_email)));
        // The resend adds a second mail, sent to the same address.
        assertEquals(2, host.backend().outbox().size());
        assertEquals("new.fan@example.com", host.backend().outbox().get(1).get("to").getAsString());

        // the user opens the mail's link; the next poll finds the email verified and opens the profile editor
        openMail(1);
        // The clock idles for 31 seconds, a little longer than the 30 the next test idles to let a
        // poll go out. So one poll runs after the link has been opened.
        AppHost.idleFor(31_000);
        host.settle();
        assertTrue(host.screen(), shows(RewardsUserProfileFragment.class));
        // The profile fetched by that poll records the email as confirmed.
        assertTrue(AccountManager.getInstance(host.activity()).getProfile().getEmailConfirmed());
    }

    @Test
    public void theWaitingScreenLeftWhileItAsksForTheProfileAsksNoMore() {
        AppHost.onboardingDone();
        host.launch();
        host.tab("Rewards");
        type(R.id.email_entry, "new.fan@example.com");
        type(R.id.password_entry, "Password1");
        host.tap(string(R.string.create_rewards_account));
        host.tab("More");
        host.tap("Rewards");
        // The retry screen is found by its class and cast to RewardsLoginPendingFragment, whose
        // handler and retryTask fields the check reads.
        RewardsLoginPendingFragment waiting = (RewardsLoginPendingFragment) AppHost.visibleFragments(host.activity()).stream()
                .filter(f -> f instanceof RewardsLoginPendingRetryFragment).findFirst().get();
        // its next poll goes out, and the user goes back before the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.back();
        // After back, no retry is left queued on the handler, so the screen polls no more once it
        // is left.
        assertFalse(waiting.handler.hasCallbacks(waiting.retryTask));
    }

    @Test
    public void aMemberSignsInAfterAWrongPasswordSignsOutAndAsksForANewPassword() {
        AppHost.onboardingDone();
        host.launch();
        host.tab("Rewards");
        host.tap(string(R.string.sign_in));
        type(R.id.sign_in_email, "fan@example.com");
        type(R.id.sign_in_password, "Password2");
        host.tap(string(R.string.sign_in));
        assertNotNull(host.screen(), host.viewWithText(string(R.string.email_password_does_not_match)));
        type(R.id.sign_in_password, "Password1");
        host.tap(string(R.string.sign_in));
        assertTrue(host.screen(), shows(RewardsProfileFragment.class));
        // The profile shows the points as 200/300.
        assertNotNull(host.screen(), host.viewWithText("200/300"));
        // the password is kept nowhere that a backup reads
        assertFalse(preferences().getAll().containsValue("Password1"));

        host.tap(host.activity().findViewById(R.id.toolbar_options));
        host.tap(string(R.string.sign_out_of_account));
        // Sign-out returns to the login screen and clears the account's authentication.
        assertTrue(host.screen(), shows(RewardsLoginFragment.class));
        assertFalse(AccountManager.getInstance(host.activity()).isAuthenticated());

        host.tap(string(R.string.sign_in));
        host.tap(string(R.string.forgot_password));
        host.tap(string(R.string.reset_password));
        assertTrue(host.screen(), shows(AccountForgotPendingFragment.class));
        // The reset mail is the outbox's first entry, since nothing else was sent in this test.
        assertEquals("reset", host.backend().outbox().get(0).get("kind").getAsString());
        assertEquals("fan@example.com", host.backend().outbox().get(0).get("to").getAsString());
    }

    @Test
    public void onboardingsRewardsPageCreatesAnAccountAndShowsTheConfirmationOnceVerified() {
        host.launch();
        // Advances through onboarding until the rewards intro shows, tapping select all first on
        // any page that has it. The limit of ten pages ends the loop if the intro never appears.
        for (int page = 0; page < 10 && !shows(RewardsIntroFragment.class); page++) {
            if (host.viewWithText(string(R.string.select_all)) != null) host.tap(string(R.string.select_all));
            // The pager's end text is read from the activity's private binding and tapped to move
            // to the next page.
            host.tap(((ActivityOnboardingBinding) ReflectionHelpers.getField(host.activity(), "binding")).rtvViewPagerEndText);
        }
        // The intro's positive button leads to the account form.
        host.tap(host.activity().findViewById(R.id.positive_button));
        type(R.id.email_entry, "new.fan@example.com");
        type(R.id.password_entry, "Password1");
        host.tap(string(R.string.create_rewards_account));
        assertTrue(host.screen(), shows(RewardsLoginPendingFragment.class));

        // Mail 0 is the only verification mail in this test, and the 31-second idle lets the poll
        // find the verified email.
        openMail(0);
        AppHost.idleFor(31_000);
        host.settle();
        assertTrue(host.screen(), shows(RewardsConfirmationFragment.class));
        // a member now: opted in to notifications, which the push service has among the device's tags
        assertTrue(PushSdk.getUser().getTags().containsKey(string(R.string.pushNotificationOptInKey)));
        // Got it leads on to NavigationActivity.
        assertTrue(host.tap(string(R.string.got_it)) instanceof NavigationActivity);
    }

    /** Signs in from the Rewards tab, as a member does; the profile shows. */
    private void signIn(String email) {
        AppHost.onboardingDone();
        host.launch();
        host.tab("Rewards");
        host.tap(string(R.string.sign_in));
        type(R.id.sign_in_email, email);
        type(R.id.sign_in_password, "Password1");
        host.tap(string(R.string.sign_in));
    }

    /** A call to the backend as the signed-in member, from this app or another phone; answers the data's attributes. */
    private JsonObject asMember(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.backend().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Basic " + AccountManager.getInstance(host.activity()).getToken());
            // A body turns the request into one with output, written as UTF-8.
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The reply's data.attributes object is what the caller gets.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The backend's total of debited points for the signed-in member.
     */
    private int debited() {
        return asMember("GET", "currentMobileUser", null).get("totalDebitPoints").getAsInt();
    }

    private void redeem(String prize, int points) {
        host.tap(prize);
        // The redeem button's text is the format resource filled with the points, so the cost
        // given must match the prize's cost.
        host.tap(String.format(string(R.string.rewards_prize_redeem_now), String.valueOf(points)));
        host.tap(string(R.string.confirm_redemption));
    }

    @Test
    public void aMemberSeesHistoryAndLeadersAndRedeemsAPrizeWithEnoughPointsOnce() {
        signIn("fan@example.com");
        // The history lists a past event and a -100 entry, the 100 points already spent.
        assertNotNull(host.screen(), host.viewWithText("Football vs. Riverton"));
        assertNotNull(host.screen(), host.viewWithText("-100"));
        host.tap("LEADERBOARD");
        assertNotNull(host.screen(), host.viewWithText("owlcasey"));
        host.tap("PRIZES");

        // 100 of the 200 points spent on another phone: the app still counts 200, the backend finds 100 too few
        asMember("POST", "currentMobileUser/rewardsDebits", "{\"idOfPrizeToRedeem\": \"prize-1\"}");
        redeem("Owls Cap", 150);
        // The refusal shows as a toast, and cancel and close then leave the prize screens.
        assertEquals(string(R.string.insufficient_redemption_points), ShadowToast.getTextOfLatestToast());
        host.tap(string(R.string.dialog_cancel));
        host.tap(string(R.string.close));

        redeem("Owls Keychain", 50);
        assertTrue(host.screen(), shows(RewardsRedemptionSuccessFragment.class));
        host.tap(string(R.string.done));
        // 250 is the history's 100, plus the 100 posted directly, plus the keychain's 50.
        assertEquals(100 + 100 + 50, debited());
        // the same prize again at once: the backend's duplicate answer
        redeem("Owls Keychain", 50);
        assertEquals(string(R.string.prize_redemption_not_available_message), ShadowToast.getTextOfLatestToast());
        // The duplicate is refused and the total stays at 250.
        assertEquals(250, debited());
    }

    @Test
    public void aMemberEditsTheProfileAndReadsTheRules() {
        signIn("fan@example.com");
        host.tap(host.activity().findViewById(R.id.toolbar_options));
        host.tap(string(R.string.rewards_options_edit_profile));
        type(R.id.first_name_entry, "Patricia");
        host.tap(string(R.string.rewards_modal_profile_button_save));
        assertEquals(string(R.string.toast_profile_saved), ShadowToast.getTextOfLatestToast());
        // The saved first name is read back from the backend, not from the screen.
        assertEquals("Patricia", asMember("GET", "currentMobileUser", null).get("firstname").getAsString());

        host.activity().onBackPressed();
        host.settle();
        // After back, the toolbar menu also leads to the rules screen.
        host.tap(host.activity().findViewById(R.id.toolbar_options));
        host.tap(string(R.string.rules_and_regulations));
        assertTrue(host.screen(), shows(RewardsRulesAndRegulationsFragment.class));
    }
}
