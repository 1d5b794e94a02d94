/*
 * Renders a frame through the same `BeautyRenderer2` chain as the plain stage, without the final
 * face-slim pass. It records a start time before the first pass and passes the elapsed
 * milliseconds to `logTime` once the LUT and adjustment passes finish.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture

class TimedRenderStage(adapter: RenderContext) : BeautyRenderer2(adapter) {

    override fun render(texture: Texture): Texture {
        val w = texture.width
        val h = texture.height

        clearCachedImage()
        // The timer starts before the effects pass, so the logged time covers the whole chain.
        val startFace = System.currentTimeMillis()
        var result: Texture = applyEffects(texture)
        result = applyBlur(result)
        result = applySmoothing(result)
        result = applySoften(result)
        result = applyBrighten(result)
        result = applyStyleLut(result, w, h)

        detectFace(result, renderAlgorithm = 1)

        // The `run` block keeps `beauty` and `makeupData` scoped to the passes that use them.
        run {
            // This is the only stage here that builds its beauty arguments with `needMakeup =
            // true`.
            val (beauty, makeupData) = buildBeautyArgs(renderModel.beautyValues, needMakeup = true)

            if (renderModel.isMakeupEnabled) {
                result = applyMakeup(result, renderModel.makeupParams)
            }

            result = applyLipBlush(result, beauty, makeupData)

            result = applyBeauty(result, beauty, makeupData)

            result = applyBeautyShape(result, beauty, makeupData)
            result = applyAdjust(result, renderModel.adjustParams)

            result = applyBaseLut(result, w, h)
            result = applyAdjustments(result, w, h)
        }

        // Both log lines measure from the same start, after the adjustments pass.
        logTime("render: time92 ---- ${System.currentTimeMillis() - startFace}")
        logTime("render: time93 ---- ${System.currentTimeMillis() - startFace}")

        return result
    }

    fun logTime(message: String) {
    }
}
