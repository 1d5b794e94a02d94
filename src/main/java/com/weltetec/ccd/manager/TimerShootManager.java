/*
 * Keeps the self-timer delay in seconds for three shooting types, normal, portrait and DSLR, each
 * in its own field behind one shared instance. switchTimerMode turns a mode index into seconds for
 * one type and getCountDownTimeSec reads it back. The one-argument forms of both use the normal
 * type.
 */
package com.weltetec.ccd.manager;

import android.util.Log;

public class TimerShootManager {
    public static int TYPE_NORMAL = 0;
    public static int TYPE_PORTRAIT = 1;
    public static int TYPE_DSLR = 2;
    private static final String TAG = "TimerShootManager";
    /**
     * All three delays start at 0 until switchTimerMode sets them.
     */
    private int currentTimerCountDownTimeSec = 0;
    private int portraitCurrentTimerCountDownTimeSec = 0;
    private int dslrCurrentTimerCountDownTimeSec = 0;

    public static TimerShootManager getInstance() {
        return InstanceHolder.getInstance2();
    }

    public int getCountDownTimeSec() {
        return getCountDownTimeSec(TYPE_NORMAL);
    }

    /**
     * Any type other than portrait or DSLR, including unknown values, reads the normal delay.
     */
    public int getCountDownTimeSec(int type) {
        if (type == TYPE_PORTRAIT) {
            return portraitCurrentTimerCountDownTimeSec;
        } else if (type == TYPE_DSLR) {
            return dslrCurrentTimerCountDownTimeSec;
        } else {
            return currentTimerCountDownTimeSec;
        }
    }

    public void switchTimerMode(int anInt) {
        switchTimerMode(anInt, TYPE_NORMAL);
    }

    /**
     * Maps indexes 0, 1, 2, 3 and 4 to 0, 3, 5, 10 and 15 seconds. For example, switchTimerMode(3,
     * TYPE_DSLR) sets the DSLR delay to 10, which getCountDownTimeSec(TYPE_DSLR) then returns. An
     * index outside 0 to 4, or a type matching none of the three, changes nothing, unlike the
     * getter, which falls back to normal. Each call logs the index at error level.
     */
    public void switchTimerMode(int anInt, int type) {
        Log.e(TAG, "switchTimerMode: " + anInt);
        if (type == TYPE_NORMAL) {
            if (anInt == 0)
                currentTimerCountDownTimeSec = 0;
            else if (anInt == 1)
                currentTimerCountDownTimeSec = 3;
            else if (anInt == 2)
                currentTimerCountDownTimeSec = 5;
            else if (anInt == 3)
                currentTimerCountDownTimeSec = 10;
            else if (anInt == 4)
                currentTimerCountDownTimeSec = 15;
        } else if (type == TYPE_PORTRAIT) {
            if (anInt == 0)
                portraitCurrentTimerCountDownTimeSec = 0;
            else if (anInt == 1)
                portraitCurrentTimerCountDownTimeSec = 3;
            else if (anInt == 2)
                portraitCurrentTimerCountDownTimeSec = 5;
            else if (anInt == 3)
                portraitCurrentTimerCountDownTimeSec = 10;
            else if (anInt == 4)
                portraitCurrentTimerCountDownTimeSec = 15;
        } else if (type == TYPE_DSLR) {
            if (anInt == 0)
                dslrCurrentTimerCountDownTimeSec = 0;
            else if (anInt == 1)
                dslrCurrentTimerCountDownTimeSec = 3;
            else if (anInt == 2)
                dslrCurrentTimerCountDownTimeSec = 5;
            else if (anInt == 3)
                dslrCurrentTimerCountDownTimeSec = 10;
            else if (anInt == 4)
                dslrCurrentTimerCountDownTimeSec = 15;
        }
    }

    /**
     * The static initializer builds the instance once, when the holder class is first initialised;
     * the JVM does this thread-safely, typically on the first getInstance call.
     */
    public static class InstanceHolder {
        public static TimerShootManager instance;

        static {
            InstanceHolder.instance = new TimerShootManager();
        }

        public static TimerShootManager getInstance2() {
            return InstanceHolder.instance;
        }
    }
}
