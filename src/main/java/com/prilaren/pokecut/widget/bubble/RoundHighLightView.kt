/*
 * Works like a spotlight overlay. A translucent mask covers the view's bounds with corners rounded
 * by `bgRound`, and a transparent rounded rectangle at `targetRect` is cut out of it. Nothing is
 * drawn while `targetRect` is null.
 */
package com.prilaren.pokecut.widget.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundHighLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val bgPaint = Paint()
    /**
     * Corner radius of the mask itself; areas outside these corners stay fully transparent.
     */
    var bgRound: Float = 0f
    var targetRect: RectF? = null
    var round: Float = 0f

    private val maskColor = 0xB2000000.toInt()

    init {
        // 关闭硬件加速，使用软件图层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        bgPaint.color = maskColor
    }

    override fun onDraw(canvas: Canvas) {
        targetRect?.let {
            // The mask is drawn first so the `DST_OUT` paint below has something to erase.
            canvas.drawRoundRect(0F, 0F, width.toFloat(), height.toFloat(), bgRound, bgRound, bgPaint)
            canvas.drawRoundRect(it, round, round, paint)
        }
    }
}
