/*
 * Logs camera beauty analytics events from static methods that keep no state, splicing the
 * caller's name into the event string where a parameter is taken. The click, tap, shoot, paid-save
 * and close methods send a base event first. They then read the new-user flag and send a second
 * event with a new-user or old-user suffix.
 */
package analytics;

import tracking.Analytics;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;

/**
 * 相机-美颜
 */
public class CameraBeautyTracker {

    /**
     * 点击
     */
    public static void trackBeautyClick(String name) {
        // The name goes in unchanged, so name "x" logs "相机_美颜_x_点击". A null name yields the text
        // "null".
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击");
        // A missing flag reads as false, so such users take the old-user branch. Exactly one of
        // the two suffixed events follows the base event.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_新用户");
        } else {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_老用户");
        }
    }

    /**
     * 点击_1_拍摄
     */
    public static void trackBeautyShoot1(String name) {
        // Logs only the base event, with no new-user split.
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_1_拍摄");
    }

    /**
     * 点击_2_拍摄
     */
    public static void trackBeautyShoot2(String name) {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_2_拍摄");
    }

    /**
     * 点击_3_拍摄
     */
    public static void trackBeautyShoot3(String name) {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_3_拍摄");
    }

    /**
     * 点击_拍摄
     */
    public static void trackBeautyShoot(String name) {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_拍摄");
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_拍摄_新用户");
        } else {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_" + name + "_点击_拍摄_老用户");
        }
    }

    /**
     * 付费保存页_进入
     */
    public static void trackPaidSaveEnter() {
        // Goes through logPurchaseEvent rather than logEvent, for the base event and both suffixed
        // events.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_进入");
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_进入_新用户");
        } else {
            Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_美颜_付费保存页_进入_老用户");
        }
    }

    /**
     * 关闭
     */
    public static void trackBeautyClose() {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_关闭");
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_关闭_新用户");
        } else {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_关闭_老用户");
        }
    }

    /**
     * 拍照
     */
    public static void trackBeautyPhoto() {
        // A single event with no user split, as in trackBeautyVideo.
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_拍照");
    }

    /**
     * 点击
     */
    public static void trackBeautyTap() {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_点击");
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_点击_新用户");
        } else {
            Analytics.logEvent("核心数据", "核心数据", "相机_美颜_点击_老用户");
        }
    }

    /**
     * 视频
     */
    public static void trackBeautyVideo() {
        Analytics.logEvent("核心数据", "核心数据", "相机_美颜_视频");
    }
}
