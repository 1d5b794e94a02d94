/*
 * Warps an input frame by a perspective tilt and writes the result into a pooled output texture.
 * submitPerspective records the horizontal and vertical amounts through submitIfChanged, and
 * setInput sets the frame. run returns pending without drawing if no frame is set. When both
 * amounts are zero it copies the frame unchanged through a pass-through filter; otherwise
 * applyPerspectiveWarp builds a matrix from the frame size, inverts it and runs the perspective
 * shader into a temporary texture, which is then copied into the output. TextureHolder keeps one
 * pooled render target and swaps it when the requested size changes.
 */
package app.beauty2

import android.opengl.GLES20
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import app.depth2.BaseDepthNode
import gl.filter.PassThroughFilter
import app.graph.Callback2
import app.graph.NodeScheduler
import app.graph.TaskResult2
import graphics.RenderTarget
import graphics.Texture2D
import app.math.ContextHolder
import app.math.RenderContext
import app.math.Texture
import app.perspective.PerspectiveShaderProgram
import app.process.DefaultHolder
import util.PerspectiveWarp

class PerspectiveRenderNode constructor(context: NodeScheduler) : BaseDepthNode<PerspectiveRenderNode.TextureHolder>(context, "PerspectiveRenderNode") {
    private var inputFrame: Texture2D? = null
    private val textureHolder = TextureHolder()

    /**
     * Starts at 0, 0, which run treats as no warp.
     */
    private val perspective = PerspectiveModel(0f, 0f)
    private var transformShader: PerspectiveShaderProgram? = null
    private var renderer: PassThroughFilter? = null
    private var glManager: RenderContext? = null


    /**
     * Changes only through submitPerspective, which hands this copy step to submitIfChanged.
     */
    private fun copyPerspective(newPerspectiveModel: PerspectiveModel) = perspective.copyValueFrom(newPerspectiveModel)
    private fun isPerspectiveChanged(newPerspectiveModel: PerspectiveModel): Boolean = !perspective.isTheSameAsAno(newPerspectiveModel)


    override fun createOutput(): TextureHolder = textureHolder

    override fun releaseResources() {
        transformShader?.release()
        transformShader = null
        renderer?.release()
        renderer = null
        glManager?.destroy()
        glManager = null
    }

    fun setInput(input: Texture2D?) {
        this.inputFrame = input
    }

    fun submitPerspective(newPerspectiveModel: PerspectiveModel) {
        this.submitIfChanged("submitData", { isPerspectiveChanged(newPerspectiveModel) }, { copyPerspective(newPerspectiveModel) })
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        // With no frame yet, it reports pending and leaves the output untouched.
        inputFrame ?: return TaskResult2.Results.pending()
        // applyPerspectiveWarp asks for the output target again with this same tag.
        val outputTag = id + "_out"
        val outputTexture = textureHolder.acquireTexture(outputTag, inputFrame!!.width, inputFrame!!.height)
        if (renderer == null) {
            renderer = PassThroughFilter()
        }
        // Both amounts must be exactly zero to take the copy path; any non-zero value, however
        // small, goes through the warp.
        if (perspective.vertical == 0f && perspective.horizontal == 0f) {
            outputTexture!!.bind()
            GLES20.glViewport(0, 0, outputTexture.width, outputTexture.height)
            GLES20.glClear(0)
            renderer!!.render(inputFrame!!.id())
            outputTexture.unbind()
            return TaskResult2.Results.pending()
        }
        applyPerspectiveWarp()
        return TaskResult2.Results.pending()
    }

    private fun applyPerspectiveWarp() {
        val perspectiveWarp = PerspectiveWarp
        val width = inputFrame!!.width
        val height = inputFrame!!.height
        // vertical is negated before it is passed, while horizontal is passed as it is.
        val mat = perspectiveWarp.getPerspectiveMatrix(width, height, perspective.horizontal, perspective.vertical * -1f)
        val matrix = mat.inv()
        // Copy the inverted 3x3 matrix in column-major order
        val values = FloatArray(9)
        for (i in 0 until matrix.rows()) {
            for (j in 0 until matrix.cols()) {
                // Element (i, j) lands at index j*3+i. For example, row 0, column 1 goes to index
                // 3, so each column's three values sit next to each other.
                values[j * 3 + i] = matrix[i, j][0].toFloat()
            }
        }
        if (transformShader == null) {
            transformShader = PerspectiveShaderProgram()
        }
        val glManager = ContextHolder.getCurrentContext()
        // Temporary target the size of the frame; it is handed back with releaseTexture at the end
        // of this method, after its content is copied out.
        val outTexture = glManager.createTexture(width, height)
        transformShader!!.setTransform(values)
        // The input texture id is wrapped as a render target for the shader to read, and the
        // warped image is written into outTexture.
        transformShader!!.process(Texture.createRenderTarget(inputFrame!!.id(), width, height), outTexture)

        // run has already acquired this target at the frame's size, and asking again with
        // outTexture's size keeps the same target unless the sizes differ.
        val outputTexture = textureHolder.acquireTexture(id + "_out", outTexture.width, outTexture.height)
        outputTexture!!.bind()
        GLES20.glViewport(0, 0, outputTexture.width, outputTexture.height)
        GLES20.glClear(0)
        renderer!!.render(outTexture.textureId)
        outputTexture.unbind()
        ContextHolder.getCurrentContext().releaseTexture(outTexture)
    }

    inner class TextureHolder : DefaultHolder() {
        private var texture: RenderTarget? = null

        /**
         * Reuses the held target when width and height both match; a mismatch in either returns
         * the old target to the pool before a new one is acquired. For example, holding 1080x1920
         * and asking for 1080x1440 matches the width but not the height, so the target is swapped.
         */
        fun acquireTexture(debugTag: String, outW: Int, outH: Int): RenderTarget? {
            val texturePool = dispatcher.contextHolder.texturePool
            if (texture == null) {
                texture = texturePool.acquire(1, outW, outH, debugTag)
            } else if (texture!!.width != outW) {
                releaseTexture()
                texture = texturePool.acquire(1, outW, outH, debugTag)
            } else if (texture!!.height != outH) {
                releaseTexture()
                texture = texturePool.acquire(1, outW, outH, debugTag)
            }
            return texture
        }

        /**
         * Exposes the color attachment of the held target, or null when no target is held.
         */
        fun getTexture(): Texture2D? {
            return texture?.colorAttachment
        }

        /**
         * Does nothing when no target is held, so repeated calls return the target to the pool
         * only once.
         */
        fun releaseTexture() {
            val cur = texture ?: return
            val texturePool = dispatcher.contextHolder.texturePool
            texturePool.release(cur)
            texture = null
        }

        override fun release() {
            releaseTexture()
        }
    }
}
