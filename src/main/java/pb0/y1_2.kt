/*
 * Collects UInt values in a UIntArray that grows on demand, counting the initial content as
 * filled, and returns a copy trimmed to that count.
 */
package pb0

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi

@PublishedApi
@ExperimentalUnsignedTypes
internal class y1_2(bufferWithData: UIntArray) : h1_2() {
    var a: UIntArray = bufferWithData
    var b: Int = a.size

    init {
        b(10)
    }

    override fun a() = f()

    override fun b(requiredCapacity: Int) {
        if (a.size < requiredCapacity) {
            // Grows to twice the current size, or to requiredCapacity if that is larger: size 10
            // needing 11 becomes 20, and size 0 needing 10 becomes 10.
            a = a.copyOf((a.size * 2).coerceAtLeast(requiredCapacity))
        }
    }

    override fun d(): Int = b

    fun e(c: UInt) {
        // required capacity taken from the base class's default
        b()
        a[b++] = c
    }

    fun f(): UIntArray = a.copyOf(d())
}
