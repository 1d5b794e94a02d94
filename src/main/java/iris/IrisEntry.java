package iris;

import app.math.Texture;

/**
 * One cached iris texture of a face (TileSet's tileCache, keyed by face index); TileSet releases
 * the texture when the cache is cleared.
 */
public class IrisEntry {
    private final Texture texture;

    public IrisEntry(Texture texture) {
        this.texture = texture;
    }

    public Texture getTexture() {
        return texture;
    }
}
