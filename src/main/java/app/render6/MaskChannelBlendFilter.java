package app.render6;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * Blends an adjusted picture over its source through a mask whose channels carry separate
 * regions (e.g. the two eyes): each channel's weight is the matching entry of the params (r, g, b,
 * a), and the blend amount is their weighted sum.
 */
public class MaskChannelBlendFilter extends GlFilter {

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform vec4 channelWeights;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 d = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    float k = clamp(dot(texture2D(inputImageTexture3, textureCoordinate), channelWeights), 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, d.rgb, k), c.a);\n"
            + "}\n";

    private final float[] weights = new float[4];
    private int adjusted;
    private int mask;

    public MaskChannelBlendFilter() {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
    }

    /** Draws into the bound target; params holds up to four channel weights. */
    public void apply(int sourceTexture, int adjustedTexture, int maskTexture, float[] params) {
        java.util.Arrays.fill(weights, 0f);
        System.arraycopy(params, 0, weights, 0, Math.min(4, params.length));
        adjusted = adjustedTexture;
        mask = maskTexture;
        draw(sourceTexture);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setTexture(1, adjusted);
        setTexture(2, mask);
        setFloatVec4(getUniformLocation("channelWeights"), weights);
    }
}
