/*
 * Stand-in for the shrunk logging library behind x4.a_2: debug messages to android.util.Log.
 */
package x4;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message, Object... args) {
        Log.d("Logger", args.length == 0 ? message : String.format(message, args));
    }
}
