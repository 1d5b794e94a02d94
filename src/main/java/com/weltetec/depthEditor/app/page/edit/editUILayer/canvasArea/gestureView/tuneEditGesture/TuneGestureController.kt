/*
 * Routes touch input on the canvas to the editor. Before every event the touch listener rebuilds
 * the editor's transform from the content root's current size, then passes the event to a
 * TouchGestureListener. Its callbacks forward one-finger moves as translation and two-finger moves
 * as scale and rotation. A new one-finger start calls the editor's onGestureEnd, and each pointer
 * end reports action-up; after two fingers, singleTap is always false.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.view.MotionEvent
import android.view.View

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView

import gesture.TouchGestureListener

class TuneGestureController : CanvasGestureView<TuneOverlayGestureState>() {
    private val touchListener2 = object : TouchGestureListener() {
        override fun onTwoPointerEnd(v: View?, event: MotionEvent, xp: Float, yp: Float) {
            super.onTwoPointerEnd(v, event, xp, yp)
            editor?.onActionUp(false, xp, yp)
        }

        override fun onOnePointerStart(v: View?, event: MotionEvent, xp: Float, yp: Float) {
            super.onOnePointerStart(v, event, xp, yp)
            editor?.onGestureEnd()
        }

        override fun onOnePointerEnd(v: View?, event: MotionEvent, xp: Float, yp: Float, singleTap: Boolean) {
            super.onOnePointerEnd(v, event, xp, yp, singleTap)
            editor?.onActionUp(singleTap, xp, yp)
        }

        override fun onOnePointerMove(
            v: View?,
            event: MotionEvent,
            xo: Float,
            yo: Float,
            xp: Float,
            yp: Float
        ) {
            super.onOnePointerMove(v, event, xo, yo, xp, yp)
            editor?.let { editor ->
                contentBinding?.root?.apply {
                    // Passes the content root's current size along with the point; if there is no
                    // content binding or root, the move is dropped.
                    editor.onOnePointerOp(xp, yp, width.toFloat(),height.toFloat())
                }
            }
        }

        override fun onTwoPointerMove(
            v: View?,
            event: MotionEvent,
            focusX: Float,
            focusY: Float,
            scale: Float,
            rotation: Float
        ) {
            super.onTwoPointerMove(v, event, focusX, focusY, scale, rotation)
            editor?.onScaleRotate(scale, rotation)
        }
    }

    override fun createTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { v, event ->
            editor!!.updateTransform(contentBinding!!.root.width, contentBinding!!.root.height)
            touchListener2.onTouch(v, event)
        }
    }
}
