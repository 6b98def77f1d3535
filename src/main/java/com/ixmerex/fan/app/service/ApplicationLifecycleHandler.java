/*
 * Tracks foreground and background with one flag. onTrimMemory at the UI-hidden level sets it, and
 * the next resumed activity clears it; each change is logged once. The two signals arrive through
 * different interfaces, so this works only when registered both for activity lifecycle callbacks
 * and as component callbacks. All the other callbacks are empty.
 */
package com.ixmerex.fan.app.service;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import logging.Logger;

/**
 * Notices the app going to the background (its UI hidden) and coming back (an activity resumed
 * after that), and logs each change.
 */
public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Starts false, so the first resume after launch logs nothing.
     */
    private boolean inBackground = false;

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resumes while already in the foreground are ignored, so moving between activities logs
        // nothing.
        if (inBackground) {
            inBackground = false;
            Logger.log("App came to the foreground");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the UI-hidden level counts; every other trim level leaves the flag as it is.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
            Logger.log("App went to the background");
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
    }

    @Override
    public void onLowMemory() {
    }
}
