/*
 * Resamples a texture to a target size by drawing a full-screen quad with nearest filtering. The
 * viewport is left to the caller.
 */
package app.render2

import android.opengl.GLES20
import app.gl.GlUtil
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture
import app.math.Vec2

class ScaleRenderer {
    private val glProgram = ShaderProgram(BitmapLoader.readSource(""), BitmapLoader.readSource(""))

    fun render(inTexture: Texture, targetWidth: Int, targetHeight: Int) {
        // This is the input-to-target ratio per axis: a 4000 x 3000 input drawn into 1000 x 750
        // gives (4, 4).
        val scale = Vec2(
            inTexture.width * 1f / targetWidth,
            inTexture.height * 1f / targetHeight
        )

        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        glProgram.use()

        glProgram.bindTextureObject("inTexture", 0, inTexture, Texture.TextureOptions.NEAREST)
        glProgram.setVector2("scale", scale)
        glProgram.setUniform2f("inTextureSize", inTexture.width.toFloat(), inTexture.height.toFloat())

        glProgram.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
        glProgram.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        glProgram.deleteProgram()
    }
}
