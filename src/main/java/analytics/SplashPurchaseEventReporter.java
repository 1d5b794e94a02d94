/*
 * Reports splash purchase-page events for two variants, A and B, through the feature channel. Both
 * variants send a plain purchase-success label. Each also has a form that adds the product id to
 * that label, so totals and per-product counts are separate events. Variant B alone has an entry
 * label, and variant A alone has a view-other-plans label.
 */
package analytics;

import tracking.Analytics;

public class SplashPurchaseEventReporter {
    public static void reportViewOtherPlan() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页A_查看其他方案");
    }

    public static void reportPurchaseSuccess() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页A_购买成功");
    }
    /**
     * For example, productId "p1" sends "闪屏内购页A_购买成功_p1".
     */
    public static void reportPurchaseSuccessWith(String productId) {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页A_购买成功_" + productId);
    }

    public static void reportPurchaseSuccessB() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页B_购买成功");
    }
    public static void reportPurchaseSuccessBWith(String productId) {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页B_购买成功_" + productId);
    }
    public static void reportEnterPurchaseB() {
        Analytics.logFeatureEvent("核心数据", "核心数据", "闪屏内购页B_进入");
    }
}
