package task;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runnable that passes the hosted {@link Task} to the {@linkplain Continuation2 continuation}
 * function for the dispatcher object. Note the difference in what happens with the
 * result of the continuation function.
 *
 */
public final class ChainedContinuationRunnable implements Runnable {
    public final ChainedTask owner;
    public final Task task;

    public ChainedContinuationRunnable(ChainedTask owner, Task task) {
        this.task = task;
        this.owner = Objects.requireNonNull(owner);
    }

    /**
     * Call the dispatcher's internal {@linkplain Continuation2 continuation} function with this task
     * and add the dispatcher as listener for the returned {@link Task}.
     * <p>
     * If the returned {@link Task} is {@code null}, the dispatcher's onFailure method is called
     * with a {@link NullPointerException}.
     */
    @Override
    public final void run() {
        // Exceptions thrown from the continuation are forwarded as failures.
        Task resultTask; // this is the task returned by "continuation#then"
        try {
            // The continuation must return a Task here; any other non-null value makes the cast
            // throw ClassCastException, which the Exception catch below turns into a failure.
            resultTask = (Task) owner.getContinuation().then(task);
        } // only way we can get here is if Continuation2#then throws
        catch (WrappedException e) {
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

        // The owner is registered for failure, cancel and success, so whichever way the returned
        // task ends, exactly that outcome reaches the chain's completion source.
        if (resultTask != null) {
            // Forward the outcome of the returned task to this chain's completion source.
            Executor executor = ExtremeDepthController.resolutionExecutor;
            resultTask.addFailureListener(executor, owner);
            resultTask.addCancelListener(executor, owner);
            resultTask.addSuccessListener(executor, owner);
        } else {
            // A null task would leave the chain without an outcome, so it is failed at once rather
            // than left pending.
            owner.onFailure(new NullPointerException("Continuation returned null"));
        }
    }

}
