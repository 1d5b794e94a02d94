package task;

import java.util.Objects;

/**
 * Runnable that passes the {@link Task} to the {@linkplain Continuation2 continuation} function for
 * the dispatcher object.
 * <p>
 * Note that (as implied in the name) it does not do continuation chaining, only task completion
 * dispatch.
 * <p>
 * See {@link ChainedTask} for continuation chaining.
 *
 */
@SuppressWarnings("JavadocReference")
public final class ContinuationRunnable implements Runnable {
    public final TaskExecutor owner;
    public final Task task;

    public ContinuationRunnable(TaskExecutor owner, Task task) {
        this.task = task;
        this.owner = Objects.requireNonNull(owner);
    }

    /**
     * Cancel the dispatcher's internal {@link CompletionSource} if the task was cancelled; otherwise
     * call the dispatcher's internal {@linkplain Continuation2 continuation} function with this task
     * and set the result of the dispatcher's internal {@link CompletionSource} to the returned result.
     */
    @Override
    public final void run() {
        // The task is read once into a local, and only the cancel check uses it; the continuation
        // call below reads the field again, which is final, so both refer to the same task.
        Task t = task;
        if (t.isCanceled()) {
            owner.getCompletionSource().setCanceled();
            return;
        }

        Object result;
        try {
            result = owner.getContinuation().then(task);
        } // only way we can get here is if Continuation2#then throws
        catch (WrappedException e) {
            // A WrappedException whose cause is an Error or other Throwable that is not an
            // Exception is passed on still wrapped, since setException takes only an Exception.
            if (e.getCause() instanceof Exception) {
                // Unwrap the cause when it is an Exception
                owner.getCompletionSource().setException((Exception) e.getCause());
            } else {
                owner.getCompletionSource().setException(e);
            }
            return;
        } // only way we can get here is if Continuation2#then throws
        catch (Exception e) {
            // Forward the failure
            owner.getCompletionSource().setException(e);
            return;
        }

        // Reached only when then returned normally; a null result is stored as the result, unlike
        // the chained path.
        owner.getCompletionSource().setResult(result);
    }

}
