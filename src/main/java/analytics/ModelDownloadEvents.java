/*
 * Logs analytics events for the new-model download flow: completion, the completion prompt and the
 * pages reached from it, cancelling or continuing, and choosing the new or old model. Only the
 * completion event is gated, through a shared counter, so it is sent at most once while the class
 * stays loaded. Every other method logs on each call.
 */
package analytics;

import tracking.Analytics;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 新模型下载页面核心数据埋点
 */
public class ModelDownloadEvents {
    /**
     * Zero means the completion event has not been sent yet. trackDownloadCompleteOnce raises the
     * counter to 1, and nothing in this class lowers it again.
     */
    public static final AtomicInteger downloadCounter = new AtomicInteger(0);

    // 新模型下载_下载完成 只打点一次
    public static synchronized void trackDownloadCompleteOnce() {
        // The check and the increment are separate steps. Making the method synchronized stops two
        // threads from both seeing 0 and logging twice.
        if (downloadCounter.get() == 0) {
            downloadCounter.incrementAndGet();
            Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_下载完成");
        }
    }

    // 新模型下载_下载完成提示弹窗
    public static void trackDownloadCompletePopup() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_下载完成提示弹窗");
    }

    // 新模型下载_下载完成提示弹窗_完成页
    public static void trackDownloadCompletePage() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_下载完成提示弹窗_完成页");
    }

    // 新模型下载_下载完成提示弹窗_相册页
    public static void trackDownloadAlbumPage() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_下载完成提示弹窗_相册页");
    }

    // 新模型下载_下载完成提示弹窗_设置页
    public static void trackDownloadSettingsPage() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_下载完成提示弹窗_设置页");
    }

    // 新模型下载_取消下载新模型
    public static void trackCancelDownload() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_取消下载新模型");
    }

    // 新模型下载_弹窗次数
    public static void trackDownloadPopupCount() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_弹窗次数");
    }

    // 新模型下载_点击_完成页
    public static void trackDownloadCompletePageClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_点击_完成页");
    }

    // 新模型下载_点击_设置页
    public static void trackDownloadSettingsPageClick() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_点击_设置页");
    }

    // 新模型下载_继续下载新模型
    public static void trackContinueDownload() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_继续下载新模型");
    }

    // 新模型下载_选择新模型
    public static void trackSelectNewModel() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_选择新模型");
    }

    // 新模型下载_选择旧模型
    public static void trackSelectOldModel() {
        Analytics.logEventNoValue("核心数据", "核心数据", "新模型下载_选择旧模型");
    }
}
