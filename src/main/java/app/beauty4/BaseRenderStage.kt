/*
 * Runs one frame through a fixed chain of texture passes, each taking the previous pass's output:
 * tonal passes, then a camera filter, face detection, beauty and shape, then LUTs and an optional
 * post filter. `renderModel.renderMode` picks the tail of the chain. Elapsed time since the start
 * of the frame is passed to `logTime` at several checkpoints.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture

class BaseRenderStage(adapter: RenderContext) : CameraRenderPipeline(adapter) {

    override fun render(texture: Texture): Texture {
        // The input size is read once here and handed to the camera filter and LUT passes further
        // down.
        val w = texture.width
        val h = texture.height

        val startTime = System.currentTimeMillis()
        var result = applyFilterStack(texture)
        result = applyClarity(result)
        result = applyHighlight(result)
        result = applyDehaze(result)
        result = applyShadow(result)

        result = applyCameraFilter(result, w, h)

        // Face detection runs on the camera-filtered texture and sits ahead of the beauty and
        // shape passes that follow it.
        detectFaces(result, renderAlgorithm = 1)
        result = applyBeauty(result, renderModel.beautyParams)

        result = applyShape(result, renderModel.shapeParams)
        logTime("render: time8 ---- ${System.currentTimeMillis() - startTime}")

        // For example, mode 0 runs the preset LUT, the LUT and the post filter, mode 1 skips only
        // the preset LUT, and mode 2 skips both the preset LUT and the post filter.
        if (renderModel.renderMode == 0) {
            result = applyPresetLut(result, w, h)
            logTime("render: time9 ---- ${System.currentTimeMillis() - startTime}")
        }

        result = applyLut(result, w, h)
        logTime("render: time92 ---- ${System.currentTimeMillis() - startTime}")

        if (renderModel.renderMode != 2) {
            result = applyPostFilter(result)
        }

        logTime("render: time93 ---- ${System.currentTimeMillis() - startTime}")
        return result
    }

    fun applyPostFilter(texture: Texture): Texture {
        // The input passes through untouched unless at least one of the two post-effect flags is
        // on.
        if (!renderModel.isPostEffectEnabled && !renderModel.postEffectParams.isEnabled) return texture
        val pfNextTex = applyColorAdjust(texture)
        val pfFinalTex = applyGrain(texture)
        return applyFocusPeaking(texture, pfNextTex, pfFinalTex)
    }

    fun logTime(message: String) {
    }
}
