/*
 * Times an export and logs one event naming the five-second band it fell in. markExportStart must
 * run before trackExportDuration, which reads the shared start time without clearing it.
 */
package analytics;

import tracking.Analytics;

/**
 * 导出耗时统计核心数据埋点
 */
public class ExportTimer {
    /**
     * This field stays 0 until markExportStart runs, so an earlier duration check measures from
     * the epoch and logs the 25以上 band.
     */
    public static long startTime;

     // 按导出耗时所在区间（秒）打点
    public static void trackExportDuration() {
        // For example, a start at 1000 ms and a call at 13500 ms gives 12500, which logs 10_15. A
        // negative difference matches no branch and logs nothing.
        long duration = System.currentTimeMillis() - startTime;
        if (duration >= 0 && duration < 5000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_0_5");
        } else if (duration >= 5000 && duration < 10000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_5_10");
        } else if (duration >= 10000 && duration < 15000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_10_15");
        } else if (duration >= 15000 && duration < 20000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_15_20");
        } else if (duration >= 20000 && duration < 25000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_20_25");
        } else if (duration >= 25000) {
            Analytics.logEventNoValue("核心数据", "核心数据", "导出时长_25以上");
        }

    }


    // 记录导出开始时间
    public static void markExportStart() {
        ExportTimer.startTime = System.currentTimeMillis();
    }
}
