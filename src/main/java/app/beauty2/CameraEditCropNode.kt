/*
 * Renders a cropped copy of a source texture into a pooled output texture, which the node exposes
 * as its output holder. Callers set the frame size and the source, and pass crop settings to
 * submitCrop, which pairs a change test with a copy into the node's own CropModel. run creates or
 * reuses the renderers, sizes the crop from the frame metadata and the model, and draws the crop
 * into the holder's texture. It then returns the intermediate crop texture to the pool.
 * releaseResources drops the renderers, so the next run builds them again.
 */
package app.beauty2

import android.opengl.GLES20
import app.graph.Callback2
import app.process.BaseProcessNode
import app.graph.NodeScheduler
import app.render.ReusableTextureSlot
import app.crop.CropRenderer
import media.MediaMetadata
import app.graph.TaskResult2
import app.math.TexturePool
import di.Provider
import gl.filter2.GlRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import gl.filter.PassThroughFilter
import graphics.Texture2D

class CameraEditCropNode(context: NodeScheduler, nodeId: String) :
    BaseProcessNode<CameraEditCropNode.CropHolder>(context, nodeId) {

    private var maskRenderer: GlRenderer? = null
    private var cropRenderer: CropRenderer? = null
    private var cropProcessor: PassThroughFilter? = null
    private var source: Texture2D? = null
    private val holder: CropHolder = CropHolder { dispatcher.contextHolder.texturePool }
    private val cropModel: CropModel = CropModel()
    private var frameSize: MediaMetadata? = null


    fun setFrameSize(metadata: MediaMetadata) {
        frameSize = metadata
    }


    fun setSource(texture: Texture2D) {
        source = texture
    }

    /**
     * True when the incoming model differs from the stored one; submitCrop hands this to submit as
     * the change test.
     */
    private fun isCropChanged(newCropModel: CropModel): Boolean {
        return !newCropModel.isTheSameAsAno(cropModel)
    }

    private fun applyCrop(newCropModel: CropModel) {
        cropModel.copyValueFrom(newCropModel)
    }

    /**
     * The model is not copied here; the copy is handed to submit as the update step, together with
     * the change test.
     */
    fun submitCrop(newCropModel: CropModel) {
        submit("submitData", { isCropChanged(newCropModel) }, {
            applyCrop(newCropModel)
        })
    }

    /**
     * setFrameSize must be called first, because frameSize is dereferenced with !! and an unset
     * value throws.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        prepareRenderers()

        cropRenderer!!.setCropSize(frameSize!!.width.toFloat(), frameSize!!.height.toFloat(), cropModel)

        val pool = dispatcher.contextHolder.texturePool
        val cropped = cropRenderer!!.renderWithActions(source, pool)

        // The finally block returns the cropped texture to the pool even when drawing into the
        // output throws.
        try {
            // The output is keyed by the node id plus "_out" and sized to the crop result, so its
            // size follows the crop and not the frame.
            val output =
                holder.obtainTexture(getId() + "_out", cropped.width, cropped.height)
            output.bind()
            GLES20.glViewport(0, 0, output.width, output.height)
            GLES20.glClear(0)
            cropProcessor!!.render(cropped.texture.id())
            output.unbind()
        } finally {
            pool.recycle(cropped)
        }

        return TaskResult2.Results.pending()
    }

    /**
     * Each field is set to null after it is freed, so prepareRenderers creates a fresh instance on
     * the next run.
     */
    override fun releaseResources() {
        if (maskRenderer != null) {
            maskRenderer!!.destroy()
        }
        maskRenderer = null
        if (cropRenderer != null) {
            cropRenderer!!.release()
        }
        cropRenderer = null
        if (cropProcessor != null) {
            cropProcessor!!.release()
        }
        cropProcessor = null
    }

    override fun createOutput(): CropHolder {
        return holder
    }


    private fun prepareRenderers() {
        if (maskRenderer == null) {
            maskRenderer = GlRenderer()
        }
        if (cropRenderer == null) {
            cropRenderer = CropRenderer()
        }
        if (cropProcessor == null) {
            cropProcessor = PassThroughFilter()
        }

        // init and initialize run on every call, not only when the renderer is first created.
        maskRenderer!!.init()
        cropRenderer!!.initialize()
    }

    // The pool is read through the node, when the holder first needs a texture.
    inner class CropHolder(pool: Provider<TexturePool>) : ReusableTextureSlot(pool)
}
