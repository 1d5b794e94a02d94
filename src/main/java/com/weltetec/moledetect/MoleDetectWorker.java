/*
 * Runs every detector call on one shared daemon thread and blocks the caller for up to eight
 * seconds per call. initNet loads the model once, detectMole runs detection, and releaseNet frees
 * the model. hasInit is read and written only by tasks on that thread, so the single-threaded
 * executor keeps it consistent. Each timeout or failure becomes null or false instead of an
 * exception.
 */
package com.weltetec.moledetect;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MoleDetectWorker {

    private static final long TASK_TIMEOUT_MS = 8_000L;
    /**
     * A single thread keeps the native calls strictly sequential, and the wait in each call
     * includes time spent queued behind earlier tasks.
     */
    private static final ExecutorService MOLE_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MoleDetectWorker");
        thread.setDaemon(true);
        return thread;
    });

    private static boolean hasInit = false;

    /**
     * 调用时需注意线程
     */
    public static DetectedObj[] detectMole(Bitmap bitmap) {
        Future<DetectedObj[]> future = MOLE_EXECUTOR.submit(() -> YOLOXDetector.detectMole(bitmap));
        try {
            return future.get(TASK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // cancel(true) only interrupts the worker; a detection already inside native code may
            // keep the thread busy and delay later calls.
            future.cancel(true);
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * 调用时需注意线程
     */
    public static boolean initNet() {
        Future<Boolean> result = MOLE_EXECUTOR.submit(MoleDetectWorker::initOnWorker);

        try {
            Boolean success = result.get(TASK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (success != null && success) {
                return true;
            }
            return false;
        } catch (TimeoutException e) {
            result.cancel(true);
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean initOnWorker() {
        // Repeat calls return at once; the flag is set only on success, so a failed load is
        // retried on the next initNet.
        if (hasInit) {
            return true;
        }
        boolean success = YOLOXDetector.initNet();
        if (success) {
            hasInit = true;
        }
        return success;
    }

    /**
     * 调用时需注意线程
     */
    public static void releaseNet() {
        Future<?> result = MOLE_EXECUTOR.submit(MoleDetectWorker::releaseOnWorker);
        try {
            result.get(TASK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            result.cancel(true);
        } catch (Throwable ignored) {
        }

    }

    private static void releaseOnWorker() {
        if (!hasInit) {
            return;
        }
        YOLOXDetector.releaseNet();
        hasInit = false;
    }
}
