/*
 * Intercepts touches from child views once the finger moves upward by more than 5 pixels between
 * two events, unless a callback vetoes it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 滑动交互比较灵敏，需要过滤掉小范围的垂直滑动
 */
class CameraColorPanelContainer constructor(
    context: Context, attr: AttributeSet
) : RelativeLayout(context, attr) {
    /**
     * When this returns true, nothing is intercepted; null skips the check.
     */
    var verticalScrollAndNotIntercept: (() -> Boolean)? = null

    private var lastX = 0F
    private var lastY = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        if (verticalScrollAndNotIntercept?.invoke() == true) {
            return false
        }
        when(ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The move is measured per event, not from the down point: lastY 200 to y 194
                // intercepts, while downward or slower moves stay with children.
                if (lastY - ev.y > 5.0f) {
                    return true
                }
                lastX = ev.x
                lastY = ev.y
            }
        }
        return false
    }
}
