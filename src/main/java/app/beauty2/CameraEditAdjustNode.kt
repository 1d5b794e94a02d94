/*
 * Applies color adjustments to an input frame on the GL thread and writes the result into a
 * reusable output texture. Callers set the frame with setInput and hand over adjustment settings
 * with submitArgs, which goes through submitIfChanged and copyArgs into the held args. run must
 * not be called while inputFrame is null, since it dereferences the frame with !! throughout. run
 * first draws the frame through a pass-through filter into an intermediate texture of the same
 * size, then feeds that to AdjustRenderer and draws the adjusted result into the slot texture.
 * Filters are created lazily and dropped in releaseResources.
 */
package app.beauty2

import app.adjust.AdjustRenderer
import android.opengl.GLES20
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import gl.filter.PassThroughFilter
import app.graph.Callback2
import app.graph.TaskResult2
import graphics.BindableTarget
import graphics.Texture2D
import app.math.ContextHolder
import app.math.Texture
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot

class CameraEditAdjustNode(context: CameraEditProcessContext) : BaseProcessNode<CameraEditAdjustNode.TextureCacheHolder>(context, NODE_NAME) {
    companion object {
        const val NODE_NAME = "CameraEditAdjustNode"
        /**
         * Gives the output slot the texture pool from this node's dispatcher.
         */
        private fun createCache(node: CameraEditAdjustNode) = node.dispatcher.contextHolder.texturePool
    }

    private var inputFrame: Texture2D? = null

    /**
     * Settings read by run; they change only through copyArgs during submitArgs.
     */
    private val args = AdjustRenderArgs()
    private val textureCache = TextureCacheHolder()

    private var adjustFilter: AdjustRenderer? = null
    private var renderer: PassThroughFilter? = null


    private fun copyArgs(newArgs: AdjustRenderArgs) = args.copyValueFrom(newArgs)
    /**
     * Negates isTheSameAsAno, so true means the submitted settings differ from the held ones.
     */
    private fun isArgsChanged(newArgs: AdjustRenderArgs) = !args.isTheSameAsAno(newArgs)


    inner class TextureCacheHolder : ReusableTextureSlot({ createCache(this@CameraEditAdjustNode) })

    override fun createOutput(): TextureCacheHolder = textureCache

    override fun releaseResources() {
        adjustFilter?.release()
        adjustFilter = null
        renderer?.release()
        renderer = null
    }

    /**
     * Creates each filter only if it is missing, so the first run after releaseResources rebuilds
     * both.
     */
    private fun ensureResources() {
        if (adjustFilter == null) {
            adjustFilter = AdjustRenderer()
        }
        if (renderer == null) {
            renderer = PassThroughFilter()
        }
    }

    fun setInput(input: Texture2D?) {
        this.inputFrame = input
    }

    fun submitArgs(adjustRenderArgs: AdjustRenderArgs) {
        // Hands submitIfChanged a change test and a copy step under the tag submitData; the copy
        // into args is the only way new settings reach run.
        this.submitIfChanged("submitData", { isArgsChanged(adjustRenderArgs) }, { copyArgs(adjustRenderArgs) })
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        ensureResources()
        // The output size follows the input frame, and a null frame throws here.
        val outTexture: BindableTarget = textureCache.obtainTexture(NODE_NAME, inputFrame!!.width, inputFrame!!.height)

        // Intermediate texture the size of the frame; the pass-through draw copies the frame into
        // it, so AdjustRenderer gets a Texture rather than a raw texture id.
        val upCamVideoTex = Texture(inputFrame!!.width, inputFrame!!.height)
        ContextHolder.getCurrentContext().attachOutput(upCamVideoTex)
        GLES20.glViewport(0, 0, inputFrame!!.width, inputFrame!!.height)
        renderer!!.render(inputFrame!!.id())
        ContextHolder.getCurrentContext().unbindFramebuffer()

        // The second pass renders into the slot texture, and args are set before applyAdjustments
        // so the latest submitted settings are used.
        outTexture.bind2()
        GLES20.glViewport(0, 0, inputFrame!!.width, inputFrame!!.height)
        adjustFilter!!.setRenderArgs(args)
        val adjustOutput = adjustFilter!!.applyAdjustments(upCamVideoTex)

        renderer!!.render(adjustOutput.textureId)
        outTexture.unbind()
        // The adjusted texture is released only after it has been drawn into outTexture.
        adjustOutput.release()
        // Returns pending, not a finished result; the rendered frame stays in textureCache.
        return TaskResult2.Results.pending()
    }
}
