/*
 * Logs one fixed event through logEventNoValue on each call to trackSettingsDoneClick.
 */
package analytics;

import tracking.Analytics;

/**
 * 完成_设置_点击 核心数据埋点
 */
public class SettingsDoneEvents {
    /**
     * 完成_设置_点击
     */
    public static void trackSettingsDoneClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "完成_设置_点击");
    }
}
