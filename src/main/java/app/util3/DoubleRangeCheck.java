/*
 * Always throws IllegalArgumentException naming both bounds; MathUtils calls it only when min
 * exceeds max.
 */
package app.util3;

public final class DoubleRangeCheck {
    public static void checkDoubleRange(double min, double max) {
        throw new IllegalArgumentException("min->" + min + " max->" + max);
    }
}
