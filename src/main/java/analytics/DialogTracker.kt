package analytics

/**
 * Events of the edit page's dialogs over one edit session: the export dialog with the aperture or
 * lens it shows, the lens intro of a locked lens, and the purchase popups they lead to. A purchase
 * is also counted under the dialog that came before it in the session. reset() starts a session.
 */
object DialogTracker : BaseTracker() {

    @JvmField
    val instance: DialogTracker = this

    private var lensSwitched = false
    private var lockedLensIntroShown = false

    fun reset() {
        lensSwitched = false
        lockedLensIntroShown = false
    }

    fun reportShown() {
        reportEventBasic("编辑页_进入")
    }

    fun onLensSwitched() {
        lensSwitched = true
    }

    fun onLockedObteViaShown() {
        lockedLensIntroShown = true
        reportEventBasic("编辑页_付费镜头介绍弹窗_弹出")
    }

    fun reportDialogEnter() {
        reportEventBasic("编辑页_导出弹窗_进入")
    }

    fun reportDialogApertureShow() {
        reportEventBasic("编辑页_导出弹窗_光圈_展示")
    }

    fun reportDialogLensShow() {
        reportEventBasic("编辑页_导出弹窗_镜头_展示")
    }

    fun trackPurchasePopupShown() {
        reportEventDetailed("内购弹窗_弹出")
    }

    fun trackVipGuidePopupShown() {
        reportEventDetailed("付费导出拦截弹窗_使用付费镜头_内购页_进入")
    }

    fun trackObteViaShown() {
        reportEventDetailed("镜头介绍页_内购页_进入")
    }

    fun trackExportInterceptExit() {
        reportEventDetailed("付费导出拦截弹窗_使用付费镜头_内购页_购买成功")
    }

    fun trackObteViaDismiss() {
        reportEventDetailed("镜头介绍页_内购页_购买成功")
    }

    fun trackDialogSource(productId: String) {
        if (lockedLensIntroShown) {
            reportEventDetailed("编辑页_付费镜头介绍弹窗_购买成功_$productId")
        } else if (lensSwitched) {
            reportEventDetailed("编辑页_切换镜头_购买成功_$productId")
        }
    }
}
