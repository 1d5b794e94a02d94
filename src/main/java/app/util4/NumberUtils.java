/*
 * Null-tolerant unboxing of Double and a percent-based linear interpolation.
 */
package app.util4;

public class NumberUtils {
    public static double unboxOrZero(Double value) {
        return unboxOrDefault(value, 0.0D);
    }

    public static double unboxOrDefault(Double value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        } else {
            double unboxed = value;
            return unboxed;
        }
    }

    // percent is in the range 0..100
    public static float lerp(float percent, float start, float end) {
        // Example: lerp(50, 10, 30) = 10 + 50*20/100 = 20, and values outside 0..100 extrapolate.
        return start + percent * (end - start) / 100.0F;
    }
}
