/*
 * Every public method funnels into p, which builds the text and writes it to Android's log under
 * the tag Logger at that method's priority. The methods differ only in level and in what they
 * take: format arguments, a plain message, or a Throwable. The Throwable-only forms use its
 * toString as the message and append its stack trace, so they need a non-null Throwable.
 */
package logging;

import android.util.Log;

/** The app's logging facade: every call goes to android.util.Log under one tag. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    private static void p(int priority, Throwable t, String message, Object... args) {
        // The message is formatted only when arguments are given, so a plain message containing a
        // percent sign prints as it stands. With arguments, info("%d teams", 7) gives "7 teams",
        // and a pattern that does not match its arguments makes String.format throw.
        String text = args.length == 0 ? String.valueOf(message) : String.format(message, args);
        // A throwable's stack trace follows the text after a newline, in the same log entry.
        Log.println(priority, TAG, t == null ? text : text + '\n' + Log.getStackTraceString(t));
    }

    public static void e(Throwable t, String message, Object... args) { p(Log.ERROR, t, message, args); }

    public static void error(String message) { p(Log.ERROR, null, message); }

    public static void error(Throwable t) { p(Log.ERROR, t, t.toString()); }

    public static void info(String message, Object... args) { p(Log.INFO, null, message, args); }

    public static void log(String message, Object... args) { p(Log.DEBUG, null, message, args); }

    public static void log(Throwable t) { p(Log.DEBUG, t, t.toString()); }

    public static void debug(String message, Object... args) { p(Log.DEBUG, null, message, args); }

    public static void logError(String message) { p(Log.ERROR, null, message); }

    public static void logError(Throwable t) { p(Log.ERROR, t, t.toString()); }

    public static void logError(Throwable t, String message) { p(Log.ERROR, t, message); }

    public static void logException(Throwable t) { p(Log.ERROR, t, t.toString()); }

    public static void logExceptionWithMessage(Throwable t, String message) { p(Log.ERROR, t, message); }

    public static void logMessage(String message) { p(Log.INFO, null, message); }

    public static void warn(Throwable t) { p(Log.WARN, t, t.toString()); }

    public static void report(Throwable t) { p(Log.ERROR, t, t.toString()); }

    /**
     * a logs at DEBUG like debug, c at INFO, h and d at WARN, and i at ERROR.
     */
    public static void a(String message, Object... args) { p(Log.DEBUG, null, message, args); }

    public static void c(String message) { p(Log.INFO, null, message); }

    public static void h(String message, Object... args) { p(Log.WARN, null, message, args); }

    public static void d(Throwable t) { p(Log.WARN, t, t.toString()); }

    public static void i(Throwable t) { p(Log.ERROR, t, t.toString()); }
}
