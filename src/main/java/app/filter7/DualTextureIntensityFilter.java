/*
 * Blends two textures in one full-screen shader pass whose weight is the public intensity field.
 * The constructor compiles the program and looks up its attribute and uniform locations, so a GL
 * context must be current when the object is built. draw() binds the two textures to units 0 and
 * 1, uploads intensity, and draws a four-vertex strip with the shared buffers from DebugLog. It
 * draws into whatever framebuffer is bound, then clears the program binding.
 */
package app.filter7;

import android.opengl.GLES20;

import app.res.RawResIds;
import app.video.DebugLog;

/**
 * 实现双纹理强度融合。
 */
public class DualTextureIntensityFilter {

    /**
     * Read at each draw; stays 0 until setIntensity is called, and FilterPipeline.applyMode sets
     * it to the raw pipeline strength.
     */
    public float intensity;

    public final int programId;

    public int textureCoordAttrib;
    public int textureCoord2Attrib;
    public int positionAttrib;
    public int imageUniform;
    public int image2Uniform;
    public int intensityUniform;

    public DualTextureIntensityFilter() {
        programId = DebugLog.createProgram(
            DebugLog.loadShaderSource(RawResIds.DUAL_TEXTURE_VERTEX_SHADER),
            DebugLog.loadShaderSource(RawResIds.INTENSITY_FRAGMENT_SHADER));
        textureCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        textureCoord2Attrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        positionAttrib = GLES20.glGetAttribLocation(programId, "position");
        imageUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        image2Uniform = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        intensityUniform = GLES20.glGetUniformLocation(programId, "intensity");
    }

    /**
     * 调用处： FilterPipeline
     */
    public void draw(int textureId1, int textureId2) {
        GLES20.glUseProgram(programId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId1);
        // Sampler uniforms take the texture unit index (0 and 1), not the texture id.
        GLES20.glUniform1i(imageUniform, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glUniform1i(image2Uniform, 1);

        GLES20.glUniform1f(intensityUniform, intensity);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        // A stride of 8 bytes is two 4-byte floats, so the buffer holds tightly packed x,y pairs.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);

        GLES20.glEnableVertexAttribArray(textureCoord2Attrib);
        // Both coordinate attributes read the same textureBuffer, so the two textures are sampled
        // at identical coordinates.
        GLES20.glVertexAttribPointer(textureCoord2Attrib, 2, GLES20.GL_FLOAT, false, 8, DebugLog.textureBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        GLES20.glDisableVertexAttribArray(textureCoord2Attrib);
        // The active unit is still GL_TEXTURE1 here, so only that unit's binding is cleared.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * 调用处： FilterPipeline.applyMode
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
