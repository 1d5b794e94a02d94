/*
 * Three static methods each log one fixed event through logEvent: two main edit page entry sources
 * and the camera album edit click.
 */
package analytics;

import tracking.Analytics;

/**
 * 主编辑页（3条）
 */
public class MainEditTracker {

    /**
     * 主编辑页_进入_单反虚化
     */
    public static void trackMainEditEnterMonoVirtual() {
        Analytics.logEvent("核心数据", "核心数据", "主编辑页_进入_单反虚化");
    }

    /**
     * 主编辑页_进入_独立入口_相册
     */
    public static void trackMainEditEnterAlbum() {
        Analytics.logEvent("核心数据", "核心数据", "主编辑页_进入_独立入口_相册");
    }

    /**
     * 相机相册_编辑_点击
     */
    public static void trackCameraAlbumEdit() {
        Analytics.logEvent("核心数据", "核心数据", "相机相册_编辑_点击");
    }
}
