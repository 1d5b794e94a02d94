/*
 * Reports events for the standalone one-key export flow. This covers upload start and its mode
 * variants, cancellations, processing outcome, the recent-task, album and edit pages, purchases,
 * and the home popup and banner. Each method passes one fixed or suffixed name to BaseTracker; the
 * two purchase methods use reportEventDetailed, and all others use reportEventBasic. The methods
 * do not call one another, so each step of a flow is counted only when callers invoke its method.
 */
package analytics

object OneKeyExportEventTracker : BaseTracker() {

    @JvmField
    val instance: OneKeyExportEventTracker = this

    /**
     * Along with the instance field, this gives Java callers both
     * OneKeyExportEventTracker.instance and OneKeyExportEventTracker.getInstance(). Both return
     * this same singleton.
     */
    @JvmStatic
    fun getInstance(): OneKeyExportEventTracker = this

    // region 独立一键出片 (Standalone One-Key Export)
    fun trackStandaloneUploadFailed() {
        reportEventBasic("独立一键出片_上传失败")
    }

    fun trackStandaloneCancelUpload() {
        reportEventBasic("独立一键出片_取消上传")
    }

    fun trackStandaloneCancelPreprocess() {
        reportEventBasic("独立一键出片_取消预处理")
    }

    fun trackStandaloneProcessFailed() {
        reportEventBasic("独立一键出片_处理失败")
    }

    fun trackStandaloneProcessSucceeded() {
        reportEventBasic("独立一键出片_处理成功")
    }

    fun trackStandaloneStartUpload() {
        reportEventBasic("独立一键出片_开始上传")
    }

    fun trackStandaloneStartUploadPortrait() {
        // The mode variants do not also send 独立一键出片_开始上传; that event needs its own
        // trackStandaloneStartUpload call.
        reportEventBasic("独立一键出片_开始上传_人像模式")
    }

    fun trackStandaloneStartUploadUltraHd() {
        reportEventBasic("独立一键出片_开始上传_超清模式")
    }

    fun trackStandaloneRecentTaskSaveCount() {
        reportEventBasic("独立一键出片_最近任务页_保存成功次数")
    }

    fun trackStandaloneRecentTaskEnterCount() {
        reportEventBasic("独立一键出片_最近任务页_进入次数")
    }

    fun trackStandaloneAlbumEntered() {
        reportEventBasic("独立一键出片_相册页_进入")
    }

    fun trackStandaloneLaterViewCount() {
        reportEventBasic("独立一键出片_稍后查看次数")
    }

    fun trackStandaloneCyvoVikPopupShown() {
        reportEventBasic("独立一键出片_紧急公告板_弹出次数")
    }

    fun trackStandaloneEditSaveSucceeded() {
        reportEventBasic("独立一键出片_编辑页_保存成功")
    }

    fun trackStandaloneEditSaveSucceededFace(saveType: String) {
        // saveType becomes the last segment, e.g. "x" gives 独立一键出片_编辑页_保存成功_面部_x.
        reportEventBasic("独立一键出片_编辑页_保存成功_面部_$saveType")
    }

    fun trackStandaloneEditEntered() {
        reportEventBasic("独立一键出片_编辑页_进入")
    }

    fun trackStandaloneEditEnteredByOrientation(isPortrait: Boolean) {
        // True sends the 人像 variant and false sends the 风景 variant. Neither sends the plain 编辑页_进入
        // event from trackStandaloneEditEntered.
        if (isPortrait) {
            reportEventBasic("独立一键出片_编辑页_进入_人像")
        } else {
            reportEventBasic("独立一键出片_编辑页_进入_风景")
        }
    }

    fun trackStandalonePurchaseSucceeded() {
        // Sends through reportEventDetailed, unlike the flow events.
        // trackStandalonePurchaseSucceededWithId sends only the id-suffixed name, so a purchase
        // appears in both the total and the per-id counts only when both methods are called.
        reportEventDetailed("独立一键出片_购买成功")
    }

    fun trackStandalonePurchaseSucceededWithId(purchaseId: String) {
        reportEventDetailed("独立一键出片_购买成功_$purchaseId")
    }

    fun trackStandalonePopupShown() {
        reportEventBasic("独立一键出片_首页弹窗_弹出次数")
    }

    fun trackStandalonePopupViewClicked() {
        reportEventBasic("独立一键出片_首页弹窗_点击查看次数")
    }

    fun trackHomeStandaloneEntered() {
        reportEventBasic("首页_独立一键出片_进入")
    }

    fun trackHomeBannerStandaloneCutOut() {
        reportEventBasic("首页banner_独立一键出片")
    }
    // endregion

}
