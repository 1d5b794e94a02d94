package app.gl;

import app.math.RenderContext;
import app.math.Texture;
import app.mask.MaskBase;

import java.util.Arrays;

/**
 * Managed set of textures for mask/effect workflows.
 */
public abstract class TextureSet<T extends MaskBase> {
    public int height;
    public Texture texture;
    public Texture[] textures;
    public RenderContext framebuffer;
    public int width;

    /**
     * Height of the textures managed by this set.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Width of the textures managed by this set.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Releases both cached indexed textures and the shared texture.
     */
    public void release() {
        releaseTextures();
        releaseTexture();
    }

    /**
     * Releases all cached indexed textures.
     */
    public void releaseTextures() {
        // Assumes textures is non-null; the array keeps its length and only its slots are cleared.
        Texture[] textureArr = this.textures;
        int length = textureArr.length;
        for (int i = 0; i < length; i++) {
            Texture tex = textureArr[i];
            if (tex != null) {
                tex.release();
            }
        }
        // Slots are nulled after release so a second call does not release the same texture twice.
        Arrays.fill(this.textures, null);
    }

    /**
     * Releases the shared texture, if present.
     */
    public void releaseTexture() {
        Texture tex = this.texture;
        if (tex != null) {
            tex.release();
            // Cleared after release so repeated calls are harmless.
            this.texture = null;
        }
    }

    /**
     * Releases one slot and leaves the rest of the cache untouched; an index outside the array
     * throws.
     */
    public void releaseTextureAt(int index) {
        Texture tex = this.textures[index];
        if (tex != null) {
            tex.release();
            this.textures[index] = null;
        }
    }
}
