package app.filter3;

import android.opengl.GLES20;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.ShaderProgram;
import app.math.Texture;

/**
 * Motion blur along one direction: angle (0..100 = 0..360 degrees), length (0..100 = up to a
 * tenth of the image) and size (0..100, widens the streak up to double). process returns a new
 * texture; with a blend texture, its alpha is where the blur shows (elsewhere the input stays).
 */
public class MotionFilter {

    private static final String FRAGMENT = AdjustShaders.HEAD
            + "uniform sampler2D blendTexture;\n"
            + "uniform int useBlend;\n"
            + "uniform vec2 step;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 sum = vec4(0.0);\n"
            + "    for (int i = -8; i <= 8; i++) {\n"
            + "        sum += texture2D(inputImageTexture, textureCoordinate + step * float(i));\n"
            + "    }\n"
            + "    vec4 blurred = sum / 17.0;\n"
            + "    float m = useBlend == 1 ? texture2D(blendTexture, textureCoordinate).a : 1.0;\n"
            + "    gl_FragColor = mix(c, blurred, m);\n"
            + "}\n";

    private ShaderProgram program;
    public float blurAngle;
    public float blurLength;
    public float blurSize;

    public void setBlurAngle(double value) {
        blurAngle = (float) (value / 100.0 * 2.0 * Math.PI);
    }

    public void setBlurLength(double value) {
        blurLength = (float) (value / 100.0 * 0.1);
    }

    public void setBlurSize(double value) {
        blurSize = (float) (value / 100.0);
    }

    /** Nothing is kept between frames. */
    public void reset() {
    }

    public Texture process(Texture input, Texture blend) {
        if (program == null) {
            program = new ShaderProgram(AdjustShaders.VERTEX, FRAGMENT);
        }
        RenderContext context = ContextHolder.getCurrentContext();
        Texture output = context.createTexture(input.getWidth(), input.getHeight());
        context.attachOutput(output);
        GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
        program.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, input.getTextureId());
        program.setUniform1i("inputImageTexture", 0);
        if (blend != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blend.getTextureId());
            program.setUniform1i("blendTexture", 1);
        }
        program.setUniform1i("useBlend", blend != null ? 1 : 0);
        float distance = blurLength * (1f + blurSize) / 8f;
        float aspect = input.getHeight() == 0 ? 1f : (float) input.getWidth() / input.getHeight();
        program.setUniform2f("step", (float) Math.cos(blurAngle) * distance,
                (float) Math.sin(blurAngle) * distance * aspect);
        program.setVertexAttrib("position", 2, GLES20.GL_FLOAT, GlUtil.positionBuffer);
        program.setVertexAttrib("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        context.unbindFramebuffer();
        return output;
    }

    public void release() {
        if (program != null) {
            program.deleteProgram();
            program = null;
        }
    }

    /**
     * The composite filters' form (FilterFactory's "motion"): values are angle, length and size,
     * 0..1 each; render blurs the whole frame.
     */
    public static class Adjust extends imagefilter.GlFilter {
        public final MotionFilter motion = new MotionFilter();

        @Override
        public void setValues(float[] values) {
            if (values != null && values.length >= 3) {
                motion.setBlurAngle(100.0 * values[0]);
                motion.setBlurLength(100.0 * values[1]);
                motion.setBlurSize(100.0 * values[2]);
            }
        }

        @Override
        public Texture render(Texture input) {
            return motion.process(input, null);
        }

        @Override
        public void release() {
            motion.release();
        }
    }
}
