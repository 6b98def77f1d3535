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
 * shows and saves it as target/screens/start-first.png or start-returning.png. Not part of the test run:
 * surefire runs it only when named (-Dtest=StartApp).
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
        File png = host.screenshot("start-" + mode);
        System.out.println("\n=== the app after its start (" + mode + ") ===\n" + host.screen() + "screenshot: " + png.getAbsolutePath() + "\n");
    }
}
