/*
 * Extends lb0.b_2 with c's array and with d, which returns the shared g1_2.a unless overridden.
 */
package pb0

interface z_2<T> : lb0.b_2<T> {
    fun c(): Array<lb0.b_2<*>>
    fun d(): Array<lb0.b_2<*>> = g1_2.a
}
