/*
 * Gesture controller for the fisheye lens. Drags and pinches move and scale the fisheye position
 * model through the base gesture view, and a click focuses the lens on the tapped point. Gesturing
 * is set on long press, drag and pinch, and cleared on release. It takes focus only in lens mode
 * with fisheye enabled.
 */
package app.gesture.ui

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import ui.editbottommenu.BottomMenuState

class FisheyeGestureController(val pageContext: BaseEditPageContext):
    BaseGestureView({pageContext.projectFile}){

    init {
        // Points the base class's transforms at the fisheye position model, so moveImage and
        // scaleImageOnTwoPointer edit it.
        positionModel = this.pageContext.projectFile.renderModel.lensModel.fishEyeModel.posTransModel
    }

    override fun toImageRatioPos(viewRatioX: Float, viewRatioY: Float): FloatArray {
        // View ratios are converted to image ratios by the editor context.
        return pageContext.editorContext.mapToImageRatio(viewRatioX, viewRatioY)
    }

    override fun onGestureEnd() {
        super.setGesturing(true)
    }

    override fun onActionUp(
        isClick: Boolean,
        xAtViewport: Float,
        yAtViewport: Float
    ) {
        super.setGesturing(false)
        if (isClick) {
            super.focusOnLens(xAtViewport, yAtViewport)
        }
    }

    override fun onOnePointerOp(
        viewDx: Float,
        viewDy: Float,
        viewRectWidth: Float,
        viewRectHeight: Float
    ) {
        super.setGesturing(true)
        super.moveImage(viewDx, viewDy, viewRectWidth, viewRectHeight)
    }

    override fun onTwoPointerOp(scaleFactor: Float, xAtViewport: Float, yAtViewport: Float) {
        super.setGesturing(true)
        super.scaleImageOnTwoPointer(scaleFactor, xAtViewport, yAtViewport)
    }

    override fun getImageRect(): RectF {
        // The display rect comes from the editor context, called with null.
        return pageContext.editorContext.computeDisplayRect(null)
    }

    override fun isFocusSupported(): Boolean {
        return pageContext.serviceManager.bottomMenuState.currentFunc == BottomMenuState.MODE_LENS
                && prjFileHolder.get().renderModel.lensModel.fishEyeModel.isEnabled
    }

}
