package skinfilters;

/**
 * Applies a 512x512 colour lookup table (8x8 tiles of 64x64) to the picture where the mask lets
 * it, by the strength (0..2).
 */
public class MixFilter extends SkinPass {

    private float strength;

    public MixFilter() {
        super("uniform float strength;\n"
                + "vec3 lookup(vec3 c) {\n"
                + "    float b = c.b * 63.0;\n"
                + "    vec2 q1 = vec2(mod(floor(b), 8.0), floor(floor(b) / 8.0));\n"
                + "    vec2 q2 = vec2(mod(ceil(b), 8.0), floor(ceil(b) / 8.0));\n"
                + "    vec2 rg = 0.5 / 512.0 + (63.0 / 512.0) * c.rg;\n"
                + "    vec3 a = texture2D(inputImageTexture2, q1 * 0.125 + rg).rgb;\n"
                + "    vec3 d = texture2D(inputImageTexture2, q2 * 0.125 + rg).rgb;\n"
                + "    return mix(a, d, fract(b));\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float m = texture2D(inputImageTexture3, textureCoordinate).r;\n"
                + "    float k = clamp(m * strength * 0.5, 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, lookup(clamp(c.rgb, 0.0, 1.0)), k), c.a);\n"
                + "}\n");
    }

    public void render(int textureId, int lutTextureId, int maskTextureId, float strength) {
        this.strength = strength;
        drawInputs(textureId, lutTextureId, maskTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("strength"), strength);
    }
}
