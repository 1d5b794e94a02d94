/*
 * Sends watermark-related counters, all through logWatermarkEvent rather than the logEvent or
 * logFeatureEvent channels the other reporters use. The counters cover three areas:
 * watermark-removal rollout (applied, selected by online config, config loaded), the removal
 * prompt dialogs for images and video (shown, single-item tap, purchase, save with watermark), and
 * multi-select watermark media (duration warning shown, continue, reselect, export failure). Every
 * method sends one fixed label with no arguments and no state, so calling one twice counts twice.
 */
package analytics;

import tracking.Analytics;

public class WatermarkEventReporter {
    //去水印
    public static void reportWatermarkRemovalApplied(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印_应用人数");
    }
    /**
     * Selection by the online config and config loading are counted under separate labels.
     */
    public static void reportWatermarkRemovalConfigSelected(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印_线上配置抽中人数");
    }
    public static void reportWatermarkRemovalConfigLoaded(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印_配置加载人数");

    }
    public static void reportWatermarkIconReplayAlbumClick(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印icon_回放相册_点击次数");

    }
    public static void reportRemovalPromptSingleItemClick(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印提示弹窗_去水印单项_点击");

    }
    public static void reportRemovalPromptSingleItemPurchased(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印提示弹窗_去水印单项_购买成功");

    }
    public static void reportRemovalPromptShown(){
        Analytics.logWatermarkEvent("核心数据","核心数据","去水印提示弹窗_弹出次数");

    }
    /**
     * The warning's shown, continue and reselect outcomes are three separate labels under one
     * prefix.
     */
    public static void reportMultiSelectDurationWarningShown(){
        Analytics.logWatermarkEvent("核心数据","核心数据","水印图片视频_多选_时长预警弹窗_弹出次数");

    }
    public static void reportMultiSelectDurationWarningContinue(){
        Analytics.logWatermarkEvent("核心数据","核心数据","水印图片视频_多选_时长预警弹窗_继续");

    }
    public static void reportMultiSelectDurationWarningReselect(){
        Analytics.logWatermarkEvent("核心数据","核心数据","水印图片视频_多选_时长预警弹窗_重新选择");

    }
    public static void reportWatermarkExportFailed(){
        Analytics.logWatermarkEvent("核心数据","核心数据","水印图片视频_导出失败次数");

    }
    public static void reportWatermarkStickerClick(){
        Analytics.logWatermarkEvent("核心数据","核心数据","水印贴纸_点击次数");

    }
    /**
     * The video prompt has its own labels, apart from the general removal prompt above.
     */
    public static void reportVideoRemovalPromptSaveWithWatermarkClick(){
        Analytics.logWatermarkEvent("核心数据","核心数据","视频去水印提示弹窗_带水印保存_点击");
    }
    public static void reportVideoRemovalPromptShown(){
        Analytics.logWatermarkEvent("核心数据","核心数据","视频去水印提示弹窗_弹出次数");

    }
}
