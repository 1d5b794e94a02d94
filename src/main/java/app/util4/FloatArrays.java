/*
 * Copies one float array into another element by element, and does nothing unless both are
 * non-null and equal in length.
 */
package app.util4;

public class FloatArrays {
    public static void copy(float[] source, float[] target) {
        if (source != null && target != null && source.length == target.length) {
            for(int i = 0; i < target.length; ++i) {
                target[i] = source[i];
            }
        }
    }
}
