/*
 * Fills the view with a rounded rectangle painted by a horizontal three-colour gradient across its
 * width. The shader is cached, dropped on each size change and rebuilt on the next draw for the
 * new width.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class QuickEditGradientView : View {

    private val paint = Paint()

    private var gradient: LinearGradient? = null

    /**
     * Only the XML-inflation constructor exists, so the view can only be created from a layout.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clearing the cache makes onDraw build a gradient that matches the new width.
        gradient = null
    }

    override fun onDraw(canvas: Canvas) {
        // The gradient is built on the first draw after each size change, using the width at that
        // moment.
        gradient ?: run {
            gradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(Color.parseColor("#CD7C08"), Color.parseColor("#E4AF63"), Color.parseColor("#FF9C0F")),
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
        // The corner radius is 3 raw pixels, not scaled by density.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 3f, 3f, paint)
    }
}
