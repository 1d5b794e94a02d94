/*
 * Adapts an OutcomeReceiver callback to a coroutine continuation, resuming it with the result or
 * the error. The inherited AtomicBoolean records whether an outcome arrived, and compareAndSet
 * lets only the first callback resume.
 */
package app.util.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
