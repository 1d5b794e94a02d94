package mix;

import app.gl.GlUtil;
import android.opengl.GLES20;

import imagefilter.GlFilter;

/**
 * Lays a colour layer over a base image into the bound target: the layer shows by its own alpha
 * times the intensity, held back where the mask texture is opaque (a cleared mask holds nothing
 * back).
 */
public class MixFilter extends GlFilter {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D layerTexture;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform float intensity;\n"
            + "void main() {\n"
            + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 layer = texture2D(layerTexture, textureCoordinate);\n"
            + "    float hold = texture2D(maskTexture, textureCoordinate).a;\n"
            + "    float a = layer.a * intensity * (1.0 - hold);\n"
            + "    vec3 rgb = layer.a > 0.0 ? layer.rgb / layer.a : layer.rgb;\n"
            + "    gl_FragColor = vec4(mix(base.rgb, rgb, a), base.a);\n"
            + "}\n";

    public MixFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void mix(int baseTextureId, int layerTextureId, int maskTextureId, float intensity) {
        useProgram();
        bindTexture("inputImageTexture", baseTextureId, 0);
        bindTexture("layerTexture", layerTextureId, 1);
        bindTexture("maskTexture", maskTextureId, 2);
        GLES20.glUniform1f(getUniformLocation("intensity"), intensity);
        draw();
    }
}
