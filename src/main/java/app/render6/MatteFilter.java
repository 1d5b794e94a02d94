package app.render6;

import java.nio.FloatBuffer;

import app.beauty6.FaceMaskLoader;
import app.gl.GlUtil;
import app.math.RenderContext;
import app.math.Texture;
import imagefilter.GlFilter;

/**
 * Oil control over the face: highlights above a threshold are pulled down by the highlight
 * strength and the skin's shine is flattened by the matte strength, where the face mask lets it.
 * Outside the face quad (updateMatrices) the picture is copied unchanged.
 */
public class MatteFilter extends GlFilter {

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform float matte;\n"
            + "uniform float highlight;\n"
            + "uniform float useMask;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float m = useMask > 0.5 ? texture2D(maskTexture, textureCoordinate).r : 0.0;\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    float shine = smoothstep(0.65, 1.0, l);\n"
            + "    vec3 rgb = c.rgb - shine * highlight * 0.25;\n"
            + "    rgb = mix(rgb, rgb * 0.94 + vec3(l) * 0.04, matte);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, clamp(rgb, 0.0, 1.0), m), c.a);\n"
            + "}\n";

    private RenderContext context;
    private FloatBuffer regionVertices;
    private FloatBuffer regionTexCoords;
    private float matte;
    private float highlight;
    private float useMask;
    private int maskTexture;

    public MatteFilter() {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
    }

    /** The face quad: clip-space positions and the texture coordinates under them. */
    @Override
    public void updateMatrices(float[] vertexCoords, float[] texCoords) {
        regionVertices = GlUtil.createFloatBuffer(vertexCoords);
        regionTexCoords = GlUtil.createFloatBuffer(texCoords);
    }

    public void setContext(RenderContext context) {
        this.context = context;
    }

    /** Returns a new texture; the input stays the caller's. maskType picks the loader's face mask. */
    public Texture apply(Texture input, int width, int height, float matteStrength, float highlightStrength,
                         FaceMaskLoader loader, int maskType) {
        Texture mask = loader.loadMask("", width, height, maskType, 4, true);
        Texture output = context.createTexture(width, height);
        context.attachOutput(output);
        useMask = 0f;
        draw(input.getTextureId());
        if (regionVertices != null) {
            matte = matteStrength;
            highlight = highlightStrength;
            useMask = 1f;
            maskTexture = mask.getTextureId();
            draw(input.getTextureId(), regionVertices, regionTexCoords);
        }
        context.unbindFramebuffer();
        mask.release();
        return output;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("matte"), matte);
        setUniform1f(getUniformLocation("highlight"), highlight);
        setUniform1f(getUniformLocation("useMask"), useMask);
        setTexture("maskTexture", maskTexture, 1);
    }
}
