/*
 * The preview variant of the beauty chain. It stores the frame size in BeautyRenderer's static
 * preview width and height, then runs color, face detection, beauty arguments built with the
 * preview flag, beauty, shape, LUT and sharpen before processFrame with its first flag set. Unlike
 * the capture chain, it has no portrait, flash or crop stage.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture

class PreviewPipeline(fboAdapter: RenderContext) : BeautyRenderer(fboAdapter) {

    override fun process(inputTexture: Texture): Texture {
        inputTexture.width.also { BeautyRenderer.setPreviewWidth(it) }
        inputTexture.height.also { BeautyRenderer.setPreviewHeight(it) }
        val colorTexture = applyColorGrading(inputTexture)
        val tintTexture = applyTint(colorTexture)
        val brightTexture = applyBrightness(tintTexture)
        val vignetteTexture = applyVignette(brightTexture)
        var currentTexture = applyContrast(vignetteTexture)
        detectFaces(currentTexture, 1)
        val argsData = buildBeautyArgs(renderModel.getBeautyConfig(), true)
        val floatMap = argsData.first
        val faceCount = argsData.second
        val beautyTexture = applyBeauty(currentTexture, floatMap, faceCount)
        val shapeTexture = applyShape(beautyTexture, floatMap, faceCount)
        val lutTexture = applyMainLut(shapeTexture)
        currentTexture = applySharpen(lutTexture)
        return processFrame(currentTexture, true, false)
    }
}
