package focus.bokeh;

import android.opengl.GLES20;

import render.shader.ReleasableFilter;

/**
 * Focus map of a depth texture: each pixel's distance in depth from the focus plane,
 * |depth - focusDepth| in the red, green and blue channels, drawn into the bound target over the
 * viewport. update sets the focus depth; setSourceTextureId draws with the given depth texture.
 */
public class FocusMapStage extends ReleasableFilter {

    private static final String VERTEX = "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;\n}";

    private static final String FRAGMENT = "" +
"precision highp float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform float focusDepth;\n" +
"void main() {\n" +
"    float depth = texture2D(inputImageTexture, textureCoordinate).r;\n" +
"    gl_FragColor = vec4(vec3(abs(depth - focusDepth)), 1.0);\n" +
"}";

    public float focusDepth;

    public FocusMapStage() {
        super(VERTEX, FRAGMENT, true);
    }

    public void update(float focusDepth) {
        this.focusDepth = focusDepth;
    }

    public void setSourceTextureId(int depthTextureId) {
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", depthTextureId, 0);
        setUniform("focusDepth", "1f", focusDepth);
        drawFrame();
    }
}
