/*
 * Draws inTexture through a gamma shader onto a fullscreen quad. render() clears to transparent
 * black, binds the texture to unit 0 with nearest filtering, and passes gamma1, gamma2 and gamma3
 * as float uniforms. It then draws four strip vertices from the DebugLog quad buffers. inTexture
 * must be set before render(), and release() deletes the program.
 */
package app.render2

import android.opengl.GLES20.*
import app.video.DebugLog
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture

class GammaPass {
    var gamma3 = 0.0f
    var gamma1 = 12f
    var gamma2 = 0.8f
    lateinit var inTexture: Texture

    val program = ShaderProgram(BitmapLoader.loadShaderSource(""), BitmapLoader.loadShaderSource(""))

    fun render() {
        glClearColor(0f, 0f, 0f, 0f)
        glClear(GL_COLOR_BUFFER_BIT)

        program.use()

        program.bindTextureObject("inTexture", 0, inTexture, Texture.TextureOptions.NEAREST)
        program.setUniform1f("gamma1", gamma1)
        program.setUniform1f("gamma2", gamma2)
        program.setUniform1f("gamma3", gamma3)

        program.setVertexAttrib("position", 2, GL_FLOAT, DebugLog.quadVertexBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GL_FLOAT, DebugLog.quadTexCoordBuffer)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        program.deleteProgram()
    }
}
