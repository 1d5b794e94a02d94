/*
 * Reports tutorial clicks from two settings screens and a quick-start entry, each as a fixed
 * logStatEvent with 核心数据 as the first two arguments.
 */
package analytics;

import tracking.Analytics;

/**
 * 设置相关打点
 */
public class SettingsTracker {

    // 更多设置_相机教程_点击次数
    public static void trackMoreSettingsTutorialClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "更多设置_相机教程_点击次数");
    }

    // 相机设置_相机教程_点击次数
    public static void trackCameraSettingsTutorialClick() {
        // This is a separate name from the 更多设置 event, so the two entry points are counted apart.
        Analytics.logStatEvent("核心数据", "核心数据", "相机设置_相机教程_点击次数");
    }

    // 设置页_camera_quick_start
    public static void trackSettingsPageCameraQuickStart() {
        Analytics.logStatEvent("核心数据", "核心数据", "设置页_camera_quick_start");
    }
}
