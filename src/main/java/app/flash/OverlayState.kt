/*
 * Holds the flash flag for the edit overlay and works out where the rendered image sits on screen,
 * from the editor's display rect and the project's position transform. Starting and stopping the
 * flash each set the flag and dispatch a pause event through the page context.
 */
package app.flash

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import geometry.TransformMatrix
import app.util3.MathUtils

class OverlayState(private val pageContext: BaseEditPageContext) {

    // 运行时状态，例如需要抽闪：是否正在执行抽闪高亮动画
    private var flashing: Boolean = false

    fun buildTransform(
        refRect: RectF,
        renderData: PositionTransformModel
    ): TransformMatrix {
        // Starts from the reference rect, scales by the model's scale (0 is treated as 1), then
        // shifts by the offset ratios times the width and height read before scaling; width 1000
        // with an offsetX ratio of 0.1 moves it 100 px whatever the scale.
        val transform = TransformMatrix()
        transform.setSize(refRect.width(), refRect.height())
            .setPosition(refRect.left, refRect.top)
        var scale = renderData.scale
        if (scale == 0f) scale = 1f
        val renderScaledWidth = transform.width
        val renderScaledHeight = transform.height
        transform.scaleAround(scale, scale, transform.pivotX, transform.pivotY)
        transform.translate(
            (renderScaledWidth * renderData.offsetXRatioOfInitAreaW),
            (renderScaledHeight * renderData.offsetYRatioOfInitAreaH)
        )
        return transform
    }

    fun computeVisibleRect(): RectF {
        val rect = pageContext.editorContext.computeDisplayRect(null)
        val renderModel = pageContext.projectFile.renderModel
        val transform = buildTransform(rect, renderModel.positionTransformModel)

        // Right and bottom are the gaps between the image's far edges and the view's far edges;
        // left and top are clamped at 0 but these two are not, so they turn negative when the
        // image extends past the view.
        val maxY = pageContext.editorContext.viewHeight - transform.height
        val maxX = pageContext.editorContext.viewWidth - transform.width
        val offsetX = MathUtils.maxFloat(transform.x, 0f)
        val offsetY = MathUtils.maxFloat(transform.y, 0f)
        return RectF(offsetX, offsetY, maxX - transform.x, maxY - transform.y)
    }

    fun isFlashing(): Boolean {
        return flashing
    }

    fun stopFlash() {
        flashing = false
        dispatch(Event.EventTypes.pause)
    }

    fun dispatch(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun startFlash() {
        flashing = true
        dispatch(Event.EventTypes.pause)
    }

}
