package focus.bokeh;

import android.opengl.GLES20;

import render.shader.ReleasableFilter;

/**
 * Last stage of BokehPipeline: blurs the color picture by the (blurred) focus map, each pixel
 * gathering a disc whose radius grows with its distance from the focus plane (0 stays sharp, 1 is
 * a radius of 12 pixels of the given size), into the bound target.
 */
public class BokehCompositeStage extends ReleasableFilter {

    private static final String VERTEX = "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;\n}";

    private static final String FRAGMENT = "" +
"precision highp float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform sampler2D focusMapTexture;\n" +
"uniform vec2 texelSize;\n" +
"void main() {\n" +
"    float radius = clamp(texture2D(focusMapTexture, textureCoordinate).r, 0.0, 1.0) * 12.0;\n" +
"    vec4 sum = texture2D(inputImageTexture, textureCoordinate);\n" +
"    float weight = 1.0;\n" +
"    for (int ring = 1; ring <= 3; ring++) {\n" +
"        float r = radius * float(ring) / 3.0;\n" +
"        for (int i = 0; i < 8; i++) {\n" +
"            float a = 6.2831853 * (float(i) + 0.5 * float(ring)) / 8.0;\n" +
"            sum += texture2D(inputImageTexture, textureCoordinate + vec2(cos(a), sin(a)) * r * texelSize);\n" +
"            weight += 1.0;\n" +
"        }\n" +
"    }\n" +
"    gl_FragColor = sum / weight;\n" +
"}";

    public BokehCompositeStage() {
        super(VERTEX, FRAGMENT, true);
    }

    public void apply(int colorTextureId, int focusMapTextureId, int width, int height) {
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", colorTextureId, 0);
        bindTexture("focusMapTexture", focusMapTextureId, 1);
        setUniform("texelSize", "2f", new float[]{1f / Math.max(1, width), 1f / Math.max(1, height)});
        drawFrame();
    }
}
