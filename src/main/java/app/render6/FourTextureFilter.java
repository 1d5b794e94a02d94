/*
 * Renders one pass of a fragment shader that reads four input textures, with the output size and
 * an intensity as extra uniforms.
 */
package app.render6;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class FourTextureFilter extends GlFilter {
    public int sizeHandle = -1;
    public int intensityHandle = -1;

    public FourTextureFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlUtil.loadShader(ReshapeShaders.FOUR_TEXTURE_FRAGMENT), true);
        // Locations are looked up once, after the superclass constructor has built the program.
        this.sizeHandle = GLES20.glGetUniformLocation(this.programId, "u_Size");
        this.intensityHandle = GLES20.glGetUniformLocation(this.programId, "intensity");
    }

    public void render(int primaryTextureId, int secondaryTextureId, int tertiaryTextureId, int quaternaryTextureId, int width, int height, float intensity) {
        GLES20.glUseProgram(this.programId);
        // The four textures go to units 0 to 3 in argument order, and the base class draw follows
        // once all uniforms are set.
        setTexture("inputImageTexture", primaryTextureId, 0);
        setTexture("inputImageTexture2", secondaryTextureId, 1);
        setTexture("inputImageTexture3", tertiaryTextureId, 2);
        setTexture("inputImageTexture4", quaternaryTextureId, 3);
        GLES20.glUniform2f(this.sizeHandle, (float) width, (float) height);
        GLES20.glUniform1f(this.intensityHandle, intensity);
        super.draw();
    }
}
