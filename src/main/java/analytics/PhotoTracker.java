/*
 * Reports camera setting, shooting-aid, resolution, watermark and save-page events, each with 核心数据
 * as the first two arguments and no shared state. Four methods send only while
 * FeatureFlags.isEnabled returns false. Three of them build the name from a caller string, and the
 * fourth is trackBitrateSettingsEnter. trackFrameRateValue also builds its name from a value, an
 * int, but it is always sent. The class mixes logEvent, logStatEvent and logPurchaseEvent per
 * event, and two deprecated methods keep the older 直方图_ names beside the 拍摄辅助_直方图_ ones.
 */
package analytics;

import tracking.Analytics;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

/**
 * 照片相关打点类
 */
public class PhotoTracker {

    // 相机_画幅_<画幅>_拍摄
    public static void trackFrameRatioShoot(String ratio) {
        // The ratio is inserted unchecked; for example "16:9" gives 相机_画幅_16:9_拍摄, and null
        // becomes the text null.
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "相机_画幅_" + ratio + "_拍摄");
        }
    }

    // 相机设置_斑马纹_进入
    public static void trackMarbleTextureEnter() {
        // The 斑马纹 setting events use logStatEvent, and selections 1 and 2 are separate methods
        // rather than a parameter.
        Analytics.logStatEvent("核心数据", "核心数据", "相机设置_斑马纹_进入");
    }

    // 相机设置_斑马纹_选中_1
    public static void trackMarbleTextureSelect1() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机设置_斑马纹_选中_1");
    }

    // 相机设置_斑马纹_选中_2
    public static void trackMarbleTextureSelect2() {
        Analytics.logStatEvent("核心数据", "核心数据", "相机设置_斑马纹_选中_2");
    }

    // 码率_设置页_进入
    public static void trackBitrateSettingsEnter() {
        // This is gated by the same flag as trackBitrateSelectApp, so entry and selection counts
        // are either both sent or both muted.
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "码率_设置页_进入");
        }
    }

    // 码率_选中应用_<选项>
    public static void trackBitrateSelectApp(String app) {
        if (!FeatureFlags.isEnabled()) {
            // The app string goes straight into the name, so every distinct value yields a
            // distinct event name.
            Analytics.logEvent("核心数据", "核心数据", "码率_选中应用_" + app);
        }
    }

    // 视频保存设置_老用户_前往查看
    public static void trackOldUserVideoSettingsView() {
        Analytics.logStatEvent("核心数据", "核心数据", "视频保存设置_老用户_前往查看");
    }

    // 保留参数设置_进入
    public static void trackReservedParamsEnter() {
        Analytics.logEvent("核心数据", "核心数据", "保留参数设置_进入");
    }

    // 拍摄_视频_分辨率_1080
    public static void trackResolution1080() {
        // Each resolution has its own method, and the caller picks which one matches the chosen
        // setting.
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄_视频_分辨率_1080");
    }

    // 拍摄_视频_分辨率_2k
    public static void trackResolution2k() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄_视频_分辨率_2k");
    }

    // 拍摄_视频_分辨率_4k
    public static void trackResolution4k() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄_视频_分辨率_4k");
    }

    // 拍摄_视频_分辨率_720
    public static void trackResolution720() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄_视频_分辨率_720");
    }

    // 拍摄完成_推广水印
    public static void trackWatermarkShootFinish() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄完成_推广水印");
    }

    // 拍摄完成_默认水印
    public static void trackDefaultWatermarkShootFinish() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄完成_默认水印");
    }

    // 拍摄调色_点击拍摄
    public static void trackColorShootClick() {
        // Click-to-shoot and entry are separate logEvent names, so shots per entry can be
        // compared.
        Analytics.logEvent("核心数据", "核心数据", "拍摄调色_点击拍摄");
    }

    // 拍摄调色_点击进入
    public static void trackColorEnter() {
        Analytics.logEvent("核心数据", "核心数据", "拍摄调色_点击进入");
    }

    // 拍摄辅助_峰值对焦_拍摄次数
    public static void trackPeakFocusShootCount() {
        // The peak-focus, zebra and histogram aids each have the same three events: shots taken,
        // close click and open click.
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_峰值对焦_拍摄次数");
    }

    // 拍摄辅助_峰值对焦_点击关闭
    public static void trackPeakFocusCloseClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_峰值对焦_点击关闭");
    }

    // 拍摄辅助_峰值对焦_点击打开
    public static void trackPeakFocusOpenClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_峰值对焦_点击打开");
    }

    // 拍摄辅助_斑马纹_拍摄次数
    public static void trackMarbleShootCount() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_斑马纹_拍摄次数");
    }

    // 拍摄辅助_斑马纹_点击关闭
    public static void trackMarbleCloseClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_斑马纹_点击关闭");
    }

    // 拍摄辅助_斑马纹_点击打开
    public static void trackMarbleOpenClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_斑马纹_点击打开");
    }

    // 拍摄辅助_直方图_拍摄次数
    public static void trackHistogramShootCount() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_直方图_拍摄次数");
    }

    // 拍摄辅助_直方图_点击关闭
    public static void trackHistogramCloseClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_直方图_点击关闭");
    }

    // 拍摄辅助_直方图_点击打开
    public static void trackHistogramOpenClick() {
        Analytics.logStatEvent("核心数据", "核心数据", "拍摄辅助_直方图_点击打开");
    }

    // 摄像_帧率_<帧率>
    public static void trackFrameRateValue(int frameRate) {
        // The int is appended in decimal, so 60 gives 摄像_帧率_60. There is no flag check here,
        // unlike the string-built events in this class.
        Analytics.logEvent("核心数据", "核心数据", "摄像_帧率_" + frameRate);
    }

    // 水平仪_点击关闭
    public static void trackLevelCloseClick() {
        // The level events use logEvent rather than the logStatEvent used by the shooting-aid
        // toggles.
        Analytics.logEvent("核心数据", "核心数据", "水平仪_点击关闭");
    }

    // 水平仪_点击打开
    public static void trackLevelOpenClick() {
        Analytics.logEvent("核心数据", "核心数据", "水平仪_点击打开");
    }

    // 直方图_点击关闭(legacy)
    @Deprecated
    public static void trackHistogramCloseLegacy() {
        // This logs 直方图_点击关闭 through logEvent, a different name and method from
        // trackHistogramCloseClick, so calling both records one tap under two names.
        Analytics.logEvent("核心数据", "核心数据", "直方图_点击关闭");
    }

    // 直方图_点击打开(legacy)
    @Deprecated
    public static void trackHistogramOpenLegacy() {
        Analytics.logEvent("核心数据", "核心数据", "直方图_点击打开");
    }

    // 相机_付费保存页_进入
    public static void trackPaidSaveEnter() {
        // This goes through logPurchaseEvent, unlike the other settings-entry events in this
        // class.
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_付费保存页_进入");
    }

    // 相机_文件保存设置_进入
    public static void trackFileSaveSettingsEnter() {
        Analytics.logPurchaseEvent("核心数据", "核心数据", "相机_文件保存设置_进入");
    }

    // 相机_构图线_<构图线>_点击打开
    public static void trackCompositionLineOpen(String line) {
        // The line value sits between fixed parts; for example "grid" gives 相机_构图线_grid_点击打开.
        if (!FeatureFlags.isEnabled()) {
            Analytics.logEvent("核心数据", "核心数据", "相机_构图线_" + line + "_点击打开");
        }
    }
}
