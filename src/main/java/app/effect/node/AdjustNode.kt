/*
 * Applies colour adjustments to an input texture on the GL thread and writes the result into a
 * pooled output texture. run copies the input into a working texture and applies mainArgs to the
 * whole image. Where a mask is set, it then blends a subject or background adjustment through that
 * mask, and it may finish with a LUT pass weighted by intensity. Callers set the input and masks
 * directly and change values through submitArgs. Renderers are built lazily by ensureRenderers and
 * torn down by releaseResources, so run works again after a release.
 */
package app.effect.node

import android.graphics.Bitmap
import app.adjust.AdjustRenderer
import app.export2.ElvoLiaSession
import app.filter.mask.MaskTripleBlendFilter
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.ContextHolder
import app.math.Texture
import app.process.BaseProcessNode
import app.render.ReusableTextureSlot
import app.math.TexturePool
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.Texture2D
import app.gl.GlUtil

/**
 * 调节节点， 对主体背景像素进行单独调节， 最后再增加一个 lut 调节作为总的参数调节。
 */
class AdjustNode(context: ElvoLiaSession.ProcessContext) :
    BaseProcessNode<AdjustNode.AdjustPool>(context, NODE_NAME) {

    companion object {
        private const val NODE_NAME = "AdjustNode"


        /**
         * Copies all five submitted values into the node; it is paired with valuesChanged in
         * submitArgs.
         */
        private fun applyValues(
            node: AdjustNode,
            args: AdjustRenderArgs,
            intensity: Float,
            lutType: Int,
            subjectArgs: AdjustRenderArgs,
            bgArgs: AdjustRenderArgs
        ) {
            node.mainArgs.copyValueFrom(args)
            node.intensity = intensity
            node.lutType = lutType
            node.subjectArgs.copyValueFrom(subjectArgs)
            node.bgArgs.copyValueFrom(bgArgs)
        }

        /**
         * True when any one of the five values differs from what the node holds; args compare
         * through isTheSameAsAno, and intensity and lutType compare by plain inequality.
         */
        private fun valuesChanged(
            node: AdjustNode,
            args: AdjustRenderArgs,
            intensity: Float,
            lutType: Int,
            subjectArgs: AdjustRenderArgs,
            bgArgs: AdjustRenderArgs
        ): Boolean = !node.mainArgs.isTheSameAsAno(args) ||
                node.intensity != intensity ||
                node.lutType != lutType ||
                !node.subjectArgs.isTheSameAsAno(subjectArgs) ||
                !node.bgArgs.isTheSameAsAno(bgArgs)

        /**
         * Throws NullPointerException if the context holder has no texture pool, because of the
         * non-null assertion.
         */
        fun createPool(context: ElvoLiaSession.ProcessContext) =
            AdjustPool(
                context.contextHolder.getTexturePool()!!
            )
    }

    /**
     * Hands ReusableTextureSlot a supplier lambda that always returns the pool given here.
     */
    class AdjustPool(poolSupplier: TexturePool) : ReusableTextureSlot({ poolSupplier })

    private var inputImage: Texture2D? = null

    val globalArgs = AdjustRenderArgs()
    /**
     * Applied to the whole image before any masked pass.
     */
    val mainArgs = AdjustRenderArgs()

    /**
     * When null, run skips the subject pass; the same holds for bgMask and the background pass.
     */
    private var subjectMask: Texture? = null
    val subjectArgs = AdjustRenderArgs()

    private var bgMask: Texture? = null
    val bgArgs = AdjustRenderArgs()

    // 强度。
    var intensity = 0f
    /**
     * mainRender is used only for the whole-image pass; fensaNex is shared by the subject and
     * background passes, which reset its args before each use.
     */
    var mainRender: AdjustRenderer? = null
    var fensaNex: AdjustRenderer? = null
    var maskBlender: MaskTripleBlendFilter? = null

    var lutRender: LutFilter? = null
    var lutType = ElvoLiaModel.noLut

    var blendRender: PassThroughFilter? = null

    /**
     * Keyed by lutType; recycleBitmaps recycles and clears the entries.
     */
    val bitmapCache: HashMap<Int, Bitmap?> = HashMap()

    /**
     * Each helper is nulled after release so that ensureRenderers rebuilds it on the next run;
     * lutType goes back to noLut as well.
     */
    override fun releaseResources() {
        mainRender?.release()
        mainRender = null

        fensaNex?.release()
        fensaNex = null

        maskBlender?.release()
        maskBlender = null

        lutRender?.release()
        lutRender = null

        blendRender?.release()
        blendRender = null
        lutType = ElvoLiaModel.noLut
    }

    override fun createOutput(): AdjustPool {
        return getPool()
    }

    fun recycleBitmaps() {
        for (bitmap in bitmapCache) {
            bitmap.value?.recycle()
        }
        bitmapCache.clear()
    }

    fun setBgMask(mask: Texture) {
        this.bgMask = mask
    }

    fun setSubjectMask(mask: Texture) {
        this.subjectMask = mask
    }

    /**
     * Renderers are ensured before the input check. A missing input fails before
     * Tracer.beginSection, so no trace section is left open.
     */
    override fun run(processProgressCallback: Callback2): TaskResult2 {
        ensureRenderers()
        val intex = inputImage ?: return TaskResult2.Results.failure(RuntimeException("intex ==null?"))
        Tracer.beginSection(NODE_NAME)
        val output = getPool().obtainTexture(
            "${NODE_NAME}_output",
            intex.width,
            intex.height
        )
        val ctx = ContextHolder.getCurrentContext()
        ctx.clearIds()

        // 先将输入图拷贝到中间纹理。
        var mid = ctx.createTexture(
            intex.width,
            intex.height
        )
        ctx.attachOutput(mid)
        blendRender!!.render(intex.id())
        ctx.unbindFramebuffer()

        // 全局的调节
        mainRender!!.setRenderArgs(mainArgs)
        mid = mainRender!!.applyAdjustments(mid)

        // 绘制主体和背景。
        if (subjectMask != null) {
            mid = applySubjectAdjust(mid, subjectMask!!)
        }
        if (bgMask != null) {
            mid = applyBgAdjust(mid, bgMask!!)
        }

        // lut 应用。
        if (intensity > 0) {
            var lut = bitmapCache[lutType]
            if (lut == null || lut.isRecycled) {
                val lutPath = when (lutType) {
                    ElvoLiaModel.cube01 -> "cube_01.png"
                    ElvoLiaModel.cube02 -> "cube_02.png"
                    ElvoLiaModel.gentle -> "gentle.png"
                    ElvoLiaModel.scenic -> "scenic_01.jpg"
                    ElvoLiaModel.dark -> "pns.jpg"
                    ElvoLiaModel.humanity -> "street05.PNG"
                    ElvoLiaModel.clean -> "clean.png"
                    ElvoLiaModel.nature -> "nature.png"
                    else -> null
                }?.let {
                    "camera_res/render_res/lut/one_click_preset/$it"
                }
                lut = lutPath?.let {
                    EncryptShaderUtil.instance.getImageFromAsset(it)
                }
            }

            lut?.let {
                // The LUT result goes to a separate texture and is then copied back into mid, so
                // mid is never sampled and rendered to in the same pass.
                val lutOut = ctx.createTexture(
                    intex.width,
                    intex.height
                )
                ctx.attachOutput(lutOut)
                val bmpTextureId: Int = GlUtil.uploadBitmap(it)
                lutRender!!.render(mid.textureId, bmpTextureId, intensity)
                ctx.unbindFramebuffer()
                ctx.attachOutput(mid)
                blendRender!!.render(lutOut.textureId)
                ctx.unbindFramebuffer()
                ctx.releaseTexture(lutOut)
                // The uploaded LUT texture and bitmap are freed after each use, so a later run
                // loads the asset again.
                GlUtil.deleteTexture(bmpTextureId)
                it.recycle()
            }
        }

        // 输出到正式输出节点上。
        output.bind2()
        blendRender!!.render(mid.textureId)
        output.unbind()
        ctx.releaseTexture(mid)
        ctx.trimPool()
        Tracer.endSection()
        return TaskResult2.Results.pending()
    }

    // 主体调节。
    fun applySubjectAdjust(glTexture: Texture, maskTex: Texture): Texture {
        if (subjectArgs.isTheSameAsAno(globalArgs)) {
            return glTexture
        }
        val ctx = ContextHolder.getCurrentContext()
        // The retain is paired with the releaseTexture after the blend, keeping glTexture
        // available as a blend source while fensaNex builds dstTex.
        glTexture.retain()
        // 调节主体。
        fensaNex!!.setRenderArgs(subjectArgs)
        val dstTex = fensaNex!!.applyAdjustments(glTexture)

        // 主体混合
        val mid = ctx.createTexture(
            dstTex.width,
            dstTex.height
        )
        ctx.attachOutput(mid)
        // Blends the unadjusted input, the adjusted copy and the mask into mid.
        maskBlender!!.applyTripleBlend(glTexture, dstTex, maskTex)
        ctx.unbindFramebuffer()
        ctx.releaseTexture(glTexture)
        ctx.releaseTexture(dstTex)
        return mid
    }


    // 背景调节。
    fun applyBgAdjust(glTexture: Texture, maskTex: Texture): Texture {
        if (bgArgs.isTheSameAsAno(globalArgs)) {
            return glTexture
        }
        val ctx = ContextHolder.getCurrentContext()

        glTexture.retain()
        // 调节背景。
        fensaNex!!.setRenderArgs(bgArgs)
        val dstTex = fensaNex!!.applyAdjustments(glTexture)


        val mid = ctx.createTexture(
            dstTex.width,
            dstTex.height
        )
        ctx.attachOutput(mid)
        // 背景混合
        maskBlender!!.applyTripleBlend(glTexture, dstTex, maskTex)
        ctx.unbindFramebuffer()
        ctx.releaseTexture(glTexture)
        ctx.releaseTexture(dstTex)
        return mid
    }

    private fun ensureRenderers() {
        if (mainRender == null) {
            mainRender = AdjustRenderer()
        }
        if (fensaNex == null) {
            fensaNex = AdjustRenderer()
        }
        if (maskBlender == null) {
            maskBlender = MaskTripleBlendFilter()
        }

        if (lutRender == null) {
            lutRender = LutFilter()
        }
        if (blendRender == null) {
            blendRender = PassThroughFilter()
        }
    }


    fun setInputImage(tex: Texture2D) {
        this.inputImage = tex
    }

    /**
     * The pool is built on the first getPool call, and createOutput returns that same instance
     * every time.
     */
    private val pool = lazy {
        createPool(context)
    }

    fun getPool(): AdjustPool {
        return pool.value
    }

    fun submitArgs(
        args: AdjustRenderArgs,
        intensity: Float,
        lutType: Int,
        subjectArgs: AdjustRenderArgs,
        bgArgs: AdjustRenderArgs
    ) {
        // args is wrapped in a new AdjustRenderArgs before submission; subjectArgs and bgArgs are
        // passed as given.
        val transferArgs = AdjustRenderArgs(args)
        submit(
            "submitData",
            { valuesChanged(this, transferArgs, intensity, lutType, subjectArgs, bgArgs) },
            {
                applyValues(
                    this,
                    transferArgs,
                    intensity,
                    lutType,
                    subjectArgs,
                    bgArgs
                )
            }
        )
    }
}
