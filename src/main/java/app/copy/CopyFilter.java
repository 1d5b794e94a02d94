package app.copy;

import app.gl.GlUtil;
import imagefilter.GlFilter;

/**
 * Copies a texture into the bound target, through an optional vertex matrix (null: identity).
 * The texture coordinates are drawn as they are.
 */
public class CopyFilter extends GlFilter {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "uniform mat4 vertexMatrix;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = vertexMatrix * position;\n"
            + "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    public CopyFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void render(int textureId, float[] vertexMatrix, float[] textureMatrix) {
        setTransformMatrix(vertexMatrix);
        draw(textureId, GlUtil.positionBuffer, GlUtil.texCoordBuffer);
    }
}
