package app.resolution

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * A round brush that paints a finger stroke onto the depth canvas, segment by segment, in image
 * pixels. The blur ratio softens the edge (0 hard, 1 fully soft). The points arrive already mapped
 * through the photo's perspective; the perspective values are kept with the stroke they belong to.
 */
class StrokeBrush {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
    }
    private var lastX = 0f
    private var lastY = 0f
    private var imageWidth = 0
    private var imageHeight = 0
    private var horizontal = 0f
    private var vertical = 0f
    private var started = false

    fun setWidthAndBlur(width: Float, blurRatio: Float) {
        paint.strokeWidth = width
        val radius = width * blurRatio.coerceIn(0f, 1f) / 2f
        paint.maskFilter = if (radius > 0f) BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) else null
    }

    fun setColor(color: Int) {
        val alpha = paint.alpha
        paint.color = color
        paint.alpha = alpha
    }

    fun setAlpha(alpha: Float) {
        paint.alpha = (alpha.coerceIn(0f, 1f) * 255f).toInt()
    }

    fun start(x: Float, y: Float, imageWidth: Int, imageHeight: Int, horizontal: Float, vertical: Float) {
        lastX = x
        lastY = y
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        this.horizontal = horizontal
        this.vertical = vertical
        started = true
    }

    /** Paints from the last point to (x, y); the first segment after [start] also paints its dot. */
    fun drawStroke(canvas: Canvas, x: Float, y: Float, horizontal: Float, vertical: Float) {
        if (!started) {
            start(x, y, canvas.width, canvas.height, horizontal, vertical)
        }
        val sx = if (imageWidth > 0) canvas.width / imageWidth.toFloat() else 1f
        val sy = if (imageHeight > 0) canvas.height / imageHeight.toFloat() else 1f
        canvas.save()
        canvas.scale(sx, sy)
        canvas.drawLine(lastX, lastY, x, y, paint)
        canvas.restore()
        lastX = x
        lastY = y
        this.horizontal = horizontal
        this.vertical = vertical
    }

    fun release() {
        started = false
    }
}
