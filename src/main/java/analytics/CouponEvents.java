/*
 * Static helpers that each send one purchase-type analytics event through
 * Analytics.logPurchaseEvent, passing the same constant as both first and second argument and a
 * label that joins fixed segments around the coupon id with underscores. No state is kept, so the
 * calls can come in any order. The coupon id is concatenated as given, so a null id puts the text
 * "null" into the label, and an id that contains underscores adds extra segments.
 */
package analytics;

import tracking.Analytics;

public class CouponEvents {

    public static void reportInAppPurchaseSuccess(String couponId) {
        // For couponId "C7" the label becomes "优惠券_C7_内购页_购买成功".
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_内购页_购买成功");
    }

    public static void reportInAppPurchaseSuccessWithDetail(String couponId, String detail) {
        // Same label as reportInAppPurchaseSuccess with the detail appended after one more
        // underscore, so an empty detail leaves a trailing underscore.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_内购页_购买成功_" + detail);
    }

    public static void reportMyCouponsPagePurchaseSuccess(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_我的优惠券页面_购买成功");
    }

    public static void reportMyCouponsPageEnter(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_我的优惠券页面_进入");
    }

    public static void reportDrawnUsers(String couponId) {
        // The two methods below add a suffix to this label, so all three events for a coupon share
        // one prefix.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_抽中人数");
    }

    public static void reportDrawnUsersNeverDiscounted(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_抽中人数_从未有过优惠");
    }

    public static void reportDrawnUsersPreviouslyDiscounted(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_抽中人数_有过优惠");
    }

    public static void reportPurchaseSuccess(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_购买成功");
    }

    public static void reportPurchaseSuccessNeverDiscounted(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_购买成功_从未有过优惠");
    }

    public static void reportPurchaseSuccessPreviouslyDiscounted(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_购买成功_有过优惠");
    }

    public static void reportPurchaseSuccessOnHoliday(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_购买成功_节日当天");
    }

    public static void reportPurchaseSuccessOnClaimDay(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_购买成功_领取当日");
    }

    public static void reportHomePopupShown(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_首页弹窗_弹出次数");
    }

    public static void reportHomePopupPurchaseSuccess(String couponId) {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_" + couponId + "_首页弹窗_购买成功");
    }
}
