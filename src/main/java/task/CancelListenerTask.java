package task;

import java.util.concurrent.Executor;

/**
 * TaskDispatcher used to trigger a cancellation listener
 * when the hosted {@link Task} has completed with a
 * cancellation.
 *
 */
@SuppressWarnings("JavadocReference")
public final class CancelListenerTask implements TaskDispatcher {
    public final Object lock = new Object();
    public final Executor executor;
    // Guarded by: lock
    public FailureListener listener;

    public CancelListenerTask(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Tasks that succeeded or failed are ignored; only a cancelled task schedules a
        // notification.
        if (!task.isCanceled()) return;
        synchronized (lock) {
            // The null check under the lock only skips scheduling; CancelNotifier checks again
            // because the listener can change before it runs.
            if (listener == null) return;
        }
        executor.execute(new CancelNotifier(this));
    }

    public final Object getLock() {
        return lock;
    }

    public final FailureListener getListener() {
        return listener;
    }
}
