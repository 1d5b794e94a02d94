package app.makeup.gesture

import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.util2.ScreenUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel

/**
 * Canvas side of the makeup pen, shown by MakeupPenGesturePage while the pen panel
 * (MakeupPenPanel2) is open: a finger on the photo paints one stroke of the panel into its region
 * mask (points as ratios of the image), and while the finger is down a magnifier frame shows the
 * area under it with the brush indicator. Each stroke is one undo step under the panel's name.
 */
class LanvaVoMagnifierController(val pageContext: BaseEditPageContext) : Showable {

    private val panel: MakeupPenPanel2
        get() = pageContext.serviceManager.penController

    /** The stroke being painted; null between strokes or when the panel added none. */
    private var record: LanvaVoRecordModel? = null

    var isMagnifierShowing = false
        private set

    /**
     * The magnifier frame in view pixels: in the top-left corner, or the top-right one while the
     * finger is in the left half of the frame's band.
     */
    val magnifierBounds = Rect()

    /** The finger in view pixels. */
    val observePoint = PointF()

    /** The brush on screen, in view pixels. */
    val brushRadius: Float
        get() = panel.getBrushSize().toFloat()

    /** Where the painting indicator sits: the middle of the magnifier frame. */
    val observeOffsetX: Float
        get() = magnifierBounds.left + (magnifierBounds.width() - brushRadius) / 2f

    val observeOffsetY: Float
        get() = magnifierBounds.top + (magnifierBounds.height() - brushRadius) / 2f

    /**
     * The opacity of the pen's canvas overlay (MakeupPenGesturePage's root): the panel sets it to 1
     * on its first touch. No file says which view it is of; the overlay is the plainest reading.
     */
    var overlayOpacity = 1f
        private set

    fun setOpacity(opacity: Float) {
        overlayOpacity = opacity
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /** A stroke starts (the panel's onTouchStart): the magnifier shows from its first point. */
    fun startPaint() {
        isMagnifierShowing = true
    }

    /** Nothing in the tree forces the pen into auto mode, so each tab's own choice holds. */
    fun isForceAutoMode(): Boolean = false

    override fun isShowing(): Boolean = panel.isActive

    /** Follows the pen panel; nothing to keep here. */
    override fun setShowing(showing: Boolean) = Unit

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        if (!panel.isActive) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                panel.onTouchStart()
                panel.createDetectTask(panel.getRenderMode())
                record = panel.addLanvaVoRecord()?.lanvaVoRecordModelList?.lastOrNull()
                addPoint(view, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> addPoint(view, event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                addPoint(view, event.x, event.y)
                record = null
                isMagnifierShowing = false
                panel.cancelDetectTask()
                panel.refreshRegion()
                pageContext.dispatchEvent(Event.EventTypes.pause)
            }
            else -> return true
        }
        return true
    }

    private fun addPoint(view: View, x: Float, y: Float) {
        observePoint.set(x, y)
        placeMagnifier(view.width, x, y)
        isMagnifierShowing = true
        record?.let {
            val ratio = pageContext.editorContext.mapToImageRatio(x, y)
            it.pointList.add(PointF(ratio[0], ratio[1]))
            panel.refreshRegion()
        }
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun placeMagnifier(viewWidth: Int, x: Float, y: Float) {
        val size = MAGNIFIER_SIZE
        val right = x < viewWidth / 2f && y < size
        val left = if (right) viewWidth - size else 0
        magnifierBounds.set(left, 0, left + size, size)
    }

    companion object {
        private val MAGNIFIER_SIZE = ScreenUtils.dpToPx(120f)
    }
}
