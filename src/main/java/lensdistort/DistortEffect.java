package lensdistort;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ShaderProgram;

/**
 * The fish-eye bulge: each output pixel samples the source nearer the centre the further out it
 * lies (uv = c + d / (1 + k r^2), r measured on the short side), so the middle swells and the rim
 * is squeezed. Draws into the bound target.
 */
public class DistortEffect {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float strength;\n"
            + "uniform vec2 aspect;\n"
            + "void main() {\n"
            + "    vec2 d = (textureCoordinate - 0.5) * aspect;\n"
            + "    float r2 = dot(d, d) * 4.0;\n"
            + "    vec2 uv = 0.5 + (d / (1.0 + strength * r2)) / aspect;\n"
            + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
            + "}\n";

    private ShaderProgram program;
    private int width = 1;
    private int height = 1;
    private float strength;

    /** The slider's 0..1 turned into the shader's bulge factor. */
    public static float scaleStrength(float strength) {
        return strength * 2f;
    }

    /** Builds the program (a GL context must be current); returns this. */
    public DistortEffect init() {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        return this;
    }

    public void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void apply(int textureId, int filterMode, int wrapMode) {
        init();
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filterMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filterMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
        program.setUniform1i("inputImageTexture", 0);
        program.setUniform1f("strength", strength);
        float shortSide = Math.min(width, height);
        program.setUniform2f("aspect", width / shortSide, height / shortSide);
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
    }
}
