/*
 * Produces a bokeh-style blurred version of colorTexture, steered by depthTexture, by chaining GPU
 * passes. Each pass draws into a new texture that is attached through fboAdapter and then unbound.
 * renderFrame scales the color input to an aligned working size and matches depth to it. It builds
 * a coc texture, reads that texture back with OpenCV to get its min and max for tile building,
 * then runs two bokeh passes over a mipmapped color copy. Those results are brought back to full
 * resolution, combined with a coc-scaled foreground, optionally noised or shifted, and
 * gamma-corrected. Textures are reference-counted with retain and release, and the caller receives
 * one retained result.
 */
package app.render2

import render2.PBBBokehLensParams
import render2.PBBBokehRenderParams
import render2.PBBCameraParams
import render2.PBBCocCurveParams

import android.opengl.GLES20
import android.opengl.GLES30
import app.math.RenderContext
import app.math.Texture
import app.math.Vec2
import app.util3.MathUtils
import vip.VipManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import app.render2.PBBOriginCocCurveParams as PbbOriginCocCurveParams

/**
 * Holds one long-lived instance of each pass. A pass's inputs are plain fields reassigned before
 * every render, so depthMagPass and mipmapGammaPass, which are each used twice per frame, must
 * have every field set again before their second use. Otherwise they silently reuse the earlier
 * inputs.
 */
class BokehRenderer2 {
    val scaleRenderer : ScaleRenderer = ScaleRenderer()
    val depthOfFieldRenderer : DepthOfFieldRenderer = DepthOfFieldRenderer()
    val cocMipPass : CocMipPass = CocMipPass()
    val depthMagPass : DepthMagPass = DepthMagPass()
    val depthRenderer : DepthRenderer = DepthRenderer()
    val cocMinMaxBuilder : CocMinMaxBuilder = CocMinMaxBuilder()
    val mipmapGammaPass : MipmapGammaPass = MipmapGammaPass()
    val saturationPass : SaturationPass = SaturationPass()
    val bokehCompositePass : BokehRenderer = BokehRenderer()
    val mipParamsPass : MipParamsPass = MipParamsPass()
    val convolutionRenderer : ConvolutionRenderer = ConvolutionRenderer()
    val bokehRenderer : BokehRenderer = BokehRenderer()
    val copyPass : CopyPass = CopyPass()
    val linearSamplerRenderer : LinearSamplerRenderer = LinearSamplerRenderer()
    val cocApplyPass : CocApplyPass = CocApplyPass()
    val dofCombinePass : DofCombinePass = DofCombinePass()
    val foregroundCombinePass : ForegroundCombinePass = ForegroundCombinePass()
    val dofBlurPass : DofBlurPass = DofBlurPass()
    val gammaPass : GammaPass = GammaPass()
    /**
     * Fixed at construction from the VIP level and handed unchanged to both bokeh passes. A change
     * of level takes effect only in a new instance.
     */
    val tileSize: Int

    /**
     * The lateinit textures, parameter objects and fboAdapter must all be assigned before
     * renderFrame. Reading one that is unset throws UninitializedPropertyAccessException.
     */
    lateinit var colorTexture: Texture
    lateinit var depthTexture: Texture
    lateinit var diaphragmTexture: Texture
    /**
     * May stay null. It is passed as dustTexture to both bokeh passes.
     */
    var maskTexture: Texture? = null
    lateinit var noiseTexture: Texture

    lateinit var originCocCurveParams: PbbOriginCocCurveParams
    lateinit var blurPipeline: PBBCocCurveParams
    /**
     * The field, not the local of the same name inside renderFrame, is what depthOfFieldRenderer
     * and dofBlurPass receive as maxDepth. cocLimit is their minDepth.
     */
    var apertureScale = 0f
    var cocLimit = 0f
    lateinit var camera: PBBCameraParams
    lateinit var renderParams: PBBBokehRenderParams
    lateinit var lensParams: PBBBokehLensParams
    lateinit var fboAdapter: RenderContext
    /**
     * Read, but never advanced, by renderFrame, which rounds it down to a multiple of the
     * alignment step before sizing the working texture.
     */
    var frameIndex = 0

    init {
        val vipLevel = VipManager.getInstance().getLevel()
        // Levels 0–1 give 256, 2–3 give 512, and any other value, negative ones included, gives
        // 1024.
        tileSize = when {
            vipLevel in 0..1 -> 256
            vipLevel in 2..3 -> 512
            else -> 1024
        }
    }

    /**
     * Single-channel half-float target. Depth and coc data use this format, and the coc readback
     * assumes 2 bytes per pixel.
     */
    private fun createR16fTexture(w: Int, h: Int): Texture =
        fboAdapter.createTextureFormat(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R16F, w, h, 0, GLES30.GL_RED, GLES30.GL_HALF_FLOAT)

    /**
     * Four-channel half-float target used for color intermediates, whether at working or full
     * resolution.
     */
    private fun createRgba16fTexture(w: Int, h: Int): Texture =
        fboAdapter.createTextureFormat(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, w, h, 0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT)

    /**
     * Frees all 19 pass objects but no textures. Any textures still retained by the caller must be
     * released separately.
     */
    fun releasePasses() {
        scaleRenderer.release()
        depthOfFieldRenderer.release()
        cocMipPass.release()
        depthMagPass.release()
        depthRenderer.release()
        cocMinMaxBuilder.release()
        mipmapGammaPass.release()
        saturationPass.release()
        bokehCompositePass.release()
        mipParamsPass.release()
        convolutionRenderer.release()
        bokehRenderer.release()
        copyPass.release()
        linearSamplerRenderer.release()
        cocApplyPass.release()
        dofCombinePass.release()
        foregroundCombinePass.release()
        dofBlurPass.release()
        gammaPass.release()
    }
    /**
     * Each block attaches an output, renders, and unbinds before the next block attaches. A
     * texture is released only after the last pass that samples it, and the returned texture
     * carries one reference the caller must release.
     */
    fun renderFrame() : Texture {
        // Values above 0.001 are remapped into a raised range: foldback 1.0 becomes 0.35 + 0.55 =
        // 0.9. Smaller values pass through unchanged.
        val fieldFactor = if (lensParams.foldback > 0.001) 0.35f * lensParams.foldback + 0.55f else lensParams.foldback
        // copy evaluates every argument from the original lensParams. For example, erosion 0.5
        // yields offRadiate 0.5 × 2 × 1.414 = 1.414, and the new erosion and bilinear come from
        // the old bilinear and sharpStress rather than from each other.
        val blurParams = lensParams.copy(
            offRadiate = lensParams.erosion * 2f * 1.414f,
            foldback = fieldFactor,
            erosion = lensParams.bilinear * 10f,
            bilinear = lensParams.sharpStress * 0.3f
        )
        // The alignment step is 2^maxLod, but at least 2, then passed through
        // MathUtils.coerceAtMost with bound 8. maxLod 0 gives 1, raised to 2, and maxLod 2 gives
        // 4.
        var minDimension = max(2f.pow(renderParams.maxLod).toInt(), 2)
        minDimension = MathUtils.coerceAtMost(minDimension, 8)

        // Align the frame index down to a multiple of minDimension
        val frameMod = frameIndex.mod(minDimension)

        // Kotlin's mod is non-negative for a positive divisor, so frameIndex − frameMod is the
        // largest multiple not above frameIndex. With frameIndex 13 and step 4 this is 12. The !!
        // throws if no size is returned.
        val textureSize = computeTextureSize(colorTexture.width, colorTexture.height, frameIndex - frameMod, minDimension)!!
        val width2 = textureSize.x.roundToInt()
        val height2 = textureSize.y.roundToInt()

        val rgba16fTexture = createRgba16fTexture(width2, height2)
        fboAdapter.attachOutput(rgba16fTexture)
        // Working-resolution color copy that every coc, saturation and bokeh step below is sized
        // from.
        scaleRenderer.render(colorTexture, rgba16fTexture.width, rgba16fTexture.height)
        fboAdapter.unbindFramebuffer()

        // This local shadows the field. It is used only for cocPixelScale and is clamped to [0.05,
        // 0.22] unless useOriginCoC fixes it at 0.08.
        val apertureScale = if (renderParams.useOriginCoC) 0.08f else computeCoc(camera, 10000f).coerceIn(0.05f, 0.22f)
        val baseCocDiv = 2f
        val baseCocMul = 0.5f

        // Example: apertureScale 0.08 on a 1024-pixel long side gives 0.5 × 0.08 × 1024 / 2 =
        // 20.48.
        val cocPixelScale = baseCocMul * apertureScale * max(rgba16fTexture.width, rgba16fTexture.height) / baseCocDiv

        // Retained so that this local always owns exactly one reference. Either the original or
        // its resized replacement is released once at the end.
        var depthTexture = depthTexture.retain()
        if (depthTexture.width != rgba16fTexture.width || depthTexture.height != rgba16fTexture.height) {
            // The depthRenderer path is taken only when depth is at least as large in both
            // dimensions. A depth map that is wider but shorter still takes the depthMagPass
            // branch.
            if (depthTexture.width >= rgba16fTexture.width && depthTexture.height >= rgba16fTexture.height) {
                val r16fTexture = createR16fTexture(rgba16fTexture.width, rgba16fTexture.height)

                fboAdapter.attachOutput(r16fTexture)
                depthRenderer.depthTexture = depthTexture
                depthRenderer.render()
                fboAdapter.unbindFramebuffer()
                // Drops the retained input reference now that the resized copy takes its place.
                depthTexture.release()
                depthTexture = r16fTexture
            } else {
                val r16fTexture = createR16fTexture(rgba16fTexture.width, rgba16fTexture.height)

                fboAdapter.attachOutput(r16fTexture)
                depthMagPass.sourceTexture = depthTexture
                depthMagPass.referenceTexture = rgba16fTexture
                depthMagPass.depthMagMode = renderParams.depthMagMode
                depthMagPass.render()

                fboAdapter.unbindFramebuffer()
                depthTexture.release()
                depthTexture = r16fTexture
            }
        }

        // Sized width2 × height2 like the working color so the passes below can sample the two
        // texel for texel.
        val cocTexture = fboAdapter.createTextureFormat(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R16F, width2, height2, 0, GLES30.GL_RED, GLES30.GL_HALF_FLOAT)
        if(renderParams.useOriginCoC) {
            fboAdapter.attachOutput(cocTexture)
            depthOfFieldRenderer.depthTexture = depthTexture
            depthOfFieldRenderer.focusDistance = camera.focusDistance
            depthOfFieldRenderer.maxDepth = this.apertureScale
            depthOfFieldRenderer.minDepth = this.cocLimit
            depthOfFieldRenderer.field = blurParams.field
            depthOfFieldRenderer.aperture = camera.aperture
            depthOfFieldRenderer.curveParams = originCocCurveParams
            depthOfFieldRenderer.render()
            fboAdapter.unbindFramebuffer()
        }

        var colorMipTexture = fboAdapter.copyTexture(rgba16fTexture)

        fboAdapter.attachOutput(colorMipTexture)
        // Reads rgba16fTexture, which is why the release of that texture follows this pass and no
        // earlier.
        saturationPass.render(rgba16fTexture, cocTexture, renderParams.saturation)
        fboAdapter.unbindFramebuffer()

        rgba16fTexture.release()

        if(renderParams.maxLod > 0) {
            cocMipPass.cocTexture = cocTexture
            cocMipPass.colorMipTexture = colorMipTexture
            cocMipPass.downType = renderParams.downsampleMode
            cocMipPass.apply()
        }

        // Read back the CoC texture to find its value range
        fboAdapter.attachOutput(cocTexture)
        val width = cocTexture.width
        val height = cocTexture.height
        // Two bytes per texel match the single half-float RED channel. A 512 × 384 coc texture
        // needs 393,216 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 2).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, cocTexture.width, cocTexture.height, cocTexture.format, cocTexture.type, buffer)
        fboAdapter.unbindFramebuffer()
        val matFromChannels = Mat(cocTexture.height, cocTexture.width, CvType.CV_16FC1, buffer)
        // Widened to 32-bit float in place before Core.minMaxLoc scans it for the extremes passed
        // to cocMinMaxBuilder.
        matFromChannels.convertTo(matFromChannels, CvType.CV_32FC1)
        val minMaxLoc = Core.minMaxLoc(matFromChannels)
        val minMaxCoc: Vec2 = Vec2(minMaxLoc.minVal.toFloat(), minMaxLoc.maxVal.toFloat())
        matFromChannels.release()

        cocMinMaxBuilder.cocTexture = cocTexture
        cocMinMaxBuilder.minMaxCoc = minMaxCoc
        cocMinMaxBuilder.fboAdapter = fboAdapter

        // The !! throws if no tile texture is built, leaving the intermediate textures created
        // above unreleased.
        val tileInfoTexture = cocMinMaxBuilder.buildCocTexture()!!

        val originColorMipTexture = fboAdapter.copyTexture(colorMipTexture)

        fboAdapter.attachOutput(originColorMipTexture)
        // samplerIndex 0 writes level 0 from colorMipTexture. The second flag tells the pass
        // whether mip levels are in use.
        mipmapGammaPass.setInTexture(colorMipTexture, renderParams.maxLod > 0)
        mipmapGammaPass.gamma1 = renderParams.gamma1
        mipmapGammaPass.gamma2 = renderParams.gamma2
        mipmapGammaPass.gamma3 = renderParams.gamma3
        mipmapGammaPass.samplerIndex = 0
        mipmapGammaPass.render()

        fboAdapter.unbindFramebuffer()

        if(renderParams.maxLod > 0) {
            originColorMipTexture.bind()
            // glGenerateMipmap allocates the lower levels, so it must run before level 1 is
            // attached as a render target below.
            GLES20.glGenerateMipmap(originColorMipTexture.target)
            originColorMipTexture.unbind()

            // Render mip level 1 at half resolution
            fboAdapter.getFramebuffer().saveAndBind()
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, originColorMipTexture.target, originColorMipTexture.id, 1)
            // The viewport must match level 1. A 1023-pixel width gives 511.5, which roundToInt
            // turns into 512.
            GLES20.glViewport(0, 0, (originColorMipTexture.width / 2f).roundToInt(), (originColorMipTexture.height / 2f).roundToInt())
            mipmapGammaPass.samplerIndex = 1
            // Overwrites the generated level 1 with the samplerIndex 1 variant of the gamma pass.
            mipmapGammaPass.render()
            fboAdapter.getFramebuffer().restorePrevious()

            colorMipTexture.setOptions(Texture.TextureOptions.MIPMAP_NEAREST)
        }
        colorMipTexture.release()
        // From here colorMipTexture and originColorMipTexture name the same texture, and the
        // single release at the end frees it once.
        colorMipTexture = originColorMipTexture

        // The first bokeh pass reads the mipmapped color and writes into this copy.
        val smoothedTexture = fboAdapter.copyTexture(colorMipTexture)

        fboAdapter.attachOutput(smoothedTexture)

        bokehCompositePass.cocTexture = cocTexture
        bokehCompositePass.tileInfoTexture = tileInfoTexture
        bokehCompositePass.colorMipTexture = colorMipTexture
        bokehCompositePass.diaphragmTexture = diaphragmTexture
        bokehCompositePass.lumAdjust = renderParams.lumiWeight
        bokehCompositePass.diaphragmMode = renderParams.diaphragmMode
        bokehCompositePass.exposure = renderParams.smoothing
        bokehCompositePass.filterMode = renderParams.maxLod
        bokehCompositePass.apertureBlades = renderParams.mipmapBase

        bokehCompositePass.offRotate = blurParams.offRotate
        bokehCompositePass.offRadiate = blurParams.offRadiate
        bokehCompositePass.rotate = blurParams.rotate
        bokehCompositePass.squeeze = blurParams.squeeze

        bokehCompositePass.erosion = blurParams.foldback
        bokehCompositePass.lensScale = blurParams.field
        bokehCompositePass.foldback = blurParams.erosion

        bokehCompositePass.bilinear = blurParams.bilinear
        bokehCompositePass.sdSmoothing = blurParams.sdSmoothing

        bokehCompositePass.sharpStress = blurParams.sharpStress
        bokehCompositePass.dustStrength = blurParams.dust
        bokehCompositePass.dustTexture = maskTexture
        // The multiplication by 1.0 leaves the value unchanged. Both bokeh passes get the same
        // cocPixelScale.
        bokehCompositePass.sharpStressCocPixel = cocPixelScale * 1.0f
        bokehCompositePass.dustWidth = blurParams.sdA
        bokehCompositePass.dustHeight = blurParams.sdK1
        bokehCompositePass.tileSize = this.tileSize

        bokehCompositePass.render(smoothedTexture.width, smoothedTexture.height)
        fboAdapter.unbindFramebuffer()

        val mipParamsTexture = fboAdapter.copyTexture(smoothedTexture)
        fboAdapter.attachOutput(mipParamsTexture)
        mipParamsPass.mipLevel = renderParams.maxLod
        mipParamsPass.mipBias = renderParams.mipmapBase
        // Reduces the bokeh output using maxLod and mipmapBase. Its width is later the denominator
        // of the combine scale.
        mipParamsPass.draw(smoothedTexture, mipParamsTexture.width, mipParamsTexture.height)
        fboAdapter.unbindFramebuffer()
        smoothedTexture.release()

        val srcMipParamsTexture = createRgba16fTexture(colorTexture.width, colorTexture.height)
        fboAdapter.attachOutput(srcMipParamsTexture)
        // Renders the reduced bokeh result back up to the full colorTexture size.
        convolutionRenderer.render(mipParamsTexture)
        fboAdapter.unbindFramebuffer()

        val copyMipParamsTexture = fboAdapter.copyTexture(originColorMipTexture)
        fboAdapter.attachOutput(copyMipParamsTexture)

        // The second bokeh pass receives exactly the same inputs as the first but writes into a
        // copy of originColorMipTexture instead.
        bokehRenderer.cocTexture = cocTexture
        bokehRenderer.tileInfoTexture = tileInfoTexture
        bokehRenderer.colorMipTexture = originColorMipTexture
        bokehRenderer.diaphragmTexture = diaphragmTexture
        bokehRenderer.lumAdjust = renderParams.lumiWeight
        bokehRenderer.diaphragmMode = renderParams.diaphragmMode
        bokehRenderer.exposure = renderParams.smoothing
        bokehRenderer.filterMode = renderParams.maxLod
        bokehRenderer.apertureBlades = renderParams.mipmapBase

        bokehRenderer.offRotate = blurParams.offRotate
        bokehRenderer.offRadiate = blurParams.offRadiate
        bokehRenderer.rotate = blurParams.rotate
        bokehRenderer.squeeze = blurParams.squeeze

        bokehRenderer.erosion = blurParams.foldback
        bokehRenderer.lensScale = blurParams.field
        bokehRenderer.foldback = blurParams.erosion

        bokehRenderer.bilinear = blurParams.bilinear
        bokehRenderer.sdSmoothing = blurParams.sdSmoothing

        bokehRenderer.sharpStress = blurParams.sharpStress
        bokehRenderer.dustStrength = blurParams.dust
        bokehRenderer.dustTexture = maskTexture
        bokehRenderer.sharpStressCocPixel = cocPixelScale * 1.0f
        bokehRenderer.dustWidth = blurParams.sdA
        bokehRenderer.dustHeight = blurParams.sdK1
        bokehRenderer.tileSize = this.tileSize

        bokehRenderer.render(copyMipParamsTexture.width, copyMipParamsTexture.height)
        fboAdapter.unbindFramebuffer()

        val originCopyMipParamsTexture = fboAdapter.copyTexture(copyMipParamsTexture)

        fboAdapter.attachOutput(originCopyMipParamsTexture)
        copyPass.draw(copyMipParamsTexture, originCopyMipParamsTexture.width, originCopyMipParamsTexture.height)
        fboAdapter.unbindFramebuffer()

        copyMipParamsTexture.release()

        val convBgdTexture : Texture = createRgba16fTexture(colorTexture.width, colorTexture.height)
        fboAdapter.attachOutput(convBgdTexture)
        // Brings the second bokeh result up to full resolution.
        linearSamplerRenderer.render(originCopyMipParamsTexture)
        fboAdapter.unbindFramebuffer()

        // Full-resolution coc target. depthMagPass is reassigned here to upsample cocTexture
        // bilaterally, guided by colorTexture.
        val resizdCocTexture = fboAdapter.resizeTexture(colorTexture.width, colorTexture.height, cocTexture)

        fboAdapter.attachOutput(resizdCocTexture)
        depthMagPass.sourceTexture = cocTexture
        depthMagPass.referenceTexture = colorTexture
        depthMagPass.depthMagMode = DepthMagMode.Biliteral
        depthMagPass.render()
        fboAdapter.unbindFramebuffer()

        // Long side divided by 50, halved: a 4000-pixel image gives 40.
        val cocScalePx = 1f * max(colorTexture.width, colorTexture.height) / 50f * baseCocMul

        val convFgdTexture : Texture = createRgba16fTexture(colorTexture.width, colorTexture.height)
        fboAdapter.attachOutput(convFgdTexture)
        cocApplyPass.colorTexture = colorTexture
        cocApplyPass.cocTexture = resizdCocTexture
        cocApplyPass.cocToPixelScale = 1f * cocScalePx
        cocApplyPass.render(convFgdTexture.width, convFgdTexture.height)
        fboAdapter.unbindFramebuffer()

        val originConvFgdTexture = fboAdapter.copyTexture(convFgdTexture)

        fboAdapter.attachOutput(originConvFgdTexture)
        // Reuses the gamma pass on the foreground without mip levels, so samplerIndex must be
        // reset to 0, which the previous use left at 1.
        mipmapGammaPass.setInTexture(convFgdTexture, false)
        mipmapGammaPass.gamma1 = renderParams.gamma1
        mipmapGammaPass.gamma2 = renderParams.gamma2
        mipmapGammaPass.gamma3 = renderParams.gamma3
        mipmapGammaPass.samplerIndex = 0
        mipmapGammaPass.render()
        fboAdapter.unbindFramebuffer()
        convFgdTexture.release()

        val origin = originConvFgdTexture

        val combineTexture = fboAdapter.copyTexture(origin)

        fboAdapter.attachOutput(combineTexture)
        dofCombinePass.cocTexture = resizdCocTexture
        dofCombinePass.colorTexture = origin
        dofCombinePass.convBGDTexture = srcMipParamsTexture
        dofCombinePass.convFGDTexture = convBgdTexture
        // Ratio of full to reduced width. A 4000-pixel origin over a 1000-pixel mipParamsTexture
        // gives 4.
        dofCombinePass.cocToPixelScale = origin.width * 1.0f / mipParamsTexture.width
        dofCombinePass.render(combineTexture.width, combineTexture.height)

        fboAdapter.unbindFramebuffer()

        var previewTexture = fboAdapter.copyTexture(combineTexture)

        fboAdapter.attachOutput(previewTexture)

        foregroundCombinePass.convBGDTexture = srcMipParamsTexture
        foregroundCombinePass.slightColorTexture = combineTexture
        foregroundCombinePass.convFGDTexture = convBgdTexture
        foregroundCombinePass.render(previewTexture.width, previewTexture.height)

        fboAdapter.unbindFramebuffer()

        // abs(x) > 0 holds for any non-zero offset, so either transverse direction, or any
        // positive noise, enables this pass.
        if(blurParams.noise > 0f || abs(blurParams.xTransverse) > 0f || abs(blurParams.yTransverse) > 0f){
            val previewTextureCopy = fboAdapter.copyTexture(previewTexture)
            fboAdapter.attachOutput(previewTextureCopy)
            dofBlurPass.inputTexture = previewTexture

            dofBlurPass.noiseStrength = blurParams.noise
            dofBlurPass.noiseTexture = noiseTexture
            dofBlurPass.cocTexture = resizdCocTexture
            // Same formula as cocScalePx, taken from the preview size.
            dofBlurPass.cocScale = baseCocMul * max(previewTexture.width, previewTexture.height) / 50f
            dofBlurPass.xTransverse = blurParams.xTransverse
            dofBlurPass.yTransverse = blurParams.yTransverse

            dofBlurPass.depthTexture = depthTexture

            dofBlurPass.focusDistance = camera.focusDistance
            dofBlurPass.maxDepth = this.apertureScale
            dofBlurPass.minDepth = this.cocLimit
            dofBlurPass.draw(previewTextureCopy.width, previewTextureCopy.height)

            fboAdapter.unbindFramebuffer()
            previewTexture.release()
            // The unblurred preview is released only after dofBlurPass has drawn from it.
            previewTexture = previewTextureCopy
        }

        val result = fboAdapter.copyTexture(previewTexture)
        fboAdapter.attachOutput(result)
        gammaPass.inTexture = previewTexture
        gammaPass.gamma1 = renderParams.gamma1
        gammaPass.gamma2 = renderParams.gamma2
        gammaPass.gamma3 = renderParams.gamma3
        gammaPass.render()

        fboAdapter.unbindFramebuffer()
        previewTexture.release()

        // Retained before cleanup, so the result.release() at the end leaves the caller holding
        // this reference.
        val out = result.retain()
        depthTexture.release()
        colorMipTexture.release()
        cocTexture.release()
        tileInfoTexture.release()
        mipParamsTexture.release()
        srcMipParamsTexture.release()
        originCopyMipParamsTexture.release()
        convBgdTexture.release()
        resizdCocTexture.release()
        originConvFgdTexture.release()
        combineTexture.release()
        result.release()
        return out
    }

}
