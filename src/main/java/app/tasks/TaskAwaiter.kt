/*
 * Lets coroutines suspend on a Play services Task. A Task that is already complete is answered at
 * once. Otherwise a completion listener on DirectExecutor resumes the coroutine with the result,
 * the exception or a cancellation. If a CancellationTokenSource is passed, cancelling the
 * coroutine also cancels that source.
 */
package app.tasks

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * No token source is passed, so cancelling the coroutine does not cancel the Task.
 */
@Suppress("DEPRECATION")
suspend fun <T> Task<T>.await(): T =
    awaitWithCancellation(null)

@Suppress("DEPRECATION")
suspend fun <T> Task<T>.awaitWithCancellation(cancellationTokenSource: CancellationTokenSource?): T {

    // Checks in a fixed order: the exception first, then cancellation, then the result.
    if (this.isComplete) {
        this.exception?.let { throw it }
        if (this.isCanceled) throw CancellationException("Task $this was cancelled normally.")
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    return suspendCancellableCoroutine { cont ->

        this.addOnCompleteListener(DirectExecutor, OnCompleteListener {
            val exception = it.exception
            if (exception != null)
                cont.resumeWithException(exception)
            else {
                if (it.isCanceled)
                    // A cancelled Task cancels the coroutine, so the caller sees a
                    // CancellationException.
                    cont.cancel()
                else
                    cont.resume(it.result)
            }
        })

        // The cancellation hook is registered only when a token source was passed in.
        cancellationTokenSource?.let { cts ->
            cont.invokeOnCancellation{
                cts.cancel()
            }
        }
    }
}
