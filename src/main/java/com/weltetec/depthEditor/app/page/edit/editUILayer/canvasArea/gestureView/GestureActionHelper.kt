package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import app.editmenu.shape.BeautyShapeConstants.BeautyFaceSide
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2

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
}
