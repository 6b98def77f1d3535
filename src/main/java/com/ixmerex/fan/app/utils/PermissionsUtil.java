/*
 * Per-prompt flags stored as booleans under caller-chosen keys in the default preferences, next to
 * other app settings.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Remembers, in the default preferences, which permission prompts were shown, so each is asked once.
 */
public class PermissionsUtil {

    public static boolean hasPermissionBeenAsked(Context context, String key) {
        // A key never marked reads as false, so the prompt counts as not yet asked.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void markPermissionAsked(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
    }
}
