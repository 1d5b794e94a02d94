package task;

import java.util.concurrent.Executor;

/**
 * TaskDispatcher that runs a {@link Continuation2} for the completed {@link Task} on an
 * {@link Executor}. The continuation is executed on the specified {@code executor}.
 *
 */
@SuppressWarnings("JavadocReference")
public final class TaskExecutor implements TaskDispatcher {
    public final Executor executor;
    public final Continuation2 continuation;
    public final CompletionSource completionSource;

    /**
     * None of the three arguments is checked for null here; a null executor fails only when
     * onComplete runs.
     */
    public TaskExecutor(Executor executor, Continuation2 continuation,
                        CompletionSource completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /**
     * Runs the continuation for the completed task on the executor.
     */
    @Override
    public final void onComplete(Task task) {
        // The continuation never runs on the thread that completed the task; each completion is
        // wrapped in its own ContinuationRunnable and handed to the executor.
        executor.execute(new ContinuationRunnable(this, task));
    }

    public final Continuation2 getContinuation() {
        return continuation;
    }

    public final CompletionSource getCompletionSource() {
        return completionSource;
    }
}
