package app.render5;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import render.shader.ReleasableFilter;

/**
 * Radial (zoom) blur: each pixel averages 24 samples along the line towards the centre. The blur
 * length grows with the distance from the centre, measured after scale, so a scale of
 * (1, 1 / aspect) keeps the sharp middle round on non-square frames. Intensity runs 0 to 100.
 */
public class RadialBlurFilter extends ReleasableFilter {

    private static final String VERTEX = "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;\n}";

    private static final String FRAGMENT = "" +
"precision highp float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform vec2 center;\n" +
"uniform vec2 scale;\n" +
"uniform float intensity;\n" +
"void main() {\n" +
"    vec2 toCenter = center - textureCoordinate;\n" +
"    float distance = length(toCenter * scale);\n" +
"    vec2 step = toCenter * (intensity / 100.0) * 0.3 * min(distance * 2.0, 1.0) / 24.0;\n" +
"    vec4 sum = vec4(0.0);\n" +
"    for (int i = 0; i < 24; i++) {\n" +
"        sum += texture2D(inputImageTexture, textureCoordinate + step * float(i));\n" +
"    }\n" +
"    gl_FragColor = sum / 24.0;\n" +
"}";

    private float scaleX = 1f;
    private float scaleY = 1f;
    private final PointF center = new PointF(0.5f, 0.5f);
    private float intensity;

    public RadialBlurFilter() {
        super(VERTEX, FRAGMENT, true);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setCenter(PointF center) {
        this.center.set(center);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** Draws the blurred texture into the bound target over the given quad and texture coordinates. */
    public void draw(int textureId, FloatBuffer vertices, FloatBuffer texCoords) {
        this.vertexCoordBuffer = vertices;
        this.textureCoordBuffer = texCoords;
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", textureId, 0);
        setUniform("center", "2f", new float[]{center.x, center.y});
        setUniform("scale", "2f", new float[]{scaleX, scaleY});
        setUniform("intensity", "1f", intensity);
        drawFrame();
    }
}
