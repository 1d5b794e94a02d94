/*
 * Logs show and click events for two variants, A and B, of the non-incentive popup, each variant
 * with its own fixed labels through logEventNoValue. The class keeps no state, so nothing links a
 * click to an earlier show.
 */
package analytics;

import tracking.Analytics;

/**
 * 版本非激励性弹窗页面核心数据埋点
 */
public class VersionPopupEvents {
    /**
     * A版本_非激励性弹窗_出现
     */
    public static void trackVersionAPopupShown() {
        Analytics.logEventNoValue("核心数据", "核心数据", "A版本_非激励性弹窗_出现");
    }

    /**
     * A版本_非激励性弹窗_点击
     */
    public static void trackVersionAPopupClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "A版本_非激励性弹窗_点击");
    }

    /**
     * B版本_非激励性弹窗_出现
     */
    public static void trackVersionBPopupShown() {
        Analytics.logEventNoValue("核心数据", "核心数据", "B版本_非激励性弹窗_出现");
    }

    /**
     * B版本_非激励性弹窗_点击
     */
    public static void trackVersionBPopupClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "B版本_非激励性弹窗_点击");
    }
}
