package app.util3;

public final class FloatRangeCheck {
    /**
     * Always throws; called only once min is known to be greater than max.
     */
    public static void checkFloatRange(float min, float max) {
        throw new IllegalArgumentException("min->" + min + " max->" + max);
    }
}
