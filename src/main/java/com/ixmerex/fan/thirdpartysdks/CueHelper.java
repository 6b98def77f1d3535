package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;
import android.content.Context;

import com.ixmerex.fan.model.realm.Cue;

import logging.Logger;

/**
 * The app's wrapper of the Cue light show SDK. The SDK is not in this build, so there is no light
 * show: no theme to fetch, no light show activity and nothing to open.
 */
public class CueHelper {

    public static void FetchTheme(Context context, String apiKey) {
    }

    /**
     * The light show activity's class; no activity is an instance of the one returned here.
     */
    public static Class<?> GetCueActivityClass() {
        return Void.class;
    }

    public static void OpenCue(Activity activity, Cue cue, String id) {
        Logger.log("The light show is not part of this build");
    }
}
