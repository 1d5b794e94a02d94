/*
 * Composites three bitmaps. The base fills the view, then the mask cuts a centred hole into it
 * with DST_OUT, scaled by maskRatio. The overlay is then drawn behind what remains with DST_OVER,
 * at alphaRatio opacity. Callers set the bitmaps and ratios and must redraw the view themselves.
 * Nothing is drawn unless all three bitmaps are set.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class VipAnimationView(private val viewContext: Context, private val attributeSet: AttributeSet) : View(viewContext, attributeSet) {

    private val tag = "zmbest"

    /**
     * Built from width and height on first access, usually the first onDraw; later size changes do
     * not rebuild it.
     */
    private val viewRectF by lazy { buildViewRect(this) }
    private val maskRectF by lazy { buildMaskRect(this) }
    var baseBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var overlayBitmap: Bitmap? = null
    private val dstOverXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    private val dstOutXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var maskRatio = 0f
    var alphaRatio = 0f

    init {
        // A software layer makes the xfermodes blend against this view's own pixels only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Example: a 200x100 view with maskRatio 0.5 gives left 50, top 25, right 150, bottom 75. A
     * ratio of 0 gives an empty rect, so no hole is cut.
     */
    fun updateMaskRect() {
        val targetTotalWidth = viewRectF.width() * maskRatio
        val targetTotalHeight = viewRectF.height() * maskRatio
        maskRectF.left = (width - targetTotalWidth) / 2f
        maskRectF.right = maskRectF.left + targetTotalWidth
        maskRectF.top = (height - targetTotalHeight) / 2f
        maskRectF.bottom = maskRectF.top + targetTotalHeight
    }

    override fun onDraw(canvas: Canvas) {
        val baseBitmap = baseBitmap
        val maskBitmap = maskBitmap
        val overlayBitmap = overlayBitmap
        if (baseBitmap != null && maskBitmap != null && overlayBitmap != null) {
            // Resets the alpha that the previous frame's overlay step left behind, so the mask
            // erases at full strength.
            paint.alpha = 255
            canvas.drawBitmap(baseBitmap, null, viewRectF, null)
            // Erases the base wherever the mask is opaque.
            paint.xfermode = dstOutXfermode
            updateMaskRect()
            canvas.drawBitmap(maskBitmap, null, maskRectF, paint)
            paint.xfermode = dstOverXfermode
            // alphaRatio 0.5 gives 127 after truncation toward zero.
            paint.alpha = (255 * alphaRatio).toInt()
            canvas.drawBitmap(overlayBitmap, null, viewRectF, paint)
        }
    }

    companion object {
        fun buildViewRect(view: VipAnimationView): RectF {
            return RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        }

        fun buildMaskRect(view: VipAnimationView): RectF {
            return RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        }
    }
}
