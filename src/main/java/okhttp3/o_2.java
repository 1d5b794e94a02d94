// Not OkHttp API: stands for the R8-outlined throw helper that the obfuscated code parks in
// package okhttp3 (o_2.a(msg)). The generated binding classes call it for a missing view and
// for a null root or parent; all of them expect a NullPointerException with the message.
package okhttp3;

public final class o_2 {

    private o_2() {
    }

    /** Throws a NullPointerException carrying {@code message}; it never returns. */
    public static void a(String message) {
        throw new NullPointerException(message);
    }
}
