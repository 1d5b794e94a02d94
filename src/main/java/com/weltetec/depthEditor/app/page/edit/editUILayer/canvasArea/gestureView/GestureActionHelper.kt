package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import analytics.PurchaseTracker
import app.core2.PageNavigator
import app.prinonex.PrinoNexPage
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession
import app.editmenu.shape.BeautyShapeConstants
import app.editmenu.shape.BeautyShapeConstants.BeautyFaceSide
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController
import editor.tune.mask.MaskEditPage
import telralor.LanvaVoEditor

/**
 * The page's pan gesture (the default drag/pinch on the image rect; the gesture switch turns it
 * on and off), and the presenter of the canvas tool buttons (CanvasToolBtnsController):
 * press-and-hold compare, the makeup pen's brush/erase pair, the face-side buttons and the
 * gesture switch. It holds the members whose job the buttons show.
 */
class GestureActionHelper(pageContext: BaseEditPageContext) : BaseCropGestureController(pageContext) {

    /** The face side the left/right/all buttons select. */
    var currentMode = BeautyFaceSide.ALL

    private var lastBottomOffset = 0f

    /** The frame the canvas tracks, named on the tool buttons' toast while there is one. */
    var trackedFrame: String? = null

    fun hasTrackedFrame(): Boolean = trackedFrame != null

    val frameIndex: String
        get() = trackedFrame ?: ""

    private val penPanel: MakeupPenPanel2
        get() = pageContext.serviceManager.penController

    /** The bottom offset the buttons were last laid out at. */
    val scale: Float
        get() = lastBottomOffset

    fun setScale(offset: Float) {
        lastBottomOffset = offset
    }

    /** Compare pressed: the original image shows until the press ends. */
    fun confirmLanvaVo() {
        showOrigImage()
    }

    fun cancelLanvaVo() {
        hideOrigImage()
    }

    fun toggleEnabledState() {
        isEnabled = !isEnabled
        postDefaultEvent()
    }

    fun setModeLeft() {
        selectSide(BeautyFaceSide.LEFT)
    }

    fun setModeRight() {
        selectSide(BeautyFaceSide.RIGHT)
    }

    fun setModeAll() {
        selectSide(BeautyFaceSide.ALL)
    }

    private fun selectSide(side: BeautyFaceSide) {
        currentMode = side
        postDefaultEvent()
    }

    /** The makeup pen's brush/erase pair shows while the makeup pen menu is open. */
    fun canShowPreview(): Boolean = penPanel.isActive()

    fun isBrushActive(): Boolean = penPanel.getPaintMode() == penPanel.getBrushMode()

    /** Brush button. */
    fun commitEdit() {
        penPanel.setPaintMode(penPanel.getBrushMode())
    }

    /** Erase button. */
    fun cancelEdit() {
        penPanel.setPaintMode(penPanel.getEraseMode())
    }

    /** The makeup pen's clear button shows while the open pen panel holds strokes of the current tool. */
    fun isNeverShown(): Boolean = penPanel.isActive() && penPanel.hasRegionRecords()

    /** Clear button: drops the current tool's strokes and colour. */
    fun showPanel() {
        penPanel.clearCurrentFix()
    }

    private val previewHandler: DepthPreview3DGestureHandler
        get() = pageContext.editorContext.secondaryGesture

    /** The preview switch shows where the subject preview can run (the preview handler's check). */
    fun canSwitchPreview(): Boolean = previewHandler.isEditingSupported()

    /** The preview switch is lit while the preview transform is on. */
    fun isHistoryAvailable(): Boolean = previewHandler.isTransformEnabled()

    /** Preview switch click: turns the preview transform on or off. */
    fun undoAction() {
        previewHandler.toggleTransform()
    }

    private val maskPage: MaskEditPage
        get() = pageContext.serviceManager.maskEditPage

    /** The mask-edit pair shows on the open mask page's mask-edit tab. */
    fun isSubjectEditing(): Boolean = maskPage.isActive() && maskPage.isMaskEditTab

    /** The overlay button is lit while the mask overlay shows. */
    fun isOverlayVisible(): Boolean = maskPage.isOverlayEnabled

    fun toggleOverlay() {
        if (maskPage.isOverlayEnabled) maskPage.disableOverlay() else maskPage.enableOverlay()
    }

    /** The mask preview button is lit while the mask's range shows. */
    fun isMaskShown(): Boolean = maskPage.isRangeShown

    fun toggleMask() {
        if (maskPage.isRangeShown) maskPage.stopRangeEditing() else maskPage.startRangeEditing()
    }

    private val selneTro: SelneTroController
        get() = pageContext.serviceManager.objectRemoveController

    /** The AI-erase apply button shows while the AI-erase menu is open. */
    fun shouldShowSelneTroApply(): Boolean = selneTro.isShowing()

    /** The apply label names the basic tab's brush or the AI tab's. */
    fun isBasicBrushMode(): Boolean = selneTro.currentTab2 == SelneTroController.basicTabValue

    private val regionFix: LanvaVoEditor
        get() = pageContext.serviceManager.toggleGrain1Controller()

    /** The region-fix button shows in the open AI-erase menu (the fix takes its erase/restore tips) until the fix menu opens. */
    fun isReserved(): Boolean = selneTro.isShowing() && !regionFix.isShowing()

    /** Region-fix button: opens the region-fix menu. */
    fun openLanvaVo() {
        regionFix.show()
    }

    private val shapeMenu: BeautyShapeConstants
        get() = pageContext.serviceManager.uiState

    /** The face-side buttons show while the face-shape menu is open on its face part. */
    fun isFrameAutoFit(): Boolean =
        shapeMenu.isActive() && shapeMenu.getCurrentPart() == BeautyShapeConstants.Part.FACE

    /** The tool buttons are laid out while the page's first-level bottom menu is up. */
    fun canCompareOriginal(): Boolean = pageContext.serviceManager.sceneController.isActive()

    /** Undo/redo shows once the project has a step to undo or redo. */
    fun canBeginGesture(): Boolean = pageContext.opManager.canUndo() || pageContext.opManager.canRedo()

    /** Compare shows once there is an edit to compare the original with. */
    fun canEnterMode(): Boolean = pageContext.opManager.canUndo()

    /** Compare can't be pressed while a canvas gesture runs. */
    fun isNotFloating(): Boolean = !gesturing

    /** The gesture switch shows on the tone-curve page, whose canvas editor shares the touches. */
    fun canAdjustDepth(): Boolean = pageContext.serviceManager.lookController.isShowing()

    /** The overlay button of the mask-edit pair shows for masks with handles on the canvas. */
    fun isIdleTouchMode(): Boolean = maskPage.isLinearMask || maskPage.isRadialMask || maskPage.isRectangleMask

    /** The range preview button shows for every mask but the subject/background selections. */
    fun isNotSelectingSubject(): Boolean = !maskPage.isBrushLikeMask

    private val toningPoints: PrinoNexPage
        get() = pageContext.editorContext.maskGesture

    /** The local-toning points button shows on the open local-toning page once it has a point. */
    fun hasPendingEdit(): Boolean =
        pageContext.serviceManager.filmController.isShowing() && !pageContext.serviceManager.filmController.isModelEmpty

    /** True while the local-toning points show; the points button is lit while they are hidden. */
    fun isAutoBalance(): Boolean = toningPoints.pointsShown

    /** Points button: hides the local-toning points to show the result, or shows them again. */
    fun toggleShowState() {
        toningPoints.pointsShown = !toningPoints.pointsShown
        postDefaultEvent()
    }

    /** Free AI-erase uses left on this device (the server AI features' free-use count). */
    fun getSelectedIndex(): Int = BillingSession.getInstance().freeCount

    /** The AI tabs (not the basic brush) need a subscription or a free use. */
    fun isPanelTwoShown(): Boolean = !isBasicBrushMode()

    /** An AI tab with no free use left: the apply button carries the VIP icon. */
    fun isPanelOneShown(): Boolean = isPanelTwoShown() && getSelectedIndex() <= 0

    /**
     * AI-erase apply: on an AI tab without a subscription the purchase page opens (no free use is
     * spent here: nothing in the app counts one down), else the erase is kept.
     */
    fun resetPanels() {
        if (isPanelTwoShown() && !BillingManager.getInstance().isSubscribed()) {
            PurchasePageContext(PageNavigator.instance(), PurchaseTracker.PageInfo.create("AI消除")).push()
            return
        }
        selneTro.saveEditResult()
    }
}
