/*
 * Measures one span with a shared static start time: markSceneStart() stores the current
 * wall-clock time, and reportSceneDuration() later turns the gap into one bucketed event label.
 */
package analytics;

import tracking.Analytics;

public class SceneDurationEvents {
    /**
     * Public and unsynchronized; it stays 0 until markSceneStart() runs, so an earlier report
     * counts from the epoch and lands in the top bucket.
     */
    public static long startTime;

    // Reports the time since markSceneStart() in 5-second buckets.
    public static void reportSceneDuration() {
        long elapsed = System.currentTimeMillis() - startTime;
        // A negative gap, such as after the system clock moves backwards, matches no branch and
        // logs nothing. A gap of 12,300 ms falls in the 10_15 bucket.
        if (elapsed >= 0 && elapsed < 5000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_0_5");
            return;
        }
        if (elapsed >= 5000 && elapsed < 10000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_5_10");
            return;
        }
        if (elapsed >= 10000 && elapsed < 15000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_10_15");
            return;
        }
        if (elapsed >= 15000 && elapsed < 20000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_15_20");
            return;
        }
        if (elapsed >= 20000 && elapsed < 25000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_20_25");
        } else if (elapsed >= 25000) {
            Analytics.logFeatureEvent("核心数据", "核心数据", "景深分析时长_25以上");
        }
    }

    public static void markSceneStart() {
        startTime = System.currentTimeMillis();
    }
}
