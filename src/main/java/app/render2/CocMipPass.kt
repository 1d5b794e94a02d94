/*
 * Builds mip chains for a color texture and a CoC texture of equal size. In Default mode both
 * chains come straight from glGenerateMipmap. In any other mode the chains are generated first,
 * and then level 1 of both is redrawn by one shader pass that reads level 0 and writes to two
 * color attachments at once. The program and framebuffer are created lazily on first use and freed
 * in release.
 */
package app.render2

import android.opengl.GLES20
import android.opengl.GLES30
import app.gl.GlUtil
import app.loader.BitmapLoader
import logging.Logger
import app.math.Framebuffer
import app.math.ShaderProgram
import app.math.Texture
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

class CocMipPass {

    lateinit var colorMipTexture: Texture
    lateinit var cocTexture: Texture

    var downType: DownsampleMode = DownsampleMode.Default

    private var program: ShaderProgram? = null
    private var frameBuffer: Framebuffer? = null

    fun release() {
        program?.deleteProgram()
        program = null

        frameBuffer?.deleteFramebuffer()
        frameBuffer = null
    }

    /**
     * Both textures share one framebuffer and one viewport in renderCocMip, so a size mismatch
     * stops here before any GL work is done.
     */
    fun apply() {
        if (cocTexture.w() != colorMipTexture.w()) {
            Logger.fail("Failed requirement.")
            return
        }
        if (cocTexture.h() != colorMipTexture.h()) {
            Logger.fail("Failed requirement.")
            return
        }

        if (downType == DownsampleMode.Default) {
            generateMipmaps()
        } else {
            renderCocMip()
        }
    }

    fun generateMipmaps() {
        cocTexture.apply {
            bind()
            GLES20.glGenerateMipmap(target)
            unbind()
        }

        colorMipTexture.apply {
            bind()
            GLES20.glGenerateMipmap(target)
            unbind()
        }
    }

    /**
     * glGenerateMipmap runs first so that level 1 exists to be attached. Only level 1 is rewritten
     * by the shader; levels from 2 up keep what glGenerateMipmap produced.
     */
    fun renderCocMip() {
        cocTexture.bind()
        GLES20.glGenerateMipmap(cocTexture.target)
        cocTexture.unbind()

        colorMipTexture.bind()
        GLES20.glGenerateMipmap(colorMipTexture.target)
        colorMipTexture.unbind()

        if (frameBuffer == null) {
            frameBuffer = Framebuffer()
        }

        val frameBuffer = this.frameBuffer!!
        // This framebuffer stays bound until restorePrevious at the end of this method.
        frameBuffer.saveAndBind()
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, colorMipTexture.target, colorMipTexture.textureId, 1)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT1, cocTexture.target, cocTexture.textureId, 1)
        // Shader output 0 lands in level 1 of colorMipTexture and output 1 in level 1 of
        // cocTexture.
        GLES30.glDrawBuffers(2, intArrayOf(GLES20.GL_COLOR_ATTACHMENT0, GLES30.GL_COLOR_ATTACHMENT1), 0)

        val srcW = cocTexture.w()
        val srcH = cocTexture.h()
        // Dividing by 2^0 leaves the base size, clamped to at least 1, while w3 and h3 below
        // divide by 2^1. For 1920x1080 this gives size0 = 1920x1080 and a 960x540 viewport that
        // matches level 1.
        val w1 = max(1, (srcW.toFloat() / 2.0.pow(0).toFloat()).roundToInt())
        val h1 = max(1, (srcH.toFloat() / 2.0.pow(0).toFloat()).roundToInt())

        val w2 = cocTexture.w()
        val h2 = cocTexture.h()
        val w3 = max(1, (w2.toFloat() / 2.0.pow(1).toFloat()).roundToInt())
        val h3 = max(1, (h2.toFloat() / 2.0.pow(1).toFloat()).roundToInt())
        GLES20.glViewport(0, 0, w3, h3)

        if (program == null) {
            val vert = BitmapLoader.loadText("")
            val frag = BitmapLoader.loadText("")
            program = ShaderProgram(vert, frag)
        }

        // Limit sampling to the base level while rendering into level 1
        colorMipTexture.bind()
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 0)
        colorMipTexture.unbind()

        cocTexture.bind()
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 0)
        cocTexture.unbind()

        program?.apply {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            use()

            val textureOptions = Texture.TextureOptions.NEAREST
            bindTextureObject("cocTexture", 0, cocTexture, textureOptions)
            bindTextureObject("colorTexture", 1, colorMipTexture, textureOptions)

            setUniform1i("", 1)
            // The ordinal tells the shader which non-Default mode is active, so reordering
            // DownsampleMode changes what the shader does.
            setUniform1i("downType", downType.ordinal)
            setUniform2f("size0", w1, h1)
            setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
            setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.texCoordBuffer)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        // Restore the full mip range
        colorMipTexture.bind()
        // 1000 is beyond any real level count, so every level can be sampled again.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 1000)
        colorMipTexture.unbind()

        cocTexture.bind()
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 1000)
        cocTexture.unbind()

        frameBuffer.restorePrevious()
    }

}
