package app.render2

import android.opengl.GLES20
import app.gl.GlUtil
import app.math.ShaderProgram
import app.math.Texture

/**
 * Magnifies a low-resolution texture (depth or CoC) to the size of the bound output. The mode picks
 * the filter: Biliteral weighs the four nearest source texels by the colour distance in the
 * reference texture, so edges follow image edges; Min, Max and Nearest sample without filtering.
 */
class DepthMagPass {
    private val program = ShaderProgram(GlUtil.PASS_VERTEX_SHADER, FRAGMENT_SHADER)

    lateinit var sourceTexture: Texture
    lateinit var referenceTexture: Texture
    var depthMagMode = DepthMagMode.Biliteral

    fun render() {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        program.use()
        program.bindTextureObject("sourceTexture", 0, sourceTexture, Texture.TextureOptions.NEAREST)
        program.bindTextureObject("referenceTexture", 1, referenceTexture, Texture.TextureOptions.LINEAR)
        program.setUniform2f("sourceSize", sourceTexture.width, sourceTexture.height)
        program.setUniform1i("PBB_DepthMagMode", depthMagMode.ordinal)

        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        program.deleteProgram()
    }

    companion object {
        private const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D sourceTexture;
uniform sampler2D referenceTexture;
uniform vec2 sourceSize;
uniform int PBB_DepthMagMode;
void main() {
    vec2 texel = 1.0 / sourceSize;
    if (PBB_DepthMagMode == 3) {
        gl_FragColor = texture2D(sourceTexture, (floor(textureCoordinate * sourceSize) + 0.5) * texel);
        return;
    }
    vec2 pos = textureCoordinate * sourceSize - 0.5;
    vec2 f = fract(pos);
    vec2 base = (floor(pos) + 0.5) * texel;
    vec2 p00 = base;
    vec2 p10 = base + vec2(texel.x, 0.0);
    vec2 p01 = base + vec2(0.0, texel.y);
    vec2 p11 = base + texel;
    vec4 s00 = texture2D(sourceTexture, p00);
    vec4 s10 = texture2D(sourceTexture, p10);
    vec4 s01 = texture2D(sourceTexture, p01);
    vec4 s11 = texture2D(sourceTexture, p11);
    if (PBB_DepthMagMode == 1) {
        gl_FragColor = min(min(s00, s10), min(s01, s11));
        return;
    }
    if (PBB_DepthMagMode == 2) {
        gl_FragColor = max(max(s00, s10), max(s01, s11));
        return;
    }
    vec3 c = texture2D(referenceTexture, textureCoordinate).rgb;
    float w00 = (1.0 - f.x) * (1.0 - f.y);
    float w10 = f.x * (1.0 - f.y);
    float w01 = (1.0 - f.x) * f.y;
    float w11 = f.x * f.y;
    vec3 d00 = texture2D(referenceTexture, p00).rgb - c;
    vec3 d10 = texture2D(referenceTexture, p10).rgb - c;
    vec3 d01 = texture2D(referenceTexture, p01).rgb - c;
    vec3 d11 = texture2D(referenceTexture, p11).rgb - c;
    w00 *= exp(-dot(d00, d00) * 50.0) + 1e-4;
    w10 *= exp(-dot(d10, d10) * 50.0) + 1e-4;
    w01 *= exp(-dot(d01, d01) * 50.0) + 1e-4;
    w11 *= exp(-dot(d11, d11) * 50.0) + 1e-4;
    gl_FragColor = (s00 * w00 + s10 * w10 + s01 * w01 + s11 * w11) / (w00 + w10 + w01 + w11);
}
"""
    }
}
