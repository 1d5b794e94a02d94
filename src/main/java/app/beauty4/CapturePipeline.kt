/*
 * Runs a captured frame through the inherited color, face, beauty, shape, LUT, sharpen and
 * portrait stages, then adds a flash effect and a centered aspect crop before processFrame. Each
 * stage takes the previous stage's output texture, so the order in process is the order of the
 * effects. Landmarks are refreshed only when flash is enabled and are reset only after
 * processFrame has finished. The crop and flash filters are created on first use and freed in
 * release.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture
import app.render5.FilterRenderer
import app.render5.FlareFilter
import app.util3.MathUtils
import blur.BlurFilter
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import gl.filter.PassThroughFilter

class CapturePipeline(fboAdapter: RenderContext) : BeautyRenderer(fboAdapter) {

    private var filterStage: BlurFilter? = null
    private var ioResource: FilterRenderer? = null
    private var cache: FlareFilter? = null
    private var cropFilter: PassThroughFilter? = null
    private var flashFilter: FlashPostRenderer? = null

    /**
     * Shared coordinate buffer that every applyAspectCrop call overwrites in full, so these
     * starting values are never drawn with.
     */
    private val texCoords = floatArrayOf(
        0f, 1f,
        1f, 1f,
        0f, 0f,
        1f, 0f
    )

    override fun process(inputTexture: Texture): Texture {
        val width = inputTexture.width
        val height = inputTexture.height
        var currentTexture = applyColorGrading(inputTexture)
        currentTexture = applyTint(currentTexture)
        currentTexture = applyBrightness(currentTexture)
        currentTexture = applyVignette(currentTexture)
        currentTexture = applyContrast(currentTexture)
        detectFaces(currentTexture, 0)

        if (isFlashEnabled()) {
            updateLandmarks(currentTexture)
        }

        val argsData = buildBeautyArgs(renderModel.getBeautyConfig(), false)
        val floatMap = argsData.first
        val faceCount = argsData.second
        currentTexture = applyBeauty(currentTexture, floatMap, faceCount)
        currentTexture = applyShape(currentTexture, floatMap, faceCount)
        currentTexture = applyMainLut(currentTexture)
        currentTexture = applySharpen(currentTexture)
        currentTexture = applyPortrait(currentTexture)
        currentTexture = applyFlash(currentTexture)
        currentTexture = applyAspectCrop(currentTexture)
        val finalResult = processFrame(currentTexture, false, false)
        resetLandmarks()
        return finalResult
    }

    /**
     * Crops to a centered window by texture coordinates and draws it into a texture the size of
     * the input, so the window is stretched to fill it. Example: aspect ratio 2 gives
     * textureAspect 0.5, maxTop 0.75 and maxLeft 0.25, keeping the middle half of each axis. Any
     * ratio at or below 1 gives 1 and 0, the full frame. The input is released, so callers may use
     * only the returned texture.
     */
    fun applyAspectCrop(inputTexture: Texture): Texture {
        if (cropFilter == null) {
            cropFilter = PassThroughFilter()
        }
        val targetAspect = renderModel.getAspectRatio()
        val textureAspect = 1f / MathUtils.maxFloat(targetAspect, 1f)
        val maxTop = (1f + textureAspect) / 2f
        val maxLeft = (1f - textureAspect) / 2f
        texCoords[0] = maxLeft
        texCoords[1] = maxTop

        texCoords[2] = maxTop
        texCoords[3] = maxTop

        texCoords[4] = maxLeft
        texCoords[5] = maxLeft

        texCoords[6] = maxTop
        texCoords[7] = maxLeft

        val pass = cropFilter!!
        pass.resetTextureCoords()
        pass.setTextureCoords(texCoords)
        val cropped = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
        fboAdapter.attachOutput(cropped)
        pass.render(inputTexture.textureId)
        fboAdapter.unbindFramebuffer()
        inputTexture.release()
        return cropped
    }

    /**
     * Base resources are released first; nulling the fields lets applyAspectCrop and applyFlash
     * build new filters if the pipeline is used again.
     */
    override fun release() {
        super.release()
        filterStage?.release()
        filterStage = null

        ioResource?.release()
        ioResource = null

        cache?.release()
        cache = null

        flashFilter?.release()
        flashFilter = null

        cropFilter?.release()
        cropFilter = null
    }

    /**
     * Returns the input untouched for FLASH_TYPE.NONE. Otherwise it refreshes the flash model on
     * every call and passes the face detector's session token plus the landmark masks, which may
     * be null; faceDetector must be set or the !! throws.
     */
    fun applyFlash(inputTexture: Texture): Texture {
        if (renderModel.getCameraFlashModel().getType() == FLASH_TYPE.NONE) {
            return inputTexture
        }

        if (flashFilter == null) {
            flashFilter = FlashPostRenderer(fboAdapter)
        }
        flashFilter!!.setFlashModel(renderModel.getCameraFlashModel())
        return flashFilter!!.renderFlash(
            inputTexture,
            faceDetector!!.sessionToken,
            landmarkRenderer?.getFront(),
            landmarkRenderer?.getInverted()
        )
    }
}
