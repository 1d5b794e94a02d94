/*
 * Compiles one shader program and draws a single pass over a four-vertex strip. The pass samples
 * an input texture and a mask, using a face matrix, its inverse and the output size. Before
 * compilation, a TEX_SIZE define is written into the fragment source. release frees the program.
 */
package app.face;

import android.opengl.GLES20;

import app.gl.GlUtil;
import gl.filter.GlProgram;
import app.math.Texture;
import app.render6.ShaderUtil;
import shaders.ReshapeShaders;

public class ReshapeRenderer {

    public final GlProgram program;

    public ReshapeRenderer() {
        String vertex = GlUtil.readShader(ReshapeShaders.vertexShader);
        String fragment = GlUtil.readShader(ReshapeShaders.fragmentShader);
        this.program = new GlProgram(vertex, processShader(fragment));
    }

    public void draw(int inputTexture,
                     int maskTexture,
                     float[] faceMatrix,
                     float[] invertFaceMatrix,
                     int width,
                     int height) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        program.use();
        program.bindTexture("inputImageTexture", 0, inputTexture);
        // The mask uses texture unit 1 with nearest filtering, so its texels are read without
        // interpolation. The input image uses unit 0.
        program.bindTextureWithOptions("inputImageTexture2", 1, maskTexture, Texture.TextureOptions.NEAREST);
        program.setUniformMatrix("faceMatrix", 1, false, faceMatrix, 0);
        program.setUniformMatrix("invertFaceMatrix", 1, false, invertFaceMatrix, 0);
        program.setUniform2("size", width, height);
        program.setAttribute("position", 2, GLES20.GL_FLOAT, GlUtil.vertexBuffer);
        program.setAttribute("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.textureCoordBuffer);
        // The four vertices, drawn as a triangle strip, come from the shared GlUtil position and
        // texture-coordinate buffers.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public final String processShader(String source) {
        // Concatenating the float produces "512.0", so the placeholder becomes a float define. If
        // the source has no placeholder, replace leaves it unchanged.
        String define = "#define TEX_SIZE " + 512.0f;
        String replaced = source.replace("#TEX_SIZE_DEFINE", define);
        return ShaderUtil.preprocess(replaced);
    }

    public void release() {
        program.release();
    }
}
