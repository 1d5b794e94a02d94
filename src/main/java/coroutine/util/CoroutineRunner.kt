@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.util

import app.coroutines.internal.ResumableContinuation
import app.coroutines.internal.ThreadContextHelper
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Utility functions for coroutines design implementation.
 */
object CoroutineRunner {
    /**
     * Start coroutine directly, **DO NOT** use context Interceptor.
     *
     * @param block the coroutine to start
     * @param receiver the receiver
     * @param completion the outer coroutine
     */
    @JvmStatic
    fun <R, T> startCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // The value returned by the probe must be used as the completion from here on, since debug
        // probes may wrap it.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = actualCompletion.context
            // Thread context elements are installed only for the synchronous first step and
            // restored in finally even if the block throws.
            val oldValue = ThreadContextHelper.updateThreadContext(context, null)
            try {
                probeCoroutineResumed(actualCompletion)
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                ThreadContextHelper.restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous exception completes the coroutine instead of escaping to the caller.
            actualCompletion.resumeWithException(e)
            return
        }

        // A suspended block resumes completion itself later; only a direct result is delivered
        // here.
        if (result !== COROUTINE_SUSPENDED)
            actualCompletion.resume(result as T)
    }

    /**
     * Run coroutine directly.
     *
     * @param continuation the continuation [ResumableContinuation] which should be resumed
     * @param receiver the receiver
     * @param block the coroutine to resume
     */
    @JvmStatic
    fun <T, R> runCoroutineSuspending(
        continuation: ResumableContinuation<T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result =
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, continuation)
            } catch (e: Throwable) {
                // Thrown exceptions become a completion state, so they go through
                // makeCompletingOnce like a normal result.
                CompletedExceptionally(e)
            }

        if (result === COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED

        val state = continuation.makeCompletingOnce(result)
        // Children are still running; the final state is delivered once they finish.
        if (state === COMPLETING_WAITING_CHILDREN)
            return COROUTINE_SUSPENDED

        return if (state is CompletedExceptionally)
            throw state.cause
        else
            state.unboxState()
    }


    /**
     * Run coroutine and check its result.
     *
     * Unlike [runCoroutineSuspending], a [TimeoutCancellationException] raised for this very
     * coroutine is not rethrown; the block's own result is returned instead (or rethrown if
     * the block itself failed).
     *
     * @param continuation the continuation [ResumableContinuation] which should be resumed
     * @param receiver the receiver
     * @param block the coroutine to resume
     */
    @JvmStatic
    fun <T, R> runCoroutineChecked(
        continuation: ResumableContinuation<T>,
        receiver: R, block: suspend R.() -> T
    ): Any? {
        val result =
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, continuation)
            } catch (e: Throwable) {
                CompletedExceptionally(e)
            }

        if (result === COROUTINE_SUSPENDED)
            return result

        val state = continuation.makeCompletingOnce(result)
        return when {
            state === COMPLETING_WAITING_CHILDREN -> { COROUTINE_SUSPENDED }
            state is CompletedExceptionally -> {
                val cause = state.cause
                // Only a timeout raised for this continuation is absorbed; a timeout from an outer
                // scope is rethrown. The block's own outcome wins: its value is returned, or its
                // failure rethrown.
                if (cause is TimeoutCancellationException && cause.coroutine === continuation) {
                    if (result is CompletedExceptionally) throw result.cause else result
                } else {
                    throw cause
                }
            }
            else -> state.unboxState()
        }
    }
}
