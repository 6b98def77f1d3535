/*
 * Writes debug messages and exceptions to Android's log under one fixed tag, with exceptions at
 * error level and their stack trace.
 */
package logging;

import android.util.Log;

/** The app's debug log: messages and exceptions to android.util.Log. */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so Log.d is never handed null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
