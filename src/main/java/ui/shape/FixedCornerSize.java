package ui.shape;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A corner size that ignores the bounds and always returns the same value.
 */
public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) o;
        // Exact float comparison, so 0.0f and -0.0f count as equal, and NaN is never equal, not
        // even to itself.
        return size == that.size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
