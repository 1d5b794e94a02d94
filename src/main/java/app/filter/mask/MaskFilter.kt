/*
 * Applies a mask texture in one GlFilter pass: applyMask makes the program current, binds the mask
 * at slot 0 and draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 *  输入图像应用遮罩
 */
class MaskFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyMask(
        inputMask: Texture,
        invert: Boolean = false,
    ) {
        useProgram();
        bindTexture(
            "",
            inputMask.getTextureId(),
            0
        )
        super.draw();
    }
}
