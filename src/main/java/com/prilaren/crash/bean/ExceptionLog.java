package com.prilaren.crash.bean;

import java.util.Arrays;
import java.util.Objects;

/**
 * One exception as the crash recorder keeps it: class name, message and stack. Two logs are the
 * same crash when all three match.
 */
public class ExceptionLog {
    public String className;
    public String message;
    public StackTraceElement[] stack;

    public ExceptionLog() {
    }

    public ExceptionLog(String className, String message, StackTraceElement[] stack) {
        this.className = className;
        this.message = message;
        this.stack = stack;
    }

    public boolean equalsObj(ExceptionLog other) {
        return other != null
                && Objects.equals(className, other.className)
                && Objects.equals(message, other.message)
                && Arrays.equals(stack, other.stack);
    }
}
