/*
 * Builds a new Rect with fixed pixel coordinates on every call.
 */
package app.shape;

import android.graphics.Rect;

public class BubbleBounds {
    public static Rect defaultBounds() {
        return new Rect(104, 430, 504, 720);
    }
}
