/*
 * Throws IllegalArgumentException whose message is the prefix followed by the given number.
 */
package app.task;

public final class ErrorUtils {

    public static void throwIllegalArgument(final String preFix, final long maxAdapterVersion) {
        throw new IllegalArgumentException(new StringBuilder(preFix).append(maxAdapterVersion).toString());
    }
}
