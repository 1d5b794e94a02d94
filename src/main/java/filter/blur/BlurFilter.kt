/*
 * Blurs a texture in two shader passes through one render context: the first pass writes the input
 * into an intermediate texture, and the second writes that intermediate into the returned texture.
 * The context and both passes are created on first use and kept until release.
 */
package filter.blur

import app.math.RenderContext
import app.math.Texture

class BlurFilter {

    private var framebuffer: RenderContext? = null

    private var horizontalPass: BlurPassFirst? = null
    private var verticalPass: BlurPassSecond? = null

    fun blur(
        inputTexture: Texture,
        blurSize: Float
    ): Texture {
        // Lazy creation lets blur be called again after release, because the nulled fields are
        // simply rebuilt.
        val backColorMinPass = framebuffer ?: RenderContext().also { framebuffer = it }
        val minPassFirst = horizontalPass ?: BlurPassFirst().also {
            horizontalPass = it
        }
        val minPassSecond = verticalPass ?: BlurPassSecond().also {
            verticalPass = it
        }

        // Both targets match the input size, and both passes get that same size as their
        // resolution uniform.
        val intermediateTarget = backColorMinPass.createTexture(inputTexture.width, inputTexture.height)
        backColorMinPass.attachOutput(intermediateTarget)
        minPassFirst.render(inputTexture, floatArrayOf(inputTexture.width.toFloat(), inputTexture.height.toFloat()), blurSize)
        backColorMinPass.unbindFramebuffer()

        val t1 = backColorMinPass.createTexture(inputTexture.width, inputTexture.height)
        backColorMinPass.attachOutput(t1)
        minPassSecond.render(intermediateTarget, floatArrayOf(inputTexture.width.toFloat(), inputTexture.height.toFloat()), blurSize)
        backColorMinPass.unbindFramebuffer()

        // Only the intermediate is freed here, so the caller owns the returned texture.
        backColorMinPass.releaseTexture(intermediateTarget)
        return t1
    }

    fun release() {
        verticalPass?.release()
        verticalPass = null
        horizontalPass?.release()
        horizontalPass = null
        framebuffer?.release()
        framebuffer = null
    }

}
