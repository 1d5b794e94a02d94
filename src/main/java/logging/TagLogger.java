/*
 * Builds "TRuntime."-prefixed log tags and wraps android.util.Log, so each message is formatted
 * and written only when Log.isLoggable reports that level enabled for the tag. buildTag is the
 * shared first step of every logging method.
 */
package logging;

import android.os.Build;
import android.util.Log;

/**
 * This class is TAG handling utility class for logging purposes
 *
 */
public final class TagLogger {

    public static String truncateTag(String prefix, String tag) {
        String finalTag = prefix + tag;
        // Cuts the tag to 23 characters, the tag limit enforced by Log.isLoggable before API 26.
        // With the 9-character prefix, "ImageProcessorQueue" keeps only "ImageProcessor".
        if(finalTag.length() > 23) return finalTag.substring(0,23);
        return  finalTag;
    }

    public static void debug(String tag, String message, Object arg) {
        String tagnm = buildTag(tag);
        if (Log.isLoggable(tagnm, Log.DEBUG)) {
            // Formatting happens inside the check, so disabled levels skip String.format.
            Log.d(tagnm, String.format(message, arg));
        }
    }
    public static void debugFormatted(String tag, String message, Object ... args) {
        String tagnm = buildTag(tag);
        if (Log.isLoggable(tagnm, Log.DEBUG)) {
            Log.d(tagnm, String.format(message, args));
        }
    }
    public static void error(String tag, String message, Throwable t) {
        String tagnm = buildTag(tag);
        if (Log.isLoggable(tagnm,  Log.ERROR)) {
            Log.e(tagnm, message, t );
        }
    }
    public static String buildTag(String tag) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag("TRuntime.", tag);
        } else {
            return  "TRuntime." + tag;
        }
    }
    public static void info(String tag, String message, Object arg) {
        String tagnm = buildTag(tag);
        if (Log.isLoggable(tagnm, Log.INFO)) {
            Log.i(tagnm, String.format(message, arg));
        }
    }
    public static void warn(String tag, String message, Object arg) {
        String tagnm = buildTag(tag);
        if (Log.isLoggable(tagnm, Log.WARN)) {
            Log.w(tagnm, String.format(message, arg));
        }
    }



}
