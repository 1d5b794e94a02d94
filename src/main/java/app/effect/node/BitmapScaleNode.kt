/*
 * Scales a source bitmap to fit an area budget and uploads the scaled copy into a GL texture,
 * keeping both in one output holder. Callers set the bitmap and submit a maximum area, and run
 * then computes the target size, resizes the bitmap and uploads it before returning a pending
 * result. createOutput returns the same holder instance that every run writes to. Its release
 * frees the texture and recycles the scaled bitmap.
 */
package app.effect.node

import android.graphics.Bitmap
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import app.bitmaputil.BitmapUtil
import app.graph.Callback2
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.process.BaseProcessNode
import app.process.DefaultHolder
import app.shader.FloatBuffers
import app.util3.MathUtils
import graphics.Texture2D
import graphics.TextureUtils

class BitmapScaleNode(context: NodeScheduler, nodeId: String) :
    BaseProcessNode<BitmapScaleNode.BitmapHolder>(context, nodeId) {

    val nodeId3 = nodeId
    val holder = BitmapHolder()
    private var bitmap: Bitmap? = null
    var maxArea = 0

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun submitMaxArea(maxArea: Int) {
        submit("submitData", { isMaxAreaChanged(maxArea) }) { applyMaxArea(maxArea) }
    }

    private fun applyMaxArea(maxArea: Int) {
        this.maxArea = maxArea
    }

    private fun isMaxAreaChanged(maxArea: Int) = this.maxArea != maxArea

    public override fun run(processProgressCallback: Callback2): TaskResult2 {
        Tracer.beginSection(nodeId3)
        // setBitmap must be called before run, because a null bitmap throws here. For example, a
        // 4000x3000 source gives a ratio of 1.333.
        val aspectRatio = this.bitmap!!.width * 1.0f / this.bitmap!!.height
        val size = MathUtils.computeSize(maxArea, aspectRatio)
        // Clamping keeps each side at least one pixel, so the resize never gets a zero dimension.
        val width = size.x.toInt().coerceAtLeast(1)
        val height = size.y.toInt().coerceAtLeast(1)
        holder.bitmap = BitmapUtil.resizeTo(bitmap!!, width, height)
        uploadBitmapToTexture()
        Tracer.endSection()
        return TaskResult2.Results.pending()
    }

    private fun uploadBitmapToTexture() {
        val utils = TextureUtils()
        val result = utils.initAndUpload(
            holder.bitmap!!.width, holder.bitmap!!.height, null,
            GL_RGBA, GL_RGBA, GL_UNSIGNED_BYTE
        )
        // If the blank texture cannot be created, the holder keeps its previous texture and run
        // still returns pending.
        if (!result) {
            return
        }
        try {
            utils.loadBitmapAt(holder.bitmap!!, 0, 0)
            holder.texture = utils.copyWithSize(true)
        } finally {
            utils.destroy()
        }
    }

    override fun releaseResources() {
    }

    override fun createOutput(): BitmapHolder {
        return holder
    }

    class BitmapHolder : DefaultHolder() {
        var texture: Texture2D? = null
        var bitmap: Bitmap? = null

        override fun release() {
            // Nulling each field after freeing it makes a second release call do nothing.
            if (texture != null) {
                FloatBuffers.deleteTexture(texture!!.id())
                texture = null
            }

            if (bitmap != null) {
                bitmap!!.recycle()
                bitmap = null
            }
        }
    }
}
