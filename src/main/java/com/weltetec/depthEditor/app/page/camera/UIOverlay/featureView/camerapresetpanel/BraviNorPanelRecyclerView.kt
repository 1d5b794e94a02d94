/*
 * RecyclerView that can drop the rest of the current gesture on request and reports when the
 * user's finger goes down or up. A caller sets the cancel flag. The next intercepted event
 * consumes that flag, intercepts the gesture and marks touch as blocked. onTouchEvent then
 * swallows the following events until a new ACTION_DOWN clears the block.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.pool2.Consumer

class BraviNorPanelRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): RecyclerView(context, attrs) {

    /**
     * One-shot: cleared by the first intercepted event that sees it.
     */
    private var cancelTouchEventCondition = false
    private var userScrollConsumer: Consumer<Boolean>? = null
    /**
     * Stays true for the remainder of the gesture that was cancelled.
     */
    private var touchBlocked = false

    fun setCancelTouchEventCondition(cancelTouchEventCondition: Boolean) {
        this.cancelTouchEventCondition = cancelTouchEventCondition
    }

    // Once cancelled, the gesture is intercepted and the rest of that gesture is swallowed;
    // otherwise touch down/up is reported to the scroll consumer.
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Each new gesture starts unblocked.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            touchBlocked = false
        }
        if (cancelTouchEventCondition) {
            touchBlocked = true
            cancelTouchEventCondition = false
            return true
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> userScrollConsumer?.accept(true)
            MotionEvent.ACTION_UP -> userScrollConsumer?.accept(false)
        }
        // Default interception still decides normal scrolling.
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (touchBlocked) {
            return true
        }
        return super.onTouchEvent(e)
    }

    fun setUserScrollConsumer(userScrollConsumer: Consumer<Boolean>?) {
        this.userScrollConsumer = userScrollConsumer
    }
}
