/*
 * Lays a full-size touch-catching view over a container while a show flag is set, and reports
 * touches on it to the camera view model as a mode-specific action. updateOverlay adds or removes
 * the view, and the overlay field stops a second one being stacked on the first.
 */
package app.camera.guide

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraToolAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRSimpleAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel

class TouchOverlayHelper {
    /**
     * Read at each touch rather than captured, so reassigning it changes where later touches go;
     * touching before assignment throws.
     */
    lateinit var viewModel: BaseCameraViewModel
    private var overlay: View? = null

    fun updateOverlay(state: BaseShowViewState, holder: ViewGroup) {
        if (!state.show) {
            overlay?.let { holder.removeView(it) }
            overlay = null
        } else {
            attachOverlay(holder)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachOverlay(holder: ViewGroup) {
        if (overlay != null) {
            return
        }
        val view = View(holder.context)
        overlay = view
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.addView(view, layoutParams)
        view.setOnTouchListener { v: View, e: MotionEvent? -> handleTouch(this, v, e) }
    }

    companion object {
        // Forwards any touch on the overlay to the current camera mode; the event is not consumed.
        private fun handleTouch(touchOverlayHelper: TouchOverlayHelper, v: View?, e: MotionEvent?): Boolean {
            val it = touchOverlayHelper.viewModel
            if (it is DalroLorViewModel) {
                it.handleLensAction(DSLRSimpleAction.StartRecordAction)
            } else if (it is CameraViewModel) {
                it.dispatchHintAction(CameraToolAction.OverlayTouchAction)
            }
            // Returning false on ACTION_DOWN leaves the overlay without the gesture, so the action
            // fires once per gesture and the touch still reaches the views beneath it.
            return false
        }
    }
}
