package app.filter3;

import imagefilter.GlFilter;

/**
 * Film grain: a per-pixel noise whose amount is the strength slider (0..100), weighted in the
 * shadows, mid tones and highlights by their own sliders (0..100 each).
 */
public class GrainFilter extends GlFilter {
    public float strength;
    public float shadows = 0.5f;
    public float midtones = 0.5f;
    public float highlights = 0.5f;
    public int strengthLocation = -1;
    public int weightsLocation = -1;

    public GrainFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform float strength;\n"
                + "uniform vec3 weights;\n"
                + "float noise(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float l = luma(c.rgb);\n"
                + "    float s = 1.0 - smoothstep(0.0, 0.5, l);\n"
                + "    float h = smoothstep(0.5, 1.0, l);\n"
                + "    float w = weights.x * s + weights.y * (1.0 - s - h) + weights.z * h;\n"
                + "    float n = noise(gl_FragCoord.xy) - 0.5;\n"
                + "    vec3 rgb = c.rgb + n * strength * 0.5 * w;\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setStrength(double value) {
        strength = (float) (value / 100.0);
    }

    public void setShadows(double value) {
        shadows = (float) (value / 100.0);
    }

    public void setMidtones(double value) {
        midtones = (float) (value / 100.0);
    }

    public void setHighlights(double value) {
        highlights = (float) (value / 100.0);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        strengthLocation = getUniformLocation("strength");
        weightsLocation = getUniformLocation("weights");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(strengthLocation, strength);
        if (weightsLocation >= 0) {
            android.opengl.GLES20.glUniform3f(weightsLocation, shadows, midtones, highlights);
        }
    }
}
