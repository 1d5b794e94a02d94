/*
 * Draws a circular countdown as three layers: a translucent disc, a filled pie wedge sized by
 * progress, and a ring outline around both. Setting progress clamps it and redraws the view.
 * Colours and ring width come from styled attributes, read once at construction.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.constants.StyleableIds

class CountdownPieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()
    /**
     * Kept in 0..1: 1 draws a full pie and 0 draws none, and an input of 1.5 is stored as 1.
     */
    var progress: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
            Log.e("progress", ": $field")
        }

    init {
        fillPaint.style = Paint.Style.FILL

        arcPaint.style = Paint.Style.FILL

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeCap = Paint.Cap.ROUND

        // The indices are positions in the attribute set, and each read falls back to a built-in
        // default when the attribute is absent.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIds60)
        fillPaint.color = ta.getColor(3, Color.parseColor("#4DFBC9A4"))
        arcPaint.color = ta.getColor(2, Color.parseColor("#E9A625"))
        strokePaint.color = ta.getColor(0, Color.WHITE)
        strokePaint.strokeWidth = ta.getDimension(1, 20f)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        // The view is treated as square: the vertical centre is taken from the width as well
        val cy = width / 2f
        val sw = strokePaint.strokeWidth
        // Keeps the ring inside the view: with width 200 and a ring width of 20 the radius is 80,
        // and the ring at 80 + 10 reaches exactly to 100.
        val radius = (width - 2 * sw) / 2f

        arcBounds.set(
            cx - radius,
            cy - radius,
            cx + radius,
            cy + radius
        )

        canvas.drawCircle(cx, cy, radius, fillPaint)

        // A negative sweep from -90 runs anticlockwise from the top, so progress 0.25 gives -90
        // and fills from twelve to nine o'clock.
        val sweep = -progress * 360f
        canvas.drawArc(arcBounds, -90f, sweep, true, arcPaint)

        // Drawn last and centred just outside the disc, so the ring sits on top of both the disc
        // and the wedge.
        canvas.drawCircle(cx, cy, radius + sw / 2f, strokePaint)
    }
}
