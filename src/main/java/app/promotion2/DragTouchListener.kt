/*
 * Drags a view vertically with the finger and reports a touch that never moved the view through
 * the onRelease callback. The fields carry one gesture's state from onTouchDown through
 * onTouchMove to onTouchUp. isDragging is set on down, is cleared by any accepted move, cancel or
 * reset, and is read on up to decide whether onRelease runs.
 */
package app.promotion2

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.core2.PageNavigator
import app.util2.ScreenUtils
import gesture.TouchGestureListener
import kotlin.math.abs

class DragTouchListener : TouchGestureListener() {

    private val touchSlop =
        ViewConfiguration.get(PageNavigator.getInstance().application).scaledTouchSlop
    private var onRelease: () -> Unit = ::doNothing
    private fun doNothing(){}

    private var lastRawY = 0f
    private var downRawY = 0f // in case useless touch

    private var isDragging = false

    override fun onTouchCancel(
        v: View?,
        event: MotionEvent?,
        downX: Float,
        downY: Float,
    ) {
        isDragging = false
    }

    override fun onTouchDown(v: View?, event: MotionEvent?, downX: Float, downY: Float) {
        if (event == null) return
        isDragging = true
        lastRawY = event.rawY
        downRawY = event.rawY
    }

    override fun onTouchUp(
        v: View?,
        event: MotionEvent?,
        lastX: Float,
        lastY: Float,
        isConsumeCallback: Boolean
    ) {
        if (event == null) return
        if (isDragging) {
            onRelease.invoke()
        }
        isDragging = false
    }

    // drag on y axis
    override fun onTouchMove(
        view: View?,
        ev: MotionEvent?,
        origX: Float,
        origY: Float,
        consumedX: Float,
        consumedY: Float
    ) {
        if (ev == null || view == null) return

        // Until the finger leaves the slop band, lastRawY stays at the down point, so the first
        // accepted step carries the full distance. With slop 8, down at 300 and a move to 312 give
        // a step of 12.
        if (abs(ev.rawY - downRawY) < touchSlop) return

        val potentialY = view.y + (ev.rawY - lastRawY)

        // The view moves only if its new top stays strictly between 0 and screen height minus its
        // own height. A rejected step still updates lastRawY below, so that distance is dropped,
        // not applied later.
        if (lastRawY > 0 && potentialY > 0 && potentialY < ScreenUtils.getScreenHeight() - view.height) {
            view.y = potentialY
            // Any accepted move cancels the pending release callback, so onTouchUp treats only a
            // touch that never moved the view as a tap.
            isDragging = false
        }


        lastRawY = ev.rawY
    }

    override fun onTouchReset(v: View?, event: MotionEvent?) {
        isDragging = false
    }

    override fun onTouchFinish(
        v: View?,
        event: MotionEvent?,
        touchX: Float,
        touchY: Float,
        upX: Float,
        upY: Float
    ) {
        if (event == null) return

        // Making lastRawY negative blocks the move branch until the next onTouchDown sets a real
        // value.
        lastRawY = -10f
    }

    fun setOnRelease(r: () -> Unit) {
        onRelease = r
    }
}
