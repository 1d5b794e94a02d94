/*
 * Runs one blur pass over a texture by drawing a full-view quad with the blur shader program. The
 * program is compiled once in the constructor and freed by release, and every call needs a current
 * GL context on the calling thread.
 */
package app.face;

import android.opengl.GLES20;

import app.math.Texture;
import app.render6.ShaderUtil;

import app.gl.GlUtil;

import shaders.ReshapeShaders;

import gl.filter.GlProgram;

public class BlurRenderer {
    public final GlProgram program;

    public BlurRenderer() {
        String vsh = GlUtil.resolveShader(ReshapeShaders.BLUR_VERTEX_SHADER);
        String fsh = GlUtil.resolveShader(ReshapeShaders.BLUR_FRAGMENT_SHADER);
        program = new GlProgram(vsh, ShaderUtil.prepareShader(fsh));
    }

    /**
     * blurStepX and blurStepY go straight into the blurStep uniform, and the target is cleared to
     * transparent black before the quad is drawn.
     */
    public void drawBlur(Texture srcTex, float blurStepX, float blurStepY) {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        program.use();

        program.bindTextureId("inputImageTexture", 0, srcTex.getTextureId(), Texture.TextureOptions.NEAREST);
        program.setUniform2f("blurStep", blurStepX, blurStepY);

        program.setAttribute("position", 2, GLES20.GL_FLOAT, GlUtil.quadVertices);
        program.setAttribute("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.quadTexCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        program.delete();
    }
}
