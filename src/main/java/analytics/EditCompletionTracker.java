/*
 * Static methods each log one fixed edit-completion event and hold no state. The save, share and
 * export-click events go through logEditEvent. Export success, page enter, the depth-analysis
 * popup and enter go through logEvent instead.
 */
package analytics;

import tracking.Analytics;

/**
 * 编辑完成率
 */
public class EditCompletionTracker {

    /**
     * 编辑完成率_完成页_save
     */
    public static void trackCompletionSaveClick() {
        Analytics.logEditEvent("核心数据", "核心数据", "编辑完成率_完成页_save");
    }

    /**
     * 编辑完成率_完成页_share
     */
    public static void trackCompletionShareClick() {
        Analytics.logEditEvent("核心数据", "核心数据", "编辑完成率_完成页_share");
    }

    /**
     * 编辑完成率_完成页_导出成功
     */
    public static void trackCompletionExportSuccess() {
        Analytics.logEvent("核心数据", "核心数据", "编辑完成率_完成页_导出成功");
    }

    /**
     * 编辑完成率_完成页_进入
     */
    public static void trackCompletionPageEnter() {
        Analytics.logEvent("核心数据", "核心数据", "编辑完成率_完成页_进入");
    }

    /**
     * 编辑完成率_导出_点击
     */
    public static void trackCompletionExportClick() {
        // Logged via logEditEvent, whereas the matching export success uses logEvent.
        Analytics.logEditEvent("核心数据", "核心数据", "编辑完成率_导出_点击");
    }

    /**
     * 编辑完成率_景深分析弹窗_出现
     */
    public static void trackCompletionDepthAnalysisShow() {
        Analytics.logEvent("核心数据", "核心数据", "编辑完成率_景深分析弹窗_出现");
    }

    /**
     * 编辑完成率_进入
     */
    public static void trackCompletionEnter() {
        Analytics.logEvent("核心数据", "核心数据", "编辑完成率_进入");
    }
}
