/*
 * Draws a wrapped drawable clipped to a rounded rectangle that matches its bounds, with
 * cornerRadius used for both axes. Bounds, alpha and color filter are passed on to the wrapped
 * drawable, and its opacity is reported as this drawable's.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedCornerDrawable(val originalDrawable: Drawable, val cornerRadius: Float) : Drawable(){

    private val clipPath = Path()
    private val clipRect = RectF()

    override fun getOpacity(): Int {
        return originalDrawable.opacity
    }

    override fun setAlpha(alpha: Int) {
        originalDrawable.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        // The clip path is rebuilt from the current bounds on each draw, and save and restore keep
        // the clip from affecting later drawing on the canvas.
        clipRect.set(bounds)
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        originalDrawable.draw(canvas)
        canvas.restore()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        originalDrawable.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        originalDrawable.colorFilter = colorFilter
    }
}
