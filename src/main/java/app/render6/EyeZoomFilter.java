/*
 * Draws a full-screen quad with an eye-zoom shader, passing the target resolution, up to two eye
 * centres and their radii as uniforms. Attribute and uniform locations are looked up once, when
 * the fields are initialized, and each render call sets its state, draws, then unbinds the
 * program.
 */
package app.render6;

import android.opengl.GLES20;

import app.math.ContextHolder;
import app.util2.LogUtils;
import java.nio.FloatBuffer;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class EyeZoomFilter extends GlFilter {

    /**
     * Field initializers run after the superclass constructor, so programId is already set when
     * these lookups run.
     */
    public int positionHandle = GLES20.glGetAttribLocation(programId, "position");
    public int texCoordHandle = GLES20.glGetAttribLocation(programId, "texCoord");
    public int texMatrixHandle = GLES20.glGetUniformLocation(programId, "texMatrix");
    public int vertexMatrixHandle = GLES20.glGetUniformLocation(programId, "vertexMatrix");
    public int textureHandle = GLES20.glGetUniformLocation(programId, "texture");
    public int eyeCenterHandle = GLES20.glGetUniformLocation(programId, "eyeCenter");
    public int eyeRadiusHandle = GLES20.glGetUniformLocation(programId, "eyeRadius");
    public int resolutionHandle = GLES20.glGetUniformLocation(programId, "iResolution");
    public FloatBuffer resolutionBuffer = GlUtil.createFloatBuffer(new float[]{0.0f, 0.0f});
    public FloatBuffer eyeCenterBuffer = GlUtil.createFloatBuffer(new float[]{0.0f, 0.0f, 0.0f, 0.0f});


    public EyeZoomFilter() {
        super(GlUtil.loadShader(ReshapeShaders.EYE_ZOOM_VERTEX), GlUtil.loadShader(ReshapeShaders.EYE_ZOOM_FRAGMENT), true);
    }

    public void render(int width, int height, float[] eyeCenters, float[] eyeRadii) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programId);

        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, GlUtil.identityMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixHandle, 1, false, GlUtil.identityMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // A stride of 8 is two four-byte floats per vertex; the quad comes from the shared
        // ContextHolder buffers.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, ContextHolder.positionBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, ContextHolder.texCoordsBuffer);

        resolutionBuffer.clear();
        resolutionBuffer.put(new float[]{(float) width, (float) height});
        resolutionBuffer.position(0);
        GLES20.glUniform2fv(resolutionHandle, 1, resolutionBuffer);

        // eyeCenters is packed as x,y pairs. The buffer holds four floats, so more than two
        // centres makes put overflow.
        eyeCenterBuffer.clear();
        eyeCenterBuffer.put(eyeCenters);
        eyeCenterBuffer.position(0);

        // The count is half the array length; for example, four floats become two vec2 uniforms.
        // Radii are sent one float per entry.
        GLES20.glUniform2fv(eyeCenterHandle, eyeCenters.length / 2, eyeCenterBuffer);
        GLES20.glUniform1fv(eyeRadiusHandle, eyeRadii.length, eyeRadii, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // GL errors are only logged, not thrown.
        int errorCode = GLES20.glGetError();
        if (errorCode != 0) {
            LogUtils.logVerbose(getClass().getSimpleName(), "error code=" + errorCode);
        }
    }
}
