/*
 * Sends one fixed export-screen event through Analytics.logEvent, with no arguments or state.
 */
package analytics;

import tracking.Analytics;

public class ExportEvents {

    public static void reportExportClosed() {
        Analytics.logEvent("导出完成", "导出完成", "用户作品_关闭");
    }
}
