/*
 * Draws one draggable point marker and moves it with the finger. onTouchEvent hands every touch to
 * the inner PointDragListener. The listener selects the point on down, shifts the view by raw
 * finger deltas once past the touch slop, reports the centre to the shared PrinoNexPage while
 * dragging, and commits the move on up. Every call into the page uses the view's left and top plus
 * largeRadius as the point's centre.
 */
package app.prinonex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.core2.PageNavigator
import gesture.TouchGestureListener
import app.util.ThreadUtils
import app.util2.ScreenUtils
import kotlin.math.sqrt

class PointView(
    private val state: PrinoNexPage, val pointId: Long, context: Context
) : View(context) {
    private val paint = Paint()

    private val dragListener = PointDragListener()
    private var isSelected = false

    private val logTag = "tonedebug"

    /**
     * The white RADIUS_MEDIUM circle forms the ring. The RADIUS_SMALL core drawn over it is orange
     * when this is the page's current point and grey otherwise, and isSelected records which
     * colour was painted.
     */
    override fun onDraw(canvas: Canvas) {

        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, RADIUS_MEDIUM.toFloat(), paint)

        if (state.currentPointId == pointId) {
            paint.color = Color.parseColor("#EEA135")
            isSelected = true
        } else {
            paint.color = Color.parseColor("#B8B8B8")
            isSelected = false
        }
        canvas.drawCircle(width / 2f, height / 2f, RADIUS_SMALL.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 点拖动的逻辑，获取的是view的左上角坐标，需要再与RADIUS_LARGE求和才能获取到点的正确坐标
        setMeasuredDimension(RADIUS_LARGE * 2, RADIUS_LARGE * 2)
        // The size ignores the measure specs and is always RADIUS_LARGE * 2 square. Padding is the
        // gap between the large and medium radii: radii 45 and 30 give a 90 square with 15 on each
        // side.
        val padding = RADIUS_LARGE - RADIUS_MEDIUM
        setPadding(padding, padding, padding, padding)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(logTag, "onTouchEvent: ")
        return dragListener.handleTouch(this, event)
    }

    /**
     * Compares what the last onDraw painted with the page's current point, so the caller
     * invalidates only views whose colour must change.
     */
    fun isSelectionChanged(): Boolean {
        return (isSelected && state.currentPointId != pointId || !isSelected && state.currentPointId == pointId)
    }

    inner class PointDragListener : TouchGestureListener() {

        /**
         * Set on down and cleared once a move is applied, or on cancel, up or timeout. The
         * long-press check needs it still set.
         */
        private var isPressing = false
        private var lastX = 0f
        private var lastY = 0f
        private var downRawX = 0f
        private var downRawY = 0f
        private var pressStartTime = 0L
        override fun onOnePointerMoved(
            view: View?, event: MotionEvent?, initX: Float, initY: Float, lastX: Float, lastY: Float
        ) {
            if (event == null) return
            Log.d(
                logTag, "onOnePointerMoved: rawX--" + event.rawX + "  rawY--" + event.rawY
                        + " initX--" + downRawX + " initY--" + downRawY
            )
            // Moves within touchSlop of the down position return without updating lastX and lastY,
            // so the first move past the slop carries the whole distance from the down point.
            if (sqrt(((event.rawX - downRawX) * (event.rawX - downRawX) + (event.rawY - downRawY) * (event.rawY - downRawY)).toDouble()) < touchSlop) {
                Log.d(logTag, "onOnePointerMoved: return")
                return
            }
            // Current position plus the raw finger delta since the last recorded event: x 100,
            // lastX 300 and rawX 310 give 110.
            val x: Float = x + (event.rawX - this.lastX)
            val y: Float = y + (event.rawY - this.lastY)

            // The move applies only when the new centre is inside the canvas and lastX is
            // positive. A non-positive lastX, such as the -10 set by onClick, skips it, but the
            // finger position is still recorded below.
            if (this.lastX > 0 && state.isInsideCanvas(x + largeRadius, y + largeRadius)) {
                setX(x)
                setY(y)
                state.setObservePosition(x + largeRadius, y + largeRadius)
                isPressing = false
            }

            this.lastX = event.rawX
            this.lastY = event.rawY
        }

        override fun onPressCanceled(view: View?, event: MotionEvent?, touchX: Float, touchY: Float) {
            isPressing = false
        }

        override fun onDown(view: View?, event: MotionEvent?, touchX: Float, touchY: Float) {
            if (event == null) return
            isPressing = true
            lastX = event.rawX
            lastY = event.rawY
            downRawX = event.rawX
            downRawY = event.rawY

            // The local copy lets the delayed callback tell whether a later down replaced this
            // press.
            pressStartTime = System.currentTimeMillis()
            val pressStartTime = this.pressStartTime

            state.selectPointById(pointId)

            // After 600 ms, selectPoint runs only if the finger is still pressed, the page is
            // showing, and pressStartTime is unchanged.
            ThreadUtils.postDelayed(
                { this.onLongPressTimeout(this@PointDragListener, this@PointView, pressStartTime) }, 600L
            )
        }

        private fun onLongPressTimeout(
            listener: PointDragListener, pointView: PointView, pressStartTime: Long
        ) {
            if (listener.isPressing && pointView.state.isShowing()) {
                if (listener.pressStartTime == pressStartTime) {
                    state.selectPoint(pointId)
                }
            }
        }

        override fun onUp(
            view: View?, event: MotionEvent?, touchX: Float, touchY: Float, shouldPerformClick: Boolean
        ) {
            if (event == null) return
            val pointX: Float = x + largeRadius
            val pointY: Float = y + largeRadius
            // The move is committed only when the finger ended beyond touchSlop of the down point
            // and the centre lies inside the canvas.
            if (sqrt(((event.rawX - downRawX) * (event.rawX - downRawX) + (event.rawY - downRawY) * (event.rawY - downRawY)).toDouble()) >
                touchSlop && state.isInsideCanvas(
                    pointX, pointY
                )
            ) {
                state.movePoint(pointX, pointY, pointId)
            }
            // isPressing is already false here after an applied drag step or a cancel; in that
            // case the magnifier is hidden.
            if (!isPressing) state.hideMagnifier()
            isPressing = false
        }

        override fun onClick(
            view: View?, event: MotionEvent?, touchX: Float, touchY: Float, upX: Float, upY: Float
        ) {
            if (event == null) return
            lastX = -10f
            lastY = -10f
        }

        override fun onTimeOut(view: View?, event: MotionEvent?) {
            isPressing = false
        }
    }

    companion object {
        private val RADIUS_LARGE = ScreenUtils.dpToPx(15f)
        private val RADIUS_MEDIUM = ScreenUtils.dpToPx(10f)
        private val RADIUS_SMALL = ScreenUtils.dpToPx(8f)
        /**
         * Read once from the application context, shared by all views.
         */
        private val TOUCH_SLOP = ViewConfiguration.get(PageNavigator.instance.application).scaledTouchSlop
        val touchSlop: Int
            get() = TOUCH_SLOP

        val largeRadius: Int
            get() = RADIUS_LARGE
    }

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
    }
}
