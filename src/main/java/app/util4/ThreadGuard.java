/*
 * Passes a warning message to SimpleErrors.throwMessage when called on the main looper's thread.
 */
package app.util4;

import android.os.Looper;

import app.render4.SimpleErrors;

public class ThreadGuard {
    public static void warnIfMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper())
            SimpleErrors.throwMessage("主线程执行含I/O的操作!!!");
    }
}
