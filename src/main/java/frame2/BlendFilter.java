/*
 * Two-texture filter with a fixed vertex stage and a fragment stage supplied by the caller. The
 * vertex shader applies uVertexMatrix to the position and transforms each texture coordinate set
 * by its own matrix, handing the fragment shader textureCoordinate and textureCoordinate2.
 */
package frame2;

import gl.filter2.DualTextureFilter;

public class BlendFilter extends DualTextureFilter {

    public BlendFilter(String fragmentShaderSource) {
        // The fragment source reads the two coordinate sets through varyings named
        // textureCoordinate and textureCoordinate2, as this vertex shader declares them.
        super("attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "attribute vec2 inputTextureCoordinate2;" +
                "uniform mat4 uVertexMatrix;\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "uniform mat4 uTextureMatrix2;" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                "void main(){\n" +
                "    gl_Position = uVertexMatrix*position;\n" +
                "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                "    textureCoordinate2 = (uTextureMatrix2*vec4(inputTextureCoordinate2,0,1)).xy;\n" +
                "}",
                fragmentShaderSource
        );
    }

    @Override
    public void onDraw() {
        super.onDraw();
    }
}
