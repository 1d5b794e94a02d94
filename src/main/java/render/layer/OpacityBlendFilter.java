/*
 * Composites an overlay texture onto a base texture on the GPU, scaling the overlay by an opacity
 * factor before blending. drawOverlay activates the program, sets the viewport to the camera
 * target's size, configures clearing, stores the opacity, then binds both textures and draws.
 * onPreDraw copies the stored opacity into the shader uniform named opacity. The program is unused
 * in a finally block even when binding or drawing throws.
 */
package render.layer;

import calrevia.ShaderFilter;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * Blends an overlay texture over a base texture with an adjustable opacity.
 */
public final class OpacityBlendFilter extends ShaderFilter {

    /**
     * Result is base + overlay - base * overlay.a, with the overlay already multiplied by opacity;
     * e.g. base (0.5,0.5,0.5,1) and overlay (1,0,0,1) at opacity 0.5 give (0.75,0.25,0.25,1).
     */
    private static final String kopacityBlendFilterFragmentShaderString =
            "" +
                    "precision highp float;\n" +
                    "\n" +
                    "varying highp vec2 textureCoordinate;\n" +
                    "varying highp vec2 textureCoordinate2;\n" +
                    "\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform sampler2D inputImageTexture2;\n" +
                    "\n" +
                    "uniform float opacity;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2) * opacity;\n" +
                    "\n" +
                    "    gl_FragColor = base + overlay - base * overlay.a;" +
                    "}";

    /**
     * Defaults to full strength; the stored value reaches the shader only through onPreDraw.
     */
    public float opacity = 1.0f;

    public OpacityBlendFilter() {
        super(kopacityBlendFilterFragmentShaderString);
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public String getPositionAttributeName() {
        return "position";
    }

    @Override
    public void onInit() {
        super.onInit();
    }


    @Override
    public void onPreDraw() {
        super.onPreDraw();

        setFloat("opacity", opacity);
    }

    public void drawOverlay(final BindableTarget camera, Texture2D texture, Texture2D source, float v) {

        use();
        try {
            setViewport(0, 0, camera.getWidth(), camera.getHeight());
            setClear(true, 0);
            setOpacity(v);
            bindTextures(camera, texture, source);
        } finally {
            unuse();
        }

    }

    /**
     * The sampler names must match the shader's uniforms: the base goes to inputImageTexture and
     * the overlay to inputImageTexture2, and drawing follows immediately.
     */
    public void bindTextures(final BindableTarget camera, Texture2D texture, Texture2D source) {
        setTexture("inputImageTexture", texture);

        setTexture("inputImageTexture2", source);

        draw(camera);
    }


}
