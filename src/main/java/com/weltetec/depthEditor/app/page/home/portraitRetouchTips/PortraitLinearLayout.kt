/*
 * Fills the whole layout with a bitmap pattern. setBitmap recycles the bitmap it held before,
 * keeps the new one and wraps it in a shader that clamps across and repeats down. onDraw then
 * paints one rectangle over the full width and height with that shader, on top of whatever
 * super.onDraw drew.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout

class PortraitLinearLayout(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private var paint = Paint()
    private val tag = "zmbest"
    private  var bitmap:Bitmap? = null


    init {
        paint.isAntiAlias = true
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }


    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            this.bitmap?.recycle()
            // Clearing to null also drops the shader, so the paint no longer points at the
            // recycled bitmap.
            this.bitmap = bitmap
            paint.shader = null
            return
        }
        // The layout owns the bitmap it holds and recycles the previous one on every set, so a
        // caller must not go on using a bitmap after replacing it here.
        this.bitmap?.recycle()
        this.bitmap = bitmap
        paint.shader =  BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no bitmap the shader is null, so the rectangle is drawn in the paint's default
        // colour.
        canvas.drawRect(0f,0f,width.toFloat(),height.toFloat(),paint)
    }

}
