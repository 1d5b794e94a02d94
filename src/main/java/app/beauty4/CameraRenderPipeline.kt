/*
 * Runs a camera frame through a chain of GPU passes: exposure and LUT grading, white balance,
 * preset and camera filters, beauty and face shaping, contrast, saturation, tint, sharpening,
 * zebra, glow, focus peaking and a watermark. Each apply method takes a Texture and returns the
 * one the next pass should use. Drawing passes create an output through fboAdapter, attach it,
 * draw, unbind and often release the input, so a passed texture counts as consumed unless it comes
 * back unchanged. Renderers are built lazily on first use and kept in fields until release(). All
 * settings are read from renderModel.
 */
package app.beauty4

import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.util.Log

import com.weltetec.camfilter.bean.CamFilterParam
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorFilterManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.entity.UsingFilterItem

import app.camera.effect.CameraRenderModel
import app.math.RenderContext
import app.math.Texture
import app.filter3.ContrastFilter
import app.filter3.ExposureClipFilter
import app.filter3.GlowRenderer
import app.filter3.SaturationFilter
import app.filter3.SharpenFilter
import app.filter3.TintTemperatureFilter
import app.util3.MathUtils
import app.shader.FloatBuffers
import app.image.BitmapUtil
import app.node.FilterPipeline
import app.beauty6.BeautyRenderer
import app.beauty6.FacePlumpFilter
import app.beauty6.RegionAdjustFilter
import app.beauty6.ShapeFilter
import gl.filter.ExposureFilter
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import app.gl.filter.WhiteBalanceFilter
import filter.watermark.WatermarkDrawer
import zentanix.render.CameraRenderer
import graphics.FrameBuffer
import graphics.TextureUtils
import camerafilter.CameraFilterRenderer
import camerafilter.CameraFilterRendererFactory
import filter.gl.FocusPeakRenderer
import app.loader.BitmapLoader
import app.reshape2.AlgorithmRegistry

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Abstract base that holds the GL helpers and the per-pass renderers shared by all apply methods;
 * each renderer field stays null until its pass first runs.
 */
abstract class CameraRenderPipeline(fboAdapter: RenderContext) {

    /**
     * Creates, attaches, unbinds, copies and releases every intermediate texture, so all passes
     * share one framebuffer binding discipline.
     */
    @JvmField val fboAdapter: RenderContext
    @JvmField var colorBuffer: PassThroughFilter? = null
    /**
     * Filled from renderModel.exposureTimeLutParams by updateLuts; applyFilterStack uses it after
     * lutSecondary when ISO rendering is on.
     */
    @JvmField val lutPrimary = LutModel()
    /**
     * Filled from renderModel.isoLutParams; applied before lutPrimary in applyFilterStack.
     */
    @JvmField val lutSecondary = LutModel()
    /**
     * Filled from renderModel.beautyLutParams; applied by applyLut only when teldeFen is non-zero.
     */
    @JvmField val lutOverlay = LutModel()
    @JvmField val lutTertiary = LutModel()
    @JvmField val lutQuaternary = LutModel()
    @JvmField var lutFilter: LutFilter? = null
    @JvmField var faceTracker: FaceDetectHelper? = null
    @JvmField var portraitRenderer: DetectRenderer? = null
    @JvmField var saturationFilter: ExposureFilter? = null
    @JvmField var whiteBalanceFilter: WhiteBalanceFilter? = null
    @JvmField var cameraFilterRenderer: CameraFilterRenderer? = null
    @JvmField var ndFilterRenderer: FilterPipeline? = null
    @JvmField var analogFilterRenderer: CameraRenderer? = null
    @JvmField val camFilterParam = CamFilterParam()
    @JvmField var vignetteRenderer: WatermarkDrawer? = null
    @JvmField var sharpenRenderer: ContrastFilter? = null
    @JvmField var dehazeRenderer: SharpenFilter? = null
    @JvmField var shadowRenderer: TintTemperatureFilter? = null
    @JvmField var toneRenderer: ExposureClipFilter? = null
    @JvmField var glowRenderer: GlowRenderer? = null
    @JvmField var highlightRenderer: SaturationFilter? = null
    /**
     * Cache of preset LUTs as (presetId, GL texture id), oldest first; applyPresetLut adds and
     * evicts entries and release() deletes every texture still listed.
     */
    @JvmField var appliedLuts = ArrayList<Pair<Int, Int>>()
    /**
     * Settings snapshot read by every pass; overwritten by updateRenderModel.
     */
    @JvmField val renderModel = CameraRenderModel()
    @JvmField var shapeRenderer: ShapeFilter? = null
    @JvmField var facePlumpRenderer: FacePlumpFilter? = null
    @JvmField var stereoBrowRenderer: RegionAdjustFilter? = null
    @JvmField var faceBeautyRenderer: BeautyRenderer? = null
    @JvmField var bokehRenderer: AutoToneFilter? = null
    @JvmField var focusPeakRenderer: FocusPeakRenderer? = null

    init {
        this.fboAdapter = fboAdapter
    }

    companion object {
        @JvmStatic
        fun releaseLatch(latch: CountDownLatch, flag: Boolean) {
            latch.countDown()
        }
    }

    /**
     * Draws inputTexture with the given temperature into a new width x height texture, then
     * releases the input and returns the new texture.
     */
    fun applyWhiteBalance(inputTexture: Texture, width: Int, height: Int, temperature: Float): Texture {
        if (whiteBalanceFilter == null) {
            whiteBalanceFilter = WhiteBalanceFilter()
        }
        val output = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(output)
        whiteBalanceFilter?.setTemperature(inputTexture.getTextureId(), temperature)
        Log.e("TAG", "renderWhiteBalance: $temperature")
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return output
    }

    /**
     * When zebra is off, the result is a texture from copyTexture that is cleared to the current
     * clear colour, and the input is not released. When zebra is on, the four zebra settings are
     * sent to the tone filter as fractions, e.g. zebraOver 80 becomes 0.8.
     */
    fun applyColorAdjust(inputTexture: Texture): Texture {
        val zebra = renderModel.zebraRenderModel
        if (!zebra.isUseZebra) {
            val output = fboAdapter.copyTexture(inputTexture)
            fboAdapter.attachOutput(output)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            fboAdapter.unbindFramebuffer()
            return output
        }
        val tone = toneRenderer ?: ExposureClipFilter().also {
            it.init()
            toneRenderer = it
        }
        tone.setMode(zebra.zebraType)
        tone.setOver(zebra.zebraOver / 100.0f)
        tone.setCorrect(zebra.zebraCorrect / 100.0f)
        tone.setUnder(zebra.zebraUnder / 100.0f)
        // The input is handed over with retain() called on it, unlike applyClarity,
        // applyHighlight, applyShadow and applyDehaze, which pass it as is.
        return tone.process(inputTexture.retain())
    }

    fun setColorBuffer(buffer: PassThroughFilter?) {
        colorBuffer = buffer
    }

    /**
     * The first three models are passed a true flag with their params from renderModel; the other
     * two are given bitmaps from BitmapLoader on every call.
     */
    fun updateLuts() {
        lutPrimary.updateIfNeed(renderModel.exposureTimeLutParams, true)
        lutSecondary.updateIfNeed(renderModel.isoLutParams, true)
        lutOverlay.updateIfNeed(renderModel.beautyLutParams, true)
        lutQuaternary.updateIfNeed(BitmapLoader.load("7e81d5ed34d938786eb6330a8ed1c769"))
        lutTertiary.updateIfNeed(BitmapLoader.load("36c539be39fa05a9f507702cf520d8eb"))
    }

    /**
     * Copies the caller's values into the held model, then refreshes the LUTs so their textures
     * match the new params before the next frame.
     */
    fun updateRenderModel(model: CameraRenderModel) {
        renderModel.copyValueFrom2(model)
        updateLuts()
    }

    fun getRenderModel(): CameraRenderModel = renderModel

    fun getPortraitRenderer(): DetectRenderer? = portraitRenderer

    fun getFaceTracker(): FaceDetectHelper? = faceTracker

    fun getFboAdapter(): RenderContext = fboAdapter

    fun getColorBuffer(): PassThroughFilter? = colorBuffer

    /**
     * Any flash type other than NONE counts; detectFaces also uses this condition to decide
     * whether to track faces.
     */
    fun hasFlash(): Boolean = renderModel.cameraFlashModel.type != FLASH_TYPE.NONE

    /**
     * Releases each lazily created renderer and nulls its field, so a later apply call builds a
     * fresh one. The cached preset LUT textures are deleted by id and the list is emptied.
     */
    open fun release() {
        colorBuffer?.release()
        colorBuffer = null
        lutFilter?.release()
        lutFilter = null
        saturationFilter?.release()
        saturationFilter = null
        whiteBalanceFilter?.release()
        whiteBalanceFilter = null
        cameraFilterRenderer?.release()
        cameraFilterRenderer = null
        ndFilterRenderer?.release()
        ndFilterRenderer = null
        analogFilterRenderer?.releaseRenders()
        analogFilterRenderer = null
        vignetteRenderer?.release()
        vignetteRenderer = null
        sharpenRenderer?.release()
        sharpenRenderer = null
        dehazeRenderer?.release()
        dehazeRenderer = null
        highlightRenderer?.release()
        highlightRenderer = null
        shadowRenderer?.release()
        shadowRenderer = null
        toneRenderer?.release()
        toneRenderer = null
        glowRenderer?.release()
        glowRenderer = null
        focusPeakRenderer?.release()
        focusPeakRenderer = null
        faceTracker?.release()
        faceTracker = null
        portraitRenderer?.releaseFilter()
        portraitRenderer = null
        bokehRenderer?.release()
        bokehRenderer = null
        for (pair in appliedLuts) {
            FloatBuffers.deleteTexture(pair.second)
        }
        appliedLuts.clear()
    }

    fun refreshPortrait() {
        portraitRenderer?.recycle()
    }

    /**
     * Two blend passes of one FocusPeakRenderer: the first draws the input with zebraTexture into
     * a copy-sized output, the second draws that result with peakFocusTexture. All three inputs
     * and the intermediate texture are released, and only the second pass's texture is returned.
     */
    fun applyFocusPeaking(inputTexture: Texture, zebraTexture: Texture, peakFocusTexture: Texture): Texture {
        val focus = focusPeakRenderer ?: FocusPeakRenderer(1).also { focusPeakRenderer = it }
        val output = fboAdapter.copyTexture(inputTexture)
        fboAdapter.attachOutput(output)
        focus.render(inputTexture.getTextureId(), zebraTexture.getTextureId(), 1.0f)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        val result = fboAdapter.copyTexture(output)
        fboAdapter.attachOutput(result)
        focus.render(output.getTextureId(), peakFocusTexture.getTextureId(), 1.0f)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(output)
        fboAdapter.releaseTexture(zebraTexture)
        fboAdapter.releaseTexture(peakFocusTexture)
        return result
    }

    /**
     * Skipped when teldeFen is 0. Otherwise faceTracker must already exist, which detectFaces
     * ensures; if it does not, the !! throws a NullPointerException. The base beauty pass always
     * runs, then plump and stereo-brow passes run only when their intensity is above 0, each
     * feeding on the previous output.
     */
    fun applyBeauty(inputTexture: Texture, beautyInfo: BeautyInfo): Texture {
        if (renderModel.teldeFen == 0) {
            return inputTexture
        }
        if (faceBeautyRenderer == null) {
            faceBeautyRenderer = BeautyRenderer()
        }
        if (facePlumpRenderer == null) {
            facePlumpRenderer = FacePlumpFilter()
        }
        if (stereoBrowRenderer == null) {
            stereoBrowRenderer = RegionAdjustFilter()
        }
        faceBeautyRenderer!!.getBeautyInfo().copyValueFrom(beautyInfo)
        var output = faceBeautyRenderer!!.renderWithFilter(inputTexture, faceTracker!!.getSessionToken())
        val facePlumpIntensity = beautyInfo.facePlumpIntensity
        if (facePlumpIntensity > 0.0f && facePlumpRenderer != null) {
            facePlumpRenderer!!.plumpInfo.updateIntensity(facePlumpIntensity)
            // Face data is looked up by the tracker's session token; if none is found, plumping
            // still runs with whatever source the filter already holds.
            val faceData = AlgorithmRegistry.getFaceDataBuffer(faceTracker!!.getSessionToken())
            if (faceData != null) {
                facePlumpRenderer!!.setSource(faceData.getFaceInfo())
            }
            output = facePlumpRenderer!!.applyPlump(output, output.getWidth(), output.getHeight(), 0)
        }
        if (beautyInfo.stereoBrowIntensity > 0.0f && stereoBrowRenderer != null) {
            stereoBrowRenderer!!.getStereoInfo().updateFullFaceIntensity(beautyInfo.stereoBrowIntensity)
            output = stereoBrowRenderer!!.applyRegions(output, 0)
        }
        return output
    }

    /**
     * Applies the lutOverlay grade at its own intensity through applyLutTexture, which consumes
     * the input; otherwise it returns the input untouched.
     */
    fun applyLut(inputTexture: Texture, width: Int, height: Int): Texture {
        if (renderModel.teldeFen != 0 && lutOverlay.canUseRender()) {
            return applyLutTexture(inputTexture, width, height, lutOverlay.getLutTextureId(), lutOverlay.getIntensity())
        }
        return inputTexture
    }

    /**
     * Fixed order: an exposure pass into a new texture (the input is released), then the ISO LUT
     * and the exposure-time LUT if each is ready and isUseIsoRender is set, then white balance.
     * White balance runs only when isUseWhiteBalanceRender is true and whiteBalanceModel is not
     * enabled, and it uses whiteBalanceModel.exposure as the temperature.
     */
    fun applyFilterStack(inputTexture: Texture): Texture {
        val width = inputTexture.getWidth()
        val height = inputTexture.getHeight()
        if (saturationFilter == null) {
            saturationFilter = ExposureFilter()
        }
        var output = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(output)
        saturationFilter?.render(inputTexture.getTextureId(), renderModel.exposure)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        if (renderModel.isUseIsoRender) {
            if (lutSecondary.canUseRender()) {
                output = applyLutTexture(output, width, height, lutSecondary.getLutTextureId(), lutSecondary.getIntensity())
            }
            if (lutPrimary.canUseRender()) {
                output = applyLutTexture(output, width, height, lutPrimary.getLutTextureId(), lutPrimary.getIntensity())
            }
        }
        if (renderModel.isUseWhiteBalanceRender && !renderModel.whiteBalanceModel.isEnabled) {
            return applyWhiteBalance(output, width, height, renderModel.whiteBalanceModel.exposure)
        }
        return output
    }

    fun applyClarity(inputTexture: Texture): Texture {
        // 50 counts as neutral contrast, so the input is returned as is and no filter is created.
        if (renderModel.contrastIntensity == 50.0f) {
            return inputTexture
        }
        val contrast = sharpenRenderer ?: ContrastFilter().also {
            it.init()
            sharpenRenderer = it
        }
        contrast.setContrast(renderModel.contrastIntensity)
        return contrast.process(inputTexture)
    }

    /**
     * Creates the detect renderer on first call and feeds it this frame; refreshPortrait calls
     * recycle on the same renderer.
     */
    fun feedPortrait(texture: Texture) {
        if (portraitRenderer == null) {
            portraitRenderer = DetectRenderer(fboAdapter)
        }
        portraitRenderer!!.detect(texture)
    }

    fun detectFaces(inputTexture: Texture, detectType: Int) {
        // Tracking is skipped unless beauty (teldeFen non-zero), SolvoVex or a flash type is in
        // use.
        if (renderModel.teldeFen == 0 && !renderModel.isUseSolvoVex && renderModel.cameraFlashModel.type == FLASH_TYPE.NONE) {
            return
        }
        var tracker = faceTracker
        if (tracker == null) {
            val latch = CountDownLatch(1)
            tracker = FaceDetectHelper(fboAdapter)
            tracker.setMode(detectType)
            // The field is set before waiting, so later calls reuse this tracker instead of
            // creating another.
            faceTracker = tracker
            // blocks until the tracker invokes its callback
            tracker.setCallback { flag -> releaseLatch(latch, flag) }
            latch.await()
        }
        tracker.detect(inputTexture)
    }

    /**
     * Returns the input unchanged when no preset is chosen (-1), the preset is not downloaded, its
     * file is missing or the bitmap fails to decode. A cached texture is reused at full intensity;
     * otherwise the bitmap is uploaded, recycled and cached.
     */
    fun applyPresetLut(inputTexture: Texture, width: Int, height: Int): Texture {
        val presetId = renderModel.presetRenderModel.presetId
        if (presetId == -1 || !BraviNorFilterManager.isPresetDownloaded(presetId)) {
            return inputTexture
        }
        // Searches a copy of the list, so the lookup does not run over the cache while it is being
        // changed.
        val cached = appliedLuts.toList().find { it.first == presetId }
        if (cached != null) {
            return applyLutTexture(inputTexture, width, height, cached.second, 1.0f)
        }
        val filePath = BraviNorFilterManager.getFilePath(presetId)
        if (!File(filePath).exists()) {
            return inputTexture
        }
        val bitmap = BitmapFactory.decodeFile(filePath)
        if (!BitmapUtil.isAlive(bitmap)) {
            return inputTexture
        }
        val lutTextureId = FloatBuffers.uploadBitmap(bitmap)
        BitmapUtil.recycleSafely(bitmap)
        val result = applyLutTexture(inputTexture, width, height, lutTextureId, 1.0f)
        // evicts the oldest cached LUT texture once the cache exceeds ten entries
        if (appliedLuts.size > 10) {
            val oldest = appliedLuts[0]
            FloatBuffers.deleteTexture(oldest.second)
            appliedLuts.removeAt(0)
        }
        appliedLuts.add(Pair(presetId, lutTextureId))
        return result
    }

    /**
     * A filter id of -1, or an id with no config that is not an imported LUT, leaves the input
     * untouched. An imported LUT without a config gets a synthetic one with filterType 2.
     */
    fun applyCameraFilter(inputTexture: Texture, width: Int, height: Int): Texture {
        val model = renderModel.cameraFilterModel
        if (model.filterId == -1) {
            return inputTexture
        }
        var configModel: _2ndLMenuVelvoZoParamsConfigModel? = CameraFilterConfigLoader.getInstance().getFilter(model.filterId)
        if (VelvoZoModel.isImportedLut(model.filterId) && configModel == null) {
            configModel = _2ndLMenuVelvoZoParamsConfigModel()
            configModel.filterType = 2
            configModel.filterId = model.filterId
        }
        if (configModel == null) {
            return inputTexture
        }
        val output = fboAdapter.createTexture(width, height)
        val wrapper = FrameBuffer.create(width, height)
        if (analogFilterRenderer == null) {
            analogFilterRenderer = CameraRenderer()
        }
        if (ndFilterRenderer == null) {
            ndFilterRenderer = FilterPipeline()
        }
        if (cameraFilterRenderer == null) {
            val renderer = CameraFilterRendererFactory.getInstance().create()
            renderer.init()
            cameraFilterRenderer = renderer
        }
        camFilterParam.setId(model.filterId)
        // Only this LUT intensity is clamped, e.g. 130 becomes 100; the ND, old-roll and Koloro
        // branches get model.intensity unclamped.
        camFilterParam.setLutIntensity(MathUtils.clamp(model.intensity, 0, 100))
        try {
            // Branches are tried in this order and at most one runs; each draws into the temporary
            // FrameBuffer from a wrapper around the input's texture id.
            if (configModel.isCamera || configModel.isLut) {
                val source = TextureUtils.wrapTexture(inputTexture.getTextureId(), width, height)
                cameraFilterRenderer?.apply {
                    setParams(camFilterParam)
                    render(wrapper, source, true)
                }
            } else if (configModel.isND) {
                val source = TextureUtils.wrapTexture(inputTexture.getTextureId(), width, height)
                ndFilterRenderer?.render(wrapper, source, null, configModel.filterType, configModel.filterId, model.intensity)
            } else if (configModel.isOldroll) {
                val analogCamera = configModel.analogCamera
                val source = TextureUtils.wrapTexture(inputTexture.getTextureId(), width, height)
                analogFilterRenderer?.apply {
                    setCameraAndStrength(analogCamera, model.intensity)
                    render(wrapper, source)
                }
            } else if (configModel.isKoloro) {
                val filters = ArrayList<UsingFilterItem>()
                filters.add(UsingFilterItem(model.filterId, model.intensity))
                val source = TextureUtils.wrapTexture(inputTexture.getTextureId(), width, height)
                ndFilterRenderer?.apply {
                    setEnabled(true)
                    setFilters(filters)
                    render(wrapper, source, null, configModel.filterType, configModel.filterId, model.intensity)
                }
            }
            // The FrameBuffer's colour attachment is copied into the fboAdapter texture with a
            // pass-through draw, so the result lives in the adapter's texture type.
            fboAdapter.attachOutput(output)
            if (colorBuffer == null) {
                colorBuffer = PassThroughFilter()
            }
            colorBuffer?.render(wrapper.getColorAttachment().id())
            fboAdapter.unbindFramebuffer()
        } finally {
            // The temporary FrameBuffer is freed even if a renderer throws; the input is released
            // only after the copy succeeds.
            FrameBuffer.releaseTarget(wrapper)
        }
        fboAdapter.releaseTexture(inputTexture)
        return output
    }

    /**
     * Shared LUT helper: draws the input through lutTextureId at the given intensity into a new
     * texture, then releases the input. The LUT texture itself is not released here.
     */
    fun applyLutTexture(inputTexture: Texture, width: Int, height: Int, lutTextureId: Int, intensity: Float): Texture {
        if (lutFilter == null) {
            lutFilter = LutFilter()
        }
        val output = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(output)
        lutFilter?.render(inputTexture.getTextureId(), lutTextureId, intensity)
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return output
    }

    fun applyGrain(inputTexture: Texture): Texture {
        // Mirrors applyColorAdjust: with focus peaking off, the result is a cleared copy-sized
        // texture and the input stays unreleased.
        if (!renderModel.isUseFocusPeaking) {
            val output = fboAdapter.copyTexture(inputTexture)
            fboAdapter.attachOutput(output)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            fboAdapter.unbindFramebuffer()
            return output
        }
        val glow = glowRenderer ?: GlowRenderer().also {
            it.init()
            glowRenderer = it
        }
        return glow.process(inputTexture.retain())
    }

    fun applyHighlight(inputTexture: Texture): Texture {
        // 50 counts as neutral saturation and skips the pass.
        if (renderModel.saturationIntensity == 50.0f) {
            return inputTexture
        }
        val highlight = highlightRenderer ?: SaturationFilter().also {
            it.init()
            highlightRenderer = it
        }
        highlight.setSaturation(renderModel.saturationIntensity)
        return highlight.process(inputTexture)
    }

    /**
     * Needs faceTracker to exist, because the !! throws otherwise. If teldeFen is 0 or no face
     * data is registered for the session, the input is returned unchanged; otherwise shapeInfo is
     * copied in and the faces' rectangles drive the warp.
     */
    fun applyShape(inputTexture: Texture, shapeInfo: ShapeInfo): Texture {
        if (renderModel.teldeFen == 0) {
            return inputTexture
        }
        val faceData = AlgorithmRegistry.getFaceDataBuffer(faceTracker!!.getSessionToken())
        if (faceData == null) {
            return inputTexture
        }
        val shape = shapeRenderer ?: ShapeFilter().also { shapeRenderer = it }
        shape.getShapeInfo().copyValueFrom(shapeInfo)
        return shape.applyShapeWithFaces(inputTexture, faceData.getFaceRect(), 0)
    }

    fun applyDehaze(inputTexture: Texture): Texture {
        // Here 0, not 50, is the neutral value, so any non-zero sharpness runs the filter.
        if (renderModel.sharpenIntensity == 0.0f) {
            return inputTexture
        }
        val dehaze = dehazeRenderer ?: SharpenFilter().also {
            it.init()
            dehazeRenderer = it
        }
        dehaze.setSharpness(renderModel.sharpenIntensity)
        return dehaze.process(inputTexture)
    }

    /**
     * Always runs; whether the effect applies is passed through setEnabled from isUseSolvoVex. The
     * session token is null when no tracker exists yet.
     */
    fun applyBokeh(inputTexture: Texture): Texture {
        val bokeh = bokehRenderer ?: AutoToneFilter(fboAdapter).also { bokehRenderer = it }
        bokeh.setEnabled(renderModel.isUseSolvoVex)
        bokeh.setPribeNo(faceTracker?.getSessionToken())
        return bokeh.apply(inputTexture)
    }

    fun applyShadow(inputTexture: Texture): Texture {
        // Only tint is taken from the model; temperature is fixed at 50.0.
        if (renderModel.tintIntensity == 50.0f) {
            return inputTexture
        }
        val shadow = shadowRenderer ?: TintTemperatureFilter().also {
            it.init()
            shadowRenderer = it
        }
        shadow.setTint(renderModel.tintIntensity)
        shadow.setTemperature(50.0)
        return shadow.process(inputTexture)
    }

    /**
     * Draws the input with the watermark into a new texture when isRenderWatermark is set; in that
     * case the input is not released here.
     */
    fun applyVignette(inputTexture: Texture, width: Int, height: Int): Texture {
        if (!renderModel.isRenderWatermark) {
            return inputTexture
        }
        if (vignetteRenderer == null) {
            vignetteRenderer = WatermarkDrawer()
        }
        val output = fboAdapter.createTexture(width, height)
        fboAdapter.attachOutput(output)
        vignetteRenderer?.drawWatermark(inputTexture, true)
        fboAdapter.unbindFramebuffer()
        return output
    }
}
