/*
 * Runs GPU passes over camera or photo textures: face-based skin beauty and face shaping, a
 * sticker overlay blend, adjustments, a star and glow effect, exposure, LUT and white-balance
 * grading, and several single-value filters. Filters and renderers are created lazily on first use
 * and kept in fields until release() frees them all. Most passes create a texture from fboAdapter,
 * attach it as output, draw, unbind, and often release their input, so callers must treat those
 * inputs as consumed. Face-dependent passes look up results in AlgorithmRegistry by the detector's
 * session token, so detectFaces has to run before them. All settings come from renderModel, which
 * setRenderModel fills and which also drives the three LUT models.
 */
package app.beauty4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.util.Size
import app.math.TexturePool
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.prilaren.utils.EncryptShaderUtil
import app.adjust.AdjustRenderer
import app.beauty6.FacePlumpFilter
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import app.bitmaputil.BitmapUtil
import app.camera.effect.DalroLorRenderModel
import app.filter.mask.MaskInvertFilter
import app.filter3.BlendFilter
import app.filter3.ContrastFilter
import app.filter3.SaturationFilter
import imagefilter.GlFilter
import app.filter3.SharpenFilter
import app.filter3.WhiteBalanceFilter
import temperature.TemperatureFilter
import app.gl.filter2.DiscoStarFilter
import app.context2.GlConstants
import app.math.ContextHolder
import app.math.RenderContext
import app.math.Texture
import app.node.LocalTuneRenderer
import app.overlay.res.OverlayResManager
import app.overlay2.OverlayTransformHelper
import cache.BitmapCache
import app.shader.FloatBuffers
import app.shape.ShapeMaskProcessor
import draw.TextureCopyFilter
import app.blend.ColorShaderLookup
import app.video.DebugLog
import filter.watermark.WatermarkDrawer
import gl.filter.ExposureFilter
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import app.reshape2.AlgorithmRegistry
import vip.VipManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import beauty.BeautyPipeline
import app.gl.GlUtil

/**
 * Subclasses may override setRenderModel and release. fboAdapter supplies every texture and
 * framebuffer binding except in readImageData, which uses the current ContextHolder context.
 */
abstract class BeautyRenderer(val fboAdapter: RenderContext) {

    private var effectRenderer: LocalTuneRenderer? = null
    private var effectBuffer: TexturePool? = null

    private var faceModel: ShapeMaskProcessor? = null
    private var textureConverter: TextureCopyFilter? = null
    /**
     * Unlike the other fields this cache is built eagerly. release() sets it to null, and nothing
     * in this class builds it again.
     */
    private var bitmapCache: BitmapCache? = AssetBitmapCache()

    /**
     * Cached mask from applySticker. It is rebuilt only when stickerPath no longer matches the
     * overlay image path in renderModel.
     */
    private var stickerTexture: Texture? = null
    private var stickerPath: String? = null
    /**
     * Blend-mode string that the current stickerRender was built with. A different string makes
     * applySticker build a new BlendFilter.
     */
    private var stickerId: String? = null
    /**
     * Star image used by applyStarEffect, reloaded whenever overlayPath differs from the star
     * model's image path.
     */
    private var overlayTexture: Texture? = null
    private var overlayPath: String? = null

    private var stickerFensaNex: GlFilter? = null
    private var stickerRender: BlendFilter? = null
    private var faceMaskFilter: PassThroughFilter? = null
    private var lutFilter: LutFilter? = null
    /**
     * Holds an ExposureFilter and is used only for the exposure pass in applyColorGrading.
     */
    private var saturationFilter: ExposureFilter? = null
    private var temperatureFilter: TemperatureFilter? = null

    private var lensFilter: MaskInvertFilter? = null
    private var faceStarModel: MaskProtectShader? = null
    private var discoStarRenderer: DiscoStarFilter? = null

    /**
     * primaryLutModel is fed exposureTimeLutParams, secondaryLutModel isoLutParams, and
     * overlayLutModel the LUT path and intensity. updateLutModels fills all three.
     */
    private val primaryLutModel: LutModel = LutModel()
    private val secondaryLutModel: LutModel = LutModel()
    private val overlayLutModel: LutModel = LutModel()

    /**
     * A single AdjustRenderer shared by processFrame and applySharpen. Each caller sets its own
     * render args immediately before drawing, so neither depends on what the other left behind.
     */
    private var sharpenFilter: AdjustRenderer? = null
    private var hairFilter: WatermarkDrawer? = null
    /**
     * tintFilter is a ContrastFilter driven by tintIntensity, vignetteFilter a SharpenFilter
     * driven by sharpenIntensity, brightnessFilter a SaturationFilter driven by
     * saturationIntensity, and contrastFilter a WhiteBalanceFilter driven by contrastIntensity.
     */
    private var tintFilter: ContrastFilter? = null
    private var vignetteFilter: SharpenFilter? = null
    private var brightnessFilter: SaturationFilter? = null
    private var contrastFilter: WhiteBalanceFilter? = null

    private var shapeRenderer: ShapeFilter? = null
    private var skinRenderer: BeautyPipeline? = null
    private var plumpRenderer: FacePlumpFilter? = null
    private var stereoRenderer: RegionAdjustFilter? = null
    
    /**
     * Assigned only in detectFaces. applyBeauty, applyShape and applyStarEffect dereference it
     * with !!, so calling any of them first throws a NullPointerException.
     */
    var faceDetector: FaceDetectHelper? = null
        private set
    var landmarkRenderer: DetectRenderer? = null
        private set
    private var portraitRenderer: AutoToneFilter? = null

    /**
     * The renderer's own copy of the settings. setRenderModel copies into it rather than replacing
     * the reference.
     */
    val renderModel: DalroLorRenderModel = DalroLorRenderModel()
    /**
     * Reused on every star frame. Slots are filled in the order scale, density, brightness, speed,
     * which is the order applyDiscoStar forwards to drawStars.
     */
    private var stickerParams = FloatArray(4)
    private val videoMatrix = OverlayTransformHelper()
    /**
     * 32 direct bytes in native order give room for 8 floats. applySticker writes the transform's
     * display points here before handing it to the mask filter.
     */
    private val matrixBuffer = ByteBuffer
        .allocateDirect(32)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    /**
     * Runs skin beautify, then face plump, then region adjust, each on the previous output. Every
     * intensity is scaled by beautyMaxValue, typically the second value returned by
     * buildBeautyArgs.
     */
    fun applyBeauty(inputTexture: Texture, beautyCustomArgs: Map<Int, Float>, beautyMaxValue: Float): Texture {
        val landmarkResult = AlgorithmRegistry.getFaceResult(faceDetector!!.sessionToken)
        // With no landmarks, or a landmark count of zero, the input is returned untouched and no
        // renderer is created.
        if (landmarkResult?.landmarks == null) return inputTexture
        
        val landmarks = landmarkResult.landmarks
        if (landmarks == null || landmarks.count <= 0) return inputTexture

        // Initialize renderers if needed
        if (skinRenderer == null) skinRenderer = BeautyPipeline()
        if (plumpRenderer == null) plumpRenderer = FacePlumpFilter()
        if (stereoRenderer == null) stereoRenderer = RegionAdjustFilter()

        var result = inputTexture
        // The info is reset first so that values from the previous frame never carry over. A key
        // missing from the map contributes 0.
        val beautyInfo = skinRenderer!!.beautyInfo

        // Configure beauty parameters
        beautyInfo.reset()
        beautyInfo.smoothIntensity = beautyMaxValue * (beautyCustomArgs[0] ?: 0.0f)
        // Only this intensity is halved. For example, an arg of 1.0 with a max of 0.6 gives 0.3,
        // while the other keys would give 0.6.
        beautyInfo.skinIntensity = (beautyCustomArgs[14] ?: 0.0f) / 2.0f * beautyMaxValue
        beautyInfo.eyebagIntensity = beautyMaxValue * (beautyCustomArgs[2] ?: 0.0f)
        beautyInfo.nasolabialIntensity = beautyMaxValue * (beautyCustomArgs[3] ?: 0.0f)
        beautyInfo.acneIntensity = beautyMaxValue * (beautyCustomArgs[5] ?: 0.0f)
        beautyInfo.highlightIntensity = beautyMaxValue * (beautyCustomArgs[9] ?: 0.0f)
        beautyInfo.matteIntensity = beautyMaxValue * (beautyCustomArgs[7] ?: 0.0f)
        beautyInfo.skinTextureIntensity = beautyMaxValue * (beautyCustomArgs[6] ?: 0.0f)
        beautyInfo.lipsBrightenIntensity = beautyMaxValue * (beautyCustomArgs[11] ?: 0.0f)
        beautyInfo.eyesBrightenIntensity = beautyMaxValue * (beautyCustomArgs[18] ?: 0.0f)

        // Beautify reads inputTexture. At this point result still refers to it, so this is the
        // first stage of the chain.
        result = skinRenderer!!.beautify(inputTexture, faceDetector!!.sessionToken)

        // Apply face plump
        plumpRenderer?.apply {
            // Plump is skipped entirely unless the intensity from key 900 marks the info as
            // adjusted.
            plumpInfo.updateIntensity(beautyCustomArgs[900] ?: 0.0f)
            if (plumpInfo.isAdjusted) {
                if (faceModel == null) faceModel = ShapeMaskProcessor()
                // Landmark data is computed on the CPU from a downscaled pixel readback, then
                // stored on landmarkResult. Later calls that get the same result object skip the
                // readback.
                if (landmarkResult.landmarkData == null) {
                    val imageData = readImageData(inputTexture)
                    landmarkResult.landmarkData = faceModel!!.detect(imageData.data, imageData.width, imageData.height)
                }
                this.setSource(landmarkResult.landmarkData)
                // Width and height are taken from the beautified texture, not the original input.
                result = applyPlumpIfAdjusted(result, landmarkResult.faceInfo, result.width, result.height, 0)
            }
        }

        // Apply stereo/region adjust
        stereoRenderer?.apply {
            // Region adjust always runs once a face is found, even when the intensity from key 700
            // is 0.
            stereoInfo.updateFullFaceIntensity(beautyCustomArgs[700] ?: 0.0f)
            result = this.applyRegionsWithFs(result, landmarkResult.faceInfo, 0)
        }

        return result
    }

    /**
     * Scales the face-shape parameters, then runs a single warp pass using the raw landmarks.
     */
    fun applyShape(inputTexture: Texture, beautyCustomArgs: Map<Int, Float>, maxShapeValue: Float): Texture {
        val landmarkResult = AlgorithmRegistry.getFaceResult(faceDetector!!.sessionToken)
        if (landmarkResult?.landmarks == null) return inputTexture

        val landmarks = landmarkResult.landmarks
        if (landmarks == null || landmarks.count <= 0) return inputTexture

        if (shapeRenderer == null) shapeRenderer = ShapeFilter()
        
        var result = inputTexture
        val shapeInfo = shapeRenderer!!.shapeInfo
        
        // Configure shape adjustment parameters
        shapeInfo.reset()
        // Args are treated as lying in -1..1. They are mapped to 0..1 and then pulled toward 0.5
        // by remapIntensity. For example, an arg of 1 with a max of 0.6 gives 1.0, then 0.8, while
        // an arg of 0 stays at a neutral 0.5.
        shapeInfo.updateIntensity(600, 
            remapIntensity(((beautyCustomArgs[600] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(102, 
            remapIntensity(((beautyCustomArgs[102] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(103, 
            remapIntensity(((beautyCustomArgs[103] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(114, 
            remapIntensity(((beautyCustomArgs[114] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(203, 
            remapIntensity(((beautyCustomArgs[203] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(201, 
            remapIntensity(((beautyCustomArgs[201] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        shapeInfo.updateIntensity(407, 
            remapIntensity(((beautyCustomArgs[407] ?: 0.0f) + 1.0f) / 2f, maxShapeValue))
        // Key 412 skips the remap and is scaled linearly, so 0 stays 0.
        shapeInfo.updateIntensity(412, 
            (beautyCustomArgs[412] ?: 0.0f) * maxShapeValue)

        result = shapeRenderer!!.applyShapeAlt(result, landmarks, 0)
        return result
    }

    /**
     * The first call builds the detector and blocks the calling thread until the detector's
     * callback fires once. Only then does it run detection on the texture.
     */
    fun detectFaces(inputTexture: Texture, detectType: Int) {
        if (faceDetector == null) {
            val latch = CountDownLatch(1)
            val detector = FaceDetectHelper(fboAdapter)
            detector.setMode(detectType)
            faceDetector = detector
            detector.setCallback { latch.countDown() }
            // The callback is attached before the wait, so a countDown arriving during setup still
            // releases the latch.
            latch.await()  // Wait for initialization
        }
        faceDetector!!.detect(inputTexture)
    }

    fun updateLandmarks(texture: Texture) {
        if (landmarkRenderer == null) landmarkRenderer = DetectRenderer(fboAdapter)
        landmarkRenderer!!.detect(texture)
    }

    /**
     * Only recycles the renderer's data and keeps the object. release() is what frees its filter
     * and drops it.
     */
    fun resetLandmarks() {
        landmarkRenderer?.recycle()
    }

    fun applyBrightness(inputTexture: Texture): Texture {
        // A value of 50 is treated as unchanged and skips the pass without creating the filter.
        // The same convention is used in applyTint and applyContrast.
        if (renderModel.saturationIntensity == 50.0f) return inputTexture

        if (brightnessFilter == null) {
            val filter = SaturationFilter()
            filter.init()
            brightnessFilter = filter
        }
        brightnessFilter!!.setSaturation(renderModel.saturationIntensity.toDouble())
        return brightnessFilter!!.render(inputTexture)
    }

    fun applyVignette(inputTexture: Texture): Texture {
        // Unlike the 50-centred filters, this one is skipped at 0.
        if (renderModel.sharpenIntensity == 0.0f) return inputTexture

        if (vignetteFilter == null) {
            val filter = SharpenFilter()
            filter.init()
            vignetteFilter = filter
        }
        vignetteFilter!!.setSharpness(renderModel.sharpenIntensity.toDouble())
        return vignetteFilter!!.render(inputTexture)
    }

    /**
     * The pass always runs. Whether it changes anything depends on the enabled flag taken from
     * renderModel. The session token is null when no detector exists yet.
     */
    fun applyPortrait(inputTexture: Texture): Texture {
        if (portraitRenderer == null) portraitRenderer = AutoToneFilter(fboAdapter)

        portraitRenderer!!.enabled = renderModel.isUseSolvoVex
        portraitRenderer!!.pribeNo = faceDetector?.sessionToken
        return portraitRenderer!!.apply(inputTexture)
    }

    // DSLR specific methods
    open fun setRenderModel(renderModel: DalroLorRenderModel) {
        // The LUT models are refreshed right after the copy, so they always reflect the settings
        // just set.
        this.renderModel.copyFrom(renderModel)
        updateLutModels()
    }
    
    /**
     * The exposure-time and ISO models pass true as their second argument. The overlay model
     * passes its asset flag and false.
     */
    fun updateLutModels() {
        primaryLutModel.updateIfNeed(renderModel.exposureTimeLutParams, true)
        secondaryLutModel.updateIfNeed(renderModel.isoLutParams, true)
        overlayLutModel.updateIfNeed(LutModel.LutParams(renderModel.lutPath, renderModel.lutIntensity), renderModel.isLutFromAsset, false)
    }

    // Full processing pipeline
    fun processFrame(inputTexture: Texture, isPreview: Boolean, isVideo: Boolean): Texture {
        // 1. Sticker/overlay
        var result = applySticker(inputTexture)

        // 2. Adjustments
        if (sharpenFilter == null) sharpenFilter = AdjustRenderer()
        // Uses effectAdjustRenderArgs, whereas applySharpen uses adjustRenderArgs on the same
        // renderer.
        sharpenFilter!!.setRenderArgs(renderModel.effectAdjustRenderArgs)
        result = sharpenFilter!!.applyAdjustments(result)

        // 3. Star effect
        result = applyStarEffect(result, inputTexture, isPreview, isVideo)

        // The star pass releases the adjusted texture when a star model is active. The original
        // inputTexture only supplies dimensions to it and is not released here.
        return result
    }

    /**
     * Runs exposure, then the optional ISO and exposure-time LUTs, then optional white balance.
     * inputTexture is always released by the exposure step, so callers must not use it afterwards.
     */
    fun applyColorGrading(inputTexture: Texture): Texture {
        val width = inputTexture.width
        val height = inputTexture.height

        // Exposure
        if (saturationFilter == null) saturationFilter = ExposureFilter()
        // Output keeps the input's size. For every later pass in this method, width and height are
        // fixed to these values.
        var texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)
        saturationFilter?.render(inputTexture.textureId, renderModel.exposure)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)

        // ISO LUT
        if (renderModel.isUseIsoRender) {
            // The ISO LUT is applied before the exposure-time LUT. Each applyLut call releases the
            // texture it received, so only the newest texture survives.
            texture = if (secondaryLutModel.canUseRender()) {
                applyLut(texture, width, height, secondaryLutModel.lutTextureId, secondaryLutModel.intensity)
            } else texture

            texture = if (primaryLutModel.canUseRender()) {
                applyLut(texture, width, height, primaryLutModel.lutTextureId, primaryLutModel.intensity)
            } else texture
        }

        // White balance
        if (renderModel.isUseWhiteBalanceRender && !renderModel.whiteBalanceModel.isDefault) {
            texture = applyTemperature(texture, width, height, renderModel.whiteBalanceModel.temperature)
        }

        return texture
    }

    /**
     * Blends a cached, transformed overlay mask onto the input. The input is not released, and the
     * blend result is returned.
     */
    private fun applySticker(inputTexture: Texture): Texture {
        // An overlayId of -1 means no overlay, and the input is returned as is.
        if (renderModel.overlayModel.overlayId == -1L) {
            return inputTexture
        }

        // Build sticker mask
        if (stickerTexture == null || !TextUtils.equals(stickerPath, renderModel.overlayModel.imagePath)) {
            if (stickerFensaNex == null) {
                stickerFensaNex = GlFilter()
                stickerFensaNex!!.init()
            }
            stickerPath = renderModel.overlayModel.imagePath
            stickerTexture?.release()
            stickerTexture = null

            // If loading fails, maskTexture is null and the transform is given a 0x0 source size.
            val maskTexture = loadBitmapTexture(renderModel.overlayModel.imagePath)
            videoMatrix.reset()
            // The transform is reset and sized to the current frame, with both flips cleared,
            // before it receives the overlay's corner matrix.
            videoMatrix.initialize(inputTexture.width, inputTexture.height)
            videoMatrix.flipHorizontal = false
            videoMatrix.flipVertical = false

            videoMatrix.setPoints(
                OverlayResManager.getOverlayMatrix(
                    renderModel.overlayModel.overlayId, inputTexture.width, inputTexture.height, false, false,
                    Size(maskTexture?.width ?: 0, maskTexture?.height ?: 0)
                )
            )

            // clear() moves the position back to 0, so the points overwrite the previous contents
            // instead of overflowing the 8-float buffer.
            matrixBuffer.clear()
            matrixBuffer.put(videoMatrix.getDisplayPoints())

            stickerFensaNex!!.getUniformSetter().setMatrix(matrixBuffer)
            // The mask is sized to the frame it was built from. It is rebuilt only when the image
            // path changes, so later frames reuse this size.
            stickerTexture = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
            stickerFensaNex!!.render(maskTexture, stickerTexture)
            // The source image is no longer needed once it has been warped into stickerTexture.
            fboAdapter.releaseTexture(maskTexture)
        }

        // Blend overlay onto input
        if (stickerRender == null || !TextUtils.equals(stickerId, renderModel.overlayModel.blendMode)) {
            stickerId = renderModel.overlayModel.blendMode
            stickerRender?.release()
            val blendMode = ColorShaderLookup.getBlendMode(renderModel.overlayModel.blendMode) as Int
            stickerRender = BlendFilter(blendMode)
        }
        stickerRender!!.setIntensity(renderModel.overlayModel.intensity)

        return stickerRender!!.blend(inputTexture, stickerTexture)
    }

    /**
     * Shares its AdjustRenderer with processFrame, but draws with adjustRenderArgs. The input is
     * not released.
     */
    fun applySharpen(inputTexture: Texture): Texture {
        if (sharpenFilter == null) sharpenFilter = AdjustRenderer()
        sharpenFilter!!.setRenderArgs(renderModel.adjustRenderArgs)
        return sharpenFilter!!.applyAdjustments(inputTexture)
    }

    /**
     * Loads or reuses the star image, packs the star parameters and runs the two-pass disco star
     * render. originalTexture only supplies the output size.
     */
    private fun applyStarEffect(inputTexture: Texture, originalTexture: Texture, isPreview: Boolean, isVideo: Boolean): Texture {
        if (renderModel.starModel.isNone) {
            return inputTexture
        }

        // Load star overlay
        if (overlayTexture == null || !TextUtils.equals(overlayPath, renderModel.starModel.imagePath)) {
            overlayPath = renderModel.starModel.imagePath
            overlayTexture?.release()
            overlayTexture = null
            // A failed load leaves overlayTexture null, which the next check turns into a no-op
            // for this frame. The path is still recorded, so the same path is not retried on the
            // next frame.
            overlayTexture = loadBitmapTexture(renderModel.starModel.imagePath)
        }

        if (overlayTexture == null) {
            return inputTexture
        }

        // A null result or null faceInfo means applyDiscoStar renders without a face mask.
        val landmarkResult = AlgorithmRegistry.getFaceResult(faceDetector!!.sessionToken)

        stickerParams[0] = renderModel.starModel.scale
        stickerParams[1] = renderModel.starModel.density
        stickerParams[2] = renderModel.starModel.brightness
        stickerParams[3] = renderModel.starModel.speed

        // Preview frames and video frames both pass true.
        val isDecoding = isPreview || isVideo

        // previewWidth and previewHeight come from the companion object and so are shared by every
        // instance.
        return applyDiscoStar(
            inputTexture,
            originalTexture.width,
            originalTexture.height,
            overlayTexture!!.textureId,
            stickerParams,
            isDecoding,
            isPreview,
            previewWidth,
            previewHeight,
            landmarkResult?.faceInfo
        ).also {
            // The texture that was passed in is released after the star result exists.
            fboAdapter.releaseTexture(inputTexture)
        }
    }

    /**
     * Uses overlayLutModel, the LUT chosen by path and intensity. The input is released only when
     * the LUT actually runs.
     */
    fun applyMainLut(inputTexture: Texture): Texture {
        return if (overlayLutModel.canUseRender()) {
            applyLut(inputTexture, inputTexture.width, inputTexture.height, overlayLutModel.lutTextureId, overlayLutModel.intensity)
        } else {
            inputTexture
        }
    }

    fun applyTint(inputTexture: Texture): Texture {
        if (renderModel.tintIntensity == 50.0f) return inputTexture

        if (tintFilter == null) {
            val filter = ContrastFilter()
            filter.init()
            tintFilter = filter
        }
        // The tint value is passed to a ContrastFilter as its contrast.
        tintFilter!!.setContrast(renderModel.tintIntensity.toDouble())
        return tintFilter!!.render(inputTexture)
    }

    fun applyContrast(inputTexture: Texture): Texture {
        if (renderModel.contrastIntensity == 50.0f) return inputTexture

        if (contrastFilter == null) {
            val filter = WhiteBalanceFilter()
            filter.init()
            contrastFilter = filter
        }
        // contrastIntensity is passed as the white-balance tint. Temperature is pinned at 50,
        // which keeps that axis at the midpoint.
        contrastFilter!!.setTint(renderModel.contrastIntensity.toDouble())
        contrastFilter!!.setTemperature(50.0)
        return contrastFilter!!.render(inputTexture)
    }

    /**
     * Draws the face outlines in red on black into a bitmap, uploads it, and copies it into an
     * fboAdapter texture. Returns null if no bitmap could be made. The caller owns the returned
     * texture.
     */
    fun applyFaceMask(width: Int, height: Int, faceInfo: FloatArray?): Texture? {
        val bitmap = createFaceBitmap(faceInfo, width, height, Color.RED, Color.BLACK)
        if (!BitmapUtil.isAvailable(bitmap)) {
            return null
        }

        // The uploaded texture and the bitmap are both temporary. Only the framebuffer copy is
        // kept.
        val maskTextureId = FloatBuffers.createTexture(bitmap)
        BitmapUtil.recycleIfUnused(bitmap)

        val texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)
        if (faceMaskFilter == null) faceMaskFilter = PassThroughFilter()
        faceMaskFilter!!.render(maskTextureId)
        fboAdapter.unbindFramebuffer()
        FloatBuffers.deleteTexture(maskTextureId)

        return texture
    }

    /**
     * Renders the LUT into a new texture of the given size and releases inputTexture. Callers
     * chain the return value.
     */
    fun applyLut(inputTexture: Texture, width: Int, height: Int, lutTextureId: Int, intensity: Float): Texture {
        if (lutFilter == null) lutFilter = LutFilter()

        val texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)
        lutFilter?.render(inputTexture.textureId, lutTextureId, intensity)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)

        return texture
    }

    fun applyTemperature(inputTexture: Texture, width: Int, height: Int, temperature: Float): Texture {
        if (temperatureFilter == null) temperatureFilter = TemperatureFilter()

        val texture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(texture)
        // This call runs while the new texture is attached as output. The input is released right
        // after.
        temperatureFilter?.setTemperature(inputTexture.textureId, temperature)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)

        return texture
    }

    /**
     * Pass one draws stars into a texture of the render size. Pass two draws the glow from the
     * original and the star texture into a texture of width by height. Only the second texture is
     * returned.
     */
    fun applyDiscoStar(
        inputTexture: Texture,
        width: Int, height: Int,
        starTextureId: Int, discoStarParams: FloatArray,
        isDecoding: Boolean, isCameraPreview: Boolean,
        previewWidth: Int, previewHeight: Int,
        faceInfo: FloatArray?
    ): Texture {
        if (discoStarRenderer == null) discoStarRenderer = DiscoStarFilter()
        if (faceStarModel == null) faceStarModel = MaskProtectShader()

        var maskTexture: Texture? = null
        var maskTextureId = -1

        if (faceInfo != null) {
            maskTexture = applyFaceMask(width, height, faceInfo)
            // With no face, or when the mask bitmap fails, the mask id is -1.
            maskTextureId = maskTexture?.textureId ?: -1
        }

        // retain() keeps the input alive across both passes. The matching release comes after the
        // glow pass, separate from the caller's own release.
        val originalTexture = inputTexture.retain()
        discoStarRenderer!!.resetParams()
        discoStarRenderer!!.setStarTexture(starTextureId)

        val renderWidth: Int
        val renderHeight: Int
        // Camera preview, or an unset preview size, uses the full size. For example, previewWidth
        // 0 makes the product 0, so width and height are used. A preview of 720x1280 outside
        // camera preview draws stars at that size.
        if (isCameraPreview || previewWidth * previewHeight == 0) {
            renderWidth = width
            renderHeight = height
        } else {
            renderWidth = previewWidth
            renderHeight = previewHeight
        }

        val texture = fboAdapter.createTexture(renderWidth, renderHeight)
        fboAdapter.attachOutput(texture)
        discoStarRenderer!!.drawStars(originalTexture.textureId, renderWidth, renderHeight, discoStarParams, isDecoding, faceStarModel!!, maskTextureId)
        fboAdapter.unbindFramebuffer()
        // The mask is needed only by the star pass.
        maskTexture?.let { fboAdapter.releaseTexture(it) }

        val resultTexture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(resultTexture)
        // The glow pass is always drawn at the full width and height, even when stars were drawn
        // at the preview size.
        discoStarRenderer!!.drawGlow(originalTexture.textureId, texture.textureId, width, height)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(originalTexture)

        fboAdapter.releaseTexture(texture)

        return resultTexture
    }

    // Helper methods (shared)
    fun buildBeautyArgs(beautyCustomArgs: Map<Int, Float>, preview: Boolean): Pair<Map<Int, Float>, Float> {
        // Copies the caller's map so the overrides below never change it.
        val resultArgs = LinkedHashMap<Int, Float>()
        resultArgs.putAll(beautyCustomArgs)

        // The max is 1.0 only for a VIP user who is not live, and 0.6 otherwise.
        val beautyMaxValue = if (VipManager.getInstance().isVip() && !renderModel.isLive) 1.0f else 0.6f

        // Preview and live both force keys 5 and 900 to 0, which keeps plump out of applyBeauty.
        // Simplified preview also zeroes keys 3 and 11.
        if (preview) {
            resultArgs.put(5, 0.0f)
            resultArgs.put(900, 0.0f)
            if (VipManager.getInstance().isPreviewSimplified()) {
                resultArgs.put(3, 0.0f)
                resultArgs.put(11, 0.0f)
            }
        } else if (renderModel.isLive) {
            resultArgs.put(900, 0.0f)
            resultArgs.put(5, 0.0f)
        } else {
            // The lookup gives null for a missing key, and null != 0f is true. So key 5 becomes
            // 0.3 whenever key 0 is absent or nonzero.
            if (beautyCustomArgs[0] != 0.0f) {
                resultArgs.put(5, 0.3f)
            }
        }

        return Pair(resultArgs, beautyMaxValue)
    }

    val isFlashEnabled: Boolean
        get() {
            // True for every flash type except NONE.
            return renderModel.cameraFlashModel.type != FLASH_TYPE.NONE
        }

    /**
     * Face i's block begins at float 216*i+1, after the count at index 0. The rect takes 4 floats
     * and the landmarks the next 212. For example, face 1 reads the rect at 217..220 and the
     * landmarks at 221..432, so it needs size of at least 433.
     */
    fun extractFace(facePoints: FloatArray, faceIndex: Int, landmark: FloatArray, rect: FloatArray): Boolean {
        val idx = (faceIndex * 108) * 2
        val start = idx + 1
        if (faceIndex < 0 || idx + 217 > facePoints.size) {
            return false
        }
        System.arraycopy(facePoints, start, rect, 0, 4)
        System.arraycopy(facePoints, idx + 5, landmark, 0, 212)
        return true
    }

    /**
     * Maps coordinates from -1..1 to pixels and flips y. For example, x=0 gives width/2, y=1 gives
     * 0 and y=-1 gives height.
     */
    fun scaleLandmarks(landmark: FloatArray, width: Int, height: Int) {
        for (i in 0 until landmark.size / 2) {
            landmark[i * 2] = (landmark[i * 2] + 1.0f) / 2.0f * width
            landmark[i * 2 + 1] = (1.0f - landmark[i * 2 + 1]) / 2.0f * height
        }
    }

    /**
     * Fills the whole bitmap with backgroundColor, then paints each face region in protectColor. A
     * null array, or a count of 0 or less, gives a plain background.
     */
    fun createFaceBitmap(
        facePoints: FloatArray?,
        width: Int,
        height: Int,
        protectColor: Int,
        backgroundColor: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)

        // facePoints[0] holds the face count. The fractional part is dropped by toInt().
        if (facePoints != null && facePoints[0] > 0) {
            val paint = Paint()
            paint.color = protectColor
            paint.strokeWidth = 2.0f
            paint.style = Paint.Style.FILL

            val faceCount = facePoints[0].toInt()
            // These buffers are reused for every face. extractFace overwrites them each time, and
            // scaleLandmarks changes them in place.
            val landmark = FloatArray(212)
            val rect = FloatArray(4)

            for (i in 0 until faceCount) {
                // Faces whose block would run past the array end are skipped silently.
                if (extractFace(facePoints, i, landmark, rect)) {
                    scaleLandmarks(landmark, width, height)
                    val path = createLandmarkPath(landmark, width, height)
                    canvas.drawPath(path, paint)
                }
            }
        }
        return bitmap
    }

    fun createLandmarkPath(landmark: FloatArray, width: Int, height: Int): Path {
        val path = Path()
        // Walks points 0 to 32, then points 42 down to 33, and closes at point 0. At least 43
        // points, or 86 floats, are required, and the 212-float landmark array gives 106.
        val indices = intArrayOf(42, 41, 40, 39, 38, 37, 36, 35, 34, 33)
        path.moveTo(landmark[0], landmark[1])
        for (i in 1..32) {
            path.lineTo(landmark[i * 2], landmark[i * 2 + 1])
        }
        for (j in indices) {
            path.lineTo(landmark[j * 2], landmark[j * 2 + 1])
        }
        path.lineTo(landmark[0], landmark[1])
        return path
    }

    /**
     * Copies the texture into one no larger than 2000 on its longer side, reads it back as 4 bytes
     * per pixel, and frees the copy.
     */
    fun readImageData(inputTexture: Texture): ImageData {
        var width: Int
        var height: Int

        // For example, 4000x3000 gives a scale of 0.5 and a size of 2000x1500. A 1920x1080 texture
        // keeps its size.
        val maxDimension = Math.max(inputTexture.width, inputTexture.height)
        if (maxDimension <= 2000) {
            width = inputTexture.width
            height = inputTexture.height
        } else {
            val scale = 2000.0f / maxDimension
            width = Math.round(inputTexture.width * scale)
            height = Math.round(inputTexture.height * scale)
        }

        val context = ContextHolder.getCurrentContext()
        val scaledTexture = context.createTexture(width, height)
        context.attachOutput(scaledTexture)
        if (textureConverter == null) textureConverter = TextureCopyFilter()
        // Drawing the full quad into the smaller output is what performs the downscale.
        textureConverter!!.draw(inputTexture.textureId, GlConstants.VERTEX_BUFFER, GlConstants.TEX_COORD_BUFFER)
        context.unbindFramebuffer()
        
        val buffer = DebugLog.readPixels(scaledTexture.textureId, 0, 0, width, height)
        buffer.position(0)
        // The array is sized as width*height*4 bytes, so the readback is assumed to fill exactly
        // that many bytes.
        val data = ByteArray(width * height * 4)
        buffer.get(data)
        context.releaseTexture(scaledTexture)

        return ImageData(data, width, height)
    }

    /**
     * Decodes the asset, uploads it, then copies the upload into an fboAdapter texture and
     * releases the wrapper. The bitmap is recycled. Returns null if decoding yields no usable
     * bitmap.
     */
    fun loadBitmapTexture(path: String): Texture? {
        val bitmap = BitmapUtil.decodeAsset(path)
        if (BitmapUtil.isAvailable(bitmap)) {
            val textureId = GlUtil.loadTexture(bitmap!!)
            val texture = Texture.createRenderTarget(textureId, bitmap.width, bitmap.height)
            bitmap.recycle()

            if (textureConverter == null) textureConverter = TextureCopyFilter()

            val resultTexture = fboAdapter.createTexture(bitmap.width, bitmap.height)
            fboAdapter.attachOutput(resultTexture)
            textureConverter!!.draw(texture.textureId, GlConstants.VERTEX_BUFFER, GlConstants.TEX_COORD_BUFFER)
            fboAdapter.unbindFramebuffer()
            fboAdapter.releaseTexture(texture)

            return resultTexture
        }
        return null
    }

    fun remapIntensity(value: Float, maxShapeValue: Float): Float {
        // Scales the distance from 0.5, so 0.5 always stays 0.5. For example, 0.9 with a max of
        // 0.6 gives 0.74.
        return 0.5f + (value - 0.5f) * maxShapeValue
    }

    /**
     * Frees every lazily created object and sets it to null, so later calls build fresh ones. The
     * LUT models and renderModel are not touched.
     */
    open fun release() {
        overlayTexture?.release()
        overlayTexture = null

        faceStarModel?.release()
        faceStarModel = null

        discoStarRenderer?.release()
        discoStarRenderer = null

        stickerTexture?.release()
        stickerTexture = null

        stickerRender?.release()
        stickerRender = null

        faceMaskFilter?.release()
        faceMaskFilter = null

        lensFilter?.release()
        lensFilter = null

        lutFilter?.release()
        lutFilter = null

        saturationFilter?.release()
        saturationFilter = null

        temperatureFilter?.release()
        temperatureFilter = null

        hairFilter?.release()
        hairFilter = null

        tintFilter?.release()
        tintFilter = null

        vignetteFilter?.release()
        vignetteFilter = null

        brightnessFilter?.release()
        brightnessFilter = null

        contrastFilter?.release()
        contrastFilter = null

        faceDetector?.release()
        faceDetector = null

        landmarkRenderer?.releaseFilter()
        landmarkRenderer = null

        portraitRenderer?.release()
        portraitRenderer = null

        effectRenderer?.release()
        effectRenderer = null

        bitmapCache?.release()
        bitmapCache = null

        effectBuffer?.release()
        effectBuffer = null

        textureConverter?.release()
        textureConverter = null

        faceModel?.release()
        faceModel = null

        sharpenFilter?.release()
        sharpenFilter = null

        stickerFensaNex?.release()
        stickerFensaNex = null

        skinRenderer?.release()
        skinRenderer = null

        plumpRenderer?.release()
        plumpRenderer = null

        stereoRenderer?.release()
        stereoRenderer = null

        shapeRenderer?.release()
        shapeRenderer = null
    }

    /**
     * Pixel data from readImageData, together with its dimensions.
     */
    data class ImageData(val data: ByteArray, val width: Int, val height: Int)

    /**
     * Constructed with 10 and -1L. Each key is loaded through getImageFromAsset.
     */
    private class AssetBitmapCache : BitmapCache(10, -1L) {
        override fun loadBitmap(key: String): Bitmap {
            return EncryptShaderUtil.instance.getImageFromAsset(key)
        }
    }

    companion object {
        /**
         * Stored in the companion object, so these values are shared by all instances and persist
         * until set again. Both default to 0, which makes applyDiscoStar render at full size.
         */
        private var previewWidth: Int = 0
        private var previewHeight: Int = 0

        fun setPreviewHeight(height: Int) {
            previewHeight = height
        }

        fun setPreviewWidth(width: Int) {
            previewWidth = width
        }
    }
}
