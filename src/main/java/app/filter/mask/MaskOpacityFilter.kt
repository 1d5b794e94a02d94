/*
 * Changes mask opacity in one GlFilter pass: applyOpacity binds the texture id at slot 0, uploads
 * opacity as a float uniform and draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import imagefilter.GlFilter

/**
 *  遮罩不透明度修改
 */
class MaskOpacityFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyOpacity(
        inputTextureId: Int,
        opacity: Float,
    ) {
        useProgram();
        bindTexture(
            "inputImageTexture",
            inputTextureId,
            0
        )
        setFloat(
            "opacity",
            "",
            opacity
        )
        super.draw();
    }
}
