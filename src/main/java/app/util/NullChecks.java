// The throw that the generated binding classes and a few null checks share: a missing view, a null
// root or parent, a null argument; all of them expect a NullPointerException with the message.
package app.util;

public final class NullChecks {

    private NullChecks() {
    }

    /** Throws a NullPointerException carrying {@code message}; it never returns. */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
