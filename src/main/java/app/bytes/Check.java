/*
 * Assertion and logging entry points called across the package; the single-argument overloads
 * forward to the two-argument forms, and checkNotNull supplies the message "null reference".
 */
package app.bytes;

public class Check {
    public static void checkCondition(boolean condition) {
        checkCondition(condition, "");
    }

    public static void checkCondition(boolean condition, Object message) {
    }

    public static void checkNotNull(Object reference) {
        checkNotNull(reference, "null reference");
    }

    public static void checkNotNull(Object reference, Object message) {
    }

    public static void logThrowable(Throwable t) {
    }

    public static void logMessage(String message) {
    }
}
