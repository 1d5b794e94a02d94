package app.filter3;

import app.gl.GlUtil;

/**
 * The vertex shader of the adjust filters written with inline GLSL, and the luminance helper
 * their fragment shaders share.
 */
final class AdjustShaders {

    static final String VERTEX = GlUtil.PASS_VERTEX_SHADER;

    static final String HEAD = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n";

    private AdjustShaders() {
    }
}
