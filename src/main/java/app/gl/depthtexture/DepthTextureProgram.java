/*
 * Builds a GL program from a vertex and a fragment shader loaded as text. It draws an input image
 * together with three float lookup textures. uploadTextures must run first on the GL thread, and
 * every call replaces the previous three textures. render then binds the image and lookups to
 * units 0 to 3 and draws. The fields start at -1 until textures are uploaded.
 */
package app.gl.depthtexture;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.shader.FloatBuffers;
import app.shader.ResourceLoader;
import gl.filter.GlProgram;

public class DepthTextureProgram extends GlProgram {
    public int globalTransformTexture = -1;
    public int localTransformTexture = -1;
    public int fusionTransformTexture = -1;

    public DepthTextureProgram() {
        super(ResourceLoader.loadText("camera_res/ott/ott_vs.glsl"), ResourceLoader.loadText("camera_res/ott/ott_fs.glsl"), true);
    }

    /**
     * Units: input 0, global 1, local 2, fusion 3. Each sampler name must match the fragment
     * shader.
     */
    public void render(int texId) {
        GLES20.glUseProgram(this.program);
        this.bindTexture("inputImageTexture", texId, 0);
        this.bindTexture("globalTransform", this.globalTransformTexture, 1);
        this.bindTexture("localTransform", this.localTransformTexture, 2);
        this.bindTexture("fusionTransform", this.fusionTransformTexture, 3);
        super.draw();
    }

    public void uploadTextures(float[] globalTransform, float[] localTransform, float[] fusionTransform) {
        // The previous textures are deleted before new names are generated, so repeated uploads
        // replace rather than accumulate them.
        this.deleteTexture(this.globalTransformTexture);
        this.deleteTexture(this.localTransformTexture);
        this.deleteTexture(this.fusionTransformTexture);
        int[] textures = new int[3];
        GLES20.glGenTextures(3, textures, 0);
        this.globalTransformTexture = textures[0];
        this.localTransformTexture = textures[1];
        this.fusionTransformTexture = textures[2];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.globalTransformTexture);
        // Global is 54x1 with one channel, so it reads 54 floats. Local is 432x16 with two
        // channels, so it reads 13824 floats. Fusion is 16x16, so it reads 256 floats. The R16F
        // and RG16F formats come from GLES30 and need an OpenGL ES 3.0 context.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R16F, 54, 1, 0, GLES30.GL_RED, GLES20.GL_FLOAT, FloatBuffers.toFloatBuffer(globalTransform));
        // Texture parameters apply to the currently bound texture, so they are set after each
        // bind.
        this.setTextureParams();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.localTransformTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RG16F, 432, 16, 0, GLES30.GL_RG, GLES20.GL_FLOAT, FloatBuffers.toFloatBuffer(localTransform));
        this.setTextureParams();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.fusionTransformTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R16F, 16, 16, 0, GLES30.GL_RED, GLES20.GL_FLOAT, FloatBuffers.toFloatBuffer(fusionTransform));
        this.setTextureParams();
    }

    // Linear filtering, clamped to edge on both axes.
    public final void setTextureParams() {
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
