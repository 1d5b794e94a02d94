package com.prilaren.crash.bean;

import java.util.Arrays;
import java.util.Objects;

/**
 * One main-thread stall: the activity shown at the time and the main thread's stack. Two logs are
 * the same ANR when both match.
 */
public class AnrLog {
    public String scene;
    public StackTraceElement[] stack;

    public AnrLog() {
    }

    public AnrLog(String scene, StackTraceElement[] stack) {
        this.scene = scene;
        this.stack = stack;
    }

    public boolean equalsObj(AnrLog other) {
        return other != null
                && Objects.equals(scene, other.scene)
                && Arrays.equals(stack, other.stack);
    }
}
