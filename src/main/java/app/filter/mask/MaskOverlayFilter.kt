/*
 * Overlays a mask on the input image in one GlFilter pass: applyOverlay reads the shared
 * GlUtil.maskColor on each call, sets it, binds the mask at slot 0 and draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import app.gl.GlUtil
import app.math.Texture
import imagefilter.GlFilter

/**
 * 用于在输入图像上叠加蒙版
 */
class MaskOverlayFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyOverlay(
        inputMask: Texture,
    ) {
        // 使用蒙版过滤器
        useProgram();
        val maskColor = GlUtil.maskColor
        // 设置蒙版颜色
        setMaskColor(maskColor);
        // 设置蒙版纹理
        bindTexture(
            "",
            inputMask.getTextureId(),
            0
        )
        super.draw();
    }
}
