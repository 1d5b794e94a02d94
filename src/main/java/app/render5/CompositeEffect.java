package app.render5;

import android.graphics.Color;
import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ShaderProgram;
import app.math.TexturePool;
import graphics.Texture2D;

/**
 * Composites the current texture over the previous one in a blend mode (0 normal, 1 multiply,
 * 2 screen, 3 overlay; others normal), tinted by an ARGB colour whose alpha is the tint amount,
 * then cross-fades from the previous texture by blend. Draws into the bound target.
 */
public class CompositeEffect {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D nowTexture;\n"
            + "uniform sampler2D oldTexture;\n"
            + "uniform int mode;\n"
            + "uniform vec4 tint;\n"
            + "uniform float blend;\n"
            + "void main() {\n"
            + "    vec4 top = texture2D(nowTexture, textureCoordinate);\n"
            + "    vec4 base = texture2D(oldTexture, textureCoordinate);\n"
            + "    vec3 t = mix(top.rgb, top.rgb * tint.rgb, tint.a);\n"
            + "    vec3 c = t;\n"
            + "    if (mode == 1) {\n"
            + "        c = base.rgb * t;\n"
            + "    } else if (mode == 2) {\n"
            + "        c = 1.0 - (1.0 - base.rgb) * (1.0 - t);\n"
            + "    } else if (mode == 3) {\n"
            + "        c = mix(2.0 * base.rgb * t, 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - t), step(0.5, base.rgb));\n"
            + "    }\n"
            + "    gl_FragColor = mix(base, vec4(c, top.a), blend);\n"
            + "}\n";

    private ShaderProgram program;

    public void draw(TexturePool device, int width, int height, Texture2D now, Texture2D old, int mode, int tint, float blend) {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, now.id());
        program.setUniform1i("nowTexture", 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (old != null ? old : now).id());
        program.setUniform1i("oldTexture", 1);
        program.setUniform1i("mode", mode);
        GLES20.glUniform4f(program.uniformLocation("tint"), Color.red(tint) / 255f, Color.green(tint) / 255f,
                Color.blue(tint) / 255f, Color.alpha(tint) / 255f);
        program.setUniform1f("blend", old != null ? blend : 1f);
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
    }
}
