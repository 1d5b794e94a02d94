/*
 * Draws a 4-vertex triangle strip, by default the full-screen quad from GlUtil's buffers, with a
 * GlProgram created on first use. Each draw binds "position" and "inputTextureCoordinate" from the
 * two buffers. It then lets a callback and the onDrawExtra hook set further state before the draw
 * call.
 */
package app.render6;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import gl.filter.GlProgram;

/**
 * 以三角带绘制全屏四边形的滤镜
 */
public class GlFilter2 {
    /**
     * Runs after the attributes are set and before the draw call.
     */
    public interface DrawCallback {
        void onDraw(GlProgram program);
    }

    public GlProgram program;
    public final RectF unitRect = new RectF(0f, 0f, 1f, 1f);
    public final String vertexShader;
    public final String fragmentShader;
    /**
     * When false, the strip is drawn over whatever the target already holds.
     */
    public boolean clearFrame = true;
    public FloatBuffer vertexBuffer = GlUtil.DEFAULT_VERTEX_BUFFER;
    public FloatBuffer texCoordBuffer = GlUtil.DEFAULT_TEXTURE_BUFFER;

    public DrawCallback drawCallback;

    public GlFilter2(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void setDrawCallback(DrawCallback callback) {
        this.drawCallback = callback;
    }

    /**
     * Both arrays need at least 4 x,y pairs, because draw always reads 4 vertices.
     */
    public void setCoordinates(float[] vertexData, float[] texData) {
        this.vertexBuffer = GlUtil.createFloatBuffer(vertexData);
        this.texCoordBuffer = GlUtil.createFloatBuffer(texData);
    }

    public void draw() {
        // The program is built on the first draw, so a GL context must be current at that point.
        ensureProgram();
        program.use();
        if (clearFrame) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        program.setVertexAttribute("position", 2, GLES20.GL_FLOAT, vertexBuffer);
        program.setVertexAttribute("inputTextureCoordinate", 2, GLES20.GL_FLOAT, texCoordBuffer);

        if (drawCallback != null) drawCallback.onDraw(program);
        onDrawExtra();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void ensureProgram() {
        if (program == null) {
            program = new GlProgram(vertexShader, fragmentShader);
        }
    }

    public void onDrawExtra() {
    }

    /**
     * The program is set to null so the next draw rebuilds it.
     */
    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }

    /**
     * Same as draw, but it uses the argument instead of drawCallback; a null argument skips the
     * callback.
     */
    public void drawWithCallback(DrawCallback callback) {
        ensureProgram();
        program.use();
        if (clearFrame) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        program.setVertexAttribute("position", 2, GLES20.GL_FLOAT, vertexBuffer);
        program.setVertexAttribute("inputTextureCoordinate", 2, GLES20.GL_FLOAT, texCoordBuffer);

        if (callback != null) callback.onDraw(program);
        onDrawExtra();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
