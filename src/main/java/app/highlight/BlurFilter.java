package app.highlight;

import android.graphics.Color;
import android.opengl.GLES20;

import com.prilaren.focus.bean.childParams.ConnectInfo;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.style.TextStyle;

/**
 * Star rays (asterism) over the picture's highlights: the input copied into the filter's own
 * texture, then, additively, rays through the centre of each highlight region (brightest first).
 * The settings come in a TextStyle as app.lens2.AsterismParams fills it: color = number of
 * highlights, spacing = angle in degrees, outlineWidth = ray strength (0..10), shadowBlur = ray
 * length (0..1 of the shorter side), maxLines = lines per highlight (each gives two rays),
 * shadowRadius = sharpness (fall-off exponent), strokeScale = ray width (0..2). The regions'
 * cx/cy are read as fractions of the picture.
 */
public class BlurFilter {

    public static final String VERTEX = "attribute vec2 aPosition;\n"
            + "attribute vec2 aLocal;\n"
            + "varying vec2 vLocal;\n"
            + "void main() {\n"
            + "    vLocal = aLocal;\n"
            + "    gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "}\n";

    public static final String COPY_FRAGMENT = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vLocal;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vLocal);\n"
            + "}\n";

    public static final String RAY_FRAGMENT = "precision mediump float;\n"
            + "uniform vec3 uColor;\n"
            + "uniform float uStrength;\n"
            + "uniform float uSharpness;\n"
            + "varying vec2 vLocal;\n"
            + "void main() {\n"
            + "    float along = pow(max(1.0 - abs(vLocal.x), 0.0), uSharpness);\n"
            + "    float across = max(1.0 - vLocal.y * vLocal.y, 0.0);\n"
            + "    gl_FragColor = vec4(uColor * uStrength * along * across, 1.0);\n"
            + "}\n";

    public int copyProgram;
    public int rayProgram;
    public int framebuffer;
    public int outputTexture;
    public int width;
    public int height;
    public int inputTextureId;
    public ConnectInfo[] connectInfos;
    public TextStyle textStyle = new TextStyle();

    public void initialize() {
        if (copyProgram == 0) {
            copyProgram = GlUtil.createProgram(VERTEX, COPY_FRAGMENT);
            rayProgram = GlUtil.createProgram(VERTEX, RAY_FRAGMENT);
        }
    }

    public void setConnectInfos(ConnectInfo[] connectInfos) {
        this.connectInfos = connectInfos;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    /** The output size; the texture is reallocated when it changes. */
    public void setSize(int width, int height) {
        if (width != this.width || height != this.height) {
            releaseTarget();
            this.width = width;
            this.height = height;
        }
    }

    public void setInputTextureId(int inputTextureId) {
        this.inputTextureId = inputTextureId;
    }

    /** Draws and returns the filter's own texture (valid until the next process or release). */
    public int process() {
        initialize();
        ensureTarget();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(copyProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(copyProgram, "uTexture"), 0);
        drawQuad(copyProgram, new float[]{-1, -1, 1, -1, -1, 1, 1, 1}, new float[]{0, 0, 1, 0, 0, 1, 1, 1});
        drawRays();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputTexture;
    }

    public final void drawRays() {
        if (connectInfos == null || textStyle == null) {
            return;
        }
        int count = Math.min(textStyle.getColor(), connectInfos.length);
        int lines = Math.max(1, textStyle.getMaxLines());
        float halfLength = textStyle.getShadowBlur() * 0.5f * Math.min(width, height);
        float halfWidth = Math.max(0.5f, textStyle.getStrokeScale() * 2f);
        if (count <= 0 || halfLength <= 0) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glUseProgram(rayProgram);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(rayProgram, "uStrength"), textStyle.getOutlineWidth() / 10f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(rayProgram, "uSharpness"), Math.max(0.01f, textStyle.getShadowRadius()));
        int colorLocation = GLES20.glGetUniformLocation(rayProgram, "uColor");
        double start = Math.toRadians(textStyle.getSpacing());
        for (int i = 0; i < count; i++) {
            ConnectInfo info = connectInfos[i];
            int c = info.color;
            GLES20.glUniform3f(colorLocation, Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f);
            float cx = (float) info.cx * width;
            float cy = (float) info.cy * height;
            for (int l = 0; l < lines; l++) {
                double angle = start + Math.PI * l / lines;
                float dx = (float) Math.cos(angle), dy = (float) Math.sin(angle);
                float[] corners = new float[8];
                float[][] offsets = {{-1, -1}, {1, -1}, {-1, 1}, {1, 1}};
                for (int k = 0; k < 4; k++) {
                    float px = cx + dx * halfLength * offsets[k][0] - dy * halfWidth * offsets[k][1];
                    float py = cy + dy * halfLength * offsets[k][0] + dx * halfWidth * offsets[k][1];
                    corners[2 * k] = px / width * 2f - 1f;
                    corners[2 * k + 1] = py / height * 2f - 1f;
                }
                drawQuad(rayProgram, corners, new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public final void drawQuad(int program, float[] positions, float[] local) {
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int localCoord = GLES20.glGetAttribLocation(program, "aLocal");
        FloatBuffer positionBuffer = GlUtil.createFloatBuffer(positions);
        FloatBuffer localBuffer = GlUtil.createFloatBuffer(local);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, positionBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(localCoord, 2, GLES20.GL_FLOAT, false, 8, localBuffer);
        GLES20.glEnableVertexAttribArray(localCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(localCoord);
    }

    public final void ensureTarget() {
        if (framebuffer != 0) {
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        outputTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public final void releaseTarget() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            framebuffer = 0;
            outputTexture = 0;
        }
    }

    public void release() {
        releaseTarget();
        if (copyProgram != 0) {
            GLES20.glDeleteProgram(copyProgram);
            GLES20.glDeleteProgram(rayProgram);
            copyProgram = 0;
            rayProgram = 0;
        }
    }
}
