/*
 * Draws horizontal stripes 2 dp tall every 4 dp down the full width of the view, giving a dashed
 * vertical band.
 */
package com.weltetec.depthEditor.app.commonViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import app.util2.ScreenUtils

class VerticalTransitionLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : View(context, attrs, defStyleAttrs) {
    private val linePaint = Paint().apply {
        color = -0x656566
        strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: a view 40 dp tall gets stripes starting at 0, 4, …, 36 dp. The step must be a
        // positive Int, or the range throws.
        for (y in 0 until height step ScreenUtils.dpToPx(4f)) {
            canvas.drawRect(0f, y.toFloat(), width.toFloat(), y.toFloat() + ScreenUtils.dpToPx(2f), linePaint)
        }
    }
}
