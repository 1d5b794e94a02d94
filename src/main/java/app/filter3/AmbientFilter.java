package app.filter3;

import imagefilter.GlFilter;

/**
 * Ambience: the slider (0..100, 50 = unchanged) brightens or darkens the shadows and mid tones, leaving the highlights.
 */
public class AmbientFilter extends GlFilter {
    public float ambient;
    public int ambientLocation = -1;

    public AmbientFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float ambient;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    vec3 rgb = c.rgb * (1.0 + ambient * 0.4 * (1.0 - l) * (1.0 - l));\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setAmbient(double value) {
        ambient = (float) ((value - 50.0) / 50.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        ambientLocation = getUniformLocation("ambient");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(ambientLocation, ambient);
    }
}
