/*
 * Blends two mask textures in one GlFilter pass: applyBlend makes the program current, binds the
 * first mask at slot 0 and the second at slot 1, then draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 *  简单混合 mask
 */
class MaskBlendFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyBlend(
        inputMask1: Texture,
        inputMask2: Texture,
    ) {
        useProgram();
        bindTexture(
            "inputImageTexture",
            inputMask1.getTextureId(),
            0
        )
        bindTexture(
            "inputImageTexture2",
            inputMask2.getTextureId(),
            1
        )
        super.draw();
    }
}
