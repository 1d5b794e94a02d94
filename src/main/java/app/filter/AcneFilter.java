package app.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ChannelProgram;
import imagefilter.GlFilter;

/**
 * Acne removal. computeMask finds the blemishes on the face (spots darker than the skin around
 * them, inside the face mesh drawn with the face matrix, within the face quad); applyAcne fills
 * the masked spots with the surrounding skin.
 */
public class AcneFilter extends GlFilter {

    private static final String FRAGMENT = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D maskTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float pass;\n"
            + "uniform float intensity;\n"
            + "vec3 around(vec2 uv, float radius) {\n"
            + "    vec3 sum = vec3(0.0);\n"
            + "    for (int i = 0; i < 8; i++) {\n"
            + "        float a = float(i) * 0.785398;\n"
            + "        sum += texture2D(inputImageTexture, uv + vec2(cos(a), sin(a)) * texelSize * radius).rgb;\n"
            + "    }\n"
            + "    return sum / 8.0;\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float m = texture2D(maskTexture, textureCoordinate).r;\n"
            + "    vec3 skin = around(textureCoordinate, 6.0);\n"
            + "    if (pass < 0.5) {\n"
            + "        vec3 w = vec3(0.299, 0.587, 0.114);\n"
            + "        float spot = clamp((dot(skin, w) - dot(c.rgb, w)) * 8.0, 0.0, 1.0);\n"
            + "        gl_FragColor = vec4(vec3(spot * m), 1.0);\n"
            + "    } else {\n"
            + "        gl_FragColor = vec4(mix(c.rgb, skin, clamp(m * intensity, 0.0, 1.0)), c.a);\n"
            + "    }\n"
            + "}\n";

    private ChannelProgram mesh;
    private float[] faceMatrix = GlUtil.IDENTITY_MATRIX;
    private FloatBuffer regionVertices;
    private FloatBuffer regionTexCoords;
    private Texture spotMask;
    private int whiteTexture = -1;
    private final float[] texelSize = new float[2];
    private float pass;
    private float intensity;
    private int maskTexture;

    public AcneFilter() {
        super(GlUtil.PASS_VERTEX_SHADER, FRAGMENT);
    }

    /** The face quad: clip-space positions and the texture coordinates under them. */
    public void setCoords(float[] vertexCoords, float[] texCoords) {
        regionVertices = GlUtil.createFloatBuffer(vertexCoords);
        regionTexCoords = GlUtil.createFloatBuffer(texCoords);
    }

    /** The program that draws the face mesh. */
    public void setMesh(ChannelProgram mesh) {
        this.mesh = mesh;
    }

    /** The face matrix; the mesh is drawn forward, so the inverse is not needed here. */
    public void setMatrices(float[] faceMatrix, float[] inverseMatrix) {
        this.faceMatrix = faceMatrix;
    }

    /**
     * Returns the id of the blemish mask of the face (white where a spot is), kept by this filter
     * until the next call or release.
     */
    public int computeMask(int faceIndex, int textureId, int width, int height, float[] faceMatrix,
                           float[] inverseMatrix, float[] vertexCoords, float[] texCoords) {
        setMatrices(faceMatrix, inverseMatrix);
        setCoords(vertexCoords, texCoords);
        RenderContext context = ContextHolder.getCurrentContext();
        Texture faceMask = context.createTexture(width, height);
        context.attachOutput(faceMask);
        android.opengl.GLES20.glClearColor(0f, 0f, 0f, 1f);
        android.opengl.GLES20.glClear(android.opengl.GLES20.GL_COLOR_BUFFER_BIT);
        if (mesh != null) {
            mesh.drawTexture(whiteTexture(), this.faceMatrix);
        }
        context.unbindFramebuffer();

        if (spotMask == null || spotMask.getWidth() != width || spotMask.getHeight() != height) {
            if (spotMask != null) {
                context.releaseTexture(spotMask);
            }
            spotMask = context.createTexture(width, height);
        }
        context.attachOutput(spotMask);
        android.opengl.GLES20.glClearColor(0f, 0f, 0f, 1f);
        android.opengl.GLES20.glClear(android.opengl.GLES20.GL_COLOR_BUFFER_BIT);
        texelSize[0] = 1f / width;
        texelSize[1] = 1f / height;
        pass = 0f;
        maskTexture = faceMask.getTextureId();
        draw(textureId, regionVertices, regionTexCoords);
        context.unbindFramebuffer();
        context.releaseTexture(faceMask);
        return spotMask.getTextureId();
    }

    /** Returns a new texture; the input stays the caller's. */
    public Texture applyAcne(Texture input, int maskTextureId, int width, int height, float strength) {
        RenderContext context = ContextHolder.getCurrentContext();
        Texture output = context.createTexture(width, height);
        context.attachOutput(output);
        texelSize[0] = 1f / width;
        texelSize[1] = 1f / height;
        pass = 1f;
        intensity = strength;
        maskTexture = maskTextureId;
        draw(input.getTextureId());
        context.unbindFramebuffer();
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
        setUniform1f(getUniformLocation("pass"), pass);
        setUniform1f(getUniformLocation("intensity"), intensity);
        setFloatVec2(getUniformLocation("texelSize"), texelSize);
        setTexture("maskTexture", maskTexture, 1);
    }

    @Override
    public void release() {
        super.release();
        if (spotMask != null) {
            spotMask.release();
            spotMask = null;
        }
        if (whiteTexture != -1) {
            GlUtil.deleteTexture(whiteTexture);
            whiteTexture = -1;
        }
    }
}
