package logging;

import android.util.Log;

/**
 * Logs states the code reports and then handles itself (it returns or falls back after the call).
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** A failed requirement: logged with the caller's stack. */
    public static void fail(String message) {
        Log.e(TAG, message, new IllegalStateException(message));
    }
}
