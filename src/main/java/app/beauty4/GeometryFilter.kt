/*
 * Sets the fixed order of edit stages: filter stack and vignette, clarity, highlight, dehaze,
 * shadow, camera filter, an optional preset LUT, face detection, beauty, shape, and a final LUT.
 * Each stage takes the previous texture and returns the next one.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture

class GeometryFilter(fboAdapter: RenderContext) : CameraRenderPipeline(fboAdapter) {

    override fun applyTransform(inputTexture: Texture): Texture {
        // The size is taken once from the original input and passed to the sized stages.
        val width = inputTexture.width
        val height = inputTexture.height

        var current = applyFilterStack(inputTexture)
        current = applyVignette(current, width, height)

        current = applyClarity(current)
        current = applyHighlight(current)
        current = applyDehaze(current)
        current = applyShadow(current)
        current = applyCameraFilter(current, width, height)

        // The preset LUT applies only when presetMode is 0.
        if (renderModel.presetMode == 0) {
            current = applyPresetLut(current, width, height)
        }

        // Faces are detected on the colour-adjusted texture, just before beauty and shape.
        detectFaces(current, 1)
        current = applyBeauty(current, renderModel.beautyInfo)

        current = applyShape(current, renderModel.shapeInfo)
        current = applyLut(current, width, height)

        return current
    }
}
