/*
 * Draws a vertical slider: a gradient track from startColor at the top to endColor at the bottom,
 * a white bar marking the current value, and a thumb drawable to the right of the track. On a
 * drag, the touch's y is mapped onto minValue..maxValue, stored through setValue and reported to
 * Listener, while down, up and tap only report start or stop. The range comes from XML attributes
 * in init and can be replaced with setRange, and both paths keep maxValue no lower than minValue.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.constants.StyleableIds
import app.util3.MathUtils.clampDouble
import app.util3.MathUtils.clampFloat
import app.util3.MathUtils.normalizeDouble
import app.shader.DensityUtil
import common.ErrorReporter
import gesture.TouchGestureListener as GestureListener
import numeric.isEqual

class AdjustColorBar(
    context: Context,
    attributeSet: AttributeSet,
) : View(context, attributeSet) {

    private val gestureListener = object : GestureListener() {
        override fun onTouchDown(v: View?, button: MotionEvent?, x: Float, y: Float) {
            listener?.onStartTouch()
        }

        override fun onTouchUp(v: View?, e: MotionEvent?, x: Float, y: Float) {
            listener?.onStopTouch()
        }

        override fun onLongPress(v: View?, e: MotionEvent?) {

        }

        // A tap reports onStartTouch, not a value change, so tapping without moving leaves the
        // value as it was.
        override fun onTouchClick(v: View?, e: MotionEvent?, x: Float, y: Float, bLongPress: Boolean) {
            listener?.onStartTouch()
        }

        override fun onDrag(
            v: View?,
            e1: MotionEvent?,
            oldX: Float,
            oldY: Float,
            dx: Float,
            dy: Float
        ) {
            if (e1 == null) return
            // The y is clamped to the view, and the top edge maps to minValue. Example: height
            // 200, y 50 and range 0..1 give 0 + 1 × 50 / 200 = 0.25.
            val mx: Float = clampFloat(e1.y, 0f, height.toFloat())
            val value = minValue + (maxValue - minValue) * (mx / height)
            setValue(value)
            // Reports the stored field rather than the local, so the listener sees the value after
            // setValue's clamp.
            listener?.onValueChanged(this@AdjustColorBar.value)
        }

        override fun onFling(
            v: View?,
            e1: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
            x: Float,
            y: Float
        ) {
        }

        override fun onScale(
            v: View?,
            e: MotionEvent,
            scale: Float,
            degree: Float,
            centerX: Float,
            centerY: Float
        ) {
        }
    }

    private var thumbDrawable: Drawable? = null
    private var trackPaint: Paint = Paint()
    private var thumbPaint: Paint = Paint()
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var minValue = 0.0
    private var maxValue = 1.0
    private var value = 0.0
    private var gradient: LinearGradient? = null
    private val fourDp by lazy { DensityUtil.dp(4f) }
    private val sixDp by lazy { DensityUtil.dp(6f).toFloat() }
    private val tenDp by lazy { DensityUtil.dp(10f).toFloat() }
    private val tag = "devtag"

    var listener: Listener? = null

    interface Listener {
        fun onStartTouch()
        fun onValueChanged(value: Double)
        fun onStopTouch()
    }

    init {
        val ta =  context.theme.obtainStyledAttributes(attributeSet, StyleableIds.adjustColorBar, 0, 0)
        try {
            // styleable indices: 1 thumb, 4 start color, 0 end color, 3 min value, 2 max value
            thumbDrawable = ta.getDrawable(1)
            try {
                startColor = Color.parseColor(ta.getString(4))
                endColor = Color.parseColor(ta.getString(0))
            } catch (e: Exception) {
                // If parsing fails, the error is reported and any color not yet assigned keeps 0,
                // while the rest of init still runs.
                ErrorReporter.report()
            }
            minValue = ta.getFloat(3, 0f).toDouble()
            maxValue = ta.getFloat(2, 1f).toDouble()
            // A maximum below the minimum is reset to minimum + 1 and reported; for example, min 5
            // and max 2 become 5..6.
            if (maxValue < minValue) {
                maxValue = minValue + 1
                ErrorReporter.report()
            }
            value = (maxValue + minValue) / 2
            thumbPaint.color = Color.WHITE
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report()
        } finally {
            ta.recycle()
        }
    }

    fun setRange(value: Double, minValue: Double, maxValue: Double) {
        this.minValue = minValue
        this.maxValue = maxValue
        if (maxValue < minValue) {
            this.maxValue = minValue + 1
            ErrorReporter.report()
        }
        // The value is clamped against the repaired range, which is why this.minValue and
        // this.maxValue are used, not the parameters. The bar is then invalidated so the thumb
        // redraws at the new position.
        this.value = clampDouble(value, this.minValue, this.maxValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Layout is in fractions of width. For width 100, the track is 39 wide, from 30.5 to 69.5.
        // The thumb drawable is 30.5 square, from 69.5 to 100, so it ends at the right edge. The
        // value bar sticks out fourDp past each side of the track.
        val trackWidth = width * 0.39f
        val trackHeight = height.toFloat()
        val left = (width - trackWidth) / 2f
        val value01 = normalizeDouble(value, minValue, maxValue)
        val thumbHeight = fourDp.toFloat()
        val half = thumbHeight / 2f
        // Centers the 4dp bar on the value's position, with value01 of 0 at the top of the track.
        val thumbTop = value01 * trackHeight - half
        val thumbSize = width * 0.305f
        // The gradient is built once, on the first draw, with that draw's height, and is reused
        // afterwards.
        if (gradient == null) {
            gradient = LinearGradient(0f, 0f, 0f, trackHeight, startColor, endColor, Shader.TileMode.CLAMP)
            trackPaint.shader = gradient
        }
        canvas.drawRoundRect(left, 0f, left + trackWidth, trackHeight, sixDp, sixDp, trackPaint)
        canvas.drawRoundRect(left - fourDp, thumbTop, left + trackWidth + fourDp, thumbTop + thumbHeight, tenDp, tenDp, thumbPaint)
        thumbDrawable?.setBounds((left + trackWidth).toInt(), (thumbTop + half - thumbSize / 2f).toInt(), (left + trackWidth + thumbSize).toInt(), (thumbTop + half + thumbSize / 2f).toInt())
        thumbDrawable?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureListener.handleTouch(this, event)
    }

    fun setValue(targetValue: Double) {
        val targetWithinRange = clampDouble(targetValue, minValue, maxValue)
        // Skips invalidate when the clamped target equals the current value; setValue itself never
        // calls the listener.
        if (value.isEqual(targetWithinRange)) {
            return
        }
        value = targetWithinRange
        invalidate()
    }


}
