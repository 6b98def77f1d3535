/*
 * Stand-in for the Cue light show SDK (not served; the real one fetches a show's theme from Cue's servers and, in
 * the venue, lights the screen to the show's audio cues): fetchTheme keeps the theme of an API key, and launch opens
 * the show screen, LightShowActivity, for a key.
 */
package cue;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public final class CueSdk {
    static final String API_KEY = "cue.api_key";
    private static final Set<String> themes = new HashSet<>();

    private CueSdk() {
    }

    public static void fetchTheme(String apiKey) {
        if (apiKey != null) {
            themes.add(apiKey);
        }
    }

    static boolean hasTheme(String apiKey) {
        return themes.contains(apiKey);
    }

    public static void launch(Activity activity, String apiKey) {
        activity.startActivity(new Intent(activity, LightShowActivity.class).putExtra(API_KEY, apiKey));
    }
}
