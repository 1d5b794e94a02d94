/*
 * Renders a frame through the shared `BeautyRenderer2` chain without any flash or face-tracking
 * steps. It runs effects and tone passes, then face detection with algorithm 1, then optional
 * makeup, lip, beauty and shape passes, and finally adjust, LUT and face-slim passes.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture

class PlainRenderStage(adapter: RenderContext) : BeautyRenderer2(adapter) {

    override fun render(texture: Texture): Texture {
        val w = texture.width
        val h = texture.height

        // Cached image state is cleared before the first pass of each frame.
        clearCachedImage()
        var result: Texture = applyEffects(texture)
        result = applyBlur(result)
        result = applySmoothing(result)
        result = applySoften(result)
        result = applyBrighten(result)
        result = applyStyleLut(result, w, h)

        detectFace(result, renderAlgorithm = 1)

        // Makeup data is built with `needMakeup = false` and is shared by the next three passes.
        val (beauty, makeupData) = buildBeautyArgs(renderModel.beautyValues, needMakeup = false)

        // The makeup pass runs only when makeup is enabled in the render model.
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

        return result
    }

}
