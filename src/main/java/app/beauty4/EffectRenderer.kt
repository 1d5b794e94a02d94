/*
 * Runs a camera frame through a fixed chain of GPU effect stages, each taking a texture and
 * returning either that same texture or a new one that the next stage consumes. Stages that draw
 * into a fresh framebuffer texture release their input afterwards, so only the final texture stays
 * with the caller. Filters are built lazily on first use from the render model's settings and kept
 * in fields until release frees and clears them. The highlight stage reads the frame back to the
 * CPU to find bright regions, which then drive a GPU blur pass.
 */
package app.beauty4

import app.adjust.AdjustRenderer
import app.bitmaputil.BitmapUtil
import blur.BlurFilter
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.prilaren.focus.HighlightExtractor
import com.prilaren.focus.bean.childParams.ConnectInfo
import gl.filter.PassThroughFilter
import flare.FlareFilterParams
import graphics.TextureUtils
import app.lens2.LensEffectBinder
import app.math.RenderContext
import app.math.Texture
import app.render5.FlareFilter
import app.render5.RotateBlurRenderer
import app.style.TextStyle
import java.nio.ByteBuffer

/**
 * The constructor argument must be non-null; the !! throws NullPointerException before the parent
 * pipeline is built.
 */
class EffectRenderer(fboAdapter: RenderContext?) : CameraRenderPipeline(
    fboAdapter!!
) {
    /**
     * Downloads the texture into a bitmap, scales it with the 2000 size argument, flips its rows
     * and copies them as 4 bytes per pixel for the native extractor; each bitmap is recycled once
     * the next exists, and the extractor is released before its results return.
     */
    fun extractHighlights(inputTexture: Texture): Array<ConnectInfo> {
        val bitmap = inputTexture.toBitmap()
        val size = 2000
        val scaledBitmap = BitmapUtil.resizeByMode(bitmap, size)
        bitmap.recycle()
        val width = scaledBitmap.width
        val height = scaledBitmap.height
        val tmpBitmap = BitmapUtil.flipVertical(scaledBitmap, true)
        val bytes = ByteArray(width * height * 4)
        // copyPixelsToBuffer throws if the bitmap holds more bytes than this width times height
        // times 4 array.
        tmpBitmap.copyPixelsToBuffer(ByteBuffer.wrap(bytes))
        tmpBitmap.recycle()

        val extractor = HighlightExtractor()
        extractor.initExtractor(bytes, width, height)
        val infos = extractor.detectHighlights(extractor.getThreshold())
        extractor.release()

        return infos
    }

    /**
     * The original width and height are read once before any stage and handed to the camera
     * filter, LUT and bokeh stages; faces are detected on the filtered frame so the beauty and
     * shape stages that follow work from current face data.
     */
    fun applyEffects(inputTexture: Texture): Texture {
        var inputTexture = inputTexture
        val inW = inputTexture.width
        val inH = inputTexture.height

        inputTexture = applyFilterStack(inputTexture)
        inputTexture = applyClarity(inputTexture)
        inputTexture = applyHighlight(inputTexture)
        inputTexture = applyDehaze(inputTexture)
        inputTexture = applyShadow(inputTexture)
        inputTexture = applyCameraFilter(inputTexture, inW, inH)
        detectFaces(inputTexture, 0)
        if (hasFlash()) {
            feedPortrait(inputTexture)
        }

        val cameraFilterModel = getRenderModel()
        inputTexture = applyBeauty(inputTexture, cameraFilterModel.getBeautyParams())
        inputTexture =
            applyShape(inputTexture, cameraFilterModel.getShapeParams())

        inputTexture = applyGrain2(inputTexture)
        inputTexture = applyLut(inputTexture, inW, inH)
        inputTexture = applyBokeh(inputTexture, inW, inH)
        inputTexture = applyPresetLut(inputTexture)
        inputTexture = applyFlare(inputTexture)
        inputTexture = applyFlash(inputTexture)
        inputTexture = applyRadiusBlur(inputTexture)
        inputTexture = applyHighlight2(inputTexture)
        refreshPortrait()
        return inputTexture
    }

    /**
     * 镜头光、超光效果
     */
    fun applyHighlight2(inputTexture: Texture): Texture {
        // Returns the input untouched unless the tune model enables highlights.
        if (!getRenderModel().getTuneModel().isHighlightEnabled()) {
            return inputTexture
        }
        if (highlightFilter == null) {
            highlightFilter = BlurFilter()
            highlightFilter!!.init()
        }
        // This adds a full GPU-to-CPU readback and rescale each time the stage runs.
        val connectInfos = extractHighlights(inputTexture)
        highlightFilter?.run {
            setConnectInfos(connectInfos)
            // The shared style's color field is overwritten on every call with the number of
            // detected regions, e.g. 3 regions set it to 3.
            flareParams.color = connectInfos.size
            setParams(flareParams)
            setSize(inputTexture.width, inputTexture.height)
            render(inputTexture.textureId)
        }
        // The blur filter draws into its own output, so a pass-through draw copies that result
        // into a new framebuffer texture the caller owns; the input is then released.
        val outputTexture = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
        fboAdapter.attachOutput(outputTexture)
        colorBuffer = colorBuffer ?: PassThroughFilter()
        colorBuffer!!.render(highlightFilter!!.getOutputTexture())
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return outputTexture
    }

    fun applyGrain2(inTexture: Texture): Texture {
        // Grain mode 2 bypasses the stage; any other mode runs the adjust renderer with the
        // current grain params.
        if (getRenderModel().getGrainMode() == 2) {
            return inTexture
        }
        if (grainFilter == null) {
            grainFilter = AdjustRenderer()
        }
        grainFilter!!.setRenderArgs(getRenderModel().getGrainParams())
        return grainFilter!!.applyAdjustments(inTexture)
    }

    fun applyFlash(inputTexture: Texture): Texture {
        // Without a flash type nothing is drawn; otherwise faceTracker must already exist, because
        // the !! throws when it is null, while the portrait front and inverted values may be null.
        if (getRenderModel().getCameraFlashModel().type === FLASH_TYPE.NONE) {
            return inputTexture
        }
        if (flashFilter == null) {
            flashFilter = FlashPostRenderer(fboAdapter)
        }
        flashFilter!!.setFlashModel(getRenderModel().getCameraFlashModel())
        return flashFilter!!.renderFlash(
            inputTexture,
            faceTracker!!.sessionToken,
            portraitRenderer?.front,
            portraitRenderer?.inverted
        )
    }

    fun applyFlare(inputTexture: Texture): Texture {
        val fileManager = getRenderModel().getTuneModel()
        val flareModel: TuneFlareModel = fileManager.getFlareModel()
        // The literal flare id "None" switches this stage off.
        if (flareModel.flareId == "None") {
            return inputTexture
        }
        val flareParams = FlareFilterParams()
        flareParams.setFilterId(flareModel.filterId)

        LensEffectBinder.applyLensFlare(flareParams, flareModel)
        val inW = inputTexture.width
        val inH = inputTexture.height
        val outputTexture = fboAdapter.createTexture(inW, inH)
        fboAdapter.attachOutput(outputTexture)
        flareFilter = flareFilter ?: FlareFilter()
        // The filter reads from a copy of the input, destroyed right after drawing; the input
        // itself is released once the framebuffer is unbound.
        val sourceTex = TextureUtils.copyTexture(inputTexture.textureId, inW, inH)
        flareFilter!!.render(inW, inH, sourceTex, flareParams.getConfig(), flareParams.getBlendConfig())
        sourceTex?.destroy()
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return outputTexture
    }

    // 径向模糊
    fun applyRadiusBlur(inputTexture: Texture): Texture {
        // The renderer is built before the enabled check, so it exists even while radial blur is
        // off.
        if (radiusBlur == null) {
            radiusBlur = RotateBlurRenderer()
        }
        if (!getRenderModel().getTuneModel().isRadiusBlurEnabled()) {
            return inputTexture
        }
        val outTexture = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
        val model: RadiusBlurModel = getRenderModel().getTuneModel().getRadiusBlurModel()
        fboAdapter.attachOutput(outTexture)
        radiusBlur?.run {
            // Intensity is scaled by 0.6 and truncated, e.g. 50 becomes 30 and 7 becomes 4;
            // protect is divided by 100, e.g. 40 becomes 0.4.
            applyRotateBlur(
                inputTexture.textureId,
                inputTexture.width,
                inputTexture.height,
                (0.6f * model.intensity).toInt(),
                model.centerX,
                model.centerY,
                model.protect / 100.0f
            )
        }
        fboAdapter.unbindFramebuffer()
        fboAdapter.releaseTexture(inputTexture)
        return outTexture
    }

    /**
     * Releases the parent pipeline first, then each filter, nulling every field so the next use
     * rebuilds it lazily.
     */
    override fun release() {
        super.release()
        grainFilter?.release()
        grainFilter = null
        highlightFilter?.apply {
            release()
        }
        highlightFilter = null
        radiusBlur?.apply {
            release()
        }
        radiusBlur = null
        flareFilter?.apply {
            release()
        }
        flareFilter = null
        flashFilter?.release()
        flashFilter = null
    }

    private var flashFilter: FlashPostRenderer? = null

    var grainFilter: AdjustRenderer? = null
    var radiusBlur: RotateBlurRenderer? = null

    // 镜头光、超光效果
    var highlightFilter: BlurFilter? = null
    /**
     * Style passed to the highlight blur filter on each run; only its color field changes per
     * frame.
     */
    val flareParams: TextStyle = TextStyle().apply {
        spacing = 0f
        setUnderlined(false)
        maxLines = 7
        setShadowBlur(0.7f)
        setShadowRadius(1.7f)
        setOutlineWidth(7f)
        strokeScale = 1f
    }

    var flareFilter: FlareFilter? = null
}
