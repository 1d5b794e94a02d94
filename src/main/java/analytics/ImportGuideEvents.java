package analytics;

import tracking.Analytics;

/**
 * 导入慢说明弹窗统计
 */
public class ImportGuideEvents {
    /**
     * The category and event name match the literal "核心数据" used in VelvoZoEvents, so these
     * events fall in the same group.
     */
    private static final String categoryName = "核心数据";
    private static final String eventName = "核心数据";

    //导入慢说明弹窗_打开
    public static void reportImportGuideOpen() {
        Analytics.sendEvent(categoryName, eventName, "导入慢说明弹窗_打开");
    }
}
