/*
 * Runnable holding a millisecond time: run passes z what a3_2.a builds from that time,
 * w0_2.b(context) and itself.
 */
package kotlinx.coroutines

import fb0.a0_2
import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField

internal class z2_2<U, T : U>(
    @JvmField
    val time: Long,
    uCont: Continuation<U>
) : a0_2<T>(uCont.context, uCont), Runnable {
    override fun r0(): String {
        return super.r0() + "(timeMillis=$time)"
    }

    override fun run() {
        z(a3_2.a(time, w0_2.b(context), this))
    }
}
