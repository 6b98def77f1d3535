/*
 * Exercises utility rules that need an Android Context, run under Robolectric: permission prompts
 * and the old-OS notice remembered in preferences, deep-link relationships mapped to an
 * AppContext, and accessibility announcements. Relationships are built from JSON through Gson. The
 * OS notice test changes Build.VERSION.SDK_INT by reflection and restores it in a finally block so
 * later tests see the runner's real level.
 */
package com.ixmerex.fan.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.google.gson.Gson;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The utils' rules that need Android: remembered prompts, the OS notice, deep links, announcements. */
@RunWith(RobolectricTestRunner.class)
public class UtilsAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The values are concatenated without escaping, so they must not contain quotes or
     * backslashes.
     */
    private static Relationship link(String type, String id, String title) {
        return new Gson().fromJson("{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"title\":\"" + title + "\"}", Relationship.class);
    }

    @Test
    public void aPermissionPromptIsRememberedByItsKey() {
        assertFalse(PermissionsUtil.hasPermissionBeenAsked(context, "location_permission_asked"));
        PermissionsUtil.markPermissionAsked(context, "location_permission_asked");
        assertTrue(PermissionsUtil.hasPermissionBeenAsked(context, "location_permission_asked"));
        // Each key is stored separately, so marking one prompt leaves the others unasked.
        assertFalse(PermissionsUtil.hasPermissionBeenAsked(context, "push_permission_asked"));
    }

    @Test
    public void oldAndroidVersionsGetTheNoticeUntilItIsAccepted() {
        assertFalse(NoLongerSupportedUtils.isNoLongerSupported(context)); // SDK 35
        int sdk = Build.VERSION.SDK_INT;
        // Forcing a level older than the runner's makes the helper report the notice; the next
        // assertion pins 22 on the unsupported side.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertTrue(NoLongerSupportedUtils.isNoLongerSupported(context));
            NoLongerSupportedUtils.setNotSupportedAccepted(context, true);
            // Accepting is remembered, so the same old level no longer reports the notice.
            assertFalse(NoLongerSupportedUtils.isNoLongerSupported(context));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void launchesAreCounted() {
        // The count starts at zero in a fresh run and each set overwrites it, so two read, add
        // one, write rounds give 2.
        NoLongerSupportedUtils.setNotSupportedLaunchCount(context, NoLongerSupportedUtils.getNotSupportedLaunchCount(context) + 1);
        NoLongerSupportedUtils.setNotSupportedLaunchCount(context, NoLongerSupportedUtils.getNotSupportedLaunchCount(context) + 1);
        assertEquals(2, NoLongerSupportedUtils.getNotSupportedLaunchCount(context));
    }

    @Test
    public void aGameLinkOpensTheGameDetail() {
        // An event relationship becomes a game screen whose id comes from the link and whose class
        // name is Game's.
        AppContext game = DeepLinkUtil.appContextFor(link("event", "game-7", "Owls vs Hawks"));
        assertEquals(ViewType.GAME, game.getViewType());
        assertEquals("game-7", game.getId());
        assertEquals(Game.class.getName(), game.getClassName());
    }

    @Test
    public void anArenaLinkOpensItsPlacesAndOtherTypesTheirScreen() {
        AppContext arena = DeepLinkUtil.appContextFor(link("ARENA", "arena-2", "Northfield Stadium"));
        assertEquals(ViewType.PLACES, arena.getViewType());
        // An arena puts its id in the parent id and keeps the title, while the team link below
        // uses the id itself.
        assertEquals("arena-2", arena.getParentId());
        assertEquals("Northfield Stadium", arena.getTitle());

        AppContext team = DeepLinkUtil.appContextFor(link("TEAM", "team-1", "Owls"));
        assertEquals(ViewType.TEAM, team.getViewType());
        assertEquals("team-1", team.getId());

        // Types with no screen mapping give null, so callers must check before navigating.
        assertNull(DeepLinkUtil.appContextFor(link("TRIVIA_GAME", "t-1", "Trivia")));
    }

    @Test
    public void announcementsGoOutOnlyWhenAccessibilityIsOn() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityUtils.doAnnoucement(context, "Bracket");
        // Robolectric's accessibility manager starts disabled, so the first announcement sends
        // nothing.
        assertTrue(shadowOf(manager).getSentAccessibilityEvents().isEmpty());

        shadowOf(manager).setEnabled(true);
        AccessibilityUtils.doAnnoucement(context, "Bracket");
        // Once enabled, the announced text arrives as the first event's first text entry.
        assertEquals("Bracket", shadowOf(manager).getSentAccessibilityEvents().get(0).getText().get(0).toString());
    }
}
