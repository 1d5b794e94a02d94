/*
 * Loads a still image from a file location into a GL texture, optionally stamping a watermark on
 * it first. setSource records the location and the watermark flag through submitIfChanged. run
 * then reads the media metadata, decodes a bitmap bounded by the image size limit and uploads it,
 * leaving the texture and the metadata in outputHolder. A null texture after decoding makes run
 * fail; otherwise it returns pending. Along the way each bitmap is recycled once it has been
 * replaced or uploaded.
 */
package app.beauty2

import android.opengl.GLES20
import android.util.Log
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.graph.Callback2
import app.graph.TaskResult2
import graphics.FrameBuffer
import graphics.Texture2D
import graphics.TextureUtils
import app.bitmaputil.BitmapUtil
import app.media.MediaManager
import media.MediaMetadata
import media.MediaType2
import limits.ImageLimits
import app.process.BaseProcessNode
import app.process.DefaultHolder
import geometry.FloatUtils
import filter.watermark.WatermarkDrawer
import java.io.IOException
import kotlin.math.max

class CameraEditImportImgNode(context: CameraEditProcessContext) : BaseProcessNode<CameraEditImportImgNode.OutputHolder>(context, NODE_NAME) {
    companion object {
        const val NODE_NAME = "CameraEditImportImgNode"

    }

    private var location: FileLocation? = null
    private var needWatermark: Boolean = false

    private val outputHolder = OutputHolder()

    /**
     * A different location or a changed watermark flag each count as a change on their own.
     */
    private fun isSourceChanged(newLocation: FileLocation, newNeedWatermark: Boolean) = newLocation != location || needWatermark != newNeedWatermark
    private fun copySource(newLocation: FileLocation, newNeedWatermark: Boolean) {
        this.location = newLocation
        this.needWatermark = newNeedWatermark
    }

    /**
     * Holds what run produces; release destroys the texture and clears both fields.
     */
    inner class OutputHolder : DefaultHolder() {
        var texture: Texture2D? = null
        var file: MediaMetadata? = null

        override fun release() {
            texture?.destroy()
            texture = null
            file = null
        }
    }

    override fun createOutput(): OutputHolder = outputHolder
    override fun releaseResources() {}

    fun setSource(location: FileLocation, needWatermark: Boolean) {
        this.submitIfChanged(NODE_NAME, { isSourceChanged(location, needWatermark) }, { copySource(location, needWatermark) })
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        // location must be set by setSource before run, and the metadata is stored even if
        // decoding later fails.
        val mediaInfo = MediaManager.getInstance().getMediaMetadata(MediaType2.STATIC_IMAGE, location, Long.MAX_VALUE)
        outputHolder.file = mediaInfo
        generateBitmap(mediaInfo)
        // generateBitmap reports a decode or upload failure only by not setting the texture, and
        // this check turns a null texture into a failure result.
        if (outputHolder.texture == null) return TaskResult2.Results.failure(RuntimeException("Output Tex==null!!!"))
        return TaskResult2.Results.pending()
    }

    private fun generateBitmap(targetFile: MediaMetadata) {
        val size = computeTargetSize(targetFile)
        // Width times height of the fitted size is passed to the decoders as the limit; for
        // example, a fitted 2000x1500 gives 3,000,000.
        val maxByteCount = size[0] * size[1]
        val srcType = targetFile.sourceType
        val filePath = targetFile.path
        // A non-zero sourceType decodes from assets, where an IOException is logged and gives
        // null; zero decodes straight from the file path.
        var bitmap = if (srcType != 0) {
            try {
                BitmapUtil.decodeAssetLimit(filePath, maxByteCount)
            } catch (e: IOException) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e);
                null
            }
        } else BitmapUtil.decodeFileLimit(filePath, maxByteCount)
        // Nothing was decoded, so it returns with no texture and run reports a failure.
        bitmap ?: return
        // The watermark is drawn into an offscreen framebuffer of the bitmap's size and then read
        // back as a new bitmap. The source bitmap is recycled before it is replaced, and the color
        // attachment is detached and destroyed before the framebuffer itself.
        if (needWatermark) {
            val drawer = WatermarkDrawer()
            val bitmapFb = FrameBuffer.create(bitmap.width, bitmap.height)
            bitmapFb.bind()
            drawer.applyWatermark(bitmap, false)
            bitmapFb.unbind()
            drawer.release()
            bitmap.recycle()
            bitmap = bitmapFb.readBitmap()
            val bitmapFbColor = bitmapFb.detachColor()
            bitmapFbColor?.destroy()
            bitmapFb.destroy()
        }
        val textureUtils = TextureUtils()
        // Sets up an RGBA, unsigned-byte texture of the bitmap's size with no initial data; if
        // that fails, the bitmap is recycled and no texture is set.
        if (!textureUtils.initAndUpload(bitmap.width, bitmap.height, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)) {
            bitmap.recycle()
            return
        }
        // The finally block recycles the bitmap and frees the helper whether or not loadBitmapAt
        // or allocate throws.
        try {
            textureUtils.loadBitmapAt(bitmap, 0, 0)
            outputHolder.texture = textureUtils.allocate(true, textureUtils.width * textureUtils.height)
        } finally {
            bitmap.recycle()
            textureUtils.destroy()
        }
    }

    /**
     * Fits the raw size inside the image size limit and clamps each side to at least 1, so a
     * fitted side that comes out below 1 still gives a usable size.
     */
    private fun computeTargetSize(targetFile: MediaMetadata): IntArray {
        val rawW = targetFile.width
        val rawH = targetFile.height
        val result = IntArray(2)
        val limitSize = FloatUtils.fitSize(rawW, rawH, ImageLimits.getImageSizeLimit())
        result[0] = max(1.0, limitSize.width.toDouble()).toInt()
        result[1] = max(1.0, limitSize.height.toDouble()).toInt()
        return result
    }
}
