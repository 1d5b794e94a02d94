/*
 * Scales a color bitmap and a depth bitmap to one shared size and turns each into a GL texture on
 * the node's output state. The size keeps the color image's aspect ratio and is sized by maxArea
 * through MathUtils.fitSize. run resizes both bitmaps into the state first, then uploads them,
 * because the upload methods read the bitmaps from the state. submitMaxArea is the only code that
 * changes maxArea. The state's release deletes the textures and recycles the bitmaps.
 */
package app.depth2

import android.graphics.Bitmap
import android.opengl.GLES20
import androidx.annotation.WorkerThread
import app.bitmaputil.BitmapUtil
import app.graph.Callback2
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.process.DefaultHolder
import app.shader.FloatBuffers
import app.util3.MathUtils
import graphics.Texture2D
import graphics.TextureUtils

class ImgResizeNode constructor(
    context: NodeScheduler
) : BaseDepthNode<ImgResizeNode.ImgResizeState>(context, "ImgResizeNode") {
    /**
     * Must be set before run, which dereferences it with !!. Its width-to-height ratio sets the
     * output shape for both images.
     */
    var colorBitmap: Bitmap? = null
    /**
     * Also required by run, and resized to the color bitmap's output size whatever its own ratio.
     */
    var depthBitmap: Bitmap? = null
    /**
     * Stays 0 until submitMaxArea stores a value.
     */
    private var maxArea = 0

    /**
     * One instance, returned by createOutput every time, so each run overwrites its fields.
     */
    private val state = ImgResizeState()
    override fun createOutput(): ImgResizeState = state

    override fun releaseResources() {
    }

    @WorkerThread
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        // The 1.0f forces float division, so 4000x3000 gives 1.333; integer division would give 1.
        val scale = 1.0f * colorBitmap!!.width / colorBitmap!!.height
        val outSize = MathUtils.fitSize(maxArea, scale)
        // Keeps each side at least 1 pixel, even when fitSize returns 0 for maxArea 0.
        val outW = 1.coerceAtLeast(outSize.width)
        val outH = 1.coerceAtLeast(outSize.height)
        state.colorBitmap = BitmapUtil.resizeTo(
            colorBitmap!!, outW, outH
        )
        state.depthBitmap = BitmapUtil.resizeTo(
            depthBitmap!!, outW, outH
        )

        // Must follow the two resizeTo calls, since the upload reads state.colorBitmap and
        // state.depthBitmap.
        resizeColorBitmap()
        resizeDepthBitmap()
        return TaskResult2.Results.pending()
    }

    /**
     * Allocates an empty RGBA texture of the bitmap's size, loads the bitmap into it and copies it
     * into a new texture stored as colorSource.
     */
    private fun resizeColorBitmap() {
        val preTexture = TextureUtils()

        if (!preTexture.initAndUpload(
                state.colorBitmap!!.width, state.colorBitmap!!.height, null,
                GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE
            )
        ) {
            // Upload failed, so colorSource keeps its previous value.
            return
        }

        try {
            // 1. copy to origin texture
            preTexture.loadBitmapAt(state.colorBitmap!!, 0, 0)
            // 2. copy to result texture
            state.colorSource = preTexture.copyWithSize(true)
        } finally {

            // Frees the temporary texture even if loading or copying throws.
            preTexture.destroy()
        }
    }

    /**
     * Same steps as resizeColorBitmap, applied to the depth bitmap and stored as depthSource.
     */
    fun resizeDepthBitmap() {
        val preTexture = TextureUtils()

        if (!preTexture.initAndUpload(
                state.depthBitmap!!.width, state.depthBitmap!!.height, null,
                GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE
            )
        ) {
            return
        }

        try {
            // 1. copy to origin texture
            preTexture.loadBitmapAt(state.depthBitmap!!, 0, 0)
            // 2. copy to result texture
            state.depthSource = preTexture.copyWithSize(true)
        } finally {

            preTexture.destroy()
        }
    }

    /**
     * Passes startAsync a check that the new value differs and an action that stores it.
     */
    fun submitMaxArea(maxArea: Int) {
        startAsync(
            "submitData",
            { maxArea != this.maxArea },
            { this.maxArea = maxArea }
        )
    }

    companion object

    class ImgResizeState : DefaultHolder() {
        var colorSource: Texture2D? = null
        var depthSource: Texture2D? = null
        var colorBitmap: Bitmap? = null
        var depthBitmap: Bitmap? = null

        /**
         * Each field is nulled after it is freed, so a second call does nothing.
         */
        override fun release() {
            colorSource?.let {
                FloatBuffers.deleteTexture(it.id())
                colorSource = null
            }
            colorBitmap?.let {
                it.recycle()
                colorBitmap = null
            }
            depthSource?.let {
                FloatBuffers.deleteTexture(it.id())
                depthSource = null
            }
            depthBitmap?.let {
                it.recycle()
                depthBitmap = null
            }
        }
    }
}
