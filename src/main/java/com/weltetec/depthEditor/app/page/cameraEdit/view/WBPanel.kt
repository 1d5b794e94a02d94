/*
 * Draws a two-axis white balance pad: a background drawable, dashed white lines through the
 * center, and a 24dp knob whose x follows temp and whose y follows tint, with maximum tint at the
 * top. On a drag, the touch position is mapped onto both ranges, stored through updateTempTint and
 * reported to Listener; down, up and tap only report start or stop. Ranges and values stay at
 * 0..100 with 50 until setTempTintValues supplies new ones.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.ScreenUtils
import app.util3.MathUtils.clampDouble
import app.util3.MathUtils.clampFloat
import app.util3.MathUtils.lerpDouble
import app.util3.MathUtils.normalizeDouble
import com.accordion.pro.camera.R
import gesture.TouchGestureListener
import numeric.isEqual

class WBPanel(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {

    private var temp = 50.0
    private var minTemp = 0.0
    private var maxTemp = 100.0
    private var tint = 50.0
    private var minTint = 0.0
    private var maxTint = 100.0
    private val twoDp by lazy { ScreenUtils.dpToPx(2f) }
    private val fourDp by lazy { ScreenUtils.dpToPx(4f) }
    private val twentyFourDp by lazy { ScreenUtils.dpToPx(24f) }
    private val paint = Paint().apply { color = Color.WHITE }
    private var tempDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.edit_quickedit_icon_colorlab_wb_color)
    private var tintDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.edit_quickedit_icon_colorlab_wb_adjust)

    var listener: Listener? = null
    private val touchListener = object : TouchGestureListener() {
        override fun onTouchDown(v: View?, e: MotionEvent?, oldX: Float, oldY: Float) {
            listener?.onStartTouch()
        }

        override fun onTouchUp(v: View?, e: MotionEvent?, oldX: Float, oldY: Float) {
            listener?.onStopTouch()
        }

        override fun onTouchClick(v: View?, e: MotionEvent?, oldX: Float, oldY: Float, bLongPress: Boolean) {
            listener?.onStartTouch()
        }

        override fun onDrag(v: View?, e1: MotionEvent?, oldX: Float, oldY: Float, dx: Float, dy: Float) {
            if (e1 == null) {
                return
            }
            val x = clampFloat(e1.x, 0f, width.toFloat())
            // The x fraction is passed to lerpDouble for temp, and the y fraction is inverted for
            // tint, so the top edge gives maxTint. Example: width 200, height 100 and touch (50,
            // 25) give fractions 0.25 for temp and 1 − 0.25 = 0.75 for tint.
            val temp = lerpDouble(x / width, minTemp, maxTemp)
            val y = clampFloat(e1.y, 0f, height.toFloat())
            val tint = lerpDouble(1 - y / height, minTint, maxTint)
            updateTempTint(temp, tint)
            // Reports the stored fields, which updateTempTint may have clamped or left unchanged,
            // not the locals.
            listener?.onValueChanged(temp = this@WBPanel.temp, tint = this@WBPanel.tint)
        }

    }

    interface Listener {
        fun onStartTouch()
        fun onValueChanged(temp: Double, tint: Double)
        fun onStopTouch()
    }

    /**
     * Clamps both inputs to the current ranges and returns without redrawing when neither differs
     * from the stored value; otherwise it passes both on, with the current ranges, to
     * setTempTintValues.
     */
    fun updateTempTint(temp: Double, tint: Double) {
        val temp = clampDouble(temp, minTemp, maxTemp)
        val tint = clampDouble(tint, minTint, maxTint)
        if (temp.isEqual(this.temp) && tint.isEqual(this.tint)) {
            return
        }
        setTempTintValues(temp, minTemp, maxTemp, tint, minTint, maxTint)
    }

    fun setTempTintValues(
        temp: Double,
        minTemp: Double,
        maxTemp: Double,
        tint: Double,
        minTint: Double,
        maxTint: Double,
    ) {
        // Each value is clamped against the range passed in, not the stored one, because the
        // stored ranges are replaced only on the following lines.
        this.temp = clampDouble(temp, minTemp, maxTemp)
        this.minTemp = minTemp
        this.maxTemp = maxTemp
        this.tint = clampDouble(tint, minTint, maxTint)
        this.minTint = minTint
        this.maxTint = maxTint
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Values are clamped again before drawing. temp01 runs left to right, and tint01 is
        // inverted so that a higher tint sits higher on the pad.
        val temp01 = normalizeDouble(clampDouble(temp, minTemp, maxTemp), minTemp, maxTemp)
        val tint01 = 1 - normalizeDouble(clampDouble(tint, minTint, maxTint), minTint, maxTint)

        tempDrawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        // The dash counts come from integer division. Each dash is fourDp long and twoDp thick,
        // and dashes repeat every 2 × fourDp. Example: width 100 with fourDp 8 gives 100 / 16 + 1
        // = 7 dashes, starting at 0, 16, … 96.
        val col = width / (fourDp * 2) + 1
        val row = height / (fourDp * 2) + 1
        val centerY = height / 2f
        val top = centerY - twoDp / 2f
        var left = 0f
        repeat(col) {
            canvas.drawRect(left, top, left + fourDp.toFloat(), top + twoDp, paint)
            left += fourDp * 2f
        }
        val centerX = width / 2f
        val start = centerX - twoDp / 2f
        var top0 = 0f
        repeat(row) {
            canvas.drawRect(start, top0, start + twoDp, top0 + fourDp.toFloat(), paint)
            top0 += fourDp * 2f
        }

        // The knob is centered on the value point, so at a range end half of it extends past the
        // view's edge.
        tintDrawable?.let {
            val x = temp01 * width
            val y = tint01 * height
            it.setBounds(
                (x - twentyFourDp / 2f).toInt(),
                (y - twentyFourDp / 2f).toInt(),
                (x + twentyFourDp / 2f).toInt(),
                (y + twentyFourDp / 2f).toInt(),
            )
            it.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchListener.handleTouch(this, event)
    }

}
