/*
 * Draws an optional bitmap stretched over the whole view, then paints a filled circle in the
 * current color on top, centered, with a radius of half the shorter side. updateColor stores the
 * color and bitmap and asks for a redraw only when one of them changes. onDraw reports any
 * exception instead of letting it escape the draw pass.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import common.ErrorReporter

class MakeupColorMixView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * onDraw sets this on circlePaint before each circle, replacing the SRC_IN mode given at
     * construction.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
    private val circlePaint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private var bitmap: Bitmap? = null
    private var bitmapPaint = Paint()
    private var rect = RectF()
    private var color = 0

    fun updateColor(newColor: Int, newBitmap: Bitmap?) {
        // The bitmap is compared by reference, so a different Bitmap object with identical pixels
        // still triggers a redraw.
        if (newColor == color && newBitmap == bitmap)
            return
        color = newColor
        bitmap = newBitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            bitmap?.let {
                canvas.drawBitmap(it, null, rect, bitmapPaint)
            }
            circlePaint.color = color
            circlePaint.xfermode = xfermode
            // Example: an 80x60 view gives a center of (40, 30) and a radius of 30.
            canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, circlePaint)
        } catch (e: Exception) {
            ErrorReporter.report()
        }
    }

}
