/*
 * Purchase events for the lifetime-upgrade and retention screens, all sent through
 * Analytics.logPurchaseEvent. The upgrade methods put the caller's prefix first, so prefix "P"
 * gives "P_升级终身_买断内购页_月会员_进入"; the retention method uses a fixed label.
 */
package analytics;

import tracking.Analytics;

public class UpgradeEvents {

    public static void reportLifetimeUpgradeCynoLioSuccess(String prefix) {
        // The label carries the same 年会员 segment as reportLifetimeUpgradeYearlyEnter.
        Analytics.logPurchaseEvent("核心数据", "核心数据", prefix + "_升级终身_买断内购页_年会员_购买成功");
    }

    public static void reportLifetimeUpgradeYearlyEnter(String prefix) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", prefix + "_升级终身_买断内购页_年会员_进入");
    }

    public static void reportLifetimeUpgradeMonthlyPurchaseSuccess(String prefix) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", prefix + "_升级终身_买断内购页_月会员_购买成功");
    }

    public static void reportLifetimeUpgradeMonthlyEnter(String prefix) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", prefix + "_升级终身_买断内购页_月会员_进入");
    }

    public static void reportRetentionPopupMonthlyPurchaseSuccess() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购页_内购挽留弹窗_购买成功_月订阅");
    }
}
