/*
 * Pairs a texture with a matrix; toTexture returns the result of texture.retain() rather than the
 * field itself.
 */
package app.render6;

import app.math.Texture;

public class TextureHolder {
    public final float[] matrix;
    public final Texture texture;

    public TextureHolder(float[] matrix, Texture texture) {
        this.matrix = matrix;
        this.texture = texture;
    }

    public Texture toTexture() {
        return this.texture.retain();
    }
}
