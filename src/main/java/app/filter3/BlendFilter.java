package app.filter3;

import app.blend.ColorShaderLookup;
import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import imagefilter.GlFilter;

/**
 * Blends an overlay texture over a base texture through a blend fragment shader that samples
 * inputImageTexture (base) and inputImageTexture2 (overlay). The overlay is scaled by opacity; with
 * ghost on, the shader also gets ghostOpacity (set on a 0..100 scale, sent as 0..1).
 */
public class BlendFilter extends GlFilter {
    public float opacity = 1.0f;
    public boolean ghost;
    public float ghostOpacity;
    public int opacityLocation = -1;
    public int ghostLocation = -1;
    public int ghostOpacityLocation = -1;

    /** The normal blend. */
    public BlendFilter() {
        this(ColorShaderLookup.getShaderResId("normal"));
    }

    /** A blend fragment shader from a raw resource. */
    public BlendFilter(int fragmentShaderRes) {
        super(GlUtil.loadShaderSource(fragmentShaderRes));
    }

    public BlendFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public boolean fetchLocations() {
        this.opacityLocation = getUniformLocation("opacity");
        this.ghostLocation = getUniformLocation("ghost");
        this.ghostOpacityLocation = getUniformLocation("ghostOpacity");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloat(this.opacityLocation, this.opacity);
        setInt(this.ghostLocation, this.ghost ? 1 : 0);
        setFloat(this.ghostOpacityLocation, this.ghostOpacity / 100.0f);
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setIntensity(float intensity) {
        setOpacity(intensity);
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
    }

    public void setGhostOpacity(float ghostOpacity) {
        this.ghostOpacity = ghostOpacity;
    }

    public void setGhostAlpha(float ghostAlpha) {
        setGhostOpacity(ghostAlpha);
    }

    /**
     * Draws overlay over base into a new texture of the base's size, taken from the current render
     * context; the inputs stay with the caller.
     */
    public Texture blend(Texture base, Texture overlay) {
        Texture output = ContextHolder.getCurrentContext().createTexture(base.getWidth(), base.getHeight());
        processWithSecondTexture(base, overlay, output);
        return output;
    }

    public Texture apply(Texture base, Texture overlay) {
        return blend(base, overlay);
    }
}
