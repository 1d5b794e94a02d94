/*
 * Builds one GL program from a vertex source and a fragment source fetched through ResourceLoader,
 * passing the fragment through ShaderUtil.loadShader first. It then looks up the handles of two
 * vertex attributes and eight uniforms and keeps them in public fields for callers to set. These
 * handles only mean anything while programId names a live program; release deletes the program and
 * marks programId as -1.
 */
package app.beauty5;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.shader.ResourceLoader;

import app.render6.ShaderUtil;

public class ShaderProgram {
    public final RectF bounds = new RectF();

    public int programId;
    public int positionLocation;
    public int texCoordLocation;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int inputTextureLocation;
    public int topLeftLocation;
    public int bottomRightLocation;
    public int radianLocation;
    public int intensityLocation;
    public int aspectRatioLocation;

    public ShaderProgram() {
        String vertex = ResourceLoader.loadString("ec5b568556d462b4344c110db3b6a162");
        String fragment = ResourceLoader.loadString("a317ef21333b18e7728f15b938bc5c5b");
        String processedFragment = ShaderUtil.loadShader(fragment);
        initLocations(vertex, processedFragment);
    }

    public final void initLocations(String vertex, String fragment) {
        // Location lookups must come after program creation. GL returns -1 for any name the linked
        // program does not actively use, and that -1 is stored as is.
        programId = ResourceLoader.createProgram(vertex, fragment);
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "texCoord");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(programId, "textureMatrix");
        inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        topLeftLocation = GLES20.glGetUniformLocation(programId, "topLeft");
        bottomRightLocation = GLES20.glGetUniformLocation(programId, "bottomRight");
        radianLocation = GLES20.glGetUniformLocation(programId, "radian");
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "aspectRatio");
    }

    public void release() {
        // The -1 sentinel turns a second release into a no-op instead of deleting the same handle
        // twice.
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }
}
