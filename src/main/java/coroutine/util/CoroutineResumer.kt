package coroutine.util

import app.coroutines.internal.ContinuationHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Utility functions for coroutines design implementation.
 */
object CoroutineResumer {
    /**
     * Resumes [completion] with the exception [e] and rethrows it.
     */
    @JvmStatic
    fun resumeWithException(completion: Continuation<*>, e: Throwable) {
        // The failure goes to completion first and then propagates to the caller, so both observe
        // it.
        completion.resumeWith(Result.failure(e))
        throw e
    }

    /**
     * Resume coroutine with context interceptor.
     *
     * @param coroutine the coroutine to resume
     * @param fatalCompletion If an exception happens while intercepting or resuming [coroutine], it is
     * passed to this continuation and rethrown.
     */
    @JvmStatic
    fun resumeCoroutine(coroutine: Continuation<Unit>, fatalCompletion: Continuation<*>) {
        try {
            // Resuming through intercepted() lets the context's dispatcher choose the thread;
            // failures in interception or the resumed code go to fatalCompletion.
            ContinuationHelper.resumeWithResult(coroutine.intercepted(), Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(fatalCompletion, e)
        }
    }

    /**
     * Creates the coroutine and starts it through its context interceptor.
     *
     * @param block the coroutine to start
     * @param receiver the receiver
     * @param completion the outer coroutine
     */
    @JvmStatic
    fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        try {
            // Created unintercepted and then wrapped, so even the first step runs through the
            // context's dispatcher like later resumes.
            ContinuationHelper.resumeWithResult(
                block.createCoroutineUnintercepted(receiver, completion).intercepted(),
                Result.success(Unit)
            )
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }
}
