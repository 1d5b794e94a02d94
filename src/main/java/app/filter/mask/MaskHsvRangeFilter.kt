/*
 * Builds a color mask from an HSV range in one GlFilter pass: applyHsvRange takes a raw texture id
 * rather than a Texture, binds it as inputImageTexture at slot 0, uploads the six bounds as float
 * uniforms and draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import imagefilter.GlFilter

/**
 * 颜色蒙版过滤器
 */
class MaskHsvRangeFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyHsvRange(
        textureId: Int,
        minHue: Float,
        maxHue: Float,
        minSaturation: Float,
        maxSaturation: Float,
        minValue: Float,
        maxValue: Float,
    ) {
        // 使用蒙版过滤器
        useProgram();
        bindTexture(
            "inputImageTexture",
            textureId,
            0
        )
        // Each bound is passed as given, and nothing here checks that a minimum is below its
        // maximum.
        setFloat(
            "",
            "",
            minHue
        )
        setFloat(
            "",
            "",
            maxHue
        )
        setFloat(
            "minSaturation",
            "",
            minSaturation
        )
        setFloat(
            "maxSaturation",
            "",
            maxSaturation
        )
        setFloat(
            "minValue",
            "",
            minValue
        )
        setFloat(
            "maxValue",
            "",
            maxValue
        )
        super.draw();
    }
}
