package app.tiles;

import android.graphics.Color;
import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.Texture;
import filters.FilterBase;

/**
 * One face layer of the makeup (MakeupEffects.effects): the layer's picture spans the face quad
 * (FaceTransform's fit of a face picture), tinted to the layer's colour when it changes colour,
 * and is laid over the input at the layer's intensity. process copies the input into a new
 * texture of the context and draws the layer on it.
 */
public class MakeupLayerFilter extends FilterBase {

    private static final String VERTEX = ""
            + "attribute vec2 position;\n"
            + "attribute vec2 texCoord;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "    gl_Position = vec4(position, 0.0, 1.0);\n"
            + "    vTex = texCoord;\n"
            + "}\n";

    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "uniform sampler2D picture;\n"
            + "uniform float copyMode;\n"
            + "uniform float intensity;\n"
            + "uniform vec4 tint;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "    vec4 p = texture2D(picture, vTex);\n"
            + "    if (copyMode > 0.5) {\n"
            + "        gl_FragColor = p;\n"
            + "        return;\n"
            + "    }\n"
            + "    vec3 rgb = p.a > 0.0 ? p.rgb / p.a : vec3(0.0);\n"
            + "    rgb = mix(rgb, tint.rgb, tint.a);\n"
            + "    float a = p.a * clamp(intensity, 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(rgb * a, a);\n"
            + "}\n";

    private static final float[] FULL_POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] FULL_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final short[] FULL_ORDER = {0, 1, 2, 1, 3, 2};

    /** The item drawn; MakeupEffects swaps in the current one for the same folder. */
    public MakeupEffects.MakeupEffect effect;
    /** The layer's picture (GL texture id), 0 while it has none. */
    public int pictureTexture;
    /** The face quad of the current face: clip-space vertices, picture coordinates, triangles. */
    public float[] quadVertices;
    public float[] quadTexCoords;
    public short[] quadOrder;

    private int program;

    public MakeupLayerFilter(MakeupEffects.MakeupEffect effect, int pictureTexture) {
        this.effect = effect;
        this.pictureTexture = pictureTexture;
    }

    @Override
    public boolean isEnabled() {
        return effect.getIntensity() > 0f && pictureTexture != 0;
    }

    @Override
    public boolean shouldApply() {
        return isEnabled() && quadVertices != null;
    }

    @Override
    public Texture process(Texture input) {
        Texture out = context.createTexture(input.getWidth(), input.getHeight());
        context.attachOutput(out);
        if (program == 0) {
            program = GlUtil.createProgram(VERTEX, FRAGMENT);
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "picture"), 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, input.getTextureId());
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "copyMode"), 1f);
        GlUtil.drawMesh(program, "texCoord", FULL_POSITIONS, FULL_TEX_COORDS, FULL_ORDER);

        int color = effect.getColor();
        float tintAmount = effect.changingColor ? effect.getColorOpacity() : 0f;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, pictureTexture);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "copyMode"), 0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "intensity"), effect.getIntensity());
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "tint"),
                Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, tintAmount);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GlUtil.drawMesh(program, "texCoord", quadVertices, quadTexCoords, quadOrder);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        context.unbindFramebuffer();
        return out;
    }

    /** Frees the program; the picture belongs to MakeupEffects' cache. */
    @Override
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
