package com.ixmerex.fan.app;

import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the app as a user starts it, from its launcher, with the backend stand-in on
 * loopback. -Dstart=first (the default) is a first run on fresh data; -Dstart=returning is a user who went
 * through onboarding before (here, in the same process) and opens the app again. It prints what the screen
 * shows and saves it as target/screens/start-first.png or start-returning.png. -Dtaps="Teams@2|Football" then
 * taps the views that show those texts (@2: the second one), in turn, and shows the screen after each (start-returning-1.png, ...).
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
        } else if (!mode.equals("first")) {
            throw new IllegalArgumentException("-Dstart=first or -Dstart=returning, not " + mode);
        }
        show("start-" + mode, "the app after its start (" + mode + ")");
        // then the user's taps, each on the view that shows that text
        String[] taps = System.getProperty("taps", "").split("\\|");
        for (int i = 0; i < taps.length; i++) {
            if (taps[i].isEmpty()) continue;
            host.tap(taps[i]);
            show("start-" + mode + "-" + (i + 1), "after tapping \"" + taps[i] + "\"");
        }
    }

    private void show(String name, String title) throws Exception {
        File png = host.screenshot(name);
        System.out.println("\n=== " + title + " ===\n" + host.screen() + "screenshot: " + png.getAbsolutePath() + "\n");
    }
}
