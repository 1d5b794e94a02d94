package region;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.render6.ChannelProgram;

/**
 * The "stereo" (contour) pass of one face region (RegionAdjustFilter): highlights are lightened
 * (0 brow bone, 2 forehead, 4 lips, 5 nose bridge) and shadows deepened (1 under the cheekbones,
 * 3 along the jaw) inside the region's mask, at the given intensity. The mask lies over the face
 * quad that setup takes from the base program (its texture coordinates run 0..1 across the face
 * box and from the top of the widened box, 0, to the chin, 1). The mask pictures are not in the
 * app: each region's mask is a placeholder, one soft ellipse (a mirrored pair for the sides).
 * draw writes the whole target: the input first, then the face quad with the pass.
 */
public class RegionFilter {

    private static final String VERTEX = ""
            + "attribute vec2 position;\n"
            + "attribute vec2 maskCoord;\n"
            + "varying vec2 vScreen;\n"
            + "varying vec2 vMask;\n"
            + "void main() {\n"
            + "    gl_Position = vec4(position, 0.0, 1.0);\n"
            + "    vScreen = position * 0.5 + 0.5;\n"
            + "    vMask = maskCoord;\n"
            + "}\n";

    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float intensity;\n"
            + "uniform float tone;\n"
            + "uniform vec4 ellipse1;\n"
            + "uniform vec4 ellipse2;\n"
            + "varying vec2 vScreen;\n"
            + "varying vec2 vMask;\n"
            + "float blob(vec4 e) {\n"
            + "    return 1.0 - smoothstep(0.5, 1.0, length((vMask - e.xy) / e.zw));\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, vScreen);\n"
            + "    float m = max(blob(ellipse1), blob(ellipse2)) * clamp(intensity, 0.0, 1.0) * 0.35;\n"
            + "    vec3 lit = 1.0 - (1.0 - c.rgb) * (1.0 - c.rgb);\n"
            + "    vec3 dark = c.rgb * c.rgb;\n"
            + "    c.rgb = mix(c.rgb, mix(dark, lit, step(0.0, tone)), m);\n"
            + "    gl_FragColor = c;\n"
            + "}\n";

    /** Per region: two ellipses (centre u, v and radii), then the tone (+1 lighten, -1 darken). */
    private static final float[][] REGIONS = {
            {0.30f, 0.38f, 0.14f, 0.05f, 0.70f, 0.38f, 0.14f, 0.05f, 1f},
            {0.20f, 0.62f, 0.10f, 0.14f, 0.80f, 0.62f, 0.10f, 0.14f, -1f},
            {0.50f, 0.18f, 0.22f, 0.10f, 0.50f, 0.18f, 0.22f, 0.10f, 1f},
            {0.15f, 0.85f, 0.12f, 0.12f, 0.85f, 0.85f, 0.12f, 0.12f, -1f},
            {0.50f, 0.80f, 0.12f, 0.05f, 0.50f, 0.80f, 0.12f, 0.05f, 1f},
            {0.50f, 0.50f, 0.04f, 0.18f, 0.50f, 0.50f, 0.04f, 0.18f, 1f},
    };

    private static final float[] FULL_POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Outside every ellipse, so the full-view pass copies the input. */
    private static final float[] FULL_MASK = {-2f, -2f, -2f, -2f, -2f, -2f, -2f, -2f};
    private static final short[] FULL_ORDER = {0, 1, 2, 1, 3, 2};

    private int program;
    private int region;
    private int width;
    private int height;
    private float[] faceVertices;
    private float[] faceMaskCoords;
    private short[] faceOrder;

    public void setRegion(int region) {
        this.region = region;
    }

    /** Takes the face quad (vertex and texture coordinates, triangles) of the base program. */
    public void setup(ChannelProgram base, int width, int height) {
        this.faceVertices = base.vertexCoords;
        this.faceMaskCoords = base.textureCoords;
        this.faceOrder = base.drawOrder;
        this.width = width;
        this.height = height;
    }

    public void draw(int textureId, float intensity) {
        if (program == 0) {
            program = GlUtil.createProgram(VERTEX, FRAGMENT);
        }
        float[] r = REGIONS[Math.max(0, Math.min(REGIONS.length - 1, region))];
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "tone"), r[8]);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "ellipse1"), r[0], r[1], r[2], r[3]);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "ellipse2"), r[4], r[5], r[6], r[7]);

        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "intensity"), 0f);
        GlUtil.drawMesh(program, "maskCoord", FULL_POSITIONS, FULL_MASK, FULL_ORDER);
        if (faceVertices != null && faceMaskCoords != null && faceOrder != null) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "intensity"), intensity);
            GlUtil.drawMesh(program, "maskCoord", faceVertices, faceMaskCoords, faceOrder);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
