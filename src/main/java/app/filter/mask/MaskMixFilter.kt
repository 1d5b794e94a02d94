/*
 * Mixes two mask textures in one GlFilter pass: applyMix binds the first mask as inputImageTexture
 * at slot 0 and the second as inputImageTexture2 at slot 1 before drawing.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 *  用于将两个掩码纹理混合在一起
 */
class MaskMixFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyMix(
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
