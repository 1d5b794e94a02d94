/*
 * Runs the inherited color, face, beauty, shape, LUT, sharpen and portrait stages in order, then
 * crops to a centered window in applyFlip and passes the result to processFrame with its third
 * flag set. The flip filter is made on first use, reuses one coordinate buffer and is freed in
 * release.
 */
package app.beauty4

import app.math.RenderContext
import app.math.Texture
import app.util3.MathUtils
import gl.filter.PassThroughFilter

class FlippedPipeline(fboAdapter: RenderContext) : BeautyRenderer(fboAdapter) {

    private var flipFilter: PassThroughFilter? = null

    private val texCoords = floatArrayOf(
        0f, 1f,
        1f, 1f,
        0f, 0f,
        1f, 0f
    )
    

    override fun process(inputTexture: Texture): Texture {
        val width = inputTexture.width
        val height = inputTexture.height
        val colorTexture = applyColorGrading(inputTexture)
        val tintTexture = applyTint(colorTexture)
        val brightTexture = applyBrightness(tintTexture)
        val vignetteTexture = applyVignette(brightTexture)
        var currentTexture = applyContrast(vignetteTexture)
        detectFaces(currentTexture, 1)
        val argsData = buildBeautyArgs(renderModel.getBeautyConfig(), false)
        val floatMap = argsData.first
        val faceCount = argsData.second
        val beautyTexture = applyBeauty(currentTexture, floatMap, faceCount)
        val shapeTexture = applyShape(beautyTexture, floatMap, faceCount)
        val lutTexture = applyMainLut(shapeTexture)
        val sharpenTexture = applySharpen(lutTexture)
        val portraitTexture = applyPortrait(sharpenTexture)
        currentTexture = applyFlip(portraitTexture)
        return processFrame(currentTexture, false, true)
    }

    override fun release() {
        super.release()
        flipFilter?.release()
        flipFilter = null
    }

    /**
     * Draws a centered window of the input into a texture of the same size and releases the input.
     * Example: aspect ratio 4/3 gives aspectRatio 0.75, top 0.875 and bottom 0.125; ratios at or
     * below 1 give 1 and 0, the whole frame.
     */
    private fun applyFlip(inputTexture: Texture): Texture {
        if (flipFilter == null) {
            flipFilter = PassThroughFilter()
        }
        val aspectRatio =
                1f / MathUtils.maxFloat(
                    renderModel.getAspectRatio(), 1f
                )
        val top = (1f + aspectRatio) / 2f
        val bottom = (1f - aspectRatio) / 2f
        // All eight entries are rewritten on each call, so the initial values of texCoords are
        // never used.
        texCoords[0] = bottom
        texCoords[1] = top

        texCoords[2] = top
        texCoords[3] = top

        texCoords[4] = bottom
        texCoords[5] = bottom

        texCoords[6] = top
        texCoords[7] = bottom

        val pass = flipFilter!!
        pass.resetTextureCoords()
        pass.setTextureCoords(texCoords)

        val cropped = fboAdapter.createTexture(inputTexture.width, inputTexture.height)
        fboAdapter.attachOutput(cropped)
        pass.render(inputTexture.textureId)
        fboAdapter.unbindFramebuffer()
        inputTexture.release()
        return cropped
    }
}
