/*
 * Mutable per-face state: a rect, landmark values and three status flags.
 */
package landmark;

public class FaceState {
    public float[] rect;
    public float[] landmarks;
    public boolean valid;
    public boolean ready;

    public boolean active;
}
