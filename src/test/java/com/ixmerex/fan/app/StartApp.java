/*
 * Launches the app through AppHost, after optionally granting location, and then reaches the state
 * the start property names. After each stage, show prints the screen's text, any newly raised
 * toast and the path of the saved screenshot. The push and taps properties then drive further
 * steps, each followed by show. The position and lastToast fields carry state from one show call
 * to the next.
 */
package com.ixmerex.fan.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Toast;

import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.testing.AppHost;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import push.PushNotifications;

/**
 * The start command (README): the app as a user starts it, from its launcher, with the backend stand-in on
 * loopback. -Dstart=first (the default) is a first run on fresh data; -Dstart=returning is a user who went
 * through onboarding before (here, in the same process) and opens the app again; -Dstart=guided is a first run
 * through the guided onboarding, which the splash opens when R.bool.is_snap_mobile_app selects it. It prints what the screen
 * shows and saves it as target/screens/start-first.png or start-returning.png. -Dtaps="Teams@2|Football" then
 * taps the views that show those texts (@2: the second one), in turn, and shows the screen after each (start-returning-1.png, ...);
 * "Email=fan@example.com" types into the field that shows that hint or follows that label; "<back>" presses Back;
 * "<mail>" opens the link in the last mail that the backend sent and lets half a minute pass.
 * -Dlocation=41.1022,-81.5010 puts the device there, location on and allowed to the app; -Dpush='{"type":"PROMOTION",...}'
 * opens a notification with that data once the app has started and gone to the background.
 * Not part of the test run: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        String mode = System.getProperty("start", "first");
        // An unset property splits into one empty string, so only a value with exactly one comma,
        // such as 41.1022,-81.5010, sets a position.
        String[] location = System.getProperty("location", "").split(",");
        if (location.length == 2) {
            // The position is kept so that show can report it again at every step.
            position = new double[] {Double.parseDouble(location[0]), Double.parseDouble(location[1])};
            // the user has allowed the app to use the device's location, which is on
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setLocationEnabled(true);
        }
        host.launch();
        if (mode.equals("returning")) {
            // Onboarding is completed, every activity is closed and the launcher starts again in
            // the same process, so the stored state carries over.
            host.goThroughOnboarding();
            host.closeAll();
            host.launch();
        } else if (mode.equals("guided")) {
            // the guided onboarding, which the splash opens in place of the classic one when R.bool.is_snap_mobile_app
            // selects it (false in this build)
            host.closeAll();
            // The guided onboarding is opened directly because in this build the splash would not
            // choose it.
            host.start(new Intent(RuntimeEnvironment.getApplication(), SnapMobileAppOnboardingActivity.class));
            host.settle();
        } else if (!mode.equals("first")) {
            // Any other mode stops the run before a screen is shown.
            throw new IllegalArgumentException("-Dstart=first, returning or guided, not " + mode);
        }
        show("start-" + mode, "the app after its start (" + mode + ")");
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            // the app goes to the background; the user opens a notification, which the push service hands to the app
            host.closeAll();
            // Closing every activity first puts the app in the background. The JSON must parse, or
            // JSONObject throws and the run stops.
            PushNotifications.getInstance().click(new JSONObject(push));
            host.settle();
            show("start-" + mode + "-push", "after opening the notification " + push);
        }
        // then the user's taps, each on the view that shows that text, and typing ("Email=fan@example.com")
        String[] taps = System.getProperty("taps", "").split("\\|");
        for (int i = 0; i < taps.length; i++) {
            if (taps[i].isEmpty()) continue;
            int typed = taps[i].indexOf('=');
            if (taps[i].equals("<back>")) {
                host.back();
            } else if (taps[i].equals("<mail>")) {
                // the user opens the link in the last mail the backend sent (an email verification), then comes back
                host.openMailLink(host.backend().outbox().size() - 1);
                // 31,000 ms of idle time runs just past the half minute the app is given after the
                // link opens.
                AppHost.idleFor(31_000);
                host.settle();
            } else if (typed > 0) {
                host.type(taps[i].substring(0, typed), taps[i].substring(typed + 1));
            } else {
                host.tap(taps[i]);
            }
            // Numbering follows the position in the list, so skipped empty entries still advance
            // it: -Dtaps="|A" saves A's screen with suffix -2.
            show("start-" + mode + "-" + (i + 1), (typed > 0 ? "after typing " : "after tapping ") + "\"" + taps[i] + "\"");
        }
    }

    /** Where -Dlocation puts the device, or null. */
    private double[] position;
    /**
     * This holds the toast already reported, so the same toast is not printed again at a later
     * step.
     */
    private Toast lastToast;

    private void show(String name, String title) throws Exception {
        // the device goes on reporting its position to the screens that listen for it
        if (position != null) host.at(position[0], position[1]);
        File png = host.screenshot(name);
        // a toast that the step brought up shows over the screen for a while
        Toast toast = ShadowToast.getLatestToast();
        // A toast is printed only when it differs from the one seen at the previous show.
        String shown = toast != null && toast != lastToast ? "toast: " + ShadowToast.getTextOfLatestToast() + "\n" : "";
        lastToast = toast;
        System.out.println("\n=== " + title + " ===\n" + host.screen() + shown + "screenshot: " + png.getAbsolutePath() + "\n");
    }
}
