/*
 * Overlay for picking a body in the tune-body editor. refresh shows it only while
 * TuneBodyGestureView reports focus support, and feeds it the current body rectangles as
 * highlights. Touches on its gesture area go to a TouchGestureListener, whose touch-up is
 * forwarded to the gesture view's onActionUp.
 */
package ui.valvovel

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditTuneBodyChooseMaskOverlayBinding
import gesture.TouchGestureListener as GestureListener
import gesture.TouchGestureListener

class BodyChooseMaskOverlay {

    /**
     * Must be set before refresh or any touch-up, because both of them read it.
     */
    lateinit var gestureView: TuneBodyGestureView

    private var binding: PageEditTuneBodyChooseMaskOverlayBinding? = null

    fun attachTo(container: ViewGroup) {
        if (binding != null) {
            return
        }
        binding = PageEditTuneBodyChooseMaskOverlayBinding.inflate(
            LayoutInflater.from(container.context), container, true
        ).apply {
            vGesture.setOnTouchListener { v, event ->
                touchListener.onTouch(v, event)
            }
        }
    }

    fun refresh(container: ViewGroup) {
        if (!gestureView.isFocusSupported()) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }

        } else {
            attachTo(container)
            binding?.bodyChooseMaskView?.let {
                // Each FloatArray is read as left, top, right and bottom, so it needs at least
                // four entries.
                it.setHighlightRects(gestureView.getBodyRects().map {
                    RectF(
                        it[0],
                        it[1],
                        it[2],
                        it[3]
                    )
                })
            }
        }
    }

    val touchListener: GestureListener = object : TouchGestureListener() {
        override fun onTouchUp(
            v: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            isClick: Boolean
        ) {
            // super is called first, so the base listener's own touch-up handling runs before the
            // forward.
            super.onTouchUp(v, event, x, y, isClick)
            gestureView.onActionUp(isClick, x, y)
        }
    }
}
