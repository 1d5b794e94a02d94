/*
 * Fixed-label finish-page events with no arguments or state: the next-photo tap goes through
 * logFeatureEvent, while both art-frame events use logEvent.
 */
package analytics;

import tracking.Analytics;

public class FinishPageEvents {

    public static void reportNextPhoto() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "完成页_下一张");
    }

    public static void reportArtFrameDone() {
        Analytics.logEvent("核心数据", "核心数据", "完成页_艺术相框_完成");
    }

    public static void reportArtFrameClick() {
        Analytics.logEvent("核心数据", "核心数据", "完成页_艺术相框_点击");
    }
}
