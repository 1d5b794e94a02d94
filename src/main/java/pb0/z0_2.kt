/*
 * Lists the names of fields set in goldenMask but not in seenFields, then always throws lb0.c_2
 * with them.
 */
package pb0

internal object z0_2 {
    @JvmStatic
    fun a(seenFields: Int, goldenMask: Int, descriptor: nb0.f_2): Nothing {
        val missingFields = mutableListOf<String>()
        // For example, seen 0b101 and golden 0b111 give 0b010, so only descriptor.e(1) is listed.
        var missField = seenFields.inv() and goldenMask

        for (bitNumber in 0..31) {
            if ((missField and 1) != 0) {
                missingFields.add(descriptor.e(bitNumber))
            }
            missField = missField ushr 1
        }

        throw lb0.c_2(missingFields, descriptor.h())
    }
}
