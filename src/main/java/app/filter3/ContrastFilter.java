package app.filter3;

import imagefilter.GlFilter;

/**
 * Contrast: the slider (0..100, 50 = unchanged) spreads or squeezes the tones around mid grey, by up to half.
 */
public class ContrastFilter extends GlFilter {
    public float contrast;
    public int contrastLocation = -1;

    public ContrastFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float contrast;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    vec3 rgb = (c.rgb - 0.5) * (1.0 + contrast * 0.5) + 0.5;\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setContrast(double value) {
        contrast = (float) ((value - 50.0) / 50.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        contrastLocation = getUniformLocation("contrast");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(contrastLocation, contrast);
    }
}
