/*
 * Draws one full-screen quad with a shader program that reads a depth texture and a color texture.
 * Both lateinit textures must be set before render is called. render clears to transparent black
 * and binds depth to unit 0 and color to unit 1. It then passes the mode and the depth size in
 * texels, and draws four vertices from GlUtil's shared buffers. release frees only the program.
 */
package app.render2

import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_FLOAT
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glClearColor
import android.opengl.GLES20.glDrawArrays
import app.math.ShaderProgram
import app.math.Texture
import app.math.Texture.TextureOptions
import app.loader.BitmapLoader
import app.gl.GlUtil

class DepthPassRenderer(
) {
    lateinit var depthTexture: Texture

    lateinit var colorTexture: Texture

    var depthMagMode: DepthMagMode = DepthMagMode.Biliteral

    fun render() {
        glClearColor(0f, 0f, 0f, 0f)
        glClear(GL_COLOR_BUFFER_BIT)

        shader.use()
        shader.bindTextureObject(
            "depthTexture",
            0,
            depthTexture,
            when (depthMagMode) {
                // Min, Max and Nearest read exact depth texels; every other mode, Biliteral
                // included, gets linear filtering.
                DepthMagMode.Min,
                DepthMagMode.Max,
                DepthMagMode.Nearest,
                    -> TextureOptions.NEAREST

                else -> TextureOptions.LINEAR
            },
        )
        shader.bindTextureObject("colorTexture", 1, colorTexture, TextureOptions.LINEAR)
        // Sends the ordinal, so reordering DepthMagMode entries changes the value the shader
        // receives.
        shader.setUniform1i("PBB_DepthMagMode", depthMagMode.ordinal)
        shader.setUniform2f("depthTextureSize", depthTexture.width.toFloat(), depthTexture.height.toFloat())
        shader.setVertexAttrib("position", 2, GL_FLOAT, GlUtil.positionBuffer)
        shader.setVertexAttrib("inputTextureCoordinate", 2, GL_FLOAT, GlUtil.textureCoordinateBuffer)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        shader.deleteProgram()
    }

    private val shader = ShaderProgram(
        BitmapLoader.loadText(""),
        BitmapLoader.loadText(""),
    )
}
