/*
 * Sends fixed-label analytics events. Each public static method passes one constant label to a
 * private helper, which forwards it to tracking.Analytics with the same category and action
 * strings. Every method uses reportCoreDataEvent except reportBottomBarSmartRepairOn, which goes
 * through reportCoreDataOnceEvent and so through Analytics.sendEventOnce. Only
 * reportExtremeProcessSuccessApply takes an argument, and it appends that argument to its label.
 * The class keeps no state, so its methods can be called in any order and any number of times.
 */
package analytics;


import tracking.Analytics;
/**
 * All members are static, so callers use the class directly and never need an instance.
 */
public class CoreDataEvents {
    /**
     * The 2048 comparison is not made here; the caller measures the image and picks this method or
     * reportExtremeUploadStartGreater2048, whose label differs only in its size suffix.
     */
    public static void reportExtremeUploadStartLessEq2048() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_开始上传_小于等于2048");
    }

    public static void reportExtremeRepairClick() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_点击修复");
    }

    public static void reportExtremeSelectedClick() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_选中点击");
    }

    public static void reportPreviewOn() {
        CoreDataEvents.reportCoreDataEvent("景深_预览_开启");
    }

    public static void reportPreviewOff() {
        CoreDataEvents.reportCoreDataEvent("景深_预览_关闭");
    }

    public static void reportFirstGuideUseClick() {
        CoreDataEvents.reportCoreDataEvent("景深_首次引导_点击使用");
    }

    public static void reportDefaultExtremeUsed() {
        CoreDataEvents.reportCoreDataEvent("默认景深模式_编辑页_使用极致");
    }

    public static void reportDefaultCancel() {
        CoreDataEvents.reportCoreDataEvent("默认景深模式_编辑页_取消");
    }

    public static void reportDefaultProfessionalMode() {
        CoreDataEvents.reportCoreDataEvent("默认景深模式_设置页_专业模式");
    }

    public static void reportDefaultSettingsExtreme() {
        CoreDataEvents.reportCoreDataEvent("默认景深模式_设置页_极致模式");
    }

    public static void reportDefaultSettingsClick() {
        CoreDataEvents.reportCoreDataEvent("默认景深模式_设置页_点击进入");
    }

    public static void reportImportExtremeUse() {
        CoreDataEvents.reportCoreDataEvent("导入编辑_极致模式_使用");
    }

    public static void reportImportExtremeSwitchLocal() {
        CoreDataEvents.reportCoreDataEvent("导入编辑_极致模式_切换本地");
    }

    public static void reportImportExtremeLocalPopup() {
        CoreDataEvents.reportCoreDataEvent("导入编辑_极致模式_本地弹出");
    }

    public static void reportBottomBarRepair() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_修复");
    }

    public static void reportBottomBarSuck() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_吸取_点击");
    }

    public static void reportRepairDone() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_修复_完成");
    }

    /**
     * Counterpart of reportExtremeUploadStartLessEq2048; the caller chooses between the two, so a
     * value of exactly 2048 must be routed to the other method.
     */
    public static void reportExtremeUploadStartGreater2048() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_开始上传_大于2048");
    }

    public static void reportBottomBarSmartRepairOn() {
        // This is the only method in the class that uses the once helper; how repeated sends are
        // filtered is decided by Analytics.sendEventOnce, not by any state kept in this class.
        CoreDataEvents.reportCoreDataOnceEvent("底部栏功能_景深_完成_智能修复开启");
    }

    public static void reportBottomBarEraserClick() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_橡皮擦_点击");
    }

    public static void reportBottomBarBrushClick() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_笔刷_点击");
    }

    public static void reportBottomBarOpacityClick() {
        CoreDataEvents.reportCoreDataEvent("底部栏功能_景深_透明度_点击");
    }

    /**
     * Sends a label with no size suffix, separate from the two size-bucketed upload-start methods;
     * nothing here ties the calls to one another.
     */
    public static void reportExtremeUploadStart() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_开始上传");
    }



    // ========== 专业修复 ==========
    public static void reportProfessionalRepairDone() {
        CoreDataEvents.reportCoreDataEvent("景深_专业模式_修复_完成");
    }

    public static void reportProfessionalRepairClick() {
        CoreDataEvents.reportCoreDataEvent("景深_专业模式_点击修复");
    }

    public static void reportProfessionalSelectedClick() {
        CoreDataEvents.reportCoreDataEvent("景深_专业模式_选中点击");
    }


    // ========== 极致修复 ==========
    public static void reportExtremeUploadingTwiceConfirmPopup() {
        // The three upload-cancel events below are independent sends, and any sequence between
        // them is left to the caller.
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_上传中_二次确认弹出");
    }

    public static void reportExtremeUploadingCancelClick() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_上传中_点击取消");
    }

    public static void reportExtremeUploadingConfirmCancel() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_上传中_确认取消");
    }

    public static void reportExtremeRepairDone() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_修复_完成");
    }

    public static void reportExtremeProcessingLeaveEdit() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理中_离开编辑页");
    }

    public static void reportExtremeProcessFailNoticePopup() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理失败_公告板弹出");
    }

    public static void reportExtremeProcessFailQueueBusy() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理失败_排队过多");
    }

    public static void reportExtremeProcessFailNetwork() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理失败_网络问题");
    }

    public static void reportExtremeProcessSuccess() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理成功");
    }

    public static void reportExtremeProcessSuccessApply(int efficiencyType) {
        // The label is built by string concatenation with no range check, so each distinct int
        // becomes its own event label: efficiencyType 3 ends in "_3", and -1 ends in "_-1".
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理成功_应用_"  + efficiencyType);
    }

    public static void reportExtremeProcessSuccessPromptApply() {
        CoreDataEvents.reportCoreDataEvent("景深_极致模式_处理成功_提示_应用");
    }

    private static void reportCoreDataEvent(String eventIDAndParams) {
        // The first two arguments are identical for every event in this class, so the third
        // argument alone tells events apart; changing a label string therefore changes which event
        // is recorded.
        tracking.Analytics.sendCoreEvent("核心数据", "核心数据", eventIDAndParams);
    }

    private static void reportCoreDataOnceEvent(String eventIDAndParams) {
        // Takes the same arguments as reportCoreDataEvent and differs only in calling
        // sendEventOnce instead of sendCoreEvent.
        tracking.Analytics.sendEventOnce("核心数据", "核心数据", eventIDAndParams);
    }
}
