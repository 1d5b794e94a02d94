package enhance;

import app.gl.GlUtil;
import android.opengl.GLES20;

import imagefilter.GlFilter;

/**
 * The enhance preview's blend: the original image and the enhanced result mixed by a ratio (0 =
 * original, 1 = result). setTextureIds(result, original) draws into the bound target.
 */
public class EnhanceFilter extends GlFilter {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform float ratio;\n"
            + "void main() {\n"
            + "    vec4 original = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 result = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    gl_FragColor = mix(original, result, ratio);\n"
            + "}\n";

    private float ratio = 1f;

    public EnhanceFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTextureIds(int resultTextureId, int originalTextureId) {
        useProgram();
        bindTexture("inputImageTexture", originalTextureId, 0);
        bindTexture("inputImageTexture2", resultTextureId, 1);
        GLES20.glUniform1f(getUniformLocation("ratio"), ratio);
        draw();
    }
}
