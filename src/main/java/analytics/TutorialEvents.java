/*
 * Logs a fixed event through logEventNoValue each time the tutorial page is entered.
 */
package analytics;

import tracking.Analytics;

/**
 * 教程页核心数据埋点
 */
public class TutorialEvents {


    // 教程页_进入
    public static void trackTutorialPageEnter() {
        Analytics.logEventNoValue("核心数据", "核心数据", "教程页_进入");
    }
}
