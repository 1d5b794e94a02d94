/*
 * Compiles the texture-draw shaders through BaseFilter and caches the locations of two attributes
 * and five uniforms, including a second sampler and a flip flag.
 */
package app.render6;

import android.opengl.GLES20;
import shaders.ReshapeShaders;

public class TextureDrawFilter extends BaseFilter {
    public int positionAttrib;
    public int texCoordAttrib;
    public int texMatrixUniform;
    public int vertexMatrixUniform;
    public int textureUniform;
    public int texture2Uniform;
    public int flipUniform;
    public boolean isFlipped;

    public TextureDrawFilter() {
        super(ReshapeShaders.TEXTURE_DRAW_VERTEX, ReshapeShaders.TEXTURE_DRAW_FRAGMENT);
        this.isFlipped = false;
        // A location of -1 means the linked program has no active variable with that name.
        this.positionAttrib = GLES20.glGetAttribLocation(program, "position");
        this.texCoordAttrib = GLES20.glGetAttribLocation(program, "texCoord");
        this.texMatrixUniform = GLES20.glGetUniformLocation(program, "texMatrix");
        this.vertexMatrixUniform = GLES20.glGetUniformLocation(program, "vertexMatrix");
        this.textureUniform = GLES20.glGetUniformLocation(program, "texture");
        this.texture2Uniform = GLES20.glGetUniformLocation(program, "texture2");
        this.flipUniform = GLES20.glGetUniformLocation(program, "flip");
    }
}
