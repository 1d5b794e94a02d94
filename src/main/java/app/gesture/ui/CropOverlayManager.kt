/*
 * Draws a dimmed layer with a circular hole over the editor and feeds touch gestures on it to a
 * CropGestureController. The touch listener turns clicks, long presses, drags and pinches into the
 * controller's callbacks. MaskView2 reads the controller's cropRect on each draw to place the
 * hole. refreshView decides per event whether the mask belongs on screen: it removes the mask when
 * the controller reports no focus support, and otherwise attaches it once and invalidates it.
 * controller must be set before attachView runs.
 */
package app.gesture.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import gesture.TouchGestureListener as GestureListener
import gesture.TouchGestureListener
import app.util2.ScreenUtils

class CropOverlayManager {

    /**
     * Shared by the touch listener and the mask; each does nothing with it while it is null.
     */
    var controller : CropGestureController? = null

    /**
     * Mask currently in the view tree, or null when detached; attachView builds a new one only
     * while this is null.
     */
    var view : MaskView2? = null

    val touchListener: GestureListener = object :TouchGestureListener(){
        private var x = 0f
        private var y = 0f
        override fun onClick(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onClick(view, event, x, y)
            // A single click is forwarded with isClick false, so a release after dragging posts
            // the final position.
            controller?.onActionUp(false, x,y)
        }

        override fun onLongClick(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onLongClick(view, event, x, y)
            // A long press is what starts drag mode in the controller.
            controller?.onGestureEnd()
        }

        override fun onDoubleClick(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            fromPerformClick: Boolean
        ) {
            super.onDoubleClick(view, event, x, y, fromPerformClick)
            // fromPerformClick is passed on as isClick.
            controller?.onActionUp(fromPerformClick, x, y)
        }

        override fun onOnePointer(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            viewDx: Float,
            viewDy: Float
        ) {
            super.onOnePointer(view, event, x, y, viewDx, viewDy)
            // The mask's own size is passed as the view rect; nothing is forwarded while either
            // the controller or the mask is null.
            controller?.let {
                this@CropOverlayManager.view?.apply {
                    it.onOnePointerOp(viewDx, viewDy, width.toFloat(), height.toFloat())
                }
            }
        }

        override fun onTwoPointer(
            view: View,
            event: MotionEvent,
            centerX: Float,
            centerY: Float,
            dScale: Float,
            dRotate: Float
        ) {
            super.onTwoPointer(view, event, centerX, centerY, dScale, dRotate)
            // dScale goes straight through as the controller's scale factor; dRotate is not used.
            controller?.onTwoPointerOp(dScale, centerX, centerY)
        }

        override fun onTwoPointersDown(view: View?, event: MotionEvent) {
            super.onTwoPointersDown(view, event)
            // Records the midpoint only when exactly two pointers are down.
            if(event.pointerCount==2){
                val x1 = event.getX(0)
                val x2 = event.getX(1)
                val y1 = event.getY(0)
                val y2 = event.getY(1)
                this.x = (x1+x2)/2
                this.y = (y1+y2)/2
            }
        }
    }

    /**
     * Full-screen mask view; it is inner so it can read the manager's current controller while
     * drawing.
     */
    inner class MaskView2(context: Context) :
        View(context) {
        val paint: Paint = Paint()
        val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        init{
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            invalidate()
        }

        public override fun onDraw(canvas: Canvas) {
            // SRC replaces whatever lies beneath in the view's canvas instead of blending with it.
            canvas.drawColor(Color.parseColor("#80000000"), PorterDuff.Mode.SRC)
            controller?.let {
                // Punch a transparent circle through the dim layer, then outline it
                paint.xfermode = clearMode
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                // The radius is half the crop width, so the hole is the circle inscribed in the
                // square crop.
                canvas.drawCircle(
                    it.cropRect.centerX(),
                    it.cropRect.centerY(),
                    it.cropRect.width()/2,
                    paint
                )
                paint.xfermode = srcMode
                paint.strokeWidth = ScreenUtils.dpToPx(3f).toFloat()
                paint.color = Color.BLACK
                paint.style = Paint.Style.STROKE
                // A stroke is centered on its path, so radius width/2 + strokeWidth/2 keeps the
                // outline just outside the hole: with radius 100 and stroke 6, the ring covers 100
                // to 106.
                canvas.drawCircle(
                    it.cropRect.centerX(),
                    it.cropRect.centerY(),
                    (it.cropRect.width()+paint.strokeWidth)/2,
                    paint
                )
            }
        }

    }

    /**
     * 当前要激活裁剪layer
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachView(uiRoot: ViewGroup?){
        uiRoot?.let {
            if(view==null){
                // Bounds are computed before the mask exists so its first draw already has a valid
                // cropRect; the controller must be non-null here.
                controller!!.updateViewBounds()

                view = MaskView2(uiRoot.context)
                uiRoot.addView(view!!)

                // Touches on the mask go to the listener above; its result says whether the event
                // is consumed.
                view?.setOnTouchListener { v, motionEvent ->
                    touchListener.handleTouch(v, motionEvent)
                }
            }
        }
    }

    fun refreshView(event: Event, uiRoot: ViewGroup?){
        // Copied to a local so the null check smart-casts for the calls below.
        val controller = controller
        if(controller!=null && uiRoot!=null){
            if(!controller.isFocusSupported()){
                view?.let {
                    // A failed removal is ignored, and the reference is dropped either way so a
                    // later attach builds a fresh mask.
                    try {
                        uiRoot.removeView(it)
                    } catch (e: Exception) {
                    }
                    view = null
                }
                return
            }

            // Attaches only the first time, then redraws so the hole follows the latest cropRect.
            attachView(uiRoot)
            view?.invalidate()
        }
    }
}
