/*
 * Renders a 180x180 PNG thumbnail for a LUT on a GL context owned by this process context.
 * exportThumbnail posts the work to the context instead of running it in the caller.
 * exportLutThumbnail uploads the LUT bitmap and a bundled asset image as textures and draws them
 * through the dual-texture filter at full intensity into a temporary texture. It passes that
 * texture through the blend filter into a final texture, reads it back and writes it to
 * outputPath. The callback receives the save result, or false if any step throws.
 */
package app.edit.velvozo

import android.graphics.Bitmap
import android.opengl.GLES20
import imagefilter.BlendFilter
import app.graph.EglContextHolder
import app.process.BaseProcessContext
import app.math.ContextHolder
import app.bitmaputil.BitmapUtil
import app.filter7.DualTextureIntensityFilter
import app.util4.BitmapUtils
import app.video.DebugLog

class LutThumbnailProcessContext : BaseProcessContext("ImportedLutThumbnailProcessContext", EglContextHolder(true)) {
    // 滤镜
    private var lutFilter: DualTextureIntensityFilter? = null

    private var imageProcessor: BlendFilter? = null

    init {
        setDebug(false)
    }

    override fun onInitialize() {

    }

    fun exportThumbnail(lutBitmap: Bitmap, outputPath: String, resultCallback: (Boolean) -> Unit) {
        post {
            exportLutThumbnail(lutBitmap, outputPath, resultCallback)
        }
    }

    private fun exportLutThumbnail(lutBitmap: Bitmap, outputPath: String, resultCallback: (Boolean) -> Unit) {
        val contextHolder = contextHolder
        val contextInfo = contextHolder.getCurrentContext()
        // The source and asset textures come from the context's pool and must be handed back,
        // which the finally block does.
        val textureSrc = contextInfo.acquire(1, lutBitmap.width, lutBitmap.height, "LogoOrigImageTexDecodeNode_lut_temp")
        textureSrc.colorAttachment.loadBitmap(lutBitmap)

        val lutTextureBitmap = BitmapUtil.decodeAsset("tune/lut/lut.webp")
        val lutTexture = contextInfo.acquire(1, lutTextureBitmap.width, lutTextureBitmap.height, "LogoOrigImageTexDecodeNode_img_temp")
        lutTexture.colorAttachment.loadBitmap(lutTextureBitmap)
        // The asset bitmap is recycled right after upload, since only its texture is needed from
        // here on.
        lutTextureBitmap.recycle()

        // Both filters are created on the first export and reused by later exports on this
        // context.
        try {
            // draw lut
            if (lutFilter == null)
                lutFilter = DualTextureIntensityFilter()

            val intensity = 1f
            lutFilter?.setIntensity(intensity)
            if (imageProcessor == null)
                imageProcessor = BlendFilter()

            val width = 180
            val height = 180

            val tmpTexture = ContextHolder.getCurrentContext().createTexture(width, height)
            ContextHolder.getCurrentContext().attachOutput(tmpTexture)
            lutFilter?.draw(
                lutTexture.colorAttachment.id(), textureSrc.colorAttachment.id()
            )

            ContextHolder.getCurrentContext().unbindFramebuffer()

            val finalImageOutputTexture =
                ContextHolder.getCurrentContext().createTexture(width, height)
            ContextHolder.getCurrentContext()
                .attachOutput(finalImageOutputTexture)
            imageProcessor?.blend(tmpTexture.textureId, null, DebugLog.DEFAULT)
            ContextHolder.getCurrentContext().unbindFramebuffer()

            // glFinish waits for the queued draws to complete before the texture is read back into
            // a bitmap.
            GLES20.glFinish()
            BitmapUtils.saveBitmap(finalImageOutputTexture.toBitmap(), "png",  outputPath)
            BitmapUtils.saveBitmap(finalImageOutputTexture.toBitmap(), "png",  outputPath)
            val success = BitmapUtils.saveBitmap(finalImageOutputTexture.toBitmap(), "png",  outputPath)

            resultCallback(success)
        } catch (e: Exception) {
            e.printStackTrace()
            resultCallback(false)
        } finally {
            // Textures are returned to contextInfo whether or not an exception is thrown.
            contextInfo.release(lutTexture)
            contextInfo.release(textureSrc)
        }

    }
}
