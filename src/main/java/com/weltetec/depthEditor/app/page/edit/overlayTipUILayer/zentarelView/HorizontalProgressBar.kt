/*
 * Draws a flat horizontal bar whose filled width is the view width scaled by progress over
 * maxProgress; for example, width 200, progress 25 and max 100 fill 50 pixels.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class HorizontalProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var progress: Float = 0f
    private var maxProgress: Int = 100

    private val paint: Paint = Paint()

    init {
        paint.color = Color.parseColor("#555555")
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * progress / maxProgress, height.toFloat(), paint)
    }

    /**
     * Only this setter invalidates; color and max changes show on the next redraw. Progress is not
     * clamped.
     */
    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    fun setPaintColor(value: Int) {
        paint.color = value
    }

    fun setMaxProgress(value: Int) {
        maxProgress = value
    }
}
