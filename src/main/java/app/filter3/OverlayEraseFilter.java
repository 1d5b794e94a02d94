package app.filter3;

import app.math.ContextHolder;
import app.math.Texture;
import imagefilter.GlFilter;

/**
 * Erases the brushed parts of an overlay: where the erase mask is white the overlay becomes
 * transparent.
 */
public class OverlayEraseFilter extends GlFilter {

    private int eraseMask;

    public OverlayEraseFilter() {
        super(AdjustShaders.VERTEX, AdjustShaders.HEAD
                + "uniform sampler2D eraseTexture;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float e = texture2D(eraseTexture, textureCoordinate).r;\n"
                + "    gl_FragColor = c * (1.0 - e);\n"
                + "}\n");
    }

    /** Returns a new texture of the overlay's size and releases the overlay. */
    public Texture erase(Texture overlay, Texture mask) {
        eraseMask = mask.getTextureId();
        Texture output = ContextHolder.getCurrentContext().createTexture(overlay.getWidth(), overlay.getHeight());
        render(overlay, output);
        ContextHolder.getCurrentContext().releaseTexture(overlay);
        return output;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setTexture("eraseTexture", eraseMask, 1);
    }
}
