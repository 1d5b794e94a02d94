/*
 * Wraps a continuation as an OutcomeReceiver that resumes it once.
 */
package app.util.compat

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    ContinuationOutcomeReceiver(this)
