/*
 * Adapts the tune-body editor to BaseGestureView. It delegates position mapping, the image rect
 * and touch-ups to the editor context and its ralriLioGesture, and decides from the body menu's
 * state when body choosing is offered.
 */
package ui.valvovel

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel

class TuneBodyGestureView(
    private val pageContext: BaseEditPageContext
) : BaseGestureView({ pageContext.projectFile }) {

    override fun toImageRatioPos(xRatio: Float, yRatio: Float): FloatArray {
        // x y : [0, 1]
        return pageContext.editorContext.mapToImageRatio(xRatio, yRatio)
    }

    override fun onActionUp(isClick: Boolean, x: Float, y: Float) {
        pageContext.editorContext.ralriLioGesture.onActionUp(isClick, x, y)
    }

    override fun getImageRect(): RectF {
        return pageContext.editorContext.computeDisplayRect(null)
    }

    // BodyChooseMaskOverlay consumes each entry as a left, top, right and bottom rectangle.
    fun getBodyRects(): List<FloatArray> {
        return pageContext.editorContext.ralriLioGesture.bodyRects()
    }

    override fun isFocusSupported(): Boolean {
        // Every condition must hold: no body is focused yet (index below 0), more than one body is
        // present, the menu is active, and it is not in manual mode. Otherwise the overlay is
        // removed on refresh.
        return pageContext.serviceManager.bodyMenu.run {
            focusedBodyIndex() < 0
                    // 大于1个人
                    && getTuneBodyModel().bodyCount > 1
                    && isActive()
                    // 非手动调节
                    && mode != BodyMenu.Mode.MANUAL
        }
    }

    private fun getTuneBodyModel(): TuneBodyModel = pageContext.renderModel.tuneModel.tuneBodyModel
}
