/*
 * Throws a RuntimeException whose message is the given text with the detail appended.
 */
package app.render4;

public final class DetailedErrors {

    public static void throwWithDetail(String message, Object detail) {
        throw new RuntimeException(new StringBuilder(message).append(detail).toString());
    }

}
