/*
 * Draws maskBitmap centred and scaled by maskScale, then paints imageBitmap with SRC_IN so the
 * image shows only where the mask has coverage; setMaskScale changes the scale and redraws.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class OneClickPresetAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var maskBitmap: Bitmap? = null

    init {
        // A software layer gives the view its own pixels, so SRC_IN composites against the mask
        // alone.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val paint = Paint()

    var imageBitmap: Bitmap? = null
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var maskScale: Float = 1f
    private val matrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.TRANSPARENT)

        if (maskBitmap == null || imageBitmap == null) {
            return
        }

        matrix.reset()

        // Centre the mask on the origin, scale, then move to the canvas centre: a 100 x 100 mask
        // at scale 2 on 400 x 300 spans x 100..300, y 50..250.
        matrix.setTranslate(-maskBitmap!!.width / 2f, -maskBitmap!!.height / 2f)
        matrix.postScale(maskScale, maskScale)
        matrix.postTranslate(canvas.width / 2f, canvas.height / 2f)
        canvas.drawBitmap(maskBitmap!!, matrix, paint)
        paint.xfermode = xfermode
        canvas.drawBitmap(imageBitmap!!, 0f, 0f, paint)
        paint.xfermode = null
    }

    fun setMaskScale(scale: Float) {
        maskScale = scale
        invalidate()
    }
}
