package analytics;

import tracking.Analytics;

/**
 * 优惠券策略相关打点
 */
public class CouponTracker {

    // 优惠券_未抽中人数_优惠券B
    public static void trackCouponUnlockCountB() {
        // Logged on the purchase channel and tied to variant B only.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "优惠券_未抽中人数_优惠券B");
    }
}
