package ui.shape;

import android.graphics.RectF;

/**
 * Size of a shape's corner, worked out from the bounds of the shape it rounds.
 */
public interface CornerSize {

    float getCornerSize(RectF bounds);
}
