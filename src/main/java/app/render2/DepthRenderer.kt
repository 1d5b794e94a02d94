/*
 * Clears the target and draws depthTexture onto a full-screen quad with linear filtering.
 * depthTexture must be assigned before render(), otherwise the lateinit access throws. release()
 * deletes only the program, not the texture.
 */
package app.render2

import android.opengl.GLES20
import app.gl.GlUtil
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture

class DepthRenderer {
    private val program = ShaderProgram(BitmapLoader.readSource(""), BitmapLoader.readSource(""))
    lateinit var depthTexture: Texture

    fun render() {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        program.use()
        program.bindTextureObject("depthTexture", 0, depthTexture, Texture.TextureOptions.LINEAR)

        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        program.deleteProgram()
    }
}
