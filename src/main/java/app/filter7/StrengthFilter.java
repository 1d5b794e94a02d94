/*
 * Runs one single-texture shader pass with a strength uniform, used by FilterPipeline as the first
 * stage of runChain. The constructor compiles the program and looks up its locations, so a GL
 * context must be current. draw() samples the input on unit 0, uploads strength, and draws the
 * shared quad into the bound framebuffer.
 */
package app.filter7;

import android.opengl.GLES20;

import app.res.RawResIds;
import app.video.DebugLog;

/**
 * 实现单纹理强度调节。
 */
public class StrengthFilter {

    /**
     * The default only applies until applyMode sets 0.34 or 0.44 times the pipeline strength.
     */
    public float strength = 0.34f;

    public final int programId;

    public int textureCoordAttrib;
    public int positionAttrib;
    public int imageUniform;
    public int strengthUniform;

    public StrengthFilter() {
        programId = DebugLog.createProgram(
            DebugLog.loadShaderSource(RawResIds.BASE_VERTEX_SHADER),
            DebugLog.loadShaderSource(RawResIds.STRENGTH_FRAGMENT_SHADER));
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        positionAttrib = GLES20.glGetAttribLocation(programId, "position");
        imageUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        strengthUniform = GLES20.glGetUniformLocation(programId, "strength");
    }

    /**
     * 调用处： FilterPipeline
     */
    public void draw(int inputTextureId) {
        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(imageUniform, 0);
        // Read at each draw, so setStrength affects the next frame without recompiling.
        GLES20.glUniform1f(strengthUniform, strength);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);
        // Four vertices in a strip cover the viewport the caller has set.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        // Clears unit 0, the active and only unit used, so later passes start with no stale
        // binding.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * 调用处： FilterPipeline.applyMode
     */
    public void setStrength(float strength) {
        this.strength = strength;
    }
}
