/*
 * Runs one full-screen shader pass: draw clears the bound target to transparent black, binds four
 * textures to units 0 to 3, uploads the scalar settings and output size as uniforms, and draws a
 * quad from shared vertex buffers. Callers set every lateinit texture and the scalar settings
 * before draw, and call release to delete the program.
 */
package app.render2

import android.opengl.GLES20
import app.math.ShaderProgram
import app.math.Texture
import app.gl.GlUtil
import app.loader.BitmapLoader

class DofBlurPass {
    val program: ShaderProgram
    /**
     * Each lateinit texture must be assigned before draw, since reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputTexture: Texture
    var noiseStrength: Float = 0f
    lateinit var noiseTexture: Texture
    lateinit var cocTexture: Texture
    var cocScale: Float = 0f
    var xTransverse: Float = 0f
    var yTransverse: Float = 0f
    lateinit var depthTexture: Texture
    var focusDistance: Float = 0f
    var maxDepth: Float = 0f
    var minDepth: Float = 0f

    init {
        program = ShaderProgram(
            BitmapLoader.loadText(""),
            BitmapLoader.loadText(""),
        )
    }

    fun draw(outputWidth: Int, outputHeight: Int) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        program.use()
        program.bindTextureObject("inputTexture", 0, inputTexture, Texture.TextureOptions.LINEAR)
        // Mirrored repeat makes noise coordinates beyond 0..1 sample the texture reflected instead
        // of clamped; its pixel size is passed separately as noiseTextureSize.
        program.bindTextureObject("noiseTexture", 1, noiseTexture, Texture.TextureOptions.create(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_MIRRORED_REPEAT, GLES20.GL_MIRRORED_REPEAT))
        // Nearest filtering keeps sampled depth values from being blended between neighbouring
        // texels.
        program.bindTextureObject("depthTexture", 2, depthTexture, Texture.TextureOptions.NEAREST)
        program.bindTextureObject("cocTexture", 3, cocTexture, Texture.TextureOptions.LINEAR)
        program.setUniform1f("noise", noiseStrength)
        program.setUniform1f("xTransverse", xTransverse)
        program.setUniform1f("yTransverse", yTransverse)
        program.setUniform1f("focusDistance", focusDistance)
        program.setUniform1f("maxDepth", maxDepth)
        program.setUniform1f("minDepth", minDepth)
        program.setUniform1f("cocScale", cocScale)
        program.setUniform2f("size", outputWidth, outputHeight)
        program.setUniform2f("noiseTextureSize", noiseTexture.getWidth(), noiseTexture.getHeight())
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.texCoordsBuffer)
        // Four vertices drawn as a triangle strip form the quad described by GlUtil's position and
        // texture coordinate buffers.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        program.deleteProgram()
    }
}
