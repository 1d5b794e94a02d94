/*
 * Gesture layer for the SelneTro page. Outside the SelneTro tab it forwards touches to the state's
 * gesture listener. It keeps image bounds in step after layout and after one- or two-pointer
 * moves. On each update it places the magnifier preview and refreshes the frame selection view.
 * All visibility comes from the LanvaVoPage state; the page only reads that state, except that it
 * clears the dirty flag after pushing new frames.
 */
package app.selnetro.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.databinding.PageEditSelneTroGestureBinding
import ui.page.PageController
import util.ViewUtils

/**
 * \brief  AI 消除的手势层，负责放大镜预览与选框视图
 */
class SelneTroGesturePage : PageController<PageEditSelneTroGestureBinding, LanvaVoPage>(PageEditSelneTroGestureBinding::class.java) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, viewer: ViewGroup) {
        // Touches return false when the state is null, on the SelneTro tab, or when there is no
        // gestureListener, so those events stay unconsumed.
        binding?.let { binding ->

            binding.root.setOnTouchListener { v: View, event: MotionEvent ->
                if (state != null && state?.isSelneTroTab == false) {
                    state?.gestureListener?.handleTouch(v, event) ?: false
                } else {
                    false
                }

            }
            // Posted so the bounds are computed after the root has been laid out.
            binding.root.post {
                state?.updateImageBounds()
            }
            state?.let {
                // Gives the selection view its state and current frames before the first update
                // arrives.
                binding.frameSelectionView.state = it
                binding.frameSelectionView.setRectFs(it.getSelneTroFrames())
            }
        }
    }

    override fun onUpdate(event: Event, viewer: ViewGroup) {

        // Bounds are recomputed only when the event carries a one- or two-pointer move extra.
        if (null != event.getExtraInfoAs(String::class.java, BaseGestureView.onePointerMoveKey)
            || null != event.getExtraInfoAs(String::class.java, BaseGestureView.twoPointerMoveKey)
        ) {
            state?.updateImageBounds()
        }

        binding?.let { binding ->
            state?.let { state ->
                if (state.getMagnifierModel().show) {
                    ViewUtils.instance.setVisibilityInvisible(binding.clMagnifierContainer, true)
                    // showPosType 0 shows the left preview frame and hides the right one; any
                    // other value does the reverse.
                    if (state.getMagnifierModel().showPosType == 0) {
                        ViewUtils.instance.setVisibilityInvisible(binding.clLeftPreviewFrame, true)

                        ViewUtils.instance.setVisibilityInvisible(binding.clRightPreviewFrame, false)


                        // The focus point offset is the touch distance from the listener's origin,
                        // scaled by magnificationTimes. A touch 30 px right of the origin at 2x
                        // gives translationX 60.
                        binding.vLeftPreviewFocusPoint.translationX =
                            (state.gestureListener.touchX() - state.gestureListener.originX()) * state.getMagnifierModel().magnificationTimes
                        binding.vLeftPreviewFocusPoint.translationY =
                            (state.gestureListener.touchY() - state.gestureListener.originY()) * state.getMagnifierModel().magnificationTimes
                    } else {
                        ViewUtils.instance.setVisibilityInvisible(binding.clLeftPreviewFrame, false)
                        ViewUtils.instance.setVisibilityInvisible(binding.clRightPreviewFrame, true)
                        binding.vRightPreviewFocusPoint.translationX =
                            (state.gestureListener.touchX() - state.gestureListener.originX()) * state.getMagnifierModel().magnificationTimes
                        binding.vRightPreviewFocusPoint.translationY =
                            (state.gestureListener.touchY() - state.gestureListener.originY()) * state.getMagnifierModel().magnificationTimes
                    }
                } else {
                    ViewUtils.instance.setVisibilityInvisible(binding.clMagnifierContainer, false)
                }

                if (state.isLanvaVoReady) {
                    ViewUtils.instance.setVisibilityInvisible(binding.frameSelectionView, true)
                    // When dirty, the frame list is reloaded once and the flag is cleared;
                    // otherwise the existing rects are only redrawn.
                    if (state.isDirty()) {
                        state.setDirty(false)
                        binding.frameSelectionView.setRectFs(state.getSelneTroFrames())
                    } else {
                        binding.frameSelectionView.refreshCanvasRects()
                    }
                    // Selection accepts touches only on the SelneTro tab, the opposite of the root
                    // touch forwarding.
                    binding.frameSelectionView.setCanTouch(state.isSelneTroTab)
                } else {
                    // The frame selection stays hidden until isLanvaVoReady is true.
                    ViewUtils.instance.setVisibilityInvisible(binding.frameSelectionView, false)
                }
            }
        }
    }

}
