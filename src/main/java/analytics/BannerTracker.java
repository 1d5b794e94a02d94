/*
 * Sends one fixed event per home banner tap through Analytics.logEvent, with 核心数据 as both the
 * first and second argument.
 */
package analytics;

import tracking.Analytics;

/**
 * 首页Banner点击相关打点
 */
public class BannerTracker {

    // 首页banner_滤镜
    public static void trackBannerFilter() {
        Analytics.logEvent("核心数据", "核心数据", "首页banner_滤镜");
    }

    // 首页banner_相框
    public static void trackBannerFrame() {
        Analytics.logEvent("核心数据", "核心数据", "首页banner_相框");
    }

    // 首页banner_镜头
    public static void trackBannerLens() {
        Analytics.logEvent("核心数据", "核心数据", "首页banner_镜头");
    }
}
