/*
 * Reports analytics events from the editor's AI erase flow, tone adjustment, one-key export and
 * camera paid-effect popup. Each method builds a fixed or concatenated event name and passes it to
 * the inherited reportEventBasic or reportEventDetailed. The camera methods read the new-user flag
 * from MmkvPrefs on every call and send a second event with a new-user or old-user suffix. The
 * paid-popup methods also branch on the preset or filter source. The object holds no state of its
 * own, so its methods can be called in any order.
 */
package analytics

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

object EditorTracker : BaseTracker() {

    /**
     * These values are meant to be passed as tabName to the tab methods below. For example,
     * trackAiEraseTabClick(TAB_TWO) reports "编辑页_AI消除_点击_AI消除", so changing a value renames every
     * event built from it.
     */
    const val TAB_ONE = "基础"
    const val TAB_TWO = "AI消除"
    const val TAB_THREE = "智能识别"

    /**
     * Each getter returns its constant, so callers that use the getters and callers that use the
     * constants always produce the same event names.
     */
    fun getTabOne() = TAB_ONE
    fun getTabTwo() = TAB_TWO
    fun getTabThree() = TAB_THREE

    fun trackAiEraseEnter() {
        reportEventBasic("编辑页_AI消除_进入")
    }

    /**
     * tabName is inserted verbatim with no check, so any string passed here creates its own
     * distinct event name.
     */
    fun trackAiEraseTabClick(tabName: String) {
        reportEventBasic("编辑页_AI消除_点击_${tabName}")
    }

    // 智能识别 识别开始
    fun trackAiEraseRecognizeStart() {
        reportEventBasic("编辑页_AI消除_智能识别_识别开始")
    }


    fun trackAiEraseRecognizeSuccess() {
        reportEventBasic("编辑页_AI消除_智能识别_识别成功")
        // The Log.d line only writes to logcat under a fixed tag and does not change what is
        // reported. Only some methods in this object have it.
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_识别成功: ")
    }

    fun trackAiEraseSmartRecognizeEmpty() {
        reportEventBasic("编辑页_AI消除_智能识别_识别为空")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_识别为空: ")
    }

    fun trackAiEraseEmptySwitchMode() {
        reportEventBasic("编辑页_AI消除_智能识别_识别为空_切换模式")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_识别为空_切换模式: ")
    }

    fun trackAiEraseRecognizeFail() {
        reportEventBasic("编辑页_AI消除_智能识别_识别失败")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_识别失败: ")
    }

    fun trackAiEraseSmartRecognizeAppManualErase() {
        reportEventBasic("编辑页_AI消除_智能识别_应用_手动涂抹")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_应用_手动涂抹: ")
    }

    fun trackAiEraseRetry() {
        reportEventBasic("编辑页_AI消除_智能识别_重试")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_重试: ")
    }

    fun trackAiEraseRepeatRecognize() {
        reportEventBasic("编辑页_AI消除_智能识别_重复识别")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_重复识别: ")
    }

    /**
     * The count is part of the event name, so each distinct count becomes its own event. For
     * example, count 3 reports "编辑页_AI消除_智能识别_重复识别_3次". The log line prints the count after a
     * placeholder label.
     */
    fun trackAiEraseRepeatCount(count: Int) {
        reportEventBasic("编辑页_AI消除_智能识别_重复识别_${count}次")
        Log.d("GACN4_8", "编辑页_AI消除_智能识别_重复识别_x次: ${count}")
    }

    // AI消除导出资源使用埋点
    fun trackExportResourceUse() {
        reportEventBasic("导出资源使用_AI消除")
    }

    /**
     * This does not call trackExportResourceUse, and the save pair below works the same way. A
     * caller that wants both the overall total and the per-tab count must call both methods.
     */
    fun trackExportResourceUseTab(tabName: String) {
        reportEventBasic("导出资源使用_AI消除_${tabName}")
    }

    fun trackAiEraseTabApply(tabName: String) {
        reportEventBasic("编辑页_AI消除_${tabName}_应用")
    }

    fun trackAiEraseSave() {
        reportEventBasic("编辑页_AI消除_保存")
    }

    fun trackAiEraseSaveTab(tabName: String) {
        reportEventBasic("编辑页_AI消除_保存_${tabName}")
    }

    fun trackAiEraseSaveDialogShow() {
        reportEventBasic("编辑页_AI消除_保存_景深弹窗_弹出")
    }

    fun trackAiEraseSaveDialogNo() {
        reportEventBasic("编辑页_AI消除_保存_景深弹窗_否")
    }

    fun trackAiEraseSaveDialogYes() {
        reportEventBasic("编辑页_AI消除_保存_景深弹窗_是")
    }

    fun trackAiEraseFreeTrialEnterPage() {
        reportEventBasic("编辑页_AI消除_免费试用_进入页面")
        Log.d("GACN4_8", "编辑页_AI消除_免费试用_进入页面: ")
    }

    fun trackAiEraseFreeTrialUserCount() {
        reportEventBasic("编辑页_AI消除_免费试用_获得人数")
        Log.d("GACN4_8", "编辑页_AI消除_免费试用_获得人数: ")
    }

    fun trackAiEraseFreeTrialConsumed() {
        reportEventBasic("编辑页_AI消除_免费试用_消耗完毕")
        Log.d("GACN4_8", "编辑页_AI消除_免费试用_消耗完毕: ")
    }

    fun trackAiEraseFreeTrialSaveSuccess() {
        reportEventBasic("编辑页_AI消除_免费试用_保存成功")
        Log.d("GACN4_8", "编辑页_AI消除_免费试用_保存成功: ")
    }

    fun trackAiEraseInPurchasePageEnter() {
        // This uses reportEventDetailed, unlike the surrounding AI erase events, which use
        // reportEventBasic.
        reportEventDetailed("编辑页_AI消除_内购页_进入")
        Log.d("GACN4_8", "编辑页_AI消除_内购页_进入: ")
    }

    // 首页_AI消除_完成
    fun trackHomeAiEraseComplete() {
        reportEventBasic("首页_AI消除_完成")
    }

    // 首页_AI消除_点击
    fun trackHomeAiEraseClick() {
        reportEventBasic("首页_AI消除_点击")
    }
    ///////////////////////////////////////////////////////////////////
    //////////////////调色埋点//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    // 编辑页_调色_分类_点击
    fun trackToneCategoryClick(tabName: String) {
        reportEventBasic("编辑页_调色_分类_点击_${tabName}")
    }

    // 编辑页_调色_AI消除_点击
    fun trackToneAiEraseClick() {
        reportEventBasic("编辑页_调色_AI消除_点击")
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////独立一键出片埋点//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    // 独立一键出片_编辑页_保存成功
    fun trackIndependentOneKeyPortrait() {
        reportEventBasic("独立一键出片_编辑页_保存成功_人像")
    }

    /**
     * presetName is appended as given, so each preset gets its own event name.
     */
    fun trackIndependentOneKeyScenery(presetName: String) {
        reportEventBasic("独立一键出片_编辑页_保存成功_风景_${presetName}")
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////相机相关埋点//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    /**
     * 调色-滤镜-点击
     */
    fun trackCameraToneFilterClick() {
        reportEventBasic("相机_调色_滤镜_点击")
        // The key defaults to false, so a missing flag is counted as an old user. Every call sends
        // two events: the overall total and exactly one of the new-user or old-user variants.
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_调色_滤镜_点击_新用户")
        } else {
            reportEventBasic("相机_调色_滤镜_点击_老用户")
        }
    }

    /**
     * 调色-预设-点击
     */
    fun trackCameraTonePresetClick() {
        reportEventBasic("相机_调色_预设_点击")
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_调色_预设_点击_新用户")
        } else {
            reportEventBasic("相机_调色_预设_点击_老用户")
        }
    }

    /**
     * 相机付费效果展示弹窗 内购页进入次数
     */
    fun trackCameraPaidPopupPurchasePage(isClickByPreset: Boolean) {
        // Every call sends four detailed events. With isClickByPreset true and the flag set, it
        // sends the total, total_新用户, the 预设 total and 预设_新用户. With isClickByPreset false, the 滤镜
        // pair is sent instead of the 预设 pair. The flag is read separately in each branch.
        reportEventDetailed("相机_付费效果展示弹窗_弹出_内购页_进入")
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventDetailed("相机_付费效果展示弹窗_弹出_内购页_进入_新用户")
        } else {
            reportEventDetailed("相机_付费效果展示弹窗_弹出_内购页_进入_老用户")
        }
        if (isClickByPreset) {
            reportEventDetailed("相机_付费效果展示弹窗_预设_弹出_内购页_进入")
            if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                reportEventDetailed("相机_付费效果展示弹窗_预设_弹出_内购页_进入_新用户")
            } else {
                reportEventDetailed("相机_付费效果展示弹窗_预设_弹出_内购页_进入_老用户")
            }
        } else {
            reportEventDetailed("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入")
            if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                reportEventDetailed("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入_新用户")
            } else {
                reportEventDetailed("相机_付费效果展示弹窗_滤镜_弹出_内购页_进入_老用户")
            }
        }
    }

    /**
     * 相机付费效果展示弹窗-弹出
     */
    fun trackCameraPaidPopupShow(isClickByPreset: Boolean) {
        // This has the same four-event structure as trackCameraPaidPopupPurchasePage, but it goes
        // through reportEventBasic and uses the popup-shown event names.
        reportEventBasic("相机_付费效果展示弹窗_弹出")
        if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            reportEventBasic("相机_付费效果展示弹窗_弹出_新用户")
        } else {
            reportEventBasic("相机_付费效果展示弹窗_弹出_老用户")
        }
        if (isClickByPreset) {
            reportEventBasic("相机_付费效果展示弹窗_预设_弹出")
            if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                reportEventBasic("相机_付费效果展示弹窗_预设_弹出_新用户")
            } else {
                reportEventBasic("相机_付费效果展示弹窗_预设_弹出_老用户")
            }
        } else {
            reportEventBasic("相机_付费效果展示弹窗_滤镜_弹出")
            if (MmkvPrefs.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
                reportEventBasic("相机_付费效果展示弹窗_滤镜_弹出_新用户")
            } else {
                reportEventBasic("相机_付费效果展示弹窗_滤镜_弹出_老用户")
            }
        }
    }
}
