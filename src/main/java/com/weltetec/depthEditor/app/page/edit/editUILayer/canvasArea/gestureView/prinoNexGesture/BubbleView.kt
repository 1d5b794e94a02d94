/*
 * Draws a translucent, filled speech bubble: a rounded body with a small triangle centered on its
 * top or bottom edge. setLayoutBelow chooses the edge and asks for a redraw, and onDraw rebuilds
 * the rect and path from the current size on every draw, so the shape follows resizes without
 * further calls.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.util2.ScreenUtils

class BubbleView(private val context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val bodyRect = RectF()
    private val arrowPath = Path()
    private val color: Int = Color.parseColor("#000000")

    private var layoutBelow: Boolean = false

    init {
        // Alpha on the whole view makes the black fill see-through, arrow included.
        alpha = 0.6f
    }

    private val paint = Paint().apply {
        color = this@BubbleView.color
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
    }

    companion object {

        /**
         * These sizes are given in dp, converted to pixels once, and shared by every instance.
         */
        private val arrowHeight: Float = ScreenUtils.dpToPx(6f).toFloat()
        private val arrowWidth: Float = ScreenUtils.dpToPx(10f).toFloat()
        private val cornerRadius: Float = ScreenUtils.dpToPx(3f).toFloat()
    }

    fun setLayoutBelow(isLayoutBelow: Boolean) {
        layoutBelow = isLayoutBelow
        invalidate()
    }

    // Body rect plus a triangular arrow at the top (layout below) or at the bottom.
    fun buildShape() {
        arrowPath.reset()
        if (layoutBelow) {
            // With height 40px and arrowHeight 18px, the body spans y 18 to 40 and the arrow tip
            // sits at y 0.
            bodyRect.set(0f, arrowHeight, width.toFloat(), height.toFloat())
            arrowPath.moveTo(width / 2f, 0.0f)
            arrowPath.lineTo(width / 2f - arrowWidth / 2f, arrowHeight)
            arrowPath.lineTo(width / 2f + arrowWidth / 2f, arrowHeight)
        } else {
            bodyRect.set(0f, 0f, width.toFloat(), (height - arrowHeight))

            arrowPath.moveTo(width / 2f, height.toFloat())
            arrowPath.lineTo(width / 2f - arrowWidth / 2f, height - arrowHeight)
            arrowPath.lineTo(width / 2f + arrowWidth / 2f, height - arrowHeight)
        }
    }


    override fun onDraw(canvas: Canvas) {
        // If the view is no taller than the arrow, the body would have zero or negative height, so
        // nothing is drawn.
        if (height <= arrowHeight) {
            return
        }
        buildShape()
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, paint)
        canvas.drawPath(arrowPath, paint)
    }

}
