package app.gesture2

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.core2.PageNavigator
import app.render.TuneReshapeRenderNode
import app.undo.BrariMexOp
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Canvas gesture of the portrait reshape menu (BrariMexEditContext, the hub's cacheManager),
 * drawn by ReshapeIndicatorController: while the menu is open and a finger is down, the brush
 * circle (the size of the menu tab's brush) follows the finger and a
 * magnifier frame shows in the top corner away from it, with the brush circle at its centre. A
 * stroke from down to up is one undo step (BrariMexOp), recorded when it changed the model. Each
 * move warps the edit graph's reshape node (ProcessContext.getReshapeNode().submitReshape) from the
 * previous finger position to this one, in image ratios: the warp type is the menu's tab (0 reshape,
 * 1 restore, the processor's FaceMaskFilter.warp types), the radius the brush circle's as a ratio
 * of the image's width on screen, the power the menu's. On up the node hands back its mesh, which becomes the
 * project's brariMexModel.vertices (saved with the project, pushed back into the node on reload,
 * undo and redo through needUpdateVertices) and the stroke's redo state.
 */
class BrariMexGesture(private val pageContext: BaseEditPageContext) : BaseGestureView({
    pageContext.projectFile
}) {

    private var touching = false
    private val touchPoint = PointF()
    private var stroke: BrariMexOp.BrariMexOpBuilder? = null

    private val menu get() = pageContext.serviceManager.cacheManager

    override fun isFocusSupported(): Boolean = menu.isActive

    fun shouldShow(): Boolean = isFocusSupported()

    override fun getImageRect(): RectF = pageContext.editorContext.computeDisplayRect(null)

    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray = pageContext.editorContext.mapToImageRatio(xr, yr)

    fun isMagnifierShown(): Boolean = touching

    private val magnifierSize: Int get() = LanvaVoMagnifierModel.getDp(140f).toInt()

    /** The magnifier sits in the image's top-left corner, or the top-right one while the finger is there. */
    fun getMagnifierRect(): Rect {
        val size = magnifierSize
        val rect = getImageRect()
        val left = if (touchPoint.x < rect.left + size && touchPoint.y < rect.top + size) (rect.right - size).toInt() else rect.left.toInt()
        val top = rect.top.toInt()
        return Rect(left, top, left + size, top + size)
    }

    /**
     * The brush circle's diameter in view pixels: 20 dp at brush size 0 to 100 dp at size 1, the
     * reshape brush on the reshape tab, the restore brush on the other.
     */
    fun getReshapeRadiusPx(): Float =
        LanvaVoMagnifierModel.getDp(20f + 80f * if (menu.isReshapeTab()) menu.getReshapeSize() else menu.getProtectSize())

    /** The left of the brush circle drawn at the magnifier's centre. */
    fun getMagnifierWidth(): Float = getMagnifierRect().exactCenterX() - getReshapeRadiusPx() / 2f

    /** The top of the brush circle drawn at the magnifier's centre. */
    fun getMagnifierHeight(): Float = getMagnifierRect().exactCenterY() - getReshapeRadiusPx() / 2f

    /** The finger, in view pixels. */
    fun getBottomRightPoint(): PointF = touchPoint

    fun dispatchTouch(view: View, event: MotionEvent): Boolean {
        if (!isFocusSupported()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                touchPoint.set(event.x, event.y)
                stroke = BrariMexOp.BrariMexOpBuilder(pageContext.projectFile, menu.renderMode).captureUndoPortrait()
                // The node holds the model's mesh by now; from here the stroke's warps are newer.
                menu.brariMexModel.needUpdateVertices = false
            }
            MotionEvent.ACTION_MOVE -> {
                val current = toImageRatioPos(event.x, event.y)
                val previous = toImageRatioPos(touchPoint.x, touchPoint.y)
                val radius = getReshapeRadiusPx() / 2f / getImageRect().width()
                reshapeNode.submitReshape(PointF(current[0], current[1]), PointF(previous[0], previous[1]),
                    menu.selectedTab, radius, menu.getPower())
                touchPoint.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                stroke?.let { builder -> reshapeNode.requestVertices(object : TuneReshapeRenderNode.VerticesCallback {
                    override fun onVertices(vertices: ByteArray) = endStroke(builder, vertices)
                }) }
                stroke = null
            }
        }
        postEvent()
        return true
    }

    private val reshapeNode: TuneReshapeRenderNode get() = PageNavigator.getInstance().mainController.reshapeNode

    /** The node's mesh after the stroke becomes the model's; undo and redo push theirs back into the node. */
    private fun endStroke(builder: BrariMexOp.BrariMexOpBuilder, vertices: ByteArray) {
        val model = menu.brariMexModel
        model.vertices = vertices
        val reload = Runnable { menu.brariMexModel.needUpdateVertices = true }
        builder.op.undoCallback = reload
        builder.op.redoCallback = reload
        builder.captureRedoPortrait().commit()
        menu.refreshBeautyState()
    }
}
