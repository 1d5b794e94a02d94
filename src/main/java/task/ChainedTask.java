package task;

import java.util.concurrent.Executor;

/**
 * TaskDispatcher used to complete continuation chains of {@link Task Tasks}.
 * <p>
 * This is similar to {@link TaskExecutor}, except that the {@link Task} returned by the
 * {@link Continuation2} completes this chain.
 *
 */
@SuppressWarnings("JavadocReference")
public final class ChainedTask<TResult, TContinuationResult>
        implements SuccessListener<TContinuationResult>, CancelListener,
        FailureListener, TaskDispatcher {
    public final Executor executor;
    public final Continuation2 continuation;
    public final CompletionSource completionSource;

    /**
     * One instance is both the dispatcher for the first task and the listener for the task the
     * continuation returns, so all results land in one completion source.
     */
    public ChainedTask(Executor executor, Continuation2 continuation,
                       CompletionSource completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        getCompletionSource().setCanceled();
    }

    @Override
    public final void onComplete(Task task) {
        // Only the continuation runs on this executor; the outcome of the returned task comes back
        // through the listener methods below.
        executor.execute(new ChainedContinuationRunnable(this, task));
    }

    public final Continuation2 getContinuation() {
        return continuation;
    }

    public final CompletionSource getCompletionSource() {
        return completionSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        // forwards the failure of the returned task
        this.getCompletionSource().setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        // forwards the result of the returned task
        this.completionSource.setResult(result);
    }
}
