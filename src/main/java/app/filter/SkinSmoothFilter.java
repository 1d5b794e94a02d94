package app.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.MaskProgram;
import imagefilter.GlFilter;

/**
 * Skin smoothing over the face: an edge-keeping blur (each tap weighted by how close its colour
 * is) mixed over the picture by the strength, where the skin mask lets it. The mask is the mask
 * program's face mesh drawn with the face matrix; outside the face quad (updateMatrices) the
 * picture is copied unchanged.
 */
public class SkinSmoothFilter extends GlFilter {

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float strength;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 sum = c.rgb;\n"
            + "    float weight = 1.0;\n"
            + "    for (int x = -2; x <= 2; x++) {\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            vec3 s = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelSize * 2.0).rgb;\n"
            + "            float w = 1.0 - clamp(distance(s, c.rgb) * 4.0, 0.0, 1.0);\n"
            + "            sum += s * w;\n"
            + "            weight += w;\n"
            + "        }\n"
            + "    }\n"
            + "    float m = texture2D(maskTexture, textureCoordinate).r;\n"
            + "    gl_FragColor = vec4(mix(c.rgb, sum / weight, strength * m), c.a);\n"
            + "}\n";

    private MaskProgram mask;
    private float[] faceMatrix = GlUtil.IDENTITY_MATRIX;
    private float strength;
    private FloatBuffer regionVertices;
    private FloatBuffer regionTexCoords;
    private final float[] texelSize = new float[2];
    private float drawStrength;
    private int maskTexture;
    private int whiteTexture = -1;

    public SkinSmoothFilter() {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
    }

    /** The face quad: clip-space positions and the texture coordinates under them. */
    @Override
    public void updateMatrices(float[] vertexCoords, float[] texCoords) {
        regionVertices = GlUtil.createFloatBuffer(vertexCoords);
        regionTexCoords = GlUtil.createFloatBuffer(texCoords);
    }

    public void setMask(MaskProgram mask) {
        this.mask = mask;
    }

    public void setMatrix(float[] faceMatrix) {
        this.faceMatrix = faceMatrix;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /** Returns a new texture and releases the input. */
    public Texture apply(Texture input) {
        RenderContext context = ContextHolder.getCurrentContext();
        int width = input.getWidth();
        int height = input.getHeight();
        Texture maskOutput = context.createTexture(width, height);
        context.attachOutput(maskOutput);
        if (mask != null) {
            mask.drawTexture(whiteTexture(), faceMatrix);
        }
        context.unbindFramebuffer();

        Texture output = context.createTexture(width, height);
        context.attachOutput(output);
        texelSize[0] = 1f / width;
        texelSize[1] = 1f / height;
        maskTexture = maskOutput.getTextureId();
        drawStrength = 0f;
        draw(input.getTextureId());
        if (regionVertices != null) {
            drawStrength = strength;
            draw(input.getTextureId(), regionVertices, regionTexCoords);
        }
        context.unbindFramebuffer();
        context.releaseTexture(maskOutput);
        context.releaseTexture(input);
        return output;
    }

    private int whiteTexture() {
        if (whiteTexture == -1) {
            Bitmap white = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            white.eraseColor(Color.WHITE);
            whiteTexture = GlUtil.loadTexture(white, true);
        }
        return whiteTexture;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(getUniformLocation("strength"), drawStrength);
        setFloatVec2(getUniformLocation("texelSize"), texelSize);
        setTexture("maskTexture", maskTexture, 1);
    }

    @Override
    public void release() {
        super.release();
        if (whiteTexture != -1) {
            GlUtil.deleteTexture(whiteTexture);
            whiteTexture = -1;
        }
    }
}
