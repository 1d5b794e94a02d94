/*
 * Maps UIntArray content to and from per-element values stored as Int, growing it through a y1_2
 * builder.
 */
package pb0

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi

@PublishedApi
@ExperimentalUnsignedTypes
internal object z1_2 :
    j1_2<UInt, UIntArray, y1_2>(mb0.a_2.r(UInt.Companion)), lb0.b_2<UIntArray> {
    override fun v(): UIntArray = UIntArray(0)

    override fun l(
        decoder: ob0.c_2,
        index: Int,
        builder: y1_2,
        checkIndex: Boolean
    ) {
        builder.e(decoder.n(descriptor, index).j().toUInt())
    }

    override fun o(content: UIntArray): y1_2 = y1_2(content)

    override fun y(encoder: ob0.d_2, content: UIntArray, size: Int) {
        for (i in 0 until size) {
            // toInt keeps the bits, so a UInt of 4294967295 is written as -1, and toUInt on
            // reading restores it.
            encoder.f(descriptor, i).A(content[i].toInt())
        }
    }

    override fun i(content: UIntArray) = content.size
}
