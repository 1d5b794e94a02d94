/*
 * Builds the drawing canvas overlay for a page and keeps it in step with a page controller.
 * initView inflates the layout once, puts a full-size surface view underneath the other children,
 * and sends button clicks and canvas touches to the controller. render runs for each event. It
 * calls initView, then reads the controller to refresh the tips, magnifier, menu, canvas margin
 * and size, tutorial animation, depth picker and clone tip, and finally passes the event to a
 * shared overlay helper. setState must be called before render or any click or touch, because
 * state is lateinit and every one of those paths reads it.
 */
package app.ralrilio

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.melmelia.RalriLioSurfaceView
import common.ErrorReporter
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil
import com.weltetec.depthEditor.databinding.PageRalriLioCanvasViewBinding
import com.prilaren.aecommon.text.AppUIMediumTextView
import ralrilio.realtimeresponse.RealTimeResponseController
import app.shader.DensityUtil
import util.EmojiTextUtil

/**
 * Handles the depth fix canvas container: tips, magnifier, depth picker and canvas touch.
 */
class RalriLioCanvasController {

    /**
     * Lateinit, so reading it before setState throws UninitializedPropertyAccessException.
     */
    private lateinit var state: RalriLioPageController
    /**
     * Stays null until initView runs; later methods dereference it with !! and so depend on
     * initView having run first.
     */
    private var binding: PageRalriLioCanvasViewBinding? = null
    private var canvasView: RalriLioSurfaceView? = null

    private val overlayHelper = RealTimeResponseController()

    fun setState(state: RalriLioPageController) {
        this.state = state
    }

    fun getCanvasView(): RalriLioSurfaceView? = canvasView

    /**
     * Sets the string with its "[emoji]" placeholder replaced by the edit icon image.
     */
    fun setEmojiText(tv: AppUIMediumTextView, origStrRes: Int) {
        tv.setText(EmojiTextUtil.buildEmojiText(tv.context, origStrRes, "[emoji]", "emoji/edit_icon_emoji.png"))
    }

    fun initView(parent: ViewGroup) {
        // Returning early makes initView idempotent, so render can call it on every event without
        // inflating again or adding a second surface.
        if (binding != null) return

        val inflater = LayoutInflater.from(parent.context)
        binding = PageRalriLioCanvasViewBinding.inflate(inflater, parent, true).also { b ->
            b.root.setWillNotDraw(false)

            // Create depth canvas view
            val depthSurface = RalriLioSurfaceView(parent.context)
            canvasView = depthSurface
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // Index 0 makes the surface the first child, so every view from the layout is drawn on
            // top of it.
            b.root.addView(depthSurface, 0, lp)

            // Tip texts with emoji icon
            setEmojiText(b.tvTelraLorTutorial, R.string.page_depth_fix_canvas_view_brush_paint_tip)
            setEmojiText(b.tvCloneTip, R.string.page_depth_fix_canvas_view_clone_tip)

            b.ivBtnMagnify.setOnClickListener { dispatchClick(it) }
            b.ivBtnShrink.setOnClickListener { dispatchClick(it) }
            b.btnDepthColorTypeSwitch.setOnClickListener { dispatchClick(it) }
            b.tvPreview.setOnClickListener { dispatchClick(it) }

            depthSurface.setOnTouchListener { v, e -> onCanvasTouch(v, e) }
            // Posted so the size is read after layout has given root a measured width and height;
            // reading it straight away would give zero.
            b.root.post { updateCanvasSizeFromRoot() }
        }

    }

    /**
     * Matches the view against the bound views by identity, and ignores views it does not know; it
     * does nothing before inflation.
     */
    fun dispatchClick(view: View) {
        val b = binding ?: return
        when (view) {
            b.ivBtnMagnify -> state.zoomIn()
            b.ivBtnShrink -> state.zoomOut()
            b.btnDepthColorTypeSwitch -> state.cycleColorType()
            b.tvPreview -> state.togglePreview()
        }
    }

    private fun onCanvasTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        state.handleTouch(view, event)
        // Returning true consumes every touch, so the surface keeps getting the rest of a gesture
        // after ACTION_DOWN.
        return true
    }

    private fun updateCanvasSizeFromRoot() {
        val b = binding!!
        state.setCanvasSize(b.root.width, b.root.height)
    }

    private fun updateCanvasSize() {
        // Uses the surface's own laid-out size, which leaves out the bottom margin set in render,
        // unlike updateCanvasSizeFromRoot, which reports the whole root.
        val w = canvasView!!.width
        val h = canvasView!!.height
        state.setCanvasSize(w, h)
    }

    /**
     * Refresh the touch tip visibility and text based on current paint type.
     */
    fun updateTipText() {
        val b = binding!!
        b.tvRalriLioTip.isVisible = state.isRecentlyTouched()

        // When there has been no recent touch the tip is hidden and its text is left unchanged.
        if (!state.isRecentlyTouched()) return

        // Only paint types 3 and 4 have tip strings; any other value is reported and the previous
        // text stays.
        when (state.paintType) {
            3 -> {
                b.tvRalriLioTip.setText(R.string.page_edit_canvas_area_depth_fix_gesture_view_brush_tip)
            }
            4 -> {
                b.tvRalriLioTip.setText(R.string.page_edit_canvas_area_depth_fix_gesture_view_restore_tip)
            }
            else -> ErrorReporter.report("should not reach here.")
        }
    }

    /**
     * Update the magnifier.
     */
    fun updateMagnifier() {
        val magnifierModel = state.elveRex.ralriLioMagnifierModel
        val isShow = magnifierModel.isShow
        binding!!.magnifierFrameRect.isVisible = isShow
        if (!isShow) return

        // Magnifier body
        val showTranslationX = RalriLioMagnifierModelUtil.calcMagnifierShowLeft(magnifierModel, binding!!.root.width.toFloat())
        val showTranslationY = RalriLioMagnifierModelUtil.calcMagnifierShowTop(magnifierModel)
        val showEdgeSize = magnifierModel.showEdgeSize.toInt()
        val lp = binding!!.magnifierFrameRect.layoutParams
        lp.width = showEdgeSize
        lp.height = showEdgeSize
        // Assigning layoutParams again asks for a relayout, so the new edge size takes effect.
        binding?.magnifierFrameRect?.apply {
            layoutParams = lp
            translationX = showTranslationX
            translationY = showTranslationY
        }

        // Painting indicator, kept inside the magnifier frame
        val brushSize = state.computeBrushSizePx().toInt()
        val indicatorLp = binding!!.paintingIndicator.layoutParams
        indicatorLp.width = brushSize
        indicatorLp.height = brushSize
        binding?.paintingIndicator?.apply {
            // Clamps each offset to plus or minus half the frame's current size; for a 200 px wide
            // frame, an offset of 130 becomes 100 and an offset of -40 stays -40.
            translationX = MathUtils.clamp(state.magnifierOffsetX, -binding!!.magnifierFrameRect.width / 2f, binding!!.magnifierFrameRect.width / 2f)
            translationY = MathUtils.clamp(state.magnifierOffsetY, -binding!!.magnifierFrameRect.height / 2f, binding!!.magnifierFrameRect.height / 2f)
            // A border shows only when the clamp landed exactly on that bound. In the example
            // above, 100 equals 200 / 2, so the end border shows and the start border does not.
            binding?.vPaintingStartBorder?.isVisible = translationX == -binding!!.magnifierFrameRect.width / 2f
            binding?.vPaintingEndBorder?.isVisible = translationX == binding!!.magnifierFrameRect.width / 2f
            binding?.vPaintingTopBorder?.isVisible = translationY == -binding!!.magnifierFrameRect.height / 2f
            binding?.vPaintingBottomBorder?.isVisible = translationY == binding!!.magnifierFrameRect.height / 2f
            layoutParams = indicatorLp
        }
    }



    fun render(event: Event, parent: ViewGroup) {
        initView(parent)

        // Tip
        updateTipText()
        // Magnifier
        updateMagnifier()

        // Bottom controls
        binding?.clMenu?.isVisible = !state.elveRex.isShowPreview()

        // Canvas bottom margin (preview mode removes the bottom space)
        val lp = canvasView?.layoutParams as ConstraintLayout.LayoutParams
        // Preview mode drops the 248 dp bottom space; outside preview it reserves that space for
        // the menu, which shows only when preview is off.
        lp.bottomMargin = if (state.elveRex.isShowPreview()) 0 else DensityUtil.dpToPx(248f)
        canvasView?.layoutParams = lp

        // Canvas size
        canvasView?.post {
            updateCanvasSize()
        }

        val b = binding ?: return

        // Tutorial overlay
        val isTutorialShow = state.primaryLocked
        if (isTutorialShow) {
            // The animation starts only when the overlay goes from hidden to visible, so repeated
            // renders do not restart it.
            if (!b.lavTelraLorTutorial.isVisible) {
                b.lavTelraLorTutorial.isVisible = true
                b.lavTelraLorTutorial.playAnimation()
            }
            b.tvTelraLorTutorial.isVisible = true
        } else {
            b.lavTelraLorTutorial.cancelAnimation()
            b.lavTelraLorTutorial.isVisible = false
            b.tvTelraLorTutorial.isVisible = false
        }

        // Gradient bar
        b.vGradientBar.setBackgroundResource(state.brushBarIcon)
        // Depth color switch button
        b.btnDepthColorTypeSwitch.setBackgroundResource(state.depthIcon)

        // Depth picker
        val pointColorDup = state.isFirstPaintType() || state.isPendingRefresh()
        val canvasSize = state.getCanvasSize()
        b.depthPickerView.isVisible = pointColorDup
        if (pointColorDup) {
            b.depthPickerView.updatePickerInfo(
                canvasSize[0].toFloat(),
                canvasSize[1].toFloat(),
                state.pickedColor
            )
        }

        // Clone tutorial
        val isCloneTutorialShow = state.secondaryLocked
        b.tvCloneTip.isVisible = isCloneTutorialShow
        if (isCloneTutorialShow) {
            val pickerLp = b.depthPickerView.layoutParams
            // Places the clone tip below the canvas height plus half the picker height; a 1200 px
            // canvas and an 80 px picker give 1240.
            b.tvCloneTip.translationY = canvasSize[1].toFloat() + pickerLp.height / 2f
        }

        // Pass the page context to the canvas for every event type except 4
        if (event.type != 4) {
            canvasView?.attachPageContext(state.pageContext)
        }

        // Shared overlay
        overlayHelper.setState(state.gestureHelper)
        overlayHelper.updateView(event, b.root)
    }
}
