/*
 * Draws the edited image, or the original when showOriginal is set, onto a preview target between
 * top and bottom margins, with a position transform applied. Display values arrive through the
 * submit methods, often called by Params.applyTo. Each submit passes submit a change check and an
 * apply step built from the companion helpers, and the margin submits also carry the transform.
 * renderTo copies the chosen image into a temporary texture with a pass-through filter, hands that
 * texture to PositionTransformRenderer, then frees it. The filter and RenderContext are created on
 * first draw and destroyed in onRelease.
 */
package app.beauty2

import app.effect.node.ElvoLiaPreviewNode
import app.effect.node.Tracer
import app.math.RenderContext
import gl.preview.BaseSurfacePreviewNode
import gl.preview.PageNode
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import gl.filter.PassThroughFilter
import graphics.RenderTarget
import graphics.Texture2D
import graphics.TextureUtils
import fensanex.PositionTransformRenderer
import queue.NodeQueue

class CameraEditPreviewNode(context: CameraEditProcessContext) :
    PageNode(context, NODE_NAME) {

    companion object {
        const val NODE_NAME = "CameraEditPreviewNode"
        val nodeName: String
            get() = NODE_NAME

        fun setMarginTop(
            node: CameraEditPreviewNode,
            margin: Int,
            transformModel: PositionTransformModel?
        ) {
            // The node's transformModel is a val, so the incoming model is never stored itself;
            // copyValueFrom writes into the node's own instance.
            node.marginTop = margin
            node.transformModel.copyValueFrom(transformModel)
        }

        fun isMarginTopChanged(
            node: CameraEditPreviewNode,
            margin: Int,
            transformModel: PositionTransformModel?
        ): Boolean {
            // True when the margin differs, or when a non-null model differs from the node's. A
            // null model alone never counts. For example, margin 40 against a stored 40 with a
            // null model gives false.
            return node.marginTop != margin || (transformModel != null && !node.transformModel.isTheSameAsAno(
                transformModel
            ))
        }

        fun setMarginBottom(
            node: CameraEditPreviewNode,
            margin: Int,
            transformModel: PositionTransformModel?
        ) {
            node.marginBottom = margin
            node.transformModel.copyValueFrom(transformModel)
        }

        /**
         * Same rule as the top-margin check, applied to marginBottom.
         */
        fun isMarginBottomChanged(
            node: CameraEditPreviewNode,
            margin: Int,
            transformModel: PositionTransformModel?
        ): Boolean {
            return node.marginBottom != margin || (transformModel != null && !node.transformModel.isTheSameAsAno(
                transformModel
            ))
        }

        fun setShowOriginal(node: CameraEditPreviewNode, show: Boolean) {
            node.showOriginal = show
        }

        fun isShowOriginalChanged(node: CameraEditPreviewNode, show: Boolean): Boolean {
            return node.showOriginal != show
        }

        fun isTransformChanged(
            transformData: PositionTransformModel?,
            node: CameraEditPreviewNode
        ): Boolean {
            // Takes the model first and the node second, the reverse of the other checks. A null
            // transform is never a change.
            return transformData != null && !node.transformModel.isTheSameAsAno(transformData)
        }

        fun setTransform(node: CameraEditPreviewNode, transformData: PositionTransformModel?) {
            node.transformModel.copyValueFrom(transformData)
        }

        /** The edited picture, no margins, neither moved nor zoomed. */
        fun defaultParams() = Params(0, 0, PositionTransformModel(), false)
    }

    /**
     * The preview's display values: the top and bottom margins, the placement and whether the
     * original shows, handed to the node through NodeQueue.setParams.
     */
    class Params(
        val marginTop: Int,
        val marginBottom: Int,
        val transformModel: PositionTransformModel,
        val showOriginal: Boolean
    ) : NodeQueue.State {

        override fun applyTo(node: BaseSurfacePreviewNode) {
            // Unchecked cast: applying these Params to any other BaseSurfacePreviewNode throws
            // ClassCastException.
            node as CameraEditPreviewNode
            node.submitMarginTop(marginTop, transformModel)
            node.submitMarginBottom(marginBottom, transformModel)
            node.submitShowOriginal(showOriginal)
        }
    }

    var marginTop = 0
    var marginBottom = 0
    /**
     * marginLeft and marginRight have no submit method and stay 0 unless assigned directly, yet
     * renderTo still subtracts them.
     */
    var marginLeft = 0
    var marginRight = 0
    val transformModel = PositionTransformModel()

    /**
     * Both caches are built by ensureCaches on the first full draw, and set to null again in
     * onRelease.
     */
    var renderCache: RenderContext? = null
    var textureCache: PassThroughFilter? = null

    private var originalImage: Texture2D? = null
    private var editedImage: Texture2D? = null

    /**
     * Passed straight to the transform renderer. Nothing shown here changes it from 0.
     */
    var intensity = 0
    var showOriginal = false

    private fun ensureCaches() {
        if (textureCache == null) {
            textureCache = PassThroughFilter()
        }
        if (renderCache == null) {
            renderCache = RenderContext()
        }
    }

    fun setOriginalImage(originalImage: Texture2D) {
        this.originalImage = originalImage
    }

    fun setEditedImage(editedImage: Texture2D) {
        this.editedImage = editedImage
    }

    fun submitMarginTop(marginTop: Int, transformModel: PositionTransformModel?) {
        submit(
            "submitData",
            { isMarginTopChanged(this, marginTop, transformModel) },
            { setMarginTop(this, marginTop, transformModel) }
        )
    }

    fun submitTransform(transform: PositionTransformModel?) {
        submit(
            "submitData",
            { isTransformChanged(transform, this) },
            { setTransform(this, transform) }
        )
    }

    fun submitShowOriginal(showOriginal: Boolean) {
        submit(
            "submitData",
            { isShowOriginalChanged(this, showOriginal) },
            { setShowOriginal(this, showOriginal) }
        )
    }

    fun submitMarginBottom(marginBottom: Int, transformModel: PositionTransformModel?) {
        submit(
            "submitData",
            { isMarginBottomChanged(this, marginBottom, transformModel) },
            { setMarginBottom(this, marginBottom, transformModel) }
        )
    }

    override fun onRelease() {
        super.onRelease()
        renderCache?.destroy()
        // The caches are set to null after release, so ensureCaches builds fresh ones if the node
        // draws again.
        renderCache = null
        textureCache?.release()
        textureCache = null
    }

    override fun renderTo(outputTarget: RenderTarget) {
        val tracer = Tracer
        tracer.beginSection(ElvoLiaPreviewNode.tagName)
        // Nothing is drawn until both images are set. The tracer section opened above is then
        // closed before returning.
        if (editedImage == null || originalImage == null) {
            tracer.endSection()
            return
        }
        ensureCaches()
        val _textureCache = textureCache!!
        val _renderCache = renderCache!!

        // The temporary texture takes the chosen source's own size, so the copy is one-to-one.
        // Margins and transform are applied only in the next pass.
        val tempTexture =
            if (showOriginal) {
                val tempTexture0 = _renderCache.createTexture(
                    originalImage!!.width, originalImage!!.height
                )
                _renderCache.attachOutput(tempTexture0)
                _textureCache.render(originalImage!!.id())
                tempTexture0
            } else {
                val tempTexture0 = _renderCache.createTexture(
                    editedImage!!.width,
                    editedImage!!.height
                )
                _renderCache.attachOutput(tempTexture0)
                _textureCache.render(editedImage!!.id())
                tempTexture0
            }
        // Unbinds the temporary texture's framebuffer before the pass that draws to outputTarget.
        _renderCache.unbindFramebuffer()
        // The destination box runs left=marginLeft, top=marginTop, right=width−marginRight,
        // bottom=height−marginBottom. For example, a 1080x1920 target with top 100, bottom 200 and
        // side margins 0 gives 0..1080 across and 100..1720 down.
        PositionTransformRenderer.renderPositionTransformLayer(
            outputTarget,
            TextureUtils.wrapTextureId(tempTexture.textureId, tempTexture.width, tempTexture.height),
            marginLeft,
            marginTop,
            outputTarget.width - marginRight,
            outputTarget.height - marginBottom,
            transformModel,
            intensity
        )
        // A temporary texture is created and released on every renderTo call that reaches this
        // point.
        _renderCache.releaseTexture(tempTexture)
        tracer.endSection()
    }
}
