/*
 * Reads and writes the followed team and demographic tag sets in the app's private preference
 * file. UiUtil.getNotificationTags reads both to build the push tags.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmerex.fan.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The followed tags, kept as string sets in the app's preference file: teams ("TEAM:<id>",
 * "TEAM_GROUP:<id>", "EVENT") under pref_followed_events and demographics under
 * pref_followed_demographics. The getters return a copy the caller may change and save back.
 */
public class SubscribedTagsManager {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private static Set<String> get(Context context, int key) {
        // The result is copied because the set SharedPreferences returns must not be changed in
        // place; a missing key gives an empty set.
        return new HashSet<>(prefs(context).getStringSet(context.getString(key), new HashSet<>()));
    }

    private static void save(Context context, int key, Set<String> tags) {
        // Saves a copy, so later changes to the caller's set do not touch what was stored. commit
        // writes to disk before returning, on the calling thread.
        prefs(context).edit().putStringSet(context.getString(key), new HashSet<>(tags)).commit();
    }

    public static Set<String> GetFollowedTeams(Context context) {
        return get(context, R.string.pref_followed_events);
    }

    public static Set<String> GetFollowedDemographics(Context context) {
        return get(context, R.string.pref_followed_demographics);
    }

    public static void SaveFollowedTeams(Context context, Set<String> tags) {
        save(context, R.string.pref_followed_events, tags);
    }

    public static void SaveFollowedDemographics(Context context, Set<String> tags) {
        save(context, R.string.pref_followed_demographics, tags);
    }
}
