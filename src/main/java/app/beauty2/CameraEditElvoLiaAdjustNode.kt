/*
 * Renders whole-image adjustments, an optional mask-blended subject adjustment and an optional
 * preset LUT over an input texture, writing into a texture from the node's pool. submitParams
 * passes new values to submit along with a change check, and applyParams copies them into the
 * fields that run reads. run copies the input into a working texture and adjusts it. It blends in
 * the subject pass when a mask is set and draws the LUT back over the result when intensity is
 * above zero. It then copies the final texture to the output. ensureFilters builds the filters at
 * the start of each run, and releaseResources frees them.
 */
package app.beauty2

import android.graphics.Bitmap
import app.adjust.AdjustRenderer
import app.filter.mask.MaskTripleBlendFilter
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.ContextHolder
import app.math.Texture
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot
import app.math.TexturePool
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.Texture2D
import app.video.DebugLog

class CameraEditElvoLiaAdjustNode(
    context: CameraEditProcessContext
) : BaseProcessNode<CameraEditElvoLiaAdjustNode.AdjustPool>(context, nodeName) {

    override fun createOutput(): AdjustPool {
        return pool
    }

    private fun createPool(
        processContext: CameraEditProcessContext
    ): AdjustPool {
        // The texture pool is read with !!, so the first access to pool throws if the resource
        // manager holds none.
        return AdjustPool(processContext.resourceManager.texturePool!!)
    }

    private val pool: AdjustPool by lazy {
        createPool(context)
    }

    /**
     * Two separate renderers, so the whole-image and subject passes each keep their own render
     * args.
     */
    private var adjustFilter: AdjustRenderer? = null
    private var subjectAdjustFilter: AdjustRenderer? = null

    private var lutFilter: LutFilter? = null
    private var maskBlendFilter: MaskTripleBlendFilter? = null
    private var copyFilter: PassThroughFilter? = null

    private var input: Texture2D? = null
    private var maskTexture: Texture? = null

    /**
     * Selects which preset asset run loads; releaseResources puts it back to the default.
     */
    private var lutType = ElvoLiaModel.defaultType

    /**
     * adjustArgs is only compared against in applySubjectMask; appliedArgs and appliedSubjectArgs
     * hold the values run renders with, overwritten in place by applyParams.
     */
    private val adjustArgs = AdjustRenderArgs()
    private val appliedArgs = AdjustRenderArgs()
    private val appliedSubjectArgs = AdjustRenderArgs()
    /**
     * Looked up by lutType before loading an asset; a recycled entry is treated as missing.
     */
    private val bitmapCache = HashMap<Int, Bitmap>()
    private var intensity = 0f

    /**
     * Each filter is built once and kept until releaseResources; calling this first in run is what
     * makes the !! uses below hold.
     */
    private fun ensureFilters() {
        if (adjustFilter == null) {
            adjustFilter = AdjustRenderer()
        }
        if (subjectAdjustFilter == null) {
            subjectAdjustFilter = AdjustRenderer()
        }
        if (maskBlendFilter == null) {
            maskBlendFilter = MaskTripleBlendFilter()
        }
        if (lutFilter == null) {
            lutFilter = LutFilter()
        }
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
    }

    override fun releaseResources() {
        adjustFilter?.release()
        adjustFilter = null

        subjectAdjustFilter?.release()
        subjectAdjustFilter = null

        maskBlendFilter?.release()
        maskBlendFilter = null

        lutFilter?.release()
        lutFilter = null

        copyFilter?.release()
        copyFilter = null

        lutType = ElvoLiaModel.defaultType
    }

    fun setInput(texture2D: Texture2D?) {
        input = texture2D
    }

    fun setMaskTexture(texture: Texture?) {
        maskTexture = texture
    }

    fun submitParams(
        renderArgs: AdjustRenderArgs,
        renderLutIntensity: Float,
        toUseLutType: Int,
        subjectRenderArgs: AdjustRenderArgs,
    ) {
        // renderArgs is copied before submit, so later edits by the caller don't reach the applied
        // values; the change check still reads the original object.
        val copyRenderArgs = AdjustRenderArgs(renderArgs)
        submit(
            "submitData",
            { hasChanged(this, renderArgs, renderLutIntensity, toUseLutType, subjectRenderArgs) },
            { applyParams(this, copyRenderArgs, renderLutIntensity, toUseLutType, subjectRenderArgs) }
        )
    }

    override fun run(processProgressCallback: Callback2): TaskResult2 {
        ensureFilters()

        // A missing input ends the run with a failure result instead of throwing.
        val sourceTexture = input
            ?: return TaskResult2.Results.failure(RuntimeException("intex ==null?"))

        val outputTexture = pool.obtainTexture(
            nodeName + "_output",
            sourceTexture.width,
            sourceTexture.height
        )

        val renderer = ContextHolder.getCurrentContext()
        renderer.clearIds()

        // The input is copied into a context texture so every later stage reads and releases
        // textures the renderer owns.
        val working = renderer.createTexture(sourceTexture.width, sourceTexture.height)
        renderer.attachOutput(working)
        copyFilter!!.render(sourceTexture.id())
        renderer.unbindFramebuffer()

        val adjustedTexture = adjustFilter!!.apply {
            setRenderArgs(appliedArgs)
        }.applyAdjustments(working)
        var adjusted = adjustedTexture

        // With no mask set, the subject pass is skipped and adjusted stays the whole-image result.
        val maskTex = maskTexture
        if (maskTex != null) {
            adjusted = applySubjectMask(adjustedTexture, maskTex)
        }

        var resultTexture = adjusted
        if (intensity > 0f) {
            // On a cache miss or a recycled bitmap, the asset is chosen by lutType; for example,
            // lutType clean with intensity 0.6 loads clean.png, while an unknown type gives null
            // and skips the LUT.
            var lutBitmap =
                bitmapCache[lutType]

            if (lutBitmap == null || lutBitmap.isRecycled) {
                val assetPath = when (lutType) {
                    ElvoLiaModel.cube01 -> lutAssetPath("cube_01.png")
                    ElvoLiaModel.cube02 -> lutAssetPath("cube_02.png")
                    ElvoLiaModel.gentle -> lutAssetPath("gentle.png")
                    ElvoLiaModel.scenic -> lutAssetPath("scenic_01.jpg")
                    ElvoLiaModel.dark -> lutAssetPath("pns.jpg")
                    ElvoLiaModel.humanity -> lutAssetPath("street05.PNG")
                    ElvoLiaModel.clean -> lutAssetPath("clean.png")
                    ElvoLiaModel.nature -> lutAssetPath("nature.png")
                    else -> null
                }
                if (assetPath != null) {
                    lutBitmap = EncryptShaderUtil.instance.getImageFromAsset(assetPath)
                }
            }

            if (lutBitmap != null) {
                val processed = renderer.createTexture(sourceTexture.width, sourceTexture.height)
                renderer.attachOutput(processed)
                val lutTextureId = DebugLog.uploadBitmap(lutBitmap)
                lutFilter!!.render(resultTexture.textureId, lutTextureId, intensity)
                renderer.unbindFramebuffer()

                // The LUT result is copied back into resultTexture, so that single texture is what
                // gets released at the end.
                renderer.attachOutput(resultTexture)
                copyFilter!!.render(processed.textureId)
                renderer.unbindFramebuffer()
                renderer.releaseTexture(processed)
                DebugLog.deleteTexture(lutTextureId)
                // The bitmap is recycled after upload, so a cached entry would count as missing
                // and be reloaded on the next run.
                lutBitmap.recycle()
            }
        }

        // The final texture is copied into the pool output; afterwards the intermediate is
        // released and the context pool trimmed.
        outputTexture.bind2()
        copyFilter!!.render(resultTexture.textureId)
        outputTexture.unbind()

        renderer.releaseTexture(resultTexture)
        renderer.trimPool()

        return TaskResult2.Results.pending()
    }

    private fun applySubjectMask(
        baseTexture: Texture,
        maskTexture: Texture
    ): Texture {
        // If the subject args match adjustArgs, the base texture is returned unchanged and no
        // blend is drawn.
        if (appliedSubjectArgs.isTheSameAsAno(adjustArgs)) {
            return baseTexture
        }
        val renderer = ContextHolder.getCurrentContext()
        // retain is paired with the releaseTexture after the blend, so baseTexture stays usable as
        // the first blend input.
        baseTexture.retain()
        val adjustedTexture = subjectAdjustFilter!!.apply {
            setRenderArgs(appliedSubjectArgs)
        }.applyAdjustments(baseTexture)
        val result = renderer.createTexture(adjustedTexture.width, adjustedTexture.height)
        renderer.attachOutput(result)
        // Base, subject-adjusted and mask textures are blended into result, which is sized like
        // adjustedTexture.
        maskBlendFilter!!.applyTripleBlend(baseTexture, adjustedTexture, maskTexture)
        renderer.unbindFramebuffer()
        renderer.releaseTexture(baseTexture)
        renderer.releaseTexture(adjustedTexture)
        return result
    }

    private fun lutAssetPath(
        pribeNo: String
    ): String {
        // For example, "gentle.png" becomes
        // "camera_res/render_res/lut/one_click_preset/gentle.png".
        return "camera_res/render_res/lut/one_click_preset/$pribeNo"
    }

    companion object {
        private val nodeName = "CameraEditElvoLiaAdjustNode"

        private fun applyParams(
            node: CameraEditElvoLiaAdjustNode,
            toUseRenderArgs: AdjustRenderArgs,
            toUseLutIntensity: Float,
            toUseLutType: Int,
            toUseSubjectArgs: AdjustRenderArgs,
        ) {
            node.appliedArgs.copyValueFrom(toUseRenderArgs)
            node.intensity = toUseLutIntensity
            node.lutType = toUseLutType
            node.appliedSubjectArgs.copyValueFrom(toUseSubjectArgs)
        }

        /**
         * True if any of the four values differ; a change of intensity alone, say 0.5 to 0.7, is
         * enough.
         */
        private fun hasChanged(
            node: CameraEditElvoLiaAdjustNode,
            toUseRenderArgs: AdjustRenderArgs,
            toUseLutIntensity: Float,
            toUseLutType: Int,
            toUseSubjectArgs: AdjustRenderArgs,
        ) = !node.appliedArgs.isTheSameAsAno(toUseRenderArgs)
                || node.intensity != toUseLutIntensity
                || node.lutType != toUseLutType
                || node.appliedSubjectArgs.isTheSameAsAno(toUseSubjectArgs).not()
    }

    /**
     * Wraps the resource manager's TexturePool so run can obtain a named output texture.
     */
    class AdjustPool(
        texturePool: TexturePool
    ) : ReusableTextureSlot({ texturePool })
}
