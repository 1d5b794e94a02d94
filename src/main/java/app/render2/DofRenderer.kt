/*
 * Renders a depth-of-field effect: render wraps the incoming image and depth texture ids as
 * Texture objects, and applyDof feeds them, together with cached shape, grain and dust images and
 * the current parameter sets, into a BokehRenderer2 pass. The id of that pass's result is given to
 * renderer while renderTarget is bound. The parameter fields start with defaults and are replaced
 * by setDofParams. Textures taken from bitmapCache and the pass result are released after use, and
 * release frees the pass, the filter program, the cache and any depth override.
 */
package app.render2

import render2.PBBBokehLensParams
import render2.PBBBokehRenderParams
import render2.PBBCameraParams
import render2.PBBCocCurveParams

import android.graphics.Bitmap
import app.bitmaputil.BitmapUtil
import bokeh.BokehRenderer
import cache.BitmapLruCache
import geometry.ImageSize
import app.math.ContextHolder
import app.math.ImageFilter
import app.math.RenderContext
import app.math.Texture
import graphics.BindableTarget
import graphics.Texture2D
import kotlin.math.ceil
import app.math.TexturePool

class DofRenderer {
    private val ffpPass = BokehRenderer2()
    private val program = ImageFilter("", "")
    private val renderer = BokehRenderer()
    /**
     * When set, depthOverride is used instead of the depth texture passed to render.
     */
    private var depthOverride: Texture? = null
    private val bitmapCache = BitmapCache()

    private var apertureParams = PBBCameraParams(
        focalLength = 24f, physicalFocalLength = 24f, focusDistance = 0.3f, aperture = 1.4f,
    )
    private var focusParams = PBBBokehRenderParams(
        downsampleMode = DownsampleMode.values()[0], maxLod = 1,
        gamma1 = 12f, gamma2 = 0.8f, gamma3 = 0f, lumiWeight = 0.5f, saturation = 0f,
        depthMagMode = DepthMagMode.values()[0], diaphragmMode = DiaphragmMode.None,
        smoothing = 0.9f, useOriginCoC = true,
    )
    /**
     * Of these, applyDof uses depthControl2 as the pass's apertureScale and depthControl1 as its
     * cocLimit.
     */
    private var blurParams = PBB2DepthCorrectionRenderParams(
        depthControl0 = 0.3f, depthControl1 = 0.25f, depthControl2 = 10f,
    )
    /**
     * intensity and intensity2 are left out here, so they take their default of 0 from the data
     * class.
     */
    private var cocCurveParams = PBBOriginCocCurveParams(
        bokehA = 0.2f, bokehK1 = 1.6f, maxIntensity = 1f, intensityCurveT = 3.6f,
        maxRatioOfBackFrontDOF = 1f, ratioOfBackFrontDOFCurveT = 1.5f,
        maxCOCWithFocus = 1f, COCWithFocusCurveT = 1.5f, bokehA2 = 0.2f,
        bokehK12 = 1.6f, maxIntensity2 = 1f, intensityCurveT2 = 3.6f,
        maxRatioOfBackFrontDOF2 = 1f, ratioOfBackFrontDOFCurveT2 = 1.5f,
        maxCOCWithFocus2 = 1f, COCWithFocusCurveT2 = 1.5f,
    )
    private var noiseParams = PBBBokehLensParams(
        offRotate = 0f, offRadiate = 0f, rotate = 0f, squeeze = 0f, foldback = 0f,
        field = 0f, erosion = 0f, bilinear = 0f, sdSmoothing = 1f, sharpStress = 0f,
        dust = 0f, noise = 0f, xTransverse = 0f, yTransverse = 0f, sdA = 0.5f,
        sdK1 = 2.8f, sdA2 = 0.5f, sdK12 = 2.8f,
    )
    /**
     * Asset path of the diaphragm shape image; setDofParams resets it to this default when no URL
     * is given.
     */
    private var shapeTexturePath = "lens/shape/texture/shape1.png"

    fun bindFbPool(fbPool: TexturePool) {}

    fun release() {
        ffpPass.releasePasses()
        program.releaseProgram()
        bitmapCache.release()
        depthOverride?.release()
        depthOverride = null
    }

    /**
     * blurSize reduces to its longer side, e.g. 1080x1920 gives 1920, which applyDof passes on as
     * the pass's frameIndex.
     */
    fun render(renderTarget: BindableTarget, imageTex: Texture2D, preprocessedDepthTex: Texture2D?, blurSize: ImageSize) {
        val fboAdapter = ContextHolder.getCurrentContext()
        fboAdapter.clearIds()
        val imageTexture = Texture.createRenderTarget(imageTex.id(), imageTex.getWidth(), imageTex.getHeight())
        val preprocessedDepthTexture = if (preprocessedDepthTex != null) Texture.createRenderTarget(preprocessedDepthTex.id(), preprocessedDepthTex.getWidth(), preprocessedDepthTex.getHeight()) else null
        val depthTexture = depthOverride ?: preprocessedDepthTexture
        val dofTexture = applyDof(fboAdapter, imageTexture, depthTexture, maxOf(blurSize.width, blurSize.height))
        renderTarget.bind2()
        renderer.distortion = noiseParams.distortion
        renderer.textureId = dofTexture.getTextureId()
        renderTarget.unbind()
        // applyDof's return value is released here after the target is unbound, whether it is the
        // pass result or the retained source.
        dofTexture.release()
        fboAdapter.trimPool()
    }

    /**
     * Sixteen dust masks in ascending order; loadDustTexture maps the dust strength onto this
     * array.
     */
    private val dustTexturePaths2 = arrayOf(
        "lens/dust/texture/dusty_1.jpg",
        "lens/dust/texture/dusty_2.jpg",
        "lens/dust/texture/dusty_3.jpg",
        "lens/dust/texture/dusty_4.jpg",
        "lens/dust/texture/dusty_5.jpg",
        "lens/dust/texture/dusty_6.jpg",
        "lens/dust/texture/dusty_7.jpg",
        "lens/dust/texture/dusty_8.jpg",
        "lens/dust/texture/dusty_9.jpg",
        "lens/dust/texture/dusty_10.jpg",
        "lens/dust/texture/dusty_11.jpg",
        "lens/dust/texture/dusty_12.jpg",
        "lens/dust/texture/dusty_13.jpg",
        "lens/dust/texture/dusty_14.jpg",
        "lens/dust/texture/dusty_15.jpg",
        "lens/dust/texture/dusty_16.jpg",
    )

    // Picks a dust texture by strength; a strength of zero means no dust texture.
    private fun loadDustTexture(dust: Float): Texture? {
        // E.g. dust 0.3 gives ceil(4.8) = 5 and loads dusty_5.jpg, while any dust in (0, 1/16]
        // gives 1 and loads dusty_1.jpg.
        val index = ceil(dust * dustTexturePaths2.size).toInt()
        if (index == 0) {
            return null
        } else {
            return bitmapCache.get(dustTexturePaths2[index - 1])
        }
    }

    fun applyDof(fboAdapter: RenderContext, srcTexture: Texture, depthTexture: Texture?, maxDOFProcessSize: Int): Texture {
        val shapeTexture = bitmapCache.get(shapeTexturePath)
        val noiseTexture = bitmapCache.get("other_image/grain_tex.png")
        // Without depth, shape or grain the effect is skipped: whichever textures did load are
        // released and the source is retained, so the caller can release the return value the same
        // way in both paths.
        if (depthTexture == null || shapeTexture == null || noiseTexture == null) {
            shapeTexture?.release()
            noiseTexture?.release()
            return srcTexture.retain()
        }
        // A fresh default PBBCocCurveParams is built on each call, while the configured curve goes
        // to originCocCurveParams.
        val cocCurve = PBBCocCurveParams()
        val dustTexture = loadDustTexture(noiseParams.dust)
        ffpPass.colorTexture = srcTexture
        ffpPass.depthTexture = depthTexture
        ffpPass.diaphragmTexture = shapeTexture
        ffpPass.maskTexture = dustTexture
        ffpPass.noiseTexture = noiseTexture
        ffpPass.camera = apertureParams
        ffpPass.renderParams = focusParams
        ffpPass.blurPipeline = cocCurve
        ffpPass.lensParams = noiseParams
        ffpPass.apertureScale = blurParams.depthControl2
        ffpPass.cocLimit = blurParams.depthControl1
        ffpPass.originCocCurveParams = cocCurveParams
        ffpPass.frameIndex = maxDOFProcessSize
        ffpPass.fboAdapter = fboAdapter
        val result = ffpPass.renderFrame()
        // The cached textures are released only after renderFrame has consumed them.
        shapeTexture.release()
        noiseTexture.release()
        dustTexture?.release()
        return result
    }

    /**
     * Each parameter set is copied, so the renderer holds its own instances rather than the
     * caller's objects.
     */
    fun setDofParams(dofParams: DofRenderParams) {
        apertureParams = dofParams.cameraParams.copy()
        focusParams = dofParams.renderParams.copy()
        blurParams = dofParams.depthParams.copy()
        cocCurveParams = dofParams.originCocCurveParams.copy()
        noiseParams = dofParams.lensParams.copy()
        shapeTexturePath = dofParams.diaphragmTextureUrl ?: "lens/shape/texture/shape1.png"
    }

    /**
     * Decodes cache misses from app assets; the keys are the asset paths used above.
     */
    class BitmapCache : BitmapLruCache(1, -1) {
        override fun loadBitmap(key: String): Bitmap {
            return BitmapUtil.decodeAsset(key)
        }
    }
}
