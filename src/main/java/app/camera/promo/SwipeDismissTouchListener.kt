/*
 * Lets a view be dragged vertically within the screen and reports taps through onClickCallback.
 * moved is true from touch down until a drag repositions the view, a cancel, or a second pointer.
 * onTouchUp fires the callback only while moved is still true, so only an undisturbed press counts
 * as a tap.
 */
package app.camera.promo

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.util2.ScreenUtils
import gesture.TouchGestureListener
import app.core2.PageNavigator

import kotlin.math.abs

class SwipeDismissTouchListener : TouchGestureListener() {

    /**
     * Defaults to a no-op, so onTouchUp can call it without a null check.
     */
    var onClickCallback: () -> Unit = ::emptyAction

    private var lastRawY = 0f
    private var startRawY = 0f
    private var moved = false
    /**
     * Read from the application context, so no view is needed at construction.
     */
    private val touchSlop = ViewConfiguration.get(PageNavigator.instance.application).scaledTouchSlop

    private fun emptyAction() {}

    override fun onPointerDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
        moved = false
    }

    override fun onTouchDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
        if (event == null) {
            return
        }
        moved = true
        lastRawY = event.rawY
        startRawY = event.rawY
    }

    override fun onTouchUp(
        view: View?, event: MotionEvent?,
        x: Float, y: Float, shouldPerformClick: Boolean
    ) {
        if (event == null) {
            return
        }
        if (moved) {
            onClickCallback()
        }
        moved = false
    }

    override fun onTouchMove(
        view: View?, event: MotionEvent?,
        origX: Float, origY: Float, dx: Float, dy: Float
    ) {
        view ?: return
        event ?: return
        // Ignore vertical movement below the touch slop
        if (abs(event.rawY - startRawY) < touchSlop) {
            return
        }
        // Adds the raw Y change since the last event. For example, view.y 300, lastRawY 500 and
        // rawY 520 give newY 320.
        var newY = view.y + (event.rawY - lastRawY)
        // Moves only while lastRawY is positive and newY keeps the view strictly between the top
        // edge and the screen height minus its own height. Steps out of range are dropped.
        if (this.lastRawY > 0 && newY > 0F && newY < ScreenUtils.getScreenHeight() - view.height) {
            view.y = newY
            moved = false
        }
        // Updated even when the move is rejected, so the next change is measured from this event.
        lastRawY = event.rawY
    }

    override fun onTouchCancel(view: View?, event: MotionEvent?) {
        moved = false
    }

    override fun onMoveEnd(
        view: View?, event: MotionEvent?,
        touchX: Float, touchY: Float, upX: Float, upY: Float
    ) {
        if (event == null) {
            return
        }

        // A negative value fails the lastRawY > 0 check and blocks repositioning until the next
        // touch down resets it.
        lastRawY = -10f
    }
}
