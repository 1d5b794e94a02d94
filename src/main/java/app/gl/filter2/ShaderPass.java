/*
 * Runs a shader over a full-screen quad. The constructor builds a program from two asset shaders
 * under shader/prequel/ and caches its attribute and uniform locations. draw binds the program,
 * lets subclasses set extra state through prepareDraw, and uploads the resolution and a float
 * parameter array. It then binds each input to consecutive texture units and draws four vertices.
 */
package app.gl.filter2;

import android.opengl.GLES20;


import app.shader.ResourceLoader;

import app.gl.GlUtil;

public class ShaderPass extends GlProgram {

    public int positionLoc;
    public int texCoordLoc;

    public int resolutionLoc;
    public int paramsLoc;

    public ShaderPass() {
        this("tjh_pq_default_vs.glsl", "prequel_default_fs.glsl");
    }

    public ShaderPass(String vsName, String fsName) {
        this.programId = GlUtil.createProgram(ResourceLoader.readAssetText("shader/prequel/" + vsName),
                ResourceLoader.readAssetText("shader/prequel/" + fsName));

        positionLoc = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(programId, "aTexCoord");

        resolutionLoc = GLES20.glGetUniformLocation(programId, "iResolution");
        paramsLoc = GLES20.glGetUniformLocation(programId, "uParams");
    }

    public void draw(int[] inputTextures, int outputWidth, int outputHeight, float[] parms) {
        GLES20.glUseProgram(programId);
        // prepareDraw runs after glUseProgram, so uniform calls made by a subclass target this
        // program.
        prepareDraw(inputTextures, outputWidth, outputHeight, parms);

        GLES20.glUniform2f(resolutionLoc, outputWidth, outputHeight);
        // uParams is uploaded with the length of parms. A null or empty array leaves the uniform
        // as it was.
        if (parms != null && parms.length > 0) {
            GLES20.glUniform1fv(paramsLoc, parms.length, parms, 0);
        }

        for (int i = 0; i < inputTextures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextures[i]);
            // Texture i goes to unit i, and its sampler is named inputImageTexture for i = 0, then
            // inputImageTexture2, inputImageTexture3 and so on.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, i == 0 ? "inputImageTexture" : ("inputImageTexture" + (i + 1))), i);
        }

        GLES20.glEnableVertexAttribArray(positionLoc);
        // The stride of 8 bytes holds two floats per vertex, for both position and texture
        // coordinate.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        // Only the texture unit made active last is unbound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void prepareDraw(int[] inputTextures, int outputWidth, int outputHeight, float[] parms) {}
}
