package com.ixmerex.fan.app;

import android.content.Intent;

import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the app as a user starts it, from its launcher, with the backend stand-in on
 * loopback. -Dstart=first (the default) is a first run on fresh data; -Dstart=returning is a user who went
 * through onboarding before (here, in the same process) and opens the app again; -Dstart=guided is a first run
 * through the guided onboarding, which the splash opens when R.bool.is_snap_mobile_app selects it. It prints what the screen
 * shows and saves it as target/screens/start-first.png or start-returning.png. -Dtaps="Teams@2|Football" then
 * taps the views that show those texts (@2: the second one), in turn, and shows the screen after each (start-returning-1.png, ...);
 * "Email=fan@example.com" types into the field that shows that hint or follows that label; "<back>" presses Back.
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
        host.launch();
        if (mode.equals("returning")) {
            host.goThroughOnboarding();
            host.closeAll();
            host.launch();
        } else if (mode.equals("guided")) {
            // the guided onboarding, which the splash opens in place of the classic one when R.bool.is_snap_mobile_app
            // selects it (false in this build)
            host.closeAll();
            host.start(new Intent(RuntimeEnvironment.getApplication(), SnapMobileAppOnboardingActivity.class));
            host.settle();
        } else if (!mode.equals("first")) {
            throw new IllegalArgumentException("-Dstart=first, returning or guided, not " + mode);
        }
        show("start-" + mode, "the app after its start (" + mode + ")");
        // then the user's taps, each on the view that shows that text, and typing ("Email=fan@example.com")
        String[] taps = System.getProperty("taps", "").split("\\|");
        for (int i = 0; i < taps.length; i++) {
            if (taps[i].isEmpty()) continue;
            int typed = taps[i].indexOf('=');
            if (taps[i].equals("<back>")) {
                host.back();
            } else if (typed > 0) {
                host.type(taps[i].substring(0, typed), taps[i].substring(typed + 1));
            } else {
                host.tap(taps[i]);
            }
            show("start-" + mode + "-" + (i + 1), (typed > 0 ? "after typing " : "after tapping ") + "\"" + taps[i] + "\"");
        }
    }

    private void show(String name, String title) throws Exception {
        File png = host.screenshot(name);
        System.out.println("\n=== " + title + " ===\n" + host.screen() + "screenshot: " + png.getAbsolutePath() + "\n");
    }
}
