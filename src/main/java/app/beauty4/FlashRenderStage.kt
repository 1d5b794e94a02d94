/*
 * Renders a frame through the shared `BeautyRenderer2` chain and then adds a flash pass. The chain
 * runs effects, blur and tone passes first, then face detection, then makeup, beauty and shape,
 * then adjust and LUT passes, and flash last. Several helper renderers are kept as nullable
 * fields, and `release` frees and clears each of them. Face tracking is paused once every pass has
 * run.
 */
package app.beauty4

import app.adjust.AdjustRenderer
import imagefilter.BlurFilter2 as BlurFilter
import app.math.RenderContext
import app.math.Texture
import app.render5.FlareFilter
import app.render5.RotateBlurRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE

class FlashRenderStage(adapter: RenderContext) : BeautyRenderer2(adapter) {

    /**
     * These helpers start as null. Of them, only `flashEffect` is created here, on first use in
     * `applyFlash`.
     */
    var adjustRenderer: AdjustRenderer? = null
    var blurFilter: BlurFilter? = null
    var flareFilter: FlareFilter? = null
    var rotateBlurRenderer: RotateBlurRenderer? = null
    var flashEffect: FlashPostRenderer? = null

    override fun render(texture: Texture): Texture {
        val w = texture.width
        val h = texture.height

        // Cached image state is cleared at the start of every frame before any pass runs.
        clearCachedImage()
        var result: Texture = applyEffects(texture)
        result = applyBlur(result)
        result = applySmoothing(result)
        result = applySoften(result)
        result = applyBrighten(result)
        result = applyStyleLut(result, w, h)

        // Unlike the other stages, face detection here uses algorithm 0.
        detectFace(result, renderAlgorithm = 0)

        // Face data is refreshed only when `hasFlash()` reports a flash, and this happens after
        // detection so it sees this frame's result.
        if (hasFlash()) {
            updateFaceData(result)
        }

        // The beauty values and makeup data are built once and shared by the lip, beauty and shape
        // passes below.
        val (beauty, makeupData) = buildBeautyArgs(renderModel.beautyValues, needMakeup = false)

        if (renderModel.isMakeupEnabled) {
            result = applyMakeup(result, renderModel.makeupParams)
        }

        result = applyLipBlush(result, beauty, makeupData)
        result = applyBeauty(result, beauty, makeupData)
        result = applyBeautyShape(result, beauty, makeupData)
        result = applyAdjust(result, renderModel.adjustParams)
        result = applyBaseLut(result, w, h)
        result = applyAdjustments(result, w, h)
        result = applyFaceSlim(result)
        result = applyFlash(result)

        // Tracking is paused only after the flash pass, which still reads the tracker and detector
        // session.
        pauseFaceTracking()
        return result
    }

    fun applyFlash(texture: Texture): Texture {
        // When the flash type is `NONE`, the texture comes back unchanged and no flash renderer is
        // created.
        if (renderModel.flashModel.type == FLASH_TYPE.NONE) return texture
        // The renderer is created on first use and reused on later frames.
        val effect = flashEffect ?: FlashPostRenderer(fboAdapter).also { flashEffect = it }
        // The flash model is pushed every frame, so changes in `renderModel` take effect on the
        // next render.
        effect.setFlashModel(renderModel.flashModel)

        // If `tracker` is null, both values are passed as null.
        val bf = tracker?.front
        val bi = tracker?.inverted
        return effect.renderFlash(texture, faceDetector.sessionToken, bf, bi)
    }

    override fun release() {
        // The parent resources are released first. Each helper is then released and set to null,
        // so a later `applyFlash` builds a fresh renderer.
        super.release()
        adjustRenderer?.release()
        adjustRenderer = null
        blurFilter?.release()
        blurFilter = null
        flareFilter?.release()
        flareFilter = null
        rotateBlurRenderer?.release()
        rotateBlurRenderer = null
        flashEffect?.release()
        flashEffect = null
    }

}
