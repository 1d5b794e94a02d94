package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.RectF
import app.edit.bounds.CropRectUtil
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView

/**
 * Gesture state of the portrait beauty menus (TuneEditGestureOverlay): while one of them is open it
 * pans and zooms the image, and when the photo holds several faces it gives their boxes on screen
 * and lets a tap pick the face the menu edits.
 */
class TuneEditFaceGesture(private val pageContext: BaseEditPageContext) : BaseGestureView({
    pageContext.projectFile
}) {

    /** The portrait beauty menu that is open, if any. */
    private val activePage: AbstractPortraitBeautyPage?
        get() {
            val hub = pageContext.serviceManager
            return listOf<AbstractPortraitBeautyPage>(
                hub.layerManager, hub.filterManager, hub.textureManager,
                hub.renderManager, hub.penController, hub.makeupController
            ).firstOrNull { it.isActive }
        }

    override fun isFocusSupported(): Boolean = activePage != null

    override fun getImageRect(): RectF = pageContext.editorContext.computeDisplayRect(null)

    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray = pageContext.editorContext.mapToImageRatio(xr, yr)

    fun isMultiFaceSelectable(): Boolean {
        val page = activePage ?: return false
        return page.isMultiFaceAllowed && page.tuneBeautyModel.faceCount > 1
    }

    /** Each face box [left, top, right, bottom] in view pixels, through the image's zoom and pan. */
    fun getScreenFaceRects(): List<FloatArray> {
        val page = activePage ?: return emptyList()
        val rect = CropRectUtil.transformRect(getImageRect(), positionModel)
        return page.tuneBeautyModel.facePoint.map { pts ->
            floatArrayOf(
                rect.left + pts[0] * rect.width(), rect.top + pts[1] * rect.height(),
                rect.left + pts[2] * rect.width(), rect.top + pts[3] * rect.height()
            )
        }
    }

    fun getSelectedFaceIndex(): Int = activePage?.selectedFaceIndex ?: -1

    /**
     * A tap inside a face box picks that face; anywhere else it ends the gesture as usual. The
     * overlay hands over the lift position in view pixels.
     */
    override fun onActionUp(trusted: Boolean, lensLocalRatioX: Float, lensLocalRatioY: Float) {
        if (trusted && isMultiFaceSelectable()) {
            val x = lensLocalRatioX
            val y = lensLocalRatioY
            val index = getScreenFaceRects().indexOfFirst { x >= it[0] && x <= it[2] && y >= it[1] && y <= it[3] }
            if (index >= 0) {
                activePage?.setSelectedFaceIndex(index)
                postEvent()
            }
        }
        super.onActionUp(trusted, lensLocalRatioX, lensLocalRatioY)
    }
}
