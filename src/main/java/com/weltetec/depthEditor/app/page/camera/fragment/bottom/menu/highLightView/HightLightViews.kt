/*
 * Draws a translucent dark overlay with one rounded-rect hole cut out for each entry in data, so
 * highlighted areas show through.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.highLightView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.highlight.HightLightViewsData

class HightLightViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, style: Int = 0
) : View(context, attrs, style) {
    var data: ArrayList<HightLightViewsData>? = null

    init {
        // The software layer makes DST_OUT erase this view's own pixels instead of the content
        // beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val overlayColor = 0xb2000000.toInt()

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    override fun onDraw(canvas: Canvas) {
        data?.let {
            // Nothing is drawn while data is null, but an empty list still paints the full overlay
            // with no holes.
            canvas.drawColor(overlayColor)
            for (item in it) {
                canvas.drawRoundRect(item.rect, item.round, item.round, maskPaint)
            }
        }
    }
}
