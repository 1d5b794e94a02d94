/*
 * Shows a single mask in one GlFilter pass: applySingle makes the program current, binds the mask
 * texture at slot 0 and draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 *  单一遮罩显示
 */
class MaskSingleFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applySingle(
        inputMask: Texture,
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
