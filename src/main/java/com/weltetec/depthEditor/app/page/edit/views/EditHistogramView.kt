/*
 * Builds an RGB histogram from a bitmap off the main thread and draws it as three overlapping
 * translucent curves. updateHistogram shrinks the bitmap and counts channel values into one
 * 768-entry array. It then stores the array on the main thread and invalidates only when the
 * counts changed. onDraw splits the array into red, green and blue slices; drawHistograms fills
 * each channel and then strokes it, adding green and blue onto red. Per-channel height arrays
 * persist between frames and are shared by the fill and outline passes.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.pool2.Consumer
import app.shader.DensityUtil as DensityUtils
import app.image.BitmapUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bitmaputil.BitmapUtil as BitmapScaleUtil
import kotlin.math.abs
import kotlin.math.roundToInt

class EditHistogramView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, def: Int = 0
) : View(context, attributeSet, def) {

    /**
     * Written only on the main thread inside updateHistogram and read by onDraw; while null the
     * view draws nothing.
     */
    private var histogramData: IntArray? = null
    private var previousHistogram: IntArray? = null
    /**
     * SupervisorJob keeps one failed update from cancelling later ones launched on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val fillPaint = Paint()
    private val auxPaint = Paint()
    private val fillPath = Path()
    private val strokePath = Path()

    /**
     * Fixed 150 x 55 dp area at the view's top-left; the curves use it rather than the view's
     * measured size.
     */
    private val bounds = RectF(0f, 0f, DensityUtils.dp2px(150f).toFloat(), DensityUtils.dp2px(55f).toFloat());
    /**
     * At 0 every height change is accepted, so the keep-previous branch only keeps heights that
     * did not move.
     */
    private var threshold: Int = 0;
    /**
     * Indexed by histogram bin; only every third slot is written because the draw passes step by
     * 3.
     */
    private val lastRedHeights = IntArray(256);
    private val lastGreenHeights = IntArray(256);
    private val lastBlueHeights = IntArray(256);

    /**
     * Compute histogram of rgb, total 256 * 3 = 768
     */
    private fun computeHistogram(bitmap: Bitmap): IntArray? {

        if (!BitmapUtil.isAlive(bitmap)) {
            return null
        }

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        val histogram = IntArray(768)

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                // Alpha is ignored; 0xFF102030 gives r 16, g 32, b 48, counted at indices 16, 288
                // and 560.
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF

                histogram[r]++
                histogram[256 + g]++
                histogram[512 + b]++
            }
        }
        return histogram
    }

    private fun drawChannelOutline(canvas: Canvas, channel: IntArray, averageValue: Float, lastHeights: IntArray) {
        strokePath.reset()
        strokePath.moveTo(bounds.left, bounds.bottom)
        val percent = 0.4f

        // Samples bins 0, 3, ..., 255, giving 86 points; bin i maps to i/256 of the width, so with
        // a 300 px width bin 255 lands at 299.
        for (i in channel.indices step 3) {
            val x = (i * 1f / channel.size * bounds.width()).roundToInt()
            // Heights are relative to the channel's mean count: a bin equal to the mean rises 40%
            // of the height, one at 2.5 times the mean reaches the top, and taller bins go past
            // it.
            var y = (channel[i] * 1f / averageValue * bounds.height() * percent).roundToInt()

            // Runs after drawChannelFill on the same array, so it normally reuses the height the
            // fill just stored and traces the top of the filled shape.
            if (abs((y - lastHeights[i]).toDouble()) > threshold || y < 10) {
                lastHeights[i] = y
            } else {
                y = lastHeights[i]
            }
            strokePath.lineTo(bounds.left + x, bounds.bottom - y)
        }

        // The path ends at the bottom-right without closing, so the stroke draws no baseline.
        strokePath.lineTo(bounds.right, bounds.bottom)
        canvas.drawPath(strokePath, fillPaint)
    }

    private fun drawChannelFill(canvas: Canvas, channel: IntArray, averageValue: Float, lastHeights: IntArray) {
        fillPath.reset()
        fillPath.moveTo(bounds.left, bounds.bottom)
        val percent = 0.4f

        for (i in channel.indices step 3) {
            val x = (i * 1f / channel.size * bounds.width()).roundToInt()
            var y = (channel[i] * 1f / averageValue * bounds.height() * percent).roundToInt()

            // A height is replaced when it moves by more than threshold or is under 10; otherwise
            // the previous frame's value is kept.
            if (abs((y - lastHeights[i]).toDouble()) > threshold || y < 10) {
                lastHeights[i] = y
            } else {
                y = lastHeights[i]
            }
            fillPath.lineTo(bounds.left + x, bounds.bottom - y)
        }

        fillPath.lineTo(bounds.right, bounds.bottom)
        // Closing back to the bottom-left start lets the FILL style shade the area under the
        // curve.
        fillPath.close()
        canvas.drawPath(fillPath, fillPaint)
    }

    private fun drawHistogram(canvas: Canvas) {

        histogramData ?: return
        if (histogramData!!.isEmpty()) {
            return
        }

        // Any other size draws nothing; each 256-entry slice is copied so the channels can be
        // averaged separately.
        if (histogramData!!.size == 768) {
            val rHistogram = histogramData!!.copyOfRange(0, 256)
            val gHistogram = histogramData!!.copyOfRange(256, 512)
            val bHistogram = histogramData!!.copyOfRange(512, 768)
            drawHistograms(canvas, rHistogram, gHistogram, bHistogram)
        }
    }

    private fun drawHistograms(
        canvas: Canvas, rHistogram: IntArray, gHistogram: IntArray, bHistogram: IntArray
    ) {
        val rt = rHistogram.sum()
        val gt = gHistogram.sum()
        val bt = bHistogram.sum()

        // Each channel's sum is the pixel count, so for a 200 x 200 scaled image every mean is
        // 40000 / 256 = 156.25.
        val redHistogramAverageValue = rt * 1f / rHistogram.size
        val greenHistogramAverageValue = gt * 1f / gHistogram.size
        val blueHistogramAverageValue = bt * 1f / bHistogram.size

        fillPaint.style = Paint.Style.FILL
        // fill R G B
        fillPaint.color = Color.argb((255 * 0.7f).toInt(), 241, 60, 32)
        drawChannelFill(canvas, rHistogram, redHistogramAverageValue, lastRedHeights)
        fillPaint.color = Color.argb((255 * 0.7f).toInt(), 132, 227, 57)
        // ADD sums green, then blue, onto what is already drawn, so overlapping areas grow
        // lighter.
        fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        drawChannelFill(canvas, gHistogram, greenHistogramAverageValue, lastGreenHeights)
        fillPaint.color = Color.argb((255 * 0.7f).toInt(), 48, 132, 251)
        fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        drawChannelFill(canvas, bHistogram, blueHistogramAverageValue, lastBlueHeights)

        fillPaint.color = Color.argb(230, 241, 60, 32)
        fillPaint.style = Paint.Style.STROKE
        fillPaint.strokeWidth = 2f
        drawChannelOutline(canvas, rHistogram, redHistogramAverageValue, lastRedHeights)
        fillPaint.color = Color.argb(230, 132, 227, 57)
        fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        drawChannelOutline(canvas, gHistogram, greenHistogramAverageValue, lastGreenHeights)
        fillPaint.color = Color.argb(230, 48, 132, 251)
        fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        drawChannelOutline(canvas, bHistogram, blueHistogramAverageValue, lastBlueHeights)

        // Clearing here makes the next frame's red fill start without ADD.
        fillPaint.xfermode = null
        auxPaint.xfermode = null
    }

    /**
     * The consumer gets true on the early exits for a dead bitmap or a failed scale, when the
     * counts are unchanged, and after a redraw is requested.
     */
    fun updateHistogram(bitmap: Bitmap, finishConsumer: Consumer<Boolean>?) {

        scope.launch {

            if (!BitmapUtil.isAlive(bitmap)) {
                finishConsumer?.accept(true)
                return@launch
            }

            val bmp: Bitmap
            try {
                // Limiting the image to 200 x 200 bounds the counting loop regardless of the
                // source size.
                bmp = BitmapScaleUtil.scaleToFit(bitmap, 200.0, 200.0, true)
            } catch (e: Exception) {
                finishConsumer?.accept(true)
                return@launch
            }

            // This runs off the main thread; the shared fields are only written on the main
            // thread, where onDraw reads histogramData.
            val computed = computeHistogram(bmp)
            BitmapUtil.recycleSafely(bmp)

            val unchanged = withContext(Dispatchers.Main) {
                // contentEquals on nullable arrays is true when both are null, so two null results
                // in a row also count as unchanged.
                val same = computed contentEquals previousHistogram
                histogramData = computed
                previousHistogram = computed
                same
            }

            if (unchanged) {
                finishConsumer?.accept(true)
                return@launch
            }
            withContext(Dispatchers.Main) {
                // post defers invalidate and the callback to a later main-loop message, so the
                // consumer runs after the redraw is requested.
                post {
                    invalidate()
                    finishConsumer?.accept(true)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawHistogram(canvas)
    }
}
