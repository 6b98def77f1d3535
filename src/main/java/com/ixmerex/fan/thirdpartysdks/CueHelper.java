/*
 * Static calls into CueSdk: FetchTheme passes the school's API key on to fetch its theme, and
 * OpenCue launches the show from the given activity with the Cue's API key. GetCueActivityClass
 * returns LightShowActivity, e.g. for building an intent.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;
import android.content.Context;

import com.ixmerex.fan.model.realm.Cue;

import cue.CueSdk;
import cue.LightShowActivity;

/**
 * The app's wrapper of the Cue light show SDK (a stand-in here, see the README): the theme of the school's Cue
 * key is fetched at the start, and the light show opens the SDK's show screen for that key.
 */
public class CueHelper {

    public static void FetchTheme(Context context, String apiKey) {
        CueSdk.fetchTheme(apiKey);
    }

    /**
     * The light show activity's class.
     */
    public static Class<?> GetCueActivityClass() {
        return LightShowActivity.class;
    }

    public static void OpenCue(Activity activity, Cue cue, String id) {
        CueSdk.launch(activity, cue.getApiKey());
    }
}
