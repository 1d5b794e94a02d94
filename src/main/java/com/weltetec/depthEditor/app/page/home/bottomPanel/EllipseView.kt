/*
 * Draws the home_ellipse drawable stretched over the view and tinted by multiplying with a colour.
 * The bitmap is decoded off the main thread on attach and recycled on detach. The attached flag
 * stops a decode that finishes late from being kept.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.accordion.pro.camera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EllipseView constructor(
    context: Context, attributeSet: AttributeSet
) : View(context, attributeSet) {

    private var bitmap: Bitmap? = null

    private var color: Int = 0

    private val drawRect: Rect = Rect()
    /**
     * Null until the first attach, then true or false.
     */
    private var attached: Boolean? = null

    init {
        // Forces a software layer, so the bitmap and the MULTIPLY blend are drawn on a software
        // canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    fun setColor(color: Int) {
        // Color starts at 0, so setColor(0) on a new view does not redraw.
        if (this.color == color) {
            return
        }
        this.color = color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        MainScope().launch {
            // Decode off the main thread, then hand the bitmap over on the main thread
            withContext(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.home_ellipse)
                withContext(Dispatchers.Main) {
                    // Detach recycles only a bitmap already stored, so a bitmap decoded after
                    // detach is recycled here instead.
                    if (attached == false) {
                        bitmap.recycle()
                        return@withContext
                    }
                    this@EllipseView.bitmap = bitmap
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val old = this.bitmap
        // The field is cleared before recycling, so onDraw finds no bitmap to draw.
        this.bitmap = null
        old?.recycle()
        attached = false
    }

    override fun onDraw(canvas: Canvas) {
        drawRect.set(0, 0, width, height)
        bitmap?.let {
            if (it.isRecycled) {
                return@let
            }
            canvas.drawBitmap(it, null, drawRect, null)
            // MULTIPLY with 0xFFFF0000 keeps red and zeroes green and blue, while the default
            // colour 0 leaves nothing visible.
            canvas.drawColor(color, PorterDuff.Mode.MULTIPLY)
        }
    }
}
