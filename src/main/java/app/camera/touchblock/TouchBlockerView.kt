/*
 * Places a full-size FrameLayout over the parent while `state.show` is true, so touches reach it
 * instead of the views beneath. `updateState` adds the blocker once and removes it when `show`
 * turns false.
 */
package app.camera.touchblock

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState

class TouchBlockerView {
   private var blockerLayout: FrameLayout? = null
    /**
     * Stores the latest state only; visibility is decided from the argument passed to
     * `updateState`.
     */
    private var state: CameraEventInterceptViewState? = null

    @SuppressLint("ClickableViewAccessibility")
    fun addBlocker(parent: ViewGroup) {
        // Keeps a single blocker, so repeated shown states add no extra layers.
        if (blockerLayout != null) {
            return
        }
        blockerLayout = FrameLayout(parent.context).also {
            parent.addView(it)
            // MATCH_PARENT on both axes lets the blocker cover the whole parent.
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            it.setOnTouchListener { _, _ ->
                consumeTouch()
            }
        }

    }

    // Swallows every touch so the views below the blocker receive none.
    private fun consumeTouch(): Boolean {
        return true
    }

    fun updateState(parent: ViewGroup, state: CameraEventInterceptViewState) {
        this.state = state
        if (state.show) {
            addBlocker(parent)
        } else {
            if (blockerLayout != null) {
                parent.removeView(blockerLayout)
                blockerLayout = null
            }
        }
    }
}
