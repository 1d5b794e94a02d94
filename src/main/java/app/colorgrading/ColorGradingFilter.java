package app.colorgrading;

import android.opengl.GLES20;

import com.weltetec.adjustfilter.colorgrading.bean.ColorEditBean;

import app.gl.GlUtil;
import app.math.ShaderProgram;

/**
 * The colour grading pass of ColorGradingRenderNode: the grading page's three colour wheels and its
 * global wheel (ColorEditBean's colorGradingValue, three tint values a range in the order shadows,
 * midtones, highlights, global; 1, 1, 1 is neutral), each range's luminance (0.5 is neutral), the
 * blend of the ranges into each other and the balance of shadows against highlights (0.25 is even).
 * Draws into the bound target.
 */
public class ColorGradingFilter {

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec3 tints[4];\n"
            + "uniform vec4 lums;\n"
            + "uniform float blend;\n"
            + "uniform float balance;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "vec3 tintOf(vec3 t) {\n"
            + "    return t / max(dot(t, W), 0.001);\n"
            + "}\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, W);\n"
            + "    float b = balance - 0.25;\n"
            + "    float w = mix(0.05, 0.5, blend);\n"
            + "    float sh = 1.0 - smoothstep(0.33 + b - w, 0.33 + b + w, l);\n"
            + "    float hi = smoothstep(0.66 + b - w, 0.66 + b + w, l);\n"
            + "    float mid = clamp(1.0 - sh - hi, 0.0, 1.0);\n"
            + "    vec3 tint = mix(vec3(1.0), tintOf(tints[0]), sh) * mix(vec3(1.0), tintOf(tints[1]), mid)\n"
            + "            * mix(vec3(1.0), tintOf(tints[2]), hi) * tintOf(tints[3]);\n"
            + "    float lum = (lums.x - 0.5) * sh + (lums.y - 0.5) * mid + (lums.z - 0.5) * hi + (lums.w - 0.5);\n"
            + "    gl_FragColor = vec4(clamp(c.rgb * tint + lum * 0.5, 0.0, 1.0), c.a);\n"
            + "}\n";

    private final ColorEditBean params = new ColorEditBean();
    private final ColorEditBean neutral = new ColorEditBean();
    private ShaderProgram program;
    private int width;
    private int height;

    public void init() {
        if (program == null) {
            program = new ShaderProgram(GlUtil.PASS_VERTEX_SHADER, FRAGMENT_SHADER);
        }
    }

    public void setParams(ColorEditBean params) {
        this.params.copyValueFrom(params);
    }

    /**
     * A grading left as a fresh bean has made it (every wheel neutral) changes nothing.
     */
    public boolean isEnabled() {
        return !params.isTheSameAsAno(neutral);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(int textureId) {
        init();
        program.use();
        GLES20.glViewport(0, 0, width, height);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        program.setUniform1i("inputImageTexture", 0);
        GLES20.glUniform3fv(program.uniformLocation("tints"), 4, params.getColorGradingValue(), 0);
        GLES20.glUniform4f(program.uniformLocation("lums"),
                params.getShadowLum(), params.getMiddleLum(), params.getHighlightLum(), params.getGlobalLum());
        program.setUniform1f("blend", params.getBlend());
        program.setUniform1f("balance", params.getBalance());
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
    }
}
