package brarimex

import analytics.PurchaseTracker
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * Edit-page state of the reshape (liquify) menu: the reshape and restore tabs, the brush size of
 * each tab and the reshape power, all kept in tuneBeautyModel.brariMexModel (stored 0..1, shown
 * 0..100). The canvas gesture warps with these values; this menu opens one undo batch on activate,
 * commits it on done and reverts it on cancel. Reshape does not wait for face detection.
 */
class BrariMexEditContext(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {

    var selectedTab = TAB_RESHAPE
        private set

    // The ruler being dragged, for the real-time response view.
    private var adjusting = ADJUST_NONE

    val brariMexModel: BrariMexModel
        get() = tuneBeautyModel.brariMexModel

    override fun activate() {
        // A second activate while open would open a second undo batch.
        if (active) return
        selectedTab = TAB_RESHAPE
        adjusting = ADJUST_NONE
        pageContext.getOpManager().beginOp()
        active = true
        onActivate()
        refreshBeautyState()
    }

    override fun getRenderMode(): Int = R.string.json_page_edit_portrait_reshape

    /** Free while nothing is warped; a warp needs a subscription to be saved. */
    override fun isBeautyActive(): Boolean =
        BillingManager.getInstance().isSubscribed || !hasEdits()

    fun hasEdits(): Boolean = brariMexModel.vertices != null

    fun isReshapeTab(): Boolean = selectedTab == TAB_RESHAPE

    fun selectTab(tab: Int) {
        if (tab == selectedTab) return
        selectedTab = tab
        dispatchRefresh()
    }

    /** The size ruler shows the active tab's brush radius. */
    fun getSizeValue(): Int =
        Math.round((if (isReshapeTab()) brariMexModel.reShapeRadius else brariMexModel.reStoreRadius) * 100)

    fun getPowerValue(): Int = Math.round(brariMexModel.reShapePower * 100)

    fun startSizeAdjust() {
        adjusting = ADJUST_SIZE
        dispatchRefresh()
    }

    fun applySize(value: Int) {
        if (isReshapeTab()) {
            brariMexModel.reShapeRadius = value / 100f
        } else {
            brariMexModel.reStoreRadius = value / 100f
        }
        dispatchRefresh()
    }

    fun endSizeAdjust(value: Int) {
        adjusting = ADJUST_NONE
        applySize(value)
    }

    fun startPowerAdjust() {
        adjusting = ADJUST_POWER
        dispatchRefresh()
    }

    fun applyPower(value: Int) {
        brariMexModel.reShapePower = value / 100f
        dispatchRefresh()
    }

    fun endPowerAdjust(value: Int) {
        adjusting = ADJUST_NONE
        applyPower(value)
    }

    fun isReshapeSizeAdjusting(): Boolean = adjusting == ADJUST_SIZE && isReshapeTab()

    fun isProtectSizeAdjusting(): Boolean = adjusting == ADJUST_SIZE && !isReshapeTab()

    fun isPowerAdjusting(): Boolean = adjusting == ADJUST_POWER

    fun getReshapeSize(): Float = brariMexModel.reShapeRadius

    fun getProtectSize(): Float = brariMexModel.reStoreRadius

    fun getPower(): Float = brariMexModel.reShapePower

    /** Drops every warp as one undo step (the menus' tune op); the render node reloads the untouched mesh. */
    fun resetWarp() {
        if (!hasEdits()) return
        createDetectTask(getRenderMode())
        brariMexModel.vertices = null
        brariMexModel.needUpdateVertices = true
        cancelDetectTask()
        refreshBeautyState()
    }

    fun cancel() {
        adjusting = ADJUST_NONE
        pageContext.getOpManager().cancelOp()
        deactivate()
    }

    /** Without a subscription a warped image opens the purchase page and the menu stays open. */
    fun done() {
        if (!isBeautyActive()) {
            PurchasePageContext(
                PageNavigator.getInstance(),
                PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u6db2\u5316")
            ).push()
            return
        }
        adjusting = ADJUST_NONE
        pageContext.getOpManager().commitOp(getRenderMode(), null, null)
        deactivate()
    }

    companion object {
        const val TAB_RESHAPE = 0
        const val TAB_RESTORE = 1
        private const val ADJUST_NONE = 0
        private const val ADJUST_SIZE = 1
        private const val ADJUST_POWER = 2
    }
}
