/*
 * Draws a preview of the cropped source straight into a given render target. renderTo applies the
 * stored crop model through CropRenderer into a pooled texture. drawCrop then fits a rectangle to
 * the target using the frame aspect and the crop model, rotates and scales it by the model's extra
 * rotation, and draws the texture through a GlRenderer inside that rectangle's viewport. Crop
 * settings reach the node through submitCrop, which pairs a change test with a copy into the
 * node's model. Renderers are made on first use and freed in onRelease.
 */
package app.beauty2

import app.crop.CropRenderer
import app.crop.math.CropMatrixUtils
import app.crop.frame.CropFrame
import gl.preview.PageNode
import media.MediaMetadata
import gl.filter2.GlRenderer
import geometry.TransformMatrix
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import graphics.BindableTarget
import graphics.RenderTarget
import graphics.Texture2D

class SelveVexNode(context: CameraEditProcessContext) : PageNode(context, TAG) {

    private var cropRenderer: GlRenderer? = null
    private var cropProcessor: CropRenderer? = null
    private var source: Texture2D? = null
    private val cropModel: CropModel = CropModel()
    private var frameSize: MediaMetadata? = null
    private val positionModel: PositionTransformModel = PositionTransformModel()
    private val sourceRect = TransformMatrix()
    private val targetRect = TransformMatrix()


    /**
     * Does nothing until setSource has been called. setFrameSize is also needed, because drawCrop
     * dereferences frameSize with !!.
     */
    override fun renderTo(writeFb: RenderTarget) {
        if (source == null) {
            return
        }

        ensureRenderers()
        val pool = dispatcher.contextHolder.texturePool
        val cropped = cropProcessor!!.renderCropActions(pool, source, cropModel)
        val texture = cropped.texture
        drawCrop(writeFb, texture)
        // The pooled crop texture is only needed for this draw, and it goes back to the pool right
        // after.
        pool.recycle(cropped)

    }

    /**
     * Each renderer is initialised once, when it is created.
     */
    private fun ensureRenderers() {
        if (cropRenderer == null) {
            cropRenderer = GlRenderer()
            cropRenderer!!.init()
        }
        if (cropProcessor == null) {
            cropProcessor = CropRenderer()
            cropProcessor!!.initialize()
        }
    }


    fun drawCrop(renderTarget: BindableTarget, tex: Texture2D) {

        // sourceRect receives the area of the target that the crop fills. Its y is measured from
        // the top, which the viewport below converts: with target height 1000, y 100 and height
        // 600, the viewport starts at 1000 - 100 - 600 = 300.
        CropFrame.fitInto(
            sourceRect,
            renderTarget.width,
            renderTarget.height,
            frameSize!!.aspect.toFloat(), cropModel
        )

        cropRenderer!!.use()

        try {
            // targetRect has the size of that area and pivots about its centre. It is rotated by
            // extraRot and scaled by computeFitScale for that size and angle.
            targetRect.setSize(sourceRect.width, sourceRect.height)
            targetRect.setPivot(sourceRect.width / 2.0f, sourceRect.height / 2.0f)
            targetRect.setRotation(cropModel.extraRot)
            val scale =
                CropMatrixUtils.computeFitScale(targetRect.width, targetRect.height, cropModel.extraRot)
            targetRect.setScale(scale, scale)



            cropRenderer!!.configureOutput(true, 0)

            // Viewport y is flipped to GL's bottom-left origin
            cropRenderer!!.setViewport(
                sourceRect.intX,
                (renderTarget.height - sourceRect.y - sourceRect.height).toInt(),
                sourceRect.intWidth,
                sourceRect.intHeight
            )

            cropRenderer!!.setTexture(cropRenderer!!.textureUniform, tex)
            // The texture region spans the whole texture, from (0, 0) to its full width and
            // height.
            cropRenderer!!.setTextureRegion(
                tex.width.toFloat(),
                tex.height.toFloat(),
                0.0f,
                0.0f,
                tex.width.toFloat(),
                tex.height.toFloat(),
                0.0f,
                0.0f,
                0.0f
            )

            cropRenderer!!.setTransform(
                targetRect.x,
                targetRect.y,
                targetRect.width,
                targetRect.height,
                targetRect.rotation,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                targetRect.pivotX,
                targetRect.pivotY
            )

            cropRenderer!!.draw(renderTarget)
        } finally {
            // unuse runs in the finally block, so the renderer is released from use even if a step
            // above throws.
            cropRenderer!!.unuse()
        }

    }

    fun setFrameSize(metadata: MediaMetadata) {
        frameSize = metadata
    }

    fun setSource(texture: Texture2D) {
        source = texture
    }

    override fun onRelease() {
        super.onRelease()
        cropRenderer?.destroy()
        cropRenderer = null
        cropProcessor?.release()
        cropProcessor = null
    }

    companion object {
        val TAG: String = "CameraEditCropPagePreviewNode"

        /** The crop page's preview node of the open quick edit (its context's enhanceNode). */
        @JvmStatic
        fun create(): SelveVexNode = CameraEditHolder.context!!.enhanceNode

        /**
         * The companion helpers reach the node's private cropModel through the node passed in.
         */
        private fun isCropChanged(model: CropModel, node: SelveVexNode): Boolean {
            return !model.isTheSameAsAno(node.cropModel)
        }

        private fun applyCropModel(node: SelveVexNode, model: CropModel) {
            node.cropModel.copyValueFrom(model)
        }
    }

    /**
     * Passes submit a change test against the stored model and a copy into it, both bound to this
     * node.
     */
    fun submitCrop(newCropModel: CropModel) {
        submit("submitData",
            { isCropChanged(newCropModel, this) },
            { applyCropModel(this, newCropModel) })
    }
}
