package lensmask;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.math.ShaderProgram;

/**
 * Draws a texture into the bound target. Disabled, the vertices are the quad's corners in clip
 * space (-1..1, drawn as a fan) with their texture coordinates. Enabled, the texture fills the
 * target and the vertices give, in target pixels, the rectangle it is kept in; outside it the
 * target gets the mask colour (transparent black unless set).
 */
public class MaskDrawer {

    private static final float[] DEFAULT_VERTICES = {-1f, -1f, 1f, -1f, 1f, 1f, -1f, 1f};
    private static final float[] DEFAULT_TEX_COORDS = {0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f};

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform int masked;\n"
            + "uniform vec4 maskRect;\n"
            + "uniform vec4 maskColor;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    if (masked == 1) {\n"
            + "        vec2 p = gl_FragCoord.xy;\n"
            + "        bool inside = p.x >= maskRect.x && p.x <= maskRect.z && p.y >= maskRect.y && p.y <= maskRect.w;\n"
            + "        gl_FragColor = inside ? color : maskColor;\n"
            + "    } else {\n"
            + "        gl_FragColor = color;\n"
            + "    }\n"
            + "}\n";

    private ShaderProgram program;
    private float[] vertices = DEFAULT_VERTICES.clone();
    private float[] texCoords = DEFAULT_TEX_COORDS.clone();
    private float[] color = {0f, 0f, 0f, 0f};
    private boolean enabled;

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void setTexCoords(float[] texCoords) {
        this.texCoords = texCoords.clone();
    }

    public void resetTexCoords() {
        this.texCoords = DEFAULT_TEX_COORDS.clone();
    }

    public void setColor(float[] color) {
        this.color = color.clone();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void draw(int textureId) {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        program.setUniform1i("inputImageTexture", 0);
        FloatBuffer positionBuffer;
        FloatBuffer texCoordBuffer;
        if (enabled) {
            float left = Math.min(Math.min(vertices[0], vertices[2]), Math.min(vertices[4], vertices[6]));
            float right = Math.max(Math.max(vertices[0], vertices[2]), Math.max(vertices[4], vertices[6]));
            float top = Math.min(Math.min(vertices[1], vertices[3]), Math.min(vertices[5], vertices[7]));
            float bottom = Math.max(Math.max(vertices[1], vertices[3]), Math.max(vertices[5], vertices[7]));
            program.setUniform1i("masked", 1);
            GLES20.glUniform4f(program.uniformLocation("maskRect"), left, top, right, bottom);
            GLES20.glUniform4f(program.uniformLocation("maskColor"), color[0], color[1], color[2], color[3]);
            positionBuffer = GlUtil.createFloatBuffer(DEFAULT_VERTICES);
            texCoordBuffer = GlUtil.createFloatBuffer(DEFAULT_TEX_COORDS);
        } else {
            program.setUniform1i("masked", 0);
            positionBuffer = GlUtil.createFloatBuffer(vertices);
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
        }
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, texCoordBuffer);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    /** Leaves no texture bound to unit 0 after a draw. */
    public void unbind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
    }
}
