/*
 * Sends named events to Firebase Analytics and records each one in DebugTracker. Both logging
 * methods lazily create the shared FirebaseAnalytics instance from AppContextHolder.context on
 * first use. If no context is available yet, the event is still recorded in the debug tracker but
 * is not sent. Event names and string values pass through sanitizeName before they reach Firebase.
 */
package analytics3;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.context2.AppContextHolder;
import app.debug.track.DebugTracker;

/**
 * Sends events through FirebaseAnalytics and records them in the debug tracker.
 */
public class EventTracker {
    public static FirebaseAnalytics analytics;

    public static synchronized void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logEvent(String eventNm) {
        // The instance is created on the first call that finds a context; until then every call
        // retries.
        if (analytics == null) {
            Context context = AppContextHolder.context;
            if (context != null)
                initialize(context);
        }
        String eventName = sanitizeName(eventNm);
        DebugTracker.recordOldVersion(eventName);
        // Sending is skipped while no instance exists, but the debug record above is kept either
        // way.
        if (analytics != null) {
            analytics.logEvent(eventName, null);
        }
    }

    /**
     * Sends an event with a single string parameter stored under the given mapping name.
     */
    public static void logEventWithParam(String mappingName, String eventNm, String value, String determinerName) {
        if (analytics == null) {
            Context context = AppContextHolder.context;
            if (context != null)
                initialize(context);
        }
        String param1Value = sanitizeName(value);
        String eventName = sanitizeName(eventNm);
        // The debug tracker gets the raw event name and value, while Firebase below gets the
        // sanitized ones.
        DebugTracker.recordEvent(eventNm, value, determinerName);
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(mappingName, param1Value);
            analytics.logEvent(eventName, bundle);
        }
    }

    /**
     * Trims both ends, then turns each space, apostrophe and hyphen into an underscore, so " Photo
     * Saved-ok " becomes "Photo_Saved_ok". A null input throws NullPointerException.
     */
    public static String sanitizeName(String str) {
        return str.trim().replaceAll(" ", "_")
                .replaceAll("'", "_")
                .replaceAll("-", "_");

    }
}
