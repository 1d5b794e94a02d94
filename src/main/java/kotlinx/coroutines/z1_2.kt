/*
 * Wraps a callback: x passes its cause to it, and w returns false.
 */
package kotlinx.coroutines

import kotlin.jvm.JvmField

internal class z1_2(
        @JvmField val handler: (Throwable?) -> Unit
) : f2_2()
{
    override fun w(): Boolean = false
    override fun x(cause: Throwable?) = handler(cause)
}
