/*
 * Draws a watermark preview onto a canvas framebuffer. It loads the image at imagePath into a
 * texture, has one of three watermark renderers produce content from it, and draws that content
 * centered on a canvas cleared to black. The loaded texture is cached together with its path and
 * is reloaded only when imagePath changes. initialize must run before drawing or release, because
 * the texture pool is lateinit. The stored watermark id picks the renderer, and every renderer
 * receives the same params object filled by setWatermarkParams.
 */
package watermark.preview

import android.graphics.Color
import android.graphics.RectF
import android.text.TextUtils
import app.bitmaputil.BitmapUtil
import app.util3.MathUtils
import app.watermark3.WatermarkRenderer
import app.watermark5.WatermarkPrefs
import gl.filter2.GlRenderer
import com.weltetec.frame.params.watermark.WatermarkParams
import graphics.BindableTarget
import graphics.Texture2D
import graphics.TextureUtils
import common.ErrorReporter
import app.math.TexturePool as DefaultDevice
import app.math.TexturePool
import watermarkw2.W2WatermarkRenderer
import watermarkw3.W3WatermarkRenderer

class WatermarkPreviewRenderer {

    private val tag = "WatermarkPreviewRenderer"

    var imagePath: String? = null

    private lateinit var pool: TexturePool

    private var renderedResult: Texture2D? = null
    /**
     * Set and cleared together with renderedResult; a null path means nothing is cached, and
     * updateRender asserts this pairing.
     */
    private var renderedPath: String? = null

    private val watermarkParams = WatermarkParams()
    private val defaultProcessor = WatermarkRenderer()
    private val w2Processor = W2WatermarkRenderer()
    private val w3Processor = W3WatermarkRenderer()

    private var initialized = false

    fun isInitialized(): Boolean {
        return initialized
    }

    fun initialize() {
        pool = DefaultDevice()
        pool.init(1)

        defaultProcessor.initialize()
        w2Processor.initialize()
        w3Processor.initialize()

        initialized = true
    }

    fun release() {
        initialized = false

        defaultProcessor.destroy()
        w2Processor.destroy()
        w3Processor.destroy()

        clearRendered()

        pool.release()
    }

    fun updateRender(canvasW: Int, canvasH: Int) {
        if (renderedPath == null) {
            ErrorReporter.assertTrue { renderedResult == null }
        } else {
            ErrorReporter.assertTrue { renderedResult != null }
            if (!TextUtils.equals(renderedPath, imagePath)) {
                clearRendered()
            }
        }

        // After a clear, renderedPath is null, so a render runs unless imagePath is also null; in
        // that case nothing is cached and no render happens.
        val neeUpdate = !TextUtils.equals(renderedPath, imagePath)
        if (neeUpdate) {
            renderWatermark(canvasW, canvasH)
        }
    }

    private fun clearRendered() {
        renderedResult?.run {
            renderedPath = null
            destroy()

            renderedResult = null
        }
    }

    private fun renderWatermark(canvasW: Int, canvasH: Int) {
        // The limit passed is the canvas pixel count, for example 1080 × 1920 = 2,073,600. If
        // decoding fails, nothing is cached and renderedPath stays null, so the next draw tries
        // again.
        val bitmap = BitmapUtil.decodeFileLimit(imagePath, canvasW * canvasH)
        if (bitmap == null) {
            return
        }

        try {
            val textureUtils = TextureUtils.fromBitmap(bitmap)
            // The sized copy is kept and the intermediate texture is destroyed at once. The
            // finally block recycles the bitmap even if texture creation throws.
            renderedResult = textureUtils.copyWithSize(true)
            textureUtils.destroy()
            renderedPath = imagePath
        } finally {
            bitmap.recycle()
        }
    }

    fun drawWatermark(canvasFb: BindableTarget) {
        updateRender(canvasFb.getWidth(), canvasFb.getHeight())

        val watermarkId = WatermarkPrefs.watermarkId
        val watermarkProcessor = when (watermarkId) {
            "w2" -> w2Processor
            "w3" -> w3Processor
            else -> defaultProcessor
        }
        watermarkProcessor.setParams(watermarkParams)
        // renderedResult may be null here when no image has loaded.
        val watermarkRendered = watermarkProcessor.renderContent(pool, renderedResult)
        try {
            val bounds = MathUtils.RectFFactory.fitCenter(RectF(), canvasFb.getWidth().toFloat(), canvasFb.getHeight().toFloat(), watermarkRendered.getAspectRatio())
            val showArea = floatArrayOf(
                bounds.width(), bounds.height()
            )

            // A new renderer is created and destroyed on every draw.
            val r = GlRenderer()
            r.init()
            r.use()

            r.setViewport(0, 0, canvasFb.getWidth(), canvasFb.getHeight())

            r.setClear(true, Color.parseColor("#000000"))
            r.setSrcRect(
                watermarkRendered.getWidth().toFloat(), watermarkRendered.getHeight().toFloat(),
                0f, 0f, watermarkRendered.getWidth().toFloat(), watermarkRendered.getHeight().toFloat(),
                0f, 0f, 0f
            )
            // These offsets center the fitted area on the canvas. For example, a 1000×1000 canvas
            // with a 1000×500 area puts its origin at (0, 250).
            r.setDstRect(
                (canvasFb.getWidth() - showArea[0]) / 2f, (canvasFb.getHeight() - showArea[1]) / 2f, showArea[0], showArea[1],
                0f, 0f, 0f, 0f,
                0f, 0f, 0f
            )
            r.bindInput(r.getInputSlot(), watermarkRendered.getColorAttachment())
            r.drawTo(canvasFb)

            r.unuse()
            r.destroy()
        } finally {
            // Returns the pooled content to the pool even if drawing throws.
            pool.recycle(watermarkRendered)
        }
    }

    /**
     * Copies the values into the held params object instead of keeping the caller's instance.
     */
    fun setWatermarkParams(bean: WatermarkParams) {
        watermarkParams.copyValueFrom(bean)
    }
}
