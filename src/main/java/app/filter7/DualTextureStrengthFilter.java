/*
 * Runs a second two-texture shader pass whose mix is set by the strength field. The setup matches
 * the intensity blend: the program is compiled and its locations are looked up at construction,
 * which needs a current GL context. draw() puts the two textures on units 0 and 1, uploads
 * strength, and renders the shared quad into the bound framebuffer. FilterPipeline gives it the
 * strength-pass input and the blurred image.
 */
package app.filter7;

import android.opengl.GLES20;

import app.res.RawResIds;
import app.video.DebugLog;

/**
 * 实现双纹理强度调节效果。
 */
public class DualTextureStrengthFilter {

    /**
     * The 0.34 default only holds until FilterPipeline.applyMode calls setStrength with 0.34 or
     * 0.44 times the pipeline strength.
     */
    public float strength = 0.34f;

    public final int programId;

    public int textureCoordAttrib;
    public int textureCoord2Attrib;
    public int positionAttrib;
    public int imageUniform;
    public int image2Uniform;
    public int strengthUniform;

    public DualTextureStrengthFilter() {
        programId = DebugLog.createProgram(
            DebugLog.loadShaderSource(RawResIds.DUAL_TEXTURE_VERTEX_SHADER),
            DebugLog.loadShaderSource(RawResIds.DUAL_STRENGTH_FRAGMENT_SHADER));
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        textureCoord2Attrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        positionAttrib = GLES20.glGetAttribLocation(programId, "position");
        imageUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        image2Uniform = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        strengthUniform = GLES20.glGetUniformLocation(programId, "strength");
    }

    /**
     * 调用处： FilterPipeline
     */
    public void draw(int textureId1, int textureId2) {
        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId1);
        // Unit indices 0 and 1 match the glActiveTexture calls above; textureId2 must not go to
        // unit 0, or it would replace textureId1.
        GLES20.glUniform1i(imageUniform, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glUniform1i(image2Uniform, 1);

        // The value is read at draw time, so setStrength takes effect on the next draw.
        GLES20.glUniform1f(strengthUniform, strength);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);

        GLES20.glEnableVertexAttribArray(textureCoord2Attrib);
        // Both coordinate sets come from the same buffer, so both inputs are sampled with the same
        // alignment.
        GLES20.glVertexAttribPointer(textureCoord2Attrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);

        // Four vertices in a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        GLES20.glDisableVertexAttribArray(textureCoord2Attrib);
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
