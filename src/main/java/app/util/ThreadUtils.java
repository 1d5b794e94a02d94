package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main-thread and background-thread helpers: work for the UI is posted to the main Looper's
 * Handler, background work runs on a shared pool, and work that must stay on one thread runs on
 * a single work thread.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler MAIN_HANDLER = mainHandler;
    public static final Handler handler = mainHandler;

    /** Runs each command on the main thread. */
    public static final Executor MAIN = ThreadUtils::post;

    private static final int POOL_SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static final AtomicInteger threadCount = new AtomicInteger();
    private static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "bg-" + threadCount.incrementAndGet());
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    });

    static {
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    private static HandlerThread workThread;
    private static Handler workHandler;

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- main thread ----

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static void postDelayed(long delayMs, Runnable runnable) {
        postDelayed(runnable, delayMs);
    }

    public static void runOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        post(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        post(runnable);
    }

    public static void postToMain(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMainNamed(String name, Runnable runnable) {
        post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    // ---- background pool ----

    public static void execute(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void execute(String name, Runnable runnable) {
        backgroundExecutor.execute(named(name, runnable));
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runInBackground(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void runBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runBackground(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    public static void runAsync(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnIo(Runnable runnable) {
        execute(runnable);
    }

    public static void runTagged(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void runTask(String name, Runnable runnable) {
        execute(name, runnable);
    }

    public static void executeBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void executeNamed(String name, Runnable runnable) {
        execute(name, runnable);
    }

    /** Drops the background work that has not started yet. */
    public static void cancelAll() {
        backgroundExecutor.getQueue().clear();
    }

    private static Runnable named(String name, Runnable runnable) {
        if (name == null || name.isEmpty()) {
            return runnable;
        }
        return () -> {
            Thread t = Thread.currentThread();
            String old = t.getName();
            t.setName(name);
            try {
                runnable.run();
            } finally {
                t.setName(old);
            }
        };
    }

    // ---- single work thread ----

    public static synchronized void ensureStarted() {
        if (workThread == null) {
            workThread = new HandlerThread("work");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    public static void ensureInit() {
        ensureStarted();
    }

    /** Runs the work on the single work thread, in order. */
    public static void runOnThread(Runnable runnable) {
        ensureStarted();
        if (Looper.myLooper() == workHandler.getLooper()) {
            runnable.run();
        } else {
            workHandler.post(runnable);
        }
    }

    // ---- thread checks ----

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must run on the main thread, not " + Thread.currentThread().getName());
        }
    }

    public static void assertMainThread() {
        checkMainThread();
    }

    public static void ensureMainThread() {
        checkMainThread();
    }

    public static void assertNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }

    /**
     * Checks nothing, as LruTagResPool's and SegmentModel's own checkThread bodies do:
     * its callers run on the main thread (CameraEditHolder from a tap) and on workers (WatermarkExifHelper).
     */
    public static void checkThread() {
    }

    public static void checkWorkThread() {
        assertNotMainThread();
    }
}
