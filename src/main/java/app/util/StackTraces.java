// Catch blocks hand it the caught exception and go on, so it prints the stack trace and returns.
package app.util;

public final class StackTraces {

    private StackTraces() {
    }

    /** Prints the stack trace of {@code throwable}; the caller carries on. */
    public static void print(Throwable throwable) {
        throwable.printStackTrace();
    }
}
