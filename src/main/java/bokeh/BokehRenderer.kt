package bokeh

import app.gl.GlUtil
import app.math.ImageFilter
import app.math.Texture

/**
 * The last pass of the lens pipeline: draws the finished depth-of-field texture into the bound
 * target with the lens's barrel distortion (0 = none). Setting [textureId] draws it.
 */
class BokehRenderer {
    private val filter = ImageFilter(GlUtil.PASS_VERTEX_SHADER, FRAGMENT_SHADER, true)

    var distortion = 0f

    var textureId = 0
        set(value) {
            field = value
            filter.draw { program ->
                program.bindTexture("inputImageTexture", 0, value, Texture.TextureOptions.LINEAR)
                program.setUniform1f("distortion", distortion)
            }
        }

    fun release() {
        filter.releaseProgram()
    }

    companion object {
        private const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float distortion;
void main() {
    vec2 d = textureCoordinate - 0.5;
    vec2 uv = 0.5 + d * (1.0 + distortion * dot(d, d));
    if (uv.x < 0.0 || uv.x > 1.0 || uv.y < 0.0 || uv.y > 1.0) {
        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);
    } else {
        gl_FragColor = texture2D(inputImageTexture, uv);
    }
}
"""
    }
}
