/*
 * A slider view that draws a gradient bar which slides under a fixed centre marker and arrow, with
 * progress 0 to 100 setting how far the bar is shifted. onDraw turns progress into a horizontal
 * offset for the bar, then draws the marker and arrow unshifted. onTouchEvent turns drag distance
 * into progress, clamps it, and reports start, change and end through the seek callback. When
 * canSeek is false, touches are refused and only the not-allowed callback fires.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min
import app.shader.DensityUtil
import app.util2.LogUtils

class GradientSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var gradientSeekBarCallback: GradientSeekBarCallback? = null
    var notAllowSeekCallback: NotAllowSeekCallback? = null

    private var touchStartX = 0f

    private var gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var gradientColor = intArrayOf(
        Color.parseColor("#FE1D89"),
        Color.parseColor("#FF7F22")
    )
        set(value) {
            // Setting an array with the same colours does nothing, so no redraw is triggered.
            if (value.contentEquals(field)) return
            field = value
            invalidate()
        }

    /**
     * This takes height when the view is built, which is 0 before layout, so the bar draws with no
     * height until this is set.
     */
    var seekBarHeight = height
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The two margins have no setter, so changing them after drawing needs a manual invalidate.
     */
    var seekBarTopMargin = 0
    var indicatorTopMargin = 0

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#eea135")
        style = Paint.Style.FILL
    }

    var canSeek = true

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        val tX = when (progress) {
            100f -> {
                -width / 2f
            }
            0f -> {
                width / 2f
            }
            else -> {
                // Progress 0 shifts the bar right by half the width, 50 centres it, and 100 shifts
                // it left by half; for width 200 and progress 25, 100 * (1 - 0.5) = 50.
                width / 2f * (1 - 2 * (progress / 100))
            }
        }

        LogUtils.v("TAG", "onDraw: progress $progress")

        canvas.translate(
            tX,
            0f
        )

        // The gradient spans the bar's own untranslated coordinates, so the colours move with the
        // bar.
        gradientPaint.shader =
            LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0F,
                gradientColor,
                null,
                Shader.TileMode.CLAMP
            )
        canvas.drawRect(
            0f,
            seekBarTopMargin.toFloat(),
            width.toFloat(),
            seekBarTopMargin + seekBarHeight.toFloat(),
            gradientPaint
        )

        // Restoring here keeps the marker and arrow fixed at the view's centre.
        canvas.restore()

        // indicator
        val indicatorWidth = DensityUtil.dp2px(1f)
        val indicatorHeight = DensityUtil.dp2px(14f)
        val indicatorX = width / 2f - indicatorWidth / 2
        val indicatorY = indicatorTopMargin.toFloat() + DensityUtil.dp2px(2f)
        canvas.drawRect(
            indicatorX,
            indicatorY,
            indicatorX + indicatorWidth,
            indicatorY + indicatorHeight,
            indicatorPaint
        )

        // arrow
        val left = width / 2f
        val right = width / 2f
        val size = DensityUtil.dp2px(5f)
        val top = DensityUtil.dp2px(4.5f)
        val path = Path()
        // This is a downward triangle with its tip 4.5dp down at the centre and a 5dp base along
        // the top edge.
        path.moveTo(left, top.toFloat())
        path.lineTo(right - size / 2f, 0f)
        path.lineTo(right + size / 2f, 0f)
        path.close()
        canvas.drawPath(path, arrowPaint)
    }

    var lastProgress = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canSeek) {
            notAllowSeekCallback?.onNotAllowSeek()
            // Returning false means the rest of this gesture is not delivered to this view.
            return false
        }

        event.run {
            return when (action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = x
                    // Progress is saved at touch-down so each move is measured from the gesture's
                    // start.
                    lastProgress = progress
                    gradientSeekBarCallback?.onSeekStart()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = x - touchStartX
                    // Dragging right lowers progress; for width 200, start 50 and dx 40, this
                    // gives 50 - 20 = 30, clamped to 0 to 100.
                    progress = max(0f, min(lastProgress - dx * 1f / width * 100, 100f))
                    gradientSeekBarCallback?.onProgressChanged(progress.toInt())
                    invalidate()
                    true
                }
                // ACTION_CANCEL is handled like ACTION_UP, so onSeekEnd is also sent for a
                // cancelled gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The reported progress is truncated to a whole number.
                    gradientSeekBarCallback?.onSeekEnd(progress.toInt())
                    super.onTouchEvent(event)
                }
                else -> {
                    super.onTouchEvent(event)
                }
            }
        }
    }
}
