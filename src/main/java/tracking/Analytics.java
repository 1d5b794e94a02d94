package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import analytics3.EventTracker;
import app.context2.AppContextHolder;

/**
 * The one door the trackers log through: each event is (page, module, name) and goes to Firebase
 * through EventTracker, with the name as its parameter and the page as its determiner. The callers'
 * many method names are kinds of event that all take this path.
 */
public final class Analytics {

    private static final String PARAM = "event";

    private Analytics() {
    }

    private static void send(String page, String module, String name) {
        EventTracker.logEventWithParam(PARAM, module, name, page);
    }

    public static void logEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logEventNoValue(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logPurchaseEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logStatEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logFeatureEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logDeviceEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logWatermarkEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logPresetEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logTemplateEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logEditEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void logKeyEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void sendEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void sendEventFiltered(String page, String module, String name) {
        send(page, module, name);
    }

    public static void sendCoreEvent(String page, String module, String name) {
        send(page, module, name);
    }

    public static void reportBasic(String page, String module, String name) {
        send(page, module, name);
    }

    public static void reportDetailed(String page, String module, String name) {
        send(page, module, name);
    }

    public static void reportTimed(String page, String module, String name) {
        send(page, module, name);
    }

    /**
     * Sends the event the first time only; later calls on this install are dropped.
     */
    public static void sendEventOnce(String page, String module, String name) {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            send(page, module, name);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("analytics_once", Context.MODE_PRIVATE);
        String key = page + "/" + module + "/" + name;
        if (!prefs.getBoolean(key, false)) {
            prefs.edit().putBoolean(key, true).apply();
            send(page, module, name);
        }
    }
}
