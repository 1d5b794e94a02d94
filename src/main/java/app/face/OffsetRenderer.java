/*
 * Clears the target to transparent black, then draws a full-view quad that samples an offset
 * texture through the offset fragment shader. The program is built in the constructor and freed by
 * release, and a GL context must be current on the calling thread.
 */
package app.face;

import android.opengl.GLES20;

import app.math.Texture;
import app.render6.ShaderUtil;

import app.gl.GlUtil;

import shaders.ReshapeShaders;

import gl.filter.GlProgram;

public class OffsetRenderer {
    public final GlProgram program;

    public OffsetRenderer() {
        String vsh = GlUtil.resolveShader(ReshapeShaders.BASE_VERTEX_SHADER);
        String fsh = GlUtil.resolveShader(ReshapeShaders.OFFSET_FRAGMENT_SHADER);
        program = new GlProgram(vsh, ShaderUtil.prepareShader(fsh));
    }

    public void drawOffset(Texture offTex) {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        program.use();

        program.bindTexture("offsetTexture", 0, offTex, Texture.TextureOptions.NEAREST);
        program.setAttribute("position", 2, GLES20.GL_FLOAT, GlUtil.quadVertices);
        program.setAttribute("inputTextureCoordinate", 2, GLES20.GL_FLOAT, GlUtil.quadTexCoords);
        // Four vertices drawn as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        program.delete();
    }
}
