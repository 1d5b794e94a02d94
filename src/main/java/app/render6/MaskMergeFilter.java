package app.render6;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * Merges two masks into the bound target: each pixel keeps the stronger of the two (the acne mask
 * computed from the face and the tracked blemish mask).
 */
public class MaskMergeFilter extends GlFilter {

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    vec4 a = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 b = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    gl_FragColor = max(a, b);\n"
            + "}\n";

    private int secondMask;

    public MaskMergeFilter() {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
    }

    public void applyMask(int maskTextureId, int secondMaskTextureId) {
        secondMask = secondMaskTextureId;
        draw(maskTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setTexture("inputImageTexture2", secondMask, 1);
    }
}
