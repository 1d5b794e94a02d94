/*
 * Logs one event through Analytics.logEventNoValue each time the performance explanation dialog
 * opens.
 */
package analytics;

import tracking.Analytics;

/**
 * 性能说明弹窗_打开 核心数据埋点
 */
public class PerformanceDialogEvents {
    /**
     * 性能说明弹窗_打开
     */
    public static void trackPerformanceDialogOpen() {
        Analytics.logEventNoValue("核心数据", "核心数据", "性能说明弹窗_打开");
    }
}
