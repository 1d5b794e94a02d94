/*
 * Reports analytics events through reportEvent, which calls Analytics.sendCoreEvent with fixed
 * category and action strings. Most methods send one constant label, and the size or face-count
 * bucket is chosen by the caller. recordProcessSuccess, recordProcessFailure and
 * recordUploadFailure check a task id against a static HashSet first, so each id triggers its
 * event at most once for as long as its set keeps the entry. The three sets are independent, and
 * nothing in this class removes entries from them.
 */
package analytics;


import tracking.Analytics;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;

import java.util.HashSet;
import java.util.Set;

public class EnhanceEvents {
    /**
     * Holds the ids of tasks whose upload failure has already been reported; entries added here
     * are never removed by this class.
     */
    public static final Set<Integer> uploadFailedTaskIds = new HashSet<>();
    /**
     * Kept separate from processFailedTaskIds, so one task id can report both a success and a
     * failure.
     */
    public static final Set<Integer> processSuccessTaskIds = new HashSet<>();
    public static final Set<Integer> processFailedTaskIds = new HashSet<>();

    /**
     * The three image-size labels below are separate events; the caller decides which bucket an
     * image falls into.
     */
    public static void reportFaceImageAbove2048() {
        reportEvent("超清修复_人脸图片_2048_以上");
    }

    public static void reportFaceImage500To2048() {
        reportEvent("超清修复_人脸图片_500_2048");
    }

    public static void reportFaceImage500() {
        reportEvent("超清修复_人脸图片_500");
    }

    public static void reportFaceImage() {
        reportEvent("超清修复_人脸图片");
    }

    /**
     * Face-count buckets; the caller picks one of the count-specific methods based on its own face
     * count.
     */
    public static void reportFaceCountAbove3() {
        reportEvent("超清修复_人脸图片_人脸数量_大于3");
    }

    public static void reportFaceCount3() {
        reportEvent("超清修复_人脸图片_人脸数量_3");
    }

    public static void reportFaceCount2() {
        reportEvent("超清修复_人脸图片_人脸数量_2");
    }

    public static void reportFaceCount1() {
        reportEvent("超清修复_人脸图片_人脸数量_1");
    }

    public static void reportSinglePersonFar() {
        reportEvent("超清修复_单人图片_远景_0_2");
    }

    public static void reportSinglePersonMid() {
        reportEvent("超清修复_单人脸_中景_2_10");
    }

    public static void reportSinglePersonClose() {
        reportEvent("超清修复_单人脸_特写_10_100");
    }

    public static void reportSinglePerson() {
        reportEvent("超清修复_单人图片");
    }

    /**
     * Upload-size buckets; the boundaries exist only in the labels, and each call sends exactly
     * one bucket.
     */
    public static void reportUploadStartTinyImage() {
        reportEvent("超清修复_开始上传_500_超小图");
    }

    public static void reportUploadStart2048To3000() {
        reportEvent("超清修复_开始上传_2048_3000");
    }

    public static void reportUploadStart3000To4096() {
        reportEvent("超清修复_开始上传_3000_4096");
    }

    public static void reportUploadStart4096To5120() {
        reportEvent("超清修复_开始上传_4096_5120");
    }

    public static void reportUploadStart5120To7680() {
        reportEvent("超清修复_开始上传_5120_7680");
    }

    public static void reportUploadStart7680() {
        reportEvent("超清修复_开始上传_7680");
    }

    public static void reportUploadStart2048() {
        reportEvent("超清修复_开始上传_2048");
    }

    /**
     * Has no size suffix and is independent of the bucketed upload-start methods.
     */
    public static void reportUploadStart() {
        reportEvent("超清修复_开始上传");
    }

    public static void reportCancelUpload() {
        reportEvent("超清修复_取消上传");
    }

    public static void reportCyvoVikShown() {
        reportEvent("超清修复_紧急公告板_弹出次数");
    }

    public static void reportEditDialogShown() {
        reportEvent("超清修复_编辑页弹窗_弹出次数");
    }

    public static void reportEditDialogViewClick() {
        reportEvent("超清修复_编辑页弹窗_点击查看次数");
    }

    public static void reportHomeDialogShown() {
        reportEvent("超清修复_首页弹窗_弹出次数");
    }

    public static void reportHomeDialogViewClick() {
        reportEvent("超清修复_首页弹窗_点击查看次数");
    }

    public static void reportHomeImportHd() {
        reportEvent("首页_超清修复_导入超清图次数");
    }

    public static void reportHomeBannerHd() {
        reportEvent("首页banner_超清修复");
    }


    public static void reportRecentTaskEnter() {
        reportEvent("超清修复_最近任务页_进入次数");
    }

    public static void reportRecentTaskSaveSuccess() {
        reportEvent("超清修复_最近任务页_保存成功次数");
    }

    public static void reportViewLater() {
        reportEvent("超清修复_稍后查看次数");
    }

    public static void reportCancelPreprocess() {
        reportEvent("超清修复_取消预处理");
    }

    public static void reportCompletePageEnhance() {
        reportEvent("完成页_超清修复");
    }

    public static void reportCompleteSaveSuccess() {
        reportEvent("超清修复_完成页_保存成功次数");
    }

    public static void reportCompletePopupShown() {
        reportEvent("超清修复_完成页弹窗_弹出次数");
    }

    public static void reportCompletePopupViewClick() {
        reportEvent("超清修复_完成页弹窗_点击查看次数");
    }

    public static void reportCompareEnter() {
        reportEvent("超清修复_修复成功对比页_进入次数");
    }

    public static void reportCompareSaveSuccess() {
        reportEvent("超清修复_修复成功对比页_保存成功次数");
    }

    /** An import refused because its short side is 6720 px or more (the resolution-limit toast). */
    public static void reportHdLimit() {
        reportEvent("超清修复_分辨率超限提示次数");
    }

     public static void recordProcessSuccess(EnhanceTask task) {
         // Set.add returns true only when the id is new, so the event fires on the first call:
         // calling this twice for task 7 sends one event. A null task throws NullPointerException
         // when its id is read.
         if (processSuccessTaskIds.add(task.id)) {
             reportEvent("超清修复_处理成功次数");
         }
     }

     public static void recordProcessFailure(EnhanceTask task) {
         // Uses the same first-call-only rule as recordProcessSuccess, but against its own set.
         if (processFailedTaskIds.add(task.id)) {
             reportEvent("超清修复_处理失败次数");
         }
     }

    public static void recordUploadFailure(EnhanceTask task) {
        // Deduplicated separately from the process sets, so an upload failure and a later process
        // result for the same id are each reported.
        if (uploadFailedTaskIds.add(task.id)) {
            reportEvent("超清修复_上传失败");
        }
    }

    public static void reportEvent(String eventName) {
        // This method is public, so other code can send any label under these fixed category and
        // action strings, which are the same ones CoreDataEvents uses.
        tracking.Analytics.sendCoreEvent("核心数据", "核心数据", eventName);
    }

    /** The result page opened the enhanced result in place of its export. */
    public static void trackEnhanceApplyShow() {
        reportEvent("超清修复_完成页_应用结果展示次数");
    }
}
