/*
 * Logs events for the rating prompts under category and action 核心数据. Incentive prompt events go
 * through logEventNoValue, and non-incentive prompt events go through logEvent.
 */
package analytics;

import tracking.Analytics;

/**
 * 评分弹窗核心数据埋点
 */
public class RatingPopupEvents {

    /**
     * 激励性评星弹窗_出现
     */
    public static void trackIncentiveRatingShown() {
        Analytics.logEventNoValue("核心数据", "核心数据", "激励性评星弹窗_出现");
    }

    /**
     * 激励性评星弹窗_点击评分
     */
    public static void trackIncentiveRatingClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "激励性评星弹窗_点击评分");
    }

    // 非激励性弹窗_出现
    public static void trackNonIncentivePopupShown() {
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_出现");
    }

    // 非激励性弹窗_回放相册_出现
    public static void trackAlbumReplayPopupShown() {
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_回放相册_出现");
    }

    // 非激励性弹窗_回放相册_评分
    public static void trackAlbumReplayRate() {
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_回放相册_评分");
    }

    // 非激励性弹窗_评分_5_点击评分
    public static void trackRate5Click() {
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_评分_5_点击评分");
    }

    // 非激励性弹窗_评分_*
    public static void trackRating(int rating) {
        // The int is written in decimal into the label, so a rating of 3 gives 非激励性弹窗_评分_3. No
        // range check is made, so 0 or negative values are logged as they are.
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_评分_" + rating);
    }

    // 非激励性弹窗_评分_*_反馈
    public static void trackRatingFeedback(int rating) {
        Analytics.logEvent("核心数据", "核心数据", "非激励性弹窗_评分_" + rating + "_反馈");
    }
}
