package app.page.region

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import editor.tune.mask.MaskEditPage
import telralor.LanvaVoEditor

/**
 * Canvas side of the region fix (LanvaVoEditor), shown by FixCanvasController while the region-fix
 * menu is open: a finger on the photo paints one stroke of the current tab (erase or restore) into
 * the project's region mask, its points as ratios of the image. The editor opens the undo step on
 * the first stroke and commits it on done. The region-fix brush screen (page.lanvaVo) builds one on
 * its own page too; that page has no editor's region fix, so there the canvas stays hidden.
 * The mask page's brush paints here too: on the mask tab of a brush-like mask each stroke is a
 * record of MaskEditPage.buildRecordModel in the mask's own region, one undo step a stroke.
 */
class LanvaVoCanvasHandler(val page: BasePageContext<*>) : Showable {

    /** The editor whose region fix this canvas paints; null on a page that is no editor. */
    private val pageContext: BaseEditPageContext?
        get() = page as? BaseEditPageContext

    private val regionFix: LanvaVoEditor?
        get() = pageContext?.serviceManager?.toggleGrain1Controller()

    /** The mask page while its brush paints the mask; null otherwise. */
    private val maskBrush: MaskEditPage?
        get() = pageContext?.serviceManager?.maskEditPage?.takeIf { it.isActive && it.isMaskEditTab && it.isBrushLikeMask }

    /** The stroke being painted; null between strokes or when the project has no region mask. */
    private var record: LanvaVoRecordModel? = null

    /** The finger in view pixels while a stroke is painted. */
    val touchPoint = PointF()

    val isPainting: Boolean
        get() = record != null

    /** The brush on screen, in view pixels. */
    val brushSizePixels: Float
        get() = maskBrush?.let { if (it.paintMode == 1) it.getEraserSize() else it.getBrushSize() } ?: regionFix?.getSizePixels() ?: 0f

    override fun isShowing(): Boolean = regionFix?.isShowing() == true || maskBrush != null

    /** Follows the region-fix menu; nothing to keep here. */
    override fun setShowing(showing: Boolean) = Unit

    override fun onReceiveEvent(event: Event) {
        page.dispatchEvent(event)
    }

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        val regionFix = regionFix
        val maskBrush = maskBrush
        if ((regionFix == null || !regionFix.isShowing()) && maskBrush == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                record = if (maskBrush != null) {
                    maskBrush.openDialog()
                    maskBrush.buildRecordModel().also {
                        maskBrush.currentMaskInfo.lanvaVoModel.lanvaVoRecordModelList.add(it)
                        maskBrush.currentMaskInfo.lanvaVoModel.curLanvaVoMaskId = it.id
                    }
                } else {
                    regionFix?.applyRecord()?.lanvaVoRecordModelList?.lastOrNull()
                }
                addPoint(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> addPoint(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                addPoint(event.x, event.y)
                if (maskBrush != null && record != null) {
                    maskBrush.dismissDialog()
                }
                releaseResources()
            }
            else -> return true
        }
        return true
    }

    /** Ends the stroke in progress; its points stay in the mask. */
    fun releaseResources() {
        record = null
        page.dispatchEvent(Event.EventTypes.pause)
    }

    /** Redraws the canvas layer (the brush page calls it when a record is done). */
    fun refresh() {
        page.dispatchEvent(Event.EventTypes.pause)
    }

    private fun addPoint(x: Float, y: Float) {
        val record = record ?: return
        touchPoint.set(x, y)
        val pageContext = pageContext ?: return
        val ratio = pageContext.editorContext.mapToImageRatio(x, y)
        record.pointList.add(PointF(ratio[0], ratio[1]))
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
