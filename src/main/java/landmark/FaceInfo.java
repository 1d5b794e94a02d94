/*
 * Pairs one face's state with the tracking output held for it.
 */
package landmark;

import app.render6.TextureHolder;

/**
 * 追踪结果
 */
public class FaceInfo {
    public FaceState state;
    public TextureHolder trackResult;
}
