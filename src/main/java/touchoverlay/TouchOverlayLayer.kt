/*
 * Puts an invisible full-size view over the parent while the state says show, and removes it when
 * the state says hide. update is the entry point and attachOverlay does the adding. Any touch on
 * the overlay sends a stop-recording action to viewModel.
 */
package touchoverlay

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRSimpleAction

/**
 * 触摸覆盖层 - 处理触摸交互
 */
class TouchOverlayLayer {
    
    /**
     * Non-null only while the overlay is in the parent; attachOverlay uses this to tell whether it
     * is already there.
     */
    private var overlayView: View? = null

    /**
     * Must be assigned before the first touch reaches the overlay, or onTouch throws an
     * uninitialized-property exception.
     */
    lateinit var viewModel: DalroLorViewModel

    /**
     * 触摸事件处理
     */
    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        viewModel.handleLensAction(DSLRSimpleAction.StopRecordAction)
        // Returning false leaves the event unconsumed, so views under the overlay can still get
        // the gesture.
        return false
    }

    /**
     * 添加触摸覆盖层
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachOverlay(parent: ViewGroup) {
        // Repeated show states do not stack more overlays.
        if (overlayView != null) return

        overlayView = View(parent.context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added after the parent's other children, so it is drawn on top and gets touches first.
        parent.addView(overlayView, layoutParams)
        overlayView!!.setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }
    }

    /**
     * 更新触摸覆盖层显示状态
     */
    fun update(state: BaseShowViewState, parent: ViewGroup) {
        if (!state.show) {
            // Clearing the reference after removal lets a later show state attach a new overlay.
            overlayView?.let { parent.removeView(it) }
            overlayView = null
            return
        }
        attachOverlay(parent)
    }
}
