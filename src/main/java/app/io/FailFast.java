package app.io;

/**
 * Throw helper for failed checks: the callers' condition was false, so the state is not one they can go on from.
 */
public final class FailFast {

    private FailFast() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
