/*
 * Draws two textures together in one pass of a shader whose flip uniform comes from a stored flag.
 * render takes optional matrices and uses a default matrix for either one left null; blend calls
 * it with both null.
 */
package app.render6;

import android.opengl.GLES20;

import app.loader.BitmapLoader;
import app.video.DebugLog;

public class TextureBlendFilter extends BaseFilter {

    /**
     * Initializers run after the base constructor, so program is already built when these lookups
     * run.
     */
    public int positionHandle = GLES20.glGetAttribLocation(program, "position");
    public int texCoordHandle = GLES20.glGetAttribLocation(program, "texCoord");
    public int texMatrixHandle = GLES20.glGetUniformLocation(program, "texMatrix");
    public int vertexMatrixHandle = GLES20.glGetUniformLocation(program, "vertexMatrix");
    public int textureHandle = GLES20.glGetUniformLocation(program, "texture");
    public int texture2Handle = GLES20.glGetUniformLocation(program, "texture2");
    public int flipHandle = GLES20.glGetUniformLocation(program, "flip");
    public boolean flipped = false;

    public TextureBlendFilter() {
        super(BitmapLoader.loadText(""), BitmapLoader.loadText(""), false);
    }

    public void render(int primaryTexture, int secondaryTexture, float[] vertexMatrix, float[] texMatrix) {
        float[] texMat = texMatrix == null ? DebugLog.defaultMatrix : texMatrix;
        float[] vertexMat = vertexMatrix == null ? DebugLog.defaultMatrix : vertexMatrix;
        // The target is cleared to transparent black before drawing.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        // The flag reaches the shader as 1.0 or 0.0.
        GLES20.glUniform1f(flipHandle, flipped ? 1.0F : 0.0F);
        // The primary texture goes to unit 0 and the secondary to unit 1, each matched to its
        // sampler uniform.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, primaryTexture);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondaryTexture);
        GLES20.glUniform1i(texture2Handle, 1);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMat, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixHandle, 1, false, vertexMat, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Two floats per vertex with an 8-byte stride, drawn as a four-vertex triangle strip.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, DebugLog.vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, DebugLog.texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        // Unit 1 is still active here, so this unbinds only the secondary texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /** The two textures blended, with the default matrices. */
    public void blend(int primaryTexture, int secondaryTexture) {
        render(primaryTexture, secondaryTexture, null, null);
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
