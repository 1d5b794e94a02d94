/*
 * Runs segmentation on a texture's bitmap on a single background thread while the caller waits,
 * then draws the returned mask into two textures, one plain and one inverted, which getFront and
 * getInverted expose. The GL drawing in renderTexture runs on the calling thread after the wait,
 * and the worker handles only bitmaps. recycle frees the two textures. releaseFilter frees the
 * filter and shuts the executor down, and detect builds a new executor if it finds the old one
 * shut down.
 */
package app.beauty4

import android.graphics.Bitmap
import android.util.Log
import app.filter.mask.MaskInvertFilter
import app.image.BitmapUtil
import app.math.RenderContext
import app.math.Texture
import app.segment.SegmentRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

class DetectRenderer(val fboAdapter: RenderContext) {

    private var frontTexture: Texture? = null
    private var invertedTexture: Texture? = null
    private var adjustFilter: MaskInvertFilter? = null
    private var executor: ExecutorService = Executors.newSingleThreadExecutor { t ->
        newRenderThread(t)
    }


    init {
        init()
    }

    fun init() {

    }

    fun releaseFilter() {
        adjustFilter?.release()
        adjustFilter = null
        executor.shutdown()
    }

    /**
     * Draws the texture through the lazily created MaskInvertFilter into a new texture of the same
     * size; the input stays owned by the caller.
     */
    fun renderTexture(texture: Texture, invert: Boolean = false): Texture {
        val fboTex = fboAdapter.createTexture(texture.width, texture.height)
        fboAdapter.attachOutput(fboTex)
        if (adjustFilter == null) {
            adjustFilter = MaskInvertFilter()
        }
        val filter = adjustFilter!!
        filter.applyInvertMask(texture, invert)
        fboAdapter.unbindFramebuffer()
        return fboTex
    }

    fun detect(inputTexture: Texture) {
        val bitmap = inputTexture.toBitmap()
        // Carries the worker's result back to this thread; latch.await below makes the worker's
        // write visible here before it is read.
        val ref = Ref.ObjectRef<Any?>()

        if (bitmap != null) {
            val latch = CountDownLatch(1)
            if (executor.isShutdown) {
                executor = Executors.newSingleThreadExecutor { t -> newRenderThread(t) }
            }
            executor.execute {
                try {
                    val result = SegmentRunner.segmentImage(bitmap, 102400)
                    ref.element = result
                } catch (
                    e: Exception
                ) {
                    Log.e("TAG", "onUserClickRegionTabFront: ", e)
                } finally {
                    // The input bitmap is recycled whether segmentation succeeds or throws, and
                    // the latch is counted down in the same finally block so await returns.
                    BitmapUtil.recycleSafely(bitmap)
                    latch.countDown()
                }
            }
            // If interrupted, returns with no new textures.
            try {
                latch.await()
            } catch (e: InterruptedException) {
                app.util.StackTraces.print(e)
                return
            }

            val element = ref.element

            // A failed or null segmentation leaves the previous front and inverted textures in
            // place.
            if (element != null) {
                val maskBitmap = element as Bitmap
                val texture = Texture(maskBitmap)
                BitmapUtil.recycleSafely(maskBitmap)
                frontTexture = renderTexture(texture)
                invertedTexture = renderTexture(texture, true)
                texture.release()
            }
        }
    }

    fun getInverted(): Texture? {
        return invertedTexture
    }

    fun recycle() {
        frontTexture?.release()
        invertedTexture?.release()
        frontTexture = null
        invertedTexture = null
    }

    fun getFront(): Texture? {
        return frontTexture
    }

    companion object {

        fun newRenderThread(runnable: Runnable): Thread {
            val thread: Thread = Thread(runnable)
            thread.setName("DetectAdjustRender")
            return thread
        }
    }
}
