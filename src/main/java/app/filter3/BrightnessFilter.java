package app.filter3;

import imagefilter.GlFilter;

/**
 * Brightness: the slider (0..100, 50 = unchanged) lifts or lowers every tone by up to a quarter.
 */
public class BrightnessFilter extends GlFilter {
    public float brightness;
    public int brightnessLocation = -1;

    public BrightnessFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float brightness;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    vec3 rgb = c.rgb + brightness * 0.25;\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setBrightness(double value) {
        brightness = (float) ((value - 50.0) / 50.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        brightnessLocation = getUniformLocation("brightness");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(brightnessLocation, brightness);
    }
}
