/*
 * Keeps the unsupported-version state in its own private preference file. It holds a launch
 * counter the caller reads and writes back, and an accepted flag that silences the notice.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixmerex.fan.app.R;

/**
 * The notice that this Android version is no longer supported: it applies below
 * R.integer.min_supported_sdk_version until the user accepts it. Also counts the launches into the app.
 */
public class NoLongerSupportedUtils {
    private static final String LAUNCH_COUNT = "not_supported_launch_count";
    private static final String ACCEPTED = "not_supported_accepted";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("no_longer_supported", Context.MODE_PRIVATE);
    }

    public static int getNotSupportedLaunchCount(Context context) {
        return prefs(context).getInt(LAUNCH_COUNT, 0);
    }

    /**
     * Stores the given value as is: incrementing is up to the caller, and apply writes in the
     * background.
     */
    public static void setNotSupportedLaunchCount(Context context, int count) {
        prefs(context).edit().putInt(LAUNCH_COUNT, count).apply();
    }

    public static boolean isNoLongerSupported(Context context) {
        // Both conditions must hold. With a minimum of 23, a version-21 device shows the notice
        // until it is accepted, while a device at 23 or above never does, whatever the flag.
        return Build.VERSION.SDK_INT < context.getResources().getInteger(R.integer.min_supported_sdk_version)
                && !prefs(context).getBoolean(ACCEPTED, false);
    }

    public static void setNotSupportedAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean(ACCEPTED, accepted).apply();
    }
}
