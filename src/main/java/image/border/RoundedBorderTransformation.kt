/*
 * Glide bitmap transformation that draws the source with rounded corners and strokes a coloured
 * border around it. The constructor converts radius and border width from dp to pixels using the
 * system density. The cache key, equals and hashCode are all built from those pixel values plus
 * the colour, so Glide caches each configuration separately. transform always uses outer-stroke
 * mode. The output grows by the border on every side, the image is drawn inset, and the stroke is
 * centred in that margin with a corner arc widened to match. The requested output size is not
 * used.
 */
package image.border

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class RoundedBorderTransformation(radius: Float, borderWidth: Float, borderColor: Int) : BitmapTransformation() {
    private val borderPaint: Paint = Paint()
    private val borderWidth: Float
    private val radius: Float
    /**
     * The key is the class-name bytes followed by "radius|width|color", the same fields equals
     * compares.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update("$radius|$borderWidth|${borderPaint.color}".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedBorderTransformation && other.radius == radius &&
            other.borderWidth == borderWidth && other.borderPaint.color == borderPaint.color

    override fun hashCode(): Int =
        31 * (31 * (31 * className.hashCode() + radius.hashCode()) + borderWidth.hashCode()) + borderPaint.color

    /**
     * Output size comes from the source bitmap, not from outWidth/outHeight.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return drawRoundedBitmap(pool, toTransform)
    }

    init {
        // For example, 2 dp at density 3 becomes 6 px.
        this.borderWidth = borderWidth * Resources.getSystem().displayMetrics.density
        this.radius = radius * Resources.getSystem().displayMetrics.density
        borderPaint.apply {
            isDither = true
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            // The qualified this picks the converted pixel field, because a plain borderWidth here
            // would mean the constructor parameter in dp.
            strokeWidth = this@RoundedBorderTransformation.borderWidth
        }
    }

    /**
     * With innerStroke the output keeps the source size and the border is drawn over the image
     * edge. Otherwise the canvas grows to make room for it. A null source gives null.
     */
    fun drawRoundedBitmap(pool: BitmapPool, source: Bitmap?, innerStroke: Boolean = false): Bitmap? {
        if (source == null) return null
        var targetW = source.width
        if (!innerStroke) {
            // The border width is truncated per side, so a 6 px border on a 100x80 source gives a
            // 112x92 bitmap.
            targetW += borderWidth.toInt() * 2
        }
        var targetH = source.height
        if (!innerStroke) {
            targetH += borderWidth.toInt() * 2
        }
        val bitmap: Bitmap = pool.get(targetW, targetH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // The shader maps source pixels from the canvas origin, so the image's rounded rect must
        // be drawn in source coordinates.
        paint.shader = BitmapShader(
            source,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        val innerLeft: Float
        val innerTop: Float
        if (innerStroke) {
            innerLeft = 0f
            innerTop = 0f
            canvas.drawRoundRect(
                innerLeft,
                innerTop,
                targetW.toFloat(),
                targetH.toFloat(),
                radius,
                radius,
                paint
            )
        } else {
            innerLeft = borderWidth
            innerTop = borderWidth
            // Shifts the origin so the shader's pixels land inside the border margin; the
            // translate after drawing restores it for the stroke.
            canvas.translate(innerLeft, innerTop)
            canvas.drawRoundRect(
                0f,
                0f,
                source.width.toFloat(),
                source.height.toFloat(),
                radius,
                radius,
                paint
            )
            canvas.translate(-innerLeft, -innerTop)
        }
        val r = radius

        // The stroke is centred on its path, so half the width is added or removed to line up with
        // the image corner. Radius 12 with width 6 gives 15 outside and 9 inside.
        val arc = if (innerStroke) {
            r - borderWidth / 2
        } else {
            r + borderWidth / 2
        }
        // Insetting the path by half the stroke keeps the whole stroke inside the bitmap.
        canvas.drawRoundRect(
            /* left = */ borderWidth / 2,
            /* top = */ borderWidth / 2,
            /* right = */ targetW - borderWidth / 2,
            /* bottom = */ targetH - borderWidth / 2,
            /* rx = */ if (r == 0.0f) 0f else arc,
            /* ry = */ if (r == 0.0f) 0f else arc,
            /* paint = */ borderPaint
        )
        return bitmap
    }

    companion object {
        /**
         * Shared by hashCode and idBytes, so the cache key and hash include the class identity.
         */
        var className: String = RoundedBorderTransformation::class.java.getName()
        val idBytes: ByteArray = className.toByteArray(Key.CHARSET)
    }
}
