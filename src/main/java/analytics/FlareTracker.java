/*
 * Static methods each log one event through logEvent and keep no state. All but the first use the
 * bottom-bar prefix, and trackFlareShapeName appends its argument to the shape event name.
 */
package analytics;

import tracking.Analytics;

/**
 * 光圈（7条）
 */
public class FlareTracker {

    /**
     * 光圈_景深版块_点击
     */
    public static void trackFlareBlockClick() {
        Analytics.logEvent("核心数据", "核心数据", "光圈_景深版块_点击");
    }

    /**
     * 底部栏功能_光圈_flare
     */
    public static void trackFlareBottomFlare() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_flare");
    }

    /**
     * 底部栏功能_光圈_focus
     */
    public static void trackFlareFocus() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_focus");
    }

    /**
     * 底部栏功能_光圈_shape
     */
    public static void trackFlareShape() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_shape");
    }

    /**
     * 底部栏功能_光圈_shape_xxx
     */
    public static void trackFlareShapeName(String input) {
        // The input is appended unchanged: "x" gives "底部栏功能_光圈_shape_x", and null gives
        // "底部栏功能_光圈_shape_null".
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_shape_" + input);
    }

    /**
     * 底部栏功能_光圈_size
     */
    public static void trackFlareSize() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_size");
    }

    /**
     * 底部栏功能_光圈_点击
     */
    public static void trackFlareClick() {
        Analytics.logEvent("核心数据", "核心数据", "底部栏功能_光圈_点击");
    }
}
