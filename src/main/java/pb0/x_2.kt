/*
 * Maps FloatArray content to and from per-element Float values, starting either from an empty
 * array or from existing content wrapped in a w_2.
 */
package pb0

import kotlin.PublishedApi

@PublishedApi
internal object x_2 : j1_2<Float, FloatArray, w_2>(mb0.a_2.z(Float.Companion)), lb0.b_2<FloatArray> {
    override fun v(): FloatArray = FloatArray(0)

    override fun l(
        decoder: ob0.c_2,
        index: Int,
        builder: w_2,
        checkIndex: Boolean
    ) {
        builder.e(decoder.C(descriptor, index))
    }

    override fun o(content: FloatArray): w_2 = w_2(content)

    /**
     * Writes only the indices below size, so size must not exceed content.size.
     */
    override fun y(encoder: ob0.d_2, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.x(descriptor, i, content[i])
        }
    }

    override fun i(content: FloatArray) = content.size
}
