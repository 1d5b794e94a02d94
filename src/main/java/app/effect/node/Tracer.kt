/*
 * Shared hooks that nodes call in pairs around their traced work.
 */
package app.effect.node

object Tracer {
    @JvmField
    var lastSection: String = ""

    fun beginSection(nodeId: String) {
    }

    fun endSection() {
    }
}
