/*
 * Builds an inverted segmentation mask of the source texture. run reads the source into a bitmap
 * and runs SegmentRunner on a single named worker thread, while the calling thread waits on a
 * latch. It uploads the resulting bitmap as a texture, copies it through a pass-through filter
 * into a context texture, and passes that through MaskInvertFilter. The final texture goes to the
 * MaskHolder, which owns and releases it. run returns failure when no source is set or when
 * segmentation leaves no bitmap.
 */
package app.beauty2

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import app.filter.mask.MaskInvertFilter
import app.graph.TaskResult2
import app.graph.Callback2
import app.graph.NodeScheduler
import app.math.RenderContext
import app.math.Texture
import app.process.BaseHolder
import app.process.DefaultHolder
import app.process.BaseProcessNode
import app.segment.SegmentRunner
import app.effect.node.Tracer
import graphics.Texture2D
import graphics.TextureUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import gl.filter.PassThroughFilter

class CameraEditMaskNode(context: NodeScheduler) :
    BaseProcessNode<CameraEditMaskNode.MaskHolder>(context, TAG) {

    private val tag = "CameraEditMaskNode"
    private var contextRef: RenderContext? = null
    private var maskFilter: MaskInvertFilter? = null
    private var maskCompositor: PassThroughFilter? = null
    private var source: Texture2D? = null

    private val holder: MaskHolder = MaskHolder()
    private val quadVertices = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    private val quadTexCoords = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    /**
     * Having one thread means segmentation jobs run one at a time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r).apply { name = TAG }
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        Tracer.beginSection(TAG)
        if (source == null) {
            Tracer.endSection()
            return TaskResult2.Results.failure()
        }
        // latch.await below blocks run until the worker counts down. It also makes the worker's
        // write to maskBitmap visible to this thread.
        val latch = CountDownLatch(1)

        if (contextRef == null) {
            contextRef = RenderContext()
        }
        if (maskFilter == null) {
            maskFilter = MaskInvertFilter()
        }
        if (maskCompositor == null) {
            maskCompositor = PassThroughFilter().apply {
                setTextureCoords(quadTexCoords)
            }
        }

        var maskBitmap: Any? = null

        try {
            val bitmap = source!!.readBitmap()
            executor.execute {
                try {
                    maskBitmap = SegmentRunner.segmentImage(bitmap, 102400)
                } catch (e: Exception) {
                    Log.e(tag, "onUserClickRegionTabFront: ", e)
                } finally {
                    // The bitmap is recycled and the latch released even when segmentation throws,
                    // so a failed job does not leave run waiting.
                    bitmap.recycle()
                    latch.countDown()
                }
            }
            try {
                latch.await()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                throw RuntimeException(e)
            }
        } catch (ignored: Exception) {
            Log.e(tag, "run: ", ignored)
        }

        if (maskBitmap == null) {
            Tracer.endSection()
            return TaskResult2.Results.failure()
        }

        // 上传 mask 到纹理
        val maskTex = TextureUtils.fromBitmap(maskBitmap as Bitmap)
        (maskBitmap as Bitmap).recycle()

        // 渲染到输出 target
        val inTex = contextRef!!.createTexture(maskTex.width, maskTex.height)
        // The mask is copied through the pass-through filter, which is set to the quad texture
        // coordinates, into a context texture of the same size.
        contextRef!!.attachOutput(inTex)
        maskCompositor!!.render(maskTex.id())
        contextRef!!.unbindFramebuffer()

        // 应用 mask
        val finalTex = applyMask(inTex)
        holder.setTexture(finalTex)
        // maskTex and inTex are freed once applyMask has drawn from them; only finalTex survives,
        // owned by the holder.
        maskTex.destroy()
        inTex.release()
        Tracer.endSection()

        return TaskResult2.Results.pending()
    }


    fun setSource(texture: Texture2D) {
        source = texture
    }
    /**
     * Draws the texture through the invert filter into a new context texture of the same size,
     * which the caller owns. The invert flag is passed straight to the filter.
     */
    fun applyMask(texture: Texture, invert: Boolean = false): Texture {
        val output = contextRef!!.createTexture(texture.width, texture.height)
        (contextRef!!.attachOutput(output))
        GLES20.glViewport(0, 0, texture.width, texture.height)
        maskFilter!!.applyInvertMask(texture, invert)
        (contextRef!!.unbindFramebuffer())

        return output
    }

    /**
     * Each field is set to null, so the next run creates it again.
     */
    override fun releaseResources() {
        if (contextRef != null) {
            contextRef!!.destroy()
        }
        contextRef = null
        if (maskFilter != null) {
            maskFilter!!.release()
        }
        maskFilter = null
        if (maskCompositor != null) {
            maskCompositor!!.release()
        }
        maskCompositor = null
    }

    override fun createOutput(): MaskHolder {
        return holder
    }

    class MaskHolder : DefaultHolder() {
        private var texture: Texture? = null

        fun getTexture(): Texture? {
            return texture
        }

        fun setTexture(texture: Texture?) {
            this.texture = texture
        }

        /**
         * Releases the held texture and leaves the holder empty.
         */
        override fun release() {
            if (this.texture != null) {
                this.texture!!.release()
            }
            this.texture = null
        }
    }

    companion object {
        private const val TAG = "CameraEditMaskNode"
    }
}
