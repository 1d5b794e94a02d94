/*
 * Vertex shader that transforms each position by vertexMatrix and each texture coordinate by
 * textureMatrix, passing the result on as textureCoordinate.
 */
package app.beauty7

/**
 * The texture coordinate is extended to (u, v, 0, 1), so textureMatrix can translate it as well as
 * scale or rotate it.
 */
class TextureVertexShader : GlShaderProgram(
    """
        |precision highp float;
        |attribute vec4 position;
        |attribute vec2 aTextureCoord;
        |varying vec2 textureCoordinate;
        |uniform mat4 vertexMatrix;
        |uniform mat4 textureMatrix;
        |void main()
        |{
        |    gl_Position = vertexMatrix * position;
        |    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}
    """.trimMargin(), GlShaderProgram.loadTmpShader(""), true
) {

}
