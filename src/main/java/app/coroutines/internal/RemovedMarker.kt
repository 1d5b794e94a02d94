/*
 * Wraps a node reference and prints it as Removed[node].
 */
package app.coroutines.internal

import kotlin.jvm.JvmField

internal class RemovedMarker(@JvmField val ref: Node) {
    override fun toString(): String = "Removed[$ref]"
}
