package app.filter3;

import app.math.Texture;
import imagefilter.GlFilter;

/**
 * The LUT step of the adjust pipeline: maps the picture through a 512x512 lookup table (8x8 tiles
 * of 64x64) and mixes the result in by the intensity (0..1).
 */
public class LookupFilter extends GlFilter {

    private float intensity = 1f;
    private int lutTexture;

    public LookupFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform sampler2D lutTexture;\n"
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float b = clamp(c.b, 0.0, 1.0) * 63.0;\n"
                + "    vec2 q1 = vec2(mod(floor(b), 8.0), floor(floor(b) / 8.0));\n"
                + "    vec2 q2 = vec2(mod(ceil(b), 8.0), floor(ceil(b) / 8.0));\n"
                + "    vec2 rg = 0.5 / 512.0 + (63.0 / 512.0) * clamp(c.rg, 0.0, 1.0);\n"
                + "    vec3 a = texture2D(lutTexture, q1 * 0.125 + rg).rgb;\n"
                + "    vec3 d = texture2D(lutTexture, q2 * 0.125 + rg).rgb;\n"
                + "    gl_FragColor = vec4(mix(c.rgb, mix(a, d, fract(b)), intensity), c.a);\n"
                + "}\n");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** The lookup table the next draws map through. */
    public void setLut(Texture lut) {
        lutTexture = lut.getTextureId();
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("intensity"), intensity);
        setTexture("lutTexture", lutTexture, 1);
    }
}
