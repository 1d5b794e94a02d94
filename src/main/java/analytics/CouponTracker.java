/*
 * Reports coupon funnel events, all through Analytics.logPurchaseEvent with 核心数据 as the first two
 * arguments. Two methods take a caller-supplied source tag and read
 * FeatureFlags.useSimpleCouponEvents on every call. When that flag returns true the tag is dropped
 * and one shared event name is sent; otherwise the tag is appended to the name.
 */
package analytics;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import tracking.Analytics;

/**
 * 优惠券策略相关打点
 */
public class CouponTracker {

    // 优惠券_未抽中人数_优惠券B
    public static void trackCouponUnlockCountB() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_未抽中人数_优惠券B");
    }

    /**
     * 到期提示弹窗_点击查看
     */
    public static void trackCouponPopupClick() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_到期提示弹窗_点击查看");
    }

    /**
     * 参与人数_新用户优惠券
     */
    public static void trackCouponParticipants() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_参与人数_新用户优惠券");
    }

    /**
     * 弹窗_弹出次数 / 弹窗_弹出和人数_xxx
     */
    public static void trackCouponPopupCount(String fromFlag) {
        // The flag is read on each call, so a runtime change takes effect from the next event. For
        // example, fromFlag "home" gives 优惠券_弹窗_弹出和人数_home only while the flag is false.
        if (FeatureFlags.useSimpleCouponEvents()) {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_弹窗_弹出次数");
        } else {
            // A null fromFlag is concatenated as the text null, and an empty one leaves the name
            // ending in an underscore.
            Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_弹窗_弹出和人数_" + fromFlag);
        }
    }

    /**
     * 弹窗_购买成功 / 弹窗_购买成功_xxx
     */
    public static void trackCouponPurchaseSuccess(String fromFlag) {
        // This uses the same flag and suffix scheme as trackCouponPopupCount, so popup and
        // purchase counts line up only when both get the same fromFlag.
        if (FeatureFlags.useSimpleCouponEvents()) {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_弹窗_购买成功");
        } else {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_弹窗_购买成功_" + fromFlag);
        }
    }

    /**
     * 我的页面_购买成功
     */
    public static void trackCouponMyPagePurchase() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_我的页面_购买成功");
    }

    /**
     * 我的页面_进入
     */
    public static void trackCouponMyPageEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_我的页面_进入");
    }

    /**
     * 提示页面_进入
     */
    public static void trackCouponPromptEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_提示页面_进入");
    }

    /**
     * 内购页_购买成功_forever_优惠
     */
    public static void trackInPurchaseForeverCoupon() {
        // This name has no 优惠券_ prefix, unlike most events in this class.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购页_购买成功_forever_优惠");
    }

    /**
     * 内购页_进入_优惠显示
     */
    public static void trackInPurchaseCouponShow() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "内购页_进入_优惠显示");
    }

    /**
     * 新用户买断优惠_购买成功_总次数
     */
    public static void trackNewUserCouponPurchaseTotal() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "新用户买断优惠_购买成功_总次数");
    }
}
