package app.filter3;

import imagefilter.GlFilter;

/**
 * Highlights: the slider (0..100, 50 = unchanged) brightens or recovers the bright tones.
 */
public class HighlightFilter extends GlFilter {
    public float highlight;
    public int highlightLocation = -1;

    public HighlightFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float highlight;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    vec3 rgb = c.rgb + highlight * 0.3 * smoothstep(0.45, 1.0, l);\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setHighlight(double value) {
        highlight = (float) ((value - 50.0) / 50.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        highlightLocation = getUniformLocation("highlight");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(highlightLocation, highlight);
    }
}
