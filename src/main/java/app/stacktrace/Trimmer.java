package app.stacktrace;

/**
 * Shortens a stack trace; each implementation returns either the trace it was given or a shorter copy.
 */
public interface Trimmer {
    StackTraceElement[] trim(StackTraceElement[] trace);
}
