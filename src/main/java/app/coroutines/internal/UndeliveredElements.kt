package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

/**
 * A failing handler is reported through handleCoroutineException for context instead of being
 * thrown to the caller.
 */
internal fun <E> ((E) -> Unit).callUndeliveredElement(
    element: E,
    context: CoroutineContext
) {
    // Passing null means any failure yields a fresh exception.
    val ex = tryCallUndeliveredElement(element, null)
    if (ex != null) handleCoroutineException(context, ex)
}

/**
 * Helper function to attach exceptions to [undeliveredElementException] and
 * avoid new exception allocations
 */
internal fun <E> ((E) -> Unit).tryCallUndeliveredElement(
    element: E,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        // undeliveredElementException keeps the very first exception, while subsequent exceptions
        // are attached to it as suppressed instead of being thrown.
        if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
            // Also taken when ex is already this exception's cause, so it is not attached to
            // itself as suppressed.
            return UndeliveredElementException(
                "Exception in undelivered element handler for $element", ex
            )
        } else {
            undeliveredElementException.addSuppressed(ex)
        }
    }
    // Null when the handler succeeded and no earlier exception was passed in.
    return undeliveredElementException
}
