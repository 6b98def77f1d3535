/*
 * Drives the app through AppHost. Each test starts as a returning user on the More tab, taps one
 * partner row and checks the screen that opens, with host.screen() as every assertion's failure
 * message.
 */
package com.ixmerex.fan.thirdpartysdks;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixmerex.fan.app.fragment.venue_next.VenueNextFragment;
import com.ixmerex.fan.app.testing.AppHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import cue.LightShowActivity;

/** The More tab's partner rows, on the seed school's keys: VenueNext's orders and Cue's light show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PartnerSdkRowsTest {
    @Rule
    public final AppHost host = new AppHost();

    /** A returning user on the More tab. */
    @Before
    public void openMoreTab() {
        host.launchReturning();
        host.tap("More");
    }

    @Test
    public void theVenueNextRowOpensTheSchoolsOrdersOnVenueNextFragment() {
        // The Activity returned by tap is searched for a VenueNextFragment, so the row passes if
        // it shows that fragment inside whichever Activity is in front.
        Activity shown = host.tap("Order Food & Drinks");
        assertTrue(host.screen(), AppHost.visibleFragments(shown).stream().anyMatch(f -> f instanceof VenueNextFragment));
        // Texts come from the whole decor view, so labels drawn inside the fragment count.
        List<String> texts = AppHost.texts(shown.getWindow().getDecorView());
        assertTrue(host.screen(), texts.contains("My Orders"));
        // set up at the start with the school's organization and private key
        assertTrue(host.screen(), texts.contains("northfield-owls"));
    }

    @Test
    public void theLightShowRowOpensTheShowOfTheSchoolsCueKeyInItsFetchedTheme() {
        Activity shown = host.tap("Light Show");
        // Unlike the orders row, this one must bring up a LightShowActivity of its own.
        assertTrue(host.screen(), shown instanceof LightShowActivity);
        assertTrue(host.screen(), host.viewWithText("Show: cue-northfield") != null);
        // the splash fetched the key's theme
        assertTrue(host.screen(), host.viewWithText("Theme: cue-northfield") != null);
    }
}
