/*
 * Turns a throwable and its chain of causes into a linked chain of ThrowableInfo objects, with
 * each stack trace passed through a Trimmer.
 */
package app.stacktrace;

import java.util.Stack;

/**
 * A throwable's message, class name and trimmed stack trace,
 * linked to the info of its cause.
 */
public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(String message, String className, StackTraceElement[] stackTrace, ThrowableInfo cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    /**
     * Pushes the throwable and then each cause onto a stack, then pops them deepest first so each
     * node can link to the one already built. For A caused by B caused by C, the result is A→B→C
     * with C's cause null. A null throwable returns null.
     */
    public static ThrowableInfo from(Throwable throwable, Trimmer trimmer) {
        Stack<Throwable> throwables = new Stack<>();
        Throwable cause = throwable;
        while (cause != null) {
            throwables.push(cause);
            cause = cause.getCause();
        }

        ThrowableInfo builtCause = null;
        while (!throwables.isEmpty()) {
            Throwable t = throwables.pop();
            builtCause = new ThrowableInfo(
                    t.getLocalizedMessage(),
                    t.getClass().getName(),
                    trimmer.trim(t.getStackTrace()),
                    builtCause);
        }
        return builtCause;
    }
}
