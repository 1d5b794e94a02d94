/*
 * Rethrows any throwable wrapped in an unchecked IllegalStateException.
 */
package media.decoder;

public final class ErrorUtil {
    public static void propagate(Throwable e) {
        throw new IllegalStateException(e);
    }
}
