package task;

import java.util.Objects;

/**
 * Helper runnable that notifies the cancellation listener of a {@link CancelListenerTask}
 * on the executor.
 *
 */
public final class CancelNotifier implements Runnable {
    public final CancelListenerTask owner;

    public CancelNotifier(CancelListenerTask listenerTask) {
        this.owner = Objects.requireNonNull(listenerTask);
    }

    @Override
    public final void run() {
        // The listener is read and called under the owner's lock, so onCanceled runs while that
        // lock is held.
        synchronized (owner.getLock()) {
            // The listener may be null by the time this runs on the executor, so it is checked
            // again here.
            if (owner.getListener() != null) {
                owner.getListener().onCanceled();
            }
        }
    }
}
