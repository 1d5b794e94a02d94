/*
 * Copies one texture onto the bound framebuffer by clearing it to transparent black and drawing a
 * full-screen quad with LINEAR sampling. The shader program is built once in init and must be
 * freed with release.
 */
package app.render2

import android.opengl.GLES20
import app.gl.GlUtil
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture

class CopyPass {

    private val program: ShaderProgram


    init {
        val vert = BitmapLoader.loadText("")
        val frag = BitmapLoader.loadText("")
        program = ShaderProgram(vert, frag)
    }

    fun draw(
        inTexture: Texture,
        w: Int,
        h: Int
    ) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.use()

        val textureOptions = Texture.TextureOptions.LINEAR
        with(program) {
            bindTextureObject("colorTexture", 0, inTexture, textureOptions)

            // w and h only tell the shader the target size; setting the viewport is left to the
            // caller.
            setUniform2f("size", w, h)
            setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
            setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.texCoordBuffer)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }
    }

    fun release() {
        program.deleteProgram()
    }

}
