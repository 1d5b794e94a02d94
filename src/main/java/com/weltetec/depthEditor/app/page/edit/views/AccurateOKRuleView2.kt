/*
 * A horizontal ruler view that turns its horizontal scroll offset into a numeric value: ticks sit
 * scaleMargin pixels apart and each step is valueGap units above startValue, so scrollX 0 puts
 * startValue under the fixed centre cursor. setRange or applyRange sets startValue, endValue and
 * valueGap, which every conversion between value, tick index and scroll offset uses. Drags scroll
 * the view directly and report values through RuleScrollListener. On release, settling is set and
 * computeScroll clamps the offset into range, may snap to the start point, then reports the
 * settled value. onDraw paints the visible ticks, faded toward the edges, then the cursor.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import app.shader.DensityUtil
import app.util3.MathUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AccurateOKRuleView2 : View {

    /**
     * onScrollStart fires on ACTION_DOWN, onScrolling during drags and settle corrections, and
     * onScrollSettled from computeScroll after release or from stopFling while settling.
     */
    interface RuleScrollListener {
        fun onScrolling(ruleView: AccurateOKRuleView2, value: Double)
        fun onScrollStart(ruleView: AccurateOKRuleView2)
        fun onScrollSettled(ruleView: AccurateOKRuleView2, value: Double)
    }

    private val context: Context
    private val attrs: AttributeSet?
    private val defStyleAttr: Int

    private val defaultSize = DensityUtil.dp2px(200f)
    lateinit var paint: Paint

    var velocityTracker: VelocityTracker? = null
    lateinit var scroller: Scroller
    private val pendingValues = ArrayList<Int>()
    var callback: RuleScrollListener? = null

    private var viewHeight: Int = 0
    /**
     * Tick count from applyRange, (endValue - startValue) / valueGap + 1 truncated; for example 0
     * to 100 with gap 5 gives 21, and drawScale stops at this index.
     */
    var valueCount = 0
    /**
     * Half the measured width, set in onMeasure; ticks and cursor are shifted by it so the value
     * at scrollX sits under the centre.
     */
    private var centerOffset = 0f

    /**
     * Every n-th tick is drawn long; zero or a negative value turns long ticks off in isLongLine.
     */
    var longLineScaleInterval = 0
        set(longLineScaleInterval) {
            field = longLineScaleInterval
            invalidate()
        }
    var startValue = 0
        private set
    var endValue = 0
        private set
    var valueGap = 0f
    var touching = false
    var settling = false
    private val touchSlop = DensityUtil.dp2px(20f)
    /**
     * Value whose tick index sets which ticks are long, so the long ticks line up with it.
     */
    private var lineValueBase = 0
    var lineStyle = 0

    var scaleColor: Int = 0
        set(scaleColor) {
            field = scaleColor
            invalidate()
        }
    var scaleOpacity = 0f
        set(scaleOpacity) {
            field = scaleOpacity
            invalidate()
        }
    var cursorColor = 0
        set(cursorColor) {
            field = cursorColor
            invalidate()
        }
    var cursorOpacity = 0f
        set(cursorOpacity) {
            field = cursorOpacity
            invalidate()
        }
    private var cursorLineHeight = DensityUtil.dp2px(14f)
    private var longLineHeight = DensityUtil.dp2px(15f)
    private var shortLineHeight = DensityUtil.dp2px(9f)
    /**
     * Ticks keep full opacity within 80% of the half-width from the centre and fade linearly to
     * zero over the outer 20%.
     */
    private val fadeRatio = 0.2f
    var scaleMargin = DensityUtil.dp2px(8f)
        set(scaleMargin) {
            field = scaleMargin
            invalidate()
        }

    private val defaultStrokeWidth = 2
    private var startPointIndex: Int = 0
    private var drawStartPoint: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr

        lineStyle = 2
        scaleColor = Color.WHITE
        scaleOpacity = 1f
        cursorColor = Color.parseColor("#eea135")
        cursorOpacity = 1f

        setWillNotDraw(false)
        initPaint(context, attrs)
    }

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastValue = 0.0
    /**
     * Largest horizontal distance from downX during the gesture; once it passes 20dp, ACTION_MOVE
     * keeps the drag even for mostly vertical moves.
     */
    private var maxHorizontalMove = 0f

    private fun initPaint(context: Context, attrs: AttributeSet?) {
        this.paint = Paint().apply {
            setAntiAlias(true)
            isDither = true
            setStyle(Paint.Style.FILL)
        }
        this.scroller = Scroller(context)
    }

    /**
     * AT_MOST is capped at the 200dp default, EXACTLY is used as given and any other mode gets the
     * default; only the height goes through this.
     */
    private fun resolveSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> min(this.defaultSize, size)
            MeasureSpec.EXACTLY -> size
            else -> this.defaultSize
        }
    }

    /**
     * Truncates toward zero; with startValue 0 and gap 5, value 12 gives 2.4 and so index 2, and
     * value -3 gives -0.6 and so index 0.
     */
    fun valueToIndex(value: Int): Int {
        return ((value - startValue) / valueGap).toInt()
    }

    // Long lines are placed so that the index of lineValueBase falls on one of them.
    fun isLongLine(scale: Int): Boolean {
        // Example: interval 5 and base index 7 give phase 2, so ticks 2, 7 and 12 are long; the
        // double modulus keeps the phase non-negative, so base index -3 also gives 2.
        if (longLineScaleInterval <= 0) return false
        val modulus = longLineScaleInterval
        val dis = scale % modulus
        val lineV = valueToIndex(lineValueBase)
        return dis == ((lineV % longLineScaleInterval + longLineScaleInterval) % longLineScaleInterval)
    }

    /**
     * While the scroller runs its position is applied each frame; once it finishes after a
     * release, the offset is clamped into range, or, if already in range, snapped to the start
     * point when within a third of scaleMargin of it (strict bounds).
     */
    override fun computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.currX, 0)
            // Requests another frame so computeScroll keeps being called until the scroller
            // finishes.
            postInvalidate()
            return
        }
        if (this.settling) {
            this.settling = false
            val scrollX = scrollX
            val correct = MathUtils.clampInt(scrollX, valueToScroll(this.startValue.toDouble()), valueToScroll(this.endValue.toDouble()))
            if (correct != scrollX) {
                scrollTo(correct, scrollY)
                // settling was cleared above, so onScrollChanged will not report this corrected
                // position and it is reported here instead.
                this.callback?.onScrolling(this, getCurrentValue())
            } else {
                val scroll = valueToScroll(this.startValue + this.startPointIndex * this.valueGap.toDouble())
                if (scroll > correct - this.scaleMargin / 3 && scroll < correct + this.scaleMargin / 3) {
                    scrollTo(scroll, scrollY)
                }
            }
            // If a new touch has begun, the settle is not reported.
            if (!this.touching) {
                this.callback?.onScrollSettled(this, getCurrentValue())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends any pending settle, which still reports onScrollSettled.
        stopFling()
    }

    override fun onDraw(canvas: Canvas) {
        drawScale(canvas, paint)
        drawCursor(canvas, paint)
        super.onDraw(canvas)
    }

    /**
     * Smooth scroll; ignored while a finger is down.
     */
    fun setValue(value: Double) {
        scrollToValue(value, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.viewHeight = resolveSize(heightMeasureSpec)
        this.centerOffset = measuredWidth / 2f
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Reports only during a drag or settle, so programmatic scrolls from scrollToValue stay
        // silent.
        if (this.callback != null && (this.touching || this.settling)) {
            val value = getCurrentValue()
            this.callback?.onScrolling(this, value)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.velocityTracker = VelocityTracker.obtain()
                this.velocityTracker?.addMovement(event)
                // Claims the gesture from the parent, then ends any pending settle and any running
                // scroller animation.
                parent.requestDisallowInterceptTouchEvent(true)
                stopFling()
                // stopFling only stops the scroller while settling; this also stops a smooth
                // scroll started by setValue.
                this.scroller.forceFinished(true)
                this.touching = true
                this.downX = x
                this.downY = y
                this.lastX = x
                this.lastY = y
                this.maxHorizontalMove = 0f
                // Baseline for the change check in ACTION_MOVE.
                this.lastValue = getCurrentValue()
                this.callback?.onScrollStart(this)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                this.velocityTracker?.addMovement(event)
                val deltaX = x - this.lastX
                val deltaY = y - this.lastY
                this.maxHorizontalMove = max(maxHorizontalMove, abs(x - downX))
                // Accepted unless vertical motion exceeds 20 times the horizontal, or once total
                // horizontal travel passes 20dp; dx 1 and dy 25 is rejected early in the gesture.
                if (abs(deltaY) <= 20 * abs(deltaX) || this.maxHorizontalMove > DensityUtil.dp2px(20f)) {
                    // Dragging right lowers scrollX and the value; the offset is not clamped here,
                    // only at settle.
                    scrollTo((this.scrollX - deltaX).toInt(), 0)
                    this.lastX = x
                    this.lastY = y
                    if (null != this.callback) {
                        val value = getCurrentValue()
                        // Skips the callback when the value has not changed since the last report.
                        if (!MathUtils.FloatCompare.isEqual(lastValue, value)) {
                            this.lastValue = value
                            this.callback?.onScrolling(this, value)
                        }
                    }
                    return true
                }
                // A rejected move hands interception back to the parent and declines the event.
                this.lastX = x
                this.lastY = y
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                this.touching = false
                this.velocityTracker?.addMovement(event)
                this.velocityTracker?.computeCurrentVelocity(1000)
                // Marks the settle and posts a redraw so computeScroll does the clamp, snap and
                // settle callback on the next frame.
                this.settling = true
                postInvalidate()
                this.velocityTracker?.clear()
                this.velocityTracker?.recycle()
                this.velocityTracker = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun drawScale(canvas: Canvas, paint: Paint) {
        paint.setStrokeWidth(DensityUtil.dp2px(1f).toFloat())
        val maxCount = (width / scaleMargin.toFloat() + 1.0f).toInt()
        val scrollX = scrollX
        // Index of the first tick drawn, near the tick at the view's left edge; tick n sits at
        // content x paddingStart + n*scaleMargin + centerOffset. Example: width 400, margin 20,
        // scrollX 300, centre 200 gives offset 5 and maxCount 21, so ticks 5 to 25 cover screen x
        // 0 to 400.
        val offset = Math.round(max(0f, scrollX - centerOffset) / scaleMargin)
        val x0 = paddingStart + offset * scaleMargin + centerOffset
        val top = paddingTop
        val canvasHeight = height - paddingTop - paddingBottom
        for (i in 0 until maxCount) {
            val pointIndex = offset + i
            if (pointIndex >= this.valueCount) {
                break
            }
            val posX = (i * scaleMargin + x0).toFloat()
            // Screen position, since the canvas content is shifted by scrollX.
            val cursorX = (posX - scrollX).toFloat()
            val halfWidth = width / 2.0f
            // Example: half-width 200 and a tick at screen x 30 give (1 - 170/200) / 0.2 = 0.75.
            val alpha = min(1.0f, (1.0f - abs(halfWidth - cursorX) / halfWidth) / fadeRatio)
            paint.color = scaleColor
            paint.alpha = (255 * scaleOpacity * alpha).toInt()
            // Shifts every tick down by half the height difference between the cursor and a short
            // tick.
            val dy = (cursorLineHeight - shortLineHeight) / 2
            if (isLongLine(pointIndex)) {
                val startPointY = (canvasHeight - longLineHeight) / 2 + top + dy
                val endPointY = startPointY + longLineHeight
                // Long lines draw white; setting the color resets alpha, so it is applied again.
                paint.color = Color.parseColor("#ffffff")
                paint.alpha = (255 * scaleOpacity * alpha).toInt()
                canvas.drawLine(posX, startPointY.toFloat(), posX, endPointY.toFloat(), paint)
            } else {
                val startPointY = (canvasHeight - shortLineHeight) / 2 + top + dy
                val endPointY = startPointY + shortLineHeight
                canvas.drawLine(posX, startPointY.toFloat(), posX, endPointY.toFloat(), paint)
            }
            // Dot at the top of the cursor line's vertical span, on the start point's tick.
            if (drawStartPoint && pointIndex == startPointIndex) {
                paint.color = Color.parseColor("#EEA135")
                val startPointY = (canvasHeight - cursorLineHeight) / 2 + top
                paint.style = Paint.Style.FILL
                canvas.drawCircle(posX, startPointY.toFloat(), DensityUtil.dp2px(2f).toFloat(), paint)
                paint.style = Paint.Style.STROKE
            }
        }
    }

    private fun drawCursor(canvas: Canvas, paint: Paint) {
        paint.setStrokeWidth(DensityUtil.dp2px(2f).toFloat())
        val canvasHeight = height - paddingTop - paddingBottom
        val startPointY = (canvasHeight - cursorLineHeight) / 2 + paddingTop
        val endPointY = startPointY + this.cursorLineHeight
        // Adding scrollX keeps the cursor fixed at the screen centre, over the tick of the current
        // value.
        val startPointX = paddingStart + centerOffset + scrollX
        paint.color = cursorColor
        paint.alpha = (255 * cursorOpacity).toInt()
        canvas.drawLine(startPointX, startPointY.toFloat(), startPointX, endPointY.toFloat(), paint)
    }

    private fun valueToScroll(value: Double): Int {
        // Example: startValue 0, gap 5, margin 20 and value 12.5 give 2.5 steps, so 50 pixels.
        return Math.round((value - startValue) / this.valueGap * this.scaleMargin).toInt()
    }

    private fun scrollXToValue(scrollX: Int): Double {
        // Inverse of valueToScroll without rounding: scrollX 50 gives 50 * 5 / 20 = 12.5.
        return scrollX * this.valueGap * 1.0 / this.scaleMargin + startValue
    }

    /**
     * None of these height or start-point setters invalidate; changes show at the next redraw.
     */
    fun setLongLineHeight(longLineHeight: Int) {
        this.longLineHeight = longLineHeight
    }

    fun setShortLineHeight(shortLineHeight: Int) {
        this.shortLineHeight = shortLineHeight
    }

    fun setCursorLineHeight(cursorLineHeight: Int) {
        this.cursorLineHeight = cursorLineHeight
    }

    fun setDrawStartPoint(drawStartPoint: Boolean) {
        this.drawStartPoint = drawStartPoint
    }

    /**
     * Redraws only when the computed index changes.
     */
    fun setStartPointValue(startPointValue: Int) {
        // The index is taken from the value relative to startValue divided by valueGap, and
        // truncated toward zero.
        if (valueToIndex(startPointValue) != startPointIndex) {
            startPointIndex = valueToIndex(startPointValue)
            invalidate()
        }
    }

    /**
     * Changes which ticks are long; no redraw is requested here.
     */
    fun setLineValueBase(lineValueBase: Int) {
        this.lineValueBase = lineValueBase
    }


    fun setRange(startValue: Int, endValue: Int, gap: Float) {
        // Passes the current callback, so the listener is kept.
        applyRange(startValue, endValue, gap, this.callback)
    }

    fun applyRange(startValue: Int, endValue: Int, gap: Float, listener: RuleScrollListener?) {
        // The callback is replaced even when the range is unchanged, and a null listener clears
        // it; only a range change redraws, and the scroll offset is kept and read against the new
        // range.
        val change = !(this.startValue == startValue && this.endValue == endValue && this.valueGap == gap)
        this.startValue = startValue
        this.endValue = endValue
        this.valueGap = gap
        this.valueCount = ((endValue - startValue) / gap + 1).toInt()
        this.callback = listener
        if (change) {
            invalidate()
        }
    }

    fun scrollToValue(value: Double, smooth: Boolean) {
        if (!this.touching) {
            // Clamps to the range first, so out-of-range requests stop at an end.
            val nor = MathUtils.clampDouble(value, startValue.toDouble(), endValue.toDouble())
            val scroll = valueToScroll(nor)
            if (scroll != scrollX) {
                if (smooth) {
                    smoothScrollBy(scroll - scrollX, 0)
                } else {
                    scrollTo(scroll, 0)
                }
            }
        }
    }

    fun stopFling() {
        // No effect unless a release is still settling.
        if (this.settling) {
            this.settling = false
            this.scroller.forceFinished(true)
            this.callback?.onScrollSettled(this, getCurrentValue())
        }
    }

    fun stopScrolling() {
        stopFling()
    }

    fun getCurrentValue(): Double {
        // Clamped because drags can scroll past either end.
        return MathUtils.clampDouble(scrollXToValue(scrollX), startValue.toDouble(), endValue.toDouble())
    }

    fun smoothScrollBy(dx: Int, dy: Int) {
        val startX = getScrollX()
        val startY = getScrollY()
        if (this.scroller.isFinished) {
            this.scroller.startScroll(startX, startY, dx, dy)
        } else {
            val mX = this.scroller.finalX
            val mY = this.scroller.finalY
            // A running animation is restarted only when the new target differs from its final
            // position, so repeated calls for the same target do not restart it.
            if (startX + dx != mX || startY + dy != mY) {
                this.scroller.startScroll(getScrollX(), getScrollY(), dx, dy)
            }
        }
        // Triggers computeScroll, which applies the scroller's positions.
        postInvalidate()
    }
}
