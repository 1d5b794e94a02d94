/*
 * Wraps a coroutine dispatcher under a fixed name. M0, N0 and isDispatchNeeded pass straight
 * through to the wrapped dispatcher. Timeout and delayed-resume requests go to a Delay picked once
 * at construction: the wrapped dispatcher if it implements Delay, else DefaultDelay. The name is
 * used only by toString.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle

internal class NamedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val name: String
) : CoroutineDispatcher(), Delay {
    /**
     * Picked once, so later calls never re-check the wrapped dispatcher's type.
     */
    private val delay = dispatcher as? Delay ?: DefaultDelay

    override fun M0(context: CoroutineContext, block: Runnable) {
        dispatcher.M0(context, block)
    }

    override fun N0(context: CoroutineContext, block: Runnable) {
        dispatcher.N0(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return dispatcher.isDispatchNeeded(context)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return delay.invokeOnTimeout(timeMillis, block, context)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delay.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun toString(): String = name
}
