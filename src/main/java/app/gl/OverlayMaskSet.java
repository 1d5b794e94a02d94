package app.gl;

import app.bytes.Check;
import app.mask.MaskParams;
import app.math.Texture;

/**
 * Texture set backed by {@link MaskParams}.
 */
public class OverlayMaskSet extends TextureSet<MaskParams> {
    /**
     * Rasterizes or returns the cached overlay mask texture for the given mask
     * index.
     */
    public Texture getMaskTexture(int maskIndex, MaskParams maskParams, int maskWidth, int maskHeight) {
        // Out-of-range indices are reported through the check and yield null instead of throwing.
        if (maskIndex < 0 || maskIndex >= this.textures.length) {
            Check.checkCondition(false, "maskIndex ===>>> " + maskIndex + " , overlayMaskTextures.length ===>>> " + this.textures.length);
            return null;
        } else if (this.texture == null) {
            // Without a shared texture the cached slot is returned as is, which may be null.
            return this.textures[maskIndex];
        } else {
            // The old texture in this slot is released before a new one is created for it.
            releaseTextureAt(maskIndex);
            float[] points = maskParams.points;
            Texture outputTexture = this.framebuffer.createTexture(maskWidth, maskHeight);
            this.framebuffer.attachOutput(outputTexture);
            throw null;
        }
    }
}
