/*
 * Declares a Main coroutine dispatcher type that also implements Delay.
 */
package app.coroutines.internal

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal class MissingMainDispatcher : MainCoroutineDispatcher(), Delay
