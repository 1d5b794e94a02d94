/*
 * Blends a source texture with a preview image decoded from a file, weighting the source by
 * originalImageRatio. It then draws the blend into the target framebuffer inside four margins,
 * placed by positionModel over a fixed background colour. Each setter pairs a change check with an
 * apply step through submit, and R pushes every display value at once through those setters. The
 * preview texture is decoded lazily, in renderTo or in runPreviewTask. setImagePath discards it,
 * so the next use decodes the new file. GL helpers are created by ensureHelpers and freed in
 * onRelease.
 */
package app.effect.node

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import app.export2.ElvoLiaSession
import app.math.RenderContext
import app.math.Texture
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import gl.shader.BlendFilter
import gl.filter.PassThroughFilter
import graphics.RenderTarget
import graphics.Texture2D
import graphics.TextureUtils
import gl.preview.BaseSurfacePreviewNode
import gl.preview.PageNode
import queue.NodeQueue
import fensanex.PositionTransformRenderer

/**
 * 按比例混合原图与结果图，并绘制到预览区域。
 */
class FirstLevelPreviewNode(processContext: ElvoLiaSession.ProcessContext) :
    PageNode(processContext, NODE_NAME) {

    companion object {
        private const val NODE_NAME = "ElvoLiaFirstLevelPreviewNode"

        @JvmStatic
        fun getTag() = NODE_NAME


        /**
         * Makes setImagePath apply even for a repeated path, which drops the decoded preview and
         * forces a fresh decode.
         */
        private fun alwaysTrue(): Boolean = true

        /**
         * A null model never counts as a change on its own; only the margin or a non-null model
         * that differs does.
         */
        private fun marginTopChanged(
            node: FirstLevelPreviewNode,
            marginTop: Int,
            positionTransformModel: PositionTransformModel?
        ): Boolean {
            return node.marginTop != marginTop ||
                    (positionTransformModel != null && !node.positionModel.isTheSameAsAno(positionTransformModel))
        }

        private fun applyMarginTop(
            node: FirstLevelPreviewNode,
            marginTop: Int,
            positionTransformModel: PositionTransformModel?
        ) {
            node.marginTop = marginTop
            // The model is copied even when only the margin changed.
            node.positionModel.copyValueFrom(positionTransformModel)
        }

        private fun invokeTask(function: () -> Unit) {
            function.invoke()
        }

        private fun marginBottomChanged(
            node: FirstLevelPreviewNode,
            marginBottom: Int,
            positionTransformModel: PositionTransformModel?
        ): Boolean {
            return node.marginBottom != marginBottom ||
                    (positionTransformModel != null && !node.positionModel.isTheSameAsAno(positionTransformModel))
        }

        private fun applyMarginBottom(
            node: FirstLevelPreviewNode,
            marginBottom: Int,
            positionTransformModel: PositionTransformModel?
        ) {
            node.marginBottom = marginBottom
            node.positionModel.copyValueFrom(positionTransformModel)
        }

        private fun marginsChanged(
            node: FirstLevelPreviewNode,
            left: Int,
            right: Int,
            positionTransformModel: PositionTransformModel?
        ): Boolean = node.marginLeft != left || node.marginRight != right ||
                (positionTransformModel != null && !node.positionModel.isTheSameAsAno(positionTransformModel))

        private fun applyMargins(
            node: FirstLevelPreviewNode,
            left: Int,
            right: Int,
            positionTransformModel: PositionTransformModel?
        ) {
            node.marginLeft = left
            node.marginRight = right
            node.positionModel.copyValueFrom(positionTransformModel)
        }

        private fun ratioChanged(node: FirstLevelPreviewNode, ratio: Float): Boolean =
            node.originalImageRatio != ratio


        private fun applyRatio(node: FirstLevelPreviewNode, ratio: Float) {
            node.originalImageRatio = ratio
        }

        /**
         * A null model yields false even if the ratio differs, so ratio changes sent this way need
         * a model; setRatio covers the ratio alone.
         */
        private fun positionOrRatioChanged(
            positionModel: PositionTransformModel?,
            node: FirstLevelPreviewNode,
            ratio: Float
        ): Boolean {
            return positionModel != null &&
                    (!node.positionModel.isTheSameAsAno(positionModel) || node.originalImageRatio != ratio)
        }

        private fun applyPositionAndRatio(
            node: FirstLevelPreviewNode,
            positionModel: PositionTransformModel?,
            ratio: Float
        ) {
            node.positionModel.copyValueFrom(positionModel)
            node.originalImageRatio = ratio
            Log.d("NodeDebug", "f level--submitData: $ratio")
        }

        /**
         * Decodes the preview on the calling thread when it is missing and a path is set, then
         * runs the task on the main thread, where the process context that the task observes was
         * made (the context takes its calls on that thread only).
         */
        private fun runPreviewTask(
            node: FirstLevelPreviewNode,
            function: () -> Unit
        ) {
            val localPreviewPath = node.imagePath
            if (node.previewImage == null && localPreviewPath != null) {
                // decodeImage dereferences renderContext and copyFilter, so the helpers must exist
                // before it runs.
                node.ensureHelpers()
                node.previewImage = node.decodeImage(localPreviewPath)
            }
            ThreadUtils.runOnMain {
                invokeTask(function)
            }

        }

        /**
         * The old preview texture is destroyed here, and renderTo or runPreviewTask decodes the
         * new path on next use.
         */
        private fun applyImagePath(node: FirstLevelPreviewNode, path: String) {
            node.previewImage?.destroy()
            node.previewImage = null
            node.imagePath = path
        }
    }

    /**
     * The first-level preview's display values: the ratio the original is blended over the result
     * by, the four margins and the placement, handed to the node through NodeQueue.setState.
     */
    class R(
        val originalImageRatio: Float,
        val marginLeft: Int,
        val marginTop: Int,
        val marginRight: Int,
        val marginBottom: Int,
        val positionModel: PositionTransformModel
    ) : NodeQueue.State {

        override fun applyTo(node: BaseSurfacePreviewNode) {
            // Throws ClassCastException for any other node type. Each of the four setters submits
            // separately with the same model.
            node as FirstLevelPreviewNode
            node.setMargins(marginLeft, marginRight, positionModel)
            node.setMarginTop(marginTop, positionModel)
            node.setMarginBottom(marginBottom, positionModel)
            node.setPositionAndRatio(positionModel, originalImageRatio)
        }

        companion object {
            /** Half original, half result; no margins; the picture neither moved nor zoomed. */
            @JvmStatic
            fun defaultValue() = R(0.5f, 0, 0, 0, 0, PositionTransformModel())
        }
    }

    private var imagePath: String? = null

    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0

    /**
     * Changed only through copyValueFrom, so the instance that R and the setters compare against
     * stays the same.
     */
    public val positionModel = PositionTransformModel()

    /**
     * Used as the blend filter's opacity; 0.5 matches R.defaultValue.
     */
    private var originalImageRatio = 0.5f

    private var sourceImage: Texture2D? = null

    private var previewImage: Texture2D? = null

    private var blendFilter: BlendFilter? = null

    private var renderContext: RenderContext? = null

    private var copyFilter: PassThroughFilter? = null

    /**
     * Texture coordinates used only for the copy in decodeImage, which resets them afterwards.
     */
    private val quadCoords = floatArrayOf(
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 1.0f, 1.0f, 1.0f
    )

    /**
     * Background colour passed to the position renderer for the area the picture does not cover.
     */
    private val bgColor = Color.parseColor("#19191B")

    override fun onRelease() {
        super.onRelease()

        blendFilter?.release()
        blendFilter = null

        renderContext?.destroy()
        renderContext = null

        copyFilter?.release()
        copyFilter = null
    }

    /**
     * Draws nothing until a source texture is set. If the preview has not been decoded yet,
     * imagePath must be non-null or the assertion throws.
     */
    override fun renderTo(writeFb: RenderTarget) {
        Tracer.beginSection(NODE_NAME)


        // 1. 检查必要的输入源
        if (sourceImage == null) {
            // Ends the trace section on the early return so sections stay balanced.
            Tracer.endSection()
            return
        }

        ensureHelpers()

        if (previewImage == null) {
            previewImage = decodeImage(imagePath!!)
        }

        val previewImage = previewImage!!

        // The blend is sized to the preview image, not to the target.
        val tp =
            renderContext!!.createTexture(previewImage.width, previewImage.height)
        renderContext!!.attachOutput(tp)

        blendFilter!!.setOpacity(originalImageRatio)
        blendFilter!!.render(sourceImage!!.id(), previewImage.id())
        renderContext!!.unbindFramebuffer()

        // The drawing area runs from (marginLeft, marginTop) to (width minus marginRight, height
        // minus marginBottom). For example, a 1080×1920 target with margins 0, 100, 0, 200 gives
        // the area from (0, 100) to (1080, 1720).
        PositionTransformRenderer.renderPositionTransformLayer(
            writeFb,
            TextureUtils.wrapTexture(
                tp.textureId,
                tp.width,
                tp.height
            ),
            marginLeft,
            marginTop,
            writeFb.width - marginRight,
            writeFb.height - marginBottom,
            positionModel,
            bgColor
        )
        // The blend texture lives for a single frame.
        renderContext!!.releaseTexture(tp)
        Tracer.endSection()
    }

    /**
     * Returns null when the file cannot be decoded. The caller must already have run
     * ensureHelpers, and it owns the returned texture.
     */
    fun decodeImage(path: String): Texture2D? {

        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        val tempTex = TextureUtils.fromBitmap(bitmap)

        bitmap.recycle()
        // 预览纹理
        val tmp = Bitmap.createBitmap(
            tempTex.width,
            tempTex.height, Bitmap.Config.ARGB_8888
        )

        val previewTex = TextureUtils.fromBitmap(tmp)


        tmp.recycle()

        val renderTarget =
            Texture.createRenderTarget(previewTex.id(), previewTex.width, previewTex.height)

        renderContext!!.attachOutput(renderTarget)
        copyFilter!!.setTextureCoords(quadCoords)
        copyFilter!!.render(tempTex.id())
        // Restores the filter's default coordinates so later copies are not affected by
        // quadCoords.
        copyFilter!!.resetTextureCoords()
        renderContext!!.unbindFramebuffer()
        tempTex.destroy()
        return previewTex
    }

    private fun ensureHelpers() {
        if (blendFilter == null) {
            blendFilter = BlendFilter()
        }
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
        if (renderContext == null) {
            renderContext = RenderContext()
        }
    }

    /**
     * Drops the decoded preview so the next render decodes imagePath again.
     */
    fun releasePreviewImage() {
        previewImage?.destroy()
        previewImage = null
    }

    /**
     * Schedules the preview step on the dispatcher; runPreviewTask then hands the callback to the
     * main thread.
     */
    fun runOnPreviewThread(cb: () -> Unit) {
        dispatcher.scheduleNow {
            runPreviewTask(this, cb)
        }
    }

    fun setSourceImage(tex: Texture2D?) {
        this.sourceImage = tex
    }

    /**
     * Applies only when the ratio differs from the current one.
     */
    fun setRatio(originalImageRatio: Float) {
        submit(
            "submitData",
            { ratioChanged(this, originalImageRatio) },
            { applyRatio(this, originalImageRatio) }
        )
    }

    fun setMargins(marginStart: Int, marginEnd: Int, positionTransformModel: PositionTransformModel?) {
        submit(
            "submitData",
            { marginsChanged(this, marginStart, marginEnd, positionTransformModel) },
            { applyMargins(this, marginStart, marginEnd, positionTransformModel) }
        )
    }

    fun setMarginTop(marginTop: Int, positionTransformModel: PositionTransformModel?) {
        submit(
            "submitData",
            { marginTopChanged(this, marginTop, positionTransformModel) },
            { applyMarginTop(this, marginTop, positionTransformModel) }
        )
    }

    fun setPositionAndRatio(positionTransformModel: PositionTransformModel?, originalImageRatio: Float) {
        submit(
            "submitData",
            { positionOrRatioChanged(positionTransformModel, this, originalImageRatio) },
            { applyPositionAndRatio(this, positionTransformModel, originalImageRatio) }
        )
    }

    fun setImagePath(resultImagePath: String) {
        submit(
            "submitData",
            { alwaysTrue() },
            { applyImagePath(this, resultImagePath) }
        )
    }

    fun setMarginBottom(marginBottom: Int, positionTransformModel: PositionTransformModel?) {
        submit(
            "submitData",
            { marginBottomChanged(this, marginBottom, positionTransformModel) },
            { applyMarginBottom(this, marginBottom, positionTransformModel) }
        )
    }
}
