/*
 * Static helpers for the screens: epoch-second dates, permission checks, preference reads, link
 * opening and the push-tag set. The tag path starts in setInArenaNotificationTags, which stores
 * under IN_ARENA_IDS the ids of the arenas whose geofence holds a location. getNotificationTags
 * then builds the tags from the followed teams and demographics in SubscribedTagsManager, those
 * arena ids and some setting keys. The result is registered through App.mobileService, and
 * NotificationTags keeps it free of duplicates in the order of insertion.
 */
package com.ixmerex.fan.app.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.InternalWebView;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.model.realm.Arena;

import io.realm.Sort;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Small helpers the screens share: event dates, permissions, links, notification tags.
 */
public class UiUtil {
    /**
     * Default-preferences key of the arena-id set; written only by setInArenaNotificationTags and
     * read by getNotificationTags.
     */
    private static final String IN_ARENA_IDS = "in_arena_ids";
    /**
     * Geofence radius in metres, the unit of Location.distanceBetween, used for an arena whose own
     * radius is 0.
     */
    private static final float GEO_RADIUS_DEFAULT = 50;

    /** The two kinds of segments a user follows: teams and event types, and demographics. */
    public enum SegmentType {
        EVENT_TYPES, DEMOGRAPHICS
    }

    /** Where an event stands against today; dateRelativeToToday gives TODAY, FUTURE or PAST_GAME. */
    public enum RelativeDate {
        LIVE, TODAY, FUTURE, PAST_GAME, PAST_NO_STATS_GAME, COMPLETE, STALE
    }

    public static DisplayableDate getDate(long epoch) {
        return new DisplayableDate(epoch);
    }

    /** The full weekday name of an epoch (seconds), e.g. "Saturday". */
    public static String getDayOfWeek(long epoch) {
        // Seconds become milliseconds before printing, and the day is taken in the device's
        // default zone.
        return DateTimeFormat.forPattern("EEEE").print(epoch * 1000L);
    }

    /** Compares the calendar day of an epoch (seconds) with today's, in the device's zone. */
    public static RelativeDate dateRelativeToToday(long epoch) {
        // Only the calendar day counts: an event at 00:05 today is TODAY even after it has begun,
        // and this method never returns LIVE or the other states.
        LocalDate day = new DateTime(epoch * 1000L).toLocalDate();
        LocalDate today = LocalDate.now();
        if (day.isEqual(today)) {
            return RelativeDate.TODAY;
        }
        return day.isAfter(today) ? RelativeDate.FUTURE : RelativeDate.PAST_GAME;
    }

    /** "1" becomes "1st", "2" "2nd", "12" "12th"; text that is not a number comes back as is. */
    public static String getNumericSuffix(Context context, String number) {
        int n;
        try {
            n = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return number;
        }
        int suffix = R.string.ordinal_th;
        // The teens take "th": 11, 12, 13, 111 and 112 skip the switch. Otherwise the last digit
        // chooses, e.g. 21 gives "st", 23 "rd" and 25 keeps "th".
        if (n % 100 < 11 || n % 100 > 13) {
            switch (n % 10) {
                case 1: suffix = R.string.ordinal_st; break;
                case 2: suffix = R.string.ordinal_nd; break;
                case 3: suffix = R.string.ordinal_rd; break;
            }
        }
        return number + context.getString(suffix);
    }

    public static boolean isPermissionEnabled(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a permission request's result grants the given permission. */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // Stops at the shorter array, so mismatched lengths cannot throw an index error; a
        // permission absent from the request reads as not granted.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) {
                // The first matching entry decides, and later duplicates of the same permission
                // are ignored.
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /** The store opens as a task of its own, and going back returns to the app. */
    public static Intent addPlayStoreIntentFlags(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }

    public static boolean getBooleanSharedPrefResult(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /** The id of the drawable with the given name, 0 if there is none. */
    public static int getDrawableResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void openExternalLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Pushes the in-app browser onto the current tab; context is the NavigationActivity. */
    public static void openInternalWebview(Context context, String url) {
        openInternalWebview(context, url, false, null);
    }

    /**
     * Puts the URL, hide flag and title into the new screen's arguments; the two-argument form
     * passes false and a null title.
     */
    public static void openInternalWebview(Context context, String url, boolean hideUi, String title) {
        Bundle args = new Bundle();
        args.putString(InternalWebView.URL, url);
        args.putBoolean(InternalWebView.HIDE_UI, hideUi);
        args.putString(InternalWebView.TITLE, title);
        ((NavigationActivity) context).navigateToNewScreen(new InternalWebView(), args);
    }

    /**
     * The tags the device's push registration carries: the followed teams ("TEAM:<id>",
     * "TEAM_GROUP:<id>", "EVENT") and demographics, "ARENA:<id>" for each arena the device was
     * last found in while location is on, and the key of each of these settings that is on: live
     * game stats (on unless turned off), rewards notifications opt-in, signed in to rewards.
     */
    public static NotificationTags getNotificationTags(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        NotificationTags tags = new NotificationTags();
        tags.addAll(SubscribedTagsManager.GetFollowedTeams(context));
        tags.addAll(SubscribedTagsManager.GetFollowedDemographics(context));
        // Arena tags are left out while the location setting is off; a missing setting counts as
        // on.
        if (prefs.getBoolean(context.getString(R.string.locationSettings_key), true)) {
            for (String id : prefs.getStringSet(IN_ARENA_IDS, new HashSet<>())) {
                tags.add("ARENA:" + id);
            }
        }
        // Each of these setting keys is added as a tag under its own resolved name.
        int[] keys = {R.string.liveGameAnalytics_key, R.string.pushNotificationOptInKey, R.string.pref_has_sign_in_or_sign_up};
        for (int key : keys) {
            String name = context.getString(key);
            // The default is true only for the live-stats key. The opt-in and sign-in keys count
            // as off until stored as true.
            if (prefs.getBoolean(name, key == R.string.liveGameAnalytics_key)) {
                tags.add(name);
            }
        }
        return tags;
    }

    /** Keeps the arenas whose geofence holds the location and registers the tags again. */
    public static void setInArenaNotificationTags(Context context, Location location) {
        Set<String> ids = new HashSet<>();
        float[] distance = new float[1];
        // Every stored arena is tested; the name sort does not change the result, which is a set.
        for (Arena arena : App.dataService().fetchAllArenas("name", Sort.ASCENDING)) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    arena.getLatitude(), arena.getLongitude(), distance);
            // A radius of 0 falls back to 50 m: with radius 0, an arena 40 m away is kept and one
            // 60 m away is not; with radius 100 both are kept.
            if (distance[0] <= (arena.getGeofenceRadius() == 0 ? GEO_RADIUS_DEFAULT : arena.getGeofenceRadius())) {
                ids.add(arena.getId());
            }
        }
        // The stored set is replaced, so arenas left since the last fix drop out. apply updates
        // the in-memory preferences at once, so the getNotificationTags call below already sees
        // the new ids.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(IN_ARENA_IDS, ids).apply();
        App.mobileService().registerTags(getNotificationTags(context));
    }

    /**
     * Tags in the order they were added, each once: a list for the callers that keep a list and a
     * set for those that keep a set.
     */
    public static class NotificationTags extends ArrayList<String> implements Set<String> {
        @Override
        public boolean add(String tag) {
            // contains is a linear scan, so each add costs O(n). A duplicate returns false and
            // leaves the order unchanged.
            return !contains(tag) && super.add(tag);
        }

        @Override
        public boolean addAll(Collection<? extends String> tags) {
            boolean changed = false;
            for (String tag : tags) {
                // |= still calls add for every tag; the result is true when at least one tag was
                // new.
                changed |= add(tag);
            }
            return changed;
        }
    }
}
