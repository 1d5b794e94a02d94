/*
 * Inverts or passes through a mask in one GlFilter pass: the mask is bound at slot 0, and the
 * Boolean flag is sent as the int uniform invert, 1 for true and 0 for false, before drawing.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.math.Texture
import imagefilter.GlFilter

/**
 *  蒙版反转
 */
class MaskInvertFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyInvertMask(inputMask: Texture, invert: Boolean) {
        // 使用蒙版过滤器
        useProgram();
        // 绑定蒙版
        bindTexture(
            "inputImageTexture",
            inputMask.getTextureId(),
            0
        )
        // 设置反转标志
        setInt(
            "invert",
            "",
            (if (invert) 1 else 0)
        )
        super.draw();
    }
}
