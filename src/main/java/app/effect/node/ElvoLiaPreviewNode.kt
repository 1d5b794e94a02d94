/*
 * Draws a preview layer in two stages: it sizes an intermediate target to the source texture and
 * configures an enhance filter with the mask, the source and the image ratio. It then places that
 * target into the output framebuffer inside a rectangle bounded by the margins, using a position
 * transform. Ratio, margin and position settings change only through submit calls, each of which
 * pairs a change test with an apply step. Helper objects are created lazily on the first render
 * and dropped on release, so a render after release builds them again. Nothing is drawn until both
 * the source and mask textures are set.
 */
package app.effect.node

import android.util.Log
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import enhance.EnhanceFilter
import graphics.RenderTarget
import graphics.Texture2D
import graphics.TextureUtils
import app.math.RenderContext
import gl.filter.PassThroughFilter
import app.export2.ElvoLiaSession.ProcessContext
import gl.preview.PageNode
import fensanex.PositionTransformRenderer

class ElvoLiaPreviewNode(processContext: ProcessContext) :
    PageNode(processContext, TAG) {

    /**
     * Held for the node's lifetime and updated in place through copyValueFrom, never replaced.
     */
    private val positionModel: PositionTransformModel = PositionTransformModel()
    private var sourceTexture: Texture2D? = null

    private var maskTexture: Texture2D? = null

    private var maskEffect: PassThroughFilter? = null
    private var enhanceFilter: EnhanceFilter? = null
    private var renderContext: RenderContext? = null

    private var marginStart: Int = 0
    private var marginEnd: Int = 0
    private var marginTop: Int = 0
    private var marginBottom: Int = 0
    /**
     * Passed to the enhance filter on each render, and starts at 0.5 until a ratio is submitted.
     */
    private var originalImageRatio: Float = 0.5f

    private var blendMode: Int = 0

    fun setMaskTexture(maskTexture: Texture2D?) {
        this.maskTexture = maskTexture
    }

    fun setSourceTexture(sourceTexture: Texture2D?) {
        this.sourceTexture = sourceTexture
    }

    /**
     * Creates each helper only when it is missing, so repeated renders reuse the same instances.
     */
    private fun ensureHelpers() {
        if (this.enhanceFilter == null) {
            this.enhanceFilter = EnhanceFilter()
        }
        if (this.maskEffect == null) {
            this.maskEffect = PassThroughFilter()
        }
        if (this.renderContext == null) {
            this.renderContext = RenderContext()
        }
    }

    /**
     * Each helper is released and then nulled, which lets ensureHelpers recreate it if the node
     * renders again.
     */
    public override fun onRelease() {
        super.onRelease()
        if (this.enhanceFilter != null) {
            this.enhanceFilter!!.release()
            this.enhanceFilter = null
        }
        if (this.renderContext != null) {
            renderContext!!.destroy()
            this.renderContext = null
        }
        if (this.maskEffect != null) {
            maskEffect!!.release()
            this.maskEffect = null
        }
    }

    override fun renderTo(writeFb: RenderTarget) {
        Tracer.beginSection(TAG)
        if (this.sourceTexture != null && this.maskTexture != null) {
            ensureHelpers()
            // The intermediate target matches the size of the source texture, not the size of the
            // output framebuffer.
            val outputFb = this.renderContext!!.createTexture(
                sourceTexture!!.width,
                sourceTexture!!.height
            )
            renderContext!!.attachOutput(outputFb)
            enhanceFilter!!.setRatio(originalImageRatio)
            enhanceFilter!!.setTextureIds(maskTexture!!.id(), sourceTexture!!.id())
            renderContext!!.unbindFramebuffer()

            // The placement rectangle runs from the start and top margins to the far edges minus
            // the end and bottom margins. For a 1080x1920 target with margins of 40, 40, 100 and
            // 200, it spans from (40, 100) to (1040, 1720).
            PositionTransformRenderer.renderPositionTransformLayer(
                writeFb,
                TextureUtils.wrapTexture(outputFb.textureId, outputFb.width, outputFb.height),
                marginStart,
                marginTop,
                writeFb.width - marginEnd,
                writeFb.height - marginBottom,
                positionModel,
                blendMode
            )
            // The intermediate target is released through the render context after each frame, so
            // none is kept between renders.
            renderContext!!.releaseTexture(outputFb)
            Tracer.endSection()
        }
    }

    /**
     * Submits the ratio with a test that reports a change only when the new value differs from the
     * stored one.
     */
    fun submitRatio(originalImageRatio: Float) {
        submit("submitData",
            { isRatioChanged(originalImageRatio) },
            { applyRatio(originalImageRatio) }
        )
    }

    private fun isRatioChanged(ratio: Float): Boolean {
        return this.originalImageRatio != ratio
    }

    private fun applyRatio(ratio: Float) {
        this.originalImageRatio = ratio
    }

    fun submitMargins(marginStart: Int, marginEnd: Int, positionTransformModel: PositionTransformModel?) {
        submit("submitData",
            { isMarginsChanged(marginStart, marginEnd, positionTransformModel) },
            { applyMargins(marginStart, marginEnd, positionTransformModel) })
    }

    /**
     * Reports a change when either horizontal margin differs. When both are equal, a non-null
     * model is compared against the stored one, and a null model counts as unchanged.
     */
    private fun isMarginsChanged(
        marginStart: Int,
        marginEnd: Int,
        positionTransformModel: PositionTransformModel?
    ): Boolean {
        if (this.marginStart == marginStart) {
            if (marginEnd == this.marginEnd) {
                if (positionTransformModel != null) {
                    return !this.positionModel.isTheSameAsAno(positionTransformModel)
                }
                return false
            }
        }
        return true
    }

    /**
     * Stores both margins and copies the model's values into the existing positionModel rather
     * than keeping the caller's object.
     */
    private fun applyMargins(
        marginStart: Int,
        marginEnd: Int,
        positionTransformModel: PositionTransformModel?
    ) {
        this.marginStart = marginStart
        this.marginEnd = marginEnd
        this.positionModel.copyValueFrom(positionTransformModel)
    }

    fun submitMarginTop(marginTop: Int, positionTransformModel: PositionTransformModel?) {
        submit("submitData",
            { isMarginTopChanged(marginTop, positionTransformModel) }
        ) { applyMarginTop(marginTop, positionTransformModel) }
    }

    /**
     * Follows the same rule as isMarginsChanged for the top margin alone: a differing value counts
     * as a change, and otherwise only a non-null model can report one.
     */
    private fun isMarginTopChanged(
        marginTop: Int,
        positionTransformModel: PositionTransformModel?
    ): Boolean {
        if (this.marginTop == marginTop) {
            if (positionTransformModel != null) {
                return !this.positionModel.isTheSameAsAno(positionTransformModel)
            }
            return false
        }
        return true
    }

    private fun applyMarginTop(marginTop: Int, positionTransformModel: PositionTransformModel?) {
        this.marginTop = marginTop
        this.positionModel.copyValueFrom(positionTransformModel)
    }

    fun submitMarginBottom(marginBottom: Int, positionTransformModel: PositionTransformModel?) {
        submit("submitData",
            { isMarginBottomChanged(marginBottom, positionTransformModel) },
            { applyMarginBottom(marginBottom, positionTransformModel) })
    }

    /**
     * Mirrors isMarginTopChanged, but for the bottom margin.
     */
    private fun isMarginBottomChanged(
        marginBottom: Int,
        positionTransformModel: PositionTransformModel?
    ): Boolean {
        if (this.marginBottom == marginBottom) {
            if (positionTransformModel != null) {
                return !this.positionModel.isTheSameAsAno(positionTransformModel)
            }
            return false
        }
        return true
    }

    private fun applyMarginBottom(marginBottom: Int, positionTransformModel: PositionTransformModel?) {
        this.marginBottom = marginBottom
        this.positionModel.copyValueFrom(positionTransformModel)
    }

    fun submitRatioAndPosition(positionTransformModel: PositionTransformModel?, originalImageRatio: Float) {
        submit("submitData",
            { isRatioOrPositionChanged(positionTransformModel, originalImageRatio) },
            { applyRatioAndPosition(positionTransformModel, originalImageRatio) })
    }

    /**
     * Unlike the margin tests, a null model reports no change even when the ratio differs, so the
     * ratio alone cannot trigger an update here.
     */
    private fun isRatioOrPositionChanged(
        positionTransformModel: PositionTransformModel?,
        ratio: Float
    ): Boolean {
        if (positionTransformModel != null) {
            return (!this.positionModel.isTheSameAsAno(positionTransformModel)) || this.originalImageRatio != ratio
        }
        return false
    }

    /**
     * Copies the model's values first, then stores the ratio that the next render uses.
     */
    private fun applyRatioAndPosition(
        positionTransformModel: PositionTransformModel?,
        ratio: Float
    ) {
        this.positionModel.copyValueFrom(positionTransformModel)
        this.originalImageRatio = ratio
        Log.d("devtag", "second level--submitData: ${ratio}")
    }

    /**
     * TAG names the node for its base class and for trace sections, and tagName exposes it
     * read-only.
     */
    companion object {
        private val TAG = "ElvoLiaPreviewNode"

        val tagName: String
            get() = TAG
    }
}
