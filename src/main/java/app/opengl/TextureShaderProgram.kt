/*
 * Builds a GL program whose inline source maps positions by vertexMatrix and texture coordinates
 * by textureMatrix. Its other source comes from GlShaderProgram.loadFractionFromFile. bindTexture
 * connects a 2D texture to a named sampler uniform of this program.
 */
package app.opengl

import android.opengl.GLES20
import app.beauty7.GlShaderProgram

class TextureShaderProgram : GlShaderProgram(
        """
        precision highp float;
        attribute vec4 position;
        attribute vec2 aTextureCoord;
        varying vec2 textureCoordinate;
        uniform mat4 vertexMatrix;
        uniform mat4 textureMatrix;
        void main()
        {
            gl_Position = vertexMatrix * position;
            textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}""".trimIndent(),  // Fragment shader
        GlShaderProgram.loadFractionFromFile("b7b4817af8b48ffc11c98b81b4dadc54"),
        true) {
    /**
     * The uniform receives the texture unit number, not the texture id. For example, index 2 binds
     * textureId to GL_TEXTURE2 and sets the uniform to 2. Calling with the same index for two
     * samplers would make the second bind replace the first.
     */
    override fun bindTexture(name: String?, textureId: Int, index: Int) {
        // 标识使用哪个program
        GLES20.glUseProgram(programId)
        // 获取名为name的全局变量
        val location = GLES20.glGetUniformLocation(programId, name)
        // 激活图层
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // 将此纹理序号传递给该uniform
        GLES20.glUniform1i(location, index)
    }
}
