package skinfilters;

/** Moves the skin's colour towards the given colour (r, g, b shifts, -1..1) where the mask lets it. */
public class SkinToneFilter extends SkinPass {

    private final float[] color = new float[3];

    public SkinToneFilter() {
        super("uniform vec3 toneColor;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float m = texture2D(inputImageTexture2, textureCoordinate).r;\n"
                + "    gl_FragColor = vec4(clamp(c.rgb + toneColor * 0.1 * m, 0.0, 1.0), c.a);\n"
                + "}\n");
    }

    public void setColor(float[] values) {
        System.arraycopy(values, 0, color, 0, Math.min(3, values.length));
    }

    public void render(int textureId, int maskTextureId) {
        drawInputs(textureId, maskTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setFloatVec3(getUniformLocation("toneColor"), color);
    }
}
