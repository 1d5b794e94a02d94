/*
 * Builds and throws an IllegalArgumentException naming the given index and the caller-supplied
 * name, whatever the index value.
 */
package app.check;

public final class IndexChecks {
    // Always throws.
    public static void checkNonNegativeIndex(int index, Object name) {
        throw new IllegalArgumentException("Illegal index " + index + ", " + name + " expects only non-negative indices");
    }
}
