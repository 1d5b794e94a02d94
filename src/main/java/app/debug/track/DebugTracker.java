/*
 * Static on-off switch in front of DebugRecordStore: enabling it initialises the store, and the
 * record methods forward only while it is enabled. Disabling stops forwarding but leaves the store
 * running.
 */
package app.debug.track;

/**
 * 调试埋点入口，开启后才会记录事件
 */
public class DebugTracker {

    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugTracker.enabled = enabled;
        if (enabled) {
            DebugRecordStore.getInstance().init();
        }
    }

    public static void recordEvent(String module, String name, String params) {
        if (!enabled) return;
        DebugRecordStore.getInstance().recordEventEntry(module, name, params);
    }

    public static void recordOldVersion(String params) {
        if (!enabled) return;
        DebugRecordStore.getInstance().recordOldVersionEntry(params);
    }
}
