/*
 * Logs burst-mode usage events to Analytics, each under the same category and action with a fixed
 * or value-suffixed label. No state is kept, so every call sends one event.
 */
package analytics;

import tracking.Analytics;

public class BurstModeStats {

    public static void reportBurstCount() {
        Analytics.logEvent("核心数据", "核心数据", "拍摄模式次数_burst");
    }

    public static void reportSaveFailure() {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_保存失败次数");
    }

    /**
     * The float is appended with Java's float formatting, so 3 seconds produces a label ending in
     * "_3.0" and 0.5 ends in "_0.5".
     */
    public static void reportCountdown(float seconds) {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_倒计时_" + seconds);
    }

    public static void reportPreBurst() {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_前置");
    }

    public static void reportPostBurst() {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_后置");
    }

    /**
     * Ints append without a decimal part, so 10 shots ends the label in "_10".
     */
    public static void reportBurstShots(int shots) {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_拍摄张数_" + shots);
    }

    public static void reportBurstInterval(float interval) {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_拍摄间隔_" + interval);
    }

    public static void reportTutorialClick() {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_教程点击次数");
    }

    public static void reportBurstEnter() {
        Analytics.logEvent("核心数据", "核心数据", "连拍模式_进入");
    }
}
