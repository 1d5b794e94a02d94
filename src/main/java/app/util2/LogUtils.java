package app.util2;

import android.util.Log;

/**
 * Log lines with a tag, at the level the name says.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
