package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ixmerex.fan.app.R;

/**
 * The welcome banner on the home screen: shown once, on the first home visit.
 */
public class WelcomeBannerUtils {
    private static final String SHOWN = "welcome_banner_shown";

    public static boolean shouldShowWelcomeBanner(Activity activity) {
        return !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(SHOWN, false);
    }

    public static void showWelcomeBanner(Activity activity, View view) {
        Snackbar.make(view, activity.getString(R.string.welcome_banner_text, AppUtils.getAppName(activity)), Snackbar.LENGTH_LONG).show();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(SHOWN, true).apply();
    }
}
