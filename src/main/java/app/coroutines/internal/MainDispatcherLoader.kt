/*
 * Loads the Main coroutine dispatcher and turns any failure into a thrown exception. A failure
 * during creation is rethrown as it is. When there is no cause, an IllegalStateException reports
 * that the Main dispatcher module is missing.
 */
package app.coroutines.internal

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Both paths throw, so the declared return value is never produced.
 */
internal fun rethrowCause(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    if (cause != null) throw cause

    // Always throws: without a cause the Main dispatcher is reported as missing
    missingMainDispatcher()
}

internal fun DualBarState.loadMainDispatcher(factories: List<DualBarState>): MainCoroutineDispatcher {
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        rethrowCause(e, hint())
    }
}

/**
 * Calls R0 and always returns false.
 */
internal fun MainCoroutineDispatcher.cancelAndFalse(): Boolean {
    R0()
    return false
}

internal fun missingMainDispatcher(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
            "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}
