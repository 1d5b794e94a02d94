// Not OkHttp API: stands for the R8-outlined helper that the obfuscated code parks in package
// okhttp3 (h_2.a(e)). Catch blocks hand it the caught exception and go on, so it prints the
// stack trace and returns.
package okhttp3;

public final class h_2 {

    private h_2() {
    }

    /** Prints the stack trace of {@code throwable}; the caller carries on. */
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
