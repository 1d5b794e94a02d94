package skinfilters;

/** Blends the adjusted picture (second input) over the original by the strength (0..1). */
public class SkinSmoothFilter extends SkinPass {

    private float strength;

    public SkinSmoothFilter() {
        super("uniform float strength;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 d = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, d.rgb, clamp(strength, 0.0, 1.0)), c.a);\n"
                + "}\n");
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void render(int textureId, int adjustedTextureId) {
        drawInputs(textureId, adjustedTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("strength"), strength);
    }
}
