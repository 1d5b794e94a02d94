/*
 * Collects a descriptor's element names into a set, and turns a nullable list into an array,
 * sharing one empty array.
 */
package pb0

object y0_2 {
    @JvmField
    val a: Array<nb0.f_2> = arrayOf()

    @JvmStatic
    fun a(descriptor: nb0.f_2): Set<String> {
        // An l_2 supplies its own set; any other descriptor gives one name per index from 0 to d()
        // minus 1, and the HashSet merges duplicates.
        if (descriptor is l_2) {
            return descriptor.a()
        }
        val set = HashSet<String>(descriptor.d())
        for (i in 0 until descriptor.d()) {
            set.add(descriptor.e(i))
        }
        return set
    }

    @JvmStatic
    fun b(value: List<nb0.f_2>?): Array<nb0.f_2> {
        if (value.isNullOrEmpty()) return a
        return value.toTypedArray()
    }
}
