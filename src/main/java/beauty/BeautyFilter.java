package beauty;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import app.gl.GlUtil;
import app.tiles.MakeupEffects;

/**
 * The whole-picture colour passes of the makeup (MakeupEffects.effects2): put draws a texture
 * through the item's colour table (a 512x512 picture in the app's LUT512 layout, the first image
 * of its folder) at the item's intensity into the output that is bound. Used on the GL thread.
 */
public class BeautyFilter {

    private static final String VERTEX = ""
            + "attribute vec2 position;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "    gl_Position = vec4(position, 0.0, 1.0);\n"
            + "    vTex = position * 0.5 + 0.5;\n"
            + "}\n";

    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D lut;\n"
            + "uniform float intensity;\n"
            + "varying vec2 vTex;\n"
            + GlUtil.LUT512_LOOKUP
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, vTex);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, lut512(lut, c.rgb), clamp(intensity, 0.0, 1.0)), c.a);\n"
            + "}\n";

    private int program;
    private final Map<String, Integer> tables = new HashMap<>();

    public void put(int textureId, MakeupEffects.MakeupEffect effect) {
        int table = tableOf(effect);
        if (program == 0) {
            program = GlUtil.createProgram(VERTEX, FRAGMENT);
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, table);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "lut"), 1);
        // Without a table the pass copies the input.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "intensity"), table != 0 ? effect.getIntensity() : 0f);

        FloatBuffer quad = ByteBuffer.allocateDirect(GlUtil.QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(GlUtil.QUAD_VERTICES).position(0);
        int position = GLES20.glGetAttribLocation(program, "position");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    private int tableOf(MakeupEffects.MakeupEffect effect) {
        String folder = effect.getResPath();
        if (folder == null) {
            return 0;
        }
        Integer cached = tables.get(folder);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = MakeupEffects.decodePicture(folder);
        int texture = 0;
        if (bitmap != null) {
            texture = GlUtil.createTexture(bitmap);
            bitmap.recycle();
        }
        tables.put(folder, texture);
        return texture;
    }

    /** Frees the program and the tables. */
    public void clear() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        for (int texture : tables.values()) {
            GlUtil.deleteTexture(texture);
        }
        tables.clear();
    }
}
