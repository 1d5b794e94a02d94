package skinfilters;

/**
 * Warms or cools the picture by the level (-1..1, 0 leaves it) and tints it green or magenta by
 * the shift; a mask, when given, limits it.
 */
public class ColorTempFilter extends SkinPass {

    private float level;
    private float shift;

    public ColorTempFilter() {
        super("uniform float level;\n"
                + "uniform float shift;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 rgb = c.rgb + vec3(level * 0.1, shift * 0.1, -level * 0.1);\n"
                + "    float m = useSecond > 0.5 ? texture2D(inputImageTexture2, textureCoordinate).r : 1.0;\n"
                + "    gl_FragColor = vec4(mix(c.rgb, clamp(rgb, 0.0, 1.0), m), c.a);\n"
                + "}\n");
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setShift(float shift) {
        this.shift = shift;
    }

    public void render(int textureId, int maskTextureId) {
        drawInputs(textureId, maskTextureId);
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("level"), level);
        setUniform1f(getUniformLocation("shift"), shift);
    }
}
