package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

/**
 * Represents a completed continuation.
 */
internal data class CompletedContinuation<R>(
    @JvmField val result: R,
    @JvmField val cancelHandler: k_2? = null,
    @JvmField val onCancellation: ((cause: Throwable, result: R, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * True once a cancel cause has been recorded, so an already-cancelled result is detectable.
     */
    fun c(): Boolean = cancelCause != null

    // Invokes the stored cancel handler and cancellation callback with the given cause.
    fun d(cont: n_2<*>, cause: Throwable) {
        // The cancel handler runs before the cancellation callback; either may be absent and is
        // then skipped.
        cancelHandler?.let { cont.q(it, cause) }
        onCancellation?.let { cont.r(it, cause, result) }
    }
}
