/*
 * Moves a touched view up and down with the finger, and runs a release callback when a touch ends
 * without the view having moved. onTouchDown records the starting rawY and sets isDragging.
 * onTouchMove ignores motion inside the system touch slop, then shifts view.y by each rawY step
 * while the view stays on screen, and clears isDragging once the view moves. onTouchUp fires
 * onRelease only if isDragging is still set.
 */
package app.promotion

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.core2.PageNavigator
import app.util2.ScreenUtils
import gesture.TouchGestureListener
import kotlin.math.abs

class SlideTouchListener: TouchGestureListener() {

    private val touchSlop =
        ViewConfiguration.get(PageNavigator.getInstance().application).scaledTouchSlop
    /**
     * Defaults to a no-op so onTouchUp can invoke it before setOnRelease is called.
     */
    private var onRelease: () -> Unit = ::doNothing
    private fun doNothing(){}

    private var lastRawY = 0f
    private var downRawY = 0f // in case useless touch

    private var isDragging = false

    override fun onTouchReset(v: View?, event: MotionEvent?) {
        isDragging = false
    }

    override fun onTouchDown(v: View?, event: MotionEvent?, downX: Float, downY: Float) {
        if (event == null) return
        isDragging = true
        lastRawY = event.rawY
        downRawY = event.rawY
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

        // A negative value fails the lastRawY > 0 check, so no move can reposition the view until
        // onTouchDown stores a new rawY.
        lastRawY = -10f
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

    override fun onTouchCancel(
        v: View?,
        event: MotionEvent?,
        downX: Float,
        downY: Float,
    ) {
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

        // Returning here leaves lastRawY at the down point, so the first move past the slop
        // applies the whole offset. Down at 500, slop 8, move to 510 shifts view.y by 10.
        if (abs(ev.rawY - downRawY) < touchSlop) return

        val potentialY = view.y + (ev.rawY - lastRawY)

        if (lastRawY > 0 && potentialY > 0 && potentialY < ScreenUtils.getScreenHeight() - view.height) {
            view.y = potentialY
            isDragging = false
        }


        lastRawY = ev.rawY
    }

    fun setOnRelease(r: () -> Unit) {
        onRelease = r
    }
}
