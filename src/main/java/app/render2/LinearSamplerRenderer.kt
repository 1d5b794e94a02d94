/*
 * Renders a texture through a full-screen quad, binding it on unit 0 with nearest filtering and on
 * unit 1 through a sampler object with linear, edge-clamped filtering. The shader can therefore
 * fetch exact and interpolated values from the same image. The sampler is created on first use and
 * is freed by release() together with the program.
 */
package app.render2

import android.opengl.GLES20
import android.opengl.GLES30
import app.gl.GlUtil
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture

class LinearSamplerRenderer {

    private val program = ShaderProgram(BitmapLoader.readSource(""), BitmapLoader.readSource(""))

    private var sampler: Int? = null

    fun render(convTexture: Texture) {

        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        if (sampler == null) {
            val samplers = intArrayOf(0)

            GLES30.glGenSamplers(1, samplers, 0)
            val temp = samplers[0]

            GLES30.glSamplerParameteri(temp, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES30.glSamplerParameteri(temp, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES30.glSamplerParameteri(temp, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES30.glSamplerParameteri(temp, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            sampler = temp
        }

        program.use()

        program.bindTextureObject("convTexture", 0, convTexture, Texture.TextureOptions.NEAREST)
        program.setUniform2f(
            "convTextureSize",
            convTexture.width.toFloat(),
            convTexture.height.toFloat()
        )

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glUniform1i(program.uniformLocation("convTextureLinear"), 1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, convTexture.textureId)
        // Sampler settings take precedence over the texture's own parameters while bound to unit
        // 1.
        GLES30.glBindSampler(1, sampler!!)

        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        // Detaching the sampler keeps its linear filtering from leaking into later draws that use
        // unit 1.
        GLES30.glBindSampler(1, 0)
    }

    fun release() {
        program.deleteProgram()

        sampler?.let { GLES30.glDeleteSamplers(1, intArrayOf(it), 0) }
        sampler = null
    }

}
