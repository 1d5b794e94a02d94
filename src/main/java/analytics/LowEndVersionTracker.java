/*
 * A single static method logs one fixed event through logEvent.
 */
package analytics;

import tracking.Analytics;

/**
 * 低配版（1条）
 */
public class LowEndVersionTracker {

    /**
     * 低配版_获取次数
     */
    public static void trackLowEndFetchCount() {
        Analytics.logEvent("核心数据", "核心数据", "低配版_获取次数");
    }
}
