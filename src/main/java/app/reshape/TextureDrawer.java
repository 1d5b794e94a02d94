/*
 * Draws a whole texture onto a full-screen quad with its own program built from
 * ReshapeShaders.VERTEX and FRAGMENT, into whatever framebuffer and viewport the caller has bound.
 * LandmarkDetector uses it to copy ReshapeFilter results into its frame buffer. The constructor
 * creates the program and release deletes it.
 */
package app.reshape;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class TextureDrawer {

    public int programId;
    public int vertexMatrixHandle;
    public int textureMatrixHandle;
    public int positionHandle;
    public int textureCoordinateHandle;

    public int textureHandle;

    public TextureDrawer() {
        programId=-1;
        programId = GlUtil.createProgram(GlUtil.getShaderSource(ReshapeShaders.VERTEX),
                GlUtil.getShaderSource(ReshapeShaders.FRAGMENT));
        positionHandle = GLES20.glGetAttribLocation(programId, "position");
        textureCoordinateHandle = GLES20.glGetAttribLocation(programId, "texCoord");
        textureMatrixHandle = GLES20.glGetUniformLocation(programId, "texMatrix");
        vertexMatrixHandle = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureHandle = GLES20.glGetUniformLocation(programId, "texture");
    }

    /**
     * null for either matrix uploads GlUtil.IDENTITY_MATRIX in its place. Texture unit 0 is used,
     * and the texture binding and program are reset to 0 afterwards, so the caller has to select
     * its own program again.
     */
    public void draw(float[] texMatrix, float[] vertexMatrix, int texture) {
        if (texMatrix == null) {
            texMatrix = GlUtil.IDENTITY_MATRIX;
        }
        if (vertexMatrix == null) {
            vertexMatrix = GlUtil.IDENTITY_MATRIX;
        }
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, texMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixHandle, 1, false, vertexMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT,
                false, 2 * 4, GlUtil.VERTEX_BUFFER_DEFAULT);

        GLES20.glEnableVertexAttribArray(textureCoordinateHandle);
        GLES20.glVertexAttribPointer(textureCoordinateHandle, 2, GLES20.GL_FLOAT,
                false, 2 * 4, GlUtil.TEXTURE_BUFFER_DEFAULT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordinateHandle);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        // -1 marks a program already deleted, so a second release does nothing.
        if (programId == -1) {
            return;
        }
        GLES20.glDeleteProgram(programId);
        programId = -1;
    }
}
