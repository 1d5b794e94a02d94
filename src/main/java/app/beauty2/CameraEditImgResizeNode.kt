/*
 * Renders an input texture into an output texture sized by MathUtils.fitSize from maxArea and the
 * input's width-to-height ratio. The caller sets the input with setInputImage and the area with
 * submitMaxArea before run. run draws the input through a pass-through filter into a texture from
 * ResizeState, and ResizeState draws from the context's texture pool. The filter is built on first
 * use and released by releaseResources.
 */
package app.beauty2

import android.opengl.GLES20
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.TexturePool
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import gl.filter.PassThroughFilter
import graphics.Texture2D
import kotlin.math.max

class CameraEditImgResizeNode(context: CameraEditProcessContext) :
    BaseProcessNode<CameraEditImgResizeNode.ResizeState>(context, NODE_NAME) {
    companion object {
        const val NODE_NAME = "CameraEditImgResizeNode"
        /**
         * This check and the assign below are the two steps that submitMaxArea passes to submit.
         */
        fun isMaxAreaChanged(node: CameraEditImgResizeNode, maxArea: Int): Boolean {
            return node.maxArea != maxArea
        }

        fun assignMaxArea(node: CameraEditImgResizeNode, maxArea: Int) {
            node.maxArea = maxArea
        }

        /**
         * Looked up through the dispatcher whenever the lambda in ResizeState is invoked, not when
         * the state is built.
         */
        fun texturePoolOf(node: CameraEditImgResizeNode): TexturePool {
            return node.dispatcher.getContextHolder().getTexturePool()
        }
    }


    private var inputImage: Texture2D? = null
    val resizeState = ResizeState()
    /**
     * Stays 0 until submitMaxArea's apply step runs, and run hands it to fitSize unchanged.
     */
    var maxArea: Int = 0
    private var frameBuffer: PassThroughFilter?= null

    /**
     * Built lazily because releaseResources sets it to null, so the next run has to build it
     * again.
     */
    private fun ensureFrameBuffer() {
        if (frameBuffer == null) {
            frameBuffer = PassThroughFilter()
        }
    }

    override fun releaseResources() {
        frameBuffer?.release()
        frameBuffer = null
    }

    override fun createOutput(): ResizeState {
        return resizeState
    }

    fun setInputImage(inputImage: Texture2D) {
        this.inputImage = inputImage
    }

    fun submitMaxArea(maxArea: Int) {
        submit(
            "submitData",
            { isMaxAreaChanged(this, maxArea) },
            {
                assignMaxArea(this, maxArea)
            }
        )
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        ensureFrameBuffer()
        // inputImage must be set before run, because it is dereferenced with !!. The ratio is
        // width over height as floats, so 1920x1080 gives about 1.78.
        val outputSize = MathUtils.fitSize(
            maxArea,
            (inputImage!!.width * 1f) / inputImage!!.height
        )
        // Clamped to at least 1 pixel per side, so a maxArea of 0 or an extreme ratio cannot
        // produce an empty texture or viewport.
        val width = max(1, outputSize.width)
        val height = max(1, outputSize.height)
        // Every run asks the slot for the same name, at whatever size this run computed.
        val outputTexture = resizeState.obtainTexture(
            NODE_NAME + "output",
            width,
            height
        )
        outputTexture.bind2()
        // The viewport matches the output size, so the pass-through render fills the whole texture
        // and scales the input to fit.
        GLES20.glViewport(0, 0, width, height)
        frameBuffer!!.render(inputImage!!.id())
        outputTexture.unbind()
        return TaskResult2.Results.pending()
    }

    inner class ResizeState() : ReusableTextureSlot({ texturePoolOf(this@CameraEditImgResizeNode) })
}
