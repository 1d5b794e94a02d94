/*
 * Loads a static image for a submitted file location, decodes it within an area limit and uploads
 * it to a GL texture. The bitmap, texture, project id and location are then reported through the
 * result holder. submitFileLocation records what to load. run resolves the file's media metadata
 * and calls generateBitmap. If either the bitmap or the texture is missing afterwards, run fails
 * with a read error; otherwise it returns pending.
 */
package app.effect.node

import android.graphics.Bitmap
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.util.Log
import app.bitmaputil.BitmapUtil
import app.graph.Callback2
import app.graph.TaskResult2
import app.process.BaseProcessNode
import app.process.DefaultHolder
import com.prilaren.vavcomposition.utils.file.FileLocation
import limits.ImageLimits
import app.video.DebugLog
import geometry.FloatUtils
import graphics.Texture2D
import graphics.TextureUtils
import app.media.MediaManager
import media.MediaMetadata
import media.MediaType2
import app.export2.ElvoLiaSession.ProcessContext
import java.io.IOException

class ImportImageNode(context: ProcessContext, nodeId: String) :
    BaseProcessNode<ImportImageNode.ImportHolder>(
        context, nodeId
    ) {

    private val holder: ImportHolder = ImportHolder()
    private var fileLocation: FileLocation? = null
    private var projectId: String? = null

    fun submitFileLocation(fileLocation: FileLocation, prjId: String?) {
        submit("submitData", { isSubmitDataChanged(fileLocation, prjId) }) {
            applySubmitData(
                fileLocation, prjId
            )
        }
    }

    /**
     * Keeps the result of fileLocation.copy() instead of the caller's instance.
     */
    private fun applySubmitData(fileLocation: FileLocation, projectId: String?) {
        this.fileLocation = fileLocation.copy()
        this.projectId = projectId
    }

    /**
     * Compares the location with equals, so an equal but distinct instance counts as unchanged.
     */
    private fun isSubmitDataChanged(fileLocation: FileLocation, projectId: String?): Boolean {
        return this.fileLocation != fileLocation || this.projectId != projectId
    }

    public override fun run(processProgressCallback: Callback2): TaskResult2 {
        // The resolve call is given Long.MAX_VALUE as its last argument, and a null result throws
        // here before any decoding.
        val localResource = MediaManager.getInstance().resolve(
            MediaType2.STATIC_IMAGE,
            fileLocation,
            Long.MAX_VALUE.toLong()
        )!!
        generateBitmap(localResource)
        resultHolder().projectId = projectId
        resultHolder().fileLocation = fileLocation?.copy()
        // A decode error or a failed texture setup in generateBitmap leads to this branch whenever
        // it leaves either field null.
        if (resultHolder().bitmap == null || resultHolder().processor == null) {
            return TaskResult2.Results.failure(RuntimeException("read err"))
        }
        return TaskResult2.Results.pending()
    }

    override fun releaseResources() {
    }

    override fun createOutput(): ImportHolder {
        return holder
    }

    class ImportHolder : DefaultHolder() {
        var bitmap: Bitmap? = null
        var processor: Texture2D? = null
        var projectId: String? = null
        var fileLocation: FileLocation? = null

        /**
         * Deletes the texture, recycles the bitmap and clears all four fields, so the holder can
         * be filled again.
         */
        override fun release() {
            if (processor != null) {
                DebugLog.deleteTexture(processor!!.id())
                processor = null
            }
            if (bitmap != null) {
                bitmap!!.recycle()
            }
            bitmap = null
            projectId = null
            fileLocation = null
        }
    }

    /**
     * Each side is floored at one pixel, so a fitted size of 0.4 by 300 becomes 1 by 300.
     */
    private fun computeTargetSize(targetFile: MediaMetadata): IntArray {
        val targetSize: IntArray = IntArray(2)
        val size = FloatUtils.fitSize(targetFile.width, targetFile.height, ImageLimits.maxSize())
        targetSize[0] = Math.max(1.0, size.width.toDouble()).toInt()
        targetSize[1] = Math.max(1.0, size.height.toDouble()).toInt()
        return targetSize
    }

    private fun generateBitmap(targetFile: MediaMetadata) {
        val targetSize: IntArray = computeTargetSize(targetFile)
        // The pixel count bounds the decoding; for example, a 4096 by 3072 target allows
        // 12,582,912 pixels.
        val areaLimit = targetSize[0] * targetSize[1]
        // A non-zero fileFrom selects asset decoding, whose IOException is logged and leaves the
        // bitmap unassigned. Zero selects file decoding.
        if (targetFile.fileFrom != 0) {
            try {
                resultHolder().bitmap =
                    BitmapUtil.decodeAssetLimit(targetFile.path, areaLimit)
            } catch (e: IOException) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e)
            }
        } else {
            resultHolder().bitmap =
                BitmapUtil.decodeFileLimit(targetFile.path, areaLimit)
        }
        if (resultHolder().bitmap != null) {
            val textureLoader = TextureUtils()
            val success = textureLoader.initAndUpload(
                resultHolder().bitmap!!.width,
                resultHolder().bitmap!!.height,
                null,
                GL_RGBA,
                GL_RGBA,
                GL_UNSIGNED_BYTE
            )
            // If the blank texture cannot be created, processor is not assigned here.
            if (!success) {
                return
            }
            // The loader is destroyed in the finally block, whether the upload and allocation
            // succeed or throw.
            try {
                textureLoader.loadBitmapAt(resultHolder().bitmap!!, 0, 0)
                resultHolder().processor =
                    textureLoader.allocate(true, textureLoader.width * textureLoader.height)
            } finally {
                textureLoader.destroy()
            }
        }
    }
}
