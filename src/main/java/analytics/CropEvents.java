/*
 * Logs analytics events for the crop screen. The click and plain done events are sent on every
 * call, while the rotate, crop and ratio completion events are sent only when
 * FeatureFlags.isEnabled() returns false.
 */
package analytics;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import tracking.Analytics;

/**
 * 裁剪页面核心数据埋点
 */
public class CropEvents {

    // 底部栏功能_裁剪_完成
    public static void trackCropDone() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_裁剪_完成");
    }

    // 底部栏功能_裁剪_完成_旋转，开关打开时不打点
    public static void trackCropDoneRotate() {
        // The flag is read on each call rather than cached, so a change to it affects the very
        // next call.
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_裁剪_完成_旋转");
        }
    }

    // 底部栏功能_裁剪_完成_裁剪，开关打开时不打点
    public static void trackCropDoneCrop() {
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "底部栏功能_裁剪_完成_裁剪");
        }
    }

    // 底部栏功能_裁剪_点击
    public static void trackCropClick() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_裁剪_点击");
    }

    // 裁剪_完成_比例_*，开关打开时不打点
    public static void trackCropRatio(String ratio) {
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "裁剪_完成_比例_" + ratio);
        }
    }
}
