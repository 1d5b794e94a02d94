/*
 * Chains GPU passes over camera and photo textures: exposure and camera LUTs, tone filters
 * (saturation, contrast, sharpen, white balance, temperature), face retouch, face shape, makeup,
 * and region tuning that uses a face mask. Each pass takes a Texture and returns one, and filter
 * objects are created on first use and kept in fields until release() frees them. Many passes draw
 * into a new texture from fboAdapter between attachOutput and unbindFramebuffer and then release
 * their input, so a caller must not reuse a texture after passing it in. Face-based passes look up
 * face data in AlgorithmRegistry by faceDetector's sessionToken, so detectFace must have run
 * before them. updateRenderModel copies the settings that every pass reads and refreshes the LUT
 * models.
 */
package app.beauty4

import util.ParamScaler
import app.filter3.ContrastFilter
import app.filter3.SaturationFilter
import app.filter3.SharpenFilter
import app.filter3.WhiteBalanceFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.beauty6.FaceEffectPipeline
import app.beauty6.FaceMaskLoader
import app.beauty6.FacePlumpFilter
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import app.bytes.Check
import app.bytes.CoordUtil
import imagefilter.BlendFilter
import app.camera.effect.CameraRenderModel2
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupEffectBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import app.math.TexturePool as DefaultDevice
import app.math.TexturePool
import faceparse.FaceParser
import app.reshape2.AlgorithmRegistry
import gl.filter.ExposureFilter
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import app.math.RenderContext
import app.math.Texture
import app.video.DebugLog
import app.gl.GlUtil
import graphics.TextureUtils
import app.tiles.MakeupEffects
import app.filter.mask.MaskInvertFilter
import app.render6.ChannelProgram
import shader.ImageCache
import tone.TemperatureFilter
import app.bezier.FaceTransform
import app.node.LocalTuneRenderer
import app.tune4.ValvoVelUtils
import vip.VipManager
import filter.watermark.WatermarkDrawer
import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.roundToInt
import beauty.BeautyPipeline

abstract class BeautyRenderer2(
    val fboAdapter: RenderContext,
) {

    /**
     * Shared by applyAdjust and applyRegionAdjust. The session is a pool that supplies the render
     * targets the tune renderer draws into.
     */
    private var tuneRenderer: LocalTuneRenderer? = null
    private var tuneSession: TexturePool? = null

    /**
     * Copies the tune render target's color attachment into a texture from fboAdapter, in both
     * applyAdjust and applyRegionAdjust.
     */
    private var makeupFilter: PassThroughFilter? = null

    /**
     * Pixels read by readImageData. The cache is not tied to any texture, so every read returns
     * these bytes until clearCachedImage runs.
     */
    private var cachedImage: ImageData? = null

    private var faceParser: FaceParser? = null

    /**
     * Settings read by every pass. It changes only through updateRenderModel, which copies into
     * it.
     */
    val renderModel = CameraRenderModel2()

    /**
     * Plain copy shader shared by renderToNewTexture and readImageData.
     */
    private var copyRenderer: BlendFilter? = null
    private var lutRenderer: LutFilter? = null
    /**
     * Exposure pass used by renderCameraEffect.
     */
    private var sharpenRenderer: ExposureFilter? = null
    /**
     * Loaded from isoLutParams and exposureTimeLutParams. renderCameraEffect applies lutAux first
     * and lutBase second.
     */
    private val lutBase = LutModel()
    private val lutAux = LutModel()
    private var temperatureRenderer: TemperatureFilter? = null

    private var invertRenderer: MaskInvertFilter? = null
    private var watermarkRenderer: WatermarkDrawer? = null

    /**
     * The four fields below each belong to one tone method: contrast, sharpen, saturation and
     * white balance. Each is init()ed once when its method first needs it.
     */
    private var blurFilter: ContrastFilter? = null
    private var softenFilter: SharpenFilter? = null
    private var smoothFilter: SaturationFilter? = null
    private var brightenFilter: WhiteBalanceFilter? = null

    private var makeupRenderer: FaceEffectPipeline? = null

    private var shapeRenderer: ShapeFilter? = null

    private var beautyRenderer: BeautyPipeline? = null

    private var facePlumpRenderer: FacePlumpFilter? = null

    private var stereoRenderer: RegionAdjustFilter? = null
    /**
     * Built from beautyLutPath and beautyLutIntensity. applyBaseLut applies it.
     */
    private val lutPrimary = LutModel()

    /**
     * Fixed LUT loaded at construction with intensity 0.3. applyStyleLutFilter applies it when
     * isSoftenOpen is set.
     */
    private val lutDefault = LutModel().apply {
        this.updateIfNeed(LutModel.LutParams().apply {
            lutPath = "tmp/139dde8702414dfdfc7eb107b28974f0"
            intensity = 0.3f
        }, true)
    }

    /**
     * Built from the light model's pribeNo through BeautyLutManager. renderAdjustRegionLut applies
     * it.
     */
    private val lutRegion = LutModel()

    /**
     * Created only by detectFace. Its sessionToken is the key for face data in AlgorithmRegistry,
     * and the face passes dereference it with !!.
     */
    var faceDetector: FaceDetectHelper? = null
        private set

    /**
     * Created by trackFace. pauseFaceTracking recycles it without dropping it.
     */
    var faceTracker: DetectRenderer? = null
        private set
    private var regionRenderer: AutoToneFilter? = null

    private var maskRenderer: BlendFilter? = null

    /**
     * Created with the renderer. After release() sets it to null, renderFaceMask creates it again.
     */
    private var imageCache: ImageCache? = newImageCache()

    /**
     * Misses in the cache are filled by loading the key as an asset through EncryptShaderUtil.
     */
    private fun newImageCache(): ImageCache = object : ImageCache(10, -1L) {
        override fun loadBitmap(key: String): Bitmap {
            return EncryptShaderUtil.instance.getImageFromAsset(key)
        }
    }

    /**
     * Call this when the source image changes, or readImageData and the face parse will keep
     * seeing the old pixels.
     */
    fun clearCachedImage() {
        cachedImage = null
    }

    /**
     * RGBA pixels as readImageData fills them: data holds width * height * 4 bytes. Because this
     * is a data class holding a ByteArray, equality compares the array reference, not its
     * contents.
     */
    data class ImageData(
        var data: ByteArray,
        var width: Int,
        var height: Int,
    )

    /**
     * Applies named makeup items at given strengths to the first tracked face. The input is
     * returned untouched when makeupArgs is empty, no face is found or no usable effect results.
     * Otherwise the input is consumed and a new texture is returned.
     */
    fun renderMakeUp(inputTexture: Texture, makeupArgs: Map<String, Float>): Texture {
        Log.e("TAG", "renderMakeUp: 1")
        var output = inputTexture

        if (makeupArgs.isNotEmpty()) {
            Log.e("TAG", "renderMakeUp: 2")
            // Requires faceDetector to exist. With no face data or no landmarks, the input comes
            // back unchanged.
            val data = AlgorithmRegistry.getFaceData(this.faceDetector!!.sessionToken) ?: return inputTexture
            val landmarks = data.landmarks ?: return inputTexture

            if (landmarks.count > 0) {
                Log.e("TAG", "renderMakeUp: 3")
                // Map makeup args into MakeupEffects keyed by effect type
                val makeupEffects = HashMap<Int, MakeupEffects.MakeupEffect>()
                // Each key is looked up as a makeup bean. Unknown keys and beans with no effect
                // beans are skipped.
                val it = makeupArgs.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    val bean = MakeupConfigManager2.findMakeupBean(entry.key) ?: continue
                    val beans = bean.effectBeans ?: continue
                    // Beans in the "style" group scale their slider value with calLooksIntensity;
                    // all others use calNoLooksIntensity.
                    val isLooksIntensity = bean.groupName == "style"
                    val effects = beans
                    var j = 0
                    while (j < effects.size) {
                        val beanX = effects[j]
                        // Disabled effect beans and those of type 10 produce no effect.
                        val skip = beanX.disable || beanX.type == 10
                        if (skip) {
                            j++
                            continue
                        }

                        val effect = MakeupEffects.MakeupEffect()
                        // The effect directory is resDir placed next to the bean's resource file.
                        // For example, a resource at a/b/item.json with resDir lip gives a/b/lip.
                        val resource = File(bean.resource).parent + "/" + beanX.resDir
                        effect.dir = MakeupConfigManager2.getMakeupResDir(resource)
                        effect.intensity = if (isLooksIntensity) {
                            MakeupEffectBean.calLooksIntensity(beanX, entry.value)
                        } else {
                            MakeupEffectBean.calNoLooksIntensity(beanX, entry.value)
                        }
                        effect.changingColor = beanX.isChangingColor
                        effect.opacity = beanX.colorChangeOpacity
                        // A preset color that fails to parse is logged, and the effect keeps its
                        // default color.
                        try {
                            val presetColor = beanX.presetColor
                            if (presetColor.isNotEmpty()) {
                                effect.color = Color.parseColor(beanX.presetColor)
                            }
                        } catch (ex: Exception) {
                            Check.logThrowable(ex)
                        }

                        // Effects are keyed by type, so a later bean of the same type replaces an
                        // earlier one, even from another makeup arg.
                        makeupEffects[beanX.type] = effect
                        j++
                    }
                }

                Log.e("TAG", "renderMakeUp:4")

                if (makeupEffects.isNotEmpty()) {
                    Log.e("TAG", "renderMakeUp: 5")

                    if (makeupRenderer == null) {
                        makeupRenderer = FaceEffectPipeline()
                    }

                    // Copies the frame and releases inputTexture, so the caller's texture is gone
                    // from here on.
                    val texIn = renderToNewTexture(inputTexture, true)
                    makeupRenderer!!.setupFace(data.landmarks!!, null, null, null)

                    // The renderer output is copied again and then released by renderToNewTexture,
                    // so the returned texture comes from fboAdapter.
                    val texOut = makeupRenderer!!.renderFace(texIn, 0, makeupEffects)
                    fboAdapter.releaseTexture(texIn)

                    output = renderToNewTexture(texOut, true)
                }
            }
        }

        return output
    }

    /**
     * A value of 50 is taken as neutral and skips the pass. Any other value goes through the
     * saturation filter.
     */
    fun applySaturation(inputTexture: Texture): Texture {
        if (renderModel.saturation == 50.0f) {
            return inputTexture
        }
        if (smoothFilter == null) {
            val filter = SaturationFilter()
            filter.init()
            smoothFilter = filter
        }
        smoothFilter!!.setSaturation(renderModel.saturation)
        return smoothFilter!!.render(inputTexture)
    }

    /**
     * Sets every shape intensity from the slider map and warps the first face. Without face data
     * or landmarks, the input is returned unchanged.
     */
    fun renderFaceShape(inputTexture: Texture, beautyCustomArgs: Map<Int, Float>, maxShapeValue: Float): Texture {
        val data = AlgorithmRegistry.getFaceData(this.faceDetector!!.sessionToken) ?: return inputTexture
        val landmarks = data.landmarks ?: return inputTexture
        if (landmarks.count > 0) {
            if (shapeRenderer == null) {
                shapeRenderer = ShapeFilter()
            }
            // Reset first so that values from an earlier call do not carry over.
            shapeRenderer!!.shapeInfo.reset()
            // Sliders run from -1 to 1 and are mapped to 0..1 by (v + 1) / 2, then widened or
            // narrowed by scaleShapeValue. A missing key gives 0, then 0.5, and stays 0.5 for any
            // maxShapeValue. For v = 0.6 and max 0.5: 0.8, then 0.65.
            shapeRenderer!!.shapeInfo.updateIntensity(113, scaleShapeValue(((beautyCustomArgs[113] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(106, scaleShapeValue(((beautyCustomArgs[106] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(110, scaleShapeValue(((beautyCustomArgs[110] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(105, scaleShapeValue(((beautyCustomArgs[105] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(101, scaleShapeValue(((beautyCustomArgs[101] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(104, scaleShapeValue(((beautyCustomArgs[104] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(107, scaleShapeValue(((beautyCustomArgs[107] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(108, scaleShapeValue(((beautyCustomArgs[108] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(111, scaleShapeValue(((beautyCustomArgs[111] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(204, scaleShapeValue(((beautyCustomArgs[204] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(206, scaleShapeValue(((beautyCustomArgs[206] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(300, scaleShapeValue(((beautyCustomArgs[300] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(303, scaleShapeValue(((beautyCustomArgs[303] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(401, scaleShapeValue(((beautyCustomArgs[401] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(406, scaleShapeValue(((beautyCustomArgs[406] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(600, scaleShapeValue(((beautyCustomArgs[600] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(102, scaleShapeValue(((beautyCustomArgs[102] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(103, scaleShapeValue(((beautyCustomArgs[103] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(114, scaleShapeValue(((beautyCustomArgs[114] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(203, scaleShapeValue(((beautyCustomArgs[203] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(201, scaleShapeValue(((beautyCustomArgs[201] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(407, scaleShapeValue(((beautyCustomArgs[407] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            shapeRenderer!!.shapeInfo.updateIntensity(400, scaleShapeValue(((beautyCustomArgs[400] ?: 0.0f) + 1.0f) / 2.0f, maxShapeValue))
            // This one is a plain 0..1 intensity rather than a centered slider value
            shapeRenderer!!.shapeInfo.updateIntensity(412, (beautyCustomArgs[412] ?: 0.0f) * maxShapeValue)
            return shapeRenderer!!.render(inputTexture, data.landmarks, 0)
        }
        return inputTexture
    }

    /**
     * A sharpness of 0 means off, and the input is returned as is.
     */
    fun applySharpen(inputTexture: Texture): Texture {
        if (renderModel.sharpness == 0.0f) {
            return inputTexture
        }
        if (softenFilter == null) {
            val filter = SharpenFilter()
            filter.init()
            softenFilter = filter
        }
        softenFilter!!.setSharpness(renderModel.sharpness)
        return softenFilter!!.render(inputTexture)
    }

    // 局部美化
    fun renderAdjustRegionRetouch(inputTexture: Texture): Texture {
        // Built once around fboAdapter. The enable flag and the face token are pushed on every
        // call, and the token is null when no detector exists yet.
        if (regionRenderer == null) {
            regionRenderer = AutoToneFilter(fboAdapter)
        }
        regionRenderer!!.setEnabled(renderModel.isUseSolvoVex)
        regionRenderer!!.setPribeNo(faceDetector?.sessionToken)
        return regionRenderer!!.apply(inputTexture)
    }

    /**
     * The fixed default LUT is applied only while isSoftenOpen is set. That pass releases the
     * input.
     */
    fun applyStyleLutFilter(inputTexture: Texture, width: Int, height: Int): Texture {
        if (renderModel.isSoftenOpen) {
            return applyLutEffect(inputTexture, width, height, lutDefault.lutTextureId, lutDefault.getIntensity())
        }
        return inputTexture
    }

    /**
     * A value of 50 is neutral. Only temperature follows the model; tint is pinned at 50.
     */
    fun applyWhiteBalance(inputTexture: Texture): Texture {
        if (renderModel.whiteBalance == 50.0f) {
            return inputTexture
        }
        if (brightenFilter == null) {
            val filter = WhiteBalanceFilter()
            filter.init()
            brightenFilter = filter
        }
        brightenFilter!!.setTemperature(renderModel.whiteBalance)
        brightenFilter!!.setTint(50.0)
        return brightenFilter!!.render(inputTexture)
    }

    /**
     * Output takes the given width and height rather than the input's size. The input texture is
     * released.
     */
    fun applyTemperature(inputTexture: Texture, width: Int, height: Int, temperature: Float): Texture {
        if (temperatureRenderer == null) {
            temperatureRenderer = TemperatureFilter()
        }
        val outTexture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(outTexture)
        temperatureRenderer?.render(inputTexture.textureId, temperature)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return outTexture
    }

    /**
     * Returns a copy of the sliders with some keys forced, paired with a scale of 1.0. The
     * caller's map is not changed.
     */
    fun buildBeautyArgs(beautyCustomArgs: Map<Int, Float>, preview: Boolean): Pair<Map<Int, Float>, Float> {
        val map = LinkedHashMap<Int, Float>()
        map.putAll(beautyCustomArgs)
        // In preview, keys 5 and 900 are zeroed, and 3 and 11 are zeroed too when VipManager
        // limits previews.
        if (preview) {
            map[5] = 0.0f
            map[900] = 0.0f
            if (VipManager.getInstance().isPreviewLimited()) {
                map[3] = 0.0f
                map[11] = 0.0f
            }
        } else if (renderModel.isAutoBeautyOff) {
            map[900] = 0.0f
            map[5] = 0.0f
        } else if (beautyCustomArgs[0] != 0.0f) {
            map[5] = 0.3f
        }
        return Pair(map, 1.0f)
    }

    /**
     * The model is copied before the LUT refresh because updateLutParams reads the new values.
     */
    open fun updateRenderModel(model: CameraRenderModel2) {
        renderModel.copyFrom(model)

        updateLutParams()
    }

    /**
     * updateIfNeed is called for every LUT on each refresh.
     */
    fun updateLutParams() {
        lutBase.updateIfNeed(renderModel.isoLutParams, true)
        lutAux.updateIfNeed(renderModel.exposureTimeLutParams, true)

        val beautyLutModel = LutModel.LutParams()
        beautyLutModel.lutPath = renderModel.beautyLutPath
        beautyLutModel.intensity = renderModel.beautyLutIntensity
        lutPrimary.updateIfNeed(beautyLutModel, true)

        val ligthLut = LutModel.LutParams()
        val lightRenderModel = renderModel.lightRenderModel
        val pribeNo = lightRenderModel?.pribeNo
        // With no light model, the region LUT gets a null path and intensity 0.
        ligthLut.lutPath = if (pribeNo != null) {
            BeautyLutManager.getLutPath(pribeNo, true)
        } else null
        ligthLut.intensity = renderModel.lightRenderModel?.lutIntensity ?: 0F
        lutRegion.updateIfNeed(ligthLut, true)
    }

    /**
     * Copies at the same size with the default transform. When isRelease is true the source is
     * released, and the caller then owns only the copy.
     */
    fun renderToNewTexture(texture: Texture, isRelease: Boolean): Texture {
        if (copyRenderer == null) {
            copyRenderer = BlendFilter()
        }
        val copyTexture = fboAdapter.createTexture(texture.width, texture.height)
        fboAdapter.attachOutput(copyTexture)
        copyRenderer?.blend(texture.textureId, GlUtil.DEFAULT_TRANSFORM, null)
        fboAdapter.unbindFramebuffer()
        if (isRelease) {
            fboAdapter.releaseTexture(texture)
        }
        return copyTexture
    }

    /**
     * Draws texture through the invert-mask shader into a new texture of equal size. The input is
     * not released, so the caller keeps ownership of both.
     */
    fun convertToRedMask(texture: Texture, invert: Boolean = false): Texture {
        val outputTexture = fboAdapter.createTexture(texture.width, texture.height)
        fboAdapter.attachOutput(outputTexture)
        if (invertRenderer == null) {
            invertRenderer = MaskInvertFilter()
        }
        invertRenderer!!.applyInvertMask(texture, invert)
        fboAdapter.unbindFramebuffer()
        return outputTexture
    }

    /**
     * Renders a mask of the first detected face at the given size, or returns null
     * when no face is available.
     */
    fun renderFaceMask(faceDataUid: String, width: Int, height: Int): Texture? {
        val info = AlgorithmRegistry.getFaceData(faceDataUid)
        if (info?.landmarks != null) {
            val landmarksList = info.landmarks!!
            if (landmarksList.count != 0) {
                // copyFace fills these buffers for face 0. A false result means no mask can be
                // built.
                val points = FloatArray(212)
                val anchors = FloatArray(4)
                if (!landmarksList.copyFace(0, points, anchors)) {
                    return null
                }
                val faceData = landmarksList.faces[0]
                // Points and anchors are moved into clip coordinates before FaceTransform computes
                // the mask placement.
                CoordUtil.toClipCoords(points)
                CoordUtil.toClipCoords(anchors)
                val transform = FaceTransform.toTransform(FaceTransform.computeInfo(points, anchors, width, height))
                val filter = ChannelProgram()
                filter.applyCoords(transform)
                if (imageCache == null) {
                    imageCache = newImageCache()
                }
                // imageCache may have been cleared by release(), which is why it is recreated just
                // above.
                val faceMaskLoader = FaceMaskLoader(Objects.requireNonNull(faceData), width, height, fboAdapter, Objects.requireNonNull(imageCache), filter, null)
                val sourceTexture = faceMaskLoader.loadMask("3920022681a4538451cc7aaa9951cf52", width, height, 0, 1, false)
                // The shader program and loader last only for this one load. The source texture is
                // released once the red mask has been made from it, and the caller owns the
                // returned mask.
                filter.release()
                faceMaskLoader.release()

                val maskTexture = convertToRedMask(sourceTexture)
                fboAdapter.releaseTexture(sourceTexture)
                return maskTexture
            }
        }
        return null
    }

    /**
     * Reads the texture pixels as RGBA bytes, limited to 2000 pixels on the longer side,
     * and caches the result until [clearCachedImage] is called.
     */
    fun readImageData(texture: Texture): ImageData {
        // Returns the cached result for any texture until clearCachedImage is called.
        if (cachedImage != null) {
            return cachedImage!!
        } else {
            var outWidth = texture.width
            var outHeight = texture.height
            val maxWidth = max(texture.width, texture.height)
            if (maxWidth > 2000) {
                // Downscale example: for 4000x3000, scale is 0.5, giving 2000x1500. The whole
                // frame is copied into a texture of that size before reading.
                val scale = 2000f / maxWidth.toFloat()
                outWidth = (texture.width.toFloat() * scale).roundToInt()
                outHeight = (texture.height.toFloat() * scale).roundToInt()
            }

            if (copyRenderer == null) {
                copyRenderer = BlendFilter()
            }
            val outTexture = fboAdapter.createTexture(outWidth, outHeight)
            fboAdapter.attachOutput(outTexture)
            copyRenderer?.blend(texture.textureId, GlUtil.DEFAULT_TRANSFORM, null)
            fboAdapter.unbindFramebuffer()
            // Pixels are read from the scaled copy, not from the original texture.
            val buffer = DebugLog.readPixels(outTexture.textureId, 0, 0, outWidth, outHeight)
            // Four bytes per pixel, matching the RGBA read of outWidth x outHeight.
            val data = ByteArray(outWidth * outHeight * 4)
            // Rewinds the buffer so the bulk get copies from the first byte.
            buffer.position(0)
            buffer.get(data)
            fboAdapter.releaseTexture(outTexture)
            val imageData = ImageData(data, outWidth, outHeight)
            cachedImage = imageData
            return imageData
        }
    }

    // Maps a 0..1 slider value around the 0.5 midpoint, scaled by maxShapeValue
    fun scaleShapeValue(value: Float, maxShapeValue: Float): Float {
        // For example, a value of 0.8 with max 0.5 gives 0.65, and with max 1 it stays 0.8. A
        // value of 0.5 always stays 0.5.
        return (value - 0.5f) * maxShapeValue + 0.5f
    }

    fun isFlashOn(): Boolean {
        return renderModel.flashModel.type != FLASH_TYPE.NONE
    }

    /**
     * Each filter, detector and pool is released and set to null, so the lazy checks rebuild it on
     * next use. The LUT models, renderModel and cachedImage are kept.
     */
    open fun release() {
        makeupFilter?.release()
        makeupFilter = null
        copyRenderer?.release()
        copyRenderer = null
        invertRenderer?.release()
        invertRenderer = null
        lutRenderer?.release()
        lutRenderer = null
        sharpenRenderer?.release()
        sharpenRenderer = null
        temperatureRenderer?.release()
        temperatureRenderer = null
        watermarkRenderer?.release()
        watermarkRenderer = null
        blurFilter?.release()
        blurFilter = null
        softenFilter?.release()
        softenFilter = null
        smoothFilter?.release()
        smoothFilter = null
        brightenFilter?.release()
        brightenFilter = null
        faceDetector?.release()
        faceDetector = null
        faceTracker?.release()
        faceTracker = null
        regionRenderer?.release()
        regionRenderer = null
        tuneRenderer?.release()
        tuneRenderer = null
        shapeRenderer?.release()
        shapeRenderer = null
        beautyRenderer?.release()
        beautyRenderer = null
        facePlumpRenderer?.release()
        facePlumpRenderer = null
        stereoRenderer?.release()
        stereoRenderer = null
        makeupRenderer?.release()
        makeupRenderer = null
        imageCache?.release()
        imageCache = null
        tuneSession?.release()
        tuneSession = null
        maskRenderer?.release()
        maskRenderer = null
        faceParser?.release()
        faceParser = null
    }

    /**
     * Recycles the tracker but keeps the object, so trackFace reuses it.
     */
    fun pauseFaceTracking() {
        faceTracker?.recycle()
    }

    /**
     * Runs skin retouch, then face plump (key 900), then full-face stereo (key 700) on the first
     * face. With no face data the input is returned unchanged.
     */
    fun renderFaceRetouch(inputTexture: Texture, beautyCustomArgs: Map<Int, Float>, beautyMaxValue: Float): Texture {
        val data = AlgorithmRegistry.getFaceData(this.faceDetector!!.sessionToken) ?: return inputTexture
        val landmarks = data.landmarks ?: return inputTexture
        if (landmarks.count > 0) {
            if (beautyRenderer == null) {
                beautyRenderer = BeautyPipeline()
            }
            if (facePlumpRenderer == null) {
                facePlumpRenderer = FacePlumpFilter()
            }
            if (stereoRenderer == null) {
                stereoRenderer = RegionAdjustFilter()
            }
            val info = beautyRenderer!!.beautyInfo
            info.reset()
            // Each slider is multiplied by beautyMaxValue. Skin (key 14) is halved first: a slider
            // of 1 with max 0.8 gives 0.4.
            info.smoothIntensity = (beautyCustomArgs[0] ?: 0.0f) * beautyMaxValue
            info.skinIntensity = (beautyCustomArgs[14] ?: 0.0f) / 2.0f * beautyMaxValue
            info.eyebagIntensity = (beautyCustomArgs[2] ?: 0.0f) * beautyMaxValue
            info.nasolabialIntensity = (beautyCustomArgs[3] ?: 0.0f) * beautyMaxValue
            info.acneIntensity = (beautyCustomArgs[5] ?: 0.0f) * beautyMaxValue
            info.highlightIntensity = (beautyCustomArgs[9] ?: 0.0f) * beautyMaxValue
            info.matteIntensity = (beautyCustomArgs[7] ?: 0.0f) * beautyMaxValue
            info.skinTextureIntensity = (beautyCustomArgs[6] ?: 0.0f) * beautyMaxValue
            info.lipsBrightenIntensity = (beautyCustomArgs[11] ?: 0.0f) * beautyMaxValue
            info.eyesBrightenIntensity = (beautyCustomArgs[18] ?: 0.0f) * beautyMaxValue
            info.teethIntensity = (beautyCustomArgs[1] ?: 0.0f) * beautyMaxValue
            info.clarityIntensity = (beautyCustomArgs[22] ?: 0.0f) * beautyMaxValue
            var outTexture = beautyRenderer!!.beautify(inputTexture, faceDetector!!.sessionToken)

            val plump = facePlumpRenderer
            if (plump != null) {
                // The parser runs only when this intensity leaves the plump filter adjusted.
                plump.facePlumpInfo.updateIntensity(beautyCustomArgs[900] ?: 0.0f)
                if (plump.facePlumpInfo.isAdjusted) {
                    if (faceParser == null) {
                        faceParser = FaceParser()
                    }
                    // The parse result is computed once per face data and reused
                    if (data.parseResult == null) {
                        // Parses pixels of the original input, as cached by readImageData, not the
                        // retouched output.
                        val imageData = readImageData(inputTexture)
                        data.parseResult = faceParser!!.parse(imageData.data, imageData.width, imageData.height)
                    }
                    plump.setParseResult(data.parseResult)
                    // Plump and stereo warp using faceResult and keep the current output size.
                    outTexture = plump.render(outTexture, data.faceResult, outTexture.width, outTexture.height, 0)
                }
            }

            val stereo = stereoRenderer
            if (stereo != null) {
                stereo.stereoInfo.updateFullFaceIntensity(beautyCustomArgs[700] ?: 0.0f)
                outTexture = stereo.render(outTexture, data.faceResult, 0)
            }
            return outTexture
        }
        return inputTexture
    }

    /**
     * Runs global tune values through the local tune renderer. An empty map returns the texture
     * unchanged; otherwise the input is released and a new texture is returned.
     */
    fun applyAdjust(texture: Texture, adjustValuesMap: Map<Long, Float>): Texture {
        var input = texture

        if (adjustValuesMap.isNotEmpty()) {
            val adjustRenderArgs = AdjustRenderArgs()

            for (entry in adjustValuesMap) {
                // Each raw slider is rescaled per key by ParamScaler before rendering.
                adjustRenderArgs.adjustValuesMap[entry.key] = ParamScaler.adjustForKey(entry.key, entry.value)
            }

            val valvoVelModel = ValvoVelModel()
            // A subject mask and a back mask are listed, but maskMap stays empty here, so no mask
            // textures are supplied.
            valvoVelModel.valvoVelInfoList.add(ValvoVelUtils.createMask(MaskType.SUBJECT, false))
            valvoVelModel.valvoVelInfoList.add(ValvoVelUtils.createMask(MaskType.BACK, false))

            if (tuneRenderer == null) {
                tuneRenderer = LocalTuneRenderer()
            }

            if (tuneSession == null) {
                tuneSession = DefaultDevice()
                // Pool of up to 5 render targets, shared with applyRegionAdjust.
                tuneSession!!.setPoolSize(5)
            }

            val maskMap = HashMap<String, Texture>()
            tuneRenderer!!.updateTuneArgs(adjustRenderArgs, valvoVelModel)

            tuneSession?.let { session ->
                val renderTarget = session.obtainRenderTarget(1, input.width, input.height, "adjust")
                tuneRenderer!!.renderSimple(renderTarget, TextureUtils.createTextureMatrix(input.textureId, input.width, input.height), maskMap, null)
                // The input is released only after renderSimple has read it. input is then rebound
                // to the new copy target.
                fboAdapter.releaseTexture(input)
                input = fboAdapter.createTexture(renderTarget.width, renderTarget.height)
                fboAdapter.attachOutput(input)

                if (makeupFilter == null) {
                    makeupFilter = PassThroughFilter()
                }

                makeupFilter!!.render(renderTarget.colorAttachment.id())
                fboAdapter.unbindFramebuffer()
                session.releaseRenderTarget(renderTarget)
            }
        }

        return input
    }

    /**
     * Slider 23 drives a fixed look through renderMakeUp. A value of 1 gives lipstick_plain at 0.5
     * and blush_04 at 0.8, and a value of 0 returns the input untouched.
     */
    fun renderAutoMakeup(inputTexture: Texture, beautyCustomArgs: Map<Int, Float>, maxShapeValue: Float): Texture {
        val value = beautyCustomArgs[23] ?: 0.0f
        if (value == 0.0f) {
            return inputTexture
        }
        val map = LinkedHashMap<String, Float>()
        map["lipstick_plain"] = 0.5f * value
        map["blush_04"] = value * 0.8f
        return renderMakeUp(inputTexture, map)
    }

    fun applyBaseLut(texture: Texture, width: Int, height: Int): Texture {
        // A lutTextureId of -1 means no LUT is loaded, so the input passes through.
        if (lutPrimary.lutTextureId != -1) {
            return applyLutEffect(texture, width, height, lutPrimary.lutTextureId, lutPrimary.getIntensity())
        }
        return texture
    }

    /**
     * The exposure pass always runs and releases the input. The camera LUTs follow only when
     * isCameraLutOpen is set and each model canUseRender, then temperature when it is on and not
     * default.
     */
    fun renderCameraEffect(inputTexture: Texture): Texture {
        val width = inputTexture.width
        val height = inputTexture.height
        if (sharpenRenderer == null) {
            sharpenRenderer = ExposureFilter()
        }
        var outTexture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(outTexture)
        sharpenRenderer?.render(inputTexture.textureId, renderModel.exposure)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        if (renderModel.isCameraLutOpen) {
            if (lutAux.canUseRender()) {
                outTexture = applyLutEffect(outTexture, width, height, lutAux.lutTextureId, lutAux.getIntensity())
            }
            if (lutBase.canUseRender()) {
                outTexture = applyLutEffect(outTexture, width, height, lutBase.lutTextureId, lutBase.getIntensity())
            }
        }
        if (renderModel.isTemperatureOpen && !renderModel.temperatureModel.isDefault) {
            return applyTemperature(outTexture, width, height, renderModel.temperatureModel.temperature)
        }
        return outTexture
    }

    fun applyContrast(inputTexture: Texture): Texture {
        // A value of 50 is neutral and skips the pass.
        if (renderModel.contrast == 50.0f) {
            return inputTexture
        }
        if (blurFilter == null) {
            val filter = ContrastFilter()
            filter.init()
            blurFilter = filter
        }
        blurFilter!!.setContrast(renderModel.contrast)
        return blurFilter!!.render(inputTexture)
    }

    fun trackFace(texture: Texture) {
        // The tracker is created on first use and bound to fboAdapter.
        if (faceTracker == null) {
            faceTracker = DetectRenderer(fboAdapter)
        }
        faceTracker!!.track(texture)
    }

    fun detectFace(texture: Texture, action: Int) {
        // Only the first call creates the detector and sets its mode, so later action values are
        // ignored.
        if (faceDetector == null) {
            // Blocks until the detector reports that it is ready
            val latch = CountDownLatch(1)
            faceDetector = FaceDetectHelper(fboAdapter)
            faceDetector!!.setMode(action)
            // The callback counts the latch down whatever its ready value, so any callback ends
            // the wait.
            faceDetector?.setCallback {
                countDown(latch, it)
            }
            latch.await()
        }

        faceDetector!!.detect(texture)
    }

    /**
     * Ends the wait in detectFace. The ready value is not used.
     */
    private fun countDown(latch: CountDownLatch, ready: Boolean) {
        latch.countDown()
    }

    /**
     * Returns the input when no light model is set. Otherwise the region LUT runs first, then the
     * region adjust with the all-area and front args.
     */
    fun renderLightEffect(inputTexture: Texture, width: Int, height: Int): Texture {
        if (renderModel.lightRenderModel == null) {
            return inputTexture
        }
        val lutTexture = renderAdjustRegionLut(inputTexture, width, height)
        val allArgs = renderModel.lightRenderModel?.allAdjustRenderArgs
        return applyRegionAdjust(lutTexture, allArgs, renderModel.lightRenderModel?.frontAdjustRenderArgs)
    }

    /**
     * Applies the region adjustments, using the face mask as the subject region;
     * returns the input unchanged when no face mask is available.
     */
    fun applyRegionAdjust(
        inputTexture: Texture,
        regionAllAdjustRenderArgs: AdjustRenderArgs?,
        regionFrontAdjustRenderArgs: AdjustRenderArgs?,
    ): Texture {
        // A 320x320 face mask. With no mask the input is returned unchanged, and nothing has been
        // released.
        val maskTexture = renderFaceMask(faceDetector!!.sessionToken, 320, 320) ?: return inputTexture
        val valvoVelModel = ValvoVelModel()
        if (tuneRenderer == null) {
            tuneRenderer = LocalTuneRenderer()
        }
        if (tuneSession == null) {
            tuneSession = DefaultDevice()
            tuneSession!!.setPoolSize(5)
        }
        val maskMap = HashMap<String, Texture>()
        val valvoVelInfoList = valvoVelModel.valvoVelInfoList
        // Front-only args go onto the subject mask. The all-area args go to updateTuneArgs below.
        if (regionFrontAdjustRenderArgs != null) {
            val info = ValvoVelUtils.createMask(MaskType.SUBJECT, false)
            info.adjustRenderArgs.copyValueFrom(regionFrontAdjustRenderArgs)
            valvoVelInfoList.add(info)
        } else {
            valvoVelInfoList.add(ValvoVelUtils.createMask(MaskType.SUBJECT, false))
        }
        valvoVelInfoList.add(ValvoVelUtils.createMask(MaskType.BACK, false))
        // The subject entry was added just above, so the lookup always finds it.
        val subjectMask = valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }!!
        // The tune renderer pairs mask textures with entries by mask id.
        maskMap[subjectMask.id] = maskTexture
        tuneRenderer!!.updateTuneArgs(regionAllAdjustRenderArgs, valvoVelModel)

        val session = tuneSession
        if (session != null) {
            val renderTarget = session.obtainRenderTarget(1, inputTexture.width, inputTexture.height, "adjust")
            tuneRenderer!!.renderSimple(renderTarget, TextureUtils.createTextureMatrix(inputTexture.textureId, inputTexture.width, inputTexture.height), maskMap, null)
            // Input is released after rendering. On this path the mask is released too, and the
            // caller owns only outTexture.
            fboAdapter.releaseTexture(inputTexture)
            val outTexture = fboAdapter.createTexture(renderTarget.width, renderTarget.height)
            fboAdapter.attachOutput(outTexture)
            if (makeupFilter == null) {
                makeupFilter = PassThroughFilter()
            }
            makeupFilter!!.render(renderTarget.colorAttachment.id())
            fboAdapter.unbindFramebuffer()
            session.releaseRenderTarget(renderTarget)
            fboAdapter.releaseTexture(maskTexture)
            return outTexture
        }
        // When no pool exists the mask is still released, and the input is returned unchanged.
        fboAdapter.releaseTexture(maskTexture)
        return inputTexture
    }

    fun renderAdjustRegionLut(texture: Texture, width: Int, height: Int): Texture {
        // The light-model LUT is applied only when its texture is loaded (id not -1).
        if (lutRegion.lutTextureId != -1) {
            return applyLutEffect(texture, width, height, lutRegion.lutTextureId, lutRegion.getIntensity())
        }
        return texture
    }

    /**
     * Blends the LUT at the given intensity into a new texture of width by height. The input
     * texture is released.
     */
    fun applyLutEffect(texture: Texture, width: Int, height: Int, lutTextureId: Int, intensity: Float): Texture {
        if (lutRenderer == null) {
            lutRenderer = LutFilter()
        }
        val outTexture = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(outTexture)
        lutRenderer?.render(texture.textureId, lutTextureId, intensity)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(texture)
        return outTexture
    }
}
