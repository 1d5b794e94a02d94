/*
 * Runs an optional callback when any touch gesture starts inside this layout, then dispatches the
 * event normally.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class SaveTipsViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var task: Runnable? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN runs task, once per gesture; children still receive every event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            task?.run()
        }


        return super.dispatchTouchEvent(ev)
    }
}
