/*
 * Pairs a descriptor named "kotlin.Float" with writing through encoder.t and reading through
 * decoder.w.
 */
package pb0

import kotlin.PublishedApi

@PublishedApi
internal object y_2 : lb0.b_2<Float> {
    override val descriptor: nb0.f_2 = k1_2("kotlin.Float", nb0.e_2.e_3)

    override fun a(encoder: ob0.f_2, value: Float) = encoder.t(value)

    override fun b(decoder: ob0.e_2): Float = decoder.w()
}
