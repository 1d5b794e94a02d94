package lensmesh;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ShaderProgram;

/**
 * The fish-eye lens shadow: darkens the image towards a round rim around a centre. Between
 * innerRadius and outerRadius (fractions of the half short side) the image fades by strength;
 * roundness 1 keeps the falloff circular on any aspect ratio.
 */
public class MeshEffect {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 size;\n"
            + "uniform vec2 center;\n"
            + "uniform float strength;\n"
            + "uniform float outerRadius;\n"
            + "uniform float innerRadius;\n"
            + "uniform float roundness;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float shortSide = min(size.x, size.y);\n"
            + "    vec2 scale = mix(vec2(1.0), size / shortSide, roundness);\n"
            + "    float dist = length((textureCoordinate - center) * scale) * 2.0;\n"
            + "    float shade = smoothstep(innerRadius, outerRadius, dist) * strength;\n"
            + "    gl_FragColor = vec4(color.rgb * (1.0 - shade), color.a);\n"
            + "}\n";

    private ShaderProgram program;

    public void render(int textureId, int width, int height, float strength, float outerRadius,
                       float innerRadius, float roundness, float centerX, float centerY) {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        program.setUniform1i("inputImageTexture", 0);
        program.setUniform2f("size", (float) width, (float) height);
        program.setUniform2f("center", centerX, centerY);
        program.setUniform1f("strength", strength);
        program.setUniform1f("outerRadius", outerRadius);
        program.setUniform1f("innerRadius", innerRadius);
        program.setUniform1f("roundness", roundness);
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
