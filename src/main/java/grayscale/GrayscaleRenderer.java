package grayscale;

import gl.filter2.BaseRegionRenderer;

/**
 * Draws a texture in grey: luma (Rec. 601 weights) mixed back towards the source colours by
 * intensity, so 0 gives a fully grey copy and 1 the unchanged source.
 */
public class GrayscaleRenderer extends BaseRegionRenderer {

    public float intensity;

    public GrayscaleRenderer() {
        super("" +
"precision mediump float;\n" +
"varying vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform float intensity;\n" +
"void main() {\n" +
"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
"    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
"    gl_FragColor = vec4(mix(vec3(gray), color.rgb, intensity), color.a);\n" +
"}");
    }

    public boolean isInitialized() {
        return program != 0;
    }

    public void init() {
        create();
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public String getTextureUniform() {
        return getTextureUniformName();
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("intensity", intensity);
    }
}
