/*
 * Copies a texture unchanged. The vertex shader applies the vertex and texture matrices, and the
 * fragment shader samples inputImageTexture at the transformed coordinate. It can also hold a
 * FrameBuffer, which release frees before the program.
 */
package app.render6;

import graphics.framebuffer.FrameBuffer;
import imagefilter.GlFilter;

public class PassThroughFilter extends GlFilter {
    /**
     * Optional framebuffer held by this filter; release frees it and clears the field.
     */
    public FrameBuffer delegate;

    public PassThroughFilter() {
        // The shader strings are static constants, so they are initialized before any constructor
        // runs, even though they are declared further down.
        super(VERTEX_SHADER, FRAGMENT_SHADER, true);
    }

    private static final String VERTEX_SHADER =
            "precision highp float;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec2 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;" +
                    "}";

    /**
     * Samples the input only, with no colour change.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n" +
                    "varying vec2 textureCoordinate;" +
                    "uniform sampler2D inputImageTexture;" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";

    @Override
    public void release() {
        // The framebuffer is freed and cleared before the base program, so a repeated call skips
        // it.
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        super.release();
    }
}
