package skinfilters;

import app.gl.GlUtil;

/**
 * Applies a 512x512 colour lookup table (8x8 tiles of 64x64) to the picture where the mask lets
 * it, by the strength (0..2).
 */
public class MixFilter extends SkinPass {

    private float strength;

    public MixFilter() {
        super("uniform float strength;\n"
                + GlUtil.LUT512_LOOKUP
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float m = texture2D(inputImageTexture3, textureCoordinate).r;\n"
                + "    float k = clamp(m * strength * 0.5, 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, lut512(inputImageTexture2, c.rgb), k), c.a);\n"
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
