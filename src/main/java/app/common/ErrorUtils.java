package app.common;

/**
 * Error helper methods.
 */
public final class ErrorUtils {
    /**
     * Convenience helper for throwing errors with a composed message.
     */
    public static void throwWithMessage(String prefix, Object value, Throwable cause) {
        // The message is the prefix followed by the value's string form; the cause is kept for the
        // stack trace.
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }
}
