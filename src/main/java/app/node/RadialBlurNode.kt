/*
 * Applies a radial blur to an input texture when the selected lens is "Radial Blur"; otherwise it
 * copies the input into the output unchanged. submitData queues the blur model, lens and project
 * id, and setInputTexture must be called before run. For the blur path, run makes a private
 * RenderContext current and draws the blur into a temporary texture. The drawing is done by one of
 * two renderers, chosen through a per-project preference. The result is then copied into the
 * pooled output and the previous context is restored. releaseResources frees the filters and
 * destroys the private context.
 */
package app.node

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import app.video.DebugLog
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.RenderContext
import app.math.TexturePool
import di.Provider
import app.render.ReusableTextureSlot
import app.render5.RadialBlurFilter
import app.render5.RotateBlurRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import gl.filter.PassThroughFilter
import graphics.Texture2D

class RadialBlurNode(
    context: ProcessContext
) : BaseDepthNode<RadialBlurNode.RenderHolder>(context, "RadialBlurNode") {

    private val renderHolder = RenderHolder { processContext.texturePool }
    /**
     * The private context is created on the first blurred run and kept until releaseResources
     * destroys it.
     */
    private var renderSession: RenderContext? = null
    private var copyFilter: PassThroughFilter? = null
    private var radialBlurFilter: RadialBlurFilter? = null
    private var radialBlurRenderer: RotateBlurRenderer? = null
    private var inputTexture: Texture2D? = null
    private val model = RadiusBlurModel()
    /**
     * Only the exact, case-sensitive value "Radial Blur" enables the blur path; the initial "None"
     * makes run copy the input.
     */
    private var lensId = "None"
    /**
     * Used only to build the preference key that selects the renderer.
     */
    private var projectId = ""


    fun setInputTexture(newInputTexture: Texture2D) {
        this.inputTexture = newInputTexture
    }

    override fun createOutput(): RenderHolder = renderHolder

    override fun run(progressCallback: Callback2): TaskResult2 {
        // Precondition: setInputTexture must have been called, otherwise the !! throws.
        val resInput = inputTexture!!
        val width = resInput.width
        val height = resInput.height
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
        val outTex = renderHolder.obtainTexture("RadialBlurNode_out", width, height)
        if (!TextUtils.equals(lensId, "Radial Blur")) {
            outTex.bind2()
            GLES20.glViewport(0, 0, outTex.width, outTex.height)
            GLES20.glClear(0)
            copyFilter!!.render(resInput.id())
            outTex.unbind()
        } else {
            if (renderSession == null) {
                renderSession = RenderContext()
            }
            val renderSession = renderSession!!
            // This is paired with restoreCurrent at the end of this branch, so the caller's
            // context is current again when run returns.
            renderSession.makeCurrent()

            val blurOutputTexture = renderSession.createTexture(width, height)
            renderSession.attachOutput(blurOutputTexture)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

            // For project id "p1", the key is "useNewRotateBlur-p1". A missing key reads as false,
            // which selects RadialBlurFilter.
            val useNewRenderer =
                MmkvPrefs.getBoolean("useNewRotateBlur-$projectId", false)

            if (!useNewRenderer) {
                if (radialBlurFilter == null) {
                    radialBlurFilter = RadialBlurFilter()
                }
                // For a 1920x1080 input, the aspect ratio is about 1.778, so the scale becomes (1,
                // 0.5625).
                val aspectRatio = width * 1.0f / height
                // The local copy lets the nullable field be smart-cast after the null check.
                val radialBlurFilter = radialBlurFilter
                if (radialBlurFilter != null) {
                    radialBlurFilter.setScale(1.0f, 1.0f / aspectRatio)
                    radialBlurFilter.setCenter(PointF(model.centerX, model.centerY))
                    radialBlurFilter.setIntensity(model.intensity.toFloat())
                    radialBlurFilter.draw(resInput.id(), DebugLog.vertexBuffer, DebugLog.texCoordBuffer)
                }
            } else {
                if (radialBlurRenderer == null) {
                    radialBlurRenderer = RotateBlurRenderer()
                }
                // The intensity is scaled and truncated: 50 becomes 30. The protect value is
                // turned into a fraction: 40 becomes 0.4.
                radialBlurRenderer?.applyRotateBlur(
                    resInput.id(),
                    width.toFloat(),
                    height.toFloat(),
                    (model.intensity * 0.6f).toInt(),
                    model.centerX, model.centerY,
                    model.protect / 100.0f
                )
            }
            // The private framebuffer is unbound before the output is bound, so the copy reads
            // from the finished blur texture.
            renderSession.unbindFramebuffer()

            outTex.bind2()
            GLES20.glViewport(0, 0, outTex.width, outTex.height)
            GLES20.glClear(0)
            copyFilter!!.render(blurOutputTexture.getTextureId())
            outTex.unbind()
            // The temporary is released and the context is restored only after the copy, because
            // the copy still samples the temporary.
            renderSession.releaseTexture(blurOutputTexture)
            renderSession.restoreCurrent()
        }
        return TaskResult2.Results.pending()
    }

    /**
     * The filters are released before the context is destroyed.
     */
    override fun releaseResources() {
        radialBlurFilter?.release()
        radialBlurFilter = null
        copyFilter?.release()
        copyFilter = null
        renderSession?.destroy()
        renderSession = null
    }

    /**
     * A change is detected when the model differs or the lens differs; projectId is not compared,
     * but it is still written by the update block.
     */
    fun submitData(radiusBlurModel: RadiusBlurModel, lens: String, id: String) {
        submit("submitData", { !model.isTheSameAsAno(radiusBlurModel) ||
            !TextUtils.equals(lensId, lens) }) {
            model.copyValueFrom(radiusBlurModel)
            lensId = lens
            projectId = id
        }
    }

    // The pool is read through the node, when the holder first needs a texture.
    inner class RenderHolder(pool: Provider<TexturePool>) : ReusableTextureSlot(pool)

    companion object
}
