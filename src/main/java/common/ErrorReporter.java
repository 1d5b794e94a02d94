package common;

import android.util.Log;

import java.util.function.BooleanSupplier;

/**
 * Reports states the code does not expect. A report logs the state with the caller's stack and
 * lets the caller carry on with its fallback; a check evaluates a condition and throws when it
 * does not hold.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    // ---- reports: log and return ----

    public static void report() {
        log(null, null);
    }

    public static void report(String message) {
        log(message, null);
    }

    /** Reports the message with the objects involved. */
    public static void report(String message, Object... values) {
        report(message + java.util.Arrays.deepToString(values));
    }

    public static void reportError() {
        report();
    }

    public static void reportError(String message) {
        report(message);
    }

    public static void reportLoadFailure() {
        report("load failure");
    }

    public static void reportUnexpectedState() {
        reportIllegalState();
    }

    public static void onError() {
        report();
    }

    public static void reportUnexpected() {
        report();
    }

    public static void reportIllegalState() {
        report("illegal state");
    }

    public static void reportCameraEditError() {
        report("camera edit error");
    }

    public static void reportMessage(String message) {
        report(message);
    }

    public static void reportErrorMessage(String message) {
        report(message);
    }

    public static void reportException(Throwable e) {
        log(null, e);
    }

    public static void logException() {
        report();
    }

    public static void log(String message) {
        report(message);
    }

    public static void e() {
        report();
    }

    public static void fail() {
        report();
    }

    public static void fail(String message) {
        report(message);
    }

    public static void fail(String message, Object... values) {
        report(message, values);
    }

    public static void failWith(String message) {
        report(message);
    }

    /** Marks a branch that is reached only in an unexpected state and needs no action. */
    public static void doNothing() {
        report();
    }

    private static void log(String message, Throwable cause) {
        Throwable where = cause != null ? cause : new Throwable("reported here");
        Log.e(TAG, message == null ? "unexpected state" : message, where);
    }

    // ---- checks: throw when the condition does not hold ----

    public static void check(BooleanSupplier condition) {
        if (!condition.getAsBoolean()) {
            throw new IllegalStateException("check failed");
        }
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }

    public static void report(BooleanSupplier condition) {
        check(condition);
    }

    public static void assertTrue(BooleanSupplier condition) {
        check(condition);
    }

    public static void ensure(BooleanSupplier condition) {
        check(condition);
    }

    public static void verify(BooleanSupplier condition) {
        check(condition);
    }

    public static void assertCondition(BooleanSupplier condition) {
        check(condition);
    }

    public static void runSafely(BooleanSupplier condition) {
        check(condition);
    }
}
