package app.filter3;

import app.gl.GlUtil;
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
                + GlUtil.LUT512_LOOKUP
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, lut512(lutTexture, c.rgb), intensity), c.a);\n"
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
