package filters;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * Draws the bound inputImageTexture as it is into the current target: the small copy of the
 * source that the ElvoLia project node scans for exposure.
 */
public class MagicEnhanceFilter extends GlFilter {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    public MagicEnhanceFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
