/*
 * Throws a RuntimeException whose message is the given text followed directly by the integer.
 */
package render.layer;

public final class ErrorThrower {

    public static void fail(String message, int value) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);

        throw new RuntimeException(sb.toString());
    }

}
