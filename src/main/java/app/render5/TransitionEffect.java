package app.render5;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ShaderProgram;
import graphics.Texture2D;

/**
 * Base of the lens renderer's two-texture effects: the subclass's GLSL `vec3 effect(vec3 c, vec2
 * uv)` is applied to the current texture at the given strength, and the result is cross-faded
 * from the previous texture by blend (0 = previous, 1 = new). Draws into the bound target.
 */
abstract class TransitionEffect {

    private static final String VERTEX_SHADER = GlUtil.PASS_VERTEX_SHADER;

    private static final String FRAGMENT_HEAD = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D nowTexture;\n"
            + "uniform sampler2D oldTexture;\n"
            + "uniform float strength;\n"
            + "uniform float blend;\n"
            + "uniform vec2 texel;\n";

    private static final String FRAGMENT_MAIN = ""
            + "void main() {\n"
            + "    vec4 now = texture2D(nowTexture, textureCoordinate);\n"
            + "    vec4 old = texture2D(oldTexture, textureCoordinate);\n"
            + "    vec3 c = mix(now.rgb, effect(now.rgb, textureCoordinate), strength);\n"
            + "    gl_FragColor = mix(old, vec4(clamp(c, 0.0, 1.0), now.a), blend);\n"
            + "}\n";

    private ShaderProgram program;

    /** GLSL defining vec3 effect(vec3 c, vec2 uv); nowTexture and texel may be sampled. */
    abstract String effectSource();

    public void draw(int width, int height, Texture2D now, Texture2D old, float strength, float blend) {
        if (program == null) {
            program = new ShaderProgram(VERTEX_SHADER, FRAGMENT_HEAD + effectSource() + FRAGMENT_MAIN);
        }
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, now.id());
        program.setUniform1i("nowTexture", 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (old != null ? old : now).id());
        program.setUniform1i("oldTexture", 1);
        program.setUniform1f("strength", strength);
        program.setUniform1f("blend", old != null ? blend : 1f);
        program.setUniform2f("texel", 1f / Math.max(1, width), 1f / Math.max(1, height));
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
