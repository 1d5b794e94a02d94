/*
 * Builds a mask from a luminance band in one GlFilter pass: applyLuminance binds the given texture
 * id as inputImageTexture at slot 0, uploads minLuminance and maxLuminance as float uniforms and
 * draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import imagefilter.GlFilter

class MaskLuminanceFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {

    fun applyLuminance(
        textureId: Int,
        minLuminance: Float,
        maxLuminance: Float,
    ) {
        useProgram();
        bindTexture(
            "inputImageTexture",
            textureId,
            0
        )
        setFloat(
            "minLuminance",
            "",
            minLuminance
        )
        setFloat(
            "maxLuminance",
            "",
            maxLuminance
        )
        super.draw();
    }
}
