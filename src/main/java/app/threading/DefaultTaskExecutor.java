package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import saveCameraParams.SerialExecutor;

/**
 * Task executor that runs background work through a {@link SerialExecutor} wrapping
 * the given executor, and dispatches main-thread work through a {@link Handler} on the
 * main looper.
 */
public class DefaultTaskExecutor implements TaskExecutor {
    /**
     * Background tasks submitted here run one at a time in submission order.
     */
    public final SerialExecutor serialExecutor;

    public final Handler mainHandler;
    public final Executor mainExecutor;

    @Override
    /** Executor that posts runnables to the main thread. */
    public Executor getExecutor() {
        return this.mainExecutor;
    }

    @Override
    /** Runs the task on the serial background executor. */
    public void executeSerial(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }

    @Override
    /** Serial background executor. */
    public SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }

    /** Wraps the given executor in a serial executor. */
    public DefaultTaskExecutor(Executor executor) {
        // Bound to the main looper, so posted work runs on the main thread whatever thread builds
        // this.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Nothing runs inline; even on the main thread the task is queued for later.
                DefaultTaskExecutor.this.postToMain(command);
            }
        };
        this.serialExecutor = new SerialExecutor(executor);
    }

    /** Posts a task to the main thread. */
    public void postToMain(Runnable task) {
        this.mainHandler.post(task);
    }
}
