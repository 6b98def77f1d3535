/*
 * Checks UiUtil's helpers and RelativeDateFormatter against fixed inputs under Robolectric, which
 * supplies the application context for string resources and default shared preferences. The
 * notification-tag test writes followed teams, demographics, arena ids and settings, then reads
 * the tags back twice to see each setting add or take out its tags.
 */
package com.ixmerex.fan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** UiUtil's date, suffix, permission and notification tag rules, and RelativeDateFormatter's day names. */
@RunWith(RobolectricTestRunner.class)
public class UiUtilTest {
    /**
     * Robolectric's application, giving the resources for suffixes and keys and the default
     * preferences that the tag test writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Noon of the day in the default zone, in epoch seconds as UiUtil's date methods take them;
     * twelve hours from either midnight, it stays within that calendar day under a shift of a few
     * hours such as daylight saving.
     */
    private static long noonEpoch(LocalDate day) {
        return day.toDateTimeAtStartOfDay().plusHours(12).getMillis() / 1000;
    }

    @Test
    public void datesCompareByCalendarDay() {
        LocalDate today = LocalDate.now();
        // Only the calendar day counts: noon today, tomorrow and yesterday give TODAY, FUTURE and
        // PAST_GAME.
        assertEquals(UiUtil.RelativeDate.TODAY, UiUtil.dateRelativeToToday(noonEpoch(today)));
        assertEquals(UiUtil.RelativeDate.FUTURE, UiUtil.dateRelativeToToday(noonEpoch(today.plusDays(1))));
        assertEquals(UiUtil.RelativeDate.PAST_GAME, UiUtil.dateRelativeToToday(noonEpoch(today.minusDays(1))));
        // A fixed day known to fall on a Saturday, so the name does not depend on when the test
        // runs.
        assertEquals("Saturday", UiUtil.getDayOfWeek(noonEpoch(new LocalDate(2024, 10, 5))));
    }

    @Test
    public void numbersGetTheirOrdinalSuffix() {
        // Teens take "th" whatever their last digit (11th, 13th), while 22 takes "nd" from its
        // last digit; an empty number gives an empty result.
        for (String[] c : new String[][]{{"1", "1st"}, {"2", "2nd"}, {"3", "3rd"}, {"4", "4th"},
                {"11", "11th"}, {"13", "13th"}, {"22", "22nd"}, {"", ""}}) {
            assertEquals(c[1], UiUtil.getNumericSuffix(context, c[0]));
        }
    }

    @Test
    public void permissionResultIsReadAtThePermissionsIndex() {
        // The results array runs parallel to the asked array, so CAMERA's result is read at index
        // 1 and not from the first entry.
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        int[] results = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        assertTrue(UiUtil.isPermissionGranted(asked, results, Manifest.permission.CAMERA));
        assertFalse(UiUtil.isPermissionGranted(asked, results, Manifest.permission.ACCESS_FINE_LOCATION));
        // A permission that was never asked is reported as not granted.
        assertFalse(UiUtil.isPermissionGranted(asked, results, Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void notificationTagsComeFromFollowsArenasAndSettings() {
        // "EVENT" is followed both as a team and as a demographic, yet the expected tags hold it
        // once.
        SubscribedTagsManager.SaveFollowedTeams(context, new HashSet<>(Arrays.asList("TEAM:t1", "EVENT")));
        SubscribedTagsManager.SaveFollowedDemographics(context, new HashSet<>(Arrays.asList("fan", "EVENT")));
        // Arena ids come back as ARENA: tags, and the opt-in key is itself a tag while its setting
        // is true.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("in_arena_ids", new HashSet<>(Arrays.asList("a1")))
                .putBoolean(context.getString(R.string.pushNotificationOptInKey), true).commit();

        List<String> tags = UiUtil.getNotificationTags(context);
        // liveGameAnalytics_key is expected although this test has not set it yet, so it counts as
        // on by default.
        assertEquals(new HashSet<>(Arrays.asList("TEAM:t1", "EVENT", "fan", "ARENA:a1",
                context.getString(R.string.liveGameAnalytics_key),
                context.getString(R.string.pushNotificationOptInKey))), new HashSet<>(tags));
        // Six entries for six distinct expected tags: the list keeps no second copy of EVENT.
        assertEquals(6, tags.size());

        // Turning the location setting off takes out the arena tags, and turning live game
        // analytics off takes out its key.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.locationSettings_key), false)
                .putBoolean(context.getString(R.string.liveGameAnalytics_key), false).commit();
        Set<String> withoutLocation = UiUtil.getNotificationTags(context);
        assertFalse(withoutLocation.contains("ARENA:a1"));
        assertFalse(withoutLocation.contains(context.getString(R.string.liveGameAnalytics_key)));
    }

    @Test
    public void upcomingDaysAreNamedFromToday() {
        RelativeDateFormatter formatter = new RelativeDateFormatter(context.getResources());
        // 22:00 on a day, so a time one hour later is still today while one three hours later
        // falls after midnight.
        DateTime now = new DateTime(2024, 10, 1, 22, 0);
        assertEquals("today", formatter.getUpcomingDayString(now.getMillis(), now.plusHours(1).getMillis()));
        // Three hours ahead is named tomorrow because it crosses midnight, not because a whole day
        // has passed.
        assertEquals("tomorrow", formatter.getUpcomingDayString(now.getMillis(), now.plusHours(3).getMillis()));
        // Four days ahead is named by its weekday; eight days ahead falls back to the month and
        // day.
        assertEquals("on Saturday", formatter.getUpcomingDayString(now.getMillis(), now.plusDays(4).getMillis()));
        assertEquals("on Oct 9", formatter.getUpcomingDayString(now.getMillis(), now.plusDays(8).getMillis()));
    }
}
