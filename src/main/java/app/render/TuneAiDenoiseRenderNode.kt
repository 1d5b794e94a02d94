/*
 * Runs an AI denoise pass on a still image file and saves the result as a new file next to it.
 * submitFileLocation queues the source location. run decodes a bitmap under a pixel cap and passes
 * its pixels through EnhanceNative. It then uploads the result to a GL texture, reads it back as a
 * bitmap, resizes it to the fitted output size and saves it under a timestamp name. The new
 * location is stored in the shared DenoiseOutput. After a successful run, recycleBitmaps clears
 * the bitmap fields and fileLocation.
 */
package app.render

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import app.bitmaputil.BitmapUtil
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.Disposable
import app.graph.TaskResult2
import app.math.ContextHolder
import app.process.BaseHolder
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager
import com.prilaren.jni.enhance.EnhanceNative
import com.prilaren.vavcomposition.utils.file.FileLocation
import limits.ImageLimits
import graphics.TextureUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import app.media.MediaManager
import media.MediaType2
import geometry.FloatUtils
import vip.VipManager

class TuneAiDenoiseRenderNode(
    context: ProcessContext
) : BaseDepthNode<TuneAiDenoiseRenderNode.DenoiseOutput>(context, "TuneAiDenoiseRenderNode") {
    /**
     * Input for the next run. run fails at once while this is null, and recycleBitmaps resets it,
     * so each successful run needs a fresh submission.
     */
    var fileLocation: FileLocation? = null
    private val renderContext: ProcessContext = context
    private var inputBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null
    private var outputBitmap: Bitmap? = null
    private val logTag = "SecondLevelMenuTuneDeno"

    private val output = DenoiseOutput()

    override fun createOutput(): DenoiseOutput {
        return output
    }

    override fun releaseResources() {
    }

    private fun initNative() {
        // The primary file is the subscriber's model, as DenoiseModelManager names the download:
        // EnhanceNative reads it from the assets in asset mode, else from the downloaded file.
        EnhanceNative.initModel(VipManager.getInstance().isVip())
    }

    /**
     * Hands all three bitmaps to BitmapUtil.recycleIfUnused, which gets the same object twice when
     * inputBitmap is scaledBitmap itself.
     */
    fun recycleBitmaps() {
        BitmapUtil.recycleIfUnused(inputBitmap)
        BitmapUtil.recycleIfUnused(scaledBitmap)
        BitmapUtil.recycleIfUnused(outputBitmap)
        this.fileLocation = null
    }

    fun getOutput2(): DenoiseOutput {
        return output
    }

    fun submitFileLocation(inFileLocation: FileLocation) {
        // The predicate is always true, and the action stores the location through the companion's
        // setFileLocation.
        submit(
            "submitData",
            { true },
            {
                setFileLocation(this,inFileLocation)
            }
        )
    }

    fun downscaleInput() {
        // Acts only when a decoded bitmap is available and inputBitmap is null or recycled;
        // otherwise inputBitmap is left as it is.
        if (BitmapUtil.isAvailable(scaledBitmap) && BitmapUtil.isNullOrRecycled(inputBitmap)) {
            val w = scaledBitmap?.width!! * scaledBitmap?.height!!.toFloat()
            if (inputBitmap !== scaledBitmap) {
                BitmapUtil.recycleIfUnused(inputBitmap)
            }
            // The pixel count decides. 4000x3000 gives 12,000,000, which is not above 16,000,000,
            // so inputBitmap becomes scaledBitmap itself. 5000x4000 gives 20,000,000, so
            // scaleByRatio is called with 1.6E7.
            inputBitmap =
                if (w > 16.0E6f) BitmapUtil.scaleByRatio(scaledBitmap, 1.6E7f) else scaledBitmap
        }
    }

    override fun run(taskContext: Callback2): TaskResult2 {
        val inFileLocation = fileLocation
            ?: return TaskResult2.Results.failure(Exception("inFileLocation==null!!!"))

        try {
            val sourceMeta = MediaManager.getInstance()
                .resolve(MediaType2.STATIC_IMAGE, inFileLocation, Long.MAX_VALUE)
            val outputSize = FloatUtils.fitSize(
                sourceMeta.getFixedWidth(),
                sourceMeta.getFixedHeight(),
                ImageLimits.getImageSizeLimit()
            )
            // Each side is clamped to at least 1, so a 3000x2000 fitted size gives a decode cap of
            // 6,000,000 pixels.
            val photoCapacity =
                Math.max(1, outputSize.width.toInt()) * Math.max(1, outputSize.height.toInt())
            scaledBitmap = BitmapUtil.decodeFileLimit(inFileLocation.path, photoCapacity)
            downscaleInput()
            val cuBitmap = inputBitmap
            val width = cuBitmap!!.width
            val height = cuBitmap.height
            // A heap buffer, so buffer.array() below exposes its backing bytes to the native call.
            val buffer = ByteBuffer.allocate(cuBitmap.byteCount)
            cuBitmap.copyPixelsToBuffer(buffer)
            val pixels: ByteArray
            // Model init, enhance and release run under one lock, so no other holder of
            // EnhanceNative.lock can run between these three steps.
            synchronized(EnhanceNative.lock) {
                initNative()
                pixels = EnhanceNative.enhance(buffer.array(), width, height, null, 6408)
                EnhanceNative.releaseModel()
            }
            // A direct, native-ordered buffer with four bytes per pixel for glTexImage2D. A
            // returned array longer than this makes put throw, which the catch reports as failure.
            val texBuffer = ByteBuffer.allocateDirect(width * height * 4)
                .order(ByteOrder.nativeOrder())
            texBuffer.clear().position(0)
            texBuffer.put(pixels).position(0)
            val createTexture =
                ContextHolder.getCurrentContext().createTexture(width, height)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, createTexture.textureId)
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, texBuffer)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            val outTexBitmap = TextureUtils.wrapTexture(
                createTexture.textureId,
                createTexture.width,
                createTexture.height
            ).readBitmap()
            outputBitmap = outTexBitmap
            val outBitmap = BitmapUtil.resizeTo(
                outTexBitmap, Math.max(1, outputSize.width.toInt()), Math.max(
                    1, outputSize.height.toInt()
                )
            )
            // outputBitmap still holds outTexBitmap here, so this frees the intermediate read-back
            // bitmap before the resized one takes its place.
            outputBitmap?.recycle()
            outputBitmap = outBitmap
            ContextHolder.getCurrentContext().releaseTexture(createTexture)
            val outFilePath = inFileLocation.path
            val f = File(outFilePath)
            val idx = outFilePath.lastIndexOf(".")
            // Keeps the parent directory and the extension, and replaces the base name with the
            // current epoch milliseconds: /dir/a.jpg becomes /dir/ plus the milliseconds plus
            // .jpg. A path with no dot makes substring throw, and run fails.
            val newName = f.parent + File.separator + Date().time + outFilePath.substring(idx)
            output.fileLocation = FileLocation(newName, inFileLocation.fileFrom)
            BitmapUtil.saveToFile(outBitmap, newName)
            val historyManager = EnhanceHistoryManager.instance
            historyManager
                .markFocusPoint(output.fileLocation!!.path, historyManager.getFocusPoint(outFilePath))
            buffer.clear()
            recycleBitmaps()
            return TaskResult2.Results.pending()
        } catch (e: java.lang.Exception) {
            // Every exception becomes a generic failure, and the cause reaches only the debug log.
            // The bitmaps and fileLocation are left as they are.
            Log.d(logTag, "runProcessInProcessThread: $e")
            return TaskResult2.Results.failure(java.lang.Exception("error"))
        }
    }

    /**
     * Holds the result location. getTarget snapshots the current fileLocation, and neither release
     * nor dispose frees anything.
     */
    class DenoiseOutput : BaseHolder<DenoiseOutput.DenoiseOutputSnapshot>() {
        var fileLocation: FileLocation? = null
        override fun getTarget(): DenoiseOutputSnapshot {
            return DenoiseOutputSnapshot(fileLocation)
        }

        override fun release() {}

        class DenoiseOutputSnapshot(val fileLocation: FileLocation?) : Disposable {

            override fun dispose() {}
        }
    }

    companion object {
        fun setFileLocation(self: TuneAiDenoiseRenderNode,fileLocation: FileLocation) {
            self.fileLocation = fileLocation
        }
    }
}
