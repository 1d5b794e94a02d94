/*
 * Binds two input textures and a mask texture in one GlFilter pass: the inputs go to slots 0 and 1
 * and the mask to slot 2, each under its own sampler name, before drawing.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 * 混合mask
 */
class MaskTripleBlendFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyTripleBlend(inputTexture: Texture, inputTexture2: Texture, maskTexture: Texture) {
        useProgram();
        bindTexture(
            "inputImageTexture",
            inputTexture.getTextureId(),
            0
        )
        bindTexture(
            "inputImageTexture2",
            inputTexture2.getTextureId(),
            1
        )
        bindTexture(
            "maskTexture",
            maskTexture.getTextureId(),
            2
        )
        super.draw();
    }
}
