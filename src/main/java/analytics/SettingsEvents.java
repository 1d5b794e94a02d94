/*
 * Logs analytics events for settings screens: entering settings, turning aperture or focus sounds
 * off, the GDPR privacy option, and choices on the shutter sound and watermark pages. Entering
 * settings and the GDPR click go through logEvent, and the rest go through logEventNoValue. Each
 * method logs once per call, with no shared state and no required order.
 */
package analytics;

import tracking.Analytics;

/**
 *  设置页面核心数据埋点
 */
public class SettingsEvents {
    /**
     * 设置_进入
     */
    public static void trackSettingsEnter() {
        Analytics.logEvent("核心数据", "核心数据", "设置_进入");
    }

    /**
     * 设置_音效_aperture_关
     */
    public static void trackApertureSoundOff() {
        Analytics.logEventNoValue("核心数据", "核心数据", "设置_音效_aperture_关");
    }

    /**
     * 设置_音效_focus_关
     */
    public static void trackFocusSoundOff() {
        Analytics.logEventNoValue("核心数据", "核心数据", "设置_音效_focus_关");
    }

    /**
     * GDPR_隐私权选项点击
     */
    public static void trackGdprPrivacyClick() {
        Analytics.logEvent("核心数据", "核心数据", "GDPR_隐私权选项点击");
    }

    /**
     * 快门音效_进入页面
     */
    public static void trackShutterSoundPageEnter() {
        Analytics.logEventNoValue("核心数据", "核心数据", "快门音效_进入页面");
    }

    /**
     * 快门音效_选中应用_SN2
     */
    public static void trackShutterSoundSelectSn2() {
        Analytics.logEventNoValue("核心数据", "核心数据", "快门音效_选中应用_SN2");
    }

    /**
     * 快门音效_选中应用_off
     */
    public static void trackShutterSoundSelectOff() {
        Analytics.logEventNoValue("核心数据", "核心数据", "快门音效_选中应用_off");
    }

    /**
     * 快门音效_选中应用_standard
     */
    public static void trackShutterSoundSelectStandard() {
        Analytics.logEventNoValue("核心数据", "核心数据", "快门音效_选中应用_standard");
    }

    /**
     * 相机水印设置_进入页面
     */
    public static void trackWatermarkPageEnter() {
        Analytics.logEventNoValue("核心数据", "核心数据", "相机水印设置_进入页面");
    }

    /**
     * 相机水印设置_选中应用_*
     */
    public static void trackWatermarkSelect(String watermarkName) {
        // The watermark name is concatenated as given, so a null appears as the text "null", and
        // any spaces or underscores in the name become part of the label.
        Analytics.logEventNoValue("核心数据", "核心数据", "相机水印设置_选中应用_" + watermarkName);
    }

    /**
     * 相机水印设置_默认带水印
     */
    public static void trackDefaultWatermark() {
        Analytics.logEventNoValue("核心数据", "核心数据", "相机水印设置_默认带水印");
    }
}
