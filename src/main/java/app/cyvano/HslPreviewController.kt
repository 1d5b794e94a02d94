/*
 * Shows a magnifier overlay for picking a color in the HSL tool, drawn from a MagnifierState that
 * holds its position, sizes and visibility. For each page event, onEvent decides whether the
 * overlay should exist. If it should, attachPreview inflates and attaches it once and
 * updatePreviewFrames redraws it; if not, the state is reset and the view removed. While the
 * magnifier is visible, the touch listener forwards presses, releases, taps and drags to the
 * state. The state must be assigned before attaching or touching, because these paths use state!!.
 */
package app.cyvano

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.CyvaNoModel
import com.weltetec.depthEditor.databinding.PageEditCanvaseAreaHslPreviewGestureBinding
import app.shader.DensityUtil
import gesture.TouchGestureListener as GestureListener
import gesture.TouchGestureListener

/**
 * 放大镜预览相关逻辑
 */
class HslPreviewController {

    /**
     * Non-null only while the overlay is attached; onEvent clears it after removing the view, so
     * the next attachPreview inflates again.
     */
    private var binding: PageEditCanvaseAreaHslPreviewGestureBinding? = null
    /**
     * Must be set before attachPreview or any touch, since the listeners dereference it with !!
     * and would throw on null.
     */
    var state: MagnifierState? = null

    /**
     * 触摸事件监听
     */
    private val gestureListener: GestureListener = object : TouchGestureListener() {
        override fun onDown(v: View?, event: MotionEvent, x: Float, y: Float) {
            state!!.onPress(x, y)
        }

        override fun onUp(v: View?, event: MotionEvent, x: Float, y: Float) {
            state!!.onRelease(x, y)
        }

        // A single tap is handled like a press, so it also samples and records a color.
        override fun onSingleTap(v: View?, event: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            state!!.onPress(x, y)
        }

        override fun onScroll(v: View?, event: MotionEvent, originX: Float, originY: Float, dx: Float, dy: Float) {
            state!!.onDrag(dx, dy)
        }
    }

    /**
     * 加载放大镜布局并更新布局尺寸
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachPreview(parent: ViewGroup) {
        // Inflates at most once per attachment, so onEvent can call this on every event without
        // stacking views.
        if (binding == null) {
            // attachToRoot is true, so the root is added to parent and takes its layoutParams from
            // it; the FrameLayout cast below needs parent to be a FrameLayout.
            val binding = PageEditCanvaseAreaHslPreviewGestureBinding.inflate(LayoutInflater.from(parent.context),parent,true)
            this.binding = binding
            binding.root.setOnTouchListener { v: View?, event: MotionEvent ->
                if (!state!!.visible) {
                    // Returning false while hidden leaves the touch unconsumed, so views
                    // underneath still receive it.
                    return@setOnTouchListener false
                }
                return@setOnTouchListener gestureListener.onTouch(v, event)
            }
            val editActivity = state?.pageContext?.view
            val bottomContainer = editActivity?.bottomMenuContainer
            // Falls back to 0 when there is no view or menu container; the value becomes the
            // bottom margin so the overlay ends above the bottom menu.
            val maxDisFromChildMenuMenuTopToScreenBottom = bottomContainer?.maxDisFromChildMenuMenuTopToScreenBottom ?: 0
            // 调整 FrameLayout 底部边距
            val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = maxDisFromChildMenuMenuTopToScreenBottom
            binding.root.requestLayout() // 请求重新布局
            val bottomMargin = maxDisFromChildMenuMenuTopToScreenBottom
            // Width and height are only known after layout, so they are read in a posted callback;
            // the margin is captured here so containerHeight can include the space below the
            // overlay.
            binding.root.post { syncLayoutSize(binding, bottomMargin) }
        }
    }

    /**
     * 获取布局尺寸
     */
    private fun syncLayoutSize(binding: PageEditCanvaseAreaHslPreviewGestureBinding, bottomMargin: Int) {
        // For example, root height 1700 and margin 300 give containerHeight 2000 and rootHeight
        // 1700; samplePixel and clampFocusPoint rely on that difference.
        state!!.viewWidth = binding.root.width
        state!!.containerHeight = binding.root.height + bottomMargin
        state!!.rootHeight = binding.root.height
    }

    /**
     * The enter event drops the shared bitmap and resets the state before visibility is decided.
     */
    fun onEvent(event: Event, containerView: ViewGroup) {
        val state = state ?: return // 状态尚未绑定时直接忽略事件
        // 清空共享 Bitmap 并重置状态
        if (event == Event.EventTypes.enter) {
            SharedBitmap.recycle()
            state.reset()
        }
        // Otherwise reset also turns the magnifier off, which writes back the saved histogram
        // preference.
        if (state.canShow()) {
            attachPreview(containerView)
            updatePreviewFrames()
        } else {
            // 重置状态并移除视图
            state.reset()
            binding?.let {
                containerView.removeView(it.root)
                this.binding = null
            }
        }
    }

    /**
     * Everything is hidden first and only re-shown when visible, so a hidden magnifier leaves no
     * preview or selection frame on screen.
     */
    fun updatePreviewFrames() {
        val binding = binding ?: return
        val state = state ?: return
        // 预览图
        binding.leftPreviewFrame.visibility = View.INVISIBLE
        binding.rightPreviewFrame.visibility = View.INVISIBLE
        // The colored preview frame needs the shared bitmap; without it only the selection frame
        // is drawn.
        if (state.visible && SharedBitmap.getBitmap() != null) {
            // samplePixel also stores the color in state.pixelColor, so the border shows the same
            // color a press would record.
            val pixelColor = state.samplePixel()
            val stroke = this.strokeWidth
            val gradientDrawable = GradientDrawable().apply {
                setStroke(stroke, pixelColor)
                cornerRadius = this@HslPreviewController.cornerRadius * 1f
                setColor(Color.TRANSPARENT)
            }
            if (state.posType == CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP) {
                binding.leftPreviewFrame.visibility = View.VISIBLE
                binding.leftPreviewInnerFrame.background = gradientDrawable
            } else {
                binding.rightPreviewFrame.visibility = View.VISIBLE
                binding.rightPreviewInnerFrame.background = gradientDrawable
            }
        }

        // 选择框
        binding.selectFrame.visibility = View.INVISIBLE
        if (state.visible) {
            val frameSize = this.selectFrameSize
            binding.selectFrame.apply {
                visibility = View.VISIBLE
                // Centers the frame on the position, e.g. frameSize 240 and posX 500 give x 380.
                setX(state.posX - frameSize / 2f)
                setY(state.posY - frameSize / 2f)
                val offset = CyvaNoModel.SHOW_EDGE_SIZE / 2 // 选择框镂空区域的宽/高度的一半

                if (state.posType == CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP) {
                    // 关闭所有边框
                    binding.vLeftFrameStartBorder.visibility = View.INVISIBLE
                    binding.vLeftFrameEndBorder.visibility = View.INVISIBLE
                    binding.vLeftFrameTopBorder.visibility = View.INVISIBLE
                    binding.vLeftFrameBottomBorder.visibility = View.INVISIBLE
                    // 偏移量用于定位选择框的框选区域
                    binding.vLeftPreviewFocusPoint.translationX = (state.posX - state.focusX) * CyvaNoModel.MAGNIFICATION_TIMES
                    binding.vLeftPreviewFocusPoint.translationY = (state.posY - state.focusY) * CyvaNoModel.MAGNIFICATION_TIMES
                    if (MathUtils.FloatCompare.isNear(binding.vLeftPreviewFocusPoint.translationX, -offset.toFloat())) {
                        binding.vLeftFrameStartBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vLeftPreviewFocusPoint.translationX, offset.toFloat())) {
                        binding.vLeftFrameEndBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vLeftPreviewFocusPoint.translationY, -offset.toFloat())) {
                        binding.vLeftFrameTopBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vLeftPreviewFocusPoint.translationY, offset.toFloat())) {
                        binding.vLeftFrameBottomBorder.visibility = View.VISIBLE
                    }
                    binding.vLeftPreviewFocusPoint.requestLayout()
                } else {
                    // 关闭所有边框
                    binding.vRightFrameStartBorder.visibility = View.INVISIBLE
                    binding.vRightFrameEndBorder.visibility = View.INVISIBLE
                    binding.vRightFrameTopBorder.visibility = View.INVISIBLE
                    binding.vRightFrameBottomBorder.visibility = View.INVISIBLE
                    // 偏移量用于定位选择框的框选区域
                    binding.vRightPreviewFocusPoint.translationX = (state.posX - state.focusX) * CyvaNoModel.MAGNIFICATION_TIMES
                    binding.vRightPreviewFocusPoint.translationY = (state.posY - state.focusY) * CyvaNoModel.MAGNIFICATION_TIMES
                    if (MathUtils.FloatCompare.isNear(binding.vRightPreviewFocusPoint.translationX, -offset.toFloat())) {
                        binding.vRightFrameStartBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vRightPreviewFocusPoint.translationX, offset.toFloat())) {
                        binding.vRightFrameEndBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vRightPreviewFocusPoint.translationY, -offset.toFloat())) {
                        binding.vRightFrameTopBorder.visibility = View.VISIBLE
                    }
                    if (MathUtils.FloatCompare.isNear(binding.vRightPreviewFocusPoint.translationY, offset.toFloat())) {
                        binding.vRightFrameBottomBorder.visibility = View.VISIBLE
                    }
                    binding.vRightPreviewFocusPoint.requestLayout()
                }
                requestLayout()
            }
        }
    }

    // 选择框的像素+size
    private val selectFrameSize = DensityUtil.dpToPx(81f)

    // 边框宽度
    private val strokeWidth = DensityUtil.dpToPx(5.5f)

    // 圆角半径
    private val cornerRadius = DensityUtil.dpToPx(3f)
}
