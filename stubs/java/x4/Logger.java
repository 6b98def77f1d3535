/*
 * Stand-in for the shrunk logging library behind x4.Logger: to android.util.Log.
 */
package x4;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void b(Throwable t) {
        Log.e(TAG, t.toString(), t);
    }

    public static void h(String message, Object... args) {
        Log.w(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
