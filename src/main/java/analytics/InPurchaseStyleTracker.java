/*
 * Four static methods log fixed events for the A and B versions of the in-purchase page through
 * logPurchaseEvent. Each version has an enter event and a more-click event, and nothing is shared
 * between calls.
 */
package analytics;

import tracking.Analytics;

/**
 * 内购样式（4条）
 */
public class InPurchaseStyleTracker {

    /**
     * 内购样式实验_A版_内购页_更多_点击
     */
    public static void trackInPurchaseAMore() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购样式实验_A版_内购页_更多_点击");
    }

    /**
     * 内购样式实验_A版_内购页_进入
     */
    public static void trackInPurchaseAEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购样式实验_A版_内购页_进入");
    }

    /**
     * 内购样式实验_B版_内购页_更多_点击
     */
    public static void trackInPurchaseBMore() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购样式实验_B版_内购页_更多_点击");
    }

    /**
     * 内购样式实验_B版_内购页_进入
     */
    public static void trackInPurchaseBEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购样式实验_B版_内购页_进入");
    }
}
