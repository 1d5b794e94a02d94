/*
 * Lays a full-size transparent view over a parent layer, marks detected faces on it with indicator
 * bitmaps, and sends its touches to a TuneEditFaceGesture. updateOverlay is the entry point. When
 * the gesture supports focus, it loads any missing bitmaps, attaches the overlay once and redraws
 * it. Otherwise it detaches the view and releases the bitmaps. Every draw reads the face rects and
 * the selected index from beautyGesture. gestureListener turns drags, two-pointer scales, releases
 * and gesture ends into calls on that same object.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event

import app.context2.AppContextHolder
import app.bitmaputil.BitmapUtil

import gesture.TouchGestureListener as GestureListener
import gesture.TouchGestureListener

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TuneEditGestureOverlay {
    /**
     * This object supplies the face rects and the selection for drawing and receives the touch
     * callbacks. While it is null, updateOverlay returns early and onDraw only clears the canvas.
     */
    var beautyGesture: TuneEditFaceGesture? = null
    var selectedBitmap: Bitmap? = null
    var unselectedBitmap: Bitmap? = null

    /**
     * Created lazily by addOverlayView and set back to null when focus is unsupported, so at most
     * one overlay is attached per instance.
     */
    private var overlayView: OverlayView? = null


    @SuppressLint("ClickableViewAccessibility")
    private fun addOverlayView(parentLayer: ViewGroup?) {
        // This check stops repeated updateOverlay calls from adding a second view to the parent.
        if (overlayView == null && parentLayer != null) {
            overlayView = OverlayView(parentLayer.context).also {
                parentLayer.addView(it)
            }
            // All overlay touches go to gestureListener. Its return value decides whether the
            // overlay consumes the event.
            overlayView?.setOnTouchListener { view, event ->
                gestureListener.handleTouch(view, event)
            }
        }
    }

    private inner class OverlayView(context: Context) : View(context) {
        init {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            invalidate()
        }

        private val srcRect = Rect()
        private val dstRect = RectF()

        private val clearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        override fun onDraw(canvas: Canvas) {
            // Wipes the whole canvas each frame so old indicators don't linger. In CLEAR mode the
            // color argument has no effect.
            canvas.drawColor(0xFFFF0000.toInt(), PorterDuff.Mode.CLEAR)
            val beauty = beautyGesture ?: return
            if (beauty.isMultiFaceSelectable()) {
                val rects = beauty.getScreenFaceRects()
                val handleIndex = beauty.getSelectedFaceIndex()
                // A negative index means no face is selected. The canvas is then filled with this
                // color in SRC mode, which replaces pixels rather than blending, and each face
                // rect is cleared back out below.
                if (handleIndex < 0) {
                    canvas.drawColor(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC)
                }

                rects.forEachIndexed { index, rect ->
                    dstRect.set(rect[0], rect[1], rect[2], rect[3])
                    if (handleIndex == index) {
                        Log.e("TuneBeautyGesture", "onDraw:" + rect[0] + "," + rect[1] + "," + rect[2] + "," + rect[3])
                    }
                    if (handleIndex < 0) {
                        canvas.drawRect(dstRect, clearPaint)
                    }
                    val indicator = if (handleIndex == index) selectedBitmap else unselectedBitmap
                    indicator?.let {
                        // indicator is drawn slightly larger than the face rect, around its center
                        val cx = (rect[0] + rect[2]) * 0.5f
                        val cy = (rect[1] + rect[3]) * 0.5f
                        // For a face from x 100 to 300, cx is 200 and rx is 100 × 1.0752689 ≈
                        // 107.5, so the bitmap spans about 92.5 to 307.5.
                        val rx = (rect[2] - rect[0]) * 0.5f * 1.0752689f
                        val ry = (rect[3] - rect[1]) * 0.5f * 1.0752689f
                        // srcRect covers the whole bitmap, so the bitmap is scaled into dstRect,
                        // which is reused here after holding the face rect.
                        srcRect.set(0, 0, it.width, it.height)
                        dstRect.set(cx - rx, cy - ry, cx + rx, cy + ry)
                        canvas.drawBitmap(it, srcRect, dstRect, null)
                    }
                }
            }
        }
    }

    fun updateOverlay(oldEvent: Event?, parentLayer: ViewGroup?) {
        val beauty = beautyGesture ?: return
        if (parentLayer == null) return
        // Errors from removeView are ignored. Setting overlayView to null lets a later call attach
        // a fresh view.
        if (!beauty.isFocusSupported()) {
            overlayView?.let {
                try {
                    parentLayer.removeView(it)
                } catch (e: Exception) {
                }
            }
            overlayView = null
            BitmapUtil.recycleIfUnused(selectedBitmap)
            BitmapUtil.recycleIfUnused(unselectedBitmap)
            return
        }
        // runBlocking does not return until the launched decoding finishes. By the time the
        // invalidated overlay draws, any missing bitmap has been reloaded.
        runBlocking {
            launch {
                // A bitmap is decoded only when it is null or recycled, so repeat calls reuse the
                // loaded bitmaps.
                if (BitmapUtil.isNullOrRecycled(selectedBitmap)) {
                    selectedBitmap = BitmapFactory.decodeResource(
                        AppContextHolder.context.resources,
                        R.drawable.focus_face_selected
                    )
                }
                if (BitmapUtil.isNullOrRecycled(unselectedBitmap)) {
                    unselectedBitmap = BitmapFactory.decodeResource(
                        AppContextHolder.context.resources,
                        R.drawable.focus_face_unselected
                    )
                }
            }
            addOverlayView(parentLayer)
            overlayView?.invalidate()
        }
    }

    private val gestureListener: GestureListener = object : TouchGestureListener() {
        override fun onTouchFinished(view: View?, motionEvent: MotionEvent?, totalDx: Float, totalDy: Float) {
            super.onTouchFinished(view, motionEvent, totalDx, totalDy)
            beautyGesture?.onGestureEnd()
        }

        override fun onSingleMove(view: View, motionEvent: MotionEvent?, totalDx: Float, totalDy: Float, diffX: Float, diffY: Float) {
            super.onSingleMove(view, motionEvent, totalDx, totalDy, diffX, diffY)
            // Sends the per-move delta together with the overlay's width and height.
            beautyGesture?.onOnePointerOp(diffX, diffY, view.width.toFloat(), view.height.toFloat())
        }

        // center of the two pointers
        private var centerX = 0f
        private var centerY = 0f
        // The midpoint is stored only when exactly two pointers are down. For example, pointers at
        // (100,200) and (300,400) give a center of (200,300).
        override fun onPointerDown(view: View?, motionEvent: MotionEvent?) {
            super.onPointerDown(view, motionEvent)
            if (motionEvent!!.pointerCount == 2) {
                val c_x0 = motionEvent.getX(0)
                val c_x1 = motionEvent.getX(1)
                val c_y0 = motionEvent.getY(0)
                val c_y1 = motionEvent.getY(1)
                centerX = (c_x0 + c_x1) / 2.0f
                centerY = (c_y0 + c_y1) / 2.0f
            }
        }

        override fun onDoubleMove(view: View, motionEvent: MotionEvent?, totalDx: Float, totalDy: Float, diffScale: Float, diffRotation: Float) {
            super.onDoubleMove(view, motionEvent, totalDx, totalDy, diffScale, diffRotation)
            // Passes the incremental scale along with the cumulative offsets. The rotation delta
            // is not forwarded.
            beautyGesture?.onTwoPointerOp(diffScale, totalDx, totalDy)
        }

        override fun onUp(view: View, motionEvent: MotionEvent, totalDx: Float, totalDy: Float, isClickEvent: Boolean) {
            super.onUp(view, motionEvent, totalDx, totalDy, isClickEvent)
            // On release, the base listener's click flag and the total offset go to the gesture.
            beautyGesture?.onActionUp(isClickEvent, totalDx, totalDy)
        }
    }
}
