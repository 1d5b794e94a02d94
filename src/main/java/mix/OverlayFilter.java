package mix;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * The overlay blend of a layer (inputImageTexture2) over a base (inputImageTexture), drawn with the
 * GlFilter calls into the bound target.
 */
public class OverlayFilter extends GlFilter {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 top = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    vec3 o = mix(2.0 * base.rgb * top.rgb, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - top.rgb), step(0.5, base.rgb));\n"
            + "    gl_FragColor = vec4(mix(base.rgb, o, top.a), base.a);\n"
            + "}\n";

    public OverlayFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
