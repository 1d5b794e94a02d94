/*
 * Draws a translucent black mask over the whole view and cuts a transparent rounded rectangle at
 * `targetRect`. Nothing is drawn while `targetRect` is null.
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

class HighLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // `DST_OUT` erases what is already drawn wherever this paint covers, which cuts the hole
        // in the mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    /**
     * Setting these doesn't redraw the view; `invalidate` must follow.
     */
    var targetRect: RectF? = null
    var round: Float = 0f

    /**
     * ARGB black with alpha 0xB2 (178 of 255).
     */
    private val maskColor = 0xB2000000.toInt()

    init {
        // 关闭硬件加速，使用软件图层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        targetRect?.let {
            canvas.drawColor(maskColor)
            // Must come after `drawColor`, since `DST_OUT` erases only what was drawn before it.
            canvas.drawRoundRect(it, round, round, paint)
        }
    }
}
