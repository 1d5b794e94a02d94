package ui.shape;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Adds an offset to another corner size and never returns less than zero.
 */
public final class SumCornerSize implements CornerSize {
    public final CornerSize wrapped;
    public final float offset;

    public SumCornerSize(float offset, CornerSize wrapped) {
        // 展开嵌套的 SumCornerSize，累加偏移量
        while (wrapped instanceof SumCornerSize) {
            offset += ((SumCornerSize) wrapped).offset;
            wrapped = ((SumCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // E.g. a wrapped size of 4 with an offset of -6 gives 0.
        return Math.max(0, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SumCornerSize)) {
            return false;
        }
        SumCornerSize that = (SumCornerSize) o;
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {wrapped, offset});
    }
}
